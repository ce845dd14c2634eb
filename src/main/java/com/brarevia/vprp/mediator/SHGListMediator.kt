/*
 * Resolves SHG lists, members, plan entries, member profiles and application counts by first
 * asking the offline DAOs and, when they return nothing usable, falling back to the
 * DownloadResponse work packet. Each public method builds its own DAO, queries it with the Context
 * and UserDetails, and only then walks downloadResponse.shgVprpCRPWorkPacket. getEntCount and
 * getVoCount are shared counters. The plan methods use them to tag each downloaded plan with the
 * number of matching status-1 entitlement plans for the SHG. Plan objects taken from the download
 * are changed in place before being returned.
 */
package com.brarevia.vprp.mediator

import android.app.ProgressDialog
import android.content.Context

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist

import unnamed.AppConstants

/**
 * Holds no state; each call builds its own DAOs, so instances are interchangeable and need no
 * setup order.
 */
class SHGListMediator {

    /**
     * Returns the DAO's assigned SHG list when a user is given and the DAO returns non-null.
     * Otherwise it returns the work packet's allSHGs narrowed to ids present in assignedSHGs, or
     * null when the packet or allSHGs is absent.
     */
    fun getSHGData(
        context: Context,
        userDetails: UserDetails?,
        downloadResponse: DownloadResponse?
    ): List<Shglist>? {
        val shgDao = ShgDao()
        val dialog = ProgressDialog(context) //add progress dialog
        dialog.setCancelable(false)
        dialog.setMessage(context.getString(R.string.loading))
        var shgList: List<Shglist>? = null
        // A non-null DAO result, even an empty list, ends the lookup at the next check and the
        // download is never consulted.
        if (userDetails != null) shgList = shgDao.getAssignedShgList(context, userDetails)
        if (shgList != null)
            return shgList
        var allShgList: List<Shglist>? = null
        if (downloadResponse != null && downloadResponse.shgVprpCRPWorkPacket != null) allShgList =
            downloadResponse.shgVprpCRPWorkPacket!!.allSHGs

        // When assignedShgs is null, firstOrNull yields null, which never equals a non-null shgId,
        // so every SHG with an id is dropped and the result is an empty list rather than null.
        val assignedShgs = downloadResponse?.shgVprpCRPWorkPacket?.assignedSHGs
        // Every assigned id is used for filtering. For example, assigned [5, 7, 9] keeps
        // SHGs 5, 7 and 9.

// Filter the shgList based on assignedShgIds
        return allShgList?.filter { shg -> assignedShgs?.firstOrNull { it == (shg.shgId) } == (shg.shgId) }
            ?.toMutableList()

    }

    /**
     * Collects member ids from offline applications whose planType is 2. Each one is copied into
     * an EntSubmissionSummaryApps before memId is read back out, and the ids are returned
     * de-duplicated with first occurrences kept.
     */
    fun getMemIds(
        context: Context,
        userDetails: UserDetails,
        downloadResponse: DownloadResponse?
    ): List<Int?>? {
        val entitlementApplicationDao = EntitlementApplicationDao()

        //get data from offline storage
        val applications =
            entitlementApplicationDao.getEntitlementApplsMem(context, userDetails)
        val entSubmissionSummaryApps: MutableList<EntSubmissionSummaryApps> =
            ArrayList<EntSubmissionSummaryApps>()
        // Index order follows the DAO's order; e.g. planType values [2, 1, 2] with memIds [4, 8,
        // 4] yield summaries for the first and third entries and the result [4].
        for (i in applications.indices) {

            if (applications[i].planType == 2) {

                val entSubmissionSummaryApp =
                    EntSubmissionSummaryApps()

                entSubmissionSummaryApp.entId =
                    applications[i].entId
                entSubmissionSummaryApp.orgId =
                    applications[i].orgId
                entSubmissionSummaryApp.memId =
                    applications[i].memId
                entSubmissionSummaryApp.status =
                    applications[i].status
                entSubmissionSummaryApp.planType =
                    applications[i].planType
                entSubmissionSummaryApp.setRequestCount =
                    applications[i].setRequestCount
                entSubmissionSummaryApps.add(entSubmissionSummaryApp)
            }

        }
        return entSubmissionSummaryApps
            .map { it.memId }
            .distinct() ?: downloadResponse?.shgVprpCRPWorkPacket?.shgPlans?.firstOrNull()
            ?.entitlementPlans?.map { it?.memId }?.distinct()
    }

