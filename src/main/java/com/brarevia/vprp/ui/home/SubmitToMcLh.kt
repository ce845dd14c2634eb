/*
 * Uploads GP livelihoods data for the fragment's current GP id, and silently skips the upload when
 * the id is not numeric.
 */
package com.brarevia.vprp.ui.home

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest

fun HomeFragment.submitToMcLh(
	gpLhUploadRequest: GpLhUploadRequest,
	userDetails: UserDetails,
) {
	val orgId = gpId.toIntOrNull()

	orgId?.let {
		uploadGpLivelihoodsData(gpLhUploadRequest, it, userDetails)
	}
}
