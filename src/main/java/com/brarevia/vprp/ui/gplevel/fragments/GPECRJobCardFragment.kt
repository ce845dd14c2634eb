/*
 * Shows a fixed list of ten sample job-card entries in a vertical RecyclerView, and opens the
 * entitlements screen when the submit button is pressed. onAttach stores the host activity as an
 * FIListener, and onStart later uses it to set up the toolbar, so the attach step must come first.
 * onCreateView builds the JobCardList entries and hands them to ECRJobCardAdapter, with this
 * fragment registered as the adapter's item listener. It also wires the submit button to onClick.
 * Navigation goes through getNavigationManager() from BaseFragment and is skipped when that
 * returns null.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.volevel.models.JobCardList

import java.util.ArrayList

import com.brarevia.vprp.base.BaseFragment
import unnamed.ECRJobCardAdapter
import unnamed.FragmentInteractionListener
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPECRJobCardFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    companion object {
        /**
         * Sets no arguments on the fragment, so each instance builds all of its data itself in
         * onCreateView.
         */
        fun newInstance() = GPECRJobCardFragment()

    }

    /**
     * Assigned in onAttach; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener

    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Null until onCreateView creates it, and the later !! uses depend on that method having run.
     */
    var jobCardAdapter: ECRJobCardAdapter? = null
    /**
     * Backing data for the adapter, which receives this same list instance rather than a separate
     * one.
     */
    var jobCardList: MutableList<JobCardList> = ArrayList()
    var btn_submit: Button? = null
    var recycler_jobcard: RecyclerView? = null


    override fun onAttach(context: Context) {
        Log.e("onAttach","onAttach")
        super.onAttach(context)

        // Throws a RuntimeException when the host does not implement FIListener, so every later
        // mListener call can count on a listener being present.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        // Runs after onAttach in the fragment lifecycle, so mListener is already set. FIListener
        // declares no methods of its own, so these toolbar calls come from
        // FragmentInteractionListener.
        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true,3)
        mListener?.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        var view: View? = inflater.inflate(R.layout.fragment_gp_ecr_jobcard, container, false)

        // These lookups return null if the layout lacks the ids, and the !! uses below would then
        // throw NullPointerException.
        btn_submit=view?.findViewById(R.id.btn_submit)
        recycler_jobcard=view?.findViewById(R.id.recycler_jobcard)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard!!.hasFixedSize()
        recycler_jobcard!!.layoutManager = mlayoutManager
        recycler_jobcard!!.itemAnimator = DefaultItemAnimator()
        // Replaced with a new list each time the view is created, so rebuilding the view does not
        // append a second set of ten entries.
        jobCardList = ArrayList()

        // Static sample entries shown in the list
        val list1 = JobCardList()
        val list2 = JobCardList()
        val list3 = JobCardList()
        val list4 = JobCardList()
        val list5 = JobCardList()

        val list6 = JobCardList()
        val list7 = JobCardList()
        val list8 = JobCardList()
        val list9 = JobCardList()
        val list10= JobCardList()

        // Each entry fills the same twelve fields. shgRank and voRank are 4 and 2 in all ten
        // entries, while rank varies (1, 3, 2, 3, 4, then 5 for entries 6 to 10). Entries 7 to 10
        // repeat entry 6 apart from shgName, voName and location.
        list1.shgName = "SHG 1"
        list1.beneficiary = "Arun"
        list1.wardName = "Hoodi"
        list1.wardNum = 3
        list1.rank = 1
        list1.shgRank = 4
        list1.voRank = 2
        list1.demandDesc = "Roads"
        list1.location = "Kanakapura"
        list1.newOrRenewal = "New"
        list1.voName="VO 1"
        list1.supportType = "Irrigation"

        list2.shgName = "SHG 2"
        list2.beneficiary = "Kiran"
        list2.wardName = "Hoodi"
        list2.wardNum = 2
        list2.rank = 3
        list2.shgRank = 4
        list2.voRank = 2
        list2.demandDesc = "Drainage"
        list2.location = "Nandigram"
        list2.newOrRenewal = "Renewal"
        list2.voName="VO 2"
        list2.supportType="Seed Distribution"

        list3.shgName = "SHG 3"
        list3.beneficiary = "Mohan"
        list3.wardName = "Mahadevpura"
        list3.wardNum = 5
        list3.rank = 2
        list3.shgRank = 4
        list3.voRank = 2
        list3.demandDesc = "Grain Drying Platform"
        list3.location = "Kolachal"
        list3.newOrRenewal = "New"
        list3.voName="VO 3"
        list3.supportType="Marketing"

        list4.shgName = "SHG 4"
        list4.beneficiary = "Sameer"
        list4.wardName = "Nagavara"
        list4.wardNum = 1
        list4.rank = 3
        list4.shgRank = 4
        list4.voRank = 2
        list4.demandDesc = "Community Toilet"
        list4.location = ""
        list4.newOrRenewal = "New"
        list4.voName="VO 4"
        list4.supportType="Marketing and Support"

        list5.shgName = "SHG 5"
        list5.beneficiary = "Vinay"
        list5.wardName = "Fraser town"
        list5.wardNum = 6
        list5.rank = 4
        list5.shgRank = 4
        list5.voRank = 2
        list5.demandDesc = "Roads"
        list5.location = "Mysore"
        list5.newOrRenewal = "New"
        list5.voName="VO 5"
        list5.supportType = "Irrigation"

        list6.shgName = "SHG 6"
        list6.beneficiary = "Tarun"
        list6.wardName = "Nagavara"
        list6.wardNum = 8
        list6.rank = 5
        list6.shgRank = 4
        list6.voRank = 2
        list6.demandDesc = "Roads"
        list6.location = "Mandhya"
        list6.newOrRenewal = "New"
        list6.voName="VO 6"
        list6.supportType = "Irrigation"

        list7.shgName = "SHG 7"
        list7.beneficiary = "Tarun"
        list7.wardName = "Nagavara"
        list7.wardNum = 8
        list7.rank = 5
        list7.shgRank = 4
        list7.voRank = 2
        list7.demandDesc = "Roads"
        list7.location = ""
        list7.newOrRenewal = "New"
        list7.voName="VO 7"
        list7.supportType = "Irrigation"

        list8.shgName = "SHG 8"
        list8.beneficiary = "Tarun"
        list8.wardName = "Nagavara"
        list8.wardNum = 8
        list8.rank = 5
        list8.shgRank = 4
        list8.voRank = 2
        list8.demandDesc = "Roads"
        list8.location = ""
        list8.newOrRenewal = "New"
        list8.voName="VO 8"
        list8.supportType = "Irrigation"

        list9.shgName = "SHG 9"
        list9.beneficiary = "Tarun"
        list9.wardName = "Nagavara"
        list9.wardNum = 8
        list9.rank = 5
        list9.shgRank = 4
        list9.voRank = 2
        list9.demandDesc = "Roads"
        list9.location = "Kanakapura"
        list9.newOrRenewal = "New"
        list9.voName="VO 9"
        list9.supportType = "Irrigation"

        list10.shgName = "SHG 10"
        list10.beneficiary = "Tarun"
        list10.wardName = "Nagavara"
        list10.wardNum = 8
        list10.rank = 5
        list10.shgRank = 4
        list10.voRank = 2
        list10.demandDesc = "Roads"
        list10.location = ""
        list10.newOrRenewal = "New"
        list10.voName="VO 10"
        list10.supportType = "Irrigation"


        // The indexes run 0 to 9 in order, so each add lands at the current end of the list. An
        // index above the list's size at that moment would throw IndexOutOfBoundsException, so any
        // reordering must keep the indexes contiguous.
        jobCardList.add(0,list1)
        jobCardList.add(1,list2)
        jobCardList.add(2,list3)
        jobCardList.add(3,list4)
        jobCardList.add(4,list5)
        jobCardList.add(5,list6)
        jobCardList.add(6,list7)
        jobCardList.add(7,list8)
        jobCardList.add(8,list9)
        jobCardList.add(9,list10)

        // Registers this fragment as the adapter's OnListItemSelectListener, the interface that
        // declares onListItemSelected and onListItemLongCLickListner.
        jobCardAdapter = ECRJobCardAdapter(requireActivity(), jobCardList)
        jobCardAdapter!!.setListener(this)
        recycler_jobcard!!.adapter = jobCardAdapter

        btn_submit!!.setOnClickListener(this)

        return view

    }

    override fun onClick(v: View?) {
        // v!! throws NullPointerException for a null view. Only btn_submit has a branch, so clicks
        // reported for any other view do nothing.
        when (v!!.id) {

            R.id.btn_submit -> {

                // Opens the entitlements screen through BaseFragment's navigation manager. The
                // safe call means nothing happens when that manager is null.
                getNavigationManager()?.open(GPECREntitlementsFragment.newInstance(),true)
            }

        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast throws ClassCastException when the adapter supplies anything other than a
        // String.
        var value=data as String
    }
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Adds no members to FragmentInteractionListener. onAttach requires this exact type, so a host
     * that implements only the parent interface is rejected.
     */
    interface FIListener : FragmentInteractionListener {


    }

}
