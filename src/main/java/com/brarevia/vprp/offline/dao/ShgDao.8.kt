package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.handleApiException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import unnamed.AppConstants
import unnamed.VprpPreference

class ShgDao {

    /**
     * This saves the role both on userDetails and in preferences before resolving the database.
     * getDatabaseName and getTableName are called with the updated userDetails.
     */
    private fun updateUnAssignedVos(context: Context, userDetails: UserDetails, unAssignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        val db = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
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
     * This follows the same order as updateUnAssignedVos, with "assigned" as the target status.
     */
    private fun updateAssignedVos(context: Context, userDetails: UserDetails, assignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        val db = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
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
     * This builds one multi-row INSERT. Each id gets assignment "assigned", data "downloaded" and
     * survey status '0'. For example, ids [3,5] give "... values
     * ('3','assigned','downloaded','0'),('5','assigned','downloaded','0')".
     */
    private fun addUserVos(context: Context, userDetails: UserDetails, assignedVos: List<Int>, role: String, lifecycleScope: LifecycleCoroutineScope) {
        val db = DbUtil()
        userDetails.currentRole = role
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        val databaseName = db.getDatabaseName("hierarchyData", userDetails)
        // The role must be set on userDetails before this, because the table name depends on it.
        var query = "INSERT INTO " + db.getTableName("userVos", userDetails, "en") +
                "(id,assignment_status,data_status,survey_status) values "
        for (i in 0 until assignedVos.size) {
            query += "('" + assignedVos[i] + "','assigned','downloaded','0'),"
        }
        // drop the trailing comma of the last value tuple
        db.insertDataByQuery(context, databaseName, query.dropLast(1), lifecycleScope)
    }

    fun getSurveyStatusInitialDownload(context: Context,shgList: List<Int>, voId:Int, userDetails: UserDetails,lifecycleScope: LifecycleCoroutineScope) {
        try {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            // The dialog cannot be cancelled by the user. Every listener path has to dismiss it.
            val progressBar = ProgressDialog(context)
            progressBar.setCancelable(false)
            progressBar.setMessage(context.getString(R.string.setting_up))
            progressBar.show()
            // A new request queue is created on every call rather than shared.
            val queue = Volley.newRequestQueue(context)
            val baseURL =
                "https://survey-api.example/api/offline"
            val role=userDetails.currentRole
            // e.g. role "vo" and voId 42 give ".../offline/vo/42/shg/surveystatus".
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
                            // The full response is kept in DownloadHolder before any parsing of
                            // the VO array. It is kept even if that parsing later throws.
                            DownloadHolder.setDownloadServy(jsonObj)
                            // The response is keyed by the VO id as a string, e.g. voId 42 reads
                            // the array under "42". A missing key throws inside the listener, and
                            // the dialog is then not dismissed.
                            val shgArray = jsonObj.getJSONArray(voId.toString())
                            for (i in 0 until shgArray.length()) {
                                var shgItem = shgArray.getJSONObject(i)
                                // Both lists are filled in one loop, so index i refers to the same
                                // SHG entry in each. updateSurveyStatus receives them as parallel
                                // lists of equal length.
                                shgSurveyStatusList.add(shgItem.optInt("shgSurveyStatus")) // add shg survey status to the list
                                shgLHSurveyStatusList.add(shgItem.optInt("shgLhsurveyStatus")) // add shg livelihood survey status to the list
                            }

                            var db = DbUtil()
                            var databaseName = db.getDatabaseName("hierarchyData",userDetails)
                            var tableName = db.getTableName("userVos",userDetails,"en")
                            // The status update is skipped when currentRole is null. The dialog is
                            // still dismissed below.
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
                        // With a server response, the status code and URL are logged. Without one,
                        // such as no connectivity or a timeout, only a toast is shown.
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

                        // The access token must already be stored. A missing instance or token
                        // throws when Volley builds the headers.
                        headers["token"] = VprpPreference.instance!!.getString(context, "access_token")!!


                        return headers
                    }

                }

            // Initial timeout is 0 ms. A multiplier of 1 keeps the timeout from growing between
            // retries.
            jsObjRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  /* DEFAULT_MAX_RETRIES = 1         */
                    1f
                )
            )

