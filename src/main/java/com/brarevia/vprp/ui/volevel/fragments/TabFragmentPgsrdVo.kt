/*
 * Builds a two-tab pager screen for one entitlement record, which is kept in the companion object
 * rather than in fragment arguments. The first tab's fragment is chosen by the record's sno, and
 * the second tab is always the priority-ranking fragment. The host activity must implement
 * FIListener: onAttach stores it and onStart drives the toolbar through it. Since onCreateView and
 * initTopViewsAndValues read the shared companion field, newInstance or setEntitlements must run
 * before the view is created. goToEntitlementViews maps sno "1" to "12" onto dedicated entitlement
 * screens through the navigation manager.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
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
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGDFragment
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSFragment
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VORDDFragment
import com.brarevia.vprp.ui.volevel.fragments.pgsranking.VOPGSRankingFragment

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter

class TabFragmentPgsrdVo: BaseFragment() {

    /**
     * Assigned only in onAttach, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener

    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener fails right away with a RuntimeException,
        // rather than failing later in onStart.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        } else {
            mListener = context
        }
    }

    /**
     * onStart runs each time the fragment becomes visible again, so the toolbar state is applied
     * again after returning from another screen.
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
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_tab, container, false)

        pager = view.findViewById(R.id.viewPager)
        tab = view.findViewById(R.id.tabs)
        // childFragmentManager makes this fragment the owner of the tab fragments, so they follow
        // its lifecycle rather than the activity's.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // Only sno picks the first tab. "1" gives VOPGDFragment and "2" gives VOPGSFragment. Any
        // other value, including a null record or a null sno, gives VORDDFragment. For example,
        // sno "3" ends in the else branch, and its ranking tab gets "Resources" instead of
        // "Goods".
        if (entitlements?.sno == "1") {
            adapter.addFragment(
                VOPGDFragment.newInstance(
                    "Entitlements",
                    entitlements,
                    ""
                ), "Add Beneficiary"
            )
            adapter.addFragment(
                VOPGSRankingFragment.newInstance(
                    "Goods",
                    entitlements
                ), "Priority Ranking"
            )
            Log.d("checkingEntData", entitlements?.sno.toString())
        } else if (entitlements?.sno == "2") {
            adapter.addFragment(
                VOPGSFragment.newInstance(
                    "Entitlements",
                    entitlements,
                    ""
                ), "Add Beneficiary"
            )
            adapter.addFragment(
                VOPGSRankingFragment.newInstance(
                    "Goods",
                    entitlements
                ), "Priority Ranking"
            )
            Log.d("checkingEntData", entitlements?.sno.toString())
        } else {
            adapter.addFragment(
                VORDDFragment.newInstance(
                    "Entitlements",
                    entitlements,""
                ), "Add Beneficiary"
            )
            adapter.addFragment(VOPGSRankingFragment.newInstance("Resources", entitlements), "Priority Ranking")
        }


        // The adapter must be in place before setupWithViewPager, because TabLayout builds its
        // tabs from the pager's current adapter.
        pager.adapter = adapter
        tab.setupWithViewPager(pager)

        // Runs after the pager is set up and reads the same shared entitlements field.
        initTopViewsAndValues(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val tvName: TextView = root.findViewById(R.id.txt_voName)
        val btnBack: ImageView = root.findViewById(R.id.backButton)

        // When no record has been set, the text is set to null and the name shows empty.
        tvName.text = entitlements?.entName

        btnBack.setOnClickListener {
            // Back is handed to the activity, so this screen leaves the back stack the usual way.
            // The safe call does nothing once the fragment is detached.
            activity?.onBackPressed()
        }
    }

    /**
     * Each branch passes the same title string, the record and an empty third argument, and
     * differs only in the fragment class. The true flag is passed to open unchanged, and a null
     * navigation manager makes the call a no-op.
     */
    private fun goToEntitlementViews(entitlements: Entitlements) {
        // Matching is on the exact string. "4" opens the UJJWALA screen, while "04" or " 4" fall
        // through to the else branch.
        when (entitlements.sno) {
            "1" -> {
                getNavigationManager()?.open(
                    VOEntitlementMGJCFragment.newInstance(
                        "Entitlements",
                        entitlements,""
                    ), true
                )
            }
            "2" -> {
                getNavigationManager()?.open(
                    VOEntitlementSBMFragment.newInstance(
                        "Entitlements",
                        entitlements,""
                    ), true
                )

            }
            "3" -> {
                getNavigationManager()?.open(
                    VOEntitlementHCFragment.newInstance(
                        "Entitlements",
                        entitlements,""
                    ), true
                )
            }
            "4" -> {
                getNavigationManager()?.open(
                    VOEntitlementUJJWALAFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "5" -> {
                getNavigationManager()?.open(
                    VOEntitlementRCFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "6" -> {
                getNavigationManager()?.open(
                    VOEntitlementSaubhagyaFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "7" -> {
                getNavigationManager()?.open(
                    VOEntitlementPMSBYFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "8" -> {
                getNavigationManager()?.open(
                    VOEntitlementPMJJBYFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "9" -> {
                getNavigationManager()?.open(
                    VOEntitlementPMAYGFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "10" -> {
                getNavigationManager()?.open(
                    VOEntitlementOPFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "11" -> {
                getNavigationManager()?.open(
                    VOEntitlementWPFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            "12" -> {
                getNavigationManager()?.open(
                    VOEntitlementDPFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
            // Any other (or missing) serial number opens the AOS view
            else -> {
                getNavigationManager()?.open(
                    VOEntitlementAOSFragment.newInstance(
                        "Entitlements",
                        entitlements, ""
                    ), true
                )
            }
        }
    }

    /**
     * Declares no members of its own. It only marks which hosts this fragment accepts, on top of
     * FragmentInteractionListener.
     */
    interface FIListener: FragmentInteractionListener {


    }

    companion object {
        /**
         * One value is shared by every instance of this fragment. A later newInstance or
         * setEntitlements call changes what any instance shows the next time its view is created.
         */
        private var entitlements: Entitlements? = null
        /**
         * The cast requires a non-null Entitlements. A null data fails the cast, and any other
         * type throws ClassCastException.
         */
        fun newInstance(data: Any?): TabFragmentPgsrdVo {
            TabFragmentPgsrdVo().apply {
                setEntitlements(data as Entitlements)
                // This return leaves newInstance directly from inside apply, handing back the
                // configured fragment.
                return this
            }
        }

        /**
         * Accepts null. The next view built then shows an empty name and takes the VORDDFragment
         * branch.
         */
        fun setEntitlements(entitlements: Entitlements?) {
            TabFragmentPgsrdVo.entitlements = entitlements
        }

        /**
         * Returns the shared record, or null if none has been set.
         */
        fun getEntitlements() = entitlements
    }

}