    /**
     * Prefers the DAO member list for shgId. When that is null it returns the work packet's
     * allMembers as a whole, without filtering by shgId, or null when there is no packet.
     */
    fun getMembersList(
        shgId: Int,
        context: Context,
        downloadResponse: DownloadResponse?,
        userDetails: UserDetails
    ): List<Members>? {
        var allMembersList: List<Members>? = null
        val shgDao = ShgDao()
        val memberList = shgDao.getMemberList(context, shgId, userDetails)
        if (memberList != null)
            return memberList
        if (downloadResponse != null && downloadResponse.shgVprpCRPWorkPacket != null) {
            allMembersList = downloadResponse.shgVprpCRPWorkPacket?.allMembers
            allMembersList?.dropLast(1)
        }

        return allMembersList
    }

    /**
     * Returns entitlement-type plans paired with how many have applCount above zero. A null
     * context returns (null, null) before any lookup. Submitted offline plans win when at least
     * one has planType "entitlement". Otherwise downloaded plans are tagged with counts and
     * returned, and with no download the result is an empty list with count 0.
     */
    fun getEntitleMentData(
        shgId: Int,
        context: Context?,
        userDetails: UserDetails,
        downloadResponse: DownloadResponse?
    ): Pair<List<Entitlements>?, Int?> {
        val entitlementDao = EntitlementDao()

        if (context == null)
            return Pair(null, null)
        else {

            //check for offline data exist for entitlement plan or not
            val entitlements: MutableList<Entitlements> =
                entitlementDao.getEntitlementsListSubmitted(
                    context,
                    userDetails,
                    shgId
                ) as MutableList<Entitlements>? ?: ArrayList()

            //filter only entitlement plans from all plans
            val lhPlans = mutableListOf<Entitlements>()
            for (i in 0 until entitlements.size) {
                // The literal comparison means a null planType does not match and is skipped.
                if (entitlements[i].planType.equals("entitlement")) {
                    lhPlans.add(entitlements[i])
                }
            }
            // A null applCount counts as 0, so e.g. applCounts [3, null, 0, 1] give 2.
            val applCount = lhPlans.count() { (it.applCount ?: 0) > 0 }

            //return if data exist
            if (lhPlans.size > 0) {
                return Pair(lhPlans, applCount)
            }
        }

        // Reached only when the offline query yielded no entitlement-type plans.
        var list = mutableListOf<Entitlements>()
        if (downloadResponse != null) {
            val entitlements = downloadResponse.entitlements
            val entitlementLang = downloadResponse.entitlementLang

            for (i in 0 until (entitlements?.size ?: 0)) {
                if (entitlements?.get(i)?.planType.equals("entitlement")) {
                    // Plan ids are strings; an id that does not parse as Int leaves applCount and
                    // noOfRequestsInVo null, and the final count treats that plan as 0.
                    val applCount: Int? = entitlements?.get(i)?.id?.toIntOrNull()?.let {
                        getEntCount(
                            it,
                            shgId,
                            downloadResponse
                        )
                    }
                    // getVoCount uses the same entId, orgId and status test as getEntCount over
                    // the same shgPlans.
                    val set: Int? = entitlements?.get(i)?.id?.toIntOrNull()?.let {
                        getVoCount(
                            it,
                            shgId,
                            downloadResponse
                        )
                    }
                    // These writes land on the Entitlements objects held by downloadResponse, so
                    // the caller's DownloadResponse carries the counts afterwards.
                    entitlements?.get(i)?.applCount = applCount
                    entitlements?.get(i)?.noOfRequestsInVo = set
                    entitlements?.get(i)?.let { list.add(it) }

                }

            }
        }
        val applCount = list.count() { (it.applCount ?: 0) > 0 }
        return Pair(list, applCount)

    }


