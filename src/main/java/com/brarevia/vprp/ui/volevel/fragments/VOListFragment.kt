/*
 * Shows the VO list built from downloaded data and handles taps on a row or on its upload icon. A
 * row tap stores the chosen VO's id, name, "gp_num" and a submitted/not_submitted flag in
 * VprpPreference. If the VO's survey is complete it opens VOHomeFragment; otherwise it fetches
 * per-SHG survey status over Volley and shows it in a dialog. The upload icon asks for
 * confirmation, marks the VO "submitted_to_gp" locally, then sends either entitlement or
 * livelihood data through Retrofit depending on the user's role; a reply with a body marks it
 * "uploaded" and reloads the list. Failed uploads offer to save the payload to a file, and
 * session-type HTTP codes lead to a logout prompt.
 */
package com.brarevia.vprp.ui.volevel.fragments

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
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import com.brarevia.vprp.offline.voupload.VoUploadEntRequest
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.volevel.adapters.VOListAdapter
import com.brarevia.vprp.ui.volevel.adapters.VOSHGListAdapter
import com.brarevia.vprp.ui.volevel.models.shgsurvey.ShgSurvey
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.PreferenceException
import unnamed.VprpPreference

class VOListFragment : BaseFragment(), OnListItemSelectListener {
    /**
     * Set in onAttach and used from onStart onwards, so it is ready before any toolbar call.
     */
    lateinit var mListener: FIListener

    var recycler_vo: RecyclerView? = null
    var txt_name: TextView? = null
    var txt_gpId: TextView? = null
    var voListAdapter: VOListAdapter? = null
    /**
     * Shared between the main list and the SHG dialog; shgListDialog assigns a new manager here,
     * while the main RecyclerView keeps the one it was given in onCreateView.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var prefUtil: PrefUtil? = null
    /**
     * Held as a field by the livelihood upload and the survey-status request so that onDestroy can
     * dismiss whichever of them stored it last; the entitlement upload uses a local dialog
     * instead.
     */
    var progressBar: ProgressDialog? = null
    lateinit var userDetails: UserDetails
    /**
     * Read from getVoId() in onCreateView and again after each row tap has stored "vo_num", so
     * uploads and file saves use the VO last tapped. Every use parses it with toIntOrNull and
     * skips the step when it is not numeric.
     */
    lateinit var voId: String

    /**
     * Filled from the "crp_name" preference; calling toString() on the nullable result gives the
     * text "null" when the preference instance or the key is missing.
     */
    var crpName: String = ""
    /**
     * Shows the "gp_num" value read at view creation; a later row tap overwrites that preference
     * but does not refresh this header until the view is rebuilt.
     */
    var gpId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast that falls back to an exception, so this fragment can only be attached to a
        // host implementing FIListener; an exception here stops the attach.
        mListener = context as? VOListFragment.FIListener
            ?: throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    /**
     * Runs on every start, so returning from another screen restores this toolbar state: visible,
     * with the back button, without the language menu, and with this screen's title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(false, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_village_org))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vo_list, container, false)
        // userDetails must be set before getVoList at the end of this method, because the mediator
        // call reads it.
        userDetails = getUserDetails()
        voId = getVoId()
        recycler_vo = view.findViewById(R.id.recycler_vo)
        txt_name = view.findViewById(R.id.txt_name)
        txt_gpId = view.findViewById(R.id.txt_gpId)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_vo?.apply {
            hasFixedSize()
            layoutManager = mlayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        prefUtil = PrefUtil(WeakReference(requireContext()))

        // The TextView shows whatever string results, including "null" when nothing is stored.
        crpName =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name").toString()
        txt_name?.text = crpName

        gpId =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_num").toString()
        txt_gpId?.text = gpId

        // The list is built synchronously from DownloadHolder.downloadResponse, so no progress
        // dialog is needed here.
        getVoList()
        return view
    }

    /**
     * Opens HomeFragment through the navigation manager first, then returns the base class's
     * answer about whether the press was consumed.
     */
    override fun onBackPressed(): Boolean {
        onBack()
        return super.onBackPressed()
    }

