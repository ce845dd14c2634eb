/*
 * Shows one member's GP-level applications for a single entitlement in a RecyclerView, with the
 * entitlement name and a beneficiary name as a header. newInstance stores its inputs in
 * companion-object fields rather than fragment arguments, so they must be set before the view is
 * created. onCreateView reads the GP id and user details, fills the header, queries
 * EntitlementApplicationDao and binds the rows through setAdapter. setAdapter registers this
 * fragment as the row listener, and tapping a row's edit icon opens GPEntitlementMGIWFragment in
 * "View" mode.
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
import com.brarevia.vprp.ui.gplevel.adapters.GPMNIWSecondRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGIWFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPMNIWSecondRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    var rankingAdapter: GPMNIWSecondRankingAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var jobCardList: MutableList<JobCardList> = ArrayList()
    lateinit var mListener: FIListener
    lateinit var gpId: String
    lateinit var userDetails: UserDetails


    /**
     * These fields are shared by every instance of the fragment, so each newInstance call replaces
     * the values that any earlier instance still reads.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var isFromVo: Boolean? = false

        fun newInstance(fromWhere: String, data: Any, data2: Any, isVo: Boolean):
                GPMNIWSecondRankingFragment {
            val fragment = GPMNIWSecondRankingFragment()
            // The casts throw ClassCastException unless data is an Entitlements and data2 is an
            // EntitlementApplication.
            this.entitlements = data as Entitlements
            this.applications = data2 as EntitlementApplication
            this.from = fromWhere
            this.isFromVo = isVo
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener or attaching fails, so onStart and later
        // code can use mListener without checks.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_entitlement_gp_second_ranking_mniw, container, false)

        // gpId and userDetails are lateinit and must be assigned before getRankingsByMemberId
        // reads them; moving the query above these lines would throw
        // UninitializedPropertyAccessException.
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(rootView)
        initViews(rootView)
        // If there is no application or its memId is null, no query runs and the list stays empty.
        applications?.memId?.let { getRankingsByMemberId(it) }
        return rootView
    }

    private fun initTopViewsAndValues(rootView: View) {
        val txtName = rootView.findViewById<TextView>(R.id.txt_name)
        val gpName = rootView.findViewById<TextView>(R.id.gp_name)

        // Both header values come from stored preferences; if VprpPreference.getInstance() returns
        // null, the text is set to null.
        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")

    }

    private fun initViews(rootView: View) {
        txt_scheme_title = rootView.findViewById(R.id.txt_scheme_title)
        txt_memberName = rootView.findViewById(R.id.txt_memberName)
        recycler_ranking = rootView.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        txt_scheme_title?.text = entitlements?.entName
        // Only the first beneficiary's name is shown. No name is shown if the beneficiaries list is
        // present but empty.
        txt_memberName?.text = applications?.beneficiaries?.getOrNull(0)?.member?.memberName
    }

    override fun onClick(v: View?) {

    }

    override fun onListItemSelected(itemId: Int, data: Any) {

        // The adapter must pass an EntitlementApplication as data, or this cast throws.
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // With no entitlement loaded, no fragment is built and the tap does nothing.
                val fragment = entitlements?.let {
                    GPEntitlementMGIWFragment.newInstance(
                        "View",
                        it, applicationData
                    )
                }
                if (fragment != null) {
                    getNavigationManager()?.open(fragment, true)
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        //setup title and message
        val builder = AlertDialog.Builder(requireActivity())
        // The positive button deletes only when the application has an id, and the negative button
        // just dismisses the dialog.
        builder.setMessage(getString(R.string.msg_delete));
        //set positive button
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { dialog, _ ->
            if (applicationData.id != null) {
                deleteBeneficiary(applicationData.id!!)
            }
        }
        //set negative button
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        //create alert dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * This local applications shadows the companion field of the same name, so the query result
     * never replaces the fragment's current application.
     */
    private fun getRankingsByMemberId(memberID: Int) {
        var applications: List<EntitlementApplication>? = null
        val entitlementId = entitlements?.id
        val applicationDao = EntitlementApplicationDao()
        // Both ids are strings parsed with toIntOrNull. For example, entitlement id "12" with gpId
        // "abc" skips the query entirely, and applications stays null.
        entitlementId?.toIntOrNull()?.let { entId ->
            gpId.toIntOrNull()?.let { gp ->
                applications = applicationDao.getGpEntitlementApplications(
                    requireActivity(), userDetails,
                    entId, gp, memberID, isGroup = false, nonMemberReq = true
                )
            }
        }
        // The adapter is replaced only when the query ran, so a failed parse leaves the previous
        // list on screen.
        applications?.let { setAdapter(it) }
    }

    /**
     * Same flow as getRankingsByMemberId, but it filters by organisation id through
     * getEntitlementApplications instead of by GP.
     */
    private fun getNonShgSummaryByMemberIdForShg(memberID: Int, orgId: Int) {
        var applications: List<EntitlementApplication>? = null
        val entitlementId = entitlements?.id
        val applicationDao = EntitlementApplicationDao()
        entitlementId?.toIntOrNull()?.let {
            applications = applicationDao.getEntitlementApplications(
                requireActivity(),
                userDetails,
                it, orgId, memberID, false
            )
        }
        applications?.let { setAdapter(it) }
    }

    private fun setAdapter(applications: List<EntitlementApplication>) {
        // A new adapter is built on every load instead of updating the old one, and it receives
        // this fragment as its listener.
        rankingAdapter = GPMNIWSecondRankingAdapter(requireActivity(), applications)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The steps run in order: delete the row, show a toast, re-validate rankings, then reload the
     * list so the rows reflect the deletion.
     */
    private fun deleteBeneficiary(id: Int) {
        val shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")
        val entitlementId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(
            requireActivity(),
            userDetails, id
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Ranking validation runs only when both the entitlement id and the stored "shg_num"
        // preference parse as integers; "shg_num" is passed as the organisation id.
        entitlementId?.toIntOrNull()?.let { shgId?.toIntOrNull()?.let { it1 ->
            validateAfterEditAndDelete(it, it1, userDetails)
        } }

        // When opened from the VO side, the list reloads by GP. Otherwise it reloads by the
        // application's orgId, and the !! throws if that orgId is null.
        if (isFromVo == true) {
            applications?.memId?.let { getRankingsByMemberId(it) }
        } else {
            applications?.memId?.let { getNonShgSummaryByMemberIdForShg(it,applications!!.orgId!!) }
        }
    }


    /**
     * Delegates to EntitlementApplicationRankingDao with the level fixed to "gp", so rankings for
     * this entitlement and organisation are rechecked after a change.
     */
    private fun validateAfterEditAndDelete(entId : Int, orgId: Int, userDetails: UserDetails){

        val entitlementSectionRankingDao = EntitlementApplicationRankingDao()
        entitlementSectionRankingDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails,entId,orgId, "gp")

    }

}