    /**
     * Same two-stage lookup as getEntitleMentData, but for planType "livelihood". The offline
     * source is getEntitlementsList rather than the submitted list.
     */
    fun getLiveLivelihoodMentData(
        shgId: Int,
        context: Context?,
        userDetails: UserDetails,
        downloadResponse: DownloadResponse?
    ): Pair<List<Entitlements>?, Int?> {
        val entitlementDao = EntitlementDao()

        if (context == null)
            return Pair(null, null)
        else {

            //check for offline data exist for lh plan or not
            val entitlements: MutableList<Entitlements> =
                entitlementDao.getEntitlementsList(
                    context,
                    userDetails,
                    shgId
                ) as MutableList<Entitlements>? ?: ArrayList()

            //filter only lh plan from all plans
            val lhPlans = mutableListOf<Entitlements>()
            for (i in 0 until entitlements.size) {
                if (entitlements[i].planType.equals("livelihood")) {
                    lhPlans.add(entitlements[i])
                }
            }
            val applCount = lhPlans.count() { (it.applCount ?: 0) > 0 }

            //return if data exist
            if (lhPlans.size > 0) {
                return Pair(lhPlans, applCount)
            }
        }

        // With a null downloadResponse both values are null, the loop runs zero times and the
        // result is an empty list with count 0.
        val entitlements = downloadResponse?.entitlements
        val entitlementLang = downloadResponse?.entitlementLang

        var list = mutableListOf<Entitlements>()
        for (i in 0 until (entitlements?.size ?: 0)) {
            if (entitlements?.get(i)?.planType.equals("livelihood")) {
                // entitlements is only non-null when downloadResponse is non-null
                val applCount: Int? = entitlements?.get(i)?.id?.toIntOrNull()?.let {
                    getEntCount(
                        it,
                        shgId,
                        downloadResponse!!
                    )
                }
                val set: Int? = entitlements?.get(i)?.id?.toIntOrNull()?.let {
                    getVoCount(
                        it,
                        shgId,
                        downloadResponse!!
                    )
                }
                entitlements?.get(i)?.applCount = applCount
                entitlements?.get(i)?.noOfRequestsInVo = set
                entitlements?.get(i)?.let { list.add(it) }

            }

        }
        val applCount = list.count() { (it.applCount ?: 0) > 0 }
        return Pair(list, applCount)

    }

    /**
     * Flattens the entitlementPlans of every shgPlan, treating a null list as empty, and counts
     * entries with this entId, this orgID and status 1. E.g. entries (entId 3, org 10, status 1),
     * (3, 10, 0) and (3, 11, 1) give 1 for entId 3 and orgID 10. A missing packet or shgPlans
     * gives 0.
     */
    fun getEntCount(entId: Int, orgID: Int, downloadResponse: DownloadResponse): Int {

        val ent = downloadResponse.shgVprpCRPWorkPacket?.shgPlans

        return ent?.map { x -> x.entitlementPlans?.toList() ?: emptyList() }?.flatten()
            .orEmpty()
            .count { it?.entId == entId && it?.orgId == orgID && it?.status == 1 }


    }

