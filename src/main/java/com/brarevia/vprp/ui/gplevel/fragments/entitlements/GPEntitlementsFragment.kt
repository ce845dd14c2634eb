package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomsheet.BottomSheetDialog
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
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadRequest
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.ui.gplevel.adapters.AdapterListener
import com.brarevia.vprp.ui.gplevel.adapters.GPEntitlementsAdapter
import com.brarevia.vprp.ui.gplevel.adapters.GPLivelihoodAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNJCRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPOPRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPWithoutRankingFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the row-tap listener (OnListItemSelectListener) and as the request-count listener
 * (AdapterListener) for whichever adapter it installs.
 */
class GPEntitlementsFragment : BaseFragment(), OnListItemSelectListener, AdapterListener {

    /**
     * from is written both to the shared companion field and to the fragment's arguments. onStart
     * and onCreateView copy it back from the arguments, so a recreated instance gets its mode
     * back.
     */
    companion object {
        fun newInstance(fromWhere: String): GPEntitlementsFragment {
            // Written before the instance exists. Any other instance that reads the companion
            // field sees this value until it restores its own from its arguments.
            from = fromWhere
            return GPEntitlementsFragment().apply {
                // The "from" key is the one that onStart and onCreateView read back.
                arguments = Bundle().apply { putString("from", fromWhere) }
            }
        }

        /**
         * One value shared by all instances. Exactly "Entitlements" selects entitlement mode; any
         * other value, including null, gives livelihood mode in onStart and getEntitlementsList.
         */
        var from: String? = null
    }

