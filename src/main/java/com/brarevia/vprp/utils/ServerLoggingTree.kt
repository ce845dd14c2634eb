package com.brarevia.vprp.utils

import android.content.Context
import android.util.Log
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.offline.newRequest.ErrorLogRequest
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A Timber tree that forwards only WARN and ERROR entries to the server. Entries at every other
 * priority are dropped here.
 */
class ServerLoggingTree(private val appContext: Context) : Timber.Tree() {

    // Timber's log method
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Log only warnings or errors
        if (priority == Log.WARN || priority == Log.ERROR) {
            val logMessage = formatLogMessage(priority, tag, message, t)
            sendLogToServer(logMessage)
        }
    }

    private fun formatLogMessage(priority: Int, tag: String?, message: String, t: Throwable?): String {
        val level = when (priority) {
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            else -> "UNKNOWN"
        }

        var logMessage = "$level/$tag: $message"

        if (t != null) {
            logMessage += "\n${Log.getStackTraceString(t)}"
        }

        return logMessage
    }

    // Method to send the log to the server using Retrofit and Coroutines
    private fun sendLogToServer(logMessage: String) {
        val trimmedMessage = logMessage.trimIndent()

        // Extract user ID, URL, error code, and error message using simple string manipulation or regex
        val urlPattern = Regex("Url - (https?://\\S+)")
        // These patterns only match messages written in the "Url - ", "Error code - " and "Error
        // Message -" layout. Other warnings are still sent, with the fallback values below.
        val errorCodePattern = Regex("Error code - (\\d+)")
        val errorMessageStart = trimmedMessage.indexOf("Error Message -")

        val userId = getUserDetails(appContext).userId.toString()?:"UserId not found"
        val url = urlPattern.find(trimmedMessage)?.groupValues?.get(1) ?: "URL not found"
        // Entries without an "Error code - <digits>" match send 0. A digit run too long for an Int
        // throws from toInt() on the logging thread.
        val errorCode = errorCodePattern.find(trimmedMessage)?.groupValues?.get(1)?.toInt() ?: 0
        val errorMessage = if (errorMessageStart != -1) {
            // The offset 15 is the length of "Error Message -", so the text after the marker is
            // kept. The marker is case-sensitive, and everything after it, stack trace included,
            // goes into errorMessage.
            trimmedMessage.substring(errorMessageStart + 15).trim()
        } else {
            "Error message not found"
        }

        // If the package lookup fails, the entry is sent with a null versionName rather than being
        // dropped.
        val versionName = try {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            null
        }

        // Create the error log request
        val userLog = ErrorLogRequest(
            userId = userId,
            url = url,
            errorCode = errorCode,
            errorMessage = errorMessage,
            mobileVersion = versionName
        )

        // Run the API call in a coroutine with try-catch handled inside the coroutine
        CoroutineScope(Dispatchers.IO).launch {
            supervisorScope {
                try {
                    // Create a Retrofit instance for API calls
                    val apiService = RequestGenerator.create()
                    val apiCall = apiService.sendErrorLogs(getToken(appContext), userLog)

                    // Asynchronously send the log
                    val deferredResponse = async {
                        // This is a blocking call, which is why the coroutine runs on
                        // Dispatchers.IO. A null call gives a null response, and nothing is logged
                        // for it.
                        apiCall?.execute() // Using Retrofit's synchronous API
                    }
                    val response = deferredResponse.await()

                    // Handle the response on the main thread
                    withContext(Dispatchers.Main) {
                        if (response != null) {
                            if (response.isSuccessful) {
                                Log.i("ServerLoggingTree", "Log sent successfully = $userLog")
                            } else {
                                Log.i("ServerLoggingTree", "Failed to send log: ${response.code()}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Log I/O failures on the main thread
                    withContext(Dispatchers.Main) {
                        // Only IOException is reported, and it goes out at debug level. Debug is
                        // below WARN, so this tree does not forward it again and cannot loop. Any
                        // other exception is swallowed.
                        when (e) {
                            is IOException -> Timber.tag("ServerLoggingTree")
                                .d("Failed to send log: ${e.message}")
                        }
                    }
                }
            }
        }
    }
}
