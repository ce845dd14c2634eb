package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.gplevel.models.GpConsolidationPlansList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning

/**
 * Reads livelihood planning rows from the per-user memLhPlanning table and scopes them to a GP
 * through its VO and SHG lists.
 */
class LHPlanningDao {

    fun getGpLhApplications(
        context: Context, userDetails: UserDetails, entId: Int,
        gpId: Int, isGroup: Boolean, isNonMember: Boolean, memId: Int
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        // A memId of 0 means all members; any other value narrows the rows to that one member.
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

    /**
     * Same scope as getGpLhApplications, but only for applications that already have a VO rank.
     */
    fun getGpLhApplicationsVprp(
        context: Context, userDetails: UserDetails, entId: Int, gpId: Int,
        isGroup: Boolean, isNonMember: Boolean, memId: Int
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, gpId)

        // Unlike the unranked variant, rows with vo rank 0 are excluded; only the memId 0 branch
        // also filters on gp_id, the member branch relies on the member id alone.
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

        // An entId of 0 takes every enterprise; otherwise rows are limited to that ent_id.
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
        // The fetch result is forced non-null, so a null return throws here instead of yielding an
        // empty list.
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
        // A null gp rank counts as 0 here, so it lands in neither list.
        val notnullGpRank = finalList.filter { (it.gpRank ?: 0) > 0 }.toMutableList()
        // Ranked entries (gp rank above 0) come first in ascending order, then the gp rank 0
        // entries; entries with a null gp rank match neither filter and are dropped.
        notnullGpRank.addAll(nullGpRank)
        return notnullGpRank
    }

    /**
     * Returns one row per member, sorted by gp rank.
     */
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

        // Each VO group is flattened into one row per member, carrying the VO name and SHG name
        // down, so a VO with 2 SHGs of 3 members each yields 6 rows.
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

        // Rows whose shg id is 0 are kept even though no SHG of this GP has that id; all other
        // rows must belong to an SHG in the GP's list.
        return if (shgList != null) {
            newFinalList
                .filter { gpConsolidationListNew ->
                    shgList.map { it.shgId }.contains(gpConsolidationListNew.shgId) ||
                            gpConsolidationListNew.shgId == 0
                }
                .sortedBy { it.gpRank }
                .toMutableList()
        } else {
            // Without an SHG list no filtering is applied and every flattened row is returned,
            // sorted by gp rank.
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
        // No entId of 0 shortcut here, so an entId of 0 only matches rows whose ent_id is 0.
        val query = "SELECT shg_id, vo_id,mem_name,member_name FROM $tblName " +
                "WHERE ent_id = $entId AND ((vo_id IN (${voList?.map { it.voId }?.joinToString(",")}) " +
                "AND org_level = 1) OR (shg_id IN (${shgList?.map { it.shgId }?.joinToString(",")}) " +
                "AND org_level = 0)) AND gp_id = $gpId"
        return getGpLhNewListByQuery(context, dbName, query, userDetails)
    }

    /**
     * Builds one plain entry per row with shg id, member name, vo id and VO name; nothing is
     * grouped or ranked here.
     */
    private fun getGpLhNewListByQuery(
        context: Context, dbName: String,
        query: String, userDetails: UserDetails
    ): List<GpConsolidationPlansList> {
        val list: MutableList<GpConsolidationPlansList> = ArrayList()
        // Any failure is only logged and the rows read so far are returned, so callers cannot tell
        // a partial result from a full one.
        try {
            // openOrCreateDatabase creates an empty database when the name is missing, so a wrong
            // name surfaces as the query failing rather than as a missing file.
            val sqLiteDatabase: SQLiteDatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor =
                sqLiteDatabase.rawQuery(query, null)
            if (cursor != null) {
                // An empty result skips the loop and returns an empty list.
                if (cursor.moveToFirst()) {
                    do {
                        val getGpConsolidatedList = GpConsolidationPlansList()
                        getGpConsolidatedList.shgId =
                            cursor.getInt(cursor.getColumnIndex("shg_id"))
                        getGpConsolidatedList.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))
                        // A null mem_name becomes the text null through toString, which is not
                        // empty, so the member_name fallback only applies to an empty mem_name.
                        if(getGpConsolidatedList.memberName.toString().isEmpty())
                            getGpConsolidatedList.memberName= cursor.getString(cursor.getColumnIndex("member_name"))
                        getGpConsolidatedList.voId =
                            cursor.getInt(cursor.getColumnIndex("vo_id"))
                        // One extra VO name lookup runs per row, so the cost grows with the row
                        // count.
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
            Log.i("TAG", "getGpLhNewListByQuery: exception - "+e.message)
        }
        return list
    }
}
