/*
 * Shows the user's gram panchayats in a list and drives each GP's VO survey check and its
 * submission to MC. Tapping a row either fetches VO survey statuses from the server and opens a VO
 * dialog, or opens the GP home screen when the row is already complete. The upload icon asks for
 * confirmation. It then marks the GP locally through the ranking DAOs, gathers upload data on an
 * IO coroutine, and posts it with Volley for the general role or with Retrofit for the livelihood
 * role. When a submission fails, the user can save the payload to a file. The fields gpId and
 * userDetails are set in onCreateView before any handler runs, and a single progressBar field is
 * reused across all of these paths.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadRequest
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.adapters.GPVOListAdapter
import com.brarevia.vprp.ui.gplevel.models.VoSurvey
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.saveDataToFile
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.GPListAdapter
import unnamed.PreferenceException
import unnamed.VprpPreference

/**
 * The fragment is its own OnListItemSelectListener and is handed to both the GP list adapter and
 * the VO dialog adapter, so taps from either list arrive in onListItemSelected.
 */
class GPListFragment : BaseFragment(), OnListItemSelectListener {

    /**
     * A new adapter replaces this one each time getGpList finds a list, for example after a
     * successful upload.
     */
    var gpListAdapter: GPListAdapter? = null
    /**
     * This first holds the GP list's layout manager; voListDialog later reassigns it to the
     * dialog's manager, so after the dialog opens it no longer refers to the list's manager.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_gp: RecyclerView? = null
    var txtName: TextView? = null
    /**
     * getGpList declares a local of the same name, so that method does not set this field.
     */
    var list: List<String>? = null

    /**
     * Refreshed from getGpId() on every row tap; each submit path parses it with toIntOrNull, so a
     * non-numeric value such as "12a" makes the submission do nothing.
     */
    lateinit var gpId: String

    /**
     * Filled in onCreateView; any handler that reads it before that point would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails
    var prefUtil: PrefUtil? = null

    /**
     * Assigned in onAttach, which runs before onStart, so the toolbar calls in onStart can rely on
     * it.
     */
    lateinit var mListener: GPListFragment.FIListener

    /**
     * Every network path creates a fresh dialog into this one field, so only the most recent
     * dialog can be dismissed through it, including the dismissal in onDestroy.
     */
    var progressBar: ProgressDialog? = null

    companion object {
        /**
         * Takes no arguments; all per-GP state comes from preferences and getUserDetails() at view
         * creation.
         */
        fun newInstance(): GPListFragment {
            return GPListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other host fails immediately when
        // attached instead of later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw  RuntimeException(requireContext().toString() + " must implement FIListener")

        }
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment becomes visible it resets the shared toolbar: back arrow on,
        // language drop-down off, and the gram panchayat title.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(false, 3)
        val title = getString(R.string.lbl_gram_panchayats)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gp_list, container, false)
        // Both values are read before the list is built, because getGpList and the tap handlers
        // pass userDetails on to the DAOs and the mediator.
        userDetails = getUserDetails()
        gpId = getGpId()
        recycler_gp = view.findViewById(R.id.recycler_gp)
        txtName = view.findViewById(R.id.txtName)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_gp?.hasFixedSize()
        recycler_gp?.layoutManager = mlayoutManager
        recycler_gp?.itemAnimator = DefaultItemAnimator()
        // The role from PrefUtil decides between the livelihood and general submit paths, and it
        // is also part of the saved-file call in the failure dialogs.
        prefUtil = PrefUtil(WeakReference(requireContext()))

        // The CRP name comes from a preference value and is shown above the list as stored; a
        // missing value shows as empty text.
        val name = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")

        txtName?.text = name

        // The list is built synchronously from the response already held in DownloadHolder, so no
        // network call happens here.
        getGpList()

