/*
 * Builds per-member LH planning summaries for one SHG. getSummaryList loads entitlements, the LH
 * applications and the SHG members who own those applications. For each member it groups
 * applications with status 0, 1 or 2 by entId, summing request counts and vprpFlag counts and
 * looking up a short entitlement name. vprpFlag reads stored user details from shared preferences,
 * fetches the member's support plans and parses their support-required JSON with Gson. Only a from
 * value of "submitLH" produces entries.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.LHSubmissionSummary
import com.brarevia.vprp.offline.models.LHSubmissionSummaryApps
import com.brarevia.vprp.offline.models.LHSubmissionSummaryDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import java.lang.ref.WeakReference

class LHSummaryDao {

    // from - "submitLH" builds the LH planning summary; any other value yields an empty list
    fun getSummaryList(context: Context, userDetails: UserDetails, shgId: Int, from: String):
            MutableList<LHSubmissionSummary> {
        // Entitlements are used only to resolve entName for each grouped entry.
        var entitlementList: List<Entitlements>? = EntitlementDao()
            .getEntitlementsList(context, userDetails, shgId)
        val apiLhObj: List<LHSubmissionSummaryApps> = LHPlanningDao().getLHApplsForSummary(
            context,
            userDetails)
        var memberList: List<Members>? = null
        var summaryList: MutableList<LHSubmissionSummary> = mutableListOf()
        var summaryAppsList: MutableList<LHSubmissionSummaryApps> = mutableListOf()
        // Copies a fixed set of fields into new LHSubmissionSummaryApps objects, but only when
        // from is "submitLH", so other callers end with an empty application list.
        for (i in 0 until apiLhObj.size) {

            if (from == "submitLH") {
                val summaryApps = LHSubmissionSummaryApps()
                summaryApps.id = apiLhObj[i].id
                summaryApps.entId = apiLhObj[i].entId
                summaryApps.orgId = apiLhObj[i].orgId
                summaryApps.memId = apiLhObj[i].memId
                summaryApps.status = apiLhObj[i].status
                summaryApps.planType = apiLhObj[i].planType
                summaryApps.setRequestCount = apiLhObj[i].setRequestCount
                summaryApps.applId = apiLhObj[i].applId
                summaryAppsList.add(summaryApps)
            }

        }

        // Builds a comma-separated list of distinct member ids; for example, memIds 5, 7, 5 give
        // "5,7".
        val memberIdList = summaryAppsList
            .map { it.memId }
            .distinct()
            .joinToString(",")

        // This query runs whatever from is, but its result is read only in the "submitLH" branch.
        memberList = ShgDao().getMemberList(context, shgId, userDetails, memberIdList)


        if (from == "submitLH") {
            if (memberList != null) {
                for (i in 0 until memberList.size) {
                    val summary = LHSubmissionSummary()
                    // toIntOrNull turns a non-numeric id into null; a null memberId makes
                    // vprpFlagTrueCount null below, so vprpFlag is not called for that member.
                    summary.shgId = memberList[i].memOrgId?.toIntOrNull()
                    summary.memberId = memberList[i].id?.toIntOrNull()
                    summary.memberName = memberList[i].memberName

                    var summaryDetails: MutableList<LHSubmissionSummaryDetails> = mutableListOf()
                    var summaryApps: MutableList<LHSubmissionSummaryApps> = mutableListOf()

                    // Keeps this member's applications whose status is 0, 1 or 2; any other status
                    // is left out of the summary.
                    summaryAppsList.forEach { app ->
                        if (app.memId == summary.memberId &&
                            (app.status == 1 || app.status == 0 || app.status == 2)) {
                            summaryApps.add(app)
                        }
                    }

                    // Details reuse an existing entry with the same entId and add this application's
                    // counts to it; only new entries are added to the list.
                    summaryApps.forEach { app ->
                        val existing = summaryDetails.firstOrNull { it.entId == app.entId }
                        val entitlement = existing ?: LHSubmissionSummaryDetails()

                        val memberId = summary.memberId
                        val vprpFlagTrueCount =
                            memberId?.let {
                                // The application's id list is passed on, and vprpFlag counts
                                // support flags across the plans that match it.
                                vprpFlag(context, it,app.id!!  )
                            }
                        entitlement.entId = app.entId
                        if (existing == null) {
                            // The first application for an entId stores its raw counts, which may
                            // be null.
                            entitlement.newReqCount = app.setRequestCount
                            entitlement.existingReqCount = vprpFlagTrueCount
                        } else {
                            // Later applications with the same entId add to the stored counts,
                            // treating null as 0; for example, request counts 2 and 1 with flag
                            // counts 1 and 0 give newReqCount 3 and existingReqCount 1.
                            entitlement.newReqCount =
                                (existing.newReqCount ?: 0) + (app.setRequestCount ?: 0)
                            entitlement.existingReqCount =
                                (existing.existingReqCount ?: 0) + (vprpFlagTrueCount ?: 0)
                        }

                        // Entitlement ids are compared as strings with entId.toString(); if
                        // nothing matches, entName becomes null.
                        entitlement.entName = entitlementList?.firstOrNull {
                            it.id.equals(app.entId.toString())
                        }?.entShortName

                        if (existing == null) {
                            summaryDetails.add(entitlement)
                        }
                    }
                    summary.summaryDetailsList = summaryDetails
                    summaryList.add(summary)
                }
            }
        }
        // The list is empty when from is not "submitLH" or no members were returned.
        return summaryList
    }

    // Counts the distinct department-support values equal to "1" across the member's support plans
    private fun vprpFlag(context: Context, memberId: Int, applid : List<Int> ): Int {
        // Requires "user_details" to hold UserDetails JSON; if it is missing, userDetails is null
        // and the !! below throws.
        val sharedPref: SharedPreferences =
            PrefUtil(WeakReference(context)).getSharedPref()!!

        val userDetailsJson = sharedPref.getString("user_details", null)
        val gson1 = GsonBuilder().create()
        val userDetails: UserDetails? = gson1.fromJson(userDetailsJson, UserDetails::class.java)

        var ids = mutableListOf<String>()
        var names = mutableListOf<String>()
        var vprpFlagTrueCount = 0
        val gson = Gson()
        // The application ids are joined with commas for the query, which is also limited to this
        // member.
        var getvprpFlag = LHPlanningDao().getLhSupportPlanningForSummary(context,
            userDetails!!, applid.joinToString(","), memberId
            )

        for (memIdx in 0 until getvprpFlag.size) {
            val supportRequiredJson = getvprpFlag[memIdx].supportRequired
            if (supportRequiredJson != null) {
                val typeToken = VprpFlagTypeToken().type
                val supportRequiredList = gson.fromJson<List<ActivitySupportRequired?>>(
                    supportRequiredJson, typeToken
                )
                // Duplicates are removed within each plan, so a plan adds at most 1; for example,
                // values "1", "1" and "0" reduce to "1" and "0" and add 1.
                val deptSupportNeededVal = supportRequiredList
                    ?.map { it?.departmentSupportNeeded }
                    ?.distinct()

                for (k in 0 until (deptSupportNeededVal?.size ?: 0)) {
                    if (deptSupportNeededVal?.get(k) == "1") {
                        vprpFlagTrueCount += 1
                    }
                }
            }
        }
        // The total is summed over all of the member's matching plans.
        return vprpFlagTrueCount
    }

}
