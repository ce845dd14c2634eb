/*
 * Shows one member's livelihood ranking activities in a list, taken from a RankMembersData set
 * through newInstance. newInstance stores the member in a companion field before the fragment is
 * shown. onCreateView then loads user and SHG ids, fills the header and builds the RecyclerView.
 * The adapter shows only activity groups whose first activity belongs to that member. onAttach
 * requires the host to implement FIListener, which onStart uses to set up the toolbar. The adapter
 * sends checkbox callbacks back here, where chosen reasons are tracked and the edt_other
 * visibility is toggled.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.RankActivityDetails
import com.brarevia.vprp.offline.models.RankMembersData
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.SHGRankingActivityListAdapter
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLHRankingSecondFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Assigned in onAttach and first used in onStart, so onAttach must run before any toolbar
     * call.
     */
    lateinit var mListener: FIListener
    var txt_scheme_title: TextView? = null

    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    var recycler_ranking: RecyclerView? = null
    var btn_save: Button? = null
    var btn_submit: Button? = null
    lateinit var shgId: String
    var rankingAdapter: SHGRankingActivityListAdapter? = null
    var jobCardList: MutableList<JobCardList> = mutableListOf()
    var masterDataList: MutableList<MasterList>? = arrayListOf()
    var reasonList: MutableList<MasterList> = arrayListOf()
    var edt_other: EditText? = null


    companion object {
        /**
         * One value shared by every instance of this fragment; each newInstance call overwrites
         * it, and onCreateView and setAdapter read whatever was stored last.
         */
        var memberData: RankMembersData? = null
        fun newInstance(itemData: RankMembersData) =
            SHGLHRankingSecondFragment().apply {
                memberData = itemData
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener is rejected with a RuntimeException, so the
        // lateinit mListener is never left unset after attach.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is reset to this screen's state when returning from
        // another fragment.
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
            R.layout.fragment_livelihood_plans_ranking_second,
            container,
            false
        )

        // These are loaded before the header and list are built, since later steps may read
        // userDetails and shgId.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValuesNew(view)
        // Fills the shared header from memberData; it shows nothing member-specific if newInstance
        // was never called.
        setNewTopDetails(requireContext(), view, memberData)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValuesNew(view: View) {
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        val title_back_btn = view.findViewById<ImageView>(R.id.backButton)
        txt_voName.text = "Plans Added"
        title_back_btn.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Makes the member header block visible and fills it from VprpPreference string values and
     * memberData's name; the month field is cleared.
     */
    private fun initTopViewsAndValues(view: View) {
        val memberBaseLayout = view.findViewById<LinearLayout>(R.id.memberBaseLayout)
        memberBaseLayout.visibility = View.VISIBLE
        val txt_crpName = view.findViewById<TextView>(R.id.txt_name)
        val txt_shgId = view.findViewById<TextView>(R.id.txt_shgId)
        val txt_gpName = view.findViewById<TextView>(R.id.txt_gpName)
        val txt_memberName = view.findViewById<TextView>(R.id.txt_memberName)
        val txt_month = view.findViewById<TextView>(R.id.txt_month)

        txt_crpName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "crp_name")
        txt_gpName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "shg_name")
        txt_shgId.text = getString(R.string.lbl_gpId) + VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_num")
        txt_memberName.text = memberData?.memberName
        txt_month.text = ""
    }

    private fun initViews(view: View?) {
        // Guards the requireActivity calls below, which throw when the fragment is not attached.
        if (isAdded) {
            recycler_ranking = view!!.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()

            setAdapter()
        }
    }

    private fun setAdapter() {
        var activityList = mutableListOf<RankActivityDetails>()

        println("Activity Details List Size: ${memberData?.activityDetailsList?.size}")
        // A null member or null activity list gives 0 iterations and so an empty adapter.
        for (i in 0 until (memberData?.activityDetailsList?.size ?: 0)) {
            // Groups with an empty activity list are skipped, so get(0) on the next line is not
            // reached for them.
            if (memberData?.activityDetailsList?.get(i)?.activity?.size == 0)
                continue
            // Only the first activity of each group is checked: with memberId "12", a group whose
            // first activity has memberId 12 becomes "12" and is kept, while 13 is dropped.
            if (memberData?.memberId == memberData?.activityDetailsList?.get(i)?.activity?.get(0)?.memberId.toString()) {
                memberData?.activityDetailsList?.get(i)?.let { activityList.add(it) }
            }
        }
        println("Filtered Activity Details List Size: ${activityList.size}")

        rankingAdapter = SHGRankingActivityListAdapter(requireActivity(), activityList)
        // Routes the adapter's checkbox events to onListItemChecked below.
        rankingAdapter?.listener = this
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
        }
    }

    override fun onListItemSelected(itemId: Int, item: Any) {
        // Throws ClassCastException if the adapter sends anything other than a
        // RankActivityDetails.
        item as RankActivityDetails
    }

    override fun onListItemChecked(
        itemId: Int,
        item: Any?,
        pos: Int,
        isChecked: String
    ) {
        // Throws if item is null or not a MasterList.
        val data = item as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                // The flag is a string, and only the exact value "yes" counts as checked. Any
                // other value takes the removal branch.
                if (isChecked == "yes") {
                    reasonList.add(data)
                    // Each pass overwrites the visibility, so the last entry in reasonList decides
                    // it. For example, ["Any Other (Please Specify)", X] ends as GONE, and ending
                    // with the "Any Other" entry gives VISIBLE.
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                } else {
                    // Removes the first element equal to data; nothing changes if none matches.
                    reasonList.remove(data)
                    // If the removal empties reasonList, the loop does not run and edt_other keeps
                    // its previous visibility.
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        item: Any?,
        pos: Int,
        isLongClick: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(itemId: Int, item: Any) {

    }

    /**
     * Adds no members; hosts implement it so onAttach accepts them and the toolbar calls in
     * onStart resolve.
     */
    interface FIListener : FragmentInteractionListener
}