    /**
     * Returns the offline BasicProfile when its shgId is set. Otherwise it scans shgPlans in order
     * and builds a profile from the first downloaded member profile whose memberId equals the
     * parsed memberId. If none matches it returns null.
     */
    fun getSavedData(
        memberId: String?,
        context: Context,
        userDetails: UserDetails,
        downloadResponse: DownloadResponse?
    ): BasicProfile? {
        val basicProfileDao = BasicProfileDao()
        //get data from offline storage
        val result = basicProfileDao.getSavedBasicProfile(
            context,
            userDetails,
            memberId ?: ""
        )

        // A saved profile without an shgId is treated as not saved, and the download is searched
        // instead.
        if (result.shgId != null) {
            return result
        } else {
            val shgPlans = downloadResponse?.shgVprpCRPWorkPacket?.shgPlans

            if (shgPlans != null) {
                for (shgPlan in shgPlans) {
                    // profileSubmitted becomes 0 only when the plan's survey year is exactly one
                    // less than AppConstants.FY_YEAR, and 1 for any other value.
                    val surveyYear: Int = if (shgPlan.surveyYear == AppConstants.FY_YEAR - 1) 0 else 1
                    val shgMemberProfiles = shgPlan.shgMemberProfile
                    if (shgMemberProfiles != null) {
                        for (memberProfile in shgMemberProfiles) {
                            // The empty-string check stops an empty memberId from matching. A
                            // non-numeric memberId parses to null and can match only a profile
                            // whose memberId is null.
                            if (memberProfile != null && memberId != "" && memberProfile.memberId == memberId?.toIntOrNull()) {
                                // entMap is stored in the BasicProfile as Gson JSON text, not as
                                // an object.
                                val entMapJson = Gson().toJson(memberProfile.entMap)
                                return BasicProfile(
                                    vprpMonthYear = memberProfile.vprpMonthYear,
                                    shgId = memberProfile.shgId,
                                    shgCode = memberProfile.shgCode,
                                    memberId = memberProfile.memberId,
                                    memberCode = memberProfile.memberCode,
                                    voId = memberProfile.voId,
                                    voCode = memberProfile.voCode,
                                    gpId = memberProfile.gpId,
                                    gpCode = memberProfile.gpCode,
                                    villageId = memberProfile.villageId,
                                    villageCode = memberProfile.villageCode,
                                    age = memberProfile.age,
                                    headOfHousehold = memberProfile.headOfHousehold,
                                    wardNumber = memberProfile.wardNumber,
                                    wardName = memberProfile.wardName,
                                    profileSubmitted = surveyYear,
                                    basicProfileId = memberProfile.basicProfileId,
                                    entMap = entMapJson,
                                    forestRightsAct = memberProfile.forestRightsAct,
                                    otherCategory = memberProfile.otherCategory,
                                    socialCategory = memberProfile.socialCategory,
                                    tribalCategory = memberProfile.tribalCategory
                                )
                            }
                        }
                    }
                }
            }
            return null
        }


    }
    fun getSavedLokOSMemberData(
        memberId: String?,
        context: Context,
        userDetails: UserDetails
    ): Members? {
        val shgDao = ShgDao()
        // A null memberId returns null without a lookup; a non-null memberId must be numeric
        // because toInt throws otherwise.
        return memberId?.let { shgDao.getMemberProfile(context,it.toInt(),userDetails) }

    }

    /**
     * Counts applications for entId through the DAO, passing the given status and 0 as the
     * argument after shgId, with a null shgId sent as -1. A non-null DAO result returns its size,
     * even 0. Only a null result or a null userDetails falls back to getEntCount, where a null
     * shgId becomes 0 and the fixed status 1 applies instead of status.
     */
    fun getEntAppl(
        entId: Int,
        shgId: Int?,
        userDetails: UserDetails?,
        status: Int,
        context: Context,
        downloadResponse: DownloadResponse?
    ): Int? {
        val entitlementDao = EntitlementApplicationDao()
        //get data from offline storage
        val result = if (userDetails != null) {
            entitlementDao.getEntitlementApplicationFromMember(
                context,
                userDetails,
                entId,
                shgId ?: -1,
                0,
                status
            )
        } else {
            null
        }

        if (result != null) {
            return result.size
        }

        //count from downloaded data
        return downloadResponse?.let { getEntCount(entId, shgId ?: 0, it) }

    }

    /**
     * Flattens the entitlementPlans of every shgPlan and counts entries with this entId, this
     * orgID and status 1. It returns 0 when the packet or shgPlans is missing.
     */
    fun getVoCount(entId: Int, orgID: Int, downloadResponse: DownloadResponse): Int {

        val ent = downloadResponse.shgVprpCRPWorkPacket?.shgPlans?.map { it.entitlementPlans!!.toList() }?.flatten()

        val shgIds =
            downloadResponse.shgVprpCRPWorkPacket?.allSHGs?.map {
                it.shgId
            }?.distinct()

        return ent.orEmpty().count { entPlan ->
            entPlan?.entId == entId && entPlan?.orgId == orgID && entPlan?.status == 1
        }
    }

