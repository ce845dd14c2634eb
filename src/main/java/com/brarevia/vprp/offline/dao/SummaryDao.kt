/*
 * Builds a per-member summary of entitlement applications for one SHG. It loads the entitlements
 * and applications, then keeps only the applications whose plan type fits the `from` mode. It then
 * fetches the members named by those applications. For each member it merges existing and new
 * request counts into one detail row per entitlement, labelled with the entitlement's short name.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntSubmissionSummary
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.models.EntSubmissionSummaryDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import unnamed.AppConstants

class SummaryDao {
    /**
     * Summary of SHG submission
     */
    fun getSummaryList(
        context: Context,
        userDetails: UserDetails,
        shgId: Int,
        from: String
    ): List<EntSubmissionSummary> {
        val entitlements =
            EntitlementDao().getEntitlementsList(context = context, userDetails, shgId)
        val allEntitlementApps =
            EntitlementApplicationDao().getEntitlementApplsForSummary(context, userDetails)
        val entApplicationList = mutableListOf<EntSubmissionSummaryApps>()
        for (i in allEntitlementApps.indices) {
            // Plan type 1 is kept only for "submitEnt" and plan type 2 only for "submitLH", so any
            // other `from` value leaves entApplicationList empty.
            if (allEntitlementApps[i].planType != null && allEntitlementApps[i].planType == 1 && from == "submitEnt") {
                val obj = EntSubmissionSummaryApps()
                obj.id = allEntitlementApps[i].id
                obj.entId = allEntitlementApps[i].entId
                obj.orgId = allEntitlementApps[i].orgId
                obj.memId = allEntitlementApps[i].memId
                obj.status = allEntitlementApps[i].status
                obj.planType = allEntitlementApps[i].planType
                obj.setRequestCount = allEntitlementApps[i].setRequestCount
                entApplicationList.add(obj)
            } else if (allEntitlementApps[i].planType != null && allEntitlementApps[i].planType == 2 && from == "submitLH") {
                val obj = EntSubmissionSummaryApps()
                obj.id = allEntitlementApps[i].id
                obj.entId = allEntitlementApps[i].entId
                obj.orgId = allEntitlementApps[i].orgId
                obj.memId = allEntitlementApps[i].memId
                obj.status = allEntitlementApps[i].status
                obj.planType = allEntitlementApps[i].planType
                obj.setRequestCount = allEntitlementApps[i].setRequestCount
                entApplicationList.add(obj)
            }
        }
        // Each member id appears once in the joined string; for example, memIds 5, 7, 5 give
        // "5,7".
        val memberIds = entApplicationList.map { it.memId }.distinct().joinToString(",")
        // If members is null, the forEach below never runs and the result is an empty list.
        val members = ShgDao().getMemberList(context, shgId, userDetails, memberIds)
        val existingSubmissionList = mutableListOf<EntSubmissionSummary>()

        members?.forEach {
            val submissionSummary = EntSubmissionSummary()
            // Ids are stored as strings, so a non-numeric id becomes null, and a null memberId
            // matches only applications whose memId is also null.
            submissionSummary.shgId = it.memOrgId?.toIntOrNull()
            submissionSummary.memberId = it.id?.toIntOrNull()
            submissionSummary.memberName = it.memberName
            val existingReqList = mutableListOf<EntSubmissionSummaryDetails>()
            //existing req list
            val existingApplications = entApplicationList.filter { it1 ->
                it1.status != null && it1.status == AppConstants.EXISTING_APPLICATION && it1.memId == submissionSummary.memberId
            }
            existingApplications.forEach {
                // Rows are reused by entId, so a member gets at most one row per entitlement; a
                // second existing application for the same entId overwrites existingReqCount
                // rather than adding to it.
                val existingEntReq = existingReqList.find { it1 -> it1.entId == it.entId }
                val requestObj = existingEntReq ?: EntSubmissionSummaryDetails()
                requestObj.entId = it.entId
                requestObj.existingReqCount = it.setRequestCount
                // newReqCount starts at 0 here because this loop runs before the new-application
                // loop, which sets the real value.
                requestObj.newReqCount = 0
                //populate name for entId
                requestObj.entName = entitlements?.find { it1 ->
                    it1.id.equals(
                        it.entId.toString(),
                        false
                    )
                }?.entShortName
                if (existingEntReq == null) existingReqList.add(requestObj)
            }
            //new req list
            val newApplications = entApplicationList.filter { it1 ->
                it1.status != null && it1.status == AppConstants.NEW_APPLICATION && it1.memId == submissionSummary.memberId
            }
            newApplications.forEach {
                // This finds the row built by the existing loop. For example, an existing
                // application for entitlement 3 with count 2, followed by a new one with count 4,
                // gives a single row with existing 2 and new 4.
                val existingEntReq = existingReqList.find { it1 -> it1.entId == it.entId }
                val requestObj = existingEntReq ?: EntSubmissionSummaryDetails()
                // The name lookup compares the entitlement's id string with entId as text, and
                // entName stays null when nothing matches.
                requestObj.entId = it.entId
                requestObj.newReqCount = it.setRequestCount
                // The existing count is zeroed only for a fresh row, so counts set by the first
                // loop are kept.
                if (existingEntReq == null) requestObj.existingReqCount = 0
                //populate name for entId
                requestObj.entName = entitlements?.find { it1 ->
                    it1.id.equals(
                        it.entId.toString(),
                        false
                    )
                }?.entShortName
                if (existingEntReq == null) existingReqList.add(requestObj)
            }
            // A member with no matching applications is still added, with an empty details list.
            submissionSummary.summaryDetailsList = existingReqList
            existingSubmissionList.add(submissionSummary)
        }
        return existingSubmissionList
    }
}
