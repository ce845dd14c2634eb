/*
 * Gathers small helpers for screens. They export a JSON report to a file and offer it in an e-mail
 * chooser, show and hide one shared progress dialog, and run a coroutine task in three phases.
 * They also show toasts and read the stored token, user profile and group ids and names from
 * preferences. Both progress functions share one file-level dialog reference, so a hide call
 * closes whatever dialog the last show call opened. The Context, Activity and Fragment readers
 * repeat the same preference lookup, and the @JvmName wrappers give the same calls distinct JVM
 * method names.
 */
package com.brarevia.vprp.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.preferences.PrefUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileWriter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.VprpPreference

// Writes the JSON to a file in the app's documents folder and offers it for sending by e-mail.
fun saveDataToFile(
    context: Context,
    jsonText: String,
    cboName: String,
    cboId: String,
    role: String
) {
    // For example, version "Version: 1.2", cboName "Alpha", cboId "7" and role "admin" give
    // "Version: 1.2-Alpha(7)_admin.txt".
    val fileName =
        getVersionInfo(context) + "-" + cboName + "(" + cboId + ")_" + role + ".txt"
    // This is app-specific external storage, so writing there needs no storage permission.
    val root = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    val gpxFile = File(root, fileName)
    try {

        // FileWriter replaces any existing file with the same name, so exporting again with the
        // same fields overwrites the earlier report.
        var writer = FileWriter(gpxFile)
        writer.apply {
            writer.append(jsonText)
            flush()
            close()
        }

    } catch (e: FileNotFoundException) {
        // Errors are logged and not rethrown, so the e-mail step below runs whether or not the
        // write succeeded.
        e.printStackTrace()
        Timber.tag("FileNotFoundException").d("" + e);
    } catch (e: Exception) {
        e.localizedMessage
        Timber.tag("lang.Exceptio").d("" + e);
    }
    // The subject is the file name without the version prefix and the ".txt" extension.
    sendEmail(context, gpxFile, "${cboName}(${cboId})_$role")
}

fun Activity.saveDataToFile(jsonText: String, cboName: String, cboId: String, role: String) =
    saveDataToFile(this, jsonText, cboName, cboId, role)

private fun sendEmail(context: Context, file: File, fileName: String) {
    // The value stored under "user_name" goes into the message body. A null result is printed as
    // "null" by the string template.
    val name = VprpPreference.getInstance()?.getString(context, "user_name")

    // The authority must match a FileProvider declared with packageName + ".provider" whose paths
    // cover the documents folder. Otherwise getUriForFile throws IllegalArgumentException.
    val uri: Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    val emailIntent = Intent(Intent.ACTION_SEND)
    // The read grant lets the chosen mail app open the content URI of the attachment.
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    emailIntent.type = "vnd.android.cursor.dir/email"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("reports@mail.example"))
    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
    emailIntent.putExtra(Intent.EXTRA_TEXT, "Username: $name\nPassword: ");

    context.startActivity(
        Intent.createChooser(
            emailIntent,
            "Send email..."
        )
    );
}

/**
 * Returns "Version: " plus versionName, or "Version: Unknown" when the package lookup throws
 * NameNotFoundException.
 */
fun getVersionInfo(context: Context): String? {
    var version: String? = "Version: Unknown"
    try {
        val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        version = "Version: " + pInfo.versionName
    } catch (ignored: PackageManager.NameNotFoundException) {
    }
    return version
}



/**
 * Holds the dialog opened by the last show call of either progress function, and is cleared again
 * when a hide call takes it.
 */
private var shownProgressDialog: ProgressDialog? = null

/**
 * With isShow true, a new dialog is created, shown and stored. With isShow false, the stored
 * dialog is taken, the field is cleared and the dialog is dismissed. When nothing is stored, the
 * hide call does nothing. Because only the latest dialog is kept, show and hide calls are expected
 * to alternate.
 */
fun progressDialog(context: Context, isShow: Boolean) {
    var mProgressDialog: ProgressDialog? =
        if (isShow) ProgressDialog(context) else shownProgressDialog.also { shownProgressDialog = null }

    mProgressDialog?.run {
        setCancelable(false)
        // The message text comes from the R.string.loading resource.
        setMessage(context.getString(R.string.loading))

        if (isShow)
            show().also { shownProgressDialog = this }
        else {
            if (isShowing)
                dismiss()
            else
                dismiss()
        }
    }
}

/**
 * Works like progressDialog but shows the caller's text, and it shares the same stored dialog, so
 * either function can hide the other's dialog.
 */
fun progressDialogCustomMsg(context: Context, isShow: Boolean,msg:String) {
    var mProgressDialog: ProgressDialog? =
        if (isShow) ProgressDialog(context) else shownProgressDialog.also { shownProgressDialog = null }

    mProgressDialog?.run {
        setCancelable(false)
        setMessage(msg)

        if (isShow)
            show().also { shownProgressDialog = this }
        else {
            if (isShowing)
                dismiss()
            else
                dismiss()
        }
    }
}

/**
 * Acts only on the dialog passed in and leaves the shared stored reference untouched.
 */
fun hideProgress(dialog: ProgressDialog) {
    dialog.let {
        if (it.isShowing)
            it.dismiss()
    }
}

// Runs onPreExecute, then doInBackground on the IO dispatcher, then onPostExecute with its result.
fun <R> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: suspend () -> R,
    onPostExecute: (R) -> Unit
) = launch {
    // Runs on the scope's own dispatcher before any background work starts.
    onPreExecute()

    // withContext suspends the launched coroutine until doInBackground finishes on IO, then
    // resumes on the original dispatcher. If doInBackground throws, onPostExecute is skipped and
    // the launched Job fails.
    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }
    onPostExecute(result)
}


