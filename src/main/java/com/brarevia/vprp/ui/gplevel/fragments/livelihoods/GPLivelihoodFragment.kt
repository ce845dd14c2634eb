/*
 * Shows a GP's plans from local storage, filtered to entitlement or livelihood rows by the
 * companion mode `from`, and lets two user roles submit them upstream. onCreateView restores the
 * mode, reads gpId and user details, wires the options sheet and starts getEntitlementsList, which
 * loads rows in the background, then fills one of two adapters and stores mc_count. The sheet's
 * Submit compares validated and total counts, and confirmation dialogs lead to submitToMc (Volley
 * POST in postData) or submitToMcLh (Retrofit in uploadGpLivelihoodsData); offline, only local
 * status changes. progressBar and the "gp_data_status" preference are shared by these steps, and
 * upload failures offer to save the payload to a file.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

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
import androidx.lifecycle.lifecycleScope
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
import com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPLHPlansFragment
import com.brarevia.vprp.ui.gplevel.models.ShgIdName
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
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
 * Acts as the row-tap listener for both adapters through OnListItemSelectListener and
 * AdapterListener. The host activity must implement FIListener, which onAttach enforces before any
 * toolbar call in onStart.
 */
class GPLivelihoodFragment : BaseFragment(), OnListItemSelectListener, AdapterListener {
    /**
     * Built from the SHGs of this GP during the background load in getEntitlementsList. It stays
     * null until that load has run, and a row tap passes whatever it holds to GPLHPlansFragment.
     */
    private var shgIdNameList: List<ShgIdName>? = null
    var entitlementsAdapter: GPEntitlementsAdapter? = null
    var livelihoodAdapter: GPLivelihoodAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_vo_entitlements: RecyclerView? = null
    /**
     * Set in onAttach and first used in onStart. Because onAttach throws when the host lacks
     * FIListener, onStart never runs against an unassigned listener.
     */
    lateinit var mListener: GPLivelihoodFragment.FIListener
    /**
     * Created and shown by submitToMc and submitToMcLh, then dismissed by the upload callbacks,
     * the error dialogs' callers and onDestroy. Each new submit replaces the reference, so only
     * the latest dialog can be dismissed through it.
     */
    var progressBar: ProgressDialog? = null
    var list: List<String>? = null
    var btn_options: AppCompatButton? = null

    interface FIListener : FragmentInteractionListener

