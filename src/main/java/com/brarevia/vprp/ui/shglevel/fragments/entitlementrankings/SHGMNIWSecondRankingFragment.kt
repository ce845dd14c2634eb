/*
 * Shows one member's applications for a single entitlement as a list and lets the user edit or
 * delete each entry. The caller stores the entitlement, a seed application and an origin tag in
 * companion fields through newInstance, and onCreateView later reads them. The list is loaded
 * through EntitlementApplicationDao using the first beneficiary's member id, the SHG id and the
 * entitlement id. Row taps come back through onListItemSelected: edit opens
 * SHGEntitlementMGIWFragment, and delete asks for confirmation, removes the record, re-validates
 * the SHG ranking and reloads the list.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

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
import com.brarevia.vprp.ui.shglevel.adapters.SHGMNIWSecondRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGIWFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Registers itself as the adapter's row listener, so edit and delete taps on rows arrive in
 * onListItemSelected.
 */
class SHGMNIWSecondRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    /**
     * Set only in onAttach, so toolbar calls made before the fragment is attached would throw an
     * uninitialized-property error.
     */
    lateinit var mListener: FIListener

    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: SHGMNIWSecondRankingAdapter? = null
    lateinit var userDetails: UserDetails
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    lateinit var shgId: String
    var jobCardList: List<JobCardList> = ArrayList()

    companion object {
        // These companion values are shared by every instance; each newInstance call overwrites
        // them for any fragment that reads them later.
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        // The casts throw ClassCastException if data is not an Entitlements or data2 is not an
        // EntitlementApplication. The returned fragment carries no arguments of its own.
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGMNIWSecondRankingFragment {
            this.entitlements = data as Entitlements
            this.applications = data2 as EntitlementApplication
            this.from = fromWhere
            return SHGMNIWSecondRankingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement FIListener; any other host makes attachment fail with a
        // RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the toolbar state each time the fragment starts, including on return from the
        // edit screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        val title = getString(R.string.lbl_viewModify)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View =
            inflater.inflate(R.layout.fragment_entitlement_second_ranking_mniw, container, false)
        // userDetails and shgId are assigned here before getRankingsByMemberId runs, because it
        // reads both lateinit values.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(rootView)
        initViews(rootView)
        // Uses only the first beneficiary's member id; a null beneficiaries list or a null memId
        // skips the load, and the list then has no adapter.
        applications?.beneficiaries?.get(0)?.memId?.let { getRankingsByMemberId(it) }
        return rootView

    }


    private fun initTopViewsAndValues(rootView: View) {
        val txt_name = rootView.findViewById(R.id.txt_name) as TextView
        val txt_shgId = rootView.findViewById(R.id.txt_shgId) as TextView
        val txt_gpName = rootView.findViewById(R.id.txt_gpName) as TextView
        // Header values come from stored preferences keyed by name, and a missing instance leaves
        // the text null.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        // Joins the label and the stored number directly, with no separator between them.
        txt_shgId.text = "${getString(R.string.lbl_gpId)}${
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
        }"
    }

    private fun initViews(rootView: View?) {
        // for rankings all SHG'S recyclerView
        txt_scheme_title = rootView?.findViewById(R.id.txt_scheme_title)
        txt_memberName = rootView?.findViewById(R.id.txt_memberName)
        recycler_ranking = rootView?.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        // Like the load in onCreateView, this reads index 0, so it expects at least one
        // beneficiary.
        txt_memberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName
    }

    override fun onClick(v: View?) {
        v?.id
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Every row tap is treated as carrying an EntitlementApplication, whichever view id
        // triggered it.
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                if (entitlements != null) {
                    // Copies the mutable companion value into a local so Kotlin can smart-cast it
                    // to non-null before it is passed on.
                    val entitlement = entitlements
                    if (entitlement != null) {
                        val mnregaMGIWFragment = SHGEntitlementMGIWFragment.newInstance(
                                "Ranking",
                                entitlement,
                                applicationData
                        )
                        mnregaMGIWFragment?.let { navigationManager?.open(it, true) }
                    }
                }
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}


    interface FIListener : FragmentInteractionListener


    /**
     * Nothing is deleted until the positive button is pressed. An application with a null id
     * closes the dialog without any change.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alert: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(requireActivity())
        alert.setMessage(getString(R.string.msg_delete))
        alert.setPositiveButton(
                getString(R.string.lbl_yes)
        ) { dialog, which -> applicationData.id?.let { deleteBeneficiary(it) } }
        alert.setNegativeButton(
                getString(R.string.lbl_no)
        ) { dialog, which -> dialog.dismiss() }
        val dialog: android.app.AlertDialog? = alert.create()
        dialog?.show()
    }

    /**
     * Both ids must parse as integers. For example, entitlement id "12" and shgId "7" query with
     * 12 and 7, while a non-numeric value such as "abc" becomes null and skips the query.
     */
    private fun getRankingsByMemberId(memberID: Int) {
        val entitlementID = entitlements?.id
        val applicationDao = EntitlementApplicationDao()
        val application =
            entitlementID?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { orgId ->
                    applicationDao.getEntitlementApplications(
                            requireActivity(),
                            userDetails,
                            entId,
                            orgId,
                            memberID,
                            false
                    )
                }
            }

        // If no list was fetched, the current adapter stays in place, so a failed reload after a
        // delete leaves the old rows on screen.
        application?.let { setAdapter(it) }

    }

    private fun setAdapter(applications: List<EntitlementApplication>) {

        // Each load builds a new adapter instead of updating the old one, so the row listener is
        // set again every time.
        rankingAdapter = SHGMNIWSecondRankingAdapter(requireActivity(), applications)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    private fun deleteBeneficiary(id: Int) {
        val entitlementID = entitlements?.id
        val applicationManager = EntitlementApplicationDao()
        // The record is deleted before the toast and the ranking check. The toast appears even if
        // the ranking step is skipped because of an unparsable id.
        applicationManager.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Re-validation runs before the reload below, so the list is read back after the SHG
        // ranking has been recalculated.
        entitlementID?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                validateAfterEditAndDelete(
                        entId,
                        orgId,
                        userDetails
                )
            }
        }
        // Reloads the list for the same first-beneficiary member so the deleted row disappears.
        applications?.beneficiaries?.get(0)?.memId?.let { getRankingsByMemberId(it) }
    }

    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val manager = EntitlementApplicationRankingDao()
        // Passes the fixed scope string "shg" along with the entitlement and organisation ids
        // parsed by the caller.
        manager.validateRankingAfterEditAndDelete(
                requireActivity(),
                userDetails,
                entId,
                orgId,
                "shg"
        )
    }

}
