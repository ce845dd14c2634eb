/*
 * Builds per-member submission summaries for one VO from locally stored LH application rows.
 * getSummaryList runs the same pass twice, first with the DAO flag true and then with it false.
 * Each pass copies application rows into LHSubmissionSummaryApps, looks up the members who own
 * them, and groups each member's rows by entitlement into detail entries. For each detail,
 * vprpFlag reads the stored user details from shared preferences and counts the support plan rows
 * that ask for department support. Second-pass members are appended after the first pass's without
 * merging, so one member can appear twice.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.LHSubmissionSummary
import com.brarevia.vprp.offline.models.LHSubmissionSummaryApps
import com.brarevia.vprp.offline.models.LHSubmissionSummaryDetails
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import java.lang.ref.WeakReference

/**
 * Holds no state, and each call creates its own DAO instances, so nothing is shared between calls.
 */
class VOLHSummaryDao {

    /**
     * Only from == "submitLH" produces entries: any other value leaves both activity lists empty,
     * and the method returns an empty list. If entList is null, each entName stays null.
     */
    fun getSummaryList(context: Context, userDetails: UserDetails, voId: Int, from: String): MutableList<LHSubmissionSummary> {
        val entDao = EntitlementDao()
        val entList = entDao.getEntitlementsList(context, userDetails, voId)
        val volhApplsSmary = LHPlanningDao().getVOLHApplsForSummary(context, userDetails, true, voId)
        val volhApplsSmaryActivity = mutableListOf<LHSubmissionSummaryApps>()
        // Copies each row field by field into a new LHSubmissionSummaryApps. The id field is kept
        // because vprpFlag later uses it as the list of plan ids.
        for (i in volhApplsSmary.indices) {
            when (from) {
                "submitLH" -> {
                    val volhApplsSmarySubmit = LHSubmissionSummaryApps()
                    volhApplsSmarySubmit.id = volhApplsSmary[i].id
                    volhApplsSmarySubmit.entId = volhApplsSmary[i].entId
                    volhApplsSmarySubmit.orgId = volhApplsSmary[i].orgId
                    volhApplsSmarySubmit.memId = volhApplsSmary[i].memId
                    volhApplsSmarySubmit.status = volhApplsSmary[i].status
                    volhApplsSmarySubmit.planType = volhApplsSmary[i].planType
                    volhApplsSmarySubmit.setRequestCount = volhApplsSmary[i].setRequestCount
                    volhApplsSmaryActivity.add(volhApplsSmarySubmit)
                }
            }
        }
        // Joins the distinct member ids with commas, so rows for members 5, 7 and 5 give "5,7". An
        // empty activity list gives an empty string.
        val volhApplsSmaryActivityMemId = volhApplsSmaryActivity.map { it.memId }.distinct().joinToString(separator = ",")
        val volhApplsSmaryMem = if (volhApplsSmaryActivityMemId != null) {
            LHPlanningDao().getVoLhApplsForSummaryByMember(context, userDetails, voId, volhApplsSmaryActivityMemId, true)
        } else {
            null
        }
        val volhApplsSmaryMerge = mutableListOf<LHSubmissionSummary>()
        if (volhApplsSmaryMem != null) {
            when (from) {
                "submitLH" -> for (element in volhApplsSmaryMem) {
                    val volhSubmitSummary = LHSubmissionSummary().apply {
                        shgId = 0
                        memberId = element.memId
                        memberName = element.memName
                    }
                    val volhSubmitSummaryDetails = mutableListOf<LHSubmissionSummaryDetails>().apply {
                        // Only statuses 0, 1 and 2 are summarised. Rows that share an entId reuse
                        // one details object, so the last matching row's values win: two rows for
                        // entId 3 with request counts 2 and 4 give one entry with newReqCount 4.
                        volhApplsSmaryActivity.filter { it.memId == volhSubmitSummary.memberId && (it.status == 1 || it.status == 0 || it.status == 2) }.forEach {
                            val lhSumryDetails = find { smar -> smar.entId == it.entId  } ?:  LHSubmissionSummaryDetails()
                            // The result is null when memberId is null. Otherwise it is the
                            // vprpFlag count for this row's plan ids.
                            val vprpFlag = volhSubmitSummary.memberId?.let { mId -> vprpFlag(context, mId, it.id) }
                            lhSumryDetails.entId = it.entId
                            lhSumryDetails.newReqCount = it.setRequestCount
                            lhSumryDetails.existingReqCount = vprpFlag
                            // Entitlement ids are held as strings, so entId is compared through
                            // toString.
                            lhSumryDetails.entName = entList?.find { ent -> it.entId.toString() == ent.id }?.entShortName
                            // The identity check stops a reused details object from being added a
                            // second time.
                            if (this.none { d -> d === lhSumryDetails }) this.add(lhSumryDetails)
                        }
                    }
                    volhSubmitSummary.summaryDetailsList = volhSubmitSummaryDetails
                    volhApplsSmaryMerge.add(volhSubmitSummary)
                }
            }
        }

        // Second pass with the flag false. Its summaries are added to the same result list after
        // those of the first pass.
        val volhApplsSmaryNp = LHPlanningDao().getVOLHApplsForSummary(context, userDetails, false, voId)
        val volhApplsSmaryNpActivity = mutableListOf<LHSubmissionSummaryApps>()
        for (i in volhApplsSmaryNp.indices) {
            when (from) {
                "submitLH" -> {
                    val volhApplsSmaryNpSubmit = LHSubmissionSummaryApps()
                    volhApplsSmaryNpSubmit.id = volhApplsSmaryNp[i].id
                    volhApplsSmaryNpSubmit.entId = volhApplsSmaryNp[i].entId
                    volhApplsSmaryNpSubmit.orgId = volhApplsSmaryNp[i].orgId
                    volhApplsSmaryNpSubmit.memId = volhApplsSmaryNp[i].memId
                    volhApplsSmaryNpSubmit.status = volhApplsSmaryNp[i].status
                    volhApplsSmaryNpSubmit.planType = volhApplsSmaryNp[i].planType
                    volhApplsSmaryNpSubmit.setRequestCount = volhApplsSmaryNp[i].setRequestCount
                    volhApplsSmaryNpActivity.add(volhApplsSmaryNpSubmit)
                }
            }
        }
        val fnlvolhApplsSmaryActivityMemId = volhApplsSmaryNpActivity.map { it.memId }.distinct().joinToString(separator = ",")
        val volhApplsSmaryNpMem = if (fnlvolhApplsSmaryActivityMemId != null) {
            LHPlanningDao().getVoLhApplsForSummaryByMember(context, userDetails, voId, fnlvolhApplsSmaryActivityMemId, false)
        } else {
            null
        }
        // Applies the same per-member grouping as the first pass to the rows fetched with the flag
        // false.
        when (from) {
            "submitLH" -> if (volhApplsSmaryNpMem != null)for (element in volhApplsSmaryNpMem) {
                val volhSubmitSummary =  LHSubmissionSummary().apply {
                    shgId = 0
                    memberId = element.memId
                    memberName = element.memName
                }
                val volhSubmitSummaryDetails =  mutableListOf<LHSubmissionSummaryDetails>().apply {
                    volhApplsSmaryNpActivity.filter { it.memId == volhSubmitSummary.memberId && (it.status == 1 || it.status == 0 || it.status == 2) }.forEach {
                        val lhSumryDetails = find { smar -> smar.entId == it.entId } ?:  LHSubmissionSummaryDetails()
                        val vprpFlag = volhSubmitSummary.memberId?.let { mId -> vprpFlag(context, mId, it.id) }
                        lhSumryDetails.entId = it.entId
                        lhSumryDetails.newReqCount = it.setRequestCount
                        lhSumryDetails.existingReqCount = vprpFlag
                        lhSumryDetails.entName = entList?.find { ent -> it.entId.toString() == ent.id }?.entShortName
                        if (this.none { d -> d === lhSumryDetails }) this.add(lhSumryDetails)
                    }
                }
                volhSubmitSummary.summaryDetailsList = volhSubmitSummaryDetails
                volhApplsSmaryMerge.add(volhSubmitSummary)
            }
        }
        return volhApplsSmaryMerge
    }

