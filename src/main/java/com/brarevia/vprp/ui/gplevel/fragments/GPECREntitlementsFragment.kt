/*
 * Shows a fixed list of entitlement scheme labels in a vertical RecyclerView and opens a follow-up
 * screen when a row's preview image is tapped. The screen to open is chosen from the label's text.
 * The host activity is captured as a listener in onAttach, and onStart uses it to set up the
 * toolbar. onCreateView builds the labels and binds them to an adapter that reports taps back to
 * onListItemSelected. That method matches the tapped label and opens either the job card screen or
 * a ranking screen carrying the label.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPCWRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNIWRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNJCRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPOPRankingFragment
import com.brarevia.vprp.base.BaseFragment
import unnamed.ECREntitlementsAdapter
import unnamed.FragmentInteractionListener
import com.brarevia.vprp.interfaces.OnListItemSelectListener

/**
 * Acts as the adapter's selection listener, so the routing in onListItemSelected depends on the
 * exact label strings created in onCreateView.
 */
class GPECREntitlementsFragment: BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onStart, so the toolbar calls
     * in onStart can read it without a null check.
     */
    lateinit var mListener: FIListener
    var recycler_entitlements: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var entitlementsAdapter: ECREntitlementsAdapter? = null
    /**
     * Stays null until onCreateView runs; it holds the labels in display order, and those same
     * strings are the keys compared in onListItemSelected.
     */
    var list: List<String>? = null

    companion object {
        /**
         * Creates the fragment with no argument Bundle, so the screen's content comes only from
         * the labels built in onCreateView.
         */
        fun newInstance(): GPECREntitlementsFragment {
            return GPECREntitlementsFragment()
        }

    }

    interface FIListener : FragmentInteractionListener

    /**
     * Throws a RuntimeException when the host does not implement FIListener, so a misconfigured
     * host fails at attach time rather than later inside onStart.
     */
    override fun onAttach(context: Context) {
        Log.e("onAttach","onAttach")
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs every time the fragment becomes visible again, including on return from a screen it
     * opened, so the toolbar title, back button and dropdown visibility are applied again.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_entitlements))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val itemView = inflater.inflate(R.layout.fragment_gp_entitlements, container, false)

        recycler_entitlements = itemView.findViewById(R.id.recycler_entitlements)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements!!.hasFixedSize()
        recycler_entitlements!!.layoutManager = mlayoutManager
        recycler_entitlements!!.itemAnimator = DefaultItemAnimator()

        // Row order follows insertion order. Labels with a trailing space must keep it, because
        // onListItemSelected compares whole strings: "MGNREGS - Individual Work Demand" without
        // the space would match no branch and fall through to the job card screen.
        list = mutableListOf()

        (list as MutableList<String>).add("MGNREGS Job Card")
        (list as MutableList<String>).add("MGNREGS - Individual Work Demand ")
        (list as MutableList<String>).add("MGNREGS - Community Work Demand ")
        (list as MutableList<String>).add("Old Age Pension")
        (list as MutableList<String>).add("Widow Pension")
        (list as MutableList<String>).add("Disability Pension")
        (list as MutableList<String>).add("SBM")
        (list as MutableList<String>).add("Health card")
        (list as MutableList<String>).add("UJJWALA Scheme")
        (list as MutableList<String>).add("Ration Card")
        (list as MutableList<String>).add("Pradhan Mantri Sahaj Bijli Har Ghar Yojana - Saubhagya")
        (list as MutableList<String>).add("Pradhan Mantri Suraksha Bima Yojana (PMSBY)")
        (list as MutableList<String>).add("Pradhan Mantri Jeevan Jyoti Bima Yojana ( PMJJBY)")
        (list as MutableList<String>).add("Pradhan Mantri Awas Yojana Gramin (PMAY - G")

        // setListener(this) on the next line registers this fragment, so taps on a row arrive in
        // onListItemSelected with the row's label as data.
        entitlementsAdapter = ECREntitlementsAdapter(requireActivity(), list as MutableList<String>)
        entitlementsAdapter!!.setListener(this)

        recycler_entitlements!!.adapter = entitlementsAdapter


        return itemView

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    /**
     * Casts data to String, so a non-String payload throws ClassCastException. Only taps whose
     * itemId is R.id.img_preview do anything; other ids are ignored. The Entitlements object
     * carries the tapped label as entName into whichever ranking screen is opened, together with
     * the mode string "ranking".
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

        val selected = data as String

        val entitlements = Entitlements()
        entitlements.entName = selected
        Log.e("itemData","Val: " + selected)

        when (itemId) {
            R.id.img_preview -> {
                    // Several labels share a target. The three pension labels open
                    // GPOPRankingFragment. Individual work demand and health card open
                    // GPMNIWRankingFragment, and community work demand opens GPCWRankingFragment.
                    // Ration card and the remaining schemes open GPMNJCRankingFragment. For
                    // example, "Widow Pension" opens GPOPRankingFragment with entName "Widow
                    // Pension".
                    when (selected) {
                        "MGNREGS Job Card" -> {

                            // The job card screen takes no Entitlements, so the tapped label is
                            // not passed on. When getNavigationManager() returns null, the safe
                            // call skips the open and the tap has no effect.
                            getNavigationManager()?.open(
                                GPECRJobCardFragment.newInstance(), true
                            )
                        }
                        "MGNREGS - Individual Work Demand " -> {
                            getNavigationManager()?.open(
                                    GPMNIWRankingFragment.newInstance("ranking", entitlements), true
                            )

                        }
                        "MGNREGS - Community Work Demand " -> {
                            getNavigationManager()?.open(
                                    GPCWRankingFragment.newInstance("ranking", entitlements), true
                            )

                        }
                        "Ration Card" -> {
                            //Ration card
                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Pradhan Mantri Suraksha Bima Yojana (PMSBY)" -> {
                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Pradhan Mantri Jeevan Jyoti Bima Yojana ( PMJJBY)" -> {
                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Health card", "Rank Health Card" -> {

                            getNavigationManager()?.open(
                                GPMNIWRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Old Age Pension" -> {
                            getNavigationManager()?.open(
                                GPOPRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Pradhan Mantri Sahaj Bijli Har Ghar Yojana - Saubhagya" -> {

                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "SBM" -> {
                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Pradhan Mantri Awas Yojana Gramin (PMAY - G" -> {
                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Disability Pension" -> {
                            getNavigationManager()?.open(
                                GPOPRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "UJJWALA Scheme" -> {

                            getNavigationManager()?.open(
                                GPMNJCRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        "Widow Pension" -> {
                            getNavigationManager()?.open(
                                GPOPRankingFragment.newInstance("ranking", entitlements), true
                            )
                        }
                        else -> {

                            // Any label not matched above, for example one whose spelling changed
                            // in onCreateView, falls back to the job card screen instead of doing
                            // nothing.
                            getNavigationManager()?.open(
                                GPECRJobCardFragment.newInstance(), true
                            )
                        }
                    }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }
}
