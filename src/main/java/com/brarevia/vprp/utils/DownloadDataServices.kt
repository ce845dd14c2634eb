/*
 * Downloads two data files from the CDN on a background IO coroutine each time the service is
 * started, and saves each body to a file under the app's file path. A failed HTTP response is
 * reported through NetworkUtils instead of being written, and a preference flag is set once the
 * activity-support file is written.
 */
package com.brarevia.vprp.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.preferences.PrefUtil
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppConstants

class DownloadDataServices : Service() {

    private var prefUtil : PrefUtil? = null

    override fun onBind(intent: Intent?): IBinder? = null

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // Set before the download starts, because the coroutine reads it later when it saves
            // the flag.
            prefUtil = PrefUtil(WeakReference(this))
            downloadCDNWriteFile()
            // START_NOT_STICKY means the system does not restart the service after killing it
            // unless new start requests are pending, so an interrupted download is not retried
            // automatically.
            return Service.START_NOT_STICKY
        }

    fun downloadCDNWriteFile() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val cdnService = RequestGenerator.createCDN()
                val masterDataCall = cdnService.masterDataCDN()
                val actySuportCall = cdnService.activitySupportCDN()
                // Execute the call
                val masterDataResponse = masterDataCall.execute()
                // Both requests run synchronously, one after the other, before either response is
                // checked; an exception from either call skips both file writes and goes to the
                // catch.
                val activitySupportResponse = actySuportCall.execute()
                if (masterDataResponse.isSuccessful) {
                    // A null body means nothing is written and no error is logged.
                    val responseString = masterDataResponse.body()?.string()
                    if (responseString != null) {
                        // FileOutputStream replaces any existing file of that name with the new
                        // body.
                        val outputFile = File(getFilePath(this@DownloadDataServices),
                            AppConstants.masterData)
                        Log.d("checkingResponse", outputFile.path)
                        val outputStream = FileOutputStream(outputFile)
                        outputStream.write(responseString.toByteArray())
                        outputStream.close()
                    }
                } else {
                    NetworkUtils().logNetworkError(null,
                        "Error code - ${masterDataResponse.code()} \n" +
                                " Error Message - ${masterDataResponse.message()}")
                }
                if (activitySupportResponse.isSuccessful) {
                    val responseString = activitySupportResponse.body()?.string()
                    if (responseString != null) {
                        val outputFile = File(getFilePath(this@DownloadDataServices),
                            AppConstants.activitySupport)
                        Log.d("checkingResponse", outputFile.path)
                        val outputStream = FileOutputStream(outputFile)
                        outputStream.write(responseString.toByteArray())
                        // The flag is tied to the activity support file, not the master data file.
                        prefUtil?.saveMasterData(true)
                        outputStream.close()
                    }
                } else {
                    NetworkUtils().logNetworkError(null,
                        "Error code - ${activitySupportResponse.code()} \n" +
                                " Error Message - ${activitySupportResponse.message()}")
                }

            } catch (e: Exception) {
                // Any exception, including one from a file write, is logged and swallowed; the
                // coroutine then ends without retrying.
                NetworkUtils().logNetworkError(e, e.message.toString())
                e.printStackTrace()
                Log.d("checkingErrorData", Unit.toString())
            }
        }
    }
}
