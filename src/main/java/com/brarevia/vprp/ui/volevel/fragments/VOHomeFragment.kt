/*
 * Shows a home screen at VO level whose cards and submit button depend on the user's current role,
 * and sends the locally stored entitlement or livelihood data to GP. onCreateView reads the user
 * details and voId, binds the views, then calls showHideRoleLayout, which works out flagEnt/msgEnt
 * or flagLh/msgLh from DAO counts and the "vo_data_status" preference. A submit click checks that
 * flag: it either shows the stored message or asks for confirmation. On "yes" the app marks
 * records in the local database and then uploads them. With a network, submitToGp or submitToGpLh
 * prepares the data on an IO coroutine and hands it to uploadVoEntData or uploadVoLivelihoodsData,
 * whose Retrofit callbacks set the final status, grey the button and offer to save the request to
 * a file when the upload fails. userDetails, voId, the flags and progressBar are shared fields, so
 * onCreateView must run before any click or callback reads them.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadRequest
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import com.brarevia.vprp.offline.voupload.VoUploadEntRequest
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSListFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPListFragment
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.handleApiException
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.VprpPreference

/**
 * One onClick implementation serves every card and button; it dispatches on the clicked view's id,
 * so a new clickable view needs both a setOnClickListener call in onCreateView and a branch in
 * onClick.
 */
class VOHomeFragment : BaseFragment(), View.OnClickListener {
    /**
     * View references are nullable and are set from the inflated layout in onCreateView. Every use
     * goes through a safe call, so an id missing from the layout leaves its field null and the
     * listener or styling step is skipped instead of crashing.
     */
    var card_entitlement: ConstraintLayout? = null
    var card_livelihood: ConstraintLayout? = null
    var card_public: ConstraintLayout? = null
    var card_social: ConstraintLayout? = null
    var card_lhProfile: ConstraintLayout? = null
    var card_lhRanking: ConstraintLayout? = null
    /**
     * The submit buttons only change colour and text. Whether a click really submits depends on
     * flagEnt or flagLh, not on the button's enabled state.
     */
    var btn_submit: AppCompatButton? = null
    var btn_lh_submit: AppCompatButton? = null
    var btn_submit_offline: AppCompatButton? = null
    var btn_summary: AppCompatButton? = null
    var btn_summary_lh: AppCompatButton? = null
    var entitlementLayout: ConstraintLayout? = null
    var btn_options: AppCompatButton? = null
    var livelihoodLayout: ConstraintLayout? = null
    /**
     * The host activity, checked in onAttach. onStart uses it to set up the shared toolbar.
     */
    var mListener: FIListener? = null
    /**
     * Created on the main thread by submitToGp or submitToGpLh and dismissed in the upload
     * callbacks. Each new submission replaces the reference, so only the latest dialog can be
     * dismissed through this field.
     */
    var progressBar: ProgressDialog? = null

    /**
     * Both lateinit fields are assigned at the start of onCreateView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails
    /**
     * voId is kept as a String. Every DAO and upload call converts it with toIntOrNull, so a
     * non-numeric id makes those calls silently do nothing because the let block is skipped.
     */
    lateinit var voId: String
    /**
     * These flags gate submission. They start false and are changed only by
     * enableDisableSubmitButton or enableDisableLhSubmitButton, which run once per view creation
     * through showHideRoleLayout.
     */
    var flagEnt = false
    var flagLh = false
    /**
     * Text shown by showDialog when the matching flag is false. It is assigned only in the
     * branches that also clear the flag.
     */
    var msgEnt: String = ""
    var msgLh: String = ""

    /**
     * voData is stored on the companion object, not in the fragment's arguments. It is therefore
     * shared by every instance and keeps the last value passed to newInstance.
     */
    companion object {
        var voData: Volist? = null
        /**
         * The unchecked cast to Volist throws if data is null or of another type, so callers must
         * pass a Volist.
         */
        fun newInstance(data: Any?): VOHomeFragment {
            voData = data as Volist
            return VOHomeFragment()
        }
    }

