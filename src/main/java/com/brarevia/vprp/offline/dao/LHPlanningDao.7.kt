package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.content.Context
import android.database.SQLException
import android.util.Log
import com.google.gson.Gson
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import unnamed.AppConstants

@SuppressLint("Range")
class LHPlanningDao {


    //**EDIT AND DELETE FUNCTIONALITY
    fun validateAfterEditAndDeleteLH(context: Context, shgId: Int, userDetails: UserDetails, memberID: Int) {
        val dao = LHPlanningDao()
        val getDisableIds = dao.rankingMembersList(context, shgId)
        // A member that appears in the ranking list means other applications in this SHG were
        // already ranked and must all be reset together.
        val res = getDisableIds.find {
            it == (memberID)
        }

        if (res != null) {

            // Collects planning ids for every ranked member, not just the edited one, so the whole
            // ranked set goes back to submitted-for-ranking.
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
                LHPlanningRankingDao().run { setEditAndDeleteApplicationsStatusTest(context, userDetails, list.orEmpty().joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status") }
                Log.e("vprpFlage","If " + Gson().toJson(res))
            }
        }
        else{

            // The member is not ranked yet, so only that member's applications are reset first.
            LHPlanningDao().getShgLhApplicationsByMember(context = context, userDetails = userDetails, 0, shgId = shgId, false, false, memberID.toString(), false)?.map { it.lhPlanningId }.orEmpty().let { list ->
                LHPlanningRankingDao().setEditAndDeleteApplicationsStatus(context, userDetails, list.joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status")
                dao.run {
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

                    // The ranked members' shg_rank is then lowered by one before their status is
                    // reset as well.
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
            // Subtracts one from shg_rank for every listed application whose rank is still
            // positive, so a rank of 1 becomes 0 and an unranked 0 is never pushed below zero; ids
            // is spliced in raw, so an empty string yields "IN ()" in the SQL.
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
                mydatabase.delete(tblName, "lh_planning_id = ?", arrayOf(planningId.toString()))
                mydatabase.close()
                // The VO consolidation is recomputed only after the row is deleted and the handle
                // is closed; voId must be a numeric string or toInt throws, and that
                // NumberFormatException is not caught by the SQLException handler.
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

    /**
     * memberID is not read here; every application in the VO consolidation is reset and shifted.
     */
    private fun validateAfterEditAndDeleteVOLH(context: Context, voId: Int, userDetails: UserDetails, memberID: Int) {
        val dao = LHPlanningDao()

        // Gathers every member id listed under this VO's consolidated applications; an empty
        // result gives an empty id string.
        val memberIds = dao.getVOLhConsolidatedAppls(context, userDetails, voId)?.flatMap { it ->
            it.voConsolidationMember.map { it.memberId }
        }.orEmpty().joinToString(",")


        // Null when no applications are found, in which case no VO rank shift is run, but the
        // status reset below still runs with an empty id list.
        val planningIds = dao.getVoLhApplicationsByMember(context = context, userDetails = userDetails, voId, memberIds)?.map{it.lhPlanningId}?.joinToString(",")
        LHPlanningRankingDao().setEditAndDeleteApplicationsStatusTest (context, userDetails, planningIds ?: "", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, "appl_status")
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
            // Same shift as the SHG case but on vo_rank, for every listed application; the vo_rank
            // > 0 guard leaves unranked rows at 0.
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
        // Matches VO-level rows by vo_id and SHG-level rows by any SHG under this VO, then keeps
        // only the listed members, ordered by vo_rank; shgList and memId are spliced in directly.
        val sqlQuery = "SELECT * FROM $tblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgList) AND org_level = 0)) AND member_id IN ($memId) ORDER BY vo_rank"
        Log.e("query",""+sqlQuery)
        return getAllLHPlanningListByQuery(context, dbName, tblName, sqlQuery)

    }



    fun getAllSavedLHPlanningList(context: Context, userDetails: UserDetails, shgId: Int): MutableList<SaveLivelihoodPlanning>? {
        DbUtil().run {
            val tblLHPlanningName = getTableName("memLhPlanning", userDetails, "en")
            return getAllLHPlanningList(context, getDatabaseName("userData", userDetails), tblLHPlanningName, shgId)
        }
    }

    fun getAllSavedLHPlanningListNew(context: Context, userDetails: UserDetails, shgId: Int, membersIdNew: String?): MutableList<SaveLivelihoodPlanning>? {
        DbUtil().run {
            val tblLHPlanningName = getTableName("memLhPlanning", userDetails, "en")
            return getAllLHPlanningListNew(context, getDatabaseName("userData", userDetails), tblLHPlanningName, shgId, membersIdNew)
        }
    }

}
