/*
 * Lists six livelihood entitlement categories and opens a ranking screen for whichever one has its
 * preview icon tapped. onAttach binds the host activity as an FIListener, and onStart sets up the
 * toolbar with a fixed title. onCreateView feeds the labels to LHEntitlementsAdapter, with this
 * fragment as the adapter's listener. onListItemSelected sends each individual category to
 * GPIFRankingFragment and each group category to GPGFRankingFragment, passing an Entitlements
 * object named after the tapped label.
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
import com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPGFRankingFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPIFRankingFragment

import java.util.ArrayList

import com.brarevia.vprp.base.BaseFragment
import unnamed.FragmentInteractionListener
import unnamed.LHEntitlementsAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPLHEntitlementsFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    companion object {
        fun newInstance() = GPLHEntitlementsFragment()

    }

    /**
     * Assigned in onAttach, which throws unless the host implements FIListener; onStart relies on
     * that earlier step.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var entitlementsAdapter: LHEntitlementsAdapter? = null

    /**
     * Null until onCreateView fills it. These labels are the exact strings onListItemSelected
     * matches, so any rename must be made in both places.
     */
    var list: MutableList<String>? = null
    var recycler_entitlements: RecyclerView? = null

    override fun onAttach(context: Context) {
        Log.e("onAttach","onAttach")
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true,3)
        mListener?.setToolbarTitle("Livelihood")


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View? = inflater.inflate(R.layout.fragment_gp_lh_entitlements, container, false)
        recycler_entitlements=view?.findViewById(R.id.recycler_entitlements)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements!!.hasFixedSize()
        recycler_entitlements!!.layoutManager = mlayoutManager
        recycler_entitlements!!.itemAnimator = DefaultItemAnimator()
        // A new list on each view creation keeps the six labels from doubling when the view is
        // rebuilt.
        list = ArrayList()
        list?.add("Individual Farming")
        list?.add("Group Farming")
        list?.add("Animal Husbandry - Individual")
        list?.add("Animal Husbandry - Group")
        list?.add("Individual ME")
        list?.add("Group ME")


        // list!! cannot fail here because the list was assigned just above.
        entitlementsAdapter = LHEntitlementsAdapter(requireActivity(), list!!)
        entitlementsAdapter!!.setListener(this)
        recycler_entitlements!!.adapter = entitlementsAdapter

        return view

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        var value=data as String
        // A fresh Entitlements object is created for each selection, so one tap's entName never
        // carries over to the next.
        var entitlement= Entitlements()
        // Only selections reported with the img_preview id are handled; any other id returns
        // without doing anything.
        when (itemId) {

            R.id.img_preview -> {
                // Matching is by exact label. For example, tapping "Group ME" sets entName to
                // "Group ME" and opens GPGFRankingFragment with "ranking", while the three
                // individual labels open GPIFRankingFragment.
                when(value)
                {
                    "Individual Farming"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPIFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    "Group Farming"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPGFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    "Animal Husbandry - Individual"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPIFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    "Animal Husbandry - Group"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPGFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    "Individual ME"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPIFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    "Group ME"->{
                        entitlement.entName=value
                        getNavigationManager()?.open(GPGFRankingFragment.newInstance("ranking",entitlement),true)
                    }
                    else->{
                        // Reached only for a label outside the six above, such as one renamed in
                        // onCreateView but not here. It opens GPLHJobCardFragment and passes no
                        // entitlement.
                        getNavigationManager()?.open(GPLHJobCardFragment.newInstance(),true)
                    }
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {


    }

    /**
     * Adds no members to FragmentInteractionListener. onAttach requires this exact type, so a host
     * that implements only the parent interface is rejected.
     */
    interface FIListener : FragmentInteractionListener {


    }

}
