/*
 * Shows one member's applications for a single entitlement at GP level, read from the local DAO
 * and shown through GPHCSecondRankingAdapter. The entitlement, the application and the caller
 * flags arrive through companion fields set by newInstance, and onCreateView reads them, so
 * newInstance must run before the view is created. onCreateView resolves the GP id and user
 * details, fills the header, then queries and binds the list. Tapping an item's edit icon opens
 * GPEntitlementHCFragment in "View" mode. Deleting an application revalidates the GP ranking and
 * then reloads the list.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPHCSecondRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPHCSecondRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    /**
     * These values sit on the companion, so every instance shares them and the latest newInstance
     * call overwrites what an earlier instance was given.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        var isFromVo: Boolean? = false

        /**
         * The casts throw ClassCastException unless data is Entitlements and data2 is
         * EntitlementApplication.
         */
        fun newInstance(
            fromWhere: String,
            data: Any, data2: Any, isVo: Boolean
        ): GPHCSecondRankingFragment {
            this.entitlements = data as Entitlements
            this.applications = data2 as EntitlementApplication
            this.from = fromWhere
            this.isFromVo = isVo
            return GPHCSecondRankingFragment()
        }
    }


    lateinit var gpId: String
    lateinit var userDetails: UserDetails


    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null

    lateinit var mlayoutManager: LinearLayoutManager

    lateinit var mListener: FIListener
    var jobCardList: List<JobCardList> = ArrayList()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, or attaching fails with this
        // RuntimeException; mListener is used later without further checks.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }

    }
    var rankingAdapter: GPHCSecondRankingAdapter? = null

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the toolbar is set up again when the user returns from the
        // edit screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_entitlement_gp_second_ranking_hc, container, false)

        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)

        // If applications or its memId is null, toString yields "null", which fails toIntOrNull in
        // getRankingsByMemberId, so no list is loaded.
        getRankingsByMemberId(applications?.memId.toString())
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        root.findViewById<TextView>(R.id.txt_name).apply {
            // Both header names come from preferences; if the preference instance is null, the
            // text is set to null and the view shows nothing.
            text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        }
        root.findViewById<TextView>(R.id.gp_name).apply {
            text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
        }
    }

    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_memberName = root.findViewById(R.id.txt_memberName)

        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        // Only the first beneficiary's member name is shown; an empty beneficiary list leaves the
        // label blank.
        txt_memberName?.text = applications?.beneficiaries?.firstOrNull()?.member?.memberName
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {

            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Any data that is not an EntitlementApplication makes this cast throw before itemId is
        // checked.
        var entitlementApplications: EntitlementApplication = data as EntitlementApplication
        when (itemId) {

            // Only the edit icon is handled, and nothing opens while entitlements is null; the
            // edit screen gets the shared entitlement plus the tapped application.
            R.id.img_editLayout -> {
                entitlements?.let {
                    val fragment: Fragment? =
                        GPEntitlementHCFragment.newInstance("View", it, entitlementApplications);
                    fragment?.let { navigationManager?.open(it, true) }
                }
            }
        }
    }

     override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Deletion happens only on "yes" and only when the application has an id; "no" just closes the
     * dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Example: entitlement id "12", gpId "7" and memberID "null" give a null list, so setAdapter
     * is skipped and the recycler keeps its current adapter, or stays empty on first load.
     */
    private fun getRankingsByMemberId(memberID: String) {
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        // Only query when entitlement, GP and member ids are all numeric
        val rankingsList: List<EntitlementApplication>? = entId?.toIntOrNull()?.let { ent ->
            gpId.toIntOrNull()?.let { orgId ->
                memberID.toIntOrNull()?.let { memberId ->
                    dao.getGpEntitlementApplications(
                        requireActivity(),
                        userDetails,
                        ent,
                        orgId,
                        memberId,
                        isGroup = false,
                        nonMemberReq = true
                    )
                }
            }
        }
        rankingsList?.let {
            setAdapter(it)
        }
    }

    /**
     * Each call builds a new adapter that replaces the old one. The fragment registers itself so
     * item taps reach onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {

        rankingAdapter = GPHCSecondRankingAdapter(requireActivity(), list)
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The order is: delete the row, toast, revalidate rankings for this entitlement and GP, then
     * reload. Reloading last lets the list show both the removal and any ranking changes. When
     * either id is not numeric, revalidation is skipped but the reload still runs.
     */
    private fun deleteBeneficiary(id: Int) {
        val entId = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        if (entId !=  null){
            entId.toIntOrNull()?.let { ent ->
                gpId.toIntOrNull()?.let { orgId ->
                    validateAfterEditAndDelete(ent, orgId,
                        userDetails)
                }
            }
        }

        getRankingsByMemberId(applications?.memId.toString())
    }

    private fun validateAfterEditAndDelete(entId : Int,orgId : Int, userDetails: UserDetails){
        // Revalidation is requested at the "gp" level for the given entitlement and organisation
        // ids.
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(requireActivity(),userDetails,entId,orgId,"gp")
    }


    /**
     * Adds no members to FragmentInteractionListener; it is the type onAttach requires the host to
     * implement.
     */
    interface FIListener : FragmentInteractionListener {

    }
}
