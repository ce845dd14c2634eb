/*
 * Lists one VO's applications for a single entitlement without ranking, lets the user open an
 * application in its scheme-specific edit form, opens SHG or non-SHG summaries from an options
 * sheet, and validates the list before it goes to the GP. The entitlement and the entry point live
 * in companion-object fields that newInstance sets, and every instance reads them from there.
 * onCreateView loads the user and VO id, wires the views, and fills the list through getRankings.
 * The submit button's look and enabled state are recomputed by enableDisableSubmitButton from two
 * validated-count queries. Deleting an application goes through deleteAlert, then
 * deleteBeneficiary, which revalidates and reloads.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.brarevia.vprp.ui.volevel.adapters.VOWithoutRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.NonShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.ShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGJCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementRCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBRFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSbrNewSchemeFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for the submit, options and save buttons, and as the adapter's item
 * listener, so edit taps on a row come back to onListItemSelected.
 */
class VOWithoutRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Assigned in onAttach; onStart uses it, so the host activity must implement FIListener before
     * the fragment starts.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOWithoutRankingAdapter? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    var btn_options: Button? = null
    var btn_save: Button? = null
    var topLayout: ConstraintLayout? = null

    var jobCardList: List<JobCardList> = ArrayList()

    /**
     * Both fields are assigned in onCreateView before any DAO call or button update reads them;
     * touching them earlier throws because they are lateinit.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * Rejects any host that does not implement FIListener by throwing, so the fragment cannot run
     * without toolbar control.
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
     * Runs every time the fragment starts, so the toolbar is set again after returning from a
     * screen this fragment opened.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root =
            inflater.inflate(R.layout.fragment_entitlement_vo_without_ranking, container, false)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        topLayout = root.findViewById(R.id.layoutInclude)


        // These must be set before initViews, because initViews may call
        // enableDisableSubmitButton, and before getRankings; both read userDetails and voId.
        userDetails = getUserDetails()
        voId = getVoId()

        initTopViewsAndValues(root)
        initViews(root)

        // The header with the VO name and back button appears only when from is exactly
        // "Entitlements"; any other value, or null, hides it.
        topLayout?.visibility = if (from == "Entitlements") View.VISIBLE else View.GONE

        getRankings()

        // getRankings returns before the next line runs, so the spinner is cleared only after the
        // adapter has been replaced.
        swipeRefreshLayout?.setOnRefreshListener {
            getRankings()
            swipeRefreshLayout?.isRefreshing = false
        }

        return root
    }

    /**
     * Fills the header with the entitlement name from the companion field and makes the header's
     * back icon act like the system back.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val btn_back = root.findViewById<ImageView>(R.id.backButton)
        txt_voName.text = entitlements?.entName

        btn_back.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Binds the buttons and list, sets a vertical linear layout, and sets the first submit-button
     * state from the "gp_count" preference.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_options = root.findViewById(R.id.btn_options)
        btn_save = root.findViewById(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.apply {
            hasFixedSize()
            layoutManager = mlayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_options?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // isAdded guards the preference read, which needs the fragment's context.
        if (isAdded) {
            val gpCount = VprpPreference.getInstance()
                ?.getString(context, "gp_count")
            if (gpCount != null) {
                // This is a string comparison, not a numeric one: "0" gives 0 and takes the
                // enabled branch, while "3" or "10" sort after "0" and disable submit. If the
                // preference is null, the button keeps its layout state.
                if (gpCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_submit?.isEnabled = true
                    // This overrides the blue background set just above with the yellow or green
                    // state that the validated counts call for.
                    enableDisableSubmitButton()

                }

            }
        }
    }

    /**
     * Only submit and options are handled here; a click on save matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

                submitToGp()

            }
            // Opens a bottom sheet with SHG and non-SHG choices, each of which opens a summary
            // screen for the current entitlement in "Entitlement" mode.
            R.id.btn_options -> {
                val bottomSheetDialog =
                    BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
                val bottomSheetView: View = layoutInflater.inflate(R.layout.custom_options_nonshg_vo, null)
                bottomSheetDialog.setContentView(bottomSheetView)
                val btnShg = bottomSheetView.findViewById<TextView>(R.id.tv_shg)
                val btnNonShg = bottomSheetView.findViewById<TextView>(R.id.tv_nonshg)

                btnShg?.setOnClickListener {
                    // Both CRP roles open the same SHG summary. Any other role opens nothing, but
                    // the sheet is still dismissed.
                    if (userDetails.currentRole == "VO User CRP") {
                        Log.d("ccheckingEnt", "${entitlements?.id} $voId")
                        entitlements?.let {
                            // newInstance may return null; nothing is opened in that case.
                            ShgSummaryFragment.newInstance("Entitlement", it)?.let {
                                navigationManager?.open(it, true)
                            }
                        }


                    } else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                        entitlements?.let {
                            ShgSummaryFragment.newInstance("Entitlement", it)?.let {
                                navigationManager?.open(it, true)
                            }
                        }
                    }
                    bottomSheetDialog.dismiss()

                }

                btnNonShg.setOnClickListener {
                    entitlements?.let {
                        NonShgSummaryFragment.newInstance("Entitlement", it)?.let {
                            navigationManager?.open(it, true)
                        }
                    }
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show()

            }
        }
    }


    /**
     * These are static, so all instances share one entitlement and one entry point. Calling
     * newInstance again overwrites them for fragments that already exist.
     */
    companion object {
        private var entitlements: Entitlements? = null
        private var from: String? = null

        fun getFrom(): String? {
            return from
        }

        fun setFrom(from: String?) {
            Companion.from = from
        }

        fun getEntitlements(): Entitlements? {
            return entitlements
        }

        fun setEntitlements(entitlements: Entitlements?) {
            Companion.entitlements = entitlements
        }

        /**
         * Stores the arguments in the companion fields, not in a Bundle. data must be an
         * Entitlements, or the cast throws ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any): VOWithoutRankingFragment {
            val fragment = VOWithoutRankingFragment()
            entitlements = data as Entitlements
            from = fromWhere
            return fragment
        }
    }

    /**
     * The host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener


    /**
     * data is cast before action is checked, so any non-EntitlementApplication payload throws even
     * when the action is ignored. Only img_edit opens a form. The form is chosen by the
     * entitlement's sno: "7", "60" and "23" all open the PMSBY form, "30" and "31" open the new
     * SBR form, and an unmatched or null sno falls through to the AOS form. Every form gets
     * "Ranking" as its origin.
     */
    override fun onListItemSelected(action: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        if (action == R.id.img_edit) {
            when (entitlements?.sno) {
                "1" -> {
                    //MGJC
                    navigationManager?.open(
                        VOEntitlementMGJCFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "3" -> {
                    //HC
                    navigationManager?.open(
                        VOEntitlementHCFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "5" -> {
                    //RC
                    navigationManager?.open(
                        VOEntitlementRCFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "7", "60" -> {
                    //PMSBY
                    navigationManager?.open(
                        VOEntitlementPMSBYFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "8" -> {
                    //PMJJBY
                    navigationManager?.open(
                        VOEntitlementPMJJBYFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "23" -> {
                    //PMSBY
                    navigationManager?.open(
                        VOEntitlementPMSBYFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "25" -> {
                    //SBR
                    navigationManager?.open(
                        VOEntitlementSBRFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
                "30", "31" -> {
                    //SBR new scheme
                    navigationManager?.open(
                        VOEntitlementSbrNewSchemeFragment.newInstance(
                            "Ranking",
                            entitlements,
                            applicationData
                        ), true
                    )
                }
                else -> {
                    //AOS and others
                    navigationManager?.open(
                        VOEntitlementAOSFragment.newInstance("Ranking", entitlements, applicationData), true
                    )
                }
            }

        }
    }

    /**
     * Long presses on a row are ignored.
     */
    override fun onListItemLongCLickListner(action: Int, data: Any) {
    }

    /**
     * Deletes only after the user confirms, and only when the application has a non-null id. No
     * deletes the row, and the dialog is dismissed.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        // Display a message on alert dialog
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->

            applicationData.id?.let { deleteBeneficiary(it) }

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        // Finally, make the alert dialog using builder
        val dialog: AlertDialog = builder.create()
        // Display the alert dialog on the interface
        dialog.show()


    }

    /**
     * The query runs only if the entitlement id and voId both parse as Int; otherwise list is null
     * and the current adapter stays as it is. distinctBy keeps the first application for each
     * member id and first-beneficiary-name pair. Two applications for member 12 with beneficiary
     * "A" show as one row, while member 12 with "B" stays a separate row.
     */
    private fun getRankings() {
        //load the VO's applications for this entitlement, one row per member and beneficiary name
        val list = entitlements?.id?.let { id ->
            id.toIntOrNull()?.let { entitlementId ->
                voId.toIntOrNull()?.let { orgId ->
                    EntitlementApplicationDao().getVoEntitlementApplications(
                        requireActivity(),
                        userDetails, entitlementId,
                        orgId, 0, false, false
                    )
                }
            }

        }?.distinctBy { Pair(it.memId, it.beneficiaries?.firstOrNull()?.bfyName) }
        if (list != null) {
            setAdapter(list)
        }
    }

    /**
     * Builds a new adapter on every load instead of updating the old one, and sets this fragment
     * as its listener so edit taps reach onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter = VOWithoutRankingAdapter(requireActivity(), list)
        rankingAdapter?.setListener(this@VOWithoutRankingFragment)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The delete runs and the toast shows even if the ids do not parse. Revalidation is skipped in
     * that case, but the list is still reloaded.
     */
    private fun deleteBeneficiary(applicationId: Int) {
        val id = entitlements?.id

        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(),
            userDetails, applicationId
        )
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        )
            .show()
        if (id != null) {
            val entitlementId = id.toIntOrNull()
            val orgId = voId.toIntOrNull()
            if (entitlementId != null && orgId != null) {
                validateAfterEditAndDelete(
                    entitlementId,
                    orgId, userDetails
                )
            }
        }

        // The reload comes last, so it reads the data after both the delete and any revalidation.
        getRankings()
    }

    /**
     * Calls validateWithoutRanking at the "vo" level and reports the result. A null result, from
     * an id that does not parse, and a false result both show the duplicate message. Only success
     * refreshes the submit button.
     */
    private fun submitToGp() {
        //validate the applications without ranking
        val isValidated = entitlements?.id?.let { id ->
            id.toIntOrNull()?.let { entitlementId ->
                voId.toIntOrNull()?.let { orgId ->
                    EntitlementApplicationRankingDao().validateWithoutRanking(
                        requireActivity(), userDetails,
                        entitlementId, orgId, "vo"
                    )
                }
            }
        }
        if (isValidated == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            )
                .show()
            enableDisableSubmitButton()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }

    /**
     * Reruns the "vo" level ranking validation for this entitlement and VO; called from
     * deleteBeneficiary after the delete.
     */
    private fun validateAfterEditAndDelete(
        entitlementId: Int,
        orgId: Int,
        userDetails: UserDetails
    ) {
        //apply validations after delete

        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(), userDetails, entitlementId, orgId, "vo"
        )

    }

    /**
     * Puts the button in the enabled yellow "please validate" state first, then sets its final
     * state from the counts below.
     */
    private fun enableDisableSubmitButton() {
        //Final dedup button text update based on data
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = this.resources.getString(R.string.lblPleaseValidate)

        // Note the argument order here: orgId comes before entitlementId, unlike the other DAO
        // calls in this fragment.
        val beneficiariesCount = entitlements?.id?.let { id ->
            voId.toIntOrNull()?.let { orgId ->
                id.toIntOrNull()?.let { entitlementId ->
                    EntitlementApplicationRankingDao().getValidatedVoApplCountByEntId(
                        requireActivity(),
                        userDetails, orgId,
                        entitlementId
                    )
                }
            }
        }
        val beneficiariesValidatedCount = entitlements?.id?.let { id ->
            voId.toIntOrNull()?.let { orgId ->
                id.toIntOrNull()?.let { entitlementId ->
                    EntitlementApplicationRankingDao().getValidatedVoApplTotalCount(
                        requireActivity(),
                        userDetails, orgId,
                        entitlementId
                    )
                }
            }
        }
        VprpPreference.getInstance()
            ?.getString(requireActivity(), "vo_data_status")

        // A null count is treated as 0. With 3 validated out of 5, 3 < 5, so the button stays
        // enabled and yellow. With 5 of 5, or both null (0 < 0 is false), it is disabled and green
        // with the "successfully validated" label.
        if ((beneficiariesCount ?: 0) < (beneficiariesValidatedCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            )
            btn_submit?.text = this.resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green_500
                )
            )
            btn_submit?.text = this.resources.getString(R.string.lblSuccessfullyValidated)
        }
    }

}
