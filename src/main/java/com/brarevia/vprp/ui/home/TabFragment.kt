/*
 * Shows the SHG's member profiles and entitlements as two swipeable pages under a tab strip, with
 * a header naming the SHG. The host activity must implement FIListener, because onAttach checks
 * this and onStart uses it to set up the toolbar. onCreateView reads the SHG id, adds both pages
 * to a ViewPager adapter and binds the tabs to the pager. It then fills the header. Back, from the
 * header icon or the device, leads to HomeFragment.
 */
package com.brarevia.vprp.ui.home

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
import com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileMembersFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGEntitlementsFragment
import com.brarevia.vprp.utils.getShgId

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter
import unnamed.VprpPreference

/**
 * The SHG's entitlement work in tabs, opened once a member's schemes are saved: the members'
 * basic profiles, then the entitlements. The livelihood counterpart is TabShgLhFragment.
 */
class TabFragment : BaseFragment() {

    /**
     * Set in onAttach, so it is ready by onStart, which runs later and calls it unchecked.
     */
    lateinit var mListener: FIListener
    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    /**
     * lateinit, so it must be assigned before initTopViewsAndValues reads it for the header.
     */
    lateinit var shgId: String

    companion object {

        fun newInstance(): TabFragment {
            val fragment = TabFragment()
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // A host without FIListener fails here, at attach, rather than later when onStart
            // calls the listener.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // These calls run on every start, so the toolbar is set again when the user comes back to
        // this screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_basicprofile))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_tab, container, false)

        // Must come before initTopViewsAndValues at the end of this method, which puts shgId in
        // the header.
        shgId = getShgId(this)

        pager = view.findViewById<View>(R.id.viewPager) as ViewPager
        tab = view.findViewById(R.id.tabs) as TabLayout

        // childFragmentManager makes the two pages children of this fragment, so they go when it
        // goes.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(BasicProfileMembersFragment(), "Member Profiles")
        adapter.addFragment(SHGEntitlementsFragment(), "Entitlements")

        pager.adapter = adapter
        // Runs after pager.adapter is set, so the tabs are built from the pages added above.
        tab.setupWithViewPager(pager)

        initTopViewsAndValues(view)
        return view
    }

    override fun onBackPressed(): Boolean {
        // Opens HomeFragment before the base class decides what the back press returns.
        getNavigationManager()?.open(HomeFragment.newInstance(), false)
        return super.onBackPressed()
    }

    private fun initTopViewsAndValues(root: View) {
        val tvVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // With shgId 42 the header reads as the stored shg_name followed by " (42)".
        tvVoName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "shg_name") + " (" + shgId + ")")

        // The header icon goes through the activity's back handling, the same path as the device
        // back key.
        backButton.setOnClickListener { activity?.onBackPressed() }
    }

}
