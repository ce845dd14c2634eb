/*
 * Stores livelihood plans in a per-user SQLite database: one planning row per application, linked
 * activity rows and linked support rows, in tables whose names mostly come from DbUtil and the
 * user's details. Public methods resolve the database and table names. Private helpers then open a
 * connection, run an update-then-insert or a query, map cursor columns onto model objects and
 * close the connection, so the DAO keeps no state between calls. A plan is saved first, because
 * its returned id becomes the planning id of its activity and support rows. List readers build VO-
 * and GP-level trees by querying again for each row, and deletes re-run SHG or VO rank checks.
 */
package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ConsolidatedLhApplList
import com.brarevia.vprp.offline.models.LHSubmissionSummaryApps
import com.brarevia.vprp.offline.models.MemberDataForVOLHSummary
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.models.GpConsolidationPlansList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.NonMemberDetails
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import unnamed.AppConstants

// Save and update entry points for livelihood planning data and their private SQLite helpers.
@SuppressLint("Range")
class LHPlanningDao {
    //-----------------------------------------------------Save/Update-Start------------------------------------------------------------


    //Livelihood Planning Save
    fun saveLhPlanning(context: Context, userDetails: UserDetails, lhPlanning: LhPlanning, applId:Int): Int?{
        // Each public entry point builds the same per-user database name and a user-specific table
        // name through DbUtil and then delegates. This one returns the planning id that later
        // activity and support saves expect as planningId. It returns null when the helper caught
        // a SQLException, so callers should check for null before saving child rows.
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        // Every method of this DAO passes the table key memLhPlanning with the language code en,
        // so all planning reads and writes for one user resolve to the same table.
        val tableName: String = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        return insertLhPlanning(context, dbName, tableName, lhPlanning, applId)
    }
    fun updateLhPlanning(context: Context, userDetails: UserDetails, lhPlanningSupport: LhPlanningSupport, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        // This update targets the support table, not the planning table. The helper matches rows
        // on planningSupportPrimaryId, so applId must carry that support row's primary key, such
        // as the memPlanningSupportId that getLhSupportPlanning fills from that column.
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        return updateLhPlanningField(context, dbName, tableName, lhPlanningSupport, applId)
    }
    fun updateLhPlanningTotal(context: Context, userDetails: UserDetails, total: Int, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        // Only total_income is written, on the support row whose planningSupportPrimaryId equals
        // applId. The result is the updated row count, 0 when no row has that key, or null after a
        // caught SQLException.
        return updateLhPlanningFieldTotal(context, dbName, tableName, total, applId)
    }
    fun saveLhPlanningSubmit(context: Context, userDetails: UserDetails, lhPlanning: LhPlanning, applId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        // Unlike saveLhPlanning, the helper never tries an update first. Every call therefore adds
        // a new planning row and returns its new row id, even when the object already carries an
        // lhPlanningId.
        return insertLhPlanningSubmit(context, dbName, tableName, lhPlanning, applId)
    }

    //Livelihood Activity Planning Save
    fun saveLhActivityPlanning(context: Context, userDetails: UserDetails, lhPlanningActivity: List<LhPlanningActivity>, applId:Int, planningId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhActivityPlanning", userDetails, "en")
        // The helper returns 1 for an empty list or a caught SQLException. Otherwise it returns
        // the last item's update count or new row id, and a rejected insert is also turned into 1,
        // so a result of 1 does not by itself show that a row was written.
        return insertLhActivityPlanning(context, dbName, tableName, lhPlanningActivity, applId, planningId)
    }

    //Livelihood Activity Planning Save
    fun saveLhActivityPlanningNew(context: Context, userDetails: UserDetails, lhPlanningActivity: List<LhPlanningActivity>, applId:Int, planningId:Int): Int?{
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhActivityPlanning", userDetails, "en")
        // Existing activity rows are matched on activityPrimaryId, the sum memberId + planningId,
        // rather than on the planning and activity ids that saveLhActivityPlanning uses. Null
        // comes back for an empty list or a caught SQLException.
        return insertLhActivityPlanningNew(context, dbName, tableName, lhPlanningActivity, applId, planningId)
    }

    //Livelihood Support Planning Save
    fun saveLhSupportPlanning(context: Context, userDetails: UserDetails, lhPlanningSupport: List<LhPlanningSupport>, applId:Int, planningId:Int, activityPlanningId: Int){
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tableName: String = DbUtil().getTableName("memLhSupportPlanning", userDetails, "en")
        // Returns Unit. activityPlanningId is written into every support row of the list as
        // mem_planning_activity_id and planningId as mem_planning_id, so both ids have to exist
        // before this call, usually from saving the plan and its activity first.
        return insertLhSupportPlanning(context, dbName, tableName, lhPlanningSupport, applId, planningId, activityPlanningId)
    }


