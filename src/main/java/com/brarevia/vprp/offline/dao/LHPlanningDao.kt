package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

// Save and update entry points for livelihood planning data and their private SQLite helpers.
class LHPlanningDao {


    //-----------------------------------------------------Save/Update-Start------------------------------------------------------------


    //Livelihood Planning Save
    fun saveLhPlanning(context: Context, userDetails: UserDetails, lhPlanning: LhPlanning, applId:Int): Int?{
        // Each entry point works out the database and table names from userDetails, so all data
        // stays within that user's own database file.
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        return insertLhPlanning(context, dbName, tableName, lhPlanning, applId)
    }
    fun updateLhPlanning(context: Context, userDetails: UserDetails, lhPlanningSupport: LhPlanningSupport, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        return updateLhPlanningField(context, dbName, tableName, lhPlanningSupport, applId)
    }
    fun updateLhPlanningTotal(context: Context, userDetails: UserDetails, total: Int, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        return updateLhPlanningFieldTotal(context, dbName, tableName, total, applId)
    }
    fun saveLhPlanningSubmit(context: Context, userDetails: UserDetails, lhPlanning: LhPlanning, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        return insertLhPlanningSubmit(context, dbName, tableName, lhPlanning, applId)
    }

    //Livelihood Activity Planning Save
    fun saveLhActivityPlanning(context: Context, userDetails: UserDetails, lhPlanningActivity: List<LhPlanningActivity>, applId:Int, planningId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhActivityPlanning", userDetails, "en")
        // Returns the id of the last row inserted, or the last update count, and never null or
        // less than 1; see the return rule in insertLhActivityPlanning.
        return insertLhActivityPlanning(context, dbName, tableName, lhPlanningActivity, applId, planningId)
    }

    //Livelihood Activity Planning Save
    fun saveLhActivityPlanningNew(context: Context, userDetails: UserDetails, lhPlanningActivity: List<LhPlanningActivity>, applId:Int, planningId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhActivityPlanning", userDetails, "en")
        return insertLhActivityPlanningNew(context, dbName, tableName, lhPlanningActivity, applId, planningId)
    }

    //Livelihood Support Planning Save
    fun saveLhSupportPlanning(context: Context, userDetails: UserDetails, lhPlanningSupport: List<LhPlanningSupport>, applId:Int, planningId:Int, activityPlanningId: Int){
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        // Nothing comes back to the caller, so a failed save cannot be seen from here.
        return insertLhSupportPlanning(context, dbName, tableName, lhPlanningSupport, applId, planningId, activityPlanningId)
    }


