/*
 * Handles the result of a Retrofit resubmit request by closing the passed-in progress dialog and
 * reporting the outcome through the given SHGHomeFragment. onResponse treats a non-null body as
 * success and toasts its status message. It treats HTTP 406, 401 and 403 as an expired session.
 * Any other response has its error body parsed as JSON for a message to toast and log. onFailure
 * covers requests that produced no response. Nested try/catch blocks log and swallow every
 * exception, so neither callback rethrows.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.app.ProgressDialog
import android.system.ErrnoException
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import com.google.gson.JsonParseException
import com.brarevia.vprp.R
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.newModel.ResubmitResponse
import com.brarevia.vprp.utils.toast
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The dialog may be null, and every use of it goes through a null check or safe call; the
 * fragment's isAdded state decides most UI work.
 */
class ResubmitionCallback(
    private val progressBar: ProgressDialog?,
    private val fragment: SHGHomeFragment
) : Callback<ResubmitResponse> {

    override fun onResponse(call: Call<ResubmitResponse>, response: Response<ResubmitResponse>) {
        try {
            try {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP codes, so a non-null body
                    // here means a successful response with content.
                    val resource: ResubmitResponse? = response.body()
                    if (response.body() != null) {
                        progressBar?.dismiss()
                        // This toast uses fragment.context without an isAdded check, unlike the
                        // other branches.
                        Toast.makeText(fragment.context, "" + resource?.statusMessage, Toast.LENGTH_SHORT).show()
                        Log.d("APIResponse", "respon " + resource?.statusMessage)
                    } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                        if (fragment.isAdded) { // Only show alert if fragment is active
                            // The dialog is dismissed only inside the isAdded check, so a detached
                            // fragment leaves it as it was.
                            progressBar?.dismiss()
                            fragment.sessionExpiryAlert()
                        }
                    } else {
                        try {
                            progressBar?.dismiss()
                            if (fragment.isAdded) {
                                // && binds tighter than ||. The test is therefore (statusCode is
                                // 400) or (HTTP code is 400). In this branch the body is null, so
                                // in practice only the HTTP code decides.
                                if (resource?.statusCode != null && resource.statusCode == 400 || response.code() == 400) {
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - " + call.request().url + " \n Error code - " + 400 + " \n Error Message - " + response
                                    )
                                    Toast.makeText(fragment.requireContext(), "" + response.body()?.statusMessage, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                            // The error body can only be read once, so keep its text
                            val errorText = response.errorBody()?.string()
                            // An empty or missing error body skips JSON parsing and only logs the
                            // URL and HTTP code.
                            if (errorText != null && errorText.length > 0) {
                                // Non-JSON error text makes JSONObject throw; the catch around
                                // this block logs the exception, so no toast is shown.
                                val error = JSONObject(errorText)
                                // optString returns an empty string when "message" is absent, so
                                // the toast and log still run.
                                val message = error.optString("message")
                                if (fragment.isAdded) {
                                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                                }
                                NetworkUtils().logNetworkError(
                                    null,
                                    "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + message + " " + response
                                )
                                // getInt and getString throw if "status" or "error" are missing.
                                // The toast and log above have already run by then, and the throw
                                // lands in the catch below. For example, a body with status 406
                                // and error "Not Acceptable" triggers the session alert.
                                if (error.getInt("status") == 406) {
                                    if (error.getString("error") == "Not Acceptable") {
                                        if (fragment.isAdded) {
                                            fragment.sessionExpiryAlert()
                                        }
                                    }
                                }
                            } else {
                                NetworkUtils().logNetworkError(
                                    null,
                                    "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response
                                )
                            }
                        } catch (e: Exception) {
                            // Every exception from the error-handling branch ends here, so the
                            // outer catches only see failures from the success and session
                            // branches.
                            Log.e("Exception SHG: ", "" + e)
                        }
                    }
                } catch (httpException: HttpException) {
                    Log.e("Network Error", "HttpException: ${httpException.message}")
                } catch (connectException: ConnectException) {
                    Log.e("Network Error", "ConnectException: ${connectException.message}")
                } catch (unknownHostException: UnknownHostException) {
                    Log.e("Network Error", "Unable to resolve host: ${unknownHostException.message}")
                } catch (socketException: SocketTimeoutException) {
                    Log.e("Network Error", "SocketTimeoutException: ${socketException.message}")
                } catch (ioException: IOException) {
                    Log.e("Network Error", "IOException: ${ioException.message}")
                }
            } catch (ioException: Exception) {
                // This catches any Exception the specific handlers above did not match.
                Log.e("Network Error", "IOException: ${ioException.message}")
            }
        } catch (jsonException: JsonParseException) {
            Log.e("JSON Error", "JsonParseException: ${jsonException.message}")
        } catch (e: SSLHandshakeException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: ErrnoException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: IllegalStateException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: WindowManager.BadTokenException) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example on a network or
     * conversion failure.
     */
    override fun onFailure(call: Call<ResubmitResponse>, t: Throwable) {
        if (fragment.isAdded) {  // Only dismiss and notify if fragment is active
            // The dialog is dismissed only if it exists and is still showing.
            if (progressBar != null && progressBar.isShowing) {
                progressBar.dismiss()
            }
            toast(fragment.requireContext(), fragment.requireContext().getString(R.string.msg_pls_try_again))
        }
        // Logging runs whether or not the fragment is attached. Exception(t).message is
        // t.toString(), so the log holds the throwable's class name and message.
        NetworkUtils().logNetworkError(
            Exception(t),
            "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message
        )
    }
}
