/*
 * Shows a self-help group's ranked applications for one livelihood entitlement, and lets the user
 * change a rank and its reasons, record how a benefit was already availed, or submit the ranking
 * for validation. The entitlement and the caller tag come in through newInstance and are kept in
 * companion fields; the host must implement FIListener. onCreateView reads the user and group id
 * first, builds the views, loads the master reasons, and then fills the list through getRankings.
 * Row clicks come back through onListItemSelected and open one of two dialogs, or the second
 * ranking screen. Each change is written through offline DAOs, then the list and the submit button
 * state are reloaded.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.RankingReasonAdapterLH
import com.brarevia.vprp.ui.shglevel.adapters.SHGIFRankingAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Calendar
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click, row-select and checkbox listener, so the adapters and dialogs call back
 * into it directly.
 */
class SHGIFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    /**
     * Set only by the availed spinner when an option other than the first is picked; the add
     * button reads it only after alAccessValue is non-zero, so it is set by then.
     */
    lateinit var strTypeOfAvailed: String
    /**
     * Spinner position picked in the availed dialog; 0 means the "please select" entry, and the
     * add button does nothing while it is 0.
     */
    var alAccessValue: Int? = 0
    var rankingAdapter: SHGIFRankingAdapter? = null

    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    /**
     * Points at the free-text field of whichever reasons dialog was opened last, so checkbox
     * callbacks can show or hide it.
     */
    var edt_other: EditText? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null

    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Reason choices loaded once in initViews; showReasonsDialog both matches saved reasons
     * against it and hands it to the reasons adapter.
     */
    var masterDataList: List<MasterList>? = ArrayList()
    /**
     * Reasons ticked in the open reasons dialog; shared between that dialog, its adapter and
     * onListItemChecked, and cleared when the dialog closes through update or cancel.
     */
    var reasonList: MutableList<MasterList> = ArrayList()

    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * These values are static, so every instance sees the last ones passed to newInstance, and
     * they stay after the fragment is gone.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        fun newInstance(
            fromWhere: String,
            data: Any
        ): SHGIFRankingFragment {
            // The cast throws ClassCastException when data is not an Entitlements.
            livelihoods = data as Entitlements
            val fragment = SHGIFRankingFragment()
            from = fromWhere
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast while attaching when the host activity does not implement FIListener, because
        // every toolbar call and later callback goes through mListener.
        mListener = when (context) {
            is FIListener -> {
                context
            }
            else -> {
                throw RuntimeException("${requireContext()} must implement FIListener")
            }
        }
    }

    /**
     * Sets up the host toolbar each time the fragment becomes visible again: back arrow and home
     * shown, language menu hidden, and the view/modify rank title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        val title: String = getString(R.string.lbl_viewModifyRank)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_ranking_if, container, false)

        // These two must be set before initViews, because the button-state check and the
        // master-data load inside it read userDetails and shgId.
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(view)
        initViews(view)

        // Runs after initViews so that recycler_ranking already exists when setAdapter attaches
        // the adapter.
        getRankings()

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txtShgId = root.findViewById<TextView>(R.id.txt_shgId)
        val txt_gpName = root.findViewById<TextView>(R.id.txt_gpName)
        // Each header label is filled from a stored preference string: txt_name from crp_name,
        // txt_gpName from shg_name, and txt_shgId from the GP id label followed by gp_num.
        if (isAdded) {

            txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(),
                "crp_name"
            )
            txt_gpName.text =
                VprpPreference.getInstance()
                    ?.getString(requireActivity(),
                        "shg_name")
            txtShgId.text =
                getString(R.string.lbl_gpId) + VprpPreference.getInstance()
                    ?.getString(requireActivity(),
                        "gp_num")
        }
    }

    private fun initViews(root: View) {
        if (isAdded) {
            btn_submit = root.findViewById(R.id.btn_submit)
            btn_save = root.findViewById(R.id.btn_save)
            txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
            recycler_ranking = root.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()
            txt_scheme_title?.text = livelihoods?.entName
            btn_submit?.setOnClickListener(this)
            btn_save?.setOnClickListener(this)

            // vo_count is compared as text, not as a number: "3" sorts after "0" and disables
            // submit, while "0" or any text sorting at or before it leaves submit enabled and then
            // rechecks the counts. When the key is missing, the button keeps its layout state.
            val vo_count =
                VprpPreference.getInstance()?.getString(context, "vo_count")
            if (vo_count != null) {
                if (vo_count.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    enableDisableSubmitButton()
                }
            }

            // Loads the reason list here so it is ready before any reasons dialog opens.
            getMasterDataForReasons()
        }
    }


    /**
     * Only the submit button is handled; btn_save is registered with this listener but matches no
     * branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> submitToVo()
        }

    }

    /**
     * The adapter sends the tapped view id and the row's EntitlementApplication; any other data
     * type throws on the cast.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val selectedValue = data as EntitlementApplication

        when (itemId) {
            R.id.img_editRank -> {
                showReasonsDialog(selectedValue)
            }
            R.id.img_availed -> {

                if (isAdded) {
                    val dialog = Dialog(requireActivity())
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)

                    val window = dialog.window
                    // Clearing FLAG_DIM_BEHIND keeps the screen behind the centred dialog
                    // undimmed.
                    val wlp = Objects.requireNonNull(window)?.attributes

                    wlp?.gravity = Gravity.CENTER
                    wlp?.flags =
                        wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window?.attributes = wlp

                    dialog.setContentView(R.layout.dialog_layout)

                    val alreadyAvailed = dialog.findViewById<Spinner>(R.id.alreadyAccessSpinner)
                    val buttonAdd = dialog.findViewById<Button>(R.id.btn_add_me_new)
                    val cancel = dialog.findViewById<Button>(R.id.btn_cancel)


                    // Resets alAccessValue to 0 for this dialog, so a choice left from an earlier
                    // dialog cannot enable the add button.
                    setSpinnerAlreadyAvailed(alreadyAvailed, selectedValue)

                    cancel.setOnClickListener { dialog.dismiss() }
                    buttonAdd.setOnClickListener {
                        if (alAccessValue != 0) {
                            Toast.makeText(requireContext(), "Updated successfully", Toast.LENGTH_SHORT).show()
                                // Rereads the stored application by id and copies its fields into
                                // a new object; only availed, status 0 and the entry year (the
                                // current calendar year as text) differ from the stored row.
                                val entitlementDao = EntitlementApplicationDao()
                                val applSingle = entitlementDao.getEntitlementApplById(requireContext(), selectedValue.id ?: return@setOnClickListener, userDetails)
                                val appl = EntitlementApplication()
                                appl.memId = applSingle?.memId           //memberId
                                appl.entApplyFy = Calendar.getInstance()[Calendar.YEAR].toString()  //fy
                                appl.orgId = applSingle?.orgId          //shgId
                                appl.entApplVoRank = applSingle?.entApplVoRank
                                appl.id = applSingle?.id                  //applId
                                appl.entApplMultiBenificiary = applSingle?.entApplMultiBenificiary
                                appl.createdBy = applSingle?.createdBy
                                appl.createdDate = applSingle?.createdDate
                                appl.revisionNumber = applSingle?.revisionNumber
                                appl.entApplRank = applSingle?.entApplRank
                                appl.status = 0
                                appl.entApplRankReason = applSingle?.entApplRankReason
                                applSingle?.docCheckList?.let {
                                    appl.docCheckList = it
                                }
                                appl.entId = applSingle?.entId         //entId
                                appl.entApplStatus = applSingle?.entApplStatus
                                appl.orgLevel = applSingle?.orgLevel
                                appl.orgId = applSingle?.orgId
                                appl.entApplReferredMemId = applSingle?.entApplReferredMemId
                                appl.shgName = applSingle?.shgName
                                appl.shgName = applSingle?.shgName
                                appl.planType = applSingle?.planType
                                appl.listPosition = applSingle?.listPosition
                                appl.availed = strTypeOfAvailed
                                // The application change is saved before the planning row is
                                // looked up, so it stays saved even when no planning row exists.
                                entitlementDao.insertEntApplicationUpdate(requireContext(), userDetails, appl)

                                val planningDao = LHPlanningDao()
                                val lhPlan = LhPlanning()
                                // When the member or application id is null, the handler returns
                                // with the dialog still open. When no planning row is found, the
                                // list is refreshed and the dialog closed without a planning
                                // update.
                                val lhPlanSingle = planningDao.getLhPlanning(
                                    requireContext(),
                                    userDetails,
                                    selectedValue.memId ?: return@setOnClickListener,
                                    selectedValue.id ?: return@setOnClickListener
                                ) ?: run {
                                    getRankings()
                                    dialog.dismiss()
                                    return@setOnClickListener
                                }
                                // Copies the stored planning row field by field, keeps the
                                // selected application id, and sets status to 0 before saving it
                                // again.
                                lhPlan.lhPlanningId = lhPlanSingle.lhPlanningId
                                lhPlan.vprpMonthYear = lhPlanSingle.vprpMonthYear
                                lhPlan.hhPlanType = lhPlanSingle.hhPlanType
                                lhPlan.shgId = lhPlanSingle.shgId
                                lhPlan.shgCode = lhPlanSingle.shgCode
                                lhPlan.memberId = lhPlanSingle.memberId
                                lhPlan.memberCode = lhPlanSingle.memberCode
                                lhPlan.voId = lhPlanSingle.voId
                                lhPlan.voCode = lhPlanSingle.voCode
                                lhPlan.clfId = lhPlanSingle.clfId
                                lhPlan.clfCode = lhPlanSingle.clfCode
                                lhPlan.gpId = lhPlanSingle.gpId
                                lhPlan.gpCode = lhPlanSingle.gpCode
                                lhPlan.villageId = lhPlanSingle.villageId
                                lhPlan.villageCode = lhPlanSingle.villageCode
                                lhPlan.startDate = lhPlanSingle.startDate
                                lhPlan.applicationDataJson = lhPlanSingle.applicationDataJson
                                lhPlan.groupActivityPlanning = lhPlanSingle.groupActivityPlanning
                                lhPlan.applId = selectedValue.id
                                lhPlan.createdBy = lhPlanSingle.createdBy
                                lhPlan.createdDate = lhPlanSingle.createdDate
                                lhPlan.updatedDate = lhPlanSingle.updatedDate
                                lhPlan.shgRank = lhPlanSingle.shgRank
                                lhPlan.rankingReason = lhPlanSingle.rankingReason
                                lhPlan.voRank = lhPlanSingle.voRank
                                lhPlan.gpRank = lhPlanSingle.gpRank
                                lhPlan.applStatus = lhPlanSingle.applStatus
                                lhPlan.entId = lhPlanSingle.entId
                                lhPlan.orgLevel = lhPlanSingle.orgLevel
                                lhPlan.memberName = lhPlanSingle.memberName
                                lhPlan.vprp = lhPlanSingle.vprp
                                lhPlan.status = 0
                                planningDao.saveLhPlanning(requireContext(), userDetails, lhPlan, selectedValue.id ?: return@setOnClickListener)
                                // Reloads the list so the row shows the changed availed state.
                                getRankings()
                                Log.d("checkingAppValue", appl.id.toString() + " " + appl.memId)
                                dialog.dismiss()
                        }
                    }
                    dialog.show()
                }

            }
            R.id.img_editLayout -> {
                // Opens the detail ranking screen with the same static caller tag and entitlement;
                // the !! throws if they were never set through newInstance.
                getNavigationManager()?.open(
                    SHGIFSecondRankingFragment.newInstance(
                        from!!,
                        livelihoods!!,
                        selectedValue
                    ), true
                )
            }
        }

    }


    private fun setSpinnerAlreadyAvailed(spinnerAlreadyAvailed: Spinner?, selectedValue: EntitlementApplication) {
        if (isAdded) {
            alAccessValue = 0
            // The first entry is a placeholder at position 0. Positions 1 to 4 are the real
            // choices, and their text, not their index, is what gets stored as availed.
            val values = arrayOf(
                getString(R.string.please_select),
                getString(R.string.availed_through_shg_vo_clf),
                getString(R.string.availed_throgh_gpdp_dep_support),
                getString(R.string.availed_throgh_self_finance),
                getString(R.string.no_longer_required)
            )
            val adapter: ArrayAdapter<String?> =
                ArrayAdapter(requireContext(), R.layout.simple_spinner_dropdown_item_text, values)
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerAlreadyAvailed?.adapter = adapter
            spinnerAlreadyAvailed?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Android calls onItemSelected for the first position when the adapter is
                    // attached. This check ignores that call and any later return to the
                    // placeholder, so alAccessValue keeps the last real choice.
                    if (position > 0) {
                        alAccessValue = position
                        strTypeOfAvailed = parent.selectedItem.toString()
                        Log.d("checkingAvailedValue", strTypeOfAvailed + " " + alAccessValue + " " + selectedValue.id + " " + selectedValue.entId)
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing here
                }
            }
        }
    }


    /**
     * The query key is passed to the DAO unchanged; the result replaces masterDataList, which may
     * be null, and the reasons dialog dereferences it with !!.
     */
    private fun getMasterDataForReasons() {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            masterDataList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "11")
        }
    }

    /**
     * Builds an edit dialog from the row's current rank and saved reasons. Updates go through
     * updateRanking, and both buttons empty reasonList.
     */
    private fun showReasonsDialog(applicationData: EntitlementApplication) {
        if (isAdded) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_update_rank_new)
            dialog.setCancelable(false)

            val window = dialog.window
            val wlp = Objects.requireNonNull(window)?.attributes

            wlp?.gravity = Gravity.CENTER
            wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window?.attributes = wlp
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val dialogTxt = dialog.findViewById(R.id.dialog_txt) as TextView
            val edt_rank = dialog.findViewById(R.id.edt_rank) as AppCompatEditText
            edt_other = dialog.findViewById(R.id.edt_other) as AppCompatEditText
            val edt_reasons = dialog.findViewById(R.id.recycler_reasons) as RecyclerView
            val layout = LinearLayoutManager(requireActivity())
            edt_reasons.hasFixedSize()
            edt_reasons.layoutManager = layout
            edt_reasons.itemAnimator = DefaultItemAnimator()
            val btn_cancel = dialog.findViewById(R.id.btn_cancel) as AppCompatButton
            val btn_update = dialog.findViewById(R.id.btn_update) as AppCompatButton

            // Concatenating with "" turns a null rank into the text "null".
            edt_rank.setText("" + applicationData.entApplRank)
            edt_rank.requestFocus()

            var reasonText = ""
            var reasonStr = ""
            var otherText = ""
            var reasons: String? = ""


            // Saved reasons are stored as names joined by "_". For example, "A_Any Other (Please
            // Specify)_own text" splits into three tokens; the two master names are preselected,
            // and the last token, "own text", fills the free-text field.
            if (applicationData.entApplRankReason != null) {
                val str = applicationData.entApplRankReason
                val res = str?.split("_")
                for (r in masterDataList!!.indices) {
                    if (res != null && res.contains(masterDataList?.get(r)?.mstName.toString())) {
                        // Visibility is set for each matched entry in master-list order, so the
                        // last matched entry decides whether the free-text field is shown.
                        if (masterDataList?.get(r)?.mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                            edt_other?.setText(res[res.size - 1])
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                        // Preselected entries go into the shared reasonList, and the adapter
                        // receives it to show those boxes as checked.
                        masterDataList?.get(r)?.let { reasonList.add(it) }
                    }
                }
            }

            val adapter = masterDataList?.let {
                RankingReasonAdapterLH(
                    requireActivity(),
                    it,
                    reasonList
                )
            }
            adapter?.setListener(this)
            edt_reasons.adapter = adapter

            btn_update.setOnClickListener {
                // Checks run in order: empty text, then exactly "0". Any other text is parsed with
                // toIntOrNull, so non-numeric input gives a null rank, and updateRanking then
                // reports failure.
                val validateFields = edt_rank.text.toString().equals("", ignoreCase = true)
                if (validateFields) {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
                } else if (edt_rank.text.toString() == "0") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
                } else {
                    val updateRequest = UpdateRankingRequest()
                    val request = Request()
                    request.rank = edt_rank.text.toString().toIntOrNull()
                    // Selected reasons are joined with "_", followed by the free text of "Any Other"
                    for (l: Int in reasonList.indices) {
                        // For example, ticking A and "Any Other" with free text "x" gives "A_Any
                        // Other (Please Specify)_x". Ticking A and B alone gives "A_B_", and
                        // ticking nothing gives "".
                        reasonStr = reasonList[l].mstName.toString() + "_"
                        reasons = reasons + reasonStr
                        // otherText is reassigned for each entry, and keeps the free text whenever
                        // "Any Other" is anywhere in the list.
                        if (reasonList.any { it.mstName.toString() == "Any Other (Please Specify)" }) {
                            otherText = edt_other?.text.toString()
                        } else {
                            otherText = ""
                        }
                    }
                    reasonText = reasons + otherText
                    request.reason = reasonText
                    updateRequest.request = request
                    // A row without an id is not updated, but the dialog still closes.
                    applicationData.id?.let { it1 -> updateRanking(updateRequest, it1) }
                    dialog.dismiss()
                    // Cleared after dismiss so the next dialog starts from only that row's saved
                    // reasons.
                    reasonList.clear()
                }
            }

            btn_cancel.setOnClickListener {
                reasonList.clear()
                dialog.dismiss()
            }
            dialog.show()
        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Receives checkbox changes from RankingReasonAdapterLH. "yes" adds the reason, and any other
     * value removes the first equal entry from reasonList.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val reasonData = data as MasterList
        if (itemId == R.id.checkbox_reason) {
            if (checked == "yes") {
                reasonList.add(reasonData)
                // The loop repeats the same list-wide check once per entry. The free-text field is
                // shown only while "Any Other" is in the list.
                for (i in reasonList.indices) {
                    // The visibility is set on every pass, and the field shows whenever "Any
                    // Other" is anywhere in the list.
                    if (reasonList.any { it.mstName.toString() == "Any Other (Please Specify)" }) {
                        edt_other?.visibility = View.VISIBLE
                    } else {
                        edt_other?.visibility = View.GONE
                    }
                }
            } else {
                reasonList.remove(reasonData)
                // When removing the last reason empties the list, the loop body does not run and
                // the free-text field keeps its current visibility.
                for (j in reasonList.indices) {
                    if (reasonList.any { it.mstName.toString() == "Any Other (Please Specify)" }) {
                        edt_other?.visibility = View.VISIBLE
                    } else {
                        edt_other?.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, check: Boolean) {
        TODO("Not yet implemented")
    }


    /**
     * A non-numeric entitlement id is sent as 0. A non-numeric group id skips the query, so the
     * list keeps its previous adapter.
     */
    private fun getRankings() {
        if (isAdded) {

            val entId = livelihoods?.id
            val entitlementDao = EntitlementApplicationDao()
            val hHtype = DownloadHolder.downloadResponse
            val data = shgId.toIntOrNull()?.let {
                // Reads the plan type from the shared DownloadHolder response, so the rows depend
                // on whatever download was stored last.
                SHGListMediator().shgLhPlanEntAppl(requireActivity(), userDetails, entId?.toIntOrNull() ?: 0, it, 0, hHtype)
            }

            data?.let { setAdapter(it) }
        }
    }

    private fun setAdapter(data: List<EntitlementApplication>) {
        if (isAdded) {
            // A new adapter is built on each reload instead of updating the old one, and it gets
            // this fragment as its row listener.
            rankingAdapter = SHGIFRankingAdapter(requireActivity(), data)
            rankingAdapter!!.setListener(this)
            recycler_ranking?.adapter = rankingAdapter
        }

    }

    private fun updateRanking(updateRequest: UpdateRankingRequest, applId: Int) {
        if (isAdded) {
            val updateResult: Boolean?
            val updateDao = EntitlementApplicationRankingDao()

            // Both rank and reason must be non-null for the DAO call; otherwise updateResult stays
            // null, and the failure toast is shown.
            updateResult = updateRequest.request?.rank?.let { rank ->
                updateRequest.request?.reason?.let { reason ->
                    updateDao.updateApplicationShgRanking(
                        requireActivity(),
                        userDetails,
                        applId,
                        rank,
                        reason
                    )
                }
            }

            if (updateResult == true) {
                Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()

                // After a successful edit, the ranking validation is run again for this
                // entitlement and group, as long as both ids parse as numbers.
                livelihoods?.id?.let {
                    it.toIntOrNull()?.let { it1 ->
                        shgId.toIntOrNull()
                            ?.let { it2 ->
                                validateAfterEditAndDelete(it1, it2, userDetails)
                            }
                    }
                }
                val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
                // Matches the check in initViews: submit is rechecked only when vo_count is
                // missing or sorts at or before "0" as text.
                if (voCount == null || voCount.compareTo("0") <= 0) {
                    enableDisableSubmitButton()
                }
                getRankings()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_rank_not_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs after either branch, so the list is reloaded after a failed update too, and
            // twice after a successful one.
            getRankings()


        }
    }

    private fun submitToVo() {
        if (isAdded) {
            var isUpdated: Boolean? = null
            val entId = livelihoods?.id
            val validationDao = EntitlementApplicationRankingDao()


            // When either id is not numeric, validation is skipped and isUpdated stays null, which
            // shows the duplicate message.
            entId?.toIntOrNull()?.let { it1 ->
                shgId.toIntOrNull()
                    ?.let { it2 -> validationDao.validateRanking(
                        requireActivity(),
                        userDetails,
                        it1, it2, "shg"
                    ).also { isUpdated = it } }
            }

            if (isUpdated == true) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_ranking_valid_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Recomputes the submit button from the validated counts after a successful
                // validation.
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
     * Called only after a successful rank update; its result is not used here.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            val validationDao = EntitlementApplicationRankingDao()
            validationDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "shg")
        }
    }
    /**
     * Disables submit first, then enables it only when the validated application count is below
     * the total. For example, 3 of 5 enables it, 5 of 5 disables it, and both counts null compare
     * 0 < 0 and disable it.
     */
    private fun enableDisableSubmitButton() {
        if (isAdded) {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            val validationDao = EntitlementApplicationRankingDao()
            // Both DAO queries get the group id before the entitlement id, the reverse of the
            // order used by validateRanking.
            val applCount = livelihoods?.id?.let {
                it.toIntOrNull()?.let { it1 ->
                    shgId.toIntOrNull()
                        ?.let { it2 ->
                            validationDao.getValidatedShgApplCountByEntId(requireActivity(), userDetails,
                                it2, it1
                            )
                        }
                }
            }
            val totalCount = livelihoods?.id?.let {
                it.toIntOrNull()?.let { it1 ->
                    shgId.toIntOrNull()
                        ?.let { it2 ->
                            validationDao.getValidatedShgTotalCountByEntId(requireActivity(), userDetails,
                                it2, it1
                            )
                        }
                }
            }
            if ((applCount ?: 0) < (totalCount ?: 0)) {
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(resources.getColor(R.color.green))
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            }
        }
    }





     /**
      * The contract the host activity must implement; onAttach checks for it, and the toolbar
      * calls in onStart go through it.
      */
     interface FIListener : FragmentInteractionListener

}
