/*
 * Imports a downloaded SHG details body into offline storage through ImportUtil, in two steps that
 * both receive the fragment's lifecycleScope. It then reads the stored user_details JSON back with
 * Gson.
 */
package com.brarevia.vprp.ui.home

import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import retrofit2.Response
import timber.log.Timber

internal fun importShgData(
    frag: HomeFragment,
    it: Response<DownloadShgDetails>,
    user: UserDetails
) {
    // A null body makes the !! throw; this and any other exception is caught and logged only as
    // "Exception", without its cause.
    try {
        val importUtil = ImportUtil()
        importUtil.importHierarchySHGLISTData(
            frag.requireContext(),
            it.body()!!,
            frag.lifecycleScope
        )
        importUtil.initOfflineHierarchyDataImport(
            frag.requireContext(), it.body()!!, user,
            frag.lifecycleScope
        )

        // If "user_details" is missing, Gson receives a null string and returns null.
        val tempUserDetails: UserDetails? =
            GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(frag.requireContext()))
                    .sharedPref!!.getString(
                        "user_details", null
                    ),
                UserDetails::class.java
            )
        if (tempUserDetails == null) {
            return
        }
    } catch (e: Exception) {
        Timber.d("Exception")
    }
}
