/*
 * Shows one member's livelihood plans as a list of activities that need department support,
 * grouped per entitlement. When the view is built it fills a header from the member given to
 * newInstance and from stored preferences. It then reads the member's VO livelihood applications,
 * their support plannings and the SHG entitlements from local DAOs, builds RankActivityDetails
 * entries and hands them to VORankingActivityListAdapter. The member is kept in the companion
 * object, so newInstance must run before the view is created, and the host activity must implement
 * FIListener. Checkbox callbacks from the adapter keep a list of chosen reasons and switch the
 * "other" text field on or off.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.volevel.adapters.VORankingActivityListAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOLHRankingSecondFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    // Initialize Variables
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: VORankingActivityListAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Set in onAttach and used from onStart on for the toolbar, so no toolbar call may run before
     * the fragment is attached.
     */
    lateinit var mListener: FIListener
    var btn_save: Button?=null
    var btn_submit: Button?=null
    var txt_scheme_title: TextView?=null
    var masterDataList: List<MasterList>?=ArrayList()
    /**
     * Holds the reasons currently ticked, added and removed by onListItemChecked in the order the
     * callbacks arrive.
     */
    var reasonList: MutableList<MasterList> = ArrayList()
    var edt_other: EditText?=null
    lateinit var userDetails: UserDetails
    /**
     * Kept as text and only turned into a number when applications are loaded; a value that is not
     * numeric gives an empty list.
     */
    lateinit var voId: String

    companion object {
        /**
         * Shared by every instance of this fragment; each newInstance call replaces it, and all
         * screens read whichever member was set last.
         */
        var memberData: VOConsolidationMember? = null
        fun newInstance(itemData: VOConsolidationMember): VOLHRankingSecondFragment {
            val fragment = VOLHRankingSecondFragment()
            memberData = itemData
            return fragment
        }
    }
    interface FIListener : FragmentInteractionListener

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, because
     * onStart assumes mListener is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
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
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_plans_ranking_second, container, false)
        // Initialize Data
        userDetails = getUserDetails()
        // The user and VO id must be set before initViews, since getActivityData reads both while
        // loading.
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(view: View) {


        (view.findViewById<View>(R.id.memberBaseLayout) as LinearLayout).visibility = View.VISIBLE

        val txt_Name = view.findViewById<View>(R.id.txt_name) as TextView
        val txt_shgId = view.findViewById<View>(R.id.txt_shgId) as TextView
        val txt_campId = view.findViewById<View>(R.id.txt_gpName) as TextView
        val txt_memberName = view.findViewById<View>(R.id.txt_memberName) as TextView
        val txt_month = view.findViewById<View>(R.id.txt_month) as TextView

        txt_Name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")

        // The header view named for the camp shows the SHG id; with no member set, Kotlin's
        // toString on null gives the text "null".
        txt_campId.text = memberData?.shgId.toString()

        txt_shgId.text = getString(R.string.lbl_gpId) + VprpPreference.getInstance()?.getString(requireActivity(),
            "gp_num")
        txt_memberName.text = memberData?.memberName
        txt_month.text = ""

    }

    private fun initViews(view: View) {
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        if (isAdded) {
            getActivityData(requireContext())
        }
    }

    private fun getActivityData(context: Context) {
        if(isAdded) {
            var lhSupportPlannings: List<LhPlanningSupport>? = ArrayList()
            val aankActivityDetails: MutableList<RankActivityDetails> = ArrayList()
            // Null when there is no member id or voId does not parse, and then the adapter still
            // gets set with an empty list.
            val lhPlannings = memberData?.memberId?.let { memberId ->
                voId.toIntOrNull()?.let { voIdValue ->
                    LHPlanningDao().getVoLhApplications(context, userDetails, 0, voIdValue, false, false, memberId)
                }
            }
            if (lhPlannings != null) {
                for (lhPlanning in lhPlannings) {
                    // Either null id skips this application through continue, so no
                    // RankActivityDetails is built for it.
                    lhSupportPlannings = LHPlanningDao().getLhSupportPlanning(context, userDetails, lhPlanning.lhPlanningId ?: continue
                        , memberData?.memberId ?: continue
                    )
                    // Loads the SHG's entitlements again for each application and takes the first
                    // whose id, parsed as an Int, equals the application's entId; with no match
                    // the plan domain stays null.
                    val entitlement = memberData?.shgId?.let { EntitlementDao().getEntitlementsList(context, userDetails, it) }?.firstOrNull { it.id?.toIntOrNull() == lhPlanning.entId }
                    val aankActivityDetail = RankActivityDetails()
                    var activitySupportRequired: List<ActivitySupportRequired> =
                        ArrayList()
                    val tempActivityList: MutableList<LhPlanningActivity> = ArrayList()
                    val tempTypeOfSupportList: MutableList<LhPlanningSupport> = ArrayList()

                    // The support JSON is parsed only when typeOfSupport is non-empty and
                    // supportRequired is present; otherwise activitySupportRequired keeps the list
                    // parsed for an earlier support planning of this application, or stays empty.
                    if (lhSupportPlannings != null) {
                        for (lhSupportPlanning in lhSupportPlannings) {
                            if (lhSupportPlanning.typeOfSupport != null) {
                                for (i in lhSupportPlanning.typeOfSupport!!.indices) {
                                    if (lhSupportPlanning.supportRequired != null) {

                                        //Formatting for Support Required
                                        val gson = Gson()
                                        val type =
                                            object : TypeToken<List<ActivitySupportRequired>>() {}.type
                                        activitySupportRequired = gson.fromJson(
                                            lhSupportPlanning.supportRequired,
                                            type
                                        )
                                    }
                                }
                            }


                            //Saving data in array
                            for (i in activitySupportRequired) {
                                // Only entries flagged "1" give a row, and each adds one activity
                                // and one support entry together, so the two lists stay
                                // index-aligned. For example, a JSON array with flags "1", "0" and
                                // "1" gives two activities and two supports.
                                if (i.departmentSupportNeeded == "1") {
                                    val planningActivity =
                                        LhPlanningActivity().apply {
                                            activity = i.activity?.trim()
                                            memberId = memberData?.memberId
                                        }
                                    tempActivityList.add(planningActivity)


                                    val planningSupport =
                                        LhPlanningSupport().apply {
                                            typeOfSupport = lhSupportPlanning.typeOfSupport?.trim()
                                            memberId = memberData?.memberId
                                        }
                                    tempTypeOfSupportList.add(planningSupport)
                                }
                            }
                        }
                    }
                    // An application with no flagged activity is left out of the ranking list
                    // entirely.
                    if (tempActivityList.size != 0) {
                        aankActivityDetail.apply {
                            planDomain = entitlement?.entShortName
                            entId = lhPlanning.entId
                            activity = tempActivityList
                            typeOfSupport = tempTypeOfSupportList
                        }
                        aankActivityDetails.add(aankActivityDetail)
                    }
                }
            }
            setAdapter(aankActivityDetails)
        }
    }


    private fun setAdapter(aankActivityDetailsList: List<RankActivityDetails>) {

        // A new adapter is built on every load, with this fragment as its listener so checkbox and
        // selection callbacks come back here.
        rankingAdapter = VORankingActivityListAdapter(requireActivity(), aankActivityDetailsList)
            .apply {
                setListener(this@VOLHRankingSecondFragment)
            }
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            
        }
    }

    override fun onListItemSelected(id: Int, data: Any) {
        data as RankActivityDetails
            }

    override fun onListItemChecked(id: Int, data: Any?, position: Int, isChecked: String) {
        val type: MasterList? = data as MasterList
        when (id) {
            // The adapter passes the checked state as the text "yes"; any other value is treated
            // as an uncheck and removes the reason.
            R.id.checkbox_reason -> if (isChecked == "yes") {
                reasonList.add(type!!)
                // Each pass overwrites the field's visibility, so the result follows the last
                // entry in reasonList. An empty list leaves the visibility as it was.
                for (i in reasonList.indices) {
                    if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                        edt_other?.visibility = View.VISIBLE
                    }else{
                        edt_other?.visibility = View.GONE
                    }
                }
            } else {
                // Removes the matching reason from the list and then runs the same visibility
                // check over the reasons that remain.
                reasonList.remove(type!!)
                for (i in reasonList.indices) {
                    if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                        edt_other?.visibility = View.VISIBLE
                    }else{
                        edt_other?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onListItemLongClickListener(id: Int, data: Any?, position: Int, isChecked: Boolean) {
        TODO("Not yet implemented")
    }
    override fun onListItemLongCLickListner(id: Int, data: Any) {
        when (id) {

        }
    }

}
