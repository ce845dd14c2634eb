/*
 * Reads and writes a user's offline SQLite data and keeps it in step with the server. DbUtil
 * derives every database and table name from a UserDetails whose currentRole picks the role's
 * tables, so code that changes currentRole changes which rows all later calls see. Most queries
 * open the database, map cursor rows into model objects, close it, and log SQLException instead of
 * throwing. Upload builders join those rows with the shg_num, vo_num and gp_num preferences into
 * request objects. The polling syncs compare server assignments with the local assignment tables,
 * write the differences, then start Volley and Retrofit calls that show ProgressDialogs and write
 * the returned statuses back through DbUtil.
 */
package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.brarevia.vprp.R
import com.brarevia.vprp.models.login.response.newlogin.Role
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.logout.models.UploadBasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.UserGpList
import com.brarevia.vprp.offline.models.UserVoList
import com.brarevia.vprp.offline.newResponse.ReopenStatus
import com.brarevia.vprp.offline.newResponse.SubmissionCountData
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.VillageList
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.entitlementplans.ShgEntUploadRequest
import com.brarevia.vprp.offline.shgupload.livelihoodplans.ShgLhUploadRequest
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.offline.vodetailsresponse.VoDetails
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.handleApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import timber.log.Timber
import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Query methods that read SHG, village, member, VO, GP and user-assignment lists from the
 * offline hierarchy database.
 */
