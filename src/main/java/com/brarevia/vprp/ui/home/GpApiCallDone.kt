/*
 * Runs when a GP API call finishes: it closes the progress dialog, builds a login request from
 * stored preferences, then has the fragment reload the user's CBOs and the GP SHG count.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog

import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.utils.getRoles

import unnamed.VprpPreference

class GpApiCallDone(private val progressBar: ProgressDialog?, private val fragment: HomeFragment) : Function1<Unit, Unit> {
	override fun invoke(it: Unit) {
		progressBar?.dismiss()
		val loginReqNew = LoginReqNew()
		loginReqNew.userId = VprpPreference.getInstance()?.getString(
			fragment.context, "user_id")
		// The role name comes from the stored token, not from its own preference.
		loginReqNew.roleName = VprpPreference.getInstance()?.getString(fragment.context, "token").getRoles()
		loginReqNew.loginId =
			VprpPreference.getInstance()?.getString(fragment.context, "user_name")
		fragment.userDetails?.let { userDetails -> fragment.getUserCbos(userDetails, loginReqNew = loginReqNew) }
		fragment.downloadGpShgCount()
	}
}
