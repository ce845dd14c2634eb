/*
 * Handles the asynchronous result of a reopen-status request for the self-help group shown in
 * SHGHomeFragment. A successful response updates the fragment's status text and shows a toast. On
 * approval, it also refetches the user's CBO data. Other responses either raise the fragment's
 * session-expiry alert or read the error body to show and log its "message" field. Network
 * failures dismiss the dialog, show a retry toast and log the error. Every branch reads state from
 * the fragment, and most UI work only runs while the fragment is still added.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.app.ProgressDialog
import android.system.ErrnoException
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import com.google.gson.JsonParseException
import com.brarevia.vprp.R
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.newResponse.ReopenStatus
import com.brarevia.vprp.utils.getRoles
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

import unnamed.VprpPreference

/**
 * The progress dialog may be null and is dismissed through safe calls. The fragment supplies the
 * group id, the status label and the follow-up actions.
 */
class ReopenStatusCallback( private val progressBar: ProgressDialog?,private val fragment: SHGHomeFragment): Callback<ReopenStatus> {

    override fun onResponse(
        call: Call<ReopenStatus>,
        response: Response<ReopenStatus>
    ) {
        try{

            // Retrofit leaves the body null for non-2xx responses or empty bodies, so that case is
            // handled by the else branch.
            if(response.body()!= null){

                progressBar?.dismiss()
                Log.d("APIReopenStatus","respon ${response.body()?.data?.status}")
                // The group id is compared as an Int: a null response id becomes 0, and a
                // non-numeric fragment id gives null, which never matches. For example, fragment
                // shgId "12" with data shgId 12 and status 2 is approved; status 3 is rejected;
                // any other status or a mismatched id falls through to pending.
                if((response.body()?.data?.shgId ?: 0) == fragment.shgId.toIntOrNull() && response.body()?.data?.status == 2){
                    Toast.makeText(fragment.context,"Your request is approved",Toast.LENGTH_SHORT).show()
                    fragment.statusTxt?.text = "Approved"
                    // Rebuilds the login request from the stored user id, the roles derived from
                    // the stored token and the stored user name, then reloads the user's CBOs.
                    val loginReqNew = LoginReqNew()
                    loginReqNew.userId = VprpPreference.getInstance()?.getString(fragment.context, "user_id")
                    loginReqNew.roleName = getRoles(VprpPreference.getInstance()?.getString(fragment.context, "token"))
                    loginReqNew.loginId = VprpPreference.getInstance()?.getString(fragment.context, "user_name")
                    fragment.getUserCbos(fragment.userDetails,null, loginReqNew)
                }else if((response.body()?.data?.shgId ?: 0) == fragment.shgId.toIntOrNull() && response.body()?.data?.status == 3){
                    Toast.makeText(fragment.context,"Your request is rejected",Toast.LENGTH_SHORT).show()
                    fragment.statusTxt?.text = "Rejected"
                }else{
                    Toast.makeText(fragment.context,"Your request is pending",Toast.LENGTH_SHORT).show()
                    fragment.statusTxt?.text = "Pending"

                }

            }else {
                // These codes end handling here, before the error body is read. The dialog is
                // dismissed only if the fragment is still added.
                if (response.code() == 406 || response.code() == 401 || response.code() == 403 ) {
                    if (fragment.isAdded) {
                        progressBar?.dismiss()
                        fragment.sessionExpiryAlert()
                    }
                    return
                }

                try{
                    progressBar?.dismiss()
                    if (fragment.isAdded) {
                        // A 400 shows a toast and logs the error here. Execution then continues,
                        // so the error body is still read and logged again below.
                        if (response.body()?.statusCode == 400 || response.code() == 400) {
                            Toast.makeText(
                                fragment.requireContext(),
                                "${response.body()?.statusMessage}",
                                Toast.LENGTH_SHORT
                            ).show()
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request().url} \n Error code - ${400} \n Error Message - ${response}",
                            )
                        }
                    }

                    // The error body can only be read once
                    val errorBodyString = response.errorBody()?.string()
                    // An empty or missing error body is logged with the raw response and nothing
                    // more is shown.
                    if (errorBodyString.isNullOrEmpty()) {
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - ${response}",
                        )

                        return
                    }

                    // Non-JSON error bodies make this throw, and the inner catch only logs the
                    // exception.
                    val jsonObject =
                        JSONObject(errorBodyString)
                    // optString gives an empty string when "message" is absent, so a blank toast
                    // can appear.
                    val message = jsonObject.optString("message")
                    if (fragment.isAdded) {
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                            .show()
                    }
                    NetworkUtils().logNetworkError(
                        null,
                        "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $message $response",
                    )

                    // getInt and getString throw if these keys are missing. By then the toast and
                    // the log have already run.
                    if (jsonObject.getInt("status") == 406 && jsonObject.getString("error") == "Not Acceptable") {
                        if (fragment.isAdded) {
                            fragment.sessionExpiryAlert()
                        }
                    }

                }catch (e: Exception){
                    Log.e("Exception SHG: ","$e")
                }
            }

        } catch (e: UnknownHostException) {
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: JsonParseException) {
            Log.e("JSON Error", "JsonParseException: ${e.message}")
        } catch (e: SSLHandshakeException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: ErrnoException){
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: IllegalStateException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: WindowManager.BadTokenException) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }

    /**
     * Called for transport failures or when the response cannot be converted. Nothing runs if the
     * fragment is detached, so the dialog stays open in that case.
     */
    override fun onFailure(call: Call<ReopenStatus>, t: Throwable) {
        if (fragment.isAdded) {
            if (progressBar != null && progressBar.isShowing) {
                progressBar.dismiss()
            }
            toast(fragment.requireContext(), fragment.requireContext().getString(R.string.msg_pls_try_again))
            // The Throwable is wrapped in an Exception for the logger. The wrapper's message is
            // the original throwable's toString().
            NetworkUtils().logNetworkError(
                Exception(t),
                "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"

            )
        }
    }
}
