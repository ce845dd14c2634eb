package com.brarevia.vprp.offline.dao

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.newResponse.ReopenStatus
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.offline.vodetailsresponse.VoDetails
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.handleApiException
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import timber.log.Timber
import unnamed.AppConstants

class ShgDao {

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

            // With no shgId no call is made, and the dialog shown above is never dismissed because
            // neither callback will run.
            if (shgId != null) {
                checkReopenDataStatusCall = request.checkResubmitStatus(
                    getToken(context), shgId,
                    AppConstants.FY_YEAR, "https://survey-api.example"
                )
            }

            // Both callbacks only dismiss the dialog; the response body is not read.
            checkReopenDataStatusCall?.enqueue(object : Callback<ReopenStatus> {
                override fun onResponse(
                    call: Call<ReopenStatus>,
                    response: retrofit2.Response<ReopenStatus>
                ) {
                    // Dismissal runs on success and on any HTTP status alike, since Retrofit
                    // reports non-2xx replies through onResponse.
                    pdLoadingShg.dismiss()
                }

                override fun onFailure(call: Call<ReopenStatus>, t: Throwable) {
                    pdLoadingShg.dismiss()
                }
            })

        } catch (e: Exception) {
            // printStackTrace returns Unit, so the trace goes to standard error and the logged
            // message contains only its text form.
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
        try {

            // The context is wrapped and read back at once, so inside run the strong reference is
            // held until the listeners finish.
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

                val jsonObjectRequest = object : JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    getApiResponse,
                    errorResponse
                ) {
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers = HashMap<String, String>()
                        // The token is read each time Volley builds the headers, including on
                        // retries, not once when the request is created.
                        headers["Authorization"] = getToken(this@run)
                        return headers
                    }
                }

                // A socket timeout of zero is passed straight into DefaultRetryPolicy; Volley
                // hands it on as the connection timeout, where zero means the request waits with
                // no time limit.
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
        // Entries are added in the order the server returns them, not matched against shgList.
        val surveyStatusList: ArrayList<Int> = arrayListOf()
        val lhSurveyStatusList: ArrayList<Int> = arrayListOf()

        val jsonObject = JSONObject(response.toString())
        // A response with no key for this VO id leaves both lists empty, and updateSurveyStatus is
        // still called with them.
        val userArrObj = if (jsonObject.has(id.toString()))
            jsonObject.getJSONArray(id.toString())
        else
            null

        if (userArrObj != null) {
            val count = userArrObj.length()
            // Both lists are filled in the same pass, so index i in each refers to the same SHG
            // entry from the response.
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

        val saveSurveyStatus = DbUtil()

        // The role is set on userDetails and saved to preferences before the database and table
        // names are resolved from userDetails.
        userDetails.setCurrentRole(role)
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        saveSurveyStatus.updateSurveyStatus(
            wrContext,
            saveSurveyStatus.getDatabaseName("hierarchyData", userDetails),
            saveSurveyStatus.getTableName("userVos", userDetails, "en"),
            id,
            surveyStatusList,
            lhSurveyStatusList,
            "vo",
            role, lifecycleScope
        )
        pdLoadingShg.dismiss()

        // VO details are fetched only after the survey status has been handed to the database, so
        // the two requests never run side by side for one VO.
        shgDao.getVoDetails(wrContext, id, userDetails, shgList, role, lifecycleScope)
    }

    private fun getVoSurveyStatus1Error(pdLoadingShg: ProgressDialog, wrContext: Context, url: String, error: VolleyError) {
        pdLoadingShg.dismiss()

        // Errors that carry an HTTP status are only logged; errors with no response, such as a
        // lost connection, are shown to the user as a toast.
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
        Timber.tag("getVoSurveyStatus").d("$response")
        val surveyStatusList: ArrayList<Int> = arrayListOf()
        val lhSurveyStatusList: ArrayList<Int> = arrayListOf()

        val jsonObject = JSONObject(response.toString())
        // Unlike getVoSurveyStatus1Success, a missing VO key returns early, so no role is saved,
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

        val saveSurveyStatus = DbUtil()

        userDetails.setCurrentRole(role)
        PrefUtil(WeakReference(context)).saveSelectedRole(role)
        saveSurveyStatus.updateSurveyStatus(
            context,
            saveSurveyStatus.getDatabaseName("hierarchyData", userDetails),
            saveSurveyStatus.getTableName("userVos", userDetails, "en"),
            id,
            surveyStatusList,
            lhSurveyStatusList,
            "vo",
            role, lifecycleScope
        )

        // This chains straight on to the details request with no progress dialog of its own in
        // this step; getVoDetails shows one.
        shgDao.getVoDetails(context, id, userDetails, shgList, role, lifecycleScope)
    }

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

        try {
            // The dialog is not cancelable, so it stays on screen until one of the two callbacks
            // below dismisses it.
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

            // If the request is never enqueued, the dialog above stays shown, since only these
            // callbacks dismiss it.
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

    fun getAndUpdateVoDataStatus(
        context: Context,
        userDetails: UserDetails,
        voIdsList: List<Int>,
        role: String
    ) {
        try {
            val rankingDao = EntitlementApplicationRankingDao()

            val requestQueue = Volley.newRequestQueue(context)

            // surveyYear is the only field in the POST body; the VO ids are used only to filter
            // the reply.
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

        for (voId in voIdsList) {
            // Ids the server left out of the response are skipped, so their stored data status
            // stays as it was.
            if (!jsonObject.has(voId.toString())) continue

            val userObject: JSONObject? =
                jsonObject.getJSONObject(voId.toString())

            userObject?.run {
                // The update is keyed by the voId field inside the object, not by the loop's voId,
                // which was only used to look the object up; optInt gives 0 when the field is
                // missing.
                val id = optInt("voId")
                val voSurveyStatus = optInt("voSurveyStatus")
                val voLhSurveyStatus = optInt("voLhSurveyStatus")

                val dataStatus = rankingDao.getVoDataStatusById(
                    context,
                    userDetails,
                    voId
                )
                Timber.tag("dataStatus").d("$dataStatus")

                // The Livelihood role is driven by voLhSurveyStatus and every other role by
                // voSurveyStatus; the two branches are otherwise identical.
                if (role == "VO User CRP-Livelihood") {
                    if (voLhSurveyStatus == 1) {
                        // A status of 1 marks the VO as uploaded unless it is already
                        // submitted_to_gp, so a server reply can never move a record back from
                        // that state.
                        if (dataStatus != "submitted_to_gp")
                            rankingDao.setVoDataStatus(context, userDetails, id, "uploaded")
                    }
                    if (voLhSurveyStatus == -1) {
                        // A status of -1 only rolls uploaded back to downloaded; any other local
                        // status, including submitted_to_gp, is left alone.
                        if (dataStatus == "uploaded")
                            rankingDao.setVoDataStatus(context, userDetails, id, "downloaded")
                    }

                } else {
                    if (voSurveyStatus == 1) {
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

    private fun getAndUpdateVoDataStatusError(context: Context, url: String, error: VolleyError) {
        if (error.networkResponse != null) {
            val errorCode = error.networkResponse.statusCode.toString()
            Timber.tag("Error Responses").d(errorCode)
        } else {
            // This branch runs only when networkResponse is null, so errorCode is always null here
            // and is logged as such.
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

            // Ids are sent in list order, and an empty list yields an empty JSON array rather than
            // a missing field.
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
            // The dialog shown above is handed to the success and error paths, and each one is
            // responsible for dismissing it.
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

                getVillageSurveyStatusError(pdLoadingShg, context, url, error)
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
                // getJSONArray throws if a VO id is absent, and the catch below sits outside the
                // loop, so one missing id stops processing of every later VO in the list.
                val jsonArray: JSONArray = jsonObject.getJSONArray(voId.toString());
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val userObject = jsonArray.getJSONObject(i)
                        if (userObject != null) {
                            val id: Int? = userObject.optInt("voId")
                            val villageLhSurveyStatus = userObject.optInt("villageLhSurveyStatus")
                            val villageId = userObject.optInt("villageId")


                            // Only the Livelihood role changes village status here; for any other
                            // role the response is read but nothing is written.
                            if (role == "VO User CRP-Livelihood"){
                                if (villageLhSurveyStatus == 1) {
                                    // A village status of 1 is stored as 2, and -1 is stored as 0
                                    // below; any other value leaves the village unchanged.
                                    shgDao.setVillageDataStatus(
                                        context, userDetails, villageId,
                                        2, lifecycleScope
                                    )
                                }
                                if (villageLhSurveyStatus == -1){
                                    shgDao.setVillageDataStatus(
                                        context, userDetails, villageId,
                                        0, lifecycleScope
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
        // The dialog is dismissed after the try block, so it closes even when parsing fails
        // partway through.
        progressBar.dismiss()

    }

}
