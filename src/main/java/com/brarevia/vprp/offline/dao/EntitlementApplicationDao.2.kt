package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import unnamed.AppConstants

/**
 * memberId is instance state. addEntitlementRequestAndReturAppId overwrites it on every call, and
 * a created VO member's id replaces it.
 */
class EntitlementApplicationDao {
    private var memberId: Int? = null
    fun addAllEntitlementRequest(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequestList: ArrayList<AddBeneficiaryRequest>,
        oldApplicationList: ArrayList<EntitlementApplication>?,
    ) {
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()
        // Database and table names are derived from userDetails, so each user's data stays in
        // separate tables under the "en" suffix.
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")
        // The member id of the last old application is reused for every request
        var memberId: Int? = null
        // Only the last element's memId survives this loop. An empty or null list leaves memberId
        // null.
        oldApplicationList?.let {
            for (entitlementApplication in it) {
                memberId = entitlementApplication.memId
            }
        }

        var orgId: Int? = null
        addBeneficiaryRequestList.forEach { addBeneficiaryRequest ->
            val values = ContentValues()
            oldApplicationList?.let {
                // Every old application writes into the same ContentValues, so only the last one's
                // values are inserted. orgId also ends up holding the last old application's
                // orgId.
                for (entitlementApplication in oldApplicationList) {
                    orgId = entitlementApplication.orgId
                    // "return" here leaves addAllEntitlementRequest itself, not just this loop,
                    // because forEach and let are inline. An old application with no entId
                    // therefore stops every remaining request, and nothing more is inserted for
                    // the current one.
                    val entId = entitlementApplication.entId ?: return
                    val entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
                    values.put("ent_id", entitlement?.id)
                    values.put("org_id", entitlementApplication.orgId)
                    values.put(
                        "org_level",
                        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0,
                    )
                    values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
                    if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) {
                        // memberId lives outside forEach. Once addVoMember sets it for the first
                        // VO request, later requests reuse that member instead of creating new
                        // ones.
                        if (memberId == null || memberId == 0) {
                            val membersData = ContentValues()
                            membersData.put("mem_org_id", entitlementApplication.orgId)
                            membersData.put(
                                "mem_name",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName,
                            )
                            membersData.put(
                                "mem_age",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge,
                            )
                            membersData.put(
                                "mem_head_household",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead,
                            )
                            membersData.put("created_date", "")
                            membersData.put("updated_date", "")
                            membersData.put("revision_number", 1)
                            memberId = addVoMember(context, userDetails, membersData)
                            values.put(
                                "ent_appl_status",
                                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"],
                            )
                        }
                    }
                    values.put("mem_id", memberId)
                    // This overwrites the CREATED or SUBMITTED_TO_VO status set above, so the row
                    // always stores the old application's status.
                    values.put("ent_appl_status", entitlementApplication.entApplStatus)
                    values.put("ent_appl_fy", entitlementApplication.entApplyFy)
                    values.put("ent_appl_rank", entitlementApplication.entApplRank)
                    values.put("ent_appl_vo_rank", entitlementApplication.entApplVoRank)
                    values.put("ent_appl_gp_rank", entitlementApplication.entApplGpRank)
                    values.put("ent_appl_reason", entitlementApplication.entApplRankReason)
                    values.put("last_year_rank", entitlementApplication.lastYearRank)
                    values.put("created_date", "")
                    values.put("updated_date", "")
                    values.put("revision_number", 1)
                    values.put("availed_ent", 0)
                    values.put("profile_submitted", entitlementApplication.profileSubmitted)
                    values.put("fromPlan", entitlementApplication.fromPlan)

                    if (entitlement?.ranking_type == "SINGLE" &&
                        addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true
                    ) {
                        if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
                            values.put("status", 2)
                            Log.e("status", "2")
                        } else {
                            values.put("status", 1)
                            Log.e("status", "1")
                        }
                    } else {
                        values.put("status", 1)
                        Log.e("status", "1")
                    }

                    if (entitlement?.planType == "livelihood") {
                        values.put("plan_type", 2)
                    } else {
                        values.put("plan_type", 1)
                    }
                }
            }
            // When oldApplicationList is null the loop above never runs, and values reaches the
            // insert empty.
            val entApplicationId = insertEntApplication(context, dbName, tblName, values)
            entApplicationId?.let {
                addBeneficiaryRequest.request?.beneficiaries?.let { beneficiary ->
                    addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { orgLevel ->
                        insertBeneficiary(
                            context,
                            dbName,
                            applBeneficiaryTbl,
                            beneficiary,
                            it.toInt(),
                            orgLevel,
                            orgId ?: 0,
                            userDetails,
                        )
                    }
                }
            }
            entApplicationId?.let {
                addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                    insertDocCheckList(context, dbName, entApplDocCheckListTbl, docCheckList, it.toInt())
                }
            }
            entApplicationId?.let {
                addBeneficiaryRequest.request?.otherDetails?.let { metadata ->
                    insertMetadata(context, dbName, applMetadataTbl, metadata, it.toInt())
                }
            }
        }
    }

    fun addEntitlementRequestAndReturAppId(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        oldApplication: EntitlementApplication? = null,
    ): Long? {
        // Stored on the instance so the VO member created below can replace it. The row's mem_id
        // is read back from this field.
        this.memberId = memId
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        // A single-ranking entitlement may be applied for only once by the same member
        if (entitlement != null && entitlement.ranking_type == "SINGLE" &&
            addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true &&
            (
                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isForSelf == true &&
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.stateScheme != true &&
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isEdit != true
                )
        ) {
            // A null member id is sent as -1 so the count query still receives an Int.
            val recordsCount = getExistingRecordsCount(context, userDetails, entId, this.memberId ?: -1, orgId)
            if (recordsCount > 0) {
                // The toast is posted to the main looper because this method may run off the UI
                // thread, where Toast cannot be shown. The caller only sees a null return.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        context,
                        context.getString(R.string.msg_record_exists),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return null
            }
        }

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")

        val values = ContentValues()
        values.put("ent_id", entitlement?.id)
        values.put("org_id", orgId)
        // org_level is 1 only when isVoRequest is true. A null flag counts as 0.
        values.put("org_level", if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0)
        values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) {
            // A member id of null or 0 means there is no member yet for a VO request. A member row
            // is created from the first beneficiary, and the application is marked
            // SUBMITTED_TO_VO.
            if (this@EntitlementApplicationDao.memberId == null || this@EntitlementApplicationDao.memberId == 0) {
                val membersData = ContentValues()
                membersData.put("mem_org_id", orgId)
                // get(0) assumes at least one beneficiary. With a null list the value put is null.
                membersData.put("mem_name", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName)
                membersData.put("mem_age", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge)
                membersData.put(
                    "mem_head_household",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead,
                )
                membersData.put("created_date", "")
                membersData.put("updated_date", "")
                membersData.put("revision_number", 1)
                this@EntitlementApplicationDao.memberId = addVoMember(context, userDetails, membersData)
                values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"])
            }
        }
        values.put("mem_id", this@EntitlementApplicationDao.memberId)
        // A new application starts with the current FY_YEAR and zero ranks. Otherwise the old
        // application's ranks, year and status are copied over.
        if (oldApplication == null) {
            values.put("ent_appl_fy", AppConstants.FY_YEAR)
            values.put("ent_appl_rank", 0)
            values.put("ent_appl_vo_rank", 0)
            values.put("ent_appl_gp_rank", 0)
            values.put("ent_appl_reason", "")
            values.put("created_date", "")
            values.put("updated_date", "")
            values.put("availed_ent", 0)
            values.put("revision_number", 1)
        } else {
            // Replaces the status chosen above, including SUBMITTED_TO_VO for a newly created
            // member.
            values.put("ent_appl_status", oldApplication.entApplStatus)
            values.put("ent_appl_fy", oldApplication.entApplyFy)
            values.put("ent_appl_rank", oldApplication.entApplRank)
            values.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            values.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            values.put("ent_appl_reason", oldApplication.entApplRankReason)
            values.put("last_year_rank", oldApplication.lastYearRank)
            values.put("created_date", "")
            values.put("updated_date", "")
            values.put("revision_number", 1)
            values.put("availed_ent", 0)
            values.put("profile_submitted", oldApplication.profileSubmitted)
        }

        // For SINGLE ranking, an existing first beneficiary gives status 2. Every other case gives
        // status 1.
        if (entitlement?.ranking_type == "SINGLE" &&
            addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true
        ) {
            if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
                values.put("status", 2)
                Log.e("status", "2")
            } else {
                values.put("status", 1)
                Log.e("status", "1")
            }
        } else {
            values.put("status", 1)
            Log.e("status", "1")
        }

        // plan_type is 2 for "livelihood" and 1 for any other or missing plan type.
        if (entitlement?.planType == "livelihood") {
            values.put("plan_type", 2)
        } else {
            values.put("plan_type", 1)
        }

        // Each later step in this chain runs only if the insert returned a row id. Every step
        // hands the same id on unchanged, so the method returns that id or null.
        return insertEntApplication(
            context,
            dbName,
            tblName,
            values,
        )?.let { entApplicationId ->
            addBeneficiaryRequest.request?.beneficiaries?.let {
                // Beneficiaries are inserted only when isVoRequest is non-null. A null flag skips
                // them even if the list exists.
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiary(
                        context,
                        dbName,
                        applBeneficiaryTbl,
                        it,
                        entApplicationId.toInt(),
                        isVoRequest,
                        orgId,
                        userDetails,
                    )
                }
            }

            entApplicationId
        }?.let {
            addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                insertDocCheckList(context, dbName, entApplDocCheckListTbl, docCheckList, it.toInt())
            }
            it
        }?.let {
            addBeneficiaryRequest.request?.otherDetails?.let { metadata ->
                insertMetadata(context, dbName, applMetadataTbl, metadata, it.toInt())
            }
            it
        }?.let {
            // The fetched application is not used. The id is what gets returned.
            getEntitlementApplById(context, it.toInt(), userDetails)
            it
        }
    }

    /**
     * Only the beneficiary table is cleared. A null where clause deletes every row in it, while
     * the application, checklist and metadata tables are left as they are.
     */
    fun deleteALLBeneficiary(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")
        try {
            val myDB = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE,
                null,
            )
            myDB.delete(applBeneficiaryTbl, null, null)
            myDB.close()
        } catch (se: SQLException) {
            // SQL errors are only logged, and the caller is not told that the delete failed.
            Log.e("SQLException", "" + se)
        }
    }
}
