package com.brarevia.vprp.offline.dao

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg
import unnamed.AppConstants
import java.lang.ref.WeakReference

class LHPlanningDao {
    /**
     * Builds one VOConsolidationShg per row of the given query, filling in the SHG name and the
     * grouped member list for each row. On SQLException it logs and returns whatever rows were
     * read before the failure.
     */
    private fun getVOLHShgByQuery(context: Context,dbName: String, query: String,userDetails: UserDetails,voId:Int): List<VOConsolidationShg> {
        val profileList = ArrayList<VOConsolidationShg>()
        var cursor: Cursor
        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName,Context.MODE_PRIVATE,null)
            cursor = dbData.rawQuery(query, null)
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    val voconsolidationshg=VOConsolidationShg()
                    voconsolidationshg.count=cursor.getInt(cursor.getColumnIndex("count"))
                    voconsolidationshg.shgId=cursor.getInt(cursor.getColumnIndex("shg_id"))
                    // The name lookup is skipped for a null or 0 shg_id, so shgName keeps its
                    // default for those rows.
                    if (voconsolidationshg.shgId!=null && voconsolidationshg.shgId!=0){
                        voconsolidationshg.shgName=ShgDao().getShgNameFromId(context,userDetails,voconsolidationshg.shgId ?: -1)
                    }

                    voconsolidationshg.voRank=cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    // The !! throws if shgId is null; a 0 shgId is allowed and makes the member
                    // query fall back to VO-level rows for voId.
                    voconsolidationshg.voConsolidationMember=getVOLhConsolidatedApplsGroupByMember(context,userDetails,voconsolidationshg.shgId!!,voId)
                    profileList.add(voconsolidationshg)
                } while (cursor.moveToNext())
            }
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException10", "" + sqlException.message)
        }
        return profileList
    }
    fun getVOLhConsolidatedApplsGroupByMember(context: Context,userDetails: UserDetails,shgId:Int,voId: Int): List<VOConsolidationMember> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val mappingTable = dbUtil.getTableName("memLhPlanning", userDetails,"en")

        // A non-zero shgId lists the ranked members of that SHG, ordered by shg_new_rank when it
        // is set and by shg_rank otherwise. A shgId of 0 switches to VO-level rows (org_level = 1,
        // vprp = 1) for voId instead.
        val query=if (shgId!=0){
            "SELECT * FROM $mappingTable WHERE shg_id = ${shgId} AND (shg_new_rank>0 OR shg_rank > 0) GROUP BY member_id ORDER BY \n" +
                    "  CASE \n" +
                    "    WHEN shg_new_rank > 0 THEN shg_new_rank \n" +
                    "    ELSE shg_rank \n" +
                    "  END;"
        }else{
            "SELECT * FROM $mappingTable WHERE vo_id = ${voId} AND org_level = 1 AND vprp = 1 GROUP BY member_id"
        }
        val profileList = getVOLHMemberByQuery(context,dbName?:"",query)
        Log.d("checkingApplication",""+profileList)
        // Sorts ascending by voRank so that, within each group below, members keep rank order;
        // distinctBy and filter both preserve that order.
        val filteredProfileList = profileList.sortedBy { it.voRank }
        val list  = filteredProfileList.toMutableList()

        // Remove duplicates based on member_id
        val uniqueList = list.distinctBy { it.memberId }
        // Separate records where voRank is 0
        val voRankZeroOrNullList = uniqueList.filter { it.voRank == 0 }
