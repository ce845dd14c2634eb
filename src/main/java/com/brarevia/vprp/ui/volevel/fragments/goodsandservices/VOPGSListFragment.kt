/*
 * Lists a VO's entitlements of plan type "public-goods-services", with a header giving the VO's
 * name and id and a total of their requests. When the view is created, the fragment reads the user
 * details and the VO id, then fetches entitlements through VOEntMediator using DownloadHolder's
 * downloaded response. It filters and shows them, and stores a "gp_count" preference. The adapter
 * sends taps back to onListItemSelected, which picks a detail, tab or ranking fragment from the
 * tapped view id and the item's sno. The host activity must implement FIListener, which onStart
 * uses to set up the toolbar.
 */
package com.brarevia.vprp.ui.volevel.fragments.goodsandservices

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
import com.brarevia.vprp.ui.volevel.adapters.VOPGSEntitlementsAdapter
import com.brarevia.vprp.ui.volevel.fragments.TabFragmentPgsrdVo
import com.brarevia.vprp.ui.volevel.fragments.pgsranking.VOPGSRankingFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOPGSListFragment : BaseFragment(), OnListItemSelectListener {
    var recycler_entitlements: RecyclerView? = null
    var entitlementsAdapter: VOPGSEntitlementsAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var list: List<String>? = null
    var totalCount: TextView? = null
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    /**
     * Assigned in onAttach and used in onStart; reading it before attach throws because it is
     * lateinit.
     */
    lateinit var mListener: FIListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener makes attach fail with a RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_pgs))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pgs_list, container, false)
        // Both values must be set before initTopViewsAndValues and getEntitlementsList run,
        // because those methods read voId and userDetails.
        userDetails = getUserDetails(this)
        voId = getVoId(this)
        initTopViewsAndValues(view)
        recycler_entitlements = view.findViewById<View>(R.id.recycler_entitlements) as RecyclerView?
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()
        totalCount = view.findViewById(R.id.total_count)
        list = ArrayList<String>()
        (list as ArrayList<String>).add("Public Goods Demand")
        (list as ArrayList<String>).add("Public Goods Service")
        (list as ArrayList<String>).add("Resource Development Demands")
        // Runs only after the recycler and totalCount are found, since it sets the adapter and the
        // count text.
        getEntitlementsList()
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        // For vo_name "Asha" and voId "12", the header reads "Asha (12)".
        view.findViewById<TextView>(R.id.txt_voName).text = (VprpPreference.getInstance()
            ?.getString(requireActivity(), "vo_name").toString()
                + " " + "(" + voId + ")")
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        val item = data as Entitlements
        // Stores the tapped item's gpCount before navigating, which overwrites the value written
        // by getEntitlementsList.
        VprpPreference.getInstance()
            ?.putString(requireActivity(), "gp_count", item.gpCount.toString())
        // itemId is the id of the view tapped inside the row, as passed in by the adapter.
        when (itemId) {
            R.id.img_add -> {
                // sno "1" opens VOPGDFragment, "2" opens VOPGSFragment, and any other value,
                // including null, opens VORDDFragment.
                if (item.sno == "1") {
                    navigationManager?.open(
                        VOPGDFragment.newInstance("Entitlements", item, ""),
                        true
                    )
                } else if (item.sno == "2") {
                    navigationManager?.open(
                        VOPGSFragment.newInstance("Entitlements", item, ""),
                        true
                    )
                } else {
                    navigationManager?.open(
                        VORDDFragment.newInstance("Entitlements", item, ""),
                        true
                    )
                }
            }
            R.id.layout -> {
                navigationManager?.open(TabFragmentPgsrdVo.newInstance(item), true)
            }
            // All three branches open VOPGSRankingFragment with the same arguments.
            R.id.img_preview -> {
                if (item.sno == "1") {
                    navigationManager?.open(
                        VOPGSRankingFragment.newInstance("Entitlements", item),
                        true
                    )
                } else if (item.sno == "2") {
                    navigationManager?.open(
                        VOPGSRankingFragment.newInstance("Entitlements", item),
                        true
                    )
                } else {
                    navigationManager?.open(
                        VOPGSRankingFragment.newInstance("Entitlements", item),
                        true
                    )
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    private fun getEntitlementsList() {
        val mediator = VOEntMediator()
        val entitlementsList = ArrayList<Entitlements?>()
        // A VO id that is not numeric gives null here, so the list stays empty and the total shows
        // 0.
        val entitlements = voId.toIntOrNull()?.let {
            mediator.getEntitlementsList(
                requireActivity(), userDetails, it, DownloadHolder.downloadResponse
            )
        }
        // Takes the gpCount of the last entitlement whose gpCount is positive, checking every
        // entitlement and not only the filtered ones. For gpCounts 3, 0 and 5 this gives 5, and it
        // stays 0 if none is positive.
        var compareData = 0
        if (entitlements != null) {
            for (i in entitlements.indices) {
                if (entitlements[i].planType.equals("public-goods-services")) {
                    entitlementsList.add(entitlements[i])
                }
                if ((entitlements[i].gpCount ?: 0) > 0) {
                    compareData = entitlements[i].gpCount!!
                }
            }
        }
        setAdapter(entitlementsList as ArrayList<Entitlements>)
        // Sums noOfRequestsInVo over the shown items and counts null as 0. For example, 2, null
        // and 4 give 6.
        var totat = 0
        for (i in entitlementsList.indices) {
            totat += entitlementsList[i]?.noOfRequestsInVo ?: 0
        }
        totalCount?.text = totat.toString()
        // A "submitted" status forces gp_count to "1"; any other status stores compareData.
        if (VprpPreference.getInstance()?.getString(requireActivity(), "vo_data_status")
            == "submitted"
        ) {
            VprpPreference.getInstance()
                ?.putString(requireActivity(), "gp_count", "" + 1)
        } else {
            VprpPreference.getInstance()
                ?.putString(requireActivity(), "gp_count", "$compareData")
        }
    }

    private fun setAdapter(entitlements: List<Entitlements>) {
        // A new adapter is built on each call, and registering this fragment as its listener sends
        // row taps to onListItemSelected.
        entitlementsAdapter = VOPGSEntitlementsAdapter(requireActivity(), entitlements)
        entitlementsAdapter!!.setListener(this)
        recycler_entitlements?.adapter = entitlementsAdapter
    }

    /**
     * Adds nothing to FragmentInteractionListener; it is the type that onAttach requires of the
     * host.
     */
    interface FIListener : FragmentInteractionListener
    companion object {
        fun newInstance(): VOPGSListFragment {
            return VOPGSListFragment()
        }
    }
}
