package com.brarevia.vprp.offline.utils

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import kotlin.math.abs

class ImportUtil {

    /**
     * Doubling each single quote keeps the value inside its quoted SQL literal. A null value
     * becomes the text null, so it is stored as 'null', not SQL NULL.
     */
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Inserts each livelihood plan row, then its activity and support rows under the plan id read
     * back after the insert. Rows are written one query at a time with no transaction, so a
     * failure partway leaves the earlier rows in place.
     */
    private fun importLhApplicationData(
        context: Context, user: UserDetails, data: List<SaveLivelihoodPlanning>,
        coroutineScope: LifecycleCoroutineScope, voId: Int
    ) {

        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhPlanning", user,"en")
        var insertQuery:String
        Log.d("Import Util Insert","Import Util Insert")
        insertQuery = "INSERT INTO $tableName" +
                "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code," +
                " gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank," +
                " rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank) " +
                "values "

        // An empty list gives the range 0..-1, so nothing is inserted.
        for (i in 0..data.size-1) {
            val s = data[i]
            var voRank = s.voRank
            // A missing VO rank is stored as 0, so vo_rank is never 'null'.
            if (voRank == null){
                voRank = 0
            }

            val qry = insertQuery +
                    "('" + sqlText(s.vprpMonthYear) + "','" + sqlText(s.shgId) + "','" + sqlText(s.shgCode) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.lhPlanType) + "','" + sqlText(s.memberCode) + "','" + voId + "','" + sqlText(s.voCode) + "','" + sqlText(s.clfId) +
                    "','" + sqlText(s.clfCode) + "','" + sqlText(s.gpId) + "','" + sqlText(s.gpCode) + "','" + sqlText(s.villageId) +
                    "','" + sqlText(s.villageCode) + "','" + sqlText(s.startDate) + "','" + sqlText(s.endDate) + "','" + sqlText(s.applicationDataJson) + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) + "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) + "','" + sqlText(s.shgRank) + "','" + sqlText(s.rankReason) + "','" + sqlText(voRank) + "','" + sqlText(s.gpRank) + "','" + sqlText(s.entApplStatus) + "','" + sqlText(s.entId) + "','" + sqlText(s.orgLevel) + "','" + sqlText(s.nonMemberDetails.memberName) + "','" + sqlText(s.nonMemberDetails.headOfHousehold) + "','" + sqlText(s.nonMemberDetails.wardNumber) + "','" + sqlText(s.nonMemberDetails.wardName) +"','" +sqlText(s.memberName) + "','" +sqlText(s.vprp) +"','" + sqlText(s.status) +"','" + sqlText(s.shgRank2023) + "'" +
                    ")"


            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", user), qry, coroutineScope)
            // The new row's id is taken as the table's highest lh_planning_id. The insert above
            // must have landed before this read, and no other row may be added in between, or the
            // children get another plan's id.
            val lhApplicationId = getLastInsertedLhApplicationId(context,user)
            // The id is written back onto the source object, so the caller sees the local id after
            // import.
            s.lhPlanningId = lhApplicationId
            // Child rows are only written when the plan carries them. Empty lists skip the insert
            // calls entirely.
            if(s.lhPlanningActivity.isNotEmpty()){
                saveLhPlanningActivityData(context,user, s.lhPlanningActivity,lhApplicationId,coroutineScope)
            }
            if(s.lhPlanningSupport.isNotEmpty()){
                saveLhPlanningSupportData(context,user, s.lhPlanningSupport,lhApplicationId,coroutineScope)
            }

        }

    }

    /**
     * Writes one activity row per entry. Both lh_planning_id and appl_id get the parent plan id
     * passed in.
     */
    private fun saveLhPlanningActivityData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningActivity>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhActivityPlanning", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(lh_planning_id,lh_domain,lh_crop_season,lh_crop_area_unit,lh_commodity_activity_livestock_type,lh_commodity_activity_livestock, crop_area_under_cultivation," +
                "crop_new_existing, member_id, shg_id, activity_id,activity,appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name, mem_planning_activity_id) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val qry = insertQuery +
                    "('"+ applId +"','" + sqlText(s.lhDomain) + "','" + sqlText(s.lhCropSeason) + "','" + sqlText(s.lhCropAreaUnit) + "','" + sqlText(s.lhCommodityActivityLivestockType) +
                    "','" + sqlText(s.lhCommodityActivityLivestock) + "','" + sqlText(s.cropAreaUnderCultivation) + "','" + sqlText(s.cropNewExisting) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.activityId) + "','" + sqlText(s.activity) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"', '" + sqlText(s.memberId?.plus(s.activityId ?: 0)) +"')"
            Log.d("checkingKhtActivity",data.size.toString() +" khdh")
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Unlike saveLhPlanningActivityData, lh_planning_id here comes from each activity itself, and
     * only appl_id comes from the argument. No mem_planning_activity_id is written.
     */
    private fun saveLhPlanningActivityDataID(
        context: Context , userDetails: UserDetails, data: List<LhPlanningActivity>,
        data2: List<LhPlanningSupport>,applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhActivityPlanning", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(lh_planning_id,lh_domain,lh_crop_season,lh_crop_area_unit,lh_commodity_activity_livestock_type,lh_commodity_activity_livestock, crop_area_under_cultivation," +
                "crop_new_existing, member_id, shg_id, activity_id,activity,appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val qry = insertQuery +
                    "('"+ sqlText(s.lhPlanningId) +"','" + sqlText(s.lhDomain) + "','" + sqlText(s.lhCropSeason) + "','" + sqlText(s.lhCropAreaUnit) + "','" + sqlText(s.lhCommodityActivityLivestockType) +
                    "','" + sqlText(s.lhCommodityActivityLivestock) + "','" + sqlText(s.cropAreaUnderCultivation) + "','" + sqlText(s.cropNewExisting) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.activityId) + "','" + sqlText(s.activity) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) + "')"
            Log.d("checkingKhtActivity",data.size.toString() +" khdh")
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
            if (data2.isNotEmpty()) {
                // For every activity that has an id, the whole support list is inserted again
                // under that activity. Three activities and two supports give six support rows.
                s.activityId?.let {
                    saveLhPlanningSupportDataId(context,userDetails,
                        data2 as MutableList<LhPlanningSupport>,applId, it,coroutineScope)
                }
            }
        }
    }

    /**
     * Writes support rows for one plan. The loop stops at the first entry that lacks a member id
     * or a support type id.
     */
    private fun saveLhPlanningSupportData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails,"en")
        Log.d("checkingKht",data.size.toString() +" khdh Support")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name,mem_planning_support_id) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            // The activity support list is stored as a JSON array string, then quote-escaped like
            // every other value.
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            // The first support without a member id or support type id ends the import
            val memPlanningSupportId = (s.memberId ?: break) + applId + (s.typeOfSupportId ?: break)
            // mem_planning_support_id is memberId + applId + typeOfSupportId. For example, member
            // 12, application 5 and support type 3 give 20. Rows before the breaking one stay
            // inserted.
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"','" + memPlanningSupportId + "')"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Same columns as saveLhPlanningSupportData, but mem_planning_support_id is the given
     * activityId instead of a computed sum, and no entry stops the loop.
     */
    private fun saveLhPlanningSupportDataId(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,activityId: Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails,"en")
        Log.d("checkingKht",data.size.toString() +" khdh Support")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name,mem_planning_support_id) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"',"+activityId+")"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Writes the support column set into the shgPlans table, without mem_planning_support_id.
     */
    private fun saveLastYearData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("shgPlans", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"')"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }




    /**
     * Returns the highest id in the entApplication table, or 0 when the query throws SQLException.
     */
    fun getLastInsertedEntApplicationId(context: Context, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        var id = 0
        // MAX(id) is aliased to id so the column can be looked up by that name below.
        var queryRoleApplication = "SELECT MAX(id) as id FROM ${dbUtil.getTableName("entApplication", userDetails,"en")}"

        var db: SQLiteDatabase? = null

        try {
            db = context.openOrCreateDatabase(dbUtil.getDatabaseName(
                "userData", userDetails
            ), Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(queryRoleApplication, null)
            // The aggregate returns one row even for an empty table.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("id"))
            }
            cursor.close()
            db.close()

        } catch (se: SQLException) {
            Log.e("SQLExp Ins", "" + se.message)

        }

        return id
    }

    /**
     * Returns the highest lh_planning_id in the plan table, or 0 when the query throws
     * SQLException. The caller treats this value as the id of the row it just inserted.
     */
    fun getLastInsertedLhApplicationId(context: Context, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        var id = 0
        var queryRoleApplication = "SELECT MAX(lh_planning_id) as lh_planning_id FROM ${dbUtil.getTableName("memLhPlanning", userDetails,"en")}"

        var db: SQLiteDatabase? = null

        try {
            db = context.openOrCreateDatabase(dbUtil.getDatabaseName(
                "userData", userDetails
            ), Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(queryRoleApplication, null)
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
            }
            cursor.close()
            db.close()

        } catch (se: SQLException) {
            Log.e("SQLExp InsLh", "" + se.message)

        }

        return id
    }


}
