package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.volevel.models.nonshgsummary.NonShgMemberList

class EntitlementApplicationDao {



    fun editEntitlementRequestBeneficiary(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        applId: Int
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val tblName2 = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val tblName3 = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val tblName4 = dbUtil.getTableName("applMetadata", userDetails, "en")
        // The application is read before the database is opened, but only the beneficiary rows are
        // touched below. The application row and its rank are left as they are.
        val entitlementApplication = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(dbName,
                Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("status", 0)
            // All beneficiaries of this application are deleted first, so the insert below
            // replaces the whole set instead of adding to it. If the request has no isVoRequest or
            // no beneficiaries, the application is left with no beneficiaries at all.
            db.delete(tblName2, "appl_id = ?", arrayOf(applId.toString()))

            // The handle is closed before insertBeneficiary runs, which opens the database on its
            // own.
            db.close()

            addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                addBeneficiaryRequest.request?.beneficiaries?.let { beneficiary ->
                    insertBeneficiary(context, dbName, tblName2, beneficiary, applId,
                        isVoRequest, orgId, userDetails
                    )
                }
            }
        } catch (e: SQLException) {
            Log.e("SQLException11", "" + e)
        }
    }

    fun reAllignOtherApplications(
        context: Context,
        userDetails: UserDetails,
        entApplDetails: EntitlementApplication
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")

        // Closes the gap left by a deleted application: every application of the same org and
        // entitlement ranked after it moves up by one, so ranks 1,2,3,4 with rank 2 deleted become
        // 1,2,3. Rows with rank 0 are excluded by the "> 0" test and keep rank 0.
        val updateQuery = "UPDATE $tblName SET ent_appl_rank = ent_appl_rank -1 WHERE org_id = ${entApplDetails.orgId} AND ent_id = ${entApplDetails.entId} AND ent_appl_rank > 0 AND ent_appl_rank > ${entApplDetails.entApplRank}"
        dbUtil.insertDataByQuery(context, dbName, updateQuery)
    }


    fun reAllignOtherVoApplications(
        context: Context,
        userDetails: UserDetails,
        entApplDetails: EntitlementApplication
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        // A null orgId gives no SHG lookup, so the shgIds text interpolated below becomes "null".
        val shgRecords = entApplDetails.orgId?.let { ShgDao().getShgListByVoId(context, userDetails, it) }
        val shgIds = shgRecords?.joinToString(",") { item -> item.shgId.toString() }
        // Same closing of the gap for the VO rank, but over the VO's own applications and those of
        // every SHG under it. The SHG ids are joined into the IN list, so with SHGs 11 and 12 the
        // filter reads "org_id IN (11,12)". If there are no SHGs the list is empty and the result
        // depends on how SQLite treats "IN ()".
        val updateQuery = "UPDATE $tblName SET ent_appl_vo_rank = ent_appl_vo_rank -1 WHERE (org_id = ${entApplDetails.orgId} OR org_id IN ($shgIds)) AND ent_id = ${entApplDetails.entId} AND ent_appl_vo_rank > 0 AND ent_appl_vo_rank > ${entApplDetails.entApplVoRank}"
        dbUtil.insertDataByQuery(context, dbName, updateQuery)
    }

    fun deleteEntitlementApplication(context: Context, userDetails: UserDetails, applId: Int) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        // The row is read before it is deleted because its org, entitlement and rank are needed
        // afterwards to shift the ranks of the remaining applications. Reading it afterwards would
        // find nothing.
        val entitlementApplById = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            db.delete(tblName, "id = ?", arrayOf(applId.toString()))
            db.close()
            // If the application was not found, nothing is re-ranked. The delete itself has then
            // removed no rows.
            entitlementApplById?.let { entApplDetails ->
                reAllignOtherApplications(context, userDetails, entApplDetails)
            }
        } catch (e: SQLException) {
            Log.e("SQLException12", "" + e)
        }
    }
    fun deleteVoEntitlementApplication(context: Context, userDetails: UserDetails, applId: Int) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        // Same order as deleteEntitlementApplication, but the remaining applications are re-ranked
        // by VO rank across the VO and its SHGs.
        val entitlementApplById = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            db.delete(tblName, "id = ?", arrayOf(applId.toString()))
            db.close()
            entitlementApplById?.let { entApplDetails ->
                reAllignOtherVoApplications(context, userDetails, entApplDetails)
            }
        } catch (e: SQLException) {
            Log.e("SQLException13", "" + e)
        }
    }

    fun getEntAppCount(context: Context, ent_id: Int, memberId: Int, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        var entAppCount = 0
        val query = "SELECT COUNT(*) as count FROM $table WHERE ent_id = $ent_id AND mem_id = $memberId"
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            val c = db.rawQuery(query, null)
            c.moveToFirst()
            // Guards the column lookup. Only that lookup is guarded: the result of moveToFirst is
            // not checked.
            if (c.getColumnIndex("count") != -1) {
                entAppCount = c.getInt(c.getColumnIndex("count"))
            }
            c.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException14", "" + e.message)
        }
        return entAppCount
    }

    fun getExistingRecordsCount(context: Context, userDetails: UserDetails, entId: Int, memId : Int,orgId :Int): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        var entAppCount = 0
        val query =
            "SELECT COUNT(*) as count FROM $table WHERE status = 1 AND org_id = $orgId AND ent_id = $entId AND mem_id = ${memId}"
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            val c = db.rawQuery(query, null)
            c.moveToFirst()
            // Unlike getEntAppCount, this reads the column with no index check. It counts only
            // rows with status 1 for the given org, entitlement and member.
            entAppCount = c.getInt(c.getColumnIndex("count"))
            c.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException14", "" + e.message)
        }
        return entAppCount
    }

    fun addVoMember(context: Context, userDetails: UserDetails, contentValues: ContentValues): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("members", userDetails, "en")
        var mobj: Int = 0
        try {
            val db = context.openOrCreateDatabase(dbName,
                Context.MODE_PRIVATE, null)
            // SQLiteDatabase.insert returns the new row id, or -1 on failure. The result also
            // stays 0 if an SQLException is caught. Row ids above Int range would be truncated by
            // toInt().
            mobj = db.insert(tblName, null, contentValues).toInt()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException15", "" + e.message)
        }
        return mobj
    }

    fun getNonShgList(context: Context, userDetails: UserDetails): List<NonShgMemberList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        // Grouping by name, household head and ward number and name returns one row per distinct
        // person. The row taken for each group is whichever SQLite picks. org_level = 1 limits
        // this to VO-level planning rows.
        val query = "SELECT * FROM $tblName WHERE org_level = 1 group by member_name,head_of_household,ward_number,ward_name"
        val memberList = getNonShgListByQuery(context, dbName, query)
        return memberList
    }

    fun getNonShgListEnt(context: Context, userDetails: UserDetails,voId:Int): List<NonShgMemberList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        // Same de-duplication as getNonShgList, over beneficiaries created as NON_SHG. voId is not
        // used in the filter.
        val query = "SELECT * FROM $tblName WHERE created_by = 'NON_SHG' group by bfy_name,bfy_hh_head,bfy_ward_no,bfy_ward_name"
        val memberList = getNonShgListEntByQuery(context, dbName, query)
        return memberList
    }

    private fun getNonShgListEntByQuery(context: Context, dbName : String,query: String): List<NonShgMemberList> {
        val memberList = ArrayList<NonShgMemberList>()
        try {
            val db =
                context.openOrCreateDatabase(
                    dbName,
                    Context.MODE_PRIVATE, null
                )
            val cursor = db.rawQuery(query, null)
            // rawQuery does not return null here. An empty result skips the loop and returns an
            // empty list.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val record = NonShgMemberList()
                        record.memberName =
                            cursor.getString(cursor.getColumnIndex("bfy_name"))
                        record.headOfHousehold =
                            cursor.getString(cursor.getColumnIndex("bfy_hh_head"))
                        record.wardNumber =
                            cursor.getString(cursor.getColumnIndex("bfy_ward_no"))
                        record.wardName =
                            cursor.getString(cursor.getColumnIndex("bfy_ward_name"))
                        // Only this query fills age. getNonShgListByQuery leaves it unset.
                        record.age =
                            cursor.getString(cursor.getColumnIndex("bfy_age"))
                        memberList.add(record)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("getNonShgListByQuery exception", "" + se.message)
        }
        return memberList

    }


    private fun getNonShgListByQuery(context: Context, dbName : String,query: String): List<NonShgMemberList> {
        val memberList = ArrayList<NonShgMemberList>()
        try {
            val db =
                context.openOrCreateDatabase(
                    dbName,
                    Context.MODE_PRIVATE, null
                )
            val cursor = db.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val record = NonShgMemberList()
                        record.memberName =
                            cursor.getString(cursor.getColumnIndex("member_name"))
                        record.headOfHousehold =
                            cursor.getString(cursor.getColumnIndex("head_of_household"))
                        record.wardNumber =
                            cursor.getString(cursor.getColumnIndex("ward_number"))
                        record.wardName =
                            cursor.getString(cursor.getColumnIndex("ward_name"))
                        memberList.add(record)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("getNonShgListByQuery exception", "" + se.message)
        }
        return memberList

    }

    fun getVoEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): List<EntitlementApplication>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgRecords = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgRecords?.joinToString(",") { item -> item.shgId.toString() }
        // isGroup wins over memId and nonMemberReq. It groups by mem_id, so each member appears
        // once, with count holding how many applications that member has. Every branch except the
        // last covers the VO's own rows (org_level 1) and its SHGs' rows (org_level 0).
        val applications = if (isGroup) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) GROUP BY mem_id ORDER BY ent_appl_rank"
        else if (memId > 0) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) AND mem_id = $memId ORDER BY ent_appl_rank"
        else if (!nonMemberReq) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) ORDER BY ent_appl_rank"
        else "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND org_id = $orgId AND org_level = 1 ORDER BY ent_appl_rank"

        // An entId of 0 takes no entitlement filter and returns applications for all entitlements.
        // All four branches built above are then ignored.
        val memberList = getEntitlementVoApplRecords(context, dbName, if (entId == 0) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) ORDER BY ent_appl_rank" else applications, userDetails, shgRecords)
        // Sorting ascending by VO rank puts rank 0 first and nulls first. The two filters below
        // each keep that order inside their group.
        val shgApplications = memberList?.sortedBy { application -> application.entApplVoRank }?.toMutableList()
        val selfApplications = shgApplications?.filter { application -> application.entApplVoRank == 0 }?.toMutableList()
        // Rows with a null VO rank match neither filter and are dropped from the result. Ranks
        // 0,0,1,3,null come back as 1,3,0,0.
        val voApplications = shgApplications?.filter { application -> application.entApplVoRank != null && application.entApplVoRank!! > 0 }?.toMutableList()
        // VO-ranked applications first, unranked ones appended after them
        if (selfApplications!= null && voApplications!= null){
            voApplications.addAll(selfApplications)
        }
        // Returns null only when the query helper returned null. An empty query result gives an
        // empty list.
        return voApplications
    }


}