    // Counts the distinct department supports marked "1" across the member's support plans
    private fun vprpFlag(context: Context, memId: Int, planId: List<Int>):Int {
        // Reads user details from the "user_details" preference, not from the userDetails passed
        // to getSummaryList. The !! throws if sharedPref is null. A missing entry parses to null,
        // so supportPlan is null and the method returns 0.
        val sh = PrefUtil(WeakReference(context)).sharedPref
        val userDetailsJson = sh!!.getString("user_details", null)
        val userDetails = GsonBuilder().create().fromJson(userDetailsJson, UserDetails::class.java)
        val actSubSupport = mutableListOf<Any>()
        val supportRequired = mutableListOf<Any>()
        val gson = Gson()
        val planningDao = LHPlanningDao()
        // Plan ids go to the query as one comma-joined string, so [11, 12] becomes "11,12".
        val joinStrPlanId = planId.joinToString(separator = ",")
        val supportPlan = userDetails?.let { planningDao.getLhSupportPlanningForSummary(context, it, joinStrPlanId, memId) }
        var vprpNo =0
        if (supportPlan != null) {
            for (indx in supportPlan.indices) {
                // Rows with a null supportRequired add nothing to the count.
                if(supportPlan[indx].supportRequired != null) {
                    val intData : MutableList<ActivitySupportRequired>? =
                        gson.fromJson(supportPlan[indx].supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                    // Values are made distinct within each row before counting, so each plan row
                    // adds at most one. A row holding "1", "0", "1" reduces to "1", "0" and adds
                    // 1, and two such rows give 2.
                    val sprtRq = intData?.map { it.departmentSupportNeeded }?.distinct()
                    for (ind in 0 until (sprtRq?.size ?: 0)) {
                        if (sprtRq?.get(ind) == "1") {
                            vprpNo++
                        }
                    }
                }
            }
        }
        // The result is 0 when there is no support plan or no row requests department support.
        return vprpNo
    }
}
