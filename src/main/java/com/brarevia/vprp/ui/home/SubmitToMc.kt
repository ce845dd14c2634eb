/*
 * Marks a GP as submitted to MC, runs the DAO submit, collects the SHG upload data and posts it on
 * the main thread. Any failure is reported on the main thread instead.
 */
package com.brarevia.vprp.ui.home

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.shgupload.UploadRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.submitToMc(
	userDetails: UserDetails,
	orgId: Int,
) {
	try {
		val dao = EntitlementApplicationRankingDao()
		dao.setGpDataStatus(
			requireActivity(),
			userDetails, orgId, "submitted_to_mc"
		)
		EntitlementApplicationRankingDao().submitToMc(requireActivity(), userDetails, orgId)
		val sDao = ShgDao()
		val shgDataUpload =
			sDao.getUploadGpData(requireContext(), userDetails)
		UploadRequest().shgUpload = shgDataUpload

		// Posting and UI work switch to the main thread, while the DAO steps run in the caller's
		// context.
		withContext(Dispatchers.Main) {
			submitToMcPost(shgDataUpload, orgId,userDetails)
		}
	} catch (ex: Exception) {
		withContext(Dispatchers.Main) {
			submitToMcError(ex)
		}
	}
}
