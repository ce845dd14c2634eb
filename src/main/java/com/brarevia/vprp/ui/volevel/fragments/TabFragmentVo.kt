/*
 * Builds a two-page tabbed screen for one entitlement. A static Entitlements value stored by
 * newInstance decides, in onCreateView, which beneficiary-entry fragment and which ranking
 * fragment fill a ViewPager linked to a TabLayout. The host activity must implement FIListener;
 * onAttach checks this, and onStart then drives the host's toolbar through it. Calls run in this
 * order: newInstance, onAttach, onCreateView (adapter, pager, tabs, then name and back button),
 * onStart. goToEntitlementViews holds a second mapping from sno to the entry screens, which opens
 * them through navigationManager.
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
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNJCRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOOPRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOWithoutRankingFragment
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
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBRFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSbrNewSchemeFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment
import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter

/**
 * Extends BaseFragment, which supplies the navigationManager used in goToEntitlementViews.
 */
class TabFragmentVo : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onStart reads it, so onStart
     * never sees it unset.
     */
    lateinit var mListener: FIListener

    companion object {
        /**
         * Lives in the companion, so every TabFragmentVo instance shares this one value. A later
         * newInstance call replaces it for all of them, and onCreateView reads whatever is current
         * when the view is built, including when the view is rebuilt.
         */
        var entitlements:Entitlements?=null
        /**
         * data must be a non-null Entitlements, because the unchecked as cast throws on null or
         * any other type. The returned fragment carries no arguments bundle; its only input
         * travels through the companion field.
         */
        fun newInstance(data: Any?): TabFragmentVo {
            entitlements=data as Entitlements
            return TabFragmentVo()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to implement FIListener; any other host fails at attach time rather
        // than later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            // requireContext is reached only after super.onAttach, so it returns the context that
            // was just attached.
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    interface FIListener : FragmentInteractionListener {}

    /**
     * Runs every time the fragment starts, so the toolbar state is reapplied when the user returns
     * to this screen from another one.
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_tab, container, false)
        pager = root.findViewById(R.id.viewPager)
        val txtVoName:TextView = root.findViewById(R.id.txt_voName)
        tab = root.findViewById(R.id.tabs)
        // Uses childFragmentManager, so the page fragments are nested under this fragment and
        // follow its lifecycle.
        val adapter = ViewPagerAdapter(childFragmentManager)

        // Conditions are checked top to bottom and the first match wins. If entitlements is null,
        // every entitlements?.sno is null, no comparison matches, and the else branch runs.
        // Example: sno "22" fails the "1" to "3" checks and matches the second test of the fourth
        // branch, giving the Ujjwala entry page with VOMNJCRankingFragment.
        when{
            // Each branch adds the entry fragment first and the ranking fragment second. The entry
            // form is therefore page 0 and the ranking is page 1.
            entitlements?.sno=="1" -> {
                // MGJC Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementMGJCFragment(), "Add Beneficiary")
                VOEntitlementMGJCFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            // Codes 2, 4/22, 6 and 9 pair their entry page with VOMNJCRankingFragment.
            entitlements?.sno=="2" -> {
                // SBM beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementSBMFragment(), "Add Beneficiary")
                VOEntitlementSBMFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOMNJCRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOMNJCRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno=="3" -> {
                // HC Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementHCFragment(), "Add Beneficiary")
                VOEntitlementHCFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            // Two codes, "4" and "22", share the Ujjwala pages.
            entitlements?.sno =="4"|| entitlements?.sno =="22"-> {
                // Ujjwala Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementUJJWALAFragment(), "Add Beneficiary")
                VOEntitlementUJJWALAFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOMNJCRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOMNJCRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno=="5" -> {
                // RC Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementRCFragment(), "Add Beneficiary")
                VOEntitlementRCFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno=="6" -> {
                // Saubhagya Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementSaubhagyaFragment(), "Add Beneficiary")
                VOEntitlementSaubhagyaFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOMNJCRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOMNJCRankingFragment.newInstance("shg",it)
                }
            }
            // Three codes, "7", "23" and "60", share the PMSBY pages.
            entitlements?.sno=="7" || entitlements?.sno=="23"|| entitlements?.sno=="60" -> {
                // PMSBY Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementPMSBYFragment(), "Add Beneficiary")
                VOEntitlementPMSBYFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno=="8" -> {
                // PMJJBY Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementPMJJBYFragment(), "Add Beneficiary")
                VOEntitlementPMJJBYFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno =="9"-> {
                // PMAYG Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementPMAYGFragment(), "Add Beneficiary")
                VOEntitlementPMAYGFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOMNJCRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOMNJCRankingFragment.newInstance("shg",it)
                }
            }
            // Codes 10, 11, 12 and 24 pair their entry page with VOOPRankingFragment. Every other
            // branch not using VOMNJCRankingFragment uses VOWithoutRankingFragment.
            entitlements?.sno == "10" -> {
                // OP Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementOPFragment(), "Add Beneficiary")
                VOEntitlementOPFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOOPRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOOPRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno =="11"-> {
                // WP Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementWPFragment(), "Add Beneficiary")
                VOEntitlementWPFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOOPRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOOPRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno =="12"-> {
                // DP Beneficiary
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementDPFragment(), "Add Beneficiary")
                VOEntitlementDPFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOOPRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOOPRankingFragment.newInstance("shg",it)
                }
            }
            // Codes "24" and "25" use the same VOEntitlementSBRFragment entry page. They differ
            // only in the ranking page.
            entitlements?.sno == "24" -> {
                // SBR with OP ranking
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementSBRFragment(), "Add Beneficiary")
                VOEntitlementSBRFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOOPRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOOPRankingFragment.newInstance("shg",it)
                }
            }
            entitlements?.sno == "25" -> {
                // SBR without ranking
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementSBRFragment(), "Add Beneficiary")
                VOEntitlementSBRFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            // Codes "30" and "31" both use the newer SBR entry page and carry no ranked list.
            entitlements?.sno == "30" || entitlements?.sno == "31"-> {
                // SBR new scheme
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementSbrNewSchemeFragment(), "Add Beneficiary")
                VOEntitlementSbrNewSchemeFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }
            }
            else->{
                // AOS
                txtVoName.text=entitlements?.entName.toString()
                adapter.addFragment(VOEntitlementAOSFragment(), "Add Beneficiary")
                VOEntitlementAOSFragment.newInstance("Entitlements",entitlements,"")
                adapter.addFragment(VOWithoutRankingFragment(),"Priority Ranking")
                entitlements?.let {
                    VOWithoutRankingFragment.newInstance("shg",it)
                }

            }
        }

        // The adapter is set before setupWithViewPager because TabLayout builds its tabs from the
        // pager's current adapter.
        pager.adapter = adapter
        tab.setupWithViewPager(pager)

        // Runs after the when block, so its assignment to the name view is the text that stays on
        // screen.
        initTopViewsAndValues(root)

        return root
    }

    /**
     * Finishes the header: it fills the name view and wires the back button. It looks both up
     * again from root by id.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)
        val backButton:ImageView = root.findViewById(R.id.backButton)


                // Assigns entName directly instead of through toString, so a null entName shows
                // empty text instead of "null".
                txtVoName.text=entitlements?.entName


        // The back button delegates to the activity's back handling rather than to
        // navigationManager.
        backButton.setOnClickListener {
            // activity is null once the fragment is detached, and then the click does nothing.
            activity?.onBackPressed()
        }
    }

    /**
     * Maps sno to the same entry fragments that onCreateView uses, but opens the chosen fragment
     * as a separate screen through navigationManager instead of as a tab, with no ranking page.
     * Only the bare codes "1" to "12" are matched here. "22", "23", "60", "24", "25", "30", "31"
     * and any other value fall through to the AOS screen. Example: sno "22" gets the Ujjwala tab
     * in onCreateView but the AOS screen here.
     */
    private fun goToEntitlementViews(entitlements: Entitlements) {
        // Switches on the non-null parameter, not the companion field, so no null check is needed
        // before reading sno. Each open call goes through navigationManager?., which does nothing
        // when navigationManager is null.
        when (entitlements.sno) {
            "1" -> {
                // MGJC Beneficiary
                navigationManager?.open(VOEntitlementMGJCFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "2" -> {
                // SBM beneficiary
                navigationManager?.open(VOEntitlementSBMFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "3" -> {
                // HC Beneficiary
                navigationManager?.open(VOEntitlementHCFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "4" -> {
                // Ujjwala Beneficiary
                navigationManager?.open(VOEntitlementUJJWALAFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "5" -> {
                // RC Beneficiary
                navigationManager?.open(VOEntitlementRCFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "6" -> {
                // Saubhagya Beneficiary
                navigationManager?.open(VOEntitlementSaubhagyaFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "7" -> {
                // PMSBY Beneficiary
                navigationManager?.open(VOEntitlementPMSBYFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "8" -> {
                // PMJJBY Beneficiary
                navigationManager?.open(VOEntitlementPMJJBYFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "9" -> {
                // PMAYG Beneficiary
                navigationManager?.open(VOEntitlementPMAYGFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "10" -> {
                // OP Beneficiary
                navigationManager?.open(VOEntitlementOPFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "11" -> {
                // WP Beneficiary
                navigationManager?.open(VOEntitlementWPFragment.newInstance("Entitlements",entitlements,""), true)
            }
            "12" -> {
                // DP Beneficiary
                navigationManager?.open(VOEntitlementDPFragment.newInstance("Entitlements",entitlements,""), true)
            }
            else->{
                // AOS
                navigationManager?.open(VOEntitlementAOSFragment.newInstance("Entitlements",entitlements,""), true)
            }
        }




    }


}
