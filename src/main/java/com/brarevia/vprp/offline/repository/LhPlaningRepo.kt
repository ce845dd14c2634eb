/*
 * Writes a downloaded SHG profile-and-plan response into local storage through several DAOs.
 * saveDatatoDB first wipes every stored ADA and CST crop row for the user, then rebuilds them
 * member by member and records the survey year of the plans it walks. The other methods each map
 * one response object into a planning, activity, support or entitlement record and hand it to the
 * matching DAO. saveLhPlanBeneficiaryData reads the survey year that saveDatatoDB leaves in
 * surveyYear, so it gets that year only when called after the download pass; before that,
 * surveyYear is still 0.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.response.LhPlan
import com.brarevia.vprp.offline.response.ShgMemberLhProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.NonMemberDetails

import unnamed.AppConstants

class LhPlaningRepo {

    /**
     * Shared state: saveDatatoDB sets it from each plan in turn, so the last plan's year remains,
     * and a plan with no survey year falls back to AppConstants.FY_YEAR. saveLhPlanBeneficiaryData
     * reads it. It stays 0 until saveDatatoDB walks at least one plan.
     */
    var surveyYear = 0

    fun saveDatatoDB(downloadResponse: ShgProfilePlanResponse, userDetails: UserDetails, applicationContext: Context, lifecycleScope: LifecycleCoroutineScope) {

        val lhProfileDao = LHProfileDao()

        val lhProfile = ArrayList<ShgMemberLhProfile>()
        val hhHeadIdList = ArrayList<String>()
        val entitlementAppEdit = ArrayList<EntitlementApplication?>()
        val entitlementAppDao = EntitlementApplicationDao()
        val entitlementRankDao = EntitlementApplicationRankingDao()
        val lhPlanningDao = LHPlanningDao()

        val profileDetailADA = ArrayList<ProfileDetail>()
        val profileDetailSupportList = ArrayList<ProfileDetailSupport>()

        // Both crop tables are cleared before anything is written, so a download replaces the
        // stored rows rather than adding to them. If the response has no plans, the tables stay
        // empty.
        lhProfileDao.deleteCropsADAAll(applicationContext, userDetails)
        lhProfileDao.deleteCropsCSTAll(applicationContext, userDetails)

        // Save Data CROPS ADA
        downloadResponse.cboPlans?.forEach { cboPlans ->
            surveyYear = cboPlans?.surveyYear ?: AppConstants.FY_YEAR
            cboPlans?.shgMemberLhProfile?.forEach { memberLhProfile ->

                val hhlivelihoodMemberId = memberLhProfile?.hhLivelihoodProfile?.memberId
                // Each detail is stamped with the member id read from the household livelihood
                // profile of the same member. A null livestock quantity stays null after
                // conversion.
                memberLhProfile?.profileDetail?.forEach { detail ->

                    val profileDetail = ProfileDetail(
                        domainId = detail.domainId,
                        activityId = detail.activityId,
                        activityTypeId = detail.activityTypeId,
                        activity = detail.activity,
                        activityType = detail.activityType,
                        ahLivestockQty = detail.ahLivestockQty?.toInt(),
                        memberId = hhlivelihoodMemberId
                    )

                    profileDetailADA.add(profileDetail)
                }
                // The buffer is saved and then cleared once per member, so each DAO call gets only
                // that member's details. A member with no details still triggers a save with an
                // empty list.
                lhProfileDao.saveAllCropsADA(applicationContext.applicationContext, userDetails, profileDetailADA)
                profileDetailADA.clear()

            }
        }

        // Save Data CROPS CST
        downloadResponse.cboPlans?.forEach { cboPlans ->
            cboPlans?.shgMemberLhProfile?.forEach { memberLhProfile ->

                memberLhProfile?.profileDetailSupport?.forEach { profileSupport ->

                    if (profileSupport.categoryId != null || profileSupport.supportId != null) {
                        // Support entries are kept only when at least one of categoryId and
                        // supportId is set. An entry with both null is dropped, whatever its
                        // domain.
                        val profileSupportCst = ProfileDetailSupport(
                            domainId = profileSupport.domainId,
                            categoryId = profileSupport.categoryId,
                            supportId = profileSupport.supportId,
                            category = profileSupport.category,
                            support = profileSupport.support
                        )
                        profileDetailSupportList.add(profileSupportCst)
                    }

                }

                // As with ADA, there is one CST save per member, followed by clearing the shared
                // list so rows are not saved twice.
                lhProfileDao.saveCropsCSTAll(applicationContext, userDetails, profileDetailSupportList)
                profileDetailSupportList.clear()

            }
        }

        val lhPlansListDAO: MutableList<LhPlan> = ArrayList()
    }

    /**
     * Maps each downloaded plan to an LhPlanning and saves it under its application id. Nullable
     * ranks fall back to 0: a null shgRank2023 becomes 0, and a null clfId becomes the text "0"
     * and then the number 0. groupActivityPlanning is turned into text, so a null value is stored
     * as "null".
     */
    fun saveLhPlanningData(lhPlans: ArrayList<LhPlan>?, lhPlanningDao: LHPlanningDao, applicationContext: Context, userDetails: UserDetails) {
        if (lhPlans != null) {
            // Reset for each plan, so a plan with a null voRank is saved with 0.
            var voRank = 0
            lhPlans.forEach { mLHPlanData ->
                voRank = 0
                if(mLHPlanData.voRank != null) {
                    voRank = mLHPlanData.voRank!!
                }
                // The month-year code is "12" followed by AppConstants.FY_YEAR; with an FY_YEAR of
                // 2024 it would be "122024".
                val yearCode = "12" + AppConstants.FY_YEAR
                // Every plan gets a fresh, default NonMemberDetails rather than anything taken
                // from the response.
                val nonm = NonMemberDetails()
                val shgRank2023 = mLHPlanData.shgRank2023 ?: 0
                val applId = mLHPlanData.applId
                val shgRank = mLHPlanData.shgRank
                val hhPlanType = mLHPlanData.hhPlanType
                val shgID = mLHPlanData.shgId
                val shgCode = mLHPlanData.shgCode
                val applicationData = mLHPlanData.applicationDataJson
                val groupActivityPlanning = mLHPlanData.groupActivityPlanning.toString()
                val clfRankedMbrId = (mLHPlanData.clfId ?: 0).toString()
                val clfCode = mLHPlanData.clfCode
                val createdBy = mLHPlanData.createdBy
                val createdOn = mLHPlanData.createdDate
                val memberName = mLHPlanData.memberName
                val memberId = mLHPlanData.memberId
                val memberCode = mLHPlanData.memberCode
                val voId = mLHPlanData.voId
                val endDate = mLHPlanData.endDate
                val entId = mLHPlanData.entId
                val gpCode = mLHPlanData.gpCode
                val gpId = mLHPlanData.gpId
                val orgLevel = mLHPlanData.orgLevel
                val villageCode = mLHPlanData.villageCode
                val villageId = mLHPlanData.villageId
                val rankReason = mLHPlanData.rankReason
                val lhPlanningId = mLHPlanData.lhPlanningId

                val planning = LhPlanning(
                    lhPlanningId = lhPlanningId,
                    vprpMonthYear = yearCode,
                    hhPlanType = hhPlanType,
                    shgId = shgID,
                    shgCode = shgCode,
                    shgRank2023 = shgRank2023,
                    memberId = memberId,
                    memberCode = memberCode,
                    voId = voId,
                    clfId = (clfRankedMbrId.toInt()),
                    clfCode = clfCode,
                    gpId = gpId,
                    gpCode = gpCode,
                    villageId = villageId,
                    villageCode = villageCode,
                    endDate = endDate,
                    applicationDataJson = applicationData,
                    groupActivityPlanning = groupActivityPlanning,
                    applId = applId,
                    createdBy = createdBy,
                    createdDate = createdOn,
                    shgRank = shgRank,
                    rankingReason = rankReason,
                    voRank = voRank,
                    entId = entId,
                    orgLevel = orgLevel,
                    memberName = memberName,
                    nonMemberDetails = nonm
                )

                // Plans without an application id are skipped. The rest are passed with the id
                // converted to Int.
                if (applId != null) {
                    lhPlanningDao.saveLhPlanningSubmit(applicationContext,userDetails,planning,applId.toInt())
                }
            }
        }
    }

    /**
     * Drops null entries, then hands the activities to the DAO along with the application id and
     * the planning id, or -1 when no planning id is given. Returns whatever Int? the DAO reports.
     * A null list reaches the DAO as an empty one.
     */
    fun saveLhPlanActivityData(
        lhPlanningActivityList: List<LhPlanningActivity?>?,
        appId: Int,
        lhPlanningDao: LHPlanningDao,
        applicationContext: Context,
        userDetails: UserDetails,
        planningId: Int?,
    ): Int? {
        val lhPlaningActivityList: MutableList<LhPlanningActivity> = java.util.ArrayList()
        lhPlanningActivityList?.filterNotNull()?.let { lhPlaningActivityList.addAll(it) }
        // The first log shows the count after nulls are removed and the second shows the raw count
        // or null, so a gap between them reveals null entries.
        Log.e("insertActivityPlanning", lhPlaningActivityList.size.toString())
        Log.e("insertActivityPlanning", "${lhPlanningActivityList?.size}")
        return lhPlanningDao.saveLhActivityPlanningNew(applicationContext, userDetails, lhPlaningActivityList, appId, planningId ?: -1)
    }

    /**
     * Uses the same null filtering as the activity method, but the planning and activity planning
     * ids are required, so the caller must supply both. Nothing is returned.
     */
    fun saveLhPlanSupportData(
        lhPlanningSupportList: List<LhPlanningSupport?>?,
        appId: Int,
        lhPlanningDao: LHPlanningDao,
        applicationContext: Context,
        userDetails: UserDetails,
        planningId: Int,
        activityPlaningId: Int,
    ) {
        val lhPlaningSupportList: MutableList<LhPlanningSupport> = java.util.ArrayList()
        lhPlanningSupportList?.filterNotNull()?.let { lhPlaningSupportList.addAll(it) }
        lhPlanningDao.saveLhSupportPlanning(applicationContext, userDetails, lhPlaningSupportList, appId, planningId, activityPlaningId)
    }

    /**
     * Builds a single-beneficiary entitlement application for the plan's own member and returns
     * the Long? id from the DAO. The application record and the AddBeneficiaryRequest are built
     * separately, and both are passed in one DAO call.
     */
    fun saveLhPlanBeneficiaryData(lhPlans: LhPlan, entApplDao: EntitlementApplicationDao, applicationContext: Context, userDetails: UserDetails, listOther: MutableList<OtherDetails>, docList: MutableList<DocChecklist>?): Long? {

        val mBeneficaryList2 = ArrayList<Beneficiary>()

        val entitlementData = EntitlementApplication()
        entitlementData.id = lhPlans.applId
        entitlementData.entId = lhPlans.entId
        entitlementData.orgId = lhPlans.shgId
        entitlementData.orgId = lhPlans.orgLevel
        entitlementData.memId = lhPlans.memberId
        entitlementData.entApplStatus = lhPlans.entApplStatus
        entitlementData.entApplReferredMemId = null
        entitlementData.entApplMultiBenificiary = null
        // The financial year comes from the surveyOutput field rather than the plan, so it
        // reflects the last plan walked by saveDatatoDB.
        entitlementData.entApplyFy = surveyYear.toString()
        // The SHG rank is stored as the application's VO rank.
        entitlementData.entApplVoRank = lhPlans.shgRank
        entitlementData.entApplRankReason = lhPlans.rankReason
        entitlementData.createdDate = lhPlans.createdDate
        entitlementData.updateDate = lhPlans.updatedDate
        entitlementData.revisionNumber = null
        entitlementData.status = lhPlans.status
        // Marks the profile as submitted unless the survey year is exactly one below
        // AppConstants.FY_YEAR. With an FY_YEAR of 2025, a 2024 survey gives 0 and a 2025 survey
        // gives 1, and the default of 0 also gives 1.
        entitlementData.profileSubmitted = if(surveyYear != AppConstants.FY_YEAR-1) 1 else 0


        // Beneficiary
        val mMasterdatalist = Beneficiary()
        mMasterdatalist.bfyAge = null
        // The member is entered as the only beneficiary, applying for self, so the id and name
        // come from the plan and the address and ward fields are left null.
        mMasterdatalist.id = lhPlans.memberId
        mMasterdatalist.shgId = lhPlans.shgId
        mMasterdatalist.bfyHhHead = null
        mMasterdatalist.bfyIsAMember = null
        mMasterdatalist.bfyIsReferingMember = null
        mMasterdatalist.bfyName = lhPlans.memberName
        mMasterdatalist.bfyWardName = null
        mMasterdatalist.bfyWardNo = null
        mMasterdatalist.bfyWardNo = null
        mMasterdatalist.shgName = null
        mMasterdatalist.edit = false
        mMasterdatalist.existing = false
        mMasterdatalist.forSelf = true
        mMasterdatalist.perAddress1 = null
        mMasterdatalist.perAddress2 = null
        mMasterdatalist.perCity = null
        mMasterdatalist.perCity = null
        mMasterdatalist.stateScheme = false

        mBeneficaryList2.add(mMasterdatalist)

        val mMasterdatalist1 = BasicDetails()
        mMasterdatalist1.voRequest = false

        val beneficiaryRequest = Request()
        beneficiaryRequest.basicDetails = mMasterdatalist1
        beneficiaryRequest.beneficiaries = mBeneficaryList2
        beneficiaryRequest.docCheckList = docList
        // The ranking is sent as text, so a null shgRank becomes "null".
        beneficiaryRequest.ranking = lhPlans.shgRank.toString()
        beneficiaryRequest.otherDetails = listOther

        val req = AddBeneficiaryRequest()
        req.request=beneficiaryRequest

        // Missing entitlement, SHG or member ids are passed as -1.
        val mAddEntitlementResponse = entApplDao.addEntitlementRequestAndReturAppId(applicationContext,userDetails,req,lhPlans.entId ?: -1, lhPlans.shgId ?: -1,lhPlans.memberId ?: -1,entitlementData)
        return mAddEntitlementResponse
    }
}
