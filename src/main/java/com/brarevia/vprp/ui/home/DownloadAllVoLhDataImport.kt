/*
 * Suspend step that passes a downloaded VO plans response, the user details and the fragment's
 * lifecycle scope to ImportUtil. Nothing is caught here, so a null body or a detached fragment
 * throws to the caller.
 */
package com.brarevia.vprp.ui.home

import androidx.lifecycle.lifecycleScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.utils.ImportUtil
import retrofit2.Response

internal class DownloadAllVoLhDataImport(
    private val fragment: HomeFragment,
    private val response: Response<downloadVoPlans?>,
    private val userDetails: UserDetails
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        ImportUtil().initOfflineVOData(
            fragment.requireContext(),
            response.body()!!,
            userDetails,
            fragment.lifecycleScope
        )
    }
}
