/*
 * Lists the livelihood plan entitlements for one SHG member, shows how many plan applications that
 * member has across them, and sends each tap either to a plan entry form or to a ranking screen.
 * onCreateView reads the user details and SHG id, asks SHGListMediator for the entitlements held
 * in DownloadHolder's downloaded response, and sums the member's applications per entitlement
 * through shgLhPlanEntAppl. It then fills the adapter and stores a "vo_count" preference. The
 * member comes from the companion field membersData, which newInstance sets and every instance
 * shares, so newInstance must run before the fragment is shown. The adapter reports taps to
 * onListItemSelectedShgLivelihood, which writes "vo_count" again and chooses the next screen by
 * the entitlement's sno.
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

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListenerShg
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.SHGLivelihoodIPlansAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGGFRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHFRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHNRMPlansRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHOtherPlansRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHGFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.livelihoods.LivelihoodsList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the list-item listener handed to SHGLivelihoodIPlansAdapter and as the click listener
 * for the edit link, so both kinds of tap are handled here.
 */
class SHGLivelihoodIPlansFragment : BaseFragment(), OnListItemSelectListenerShg,
    View.OnClickListener {

    var entitlementsAdapter: SHGLivelihoodIPlansAdapter? = null
    var recycler_entitlements: RecyclerView? = null
    var totalCount: TextView? = null
    /**
     * Set in onAttach only when the host activity implements FIListener; onStart uses it to
     * configure the toolbar.
     */
    var mListener: FIListener? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    /**
     * Kept as a String and parsed with toIntOrNull wherever a number is needed, so a non-numeric
     * id yields no entitlements and a count of 0.
     */
    lateinit var shgId: String
    var livelihoodsList: MutableList<LivelihoodsList>? = null
    var list: MutableList<String>? = null
    var img_editLayout: TextView? = null

    companion object {
        /**
         * Held in the companion, so it is shared by every instance, and a later newInstance call
         * replaces the member for any instance still alive. While it is null, every navigation
         * branch below does nothing.
         */
        var membersData: Members? = null

        /**
         * The unchecked cast throws ClassCastException for an argument that is not Members, before
         * any fragment is created.
         */
        fun newInstance(data: Any): SHGLivelihoodIPlansFragment {
            membersData = data as Members
            return SHGLivelihoodIPlansFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host check runs only when isAdded is true; a host without FIListener then fails at
        // once with a RuntimeException naming the context.
        if (isAdded) {
            if (context is FIListener) {
                mListener = context
            } else {
                throw RuntimeException(
                    requireContext().toString() + " must implement FIListener")
            }
        }
    }

    /**
     * Runs each time the fragment starts, so the title and back button are set again when the user
     * returns from a screen opened on top of this one.
     */
    override fun onStart() {
        super.onStart()
        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true, 1)
        mListener?.setToolbarTitle(getString(R.string.lbl_livelihoods_plan_list))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_i_plans, container, false)

        userDetails = getUserDetails(this@SHGLivelihoodIPlansFragment)
        shgId = getShgId(this@SHGLivelihoodIPlansFragment)

        recycler_entitlements = view.findViewById(R.id.recycler_entitlements)
        mlayoutManager = LinearLayoutManager(requireActivity())
        // hasFixedSize() returns a non-null Boolean, so the let runs, and the layout manager is
        // set, exactly when the RecyclerView was found.
        recycler_entitlements?.hasFixedSize()?.let { recycler_entitlements?.setLayoutManager(mlayoutManager) }
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()


        totalCount = view.findViewById(R.id.total_count)

        img_editLayout = view.findViewById(R.id.img_editLayout)
        img_editLayout?.setOnClickListener(this@SHGLivelihoodIPlansFragment)

        val entitlementRepository = EntitlementDao()
        val data = DownloadHolder.getDownloadResponse()
        val shgListMediator = SHGListMediator()

        // Yields null when shgId is not numeric. Otherwise the first component of the result is
        // the list of Entitlements that is counted below and shown in the list.
        val entitlementListModel = shgId.toIntOrNull()?.let {
            shgListMediator.getLiveLivelihoodMentData(it, requireContext(), userDetails, data)
        }


        val shgList = mutableListOf<EntitlementApplication>()
        val appReqRepository = EntitlementApplicationDao()
        // count1 is the member's application total; voCount keeps the voCount of the last
        // entitlement whose voCount is positive. For example, voCounts 0, 3, 0, 2 leave voCount at
        // 2.
        var count1 = 0
        var voCount = 0

        // A null model gives a range of 0 until 0, so the loop body never runs and both counters
        // stay 0.
        for (i in 0 until (entitlementListModel?.first?.size ?: 0)) {
            val count = entitlementListModel?.first?.get(i)?.voCount ?: 0
            if (count > 0) {
                voCount = entitlementListModel?.first?.get(i)?.voCount ?: 0
                Log.d("checkkk", voCount.toString())
            }
            val applicationCountInEach =
                entitlementListModel?.first?.get(i)?.noOfRequestsInVo ?: 0
            // Passed to the mediator as toIntOrNull() ?: 0, so a null or non-numeric entitlement
            // id is queried as id 0.
            val id =
                entitlementListModel?.first?.get(i)?.id
            // Sum the plan applications of the selected member across all entitlements
            count1 += membersData?.id?.toIntOrNull()?.let {
                // If either the member id or the SHG id is not numeric, the inner let yields null
                // and this entitlement adds 0. For example, application lists of sizes 2, 0 and 1
                // give count1 = 3.
                shgId.toIntOrNull()?.let { it1 ->
                    shgListMediator.shgLhPlanEntAppl(
                        requireActivity(), userDetails, id?.toIntOrNull() ?: 0,
                        it1,
                        it, data
                    )
                }
            }?.size ?: 0
        }
        // Falls back to an empty list, so the adapter is always set, even when nothing was loaded.
        val entitlementsModelList: List<Entitlements> = entitlementListModel?.first ?: mutableListOf()
        setAdapter(entitlementsModelList)
        // Shown in parentheses, for example "(3)".
        totalCount?.text = "($count1)"
        // A "data_status" of "submitted" forces "vo_count" to "1". Otherwise it stores the last
        // positive voCount from the loop, or "0" if there was none.
        if (VprpPreference.getInstance()?.getString(requireActivity(), "data_status") == "submitted") {
            VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "1")
        } else {
            VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", voCount.toString())
        }
        initTopViewsAndValues(view)
        return view
    }

    /**
     * Sets the header text and wires the back arrow to the activity's back handling; it needs the
     * inflated view, so onCreateView calls it before returning.
     */
    private fun initTopViewsAndValues(view: View) {
        val txt_voName = view.findViewById(R.id.txt_voName) as TextView
        val backButton = view.findViewById(R.id.backButton) as ImageView
        txt_voName.text = "Add Livelihood Plan"
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Called by the adapter. It overwrites the "vo_count" preference that onCreateView wrote with
     * the tapped entitlement's own voCount before navigating. Only R.id.img_add taps are handled;
     * allPlansCount 0 opens an entry form, and any other count opens the ranking screen.
     */
    override fun onListItemSelectedShgLivelihood(itemId: Int, data: Any, allPlansCount: Int) {
        val entitlements = data as Entitlements
        VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", entitlements.voCount.toString())
        when(itemId){
            R.id.img_add -> {
                if(allPlansCount==0){
                    // Each sno from "1" to "11" opens its own form, built with the tag "Scheme",
                    // the entitlement and the member; any other sno opens nothing.
                    when (entitlements.sno){
                        "1" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodIFFragment.newInstance("Scheme", entitlements, it)
                                // newInstance is treated as nullable, so a null result simply
                                // skips navigation; the fragment is opened with the flag true.
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "2" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodGFFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "3" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodOtherFarmFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "4" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodGOtherFarmFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "5" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodAHIFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "6" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodAHGFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "7" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodINTFPFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "8" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodGNTFPFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "9" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodIMEFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "10" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodGMEFragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                        "11" -> {
                            membersData?.let {
                                val nextFragment = SHGLivelihoodINRMragment.newInstance("Scheme", entitlements, it)
                                nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                            }
                        }
                    }

                }else{
                    // A nonzero allPlansCount means plans exist, so ranking takes the place of a
                    // new entry.
                    goToRankings(entitlements)
                }
            }
        }
    }

    /**
     * Passes the member id and registers this fragment as listener, so adapter taps come back to
     * onListItemSelectedShgLivelihood.
     */
    private fun setAdapter(applications: List<Entitlements>) {
        entitlementsAdapter =
            SHGLivelihoodIPlansAdapter(requireActivity(), applications, membersData?.id)
        entitlementsAdapter?.setListener(this)
        recycler_entitlements?.adapter = entitlementsAdapter
    }

    /**
     * Maps sno to one of four ranking screens, each given the tag "SHGMembersLH": "1" opens
     * SHGLHFRankingFragment, "11" opens SHGLHNRMPlansRankingFragment, "2", "4", "6", "8" and "10"
     * open SHGGFRankingFragment, and "3", "5", "7" and "9" open SHGLHOtherPlansRankingFragment.
     * Any other sno does nothing.
     */
    private fun goToRankings(position: Entitlements){
        when(position.sno){
            "1" -> {
                membersData?.let {
                    val nextFragment = SHGLHFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "2" -> {
                membersData?.let {
                    val nextFragment = SHGGFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "3" -> {
                membersData?.let {
                    val nextFragment = SHGLHOtherPlansRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "4" -> {
                membersData?.let {
                    val nextFragment = SHGGFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "5" -> {
                membersData?.let {
                    val nextFragment = SHGLHOtherPlansRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "6" -> {
                membersData?.let {
                    val nextFragment = SHGGFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "7" -> {
                membersData?.let {
                    val nextFragment = SHGLHOtherPlansRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "8" -> {
                membersData?.let {
                    val nextFragment = SHGGFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "9" -> {
                membersData?.let {
                    val nextFragment = SHGLHOtherPlansRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "10" -> {
                membersData?.let {
                    val nextFragment = SHGGFRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
            "11" -> {
                membersData?.let {
                    val nextFragment = SHGLHNRMPlansRankingFragment.newInstance("SHGMembersLH", position, it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
        }
    }

    /**
     * The contract the host activity must implement for onAttach to accept it; it declares nothing
     * beyond FragmentInteractionListener.
     */
    interface FIListener: FragmentInteractionListener

    /**
     * Only the edit link is handled; it opens SHGLivelihoodPlanListFragment for the current
     * member, and nothing happens when membersData is null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_editLayout -> {
                membersData?.let {
                    val nextFragment = SHGLivelihoodPlanListFragment.newInstance(it)
                    nextFragment?.let { fragment -> navigationManager?.open(fragment, true) }
                }
            }
        }
    }
}
