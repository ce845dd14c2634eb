/*
 * Walks a downloaded SHG profile plan response and, for every member livelihood profile inside
 * each CBO plan, rebuilds a BusinessOrganization and stores it through LHProfileDao. The nested
 * membership, activity and need groups are built first and then wrapped in the outer object, with
 * any missing number defaulting to 0. One DAO instance serves the whole batch. A missing plan list
 * or member list is skipped, but a null member entry is still saved with all-zero counts.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.ui.livelihoodprofile.models.BusinessOrganization
import com.brarevia.vprp.ui.livelihoodprofile.models.MemAvailedActivityOfBusOrg
import com.brarevia.vprp.ui.livelihoodprofile.models.MemInTypeOFBusOrg
import com.brarevia.vprp.ui.livelihoodprofile.models.MembershipNeedInBusOrg

class BussinessOrgProfileRepo {

    /**
     * The context and user details are handed unchanged to every save; the method returns nothing,
     * so its only effect is the stored records.
     */
    fun saveDatatoDB(
        downloadResponse: ShgProfilePlanResponse,
        userDetails: UserDetails,
        applicationContext: Context
    ) {

        val lhProfileDao = LHProfileDao()

        // When cboPlans is null nothing is saved; a null plan or a plan without shgMemberLhProfile
        // skips just that plan.
        downloadResponse.cboPlans?.forEach { cboPlan ->
            cboPlan?.shgMemberLhProfile?.forEach {

                // A profile without businessOrganization gets 0 in every field here, e.g. memOfPg
                // = 0 rather than null.
                val memInTypeOfBusOrg = MemInTypeOFBusOrg(
                    memOfPg = it?.businessOrganization?.memInTypeOfBusOrg?.memOfPg ?: 0,
                    memOfPeFpo = it?.businessOrganization?.memInTypeOfBusOrg?.memOfPeFpo ?: 0,
                    memOfLocalGrp = it?.businessOrganization?.memInTypeOfBusOrg?.memOfLocalGrp ?: 0,
                    memOfFig = it?.businessOrganization?.memInTypeOfBusOrg?.memOfFig ?: 0,
                    memOfAgriCoOp = it?.businessOrganization?.memInTypeOfBusOrg?.memOfAgriCoOp ?: 0,
                    memOfOthers = it?.businessOrganization?.memInTypeOfBusOrg?.memOfOthers ?: 0
                )

                val memAvailedActivityOfBusOrg = MemAvailedActivityOfBusOrg(
                    actTypeMarketing = it?.businessOrganization?.memAvailedActivityOfBusOrg?.actTypeMarketing ?: 0,
                    actTypeInputs = it?.businessOrganization?.memAvailedActivityOfBusOrg?.actTypeInputs ?: 0,
                    actTypeCredit = it?.businessOrganization?.memAvailedActivityOfBusOrg?.actTypeCredit ?: 0,
                    actTypeOthers = it?.businessOrganization?.memAvailedActivityOfBusOrg?.actTypeOthers ?: 0
                )

                // The third argument is positional, so it binds to whichever parameter comes third
                // in the constructor; needMemOfOthers is always 0, whatever the download holds.
                val membershipNeeedInBusOrg = MembershipNeedInBusOrg(
                    needMemOfPg = it?.businessOrganization?.membershipNeeedInBusOrg?.needMemOfPg ?: 0,
                    needMemOfPeFpo = it?.businessOrganization?.membershipNeeedInBusOrg?.needMemOfPeFpo ?: 0,
                    it?.businessOrganization?.membershipNeeedInBusOrg?.needMemOfLocalGrp ?: 0,
                    needMemOfFig = it?.businessOrganization?.membershipNeeedInBusOrg?.needMemOfFig ?: 0,
                    needMemOfAgriCoOp = it?.businessOrganization?.membershipNeeedInBusOrg?.needMemOfAgriCoOp ?: 0,
                    needMemOfOthers = 0,
                )

                val businessOrganization = BusinessOrganization(
                    memOfBusOrg = it?.businessOrganization?.memOfBusOrg ?: 0,
                    memInTypeOfBusOrg = memInTypeOfBusOrg,
                    memAvailedActivityOfBusOrg = memAvailedActivityOfBusOrg,
                    membershipNeeedInBusOrg = membershipNeeedInBusOrg
                )
                // One save runs per member entry, in download order; a null memberId reaches the
                // DAO as the string "null".
                lhProfileDao.saveBusinessOrg(
                    context = applicationContext,
                    userDetails = userDetails,
                    memID = it?.hhLivelihoodProfile?.memberId.toString(),
                    businessOrg = businessOrganization
                )
            }

        }
    }
}
