package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class LHPlanningDao {
    private fun getLhActivityPlanningDataByApplId(
        context: Context,
        mDatabaseName: String,
        mTableName: String,
        shg_id: Int,
        appl_id: Int
    ): List<LhPlanningActivity> {
        val dataSet: MutableList<LhPlanningActivity> = ArrayList()
        // The ids are quoted as text, which still matches integer columns because SQLite applies
        // column affinity when comparing.
        val selectQuery = "SELECT * FROM " + mTableName + " WHERE shg_id = '" + shg_id + "' AND appl_id = '" + appl_id + "'"

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            val mCursor = mDatabase.rawQuery(selectQuery, null)
            // With no matching rows the loop is skipped and an empty list is returned; the same
            // holds when an SQLException is caught.
            if (mCursor != null && mCursor.count > 0) {
                if (mCursor.moveToFirst()) {
                    do {
                        val pojoData = LhPlanningActivity().apply {
                            // These required columns are read without a -1 check, so a table
                            // lacking one fails on that row.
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
                            // A missing column (index -1) or a SQL NULL yields 0 rather than
                            // throwing or reading garbage; the same guard repeats for the optional
                            // columns below, with "" for text and 0.0 for the area.
                            lhDomain = mCursor.getColumnIndex("lh_domain").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCropSeason = mCursor.getColumnIndex("lh_crop_season").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCropAreaUnit = mCursor.getColumnIndex("lh_crop_area_unit").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            lhCommodityActivityLivestockType = mCursor.getColumnIndex("lh_commodity_activity_livestock_type").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getString(it) } ?: ""
                            lhCommodityActivityLivestock = mCursor.getColumnIndex("lh_commodity_activity_livestock").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            cropAreaUnderCultivation = mCursor.getColumnIndex("crop_area_under_cultivation").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getDouble(it) } ?: 0.0
                            cropNewExisting = mCursor.getColumnIndex("crop_new_existing").takeIf { it != -1 && !mCursor.isNull(it) }?.let { mCursor.getInt(it) } ?: 0
                            // This overwrites the memberName read unguarded above, so a NULL
                            // mem_name ends up as "" instead of null.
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

            // The cursor and database are closed only on the success path; an exception thrown
            // while reading skips both closes.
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
    ): List<LhPlanningSupport> {
        val dataSet: MutableList<LhPlanningSupport> = ArrayList()
        // A memId of 0 means "filter by application only", and otherwise an appl_id of 0 means
        // "filter by member only". If both are 0, the first branch wins and the query matches rows
        // with appl_id 0.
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
                            // This logs mem_planning_support_id, but the field below is filled
                            // from planningSupportPrimaryId, so both columns must exist in this
                            // table.
                            Log.d("checkingDataVal",mCursor.getInt(mCursor.getColumnIndex("mem_planning_support_id")).toString())
                            // The key is taken from planningSupportPrimaryId, the same column that
                            // delete() uses to remove a single support row.
                            memPlanningSupportId = mCursor.getInt(mCursor.getColumnIndex("planningSupportPrimaryId"))
                            memPlanningId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_id"))
                            supportId = mCursor.getInt(mCursor.getColumnIndex("support_id"))
                            memPlanningActivityId = mCursor.getInt(mCursor.getColumnIndex("mem_planning_activity_id"))
                            lhDomain = mCursor.getInt(mCursor.getColumnIndex("lh_domain"))
                            departmentSupportNeeded = mCursor.getInt(mCursor.getColumnIndex("department_support_needed"))
                            vprpFlag = mCursor.getInt(mCursor.getColumnIndex("vprp_flag"))
                            // Amounts are read as Int, so fractional values stored in these
                            // columns are truncated.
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
                            // Unlike getLhSupportPlanningData, this key comes from
                            // mem_planning_support_id.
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
                            // When the column is absent, the field keeps whatever value
                            // LhPlanningSupport was constructed with.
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
     * Removes one activity or support row and then revalidates the SHG when shgId is non-zero. For
     * activities, plannigId also selects the parent planning row and the application row to
     * remove.
     */
    fun delete(context: Context, userDetails: UserDetails, id: Int, isActivity: Boolean, shgId: Int, memId: Int, plannigId: Int? = null) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        // The returned name is discarded; only the call on the line above is used.
        dBoperations.getDatabaseName("userData", userDetails)
        val mLhMemberPlanning = dBoperations.getTableName("memLhPlanning", userDetails, "en")
        val mLhApplicationPlanning = dBoperations.getTableName("entApplication", userDetails, "en")
        // The table is chosen by isActivity: activity rows are keyed by mem_planning_activity_id
        // and support rows by planningSupportPrimaryId.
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
                // The activity row is deleted first, then its member planning row, then the
                // application row with the same id. The three deletes are not in a transaction, so
                // a failure partway leaves the earlier deletes applied.
                mDatabase.delete(mTableName, "mem_planning_activity_id = ?", arrayOf(id.toString()))
                // If plannigId is null, the argument becomes the string "null", which matches no
                // integer id, so the planning and application rows stay.
                mDatabase.delete(mLhMemberPlanning, "lh_planning_id = ?", arrayOf(plannigId.toString()))
                mDatabase.delete(mLhApplicationPlanning, "id = ?", arrayOf(plannigId.toString()))
            } else {
                mDatabase.delete(mTableName, "planningSupportPrimaryId = ?", arrayOf(id.toString()))
            }

            // The database is closed before revalidating, so validateAfterEditAndDeleteLH works on
            // committed data from its own connection.
            mDatabase.close()
            // An shgId of 0 skips revalidation.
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
            // Null where-clause and args delete every row in the table.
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
            // This clears every support planning row for the user's table, whatever the
            // application.
            mDatabase.delete(mTableName, null, null)

            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException9", "" + sqlEx)
        }
    }

    /**
     * Removes all member planning rows for one application, then revalidates the SHG when shgId is
     * non-zero. The activity and support rows for that application are left; callers use
     * deleteActivityPlanning and deleteSupportPlanning for those.
     */
    fun deletePlanning(context: Context, userDetails: UserDetails, applId: Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()
            if (shgId !=0){
                validateAfterEditAndDeleteLH(context,shgId,userDetails,memId)
            }
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    /**
     * shgId and memId are accepted but not used; no revalidation runs after this delete.
     */
    fun deleteActivityPlanning(context: Context, userDetails: UserDetails, applId:Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhActivityPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()

        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    /**
     * shgId and memId are unused here as well, so the caller is responsible for any revalidation.
     */
    fun deleteSupportPlanning(context: Context, userDetails: UserDetails, applId:Int, shgId: Int, memId: Int) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhSupportPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            mDatabase.delete(mTableName, "appl_id = ?", arrayOf(applId.toString()))
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }

    /**
     * This empties the user's memLhPlanning table. Activity and support tables are cleared
     * separately through deleteAllActivity and deleteAllSupport.
     */
    fun deleteALLPlanning(context: Context, userDetails: UserDetails) {
        val dBoperations = DbUtil()
        val mDatabaseName = dBoperations.getDatabaseName("userData", userDetails)
        val mTableName = dBoperations.getTableName("memLhPlanning", userDetails, "en")

        try {
            val mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null)
            mDatabase.delete(mTableName, null, null)
            mDatabase.close()
        } catch (sqlEx: SQLException) {
            Log.e("SQLException", "" + sqlEx)
        }
    }
}