    /**
     * The listener is taken from the context only while isAdded is true. A host that does not
     * implement FIListener makes attach fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            mListener = if (context is FIListener) {
                context
            } else {
                throw RuntimeException("${requireContext()} must implement FIListener")
            }
        }
    }

    /**
     * This runs every time the fragment becomes visible, so returning from a child screen opened
     * through the navigation manager restores the home toolbar state.
     */
    override fun onStart() {
        super.onStart()
        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true, 2)
        mListener?.setToolbarTitle(getString(R.string.lbl_home))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_vo_home, container, false)

        // These are read before the views are configured because showHideRoleLayout needs both of
        // them to query the DAO counts.
        userDetails = getUserDetails(this)
        voId = getVoId(this)

        //Init views
        card_entitlement = view.findViewById(R.id.card_entitlement)
        card_livelihood = view.findViewById(R.id.card_livelihood)
        card_public = view.findViewById(R.id.card_public)
        card_social = view.findViewById(R.id.card_social)
        card_lhProfile = view.findViewById(R.id.card_livelihood_profile)
        card_lhRanking = view.findViewById(R.id.card_ranking)
        btn_lh_submit = view.findViewById(R.id.btn_lh_submit)
        btn_options = view.findViewById(R.id.btn_options)
        btn_submit_offline = view.findViewById(R.id.btn_submit_offline)
        entitlementLayout = view.findViewById(R.id.entitlementLayout)
        livelihoodLayout = view.findViewById(R.id.livelihoodLayout)

        //Set Click listeners
        card_entitlement?.setOnClickListener(this)
        btn_options?.setOnClickListener(this)
        card_livelihood?.setOnClickListener(this)
        card_public?.setOnClickListener(this)
        card_social?.setOnClickListener(this)
        card_lhProfile?.setOnClickListener(this)
        card_lhRanking?.setOnClickListener(this)

        btn_submit?.setOnClickListener(this)
        btn_lh_submit?.setOnClickListener(this)
        btn_submit_offline?.setOnClickListener(this)

        // Fills the header and wires the back arrow from the same root view.
        initTopViewsAndValues(view)

        // This must come after the button fields are bound and voId/userDetails are set, because
        // it styles the buttons and reads the counts.
        showHideRoleLayout()

        return view
    }

    /**
     * The header shows the stored "vo_name" preference followed by voId in parentheses. For
     * example, a name "Alpha" and voId "12" give "Alpha (12)".
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)

        txt_voName.text =
            "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")} ($voId)"

        // The back arrow hands off to the activity's back handling, not to the navigation manager.
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Only the exact role string "VO User CRP-Livelihood" selects the livelihood layout. Any other
     * role, including null, falls to the entitlement layout. Only the flag for the visible layout
     * is computed, so the other flag stays false.
     */
    private fun showHideRoleLayout() {
        if (userDetails.currentRole == "VO User CRP-Livelihood") {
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
     * A null view makes the when match no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.card_entitlement -> {
                // Each card opens its screen through the navigation manager with true as the
                // second argument, the same in every branch.
                getNavigationManager()?.open(VOEntitlementsFragment.newInstance("Entitlements"), true)
            }
            R.id.card_livelihood -> getNavigationManager()?.open(
                VOLivelihoodPlansListFragment.newInstance("Livelihoods"),
                true
            )
            R.id.card_public -> getNavigationManager()?.open(VOPGSListFragment.newInstance(), true)
            R.id.card_social -> getNavigationManager()?.open(VOSDPListFragment.newInstance(), true)
            R.id.btn_summary -> getNavigationManager()?.open(
                VOSummaryFragment.newInstance("summaryEnt"),
                true
            )
            // A bottom sheet with two actions: view a summary, or submit. It replaces direct use
            // of the submit buttons for users who open it.
            R.id.btn_options -> {
                val bottomDialog =
                    BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

                val layoutView: View =
                    layoutInflater.inflate(
                        R.layout.custom_options_dialogue_vo,
                        null
                    )
                bottomDialog.setContentView(layoutView)
                val txt_view: TextView? = layoutView.findViewById(R.id.tv_view)
                val txt_submit: TextView? = layoutView.findViewById(R.id.tv_Submit)

                // Both known roles open the same tab fragment, passing the role along. Any other
                // role does nothing except close the sheet.
                txt_view?.setOnClickListener {
                    if (userDetails.currentRole == "VO User CRP") {
                        getNavigationManager()?.open(
                            TabFragmentVoSummary.newInstance(userDetails.currentRole),
                            true
                        )
                    } else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                        getNavigationManager()?.open(
                            TabFragmentVoSummary.newInstance(userDetails.currentRole),
                            true
                        )
                    }

                    bottomDialog.dismiss()
                }

                // This repeats the submit logic of btn_submit and btn_lh_submit for the matching
                // role. The sheet closes whatever branch ran, even after a message dialog was
                // shown.
                txt_submit?.setOnClickListener {
                    if (userDetails.currentRole == "VO User CRP") {
                        if (flagEnt) {
                            val dao = EntitlementApplicationRankingDao()
                            // Both counts are null when voId is not numeric.
                            val totalCount = voId.toIntOrNull()?.let {
                                dao.getValidatedVoApplCount(
                                    requireActivity(),
                                    userDetails, it
                                )
                            }
                            val allTotalCount = voId.toIntOrNull()?.let {
                                dao.getValidatedVoAllApplTotalCount(
                                    requireActivity(),
                                    userDetails, it
                                )
                            }
                            // A null count is "not 0", so missing counts lead to the normal
                            // confirmation. Only when both counts are exactly 0 (for example 0 and
                            // 0) does the stricter zero-data warning appear first. With 3 and 5
                            // the user goes straight to submitAlert(false).
                            if (totalCount != 0 || allTotalCount != 0)
                                submitAlert(false)
                            else
                                zeroSubmitAlert()
                        } else {
                            showDialog(msgEnt)
                        }
                    } else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                        if (flagLh) {
                            submitAlertLh()
                        } else {
                            showDialog(msgLh)
                        }
                    }
                    bottomDialog.dismiss()
                }

                bottomDialog.show()
            }
            // The GP upload data is read and serialised here, but the submit decision that follows
            // depends only on flagEnt and the entitlement counts.
            R.id.btn_submit -> {
                //generating post data for submit
                val dao = ShgDao()
                val shgList = dao.getUploadGpData(requireActivity(), userDetails)
                val uploadRequest = UploadRequest()
                uploadRequest.setShgUpload(shgList)

                var reqBody = Gson().toJson(uploadRequest)
                val gson = GsonBuilder().setPrettyPrinting().create()
                val prettyJson = gson.toJson(JsonParser.parseString(reqBody))
                for (i in 0 until reqBody.length step 1000) {
                    val end = if ((i + 1000) < reqBody.length) (i + 1000) else reqBody.length
                }

                // Same gate as in the bottom sheet: a false flag shows msgEnt instead of
                // submitting.
                if (flagEnt) {
                    val dao = EntitlementApplicationRankingDao()
                    val totalCount = voId.toIntOrNull()?.let {
                        dao.getValidatedVoApplCount(
                            requireActivity(),
                            userDetails, it
                        )
                    }
                    val allTotalCount = voId.toIntOrNull()?.let {
                        dao.getValidatedVoAllApplTotalCount(
                            requireActivity(),
                            userDetails, it
                        )
                    }
                    if (totalCount != 0 || allTotalCount != 0)
                        submitAlert(false)
                    else
                        zeroSubmitAlert()
                } else {
                    showDialog(msgEnt)
                }
            }
            // The livelihood profile card opens the village list, and the ranking card opens the
            // livelihood ranking screen.
            R.id.card_livelihood_profile -> getNavigationManager()?.open(
                VillageListFragment.newInstance(),
                true
            )
            R.id.card_ranking -> getNavigationManager()?.open(
                VOLHRankingFragment.newInstance(),
                true
            )

            R.id.btn_summary_lh -> getNavigationManager()?.open(
                VOLHSummaryFragment.newInstance("summaryLH"),
                true
            )

            R.id.btn_lh_submit -> {
                if (flagLh) {
                    submitAlertLh()
                } else {
                    showDialog(msgLh)
                }
            }
            // Exports the VO upload data to a local file instead of sending it. The "shg_num" and
            // "shg_name" preferences and the role name the file, and nothing is written if any of
            // them is null. The file holds the JSON of the list itself, not of the wrapping
            // UploadRequest.
            R.id.btn_submit_offline -> {
                val dao = ShgDao()
                val shgList = dao.getUploadVoData(requireActivity(), userDetails)
                val uploadRequest = UploadRequest()
                uploadRequest.setShgUpload(shgList)
                val vo_id = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")
                val shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                val role = userDetails.currentRole
                if (role != null && shgName != null && vo_id != null) {
                    requireActivity().saveDataToFile(
                        Gson().toJson(shgList),
                        shgName, vo_id, role
                    )
                }


            }
        }
    }

    /**
     * Works out whether entitlement submission is allowed. It compares validated applications
     * (totalCount) with all applications (allTotalCount) and reads the stored "vo_data_status".
     * The flag and message it leaves behind are what onClick later checks.
     */
    private fun enableDisableSubmitButton() {
        val dao = EntitlementApplicationRankingDao()
        val totalCount = voId.toIntOrNull()?.let {
            dao.getValidatedVoApplCount(requireActivity(), userDetails, it)
        }
        val allTotalCount = voId.toIntOrNull()?.let {
            dao.getValidatedVoAllApplTotalCount(requireActivity(), userDetails, it)
        }

        // The same "vo_data_status" preference key is written by both the entitlement and the
        // livelihood flows.
        val status = VprpPreference.getInstance()
            ?.getString(requireActivity(), "vo_data_status")

        // 0 and 0 with status "submitted" means the VO already submitted with nothing pending. The
        // button text changes and the method returns before the count comparison.
        if (totalCount == 0 && allTotalCount == 0 && status == "submitted") {
            msgEnt = getString(R.string.voalreadySubmiitted)
            flagEnt = false
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            btn_submit?.text = getString(R.string.lbl_submited_entitlement_to_gp)
            return
        }

        // If either count is null (non-numeric voId), no branch runs and flagEnt keeps its
        // previous value.
        if ((totalCount != null) && (allTotalCount != null)) {
            // Traced cases: 5/5 or 6/5 take the first branch (enabled). 3/5 with status
            // "submitted" is already submitted. 3/5 otherwise means plans are not validated. The
            // else branch is reached for 0/0 without "submitted", which enables submit so the
            // zero-data confirmation can follow.
            when {
                (totalCount > 0) && (allTotalCount >= 0) && (totalCount >= allTotalCount) -> {
                    btn_submit?.isEnabled = true
                    flagEnt = true
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
                (totalCount < allTotalCount) && status == "submitted" -> {
                    msgEnt = getString(R.string.voalreadySubmiitted)
                    flagEnt = false
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    btn_submit?.text = getString(R.string.lbl_submited_entitlement_to_gp)
                }
                (totalCount < allTotalCount) -> {
                    msgEnt = getString(R.string.plans_not_validated)
                    flagEnt = false
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                }
                else -> {
                    flagEnt = true
                    btn_submit?.isEnabled = true
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            }
        }
    }

    /**
     * Same decision table as enableDisableSubmitButton, but it uses the livelihood application
     * counts and writes flagLh, msgLh and btn_lh_submit.
     */
    private fun enableDisableLhSubmitButton() {
        val dao = EntitlementApplicationRankingDao()
        val totalCount = voId.toIntOrNull()?.let {
            dao.getValidatedVoLhApplCount(requireActivity(),
                userDetails, it
            )
        }
        val allTotalCount = voId.toIntOrNull()?.let {
            dao.getValidatedVoLhApplTotalCount(
                requireActivity(),
                userDetails, it
            )
        }

        val status = VprpPreference.getInstance()
            ?.getString(requireActivity(), "vo_data_status")

        if (totalCount == 0 && allTotalCount == 0 && status == "submitted") {
            msgLh = getString(R.string.voalreadySubmiitted)
            flagLh = false
            btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            btn_lh_submit?.text = getString(R.string.lbl_submited_entitlement_to_gp)
            return
        }

        if ((totalCount != null) && (allTotalCount != null)) {
            when {
                (totalCount > 0) && (allTotalCount >= 0) && (totalCount >= allTotalCount) -> {
                    btn_lh_submit?.isEnabled = true
                    flagLh = true
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
                (totalCount < allTotalCount) && status == "submitted" -> {
                    msgLh = getString(R.string.voalreadySubmiitted)
                    flagLh = false
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    btn_lh_submit?.text = getString(R.string.lbl_submited_entitlement_to_gp)
                }
                (totalCount < allTotalCount) -> {
                    msgLh = getString(R.string.plans_not_validated)
                    flagLh = false
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                }
                else -> {
                    flagLh = true
                    btn_lh_submit?.isEnabled = true
                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.green))
                }
            }
        }
    }

    /**
     * First of two confirmations for an empty submission. "Yes" opens submitAlert(true), so the
     * user confirms twice and isZeroSubmit is carried into the upload.
     */
    private fun zeroSubmitAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_no_data_vo))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
            submitAlert(true)
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The guard keeps a dialog from being built for a finishing activity or a detached fragment.
     */
    private fun submitAlert(isZeroSubmit: Boolean) {
        if (requireActivity().isFinishing || !isAdded) {
            return
        } else {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_vo))
            // The network check is made when "yes" is pressed, not when the dialog opened. Online,
            // the upload path runs and sets the final status in its callback.
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    voId.toIntOrNull()?.let { submitToGp(it, userDetails, isZeroSubmit) }
                } else {
                    //When no internet is available we mark submitted on device but do not push data
                    val dao = EntitlementApplicationRankingDao()
                    voId.toIntOrNull()?.let {
                        dao.setVoDataStatus(
                            requireActivity(),
                            userDetails, it, "submitted_to_gp"
                        )
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_gp_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()

                    voId.toIntOrNull()?.let {
                        dao.submitToGp(
                            requireActivity(),
                            userDetails, it
                        )
                    }
                    btn_submit?.isEnabled = false
                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                    VprpPreference.getInstance()
                        ?.putString(context, "vo_data_status", "submitted")
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            val dialog = builder.create()
            dialog.show()

        }

    }

    /**
     * Livelihood counterpart of submitAlert, with the same guard and the same online/offline
     * split.
     */
    private fun submitAlertLh() {
        if (requireActivity().isFinishing || !isAdded) {
            return
        }

        val dao = ShgDao()
        val voListLh =
            dao.getVOLivelihoodsUploadData(requireActivity(), userDetails)
        val gson = GsonBuilder().setPrettyPrinting().create()
        val prettyJson = gson.toJson(voListLh)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_vo))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
            if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                voId.toIntOrNull()?.let { submitToGpLh(it, userDetails) }
            } else {
                //When no internet is available we mark submitted on device but do not push data
                val dao = EntitlementApplicationRankingDao()
                voId.toIntOrNull()?.let {
                    dao.setVoDataStatus(
                        requireActivity(),
                        userDetails, it, "submitted_to_gp"
                    )
                }
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submit_to_gp_no_internet),
                    Toast.LENGTH_SHORT
                ).show()

                voId.toIntOrNull()?.let {
                    dao.submitToGp(
                        requireActivity(),
                        userDetails, it
                    )
                }
                btn_lh_submit?.isEnabled = false
                btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                VprpPreference.getInstance()?.putString(context, "vo_data_status", "submitted")
            }

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The database work runs on an IO coroutine so it stays off the UI thread. The progress dialog
     * is shown on Main first, so the user cannot act again while records are marked and read.
     */
    private fun submitToGp(orgId: Int, userDetails: UserDetails, isZeroSubmit: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // Show progress while the data is prepared and uploaded
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.show()
            }
            //submit to gp by marking records as submitted in db
            val dao = EntitlementApplicationRankingDao()
            dao.setVoDataStatus(requireActivity(), userDetails, orgId, "submitted_to_gp")
            dao.submitToGp(requireActivity(), userDetails, orgId)

            //generating post data for submit
            val dao2 = ShgDao()
            val shgList = dao2.getUploadVoData(requireActivity(), userDetails)
            val uploadRequest = VoUploadEntRequest()
            uploadRequest.setList(shgList)

            // The upload is started back on Main because its callbacks touch views and show
            // dialogs.
            withContext(Dispatchers.Main) {
                uploadVoEntData(shgList, orgId, userDetails, isZeroSubmit)
            }
        }
    }

    /**
     * Unlike submitToGp, this reads the upload data before changing any status, then marks the
     * status and the livelihood records. The IO work uses voId again rather than the orgId
     * parameter, which the caller derived from the same voId.
     */
    private fun submitToGpLh(orgId: Int, userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            // Show progress while the data is prepared and uploaded
            withContext(Dispatchers.Main) {
                progressBar = ProgressDialog(requireActivity())
                progressBar?.setCancelable(false)
                progressBar?.show()
            }
            //generating post data for submit
            val dao = ShgDao()
            val voList =
                dao.getVOLivelihoodsUploadData(requireActivity(), userDetails)
            //submit to gp by marking records as submitted in db
            val dao2 = EntitlementApplicationRankingDao()
            voId.toIntOrNull()?.let { dao2.setVoDataStatus(requireActivity(), userDetails, it, "submitted_to_gp") }
            voId.toIntOrNull()?.let {
                val dao = LHPlanningRankingDao()
                dao.submitLhToGp(requireActivity(), userDetails, it)
            }


            withContext(Dispatchers.Main) {
                voId.toIntOrNull()?.let { uploadVoLivelihoodsData(voList, it, userDetails) }
            }
        }
    }

    /**
     * Sends the entitlement list to the server and updates local state from the answer. The outer
     * try covers only the network check and the enqueue call, because the callbacks run later on
     * Retrofit's callback thread, which is the main thread on Android.
     */
    fun uploadVoEntData(
        req: List<ShgDataUpload>,
        orgId: Int,
        userDetails: UserDetails,
        isZeroSubmit: Boolean
    ) {
        try {
            // The network is checked again because time has passed since the confirmation dialog.
            if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            } else {
                val call = RequestGenerator.create().uploadVoEntData(getToken(this), req, "https://vprp.example")

                call?.enqueue(object : Callback<UploadResponse> {
                    override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                        // The progress dialog is closed before anything else so that no branch
                        // below leaves it showing.
                        if (isAdded) {
                            progressBar?.dismiss()
                        }
                        if (response.body() != null) {
                            if (!isAdded) {
                                return
                            }

                            // Success needs the first entry of the response to carry this orgId
                            // and status "SUCCESS". For example, orgId 12 with {voId 12, SUCCESS}
                            // succeeds, while {voId 13, SUCCESS} falls to the final else and shows
                            // the error alert.
                            if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "SUCCESS") {
                                // On success the records are marked again, the DB status becomes
                                // "uploaded" and the preference becomes "submitted", so the next
                                // screen load shows the button as already submitted.
                                val dao = EntitlementApplicationRankingDao()
                                dao.submitToGp(requireActivity(), userDetails, orgId)
                                Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
                                dao.setVoDataStatus(requireActivity(), userDetails,
                                    orgId, "uploaded")
                                btn_submit?.isEnabled = false
                                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                if (isAdded) {
                                    VprpPreference.getInstance()
                                        ?.putString(context, "vo_data_status", "submitted")
                                }
                            } else if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "FAILED") {
                                // The server reporting "Data Already Present" is treated like a
                                // success: local state is moved to "uploaded", and the preference
                                // is left unchanged.
                                if (response.body()?.get(0)?.error == "Data Already Present") {
                                    val dao = EntitlementApplicationRankingDao()
                                    dao.submitToGp(requireActivity(), userDetails, orgId)

                                    dao.setVoDataStatus(requireActivity(), userDetails,
                                        orgId, "uploaded")
                                    Toast.makeText(requireActivity(), getString(R.string.msg_vo_already_uploaded), Toast.LENGTH_SHORT).show()
                                    btn_submit?.isEnabled = false
                                    btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                } else {
                                    // Any other failure offers to save the request to a file
                                    // through alertEnt, then logs the URL, HTTP code, error
                                    // message and request body.
                                    alertEnt(getString(R.string.msg_internal_error), req)

                                    val errorBody = response.errorBody()?.string()
                                    val errorObject = errorBody?.let { JSONObject(it) }
                                    val errorMessage = errorObject?.optString("message")

                                    NetworkUtils().logNetworkError(null,
                                        "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                                " \n Error Message - $errorMessage - $response " +
                                                "RequestBody = ${Gson().toJson(req)}"
                                    )
                                }
                            } else {
                                alertEnt(getString(R.string.msg_internal_error), req)

                                val errorBody = response.errorBody()?.string()
                                val errorObject = errorBody?.let { JSONObject(it) }
                                val errorMessage = errorObject?.optString("message")

                                NetworkUtils().logNetworkError(null,
                                    "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                            " \n Error Message - $errorMessage - $response " +
                                            "RequestBody = ${Gson().toJson(req)}"
                                )
                            }
                        } else {
                            // A body-less response with 406, 401 or 403 is treated as an expired
                            // session. If the dialog cannot be shown, a toast carries the same
                            // message.
                            if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                try {
                                    if (!isAdded || activity?.isFinishing != false) {
                                        return
                                    }

                                    sessionExpiryAlert()
                                } catch (e: Exception) {
                                    Toast.makeText(activity, getString(R.string.msg_session_expiry), Toast.LENGTH_SHORT).show()
                                }
                            } else if (response.code() == 400) {
                                alertEnt(getString(R.string.msg_internal_error), req)

                                // JSONObject throws if the error body is missing or is not JSON,
                                // so an empty object is used instead. The surrounding try only
                                // wraps the enqueue call, not this callback.
                                val jsonObject = try { JSONObject(response.errorBody()?.string()) } catch (e: Exception) { JSONObject() }
                                val message = jsonObject.optString("message")
                                val messageError = "$message please contact administrator"

                                NetworkUtils().logNetworkError(null,
                                    "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                            " \n Error Message - $response $message " +
                                            "RequestBody = ${Gson().toJson(req)}"
                                )
                            } else {
                                alertEnt(getString(R.string.msg_internal_error), req)
                                NetworkUtils().logNetworkError(null,
                                    "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                            " \n Error Message - $response " +
                                            "RequestBody = ${Gson().toJson(req)}"
                                )
                            }
                        }
                    }
                    // Transport failures (no response at all) close the progress dialog if it is
                    // still showing, log the request and offer the same save-to-file alert. All of
                    // this is skipped once the fragment is detached.
                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        if (isAdded) {
                            if (progressBar?.isShowing == true) {
                                progressBar?.dismiss()
                            }
                            NetworkUtils().logNetworkError(Exception(t),
                                "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}" +
                                        "RequestBody = ${Gson().toJson(req)}"
                            )
                            alertEnt(getString(R.string.msg_internal_error), req)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.handleApiException("uploadVoEntData", "VOHomeFragment")
        }
    }

    /**
     * Same response handling as uploadVoEntData, applied to the livelihood request. Success and
     * "Data Already Present" both mark the livelihood records through LHPlanningRankingDao and set
     * the status to "uploaded" through the entitlement DAO. Only success writes the "submitted"
     * preference.
     */
    fun uploadVoLivelihoodsData(req: VoLhUploadRequest, orgId: Int, userDetails: UserDetails) {
        try {
            if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
            } else {
                val call = RequestGenerator.create().uploadVoLivelihoodsData(getToken(this), req, "https://vprp.example")
                call?.enqueue(object : Callback<UploadResponse> {
                    override fun onResponse(call: Call<UploadResponse>, response: Response<UploadResponse>) {
                        try {
                            if (isAdded) {
                                progressBar?.dismiss()
                            }
                            if (response.body() != null) {
                                if (!isAdded) {
                                    return
                                }

                                if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "SUCCESS") {
                                    val dao = LHPlanningRankingDao()
                                    dao.submitLhToGp(requireActivity(), userDetails, orgId)
                                    val dao2 = EntitlementApplicationRankingDao()
                                    dao2.setVoDataStatus(requireActivity(), userDetails,
                                        orgId, "uploaded")
                                    Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
                                    VprpPreference.getInstance()?.putString(context, "vo_data_status", "submitted")
                                    btn_lh_submit?.isEnabled = false
                                    btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                } else if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "FAILED") {
                                    if (response.body()?.get(0)?.error == "Data Already Present") {
                                        val dao = LHPlanningRankingDao()
                                        dao.submitLhToGp(requireActivity(), userDetails, orgId)
                                        val dao2 = EntitlementApplicationRankingDao()
                                        dao2.setVoDataStatus(requireActivity(), userDetails,
                                            orgId, "uploaded")
                                        Toast.makeText(requireActivity(), getString(R.string.msg_vo_already_uploaded), Toast.LENGTH_SHORT).show()
                                        btn_lh_submit?.isEnabled = false
                                        btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
                                    } else {
                                        alert(getString(R.string.msg_internal_error), req)

                                        val errorBody = response.errorBody()?.string()
                                        val errorObject = errorBody?.let { JSONObject(it) }
                                        val errorMessage = errorObject?.optString("message")

                                        NetworkUtils().logNetworkError(null,
                                            "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                                    " \n Error Message - $errorMessage - $response " +
                                                    "RequestBody = ${Gson().toJson(req)}"
                                        )
                                    }
                                } else {
                                    alert(getString(R.string.msg_internal_error), req)

                                    val errorBody = response.errorBody()?.string()
                                    val errorObject = errorBody?.let { JSONObject(it) }
                                    val errorMessage = errorObject?.optString("message")

                                    NetworkUtils().logNetworkError(null,
                                        "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                                " \n Error Message - $errorMessage - $response " +
                                                "RequestBody = ${Gson().toJson(req)}"
                                    )
                                }
                            } else {
                                if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                                    if (!isAdded) {
                                        return
                                    }
                                    // The progress dialog is dismissed again before the session
                                    // alert, even though the top of onResponse already dismissed
                                    // it while the fragment was added.
                                    progressBar?.dismiss()
                                    sessionExpiryAlert()
                                } else if (response.code() == 400) {
                                    // The alert comes first, so the user sees it even when the
                                    // error body is missing or not JSON. In that case the
                                    // JSONObject constructor throws, and the log call is replaced
                                    // by a Timber line.
                                    try {
                                        alert(getString(R.string.msg_internal_error), req)
                                        val jsonObject = JSONObject(response.errorBody()?.string())
                                        val error = jsonObject.optString("message")
                                        NetworkUtils().logNetworkError(null,
                                            "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                                    " \n Error Message - $response $error"
                                        )
                                    } catch (e: Exception) {
                                        Timber.tag("VOHomeFragment").i("uploadVoLivelihoodsData: exception - ${e.printStackTrace()}")
                                    }
                                } else {
                                    try {
                                        alert(getString(R.string.msg_internal_error), req)
                                        NetworkUtils().logNetworkError(null,
                                            "\n Url - ${call.request().url} \n Error code - ${response.code()}" +
                                                    " \n Error Message - $response"
                                        )
                                    } catch (e: Exception) {
                                        Timber.tag("VOHomeFragment").i("alert: exception - ${e.printStackTrace()}")
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            throw t
                        }
                    }

                    // The livelihood failure log leaves out the request body. The request can
                    // still be saved through the alert.
                    override fun onFailure(call: Call<UploadResponse>, t: Throwable) {
                        if (isAdded) {
                            if (progressBar?.isShowing == true) {
                                progressBar?.dismiss()
                            }
                            NetworkUtils().logNetworkError(Exception(t),
                                "\n Url - ${call.request().url} \nError Message - ${Exception(t).message}"
                            )
                            alert(getString(R.string.msg_internal_error), req)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.handleApiException("uploadVoLivelihoodsData", "VOHomeFragment")
        }
    }

    /**
     * Offers to log out after a 401, 403 or 406. Logging out only happens with a network
     * connection. Offline, a toast explains that and the user stays signed in.
     */
    private fun sessionExpiryAlert() {
        if (requireActivity().isFinishing || !isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_session_expiry))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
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
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The call with two arguments resolves to the imported top-level logout, not to this private
     * member, because the argument counts differ.
     */
    private fun logout() {
        logout(requireActivity(), "VOHomeFragment")
    }

    private fun dummySubmit(orgId: Int, userDetails: UserDetails) {
        //submit to gp by marking records as submitted in db
        val dao = EntitlementApplicationRankingDao()
        dao.submitToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
        dao.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")
        btn_submit?.isEnabled = false
        btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))

    }

    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails) {
        //submit to gp by marking records as submitted in db
        val dao = LHPlanningRankingDao()
        dao.submitLhToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_to_gp), Toast.LENGTH_SHORT).show()
        val dao2 = EntitlementApplicationRankingDao()
        dao2.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")
        btn_lh_submit?.isEnabled = false
        btn_lh_submit?.setBackgroundColor(resources.getColor(R.color.grey))
    }

    /**
     * Shown after a failed entitlement upload. "Yes" writes the request list as JSON to a file
     * named with the "vo_name" preference, voId and role, and nothing is written if the role or
     * name is null. "No" only closes the dialog.
     */
    private fun alertEnt(msg: String, req: List<ShgDataUpload>) {
        if (!isAdded) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
            dialogInterface.dismiss()
            val vo_name = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
            val role = userDetails.currentRole
            if (role != null && vo_name != null) {
                requireActivity().saveDataToFile(
                    Gson().toJson(req),
                    vo_name, voId, role
                )
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Livelihood counterpart of alertEnt that saves the VoLhUploadRequest. Any exception while
     * building or showing the dialog is caught and logged through Timber.
     */
    private fun alert(msg: String, req: VoLhUploadRequest) {
        if (!isAdded) {
            return
        }
        try {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, i ->
                dialogInterface.dismiss()
                val vo_name = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
                val role = userDetails.currentRole
                if (role != null && vo_name != null) {
                    requireActivity().saveDataToFile(
                        Gson().toJson(req),
                        vo_name, voId,
                        role
                    )
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            Timber.tag("VOHomeFragment").i("alert: exception - ${e.printStackTrace()}")
        }
    }

    /**
     * Shows msgEnt or msgLh with a single OK button, and does nothing once the fragment is
     * detached.
     */
    private fun showDialog(msg: String) {
        if (!isAdded) {
            return
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Declares nothing of its own; it is the type onAttach requires the host activity to
     * implement.
     */
    interface FIListener : FragmentInteractionListener
}
