package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.MemberDataForVOSummary
import com.brarevia.vprp.offline.response.DocChecklistRepo
import com.brarevia.vprp.offline.response.OtherDetailsResponse
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails

class EntitlementApplicationDao {

    /**
     * Writes one row per checklist item under the given applId, each with status 1,
     * revision_number 1 and empty date strings. An empty list opens and closes the database
     * without inserting anything.
     */
    private fun insertDocCheckList(context: Context, dbName: String, tblName: String, docChecklists: List<DocChecklist>, applId: Int) {
        try {
            // Each call opens its own handle and closes it after the loop. An SQLException thrown
            // mid-loop skips the close and keeps rows already inserted.
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(docChecklist in docChecklists) {
                val values = ContentValues().apply {
                    put("ck_id", docChecklist.ckId)
                    put("appl_id", applId)
                    put("ck_check_status", docChecklist.ckCheckStatus)
                    put("ck_isVerified", docChecklist.isVerified)
                    put("status", 1)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // so such rows are skipped silently and the loop continues.
                database.insert(tblName, null, values)
            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "${e.message}")
        }
    }

    /**
     * Same column mapping as insertDocCheckList, but it takes DocChecklistRepo items. Both must
     * change together if the table's columns change.
     */
    private fun insertDocCheckListRespo( context: Context, dbName: String, tblName: String, docChecklists: List<DocChecklistRepo>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(docChecklist in docChecklists) {
                val values = ContentValues().apply {
                    put("ck_id", docChecklist.ckId)
                    put("appl_id", applId)
                    put("ck_check_status", docChecklist.ckCheckStatus)
                    put("ck_isVerified", docChecklist.isVerified)
                    put("status", 1)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)
            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "${e.message}")
        }
    }

