package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity

// Private helpers that read planning rows and planning activity rows from the local
// SQLite database into model objects.
class LHPlanningDao(

) {

    /**
     * Returns the LhPlanning row for the given appl_id and/or member_id; when only the member is given,
     * the row with the highest shg_rank is taken.
     */
    private fun getLhPlanningRankingData(context: Context, databaseName: String, databaseTable: String, member_id: Int, planningId: Int):LhPlanning {

        var detailData  = LhPlanning()
        var query: String = ""

        // A zero argument means "not given": member_id 0 filters by appl_id only, planningId 0
        // filters by member_id only, and both set filters by both. With both zero the first branch
        // wins and looks up appl_id = '0'.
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

            // When no row matches, the returned LhPlanning keeps all its default values; callers
            // cannot tell "not found" from a default row except by those values.
            if (cur != null && cur.moveToFirst()) {

                val shgRankIndex = cur.getColumnIndex("shg_rank")

                // A missing or NULL shg_rank falls back to the saved rank for the member rather
                // than reading NULL as 0 through getInt.
                if (shgRankIndex != -1 && !cur.isNull(shgRankIndex)) {
                    detailData.shgRank = cur.getInt(shgRankIndex)
                }
                else {
                    // shg_rank is NULL here, fall back to the rank saved for the member
                    val shgRank = getSavedShgRankFromDb(
                        context = context,
                        dbName = databaseName,
                        tblName = databaseTable,
                        memId = member_id
                    )

                    // The fallback looks up by member_id only, so with member_id 0 it does not
                    // narrow to the current member.
                    detailData.shgRank = shgRank
                }

                // lh_planning_id, shg_new_rank, vprp and the nonMemberDetails columns are optional
                // here: each is read only when the column exists, so this reader also works
                // against tables without them.
                val planningColIndex = cur.getColumnIndex("lh_planning_id")
                if (planningColIndex != -1) {
                    detailData.lhPlanningId = cur.getInt(planningColIndex)
                }


                // These columns are required: if one is absent, getColumnIndex returns -1 and the
                // getter on the cursor throws, which is not a SQLException and so is not caught
                // below.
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
                // Only the first matching row is read; with member_id alone it is the row with the
                // highest shg_rank, because the query orders by shg_rank DESC.
                detailData.updatedBy = cur.getString(cur.getColumnIndex("updated_by"))
                detailData.createdDate = cur.getString(cur.getColumnIndex("created_date"))
                detailData.updatedDate = cur.getString(cur.getColumnIndex("updated_date"))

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

                // Absent or NULL non-member text columns become "" and absent or NULL ward_number
                // becomes 0, so these fields are never null after this read.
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
                detailData.vprp =
                    if (vprpIndex != -1 && !cur.isNull(vprpIndex)) cur.getInt(vprpIndex) else 0
            }

            // Logs the whole model, including names and application JSON, at debug level.
            Log.d("checkingRank", detailData.toString())


            // The cursor and database are closed only on the normal path; if a SQLException is
            // thrown after opening, both stay open.
            cur.close()
            sdb.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "" + e.message)
        }



        // On a SQLException the partly filled or default LhPlanning is still returned, not null.
        return detailData
    }

    /**
     * Returns the LhPlanning row for the given lh_planning_id and/or member_id.
     */
    private fun getLhPlanningDataByPlanningId(context: Context, databaseName: String, databaseTable: String, member_id: Int, planningId: Int):LhPlanning {

        var detailData  = LhPlanning()
        var query: String = ""
        // Same zero-means-absent rule as the rank lookup, but keyed on lh_planning_id instead of
        // appl_id. There is no ORDER BY, so with only member_id the row returned is whichever one
        // SQLite yields first.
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

                // Unlike the rank lookup, every column here is required, including
                // shg_total_expected_income and the nonMemberDetails columns; a table without any
                // of them makes this read throw instead of defaulting.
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
                // getInt on a NULL shg_rank gives 0 here; there is no fallback to the saved rank.
                detailData.shgRank = cur.getInt(cur.getColumnIndex("shg_rank"))
                detailData.rankingReason  = cur.getString(cur.getColumnIndex("rank_reason"))
                detailData.applStatus = cur.getInt(cur.getColumnIndex("appl_status"))
                detailData.voRank = cur.getInt(cur.getColumnIndex("vo_rank"))
                detailData.gpRank = cur.getInt(cur.getColumnIndex("gp_rank"))
                detailData.entId = cur.getInt(cur.getColumnIndex("ent_id"))
                detailData.orgLevel = cur.getInt(cur.getColumnIndex("org_level"))
                detailData.memberName = cur.getString(cur.getColumnIndex("mem_name"))
                // NULL text columns are copied through as null, so nonMemberDetails strings may be
                // null when read by this method, unlike the "" defaults in the rank lookup.
                detailData.nonMemberDetails.memberName = cur.getString(cur.getColumnIndex("member_name"))
                detailData.nonMemberDetails.headOfHousehold = cur.getString(cur.getColumnIndex("head_of_household"))
                detailData.nonMemberDetails.wardNumber = cur.getInt(cur.getColumnIndex("ward_number"))
                detailData.nonMemberDetails.wardName = cur.getString(cur.getColumnIndex("ward_name"))
                detailData.vprp = cur.getInt(cur.getColumnIndex("vprp"))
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
    private fun getLhActivityPlanningData(context: Context, databaseName: String, databaseTable: String, applId: Int, member_id: Int): List<LhPlanningActivity> {
        val mainData: MutableList<LhPlanningActivity> = ArrayList()

        var query: String = ""

        // member_id 0 returns every activity row for the appl_id; any other value also filters by
        // member.
        query = if (member_id == 0) {
            "SELECT * FROM $databaseTable WHERE appl_id = '$applId'"
        } else {
            "SELECT * FROM $databaseTable WHERE appl_id = '$applId' and member_id = '$member_id'"
        }
        try {
            var sdb = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)

            val cur = sdb.rawQuery(query, null)

            // An empty result leaves mainData empty, so callers get an empty list, never null,
            // both for no rows and after a SQLException.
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
                        // A NULL livestock type is stored as "" here and in
                        // getLhActivityPlanningData2, but getLhActivityPlanningDataNew copies NULL
                        // through unchanged.
                        detailData.lhCommodityActivityLivestockType = lhCommoditylivetype ?: ""
                        detailData.lhCommodityActivityLivestock = cur.getInt(cur.getColumnIndex("lh_commodity_activity_livestock"))
                        // crop_area_under_cultivation is read as a double, so fractional areas
                        // such as 1.5 are kept; every other numeric column is read as an int.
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
            // The database is opened and closed on each call; on a SQLException neither the cursor
            // nor the database is closed.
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

        // The appl_ids are inlined as a comma-separated list, e.g. [3, 7] gives "appl_id IN (3,
        // 7)". An empty list produces "IN ()", which SQLite accepts as matching nothing, so the
        // result is empty.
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

        // Both filters always apply; a zero activity_id or member_id is matched literally rather
        // than treated as absent.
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
                        // The livestock type is copied without a "" default, so a NULL column
                        // gives null here.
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
}
