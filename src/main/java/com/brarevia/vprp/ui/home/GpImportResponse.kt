/*
 * Passes a GP download response to ImportUtil for offline import, tied to the fragment's lifecycle
 * scope.
 */
package com.brarevia.vprp.ui.home

import androidx.lifecycle.lifecycleScope

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.utils.ImportUtil

import retrofit2.Response

fun HomeFragment.importGpResponse(response: Response<GpsResponse?>) {
	try {
		val importUtil = ImportUtil()
		// Without user details no import runs and no error is raised.
		userDetails?.let { userDetails ->
			importUtil.initOfflineGpDataImportNew(requireContext(), response.body()!!, userDetails, lifecycleScope)
		}
	} catch (ex: Exception) {
		// Import failures are ignored
	}
}
