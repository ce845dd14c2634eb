package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.shgdetailsresponse.ShgDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the SHG details call made for each SHG newly assigned by polling (ShgDao.getShgDetails):
 * dismisses the dialog shown for that call and logs a failed reply, like the VO details call.
 */
class ShgDetailsCallback(
    userDetails: UserDetails,
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    private val dialog: ProgressDialog
) : Callback<ShgDetails> {

    override fun onResponse(call: Call<ShgDetails>, response: Response<ShgDetails>) {
        // The dialog closes before anything else on both paths, so it never stays open after an
        // error reply or a failure.
        dialog.dismiss()
        // A successful reply is not read here; only the dialog and the error log are handled.
        if (!response.isSuccessful) {
            // The "Url - ", "Error code - " and "Error Message - " markers are the ones the server
            // log splits into fields. "$response" is the Response toString, not the error body.
            NetworkUtils().logNetworkError(
                null,
                "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
            )
        }
    }

    override fun onFailure(call: Call<ShgDetails>, t: Throwable) {
        dialog.dismiss()
        // The failure message has no "Error code - " part, because no HTTP status exists when the
        // call itself failed.
        NetworkUtils().logNetworkError(Exception(t), "\n Url - ${call.request().url} \nError Message - ${t.message}")
    }
}
