package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import java.sql.SQLException
import unnamed.AppConstants

class EntitlementApplicationRankingDao {

    fun validateSdpRanking(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        // applIds is never filled or read.
        val applIds = mutableListOf<Int>()
        // Any category other than "vo" takes the GP path here. validateWithoutRanking instead
        // sends unknown categories to the unfiltered application list.
        if (rankingCategory == "vo") {
            // The !! after joinToString throws when the VO lookup returns null. An empty list
            // instead gives an empty id string, and setApplicationsStatus gets that string
            // unchanged.
            setApplicationsStatus(
                context,
                EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
                    ?.map { it.id }?.joinToString(",")!!,
                AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        } else {
            setApplicationsStatus(
                context,
                EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
                    ?.map { it.id }?.joinToString(",")!!,
                AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        // Always returns true, even when no rows were updated or the update failed.
        return true
    }

    fun validateWithoutRanking(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var applications: List<EntitlementApplication>? = null
        if (rankingCategory == "vo") {
            applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else if (rankingCategory == "gp") {
            applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            // Categories other than "vo" and "gp" use the plain application list and set the
            // generic VALIDATED status.
            applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, entId, orgId, 0, false)
        }
        // applIds is null only when the lookup returns null. In that case no status is written,
        // and the method still returns true.
        val applIds = applications?.map { it.id }?.joinToString(",")
        if (rankingCategory == "vo") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else if (rankingCategory == "gp") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        }
        return true
    }
    /**
     * This method moves every matched application back to SUBMITTED_FOR_RANKING whatever the
     * category, so earlier validation is undone. The three branches differ only in which list
     * supplies the ids.
     */
    fun validateRankingAfterEditAndDelete(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var applications: List<EntitlementApplication>? = null
        if (rankingCategory == "vo") {
            applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else if (rankingCategory == "gp") {
            applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, entId, orgId, 0, false)
        }
        val applIds = applications?.map { it.id }?.joinToString(",")
        if (rankingCategory == "vo") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else if (rankingCategory == "gp") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        }
        // Always returns true, even when no rows were updated or the update failed.
        return true
    }

    /**
     * The lookup passes 0 as entId, so the filter is by orgId only. The result is null when that
     * lookup returns null, and otherwise the count from setApplicationsStatus, which is 0 on
     * failure.
     */
    fun submitToVo(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, 0, orgId, 0, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    /**
     * This has the same shape as submitToVo, but the ids come from the VO-level list and the rows
     * are moved to SUBMITTED_TO_GP.
     */
    fun submitToGp(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, 0, orgId, 0, false, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_GP"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    /**
     * The ids come from the GP-level list and the rows are moved to SUBMITTED_TO_MC.
     */
    fun submitToMc(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, 0, orgId, 0, false, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_MC"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    fun setApplicationsStatus(
        context: Context,
        applIds: String,
        status: Int,
        dbName: String,
        tblName: String,
        statusField: String
    ): Int {
        // Returns the number of rows the update changed, or 0 when the update throws. Only
        // java.sql.SQLException is caught here, so a failure the Android database layer raises as
        // its own exception type goes past this catch to the caller.
        var submittedApplCount = 0
        try {
            // The database is opened and closed on every call. If update throws, the close call is
            // skipped and the handle stays open.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cv = ContentValues()
            cv.put(statusField, status)
            // applIds is pasted into the IN list unquoted, so it must be a comma-separated list of
            // numeric ids. Example: ids 4, 9 and 12 give "id IN (4,9,12)". An empty string gives
            // "id IN ()", which the update does not run as a valid list.
            submittedApplCount = db.update(tblName, cv, "id IN ($applIds)", null)
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", e.toString())
        }
        return submittedApplCount
    }

    /**
     * Returns 0 if the query throws. The cursor and database are left open when an exception
     * happens after they are opened.
     */
    fun getValidatedShgApplCount(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        // COUNT over ent_appl_status skips NULLs, but the equality filter already excludes them,
        // so this equals COUNT(*). Only active rows (status = 1) that are not yet availed
        // (availed_ent = 0) are counted.
        val sql = "SELECT COUNT (ent_appl_status) as count FROM $entTbl WHERE org_id in ($shgId) AND ent_appl_status = ${
            AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
        } AND status = 1 AND availed_ent=0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            // An aggregate with no GROUP BY always returns exactly one row, so the cursor holds a
            // row even when nothing matches and the count is 0.
            cursor.moveToFirst()
            // The lookup uses the "count" alias from the query, so the alias and this column name
            // must stay the same.
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException6", e.message.toString())
        }
        return applCount
    }

    /**
     * The from parameter is not used. It returns the VALIDATED, active, unavailed count for a
     * single entitlement within the SHG.
     */
    fun getValidatedShgApplCountByEntId(context: Context, userDetails: UserDetails, shgId: Int, entId: Int, from: Int = 0): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql =
            "SELECT COUNT (ent_appl_status) as count FROM $entTbl WHERE ent_id = $entId AND org_id in ($shgId) AND ent_appl_status = ${
                AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
            } AND status = 1 AND availed_ent = 0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)
            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException7", e.message.toString())
        }
        return applCount
    }

    /**
     * The count comes from the memLhPlanning table keyed by shg_id. It still uses the entitlement
     * status code for VALIDATED, and there is no status or availed_ent filter.
     */
    fun getValidatedShgApplCountByMemId(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val sql =
            "SELECT COUNT (appl_status) as count FROM $entTbl WHERE shg_id in ($shgId) AND appl_status = ${
                AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
            }"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException7", e.message.toString())
        }
        return applCount
    }

    /**
     * This total has no ent_appl_status filter, so it counts every active, unavailed application
     * of the SHG. Paired with getValidatedShgApplCount, it gives a validated-out-of-total figure,
     * for example 3 of 5.
     */
    fun getValidatedShgTotalCount(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql = "SELECT COUNT (*) as count FROM $entTbl WHERE org_id in ($shgId) AND status = 1 AND availed_ent=0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException8", e.message.toString())
        }
        return applCount
    }

    /**
     * This is the same total restricted to one ent_id, and it is the counterpart of
     * getValidatedShgApplCountByEntId.
     */
    fun getValidatedShgTotalCountByEntId(context: Context, userDetails: UserDetails, shgId: Int, entId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql = "SELECT COUNT (*) as count FROM $entTbl WHERE ent_id = $entId AND org_id in ($shgId) AND status = 1 AND availed_ent = 0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException9", e.message.toString())
        }
        return applCount
    }
}
