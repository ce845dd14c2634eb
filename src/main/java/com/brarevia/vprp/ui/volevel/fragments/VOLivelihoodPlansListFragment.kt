/*
 * Lists the VO's entitlements whose planType is "livelihood" in a VOLivelihoodPlansAdapter and
 * shows their summed request count. onAttach takes the hosting activity as FIListener for toolbar
 * control, and onCreateView reads the user and VO id before it builds the list. The adapter calls
 * back onListItemSelected, which routes by the tapped view id and the entitlement's sno. The
 * summary button is handled in onClick.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.databinding.FragmentVoLivelihoodPlansListBinding
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.VOLivelihoodPlansAdapter
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The VO's livelihood plans (entitlements of planType "livelihood"), one row each with its count of
 * applications. A row opens the plan's tabs (TabFragmentVoLh); the rank icon opens its ranking.
 */
class VOLivelihoodPlansListFragment : BaseFragment(), OnListItemSelectListener, View.OnClickListener {

    lateinit var userDetails: UserDetails
    lateinit var voId: String
    /**
     * Set in onAttach; the activity must implement FIListener, otherwise attaching throws.
     */
    lateinit var mListener: FIListener
    /**
     * Valid only between onCreateView and onDestroyView, and cleared afterwards so the fragment
     * holds no dead views. This is why later code reaches it through binding?.
     */
    private var binding: FragmentVoLivelihoodPlansListBinding? = null
    var livelihoodPlansAdapter: VOLivelihoodPlansAdapter? = null

    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Held in the companion object like VOEntitlementsFragment.from; the last newInstance call
         * wins for every instance.
         */
        var from: String? = null

        /**
         * Stores fromWhere in the shared field before creating the fragment; the fragment itself
         * carries no arguments.
         */
        fun newInstance(fromWhere: String): VOLivelihoodPlansListFragment {
            from = fromWhere
            return VOLivelihoodPlansListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so returning from an opened plan resets the
     * toolbar title and buttons.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihoods))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVoLivelihoodPlansListBinding.inflate(inflater, container, false)
        this.binding = binding
        // userDetails and voId must be set before getLivelihoodPlansList, which reads both
        // lateinit fields and would throw if they were not initialised.
        userDetails = getUserDetails()
        voId = getVoId()
        binding.layout?.txtVoName?.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "vo_name") + " (" + voId + ")"
        binding.layout?.backButton?.setOnClickListener { activity?.onBackPressed() }
        binding.recyclerVoEntitlements.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerVoEntitlements.itemAnimator = DefaultItemAnimator()
        binding.btnOptionsGp?.setOnClickListener(this)
        getLivelihoodPlansList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Same source as VOEntitlementsFragment's livelihood list; the total is the sum of
     * noOfRequestsInVo with a null count taken as 0.
     */
    private fun getLivelihoodPlansList() {
        val livelihoodData = ArrayList<Entitlements>()
        // If voId is not an integer the lookup is skipped: the adapter gets an empty list and the
        // total shows "0".
        voId.toIntOrNull()?.let { orgId ->
            VOEntMediator().getEntitlementsList(requireActivity(), userDetails, orgId, DownloadHolder.downloadResponse)
                .filterTo(livelihoodData) { it.planType == "livelihood" }
        }
        livelihoodPlansAdapter = VOLivelihoodPlansAdapter(requireActivity(), livelihoodData)
        // The listener is set before the adapter is attached, so taps on the first rows already
        // reach onListItemSelected.
        livelihoodPlansAdapter?.setListener(this)
        binding?.recyclerVoEntitlements?.adapter = livelihoodPlansAdapter
        // Example: request counts 3, null and 2 give "5".
        binding?.totalCount?.text = livelihoodData.sumOf { it.noOfRequestsInVo ?: 0 }.toString()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter passes an Entitlements; any other type would throw ClassCastException here.
        val entitlements = data as Entitlements
        when (itemId) {
            // Tapping the row or its add icon opens the tabs, with from defaulting to
            // "Livelihoods" when newInstance was not called.
            R.id.img_add, R.id.layout -> {
                getNavigationManager()?.open(TabFragmentVoLh.newInstance(from ?: "Livelihoods", entitlements), true)
            }
            // Odd sno values pair with VOLHPlansFragment, even ones with VOGFRankingFragment, as in
            // TabFragmentVoLh and VOEntitlementsFragment.
            R.id.img_preview -> {
                // Any other sno, including null or "12", matches neither branch and nothing opens.
                when (entitlements.sno) {
                    "1", "3", "5", "7", "9", "11" -> getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance("Entitlements", entitlements, id), true
                    )
                    "2", "4", "6", "8", "10" -> getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance("Entitlements", entitlements), true
                    )
                }
            }
        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onClick(v: View?) {
        // Only btn_options_gp is registered with this listener, in onCreateView.
        when (v?.id) {
            // The VO livelihood summary, as the view option of the VO home screen.
            R.id.btn_options_gp -> getNavigationManager()?.open(
                TabFragmentVoSummary.newInstance(userDetails.currentRole), true
            )
        }
    }
}