    //------------------------------------------------------------Save Lh Planning-------------------------------------------------
    private fun insertLhPlanning(context: Context,dbName: String, tblName: String, lh_planning: LhPlanning, applId: Int): Int?
    {
        var mem_planning_id: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            valuesToInsert.put("vprp_month_year", lh_planning.vprpMonthYear)
            valuesToInsert.put("hh_plan_type", lh_planning.hhPlanType)
            valuesToInsert.put("shg_id", lh_planning.shgId)
            valuesToInsert.put("shg_code", lh_planning.shgCode)
            valuesToInsert.put("member_id", lh_planning.memberId)
            valuesToInsert.put("member_code", lh_planning.memberCode)
            valuesToInsert.put("vo_id", lh_planning.voId)
            valuesToInsert.put("vo_code", lh_planning.voCode)
            valuesToInsert.put("clf_id", lh_planning.clfId)
            valuesToInsert.put("clf_code", lh_planning.clfCode)
            valuesToInsert.put("gp_id", lh_planning.gpId)
            valuesToInsert.put("gp_code", lh_planning.gpCode)
            valuesToInsert.put("village_id", lh_planning.villageId)
            valuesToInsert.put("village_code", lh_planning.villageCode)
            valuesToInsert.put("start_date", lh_planning.startDate)
            valuesToInsert.put("end_date", lh_planning.endDate)
            valuesToInsert.put("application_data_json", lh_planning.applicationDataJson)
            valuesToInsert.put("group_activity_planning", lh_planning.groupActivityPlanning)
            valuesToInsert.put("appl_id", applId)
            valuesToInsert.put("created_by", lh_planning.createdBy)
            valuesToInsert.put("updated_by", lh_planning.updatedBy)
            valuesToInsert.put("created_date", lh_planning.createdDate)
            valuesToInsert.put("updated_date", lh_planning.updatedDate)
            // A null or negative shgRank is stored as 0, so shg_rank here is never negative.
            // insertLhPlanningSubmit stores shgRank as given, null included.
            if((lh_planning.shgRank?.toInt() ?: 0) >= 0){
                valuesToInsert.put("shg_rank", lh_planning.shgRank?.toInt() ?: 0)
            }else{
                valuesToInsert.put("shg_rank", 0)
            }
            valuesToInsert.put("rank_reason", lh_planning.rankingReason)
            valuesToInsert.put("appl_status", lh_planning.applStatus)
            valuesToInsert.put("vo_rank", lh_planning.voRank)
            valuesToInsert.put("gp_rank", lh_planning.gpRank)
            valuesToInsert.put("ent_id", lh_planning.entId)
            valuesToInsert.put("org_level", lh_planning.orgLevel)
            valuesToInsert.put("mem_name", lh_planning.memberName)
            // The four nonMemberDetails fields are written as null when nonMemberDetails itself is
            // null.
            valuesToInsert.put("member_name", lh_planning.nonMemberDetails?.memberName )
            valuesToInsert.put("head_of_household", lh_planning.nonMemberDetails?.headOfHousehold)
            valuesToInsert.put("ward_number", lh_planning.nonMemberDetails?.wardNumber)
            valuesToInsert.put("ward_name", lh_planning.nonMemberDetails?.wardName)
            valuesToInsert.put("vprp", lh_planning.vprp)

            // shgRank2023 goes into the shg_new_rank column, which is separate from shg_rank.
            valuesToInsert.put("shg_new_rank", lh_planning.shgRank2023)
            valuesToInsert.put("status", lh_planning.status)
            valuesToInsert.put("shg_total_expected_income", lh_planning.shgTotalExpectedIncome)



            // Update row if planningId, else Insert
            val count = appldb?.update(
                tblName,
                valuesToInsert,
                "lh_planning_id = " + lh_planning.lhPlanningId,
                null
            )
            // Zero rows updated means no row held this lh_planning_id, so the values are inserted
            // instead. The result is then the new row id, or -1 if the insert fails.
            if (count!!.toInt() == 0)
            {
                // row not found insert
                mem_planning_id = appldb.insert(tblName, null, valuesToInsert).toInt()
                Log.e("saved", "lh planning")
            }else{
                // On update the caller gets the id it passed in, not a row count, so both paths
                // return a planning id.
                mem_planning_id = lh_planning.lhPlanningId
                Log.e("updated", "lh planning")
            }
            appldb.close()
        }
        catch (e: SQLException)
        {
            // A SQLException is only logged; the result stays null, and the database is not closed
            // when the error comes after opening.
            Log.e("SQLException1", "" + e.message)
        }
        return mem_planning_id
    }
    //------------------------------------------------------------Save Lh Planning-------------------------------------------------



    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------
    private fun updateLhPlanningField(context: Context,dbName: String, tblName: String, lh_planning: LhPlanningSupport, applId: Int): Int?
    {
        var updatedCount: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            valuesToInsert.put("shg_total_expected_income", lh_planning.shgTotalExpectedIncome)
            valuesToInsert.put("total_income", lh_planning.totalIncome)

            // Returns the number of updated rows
            updatedCount = appldb.update(
                tblName,
                valuesToInsert,
                "planningSupportPrimaryId = " + applId,
                null
            )
            // The result is the number of rows changed; 0 means no row had this
            // planningSupportPrimaryId.
            appldb.close()
        }
        catch (e: SQLException)
        {
            Log.e("SQLException1", "" + e.message)
        }
        return updatedCount
    }
    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------



    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------
    private fun updateLhPlanningFieldTotal(context: Context,dbName: String, tblName: String, lh_planning: Int, applId: Int): Int?
    {
        var updatedCount: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            // Only total_income is written, and shg_total_expected_income is left untouched,
            // unlike updateLhPlanningField.
            valuesToInsert.put("total_income", lh_planning)

            // Returns the number of updated rows
            updatedCount = appldb.update(
                tblName,
                valuesToInsert,
                "planningSupportPrimaryId = " + applId,
                null
            )
            appldb.close()
        }
        catch (e: SQLException)
        {
            Log.e("SQLException1", "" + e.message)
        }
        return updatedCount
    }
    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------

    fun updateTotalIncomeId(context: Context, userDetails: UserDetails, lhPlanningActivity: LhPlanningActivity, memId:Int, totalIncome:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhActivityPlanning", userDetails, "en")
        return updateTotalIncome(context, dbName, tableName, lhPlanningActivity, memId, totalIncome)
    }

    //------------------------------------------------------------Update Total------------------------------------------------------
    private fun updateTotalIncome(context: Context, dbName: String, tblName: String, lh_activity_planning: LhPlanningActivity, memId: Int, totalIncome: Int):Int?{
        var totalIncomeValue: Int? =null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()
            valuesToInsert.put("total_income", totalIncome)

            // Every activity row for this member gets the same total_income, whatever its
            // lh_planning_id. The lhPlanningActivity argument is not read.
            var twrows = appldb.update(tblName, valuesToInsert, "member_id = " + memId, null);
            // The total is returned only when at least one row changed, so null means either no
            // row for the member or a SQLException.
            if(twrows > 0)
                totalIncomeValue = totalIncome

            appldb.close()
        } catch (e: SQLException) {
            Log.e("SQLException1", "" + e.message)
        }
        return totalIncomeValue
    }
    //------------------------------------------------------------Update Total------------------------------------------------------

    //------------------------------------------------------------Save Lh Planning Submit-------------------------------------------------
    private fun insertLhPlanningSubmit(context: Context,dbName: String, tblName: String, lh_planning: LhPlanning, applId: Int): Int?
    {
        var mem_planning_id: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            valuesToInsert.put("vprp_month_year", lh_planning.vprpMonthYear)
            valuesToInsert.put("hh_plan_type", lh_planning.hhPlanType)
            valuesToInsert.put("shg_id", lh_planning.shgId)
            valuesToInsert.put("shg_code", lh_planning.shgCode)
            valuesToInsert.put("member_id", lh_planning.memberId)
            valuesToInsert.put("member_code", lh_planning.memberCode)
            valuesToInsert.put("vo_id", lh_planning.voId)
            valuesToInsert.put("vo_code", lh_planning.voCode)
            valuesToInsert.put("clf_id", lh_planning.clfId)
            valuesToInsert.put("clf_code", lh_planning.clfCode)
            valuesToInsert.put("gp_id", lh_planning.gpId)
            valuesToInsert.put("gp_code", lh_planning.gpCode)
            valuesToInsert.put("village_id", lh_planning.villageId)
            valuesToInsert.put("village_code", lh_planning.villageCode)
            valuesToInsert.put("start_date", lh_planning.startDate)
            valuesToInsert.put("end_date", lh_planning.endDate)
            valuesToInsert.put("application_data_json", lh_planning.applicationDataJson)
            valuesToInsert.put("group_activity_planning", lh_planning.groupActivityPlanning)
            valuesToInsert.put("appl_id", applId)
            valuesToInsert.put("created_by", lh_planning.createdBy)
            valuesToInsert.put("updated_by", lh_planning.updatedBy)
            valuesToInsert.put("created_date", lh_planning.createdDate)
            valuesToInsert.put("updated_date", lh_planning.updatedDate)
            // shgRank goes in unchanged here, so null or negative values are kept, unlike the
            // clamped path in insertLhPlanning.
            valuesToInsert.put("shg_rank", lh_planning.shgRank)
            valuesToInsert.put("rank_reason", lh_planning.rankingReason)
            valuesToInsert.put("appl_status", lh_planning.applStatus)
            // A null voRank is stored as 0 on submit, while insertLhPlanning stores it as given.
            valuesToInsert.put("vo_rank", lh_planning.voRank ?: 0)
            valuesToInsert.put("gp_rank", lh_planning.gpRank)
            valuesToInsert.put("ent_id", lh_planning.entId)
            valuesToInsert.put("org_level", lh_planning.orgLevel)
            valuesToInsert.put("mem_name", lh_planning.memberName)
            valuesToInsert.put("member_name", lh_planning.nonMemberDetails?.memberName)
            valuesToInsert.put("head_of_household", lh_planning.nonMemberDetails?.headOfHousehold)
            valuesToInsert.put("ward_number", lh_planning.nonMemberDetails?.wardNumber)
            valuesToInsert.put("ward_name", lh_planning.nonMemberDetails?.wardName)
            valuesToInsert.put("vprp", lh_planning.vprp)

            valuesToInsert.put("shg_new_rank", lh_planning.shgRank2023)
            valuesToInsert.put("status", lh_planning.status)
            valuesToInsert.put("shg_total_expected_income", lh_planning.shgTotalExpectedIncome)



                // Always insert a new row
                mem_planning_id = appldb.insert(tblName, null, valuesToInsert).toInt()
                Log.e("saved", "lh planning")

            appldb.close()
        }
        catch (e: SQLException)
        {
            Log.e("SQLException1", "" + e.message)
        }
        return mem_planning_id
    }
    //------------------------------------------------------------Save Lh Planning Submit-------------------------------------------------




    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------
    private fun insertLhActivityPlanning(context: Context, dbName: String, tblName: String, lh_activity_planning: List<LhPlanningActivity>, applId: Int, planningId: Int): Int?{
        var mem_planning_activity_id: Int? = null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            for (i in lh_activity_planning.indices)
            {

                val valuesToInsert = ContentValues()

                // activityPrimaryId is memberId plus planningId, so member 12 under plan 30 gives
                // 42; member 20 under plan 22 also gives 42, and the second row would overwrite
                // the first through the update below. A null memberId counts as 0, making the key
                // equal planningId.
                valuesToInsert.put("activityPrimaryId", (lh_activity_planning[i].memberId?.toInt() ?: 0) + planningId) //memberId + planningId
                // Stays null when memberId is null; otherwise memberId plus activityId, with a
                // null activityId counted as 0. Member 12 with activity 5 gives 17.
                valuesToInsert.put("mem_planning_activity_id", lh_activity_planning[i].memberId?.let {
                    it + (lh_activity_planning[i].activityId?.toInt() ?: 0)
                })  //memberId + activityId

                valuesToInsert.put("lh_planning_id", planningId)
                valuesToInsert.put("lh_domain", lh_activity_planning[i].lhDomain)
                valuesToInsert.put("lh_crop_season", lh_activity_planning[i].lhCropSeason)
                valuesToInsert.put("lh_crop_area_unit", lh_activity_planning[i].lhCropAreaUnit)
                valuesToInsert.put("lh_commodity_activity_livestock_type", lh_activity_planning[i].lhCommodityActivityLivestockType)
                valuesToInsert.put("lh_commodity_activity_livestock", lh_activity_planning[i].lhCommodityActivityLivestock)
                valuesToInsert.put("crop_area_under_cultivation", lh_activity_planning[i].cropAreaUnderCultivation)
                valuesToInsert.put("crop_new_existing", lh_activity_planning[i].cropNewExisting)
                valuesToInsert.put("member_id", lh_activity_planning[i].memberId)
                valuesToInsert.put("shg_id", lh_activity_planning[i].shgId)
                valuesToInsert.put("activity_id", lh_activity_planning[i].activityId)
                valuesToInsert.put("activity", lh_activity_planning[i].activity)
                valuesToInsert.put("appl_id", applId)
                valuesToInsert.put("created_by", lh_activity_planning[i].createdBy)
                valuesToInsert.put("updated_by", lh_activity_planning[i].updatedBy)
                valuesToInsert.put("created_date", lh_activity_planning[i].createdDate)
                valuesToInsert.put("updated_date", lh_activity_planning[i].updatedDate)
                valuesToInsert.put("vo_id", lh_activity_planning[i].voId)
                valuesToInsert.put("gp_id", lh_activity_planning[i].gpId)
                valuesToInsert.put("org_level", lh_activity_planning[i].orgLevel)
                valuesToInsert.put("mem_name", lh_activity_planning[i].memberName)



                // Update row if it exists, else Insert
                mem_planning_activity_id = appldb?.update(
                    tblName,
                    valuesToInsert,
                    "activityPrimaryId = " + ((lh_activity_planning[i].memberId?.toInt() ?: 0) + planningId),
                    null
                )

                // The same variable carries the updated row count here and the new row id after an
                // insert; a count of 0 means no row held this activityPrimaryId, so one is
                // inserted.
                if (mem_planning_activity_id!!.toInt() == 0)
                {
                    // row not found insert
                    mem_planning_activity_id = appldb.insert(tblName, null, valuesToInsert).toInt()
                    Log.e("saved", "lh activity")
                }
                else{
                    Log.e("updated", "lh activity")
                }
            }
            appldb.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "" + e.message)
        }
        // Null (an exception before the first row, or an empty list) and non-positive values both
        // come back as 1. An insert that fails returns -1, which is also reported as 1, so callers
        // cannot tell success from failure here. With a non-empty list only the last row's result
        // is returned: its new id if inserted, or its update count (usually 1) if updated.
        return if (mem_planning_activity_id == null) 1 else if (mem_planning_activity_id > 0) mem_planning_activity_id else 1
    }
    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------

    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------
    private fun insertLhActivityPlanningOne(context: Context, dbName: String, tblName: String, lh_activity_planning: LhPlanningActivity, applId: Int, planningId: Int): Int?{
        var mem_planning_activity_id: Int? = null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


                val valuesToInsert = ContentValues()

                // The key uses the same memberId plus planningId formula as
                // insertLhActivityPlanning, but this function always inserts, so a row with an
                // equal key is never updated here.
                valuesToInsert.put("activityPrimaryId", (lh_activity_planning.memberId?.toInt() ?: 0) + planningId) //memberId + planningId
                // The stored memPlanningActivityId is taken from the model as given, not worked
                // out as memberId plus activityId.
                valuesToInsert.put("mem_planning_activity_id", lh_activity_planning.memPlanningActivityId)
                valuesToInsert.put("lh_planning_id", planningId)
                valuesToInsert.put("lh_domain", lh_activity_planning.lhDomain)
                valuesToInsert.put("lh_crop_season", lh_activity_planning.lhCropSeason)
                valuesToInsert.put("lh_crop_area_unit", lh_activity_planning.lhCropAreaUnit)
                valuesToInsert.put("lh_commodity_activity_livestock_type", lh_activity_planning.lhCommodityActivityLivestockType)
                valuesToInsert.put("lh_commodity_activity_livestock", lh_activity_planning.lhCommodityActivityLivestock)
                valuesToInsert.put("crop_area_under_cultivation", lh_activity_planning.cropAreaUnderCultivation)
                valuesToInsert.put("crop_new_existing", lh_activity_planning.cropNewExisting)
                valuesToInsert.put("member_id", lh_activity_planning.memberId)
                valuesToInsert.put("shg_id", lh_activity_planning.shgId)
                valuesToInsert.put("activity_id", lh_activity_planning.activityId)
                valuesToInsert.put("activity", lh_activity_planning.activity)
                valuesToInsert.put("appl_id", applId)
                valuesToInsert.put("created_by", lh_activity_planning.createdBy)
                valuesToInsert.put("updated_by", lh_activity_planning.updatedBy)
                valuesToInsert.put("created_date", lh_activity_planning.createdDate)
                valuesToInsert.put("updated_date", lh_activity_planning.updatedDate)
                valuesToInsert.put("vo_id", lh_activity_planning.voId)
                valuesToInsert.put("gp_id", lh_activity_planning.gpId)
                valuesToInsert.put("org_level", lh_activity_planning.orgLevel)
                valuesToInsert.put("mem_name", lh_activity_planning.memberName)



                mem_planning_activity_id = appldb.insert(tblName, null, valuesToInsert).toInt()
                Log.e("saved", "lh activity")

            appldb.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "" + e.message)
        }
        return mem_planning_activity_id
    }
    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------


}
