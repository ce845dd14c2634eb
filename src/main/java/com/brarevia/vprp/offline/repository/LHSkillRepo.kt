/*
 * For every plan in a downloaded response, reads each member's livelihood profile and stores its
 * skills mapping (the remarks and the skill programme undertaken) under that member's id through
 * LHProfileDao. Profiles are first copied into a list for each plan, then saved one at a time.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.response.ShgMemberLhProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SkillsMapping

class LHSkillRepo {

    fun saveDatatoDB(downloadResponse: ShgProfilePlanResponse, userDetails: UserDetails, applicationContext: Context) {

        val lhProfileDao = LHProfileDao()

        downloadResponse.cboPlans?.forEach { cboPlan ->

// Data For Skill Mapping
            val skillMapping = ArrayList<ShgMemberLhProfile?>()
            cboPlan?.shgMemberLhProfile?.forEach { memberLhProfile ->

                skillMapping.add(memberLhProfile)
            }
            // The member id is turned into text, so a missing profile or id is saved under the
            // string "null". Missing remarks or a missing programme stay null in the mapping.
            skillMapping.forEach { shgMemberLhProfile ->

                val memberId: String =
                    shgMemberLhProfile?.hhLivelihoodProfile?.memberId.toString()
                val remark: String? = shgMemberLhProfile?.skillsMapping?.remarks
                val skillPgmUndertaken: String? = shgMemberLhProfile?.skillsMapping?.skillPgmUndertaken
                val skillsMapping2 = SkillsMapping(remark, skillPgmUndertaken)
                lhProfileDao.saveSkillsMapping(applicationContext, userDetails, memberId, skillsMapping2)

            }

        }


    }
}
