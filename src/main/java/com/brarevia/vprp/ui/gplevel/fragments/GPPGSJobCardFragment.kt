/*
 * Shows ten hard-coded job card entries in a vertical RecyclerView through GPPGSJobCardAdapter,
 * with a submit button that opens GPPGSEntitlementsFragment through the navigation manager. The
 * hosting activity must implement FIListener. onAttach stores it in mListener, and onStart then
 * uses it to set up the toolbar. onAttach therefore has to run before onStart. onCreateView
 * inflates the layout, wires the list and the button, and rebuilds the data from scratch each time
 * the view is created.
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
import unnamed.GPPGSJobCardAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPPGSJobCardFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    /**
     * Holds the host activity, which is assigned in onAttach. Because it is lateinit, reading it
     * before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Stays null until onCreateView assigns it. The later !! dereferences depend on onCreateView
     * having run.
     */
    var recycler_jobcard : RecyclerView? = null
    var jobCardAdapter : GPPGSJobCardAdapter? = null
    var btn_submit : Button? = null
    /**
     * This starting empty list is replaced in onCreateView, so only the list built there reaches
     * the adapter.
     */
    var jobCardList : MutableList<JobCardList> = ArrayList<JobCardList>()

    override fun onAttach(context : Context) {
        Log.e("onAttach" , "onAttach")
        super.onAttach(context)
        // Accepts only a host that implements this fragment's own FIListener. Any other host fails
        // fast with a RuntimeException that names the host.
        if (context is FIListener){
            mListener = context
        }else {
            throw RuntimeException(requireContext().toString()
                    + " must implement FIListener")
        }
    }

    /**
     * Runs after onAttach, so mListener is set. It makes the toolbar visible with a back control,
     * hides the language dropdown, calls showHome with true and 3, and sets the title from
     * lbl_viewModifyRank.
     */
    override fun onStart(){
        super.onStart()
        mListener!!.setToolbarVisibility(true)
        mListener!!.showToolbarBack(true)
        mListener!!.showLangDropDown(false)
        mListener!!.showHome(true, 3)
        mListener!!.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery, so
        // the view is not added to container twice.
        val view = inflater.inflate(R.layout.fragment_gp_pgs_jobcard, container, false)

        btn_submit = view.findViewById(R.id.btn_submit)
        recycler_jobcard = view.findViewById(R.id.recycler_jobcard)

        // With only a context given, LinearLayoutManager lays items out vertically.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard!!.hasFixedSize()
        recycler_jobcard!!.layoutManager = mlayoutManager
        recycler_jobcard!!.itemAnimator = DefaultItemAnimator()

        // Uses a fresh list on each view creation, so a recreated view, for example after
        // returning from the back stack, does not get a second set of ten entries.
        jobCardList = ArrayList<JobCardList>()

        // Hard-coded sample job card entries
        val jobCard1 = JobCardList()
        val jobCard2 = JobCardList()
        val jobCard3 = JobCardList()
        val jobCard4 = JobCardList()
        val jobCard5 = JobCardList()
        val jobCard6 = JobCardList()
        val jobCard7 = JobCardList()
        val jobCard8 = JobCardList()
        val jobCard9 = JobCardList()
        val jobCard10 = JobCardList()

        // Each entry gets the same twelve fields. Entries 6 to 10 differ only in shgName, voName
        // and location. Rank values repeat across entries (rank 5 appears five times), so the
        // displayed order is insertion order, not rank order.
        jobCard1.shgName = "SHG 1"
        jobCard1.beneficiary = "Beneficiary A"
        jobCard1.wardName = "Hoodi"
        jobCard1.wardNum = 3
        jobCard1.rank = 1
        jobCard1.shgRank = 4
        jobCard1.voRank = 2
        jobCard1.demandDesc = "Roads"
        jobCard1.location = "Kanakapura"
        jobCard1.newOrRenewal = "New"
        jobCard1.voName = "VO 1"
        jobCard1.supportType = "Irrigation"

        jobCard2.shgName = "SHG 2"
        jobCard2.beneficiary = "Beneficiary B"
        jobCard2.wardName = "Hoodi"
        jobCard2.wardNum = 2
        jobCard2.rank = 3
        jobCard2.shgRank = 4
        jobCard2.voRank = 2
        jobCard2.demandDesc = "Drainage"
        jobCard2.location = "Nandigram"
        jobCard2.newOrRenewal = "Renewal"
        jobCard2.voName = "VO 2"
        jobCard2.supportType = "Seed Distribution"

        jobCard3.shgName = "SHG 3"
        jobCard3.beneficiary = "Beneficiary C"
        jobCard3.wardName = "Mahadevpura"
        jobCard3.wardNum = 5
        jobCard3.rank = 2
        jobCard3.shgRank = 4
        jobCard3.voRank = 2
        jobCard3.demandDesc = "Grain Drying Platform"
        jobCard3.location = "Kolachal"
        jobCard3.newOrRenewal = "New"
        jobCard3.voName = "VO 3"
        jobCard3.supportType = "Marketing"

        jobCard4.shgName = "SHG 4"
        jobCard4.beneficiary = "Beneficiary D"
        jobCard4.wardName = "Nagavara"
        jobCard4.wardNum = 1
        jobCard4.rank = 3
        jobCard4.shgRank = 4
        jobCard4.voRank = 2
        jobCard4.demandDesc = "Community Toilet"
        jobCard4.location = ""
        jobCard4.newOrRenewal = "New"
        jobCard4.voName = "VO 4"
        jobCard4.supportType = "Marketing and Support"

        jobCard5.shgName = "SHG 5"
        jobCard5.beneficiary = "Beneficiary E"
        jobCard5.wardName = "Fraser town"
        jobCard5.wardNum = 6
        jobCard5.rank = 4
        jobCard5.shgRank = 4
        jobCard5.voRank = 2
        jobCard5.demandDesc = "Roads"
        jobCard5.location = "Mysore"
        jobCard5.newOrRenewal = "New"
        jobCard5.voName = "VO 5"
        jobCard5.supportType = "Irrigation"

        jobCard6.shgName = "SHG 6"
        jobCard6.beneficiary = "Beneficiary F"
        jobCard6.wardName = "Nagavara"
        jobCard6.wardNum = 8
        jobCard6.rank = 5
        jobCard6.shgRank = 4
        jobCard6.voRank = 2
        jobCard6.demandDesc = "Roads"
        jobCard6.location = "Mandhya"
        jobCard6.newOrRenewal = "New"
        jobCard6.voName = "VO 6"
        jobCard6.supportType = "Irrigation"

        jobCard7.shgName = "SHG 7"
        jobCard7.beneficiary = "Beneficiary F"
        jobCard7.wardName = "Nagavara"
        jobCard7.wardNum = 8
        jobCard7.rank = 5
        jobCard7.shgRank = 4
        jobCard7.voRank = 2
        jobCard7.demandDesc = "Roads"
        jobCard7.location = ""
        jobCard7.newOrRenewal = "New"
        jobCard7.voName = "VO 7"
        jobCard7.supportType = "Irrigation"

        jobCard8.shgName = "SHG 8"
        jobCard8.beneficiary = "Beneficiary F"
        jobCard8.wardName = "Nagavara"
        jobCard8.wardNum = 8
        jobCard8.rank = 5
        jobCard8.shgRank = 4
        jobCard8.voRank = 2
        jobCard8.demandDesc = "Roads"
        jobCard8.location = ""
        jobCard8.newOrRenewal = "New"
        jobCard8.voName = "VO 8"
        jobCard8.supportType = "Irrigation"

        jobCard9.shgName = "SHG 9"
        jobCard9.beneficiary = "Beneficiary F"
        jobCard9.wardName = "Nagavara"
        jobCard9.wardNum = 8
        jobCard9.rank = 5
        jobCard9.shgRank = 4
        jobCard9.voRank = 2
        jobCard9.demandDesc = "Roads"
        jobCard9.location = "Kanakapura"
        jobCard9.newOrRenewal = "New"
        jobCard9.voName = "VO 9"
        jobCard9.supportType = "Irrigation"

        jobCard10.shgName = "SHG 10"
        jobCard10.beneficiary = "Beneficiary F"
        jobCard10.wardName = "Nagavara"
        jobCard10.wardNum = 8
        jobCard10.rank = 5
        jobCard10.shgRank = 4
        jobCard10.voRank = 2
        jobCard10.demandDesc = "Roads"
        jobCard10.location = ""
        jobCard10.newOrRenewal = "New"
        jobCard10.voName = "VO 10"
        jobCard10.supportType = "Irrigation"

        // Each index equals the list's current size, so each add appends. For example, add(3,
        // jobCard4) runs when the size is 3. An index above the current size would throw
        // IndexOutOfBoundsException.
        jobCardList.add(0, jobCard1)
        jobCardList.add(1, jobCard2)
        jobCardList.add(2, jobCard3)
        jobCardList.add(3, jobCard4)
        jobCardList.add(4, jobCard5)
        jobCardList.add(5, jobCard6)
        jobCardList.add(6, jobCard7)
        jobCardList.add(7, jobCard8)
        jobCardList.add(8, jobCard9)
        jobCardList.add(9, jobCard10)


        jobCardAdapter = GPPGSJobCardAdapter(requireActivity(),
                jobCardList)

        // Registers this fragment, which implements OnListItemSelectListener, as the adapter's
        // listener for item selection and long clicks.
        jobCardAdapter!!.setListener(this);
        recycler_jobcard!!.setAdapter(jobCardAdapter)

        // Routes the button's clicks to this fragment's onClick, which dispatches on the view id.
        btn_submit!!.setOnClickListener(this)

        return view
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the fragment needs no input state.
         */
        public fun newInstance(): GPPGSJobCardFragment {
            return GPPGSJobCardFragment()
        }
    }

    override fun onClick(v : View?) {
        when (v!!.id) {

            R.id.btn_submit -> {
                // If getNavigationManager() returns null, the safe call skips navigation and the
                // click does nothing.
                getNavigationManager()?.open(GPPGSEntitlementsFragment.newInstance(), true)
            }

        }
    }

    override fun onListItemSelected(itemId : Int , data : Any) {
        (data as String)
    }

    override fun onListItemLongCLickListner(itemId : Int , data : Any) {
    }

    /**
     * Adds nothing to FragmentInteractionListener. It gives onAttach a type specific to this
     * fragment to check the host against.
     */
    interface FIListener : FragmentInteractionListener
}
