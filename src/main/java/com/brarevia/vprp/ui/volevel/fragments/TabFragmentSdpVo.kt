/*
 * Shows a two-tab pager screen for one Entitlements record that newInstance stores in a companion
 * field shared by every instance. onAttach insists that the host context implements FIListener and
 * keeps it, and onStart then uses it to set up the toolbar each time the fragment starts.
 * onCreateView builds the pager with a planning tab and a ranking tab, hands both the same stored
 * record, and then fills the header name and wires the back button. newInstance must run before
 * the view is created, because all view setup reads the shared field.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGJCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMAYGFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementRCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment
import com.brarevia.vprp.ui.volevel.fragments.sdprankings.VOSDPRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPFragment

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter

class TabFragmentSdpVo : BaseFragment() {

    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    /**
     * Assigned only in onAttach; onStart reads it, so using it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener

    companion object {
        // Shared across instances; set by newInstance before the fragment is created
        var entitlements: Entitlements? = null

        /**
         * The cast is non-nullable, so data must be a non-null Entitlements; null or any other
         * type makes this throw instead of returning a fragment.
         */
        fun newInstance(data: Any?): TabFragmentSdpVo {
            entitlements = data as Entitlements
            val fragment = TabFragmentSdpVo()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement FIListener fails the attach with a RuntimeException
        // naming that context.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs on every start, including a return from a screen opened on top, so the toolbar is reset
     * to this screen's state each time.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_basicprofile))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_tab, container, false)
        pager = view.findViewById(R.id.viewPager)
        tab = view.findViewById(R.id.tabs)
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than the activity.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // Insertion order sets tab order: this page is tab 0 and the ranking page is tab 1, and
        // both get the same shared record.
        adapter.addFragment(VOSDPFragment.newInstance("Entitlements", entitlements, ""), getString(R.string.add_plan))
        adapter.addFragment(VOSDPRankingFragment.newInstance("Goods", entitlements), getString(R.string.validation))
        pager.adapter = adapter
        // Builds one tab per adapter page, labelled from the adapter's page titles, and keeps tab
        // selection and swiping in sync.
        tab.setupWithViewPager(pager)

        // Runs after inflation because it looks up views inside the inflated layout.
        initTopViewsAndValues(view)
        return view
    }

    private fun initTopViewsAndValues(view : View){
        val txtVoName = view.findViewById<TextView>(R.id.txt_voName)
        val btnBackButton = view.findViewById<ImageView>(R.id.backButton)


        // If no record was stored, the safe call yields null and the TextView shows empty text.
        txtVoName.text = entitlements?.entName

        btnBackButton.setOnClickListener {
            // If the fragment is detached, activity is null and the click does nothing.
            activity?.onBackPressed()
        }
    }

    /**
     * Matches sno by exact string, so "1" to "12" each open their own screen, while any other
     * value, such as "13" or "01", falls to the AOS screen. Nothing opens if getNavigationManager
     * returns null.
     */
    private fun goToEntitlementViews(entitlement: Entitlements) {
        when (entitlement.sno) {
            "1" -> getNavigationManager()?.open(VOEntitlementMGJCFragment.newInstance("Entitlements", entitlement, ""),true)
            "2" -> getNavigationManager()?.open(VOEntitlementSBMFragment.newInstance("Entitlements", entitlement, ""),true)
            "3" -> getNavigationManager()?.open(VOEntitlementHCFragment.newInstance("Entitlements", entitlement, ""),true)
            "4" -> getNavigationManager()?.open(VOEntitlementUJJWALAFragment.newInstance("Entitlements", entitlement, ""),true)
            "5" -> getNavigationManager()?.open(VOEntitlementRCFragment.newInstance("Entitlements", entitlement, ""),true)
            "6" -> getNavigationManager()?.open(VOEntitlementSaubhagyaFragment.newInstance("Entitlements", entitlement, ""),true)
            "7" -> getNavigationManager()?.open(VOEntitlementPMSBYFragment.newInstance("Entitlements", entitlement, ""),true)
            "8" -> getNavigationManager()?.open(VOEntitlementPMJJBYFragment.newInstance("Entitlements", entitlement, ""),true)
            "9" -> getNavigationManager()?.open(VOEntitlementPMAYGFragment.newInstance("Entitlements", entitlement, ""),true)
            "10" -> getNavigationManager()?.open(VOEntitlementOPFragment.newInstance("Entitlements", entitlement, ""),true)
            "11" -> getNavigationManager()?.open(VOEntitlementWPFragment.newInstance("Entitlements", entitlement, ""),true)
            "12" -> getNavigationManager()?.open(VOEntitlementDPFragment.newInstance("Entitlements", entitlement, ""),true)
            else -> getNavigationManager()?.open(VOEntitlementAOSFragment.newInstance("Entitlements", entitlement, ""),true)
        }
    }

    /**
     * Adds no members of its own, and exists so that the host activity can satisfy the check in
     * onAttach.
     */
    interface FIListener : FragmentInteractionListener

}
