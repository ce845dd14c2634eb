/*
 * Reads the stored user profile JSON from shared preferences and passes it, with the
 * submission-count response body, to ImportUtil to import GP SHG submission counts within the
 * fragment's lifecycle scope.
 */
package com.brarevia.vprp.ui.home

import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newResponse.SubmissionCountResponse
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import retrofit2.Response

fun importGpShgCount(homeFragment: HomeFragment, response: Response<SubmissionCountResponse>) {
	val sharedPref = PrefUtil(WeakReference(homeFragment.requireContext())).getSharedPref()
	val userDetailsString = sharedPref!!.getString("user_details", null)
	val gson = GsonBuilder().create()
	// Gson returns null for a null string, so nothing is imported when no user details were saved.
	val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java) ?: return
	ImportUtil().importShgSubmissionCountGp(
		homeFragment.requireContext(),
		response.body()!!,
		userDetails,
		homeFragment.lifecycleScope
	)
}
