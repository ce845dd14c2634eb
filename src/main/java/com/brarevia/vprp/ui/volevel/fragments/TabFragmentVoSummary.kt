/*
 * Hosts a single "VO Summary" tab whose fragment depends on the origin label that newInstance
 * stores in a companion field shared by all instances. onCreateView reads a VO id and picks
 * VOSummaryFragment when the label is "VO User CRP", otherwise VOLHSummaryFragment. It then styles
 * the tab strip and fills the header from a stored VO name and that id. onAttach requires the host
 * to implement FIListener, which onStart uses to configure the toolbar.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.content.Context
import android.graphics.Color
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
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter
import unnamed.VprpPreference

class TabFragmentVoSummary : BaseFragment() {

    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    lateinit var mListener: FIListener
    /**
     * Assigned in onCreateView before initTopViewsAndValues reads it; that order must hold, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var voId: String

    companion object {

        /**
         * Nothing in this class assigns entitlements, so it keeps whatever value other code
         * stored, and the header text it feeds is replaced by initTopViewsAndValues.
         */
        var entitlements: Entitlements? = null
        var fromWhere: String? = null
        fun newInstance(fromWhere: String?): TabFragmentVoSummary {
            this.fromWhere = fromWhere
            val fragment = TabFragmentVoSummary()
            return fragment
        }

    }

    interface FIListener : FragmentInteractionListener {}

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
        mListener.showHome(show = true, 1)
        val titleText = getString(R.string.lbl_basicprofile)
        mListener.setToolbarTitle(titleText)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tab, container, false)
        pager = view.findViewById<ViewPager>(R.id.viewPager)
        var txtName = view.findViewById<TextView>(R.id.txt_voName)
        tab = view.findViewById(R.id.tabs)
        voId = getVoId()
        val adapter: ViewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        txtName.setText(entitlements?.entName.toString())
        // A null or any other label falls to the else branch, so only the exact string "VO User
        // CRP" selects VOSummaryFragment.
        if (fromWhere == "VO User CRP") {
            adapter.addFragment(
                VOSummaryFragment(),
                "VO Summary"
            )
            VOSummaryFragment.newInstance(
                "summaryEnt"
            )
        } else {
            adapter.addFragment(
                VOLHSummaryFragment(),
                "VO Summary"
            )
            VOLHSummaryFragment.newInstance(
                "summaryLH"
            )
        }
        pager.adapter = adapter
        tab.setupWithViewPager(pager)
        tab.setBackgroundColor(Color.WHITE)
        tab.setSelectedTabIndicatorColor(Color.parseColor("#FFA500"))
        initTopViewsAndValues(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val name = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // Builds "name (id)": for vo_name "Abc" and voId "42" this gives "Abc (42)", and a null
        // from either preference call renders as "null (42)" through the string template.
        name.text =
            "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")}" + " (" + voId + ")"
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
