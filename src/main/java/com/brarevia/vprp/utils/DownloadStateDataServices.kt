/*
 * Downloads five per-state data files from a CDN and saves each one to local storage. Starting the
 * service with a "stateName" extra calls downloadCDNWriteFile. That method builds a
 * vprp_cdn/v1/state/<code> folder tree, then fetches the files one after another on an IO
 * coroutine. It writes each successful body to disk and reports failed responses through
 * NetworkUtils. Binding is not supported.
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

class DownloadStateDataServices : Service() {


    /**
     * The stateName extra is used as the state code, and no download starts when it is missing.
     * START_NOT_STICKY means the system will not restart the service to deliver the intent again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val stateCode = intent?.getStringExtra("stateName")
        stateCode?.let { downloadCDNWriteFile(it) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each file name is the state code, an underscore and a suffix constant from AppConstants. For
     * example, code MH with suffix X requests MH_X. The state code and that name are passed to
     * stateFile, and the same name is used for the local file.
     */
    fun downloadCDNWriteFile(stateCode: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val directoryFilePath = getFilePath(this@DownloadStateDataServices)
            // Each folder level is created before its path is read back with getDirectoryPath. The
            // state files then go under vprp_cdn/v1/state/<code> below the base path from
            // getFilePath.
            createDirectory("$directoryFilePath/vprp_cdn")
            val filePathDirectory = getDirectoryPath("$directoryFilePath/vprp_cdn")
            createDirectory("$filePathDirectory/v1/state/$stateCode")
            val filePathDirectoryState = getDirectoryPath("$filePathDirectory/v1/state/$stateCode")
            // For State Data
            try {
                // One CDN service serves all five requests. execute() blocks the IO thread until
                // each response arrives, so the files are fetched strictly in the order below.
                val networkService = RequestGenerator.createCDN()
                val appMetaDataResponse = networkService.stateFile(stateCode,stateCode + "_"+AppConstants.anAppMetaData).execute()
                if (appMetaDataResponse != null && appMetaDataResponse.isSuccessful) {
                    // A successful response with no body writes no file and logs nothing. The
                    // whole body is read into memory as a string and written as UTF-8 bytes.
                    // FileOutputStream truncates any existing file with the same name.
                    appMetaDataResponse.body()?.let {
                        val file = File(filePathDirectoryState,stateCode + "_"+AppConstants.anAppMetaData);
                        Log.d("checkingResponse",file.path)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(it.string().toByteArray());
                        outputStream.close();
                    }

                } else{
                    // A non-2xx response is logged with its HTTP code and message, and the method
                    // goes on to the next file. A single missing file therefore does not stop the
                    // others.
                    val errorMessage = "Error code - ${appMetaDataResponse.code()} \n Error Message - ${appMetaDataResponse.message()}"
                    NetworkUtils().logNetworkError(null,errorMessage)
                }
                val docLangResponse = networkService.stateFile(stateCode,stateCode + "_"+AppConstants.anDocLang).execute()
                if (docLangResponse != null && docLangResponse.isSuccessful) {
                    docLangResponse.body()?.let {
                        val file = File(filePathDirectoryState,stateCode + "_"+AppConstants.anDocLang);
                        Log.d("checkingResponse",file.path)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(it.string().toByteArray());
                        outputStream.close();
                    }

                } else{
                    val errorMessage = "Error code - ${docLangResponse.code()} \n Error Message - ${docLangResponse.message()}"
                    NetworkUtils().logNetworkError(null,errorMessage)
                }

                val entResponse = networkService.stateFile(stateCode,stateCode + "_"+AppConstants.anEnt).execute()
                if (entResponse != null && entResponse.isSuccessful) {
                    entResponse.body()?.let {
                        val file = File(filePathDirectoryState,stateCode + "_"+AppConstants.anEnt);
                        Log.d("checkingResponse",file.path)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(it.string().toByteArray());
                        outputStream.close();
                    }

                } else{
                    val errorMessage = "Error code - ${entResponse.code()} \n Error Message - ${entResponse.message()}"
                    NetworkUtils().logNetworkError(null,errorMessage)
                }

                val entDocChklstResponse = networkService.stateFile(stateCode,stateCode + "_"+AppConstants.anEntDocChklst).execute()
                if (entDocChklstResponse != null && entDocChklstResponse.isSuccessful) {
                    entDocChklstResponse.body()?.let {
                        val file = File(filePathDirectoryState,stateCode + "_"+AppConstants.anEntDocChklst);
                        Log.d("checkingResponse",file.path)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(it.string().toByteArray());
                        outputStream.close();
                    }

                } else{
                    val errorMessage = "Error code - ${entDocChklstResponse.code()} \n Error Message - ${entDocChklstResponse.message()}"
                    NetworkUtils().logNetworkError(null,errorMessage)
                }

                val entLangResponse = networkService.stateFile(stateCode,stateCode + "_"+AppConstants.anEntLang).execute()
                if (entLangResponse != null && entLangResponse.isSuccessful) {
                    entLangResponse.body()?.let {
                        val file = File(getFilePath(this@DownloadStateDataServices),stateCode + "_"+AppConstants.anEntLang);
                        Log.d("checkingResponse",file.path)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(it.string().toByteArray());
                        outputStream.close();
                    }
                }else{
                    val errorMessage = "Error code - ${entLangResponse.code()} \n Error Message - ${entLangResponse.message()}"
                    NetworkUtils().logNetworkError(null,errorMessage)
                }

            } catch (ex: Exception) {
                NetworkUtils().logNetworkError(ex,ex.message.toString())
                ex.printStackTrace()
                 Log.d("checkingErrorData", Unit.toString())
            }

        }
    }
}