// The same task with the scope passed first; onPreExecute and onPostExecute may be left out.
@JvmName("executeAsyncTaskIn")
fun <R> executeAsyncTask(
    scope: CoroutineScope,
    onPreExecute: () -> Unit = {},
    doInBackground: suspend () -> R,
    onPostExecute: (R) -> Unit = {}
) = scope.executeAsyncTask(onPreExecute, doInBackground, onPostExecute)

/**
 * Shows a short toast and can be called from any Context.
 */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastIn")
fun toast(context: Context, message: String) = context.toast(message)

/**
 * For example, a stored token "abc" gives "Bearer abc", while a missing or empty token gives just
 * "Bearer ". The !! throws when VprpPreference.getInstance() returns null.
 */
fun Fragment.getToken(): String {
    var token = VprpPreference.getInstance()!!.getString(requireActivity(), "token")
    if (token.isNullOrEmpty()) token = "Bearer "
    else token = "Bearer $token"
    return token
}

fun Activity.getToken(): String {
    var token = VprpPreference.getInstance()!!.getString(this, "token")
    if (token.isNullOrEmpty()) token = "Bearer "
    else token = "Bearer $token"
    return token
}

fun Context.getToken(): String {
    var token = VprpPreference.getInstance()!!.getString(this, "token")
    if (token.isNullOrEmpty()) token = "Bearer "
    else token = "Bearer $token"
    return token
}

/**
 * Reads the JSON stored under "user_details". Gson returns null for a null string, which yields a
 * default UserDetails(), but malformed JSON throws.
 */
fun Activity.getUserDetails(): UserDetails {
    val sharedPref = PrefUtil(WeakReference(this)).getSharedPref()
    val json = sharedPref!!.getString("user_details", null)
    return GsonBuilder().create().fromJson(json, UserDetails::class.java) ?: UserDetails()
}

fun Fragment.getUserDetails(): UserDetails {
    val sharedPref = PrefUtil(WeakReference(requireContext())).getSharedPref()
    val json = sharedPref!!.getString("user_details", null)
    return GsonBuilder().create().fromJson(json, UserDetails::class.java) ?: UserDetails()
}

fun Context.getUserDetails(): UserDetails {
    val sharedPref = PrefUtil(WeakReference(this)).getSharedPref()
    val json = sharedPref!!.getString("user_details", null)
    return GsonBuilder().create().fromJson(json, UserDetails::class.java) ?: UserDetails()
}

@JvmName("getTokenOf")
fun getToken(context: Context): String = context.getToken()

@JvmName("getTokenOf")
fun getToken(context: Fragment): String = context.getToken()

@JvmName("getUserDetailsOf")
fun getUserDetails(context: Context): UserDetails = context.getUserDetails()

@JvmName("getUserDetailsOf")
fun getUserDetails(context: Fragment): UserDetails = context.getUserDetails()

@JvmName("getShgIdOf")
fun getShgId(context: Context): String = context.getShgId()

@JvmName("getShgIdOf")
fun getShgId(context: Fragment): String = context.getShgId()

@JvmName("getVoIdOf")
fun getVoId(context: Context): String = context.getVoId()

@JvmName("getVoIdOf")
fun getVoId(context: Fragment): String = context.getVoId()

@JvmName("getGpIdOf")
fun getGpId(context: Context): String = context.getGpId()

@JvmName("getGpIdOf")
fun getGpId(context: Fragment): String = context.getGpId()

/**
 * The !! turns a null preference value into a NullPointerException, so callers rely on "shg_num"
 * having been stored.
 */
fun Context.getShgId(): String {
    return VprpPreference.getInstance()!!.getString(this, "shg_num")!!
}

fun Activity.getShgId(): String {
    return VprpPreference.getInstance()!!.getString(this, "shg_num")!!
}

fun Fragment.getShgId(): String {
    return VprpPreference.getInstance()!!
        .getString(requireContext(), "shg_num")!!
}

/**
 * Reads "shg_name" with the same non-null rule as the id readers.
 */
fun Context.getShgName(): String {

    return VprpPreference.getInstance()!!.getString(this, "shg_name")!!
}

fun Context.getVoId(): String {
    return VprpPreference.getInstance()!!.getString(this, "vo_num")!!
}

fun Activity.getVoId(): String {
    return VprpPreference.getInstance()!!.getString(this, "vo_num")!!
}

fun Fragment.getVoId(): String {
    return VprpPreference.getInstance()!!.getString(requireContext(), "vo_num")!!
}

/**
 * Reads "vo_name" and throws when it is null.
 */
fun Context.getVoName(): String {
    return VprpPreference.getInstance()!!.getString(this, "vo_name")!!
}

fun Context.getGpId(): String {
    return VprpPreference.getInstance()!!.getString(this, "gp_num")!!
}

fun Activity.getGpId(): String {
    return VprpPreference.getInstance()!!.getString(this, "gp_num")!!
}

fun Fragment.getGpId(): String {
    return VprpPreference.getInstance()!!.getString(requireContext(), "gp_num")!!
}

/**
 * Reads "gp_name" and throws when it is null, as does the Fragment form below.
 */
fun Context.getGpName(): String {
    return VprpPreference.getInstance()!!.getString(this, "gp_name")!!
}

fun Fragment.getGpName(): String {
    return VprpPreference.getInstance()!!.getString(requireContext(), "gp_name")!!
}
