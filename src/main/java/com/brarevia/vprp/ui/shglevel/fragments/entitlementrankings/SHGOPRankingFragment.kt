/*
 * Shows the saved applications for one entitlement of one SHG as a list, and lets the user open an
 * application for editing, delete it, or change its rank and reasons in a bottom sheet, then
 * validate the whole ranking. newInstance stores the entitlement in companion fields that the
 * views and DAO calls read later, so it must run before the fragment is created. onCreateView
 * loads the user and SHG ids, builds the views, loads the reason master data and then the
 * applications. Each rank change or delete writes through a DAO, revalidates the ranking,
 * recomputes the submit button state and reloads the list. The row adapter and the reason bottom
 * sheet both report back through this fragment's listener callbacks, and the selected reasons are
 * kept in the shared reasonList field.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.RankingReasonAdapterOP
import com.brarevia.vprp.ui.shglevel.adapters.shgOPRankingAdapter.SHGOPRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementDPFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementOPFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBRFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementWPFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGOPRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener, SearchView.OnQueryTextListener {

    /**
     * Set in initViews and given a fresh SHGOPRankingAdapter by setAdapter on every reload.
     */
    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    /**
     * Reassigned in showReasonsDialog to the manager of the dialog's reason list, so after a
     * dialog opens it no longer belongs to recycler_ranking.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Host callbacks for the toolbar; it is lateinit, so onStart fails if onAttach did not assign
     * it.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var edt_other: EditText? = null
    var jobCardList: List<JobCardList> = mutableListOf()
    /**
     * Rebuilt on every call to setAdapter, so it is replaced rather than updated in place.
     */
    var rankingAdapter: SHGOPRankingAdapter? = null
    /**
     * Adapter for the reasons in the open bottom sheet; onQueryTextChange filters it, and it stays
     * null until a dialog has been shown.
     */
    var dialogAdapter: RankingReasonAdapterOP? = null
    /**
     * Parsed with toIntOrNull wherever a DAO needs it; a non-numeric value makes those DAO calls
     * skip silently.
     */
    lateinit var shgId: String
    /**
     * Loaded once in initViews and shared by the dialog's reason adapter and the ranking row
     * adapter.
     */
    var masterDataList: List<MasterList>? = mutableListOf()
    /**
     * Current applications for the entitlement; getRankings replaces it and submitToVo walks it to
     * check every member.
     */
    var list: MutableList<EntitlementApplication>? = null
    /**
     * Only a context that implements FIListener can host this fragment; otherwise this throws when
     * the fragment is added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            if (context is FIListener) {
                mListener = context
            } else {
                throw RuntimeException("" + requireContext() + " must implement FIListener")
            }
        }
    }

    /**
     * Fields here are static, so the last call to newInstance decides the entitlement seen by
     * every instance, including ones restored later.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * The cast throws ClassCastException when data is not an Entitlements, and from is stored
         * but only kept for callers.
         */
        fun newInstance(fromWhere: String, data: Any): SHGOPRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return SHGOPRankingFragment()
        }
    }

    interface FIListener : FragmentInteractionListener
    /**
     * Sets the toolbar state each time the fragment becomes visible, including after returning
     * from an edit fragment opened from this list.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userDetails and shgId must be set before initViews, because reason loading and the
        // submit button check use both; getRankings runs last, since setAdapter needs
        // recycler_ranking and masterDataList.
        val root: View = inflater.inflate(R.layout.fragment_entitlement_ranking_op, container, false)
        userDetails = getUserDetails()
        shgId = this.getShgId()
        initViews(root)
        getRankings()
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_shgId: TextView = root.findViewById(R.id.txt_shgId)
        val txt_gpName: TextView = root.findViewById(R.id.txt_gpName)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        txt_shgId.text =
            getString(R.string.lbl_gpId) + VprpPreference.getInstance()
                ?.getString(requireActivity(), "gp_num")
    }

    /**
     * Finds the views, wires the buttons, sets the submit button from the stored vo_count, and
     * loads the reason master data the adapters later need.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById<Button>(R.id.btn_submit)
        btn_save = root.findViewById<Button>(R.id.btn_save)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById<RecyclerView>(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        // A missing instance or missing key falls back to "0", which leaves the submit button to
        // enableDisableSubmitButton.
        val voCount: String =
            VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"
        // This is a String comparison, so any stored count that sorts after "0", such as "1" or
        // "12", greys out and disables submit.
        if (voCount > "0") {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.isEnabled = false
        } else {
            enableDisableSubmitButton()
        }
        getMasterDataForReasons()
    }

    /**
     * Only a tap on btn_submit is acted on; other clicks fall through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }
    }

    /**
     * Handles taps reported by the row adapter; data must be an EntitlementApplication, or the
     * cast throws.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData: EntitlementApplication = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // The entitlement sno picks which edit fragment opens: "10", "11", "12" and "24"
                // each map to one fragment, and any other sno does nothing.
                if (entitlements?.sno == "10") {
                    navigationManager?.open(
                        SHGEntitlementOPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "11") {
                    navigationManager?.open(
                        SHGEntitlementWPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "12") {
                    navigationManager?.open(
                        SHGEntitlementDPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "24") {
                    navigationManager?.open(
                        SHGEntitlementSBRFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                }

            }

            R.id.img_delete -> {
                deleteAlert(applicationData)
            }

            // Same routing by sno as the edit icon, so both row controls open the same edit
            // screen.
            R.id.layout_edit -> {
                if (entitlements?.sno == "10") {
                    navigationManager?.open(
                        SHGEntitlementOPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "11") {
                    navigationManager?.open(
                        SHGEntitlementWPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "12") {
                    navigationManager?.open(
                        SHGEntitlementDPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "24") {
                    navigationManager?.open(
                        SHGEntitlementSBRFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                }

            }

            R.id.layout_delete -> {
                deleteAlert(applicationData)
            }

            // A rank change is allowed only once the member's saved profile count is non-null and
            // non-zero; otherwise a toast asks to complete all members.
            R.id.txt_Rank, R.id.txt_vulnerablility, R.id.img_editRank -> {
                val entId = entitlements?.id
                val completed: Int? = BasicProfileDao().getSavedSchemesProfileSubmittedInt(
                    requireActivity(),
                    userDetails,
                    applicationData.memId.toString()
                )
                if (completed != null && completed != 0) {
                    showReasonsDialog(applicationData)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_comple_all_member),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    /**
     * Asks for confirmation; the delete runs only on Yes and only when the application has a
     * non-null id.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
            .setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                applicationData.id?.let { deleteBeneficiary(it) }
            }
            .setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Loads the reason options for one master domain code into masterDataList, which both the
     * ranking rows and the reason dialog read.
     */
    private fun getMasterDataForReasons() {
        val mstDomainOP: String = "11"
        val masterList: List<MasterList> =
            MasterDataDao().getActivityDomain(requireActivity(), userDetails, mstDomainOP)
        masterDataList = masterList

    }

    /**
     * The reasons checked in the open dialog; the dialog adapter receives this same list, and
     * onListItemChecked adds to it and removes from it.
     */
    var reasonList: MutableList<MasterList> = mutableListOf()
    /**
     * Opens a bottom sheet to change one application's rank and reasons, preselecting the reasons
     * already saved for it, and saves through updateRanking on confirm.
     */
    private fun showReasonsDialog(applicationData: EntitlementApplication) {
        var txt_other: String? = ""
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val view: View = layoutInflater.inflate(R.layout.custom_rank_bottomsheet, null)
        var search_view = view.findViewById<SearchView>(R.id.sv_searchView)
        var txt_choose_rank = view.findViewById<EditText>(R.id.tv_choose_rank)
        var img_close = view.findViewById<ImageView>(R.id.iv_close)
        var txt_confirm_rank = view.findViewById<TextView>(R.id.tv_confirm_ranking)
        dialog.setContentView(view)
        val bottomSheet = dialog.window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)
        edt_other = view.findViewById(R.id.edt_other)
        // Prefills the current rank, so the user edits it instead of typing it from scratch.
        txt_choose_rank?.setText(applicationData.entApplRank.toString())
        txt_choose_rank?.requestFocus()
        var reason = ""
        var rv_reasons_ranking = view.findViewById<RecyclerView>(R.id.rv_reasons_ranking)
        var isMember: Boolean? = null
        mlayoutManager = LinearLayoutManager(requireActivity())
        rv_reasons_ranking?.hasFixedSize()
        rv_reasons_ranking?.layoutManager = mlayoutManager
        rv_reasons_ranking?.itemAnimator = DefaultItemAnimator()
        var reason1: String = ""
        var reason2: String = ""

        // Typing in the search field reaches onQueryTextChange, which filters dialogAdapter.
        search_view?.setOnQueryTextListener(this)
        // Cleared before preselecting, so reasons from a dialog dismissed another way do not carry
        // over.
        reasonList.clear()
        if (applicationData.entApplRankReason != null) {
            // Saved reasons are joined with "_"; the last part holds the free text of "Any Other"
            var selectedReasons: List<String>? =
                applicationData.entApplRankReason?.split("_")
            // A master entry is preselected when its mstName equals one of the split parts; for
            // "A_Any Other (Please Specify)_x" the parts are A, Any Other (Please Specify) and x,
            // which selects A and Any Other and puts x in edt_other.
            for (itemPos in masterDataList!!.indices) {
                var mstName = masterDataList?.get(itemPos)?.mstName
                if (selectedReasons?.contains(mstName.toString()) == true) {
                    // Visibility is set on every match, so the last matching entry in master list
                    // order decides whether edt_other is shown.
                    if (mstName.toString().equals("Any Other (Please Specify)")) {
                        edt_other?.visibility = View.VISIBLE
                        edt_other?.setText(selectedReasons[selectedReasons.size - 1])
                    } else {
                        edt_other?.visibility = View.GONE
                    }
                    // reasonList is a field cleared on confirm, on close and each time the dialog
                    // opens, so this list is shared with the adapter as the current selection.
                    masterDataList?.get(itemPos)?.let { reasonList.add(it) }
                }
            }
            // Uses the first beneficiary: bfyIsAMember equal to 1 gives true, any other value
            // gives false, and a null chain leaves null, which later becomes true.
            isMember = applicationData.beneficiaries?.get(0)?.bfyIsAMember?.let { it == 1 }
        }
        dialogAdapter = masterDataList?.let {
            val activity = requireActivity()
            // let is inline, so this return leaves showReasonsDialog itself: with no memId the
            // dialog is never shown.
            val memId = applicationData.memId ?: return
            RankingReasonAdapterOP(
                activity,
                it,
                reasonList,
                memId,
                isMember ?: true
            )
        }
        dialogAdapter?.setListener(this)
        rv_reasons_ranking.adapter = dialogAdapter
        dialog.show()
        txt_confirm_rank?.setOnClickListener {
            // An empty rank or exactly "0" is rejected with a toast and the dialog stays open.
            if (txt_choose_rank?.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (txt_choose_rank?.text.toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                // A rank that is not an integer gives null here, so updateRanking skips the DAO
                // and reports that the rank was not updated.
                request.rank = txt_choose_rank?.text.toString().toIntOrNull()
                // Each chosen reason name is followed by "_", and the "Any Other" text is
                // appended when any chosen reason is "Any Other". Example: reasons A and "Any
                // Other (Please Specify)" with text "x" give "A_Any Other (Please Specify)_x".
                for (itemPos in reasonList.indices) {
                    reason1 = reasonList[itemPos].mstName + "_"
                    reason2 += reason1
                    // The check covers the whole selection on every pass, so txt_other ends up
                    // holding the edit text whenever any chosen reason is Any Other; with no
                    // reasons chosen it stays "" and the saved reason is empty.
                    if (reasonList.any { it.mstName.toString()
                            .equals("Any Other (Please Specify)") }
                    ) {
                        txt_other = edt_other?.text.toString()
                    } else {
                        txt_other = ""
                    }
                }
                reason = reason2 + txt_other
                request.reason = reason
                updateRankingRequest.request = request

                applicationData.id?.let { id -> updateRanking(updateRankingRequest, id) }
                // The dialog closes and the selection is cleared after the save attempt, whether
                // or not updateRanking succeeded.
                dialog.dismiss()
                reasonList.clear()
            }
        }

        // Closing discards the checked reasons without saving anything.
        img_close?.setOnClickListener {
            reasonList.clear()
            dialog.dismiss()
        }

    }

    /**
     * Called by the reason adapter when a checkbox changes; checked is the string "yes" for a tick
     * and anything else for an untick.
     */
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String,
    ) {
        val masterData = data as MasterList

        when (itemId) {
            R.id.checkbox_reason -> {
                if (checked.equals("yes")) {
                    reasonList.add(masterData)
                    // The loop sets visibility for each entry in turn, so edt_other ends up shown
                    // only when the last entry in reasonList is Any Other; for example A then Any
                    // Other shows it, and Any Other then A hides it.
                    for (index in reasonList.indices) {
                        if (reasonList[index].mstName.toString()
                                .equals("Any Other (Please Specify)")
                        ) {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                } else {
                    // remove drops the first equal element; when the list is then empty the loop
                    // does not run and edt_other keeps its previous visibility.
                    reasonList.remove(masterData)
                    for (index in reasonList.indices) {
                        if (reasonList[index].mstName.toString()
                                .equals("Any Other (Please Specify)")
                        ) {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean,
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Deletes one application through the DAO, then revalidates the ranking, resets the submit
     * button and reloads the list so the rows match the stored data.
     */
    private fun deleteBeneficiary(id: Int) {
        val certificate: String? = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(), userDetails,
            id
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
            .show()
        // Revalidation needs both the entitlement id and shgId as integers; if either is not
        // numeric it is skipped, but the button and list still refresh.
        certificate?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                validateAfterEditAndDelete(it, it1, userDetails)
            }
        }

        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Reloads the applications for this entitlement and SHG and rebinds the list.
     */
    private fun getRankings() {
        // Clears the list object the current adapter also holds, before the reload.
        list?.clear()
        var certificate: String? = entitlements?.id
        // When either id is not numeric the DAO is not called, so list stays the cleared previous
        // list (or null) and the rows are bound empty or not at all.
        certificate?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                EntitlementApplicationDao().getEntitlementApplicationsSubmitted(
                    requireActivity(),
                    userDetails,
                    it, it1, 0, false
                )
            }
        }?.let {
            list = it
        }
        list?.let {
            setAdapter(it)
        }

    }


    /**
     * A new adapter is built on every reload; it receives masterDataList so rows can show reason
     * names, and this fragment as the listener for row taps.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter =
            SHGOPRankingAdapter(requireActivity(), list, masterDataList)
        rankingAdapter?.setListener(this)
        recycler_ranking?.setAdapter(rankingAdapter)
    }

    /**
     * Saves the rank and reason through the ranking DAO; the DAO is called only when both the
     * request's reason and rank are non-null, and a null or false result counts as a failure.
     */
    private fun updateRanking(updateRankingRequest: UpdateRankingRequest, id: Int) {
        val mDao = EntitlementApplicationRankingDao()
        val applicationFlag = updateRankingRequest.request?.reason?.let {
            updateRankingRequest.request?.rank?.let { it1 ->
                mDao.updateApplicationShgRanking(
                    requireActivity(),
                    userDetails,
                    id,
                    it1, it
                )
            }
        }
        // On success the ranking is revalidated and the button and list refreshed, so the new rank
        // shows at once.
        if (applicationFlag == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            var certificate: String? = entitlements?.id
            certificate?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    validateAfterEditAndDelete(it, it1, userDetails)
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
     * Checks that every listed member has a completed profile, then asks the ranking DAO to
     * validate the whole ranking for this SHG.
     */
    private fun submitToVo() {
        var entId: String? = entitlements?.id
        val mDao = EntitlementApplicationRankingDao()
        val profileDao = BasicProfileDao()
        var checkingh = 0
        // forEach is inline, so the return below leaves submitToVo at the first incomplete member,
        // with no validation run.
        list?.forEach {

            val girdCount = profileDao.getSavedSchemesProfileSubmittedInt(
                requireActivity(),
                userDetails,
                it.memId.toString()
            )
            if (girdCount == null || girdCount == 0) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.please_comple_all_member),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // checkingh becomes 1 only when the list is non-empty and every member passed, so an
            // empty or null list does nothing at all.
            checkingh = 1
            Log.d("checkinghh", "$checkingh")
        }
        if (checkingh == 1) {
            val flag =
                entId?.toIntOrNull()
                    ?.let {
                        shgId.toIntOrNull()
                            ?.let { it1 ->
                                mDao.validateRanking(
                                    requireActivity(),
                                    userDetails,
                                    it, it1, "shg"
                                )
                            }
                    }
            // A false result, or null when an id is not numeric, shows the duplicate message; only
            // true refreshes the submit button.
            if (flag == true) {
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
    }

    /**
     * Runs the DAO revalidation after an edit or delete; its result is not read here, and the
     * caller refreshes the button afterwards.
     */
    private fun validateAfterEditAndDelete(
        entId: Int,
        orgId: Int,
        userDetails: UserDetails,
    ) {
        val mDao = EntitlementApplicationRankingDao()
        mDao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "shg"
        )
    }

    /**
     * Sets the submit button from how many of this SHG's applications for the entitlement are
     * validated, unless vo_count blocks it.
     */
    private fun enableDisableSubmitButton() {
        val voCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
        // Same String comparison as in initViews: a stored count sorting after "0" leaves the
        // button as it is.
        if ((voCount ?: "0") > "0") return
        // The enabled yellow "please validate" state is the default, and it stays when the
        // validated count below is null.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        )
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val mDao = EntitlementApplicationRankingDao()
        // Both count queries take shgId first and the entitlement id second, the reverse of
        // validateRanking's argument order.
        val validatedCount = entitlements?.id?.toIntOrNull()
            ?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    mDao.getValidatedShgApplCountByEntId(
                        requireActivity(),

                        userDetails,
                        it1,
                        it
                    )
                }
            }
        val totalCount = entitlements?.id?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                mDao.getValidatedShgTotalCountByEntId(
                    requireActivity(),
                    userDetails,
                    it1,
                    it
                )
            }
        }
        if (validatedCount != null) {
            // A null total counts as 0; for example 3 of 5 validated keeps the button enabled and
            // grey, while 5 of 5 disables it and shows the validated text.
            if (validatedCount < (totalCount ?: 0)) {
                btn_submit?.setEnabled(true)
                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
            } else {
                btn_submit?.setEnabled(false)
                val color = ContextCompat.getColor(requireContext(), R.color.button_color)
                val colorStateList = ColorStateList.valueOf(color)
                btn_submit?.setBackgroundTintList(colorStateList)
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
            }
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView; filtering happens as the text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Null text becomes "", which filters the reason list with an empty query; returning true
     * marks the change as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val nnewText = newText ?: ""
        dialogAdapter?.filter?.filter(nnewText)

        return true
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }


}