    lateinit var gpId: String
    lateinit var userDetails: UserDetails
    /**
     * Messages that showDialog displays when the submit checks refuse. They are fields, so a click
     * that takes a path setting neither message shows the text left by an earlier click.
     */
    var msgEnt:String="";var msgLh:String=""
    /**
     * Outcome of the entitlement count checks. It is kept between clicks and is only reassigned on
     * paths where both counts are non-null or the already-submitted case applies.
     */
    var flagEnt =false
    /**
     * Same role as flagEnt for the livelihood role, kept between clicks in the same way.
     */
    var flagLh =false
    /**
     * Checks that the host implements FIListener and stores it. Any other host makes the fragment
     * throw a RuntimeException here, before it can reach onStart.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            if (context is FIListener) mListener = context
            else throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Sets up the host toolbar each time the fragment becomes visible. The title follows the
     * companion `from`: "Entitlements" gives the entitlements label, and any other value, null
     * included, gives the livelihoods label.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,3)
        if(from.equals("Entitlements")) {
            mListener.setToolbarTitle(getString(R.string.lbl_entitlements))
        }else{
            mListener.setToolbarTitle(getString(R.string.lbl_livelihoods))
        }
    }



    /**
     * The order of steps matters here. `from` is restored before getEntitlementsList reads it, and
     * the lateinit gpId and userDetails are assigned before the header, the click handler and the
     * load use them; reading them earlier would throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val root = inflater.inflate(R.layout.fragment_gp_lh_entitlements, container, false)
        // When the arguments hold no "from" entry, the companion's current value is kept.
        from = arguments?.getString("from") ?: from
        gpId=getGpId(this)
        userDetails=getUserDetails(this)
        btn_options = root.findViewById(R.id.btn_options_gp)
        // Needs gpId already set, because the header text includes it.
        initTopViewsAndValues(root)

                recycler_vo_entitlements=root.findViewById(R.id.recycler_entitlements)
        /**Recycler setup*/
        mlayoutManager=LinearLayoutManager(requireActivity())
        recycler_vo_entitlements?.hasFixedSize()
        recycler_vo_entitlements?.setLayoutManager(mlayoutManager)
        recycler_vo_entitlements?.setItemAnimator(DefaultItemAnimator())
        // The options button opens a bottom sheet whose Submit item runs role-specific checks. Any
        // role other than the two checked below only closes the sheet.
        btn_options?.setOnClickListener {
            Log.d("checkingBottom","working")
            val alertProfile = BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialogTheme
            )
            val layoutView = layoutInflater.inflate(R.layout.custom_options_dialogue_gp, null)
            alertProfile.setContentView(layoutView)
            val btnSubmit = layoutView.findViewById<TextView>(R.id.tv_Submit)
            btnSubmit?.setOnClickListener {
                // Entitlement path. Counts come from EntitlementApplicationRankingDao for this GP,
                // and both are null when gpId is not a number.
                if(userDetails.currentRole.equals("GP User CRP")){
                    val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                    val validatedEntitlementApplicationRequestCount = gpId.toIntOrNull()?.let { it1 ->
                        entitlementApplicationRankingDao.getValidatedGpApplCount(requireActivity(),
                            userDetails, it1)
                    }

                    val allValidatedRequestCount = gpId.toIntOrNull()?.let { it1 ->
                        entitlementApplicationRankingDao.getValidatedGpAllApplTotalCount(requireActivity(),
                            userDetails, it1)
                    }
                    // The preference value "submitted" is written after an offline submit or a
                    // successful upload. Together with the counts, it decides whether the GP is
                    // treated as already submitted.
                    val gpDataStatus = VprpPreference.getInstance()?.getString(requireActivity(), "gp_data_status")

                    // Both counts 0 with status "submitted" counts as already submitted. On this
                    // entitlement path the branch only sets fields: no dialog follows, and the
                    // sheet just closes.
                    if(validatedEntitlementApplicationRequestCount ==0  && allValidatedRequestCount ==0 &&gpDataStatus =="submitted"){
                        flagEnt = false
                        msgLh =getString(R.string.gp_alredy_submitted)
                    }
                    else{
                        if(validatedEntitlementApplicationRequestCount != null){
                            // If only the total count is null, flagEnt keeps its previous value
                            // and the flagEnt check below acts on it.
                            if(allValidatedRequestCount != null){
                                // Worked cases (validated/total): 5/5 gives true; 3/5 with status
                                // "submitted" gives the already-submitted message; 3/5 otherwise
                                // gives the not-validated message; 0/0 with any other status falls
                                // to the final else and gives true.
                                if (validatedEntitlementApplicationRequestCount > 0 && allValidatedRequestCount >= 0 && validatedEntitlementApplicationRequestCount >= allValidatedRequestCount) {
                                    flagEnt =true
                                }else if(validatedEntitlementApplicationRequestCount < allValidatedRequestCount && gpDataStatus == "submitted"){
                                    flagEnt = false
                                    msgEnt =getString(R.string.gp_alredy_submitted)
                                }
                                else if(validatedEntitlementApplicationRequestCount < allValidatedRequestCount){
                                    flagEnt = false
                                    msgEnt =getString(R.string.plans_not_validated)
                                }else{
                                    flagEnt =true
                                }
                            }

                            // Both counts are read again from the DAO before choosing the
                            // confirmation dialog. With both at 0 the user first sees the no-data
                            // warning in zeroSubmitAlert; otherwise they go straight to
                            // submitAlert.
                            if(flagEnt){
                                val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                                val validatedEntitlementApplicationRequestCount = gpId.toIntOrNull()?.let { it1 ->
                                    entitlementApplicationRankingDao.getValidatedGpApplCount(requireActivity(),
                                        userDetails, it1)
                                }

                                val allValidatedRequestCount = gpId.toIntOrNull()?.let { it1 ->
                                    entitlementApplicationRankingDao.getValidatedGpAllApplTotalCount(requireActivity(),
                                        userDetails, it1)
                                }

                                if(validatedEntitlementApplicationRequestCount == 0 && allValidatedRequestCount == 0){
                                    zeroSubmitAlert()
                                }else{
                                    submitAlert(isZeroSubmit = false)
                                }
                            }else{
                                showDialog(msgEnt)
                            }
                        }
                        else{
                            // Reached when the validated count is null, for example when gpId is
                            // not numeric.
                            showDialog(msgEnt)
                        }
                    }
                }
                else if(userDetails.currentRole.equals("VO User CRP-Livelihood")){
                    val entitlementApplicationRankingDao = LHPlanningRankingDao()
                    val validatedEntitlementApplicationRequestCount = gpId.toIntOrNull()?.let { it1 ->
                        entitlementApplicationRankingDao.getValidatedGpLhApplCount(requireActivity(),
                            userDetails, it1)
                    }

                    val allValidatedRequestCount = gpId.toIntOrNull()?.let { it1 ->
                        entitlementApplicationRankingDao.getGpLhApplTotalCount(requireActivity(),
                            userDetails, it1)
                    }
                    val gpDataStatus = VprpPreference.getInstance()?.getString(requireActivity(), "gp_data_status")

                    // Unlike the entitlement path, the flagLh check below also runs after this
                    // case, so the already-submitted message is shown.
                    if(validatedEntitlementApplicationRequestCount ==0  && allValidatedRequestCount ==0 &&gpDataStatus =="submitted"){
                        flagLh = false
                        msgLh =getString(R.string.gp_alredy_submitted)
                    }
                    else{
                        // When either count is null, flagLh keeps its value from an earlier click.
                        if(validatedEntitlementApplicationRequestCount != null && allValidatedRequestCount != null){
                          if (validatedEntitlementApplicationRequestCount > 0 && allValidatedRequestCount >= 0 && validatedEntitlementApplicationRequestCount >= allValidatedRequestCount) {
                              flagLh =true
                          }else if(validatedEntitlementApplicationRequestCount < allValidatedRequestCount && gpDataStatus == "submitted"){
                              flagLh = false
                              msgLh =getString(R.string.gp_alredy_submitted)
                          } else if(validatedEntitlementApplicationRequestCount < allValidatedRequestCount){
                              msgLh =getString(R.string.plans_not_validated)
                              flagLh = false
                          }
                          else{
                              flagLh =true
                          }
                        }
                    }

                    if(flagLh){
                        submitAlertLh()
                    }else{
                        showDialog(msgLh)
                    }

                }
                // Closes the sheet after any Submit click. Any dialog created above is a separate
                // window and stays open.
                alertProfile.dismiss()
            }
            alertProfile.show()
        }
        /*get data*/
        getEntitlementsList()
        return root
    }

    /**Initializers*/
    private fun initTopViewsAndValues(view: View) {
        val txt_voName: TextView = view.findViewById(R.id.txt_voName)
        val backButton: ImageView = view.findViewById(R.id.backButton)
        // Header text is the "gp_name" preference followed by gpId in parentheses.
        txt_voName.setText("${VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")} ($gpId)")
        backButton.setOnClickListener {
            // Handle back button click
            activity?.onBackPressed()
        }
    }


    /**
     * The cast assumes the adapters always pass an Entitlements; any other type throws
     * ClassCastException. Only a tap on R.id.layout navigates; it opens GPLHPlansFragment in
     * "Ranking" mode with the tapped plan and the SHG list, which is null if the load has not
     * finished.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val model = data as Entitlements
        when (itemId) {
            R.id.layout -> {
               navigationManager?.open(GPLHPlansFragment.newInstance("Ranking", model,shgIdNameList), true)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Three blocks go to executeAsyncTask: one shows the non-cancellable dialog, one reads local
     * data, and one fills the adapter and dismisses the dialog. Entitlement mode collects rows
     * into list, and any other mode collects them into list2. count adds up the plan counts of the
     * livelihood rows, and mcCount keeps the last positive mcCount seen.
     */
    private fun getEntitlementsList() {
        val list= ArrayList<Entitlements>()
        val list2= ArrayList<Entitlements?>()
        var count=0
        var mcCount=0
        if(isAdded) {

            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false) // Set cancellable to false
            progressDialog.setMessage(getString(R.string.loading))

            executeAsyncTask(lifecycleScope, { progressDialog.show() }, {
                Log.d("list",this@GPLivelihoodFragment.list.toString())
                // The same downloaded GP response is passed to both mediator calls, so the list
                // and the per-plan counts come from one source.
                val downloadGPItem=DownloadHolder.downloadGPResponse
                val gpProgressMediator = GPListMediator()
                val listOfEntitlements = gpId.toIntOrNull()?.let {
                    gpProgressMediator.getEntitlementsList(requireActivity(),
                        userDetails, it, downloadGPItem)
                }

                val shgDao = ShgDao()
                // Uses toInt rather than toIntOrNull, so a non-numeric gpId throws a
                // NumberFormatException here.
                val shgIdNameList1 = shgDao.getShgListByGpId(requireContext(), userDetails, gpId.toInt())
                shgIdNameList = shgIdNameList1?.map { ShgIdName(it.shgName,it.shgId) }
                val size = listOfEntitlements?.size ?: 0

                // Rows whose planType matches neither the current mode's "entitlement" nor
                // "livelihood" are skipped, but their mcCount is still read below.
                for (i in 0 until size) {
                    if(from.equals("Entitlements")) {
                        if(listOfEntitlements?.get(i)?.planType == "entitlement"){
                            listOfEntitlements.get(i)?.let { list.add(it) }
                        }
                    }else{
                        if(listOfEntitlements?.get(i)?.planType == "livelihood"){
                            listOfEntitlements.get(i)?.let { list2.add(it) }
                            var dRows= listOfEntitlements?.get(i)?.id?.toIntOrNull()?.let { gpId.toIntOrNull()
                                ?.let { it1 ->
                                    context?.let { it2 ->
                                        gpProgressMediator.getPlansCountForGp(it2,
                                            userDetails, it, it1, downloadGPItem)
                                    }
                                } }
                            Log.d("noumOfReqs", dRows.toString())
                            val tempDrow= listOfEntitlements?.get(i)?.id?.toIntOrNull()
                            Log.d("listIdCount",tempDrow.toString())
                            // The !! throws when the plan id or gpId is not numeric or the context
                            // is gone, because dRows is null in each of those cases.
                            count += dRows!!
                            Log.d("count",count.toString())
                        }
                    }
                    // The last positive value wins. For mcCount values 0, 2, 0, 1 the stored count
                    // is 1, and when every row has 0 it stays 0.
                    val listMCCount = listOfEntitlements?.get(i)?.mcCount ?: 0
                    if(listMCCount > 0){
                        mcCount=listMCCount
                    }
                }

            }, {
                // The post block uses the same `from` test as the load, so each adapter receives
                // the list that the load filled for it.
                if(from.equals("Entitlements")){
                    setAdapter(list)
                    val size = list.size
                    for (i in 0 until size) {
                        val noOfReq=list[i]?.noOfRequestsInGp
                    }
                }else{
                    // The livelihood adapter is only set when gpId is numeric; otherwise the
                    // recycler keeps whatever adapter it had.
                    gpId.toIntOrNull()?.let { setVOAdapter(list2,userDetails, it) }
                }
                // The stored mc_count is forced to "1" whenever the GP status preference is
                // "submitted". Otherwise it takes the mcCount value found by the load.
                if(VprpPreference.getInstance()?.getString(requireActivity(), "gp_data_status") == "submitted"){
                    VprpPreference.getInstance()?.putString(requireActivity(), "mc_count", "1")
                }
                else{
                    VprpPreference.getInstance()?.putString(requireActivity(), "mc_count", mcCount.toString())
                }
                // Dismissed only after the adapter and the mc_count preference have been written.
                progressDialog.dismiss()
            })
        }
    }

    /*Adapters setup*/
    private fun setAdapter(list: List<Entitlements>) {
        /**Adapters*/
        entitlementsAdapter = GPEntitlementsAdapter(requireActivity(), list, this)

        entitlementsAdapter!!.setListener(this)
        recycler_vo_entitlements?.setAdapter(entitlementsAdapter)
    }

    /**
     * Livelihood rows may be null in the list. The adapter also gets the user details and the
     * numeric GP id.
     */
    private fun setVOAdapter(
        list: MutableList<Entitlements?>, userDetails: UserDetails, gpId: Int
    ) {
        livelihoodAdapter = GPLivelihoodAdapter(requireActivity(), list, userDetails, gpId)
        livelihoodAdapter?.setListener(this)
        recycler_vo_entitlements?.setAdapter(livelihoodAdapter)
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onItemDataChanged(txt_noOfReq: String) {
        TODO("Not yet implemented")
    }


    companion object {
        /**
         * Held on the companion, so one value serves every instance. newInstance also keeps it in
         * the arguments, and onCreateView restores it from there, so onStart, getEntitlementsList
         * and the load callback read the mode of the screen being shown.
         */
        var from: String? = null
        /**
         * Writes the mode to the companion and to the arguments. The arguments survive recreation,
         * so onCreateView can restore the companion value from them.
         */
        fun newInstance(fromWhere: String) =
            GPLivelihoodFragment().apply {
                from = fromWhere
                arguments = Bundle().apply { putString("from", fromWhere) }
            }
    }

    /**
     * Extra warning shown before submitting a GP with no applications. Yes leads to the normal
     * confirmation in submitAlert(true), so the user confirms twice.
     */
    private fun zeroSubmitAlert(){
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_no_data_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            submitAlert(true)
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            // Dismiss the dialog and do nothing
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * On Yes with network, the upload runs through submitToMc. Without network, the local GP
     * status is set to "submitted_to_mc", the DAO's submitToMc runs and the preference becomes
     * "submitted", but nothing is sent.
     */
    private fun submitAlert(isZeroSubmit:Boolean){
        if(isAdded) {
            val builder = android.app.AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_gp))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                val networkUtils = NetworkUtils()
                if (networkUtils.isNetworkAvailable(requireActivity())) {
                    gpId.toIntOrNull()?.let { submitToMc(it, userDetails,isZeroSubmit) }

                } else {
                    val mcDao = EntitlementApplicationRankingDao()
                    gpId.toIntOrNull()?.let {
                        mcDao.setGpDataStatus(requireActivity(),userDetails,
                            it,"submitted_to_mc")
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_gp_no_internet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    gpId.toIntOrNull()?.let { mcDao.submitToMc(requireActivity(), userDetails, it) }
                    // From now on the submit checks treat this GP as already submitted, and the
                    // next load stores "1" as mc_count.
                    VprpPreference.getInstance()
                    ?.putString(
                        context,
                        "gp_data_status",
                        "submitted"
                    )
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                // Dismiss the dialog and do nothing
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Livelihood counterpart of submitAlert. Online it calls submitToMcLh; offline it makes the
     * same local status and preference changes, using submitLhToMc for the rows.
     */
    private fun submitAlertLh() {
        if(isAdded) {
            val builder = android.app.AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_gp))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                val networkUtils = NetworkUtils()
                if (networkUtils.isNetworkAvailable(requireActivity())) {
                    gpId.toIntOrNull()?.let { submitToMcLh(it, userDetails) }
                } else {
                    val mcDao = EntitlementApplicationRankingDao()
                    gpId.toIntOrNull()?.let {
                        mcDao.setGpDataStatus(
                            requireActivity(),
                            userDetails,
                            it,
                            "submitted_to_mc"
                        )
                    }
                    Toast.makeText(requireActivity(),
                        getString(R.string.msg_submit_to_gp_no_internet),
                        Toast.LENGTH_SHORT)
                        .show()
                    gpId.toIntOrNull()?.let { LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, it) }
                    VprpPreference.getInstance()
                        ?.putString(context, "gp_data_status", "submitted")
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                // Dismiss the dialog and do nothing
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * The progress dialog is built on Main, the DAO work runs on IO, and the network call starts
     * again on Main. The local status is set to "submitted_to_mc" before the upload, and only a
     * success or "Data Already Present" response moves it to "uploaded".
     */
    private fun submitToMc(orgId: Int, userDetails: UserDetails, isZeroSubmit:Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireContext())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.loading))
                progressBar?.show()
            }
            val mcDao = EntitlementApplicationRankingDao()
            mcDao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
            mcDao.submitToMc(requireActivity(), userDetails, orgId)
            val shgDao = ShgDao()
            // Rows are read after submitToMc has run, so the upload sees the state that call left.
            val list: List<ShgDataUpload> = shgDao.getUploadGpData(requireActivity(), userDetails)
            UploadRequest().setShgUpload(list)
            withContext(Dispatchers.Main) {
                postData(
                    list,
                    orgId,
                    userDetails,
                    isZeroSubmit
                )
            }
        }
    }

    /**
     * Same shape as submitToMc for livelihoods. When getGpLivelihoodsUploadData returns null, no
     * request is sent.
     */
    private fun submitToMcLh(orgId: Int, userDetails: UserDetails) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireContext())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.loading))
                progressBar?.show()
            }
            val mcDao = EntitlementApplicationRankingDao()
            gpId.toIntOrNull()?.let {
                mcDao.setGpDataStatus(requireActivity(), userDetails,
                    it, "submitted_to_mc")
            }
            gpId.toIntOrNull()?.let { LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, it) }
            val shgDao = ShgDao()
                val gpLhUpload: GpLhUploadRequest? = shgDao.getGpLivelihoodsUploadData(requireActivity(), userDetails)
            withContext(Dispatchers.Main) {
                gpLhUpload?.let { req ->
                    gpId.toIntOrNull()?.let { uploadGpLivelihoodsData(req, it, userDetails) }
                }
            }
        }
    }

    /**
     * Checks the network again, because the connection may have dropped since the confirmation.
     * Each row becomes a JSON object with gpId, jsonString, surveyYear, userId and status, and the
     * whole array is POSTed with Volley; an empty list sends an empty array.
     */
    internal fun postData(list: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails, isZeroSubmit: Boolean) {
        if(isAdded) {
            val networkUtils = NetworkUtils()
            if (!networkUtils.isNetworkAvailable(
                    requireContext()
                )
            ) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            val mcDao = EntitlementApplicationRankingDao()
            // A new request queue is created for each call.
            val queue =
                Volley.newRequestQueue(requireActivity()) // create a queue for the network requests

            // Convert the list of objects into an array of JSON objects
            val jsonArray = JSONArray()
            for (i in list.indices) {
                val jsonObject = JSONObject()
                jsonObject.put("gpId", list[i].gpId)
                jsonObject.put("jsonString", list[i].jsonString)
                jsonObject.put("surveyYear", list[i].surveyYear)
                jsonObject.put("userId", list[i].userId)
                jsonObject.put("status", list[i].status)
                jsonArray.put(jsonObject)
            }

            // The response array is re-read through Gson as UploadResponse, and only the first
            // entry's status and error are used. On SUCCESS the rows are marked submitted, the GP
            // status becomes "uploaded" and the preference becomes "submitted".
            val success = Response.Listener<JSONArray> { response ->
                val gson = Gson()
                val json = response.toString()
                val response = gson.fromJson(json, UploadResponse::class.java)
                if (response?.get(0)?.status == "SUCCESS") {
                    if(isAdded) {
                        progressBar?.dismiss()
                        Log.d("checkingRR", response?.get(0)?.error.toString())
                        val mcDao = EntitlementApplicationRankingDao()
                        mcDao.submitToMc(requireActivity(), userDetails, orgId)
                        mcDao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_submitted_successfully),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        VprpPreference.getInstance()
                            ?.putString(context, "gp_data_status", "submitted")
                        val responseArray = JSONArray(json)
                        val successEntities = ArrayList<Any>()
                        val eligibleSuccessEntities = ArrayList<Any>()
                    }


                }
                else if(response?.get(0)?.status == "FAILED"){
                    when {
                        // "Data Already Present" means the server already holds this GP's data. It
                        // is handled like a success, and the local status becomes "uploaded". Any
                        // other FAILED error closes the progress dialog and offers to save the rows.
                        response?.get(0)?.error == "Data Already Present" -> {
                            if(isAdded) {
                                progressBar?.dismiss()
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_gp_already_uploaded),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                val mcDao = EntitlementApplicationRankingDao()
                                mcDao.submitToMc(requireActivity(), userDetails, orgId)
                                mcDao.setGpDataStatus(
                                    requireActivity(),
                                    userDetails,
                                    orgId,
                                    "uploaded"
                                )
                            }
                        }
                        else -> {
                            if(isAdded) {
                                progressBar?.dismiss()
                                alertEnt(getString(R.string.msg_internal_error), list)
                            }
                        }
                    }

                }
                else {
                    if(isAdded) {
                        progressBar?.dismiss()
                        alertEnt(getString(R.string.msg_internal_error), list)
                    }
                }
            }

            // On any Volley error the local status goes back to "submitted_to_mc" and the rows are
            // marked submitted again before branching. A 401 or 406 asks the user to log in again,
            // another HTTP code is logged and offers a save to file, and an error without a
            // network response, such as a timeout, shows its message.
            val error = Response.ErrorListener { error ->
                if(isAdded) {
                    progressBar?.dismiss()
                    mcDao.setGpDataStatus(
                        requireActivity(),
                        userDetails,
                        orgId,
                        "submitted_to_mc"
                    )

                    mcDao.submitToMc(requireActivity(), userDetails, orgId)

                    if(error?.networkResponse?.statusCode == 401 || error?.networkResponse?.statusCode == 406) {
                        sessionExpiryAlert()
                    }else {
                        if(error?.networkResponse != null) {
                            val code = error.networkResponse.statusCode
                            NetworkUtils().logNetworkError(
                                null,"\n Url - https://api.example/vprp/api/ + offline/gp_vprp_crp/upload/all/true\n Error code - $code \n Error Message - ${error.message}"
                            )
                            alertEnt(getString(R.string.msg_internal_error), list)
                        }else{
                            Toast.makeText(requireActivity(),error.message,Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            val jsonObjectRequest = object : JsonArrayRequest(
                Request.Method.POST,
                "https://api.example/vprp/api/offline/gp_vprp_crp/upload/all/true",
                jsonArray,
                success,
                error
            ) {
                // The token is sent as the Authorization header, or an empty string when there is
                // none.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = getToken(this@GPLivelihoodFragment) ?: ""
                    return headers
                }
            }
            // Timeout of 0 ms, 1 retry and a backoff multiplier of 1.
            jsonObjectRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    0,
                    1,
                    1f
                )
            )
            queue?.add(jsonObjectRequest)
        }

    }

    /**
     * Retrofit counterpart of postData for the livelihood request. The callbacks check isAdded
     * because they can arrive after the fragment is detached, when requireActivity would throw.
     */
    internal fun uploadGpLivelihoodsData(req: GpLhUploadRequest, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            try {
                val networkUtils = NetworkUtils()
                if (!networkUtils.isNetworkAvailable(requireContext())) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                val call = RequestGenerator.create()
                    .uploadGpLivelihoodsData(getToken(this), req, "https://api.example")
                call?.enqueue(object : Callback<UploadResponse> {
                    override fun onResponse(
                        call: Call<UploadResponse>,
                        response: retrofit2.Response<UploadResponse>
                    ) {
                        try {
                            if (isAdded) {
                                progressBar?.dismiss()
                                // Retrofit gives a null body for unsuccessful HTTP codes, so those
                                // reach the status-code branches below.
                                if (response.body() != null) {
                                    if (response.body()?.get(0)?.status == "SUCCESS") {
                                        LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, orgId)
                                        EntitlementApplicationRankingDao().setGpDataStatus(
                                            requireActivity(),
                                            userDetails,
                                            orgId,
                                            "uploaded"
                                        )
                                        Toast.makeText(
                                            context,
                                            getString(R.string.msg_submitted_successfully),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        VprpPreference.getInstance()
                                            ?.putString(context, "gp_data_status", "submitted")
                                    } else if (response.body()?.get(0)?.status == "FAILED") {
                                        if (response.body()?.get(0)?.error == "Data Already Present") {
                                            progressBar?.dismiss()
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_gp_already_uploaded),
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                            LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, orgId)
                                            context?.let {
                                                EntitlementApplicationRankingDao()
                                                    .setGpDataStatus(it, userDetails, orgId, "uploaded")
                                            }
                                        }
                                    }
                                } else if (response.code() != 406 && response.code() != 401
                                    && response.code() != 403
                                ) {
                                    if (response.code() == 400) {
                                        alert(getString(R.string.msg_internal_error), req)
                                        // On a 400 the server's "message" field is read from the
                                        // error body, if it is JSON. That body can only be read once.
                                        val message = runCatching { JSONObject(response.errorBody()?.string()).optString("message") }.getOrDefault("")
                                        val errorMessage = "$message please contact administrator"
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $message -- $response"
                                        )
                                    } else {
                                        alert(getString(R.string.msg_internal_error), req)
                                        NetworkUtils().logNetworkError(
                                            null,
                                            "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
                                        )
                                    }
                                } else {
                                    sessionExpiryAlert()
                                }
                            }
                        } catch (e2: IllegalStateException) {
                            Log.e("Network Error", "IOException: " + e2.message)
                        }
                    }

                    // Reached when no HTTP response arrived at all. The dialog is closed if still
                    // showing, and the user is offered a save of the request.
                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        if (isAdded) {
                            if (progressBar?.isShowing == true) {
                                progressBar?.dismiss()
                            }
                            Log.e("Exception : ", "" + t)
                            if (t is IOException) {
                                Log.e("IOException GP: ", "" + t)
                            }
                            alert(getString(R.string.msg_internal_error), req)
                            NetworkUtils().logNetworkError(
                                Exception(t),
                                "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"
                            )
                        }
                    }
                })
            } catch (e: UnknownHostException) {
                Log.e("Network Error", "Unable to resolve host: " + e.message)
            } catch (e: ConnectException) {
                Log.e("Network Error", "ConnectException: " + e.message)
            } catch (e: SocketTimeoutException) {
                Log.e("Network Error", "SocketTimeoutException: " + e.message)
            } catch (e: HttpException) {
                Log.e("Network Error", "HttpException: " + e.message)
            } catch (e: IOException) {
                Log.e("Network Error", "IOException: " + e.message)
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: " + e.message)
            }
        }
    }

    /**
     * Retrofit variant for entitlement rows, with the same status and code handling as
     * uploadGpLivelihoodsData. Here isAdded is checked only in the SUCCESS branch and in
     * onFailure.
     */
    private fun uploadGpEntitlementData(list: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            try {
                val networkUtils = NetworkUtils()
                if (!networkUtils.isNetworkAvailable(requireContext())) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_no_internet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                val call = RequestGenerator.create()
                    .uploadGpEntitlementData(getToken(this), list, "https://api.example")
                call?.enqueue(object : Callback<UploadResponse> {
                    override fun onResponse(
                        call: Call<UploadResponse>,
                        response: retrofit2.Response<UploadResponse>
                    ) {
                        try {
                            if (response.body() != null) {
                                if (response.body()?.get(0)?.status == "SUCCESS") {
                                    if (isAdded) {
                                        progressBar?.dismiss()
                                        val mcDao = EntitlementApplicationRankingDao()
                                        mcDao.submitToMc(requireActivity(), userDetails, orgId)
                                        mcDao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_submitted_successfully),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        VprpPreference.getInstance()
                                            ?.putString(context, "gp_data_status", "submitted")
                                    }
                                } else if (response.body()?.get(0)?.status == "FAILED") {
                                    if (response.body()?.get(0)?.error == "Data Already Present") {
                                        progressBar?.dismiss()
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_gp_already_uploaded),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                        val mcDao = EntitlementApplicationRankingDao()
                                        mcDao.submitToMc(requireActivity(), userDetails, orgId)
                                        mcDao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                    }
                                }
                            } else if (response.code() != 406 && response.code() != 401
                                && response.code() != 403
                            ) {
                                if (response.code() == 400) {
                                    alert(getString(R.string.msg_internal_error), list)
                                    val message = runCatching { JSONObject(response.errorBody()?.string()).optString("message") }.getOrDefault("")
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $message -- $response"
                                    )
                                } else {
                                    alert(getString(R.string.msg_internal_error), list)
                                    NetworkUtils().logNetworkError(
                                        null,
                                        "\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
                                    )
                                }
                            } else {
                                sessionExpiryAlert()
                            }
                        } catch (e2: IllegalStateException) {
                            Log.e("Network Error", "IOException: " + e2.message)
                        }
                    }

                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        if (isAdded) {
                            if (progressBar?.isShowing == true) {
                                progressBar?.dismiss()
                            }
                            Log.e("Exception : ", "" + t)
                            if (t is IOException) {
                                Log.e("IOException GP: ", "" + t)
                            }
                            alert(getString(R.string.msg_internal_error), list)
                            NetworkUtils().logNetworkError(
                                Exception(t),
                                "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"
                            )
                        }
                    }
                })
            } catch (e: UnknownHostException) {
                Log.e("Network Error", "Unable to resolve host: " + e.message)
            } catch (e: ConnectException) {
                Log.e("Network Error", "ConnectException: " + e.message)
            } catch (e: SocketTimeoutException) {
                Log.e("Network Error", "SocketTimeoutException: " + e.message)
            } catch (e: HttpException) {
                Log.e("Network Error", "HttpException: " + e.message)
            } catch (e: IOException) {
                Log.e("Network Error", "IOException: " + e.message)
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: " + e.message)
            }
        }
    }


    /**
     * Marks the rows submitted, sets the GP status to "uploaded" and shows the success toast, all
     * locally and with no network call.
     */
    private fun dummySubmit(orgId: Int, userDetails: UserDetails) {
        val mcDao = EntitlementApplicationRankingDao()
        mcDao.submitToMc(requireActivity(), userDetails, orgId)
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_successfully),
            Toast.LENGTH_SHORT
        )
            .show()
        val dao1 = EntitlementApplicationRankingDao()
        dao1.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")

    }

    /**
     * Livelihood version of dummySubmit. It runs in a CoroutineScope that is not bound to the
     * fragment, so it is not cancelled when the fragment goes away.
     */
    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LHPlanningRankingDao()
            dao.submitLhToMc(requireActivity(), userDetails, orgId)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_successfully),
                    Toast.LENGTH_SHORT
                )
                    .show()
                EntitlementApplicationRankingDao().setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
            }
        }
    }


    /**
     * Yes logs out only when the network is available; otherwise the user is told that logout
     * needs a connection. No only closes the dialog.
     */
    private fun sessionExpiryAlert(){
        //Session Expired
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_session_expiry))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val networkUtils = NetworkUtils()
            if(networkUtils.isNetworkAvailable(requireActivity())){
                logout()
            }else{
                Toast.makeText(requireActivity(),requireActivity().getString(R.string.msg_no_internet_logout),Toast.LENGTH_SHORT).show()
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            // Dismiss the dialog and do nothing
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Delegates to the shared logout helper, passing this fragment's name as the caller tag.
     */
    private fun logout(){
        com.brarevia.vprp.utils.logout(
            requireActivity(),
            "GPLivelihoodFragment"
        )
    }

    /**
     * Yes serializes the rows with Gson and saves them through saveDataToFile, keyed by the
     * "gp_name" preference, gpId and the current role. Nothing is saved when the GP name or role
     * is null.
     */
    private fun alertEnt(msg: String, req: List<ShgDataUpload?>) {
        if(isAdded) {
            val dialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext())
                    .setMessage(msg)
                    .setPositiveButton(requireActivity().getString(R.string.lbl_yes)) { dialog1, which ->
                        // Handle positive button click here
                        dialog1.dismiss() // Dismiss the dialog when "Yes" is clicked
                        //Save Data File
                        val gpName = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
                        val userRole = userDetails.currentRole
                        if (gpName != null && userRole != null) {
                            val jsonString = Gson().toJson(req)
                            saveDataToFile(requireActivity(), jsonString, gpName, gpId, userRole)

                        }

                    }
                    .setNegativeButton(requireActivity().getString(R.string.lbl_no)) { dialog1, which ->
                        // Handle negative button click here
                        dialog1.dismiss() // Dismiss the dialog when "No" is clicked
                    }

            val alertDialog: AlertDialog = dialog.create()
            alertDialog.show()
        }
    }

    /**
     * Overload for the livelihood request. Kotlin picks between the two alert overloads by the
     * static type of the second argument.
     */
    private fun alert(msg: String, req: GpLhUploadRequest ) {
        if(isAdded) {
            val dialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext())
                    .setMessage(msg)
                    .setPositiveButton(requireActivity().getString(R.string.lbl_yes)) { dialog1, which ->
                        // Handle positive button click here
                        dialog1.dismiss() // Dismiss the dialog when "Yes" is clicked

                        //Save Data File
                        val gpName = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
                        val userRole = userDetails.currentRole
                        if (gpName != null && userRole != null) {
                            val jsonString = Gson().toJson(req)
                            saveDataToFile(requireActivity(), jsonString, gpName, gpId, userRole)
                        }

                    }
                    .setNegativeButton(requireActivity().getString(R.string.lbl_no)) { dialog1, which ->
                        // Handle negative button click here
                        dialog1.dismiss() // Dismiss the dialog when "No" is clicked
                    }

            val alertDialog: AlertDialog = dialog.create()
            alertDialog.show()
        }
    }

    /**
     * Same save-to-file flow as alertEnt, used by the Retrofit entitlement upload.
     */
    private fun alert(msg: String, list: List<ShgDataUpload?>) {

        if(isAdded) {
            val dialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext())
                    .setMessage(msg)
                    .setPositiveButton(requireActivity().getString(R.string.lbl_yes)) { dialog1, which ->
                        // Handle positive button click here
                        dialog1.dismiss() // Dismiss the dialog when "Yes" is clicked

                        //Save Data File
                        val gpName = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
                        val userRole = userDetails.currentRole
                        if (gpName != null && userRole != null) {
                            val jsonString = Gson().toJson(list)
                            saveDataToFile(requireActivity(), jsonString, gpName, gpId, userRole)
                        }

                    }
                    .setNegativeButton(requireActivity().getString(R.string.lbl_no)) { dialog1, which ->
                        // Handle negative button click here
                        dialog1.dismiss() // Dismiss the dialog when "No" is clicked
                    }

            val alertDialog: AlertDialog = dialog.create()
            alertDialog.show()
        }
    }


    /**
     * Shows a message with a single OK button, and only while the fragment is attached.
     */
    private fun showDialog(msg: String) {
        if(isAdded) {
            val dialog: AlertDialog.Builder =
                AlertDialog.Builder(requireActivity())
                    .setMessage(msg)
                    .setPositiveButton(requireActivity().getString(R.string.lbl_ok)) { dialog1, which ->
                        dialog1.dismiss()
                    }

            val alertDialog: AlertDialog = dialog.create()
            alertDialog.show()
        }
    }

    /**
     * Closes a progress dialog that an upload left showing, so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }



}
