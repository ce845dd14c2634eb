/*
 * Collects the support entries of every member livelihood profile across the SHG plans in
 * shgVprpCRPWorkPacket and saves them through LHProfileDao.saveCropsCSTAll. Each
 * ProfileDetailSupport record is tagged with the member's id from hhLivelihoodProfile.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport

class HHCropsRepo {
    fun saveDatatoDB(
        downloadResponse: DownloadResponse,
        userDetails: UserDetails,
        applicationContext: Context
    ) {
        val LHProfileDao = LHProfileDao()
        var profileDetailSupportList = ArrayList<ProfileDetailSupport>()
        downloadResponse?.shgVprpCRPWorkPacket?.shgPlans?.forEach {
            // memberId is null when hhLivelihoodProfile is missing, and that member's entries are
            // still added under the null id.
            it.shgMemberLhProfile?.forEach { member ->
                val memberId = member?.hhLivelihoodProfile?.memberId
                member?.profileDetailSupport?.forEach { csl ->
                    profileDetailSupportList.add(
                        ProfileDetailSupport(
                            csl.domainId,
                            csl.categoryId,
                            csl.supportId,
                            csl.category,
                            csl.support,
                            memberId,

                            )
                    )
                }
            }
            // The list is created once outside the plan loop and is not cleared between plans.
            LHProfileDao.saveCropsCSTAll(applicationContext,userDetails,profileDetailSupportList)
        }
    }
}
