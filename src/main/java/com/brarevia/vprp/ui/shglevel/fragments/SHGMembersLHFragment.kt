/*
 * Shows the members of the current SHG in a scrolling list and opens a member's livelihood plans
 * screen when one is tapped. The host activity must implement FIListener; onAttach stores it and
 * onStart uses it to set up the toolbar. onCreateView reads the user details and SHG id, loads
 * members from ShgDao and hands them to setAdapter. setAdapter wires SHGMembersLHAdapter so that
 * item clicks come back to onListItemSelected.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.shgMemberLhAdapter.SHGMembersLHAdapter
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

class SHGMembersLHFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    var list: List<String>? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var header_title: TextView? = null
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onStart, so onStart can use
     * it without a check.
     */
    lateinit var mListener: FIListener

    var recycler_members: RecyclerView? = null

    var membersAdapter: SHGMembersLHAdapter? = null
    var txt_shgId: TextView? = null
    var txt_name: TextView? = null
    var txt_gpName: TextView? = null
    var txt_scheme_title: TextView? = null
    var btn_view: Button? = null
    var memberCount: String? = null


    companion object {
        fun newInstance(): SHGMembersLHFragment {
            return SHGMembersLHFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FIListener throws a RuntimeException, so
        // this fragment only works inside such an activity.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the back button, hidden language drop-down and members title are
        // applied again when returning from the plans screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
       val str=getString(R.string.lbl_members)
        mListener.setToolbarTitle(str)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_members_lh, container, false)

        // Both values are read before the member query; userDetails is also used later by
        // setAdapter's entitlement query.
        userDetails = getUserDetails()
        shgId = getShgId()

        recycler_members = view.findViewById(R.id.recycler_members)
        header_title = view.findViewById(R.id.header_title)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()


        val dao = ShgDao()
        // No member list when the SHG id is not numeric
        val members = shgId.toIntOrNull()?.let {
            dao.getMemberListProfileStatus(requireActivity(), it, userDetails)
        }

        // When shgId is not numeric, members is null and no adapter is attached, so the list stays
        // empty.
        if (members != null) {
            setAdapter(members)
        }

        // The safe call makes this the text "null" when members is null; for a numeric id with 3
        // members it is "3".
        this.memberCount = members?.size.toString()

        isAdded

        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast throws ClassCastException if data is anything other than a Members.
        val member: Members = data as Members
        when (itemId) {
            // Only clicks reported with the R.id.layout id navigate; any other id falls through
            // and is ignored.
            R.id.layout -> {
                getNavigationManager()
                    ?.open(
                        SHGLivelihoodIPlansFragment.newInstance(
                            member
                        ), true
                    )
            }
        }
    }


    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    interface FIListener : FragmentInteractionListener

    /**
     * Copies matching entitlement applications into entListMem, then attaches the adapter for the
     * member list.
     */
    private fun setAdapter(memberList: List<Members>) {

        val entitlementApplsList = EntitlementApplicationDao().getEntitlementApplsMem(requireContext(), userDetails)
        val entListMem = arrayListOf<EntSubmissionSummaryApps>()
        // With an empty entitlement list the range is 0..-1, so the loop body never runs.
        for(i in 0..entitlementApplsList.size - 1){

            // Only plan type 2 entries are copied; for entries with plan types 1, 2 and null, one
            // copy is made.
            if (entitlementApplsList[i].planType != null && entitlementApplsList[i].planType == 2)
            {
                val entitle = EntSubmissionSummaryApps()

                entitle.entId = entitlementApplsList[i].entId
                entitle.orgId = entitlementApplsList[i].orgId
                entitle.memId = entitlementApplsList[i].memId
                entitle.status = entitlementApplsList[i].status
                entitle.planType = entitlementApplsList[i].planType
                entitle.setRequestCount = entitlementApplsList[i].setRequestCount


                entListMem.add(entitle)
            }
        }
        entListMem.map { it.memId }.distinct()

        membersAdapter = SHGMembersLHAdapter(requireActivity(), memberList, "0")
        // Registering this fragment as the listener routes item clicks to onListItemSelected.
        membersAdapter?.setListener(this@SHGMembersLHFragment)
        recycler_members?.adapter = membersAdapter


    }
}
