/*
 * Picks the follow-up downloads for the request's SHG ids once a step that yields Unit finishes.
 * Fixed role strings are matched against the fragment's selectedRole and the user's currentRole,
 * and separately against what getRoles returns for the stored token. Each match calls back into
 * HomeFragment. The progress dialog is dismissed only if no exception is thrown.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.utils.getRoles
import timber.log.Timber
import unnamed.VprpPreference

internal class DownloadAllShgDataValidatedRoles(
    private val fragment: HomeFragment,
    private val userDetails: UserDetails?,
    private val request: ShgDetailsRequest,
    private val progressBar: ProgressDialog
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        try {
            // These two checks are separate ifs, not else-if. For example, selectedRole "SHG User
            // CRP" with currentRole "SHG User CRP-Livelihood" starts both downloads. A null
            // userDetails skips both calls.
            if (fragment.selectedRole == "SHG User CRP" || userDetails?.currentRole == "SHG User CRP") {
                userDetails?.let {
                    fragment.downloadShgPlanProfile(
                        request.shgIds as List<Int>,
                        it,
                        0,
                        0
                    )
                }
            }

            if (fragment.selectedRole == "SHG User CRP-Livelihood" || userDetails?.currentRole == "SHG User CRP-Livelihood") {
                userDetails?.let {
                    fragment.downloadAllShgLhData(
                        request.shgIds as List<Int>,
                        it
                    )
                }
            }
            val modifiedRole = getRoles(
                VprpPreference.getInstance()?.getString(
                    fragment.context,
                    "token"
                )
            )

            // Because && binds tighter than ||, the vo_vprp_crp exclusion applies only to the
            // CRP-Livelihood test. A token role containing shg_vprp_crp or SHG User CRP enters
            // this block whatever else the roles hold.
            if (modifiedRole.contains("shg_vprp_crp") || getRoles(
                    VprpPreference.getInstance()?.getString(
                        fragment.context,
                        "token"
                    )
                ).contains("SHG User CRP")
                || getRoles(
                    VprpPreference.getInstance()?.getString(
                        fragment.context,
                        "token"
                    )
                ).contains(
                    "SHG User CRP-Livelihood"
                ) && !getRoles(
                    VprpPreference.getInstance()?.getString(
                        fragment.context,
                        "token"
                    )
                ).contains("vo_vprp_crp")
            ) {
                // Each field is read fresh from VprpPreference, and a missing preference instance
                // leaves it null through the safe call.
                val loginReqNew = LoginReqNew()
                loginReqNew.userId =
                    VprpPreference.getInstance()?.getString(
                        fragment.context,
                        "user_id"
                    )
                loginReqNew.roleName =
                    getRoles(
                        VprpPreference.getInstance()?.getString(
                            fragment.context,
                            "token"
                        )
                    )
                loginReqNew.loginId = VprpPreference.getInstance()?.getString(
                    fragment.context,
                    "user_name"
                )
                fragment.getUserCbos(userDetails, request.shgIds, loginReqNew)
            }
            // Dismissal sits inside the try, so after an exception the catch only logs the message
            // and the dialog stays as it was.
            progressBar.dismiss()
        } catch (e: Exception) {
            Timber.e(e.message.toString())
        }
    }
}
