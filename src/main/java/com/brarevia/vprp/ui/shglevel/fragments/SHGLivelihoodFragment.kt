/*
 * Lists the livelihood-type entitlements of one self-help group and sends each row's add or
 * preview action to a matching form or ranking screen. A caller first passes the group's Members
 * record to newInstance, which keeps it in the companion object; the host activity is then bound
 * in onAttach and gets toolbar settings in onStart. onCreateView loads entitlements for the
 * numeric SHG id, keeps only rows whose plan type is "livelihood", shows the sum of their request
 * counts and writes a "vo_count" preference. Row clicks come back through onListItemSelected,
 * which rewrites "vo_count" and picks the next screen from the row's sno.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.SHGLivelihoodAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGGFRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGIFRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHGFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.livelihoods.LivelihoodsList
import com.brarevia.vprp.ui.shglevel.utils.setTopDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the list listener for its own adapter, so taps on row icons arrive in onListItemSelected
 * with the tapped view id and row.
 */
class SHGLivelihoodFragment : BaseFragment(), OnListItemSelectListener {

    /**
     * Adds nothing to FragmentInteractionListener; the toolbar calls in onStart come from that
     * parent interface, and the host activity must implement this type or onAttach throws.
     */
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * Set only in onAttach; using it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Assigned in onCreateView from the inflated layout; it stays null until then, so the safe
     * calls on it do nothing earlier.
     */
    var recycler_entitlements: RecyclerView? = null

    lateinit var userDetails: UserDetails

    var list: List<String>? = null

    // EntitlementAdapter
    var entitlementsAdapter: SHGLivelihoodAdapter? = null

    /**
     * Must parse as an Int for the entitlement lookup; any other value yields an empty list and a
     * total of 0.
     */
    lateinit var shgId: String

    /**
     * Shows the summed noOfRequestsInVo of the livelihood rows only, not of every entitlement.
     */
    var totalCount: TextView? = null

    companion object {

        /**
         * Kept in the companion object rather than in fragment arguments, so every instance shares
         * it and the latest newInstance call wins. When it is null, the add actions and the
         * even-numbered ranking actions open nothing.
         */
        var membersData: Members? = null

        /**
         * The cast throws ClassCastException if data is not a Members; a null would also fail,
         * since the target type is non-null.
         */
        fun newInstance(data: Any): SHGLivelihoodFragment {
            membersData = data as Members
            return SHGLivelihoodFragment()
        }

    }

    var livelihoodsList: List<LivelihoodsList>? = null