            queue?.add(jsObjRequest)

        } catch (e: Exception) {
            // This only catches failures while building or queueing the request. Errors raised
            // later inside the listeners are not caught here.
            handleApiException(e, "getSurveyStatusInitialDownload", "ShgDao")
        }
    }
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
            // When the "NEW_GP_CASE" preference is true, the same endpoint is called with
            // isToggle=true. A missing preference or missing instance counts as false.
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
                                // userGps table.
                                val shgArray = jsonObj.getJSONArray(gpId.toString())
                                for (i in 0 until shgArray.length()) {
                                    val shgItem = shgArray.getJSONObject(i)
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
                            // This runs for both the empty and the non-empty response, so the
                            // dialog may be dismissed twice when the response is empty.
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
            // The survey year is the only field in the POST body. The role chooses the endpoint
            // path.
            jsonObject.put("surveyYear", AppConstants.FY_YEAR)
            val baseUrl="https://survey-api.example/api/offline"
          val currentRole=role
         // e.g. role "SHG User CRP-Livelihood" gives ".../offline/SHG User
         // CRP-Livelihood/surveystatus", with the role inserted unencoded.
         val  getShgDataStatusUrl = "$baseUrl/$currentRole/surveystatus"

            val getShgDataStatusJsonRequest = object : VprpJsonObjectRequest(
                Method.POST,
                getShgDataStatusUrl,
                jsonObject,
                Response.Listener { response ->
                    try {
                        val jsObj = JSONObject(response.toString())
                        Timber.tag("jsObj--->").d("" + jsObj)
                        for (shgIdObj in shgIdsList) {
                            // Ids missing from the response are skipped, so their local status
                            // stays untouched. A null entry in shgIdsList is looked up under the
                            // key "null".
                            if (jsObj.has(shgIdObj.toString())) {
                                val shgDataObject = jsObj.getJSONObject(shgIdObj.toString())
                                if (shgDataObject != null) {
                                    // The record is written under the shgId inside the payload,
                                    // not under the key it was found by. The two are expected to
                                    // match. optInt gives 0 when the field is absent.
                                    val shgId = shgDataObject.optInt("shgId")
                                    val shgCfSurveyStatus =
                                        shgDataObject.optInt("shgSurveyStatus")
                                    val shgLhSurveyStatus =
                                        shgDataObject.optInt("shgLhsurveyStatus")
                                    // The local status is read before any of the updates below.
                                    // All three comparisons therefore see the status as it was
                                    // before this response.
                                    val shgDataStatus = shgIdObj?.let { entitlementApplicationRankingDao.getShgDataStatusById(context, userDetails, it) }

                                    // livelihood CRPs follow the livelihood survey status, every other role the CF one
                                    if (role == "SHG User CRP-Livelihood") {

                                        // A livelihood survey status of 1 triggers the resubmit
                                        // fetch only when the local record is not already
                                        // "submitted_to_vo". This keeps a record that has already
                                        // been handed to the VO from being pulled back.
                                        if (shgLhSurveyStatus == 1 && shgDataStatus != "submitted_to_vo") {
                                            getAndUpdateShgResubmitDataStatus(
                                                context,
                                                userDetails,
                                                shgIdObj
                                            )
                                        }

                                            // A status of -1 moves the record back to "downloaded"
                                            // only from "uploaded". Any other local status is left
                                            // as it is.
                                            if (shgLhSurveyStatus == -1 && shgDataStatus == "uploaded") {
                                                entitlementApplicationRankingDao.setShgDataStatus(
                                                    context,
                                                    userDetails,
                                                    shgId,
                                                    "downloaded"
                                                )
                                            }


                                          // A status of 2 marks the record "resubmitted" whatever
                                          // its current local status is. If the same response also
                                          // carries 1, this runs after the resubmit fetch, in this
                                          // order.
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

                                           // This is the same rule as the livelihood branch, but
                                           // driven by the CF survey status (shgSurveyStatus) for
                                           // every role other than "SHG User CRP-Livelihood".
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

                        // Dismissal is posted to the main thread. Exceptions from dismissing, for
                        // example after the host screen has gone, are swallowed.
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


}
