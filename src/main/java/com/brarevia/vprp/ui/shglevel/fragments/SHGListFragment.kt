/*
 * Lists the user's SHGs from locally held download data and lets the user open per-SHG screens or
 * submit an SHG to the VO and upload it. onCreateView loads user details and the SHG id, then
 * getShgList asks SHGListMediator for SHG rows and member ids and binds them through setAdapter.
 * The adapter reports clicks to onListItemSelected and pulls per-member data back through the
 * FragmentDataFetch methods. The upload icon opens a confirmation dialog chosen by role.
 * Confirming marks the SHG "submitted_to_vo" locally and, when online, enqueues an entitlement or
 * livelihood upload whose reply leads to statusChangeAfterUpload, a session-expiry dialog or a
 * dialog offering to save the request to a file.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SkillsMapping
import com.brarevia.vprp.offline.shgupload.UploadRequest
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.shgupload.entitlementplans.ShgEntUploadRequest
import com.brarevia.vprp.offline.shgupload.livelihoodplans.ShgLhUploadRequest
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileMembersFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.LPMembersFragment
import com.brarevia.vprp.ui.shglevel.adapters.FragmentDataFetch
import com.brarevia.vprp.ui.shglevel.adapters.SHGAdapter
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import unnamed.FragmentInteractionListener
import unnamed.PreferenceException
import unnamed.VprpPreference

/**
 * Acts as both the click listener and the data source for SHGAdapter, which is why setAdapter
 * passes this fragment three times and again through setListener.
 */
