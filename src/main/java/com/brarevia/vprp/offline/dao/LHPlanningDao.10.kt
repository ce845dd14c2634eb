package com.brarevia.vprp.offline.dao

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ConsolidatedLhApplList
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import java.lang.ref.WeakReference

class LHPlanningDao {

    fun getShgLhApplicationsByMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: String,
        isShgLhFinalSubmit: Boolean
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName =
            dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName =
            dbUtil.getTableName("memLhPlanning", userDetails, "en")
        // A memId of "0" means the whole SHG: only rows with status 1 are returned. Otherwise
        // memId is spliced into IN (...), so it may hold a comma-separated list such as "12,15".
        val query = if(memId == "0") "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id = $shgId AND status=1 ORDER BY shg_new_rank "
        else if (isShgLhFinalSubmit)  "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id IN ("+ shgId +") AND (shg_new_rank <> 0 OR shg_new_rank IS NULL) AND member_id IN ("+memId+") ORDER BY shg_new_rank"
            else   "SELECT * FROM "+ lhPlanningTblName +" WHERE shg_id IN ($shgId) AND  member_id IN ("+ memId +") ORDER BY shg_new_rank"

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    /**
     * get ids of members whose livelihood support needs department support
     * */
    fun rankingMembersList(context: Context, shgId: Int): List<Int> {
        val sharedPref: SharedPreferences? = PrefUtil(WeakReference(context)).sharedPref
        // This throws if the preferences are null; if no user details are saved, userDetails is
        // null and an empty list is returned.
        val userDetailsJson = sharedPref!!.getString("user_details", null)
        val userDetails: UserDetails? =
            GsonBuilder().create().fromJson(userDetailsJson, UserDetails::class.java)
        val dbUtil = DbUtil()
        val dbName = userDetails?.let { dbUtil.getDatabaseName("userData", it) }
        val lhPlanningTblName = userDetails?.let { dbUtil.getTableName("memLhPlanning", it, "en") }
        val rankedMemberIds: MutableList<Int> = ArrayList()
        val savedLhPlanningList = userDetails?.let {
            LHPlanningDao().getAllSavedLHPlanningList(context, it, shgId)
        }
        val memberIdList: MutableList<Int> = ArrayList()
        val applIdList: MutableList<Int> = ArrayList()

        // Each saved application's support plans are loaded, and its member is kept once if any
        // support item has departmentSupportNeeded equal to "1"; the result keeps the order in
        // which members are first found.
        for (i in 0 until (savedLhPlanningList?.size ?: 0)) {
            val gson = Gson()
            val dao = LHPlanningDao()
            val lhSupportPlanning: List<LhPlanningSupport>? =
                savedLhPlanningList?.get(i)?.memberId?.let { memberId ->
                    savedLhPlanningList?.get(i)?.applId?.let { applId ->
                        userDetails?.let { dao.getLhSupportPlanning(context, it, applId, memberId) }
                    }
                }

            for (j in 0 until (lhSupportPlanning?.size ?: 0)) {
                val supportRequired = lhSupportPlanning?.get(j)?.supportRequired
                if (supportRequired != null) {
                    val supportRequiredList: List<ActivitySupportRequired>? = gson.fromJson(
                        supportRequired,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                    )
                    val departmentSupportList =
                        supportRequiredList?.map { it.departmentSupportNeeded }?.distinct()

                    for (k in 0 until (departmentSupportList?.size ?: 0)) {
                        val departmentSupport = departmentSupportList?.get(k)
                        // the member of this support plan is added once when department support is needed
                        if (departmentSupport == "1") {
                            val supportMemberIds = lhSupportPlanning?.map { it.memberId }?.distinct()
                            // The membership check runs before the null check, so a null list
                            // reaches contains(null), which is false, and the add is then skipped
                            // by the null check; only the first distinct memberId of the plan is
                            // recorded.
                            if (!rankedMemberIds.contains(supportMemberIds?.get(0)) && supportMemberIds != null) {
                                supportMemberIds[0]?.let { rankedMemberIds.add(it) }
                            }
                        }
                    }
                }
            }
        }
        return rankedMemberIds
    }

