/*
 * Displays a vertical list of ten job-card records, built in code when the view is created,
 * through LHJobCardAdapter, and moves on to GPLHEntitlementsFragment when the submit button is
 * tapped. The host activity must implement FIListener: onAttach stores it, and onStart uses it to
 * show the toolbar, back arrow and home control, hide the language drop-down and set the title.
 * The lifecycle runs onStart after onAttach and onCreateView. onCreateView rebuilds the adapter,
 * layout manager and list each time the view is created, and registers this fragment as both the
 * adapter's item listener and the button's click listener.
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

import com.brarevia.vprp.base.BaseFragment
import unnamed.FragmentInteractionListener
import unnamed.LHJobCardAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPLHJobCardFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    /**
     * Both stay null until onCreateView assigns them; later code dereferences them with !!, so
     * touching them before the view exists throws a NullPointerException.
     */
    var jobCardAdapter: LHJobCardAdapter? = null
    var recycler_jobcard: RecyclerView? = null
    /**
     * Assigned in onAttach, which runs before the other callbacks here, so onStart can use it
     * without a check; reading it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * Starts as an empty list; the records come only from onCreateView, which swaps in a new list.
     */
    var jobCardList = mutableListOf<JobCardList>()
    var btn_submit: Button? = null

    interface FIListener : FragmentInteractionListener

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, since every
     * toolbar call in onStart goes through mListener.
     */
    override fun onAttach(context: Context) {
        Log.e("onAttach", "onAttach")
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs on every start, not just the first, so the toolbar settings and title are reapplied
     * each time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

        val title=getString(R.string.lbl_viewModifyRank)

        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val rootView = inflater.inflate(R.layout.fragment_gp_lh_jobcard, container, false)
        btn_submit =rootView.findViewById(R.id.btn_submit)

        recycler_jobcard = rootView.findViewById(R.id.recycler_jobcard)

        // use a linear layout manager
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard!!.hasFixedSize()
        recycler_jobcard!!.setLayoutManager(mlayoutManager)
        recycler_jobcard!!.setItemAnimator(DefaultItemAnimator())

        // A fresh list on each onCreateView means a recreated view holds ten records, not twenty.
        jobCardList = ArrayList<JobCardList>()


        val job = JobCardList()
        val job1 = JobCardList()
        val job2 = JobCardList()
        val job3 = JobCardList()
        val job4 = JobCardList()
        val job5 = JobCardList()
        val job6 = JobCardList()
        val job7 = JobCardList()
        val job8 = JobCardList()
        val job9 = JobCardList()


        // Each of the ten records sets the same twelve fields. shgRank is 4 and voRank is 2 in
        // every one. rank runs 1, 3, 2, 3, 4 and then 5 for the last five records, and only job1
        // is marked Renewal.
        job.shgName="SHG 1"
        job.beneficiary="Ravi"
        job.wardName = "Hoodi"
        job.wardNum = 3
        job.rank = 1
        job.shgRank = 4
        job.voRank = 2
        job.demandDesc="Roads"
        job.location = "Kanakapura"
        job.newOrRenewal="New"
        job.voName="VO 1"
        job.supportType="Irrigation"

        job1.shgName="SHG 2"
        job1.beneficiary="Salim"
        job1.wardName = "Hoodi"
        job1.wardNum = 2
        job1.rank = 3
        job1.shgRank = 4
        job1.voRank = 2
        job1.demandDesc="Drainage"
        job1.location = "Nandigram"
        job1.newOrRenewal="Renewal"
        job1.voName="VO 2"
        job1.supportType="Seed Distribution"

        job2.shgName="SHG 3"
        job2.beneficiary="Mohan"
        job2.wardName = "Mahadevpura"
        job2.wardNum = 5
        job2.rank = 2
        job2.shgRank = 4
        job2.voRank = 2
        job2.demandDesc="Grain Drying Platform"
        job2.location = "Kolachal"
        job2.newOrRenewal="New"
        job2.voName="VO 3"
        job2.supportType="Marketing"

        job3.shgName="SHG 4"
        job3.beneficiary="Imran"
        job3.wardName = "Nagavara"
        job3.wardNum = 1
        job3.rank = 3
        job3.shgRank = 4
        job3.voRank = 2
        job3.demandDesc="Community Toilet"
        job3.location = ""
        job3.newOrRenewal="New"
        job3.voName="VO 4"
        job3.supportType="Marketing and Support"

        job4.shgName="SHG 5"
        job4.beneficiary="Kiran"
        job4.wardName = "Fraser town"
        job4.wardNum = 6
        job4.rank = 4
        job4.shgRank = 4
        job4.voRank = 2
        job4.demandDesc="Roads"
        job4.location = "Mysore"
        job4.newOrRenewal="New"
        job4.voName="VO 5"
        job4.supportType="Irrigation"

        job5.shgName="SHG 6"
        job5.beneficiary="Farhan"
        job5.wardName = "Nagavara"
        job5.wardNum = 8
        job5.rank = 5
        job5.shgRank = 4
        job5.voRank = 2
        job5.demandDesc="Roads"
        job5.location = "Mandhya"
        job5.newOrRenewal="New"
        job5.voName="VO 6"
        job5.supportType="Irrigation"

        job6.shgName="SHG 7"
        job6.beneficiary="Farhan"
        job6.wardName = "Nagavara"
        job6.wardNum = 8
        job6.rank = 5
        job6.shgRank = 4
        job6.voRank = 2
        job6.demandDesc="Roads"
        job6.location = ""
        job6.newOrRenewal="New"
        job6.voName="VO 7"
        job6.supportType="Irrigation"

        job7.shgName="SHG 8"
        job7.beneficiary="Farhan"
        job7.wardName = "Nagavara"
        job7.wardNum = 8
        job7.rank = 5
        job7.shgRank = 4
        job7.voRank = 2
        job7.demandDesc="Roads"
        job7.location = ""
        job7.newOrRenewal="New"
        job7.voName="VO 8"
        job7.supportType="Irrigation"


        job8.shgName="SHG 9"
        job8.beneficiary="Farhan"
        job8.wardName = "Nagavara"
        job8.wardNum = 8
        job8.rank = 5
        job8.shgRank = 4
        job8.voRank = 2
        job8.demandDesc="Roads"
        job8.location = "Kanakapura"
        job8.newOrRenewal="New"
        job8.voName="VO 9"
        job8.supportType="Irrigation"


        job9.shgName="SHG 10"
        job9.beneficiary="Farhan"
        job9.wardName = "Nagavara"
        job9.wardNum = 8
        job9.rank = 5
        job9.shgRank = 4
        job9.voRank = 2
        job9.demandDesc="Roads"
        job9.location = ""
        job9.newOrRenewal="New"
        job9.voName="VO 10"
        job9.supportType="Irrigation"

        // Each index equals the list size at the time of its call, so these inserts simply append
        // in order; an index above the current size would throw IndexOutOfBoundsException. The
        // list is therefore in insertion order, not sorted by rank: 1, 3, 2, 3, 4, 5, 5, 5, 5, 5.
        jobCardList.add(0,job)
        jobCardList.add(1,job1)
        jobCardList.add(2,job2)
        jobCardList.add(3,job3)
        jobCardList.add(4,job4)
        jobCardList.add(5,job5)
        jobCardList.add(6,job6)
        jobCardList.add(7,job7)
        jobCardList.add(8,job8)
        jobCardList.add(9,job9)
        jobCardAdapter = LHJobCardAdapter(requireActivity(), jobCardList)
        // Passes this fragment to the adapter as its OnListItemSelectListener, the interface whose
        // two callbacks are implemented at the end of this class.
        jobCardAdapter!!.setListener(this)
        recycler_jobcard!!.setAdapter(jobCardAdapter)

        btn_submit!!.setOnClickListener(this)

        return rootView
    }

    companion object {
        fun newInstance(): GPLHJobCardFragment {
            return GPLHJobCardFragment()
        }
    }

    /**
     * v!! throws if called with a null view. Because of the safe call on navigationManager,
     * inherited from BaseFragment, nothing opens while it is null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_submit -> {
                navigationManager?.open(GPLHEntitlementsFragment.newInstance(), true)
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        val stateDisplayText = data as String
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
}
