/*
 * Shows eleven fixed category labels in a vertical RecyclerView through GPPGSEntitlementsAdapter.
 * On the View button it opens GPPGSRankingFragment with the mode string "ranking" and an
 * Entitlements object whose name comes from the companion's TITLE. The host activity must
 * implement FIListener, which onAttach captures and onStart uses to configure the toolbar. Callers
 * that want a title set it through newInstance(title), which writes the shared TITLE before the
 * button can be tapped.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.fragments.pgsrankings.GPPGSRankingFragment

import com.brarevia.vprp.base.BaseFragment
import unnamed.FragmentInteractionListener
import unnamed.GPPGSEntitlementsAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPPGSEntitlementsFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    var list: MutableList<String>? = null
    var entitlementsAdapter: GPPGSEntitlementsAdapter? = null
    var recycler_entitlements: RecyclerView? = null
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    var btn_view: Button? = null

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        Log.e("onAttach", "onAttach")
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Reapplies the toolbar state and the lbl_pgs title on every start, using the listener stored
     * by onAttach.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

        val title=getString(R.string.lbl_pgs)

        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val rootView = inflater.inflate(R.layout.fragment_gp_pgs_entitlements, container, false)
        btn_view =rootView.findViewById(R.id.btn_view)

        recycler_entitlements = rootView.findViewById(R.id.recycler_entitlements)

        // use a linear layout manager
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements!!.hasFixedSize()
        recycler_entitlements!!.setLayoutManager(mlayoutManager)
        recycler_entitlements!!.setItemAnimator(DefaultItemAnimator())

        // A new list is built on each onCreateView, so a recreated view holds the eleven labels
        // once rather than adding them again; the adapter receives them in insertion order.
        list = ArrayList<String>()
        list!!.add("ROADS")
        list!!.add("ANGANWADI CENTRES")
        list!!.add("DRAINAGE")
        list!!.add("PANCHAYAT BHAVAN")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")
        list!!.add("MARKET/HAAT BAZAAR")

        entitlementsAdapter = GPPGSEntitlementsAdapter(requireActivity(), list!!)
        entitlementsAdapter!!.setListener(this)
        recycler_entitlements!!.setAdapter(entitlementsAdapter)

        btn_view!!.setOnClickListener(this)

        return rootView
    }

    companion object {
        /**
         * Lives in the companion, so all instances share one value. The no-argument newInstance
         * leaves it as it was, which is "" if no title was ever given. A later newInstance(title)
         * changes what an existing fragment sends on View.
         */
        var TITLE = ""

        fun newInstance(): GPPGSEntitlementsFragment {
            return GPPGSEntitlementsFragment()
        }
        fun newInstance(title: String?): GPPGSEntitlementsFragment {
            // A null title throws a NullPointerException here, before any fragment is created; the
            // same title is also stored under the "title" argument key.
            TITLE = title!!
            val fragment = GPPGSEntitlementsFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_view -> {
                // For example, after newInstance("ROADS"), tapping View opens the ranking screen
                // with an Entitlements whose entName is "ROADS".
                var title=TITLE
                var entitlements=Entitlements()
                entitlements.entName=title
                navigationManager?.open(GPPGSRankingFragment.newInstance("ranking", entitlements), true)
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast throws ClassCastException if the adapter reports a payload that is not a
        // String.
        val stateDisplayText = data as String
        val entitlementDetails = Entitlements()
        entitlementDetails.entName = stateDisplayText


    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
}
