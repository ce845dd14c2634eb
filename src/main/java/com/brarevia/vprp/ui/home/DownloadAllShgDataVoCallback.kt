/*
 * Handles the same SHG list result on the VO path. It differs from DownloadAllShgDataCallback in
 * two ways. A 200 or 201 continues through the fragment's downloadAllShgDataVOValidated. On
 * failure, the dialog is dismissed without checking the fragment state. It still sets
 * INSERT_API_CALLED before continuing, and on errors it toasts and logs the URL and the request
 * JSON.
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

internal class DownloadAllShgDataVoCallback(
    private val progressBar: ProgressDialog?,
    private val fragment: HomeFragment,
    private val req: ShgDetailsRequest?,
    private val userDetails: UserDetails?,
    private val level: Boolean
) : Callback<ShgListResponse> {
    override fun onResponse(call: Call<ShgListResponse>, response: Response<ShgListResponse>) {
        progressBar?.dismiss()
        // Codes other than 200 and 201 show the toast and are logged with the status code and
        // response text.
        if (response.code() == 200 || response.code() == 201) {
            VprpPreference.getInstance()
                ?.putBoolean(fragment.requireContext(), "INSERT_API_CALLED", true)
            fragment.downloadAllShgDataVOValidated(req, userDetails, level)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.shg_list_is_not_updated_please_refersh_after_sometime),
                Toast.LENGTH_SHORT
            ).show()
            NetworkUtils().logNetworkError(
                null,
                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - ${response} RequestBody = ${
                    Gson().toJson(req)
                }}"
            )
        }
    }

    override fun onFailure(call: Call<ShgListResponse>, t: Throwable) {
        // Dismissal does not depend on the fragment still being added.
        progressBar?.dismiss()
        // The toast needs requireContext, so it is shown only while the fragment is attached;
        // logging below runs regardless.
        if (fragment.isAdded) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.shg_list_is_not_updated_please_refersh_after_sometime),
                Toast.LENGTH_SHORT
            ).show()
        }
        NetworkUtils().logNetworkError(
            java.lang.Exception(t),
            "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}RequestBody = ${
                Gson().toJson(req)
            }} "
        )
    }
}
