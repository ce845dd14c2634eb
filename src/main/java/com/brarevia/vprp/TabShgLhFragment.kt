/*
 * Shows a self-help group's livelihood screen as three tabs (member profiles, livelihood plans and
 * livelihood ranking) under a header with the group name and id. onCreateView reads the group id
 * through getShgId, adds the three pages to a ViewPagerAdapter and binds it to the TabLayout.
 * initTopViewsAndValues then builds the header text from the stored "shg_name" preference and that
 * id. The host must implement FIListener; onAttach captures it and onStart uses it to set up the
 * toolbar. Back handling opens HomeFragment through the navigation manager before returning the
 * base class result.
 */
package com.brarevia.vprp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.LPMembersFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGMembersLHFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHRankingFragment
import com.brarevia.vprp.utils.getShgId

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter
import unnamed.VprpPreference

class TabShgLhFragment : BaseFragment() {

    /**
     * Assigned only in onAttach and used in onStart, which relies on attach coming first.
     */
    lateinit var mListener: FIListener
    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    var mCurrentFragment: BaseFragment? = null
    /**
     * Set in onCreateView before initTopViewsAndValues reads it; reading it before assignment
     * would throw.
     */
    lateinit var shgId: String

    companion object {

        fun newInstance(): TabShgLhFragment {
            val fragment = TabShgLhFragment()
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        mListener.showHome(true, 1)
        val title: String = getString(R.string.lbl_basicprofile)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_tab_shg_lh, container, false)

        shgId = getShgId(this)

        pager = view.findViewById<View>(R.id.viewPager) as ViewPager
        tab = view.findViewById(R.id.tabs) as TabLayout

        // Pages are nested under the child fragment manager, and their tab order follows the order
        // in which they are added below.
        val adapter = ViewPagerAdapter(childFragmentManager)

        adapter!!.addFragment(
            LPMembersFragment(), "Member Profiles"
        )
        adapter!!.addFragment(
            SHGMembersLHFragment(), "Livelihood Plans"
        )
        adapter!!.addFragment(
            SHGLHRankingFragment(), "Livelihood Ranking"
        )

        pager!!.adapter = adapter
        tab!!.setupWithViewPager(pager)


        initTopViewsAndValues(view)
        return view
    }

    /**
     * Opens HomeFragment first, then returns whatever the base class decides about consuming the
     * back press.
     */
    override fun onBackPressed(): Boolean {
        onBack()
        return super.onBackPressed()
    }

    private fun onBack() {
        getNavigationManager()?.open(
            HomeFragment.newInstance(), false
        )

    }
    private fun initTopViewsAndValues(root: View) {
        var tvVoName = root.findViewById<TextView>(R.id.txt_voName)
        var backButton = root.findViewById<ImageView>(R.id.backButton)
        // The header shows the name followed by the id in brackets; for example, the name
        // "Sunrise" and id "42" give "Sunrise (42)".
        tvVoName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "shg_name") + " (" + shgId + ")")

        // The header arrow goes through the activity's back handling rather than calling onBack
        // directly.
        backButton.setOnClickListener {activity?.onBackPressed()
        }
    }

}
