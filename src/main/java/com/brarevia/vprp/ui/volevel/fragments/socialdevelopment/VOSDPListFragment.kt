/*
 * Shows the social development plan entitlements of the current VO as a list and opens the add,
 * ranking or tab screen for the item the user taps. onCreateView reads the user and VO id, fills
 * the header, sets up the list and loads the entitlements once. The list's total and the
 * "gp_count" preference come from that loaded data. A tap later overwrites "gp_count" with the
 * tapped item's value before navigating.
 */
package com.brarevia.vprp.ui.volevel.fragments.socialdevelopment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.VOSDPEntitlementsAdapter
import com.brarevia.vprp.ui.volevel.fragments.TabFragmentSdpVo
import com.brarevia.vprp.ui.volevel.fragments.sdprankings.VOSDPRankingFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOSDPListFragment : BaseFragment(), OnListItemSelectListener {


    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_entitlements: RecyclerView? = null
    var entitlementsAdapter: VOSDPEntitlementsAdapter? = null
    var totalCount: TextView? = null
    var list: List<String>? = null
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    interface FIListener : FragmentInteractionListener


    companion object {
        fun newInstance(): VOSDPListFragment {
            return VOSDPListFragment()
        }
    }

    /**
     * The host activity must implement FIListener, or attaching throws; onStart calls the toolbar
     * methods on it, so it has to be set first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is VOSDPListFragment.FIListener) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_sdp))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sdp_list, container, false)
        // userDetails and voId must be assigned before initTopViewsAndValues and
        // getEntitlementsList, since both read these lateinit fields.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)

        recycler_entitlements = view.findViewById(R.id.recycler_entitlements)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()
        totalCount = view.findViewById(R.id.total_count)
        getEntitlementsList()

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backBtn = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.text  = "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")} (${voId})"
        backBtn.setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Saves the tapped item's gpCount as "gp_count" before opening the next screen, so that screen
     * sees the value for this item rather than the one set at load time. The clicked view id picks
     * the destination; any other id only saves the preference.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val entitlements = data as Entitlements
        VprpPreference.getInstance()
            ?.putString(
                requireActivity(),
                "gp_count",
                entitlements.gpCount.toString()
            )
        when (itemId) {
            R.id.img_add -> {
                navigationManager?.open(
                    VOSDPFragment.newInstance("Entitlements", entitlements, ""),
                    true
                )
            }
            R.id.img_preview -> {
                navigationManager?.open(
                    VOSDPRankingFragment.newInstance("Entitlements", entitlements),
                    true
                )
            }
            R.id.layout -> {
                navigationManager?.open(
                    TabFragmentSdpVo.newInstance(entitlements),
                    true
                )
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Fetches all entitlements for the VO and keeps only those whose planType is
     * "social-development-plan" for display. The header total is the sum of noOfRequestsInVo over
     * the kept items, with null counted as 0: values 2, null and 3 give 5.
     */
    private fun getEntitlementsList() {

        val voEntMediator = VOEntMediator()
        var entitlementsList: List<Entitlements>? = null
        var gpCount =0
        val list = ArrayList<Entitlements>()

        // A voId that is not a number skips the fetch, so the list stays empty, the total is 0 and
        // gp_count becomes 0 unless the data is submitted.
        voId.toIntOrNull()?.let {
            entitlementsList = voEntMediator.getEntitlementsList(requireActivity(),
                userDetails,
                it, DownloadHolder.getDownloadResponse())
        }

        if(entitlementsList != null) {
            for (i in entitlementsList!!.indices) {
                if (entitlementsList!![i].planType.equals("social-development-plan")) {
                    list.add(entitlementsList!![i])
                }

                // gpCount is checked on every entitlement, not just the kept ones, and the last
                // positive value wins: gpCounts 4, 0, 2 leave 2.
                if ((entitlementsList!![i].gpCount ?: 0) > 0) {
                    gpCount = entitlementsList!![i].gpCount ?: 0
                }
            }
        }
        setAdapter(list)
        var count = 0
        for (i in list.indices) {
            val calc_count = list[i].noOfRequestsInVo ?: 0
            count += calc_count
        }
        totalCount?.text = count.toString()
        // Once the VO data status is "submitted", gp_count is forced to "1" whatever the
        // entitlements hold.
        if(VprpPreference.getInstance()
                ?.getString(requireActivity(), "vo_data_status") == "submitted") {
            VprpPreference.getInstance()
                ?.putString(
                    requireActivity(),
                    "gp_count",
                    "1"
                )
        }else{
            VprpPreference.getInstance()
                ?.putString(
                    requireActivity(),
                    "gp_count",
                    gpCount.toString()
                )
        }

    }

    /**
     * Registers this fragment as the adapter's listener so that row clicks reach
     * onListItemSelected.
     */
    private fun setAdapter(list: List<Entitlements>) {
        entitlementsAdapter = VOSDPEntitlementsAdapter(requireActivity(), list)
        entitlementsAdapter?.setListener(this)
        recycler_entitlements?.adapter = entitlementsAdapter
    }
}
