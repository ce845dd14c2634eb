/*
 * Shows one SHG's submitted applications for a single entitlement scheme and lets the user delete
 * them, open them for editing, change their rank and rank reasons, and validate the whole ranking.
 * newInstance stores the scheme in shared companion fields. onCreateView then loads user and SHG
 * ids, wires the views, loads the reason master list and builds the ranked list. Adapter callbacks
 * arrive in onListItemSelected, and checkbox callbacks from the bottom sheet change the shared
 * reasonList. Every local write (rank update or delete) is followed by revalidation, a refresh of
 * the submit button and a reload of the list.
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
import com.brarevia.vprp.ui.shglevel.adapters.RankingReasonAdapter
import com.brarevia.vprp.ui.shglevel.adapters.shgmnjc.SHGMNJCRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMAYGFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBMFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The host activity must implement FIListener, because onAttach casts the context to it. The row
 * adapter and the reason adapter both call back into this fragment through the implemented
 * listener interfaces.
 */
class SHGMNJCRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener, SearchView.OnQueryTextListener {

    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGMNJCRankingAdapter? = null
    var dialogAdapter: RankingReasonAdapter? = null
    /**
     * Rebuilt by getRankings on every reload. It is handed to the row adapter and walked by
     * submitToVo, so both always see the same list.
     */
    val appsList: MutableList<EntitlementApplication> = ArrayList()
    /**
     * Reassigned each time the reason sheet opens, so it always points at the open sheet's
     * free-text box, which onListItemChecked shows or hides.
     */
    var edt_other: EditText? = null
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Filled by getMasterDataForReasons in initViews, before getRankings runs, so the row adapter
     * and the reason sheet both receive it. showReasonsDialog dereferences it with !!, so it must
     * not be null by then.
     */
    var masterDataList: List<MasterList>? = ArrayList()
    /**
     * Holds the reasons ticked in the open sheet. Their insertion order sets the order in the
     * joined reason string sent on confirm.
     */
    var reasonList: MutableList<MasterList> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    lateinit var mListener: FIListener

