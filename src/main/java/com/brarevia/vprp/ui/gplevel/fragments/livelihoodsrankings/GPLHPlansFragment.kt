/*
 * Shows the GP-level consolidated livelihood plans for one entitlement as a list. newInstance
 * stores the entitlement, the origin and the SHG id/name list in companion fields. onCreateView
 * reads the GP id and user details, fills the title views, then loads plans through LHPlanningDao.
 * It copies each plan's SHG name from the SHG list and hands the result to GPLHPlansAdapterNew.
 * The host activity must implement FIListener, which onStart uses to set up the toolbar.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

import android.content.Context
import android.os.Bundle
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
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPLHPlansAdapter
import com.brarevia.vprp.ui.gplevel.adapters.GPLHPlansAdapterNew
import com.brarevia.vprp.ui.gplevel.models.GpConsolidationPlansList
import com.brarevia.vprp.ui.gplevel.models.ShgIdName
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPLHPlansFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach; onStart uses it, so it must be set before the fragment starts.
     */
    lateinit var mListener: FIListener


    interface FIListener : FragmentInteractionListener {}

    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: GPLHPlansAdapterNew? = null
    var rankingAdapter1: GPLHPlansAdapter? = null


    lateinit var mlayoutManager: LinearLayoutManager
    var jobCardList: List<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an FIListener makes attach fail with a RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        val title = getString(R.string.lbl_viewModifyRank)
        mListener.setToolbarTitle(title)

    }

    /**
     * These fields belong to the class, not to one fragment, so each newInstance call replaces the
     * values seen by every live instance.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var shgID : Int? = null

        /**
         * data is cast to Entitlements, so passing any other type throws ClassCastException here,
         * before the fragment is shown.
         */
        fun newInstance(fromWhere: String, data: Any, shgIdNameList1: List<ShgIdName>?) =
            GPLHPlansFragment().apply {
                livelihoods = data as Entitlements
                from = fromWhere
                shgIdNameList = shgIdNameList1
            }

        var shgIdNameList: List<ShgIdName>? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gp_plans, container, false)
        // gpId and userDetails must be set before getAppls runs, because its query uses both.
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        getAppls()
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val lblTitle = view.findViewById<TextView>(R.id.txt_voName)
        val btnBack = view.findViewById<ImageView>(R.id.backButton)
        lblTitle.text = livelihoods?.entName
        btnBack.setOnClickListener { v: View? ->
           activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.setLayoutManager(mlayoutManager)
        recycler_ranking?.setItemAnimator(DefaultItemAnimator())

        txt_scheme_title?.setText(livelihoods?.entName)

        if (isAdded) {
            VprpPreference.getInstance()?.getString(context, "gp_count")
        }
    }

    /**
     * Example: gpId "12" and entitlement id "7" query with 12, 7 and an empty string. A missing
     * entitlement or a non-numeric id leaves the list null, so no adapter is set and the list
     * stays empty.
     */
    private fun getAppls() {
        // Plans are loaded only when both the GP id and the entitlement id are numeric
        var gpLhConsolidatedApplsNewList = livelihoods?.id?.let { id ->
            gpId.toIntOrNull()?.let { gp ->
                id.toIntOrNull()?.let {
                    LHPlanningDao().getGpLhConsolidatedApplsNewList(requireActivity(), userDetails,
                        gp, it, "")
                }
            }
        }



        // associateBy keeps the last entry for a repeated shgId; the map is null when no SHG list
        // was given.
        var map = shgIdNameList?.associateBy { it.shgId }

        // The lookup mutates the loaded plans in place before they reach the adapter.
        gpLhConsolidatedApplsNewList?.forEach { entry1: GpConsolidationPlansList ->
            val shgIdName: ShgIdName? = map?.get(entry1.shgId)
            // A plan whose shgId has no match, or any plan when the map is null, gets a null
            // shgName.
            entry1.shgName  = shgIdName?.shgName
        }

        gpLhConsolidatedApplsNewList?.let { setAdapter(it) }


    }

    /**
     * A new adapter is built on each call and registers this fragment, so row selections arrive in
     * onListItemSelected.
     */
    private fun setAdapter(dataList: List<GpConsolidationPlansList>) {
        rankingAdapter = GPLHPlansAdapterNew(requireActivity(), dataList, userDetails)
        rankingAdapter?.setListener(this)
        recycler_ranking?.setAdapter(rankingAdapter)
    }


    override fun onClick(v: View?) {
        v?.id

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Selected data is cast to EntitlementApplication; any other type throws
        // ClassCastException.
        val application: EntitlementApplication = data as EntitlementApplication
         // Compares the stored vo_num preference with the application's orgId as text.
         if (VprpPreference.getInstance()?.getString(requireActivity(), "vo_num") ==
                application.orgId.toString()
        ) {
        } else {
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }
}