    var livelihoodAdapter: GPLivelihoodAdapter? = null
    var list: List<String>? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var entitlementsAdapter: GPEntitlementsAdapter? = null
    var gpId: String? = null
    /**
     * Set in onAttach. Toolbar calls in onStart depend on it, so they must not run before
     * attachment.
     */
    lateinit var mListener: FIListener
    var recycler_vo_entitlements: RecyclerView? = null
    /**
     * Shown by submitToMc or submitToMcLh before the background work starts. It is dismissed by
     * the upload response handlers and again in onDestroy.
     */
    var progressBar: ProgressDialog? = null
    /**
     * Set only by the bottom-sheet submit handler. If a count query returns null, the flag keeps
     * the value from the previous tap.
     */
    var flagEnt = false
    var flagLh = false
    lateinit var userDetails: UserDetails
    var btn_options: AppCompatButton? = null
    /**
     * Every assignment runs checkForDialog. So an adapter reporting a count through
     * onItemDataChanged can pop up the ranking alert.
     */
    var noOfReq : String? = null
        set(value) {
            field = value
            checkForDialog()
        }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException when the host does not implement FIListener, so the fragment
        // cannot attach to any other activity.
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Restores this instance's own mode, in case another instance has overwritten the shared
        // companion field since then.
        arguments?.getString("from")?.let { from = it }
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        // Any mode other than "Entitlements" gets the livelihoods title.
        if(from == "Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_entitlements))
        }else{
            mListener.setToolbarTitle(getString(R.string.lbl_livelihoods))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        arguments?.getString("from")?.let { from = it }
        val view = inflater.inflate(R.layout.fragment_gp_entitlements, container, false)
        btn_options = view.findViewById(R.id.btn_options_gp)
        // Both values must be set before initTopViewsAndValues, which shows gpId, and before
        // getEntitlementsList, which needs userDetails.
        userDetails = getUserDetails(this)
        gpId = getGpId(this)

        initTopViewsAndValues(view)
        recycler_vo_entitlements = view.findViewById(R.id.recycler_entitlements)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_vo_entitlements?.hasFixedSize()
        recycler_vo_entitlements?.layoutManager = mlayoutManager
        recycler_vo_entitlements?.itemAnimator = DefaultItemAnimator()

        // The bottom sheet is inflated again on each tap, so no state carries over between
        // openings.
        btn_options?.setOnClickListener {

            Log.d("checkingBottom", "working")
            val dialoguee = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val bottomSheet = layoutInflater.inflate(R.layout.custom_options_dialogue_gp, null)
            dialoguee.setContentView(bottomSheet)
            val btn = bottomSheet.findViewById<TextView>(R.id.tv_Submit)
            btn?.setOnClickListener {
                // Only two roles get a submit action. For any other role the sheet just closes.
                if (userDetails.currentRole == "GP User CRP") {
                    val daoObj = EntitlementApplicationRankingDao()
                    // Null when gpId is missing or not numeric; in that case the later branches
                    // show msgEnt unchanged.
                    val applCount = gpId?.toIntOrNull()?.let { daoObj.getValidatedGpApplCount(requireActivity(), userDetails, it) }
                    val allApplCount = gpId?.toIntOrNull()?.let { daoObj.getValidatedGpAllApplTotalCount(requireActivity(), userDetails, it) }
                    val gpDataStatus = VprpPreference.instance?.getString(requireActivity(),"gp_data_status")
                    // No applications and a "submitted" status means the data was already sent, so
                    // the message is shown at once.
                    if(applCount==0 && allApplCount==0 && gpDataStatus == "submitted"){
                        flagEnt = false
                        msgEnt = getString(R.string.gp_alredy_submitted)
                        showDialog(msgEnt)
                    }else if (applCount != null) {
                        if (allApplCount != null) {
                            // Examples: 5 validated of 5 gives flagEnt true; 3 of 5 with status
                            // "submitted" gives the already-submitted message; 3 of 5 otherwise
                            // gives plans-not-validated. 0 of 0 without "submitted" falls to the
                            // final else and also gives true.
                            if (applCount > 0 && allApplCount >= 0 && applCount >= allApplCount) {
                                flagEnt = true
                            } else if (applCount < allApplCount && gpDataStatus == "submitted") {
                                flagEnt = false
                                msgEnt = getString(R.string.gp_alredy_submitted)
                            } else if (applCount < allApplCount) {
                                flagEnt = false
                                msgEnt = getString(R.string.plans_not_validated)
                            } else {
                                flagEnt = true
                            }
                        }

                        // The counts are queried again. Both zero is only possible through the
                        // 0-of-0 case above, and it goes through an extra warning that passes
                        // zeroReq = true.
                        if (flagEnt) {
                            val dao = EntitlementApplicationRankingDao()
                            val gpApplCount = gpId?.toIntOrNull()?.let { dao.getValidatedGpApplCount(requireActivity(), userDetails, it) }
                            val gpAllApplCount = gpId?.toIntOrNull()?.let { dao.getValidatedGpAllApplTotalCount(requireActivity(), userDetails, it) }
                            if (gpApplCount == 0 && gpAllApplCount == 0) {
                                zeroSubmitAlert()
                            } else {
                                submitAlert(false)
                            }
                        } else {
                            showDialog(msgEnt)
                        }
                    }else{
                        // Shows whatever msgEnt last held, because no branch above assigned it on
                        // this tap.
                        showDialog(msgEnt)
                    }
                }else if(userDetails.currentRole == "VO User CRP-Livelihood"){
                    val daoObj = LHPlanningRankingDao()
                    val applCount = gpId?.toIntOrNull()?.let { daoObj.getValidatedGpLhApplCount(requireActivity(), userDetails, it) }
                    val allApplCount = gpId?.toIntOrNull()?.let { daoObj.getGpLhApplTotalCount(requireActivity(), userDetails, it) }
                    val gpDataStatus = VprpPreference.instance?.getString(requireActivity(),"gp_data_status")
                    // Unlike the entitlement branch, nothing is shown here; the message is shown
                    // by the flagLh check below.
                    if(applCount==0 && allApplCount==0 && gpDataStatus == "submitted"){
                        flagLh = false
                        msgLh = getString(R.string.gp_alredy_submitted)
                    }else{
                        if (applCount != null && allApplCount != null) {
                            if (applCount > 0 && allApplCount >= 0 && applCount >= allApplCount) {
                                flagLh = true
                            } else if (applCount < allApplCount && gpDataStatus == "submitted") {
                                flagLh = false
                                msgLh = getString(R.string.gp_alredy_submitted)
                            } else if (applCount < allApplCount) {
                                msgLh = getString(R.string.plans_not_validated)
                                flagLh = false
                            } else {
                                flagLh = true
                            }
                        }
                    }


                    // Livelihood submission has no zero-data warning step; it goes straight to the
                    // confirmation dialog.
                    if(flagLh){
                        submitAlertLh()
                    }else{
                        showDialog(msgLh)
                    }

                }

                // Runs after any alert has been created. Those alerts belong to the activity, so
                // they stay up after the sheet closes.
                dialoguee.dismiss()
            }
            dialoguee.show()
        }
        getEntitlementsList()
        return view
    }