    /**
     * Every instance reads these static fields, not arguments. newInstance must run before the
     * fragment is shown, and a data value that is not an Entitlements makes the cast throw
     * ClassCastException.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        fun newInstance(fromWhere: String, data: Any): SHGMNJCRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return SHGMNJCRankingFragment()
        }
    }

    /**
     * A host that does not implement FIListener makes the cast throw ClassCastException, a
     * RuntimeException, which is rethrown with a message naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as FIListener
        } catch (e: RuntimeException) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * mListener is set in onAttach, which runs before onStart, so the lateinit property is
     * initialised by the time the toolbar is configured here.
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
        val view = inflater.inflate(R.layout.fragment_entitlement_ranking_mnjc, container, false)
        // userDetails and shgId must be assigned before initViews and getRankings, since the DAO
        // queries and enableDisableSubmitButton read both.
        userDetails = this.getUserDetails()
        shgId = this.getShgId()
        initViews(view)
        getRankings()
        return view
    }

    /**
     * Fills the header labels from stored preference strings. When VprpPreference.getInstance()
     * returns null, the lookup yields null and the GP id label gets the text "null" appended.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtName: TextView = root.findViewById(R.id.txt_name)
        val txtShgId: TextView = root.findViewById(R.id.txt_shgId)
        val txtGpName: TextView = root.findViewById(R.id.txt_gpName)
        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtGpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        txtShgId.text = getString(R.string.lbl_gpId) +
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        // A missing preference falls back to "0". compareTo on strings is lexicographic, so "2"
        // compares above "0" and greys out the submit button, while "0" leads to
        // enableDisableSubmitButton.
        val voCount = VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"

        if (voCount.compareTo("0") > 0) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.isEnabled = false
        } else {
            enableDisableSubmitButton()
        }
        // Must come before getRankings in onCreateView, because setAdapter passes masterDataList
        // to the row adapter.
        getMasterDataForReasons()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }
    }

    /**
     * position carries the resource id of the tapped child view, not a list index. Every branch
     * casts obj to EntitlementApplication.
     */
    override fun onListItemSelected(position: Int, obj: Any) {
        val applicationData = obj as EntitlementApplication
        when (position) {
            R.id.layout_delete -> {
                deleteAlert(applicationData)
            }
            // Edit routes by the scheme's sno: "2" opens SBM, "4" or "22" opens UJJWALA, "6" opens
            // Saubhagya, "9" opens PMAYG. Any other sno does nothing. Each target fragment gets
            // "Ranking" as its origin plus the application to edit.
            R.id.layout_edit -> {
                if (entitlements?.sno == "2") {
                    getNavigationManager()?.open(
                        SHGEntitlementSBMFragment.newInstance("Ranking", entitlements!!, applicationData),
                        true
                    )
                } else if (entitlements?.sno == "4" || entitlements?.sno == "22") {
                    getNavigationManager()?.open(
                        SHGEntitlementUJJWALAFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "6") {
                    getNavigationManager()?.open(
                        SHGEntitlementSaubhagyaFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "9") {
                    getNavigationManager()?.open(
                        SHGEntitlementPMAYGFragment.newInstance(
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
            R.id.img_editLayout -> {
                if (entitlements?.sno == "2") {
                    getNavigationManager()?.open(
                        SHGEntitlementSBMFragment.newInstance("Ranking", entitlements!!, applicationData),
                        true
                    )
                } else if (entitlements?.sno == "4" || entitlements?.sno == "22") {
                    getNavigationManager()?.open(
                        SHGEntitlementUJJWALAFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "6") {
                    getNavigationManager()?.open(
                        SHGEntitlementSaubhagyaFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "9") {
                    getNavigationManager()?.open(
                        SHGEntitlementPMAYGFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            applicationData
                        ), true
                    )
                }
            }
            // Rank editing is blocked until the member's saved scheme profile reports a non-zero
            // submitted status. A status of 0 or null only shows a toast. The txt_Rank and
            // tv_ranking_reason_name branches below run the same check.
            R.id.img_editRank -> {
                val memberStatus =
                    BasicProfileDao().getSavedSchemesProfileSubmittedInt(
                        requireActivity(),
                        userDetails,
                        applicationData.memId.toString()
                    )
                if (memberStatus == 0 || memberStatus == null) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_comple_all_member),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showReasonsDialog(applicationData)
                }
            }
            R.id.txt_Rank -> {
                val entitlementId = entitlements?.id
                val memberStatus =
                    BasicProfileDao().getSavedSchemesProfileSubmittedInt(
                        requireActivity(),
                        userDetails,
                        applicationData.memId.toString()
                    )
                if (memberStatus == 0 || memberStatus == null) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_comple_all_member),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showReasonsDialog(applicationData)
                }
            }
            R.id.tv_ranking_reason_name -> {
                val entitlementId = entitlements?.id

                val memberStatus =
                    BasicProfileDao().getSavedSchemesProfileSubmittedInt(
                        requireActivity(),
                        userDetails,
                        applicationData.memId.toString()
                    )
                if (memberStatus == 0 || memberStatus == null) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_comple_all_member),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showReasonsDialog(applicationData)
                }
            }
        }
    }

    /**
     * Yes deletes only when the application has an id. No just dismisses, and either button closes
     * the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.msg_delete))
        alertDialog.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        alertDialog.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        val alert = alertDialog.create()
        alert.show()
    }

    private fun getMasterDataForReasons() {
        // Loads the master entries used as selectable rank reasons. Their mstName values are
        // matched against the stored reason string and shown as checkboxes in the sheet.
        masterDataList = MasterDataDao().getActivityDomain(requireActivity(), userDetails, "11")
    }

    /**
     * Opens a bottom sheet prefilled with the application's current rank and reasons. Confirm
     * validates the rank, joins the ticked reasons and writes both through updateRanking. Closing
     * by either path empties reasonList so the next sheet starts clean.
     */
    private fun showReasonsDialog(applicationData: EntitlementApplication) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val popUpView = layoutInflater.inflate(R.layout.custom_rank_bottomsheet, null)
        var searchView = popUpView.findViewById<SearchView>(R.id.sv_searchView)
        var editText = popUpView.findViewById<EditText>(R.id.tv_choose_rank)
        val dismiss = popUpView.findViewById<ImageView>(R.id.iv_close)
        val confirmRank = popUpView.findViewById<TextView>(R.id.tv_confirm_ranking)
        dialog.setContentView(popUpView)
        // The background is set on the dialog's bottom-sheet container found by id, not on the
        // inflated popUpView.
        val bottomSheetInternal = dialog.window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.setBackgroundResource(R.drawable.box_bg_corner)
        editText?.setText(applicationData.entApplRank.toString())
        editText?.requestFocus()
        edt_other = popUpView.findViewById(R.id.edt_other)
        var rvReasons = popUpView.findViewById<RecyclerView>(R.id.rv_reasons_ranking)
        // This reassigns the shared field, so after the first sheet opens mlayoutManager no longer
        // refers to the ranking list's manager. A LayoutManager can be attached to only one
        // RecyclerView at a time.
        mlayoutManager = LinearLayoutManager(requireActivity())
        rvReasons?.hasFixedSize()
        rvReasons?.layoutManager = mlayoutManager
        rvReasons?.itemAnimator = DefaultItemAnimator()
        // Typing in the search box reaches onQueryTextChange, which filters dialogAdapter.
        searchView?.setOnQueryTextListener(this)

        var reason = ""
        var reason_1 = ""
        var reason_2 = ""
        var reason_other = ""

        reasonList.clear()
        // The stored reason string is split on "_" and every master entry whose name equals one
        // part is pre-ticked. For example, "A_Any Other (Please Specify)_needs roof" ticks A and
        // Other and puts the last part, "needs roof", into the free-text box.
        if (applicationData.entApplRankReason != null) {
            val reasons: List<String>? = applicationData.entApplRankReason?.split("_")
            for (j in masterDataList!!.indices) {
                val reasonName = masterDataList?.get(j)?.mstName
                if (reasons != null && reasons.contains(reasonName.toString())) {
                    // Visibility is set once for every matching entry, so the last match in
                    // master-list order decides it.
                    if (reasonName.toString().equals("Any Other (Please Specify)")) {
                        edt_other?.visibility = View.VISIBLE
                        val lastValue = reasons.last()
                        edt_other?.setText(lastValue)
                    } else {
                        edt_other?.visibility = View.GONE
                    }
                    // reasonList is a fragment field shared with the checkbox callbacks. It is
                    // emptied on confirm, on the close icon and each time the sheet opens.
                    masterDataList?.get(j)?.let { reasonList.add(it) }
                }
            }
        }

        // The adapter gets the same reasonList object, so pre-ticked entries show as checked. A
        // null memId is passed as -1.
        dialogAdapter = masterDataList?.let {
            RankingReasonAdapter(
                requireActivity(),
                it,
                reasonList,
                applicationData.memId ?: -1
            )
        }
        dialogAdapter?.setListener(this)
        rvReasons?.adapter = dialogAdapter
        dialog.show()

        confirmRank?.setOnClickListener {
            // An empty rank shows msg_enter_rank, and exactly "0" shows msg_enter_valid_rank.
            // Non-numeric text passes both checks, but toIntOrNull then yields a null rank, and
            // updateRanking reports a failure.
            if (editText?.text.toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (editText?.text.toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val updateRankingBody = UpdateRankingRequest()
                val updateRankingRequest = Request()
                try {
                    updateRankingRequest.rank = editText?.text.toString().toIntOrNull()
                } catch (e: Exception) {
                }
                // Each ticked name is followed by "_" and the Other text goes last. For example,
                // ticks [A, Any Other (Please Specify)] with text "x" give "A_Any Other (Please
                // Specify)_x", which the split above reads back. With nothing ticked the reason is
                // "".
                for (i in 0 until reasonList.size) {
                    reason_1 = reasonList[i].mstName + "_"
                    reason_2 += reason_1

                    // The free text is appended when any selected reason is the Other reason
                    if (reasonList.any { it.mstName.toString().equals("Any Other (Please Specify)") }) {
                        reason_other = edt_other?.text.toString()
                    } else {
                        reason_other = ""
                    }
                }
                reason = reason_2 + reason_other
                updateRankingRequest.reason = reason
                updateRankingBody.request = updateRankingRequest

                // When the application has no id nothing is saved, but the sheet still closes and
                // the selection is cleared.
                applicationData.id?.let { updateRanking(updateRankingBody, it) }
                dialog.dismiss()
                reasonList.clear()
            }
        }

        // Closing from the icon discards the ticks without saving. The stored rank and reason stay
        // unchanged.
        dismiss?.setOnClickListener {
            dialog.dismiss()
            reasonList.clear()
        }
    }

    /**
     * The checkbox_reason callback adds the reason when check is "yes" and otherwise removes the
     * first equal entry. The loops leave the Other box visible only when the last element of
     * reasonList is the Other reason. An empty list leaves the visibility unchanged.
     */
    override fun onListItemChecked(
        position: Int,
        any: Any?,
        checkedPostion: Int,
        check: String,
    ) {
        val reason = any as MasterList
        when (position) {
            R.id.checkbox_reason -> {
                if (check == "yes") {
                    reasonList.add(reason)
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString().equals("Any Other (Please Specify)")) {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }

                } else {
                    reasonList.remove(reason)
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString().equals("Any Other (Please Specify)")) {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onListItemLongClickListener(position: Int, any: Any?, isCheck: Int, check: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(position: Int, any: Any) {

    }

    /**
     * Both the scheme id and shgId must parse as integers, or no rows load and the list ends up
     * empty.
     */
    private fun getRankings() {
        val entitlementId = entitlements?.id
        val dao = EntitlementApplicationDao()
        val applications = entitlementId?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                dao.getEntitlementApplicationsSubmitted(requireActivity(), userDetails, entId, orgId, 0, false)
            }
        }
        appsList.clear()
        // An application is added once for each beneficiary whose bfyName is not "-". An
        // application with two named beneficiaries therefore appears twice, and one with none does
        // not appear.
        for (i in 0 until (applications?.size ?: 0)) {
            for (j in 0 until (applications?.get(i)?.beneficiaries?.size ?: 0)) {
                if (applications?.get(i)?.beneficiaries?.get(j)?.bfyName != "-") {
                    applications?.get(i)?.let { appsList.add(it) }
                }
            }
        }
        setAdapter(appsList)
    }

    /**
     * A new adapter is built on every reload, so row state kept inside the old adapter does not
     * carry over.
     */
    private fun setAdapter(applications: MutableList<EntitlementApplication>) {
        rankingAdapter = SHGMNJCRankingAdapter(requireActivity(), applications, masterDataList)
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The local write happens only when reason, rank and context are all non-null. Otherwise
     * isUpdated stays null and the not-updated toast is shown. On success the ranking is
     * revalidated before the button and list are refreshed, so both reflect the new validation
     * counts.
     */
    private fun updateRanking(updateRankingBody: UpdateRankingRequest, id: Int) {
        val dao = EntitlementApplicationRankingDao()
        val isUpdated: Boolean? = updateRankingBody.request?.reason?.let { reason ->
            updateRankingBody.request?.rank?.let { rank ->
                context?.let { dao.updateApplicationShgRanking(it, userDetails, id, rank, reason) }
            }
        }
        if (isUpdated == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            entitlements?.id?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { orgId ->
                    validateAfterEditAndDelete(entId, orgId, userDetails)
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
     * The delete toast is shown without checking the DAO result. The same revalidate, button
     * refresh and reload sequence as updateRanking follows.
     */
    private fun deleteBeneficiary(id: Int) {
        val entitlementId = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(),
            userDetails,
            id
        )
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        ).show()
        entitlementId?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Every listed member must have a non-zero submitted profile status. The first member with 0
     * or null stops the loop with a toast. With an empty appsList, status stays 0, so nothing is
     * validated and no message appears.
     */
    private fun submitToVo() {
        val entitlementId = entitlements?.id
        val dao = EntitlementApplicationRankingDao()
        var status = 0

        for (i in 0 until appsList.size) {
            val memberStatus =
                BasicProfileDao().getSavedSchemesProfileSubmittedInt(
                    requireActivity(),
                    userDetails,
                    appsList[i].memId.toString()
                )
            if (memberStatus == 0 || memberStatus == null) {
                status = 0
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.please_comple_all_member),
                    Toast.LENGTH_SHORT
                ).show()
                break
            } else {
                status = 1
                Log.d("checkinghh", status.toString())
            }
        }

        if (status != 0) {
            val isSubmitted = entitlementId?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { orgId ->
                    dao.validateRanking(requireActivity(), userDetails, entId, orgId, "shg")
                }
            }
            // A false or null result from validateRanking, including ids that fail to parse, shows
            // the duplicate-ranking message.
            if (isSubmitted == true) {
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
     * Shared by updateRanking and deleteBeneficiary, so the stored validation state follows every
     * local edit before counts are reread.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "shg"
        )
    }

    /**
     * Returns early when the stored vo_count string compares above "0", which leaves the button as
     * initViews set it. Otherwise it compares validated against total application counts. For
     * example, 3 of 5 keeps the button enabled and asking for validation, while 5 of 5 disables it
     * and marks it validated.
     */
    private fun enableDisableSubmitButton() {
        val voCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
        if ((voCount ?: "0") > "0") return
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        val dao = EntitlementApplicationRankingDao()
        val countValidatedApplications = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                dao.getValidatedShgApplCountByEntId(requireActivity(), userDetails, orgId, entId)
            }
        }
        val countTotalApplications = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                dao.getValidatedShgTotalCountByEntId(requireActivity(), userDetails, orgId, entId)
            }
        }
        // Null counts from unparsable ids become 0 and 0 < 0 is false, so the button then shows
        // the validated state.
        if ((countValidatedApplications ?: 0) < (countTotalApplications ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
            btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        } else {
            btn_submit?.isEnabled = false
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_submit?.backgroundTintList = ColorStateList.valueOf(color)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
        }
    }

    /**
     * Returning false leaves submit to the SearchView default, since filtering already happens on
     * every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Passes each change to the reason adapter's Filter, which narrows the sheet's list. Returning
     * true marks the change as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        dialogAdapter?.filter?.filter(newText)
        return true

    }

    /**
     * The host contract checked in onAttach. It adds no members to FragmentInteractionListener,
     * whose toolbar calls onStart uses.
     */
    interface FIListener : FragmentInteractionListener {

    }

}
