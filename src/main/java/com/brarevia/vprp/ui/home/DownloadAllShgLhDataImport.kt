/*
 * Imports a downloaded SHG livelihood plan response into offline storage as a suspend step. It
 * reads the stored user details JSON first, then hands the response body to ImportUtil. Next it
 * passes the separately supplied downloadResponse to five repositories in a fixed order: planning,
 * credit profile, business organisation profile, household involvement and skill. An exception at
 * any point ends the remaining saves and is only logged.
 */
package com.brarevia.vprp.ui.home

import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.repository.BussinessOrgProfileRepo
import com.brarevia.vprp.offline.repository.CreditProfileRepo
import com.brarevia.vprp.offline.repository.HHInvoldeRepo
import com.brarevia.vprp.offline.repository.LHSkillRepo
import com.brarevia.vprp.offline.repository.LhPlaningRepo
import com.brarevia.vprp.offline.utils.ImportUtil
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import retrofit2.Response
import timber.log.Timber

internal class DownloadAllShgLhDataImport(
    private val fragment: HomeFragment,
    private val response: Response<ShgProfilePlanResponse?>,
    private val downloadResponse: ShgProfilePlanResponse?
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            val prefUtilBase =
                PrefUtil(WeakReference(fragment.requireContext()))
            // Gson returns null for a null JSON string, so a missing user_details entry ends the
            // import before anything is written.
            val userDetails = GsonBuilder().create().fromJson(
                prefUtilBase.sharedPref!!.getString(
                    "user_details",
                    null
                ), UserDetails::class.java
            ) ?: return
            // Unlike downloadResponse, the response body is asserted non-null here, so a null body
            // throws into the catch and no repo runs.
            ImportUtil().initOfflineVODataNew(
                fragment.requireContext(),
                response.body()!!,
                userDetails,
                fragment.lifecycleScope
            )
            // Each repo is skipped on its own when there is no response or no context
            val lhPlaningRepo = LhPlaningRepo()
            // Only the planning repo also receives the lifecycle scope; the other four saves take
            // just the response, user details and context.
            downloadResponse?.apply {
                lhPlaningRepo.saveDatatoDB(
                    this,
                    userDetails,
                    fragment.context ?: return@apply,
                    fragment.lifecycleScope
                )
            }
            val creditProfileRepo = CreditProfileRepo()
            downloadResponse?.apply {
                creditProfileRepo.saveDatatoDB(
                    this,
                    userDetails,
                    fragment.context ?: return@apply
                )
            }
            val bussinessOrgProfileRepo = BussinessOrgProfileRepo()
            downloadResponse?.apply {
                bussinessOrgProfileRepo.saveDatatoDB(
                    this,
                    userDetails,
                    fragment.context ?: return@apply
                )
            }
            val hhInvoldeRepo = HHInvoldeRepo()
            downloadResponse?.apply {
                hhInvoldeRepo.saveDatatoDB(
                    this,
                    userDetails,
                    fragment.context ?: return@apply
                )
            }
            val lhSkillRepo = LHSkillRepo()
            downloadResponse?.apply {
                lhSkillRepo.saveDatatoDB(
                    this,
                    userDetails,
                    fragment.context ?: return@apply
                )
            }
        } catch (e: Exception) {
            Timber.e(e.message.toString())
        }
    }
}
