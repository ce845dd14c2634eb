package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg
import unnamed.AppConstants

// Queries that load livelihood planning rows from the local database, count saved plans and
// build the VO-level lists of applications and consolidated SHG records.
class LHPlanningDao {

    /**
     * Loads saved livelihood plans with their activity and support rows attached. A shgId of 0
     * reads every row in the table, ignoring status and members. Otherwise it reads only status 1
     * rows of that SHG.
     */
    private fun getAllLHPlanningListNew(
        context: Context,
        dbName: String,
        tblName: String,
        shgId: Int,
        membersIdNew: String?
    ): MutableList<SaveLivelihoodPlanning> {
        var query = ""
        if (shgId == 0) {
            query = "SELECT * FROM $tblName"
        } else {
            // membersIdNew is placed into the IN clause as given, so it must already be a
            // comma-separated list of member ids, for example "12,15". A null value skips the
            // member filter.
            query = if (membersIdNew != null) {
                "SELECT * FROM $tblName WHERE shg_id = '$shgId' AND status=1 AND member_id IN ($membersIdNew)"
            } else {
                "SELECT * FROM $tblName WHERE shg_id = '$shgId' AND status=1"
            }
        }
        var savedPlanListofHousehold = mutableListOf<SaveLivelihoodPlanning>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, null)
            // When nothing matches, the loop never runs and an empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var hhbasicData = SaveLivelihoodPlanning()
                    hhbasicData.lhPlanningId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    // Optional columns follow one pattern: if the column is absent from the table
                    // or holds NULL, the field falls back to "" for text or 0 for numbers, so
                    // older table layouts still load.
                    hhbasicData.clfCode = if(cursor.getColumnIndex("clf_code") != -1 && !cursor.isNull(cursor.getColumnIndex("clf_code"))) cursor.getString(cursor.getColumnIndex("clf_code")) ?: "" else ""
                    hhbasicData.clfId = if(cursor.getColumnIndex("clf_id") != -1 && !cursor.isNull(cursor.getColumnIndex("clf_id"))) cursor.getInt(cursor.getColumnIndex("clf_id")) else 0
                    hhbasicData.gpCode = if(cursor.getColumnIndex("gp_code") != -1 && !cursor.isNull(cursor.getColumnIndex("gp_code"))) cursor.getString(cursor.getColumnIndex("gp_code")) ?: "" else ""
                    hhbasicData.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    hhbasicData.memberCode = if(cursor.getColumnIndex("member_code") != -1 && !cursor.isNull(cursor.getColumnIndex("member_code"))) cursor.getString(cursor.getColumnIndex("member_code")) ?: "" else ""
                    hhbasicData.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    hhbasicData.shgCode = if(cursor.getColumnIndex("shg_code") != -1 && !cursor.isNull(cursor.getColumnIndex("shg_code"))) cursor.getString(cursor.getColumnIndex("shg_code")) ?: "" else ""
                    hhbasicData.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    hhbasicData.villageCode = if(cursor.getColumnIndex("village_code") != -1 && !cursor.isNull(cursor.getColumnIndex("village_code"))) cursor.getString(cursor.getColumnIndex("village_code")) ?: "" else ""
                    hhbasicData.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    hhbasicData.voCode = if(cursor.getColumnIndex("vo_code") != -1 && !cursor.isNull(cursor.getColumnIndex("vo_code"))) cursor.getString(cursor.getColumnIndex("vo_code")) ?: "" else ""
                    hhbasicData.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    // A missing or NULL month falls back to AppConstants.MONTH_YEAR rather than to
                    // an empty string.
                    hhbasicData.vprpMonthYear = if(cursor.getColumnIndex("vprp_month_year") != -1 && !cursor.isNull(cursor.getColumnIndex("vprp_month_year"))) cursor.getString(cursor.getColumnIndex("vprp_month_year")) ?: AppConstants.MONTH_YEAR else AppConstants.MONTH_YEAR
                    hhbasicData.lhPlanType = if(cursor.getColumnIndex("hh_plan_type") != -1 && !cursor.isNull(cursor.getColumnIndex("hh_plan_type"))) cursor.getInt(cursor.getColumnIndex("hh_plan_type")) else 0
                    hhbasicData.startDate = if(cursor.getColumnIndex("start_date") != -1 && !cursor.isNull(cursor.getColumnIndex("start_date"))) cursor.getString(cursor.getColumnIndex("start_date")) ?: "" else ""
                    hhbasicData.endDate = if(cursor.getColumnIndex("end_date") != -1 && !cursor.isNull(cursor.getColumnIndex("end_date"))) cursor.getString(cursor.getColumnIndex("end_date")) ?: "" else ""
                    hhbasicData.applicationDataJson = cursor.getString(cursor.getColumnIndex("application_data_json"))
                    hhbasicData.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    hhbasicData.groupActivity = if(cursor.getColumnIndex("group_activity_planning") != -1 && !cursor.isNull(cursor.getColumnIndex("group_activity_planning"))) cursor.getString(cursor.getColumnIndex("group_activity_planning")) ?: "" else ""
                    hhbasicData.groupActivity = if(cursor.getColumnIndex("created_by") != -1 && !cursor.isNull(cursor.getColumnIndex("created_by"))) cursor.getString(cursor.getColumnIndex("created_by")) ?: "" else ""
                    hhbasicData.updatedBy = if(cursor.getColumnIndex("updated_by") != -1 && !cursor.isNull(cursor.getColumnIndex("updated_by"))) cursor.getString(cursor.getColumnIndex("updated_by")) ?: "" else ""
                    hhbasicData.createdDate = if(cursor.getColumnIndex("created_date") != -1 && !cursor.isNull(cursor.getColumnIndex("created_date"))) cursor.getString(cursor.getColumnIndex("created_date")) ?: "" else ""
                    hhbasicData.updatedDate = if(cursor.getColumnIndex("updated_date") != -1 && !cursor.isNull(cursor.getColumnIndex("updated_date"))) cursor.getString(cursor.getColumnIndex("updated_date")) ?: "" else ""
                    // Negative ranks are clamped to 0, so callers only ever see 0 or a positive
                    // rank here.
                    hhbasicData.shgRank = if(cursor.getColumnIndex("shg_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("shg_rank")) && cursor.getInt(cursor.getColumnIndex("shg_rank")) >= 0) cursor.getInt(cursor.getColumnIndex("shg_rank")) else 0
                    hhbasicData.shgRank2023 = if(cursor.getColumnIndex("shg_new_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("shg_new_rank"))) cursor.getInt(cursor.getColumnIndex("shg_new_rank")) else 0
                    hhbasicData.rankReason = if(cursor.getColumnIndex("rank_reason") != -1 && !cursor.isNull(cursor.getColumnIndex("rank_reason"))) cursor.getString(cursor.getColumnIndex("rank_reason")) ?: "" else ""
                    hhbasicData.entApplStatus = if(cursor.getColumnIndex("appl_status") != -1 && !cursor.isNull(cursor.getColumnIndex("appl_status"))) cursor.getInt(cursor.getColumnIndex("appl_status")) else 0
                    hhbasicData.voRank = if(cursor.getColumnIndex("vo_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("vo_rank"))) cursor.getInt(cursor.getColumnIndex("vo_rank")) else 0
                    hhbasicData.gpRank = if(cursor.getColumnIndex("gp_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("gp_rank"))) cursor.getInt(cursor.getColumnIndex("gp_rank")) else 0
                    hhbasicData.entId = if(cursor.getColumnIndex("ent_id") != -1 && !cursor.isNull(cursor.getColumnIndex("ent_id"))) cursor.getInt(cursor.getColumnIndex("ent_id")) else 0
                    hhbasicData.orgLevel = if(cursor.getColumnIndex("org_level") != -1 && !cursor.isNull(cursor.getColumnIndex("org_level"))) cursor.getInt(cursor.getColumnIndex("org_level")) else 0
                    hhbasicData.memberName = if(cursor.getColumnIndex("mem_name") != -1 && !cursor.isNull(cursor.getColumnIndex("mem_name"))) cursor.getString(cursor.getColumnIndex("mem_name")) ?: "" else ""

                    // These columns are read without the absence check, so each of them must exist
                    // in the table.
                    hhbasicData.nonMemberDetails.memberName = cursor.getString(cursor.getColumnIndex("member_name")) ?: ""
                    hhbasicData.nonMemberDetails.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household")) ?: ""
                    hhbasicData.nonMemberDetails.wardNumber = if(cursor.getColumnIndex("ward_number") != -1 && !cursor.isNull(cursor.getColumnIndex("ward_number"))) cursor.getInt(cursor.getColumnIndex("ward_number")) else 0
                    hhbasicData.nonMemberDetails.wardName = cursor.getString(cursor.getColumnIndex("ward_name")) ?: ""
                    hhbasicData.vprp = if(cursor.getColumnIndex("vprp") != -1 && !cursor.isNull(cursor.getColumnIndex("vprp"))) cursor.getInt(cursor.getColumnIndex("vprp")) else 0
                    // Each row triggers two more queries keyed by its application id. A null
                    // applId is passed on as -1.
                    hhbasicData.lhPlanningActivity = getLhActivityPlanningDataByApplId(context, dbName, "mem_lh_activity_planning", shgId, hhbasicData.applId ?: -1)
                    hhbasicData.lhPlanningSupport = getLhSupportPlanningDataByApplId(context, dbName, "mem_lh_support_planning", shgId, hhbasicData.applId ?: -1)
                    savedPlanListofHousehold.add(hhbasicData)
                    Log.d("checkingValue", hhbasicData.toString())
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException10", "" + e.message)
        }
        // On SQLException the rows collected before the failure are still returned, so the list
        // may be partial.
        return savedPlanListofHousehold
    }

    /**
     * Counts status 1 plans for one member of one SHG. Returns 0 when none exist or the query
     * fails.
     */
    fun getSavedPlanCount(context: Context, userDetails: UserDetails, shgId: Int, memId: Int): Int {

        var count = 0
        var dbUtil = DbUtil()
        var databaseName = dbUtil.getDatabaseName("userData", userDetails)
        var tblName = dbUtil.getTableName("memLhPlanning",userDetails, "en")
        var query = "SELECT COUNT(*) as count FROM ${tblName} WHERE shg_id = ${shgId} " +
                " AND member_id = ${memId} AND status=1"
        try {
            var db = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, null)
            cursor.moveToFirst()
            count = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException", "" + e.message)
        }
        return count
    }

    fun getVOLHApplications(
        context: Context,
        userDetails: UserDetails,
        entId : Int,
        orgId: Int,
        memId: String,
        isGroup: Boolean,
    ): MutableList<LhPlanning>? {
        var dbUtil = DbUtil()
        var databaseName = dbUtil.getDatabaseName("userData", userDetails)
        var tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        var shgList = ShgDao().getShgListByVoId(context, userDetails,orgId)
        var shgIdList = shgList?.map { it.getShgId() }?.toMutableList()
        // The SHG ids are joined as "3,7,9" for the IN clause. An empty SHG list gives "IN ()",
        // which matches no SHG.
        var shgIds = shgIdList?.joinToString(",")
        var query = "SELECT * FROM $tblName " +
                "WHERE ((shg_id in ($shgIds) AND org_level = 0) OR (shg_id in ($shgIds) AND org_level = 1)) AND vo_id = ${orgId}"
        var shgInsideVOApplsList = getLhPlanningApplRecords(context, databaseName, query, userDetails)
        // The list is sorted ascending by VO rank first, so each partition below keeps rank order.
        var sortInsideList = shgInsideVOApplsList?.sortedBy { it.getVoRank() }?.toMutableList()
        // Ranked applications come first, unranked ones are appended after them
        var withZeroValueData = sortInsideList?.filter { it.getVoRank() ==0 }?.toMutableList()
        // Rows whose VO rank is null fail both filters and are dropped from the result.
        var withNonZeroValueData = sortInsideList?.filter { (it.getVoRank() ?: 0) > 0 }?.toMutableList()
        if (withNonZeroValueData != null) {
            // Unranked rows are moved to the end. For example, ranks [0,2,1,0] become [1,2,0,0].
            withZeroValueData?.let { withNonZeroValueData.addAll(it) }
        }
        // Returns null only if the SHG lookup or the record query returned null.
        return withNonZeroValueData
    }

    fun getVOLHApplicationsNew(
        context: Context,
        userDetails: UserDetails,
        entId : Int,
        orgId: Int,
        memId: String,
        isGroup: Boolean,
    ): MutableList<LhPlanning>? {
        var dbUtil = DbUtil()
        var databaseName = dbUtil.getDatabaseName("userData", userDetails)
        var tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        var shgList = ShgDao().getShgListByVoId(context, userDetails,orgId)
        var shgIdList = shgList?.map { it.getShgId() }?.toMutableList()
        var shgIds = shgIdList?.joinToString(",")
        var query = "SELECT * FROM $tblName " +
                "WHERE ((vo_id = ${orgId} AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))"
        var shgInsideVOApplsList = getLhPlanningApplRecordsNew(context, databaseName, query, userDetails)
        Log.d("checkingInside","jhdjh ${shgIdList} ${shgIds}")
        // Unlike getVOLHApplications, rows with VO rank 0 are not moved to the end, so they sort
        // ahead of the ranked ones.
        var sortInsideList = shgInsideVOApplsList?.sortedBy { it.getVoRank() }?.toMutableList()
        return sortInsideList
    }

    fun getVOLhConsolidatedAppls(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        ): MutableList<VOConsolidationShg>? {
        var dbUtil = DbUtil()
        var databaseName = dbUtil.getDatabaseName("userData", userDetails)
        var tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        var shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        var shgIdList = shgList?.map { it.getShgId() }
        var shgIds = shgIdList?.joinToString(",")
        // Rows are grouped to one per SHG, and count holds that SHG's number of matching rows. SQL
        // orders the rows by the new rank when it is positive and by the old rank otherwise. The
        // stable sort by VO rank below keeps this order only among equal VO ranks.
        var query = "SELECT *, COUNT(*) as count FROM $tblName " +
                "WHERE" +
                " ((vo_id = ${voId} AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))" +
                " GROUP BY shg_id ORDER BY \n" +
                "  CASE \n" +
                "    WHEN shg_new_rank > 0 THEN shg_new_rank \n" +
                "    ELSE shg_rank \n" +
                "  END;"
        // The !! throws if the query helper returns null. In that case there is no empty-list
        // fallback.
        var shgInsideVOApplsList = getVOLHShgByQuery(context, databaseName, query, userDetails,voId)!!
        var sortInsideList = shgInsideVOApplsList.sortedBy { it.getVoRank() }.toMutableList()
        var listZeroRank = sortInsideList.filter { it.getVoRank() == 0 }.toMutableList()
        // Rows with a null VO rank are dropped. Rank 0 rows are appended after the ranked ones,
        // for example [0,3,1] becomes [1,3,0].
        var listNonZeroRank = sortInsideList.filter { (it.getVoRank() ?: 0) > 0 }.toMutableList()
        listNonZeroRank.addAll(listZeroRank)
        Log.d("checkingVOLIst","${sortInsideList.toString()} ${voId}")
        return listNonZeroRank
    }

}
