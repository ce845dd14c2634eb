/*
 * Shows a fixed list of eleven social-issue titles in a vertical RecyclerView through
 * GPSDPEntitlementsAdapter. Its view button opens GPSDPRankingFragment with the mode string
 * "ranking" and an Entitlements named "Social Development Plan". The host contract and the
 * lifecycle order match the job card screen: onAttach stores the FIListener host, onStart sets up
 * the toolbar with the lbl_sdp title, and onCreateView builds the list and the button handler.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.fragments.sdprankings.GPSDPRankingFragment

import com.brarevia.vprp.base.BaseFragment
import unnamed.FragmentInteractionListener
import unnamed.GPSDPEntitlementsAdapter
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class GPSDPEntitlementsFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    /**
     * Assigned in onAttach. Because it is lateinit, any use before that throws.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_entitlements: RecyclerView? = null

    var entitlementsAdapter: GPSDPEntitlementsAdapter? = null

    /**
     * Null until onCreateView fills it, after which the adapter displays it.
     */
    var list: MutableList<String>? = null

    override fun onAttach(context: Context) {
        Log.e("onAttach", "onAttach")
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // Any host that does not implement this fragment's FIListener is rejected here, before
            // onStart can use mListener.
            throw RuntimeException(
                requireContext().toString()
                        + " must implement FIListener"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        mListener!!.setToolbarVisibility(true)
        mListener!!.showToolbarBack(true)
        mListener!!.showLangDropDown(false)
        mListener!!.showHome(true, 3)
        mListener!!.setToolbarTitle(getString(R.string.lbl_sdp))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gp_sdp_entitlements, container, false)

        recycler_entitlements = view.findViewById(R.id.recycler_entitlements)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements!!.hasFixedSize()
        recycler_entitlements!!.layoutManager = mlayoutManager
        recycler_entitlements!!.itemAnimator = DefaultItemAnimator()


        // The click is handled in this lambda rather than through onClick. Each click builds a new
        // Entitlements and opens the ranking screen, with true passed to open.
        view.findViewById<AppCompatButton>(R.id.btn_view).setOnClickListener {

            val data = Entitlements()
            data.entName = "Social Development Plan"

            getNavigationManager()?.open(GPSDPRankingFragment.newInstance("ranking",data), true)
        }

        // Rebuilt on each onCreateView, so recreating the view does not duplicate titles. The
        // eleven titles appear in the order they are added.
        list = ArrayList<String>()
        list!!.add("Alcoholism")
        list!!.add("Drug Abuse")
        list!!.add("Adult Literacy")
        list!!.add("School Drop Out")
        list!!.add("Malnutrition")
        list!!.add("Violence Against Women")
        list!!.add("Child Marriage")
        list!!.add("Environment")
        list!!.add("Dowry")
        list!!.add("Human Trafficking")
        list!!.add("Social Exclusion")

        entitlementsAdapter = GPSDPEntitlementsAdapter(requireActivity(), list!!)

        entitlementsAdapter!!.setListener(this);
        recycler_entitlements!!.setAdapter(entitlementsAdapter)

        return view
    }

    companion object {
        fun newInstance(): GPSDPEntitlementsFragment {
            return GPSDPEntitlementsFragment()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Throws ClassCastException if the adapter passes anything other than a String. The local
        // val named data below shadows the data parameter.
        val title = (data as String)

        val data = Entitlements()
        data.entName = title

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Adds no members. It exists so that onAttach can check the host against a type specific to
     * this fragment.
     */
    interface FIListener : FragmentInteractionListener
}
