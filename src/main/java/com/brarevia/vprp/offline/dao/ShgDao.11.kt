package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LifecycleCoroutineScope

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.DownloadHolder
import java.lang.ref.WeakReference
import org.json.JSONObject
import timber.log.Timber
import unnamed.AppConstants
import unnamed.VprpPreference

class ShgDao {

    /**
     * Marks the given GPs as "un_assigned" in the user's GP table under the given role.
     */
    private fun updateUnAssignedGps(
        context: Context, userDetails: UserDetails,
        unAssignedGps: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbHandler = DbUtil()
        // The role is set on userDetails and saved before the names are resolved, since database
        // and table names are built from userDetails.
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
     * Marks the given GPs as "assigned" in the user's GP table under the given role.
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
        // All ids go into one multi-row INSERT. Each tuple ends with a comma, and dropLast(1)
        // below removes the last one. For ids [5, 9] the statement ends with
        // "('5','assigned','downloaded','0'),('9','assigned','downloaded','0')".
        var query = "INSERT INTO $tableName($columnNames) values "
        for (i in assignedGps.indices) {
            // New rows start as assigned and downloaded, with survey status '0'.
            query += "('" + assignedGps[i].toInt() + "','assigned','downloaded','0'),"
        }
        dbHandler.insertDataByQuery(context, hierarchyDB, query.dropLast(1), lifecycleScope)
    }

