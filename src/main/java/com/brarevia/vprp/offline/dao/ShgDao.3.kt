package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.UserGpList
import com.brarevia.vprp.offline.models.UserVoList
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.offline.utils.DbUtil
import timber.log.Timber

// This file is one part of the ShgDao class. It holds lookups of names by id, counts of member
// applications, and the loading of member, VO and GP rows from the local SQLite database.
// Members used here and declared in other parts of the class:
// private fun getUserVoDataStatusById(context: Context, userDetails: UserDetails, id: Int): String
// fun getUserVoSurveyStatusById(context: Context, userDetails: UserDetails, id: Int): Int
class ShgDao {



    /**
     * Builds one Members row per result row of the caller's query. The query must alias its
     * columns as id, memberId, memOrgId, memberName, memGender, memReligion, socialCategory,
     * tribalCategory, dob, age, disabilityDetails and hHhead. A missing alias makes getColumnIndex
     * return -1, and the read then fails. Each row also triggers three more lookups, each of which
     * opens its own database connection.
     */
    @SuppressLint("Range")
    private fun getMemberDataProfileStatus(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<Members> {

        var dataSaved = ArrayList<Members>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)


            // One profile DAO is reused for every row. It answers the saved and exists checks
            // below.
            var profileDao = LHProfileDao();

            val c = db.rawQuery(query, null)

            if (c != null && c.moveToFirst()) {
                do {
                    var memData = Members();

                    memData.id = c.getString(c.getColumnIndex("id"))
                    memData.memberId =
                        c.getString(c.getColumnIndex("memberId"))
                    memData.memOrgId =
                        c.getString(c.getColumnIndex("memOrgId"))
                    memData.memberName =
                        c.getString(c.getColumnIndex("memberName"))
                    memData.memGender = c.getInt(c.getColumnIndex("memGender"))
                    memData.memReligion =c.getInt(c.getColumnIndex("memReligion"))
                    memData.socialCategory =c.getInt(c.getColumnIndex("socialCategory"))
                    memData.tribalCategory =c.getInt(c.getColumnIndex("tribalCategory"))
                    memData.dob =c.getString(c.getColumnIndex("dob"))
                    memData.age =c.getInt(c.getColumnIndex("age"))
                    memData.disabilityDetails =c.getInt(c.getColumnIndex("disabilityDetails"))
                    memData.sethHhead(c.getString(c.getColumnIndex("hHhead")))
                    // The count is looked up only when the id text parses as an Int. A null or
                    // non-numeric id leaves applRankCount null instead of failing the row. The
                    // next two lines follow the same rule.
                    memData.applRankCount= memData.id?.toIntOrNull()?.let { getAllMemberApplicationsCountProfileStatus(context, userDetails, it) }
                    memData.isLHPSaved= memData.id?.toIntOrNull()?.let { profileDao.getLhProfileIsSaved(context, userDetails, it) }
                    memData.isExist= memData.id?.toIntOrNull()?.let { profileDao.getLhProfileIsExist(context, userDetails, it) }
                    dataSaved.add( memData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpMemberData").d("" + se.message)
        }

        // An empty list means either no matching rows or an SQL error. The two cases are not told
        // apart.
        return dataSaved
    }

    /**
     * Reads mem_name from the members table of the hierarchyData database.
     */
    @SuppressLint("Range")
    fun getMemberNameFromId(context: Context, userDetails: UserDetails, memId: Int): String {

        var dbUtil = DbUtil();
        var dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)

        val tableName = dbUtil.getTableName("members",userDetails, "en")

        // memId is an Int, so interpolating it into the SQL text can only yield digits and a sign.
        val query = "SELECT mem_name FROM $tableName WHERE id = $memId";

        var memName : String? = null

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                memName = c.getString(c.getColumnIndex("mem_name"))
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpMemberName").d("" + se.message)
        }

        // A member id with no row in the members table leaves memName null, and this line then
        // throws a NullPointerException. That exception is not caught by the SQLException handler
        // above. Callers must pass an id that exists, or use a lookup that returns String?.
        return memName!!
    }



    /**
     * Returns null when the SHG id has no row or when the query fails.
     */
    @SuppressLint("Range")
    fun getShgNameFromId(context: Context, userDetails: UserDetails, shgId: Int): String? {

        var dbUtil = DbUtil();
        var dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)

        val tableName = dbUtil.getTableName("shgList",userDetails, "en")

        val query = "SELECT shg_name FROM $tableName WHERE id = $shgId";