    private fun onBack() {
        getNavigationManager()?.open(HomeFragment.newInstance(), false)
    }

    /**
     * Called by the adapters this fragment registers with. The cast means data must be a Volist;
     * any other type throws ClassCastException.
     */
    override fun onListItemSelected(
        itemId: Int,
        data: Any
    ) {
        val dataVolist = data as Volist

        // These preferences identify the selected VO for the screens and uploads that follow. A
        // null voId or gpId is stored as the text "null".
        VprpPreference.getInstance()?.putString(requireActivity(), "vo_num", dataVolist.voId.toString())
        VprpPreference.getInstance()?.putString(requireActivity(), "vo_name", dataVolist.voName)
        VprpPreference.getInstance()?.putString(requireActivity(), "gp_num", dataVolist.gpId.toString())

        // Both "submitted_to_gp" and "uploaded" count as submitted. For example, dataStatus
        // "uploaded" stores "submitted", while any other value, including null, stores
        // "not_submitted".
        if(dataVolist.dataStatus=="submitted_to_gp"||dataVolist.dataStatus=="uploaded"){
            VprpPreference.getInstance()?.putString(context, "vo_data_status", "submitted")
        }else{
            VprpPreference.getInstance()?.putString(context, "vo_data_status", "not_submitted")
        }

        // Re-read only after "vo_num" has been written, so that the upload branch below acts on
        // this row and not on the VO loaded at view creation.
        voId = getVoId()

        when (itemId) {
            R.id.layout -> {
                // A complete survey goes straight to the VO home screen. Any other status needs
                // the network, because the SHG survey status is fetched from the server.
                if (dataVolist.surveyStatus != null && dataVolist.surveyStatus == AppConstants.VO_SURVEY_STATUS.COMPLETE) {
                    getNavigationManager()?.open(VOHomeFragment.newInstance(dataVolist),true)
                } else {
                    if (NetworkUtils().isNetworkAvailable(requireActivity())){
                        // list is null whenever voId is null, so the -1 fallback below is never
                        // reached through this path; a null list simply does nothing.
                        val list = dataVolist.voId?.let {
                            ShgDao()
                                .getShgListByVoId(requireActivity(), userDetails, it)
                        }
                        if (list != null) {
                            getSurveyStatus(requireActivity(), list, dataVolist.voId ?: -1, userDetails)
                        }
                    }else{
                        Toast.makeText(requireActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.img_upload -> {
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    // An exact string match on the role picks the livelihood upload; every other
                    // role, including null, uses the entitlement upload.
                    if (userDetails.currentRole == "VO User CRP-Livelihood") {
                        submitAlertLh()
                    } else {
                        submitAlert()
                    }
                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * Guarded by isAdded because the upload callbacks also call it after the reply arrives, when
     * the fragment may be gone. A null result leaves the current adapter in place.
     */
    private fun getVoList() {
        if (isAdded) {
            val voList =
                VOEntMediator().getVOList(requireContext(), userDetails, DownloadHolder.downloadResponse)
            if (voList != null) {
                setAdapter(voList.toMutableList())
            }
        }
    }

    /**
     * A new adapter is built on each call, so a reload after an upload replaces the whole list and
     * its statuses instead of patching rows.
     */
    private fun setAdapter(list: List<Volist>) {
        voListAdapter = VOListAdapter(requireActivity(), list).apply {
            setListener(this@VOListFragment)
        }
        recycler_vo?.adapter = voListAdapter
    }

    /**
     * The network is checked again when Yes is pressed, since it may have dropped while the dialog
     * was open. Offline, the VO is still marked "submitted_to_gp" and recorded through the DAO's
     * submitToGp, with a toast, but nothing is sent. A non-numeric voId turns each step into a
     * no-op.
     */
    private fun submitAlert() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(getString(R.string.msg_submit_warning_vo))
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                voId.toIntOrNull()?.let { submitToGp(it,userDetails) }
            } else {
                val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                voId.toIntOrNull()?.let { entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,it,"submitted_to_gp") }
                Toast.makeText(requireActivity(), getString(R.string.msg_submit_to_gp_no_internet), Toast.LENGTH_SHORT)
                    .show()
                voId.toIntOrNull()?.let {
                    entitlementApplicationRankingDao.submitToGp(requireActivity(), userDetails,
                        it
                    )
                }
            }
        }

        alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }
        alertDialogBuilder.create().show()
    }

    /**
     * Follows the same flow as submitAlert, but only runs while the fragment is attached. Its
     * offline branch also sets "vo_data_status" to "submitted".
     */
    private fun submitAlertLh() {
        if (isAdded) {
            val alertDialogBuilder = AlertDialog.Builder(requireActivity())
            alertDialogBuilder.setMessage(getString(R.string.msg_submit_warning_vo))
            alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    voId.toIntOrNull()?.let { submitToGpLh(it,userDetails) }
                } else {
                    val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                    voId.toIntOrNull()?.let { entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,it,"submitted_to_gp") }
                    Toast.makeText(requireActivity(), getString(R.string.msg_submit_to_gp_no_internet), Toast.LENGTH_SHORT)
                        .show()
                    voId.toIntOrNull()?.let {
                        entitlementApplicationRankingDao.submitToGp(requireActivity(), userDetails,
                            it
                        )
                    }
                    VprpPreference.getInstance()?.putString(context, "vo_data_status", "submitted")
                }
            }

            alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
                dialog.dismiss()
            }
            alertDialogBuilder.create().show()
        }
    }

    /**
     * The status is set to "submitted_to_gp" before the payload is built and sent. The final
     * "uploaded" status is written only in the success callback of uploadVoEntData.
     */
    private fun submitToGp(orgId: Int,userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,orgId,"submitted_to_gp")
        val shgDao = ShgDao()
        // The upload list is built from userDetails alone; orgId is used only for the status
        // writes and the success callback.
        val req = shgDao.getUploadVoData(requireActivity(),userDetails)
        VoUploadEntRequest().setList(req)
        uploadVoEntData(req,orgId,userDetails)
    }

    /**
     * The payload is read before the status changes. The following steps parse the voId field
     * instead of orgId, and the caller derived orgId from that same field, so both name the same
     * VO.
     */
    private fun submitToGpLh(orgId: Int,userDetails: UserDetails) {
        val shgDao = ShgDao()
        val voLhUploadRequest = shgDao.getVOLivelihoodsUploadData(requireActivity(),userDetails)
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        voId.toIntOrNull()?.let { entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,it,"submitted_to_gp") }
        // The livelihood data is recorded as submitted locally before the upload; the success
        // callback calls submitLhToGp again for the same VO.
        voId.toIntOrNull()?.let { LHPlanningRankingDao().submitLhToGp(requireActivity(), userDetails,it) }
        voId.toIntOrNull()?.let { uploadVoLivelihoodsData(voLhUploadRequest, it,userDetails) }
    }

    private fun dummySubmit(orgId: Int,userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.submitToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
        entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,orgId,"uploaded")
    }

    private fun dummyLhSubmit(orgId: Int,userDetails: UserDetails) {
        val lhPlanningRankingDao = LHPlanningRankingDao()
        lhPlanningRankingDao.submitLhToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,orgId,"uploaded")

    }

    //Uploads
    private fun uploadVoEntData(
        req: List<ShgDataUpload?>?,
        orgId: Int,
        userDetails: UserDetails
    ) {
        // The try only covers building and enqueueing the call. Network errors arrive
        // asynchronously in onFailure, and Retrofit on Android runs both callbacks on the main
        // thread, so they can touch views directly.
        try {
            if (NetworkUtils().isNetworkAvailable(requireContext())) {
                // The dialog cannot be cancelled, so the user cannot start another action until a
                // callback dismisses it.
                val dialog = ProgressDialog(requireActivity())
                dialog.setCancelable(false)
                dialog.setMessage(getString(R.string.loading))
                dialog.show()

                var jsonArray = JSONArray()
                val url: String = "https://api.example"
                val mCallHome: Call<UploadResponse>? = RequestGenerator.create()?.uploadVoEntData(getToken(), req as Any,url)
                if (mCallHome != null) {
                    mCallHome.enqueue(object : Callback<UploadResponse?> {
                        override fun onResponse(
                            call: Call<UploadResponse?>,
                            response: Response<UploadResponse?>
                        ) {
                            // Dismissing only while attached avoids touching a dialog whose window
                            // belongs to a destroyed activity.
                            if (isAdded) {
                                dialog.dismiss()
                            }
                            // Any non-null body counts as success whatever it contains. Retrofit
                            // gives a null body for non-2xx codes, so those fall through to the
                            // branches below, and so does a 2xx reply with no body.
                            if (response.body() != null) {
                                if (isAdded) {
                                    val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                                    // On success the local record is marked submitted and
                                    // "uploaded", and the list is reloaded so the row shows its
                                    // new status.
                                    entitlementApplicationRankingDao.submitToGp(requireActivity(), userDetails, orgId)
                                    entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,orgId,"uploaded")
                                    Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
                                    getVoList()
                                }
                            } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                if (isAdded) {
                                    sessionExpiryAlert()
                                }
                            } else {
                                // alertEnt does its own activity checks, so no isAdded guard is
                                // needed before it. Answering Yes saves req to a file, so the data
                                // is kept even though the upload failed.
                                alertEnt(getString(R.string.msg_internal_error),req)
                                NetworkUtils().logNetworkError(
                                    null, "\n Url - " + call.request()
                                        .url + " \n Error code - " + response.code() + " \n Error Message - " + response
                                )
                            }
                        }

                        // Runs for transport failures such as timeouts or lost connections. When
                        // the fragment is detached, the failure is neither shown nor logged.
                        override fun onFailure(
                            call: Call<UploadResponse?>,
                            t: Throwable
                        ) {
                            if (isAdded) {
                                // The dialog is dismissed only if it is still showing, which
                                // avoids a second dismiss.
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                alertEnt(getString(R.string.msg_internal_error),req)
                                NetworkUtils().logNetworkError(
                                    Exception(t),
                                    "\n Url - " + call.request()
                                        .url + " \nError Message - " + Exception(t).message
                                )
                            }
                        }
                    })
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }catch (e: UnknownHostException) {
            // Log network errors related to unknown host (No internet or DNS issues)
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            // Log network connection issues
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            // Log network timeout
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Log HTTP-specific errors (e.g., server errors, bad responses)
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Log general IO exceptions (including network-related issues)
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            // Catch any other exceptions
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }

    /**
     * Works like uploadVoEntData, but keeps its dialog in progressBar, handles HTTP 400 in a
     * separate branch, and on success also writes "vo_data_status" as "submitted".
     */
    private fun uploadVoLivelihoodsData(req: VoLhUploadRequest, orgId: Int,userDetails: UserDetails) {

        try {
            if (NetworkUtils().isNetworkAvailable(requireContext())) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.loading))
                progressBar?.show()

                val url: String = "https://api.example"
                val mCallHome: Call<UploadResponse>? =
                    RequestGenerator.create()?.uploadVoLivelihoodsData(getToken(), req,url)
                if (mCallHome != null) {
                    mCallHome.enqueue(object : Callback<UploadResponse?> {
                        override fun onResponse(
                            call: Call<UploadResponse?>,
                            response: Response<UploadResponse?>
                        ) {
                            if (isAdded) {
                                progressBar?.dismiss()
                            }
                            // On success the livelihood ranking is marked submitted, the VO is
                            // marked "uploaded", the list is reloaded and the preference flag is
                            // set, all only while attached.
                            if (response.body() != null) {
                                if (isAdded) {
                                    val lhPlanningRankingDao = LHPlanningRankingDao()
                                    lhPlanningRankingDao.submitLhToGp(requireActivity(), userDetails, orgId)
                                    val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                                    entitlementApplicationRankingDao.setVoDataStatus(requireActivity(),userDetails,orgId,"uploaded")
                                    Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
                                    getVoList()
                                    VprpPreference.getInstance()?.putString(context, "vo_data_status", "submitted")
                                }
                            } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                if (isAdded) {
                                    sessionExpiryAlert()
                                }
                            } else if (response.code() == 400) {
                                alert(getString(R.string.msg_internal_error),req)
                                // An error body can be read only once. A null or non-JSON body
                                // ends up as an empty JSONObject, so optString returns an empty
                                // string instead of throwing.
                                val jObjError = try {
                                    JSONObject(response.errorBody()?.string())
                                } catch (e: Exception) {
                                    JSONObject()
                                }
                                val errorMessage = jObjError.optString("message")
                                val error: String = "$errorMessage please contact administrator"
                                NetworkUtils().logNetworkError(
                                    null, "\n Url - " + call.request()
                                        .url + " \n Error code - " + response.code() + " \n Error Message - " + response + " " + errorMessage
                                )
                            } else {
                                alert(getString(R.string.msg_internal_error),req)
                                NetworkUtils().logNetworkError(
                                    null, "\n Url - " + call.request()
                                        .url + " \n Error code - " + response.code() + " \n Error Message - " + response
                                )

                            }
                        }

                        override fun onFailure(
                            call: Call<UploadResponse?>,
                            t: Throwable
                        ) {
                            if (isAdded) {
                                if (progressBar != null && progressBar!!.isShowing) {
                                    progressBar?.dismiss()
                                }
                                // IOExceptions are also logged under their own tag before the
                                // generic handling that follows.
                                if (t is IOException) {
                                    Log.e("IOException GP: ", t.toString() + "")
                                }
                                alert(getString(R.string.msg_internal_error),req)
                                NetworkUtils().logNetworkError(
                                    Exception(t),
                                    "\n Url - " + call.request()
                                        .url + " \nError Message - " + Exception(t).message
                                )

                            }
                        }
                    }

                    )
                }
            }
            else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }catch (e: UnknownHostException) {
            // Log network errors related to unknown host (No internet or DNS issues)
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            // Log network connection issues
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            // Log network timeout
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Log HTTP-specific errors (e.g., server errors, bad responses)
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Log general IO exceptions (including network-related issues)
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            // Catch any other exceptions
            Log.e("Network Error", "IOException: ${e.message}")
        }

    }

    /**
     * Sends a GET request through Volley, with the token in the Authorization header. The URL path
     * holds the role, then the voId, then shg/surveystatus; for example, role "R" and voId 42 give
     * .../offline/R/42/shg/surveystatus. On success the SHG statuses are parsed and handed to
     * shgListDialog together with shgList from the DAO.
     */
    private fun getSurveyStatus(context: Context, shgList: List<Shglist>,voId: Int, userDetails: UserDetails
    ) {
        EntitlementApplicationRankingDao()
        if (isAdded) {
            VprpPreference.getInstance()?.getString(context, "token")
            // The dialog is stored in the field so that onDestroy can dismiss it if the fragment
            // dies while the request is still pending.
            progressBar = ProgressDialog(context).apply {
                setCancelable(false)
            }
            progressBar?.setMessage(context.getString(R.string.setting_up))
            progressBar?.show()
            // Each call creates its own request queue.
            val queue = Volley.newRequestQueue(context)
            val url = "https://api.example/vprp/api/offline/" + userDetails.currentRole + "/" + voId + "/shg/surveystatus"
            Log.e("url", "" + url)
            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET, url, null,
                com.android.volley.Response.Listener<JSONObject> { response ->
                    progressBar?.dismiss()
                    // An empty JSON object, or one without this VO's key, means the server has no
                    // SHG data for this VO. The user is told so and no dialog opens.
                    val isEmpty = response.toString() == "{}" || !response.has(voId.toString())
                    if (isEmpty) {
                            Toast.makeText(context, getString(R.string.msg_empty), Toast.LENGTH_SHORT)
                                .show()
                    } else {
                        val jsonObject = JSONObject(response.toString())
                        val shgSurveyList = ArrayList<ShgSurvey>()
                        val oncols: MutableList<Int> = java.util.ArrayList<Int>()

                        // The response holds an array under the VO id as its key, for example "42".
                        val orgArray = jsonObject.getJSONArray(voId.toString())
                        for (i in 0 until orgArray.length()) {
                            // Create a ShgSurvey for each entry
                            val shgObj = orgArray.getJSONObject(i)
                            val column = ShgSurvey()
                            // optInt yields 0 when a key is missing, so an entry without a status
                            // field is read as status 0.
                            column.shgId = shgObj.optInt("shgId")
                            column.shgSurveyStatus = shgObj.optInt("shgSurveyStatus")
                            column.shgLhsurveyStatus = shgObj.optInt("shgLhsurveyStatus")
                            shgSurveyList.add(column)
                        }

                        oncols.sorted().toMutableList()
                        // Statuses are sorted by shgId in ascending order before display; for
                        // example, ids 7, 3 and 5 become 3, 5 and 7. shgList is passed in the
                        // order the DAO returned it.
                        shgListDialog(shgList, shgSurveyList.sortedBy { list -> list.shgId }.toMutableList(), userDetails)
                    }
                },
                com.android.volley.Response.ErrorListener
                { error: VolleyError? ->
                    progressBar?.dismiss()
                    // A networkResponse means the server answered with an HTTP status. Here only
                    // 401 and 406 prompt for logout; any other code is logged without telling the
                    // user.
                    if (error?.networkResponse != null) {
                        val success = error.networkResponse.statusCode
                        if (success == 401 || success == 406) {
                            sessionExpiryAlert()
                        } else {
                            NetworkUtils().logNetworkError(
                                null, "\n Url - " + url + "\n Error code - " + success + " \n Error Message - " + error.message + " " + error
                            )
                        }
                    } else {
                        Toast.makeText(context, error?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            ) {
                // Replaces Volley's default headers, so the Authorization header is the only
                // header this request adds.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken().toString()
                    return headers
                }
            }
            // The initial timeout is 120 s, as for the app's Retrofit calls, so a request that gets
            // no answer ends in the error listener, which dismisses the progress dialog.
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                120000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            queue?.add(jsonObjectRequest)
        }

    }

    /**
     * Only the dialog held in progressBar is closed here. The entitlement upload's dialog is local
     * to that call and is not covered.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }

    /**
     * Opens a dialog listing the VO's SHGs next to their survey statuses. This fragment is set as
     * the adapter's listener, so taps inside the dialog arrive in onListItemSelected.
     */
    private fun shgListDialog(shgList: List<Shglist>, surveyList: List<ShgSurvey>, userDetails: UserDetails) {
        if(isAdded) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_vo_shg_list)

            val window = dialog.window
            val wlp = window!!.attributes
            wlp?.gravity = Gravity.CENTER
            // Clearing FLAG_DIM_BEHIND with and/inv keeps every other flag, so the screen behind
            // the dialog is not darkened.
            wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window.attributes = wlp
            // The dialog spans the full width of the screen and is only as tall as its content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val btnDone = dialog.findViewById<View>(R.id.btnDone) as AppCompatButton
            val mRecyclerView = dialog.findViewById<View>(R.id.recyclerShgList) as RecyclerView
            // A LayoutManager can be attached to only one RecyclerView, so the dialog's list needs
            // a new one and cannot reuse the main list's manager.
            mlayoutManager = LinearLayoutManager(requireActivity())
            mRecyclerView.apply {
                hasFixedSize()
               layoutManager = mlayoutManager
                itemAnimator = DefaultItemAnimator()
            }

            val listAdapter = VOSHGListAdapter(requireActivity(), shgList, surveyList,userDetails)
            listAdapter.setListener(this)
            mRecyclerView.adapter = listAdapter
            listAdapter.notifyDataSetChanged()

            btnDone.setOnClickListener { dialog.dismiss()
            }
            dialog.show()
        }
    }

    @Throws(PreferenceException::class)
    private fun checkDataStatus() {
        val dataStatus = VprpPreference.getInstance()?.getString(requireActivity(), "vo_data_status")
        if(dataStatus == "submitted"){
            VprpPreference.getInstance()?.putString(requireActivity(), "gp_count", "1")
        }else{
            VprpPreference.getInstance()?.putString(requireActivity(), "gp_count", "0")
        }
    }

    /**
     * Long presses on either list do nothing.
     */
    override fun onListItemLongCLickListner(
        itemId: Int,
        data: Any
    ) {
    }

    /**
     * Yes logs out only when the network is available; offline, a toast explains why the logout
     * did not happen and the dialog closes. No leaves the user on the current screen.
     */
    internal fun sessionExpiryAlert() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(getString(R.string.msg_session_expiry))
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                logout()
            } else {
                Toast.makeText(
                    requireActivity(), requireActivity().getString(R.string.msg_no_internet_logout),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }
        alertDialogBuilder.create().show()
    }

    /**
     * Delegates to the activity's logout extension, passing this class's name as the argument.
     */
    private fun logout() {
        requireActivity().logout("VOListFragment")
    }

    /**
     * Returns silently when there is no activity or it is finishing, since a dialog cannot be
     * shown on it.
     */
    internal fun alertEnt(msg: String, req: List<ShgDataUpload?>?) {
        if (getActivity() == null) {
            return
        }
        if (getActivity()!!.isFinishing) {
            return
        }
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(msg)
        // The same activity checks run again on Yes, because the activity may have started
        // finishing while the dialog was open.
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
            if (getActivity() == null) {
                return@setPositiveButton
            }
            if (getActivity()!!.isFinishing) {
                return@setPositiveButton
            }
            dialog.dismiss()
            val voName = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
            val role = userDetails.currentRole
            // req is saved as Gson JSON, keyed by the stored VO name, voId and role. Nothing is
            // saved if the name or the role is null, and a null req becomes the JSON text "null".
            if (voName != null && role != null) {
                val list = Gson().toJson(req)
                requireActivity().saveDataToFile(list, voName, voId, role)
            }
        }

        alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }
        alertDialogBuilder.create().show()
    }

    /**
     * The livelihood counterpart of alertEnt. It is guarded only by isAdded, and on Yes it saves
     * the VoLhUploadRequest as JSON under the same name, voId and role.
     */
    private fun alert(msg: String, req: VoLhUploadRequest) {
        if(isAdded) {
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setMessage(msg)
            alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
                dialog.dismiss()
                val voName = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")

                val role = userDetails.currentRole
                if (role != null && voName != null) {
                    val list = Gson().toJson(req)
                    requireActivity().saveDataToFile(list, voName, voId, role)
                }
            }

            alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
                dialog.dismiss()
            }
            alertDialogBuilder.create().show()
        }
    }

    /**
     * Adds no methods of its own. The host activity must implement it, as onAttach requires, and
     * the toolbar calls in onStart go through it.
     */
    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Takes no arguments. The fragment reads its state from preferences, getUserDetails and
         * getVoId once its view is created.
         */
        fun newInstance() = VOListFragment()
    }

}
