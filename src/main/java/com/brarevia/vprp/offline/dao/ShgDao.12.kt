package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import timber.log.Timber
import kotlin.math.abs

class ShgDao {

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

    private fun saveLhPlanningSupportData(context: Context, user: UserDetails, dataList: List<LhPlanningSupport>,
                                          insertedId: Int,lifecycleCoroutineScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val memLhSupportPlanning = dbUtil.getTableName("memLhSupportPlanning", user, "en")
        // Insert each row into the LH support planning table
        val insertQuery = "INSERT INTO " + memLhSupportPlanning+
                "(" + "department_support_needed" + "," + "vprp_flag" + "," + "total_inv_needed_amt" + "," + "available_amt" + "," +
                "gap_amt" + "," + "comment_description" + "," + "mem_planning_id" + "," + "support_id" + "," + "mem_planning_activity_id" + "," +
                " lh_domain" + "," + " member_id" + "," + " shg_id" + "," + " category_type_id" + "," +
                " support_type_id" + "," + "category_type" + "," + " support_type" + "," + " activity_support_required" + "," +
                " appl_id" + "," + "created_by" + "," + "updated_by" + "," + " created_date" + "," + " updated_date" + "," +
                " vo_id" + "," + " gp_id" + "," + " org_level" + "," + " mem_name" + ") values "

        // Each row is its own INSERT run through insertDataByQuery. Rows written before a failing
        // one are not rolled back, and an empty list inserts nothing.
        for (data in dataList) {
            val departmentSupportNeeded = data.departmentSupportNeeded
            val vprpFlag = data.vprpFlag
            val totalInvestmentNeededAmount = data.totalInvNeededAmt
            val availableAmount = data.availableAmt
            // The gap is stored as a magnitude, so a shortfall of -250 and a surplus of 250 both
            // become 250. A null gap stays null and is written as 'null'.
            val gapAmount = data.gapAmt?.let { abs(it) }
            val commentDescription = escapeSql(data.commentDescription)
            val memPlanningId = data.memPlanningId
            val supportId = data.supportId
            val memPlanningActivityId = data.memPlanningActivityId
            val LHDomain = data.lhDomain
            val memberId = data.memberId
            val shgId = data.shgId
            val categoryOfSupportId = data.categoryOfSupportId
            val typeOfSupportId = data.typeOfSupportId
            val categoryOfSupport = data.categoryOfSupport
            val typeOfSupport = data.typeOfSupport
            // Every row takes the same insertedId in the appl_id column, which ties the whole
            // batch to one application row.
            val afilliationId = insertedId
            val createdBy = data.createdBy
            val updatedBy = data.updatedBy
            val createdDate = data.createdDate
            val updatedDate = data.updatedDate
            val voId = data.voId
            val gpId = data.gpId
            val orgLevel = data.orgLevel
            val memberName = escapeSql(data.memberName)

            // Convert activity support required list to JSON
            val activitySupportRequired = escapeSql(Gson().toJson(data.activitySupportRequired, object : TypeToken<List<Any>>() {}.type))


            // Every value is quoted, so numbers and ids are stored as text literals. A null field
            // goes in as the text 'null', because escapeSql calls toString on null.
            val rowQuery = insertQuery + "('" + escapeSql(departmentSupportNeeded) + "','" + escapeSql(vprpFlag) + "','" + escapeSql(totalInvestmentNeededAmount) + "','" +
                    escapeSql(availableAmount) + "','" + escapeSql(gapAmount) + "','" + commentDescription + "','" + escapeSql(memPlanningId) + "','" +
                    escapeSql(supportId) + "','" + escapeSql(memPlanningActivityId) + "','" + escapeSql(LHDomain) + "','" + escapeSql(memberId) + "','" + escapeSql(shgId) + "','" +
                    escapeSql(categoryOfSupportId) + "','" + escapeSql(typeOfSupportId) + "','" + escapeSql(categoryOfSupport) + "','" + escapeSql(typeOfSupport) + "','" +
                    activitySupportRequired + "','" + escapeSql(afilliationId) + "','" + escapeSql(createdBy) + "','" + escapeSql(updatedBy) + "','" +
                    escapeSql(createdDate) + "','" + escapeSql(updatedDate) + "', '" + escapeSql(voId) + "', '" + escapeSql(gpId) + "', '" + escapeSql(orgLevel) + "', '" + memberName + "')"
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", user), rowQuery,lifecycleCoroutineScope)
        }
    }

    @SuppressLint("Range")
    fun getLastInsertedEntApplicationId(context: Context, user: UserDetails): Int {
        val dbUtil = DbUtil()
        val databaseUserData = dbUtil.getDatabaseName("userData", user)
        val tableEntApplication = dbUtil.getTableName("entApplication", user, "en")
        // The largest id is taken as the most recent insert. That holds only while ids keep
        // increasing and no other writer inserts in between.
        val query = "SELECT MAX(id) as id FROM $tableEntApplication" // Query to get the last inserted ID

        var lastInsertedId = 0
        // Only SQLException is caught. Any other failure propagates to the caller, and the
        // database is left open in that case.
        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(
                    databaseUserData,
                    Context.MODE_PRIVATE,
                    null
                )
            val cursor: Cursor? = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                // MAX over an empty table returns one row holding NULL, and getInt reads that as
                // 0. Callers therefore see 0 both for "no rows" and for a failed query.
                lastInsertedId = cursor.getInt(cursor.getColumnIndex("id"))
            }
            cursor?.close()
            db.close()
        } catch (e: SQLException) {
            // Handle any errors
            Timber.tag("SQLExpEntApplId").d("" + e.message)
        }
        return lastInsertedId
    }

    @SuppressLint("Range")
    fun getLastInsertedLhApplicationId(context: Context, user: UserDetails): Int {
        val dbUtil = DbUtil()
        val databaseUserData = dbUtil.getDatabaseName("userData", user)
        val tableLhPlanning = dbUtil.getTableName("memLhPlanning", user, "en")
        val query = "SELECT MAX(lh_planning_id) as lh_planning_id FROM $tableLhPlanning" // Query to get the last inserted ID

        var lastInsertedId = 0
        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(
                    databaseUserData,
                    Context.MODE_PRIVATE,
                    null
                )

            // The value comes from lh_planning_id, not from a rowid. It reflects the highest
            // stored id, which may not be the row this caller inserted.
            val cursor: Cursor = db.rawQuery(query, null)

            // The cursor is never closed here, only the database. MAX always yields exactly one
            // row, so moveToFirst succeeds whenever the query runs.
            if (cursor.moveToFirst()) {
                // Retrieve the last inserted ID
                lastInsertedId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
            }
            db.close()


        } catch (e: SQLException) {
            // Handle any errors
            Timber.tag("SQLExp InsLh").d("" + e.message)
        }
        return lastInsertedId
    }

}
