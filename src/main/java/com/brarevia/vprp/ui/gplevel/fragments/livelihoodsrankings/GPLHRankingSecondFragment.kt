/*
 * Builds a ranked list of livelihood activities that need department support for one consolidation
 * member, and shows it in a RecyclerView. newInstance stores the member in a companion field
 * before the fragment is created. onCreateView then reads the user details and GP id, fills the
 * header texts, and walks the member's LH applications through LHPlanningDao and EntitlementDao to
 * build one RankActivityDetails per application that has at least one flagged activity. The host
 * must implement FIListener, which onAttach checks and onStart uses to set up the toolbar.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.RankActivityDetails
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.gplevel.adapters.GPRankingActivityListAdapter
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class GPLHRankingSecondFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    lateinit var mListener: FIListener
    var rankingAdapter: GPRankingActivityListAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager

    var btn_save: Button? = null
    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    var txt_scheme_title: TextView? = null
    var edt_other: EditText? = null
    lateinit var userDetails: UserDetails
    lateinit var gpId: String
    var jobCardList = mutableListOf<JobCardList>()
    var masterDataList: MutableList<MasterList>? = mutableListOf()
    var reasonList = mutableListOf<MasterList>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only listener source; if it does not implement FIListener,
        // attaching throws a RuntimeException, so the fragment cannot run under any other host.
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(
                requireContext().toString() + " must implement FIListener"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihood_plans_ranking))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_livelihood_gp_plans_ranking_second,
            container, false
        )
        // These two lateinit fields must be set before initViews, because getActivityData reads
        // both; calling them in the other order would throw UninitializedPropertyAccessException.
        userDetails = getUserDetails()
        gpId = getGpId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        // If the preference singleton is null, the text is set to null, which a TextView shows as
        // empty.
        root.findViewById<TextView>(R.id.txt_name).text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        root.findViewById<TextView>(R.id.gp_name).text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(root: View) {
        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        getActivityData(requireContext())
    }

    private fun getActivityData(context: Context) {
        // When the fragment is not attached, nothing is queried and no adapter is set, so the list
        // keeps whatever it showed before.
        if (isAdded) {
            val list: MutableList<RankActivityDetails> = ArrayList()
            // Applications are queried only when memberData has a memberId and gpId parses as an
            // Int. For example, gpId "12a" gives null, orEmpty turns that into an empty loop, and
            // setAdapter then receives an empty list.
            val lhApplications = memberData?.memberId?.let { memberId ->
                gpId.toIntOrNull()?.let { gpIdValue ->
                    LHPlanningDao().getGpLhApplications(
                        requireContext(),
                        userDetails,
                        0,
                        gpIdValue,
                        false,
                        false,
                        memberId
                    )
                }
            }
            for (lhApplication in lhApplications.orEmpty()) {
                val lhPlanningDao = LHPlanningDao()
                // Support rows are looked up per application by its lhPlanningId and the member
                // id; a missing id on either side gives null, and that application adds no
                // activities.
                val typeOfSupport = lhApplication.lhPlanningId?.let { lhPlanningId ->
                    memberData?.memberId?.let { memberId ->
                        lhPlanningDao.getLhSupportPlanning(
                            context,
                            userDetails,
                            lhPlanningId,
                            memberId
                        )
                    }
                }
                // Entitlements come from the member's SHG and are looked up again for each
                // application; without an shgId the result is null and planDomain stays null.
                val entitlements = memberData?.shgId?.let { shgId ->
                    EntitlementDao().getEntitlementsList(
                        context,
                        userDetails,
                        shgId
                    )
                }
                // Entitlement ids are strings and are compared after toIntOrNull. For example, id
                // "7" matches entId 7, while a non-numeric id never matches; with no match,
                // planDomain is left null.
                var filteredList =
                    entitlements?.firstOrNull { it.id?.toIntOrNull() == lhApplication.entId }
                val mRankActivityDetails = RankActivityDetails()
                var list2: MutableList<LhPlanningActivity> = mutableListOf()
                var list3: MutableList<LhPlanningSupport> = mutableListOf()
                if (typeOfSupport != null) {
                    for (support in typeOfSupport) {
                        var list1 = listOf<ActivitySupportRequired>()
                        // The required support is only parsed when a type of support is present
                        if (support.typeOfSupport != null) {
                            for (i in support.typeOfSupport!!.indices) {
                                support.typeOfSupport!![i]
                                if (support.supportRequired != null) {
                                    // supportRequired holds a JSON array that Gson turns into
                                    // ActivitySupportRequired objects. list1 gets items only when
                                    // typeOfSupport has at least one character and supportRequired
                                    // is non-null.
                                    list1 = Gson().fromJson(
                                        support.supportRequired,
                                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                                    )
                                }
                            }
                        }
                        for (items in list1) {
                            // A null departmentSupportNeeded compares unequal to "1", so only
                            // activities flagged exactly "1" are kept.
                            if (items.departmentSupportNeeded.equals("1")) {
                                // Each kept activity adds one entry to list2 and one to list3, so
                                // the two lists stay equal in length and aligned by index. For
                                // example, two flagged activities under one support row add two
                                // copies of that row's trimmed typeOfSupport.
                                val lhPlanningActivity = LhPlanningActivity()
                                lhPlanningActivity.activity = items.activity?.trim()
                                lhPlanningActivity.memberId = memberData?.memberId
                                list2.add(lhPlanningActivity)

                                val lhPlanningSupport = LhPlanningSupport()
                                lhPlanningSupport.typeOfSupport = support.typeOfSupport?.trim()
                                lhPlanningSupport.memberId = memberData?.memberId
                                list3.add(lhPlanningSupport)
                            }
                        }
                    }
                }
                // Applications without any flagged activity are left out, so the adapter only
                // receives applications that need department support.
                if (list2.size != 0) {
                    mRankActivityDetails.planDomain = filteredList?.entShortName
                    mRankActivityDetails.entId = lhApplication.entId
                    mRankActivityDetails.activity = list2
                    mRankActivityDetails.typeOfSupport = list3
                    list.add(mRankActivityDetails)
                }
            }
            setAdapter(list)
        }
    }

    /**
     * A new adapter replaces the previous one on each call, with the fragment registered as its
     * listener.
     */
    private fun setAdapter(list: List<RankActivityDetails>) {
        rankingAdapter =
            GPRankingActivityListAdapter(
                requireActivity(),
                list
            )
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        val details = data as RankActivityDetails
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

            }
        }
    }

    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        // data must be a MasterList; any other type, or null, makes this cast throw.
        val condRes = data as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                // The string "yes" adds the reason. Any other value removes the first equal entry,
                // and does nothing if the reason was never added.
                if (checked == "yes") {
                    reasonList.add(condRes)
                    // After the list changes, the visibility of the other-reason field is
                    // recomputed from the entries' mstName; an empty reasonList leaves it
                    // unchanged.
                    for (i in reasonList.indices) {
                        if (reasonList[i].mstName.equals("Any Other (Please Specify)"))
                            edt_other?.visibility = View.VISIBLE
                        else
                            edt_other?.visibility = View.GONE

                    }

                } else {
                    reasonList.remove(condRes)
                    for (i in reasonList.indices) {
                        if (reasonList[i].mstName.equals("Any Other (Please Specify)"))
                            edt_other?.visibility = View.VISIBLE
                        else
                            edt_other?.visibility = View.GONE

                    }
                }
            }

        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The interface adds no members of its own. The toolbar calls in onStart come from
     * FragmentInteractionListener, and the host must implement this type to pass the onAttach
     * check.
     */
    interface FIListener : FragmentInteractionListener {

    }

    companion object {
        // Member whose livelihood plans are ranked, set through newInstance
        var memberData: GpConsolidationMember? = null
        /**
         * memberData is shared by every instance of this fragment. newInstance must be called
         * before the view is created, and a later call replaces the member for any instance that
         * reloads its data.
         */
        public fun newInstance(itemData: GpConsolidationMember): GPLHRankingSecondFragment {
            memberData = itemData
            return GPLHRankingSecondFragment()
        }

    }
}
