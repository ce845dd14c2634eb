package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.utils.DbUtil

class EntitlementApplicationDao {


    fun getVOEntitlementApplicationFromMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): List<EntitlementApplication>? {


        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        // The ids are joined into a comma list that goes straight into IN (...). With a null list
        // the string "null" is appended, and with an empty list the clause reads IN (). In either
        // case the SHG branch of the WHERE cannot match as intended.
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")

        // Matches applications for this entitlement that belong either to the VO itself (org_level
        // 1) or to any SHG under it (org_level 0), with the given status. All values are
        // concatenated into the SQL text rather than bound.
        val selectQuery =
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE ent_id = " + entId +" AND " +
                    "((org_id = " + orgId + " AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) AND " +
                    "status = " + status

        // IMPORTANT: pass shgList so applications get shgName properly
         var groupWiseEntitlementApplList: List<EntitlementApplication>? = getEntitlementVoApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList
        )

        // Sorts by VO rank before the split. The positive-rank group then comes out ascending and
        // the zero group keeps its relative order.
        groupWiseEntitlementApplList = groupWiseEntitlementApplList?.sortedBy { it.entApplVoRank }

        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplVoRank == 0 }?.toMutableList()
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
    }

    /**
     * Builds the VO-level application list. With isGroup, one representative is kept per group of
     * similar applications, and each row gets its count. With a non-zero applId, the requested
     * application comes first, followed by the ones similar to it. Otherwise the raw rows are
     * used. In every case the result is reordered so that a positive ent_appl_rank comes before
     * rank 0.
     */
    fun getVoEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): List<EntitlementApplication> {
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val beneficiariesTable: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        // When nonMemberReq is true, only the VO's own applications (org_level 1) are selected and
        // SHG rows are left out. Both variants return status 1 rows only, ordered by
        // ent_appl_rank.
        val selectQuery = if(!nonMemberReq) {
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId + " AND " +
                    "((org_id = " + orgId + " AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) ORDER BY ent_appl_rank"
        }else{
             "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId +
                    " AND org_id = " + orgId + " AND org_level = 1 ORDER BY ent_appl_rank"
        }


        val entitlementDetails: MutableList<EntitlementApplication> = getEntitlementVoApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList
        )
        var groupWiseEntitlementApplList: MutableList<EntitlementApplication> = mutableListOf()
        // A row is added only when no similar application is already in the list. The first row of
        // each similarity group, in ent_appl_rank order, becomes its representative. The count is
        // set on every row, not only on the kept ones.
        if (isGroup) {
            for (appl in entitlementDetails) {
                if (!checkSimilarVoAppls(appl, groupWiseEntitlementApplList)) {
                    groupWiseEntitlementApplList.add(appl)
                }
                appl.count =
                    appl.id?.let { getRequestVoApplications(it, entitlementDetails) }
            }
        } else if(applId != 0) {
                // Put the requested application first, then the applications similar to it
                var similarAppl: EntitlementApplication? = null
                // If applId is not among the rows, nothing is seeded first. Only rows similar to
                // what is already in the list get added, which here is nothing.
                if (entitlementDetails!!.size > 0) {
                    for (appl in entitlementDetails!!) {
                        if (appl.id == applId) {
                            similarAppl = appl
                            break
                        }
                    }
                    if (similarAppl != null) {
                        groupWiseEntitlementApplList.add(similarAppl)
                    }

                    // This loop goes over every row, the seeded one included. Whether the
                    // requested application appears twice depends on checkSimilarVoAppls.
                    for (appl in entitlementDetails!!) {
                        if (checkSimilarVoAppls(appl, groupWiseEntitlementApplList)) {
                            groupWiseEntitlementApplList.add(appl)
                        }
                    }
                }
        } else{
            // Shares the same list object as entitlementDetails, not a copy. toMutableList below
            // does copy it before it is filtered.
            groupWiseEntitlementApplList = entitlementDetails
            }

        // Same partition as the member query, but keyed on entApplRank. Rows with a null rank are
        // dropped.
        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplRank == 0 }?.toMutableList()
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
            ?: mutableListOf() // Return the filtered list or an empty list if no data found
    }

    /**
     * GP-level counterpart of the VO group query. It covers applications from every VO under the
     * GP (org_level 1) and every SHG under it (org_level 0), ordered by ent_appl_vo_rank.
     */
    fun getGpEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean
    ): List<EntitlementApplication> {
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val beneficiariesTable: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, orgId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        // As with shgIds, a null or empty VO list produces an invalid or non-matching IN clause.
        val voIds = voList?.map { it.voId }?.joinToString(",")
        val selectQuery =
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId + " AND " +
                    "((org_id IN (" + voIds + ") AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) ORDER BY ent_appl_vo_rank"

        val entitlementDetails: MutableList<EntitlementApplication> = getEntitlementGpApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList, voList
        )
        var groupWiseEntitlementApplList = mutableListOf<EntitlementApplication>()
        // Grouping here uses checkSimilarAppls and getRequestApplications, which are GP-level
        // helpers distinct from the VO ones.
        if (isGroup) {
            for (entitlementDetail in entitlementDetails) {
                if (!checkSimilarAppls(entitlementDetail, groupWiseEntitlementApplList)) {
                    groupWiseEntitlementApplList.add(entitlementDetail)
                }
                entitlementDetail.count =
                    entitlementDetail.id?.let { getRequestApplications(it, entitlementDetails) }
            }
        } else if (applId != 0) {
            // Put the requested application first, then the applications similar to it
            var similarAppl: EntitlementApplication? = null
            if (entitlementDetails!!.size > 0) {
                for (appl in entitlementDetails!!) {
                    if (appl.id == applId) {
                        similarAppl = appl
                        break
                    }
                }
                if (similarAppl != null) {
                    groupWiseEntitlementApplList.add(similarAppl)
                }

                for (appl in entitlementDetails!!) {
                    if (checkSimilarAppls(appl, groupWiseEntitlementApplList)) {
                        groupWiseEntitlementApplList.add(appl)
                    }
                }
            }
        } else {
            groupWiseEntitlementApplList = entitlementDetails
        }

        // The ordering is keyed on VO rank even at GP level: positive VO ranks first, then rank 0,
        // and null VO ranks are dropped.
        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplVoRank == 0 }?.toMutableList()
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
            ?: mutableListOf() // Return the filtered list or an empty list if no data found
    }

    // Helper method to get a list of EntitlementApplication records from the database
    private fun getEntitlementVoApplRecords(
        context: Context,
        dbName: String,
        selectQuery: String,
        userDetails: UserDetails,
        shgList: List<Shglist>?
    ): MutableList<EntitlementApplication> {
        // Returns an empty list, never null, when the query fails or finds no rows. An
        // SQLException is logged and swallowed.
        val entitlementApplList = mutableListOf<EntitlementApplication>()

        try {
            // Opens the database read-write, and creates it if it does not exist, even though this
            // path only reads.
            val myDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cursor: Cursor? = myDatabase.rawQuery(selectQuery, null)

            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        val entitlementAppl = EntitlementApplication()
                        // Columns are looked up by the aliases set in the SELECT. Renaming an
                        // alias there requires the same change here, because getColumnIndex
                        // returns -1 for an unknown name.
                        entitlementAppl.id = it.getInt(it.getColumnIndex("id"))
                        entitlementAppl.entId = it.getInt(it.getColumnIndex("entId"))
                        entitlementAppl.orgId = it.getInt(it.getColumnIndex("orgId"))
                        entitlementAppl.memId = it.getInt(it.getColumnIndex("memId"))
                        entitlementAppl.orgLevel = it.getInt(it.getColumnIndex("orgLevel"))
                        entitlementAppl.entApplStatus =
                            it.getInt(it.getColumnIndex("entApplStatus"))
                        entitlementAppl.entApplReferredMemId =
                            it.getInt(it.getColumnIndex("entApplReferredMemId"))
                        entitlementAppl.entApplMultiBenificiary =
                            it.getInt(it.getColumnIndex("entApplMultiBenificiary"))
                        entitlementAppl.entApplyFy = it.getString(it.getColumnIndex("entApplyFy"))
                        entitlementAppl.entApplRank = it.getInt(it.getColumnIndex("entApplRank"))
                        entitlementAppl.entApplVoRank = it.getInt(it.getColumnIndex("entApplVoRank"))
                        entitlementAppl.entApplRankReason =
                            it.getString(it.getColumnIndex("entApplRankReason"))
                        entitlementAppl.createdBy = it.getString(it.getColumnIndex("createdBy"))
                        entitlementAppl.updatedBy = it.getString(it.getColumnIndex("updatedBy"))
                        entitlementAppl.createdDate = it.getString(it.getColumnIndex("createdDate"))
                        entitlementAppl.updateDate = it.getString(it.getColumnIndex("updateDate"))
                        entitlementAppl.revisionNumber =
                            it.getInt(it.getColumnIndex("revisionNumber"))
                        entitlementAppl.status = it.getInt(it.getColumnIndex("status"))
                        entitlementAppl.planType = it.getInt(it.getColumnIndex("planType"))
                        entitlementAppl.requestCount =
                            it.getInt(it.getColumnIndex("requestCount"))
                        // last_year_rank is read under its raw name because the query aliases it
                        // to itself.
                        entitlementAppl.lastYearRank =
                            it.getInt(it.getColumnIndex("last_year_rank"))


                        // Only queries that select a count column fill this field. The queries
                        // above do not, so count stays unset until the callers compute it.
                        if (it.getColumnIndex("count") != -1) {
                            entitlementAppl.count = it.getInt(it.getColumnIndex("count"))
                        }

                        /* START: ASSIGN SHG NAME TO APPLICATION */
                        if (!shgList.isNullOrEmpty()) {
                            // Only applications at SHG level have an orgId that matches a shgId.
                            // VO-level applications keep a null shgName.
                            val matchingShg = shgList.find { shg -> shg.shgId == entitlementAppl.orgId }
                            matchingShg?.let { shg ->
                                entitlementAppl.shgName = shg.shgName
                            }
                        }
                        /* END: ASSIGN SHG NAME TO APPLICATION */

                        // Get the beneficiaries data based on application id
                        entitlementAppl.id?.let {
                            // Each row issues its own beneficiary, metadata and checklist lookups,
                            // so the cost grows with the number of rows.
                            getBeneficiariesByApplId(context, it, userDetails)?.let { it1 ->
                                entitlementAppl.beneficiaries =
                                    it1
                            }
                        }
                        // Get the metadata based on application id
                        getMetadataByApplId(
                            context,
                            entitlementAppl?.id ?: -1,
                            userDetails
                        )?.let { it1 ->
                            entitlementAppl.metadata =
                                it1
                        }

                        // Get the document checklist based on application id
                        getDocChecklistByApplId(
                            context,
                            entitlementAppl?.id ?: -1,
                            userDetails
                        )?.let { it1 ->
                            entitlementAppl.docCheckList =
                                it1
                        }
                        entitlementApplList.add(entitlementAppl)

                    } while (it.moveToNext())
                }

                // If an SQLException is thrown mid-loop, the cursor and the database are not
                // closed, because neither close call sits in a finally block.
                it.close()
            }

            myDatabase.close()
        } catch (e: SQLException) {
            Log.e("SQLException16", "" + e.message)
        }

        return entitlementApplList
    }

}
