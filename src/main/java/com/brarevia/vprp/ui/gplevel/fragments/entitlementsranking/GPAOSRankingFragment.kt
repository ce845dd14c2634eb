/*
 * Shows the GP-level applications for one entitlement scheme as a ranked list. From that list the
 * user can open an application, delete it, or run ranking validation before submitting. The scheme
 * comes from the companion's shared `entitlements`, which `newInstance` sets before the fragment
 * is built. Every DAO call needs both that scheme's id and `gpId` to parse as Int; if either does
 * not, the call is skipped without notice. A deletion removes the row, re-validates the ranking,
 * recomputes the submit button and reloads the list, in that order.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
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
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPAOSRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class  GPAOSRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Assigned in onAttach, so toolbar calls in onStart can rely on it being set.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var jobCardList: List<JobCardList> = ArrayList()
    var rankingAdapter: GPAOSRankingAdapter? = null
    var txt_scheme_title: TextView? = null
    private var db: VprpDatabaseHelper? = null
    /**
     * Kept as text and parsed with toIntOrNull at each use; a non-numeric value turns every query,
     * delete re-validation and count into a no-op.
     */
    lateinit var gpId: String


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; otherwise attaching fails with a
        // RuntimeException.
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }

    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_ranking_aos, container, false)
        // userDetails and gpId must be assigned before initViews and getRankings, because both
        // read them (initViews through enableDisableSubmitButton).
        userDetails = getUserDetails(this)
        gpId = getGpId(this)
        initTopViewsAndValues(view);
        initViews(view)
        getRankings()
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        // If the preference instance is null, both names are null and the TextViews get null text.
        val name = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        val gpname = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
        root.findViewById<TextView>(R.id.txt_name).setText(name)
        root.findViewById<TextView>(R.id.gp_name).setText(gpname)
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.setLayoutManager(mlayoutManager)
        recycler_ranking?.setItemAnimator(DefaultItemAnimator())
        // Reads the scheme from the companion, so it shows whatever newInstance last stored, even
        // for an earlier fragment.
        txt_scheme_title?.setText(entitlements?.entName)

        btn_submit?.setOnClickListener (this)
        btn_save?.setOnClickListener (this)
        // Only the submit button is handled in onClick, although save also gets this listener.
        if (isAdded) {
            val mc_count = VprpPreference.getInstance()?.getString(context, "mc_count");
            if (mc_count != null) {
                // This compares strings, not numbers: "3" > "0" is true, so the button is greyed
                // and disabled. A null mc_count leaves the button as inflated.
                if (mc_count>"0") {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Runs after the round_button background, so its colour and label replace it
                    // whenever both counts are available.
                    enableDisableSubmitButton()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit-> {
                submitToVo()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // A payload that is not an EntitlementApplication throws ClassCastException here.
        val applicationData: EntitlementApplication = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // Call gp level for add / edit form
                entitlements?.let {
                    // Opens the form in "View" mode with the current scheme and the tapped
                    // application; nothing happens if no scheme is set.
                    val currentFragment = GPEntitlementAOSFragment.newInstance("View", it, applicationData)
                    currentFragment?.let { getNavigationManager()?.open(currentFragment, true) }
                }
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.msg_delete))
        // An application with a null id is deleted as id 0.
        alertDialog.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            deleteBeneficiary(applicationData.id ?: 0)
        }

        alertDialog.setNegativeButton(
            getString(R.string.lbl_no)
        ) { dialog, which -> dialog.dismiss() }
        val alertDlg: AlertDialog = alertDialog.create()
        alertDlg.show()
    }

    /**
     * Order matters: delete first, then re-validate so rankings reflect the removal, then recount
     * for the button, then reload the list.
     */
    private fun deleteBeneficiary(id: Int) {
        val entitlementId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        entitlementId?.toIntOrNull()?.let {
            val entId = it
            gpId.toIntOrNull()?.let {
                // The inner lambda names its parameter vo, so `it` here is still the parsed gpId,
                // and the call is validateAfterEditAndDelete(entitlementId, gpId).
                entId.let {
                    vo -> validateAfterEditAndDelete(vo, it, userDetails)
                }
            }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Loads the GP applications of the scheme. If either id fails to parse, appls stays null and
     * the current adapter, with its old rows, is kept.
     */
    private fun getRankings() {
        var appls: List<EntitlementApplication>? = null

        entitlements?.id?.toIntOrNull()?.let {
            val entId = it
            val entitlementApplicationDao = EntitlementApplicationDao()

            gpId.toIntOrNull()?.let {
                orgId -> appls = entitlementApplicationDao.getEntitlementSchemeApplications(requireActivity(), userDetails, entId, orgId, 0, false, "gp")
            }
        }
        appls?.let { setAdapter(it) }
    }

    private fun setAdapter(appls: List<EntitlementApplication>) {
        // A new adapter is built on each reload. Registering this fragment as listener routes edit
        // and delete taps back to onListItemSelected.
        rankingAdapter = GPAOSRankingAdapter(requireActivity(), appls)
        rankingAdapter!!.setListener(this)
        recycler_ranking?.setAdapter(rankingAdapter)
    }

    /**
     * validateWithoutRanking decides the outcome. true shows success and recomputes the button.
     * false, or null when an id does not parse, shows the duplicate message.
     */
    private fun submitToVo() {
        var isUpdated: Boolean? = null

        entitlements?.id?.toIntOrNull()?.let {
            val entId = it
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

            gpId.toIntOrNull()?.let {
                orgId -> isUpdated = entitlementApplicationRankingDao.validateWithoutRanking(requireActivity(), userDetails, entId, orgId, "gp")
            }
        }
        if (isUpdated == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
            enableDisableSubmitButton()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
        }
    }

    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Companion fields are shared by every instance, so a later newInstance call changes the
         * scheme for fragments already created.
         */
        var entitlements: Entitlements? = null
        var from: String? = null

        fun newInstance(fromWhere: String, data: Any): GPAOSRankingFragment? {
            // Throws ClassCastException if data is not an Entitlements.
            entitlements = data as Entitlements
            from = fromWhere
            return GPAOSRankingFragment()
        }
    }

    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "gp")
    }

    /**
     * Starts from the enabled yellow "please validate" state and only switches when both counts
     * load. Example: 3 validated of 5 stays yellow and enabled; 5 of 5 turns green, disabled and
     * shows the success label. If either count is null, the yellow state remains.
     */
    private fun enableDisableSubmitButton() {

        // Enabling unconditionally here also re-enables a button that the mc_count check in
        // initViews disabled, once this runs after a delete or submit.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

        // Unlike the other DAO calls, these two count methods take orgId before entId.
        val validated = entitlements?.id?.toIntOrNull()?.let { entId ->
            gpId.toIntOrNull()?.let { orgId ->
                entitlementApplicationRankingDao.getValidatedGpApplCountByEntId(requireActivity(), userDetails, orgId, entId) }
        }
        val total = entitlements?.id?.toIntOrNull()?.let { entId ->
            gpId.toIntOrNull()?.let { orgId ->
                entitlementApplicationRankingDao.getValidatedGpApplTotalCount(requireActivity(),
                    userDetails, orgId, entId) }
        }

        if (total != null) {
            if (validated != null) {
                if (validated < total) {
                    btn_submit?.isEnabled = true
                    btn_submit?.setBackgroundColor(
                        ContextCompat.getColor(requireActivity(), R.color.yellow_700))
                    btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
                } else {
                    btn_submit?.isEnabled = false
                    btn_submit?.setBackgroundColor(
                        ContextCompat.getColor(requireActivity(), R.color.green_500))
                    btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
                }
            }
        }
    }
}