// Get records where voRank is greater than 0
        val voRankGreaterThanZeroList = uniqueList.filter { (it.voRank ?: 0) > 0 }
        // Combine the lists: greater than zero list should come before zero list
        val combinedList = voRankGreaterThanZeroList.toMutableList().apply {
            addAll(voRankZeroOrNullList)
        }
        return combinedList
    }

    /**
     * Maps each row of the query to a VOConsolidationMember. The userDetails read from preferences
     * here is not used by the mapping below.
     */
    private fun getVOLHMemberByQuery(context: Context,dbName: String, query: String): List<VOConsolidationMember> {
        val profileList = ArrayList<VOConsolidationMember>()
        var cursor: Cursor
        // The !! throws if PrefUtil returns no SharedPreferences. That happens before the try
        // block, so it is not turned into an empty list.
        val sharedPref: SharedPreferences = PrefUtil(WeakReference(context)).getSharedPref()!!
        val json: String? = sharedPref.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(json, UserDetails::class.java)

        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName,Context.MODE_PRIVATE,null)
            cursor = dbData.rawQuery(query, null)
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    val voConsolidationMember=VOConsolidationMember()
                    voConsolidationMember.memberId=cursor.getInt(cursor.getColumnIndex("member_id"))
                    val memName=cursor.getString(cursor.getColumnIndex("mem_name"))
                    // The member name comes from mem_name, and falls back to member_name when
                    // mem_name is null or empty.
                    if (memName.isNullOrEmpty()){
                        voConsolidationMember.memberName=cursor.getString(cursor.getColumnIndex("member_name"))
                    }else{
                        voConsolidationMember.memberName=cursor.getString(cursor.getColumnIndex("mem_name"))
                    }

                    voConsolidationMember.shgRank=cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    // shg_new_rank is read only when the column exists in the result set. The log
                    // line right after it reads the same column without that check.
                    if (cursor.getColumnIndex("shg_new_rank")!=-1){
                        voConsolidationMember.shgRank23=cursor.getInt(cursor.getColumnIndex("shg_new_rank"))
                    }
                    Log.d("checkingSHGRank"," workingHere "+cursor.getInt(cursor.getColumnIndex("shg_new_rank")))

                    voConsolidationMember.voRank=cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    voConsolidationMember.planningId=cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    voConsolidationMember.entId=cursor.getInt(cursor.getColumnIndex("ent_id"))
                    voConsolidationMember.shgId=cursor.getInt(cursor.getColumnIndex("shg_id"))
                    profileList.add(voConsolidationMember)
                } while (cursor.moveToNext())
            }
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException10", "" + sqlException.message)
        }
        return profileList
    }

    fun getApplicationsVoTotalCount( context: Context,userDetails: UserDetails,voId:Int,entId:Int): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val mappingTable = dbUtil.getTableName("memLhPlanning", userDetails,"en")
        // Fetch SHG IDs for the given VO
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        // The SHG ids are joined into a comma list for the IN clause. An empty SHG list gives "IN
        // ()", and a null list gives "IN (null)".
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")

        // Construct the query based on SHG IDs
        val query = "SELECT COUNT(DISTINCT member_id) as count FROM $mappingTable WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND ent_id = $entId  "
        // Stays 0 when the query throws an SQLException, so 0 also stands for a failed count.
        var totalAppl=0
        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName?:"",Context.MODE_PRIVATE,null)
            val cursor = dbData.rawQuery(query, null)
            // The result of moveToFirst is ignored; an aggregate COUNT query always returns
            // exactly one row.
            cursor.moveToFirst()
            totalAppl=cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException", "" + sqlException.message)
        }
        return totalAppl
    }
    /**
     * A shgId of 0 loads every row in the table, whatever its status. Any other shgId loads only
     * status=1 rows for that SHG.
     */
    private fun getAllLHPlanningList(context: Context, dbName: String,tblName: String,shgId: Int): List<SaveLivelihoodPlanning?>? {
        val searchQueryFilter=if (shgId==0){
            "SELECT * FROM $tblName"

        }else{
            "SELECT * FROM $tblName WHERE shg_id = '$shgId' AND status=1"

        }

        val profileList: MutableList<SaveLivelihoodPlanning?> = ArrayList()
        var cursor: Cursor
        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName,Context.MODE_PRIVATE,null)
            cursor = dbData.rawQuery(searchQueryFilter, null)
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    val lhplan = SaveLivelihoodPlanning()
                    lhplan.lhPlanningId=cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    val clfCodeIndex = cursor.getColumnIndex("clf_code")
                    // Optional columns follow one pattern: a missing column or a NULL value gives
                    // "" for text or 0 for numbers.
                    lhplan.clfCode = if (clfCodeIndex != -1 && !cursor.isNull(clfCodeIndex)) {
                        cursor.getString(clfCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    val clfIdIndex = cursor.getColumnIndex("clf_id")
                    lhplan.clfId = if (clfIdIndex != -1 && !cursor.isNull(clfIdIndex)) {
                        cursor.getInt(clfIdIndex)
                    } else {
                        0
                    }
                    val gpCodeIndex = cursor.getColumnIndex("gp_code")
                    lhplan.gpCode = if (gpCodeIndex != -1 && !cursor.isNull(gpCodeIndex)) {
                        cursor.getString(gpCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.gpId=cursor.getInt(cursor.getColumnIndex("gp_id"))
                    val memberCodeIndex = cursor.getColumnIndex("member_code")
                    lhplan.memberCode = if (memberCodeIndex != -1 && !cursor.isNull(memberCodeIndex)) {
                        cursor.getString(memberCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.memberId=cursor.getInt(cursor.getColumnIndex("member_id"))
                    val shgCodeIndex = cursor.getColumnIndex("shg_code")
                    lhplan.shgCode = if (shgCodeIndex != -1 && !cursor.isNull(shgCodeIndex)) {
                        cursor.getString(shgCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.shgId=cursor.getInt(cursor.getColumnIndex("shg_id"))
                    val villageCodeIndex = cursor.getColumnIndex("village_code")
                    lhplan.villageCode = if (villageCodeIndex != -1 && !cursor.isNull(villageCodeIndex)) {
                        cursor.getString(villageCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.villageId=cursor.getInt(cursor.getColumnIndex("village_id"))
                    val voCodeIndex = cursor.getColumnIndex("vo_code")
                    lhplan.voCode = if (voCodeIndex != -1 && !cursor.isNull(voCodeIndex)) {
                        cursor.getString(voCodeIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.voId=cursor.getInt(cursor.getColumnIndex("vo_id"))

                    val vprpMonthYearIndex = cursor.getColumnIndex("vprp_month_year")
                    lhplan.vprpMonthYear = if (vprpMonthYearIndex != -1 && !cursor.isNull(vprpMonthYearIndex)) {
                        // Uses AppConstants.MONTH_YEAR as the default when the month-year column
                        // is missing or NULL.
                        cursor.getString(vprpMonthYearIndex)  ?: AppConstants.MONTH_YEAR
                    } else {
                        AppConstants.MONTH_YEAR
                    }

                    val lhPlanTypeIndex = cursor.getColumnIndex("hh_plan_type")
                    lhplan.lhPlanType = if (lhPlanTypeIndex != -1 && !cursor.isNull(lhPlanTypeIndex)) {
                        cursor.getInt(lhPlanTypeIndex)
                    } else {
                        0
                    }
                    val startDateIndex = cursor.getColumnIndex("start_date")
                    lhplan.startDate = if (startDateIndex != -1 && !cursor.isNull(startDateIndex)) {
                        cursor.getString(startDateIndex) ?: ""
                    } else {
                        ""
                    }
                    val endDateIndex = cursor.getColumnIndex("end_date")
                    lhplan.endDate = if (endDateIndex != -1 && !cursor.isNull(endDateIndex)) {
                        cursor.getString(endDateIndex) ?: ""
                    } else {
                        ""
                    }
                    lhplan.applicationDataJson=cursor.getString(cursor.getColumnIndex("application_data_json"))
                    lhplan.applId=cursor.getInt(cursor.getColumnIndex("appl_id"))
                    val groupActivityIndex = cursor.getColumnIndex("group_activity_planning")
                    lhplan.groupActivity = if (groupActivityIndex != -1 && !cursor.isNull(groupActivityIndex)) {
                        cursor.getString(groupActivityIndex) ?: ""
                    } else {
                        ""
                    }
                    val createdByIndex = cursor.getColumnIndex("created_by")
                    // Reads created_by into groupActivity, which replaces the
                    // group_activity_planning value set just above.
                    lhplan.groupActivity = if (createdByIndex != -1 && !cursor.isNull(createdByIndex)) {
                        cursor.getString(createdByIndex) ?: ""
                    } else {
                        ""
                    }
                    val updatedByIndex = cursor.getColumnIndex("updated_by")
                    lhplan.updatedBy = if (updatedByIndex != -1 && !cursor.isNull(updatedByIndex)) {
                        cursor.getString(updatedByIndex) ?: ""
                    } else {
                        ""
                    }
                    val createdDateIndex = cursor.getColumnIndex("created_date")
                    lhplan.createdDate = if (createdDateIndex != -1 && !cursor.isNull(createdDateIndex)) {
                        cursor.getString(createdDateIndex) ?: ""
                    } else {
                        ""
                    }
                    val updatedDateIndex = cursor.getColumnIndex("updated_date")
                    lhplan.updatedDate = if (updatedDateIndex != -1 && !cursor.isNull(updatedDateIndex)) {
                        cursor.getString(updatedDateIndex) ?: ""
                    } else {
                        ""
                    }
                    val shgRankIndex = cursor.getColumnIndex("shg_rank")
                    // Negative shg_rank values are stored as 0, the same as a missing or NULL
                    // value.
                    lhplan.shgRank = if (shgRankIndex != -1 && !cursor.isNull(shgRankIndex) && cursor.getInt(shgRankIndex) >= 0) {
                        cursor.getInt(shgRankIndex)
                    } else {
                        0
                    }
                    val shgRank2023Index = cursor.getColumnIndex("shg_new_rank")
                    lhplan.shgRank2023 = if (shgRank2023Index != -1 && !cursor.isNull(shgRank2023Index)) {
                        cursor.getInt(shgRank2023Index)
                    } else {
                        0
                    }
                    val rankReasonIndex = cursor.getColumnIndex("rank_reason")
                    lhplan.rankReason = if (rankReasonIndex != -1 && !cursor.isNull(rankReasonIndex)) {
                        cursor.getString(rankReasonIndex) ?: ""
                    } else {
                        ""
                    }
                    val applStatusIndex = cursor.getColumnIndex("appl_status")
                    lhplan.entApplStatus = if (applStatusIndex != -1 && !cursor.isNull(applStatusIndex)) {
                        cursor.getInt(applStatusIndex)
                    } else {
                        0
                    }
                    val voRankIndex = cursor.getColumnIndex("vo_rank")
                    lhplan.voRank = if (voRankIndex != -1 && !cursor.isNull(voRankIndex)) {
                        cursor.getInt(voRankIndex)
                    } else {
                        0
                    }
                    val gpRankIndex = cursor.getColumnIndex("gp_rank")
                    lhplan.gpRank = if (gpRankIndex != -1 && !cursor.isNull(gpRankIndex)) {
                        cursor.getInt(gpRankIndex)
                    } else {
                        0
                    }
                    val entIdIndex = cursor.getColumnIndex("ent_id")
                    lhplan.entId = if (entIdIndex != -1 && !cursor.isNull(entIdIndex)) {
                        cursor.getInt(entIdIndex)
                    } else {
                        0
                    }
                    val orgLevelIndex = cursor.getColumnIndex("org_level")
                    lhplan.orgLevel = if (orgLevelIndex != -1 && !cursor.isNull(orgLevelIndex)) {
                        cursor.getInt(orgLevelIndex)
                    } else {
                        0
                    }
                    val memNameIndex = cursor.getColumnIndex("mem_name")
                    lhplan.memberName = if (memNameIndex != -1 && !cursor.isNull(memNameIndex)) {
                        cursor.getString(memNameIndex) ?: ""
                    } else {
                        ""
                    }
                    // Columns read without an index check must exist in the table; getColumnIndex
                    // returns -1 for a missing column, and reading index -1 throws.
                    lhplan.nonMemberDetails.memberName=cursor.getString(cursor.getColumnIndex("member_name")) ?: ""
                    lhplan.nonMemberDetails.headOfHousehold=cursor.getString(cursor.getColumnIndex("head_of_household")) ?: ""
                    val wardNumberIndex = cursor.getColumnIndex("ward_number")
                    lhplan.nonMemberDetails.wardNumber = if (wardNumberIndex != -1 && !cursor.isNull(wardNumberIndex)) {
                        cursor.getInt(wardNumberIndex)
                    } else {
                        0
                    }
                    lhplan.nonMemberDetails.wardName=cursor.getString(cursor.getColumnIndex("ward_name")) ?: ""
                    val vprpIndex = cursor.getColumnIndex("vprp")
                    lhplan.vprp = if (vprpIndex != -1 && !cursor.isNull(vprpIndex)) {
                        cursor.getInt(vprpIndex)
                    } else {
                        0
                    }

                    // Child activity and support rows are looked up by applId, with -1 used when
                    // applId is null. The query runs once per parent row, so cost grows with the
                    // number of plans.
                    lhplan.lhPlanningActivity = getLhActivityPlanningDataByApplId(context,dbName,"mem_lh_activity_planning",shgId,lhplan.applId?:-1)
                    lhplan.lhPlanningSupport = getLhSupportPlanningDataByApplId(context,dbName,"mem_lh_support_planning",shgId,lhplan.applId?:-1)
                    profileList.add(lhplan)
                    Log.d("checkingValue",""+lhplan)
                } while (cursor.moveToNext())
            }
            // The cursor and database are closed only on success. An exception thrown inside the
            // loop skips both close calls.
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException10", "" + sqlException.message)
        }
        Log.d("LhProfileData", "lhprofile Planning Data: $profileList")
        return profileList
    }

}
