/*
 * Lists one member's applications under one entitlement scheme and lets the user edit or delete
 * each one. newInstance puts its arguments in companion fields, and onCreateView reads them to
 * fill the header, the scheme title and the member name, and to load the matching applications
 * from the local DAO. Row taps come back through onListItemSelected. Edit opens
 * VOEntitlementHCFragment, and delete asks for confirmation, removes the record, revalidates
 * rankings and reloads the list. newInstance must run before the view is created, and its values
 * are shared by every instance.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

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
import com.brarevia.vprp.ui.volevel.adapters.VOHCSecondRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOHCSecondRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    /**
     * These fields are static, so a later newInstance call replaces the values that any existing
     * instance reads.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        var isFromVo: Boolean? = false
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?,
            isVo: Boolean
        ): VOHCSecondRankingFragment {
            // Both casts throw if data or data2 is null or of another type, so callers must pass a
            // non-null Entitlements and EntitlementApplication.
            entitlements = data as Entitlements
            applications = data2 as EntitlementApplication
            from = fromWhere
            isFromVo = isVo
            return VOHCSecondRankingFragment()
        }

    }

    interface FIListener : FragmentInteractionListener

    lateinit var mListener: FIListener
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    var rankingAdapter: VOHCSecondRankingAdapter? = null
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    lateinit  var voId: String
    var jobCardList: MutableList<JobCardList> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, or attaching fails with a RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * This runs on every start, so the toolbar settings are applied again whenever the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)

        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewVoEntitlementSecondRankingVo =
            inflater.inflate(R.layout.fragment_entitlement_vo_second_ranking_hc, container, false)
        // userDetails and voId must be set before getRankingsByMemberId, which reads both.
        userDetails = this.getUserDetails()
        voId = this.getVoId()
        initTopViewsAndValues(viewVoEntitlementSecondRankingVo)
        initViews(viewVoEntitlementSecondRankingVo)
        // A null memId becomes the string "null", which fails the numeric parse, so no list is
        // loaded.
        getRankingsByMemberId(applications?.memId.toString())
        return viewVoEntitlementSecondRankingVo
    }

    private fun initTopViewsAndValues(root: View) {
        var txt_name = root.findViewById<TextView>(R.id.txt_name)
        var txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)

        txt_name.setText(VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))
        txt_voName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "vo_name"))
        txt_gpId.setText(VprpPreference.getInstance()?.getString(requireActivity(), "gp_num"))
    }

    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_memberName = root.findViewById(R.id.txt_memberName)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        if (recycler_ranking != null) {
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.setLayoutManager(mlayoutManager)
            recycler_ranking?.setItemAnimator(DefaultItemAnimator())
        }
        txt_scheme_title?.setText(entitlements?.entName)
        // Only the first beneficiary's name is shown, and an empty list yields null.
        txt_memberName?.setText(applications?.beneficiaries?.firstOrNull()?.member?.memberName)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * The adapter must pass an EntitlementApplication, or the cast throws.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // The edit screen gets the stored origin and entitlement together with the tapped
                // row's application.
                navigationManager?.open(VOEntitlementHCFragment.newInstance(from, entitlements,applicationData),true)
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        // Deletion runs only when the application has an id, and a null id just closes the dialog.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            val id = applicationData.id
            id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * For example, entitlement id "12", voId "5" and memberID "30" call the DAO with 12, 5, 30,
     * false and true. The local applications hides the companion field of the same name.
     */
    private fun getRankingsByMemberId(memberID: String) {
        val entId = entitlements?.id
        val applications : List<EntitlementApplication>?
        val applicationDao = EntitlementApplicationDao()
        // Ids that are not numeric leave the list unchanged
        applications = entId?.toIntOrNull()?.let { entIdValue ->
            voId.toIntOrNull()?.let { voIdValue ->
                memberID.toIntOrNull()?.let { memberIdValue ->
                    applicationDao.getVoEntitlementApplications(requireActivity(),userDetails,entIdValue,voIdValue,memberIdValue,false,true)
                }
            }
        }
        // A null result keeps whatever adapter is already attached.
        if (applications != null) {
            setAdapter(applications)
        }
    }

    /**
     * A new adapter is built on each load, and this fragment is registered so row actions reach
     * onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter = VOHCSecondRankingAdapter(requireActivity(), list)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The record is deleted first, then rankings are revalidated, then the list is reloaded, so
     * the list shows the revalidated state. The toast is shown without checking any result from
     * the DAO.
     */
    private fun deleteBeneficiary(id:Int) {
        val entId = entitlements?.id

        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(
            requireActivity(),
            userDetails,
            id
        )
        Toast.makeText(requireActivity(),getString(R.string.msg_deleted),Toast.LENGTH_SHORT).show()
        // Revalidation is skipped when the entitlement id or voId is not numeric, but the reload
        // below still runs.
        if (entId != null) {
            entId.toIntOrNull()?.let { entIdValue ->
                voId.toIntOrNull()?.let { voIdValue ->
                    validateAfterEditAndDelete(entIdValue, voIdValue,userDetails)
                }
            }
        }

        // The reload uses the member id from the companion application, not the deleted row.
        getRankingsByMemberId(applications?.memId.toString())
    }

    private fun validateAfterEditAndDelete(
        entId: Int,
        orgId: Int,
        userDetails: UserDetails
    ) {
        val applicationRankingDao = EntitlementApplicationRankingDao()
        // The VO id is passed as the organisation id, along with the "vo" level string.
        applicationRankingDao.validateRankingAfterEditAndDelete(requireActivity(),userDetails,entId,orgId, "vo")
    }
}