        var shgName : String? = null

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                shgName = c.getString(c.getColumnIndex("shg_name"))
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpMemberName").d("" + se.message)
        }

        return shgName
    }

    /**
     * Returns null when the VO id has no row in gpVoList or when the query fails.
     */
    @SuppressLint("Range")
    fun getGpVoNameFromId(context: Context, userDetails: UserDetails, voId: Int): String? {

        var dbUtil = DbUtil();
        var dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)

        val tableName = dbUtil.getTableName("gpVoList",userDetails, "en")

        val query = "SELECT vo_name FROM $tableName WHERE id = $voId";

        var voName : String? = null

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                voName = c.getString(c.getColumnIndex("vo_name"))
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpMemberName").d("" + se.message)
        }

        return voName
    }

    @SuppressLint("Range")
    private fun getMemberApplicationsCount(context: Context, userDetails: UserDetails , memId: Int, entId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        // This counts applications of one member for one entitlement, with no filter on submission
        // state.
        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId AND ent_id = $entId";

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(queryApplRank, null)
            // The return value is ignored because COUNT(*) always yields one row. The column index
            // check below guards against a renamed alias rather than an empty result.
            c.moveToFirst()
            if (c.getColumnIndex("applRankCount") != -1) {
                applRank = c.getInt(c.getColumnIndex("applRankCount"));
            }
            c.close();
            db.close()
        }catch (se: SQLException) {
            Timber.tag("SQLExpMemberAppl").d("" + se.message)
        }

        return applRank;
    }

    @SuppressLint("Range")
    private fun getMemberApplicationsCountProfileSubmitted(context: Context, userDetails: UserDetails , memId: Int, entId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        // This counts only applications with profile_submitted = 1 and availed_ent = 0. For
        // example, for member 12 and entitlement 3, rows with (1,0), (1,1) and (0,0) give a count
        // of 1.
        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId AND ent_id = $entId AND profile_submitted = 1 AND availed_ent=0";
        // The cursor is declared outside the try so the finally block can close it when rawQuery
        // or a read throws. On the normal path it is closed twice.
        var c: Cursor? = null;
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            c = db.rawQuery(queryApplRank, null)
            c.moveToFirst()
            if (c.getColumnIndex("applRankCount") != -1) {
                applRank = c.getInt(c.getColumnIndex("applRankCount"));
            }
            c.close();
            db.close()
        }catch (se: SQLException) {
            Timber.tag("SQLExpMemberAppl").d("" + se.message)
        }finally {
            c?.close()
        }

        return applRank;
    }

    @SuppressLint("Range")
    private fun getAllMemberApplicationsCount(context: Context, userDetails: UserDetails , memId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        // This counts every application row of the member, whatever its entitlement or submission
        // state.
        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId";

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cursor = db.rawQuery(queryApplRank, null)
            cursor.moveToFirst()
            // use closes the cursor when the block ends, so the explicit close after it runs on a
            // cursor that is already closed. Unlike its siblings, this method also catches any
            // Exception, so every failure here ends as a count of 0.
            cursor.use { c ->

                if (c.moveToFirst()) {

                    val columnIndex = c.getColumnIndex("applRankCount")
                    if (columnIndex != -1) {
                        applRank = c.getInt(columnIndex)
                    }
                }
            }
            cursor.close()
            db.close()
        }catch (se: SQLException) {
            Timber.tag("SQLExpAllMemberApp").d("" + se.message)
        } catch (e: Exception){
            Timber.tag("exception").d("" + e.message)
        }

        return applRank
    }

    @SuppressLint("Range")
    private fun getAllMemberApplicationsCountProfileStatus(context: Context, userDetails: UserDetails , memId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        // This counts every application of the member that has profile_submitted = 1, across all
        // entitlements. getMemberDataProfileStatus stores this value as applRankCount.
        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId AND profile_submitted=1";

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(queryApplRank, null)
            c.moveToFirst()
            if (c.getColumnIndex("applRankCount") != -1) {
                applRank = c.getInt(c.getColumnIndex("applRankCount"));
            }
            c.close();
            db.close()
        }catch (se: SQLException) {
            Timber.tag("SQLExpAllMemberApp").d("" + se.message)
        }

        return applRank;
    }

    /**
     * The query must alias id, voName and gpId. Data status and survey status are fetched per VO
     * from the userVos lookups declared in another part of this class. That costs two extra
     * database opens per row.
     */
    @SuppressLint("Range")
    private fun getVoData(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<Volist> {

        var dataSaved = ArrayList<Volist>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                do {
                    var voData = Volist();

                    voData.voId = c.getInt(c.getColumnIndex("id"))
                    voData.voName = c.getString(c.getColumnIndex("voName"))
                    voData.gpId = c.getInt(c.getColumnIndex("gpId"))
                    voData.dataStatus = voData.voId?.let { getUserVoDataStatusById(context, userDetails, it) }
                    voData.surveyStatus = voData.voId?.let { getUserVoSurveyStatusById(context, userDetails, it) }

                    dataSaved.add(voData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExVoData").d("" + se.message)
        }
        return dataSaved
    }



    /**
     * This builds the same fields as getVoData, but into GpVolist objects.
     */
    @SuppressLint("Range")
    private fun getGpVoData(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<GpVolist> {

        var dataSaved = ArrayList<GpVolist>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                do {
                    var voData = GpVolist();

                    voData.voId = c.getInt(c.getColumnIndex("id"))
                    voData.voName = c.getString(c.getColumnIndex("voName"))
                    voData.gpId = c.getInt(c.getColumnIndex("gpId"))
                    voData.dataStatus = voData.voId?.let { getUserVoDataStatusById(context, userDetails, it) }
                    voData.surveyStatus = voData.voId?.let { getUserVoSurveyStatusById(context, userDetails, it) }

                    dataSaved.add(voData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpGpVoData").d("" + se.message)
        }
        return dataSaved

    }

    /**
     * Unlike getVoData, the status columns come straight from the caller's query. The query must
     * alias id, assignmentStatus, dataStatus and surveyStatus.
     */
    @SuppressLint("Range")
    private fun getUserVoData(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<UserVoList> {

        var dataSaved = ArrayList<UserVoList>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                do {
                    var userVoData = UserVoList();

                    userVoData.voId = c.getInt(c.getColumnIndex("id"))
                    userVoData.assignmentStatus = c.getString(c.getColumnIndex("assignmentStatus"))
                    userVoData.dataStatus = c.getString(c.getColumnIndex("dataStatus"))
                    userVoData.surveyStatus = c.getInt(c.getColumnIndex("surveyStatus"))

                    dataSaved.add(userVoData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpUserVoData").d("" + se.message)
        }
        return dataSaved
    }


    /**
     * The query must alias id and gpName. Both statuses come from the userGps table, looked up row
     * by row.
     */
    @SuppressLint("Range")
    private fun getGpData(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<Gp> {

        var dataSaved = ArrayList<Gp>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                do {
                    var gpData = Gp();

                    gpData.gpId = c.getInt(c.getColumnIndex("id"))
                    gpData.gpName = c.getString(c.getColumnIndex("gpName"))

                    // gpId holds the value from getInt, so the let block always runs. An SQL NULL
                    // id reads as 0 and is looked up as id 0.
                    gpData.dataStatus = gpData.gpId?.let { getUserGpDataStatusById(context, userDetails, it) }
                    gpData.surveyStatus = gpData.gpId?.let { getUserGpSurveyStatusById(context, userDetails, it) }

                    dataSaved.add(gpData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpGpData").d("" + se.message)
        }
        return dataSaved
    }

    /**
     * The query must alias id, assignmentStatus, dataStatus and surveyStatus. No further lookups
     * are made per row.
     */
    @SuppressLint("Range")
    private fun getUserGpData(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<UserGpList> {

        var dataSaved = ArrayList<UserGpList>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {
                do {
                    var userGpData = UserGpList();

                    userGpData.gpId = c.getInt(c.getColumnIndex("id"))
                    userGpData.assignmentStatus = c.getString(c.getColumnIndex("assignmentStatus"))
                    userGpData.dataStatus = c.getString(c.getColumnIndex("dataStatus"))
                    userGpData.surveyStatus = c.getInt(c.getColumnIndex("surveyStatus"))

                    dataSaved.add(userGpData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpUserGpData").d("" + se.message)
        }
        return dataSaved
    }

    /**
     * Returns an empty string when the GP has no row in userGps or when the query fails. Callers
     * cannot tell this apart from a stored empty status.
     */
    @SuppressLint("Range")
    private fun getUserGpDataStatusById(context: Context, userDetails: UserDetails, id: Int): String {


        val util = DbUtil();
        var dbName = util.getDatabaseName("hierarchyData", userDetails);

        val tableName = util.getTableName("userGps",userDetails, "en")

        val query = "SELECT data_status FROM $tableName WHERE id = $id";

        var status = "";

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {

                // A NULL data_status is read with getString, which yields null and is assigned to
                // this non-null String.
                status = c.getString(c.getColumnIndex("data_status"))

            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpUserGpDataStatus").d("" + se.message)
        }
        return status
    }

    /**
     * Returns 0 when the GP has no row or the query fails, so 0 also stands for "not found".
     */
    @SuppressLint("Range")
    private fun getUserGpSurveyStatusById(context: Context, userDetails: UserDetails, id: Int): Int {

        val util = DbUtil();
        var dbName = util.getDatabaseName("hierarchyData", userDetails);

        val tableName = util.getTableName("userGps",userDetails, "en")

        val query = "SELECT survey_status FROM $tableName WHERE id = $id";

        var status = 0;

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {

                // A NULL survey_status is read by getInt as 0.
                status = c.getInt(c.getColumnIndex("survey_status"))

            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpUserGpSurvey").d("" + se.message)
        }
        return status
    }

}
