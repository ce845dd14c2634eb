/*
 * Gathers shared helpers. They read text files cached in the app's private files directory,
 * falling back to a second local folder, and write JSON text to disk. They also encrypt and
 * decrypt with RSA and AES, and read claims from the payload of a dot-separated access token.
 * Others save screenshots and one-page PDFs of a view to public storage, show bottom sheets that
 * fill form fields from a locally stored member list, check for duplicate planning entries, and
 * log out. Most functions catch their own exceptions and return an empty list, empty string, 0,
 * false or null. Several have extension twins that only forward their arguments.
 */
package com.brarevia.vprp.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.activities.GetStartedActivity
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.ui.volevel.adapters.NonSHGListDialogAdapter
import com.brarevia.vprp.ui.volevel.models.nonshgsummary.NonShgMemberList
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Top-level and mutable, so any caller can reassign it for the whole process.
 */
var PUBLIC_KEY = "PASSWORDRSAENC"

/**
 * Looks first for filesDir/fileName, then for filesDir/<localFolder>/v1/fileName. It returns the
 * lines of the first file that exists, or an empty list if neither exists. If reading fails
 * partway, the lines already added are kept and returned.
 */
fun readCDNFile(context: Context, fileName: String): List<String> {
    val file = File(getFilePath(context), fileName)
    val lines = mutableListOf<String>()
    if (file.exists()) {
        try {
            file.forEachLine { lines.add(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // This shadows the outer file, so the fallback check below tests only the localFolder
        // path.
        val file = File(
            getDirectoryPath(getFilePath(context).toString() + "/" + AppConstants.localFolder + "/" + "v1" + "/"),
            fileName
        )
        if (file.exists()) {
            try {
                file.forEachLine { lines.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return lines

}


/**
 * The primary path is filesDir/<folder>/v1/state/<stateCode>/fileName. The fallback swaps folder
 * for AppConstants.localFolder, so both lookups hit the same file when folder equals localFolder.
 * For example, stateCode "09" and fileName "x.txt" give .../<folder>/v1/state/09/x.txt.
 */
fun readCDNFileState(
    context: Context,
    fileName: String,
    stateCode: String,
    folder: String
): List<String> {
    val file = File(
        getDirectoryPath(getFilePath(context).toString() + "/" + folder + "/" + "v1" + "/state/" + stateCode),
        fileName
    )
    val lines = mutableListOf<String>()
    if (file.exists()) {
        try {
            file.forEachLine { lines.add(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        val file = File(
            getDirectoryPath(getFilePath(context).toString() + "/" + AppConstants.localFolder + "/" + "v1" + "/state/" + stateCode),
            fileName
        )
        if (file.exists()) {
            try {
                file.forEachLine { lines.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return lines
}

/**
 * Same two-step lookup as readCDNFile, but under a v1/language subfolder. The first step uses a
 * fixed folder-name literal and the fallback uses AppConstants.localFolder.
 */
fun readCDNFileLang(context: Context, fileName: String): List<String> {
    val file = File(
        getDirectoryPath(getFilePath(context).toString() + "/" + "vprp_cdn" + "/" + "v1" + "/language"),
        fileName
    )
    val lines = mutableListOf<String>()
    if (file.exists()) {
        try {
            file.forEachLine { lines.add(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        val file = File(
            getDirectoryPath(getFilePath(context).toString() + "/" + AppConstants.localFolder + "/" + "v1" + "/language"),
            fileName
        )
        if (file.exists()) {
            try {
                file.forEachLine { lines.add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    return lines
}


/**
 * Writes jsonData as <jsonDir>/<filName>.<extension>, creating missing parent directories first.
 * For example, "/a/b", "data" and "json" give /a/b/data.json. Failures are only printed, so the
 * caller cannot tell whether the write happened.
 */
fun writeJsonDataToFile(
    jsonData: String,
    jsonDir: String,
    filName: String,
    extension: String,
) {
    try {
        val dir = File(jsonDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = "$filName.$extension"
        val myFile = File(jsonDir, fileName)
        // Deleting first means the append-mode stream below starts on an empty file, so each call
        // replaces the previous contents.
        if (myFile.exists()) myFile.delete()
        val fOut = FileOutputStream(myFile, true)
        // Kotlin's toByteArray defaults to UTF-8, so the file is UTF-8 encoded.
        fOut.write(jsonData.toByteArray())
        fOut.flush()
        fOut.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * App-private internal storage; every read path in this file is built on top of it.
 */
fun getFilePath(context: Context): File {

    return context.filesDir
}

/**
 * mkdirs creates any missing parents too; its boolean result is ignored, so a failure goes
 * unnoticed.
 */
fun createDirectory(directoryName: String) {
    val directory = File(directoryName)
    if (!directory.exists()) {
        directory.mkdirs()
    }
}

/**
 * Only turns the name into an absolute path; it neither checks nor creates the directory. A
 * relative name resolves against the process working directory.
 */
fun getDirectoryPath(directoryName: String): String {
    val directory = File(directoryName)
    return directory.absolutePath
}


/**
 * Each call produces a new 2048-bit pair from the default provider.
 */
fun generateRSAKeyPair(): KeyPair {
    val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
    keyPairGenerator.initialize(2048)
    return keyPairGenerator.genKeyPair()
}

/**
 * With PKCS#1 v1.5 padding and a 2048-bit key, the input can be at most 256 - 11 = 245 bytes. AES
 * keys of 16, 24 or 32 bytes fit easily.
 */
fun encryptAESKeyWithRSAPublicKey(aesKey: ByteArray, publicKey: PublicKey): ByteArray {
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    return cipher.doFinal(aesKey)
}

/**
 * No IV is passed, so the provider generates a random one for CBC on each init; it is placed
 * before the ciphertext in the result.
 */
fun encryptDataWithAES(data: String, aesKey: SecretKey): ByteArray {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, aesKey)
    // The AES block is 16 bytes, so the IV is the first 16 bytes of the result. For example, a
    // 5-byte string pads to one 16-byte block, giving 32 bytes in total. A decryptor must split
    // off those first 16 bytes as the IV.
    return cipher.iv + cipher.doFinal(data.toByteArray())
}


/**
 * Same RSA scheme as encryptAESKeyWithRSAPublicKey, applied to the UTF-8 bytes of txt. Any failure
 * returns null, for example text over 245 bytes with a 2048-bit key.
 */
fun enccriptData(txt: String, publicKey: PublicKey): ByteArray? {
    return try {
        val input = txt.toByteArray()
        var cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        cipher.doFinal(input)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Turns each pair of hex characters into one byte: high nibble shifted left 4, plus the low
 * nibble. For example, "0aff" gives [0x0a, 0xff] (0xff is stored as -1). An odd length makes
 * hexString[i + 1] go out of range and throw. A non-hex character makes Character.digit return -1
 * and silently yields a wrong byte.
 */
private fun decodeHexString(hexString: String): ByteArray {
    val len: Int = hexString.length
    val bytes = ByteArray(len / 2)
    var i = 0
    while (i < len) {
        bytes[i / 2] =
            ((Character.digit(
                hexString[i],
                16
            ) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
        i += 2
    }

    return bytes
}


// Reads a text file from the assets into a single string, one line at a time
@Throws(IOException::class)
fun readPemFileAsString(filePath: String, context: Context): String {


    // filePath is relative to the assets root; a missing asset makes open throw IOException to the
    // caller.
    val br =
        BufferedReader(InputStreamReader(context.assets.open(filePath)))
    val sb = StringBuilder()
    var line: String?
    while (br.readLine().also { line = it } != null) {
        // Every line is re-terminated with "\n", so a non-empty result always ends in a newline
        // and CRLF endings become LF.
        sb.append(line).append("\n")
    }
    br.close()
    return sb.toString()

}

/**
 * Expects only the Base64 body of an X.509 SubjectPublicKeyInfo key. Newlines and surrounding
 * whitespace are stripped, but PEM header lines are not. Any remaining "-----BEGIN" text makes the
 * decoder throw IllegalArgumentException. Unlike its neighbours, it does not catch errors, so they
 * reach the caller. A 2048-bit key yields 256 encrypted bytes, which encode to 344 Base64
 * characters. java.util.Base64 is available on Android only from API 26.
 */
fun encryptPassword(publicKeyPem: String, password: String): String {

    val keyBytes = Base64.getDecoder()
        .decode(publicKeyPem.replace("\n", "").trim { it <= ' ' })
    val keySpec = X509EncodedKeySpec(keyBytes)
    val keyFactory = KeyFactory.getInstance("RSA")
    val publicKey = keyFactory.generatePublic(keySpec)

    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)

    val encryptedBytes = cipher.doFinal(password.toByteArray(Charsets.UTF_8))
    return Base64.getEncoder().encodeToString(encryptedBytes)
}


/**
 * Reverses enccriptData with the matching private key and reads the bytes as UTF-8. A wrong key or
 * bad padding returns null.
 */
fun decryptDataWithRSA(encryptedData: ByteArray, privateKey: PrivateKey): String? {
    return try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val decryptedBytes = cipher.doFinal(encryptedData)
        String(decryptedBytes, Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


fun getRSAPublicKey(keyPair: KeyPair): PublicKey {
    return keyPair.public
}

/**
 * A token has the form header.payload.claims-signature; index 1 is the payload, decoded with the
 * URL-safe alphabet. That decoder accepts the unpadded segments such tokens use. A token with no
 * dot throws IndexOutOfBounds, which is caught, so "" is returned. A missing claim also yields "",
 * because optString defaults to "". Uppercasing uses the default locale.
 */
fun getUsername(accessToken: String): String {
    try {
        val parts = accessToken.split(".")
        val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
        val jsonObject = JSONObject(payloadJson)
        return jsonObject.optString("preferred_username").uppercase()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}


fun getStateId(accessToken: String): Int {
    try {
        val parts = accessToken.split(".")
        val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
        val jsonObject = JSONObject(payloadJson)
        // optString turns a numeric or string claim into text. If the claim is missing, "" reaches
        // toInt and throws NumberFormatException, so the function returns 0 for "unknown".
        return jsonObject.optString("state_id").toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Maps exactly five role id strings to display labels; null and any other value give "".
 */
fun getRoleName(roleId: String?): String {
    return when (roleId) {
        "510" -> "CLF User (Bookkeeper)"
        "410" -> "VO User (Bookkeeper)"
        "310" -> "SHG User (Bookkeeper)"
        "530" -> "CLF User (SHG Trans Approver)"
        "450" -> "VO User (SHG Trans Approver)"
        else -> "" // Default case
    }
}

fun isMobileUser(accessToken: String?): Boolean {
    if (accessToken != null) {
        try {
            val parts = accessToken.split(".")
            val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
            val jsonObject = JSONObject(payloadJson)
            // Check if the groups array exists
            val groupsArray = jsonObject.optJSONArray("groups")
            if (groupsArray != null) {
                // A user is a mobile user if any group is one of the CRP groups
                for (i in 0 until groupsArray.length()) {
                    // Compares the raw element with ==, so only a string element equal to one of
                    // these five names matches. The function returns at the first match.
                    if (groupsArray.get(i) == "SHG User CRP-Livelihood" || groupsArray.get(i) == "SHG User CRP" || groupsArray.get(
                            i
                        ) == "VO User CRP-Livelihood" || groupsArray.get(i) == "GP User CRP" || groupsArray.get(
                            i
                        ) == "GP User CRP-Livelihood"
                    ) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false // Return false if there are no matching groups or if an error occurred

}

/**
 * Returns the group names in token order. If parsing fails partway, the names already collected
 * are still returned. A null token, a missing groups array or a malformed token gives an empty
 * list.
 */
fun getRoles(accessToken: String?): List<String> {
    val groupList = mutableListOf<String>()
    if (accessToken != null) {
        try {
            val parts = accessToken.split(".")
            val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
            val jsonObject = JSONObject(payloadJson)
            // Check if the groups array exists
            val groupsArray = jsonObject.optJSONArray("groups")
            if (groupsArray != null) {
                // Collect every group name
                for (i in 0 until groupsArray.length()) {
                    val groupName = groupsArray.getString(i)
                    groupList.add(groupName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return groupList

}

/**
 * Without a distinct JVM name, this extension would compile to the same static signature,
 * getRoles(String), as the function above, and the two would clash.
 */
@JvmName("getRolesOf")
fun String?.getRoles(): List<String> = getRoles(this)

fun getUserId(accessToken: String): String {
    try {
        val parts = accessToken.split(".")
        val payloadJson = String(Base64.getUrlDecoder().decode(parts[1]))
        val jsonObject = JSONObject(payloadJson)
        // "sub" is the token's subject claim; the result is "" when the claim is missing or
        // parsing fails.
        return jsonObject.optString("sub")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}


/**
 * Writes a PNG straight into the public Pictures directory through a File path. The name has only
 * one-second resolution, so two saves within the same second share a name and the second
 * overwrites the first.
 */
fun saveToGallery(context: Context, screenshot: Bitmap) {
    val timeStamp: String = SimpleDateFormat(
        "yyyyMMdd_HHmmss",
        Locale.getDefault()
    ).format(Date())
    val fileName = "Screenshot_$timeStamp.png"

    val directory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val filePath = File(directory, fileName)

    try {
        val fos = FileOutputStream(filePath.absolutePath)
        // PNG is lossless, so the quality argument of 100 has no effect.
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()

        val paths = arrayOf(filePath.absolutePath)

        // The scan and its callback run asynchronously, so the "File saved." toast below can
        // appear before the file is indexed.
        MediaScannerConnection.scanFile(
            context,
            paths,
            null
        ) { path, uri ->
            if (uri != null) {
                val contentResolver = context.contentResolver
                if (contentResolver != null) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // This three-argument update overload takes an extras Bundle and exists from
                    // API 30, which matches the Build.VERSION_CODES.R check in loadView.
                    contentResolver.update(uri, contentValues, null)
                }
            }
        }

        Toast.makeText(context, "File saved.", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, "Failed to save file.", Toast.LENGTH_SHORT).show()
    }
}

/**
 * A distinct JVM name avoids a clash with saveToGallery(Context, Bitmap), since the extension
 * compiles to that same signature.
 */
@JvmName("saveToGalleryIn")
fun Context.saveToGallery(screenshot: Bitmap) = saveToGallery(this, screenshot)


/**
 * Follows the same pattern as saveToGallery, so names are unique only down to the second.
 */
fun generateUniqueFilename(): String {
    val timeStamp: String = SimpleDateFormat(
        "yyyyMMdd_HHmmss",
        Locale.getDefault()
    ).format(Date())
    return "Screenshot_$timeStamp.png"
}


/**
 * Only logs at debug level; it neither rethrows nor shows UI. A null fragmentName becomes the tag
 * "null" through toString().
 */
fun handleApiException(e: Exception, funcName: String?, fragmentName: String?) {
    val tag = fragmentName.toString()
    // when takes the first branch that matches, so an exception is labelled by the first listed
    // type it is an instance of. An IOException subclass gets its own label only if its branch
    // sits above the IOException branch. Retrofit's HttpException is not an IOException.
    when (e) {
        is UnknownHostException -> Timber.tag(tag)
            .d("Called from $funcName - Unable to resolve host: ${e.message}")

        is ConnectException -> Timber.tag(tag).d("Called from $funcName - ConnectException: ${e.message}")
        is SocketTimeoutException -> Timber.tag(tag)
            .d("Called from $funcName - SocketTimeoutException: ${e.message}")

        is HttpException -> Timber.tag(tag).d("Called from $funcName - HttpException: ${e.message}")
        is IOException -> Timber.tag(tag).d("Called from $funcName - IOException: ${e.message}")
        is SSLHandshakeException -> Timber.tag(tag)
            .d("Called from $funcName - SSLHandshakeException: ${e.message}")

        is NullPointerException -> Timber.tag(tag)
            .d("Called from $funcName - NullPointerException: ${e.message}")

        else -> Timber.tag(tag).d("Called from $funcName - Exception: ${e.message}")
    }
}

/**
 * A distinct JVM name is needed because the extension compiles to the same signature as
 * handleApiException(Exception, String, String).
 */
@JvmName("handleApiExceptionOf")
fun Exception.handleApiException(funcName: String?, fragmentName: String?) = handleApiException(this, funcName, fragmentName)

/**
 * Does nothing unless isAdded is true. Otherwise it renders view to a bitmap, and on API 30 and
 * above also saves it as a PNG. It then writes a one-page PDF of the same pixels to the public
 * Downloads folder, named "<fileName>-DDMMYYYY_HHMMSS.pdf". If the view has not been laid out, its
 * width or height is 0 and bitmap creation throws before any try block.
 */
fun loadView(isAdded: Boolean, context: Context, fileName: String, view: View) {
    if (isAdded) {
        val bitmap = getBitmapFromView(view)
        // The target size equals the source size, so this yields a same-size copy rather than a
        // resize.
        val screenshot =
            Bitmap.createScaledBitmap(bitmap, view.width, view.height, true)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            saveToGallery(context, screenshot)
        }
        val paint = Paint()
        if (isAdded) {
            paint.color = ContextCompat.getColor(context, R.color.purple_200)
        }

        val pdfDocument = PdfDocument()
        // The page is sized in PDF points equal to the view's pixel size, so the bitmap is drawn
        // at one point per pixel. The final argument is the page number, 1.
        val pageInfo = PdfDocument.PageInfo.Builder(
            view.width,
            view.height,
            1
        ).create()

        val page = pdfDocument.startPage(pageInfo)
        val canvas: Canvas = page.canvas
        canvas.drawBitmap(screenshot, 0f, 0f, null)
        pdfDocument.finishPage(page)

        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        val timeStamp: String = SimpleDateFormat(
            "ddMMyyyy_HHmmss",
            Locale.getDefault()
        ).format(Date())
        val pdfFileName = "$fileName-$timeStamp.pdf"
        val file = File(downloadsDir, pdfFileName)

        try {
            val fileOutputStream = FileOutputStream(file)
            pdfDocument.writeTo(fileOutputStream)

            Toast.makeText(context, "PDF file generated..", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Fail to generate PDF file..", Toast.LENGTH_SHORT).show()
        }
        // Frees the document's native resources; it must come after writeTo, and it also runs when
        // the write fails.
        pdfDocument.close()
    }

}


/**
 * Drawing the background, or white when there is none, first means transparent areas of the view
 * come out white in the PNG and PDF. Needs a laid-out view, because a zero width or height makes
 * createBitmap throw.
 */
fun getBitmapFromView(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bgDrawable = view.background
    if (bgDrawable != null) {
        bgDrawable.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    view.draw(canvas)
    return bitmap


}

private fun openPdf(context: Context, fileName: String) {
    // Looks only at <external storage root>/<fileName>.pdf; nothing happens if that file is
    // absent.
    val file = File(Environment.getExternalStorageDirectory().toString() + "/" + fileName + ".pdf")
    if (file.exists()) {
        val uri = Uri.parse(file.path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        Toast.makeText(context, "Exists..", Toast.LENGTH_SHORT).show()
        try {
            // If no app can handle the intent, the resulting exception is caught and printed, so
            // the call still returns normally.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


/**
 * Builds and shows a bottom sheet listing non-SHG members from EntitlementApplicationDao. If the
 * list is null, the sheet still shows with an empty list. Tapping an item whose click id is
 * R.id.layout_shg closes the sheet and copies four fields into the non-null EditTexts; other ids
 * are ignored. A setup failure shows a retry toast and logs.
 */
fun showNonShgListDialog(
    context: Context,
    activity: FragmentActivity,
    edt_member: EditText?,
    edt_head: EditText?,
    edt_number: EditText?,
    edt_name: EditText?,
    userDetails: UserDetails,
) {

    try {
        val addBeneficiaryDialog = BottomSheetDialog(
            context,
            R.style.BottomSheetDialogTheme
        )
        val shgLinearLayout = activity.layoutInflater.inflate(
            R.layout.custom_nonshg_plan_bottomsheet,
            null
        )
        addBeneficiaryDialog.setContentView(shgLinearLayout)
        // Finds the Material sheet container inside the dialog window and gives it the rounded
        // background. The safe calls make this a no-op if the window or the view is missing.
        addBeneficiaryDialog.window?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        val recycler_dialog_shg: RecyclerView =
            shgLinearLayout.findViewById(R.id.recycler_dialog_shg) as RecyclerView
        val layoutManager = LinearLayoutManager(activity)
        recycler_dialog_shg.hasFixedSize()
        recycler_dialog_shg.layoutManager = layoutManager
        recycler_dialog_shg.itemAnimator = DefaultItemAnimator()

        val listData = EntitlementApplicationDao().getNonShgList(
            context,
            userDetails
        )
        if (listData != null) {
            val nonSHGListAdapte = NonSHGListDialogAdapter(activity, listData)
            nonSHGListAdapte.setNewListener(object :
                NonSHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(
                    itemId: Int,
                    nonShg: NonShgMemberList,
                ) {
                    // The selection callback runs after show(), outside the try, so exceptions
                    // thrown here are not caught by it.
                    when (itemId) {
                        R.id.layout_shg -> {

                            addBeneficiaryDialog.dismiss()
                            edt_member?.setText(nonShg.memberName)
                            edt_head?.setText(nonShg.headOfHousehold)
                            edt_number?.setText(nonShg.wardNumber)
                            edt_name?.setText(nonShg.wardName)

                        }
                    }
                }

            })

            recycler_dialog_shg.adapter = nonSHGListAdapte
        }

        addBeneficiaryDialog.show()
    } catch (e: Exception) {
        toast(context, context.getString(R.string.msg_pls_try_again))
        Timber.tag("showNonShgListDialog").d("Exception - " + e.message)

    }

}

/**
 * Same sheet as showNonShgListDialog, but the list is filtered by voId and selecting an item also
 * fills edt_age. voId must parse as an Int; otherwise toInt throws inside the try and only the
 * retry toast is shown.
 */
fun showNonShgListDialogEnt(
    context: Context,
    activity: FragmentActivity,
    edt_member: EditText?,
    edt_head: EditText?,
    edt_number: EditText?,
    edt_name: EditText?,
    edt_age: EditText?,
    userDetails: UserDetails,
    voId: String
) {

    try {
        val addBeneficiaryDialog = BottomSheetDialog(
            context,
            R.style.BottomSheetDialogTheme
        )
        val shgLinearLayout = activity.layoutInflater.inflate(
            R.layout.custom_nonshg_plan_bottomsheet,
            null
        )
        addBeneficiaryDialog.setContentView(shgLinearLayout)
        addBeneficiaryDialog.window?.findViewById<View?>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        val recycler_dialog_shg: RecyclerView =
            shgLinearLayout.findViewById(R.id.recycler_dialog_shg) as RecyclerView
        val layoutManager = LinearLayoutManager(activity)
        recycler_dialog_shg.hasFixedSize()
        recycler_dialog_shg.layoutManager = layoutManager
        recycler_dialog_shg.itemAnimator = DefaultItemAnimator()

        val listData = EntitlementApplicationDao().getNonShgListEnt(
            context,
            userDetails,
            voId.toInt()
        )
        if (listData != null) {
            val nonSHGListAdapte = NonSHGListDialogAdapter(activity, listData)
            nonSHGListAdapte.setNewListener(object :
                NonSHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(
                    itemId: Int,
                    nonShg: NonShgMemberList,
                ) {
                    when (itemId) {
                        R.id.layout_shg -> {
                            addBeneficiaryDialog.dismiss()
                            edt_member?.setText(nonShg.memberName)
                            edt_head?.setText(nonShg.headOfHousehold)
                            edt_number?.setText(nonShg.wardNumber)
                            edt_name?.setText(nonShg.wardName)
                            edt_age?.setText(nonShg.age)

                        }
                    }
                }

            })

            recycler_dialog_shg.adapter = nonSHGListAdapte
        }

        addBeneficiaryDialog.show()
    } catch (e: Exception) {
        toast(context, context.getString(R.string.msg_pls_try_again))
        Timber.tag("showNonShgListDialogEnt").d("Exception - " + e.message)
    }

}

/**
 * A distinct JVM name avoids a clash with the Context-first function above, which has the
 * identical signature.
 */
@JvmName("showNonShgListDialogEntIn")
fun Context.showNonShgListDialogEnt(
    activity: FragmentActivity,
    edt_member: EditText?,
    edt_head: EditText?,
    edt_number: EditText?,
    edt_name: EditText?,
    edt_age: EditText?,
    userDetails: UserDetails,
    voId: String
) = showNonShgListDialogEnt(this, activity, edt_member, edt_head, edt_number, edt_name, edt_age, userDetails, voId)


/**
 * Returns true if any planning entry for this member, entitlement and SHG has an activityId whose
 * text equals strActivityId. In farming mode the entry's activity text before the first " - " must
 * also equal season. For example, with "Summer - Maize", id 12 and strActivityId "12", season
 * "Summer" gives true and season "Winter" gives false.
 */
fun getPlanningListForIndividual(
    context: Context,
    userDetails: UserDetails,
    memberId: Int,
    entId: String,
    shgId: String,
    strActivityId: String,
    isForFarming: Boolean = false,
    season: String? = null
): Boolean {
    var isAlreadyExist = false
    // A null result from the DAO is treated as an empty list, so the function returns false.
    val list = LHPlanningDao().getLhActivityPlanning2(context, userDetails, memberId, entId, shgId) ?: emptyList()

    for (i in 0 until list.size) {
        if (isForFarming) {
            val data = list[i]
            // The activity text starts with the season, e.g. "<season> - <name>"
            val comps = data?.activity?.split(" - ")
            // A null entry or a null activityId becomes "null" here and matches only the literal
            // strActivityId "null".
            if (strActivityId == list[i]?.activityId.toString()) {
                if (comps != null && comps[0] == season) {
                    isAlreadyExist = true
                }
            }

        } else {
            if (strActivityId == list[i]?.activityId.toString()) {
                isAlreadyExist = true
            }
        }
    }
    return isAlreadyExist
}


/**
 * Starts GetStartedActivity in a fresh task, then clears every stored preference and shows a
 * toast. Any exception shows the retry toast and is logged under fragmentName.
 */
fun logout(context: Context, fragmentName : String) {
    try {
        val intent = Intent(context, GetStartedActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK. NEW_TASK also lets this start from
        // a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        VprpPreference.getInstance()?.removeAll(context)
        Toast.makeText(context, "Logout Successful", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        toast(context, context.getString(R.string.msg_pls_try_again))
        e.printStackTrace()
        Timber.tag(fragmentName)
            .d("Exception - " + e.message)
    }
}

/**
 * No distinct JVM name is needed, because the receiver type Activity gives a different signature
 * from logout(Context, String).
 */
fun Activity.logout(fragmentName: String) = logout(this, fragmentName)
