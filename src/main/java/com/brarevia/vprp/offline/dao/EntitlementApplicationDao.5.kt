package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.Cursor
import android.database.CursorWindowAllocationException
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMember
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.ApplicationMetadataKey
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil

// Reads entitlement applications and their related records from the offline databases.
class EntitlementApplicationDao {

    /**
     * Every row is written into the single object that is returned, so with several rows only the
     * last row's values survive. With no rows, the object keeps its default fields.
     */
    private fun getBeneficiaryRecordsNew(context: Context, dbName: String, query: String, userDetails: UserDetails):ApplicationBeneficiary{
        val db: SQLiteDatabase
        val cursor: Cursor
        // Every row is written into this one object, so the last row wins
        val applicationBeneficiary = ApplicationBeneficiary()

        val list = arrayListOf<ApplicationBeneficiary>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    applicationBeneficiary.id = cursor.getInt(cursor.getColumnIndex("id"))
                    applicationBeneficiary.bfyName = cursor.getString(cursor.getColumnIndex("bfyName"))
                    applicationBeneficiary.bfyHhHead = cursor.getString(cursor.getColumnIndex("bfyHhHead"))
                    applicationBeneficiary.bfyWardNo = cursor.getInt(cursor.getColumnIndex("bfyWardNo"))
                    applicationBeneficiary.bfyWardName = cursor.getString(cursor.getColumnIndex("bfyWardName"))
                    applicationBeneficiary.bfyAge = cursor.getInt(cursor.getColumnIndex("bfyAge"))
                    applicationBeneficiary.shgId = cursor.getInt(cursor.getColumnIndex("shgId"))
                    applicationBeneficiary.applId = cursor.getInt(cursor.getColumnIndex("applId"))
                    applicationBeneficiary.memId = cursor.getInt(cursor.getColumnIndex("memId"))
                    applicationBeneficiary.bfyIsAMember = cursor.getInt(cursor.getColumnIndex("bfyIsAMember"))
                    applicationBeneficiary.bfyIsReferingMember = cursor.getInt(cursor.getColumnIndex("bfyIsReferingMember"))
                    applicationBeneficiary.perId = cursor.getInt(cursor.getColumnIndex("perId"))
                    applicationBeneficiary.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    applicationBeneficiary.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    applicationBeneficiary.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    applicationBeneficiary.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    applicationBeneficiary.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    // A null memId becomes -1. The lookup then matches no row and the beneficiary
                    // gets an ApplicationMember with default fields.
                    val membr = getMemberById(context,applicationBeneficiary.memId ?:-1,userDetails)
                    applicationBeneficiary.member = membr
                    list.add(applicationBeneficiary)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            // On a SQL error the object is returned with whatever fields were filled before the
            // failure.
            Log.e("SQLException5", "" + sqle.message)

        }
        return applicationBeneficiary
    }

    /**
     * Members are read from the hierarchyData database, not the userData database that holds the
     * applications.
     */
    private fun getMemberById(context: Context,memId:Int,userDetails: UserDetails):ApplicationMember{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData",userDetails)
        val qry = "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId," +
                "mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, " +
                "mem_social_category as socialCategory,mem_tribal_category as tribalCategory, " +
                "mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails," +
                "mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, " +
                "updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("members",userDetails,"en")} m " +
                "WHERE id = $memId"
        return getMemberRecord(context,dbName,qry)
    }

    /**
     * Only the first row is read. With no match every field stays at its default. The id and audit
     * columns the query selects are not copied into the member.
     */
    private fun getMemberRecord(context: Context,dbName:String,query:String):ApplicationMember {
        val db: SQLiteDatabase
        val cursor: Cursor
        val memberItem = ApplicationMember()

        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
                if (cursor != null && cursor.moveToFirst()) {

                    memberItem.memberId = cursor.getInt(cursor.getColumnIndex("memberId"))
                    memberItem.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    memberItem.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    memberItem.memGender = cursor.getString(cursor.getColumnIndex("memGender"))
                    memberItem.memReligion = cursor.getString(cursor.getColumnIndex("memReligion"))
                    memberItem.socialCategory  = cursor.getString(cursor.getColumnIndex("socialCategory"))
                    memberItem.tribalCategory  = cursor.getString(cursor.getColumnIndex("tribalCategory"))
                    memberItem.dob  = cursor.getString(cursor.getColumnIndex("dob"))
                    memberItem.age = cursor.getInt(cursor.getColumnIndex("age"))
                    memberItem.disabilityDetails = cursor.getString(cursor.getColumnIndex("disabilityDetails"))
                    memberItem.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))


                }
            cursor.close()
            db.close()
        } catch (sqle: CursorWindowAllocationException) {
            Log.e("SQLException6", "" + sqle.message)

        }
        catch (sqle: SQLException) {
            Log.e("SQLException6", "" + sqle.message)

        }
        return memberItem
    }

    /**
     * Returns every metadata row of one application from userData. Each row is joined by hand to
     * its key from masterData.
     */
    fun getMetadataByApplId(context: Context, applId:Int, userDetails: UserDetails):List<ApplicationMetadata>{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)
        val qry = "SELECT id as id, appl_id as applId, appl_md_key_id as applMdKeyId, " +
                "appl_md_value as applMdValue,created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber, " +
                "appl_md_ref_id as applMdRefId, appl_support_key_id as appl_support_key_id, appl_support_value as appl_support_value " +
                "FROM ${dbUtil.getTableName("applMetadata",userDetails,
                    "en")} " +
                "WHERE appl_id = $applId"
        return getMetadataRecords(context,dbName,qry,userDetails)
    }

    /**
     * Gives an empty list when nothing matches or the query fails before the first row. If the
     * query fails midway, the rows read so far are returned.
     */
    private fun getMetadataRecords(context: Context,dbName:String,query:String,userDetails: UserDetails):List<ApplicationMetadata> {
        val db: SQLiteDatabase
        val cursor: Cursor

        val list = arrayListOf<ApplicationMetadata>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val metadataItem = ApplicationMetadata()
                    // applId is read as a string here, although the column holds the numeric
                    // application id used in the WHERE.
                    metadataItem.applId = cursor.getString(cursor.getColumnIndex("applId"))
                    metadataItem.applMdKeyId = cursor.getInt(cursor.getColumnIndex("applMdKeyId"))
                    metadataItem.applMdValue = cursor.getString(cursor.getColumnIndex("applMdValue"))
                    metadataItem.applSupportKeyId = cursor.getInt(cursor.getColumnIndex("appl_support_key_id"))
                    metadataItem.applSupportValue = cursor.getString(cursor.getColumnIndex("appl_support_value"))
                    metadataItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    metadataItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    metadataItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    metadataItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    metadataItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    metadataItem.applMdRefId = cursor.getInt(cursor.getColumnIndex("applMdRefId"))
                    // This runs one key lookup per metadata row, and each lookup opens and closes
                    // the masterData database. A null key id becomes -1, which yields an empty key
                    // object.
                    val metadataKey = getMetadataKeyById(context,metadataItem.applMdKeyId?:-1,userDetails)
                    metadataItem.metadataKey = metadataKey
                    list.add(metadataItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException7", "" + sqle.message)

        }
        return list
    }

    /**
     * Metadata keys live in masterData, separate from the per-user application data.
     */
    private fun getMetadataKeyById(context: Context, id:Int,userDetails: UserDetails):ApplicationMetadataKey{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData",userDetails)
        val qry = "SELECT id as id, md_key_name as mdKeyName, md_key_description as mdKeyDescription, " +
                "ent_id as entId,md_key_status as mdKeyStatus, created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("metadataKey",userDetails,
                    "en")} " +
                "WHERE id = $id"
        return getMetadataKeyRecord(context,dbName,qry)
    }

    /**
     * Only the first matching row is read. With none, or on a SQL error, the key keeps its default
     * fields.
     */
    private fun getMetadataKeyRecord(context: Context, dbName:String, query:String):ApplicationMetadataKey {
        val db: SQLiteDatabase
        val cursor: Cursor

        val metadataKeyItem = ApplicationMetadataKey()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                metadataKeyItem.id = cursor.getInt(cursor.getColumnIndex("id"))
                metadataKeyItem.mdKeyName = cursor.getString(cursor.getColumnIndex("mdKeyName"))
                metadataKeyItem.mdKeyDescription = cursor.getString(cursor.getColumnIndex("mdKeyDescription"))
                metadataKeyItem.entId = cursor.getString(cursor.getColumnIndex("entId"))
                metadataKeyItem.mdKeyStatus = cursor.getInt(cursor.getColumnIndex("mdKeyStatus"))
                metadataKeyItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                metadataKeyItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                metadataKeyItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                metadataKeyItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                metadataKeyItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException8", "" + sqle.message)

        }
        return metadataKeyItem
    }

    /**
     * Document checklist rows for one application come from userData. The record reader does not
     * copy the id column.
     */
    private fun getDocChecklistByApplId(context: Context, applId:Int,userDetails: UserDetails):List<ApplicationDocCheckList>{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)
        val qry = "SELECT id as id, ck_id as ckId, appl_id as applId, ck_isVerified as ckIsVerified," +
                "status as status, ck_check_status as ckCheckStatus, created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("entApplDocCheckList",userDetails,
                    "en")} " +
                "WHERE appl_id = $applId"
        return getDocChecklistRecords(context,dbName,qry)
    }

    /**
     * Each row gets its own ApplicationDocCheckList. The list is empty when nothing matches or the
     * query fails before the first row.
     */
    private fun getDocChecklistRecords(context: Context,dbName:String,query:String):List<ApplicationDocCheckList> {
        val db: SQLiteDatabase
        val cursor: Cursor

        val list = arrayListOf<ApplicationDocCheckList>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val docChkListItem = ApplicationDocCheckList()
                    // ckId and applId are stored as strings, while the status flags are read as
                    // integers.
                    docChkListItem.ckId = cursor.getString(cursor.getColumnIndex("ckId"))
                    docChkListItem.applId = cursor.getString(cursor.getColumnIndex("applId"))
                    docChkListItem.ckCheckStatus = cursor.getInt(cursor.getColumnIndex("ckCheckStatus"))
                    docChkListItem.ckIsVerified = cursor.getInt(cursor.getColumnIndex("ckIsVerified"))
                    docChkListItem.status = cursor.getInt(cursor.getColumnIndex("status"))

                    docChkListItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    docChkListItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    docChkListItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    docChkListItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    docChkListItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    list.add(docChkListItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException9", "" + sqle.message)

        }
        return list
    }

    /**
     * Returns active applications (status = 1) for one organisation. entId 0 means any
     * entitlement, but orgId 0 still filters on org_id = 0. isGroup and memId apply only when
     * entId is non-zero. The result is null when the record reader returns null.
     */
    fun getEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int = 0,
        orgId: Int = 0,
        memId: Int = 0,
        isGroup:Boolean = false
    ): List<EntitlementApplication>? {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)

        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")

        var qry = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary," +
                " ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                "plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted," +
                "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan " +
                "FROM $table WHERE status = 1 AND ent_id = $entId AND org_id = $orgId "

        // Without an entitlement id only the organisation filter applies
        if (entId == 0) {
            // With entId 0 the text "ent_id = 0 AND" is cut out, so the WHERE becomes "status = 1
            // AND org_id = <orgId>". The replace only works while the query keeps exactly this
            // spacing and order of conditions.
            qry = qry.replace("ent_id = $entId AND","")
        } else if (isGroup) {
            // This matches because the two literals join as "fromPlan as fromPlan " + "FROM", with
            // one space. Changing that spacing silently drops the COUNT column. The grouped rows
            // then carry one count per mem_id.
            qry = qry.replace(
                "fromPlan as fromPlan FROM",
                "fromPlan as fromPlan, COUNT(*) as count FROM",
            )

            // The group and member branches are exclusive and are only reached when entId is
            // non-zero. With isGroup true, memId is ignored.
            qry = "$qry GROUP BY mem_id"
        } else if (memId > 0) {
            qry = "$qry AND mem_id = $memId"
        }

        // The sort is ascending and stable, so rows with equal rank keep the order the database
        // returned.
        var resultList = getEntitlementApplRecords(context, dbName, qry,userDetails)
            ?.sortedBy {(it.entApplRank ?: 0)}?.toMutableList()

        // Ranked applications come first, followed by those with rank 0
        val pendingData = resultList?.filter { it.entApplRank == 0 }?.toMutableList()
        // Positive ranks keep their ascending order and the rank-0 rows are appended after them.
        // For example, ranks [0, 2, 1, 0] come out as [1, 2, 0, 0]. A row with a null rank matches
        // neither filter, so it is not in the result.
        resultList = resultList?.filter { (it.entApplRank ?: 0) > 0 }?.toMutableList()
        if (pendingData != null && resultList != null)
            resultList.addAll(pendingData)

        return resultList
    }

}
