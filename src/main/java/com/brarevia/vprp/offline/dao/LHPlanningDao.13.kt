package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

class LHPlanningDao {

    private fun getGpLHPlanningListByQuery(context: Context, dbName: String, query: String,
                                           userDetails: UserDetails,
                                           entId: Int, from: String, gpId: Int): List<GpConsolidationList>? {

        val applList = mutableListOf<GpConsolidationList>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // If the query matches no rows, an empty list is returned instead of null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val item = GpConsolidationList()
                    item.count = cursor.getInt(cursor.getColumnIndex("count"))
                    item.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    item.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))
                    // A null voId is passed on as -1 for the name lookup only. The !! below then
                    // throws on that same null.
                    item.voName = ShgDao().getGpVoNameFromId(context, userDetails, item.voId ?: -1)

                    Log.d("checkingVOIS", item.voId.toString())

                    item.gpConsolidationShg = getGpLhConsolidatedApplsGroupByShg(
                        context, userDetails, item.voId!!, entId,
                        from, gpId
                    )!!

                    applList.add(item)
                } while (cursor.moveToNext())
            }
            // If an exception is thrown before this point, the cursor and database are not closed
            // here.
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

        // The ids are written straight into the SQL text rather than bound as arguments. GROUP BY
        // shg_id returns one row per SHG, and the column values come from whichever row SQLite
        // picks for the group.
        var query = "SELECT * FROM $tblName WHERE vo_id = $voId AND gp_id = $gpId GROUP BY shg_id ORDER BY vo_rank"
        // An entId of 0, the default, means no ent_id filter, so every enterprise row for the VO
        // and GP is included.
        if (entId != 0) {
            query = "SELECT * FROM $tblName WHERE vo_id = $voId AND ent_id = $entId AND gp_id = $gpId GROUP BY shg_id ORDER BY vo_rank"
        }

        val applList = getGpLHShgByQuery(context, dbName, query, userDetails, entId, voId, from)

        val sortedApplicationsList = applList!!.sortedBy { it.gpRank }.toMutableList()

        // Ranked SHGs come first, followed by those with gp_rank 0
        val openShgList = sortedApplicationsList.filter { it.gpRank == 0 }.toMutableList()
        val closedShgList = sortedApplicationsList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()

        // Appending the gp_rank 0 rows after the positive ones keeps each group in ascending rank
        // order, so ranked SHGs come first. Null gp_rank rows pass neither filter and are dropped.
        // Example: ranks [0, 2, 1] become [1, 2, 0].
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
                    // shg_rank is read only when the selected columns include it, and otherwise
                    // keeps its default.
                    if (cursor.getColumnIndex("shg_rank") != -1) {
                        item.shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                    }
                    item.voRank = cursor.getInt(cursor.getColumnIndex("vo_rank"))
                    item.gpRank = cursor.getInt(cursor.getColumnIndex("gp_rank"))

                    // The name lookup is skipped for a null or 0 shgId. A 0 shgId still gets
                    // members, fetched through the VO-level query.
                    if (item.shgId != null && item.shgId != 0)
                        item.shgName = ShgDao().getShgNameFromId(context, userDetails, item.shgId ?: -1)

                    Log.d("checkingVOIS", "SHGIDS "+item.shgId)

                    // The !! operators throw if shgId is null or the member lookup returns null.
                    // Only SQLException is caught here, so that failure reaches the caller.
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

        // A "Ranking" call keeps only members with vo_rank > 0. Any other value of from returns
        // every member row.
        val query: String = if (from == "Ranking") {
            // A shgId of 0 stands for rows that hang directly under the VO (org_level = 1), so
            // those rows are matched by vo_id instead of shg_id.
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

        // Nulls sort first under sortedBy, but they are then dropped by both filters below.
        val sortedApplicationsList = applList!!.sortedBy { it.gpRank }.toMutableList()
        // Ranked members come first, followed by those with gp_rank 0
        val openMemList = sortedApplicationsList.filter { it.gpRank == 0 }.toMutableList()
        val closedMemList = sortedApplicationsList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()
        // Same ordering as for SHGs: members with a positive gp_rank come first in ascending
        // order, and those with 0 follow.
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
                    // Some rows hold the literal text "null" in mem_name, so those rows, along
                    // with empty or null names, fall back to member_name.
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

    private fun setApplicationsStatus(context: Context, applIds: String, status: Int, dbName: String, tblName: String, statusField: String ): Int {
        var updCount = 0;
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cv = ContentValues()
            cv.put(statusField, status)
            // applIds is a comma-separated id list inserted verbatim into IN (...). An empty
            // string yields invalid SQL.
            updCount = db.update(tblName, cv, "lh_planning_id IN ($applIds)", null);
            db.close()
        } catch (sql: java.sql.SQLException) {
            Log.e("SQLException5", "" + sql);
        }
        return updCount;
    }

}