    private fun initTopViewsAndValues(rootView: View) {
        val txt_voName: TextView = rootView.findViewById(R.id.txt_voName)
        val img_backButton: ImageView = rootView.findViewById(R.id.backButton)

        // Shows "name (id)". A missing gp_name preference is rendered as the text null, because
        // Kotlin's nullable plus does that.
        txt_voName.text =  VprpPreference.instance?.getString(requireActivity(), "gp_name") + " (" + gpId + ")"

        img_backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            // Hands the back press to the activity, the same as the system back key.
            activity?.onBackPressed()
        }
    }

    /**
     * Asks about ranking whenever the adapter reports a positive request count. Both buttons only
     * close the dialog.
     */
    fun checkForDialog() {
        // Skips the alert when the fragment is not attached, because a dialog needs a live
        // context.
        if(isAdded){
                    // Null or non-numeric text counts as 0. For example "3" shows the alert, while
                    // "0" or "abc" does nothing.
                    val num = noOfReq?.toIntOrNull() ?: 0 
                    if (num > 0) {
                        val alertDialogBuilder = AlertDialog.Builder(context)
                        alertDialogBuilder.setTitle("Alert")
                        alertDialogBuilder.setMessage(R.string.lbl_alert_Rank)
                        alertDialogBuilder.setPositiveButton(R.string.lbl_browser) { dialog, _ ->
                            dialog.dismiss()
                        }
                        alertDialogBuilder.setNegativeButton(R.string.lbl_mobile) { dialog, _ ->
                            dialog.dismiss()
                        }
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    }
                }

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Throws ClassCastException if an adapter passes anything other than an Entitlements item.
        data as Entitlements
        when (itemId) {
            // A tap on the row and a tap on the preview icon lead to the same ranking screen.
            R.id.layout -> {
                goToRankings(data)
            }

            R.id.img_preview -> {
                goToRankings(data)
            }
        }
    }

    /**
     * Reads all plans for the GP from GPListMediator, using the cached download response. It keeps
     * only the plan type that matches the mode and installs the matching adapter. As a side effect
     * it records the largest-index positive mcCount in preferences.
     */
    private fun getEntitlementsList() {
        val allEntitlementsList = ArrayList<Entitlements>()
        val allLHList = ArrayList<Entitlements>()
        val dao = GPListMediator()
        var mcCount = 0
        // Reads the GP id again instead of using the gpId field. If it is not numeric,
        // entitlements is null and both lists stay empty.
        val entitlements = getGpId(this).toIntOrNull()?.let {
            dao.getEntitlementsList(
                requireActivity(),
                userDetails,
                it, DownloadHolder.downloadGPResponse
            ).filterNotNull()
        }
        Log.d("listEnt", entitlements.toString())
        var totalReq = 0
        if (entitlements != null) {
            for (i in entitlements.indices) {
                // A null planType matches neither branch, so that item is dropped from both lists.
                if (from == "Entitlements" && entitlements[i].planType.equals(
                        "entitlement"
                    )
                ) {
                    allEntitlementsList.add(entitlements[i])
                } else if (from != "Entitlements" && entitlements[i].planType.equals(
                        "livelihood"
                    )
                ) {
                    allLHList.add(entitlements[i])
                }
                // Scans every plan, whichever type it is. The last positive value wins: mcCount
                // values null, 3, 0, 2 leave mcCount at 2.
                if (entitlements[i].mcCount != null && entitlements[i].mcCount!! > 0) {
                    mcCount = entitlements[i].mcCount!!
                }

            }
        }

        // Entitlement mode always installs an adapter, even an empty one. totalReq treats a null
        // count as 0, so 2, null and 5 sum to 7.
        if (from == "Entitlements") {
            setAdapter(allEntitlementsList)
            for (i in allEntitlementsList.indices) {
                totalReq += allEntitlementsList[i].noOfRequestsInGp ?: 0
            }
            Log.d("totalRequest", totalReq.toString())
        } else {
            // In livelihood mode, a non-numeric GP id leaves the RecyclerView with no adapter at
            // all.
            val orgId = getGpId(this).toIntOrNull()
            if (orgId != null) {
                setVOAdapter(allLHList, userDetails, orgId)
            }
            for (i in allLHList.indices) {
                totalReq += allLHList[i].noOfRequestsInGp ?: 0
            }
        }

        // Once the GP is marked "submitted", mc_count is forced to "1". Otherwise it holds the
        // scanned value, which is "0" when no plan had a positive count.
        val status = VprpPreference.instance?.getString(requireActivity(), "gp_data_status")
        if (status == "submitted") {
            VprpPreference.instance?.putString(requireActivity(), "mc_count", "1")
        } else {
            VprpPreference.instance?.putString(requireActivity(), "mc_count", mcCount.toString())
        }
    }

    private fun setAdapter(list: MutableList<Entitlements>) {
        entitlementsAdapter = GPEntitlementsAdapter(requireActivity(), list, this)
        // The fragment is given to the adapter twice: in the constructor and as its
        // AdapterListener.
        entitlementsAdapter!!.setListener(this)

        recycler_vo_entitlements?.adapter = entitlementsAdapter
    }

    private fun setVOAdapter(list: MutableList<Entitlements>,   userDetails: UserDetails, orgId: Int) {
        livelihoodAdapter =
            GPLivelihoodAdapter(requireActivity(), list,userDetails,orgId)
        // The livelihood adapter also gets the user details and the numeric GP id to do its own
        // work.
        livelihoodAdapter!!.setListener(this)

        recycler_vo_entitlements?.adapter = livelihoodAdapter
    }


    /**
     * Chooses the ranking screen from the plan's serial number as a string. Serials 2, 4, 6, 9 and
     * 22 open the MNJC screen, and 10, 11, 12 and 24 open the OP screen. Any other value,
     * including null, opens the screen without ranking.
     */
    private fun goToRankings(data: Entitlements) {
        getNavigationManager()?.open(
            when (data.sno) {
                "2", "4", "6", "9", "22" -> {
                    GPMNJCRankingFragment.newInstance("Ranking",data)
                }

                "10", "11", "12", "24" -> {
                    GPOPRankingFragment.newInstance("Ranking",data)
                }
                else -> {
                    GPWithoutRankingFragment.newInstance("Ranking",data)
                }
            }, true
        )
    }


    override fun onItemDataChanged(txt_noOfReq: String) {
        try {
            // Goes through the noOfReq setter, so this can show a dialog. Any exception from that
            // is swallowed here.
            this.noOfReq = txt_noOfReq
        }catch (e:Exception){
        }

    }
    /**
     * Long presses are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }


    /**
     * Extra confirmation for submitting with zero applications. Yes leads to the normal
     * confirmation with zeroReq set to true.
     */
    private fun zeroSubmitAlert(){
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_no_data_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            submitAlert(true)
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Start empty. The submit handler fills them before showDialog reads them.
     */
    var msgEnt = ""
    var msgLh = ""

    /**
     * Second step of entitlement submission. Connectivity is checked when Yes is pressed, not when
     * the dialog opens.
     */
    private fun submitAlert(zeroReq: Boolean){

        // Skipped when detached, because requireActivity() would throw.
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_gp))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                val isInternetAvailable = NetworkUtils().isNetworkAvailable(requireActivity())

                // Online: the work and the upload run in submitToMc. The preference only changes
                // after the server confirms.
                if (isInternetAvailable) {
                    gpId?.toIntOrNull()?.let { submitToMc(it, userDetails, zeroReq) }
                } else {
                    // Offline: data is marked "submitted_to_mc" and the preference is set to
                    // "submitted" right away. Nothing is uploaded from this path.
                    val dao = EntitlementApplicationRankingDao()
                    gpId?.toIntOrNull()?.let { dao.setGpDataStatus(requireActivity(), userDetails, it, "submitted_to_mc") }
                    Toast.makeText(requireActivity(), getString(R.string.msg_submit_to_gp_no_internet), Toast.LENGTH_SHORT).show()
                    gpId?.toIntOrNull()?.let { dao.submitToMc(requireActivity(), userDetails, it) }
                    VprpPreference.instance?.putString(context, "gp_data_status", "submitted")
                }
                }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            }

    }

    /**
     * Livelihood version of submitAlert. There is no zeroReq flag, and submitLhToMc marks the
     * rows.
     */
    private fun submitAlertLh(){

        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_gp))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                val isInternetAvailable = NetworkUtils().isNetworkAvailable(requireActivity())

                if (isInternetAvailable) {
                    gpId?.toIntOrNull()?.let { submitToMcLh(it, userDetails) }
                } else {
                    // The GP status is stored through the entitlement DAO even here, so both modes
                    // share one status record.
                    val dao = EntitlementApplicationRankingDao()
                    gpId?.toIntOrNull()?.let { dao.setGpDataStatus(requireActivity(), userDetails, it, "submitted_to_mc") }
                    Toast.makeText(requireActivity(), getString(R.string.msg_submit_to_gp_no_internet), Toast.LENGTH_SHORT).show()
                    gpId?.toIntOrNull()?.let {
                        val dao1 = LHPlanningRankingDao()
                        dao1.submitLhToMc(requireActivity(), userDetails, it)
                    }
                    VprpPreference.instance?.putString(context, "gp_data_status", "submitted")
                }
                }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }

    }

    /**
     * Marks data locally, builds the upload payload from ShgDao on an IO thread, then posts it on
     * the main thread. The scope is created here and is not tied to the fragment's lifecycle.
     * Every requireActivity() call inside it throws if the fragment has detached before it runs.
     */
    private fun submitToMc(orgId: Int, userDetails: UserDetails, zeroReq: Boolean){

            CoroutineScope(Dispatchers.IO).launch {
                // The progress dialog must be created on the main thread before the slow database
                // work starts. Its false flags make it indeterminate and not cancelable.
                withContext(Dispatchers.Main) {
                    progressBar = ProgressDialog.show(requireActivity(), "", getString(R.string.uploading), false, false)
                }

                val submitDao = EntitlementApplicationRankingDao()
                // Status is set to "submitted_to_mc" before the upload. A failed upload therefore
                // leaves the data in the same state as the offline path.
                submitDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
                val dao = EntitlementApplicationRankingDao()
                    dao.submitToMc(requireActivity(), userDetails, orgId)

                val gpShgDao = ShgDao()
                // The payload comes from local storage after submitToMc has run, so it reflects
                // the rows just marked.
                val uploadData = gpShgDao.getUploadGpData(requireActivity(),userDetails)
                UploadRequest().setShgUpload(uploadData)
                withContext(Dispatchers.Main) {
                    // postData uses Volley and touches views, so it is switched back to the main
                    // thread.
                    postData(uploadData, orgId, userDetails, zeroReq)
                }
            }


    }

    /**
     * Livelihood counterpart of submitToMc. The database steps use the gpId field rather than
     * orgId, and the upload goes through Retrofit.
     */
    private fun submitToMcLh(orgId: Int, userDetails: UserDetails) {

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog.show(requireActivity(), "", getString(R.string.uploading), false, false)
            }

            val dao = EntitlementApplicationRankingDao()
            gpId?.toIntOrNull()?.let {
                dao.setGpDataStatus(
                    requireActivity(),
                    userDetails, it, "submitted_to_mc")
            }
            gpId?.toIntOrNull()?.let {
                val dao1 = LHPlanningRankingDao()
                dao1.submitLhToMc(requireActivity(),
                    userDetails, it
                )
            }
            // When this returns null, no upload starts.
            val res = ShgDao().getGpLivelihoodsUploadData(requireActivity(), userDetails)

            withContext(Dispatchers.Main) {
                // A non-numeric gpId is sent as orgId 0.
                res?.let { uploadGpLivelihoodsData(it, gpId?.toIntOrNull() ?: 0, userDetails) }
            }
        }

    }

    /**
     * Posts every record as one JSON array with Volley and handles the reply. It checks the
     * network again, because it can be reached after a background delay.
     */
    internal fun postData(list: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails, zeroReq: Boolean) {
        if (isAdded) {
            val isNetworkAvailable = NetworkUtils().isNetworkAvailable(requireContext())
            if (!isNetworkAvailable) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                return
            }

            val dao = EntitlementApplicationRankingDao()
            val queue = Volley.newRequestQueue(requireActivity())
            val jsonArray = JSONArray()

            // Each record becomes an object with exactly five keys: gpId, jsonString, surveyYear,
            // userId and status.
            list.forEach { shgDataUpload ->
                val jsonObject = JSONObject().apply {
                    put("gpId", shgDataUpload.gpId)
                    put("jsonString", shgDataUpload.jsonString)
                    put("surveyYear", shgDataUpload.surveyYear)
                    put("userId", shgDataUpload.userId)
                    put("status", shgDataUpload.status)
                }
                jsonArray.put(jsonObject)
            }


            val responseListener = Response.Listener<JSONArray> { response ->
                val jsonString = response.toString()
                // The reply array is reparsed into UploadResponse, and only its first element is
                // looked at.
                val myResponse = Gson().fromJson(jsonString, UploadResponse::class.java)
                // Success marks the rows again, sets status to "uploaded" and sets the preference
                // to "submitted". This is the only path here that sets that preference.
                if (myResponse?.get(0)?.status == "SUCCESS") {
                    if (isAdded) {
                        progressBar?.dismiss()
                        Log.d("checkingRR", (myResponse?.get(0)?.error).toString())
                        val dao = EntitlementApplicationRankingDao()
                        dao.submitToMc(requireActivity(), userDetails, orgId)
                        dao.setGpDataStatus(
                            requireActivity(), userDetails, orgId,
                            "uploaded"
                        )
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_submitted_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        VprpPreference.instance?.putString(
                            context,
                            "gp_data_status",
                            "submitted"
                        )

                        val jsonInput = JSONArray(jsonString)
                        val entitlementsList = ArrayList<Entitlements>()
                        val livelihoodPlansList = ArrayList<Any>()

                    }
                }else{
                    if (myResponse?.get(0)?.status == "FAILED") {
                        // The server already has the data, so it is treated as uploaded locally.
                        // The gp_data_status preference is left unchanged.
                        if (myResponse?.get(0)?.error == "Data Already Present") {
                            if (isAdded) {
                                progressBar?.dismiss()
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_gp_already_uploaded),
                                    Toast.LENGTH_SHORT
                                ).show()
                                val dao = EntitlementApplicationRankingDao()
                                dao.submitToMc(requireActivity(), userDetails, orgId)
                                dao.setGpDataStatus(
                                    requireActivity(), userDetails, orgId,
                                    "uploaded"
                                )
                            }
                        }
                    }
                    // Every reply that is not SUCCESS gets the save-to-file alert, except the
                    // already-present case. For example, FAILED with any other error, or a missing
                    // status.
                    if (isAdded && !(myResponse?.get(0)?.status == "FAILED" && myResponse?.get(0)?.error == "Data Already Present")) {
                        progressBar?.dismiss()
                        alertEnt(getString(R.string.msg_internal_error), list)
                    }
                }


            }

            // Handles transport and HTTP errors. It restores the "submitted_to_mc" state, so a
            // later offline or retry path sees the same local status.
            val errorListener = Response.ErrorListener { error ->
                if (isAdded) {
                    progressBar?.dismiss()
                    dao.setGpDataStatus(
                        requireActivity(), userDetails, orgId,
                        "submitted_to_mc"
                    )
                    dao.submitToMc(requireActivity(), userDetails, orgId)

                    // Without a network response there is no status code to branch on, so only
                    // Volley's message is shown.
                    if (error == null || error.networkResponse == null) {
                        Toast.makeText(requireActivity(), error.message, Toast.LENGTH_SHORT)
                            .show()
                        return@ErrorListener
                    }

                    when (error.networkResponse.statusCode) {
                        // 401 and 406 are treated as an expired session.
                        401, 406 -> sessionExpiryAlert()
                        else -> {
                            // Other codes are logged with the endpoint and the status code, and
                            // the user is offered to save the payload.
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - https://api.example/vprp/api/offline/gp_vprp_crp/upload/all/true" +
                                        "\n Error code - " + error.networkResponse.statusCode.toString() + " \n Error Message - " + error.message
                            )

                            alertEnt(getString(R.string.msg_internal_error), list)
                        }

                    }
                }
            }

            // Posts the array as the raw request body and sends the user token
            val jsonObjectRequest = object : JsonArrayRequest(
                Request.Method.POST,
                "https://api.example/vprp/api/offline/gp_vprp_crp/upload/all/true",
                null,
                responseListener,
                errorListener
            ) {
                // The constructor got a null body, so this supplies the array built above.
                // Kotlin's toByteArray() encodes it as UTF-8.
                override fun getBody(): ByteArray {
                    return jsonArray.toString().toByteArray()
                }

                // Only the Authorization header is sent; a missing token is sent as an empty
                // value.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken(this@GPEntitlementsFragment) ?: ""
                    return headers
                }
            }

            // Initial timeout 0 ms and at most one retry, with the default backoff multiplier. The
            // request may therefore be attempted twice.
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // Adding the request to the RequestQueue
            queue?.add(jsonObjectRequest)
        }

    }

    /**
     * Sends the livelihood payload through Retrofit and applies the same outcome rules as
     * postData. In addition, 403 counts as session expiry, and the 400 error body is logged.
     */
    internal fun uploadGpLivelihoodsData(req: GpLhUploadRequest, orgId: Int, userDetails: UserDetails) {

        if (isAdded) {
            try {
                val isNetworkAvailable = NetworkUtils().isNetworkAvailable(requireContext())
                if (!isNetworkAvailable) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // The token and base address are passed per call. The call may be null, and then
                // nothing is sent.
                val call = RequestGenerator.create()
                    .uploadGpLivelihoodsData(getToken(this), req, "https://api.example")
                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // show dialogs directly.
                call?.enqueue(object : Callback<UploadResponse?> {
                    override fun onResponse(
                        call: Call<UploadResponse?>,
                        response: retrofit2.Response<UploadResponse?>
                    ) {
                        try {
                            // The progress dialog is dismissed first, whatever the result.
                            if (isAdded) {
                                progressBar?.dismiss()
                                if (response.body() != null) {
                                    // Success marks livelihood rows submitted, sets status
                                    // "uploaded" and sets the preference to "submitted".
                                    if (response?.body()?.get(0)?.status == "SUCCESS") {
                                        val dao = LHPlanningRankingDao()
                                        dao.submitLhToMc(requireActivity(), userDetails, orgId)
                                        val dao1 = EntitlementApplicationRankingDao()
                                        dao1.setGpDataStatus(
                                            requireActivity(),
                                            userDetails,
                                            orgId,
                                            "uploaded"
                                        )
                                        Toast.makeText(
                                            context,
                                            getString(R.string.msg_submitted_successfully),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        VprpPreference.instance?.putString(
                                            context,
                                            "gp_data_status",
                                            "submitted"
                                        )


                                    }else{
                                        if (response?.body()?.get(0)?.status == "FAILED") {
                                            // Already-present data is treated as uploaded locally,
                                            // without touching the preference.
                                            if (response?.body()?.get(0)?.error == "Data Already Present") {
                                                progressBar?.dismiss()
                                                Toast.makeText(
                                                    requireActivity(),
                                                    getString(R.string.msg_gp_already_uploaded),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                val dao = LHPlanningRankingDao()
                                                dao.submitLhToMc(requireActivity(), userDetails, orgId)
                                                // The status update is skipped if the context has
                                                // gone.
                                                context?.let { it1 ->
                                                    EntitlementApplicationRankingDao().setGpDataStatus(
                                                        it1,
                                                        userDetails,
                                                        orgId,
                                                        "uploaded"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // With no body, the HTTP code decides: 401, 403 and 406 lead
                                    // to the logout prompt.
                                    if (response.code() == 406 || response.code() == 401 || response.code() == 403
                                    ) {
                                        sessionExpiryAlert()
                                    } else if (response.code() == 400) {
                                        // For 400 the error body is parsed as JSON. A non-JSON or
                                        // empty body leaves the error message empty.
                                        alert(getString(R.string.msg_internal_error), req)
                                        val response2 = response.errorBody()?.string()
                                        val jsonObject = runCatching { JSONObject(response2) }.getOrDefault(JSONObject())
                                        val errorMessage = jsonObject.optString("message")
                                        val contactMessage = errorMessage + " please contact administrator"
                                        // The log includes the request URL, the code, the parsed
                                        // message and the whole serialized request.
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + errorMessage + " -- " + response.toString() + " RequestBody = " + Gson().toJson(
                                                req
                                            )
                                        )
                                    } else {
                                        alert(getString(R.string.msg_internal_error), req)
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString() + " RequestBody = " + Gson().toJson(
                                                req
                                            )
                                        )
                                    }

                                }
                            }
                        } catch (e: IllegalStateException) {
                            // Only IllegalStateException is caught here, for example from
                            // requireActivity() after detachment. Any other exception escapes the
                            // callback.
                            Log.e("Network Error", "IOException: ${e.message}")
                        }

                    }

                    // Transport failure: the dialog is dismissed if it is showing, the user is
                    // offered to save the request, and the exception is logged.
                    override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                        if (isAdded) {
                            if (progressBar != null && progressBar!!.isShowing) {
                                progressBar?.dismiss()
                            }

                            alert(getString(R.string.msg_internal_error), req)
                            NetworkUtils().logNetworkError(
                                Exception(t),
                                "\n Url - " + call.request().url + " \nError Message - " + Exception(
                                    t
                                ).message + "RequestBody = " + Gson().toJson(req)
                            )
                        }
                    }
                })
            } catch (e: UnknownHostException) {
                // These catches cover only exceptions thrown while the call is created or
                // enqueued. The request's own outcome arrives through the callback.
                Log.e("Network Error", "Unable to resolve host: ${e.message}")
            } catch (e: ConnectException) {
                Log.e("Network Error", "ConnectException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                Log.e("Network Error", "SocketTimeoutException: ${e.message}")
            } catch (e: HttpException) {
                Log.e("Network Error", "HttpException: ${e.message}")
            } catch (e: IOException) {
                Log.e("Network Error", "IOException: ${e.message}")
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: ${e.message}")
            }
        }

    }


    /**
     * Retrofit version of the entitlement upload, with the same success, already-present and error
     * rules as uploadGpLivelihoodsData. It sends the record list directly as the body.
     */
    private fun uploadGpEntitlementData(list: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails) {

        if (isAdded) {
            try {
                val isNetworkAvailable = NetworkUtils().isNetworkAvailable(requireContext())
                if (!isNetworkAvailable) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val call = RequestGenerator.create()
                    .uploadGpEntitlementData(getToken(this), list, "https://api.example")
                call?.enqueue(object : Callback<UploadResponse?> {
                    override fun onResponse(
                        call: Call<UploadResponse?>,
                        response: retrofit2.Response<UploadResponse?>
                    ) {
                        try {
                            // A non-null body means a parsed reply. Only its first element's
                            // status and error are read.
                            if (response.body() != null) {
                                if (response?.body()?.get(0)?.status == "SUCCESS") {
                                    // Only the success branch checks attachment before it uses
                                    // requireActivity().
                                    if (isAdded) {
                                        progressBar?.dismiss()
                                        val dao = EntitlementApplicationRankingDao()
                                        dao.submitToMc(requireActivity(), userDetails, orgId)
                                        dao.setGpDataStatus(
                                            requireActivity(), userDetails, orgId,
                                            "uploaded"
                                        )
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_submitted_successfully),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        VprpPreference.instance?.putString(
                                            context,
                                            "gp_data_status",
                                            "submitted"
                                        )
                                    }


                                } else {
                                    // Already-present is treated as uploaded locally, and the
                                    // preference is not updated.
                                    if (response?.body()?.get(0)?.status == "FAILED") {
                                        if (response?.body()?.get(0)?.error == "Data Already Present") {
                                            progressBar?.dismiss()
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_gp_already_uploaded),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            val dao = EntitlementApplicationRankingDao()
                                            dao.submitToMc(requireActivity(), userDetails, orgId)
                                            dao.setGpDataStatus(
                                                requireActivity(), userDetails, orgId,
                                                "uploaded"
                                            )
                                        }
                                    }
                                }

                            } else {
                                // 401, 403 and 406 prompt a logout. 400 and other codes offer to
                                // save the list and log the failure.
                                if (response.code() == 406 || response.code() == 401 || response.code() == 403
                                ) {
                                    sessionExpiryAlert()
                                } else if (response.code() == 400) {
                                    alert(getString(R.string.msg_internal_error), list)
                                    val response2 = response.errorBody()?.string()
                                    val jsonObject = JSONObject(response2)
                                    val errorMessage = jsonObject.optString("message")
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + errorMessage + " -- " + response.toString()
                                    )
                                } else {
                                    alert(getString(R.string.msg_internal_error), list)
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response.toString()
                                    )
                                }

                            }
                        } catch (e: IllegalStateException) {
                            Log.e("Network Error", "IOException: ${e.message}")
                        }
                    }

                    override fun onFailure(call: Call<UploadResponse?>, t: Throwable) {
                        // Dismisses the dialog only if it is still showing, then offers the save
                        // alert and logs the throwable.
                        if (isAdded) {
                            if (progressBar != null && progressBar!!.isShowing) {
                                progressBar?.dismiss()
                            }
                            Log.e("Exception : ", "" + t)

                            // IOException gets a separate log line. Every failure is still handled
                            // the same way.
                            if (t is IOException) {
                                Log.e("IOException GP: ", "" + t)
                            }

                            alert(getString(R.string.msg_internal_error), list)
                            NetworkUtils().logNetworkError(
                                Exception(t),
                                "\n Url - " + call.request().url + " \nError Message - " + Exception(
                                    t
                                ).message
                            )
                        }
                    }
                })
            } catch (e: UnknownHostException) {
                Log.e("Network Error", "Unable to resolve host: ${e.message}")
            } catch (e: ConnectException) {
                Log.e("Network Error", "ConnectException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                Log.e("Network Error", "SocketTimeoutException: ${e.message}")
            } catch (e: HttpException) {
                Log.e("Network Error", "HttpException: ${e.message}")
            } catch (e: IOException) {
                Log.e("Network Error", "IOException: ${e.message}")
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: ${e.message}")
            }
        }

    }

    /**
     * Marks entitlement data as submitted and "uploaded" on the calling thread, without any
     * network request.
     */
    private fun dummySubmit(orgId: Int, userDetails: UserDetails){
        val dao = EntitlementApplicationRankingDao()
        dao.submitToMc(requireActivity(), userDetails, orgId)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT).show()
        val dao1 = EntitlementApplicationRankingDao()
        dao1.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
    }

    /**
     * Livelihood version of dummySubmit: rows are marked on an IO thread, then the toast and
     * status update run on the main thread.
     */
    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails){
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LHPlanningRankingDao()
            dao.submitLhToMc(requireActivity(), userDetails, orgId)
                         withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                val dao1 = EntitlementApplicationRankingDao()
                dao1.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
            }
        }

    }

    /**
     * Yes logs out only when a network is available; otherwise a toast explains why and the
     * session stays. No just closes the dialog.
     */
    private fun sessionExpiryAlert(){
        AlertDialog.Builder(requireActivity()).apply {
            setMessage(getString(R.string.msg_session_expiry))
            setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if(NetworkUtils().isNetworkAvailable(requireActivity())){
                        logout()
                } else {
                    Toast.makeText(requireActivity(),requireActivity().getString(R.string.msg_no_internet_logout),Toast.LENGTH_SHORT).show()
                }
            }
            setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
        }.also {
            val dialog = it.create()
            dialog.show()
        }
    }

    /**
     * Shadows the imported top-level logout. It passes the activity and a fixed tag string to it.
     */
    private fun logout(){
        logout(requireActivity(), "GPEntitlementFragment")
    }


    /**
     * Error alert for entitlement uploads. Yes writes the JSON payload to a file through
     * saveDataToFile, keyed by the GP name preference, gpId and the user's current role.
     */
    private fun alertEnt(msg: String, req: List<ShgDataUpload>) {
        if(isAdded){
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val gp_name =
                    VprpPreference.instance?.getString(requireActivity(), "gp_name")
                val userName = userDetails.currentRole

                // Nothing is saved when the GP name preference, the role or gpId is null, but the
                // dialog still closes.
                if (gp_name != null && userName != null) {
                    gpId?.let {
                        saveDataToFile(
                            requireActivity(), Gson().toJson(req),
                            gp_name, it,
                            userName
                        )
                    }
                }

            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Same save-on-Yes alert, but it serializes the livelihood request object.
     */
    private fun alert(msg: String, req: GpLhUploadRequest) {

        if(isAdded){
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val gp_name =
                    VprpPreference.instance?.getString(requireActivity(), "gp_name")
                val userName = userDetails.currentRole

                if (gp_name != null && userName != null) {
                    gpId?.let {
                        saveDataToFile(
                            requireActivity(), Gson().toJson(req),
                            gp_name, it,
                            userName
                        )
                    }
                }

            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Same behaviour as alertEnt for the record list. Each upload method calls only one of the
     * two.
     */
    private fun alert(msg: String, req: List<ShgDataUpload>) {

        if(isAdded){
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val gp_name =
                    VprpPreference.instance?.getString(requireActivity(), "gp_name")
                val userName = userDetails.currentRole

                if (gp_name != null && userName != null) {
                    gpId?.let {
                        saveDataToFile(
                            requireActivity(), Gson().toJson(req),
                            gp_name, it,
                            userName
                        )
                    }
                }

            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Shows a message with a single OK button, and only while attached.
     */
    private fun showDialog(msg : String) {
        if(isAdded){
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any upload progress dialog that is still open, so it does not stay on screen
        // after the fragment is gone.
        progressBar?.dismiss()

    }
}