    //------------------------------------------------------------Save Lh Planning-------------------------------------------------
    private fun insertLhPlanning(context: Context,dbName: String, tblName: String, lh_planning: LhPlanning, applId: Int): Int?
    {
        // Stays null if opening the database or the update throws a SQLException, which is the
        // only failure a caller can observe. After a successful write it holds the row's planning
        // id.
        var mem_planning_id: Int? = null
        try
        {
            // Every helper opens its own connection with openOrCreateDatabase and closes it at the
            // end of the success path, so no database handle is shared between calls or kept on
            // the DAO.
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // One ContentValues feeds both the update attempt and the fallback insert, so both
            // paths write the same columns. Keys not put here keep their column defaults on insert
            // and are left untouched on update.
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
            // appl_id is taken from the applId argument, not from the object, so the stored row
            // always carries the caller's application id whatever lh_planning.applId holds.
            valuesToInsert.put("appl_id", applId)
            valuesToInsert.put("created_by", lh_planning.createdBy)
            valuesToInsert.put("updated_by", lh_planning.updatedBy)
            // created_by and created_date come from the object on both paths, so an update
            // overwrites the stored values with whatever the caller holds at that moment.
            valuesToInsert.put("created_date", lh_planning.createdDate)
            valuesToInsert.put("updated_date", lh_planning.updatedDate)
            // Negative or missing SHG ranks are stored as 0: shgRank -2 gives 0, null gives 0
            // through the elvis, and 3 stays 3.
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
            // The non-member columns use safe calls, so a null nonMemberDetails stores nulls in
            // these four columns instead of throwing. The private updateLhPlanning dereferences it
            // directly instead.
            valuesToInsert.put("member_name", lh_planning.nonMemberDetails?.memberName )
            valuesToInsert.put("head_of_household", lh_planning.nonMemberDetails?.headOfHousehold)
            valuesToInsert.put("ward_number", lh_planning.nonMemberDetails?.wardNumber)
            valuesToInsert.put("ward_name", lh_planning.nonMemberDetails?.wardName)
            valuesToInsert.put("vprp", lh_planning.vprp)

            // shg_new_rank is written from shgRank2023 as given, without the 0 floor applied to
            // shg_rank above.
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
            // A count of 0 means no row held this lh_planning_id. A null lhPlanningId becomes the
            // text null in the clause, and lh_planning_id = null matches no row in SQL, so a new
            // plan always takes the insert branch.
            if (count!!.toInt() == 0)
            {
                // row not found insert
                mem_planning_id = appldb.insert(tblName, null, valuesToInsert).toInt()
                Log.e("saved", "lh planning")
            }else{
                // update reports only a count, so on this path the caller's own lhPlanningId is
                // returned as the planning id.
                mem_planning_id = lh_planning.lhPlanningId
                Log.e("updated", "lh planning")
            }
            appldb.close()
        }
        catch (e: SQLException)
        {
            // Only SQLException is caught. The id set before the failure, usually null, is
            // returned, and the failure is visible only in the log.
            Log.e("SQLException1", "" + e.message)
        }
        return mem_planning_id
    }
    //------------------------------------------------------------Save Lh Planning-------------------------------------------------



    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------
    private fun updateLhPlanningField(context: Context,dbName: String, tblName: String, lh_planning: LhPlanningSupport, applId: Int): Int?
    {
        // Null after a caught SQLException. Otherwise it holds the number of support rows changed,
        // 0 when no row has that planningSupportPrimaryId.
        var updatedCount: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            // Only the two income columns are set, so every other column of the matched support
            // row keeps its stored value.
            valuesToInsert.put("shg_total_expected_income", lh_planning.shgTotalExpectedIncome)
            valuesToInsert.put("total_income", lh_planning.totalIncome)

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



    //------------------------------------------------------------Update Lh Planning Field-------------------------------------------------
    private fun updateLhPlanningFieldTotal(context: Context,dbName: String, tblName: String, lh_planning: Int, applId: Int): Int?
    {
        // Null after a caught SQLException, otherwise the updated row count.
        var updatedCount: Int? = null
        try
        {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()

            // In this helper the Int parameter named lh_planning is the total income itself,
            // stored as total_income.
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
        // lhPlanningActivity is passed through, but the helper's update uses only memId and
        // totalIncome.
        return updateTotalIncome(context, dbName, tableName, lhPlanningActivity, memId, totalIncome)
    }

    //------------------------------------------------------------Update Total------------------------------------------------------
    private fun updateTotalIncome(context: Context, dbName: String, tblName: String, lh_activity_planning: LhPlanningActivity, memId: Int, totalIncome: Int):Int?{
        // Null when no activity row has this member or a SQLException was caught. Otherwise it
        // echoes the total that was written, not the row count.
        var totalIncomeValue: Int? =null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val valuesToInsert = ContentValues()
            valuesToInsert.put("total_income", totalIncome)

            // The filter is member_id alone, so all of the member's activity rows across
            // applications receive the same total. For example, three rows of member 12 all get
            // 5000.
            var updatedCount = appldb.update(tblName, valuesToInsert, "member_id = " + memId, null);
            if(updatedCount > 0)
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
        // Null after a caught SQLException. Otherwise it holds the new row id, or -1 if SQLite
        // rejected the row without throwing.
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
            // Unlike insertLhPlanning, shg_rank is stored exactly as given, so negative or null
            // values are not raised to 0.
            valuesToInsert.put("shg_rank", lh_planning.shgRank)
            valuesToInsert.put("rank_reason", lh_planning.rankingReason)
            valuesToInsert.put("appl_status", lh_planning.applStatus)
            // A null voRank is stored as 0 on this path, while gp_rank and shg_new_rank keep
            // nulls.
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
        // Nothing is updated first, so calling this twice with the same object writes two rows.
        return mem_planning_id
    }
    //------------------------------------------------------------Save Lh Planning Submit-------------------------------------------------




    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------
    private fun insertLhActivityPlanning(context: Context, dbName: String, tblName: String, lh_activity_planning: List<LhPlanningActivity>, applId: Int, planningId: Int): Int?{
        // The variable is reused for every list item, so after the loop it holds only the last
        // item's update count or inserted row id.
        var mem_planning_activity_id: Int? = null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            for (i in lh_activity_planning.indices)
            {

                val valuesToInsert = ContentValues()

                // The stored mem_planning_activity_id is derived as memberId plus activityId:
                // member 105 with activity 7 gives 112. A null memberId stores null, and a null
                // activityId adds 0.
                valuesToInsert.put("mem_planning_activity_id", lh_activity_planning[i].memberId?.let {
                    it + (lh_activity_planning[i].activityId?.toInt() ?: 0)
                })  //memberId + activityId

                // Every row of the loop is tied to the planningId argument, whatever lhPlanningId
                // the item itself carries.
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
                // appl_id comes from the argument, so all activities of one call share one
                // application id.
                valuesToInsert.put("appl_id", applId)
                valuesToInsert.put("created_by", lh_activity_planning[i].createdBy)
                valuesToInsert.put("updated_by", lh_activity_planning[i].updatedBy)
                valuesToInsert.put("created_date", lh_activity_planning[i].createdDate)
                valuesToInsert.put("updated_date", lh_activity_planning[i].updatedDate)
                valuesToInsert.put("vo_id", lh_activity_planning[i].voId)
                valuesToInsert.put("gp_id", lh_activity_planning[i].gpId)
                valuesToInsert.put("org_level", lh_activity_planning[i].orgLevel)
                valuesToInsert.put("mem_name", lh_activity_planning[i].memberName)



                // Update the plan's row for this activity if it exists, else Insert
                mem_planning_activity_id = appldb?.update(
                    tblName,
                    valuesToInsert,
                    "lh_planning_id = ? AND activity_id = ?",
                    arrayOf(planningId.toString(), lh_activity_planning[i].activityId.toString())
                )

                // The same variable carries the updated row count here and the new row id after an
                // insert; a count of 0 means the plan held no row for this activity, so one is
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
        // Result mapping: null, from an empty list or an exception before any update, gives 1. A
        // positive count or row id is returned as is, and 0 or -1 gives 1, so a rejected insert
        // that returns -1 also yields 1.
        return if (mem_planning_activity_id == null) 1 else if (mem_planning_activity_id > 0) mem_planning_activity_id else 1
    }
    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------

    //------------------------------------------------------------Save Lh Planning Activity Submit-------------------------------------------------
    private fun insertLhActivityPlanningOne(context: Context, dbName: String, tblName: String, lh_activity_planning: LhPlanningActivity, applId: Int, planningId: Int): Int?{
        // Single-item variant that always inserts and never updates. It returns the new row id, -1
        // when SQLite rejects the row, or null after a caught SQLException.
        var mem_planning_activity_id: Int? = null
        try {
            val appldb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


                val valuesToInsert = ContentValues()

                // activityPrimaryId is memberId plus planningId: member 105 in plan 40 gives 145.
                // A null memberId counts as 0, which leaves just 40.
                valuesToInsert.put("activityPrimaryId", (lh_activity_planning.memberId?.toInt() ?: 0) + planningId) //memberId + planningId
                // Unlike the list version insertLhActivityPlanning, mem_planning_activity_id is
                // copied from the item rather than derived.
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

    private fun insertLhActivityPlanningNew(
        context: Context,
        dbName: String,
        tblName: String,
        lhPlanningActivity: List<LhPlanningActivity>,
        applId: Int,
        planningId: Int
    ): Int? {
        // Holds the last item's update count or new row id. It is null for an empty list or when
        // the first database call throws.
        var lhActivityPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (i in lhPlanningActivity.indices) {
                val initialValues = ContentValues()
                // The key memberId + planningId is per member and plan, not per activity. Two
                // items of one member in one list share it, so the second item's update overwrites
                // the row the first item inserted.
                initialValues.put("activityPrimaryId", (lhPlanningActivity[i].memberId ?: 0) + planningId)
                initialValues.put("mem_planning_activity_id", lhPlanningActivity[i].memPlanningActivityId)
                initialValues.put("lh_planning_id", planningId)
                initialValues.put("lh_domain", lhPlanningActivity[i].lhDomain)
                initialValues.put("lh_crop_season", lhPlanningActivity[i].lhCropSeason)
                initialValues.put("lh_crop_area_unit", lhPlanningActivity[i].lhCropAreaUnit)
                initialValues.put("lh_commodity_activity_livestock_type", lhPlanningActivity[i].lhCommodityActivityLivestockType)
                initialValues.put("lh_commodity_activity_livestock", lhPlanningActivity[i].lhCommodityActivityLivestock)
                initialValues.put("crop_area_under_cultivation", lhPlanningActivity[i].cropAreaUnderCultivation)
                initialValues.put("crop_new_existing", lhPlanningActivity[i].cropNewExisting)
                initialValues.put("member_id", lhPlanningActivity[i].memberId)
                initialValues.put("shg_id", lhPlanningActivity[i].shgId)
                initialValues.put("activity_id", lhPlanningActivity[i].activityId)
                initialValues.put("activity", lhPlanningActivity[i].activity)
                initialValues.put("appl_id", applId)
                initialValues.put("created_by", lhPlanningActivity[i].createdBy)
                initialValues.put("updated_by", lhPlanningActivity[i].updatedBy)
                initialValues.put("created_date", lhPlanningActivity[i].createdDate)
                initialValues.put("updated_date", lhPlanningActivity[i].updatedDate)
                initialValues.put("vo_id", lhPlanningActivity[i].voId)
                initialValues.put("gp_id", lhPlanningActivity[i].gpId)
                initialValues.put("org_level", lhPlanningActivity[i].orgLevel)
                initialValues.put("mem_name", lhPlanningActivity[i].memberName)

                // The clause recomputes the sum written into activityPrimaryId above; member 105
                // in plan 40 gives activityPrimaryId = 145.
                val where = "activityPrimaryId = " + ((lhPlanningActivity[i].memberId ?: 0) + planningId)

                lhActivityPlanningId =
                    db.update(tblName, initialValues, where, null)
                // Zero rows updated means the key is new, so a row is inserted and its id kept.
                // Otherwise the variable keeps the update count, not a row id.
                if (lhActivityPlanningId == 0) {
                    lhActivityPlanningId = db.insert(tblName, null, initialValues).toInt()
                    Log.e("saved", "lh activity")
                } else {
                    Log.e("updated", "lh activity")
                }
            }
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException2", "" + sqle.message)
        }
        return lhActivityPlanningId
    }


    /**
     * Writes each support item as an update-or-insert keyed on the plan and the type of support.
     * It returns nothing, so callers see neither row ids nor caught errors.
     */
    private fun insertLhSupportPlanning(
        context: Context,
        dbName: String,
        tblName: String,
        lhPlanningSupport: List<LhPlanningSupport>,
        applId: Int,
        planningId: Int,
        activityPlanningId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (i in lhPlanningSupport.indices) {
                val initialValues = ContentValues()
                // mem_planning_support_id is copied from the item. mem_planning_id and
                // mem_planning_activity_id come from the arguments and are the same for every row
                // of one call.
                initialValues.put(
                    "mem_planning_support_id",
                    lhPlanningSupport[i].memPlanningSupportId
                )
                initialValues.put("mem_planning_id", planningId)
                initialValues.put("support_id", lhPlanningSupport[i].supportId)
                initialValues.put("mem_planning_activity_id", activityPlanningId)
                initialValues.put("lh_domain", lhPlanningSupport[i].lhDomain)
                initialValues.put(
                    "department_support_needed",
                    lhPlanningSupport[i].departmentSupportNeeded
                )
                initialValues.put("vprp_flag", lhPlanningSupport[i].vprpFlag)
                initialValues.put("total_inv_needed_amt", lhPlanningSupport[i].totalInvNeededAmt)
                initialValues.put("available_amt", lhPlanningSupport[i].availableAmt)
                // gap_amt is stored as an absolute value, so -1500 becomes 1500. A null gap falls
                // through the elvis and stays null.
                initialValues.put(
                    "gap_amt",
                    lhPlanningSupport[i].gapAmt?.let { Math.abs(it) }
                        ?: lhPlanningSupport[i].gapAmt
                )
                initialValues.put("comment_description", lhPlanningSupport[i].commentDescription)
                initialValues.put("member_id", lhPlanningSupport[i].memberId)
                initialValues.put("shg_id", lhPlanningSupport[i].shgId)
                initialValues.put("category_type_id", lhPlanningSupport[i].categoryOfSupportId)
                initialValues.put("support_type_id", lhPlanningSupport[i].typeOfSupportId)
                initialValues.put("category_type", lhPlanningSupport[i].categoryOfSupport)
                initialValues.put("support_type", lhPlanningSupport[i].typeOfSupport)
                // activity_support_required keeps the item's supportRequired string unchanged.
                // rankingMembersList later parses it as a JSON list of ActivitySupportRequired, so
                // it must stay valid JSON.
                initialValues.put(
                    "activity_support_required",
                    lhPlanningSupport[i].supportRequired
                )
                // appl_id comes from the argument and is shared by every support row of this call.
                initialValues.put("appl_id", applId)
                initialValues.put("created_by", lhPlanningSupport[i].createdBy)
                initialValues.put("updated_by", lhPlanningSupport[i].updatedBy)
                initialValues.put("created_date", lhPlanningSupport[i].createdDate)
                initialValues.put("updated_date", lhPlanningSupport[i].updatedDate)
                initialValues.put("vo_id", lhPlanningSupport[i].voId)
                initialValues.put("gp_id", lhPlanningSupport[i].gpId)
                initialValues.put("org_level", lhPlanningSupport[i].orgLevel)
                initialValues.put("mem_name", lhPlanningSupport[i].memberName)

                // A plan keeps one row per type of support. A null typeOfSupportId returns from the
                // whole method, skipping the remaining rows and db.close().
                val where = "mem_planning_id = ? AND support_type_id = ?"
                val whereArgs = arrayOf(planningId.toString(), (lhPlanningSupport[i].typeOfSupportId ?: return).toString())

                // The number of support rows updated.
                val updatedCount = db.update(tblName, initialValues, where, whereArgs)
                // A count of 0 means this plan had no row for the support type yet, so the row is
                // inserted. The new row id is not kept.
                if (updatedCount == 0) {
                    db.insert(tblName, null, initialValues)
                    Log.e("saved", "lh support")
                } else {
                    Log.e("updated", "lh support")
                }
            }
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException3", "" + sqle.message)
        }
    }


    /**
     * Full-row update-or-insert keyed on lh_planning_id, like insertLhPlanning but without the 0
     * floor on shg_rank and without shg_new_rank. nonMemberDetails is dereferenced directly here
     * rather than through safe calls.
     */
    private fun updateLhPlanning(
        context: Context,
        dbName: String,
        tblName: String,
        lhPlanning: LhPlanning,
        applId: Int
    ): Int? {
        var lhPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val initialValues = ContentValues()
            initialValues.put("vprp_month_year", lhPlanning.vprpMonthYear)
            initialValues.put("hh_plan_type", lhPlanning.hhPlanType)
            initialValues.put("shg_id", lhPlanning.shgId)
            initialValues.put("shg_code", lhPlanning.shgCode)
            initialValues.put("member_id", lhPlanning.memberId)
            initialValues.put("member_code", lhPlanning.memberCode)
            initialValues.put("vo_id", lhPlanning.voId)
            initialValues.put("vo_code", lhPlanning.voCode)
            initialValues.put("clf_id", lhPlanning.clfId)
            initialValues.put("clf_code", lhPlanning.clfCode)
            initialValues.put("gp_id", lhPlanning.gpId)
            initialValues.put("gp_code", lhPlanning.gpCode)
            initialValues.put("village_id", lhPlanning.villageId)
            initialValues.put("village_code", lhPlanning.villageCode)
            initialValues.put("start_date", lhPlanning.startDate)
            initialValues.put("end_date", lhPlanning.endDate)
            initialValues.put("application_data_json", lhPlanning.applicationDataJson)
            initialValues.put("group_activity_planning", lhPlanning.groupActivityPlanning)
            initialValues.put("appl_id", applId)
            initialValues.put("created_by", lhPlanning.createdBy)
            initialValues.put("updated_by", lhPlanning.updatedBy)
            initialValues.put("created_date", lhPlanning.createdDate)
            initialValues.put("updated_date", lhPlanning.updatedDate)
            initialValues.put("shg_rank", lhPlanning.shgRank)
            initialValues.put("rank_reason", lhPlanning.rankingReason)
            initialValues.put("appl_status", lhPlanning.applStatus)
            initialValues.put("vo_rank", lhPlanning.voRank)
            initialValues.put("gp_rank", lhPlanning.gpRank)
            initialValues.put("ent_id", lhPlanning.entId)
            initialValues.put("org_level", lhPlanning.orgLevel)
            initialValues.put("mem_name", lhPlanning.memberName)
            initialValues.put("member_name", lhPlanning.nonMemberDetails.memberName)
            initialValues.put("head_of_household", lhPlanning.nonMemberDetails.headOfHousehold)
            initialValues.put("ward_number", lhPlanning.nonMemberDetails.wardNumber)
            initialValues.put("ward_name", lhPlanning.nonMemberDetails.wardName)
            initialValues.put("vprp", lhPlanning.vprp)
            initialValues.put("status", lhPlanning.status)
            initialValues.put("shg_total_expected_income", lhPlanning.shgTotalExpectedIncome)
            // The id is concatenated into the clause. A null lhPlanningId becomes the text null,
            // which matches nothing and sends the row to the insert.
            val where = "lh_planning_id = " + lhPlanning.lhPlanningId
            lhPlanningId = db.update(tblName, initialValues, where, null)
            // After an update the caller's id is returned, after an insert the new row id, and
            // after a caught SQLException null.
            if (lhPlanningId == 0) {
                lhPlanningId = db.insert(tblName, null, initialValues).toInt()
                Log.e("saved", "lh planning")
            } else {
                lhPlanningId = lhPlanning.lhPlanningId
                Log.e("updated", "lh planning")
            }
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException1", "" + sqle.message)
        }
        return lhPlanningId
    }

    /**
     * Updates the row whose id equals the id entry of values itself, so values must include id,
     * and that id is rewritten with the same value. It returns the updated row count, or null
     * after a caught SQLException.
     */
    private fun UpdateEntApplication(
        context: Context,
        dbName: String,
        tblName: String,
        values: ContentValues
    ): Int? {
        var appId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            appId =
                db.update(tblName, values, "id = " + values["id"], null)
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLExp Ent", "" + e.message)
        }

        return appId
    }

    fun getLhPlanning(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        applId: Int
    ): LhPlanning? {
        val dbUtil = DbUtil()
        // Returns a fresh default LhPlanning, never null, when no row matches. getLhPlanningData
        // explains how a memID or applId of 0 widens the query.
        return getLhPlanningData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhPlanning",
                userDetails,
                "en"
            ),
            memID,
            applId
        )
    }

    /**
     * Returns one integer, the shg_total_expected_income of the support row with this
     * planningSupportPrimaryId. It is null when no such row exists or a SQLException was caught.
     */
    fun getAllLhPlanning(
        context: Context,
        userDetails: UserDetails,
        planningSupportPrimaryId: Int
    ): Int? {
        val dbUtil = DbUtil()
        return getAllLhPlanningData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhSupportPlanning",
                userDetails,
                "en"
            ),
            planningSupportPrimaryId
        )
    }

    private fun getAllLhPlanningData(
        context: Context,
        dbName: String,
        tblName: String,
        planningSupportPrimaryId: Int
    ): Int? {
        // The id is inserted as a quoted literal, and only the first matching row is read.
        val selectQuery = "SELECT * " +
                "FROM " + tblName +
                " WHERE planningSupportPrimaryId = '" + planningSupportPrimaryId + "'"
        var lhSupportPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            // No matching row leaves the result null.
            if (cursor != null && cursor.moveToFirst()) {
                lhSupportPlanningId =
                    cursor.getInt(cursor.getColumnIndex("shg_total_expected_income"))
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException4", "" + sqle.message)
        }

        return lhSupportPlanningId
    }

    /**
     * Reads total_income from the support table by member. memId is bound as an argument, and the
     * first matching row wins.
     */
    fun getTotalIncome(
        context: Context,
        userDetails: UserDetails,
        memId: String
    ): Int? {
        val dbUtil = DbUtil()
        return getTotalIncomebyMemId(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhSupportPlanning",
                userDetails,
                "en"
            ),
            memId
        )
    }

    private fun getTotalIncomebyMemId(
        context: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): Int? {
        // member_id is bound through ? rather than concatenated, so the memId string reaches
        // SQLite unchanged.
        val selectQuery = "SELECT * " +
                "FROM " + tblName +
                " WHERE member_id = ?"
        var lhSupportPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null && cursor.moveToFirst()) {
                // The column check leaves the result null when the table has no total_income
                // column, instead of passing -1 to getInt.
                if (cursor.getColumnIndex("total_income") != -1)
                    lhSupportPlanningId = cursor.getInt(cursor.getColumnIndex("total_income"))
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException4", "" + sqle.message)
        }

        return lhSupportPlanningId
    }


    /**
     * Looks up one planning row by enterprise, member, member name and application status, and
     * returns null when none matches.
     */
    fun getLhPlanningNew(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        entId: Int,
        memberName: String,
        applStatus: Int
    ): LhPlanning? {
        val dbUtil = DbUtil()
        return getLhPlanningDataNew(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhPlanning",
                userDetails,
                "en"
            ),
            memID, entId, memberName, applStatus
        )
    }

    /**
     * Looks up by lh_planning_id rather than appl_id. getLhPlanningDataByPlanningId explains how a
     * 0 argument widens the filter.
     */
    fun getLhPlanningByPlanningID(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        planningId: Int
    ): LhPlanning? {
        val dbUtil = DbUtil()
        return getLhPlanningDataByPlanningId(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhPlanning",
                userDetails,
                "en"
            ),
            memID, planningId
        )
    }

    /**
     * Activity rows of an application, narrowed to one member when memID is non-zero. The result
     * is an empty list, never null, when nothing matches.
     */
    fun getLhActivityPlanning(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        memID: Int
    ): MutableList<LhPlanningActivity>? {
        val dbUtil = DbUtil()
        return getLhActivityPlanningData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhActivityPlanning",
                userDetails,
                "en"
            ),
            applId,
            memID
        )
    }

    /**
     * Activity rows of one member, limited to the appl_id values of that member's planning rows in
     * this SHG and enterprise.
     */
    fun getLhActivityPlanning2(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        entId: String,
        orgId: String
    ): List<LhPlanningActivity>? {
        val dbUtil = DbUtil()
        // The applId list comes from getLHApplications2 with null ids dropped. A null or empty
        // result gives IN (), which SQLite accepts and which matches no row.
        return getLhActivityPlanningData2(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhActivityPlanning",
                userDetails,
                "en"
            ),
            memID,
            getLHApplications2(
                context,
                userDetails,
                entId,
                orgId,
                memID
            )?.filter { it.applId != null }?.map { it.applId ?: -1 } ?: ArrayList()
        )
    }

    /**
     * entId and orgId are strings placed into the SQL as written, so they must be numeric text.
     * memId fills the IN list as one id.
     */
    fun getLHApplications2(
        context: Context,
        userDetails: UserDetails,
        entId: String,
        orgId: String,
        memId: Int
    ): List<LhPlanning>? {
        val dbUtil = DbUtil()
        val selectQuery = "SELECT * FROM " + dbUtil.getTableName(
            "memLhPlanning",
            userDetails,
            "en"
        ) + " WHERE shg_id = " + orgId + " AND member_id in (" + memId + ") AND ent_id = $entId"
        // The reduced mapper getLhPlanningApplRecords2 fills only ids, codes, dates and JSON
        // fields, so ranks, status and names keep their defaults.
        return getLhPlanningApplRecords2(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            selectQuery,
            userDetails
        )
    }

    /**
     * Activity rows of one member for a single activity id, across all of that member's
     * applications.
     */
    fun getLhActivityPlanningActivityID(
        context: Context,
        userDetails: UserDetails,
        activityId: Int,
        memID: Int
    ): List<LhPlanningActivity>? {
        val dbUtil = DbUtil()
        return getLhActivityPlanningDataNew(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhActivityPlanning",
                userDetails,
                "en"
            ),
            activityId,
            memID
        )
    }

    /**
     * Support rows by application and/or member. getLhSupportPlanningData explains how a 0
     * argument widens the filter.
     */
    fun getLhSupportPlanning(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        memID: Int
    ): MutableList<LhPlanningSupport>? {
        val dbUtil = DbUtil()
        return getLhSupportPlanningData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName(
                "memLhSupportPlanning",
                userDetails,
                "en"
            ),
            applId,
            memID
        )
    }

    /**
     * Planning rows of one SHG for a list of members. Ranked rows come first in ascending shgRank,
     * followed by the rank 0 rows.
     */
    fun getLHApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: String,
        isGroup: Boolean = false
    ): List<LhPlanning>? {
        val dbUtil = DbUtil()
        // memId may hold several comma-separated ids, such as 12,15, and is placed into IN (...)
        // as written.
        val selectQuery = "SELECT * " +
                "FROM " + dbUtil.getTableName(
            "memLhPlanning",
            userDetails,
            "en"
        ) +
                " WHERE shg_id = " + orgId +
                " AND member_id in (" + memId + ")"
        val activities = getLhPlanningApplRecords(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            selectQuery, userDetails
        )

        // Sorting once before splitting keeps each of the two groups below in ascending rank
        // order.
        val sortedActivities = activities?.sortedBy { it.shgRank }?.toMutableList()

        // Unranked (rank 0) applications are placed after the ranked ones
        val groupActivities = sortedActivities?.filter {
            it.shgRank == 0
        }?.toMutableList()
        // Rows with a null or negative shgRank fall into neither group and are left out, so ranks
        // [0, null, 2, 1] give [1, 2, 0].
        val activitiesWithRank = sortedActivities?.filter {
            (it.shgRank ?: 0) > 0
        }?.toMutableList()

        // A null query result leaves both lists null, so the method returns null rather than an
        // empty list.
        if (groupActivities != null && activitiesWithRank != null) {
            activitiesWithRank.addAll(groupActivities)
        }

        return activitiesWithRank
    }

    /**
     * Loads livelihood planning support data for summary purposes.
     *
     * This public method acts as a wrapper/entry point for the data fetching logic.
     * It prepares the specific database and table names to be used by querying methods.
     *
     * @param context The Android context, needed to open the local database.
     * @param userDetails The profile data used to determine the correct database context.
     * @param applId A comma-separated list of Application IDs to filter relevant records.
     * @param memID The Member ID to filter the specific member's data (0 for all members).
     * @return A non-null list of [LhPlanningSupport] objects.
     */
    fun getLhSupportPlanningForSummary(
        context: Context,
        userDetails: UserDetails,
        applId: String,
        memID: Int
    ): List<LhPlanningSupport> {

        // 1. Create an instance of the utility to generate names.
        val dbUtil = DbUtil()

        // 2. Generate the database name string.
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)

        // 3. Generate the table name for 'Support Planning' data.
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails, "en")

        // 4. Execute the specific data retrieval method.
        return getLhSupportPlanningDataForSummary(
            context,
            databaseName,
            tableName,
            applId,
            memID
        )
    }

    /**
     * Private helper to execute the raw SQL query on the specific database and table provided.
     * Maps the cursor data to the [LhPlanningSupport] object.
     */
    private fun getLhSupportPlanningDataForSummary(
        context: Context,
        dbName: String,
        tblName: String,
        applId: String,
        memId: Int
    ): List<LhPlanningSupport> {

        // Returned even when the query fails, so callers always get a non-null list, possibly
        // empty or partial.
        val infoDataModel: MutableList<LhPlanningSupport> = mutableListOf()

        // 1. Construct the SQL Query string.
        val selectQuery: String
        // applId is inserted verbatim into IN (...), for example 3,8,11. A memId of 0 keeps every
        // member of those applications.
        if(memId == 0){
            selectQuery = "SELECT * FROM $tblName WHERE appl_id in ($applId)"
        } else {
            selectQuery = "SELECT * FROM $tblName WHERE appl_id in ($applId) and member_id = '$memId'"

        }
        try {
            // 2. Open the database explicitly.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            // 3. Execute the Raw Query.
            val cursor = db.rawQuery(selectQuery, null)

            // Check if cursor is valid and has data
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                // Unlike getLhSupportPlanningData, memPlanningSupportId is read here from
                // mem_planning_support_id, not from planningSupportPrimaryId, so the two readers
                // give different ids for the same row.
                do {
                    // Create empty object with defaults.
                    val infoDataModels = LhPlanningSupport()

                    // Map specific columns from DB to Model fields.
                    infoDataModels.memPlanningSupportId = cursor.getInt(cursor.getColumnIndex("mem_planning_support_id"))
                    infoDataModels.memPlanningId = cursor.getInt(cursor.getColumnIndex("mem_planning_id"))
                    infoDataModels.supportId = cursor.getInt(cursor.getColumnIndex("support_id"))
                    infoDataModels.memPlanningActivityId = cursor.getInt(cursor.getColumnIndex("mem_planning_activity_id"))
                    infoDataModels.lhDomain = cursor.getInt(cursor.getColumnIndex("lh_domain"))
                    infoDataModels.departmentSupportNeeded = cursor.getInt(cursor.getColumnIndex("department_support_needed"))
                    infoDataModels.vprpFlag = cursor.getInt(cursor.getColumnIndex("vprp_flag"))
                    infoDataModels.totalInvNeededAmt = cursor.getInt(cursor.getColumnIndex("total_inv_needed_amt"))
                    infoDataModels.availableAmt = cursor.getInt(cursor.getColumnIndex("available_amt"))
                    // gap_amt comes back as stored, already made non-negative by
                    // insertLhSupportPlanning.
                    infoDataModels.gapAmt = cursor.getInt(cursor.getColumnIndex("gap_amt"))
                    infoDataModels.commentDescription = cursor.getString(cursor.getColumnIndex("comment_description"))
                    infoDataModels.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    infoDataModels.categoryOfSupportId = cursor.getInt(cursor.getColumnIndex("category_type_id"))
                    infoDataModels.typeOfSupportId = cursor.getInt(cursor.getColumnIndex("support_type_id"))
                    infoDataModels.categoryOfSupport = cursor.getString(cursor.getColumnIndex("category_type"))
                    infoDataModels.typeOfSupport = cursor.getString(cursor.getColumnIndex("support_type"))
                    // supportRequired stays the raw JSON text written on save; nothing parses it
                    // here.
                    infoDataModels.supportRequired = cursor.getString(cursor.getColumnIndex("activity_support_required"))
                    infoDataModels.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    infoDataModels.createdBy = cursor.getString(cursor.getColumnIndex("created_by"))
                    infoDataModels.updatedBy = cursor.getString(cursor.getColumnIndex("updated_by"))
                    infoDataModels.createdDate = cursor.getString(cursor.getColumnIndex("created_date"))
                    infoDataModels.updatedDate = cursor.getString(cursor.getColumnIndex("updated_date"))
                    infoDataModels.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    infoDataModels.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    infoDataModels.orgLevel = cursor.getInt(cursor.getColumnIndex("org_level"))
                    infoDataModels.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))

                    // Add the populated object to the list.
                    infoDataModel.add(infoDataModels)

                } while (cursor.moveToNext())
            }
            // Close cursor and DB to free up resources.
            cursor.close()
            db.close()
        }
        // Handle SQL errors.
        catch (ex: SQLException) {
            Log.e("SQLException7", "" + ex.message)
        }


        return infoDataModel

    }

    /**
     * Gets summarized livelihood applications for affected members.
     *
     * This flow:
     * 1. Prepares the necessary context (DB Name, Table Name).
     * 2. Constructs a specific SQL query using GROUP BY to count requests per member/enterprise.
     * 3. Delegates to [getLHAppls] to execute and map the results.
     */
    fun getLHApplsForSummary(context: Context, userDetails: UserDetails): List<LHSubmissionSummaryApps> {
        // 1. Initialize utility for DB/Table naming
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // The same table name serves the grouped query and getLHApplsIds, which runs once for
        // every grouped row.
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Build Custom SQL Query
        // We use an Aggregate variant (GROUP BY) here.
        // It selects essential IDs and Status, grouping by Shg, Member, and Enterprise to count items.
        // Condition: status = 1
        val query = """
    SELECT
        appl.appl_id,
        appl.shg_id,
        appl.member_id,
        appl.ent_id,
        hh_plan_type,
        COUNT(*) as requestCount
    FROM
        $tableName as appl
    WHERE
        status = 1
    GROUP BY
        appl.shg_id,
        appl.member_id,
        appl.ent_id
""".trimIndent()

        // 3. Delegate to Internal Executor
        return getLHAppls(context,
            databaseName,
            query,
            tableName,
        )
    }

    /**
     * Private helper to execute a query to fetch a list of livelihood applications.
     * Maps cursor data to [LHSubmissionSummaryApps] and resolves related IDs.
     */
    private fun getLHAppls(context: Context, dbName: String, query: String, tblName: String): MutableList<LHSubmissionSummaryApps>{
        // Built row by row and returned even after a caught SQLException, so it may be partial.
        val infoDataModel:  MutableList<LHSubmissionSummaryApps> = mutableListOf()

        try {
            // 1. Open Database
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // 2. Execute the specific query passed (e.g., aggregated or distinct)
            val cursor = db.rawQuery(query, null)
            // The count check and moveToFirst together skip the loop for an empty result.
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    // 3. Map Cursor to Model Object
                    val infoDataModels = LHSubmissionSummaryApps()
                    // memId and entId are read first because the secondary lookup below needs
                    // them. The -1 fallbacks would match no row.
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                    // In a grouped row, appl_id comes from one arbitrary row of its group in
                    // SQLite, so the full set of ids is collected separately into id.
                    infoDataModels.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))

                    // 4. Secondary Lookup: Fetch all application IDs for this member + enterprise
                    infoDataModels.id.addAll(
                        elements =  getLHApplsIds(context, dbName, tblName, infoDataModels.memId ?: -1, infoDataModels.entId ?: -1)
                    )

                    infoDataModels.orgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    // memId is assigned again from the same column, so it keeps the value read
                    // above.
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    // status and planType are both taken from hh_plan_type.
                    infoDataModels.status =cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    infoDataModels.planType = cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    // requestCount is the COUNT(*) alias, the number of rows with status 1 for
                    // this SHG, member and enterprise.
                    infoDataModels.setRequestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))

                    infoDataModel.add(infoDataModels)
                } while (cursor.moveToNext())

            }
            cursor.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }

        return infoDataModel
    }

    /**
     * Helper to fetch the application IDs (appl_id)
     * associated with a specific Member + Enterprise combination.
     */
    private fun getLHApplsIds(context: Context, dbName: String, tblName: String, memId: Int, entId: Int): MutableList<Int>{
        // Empty when no row matches or the query fails.
        val infoDataModel:  MutableList<Int> = mutableListOf()

        try {
            // Opens a second connection to the same database while the caller's cursor is still
            // open; each connection is closed on its own.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // Fetch related IDs where both MemberId and EntId match
            val cursor2 = db.rawQuery(
                "SELECT appl_id FROM '$tblName' where member_id = $memId AND ent_id = $entId",
                null
            )
            if (cursor2 != null && cursor2.count > 0 && cursor2.moveToFirst()) {
                do {
                    // This lookup filters on member and enterprise only, so appl_id values from
                    // other SHGs or statuses for the same pair are included.
                    infoDataModel.add(cursor2.getInt(cursor2.getColumnIndex("appl_id")))
                } while (cursor2.moveToNext())
            }
            cursor2.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }

        return infoDataModel
    }

    /**
     * Gets aggregated livelihood applications for Village Organization (VO) level summary.
     *
     * It performs an SQL query to group plans by Member, Enterprise, and SHG.
     * Supports two modes based on [isNonMember]:
     * 1. Non-Member Mode: records assigned directly to the VO (org_level 1).
     * 2. Member Mode: records of the SHGs under the VO (org_level 0).
     */
    fun getVOLHApplsForSummary(context: Context, userDetails: UserDetails,isNonMember: Boolean, voId: Int): MutableList<LHSubmissionSummaryApps>{
        // 1. Prepare Context
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // Note: The variable here maps to memLhPlanning for the main query
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Fetch the SHGs belonging to this VO
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        // shgCodes is a comma-separated id list, for example 4,9,17. A null SHG list becomes the
        // text null inside IN, which matches nothing.
        val shgCodes = shgList?.map { it.shgId }?.joinToString(",")

        // 3. Execute Hierarchy-Aware Aggregation
        return getVOLHAppls(
            context,
            databaseName,
            // Query Logic:
            // - GROUP BY: Summarizes data by unique combination of [Shg + Member + Enterprise]
            // - WHERE (Dynamic):
            //   - If isNonMember: Get records assigned directly to this VO.
            //   - Otherwise: Get records assigned to any SHG under this VO.
            if (isNonMember){
                "SELECT appl.lh_planning_id,appl.shg_id,appl.member_id,appl.ent_id, hh_plan_type, COUNT(*) as requestCount FROM '$tableName' appl WHERE  (appl.vo_id = $voId AND appl.org_level = 1) group by appl.shg_id,appl.member_id,appl.ent_id"
            }else {
                "SELECT appl.lh_planning_id,appl.shg_id,appl.member_id,appl.ent_id, hh_plan_type, COUNT(*) as requestCount FROM '$tableName' appl WHERE  (appl.shg_id IN ($shgCodes) AND appl.org_level = 0) group by appl.shg_id,appl.member_id,appl.ent_id"
            }
            ,
            tableName
        )

    }

    /**
     * Helper to execute the query and map results to [LHSubmissionSummaryApps].
     * Also performs a secondary lookup to find all associated IDs (lh_planning_id)
     * for the grouped rows.
     */
    private fun getVOLHAppls(context: Context, dbName: String, query: String, tblName: String): MutableList<LHSubmissionSummaryApps>{

        // Returned even after a caught SQLException, so it may be partial.
        val infoDataModel:  MutableList<LHSubmissionSummaryApps> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = LHSubmissionSummaryApps()
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                    // ids here are lh_planning_id values from getVOLHApplsIds, whereas getLHAppls
                    // collects appl_id values.
                    infoDataModels.id.addAll(
                        elements =  getVOLHApplsIds(context, dbName, tblName, infoDataModels.memId ?: -1, infoDataModels.entId ?: -1)
                    )

                    infoDataModels.orgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    // status and planType both come from hh_plan_type, and requestCount is the
                    // number of rows per SHG, member and enterprise.
                    infoDataModels.status =cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    infoDataModels.planType = cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    infoDataModels.setRequestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))

                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Returns one entry per member from memId within the VO. Members with SHG rows read mem_name,
     * and non-members read member_name.
     */
    fun getVoLhApplsForSummaryByMember(context: Context, userDetails: UserDetails, voId: Int, memId: String, isNonMember: Boolean): MutableList<MemberDataForVOLHSummary>{
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // Note: The variable here maps to memLhPlanning for the main query
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Fetch the SHGs belonging to this VO
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        // shgCodes feeds only the member query. A null SHG list becomes the text null there.
        val shgCodes = shgList?.map { it.shgId }?.joinToString(",")

        Log.e("ListOfLiveStock", "shgIds "+Gson().toJson(shgCodes))

        var query : String
        // GROUP BY splits rows by enterprise, but DISTINCT on the selected id and name merges them
        // again, so a member appears once unless its stored names differ.
        return if (isNonMember){
            query = "SELECT DISTINCT member_id, member_name FROM $tableName WHERE ((vo_id = $voId AND org_level = 1)) AND member_id IN ($memId) group by member_id,ent_id"
            getVOLHApplsByNonMember(context, databaseName, query, tableName)
        }else {
            query = "SELECT DISTINCT member_id, mem_name FROM $tableName WHERE ((shg_id IN ($shgCodes) AND org_level = 0)) AND member_id IN ($memId) group by shg_id, member_id,ent_id"
            getVOLHApplsByMember(context, databaseName, query, tableName)
        }

    }

    /**
     * Maps the member query by reading mem_name; a NULL name stays null.
     */
    private fun getVOLHApplsByMember(context: Context, dbName: String, query: String, tblName: String): MutableList<MemberDataForVOLHSummary>{

        val infoDataModel: MutableList<MemberDataForVOLHSummary> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = MemberDataForVOLHSummary()

                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.memName = cursor.getString(cursor.getColumnIndex("mem_name"))


                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Maps the non-member query by reading member_name, the column that query selects.
     */
    private fun getVOLHApplsByNonMember(context: Context, dbName: String, query: String, tblName: String): MutableList<MemberDataForVOLHSummary>{

        val infoDataModel: MutableList<MemberDataForVOLHSummary> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = MemberDataForVOLHSummary()

                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.memName = cursor.getString(cursor.getColumnIndex("member_name"))


                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Collects every lh_planning_id of the member and enterprise, whatever the SHG, org level or
     * status.
     */
    private fun getVOLHApplsIds(context: Context, dbName: String, tblName: String, memId: Int, entId: Int): MutableList<Int>{
        val infoDataModel:  MutableList<Int> = mutableListOf()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor2 = db.rawQuery(
                "SELECT lh_planning_id FROM '$tblName' where member_id = $memId AND ent_id = $entId",
                null
            )
            if (cursor2 != null && cursor2.count > 0 && cursor2.moveToFirst()) {
                do {
                    infoDataModel.add(cursor2.getInt(cursor2.getColumnIndex("lh_planning_id")))
                } while (cursor2.moveToNext())
            }
            cursor2.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }


    /**
     * Builds one LhPlanning for each row of the query. An empty result gives an
     * empty list. On SQLException or IllegalStateException the error is logged and the list built
     * so far is returned.
     */
    private fun getLhPlanningApplRecords (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // Every row of the result is read.
            if(cursor != null && cursor.moveToFirst()) {
                do{
                    val lhPlanningData : LhPlanning = LhPlanning()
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
                    // These columns are read only when present, so a query selecting fewer columns
                    // still maps and absent fields keep their LhPlanning defaults.
                    if(cursor.getColumnIndex("shg_rank") != -1) lhPlanningData.shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    if(cursor.getColumnIndex("shg_new_rank") != -1) lhPlanningData.shgRank2023 = cursor.getInt(cursor.getColumnIndex("shg_new_rank"))
                    if(cursor.getColumnIndex("rank_reason") != -1) lhPlanningData.rankingReason = cursor.getString(cursor.getColumnIndex("rank_reason"))
                    if(cursor.getColumnIndex("appl_status") != -1 ) lhPlanningData.applStatus = cursor.getInt(cursor.getColumnIndex("appl_status"))
                    if(cursor.getColumnIndex("vo_rank") != -1) lhPlanningData.voRank = cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    if(cursor.getColumnIndex("gp_rank") != -1) lhPlanningData.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))
                    if(cursor.getColumnIndex("ent_id") != -1) lhPlanningData.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                    if(cursor.getColumnIndex("org_level") != -1) lhPlanningData.orgLevel = cursor.getInt(cursor.getColumnIndex("org_level"))
                    if(cursor.getColumnIndex("mem_name") != -1) lhPlanningData.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))
                    // The non-member text fields turn NULL into empty text.
                    lhPlanningData.nonMemberDetails.memberName = cursor.getString(cursor.getColumnIndex("member_name"))?:""
                    lhPlanningData.nonMemberDetails.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household"))?:""
                    lhPlanningData.nonMemberDetails.wardNumber = cursor.getInt(cursor.getColumnIndex("ward_number"))
                    lhPlanningData.nonMemberDetails.wardName = cursor.getString(cursor.getColumnIndex("ward_name"))?:""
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
     * Lighter mapper: no ranks, status, enterprise, names or non-member details are read, so those
     * fields keep their LhPlanning defaults.
     */
    private fun getLhPlanningApplRecords2 (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if(cursor != null && cursor.moveToFirst()) {
                do{
                    val lhPlanningData : LhPlanning = LhPlanning()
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
     * Maps only lh_planning_id, vo_id and the two SHG ranks. Unlike the other list mappers, it
     * catches SQLException alone.
     */
    private fun getLhPlanningApplRecordsNew (context: Context, dbName : String, query : String, user_Details : UserDetails): MutableList<LhPlanning> {
        val lhPlanningList: MutableList<LhPlanning> = mutableListOf()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if(cursor != null && cursor.moveToFirst()) {
                do{
                    val lhPlanningData : LhPlanning = LhPlanning()
                    lhPlanningData.lhPlanningId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    lhPlanningData.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    lhPlanningData.shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    lhPlanningData.shgRank2023 = cursor.getInt(cursor.getColumnIndex("shg_new_rank"))
                    lhPlanningList.add(lhPlanningData)
                    Log.d("checkingInside",lhPlanningData.toString())
                } while (cursor.moveToNext())
                Log.d("checkingInside","jhdjhInside ${lhPlanningList.size}")
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException10","${exc.message}") }
        return lhPlanningList
    }

    private fun getLhPlanningData(context: Context, dbName : String, tblName : String, memID : Int, applId : Int): LhPlanning {
        var query : String = ""
        // memID 0 selects by application, applId 0 by member, and otherwise both. With both at 0
        // the first branch wins and queries appl_id '0'.
        if (memID == 0) query = "SELECT * FROM $tblName WHERE appl_id = '$applId'"
        else if (applId == 0) query = "SELECT * FROM $tblName WHERE member_id = '$memID'"
        else query = "SELECT * FROM $tblName WHERE appl_id = '$applId' and member_id = '$memID'"

        // Created before the query, so a missing row returns an all-default LhPlanning rather than
        // null.
        val lhPlanningData : LhPlanning = LhPlanning()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // Only the first row is mapped, even when the member-only query matches several
            // applications.
            if(cursor != null && cursor.moveToFirst()) {
                    lhPlanningData.lhPlanningId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    lhPlanningData.hhPlanType = cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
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
                   // Non-member columns and vprp fall back to empty text or 0 when the column is
                   // absent or NULL.
                   val memberNameColumn = cursor.getColumnIndex("member_name")
                   lhPlanningData.nonMemberDetails.memberName = if(memberNameColumn!=-1&&!cursor.isNull(memberNameColumn)) cursor.getString(memberNameColumn) else ""
                   val headOfHouseholdColumn = cursor.getColumnIndex("head_of_household")
                   lhPlanningData.nonMemberDetails.headOfHousehold = if(headOfHouseholdColumn!=-1&&!cursor.isNull(headOfHouseholdColumn)) cursor.getString(headOfHouseholdColumn) else ""
                   val wardNumberColumn = cursor.getColumnIndex("ward_number")
                   lhPlanningData.nonMemberDetails.wardNumber = if(wardNumberColumn!=-1&&!cursor.isNull(wardNumberColumn)) cursor.getInt(wardNumberColumn) else 0
                   val wardNameColumn = cursor.getColumnIndex("ward_name")
                   lhPlanningData.nonMemberDetails.wardName = if(wardNameColumn!=-1&&!cursor.isNull(wardNameColumn)) cursor.getString(wardNameColumn) else ""
                   val vprpColumn = cursor.getColumnIndex("vprp")
                   lhPlanningData.vprp = if(vprpColumn!=-1&&!cursor.isNull(vprpColumn)) cursor.getInt(vprpColumn) else 0
            }
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException4","${exc.message}") }
        return lhPlanningData
    }

    private fun getLhPlanningDataNew(context: Context, dbName: String, tblName: String, memID: Int, entId: Int, memberName: String, applStatus:Int): LhPlanning? {
        // mem_name is bound as a ? argument while the numeric filters are interpolated, so the
        // name is compared exactly as given.
        val query : String = "SELECT * FROM $tblName WHERE ent_id = '$entId' and member_id = '$memID' and mem_name=? and appl_status=$applStatus"
        val lhPlanningData : LhPlanning = LhPlanning()
        try{
            val db =context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, arrayOf(memberName))
            // The first matching row is mapped; no match returns null.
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
                lhPlanningData.nonMemberDetails.memberName = cursor.getString(cursor.getColumnIndex("member_name"))
                lhPlanningData.nonMemberDetails.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household"))
                lhPlanningData.nonMemberDetails.wardNumber = cursor.getInt(cursor.getColumnIndex("ward_number"))
                lhPlanningData.nonMemberDetails.wardName = cursor.getString(cursor.getColumnIndex("ward_name"))
                lhPlanningData.vprp = cursor.getInt(cursor.getColumnIndex("vprp"))
            }else return null
            cursor.close()
            db.close()
        } catch (exc: SQLException){ Log.e("SQLException4","${exc.message}") }
        return lhPlanningData
    }

    fun getLhPlanningRanking(context: Context, user_Details: UserDetails, memID: Int, applId: Int) : LhPlanning{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", user_Details)
        val tblName = dbUtil.getTableName("memLhPlanning", user_Details,"en")
        // Delegates with memID and applId unchanged. getLhPlanningRankingData treats 0 in either
        // one as no filter.
        return getLhPlanningRankingData(context, dbName, tblName, memID, applId)
    }

    // Private helpers that read planning rows and planning activity rows from the local
    // SQLite database into model objects.

    /**
     * Returns the LhPlanning row for the given appl_id and/or member_id; when only the member is given,
     * the row with the highest shg_rank is taken.
     */
    private fun getLhPlanningRankingData(context: Context, databaseName: String, databaseTable: String, member_id: Int, planningId: Int):LhPlanning {

        // Stays all-default when no row matches or the query fails.
        var detailData  = LhPlanning()
        var query: String = ""

        // planningId is compared with appl_id here. With only a member given, rows are ordered by
        // shg_rank DESC, so the first row holds the member's highest rank; ranks 1, 3 and NULL put
        // 3 first.
        query = if (member_id == 0) {
            "SELECT * FROM $databaseTable WHERE appl_id = '$planningId'"
        } else if (planningId == 0) {
            "SELECT *," +
                    "CASE " +
                    "WHEN shg_rank > 0 THEN shg_rank " +
                    "ELSE 0 " +
                    "END AS modified_shg_rank " +
                    "FROM $databaseTable " +
                    "WHERE member_id = '$member_id' " +
                    "ORDER BY shg_rank DESC "
        } else {
            "SELECT * FROM $databaseTable WHERE appl_id = '$planningId' and member_id = '$member_id'"
        }

        try {

            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            if (cur != null && cur.moveToFirst()) {

                val shgRankIndex = cur.getColumnIndex("shg_rank")

                // A NULL shg_rank is replaced by getSavedShgRankFromDb, the first shg_rank stored
                // for member_id. With member_id 0, that looks up member '0'.
                if (shgRankIndex != -1 && !cur.isNull(shgRankIndex)) {
                    detailData.shgRank = cur.getInt(shgRankIndex)
                }
                else {
                    // shg_rank is NULL here, fall back to the rank saved for the member
                    val shgRank = getSavedShgRankFromDb(
                        context = context,
                        dbName = databaseName,
                        lhPlanningTblName = databaseTable,
                        memId = member_id
                    )

                    detailData.shgRank = shgRank
                }

                // lh_planning_id is read only when present; otherwise lhPlanningId keeps its
                // default.
                val planningColIndex = cur.getColumnIndex("lh_planning_id")
                if (planningColIndex != -1) {
                    detailData.lhPlanningId = cur.getInt(planningColIndex)
                }


                detailData.clfCode = cur.getString(cur.getColumnIndex("clf_code"))
                detailData.clfId = cur.getInt(cur.getColumnIndex("clf_id"))
                detailData.gpCode = cur.getString(cur.getColumnIndex("gp_code"))
                detailData.gpId = cur.getInt(cur.getColumnIndex("gp_id"))
                detailData.memberCode = cur.getString(cur.getColumnIndex("member_code"))
                detailData.memberId = cur.getInt(cur.getColumnIndex("member_id"))
                detailData.shgCode = cur.getString(cur.getColumnIndex("shg_code"))
                detailData.shgId = cur.getInt(cur.getColumnIndex("shg_id"))
                detailData.villageCode = cur.getString(cur.getColumnIndex("village_code"))
                detailData.villageId = cur.getInt(cur.getColumnIndex("village_id"))
                detailData.voCode = cur.getString(cur.getColumnIndex("vo_code"))
                detailData.voId = cur.getInt(cur.getColumnIndex("vo_id"))
                detailData.vprpMonthYear = cur.getString(cur.getColumnIndex("vprp_month_year"))
                detailData.startDate = cur.getString(cur.getColumnIndex("start_date"))
                detailData.endDate = cur.getString(cur.getColumnIndex("end_date"))
                detailData.applicationDataJson = cur.getString(cur.getColumnIndex("application_data_json"))
                detailData.applId = cur.getInt(cur.getColumnIndex("appl_id"))
                detailData.groupActivityPlanning = cur.getString(cur.getColumnIndex("group_activity_planning"))
                detailData.createdBy = cur.getString(cur.getColumnIndex("created_by"))
                detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))

                // shg_new_rank is optional as well and is skipped when the column is absent.
                val columnIndex = cur.getColumnIndex("shg_new_rank")
                if (columnIndex != -1) {
                    detailData.shgRank2023 = cur.getInt(columnIndex)
                }

                detailData.rankingReason  = cur.getString(cur.getColumnIndex("rank_reason"))
                detailData.applStatus = cur.getInt(cur.getColumnIndex("appl_status"))
                detailData.voRank = cur.getInt(cur.getColumnIndex("vo_rank"))
                detailData.gpRank = cur.getInt(cur.getColumnIndex("gp_rank"))
                detailData.entId = cur.getInt(cur.getColumnIndex("ent_id"))
                detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))

                val memberNameIndex = cur.getColumnIndex("member_name")
                detailData.nonMemberDetails.memberName =
                    if (memberNameIndex != -1 && !cur.isNull(memberNameIndex))
                        cur.getString(memberNameIndex)
                    else ""

                val headOfHouseholdIndex = cur.getColumnIndex("head_of_household")
                detailData.nonMemberDetails.headOfHousehold =
                    if (headOfHouseholdIndex != -1 && !cur.isNull(headOfHouseholdIndex))
                        cur.getString(headOfHouseholdIndex)
                    else ""

                val wardNumberIndex = cur.getColumnIndex("ward_number")
                detailData.nonMemberDetails.wardNumber =
                    if (wardNumberIndex != -1 && !cur.isNull(wardNumberIndex))
                        cur.getInt(wardNumberIndex)
                    else 0

                val wardNameIndex = cur.getColumnIndex("ward_name")
                detailData.nonMemberDetails.wardName =
                    if (wardNameIndex != -1 && !cur.isNull(wardNameIndex))
                        cur.getString(wardNameIndex)
                    else ""

                // vprp
                val vprpIndex = cur.getColumnIndex("vprp")
                // vprp falls back to 0 when the column is absent or NULL.
                detailData.vprp =
                    if (vprpIndex != -1 && !cur.isNull(vprpIndex)) cur.getInt(vprpIndex) else 0
            }

            Log.d("checkingRank", detailData.toString())


            cur.close()
            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "" + e.message)
        }



        return detailData
    }

    /**
     * Returns the LhPlanning row for the given lh_planning_id and/or member_id.
     */
    private fun getLhPlanningDataByPlanningId(context: Context, databaseName: String, databaseTable: String, member_id: Int, planningId: Int):LhPlanning {

        // Stays all-default when no row matches or the query fails.
        var detailData  = LhPlanning()
        var query: String = ""
        // Same 0 rules as getLhPlanningData, but keyed on lh_planning_id: member 0 searches by
        // planning id, planning id 0 searches by member, and otherwise both apply.
        query = if (member_id == 0) {
            "SELECT * FROM $databaseTable WHERE lh_planning_id = '$planningId'"
        } else if (planningId == 0) {
            "SELECT * FROM $databaseTable WHERE member_id = '$member_id'"
        } else {
            "SELECT * FROM $databaseTable WHERE lh_planning_id = '$planningId' and member_id = '$member_id'"
        }

        try {

            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            if (cur != null && cur.moveToFirst()) {

                detailData.lhPlanningId = cur.getInt(cur.getColumnIndex("lh_planning_id"))
                detailData.clfCode = cur.getString(cur.getColumnIndex("clf_code"))
                detailData.clfId = cur.getInt(cur.getColumnIndex("clf_id"))
                detailData.gpCode = cur.getString(cur.getColumnIndex("gp_code"))
                detailData.gpId = cur.getInt(cur.getColumnIndex("gp_id"))
                detailData.memberCode = cur.getString(cur.getColumnIndex("member_code"))
                detailData.memberId = cur.getInt(cur.getColumnIndex("member_id"))
                detailData.shgCode = cur.getString(cur.getColumnIndex("shg_code"))
                detailData.shgId = cur.getInt(cur.getColumnIndex("shg_id"))
                detailData.villageCode = cur.getString(cur.getColumnIndex("village_code"))
                detailData.villageId = cur.getInt(cur.getColumnIndex("village_id"))
                detailData.voCode = cur.getString(cur.getColumnIndex("vo_code"))
                detailData.voId = cur.getInt(cur.getColumnIndex("vo_id"))
                detailData.vprpMonthYear = cur.getString(cur.getColumnIndex("vprp_month_year"))
                detailData.startDate = cur.getString(cur.getColumnIndex("start_date"))
                detailData.endDate = cur.getString(cur.getColumnIndex("end_date"))
                detailData.applicationDataJson = cur.getString(cur.getColumnIndex("application_data_json"))
                detailData.applId = cur.getInt(cur.getColumnIndex("appl_id"))
                detailData.groupActivityPlanning = cur.getString(cur.getColumnIndex("group_activity_planning"))
                detailData.createdBy = cur.getString(cur.getColumnIndex("created_by"))
                detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))
                detailData.shgRank = cur.getInt(cur.getColumnIndex("shg_rank"))
                detailData.rankingReason  = cur.getString(cur.getColumnIndex("rank_reason"))
                detailData.applStatus = cur.getInt(cur.getColumnIndex("appl_status"))
                detailData.voRank = cur.getInt(cur.getColumnIndex("vo_rank"))
                detailData.gpRank = cur.getInt(cur.getColumnIndex("gp_rank"))
                detailData.entId = cur.getInt(cur.getColumnIndex("ent_id"))
                detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))
                detailData.nonMemberDetails.memberName = cur.getString(cur.getColumnIndex("member_name"))
                detailData.nonMemberDetails.headOfHousehold = cur.getString(cur.getColumnIndex("head_of_household"))
                detailData.nonMemberDetails.wardNumber = cur.getInt(cur.getColumnIndex("ward_number"))
                detailData.nonMemberDetails.wardName = cur.getString(cur.getColumnIndex("ward_name"))
                detailData.vprp = cur.getInt(cur.getColumnIndex("vprp"))
                // Also fills shgTotalExpectedIncome, which getLhPlanningData and
                // getLhPlanningRankingData leave unread.
                detailData.shgTotalExpectedIncome = cur.getInt(cur.getColumnIndex("shg_total_expected_income"))

            }


            cur.close()
            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "" + e.message)
        }



        return detailData
    }




    /**
     * Returns a list of LH planning activity table data for the appl_id, optionally limited to the member.
     */
    private fun getLhActivityPlanningData(context: Context, databaseName: String, databaseTable: String, applId: Int, member_id: Int): MutableList<LhPlanningActivity> {
        // Empty, not null, when nothing matches or the query fails.
        val mainData: MutableList<LhPlanningActivity> = ArrayList()

        var query: String = ""

        // member_id 0 returns the activities of every member of the application.
        query = if (member_id == 0) {
            "SELECT * FROM $databaseTable WHERE appl_id = '$applId'"
        } else {
            "SELECT * FROM $databaseTable WHERE appl_id = '$applId' and member_id = '$member_id'"
        }
        try {
            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            if (cur != null && cur.count > 0) {
                if (cur.moveToFirst()) {
                    do {

                        val detailData = LhPlanningActivity()
                        detailData.memPlanningActivityId = cur.getInt(cur.getColumnIndex("mem_planning_activity_id"))
                        detailData.lhPlanningId = cur.getInt(cur.getColumnIndex("lh_planning_id"))
                        detailData.lhDomain = cur.getInt(cur.getColumnIndex("lh_domain"))
                        detailData.lhCropSeason = cur.getInt(cur.getColumnIndex("lh_crop_season"))
                        detailData.lhCropAreaUnit = cur.getInt(cur.getColumnIndex("lh_crop_area_unit"))
                        // A NULL livestock type becomes empty text; the other columns are copied
                        // as read.
                        val lhCommoditylivetype = cur.getString(cur.getColumnIndex("lh_commodity_activity_livestock_type"))
                        detailData.lhCommodityActivityLivestockType = lhCommoditylivetype ?: ""
                        detailData.lhCommodityActivityLivestock = cur.getInt(cur.getColumnIndex("lh_commodity_activity_livestock"))
                        // Crop area is read as a Double, so a fractional area such as 1.5 is kept.
                        detailData.cropAreaUnderCultivation = cur.getDouble(cur.getColumnIndex("crop_area_under_cultivation"))
                        detailData.cropNewExisting = cur.getInt(cur.getColumnIndex("crop_new_existing"))
                        detailData.memberId = cur.getInt(cur.getColumnIndex("member_id"))
                        detailData.shgId = cur.getInt(cur.getColumnIndex("shg_id"))
                        detailData.activityId = cur.getInt(cur.getColumnIndex("activity_id"))
                        detailData.activity = cur.getString(cur.getColumnIndex("activity"))
                        detailData.applId = cur.getInt(cur.getColumnIndex("appl_id"))
                        detailData.createdBy = cur.getString(cur.getColumnIndex("created_by"))
                        detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                        detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                        detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))
                        detailData.voId = cur.getInt(cur.getColumnIndex("vo_id"))
                        detailData.gpId = cur.getInt(cur.getColumnIndex("gp_id"))
                        detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                        detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))



                        mainData.add(detailData)

                    } while (cur.moveToNext())
                }
            }
            cur?.close()

            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "" + e.message)
        }
        return mainData
    }

    /**
     * Returns a list of LH planning activity table data for the member, limited to the given appl_ids.
     */
    private fun getLhActivityPlanningData2(context: Context,databaseName: String,databaseTable: String,member_id: Int,applIds: List<Int>): List<LhPlanningActivity> {
        val mainData: MutableList<LhPlanningActivity> = ArrayList()

        // applIds is joined with ", ", so [3, 8] gives IN (3, 8). An empty list gives IN (), which
        // matches nothing.
        val query = "SELECT * FROM $databaseTable" +
                " WHERE member_id = '$member_id'" +
                " AND appl_id IN (${applIds.joinToString(", ")})"

        try {
            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            if (cur != null && cur.count > 0) {
                if (cur.moveToFirst()) {
                    do {

                        val detailData = LhPlanningActivity()
                        detailData.memPlanningActivityId = cur.getInt(cur.getColumnIndex("mem_planning_activity_id"))
                        detailData.lhPlanningId = cur.getInt(cur.getColumnIndex("lh_planning_id"))
                        detailData.lhDomain = cur.getInt(cur.getColumnIndex("lh_domain"))
                        detailData.lhCropSeason = cur.getInt(cur.getColumnIndex("lh_crop_season"))
                        detailData.lhCropAreaUnit = cur.getInt(cur.getColumnIndex("lh_crop_area_unit"))
                        val lhCommoditylivetype = cur.getString(cur.getColumnIndex("lh_commodity_activity_livestock_type"))
                        detailData.lhCommodityActivityLivestockType = lhCommoditylivetype ?: ""
                        detailData.lhCommodityActivityLivestock = cur.getInt(cur.getColumnIndex("lh_commodity_activity_livestock"))
                        detailData.cropAreaUnderCultivation = cur.getDouble(cur.getColumnIndex("crop_area_under_cultivation"))
                        detailData.cropNewExisting = cur.getInt(cur.getColumnIndex("crop_new_existing"))
                        detailData.memberId = cur.getInt(cur.getColumnIndex("member_id"))
                        detailData.shgId = cur.getInt(cur.getColumnIndex("shg_id"))
                        detailData.activityId = cur.getInt(cur.getColumnIndex("activity_id"))
                        detailData.activity = cur.getString(cur.getColumnIndex("activity"))
                        detailData.applId = cur.getInt(cur.getColumnIndex("appl_id"))
                        detailData.createdBy = cur.getString(cur.getColumnIndex("created_by"))
                        detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                        detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                        detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))
                        detailData.voId = cur.getInt(cur.getColumnIndex("vo_id"))
                        detailData.gpId = cur.getInt(cur.getColumnIndex("gp_id"))
                        detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                        detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))

                        mainData.add(detailData)

                    } while (cur.moveToNext())
                }
            }
            cur?.close()

            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "" + e.message)
        }
        return mainData
    }

    /**
     * Returns a list of LH planning activity table data for the given activity_id and member.
     */
    private fun getLhActivityPlanningDataNew(context: Context, databaseName: String, databaseTable: String,activity_id: Int, member_id: Int): List<LhPlanningActivity> {
        val mainData: MutableList<LhPlanningActivity> = ArrayList()

        var query: String = ""

        // Both ids are quoted literals. Every application of the member with this activity is
        // returned.
        query ="SELECT * FROM $databaseTable WHERE activity_id = '$activity_id' and member_id = '$member_id'"

        try {
            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            if (cur != null && cur.count > 0) {
                if (cur.moveToFirst()) {
                    do {

                        val detailData = LhPlanningActivity()
                        detailData.memPlanningActivityId = cur.getInt(cur.getColumnIndex("mem_planning_activity_id"))
                        detailData.lhPlanningId = cur.getInt(cur.getColumnIndex("lh_planning_id"))
                        detailData.lhDomain = cur.getInt(cur.getColumnIndex("lh_domain"))
                        detailData.lhCropSeason = cur.getInt(cur.getColumnIndex("lh_crop_season"))
                        detailData.lhCropAreaUnit = cur.getInt(cur.getColumnIndex("lh_crop_area_unit"))
                        // Here a NULL livestock type is assigned as null, unlike the sibling
                        // readers that turn it into empty text.
                        detailData.lhCommodityActivityLivestockType = cur.getString(cur.getColumnIndex("lh_commodity_activity_livestock_type"))
                        detailData.lhCommodityActivityLivestock = cur.getInt(cur.getColumnIndex("lh_commodity_activity_livestock"))
                        detailData.cropAreaUnderCultivation = cur.getDouble(cur.getColumnIndex("crop_area_under_cultivation"))
                        detailData.cropNewExisting = cur.getInt(cur.getColumnIndex("crop_new_existing"))
                        detailData.memberId = cur.getInt(cur.getColumnIndex("member_id"))
                        detailData.shgId = cur.getInt(cur.getColumnIndex("shg_id"))
                        detailData.activityId = cur.getInt(cur.getColumnIndex("activity_id"))
                        detailData.activity = cur.getString(cur.getColumnIndex("activity"))
                        detailData.applId = cur.getInt(cur.getColumnIndex("appl_id"))
                        detailData.createdBy = cur.getString(cur.getColumnIndex("created_by"))
                        detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                        detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                        detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))
                        detailData.voId = cur.getInt(cur.getColumnIndex("vo_id"))
                        detailData.gpId = cur.getInt(cur.getColumnIndex("gp_id"))
                        detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                        detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))

                        mainData.add(detailData)

                    } while (cur.moveToNext())
                }
            }
            cur?.close()

            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "" + e.message)
        }
        return mainData
    }

    /**
     * Reads activity rows of one SHG and application. Callers pass the fixed table name
     * mem_lh_activity_planning rather than a name from DbUtil.
     */
    private fun getLhActivityPlanningDataByApplId(
        context: Context,
        mDatabaseName: String,
        mTableName: String,
        shg_id: Int,
        appl_id: Int
    ): List<LhPlanningActivity> {
        val dataSet: MutableList<LhPlanningActivity> = ArrayList()
        // Both ids are quoted into the clause. An appl_id of -1, from a caller's null fallback,
        // matches no row.
        val selectQuery = "SELECT * FROM " + mTableName + " WHERE shg_id = '" + shg_id + "' AND appl_id = '" + appl_id + "'"

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            val mCursor = mDatabase.rawQuery(selectQuery, null)
            if (mCursor != null && mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    do {
                        val pojoData = LhPlanningActivity().apply {
                            memPlanningActivityId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_activity_id"))
                            lhPlanningId = mCursor.getInt(mCursor.getColumnIndex("lh_planning_id"))
                            memberId = mCursor.getInt(mCursor.getColumnIndex("member_id"))
                            shgId = mCursor.getInt(mCursor.getColumnIndex("shg_id"))
                            activityId = mCursor.getInt(mCursor.getColumnIndex("activity_id"))
                            activity = mCursor.getString(mCursor.getColumnIndex("activity"))
                            applId = mCursor.getInt(mCursor.getColumnIndex("appl_id"))
                            voId = mCursor.getInt(mCursor.getColumnIndex("vo_id"))
                            gpId = mCursor.getInt(mCursor.getColumnIndex("gp_id"))
                            orgLevel = mCursor.getInt(mCursor.getColumnIndex("org_level"))
                            memberName = mCursor.getString(mCursor.getColumnIndex("mem_name"))
                            // Optional columns use takeIf, so a missing or NULL column falls back
                            // to 0, 0.0 or empty text.
                            lhDomain = mCursor.getColumnIndex("lh_domain").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCropSeason = mCursor.getColumnIndex("lh_crop_season").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCropAreaUnit = mCursor.getColumnIndex("lh_crop_area_unit").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCommodityActivityLivestockType = mCursor.getColumnIndex("lh_commodity_activity_livestock_type").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            lhCommodityActivityLivestock = mCursor.getColumnIndex("lh_commodity_activity_livestock").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            cropAreaUnderCultivation = mCursor.getColumnIndex("crop_area_under_cultivation").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getDouble(it) } ?: 0.0
                            cropNewExisting = mCursor.getColumnIndex("crop_new_existing").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            // memberName is assigned twice, and this null-safe read replaces the
                            // direct read above.
                            memberName = mCursor.getColumnIndex("mem_name").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            createdBy = mCursor.getColumnIndex("created_by").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            updatedBy = mCursor.getColumnIndex("updated_by").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            createdDate = mCursor.getColumnIndex("created_date").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            updatedDate = mCursor.getColumnIndex("updated_date").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                        }
                        dataSet.add(pojoData)
                    } while (mCursor.moveToNext())
                }
            }

            mCursor.close()
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException6", "" + sqlEx.message)
        }

        Log.d("LhProfileData","lhprofile activity Planning Data: $dataSet")
        return dataSet
    }

    private fun getLhSupportPlanningData(
        context: Context,
        mDatabaseName: String,
        mTableName: String,
        appl_id: Int,
        memId: Int
    ): MutableList<LhPlanningSupport> {
        val dataSet: MutableList<LhPlanningSupport> = ArrayList()
        // memId 0 selects by application, appl_id 0 by member, and otherwise both. With both at 0
        // the first branch queries appl_id '0'.
        val selectQuery = if (memId == 0) {
            "SELECT * FROM $mTableName WHERE appl_id = '$appl_id'"
        } else if (appl_id == 0) {
            "SELECT * FROM $mTableName WHERE member_id = '$memId'"
        } else {
            "SELECT * FROM $mTableName WHERE appl_id = '$appl_id' and member_id = '$memId'"
        }

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            val mCursor = mDatabase.rawQuery(selectQuery, null)
            if (mCursor != null && mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    do {
                        val pojoData = LhPlanningSupport().apply {
                            // memPlanningSupportId is filled from planningSupportPrimaryId, the
                            // key used by updateLhPlanning, updateLhPlanningTotal and delete,
                            // while mem_planning_support_id is only logged.
                            Log.d("checkingDataVal",mCursor.getInt(mCursor.getColumnIndex("mem_planning_support_id")).toString())
                            memPlanningSupportId = mCursor.getInt(mCursor.getColumnIndex("planningSupportPrimaryId"))
                            memPlanningId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_id"))
                            supportId = mCursor.getInt(mCursor.getColumnIndex("support_id"))
                            memPlanningActivityId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_activity_id"))
                            lhDomain = mCursor.getInt(mCursor.getColumnIndex("lh_domain"))
                            departmentSupportNeeded = mCursor.getInt(mCursor.getColumnIndex("department_support_needed"))
                            vprpFlag = mCursor.getInt(mCursor.getColumnIndex("vprp_flag"))
                            totalInvNeededAmt = mCursor.getInt(mCursor.getColumnIndex("total_inv_needed_amt"))
                            availableAmt = mCursor.getInt(mCursor.getColumnIndex("available_amt"))
                            gapAmt = mCursor.getInt(mCursor.getColumnIndex("gap_amt"))
                            commentDescription = mCursor.getString(mCursor.getColumnIndex("comment_description"))
                            memberId = mCursor.getInt(mCursor.getColumnIndex("member_id"))
                            shgId = mCursor.getInt(mCursor.getColumnIndex("shg_id"))
                            categoryOfSupportId = mCursor.getInt(mCursor.getColumnIndex("category_type_id"))
                            typeOfSupportId = mCursor.getInt(mCursor.getColumnIndex("support_type_id"))
                            categoryOfSupport = mCursor.getString(mCursor.getColumnIndex("category_type"))
                            typeOfSupport = mCursor.getString(mCursor.getColumnIndex("support_type"))
                            supportRequired = mCursor.getString(mCursor.getColumnIndex("activity_support_required"))
                            applId = mCursor.getInt(mCursor.getColumnIndex("appl_id"))
                            createdBy = mCursor.getString(mCursor.getColumnIndex("created_by"))
                            updatedBy = mCursor.getString(mCursor.getColumnIndex("updated_by"))
                            createdDate = mCursor.getString(mCursor.getColumnIndex("created_date"))
                            updatedDate = mCursor.getString(mCursor.getColumnIndex("updated_date"))
                            voId = mCursor.getInt(mCursor.getColumnIndex("vo_id"))
                            gpId = mCursor.getInt(mCursor.getColumnIndex("gp_id"))
                            orgLevel = mCursor.getInt(mCursor.getColumnIndex("org_level"))
                            memberName = mCursor.getString(mCursor.getColumnIndex("mem_name"))
                        }

                        dataSet.add(pojoData)
                    } while (mCursor.moveToNext())
                }
            }

            mCursor.close()
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException7", "" + sqlEx.message)
        }

        return dataSet
    }

    /**
     * Reads support rows of one SHG and application; callers pass the fixed table
     * mem_lh_support_planning. Here memPlanningSupportId comes from mem_planning_support_id.
     */
    private fun getLhSupportPlanningDataByApplId(
        context: Context,
        mDatabaseName: String,
        mTableName: String,
        shg_id: Int,
        appl_id: Int
    ): List<LhPlanningSupport> {
        val dataSet: MutableList<LhPlanningSupport> = ArrayList()
        val selectQuery = "SELECT * FROM " + mTableName + " WHERE shg_id = '" + shg_id + "' AND appl_id = '" + appl_id + "'"

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            val mCursor = mDatabase.rawQuery(selectQuery, null)
            if (mCursor != null && mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    do {
                        val pojoData = LhPlanningSupport().apply {
                            memPlanningSupportId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_support_id"))
                            memPlanningId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_id"))
                            supportId = mCursor.getInt(mCursor.getColumnIndex("support_id"))
                            memPlanningActivityId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_activity_id"))
                            lhDomain = mCursor.getInt(mCursor.getColumnIndex("lh_domain"))
                            departmentSupportNeeded = mCursor.getInt(mCursor.getColumnIndex("department_support_needed"))
                            vprpFlag = mCursor.getInt(mCursor.getColumnIndex("vprp_flag"))
                            totalInvNeededAmt = mCursor.getInt(mCursor.getColumnIndex("total_inv_needed_amt"))
                            availableAmt = mCursor.getInt(mCursor.getColumnIndex("available_amt"))
                            gapAmt = mCursor.getInt(mCursor.getColumnIndex("gap_amt"))
                            commentDescription = mCursor.getString(mCursor.getColumnIndex("comment_description"))
                            memberId = mCursor.getInt(mCursor.getColumnIndex("member_id"))
                            shgId = mCursor.getInt(mCursor.getColumnIndex("shg_id"))
                            categoryOfSupportId = mCursor.getInt(mCursor.getColumnIndex("category_type_id"))
                            typeOfSupportId = mCursor.getInt(mCursor.getColumnIndex("support_type_id"))
                            categoryOfSupport = mCursor.getString(mCursor.getColumnIndex("category_type"))
                            typeOfSupport = mCursor.getString(mCursor.getColumnIndex("support_type"))
                            supportRequired = mCursor.getString(mCursor.getColumnIndex("activity_support_required"))
                            applId = mCursor.getInt(mCursor.getColumnIndex("appl_id"))
                            createdBy = mCursor.getString(mCursor.getColumnIndex("created_by"))
                            updatedBy = mCursor.getString(mCursor.getColumnIndex("updated_by"))
                            createdDate = mCursor.getString(mCursor.getColumnIndex("created_date"))
                            updatedDate = mCursor.getString(mCursor.getColumnIndex("updated_date"))
                            voId = mCursor.getInt(mCursor.getColumnIndex("vo_id"))
                            gpId = mCursor.getInt(mCursor.getColumnIndex("gp_id"))
                            orgLevel = mCursor.getInt(mCursor.getColumnIndex("org_level"))
                            memberName = mCursor.getString(mCursor.getColumnIndex("mem_name"))

                            // The income columns may be absent, so they are read only when present.
                            val colShgExpected = mCursor.getColumnIndex("shg_total_expected_income")
                            if (colShgExpected != -1) shgTotalExpectedIncome = mCursor.getInt(colShgExpected)

                            val colTotalIncome = mCursor.getColumnIndex("total_income")
                            if (colTotalIncome != -1) totalIncome = mCursor.getInt(colTotalIncome)
                        }
                        dataSet.add(pojoData)
                    } while (mCursor.moveToNext())
                }
            }

            mCursor.close()
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException8", "" + sqlEx.message)
        }

        return dataSet
    }

    /**
     * isActivity picks the table. An activity delete removes the activity row by
     * mem_planning_activity_id, then the planning and entApplication rows keyed by plannigId. A
     * support delete removes one row by planningSupportPrimaryId.
     */
    fun delete(context: Context, userDetails: UserDetails, id: Int, isActivity: Boolean, shgId: Int, memId: Int, plannigId: Int? = null) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        dBoperations.getDatabaseName("userData", userDetails)
        val mLhMemberPlanning = dBoperations.getTableName("memLhPlanning", userDetails, "en")
        val mLhApplicationPlanning = dBoperations.getTableName("entApplication", userDetails, "en")
        val mTableName: String
        if (isActivity) {
            mTableName = dBoperations.getTableName("memLhActivityPlanning", userDetails, "en")
        } else {
            mTableName = dBoperations.getTableName("memLhSupportPlanning", userDetails, "en")
        }
        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            Log.d("checkingIdhd",plannigId.toString() +" "+id)
            if (isActivity) {
                mDatabase.delete(mTableName, "mem_planning_activity_id = ?", arrayOf(id.toString()))
                // plannigId defaults to null, and its toString is the text null, so no planning or
                // application row then matches.
                mDatabase.delete(mLhMemberPlanning, "lh_planning_id = ?", arrayOf(plannigId.toString()))
                // The entApplication row is matched on its id column using the same planning id.
                mDatabase.delete(mLhApplicationPlanning, "id = ?", arrayOf(plannigId.toString()))
            } else {
                mDatabase.delete(mTableName, "planningSupportPrimaryId = ?", arrayOf(id.toString()))
            }

            mDatabase.close()
            // Re-validation runs after close and opens its own connections. An shgId of 0 skips
            // it.
            if (shgId !=0){
                validateAfterEditAndDeleteLH(context,shgId,userDetails,memId)
            }
        } catch (sqlEx: SQLException) {
            Log.e("SQLException9", "" + sqlEx)
        }
    }

    fun deleteAllActivity(context: Context, userDetails: UserDetails){
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhActivityPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // A null WHERE clause deletes every row of this user's activity table.
            mDatabase.delete(mTableName, null, null)

            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException9", "" + sqlEx)
        }
    }

    fun deleteAllSupport(context: Context, userDetails: UserDetails){
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhSupportPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // Deletes every row of this user's support table.
            mDatabase.delete(mTableName, null, null)

            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException9", "" + sqlEx)
        }
    }

    fun deletePlanning(context: Context, userDetails: UserDetails, applId: Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // Removes every planning row of the application. Its activity and support rows stay
            // until deleteActivityPlanning and deleteSupportPlanning are called.
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()
            // SHG ranks are re-checked for the member after the delete unless shgId is 0.
            if (shgId !=0){
                validateAfterEditAndDeleteLH(context,shgId,userDetails,memId)
            }
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    fun deleteActivityPlanning(context: Context, userDetails: UserDetails, applId:Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhActivityPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // Removes every activity row of the application; no re-validation runs here.
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()

        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    fun deleteSupportPlanning(context: Context, userDetails: UserDetails, applId:Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhSupportPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // Removes every support row of the application.
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    fun deleteALLPlanning(context: Context, userDetails: UserDetails) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            // Deletes every planning row of this user's table.
            mDatabase.delete(mTableName, null, null)
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    //**EDIT AND DELETE FUNCTIONALITY
    fun validateAfterEditAndDeleteLH(context: Context, shgId: Int, userDetails: UserDetails, memberID: Int) {
        // The branch depends on whether memberID is among the members that rankingMembersList
        // flags for this SHG from their support JSON.
        val dao = LHPlanningDao()
        // rankingMembersList reads user details from shared preferences, not from the userDetails
        // argument.
        val getDisableIds = dao.rankingMembersList(context, shgId)
        val res = getDisableIds.find {
            it == (memberID)
        }

        // Flagged member: all applications of every flagged member in the SHG are set to
        // SUBMITTED_FOR_RANKING through LHPlanningRankingDao, and no rank changes.
        if (res != null) {

            // Positional arguments: entId 0, shgId, isGroup false, isNonMember false, the flagged
            // ids joined by commas, and isShgLhFinalSubmit false, which selects every plan of
            // those members.
            val list = dao.getShgLhApplicationsByMember(
                context,
                userDetails,
                0,
                shgId,
                false,
                false,
                getDisableIds.joinToString(","),
                false
            )?.map { it.lhPlanningId }
            dao.run {
                // The !! assumes the status map holds the SUBMITTED_FOR_RANKING key; a missing key
                // throws NullPointerException.
                LHPlanningRankingDao().run { setEditAndDeleteApplicationsStatusTest(context, userDetails, list.orEmpty().joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status") }
                Log.e("vprpFlage","If " + Gson().toJson(res))
            }
        }
        else{

            // Unflagged member: this member's own applications are set to SUBMITTED_FOR_RANKING
            // first. Then the flagged members' applications have shg_rank lowered and are set
            // again.
            LHPlanningDao().getShgLhApplicationsByMember(context = context, userDetails = userDetails, 0, shgId = shgId, false, false, memberID.toString(), false)?.map { it.lhPlanningId }.orEmpty().let { list ->
                LHPlanningRankingDao().setEditAndDeleteApplicationsStatus(context, userDetails, list.joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status")
                dao.run {
                    // If no member is flagged, the joined id list is empty, the IN () clauses
                    // match nothing and the two steps below change no row.
                    val list1 = dao.getShgLhApplicationsByMember(
                        context,
                        userDetails,
                        0,
                        shgId,
                        false,
                        false,
                        getDisableIds.joinToString(","),
                        false
                    )?.map { it.lhPlanningId }

                    // Flagged applications with shg_rank 3 and 1 become 2 and 0, and rows already
                    // at 0 stay 0.
                    LHPlanningDao().reAllignOtherApplications(context, userDetails, list1.orEmpty().joinToString(","))
                    LHPlanningRankingDao().setEditAndDeleteApplicationsStatusTest(context, userDetails, list1.orEmpty().joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status").also{
                        Log.e("vprpFlage","else " + Gson().toJson(it))
                    }
                }
            }
        }
    }

    fun reAllignOtherApplications(context: Context, userDetails: UserDetails, ids: String) {
        DbUtil().run {
            val dbName: String = getDatabaseName("userData", userDetails)
            val tblLHPlanningName: String = getTableName("memLhPlanning", userDetails, "en")
            // ids is inserted verbatim into IN (...). The shg_rank > 0 guard keeps ranks from
            // going below 0.
            val UPDATE_SHG_RANK = "UPDATE " + tblLHPlanningName + " SET " + "shg_rank = shg_rank - 1 WHERE lh_planning_id IN (" + ids + ") " +
                    "AND shg_rank > 0 "
            insertDataByQuery(context, dbName, UPDATE_SHG_RANK)

        }
    }

    fun deletePlanningByPlanningId(context: Context, userDetails: UserDetails, planningId: Int,voId:String) {
        DbUtil().run {
            val dbName = getDatabaseName("userData", userDetails)
            val tblName: String = getTableName("memLhPlanning", userDetails, "en")
            try {
                val mydatabase = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                // Deletes only the planning row; its activity and support rows are not touched
                // here.
                mydatabase.delete(tblName, "lh_planning_id = ?", arrayOf(planningId.toString()))
                mydatabase.close()
                // voId arrives as text. A non-numeric value throws NumberFormatException out of
                // this method, since only SQLException is caught.
                validateAfterEditAndDeleteVOLH(
                    context = context,
                    voId.toInt(),
                    userDetails,
                    0
                )
            } catch (se: SQLException) {
                Log.e("SQLException", "" + se)
            }

        }
    }

    private fun validateAfterEditAndDeleteVOLH(context: Context, voId: Int, userDetails: UserDetails, memberID: Int) {
        val dao = LHPlanningDao()

        // Member ids from every consolidated SHG of the VO, for example 12,15,20. An empty result
        // gives empty text.
        val memberIds = dao.getVOLhConsolidatedAppls(context, userDetails, voId)?.flatMap { it ->
            it.voConsolidationMember.map { it.memberId }
        }.orEmpty().joinToString(",")


        // Their planning rows are loaded from the VO's direct rows and the rows of its SHGs.
        val planningIds = dao.getVoLhApplicationsByMember(context = context, userDetails = userDetails, voId, memberIds)?.map{it.lhPlanningId}?.joinToString(",")
        // All those applications are set to SUBMITTED_FOR_RANKING. A null id list is passed as
        // empty text.
        LHPlanningRankingDao().setEditAndDeleteApplicationsStatusTest (context, userDetails, planningIds ?: "", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status")
        // vo_rank is then lowered by one on each of them that is above 0.
        planningIds?.let { ids ->
            reAllignOtherVOApplications(
                context,
                userDetails, ids
            )
        }

    }

    fun reAllignOtherVOApplications(context: Context, userDetails: UserDetails, ids: String) {
        DbUtil().run {
            val dbName = getDatabaseName("userData", userDetails)
            val tblLHPlanningName = getTableName("memLhPlanning", userDetails, "en")
            // vo_rank 4 becomes 3, rows at vo_rank 0 are untouched, and ids is inserted verbatim.
            val UPDATE_VO_RANK = ("UPDATE " + tblLHPlanningName + " SET "
                    + "vo_rank = vo_rank - 1"
                    + " WHERE lh_planning_id IN (" + ids + ")"
                    + " AND vo_rank > 0")
            insertDataByQuery(context, dbName, UPDATE_VO_RANK)
        }
    }


    fun getVoLhApplicationsByMember(context: Context, userDetails: UserDetails, voId: Int, memId: String): MutableList<SaveLivelihoodPlanning>? {
        val dbName: String = DbUtil().getDatabaseName("userData", userDetails)
        val tblName: String = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
            ?.map { it.shgId }?.joinToString(",")
        // Selects the VO's direct rows (org_level 1) and the rows of its SHGs (org_level 0) for
        // the listed members, in vo_rank order.
        val sqlQuery = "SELECT * FROM $tblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgList) AND org_level = 0)) AND member_id IN ($memId) ORDER BY vo_rank"
        Log.e("query",""+sqlQuery)
        return getAllLHPlanningListByQuery(context, dbName, tblName, sqlQuery)

    }



    fun getAllSavedLHPlanningList(context: Context, userDetails: UserDetails, shgId: Int): MutableList<SaveLivelihoodPlanning>? {
        DbUtil().run {
            val tblLHPlanningName = getTableName("memLhPlanning", userDetails, "en")
            // shgId 0 reads every row. Any other value reads the SHG's status 1 rows, each with
            // its activity and support rows.
            return getAllLHPlanningList(context, getDatabaseName("userData", userDetails), tblLHPlanningName, shgId)
        }
    }

    fun getAllSavedLHPlanningListNew(context: Context, userDetails: UserDetails, shgId: Int, membersIdNew: String?): MutableList<SaveLivelihoodPlanning>? {
        DbUtil().run {
            val tblLHPlanningName = getTableName("memLhPlanning", userDetails, "en")
            // When membersIdNew is not null, it further limits the rows to those members, for
            // example 12,15.
            return getAllLHPlanningListNew(context, getDatabaseName("userData", userDetails), tblLHPlanningName, shgId, membersIdNew)
        }
    }

    // Queries that load livelihood planning rows from the local database, count saved plans and
    // build the VO-level lists of applications and consolidated SHG records.

    private fun getAllLHPlanningListNew(
        context: Context,
        dbName: String,
        tblName: String,
        shgId: Int,
        membersIdNew: String?
    ): MutableList<SaveLivelihoodPlanning> {
        var query = ""
        // shgId 0 returns every planning row with no status or member filter. Otherwise only
        // status 1 rows of the SHG are returned, further limited to membersIdNew when it is given.
        if (shgId == 0) {
            query = "SELECT * FROM $tblName"
        } else {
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
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var hhbasicData = SaveLivelihoodPlanning()
                    hhbasicData.lhPlanningId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    // Each optional text column falls back to empty text when absent or NULL, and
                    // each number falls back to 0.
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
                    // A missing or NULL month-year falls back to AppConstants.MONTH_YEAR.
                    hhbasicData.vprpMonthYear = if(cursor.getColumnIndex("vprp_month_year") != -1 && !cursor.isNull(cursor.getColumnIndex("vprp_month_year"))) cursor.getString(cursor.getColumnIndex("vprp_month_year")) ?: AppConstants.MONTH_YEAR else AppConstants.MONTH_YEAR
                    hhbasicData.lhPlanType = if(cursor.getColumnIndex("hh_plan_type") != -1 && !cursor.isNull(cursor.getColumnIndex("hh_plan_type"))) cursor.getInt(cursor.getColumnIndex("hh_plan_type")) else 0
                    hhbasicData.startDate = if(cursor.getColumnIndex("start_date") != -1 && !cursor.isNull(cursor.getColumnIndex("start_date"))) cursor.getString(cursor.getColumnIndex("start_date")) ?: "" else ""
                    hhbasicData.endDate = if(cursor.getColumnIndex("end_date") != -1 && !cursor.isNull(cursor.getColumnIndex("end_date"))) cursor.getString(cursor.getColumnIndex("end_date")) ?: "" else ""
                    hhbasicData.applicationDataJson = cursor.getString(cursor.getColumnIndex("application_data_json"))
                    hhbasicData.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    hhbasicData.groupActivity = if(cursor.getColumnIndex("group_activity_planning") != -1 && !cursor.isNull(cursor.getColumnIndex("group_activity_planning"))) cursor.getString(cursor.getColumnIndex("group_activity_planning")) ?: "" else ""
                    hhbasicData.createdBy = if(cursor.getColumnIndex("created_by") != -1 && !cursor.isNull(cursor.getColumnIndex("created_by"))) cursor.getString(cursor.getColumnIndex("created_by")) ?: "" else ""
                    hhbasicData.updatedBy = if(cursor.getColumnIndex("updated_by") != -1 && !cursor.isNull(cursor.getColumnIndex("updated_by"))) cursor.getString(cursor.getColumnIndex("updated_by")) ?: "" else ""
                    hhbasicData.createdDate = if(cursor.getColumnIndex("created_date") != -1 && !cursor.isNull(cursor.getColumnIndex("created_date"))) cursor.getString(cursor.getColumnIndex("created_date")) ?: "" else ""
                    hhbasicData.updatedDate = if(cursor.getColumnIndex("updated_date") != -1 && !cursor.isNull(cursor.getColumnIndex("updated_date"))) cursor.getString(cursor.getColumnIndex("updated_date")) ?: "" else ""
                    // Negative shg_rank values read as 0, so -1 gives 0.
                    hhbasicData.shgRank = if(cursor.getColumnIndex("shg_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("shg_rank")) && cursor.getInt(cursor.getColumnIndex("shg_rank")) >= 0) cursor.getInt(cursor.getColumnIndex("shg_rank")) else 0
                    hhbasicData.shgRank2023 = if(cursor.getColumnIndex("shg_new_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("shg_new_rank"))) cursor.getInt(cursor.getColumnIndex("shg_new_rank")) else 0
                    hhbasicData.rankReason = if(cursor.getColumnIndex("rank_reason") != -1 && !cursor.isNull(cursor.getColumnIndex("rank_reason"))) cursor.getString(cursor.getColumnIndex("rank_reason")) ?: "" else ""
                    hhbasicData.entApplStatus = if(cursor.getColumnIndex("appl_status") != -1 && !cursor.isNull(cursor.getColumnIndex("appl_status"))) cursor.getInt(cursor.getColumnIndex("appl_status")) else 0
                    hhbasicData.voRank = if(cursor.getColumnIndex("vo_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("vo_rank"))) cursor.getInt(cursor.getColumnIndex("vo_rank")) else 0
                    hhbasicData.gpRank = if(cursor.getColumnIndex("gp_rank") != -1 && !cursor.isNull(cursor.getColumnIndex("gp_rank"))) cursor.getInt(cursor.getColumnIndex("gp_rank")) else 0
                    hhbasicData.entId = if(cursor.getColumnIndex("ent_id") != -1 && !cursor.isNull(cursor.getColumnIndex("ent_id"))) cursor.getInt(cursor.getColumnIndex("ent_id")) else 0
                    hhbasicData.orgLevel = if(cursor.getColumnIndex("org_level") != -1 && !cursor.isNull(cursor.getColumnIndex("org_level"))) cursor.getInt(cursor.getColumnIndex("org_level")) else 0
                    hhbasicData.memberName = if(cursor.getColumnIndex("mem_name") != -1 && !cursor.isNull(cursor.getColumnIndex("mem_name"))) cursor.getString(cursor.getColumnIndex("mem_name")) ?: "" else ""

                    hhbasicData.nonMemberDetails.memberName = cursor.getString(cursor.getColumnIndex("member_name")) ?: ""
                    hhbasicData.nonMemberDetails.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household")) ?: ""
                    hhbasicData.nonMemberDetails.wardNumber = if(cursor.getColumnIndex("ward_number") != -1 && !cursor.isNull(cursor.getColumnIndex("ward_number"))) cursor.getInt(cursor.getColumnIndex("ward_number")) else 0
                    hhbasicData.nonMemberDetails.wardName = cursor.getString(cursor.getColumnIndex("ward_name")) ?: ""
                    hhbasicData.vprp = if(cursor.getColumnIndex("vprp") != -1 && !cursor.isNull(cursor.getColumnIndex("vprp"))) cursor.getInt(cursor.getColumnIndex("vprp")) else 0
                    // Linked rows are looked up with the shgId argument and this row's appl_id in
                    // the fixed activity and support tables. getAllLHPlanningList uses the row's
                    // own shg_id instead.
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
        return savedPlanListofHousehold
    }

    fun getSavedPlanCount(context: Context, userDetails: UserDetails, shgId: Int, memId: Int): Int {

        var count = 0
        var dbUtil = DbUtil()
        var databaseName = dbUtil.getDatabaseName("userData", userDetails)
        var tblName = dbUtil.getTableName("memLhPlanning",userDetails, "en")
        // Counts status 1 plans of one member in one SHG; the result is 0 when the query fails.
        var query = "SELECT COUNT(*) as count FROM ${tblName} WHERE shg_id = ${shgId} " +
                " AND member_id = ${memId} AND status=1"
        try {
            var db = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, null)
            // COUNT(*) always returns exactly one row, so that row is read without checking
            // moveToFirst.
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
        var shgIdList = shgList?.map { it.shgId }?.toMutableList()
        var shgIds = shgIdList?.joinToString(",")
        // The two shg_id branches differ only in org_level, so together they take this VO's SHGs
        // at level 0 or 1, and vo_id must also equal orgId.
        var query = "SELECT * FROM $tblName " +
                "WHERE ((shg_id in ($shgIds) AND org_level = 0) OR (shg_id in ($shgIds) AND org_level = 1)) AND vo_id = ${orgId}"
        // The full mapper is used here, so voRank is filled for the sort below.
        var shgInsideVOApplsList = getLhPlanningApplRecords(context, databaseName, query, userDetails)
        var sortInsideList = shgInsideVOApplsList?.sortedBy { it.voRank }?.toMutableList()
        // Ranked applications come first, unranked ones are appended after them
        var withZeroValueData = sortInsideList?.filter { it.voRank ==0 }?.toMutableList()
        // Vo ranks [0, 2, 1] become [1, 2, 0]; null or negative ranks drop out.
        var withNonZeroValueData = sortInsideList?.filter { (it.voRank ?: 0) > 0 }?.toMutableList()
        if (withNonZeroValueData != null) {
            withZeroValueData?.let { withNonZeroValueData.addAll(it) }
        }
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
        var shgIdList = shgList?.map { it.shgId }?.toMutableList()
        var shgIds = shgIdList?.joinToString(",")
        // Keeps the VO's direct rows and its SHGs' rows that have vprp 1 or a positive rank in
        // either SHG rank column.
        var query = "SELECT * FROM $tblName " +
                "WHERE ((vo_id = ${orgId} AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))"
        // This mapper fills only ids, vo_id and the SHG ranks; vo_rank is not read.
        var shgInsideVOApplsList = getLhPlanningApplRecordsNew(context, databaseName, query, userDetails)
        Log.d("checkingInside","jhdjh ${shgIdList} ${shgIds}")
        var sortInsideList = shgInsideVOApplsList?.sortedBy { it.voRank }?.toMutableList()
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
        var shgIdList = shgList?.map { it.shgId }
        var shgIds = shgIdList?.joinToString(",")
        // One row per SHG, with COUNT(*) as count. Other columns come from an arbitrary row of the
        // group, and ORDER BY uses shg_new_rank when it is positive, else shg_rank.
        var query = "SELECT *, COUNT(*) as count FROM $tblName " +
                "WHERE" +
                " ((vo_id = ${voId} AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))" +
                " GROUP BY shg_id ORDER BY \n" +
                "  CASE \n" +
                "    WHEN shg_new_rank > 0 THEN shg_new_rank \n" +
                "    ELSE shg_rank \n" +
                "  END;"
        // getVOLHShgByQuery always returns a list, possibly empty after an error.
        var shgInsideVOApplsList = getVOLHShgByQuery(context, databaseName, query, userDetails,voId)!!
        var sortInsideList = shgInsideVOApplsList.sortedBy { it.voRank }.toMutableList()
        var listZeroRank = sortInsideList.filter { it.voRank == 0 }.toMutableList()
        var listNonZeroRank = sortInsideList.filter { (it.voRank ?: 0) > 0 }.toMutableList()
        // Ranked SHGs come first in ascending vo_rank, then vo_rank 0; null or negative ranks drop
        // out.
        listNonZeroRank.addAll(listZeroRank)
        Log.d("checkingVOLIst","${sortInsideList.toString()} ${voId}")
        return listNonZeroRank
    }

    private fun getVOLHShgByQuery(context: Context,dbName: String, query: String,userDetails: UserDetails,voId:Int): List<VOConsolidationShg> {
        // Returned even after a caught SQLException, so it may be partial.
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
                    // Names are looked up only for a non-zero SHG id.
                    if (voconsolidationshg.shgId!=null && voconsolidationshg.shgId!=0){
                        voconsolidationshg.shgName=ShgDao().getShgNameFromId(context,userDetails,voconsolidationshg.shgId ?: -1)
                    }

                    voconsolidationshg.voRank=cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    // Each SHG row triggers a member query. An shgId of 0 makes that query select
                    // the VO's direct vprp 1 rows instead.
                    voconsolidationshg.voConsolidationMember=getVOLhConsolidatedApplsGroupByMember(context,userDetails,voconsolidationshg.shgId!!,voId).toMutableList()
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

        // For an SHG, one row per member with a positive rank in either column. For shgId 0, one
        // row per member recorded directly at the VO with vprp 1.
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
        // Sorting by voRank before the de-duplication decides which row of a member survives,
        // because distinctBy keeps the first one.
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

    private fun getVOLHMemberByQuery(context: Context,dbName: String, query: String): List<VOConsolidationMember> {
        val profileList = ArrayList<VOConsolidationMember>()
        var cursor: Cursor
        // getSharedPref is asserted non-null, so a missing preference store throws before any
        // query runs.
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
                    // mem_name wins. When it is NULL or empty, member_name is used, the column the
                    // non-member fields are saved into.
                    if (memName.isNullOrEmpty()){
                        voConsolidationMember.memberName=cursor.getString(cursor.getColumnIndex("member_name"))
                    }else{
                        voConsolidationMember.memberName=cursor.getString(cursor.getColumnIndex("mem_name"))
                    }

                    voConsolidationMember.shgRank=cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    // shg_new_rank is optional and skipped when the column is absent.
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
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")

        // Construct the query based on SHG IDs
        val query = "SELECT COUNT(DISTINCT member_id) as count FROM $mappingTable WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND ent_id = $entId  "
        // Counts distinct members, not applications, so a member with two plans for the enterprise
        // counts once.
        var totalAppl=0
        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName?:"",Context.MODE_PRIVATE,null)
            val cursor = dbData.rawQuery(query, null)
            // COUNT always yields one row, so it is read directly.
            cursor.moveToFirst()
            totalAppl=cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException", "" + sqlException.message)
        }
        return totalAppl
    }
    private fun getAllLHPlanningList(context: Context, dbName: String,tblName: String,shgId: Int): MutableList<SaveLivelihoodPlanning> {
        // shgId 0 reads the whole table; otherwise only the status 1 rows of that SHG are read.
        val searchQueryFilter=if (shgId==0){
            "SELECT * FROM $tblName"

        }else{
            "SELECT * FROM $tblName WHERE shg_id = '$shgId' AND status=1"

        }

        val profileList: MutableList<SaveLivelihoodPlanning> = ArrayList()
        var cursor: Cursor
        try {
            val dbData: SQLiteDatabase = context.openOrCreateDatabase(dbName,Context.MODE_PRIVATE,null)
            cursor = dbData.rawQuery(searchQueryFilter, null)
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    val lhplan = SaveLivelihoodPlanning()
                    lhplan.lhPlanningId=cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
                    val clfCodeIndex = cursor.getColumnIndex("clf_code")
                    // Text columns fall back to empty text and numbers to 0 when the column is
                    // absent or NULL.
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
                        // A missing or NULL month-year falls back to AppConstants.MONTH_YEAR.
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
                    lhplan.createdBy = if (createdByIndex != -1 && !cursor.isNull(createdByIndex)) {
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
                    // Negative shg_rank values read as 0.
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

                    // Linked rows are fetched by the row's own shg_id, falling back to the
                    // argument, and by its appl_id, in the fixed activity and support tables.
                    lhplan.lhPlanningActivity = getLhActivityPlanningDataByApplId(context,dbName,"mem_lh_activity_planning",lhplan.shgId ?: shgId,lhplan.applId?:-1)
                    lhplan.lhPlanningSupport = getLhSupportPlanningDataByApplId(context,dbName,"mem_lh_support_planning",lhplan.shgId ?: shgId,lhplan.applId?:-1)
                    profileList.add(lhplan)
                    Log.d("checkingValue",""+lhplan)
                } while (cursor.moveToNext())
            }
            cursor.close()
            dbData.close()
        } catch (sqlException: SQLException) {
            Log.e("SQLException10", "" + sqlException.message)
        }
        Log.d("LhProfileData", "lhprofile Planning Data: $profileList")
        return profileList
    }

    fun getShgLhApplicationsByMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: String,
        isShgLhFinalSubmit: Boolean
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName =
            dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName =
            dbUtil.getTableName("memLhPlanning", userDetails, "en")
        // memId "0" means every status 1 plan of the SHG. For final submit, rows with shg_new_rank
        // 0 are left out while NULL is kept. Otherwise every plan of the listed members is taken,
        // with no status filter.
        val query = if(memId == "0") "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id = $shgId AND status=1 ORDER BY shg_new_rank "
        else if (isShgLhFinalSubmit)  "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id IN ("+ shgId +") AND (shg_new_rank <> 0 OR shg_new_rank IS NULL) AND member_id IN ("+memId+") ORDER BY shg_new_rank"
            else   "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id IN ($shgId) AND  member_id IN ("+ memId +") ORDER BY shg_new_rank"

        // Each row comes back with its activity and support rows.
        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    /**
     * get ids of members whose livelihood support needs department support
     * */
    fun rankingMembersList(context: Context, shgId: Int): List<Int> {
        // User details come from shared preferences. If none are saved, the plan list is null and
        // an empty list is returned, while a missing preference store throws at the !!.
        val sharedPref: SharedPreferences? = PrefUtil(WeakReference(context)).sharedPref
        val userDetailsJson = sharedPref!!.getString("user_details", null)
        val userDetails: UserDetails? =
            GsonBuilder().create().fromJson(userDetailsJson, UserDetails::class.java)
        val dbUtil = DbUtil()
        val dbName = userDetails?.let { dbUtil.getDatabaseName("userData", it) }
        val lhPlanningTblName = userDetails?.let { dbUtil.getTableName("memLhPlanning", it, "en") }
        val rankedMemberIds: MutableList<Int> = ArrayList()
        val savedLhPlanningList = userDetails?.let {
            LHPlanningDao().getAllSavedLHPlanningList(context, it, shgId)
        }
        val memberIdList: MutableList<Int> = ArrayList()
        val applIdList: MutableList<Int> = ArrayList()

        // For each saved plan of the SHG, its support rows are loaded by application and member.
        for (i in 0 until (savedLhPlanningList?.size ?: 0)) {
            val gson = Gson()
            val dao = LHPlanningDao()
            val lhSupportPlanning: List<LhPlanningSupport>? =
                savedLhPlanningList?.get(i)?.memberId?.let { memberId ->
                    savedLhPlanningList?.get(i)?.applId?.let { applId ->
                        userDetails?.let { dao.getLhSupportPlanning(context, it, applId, memberId) }
                    }
                }

            for (j in 0 until (lhSupportPlanning?.size ?: 0)) {
                val supportRequired = lhSupportPlanning?.get(j)?.supportRequired
                if (supportRequired != null) {
                    // supportRequired is parsed as a JSON list of ActivitySupportRequired.
                    // Malformed JSON makes Gson throw, and nothing here catches it.
                    val supportRequiredList: List<ActivitySupportRequired>? = gson.fromJson(
                        supportRequired,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                    )
                    // Distinct values reduce the check below to whether any entry of this support
                    // row equals the string "1".
                    val departmentSupportList =
                        supportRequiredList?.map { it.departmentSupportNeeded }?.distinct()

                    for (k in 0 until (departmentSupportList?.size ?: 0)) {
                        val departmentSupport = departmentSupportList?.get(k)
                        // the member of this support plan is added once when department support is needed
                        if (departmentSupport == "1") {
                            // The support list belongs to one member and application, so the first
                            // distinct memberId is that member. contains keeps each id once, so
                            // two flagged supports of member 12 still give [12].
                            val supportMemberIds = lhSupportPlanning?.map { it.memberId }?.distinct()
                            if (!rankedMemberIds.contains(supportMemberIds?.get(0)) && supportMemberIds != null) {
                                supportMemberIds[0]?.let { rankedMemberIds.add(it) }
                            }
                        }
                    }
                }
            }
        }
        return rankedMemberIds
    }

    fun getLhApplicationsByMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: String
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        // Plans of the listed members in the given SHG with status 1, ordered by shg_rank. memId
        // may be a comma-separated list.
        val query = "SELECT * FROM $lhPlanningTblName WHERE shg_id IN ($shgId) AND member_id IN ($memId) AND status=1 ORDER BY shg_rank "

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }


    /**
     * get vo level application list for vprp
     *
     * */
    fun getVoLhApplicationsByVprp(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        memId: Int,
        vprp: Int
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )

        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")
        val ojtMemberListQuery: String = """"SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE vo_id = $voId AND (shg_new_rank>0 OR shg_rank > 0) GROUP BY shg_id ORDER BY \n" +
                    "  CASE \n" +
                    "    WHEN shg_new_rank > 0 THEN shg_new_rank \n" +
                    "    ELSE shg_rank \n" +
                    "  END;""""

        // memId 0 returns one row per member, chosen by GROUP BY, among rows with vprp 1 or a
        // positive rank. Otherwise it returns all of that member's rows with vprp 1 or a non-zero
        // shg_rank.
        val lhListQueryByVprp: String = if (memId == 0) {
            "SELECT *FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0)) GROUP BY member_id ORDER BY vo_rank"
        } else {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND member_id = $memId AND (vprp = 1 OR shg_rank != 0) ORDER BY vo_rank"
        }

        Log.d("checkingDataSHG", shgIds.toString())

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, lhListQueryByVprp)
    }

    /**
     * get application list submitted by shg
     *
     * */
    fun getVoLhApplicationsSubmitByShg(
        context: Context,
        userDetails: UserDetails,
        shgID:Int,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // Only SHG-level rows (org_level 0) of one SHG and enterprise under the VO, in vo_rank
        // order.
        val query: String = "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId " +
                "AND shg_id = $shgID AND vo_id = $voId AND org_level = 0 ORDER BY vo_rank"

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    private fun getSavedShgRankFromDb(context: Context, dbName: String, lhPlanningTblName: String, memId: Int): Int{
        // Reads the first shg_rank row of the member, in whatever order SQLite returns. The result
        // is 0 when the member has no row or the query fails.
        val selectQuery = "SELECT shg_rank FROM $lhPlanningTblName WHERE member_id = '$memId'"
        var shgRank = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null && cursor.moveToFirst()) {
                shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                cursor.close()
                db.close()
            }else{
                cursor.close()
            }
        } catch (e: SQLException) {
            Log.e("SQLException4", "Error fetching saved SHG rank: " + e.message)
        }
        return shgRank
    }


    /**
     * get vo level livelihood application list by vo id*/
    fun getVoLhApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )
        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")

        // entId 0 drops the enterprise filter. isGroup collapses rows to one per member with a
        // count column; otherwise isNonMember limits the result to rows recorded directly at the
        // VO (org_level 1).
        val query: String = if (entId == 0) {
            if (isGroup) {
                "SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) GROUP BY member_id ORDER BY vo_rank"
            } else {
                if (!isNonMember) {
                    "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
                } else {
                    "SELECT * FROM $lhPlanningTblName WHERE vo_id = $voId AND org_level = 1 ORDER BY vo_rank"
                }
            }

        } else {
            if (isGroup) {
                "SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE ent_id = $entId AND ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) GROUP BY member_id ORDER BY vo_rank"
            } else {
                if (!isNonMember) {
                    "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId AND ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
                } else {
                    "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId AND vo_id = $voId AND org_level = 1 ORDER BY vo_rank"
                }
            }
        }



        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    /**
     * get vo level livelihood application list by vo id, optionally for one member
     * */
    fun getVoLhApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: Int
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )
        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")

        // memId 0 lists every application of the VO and its SHGs; a non-zero memId keeps only that
        // member's rows.
        val query: String = if (memId == 0) {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
        } else {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND member_id = $memId ORDER BY vo_rank"
        }

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }


    /**
     * get livelihood application list by vo id, or by gp id when vo id is null*/
    fun getAllLivelihoodApplications(
        context: Context,
        userDetails: UserDetails,
        voId: String?,
        gpId: String?
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // A non-null voId wins. Otherwise gpId is used, and a null gpId becomes the text null,
        // which matches no row.
        val lhQueryByVoorDl: String =  if(voId!=null) "SELECT * FROM $lhPlanningTblName WHERE vo_id=$voId"
        else "SELECT * FROM $lhPlanningTblName WHERE gp_id=$gpId"


        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, lhQueryByVoorDl)
    }

    /**
     * get count of livelihood applicants per shg of the vo
     * */
    fun getVoLhConsolidatedList(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        entId: Int,
    ): List<ConsolidatedLhApplList>{
        var voLhConsolidatedList: MutableList<ConsolidatedLhApplList> = mutableListOf()

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        val shgIds: MutableList<Int?>? = shgList?.map { it.shgId }?.toMutableList()

        // Counts distinct members per SHG for one enterprise. org_level is taken from an arbitrary
        // row of each group.
        val query: String =
            "SELECT a.shg_id, a.org_level, COUNT (DISTINCT member_id) AS applCount FROM $lhPlanningTblName a WHERE a.ent_id = $entId AND a.shg_id IN (${shgIds?.joinToString(",")})" +
                    " GROUP BY a.shg_id"

        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val voLhConsolidatedApplObj = ConsolidatedLhApplList()

                    voLhConsolidatedApplObj.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    // Name and id are filled only when that row's org_level is 0; otherwise they
                    // keep their defaults.
                    if (cursor.getInt(cursor.getColumnIndex("org_level"))==0){
                        val shgId = voLhConsolidatedApplObj.shgId
                        val shgName = shgList?.find { it.shgId==shgId }?.shgName
                        voLhConsolidatedApplObj.shgName = shgName
                        voLhConsolidatedApplObj.id = shgId
                    }
                    voLhConsolidatedApplObj.applCount = cursor.getInt(cursor.getColumnIndex("applCount"))

                    voLhConsolidatedList.add(voLhConsolidatedApplObj)

                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLExpVoLh", "" + e.message)
        }

        return voLhConsolidatedList
    }


    fun getGpLhApplications(
        context: Context, userDetails: UserDetails, entId: Int,
        gpId: Int, isGroup: Boolean, isNonMember: Boolean, memId: Int
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        // Matches rows made at any VO of the GP (org_level 1) or in any SHG of the GP (org_level
        // 0), in vo_rank order.
        val finalQuery = if (memId == 0) {
            "SELECT * FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "ORDER BY vo_rank"
        } else {
            "SELECT * FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "AND member_id = $memId ORDER BY vo_rank"
        }
        Log.d("checkingApplId", finalQuery.toString())
        return getAllLHPlanningListByQuery(context, dbName, tblName, finalQuery)
    }

    fun getGpLhApplicationsVprp(
        context: Context, userDetails: UserDetails, entId: Int, gpId: Int,
        isGroup: Boolean, isNonMember: Boolean, memId: Int
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        // Same scope as getGpLhApplications, but only rows with a non-zero vo_rank. The
        // all-members branch also requires gp_id to match.
        val finalQuery = if (memId == 0) {
            "SELECT * FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "AND vo_rank != 0 AND gp_id = $gpId ORDER BY vo_rank"
        }
        else {
            "SELECT * FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "AND vo_rank != 0 AND member_id = $memId ORDER BY vo_rank"
        }
        return getAllLHPlanningListByQuery(context, dbName, tblName, finalQuery)
    }

    fun getGpLhConsolidatedAppls(context: Context, userDetails: UserDetails,
                                 gpId: Int, entId: Int, from: String): List<GpConsolidationList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        // entId 0 drops the enterprise filter. Each result row stands for one VO, with count as
        // its number of rows.
        val finalQuery = if (entId == 0) {
            "SELECT *, COUNT(*) as count FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "AND gp_id = $gpId " +
                    "GROUP BY vo_id ORDER BY vo_rank"
        } else {
            "SELECT *, COUNT(*) as count FROM $tblName " +
                    "WHERE ent_id = $entId AND ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) " +
                    "AND org_level = 1) OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) " +
                    "AND org_level = 0)) AND gp_id = $gpId GROUP BY vo_id ORDER BY vo_rank"
        }
        // getGpLHPlanningListByQuery builds the nested SHG and member lists of each VO, and the !!
        // relies on it returning a list.
        val finalList = getGpLHPlanningListByQuery(
            context,
            dbName,
            finalQuery,
            userDetails,
            entId,
            from,
            gpId
        )!!.sortedBy { it.gpRank }.toMutableList()
        // ranked entries first, followed by those with gp rank 0
        val nullGpRank = finalList.filter { it.gpRank == 0 }.toMutableList()
        // Ranked VOs come first in ascending gp_rank, then gp_rank 0; null or negative ranks drop
        // out.
        val notnullGpRank = finalList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()
        notnullGpRank.addAll(nullGpRank)
        return notnullGpRank
    }

    fun getGpLhConsolidatedApplsNew(context: Context, userDetails: UserDetails,
                                    gpId: Int, entId: Int, from: String): List<GpConsolidationListNew> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        val finalQuery = if (entId == 0) {
            "SELECT *, COUNT(*) as count FROM $tblName " +
                    "WHERE ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) AND org_level = 1) " +
                    "OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) AND org_level = 0)) " +
                    "AND gp_id = $gpId " +
                    "GROUP BY vo_id ORDER BY vo_rank"
        } else {
            "SELECT *, COUNT(*) as count FROM $tblName " +
                    "WHERE ent_id = $entId AND ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) " +
                    "AND org_level = 1) OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) " +
                    "AND org_level = 0)) AND gp_id = $gpId GROUP BY vo_id ORDER BY vo_rank"
        }
        val finalList = getGpLHPlanningListByQuery(
            context,
            dbName,
            finalQuery,
            userDetails,
            entId,
            from,
            gpId
        )!!.sortedBy { it.gpRank }.toMutableList()
        // ranked entries first, followed by those with gp rank 0
        val nullGpRank = finalList.filter { it.gpRank == 0 }.toMutableList()
        val notnullGpRank = finalList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()
        notnullGpRank.addAll(nullGpRank)

        val newFinalList: MutableList<GpConsolidationListNew> = ArrayList()

        // Flattens the VO, SHG and member tree into one entry per member, carrying names and
        // ranks.
        notnullGpRank.forEach { gpConsolidationList ->
            gpConsolidationList.gpConsolidationShg.forEach { gpConsolidationShg ->
                gpConsolidationShg.gpConsolidationMember.forEach { gpConsolidationMember ->
                    newFinalList.add(
                        GpConsolidationListNew(
                            voName = gpConsolidationList.voName,
                            shgName = gpConsolidationShg.shgName,
                            memberName = gpConsolidationMember.memberName,
                            voRank = gpConsolidationMember.voRank,
                            gpRank = gpConsolidationMember.gpRank,
                            memberId = gpConsolidationMember.memberId,
                            shgId = gpConsolidationMember.shgId,
                        )
                    )
                }
            }
        }

        // Keeps members of this GP's SHGs plus entries with shgId 0, then sorts all of them by
        // gpRank, so rank 0 entries now come first: [2, 0, 1] gives [0, 1, 2].
        return if (shgList != null) {
            newFinalList
                .filter { gpConsolidationListNew ->
                    shgList.map { it.shgId }.contains(gpConsolidationListNew.shgId) ||
                            gpConsolidationListNew.shgId == 0
                }
                .sortedBy { it.gpRank }
                .toMutableList()
        } else {
            newFinalList
                .sortedBy { it.gpRank }
                .toMutableList()
        }
    }

    fun getGpLhConsolidatedApplsNewList(context: Context, userDetails: UserDetails,
                                    gpId: Int, entId: Int, from: String): List<GpConsolidationPlansList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)
        // Selects only the SHG, the VO and the two name columns for one enterprise in the GP.
        val query = "SELECT shg_id, vo_id,mem_name,member_name FROM $tblName " +
                "WHERE ent_id = $entId AND ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) " +
                "AND org_level = 1) OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) " +
                "AND org_level = 0)) AND gp_id = $gpId"
        return getGpLhNewListByQuery(context, dbName, query, userDetails)
    }

    private fun getGpLhNewListByQuery(
        context: Context, dbName: String,
        query: String, userDetails: UserDetails
    ): List<GpConsolidationPlansList> {
        val list: MutableList<GpConsolidationPlansList> = ArrayList()
        try {
            val sqLiteDatabase: SQLiteDatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor =
                sqLiteDatabase.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val getGpConsolidatedList = GpConsolidationPlansList()
                        getGpConsolidatedList.shgId =
                            cursor.getInt(cursor.getColumnIndex("shg_id"))
                        // Falls back to member_name when mem_name is empty. A NULL mem_name turns
                        // into the text null through toString, which is not empty, so no fallback
                        // happens then.
                        getGpConsolidatedList.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))
                        if(getGpConsolidatedList.memberName.toString().isEmpty())
                            getGpConsolidatedList.memberName= cursor.getString(cursor.getColumnIndex("member_name"))
                        getGpConsolidatedList.voId =
                            cursor.getInt(cursor.getColumnIndex("vo_id"))
                        // Each row does a separate VO name lookup through ShgDao.
                        val voName = ShgDao().getGpVoNameFromId(
                            context,
                            userDetails,
                            getGpConsolidatedList.voId ?: -1
                        )
                        getGpConsolidatedList.voName = voName

                        list.add(getGpConsolidatedList)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception is logged here, and the rows built so far are returned.
            Log.i("TAG", "getGpLhNewListByQuery: exception - "+e.message)
        }
        return list
    }

    // Reads livelihood planning rows, and their linked activity and support rows,
    // out of a local SQLite database.

    private fun getAllLHPlanningListByQuery(
        context: Context, dbName: String, tblMemLhPlanning: String, query: String
    ): MutableList<SaveLivelihoodPlanning> {
        // Most list queries above end here. Each row also pulls its linked activity and support
        // rows, so one call runs two extra queries per plan.
        val shgList: MutableList<SaveLivelihoodPlanning> =
            ArrayList<SaveLivelihoodPlanning>()
        try {
            val mydatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = mydatabase.rawQuery(query, null)
            if ((c != null) && c.moveToFirst()) {
                do {
                    val planning = SaveLivelihoodPlanning()
                    planning.lhPlanningId = c.getInt(c.getColumnIndex("lh_planning_id"))
                    planning.clfCode = c.getString(c.getColumnIndex("clf_code"))
                    planning.clfId = c.getInt(c.getColumnIndex("clf_id"))
                    planning.gpCode = c.getString(c.getColumnIndex("gp_code"))
                    planning.gpId = c.getInt(c.getColumnIndex("gp_id"))
                    planning.memberCode = c.getString(c.getColumnIndex("member_code"))
                    planning.memberId = c.getInt(c.getColumnIndex("member_id"))
                    planning.shgCode = c.getString(c.getColumnIndex("shg_code"))
                    planning.shgId = c.getInt(c.getColumnIndex("shg_id"))
                    planning.villageCode = c.getString(c.getColumnIndex("village_code"))
                    planning.villageId = c.getInt(c.getColumnIndex("village_id"))
                    planning.voCode = c.getString(c.getColumnIndex("vo_code"))
                    planning.voId = c.getInt(c.getColumnIndex("vo_id"))
                    // A NULL month-year falls back to AppConstants.MONTH_YEAR.
                    planning.vprpMonthYear =
                        c.getString(c.getColumnIndex("vprp_month_year")) ?: AppConstants.MONTH_YEAR
                    val lhPlanTypeIdx = c.getColumnIndex("hh_plan_type")
                    planning.lhPlanType =
                        if (lhPlanTypeIdx != -1 && !c.isNull(lhPlanTypeIdx)) c.getInt(
                            lhPlanTypeIdx
                        ) else 0
                    planning.startDate = c.getString(c.getColumnIndex("start_date")) ?: ""
                    planning.endDate = c.getString(c.getColumnIndex("end_date")) ?: ""
                    planning.applicationDataJson = c.getString(c.getColumnIndex("application_data_json"))
                    planning.applId = c.getInt(c.getColumnIndex("appl_id"))
                    planning.groupActivity = c.getString(c.getColumnIndex("group_activity_planning"))
                    planning.createdBy = c.getString(c.getColumnIndex("created_by")) ?: ""
                    planning.updatedBy = c.getString(c.getColumnIndex("updated_by")) ?: ""
                    planning.createdDate = c.getString(c.getColumnIndex("created_date")) ?: ""
                    planning.updatedDate = c.getString(c.getColumnIndex("updated_date")) ?: ""
                    // Rank and status columns fall back to 0 when absent or NULL.
                    val shgRank = c.getColumnIndex("shg_rank")
                    val shgNewRank = c.getColumnIndex("shg_new_rank")
                    planning.shgRank = if (shgRank != -1 && !c.isNull(shgRank)) c.getInt(
                        shgRank
                    ) else 0
                    planning.shgRank2023 = if (shgNewRank != -1 && !c.isNull(shgNewRank)) c.getInt(
                        shgNewRank
                    ) else 0
                    planning.rankReason = c.getString(c.getColumnIndex("rank_reason")) ?: ""

                    val entApplStatus = c.getColumnIndex("appl_status")
                    planning.entApplStatus =
                        if (entApplStatus != -1 && !c.isNull(entApplStatus)) c.getInt(
                            entApplStatus
                        ) else 0
                    val voRank = c.getColumnIndex("vo_rank")
                    planning.voRank = if (voRank != -1 && !c.isNull(voRank)) c.getInt(
                        voRank
                    ) else 0

                    val gpRank = c.getColumnIndex("gp_rank")
                    planning.gpRank = if (gpRank != -1 && !c.isNull(gpRank)) c.getInt(
                        gpRank
                    ) else 0

                    planning.entId = c.getInt(c.getColumnIndex("ent_id"))
                    planning.vprp = c.getInt(c.getColumnIndex("vprp"))
                    planning.orgLevel = c.getInt(c.getColumnIndex("org_level"))
                    planning.memberName = c.getString(c.getColumnIndex("mem_name"))
                    Log.d("checkingMemberNae", planning.memberName + " " + c.getString(c.getColumnIndex("mem_name")))
                    planning.nonMemberDetails.memberName = c.getString(c.getColumnIndex("member_name")) ?: ""
                    planning.nonMemberDetails.headOfHousehold = c.getString(c.getColumnIndex("head_of_household")) ?: ""
                    val wardNumberIdx = c.getColumnIndex("ward_number")
                    planning.nonMemberDetails.wardNumber = if (wardNumberIdx != -1 && !c.isNull(wardNumberIdx)) c.getInt(wardNumberIdx) else 0
                    planning.nonMemberDetails.wardName = c.getString(c.getColumnIndex("ward_name")) ?: ""
                    Log.d("checkingVOID",planning.voId.toString())
                    // Load the activity and support rows linked to this plan
                    val mem_planning_Activity_query="SELECT * FROM mem_lh_activity_planning WHERE (vo_id = '" + planning.voId + "' OR vo_id = '0') AND appl_id = '" + planning.lhPlanningId + "'"
                    val mem_planning_Support_query="SELECT *FROM mem_lh_support_planning WHERE (vo_id = '" + planning.voId + "' OR vo_id = '0') AND appl_id = '" + planning.lhPlanningId + "'"
                    // Linked rows are matched by appl_id equal to this plan's lh_planning_id, and
                    // by vo_id equal to the plan's vo_id or 0, in the fixed activity and support
                    // tables.
                    planning.lhPlanningActivity =
                        getLhActivityPlanningDataByQuery(
                            context,
                            dbName,
                            mem_planning_Activity_query
                        )

                    planning.lhPlanningSupport =
                        getLhSupportPlanningDataByQuery(
                            context,
                            dbName,
                            mem_planning_Support_query
                        )
                    Log.d("checkingVoId", planning.toString())
                    shgList.add(planning)
                } while (c.moveToNext())
            }
            c.close()
            mydatabase.close()
        } catch (mse: SQLException) {
            Log.e("SQLException10", "" + mse.message)
        }
        return shgList
    }


    private fun getLhActivityPlanningDataByQuery(
        context: Context,
        dbName: String,
        query: String
    ): MutableList<LhPlanningActivity> {

        // Empty when nothing matches or the query fails.
        val activityList = ArrayList<LhPlanningActivity>()

        try {
            val db =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = db.rawQuery(query, null)

            if (c != null && c.count > 0 && c.moveToFirst()) {
                do {
                    val activity = LhPlanningActivity().apply {
                        memPlanningActivityId =
                            c.getInt(c.getColumnIndex("mem_planning_activity_id"))
                        lhPlanningId =
                            c.getInt(c.getColumnIndex("lh_planning_id"))

                        // Optional columns fall back to 0, 0.0 or empty text when absent or NULL;
                        // ids and names are read directly.
                        val lhDomainIdx = c.getColumnIndex("lh_domain")
                        lhDomain = if (lhDomainIdx != -1 && !c.isNull(lhDomainIdx))
                            c.getInt(lhDomainIdx) else 0

                        val lhCropSeasonIdx = c.getColumnIndex("lh_crop_season")
                        lhCropSeason = if (lhCropSeasonIdx != -1 && !c.isNull(lhCropSeasonIdx))
                            c.getInt(lhCropSeasonIdx) else 0

                        val lhCropAreaUnitIdx = c.getColumnIndex("lh_crop_area_unit")
                        lhCropAreaUnit = if (lhCropAreaUnitIdx != -1 && !c.isNull(lhCropAreaUnitIdx))
                            c.getInt(lhCropAreaUnitIdx) else 0

                        val livestockTypeIdx = c.getColumnIndex("lh_commodity_activity_livestock_type")
                        lhCommodityActivityLivestockType =
                            if (livestockTypeIdx != -1 && !c.isNull(livestockTypeIdx))
                                c.getString(livestockTypeIdx) ?: ""
                            else ""

                        val livestockIdx = c.getColumnIndex("lh_commodity_activity_livestock")
                        lhCommodityActivityLivestock =
                            if (livestockIdx != -1 && !c.isNull(livestockIdx))
                                c.getInt(livestockIdx) else 0

                        val cropAreaIdx = c.getColumnIndex("crop_area_under_cultivation")
                        cropAreaUnderCultivation =
                            if (cropAreaIdx != -1 && !c.isNull(cropAreaIdx))
                                c.getDouble(cropAreaIdx) else 0.0

                        val cropNewExIdx = c.getColumnIndex("crop_new_existing")
                        cropNewExisting =
                            if (cropNewExIdx != -1 && !c.isNull(cropNewExIdx))
                                c.getInt(cropNewExIdx) else 0

                        memberId = c.getInt(c.getColumnIndex("member_id"))
                        shgId = c.getInt(c.getColumnIndex("shg_id"))
                        activityId = c.getInt(c.getColumnIndex("activity_id"))
                        this.activity = c.getString(c.getColumnIndex("activity"))
                        applId = c.getInt(c.getColumnIndex("appl_id"))
                        val createdByIdx = c.getColumnIndex("created_by")
                        createdBy = if (createdByIdx != -1 && !c.isNull(createdByIdx)) c.getString(createdByIdx) ?: ""
                        else ""

                        val updatedByIdx = c.getColumnIndex("updated_by")
                        updatedBy = if (updatedByIdx != -1 && !c.isNull(updatedByIdx)) c.getString(updatedByIdx) ?: ""
                        else ""

                        val createdDateIdx = c.getColumnIndex("created_date")
                        createdDate = if (createdDateIdx != -1 && !c.isNull(createdDateIdx)) c.getString(createdDateIdx) ?: ""
                        else ""

                        val updatedDateIdx = c.getColumnIndex("updated_date")
                        updatedDate = if (updatedDateIdx != -1 && !c.isNull(updatedDateIdx)) c.getString(updatedDateIdx) ?: ""
                        else ""

                        voId = c.getInt(c.getColumnIndex("vo_id"))
                        gpId = c.getInt(c.getColumnIndex("gp_id"))
                        orgLevel = c.getInt(c.getColumnIndex("org_level"))

                        memberName = c.getString(c.getColumnIndex("mem_name")) ?: ""
                    }

                    activityList.add(activity)

                } while (c.moveToNext())
            }

            c.close()
            db.close()

        } catch (mse: SQLException) {
            Log.e("SQLException6", "" + mse.message)
        }

        return activityList
    }

    private fun getLhSupportPlanningDataByQuery(
        context: Context, dbName: String, query: String
    ): MutableList<LhPlanningSupport> {
        // Empty when nothing matches or the query fails.
        val shgList = ArrayList<LhPlanningSupport>()
        try {
            val mydatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = mydatabase.rawQuery(query, null)
            if ((c != null) && c.count > 0 && c.moveToFirst()) {
                do {
                    val planningSupport = LhPlanningSupport()
                    // memPlanningSupportId comes from mem_planning_support_id here, not from
                    // planningSupportPrimaryId.
                    planningSupport.memPlanningSupportId =
                        c.getInt(c.getColumnIndex("mem_planning_support_id"))
                    planningSupport.memPlanningId =
                        c.getInt(c.getColumnIndex("mem_planning_id"))
                    planningSupport.supportId = c.getInt(c.getColumnIndex("support_id"))
                    planningSupport.memPlanningActivityId =
                        c.getInt(c.getColumnIndex("mem_planning_activity_id"))

                    val lhdomain = c.getColumnIndex("lh_domain")

                    planningSupport.lhDomain =
                        if (lhdomain != -1 && !c.isNull(lhdomain)) c.getInt(
                            lhdomain
                        ) else 0

                    val departSupportNeeded =
                        c.getColumnIndex("department_support_needed")
                    planningSupport.departmentSupportNeeded =
                        if (departSupportNeeded != -1 && !c.isNull(departSupportNeeded)) c.getInt(
                            departSupportNeeded
                        ) else 0
                    val vprpFlag = c.getColumnIndex("vprp_flag")
                    planningSupport.vprpFlag =
                        if (vprpFlag != -1 && !c.isNull(vprpFlag)) c.getInt(vprpFlag) else 0
                    val totalInvNeededAmt = c.getColumnIndex("total_inv_needed_amt")
                    planningSupport.totalInvNeededAmt =
                        if (totalInvNeededAmt != -1 && !c.isNull(totalInvNeededAmt)) c.getInt(
                            totalInvNeededAmt
                        ) else 0
                    val availableAmt = c.getColumnIndex("available_amt")
                    planningSupport.availableAmt =
                        if (availableAmt != -1 && !c.isNull(availableAmt)) c.getInt(
                            availableAmt
                        ) else 0
                    val gapAmt = c.getColumnIndex("gap_amt")
                    // Amounts and flags fall back to 0 when absent or NULL.
                    planningSupport.gapAmt =
                        if (gapAmt != -1 && !c.isNull(gapAmt)) c.getInt(gapAmt) else 0
                    planningSupport.commentDescription =
                        c.getString(c.getColumnIndex("comment_description")) ?: ""
                    planningSupport.memberId =
                        c.getInt(c.getColumnIndex("member_id"))
                    planningSupport.shgId = c.getInt(c.getColumnIndex("shg_id"))
                    planningSupport.categoryOfSupportId =
                        c.getInt(c.getColumnIndex("category_type_id"))
                    planningSupport.typeOfSupportId =
                        c.getInt(c.getColumnIndex("support_type_id"))
                    planningSupport.categoryOfSupport = c.getString(c.getColumnIndex("category_type"))
                    planningSupport.typeOfSupport = c.getString(c.getColumnIndex("support_type"))
                    planningSupport.supportRequired = c.getString(c.getColumnIndex("activity_support_required"))

                    planningSupport.applId = c.getInt(c.getColumnIndex("appl_id"))
                    val createdBy =
                        c.getColumnIndex("created_by")

                    planningSupport.createdBy =
                        if (createdBy != -1 && !c.isNull(createdBy)) c.getString(
                            createdBy
                        ) ?: ""
                        else ""


                    val updatedBy =
                        c.getColumnIndex("updated_by")

                    planningSupport.updatedBy =
                        if (updatedBy != -1 && !c.isNull(updatedBy)) c.getString(
                            updatedBy
                        ) ?: ""
                        else ""


                    val createdDate =
                        c.getColumnIndex("created_date")

                    planningSupport.createdDate =
                        if (createdDate != -1 && !c.isNull(createdDate)) c.getString(
                            createdDate
                        ) ?: ""
                        else ""


                    val updatedDate =
                        c.getColumnIndex("updated_date")

                    planningSupport.updatedDate =
                        if (updatedDate != -1 && !c.isNull(updatedDate)) c.getString(
                            updatedDate
                        ) ?: ""
                        else ""


                    planningSupport.voId = c.getInt(c.getColumnIndex("vo_id"))
                    planningSupport.gpId = c.getInt(c.getColumnIndex("gp_id"))
                    planningSupport.orgLevel = c.getInt(c.getColumnIndex("org_level"))

                    planningSupport.memberName = c.getString(c.getColumnIndex("mem_name"))

                    shgList.add(planningSupport)
                } while (c.moveToNext())
            }
            c.close()
            mydatabase.close()
        } catch (mse: SQLException) {
            Log.e("SQLException8", "" + mse.message)
        }

        return shgList
    }

    private fun getGpLHPlanningListByQuery(context: Context, dbName: String, query: String,
                                           userDetails: UserDetails,
                                           entId: Int, from: String, gpId: Int): List<GpConsolidationList>? {

        val applList = mutableListOf<GpConsolidationList>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val item = GpConsolidationList()
                    // count is the COUNT(*) alias, the number of rows for this VO.
                    item.count = cursor.getInt(cursor.getColumnIndex("count"))
                    item.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    item.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))
                    item.voName = ShgDao().getGpVoNameFromId(context, userDetails, item.voId ?: -1)

                    Log.d("checkingVOIS", item.voId.toString())

                    // Each VO row triggers an SHG query, and each SHG a member query, so the
                    // result is a three-level tree. The !! relies on that call returning a list.
                    item.gpConsolidationShg = getGpLhConsolidatedApplsGroupByShg(
                        context, userDetails, item.voId!!, entId,
                        from, gpId
                    )!!.toMutableList()

                    applList.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException10", "" + e.message)
        }
        return applList
    }

    fun getGpLhConsolidatedApplsGroupByShg(context: Context, userDetails: UserDetails,
                                           voId: Int, entId: Int = 0, from: String, gpId: Int): List<GpConsolidationShg>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // One row per SHG of the VO in this GP; a non-zero entId adds the enterprise filter.
        var query = "SELECT * FROM $tblName WHERE vo_id = $voId AND gp_id = $gpId GROUP BY shg_id ORDER BY vo_rank"
        if (entId != 0) {
            query = "SELECT * FROM $tblName WHERE vo_id = $voId AND ent_id = $entId AND gp_id = $gpId GROUP BY shg_id ORDER BY vo_rank"
        }

        val applList = getGpLHShgByQuery(context, dbName, query, userDetails, entId, voId, from)

        // Ranked SHGs come first in ascending gp_rank, then gp_rank 0; null or negative ranks drop
        // out.
        val sortedApplicationsList = applList!!.sortedBy { it.gpRank }.toMutableList()

        // Ranked SHGs come first, followed by those with gp_rank 0
        val openShgList = sortedApplicationsList.filter { it.gpRank == 0 }.toMutableList()
        val closedShgList = sortedApplicationsList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()

        closedShgList.addAll(openShgList)

        return closedShgList
    }

    private fun getGpLHShgByQuery(context: Context, dbName: String, query: String,
                                  userDetails: UserDetails,
                                  entId: Int, voId: Int, from: String): List<GpConsolidationShg>? {
        val shgList = mutableListOf<GpConsolidationShg>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val item = GpConsolidationShg()
                    item.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    // shg_rank is optional and skipped when the column is absent.
                    if (cursor.getColumnIndex("shg_rank") != -1) {
                        item.shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    }
                    item.voRank = cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    item.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))

                    if (item.shgId != null && item.shgId != 0)
                        item.shgName = ShgDao().getShgNameFromId(context, userDetails, item.shgId ?: -1)

                    Log.d("checkingVOIS", "SHGIDS "+item.shgId)

                    // An shgId of 0 makes the member query select rows recorded directly at the
                    // VO.
                    item.gpConsolidationMember = getGpLhConsolidatedApplsGroupByMember(context,
                        userDetails, item.shgId!!, entId, voId, from)!!.distinct()
                        .toMutableList()

                    shgList.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException10", "" + e.message)
        }
        return shgList
    }

    fun getGpLhConsolidatedApplsGroupByMember(context: Context, userDetails: UserDetails, shgId: Int,
                                              entId: Int = 0, voId: Int, from: String): List<GpConsolidationMember>? {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // from "Ranking" keeps only members with a positive vo_rank, and any other value keeps all
        // of them. An shgId of 0 switches to rows recorded directly at the VO.
        val query: String = if (from == "Ranking") {
            if (shgId != 0)
                "SELECT * FROM $tblName WHERE shg_id = $shgId AND vo_rank > 0 GROUP BY member_id ORDER BY vo_rank"
            else
                "SELECT * FROM $tblName WHERE vo_id = $voId AND org_level = 1 AND vo_rank > 0 GROUP BY member_id"
        } else {
            if (shgId != 0)
                "SELECT * FROM $tblName WHERE shg_id = $shgId GROUP BY member_id ORDER BY vo_rank"
            else
                "SELECT * FROM $tblName WHERE vo_id = $voId AND org_level = 1 GROUP BY member_id"
        }

        val applList =
            getGpLHMemberByQuery(context, dbName, query

            )

        // Ranked members come first in ascending gp_rank, then gp_rank 0; null or negative ranks
        // drop out.
        val sortedApplicationsList = applList!!.sortedBy { it.gpRank }.toMutableList()
        // Ranked members come first, followed by those with gp_rank 0
        val openMemList = sortedApplicationsList.filter { it.gpRank == 0 }.toMutableList()
        val closedMemList = sortedApplicationsList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()
        closedMemList.addAll(openMemList)

        return closedMemList
    }

    private fun getGpLHMemberByQuery(context: Context, dbName: String, query: String): List<GpConsolidationMember>? {
        val scpList = mutableListOf<GpConsolidationMember>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val item = GpConsolidationMember()
                    item.memberId = cursor.getInt((cursor.getColumnIndex("member_id")))
                    val memName = cursor.getString((cursor.getColumnIndex("mem_name")))
                    // mem_name wins unless it is NULL, empty or the literal text null; then
                    // member_name is used.
                    if (memName != null && memName.isNotEmpty() && cursor.getString((cursor.getColumnIndex("mem_name"))) != "null") {
                        item.memberName = cursor.getString((cursor.getColumnIndex("mem_name")))
                    } else {
                        item.memberName = cursor.getString((cursor.getColumnIndex("member_name")))
                    }

                    item.shgRank = cursor.getInt((cursor.getColumnIndex("shg_rank")))
                    item.voRank = cursor.getInt((cursor.getColumnIndex("vo_rank")))
                    item.gpRank = cursor.getInt((cursor.getColumnIndex("gp_rank")))
                    item.planningId = cursor.getInt((cursor.getColumnIndex("lh_planning_id")))
                    item.entId = cursor.getInt((cursor.getColumnIndex("ent_id")))

                    item.shgId = cursor.getInt((cursor.getColumnIndex("shg_id")))

                    scpList.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException10", "" + e.message)
        }
        return scpList
    }

    /**
     * Sets statusField to status on every planning row whose lh_planning_id is in the
     * comma-separated applIds. It returns the updated row count, or 0.
     */
    private fun setApplicationsStatus(context: Context, applIds: String, status: Int, dbName: String, tblName: String, statusField: String ): Int {
        var updCount = 0;
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cv = ContentValues()
            cv.put(statusField, status)
            // statusField and applIds go into the SQL as given, so applIds must be a plain id list
            // such as 4,7.
            updCount = db.update(tblName, cv, "lh_planning_id IN ($applIds)", null);
            db.close()
        } catch (sql: java.sql.SQLException) {
            Log.e("SQLException5", "" + sql);
        }
        return updCount;
    }
}