    /**
     * Binds the host as the listener as soon as the fragment attaches, before onStart touches it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs on every start, so returning to this screen from a form or ranking screen restores its
     * own toolbar state and title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihoods_plan_list))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_livelihood_entitlements, container, false)


        // Both values are read before the DAO query below, which needs the user details and the
        // SHG id.
        userDetails = this.getUserDetails()
        shgId = this.getShgId()

        // Guards the requireContext call, which throws when the fragment is not attached.
        if (isAdded)
            setTopDetails(requireContext(), view, membersData)


        recycler_entitlements = view.findViewById(R.id.recycler_entitlements)
        // A vertical linear layout gives one entitlement per row.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_entitlements?.hasFixedSize()
        recycler_entitlements?.layoutManager = mlayoutManager
        recycler_entitlements?.itemAnimator = DefaultItemAnimator()

        totalCount = view.findViewById(R.id.total_count)
        val entitlementDao = EntitlementDao()
        // A non-numeric shgId skips the query, leaving entitlementsList null and size 0, so the
        // list and total come out empty.
        val entitlementsList =
            shgId.toIntOrNull()
                ?.let { entitlementDao.getEntitlementsList(requireActivity(), userDetails, it) }
        val list = ArrayList<Entitlements>()
        val size = entitlementsList?.size ?: 0
        // Keeps the livelihood plans and remembers the last positive VO count
        var lastVoCount = 0
        // Walks every entitlement, not just livelihood ones, for the VO count. For voCount values
        // 2, 0, 3 in that order, lastVoCount ends at 3; if none are positive it stays 0.
        for (i in 0 until size) {
            // The match is exact and case-sensitive; a null planType does not match, and null
            // entries are skipped by the let.
            if (entitlementsList?.get(i)?.planType.equals("livelihood") && entitlementsList != null) {
                entitlementsList[i]?.let { list.add(it) }
            }
            if ((entitlementsList?.get(i)?.voCount ?: 0) > 0) {
                lastVoCount = entitlementsList?.get(i)?.voCount ?: 0
            }

        }
        // The adapter gets the filtered list, so row positions match the list summed below.
        setAdapter(list)

        // Null counts add 0. For rows with 2, null and 5 requests, the label shows "7".
        var noOfRequestsInVo = 0
        for (i in 0 until list.size) {
            noOfRequestsInVo += list[i].noOfRequestsInVo ?: 0
        }
        totalCount?.text = "$noOfRequestsInVo"

        // A "submitted" data status stores a fixed "1" in place of the VO count gathered above.
        if (VprpPreference.getInstance()?.getString(
                requireActivity(),
                "data_status"
            ) == "submitted"
        ) {
            VprpPreference.getInstance()?.putString(
                requireActivity(),
                "vo_count", "1"
            )
        } else {
            VprpPreference.getInstance()?.putString(
                requireActivity(),
                "vo_count", "$lastVoCount"
            )
        }
        return view
    }

    /**
     * Overwrites the "vo_count" written in onCreateView with the tapped row's value before any
     * navigation, so the next screen can read that row's count from preferences.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter is expected to hand back an Entitlements; any other type throws
        // ClassCastException here.
        val livelihoods = data as Entitlements
        VprpPreference.getInstance()?.putString(
            requireActivity(),
            "vo_count", "${livelihoods.voCount}"
        )
        when (itemId) {
            // Each sno from "1" to "11" opens its own livelihood form with the tag "Scheme", the
            // row and the shared Members record. Any other sno opens nothing.
            R.id.img_add -> {
                when (livelihoods.sno) {
                    "1" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodIFFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            // With a null navigationManager the safe call skips navigation; the
                            // true argument is passed the same way for every screen opened here.
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "2" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodGFFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "3" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodOtherFarmFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "4" -> {
                        val fragment = membersData?.let {
                                SHGLivelihoodGOtherFarmFragment.newInstance(
                                    "Scheme",
                                    livelihoods, it
                                )
                            }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "5" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodAHIFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "6" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodAHGFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "7" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodINTFPFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "8" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodGNTFPFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "9" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodIMEFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "10" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodGMEFragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }

                    "11" -> {
                        val fragment = membersData?.let {
                            SHGLivelihoodINRMragment.newInstance(
                                "Scheme",
                                livelihoods, it
                            )
                        }
                        if (fragment != null) {
                            navigationManager?.open(fragment, true)
                        }
                    }
                }
            }

            // The preview icon opens a ranking screen instead of a form; the choice happens in
            // goToRankings.
            R.id.img_preview -> {
                goToRankings(livelihoods)
            }
        }
    }

    /**
     * Long presses on rows are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {


    }

    /**
     * Builds a new adapter on each call and registers this fragment as its listener, so row taps
     * reach onListItemSelected.
     */
    private fun setAdapter(list: List<Entitlements>) {
        entitlementsAdapter = SHGLivelihoodAdapter(
            requireActivity(),
            list
        )
        entitlementsAdapter?.setListener(this)
        recycler_entitlements?.adapter = entitlementsAdapter
    }

    /**
     * Odd sno values open SHGIFRankingFragment with the row alone, while even ones open
     * SHGGFRankingFragment, which also needs membersData. For example, sno "4" opens nothing when
     * membersData is null, but sno "5" still opens. Values outside "1" to "11" do nothing.
     */
    private fun goToRankings(livelihoods: Entitlements) {
        when (livelihoods.sno) {
            "1" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }

            "2" -> {
                // The let yields null when membersData is null, and the null check below then
                // skips navigation.
                val newInstance =
                    membersData?.let {
                        SHGGFRankingFragment.newInstance(
                            "SHGMembersLH",
                            livelihoods,
                            it
                        )
                    }
                if (newInstance != null) {
                    navigationManager?.open(newInstance, true)
                }
            }

            "3" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }

            "4" -> {
                val newInstance =
                    membersData?.let {
                        SHGGFRankingFragment.newInstance(
                            "SHGMembersLH",
                            livelihoods,
                            it
                        )
                    }
                if (newInstance != null) {
                    navigationManager?.open(newInstance, true)
                }
            }

            "5" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }

            "6" -> {
                val newInstance =
                    membersData?.let {
                        SHGGFRankingFragment.newInstance(
                            "SHGMembersLH",
                            livelihoods,
                            it
                        )
                    }
                if (newInstance != null) {
                    navigationManager?.open(newInstance, true)
                }
            }

            "7" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }

            "8" -> {
                val newInstance =
                    membersData?.let {
                        SHGGFRankingFragment.newInstance(
                            "SHGMembersLH",
                            livelihoods,
                            it
                        )
                    }
                if (newInstance != null) {
                    navigationManager?.open(newInstance, true)
                }
            }

            "9" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }

            "10" -> {
                val newInstance =
                    membersData?.let {
                        SHGGFRankingFragment.newInstance(
                            "SHGMembersLH",
                            livelihoods,
                            it
                        )
                    }
                if (newInstance != null) {
                    navigationManager?.open(newInstance, true)
                }
            }

            "11" -> {
                val newInstance =
                    SHGIFRankingFragment.newInstance("SHGMembersLH", livelihoods)
                navigationManager?.open(newInstance, true)
            }
        }
    }
}
