/*
 * Builds per-member summaries of entitlement requests for a VO by reading entitlement names,
 * application rows and beneficiary records through EntitlementDao and EntitlementApplicationDao.
 * getSummaryList makes two passes over the application data. The first calls the DAO with flag
 * true and matches members on the id field, and the second calls it with flag false and matches on
 * memId. Each pass copies the qualifying applications and fetches the matching beneficiaries. It
 * then groups each member's applications by entId into detail rows that carry existing and new
 * request counts. Both passes fill one result list, first-pass members before second-pass members.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntSubmissionSummary
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.models.EntSubmissionSummaryDetails
import com.brarevia.vprp.offline.models.MemberDataForVOSummary
import com.brarevia.vprp.offline.response.Entitlements
import unnamed.AppConstants

/**
 * Holds no fields; every DAO it uses is created inside the call.
 */
class VOSummaryDao {

    /**
     * The from argument gates everything: only "submitEnt" lets applications of planType 0 or 1
     * into the copy lists. Any other value leaves both copy lists empty, so every summary built
     * has an empty details list.
     */
    fun getSummaryList(context: Context,
                           userDetails: UserDetails,
                           voId: Int,
                           from: String): List<EntSubmissionSummary> {

        // May be null; each entName lookup then yields null rather than failing, because of the
        // safe calls.
        var entitlementsList: List<Entitlements>? = EntitlementDao().getEntitlementsList(context, userDetails, voId)

        var entSubmissionSummaryApps: List<EntSubmissionSummaryApps>? = null

        // Declared var because the second pass replaces it with a fresh list before refilling it.
        var submitEntPlansList: MutableList<EntSubmissionSummaryApps> = ArrayList()
        entSubmissionSummaryApps = EntitlementApplicationDao().getEntitlementApplsForVOSummary(context, userDetails, voId, true)
        for (entSubmissionSummaryApps in entSubmissionSummaryApps) {
            // plan types 1 and 0 are only taken when called from the entitlement submission screen
            if (entSubmissionSummaryApps.planType == 1 && from == "submitEnt" ||
                entSubmissionSummaryApps.planType == 0 && from == "submitEnt") {
                // Copies the fields used later into a fresh object rather than keeping the DAO row
                // itself.
                val submitEntPlans = EntSubmissionSummaryApps()
                submitEntPlans.id = entSubmissionSummaryApps.id
                submitEntPlans.entId = entSubmissionSummaryApps.entId
                submitEntPlans.orgId = entSubmissionSummaryApps.orgId
                submitEntPlans.memId = entSubmissionSummaryApps.memId
                submitEntPlans.status = entSubmissionSummaryApps.status
                submitEntPlans.planType = entSubmissionSummaryApps.planType
                submitEntPlans.setRequestCount = entSubmissionSummaryApps.setRequestCount
                submitEntPlansList.add(submitEntPlans)
            }
        }
        // In this pass members are matched on the id field, so the lookup gets those values
        // deduplicated and comma-joined, e.g. ids 4, 4, 9 become "4,9".
        val distinctBeneficiariesMemIds = submitEntPlansList.map { it.id }.distinct()
        val beneficiariesToString = distinctBeneficiariesMemIds.joinToString(",")
        val memberDataListForVOSummary = EntitlementApplicationDao().getBeneficiariesByMemberId(context,
            beneficiariesToString, userDetails, true)

        val entSubmissionSummaryList = mutableListOf<EntSubmissionSummary>()

        // A null result from the beneficiary lookup skips this pass's grouping, and no summary is
        // added for it.
        if (memberDataListForVOSummary != null) {
            for (memberDataForVOSummary in memberDataListForVOSummary) {
                val entSubmissionSummary = EntSubmissionSummary()
                // shgId is fixed at 0 for every summary in both passes.
                entSubmissionSummary.shgId = 0
                entSubmissionSummary.memberId = memberDataForVOSummary.memId
                entSubmissionSummary.memberName = memberDataForVOSummary.bfyName
                val entSubmissionSummaryDetailsList = mutableListOf<EntSubmissionSummaryDetails>()
                // status 2 marks existing requests, status 1 new requests
                val existingReqList = submitEntPlansList.filter { it.id == entSubmissionSummary.memberId && it.status == AppConstants.EXISTING_APPLICATION }
                val newReqList = submitEntPlansList.filter { it.id == entSubmissionSummary.memberId && it.status == AppConstants.NEW_APPLICATION }

                for (submitEntPlans in existingReqList) {
                    // Reuses the row already made for this entId in this member's list, or makes a
                    // fresh one, so each entId gets at most one row per member.
                    val entSubmissionSummaryDetails = entSubmissionSummaryDetailsList
                        .firstOrNull { it.entId == submitEntPlans.entId } ?: EntSubmissionSummaryDetails()
                    entSubmissionSummaryDetails.entId = submitEntPlans.entId
                    // For status 2 the request count goes to existingReqCount and newReqCount is
                    // set to 0. The new-request loop below sets newReqCount on the same entry.
                    entSubmissionSummaryDetails.existingReqCount = submitEntPlans.setRequestCount
                    entSubmissionSummaryDetails.newReqCount = 0
                    // entName is found by comparing each entitlement's id with the decimal text of
                    // entId, e.g. entId 5 against "5"; no match leaves entName null.
                    entSubmissionSummaryDetails.entName = entitlementsList?.firstOrNull { it.id.equals(submitEntPlans.entId.toString()) }?.entShortName
                    // The identity check is true only for a freshly made row. A second existing
                    // application with the same entId overwrites the count instead of adding to
                    // it, so counts 3 then 4 leave existingReqCount 4.
                    if (entSubmissionSummaryDetailsList.none { it === entSubmissionSummaryDetails }) {
                        entSubmissionSummaryDetailsList.add(entSubmissionSummaryDetails)
                    }
                }

                // This loop runs after the existing-request loop. For an entId present in both,
                // the entry keeps its existing count and takes the new count written here.
                for (submitEntPlans in newReqList) {
                    val entSubmissionSummaryDetails = entSubmissionSummaryDetailsList
                        .firstOrNull { it.entId == submitEntPlans.entId } ?: EntSubmissionSummaryDetails()
                    // Taken before the row can be added, this flag decides both whether
                    // existingReqCount is zeroed and whether the row is appended.
                    val isNewEntry = entSubmissionSummaryDetailsList.none { it === entSubmissionSummaryDetails }
                    entSubmissionSummaryDetails.entId = submitEntPlans.entId
                    entSubmissionSummaryDetails.newReqCount = submitEntPlans.setRequestCount
                    if (isNewEntry) {
                        // Worked case: existing entId 5 count 3 plus new entId 5 count 2 give one
                        // row for 5 with 3 and 2. A new-only entId 7 count 1 gives a row for 7
                        // with 0 and 1.
                        entSubmissionSummaryDetails.existingReqCount = 0
                    }

                    entSubmissionSummaryDetails.entName = entitlementsList?.firstOrNull { it.id.equals(submitEntPlans.entId.toString()) }?.entShortName
                    if (isNewEntry) {
                        entSubmissionSummaryDetailsList.add(entSubmissionSummaryDetails)
                    }
                }
                // Rows keep first-seen order: entIds with existing requests come first, then
                // entIds that have only new requests.
                entSubmissionSummary.summaryDetailsList = entSubmissionSummaryDetailsList
                entSubmissionSummaryList.add(entSubmissionSummary)
            }
        }

        // second pass with the flag off, matching applications by member id
        submitEntPlansList = ArrayList()
        // The copy list was replaced just above, so this pass groups only rows returned by this
        // flag-false call.
        entSubmissionSummaryApps = EntitlementApplicationDao().getEntitlementApplsForVOSummary(context,
            userDetails, voId, false)
        for (entSubmissionSummaryApps in entSubmissionSummaryApps) {
            if (entSubmissionSummaryApps.planType == 1 && from == "submitEnt" ||
                entSubmissionSummaryApps.planType == 0 && from == "submitEnt") {
                val submitEntPlans = EntSubmissionSummaryApps()
                submitEntPlans.id = entSubmissionSummaryApps.id
                submitEntPlans.entId = entSubmissionSummaryApps.entId
                submitEntPlans.orgId = entSubmissionSummaryApps.orgId
                submitEntPlans.memId = entSubmissionSummaryApps.memId
                submitEntPlans.status = entSubmissionSummaryApps.status
                submitEntPlans.planType = entSubmissionSummaryApps.planType
                submitEntPlans.setRequestCount = entSubmissionSummaryApps.setRequestCount
                submitEntPlansList.add(submitEntPlans)
            }
        }
        // Here members are matched on memId rather than id, both in the lookup string and in the
        // per-member filters below.
        val distinctBeneficiariesMemIds1 = submitEntPlansList.map { it.memId }.distinct()
        val beneficiariesToString1 = distinctBeneficiariesMemIds1.joinToString(",")
        val memberDataListForVOSummary1 = EntitlementApplicationDao().getBeneficiariesByMemberId(context,beneficiariesToString1, userDetails, false)

        // Summaries from this pass are appended after the first pass's; a member found by both
        // lookups gets a separate summary from each.
        if (memberDataListForVOSummary1 != null) {
            for (memberDataForVOSummary in memberDataListForVOSummary1) {
                val entSubmissionSummary = EntSubmissionSummary()
                entSubmissionSummary.shgId = 0
                entSubmissionSummary.memberId = memberDataForVOSummary.memId
                entSubmissionSummary.memberName = memberDataForVOSummary.bfyName
                val entSubmissionSummaryDetailsList = mutableListOf<EntSubmissionSummaryDetails>()
                val existingReqList = submitEntPlansList.filter { it.memId == entSubmissionSummary.memberId && it.status == AppConstants.EXISTING_APPLICATION }
                val newReqList = submitEntPlansList.filter { it.memId == entSubmissionSummary.memberId && it.status == AppConstants.NEW_APPLICATION }

                for (submitEntPlans in existingReqList) {
                    val entSubmissionSummaryDetails = entSubmissionSummaryDetailsList
                        .firstOrNull { it.entId == submitEntPlans.entId } ?: EntSubmissionSummaryDetails()
                    entSubmissionSummaryDetails.entId = submitEntPlans.entId
                    entSubmissionSummaryDetails.existingReqCount = submitEntPlans.setRequestCount
                    entSubmissionSummaryDetails.newReqCount = 0
                    entSubmissionSummaryDetails.entName = entitlementsList?.firstOrNull { it.id.equals(submitEntPlans.entId.toString()) }?.entShortName
                    if (entSubmissionSummaryDetailsList.none { it === entSubmissionSummaryDetails }) {
                        entSubmissionSummaryDetailsList.add(entSubmissionSummaryDetails)
                    }
                }

                // This loop does the same grouping as in the first pass, except that isNewEntry is
                // taken after the fields are set. The identity check still gives the same answer,
                // because setting fields does not add the row.
                for (submitEntPlans in newReqList) {
                    val entSubmissionSummaryDetails = entSubmissionSummaryDetailsList
                        .firstOrNull { it.entId == submitEntPlans.entId } ?: EntSubmissionSummaryDetails()
                    entSubmissionSummaryDetails.entId = submitEntPlans.entId
                    entSubmissionSummaryDetails.entName = entitlementsList?.firstOrNull { it.id.equals(submitEntPlans.entId.toString()) }?.entShortName
                    entSubmissionSummaryDetails.newReqCount = submitEntPlans.setRequestCount
                    val isNewEntry = entSubmissionSummaryDetailsList.none { it === entSubmissionSummaryDetails }
                    if (isNewEntry) {
                        entSubmissionSummaryDetails.existingReqCount = 0
                        entSubmissionSummaryDetailsList.add(entSubmissionSummaryDetails)
                    }
                }
                entSubmissionSummary.summaryDetailsList = entSubmissionSummaryDetailsList
                entSubmissionSummaryList.add(entSubmissionSummary)
            }
        }
        // Empty when both beneficiary lookups return null or no members.
        return entSubmissionSummaryList
    }

}