    /**
     * Fetches the VO survey status for one GP and saves it locally. A non-cancelable dialog blocks
     * the screen until the request succeeds or fails.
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
            // When the NEW_GP_CASE preference is true, the request adds isToggle=true.
            url =
                if (VprpPreference.getInstance()?.getBoolean(context, "NEW_GP_CASE") == true) {
                    "https://app-server.example/api/offline/$role/$gpId/vo/surveystatus?isToggle=true"
                } else {
                    "https://app-server.example/api/offline/$role/$gpId/vo/surveystatus"
                }

            Timber.tag("url gpSurveyStatus").d("" + url)

            val jsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, url, null, Response.Listener { response ->
                Timber.tag("getGpSurveyStatus").d("" + response)
                // Both lists are filled in the same loop, so index j in each refers to the same VO
                // entry. If the GP key is missing, both stay empty and are still passed on.
                val sVos = ArrayList<Int?>()
                val sLhVos = ArrayList<Int?>()

                val jsonObject = JSONObject(response.toString())
                if (jsonObject.has(gpId.toString())) {
                    val dataArray = jsonObject.getJSONArray(gpId.toString())
                    for (j in 0 until dataArray.length()) {
                        val obj = dataArray.getJSONObject(j)
                        // optInt gives 0 for a missing or non-numeric field, so a missing status
                        // is stored as 0.
                        sVos.add(obj.optInt("voSurveyStatus"))
                        sLhVos.add(obj.optInt("voLhSurveyStatus"))
                    }
                }
                val dbHandler = DbUtil()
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
                // The dialog is dismissed only after the local update call returns. An exception
                // thrown inside this listener skips it.
                progressDialog.dismiss()
            }, Response.ErrorListener { error ->
                progressDialog.dismiss()
                // Errors with an HTTP response are logged with the URL and status code. Errors
                // without one, such as timeouts or no connection, are shown to the user as a
                // toast.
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
                    // If no token is stored, the header is sent as "Bearer " with nothing after
                    // it.
                    headers["Authorization"] = "Bearer " + (VprpPreference.getInstance()?.getString(context, "token") ?: "")
                    return headers
                }
            }
            // Each attempt waits 5000 ms, using Volley's default retry count and backoff.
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
     * Posts the survey year and applies the returned per-GP survey status to the local data status
     * of each GP in gpIdsList.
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
                // The whole response is kept in DownloadHolder before the per-GP updates,
                // including entries for GPs not in gpIdsList.
                DownloadHolder.setDownloadGpSurvey(jsonObject)
                // Only ids the caller passed are looked up; keys in the response for other GPs are
                // ignored, and a listed GP missing from the response keeps its current status.
                gpIdsList.forEach { gpId ->
                    if (jsonObject.has("$gpId")) {
                        val gpObject = jsonObject.getJSONObject("$gpId")
                        // Writes use the gpId field inside the object, while the lookup above uses
                        // the list's id; both are expected to refer to the same GP.
                        val id = gpObject.optInt("gpId")
                        val surveyStatus = gpObject.optInt("gpSurveyStatus")
                        val surveyLhStatus = gpObject.optInt("gpLhSurveyStatus")
                        // Read before any write so each rule compares against the status stored
                        // before this response arrived.
                        val gpDataStatus: String? = gpId?.let { i ->
                                entitlementApplicationRankingDao.getGpDataStatusById(
                                    context,
                                    userDetails,
                                    i
                                )
                            }
                        // The livelihood CRP role follows the livelihood survey status
                        if (role == "GP User CRP-Livelihood") {
                            // A status of 1 marks the GP as uploaded unless it has already reached
                            // "submitted_to_mc", so a later state is never moved back to
                            // "uploaded".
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
                            // A status of -1 moves the GP back to "downloaded" only from
                            // "uploaded"; any other local status is left as it is.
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
                            // Same rules as the livelihood branch, but driven by gpSurveyStatus
                            // for every other role.
                            if (surveyStatus == 1) {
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
                // Same error split as the GP survey status request: logged when an HTTP response
                // exists, shown as a toast otherwise.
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
     * Inserts each application as its own row and writes the new row id back onto the caller's
     * object.
     */
    internal fun importApplicationData(
        context: Context, userDetails: UserDetails, applications: List<EntitlementApplication>,
        lifecycleScope: LifecycleCoroutineScope,
    ) {
        val dbHandler = DbUtil()
        val tableName = dbHandler.getTableName("entApplication", userDetails, "en")
        val columnNames = "ent_id,org_id,org_level," +
                "mem_id,ent_appl_status,ent_appl_referred_mem_id," +
                "ent_appl_multi_benificiary,ent_appl_fy,created_by," +
                "updated_by,created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank"
        val query = "INSERT INTO $tableName($columnNames) values "
        for (i in applications.indices) {
            val application = applications[i]
            // Each value goes through sqlText, so a quote inside a field stays within its literal.
            // Every value, numbers included, is written as quoted text.
            val rowQuery = query + "('${sqlText(application.entId)}','${sqlText(application.orgId)}','${sqlText(application.orgLevel)}','${sqlText(application.memId)}','${sqlText(application.entApplStatus)}','${sqlText(application.entApplReferredMemId)}','${sqlText(application.entApplMultiBenificiary)}','${sqlText(application.entApplyFy)}','${sqlText(application.createdBy)}','${sqlText(application.updatedBy)}','${sqlText(application.createdDate)}','${sqlText(application.updateDate)}','${sqlText(application.revisionNumber)}','${sqlText(application.status)}','${sqlText(application.entApplRank)}','${sqlText(application.entApplVoRank)}')"
            val hierarchyDB = dbHandler.getDatabaseName("userData", userDetails)
            dbHandler.insertDataByQuery(context, hierarchyDB, rowQuery, lifecycleScope)
            // The row id is read right after each single-row insert so it can be stored back on
            // the application; rows are inserted one at a time for this reason, rather than
            // batched like addUserGps.
            val applId = getLastInsertedEntApplicationId(context, userDetails)
            application.id = applId
        }


    }
    /**
     * Inserts each livelihood planning row, then its activity and support rows linked by the new
     * planning id.
     */
    internal fun importLhApplicationData(
        context: Context, userDetails: UserDetails, applications: List<SaveLivelihoodPlanning>,
        lifecycleScope: LifecycleCoroutineScope,
    ) {
        val dbHandler = DbUtil()
        val tableName = dbHandler.getTableName("memLhPlanning", userDetails, "en")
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
            // Non-member details are read from nonMemberDetails, while mem_name comes from the
            // planning's own memberName.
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
            // The new planning row's id becomes the parent key for its activity and support rows,
            // so those saves must run after this insert.
            val lhPlanningId = getLastInsertedLhApplicationId(context, userDetails)
            planning.lhPlanningId = lhPlanningId
            saveLhPlanningActivityData(context, userDetails, planning.lhPlanningActivity, lhPlanningId, lifecycleScope)
            saveLhPlanningSupportData(context, userDetails, planning.lhPlanningSupport, lhPlanningId, lifecycleScope)
        }
    }

    /**
     * Inserts one activity row per entry, all linked to the planning id passed in as applId.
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
        val columnNames = "lh_planning_id," +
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
}
