/*
 * Runs after the SHG download finishes. It dismisses the progress dialog and works out which
 * requested SHG ids still lack saved data, then asks HomeFragment to download only those. For VO
 * roles read from the stored token, it then asks the fragment for the user's CBOs. With the
 * fragment's selected role "VO User CRP" it compares against saved basic profiles and downloads
 * plan profiles; for any other role it compares against saved livelihood members and downloads
 * livelihood data.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.utils.getRoles
import timber.log.Timber
import unnamed.VprpPreference

/**
 * Used as a (Unit) -> Unit callback with all inputs fixed at construction; a null req leaves the
 * id list empty, and a null userDetails skips the download call.
 */
internal class AfterShgDownloadAction(
    private val progressBar: ProgressDialog?,
    private val req: ShgDetailsRequest?,
    private val fragment: HomeFragment,
    private val userDetails: UserDetails?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        try {
            progressBar?.dismiss()
            val selected_shg =
                req?.shgIds
            val shgIdList = ArrayList<Int>()

            // A null prefUtil or any other selected role falls to the livelihood branch.
            if (fragment.prefUtil?.selectedRole=="VO User CRP") {
                selected_shg?.forEach { id -> shgIdList.add(id) }
                val basicProfileDao = BasicProfileDao()
                // A null context or userDetails yields null, which is treated as nothing saved, so
                // every requested id stays pending.
                val savedShgIds = fragment.context?.let { context ->
                    userDetails?.let { basicProfileDao.getSavedAllBasicProfile(context, it) }
                }?.distinct()
                val allShgIds = ArrayList(shgIdList)
                // SHGs that still have no saved basic profile
                val pendingShgIds = allShgIds.subtract(savedShgIds ?: emptyList()).toList()
                // Example: shgIds [4, 7, 9] with saved [7] passes pending [4, 9], start 0 and
                // total 3; the total counts every requested id, including saved ones.
                userDetails?.let { details ->
                    fragment.downloadShgPlanProfile(pendingShgIds, details, 0, allShgIds.size)
                }
            } else {
                selected_shg?.forEach { id -> shgIdList.add(id) }
                val lhProfileDao = LHProfileDao()
                // Member memOrgId values that do not parse as Int are dropped, so they never
                // remove a pending id.
                val memberList: List<Members>? = fragment.context?.let { context ->
                    userDetails?.let { lhProfileDao.getAllMemberList(context, it) }
                }
                // The SHGs of the saved livelihood profiles are subtracted from the SHG ids here
                val pendingShgIds = ArrayList(shgIdList).subtract(
                    memberList?.mapNotNull { it.memOrgId?.toIntOrNull() }?.distinct() ?: emptyList()
                ).toList()
                userDetails?.let { details ->
                    fragment.downloadAllShgLhData(pendingShgIds, details)
                }
            }

            // VO roles (livelihood only without the GP role) also fetch the user's CBOs
            if (getRoles(VprpPreference.getInstance()?.getString(fragment.context, "token"))
                    .contains("vo_vprp_crp") || getRoles(
                    VprpPreference.getInstance()?.getString(fragment.context, "token")
                ).contains("VO User CRP") || (getRoles(
                    VprpPreference.getInstance()?.getString(fragment.context, "token")
                ).contains("VO User CRP-Livelihood") && !getRoles(
                    VprpPreference.getInstance()?.getString(fragment.context, "token")
                ).contains("gp_vprp_crp"))
            ) {
                // The request carries the stored user id, the roles parsed from the token and the
                // stored user name.
                val loginReq = LoginReqNew()
                loginReq.userId =
                    VprpPreference.getInstance()?.getString(fragment.context, "user_id")
                loginReq.roleName =
                    getRoles(
                        VprpPreference.getInstance()?.getString(fragment.context, "token")
                    )
                loginReq.loginId =
                    VprpPreference.getInstance()?.getString(fragment.context, "user_name")
                fragment.getUserCbos(
                    userDetails, null, loginReq
                )
            }
        } catch (e: Exception) {
            // One try covers both steps, so an exception while working out the download also skips
            // the CBO fetch.
            Timber.e(e.message.toString())
        }
    }
}
