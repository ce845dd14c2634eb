/*
 * Copies the five household activity flags from each member livelihood profile in cboPlans into an
 * HhInvolved record. It saves each record through LHProfileDao, keyed by the member id as text.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.ui.livelihoodprofile.models.HhInvolved

class HHInvoldeRepo {
    fun saveDatatoDB(
        downloadResponse: ShgProfilePlanResponse,
        userDetails: UserDetails,
        applicationContext: Context
    ) {
        val lHProfileDao = LHProfileDao()
        downloadResponse?.cboPlans?.forEach {
            it?.shgMemberLhProfile?.forEach { member->
                val memberId = member?.hhLivelihoodProfile?.memberId
                // The flags are passed through unchanged and in a fixed positional order, so the
                // order must match the HhInvolved constructor.
                val hhInvolved = HhInvolved(
                    member?.hhDoesFarming,
                    member?.hhDoesOther,
                    member?.hhDoesAH,
                    member?.hhDoesNTFP,
                    member?.hhDoesMENonFarm
                )

                // Each member gets its own save call, so a plan with no livelihood profiles writes
                // nothing.
                lHProfileDao.saveHhInvolved(applicationContext,userDetails,memberId.toString(),hhInvolved)

            }
        }
    }
}
