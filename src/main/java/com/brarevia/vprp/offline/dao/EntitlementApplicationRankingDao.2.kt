package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.utils.DbUtil
import java.sql.SQLException
import unnamed.AppConstants
import unnamed.VprpPreference

// Excerpt: this file shows part of the class EntitlementApplicationRankingDao.
// This part holds the methods that write gp and vo ranks for applications,
// and the method that marks applications as submitted for ranking.
// Used here, declared in other parts:
//   fun validateRankInfo(rank: Int, applications: List<EntitlementApplication>): Boolean
class EntitlementApplicationRankingDao {

    fun updateMultipleApplicationGpRanking(
        context: Context, userDetails: UserDetails, applId: Int, rank: Int, position: Int
    ): Boolean {
        val entitlementApplDao = EntitlementApplicationDao()
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()

        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        var entitlementApplication: EntitlementApplication? = null
        var entitlement: Entitlements? = null
        var entitlementApplications: MutableList<EntitlementApplication>? = null

        entitlementApplication = entitlementApplDao.getEntitlementApplById(context, applId, userDetails)
        // If the application is not found, -1 is passed on as the id. The lookups that follow then
        // get -1 rather than null.
        val entId = entitlementApplication?.entId ?: -1
        entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        val gpId = VprpPreference.getInstance()?.getString(context, "gp_num")

        // SINGLE ranking loads all gp applications for the entitlement with memId 0. Any other
        // ranking type loads only those matching the applicant's memId.
        if (entitlement?.ranking_type == "SINGLE") {

            val entId = entitlement.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, 0, false, false)
        } else {
            val entId = entitlement?.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1
            val memId = entitlementApplication?.memId ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, memId, true, false)
        }

        // A true result from validateRankInfo means the rank is rejected. Nothing is written and
        // false is returned after the toast.
        if (entitlementApplications != null && validateRankInfo(rank, entitlementApplications)) {

            Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            return false
        }

        // The list is validated before this filter, so the rank check counts every application,
        // ranked or not. The loop below only walks rows that already hold a gp rank above zero.
        entitlementApplications = entitlementApplications?.filter { (it.entApplGpRank ?: 0) > 0 }?.toMutableList()

        var count = 0

        if (entitlementApplications != null) {
            if (entitlementApplications.size > 1) {
                // Rows from position up to size - rank get rank, rank + 1, and so on. With 5
                // ranked rows, rank 2 and position 1, i runs 1..3 and writes ranks 2, 3 and 4. If
                // position is at or past size - rank + 1, only the one application is ranked.
                if (position < (entitlementApplications.size - rank + 1)) {
                    for (i in position until (entitlementApplications.size - rank + 1)) {

                        val cValues = ContentValues()
                        cValues.put("ent_appl_gp_rank", rank + count)

                        var whereClause = ""
                        var whereClause2: MutableList<String>? = null
                        if (entitlement?.ranking_type == "SINGLE") {
                            whereClause = "id = " + entitlementApplications[i].id
                            // For group entitlements, one rank covers the row and all its similar
                            // rows. memId 0 selects getSimilarAppls, and any other memId selects
                            // getSimilarNonMemberAppls. The row itself is added so the IN list
                            // always holds at least one id.
                            if (entitlement.isGroup == 1) {

                                val memId = entitlementApplications[i].memId
                                val siblingsEntitlementApplications: MutableList<EntitlementApplication> =
                                    if (memId == 0)
                                        EntitlementApplicationDao().getSimilarAppls(
                                            entitlementApplications[i],
                                            entitlementApplications
                                        )
                                    else
                                        EntitlementApplicationDao().getSimilarNonMemberAppls(
                                            entitlementApplications[i],
                                            entitlementApplications
                                        )

                                var applIdStr = ""
                                siblingsEntitlementApplications.add(entitlementApplications[i])
                                whereClause2 = mutableListOf()
                                for (i in 0 until siblingsEntitlementApplications.size) {
                                    whereClause2.add(siblingsEntitlementApplications[i].id.toString())
                                }
                                applIdStr = whereClause2.joinToString(",")
                                whereClause =
                                    "id IN (" + applIdStr + ")"
                            }
                        } else {
                            // Outside SINGLE ranking, the rank is written to every row with the
                            // same entitlement and member, not just one id.
                            whereClause =
                                "ent_id = " + entitlementApplications[i].entId + " AND " +
                                        "mem_id = " + entitlementApplications[i].memId
                        }
                        try {
                            // The database is opened and closed for each row written. The catch
                            // only logs, so a failed row is skipped and the loop goes on.
                            val database: SQLiteDatabase = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                            database.update(tableName, cValues, whereClause, null)
                            database.close()
                        } catch (ex: SQLException) {
                            Log.e("SQLException2", "" + ex)
                        }

                        Log.e("set", "Rank " + (rank + count))
                        count++
                    }
                } else {
                    this.updateApplicationGpRanking(context, userDetails, applId, rank)
                }
            } else {
                this.updateApplicationGpRanking(context, userDetails, applId, rank)
            }
        }
        // true means the rank passed validation. It does not confirm that any row was updated.
        return true
    }


    /**
     * Sets one gp rank with the same validation as the multi-row version, but without shifting
     * other rows.
     */
    fun updateApplicationGpRanking(
        context: Context, userDetails: UserDetails, applId: Int, rank: Int
    ): Boolean {
        val entitlementApplDao = EntitlementApplicationDao()
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()

        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        var entitlementApplication: EntitlementApplication? = null
        var entitlement: Entitlements? = null
        var entitlementApplications: MutableList<EntitlementApplication>? = null

        entitlementApplication = entitlementApplDao.getEntitlementApplById(context, applId, userDetails)
        val entId = entitlementApplication?.entId ?: -1

        entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        val gpId = VprpPreference.getInstance()?.getString(context, "gp_num")

        if (entitlement?.ranking_type == "SINGLE") {
            val entId = entitlement.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, 0, false, false)
        } else {
            val entId = entitlement?.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1
            val userId = entitlementApplication?.memId ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, userId, true, false)
        }
        if (entitlementApplications != null && validateRankInfo(rank, entitlementApplications)) {
            Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            return false
        }

        val cValues = ContentValues()
        cValues.put("ent_appl_gp_rank", rank)

        var whereClause = ""
        var siblingsEntitlementApplications: MutableList<EntitlementApplication>? = mutableListOf()

        if (entitlement?.ranking_type == "SINGLE") {
            whereClause = "id = " + applId
            // If the application or list is missing, the sibling list is null. applIdStr then
            // becomes the text "null" inside the IN clause.
            if (entitlement.isGroup == 1) {
                siblingsEntitlementApplications =
                    if (entitlementApplications != null && entitlementApplication != null)
                        EntitlementApplicationDao().getSimilarAppls(
                            entitlementApplication,
                            entitlementApplications
                        )
                    else null

                if (entitlementApplication != null && siblingsEntitlementApplications != null)
                    siblingsEntitlementApplications.add(entitlementApplication)

                val applIdStr = siblingsEntitlementApplications?.map { i -> i.id }?.joinToString(",")
                whereClause =
                    "id IN (" + applIdStr + ")"
            }
        } else {
            // The entitlement and member of the looked-up application scope this update. The
            // applId parameter is not used in this clause.
            whereClause =
                "ent_id = " + entitlementApplication?.entId + " AND " +
                        "mem_id = " + entitlementApplication?.memId
        }

        try {
            val database: SQLiteDatabase = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            database.update(tableName, cValues, whereClause, null)
            database.close()
        } catch (ex: SQLException) {

            Log.e("SQLException3", "" + ex)
        }
        return true

    }

    /**
     * applIds and ranks are paired by index, so ranks must be at least as long as applIds. Each
     * pair is written by id with no validation. An empty applIds list writes nothing and still
     * returns true.
     */
    fun updateAllGpRanks(
        context: Context, userDetails: UserDetails, applIds: MutableList<Int>, ranks: MutableList<Int>
    ): Boolean {

        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        for (s in applIds.indices) {
            val cValues = ContentValues()
            cValues.put("ent_appl_gp_rank", ranks[s])
            val whereClause = "id = " + applIds[s]
            try {
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                database.update(tableName, cValues, whereClause, null)
                database.close()
            } catch (ex: SQLException) {
                Log.e("SQLExpUpdateAll", "" + ex)
            }
        }
        return true
    }

    /**
     * Same pairing rules as updateAllGpRanks, but the rank goes into the vo rank column instead of
     * the gp rank column.
     */
    fun updateAllVORanks(
        context: Context, userDetails: UserDetails, applIds: MutableList<Int>, ranks: MutableList<Int>
    ): Boolean {

        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        for (s in applIds.indices) {
            val cValues = ContentValues()
            cValues.put("ent_appl_vo_rank", ranks[s])
            val whereClause = "id = " + applIds[s]
            try {
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                database.update(tableName, cValues, whereClause, null)
                database.close()
            } catch (ex: SQLException) {
                Log.e("SQLExpUpdateAll", "" + ex)
            }
        }
        return true
    }

    fun submitForRanking(
        context: Context, applId: Int, userDetails: UserDetails
    ) {
        //update applicant status to submitted for ranking
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        // The status value comes from the AppConstants map lookup. A missing key would put the
        // text "null" into the SQL.
        val query = "UPDATE $tableName SET status = " +
                "${AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]} " +
                " WHERE id = $applId"

        try {
            val database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            // Errors are only logged, and the caller gets no result to show whether the status
            // changed.
            database.execSQL(query)
            database.close()
        } catch (ex: SQLException) {
            Log.e("SQLException4", "" + ex)
        }
    }

}
