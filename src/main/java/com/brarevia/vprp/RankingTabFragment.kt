/*
 * Shows a tabbed screen for one entitlement: a members tab and a ranking tab, under a header that
 * names the entitlement. newInstance turns the Entitlements object into JSON with Gson and stores
 * it in the argument Bundle next to a "from" string. onCreateView reads both back, fills a
 * ViewPagerAdapter and binds it to the TabLayout. The entitlement's sno field chooses both the
 * ranking fragment and the header label. The host context must implement FIListener; onAttach
 * captures it and onStart uses it to set up the toolbar.
 */
package com.brarevia.vprp

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.fragments.SHGMembersFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGAOSRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGOPRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGPMRankingFragment

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter

class RankingTabFragment() :  BaseFragment(){

    /**
     * Assigned only in onAttach; onStart dereferences it, which relies on attach running before
     * start in the fragment lifecycle.
     */
    lateinit var mListener: FIListener
    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_ENTITLEMENTS_JSON = "entitlements_json"

        /**
         * The Bundle carries the entitlement only as a JSON string, so onCreateView must parse it
         * back with Entitlements::class.java; the page fragments receive that parsed copy, not the
         * caller's object.
         */
        fun newInstance(
            fromWhere: String,
            data: Entitlements
        ): RankingTabFragment {
            val fragment = RankingTabFragment()
            val bundle = Bundle()
            val entitlementsJson = Gson().toJson(data)
            bundle.putString(ARG_FROM, fromWhere)
            bundle.putString(ARG_ENTITLEMENTS_JSON, entitlementsJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener

    /**
     * Rejects any host that does not implement FIListener by throwing, so a wrong host fails at
     * attach time rather than later in onStart.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }
    /**
     * Runs on every start, so the toolbar setup is applied again each time this fragment returns
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        val title: String = getString(R.string.lbl_basicprofile)
        mListener.setToolbarTitle(title)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ranking_tab, container, false)
        getView()?.findViewById<TextView>(R.id.txt_voName)

        pager = view!!.findViewById(R.id.viewPager1) as ViewPager
        tab = view!!.findViewById(R.id.tabs1) as TabLayout
        // With no arguments both values are null, and Gson's fromJson returns null for a null
        // string, which the guard below checks.
        val fromWhere = arguments?.getString(ARG_FROM)
        val entitlementsJson = arguments?.getString(ARG_ENTITLEMENTS_JSON)
        val entitlementsData = Gson().fromJson(
            entitlementsJson,
            Entitlements::class.java
        )
        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // Pages are added only when both the origin and the parsed entitlement exist; otherwise
        // the pager is given an adapter with no pages.
        if (fromWhere != null && entitlementsData != null) {
            adapter!!.addFragment(
                SHGMembersFragment.newInstance(
                    fromWhere,
                    entitlementsData
                ), "Allocated Members"
            )
            // The ranking page comes second, after the members page, and is added only when the
            // lookup yields a fragment.
            val frag = getRankingFragmentBySerialNo(fromWhere, entitlementsData)
            if (frag != null) {
                adapter!!.addFragment(
                    frag, "Priority Ranking"
                )
            }
        }
        pager!!.adapter = adapter
        // Links the tab strip to the pager, so tapping a tab changes the page and swiping changes
        // the selected tab.
        tab!!.setupWithViewPager(pager)

        initTopViewsAndValues(view!!,entitlementsData)
        return view
    }

    /**
     * Maps sno "1" to "12" to fixed string resources; any other value, such as "23", shows the
     * entitlement's own entName instead.
     */
    private fun initTopViewsAndValues(root: View,data:Entitlements) {
        var tvVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton=root.findViewById<AppCompatImageView>(R.id.backButton)
        // Routes the header's back arrow through the activity's back handling.
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack");
            activity?.onBackPressed()
        }
        when (data.sno) {
            "1" -> {
                tvVoName.setText(getString(R.string.lbl_mgr_job_card))
            }
            "2" -> {
                tvVoName.setText(getString(R.string.lbl_toilet))
            }
            "3" -> {
                tvVoName.setText(getString(R.string.lbl_health_card))
            }
            "4" -> {
                tvVoName.setText(getString(R.string.lbl_gas_connection))
            }
            "5" -> {
                tvVoName.setText(getString(R.string.lbl_RationCard))
            }
            "6" -> {
                tvVoName.setText(getString(R.string.lbl_electricity))
            }
            "7" -> {
                tvVoName.setText(getString(R.string.lbl_PMSBY))
            }
            "8" -> {
                tvVoName.setText(getString(R.string.lbl_PMJJBY))
            }
            "9" -> {
                tvVoName.setText(getString(R.string.lbl_PMAY))
            }
            "10" -> {
                tvVoName.setText(getString(R.string.lbl_old_age_pension))
            }
            "11" -> {
                tvVoName.setText(getString(R.string.lbl_widow_pension))
            }
            "12" -> {
                tvVoName.setText(getString(R.string.lbl_disability_pension))
            }
            else -> {
                tvVoName.setText(data.entName)
            }
        }
    }

    /**
     * Chooses the ranking screen by sno, always passing "Members" as the first argument. For
     * example, "7" gives SHGPMRankingFragment, "22" gives SHGMNJCRankingFragment, "24" gives
     * SHGOPRankingFragment, and "13" matches no branch.
     */
    private fun getRankingFragmentBySerialNo(
        fromWhere: String,
        data: Entitlements
    ): Fragment? {
        var fragmentClass: Fragment? = null
        when (data.sno) {
            "1", "3", "5", "7", "8", "23", "25", "30", "31", "60" -> fragmentClass =
                SHGPMRankingFragment.newInstance("Members", data)
            "2", "4", "6", "9", "22", "61" -> fragmentClass =
                SHGMNJCRankingFragment.newInstance("Members", data)
            "10", "11", "12", "24" -> fragmentClass =
                SHGOPRankingFragment.newInstance("Members", data)
        }

        // Any sno not listed above, including null, falls back to SHGAOSRankingFragment.
        if(fragmentClass==null){
            fragmentClass= SHGAOSRankingFragment.newInstance("Members",data)
        }

        return fragmentClass
    }
}
