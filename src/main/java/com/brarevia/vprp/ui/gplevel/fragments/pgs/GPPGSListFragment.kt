/*
 * Shows the GP's entitlements of one plan type in a list and opens the ranking screen of a tapped
 * one. onAttach takes the host as FIListener, and onStart sets the toolbar through it.
 * onCreateView reads the user and GP id, sets up the RecyclerView and calls getEntitlementsList.
 * That method filters the mediator's entitlements, hands them to setAdapter and stores an
 * "mc_count" preference. The adapter reports row events back through onListItemSelected.
 */
package com.brarevia.vprp.ui.gplevel.fragments.pgs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.databinding.FragmentGpPgsListBinding
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPPGSListAdapter
import com.brarevia.vprp.ui.gplevel.fragments.pgsrankings.GPPGSRankingFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Lists the public-goods-services entitlements of the current GP; a tapped row opens its ranking
 * screen, from which the demand, service and resource development screens open.
 */
class GPPGSListFragment : BaseFragment(), OnListItemSelectListener {
    /**
     * Set only between onCreateView and onDestroyView; setAdapter reaches the RecyclerView through
     * ?., so a null binding skips the assignment.
     */
    private var binding: FragmentGpPgsListBinding? = null
    /**
     * Replaced by a new adapter on every setAdapter call.
     */
    var entitlementsAdapter: GPPGSListAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Filled in onCreateView from getGpId; getEntitlementsList parses it as an Int.
     */
    lateinit var gpId: String
    lateinit var userDetails: UserDetails
    lateinit var mListener: FIListener

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; onStart drives the toolbar through it.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start of the fragment, so the toolbar is set again each time this
        // screen starts.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_pgs))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentGpPgsListBinding.inflate(inflater, container, false)
        this.binding = binding
        // userDetails and gpId are read before getEntitlementsList, which uses both.
        userDetails = getUserDetails(this)
        gpId = getGpId(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerEntitlements.hasFixedSize()
        binding.recyclerEntitlements.layoutManager = mlayoutManager
        binding.recyclerEntitlements.itemAnimator = DefaultItemAnimator()
        // getEntitlementsList runs here on the main thread, before the view is returned, so the
        // list is filled from what the mediator gives at creation time.
        getEntitlementsList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with its view, so the fragment keeps no reference to the
        // destroyed views.
        binding = null
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // A data value that is not an Entitlements throws ClassCastException here; item ids other
        // than the two below are ignored.
        val item = data as Entitlements
        when (itemId) {
            // Row and preview both open the ranking screen of the entitlement.
            R.id.layout, R.id.img_preview -> {
                navigationManager?.open(
                    GPPGSRankingFragment.newInstance("Entitlements", item),
                    true
                )
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    private fun getEntitlementsList() {
        val mediator = GPListMediator()
        val entitlementsList = ArrayList<Entitlements>()
        var mcCount = 0
        // A gpId that is not a plain integer yields null here, so the list stays empty.
        val entitlements = gpId.toIntOrNull()?.let {
            mediator.getEntitlementsList(
                requireActivity(), userDetails, it, DownloadHolder.downloadGPResponse
            )
        }
        if (entitlements != null) {
            for (entitlement in entitlements) {
                // Only entitlements whose planType is exactly "public-goods-services" are listed.
                if (entitlement?.planType.equals("public-goods-services")) {
                    entitlementsList.add(entitlement!!)
                }
                // mcCount keeps the last positive mcCount of all entitlements, listed or not.
                if ((entitlement?.mcCount ?: 0) > 0) {
                    mcCount = entitlement?.mcCount!!
                }
            }
        }
        setAdapter(entitlementsList)
        // When gp_data_status is "submitted", mc_count is stored as "1". Otherwise the mcCount
        // found above is stored as text: counts 2, 0, 3 give "3", and no positive count gives "0".
        if (VprpPreference.getInstance()?.getString(requireActivity(), "gp_data_status")
            == "submitted"
        ) {
            VprpPreference.getInstance()?.putString(requireActivity(), "mc_count", "1")
        } else {
            VprpPreference.getInstance()?.putString(requireActivity(), "mc_count", "$mcCount")
        }
    }

    private fun setAdapter(entitlements: List<Entitlements>) {
        // Builds a fresh adapter from the filtered list, which may be empty, and gives it this
        // fragment as its listener.
        entitlementsAdapter = GPPGSListAdapter(requireActivity(), entitlements)
        entitlementsAdapter!!.setListener(this)
        binding?.recyclerEntitlements?.adapter = entitlementsAdapter
    }

    companion object {
        /**
         * Takes no arguments; the GP and the user are read in onCreateView.
         */
        fun newInstance(): GPPGSListFragment {
            return GPPGSListFragment()
        }
    }
}
