/*
 * Shows the GP-level entitlement applications for one entitlement, lets the user edit each
 * application's GP rank, and validates the GP's ranking as a whole. The entitlement arrives
 * through newInstance in companion fields. onCreateView then reads the GP id and user details,
 * fills the header, wires the views, and loads the list from the offline DAO into
 * GPIFRankingAdapter. Row taps return through onListItemSelected: one opens the second ranking
 * screen, the other opens a rank dialog whose update writes the rank, revalidates, refreshes the
 * submit button and reloads the list. The submit button's colour, text and enabled state come from
 * validated-versus-total counts in EntitlementApplicationRankingDao.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPIFRankingAdapter
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for the submit and save buttons and as the row listener for the
 * adapter, so all user actions come back through onClick and onListItemSelected.
 */
class GPIFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener{

    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: GPIFRankingAdapter? = null
    /**
     * Set in onAttach from the host context and used in onStart to configure the toolbar.
     */
    lateinit var mListener: FIListener
    var jobCardList: List<JobCardList> = ArrayList<JobCardList>()
    lateinit var userDetails: UserDetails
    /**
     * Assigned in onCreateView before any view setup, because initViews, getRankings and the rank
     * paths all parse it to an Int org id.
     */
    lateinit var gpId: String

    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Held on the companion rather than in fragment arguments, so every instance reads
         * whatever the latest newInstance call stored.
         */
        var livelihoods: Entitlements? = null
        var from: String? = null
        /**
         * The cast throws ClassCastException when data is not an Entitlements. Both values are
         * written to the companion before the fragment is returned.
         */
        fun newInstance(fromWhere: String, data: Any): GPIFRankingFragment {
            val fragment = GPIFRankingFragment()
            livelihoods = data as Entitlements
            from = fromWhere
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other context makes attach fail with a
        // RuntimeException.
        mListener = when (context) {
            is FIListener -> context
            else -> throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is restored to back-enabled, no language dropdown
        // and the view/modify rank title after returning from a pushed screen.
        mListener.let { i ->
            i.setToolbarVisibility(true)
            i.showToolbarBack(true)
            i.showLangDropDown(false)
            i.showHome(true, 3)
            i.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_livelihood_gp_ranking_if, container, false)

        // The order matters: gpId and userDetails must be set before initViews, which may call
        // enableDisableSubmitButton, and before getRankings, since both read these lateinit
        // fields.
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        getRankings()
        return view
    }

    /**
     * Fills the header from stored preferences; a missing preference or preference instance leaves
     * the TextView text null.
     */
    private fun initTopViewsAndValues(root: View) {
        requireActivity().let { act ->
            val txtName = root.findViewById<TextView>(R.id.txt_name)
            val txtGPName = root.findViewById<TextView>(R.id.gp_name)
            txtName.text = VprpPreference.getInstance()?.getString(act, "crp_name")
            txtGPName.text = VprpPreference.getInstance()?.getString(act, "gp_name")
        }
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.let { rv ->
            rv.hasFixedSize()
            rv.layoutManager = mlayoutManager
            rv.itemAnimator = DefaultItemAnimator()
        }

        txt_scheme_title?.let {
            it.text = livelihoods?.entName
        }

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        var isDataEntered: String? = null
        // Reads the preference only while attached. Otherwise isDataEntered stays null and neither
        // branch below runs, leaving the submit button as the layout defines it.
        if (isAdded) {
            isDataEntered =
                VprpPreference.getInstance()?.getString(context, "mc_count")
        }
        // Submit stays disabled while "mc_count" is above "0"
        if (isDataEntered != null) {
            // This is a lexicographic String comparison, not a numeric one. For example, "3" and
            // "10" both compare above "0", while "0" compares equal and takes the enabled branch.
            if (isDataEntered.compareTo("0") > 0) {
                btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                btn_submit?.isEnabled = false
            } else {
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.isEnabled = true

                // Immediately replaces the round_button background and enabled state with the
                // count-based state set in enableDisableSubmitButton.
                enableDisableSubmitButton()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.btn_submit -> submitToGp()

        }
    }


    override fun onListItemSelected(itemId: Int, data: Any) {
        val livelihoodData = data as EntitlementApplication
        // The application counts as the user's own request when its orgId, as text, equals the
        // current GP id. The second ranking screen receives this flag.
        var isMyRequest = gpId == livelihoodData.orgId.toString()
        when (itemId) {
            R.id.img_editLayout -> {
                // Opens the second ranking screen in "View" mode only when an entitlement is
                // loaded; with none, nothing is navigated.
                livelihoods?.let { j ->
                    GPIFSecondRankingFragment.newInstance(
                        "View",
                        j,
                        livelihoodData, isMyRequest
                    )
                }?.let {
                    navigationManager?.open(it, true)
                }
            }

            R.id.img_editVoRank -> {
                showDialogVo(livelihoodData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    /**
     * Queries this GP's applications for the current entitlement. Both the entitlement id and gpId
     * must parse as Int, or the list stays null and the adapter already shown is left untouched.
     */
    private fun getRankings() {
        var entitlementsApplicationsList: List<EntitlementApplication>? = null
        val entApplId = livelihoods?.id

        val dao = EntitlementApplicationDao()
        entApplId?.toIntOrNull()?.let { applId ->
            gpId?.toIntOrNull()?.let { orgId ->
                entitlementsApplicationsList = dao.getGpEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    applId, orgId,
                    0,
                    true,
                    false
                )
            }
        }

        // The adapter is replaced only when the DAO returned a list; an empty list still replaces
        // it and clears the rows.
        entitlementsApplicationsList?.let { setAdapter(it) }
    }

    private fun setAdapter(entitlementApplications: List<EntitlementApplication>) {
        // The lazy block runs on the next line's first access, so a new adapter is built on every
        // call and the previous one is dropped.
        val mAdapter by lazy {
            GPIFRankingAdapter(requireActivity(), entitlementApplications)
        }
        rankingAdapter = mAdapter
        mAdapter.setListener(this)
        recycler_ranking?.adapter = mAdapter
    }

    private fun updateRanking(addRequest: UpdateRankingRequest, applId: Int) {
        var isSuccess: Boolean? = null
        val dao = EntitlementApplicationRankingDao()
        addRequest.request?.rank?.let { r ->
            addRequest.request?.reason?.let { re ->

                isSuccess =
                    dao.updateApplicationShgRanking(requireActivity(), userDetails, applId, r, re)
            }
        }
        if (isSuccess == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            )
                .show()
            getRankings()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }
        getRankings()
    }

    /**
     * Asks the DAO to validate the whole ranking of this entitlement for this GP at the "gp"
     * level.
     */
    private fun submitToGp() {
        var isSuccess: Boolean? = null
        livelihoods?.let { e ->
            e.id?.let { entApplId ->
                val dao = EntitlementApplicationRankingDao()
                entApplId.toIntOrNull()?.let { applId ->
                    gpId?.toIntOrNull()?.let { orgId ->
                        isSuccess =
                            dao.validateRanking(
                                requireActivity(),
                                userDetails,
                                applId,
                                orgId, "gp"
                            )
                    }
                }
            }
        }
        // isSuccess stays null when the entitlement, its id or gpId is missing or non-numeric.
        // That case also shows the duplicate-ranking message.
        if (isSuccess == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            enableDisableSubmitButton()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds a modal rank editor for one application; the update handler hands the entered rank to
     * updateVoRanking.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.let { wl ->
            wl.attributes
        }
        wlp?.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND from the window flags, so the screen behind the centred,
        // full-width dialog is not darkened.
        wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT
        )
        val edtRank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btnCancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btnUpdate = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton

        // Pre-fills the field with the application's current GP rank, or "0" when it has none.
        applicationData.entApplGpRank?.let {
            edtRank.setText("" + applicationData.entApplGpRank.toString())
            edtRank.requestFocus()
        } ?: run {
            edtRank.setText("0")
            edtRank.requestFocus()
        }

        btnUpdate?.setOnClickListener {
            when {
                // Blank input is rejected with a prompt, and the dialog stays open because only
                // the else branch dismisses it.
                edtRank.text.toString().equals("", true) -> {
                    return@setOnClickListener Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT
                    ).show()
                }

                // Only the exact text "0", the pre-filled default, is rejected here; any other
                // text goes on to toIntOrNull.
                edtRank.text.toString() == "0" -> {
                    return@setOnClickListener Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    val sendLivelihoodData = UpdateRankingRequest()
                    sendLivelihoodData.request = Request()
                    // Non-numeric text gives a null rank, and updateVoRanking then skips the DAO
                    // write and reports that the rank was not updated.
                    sendLivelihoodData.request?.rank = edtRank.text.toString().toIntOrNull()
                    applicationData.id?.let { applId ->
                        updateVoRanking(
                            sendLivelihoodData,
                            applId.toInt()
                        )
                    }
                    // The dialog closes after any update attempt, whether or not the write
                    // succeeded.
                    dialog.dismiss()
                }
            }
        }

        btnCancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {
        val dao = EntitlementApplicationRankingDao()
        // isSuccess is null when the request has no rank; the DAO is called only with a non-null
        // Int rank.
        val isSuccess: Boolean? = addRequest.request?.rank?.let { r ->
            dao.updateApplicationGpRanking(
                requireActivity(),
                userDetails, applId,
                r
            )
        }

        if (isSuccess == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            )
                .show()
            // After a successful rank write, the ranking is revalidated first so that
            // enableDisableSubmitButton then counts the refreshed validation state. The list is
            // reloaded last so it shows the new rank.
            livelihoods?.let { e ->
                e.id?.toIntOrNull()?.let { entId ->
                    gpId.toIntOrNull()?.let { gpId1 ->
                        validateAfterEditAndDelete(entId, gpId1, userDetails) }
                }
            }
            enableDisableSubmitButton()
            getRankings()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Thin wrapper that runs the DAO's post-edit validation at the "gp" level; its result is not
     * read.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "gp")
    }

    private fun enableDisableSubmitButton() {
        // First puts the button in the enabled yellow "please validate" state. This is also the
        // state that remains when either count below cannot be obtained.
        btn_submit?.let {
            it.isEnabled = true
            it.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            )
            it.text = resources.getString(R.string.lblPleaseValidate)
        }
        val dao = EntitlementApplicationRankingDao()
        // Both counts are fetched only when the entitlement id and gpId parse as Int; otherwise
        // each is null.
        val count: Int? = livelihoods?.id?.let { entId ->
            gpId.toIntOrNull()?.let { gpId ->
                entId.toIntOrNull()?.let {
                    dao.getValidatedGpApplCountByEntId(requireActivity(), userDetails, gpId, it) }
            }
        }
        val total: Int? = livelihoods?.id?.let { entId ->
            gpId.toIntOrNull()?.let { gpId ->
                entId.toIntOrNull()?.let {
                    dao.getValidatedGpApplTotalCount(requireActivity(), userDetails, gpId, it) }
            }
        }

        if (total != null) {
            if (count != null) {
                // Any shortfall keeps submit available: for example, 3 validated of 5 gives
                // enabled yellow, while 5 of 5 gives disabled green "successfully validated". A
                // count above the total also takes the green branch.
                if (count < total) {
                    btn_submit?.let {
                        it.isEnabled = true
                        it.setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.yellow_700
                            )
                        )
                        it.text = resources.getString(R.string.lblPleaseValidate)
                    }
                } else {
                    btn_submit?.let {
                        it.isEnabled = false
                        it.setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.green_500
                            )
                        )
                        it.text = resources.getString(R.string.lblSuccessfullyValidated)
                    }
                }
            }
        }
    }
}
