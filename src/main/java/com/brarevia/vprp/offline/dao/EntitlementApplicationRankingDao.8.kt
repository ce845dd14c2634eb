package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference

/**
 * Count queries and status updates over the local entitlement application and hierarchy
 * databases.
 */
class EntitlementApplicationRankingDao {


    /**
     * Counts active applications (status 1) for a GP. The org ids matched include the GP's SHGs,
     * its VOs and the GP itself. Returns 0 if the query fails.
     */
    fun getValidatedGpAllApplTotalCount(context: Context, userDetails: UserDetails, gpId: Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        // Database and table names come from userDetails, so each user (and language "en") reads
        // its own copy of the data.
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails,"en")

        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        val volist = ShgDao().getVoListByGpId(context, userDetails, gpId)
        val voIds = volist?.map { it.voId }?.toMutableList()
        // The GP's own id goes into the same list as SHG and VO ids, so one IN clause matches
        // applications filed at any of the three levels. The ids are assumed not to clash across
        // those levels.
        shgIds?.add(gpId)
        voIds?.let {
            shgIds?.addAll(it)
        }
        // Each application must also join a beneficiary row with the same id. A beneficiary with
        // gp_id 0 counts toward every GP, so beneficiaries with no GP set are still included.
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName ent_app JOIN application_beneficiary at ON ent_app.id = at.id " +
                    "WHERE ent_app.org_id IN (${
                        shgIds?.joinToString(",")
                    }) AND ent_app.status = 1 AND (at.gp_id = $gpId OR at.gp_id = 0)"
        Log.i("TAG", "12345 - total = $mQuery")
        try {
            val myDataBase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            // COUNT(*) always returns exactly one row, even when nothing matches, so moveToFirst
            // here lands on a row.
            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException17", "${error.message}")
        }
        return total
    }


    /**
     * Counts active applications (status 1) for one entitlement filed by exactly one org id.
     * Returns 0 if the query fails.
     */
    fun getApplicationsShgTotalCount(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id = $orgId AND status = 1"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException18", "${error.message}")
        }
        return total
    }

    /**
     * Unlike getApplicationsShgTotalCount, this ignores status and counts rows with availed_ent =
     * 0 for one entitlement and org.
     */
    fun getApplicationsShgTotalCountSubmitted(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id = $orgId  AND availed_ent = 0"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException18", "${error.message}")
        }
        return total
    }



    /**
     * Counts active applications for one entitlement across a VO: all SHGs under the VO plus the
     * VO's own id.
     */
    fun getApplicationsVoTotalCount(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")


        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        // Adds the VO id so applications filed by the VO itself are counted with those of its
        // SHGs.
        shgIds?.add(orgId)
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")}) AND status = 1"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException19", "${error.message}")
        }
        return total
    }

    /**
     * Same org set as getApplicationsVoTotalCount, but filtered on availed_ent = 0 instead of
     * status = 1.
     */
    fun getApplicationsVoTotalCountSubmitted(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")


        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        shgIds?.add(orgId)
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")})  AND availed_ent = 0"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException19", "${error.message}")
        }
        return total
    }

    /**
     * Removes every row of the user's entitlement application table. The table itself is kept.
     */
    fun deleteALLEntApplication(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName =
            dbUtil.getTableName("entApplication", userDetails, "en")
        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)

            // A null where clause matches all rows.
            myDataBase.delete(tableName, null, null)
            myDataBase.close()

        } catch (error: SQLException) {
            Log.e("SQLException", "" + error)
        }
    }

    /**
     * Counts active applications for one entitlement across the SHGs and VOs under the GP given as
     * orgId.
     */
    fun getApplicationsGpTotalCount(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int
    ): Int {
        var total = 0
        val dbUtil = DbUtil()

        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails,"en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        val volist = ShgDao().getVoListByGpId(context, userDetails, orgId)
        val voIds = volist?.map { it.voId }?.toMutableList()

        // Here the id list holds only the GP's SHG and VO ids; orgId itself is not added, unlike
        // in getValidatedGpAllApplTotalCount.
        voIds?.let { shgIds?.addAll(it) }
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")}) AND status = 1"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException20", "${error.message}")
        }
        return total
    }

    /**
     * Writes data_status for one SHG row in the hierarchy database. Only "resubmitted",
     * "uploaded", "submitted_to_vo" and "downloaded" are written.
     */
    fun setShgDataStatus(context: Context, userDetails: UserDetails,shgId: Int, status:String) {
        val dbUtil = DbUtil()
        // Every status call saves the current role to preferences before the database name is
        // built from userDetails.
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            // Any other status leaves values empty. SQLiteDatabase.update then throws
            // IllegalArgumentException, which this SQLException catch does not handle.
            when (status) {
                "resubmitted" -> values.put("data_status", "resubmitted")
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_vo" -> values.put("data_status", "submitted_to_vo")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            // When no row has this id, update changes nothing and raises no error.
            myDataBase.update(tableName, values, "id = $shgId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException21", "" + error)
        }
    }

    /**
     * Returns the SHG's data_status, or "" when the row is missing or the query fails.
     */
    fun getShgDataStatusById(context: Context, userDetails: UserDetails,shgId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails,"en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $shgId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            // The cursor is closed only on this path, after a row has been read.
            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException22", "${error.message}")
        }
        return status
    }

    /**
     * Same lookup as getShgDataStatusById, against the VO table. Returns "" when there is no row.
     */
    fun getVoDataStatusById(context: Context, userDetails: UserDetails,voId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails, "en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $voId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException23", "${error.message}")
        }
        return status
    }


    /**
     * Same lookup against the GP table. Returns "" when there is no row.
     */
    fun getGpDataStatusById(context: Context, userDetails: UserDetails, gpId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails,"en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $gpId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException24", "${error.message}")
        }
        return status
    }

    /**
     * VO statuses accepted are "uploaded", "submitted_to_gp" and "downloaded". Other values leave
     * values empty, with the same update failure as setShgDataStatus.
     */
    fun setVoDataStatus(context: Context, userDetails: UserDetails,voId: Int, status:String) {
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            when (status) {
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_gp" -> values.put("data_status", "submitted_to_gp")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            myDataBase.update(tableName, values, "id = $voId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException25", "" + error)
        }
    }

    /**
     * GP statuses accepted are "uploaded", "submitted_to_mc" and "downloaded". Other values leave
     * values empty, with the same update failure as setShgDataStatus.
     */
    fun setGpDataStatus(context: Context, userDetails: UserDetails, gpId: Int, status:String) {
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            when (status) {
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_mc" -> values.put("data_status", "submitted_to_mc")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            myDataBase.update(tableName, values, "id = $gpId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException26", "" + error)
        }
    }



}
