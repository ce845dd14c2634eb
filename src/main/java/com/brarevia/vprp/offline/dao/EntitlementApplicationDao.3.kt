package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.AddBeneficiaryResponse
import com.brarevia.vprp.offline.response.BeneficiaryResponse
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import unnamed.AppConstants

class EntitlementApplicationDao {
    private var memberId: Int? = null

    fun deleteALLEntApp(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        try {
            // Deletes every row of the table; on SQLException the database handle is left open.
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            db.delete(tblName, null, null)
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException", "" + sqe)
        }
    }

    fun deleteALLApplMetaData(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("applMetadata", userDetails, "en")
        try {
            // Same whole-table delete for the metadata table.
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            db.delete(tblName, null, null)
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException", "" + sqe)
        }
    }

    fun addEntitlementRequestRespo(context: Context, userDetails: UserDetails, addBeneficiaryRequest: AddBeneficiaryResponse, entId: Int, orgId: Int, memId: Int, oldApplication: EntitlementApplication? = null): EntitlementApplication? {

        // Stored on the instance because the VO branch below may replace it with a new member id.
        memberId = memId

        val entDao = EntitlementDao()
        val dbUtil = DbUtil()

        val entitlement = entDao.getEntitlementById(context, entId, userDetails)

        // A single-ranking entitlement applied for oneself may exist only once per member
        val existingRecordsCount = if (entitlement?.ranking_type == "SINGLE" && addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isForSelf == true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.stateScheme != true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isEdit != true) {
            // Only this case is checked for duplicates; -1 stands in for a null member id.
            getExistingRecordsCount(context, userDetails, entId, memberId ?: -1, orgId)
        } else {
            0
        }
        // A duplicate shows a toast and returns null before anything is written.
        if (existingRecordsCount > 0) {
            Toast.makeText(context, context.getString(R.string.msg_record_exists), Toast.LENGTH_SHORT).show()
            return null
        }

        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneTableName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val docChecklistTableName = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetaDataTableName = dbUtil.getTableName("applMetadata", userDetails, "en")


        val contentValues = ContentValues()
        // A null entitlement leaves ent_id null in the row.
        contentValues.put("ent_id", entitlement?.id)

        contentValues.put("org_id", orgId)
        contentValues.put("org_level", if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0)
        contentValues.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
        // A VO request with no member id has no member row yet, so one is created from the first
        // beneficiary and its id becomes mem_id.
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true && (memberId == null || memberId == 0)) {
            val memberValues = ContentValues()
            val vo_org_id = orgId
            memberValues.put("mem_org_id", vo_org_id)
            // get(0) throws IndexOutOfBounds on an empty beneficiary list; the null-safe calls
            // only cover a null list.
            val name = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName
            memberValues.put("mem_name", name)
            val age = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge
            memberValues.put("mem_age", age)
            val isHead = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead
            memberValues.put("mem_head_household", isHead)
            memberValues.put("created_date", "")
            memberValues.put("updated_date", "")
            memberValues.put("revision_number", 1)

            memberId = addVoMember(context, userDetails, memberValues)
            // Overrides the CREATED status set above; an oldApplication still replaces it with its
            // own status further down.
            contentValues.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"])
        }
        // Put after the VO branch so a freshly created member id is stored, not the memId
        // argument.
        contentValues.put("mem_id", memberId)

        // A new application starts with zero ranks and the current financial year; an old one
        // carries its status, year, ranks and reason forward.
        if (oldApplication == null) {
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", 0)
            contentValues.put("ent_appl_vo_rank", 0)
            contentValues.put("ent_appl_gp_rank", 0)
            contentValues.put("ent_appl_reason", "")
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
        } else {
            contentValues.put("ent_appl_status", oldApplication.entApplStatus)
            contentValues.put("ent_appl_fy", oldApplication.entApplyFy)
            contentValues.put("ent_appl_rank", oldApplication.entApplRank)
            contentValues.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            contentValues.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            contentValues.put("ent_appl_reason", oldApplication.entApplRankReason)
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
        }