    fun getLhApplicationsByMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: String
    ): List<SaveLivelihoodPlanning> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val query = "SELECT * FROM $lhPlanningTblName WHERE shg_id IN ($shgId) AND member_id IN ($memId) AND status=1 ORDER BY shg_rank "

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }


    /**
     * get vo level application list for vprp
     *
     * */
    fun getVoLhApplicationsByVprp(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        memId: Int,
        vprp: Int
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )

        // If the VO has no SHGs this is an empty string, which gives "IN ()"; if the list is null
        // it becomes the text "null".
        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")
        // This string is built but never passed to any query; its triple quotes keep the quote
        // marks, "\n" and "+" characters as literal text.
        val ojtMemberListQuery: String = """"SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE vo_id = $voId AND (shg_new_rank>0 OR shg_rank > 0) GROUP BY shg_id ORDER BY \n" +
                    "  CASE \n" +
                    "    WHEN shg_new_rank > 0 THEN shg_new_rank \n" +
                    "    ELSE shg_rank \n" +
                    "  END;""""

        // memId 0 returns one row per member, taken from VO-level rows of this VO or SHG-level
        // rows of its SHGs that are vprp or ranked; a nonzero memId returns all of that member's
        // matching rows.
        val lhListQueryByVprp: String = if (memId == 0) {
            "SELECT *FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0)) GROUP BY member_id ORDER BY vo_rank"
        } else {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND member_id = $memId AND (vprp = 1 OR shg_rank != 0) ORDER BY vo_rank"
        }

        Log.d("checkingDataSHG", shgIds.toString())

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, lhListQueryByVprp)
    }

    /**
     * get application list submitted by shg
     *
     * */
    fun getVoLhApplicationsSubmitByShg(
        context: Context,
        userDetails: UserDetails,
        shgID:Int,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val query: String = "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId " +
                "AND shg_id = $shgID AND vo_id = $voId AND org_level = 0 ORDER BY vo_rank"

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    private fun getSavedShgRankFromDb(context: Context, dbName: String, lhPlanningTblName: String, memId: Int): Int{
        val selectQuery = "SELECT shg_rank FROM $lhPlanningTblName WHERE member_id = '$memId'"
        var shgRank = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            // The database is closed only when a row is found; a missing member returns 0, the
            // same value as a stored rank of 0.
            if (cursor != null && cursor.moveToFirst()) {
                shgRank = cursor.getInt(cursor.getColumnIndex("shg_rank"))
                cursor.close()
                db.close()
            }else{
                cursor.close()
            }
        } catch (e: SQLException) {
            Log.e("SQLException4", "Error fetching saved SHG rank: " + e.message)
        }
        return shgRank
    }


    /**
     * get vo level livelihood application list by vo id*/
    fun getVoLhApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )
        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")

        // An entId of 0 means no enterprise filter. The group variant gives one row per member
        // with COUNT(*) as count, and the non-member variant keeps only VO-level rows (org_level
        // 1).
        val query: String = if (entId == 0) {
            if (isGroup) {
                "SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) GROUP BY member_id ORDER BY vo_rank"
            } else {
                if (!isNonMember) {
                    "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
                } else {
                    "SELECT * FROM $lhPlanningTblName WHERE vo_id = $voId AND org_level = 1 ORDER BY vo_rank"
                }
            }

        } else {
            if (isGroup) {
                "SELECT *, COUNT(*) as count FROM $lhPlanningTblName WHERE ent_id = $entId AND ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) GROUP BY member_id ORDER BY vo_rank"
            } else {
                if (!isNonMember) {
                    "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId AND ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
                } else {
                    "SELECT * FROM $lhPlanningTblName WHERE ent_id = $entId AND vo_id = $voId AND org_level = 1 ORDER BY vo_rank"
                }
            }
        }



        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }

    /**
     * get vo level livelihood application list by vo id, optionally for one member
     * */
    fun getVoLhApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        voId: Int,
        isGroup: Boolean,
        isNonMember: Boolean,
        memId: Int
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(
            context,
            userDetails,
            voId
        )
        val shgIds: String? = shgList?.map { it.shgId }?.joinToString(",")

        // memId 0 returns every matching row of the VO; any other value narrows the result to that
        // member.
        val query: String = if (memId == 0) {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) ORDER BY vo_rank"
        } else {
            "SELECT * FROM $lhPlanningTblName WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN ($shgIds) AND org_level = 0)) AND member_id = $memId ORDER BY vo_rank"
        }

        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, query)
    }


    /**
     * get livelihood application list by vo id, or by gp id when vo id is null*/
    fun getAllLivelihoodApplications(
        context: Context,
        userDetails: UserDetails,
        voId: String?,
        gpId: String?
    ): List<SaveLivelihoodPlanning> {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // voId and gpId are inserted into the query text unquoted, so they must be numeric; when
        // both are null the condition becomes gp_id=null, which matches no row.
        val lhQueryByVoorDl: String =  if(voId!=null) "SELECT * FROM $lhPlanningTblName WHERE vo_id=$voId"
        else "SELECT * FROM $lhPlanningTblName WHERE gp_id=$gpId"


        return getAllLHPlanningListByQuery(context, dbName, lhPlanningTblName, lhQueryByVoorDl)
    }

    /**
     * get count of livelihood applicants per shg of the vo
     * */
    fun getVoLhConsolidatedList(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        entId: Int,
    ): List<ConsolidatedLhApplList>{
        var voLhConsolidatedList: MutableList<ConsolidatedLhApplList> = mutableListOf()

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val lhPlanningTblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        val shgIds: MutableList<Int>? = shgList?.map { it.shgId }?.toMutableList()

        // Counts distinct members per SHG. org_level in each group comes from an arbitrary row, as
        // SQLite allows bare columns under GROUP BY.
        val query: String =
            "SELECT a.shg_id, a.org_level, COUNT (DISTINCT member_id) AS applCount FROM $lhPlanningTblName a WHERE a.ent_id = $entId AND a.shg_id IN (${shgIds?.joinToString(",")})" +
                    " GROUP BY a.shg_id"

        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val voLhConsolidatedApplObj = ConsolidatedLhApplList()

                    voLhConsolidatedApplObj.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    // The name and id are filled only when the picked row is SHG-level; otherwise
                    // they keep their default values and only shgId and applCount are set.
                    if (cursor.getInt(cursor.getColumnIndex("org_level"))==0){
                        val shgId = voLhConsolidatedApplObj.shgId
                        val shgName = shgList?.find { it.shgId==shgId }?.shgName
                        voLhConsolidatedApplObj.shgName = shgName
                        voLhConsolidatedApplObj.id = shgId
                    }
                    voLhConsolidatedApplObj.applCount = cursor.getInt(cursor.getColumnIndex("applCount"))

                    voLhConsolidatedList.add(voLhConsolidatedApplObj)

                } while (cursor.moveToNext())
            }
            // The cursor and database are closed only on the normal path; if rawQuery throws, the
            // SQLException is logged and an empty or partial list is returned.
            cursor.close()
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLExpVoLh", "" + e.message)
        }

        return voLhConsolidatedList
    }

}
