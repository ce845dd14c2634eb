package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import unnamed.AppConstants
import unnamed.VprpPreference

// Keeps the saved member id and the list of non-active members, and builds an entitlement
// application with its beneficiaries, checklist and metadata.
class EntitlementApplicationDao {

    var memberId: Int? = null
    var nonActiveMember = ArrayList<Int>()

    fun addEntitlementRequest(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        oldApplication: EntitlementApplication? = null,
        fromWhere: Int = 0,

       ): EntitlementApplication? {
        val arrayListMD: ArrayList<Any> = ArrayList()
        val arrayListEADetails: ArrayList<Any> = ArrayList()
        val arrayListEADS: ArrayList<Any> = ArrayList()
        // The field is overwritten on every call, so a value from an earlier call never carries
        // over; the VO branch below may replace it with a newly created member id.
        memberId = memId

        val entitlementDao = EntitlementDao()
        val basicProfileDao = BasicProfileDao()
        val dbUtil = DbUtil()

        val entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTblName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val docCheckListTblName = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTblName = dbUtil.getTableName("applMetadata", userDetails, "en")

        val contentValues = ContentValues()
        // If no entitlement matches entId, ent_id is stored as null.
        contentValues.put("ent_id", entitlement?.id)
        contentValues.put("org_id", orgId)
        contentValues.put(
            "org_level",
            if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0
        )
        contentValues.put(
            "ent_appl_status",
            AppConstants.ENT_APPLICATION_STATUS["CREATED"]
        )
        // A VO request with no member (null or 0) creates a member row from the first beneficiary
        // and moves the status to SUBMITTED_TO_VO. The member name falls back to bfyName when
        // memberName is null or empty.
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true &&
            (memberId == null || memberId == 0)
        ) {
            var contentValuesMem = ContentValues()
            contentValuesMem.put("mem_org_id", orgId)
            if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName.isNullOrEmpty()) {
                contentValuesMem.put(
                    "mem_name",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyName
                )
            } else {
                contentValuesMem.put(
                    "mem_name",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName
                )
            }
            contentValuesMem.put("mem_age", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge)
            contentValuesMem.put("mem_head_household", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead)
            contentValuesMem.put("created_date", "")
            contentValuesMem.put("updated_date", "")
            contentValuesMem.put("revision_number", 1)
            memberId = addVoMember(context, userDetails, contentValuesMem)
            contentValues.put(
                "ent_appl_status",
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"]
            )
        }

        // This must come after the VO branch so that mem_id holds the member id it created, not
        // the memId argument.
        contentValues.put("mem_id", memberId)
        // A new application starts with every rank at 0, profile_submitted 1 and fromPlan 1. A
        // re-created one keeps its ranks, reason, profile_submitted and fromPlan, but is moved to
        // the current FY_YEAR with availed_ent reset to 0.
        if (oldApplication == null) {
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", 0)
            contentValues.put("last_year_rank", 0)

            contentValues.put("ent_appl_vo_rank", 0)
            contentValues.put("ent_appl_gp_rank", 0)
            contentValues.put("ent_appl_reason", "")
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
            contentValues.put("profile_submitted", 1)
            contentValues.put("availed_ent", 0)
            contentValues.put("fromPlan",1)
        } else {
            // This runs after the VO branch, so when an old application is given, its status
            // replaces both CREATED and SUBMITTED_TO_VO.
            contentValues.put("ent_appl_status", oldApplication.entApplStatus)
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", oldApplication.entApplRank)
            contentValues.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            contentValues.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            contentValues.put("ent_appl_reason", oldApplication.entApplRankReason)
            contentValues.put("last_year_rank", oldApplication.lastYearRank)
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
            contentValues.put("availed_ent", 0)
            contentValues.put("profile_submitted", oldApplication.profileSubmitted)
            contentValues.put("fromPlan",oldApplication.fromPlan)

        }
        // Status 2 is set only for a SINGLE ranking whose first beneficiary has isExisting true.
        // Every other case, including a null entitlement, gets 1.
        if (entitlement?.ranking_type == "SINGLE") {
            if (addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true) {
                val avaiIliate = addBeneficiaryRequest.request?.beneficiaries?.get(0)
                if (avaiIliate?.isExisting == true) {
                    contentValues.put("status", 2)
                    Log.e("status", "2")
                } else {
                    contentValues.put("status", 1)
                    Log.e("status", "1")
                }
            } else {
                contentValues.put("status", 1)
                Log.e("status", "1")
            }
        }else{
            contentValues.put("status", 1)
            Log.e("status", "1")
        }
        // A null entitlement or any plan type other than "livelihood" gives plan_type 1.
        if (entitlement?.planType == "livelihood") {
            contentValues.put("plan_type", 2)
        }else{
            contentValues.put("plan_type", 1)
        }

        // The row id may be null. In that case the beneficiary, checklist and metadata inserts are
        // all skipped, and the method returns null.
        val applId = insertEntApplication(context, dbName, entApplTblName, contentValues)

        try {
            if (applId != null) {
                // The id is kept as an Int, so a Long id is narrowed by toInt().
                VprpPreference.getInstance()?.putInt(context, "appid", applId.toInt())
            }
        } catch (e: NullPointerException) {

        }

        // For a "VO User CRP" caller with fromWhere 9999, ward, household head and age are
        // refreshed from each beneficiary's saved basic profile. This must run before
        // insertBeneficiary so that the refreshed values are the ones stored. Missing fields
        // become 0 or "".
        if (userDetails.currentRole == "VO User CRP" &&
            fromWhere == 9999
        ) {
            addBeneficiaryRequest.request?.let { request ->
                request.beneficiaries?.forEach { beneficiary ->
                    val tempBenProfile = basicProfileDao.getSavedBasicProfile(context, userDetails, beneficiary.memId.toString())
                    beneficiary.bfyWardNo = tempBenProfile.wardNumber?.toInt()?:0
                    beneficiary.bfyWardName = tempBenProfile.wardName ?: ""
                    beneficiary.bfyHhHead = tempBenProfile.headOfHousehold ?: ""
                    beneficiary.bfyAge = tempBenProfile.age?:0
                }
            }
        }

        // Beneficiaries are inserted only when both the beneficiaries list and isVoRequest are
        // non-null.
        applId?.let {
            addBeneficiaryRequest.request?.beneficiaries?.let { beneficiaries ->
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiary(
                        context, dbName, applBeneficiaryTblName, beneficiaries,
                        applId.toInt(),
                        isVoRequest, orgId,
                        userDetails
                    )
                }
            }
        }
        applId?.let { it ->
            addBeneficiaryRequest.request?.docCheckList?.let {
                insertDocCheckList(
                    context, dbName, docCheckListTblName, it,
                    applId.toInt()
                )
            }
        }

        applId?.let { it ->
            addBeneficiaryRequest.request?.otherDetails?.let {
                insertMetadata(
                    context, dbName, applMetadataTblName, it,
                    applId.toInt()
                )
            }
        }

        // The application is read back by its new id rather than built from contentValues, so the
        // caller gets the row as stored.
        return if (applId != null) {

            getEntitlementApplById(context, applId.toInt(), userDetails)
        } else {
            null
        }
    }

}
