package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class LHPlanningDao {

    private fun insertLhActivityPlanningNew(
        context: Context,
        dbName: String,
        tblName: String,
        lhPlanningActivity: List<LhPlanningActivity>,
        applId: Int,
        planningId: Int
    ): Int? {
        var lhActivityPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (i in lhPlanningActivity.indices) {
                val initialValues = ContentValues()
                // The key is memberId + planningId, e.g. member 12 in planning 500 gives 512. A
                // null memberId counts as 0, so it keys on planningId alone. Member 13 in planning
                // 499 also gives 512 and would update that row.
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

                val where = "activityPrimaryId = " + ((lhPlanningActivity[i].memberId ?: 0) + planningId)

                // update returns the count of rows changed. Zero means no row has this key yet, so
                // the row is inserted; any other count means the existing row was overwritten in
                // place.
                lhActivityPlanningId =
                    db.update(tblName, initialValues, where, null)
                if (lhActivityPlanningId == 0) {
                    // On insert the result is the new rowid (-1 on failure), not a row count. The
                    // returned value therefore means different things depending on which branch
                    // ran for the last element.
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
        // Stays null for an empty list or an SQLException; otherwise holds the result of the last
        // row processed.
        return lhActivityPlanningId
    }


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
                // Key is memberId + planningId + typeOfSupportId, e.g. 7 + 100 + 3 = 110; member 8
                // with type 2 also gives 110, so the where clause also matches support_type_id. A
                // null memberId or typeOfSupportId returns from the whole method, skipping the
                // remaining rows and db.close().
                initialValues.put(
                    "planningSupportPrimaryId",
                    (lhPlanningSupport[i].memberId
                        ?: return) + planningId + (lhPlanningSupport[i].typeOfSupportId ?: return)
                )
                initialValues.put(
                    "mem_planning_support_id",
                    lhPlanningSupport[i].memPlanningSupportId
                )
                initialValues.put("mem_planning_id", planningId)
                initialValues.put("support_id", lhPlanningSupport[i].supportId)
                // Every support row in this call is linked to the single activityPlanningId passed
                // in, whatever activity each element came from.
                initialValues.put("mem_planning_activity_id", activityPlanningId)
                initialValues.put("lh_domain", lhPlanningSupport[i].lhDomain)
                initialValues.put(
                    "department_support_needed",
                    lhPlanningSupport[i].departmentSupportNeeded
                )
                initialValues.put("vprp_flag", lhPlanningSupport[i].vprpFlag)
                initialValues.put("total_inv_needed_amt", lhPlanningSupport[i].totalInvNeededAmt)
                initialValues.put("available_amt", lhPlanningSupport[i].availableAmt)
                // Negative gaps are stored as their absolute value, e.g. -250 becomes 250. A null
                // gapAmt falls through to null and is stored as SQL NULL.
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
                initialValues.put(
                    "activity_support_required",
                    lhPlanningSupport[i].supportRequired
                )
                initialValues.put("appl_id", applId)
                initialValues.put("created_by", lhPlanningSupport[i].createdBy)
                initialValues.put("updated_by", lhPlanningSupport[i].updatedBy)
                initialValues.put("created_date", lhPlanningSupport[i].createdDate)
                initialValues.put("updated_date", lhPlanningSupport[i].updatedDate)
                initialValues.put("vo_id", lhPlanningSupport[i].voId)
                initialValues.put("gp_id", lhPlanningSupport[i].gpId)
                initialValues.put("org_level", lhPlanningSupport[i].orgLevel)
                initialValues.put("mem_name", lhPlanningSupport[i].memberName)

                // The same `?: return` applies here, though the same nulls were already caught
                // when the key was built above.
                val where = "planningSupportPrimaryId = " + ((lhPlanningSupport[i].memberId ?: return) +
                        planningId
                        + (lhPlanningSupport[i].typeOfSupportId ?: return)) +
                        " AND support_type_id=" + lhPlanningSupport[i].typeOfSupportId

                // Despite the name, this is the number of support rows updated, not an activity
                // id.
                val lhActivityPlanningId = db.update(tblName, initialValues, where, null)
                if (lhActivityPlanningId == 0) {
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
            // The nonMemberDetails columns are taken from a nested object, which must be present
            // for this put to run.
            initialValues.put("member_name", lhPlanning.nonMemberDetails.memberName)
            initialValues.put("head_of_household", lhPlanning.nonMemberDetails.headOfHousehold)
            initialValues.put("ward_number", lhPlanning.nonMemberDetails.wardNumber)
            initialValues.put("ward_name", lhPlanning.nonMemberDetails.wardName)
            initialValues.put("vprp", lhPlanning.vprp)
            initialValues.put("status", lhPlanning.status)
            initialValues.put("shg_total_expected_income", lhPlanning.shgTotalExpectedIncome)
            // Matches on the caller's lhPlanningId. If no row matches, a new row is inserted and
            // its rowid is returned in place of that id.
            val where = "lh_planning_id = " + lhPlanning.lhPlanningId
            lhPlanningId = db.update(tblName, initialValues, where, null)
            if (lhPlanningId == 0) {
                lhPlanningId = db.insert(tblName, null, initialValues).toInt()
                Log.e("saved", "lh planning")
            } else {
                // On update, the caller's id is returned rather than the count of changed rows.
                lhPlanningId = lhPlanning.lhPlanningId
                Log.e("updated", "lh planning")
            }
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException1", "" + sqle.message)
        }
        // null here means an SQLException was thrown before the id could be set.
        return lhPlanningId
    }

    private fun UpdateEntApplication(
        context: Context,
        dbName: String,
        tblName: String,
        contment: ContentValues
    ): Int? {
        var appId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val entAppId =
                db.update(tblName, contment, "id = " + contment["id"], null)
            appId = entAppId
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLExp Ent", "" + e.message)
        }

        return appId
    }

    /**
     * Resolves the per-user database and table names, then delegates to the record reader.
     */
    fun getLhPlanning(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        applId: Int
    ): LhPlanning? {
        val dbUtil = DbUtil()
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

    /**
     * Looks up one support row by key and returns its shg_total_expected_income column as an Int;
     * null if no row matches or an error occurs.
     */
    private fun getAllLhPlanningData(
        context: Context,
        dbName: String,
        tblName: String,
        planningSupportPrimaryId: Int
    ): Int? {
        val selectQuery = "SELECT * " +
                "FROM " + tblName +
                " WHERE planningSupportPrimaryId = '" + planningSupportPrimaryId + "'"
        var lhSupportPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null && cursor.moveToFirst()) {
                lhSupportPlanningId =
                    cursor.getInt(cursor.getColumnIndex("shg_total_expected_income"))
            }
            // If moveToFirst fails this still closes the cursor; a throw before this point leaves
            // the db open.
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException4", "" + sqle.message)
        }

        return lhSupportPlanningId
    }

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
        val selectQuery = "SELECT * " +
                "FROM " + tblName +
                " WHERE member_id = ?"
        var lhSupportPlanningId: Int? = null
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null && cursor.moveToFirst()) {
                // Guards against tables without a total_income column; in that case the result
                // stays null.
                if (cursor.getColumnIndex("total_income") != -1)
                    // Only the first matching row is read; any further rows for the member are
                    // ignored.
                    lhSupportPlanningId = cursor.getInt(cursor.getColumnIndex("total_income"))
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException4", "" + sqle.message)
        }

        return lhSupportPlanningId
    }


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

    fun getLhActivityPlanning(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        memID: Int
    ): List<LhPlanningActivity>? {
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
     * Collects the applIds of this member's applications for the given SHG and enterprise, then
     * loads the activities for those ids.
     */
    fun getLhActivityPlanning2(
        context: Context,
        userDetails: UserDetails,
        memID: Int,
        entId: String,
        orgId: String
    ): List<LhPlanningActivity>? {
        val dbUtil = DbUtil()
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
        return getLhPlanningApplRecords2(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            selectQuery,
            userDetails
        )
    }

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

    fun getLhSupportPlanning(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        memID: Int
    ): List<LhPlanningSupport>? {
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
     * isGroup is accepted but not read here.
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

        // Ranks are sorted ascending, and null ranks sort first.
        val sortedActivities = activities?.sortedBy { it.shgRank }?.toMutableList()

        // Unranked (rank 0) applications are placed after the ranked ones
        val groupActivities = sortedActivities?.filter {
            it.shgRank == 0
        }?.toMutableList()
        // Rows with a null shgRank fall into neither list (null is neither == 0 nor treated as > 0
        // here) and are dropped from the result. For example, ranks [null, 0, 2, 1] return [1, 2,
        // 0].
        val activitiesWithRank = sortedActivities?.filter {
            (it.shgRank ?: 0) > 0
        }?.toMutableList()

        // Both lists come from the same nullable source, so they are null together, and the result
        // is null only when the underlying query gave null.
        if (groupActivities != null && activitiesWithRank != null) {
            activitiesWithRank.addAll(groupActivities)
        }

        return activitiesWithRank
    }
}
