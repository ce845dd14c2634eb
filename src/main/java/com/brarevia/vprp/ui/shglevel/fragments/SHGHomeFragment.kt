/*
 * Shows an SHG's summary screen. It counts submitted basic profiles and entitlement plans from the
 * local database, decides whether the entitlement and livelihood submit buttons may proceed, and
 * sends card and button taps to other fragments. onCreateView reads the user and the SHG id first,
 * then runs the counting and button-state helpers. Those helpers store their verdict in
 * flagEnt/flagLh and the refusal text in msg/msgLh for onClick to use later. The SHG record comes
 * from the static shgData set by newInstance, so newInstance must run before the view is built.
 * Resubmission, reopen-status and login-polling requests are enqueued through Retrofit behind a
 * non-cancellable progress dialog, and 401/403/406 responses lead to a session-expiry prompt that
 * can log the user out.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.login.response.newlogin.LoginReqNew
import com.brarevia.vprp.models.login.response.newlogin.NewLoginRes
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.newRequest.RequestForResubmit
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileMembersFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.LPMembersFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHRankingFragment
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.toast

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
import unnamed.VprpPreference

/**
 * The fragment is its own View.OnClickListener, so every card and button registered in
 * onCreateView is dispatched through the single onClick by view id.
 */
class SHGHomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds text that is expected to be numeric. Each DAO call converts it with toIntOrNull and
     * skips the query when that returns null.
     */
    lateinit var shgId: String
    var membersList: List<Members>? = null
    var card_entitlement: CardView? = null
    var card_livelihood: CardView? = null
    var card_basic_profile: CardView? = null
    var card_livelihood_profile: CardView? = null
    var card_lhRanking: CardView? = null
    var btn_submit: AppCompatButton? = null
    var btn_summary: AppCompatButton? = null
    var btn_lh_submit: AppCompatButton? = null
    var btn_summary_lh: AppCompatButton? = null
    var remarksEd: EditText? = null
    var txt_name: TextView? = null
    var txt_shgId: TextView? = null
    var txt_gpName: TextView? = null
    var txt_entPlans: TextView? = null
    var txt_basicProfile: TextView? = null
    /**
     * Refusal text for the entitlement submit button. enableDisableSubmitButton sets it in each
     * branch that clears flagEnt, and onClick shows it when flagEnt is not true.
     */
    var msg: String = ""
    /**
     * Refusal text for the livelihood submit button, set alongside flagLh by
     * enableDisableLHSubmitButton and shown by onClick.
     */
    var msgLh: String = ""
    lateinit var userDetails: UserDetails
    var entitlementLayout: LinearLayout? = null
    var livelihoodLayout: LinearLayout? = null
    var spinnerReason: Spinner? = null
    /**
     * Text and index of the last spinner choice above position 0. Picking position 0 again leaves
     * both unchanged, so onClick keeps acting on the earlier choice.
     */
    var reasonResubmit : String ?= null
    var reasonPos : Int = 0
    var prefUtil: PrefUtil? = null
    lateinit var mListener : FIListener
    val memList: MutableList<Int> = ArrayList()
    /**
     * Gate for btn_submit: onClick opens the submit summary only when this is exactly true.
     * enableDisableSubmitButton sets it on every call made while attached.
     */
    var flagEnt: Boolean? = false
    /**
     * Gate for btn_lh_submit, set by enableDisableLHSubmitButton in every branch and read by
     * onClick.
     */
    var flagLh: Boolean? = false
    var requestForResubmitBtn: AppCompatButton? = null
    var syncApprovalStatus: AppCompatButton? = null
    var statusTxt : TextView? =null
    private var db: VprpDatabaseHelper? = null

    companion object {
        /**
         * Lives in the companion object, so every instance shares it and all of them display the
         * SHG most recently passed to newInstance.
         */
        var shgData: Shglist? = null
        /**
         * The argument must be a Shglist; any other type throws ClassCastException at the cast. No
         * arguments bundle is used, so the SHG is kept only in the static field.
         */
        fun newInstance(data: Any): SHGHomeFragment {
            shgData = data as Shglist
            return SHGHomeFragment()
        }
    }

    /**
     * Fails at attach time if the host does not implement FIListener. onStart uses mListener
     * unconditionally, and a lateinit read would otherwise throw later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment starts, so returning from a child screen restores the toolbar:
     * title, back arrow, home button and a hidden language dropdown.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        mListener.setToolbarTitle(getString(R.string.lbl_Summary_and_Submit))
    }

    /**
     * userDetails and shgId are assigned before the count and button-state helpers run, because
     * those helpers read these lateinit fields and would throw if called first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_home, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()
        card_entitlement = view.findViewById(R.id.card_entitlement)
        card_livelihood = view.findViewById(R.id.card_livelihood)
        card_basic_profile = view.findViewById(R.id.card_basic_profile)
        card_livelihood_profile = view.findViewById(R.id.card_livelihood_profile)
        card_lhRanking = view.findViewById(R.id.card_ranking)
        requestForResubmitBtn = view.findViewById(R.id.requestForResubmitBtn)
        syncApprovalStatus = view.findViewById(R.id.syncApprovalStatus)
        statusTxt = view.findViewById(R.id.statusTxt)
        txt_name = view.findViewById(R.id.txt_name)
        txt_shgId = view.findViewById(R.id.txt_shgId)
        txt_gpName = view.findViewById(R.id.txt_gpName)
        btn_submit = view.findViewById(R.id.btn_submit)
        remarksEd = view.findViewById(R.id.remarks)
        btn_lh_submit = view.findViewById(R.id.btn_lh_submit)
        entitlementLayout= view.findViewById(R.id.entitlementLayout)
        livelihoodLayout= view.findViewById(R.id.livelihoodLayout)
        spinnerReason= view.findViewById(R.id.spinner_reason)
        card_entitlement?.setOnClickListener(this)
        syncApprovalStatus?.setOnClickListener(this)
        card_livelihood?.setOnClickListener(this)
        card_basic_profile?.setOnClickListener(this)
        card_livelihood_profile?.setOnClickListener(this)
        card_lhRanking?.setOnClickListener(this)
        btn_submit?.setOnClickListener(this)
        requestForResubmitBtn?.setOnClickListener(this)
        btn_lh_submit?.setOnClickListener(this)
        btn_summary = view.findViewById(R.id.btn_summary)
        btn_summary?.setOnClickListener(this)
        btn_summary_lh = view.findViewById(R.id.btn_summary_lh)
        btn_summary_lh?.setOnClickListener(this)
        txt_basicProfile = view.findViewById(R.id.basic_profile_txt)
        txt_entPlans = view.findViewById(R.id.ent_plans_txt)
        // Header text shows the CRP name from preferences, the SHG name from shgData, and the
        // lbl_gpId label followed by shgData's gpId.
        val name = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_name?.text = name
        txt_gpName?.text = shgData?.shgName
        txt_shgId?.text = StringBuilder().append(getString(R.string.lbl_gpId)).append(" ").append(shgData?.gpId).toString()
        // prefUtil must exist before showHideRoleLayout reads the selected role. The helpers below
        // need only the fields assigned above, and the spinner listener is attached last.
        prefUtil = PrefUtil(WeakReference(getContext()))
        countOfBPAndPlans()
        showHideRoleLayout()
        enableDisableSubmitButton()
        enableDisableLHSubmitButton()
        setSpinnerAdapter()
        return view
    }

    /**
     * Only the exact role string SHG User CRP-Livelihood shows the livelihood section. SHG User
     * CRP, a null prefUtil and any other role all show the entitlement section.
     */
    private fun showHideRoleLayout() {
        if (prefUtil?.selectedRole == "SHG User CRP") {
            entitlementLayout?.visibility = View.VISIBLE
            livelihoodLayout?.visibility = View.GONE
        }else if (prefUtil?.selectedRole == "SHG User CRP-Livelihood") {
            entitlementLayout?.visibility = View.GONE
            livelihoodLayout?.visibility = View.VISIBLE
        }else{
            entitlementLayout?.visibility = View.VISIBLE
            livelihoodLayout?.visibility = View.GONE
        }
    }

    /**
     * Choices come from the reason_drop_down array resource. onClick sends the text of positions 1
     * and 2 as the reason, and treats position 3 as requiring typed remarks.
     */
    private fun setSpinnerAdapter() {
        val adapter = ArrayAdapter.createFromResource(requireActivity(),
            R.array.reason_drop_down, android.R.layout.simple_spinner_dropdown_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerReason?.adapter = adapter

        spinnerReason?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 0 is ignored, so reasonPos stays 0 until a real choice is made, and
                // onClick then asks the user to pick a reason.
                if (position > 0 ) {
                    reasonResubmit = parent.getItemAtPosition(position).toString()
                    reasonPos = position
                    Log.d("checkingData", reasonResubmit.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }


    /**
     * Fills the two progress labels as (done / total). A member counts as having a basic profile
     * when the DAO returns a non-empty string for their id. Members with a null id are skipped by
     * continue but still counted in the total. Example: 5 members with 3 saved profiles give ( 3 /
     * 5 ).
     */
    private fun countOfBPAndPlans() {
        if (isAdded) {
            val membersList = getMembersList(requireContext())
            val totalMembers = membersList?.size
            var basicProfilesCount = 0
            for (i in membersList!!.indices) {
                val x = BasicProfileDao().getSavedSchemesProfileSubmitted(
                    requireContext(),userDetails,
                    membersList?.get(i)?.id ?: continue)
                if (x != null) {
                    if (x != "") {
                        basicProfilesCount += 1
                    }
                }
            }
            var entitlementsList: List<Entitlements?>? = null
            entitlementsList =
                shgId.toIntOrNull()?.let {
                    EntitlementDao().getEntitlementsList(requireActivity(),userDetails,
                        it)
                }
            // Only rows whose planType equals entitlement are plans; rows of any other plan type
            // are dropped before counting.
            val plansList = ArrayList<Entitlements>()
            for (element in 0 until (entitlementsList?.size ?: 0)) {
                if (entitlementsList?.get(element)?.planType.equals("entitlement") && entitlementsList != null) {
                    entitlementsList[element]?.let { plansList.add(it) }
                }
            }

            // A plan counts as approved when applCount is above zero, and a null applCount counts
            // as 0. Example: four plans with applCount 2, 0, null and 1 give ( 2 / 4 ).
            var approvedlanCount = 0
            for (i in 0 until plansList.size) {
                if ((plansList[i].applCount ?: 0) > 0) {
                    approvedlanCount += 1
                }
            }
            val totalPlans = plansList.size
            txt_basicProfile?.text = "( $basicProfilesCount / $totalMembers )"
            txt_entPlans?.text = "( $approvedlanCount / $totalPlans )"
        }
    }

    /**
     * Returns null without querying the DAO when shgId is not numeric.
     */
    private fun getMembersList(context: Context): List<Members>? {
        return shgId.toIntOrNull()?.let { ShgDao().getMemberList(context, it, userDetails) }
    }

    /**
     * Cards and summary buttons always navigate. The two submit buttons navigate only when their
     * flag is true and otherwise show the stored refusal message. Each summary fragment receives a
     * mode string: summaryEnt, submitEnt, summaryLH or submitLH.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.card_entitlement -> {
                navigationManager?.open(SHGEntitlementsFragment.newInstance(), true)
            }
            R.id.card_livelihood -> {
                navigationManager?.open(SHGMembersLHFragment.newInstance(), true)
            }
            R.id.card_basic_profile -> {
                navigationManager?.open(BasicProfileMembersFragment.newInstance(), true)
            }
            R.id.card_livelihood_profile -> {
                navigationManager?.open(LPMembersFragment.newInstance(), true)
            }
            R.id.card_ranking -> {
                navigationManager?.open(SHGLHRankingFragment.newInstance(), true)
            }
            R.id.btn_summary -> {
                navigationManager?.open(
                    SHGSummaryFragment.newInstance("summaryEnt"),
                    true
                )
            }
            R.id.btn_summary_lh -> {
                navigationManager?.open(
                    SHGLHSummaryFragment.newInstance("summaryLH"),
                    true
                )
            }
            // flagEnt is not recomputed here. It reflects the counts taken when the view was
            // created, so changes made on other screens count only after the view is rebuilt.
            R.id.btn_submit -> {
                if(flagEnt == true){
                    navigationManager?.open(
                        SHGSummaryFragment.newInstance("submitEnt"),
                        true
                    )
                }else{
                    showDialog(msg)
                }
            }
            R.id.btn_lh_submit -> {
                if(flagLh == true){
                    navigationManager?.open(
                        SHGLHSummaryFragment.newInstance("submitLH"),
                        true
                    )
                }else{
                    showDialog(msgLh)
                }
            }
            // Builds a RequestForResubmit from the CRP name in preferences, the selected role, the
            // numeric shgId, the SHG name (empty when shgData is null) and a reason text.
            // Positions 1 and 2 send the spinner text; position 3 sends the trimmed remarks
            // instead.
            R.id.requestForResubmitBtn ->{
                Log.d("checkingData", reasonResubmit.toString())
                var requestForResubmit: RequestForResubmit? = null

                val remarks = remarksEd?.text.toString().trim()
                // reasonPos 0, or any position above 3, falls to the else branch, which prompts
                // for a reason.
                when(reasonPos){
                    1 -> {
                        // The nested lets yield null if the CRP name, the numeric shgId or the
                        // reason text is missing. In that case nothing is sent and no message is
                        // shown.
                        requestForResubmit = VprpPreference.getInstance()?.getString(context, "crp_name")?.let {
                            shgId.toIntOrNull()?.let { it1 ->
                                reasonResubmit?.let { it2 ->
                                    RequestForResubmit(it,
                                        prefUtil?.selectedRole.toString(), it1,shgData?.shgName ?: "",
                                        it2
                                    )
                                }
                            }
                        }
                        if(requestForResubmit != null){
                            resubmitionApi(requestForResubmit)
                        }

                    }
                    // Builds the same request as position 1; only the reason text from the spinner
                    // differs.
                    2 -> {
                        requestForResubmit = VprpPreference.getInstance()?.getString(context, "crp_name")?.let {
                            shgId.toIntOrNull()?.let { it1 ->
                                reasonResubmit?.let { it2 ->
                                    RequestForResubmit(it,
                                        prefUtil?.selectedRole.toString(), it1,shgData?.shgName ?: "",
                                        it2
                                    )
                                }
                            }
                        }
                        if(requestForResubmit != null){
                            resubmitionApi(requestForResubmit)
                        }
                    }
                    3 -> {
                        // Remarks are trimmed above, so input made only of whitespace counts as
                        // empty and gets the toast.
                        if (remarks.isNotEmpty()) {
                            requestForResubmit =
                                VprpPreference.getInstance()?.getString(context, "crp_name")?.let {
                                    shgId.toIntOrNull()?.let { it1 ->
                                        RequestForResubmit(it,
                                            prefUtil?.selectedRole.toString(), it1,
                                            shgData?.shgName ?: "",remarks
                                        )
                                    }
                                }
                            if (requestForResubmit != null) {
                                resubmitionApi(requestForResubmit)
                            }
                        }else{
                            Toast.makeText(context, "Remarks can't be empty", Toast.LENGTH_SHORT).show()
                        }
                    }
                     else -> Toast.makeText(context, "Please select reason for resubmit", Toast.LENGTH_SHORT).show()
                     }
            }
            R.id.syncApprovalStatus -> {
                reopenStatus()
            }
        }
    }

    /**
     * Refreshes the user's SHG, VO or GP assignments from the login service and writes them to the
     * local database through ShgDao. The exact selectedRole string chooses the branch, and listId
     * is forwarded only for the SHG roles.
     */
    fun getUserCbos(userDetails : UserDetails, listId: List<Int> ?= null,req:LoginReqNew) {
        // enqueue returns at once and reports transport errors to onFailure. The catch blocks
        // below therefore see only exceptions thrown while building the dialog or the call.
        try {


            // The dialog is non-cancellable, so each response path below dismisses it explicitly.
            // The guard avoids showing a dialog over a finishing activity.
            if (activity != null && !requireActivity().isFinishing) {
                val progressBar = ProgressDialog(requireContext())
                progressBar?.setCancelable(false)
                progressBar?.setMessage(getString(R.string.setting_up))
                progressBar?.show()


                // The call is built only when a token exists.
                val call = getToken()?.let {
                    RequestGenerator.createUmService().login(
                        it,req, "https://api.example" )
                }

                call?.enqueue(object : Callback<NewLoginRes> {
                    override fun onResponse(call: Call<NewLoginRes>?, response: Response<NewLoginRes>) {
                        Log.e("getUserCbosgsfgg", "" + Gson().toJson(response.body()))
                        // Every update uses the roles of the first application in the response. An
                        // empty application list throws inside the per-role try, where the
                        // exception is only printed.
                        if (response.body() != null && response.isSuccessful) {
                            try {
                                // Only this branch skips the isAdded check. The others skip the
                                // update once the fragment is detached, because requireContext
                                // would throw.
                                if (prefUtil?.selectedRole == "shg_vprp_crp") {
                                    try {
                                        ShgDao().updateUserShgsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope,listId?.toMutableList())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (prefUtil?.selectedRole == "SHG User CRP") {
                                    if (isAdded) {
                                        try {
                                            Log.d("checkingLh","InsideLH  "+ listId.toString())
                                            ShgDao().updateUserShgsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope,listId?.toMutableList())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                 else if (prefUtil?.selectedRole == "SHG User CRP-Livelihood") {
                                    if (isAdded) {
                                        try {
                                            Log.d("checkingLh","InsideLH  "+listId.toString())
                                            ShgDao().updateUserShgsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope,listId?.toMutableList())
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else if (prefUtil?.selectedRole == "vo_vprp_crp") {
                                    if (isAdded) {
                                        try {
                                            // For these two VO roles the dialog is dismissed
                                            // before the database update. The shared dismiss after
                                            // the role chain then runs again on the closed dialog.
                                            progressBar?.dismiss()
                                            ShgDao().updateUserVosFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else if (prefUtil?.selectedRole == "VO User CRP") {
                                    if (isAdded) {
                                        try {
                                            progressBar?.dismiss()
                                            Log.d("checkingVORoo",userDetails.currentRole.toString())
                                            ShgDao().updateUserVosFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }  else if (prefUtil?.selectedRole == "VO User CRP-Livelihood") {
                                    if (isAdded) {
                                        try {
                                            ShgDao().updateUserVosFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else if (prefUtil?.selectedRole == "gp_vprp_crp") {
                                    if (isAdded) {
                                        try {
                                            ShgDao().updateUserGpsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else if (prefUtil?.selectedRole == "GP User CRP") {
                                    if (isAdded) {
                                        try {
                                            ShgDao().updateUserGpsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else if (prefUtil?.selectedRole == "GP User CRP-Livelihood") {
                                    if (isAdded) {
                                        try {
                                            ShgDao().updateUserGpsFromPollingData(requireContext(),userDetails,response.body()?.data?.applications?.get(0)?.roles?.toMutableList(),lifecycleScope)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // Shared dismiss for every successful response, whichever role
                                // branch ran, including when none matched.
                                try {
                                    progressBar?.dismiss()
                                } catch (e: Exception) {
                                } catch (e: NullPointerException) {
                                }
                            } catch (e: NullPointerException) { }
                        } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            // 401, 403 and 406 are treated as an expired session: the dialog is
                            // dismissed and the user is asked to log out.
                            if (isAdded) {
                                progressBar.dismiss()
                                sessionExpiryAlert()
                            }
                        } else {
                            //Error
                            try {
                                progressBar.dismiss()
                                // The error body can only be read once
                                val errorBodyString = response.errorBody()?.string()
                                // An empty or absent body is logged with the URL and status code.
                                // A non-empty body is parsed as JSON with an error string; if
                                // parsing fails, the catch below only logs it.
                                if ((errorBodyString?.length ?: 0) > 0) {
                                    val e = JSONObject(errorBodyString)
                                    if (isAdded) {
                                        Toast.makeText(requireContext(), e.getString("error"), Toast.LENGTH_SHORT).show()
                                    }
                                    // A 406 reported inside the body of another status triggers
                                    // the same session prompt as the status check above.
                                    if (e.getInt("status") == 406 && e.getString("error") == "Not Acceptable") {
                                        if (isAdded) {
                                            sessionExpiryAlert()
                                        }
                                    }
                                } else {
                                    NetworkUtils().logNetworkError(
                                        message = "\n Url - ${call?.request()?.url} \n Error code - ${response.code()} \n Error Message - $response"
                                    )
                                }
                            } catch (e: Exception) {
                                Log.e("Exception : ", "" + e)
                            } catch (e: NullPointerException) {
                            }
                        }
                    }
                    // In onFailure and in the error path the progress dialog is dismissed before
                    // the error is reported.
                    override fun onFailure(call: Call<NewLoginRes>, t: Throwable) {
                        try {
                            progressBar.dismiss()
                        } catch (e: Exception) {
                        }
                        // The toast and the network log run only while attached, because both need
                        // requireContext.
                        if (isAdded) {
                            toast(requireContext(),requireContext().getString(R.string.msg_pls_try_again))
                            NetworkUtils().logNetworkError(
                                throwable = Exception(t),
                                message = "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"
                            )
                        }
                    }
                })

            }
        } catch (e: UnknownHostException) {
            // Handle DNS resolution error
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            // Handle connection timeout or connection refused
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            // Handle socket timeout
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Handle other HTTP errors
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Handle other I/O errors
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }


    /**
     * Asks the server for the SHG's reopen status. It needs a token and a numeric shgId; if either
     * is missing, no call is made. ReopenStatusCallback receives the shown dialog and this
     * fragment along with the response.
     */
    private fun reopenStatus(){
        if(isAdded){
            try {
                if (activity != null && !requireActivity().isFinishing) {
                    val progressBar = ProgressDialog(requireContext())
                    progressBar?.setCancelable(false)
                    progressBar?.setMessage(getString(R.string.setting_up))
                    progressBar?.show()

                    val apiService = RequestGenerator.create()
                    val call = getToken()?.let {
                        shgId.toIntOrNull()?.let { it1 ->
                            apiService.reopenStatus(it, it1, "https://api.example")
                        }
                    }
                    call?.enqueue(ReopenStatusCallback(progressBar,this))
                    Log.d("apiCallChecking", call.toString())
                }
            } catch (e: UnknownHostException) {
                // Handle DNS resolution error
                Log.e("Network Error", "Unable to resolve host: ${e.message}")
            } catch (e: ConnectException) {
                // Handle connection timeout or connection refused
                Log.e("Network Error", "ConnectException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                // Handle socket timeout
                Log.e("Network Error", "SocketTimeoutException: ${e.message}")
            } catch (e: HttpException) {
                // Handle other HTTP errors
                Log.e("Network Error", "HttpException: ${e.message}")
            } catch (e: IOException) {
                // Handle other I/O errors
                Log.e("Network Error", "IOException: ${e.message}")
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: ${e.message}")
            }

        }

    }

    /**
     * Checks connectivity first, so no dialog appears while offline. After that,
     * ResubmitionCallback is responsible for dismissing the dialog.
     */
    private fun resubmitionApi(req: RequestForResubmit?) {
        // Callers in onClick pass only non-null requests, and req is forced non-null when the call
        // is built.
        if(isAdded){
            try {
                if (activity != null && !requireActivity().isFinishing) {

                    val isNetwork = NetworkUtils().isNetworkAvailable(requireContext())
                    if (!isNetwork) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.msg_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val progressBar = ProgressDialog(requireContext())
                    progressBar?.setCancelable(false)
                    progressBar?.setMessage(getString(R.string.setting_up))
                    progressBar?.show()

                    val apiService = RequestGenerator.create()
                    val call = getToken()?.let {
                        apiService.requestForResubmit(it, req!!, "https://api.example")
                    }
                    call?.enqueue(ResubmitionCallback(progressBar, this))
                    Log.d("apiCallChecking", call.toString())
                }
            } catch (e: UnknownHostException) {
                // Handle DNS resolution error
                Log.e("Network Error", "Unable to resolve host: ${e.message}")
            } catch (e: ConnectException) {
                // Handle connection timeout or connection refused
                Log.e("Network Error", "ConnectException: ${e.message}")
            } catch (e: SocketTimeoutException) {
                // Handle socket timeout
                Log.e("Network Error", "SocketTimeoutException: ${e.message}")
            } catch (e: HttpException) {
                // Handle other HTTP errors
                Log.e("Network Error", "HttpException: ${e.message}")
            } catch (e: IOException) {
                // Handle other I/O errors
                Log.e("Network Error", "IOException: ${e.message}")
            } catch (e: Exception) {
                Log.e("Network Error", "IOException: ${e.message}")
            }
        }
    }

    /**
     * Yes logs out only when the device has a network connection; otherwise it shows the
     * no-internet-logout toast. No just closes the dialog, and nothing is shown while detached.
     */
    fun sessionExpiryAlert() {
        if(isAdded){
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.msg_session_expiry))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                if (NetworkUtils().isNetworkAvailable(requireContext())) {
                    logout()
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.msg_no_internet_logout), Toast.LENGTH_SHORT).show()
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
     * Overloads the imported top-level logout(context, tag) by arity. This no-argument version
     * passes the fragment name as the tag, and only while attached.
     */
    fun logout() {
        if(isAdded){
            logout(requireContext(),"SHGHomeFragment")
        }
    }

    /**
     * The host activity must implement this type. It adds nothing to FragmentInteractionListener
     * but is the type onAttach checks for.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Decides whether entitlement submission may proceed by comparing the validated application
     * count with the total count and reading the data_status preference. The checks run in order:
     * submitted blocks, equal positive counts allow, fewer validated than total blocks with
     * plans_not_validated, and anything else allows. Example: 3 of 5 blocks, 5 of 5 allows, and 0
     * of 0 while not submitted reaches the final branch and allows.
     */
    private fun enableDisableSubmitButton() {
        if(isAdded){
            // Grey is the starting colour; only the allowing branches switch it to green.
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))

            var applCount: Int? = null
            var totalCount: Int? = null

            // Both counts are null when shgId is not numeric, and the comparisons below treat such
            // nulls as 0.
            applCount = shgId.toIntOrNull()?.let {
                EntitlementApplicationRankingDao().getValidatedShgApplCount(requireActivity(), userDetails,
                    it
                )
            }
            totalCount = shgId.toIntOrNull()?.let {
                EntitlementApplicationRankingDao().getValidatedShgTotalCount(requireActivity(), userDetails,
                    it
                )
            }
            val dataStatus = VprpPreference.getInstance()?.getString(requireActivity(), "data_status")
            if(dataStatus == "submitted")
            {
                flagEnt = false
                msg = getString(R.string.shg_already_submitted)
                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))

            }else if (applCount != null && applCount == 0 && totalCount != null && totalCount == 0 && dataStatus == "submitted") {
                flagEnt = false
                msg = getString(R.string.shg_already_submitted)
                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                btn_submit?.text = getString(R.string.lbl_submitttedEntToVo)

            }
            else if((applCount ?: 0) > 0 && (totalCount ?: 0) > 0 && applCount == totalCount)
                {
                    flagEnt = true
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            else if((applCount ?: 0) < (totalCount ?: 0))
                {
                    msg = getString(R.string.plans_not_validated)
                    flagEnt = false
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                }

                else{
                flagEnt = true
                btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            }
    }

    /**
     * Makes the same decision for livelihood submission. The total is the number of livelihood
     * applications for members who need department support. It is compared with the validated
     * count that EntitlementApplicationRankingDao returns per member.
     */
    private fun enableDisableLHSubmitButton() {
        if (isAdded) {
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))

        var applCount: Int? = null
        applCount = shgId.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().getValidatedShgApplCountByMemId(requireActivity(), userDetails,
                it
            )
        }
            // This local list shadows the memList field, and the field is not touched here.
            val memList = ArrayList<Int>()
            var shgVlFilteredList: List<SaveLivelihoodPlanning>? = null
            val supportPlanningIds = ArrayList<Int>()

            val savedLhApplications =
                shgId.toIntOrNull()?.let {
                    LHPlanningDao().getAllSavedLHPlanningList(requireContext(),userDetails,
                        it
                    )
                }
        // For each saved planning, loads its support rows by application and member id. A planning
        // with a null member or application id yields no rows.
        for (s in 0 until (savedLhApplications?.size ?: 0)) {
            var supportPlanningListSaved: List<LhPlanningSupport>? = null
            val g = Gson()
            supportPlanningListSaved = savedLhApplications?.get(s)?.memberId?.let {
                savedLhApplications[s].applId?.let { it1 ->
                    LHPlanningDao().getLhSupportPlanning(requireActivity(),userDetails,
                        it1, it
                    )
                }
            }
            for (s in 0 until (supportPlanningListSaved?.size ?: 0)) {
                val n = supportPlanningListSaved?.get(s)?.supportRequired
                if (n != null) {
                    // supportRequired holds a JSON array of ActivitySupportRequired. A member
                    // qualifies when any entry has departmentSupportNeeded equal to 1.
                    var aa: List<ActivitySupportRequired>? = g.fromJson(n,ActivitySupportRequiredListType().type)
                    val o = aa?.map { it.departmentSupportNeeded }?.distinct()
                    for (t in 0 until (o?.size
                        ?: 0)) {
                        val p = o?.get(t)
                        if (p == "1") {
                            // Adds the first distinct memberId of the support rows only once, and
                            // a null id moves on via continue. Example: rows for member 12 with
                            // needs 0 and 1 add 12 once, however many entries say 1.
                            val q = supportPlanningListSaved?.map { it.memberId }?.distinct()
                            if (!memList.contains(q?.get(0))) {
                                if (q != null) {
                                    memList.add(q[0] ?: continue)
                                }
                            }
                        }

                    }
                }
            }
        }
        // Qualifying member ids are joined into a comma-separated filter, such as 12,15, for the
        // application query below.
        val memIdsIs = memList.joinToString(",")
        shgVlFilteredList = shgId.toIntOrNull()?.let {
            LHPlanningDao().getShgLhApplicationsByMember(requireContext(),userDetails,
                0,
                it,false,false,memIdsIs,false)
        }
            val smRes =  VprpPreference.getInstance()?.getString(requireActivity(), "data_status")

        // The checks run in order: zero validated, zero applications and submitted blocks and
        // relabels the button; equal positive counts while not submitted allow; fewer validated
        // than applications blocks with plans_not_validated; otherwise submitted blocks; anything
        // else allows. Example: 2 validated of 3 applications blocks, while 3 of 3 allows.
        if(applCount == 0 && shgVlFilteredList?.size == 0 && smRes == "submitted")
        {
            flagLh = false
            msgLh = getString(R.string.shg_already_submitted)
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            btn_lh_submit?.setText(getString(R.string.lbl_submittedLivToVo))
        }

        else if ((applCount ?: 0) > 0
                && (shgVlFilteredList?.size ?: 0) > 0
                && applCount == shgVlFilteredList?.size && smRes != "submitted")
            {
            // Only the allowing branches set isEnabled to true. Blocking branches leave the button
            // clickable, so onClick shows msgLh instead.
            btn_lh_submit?.isEnabled = true
            flagLh = true
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))


        }

        else if ((applCount ?: 0) < (shgVlFilteredList?.size ?: 0))
            {
                msgLh= getString(R.string.plans_not_validated)
                flagLh = false
                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))

            }else if (smRes == "submitted")
        {
            flagLh = false
            msgLh = getString(R.string.shg_already_submitted)
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))

        }

        else
            {
                flagLh = true
                btn_lh_submit?.isEnabled = true
                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))
            }
    }

    }

    /**
     * A null message gives a dialog with no text, and OK only closes it. Nothing is shown while
     * the fragment is detached.
     */
    private fun showDialog(msg: String?) {
        if(isAdded){
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
