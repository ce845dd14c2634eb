/*
 * Shows the saved applications for one entitlement scheme of the current SHG as a ranking list,
 * and lets the user delete or edit an entry or validate the ranking. The entitlement comes from
 * static companion state that newInstance sets. onCreateView loads the user and SHG id, wires the
 * views and then loads the list from EntitlementApplicationDao into SHGAOSRankingAdapter. Deleting
 * or validating writes through the DAOs and then recomputes the submit button state from the
 * validated and total counts. A stored VO count overrides all of that and keeps submit greyed out.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.SHGAOSRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class SHGAOSRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * The view fields stay null until initViews runs, so every use goes through safe calls.
     */
    var txt_scheme_title: TextView? = null
    /**
     * This is read as a string, and every DAO call parses it with toIntOrNull. A non-numeric id
     * makes each query and validation a silent no-op.
     */
    lateinit var shgId: String
    lateinit var mListener: FIListener
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGAOSRankingAdapter? = null
    /**
     * This holds the applications from the last getRankings call; setAdapter is given this same
     * instance.
     */
    var list: MutableList<EntitlementApplication>? = null
    lateinit var userDetails: UserDetails
    var btn_save: Button? = null
    var btn_submit: Button? = null
    var jobCardList: List<JobCardList> = ArrayList()

    companion object {

        // These are static, so every instance sees the values from the latest newInstance call,
        // not per-fragment arguments.
        var entitlements: Entitlements? = null
        var from: String? = null

        fun newInstance(fromWhere: String, data: Any): SHGAOSRankingFragment {
            // The cast throws ClassCastException when data is not an Entitlements.
            entitlements = data as Entitlements
            from = fromWhere
            return SHGAOSRankingFragment()
        }
    }

    /**
     * The host activity must implement FIListener, or attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) mListener = context
        else {
            throw RuntimeException(
                requireContext().toString()
                        + " must implement FIListener"
            )
        }
    }

    interface FIListener : FragmentInteractionListener

    /**
     * The toolbar is configured on every start, so it is reapplied when returning from the edit
     * screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_ranking_aos, container, false)

        // userDetails and shgId must be set before initViews and getRankings, because both read
        // them through DAO calls.
        userDetails = getUserDetails(this)
        shgId = getShgId(this)
        initViews(view)
        getRankings()
        return view
    }

    /**
     * This fills the header with the CRP name and SHG name from preferences and the GP id prefixed
     * by its label.
     */
    private fun initTopViewsAndValues(view: View) {
        val txtName: TextView = view.findViewById(R.id.txt_name)

        val txtId: TextView = view.findViewById(R.id.txt_shgId)

        val txtGPName: TextView = view.findViewById(R.id.txt_gpName)

        txtName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))

        txtGPName.setText(
            VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        )

        txtId.setText(getString(R.string.lbl_gpId) + getGpId(this))

    }

    private fun initViews(view: View) {
        btn_submit= view.findViewById(R.id.btn_submit);
        btn_save= view.findViewById(R.id.btn_save);
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.apply {
            hasFixedSize()
            layoutManager = mlayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        // The count is compared as a string, not as a number; for example "3" > "0" is true.
        val count=VprpPreference.getInstance()?.getString(context, "vo_count");
        // A stored VO count above "0" locks the submit button
        if ((count ?: "0") > "0")
        {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.isEnabled=false
        }
        else
        {
            enableDisableSubmitButton()
        }

    }

    /**
     * Only btn_submit starts work here; clicks on any other id do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }

    }

    /**
     * data is cast to EntitlementApplication, so the adapter must pass that type. The clicked
     * child view id selects between delete and edit.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.layout_delete -> {
                deleteAlert(applicationData)
            }
            R.id.layout_edit -> {
                // The edit screen opens only when the static entitlements is set, and it is tagged
                // "Ranking" as its source.
                entitlements?.let {
                    SHGEntitlementAOSFragment.newInstance("Ranking", it, applicationData)?.let { fragment ->
                        getNavigationManager()?.open(fragment, true)
                    }
                }
            }
        }
    }

    /**
     * The delete runs only on "yes" and only when the application has an id; "no" just dismisses
     * the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alStBuilder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        alStBuilder.setMessage(getString(R.string.msg_delete))
        alStBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }

        }
        alStBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alert: AlertDialog = alStBuilder.create()
        alert.show()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * The order of steps is delete, re-run ranking validation for this entitlement and SHG,
     * recompute the button from the new counts, and reload the list. Validation is skipped if
     * either id fails to parse.
     */
    private fun deleteBeneficiary(id: Int) {
        val schemeId: Int?=entitlements?.id?.toIntOrNull()
        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(),  userDetails, id)
        Toast.makeText(requireActivity(),getString(R.string.msg_deleted),Toast.LENGTH_SHORT).show()
         schemeId?.let {
             shgId.toIntOrNull()?.let { it1 ->
                 validateAfterEditAndDelete(it,
                     it1, userDetails)
             }
         }
        enableDisableSubmitButton()
        getRankings()

    }

    /**
     * The current list is cleared in place first. If the entitlement or SHG id fails to parse, the
     * DAO is never called and the cleared list is handed to the adapter. If list was still null,
     * no adapter is set.
     */
    private fun getRankings() {
        list?.clear()
        val id: Int? = entitlements?.id?.toIntOrNull()
        val entitlementApplicationDao = EntitlementApplicationDao()
        id?.let { shgId.toIntOrNull()?.let { it1 ->
            entitlementApplicationDao.getEntitlementSchemeApplications(requireActivity(),
                userDetails,
                it,
                it1, 0, false, "shg")
        }
        }?.let {
            // The result is copied into a new mutable list, so later clears do not touch the DAO's
            // returned list.
            list = it.toMutableList()
        }
        list?.let { setAdapter(it) }
    }

    /**
     * A new adapter is built on each reload rather than updating the old one, and this fragment
     * receives its item callbacks.
     */
    private fun setAdapter(applicationList: MutableList<EntitlementApplication>) {
        rankingAdapter = SHGAOSRankingAdapter(requireActivity(), applicationList)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Validation proceeds only if every listed member has a non-null, non-zero submitted-profile
     * count. The first member that fails shows a toast and stops. An empty or null list leaves
     * click false, so nothing happens and no message is shown.
     */
    private fun submitToVo() {
        var click = false
        val schemeId: Int?= entitlements?.id?.toIntOrNull()
        val entitlementRankingDao = EntitlementApplicationRankingDao()
        val memberDao = BasicProfileDao()
        list?.let { applications ->
            for (memberDetails in applications){
                val rankingCount: Int? = memberDao.getSavedSchemesProfileSubmittedInt(
                    requireActivity(),
                    userDetails,
                    memberDetails.memId.toString()
                )
                if (rankingCount != null && rankingCount != 0) {
                    Log.d("checkinghh",1.toString())
                    click = true
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.please_comple_all_member), Toast.LENGTH_SHORT).show()
                    return
                }
            }
        }


        if (click == true) {
            // pass stays null, which is treated as failure, when either id does not parse.
            val pass: Boolean? = schemeId?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    entitlementRankingDao.validateWithoutRanking(
                        requireActivity(),
                        userDetails,
                        it, it1, "shg"
                    )
                }
            }

            // On success the button is recomputed, so it can switch to the validated state.
            if (pass == true) {
                Toast.makeText(requireActivity(),getString(R.string.msg_ranking_valid_success),
                    Toast.LENGTH_SHORT).show()
                enableDisableSubmitButton()
            } else {
                Toast.makeText(requireActivity(),getString(R.string.msg_ranking_valid_duplicate),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This re-validates the SHG rankings for the scheme after the set of applications has changed.
     */
    private fun validateAfterEditAndDelete(entId : Int,orgId: Int, userDetails: UserDetails) {
        val entitlementRankingDao = EntitlementApplicationRankingDao()
        entitlementRankingDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "shg")
    }

    /**
     * Despite the name, unless a stored VO count locks submit, this first enables the button with
     * a yellow background, then overwrites that state from the validated and total counts below.
     */
    private fun enableDisableSubmitButton() {
        val voCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
        // The same VO lock as in initViews applies, so a locked button keeps its grey look.
        if ((voCount ?: "0") > "0") return
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                this.requireActivity(),
                R.color.yellow_700
            )
        );
        btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        val entitlementRankingDao = EntitlementApplicationRankingDao()
        val id: Int? = entitlements?.id?.toIntOrNull()

        val validatedCount: Int? = id?.let { it1 ->
            shgId.toIntOrNull()?.let { it2 ->
                entitlementRankingDao.getValidatedShgApplCountByEntId(
                    requireActivity(),
                    userDetails, it2, it1
                )
            }
        }
        val totalCount: Int? = id?.let { it1 ->
            shgId.toIntOrNull()?.let { it2 ->
                entitlementRankingDao.getValidatedShgTotalCountByEntId(
                    requireActivity(),
                    userDetails, it2, it1
                )
            }
        }
        // Null counts become 0. For example, 3 validated of 5 total leaves submit enabled, grey
        // and asking for validation. 5 of 5, or 0 of 0, disables it with the tinted "successfully
        // validated" label.
        if ((validatedCount ?: 0) < (totalCount ?: 0)) {
            btn_submit?.setEnabled(true)
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey_next_btn));
            btn_submit?.setTextColor(Color.WHITE);
            btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        } else {
            btn_submit?.setEnabled(false);
            val colorResId = ContextCompat.getColor(requireContext(), R.color.button_color)

            // This branch tints the background instead of setting its color, so the yellow color
            // set above stays underneath the tint.
            btn_submit?.backgroundTintList = ColorStateList.valueOf(colorResId)
            btn_submit?.setTextColor(Color.WHITE);
            btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
        }

    }

}
