/*
 * Builds a two-tab pager screen for one livelihood entitlement, driven by static companion state
 * rather than fragment arguments. newInstance stores the origin label and the Entitlements object
 * in companion fields shared by every instance. onCreateView later reads those fields to pick the
 * tab fragments by the entitlement's sno and to fill the header name. The host context must
 * implement FIListener: onAttach captures it, and onStart uses it to configure the toolbar each
 * time the screen starts. Because the state lives in the companion, a later newInstance call
 * changes what any existing instance shows on its next view creation.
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
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHGFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHIFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNRMragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodOtherFarmFragment

import unnamed.FragmentInteractionListener
import unnamed.ViewPagerAdapter

class TabFragmentVoLh : BaseFragment() {

    /**
     * Bound in onCreateView; reading pager or tab before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pager: ViewPager
    private lateinit var tab: TabLayout
    /**
     * Set in onAttach from the host context; onStart dereferences it, relying on onAttach having
     * run first, as the fragment lifecycle orders it.
     */
    lateinit var mListener: FIListener

    companion object {

        /**
         * These fields act as static state set by newInstance and are not stored in the fragment's
         * arguments Bundle, so they hold whatever the latest newInstance call stored.
         */
        var entitlements: Entitlements? = null
        var fromWhere: String? = null
        fun newInstance(from: String, data: Any?): TabFragmentVoLh {
            this.fromWhere = from
            // The cast to the non-null Entitlements type throws for any other type and also for
            // null, even though data is declared Any?, so callers must pass a real Entitlements.
            this.entitlements = data as Entitlements
            val fragment = TabFragmentVoLh()
            return fragment
        }

    }

    /**
     * Marker interface the host must implement; it adds nothing to FragmentInteractionListener,
     * whose toolbar methods onStart calls.
     */
    interface FIListener : FragmentInteractionListener {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast with a RuntimeException when the host does not implement FIListener, so later
        // uses of mListener can assume a host.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }

    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the back stack, so the toolbar is reset
        // each time: visible, with back and home shown and the language drop-down hidden.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(show = true, 1)
        // The title is the same basic-profile string resource whichever sno is shown.
        val titleText = getString(R.string.lbl_basicprofile)
        mListener.setToolbarTitle(titleText)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the shared fragment_tab layout; the adapter is given childFragmentManager, so
        // the tab pages are managed by this fragment's child manager rather than the activity's.
        val view = inflater.inflate(R.layout.fragment_tab, container, false)
        pager = view.findViewById<ViewPager>(R.id.viewPager)
        var txtName = view.findViewById<TextView>(R.id.txt_voName)
        tab = view.findViewById(R.id.tabs)
        val adapter: ViewPagerAdapter = ViewPagerAdapter(childFragmentManager)

        // Dispatches on the entitlement's sno string, from "1" to "11". Each branch adds an Add
        // Beneficiary tab with its own livelihood fragment and a Priority Ranking tab. Odd values
        // use VOLHPlansFragment and even values use VOGFRankingFragment, so sno "4", for example,
        // yields VOLivelihoodGOtherFarmFragment plus VOGFRankingFragment. A null entitlements, a
        // null sno or any other value matches no branch, so the pager gets an adapter with no tabs
        // added.
        when (entitlements?.sno) {
            "1" -> {
                // Only this branch sets the name here, and toString turns a null name into the
                // text "null"; initTopViewsAndValues sets the same view again for every sno.
                txtName.setText(entitlements?.entName.toString())
                adapter.addFragment(
                    VOLivelihoodIFFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodIFFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )

                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    // Inside let, it is the non-null entitlements, while id is this fragment's
                    // Fragment id, not a property of the entitlement.
                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }
            "2" -> {

                adapter.addFragment(
                    VOLivelihoodGFFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodGFFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )

                adapter.addFragment(
                    VOGFRankingFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {
                    // Unlike the VOLHPlansFragment branches, this call takes only the entitlement
                    // and no id.
                    VOGFRankingFragment.newInstance(
                        "shg",
                        it
                    )
                }
            }
            "3" -> {
                adapter.addFragment(
                    VOLivelihoodOtherFarmFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodOtherFarmFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )

                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }

            "4" -> {

                adapter.addFragment(
                    VOLivelihoodGOtherFarmFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodGOtherFarmFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOGFRankingFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {
                    VOGFRankingFragment.newInstance(
                        "shg",
                        it
                    )
                }
            }

            "5" -> {
                adapter.addFragment(
                    VOLivelihoodAHIFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodAHIFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )

                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }
            "6" -> {
                adapter.addFragment(
                    VOLivelihoodAHGFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodAHGFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOGFRankingFragment(),
                    "Priority Ranking"
                )

                entitlements?.let {
                    VOGFRankingFragment.newInstance(
                        "shg",
                        it
                    )
                }
            }

            "7" -> {
                adapter.addFragment(
                    VOLivelihoodNTFPFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodNTFPFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }

            "8" -> {

                adapter.addFragment(
                    VOLivelihoodGNTFPFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodGNTFPFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOGFRankingFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {
                    VOGFRankingFragment.newInstance(
                        "shg",
                        it
                    )
                }
            }

            "9" -> {
                adapter.addFragment(
                    VOLivelihoodIMEFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodIMEFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }

            "10" -> {

                adapter.addFragment(
                    VOLivelihoodGMEFragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodGMEFragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOGFRankingFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {
                    VOGFRankingFragment.newInstance(
                        "shg",
                        it
                    )
                }
            }

            "11" -> {
                adapter.addFragment(
                    VOLivelihoodNRMragment(),
                    "Add Beneficiary"
                )
                VOLivelihoodNRMragment.newInstance(
                    "Livelihood",
                    entitlements, ""
                )
                adapter.addFragment(
                    VOLHPlansFragment(),
                    "Priority Ranking"
                )
                entitlements?.let {

                    VOLHPlansFragment.newInstance(
                        "shg",
                        it, id
                    )
                }
            }


        }
        // The adapter must be set before setupWithViewPager, because TabLayout builds its tabs
        // from the pager's current adapter, so the strip reflects the fragments added above.
        pager.adapter = adapter
        tab.setupWithViewPager(pager)
        // Runs after the pager setup and overwrites the name view with entName for every sno.
        initTopViewsAndValues(view)
        return view
    }


    private fun initTopViewsAndValues(root: View) {
        val name = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // Assigning a null entName leaves the TextView empty rather than showing "null".
        name.text = entitlements?.entName
        backButton.setOnClickListener {
            // The safe call makes the click do nothing if the fragment is no longer attached to an
            // activity.
            activity?.onBackPressed()
        }


    }
}
