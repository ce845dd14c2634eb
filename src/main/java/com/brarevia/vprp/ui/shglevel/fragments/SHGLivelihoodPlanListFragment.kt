/*
 * Shows one SHG member's saved livelihood plans as a list, along with the member's expected total
 * income. The member comes from a companion field set by newInstance, while the SHG id and user
 * details are read when the view is created. onCreateView sets up the RecyclerView and shows the
 * stored total. It then calls plansList, which reads saved plans, entitlements and support records
 * from the DAOs, turns each plan's support JSON into activity and support rows, and passes them to
 * the adapter with the matching applIds. When a new total is reported, onTotalIncomeUpdated
 * re-sums planned income over the support ids gathered by plansList and writes that sum back under
 * each id.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.brarevia.vprp.offline.models.PlansActivityDetails
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.SHGPlansActivityListAdapter
import com.brarevia.vprp.ui.shglevel.adapters.TotalIncomeListener
import com.brarevia.vprp.ui.shglevel.models.livelihoods.LivelihoodsList
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

class SHGLivelihoodPlanListFragment : BaseFragment(), OnListItemSelectListener,
    TotalIncomeListener {

    var recycler_plans: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var plansAdapter: SHGPlansActivityListAdapter? = null
    lateinit var userDetails: UserDetails

    var livelihoodsList: List<LivelihoodsList>? = null
    var totalCount: TextView? = null
    lateinit var shgId: String
    lateinit var mListener: FIListener
    var tv_total_expected_income: TextView? = null
    var list: List<String>? = null

    companion object {

        /**
         * Because this lives in the companion object, it is shared by every instance, and each
         * newInstance call overwrites it. The most recently created fragment therefore decides
         * which member all instances display.
         */
        var membersData: Members? = null

        fun newInstance(data: Any): SHGLivelihoodPlanListFragment {
            val fragment = SHGLivelihoodPlanListFragment()
            // The cast throws ClassCastException when data is not a Members object. The fragment
            // itself keeps no reference to the member.
            membersData = data as Members
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FIListener because onStart drives the toolbar through
        // mListener. A host that doesn't implement it fails here at attach time rather than later
        // with an uninitialized lateinit.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_heading_livelihoods_plan_list))
    }

    /**
     * Holds every memPlanningSupportId seen while building activity rows, once per activity, so
     * the same id can appear several times. plansList appends to it and nothing in this class
     * clears it.
     */
    var listArrayId: ArrayList<Int> = ArrayList()
    /**
     * Holds the applIds of this member's plans, in the same order as the rows given to the
     * adapter. plansList clears it at the start of each run.
     */
    var incomeList: ArrayList<Int> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_livelihood_plans_list, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        if (isAdded) {
            requireContext().setNewTopDetails(root, membersData)
        }
        tv_total_expected_income = root.findViewById(R.id.tv_total_expected_income)
        this.recycler_plans = root.findViewById(R.id.recycler_plans)
        this.mlayoutManager = LinearLayoutManager(requireActivity())
        this.recycler_plans?.hasFixedSize()
        this.recycler_plans?.layoutManager = this.mlayoutManager
        this.recycler_plans?.itemAnimator = DefaultItemAnimator()
        // totalIncome runs first, so the stored total is visible before the list exists. plansList
        // then fills listArrayId, which onTotalIncomeUpdated needs in order to re-sum.
        totalIncome()
        plansList()
        initTopViewsAndValues(root)

        return root
    }

    private fun initTopViewsAndValues(root:View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)

        txtVoName.text = "Plans Added"

        backButton.setOnClickListener{
            Log.d("checkingBack","clickedBack")

            activity?.onBackPressed()
        }

    }

    /**
     * The totalIncome argument is only logged. The displayed figure is recomputed from the DAO for
     * each distinct support id in listArrayId. For example, with ids [5, 5, 7], where the DAO
     * returns 100 for 5 and 50 for 7, the label shows 150. updateLhPlanningTotal is then called
     * three times (for 5, 5 and 7), each time with 150.
     */
    override fun onTotalIncomeUpdated(totalIncome: Int) {
        Log.d("TotalIncome", "Fragment received updated total income: $totalIncome")
        // Sum the planned income once per support id, then store that total on every entry
        var totalIncomePlanning = 0
        val dao = LHPlanningDao()
        // Tracks ids already summed, so a support that produced several activity rows is counted
        // once.
        var seenListArray:ArrayList<Int> = ArrayList()
        for (applmemIdLivelihood in listArrayId) {
            if(!seenListArray.contains(applmemIdLivelihood)){
                Log.d("checkingDataIns",applmemIdLivelihood.toString())
                // If the fragment is detached, context is null and the id adds nothing to the sum,
                // but it is still marked as seen.
                val list: Int? = userDetails?.let {
                    context?.let { it1 ->
                        dao.getAllLhPlanning(
                            it1, it, applmemIdLivelihood
                        )
                    }
                }

                if (list != null) {
                    totalIncomePlanning += list
                }

                seenListArray.add(applmemIdLivelihood)


            }

        }
        Log.d("checkingDataIns","hjdggd $totalIncomePlanning")

        tv_total_expected_income?.text = totalIncomePlanning.toString()
        for (applmemIdLivelihood in listArrayId) {
            userDetails?.let {
                context?.let { it1 ->
                    dao.updateLhPlanningTotal(
                        it1, it, totalIncomePlanning, applmemIdLivelihood
                    )
                }
            }
        }

    }

    /**
     * Reads the stored total for the member in membersData. If the member or its id is missing,
     * the DAO is not called and the label gets the string form of null.
     */
    fun totalIncome() {
        val list: Int? = userDetails?.let {
            membersData?.id?.let { it1 ->
                LHPlanningDao().getTotalIncome(
                    requireContext(),
                    it,
                    it1
                )
            }
        }
        tv_total_expected_income?.text = list.toString()

    }

    private fun plansList() {
        if (isAdded) {
            // Get all saved plans
            val allSavedLHPlanningList = shgId.toIntOrNull()?.let {
                LHPlanningDao().getAllSavedLHPlanningList(
                    requireContext(),
                    userDetails,
                    it
                )
            }
            val lhPlanningActivityList = shgId.toIntOrNull()?.let {
                EntitlementDao().getEntitlementsList(
                    requireContext(),
                    userDetails,
                    it
                )
            }
            val unsyncedPlanList = ArrayList<Any>()
            var lhPlanningSupportList: List<LhPlanningSupport>? = ArrayList()
            val livelihoodList = ArrayList<PlansActivityDetails>()
            incomeList.clear()
            if (allSavedLHPlanningList != null) {
                for (saveLivelihoodPlanning in allSavedLHPlanningList) {
                    // Matching is done on string forms, so a memberId of 12 matches the id "12"
                    // but not "012".
                    if (saveLivelihoodPlanning.memberId.toString() == membersData?.id) {
                        // Support records are reloaded for each matching plan. If applId or the
                        // member id is missing, the list becomes null and the plan gets no
                        // activity or support rows.
                        lhPlanningSupportList = saveLivelihoodPlanning.applId?.let { applId ->
                            membersData?.id?.toIntOrNull()?.let { memberId ->
                                LHPlanningDao().getLhSupportPlanning(
                                    requireActivity(),
                                    userDetails,
                                    applId,
                                    memberId
                                )
                            }
                        }
                        val plansActivityDetails = PlansActivityDetails()
                        // The domain label is the short name of the entitlement whose string id
                        // parses to the plan's entId. It is null when no entitlement matches.
                        plansActivityDetails.planDomain = lhPlanningActivityList?.find {
                            it.id?.toIntOrNull() == saveLivelihoodPlanning.entId
                        }?.entShortName
                        plansActivityDetails.entId = saveLivelihoodPlanning.entId

                        // activityNew is declared per plan rather than per support. A support with
                        // a null or empty typeOfSupport therefore reuses the list parsed for the
                        // previous support of the same plan.
                        var activityNew: ArrayList<ActivitySupportRequired> = ArrayList()
                        val activityNewList = ArrayList<LhPlanningActivity>()
                        val lhPlanningSupportListNew = ArrayList<LhPlanningSupport>()
                        // The inner loop runs once per character of typeOfSupport and parses the
                        // same supportRequired JSON each time, so only the final parse is kept.
                        lhPlanningSupportList?.forEachIndexed { index, lhPlanningSupport ->
                            lhPlanningSupport.typeOfSupport?.forEachIndexed { index, c ->
                                lhPlanningSupport.supportRequired?.let {
                                    activityNew = Gson().fromJson(
                                        it,
                                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                                    )
                                }
                            }
                            // Each parsed entry yields one activity row and one support row, so
                            // the two lists stay the same length. For example, a support
                            // "Training" with two required entries gives two activities, two
                            // support rows both typed "Training", and adds its id twice to
                            // listArrayId.
                            activityNew.forEach {

                                val lhPlanningActivity = LhPlanningActivity()
                                lhPlanningActivity.activity = it.activity?.trim()
                                lhPlanningActivity.memberId = membersData?.id?.toIntOrNull()
                                lhPlanningActivity.planningSupportPrimaryId = lhPlanningSupport.memPlanningSupportId
                                lhPlanningSupport.memPlanningSupportId?.let { it1 ->
                                    listArrayId.add(it1)
                                }
                                Log.d("checkingSuuportId",lhPlanningSupport.memPlanningSupportId.toString())
                                activityNewList.add(
                                    lhPlanningActivity
                                )

                                val lhPlanningSupportNew = LhPlanningSupport()
                                lhPlanningSupportNew.typeOfSupport = lhPlanningSupport.typeOfSupport?.trim()
                                lhPlanningSupportNew.memberId = membersData?.id?.toIntOrNull()
                                lhPlanningSupportListNew.add(
                                    lhPlanningSupportNew
                                )
                            }
                        }

                        plansActivityDetails.activity = activityNewList
                        plansActivityDetails.typeOfSupport = lhPlanningSupportListNew
                        livelihoodList.add(plansActivityDetails)


                    }
                    // applIds go into incomeList in the same order as livelihoodList and only for
                    // this member, so matching positions refer to the same plan.
                    if (saveLivelihoodPlanning.memberId.toString() == membersData?.id) {
                        saveLivelihoodPlanning.applId?.let { incomeList.add(it) }
                    }
                }
            }
            // The adapter is installed even when no plans matched, which replaces any previous
            // adapter with an empty one.
            setAdapter(livelihoodList, incomeList)
        }
    }


    private fun setAdapter(list: List<PlansActivityDetails>, listLhActivity: ArrayList<Int>) {
        // The fragment is passed to the constructor and also assigned as the adapter's listener.
        // It implements both OnListItemSelectListener and TotalIncomeListener, so either interface
        // can be used to reach it.
        plansAdapter = SHGPlansActivityListAdapter(requireActivity(), list, listLhActivity, this)
        plansAdapter?.listener = this
        recycler_plans?.adapter = plansAdapter
    }


    override fun onListItemSelected(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Declares no members of its own. The toolbar and home calls used in onStart come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {


    }

}
