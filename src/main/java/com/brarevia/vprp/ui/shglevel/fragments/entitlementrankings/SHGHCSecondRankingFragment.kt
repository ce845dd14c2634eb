/*
 * Shows one member's saved applications for a chosen entitlement in a list and lets the user edit
 * or delete each one. newInstance puts the entitlement, the application and the origin into
 * companion fields, and onCreateView reads them. So newInstance must run before the view is
 * created, and every instance shares those values. onCreateView fills the header from preferences,
 * sets up the RecyclerView and loads rows through EntitlementApplicationDao. The adapter reports
 * taps back through onListItemSelected, and a delete removes the row, revalidates rankings for the
 * entitlement and SHG, then reloads the list.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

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
import com.brarevia.vprp.ui.shglevel.adapters.SHGHCSecondRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class SHGHCSecondRankingFragment : BaseFragment(), OnListItemSelectListener {

    /**
     * These fields live on the class, not the instance, so a later newInstance call overwrites
     * them for any fragment already open.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String, data: Any, data2: Any
        ): SHGHCSecondRankingFragment {
            // The unchecked casts throw ClassCastException if the caller passes anything other
            // than an Entitlements and an EntitlementApplication.
            entitlements = data as Entitlements
            applications = data2 as EntitlementApplication
            from = fromWhere
            return SHGHCSecondRankingFragment()
        }
    }

    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var txt_memberName: TextView? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: SHGHCSecondRankingAdapter? = null
    var jobCardList: MutableList<JobCardList> = ArrayList()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, or attaching throws a RuntimeException.
        if (context is FIListener) mListener = context
        else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_entitlement_second_ranking_hc, container, false
        )
        // userDetails and shgId must be set before getRankingsByMemberId runs below, because that
        // method reads both.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        initViews(root)
        // If applications or its memId is null, the template yields the text "null". toIntOrNull
        // then returns null, so no rows load.
        getRankingsByMemberId("${applications?.memId}")
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtName: TextView = root.findViewById(R.id.txt_name)
        val txtGpId: TextView = root.findViewById(R.id.txt_shgId)
        val txtGpName: TextView = root.findViewById(R.id.txt_gpName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtGpName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        // The label resource is joined directly to the stored number, and a null preference value
        // appears as the text "null".
        txtGpId.text =
            "${getString(R.string.lbl_gpId)}${
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
            }"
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
        // Only the first beneficiary's name is shown. get(0) throws IndexOutOfBoundsException when
        // the beneficiaries list is present but empty.
        txt_memberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName
    }

    /**
     * id is the view id of the tapped control in the adapter row. Any id other than edit or delete
     * is ignored.
     */
    override fun onListItemSelected(id: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (id) {
            R.id.img_editLayout -> {
                entitlements?.let {
                    // The edit screen receives "Ranking" as its origin, together with the current
                    // entitlement and the tapped application. Nothing opens when entitlements is
                    // null.
                    val fragment: Fragment? = SHGEntitlementHCFragment.newInstance(
                        "Ranking", it, applicationData
                    )
                    fragment?.let { f -> navigationManager?.open(f, true) }
                }
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        // The delete runs only when the user confirms and the application has a non-null id.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The query runs only if the entitlement id, shgId and member id all parse as Int. For
     * example, "12", "5" and "null" give no query.
     */
    private fun getRankingsByMemberId(memberID: String) {
        var list: MutableList<EntitlementApplication>? = null
        entitlements?.id?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                memberID.toIntOrNull()?.let { it2 ->
                    list = EntitlementApplicationDao().getEntitlementApplications(
                        requireActivity(), userDetails, it, it1, it2, false
                    )?.toMutableList()
                }
            }
        }
        // When no list was loaded, the adapter already on the RecyclerView stays in place with its
        // old rows.
        list?.let { setAdapter(it) }

    }

    private fun setAdapter(list: MutableList<EntitlementApplication>) {
        // Each load builds a new adapter and registers this fragment for its callbacks, replacing
        // the previous adapter.
        rankingAdapter = SHGHCSecondRankingAdapter(requireActivity(), list)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * ranking is the application id that deleteAlert passes in, and it selects the record to
     * delete.
     */
    private fun deleteBeneficiary(ranking: Int) {
        val entId = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, ranking)
        Toast.makeText(
            requireActivity(), resources.getString(R.string.msg_deleted), Toast.LENGTH_SHORT
        ).show()
        // Ranking revalidation is skipped when either id fails to parse, but the list is still
        // reloaded afterwards.
        entId?.let {
            it.toIntOrNull()?.let { it1 ->
                shgId.toIntOrNull()?.let { it2 ->
                    validateAfterEditAndDelete(
                        it1, it2, userDetails
                    )
                }
            }
        }
        getRankingsByMemberId("${applications?.memId}")
    }

    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        // The fixed "shg" argument scopes the revalidation to SHG-level rankings for this
        // entitlement and organisation id.
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(), userDetails, entId, orgId, "shg"
        )
    }

    /**
     * Long presses on rows do nothing.
     */
    override fun onListItemLongCLickListner(id: Int, data: Any) {
    }

    interface FIListener : FragmentInteractionListener
}
