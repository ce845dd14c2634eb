package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.NonMemberDetails
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import unnamed.AppConstants

// Reads livelihood planning rows, and their linked activity and support rows,
// out of a local SQLite database.
class LHPlanningDao {
    private fun getAllLHPlanningListByQuery(
        context: Context, dbName: String, tblMemLhPlanning: String, query: String
    ): MutableList<SaveLivelihoodPlanning?> {
        val shgList: MutableList<SaveLivelihoodPlanning?> =
            ArrayList<SaveLivelihoodPlanning?>()
        try {
            val mydatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = mydatabase.rawQuery(query, null)
            // If the query finds no rows, the list comes back empty. The cursor and database are
            // still closed below.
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
                    // A NULL month-year becomes AppConstants.MONTH_YEAR instead of staying null or
                    // becoming an empty string, so every plan has a month-year.
                    planning.vprpMonthYear =
                        c.getString(c.getColumnIndex("vprp_month_year")) ?: AppConstants.MONTH_YEAR
                    val lhPlanTypeIdx = c.getColumnIndex("hh_plan_type")
                    // A column that is missing (index -1) or holds SQL NULL turns into 0, so a
                    // plan type of 0 can't be told apart from "not recorded".
                    planning.lhPlanType =
                        if (lhPlanTypeIdx != -1 && !c.isNull(lhPlanTypeIdx)) c.getInt(
                            lhPlanTypeIdx
                        ) else 0
                    // A NULL date or audit column is read as an empty string, so callers never see
                    // null for these fields.
                    planning.startDate = c.getString(c.getColumnIndex("start_date")) ?: ""
                    planning.endDate = c.getString(c.getColumnIndex("end_date")) ?: ""
                    planning.applicationDataJson = c.getString(c.getColumnIndex("application_data_json"))
                    planning.applId = c.getInt(c.getColumnIndex("appl_id"))
                    planning.groupActivity = c.getString(c.getColumnIndex("group_activity_planning"))
                    planning.createdBy = c.getString(c.getColumnIndex("created_by")) ?: ""
                    planning.updatedBy = c.getString(c.getColumnIndex("updated_by")) ?: ""
                    planning.createdDate = c.getString(c.getColumnIndex("created_date")) ?: ""
                    planning.updatedDate = c.getString(c.getColumnIndex("updated_date")) ?: ""
                    val shgRank = c.getColumnIndex("shg_rank")
                    val shgNewRank = c.getColumnIndex("shg_new_rank")
                    planning.shgRank = if (shgRank != -1 && !c.isNull(shgRank)) c.getInt(
                        shgRank
                    ) else 0
                    // The "shg_new_rank" column fills shgRank2023. Like the other optional ints,
                    // it is 0 when the column is missing or NULL.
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

                    // The columns read with a bare getColumnIndex have to exist in the query
                    // result. For a NULL value, getInt gives 0 and getString gives null.
                    planning.entId = c.getInt(c.getColumnIndex("ent_id"))
                    planning.vprp = c.getInt(c.getColumnIndex("vprp"))
                    planning.orgLevel = c.getInt(c.getColumnIndex("org_level"))
                    planning.memberName = c.getString(c.getColumnIndex("mem_name"))
                    Log.d("checkingMemberNae", planning.memberName + " " + c.getString(c.getColumnIndex("mem_name")))
                    // The non-member fields come from "member_name" and "head_of_household", not
                    // from "mem_name". They are filled in on the nonMemberDetails object the plan
                    // already holds.
                    planning.nonMemberDetails.memberName = c.getString(c.getColumnIndex("member_name")) ?: ""
                    planning.nonMemberDetails.headOfHousehold = c.getString(c.getColumnIndex("head_of_household")) ?: ""
                    val wardNumberIdx = c.getColumnIndex("ward_number")
                    // The ward number is 0 when the column is missing or NULL, the same rule as
                    // the other optional integers.
                    planning.nonMemberDetails.wardNumber = if (wardNumberIdx != -1 && !c.isNull(wardNumberIdx)) c.getInt(wardNumberIdx) else 0
                    planning.nonMemberDetails.wardName = c.getString(c.getColumnIndex("ward_name")) ?: ""
                    Log.d("checkingVOID",planning.voId.toString())
                    // Load the activity and support rows linked to this plan
                    val mem_planning_Activity_query="SELECT * FROM mem_lh_activity_planning WHERE (vo_id = '" + planning.voId + "' OR vo_id = '0') AND appl_id = '" + planning.lhPlanningId + "'"
                    val mem_planning_Support_query="SELECT *FROM mem_lh_support_planning WHERE (vo_id = '" + planning.voId + "' OR vo_id = '0') AND appl_id = '" + planning.lhPlanningId + "'"
                    // Each helper opens and closes its own database handle while this cursor is
                    // still open on another handle to the same file. Every plan row therefore
                    // costs two more opens and two more queries.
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
                    // A plan is added only after its activity and support lists are attached. A
                    // SQLException in one of the helpers is caught there, so the plan is still
                    // added with whatever that helper collected.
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


    /**
     * Runs the given query and maps each row to an LhPlanningActivity. Optional columns fall back
     * to 0, 0.0 or "".
     */
    private fun getLhActivityPlanningDataByQuery(
        context: Context,
        dbName: String,
        query: String
    ): MutableList<LhPlanningActivity> {

        val activityList = ArrayList<LhPlanningActivity>()

        try {
            val db =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = db.rawQuery(query, null)

            // Checking the count before moveToFirst lets an empty result skip the loop. The list
            // stays empty.
            if (c != null && c.count > 0 && c.moveToFirst()) {
                do {
                    val activity = LhPlanningActivity().apply {
                        memPlanningActivityId =
                            c.getInt(c.getColumnIndex("mem_planning_activity_id"))
                        lhPlanningId =
                            c.getInt(c.getColumnIndex("lh_planning_id"))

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
                                // The type column is read as a string, but the
                                // "lh_commodity_activity_livestock" count beside it is read as an
                                // int.
                                c.getString(livestockTypeIdx) ?: ""
                            else ""

                        val livestockIdx = c.getColumnIndex("lh_commodity_activity_livestock")
                        lhCommodityActivityLivestock =
                            if (livestockIdx != -1 && !c.isNull(livestockIdx))
                                c.getInt(livestockIdx) else 0

                        val cropAreaIdx = c.getColumnIndex("crop_area_under_cultivation")
                        cropAreaUnderCultivation =
                            if (cropAreaIdx != -1 && !c.isNull(cropAreaIdx))
                                // Crop area is the only value read as a double. A missing or NULL
                                // area becomes 0.0.
                                c.getDouble(cropAreaIdx) else 0.0

                        val cropNewExIdx = c.getColumnIndex("crop_new_existing")
                        cropNewExisting =
                            if (cropNewExIdx != -1 && !c.isNull(cropNewExIdx))
                                c.getInt(cropNewExIdx) else 0

                        memberId = c.getInt(c.getColumnIndex("member_id"))
                        shgId = c.getInt(c.getColumnIndex("shg_id"))
                        activityId = c.getInt(c.getColumnIndex("activity_id"))
                        // "this" is needed because the lambda receiver's activity property has the
                        // same name as the outer val.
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

                        // Here a NULL member name becomes "", but the support reader keeps null.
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

    /**
     * Runs the given query and maps each row to an LhPlanningSupport. Optional integer amounts
     * fall back to 0.
     */
    private fun getLhSupportPlanningDataByQuery(
        context: Context, dbName: String, query: String
    ): MutableList<LhPlanningSupport> {
        val shgList = ArrayList<LhPlanningSupport>()
        try {
            val mydatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val c = mydatabase.rawQuery(query, null)
            if ((c != null) && c.count > 0 && c.moveToFirst()) {
                do {
                    val planningSupport = LhPlanningSupport()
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
                    // The amounts are read as whole numbers with getInt, so any fractional part
                    // stored in these columns is lost.
                    planningSupport.totalInvNeededAmt =
                        if (totalInvNeededAmt != -1 && !c.isNull(totalInvNeededAmt)) c.getInt(
                            totalInvNeededAmt
                        ) else 0
                    val availableAmt = c.getColumnIndex("available_amt")
                    planningSupport.availableAmt =
                        if (availableAmt != -1 && !c.isNull(availableAmt)) c.getInt(
                            availableAmt
                        ) else 0
                    // The gap is read as stored, not worked out from total and available. With
                    // total 5000 and available 3000, a stored gap of 2000 is expected but not
                    // checked.
                    val gapAmt = c.getColumnIndex("gap_amt")
                    planningSupport.gapAmt =
                        if (gapAmt != -1 && !c.isNull(gapAmt)) c.getInt(gapAmt) else 0
                    planningSupport.commentDescription =
                        c.getString(c.getColumnIndex("comment_description")) ?: ""
                    planningSupport.memberId =
                        c.getInt(c.getColumnIndex("member_id"))
                    planningSupport.shgId = c.getInt(c.getColumnIndex("shg_id"))
                    // The category and type ids come from "category_type_id" and
                    // "support_type_id", not from columns named after the properties.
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

                    // The getColumnIndex result is held in a local named createdBy, which shadows
                    // nothing but is only an index. The property gets the string, or "" when it is
                    // missing or NULL.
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

                    // Unlike the activity reader, a NULL "mem_name" stays null here.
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

}