        // Status 2 only for a SINGLE entitlement whose first beneficiary is marked existing; every
        // other case gets 1.
        if (entitlement?.ranking_type == "SINGLE") {
            if (addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true) {
                if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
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
        } else {
            contentValues.put("status", 1)
            Log.e("status", "1")
        }
        // Any planType other than "livelihood", including a null entitlement, maps to 1.
        if (entitlement?.planType == "livelihood") {
            contentValues.put("plan_type", 2)
        } else {
            contentValues.put("plan_type", 1)
        }

        // applId may be -1 from a failed insert; only null stops the child inserts and the final
        // lookup below.
        val applId = insertEntApplication(context, dbName, applTableName, contentValues)

        if (applId != null) {
            // Beneficiary rows are written only when isVoRequest is non-null; a null basicDetails
            // skips them entirely.
            addBeneficiaryRequest.request?.beneficiaries?.let { beneficiaryRequest ->
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiaryRespo(context, dbName, applBeneTableName, beneficiaryRequest, applId.toInt(), isVoRequest, orgId, userDetails)
                }
            }
        }
        if (applId != null) {
            addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                insertDocCheckListRespo(context, dbName, docChecklistTableName, docCheckList, applId.toInt())
            }
        }
        if (applId != null) {
            addBeneficiaryRequest.request?.otherDetails?.let { otherDetails ->
                insertMetadataRespo(context, dbName, applMetaDataTableName, otherDetails, applId.toInt())
            }
        }
        // The row is read back after all child inserts so the returned object reflects what was
        // stored.
        return if (applId != null) {
            getEntitlementApplById(context, applId.toInt(), userDetails)
        } else {
            null
        }
    }

    private fun UpdateEntApplication(context: Context, dbName: String, tblName: String, values: ContentValues): Int {
        var applId: Int? = null
        try {
            val dbName: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            // The row is matched on the "id" already packed into values; the result is the count
            // of rows changed, 0 when no row has that id.
            applId = dbName.update(tblName, values, "id = ${values.get("id")}", null)
            dbName.close()
        } catch (sqe: SQLException) {
            Log.e("SQLExp Ent", "" + sqe.message)
        }
        // -1 only when the update threw; a missing row gives 0, not -1.
        return applId ?: -1
    }

    private fun insertEntApplication(context: Context, dbName: String, tblName: String, values: ContentValues): Long? {
        var applId: Long? = null
        try {
            val dbName: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            // SQLiteDatabase.insert returns -1 on failure rather than throwing, so a failed insert
            // yields -1, not null.
            applId = dbName.insert(tblName, null, values)
            dbName.close()
        } catch (sqe: SQLException) {
            Log.e("SQLExp Ent", "" + sqe.message)
        }
        // Null only when openOrCreateDatabase or insert threw an SQLException.
        return applId
    }

    fun insertEntApplicationUpdate(context: Context, userDetails: UserDetails, entitlement: EntitlementApplication, comeFrom: Int = 0) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val contentValues = ContentValues()
        contentValues.put("id", entitlement?.id)
        contentValues.put("ent_id", entitlement?.entId)
        contentValues.put("org_id", entitlement?.orgId)
        contentValues.put("mem_id", entitlement?.memId)
        contentValues.put("ent_appl_status", entitlement?.entApplStatus)
        contentValues.put("ent_appl_referred_mem_id", entitlement?.entApplReferredMemId)
        contentValues.put("ent_appl_multi_benificiary", entitlement?.entApplMultiBenificiary)
        contentValues.put("ent_appl_fy", entitlement?.entApplyFy)
        contentValues.put("ent_appl_rank", entitlement?.entApplRank)
        contentValues.put("created_by", entitlement?.createdBy)
        contentValues.put("updated_by", entitlement?.updatedBy)
        contentValues.put("created_date", entitlement?.createdDate)
        contentValues.put("updated_date", entitlement?.updateDate)
        contentValues.put("revision_number", entitlement?.revisionNumber)
        contentValues.put("status", entitlement?.status)
        contentValues.put("ent_appl_reason", entitlement?.entApplRankReason)
        contentValues.put("ent_appl_vo_rank", entitlement?.entApplVoRank)
        contentValues.put("ent_appl_gp_rank", entitlement?.entApplGpRank)
        contentValues.put("plan_type", entitlement?.planType)
        contentValues.put("request_count", entitlement?.requestCount)
        contentValues.put("availed_value", entitlement?.availed)
        contentValues.put("last_year_rank", entitlement?.lastYearRank)
        // comeFrom 1 forces profile_submitted to 1; any other value keeps the application's own
        // flag.
        if (comeFrom == 1) {
            contentValues.put("profile_submitted", 1)
        } else {
            contentValues.put("profile_submitted", entitlement?.profileSubmitted)
        }
        contentValues.put("availed_ent", entitlement?.availedEnt)
        // Updates the existing row by id; no row is inserted when the id is not present.
        UpdateEntApplication(context, dbName, tblName, contentValues)
    }

    private fun insertBeneficiary(context: Context, dbName: String, tblName: String, beneficiary: List<Beneficiary>, applId: Int, isVoRequest: Boolean, orgId: Int, userDetails: UserDetails) {
        try {
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            // Each beneficiary is inserted separately with no transaction, so an exception partway
            // leaves the earlier rows written and the database unclosed.
            for (i in beneficiary.indices) {
                val contentValues = ContentValues()

                // Only VO requests tag created_by; other rows leave it unset.
                if (isVoRequest) {
                    contentValues.put("created_by", "NON_SHG")
                }
                contentValues.put("gp_id", beneficiary[i].gpId)
                contentValues.put("bfy_name", beneficiary[i].bfyName)
                contentValues.put("bfy_hh_head", beneficiary[i].bfyHhHead)
                contentValues.put("bfy_ward_no", beneficiary[i].bfyWardNo)
                contentValues.put("bfy_ward_name", beneficiary[i].bfyWardName)
                contentValues.put("bfy_age", beneficiary[i].bfyAge)
                contentValues.put("appl_id", applId)
                contentValues.put("mem_id", beneficiary[i].memId)
                // isForSelf true marks a member beneficiary; false marks a referring member; null
                // stores the text "null" in bfy_is_refering_member.
                if (beneficiary[i].isForSelf == true) {
                    contentValues.put("bfy_is_a_member", true)
                    contentValues.put("bfy_is_refering_member", false)
                } else {
                    contentValues.put("bfy_is_a_member", false)
                    if (beneficiary[i].isForSelf == false) {
                        contentValues.put("bfy_is_refering_member", true)
                    } else {
                        contentValues.put("bfy_is_refering_member", "null")
                    }
                }
                contentValues.put("is_existing", beneficiary[i].isExisting)

                contentValues.put("created_date", "")
                contentValues.put("updated_date", "")
                contentValues.put("revision_number", 1)
                db.insert(tblName, null, contentValues)
            }
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException1", "" + sqe.message)
        }
    }

    private fun insertBeneficiaryRespo(context: Context, dbName: String, tblName: String, beneficiary: List<BeneficiaryResponse>, applId: Int, isVoRequest: Boolean, orgId: Int, userDetails: UserDetails) {
        try {
            // Unlike insertBeneficiary, no gp_id or created_by is written for response
            // beneficiaries.
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            for (i in beneficiary.indices) {
                val contentValues = ContentValues()

                contentValues.put("bfy_name", beneficiary[i].bfyName)
                contentValues.put("bfy_hh_head", beneficiary[i].bfyHhHead)
                contentValues.put("bfy_ward_no", beneficiary[i].bfyWardNo)
                contentValues.put("bfy_ward_name", beneficiary[i].bfyWardName)
                contentValues.put("bfy_age", beneficiary[i].bfyAge)
                contentValues.put("appl_id", applId)
                contentValues.put("mem_id", beneficiary[i].memId)
                // Same mapping as insertBeneficiary: true, false, or the text "null" when
                // isForSelf is null.
                if (beneficiary[i].isForSelf == true) {
                    contentValues.put("bfy_is_a_member", true)
                    contentValues.put("bfy_is_refering_member", false)
                } else {
                    contentValues.put("bfy_is_a_member", false)
                    if (beneficiary[i].isForSelf == false) {
                        contentValues.put("bfy_is_refering_member", true)
                    } else {
                        contentValues.put("bfy_is_refering_member", "null")
                    }
                }
                contentValues.put("is_existing", beneficiary[i].isExisting)
                contentValues.put("created_date", "")
                contentValues.put("updated_date", "")
                contentValues.put("revision_number", 1)
                db.insert(tblName, null, contentValues)
            }
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException1", "" + sqe.message)
        }
    }

}
