/*
 * Lists the entitlements of the current SHG and sends taps on them to ranking screens. onAttach
 * requires the host to implement FIListener, and onStart uses it to set up the toolbar.
 * onCreateView loads the list through SHGListMediator from the cached DownloadResponse, fills two
 * summary totals and stores a "vo_count" preference. shgId and userDetails are lateinit and
 * assigned only in onCreateView, so getEntAppl and isValidated throw if called before the view is
 * created.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.RankingTabFragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.shgentAdapter.SHGEntitlementsAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGAOSRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGOPRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGPMRankingFragment
import com.brarevia.vprp.ui.shglevel.models.entitlements.EntitlementsList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.VprpPreference

class SHGEntitlementsFragment : BaseFragment(), OnListItemSelectListener {
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_entitlements: RecyclerView? = null
    var txt_name: TextView? = null
    var txt_shgId: TextView? = null
    var txt_gpName: TextView? = null
    var entitlementsList: List<EntitlementsList>? = null
    var entitlementsAdapter: SHGEntitlementsAdapter? = null
    /**
     * Assigned in onAttach before any lifecycle callback that reads it, so onStart can use it
     * without a null check.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var total_new_count: TextView? = null
    var total_change_count: TextView? = null

    companion object {
        fun newInstance(): SHGEntitlementsFragment {
            return SHGEntitlementsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener fails fast here rather than later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }


    override fun onStart() {
        super.onStart()
        mListener.let {
            it.setToolbarVisibility(true)
            it.showToolbarBack(true)
            it.showLangDropDown(false)
            it.showHome(true, 1)
            it.setToolbarTitle(getString(R.string.lbl_entitlements))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_entitlements, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        recycler_entitlements = view.findViewById(R.id.recycler_entitlements)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()
        txt_name?.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpName?.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        txt_shgId?.text = getString(R.string.lbl_gpId) + VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_num")

        total_new_count = view.findViewById(R.id.total_new_count)
        total_change_count = view.findViewById(R.id.total_chang_count)



        val downloadResponse: DownloadResponse? = DownloadHolder.getDownloadResponse()
        val mediator = SHGListMediator()

        // Guards the requireContext and requireActivity calls below, which throw when the fragment
        // is not attached.
        if (isAdded) {
            // If shgId is not numeric the mediator is never called, so entiltlements is null, the
            // list shows empty and the change total gets null text.
            val entiltlements = shgId.toIntOrNull()?.let {
                mediator.getEntitleMentData(
                    it, requireContext(), userDetails, downloadResponse
                )
            }
            Log.d("chekcinggg", entiltlements?.first?.size.toString())
            // voPendingCount is overwritten, not summed, so it keeps the voCount of the last
            // entitlement whose voCount is positive; voCounts 2, 0, 3 give 3.
            var voPendingCount = 0
            var totalRequestsCount = 0
            for (entitlement in 0 until (entiltlements?.first?.size ?: 0)) {
                val voCount = entiltlements?.first?.get(entitlement)?.voCount ?: 0
                if (voCount > 0) {
                    voPendingCount = entiltlements?.first?.get(entitlement)?.voCount ?: 0
                }

                // The requests total is a plain sum over all rows; noOfRequestsInVo values 4,
                // null, 1 give 5.
                totalRequestsCount +=
                    entiltlements?.first?.get(entitlement)?.noOfRequestsInVo ?: 0
            }
            // The list is copied into a mutable list because setAdapter sorts it in place.
            setAdapter((entiltlements?.first ?: mutableListOf()).toMutableList())
            total_new_count?.text = totalRequestsCount.toString()
            total_change_count?.text = entiltlements?.second?.toString()

            // The stored "vo_count" depends on the saved "data_status" preference, not on anything
            // loaded by this screen.
            if (VprpPreference.getInstance()?.getString(
                    requireActivity(), "data_status"
                ) == "submitted"
            ) {
                // Once the data is submitted the VO count is fixed at 1
                VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "1")
            } else {
                VprpPreference.getInstance()?.putString(
                    requireActivity(), "vo_count", voPendingCount.toString()
                )
            }

        }
        return view
    }

    /**
     * Returns null when shgId is not numeric; otherwise it queries the DAO with this SHG, the
     * given entitlement id and status, and a fixed 0 argument.
     */
    private fun getEntAppl(entId: Int, status: Int): List<EntitlementApplication>? {
        val entitlementApplicationDao = EntitlementApplicationDao()
        return shgId.toIntOrNull()?.let {
            entitlementApplicationDao.getEntitlementApplicationFromMemberSubmitted(
                requireContext(), userDetails, entId, it, 0, status
            )
        }
    }


    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast throws ClassCastException if the adapter passes anything other than an
        // Entitlements item.
        val currentEntitiement = data as Entitlements
        when (itemId) {
            // The add icon opens the tabbed ranking screen tagged "SHGEntitlements", while the
            // preview icon picks a single ranking screen by sno.
            R.id.img_add -> {

                val rankingTabFragment = RankingTabFragment.newInstance(
                    "SHGEntitlements", currentEntitiement
                )
                val navMgr = navigationManager
                navMgr?.open(rankingTabFragment, true)

            }
            R.id.img_preview -> {

                goToRankings(currentEntitiement)

            }

        }
    }


    private fun setAdapter(entitlementsList: MutableList<Entitlements>) {
        // The first sort orders sno as text, so "10" comes before "2". The second sort orders by
        // numeric value and is stable, so ties keep that text order. A sno that is not a number
        // gives a null key and sorts first. For example, "2", "10", "x" becomes "x", "2", "10".
        entitlementsList.sortBy { it.sno }
        val activity = requireActivity()
        if (entitlementsList.size > 1)
            entitlementsList.sortBy { it.sno?.toIntOrNull() }

        // A new adapter is built on each call and registered with this fragment as its listener,
        // so item taps reach onListItemSelected.
        entitlementsAdapter = SHGEntitlementsAdapter(activity, entitlementsList)
        entitlementsAdapter?.setListener(this)

        recycler_entitlements?.adapter = entitlementsAdapter
        entitlementsAdapter?.notifyDataSetChanged()
    }

    private fun goToRankings(currentEntitiement: Entitlements) {
        val navMgr = navigationManager
        // Matching is on the exact sno string, so a value such as "01" or a null sno falls to the
        // else branch and opens SHGAOSRankingFragment.
        when (currentEntitiement.sno) {
            "1", "3", "5", "7","8", "23", "25", "30", "31","60" -> {
                val fragment = SHGPMRankingFragment.newInstance(
                    "Members", currentEntitiement
                )
                navMgr?.open(fragment, true)
            }

            "10", "11", "12", "24" -> {
                val fragment = SHGOPRankingFragment.newInstance(
                    "Members", currentEntitiement
                )
                navMgr?.open(fragment, true)
            }

            "2", "4", "6","9", "22", "61" -> {
                val fragment = SHGMNJCRankingFragment.newInstance(
                    "Members", currentEntitiement
                )
                navMgr?.open(fragment, true)
            }

            else -> {
                val fragment = SHGAOSRankingFragment.newInstance(
                    "Members", currentEntitiement
                )
                navMgr?.open(fragment, true)
            }
        }
    }

    /**
     * Long presses on list items are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    // check count validated shg entitlement application for specific entitlement
    fun isValidated(entId: Int): Boolean{
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val count = shgId.toIntOrNull()?.let {
            entitlementApplicationRankingDao.getValidatedShgApplCountByEntId(
                requireActivity(), userDetails, it, entId)
        } ?:0

        val countShg = shgId.toIntOrNull()?.let {
            entitlementApplicationRankingDao.getValidatedShgTotalCountByEntId(
                requireActivity(), userDetails, it, entId)
        } ?:0

        return count >= countShg

    }


    /**
     * The host activity must implement this interface; onAttach checks it.
     */
    interface FIListener : FragmentInteractionListener
}
