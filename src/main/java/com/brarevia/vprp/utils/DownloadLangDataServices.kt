/*
 * Downloads one language file from the CDN when the service is started with a "lang" extra, and
 * saves it under a vprp_cdn/v1/language folder inside the app's file path, on a background IO
 * coroutine. The file name joins the language code with AppConstants.masterDataLang.
 */
package com.brarevia.vprp.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppConstants

class DownloadLangDataServices : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            val langCode = intent?.getStringExtra("lang")
            // With no "lang" extra nothing is downloaded, but the service still returns normally.
            if (langCode != null) {
                downloadCDNWriteFile(langCode)
            }
            return Service.START_NOT_STICKY
        }

    fun downloadCDNWriteFile(langCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val storageRef = getFilePath(this@DownloadLangDataServices)
            createDirectory(storageRef.toString() + "/" + "vprp_cdn")
            val folderLoc = getDirectoryPath(storageRef.toString() + "/" + "vprp_cdn")
            // The nested folders are set up one level at a time, each path built from the one
            // resolved before it.
            createDirectory("$folderLoc/v1/language")
            val folderLoc2 = getDirectoryPath("$folderLoc/v1/language")
            try{
                val langCall = RequestGenerator.createCDN()
                // For example, langCode "hi" gives "hi_" followed by AppConstants.masterDataLang,
                // which is used both as the request name and as the saved file name.
                val filename = langCode + "_" + AppConstants.masterDataLang
                val langResponse = langCall.langFile(filename).execute()
                if (langResponse != null && langResponse.isSuccessful){
                    langResponse.body().let {
                        val responseString = langResponse.body()?.string()
                        if (responseString != null) {
                            // Writes over any earlier download of the same language.
                            val outputFile = File(folderLoc2, filename)
                            Log.d("checkingResponse", outputFile.path)
                            val outputStream = FileOutputStream(outputFile)
                            outputStream.write(responseString.toByteArray())
                            outputStream.close()
                        }
                    }
                }else{
                    NetworkUtils().logNetworkError(null,
                        "Error code - ${langResponse.code()} \n" +
                                " Error Message - ${langResponse.message()}")
                }
            }catch (e: Exception) {
                // Exceptions are only printed and logged locally; unlike HTTP failures, they are
                // not passed to NetworkUtils.
                e.printStackTrace()
                Log.d("checkingErrorData", Unit.toString())
            }

        }
    }

}