class SHGListFragment : BaseFragment(), OnListItemSelectListener,
    FragmentDataFetch {
    /**
     * Assigned in onAttach; onStart uses it, so it is always set before the toolbar calls run.
     */
    lateinit var mListener: FIListener
    var recycler_shg: RecyclerView? = null
    /**
     * Shared by getShgList and both upload paths; each upload replaces it with a new dialog, and
     * onDestroy dismisses whichever one is held last.
     */
    var progressBar: ProgressDialog? = null
    var shgAdapter: SHGAdapter? = null
    var list: MutableList<String>? =null;
    /**
     * Kept as the string returned by getShgId(); the submit paths parse it with toIntOrNull, so a
     * non-numeric value makes them do nothing without any message.
     */
    lateinit var shgId: String
    lateinit var memberId: String
    /**
     * Set in onCreateView before getShgList runs; every DAO and mediator call below reads it, so
     * calling them before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails
    var txt_name: TextView? = null
    var lhProCount: Int = 0
    var entCount: Int = 0
    var entProCount: Int = 0
    /**
     * Created in onCreateView; before that the role checks written as prefUtil?.selectedRole
     * compare null and so never match the livelihood role.
     */
    var prefUtil: PrefUtil? = null

    /**
     * Assigned only inside the isAdded branch of onCreateView.
     */
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * The host activity is checked before it is stored, so an activity that does not implement
     * FIListener fails here at attach time and not later at the first toolbar call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
        mListener = context
    }

    /**
     * Runs on every start, so coming back from a screen opened below resets the toolbar to the SHG
     * title with a back button and no language drop-down.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(false, 1)
        val lblShg = getString(R.string.lbl_shg)
        mListener.setToolbarTitle(lblShg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shg_list, container, false)
        // Both values are read before the list loads because getShgList and the adapter callbacks
        // depend on them.
        userDetails = getUserDetails()
        shgId = getShgId()

        recycler_shg = view.findViewById(R.id.recycler_shg)
        txt_name = view.findViewById(R.id.txt_name)

        if (isAdded) {
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_shg?.hasFixedSize()
            recycler_shg?.layoutManager = mlayoutManager;
            recycler_shg?.itemAnimator = DefaultItemAnimator();
            prefUtil = PrefUtil(WeakReference(requireContext()))

            // The header shows the name stored under "crp_name" in VprpPreference.
            txt_name?.setText(
                VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
            )

            // The list is built synchronously on the calling thread from data already in
            // DownloadHolder, with no network call.
            getShgList()

        }
        return view
    }

    // on back press
    override fun onBackPressed(): Boolean {
        // HomeFragment is opened first, and the base class result is still returned to the caller.
        onBack()
        return super.onBackPressed()
    }

    private fun onBack() {
        navigationManager?.open(HomeFragment.newInstance(), false)
    }

    /**
     * Marker type the host activity must implement; it adds nothing beyond
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Takes no arguments; the fragment reads its user and SHG from getUserDetails and getShgId
         * when the view is created.
         */
        fun newInstance(): SHGListFragment {
            return SHGListFragment()
        }
    }

    /**
     * data must be a Shglist, or the cast throws ClassCastException. The SHG's name and its SHG,
     * GP and VO ids are written to VprpPreference before navigation, so the screens opened below
     * can read them.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val shg = data as Shglist
        if (isAdded) {
            VprpPreference.getInstance()?.putString(requireActivity(), "shg_name", shg.shgName)
            VprpPreference.getInstance()?.putString(requireActivity(), "shg_num", shg.shgId.toString())
            VprpPreference.getInstance()?.putString(requireActivity(), "gp_num", shg.gpId.toString())
            VprpPreference.getInstance()?.putString(requireActivity(), "vo_num", shg.voId.toString())

            Log.e("yyyyyyyyyyy", shg.dataStatus+"  submitted_to_vo");
            Log.e("yyyyyyyyyyyyyyyy", shg.dataStatus+"  uploaded");

            // The plain CRP role is read from userDetails.currentRole, while the livelihood role
            // is read from prefUtil.selectedRole. For any other role "data_status" keeps whatever
            // value the last selection left. Example: dataStatus "uploaded" stores "submitted",
            // and any status other than "submitted_to_vo" or "uploaded" stores "not_submitted".
            if(userDetails.currentRole.equals("SHG User CRP")){
                if (shg.dataStatus.equals("submitted_to_vo") || shg.dataStatus.equals("uploaded")) {
                    Log.e("yyyyyyyyyyyy", "inside submit" + shg.dataStatus)
                    VprpPreference.getInstance()?.putString(context, "data_status", "submitted")
                } else {
                    Log.e("yyyyyyyyyyyy", "inside non-submit   " + shg.dataStatus)
                    VprpPreference.getInstance()?.putString(context, "data_status", "not_submitted")

                }
            }else if(prefUtil?.selectedRole == "SHG User CRP-Livelihood"){
                if (shg.dataStatus.equals("submitted_to_vo") || shg.dataStatus.equals("uploaded")) {
                    Log.e("yyyyyyyyyyyy", "inside submit" + shg.dataStatus)
                    VprpPreference.getInstance()?.putString(context, "data_status", "submitted")
                } else {
                    Log.e("yyyyyyyyyyyy", "inside not_submitted  " + shg.dataStatus)
                    VprpPreference.getInstance()?.putString(context, "data_status", "not_submitted")

                }
            }

            // Read again after the preferences are written, so the submit paths below use whatever
            // getShgId returns at this moment.
            shgId = getShgId()
            // itemId is the id of the view tapped in the row. Only the whole-row tap passes the
            // Shglist on; the count links open screens that rely on the stored preferences.
            when (itemId) {
                R.id.layout -> navigationManager?.open(SHGHomeFragment.newInstance(shg), true)
                R.id.txtEntCount -> navigationManager?.open(SHGEntitlementsFragment.newInstance(), true)
                R.id.txtLhCount -> navigationManager?.open(SHGMembersLHFragment.newInstance(), true)
                R.id.txtEntProCount -> navigationManager?.open(BasicProfileMembersFragment.newInstance(), true)
                R.id.txtLhProCount -> navigationManager?.open(LPMembersFragment.newInstance(), true)
                // Network is checked before any dialog opens. The livelihood role gets the
                // livelihood submit flow, and every other role gets the entitlement submit flow.
                R.id.img_upload -> {
                    if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                        if(prefUtil?.selectedRole == "SHG User CRP-Livelihood"){
                            submitLHAlert()
                        }else {

                            submitAlert()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * The adapter is bound only when both the SHG list and the member-id list come back non-null.
     * Null member ids are dropped before binding. statusChangeAfterUpload also calls this to
     * redraw rows after an upload changes a status.
     */
    private fun getShgList() {
        if (isAdded) {
            val dbVProfile = ShgDao()
            progressBar = ProgressDialog(requireContext())
            progressBar?.setCancelable(false)
            progressBar?.setMessage(getString(R.string.loading))
            val downloadResponse = DownloadHolder.downloadResponse
            val mediator = SHGListMediator()
            val list = mediator.getSHGData(requireContext(), userDetails, downloadResponse)
            val memidsList = mediator.getMemIds(requireContext(), userDetails, downloadResponse)

            // If either list is null, the RecyclerView keeps its current adapter, which on the
            // first load means no rows.
            if (memidsList != null && list != null) {
                setAdapter(list.toMutableList(), memidsList.filterNotNull().toMutableList())
            }
            progressBar?.dismiss()
        }
    }

    /**
     * Adapter callback for a member's basic profile, answered by SHGListMediator from the current
     * download data and userDetails.
     */
    override fun getSavedData(memberId: String?): BasicProfile? {
        val basicProfileDao = BasicProfileDao()
        val dd = DownloadHolder.downloadResponse
        val aaa: BasicProfile? = SHGListMediator().getSavedData(
            memberId, requireContext(), userDetails, dd
        )
        Log.d("checkinggg", aaa.toString())
        return aaa
    }

    /**
     * Returns the member's skills mapping only when it has remarks. Example: a mapping with
     * remarks = null yields null, and a null memberId yields null without any DAO query.
     */
    override fun getSavedLHProCount(memberId: String?): SkillsMapping? {
        val dao = LHProfileDao()

        // Fetch the skills mapping for the given member
        val skillsMapping = if (memberId != null) {
            dao.getSkillsMapping(requireContext(), userDetails, memberId)
        } else {
            null
        }

        Log.d("MyApp", "lhProCount: $skillsMapping")

        return if(skillsMapping?.remarks != null){
            skillsMapping
        }else null
    }

    /**
     * Returns the entitlement list and a count for the SHG, both taken as they are from
     * SHGListMediator.
     */
    override fun getEntitleMentData(shgId: Int): Pair<List<Entitlements>?, Int?> {
        val downloadResponse = DownloadHolder.downloadResponse
        return SHGListMediator().getEntitleMentData(shgId, requireContext(), userDetails, downloadResponse)
    }

    /**
     * Delegates to SHGListMediator using the fragment's own context, so it needs the fragment to
     * be attached.
     */
    override fun getMembersList(shgId: Int, context: Context): List<Members>? {
        return SHGListMediator().getMembersList(shgId, requireContext(), DownloadHolder.downloadResponse, userDetails)
    }

    /**
     * Queries ShgDao directly with the given context, user and memberIds string rather than going
     * through the download data.
     */
    override fun getMemberListUpdated(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        memberIds: String
    ): List<Members>? {
        val memberList = ShgDao().getMemberList(context, shgId, userDetails, memberIds)
        Log.d("checkingADA", memberList?.size.toString())
        return ShgDao().getMemberList(context, shgId, userDetails, memberIds)
    }

    /**
     * A new SHGAdapter is created on every call, so a reload after an upload replaces all rows
     * with freshly read statuses.
     */
    private fun setAdapter(list: MutableList<Shglist>, memIdsList: MutableList<Int>) {
        if (isAdded) {
            shgAdapter = SHGAdapter(requireActivity(), list, memIdsList, userDetails, this,
                this, this).apply {
                setListener(this@SHGListFragment)
            }
            recycler_shg?.setAdapter(shgAdapter)
        }
    }

    /**
     * Confirmation dialog for the entitlement submit. On Yes the network is checked again, because
     * it can change while the dialog is open.
     */
    private fun submitAlert() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    // Online: the local status change and the upload both happen in submitToVo.
                    shgId.toIntOrNull()?.let {
                        submitToVo(it, userDetails)
                    }
                } else {
                    // Offline: the SHG is only marked "submitted_to_vo" and passed to submitToVo
                    // in the local DAO. No upload is tried and the list is not reloaded, so rows
                    // keep their old status until the next load.
                    val dao = EntitlementApplicationRankingDao()
                    shgId.toIntOrNull()?.let {
                        dao.setShgDataStatus(requireActivity(), userDetails, it, "submitted_to_vo")
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_vo_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()

                    shgId.toIntOrNull()?.let {
                        dao.submitToVo(requireActivity(), userDetails, it)
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * The local status is set to "submitted_to_vo" before any upload, so a failed upload leaves
     * the SHG in that state. Only a SUCCESS reply moves it to "uploaded". The general upload data
     * is handed to UploadRequest, and then the entitlement request is built and sent.
     */
    private fun submitToVo(shgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            val dao = EntitlementApplicationRankingDao()
            dao.setShgDataStatus(requireActivity(), userDetails, shgId, "submitted_to_vo")
            val egDao = EntitlementApplicationRankingDao()
            egDao.submitToVo(requireActivity(), userDetails, shgId)

            val shgDao = ShgDao()
            val uploadData = shgDao.getUploadData(requireActivity(), userDetails)
            UploadRequest().setShgUpload(uploadData)
            // The comment is keyed by the string field this.shgId. When none is stored, the fixed
            // text "SHG Profile and Plan Completed" is sent instead.
            val comment = prefUtil?.getEmptyComment(this.shgId)
            Log.d("checkingComment", comment.toString())

            uploadShgData(
                shgDao.getShgEntitlementsUploadData(requireActivity(), userDetails, comment ?: "SHG Profile and Plan Completed"),
                shgId, userDetails
            )
        }
    }

    /**
     * Network is checked again before the request is built. The try/catch only covers exceptions
     * thrown while building or enqueuing the call. Errors during the request arrive in onFailure.
     */
    private fun uploadShgData(req: ShgEntUploadRequest, shgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            try {
                if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // A new dialog replaces the field, and onResponse dismisses it first thing for
                // every reply.
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.loading))
                progressBar?.show()

                // enqueue runs the request asynchronously; on Android, Retrofit delivers these
                // callbacks on the main thread, so dialogs and toasts can be shown from them.
                val call =
                    RequestGenerator.create().uploadShgEntitlementsData(getToken(), req, "https://api.example")
                call?.enqueue(object : Callback<UploadResponse?> {
                    override fun onResponse(
                        call: Call<UploadResponse?>,
                        response: Response<UploadResponse?>
                    ) {
                        progressBar?.dismiss()
                        // Only the first entry of the body is read. Example: for shgId 12, a first
                        // entry with shgId 12 and status "SUCCESS" calls
                        // statusChangeAfterUpload(12, user, true). A matching "FAILED" entry whose
                        // error is "Data Already Present" calls it with false. Any other reply
                        // only dismisses the progress dialog.
                        if (response.body() != null) {
                            // The body is a list and only its first entry is read; an empty list
                            // skips the checks below, as the livelihood upload also checks for
                            // emptiness first.
                            if (response.body()?.isEmpty() == false) {
                                val isShgMatch =
                                    response.body()?.get(0)?.shgId?.equals(shgId) ?: false
                                if (isShgMatch && response.body()
                                        ?.get(0)?.status.equals("SUCCESS")
                                ) {
                                    statusChangeAfterUpload(shgId, userDetails, true)
                                } else {
                                    val isShgMatch =
                                        response.body()?.get(0)?.shgId?.equals(shgId) ?: false
                                    if (isShgMatch && response.body()
                                            ?.get(0)?.status.equals("FAILED")
                                    ) {
                                        val isDataAlreadyPresent =
                                            response.body()?.get(0)?.error ?: false
                                        if (isDataAlreadyPresent == "Data Already Present") {
                                            statusChangeAfterUpload(shgId, userDetails, false)
                                        }
                                    }

                                }
                            }
                        } else if (response.code() == 406 ||
                            response.code() == 401 ||
                            response.code() == 403
                        ) {
                            // A reply with no body and code 406, 401 or 403 is treated as an
                            // expired session.
                            sessionExpiryAlert()
                        } else if (response.code() == 400) {
                            // For a 400 the user is offered to save the request to a file, and the
                            // error body is parsed as JSON only to log its "message". A body that
                            // is not JSON lands in the catch below.
                            val lblInternalError = if (isAdded) getString(R.string.msg_internal_error) else ""
                            alert(lblInternalError, req)
                            try {
                                val error = response.errorBody()?.string()?.let { JSONObject(it) }
                                val errorMessage = error?.optString("message")
                                NetworkUtils().logNetworkError(null, "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + errorMessage + " RequestBody = " + Gson().toJson(req))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.i("SHGListFragmentEx", "onResponse: $Unit")
                            }
                        } else {
                            // Any other code with no body gets the same save-to-file dialog, and
                            // the whole response object is logged.
                            val lblInternalError = if (isAdded) getString(R.string.msg_internal_error) else ""
                            alert(lblInternalError, req)
                            NetworkUtils().logNetworkError(null, "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response)
                        }
                    }

                    override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                        if (isAdded) {
                            // onFailure checks isAdded before using the dialog or resources, as
                            // the error branches of onResponse do before getString.
                            if (progressBar != null && progressBar!!.isShowing()) {
                                progressBar!!.dismiss()
                            }
                            // A transport failure also offers to save the request, and the
                            // throwable is logged together with the request JSON.
                            val lblInternalError = getString(R.string.msg_internal_error)
                            alert(lblInternalError, req)
                            NetworkUtils().logNetworkError(Exception(t), "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message + "RequestBody = " + Gson().toJson(req))

                        }
                    }
                })
            } catch (e: UnknownHostException) {
                // No Internet connection or DNS issue
                Log.e("Network Error", "Unable to resolve host: ${e.message}")
            } catch (e: ConnectException) {
                // Connection refused
                Log.e("Network Error", "ConnectException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                // Timeout during connection
                Log.e("Network Error", "SocketTimeoutException: ${e.message}")
            } catch (e: HttpException) {
                // Server errors (4xx, 5xx)
                Log.e("Network Error", "HttpException: ${e.message}")
            } catch (e: IOException) {
                // Other IO exceptions
                Log.e("Network Error", "IOException: ${e.message}")
            } catch (e: Exception) {
                // Catch-all for anything else thrown while setting up the call.
                Log.e("Network Error", "IOException: ${e.message}")
            }
        }
    }


    /**
     * Both upload callbacks call this method, the livelihood one included. true marks the SHG
     * "uploaded" after another submitToVo in the local DAO; false only tells the user it was
     * already uploaded and leaves the status alone. Either way the list is reloaded and
     * "data_status" becomes "submitted".
     */
    private fun statusChangeAfterUpload(
        shgId: Int, userDetails: UserDetails,
        flag: Boolean
    ) {
        if (isAdded) {
            if (flag) {
                val egDao = EntitlementApplicationRankingDao()
                egDao.submitToVo(requireActivity(), userDetails, shgId)

                val dao = EntitlementApplicationRankingDao()
                dao.setShgDataStatus(requireActivity(), userDetails, shgId, "uploaded")

                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_to_vo),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_already_uploaded),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Rebinding here makes the tapped row show the status written above.
            getShgList()
            VprpPreference.getInstance()?.putString(context, "data_status", "submitted")

        }
    }

    /**
     * Same confirmation as submitAlert for the livelihood role. Unlike submitAlert, the offline
     * branch here also sets "data_status" to "submitted".
     */
    private fun submitLHAlert() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {

                    // Online: LHPlanningRankingDao is updated and the livelihood upload is sent
                    // from submitLHToVo.
                    shgId.toIntOrNull()?.let {
                        submitLHToVo(it, userDetails)
                    }
                } else {
                    // Offline: the SHG is only marked "submitted_to_vo" through the entitlement
                    // DAO. No upload is tried.
                    val dao = EntitlementApplicationRankingDao()
                    shgId.toIntOrNull()?.let {
                        dao.setShgDataStatus(requireActivity(), userDetails, it, "submitted_to_vo")
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_vo_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()

                    shgId.toIntOrNull()?.let {
                        dao.submitToVo(requireActivity(), userDetails, it)
                    }
                    VprpPreference.getInstance()?.putString(context, "data_status", "submitted")
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Livelihood planning is passed to submitToVo and the SHG is marked "submitted_to_vo" before
     * the upload, so a failure leaves it in that state. The upload id is parsed again from the
     * field; submitLHAlert passes the same parsed field, so both ids agree.
     */
    private fun submitLHToVo(shgId: Int, userDetails: UserDetails) {
        if (isAdded) {

            val dao = EntitlementApplicationRankingDao()
            val lhdao = LHPlanningRankingDao()
            lhdao.submitToVo(requireActivity(), userDetails, shgId)
            dao.setShgDataStatus(requireActivity(), userDetails, shgId, "submitted_to_vo")

            val shgDao = ShgDao()
            val comment = prefUtil?.getEmptyComment(this.shgId)
            // As in submitToVo, a missing stored comment falls back to the fixed completion text.
            val request = shgDao.getShgLivelihoodsUploadData(requireActivity(), userDetails, comment?: "SHG Profile and Plan Completed")
            Gson().toJson(request)
            this.shgId.toIntOrNull()?.let {
                uploadShgLivelihoodsData(request, it, userDetails)
            }
        }
    }

    /**
     * Same flow as uploadShgData, except that the isAdded check sits inside the try.
     */
    private fun uploadShgLivelihoodsData(
        req: ShgLhUploadRequest,
        shgId: Int,
        userDetails: UserDetails
    ) {
        try {
            if (isAdded) {

                // Leaves before the progress dialog is shown, so nothing needs dismissing on this
                // path.
                if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()

                    return
                }

                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.loading))
                progressBar?.show()

                // Prints the calling thread's name to standard output.
                val debugThreadName = "Debug live: " + Thread.currentThread().name
                println(debugThreadName)

                RequestGenerator.create().uploadShgLivelihoodsData(getToken(), req, "https://api.example")
                    ?.enqueue(object : Callback<UploadResponse?> {
                        override fun onResponse(
                            call: Call<UploadResponse?>,
                            response: Response<UploadResponse?>
                        ) {
                            progressBar?.dismiss()
                            // Unlike the entitlement upload, a body that is non-null but empty
                            // falls through to the status-code checks. Example: code 200 with an
                            // empty list reaches the final else and shows the internal-error
                            // dialog.
                            if (response.body() != null && !response.body()!!
                                    .isEmpty()
                            ) {
                                val isShgMatch =
                                    response.body()?.get(0)?.shgId?.equals(shgId) ?: false
                                if (isShgMatch && response.body()
                                        ?.get(0)?.status.equals("SUCCESS")
                                ) {
                                    statusChangeAfterUpload(shgId, userDetails, true)
                                } else {
                                    val isShgMatch =
                                        response.body()?.get(0)?.shgId?.equals(shgId)
                                            ?: false
                                    if (isShgMatch && response.body()
                                            ?.get(0)?.status.equals("FAILED")
                                    ) {
                                        val isDataAlreadyPresent =
                                            response.body()?.get(0)?.error ?: false
                                        if (isDataAlreadyPresent == "Data Already Present") {
                                            statusChangeAfterUpload(
                                                shgId,
                                                userDetails,
                                                false
                                            )
                                        }
                                    }

                                }
                            } else {
                                // These codes lead to the same expired-session dialog as in the
                                // entitlement upload.
                                if (response.code() == 406 ||
                                    response.code() == 401 ||
                                    response.code() == 403
                                ) {
                                    sessionExpiryAlert()
                                } else if (response.code() == 400) {

                                    // alertLh offers to save the livelihood request, and the JSON
                                    // "message" from the error body is logged.
                                    val lblInternalError = if (isAdded) getString(R.string.msg_internal_error) else ""
                                    alertLh(lblInternalError, req)

                                    try {
                                        val error =
                                            response.errorBody()?.string()
                                                ?.let { JSONObject(it) }
                                        val errorMessage = error?.optString("message")
                                        NetworkUtils().logNetworkError(null, "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + errorMessage + " RequestBody = " + Gson().toJson(req))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.i("SHGListFragmentEx2", "onResponse: $Unit")
                                    }
                                } else {
                                    // For any other code the raw response and the request JSON are
                                    // logged.
                                    val lblInternalError = if (isAdded) getString(R.string.msg_internal_error) else ""
                                    alertLh(lblInternalError, req)
                                    NetworkUtils().logNetworkError(null, "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response + " RequestBody = " + Gson().toJson(req))
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<UploadResponse?>,
                            t: Throwable
                        ) {
                            // Guarded so that a failure arriving after the fragment is detached
                            // does not touch the dialog or resources.
                            if (isAdded) {
                                if (progressBar != null && progressBar!!.isShowing) {
                                    progressBar!!.dismiss()
                                }
                                val lblInternalError = getString(R.string.msg_internal_error)
                                alertLh(lblInternalError, req)

                                NetworkUtils().logNetworkError(Exception(t), "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message + "RequestBody = " + Gson().toJson(req))
                            }
                        }
                    })

            }
        } catch (e: UnknownHostException) {
            // No Internet connection or DNS issue
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            // Connection refused
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            // Timeout during connection
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Server errors (4xx, 5xx)
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Other IO exceptions
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }


    /**
     * Livelihood form of statusChangeAfterUpload that passes the SHG to LHPlanningRankingDao
     * instead of the entitlement DAO. Here the list reload and the "data_status" write sit outside
     * the isAdded check, so they run even when the fragment is detached.
     */
    @Throws(PreferenceException::class)
    private fun statusChangeAfterUploadLh(
        shgId: Int, userDetails: UserDetails,
        flag: Boolean
    ) {
        if (isAdded) {
            if (flag) {
                val dao = EntitlementApplicationRankingDao()
                val planningDao = LHPlanningRankingDao()
                planningDao.submitToVo(requireActivity(), userDetails, shgId)
                dao.setShgDataStatus(requireActivity(), userDetails, shgId, "uploaded")

                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_to_vo),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_already_uploaded),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        getShgList()
        VprpPreference.getInstance()?.putString(context, "data_status", "submitted")

    }

    /**
     * On Yes, logout happens only when online; offline only a toast is shown and the session is
     * kept. No just closes the dialog.
     */
    private fun sessionExpiryAlert() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_session_expiry))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    logout()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.msg_no_internet_logout),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Calls the activity's logout extension, passing this fragment's name as a tag.
     */
    private fun logout() {
        if (isAdded) {
            requireActivity().logout("SHGListFragment")
        }
    }

    /**
     * Dismisses whatever progress dialog the field still holds, so it is not left on screen after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }

    /**
     * Shows the error message. On Yes, the entitlement request is written as JSON through
     * saveDataToFile together with the stored SHG name, the string shgId and the selected role. If
     * the role or the name is null, nothing is saved.
     */
    private fun alert(msg: String, req: ShgEntUploadRequest) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                prefUtil?.selectedRole?.let { role ->
                    shgName?.let {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            it, shgId, role
                        )
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
    /**
     * Livelihood form of alert, with the same saving rules for ShgLhUploadRequest.
     */
    private fun alertLh(msg: String, req: ShgLhUploadRequest) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                prefUtil?.selectedRole?.let { role ->
                    shgName?.let {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            it, shgId, role
                        )
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }


}