        return view
    }

    /**
     * Back always replaces the screen with HomeFragment and then still returns the base class's
     * result.
     */
    override fun onBackPressed(): Boolean {
        onBack()
        return super.onBackPressed()
    }

    private fun onBack() {
        val manager = getNavigationManager()
        manager?.open(HomeFragment.newInstance(), false)
    }

    /**
     * Each tap stores the GP's number, name and a two-value submission status in preferences
     * before acting, so screens opened afterwards read this GP.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val gp = data as Gp
        VprpPreference.getInstance()?.putString(requireActivity(), "gp_num", gp.gpId.toString())
        VprpPreference.getInstance()?.putString(requireActivity(), "gp_name", gp.gpName)
        // Example: a status of "uploaded" or "submitted_to_mc" stores "submitted"; any other
        // value, including null, stores "not_submitted".
        if (gp.dataStatus == "submitted_to_mc" || gp.dataStatus == "uploaded") {
            VprpPreference.getInstance()?.putString(context, "gp_data_status", "submitted")
        } else {
            VprpPreference.getInstance()?.putString(context, "gp_data_status", "not_submitted")
        }

        // gpId is re-read only after the preference writes; the submit paths use this value, not
        // gp.gpId directly.
        gpId = getGpId()

        when (itemId) {
            R.id.img_upload -> {
                // Connectivity is checked here before the confirmation dialog opens, and checked
                // again when Yes is pressed, because the connection can change while the dialog is
                // open.
                val connected = NetworkUtils().isNetworkAvailable(requireActivity())
                if (connected) {
                    // Only this exact role string takes the livelihood path; every other role uses
                    // the general submission.
                    if (prefUtil?.getSelectedRole() == "GP User CRP-Livelihood")
                        submitAlertLh()
                    else
                        submitAlert()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.layout -> {
                // Only a row whose status equals COMPLETE goes straight to the GP home screen; a
                // null or any other status first asks the server for VO statuses.
                if (gp.surveyStatus == null || gp.surveyStatus != AppConstants.GP_SURVEY_STATUS.COMPLETE) {
                    val connected = NetworkUtils().isNetworkAvailable(requireActivity())
                    if (connected) {
                        val shgDao = ShgDao()
                        // When gp.gpId is null, voList stays null and the tap does nothing, with
                        // no message.
                        val voList = gp.gpId?.let { shgDao.getVoListByGpId(requireActivity(), userDetails, it) }
                        // voList is non-null only when gp.gpId was non-null, so the non-null
                        // assertion here holds.
                        voList?.let { getSurveyStatus(requireActivity(), it, gp.gpId!!, userDetails) }
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val manager = getNavigationManager()
                    manager?.open(GPHomeFragment.newInstance(), true)
                }
            }
        }
    }

    /**
     * The isAdded guard matters because this is also called from network callbacks that can arrive
     * after the fragment is detached; a null list from the mediator leaves the current adapter in
     * place.
     */
    private fun getGpList() {
        if (isAdded) {
            val gpResponse = DownloadHolder.downloadGPResponse
            val gpListMediator = GPListMediator()
            val list = gpListMediator.getGPList(requireContext(), userDetails, gpResponse)
            if (list != null)
                setAdapter(list)
            Log.d("GPTEST Frag", "$gpResponse")
        }
    }

    /**
     * Called with a fresh list on every refresh; the adapter is rebuilt rather than updated, so
     * the list's scroll position resets.
     */
    private fun setAdapter(list: List<Gp>) {
        gpListAdapter = GPListAdapter(requireActivity(), list)
        gpListAdapter?.setListener(this)
        recycler_gp?.adapter = gpListAdapter
    }


    /**
     * The request is only sent while the fragment is added; the blocking progress dialog stays
     * until either the success or the error listener dismisses it.
     */
    @Throws(PreferenceException::class)
    private fun getSurveyStatus(context: Context, voList: List<GpVolist>, gpId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        if (isAdded) {
            val token: String? = VprpPreference.getInstance()?.getString(context, "token")
            progressBar = ProgressDialog(context)
            progressBar!!.setCancelable(false)
            progressBar?.setMessage(context.getString(R.string.setting_up))
            progressBar?.show()
            var requestQueue: RequestQueue? = null
            // A new Volley queue is created for each call instead of being shared across requests.
            requestQueue = Volley.newRequestQueue(context)
            var newGPCase: Boolean? = false
            // A missing preference gives null, which the == true check treats the same as false.
            newGPCase = VprpPreference.getInstance()?.getBoolean(context, "NEW_GP_CASE")
            var url = ""
            // The only difference between the two URLs is the isToggle=true query parameter, which
            // is added when the NEW_GP_CASE flag is set.
            if (newGPCase == true) {
                url = "https://backend.example/vprp/api/offline/" + userDetails.currentRole + "/" + gpId + "/vo/surveystatus?isToggle=true"
            } else {
                url = "https://backend.example/vprp/api/offline/" + userDetails.currentRole + "/" + gpId + "/vo/surveystatus"
            }
            val sr: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response ->
                    progressBar?.dismiss()
                    // An empty object, or one without this GP's key, means the server has no VO
                    // data for this GP; a message is shown and no dialog opens.
                    if (response.toString() == "{}" || !response.has(gpId.toString())) {
                        Toast.makeText(context, getString(R.string.msg_empty), Toast.LENGTH_SHORT).show()
                    } else {
                        // The response is keyed by GP id; the value under this GP's key is an
                        // array with one object per VO.
                        val responseFull = JSONObject(response.toString())
                        val jsonArrayResponse: JSONArray = responseFull.getJSONArray(gpId.toString())

                        val voStatuses = mutableListOf<Int>()
                        val voStatusDetails = mutableListOf<VoSurvey>()
                        val voIds = mutableListOf<Int>()

                        val gp = Gp()
                        // optInt returns 0 for a missing key, so a VO entry without voSurveyStatus
                        // is recorded as status 0, and one without voId as id 0.
                        for (i in 0 until jsonArrayResponse.length()) {
                            val responseVo = jsonArrayResponse.getJSONObject(i)
                            val vo = VoSurvey()
                            vo.voId = responseVo.optInt("voId")
                            vo.voSurveyStatus = responseVo.optInt("voSurveyStatus")
                            vo.voLhSurveyStatus = responseVo.optInt("voLhSurveyStatus")
                            voStatuses.add(responseVo.optInt("voSurveyStatus"))
                            voIds.add(responseVo.optInt("voId"))
                            voStatusDetails.add(vo)
                        }

                        // Example: statuses [1, 0, 2] give NOT_COMPLETE, [1, 2] give COMPLETE, and
                        // an empty array also gives COMPLETE because it contains neither 0 nor -1.
                        if (voStatuses.contains(0) || voStatuses.contains(-1)) {
                            gp.surveyStatus = AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE
                        } else {
                            gp.surveyStatus = AppConstants.GP_SURVEY_STATUS.COMPLETE
                        }
                        voIds.sorted().toMutableList()
                        // The dialog receives the locally stored VO list together with the server
                        // statuses sorted by voId, so ids 12, 5 and 9 arrive as 5, 9 and 12.
                        voListDialog(voList, voStatusDetails.sortedBy { it.voId }.toMutableList(), userDetails)
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    progressBar?.dismiss()
                    // With an HTTP response, only 401, 403 and 406 lead to the session-expiry
                    // dialog; any other code just closes the progress dialog without a message.
                    if (error.networkResponse != null) {
                        val code: Int = error.networkResponse.statusCode
                        if (code == 401 || code == 403 || code == 406) {
                            sessionExpiryAlert()
                        }
                    } else {
                        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                        // This branch runs only when networkResponse is null, so the logged error
                        // code is the text "null".
                        val errResult = error.networkResponse?.statusCode.toString()
                        val errMsg: String = error.message.toString()
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - $url\n Error code - $errResult \n Error Message - $errMsg"
                        )

                    }
                }) {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    return super.getParams()!!
                }

                // The Authorization value comes from getToken() each time the request is sent, not
                // from the token read at the top of the method.
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Authorization"] = getToken()
                    return headers
                }
            }
            // Volley's DefaultRetryPolicy takes (initial timeout ms, max retries, backoff
            // multiplier); after 120 s, as for the app's Retrofit calls, and the single retry, a
            // request that gets no answer ends in the error listener, which dismisses the dialog.
            sr.setRetryPolicy(DefaultRetryPolicy(120000, 1, 1f))
            requestQueue?.add(sr)
        }
    }

    /**
     * Opens a list of the GP's VOs with their survey statuses; closing it changes nothing stored.
     */
    private fun voListDialog(voList: List<GpVolist>, voStatuses: MutableList<VoSurvey>, userDetails: UserDetails) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_gp_vo_list)

        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // ANDing with the inverted flag clears only the dim-behind bit and keeps every other
        // window flag, so the screen behind the dialog is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp

        // The layout is set after the attributes, giving the dialog full screen width and a height
        // that fits its content.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val btnDone : AppCompatButton = dialog.findViewById(R.id.btnDone)
        val recyclerVoList : RecyclerView = dialog.findViewById(R.id.recyclerVoList)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recyclerVoList.hasFixedSize()
        recyclerVoList.layoutManager = mlayoutManager
        recyclerVoList.itemAnimator = DefaultItemAnimator()

        // The adapter pairs the local VO list with the server statuses; taps in the dialog come
        // back to this fragment as listener events.
        val gpvoListAdapter = GPVOListAdapter(requireActivity(), voList, voStatuses, userDetails)
        gpvoListAdapter.setListener(this)
        recyclerVoList.adapter = gpvoListAdapter

        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * When the user confirms while online, the upload goes through submitToMc. Offline, the GP is
     * only marked "submitted_to_mc" and submitted locally through the DAO, and a toast says it
     * will go later.
     */
    private fun submitAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val connected = NetworkUtils().isNetworkAvailable(requireActivity())
            if (connected) {
                // gpId is already a String, so toString() returns it unchanged; toIntOrNull yields
                // null for non-numeric text, and then nothing is submitted.
                val orgId = gpId.toString().toIntOrNull()
                if (orgId != null)
                    submitToMc(orgId, userDetails)
            } else {
                val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                val orgId = gpId.toString().toIntOrNull()
                if (orgId != null) {
                    entitlementApplicationRankingDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
                }
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submit_to_gp_no_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                // This re-parses the same gpId and so gives the same value as orgId above.
                val orgIdAfter = gpId.toString().toIntOrNull()
                if (orgIdAfter != null) {
                    entitlementApplicationRankingDao.submitToMc(requireActivity(), userDetails, orgIdAfter)
                }
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Same flow as submitAlert, except that the offline branch records the livelihood submission
     * through LHPlanningRankingDao.submitLhToMc instead of the entitlement submitToMc.
     */
    private fun submitAlertLh() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val connected = NetworkUtils().isNetworkAvailable(requireActivity())
            if (connected) {
                val orgId = gpId.toString().toIntOrNull()
                if (orgId != null)
                    submitToMcLh(orgId, userDetails)
            } else {
                val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                var orgId = gpId.toString().toIntOrNull()
                if (orgId != null) {
                    entitlementApplicationRankingDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
                }
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submit_to_gp_no_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                orgId = gpId.toString().toIntOrNull()
                if (orgId != null) {
                    val lhPlanningRankingDao = LHPlanningRankingDao()
                    lhPlanningRankingDao.submitLhToMc(requireActivity(), userDetails, orgId)
                }
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The progress dialog is shown on Main first. The DAO writes and the data gathering then run
     * on the IO dispatcher, and the code switches back to Main to hand the list to postData.
     */
    private fun submitToMc(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {

            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.setMessage("Loading...")
                progressBar?.show()
            }

            // Submit to MC from GP
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            // The GP is marked "submitted_to_mc" before any network call, so if the upload then
            // fails it stays in that state; the error listener in postData sets it again.
            entitlementApplicationRankingDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
            entitlementApplicationRankingDao.submitToMc(requireActivity(), userDetails, orgId)

            // Upload data
            val shgDao = ShgDao()
            // The records gathered here become the request body of postData, one JSON object per
            // record.
            val list = shgDao.getUploadGpData(requireActivity(), userDetails)
            UploadRequest().setShgUpload(list)

            withContext(Dispatchers.Main) {
                progressBar?.dismiss()
                // This dialog is dismissed before postData opens its own progress dialog for the
                // HTTP request.
                postData(list, orgId, userDetails)
            }
        }
    }

    /**
     * Livelihood version of submitToMc: it marks the GP locally, records the livelihood
     * submission, then collects a GpLhUploadRequest and sends it through Retrofit.
     */
    private fun submitToMcLh(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {

            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.setMessage("Loading...")
                progressBar?.show()
            }

            // Submit to MC from GP
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            // This local orgId re-parses gpId and shadows the parameter; both come from the same
            // gpId, so they match unless gpId changes while the coroutine runs.
            var orgId = gpId.toString().toIntOrNull()
            if (orgId != null) {
                entitlementApplicationRankingDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
            }
            orgId = gpId.toString().toIntOrNull()
            if (orgId != null) {
                val lhPlanningRankingDao = LHPlanningRankingDao()
                lhPlanningRankingDao.submitLhToMc(requireActivity(), userDetails, orgId)
            }

            // Upload data
            val shgDao = ShgDao()
            // This returns the single request object that uploadGpLivelihoodsData sends, not a
            // list of records.
            val list = shgDao.getGpLivelihoodsUploadData(requireActivity(), userDetails)

            withContext(Dispatchers.Main) {
                progressBar?.dismiss()
                val orgId = gpId.toString().toIntOrNull()
                if (orgId != null)
                    uploadGpLivelihoodsData(list, orgId, userDetails)
            }
        }
    }

    // GP >> MC upload
    private fun postData(list: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails) {
        // The error listener uses this DAO; the success listener builds its own.
        val dao = EntitlementApplicationRankingDao()
        progressBar = ProgressDialog(requireActivity())
        progressBar!!.setCancelable(false)
        progressBar?.setMessage("Loading...")
        progressBar?.show()

        var requestQueue: RequestQueue? = null

        requestQueue = Volley.newRequestQueue(requireActivity())
        // Each ShgDataUpload becomes one object with gpId, jsonString, surveyYear, userId and
        // status, so an empty list posts an empty array.
        val jsonBody = JSONArray()
        for (d in list.indices) {
            val jsonBodyObj = JSONObject()
            jsonBodyObj.put("gpId", list.get(d).gpId)
            jsonBodyObj.put("jsonString", list.get(d).jsonString)
            jsonBodyObj.put("surveyYear", list.get(d).surveyYear)
            jsonBodyObj.put("userId", list.get(d).userId)
            jsonBodyObj.put("status", list.get(d).status)
            jsonBody.put(jsonBodyObj)
        }


        // A JsonArrayRequest is used, so the server's reply must parse as a JSON array; a reply
        // that cannot be parsed arrives in the error listener.
        val sr: JsonArrayRequest = object : JsonArrayRequest(
            Request.Method.POST,
            "https://backend.example/vprp/api/offline/gp_vprp_crp/upload/all/true",
            jsonBody,
            Response.Listener { response ->
                progressBar?.dismiss()
                // On success the submission is recorded again and the status moves to "uploaded";
                // refreshing the list then shows the new state.
                val d = EntitlementApplicationRankingDao()
                d.submitToMc(requireActivity(), userDetails, orgId)
                d.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT)
                    .show()
                getGpList()
            },
            Response.ErrorListener { error: VolleyError ->
                progressBar?.dismiss()
                // On any failure the GP goes back to "submitted_to_mc" and is submitted locally
                // again, so it can be uploaded later.
                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
                dao.submitToMc(requireActivity(), userDetails, orgId)
                if (error.networkResponse != null) {
                    val code: Int = error.networkResponse.statusCode
                    // Auth codes offer a logout. Other HTTP codes are logged, and alertEnt then
                    // offers to save the posted records to a file. When there is no response at
                    // all, only a toast with the error message is shown.
                    if (code == 401 || code == 403 || code == 406) {
                        sessionExpiryAlert()
                    } else {
                        val errMsg: String = error.message.toString()
                        val errResult = error.networkResponse.statusCode.toString()
                        val url = "https://backend.example/vprp/api/ + offline/gp_vprp_crp/upload/all/true"
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - $url\n Error code - $errResult \n Error Message - $errMsg"
                        )
                        val msg: String = getString(R.string.msg_internal_error)
                        alertEnt(msg, list)
                    }
                } else {
                    Toast.makeText(requireActivity(), error.message, Toast.LENGTH_SHORT).show()
                }

            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                return super.getParams()!!
            }

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                // Unlike the survey-status request, this upload also sends a langcode header and
                // an Origin header.
                headers["langcode"] = "en"
                headers["Authorization"] = getToken()
                headers["Origin"] = "https://backend.example"
                return headers
            }
        }
        // With Volley's default HttpURLConnection stack, the 0 ms timeout is passed to the
        // connection, where 0 means wait without limit; the upload therefore waits for the server
        // rather than timing out.
        sr.setRetryPolicy(DefaultRetryPolicy(0, 1, 1f))
        requestQueue?.add(sr)
    }

    // GP_LH >> MC upload
    private fun uploadGpLivelihoodsData(req: GpLhUploadRequest, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            try {
                val connected = NetworkUtils().isNetworkAvailable(requireContext())
                if (connected) {
                    progressBar = ProgressDialog(requireActivity())
                    progressBar!!.setCancelable(false)
                    progressBar?.setMessage(getString(R.string.loading))
                    progressBar?.show()
                    val call = RequestGenerator.create().uploadGpLivelihoodsData(
                        getToken(), req,
                        "https://backend.example"
                    )
                    call?.enqueue(object : Callback<UploadResponse?> {
                        override fun onResponse(
                            call: Call<UploadResponse?>,
                            response: retrofit2.Response<UploadResponse?>,
                        ) {
                            // The dialog is dismissed before the isAdded check, so it also closes
                            // when the fragment has been detached; after detachment nothing else
                            // happens.
                            progressBar?.dismiss()
                            if (!isAdded) return
                            // Retrofit provides a body only for successful responses, so this
                            // branch is the success case; any other code falls through to the
                            // checks below.
                            if (response.body() != null) {
                                val lhPlanningRankingDao = LHPlanningRankingDao()
                                lhPlanningRankingDao.submitLhToMc(requireActivity(), userDetails, orgId)
                                val dao = EntitlementApplicationRankingDao()
                                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT).show()
                                getGpList()
                                // Setting gp_data_status to "submitted" keeps the preference in
                                // line with the "uploaded" status just written, without waiting
                                // for another row tap.
                                VprpPreference.getInstance()?.putString(context, "gp_data_status", "submitted")
                            } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                sessionExpiryAlert()
                            } else if (response.code() == 400) {
                                val msg: String = getString(R.string.msg_internal_error)
                                alert(msg, req)
                                var message: String? = ""
                                try {
                                    val error: ResponseBody? = response.errorBody()
                                    val jObjError = error?.string()?.let { JSONObject(it) }
                                    message = jObjError?.optString("message")
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - " + call
                                            .request().url + " \n Error code - " + response
                                            .code() + " \n Error Message - " + message + " -- " + response
                                    )
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    Log.i(
                                        "GPListFragment",
                                        "onResponse: " + Unit
                                    )
                                }
                            } else {
                                // For any other status code, the save dialog is offered and the
                                // code plus the raw response are logged without reading the error
                                // body.
                                val msg: String = getString(R.string.msg_internal_error)
                                alert(msg, req)
                                NetworkUtils().logNetworkError(
                                    null,
                                    "\n Url - " + call
                                        .request().url + " \n Error code - " + response
                                        .code() + " \n Error Message - " + response
                                )
                            }
                        }

                        // onFailure covers connection, timeout and conversion failures; the
                        // payload is offered for saving here too, and the throwable is wrapped so
                        // it can be logged.
                        override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                            if (isAdded) {
                                if (progressBar != null && progressBar!!.isShowing) {
                                    progressBar?.dismiss()
                                }
                                if (t is IOException) {
                                    Log.e("IOException GP: ", t.toString() + "")
                                }
                                val msg: String = getString(R.string.msg_internal_error)
                                alert(msg, req)
                                val e = Exception(t)
                                NetworkUtils().logNetworkError(
                                    e,
                                    "\n Url - " + call
                                        .request().url + " \nError Message - " + e.message
                                )
                            }
                        }
                    })
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: UnknownHostException) {
                // Handle unknown host error
                Log.e("Network Error", "Unable to resolve host: " + e.message)
            } catch (e: ConnectException) {
                // Handle connection error
                Log.e("Network Error", "ConnectException: " + e.message)
            } catch (e: SocketTimeoutException) {
                // Handle socket timeout error
                Log.e("Network Error", "SocketTimeoutException: " + e.message)
            } catch (e: HttpException) {
                // Handle other HTTP-related errors
                Log.e("Network Error", "HttpException: " + e.message)
            } catch (e: IOException) {
                // Handle IO errors
                Log.e("Network Error", "IOException: " + e.message)
            } catch (e: java.lang.Exception) {
                Log.e("Network Error", "IOException: " + e.message)
            }
        }
    }

    /**
     * Marks the GP as submitted and "uploaded" using only local storage, with no request, and
     * shows the success toast.
     */
    private fun dummySubmit(orgId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.submitToMc(requireActivity(), userDetails, orgId)
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_successfully),
            Toast.LENGTH_SHORT
        )
            .show()
        val dao = EntitlementApplicationRankingDao()
        dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
    }

    /**
     * The toast is posted through runOnUiThread, so this can be called from a background thread;
     * the DAO calls run on the calling thread.
     */
    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails) {
        val dao = LHPlanningRankingDao()
        dao.submitLhToMc(requireActivity(), userDetails, orgId)
        requireActivity().runOnUiThread {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_successfully),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        val dao2 = EntitlementApplicationRankingDao()
        dao2.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
    }

    /**
     * When data is true, the GP is submitted and marked "uploaded" with the submitted-to-VO
     * message; when it is false, only the already-uploaded message is shown. The list is refreshed
     * in both cases.
     */
    private fun statusChangeAfterUpload(orgId: Int, userDetails: UserDetails, data: Boolean) {
        if (data) {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            entitlementApplicationRankingDao.submitToMc(requireActivity(), userDetails, orgId)
            entitlementApplicationRankingDao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_to_vo),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_shg_already_uploaded),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        getGpList()
    }

    /**
     * Yes logs out only while a connection is available; offline, it shows a message and the
     * session stays. No just closes the dialog.
     */
    private fun sessionExpiryAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_session_expiry))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val connected = NetworkUtils().isNetworkAvailable(requireActivity())
            if (connected) {
                logout()
            } else {
                Toast.makeText(
                    requireActivity(),
                    requireActivity().getString(R.string.msg_no_internet_logout),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Only the dialog held in progressBar at this moment is dismissed, so it does not stay on
     * screen after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }

    /**
     * Yes serialises the posted records with Gson and saves them through saveDataToFile, together
     * with the GP name preference, gpId and the selected role; if the name or the role is missing,
     * nothing is saved and no message appears.
     */
    private fun alertEnt(
        msg: String,
        req: List<ShgDataUpload>,
    ) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                dialog.dismiss()
                val fileNumber: String? =
                    VprpPreference.getInstance()?.getString(
                        requireActivity(),
                        "gp_name"
                    )
                val role = prefUtil?.getSelectedRole()
                fileNumber?.let {
                    if (role != null) {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            it,
                            gpId,
                            role
                        )
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Same save-to-file choice as alertEnt, but for the livelihood request object that failed to
     * upload.
     */
    private fun alert(msg: String, req: GpLhUploadRequest) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                dialog.dismiss()
                val fileNumber: String? =
                    VprpPreference.getInstance()?.getString(
                        requireActivity(),
                        "gp_name"
                    )
                val role = prefUtil?.getSelectedRole()
                fileNumber?.let {
                    if (role != null) {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            it,
                            gpId,
                            role
                        )
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Long presses on either list are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    private fun logout() {
        // The fragment's name is passed as the tag for the shared logout helper.
        com.brarevia.vprp.utils.logout(requireActivity(), "GPListFragment")
    }

    /**
     * The host activity implements this interface; onAttach checks for it, and onStart uses it for
     * the toolbar calls.
     */
    interface FIListener : FragmentInteractionListener
}
