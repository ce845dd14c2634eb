/*
 * Handles the result of the SHG list request. On 200 or 201 it records INSERT_API_CALLED in
 * preferences and passes the request, user and level flag to the fragment's
 * afterInsertApiSHGLevel. Any other code shows a toast and logs the failure. A network failure
 * also toasts and logs, touching the UI only while the fragment is attached.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog
import android.widget.Toast
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.newResponse.ShgListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.VprpPreference

/**
 * Callback for API CALL - Insert new SHG data
 * */
internal class DownloadAllShgDataCallback(
    private val progressBar: ProgressDialog?,
    private val fragment: HomeFragment,
    private val req: ShgDetailsRequest?,
    private val userDetails: UserDetails?,
    private val level: Boolean
) : Callback<ShgListResponse> {
    override fun onResponse(call: Call<ShgListResponse>, response: Response<ShgListResponse>) {
        progressBar?.dismiss()
        // Only these two codes count as success; any other code, including other 2xx codes, takes
        // the error path.
        if (response.code() == 200 || response.code() == 201) {
            VprpPreference.getInstance()
                ?.putBoolean(fragment.requireContext(), "INSERT_API_CALLED", true)
            // The preference is written before the fragment continues, so code run from
            // afterInsertApiSHGLevel already sees it set.
            fragment.afterInsertApiSHGLevel(req, userDetails, level)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.shg_list_is_not_updated_please_refersh_after_sometime),
                Toast.LENGTH_SHORT
            ).show()
            // No throwable exists here, so null is passed and the message carries the URL, status
            // code, the response's toString and the request serialized by Gson.
            NetworkUtils().logNetworkError(
                null,
                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - ${response} RequestBody = ${
                    Gson().toJson(req)
                }}"
            )
        }
    }

    override fun onFailure(call: Call<ShgListResponse>, t: Throwable) {
        // The dialog is dismissed only if it is showing and the fragment is still added.
        if (progressBar?.isShowing == true && fragment.isAdded) progressBar.dismiss()
        // The toast is shown only while the fragment is added, as requireContext throws once it
        // has been detached.
        if (fragment.isAdded) Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.shg_list_is_not_updated_please_refersh_after_sometime),
            Toast.LENGTH_SHORT
        ).show()
        NetworkUtils().logNetworkError(
            java.lang.Exception(t),
            "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}RequestBody = ${
                Gson().toJson(req)
            }} "
        )
    }
}