class ShgDao {
    /**
     * Lists every SHG row in the role's shgList table. Each row's dataStatus comes from a second
     * lookup in userShgs. If an SQLException stops the read, the list returns with only the rows
     * mapped so far, and an empty list when the query itself fails.
     */
    fun getShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        // gp_name keeps its own name as its alias because getShgData reads the column "gp_name",
        // not a camel-case alias. Every SHG query in this class must select these same aliases, or
        // getShgData cannot find its columns.
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns all villages. SELECT * is enough here because getVillageData reads the raw column
     * names village_id, village_name, vo_id and data_status rather than aliases.
     */
    fun getVillageList(context: Context, userDetails: UserDetails): List<VillageList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("villageList", userDetails, "en")
        val sqlQuery = "SELECT * FROM $tableName"
        return getVillageData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Same mapping as getVillageList, limited to one VO. The voId is written into the SQL text as
     * a number, and a VO with no villages gives an empty list.
     */
    fun getVillageListByVoId(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
    ): List<VillageList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("villageList", userDetails, "en")
        val sqlQuery = "SELECT * FROM $tableName WHERE vo_id = $voId"
        return getVillageData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns SHGs whose id is marked 'assigned' in the role's userShgs table. Because the
     * subquery is used as a set filter, an SHG with no userShgs row is left out.
     * updateUserShgsFromPollingData compares this list with the polled ids to find new and removed
     * SHGs.
     */
    fun getAssignedShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userShgTableName = dbUtil.getTableName("userShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id IN (SELECT id FROM $userShgTableName WHERE assignment_status = 'assigned')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Looks up one SHG by id and VO, and returns null when that pair does not exist, so callers
     * can use null as a not-found test. gp_name is selected, but getISShgData does not read it, so
     * gpName stays unset on the result.
     */
    fun isAssignedShgList(
        context: Context,
        userDetails: UserDetails,
        shgId: Int,
        voId: Int,
    ): Shglist? {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id=$shgId" + " AND vo_id=$voId"
        return getISShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns the SHGs of one VO whose userVoShgs row has data_status 'downloaded'. Other data
     * statuses are left out. The VO sync uses this list to collect SHG ids for each VO's survey
     * status request.
     */
    fun getPendingShgList(context: Context, userDetails: UserDetails, voId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userVoShgTableName =
            dbUtil.getTableName("userVoShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE vo_id = $voId" + " AND id IN (SELECT id FROM $userVoShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns the VOs of one GP whose userGpVos row is 'downloaded'. This method and the two after
     * it run the same query and differ only in the data_status value they filter on.
     */
    fun getPendingVoList(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'downloaded')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Same as getPendingVoList, but keeps VOs whose userGpVos data_status is 'uploaded'.
     */
    fun getUploadedVoList(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'uploaded')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Same as getPendingVoList, but keeps VOs whose userGpVos data_status is 'completed'.
     */
    fun getCompletedVoListFromGp(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'completed')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Reads the per-GP submission counters from the submissionCountShg table and returns one
     * SubmissionCountData for each matching row. Any exception, not only SQLException, is logged
     * and ends the read. The rows collected up to that point are returned, and an empty list when
     * the failure comes first.
     */
    fun getSubmissionCountShgListByGpId(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<SubmissionCountData> {
        val submissionCountDataList = mutableListOf<SubmissionCountData>()

        try {
            val dbUtil = DbUtil()
            // The database is resolved from getUserDetails(context), while the table name below
            // comes from the userDetails argument. Both must describe the same user and role, or
            // the table will not be found in the opened database.
            val sqLiteDatabase: SQLiteDatabase = context.openOrCreateDatabase(
                DbUtil().getDatabaseName("hierarchyData", getUserDetails(context)),
                Context.MODE_PRIVATE,
                null
            )

            val tableName = dbUtil.getTableName("submissionCountShg", userDetails, "en")
            val query =
                "SELECT gp_id, shg_lh_application_count, shg_application_count, total_shg FROM $tableName WHERE gp_id = $gpId"

            val cursor = sqLiteDatabase.rawQuery(query, null)

            // A null cursor or an empty result skips the loop, so a GP with no counters gives an
            // empty list rather than a zero-filled entry.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val gp_id = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    val shg_lh_application_count =
                        cursor.getInt(cursor.getColumnIndex("shg_lh_application_count"))
                    val shg_application_count =
                        cursor.getInt(cursor.getColumnIndex("shg_application_count"))
                    val total_shg = cursor.getInt(cursor.getColumnIndex("total_shg"))

                    val submissionCountData = SubmissionCountData(
                        gpid = gp_id,
                        shgLhApplicationCount = shg_lh_application_count,
                        shgApplicationCount = shg_application_count,
                        totalShg = total_shg
                    )

                    submissionCountDataList.add(submissionCountData)
                } while (cursor.moveToNext())
            }

            cursor.close()
            sqLiteDatabase.close()
        } catch (e: Exception) {
            Log.i("TAG", "getSubmissionCountShgListByGpId: ${e.message}")
        }

        return submissionCountDataList
    }

    /**
     * Returns the SHGs of one GP whose userGpShgs row is 'downloaded'. The GP sync turns this list
     * into the SHG id list it passes to each getGpSurveyStatus call.
     */
    fun getPendingShgListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userGpShgTableName = dbUtil.getTableName("userGpShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Like getPendingShgList, but across every VO: every SHG whose userVoShgs row is 'downloaded',
     * whatever its vo_id.
     */
    fun getAllPendingShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userVoShgTableName =
            dbUtil.getTableName("userVoShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id IN (SELECT id FROM $userVoShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns all SHGs of one VO, whatever their assignment or data status. The VO sync uses it
     * for newly assigned VOs instead of the 'downloaded' filter.
     */
    fun getShgListByVoId(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
    ): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE vo_id = $voId"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns all SHGs of one GP, whatever their status. The GP sync uses it for newly assigned
     * GPs.
     */
    fun getShgListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE gp_id = $gpId"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns the members of one SHG, matched on mem_org_id. applRankCount holds how many
     * entApplication rows the member has for entitlement entId. The getMemberList overloads share
     * this column list and differ in which mapper they call, and so in which counts and flags they
     * fill.
     */
    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        entId: Int,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, tableName, sqlQuery, userDetails, entId)
    }
    /**
     * Fetches one member by row id, but getMemberDataSing copies only updated_date. All other
     * fields keep their Members defaults. An unknown id returns a blank Members rather than null.
     */
    fun getMember(
        context: Context,
        member_id: Int,
        userDetails: UserDetails,
    ): Members {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName WHERE id = $member_id"

        return getMemberDataSing(context, databaseName, tableName, sqlQuery)
    }

    /**
     * Reads one member's profile fields through getMemberDataSing2. That mapper skips NULL values
     * and values stored as the text 'null', and derives age from the stored birth timestamp. An
     * unknown id returns a blank Members.
     */
    fun getMemberProfile(
        context: Context,
        member_id: Int,
        userDetails: UserDetails,
    ): Members {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName WHERE id = $member_id"

        return getMemberDataSing2(context, databaseName, tableName, sqlQuery)
    }

    /**
     * Works like getMemberList with entId, except applRankCount counts only applications with
     * profile_submitted = 1 and availed_ent = 0.
     */
    fun getMemberListProfileSubmitted(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        entId: Int,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberDataProfileSubmitted(context, databaseName, tableName, sqlQuery, userDetails, entId)
    }

    /**
     * Returns an SHG's members with the extra values that getMemberData adds: the total
     * application count, the LH profile saved and exists flags, and the basic profile value from
     * BasicProfileDao. Each member costs four more calls after the main query.
     */
    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns every member row of the role's members table. getAllMemberData fills only id and
     * name, so this list suits id-to-name lookups and nothing else.
     */
    fun getAllMemberList(
        context: Context,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName "

        return getAllMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Works like getMemberList(shgId), except the count includes only applications with
     * profile_submitted=1, and isEntMember is not set.
     */
    fun getMemberListProfileStatus(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberDataProfileStatus(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * memberIds is pasted into IN(...) as it stands. It must already be a comma-separated list of
     * numeric ids, such as "12,15". The result is also limited to members of shgId.
     */
    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        memberIds: String,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId AND id IN($memberIds)"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Runs the same query and mapper as getMemberList(context, shgId, userDetails).
     */
    fun getMemberListNew(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns VOs marked 'assigned' in userVos. getVoData fills each row's data and survey status
     * with two more lookups in userVos. The VO sync treats these ids as the VOs already known on
     * the device.
     */
    fun getVoList(context: Context, userDetails: UserDetails): List<Volist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("voList", userDetails, "en")
        val userVoTableName = dbUtil.getTableName("userVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE id IN (SELECT id FROM $userVoTableName WHERE assignment_status = 'assigned')"
        return getVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns the raw userVos rows for every assignment status. The VO sync filters them by survey
     * status to find VOs whose status still needs refreshing.
     */
    fun getUserVoList(context: Context, userDetails: UserDetails): List<UserVoList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus FROM $tableName"
        return getUserVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns GPs marked 'assigned' in userGps. getGpData fills each GP's data and survey status
     * from userGps again, one query each.
     */
    fun getGpList(context: Context, userDetails: UserDetails): List<Gp> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpList", userDetails, "en")
        val userGpTableName = dbUtil.getTableName("userGps", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, gp_name as gpName FROM $tableName WHERE id IN (SELECT id FROM $userGpTableName WHERE assignment_status = 'assigned')"
        return getGpData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns the raw userGps rows for every assignment status. The GP sync uses them to find GPs
     * whose survey is not COMPLETE.
     */
    fun getUserGpList(context: Context, userDetails: UserDetails): List<UserGpList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus FROM $tableName"
        return getUserGpData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Reads gpVoList, not voList, so the VOs come from the GP hierarchy table. getGpVoData still
     * reads their statuses from userVos.
     */
    fun getVoListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")

        // A gpId of 0 selects the VOs of all GPs
        val sqlQuery = if (gpId == 0) {
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName"
        } else {
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId"
        }

        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    // Lookups and updates for SHG, village and member records in the local database.

    private fun getShgData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Shglist> {
        // Each row is built from the aliases the callers select. dataStatus is the userShgs
        // data_status, or an empty string when the SHG has no row there. When the query throws,
        // the catch returns whatever rows were added before it.
        val shgList: MutableList<Shglist> = mutableListOf()
        try {
            // openOrCreateDatabase opens the file by name in the app's private database folder and
            // creates an empty file if none exists. Querying a table that is missing then throws
            // SQLException, which the catch below turns into an empty list.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val shgData = Shglist()
                    shgData.shgId = cursor.getInt(cursor.getColumnIndex("id"))
                    shgData.voId = cursor.getInt(cursor.getColumnIndex("voId"))
                    shgData.shgName = cursor.getString(cursor.getColumnIndex("shgName"))
                    shgData.gpId = cursor.getInt(cursor.getColumnIndex("gpId"))
                    shgData.gpName = cursor.getString(cursor.getColumnIndex("gp_name"))
                    shgData.isAssigned = cursor.getInt(cursor.getColumnIndex("isAssigned"))

                    // This runs one more database open and query for each SHG row while the outer
                    // cursor is still being read.
                    shgData.dataStatus = shgData.shgId?.let {
                        getUserShgDataStatusById(
                            context,
                            userDetails, it
                        )
                    }

                    shgList.add(shgData)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }
        return shgList
    }

    // Returns the last row of the query result, or null when there is none.
    private fun getISShgData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): Shglist? {
        // Each row overwrites shgData, so when two rows share the id and vo_id, only the later one
        // is kept. gpName is not read here, unlike in getShgData.
        var shgData: Shglist? = null

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {

                        shgData = Shglist()

                        shgData.shgId = cursor.getInt(cursor.getColumnIndex("id"))
                        shgData.voId = cursor.getInt(cursor.getColumnIndex("voId"))
                        shgData.shgName = cursor.getString(cursor.getColumnIndex("shgName"))
                        shgData.gpId = cursor.getInt(cursor.getColumnIndex("gpId"))
                        shgData.isAssigned = cursor.getInt(cursor.getColumnIndex("isAssigned"))
                        shgData.dataStatus = shgData.shgId?.let {
                            getUserShgDataStatusById(
                                context,
                                userDetails, it
                            )
                        }

                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }

        return shgData
    }


    /**
     * Reads raw column names, so callers must select village_id, village_name, vo_id and
     * data_status without aliases. getInt turns the decimal text that setVillageDataStatus writes
     * into the Int constants again.
     */
    private fun getVillageData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<VillageList> {
        val villageList: MutableList<VillageList> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val villageData = VillageList()

                    villageData.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    villageData.villageName = cursor.getString(cursor.getColumnIndex("village_name"))
                    villageData.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    villageData.dataStatus = cursor.getInt(cursor.getColumnIndex("data_status"))

                    villageList.add(villageData)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }
        return villageList
    }

    /**
     * Writes a village's data_status inside executeAsyncTask's doInBackground. Callers should not
     * assume the row has changed when this returns. The status is stored as its decimal text, and
     * an unknown villageId updates no rows.
     */
    fun setVillageDataStatus(
        context: Context,
        userDetails: UserDetails,
        villageId: Int,
        status: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("villageList", userDetails, "en")
        try {
            lifecycleScope.executeAsyncTask(onPreExecute = {
            }, doInBackground = {
                try {
                    val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                    val cv =
                        ContentValues().apply {
                            put("data_status", status.toString())
                        }

                    db.update(
                        tblName,
                        cv,
                        "village_id=$villageId",
                        null
                    )
                    db.close()
                } catch (sqLiteException: SQLException) {
                    Timber.tag("SQLExp25").d(sqLiteException.message + "")
                }
            }, onPostExecute = {})
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLException25").d("" + sqLiteException)
        }
    }

    /**
     * Sets a member's updated_date to the current epoch milliseconds, as text, in the background.
     * getMember reads this column back. Unlike setVillageDataStatus, it binds the id through a ?
     * argument and catches every Exception, not only SQLException.
     */
    fun updateMembers(
        context: Context,
        userDetails: UserDetails,
        member_id: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("members", userDetails, "en")
        Timber.tag("InsideUpdate").d("Working $member_id")
        try {
            lifecycleScope.executeAsyncTask(onPreExecute = {
            }, doInBackground = {
                try {

                val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                val cv = ContentValues().apply {
                    put("updated_date", System.currentTimeMillis().toString())
                }
                db.update(tblName,
                    cv,
                    "id =?",
                    arrayOf(member_id.toString()))
                Timber.tag("InsideUpdate").d("Database Cursor $tblName")
                } catch (e: Exception) {
                    Timber.tag("InsideUpdate").d("Database error: ${e.message} ${member_id}")
                }
            }, onPostExecute = {})
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLException25").d("" + sqLiteException)
        }
    }
    /**
     * Returns a village's data_status. It falls back to NOT_SUBMITTED when the village has no row
     * and keeps that default when the query fails.
     */
    fun getVillageDataStatusById(context: Context, userDetails: UserDetails, villageId: Int): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("villageList", userDetails, "en")


        var query: String? = "SELECT data_status FROM $tblName WHERE village_id = $villageId"
        var villageDataStatus = AppConstants.VO_VILLAGE_STATUS.NOT_SUBMITTED
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                villageDataStatus = cursor.getInt(cursor.getColumnIndex("data_status"))
            } else {
                villageDataStatus = AppConstants.VO_VILLAGE_STATUS.NOT_SUBMITTED
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpShgDataStatusById").d(sqLiteException.message + "")
        }
        return villageDataStatus
    }

    /**
     * Returns the SHG's data_status text from userShgs. It gives an empty string when there is no
     * row or the query fails. getShgData stores this value as Shglist.dataStatus.
     */
    fun getUserShgDataStatusById(context: Context, userDetails: UserDetails, id: Int): String {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("userShgs", userDetails, "en")


        var query: String? = "SELECT data_status FROM $tblName WHERE id = $id"
        var shgDataStatus = ""
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)
            shgDataStatus = if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("data_status"))
            } else {
                ""
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpShgDataStatusById").d(sqLiteException.message + "")
        }
        return shgDataStatus
    }

    private fun getMemberData(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
        userDetails: UserDetails,
        entId: Int
    ): MutableList<Members> {
        // Member ids are read as text. Only ids that parse as Int get an application count, and
        // any other id leaves applRankCount null.
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails = cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))
                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getMemberApplicationsCount(
                            context = context, userDetails = userDetails, memId = it, entId = entId


                        )
                    }


                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }

        return memberData
    }


    /**
     * Reads only the first matching row's updated_date, which is the column updateMembers sets.
     * Every other field keeps its Members default.
     */
    private fun getMemberDataSing(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
    ): Members {
        val memberData: MutableList<Members> = mutableListOf()
        val member = Members()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


            val cursor: Cursor? = db.rawQuery(query, null)


            if (cursor != null && cursor.moveToFirst()) {

                member.updateDate = cursor.getString(cursor.getColumnIndex("updated_date"))

            }

            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }


        return member
    }

    /**
     * Reads raw column names from SELECT *. Each optional field is set only when the stored value
     * is present and is not the four-character text 'null', so a blank member comes back for
     * missing data.
     */
    private fun getMemberDataSing2(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
    ): Members {
        val memberData: MutableList<Members> = mutableListOf()
        val member = Members()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


            val cursor: Cursor? = db.rawQuery(query, null)


            if (cursor != null && cursor.moveToFirst()) {

                val socialCategoryRank = cursor.getString(cursor.getColumnIndex("mem_social_category"))
                // mem_dob is read as epoch milliseconds. A value of 0 is treated as no birth date
                // and leaves both dob and age unset.
                val dobR = cursor.getLong(cursor.getColumnIndex("mem_dob"))
                val tribalCategoryR = cursor.getString(cursor.getColumnIndex("mem_tribal_category"))
                val hHheadR = cursor.getString(cursor.getColumnIndex("mem_head_household"))

                // The check for the string 'null' covers values stored as that text, which is what
                // a quoted insert writes for a null field. Such values leave socialCategory unset,
                // just as a real NULL does.
                if (socialCategoryRank != null && socialCategoryRank != "null"){
                    member.socialCategory = socialCategoryRank.toInt()
                }
                if (dobR != 0L){
                    member.dob = dobR.toString()
                    // dob is stored as the timestamp's decimal text, and age is worked out from
                    // the same value through calculateAgeUsingLocalDate.
                    if (member.dob != null){
                        member.age =  member.dob?.toLong()?.let { calculateAgeUsingLocalDate(it) }
                    }
                }
                if (tribalCategoryR != null && tribalCategoryR != "null"){
                    member.tribalCategory = tribalCategoryR.toIntOrNull()
                }

                if (hHheadR != null && hHheadR != "null"){
                    member.hHhead = hHheadR
                }

            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }


        return member
    }


    /**
     * Converts epoch milliseconds to a date in the device's default time zone and returns the
     * whole years up to today. Period.between counts only completed years, so a birthday one day
     * away still gives the lower age, and a future timestamp gives a negative number.
     */
    private fun calculateAgeUsingLocalDate(timestamp: Long): Int {
        val birthDate = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val currentDate = LocalDate.now()
        return Period.between(birthDate, currentDate).years
    }



    /**
     * Same mapping as getMemberData with entId, but the count comes from
     * getMemberApplicationsCountProfileSubmitted, so only submitted and not yet availed
     * applications are counted.
     */
    private fun getMemberDataProfileSubmitted(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
        userDetails: UserDetails,
        entId: Int
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails = cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))

                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getMemberApplicationsCountProfileSubmitted(
                            context = context, userDetails = userDetails, memId = it, entId =entId


                        )
                    }

                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }

        return memberData
    }


    /**
     * Creates one LHProfileDao and one BasicProfileDao for the whole cursor and calls them for
     * each member. isEntMember passes the id string as it is, while the other three lookups need
     * the id to parse as Int and stay null otherwise.
     */
    private fun getMemberData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val lHProfileDao = LHProfileDao()
            val basicProfileDao = BasicProfileDao()

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails =
                        cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))
                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getAllMemberApplicationsCount(
                            context = context, userDetails = userDetails, memId = it,
                        )
                    }
                    member.isLHPSaved = member.id?.toIntOrNull()?.let {
                        lHProfileDao.getLhProfileIsSaved(
                            context = context, userDetails = userDetails, memId = it,
                        )
                    }
                    member.isExits = member.id?.toIntOrNull()?.let {
                        lHProfileDao.getLhProfileIsExist(
                            context = context, userDetails = userDetails, memId = it,
                        )
                    }
                    member.isEntMember = member.id?.let {
                        basicProfileDao.getSavedBasicProfileInt(
                            context = context, userDetails = userDetails, memID = it,
                        )
                    }
                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData").d(sqLiteException.message + "")
        }
        return memberData
    }

    /**
     * Reads mem_name directly because getAllMemberList uses SELECT * without aliases. Every other
     * Members field keeps its default.
     */
    private fun getAllMemberData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val lHProfileDao = LHProfileDao()


            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))

                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData").d(sqLiteException.message + "")
        }
        return memberData
    }

    // Lookups of names by id, counts of member applications, and the loading of member, VO and GP
    // rows from the local SQLite database.

    @SuppressLint("Range")
    private fun getMemberDataProfileStatus(context: Context, dbName: String, query: String, userDetails: UserDetails): MutableList<Members> {

        // Uses the same member mapping as getMemberData, with applRankCount from
        // getAllMemberApplicationsCountProfileStatus plus the two LH profile flags. isEntMember is
        // not set. Passing SQLiteDatabase.OPEN_READWRITE as the mode is the same as MODE_PRIVATE
        // because both constants are 0.
        var dataSaved = ArrayList<Members>()
        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)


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
                    memData.hHhead = c.getString(c.getColumnIndex("hHhead"))
                    memData.applRankCount= memData.id?.toIntOrNull()?.let { getAllMemberApplicationsCountProfileStatus(context, userDetails, it) }
                    memData.isLHPSaved= memData.id?.toIntOrNull()?.let { profileDao.getLhProfileIsSaved(context, userDetails, it) }
                    memData.isExits= memData.id?.toIntOrNull()?.let { profileDao.getLhProfileIsExist(context, userDetails, it) }
                    dataSaved.add( memData)

                } while (c.moveToNext())
            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpMemberData").d("" + se.message)
        }

        return dataSaved
    }

    /**
     * Returns the member's mem_name. If no row matches or the query fails, memName stays null and
     * the final !! throws NullPointerException, so callers must pass an id that exists.
     */
    @SuppressLint("Range")
    fun getMemberNameFromId(context: Context, userDetails: UserDetails, memId: Int): String {

        var dbUtil = DbUtil();
        var dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)

        val tableName = dbUtil.getTableName("members",userDetails, "en")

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

        return memName!!
    }



    /**
     * Returns the SHG's name, or null when the id is unknown or the query fails. Unlike
     * getMemberNameFromId, it does not throw for a missing row.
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
     * Looks up the VO name in gpVoList, the table getVoListByGpId reads, not in voList. It returns
     * null when the id is not there.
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

    /**
     * Counts a member's applications for one entitlement in the entApplication table of the
     * userData database. COUNT(*) always returns exactly one row, so moveToFirst succeeds and the
     * result is 0 when nothing matches. The starting value of 0 also stands when the query fails.
     */
    @SuppressLint("Range")
    private fun getMemberApplicationsCount(context: Context, userDetails: UserDetails , memId: Int, entId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        // mem_id and ent_id are written into the SQL as numbers. This table lives in the userData
        // database, not in hierarchyData like the member rows.
        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId AND ent_id = $entId";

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
            Timber.tag("SQLExpMemberAppl").d("" + se.message)
        }

        return applRank;
    }

    /**
     * Adds profile_submitted = 1 and availed_ent = 0 to the count's filter. For example, three
     * submitted applications for the entitlement, one of them already availed, give 2. The finally
     * block also closes the cursor when a step after the query throws.
     */
    @SuppressLint("Range")
    private fun getMemberApplicationsCountProfileSubmitted(context: Context, userDetails: UserDetails , memId: Int, entId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId AND ent_id = $entId AND profile_submitted = 1 AND availed_ent=0";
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

    /**
     * Counts all of a member's applications across entitlements. cursor.use closes the cursor when
     * its block ends, and the moveToFirst inside it moves to the single COUNT row. Exceptions of
     * any other kind are logged too, and 0 is returned for them.
     */
    @SuppressLint("Range")
    private fun getAllMemberApplicationsCount(context: Context, userDetails: UserDetails , memId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

        val queryApplRank = "SELECT COUNT(*) as applRankCount FROM $tableName WHERE mem_id = $memId";

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cursor = db.rawQuery(queryApplRank, null)
            cursor.moveToFirst()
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

    /**
     * Counts a member's applications with profile_submitted=1 across all entitlements, with no
     * filter on ent_id or availed_ent.
     */
    @SuppressLint("Range")
    private fun getAllMemberApplicationsCountProfileStatus(context: Context, userDetails: UserDetails , memId: Int): Int {

        var applRank = 0;

        var dbUtil = DbUtil();

        var dbName = dbUtil.getDatabaseName("userData", userDetails)

        val tableName = dbUtil.getTableName("entApplication", userDetails , "en")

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
     * Maps voList rows into Volist and fills dataStatus and surveyStatus from userVos by id, which
     * costs two more queries per VO. The query must alias vo_name to voName and gp_id to gpId.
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
                    // voId comes from getInt and is never null, so both status lookups always run.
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
     * Same as getVoData, but for gpVoList rows, producing GpVolist. The statuses are still read
     * from userVos by VO id.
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
     * Maps the raw userVos rows. surveyStatus is an Int that the VO sync compares with
     * AppConstants.VO_SURVEY_STATUS values.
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
     * Maps assigned GP rows and adds each GP's data and survey status from userGps, two more
     * queries per GP.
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
     * Maps the raw userGps rows. surveyStatus is an Int that the GP sync compares with
     * AppConstants.GP_SURVEY_STATUS values.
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
     * Returns the data_status text of one userGps row, or an empty string when there is no row or
     * the query fails.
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
     * Returns the survey_status of one userGps row. It defaults to GP_SURVEY_STATUS.NOT_COMPLETE
     * when the row is absent or the query fails.
     */
    @SuppressLint("Range")
    private fun getUserGpSurveyStatusById(context: Context, userDetails: UserDetails, id: Int): Int {

        val util = DbUtil();
        var dbName = util.getDatabaseName("hierarchyData", userDetails);

        val tableName = util.getTableName("userGps",userDetails, "en")

        val query = "SELECT survey_status FROM $tableName WHERE id = $id";

        var status = AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE;

        try {
            var db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val c = db.rawQuery(query, null)
            if (c != null && c.moveToFirst()) {

                status = c.getInt(c.getColumnIndex("survey_status"))

            }
            c.close()
            db.close()
        } catch (se: SQLException) {
            Timber.tag("SQLExpUserGpSurvey").d("" + se.message)
        }
        return status
    }

    /**
     * Returns the data_status text of one userVos row, or an empty string when the row is absent.
     */
    private fun getUserVoDataStatusById(
        context: Context,
        userDetails: UserDetails,
        userVoId: Int
    ): String {
        val util = DbUtil()
        val dbName = util.getDatabaseName("hierarchyData", userDetails)
        val tableName = util.getTableName("userVos", userDetails,"en")
        val query = "SELECT data_status FROM $tableName WHERE id = $userVoId"
        var userVoDataStatus = ""
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                userVoDataStatus = cursor.getString(cursor.getColumnIndex("data_status"))
            }
            cursor.close()
            db.close()
        } catch (sqlExcp: SQLException) {
            Timber.tag("SQLExpUserVoDataStatus").d(sqlExcp.message + "")
        }
        return userVoDataStatus
    }

    /**
     * Returns the survey_status of one userVos row. It defaults to VO_SURVEY_STATUS.NOT_COMPLETE
     * when the row is absent or the query fails.
     */
    fun getUserVoSurveyStatusById(
        context: Context,
        userDetails: UserDetails,
        userVoId: Int
    ): Int {
        val util = DbUtil()
        val dbName = util.getDatabaseName("hierarchyData", userDetails)
        val tableName = util.getTableName("userVos", userDetails,"en")
        val query = "SELECT survey_status FROM $tableName WHERE id = $userVoId"
        var userVoSurveyStatus = AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                userVoSurveyStatus = cursor.getInt(cursor.getColumnIndex("survey_status"))
            }
            cursor.close()
            db.close()
        } catch (sqlExcp: SQLException) {
            Timber.tag("SQLExpUserVoSurvey").d(sqlExcp.message + "")
        }
        return userVoSurveyStatus
    }

    /**
     * Wraps the entitlement applications of the SHG stored in the shg_num preference as a one-item
     * upload list, with the applications serialized to JSON. When shg_num is missing, entList is
     * null and Gson writes the text null. A non-numeric value gives null from toIntOrNull, but
     * toLong below throws NumberFormatException.
     */
    fun getUploadData(
        context: Context,
        userDetails: UserDetails
    ): List<ShgDataUpload> {
        val uploadList: MutableList<ShgDataUpload> = ArrayList()
        // The SHG is not a parameter. It comes from the shg_num preference, so the result follows
        // whichever SHG was last stored there.
        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = shgId?.toIntOrNull()?.let {
            entitlementApplicationDao.getEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        shgDataUpload.shgId = shgId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        uploadList.add(shgDataUpload)
        return uploadList
    }

    /**
     * Builds the SHG entitlement upload from all entitlement applications of the SHG in shg_num,
     * plus every saved basic profile turned into an UploadBasicProfile, with location ids from
     * userDetails and the preferences. shg_num must be set, because a null value makes the !! on
     * the profile list or on shgId throw.
     */
    fun getShgEntitlementsUploadData(
        context: Context,
        userDetails: UserDetails,
        shgReason: String
    ): ShgEntUploadRequest {
        val shgRequest = ShgEntUploadRequest()
        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")
        val convertedInt = shgId?.toIntOrNull()

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = convertedInt?.let {
            // This calls getAllEntitlementApplications, while getUploadData and the livelihood
            // builder call getEntitlementApplications with the same arguments.
            entitlementApplicationDao.getAllEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }

        val basicProfileDao = BasicProfileDao()
        // A null shgId leaves the profile list null. The loop below then throws at its !!.
        val getAllSavedBasicProfiles = shgId.let {
            if (it != null) {
                basicProfileDao.getAllSavedBasicProfileList(
                    context,
                    userDetails,
                    it
                )
            } else {
                null
            }
        }

        var uploadEntitlementMap: List<SchemesAccess> = ArrayList()
        val uploadBasicProfile: MutableList<UploadBasicProfile> = ArrayList()
        for (i in getAllSavedBasicProfiles!!.indices) {
            uploadEntitlementMap = ArrayList()
            // entMap holds the profile's entitlement map as JSON text and is parsed with a
            // List<Any> type. Malformed JSON makes Gson throw, which stops the whole request from
            // being built.
            if (getAllSavedBasicProfiles[i].entMap != null && getAllSavedBasicProfiles[i].entMap != "") {
                val gson = Gson()
                val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                // uploadEntitlementMap is reset for each profile, so a profile with a blank
                // entMap is uploaded with an empty list.
                uploadEntitlementMap = gson.fromJson(getAllSavedBasicProfiles[i].entMap, typeOf)
            }

            // add(i, ...) appends, because the list already holds exactly i entries at this point.
            // Missing codes become empty strings and missing categories 0, while a missing age
            // becomes 1.
            uploadBasicProfile.add(
                i,
                UploadBasicProfile(
                    basicProfileId = getAllSavedBasicProfiles[i].basicProfileId,
                    gpCode = getAllSavedBasicProfiles[i].gpCode ?: "",
                    gpId = getAllSavedBasicProfiles[i].gpId,
                    memberCode = getAllSavedBasicProfiles[i].memberCode ?: "",
                    memberId = getAllSavedBasicProfiles[i].memberId,
                    shgCode = getAllSavedBasicProfiles[i].shgCode ?: "",
                    shgId = getAllSavedBasicProfiles[i].shgId,
                    villageCode = getAllSavedBasicProfiles[i].villageCode,
                    villageId = getAllSavedBasicProfiles[i].villageId,
                    voCode = getAllSavedBasicProfiles[i].voCode ?: "",
                    voId = getAllSavedBasicProfiles[i].voId,
                    vprpMonthYear = AppConstants.MONTH_YEAR,
                    forestRightsAct = getAllSavedBasicProfiles[i].forestRightsAct ?: 0,
                    socialCategory = getAllSavedBasicProfiles[i].socialCategory ?: 0,
                    tribalCategory = getAllSavedBasicProfiles[i].tribalCategory ?: 0,
                    otherCategory = getAllSavedBasicProfiles[i].otherCategory ?: 0,
                    age = getAllSavedBasicProfiles[i].age ?: 1,
                    headOfHousehold = getAllSavedBasicProfiles[i].headOfHousehold ?: "",
                    wardName = getAllSavedBasicProfiles[i].wardName ?: "",
                    wardNumber = getAllSavedBasicProfiles[i].wardNumber ?: "",
                    entMap = uploadEntitlementMap
                )
            )

        }

        // shg_num must hold digits here, because toLong throws on any other text.
        shgRequest.shgId = shgId!!.toLong()
        shgRequest.shgEntitlementPlan = entList
        shgRequest.surveyYear = AppConstants.FY_YEAR
        shgRequest.userId = VprpPreference.getInstance()?.getString(context, "crp_name")
        shgRequest.status = "SYNC"
        shgRequest.shgMemberBasicProfile = uploadBasicProfile

        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
        // A missing vo_num falls back to 1 as the parent id. This builder sets parentCbotype 1,
        // the VO builder sets 2, and the GP builder sets 2 unless userDetails supplies a type.
        shgRequest.parentCboid = voNum?.toLong() ?: 1L
        shgRequest.parentCbotype = 1

        shgRequest.stateId = userDetails.stateId?.toLong()
        // districtId and blockId fall back to 1 when they are null or hold the literal text
        // 'null'. For example, blockId 'null' gives 1 and '37' gives 37. stateId has no such
        // fallback here.
        shgRequest.districtId =
            if (userDetails.districtId != "null") userDetails.districtId?.toLong() ?: 1L else 1L
        shgRequest.blockId =
            if (userDetails.blockId != "null") userDetails.blockId?.toLong() ?: 1L else 1L
        shgRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong() ?: 1L
        // villageId is 0 when userDetails has no village.
        if (userDetails.villageId != null) shgRequest.villageId =
            userDetails.villageId?.toLong() else shgRequest.villageId = 0

        shgRequest.monthYear = AppConstants.MONTH_YEAR_INT
        shgRequest.revisionNumber = 0
        shgRequest.submissionStatus = 0
        // A blank reason is replaced by the fixed completion message, so the request always
        // carries a non-empty emptyShgReason.
        shgRequest.emptyShgReason =  if (shgReason == "") "SHG Profile and Plan Completed" else shgReason

        return shgRequest
    }

    /**
     * Builds the SHG livelihood upload for the SHG in shg_num. It takes saved livelihood plans
     * from LHPlanningDao and saved livelihood profiles from LHProfileDao, and uses entitlement
     * applications only to copy their statuses onto the plans. JSON text columns on the plans are
     * expanded into list fields before the request is returned. A null shg_num gives a request
     * with a null SHG id and null lists instead of throwing.
     */
    fun getShgLivelihoodsUploadData(
        context: Context,
        userDetails: UserDetails,
        shgReason: String
    ): ShgLhUploadRequest {
        val shgRequest = ShgLhUploadRequest()

        val shgId: String? = VprpPreference.getInstance()?.getString(context, "shg_num")


        //Select and Upload the Saved Entitlements

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = shgId?.toIntOrNull()?.let {
            entitlementApplicationDao.getEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }



        //Select and Upload the Saved Livelihood Planning
        val lhPlanningDao = LHPlanningDao()
        val allSavedLHPlanningList = shgId?.toIntOrNull()?.let {
            lhPlanningDao.getAllSavedLHPlanningList(context, userDetails,
                it
            )
        }

        //Select and Upload the Saved Livelihood Profile
        val lhProfileDao = LHProfileDao()
        val allSavedLHProfiles = shgId?.let {
            lhProfileDao.getAllSavedLHProfileList(
                context,
                userDetails,
                it
            )
        }


        val uploadGroupActivity: List<Any> = ArrayList()

//Handling for Livelihood Activities for Individual
        if (allSavedLHPlanningList != null) {
            // For every support row, a non-blank supportRequired JSON array is parsed into
            // activitySupportRequired. Null or blank values leave that field as it is.
            for (i in 0 until allSavedLHPlanningList.size) {
                val lhPlanningSupport = allSavedLHPlanningList[i].lhPlanningSupport
                for (j in 0 until lhPlanningSupport.size) {
                    if (lhPlanningSupport[j].supportRequired != null && lhPlanningSupport[j].supportRequired != "") {
                        val gson = Gson()
                        val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                        val uniqueActivityList: List<Any> = gson.fromJson(lhPlanningSupport[j].supportRequired, typeOf)
                        lhPlanningSupport[j].activitySupportRequired = uniqueActivityList as List<ActivitySupportRequired>
                    }
                }
            }
        }

//Handling for Livelihood Activities for Group
        if (entList != null && (allSavedLHPlanningList?.size ?: 0) >= entList.size) {
            // Plans and entitlement applications are paired by list position, not by id. The loop
            // runs only when there are at least as many plans as applications, so 5 plans and 3
            // applications update plans 0 to 2, while 3 plans and 5 applications update none.
            for (i in entList.indices) {
                allSavedLHPlanningList?.get(i)?.status = entList[i].status
                // groupActivity is parsed only when its text starts with '['. Any other non-blank
                // text leaves groupActivityPlanning unset.
                if (allSavedLHPlanningList?.get(i)?.groupActivity != null && allSavedLHPlanningList[i].groupActivity != "") {
                    val gson = Gson()

                    // The stored text is a JSON list of the group's members.
                    if (allSavedLHPlanningList[i].groupActivity?.startsWith("[") == true) {
                        val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                        val uniqueGroupActivityList: List<Any> = gson.fromJson(
                            allSavedLHPlanningList[i].groupActivity,
                            typeOf
                        )
                        allSavedLHPlanningList[i].groupActivityPlanning = uniqueGroupActivityList as List<GroupActivityPlanning>
                    }
                }
            }
        }


        shgRequest.shgId = shgId?.toLong()
        shgRequest.shgLhPlanning = allSavedLHPlanningList
        shgRequest.surveyYear = AppConstants.FY_YEAR
        shgRequest.userId = VprpPreference.getInstance()?.getString(context, "crp_name")
        shgRequest.status = "SYNC"
        shgRequest.shgMemberLhProfile = allSavedLHProfiles


        // vo_num is converted without a fallback here, so parentCboid stays null when vo_num is
        // missing. The entitlement builder uses 1 in that case.
        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")?.toLong()
        shgRequest.parentCboid = voNum
        shgRequest.parentCbotype = 1

        // stateId falls back to 1 when it is null. districtId and blockId also fall back when they
        // hold the text 'null', as in the entitlement builder.
        shgRequest.stateId = if (userDetails.stateId != null) userDetails.stateId?.toLong() ?: 1L else 1L
        shgRequest.districtId =
            if (userDetails.districtId != "null") userDetails.districtId?.toLong() ?: 1L else 1L
        shgRequest.blockId =
            if (userDetails.blockId != "null") userDetails.blockId?.toLong() ?: 1L else 1L
        shgRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        if (userDetails.villageId != null) shgRequest.villageId =
            userDetails.villageId?.toLong() ?: 0 else shgRequest.villageId = 0

        // monthYear is "12" followed by FY_YEAR's digits, parsed as an Int. For example, a FY_YEAR
        // of 5 gives 125. If the joined text is out of Int range, FY_YEAR itself is used.
        shgRequest.monthYear = ("12" + AppConstants.FY_YEAR).toIntOrNull() ?: AppConstants.FY_YEAR
        shgRequest.revisionNumber = 0
        shgRequest.submissionStatus = 0
        shgRequest.emptyShgReason = if (shgReason == "") "SHG Profile and Plan Completed" else shgReason

        // The serialized request is only logged. The object itself is what gets returned.
        val uploadDatastring = Gson().toJson(shgRequest)
        Timber.tag("uploadData----->").d(uploadDatastring + "")
        return shgRequest
    }

    /**
     * Builds the VO livelihood upload from all livelihood applications LHPlanningDao returns for
     * the VO in vo_num. It sets revisionNumber and submissionStatus to 1, where the SHG and GP
     * builders use 0, and takes parentCboid from gp_num with parentCbotype 2.
     */
    fun getVOLivelihoodsUploadData(context: Context, userDetails: UserDetails):
            VoLhUploadRequest {
        val voId: String? =
            VprpPreference.getInstance()?.getString(context, "vo_num")

        val lhPlanningRequest = LHPlanningDao().getAllLivelihoodApplications(
            context, userDetails, voId, null
        )
        // supportRequired holds a JSON array of the activities' supports. Null or empty values are
        // skipped and leave activitySupportRequired unchanged. Malformed JSON makes Gson throw,
        // which aborts building the whole request.
        val activityRequiredType1 = object : TypeToken<List<ActivitySupportRequired>>() {}.type
        for (livelihoodApplication in lhPlanningRequest.indices) {
            for (lhsingleplanning in lhPlanningRequest[livelihoodApplication].lhPlanningSupport.indices) {
                if (lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != null &&
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != ""
                ) {
                    val list: List<String> = Gson().fromJson(
                        lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired,
                        activityRequiredType1
                    )
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].activitySupportRequired =
                        list as List<ActivitySupportRequired>
                }
            }
        }

        // Same month-year text as the SHG builder. Here it is parsed with toInt, which throws when
        // the number is out of Int range.
        val monthYear = "12" + AppConstants.FY_YEAR
        val voLhPlanningUploadRequest = VoLhUploadRequest()
        voLhPlanningUploadRequest.voId = voId?.toLong()

        voLhPlanningUploadRequest.voLhPlanning = lhPlanningRequest

        voLhPlanningUploadRequest.surveyYear = AppConstants.FY_YEAR

        voLhPlanningUploadRequest.userId =
            VprpPreference.getInstance()?.getString(context, "crp_name")

        voLhPlanningUploadRequest.status = "SYNC"
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")
        voLhPlanningUploadRequest.parentCboid = gpId?.toLong()
        voLhPlanningUploadRequest.parentCbotype = 2

        // stateId, districtId and blockId fall back to 1 only when they are null.
        voLhPlanningUploadRequest.stateId = userDetails.stateId?.toLong() ?: 1

        voLhPlanningUploadRequest.districtId = userDetails.districtId?.toLong() ?: 1

        voLhPlanningUploadRequest.blockId = userDetails.blockId?.toLong() ?: 1

        voLhPlanningUploadRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        // villageId is 0 when userDetails has no village, and otherwise the parsed village id.
        if (userDetails.villageId != null) {
            voLhPlanningUploadRequest.villageId = userDetails.villageId?.toLong() ?: 1
        } else {
            voLhPlanningUploadRequest.villageId = 0
        }


        voLhPlanningUploadRequest.monthYear = monthYear.toInt()
        voLhPlanningUploadRequest.revisionNumber = 1
        voLhPlanningUploadRequest.submissionStatus = 1
        return voLhPlanningUploadRequest
    }

    /**
     * GP version of the livelihood upload. It uses applications for the GP in gp_num and parses
     * supportRequired the same way. The parent id and type come from userDetails when present, and
     * otherwise gp_num and 2.
     */
    fun getGpLivelihoodsUploadData(context: Context, userDetails: UserDetails): GpLhUploadRequest {
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")
        val lhPlanningRequest = LHPlanningDao().getAllLivelihoodApplications(
            context, userDetails, null, gpId
        )

        val activityRequiredType1 = object : TypeToken<List<ActivitySupportRequired>>() {}.type
        for (livelihoodApplication in lhPlanningRequest.indices) {
            for (lhsingleplanning in lhPlanningRequest[livelihoodApplication].lhPlanningSupport.indices) {
                if (lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != null &&
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired != ""
                ) {
                    val list: List<String> = Gson().fromJson(
                        lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].supportRequired,
                        activityRequiredType1
                    )
                    lhPlanningRequest[livelihoodApplication].lhPlanningSupport[lhsingleplanning].activitySupportRequired =
                        list as List<ActivitySupportRequired>
                }
            }
        }

        val monthYear = "12" + AppConstants.FY_YEAR
        val gpLhPlanningUploadRequest = GpLhUploadRequest()
        gpLhPlanningUploadRequest.gpId = gpId?.toLong()

        gpLhPlanningUploadRequest.gpLhPlanning = lhPlanningRequest

        gpLhPlanningUploadRequest.surveyYear = AppConstants.FY_YEAR

        gpLhPlanningUploadRequest.userId =
            VprpPreference.getInstance()?.getString(context, "crp_name")

        gpLhPlanningUploadRequest.status = "SYNC"

        // A parentCbotype that is not an integer string gives null through toIntOrNull rather than
        // the default 2.
        if (userDetails?.parentCboid != null) {
            gpLhPlanningUploadRequest.parentCboid = userDetails?.parentCboid?.toLong()
        } else {
            gpLhPlanningUploadRequest.parentCboid = gpId?.toLong()
        }
        if (userDetails?.parentCbotype != null) {
            gpLhPlanningUploadRequest.parentCbotype = userDetails.parentCbotype?.toIntOrNull()
        } else {
            gpLhPlanningUploadRequest.parentCbotype = 2
        }

        // State, district and block have no fallback here and stay null when userDetails lacks
        // them.
        gpLhPlanningUploadRequest.stateId = userDetails?.stateId?.toLong()

        gpLhPlanningUploadRequest.districtId = userDetails?.districtId?.toLong()

        gpLhPlanningUploadRequest.blockId = userDetails?.blockId?.toLong()

        gpLhPlanningUploadRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        if (userDetails?.villageId != null) {
            gpLhPlanningUploadRequest.villageId = userDetails?.villageId?.toLong()
        } else {
            gpLhPlanningUploadRequest.villageId = 0
        }


        // toIntOrNull leaves monthYear null if the joined text is out of Int range.
        gpLhPlanningUploadRequest.monthYear = monthYear.toIntOrNull()
        gpLhPlanningUploadRequest.revisionNumber = 0
        gpLhPlanningUploadRequest.submissionStatus = 0
        return gpLhPlanningUploadRequest
    }

    /**
     * Builds a one-item upload list for the VO in vo_num, with its VO entitlement applications
     * serialized to JSON. A missing or non-numeric vo_num leaves the applications null, which Gson
     * writes as the text null.
     */
    fun getUploadVoData(context: Context, userDetails: UserDetails): List<ShgDataUpload> {
        val list = ArrayList<ShgDataUpload>()
        val voId: String? = VprpPreference.getInstance()?.getString(context, "vo_num")

        val entitlementList =
            voId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getVoEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }
        val data: String = Gson().toJson(entitlementList)

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        shgDataUpload.voId = voId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        list.add(shgDataUpload)
        return list
    }

    /**
     * Builds the same payload as getUploadVoData, but returns the item itself instead of a list.
     */
    fun getUploadVoDataItem(context: Context, userDetails: UserDetails): ShgDataUpload {

        val voId: String? = VprpPreference.getInstance()?.getString(context, "vo_num")

        val entitlementList =
            voId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getVoEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }
        val data: String = Gson().toJson(entitlementList)

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        shgDataUpload.voId = voId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        return shgDataUpload
    }

    /**
     * GP version of getUploadVoData. It uses the GP entitlement applications for gp_num and fills
     * gpId instead of voId.
     */
    fun getUploadGpData(context: Context, userDetails: UserDetails): List<ShgDataUpload> {
        val list = ArrayList<ShgDataUpload>()
        val gpId: String? = VprpPreference.getInstance()?.getString(context, "gp_num")

        val entitlementList =
            gpId?.toIntOrNull()?.let {
                EntitlementApplicationDao().getGpEntitlementApplications(
                    context,
                    userDetails,
                    0,
                    it,
                    0,
                    false,
                    false
                )
            }

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        shgDataUpload.gpId = gpId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entitlementList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        list.add(shgDataUpload)
        return list
    }

    /*
     * Handles SHG data for the user's CRP roles: assigns or unassigns SHGs using polling data,
     * stores those changes and fetches SHG details.
     */

    @Suppress("UNCHECKED_CAST")
    fun updateUserShgsFromPollingData(
        context: Context, userDetails: UserDetails,
        roles: MutableList<Role?>?,
        lifecycleScope: LifecycleCoroutineScope,
        listID: MutableList<Int>?
    ) {
        // Roles are matched by exact, case-sensitive name; a role missing from the list skips its
        // whole block. Each block works on a copy of userDetails set to its own role, so it
        // compares with that role's stored SHG list and leaves the caller's role unchanged.
        val shgVprp = roles?.find { it?.roleName.equals("shg_vprp_crp") }
        // Each role block follows the same steps. It reads the SHGs assigned on the device,
        // compares them with the polled level-0 CBO ids, marks removed ones un_assigned, marks and
        // inserts new ones and fetches their details, then asks the server for data statuses. For
        // example, local [1,2,3] and polled [2,3,4] give new [4] and removed [1].
        val shgUserCrpRole = roles?.find { it?.roleName.equals("SHG User CRP") }
        val shgUserCrpLivelihood = roles?.find { it?.roleName.equals("SHG User CRP-Livelihood") }

        if (shgVprp != null) {
            val userDetails = roleDetails(userDetails, "shg_vprp_crp")
            // Only the first CBO entry with level "0" is used. A role without one skips every
            // update for that role.
            val cboLevelZero = shgVprp.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                val shgList = getAssignedShgList(context, userDetails)
                // getAssignedShgList never returns null, so shgListId is always a list here. An
                // empty local list makes every polled id count as new.
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    // Ids already stored on the device are skipped, so polling the same set again
                    // adds nothing.
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "shg_vprp_crp", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "shg_vprp_crp", lifecycleScope)
                    // The new ids get both an 'assigned' status update and an insert. What happens
                    // to an id that already has a row is decided by DbUtil and the table's
                    // constraints.
                    addUserShgs(context, userDetails, newShgId, "shg_vprp_crp", lifecycleScope)
                    newShgId.forEach {
                        // Each new SHG starts its own getShgDetails request, each with its own
                        // non-cancelable dialog.
                        getShgDetails(context, it.toString(), userDetails, "shg_vprp_crp", lifecycleScope)
                    }
                }
                if (shgListId != null)
                    // This role calls the status sync even for an empty local list. The other two
                    // roles fall back to listID in that case.
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "shg_vprp_crp")
            }
        }

        if (shgUserCrpRole != null) {
            val userDetails = roleDetails(userDetails, "SHG User CRP")
            // Same comparison and updates as the shg_vprp_crp block, under the SHG User CRP role's
            // own copy of userDetails.
            val cboLevelZero = shgUserCrpRole.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                val shgList = getAssignedShgList(context, userDetails)
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "SHG User CRP", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "SHG User CRP", lifecycleScope)
                    addUserShgs(context, userDetails, newShgId, "SHG User CRP", lifecycleScope)
                    newShgId.forEach {
                        getShgDetails(context, it.toString(), userDetails, "SHG User CRP", lifecycleScope)
                    }
                }
                if (shgListId != null && shgListId.size > 0)
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "SHG User CRP")
                else {
                    if (listID != null) {
                        // When no SHGs are stored for this role, the caller's listID is used for
                        // the status sync. A null listID skips the sync.
                        getAndUpdateShgDataStatus(context, userDetails, listID.toMutableList(), "SHG User CRP")
                    }
                }
            }
        }

        if (shgUserCrpLivelihood != null) {
            val userDetails = roleDetails(userDetails, "SHG User CRP-Livelihood")
            // Same steps for the livelihood role, with the same listID fallback as the SHG User
            // CRP block.
            val cboLevelZero = shgUserCrpLivelihood.rolesCBO?.find { it.cboLevel.equals("0") }
            if (cboLevelZero != null) {
                val availableShgsInPolling = cboLevelZero.cboId
                val shgList = getAssignedShgList(context, userDetails)
                val shgListId = shgList?.map { it.shgId }?.toMutableList()

                //To find the newly assigned shg
                val newShgId: MutableList<Int> = mutableListOf()
                availableShgsInPolling?.forEach {
                    if (shgListId?.contains(it) != true) {
                        newShgId.add(it.toInt())
                    }
                }

                //To find the deAssigned shg
                val deAssignedShgId: MutableList<Int> = mutableListOf()
                shgListId?.forEach {
                    if (availableShgsInPolling?.contains(it) == false) {
                        it?.let { it1 -> deAssignedShgId.add(it1) }
                    }
                }

                //update status for unassigned shg
                if (deAssignedShgId.isNotEmpty()) {
                    updateUnAssignedShgs(context, userDetails, deAssignedShgId, "SHG User CRP-Livelihood", lifecycleScope)
                }

                //update status to assigned for new shgs
                if (newShgId.isNotEmpty()) {
                    updateAssignedShgs(context, userDetails, newShgId, "SHG User CRP-Livelihood", lifecycleScope)
                    addUserShgs(context, userDetails, newShgId, "SHG User CRP-Livelihood", lifecycleScope)
                    newShgId.forEach {
                        getShgDetails(context, it.toString(), userDetails, "SHG User CRP-Livelihood", lifecycleScope)
                    }
                }

                if (shgListId != null && shgListId.size > 0)
                    getAndUpdateShgDataStatus(context, userDetails, shgListId as MutableList<Int>, "SHG User CRP-Livelihood")
                else {
                    if (listID != null) {
                        getAndUpdateShgDataStatus(context, userDetails, listID.toMutableList(), "SHG User CRP-Livelihood")
                    }
                }
            }
        }

    }

    /** A copy of userDetails set to role, for a polled role's block. */
    private fun roleDetails(userDetails: UserDetails, role: String) =
        Gson().fromJson(Gson().toJson(userDetails), UserDetails::class.java).apply { currentRole = role }

    private fun updateUnAssignedShgs(
        context: Context,
        userDetails: UserDetails,
        deAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Marks the given SHG ids un_assigned in the role's userShgs table through
        // DbUtil.updateAssignmentStatus, passing lifecycleScope on for the write.
        val dbUtil = DbUtil()
        // Sets the current role on the role block's userDetails before the table name is derived,
        // so database and table names follow this role.
        userDetails.currentRole = role
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        dbUtil.updateAssignmentStatus(context, databaseName, tableName, "un_assigned", lifecycleScope, deAssignedShgId)

    }

    private fun updateAssignedShgs(
        context: Context,
        userDetails: UserDetails,
        newAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Counterpart of updateUnAssignedShgs that writes 'assigned' for newly polled SHG ids.
        val dbUtil = DbUtil()
        userDetails.currentRole = role
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        dbUtil.updateAssignmentStatus(context, databaseName, tableName, "assigned", lifecycleScope, newAssignedShgId)

    }

    private fun addUserShgs(
        context: Context,
        userDetails: UserDetails,
        newAssignedShgId: MutableList<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Builds one multi-row INSERT for all new ids. For example, [4,7] gives values
        // ('4','assigned','downloaded'),('7','assigned','downloaded'). Callers pass only non-empty
        // lists, because an empty one would leave a statement that ends at "values" with no rows.
        val dbUtil = DbUtil()
        userDetails.currentRole = role
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails, "en")
        val dataStatus = "downloaded"
        var addUserShgQuery = "INSERT INTO $tableName"
        addUserShgQuery += "(id,assignment_status,data_status) values "
        newAssignedShgId.indices.forEach {
            val shgId = newAssignedShgId[it]
            addUserShgQuery += "('$shgId','assigned','$dataStatus'),"
        }
        // drop the trailing comma of the last values tuple
        dbUtil.insertDataByQuery(context, databaseName, addUserShgQuery.dropLast(1), lifecycleScope)
    }

    /**
     * Shows a non-cancelable dialog and enqueues the Retrofit SHG details call with the current
     * token and the given role. The dialog, userDetails and lifecycleScope are handed to
     * ShgDetailsCallback. Exceptions thrown while building the call go to handleApiException.
     */
    private fun getShgDetails(context: Context, shgId: String, userDetails: UserDetails, role: String, lifecycleScope: LifecycleCoroutineScope) {
        try {

            val dialog = ProgressDialog(context)
            dialog.setCancelable(false)
            dialog.setMessage(context.getString(R.string.setting_up))
            dialog.show()

            val getShgDetails = RequestGenerator.create().getShgDetails(
                context.getToken(),
                role, shgId, "https://app-server.example",
            )
            getShgDetails?.enqueue(ShgDetailsCallback(userDetails, context, lifecycleScope, dialog))

        } catch (e: Exception) {
            handleApiException(e, "getShgDetails", "ShgDao")
        }
    }


    // Syncs the locally stored VOs with the VOs assigned to each VO role in the polling data
    fun updateUserVosFromPollingData(
        context: Context,
        userDetails: UserDetails,
        roles: List<Role?>?,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        //code for VO_vprp_crp
        val rolevo_vprp_crp = roles?.find { it?.roleName == "vo_vprp_crp" }
        // For each VO role present, the block compares the role's assigned VOs from getVoList with
        // the polled level-1 CBO ids. It then refreshes survey status for every VO on the device,
        // marks removed ones un_assigned, adds new ones and syncs data statuses. For example,
        // local [10,11] and polled [11,12] give assigned [12] and unassigned [10].
        val rolevo_user_crp = roles?.find { it?.roleName == "VO User CRP" }
        val rolevo_user_crp_liv = roles?.find { it?.roleName == "VO User CRP-Livelihood" }
        // As for the SHGs: each block works on a copy of userDetails set to its own role.
        if (rolevo_vprp_crp != null) {
            val userDetails = roleDetails(userDetails, "vo_vprp_crp")
            // rolesCBO must be non-empty, and the level-1 entry is looked up inside it. If none
            // has level "1", voIds is null and every local VO counts as unassigned in this block.
            val rolesvo_vprp_crpCbo = rolevo_vprp_crp.rolesCBO?.size ?: 0
            if (rolesvo_vprp_crpCbo > 0) {
                val cbo = rolevo_vprp_crp?.rolesCBO?.find {
                    it.cboLevel == "1"
                }

                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                val tempVoIdsList = volistdata?.map { it.voId!! }?.toMutableList()
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                // noVoSurveyVoList is taken before any writes. It holds userVos rows of every
                // assignment status whose survey is not COMPLETE.
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != AppConstants.VO_SURVEY_STATUS.COMPLETE }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds?.forEach {
                    if (tempVoIdsList?.contains(it) != true) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList?.forEach {
                    if (voIds?.contains(it) != true) {
                        it?.let { it1 ->
                            unAssignedVoIds.add(it1)
                        }
                    }
                }
                // Every VO on the device gets a getVoSurveyStatus1 request built from its pending
                // SHGs, before the assignment updates below run.
                tempVoIdsList?.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(context, shgIdsList!!, it, userDetails, "vo_vprp_crp", lifecycleScope)
                }

                // Un_assigned and assigned writes go to the role's userVos table. The helpers set
                // currentRole on this block's copy again before naming the table.
                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(context, userDetails, unAssignedVoIds, "vo_vprp_crp",lifecycleScope)
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(context, userDetails, assignedVoIds, "vo_vprp_crp", lifecycleScope)

                    addUserVos(context, userDetails, assignedVoIds, "vo_vprp_crp", lifecycleScope)
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        // A VO with no userVos row yet, or one with NOT_COMPLETE status, gets a
                        // request built from all its SHGs. A VO with any other status that is not
                        // COMPLETE is not requested here.
                        if (voUser == null || voUser.surveyStatus == AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context, shgIdsList!!, it, userDetails, "vo_vprp_crp", lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        // These refresh requests run only when at least one VO was newly assigned.
                        // Otherwise noVoSurveyVoList is not used.
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(context, shgIdsList!!, it.voId!!,
                            userDetails, "vo_vprp_crp", lifecycleScope
                        )
                    }
                }
                if (tempVoIdsList != null) {
                    // Data statuses are synced for the VO ids known before this run, so newly
                    // assigned VOs are not included until a later poll.
                    getAndUpdateVoDataStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        "vo_vprp_crp"
                    )
                }
            } else {
                Timber.tag("VO").d("No VO ids")
            }
        }

        //usercrp
        if (rolevo_user_crp != null) {
            // Same steps as the vo_vprp_crp block, under the VO User CRP role's own copy of
            // userDetails.
            val userDetails = roleDetails(userDetails, "VO User CRP")
            val rolevo_user_new_CbO = rolevo_user_crp.rolesCBO?.size ?: 0
            if (rolevo_user_new_CbO > 0) {
                val cbo = rolevo_user_crp?.rolesCBO?.find {
                    it.cboLevel == "1"
                }
                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                val tempVoIdsList = volistdata?.map { it.voId!! }?.toMutableList()
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != AppConstants.VO_SURVEY_STATUS.COMPLETE }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds?.forEach {
                    if (tempVoIdsList?.contains(it) != true) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList?.forEach {
                    if (voIds?.contains(it) != true) {
                        unAssignedVoIds.add(it!!)
                    }
                }
                tempVoIdsList?.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(
                        context, shgIdsList!!, it, userDetails, "VO User CRP", lifecycleScope
                    )
                }

                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(context, userDetails, unAssignedVoIds, "VO User CRP",lifecycleScope)
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(context, userDetails, assignedVoIds, "VO User CRP", lifecycleScope)

                    addUserVos(context, userDetails, assignedVoIds, "VO User CRP", lifecycleScope)
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        if (voUser == null || voUser.surveyStatus == AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context, shgIdsList!!, it, userDetails, "VO User CRP", lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(context, shgIdsList!!, it.voId!!, userDetails, "VO User CRP"
                            , lifecycleScope
                        )
                    }
                }
                if (tempVoIdsList != null) {
                    getAndUpdateVoDataStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        "VO User CRP"
                    )
                }
            } else {
                Timber.tag("VO").d("No VO ids")
            }
        }

        //user_crp_liv
        if (rolevo_user_crp_liv != null) {
            val userDetails = roleDetails(userDetails, "VO User CRP-Livelihood")
            val rolevo_user_new_CbO_liv = rolevo_user_crp_liv.rolesCBO?.size ?: 0
            if (rolevo_user_new_CbO_liv > 0) {
                val cbo = rolevo_user_crp_liv?.rolesCBO?.find {
                    it.cboLevel == "1"
                }
                val voIds = cbo?.cboId
                val volistdata = getVoList(context, userDetails)
                val userVoList = getUserVoList(context, userDetails)
                // Only this livelihood block reads villages, so it can send them with the village
                // survey status request at the end.
                val villageListdata = getVillageList(context, userDetails)
                // Here !! is used where the other two blocks use ?., so a missing level-1 CBO
                // makes voIds!! throw instead of treating it as no ids.
                val tempVoIdsList = volistdata!!.map { it.voId!! }.toMutableList()
                val tempVillageIdsList = villageListdata!!.map { it.villageId!! }
                val unAssignedVoIds = mutableListOf<Int>()
                val assignedVoIds = mutableListOf<Int>()
                val noVoSurveyVoList = userVoList!!.filter { it.surveyStatus != AppConstants.VO_SURVEY_STATUS.COMPLETE }.toMutableList()
                // VO ids assigned to the user but not yet stored locally
                voIds!!.forEach {
                    if (!tempVoIdsList.contains(it)) {
                        assignedVoIds.add(it)
                    }
                }

                // Locally stored VO ids no longer assigned to the user
                tempVoIdsList.forEach {
                    if (!voIds.contains(it)) {
                        unAssignedVoIds.add(it!!)
                    }
                }
                tempVoIdsList.forEach {
                    val shgList = getPendingShgList(context, userDetails, it!!)
                    val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                    getVoSurveyStatus1(
                        context,
                        shgIdsList!!,
                        it,
                        userDetails,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )
                }

                if (unAssignedVoIds.size > 0) {
                    updateUnAssignedVos(
                        context,
                        userDetails,
                        unAssignedVoIds,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )
                }

                if (assignedVoIds.size > 0) {
                    updateAssignedVos(
                        context,
                        userDetails,
                        assignedVoIds,
                        "VO User CRP-Livelihood",
                        lifecycleScope
                    )

                    addUserVos(
                        context, userDetails, assignedVoIds, "VO User CRP-Livelihood", lifecycleScope
                    )
                    // Fetch the survey status of newly assigned VOs that are not yet surveyed
                    assignedVoIds?.forEach {
                        val voUser = userVoList.find { voList -> voList.voId == it }

                        if (voUser == null || voUser.surveyStatus == AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList = getShgListByVoId(context, userDetails, it!!)
                            val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                            getVoSurveyStatus(
                                context,
                                shgIdsList!!,
                                it,
                                userDetails,
                                "VO User CRP-Livelihood",
                                lifecycleScope
                            )
                        }
                    }

                    // Refresh the survey status of user VOs whose survey is not complete
                    noVoSurveyVoList.forEach {
                        val shgList = getPendingShgList(context, userDetails, it.voId!!)
                        val shgIdsList = shgList?.map { it.shgId!! }?.toMutableList()
                        getVoSurveyStatus(
                            context,
                            shgIdsList!!,
                            it.voId!!,
                            userDetails,
                            "VO User CRP-Livelihood",
                            lifecycleScope
                        )
                    }
                }
                // As in the other blocks, only VOs already known before this run get the data
                // status sync.
                getAndUpdateVoDataStatus(
                    context,
                    userDetails,
                    tempVoIdsList,
                    "VO User CRP-Livelihood"
                )
                //VillageSurveyStatus Updation
                tempVoIdsList.forEach {
                    // The loop body does not use its element. It passes the full VO and village
                    // lists every time, so three local VOs send three requests with identical
                    // bodies, each with its own dialog.
                    getVillageSurveyStatus(
                        context,
                        userDetails,
                        tempVoIdsList,
                        tempVillageIdsList,
                        rolevo_user_crp_liv.roleName,
                        lifecycleScope
                    )
                }
            } else {
                Timber.tag("VO").d("No VO ids")
            }
        }
    }

    /**
     * This sets the role on userDetails before resolving the database.
     * getDatabaseName and getTableName are called with the updated userDetails.
     */
    private fun updateUnAssignedVos(context: Context, userDetails: UserDetails, unAssignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        // Writes 'un_assigned' for the given ids in the role's userVos table, passing
        // lifecycleScope on for the write.
        val db = DbUtil()
        userDetails.currentRole = role
        db.updateAssignmentStatus(
            context,
            db.getDatabaseName("hierarchyData", userDetails),
            db.getTableName("userVos", userDetails, "en"),
            "un_assigned",
            lifecycleScope,
            unAssignedVos
        )
    }

    /**
     * Writes 'assigned' for the given VO ids in the role's userVos table.
     */
    private fun updateAssignedVos(context: Context, userDetails: UserDetails, assignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        val db = DbUtil()
        userDetails.currentRole = role
        db.updateAssignmentStatus(
            context,
            db.getDatabaseName("hierarchyData", userDetails),
            db.getTableName("userVos", userDetails, "en"),
            "assigned",
            lifecycleScope,
            assignedVos
        )
    }

    /**
     * Builds one INSERT for all ids with survey_status '0'. For example, [12] gives
     * ('12','assigned','downloaded','0'). Callers pass only non-empty lists.
     */
    private fun addUserVos(context: Context, userDetails: UserDetails, assignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        val db = DbUtil()
        userDetails.currentRole = role
        val databaseName = db.getDatabaseName("hierarchyData", userDetails)
        var query = "INSERT INTO " + db.getTableName("userVos", userDetails, "en") +
                "(id,assignment_status,data_status,survey_status) values "
        for (i in 0 until assignedVos.size) {
            query += "('" + assignedVos[i] + "','assigned','downloaded','0'),"
        }
        // drop the trailing comma of the last value tuple
        db.insertDataByQuery(context, databaseName, query.dropLast(1), lifecycleScope)
    }

    /**
     * GETs the SHG survey statuses of one VO for userDetails.currentRole and stores the raw
     * response in DownloadHolder. It writes the shgSurveyStatus and shgLhsurveyStatus values, in
     * response order, to the role's userVos entry for voId through DbUtil.updateSurveyStatus.
     */
    fun getSurveyStatusInitialDownload(context: Context,shgList: List<Int>, voId:Int, userDetails: UserDetails,lifecycleScope: LifecycleCoroutineScope) {
        try {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val progressBar = ProgressDialog(context)
            progressBar.setCancelable(false)
            progressBar.setMessage(context.getString(R.string.setting_up))
            progressBar.show()
            val queue = Volley.newRequestQueue(context)
            val baseURL =
                "https://survey-api.example/api/offline"
            // currentRole goes into the URL path, and a null role becomes the text null there.
            val role=userDetails.currentRole
            val url=baseURL+"/"+role+"/"+voId+"/shg/surveystatus"
            var jsObjRequest: JsonObjectRequest =
                object : VprpJsonObjectRequest(
                    Method.GET,
                    url,
                    null,
                    Response.Listener { response ->
                        if (response.toString() == "{}") {
                            progressBar.dismiss()
                            Timber.tag(" empty res ").d("--->");
                        } else {
                            val shgSurveyStatusList = ArrayList<Int>()
                            val shgLHSurveyStatusList = ArrayList<Int>()
                            val jsonObj = JSONObject(response.toString()!!)
                            // The full response is stored before any key is checked, even when it
                            // lacks this VO's key.
                            DownloadHolder.setDownloadServy(jsonObj)
                            // The response is keyed by the VO id as a string, e.g. voId 42 reads
                            // the array under "42". A missing key is treated like an empty
                            // response: the dialog is dismissed and nothing is written.
                            val shgArray = jsonObj.optJSONArray(voId.toString())
                            if (shgArray == null) {
                                progressBar.dismiss()
                                return@Listener
                            }
                            for (i in 0 until shgArray.length()) {
                                var shgItem = shgArray.getJSONObject(i)
                                // optInt gives 0 for a missing field, so an entry without a status
                                // counts as 0.
                                shgSurveyStatusList.add(shgItem.optInt("shgSurveyStatus")) // add shg survey status to the list
                                shgLHSurveyStatusList.add(shgItem.optInt("shgLhsurveyStatus")) // add shg livelihood survey status to the list
                            }

                            var db = DbUtil()
                            var databaseName = db.getDatabaseName("hierarchyData",userDetails)
                            var tableName = db.getTableName("userVos",userDetails,"en")
                            // With a null currentRole nothing is written, but the dialog is still
                            // dismissed below.
                            userDetails.currentRole?.let {

                                db.updateSurveyStatus(
                                    context,
                                    databaseName,
                                    tableName,
                                    voId,
                                    shgSurveyStatusList,
                                    shgLHSurveyStatusList,
                                    "vo",
                                    it,
                                    lifecycleScope
                                )


                            }
                            Timber.tag("yyyyyyyyyy").d("db end lh+2")
                            progressBar.dismiss()
                        }
                    },
                    Response.ErrorListener { error ->
                        progressBar.dismiss()
                        // Errors that carry an HTTP response are logged with the URL and status
                        // code. Errors without one, such as a timeout, are shown as a Toast.
                        if (error?.networkResponse != null) {
                            val code = error.networkResponse.statusCode.toString()
                            Timber.tag("Error Responses").d(code + " null");
                            val networkUtils = NetworkUtils()
                            networkUtils.logNetworkError(null,
                                "\n Url - $url" + "\n Error code - " + code + " \n Error Message - " + error.message)

                        } else {
                            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                        }
                    }){
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers: MutableMap<String, String> = HashMap()

                        // getHeaders runs when Volley sends the request. A missing access_token
                        // preference makes the !! throw at that point.
                        headers["token"] = VprpPreference.instance!!.getString(context, "access_token")!!


                        return headers
                    }

                }

            // Uses a zero initial timeout with backoff multiplier 1. Volley's default stack passes
            // the timeout to HttpURLConnection, where zero means no time limit.
            jsObjRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  /* DEFAULT_MAX_RETRIES = 1         */
                    1f
                )
            )

            queue?.add(jsObjRequest)

        } catch (e: Exception) {
            handleApiException(e, "getSurveyStatusInitialDownload", "ShgDao")
        }
    }
    /**
     * GP counterpart of getSurveyStatusInitialDownload. It GETs VO-level statuses for one GP and
     * writes them to the role's userGps entry, and the NEW_GP_CASE preference adds isToggle=true
     * to the query. Unlike the VO version, it does not store the response in DownloadHolder, and
     * currentRole!! throws inside the listener when the role is null.
     */
    fun getGpSurveyStatusInitial(context: Context,shgList: List<Int>, gpId:Int, userDetails: UserDetails,lifecycleScope: LifecycleCoroutineScope) {
        try {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val progressBar = ProgressDialog(context)
            progressBar.setCancelable(false)
            progressBar.setMessage(context.getString(R.string.setting_up))
            progressBar.show()
            val queue = Volley.newRequestQueue(context)
            val isToggle = VprpPreference.instance?.getBoolean(context, "NEW_GP_CASE")
            val baseURL="https://survey-api.example/api/offline"
            // When NEW_GP_CASE is null or false, the URL has no toggle parameter.
            val url = if (isToggle == true) {
                val role=userDetails.currentRole
                "$baseURL/$role/$gpId/vo/surveystatus?isToggle=true"
            } else {
                val role=userDetails.currentRole
                "$baseURL/$role/$gpId/vo/surveystatus"
            }

                var jsObjRequest: JsonObjectRequest =
                    object : VprpJsonObjectRequest(
                        Method.GET,
                        url,
                        null,
                        Response.Listener { response ->
                            if (response.toString() == "{}") {
                                progressBar.dismiss()
                            } else {
                                val shgSurveyStatusList = ArrayList<Int>()
                                val shgLHSurveyStatusList = ArrayList<Int>()
                                val jsonObj = JSONObject(response.toString()!!)
                                // The array is keyed by the GP id as a string, e.g. gpId 7 reads
                                // "7". Each entry carries VO-level statuses written into the
                                // userGps table. A missing key is treated like an empty
                                // response: the dialog is dismissed and nothing is written.
                                val shgArray = jsonObj.optJSONArray(gpId.toString())
                                if (shgArray == null) {
                                    progressBar.dismiss()
                                    return@Listener
                                }
                                for (i in 0 until shgArray.length()) {
                                    val shgItem = shgArray.getJSONObject(i)
                                    // Each entry gives one VO status and one VO livelihood status,
                                    // kept in response order for updateSurveyStatus.
                                    shgSurveyStatusList.add(shgItem.optInt("voSurveyStatus")) // add vo surveystatus in the list
                                    shgLHSurveyStatusList.add(shgItem.optInt("voLhSurveyStatus")) // add vo livelihood survey status to the list
                                }
                                val db = DbUtil()
                                val databaseName = db.getDatabaseName("hierarchyData",userDetails)
                                val tableName = db.getTableName("userGps",userDetails,"en")

                                db.updateSurveyStatus(
                                    context,
                                    databaseName,
                                    tableName,
                                    gpId,
                                    shgSurveyStatusList,
                                    shgLHSurveyStatusList,
                                    "gp",
                                    userDetails.currentRole!!,
                                    lifecycleScope
                                )
                            }
                            // This dismiss runs after the write or after an empty response. The
                            // early return for a missing key dismisses the dialog itself.
                            progressBar.dismiss()
                        },
                        Response.ErrorListener { error ->
                            progressBar.dismiss()
                            if (error?.networkResponse != null) {
                                val code = error.networkResponse.statusCode.toString()
                                Timber.tag("Error Responses").d(code + " null");
                                val networkUtils = NetworkUtils()
                                networkUtils.logNetworkError(
                                    null,
                                    "\n Url - $url" + "\n Error code - " + code + " \n Error Message - " + error.message + " " + error
                                )

                            } else {
                                Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                            }
                        }){
                        override fun getHeaders(): MutableMap<String, String> {
                            val headers: MutableMap<String, String> = HashMap()

                            headers["token"] = VprpPreference.instance!!.getString(context, "access_token")!!
                            return headers
                        }

                    }

            jsObjRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  /* DEFAULT_MAX_RETRIES = 1         */
                    1f
                )
            )

            queue?.add(jsObjRequest)

        } catch (e: Exception) {
            handleApiException(e, "getGpSurveyStatusInitial", "ShgDao")
        }
    }

    /**
     * POSTs the survey year for the role and gets back an object keyed by SHG id. For each listed
     * id found in the response, the local data status and the server's survey status decide what
     * happens. Status 1 with a local status other than submitted_to_vo starts a resubmit check, -1
     * while uploaded moves back to downloaded, and 2 sets resubmitted. Ids missing from the
     * response are skipped.
     */
    fun getAndUpdateShgDataStatus(
        context: Context,
        userDetails: UserDetails,
        shgIdsList: List<Int?>,
        role: String
    ) {
        try {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val progressBar = ProgressDialog(context)
            progressBar.setCancelable(false)
            progressBar.setMessage(context.getString(R.string.setting_up))
            progressBar.show()
            val queue = Volley.newRequestQueue(context)
            val jsonObject = JSONObject()
            jsonObject.put("surveyYear", AppConstants.FY_YEAR)
            val baseUrl="https://survey-api.example/api/offline"
          val currentRole=role
         val  getShgDataStatusUrl = "$baseUrl/$currentRole/surveystatus"

            val getShgDataStatusJsonRequest = object : VprpJsonObjectRequest(
                Method.POST,
                getShgDataStatusUrl,
                jsonObject,
                Response.Listener { response ->
                    try {
                        val jsObj = JSONObject(response.toString())
                        Timber.tag("jsObj--->").d("" + jsObj)
                        // Only ids from shgIdsList are looked at. Extra SHGs in the response are
                        // ignored.
                        for (shgIdObj in shgIdsList) {
                            if (jsObj.has(shgIdObj.toString())) {
                                val shgDataObject = jsObj.getJSONObject(shgIdObj.toString())
                                if (shgDataObject != null) {
                                    val shgId = shgDataObject.optInt("shgId")
                                    val shgCfSurveyStatus =
                                        shgDataObject.optInt("shgSurveyStatus")
                                    val shgLhSurveyStatus =
                                        shgDataObject.optInt("shgLhsurveyStatus")
                                    // The lookup uses the id from the list, while the writes below
                                    // use shgId from the response body, which optInt reads as 0
                                    // when that field is absent.
                                    val shgDataStatus = shgIdObj?.let { entitlementApplicationRankingDao.getShgDataStatusById(context, userDetails, it) }

                                    // livelihood CRPs follow the livelihood survey status, every other role the CF one
                                    if (role == "SHG User CRP-Livelihood") {

                                        // For example, shgLhsurveyStatus 1 with local 'uploaded'
                                        // starts the resubmit check, while status 1 with
                                        // 'submitted_to_vo' does nothing.
                                        if (shgLhSurveyStatus == 1 && shgDataStatus != "submitted_to_vo") {
                                            getAndUpdateShgResubmitDataStatus(
                                                context,
                                                userDetails,
                                                shgIdObj
                                            )
                                        }

                                            if (shgLhSurveyStatus == -1 && shgDataStatus == "uploaded") {
                                                entitlementApplicationRankingDao.setShgDataStatus(
                                                    context,
                                                    userDetails,
                                                    shgId,
                                                    "downloaded"
                                                )
                                            }


                                          // Status 2 sets resubmitted whatever the local status
                                          // is.
                                          if (shgLhSurveyStatus == 2) {
                                              entitlementApplicationRankingDao
                                              .setShgDataStatus(
                                                      context,
                                                      userDetails,
                                                      shgId,
                                                      "resubmitted"
                                                  )
                                             }
                                     } else {

                                           // Non-livelihood roles apply the same three rules to
                                           // shgSurveyStatus.
                                           if (shgCfSurveyStatus == 1 && shgDataStatus != "submitted_to_vo") {
                                                getAndUpdateShgResubmitDataStatus(context, userDetails, shgIdObj)
                                           }


                                          if (shgCfSurveyStatus == -1 && shgDataStatus == "uploaded") {
                                              entitlementApplicationRankingDao.setShgDataStatus(context, userDetails, shgId, "downloaded")
                                          }

                                           if (shgCfSurveyStatus == 2) {
                                               entitlementApplicationRankingDao
                                                   .setShgDataStatus(
                                                       context,
                                                       userDetails,
                                                       shgId,
                                                       "resubmitted"
                                                   )
                                           }


                                        }
                                }
                            }
                        }

                        // The dismiss is posted to the main dispatcher, and its failures are
                        // ignored. Any exception while parsing or writing is swallowed by the
                        // outer catch.
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                progressBar?.dismiss()
                            } catch (e: Exception) {

                            }
                        }

                    } catch (e: Exception) {


                    }
                },
                Response.ErrorListener { error ->
                    progressBar?.dismiss()
                    if (error?.networkResponse != null) {
                        val code = error.networkResponse.statusCode.toString()
                        Timber.tag("Error Responses").d(code + " null");
                        val networkUtils = NetworkUtils()
                        networkUtils.logNetworkError(
                            null,
                            "\n Url - $getShgDataStatusUrl" + "\n Error code - " + code + " \n Error Message - " + error.message + " " + error
                        )

                    } else {
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    }

                }){
                override fun getHeaders(): MutableMap<String, String> {
                    val headers: MutableMap<String, String> = HashMap()

                    headers["token"] = VprpPreference.instance!!.getString(context, "access_token")!!


                    return headers
                }

            }

            getShgDataStatusJsonRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  /* DEFAULT_MAX_RETRIES = 1         */
                    1f
                )
            )

            queue?.add(getShgDataStatusJsonRequest)

        } catch (e: Exception) {
            handleApiException(e, "getAndUpdateShgDataStatus", "ShgDao")
        }
    }

    /**
     * Enqueues the Retrofit resubmit check for one SHG and the survey year behind a dialog. Both
     * callbacks dismiss the dialog, whether the call succeeds or fails. A null shgId enqueues
     * nothing.
     */
    private fun getAndUpdateShgResubmitDataStatus(
        context: Context,
        userDetails: UserDetails,
        shgId: Int?
    ) {

        try {
            val rankingDao = EntitlementApplicationRankingDao()
            val pdLoadingShg = ProgressDialog(context)
            pdLoadingShg.setCancelable(false)
            pdLoadingShg.setMessage(context.getString(R.string.setting_up))
            pdLoadingShg.show()

            var checkReopenDataStatusCall: Call<ReopenStatus>? = null
            val request = RequestGenerator.create()

            if (shgId != null) {
                checkReopenDataStatusCall = request.checkResubmitStatus(
                    getToken(context), shgId,
                    AppConstants.FY_YEAR, "https://survey-api.example"
                )
            }

            checkReopenDataStatusCall?.enqueue(object : Callback<ReopenStatus> {
                override fun onResponse(
                    call: Call<ReopenStatus>,
                    response: retrofit2.Response<ReopenStatus>
                ) {
                    pdLoadingShg.dismiss()
                }

                override fun onFailure(call: Call<ReopenStatus>, t: Throwable) {
                    pdLoadingShg.dismiss()
                }
            })

        } catch (e: Exception) {
            // printStackTrace returns Unit, so the log line shows kotlin.Unit before the message,
            // and the trace itself goes to standard error.
            Timber.tag("TAG").i("getAndUpdateShgResubmitDataStatus: ${e.printStackTrace()} - ${e.message}")

        }
    }

    /**
     * Get Vo Survey Status by given id
     * */
    private fun getVoSurveyStatus1(
        context: Context,
        shgList: List<Int>,
        voId: Int,
        userDetails: UserDetails,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Shows a dialog, then GETs the SHG survey statuses of one VO under role, using the
        // Authorization header from getToken. On success, getVoSurveyStatus1Success writes the
        // statuses, dismisses the dialog and goes on to getVoDetails. On failure,
        // getVoSurveyStatus1Error dismisses the dialog.
        try {

            val wrContext = WeakReference(context)

            wrContext.get()?.run {
                val rankingDao = EntitlementApplicationRankingDao()
                val pdLoadingShg = ProgressDialog(this)
                pdLoadingShg.setCancelable(false)
                pdLoadingShg.setMessage(context.getString(R.string.setting_up))
                pdLoadingShg.show()

                val requestQueue = Volley.newRequestQueue(this)
                val url =
                    "https://survey-api.example/vprp/api/offline/" + role + "/" + voId + "/shg/surveystatus"

                Timber.tag("url").d("$url")

                val getApiResponse = Response.Listener<JSONObject> { response ->
                    getVoSurveyStatus1Success(
                        id = voId,
                        userDetails = userDetails,
                        role = role,
                        context = context,
                        wrContext = this,
                        lifecycleScope = lifecycleScope,
                        pdLoadingShg = pdLoadingShg,
                        shgDao = this@ShgDao,
                        shgList = shgList,
                        response = response
                    )
                }

                val errorResponse = Response.ErrorListener {
                    getVoSurveyStatus1Error(pdLoadingShg, this, url, it)
                }

                // Uses a plain JsonObjectRequest with an Authorization header, while
                // getSurveyStatusInitialDownload uses VprpJsonObjectRequest with a token header.
                val jsonObjectRequest = object : JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    getApiResponse,
                    errorResponse
                ) {
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = getToken(this@run)
                        return headers
                    }
                }

                val socketTimeout = 0
                jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                    socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
                requestQueue?.add(jsonObjectRequest)
            }

        } catch (e: Exception) {
            handleApiException(e, "getVoSurveyStatus1", "ShgDao")

        }
    }

    private fun getVoSurveyStatus1Success(
        id: Int,
        userDetails: UserDetails,
        role: String,
        context: Context,
        wrContext: Context,
        lifecycleScope: LifecycleCoroutineScope,
        pdLoadingShg: ProgressDialog,
        shgDao: ShgDao,
        shgList: List<Int>,
        response: JSONObject
    ) {
        // Builds the status lists from the array under the VO id key. If that key is absent, both
        // lists stay empty and are still written.
        val surveyStatusList: ArrayList<Int> = arrayListOf()
        val lhSurveyStatusList: ArrayList<Int> = arrayListOf()

        val jsonObject = JSONObject(response.toString())
        val userArrObj = if (jsonObject.has(id.toString()))
            jsonObject.getJSONArray(id.toString())
        else
            null

        if (userArrObj != null) {
            val count = userArrObj.length()
            for (i in 0 until count) {

                val userObject =
                    userArrObj.getJSONObject(i)

                userObject?.let {
                    surveyStatusList.add(it.optInt("shgSurveyStatus"))
                }

                userObject?.let {
                    lhSurveyStatusList.add(it.optInt("shgLhsurveyStatus"))
                }
            }

        }

        val dbUtil = DbUtil()

        // The role is set on userDetails before the database and table names are resolved from
        // userDetails.
        userDetails.setCurrentRole(role)
        dbUtil.updateSurveyStatus(
            wrContext,
            dbUtil.getDatabaseName("hierarchyData", userDetails),
            dbUtil.getTableName("userVos", userDetails, "en"),
            id,
            surveyStatusList,
            lhSurveyStatusList,
            "vo",
            role, lifecycleScope
        )
        // The dialog is dismissed before getVoDetails shows its own, so two dialogs are not shown
        // at once from this path.
        pdLoadingShg.dismiss()

        shgDao.getVoDetails(wrContext, id, userDetails, shgList, role, lifecycleScope)
    }

    /**
     * Dismisses the dialog first, then logs HTTP failures with the URL and status code, or shows a
     * Toast for failures without a response.
     */
    private fun getVoSurveyStatus1Error(pdLoadingShg: ProgressDialog, wrContext: Context, url: String, error: VolleyError) {
        pdLoadingShg.dismiss()

        if (error.networkResponse != null) {
            val errorCode = error.networkResponse.statusCode.toString()

            Timber.tag("Error Responses").d("$errorCode null")
            NetworkUtils().logNetworkError(
                null,
                "\n Url - $url\n Error code - $errorCode \n Error Message - ${error.message} $error"
            )
        } else {
            Toast.makeText(wrContext, error.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Get Vo Survey Status by given id
     * */
    private fun getVoSurveyStatus(
        context: Context,
        shgList: List<Int>,
        voId: Int,
        userDetails: UserDetails,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // Makes the same request as getVoSurveyStatus1, but without a dialog. The results go
        // through getVoSurveyStatusSuccess.
        try {
            val rankingDao = EntitlementApplicationRankingDao()

            val requestQueue = Volley.newRequestQueue(context)
            val url =
                "https://survey-api.example/vprp/api/offline/" + role + "/" + voId + "/shg/surveystatus"

            Timber.tag("url->").d("$url")

            val getApiResponse = Response.Listener<JSONObject> { response ->
                getVoSurveyStatusSuccess(
                    id = voId,
                    userDetails = userDetails,
                    role = role,
                    context = context,
                    lifecycleScope = lifecycleScope,
                    shgDao = this@ShgDao,
                    shgList = shgList,
                    response = response
                )
            }

            val errorResponse = Response.ErrorListener { error ->
                getVoSurveyStatusError(context, url, error)
            }

            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                getApiResponse,
                errorResponse
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken(context)
                    return headers
                }
            }
            val socketTimeout = 0
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            requestQueue?.add(jsonObjectRequest)


        } catch (e: Exception) {
            handleApiException(e, "getVoSurveyStatus", "ShgDao")

        }


    }

    private fun getVoSurveyStatusSuccess(
        id: Int,
        userDetails: UserDetails,
        role: String,
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        shgDao: ShgDao,
        shgList: List<Int>,
        response: JSONObject
    ) {
        // Logs the response and builds the status lists in response order, as
        // getVoSurveyStatus1Success does.
        Timber.tag("getVoSurveyStatus").d("$response")
        val surveyStatusList: ArrayList<Int> = arrayListOf()
        val lhSurveyStatusList: ArrayList<Int> = arrayListOf()

        val jsonObject = JSONObject(response.toString())
        // Unlike getVoSurveyStatus1Success, a missing VO key returns early, so no role is set,
        // no database update runs and getVoDetails is not called.
        val userArrObj = if (jsonObject.has(id.toString()))
            jsonObject.getJSONArray(id.toString())
        else
            return

        val count = userArrObj.length()
        for (i in 0 until count) {

            val userObject =
                userArrObj.getJSONObject(i)

            surveyStatusList.add(userObject.optInt("shgSurveyStatus"))
            lhSurveyStatusList.add(userObject.optInt("shgLhsurveyStatus"))
        }

        val dbUtil = DbUtil()

        // setCurrentRole changes the userDetails object passed in, so the caller's role changes as
        // well.
        userDetails.setCurrentRole(role)
        dbUtil.updateSurveyStatus(
            context,
            dbUtil.getDatabaseName("hierarchyData", userDetails),
            dbUtil.getTableName("userVos", userDetails, "en"),
            id,
            surveyStatusList,
            lhSurveyStatusList,
            "vo",
            role, lifecycleScope
        )

        shgDao.getVoDetails(context, id, userDetails, shgList, role, lifecycleScope)
    }

    /**
     * Logs HTTP failures with the URL and status code, or shows a Toast when there is no response.
     * No dialog belongs to this path.
     */
    private fun getVoSurveyStatusError(
        context: Context,
        url: String,
        error: VolleyError
    ) {
        if (error.networkResponse != null) {
            val errorCode = error.networkResponse.statusCode.toString()

            Timber.tag("Error Responses").d("$errorCode null")
            NetworkUtils().logNetworkError(
                null,
                "\n Url - $url\n Error code - $errorCode \n Error Message - ${error.message} $error"
            )
        } else {
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Get VoDetails by id from api
     * */
    private fun getVoDetails(
        wrContext: Context,
        id: Int,
        userDetails: UserDetails,
        shgList: List<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {

        // Shows a dialog and enqueues the Retrofit VO details call for id under role. Both
        // callbacks dismiss the dialog.
        try {
            val progressDialogForShgList = ProgressDialog(wrContext)
            progressDialogForShgList.setCancelable(false)
            progressDialogForShgList.setMessage(wrContext.getString(R.string.setting_up))
            progressDialogForShgList.show()



            val request = RequestGenerator.create()

            val getVoDetailsCall = request.getVoDetails(
                getToken(wrContext),
                role,
                id.toString(), "https://survey-api.example"
            )

            getVoDetailsCall?.enqueue(object : Callback<VoDetails> {
                override fun onResponse(
                    call: Call<VoDetails>,
                    response: retrofit2.Response<VoDetails>
                ) {
                    progressDialogForShgList.dismiss()
                }

                override fun onFailure(call: Call<VoDetails>, t: Throwable) {
                    progressDialogForShgList.dismiss()
                }
            })
        } catch (e: Exception) {
            handleApiException(e, "getVoDetails", "ShgDao")

        }


    }

    /**
     * POSTs the survey year to the role's VO survey status service.
     * getAndUpdateVoDataStatusSuccess applies the response, keyed by VO id, to the ids in
     * voIdsList. No dialog is shown.
     */
    fun getAndUpdateVoDataStatus(
        context: Context,
        userDetails: UserDetails,
        voIdsList: List<Int>,
        role: String
    ) {
        try {
            val rankingDao = EntitlementApplicationRankingDao()

            val requestQueue = Volley.newRequestQueue(context)

            val jsonObject = JSONObject()
            jsonObject.put("surveyYear", AppConstants.FY_YEAR)

            val url =
                "https://survey-api.example/vprp/api/offline/" + role + "/vosurveystatus"

            Timber.tag("url->").d("$url")

            val getApiResponse = Response.Listener<JSONObject> { response ->
                getAndUpdateVoDataStatusSuccess(
                    voIdsList = voIdsList,
                    role = role,
                    rankingDao = rankingDao,
                    context = context,
                    userDetails = userDetails,
                    response = response
                )

            }

            val errorResponse = Response.ErrorListener { error ->
                getAndUpdateVoDataStatusError(context, url, error)
            }

            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                getApiResponse,
                errorResponse
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken(context)
                    return headers
                }
            }
            val socketTimeout = 0
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            requestQueue?.add(jsonObjectRequest)
        } catch (e: Exception) {
            handleApiException(e, "getAndUpdateVoDataStatus", "ShgDao")

        }

    }

    /**
     * For each listed VO in the response, moves its local data status. The livelihood role follows
     * voLhSurveyStatus, and other roles compare voSurveyStatus with VO_SURVEY_STATUS.COMPLETE. A
     * ready status sets uploaded unless the VO is already submitted_to_gp, and -1 turns uploaded
     * back into downloaded. With the sample body, a livelihood role whose VO is 'uploaded' moves
     * it to 'downloaded'.
     */
    private fun getAndUpdateVoDataStatusSuccess(
        voIdsList: List<Int>,
        role: String,
        rankingDao: EntitlementApplicationRankingDao,
        context: Context,
        userDetails: UserDetails,
        response: JSONObject
    ) {
        Timber.tag("UpdateVoDataStatus").d("$response")
        //{"13516":{"voLhSurveyStatus":-1,"voId":13516,"voSurveyStatus":1}}
        val jsonObject = JSONObject(response.toString())

        // continue skips VOs the response does not mention and leaves their local status
        // untouched.
        for (voId in voIdsList) {
            if (!jsonObject.has(voId.toString())) continue

            val userObject: JSONObject? =
                jsonObject.getJSONObject(voId.toString())

            userObject?.run {
                val id = optInt("voId")
                val voSurveyStatus = optInt("voSurveyStatus")
                val voLhSurveyStatus = optInt("voLhSurveyStatus")

                // The lookup uses the listed id and the write uses voId from the body. The two
                // match when the body's voId equals its key.
                val dataStatus = rankingDao.getVoDataStatusById(
                    context,
                    userDetails,
                    voId
                )
                Timber.tag("dataStatus").d("$dataStatus")

                if (role == "VO User CRP-Livelihood") {
                    if (voLhSurveyStatus == 1) {
                        if (dataStatus != "submitted_to_gp")
                            rankingDao.setVoDataStatus(context, userDetails, id, "uploaded")
                    }
                    if (voLhSurveyStatus == -1) {
                        if (dataStatus == "uploaded")
                            rankingDao.setVoDataStatus(context, userDetails, id, "downloaded")
                    }

                } else {
                    if (voSurveyStatus == AppConstants.VO_SURVEY_STATUS.COMPLETE) {
                        if (dataStatus != "submitted_to_gp")
                            rankingDao.setVoDataStatus(context, userDetails, id, "uploaded")
                    }
                    if (voSurveyStatus == -1) {
                        if (dataStatus == "uploaded")
                            rankingDao.setVoDataStatus(context, userDetails, id, "downloaded")
                    }

                }

            }

        }

    }

    /**
     * In the else branch networkResponse is null, so errorCode is always null there and the logged
     * text reads "Error code - null".
     */
    private fun getAndUpdateVoDataStatusError(context: Context, url: String, error: VolleyError) {
        if (error.networkResponse != null) {
            val errorCode = error.networkResponse.statusCode.toString()
            Timber.tag("Error Responses").d(errorCode)
        } else {
            val errorCode = error.networkResponse?.statusCode?.toString()
            Timber.tag("getVoDataStatus ").e("Failed with error msg:\t" + error.message);

            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()

            Timber.tag("getVoDataStatus ").e("Error StackTrace: \t" + error.stackTrace);

            NetworkUtils().logNetworkError(
                null,
                "\n Url - $url\n Error code - $errorCode \n Error Message - ${error.message}"
            )

        }
    }

    /**
     * POSTs the village and VO id arrays with the survey year, for example
     * {"villageId":[3,4],"voId":[12],"surveyYear":...}. The dialog stays up until the success or
     * error handler dismisses it.
     */
    fun getVillageSurveyStatus(
        context: Context,
        userDetails: UserDetails,
        voIdsList: List<Int>,
        villageIdsList: List<Int>,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        try {
            val pdLoadingShg = ProgressDialog(context)
            pdLoadingShg.setCancelable(false)
            pdLoadingShg.setMessage(context.getString(R.string.setting_up))
            pdLoadingShg.show()
            val requestQueue = Volley.newRequestQueue(context)

            val jsonObject = JSONObject()

            val villageArray = JSONArray()
            val voArray = JSONArray()

            for (vID in villageIdsList) {
                villageArray.put(vID)
            }

            for (vID in voIdsList) {
                voArray.put(vID)
            }

            jsonObject.put("villageId", villageArray)
            jsonObject.put("voId", voArray)
            jsonObject.put("surveyYear", AppConstants.FY_YEAR)

            val url =
                "https://survey-api.example/vprp/api/offline/" + role + "/villagesurveystatus"
            val getApiResponse = Response.Listener<JSONObject> { response ->
                getVillageSurveyStatusSuccess(
                    voIdsList = voIdsList,
                    role = role,
                    shgDao = this@ShgDao,
                    context = context,
                    userDetails = userDetails,
                    lifecycleScope = lifecycleScope,
                    progressBar = pdLoadingShg,
                    response = response
                )
            }


            val errorResponse = Response.ErrorListener { error ->

                onVillageSurveyStatusError(pdLoadingShg, context, url, error)
            }

            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                getApiResponse,
                errorResponse
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken(context)
                    return headers
                }
            }
            val socketTimeout = 0
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            requestQueue?.add(jsonObjectRequest)
        } catch (e: Exception) {
            handleApiException(e, "getVillageSurveyStatus", "ShgDao")

        }

    }

    /**
     * Reads one array for each listed VO. getJSONArray throws for a VO missing from the response,
     * and the catch then stops processing all remaining VOs before the dialog is dismissed. Only
     * the VO User CRP-Livelihood role writes anything: villageLhSurveyStatus 1 sets SUBMITTED, -1
     * sets NOT_SUBMITTED, and any other value changes nothing.
     */
    private fun getVillageSurveyStatusSuccess(
        voIdsList: List<Int>,
        role: String,
        shgDao: ShgDao,
        context: Context,
        userDetails: UserDetails,
        lifecycleScope: LifecycleCoroutineScope,
        progressBar: ProgressDialog,
        response: JSONObject
    ) {
        val jsonObject = JSONObject(response.toString())

        try {
            for (voId in voIdsList) {
                val jsonArray: JSONArray = jsonObject.getJSONArray(voId.toString());
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val userObject = jsonArray.getJSONObject(i)
                        if (userObject != null) {
                            val id: Int? = userObject.optInt("voId")
                            val villageLhSurveyStatus = userObject.optInt("villageLhSurveyStatus")
                            val villageId = userObject.optInt("villageId")


                            if (role == "VO User CRP-Livelihood"){
                                if (villageLhSurveyStatus == 1) {
                                    // Each write runs in the background through
                                    // setVillageDataStatus, so the dialog may close before the
                                    // village rows change.
                                    shgDao.setVillageDataStatus(
                                        context, userDetails, villageId,
                                        AppConstants.VO_VILLAGE_STATUS.SUBMITTED, lifecycleScope
                                    )
                                }
                                if (villageLhSurveyStatus == -1){
                                    shgDao.setVillageDataStatus(
                                        context, userDetails, villageId,
                                        AppConstants.VO_VILLAGE_STATUS.NOT_SUBMITTED, lifecycleScope
                                    )
                                }

                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("ExpVlgSS").d("$e")
        }
        progressBar.dismiss()

    }


    /**
     * Dismisses the dialog, logs HTTP failures to NetworkUtils, and shows other failures as a
     * Toast while logging their message.
     */
    private fun onVillageSurveyStatusError(progressBar: ProgressDialog, context: Context, url:String, error: VolleyError?) {
        progressBar.dismiss()
        if (error?.networkResponse != null) {
            val errorCode: String = error.networkResponse.statusCode.toString()
            Timber.tag("Error Responses").d(errorCode)
            NetworkUtils().logNetworkError(null,
                    "\n Url - " + url + "\n Error code - $errorCode \n Error Message - " + error.message
            )
        } else {
            Timber.tag("getVillageSS ").e("Failed with error msg:\t" + error!!.message)
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            Timber.tag("getVillageSS ").e("Error StackTrace: \t" + error.stackTrace)
        }
    }

    fun updateUserGpsFromPollingData(context: Context, userDetails: UserDetails, roles: List<Role?>?, lifecycleScope: LifecycleCoroutineScope){
        // Three role blocks, as in the VO sync, keyed on roleGeos.grampPanchayat. GP ids that are
        // polled but not in getGpList are added, local ones no longer polled are marked
        // un_assigned, and survey and data statuses are requested. Unlike the SHG and VO syncs,
        // these blocks use the caller's userDetails. The helpers below set its currentRole and
        // save the role preference, so a later block reads tables under whatever role an earlier
        // helper set.
        val vprTRole = roles?.find { it?.roleName == "gp_vprp_crp" }
        val vprRTMRole = roles?.find { it?.roleName == "GP User CRP" }
        val vprRTRole = roles?.find { it?.roleName == "GP User CRP-Livelihood" }
        if (vprTRole != null){
            // The elvis operator binds tighter than >, so a missing GP list counts as size 0 and
            // the block only logs.
            if (vprTRole.roleGeos?.grampPanchayat?.size ?: 0 > 0){
                val assignedNewGps = vprTRole.roleGeos?.grampPanchayat!!
                //update user gp survey status
                val gpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                val assigned_gps_ids = gpList!!.map { it.gpId!! }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != AppConstants.GP_SURVEY_STATUS.COMPLETE }.toMutableList()
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                for (id in assigned_gps_ids){
                    if (!assignedNewGps.contains(id) && id != null){
                        unAssignedGps.add(id)
                    }
                }
                // Every GP already on the device gets a survey status request built from its
                // pending SHGs before any assignment changes.
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "gp_vprp_crp", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "gp_vprp_crp", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "gp_vprp_crp", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "gp_vprp_crp", lifecycleScope)
                    for (id in newAssignedGps) {
                        val gp = userAssignedGps.find { it.gpId == id }
                        // A new GP with no userGps row yet, or one that is NOT_COMPLETE, gets a
                        // request built from all its SHGs rather than only the pending ones.
                        if (gp == null || gp.surveyStatus == AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "gp_vprp_crp",
                                lifecycleScope
                            )
                        }
                    }
                    // editableGps comes from userGps rows read before the writes, including
                    // un_assigned ones, so GPs already requested in the first loop can be
                    // requested again here.
                    for (gp in editableGps){
                        val pendingShgList = getPendingShgListByGpId(context, userDetails, gp.gpId!!)
                        val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(context, shgIdsList, gp.gpId!!, userDetails, role = "gp_vprp_crp", lifecycleScope)
                    }
                }
                // Data statuses are synced only for GPs that were assigned before this run.
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "gp_vprp_crp")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
        if (vprRTMRole != null){
            // This block reads roleGeos and grampPanchayat without null checks, so the role must
            // carry both.
            if (vprRTMRole.roleGeos.grampPanchayat.size > 0){
                val assignedNewGps = vprRTMRole.roleGeos.grampPanchayat
                //update user gp survey status
                val sortedGpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                val assigned_gps_ids = sortedGpList!!.map { it.gpId!! }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != AppConstants.GP_SURVEY_STATUS.COMPLETE }.toMutableList()
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                for (id in assigned_gps_ids){
                    if (!assignedNewGps.contains(id)){
                        unAssignedGps.add(id!!)
                    }
                }
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "GP User CRP", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "GP User CRP", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "GP User CRP", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "GP User CRP", lifecycleScope)
                    for (id in newAssignedGps) {
                        val gp = userAssignedGps.find { it.gpId == id }
                        if (gp == null || gp.surveyStatus == AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "GP User CRP",
                                lifecycleScope
                            )
                        }
                    }
                    for (gp in editableGps){
                        val pendingShgList =
                            getPendingShgListByGpId(
                                context,
                                userDetails,
                                gp.gpId!!
                            )
                        val shgIdsList =
                            pendingShgList!!.map { it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(
                            context,
                            shgIdsList,
                            gp.gpId!!,
                            userDetails,
                            role = "GP User CRP",
                            lifecycleScope
                        )
                    }
                }
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "GP User CRP")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
        if (vprRTRole != null){
            // Same null-tolerant size check as the gp_vprp_crp block, for the livelihood role.
            if (vprRTRole.roleGeos?.grampPanchayat?.size ?: 0 > 0){
                val assignedNewGps = vprRTRole.roleGeos?.grampPanchayat!!
                //update user gp survey status
                val sortedGpList = getGpList(context = context, userDetails = userDetails)
                val userAssignedGps = getUserGpList(context = context, userDetails= userDetails)
                val assigned_gps_ids = sortedGpList!!.map { it.gpId!! }.toMutableList()
                val unAssignedGps = mutableListOf<Int>()
                val newAssignedGps = mutableListOf<Int>()
                val editableGps = userAssignedGps!!.filter { it.surveyStatus != AppConstants.GP_SURVEY_STATUS.COMPLETE }.toMutableList()
                for (id in assignedNewGps                   ){
                    if (!assigned_gps_ids.contains(id)){
                        newAssignedGps.add(id)
                    }
                }
                for (id in assigned_gps_ids){
                    if (!assignedNewGps.contains(id)){
                        unAssignedGps.add(id!!)
                    }
                }
                for (id in assigned_gps_ids){
                    val pendingShgList = getPendingShgListByGpId(context, userDetails, id!!)
                    val shgIdsList = pendingShgList!!.map{ it.shgId!! }.toMutableList()//shg ids
                    getGpSurveyStatus(context, shgIdsList, id, userDetails, role = "GP User CRP-Livelihood", lifecycleScope)
                }
                if (unAssignedGps.size > 0){
                    updateUnAssignedGps(context, userDetails, unAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)//update Un-Assigned GP data
                }
                if (newAssignedGps.size > 0){
                    updateAssignedGps(context, userDetails, newAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)
                    addUserGps(context, userDetails, newAssignedGps, role = "GP User CRP-Livelihood", lifecycleScope)
                    for (id in newAssignedGps) {
                        val gp = userAssignedGps.find { it.gpId == id }
                        if (gp == null || gp.surveyStatus == AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE) {
                            val shgList =
                                getShgListByGpId(context, userDetails, id)
                            val shgIdsList =
                                shgList!!.map { it.shgId!! }.toMutableList()//shg ids
                            getGpSurveyStatus(
                                context,
                                shgIdsList,
                                id,
                                userDetails,
                                role = "GP User CRP-Livelihood",
                                lifecycleScope
                            )
                        }
                    }
                    for (gp in editableGps){
                        val pendingShgList =
                            getPendingShgListByGpId(
                                context,
                                userDetails,
                                gp.gpId!!
                            )
                        val shgIdsList =
                            pendingShgList!!.map { it.shgId!! }.toMutableList()//shg ids
                        getGpSurveyStatus(
                            context,
                            shgIdsList,
                            gp.gpId!!,
                            userDetails,
                            role = "GP User CRP-Livelihood",
                            lifecycleScope
                        )
                    }
                }
                getAndUpdateGpDataStatus(context, userDetails, assigned_gps_ids, role = "GP User CRP-Livelihood")
            } else{
                Timber.tag("GP").d("No GP ids")
            }
        }
    }

    /**
     * Marks GP ids un_assigned in the role's userGps table. Besides setting currentRole on the
     * shared userDetails, it saves the role as the selected role through PrefUtil.
     */
    private fun updateUnAssignedGps(
        context: Context, userDetails: UserDetails,
        unAssignedGps: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbHandler = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        dbHandler.updateAssignmentStatus(
            context,
            dbHandler.getDatabaseName("hierarchyData", userDetails),
            dbHandler.getTableName("userGps", userDetails, "en"),
            "un_assigned",
            lifecycleScope,
            unAssignedGps
        )
    }

    /**
     * Writes 'assigned' for the given GP ids, and sets the role on userDetails and in PrefUtil
     * first, like updateUnAssignedGps.
     */
    private fun updateAssignedGps(
        context: Context, userDetails: UserDetails,
        assignedGps: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbHandler = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        dbHandler.updateAssignmentStatus(
            context,
            dbHandler.getDatabaseName("hierarchyData", userDetails),
            dbHandler.getTableName("userGps", userDetails, "en"),
            "assigned",
            lifecycleScope,
            assignedGps
        )
    }

    /**
     * Builds one INSERT for all ids with survey_status '0'. For example, [8,9] gives
     * ('8','assigned','downloaded','0'),('9','assigned','downloaded','0'). dropLast removes the
     * final comma, and callers pass only non-empty lists.
     */
    private fun addUserGps(
        context: Context, userDetails: UserDetails, assignedGps: List<Int>,
        role: String, lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbHandler = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        val hierarchyDB = dbHandler.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbHandler.getTableName("userGps", userDetails, "en")
        val columnNames = "id,assignment_status,data_status,survey_status"
        var query = "INSERT INTO $tableName($columnNames) values "
        for (i in assignedGps.indices) {
            query += "('" + assignedGps[i].toInt() + "','assigned','downloaded','0'),"
        }
        dbHandler.insertDataByQuery(context, hierarchyDB, query.dropLast(1), lifecycleScope)
    }

    /**
     * GETs VO survey statuses for one GP and role and writes them to the role's userGps entry.
     * Empty lists are still written when the GP key is missing. It uses a 5000 ms timeout and a
     * Bearer token from the token preference. Any exception while building the request is
     * discarded without logging.
     */
    private fun getGpSurveyStatus(
        context: Context, shgList: List<Int>?,
        gpId: Int, userDetails: UserDetails, role: String, lifecycleScope: LifecycleCoroutineScope
    ) {
        try {
            val progressDialog = ProgressDialog(context)
            progressDialog.setCancelable(false)
            progressDialog.setMessage(context.getString(R.string.setting_up))
            progressDialog.show()
            val queue = Volley.newRequestQueue(context)
            var url = ""
            url =
                if (VprpPreference.getInstance()?.getBoolean(context, "NEW_GP_CASE") == true) {
                    "https://app-server.example/api/offline/$role/$gpId/vo/surveystatus?isToggle=true"
                } else {
                    "https://app-server.example/api/offline/$role/$gpId/vo/surveystatus"
                }

            Timber.tag("url gpSurveyStatus").d("" + url)

            val jsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, url, null, Response.Listener { response ->
                Timber.tag("getGpSurveyStatus").d("" + response)
                val sVos = ArrayList<Int>()
                val sLhVos = ArrayList<Int>()

                val jsonObject = JSONObject(response.toString())
                if (jsonObject.has(gpId.toString())) {
                    val dataArray = jsonObject.getJSONArray(gpId.toString())
                    for (j in 0 until dataArray.length()) {
                        val obj = dataArray.getJSONObject(j)
                        sVos.add(obj.optInt("voSurveyStatus"))
                        sLhVos.add(obj.optInt("voLhSurveyStatus"))
                    }
                }
                val dbHandler = DbUtil()
                // The role is set on the shared userDetails and in the saved preference inside the
                // listener, so the change happens when the response arrives, not when the request
                // is made.
                userDetails.currentRole = role
                PrefUtil(WeakReference(context)).saveSelectedRole(role)
                dbHandler.updateSurveyStatus(
                    context,
                    dbHandler.getDatabaseName("hierarchyData", userDetails),
                    dbHandler.getTableName("userGps", userDetails, "en"),
                    gpId,
                    sVos,
                    sLhVos,
                    "gp",
                    role,
                    lifecycleScope
                )
                progressDialog.dismiss()
            }, Response.ErrorListener { error ->
                progressDialog.dismiss()
                if (error != null && error.networkResponse != null) {
                    val statusCode = error.networkResponse.statusCode.toString()
                    Timber.tag("GP SS error: ").d(statusCode)
                    NetworkUtils().logNetworkError(
                        null, "\n Url - $url\n Error code - $statusCode \n Error Message - ${error.message}"
                    )
                } else {
                    Timber.tag("GP SS error: ").e("Failed with error msg:\t" + error.message)
                    Toast.makeText(context, "" + error.message, Toast.LENGTH_SHORT).show()
                    Timber.tag("GP SS error: ").e("Error StackTrace: \t" + error.stackTrace)
                }
            }) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Authorization"] = "Bearer " + (VprpPreference.getInstance()?.getString(context, "token") ?: "")
                    return headers
                }
            }
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            queue?.add(jsonObjectRequest)

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * GP counterpart of getAndUpdateVoDataStatus, with a dialog. It stores the raw response in
     * DownloadHolder, then moves the local data status of each listed GP found in the response. A
     * GP becomes uploaded when the relevant survey status is ready and it is not submitted_to_mc,
     * and goes back to downloaded when the status is -1 while it was uploaded.
     */
    fun getAndUpdateGpDataStatus(
        context: Context, userDetails: UserDetails, gpIdsList: List<Int>, role: String,
    ) {
        try {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val progressDialog = ProgressDialog(context)
            progressDialog.setCancelable(false)
            progressDialog.setMessage(context.getString(R.string.setting_up))
            progressDialog.show()
            val queue = Volley.newRequestQueue(context)
            val jsonReq = JSONObject()
            jsonReq.put("surveyYear", AppConstants.FY_YEAR)
            val url = "https://app-server.example/api/offline/$role/gpsurveystatus"
            Timber.tag("url").d("" + url)

            val jsonObjectRequest = object : JsonObjectRequest(Request.Method.POST, url, jsonReq, Response.Listener { response ->
                Timber.tag("getGpDataStatus").d("" + response)
                val jsonObject = JSONObject(response.toString())
                DownloadHolder.setDownloadGpSurvey(jsonObject)
                gpIdsList.forEach { gpId ->
                    if (jsonObject.has("$gpId")) {
                        val gpObject = jsonObject.getJSONObject("$gpId")
                        val id = gpObject.optInt("gpId")
                        val surveyStatus = gpObject.optInt("gpSurveyStatus")
                        val surveyLhStatus = gpObject.optInt("gpLhSurveyStatus")
                        // gpIdsList holds non-null Ints, so this let always runs. The value is the
                        // GP's data status from EntitlementApplicationRankingDao.
                        val gpDataStatus: String? = gpId?.let { i ->
                                entitlementApplicationRankingDao.getGpDataStatusById(
                                    context,
                                    userDetails,
                                    i
                                )
                            }
                        // The livelihood CRP role follows the livelihood survey status
                        if (role == "GP User CRP-Livelihood") {
                            if (surveyLhStatus == 1) {
                                if (gpDataStatus != "submitted_to_mc") {
                                    entitlementApplicationRankingDao.setGpDataStatus(
                                        context,
                                        userDetails,
                                        id,
                                        "uploaded"
                                    )
                                }
                            }
                            if (surveyLhStatus == -1) {
                                if (gpDataStatus == "uploaded") {
                                    entitlementApplicationRankingDao.setGpDataStatus(
                                        context,
                                        userDetails,
                                        id,
                                        "downloaded"
                                    )
                                }
                            }
                        } else {
                            // Non-livelihood roles compare gpSurveyStatus with
                            // GP_SURVEY_STATUS.COMPLETE instead of the literal 1.
                            if (surveyStatus == AppConstants.GP_SURVEY_STATUS.COMPLETE) {
                                if (gpDataStatus != "submitted_to_mc") {
                                    entitlementApplicationRankingDao.setGpDataStatus(
                                        context,
                                        userDetails,
                                        id,
                                        "uploaded"
                                    )
                                }
                            }
                            if (surveyStatus == -1) {
                                if (gpDataStatus == "uploaded") {
                                    entitlementApplicationRankingDao.setGpDataStatus(
                                        context,
                                        userDetails,
                                        id,
                                        "downloaded"
                                    )
                                }
                            }
                        }

                    }
                }
                progressDialog.dismiss()
            }, Response.ErrorListener { error ->
                progressDialog.dismiss()
                if (error != null && error.networkResponse != null) {
                    val statusCode = error.networkResponse.statusCode.toString()
                    NetworkUtils().logNetworkError(
                        null, "\n Url - $url\n Error code - $statusCode \n Error Message - ${error.message}"
                    )

                    Timber.tag("Update GP SS: ")
                        .d("$statusCode null")
                } else {
                    Timber.tag("Update GP SS: ").e("Failed with error msg:\t" + error.message)
                    Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                    Timber.tag("Update GP SS: ").e("Error StackTrace: \t" + error.stackTrace)
                }

            }) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Authorization"] = "Bearer " + (VprpPreference.getInstance()?.getString(context, "token") ?: "")
                    return headers
                }
            }
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            queue?.add(jsonObjectRequest)

        } catch (e: java.lang.Exception) {
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Inserts each application into the userData entApplication table one row at a time, with
     * every value quoted through sqlText. After each insert it sets application.id to the table's
     * MAX(id). That id is right only if the row has been written before the read and no higher id
     * was added in between.
     */
    internal fun importApplicationData(
        context: Context, userDetails: UserDetails, applications: List<EntitlementApplication>,
        lifecycleScope: LifecycleCoroutineScope,
    ) {
        val dbHandler = DbUtil()
        val tableName = dbHandler.getTableName("entApplication", userDetails, "en")
        // The columns must match the value tuple below position by position. For example, the 15th
        // value, entApplRank, goes into ent_appl_rank.
        val columnNames = "ent_id,org_id,org_level," +
                "mem_id,ent_appl_status,ent_appl_referred_mem_id," +
                "ent_appl_multi_benificiary,ent_appl_fy,created_by," +
                "updated_by,created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank"
        val query = "INSERT INTO $tableName($columnNames) values "
        for (i in applications.indices) {
            val application = applications[i]
            // Every value, numbers included, is written as a quoted literal. A null field becomes
            // the text null rather than SQL NULL, because sqlText calls toString on it.
            val rowQuery = query + "('${sqlText(application.entId)}','${sqlText(application.orgId)}','${sqlText(application.orgLevel)}','${sqlText(application.memId)}','${sqlText(application.entApplStatus)}','${sqlText(application.entApplReferredMemId)}','${sqlText(application.entApplMultiBenificiary)}','${sqlText(application.entApplyFy)}','${sqlText(application.createdBy)}','${sqlText(application.updatedBy)}','${sqlText(application.createdDate)}','${sqlText(application.updateDate)}','${sqlText(application.revisionNumber)}','${sqlText(application.status)}','${sqlText(application.entApplRank)}','${sqlText(application.entApplVoRank)}')"
            val hierarchyDB = dbHandler.getDatabaseName("userData", userDetails)
            dbHandler.insertDataByQuery(context, hierarchyDB, rowQuery, lifecycleScope)
            val applId = getLastInsertedEntApplicationId(context, userDetails)
            application.id = applId
        }


    }
    /**
     * Inserts each livelihood plan, reads back its lh_planning_id as the table's maximum, stores
     * that id on the plan, and then inserts the plan's activities and supports with it. The id
     * must be read before the child rows are written.
     */
    internal fun importLhApplicationData(
        context: Context, userDetails: UserDetails, applications: List<SaveLivelihoodPlanning>,
        lifecycleScope: LifecycleCoroutineScope,
    ) {
        val dbHandler = DbUtil()
        val tableName = dbHandler.getTableName("memLhPlanning", userDetails, "en")
        // There are 33 columns, matched by position. member_name takes nonMemberDetails.memberName
        // and mem_name takes the plan's own memberName, while hh_plan_type takes lhPlanType and
        // appl_status takes entApplStatus.
        val columnNames = "vprp_month_year,shg_id,shg_code," +
                "member_id,hh_plan_type,member_code," +
                "vo_id,vo_code,clf_id,clf_code," +
                " gp_id, gp_code, village_id," +
                " village_code, start_date,end_date," +
                " application_data_json, created_by, updated_by," +
                " created_date, updated_date, shg_rank," +
                " rank_reason, vo_rank, gp_rank," +
                " appl_status, ent_id, org_level," +
                "member_name, head_of_household, ward_number," +
                " ward_name, mem_name"


        val query = "INSERT INTO $tableName($columnNames) values "


        for (i in applications.indices){
            val planning = applications[i]
            val rowQuery = query + "('${sqlText(planning.vprpMonthYear)}','${sqlText(planning.shgId)}','${sqlText(planning.shgCode)}'," +
                "'${sqlText(planning.memberId)}','${sqlText(planning.lhPlanType)}','${sqlText(planning.memberCode)}'," +
                "'${sqlText(planning.voId)}','${sqlText(planning.voCode)}','${sqlText(planning.clfId)}','${sqlText(planning.clfCode)}'," +
                "'${sqlText(planning.gpId)}','${sqlText(planning.gpCode)}','${sqlText(planning.villageId)}','${sqlText(planning.villageCode)}'," +
                "'${sqlText(planning.startDate)}','${sqlText(planning.endDate)}','${sqlText(planning.applicationDataJson)}'," +
                "'${sqlText(planning.createdBy)}','${sqlText(planning.updatedBy)}','${sqlText(planning.createdDate)}'," +
                "'${sqlText(planning.updatedDate)}','${sqlText(planning.shgRank)}','${sqlText(planning.rankReason)}'," +
                "'${sqlText(planning.voRank)}','${sqlText(planning.gpRank)}','${sqlText(planning.entApplStatus)}'," +
                "'${sqlText(planning.entId)}','${sqlText(planning.orgLevel)}','${sqlText(planning.nonMemberDetails.memberName)}'," +
                "'${sqlText(planning.nonMemberDetails.headOfHousehold)}','${sqlText(planning.nonMemberDetails.wardNumber)}'," +
                "'${sqlText(planning.nonMemberDetails.wardName)}','${sqlText(planning.memberName)}')"
            val hierarchyDB = dbHandler.getDatabaseName("userData", userDetails)
            dbHandler.insertDataByQuery(context, hierarchyDB, rowQuery, lifecycleScope)
            val lhPlanningId = getLastInsertedLhApplicationId(context, userDetails)
            planning.lhPlanningId = lhPlanningId
            saveLhPlanningActivityData(context, userDetails, planning.lhPlanningActivity, lhPlanningId, lifecycleScope)
            saveLhPlanningSupportData(context, userDetails, planning.lhPlanningSupport, lhPlanningId, lifecycleScope)
        }
    }

    /**
     * Inserts one memLhActivityPlanning row per activity, each with appl_id set to the plan id the
     * caller read back. Each activity's own lhPlanningId goes into lh_planning_id as it is. An
     * empty list inserts nothing.
     */
    private fun saveLhPlanningActivityData(
        context: Context,
        userDetails: UserDetails,
        applications: List<LhPlanningActivity>,
        applId: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbHandler = DbUtil()
        val tableName = dbHandler.getTableName("memLhActivityPlanning", userDetails, "en")
        val columnNames = "mem_planning_activity_id,lh_planning_id," +
                "lh_domain,lh_crop_season,"+
                "lh_crop_area_unit,"+
                "lh_commodity_activity_livestock_type,lh_commodity_activity_livestock,"+
                " crop_area_under_cultivation,crop_new_existing,"+
                " member_id," +
                " shg_id, activity_id," +
                "activity," +
                "appl_id," +
                "created_by,updated_by," +
                " created_date, updated_date," +
                " vo_id, gp_id, org_level, mem_name"


        val query = "INSERT INTO $tableName($columnNames) values "

        for (i in applications.indices){
            val activity = applications[i]
            val rowQuery = query + "('${sqlText(activity.memPlanningActivityId)}','${sqlText(activity.lhPlanningId)}','${sqlText(activity.lhDomain)}','${sqlText(activity.lhCropSeason)}'," +
                "'${sqlText(activity.lhCropAreaUnit)}','${sqlText(activity.lhCommodityActivityLivestockType)}','${sqlText(activity.lhCommodityActivityLivestock)}'," +
                "'${sqlText(activity.cropAreaUnderCultivation)}','${sqlText(activity.cropNewExisting)}','${sqlText(activity.memberId)}','${sqlText(activity.shgId)}'," +
                "'${sqlText(activity.activityId)}','${sqlText(activity.activity)}','$applId','${sqlText(activity.createdBy)}','${sqlText(activity.updatedBy)}'," +
                "'${sqlText(activity.createdDate)}','${sqlText(activity.updatedDate)}', '${sqlText(activity.voId)}', '${sqlText(activity.gpId)}', '${sqlText(activity.orgLevel)}', '${sqlText(activity.memberName)}')"
            val hierarchyDB = dbHandler.getDatabaseName("userData", userDetails)
            dbHandler.insertDataByQuery(context, hierarchyDB, rowQuery, lifecycleScope)

        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Inserts one memLhSupportPlanning row per support, with appl_id set to insertedId. The 26
     * columns match the values by position.
     */
    private fun saveLhPlanningSupportData(context: Context, user: UserDetails, dataList: List<LhPlanningSupport>,
                                          insertedId: Int,lifecycleCoroutineScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val memLhSupportPlanning = dbUtil.getTableName("memLhSupportPlanning", user, "en")
        // Insert each row into the LH support planning table
        val insertQuery = "INSERT INTO " + memLhSupportPlanning+
                "(" + "department_support_needed" + "," + "vprp_flag" + "," + "total_inv_needed_amt" + "," + "available_amt" + "," +
                "gap_amt" + "," + "comment_description" + "," + "mem_planning_id" + "," + "support_id" + "," + "mem_planning_activity_id" + "," +
                " lh_domain" + "," + " member_id" + "," + " shg_id" + "," + " category_type_id" + "," +
                " support_type_id" + "," + "category_type" + "," + " support_type" + "," + " activity_support_required" + "," +
                " appl_id" + "," + "created_by" + "," + "updated_by" + "," + " created_date" + "," + " updated_date" + "," +
                " vo_id" + "," + " gp_id" + "," + " org_level" + "," + " mem_name" + ") values "

        for (data in dataList) {
            val departmentSupportNeeded = data.departmentSupportNeeded
            val vprpFlag = data.vprpFlag
            val totalInvestmentNeededAmount = data.totalInvNeededAmt
            val availableAmount = data.availableAmt
            // gap_amt is stored as a size without sign, so -250 and 250 both become 250. A null
            // gap stays null and is written as the text null.
            val gapAmount = data.gapAmt?.let { abs(it) }
            val commentDescription = escapeSql(data.commentDescription)
            val memPlanningId = data.memPlanningId
            val supportId = data.supportId
            val memPlanningActivityId = data.memPlanningActivityId
            val LHDomain = data.lhDomain
            val memberId = data.memberId
            val shgId = data.shgId
            val categoryOfSupportId = data.categoryOfSupportId
            val typeOfSupportId = data.typeOfSupportId
            val categoryOfSupport = data.categoryOfSupport
            val typeOfSupport = data.typeOfSupport
            val afilliationId = insertedId
            val createdBy = data.createdBy
            val updatedBy = data.updatedBy
            val createdDate = data.createdDate
            val updatedDate = data.updatedDate
            val voId = data.voId
            val gpId = data.gpId
            val orgLevel = data.orgLevel
            val memberName = escapeSql(data.memberName)

            // Convert activity support required list to JSON
            val activitySupportRequired = escapeSql(Gson().toJson(data.activitySupportRequired, object : TypeToken<List<Any>>() {}.type))


            // activitySupportRequired is serialized to JSON and has its quotes doubled before the
            // row is built. A null list is written as the text null, because Gson serializes null
            // that way.
            val rowQuery = insertQuery + "('" + escapeSql(departmentSupportNeeded) + "','" + escapeSql(vprpFlag) + "','" + escapeSql(totalInvestmentNeededAmount) + "','" +
                    escapeSql(availableAmount) + "','" + escapeSql(gapAmount) + "','" + commentDescription + "','" + escapeSql(memPlanningId) + "','" +
                    escapeSql(supportId) + "','" + escapeSql(memPlanningActivityId) + "','" + escapeSql(LHDomain) + "','" + escapeSql(memberId) + "','" + escapeSql(shgId) + "','" +
                    escapeSql(categoryOfSupportId) + "','" + escapeSql(typeOfSupportId) + "','" + escapeSql(categoryOfSupport) + "','" + escapeSql(typeOfSupport) + "','" +
                    activitySupportRequired + "','" + escapeSql(afilliationId) + "','" + escapeSql(createdBy) + "','" + escapeSql(updatedBy) + "','" +
                    escapeSql(createdDate) + "','" + escapeSql(updatedDate) + "', '" + escapeSql(voId) + "', '" + escapeSql(gpId) + "', '" + escapeSql(orgLevel) + "', '" + memberName + "')"
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", user), rowQuery,lifecycleCoroutineScope)
        }
    }

    /**
     * Returns MAX(id) of entApplication, which is the highest id in the table rather than a value
     * tied to this session's insert. It returns 0 when the query fails.
     */
    @SuppressLint("Range")
    fun getLastInsertedEntApplicationId(context: Context, user: UserDetails): Int {
        val dbUtil = DbUtil()
        val databaseUserData = dbUtil.getDatabaseName("userData", user)
        val tableEntApplication = dbUtil.getTableName("entApplication", user, "en")
        val query = "SELECT MAX(id) as id FROM $tableEntApplication" // Query to get the last inserted ID

        var lastInsertedId = 0
        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(
                    databaseUserData,
                    Context.MODE_PRIVATE,
                    null
                )
            val cursor: Cursor? = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                lastInsertedId = cursor.getInt(cursor.getColumnIndex("id"))
            }
            cursor?.close()
            db.close()
        } catch (e: SQLException) {
            // Handle any errors
            Timber.tag("SQLExpEntApplId").d("" + e.message)
        }
        return lastInsertedId
    }

    /**
     * Same as getLastInsertedEntApplicationId, for the highest lh_planning_id in memLhPlanning,
     * with 0 when the query fails.
     */
    @SuppressLint("Range")
    fun getLastInsertedLhApplicationId(context: Context, user: UserDetails): Int {
        val dbUtil = DbUtil()
        val databaseUserData = dbUtil.getDatabaseName("userData", user)
        val tableLhPlanning = dbUtil.getTableName("memLhPlanning", user, "en")
        val query = "SELECT MAX(lh_planning_id) as lh_planning_id FROM $tableLhPlanning" // Query to get the last inserted ID

        var lastInsertedId = 0
        try {
            val db: SQLiteDatabase =
                context.openOrCreateDatabase(
                    databaseUserData,
                    Context.MODE_PRIVATE,
                    null
                )

            val cursor: Cursor = db.rawQuery(query, null)

            if (cursor.moveToFirst()) {
                // Retrieve the last inserted ID
                lastInsertedId = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
            }
            db.close()


        } catch (e: SQLException) {
            // Handle any errors
            Timber.tag("SQLExp InsLh").d("" + e.message)
        }
        return lastInsertedId
    }
}
