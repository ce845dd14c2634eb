/*
 * Runs, as a suspend function object, the offline import of a downloaded SHG hierarchy: first the
 * hierarchy data import, then the SHG list import. Both calls get the same response body and the
 * fragment's lifecycle scope. The progress dialog passed in is dismissed either after both imports
 * return or in the catch. The caller never gets an exception back, because every failure is logged
 * here.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import retrofit2.Response

/**
 * Suspend step that imports a downloaded SHG hierarchy into offline storage; any exception is
 * logged and the progress dialog is dismissed.
 */
internal class DownloadAllShgDataValidatedImport(
    private val fragment: HomeFragment,
    private val response: Response<DownloadShgDetails?>,
    private val userDetails: UserDetails,
    private val progressBar: ProgressDialog?
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            // One ImportUtil instance serves both calls in this order. response.body() is asserted
            // non-null and requireContext() needs an attached fragment, so either failure throws
            // into the catch before the SHG list import runs.
            val importUtil = ImportUtil()
            importUtil.initOfflineHierarchyDataImport(
                fragment.requireContext(),
                response.body()!!,
                userDetails,
                fragment.lifecycleScope
            )
            importUtil.importHierarchySHGLISTData(
                fragment.requireContext(),
                response.body()!!,
                fragment.lifecycleScope
            )
            // Dismissed here when both imports succeed; on an exception it is dismissed in the catch.
            progressBar?.dismiss()
            val gson = GsonBuilder().create()
            val prefUtilBase =
                PrefUtil(WeakReference(fragment.requireContext()))
            val json: String? =
                prefUtilBase.sharedPref!!.getString("user_details", null)
            if (gson.fromJson(
                    json,
                    UserDetails::class.java
                ) != null
            ) {
            }
        } catch (e: Exception) {
            Log.e("DownloadAllShgDataImport", "SHG data import failed", e)
            progressBar?.dismiss()
        }
    }
}
