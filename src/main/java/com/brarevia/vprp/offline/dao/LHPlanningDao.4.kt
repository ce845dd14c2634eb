package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning

/**
 * Reads planning rows from the per-user SQLite database. Every query result is turned into
 * LhPlanning objects, and a failing query is logged rather than thrown.
 */
class LHPlanningDao {

    /**
     * Builds at most one LhPlanning from the first row of the query. An empty result gives an
     * empty list. On SQLException or IllegalStateException the error is logged and the list built
     * so far is returned.
     */
    private fun getLhPlanningApplRecords (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // Only the first row of the result is read.
            if(cursor != null && cursor.moveToFirst()) {
                    val lhPlanningData : LhPlanning = LhPlanning()
                    lhPlanningData.setLhPlanningId(cursor.getInt(cursor.getColumnIndex("lh_planning_id")))
                    lhPlanningData.setClfCode(cursor.getString(cursor.getColumnIndex("clf_code")))
                    lhPlanningData.setClfId(cursor.getInt(cursor.getColumnIndex("clf_id")))
                    lhPlanningData.setGpCode(cursor.getString(cursor.getColumnIndex("gp_code")))
                    lhPlanningData.setGpId(cursor.getInt(cursor.getColumnIndex("gp_id")))
                    lhPlanningData.setMemberCode(cursor.getString(cursor.getColumnIndex("member_code")))
                    lhPlanningData.setMemberId(cursor.getInt(cursor.getColumnIndex("member_id")))
                    lhPlanningData.setShgCode(cursor.getString(cursor.getColumnIndex("shg_code")))
                    lhPlanningData.setShgId(cursor.getInt(cursor.getColumnIndex("shg_id")))
                    lhPlanningData.setVillageCode(cursor.getString(cursor.getColumnIndex("village_code")))
                    lhPlanningData.setVillageId(cursor.getInt(cursor.getColumnIndex("village_id")))
                    lhPlanningData.setVoCode(cursor.getString(cursor.getColumnIndex("vo_code")))
                    lhPlanningData.setVoId(cursor.getInt(cursor.getColumnIndex("vo_id")))
                    lhPlanningData.setVprpMonthYear(cursor.getString(cursor.getColumnIndex("vprp_month_year")))
                    lhPlanningData.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")))
                    lhPlanningData.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")))
                    lhPlanningData.setApplicationDataJson(cursor.getString(cursor.getColumnIndex("application_data_json")))
                    lhPlanningData.setApplId(cursor.getInt(cursor.getColumnIndex("appl_id")))
                    lhPlanningData.setGroupActivityPlanning(cursor.getString(cursor.getColumnIndex("group_activity_planning")))
                    lhPlanningData.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")))
                    lhPlanningData.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")))
                    lhPlanningData.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")))
                    lhPlanningData.setUpdatedDate(cursor.getString(cursor.getColumnIndex("updated_date")))
                    // The columns from here to mem_name are read only when the query selects them,
                    // because getColumnIndex returns -1 for an absent column. This lets narrower
                    // SELECTs share this reader.
                    if(cursor.getColumnIndex("shg_rank") != -1) lhPlanningData.setShgRank(cursor.getInt(cursor.getColumnIndex("shg_rank")))
                    if(cursor.getColumnIndex("shg_new_rank") != -1) lhPlanningData.setShgRank2023(cursor.getInt(cursor.getColumnIndex("shg_new_rank")))
                    if(cursor.getColumnIndex("rank_reason") != -1) lhPlanningData.setRankingReason(cursor.getString(cursor.getColumnIndex("rank_reason")))
                    if(cursor.getColumnIndex("appl_status") != -1 ) lhPlanningData.setApplStatus(cursor.getInt(cursor.getColumnIndex("appl_status")))
                    if(cursor.getColumnIndex("vo_rank") != -1) lhPlanningData.setVoRank(cursor.getInt(cursor.getColumnIndex("vo_rank")))
                    if(cursor.getColumnIndex("gp_rank") != -1) lhPlanningData.setGpRank(cursor.getInt(cursor.getColumnIndex("gp_rank")))
                    if(cursor.getColumnIndex("ent_id") != -1) lhPlanningData.setEntId(cursor.getInt(cursor.getColumnIndex("ent_id")))
                    if(cursor.getColumnIndex("org_level") != -1) lhPlanningData.setOrgLevel(cursor.getInt(cursor.getColumnIndex("org_level")))
                    if(cursor.getColumnIndex("mem_name") != -1) lhPlanningData.setMemberName(cursor.getString(cursor.getColumnIndex("mem_name")))
                    // The non-member columns are not guarded, so the query must select them. A SQL
                    // NULL becomes an empty string here, but not for ward_number, where getInt
                    // decides the value.
                    lhPlanningData.getNonMemberDetails().setMemberName(cursor.getString(cursor.getColumnIndex("member_name"))?:"")
                    lhPlanningData.getNonMemberDetails().setHeadOfHousehold(cursor.getString(cursor.getColumnIndex("head_of_household"))?:"")
                    lhPlanningData.getNonMemberDetails().setWardNumber(cursor.getInt(cursor.getColumnIndex("ward_number")))
                    lhPlanningData.getNonMemberDetails().setWardName(cursor.getString(cursor.getColumnIndex("ward_name"))?:"")
                    lhPlanningList.add(lhPlanningData)
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException10","${exc.message}") }
        catch (exc: java.lang.IllegalStateException){ Log.e("SQLException10","${exc.message}") }
        return lhPlanningList
    }

    /**
     * Unlike getLhPlanningApplRecords, this walks every row and fills only the core planning
     * columns. The audit, rank and non-member fields keep the LhPlanning defaults.
     */
    private fun getLhPlanningApplRecords2 (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if(cursor != null && cursor.moveToFirst()) {
                // A do/while is used because moveToFirst has already placed the cursor on row one.
                // A plain while on moveToNext would skip that row.
                do{
                    val lhPlanningData : LhPlanning = LhPlanning()
                    lhPlanningData.setLhPlanningId(cursor.getInt(cursor.getColumnIndex("lh_planning_id")))
                    lhPlanningData.setClfCode(cursor.getString(cursor.getColumnIndex("clf_code")))
                    lhPlanningData.setClfId(cursor.getInt(cursor.getColumnIndex("clf_id")))
                    lhPlanningData.setGpCode(cursor.getString(cursor.getColumnIndex("gp_code")))
                    lhPlanningData.setGpId(cursor.getInt(cursor.getColumnIndex("gp_id")))
                    lhPlanningData.setMemberCode(cursor.getString(cursor.getColumnIndex("member_code")))
                    lhPlanningData.setMemberId(cursor.getInt(cursor.getColumnIndex("member_id")))
                    lhPlanningData.setShgCode(cursor.getString(cursor.getColumnIndex("shg_code")))
                    lhPlanningData.setShgId(cursor.getInt(cursor.getColumnIndex("shg_id")))
                    lhPlanningData.setVillageCode(cursor.getString(cursor.getColumnIndex("village_code")))
                    lhPlanningData.setVillageId(cursor.getInt(cursor.getColumnIndex("village_id")))
                    lhPlanningData.setVoCode(cursor.getString(cursor.getColumnIndex("vo_code")))
                    lhPlanningData.setVoId(cursor.getInt(cursor.getColumnIndex("vo_id")))
                    lhPlanningData.setVprpMonthYear(cursor.getString(cursor.getColumnIndex("vprp_month_year")))
                    lhPlanningData.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")))
                    lhPlanningData.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")))
                    lhPlanningData.setApplicationDataJson(cursor.getString(cursor.getColumnIndex("application_data_json")))
                    lhPlanningData.setApplId(cursor.getInt(cursor.getColumnIndex("appl_id")))
                    lhPlanningData.setGroupActivityPlanning(cursor.getString(cursor.getColumnIndex("group_activity_planning")))
                    lhPlanningList.add(lhPlanningData)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException10","${exc.message}") }
        catch (exc: java.lang.IllegalStateException){ Log.e("SQLException10","${exc.message}") }
        return lhPlanningList
    }

    /**
     * Fills only id, vo_id and both rank columns, one object per row. The query must select all
     * four, because no column here is guarded. Only SQLException is caught, so an
     * IllegalStateException from the cursor reaches the caller.
     */
    private fun getLhPlanningApplRecordsNew (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if(cursor != null && cursor.moveToFirst()) {
                do{
                    val lhPlanningData : LhPlanning = LhPlanning()
                    lhPlanningData.setLhPlanningId(cursor.getInt(cursor.getColumnIndex("lh_planning_id")))
                    lhPlanningData.setVoId(cursor.getInt(cursor.getColumnIndex("vo_id")))
                    lhPlanningData.setShgRank(cursor.getInt(cursor.getColumnIndex("shg_rank")))
                    lhPlanningData.setShgRank2023(cursor.getInt(cursor.getColumnIndex("shg_new_rank")))
                    lhPlanningList.add(lhPlanningData)
                    // Logs every row, so a large result produces one log line per record.
                    Log.d("checkingInside",lhPlanningData.toString())
                } while (cursor.moveToNext())
                Log.d("checkingInside","jhdjhInside ${lhPlanningList.size}")
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException10","${exc.message}") }
        return lhPlanningList
    }

    /**
     * Returns a new LhPlanning even when nothing matches, so callers get default field values
     * instead of null. A zero memID or applId means "don't filter on it".
     */
    private fun getLhPlanningData(context: Context, dbName : String, tblName : String, memID : Int, applId : Int): LhPlanning {
        var query : String = ""
        // memID 0 is tested first, so when both ids are 0 the lookup is appl_id = '0'. For
        // example, memID=0 and applId=7 selects by appl_id only, and memID=5 and applId=0 selects
        // by member_id only.
        if (memID == 0) query = "SELECT * FROM $tblName WHERE appl_id = '$applId'"
        else if (applId == 0) query = "SELECT * FROM $tblName WHERE member_id = '$memID'"
        else query = "SELECT * FROM $tblName WHERE appl_id = '$applId' and member_id = '$memID'"

        val lhPlanningData : LhPlanning = LhPlanning()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // Only the first matching row is used. Other rows for the same member or application
            // are ignored.
            if(cursor != null && cursor.moveToFirst()) {
                    lhPlanningData.lhPlanningId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    lhPlanningData.clfCode = cursor.getString(cursor.getColumnIndex("clf_code"))
                    lhPlanningData.clfId = cursor.getInt(cursor.getColumnIndex("clf_id"))
                    lhPlanningData.gpCode = cursor.getString(cursor.getColumnIndex("gp_code"))
                    lhPlanningData.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    lhPlanningData.memberCode = cursor.getString(cursor.getColumnIndex("member_code"))
                    lhPlanningData.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    lhPlanningData.shgCode = cursor.getString(cursor.getColumnIndex("shg_code"))
                    lhPlanningData.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    lhPlanningData.villageCode = cursor.getString(cursor.getColumnIndex("village_code"))
                    lhPlanningData.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    lhPlanningData.voCode = cursor.getString(cursor.getColumnIndex("vo_code"))
                    lhPlanningData.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    lhPlanningData.vprpMonthYear = cursor.getString(cursor.getColumnIndex("vprp_month_year"))
                    lhPlanningData.startDate = cursor.getString(cursor.getColumnIndex("start_date"))
                    lhPlanningData.endDate = cursor.getString(cursor.getColumnIndex("end_date"))
                    lhPlanningData.applicationDataJson = cursor.getString(cursor.getColumnIndex("application_data_json"))
                    lhPlanningData.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    lhPlanningData.groupActivityPlanning = cursor.getString(cursor.getColumnIndex("group_activity_planning"))
                    lhPlanningData.createdBy = cursor.getString(cursor.getColumnIndex("created_by"))
                    lhPlanningData.updatedBy = cursor.getString(cursor.getColumnIndex("updated_by"))
                    lhPlanningData.createdDate = cursor.getString(cursor.getColumnIndex("created_date"))
                    lhPlanningData.updatedDate = cursor.getString(cursor.getColumnIndex("updated_date"))
                    lhPlanningData.shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    lhPlanningData.rankingReason = cursor.getString(cursor.getColumnIndex("rank_reason"))
                    lhPlanningData.applStatus = cursor.getInt(cursor.getColumnIndex("appl_status"))
                    lhPlanningData.voRank = cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    lhPlanningData.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))
                   lhPlanningData.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                   lhPlanningData.orgLevel = cursor.getInt(cursor.getColumnIndex("org_level"))
                   lhPlanningData.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))
                   // These trailing columns may be absent or NULL. Either case falls back to an
                   // empty string, or to 0 for ward_number and vprp, so older tables without them
                   // can still be read.
                   val memberNameColumn = cursor.getColumnIndex("member_name")
                   lhPlanningData.getNonMemberDetails().setMemberName(if(memberNameColumn!=-1&&!cursor.isNull(memberNameColumn)) cursor.getString(memberNameColumn) else "")
                   val headOfHouseholdColumn = cursor.getColumnIndex("head_of_household")
                   lhPlanningData.getNonMemberDetails().setHeadOfHousehold(if(headOfHouseholdColumn!=-1&&!cursor.isNull(headOfHouseholdColumn)) cursor.getString(headOfHouseholdColumn) else "")
                   val wardNumberColumn = cursor.getColumnIndex("ward_number")
                   lhPlanningData.getNonMemberDetails().setWardNumber(if(wardNumberColumn!=-1&&!cursor.isNull(wardNumberColumn)) cursor.getInt(wardNumberColumn) else 0)
                   val wardNameColumn = cursor.getColumnIndex("ward_name")
                   lhPlanningData.getNonMemberDetails().setWardName(if(wardNameColumn!=-1&&!cursor.isNull(wardNameColumn)) cursor.getString(wardNameColumn) else "")
                   val vprpColumn = cursor.getColumnIndex("vprp")
                   lhPlanningData.vprp = if(vprpColumn!=-1&&!cursor.isNull(vprpColumn)) cursor.getInt(vprpColumn) else 0
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException4","${exc.message}") }
        return lhPlanningData
    }

    /**
     * Unlike getLhPlanningData, this returns null when no row matches. Callers can then tell "not
     * found" from an empty record.
     */
    private fun getLhPlanningDataNew(context: Context, dbName: String, tblName: String, memID: Int, entId: Int, memberName: String, applStatus:Int): LhPlanning? {
        // memberName is bound through the ? placeholder, so quotes in a name do not alter the SQL.
        // The other values are placed directly into the string.
        val query : String = "SELECT * FROM $tblName WHERE ent_id = '$entId' and member_id = '$memID' and mem_name=? and applStatus=$applStatus"
        val lhPlanningData : LhPlanning = LhPlanning()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // The argument array must stay aligned with the single ? in the query. Adding another
            // placeholder needs another element here.
            val cursor = db.rawQuery(query, arrayOf(memberName))
            if(cursor != null && cursor.moveToFirst()) {
                // Every column here is read without a -1 check, so the table must contain all of
                // them, including vprp and the non-member columns. NULL text values pass through
                // as null rather than an empty string.
                lhPlanningData.setLhPlanningId(cursor.getInt(cursor.getColumnIndex("lh_planning_id")))
                lhPlanningData.setClfCode(cursor.getString(cursor.getColumnIndex("clf_code")))
                lhPlanningData.setClfId(cursor.getInt(cursor.getColumnIndex("clf_id")))
                lhPlanningData.setGpCode(cursor.getString(cursor.getColumnIndex("gp_code")))
                lhPlanningData.setGpId(cursor.getInt(cursor.getColumnIndex("gp_id")))
                lhPlanningData.setMemberCode(cursor.getString(cursor.getColumnIndex("member_code")))
                lhPlanningData.setMemberId(cursor.getInt(cursor.getColumnIndex("member_id")))
                lhPlanningData.setShgCode(cursor.getString(cursor.getColumnIndex("shg_code")))
                lhPlanningData.setShgId(cursor.getInt(cursor.getColumnIndex("shg_id")))
                lhPlanningData.setVillageCode(cursor.getString(cursor.getColumnIndex("village_code")))
                lhPlanningData.setVillageId(cursor.getInt(cursor.getColumnIndex("village_id")))
                lhPlanningData.setVoCode(cursor.getString(cursor.getColumnIndex("vo_code")))
                lhPlanningData.setVoId(cursor.getInt(cursor.getColumnIndex("vo_id")))
                lhPlanningData.setVprpMonthYear(cursor.getString(cursor.getColumnIndex("vprp_month_year")))
                lhPlanningData.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")))
                lhPlanningData.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")))
                lhPlanningData.setApplicationDataJson(cursor.getString(cursor.getColumnIndex("application_data_json")))
                lhPlanningData.setApplId(cursor.getInt(cursor.getColumnIndex("appl_id")))
                lhPlanningData.setGroupActivityPlanning(cursor.getString(cursor.getColumnIndex("group_activity_planning")))
                lhPlanningData.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")))
                lhPlanningData.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")))
                lhPlanningData.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")))
                lhPlanningData.setUpdatedDate(cursor.getString(cursor.getColumnIndex("updated_date")))
                lhPlanningData.setShgRank(cursor.getInt(cursor.getColumnIndex("shg_rank")))
                lhPlanningData.setRankingReason(cursor.getString(cursor.getColumnIndex("rank_reason")))
                lhPlanningData.setApplStatus(cursor.getInt(cursor.getColumnIndex("appl_status")))
                lhPlanningData.setVoRank(cursor.getInt(cursor.getColumnIndex("vo_rank")))
                lhPlanningData.setGpRank(cursor.getInt(cursor.getColumnIndex("gp_rank")))
                lhPlanningData.setEntId(cursor.getInt(cursor.getColumnIndex("ent_id")))
                lhPlanningData.setOrgLevel(cursor.getInt(cursor.getColumnIndex("org_level")))
                lhPlanningData.setMemberName(cursor.getString(cursor.getColumnIndex("mem_name")))
                lhPlanningData.getNonMemberDetails().setMemberName(cursor.getString(cursor.getColumnIndex("member_name")))
                lhPlanningData.getNonMemberDetails().setHeadOfHousehold(cursor.getString(cursor.getColumnIndex("head_of_household")))
                lhPlanningData.getNonMemberDetails().setWardNumber(cursor.getInt(cursor.getColumnIndex("ward_number")))
                lhPlanningData.getNonMemberDetails().setWardName(cursor.getString(cursor.getColumnIndex("ward_name")))
                lhPlanningData.setVprp(cursor.getInt(cursor.getColumnIndex("vprp")))
            }else return null
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException4","${exc.message}") }
        return lhPlanningData
    }

    /**
     * Resolves the user's database and table names with the "userData" and "memLhPlanning" keys
     * and the "en" table variant. The lookup is then done against that table, so each user reads
     * only their own data.
     */
    fun getLhPlanningRanking(context: Context, user_Details: UserDetails, memID: Int, applId: Int) : LhPlanning{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", user_Details)
        val tblName = dbUtil.getTableName("memLhPlanning", user_Details,"en")
        return getLhPlanningRankingData(context, dbName, tblName, memID, applId)
    }
}