    /**
     * Returns the DAO's applications for entId, shgId and memberId when that list is non-null.
     * Otherwise it converts matching downloaded lhPlans, across every shgPlan, into
     * EntitlementApplication objects.
     */
    fun shgLhPlanEntAppl(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int,
        memberId: Int,
        downloadResponse: DownloadResponse?
    ): List<EntitlementApplication>? {
        val entitlementDao = EntitlementApplicationDao()

        val lhApps = mutableListOf<EntitlementApplication>()
        val entitlementAppDb = entitlementDao.getEntitlementApplications(
            context,
            userDetails,
            entId,
            shgId,
            memberId,
            false
        )

        if (entitlementAppDb != null) {
            //return lh plans apps
            return entitlementAppDb
        } else {
            val shgPlans = downloadResponse?.shgVprpCRPWorkPacket?.shgPlans

            if (shgPlans != null) {

                for (shgPlan in shgPlans) {
                    // A null surveyYear counts as FY_YEAR, so entApplyFy becomes FY_YEAR as text
                    // and profileSubmitted becomes 1.
                    val surveyYear: Int = shgPlan.surveyYear ?: AppConstants.FY_YEAR
                    val lhPlans = shgPlan.lhPlans
                    if (lhPlans != null) {
                        for (lhPlan in lhPlans) {
                            // A new object is built on each iteration but added only when the plan
                            // matches all three ids.
                            val entitlementApplication = EntitlementApplication()
                            // Both branches apply the same match on entId, shgId and memberId, so
                            // a memberId of 0 matches only plans whose memberId is 0.
                            if (memberId != 0) {
                                if (lhPlan != null && lhPlan.entId == entId && lhPlan.shgId == shgId && lhPlan.memberId == memberId) {
                                    entitlementApplication.id = lhPlan.applId
                                    entitlementApplication.entId = lhPlan.entId
                                    entitlementApplication.orgId = lhPlan.shgId
                                    entitlementApplication.orgId = lhPlan.orgLevel
                                    entitlementApplication.memId = lhPlan.memberId
                                    entitlementApplication.entApplStatus = lhPlan.entApplStatus
                                    entitlementApplication.entApplReferredMemId = null
                                    entitlementApplication.entApplMultiBenificiary = null
                                    entitlementApplication.entApplyFy = surveyYear.toString()
                                    entitlementApplication.entApplVoRank = lhPlan.shgRank
                                    entitlementApplication.entApplRankReason = lhPlan.rankReason
                                    entitlementApplication.createdDate = lhPlan.createdDate
                                    entitlementApplication.updateDate = lhPlan.updatedDate
                                    entitlementApplication.revisionNumber = null
                                    entitlementApplication.status = lhPlan.status

                                    // E.g. if FY_YEAR is N, a plan surveyed in N-1 gives 0 and a
                                    // plan surveyed in N gives 1.
                                    entitlementApplication.profileSubmitted =
                                        if (surveyYear == AppConstants.FY_YEAR -1) 0 else 1
                                    lhApps.add(entitlementApplication)
                                }

                            } else {
                                if (lhPlan != null && lhPlan.entId == entId && lhPlan.shgId == shgId && lhPlan.memberId == memberId) {
                                    entitlementApplication.id = lhPlan.applId
                                    entitlementApplication.entId = lhPlan.entId
                                    entitlementApplication.orgId = lhPlan.shgId
                                    entitlementApplication.orgId = lhPlan.orgLevel
                                    entitlementApplication.memId = lhPlan.memberId
                                    entitlementApplication.entApplStatus = lhPlan.entApplStatus
                                    entitlementApplication.entApplReferredMemId = null
                                    entitlementApplication.entApplMultiBenificiary = null
                                    entitlementApplication.entApplyFy = surveyYear.toString()
                                    entitlementApplication.entApplVoRank = lhPlan.shgRank
                                    entitlementApplication.entApplRankReason = lhPlan.rankReason
                                    entitlementApplication.createdDate = lhPlan.createdDate
                                    entitlementApplication.updateDate = lhPlan.updatedDate
                                    entitlementApplication.revisionNumber = null
                                    entitlementApplication.status = lhPlan.status

                                    entitlementApplication.profileSubmitted =
                                        if (surveyYear == AppConstants.FY_YEAR -1) 0 else 1
                                    lhApps.add(entitlementApplication)
                                }
                            }

                        }
                    }
                }
            }
        }
        // takeIf turns an empty result into null, so callers get null both when there is no packet
        // and when no plan matches.
        return lhApps.takeIf { it.isNotEmpty() }
    }
}
