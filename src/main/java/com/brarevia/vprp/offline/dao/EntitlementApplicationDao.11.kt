package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ConsolidatedApplList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.utils.DbUtil

class EntitlementApplicationDao {
    fun getVoConsolidatedList(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        entId: Int
    ): List<ConsolidatedApplList> {
        val consolidatedListResponse: MutableList<ConsolidatedApplList> = ArrayList()
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgDao = ShgDao()
        val shgListResponse = shgDao.getShgListByVoId(
            context,
            userDetails,
            voId
        )
        // If the SHG list is null, shgIds stays null and the IN list below becomes "IN (null)",
        // which matches no rows; an empty list gives "IN ()".
        val shgIds = shgListResponse?.map { it.shgId }?.toMutableList()
        // Counts distinct members per SHG, so a member with two active applications for this
        // entitlement adds 1, not 2.
        val query =
            ("SELECT a.org_id, a.org_level, COUNT (DISTINCT mem_id) AS applCount FROM " + tableName + " a "
                    + "WHERE a.ent_id = " + entId + " AND a.org_id IN (" + shgIds?.joinToString(",") + ") AND a.status = 1 GROUP BY a.org_id")
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val consolidatedAppl = ConsolidatedApplList()
                        consolidatedAppl.shgId = cursor.getInt(cursor.getColumnIndex("org_id"))
                        // Only org level 0 rows get an SHG name; other levels keep the name unset
                        // even if the id matches an SHG.
                        if (cursor.getInt(cursor.getColumnIndex("org_level")) == 0) {
                            val shg = shgListResponse?.firstOrNull { it.shgId == consolidatedAppl.shgId }
                            consolidatedAppl.shgName = shg?.shgName
                        }
                        // A null shgId is passed as -1, which matches no org and yields a count of
                        // 0.
                        consolidatedAppl.bfyCount = getBeneficiaryCountByEntAndShg(context, userDetails, entId,
                            shgId = consolidatedAppl.shgId ?: -1
                        )
                        consolidatedAppl.applCount =
                            cursor.getInt(cursor.getColumnIndex("applCount"))
                        consolidatedListResponse.add(consolidatedAppl)
                    } while (cursor.moveToNext())
                }
            }
            // Close runs only when no SQLException was thrown; on an exception the cursor and
            // database stay open and the rows read so far are still returned.
            cursor.close()
            database.close()
        } catch (e: SQLException) {
            // SQL errors are logged and swallowed, so callers cannot tell a failed query from a VO
            // with no applications.
            Log.e("SQLExpVo", "" + e.message)
        }
        return consolidatedListResponse
    }

    fun getBeneficiaryCountByEntAndShg(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int
    ): Int {
        var count = 0
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val table: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val applTable: String = dbUtil.getTableName("entApplication", userDetails, "en")
        // Counts beneficiary rows across all active applications of this SHG and entitlement; for
        // example 3 applications with 2, 1 and 4 beneficiaries give 7.
        val rawQuery = ("SELECT COUNT(*) as count FROM $table WHERE appl_id IN (SELECT id FROM " + applTable + " "
                + "WHERE status = 1 AND org_id = " + shgId + " AND ent_id = " + entId + ")")
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(rawQuery, null)
            // COUNT(*) always returns exactly one row, so the result of moveToFirst can be ignored
            // here.
            cursor.moveToFirst()
            count = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            database.close()
        } catch (exp: SQLException) {
            Log.e("SQLException17", "" + exp.message)
        }
        // Stays 0 when the query fails, the same value as a real empty count.
        return count
    }

    fun getGpEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): List<EntitlementApplication>? {
        var query: String
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgDao = ShgDao()
        // orgId is treated as a GP id here to collect the SHGs and VOs under that GP.
        val shgList = shgDao.getShgListByGpId(context, userDetails, orgId)
        val gpVoList = shgDao.getVoListByGpId(context, userDetails, orgId)
        // A null SHG or VO list turns into the literal text "null" inside an IN clause, so that
        // side of the OR matches nothing.
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        val gpVoIds = gpVoList?.map { it.voId }?.joinToString(",")
        // Grouped requests return one row per member with its application count.
        if (isGroup) {
            // GROUP BY mem_id with non-aggregated columns relies on SQLite picking the values of
            // one arbitrary row per member; COUNT(*) gives that member's number of matching
            // applications.
            query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, "
                    + "mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, "
                    + "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,"
                    + "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, "
                    + "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, "
                    + "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, "
                    + "status as status, plan_type as planType, request_count as requestCount,"
                    + "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM " + tableName + " "
                    + "WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                    + "GROUP BY mem_id "
                    + "ORDER BY ent_appl_vo_rank")
        }else {
            // A positive memId narrows the result to a single member's applications.
            if(memId > 0){
                query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                        "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                        "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                        "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                        "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                        "status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " ")
                query += ("WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) AND mem_id = "+memId+" "
                        + "ORDER BY ent_appl_vo_rank")
            }else{
                if(!nonMemberReq){
                    query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                    query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                            "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                            "status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    )
                    query += ("WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                            + "ORDER BY ent_appl_vo_rank")
                }else{
                    query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                    query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                            "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                            "status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    )
                    // This nonMemberReq form keeps only VO-level applications (org_level 1) and
                    // leaves out SHG members.
                    query += ("WHERE status = 1 AND ent_id = " + entId + " AND org_id IN (" + gpVoIds + ") AND org_level = 1 "
                            + "ORDER BY ent_appl_vo_rank")
                }
            }
        }
        // Without an entitlement id, fetch the applications of all entitlements
        if (entId == 0) {
            // This replaces whichever query the branches above built, so with entId 0 the isGroup,
            // memId and nonMemberReq arguments have no effect and no GROUP BY or count column is
            // produced.
            query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, "
                    + "mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, "
                    + "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,"
                    + "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, "
                    + "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, "
                    + "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, "
                    + "status as status, plan_type as planType, request_count as requestCount,"
                    + "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    + "WHERE status = 1 AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                    + "ORDER BY ent_appl_vo_rank")
        }
        // The SHG and VO lists are passed on so each row can be given SHG and VO names without
        // further queries.
        val entList =
            getEntitlementGpApplRecords(context, dbName, query, userDetails, shgList, gpVoList)
        // sortedBy is stable, so rows with equal GP rank keep the ent_appl_vo_rank order from the
        // SQL ORDER BY.
        val orderedEntList = entList?.sortedBy { it.entApplGpRank }?.toMutableList()
        // Unranked applications go after the ranked ones
        val groupList1 = orderedEntList?.filter { it.entApplGpRank ==  0}?.toMutableList()
        // Negative GP ranks are also excluded here; only ranks of 1 and up become the head of the
        // returned list.
        val groupList2 = orderedEntList?.filter { (it.entApplGpRank ?: 0) > 0}?.toMutableList()
        if (groupList1 != null) {
            if (groupList2 != null) {
                groupList2.addAll(groupList1)
            }
        }
        // Returns null only when the record list is null; an empty query result gives an empty
        // list.
        return groupList2
    }

    private fun getEntitlementGpApplRecords(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails,
        shgList: List<Shglist>?,
        voList: List<GpVolist>?
    ): List<EntitlementApplication> {
        // Rows are appended in cursor order, so the SQL ORDER BY holds until the caller re-sorts.
        val entList: MutableList<EntitlementApplication> = ArrayList()
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(query, null)
            // rawQuery does not return null, so in practice only moveToFirst decides whether any
            // rows are read.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val entitlementApplication =
                            EntitlementApplication()
                        entitlementApplication.id = cursor.getInt(cursor.getColumnIndex("id"))
                        entitlementApplication.entId = cursor.getInt(cursor.getColumnIndex("entId"))
                        entitlementApplication.orgId = cursor.getInt(cursor.getColumnIndex("orgId"))
                        entitlementApplication.memId = cursor.getInt(cursor.getColumnIndex("memId"))
                        entitlementApplication.orgLevel =
                            cursor.getInt(cursor.getColumnIndex("orgLevel"))
                        entitlementApplication.entApplStatus =
                            cursor.getInt(cursor.getColumnIndex("entApplStatus"))
                        entitlementApplication.entApplReferredMemId =
                            cursor.getInt(cursor.getColumnIndex("entApplReferredMemId"))
                        entitlementApplication.entApplMultiBenificiary =
                            cursor.getInt(cursor.getColumnIndex("entApplMultiBenificiary"))
                        entitlementApplication.entApplyFy =
                            cursor.getString(cursor.getColumnIndex("entApplyFy"))
                        entitlementApplication.entApplRank =
                            cursor.getInt(cursor.getColumnIndex("entApplRank"))
                        entitlementApplication.entApplVoRank =
                            cursor.getInt(cursor.getColumnIndex("entApplVoRank"))
                        entitlementApplication.entApplGpRank =
                            cursor.getInt(cursor.getColumnIndex("entApplGpRank"))
                        entitlementApplication.entApplRankReason =
                            cursor.getString(cursor.getColumnIndex("entApplRankReason"))
                        entitlementApplication.createdBy =
                            cursor.getString(cursor.getColumnIndex("createdBy"))
                        entitlementApplication.updatedBy =
                            cursor.getString(cursor.getColumnIndex("updatedBy"))
                        entitlementApplication.createdDate =
                            cursor.getString(cursor.getColumnIndex("createdDate"))
                        entitlementApplication.updateDate =
                            cursor.getString(cursor.getColumnIndex("updateDate"))
                        entitlementApplication.revisionNumber =
                            cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                        entitlementApplication.status = cursor.getInt(cursor.getColumnIndex("status"))
                        entitlementApplication.planType =
                            cursor.getInt(cursor.getColumnIndex("planType"))
                        entitlementApplication.requestCount =
                            cursor.getInt(cursor.getColumnIndex("requestCount"))
                        // getColumnIndex returns -1 when the column is absent, which is the case
                        // for every query except the grouped one, so count is left untouched
                        // there.
                        if (cursor.getColumnIndex("count") != -1) {
                            entitlementApplication.count =
                                cursor.getInt(cursor.getColumnIndex("count"))
                        }
                        // The SHG name is set whenever orgId matches an SHG id, whatever the row's
                        // orgLevel.
                        if (!shgList.isNullOrEmpty()) {
                            val shg = shgList.firstOrNull { it.shgId == entitlementApplication.orgId }
                            if (shg != null) {
                                entitlementApplication.shgName = shg.shgName
                            }
                        }
                        if (!voList.isNullOrEmpty()){
                            // Resolve the VO through the SHG first, then treat the org itself as a VO
                            val voIdFromShg = shgList?.firstOrNull { it.shgId == entitlementApplication.orgId}?.voId
                            val vo = voList.firstOrNull { it.voId == voIdFromShg }
                            if (vo != null) {
                                entitlementApplication.voName = vo.voName
                            }else{
                                val orgVo = voList.firstOrNull { it.voId == entitlementApplication.orgId }
                                if(orgVo!=null){
                                    entitlementApplication.voName = orgVo.voName
                                }
                            }
                        }
                        // An id of -1 stands in for a null id so the lookups run and find nothing
                        // rather than failing on null.
                        val beneficiaries = getBeneficiariesByApplId(
                            context,
                            entitlementApplication.id ?: -1, userDetails
                        )
                        if (beneficiaries != null) {
                            entitlementApplication.beneficiaries = beneficiaries
                        }
                        val metadata = getMetadataByApplId(
                            context,
                            entitlementApplication.id ?: -1, userDetails
                        )
                        if (metadata != null) {
                            entitlementApplication.metadata = metadata
                        }
                        val docCheckList = getDocChecklistByApplId(context,
                            entitlementApplication.id ?: -1, userDetails)
                        if (docCheckList != null) {
                            entitlementApplication.docCheckList = docCheckList
                        }
                        entList.add(entitlementApplication)
                    } while (cursor.moveToNext())
                }
            }
            // On an SQLException the cursor and database are not closed, and the partly built list
            // is returned.
            cursor.close()
            database.close()
        } catch (exp: SQLException) {
            Log.e("SQLException18", "" + exp.message)
        }
        return entList
    }

}
