/*
 * Rebuilds the local offline data for SHG plans from a downloaded ShgProfilePlanResponse in two
 * passes over cboPlans. The first pass clears the stored basic profiles and saves each CBO's
 * member profiles through BasicProfileDao. The second pass marks current-year CBOs as completed in
 * the VO hierarchy table for the "VO User CRP" role. It then turns every entitlement plan into an
 * AddBeneficiaryRequest plus an EntitlementApplication and stores it through
 * EntitlementApplicationDao. Because the profiles are written in the first pass, they are all
 * saved before any entitlement application is added.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getUserDetails
import unnamed.AppConstants
import unnamed.VprpPreference

class EntPlanningRepo {
    fun saveDatatoDB(downloadResponse:ShgProfilePlanResponse,userDetails: UserDetails, context: Context, lifecycleScope: LifecycleCoroutineScope) {
        val fileStorageDao=BasicProfileDao()
        val fileResponseDao=EntitlementApplicationRankingDao()
        val entitleApplDao= EntitlementApplicationDao()
        val dbUtil= DbUtil()
        // Stored basic profiles are cleared before the loop below writes new ones, so this call
        // must stay ahead of the saves.
        fileStorageDao.deleteALLBasicProfile(context=context,userDetails)
        Log.d("basic profile 1", downloadResponse.cboPlans.toString())
        downloadResponse.cboPlans?.forEach { cbo->
            // saving basic profile; the flag is 0 for the previous year's plan
            val basicProfile = ArrayList<BasicProfile>()
            cbo?.shgMemberProfile?.forEach {
                // Members with a null memberId are left out of the saved profiles.
                if (it?.memberId != null) {
                    // The flag is true only when the CBO's surveyYear is exactly FY_YEAR minus
                    // one, and it is false for a null surveyYear.
                    val surveyYear =cbo?.surveyYear==AppConstants.FY_YEAR-1
                    // entMap is kept as Gson JSON text, so a null entMap is stored as the text
                    // null.
                    val profileID = Gson().toJson(it?.entMap).toString()
                    val basic = BasicProfile(
                        it?.vprpMonthYear,
                        it?.shgId,
                        it.shgCode,
                        it?.memberId,
                        it?.memberCode,
                        it.voId,
                        it?.voCode,
                        it?.gpId,
                        it?.gpCode,
                        it?.villageId,
                        it?.villageCode,
                        it?.age,
                        it?.headOfHousehold,
                        it?.wardNumber,
                        it?.wardName,
                        if (surveyYear) 0 else 1,
                        it?.basicProfileId, profileID,
                        it?.forestRightsAct, it?.otherCategory, it?.socialCategory,
                        it?.tribalCategory
                    )
                    basicProfile.add(basic)
                }
            }
            // The save runs once per CBO, after all of its members have been gathered, and it is
            // called even when the list is empty.
            fileStorageDao.saveAllBasicProfile(
                context=context,
                userDetails,
                basicProfile
            )
        }
        // This second pass goes over the same cboPlans, so every CBO's profiles are already saved
        // when the applications are built.
        downloadResponse.cboPlans?.forEach { plan->
            Log.d("basic profile",  plan?.entitlementPlans?.size.toString())

            //updating the VO plan completed
            if(userDetails.currentRole == "VO User CRP") {

                //check if the plan is of the current year
                val currentYear =  plan?.surveyYear == AppConstants.FY_YEAR

                // The completed status is written only for the "VO User CRP" role and only for
                // plans of the current FY_YEAR. The target is the userVoShgs table of the
                // hierarchyData database, and a null cboId is passed as 0.
                if(currentYear) {
                    val entitlePlanMaster=dbUtil.getTableName(
                        "userVoShgs",
                        getUserDetails(context),
                        "en")
                    val inputDatabase=dbUtil.getDatabaseName("hierarchyData",getUserDetails(context))
                    Log.d("InsertingVOUser", "1 org" + plan?.cboId + " ")
                    dbUtil.updateDataStatus(
                        context,
                        inputDatabase,
                        entitlePlanMaster,
                        "completed",
                        plan?.cboId ?: 0,
                        lifecycleScope
                    )
                }
            }

            // Each entitlement plan gets fresh request, detail and application objects, so nothing
            // carries over between plans.
            plan?.entitlementPlans?.forEach { entlPlan ->
                val dlCheckListList = ArrayList<DocChecklist>()
                val beneficiaryArrayList = ArrayList<Beneficiary>()
                val beneficiaries: List<Any> = ArrayList()


                val request = Request()
                val basicDetails = BasicDetails()
                val otherDetails = OtherDetails()
                val entApplication = EntitlementApplication()

                // Integer flags become true only when they equal 1, and null counts as false. A
                // ward number that doesn't parse as an Int is stored as null.
                entlPlan?.beneficiaries?.forEach {
                    val beneficiary = Beneficiary()
                    beneficiary.bfyAge = it?.bfyAge
                    beneficiary.id = it?.id
                    beneficiary.bfyHhHead = it?.bfyHhHead
                    beneficiary.bfyName = it?.bfyName
                    beneficiary.bfyIsAMember = it?.bfyIsAMember == 1
                    beneficiary.bfyWardName = it?.bfyWardName
                    beneficiary.memberName =it?.member?.memberName
                    beneficiary.memId = it?.memId
                    beneficiary.bfyWardNo = it?.bfyWardNo?.toIntOrNull()
                    beneficiary.bfyIsReferingMember = it?.bfyIsReferingMember == 1
                    entApplication.entApplRank =entlPlan?.entApplRank2023
                    entApplication.entApplRank =entlPlan?.shgRank2023
                    entApplication.lastYearRank =entlPlan?.entApplRank
                    entApplication.entApplVoRank =entlPlan?.entApplVoRank
                    entApplication.count =entlPlan?.entApplRank
                    entApplication.entApplRankReason =entlPlan?.entApplRankReason

                    // Every downloaded application starts with availedEnt and profileSubmitted at
                    // 0.
                    entApplication.availedEnt=0
                    entApplication.profileSubmitted=0
                    // For the two VO CRP roles the rank becomes entApplRank. Every other role
                    // keeps the value from shgRank2023 set above.
                    if (
                        userDetails.currentRole == "VO User CRP-Livelihood" ||
                        userDetails.currentRole == "VO User CRP"
                    ) {
                        entApplication.entApplRank = entlPlan?.entApplRank
                    }
                    beneficiaryArrayList.add(beneficiary)
                }


                entlPlan?.docCheckList?.forEach {
                    val dlcheckList = DocChecklist()
                    // A non-numeric ckId becomes null, and isVerified is true only when
                    // ckIsVerified is 1.
                    dlcheckList.ckId =it?.ckId?.toIntOrNull()
                    dlcheckList.ckCheckStatus =it?.ckCheckStatus
                    dlcheckList.isVerified =it?.ckIsVerified == 1

                    dlCheckListList.add(dlcheckList)
                }

                // A single OtherDetails object is overwritten by each metadata entry in turn. Only
                // the last entry's values reach the request, which wraps it as a one-element list.
                entlPlan?.metadata?.forEach {
                    otherDetails.applMdValue = it.applMdValue
                    otherDetails.applMdKeyId = it.applMdKeyId
                    otherDetails.applId = it.applId
                    otherDetails.createdDate = it.createdDate
                    otherDetails.revisionNumber = it.revisionNumber
                    otherDetails.updateDate = it.updateDate
                }
                entApplication.entId =entlPlan?.entId
                entApplication.id=entlPlan?.id
                entApplication.entApplyFy =entlPlan?.entApplyFy
                entApplication.orgId =entlPlan?.orgId
                entApplication.entApplVoRank =entlPlan?.entApplVoRank
                entApplication.entApplMultiBenificiary =entlPlan?.entApplMultiBenificiary
                entApplication.memId =entlPlan?.memId
                entApplication.fromPlan=0
                request.otherDetails = arrayListOf(otherDetails)
                basicDetails.voRequest = false
                request.basicDetails = basicDetails
                request.docCheckList = dlCheckListList
                request.beneficiaries = beneficiaryArrayList
                // ranking is the string "false", not a Boolean.
                request.ranking = "false"

                val addBeneficiaryRequest = AddBeneficiaryRequest()
                addBeneficiaryRequest.request = request
                //skip if an application already exists for this entitlement and member
                val entId = entlPlan?.entId
                val memId = entlPlan?.memId
                // The lookup runs only when both ids are present. Otherwise app is null and the
                // plan is inserted, with missing ids passed as 0.
                val app = if (entId != null && memId != null) {
                    EntitlementApplicationDao().getEntitlementEntIdMemID(context, entId, memId, userDetails)
                } else {
                    null
                }
                if (app == null) {
                    // When no active-member list is stored, every new application is inserted.
                    // When one is stored, only plans whose memId is in that list are kept.
                    val list = VprpPreference.getInstance()?.getActiveMembers(context)
                    if (list == null) {
                        entitleApplDao.addEntitlementRequest(
                            context,
                            userDetails,
                            addBeneficiaryRequest,
                            entlPlan?.entId?:0,
                            entlPlan?.orgId?:0,
                            entlPlan?.memId?:0,
                            entApplication,
                            9999
                        )
                    } else {
                        if (entlPlan != null && entlPlan.memId in list) {
                            entitleApplDao.addEntitlementRequest(
                                context,
                                userDetails,
                                addBeneficiaryRequest,
                                entlPlan.entId?:0,
                                entlPlan.orgId?:0,
                                entlPlan.memId?:0,
                                entApplication,
                                9999
                            )
                        }
                    }
                }
            }
        }
    }

}
