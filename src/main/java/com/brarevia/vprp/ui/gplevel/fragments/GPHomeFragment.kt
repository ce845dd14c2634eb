/*
 * Drives a GP home screen: cards open other screens, and one of two submit sections, entitlements
 * or livelihoods, is shown according to the user's role. When the view is created, DAO counts and
 * the "gp_data_status" preference decide whether submitting is allowed, and the result is stored
 * as flagEnt/msgEnt or flagLh/msgLh. A tap on the role's option button reads that flag and asks
 * for confirmation. Offline, it only marks the data "submitted_to_mc" locally; online, it does so
 * on an IO coroutine and then uploads. Success or "Data Already Present" sets the status to
 * "uploaded"; 401 and 406, plus 403 for Retrofit calls, offer logout; other errors offer saving
 * the request to a file.
 */
package com.brarevia.vprp.ui.gplevel.fragments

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
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadRequest
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementsFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPLHRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGSListFragment
import com.brarevia.vprp.ui.gplevel.fragments.sdp.GPSDPListFragment
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile

import java.io.IOException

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
 * Can be hosted only by an activity that implements FIListener. Submission runs in two parallel
 * tracks: entitlements through EntitlementApplicationRankingDao and livelihoods through
 * LHPlanningRankingDao. Both tracks record their status through
 * EntitlementApplicationRankingDao.setGpDataStatus and the same "gp_data_status" preference.
 */
class GPHomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onAttach. onStart calls it, so the fragment must be attached before it starts,
     * or the lateinit access throws.
     */
    lateinit var mListener: FIListener
    /**
     * Shared dialog created by submitToMc and submitToMcLh, and closed by the Retrofit callbacks
     * and by onDestroy. postData uses its own local dialog, so submitToMc closes this one before
     * calling it.
     */
    var progressBar: ProgressDialog? = null
    var prefUtil: PrefUtil? = null
    /**
     * Both are filled at the start of onCreateView, before any role or count check reads them.
     * gpId stays a string and is converted with toIntOrNull at each DAO call, so a non-numeric id
     * silently skips those calls.
     */
    lateinit var userDetails: UserDetails
    lateinit var gpId: String
    /**
     * Written by enableDisableSubmitButton. True lets btn_options open the submit dialogs; false
     * makes it show msgEnt instead.
     */
    var flagEnt = false
    var msgEnt = ""
    /**
     * Livelihood counterpart, written by enableDisableLhSubmitButton and read by the btn_optionslh
     * click.
     */
    var flagLh = false
    var msgLh = ""
    /**
     * All views are looked up once in onCreateView and reached with ?., so an id missing from the
     * layout only skips that view's listener and styling.
     */
    var card_entitlement: ConstraintLayout? = null
    var card_livelihood: ConstraintLayout? = null
    var card_ranking: ConstraintLayout? = null
    var card_public: ConstraintLayout? = null
    var card_social: ConstraintLayout? = null
    /**
     * btn_options and btn_optionslh start the entitlement and livelihood submissions, and only one
     * of them is visible, chosen by role in onCreateView. btn_submit and btn_lh_submit carry the
     * green, grey or "submitted" look that reflects the current state.
     */
    var btn_options: AppCompatButton? = null
    var btn_optionslh: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_lh_submit: AppCompatButton? = null
    var btn_submit_offline: AppCompatButton? = null
    /**
     * Exactly one of these two sections is visible; showHideRoleLayout chooses which.
     */
    var entitlementLayout: ConstraintLayout? = null
    var livelihoodLayout: ConstraintLayout? = null

    /**
     * Binds the host as mListener. A host that is not an FIListener causes a RuntimeException at
     * attach time, before any view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs on every start, so the toolbar visibility, back button, language drop-down and title
     * are set again each time this fragment starts.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_home))
    }

    /**
     * Order matters here. userDetails and gpId are loaded first because the role checks, the
     * header text and the count checks all read them. The views are bound before
     * showHideRoleLayout styles the submit buttons.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gp_home, container, false)
        userDetails = getUserDetails(this)
        gpId = getGpId(this)
        card_entitlement = view.findViewById(R.id.card_entitlement)
        card_livelihood = view.findViewById(R.id.card_livelihood)
        card_public = view.findViewById(R.id.card_public)
        card_social = view.findViewById(R.id.card_social)
        btn_options = view.findViewById(R.id.btn_options)
        btn_optionslh = view.findViewById(R.id.btn_optionslh)
        card_ranking = view.findViewById(R.id.card_ranking)
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_lh_submit = view.findViewById(R.id.btn_lh_submit)
        btn_submit_offline = view.findViewById(R.id.btn_submit_offline)
        entitlementLayout = view.findViewById(R.id.entitlementLayout)
        livelihoodLayout = view.findViewById(R.id.livelihoodLayout)

        card_ranking?.setOnClickListener(this)
        btn_optionslh?.setOnClickListener(this)
        btn_options?.setOnClickListener(this)
        card_entitlement?.setOnClickListener(this)
        card_livelihood?.setOnClickListener(this)
        card_public?.setOnClickListener(this)
        card_social?.setOnClickListener(this)
        btn_submit?.setOnClickListener(this)
        btn_lh_submit?.setOnClickListener(this)
        btn_submit_offline?.setOnClickListener(this)

        // Exact match only: "GP User CRP" shows btn_options, and every other role value, including
        // "GP User CRP-Livelihood", shows btn_optionslh.
        if (userDetails.currentRole.equals("GP User CRP")) {
            btn_options?.visibility = View.VISIBLE
            btn_optionslh?.visibility = View.GONE

        } else {
            Log.d("checkingRoles", userDetails.currentRole.toString())
            btn_optionslh?.visibility = View.VISIBLE
            btn_options?.visibility = View.GONE
        }

        initTopViewsAndValues(view)
        showHideRoleLayout()

        return view
    }

    /**
     * Fills the header with the stored "gp_name" followed by the id in brackets. For example,
     * gp_name "Hill" and gpId "12" give "Hill (12)".
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_voName = root.findViewById(R.id.txt_voName) as TextView
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txt_voName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_name") + " ($gpId)"

        // The back arrow in the layout hands navigation back to the host activity.
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Only the exact role "GP User CRP-Livelihood" gets the livelihood section and its count
     * check; all other roles get the entitlement section. Combined with the check in onCreateView,
     * a role matching neither string sees the entitlement section together with btn_optionslh.
     */
    private fun showHideRoleLayout() {
        if (userDetails.currentRole.equals("GP User CRP-Livelihood")) {
            entitlementLayout?.visibility = View.GONE
            livelihoodLayout?.visibility = View.VISIBLE
            enableDisableLhSubmitButton()
        } else {
            entitlementLayout?.visibility = View.VISIBLE
            livelihoodLayout?.visibility = View.GONE
            enableDisableSubmitButton()
        }
    }

    /**
     * Sets flagEnt, msgEnt and the look of btn_submit from two counts and the upload status. A
     * "submitted" status changes the result only when validated < total or both counts are 0.
     * Examples: 5 of 5 validated enables submit; 3 of 5 with status "submitted" shows already
     * submitted; 3 of 5 otherwise shows plans not validated; 0 of 0 with status "submitted" shows
     * already submitted; 0 of 0 with any other status enables submit through the final else.
     */
    private fun enableDisableSubmitButton() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

        // Both counts are null when gpId is not numeric. In that case the null check below skips
        // every branch, and flagEnt keeps its earlier value.
        val validteCount = gpId.toIntOrNull()?.let {
            entitlementApplicationRankingDao.getValidatedGpApplCount(
                requireActivity(),
                userDetails, it
            )
        }
        val totalCount = gpId.toIntOrNull()?.let {
            entitlementApplicationRankingDao.getValidatedGpAllApplTotalCount(
                requireActivity(),
                userDetails, it
            )
        }
        // Set to "submitted" by the offline branches of submitAlert and submitAlertLh and by
        // successful uploads. The entitlement and livelihood checks read this same key.
        val checkUploadStatus = VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_data_status")


        // False only when both counts are 0 and the status is "submitted"; that case falls to the
        // outer else.
        if (validteCount != 0 || totalCount != 0 || checkUploadStatus != "submitted") {
            if (validteCount != null && totalCount != null) {
                // At least one validated application and validated >= total, so submission is
                // allowed.
                if (validteCount > 0 && totalCount >= 0 && validteCount >= totalCount) {
                    btn_submit?.isEnabled = true
                    flagEnt = true
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                } else if (validteCount < totalCount && checkUploadStatus == "submitted") {
                    // The grey branches leave isEnabled as it was; the block comes from flagEnt,
                    // which the btn_options click checks.
                    flagEnt = false
                    msgEnt = getString(R.string.gp_alredy_submitted)
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    btn_submit?.text = getString(R.string.lbl_submitted)
                } else if (validteCount < totalCount) {
                    flagEnt = false
                    msgEnt = getString(R.string.plans_not_validated)
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                } else {
                    flagEnt = true
                    btn_submit?.isEnabled = true
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            }
        } else {
            // Both counts are 0 and the status is "submitted", so the GP is treated as already
            // submitted.
            flagEnt = false
            msgEnt = getString(R.string.gp_alredy_submitted)
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            btn_submit?.text = getString(R.string.lbl_submitted)
        }
    }

    /**
     * Same decision table as enableDisableSubmitButton, but it uses the livelihood counts from
     * LHPlanningRankingDao and writes flagLh, msgLh and btn_lh_submit. It reads the same
     * "gp_data_status" key as the entitlement check.
     */
    private fun enableDisableLhSubmitButton() {
        val dao = LHPlanningRankingDao()
        val validatedCount = gpId.toIntOrNull()?.let {
            dao.getValidatedGpLhApplCount(requireActivity(), userDetails, it)
        }
        val totalCount = gpId.toIntOrNull()?.let {
            dao.getGpLhApplTotalCount(requireActivity(), userDetails, it)
        }
        val checkUploadStatus = VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_data_status")
        // False only for counts of 0 and 0 with status "submitted". A non-numeric gpId makes both
        // counts null and skips every inner branch.
        if (validatedCount != 0 || totalCount != 0 || checkUploadStatus != "submitted") {
            if (validatedCount != null && totalCount != null) {
                if (validatedCount > 0 && totalCount >= 0 && validatedCount >= totalCount) {
                    btn_lh_submit?.isEnabled = true
                    flagLh = true
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))
                } else if (validatedCount < totalCount && checkUploadStatus == "submitted") {
                    flagLh = false
                    msgLh = getString(R.string.gp_alredy_submitted)
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    btn_lh_submit?.text = getString(R.string.lbl_submitted)
                } else if (validatedCount < totalCount) {
                    msgLh = getString(R.string.plans_not_validated)
                    flagLh = false
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                } else {
                    // 0 of 0 with a status other than "submitted" lands here and enables submit.
                    // The btn_optionslh click has no zero-data confirmation.
                    btn_lh_submit?.isEnabled = true
                    flagLh = true
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            }
        } else {
            flagLh = false
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            btn_lh_submit?.text = getString(R.string.lbl_submitted)
            msgLh = getString(R.string.gp_alredy_submitted)
        }
    }

    /**
     * Routes each tapped view by its id. The five cards open child screens through
     * navigationManager; the option buttons start a submission only when the matching flag allows
     * it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.card_entitlement -> {
                navigationManager?.open(GPEntitlementsFragment.newInstance("Entitlements"), true)
            }

            R.id.card_livelihood -> {
                navigationManager?.open(GPLivelihoodFragment.newInstance("Livelihoods"), true)
            }

            R.id.card_ranking -> {
                navigationManager?.open(GPLHRankingFragment.newInstance(), true)
            }

            R.id.card_public -> {
                navigationManager?.open(GPPGSListFragment.newInstance(), true)

            }

            R.id.card_social -> {
                navigationManager?.open(GPSDPListFragment.newInstance(), true)
            }

            // The counts are read again at tap time rather than reused from
            // enableDisableSubmitButton. When both are 0, an extra warning comes first. A
            // non-numeric gpId makes both null, which is not 0, so that case goes straight to
            // submitAlert(false).
            R.id.btn_options -> {
                if (flagEnt) {
                    val validCount = gpId.toIntOrNull()?.let {
                        EntitlementApplicationRankingDao().getValidatedGpApplCount(
                            requireActivity(),
                            userDetails,
                            it
                        )
                    }
                    val total = gpId.toIntOrNull()?.let {
                        EntitlementApplicationRankingDao().getValidatedGpAllApplTotalCount(
                            requireActivity(),
                            userDetails,
                            it
                        )
                    }
                    if (validCount == 0 && total == 0) {
                        zeroSubmitAlert()
                    } else {
                        submitAlert(false)
                    }
                } else {
                    // msgEnt holds the reason set by enableDisableSubmitButton.
                    showDialog(msgEnt)
                }
            }

            // No zero-count check here: an allowed livelihood submission goes straight to the
            // confirmation dialog.
            R.id.btn_optionslh -> {
                if (flagLh) {
                    submitAlertLh()
                } else {
                    showDialog(msgLh)
                }
            }

            R.id.btn_submit_offline -> {
                // This writes the pending GP upload data to a file instead of sending it. The file
                // is named from the "gp_name", "gp_num" and role values, and nothing is written
                // if any of them is null.
                val gpData = ShgDao().getUploadGpData(requireActivity(), userDetails = userDetails)
                val uploadRequest = UploadRequest()
                uploadRequest.setShgUpload(gpData)
                val shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
                val gpName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
                val userRole = userDetails.currentRole
                val jsonString = Gson().toJson(gpData)
                if (gpName != null && shgName != null && userRole != null) {
                    // The third argument here is the "gp_num" value, whereas the error dialogs
                    // pass gpId in the same position.
                    saveDataToFile(
                        requireActivity(),
                        jsonString,
                        gpName,
                        shgName,
                        userRole
                    )
                }
            }

        }
    }

    /**
     * Warns that there is no data to submit. Yes leads to the usual confirmation through
     * submitAlert(true), so the user confirms twice; No ends the flow.
     */
    private fun zeroSubmitAlert() {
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
     * Confirmation before the entitlement submit. Network availability is checked when Yes is
     * tapped, not when the dialog opens.
     */
    private fun submitAlert(isZeroSubmit: Boolean) {
        // requireActivity and getString below throw once the fragment is detached, so a late call
        // does nothing.
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                // Online: the status change and the upload both run in submitToMc.
                gpId.toIntOrNull()?.let { it ->
                    submitToMc(it, userDetails, isZeroSubmit)
                }
            } else {
                // Offline: the data is only marked locally as "submitted_to_mc", and the
                // preference is set to "submitted", so the next enableDisableSubmitButton sees
                // that status. Nothing is uploaded here.
                val dao = EntitlementApplicationRankingDao()
                gpId.toIntOrNull()?.let { it ->
                    dao.setGpDataStatus(
                        requireActivity(),
                        userDetails,
                        it,
                        "submitted_to_mc"
                    )
                }
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submit_to_gp_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
                gpId.toIntOrNull()?.let { it1 ->
                    dao.submitToMc(requireActivity(), userDetails, it1)
                }
                // Disables btn_submit even though the tap came from btn_options.
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                VprpPreference.getInstance()
                    ?.putString(context, "gp_data_status", "submitted")

            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Livelihood version of submitAlert. The status record is still written through
     * EntitlementApplicationRankingDao, while the submit flag goes through
     * LHPlanningRankingDao.submitLhToMc.
     */
    private fun submitAlertLh() {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_gp))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                gpId.toIntOrNull()?.let { it ->
                    submitToMcLh(it, userDetails)
                }
            } else {
                // Offline: only the local status and submit flag are written, then the shared
                // preference is set to "submitted".
                gpId.toIntOrNull()?.let { it ->
                    EntitlementApplicationRankingDao()
                        .setGpDataStatus(
                            requireActivity(),
                            userDetails,
                            it,
                            "submitted_to_mc"
                        )
                }
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submit_to_gp_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
                gpId.toIntOrNull()?.let { it1 ->
                    LHPlanningRankingDao()
                        .submitLhToMc(requireActivity(), userDetails, it1)
                }
                btn_lh_submit?.isEnabled = false
                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                VprpPreference.getInstance()
                    ?.putString(context, "gp_data_status", "submitted")
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Runs the DAO writes on an IO coroutine and switches to Main for the dialog. The
     * "submitted_to_mc" status and the submit flag are written before the upload data is read.
     * postData later sets "uploaded" on success, or restores "submitted_to_mc" on a Volley error.
     * requireActivity is called on the IO thread, so the fragment must stay attached until the
     * coroutine ends.
     */
    private fun submitToMc(orgId: Int, userDetails: UserDetails, isZeroSubmit: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setMessage("Loading...")
                progressBar?.show()
            }

            EntitlementApplicationRankingDao()
                .setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
            EntitlementApplicationRankingDao().submitToMc(requireActivity(), userDetails, orgId)
            val shgRequest =
                ShgDao().getUploadGpData(requireActivity(), userDetails = userDetails)
            UploadRequest().setShgUpload(shgRequest)

            // Back on Main, this dialog closes before postData runs, and postData opens its own
            // non-cancellable one.
            withContext(Dispatchers.Main) {
                progressBar?.dismiss()
                postData(
                    shgRequest,
                    orgId,
                    userDetails,
                    isZeroSubmit
                )
            }
        }
    }

    /**
     * Livelihood version of submitToMc. The DAO calls parse gpId again instead of using orgId;
     * submitAlertLh derives orgId from the same gpId. progressBar is left showing, and the
     * callbacks in uploadGpLivelihoodsData close it.
     */
    private fun submitToMcLh(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setMessage("Loading...")
                progressBar?.show()
            }

            gpId.toIntOrNull()?.let {
                EntitlementApplicationRankingDao()
                    .setGpDataStatus(
                        requireActivity(),
                        userDetails,
                        it,
                        "submitted_to_mc"
                    )
            }
            gpId.toIntOrNull()?.let {
                LHPlanningRankingDao()
                    .submitLhToMc(requireActivity(), userDetails, it)
            }
            // Reads the livelihood upload payload after the local status writes, then hands it to
            // the Retrofit upload on Main.
            val gpData =
                ShgDao().getGpLivelihoodsUploadData(requireActivity(), userDetails = userDetails)
            withContext(Dispatchers.Main) {
                gpId.toIntOrNull()?.let {
                    uploadGpLivelihoodsData(gpData, it, userDetails)
                }
            }
        }
    }

    /**
     * Each ShgDataUpload becomes one JSON object in the posted array. The first element of the
     * response array decides the outcome: "SUCCESS", or "FAILED" with error "Data Already
     * Present", marks the GP as "uploaded". Any other reply leaves it "submitted_to_mc", closes
     * the progress dialog and shows an error message.
     */
    fun postData(
        request: List<ShgDataUpload>,
        orgId: Int,
        userDetails: UserDetails,
        isZeroSubmit: Boolean
    ) {
        // postData runs on Main after the IO work in submitToMc. The fragment may have been
        // detached in between, and in that case it stops early.
        if (!isAdded) {
            return
        }
        val networkUtils = NetworkUtils()

        // The network is checked again because it may have dropped since Yes was tapped. If so,
        // only a toast appears, and the local "submitted_to_mc" status stays.
        if (!networkUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val dao = EntitlementApplicationRankingDao()
        // This dialog cannot be cancelled. Every response and error branch dismisses it.
        val progressDialog = ProgressDialog(requireActivity())
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Loading...")
        progressDialog.show()
        // Each upload item becomes one object with the keys gpId, jsonString, surveyYear, userId
        // and status. Two items give a two-element array, and an empty list posts [].
        val jsonArray = JSONArray()

        // A new request queue is created on every call.
        val requestQueue: RequestQueue? = Volley.newRequestQueue(requireActivity())
        for (i in request.indices) {
            val jsonObject = JSONObject()
            jsonObject.put("gpId", request[i].gpId)
            jsonObject.put("jsonString", request[i].jsonString)
            jsonObject.put("surveyYear", request[i].surveyYear)
            jsonObject.put("userId", request[i].userId)
            jsonObject.put("status", request[i].status)
            jsonArray.put(jsonObject)
        }

        // POST with the JSON array as its body. Volley delivers both callbacks on the main thread,
        // so they can update views after their isAdded checks.
        val jsonObjReq = object : JsonArrayRequest(
            Request.Method.POST,
            "https://vprp.example/vprp/api/offline/gp_vprp_crp/upload/all/true",
            jsonArray,
            onResponse@{ response: JSONArray ->
                val finalResponse = response.toString()
                val uploadResponse =
                    Gson().fromJson(finalResponse, UploadResponse::class.java)
                // Gson maps the whole reply array into UploadResponse, and only its first element
                // is inspected.
                if (uploadResponse?.get(0)?.status == "SUCCESS") {
                    if (!isAdded) {
                        return@onResponse
                    }
                    progressDialog.dismiss()
                    Log.d("checkingRR", uploadResponse[0].error.toString())
                    // The success branch and the already-present branch below end in the same
                    // local state: submit flag set and status "uploaded". Only success also greys
                    // btn_submit and writes the "submitted" preference.
                    dao.submitToMc(requireActivity(), userDetails, orgId)
                    dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submitted_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    btn_submit?.isEnabled = false
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    VprpPreference.getInstance()
                        ?.putString(
                            context,
                            "gp_data_status",
                            "submitted"
                        )


                    val list = ArrayList<Any>()
                    val failedList = ArrayList<Any>()

                    val jsonObj = JSONArray(finalResponse)


                } else if (uploadResponse?.get(0)?.status == "FAILED") {
                    // FAILED with any other error text closes the dialog and shows an error
                    // message.
                    if (uploadResponse[0]?.error.equals("Data Already Present")) {
                        if (!isAdded) {
                            return@onResponse
                        }
                        progressDialog.dismiss()
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_gp_already_uploaded),
                            Toast.LENGTH_SHORT
                        ).show()

                        dao.submitToMc(requireActivity(), userDetails, orgId)
                        dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                    } else {
                        if (!isAdded) {
                            return@onResponse
                        }
                        progressDialog.dismiss()
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_internal_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (!isAdded) {
                        return@onResponse
                    }
                    progressDialog.dismiss()
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_internal_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            onError@{ volleyError ->
                if (!isAdded) {
                    return@onError
                }
                // Any Volley error leaves the local status at "submitted_to_mc" rather than
                // "uploaded" and rewrites the submit flag. With an HTTP reply, 401 or 406 offers
                // logout, and any other code offers saving the request to a file and logs the
                // code. Without an HTTP reply, only the Volley message is shown as a toast.
                progressDialog.dismiss()
                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "submitted_to_mc")
                dao.submitToMc(requireActivity(), userDetails, orgId)
                if (volleyError?.networkResponse != null) {
                    val statusCode = volleyError.networkResponse.statusCode
                    if (statusCode == 401 || statusCode == 406) {
                        sessionExpiryAlert()
                    } else {
                        val msg = getString(R.string.msg_internal_error)
                        alertEnt(msg, request)
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - https://vprp.example/vprp/api/ + offline/gp_vprp_crp/upload/all/true\n Error code - " +
                                    "$statusCode \n Error Message - ${volleyError.message}"
                        )

                    }
                } else {
                    Toast.makeText(requireActivity(), volleyError.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        ) {
            // Sends the session token with the upload
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Authorization"] = getToken(this@GPHomeFragment).toString()
                return headers
            }
        }
        // Volley's DefaultRetryPolicy takes the initial timeout in ms, the maximum number of
        // retries and the backoff multiplier; here they are 0, 1 and 1f.
        jsonObjReq.retryPolicy =
            DefaultRetryPolicy(0, 1, 1f)
        // The request is only queued here; the results arrive later in the callbacks above.
        requestQueue?.add(jsonObjReq)
    }

    /**
     * Uploads the livelihood payload with Retrofit and judges the reply by its first element.
     * "SUCCESS" marks the GP uploaded, greys btn_lh_submit and sets the "submitted" preference.
     * "FAILED" with "Data Already Present" marks it uploaded without touching the button. 401, 403
     * or 406 offer logout, and 400 or any other code offers saving the request to a file and logs
     * the error.
     */
    fun uploadGpLivelihoodsData(
        request: GpLhUploadRequest,
        orgId: Int,
        userDetails: UserDetails
    ) {
        if (!isAdded) {
            return
        }
        try {
            val networkUtils = NetworkUtils()

            if (!networkUtils.isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // The call is nullable; a null call skips enqueue through ?., so no callback runs.
            val call = RequestGenerator.create().uploadGpLivelihoodsData(
                getToken(this), request, "https://vprp.example"
            )
            // Retrofit runs these callbacks on the Android main thread.
            call?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(
                    call: Call<UploadResponse>,
                    response: retrofit2.Response<UploadResponse>
                ) {
                    try {
                        if (!isAdded) {
                            return
                        }
                        // Closed first for every reply, whatever its code.
                        progressBar?.dismiss()
                        // Retrofit provides a body only for successful HTTP codes, so error codes
                        // fall through to the code checks below. A body whose first status matches
                        // neither case does nothing further.
                        if (response.body() != null) {
                            if (response.body()?.get(0)?.status == "SUCCESS") {
                                val dao = LHPlanningRankingDao()
                                dao.submitLhToMc(requireActivity(), userDetails, orgId)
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
                                ).show()
                                btn_lh_submit?.isEnabled = false
                                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                VprpPreference.getInstance()?.putString(
                                    context,
                                    "gp_data_status",
                                    "submitted"
                                )
                            } else if (response.body()?.get(0)?.status == "FAILED" &&
                                response.body()
                                    ?.get(0)?.error == "Data Already Present"
                            ) {
                                progressBar?.dismiss()
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_gp_already_uploaded),
                                    Toast.LENGTH_SHORT
                                ).show()
                                val dao = LHPlanningRankingDao()
                                dao.submitLhToMc(requireActivity(), userDetails, orgId)

                                context?.let {
                                    EntitlementApplicationRankingDao().setGpDataStatus(
                                        it,
                                        userDetails,
                                        orgId,
                                        "uploaded"
                                    )
                                }
                            }
                        } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            // Reached for 401, 403 or 406 with no body.
                            sessionExpiryAlert()
                        } else if (response.code() == 400) {
                            val msg = getString(R.string.msg_internal_error)
                            alert(msg, request)
                            // Parses the error body as JSON to log its "message". A body that is
                            // not JSON lands in the catch below and is only logged locally.
                            try {
                                val jObjError = response.errorBody()
                                    ?.string()?.let { JSONObject(it) }
                                val msg = jObjError?.optString("message")
                                NetworkUtils().logNetworkError(
                                    null,
                                    "\n Url - ${call.request()
                                        .url} \n Error code - ${response.code()} \n " +
                                            "Error Message - $msg RequestBody = ${Gson().toJson(
                                                request
                                            )}"
                                )
                            } catch (e: Exception) {
                                Log.i("GPHomeFragmentEx", "onResponse: ${e.printStackTrace()}")
                            }
                        } else {
                            val msg = getString(R.string.msg_internal_error)
                            alert(msg, request)
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request()
                                    .url} \n Error code - ${response.code()} \n " +
                                        "Error Message - $response RequestBody = ${Gson().toJson(request)}"
                            )
                        }
                    } catch (e: IllegalStateException) {
                        // An IllegalStateException from require* or getString, thrown when the
                        // fragment detaches mid-handler, is logged and then ignored.
                        Log.e("Network Error", "IOException: ${e.message}")
                    }
                }

                // Called for transport failures such as no connection or a timeout. It offers
                // saving the request body to a file and logs the cause.
                override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                    if (!isAdded) {
                        return
                    }
                    // Dismisses only when a dialog exists and is still showing.
                    if (progressBar != null && progressBar?.isShowing!!) {
                        progressBar?.dismiss()
                    }
                    val msg = getString(R.string.msg_internal_error)
                    alert(msg, request)
                    NetworkUtils().logNetworkError(
                        Exception(t), "\n Url - " + call.request().url +
                                " \nError Message - ${
                            Exception(t).message
                        }RequestBody = ${Gson().toJson(request)}"
                    )
                }
            })

        } catch (e: java.net.UnknownHostException) {
            // Handle UnknownHostException
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: java.net.ConnectException) {
            // Handle ConnectException
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: java.net.SocketTimeoutException) {
            // Handle SocketTimeoutException
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Handle the HttpException here
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Handle other IOExceptions here
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            // Exceptions thrown while building or queuing the call land in these catches; failures
            // during the transfer go to onFailure instead.
            Log.e("Network Error", "IOException: ${e.message}")
            // Handle other exceptions here
        }
    }

    /**
     * Retrofit version of the entitlement upload, taking the same list as postData. Its reply
     * handling mirrors uploadGpLivelihoodsData but acts on btn_submit and the entitlement DAO.
     * progressBar is closed only in the two recognised success cases and in onFailure, and only
     * the SUCCESS case checks isAdded.
     */
    private fun uploadGpEntitlementData(
        request: List<ShgDataUpload>,
        orgId: Int,
        userDetails: UserDetails
    ) {
        if (!isAdded) {
            return
        }
        try {

            val networkUtils = NetworkUtils()

            if (!networkUtils.isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            val call = RequestGenerator.create().uploadGpEntitlementData(
                getToken(this), request, "https://vprp.example"
            )
            call?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(
                    call: Call<UploadResponse>,
                    response: retrofit2.Response<UploadResponse>
                ) {
                    try {
                        if (response.body() != null) {
                            // SUCCESS leads to the same local end state as the success branch of
                            // postData.
                            if (response.body()?.get(0)?.status == "SUCCESS") {
                                if (!isAdded) {
                                    return
                                }
                                progressBar?.dismiss()
                                val dao = EntitlementApplicationRankingDao()
                                dao.submitToMc(requireActivity(), userDetails, orgId)
                                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_submitted_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()
                                btn_submit?.isEnabled = false
                                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                VprpPreference.getInstance()
                                    ?.putString(
                                        context,
                                        "gp_data_status",
                                        "submitted"
                                    )
                            } else if (response.body()?.get(0)?.status == "FAILED" &&
                                response.body()
                                    ?.get(0)?.error == "Data Already Present"
                            ) {
                                progressBar?.dismiss()
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_gp_already_uploaded),
                                    Toast.LENGTH_SHORT
                                ).show()
                                val dao = EntitlementApplicationRankingDao()
                                dao.submitToMc(requireActivity(), userDetails, orgId)
                                dao.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                            }
                        } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                            // 401, 403 or 406 with no body offers logout.
                            sessionExpiryAlert()
                        } else if (response.code() == 400) {
                            val msg = getString(R.string.msg_internal_error)
                            alert(msg, request)
                            // Logs the "message" field of the JSON error body; parse failures are
                            // only logged locally.
                            try {
                                val jObjError = response.errorBody()
                                    ?.string()?.let { JSONObject(it) }
                                val msg = jObjError?.optString("message")
                                NetworkUtils().logNetworkError(
                                    null,
                                    "\n Url - ${call.request()
                                        .url} \n Error code - ${response.code()} \n " +
                                            "Error Message - $msg RequestBody = ${Gson().toJson(
                                                request
                                            )}"
                                )
                            } catch (e: Exception) {
                                Log.i("GPHomeFragmentEx2", "onResponse: ${e.printStackTrace()}")
                            }
                        } else {
                            val msg = getString(R.string.msg_internal_error)
                            alert(msg, request)
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - ${call.request()
                                    .url} \n Error code - ${response.code()} \n " +
                                        "Error Message - $response RequestBody = ${Gson().toJson(request)}"
                            )
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("Network Error", "IOException: ${e.message}")
                    }
                }

                // Transport failure: closes progressBar if it is showing, offers saving the list
                // to a file and logs the cause.
                override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                    if (!isAdded) {
                        return
                    }
                    if (progressBar != null && progressBar?.isShowing!!) {
                        progressBar?.dismiss()
                    }
                    val msg = getString(R.string.msg_internal_error)
                    alert(msg, request)
                    NetworkUtils().logNetworkError(
                        Exception(t), "\n Url - " + call.request().url +
                                " \nError Message - ${
                            Exception(t).message
                        }RequestBody = ${Gson().toJson(request)}"
                    )
                }
            })
        } catch (e: java.net.UnknownHostException) {
            // Handle UnknownHostException
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: java.net.ConnectException) {
            // Handle ConnectException
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: java.net.SocketTimeoutException) {
            // Handle SocketTimeoutException
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            // Handle the HttpException here
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            // Handle other IOExceptions here
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            // Same catch chain as in uploadGpLivelihoodsData; it covers only errors raised before
            // or during enqueue.
            Log.e("Network Error", "IOException: ${e.message}")
            // Handle other exceptions here
        }
    }

    /**
     * Marks the entitlements as submitted and "uploaded" locally without any network call, then
     * shows a success toast and greys btn_submit. Unlike the upload paths, it leaves the
     * "gp_data_status" preference unchanged.
     */
    private fun dummySubmit(orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.submitToMc(requireActivity(), userDetails, orgId)
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_successfully),
            Toast.LENGTH_SHORT
        ).show()
        EntitlementApplicationRankingDao().setGpDataStatus(
            requireActivity(),
            userDetails,
            orgId,
            "uploaded"
        )
        btn_submit?.isEnabled = false
        btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
    }

    /**
     * Livelihood counterpart: writes the submit flag on an IO coroutine, then on Main sets the
     * status to "uploaded" and greys btn_lh_submit. requireActivity is used in both parts, so the
     * fragment must still be attached.
     */
    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            LHPlanningRankingDao().submitLhToMc(requireActivity(), userDetails, orgId)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                EntitlementApplicationRankingDao().setGpDataStatus(
                    requireActivity(),
                    userDetails,
                    orgId,
                    "uploaded"
                )
                btn_lh_submit?.isEnabled = false
                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            }
        }
    }

    /**
     * Shown for 401, 403 or 406 replies. Yes logs out only when the network is available and
     * otherwise only shows a toast; No closes the dialog and leaves the session as it is.
     */
    private fun sessionExpiryAlert() {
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
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Calls the activity's logout extension, passing the string "GPHomeFragment".
     */
    private fun logout() {
        requireActivity().logout("GPHomeFragment")
    }

    /**
     * Error dialog for the Volley entitlement upload. Yes writes the request list as JSON to a
     * file named from the "gp_name" preference, gpId and the role, and nothing is saved when
     * gp_name or the role is null. No only closes the dialog.
     */
    private fun alertEnt(msg: String, request: List<ShgDataUpload>) {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            dialog.dismiss()
            val gpName =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
            val userRole = userDetails.currentRole
            val jsonString = Gson().toJson(request)
            if (gpName != null && gpId != null) {
                if (userRole != null) {
                    saveDataToFile(
                        requireActivity(),
                        jsonString,
                        gpName,
                        gpId,
                        userRole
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

    /**
     * Same save-to-file dialog for a livelihood request; Kotlin picks this overload when request
     * is a GpLhUploadRequest.
     */
    private fun alert(msg: String, request: GpLhUploadRequest) {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            dialog.dismiss()
            val gpName =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
            val userRole = userDetails.currentRole
            val jsonString = Gson().toJson(request)
            if (gpName != null && gpId != null) {
                if (userRole != null) {
                    saveDataToFile(
                        requireActivity(),
                        jsonString,
                        gpName,
                        gpId,
                        userRole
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

    /**
     * Overload for the entitlement list used by uploadGpEntitlementData; apart from the name, it
     * behaves the same as alertEnt.
     */
    private fun alert(msg: String, request: List<ShgDataUpload>) {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            dialog.dismiss()
            val gpName =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
            val userRole = userDetails.currentRole
            val jsonString = Gson().toJson(request)
            if (gpName != null && gpId != null) {
                if (userRole != null) {
                    saveDataToFile(
                        requireActivity(),
                        jsonString,
                        gpName,
                        gpId,
                        userRole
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

    /**
     * Plain OK dialog for the reasons stored in msgEnt or msgLh.
     */
    private fun showDialog(msg: String) {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Closes a still-open progressBar so that its window does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressBar?.dismiss()
    }

    companion object {
        /**
         * Takes no arguments; the GP id and the user come from getGpId and getUserDetails when the
         * view is created.
         */
        fun newInstance(): GPHomeFragment {
            return GPHomeFragment()
        }

    }


    /**
     * Declares no members of its own, so the toolbar calls made in onStart resolve to members
     * inherited from FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {}
}