    /**
     * One metadata row per OtherDetails entry for applId, including the appl_support_key_id and
     * appl_support_value columns. The response-based variants below leave those two columns out of
     * the insert.
     */
    private fun insertMetadata(context: Context, dbName: String, tblName: String, metadatas: List<OtherDetails>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_support_key_id", metadata.applySupportKeyId)
                    put("appl_support_value", metadata.applySupportValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Same as insertMetadataRepo: it maps OtherDetailsResponse without the support key and value
     * columns.
     */
    private fun insertMetadataRespo( context: Context, dbName: String, tblName: String, metadatas: List<OtherDetailsResponse>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Same body as insertMetadataRespo. Keep the two in step if the metadata columns change.
     */
    private fun insertMetadataRepo(context: Context, dbName: String, tblName: String, metadatas: List<OtherDetailsResponse>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Only rows with status = 1 are returned here. A row with any other status gives null, exactly
     * as if no row existed.
     */
    fun getEntitlementApplById(context: Context, applId: Int, userDetails: UserDetails): EntitlementApplication? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("entApplication", userDetails,"en")
        // Every alias must match a name read in getEntitlementApplRecord, because values are
        // fetched with getColumnIndex on the alias.
        val query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber," +
                " status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value" +
                ",profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent" +
                ",fromPlan as fromPlan" +
                " FROM $tblName WHERE id = $applId AND status = 1"
        // Beneficiaries are loaded even when no application row is found. They are attached only
        // when the record is non-null.
        val entitlementAppl = getEntitlementApplRecord(context, dbName, query)
        val beneficiary = getBeneficiariesByApplId(context, applId,userDetails)
        // getBeneficiariesByApplId returns a list, never null, so attaching depends only on
        // entitlementAppl being present.
        if (beneficiary != null && entitlementAppl != null) {
            entitlementAppl.beneficiaries = beneficiary
        }
        return entitlementAppl
    }

    /**
     * Unlike getEntitlementApplById, this query does not filter on status, so rows of any status
     * can be returned.
     */
    fun getEntitlementEntIdMemID(context: Context, ent_id: Int, memberId: Int, userDetails: UserDetails): EntitlementApplication? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("entApplication", userDetails,"en")
        val query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber," +
                " status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value" +
                ",profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent" +
                ",fromPlan as fromPlan" +
                " FROM $tblName WHERE ent_id = $ent_id AND mem_id = $memberId"
        // When several rows match ent_id and mem_id, only the first row in cursor order is
        // returned.
        return getEntitlementApplRecord(context, dbName, query)
    }

    /**
     * Returns null only when the query yields no row. If an SQLException is thrown after the
     * object is created, the default-filled application is returned instead of null.
     */
    private fun getEntitlementApplRecord(context: Context, dbName: String, query: String): EntitlementApplication? {
        val application = EntitlementApplication()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // The early return leaves the cursor and the database open.
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            // Only the first row is read. Later rows are ignored.
            application.id = cursor.getInt(cursor.getColumnIndex("id"))
            application.entId = cursor.getInt(cursor.getColumnIndex("entId"))
            application.orgId = cursor.getInt(cursor.getColumnIndex("orgId"))
            application.memId = cursor.getInt(cursor.getColumnIndex("memId"))
            application.orgLevel = cursor.getInt(cursor.getColumnIndex("orgLevel"))
            application.entApplStatus = cursor.getInt(cursor.getColumnIndex("entApplStatus"))
            application.entApplReferredMemId = cursor.getInt(cursor.getColumnIndex("entApplReferredMemId"))
            application.entApplMultiBenificiary = cursor.getInt(cursor.getColumnIndex("entApplMultiBenificiary"))
            application.entApplyFy = cursor.getString(cursor.getColumnIndex("entApplyFy"))
            application.entApplRank = cursor.getInt(cursor.getColumnIndex("entApplRank"))
            application.entApplVoRank = cursor.getInt(cursor.getColumnIndex("entApplVoRank"))
            application.entApplRankReason = cursor.getString(cursor.getColumnIndex("entApplRankReason"))
            application.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
            application.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
            application.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
            application.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
            application.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
            application.status = cursor.getInt(cursor.getColumnIndex("status"))
            application.planType = cursor.getInt(cursor.getColumnIndex("planType"))
            application.requestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))
            application.profileSubmitted = cursor.getInt(cursor.getColumnIndex("profile_submitted"))
            application.lastYearRank = cursor.getInt(cursor.getColumnIndex("last_year_rank"))
            application.availedEnt = cursor.getInt(cursor.getColumnIndex("availed_ent"))
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "${e.message}")
        }
        return application
    }

    /**
     * The result is empty when applId has no beneficiaries or the query fails. It is never null.
     */
    fun getBeneficiariesByApplId(context: Context, applId: Int, userDetails: UserDetails): List<ApplicationBeneficiary> {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")

        // The select lists is_existing as isExisting, but getBeneficiaryRecords does not read that
        // column.
        val query = "SELECT id as id, bfy_name as bfyName, bfy_hh_head as bfyHhHead, bfy_ward_no as bfyWardNo," +
                "bfy_ward_name as bfyWardName, bfy_age as bfyAge, shg_id as shgId, gp_id as gpId," +
                "appl_id as applId, mem_id as memId, bfy_is_a_member as bfyIsAMember, is_existing as isExisting," +
                "bfy_is_refering_member as bfyIsReferingMember, per_id as perId, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tblName WHERE appl_id = $applId"

        return getBeneficiaryRecords(context, dbName, query,userDetails)
    }

    /**
     * Same query as getBeneficiariesByApplId, delegated to getBeneficiaryRecordsNew, which returns
     * a single beneficiary or null.
     */
    fun getBeneficiariesByApplIdNew(context: Context, applId: Int, userDetails: UserDetails): ApplicationBeneficiary? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")

        val query = "SELECT id as id, bfy_name as bfyName, bfy_hh_head as bfyHhHead, bfy_ward_no as bfyWardNo," +
                "bfy_ward_name as bfyWardName, bfy_age as bfyAge, shg_id as shgId, gp_id as gpId," +
                "appl_id as applId, mem_id as memId, bfy_is_a_member as bfyIsAMember, is_existing as isExisting," +
                "bfy_is_refering_member as bfyIsReferingMember, per_id as perId, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tblName WHERE appl_id = $applId"

        return getBeneficiaryRecordsNew(context, dbName, query,userDetails)
    }

    /**
     * memId is placed into IN(...) verbatim, so it must already be a comma-separated list of
     * numbers, for example "12,15". An empty string produces "IN()".
     */
    fun getBeneficiariesByMemberId(context: Context, memId: String, userDetails: UserDetails, isNonMember: Boolean): List<MemberDataForVOSummary> {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")
        // Non-member rows are matched on appl_id and member rows on mem_id. Both exclude
        // beneficiaries whose name is '-'.
        return if(isNonMember) {
            val query = "SELECT appl_id, bfy_name FROM $tblName WHERE bfy_name NOT IN('-') AND appl_id IN($memId)"
            getBeneficiaryForSummary(context, dbName, query,userDetails, isNonMember)
        } else {
            // DISTINCT on (mem_id, bfy_name) keeps a member once per distinct name. For example,
            // two applications naming the same person for mem_id 7 yield one row.
            val query = "SELECT DISTINCT mem_id, bfy_name FROM $tblName WHERE bfy_name NOT IN('-') AND mem_id IN($memId)"
            getBeneficiaryForSummary(context, dbName, query,userDetails, isNonMember)
        }

    }

    /**
     * userDetails is not used here. isNonMember only decides which column fills memId.
     */
    private fun getBeneficiaryForSummary(context: Context, dbName: String, query: String,
                                         userDetails: UserDetails, isNonMember: Boolean): List<MemberDataForVOSummary> {
        val beneficiaries = mutableListOf<MemberDataForVOSummary>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // Relies on the query's column names. The non-member query has appl_id and no mem_id,
            // and the member query the reverse, so the branch must match the query built by the
            // caller.
            if (cursor != null && cursor.moveToFirst() && isNonMember) {
                do {
                    val beneficiary = MemberDataForVOSummary().apply {
                        bfyName = cursor.getString(cursor.getColumnIndex("bfy_name"))
                        // In non-member mode the memId field carries the application id, not a
                        // member id.
                        memId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    }
                    beneficiaries.add(beneficiary)
                } while (cursor.moveToNext())
            } else if (cursor != null && cursor.moveToFirst()) {
                do {
                    val beneficiary = MemberDataForVOSummary().apply {
                        bfyName = cursor.getString(cursor.getColumnIndex("bfy_name"))
                        memId = cursor.getInt(cursor.getColumnIndex("mem_id"))
                    }
                    beneficiaries.add(beneficiary)
                } while (cursor.moveToNext())
            }
            // The cursor is closed only when no exception occurs before this point.
            cursor?.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "${e.message}")
        }
        return beneficiaries
    }

    /**
     * Builds one ApplicationBeneficiary per row, each with its member record attached. An empty
     * result or an SQLException both yield an empty list.
     */
    private fun getBeneficiaryRecords(context: Context, dbName: String, query: String, userDetails: UserDetails): List<ApplicationBeneficiary> {
        val beneficiaries = mutableListOf<ApplicationBeneficiary>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)

            // use closes the cursor even if a row throws. The database is closed only inside this
            // block, so a null cursor leaves it open.
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        val beneficiary = ApplicationBeneficiary().apply {
                            id = it.getInt(it.getColumnIndex("id"))
                            bfyName = it.getString(it.getColumnIndex("bfyName"))
                            bfyHhHead = it.getString(it.getColumnIndex("bfyHhHead"))
                            bfyWardNo = it.getInt(it.getColumnIndex("bfyWardNo"))
                            bfyWardName = it.getString(it.getColumnIndex("bfyWardName"))
                            bfyAge = it.getInt(it.getColumnIndex("bfyAge"))
                            shgId = it.getInt(it.getColumnIndex("shgId"))
                            gpId = it.getInt(it.getColumnIndex("gpId"))
                            applId = it.getInt(it.getColumnIndex("applId"))
                            memId = it.getInt(it.getColumnIndex("memId"))
                            bfyIsAMember = it.getInt(it.getColumnIndex("bfyIsAMember"))
                            bfyIsReferingMember = it.getInt(it.getColumnIndex("bfyIsReferingMember"))
                            perId = it.getInt(it.getColumnIndex("perId"))
                            createdBy = it.getString(it.getColumnIndex("createdBy"))
                            updatedBy = it.getString(it.getColumnIndex("updatedBy"))
                            createdDate = it.getString(it.getColumnIndex("createdDate"))
                            updateDate = it.getString(it.getColumnIndex("updateDate"))
                            revisionNumber = it.getInt(it.getColumnIndex("revisionNumber"))

                            // Attach the linked member record; -1 is looked up when no member id is set
                            member = getMemberById(context, memId ?: -1, userDetails)
                        }
                        beneficiaries.add(beneficiary)
                    } while (it.moveToNext())
                }
                // The explicit close is redundant with use, which closes the cursor again on exit
                // without error.
                it.close()
                db.close()
            }
        } catch (e: SQLException) {
            Log.e("SQLException5", "${e.message}")
        }
        return beneficiaries
    }

}
