package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil

import unnamed.AppConstants

// Counts validated VO and GP entitlement applications in the local database,
// using the SHG and VO lists for a given VO or GP.
class EntitlementApplicationRankingDao {

    /**
     * Counts VO-validated, active (status = 1) applications raised by the VO itself or by any SHG
     * under it. Returns 0 if the query fails, because the SQLException is only logged.
     */
    fun getValidatedVoApplCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }
        // The VO id joins the SHG ids because VO-level applications carry the VO id in org_id.
        // When the SHG list is null, shgIdList stays null, this add is skipped, and the query
        // below gets "in (null)", which matches no rows, so the count is 0.
        shgIdList?.add(voId)

        // The ids are joined into the SQL text, not bound as arguments. For example, SHGs 11 and
        // 12 under VO 5 give "org_id in (11,12,5)".
        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]} " +
                "AND status = 1"

        Log.e("valCountQuery", ""+query)

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                // COUNT with no GROUP BY always returns exactly one row, so moveToFirst cannot
                // land on an empty cursor here.
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            // An exception thrown after the cursor is opened skips these closes. Only SQLException
            // is caught.
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException10", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Same as getValidatedVoApplCount, but limited to one entitlement through ent_id.
     */
    fun getValidatedVoApplCountByEntId(context: Context, userDetails: UserDetails, voId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }
        shgIdList?.add(voId)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]} " +
                "AND status = 1"

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException11", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Counts VO-validated rows in the memLhPlanning table. A row counts if it is a VO-level row
     * (org_level = 1) of this VO, or an SHG-level row (org_level = 0) of one of its SHGs. The VO
     * id is not added to the SHG list here, because VO-level rows are matched on vo_id instead.
     */
    fun getValidatedVoLhApplCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("memLhPlanning", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)
        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }

        // There is no status = 1 filter here, unlike the entApplication queries.
        val query = "SELECT COUNT (appl_status) as count FROM $tableName " +
                "WHERE ((vo_id = $voId AND org_level = 1) " +
                "OR (shg_id in (${shgIdList?.joinToString(",")}) AND org_level = 0)) " +
                " AND appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]}"

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException7", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Total active applications for one entitlement under the VO and its SHGs, in any application
     * status. It gives the denominator for the validated count by ent_id.
     */
    fun getValidatedVoApplTotalCount(context: Context, userDetails: UserDetails, voId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }
        shgIdList?.add(voId)

        // COUNT(*) counts rows, while COUNT(ent_appl_status) elsewhere skips rows where that
        // column is NULL.
        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException12", ""+se.message)
        }
        return totalCount
    }

    /**
     * Counts distinct members, not rows, so a member with several planning rows counts once. A
     * member is included when flagged vprp = 1 or ranked by the SHG, through either shg_rank or
     * shg_new_rank being above 0.
     */
    fun getValidatedVoLhApplTotalCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("memLhPlanning", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }

        Log.d("checkingOut", shgIdList?.joinToString(",").toString())

         // If the SHG list is null, the IN clause becomes "IN (null)". Only the VO-level branch
         // can then match.
         val query = "SELECT COUNT(DISTINCT member_id) as count FROM $tableName " +
             "WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN (${shgIdList?.joinToString(",")}) AND org_level = 0)) " +
             "AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))"


        // Debugging the generated query
        Log.d("CheckingQuery", "Generated Query: $query")

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                Log.d("checkingOut", getInt(getColumnIndex("count")).toString())
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException12", ""+se.message)
        }
        Log.d("checkingOut", totalCount.toString())
        return totalCount
    }

    /**
     * Total active applications under the VO and its SHGs, across all entitlements and statuses.
     */
    fun getValidatedVoAllApplTotalCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId }.toMutableList()
        }
        shgIdList?.add(voId)

        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException13", ""+se.message)
        }
        return totalCount
    }

    /**
     * Counts GP-validated, active applications whose org_id is the GP, one of its SHGs, or one of
     * its VOs.
     */
    fun getValidatedGpApplCount(context: Context, userDetails: UserDetails, gpId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId }.toMutableList()
        }

        // The GP id and VO ids are only appended when the SHG list exists. If the GP has no SHG
        // list, the query matches nothing, even if VO or GP rows exist.
        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        // The join on id keeps only applications that have an application_beneficiary row. gp_id =
        // 0 also admits beneficiaries with no GP set.
        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName ent_app " +
                "JOIN application_beneficiary at ON ent_app.id = at.id " +
                "WHERE ent_app.org_id IN (${shgIdList?.joinToString(",")}) " +
                "AND ent_app.ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]} " +
                "AND status = 1 " +
                "AND (at.gp_id = $gpId OR at.gp_id = 0)"

        Log.i("TAG", "12345 - validatedGP = $query")
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException14", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Same id set as getValidatedGpApplCount, limited to one ent_id. This one has no beneficiary
     * join or gp_id filter, so its count can exceed the unfiltered total's GP-side subset.
     */
    fun getValidatedGpApplCountByEntId(context: Context, userDetails: UserDetails, gpId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId }.toMutableList()
        }
        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]} " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException15", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Total active applications for one entitlement under the GP, its VOs and its SHGs, in any
     * status.
     */
    fun getValidatedGpApplTotalCount(context: Context, userDetails: UserDetails, gpId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId }.toMutableList()
        }

        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException16", ""+se.message)
        }
        return totalCount
    }

}
