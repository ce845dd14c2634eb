/*
 * Keeps the ranking and submission state of livelihood planning applications in a per-user local
 * SQLite table, and checks those rankings at VO and GP level. Each method gets the database and
 * table names from DbUtil using the user details, opens the database with openOrCreateDatabase,
 * runs one update or count query and closes it again. The ranking methods first check the
 * requested rank against a member count for that level. They then set the chosen applications to
 * SUBMITTED_FOR_RANKING through setApplicationsStatus and only after that write the rank column.
 * The validate and submit methods read applications through LHPlanningDao and move them to the
 * next status. Caught SQL exceptions are logged and not rethrown.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import java.lang.ref.WeakReference
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Holds no fields. Each call creates its own DbUtil, LHPlanningDao and ShgDao helpers, so the
 * class's own methods can call setApplicationsStatus on a fresh LHPlanningRankingDao instance.
 */
class LHPlanningRankingDao {


    /**
     * Writes an SHG-level rank and reason to the given applications. It returns false without
     * writing when rank is larger than the number of members whose saved plans need SHG-level
     * support. Otherwise it returns true, even when the update raises a caught exception.
     */
    fun updateLhShgRanking(context: Context, userDetails: UserDetails, applIds: List<Int?>, rank: Int, memId: Int,reason : String) : Boolean{
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        // The SHG number is stored as text. If it is missing or not numeric, every lookup below
        // yields null, the eligible count stays zero, and any rank above zero is rejected.
        val shgNum = VprpPreference.getInstance()?.getString(context, "shg_num")
        val sharedPreference = PrefUtil(WeakReference(context)).getSharedPref()
        val userDet = sharedPreference!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        // This local userDetails is parsed from the stored "user_details" JSON and shadows the
        // parameter. The lookups below use this stored user, while dbName and tblName above were
        // built from the parameter.
        val userDetails: UserDetails? = gson.fromJson(userDet, UserDetails::class.java)
        // The member list is fetched only when both a stored user and a numeric SHG number exist;
        // in any other case it is null.
        val memList = if (userDetails != null && shgNum?.toIntOrNull() != null) {
            ShgDao().getMemberListNew(context,shgNum.toIntOrNull()!!,userDetails)
        } else {
            null
        }
        // Member ids are joined into text such as "3,7,9" and passed on as the member filter for
        // the saved plans.
        var memberIds = memList?.map {
            it.id
        }?.joinToString(",")
        val lhPlanningList = if (userDetails != null && shgNum?.toIntOrNull() != null) {
            LHPlanningDao().getAllSavedLHPlanningListNew(context,userDetails,shgNum.toIntOrNull()!!,memberIds)
        } else {
            null
        }
        val memLinkedWithLp = mutableListOf<Int>()
        val memLinkedWithGp = mutableListOf<Int>()
        val memLinkedWithVo = mutableListOf<Int>()
        val memLinkedWithShg = mutableListOf<Int>()
        // Walks every saved plan and collects, once each, the members with at least one plan whose
        // support rows ask for department support value "1".
        for (i in 0 until (lhPlanningList?.size ?: 0)) {
            val listGson = Gson()
            val lhDao = LHPlanningDao()
            // The nested lets skip a plan that has a null memberId or applId, so the inner loop
            // runs zero times for it. userDetails!! is non-null here because lhPlanningList is
            // only built when userDetails is non-null.
            val lhSupportPlanning = lhPlanningList?.get(i)?.memberId?.let { memberId ->
                lhPlanningList?.get(i)?.applId?.let { applId ->
                    lhDao.getLhSupportPlanning(context, userDetails!!, applId, memberId)
                }
            }
            for (k in 0 until (lhSupportPlanning?.size ?: 0)) {
                if (lhSupportPlanning?.get(k)?.supportRequired != null) {
                    // supportRequired holds a JSON array. TypeToken is needed so Gson builds a
                    // typed List<ActivitySupportRequired> instead of raw maps.
                    val actSupRequired: List<ActivitySupportRequired>? = listGson.fromJson(
                        lhSupportPlanning[k].supportRequired,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type)
                    // distinct() reduces the activities to their set of department flags, so a row
                    // with flags ["1","1","2"] is checked against "1" only once.
                    val deptSupRequired = actSupRequired?.map {
                        it.departmentSupportNeeded
                    }?.distinct()
                    for (j in 0 until (deptSupRequired?.size ?: 0)) {
                        // members needing SHG level support are the ones ranked at the SHG
                        if (deptSupRequired?.get(j) == "1") {
                            // The member is taken as the first distinct memberId of the support
                            // rows. The contains check keeps memLinkedWithShg free of duplicates.
                            // For example, member 12 with two qualifying plans is counted once.
                            val lhMember = lhSupportPlanning?.map {
                                it.memberId
                            }?.distinct()
                            if (!memLinkedWithShg.contains(lhMember?.get(0)) && lhMember != null) {
                                lhMember[0]?.let { memLinkedWithShg.add(it) }
                            }
                        }
                    }
                }
            }
        }
        // Narrows the SHG members to those in memLinkedWithShg and then loads their applications
        // and planning ids. The rank limit below depends only on the size of memLinkedWithShg.
        val totalRankedMem = if (userDetails != null && shgNum?.toIntOrNull() != null) {
            ShgDao().getMemberList(context,shgNum.toIntOrNull()!!,userDetails,memLinkedWithShg.joinToString(","))
        } else {
            null
        }
        val memberIds2 = totalRankedMem?.map {
            it.id
        }?.joinToString(",")
        val gpLivelihoodPlannings = if (userDetails != null) {
            LHPlanningDao().getLhApplicationsByMember(context,userDetails,0,shgNum?.toIntOrNull() ?: -1,
                isGroup = false,
                isNonMember = false,
                memId = memberIds2 ?: ""
            )
        } else {
            null
        }
        val gpLpIdList = mutableListOf<Int?>()
        gpLivelihoodPlannings?.forEach { livelihoodPlanning ->
            gpLpIdList.add(livelihoodPlanning.lhPlanningId)
        }
        // Example: with 4 eligible members, rank 5 is rejected and rank 4 is accepted. The toast
        // is launched on the Main dispatcher, so this method returns false at once without waiting
        // for it.
        if (rank > memLinkedWithShg.size) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            }
            return false
        }
        // Sets vprp to 1 together with the new SHG rank and reason, and applies the same values to
        // every id in applIds.
        val updateValues = ContentValues()
        updateValues.put("shg_new_rank", rank)
        updateValues.put("rank_reason", reason)
        updateValues.put("rank_reason", reason)
        updateValues.put("vprp",1)
        var rankedApplIds = applIds.joinToString(",")
        // The ids are placed in the clause as text, so [5, 8] becomes "lh_planning_id IN (5,8)".
        // The caller must pass numeric ids.
        var updateTxt: String = "lh_planning_id IN (" + rankedApplIds + ")"
        // The status is written first in its own open/update/close cycle. The rank values are
        // written afterwards with a second connection.
        LHPlanningRankingDao().setApplicationsStatus(context, applIds.joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, dbName, tblName, "appl_status");
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            localDb.update(tblName, updateValues, updateTxt, null)
            localDb.close()
        } catch (se: android.database.SQLException) {
            Log.e("SQLException3", "" + se)
        }

        return true

    }

    /**
     * Writes vo_rank to the given applications. The limit is the total number of consolidated
     * members across all SHGs of the VO stored under "vo_num", which falls back to -1 when it is
     * not numeric.
     */
    fun updateLhVoRanking(context: Context, userDetails: UserDetails, applIds: List<Int?>, rank: Int, memId: Int) : Boolean{
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
        val voLpAppls = LHPlanningDao().getVoLhApplications(context,userDetails,entId =  0,
            voNum?.toIntOrNull() ?: -1,isGroup = false,isNonMember = false,memId = 0)
        val voConsolidatedAppls = LHPlanningDao().getVOLhConsolidatedAppls(context,userDetails,voNum?.toIntOrNull()?:-1)
        val shgLinkedMemCount = mutableListOf<Int>()
        voConsolidatedAppls?.forEachIndexed { index, voConsolidationShg ->
            shgLinkedMemCount.add(voConsolidationShg.voConsolidationMember.size)
        }
        // Example: two consolidated SHGs with 3 and 2 members give a limit of 5, so rank 6 is
        // rejected. A null consolidation result gives 0, so every positive rank is rejected.
        val totalRankedMem = shgLinkedMemCount.sum()
        val voLivelihoodPlannings = mutableListOf<Int?>()
        voConsolidatedAppls?.forEachIndexed { index, voConsolidationShg ->
            voConsolidationShg.voConsolidationMember.forEachIndexed { index, voConsolidationMember ->
                voLivelihoodPlannings.add(voConsolidationMember.planningId)
            }
        }
        // Only totalRankedMem decides the check. The application and planning-id lists built above
        // play no part in it.
        if (rank > totalRankedMem) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            }
            return false
        }
        val updateValues = ContentValues()
        // Only vo_rank is written. Unlike the SHG method, no reason and no vprp flag are stored.
        updateValues.put("vo_rank", rank)
        var rankedApplIds = applIds.joinToString(",")
        var updateTxt: String = "lh_planning_id IN (" + rankedApplIds + ")"
        LHPlanningRankingDao().setApplicationsStatus(context,  applIds.joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, dbName=dbName, tblName=tblName, statusField="appl_status");
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            localDb.update(tblName, updateValues, updateTxt, null)
            localDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException3", "" + se)
        }
        return true
    }

    /**
     * Writes gp_rank to the given applications. The limit is the number of consolidated members
     * summed over every SHG of every consolidation list loaded for the stored GP in "Ranking"
     * mode.
     */
    fun updateLhGpRanking(context: Context,userDetails: UserDetails, applIds: MutableList<Int>, rank: Int, memId: Int) : Boolean{
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        val gpNum = VprpPreference.getInstance()?.getString(context, "gp_num")
        val gpLpAppls = LHPlanningDao().getGpLhApplications(context,userDetails,entId =  0,
            gpNum?.toIntOrNull() ?: -1,isGroup = false,isNonMember = false,memId = 0)
        val gpConsolidatedAppls = LHPlanningDao().getGpLhConsolidatedAppls(context,userDetails,gpNum?.toIntOrNull() ?: -1, 0,
            "Ranking")
        val voLinkedMemCount = mutableListOf<Int>()
        gpConsolidatedAppls?.forEachIndexed { index, gpConsolidationList ->
            gpConsolidationList.gpConsolidationShg.forEachIndexed { index, gpConsolidationShg ->
                voLinkedMemCount.add(gpConsolidationShg.gpConsolidationMember.size)
            }
        }
        // Example: one list with SHGs holding 2 and 4 members plus a second list with one SHG of 3
        // members gives a limit of 9.
        val totalRankedMem = voLinkedMemCount.sum()
        val gpLivelihoodPlannings = mutableListOf<Int?>()
        gpConsolidatedAppls?.forEachIndexed { index, voConsolidationShg ->
            voConsolidationShg.gpConsolidationShg.forEachIndexed { index, gpConsolidationShg ->
                gpConsolidationShg.gpConsolidationMember.forEachIndexed { index, gpConsolidationMember ->
                    gpLivelihoodPlannings.add(gpConsolidationMember.planningId)
                }
            }
        }
        if (rank > totalRankedMem) {
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            }
            return false
        }
        Log.d("checkingApplId", applIds.joinToString(","))
        val updateValues = ContentValues()
        updateValues.put("gp_rank", rank)
        var rankedApplIds = applIds.joinToString(",")
        var updateTxt: String = "lh_planning_id IN (" + rankedApplIds + ")"
        LHPlanningRankingDao().setApplicationsStatus(context,  applIds.joinToString(","), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, dbName=dbName, tblName=tblName, statusField="appl_status");
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            localDb.update(tblName, updateValues, updateTxt, null)
            localDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException3", "" + se)
        }
        return true
    }

    //submit plans to vo
    fun submitToVo(context: Context, userDetails: UserDetails, orgId: Int): Int? {
        // Sets every application LHPlanningDao returns for the organisation (entity 0, member "0",
        // non-group) to SUBMITTED_TO_VO. Returns the number of updated rows, or null when the
        // lookup itself returned null.
        var ret: Int? = null
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        val lpApplications = LHPlanningDao().getLHApplications(
            context,
            userDetails,
            0,
            orgId,
            memId = "0",
            isGroup = false
        )
        val ids = lpApplications?.map {
            it.lhPlanningId
        }?.joinToString(",")
        // An empty application list still gives a non-null, empty id string, so
        // setApplicationsStatus is called anyway.
        if (ids != null) {
            ret = setApplicationsStatus(
                context,
                ids,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"]!!,
                dbName,
                tblName,
                "appl_status"
            )
        }

        return ret
    }

    fun submitLhToGp(context: Context, userDetails: UserDetails, voId: Int): Int? {
        // Moves the VO's applications, as returned by getVOLHApplications, to SUBMITTED_TO_GP.
        // Returns the row count, or null when the lookup returned null.
        var ret: Int? = null

        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val lpApplications = LHPlanningDao().getVOLHApplications(
            context,
            userDetails,
            0,
            voId,
            memId = "0",
            isGroup = false
        )
        val ids = lpApplications?.map {
            it.lhPlanningId
        }?.joinToString(",")
        if (ids != null) {
            ret = setApplicationsStatus(
                context,
                ids,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_GP"]!!,
                dbName,
                tblName,
                "appl_status"
            )
        }

        return ret
    }

    fun submitLhToMc(context: Context, userDetails: UserDetails, gpId: Int): Int? {
        // Moves the GP's non-group, member-level applications to SUBMITTED_TO_MC. Returns the row
        // count, or null when the lookup returned null.
        var ret: Int? = null
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val lpApplications = LHPlanningDao().getGpLhApplications(context,userDetails,entId = 0,gpId,
        isGroup = false,isNonMember = false,memId = 0)
        val ids = lpApplications?.map {
            it.lhPlanningId
        }?.joinToString(",")
        if (ids != null) {
            ret = setApplicationsStatus(
                context,
                ids,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_MC"]!!,
                dbName,
                tblName,
                "appl_status"
            )
        }
        return ret
    }

    /**
     * The shared status writer used by the ranking, submit and validate methods. applIds must be
     * comma-separated numbers, because they are placed directly into the IN clause. Example: "4,9"
     * with status s updates both rows and returns 2 if both exist. It returns 0 when an exception
     * is caught.
     */
    fun setApplicationsStatus(context: Context, applIds: String, status: Int, dbName: String, tblName: String, statusField: String) : Int {
        var numRows = 0
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var values = ContentValues()
            values.put(statusField, status)

            var updateTxt: String = "lh_planning_id IN (" + applIds + ")"
            numRows = localDb.update(tblName, values, updateTxt, null)
            localDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException5", "" + se)
        }
        return numRows
    }

    /**
     * Sets the status and also blanks shg_rank, shg_new_rank and rank_reason to empty strings, so
     * an edited or deleted application loses its SHG ranking. The database and table names are
     * resolved here from userDetails.
     */
    fun setEditAndDeleteApplicationsStatus(context: Context, userDetails: UserDetails, applIds: String, status: Int, statusField: String) : Int {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        var numRows = 0
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var values = ContentValues()
            values.put(statusField, status)
            values.put("shg_rank", "")
            values.put("shg_new_rank", "")
            values.put("rank_reason", "")

            var updateTxt: String = "lh_planning_id IN (" + applIds + ")"
            numRows = localDb.update(tblName, values, updateTxt, null)
            localDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException5", "" + se)
        }
        return numRows
    }

    /**
     * Writes only the status field and leaves the rank columns untouched. Unlike
     * setApplicationsStatus, it resolves the database and table itself from userDetails.
     */
    fun setEditAndDeleteApplicationsStatusTest(context: Context, userDetails: UserDetails, applIds: String, status: Int, statusField: String) : Int {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        var numRows = 0
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var values = ContentValues()
            values.put(statusField, status)
            var updateTxt: String = "lh_planning_id IN (" + applIds + ")"
            numRows = localDb.update(tblName, values, updateTxt, null)
            localDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException5", "" + se)
        }
        return numRows
    }

    /**
     * Checks the VO rankings of the VO's applications loaded through getVoLhApplicationsByVprp. On
     * success it sets every loaded application to VO_VALIDATED and returns true. It uses one rule
     * for lists up to VALIDATE_NUM and a looser rule for longer lists.
     */
    fun validateVoRanking(context: Context, userDetails: UserDetails, voId: Int): Boolean {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        val lpAppls = LHPlanningDao().getVoLhApplicationsByVprp( context,userDetails,voId, 0,1)
        val appIds = lpAppls?.map {
            it.lhPlanningId
        }?.joinToString(",")

        var flag: Boolean
        Log.d("checkingApp00", "${lpAppls?.size}")

        // Example: A (member 1, rank 1) and B (member 2, rank 1) conflict, so the result is false.
        // Two applications of the same member both ranked 2 are allowed. Any application with
        // voRank 0 makes every application conflict, because find ignores i for that test. A null
        // list gives false; an empty list gives true.
        if ((lpAppls?.size ?: 0) <= AppConstants.VALIDATE_NUM) {
            Log.d("checkingApp12", "${lpAppls?.size}")
            //an application conflicts if any application is unranked or another member's application has the same rank
            val conflictingAppls = lpAppls?.filter { i ->
                lpAppls?.find { j ->
                    j.voRank == 0 || (j.lhPlanningId != i.lhPlanningId && j.voRank == i.voRank && j.memberId != i.memberId)
                } != null
            }
            flag = conflictingAppls != null && conflictingAppls.isEmpty()
        } else {
            // In larger lists, unranked applications are set aside. A null voRank counts as 0
            // here.
            var rankedAppls =
                lpAppls?.filter { (it.voRank ?: 0) > 0 }
            // The minimum is counted in distinct members, not applications. One member with three
            // ranked applications counts once.
            var rankedMembers = rankedAppls?.distinctBy { it.memberId }
            var rankedApplsCount = rankedMembers?.size
            Log.d(
                "checkingApprankedAppls",
                "${lpAppls?.size} ${rankedAppls?.size} ${rankedMembers?.size}"
            )
            // Below VALIDATE_NUM distinct ranked members, the method returns false and shows a
            // toast on the Main dispatcher.
            if ((rankedApplsCount ?: 0) < AppConstants.VALIDATE_NUM) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(
                        context,
                        "Please rank at least 50 requests",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                flag = false
            } else {
                //every ranked application must hold a rank no other member's application holds
                val conflictingAppls = rankedAppls?.filter { i ->
                    rankedAppls?.find { j ->
                        j.voRank == 0 || (j.lhPlanningId != i.lhPlanningId && j.voRank == i.voRank && j.memberId != i.memberId)
                    } != null
                }
                // Only ranked applications are compared here, so the voRank == 0 test cannot
                // match. Only cross-member rank clashes fail.
                flag = conflictingAppls != null && conflictingAppls.isEmpty()
            }
        }
        // appIds holds every loaded application, so in the larger-list case unranked applications
        // are also set to VO_VALIDATED.
        if (flag && appIds != null) {
            setApplicationsStatus(
                context,
                appIds,
                AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!,
                dbName,
                tblName,
                "appl_status"
            )
        }
        return flag
    }

    /**
     * Applies the same two-tier check to gpRank over the GP's applications from
     * getGpLhApplicationsVprp, and marks them GP_VALIDATED on success.
     */
    fun validateGpRanking(context: Context, userDetails: UserDetails, gpId: Int): Boolean {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        val lpAppls = LHPlanningDao().getGpLhApplicationsVprp( context,userDetails,entId = 0,gpId,
            isGroup = false,
            isNonMember = false, memId = 0)
        val appIds = lpAppls?.map {
            it.lhPlanningId
        }?.joinToString(",")

        var flag: Boolean
        if ((lpAppls?.size ?: 0) <= AppConstants.VALIDATE_NUM) {
            //an application conflicts if any application is unranked or another member's application has the same rank
            val conflictingAppls = lpAppls?.filter { i ->
                lpAppls?.find { j ->
                    j.gpRank == 0 || (j.lhPlanningId != i.lhPlanningId && j.gpRank == i.gpRank && j.memberId != i.memberId)
                } != null
            }
            flag = conflictingAppls != null && conflictingAppls.isEmpty()
        } else {
            var rankedAppls =
                lpAppls?.filter { (it.gpRank ?: 0) > 0 }
            var rankedApplsCount = rankedAppls?.size
            // Unlike the VO check, the minimum here counts ranked applications, not distinct
            // members. For example, one member with VALIDATE_NUM ranked applications passes this
            // step.
            if ((rankedApplsCount ?: 0) < AppConstants.VALIDATE_NUM) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(
                        context,
                        "Please rank at least 50 requests",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                flag = false
            } else {
                //every ranked application must hold a rank no other member's application holds
                val conflictingAppls = rankedAppls?.filter { i ->
                    rankedAppls?.find { j ->
                        j.gpRank == 0 || (j.lhPlanningId != i.lhPlanningId && j.gpRank == i.gpRank && j.memberId != i.memberId)
                    } != null
                }
                flag = conflictingAppls != null && conflictingAppls.isEmpty()
            }
        }
        if (flag && appIds != null) {
            setApplicationsStatus(
                context,
                appIds,
                AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!,
                dbName,
                tblName,
                "appl_status"
            )
        }
        return flag
    }

    /**
     * Counts the GP_VALIDATED applications of the GP. An application is counted either when it is
     * VO-level (org_level 1) and belongs to one of the GP's VOs, or when it is SHG-level
     * (org_level 0) and belongs to one of the GP's SHGs. Returns 0 when an exception is caught.
     */
    fun getValidatedGpLhApplCount(context: Context, userDetails: UserDetails, gpId: Int) : Int {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val shgs = ShgDao().getShgListByGpId(context,userDetails,gpId)?.map {
            it.shgId
        }?.toMutableList()

        val vos =  ShgDao().getVoListByGpId(context,userDetails,gpId)?.map {
            it.voId
        }?.toMutableList()
        val shgsId = shgs?.joinToString(",")
        val vosId = vos?.joinToString(",")
        var ret = 0

        // Example: VOs [2,5] and SHGs [11] give "vo_id in (2,5) AND org_level = 1 OR shg_id in
        // (11) AND org_level = 0", further limited by gp_id and the validated status.
        val query = "SELECT COUNT (appl_status) as count FROM $tblName WHERE ((vo_id in ($vosId) AND org_level = 1) OR (shg_id in ($shgsId) AND org_level = 0)) AND gp_id = $gpId AND appl_status = ${AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"].toString()}"
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cur = localDb.rawQuery(query, null)
            // A COUNT query always returns exactly one row, so moving to the first row and reading
            // "count" gets the total.
            cur.moveToFirst()
            ret = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            localDb.close()
        } catch (se: android.database.SQLException) {
            Log.e("SQLException7", "" +se.message)

        }
        return ret
    }

    /**
     * Uses the same VO/SHG scope as getValidatedGpLhApplCount, but counts the applications with a
     * non-zero vo_rank whatever their status. COUNT(appl_status) skips rows whose appl_status is
     * NULL.
     */
    fun getGpLhApplTotalCount(context: Context, userDetails: UserDetails, gpId: Int) : Int {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val shgs = ShgDao().getShgListByGpId(context,userDetails,gpId)?.map {
            it.shgId
        }?.toMutableList()
        val vos =  ShgDao().getVoListByGpId(context,userDetails,gpId)?.map {
            it.voId
        }?.toMutableList()

        val shgsId = shgs?.joinToString(",")
        val vosId = vos?.joinToString(",")

        val query = "SELECT COUNT (appl_status) as count FROM $tblName WHERE ((vo_id in ($vosId) AND org_level = 1) OR (shg_id in ($shgsId) AND org_level = 0)) AND gp_id = $gpId AND vo_rank != 0"

        var ret = 0
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cur = localDb.rawQuery(query, null)
            cur.moveToFirst()
            ret = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            localDb.close()
        } catch (se: android.database.SQLException) {
            Log.e("SQLException7", "" +se.message)

        }
        return ret
    }

    /**
     * Counts every row of the table for the given entity and GP, with no status or
     * organisation-level filter.
     */
    fun getPlansCountForGp(context: Context, userDetails: UserDetails, entId: Int, gpId:Int) : Int {
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        val query = "SELECT COUNT (*) as count FROM $tblName WHERE ent_id = $entId AND gp_id = $gpId"
        var ret = 0
        try {
            var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cur = localDb.rawQuery(query, null)
            cur.moveToFirst()
            ret = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            localDb.close()
        } catch (se: android.database.SQLException) {
            Log.e("SQLException7", "" +se.message)

        }
        return ret
    }

    //update all member ranking
    fun updateAllGpRanks(
        context: Context, userDetails: UserDetails,
        applIds: List<Int?>,
        ranks: List<Int?>
    ): Boolean{
        // Pairs applIds and ranks by index and writes each rank as gp_rank, with no limit check,
        // so it always returns true. ranks must be at least as long as applIds, or ranks[i]
        // throws.
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        for (i in applIds.indices){

            val updateValues = ContentValues()
            updateValues.put("gp_rank", ranks[i])
            var rankedApplIds = applIds[i]
            // Updates one row per step, for example "lh_planning_id = 12". A null id becomes the
            // text "null" in the clause.
            var updateTxt: String = "lh_planning_id = " + rankedApplIds + ""
            // For each id, the status is set first and the rank is written afterwards, which opens
            // the database twice per id.
            LHPlanningRankingDao().setApplicationsStatus(context,  applIds[i].toString(), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, dbName=dbName, tblName=tblName, statusField="appl_status");
            try {
                var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                localDb.update(tblName, updateValues, updateTxt, null)
                localDb.close()
            } catch (se: SQLException) {
                Log.e("SQLExpUpdateAll", "" + se)
            }
        }
        return true
    }

    fun updateAllVORanks(
        context: Context, userDetails: UserDetails,
        applIds: List<Int?>,
        ranks: List<Int?>
    ): Boolean{
        // Writes vo_rank for each id, bounded by the number of ids passed in. Example: with 3 ids,
        // a rank of 4 stops the loop and returns false.
        var dbName = DbUtil().getDatabaseName("userData", userDetails)
        var tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")

        for (i in applIds.indices){
            Log.d("checkingRank", "${ranks[i]} ${applIds.size}")
            // The check runs inside the loop, so entries before the first rank that is too high
            // have already been written when false is returned. A null rank is treated as 0 and
            // passes the check.
            if ((ranks[i] ?: 0) > applIds.size){
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(context, "Rank should not be great than total members", Toast.LENGTH_SHORT).show()
                }
                return false
            }
            val updateValues = ContentValues()
            updateValues.put("vo_rank", ranks[i])
            var rankedApplIds = applIds[i]
            var updateTxt: String = "lh_planning_id = " + rankedApplIds + ""
            LHPlanningRankingDao().setApplicationsStatus(context,  applIds[i].toString(), AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!, dbName=dbName, tblName=tblName, statusField="appl_status");
            try {
                var localDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                localDb.update(tblName, updateValues, updateTxt, null)
                localDb.close()
            } catch (se: SQLException) {
                Log.e("SQLExpUpdateAll", "" + se)
            }
        }

        return true
    }
}
