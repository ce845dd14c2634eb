/*
 * Builds a ranked list of SHG members whose livelihood plans need department support, shows it in
 * a RecyclerView, and lets the user set each member's rank and reasons and then validate the
 * rankings. Data comes only from the offline DAOs. initViews runs Ranking, which fills memList,
 * rebuilds membersList and hands the list to setAdapter. A tap on a rank opens showReasonsDialog,
 * whose confirm button calls updateRanking, and that calls Ranking again. memList, reasonList,
 * edt_other and rankListGlobal are shared across these steps, so Ranking must run before
 * enableDisableSubmitButton and before submitToVo.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.models.RankActivityDetails
import com.brarevia.vprp.offline.models.RankMembersData
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.shglevel.adapters.RankingReasonAdapterLH
import com.brarevia.vprp.ui.shglevel.adapters.shgMmemberRanking.SHGMemberRankingListAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.lang.reflect.Type
import java.util.Objects

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLHRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener, SearchView.OnQueryTextListener {
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Reason options for the ranking bottom sheet, loaded once by getMasterDataForReasons;
     * showReasonsDialog assumes it is non-null.
     */
    var masterDataList: List<MasterList>? = ArrayList()
    /**
     * Reasons currently selected in the open bottom sheet. The dialog preselects into it,
     * onListItemChecked adds and removes entries, and it is cleared on open, on close and after a
     * successful save.
     */
    var reasonList = mutableListOf<MasterList>()
    /**
     * Set in onAttach only when the host implements FIListener. onStart reads it without a check,
     * so a host that does not implement it makes onStart throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener

    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGMemberRankingListAdapter? = null
    var dialogAdapter: RankingReasonAdapterLH? = null
    lateinit var userDetails: UserDetails
    /**
     * Replaced on every Ranking call with only the members whose ids are in memList.
     */
    var membersList: MutableList<Members>? = null
    lateinit var shgId: String
    var btn_save: Button? = null

    var edt_other: AppCompatEditText? = null
    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    /**
     * Ids of members with at least one activity where departmentSupportNeeded is "1". Ranking only
     * adds ids that are missing and never clears the list, so it grows across reloads without
     * duplicates. enableDisableSubmitButton also reads it.
     */
    val memList = mutableListOf<Int>()
    var lhPlanning = LhPlanning()
    /**
     * Same list object that setAdapter sorted in place, so submitToVo sends member ids in the
     * order shown on screen.
     */
    private var rankListGlobal: List<RankMembersData> = ArrayList()
    var txt_scheme_title: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any other host leaves mListener uninitialised; the try block swallows nothing here
            // except errors from the type check itself.
            if (context is FIListener) {
                mListener = context
            }
        } catch (ex: Exception) {
        }
    }

    override fun onBackPressed(): Boolean {
        // Navigation to HomeFragment happens first, and the base class result is still returned to
        // the caller.
        onBack()
        return super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Every visit sets the host toolbar for this screen: visible, with a back arrow and home
        // button, no language dropdown, and the ranking title.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihood_plans_ranking))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {


        val view = inflater.inflate(R.layout.fragment_livelihood_plans_ranking, container, false)
        // userDetails and shgId must be set before initViews, because Ranking and the DAO calls it
        // starts read both.
        userDetails = getUserDetails()
        shgId = getShgId()
        initViews(view)
        return view
    }

    /**
     * Fills the header with the CRP name, SHG name and GP number from preferences. The id field
     * shows the gpId label followed directly by the stored "gp_num" value.
     */
    private fun initTopViewsAndValues(root: View) {

        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_shgId: TextView = root.findViewById(R.id.txt_shgId)
        val txt_gpName: TextView = root.findViewById(R.id.txt_gpName)
        val txt_month: TextView = root.findViewById(R.id.txt_month)

        if (isAdded) {

            txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
            txt_gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
            txt_shgId.text =
                "${getString(R.string.lbl_gpId)}${
                    VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
                }"
            txt_month.text = ""

        }

    }

    /**
     * Sets up the list, loads the reason options, then builds the ranking. The submit button state
     * is chosen only after Ranking, because enableDisableSubmitButton reads memList, which Ranking
     * fills.
     */
    private fun initViews(root: View?) {
        if (isAdded) {
            recycler_ranking = root?.findViewById(R.id.recycler_ranking)

            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()
            btn_submit = root?.findViewById(R.id.btn_submit)
            btn_submit?.setOnClickListener(this)
            getMasterDataForReasons()
            Log.d("checkingProfile", "${membersList?.size} ${shgId.toIntOrNull()}")
            Ranking()
            // "vo_count" is rewritten from "data_status" on every view creation: "submitted"
            // stores "1", anything else stores "0". Any earlier value is ignored.
            if (VprpPreference.getInstance()?.getString(
                    requireActivity(),
                    "data_status"
                ) == "submitted"
            ) {
                VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "1")
            } else {
                VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "0")
            }
            val voCount = VprpPreference.getInstance()?.getString(getContext(), "vo_count")
            if (voCount != null) {
                // This is a string comparison. "1".compareTo("0") is positive, so a submitted SHG
                // gets a grey button that stays disabled. "0" gives 0, so the button state is
                // computed from the counts instead. If the preference instance is null, voCount is
                // null and the button keeps its layout state.
                if (voCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    enableDisableSubmitButton()
                }
            }
        }
    }

    /**
     * Builds one RankMembersData per supported member in five passes. It finds members needing
     * department support, reloads those members, collects planType 2 applications, builds the
     * activity and support details, and then reads each member's rank and plan count. It ends by
     * sorting and showing the list through setAdapter.
     */
    private fun Ranking() {
        if (isAdded) {

            val appList = ArrayList<EntSubmissionSummaryApps>()

            // Uses toInt, so shgId must be numeric here or this throws NumberFormatException;
            // later calls use toIntOrNull and skip instead. Ids are joined with commas, so members
            // 4 and 7 give "4,7".
            val membersListNew = ShgDao().getMemberListNew(requireContext(), shgId.toInt(), userDetails)
            val idString = membersListNew?.map { it.id }?.joinToString(",")

            val savedLivelihoodPlanningList = shgId.toIntOrNull()?.let {
                LHPlanningDao().getAllSavedLHPlanningListNew(
                    requireContext(),
                    userDetails, it, idString
                )
            }
            Log.d("checkingSize", " ranking: ${savedLivelihoodPlanningList?.size} $shgId")

            var supportPlanningList: List<LhPlanningSupport>? = ArrayList()

            val distIds = mutableListOf<Any?>()
            val rankList = ArrayList<RankMembersData>()
            for (i in 0 until (savedLivelihoodPlanningList?.size ?: 0)) {
                val gson = Gson()
                supportPlanningList = savedLivelihoodPlanningList?.get(i)?.applId?.let {
                    savedLivelihoodPlanningList?.get(i)?.memberId?.let { memberId ->
                        LHPlanningDao().getLhSupportPlanning(
                            requireActivity(), userDetails, it, memberId
                        )
                    }
                }
                for (j in 0 until (supportPlanningList?.size ?: 0)) {
                    supportPlanningList?.get(j)?.supportRequired?.let {
                        val type: Type =
                            object : TypeToken<List<ActivitySupportRequired?>?>() {}.type
                        // supportRequired holds a JSON array of ActivitySupportRequired objects,
                        // parsed here with Gson through the TypeToken list type.
                        val activityList: List<ActivitySupportRequired>? = gson.fromJson(it, type)
                        // Only the distinct flag values are checked. For example, flags
                        // "0","1","1" become "0","1", so the match on k=1 adds the member once.
                        val otherDist = activityList?.map { it.departmentSupportNeeded }?.distinct()

                        for (k in 0 until (otherDist?.size ?: 0)) {
                            if (otherDist?.get(k) == "1") {
                                // Takes the first distinct memberId among the rows loaded for this
                                // plan. memList is checked first, so each id is stored at most
                                // once.
                                val membersId = supportPlanningList?.map { it.memberId }?.distinct()
                                if (!memList.contains(membersId?.get(0))) {
                                    membersId?.get(0)?.let { it1 -> memList.add(it1) }
                                }
                            }
                        }
                    }
                }
            }


            membersList?.clear()

            // Replaces the member list with only the members whose ids are in memList, the
            // comma-joined filter passed to the DAO. It is null when shgId is not numeric.
            membersList = shgId.toIntOrNull()?.let {
                ShgDao().getMemberList(
                    requireContext(),
                    it, userDetails,
                    memList.joinToString(",")
                ).toMutableList()
            }


            val applicationList = EntitlementApplicationDao().getEntitlementApplsForSummary(requireContext(),userDetails)
            // Entitlements for this SHG, used below only to look up the short name for each plan's
            // entId.
            val entitlementLists = shgId.toIntOrNull()?.let {
                EntitlementDao().getEntitlementsList(
                    requireContext(), userDetails,
                    it
                )
            }


            // Only applications with planType 2 are copied into fresh EntSubmissionSummaryApps
            // objects. Rows with a null or different planType are dropped.
            for (i in applicationList.indices) {
                if (applicationList[i].planType != null) {
                    if (applicationList[i].planType == 2) {
                        var applicationsData = EntSubmissionSummaryApps()


                        applicationsData.entId = applicationList[i].entId
                        applicationsData.orgId = applicationList[i].orgId
                        applicationsData.memId = applicationList[i].memId
                        applicationsData.status = applicationList[i].status
                        applicationsData.planType = applicationList[i].planType
                        applicationsData.setRequestCount = applicationList[i].setRequestCount

                        Log.d("checkingScheme1", applicationsData.toString())
                        appList.add(applicationsData)

                    }
                }
            }

            // Member ids with a planType 2 application. Only these members get activity details in
            // the loop below.
            val distMemId = appList.map { it.memId }.distinct()
            val entIds = appList.map { it.entId }.distinct()
            Log.d("checkingScheme154", "${supportPlanningList?.size}")
            var planningList = ArrayList<RankActivityDetails>()



            // Members are matched to plans by string: plan memberId 12 becomes "12" and must equal
            // the member's id string. A plan with a null memberId becomes "null" and matches
            // nothing numeric.
            for (i in 0 until (savedLivelihoodPlanningList?.size ?: 0)) {

                for (j in 0 until (membersList?.size ?: 0)) {
                    if (savedLivelihoodPlanningList?.get(i)?.memberId.toString() == membersList?.get(j)?.id) {

                        for (h in distMemId.indices) {
                            // distMemId is distinct, so each matching member and plan pair
                            // produces at most one RankActivityDetails.
                            if (distMemId[h].toString() == membersList?.get(j)?.id) {
                                val supportPlanningListNew =
                                    savedLivelihoodPlanningList?.get(i)?.applId?.let {
                                        membersList?.get(j)?.id?.toIntOrNull()?.let { memberId ->
                                            LHPlanningDao().getLhSupportPlanning(
                                                requireActivity(),
                                                userDetails, it,
                                                memberId
                                            )
                                        }
                                    }
                                Log.d("checkingScheme1", "${supportPlanningListNew?.size}")
                                var rankActivity = RankActivityDetails()
                                // The entitlement id is parsed to Int to compare with the plan's
                                // entId. If nothing matches, planDomain stays null.
                                val entitlements: Entitlements? = entitlementLists?.find {
                                    it.id?.toIntOrNull() == savedLivelihoodPlanningList?.get(i)?.entId
                                }
                                rankActivity.planDomain = entitlements?.entShortName
                                rankActivity.entId = savedLivelihoodPlanningList?.get(i)?.entId
                                var topActivities: List<ActivitySupportRequired> = ArrayList()
                                var activityList = ArrayList<LhPlanningActivity>()
                                var supportTypeList = ArrayList<LhPlanningSupport>()
                                // For each support row, supportRequired is parsed into
                                // topActivities once per character of typeOfSupport. A row whose
                                // typeOfSupport is null does no parse, so topActivities keeps the
                                // list from the previous row.
                                supportPlanningListNew?.forEach {

                                    it.typeOfSupport?.let { supportType ->
                                        for (k in supportType.indices) {
                                            supportType[k]
                                            if (it.supportRequired != null) {
                                                val typeNew = object :
                                                    TypeToken<List<ActivitySupportRequired?>?>() {}.type
                                                topActivities = Gson().fromJson(it.supportRequired, typeNew)
                                            }
                                        }
                                    }

                                    for (l in 0 until topActivities.size) {
                                        Log.d("checkingScheme", "${topActivities[l].departmentSupportNeeded}")
                                        // Each activity flagged "1" adds one activity entry and
                                        // one support entry, so both lists stay the same length
                                        // and pair up by index. Both carry this member's id.
                                        if (topActivities[l].departmentSupportNeeded == "1") {
                                            var lhPlanningActivity = LhPlanningActivity()
                                            lhPlanningActivity.activity = topActivities[l].activity?.trim()
                                            lhPlanningActivity.memberId =
                                                membersList?.get(j)?.id?.toIntOrNull()
                                            activityList.add(lhPlanningActivity)

                                            val lhPlanningSupport = LhPlanningSupport()
                                            lhPlanningSupport.typeOfSupport = it.typeOfSupport?.trim()
                                            lhPlanningSupport.memberId =
                                                membersList?.get(j)?.id?.toIntOrNull()
                                            supportTypeList.add(lhPlanningSupport)
                                        }

                                    }
                                }

                                rankActivity.activity = activityList
                                rankActivity.typeOfSupport = supportTypeList
                                planningList.add(rankActivity)

                            }
                        }
                    }
                }
            }


            // Runs once per filtered member. The rank row comes from getLhPlanningRanking with a
            // fixed 0 argument, and the plan count from getSavedPlanCount. A member with a
            // non-numeric id gets null rank fields and a null count.
            for (i in 0 until (membersList?.size ?: 0)) {
                val rank = membersList?.get(i)?.id?.toIntOrNull()?.let {
                    LHPlanningDao().getLhPlanningRanking(
                        requireActivity(), userDetails,
                        it,
                        0
                    )
                }
                var rankMember = RankMembersData()
                rankMember.memberName = membersList?.get(i)?.memberName
                rankMember.memberId = membersList?.get(i)?.id
                val count = membersList?.get(i)?.id?.toIntOrNull()?.let {
                    shgId.toIntOrNull()?.let { it1 ->
                        LHPlanningDao().getSavedPlanCount(
                            requireContext(),
                            userDetails, it1, it
                        )
                    }
                }
                rank?.applId
                rankMember.plansCount = count
                rankMember.rank = rank?.shgRank
                rankMember.rankingReason = rank?.rankingReason
                rankMember.planningId = rank?.applId
                rankMember.activityDetailsList = planningList

                // shgNewRank is what setAdapter checks first when it picks the sort key.
                rankMember.shgNewRank = rank?.shgRank2023
                rankList.add(rankMember)

            }

            // The number of ranked members is saved to preferences under
            // SHG_LH_MEMBER_RANKING_COUNT.
            VprpPreference.getInstance()?.putInt(
                requireActivity(),
                "SHG_LH_MEMBER_RANKING_COUNT",
                rankList.size
            )
            Log.d("checkingRankList", "${rankList.size}")
            setAdapter(rankList)
            // Assigned after setAdapter has sorted the same list in place, so this holds the
            // display order.
            rankListGlobal = rankList


        }

    }


    /**
     * Sorts in place by shgNewRank if any member has one above 0, and by rank otherwise. Kotlin's
     * sortBy places null keys first. Entries whose key is 0 are then moved behind the rest.
     */
    private fun setAdapter(rankList: MutableList<RankMembersData>) {

        val useNewRank = rankList.any { (it.shgNewRank ?: 0) > 0 }

        if (useNewRank) {
            rankList.sortBy { it.shgNewRank } // honour new rank order when available
        } else {
            rankList.sortBy { it.rank }       // fallback
        }


        // Each pass moves the first entry with key 0 to the end. Running size times is enough to
        // move every zero once. For example, ranks 0,0,3 become 0,3,0 and then 3,0,0, and later
        // passes leave that unchanged. Null keys are not zero, so they stay at the front.
        repeat(rankList.size) {
            val zeroEntry = if (useNewRank) {
                rankList.find { it.shgNewRank == 0 }
            } else {
                rankList.find { it.rank == 0 }
            }
            zeroEntry?.let { // Remove the 0 and move to the end
                rankList.remove(it)
                rankList.add(rankList.size, it)
            }
        }

        // A new adapter is built on every call, so each Ranking reload replaces the list adapter
        // completely.
        rankingAdapter = SHGMemberRankingListAdapter(
            requireActivity(),
            rankList
        )
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter

    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                // btn_submit is the only view this fragment registers as a click target.
                R.id.btn_submit ->
                    submitToVo()
            }
        }
    }


    override fun onListItemSelected(itemId: Int, data: Any) {
        // data must be a RankMembersData, or the cast throws ClassCastException.
        val applicationData = data as RankMembersData
        when (itemId) {
            R.id.txt_rank -> {
                // The rank dialog opens only when the DAO reports the member profile as saved (1).
                // Anything else, including a null id or context, shows the "add profile" toast.
                val membersCheckSaved = getContext()?.let { ctx ->
                    applicationData.memberId?.toIntOrNull()?.let {
                        LHProfileDao().getLhProfileIsSaved(ctx, userDetails, it)
                    }
                }
                if (membersCheckSaved == 1) {
                    showReasonsDialog(applicationData)

                } else {
                    Toast.makeText(
                        getContext(),
                        "Please add member profile first",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            R.id.layout_summary -> {
                Log.d("checkingItemData", applicationData.toString())
                // The summary tap opens SHGLHRankingSecondFragment with the clicked member's data.
                getNavigationManager()?.open(SHGLHRankingSecondFragment.newInstance(applicationData), true)

            }
            R.id.img_availed -> {
                if (isAdded) {
                    // Informational dialog that the user cannot cancel by back press or outside
                    // touch; its only exit is the btn_add_me button.
                    val dialog1 = Dialog(requireActivity())
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog1.setCancelable(false)
                    val window = dialog1.window
                    // Centre the dialog and turn off background dimming
                    val layoutParams = Objects.requireNonNull(window)?.attributes
                    layoutParams?.gravity = Gravity.CENTER
                    layoutParams?.let {
                        // Clears only the FLAG_DIM_BEHIND bit and keeps every other window flag as
                        // it was.
                        it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    }
                    window?.attributes = layoutParams
                    dialog1.setContentView(R.layout.dialog_layout)
                    val btn_add_me = dialog1.findViewById<View>(R.id.btn_add_me) as Button
                    btn_add_me.setOnClickListener { v: View? -> dialog1.dismiss() }
                    dialog1.show()
                }
            }
        }


    }

    /**
     * Loads the reason options by the "11" key. initViews calls this before any dialog can open,
     * which showReasonsDialog relies on.
     */
    private fun getMasterDataForReasons() {
        masterDataList =
            MasterDataDao().getActivityDomain(requireActivity(), userDetails, "11")
    }

    /**
     * Opens the rank-and-reason sheet for one member. It prefills the rank and the previously
     * saved reasons, then saves through updateRanking. The sheet closes only when the save returns
     * true.
     */
    private fun showReasonsDialog(applicationData: RankMembersData) {
        if (isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val sheetView: View =
                layoutInflater.inflate(R.layout.custom_rank_bottomsheet, null)

            val searchView = sheetView.findViewById<SearchView>(R.id.sv_searchView)
            val iv_close = sheetView.findViewById<ImageView>(R.id.iv_close)
            val tv_rank = sheetView.findViewById<EditText>(R.id.tv_choose_rank)
            val tv_confirm = sheetView.findViewById<TextView>(R.id.tv_confirm_ranking)
             edt_other = sheetView.findViewById<AppCompatEditText>(R.id.edt_other)
            bottomSheetDialog.setContentView(sheetView)
            bottomSheetDialog.window?.findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.box_bg_corner)
            val rv_reasons = sheetView.findViewById<View>(R.id.rv_reasons_ranking) as RecyclerView
            val mlayoutManager = LinearLayoutManager(requireActivity())
            rv_reasons.hasFixedSize()
            rv_reasons.layoutManager = mlayoutManager
            rv_reasons.itemAnimator = DefaultItemAnimator()
            searchView?.setOnQueryTextListener(this)

            tv_rank?.setText("${applicationData.rank}")
            tv_rank?.requestFocus()
            val savedLhApplicationIds = ArrayList<Int?>()
            val rankList = ArrayList<Int?>()

            // Loads the member's saved LH applications. Their lhPlanningIds are the rows
            // updateRanking will update.
            val savedApplications = applicationData.memberId?.let { memberId ->
                shgId.toIntOrNull()?.let {
                    LHPlanningDao().getShgLhApplicationsByMember(
                        requireActivity(),
                        userDetails, 0,
                        it, false, false, memberId, false

                    )
                }
            }
            savedApplications?.let { savedLhApplicationIds.addAll(it.map { it.lhPlanningId }) }
            savedApplications?.let { rankList.addAll(it.map { it.shgRank2023 }) }
            if (rankList.isNotEmpty()) {
                tv_rank?.setText("${rankList[0]}")
            }
            tv_rank?.requestFocus()
            var rank: String
            var reason = ""
            var reasonSaved = ""
            var reasonOther = ""


            reasonList.clear()
            if (applicationData.rankingReason != null) {
                rank = applicationData.rankingReason.toString()
                // Saved reasons use the same "_" format that the confirm handler writes. "A_Any
                // Other (Please Specify)_xyz" splits into three parts, the matching options are
                // preselected, and "xyz", the last part, refills the other-reason field.
                val reasonsList = rank.split("_")


                // Preselection follows the masterDataList order, and only options whose exact
                // mstName appears among the split parts are added to reasonList.
                for (j in 0 until masterDataList?.size!!) {

                    if (reasonsList.contains(masterDataList?.get(j)?.mstName.toString())) {


                        if (masterDataList?.get(j)?.mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                            edt_other?.setText(reasonsList.last().toString())


                        } else {

                            edt_other?.visibility = View.GONE
                        }
                        masterDataList?.get(j)?.let { reasonList.add(it) }
                    }
                }
            }


            // The adapter gets the full option list for display and reasonList for the checked
            // state. Its check events come back through onListItemChecked because of
            // setListener(this).
            dialogAdapter = masterDataList?.let {
                RankingReasonAdapterLH(
                    requireActivity(),
                    it, reasonList
                )
            }

            dialogAdapter?.setListener(this)
            rv_reasons.adapter = dialogAdapter
            bottomSheetDialog.show()
            tv_confirm?.setOnClickListener { v: View? ->

                if (tv_rank?.text.toString().equals("", ignoreCase = true)) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT
                    ).show()
                } else if (tv_rank?.text.toString() == "0") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT
                    ).show()
                } else {

                    var updateRequest = UpdateRankingRequest()

                    var request = Request()
                    // Text that is not a number becomes null. updateRanking then skips the DAO,
                    // shows the not-updated toast and returns null, so the sheet stays open.
                    request.rank = tv_rank?.text.toString().toIntOrNull()
                    // Every selected reason is joined with a trailing "_". The free text is added
                    // when the other-reason option is among the selected items.
                    reasonOther = ""
                    for (i in reasonList.indices) {
                        val reasonData = reasonList[i].mstName + "_"
                        reasonSaved += reasonData
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            reasonOther = edt_other?.text.toString()
                        }


                    }
                    reason = reasonSaved + reasonOther
                    request.reason = reason
                    // Each saved ranking also sets the application status to the VALIDATED value
                    // from AppConstants.ENT_APPLICATION_STATUS.
                    request.appl_status = AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
                    updateRequest.request = request

                    val isSuccess = applicationData.memberId?.toIntOrNull()?.let {
                        updateRanking(
                            updateRequest, savedLhApplicationIds,
                            it
                        )
                    }

                    // A false or null result leaves the sheet open with its selections, so the
                    // user can retry.
                    if (isSuccess == true) {
                        bottomSheetDialog.dismiss()
                        reasonList.clear()
                    }

                }
            }

            // Closing clears reasonList, so the next sheet starts only from the saved reasons.
            iv_close?.setOnClickListener { v: View? ->
                reasonList.clear()
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Handles only checkbox_reason events; data must be a MasterList. checked is the string "yes"
     * for a tick, and any other value counts as an untick.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val listItem = data as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                if (checked == "yes") {
                    reasonList.add(listItem)
                    // Edit text is shown when reasonList holds the other-reason option. Unchecking
                    // the final reason leaves the list empty, so visibility keeps whatever value it
                    // had before.
                    for (i in reasonList.indices) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                            break
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                } else {
                    // Removes the first element equal to the unticked option.
                    reasonList.remove(listItem)
                    for (i in reasonList.indices) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                            break
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }
        }


    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Returns null when the fragment is detached or the rank or reason is null, and otherwise
     * returns the DAO's result. Null application ids are dropped before the update. Ranking() runs
     * after every attempt, whatever the outcome, so the list always reflects the stored ranks.
     */
    private fun updateRanking(
        updateRequest: UpdateRankingRequest,
        savedLhApplication: List<Int?>, memberId: Int
    ): Boolean? {
        if (!isAdded) {
            return null
        }

        val rank = updateRequest.request?.rank?.let { updateRequest.request?.reason
                ?.let { it1 ->
                    LHPlanningRankingDao().updateLhShgRanking(

                        requireActivity(), userDetails, savedLhApplication.filterNotNull().toMutableList(),
                        it, memberId, it1
                    )
                }
        }

        if (rank == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT
            )
                .show()
            // Recomputed after a successful save, since the validated count may have changed.
            enableDisableSubmitButton()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT
            ).show()

        }

        Ranking()

        return rank
    }


    /**
     * Starts by setting the button to disabled and grey. It then compares the validated
     * application count with the number of LH plans for the memList members. For example, 2
     * validated out of 3 plans enables it with the "please validate" label; 3 of 3, or 0 of 0,
     * keeps it disabled with the success label and button_color tint.
     */
    private fun enableDisableSubmitButton() {
        if (isAdded) {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            val bgTint =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btn_submit?.backgroundTintList = bgTint
            btn_submit?.setTextColor(Color.WHITE)


            // Null when shgId is not numeric. It is then treated as 0, and the plan list is also
            // null and counts as 0, which leaves the button disabled.
            val countValidated = shgId.toIntOrNull()?.let {
                EntitlementApplicationRankingDao().getValidatedShgApplCountByMemId(
                    requireActivity(), userDetails, it
                )
            }

            val plansList =
                shgId.toIntOrNull()?.let {
                    LHPlanningDao().getShgLhApplicationsByMember(
                        requireContext(), userDetails, 0,
                        it,
                        false,
                        false, memList.joinToString(","), false
                    )
                }
            Log.d("checkingVALI", "$countValidated $plansList")

            if ((countValidated ?: 0) < (plansList?.size ?: 0)) {
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundResource(R.drawable.square_button)
                val bgTint =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
                btn_submit?.backgroundTintList = bgTint
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundResource(R.drawable.square_button)
                val bgTint =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
                btn_submit?.backgroundTintList = bgTint
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }

        }


    }

    /**
     * Validates the SHG's rankings for every member in rankListGlobal, passing their ids
     * comma-joined with the "shg" level. Only a true result shows the success toast and refreshes
     * the button; false or null, for example a non-numeric shgId, shows the duplicate message.
     */
    private fun submitToVo() {

        val submitted = shgId.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().validateShgRankingByMember(
                requireActivity(),
                userDetails, it, "shg", rankListGlobal.map { it.memberId }.joinToString(",")
            )
        }
        Log.d("checkingLHRank", submitted.toString())
        if (submitted == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT
            ).show()
            enableDisableSubmitButton()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT
            ).show()
        }


    }


    /**
     * Returning false leaves submit handling to the SearchView; filtering happens on each text
     * change instead.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filters the reason options in the open sheet; before any sheet has been opened,
        // dialogAdapter is null and nothing happens.
        dialogAdapter?.filter?.filter(newText)
        return true
    }

    private fun onBack() {
        // Back navigation opens HomeFragment, passing false as open's second argument, where the
        // summary tap passes true.
        getNavigationManager()?.open(HomeFragment.newInstance(), false)
    }

    companion object {
        fun newInstance(): SHGLHRankingFragment {
            return SHGLHRankingFragment()
        }
    }

    /**
     * Host contract for this fragment; onAttach checks for it, and onStart uses its toolbar
     * methods.
     */
    interface FIListener : FragmentInteractionListener
}
