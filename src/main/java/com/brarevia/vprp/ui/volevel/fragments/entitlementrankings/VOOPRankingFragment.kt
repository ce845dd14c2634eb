/*
 * Shows the applications of one entitlement ranked at VO level, and lets the user edit or delete
 * each one, copy ranks into VO ranks and validate the ranking, all through local DAOs. The
 * entitlement and the screen it came from live in companion fields set by newInstance, so
 * newInstance must run before the fragment is created. Loads, validations and counts are keyed on
 * that entitlement's id and the VO id from getVoId, and the calls keyed on them are skipped when
 * either id is not numeric. Adapter row clicks come back through onListItemSelected, which opens
 * rank dialogs, a delete confirmation or the matching edit form. After each rank change or delete,
 * the ranking is re-validated, the submit button state is recomputed from validated versus total
 * counts, and the list is reloaded.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.adapters.VOOPRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.NonShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.ShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBRFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as its own click handler for the submit, options, save and copy buttons, and as the row
 * listener of VOOPRankingAdapter.
 */
class VOOPRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    var btn_submit: Button? = null
    var btn_options: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    /**
     * Assigned only inside initViews, and only while the fragment is added; reading it before that
     * throws.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOOPRankingAdapter? = null
    var jobCardList: MutableList<JobCardList> = mutableListOf()
    var btnCopy: AppCompatButton? = null
    /**
     * Assigned in onAttach; onStart calls it unconditionally, so the host must be attached first.
     */
    lateinit var mListener: FIListener
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var topLayout: ConstraintLayout? = null
    /**
     * Both userDetails and voId are filled in onCreateView before any method that reads them runs.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * Marker type the host activity must implement; onAttach rejects any other context.
     */
    interface FIListener : FragmentInteractionListener
    companion object {
        /**
         * Companion fields are shared by every instance, so opening another VOOPRankingFragment
         * replaces the entitlement and origin seen by one already on the back stack.
         */
        var entitlements: Entitlements? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any
        ): VOOPRankingFragment {
            // The cast throws ClassCastException if data is not an Entitlements, before any
            // fragment is built.
            entitlements = data as Entitlements
            from = fromWhere
            return VOOPRankingFragment()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host cannot receive toolbar calls, instead
        // of failing later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // userDetails and voId must be set before initViews and getRankings, because
        // enableDisableSubmitButton and the DAO queries read them.
        val v: View = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_op, container, false)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        topLayout = v.findViewById(R.id.layoutInclude)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(v)
        initViews(v)
        // The header with the entitlement name and back arrow is shown only when the screen was
        // opened with the origin "Entitlements"; any other value, or null, hides it.
        if (from == "Entitlements"){
            topLayout?.visibility = View.VISIBLE
        } else {
            topLayout?.visibility = View.GONE
        }
        getRankings()
        // The reload is synchronous, so the spinner is cleared right after the list is rebuilt.
        swipeRefreshLayout?.setOnRefreshListener {
            getRankings()
            swipeRefreshLayout?.isRefreshing = false
        }
        return v

    }

    private fun initTopViewsAndValues(root: View) {
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)
        txtVoName.text = entitlements?.entName
        // Back is delegated to the activity, so the host's back handling decides where the user
        // lands.
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(root: View) {
        // All view lookups and button wiring happen only while attached; if not, the fields stay
        // null and every later access is a no-op through the safe calls.
        if(isAdded()){
            btn_submit = root.findViewById(R.id.btn_submit)
            btn_options = root.findViewById(R.id.btn_options)
            btn_save = root.findViewById(R.id.btn_save)
            btnCopy = root.findViewById(R.id.btnCopyVO)
            txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
            recycler_ranking = root.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireContext())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()

            txt_scheme_title?.setText(entitlements?.entName)

            btn_submit?.setOnClickListener(this)
            btn_options?.setOnClickListener(this)
            btn_save?.setOnClickListener(this)
            btnCopy?.setOnClickListener(this)

            // gp_count is a string preference compared as text, not as a number: "3" or "10" sort
            // after "0" and grey out and disable submit, while "0" or "-1" do not. A null
            // preference skips the block, so the button keeps its layout state.
            val gpm = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpm != null) {
                if (gpm.compareTo("0") > 0){
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled= false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled= true
                    // The else branch first enables the button, then lets
                    // enableDisableSubmitButton set the final state from the validated counts.
                    enableDisableSubmitButton()
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToGp()
            }
            R.id.btnCopyVO -> {
                copyAlert()
            }
            R.id.btn_options -> {
                // Builds a new bottom sheet on every tap, offering the SHG and non-SHG summaries
                // for the current entitlement.
                val shgAlertDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
                val view = layoutInflater.inflate(R.layout.custom_options_nonshg_vo, null)
                shgAlertDialog.setContentView(view)
                val tv_shg: TextView? = view.findViewById(R.id.tv_shg)
                val tv_nonshg = view.findViewById<TextView>(R.id.tv_nonshg)

                tv_shg?.setOnClickListener {
                    // Only the roles "VO User CRP" and "VO User CRP-Livelihood" navigate to the
                    // SHG summary; for any other role the sheet just closes.
                    if(userDetails.currentRole == "VO User CRP") {
                        Log.d("ccheckingEnt", "${entitlements?.id} ${voId}")
                        entitlements?.let { it1 ->
                            ShgSummaryFragment.newInstance("Entitlement",
                                it1
                            )
                        }?.let { it2 -> navigationManager?.open(it2, true) }
                    } else if(userDetails.currentRole == "VO User CRP-Livelihood") {
                        entitlements?.let { it1 ->
                            ShgSummaryFragment.newInstance("Entitlement",
                                it1
                            )
                        }?.let { it2 -> navigationManager?.open(it2, true) }
                    }
                    shgAlertDialog.dismiss()
                }

                tv_nonshg.setOnClickListener {
                    entitlements?.let { it1 ->
                        NonShgSummaryFragment.newInstance("Entitlement",
                        it1
                        )
                    }?.let { it2 -> navigationManager?.open(it2, true) }
                    shgAlertDialog.dismiss()
                }

                shgAlertDialog.show()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Every row callback must carry an EntitlementApplication; any other payload throws here.
        val applicationData = data as EntitlementApplication
        when(itemId) {
            R.id.img_editVoRank -> {
                showDialogVo(applicationData)
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
            R.id.img_editLayout -> {
                Log.d("checkingOrgId",
                    "${entitlements?.sno}"
                )
                // The edit form is picked by sno: "10" opens OP, "11" WP, "12" DP and "24" SBR.
                // Any other value opens AOS, including null, which the elvis turns into an empty
                // string before the comparison.
                if (entitlements?.sno == "10") {
                    navigationManager?.open(VOEntitlementOPFragment.newInstance("Ranking", entitlements, applicationData), true)
                } else if(entitlements?.sno == "11") {
                    navigationManager?.open(VOEntitlementWPFragment.newInstance("Ranking", entitlements, applicationData), true)
                } else if(entitlements?.sno == "12") {
                    navigationManager?.open(VOEntitlementDPFragment.newInstance("Ranking", entitlements, applicationData), true)
                } else if(entitlements?.sno ?: "" == "24") {
                    navigationManager?.open(VOEntitlementSBRFragment.newInstance("Ranking", entitlements, applicationData), true)
                } else {
                    navigationManager?.open(VOEntitlementAOSFragment.newInstance("Ranking", entitlements, applicationData), true)
                }
            }
            R.id.txt_voRank -> {
                showBottomDialogVo(applicationData)
            }
        }
    }

    /**
     * Long presses on rows have no effect on this screen.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    private fun showDialogVo(applicationData: EntitlementApplication) {
        if (isAdded()) {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_vo_update_rank)
            val window = dialog.window
            val layoutParams = Objects.requireNonNull(window)?.attributes
            layoutParams?.gravity = Gravity.CENTER
            // Clearing FLAG_DIM_BEHIND with a bitwise AND of its inverse keeps the screen behind
            // the dialog undimmed while leaving the other window flags as they were.
            layoutParams?.flags =
                layoutParams?.flags?.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()) /*clear FLAG_DIM_BEHIND */!!
            window?.attributes = layoutParams
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val edtRank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
            val btnCancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
            val btnSubmit: AppCompatButton = dialog.findViewById(R.id.btn_update)

            // A missing VO rank is prefilled as "0", which the submit check then rejects, so the
            // user must type a rank.
            if (applicationData.entApplVoRank != null) {
                edtRank.setText("${applicationData?.entApplVoRank}")
                edtRank.requestFocus()
            } else {
                edtRank.setText("0")
                edtRank.requestFocus()
            }

            btnSubmit.setOnClickListener {
                // Empty text and the exact text "0" are rejected with a toast. Other text is
                // parsed with toIntOrNull, so "abc" yields a null rank, the DAO call in
                // updateVoRanking is skipped and the not-updated toast appears.
                if (edtRank.text.toString().equals("", true)) {
                    Toast.makeText(requireContext(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
                } else if (edtRank.text.toString() == "0") {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    val request = UpdateRankingRequest()
                    val sub = Request()
                    sub.rank = edtRank.text.toString().toIntOrNull()
                    request.request = sub
                    // Applications without an id are silently ignored.
                    applicationData.id?.let { updateVoRanking(request, it, rankingAdapter?.list?.indexOf(applicationData) ?: 0) }
                    dialog.dismiss()
                }

            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }


    /**
     * Writes one application's VO rank at the given list position through the ranking DAO. A null
     * rank skips the DAO, and both null and false results show the not-updated toast.
     */
    private fun updateVoRanking(
        addRequest: UpdateRankingRequest,
        applId: Int,
        position: Int
    ) {
        val dao = EntitlementApplicationRankingDao()
        if (isAdded()) {
            val result = addRequest.request?.rank?.let {
                dao.updateMultipleApplicationVoRanking(
                    requireContext(), userDetails,
                    applId, it, position )
            }
            if (result == true) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_rank_updated),
                    Toast.LENGTH_SHORT
                ).show()
                // On success, re-validation runs first, then the button state and list are
                // recomputed from the DAOs, so the screen shows the state after both steps.
                entitlements?.id?.toIntOrNull()?.let { entId ->
                    voId.toIntOrNull()?.let { validateAfterEditAndDelete(entId, it, userDetails) }
                }
                enableDisableSubmitButton()
                getRankings()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_rank_not_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Same rank flow as showDialogVo, shown as a bottom sheet. Unlike showDialogVo it does not
     * check isAdded first.
     */
    private fun showBottomDialogVo(applicationData: EntitlementApplication) {
        val cusShgDialog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogTheme
        )
        val view =
            layoutInflater.inflate(R.layout.custom_rank_vo, null)
        cusShgDialog.setContentView(view)
        val rank: AppCompatEditText = view.findViewById(R.id.edt_rank)
        val btn_cancel: ImageView = view.findViewById(R.id.btn_cancel)
        val btn_update: AppCompatButton = view.findViewById(R.id.btn_update)
        // The cursor is placed at the end of the text present before the prefill below, not after
        // the prefilled rank.
        rank.text?.let {
            rank.setSelection(it.length)
        }
        if (applicationData.entApplVoRank != null) {
            rank.setText("${applicationData?.entApplVoRank}")
            rank.requestFocus()
        } else {
            rank.setText("0")
            rank.requestFocus()
        }

        btn_update.setOnClickListener {
            // Validation matches showDialogVo: empty or exactly "0" shows a toast and keeps the
            // sheet open.
            if (rank.text.toString()
                    .equals("", true)
            ) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (rank.text.toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()

            } else {
                val request = UpdateRankingRequest()
                val sub = Request()
                try {
                    sub.rank = rank.text.toString().toIntOrNull()
                } catch (e: Exception) {

                }
                request.request = sub
                applicationData.id?.let { updateVoRanking(request, it, rankingAdapter?.list?.indexOf(applicationData) ?: 0) }
                cusShgDialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener { cusShgDialog.dismiss() }
        cusShgDialog.show()
    }

    /**
     * Asks for confirmation first; only Yes deletes, and an application with a null id is left as
     * is.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        if (isAdded()) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(requireContext().getString(R.string.msg_delete))
            builder.setPositiveButton(requireContext().getString(R.string.lbl_yes)) { _, _ ->
                applicationData.id?.let { deleteBeneficiary(it) }
            }
            builder.setNegativeButton(requireContext().getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()

            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Deletes through the application DAO and shows the deleted toast without checking a result.
     * It then re-validates, recomputes the submit button and reloads, in the same order as a rank
     * update.
     */
    private fun deleteBeneficiary(
        id: Int
    ) {
        if(isAdded()){
            val entId = entitlements?.id
            val dao = EntitlementApplicationDao()
            dao.deleteEntitlementApplication(requireContext(), userDetails, id)
            Toast.makeText(requireContext(), requireContext().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
            entId?.toIntOrNull()?.let { entIdInt ->
                voId.toIntOrNull()?.let { validateAfterEditAndDelete(entIdInt, it, userDetails) }
            }
            enableDisableSubmitButton()
            getRankings()
        }
    }

    /**
     * Public, so callers outside this class can trigger a reload; it is also called after each
     * update, delete, copy and swipe refresh.
     */
    fun getRankings() {
        if(isAdded()){
            val entId = VOOPRankingFragment.entitlements?.id
            val dao = EntitlementApplicationDao()
            val list = entId?.toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
                dao.getVoEntitlementApplications(requireContext(), userDetails, it, it1, 0,
                    false,
                    false)
            } }
            val uniqueList = list?.distinctBy { it.memId to it.beneficiaries?.firstOrNull()?.bfyName }

            // The adapter is only replaced when both ids parse and the DAO returns a list;
            // otherwise the rows currently shown stay on screen.
            if(uniqueList != null) {
                setAdapter(list)
            }
        }
    }

    /**
     * A fresh adapter is built on every reload and the fragment registers itself as its listener,
     * so row taps keep reaching onListItemSelected.
     */
    private fun setAdapter(applicationList: List<EntitlementApplication>?) {
        rankingAdapter = VOOPRankingAdapter(requireActivity(), applicationList)
        rankingAdapter?.setListener(this@VOOPRankingFragment)
        recycler_ranking?.setAdapter(rankingAdapter)
    }

    /**
     * Validates the whole VO ranking for this entitlement. False, or null when either id is not
     * numeric, shows the duplicate-ranking message.
     */
    private fun submitToGp() {
        if(isAdded()){
            val entId = entitlements?.id
            val dao = EntitlementApplicationRankingDao()
            val result = entId?.toIntOrNull()?.let {
                voId.toIntOrNull()?.let { it1 ->
                    dao.validateRanking(
                        requireContext(), userDetails,
                        it, it1, "vo"
                    )
                }
            }
            if (result == true) {
                Toast.makeText(requireContext(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
                enableDisableSubmitButton()
            } else {
                Toast.makeText(requireContext(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Runs the ranking DAO's post-edit validation with scope "vo" for the given entitlement and
     * organisation ids; it returns nothing and its result is not checked.
     */
    private fun validateAfterEditAndDelete(
        entId: Int,
        orgId: Int,
        userDetails: UserDetails
    ) {
        if(isAdded()){
            val dao = EntitlementApplicationRankingDao()
            dao.validateRankingAfterEditAndDelete(
                requireContext(), userDetails,
                entId, orgId, "vo"
            )
        }

    }

    /**
     * Starts from the yellow "please validate" state, then queries the counts. Both DAO calls
     * receive the VO id first and the entitlement id second.
     */
    private fun enableDisableSubmitButton() {
        if(isAdded()){
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow_700))
            btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
            val dao = EntitlementApplicationRankingDao()
            val entId = entitlements?.id
            val validatedCount = voId.toIntOrNull()?.let {
                entId?.toIntOrNull()?.let { it1 ->
                    dao.getValidatedVoApplCountByEntId(
                        requireContext(), userDetails,
                        it, it1
                    )
                }
            }
            val count = entId?.toIntOrNull()?.let {
                voId.toIntOrNull()?.let { it1 ->
                    dao.getValidatedVoApplTotalCount(
                        requireContext(), userDetails,
                        it1, it
                    )
                }
            }

            // Example: 3 validated of 5 keeps submit enabled and yellow; 5 of 5 disables it and
            // turns it green. When either id fails to parse, both counts fall back to 0, 0 < 0 is
            // false, and the button shows as validated. Because this runs after edits, deletes and
            // submits, it overrides the gp_count state set in initViews.
            if ((validatedCount ?: 0) < (count ?: 0)) {
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow_700))
                btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_500))
                btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
            }
        }

    }

    /**
     * Asks for confirmation; only Yes starts the copy.
     */
    private fun copyAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(requireActivity().getString(R.string.msg_copy))
        builder.setPositiveButton(requireActivity().getString(R.string.lbl_yes)) { _, _ ->
            copyVoRanks()
        }
        builder.setNegativeButton(requireActivity().getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()

        }
        val alert = builder.create()
        alert.show()
    }

    // Copies each application's rank into its VO rank
    private fun copyVoRanks() {
        // The progress dialog cannot be cancelled, so the user waits until onPostExecute dismisses
        // it.
        val entId = GPMNJCRankingFragment.entitlements?.id
        val dialog = ProgressDialog(requireContext())
        // result is captured by the doInBackground and onPostExecute lambdas and carries the DAO
        // outcome from one to the other; it stays null when the ids do not parse.
        var result: Boolean? = false
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.loading))

        lifecycleScope.executeAsyncTask(
            onPreExecute = {
                dialog.show()
            },
            doInBackground = {

                val applications = entitlements?.id?.toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
                    EntitlementApplicationDao().getVoEntitlementApplications(
                        requireActivity(), userDetails, it,
                        it1,
                        0, false, false
                    )
                } }

                val benList = applications?.map { it.id }?.toMutableList()

                val rankList = applications?.map { it.entApplRank }?.toMutableList()

                val rankingDao = EntitlementApplicationRankingDao()

                result = if (benList != null && rankList != null) rankingDao.updateAllVORanks(
                    requireActivity(),
                    getUserDetails(),
                    benList, rankList
                ) else
                    null

            },
            onPostExecute = {

                dialog.dismiss()

                if (result == true) {
                    // Success reloads the list so the copied VO ranks appear; false or null leaves
                    // the list unchanged and shows the not-updated toast.
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    getRankings()

                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_not_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        )
    }


}
