/*
 * Lists the applications for one entitlement scheme at the village-organisation level, reading
 * them from the offline DAOs. Each row can be deleted, opened for editing, or given a new rank
 * through a dialog. After a delete or a rank change, the fragment re-runs ranking validation for
 * the scheme. It then recomputes the submit button state and rebuilds the list. The scheme comes
 * from the companion object, which newInstance fills before the fragment is created. userDetails
 * and voId must be set in onCreateView before any view setup or query, because every DAO call and
 * the button logic read them.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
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
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.adapters.VOPMRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOPMRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {


    companion object {

        /**
         * Held in the companion object, so the most recent newInstance call decides which scheme
         * every instance of this fragment reads.
         */
        var entitlements: Entitlements? = null
        var from: String? = null
        fun newInstance(fromWhere: String, data: Any): VOPMRankingFragment {
            // The cast throws ClassCastException when data is not an Entitlements object.
            entitlements = data as Entitlements
            from = fromWhere
            val fragment = VOPMRankingFragment()
            return fragment
        }
    }

    /**
     * Assigned in onAttach, which runs before onStart uses it to configure the host toolbar.
     */
    lateinit var mListener: FIListener


    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null

    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOPMRankingAdapter? = null

    var jobCardList: MutableList<JobCardList> = mutableListOf<JobCardList>()
    lateinit var userDetails: UserDetails
    /**
     * Compared as text against an application's orgId, and parsed to Int for the DAO queries. If
     * it does not parse, every query and validation that needs it is skipped.
     */
    lateinit var voId: String

    interface FIListener : FragmentInteractionListener {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other host makes attachment fail with a
        // RuntimeException.
        when (context) {
            is FIListener -> mListener = context
            else -> throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_pm, container, false)
        // These are loaded before initViews because initViews can call enableDisableSubmitButton,
        // which reads both values.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(v)
        initViews(v)
        getRankings()

        return v
    }


    private fun initTopViewsAndValues(v: View) {
        val txtName: TextView = v.findViewById(R.id.txt_name)
        val txtGpId: TextView = v.findViewById(R.id.txt_gpId)
        val txtVoName: TextView = v.findViewById(R.id.txt_voName)

        // Header labels come straight from stored preferences, and are set to null text when
        // VprpPreference.getInstance() returns null.
        txtName.text = VprpPreference.getInstance()?.getString(
            requireActivity(),
            "crp_name"
        )
        txtVoName.text = VprpPreference.getInstance()?.getString(
            requireActivity(),
            "vo_name"
        )
        txtGpId.text = VprpPreference.getInstance()?.getString(
            requireActivity(),
            "gp_num"
        )

    }

    private fun initViews(v: View) {
        btn_submit = v.findViewById(R.id.btn_submit)
        btn_save = v.findViewById(R.id.btn_save)
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        recycler_ranking = v.findViewById<RecyclerView>(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)


        if (isAdded) {
            val countVo = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (countVo != null) {
                // This is a string comparison, not a numeric one. For example, "3" > "0" is true,
                // so the button is greyed and disabled, while "0" or "" leaves it enabled. A null
                // count leaves the button as the layout defines it.
                if (countVo > "0") {
                    btn_submit?.setBackgroundResource(com.brarevia.vprp.R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(com.brarevia.vprp.R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Runs after the enable above and can turn the button off again, depending on
                    // the validated counts.
                    enableDisableSubmitButton()
                }
            }

        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }

    }

    /**
     * fromWhere is "Ranking" only for applications owned by this VO; otherwise it is "View". It is
     * passed to the edit screens, and the clicked view id selects delete, edit or re-rank.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        var fromWhere = ""
        if (voId == applicationData.orgId.toString()) {
            fromWhere = "Ranking"
        } else {
            fromWhere = "View"

        }
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
            R.id.img_editLayout -> {
                // Scheme sno "12" opens the PMSBY form and "13" opens the PMJJBY form. Any other
                // sno makes the edit click do nothing.
                if (entitlements?.sno == "12") {
                    navigationManager?.open(
                        VOEntitlementPMSBYFragment.newInstance(
                            fromWhere,
                            entitlements,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "13") {
                    navigationManager?.open(
                        VOEntitlementPMJJBYFragment.newInstance(
                            fromWhere,
                            entitlements,
                            applicationData
                        ), true
                    )
                }

            }
            R.id.img_editRank -> {
                showDialogVo(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Deletion happens only on the positive button. If the application has no id, confirming just
     * closes the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))

        //performing positive action
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let {
                deleteBeneficiary(it)
            }

        }
        //performing negative action
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()

        }
        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Shows a centred, full-width dialog for entering a new VO rank. The field is pre-filled with
     * the current rank, or "0" when none is set.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            // Clears only the FLAG_DIM_BEHIND bit and keeps the other flags, so the screen behind
            // the dialog is not darkened.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.FILL_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Initializing the popup views and buttons
        val edt_rank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton

        if (applicationData.entApplVoRank != null) {
            edt_rank.setText("" + applicationData.entApplVoRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }


        btn_update.setOnClickListener {
            // Empty text and the exact text "0" are rejected with a toast and the dialog stays
            // open. Any other text is parsed with toIntOrNull. A value that does not parse leaves
            // rank null, so updateVoRanking skips the DAO and reports failure, and the dialog
            // still closes.
            if (edt_rank.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), 0).show()
            } else if (edt_rank.text.toString() == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), 0).show()
            } else {
                val addRequest = UpdateRankingRequest()
                val updateRequest = Request()
                updateRequest.rank = edt_rank.text.toString().toIntOrNull()
                addRequest.request = updateRequest
                applicationData.id?.let {
                    updateVoRanking(addRequest, it)
                }
                dialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Rebuilds the list from the DAO for this scheme and VO. If either id does not parse, the
     * current adapter stays as it is.
     */
    private fun getRankings() {
        val entId = entitlements?.id?.toIntOrNull()
        val orgId = voId.toIntOrNull()
        val vORankingList = if (entId != null && orgId != null) {
            EntitlementApplicationDao().getVoEntitlementApplications(
                requireActivity(), userDetails,
                entId,
                orgId,
                0,
                false,
                false
            )
        } else {
            null
        }
        if (vORankingList != null) {
            setAdapter(vORankingList)
        }
    }

    private fun setAdapter(list: List<EntitlementApplication>) {
        // A new adapter is built on every refresh rather than updating the old one, so the
        // listener must be set again each time.
        rankingAdapter = VOPMRankingAdapter(requireActivity(), list)

        // item selections in the adapter are handled by this fragment
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * status is null when the rank is null, and false when the DAO update fails; both show the
     * not-updated toast. On success, validation runs first so the counts read by
     * enableDisableSubmitButton are current, and then the list is reloaded.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {
        val status =
            addRequest.request?.rank?.let {
                EntitlementApplicationRankingDao().updateApplicationVoRanking(
                    requireActivity(), userDetails,
                    applId,
                    it
                )
            }
        if (status == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), 0).show()
            val entId = entitlements?.id?.toIntOrNull()
            val orgId = voId.toIntOrNull()
            if (entId != null && orgId != null) {
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
            enableDisableSubmitButton()
            getRankings()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), 0).show()
        }

    }

    /**
     * The delete result is not checked, so the deleted toast always shows. Afterwards it runs the
     * same revalidate, button refresh and reload sequence as a rank update.
     */
    private fun deleteBeneficiary(id: Int) {
        val scheme_id = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(), userDetails,
            id
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), 0).show()
        val entId = scheme_id?.toIntOrNull()
        val orgId = voId.toIntOrNull()
        if (entId != null) {
            if (orgId != null) {
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Validates the scheme's rankings at the "vo" level. If either id does not parse, status stays
     * null and the duplicate-ranking message is shown.
     */
    private fun submitToVo() {
        val scheme_id = entitlements?.id
        val entId = scheme_id?.toIntOrNull()
        val orgId = voId.toIntOrNull()
        var status: Boolean? = null
        if (entId != null) {
            if (orgId != null) {
                status = EntitlementApplicationRankingDao().validateWithoutRanking(
                    requireActivity(), userDetails,
                    entId,
                    orgId,
                    "vo"
                )
            }
        }
        if (status == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                0
            ).show()
            // Only a successful validation recomputes the button, which turns it green and
            // disabled once every application counts as validated.
            enableDisableSubmitButton()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                0
            ).show()
        }
    }

    /**
     * Runs ranking revalidation at the "vo" level after an edit or delete; the DAO's result is not
     * used here.
     */
    private fun validateAfterEditAndDelete(
        entId: Int,
        orgId: Int,
        userDetails: UserDetails
    ) {
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(), userDetails,
            entId,
            orgId,
            "vo"
        )

    }

    /**
     * Sets the button to the yellow "please validate" state, then compares the count from
     * getValidatedVoApplCountByEntId with getValidatedVoApplTotalCount. For example, 3 against 5
     * keeps it enabled and yellow, while 5 against 5 makes it disabled and green.
     */
    private fun enableDisableSubmitButton() {
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        )
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val schemeId = entitlements?.id
        val orgId = voId.toIntOrNull()
        val entId = schemeId?.toIntOrNull()

        val totalAppliCount = if (orgId != null && entId != null) {
            EntitlementApplicationRankingDao().getValidatedVoApplCountByEntId(
                requireActivity(), userDetails,
                orgId,
                entId
            )
        } else {
            null
        }

        val totalCount = if (orgId != null && entId != null) {
            EntitlementApplicationRankingDao().getValidatedVoApplTotalCount(
                requireActivity(), userDetails,
                orgId,
                entId
            )
        } else {
            null
        }
        // A null count is treated as 0, so when neither id parses the comparison is 0 < 0. That is
        // false, and the button ends up disabled and green.
        if ((totalAppliCount ?: 0) < (totalCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.yellow_700
                )
            )
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.green_500
                )
            )
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }
    }


}
