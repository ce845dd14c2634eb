/*
 * Shows the applications for one entitlement at gram panchayat level as a ranked list, lets the
 * user edit each application's GP rank, and submits the ranking for validation. The entitlement is
 * passed through static companion fields by newInstance, and gpId and userDetails are read in
 * onCreateView. All list, rank and validation data comes from EntitlementApplicationDao and
 * EntitlementApplicationRankingDao on the main thread. After each rank edit the ranking is
 * revalidated and then the submit button's state and the list are refreshed. The button's state
 * comes from comparing validated and total application counts.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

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
import android.widget.ImageView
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
import com.brarevia.vprp.ui.gplevel.adapters.GPGFRankingAdapter
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPGFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Created in initViews and attached to the RecyclerView, so it is never read before
     * onCreateView runs.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set in onCreateView before initViews and getRankings run; it is parsed with toIntOrNull
     * wherever a DAO call needs it.
     */
    lateinit var gpId: String
    lateinit var userDetails: UserDetails
    var btn_submit: Button? = null
    var txt_scheme_title: TextView? = null
    var rankingAdapter: GPGFRankingAdapter? = null
    var recycler_ranking: RecyclerView? = null
    var btn_save: Button? = null
    /**
     * Assigned in onAttach from the host activity, which must implement FIListener.
     */
    lateinit var mListener: FIListener
    var jobCardList:MutableList<JobCardList> = mutableListOf()

    /**
     * These values are static, so they are shared by every instance of this fragment and hold
     * whatever the most recent newInstance call stored.
     */
    companion object {
        var from: String ?= null
        var livelihoods: Entitlements? = null
        // Casts data to Entitlements, so any other type throws ClassCastException before the
        // fragment is created.
        fun newInstance(fromWhere: String, data: Any): GPGFRankingFragment {
            livelihoods = data as Entitlements
            from = fromWhere

            return GPGFRankingFragment()
        }
    }

    /**
     * Rejects a host that does not implement FIListener with a RuntimeException, so mListener is
     * always set once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }


    interface FIListener : FragmentInteractionListener

    /**
     * Reconfigures the host toolbar on every start, so returning from the second ranking screen
     * restores this screen's title and buttons.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // gpId and userDetails must be assigned before initViews and getRankings, because both use
        // them through DAO calls and the submit button check; reading them earlier would throw
        // UninitializedPropertyAccessException.
        val view = inflater.inflate(R.layout.fragment_livelihood_gp_ranking_gf, container, false)
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        getRankings()
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val ivBackButton = root.findViewById<ImageView>(R.id.backButton)

        // Shows the entitlement name from the static companion field, or nothing if it is null.
        txtVoName.text = livelihoods?.entName

        ivBackButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    private fun initViews(root: View) {
        btn_submit = root.findViewById<Button>(R.id.btn_submit)
        btn_save = root.findViewById<Button>(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById<View>(R.id.recycler_ranking) as RecyclerView?
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = livelihoods?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)


        // Reads the stored mc_count string and compares it lexicographically with "0". For
        // example, "3" disables the submit button in grey, while "0" enables it and then
        // recomputes its state from the validation counts. A null value leaves the button as the
        // layout defines it.
        if (isAdded()) {
            val mc_count = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mc_count != null) {
                if (mc_count > "0") {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    enableDisableSubmitButton()
                }
            }
        }
    }

    override fun onClick(p0: View?) {
        if (p0?.id == R.id.btn_submit) {
           submitToGp()
        }
    }

    /**
     * Row callbacks from GPGFRankingAdapter arrive here. data is cast to EntitlementApplication,
     * so any other payload throws.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            // Opens the rank edit dialog for this application.
            R.id.img_editVoRank -> {
                showDialogVo(data)

            }
            // Opens the second ranking screen with the current entitlement and the selected
            // application. Nothing happens when the static entitlement is null.
            R.id.img_editLayout -> {
                livelihoods?.let {
                    val fragment = GPGFSecondRankingFragment.newInstance("Ranking",it,applicationData)
                    if (fragment != null) {
                        navigationManager?.open(
                            fragment,
                            true
                        )
                    }

                }


            }
        }
    }
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alert = AlertDialog.Builder(requireActivity())
        alert.setMessage(getString(R.string.msg_delete))
        alert.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }

        alert.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = alert.create()
        alertDialog.show()
    }
    private fun deleteBeneficiary(id: Int) {
        val applicationDao = EntitlementApplicationDao()

        applicationDao.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        getRankings()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Both the entitlement id and gpId must parse as integers. Otherwise the list stays null and
     * the adapter is not replaced, so the previously shown rows remain.
     */
    private fun getRankings() {
        var scheme_id: String? = livelihoods?.id
        var applicationList: List<EntitlementApplication>? = null
        var dao = EntitlementApplicationDao()


        applicationList = scheme_id?.toIntOrNull()?.let {
            gpId.toIntOrNull()?.let { it1 ->
                dao.getGpEntitlementGroupApplications(
                    requireActivity(),
                    userDetails, it, it1, 0, true
                )
            }
        }



        if (applicationList != null) {
            setAdapter(applicationList)
        }
    }

    /**
     * Builds a new adapter on every reload and registers this fragment so that row taps reach
     * onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter = GPGFRankingAdapter(requireActivity(), list)
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter

    }

    private fun updateRanking(updateRequest: UpdateRankingRequest, which: Int) {

        var dao = EntitlementApplicationRankingDao()
        var isUpdated: Boolean? = null

        isUpdated = updateRequest.request?.rank?.let {
            updateRequest.request?.reason?.let { it1 ->
                dao.updateApplicationShgRanking(
                    requireActivity(), userDetails,
                    which, it, it1
                )
            }
        }


        if (isUpdated == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            getRankings()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }
        getRankings()
    }

    /**
     * Asks the ranking DAO to validate this entitlement's ranking at "gp" level. A false result
     * and a null result, which happens when an id cannot be parsed, both show the
     * duplicate-ranking message and leave the button unchanged.
     */
    private fun submitToGp() {
        var entitlementId: String? = livelihoods?.id
        var entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        var isActionPerformed: Boolean? = null

        isActionPerformed = entitlementId?.toIntOrNull()?.let {
            gpId.toIntOrNull()?.let { it1 ->
                entitlementApplicationRankingDao.validateRanking(
                    requireActivity(),
                    userDetails, it, it1, "gp"
                )
            }
        }

        // Only a successful validation refreshes the submit button from the stored counts.
        if (isActionPerformed == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            enableDisableSubmitButton()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Shows a centred, full-width dialog for entering a GP rank. Clearing the FLAG_DIM_BEHIND bit
     * by and-ing with its inverted mask keeps the screen behind the dialog from being dimmed.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val edtRank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btnCancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btnSave = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton

        // Pre-fills "0" when no GP rank is stored yet. Saving that value unchanged is then
        // rejected as an invalid rank.
        if (applicationData.entApplGpRank  == null)
        {
            edtRank.setText("0")
            edtRank.requestFocus()
        }
        else
        {
            edtRank.setText("${applicationData.entApplGpRank}")
            edtRank.requestFocus()
        }

        btnSave.setOnClickListener {
            // Only the exact strings "" and "0" are rejected. An input such as "00" passes both
            // checks and parses to 0, and a non-numeric input parses to null, in which case
            // updateVoRanking skips the update and reports failure.
            if (edtRank.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            }else if (edtRank.text.toString().equals("0", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val addRequest = UpdateRankingRequest()
                val request = Request()
                request.rank = edtRank.text.toString().toIntOrNull()
                addRequest.request = request

                // An application without an id is not updated, but the dialog still closes.
                applicationData.id?.let { it1 -> updateVoRanking(addRequest, it1) }
                dialog.dismiss()

            }
        }

        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Stores only the rank; no reason is set on this request. When the rank is null, isUpdated
     * stays null and the not-updated message is shown.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {

        var scheme_id: String? = livelihoods?.id
        var dao = EntitlementApplicationRankingDao()
        var isUpdated: Boolean? = null
        isUpdated = addRequest.request?.rank?.let {
            dao.updateApplicationGpRanking(
                requireActivity(), userDetails,
                applId, it
            )
        }

        if (isUpdated == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            // Revalidation runs before the count refresh so that enableDisableSubmitButton reads
            // counts that already reflect the edited rank. It is skipped when either id is not an
            // integer.
            scheme_id?.toIntOrNull()?.let {
                gpId.toIntOrNull()?.let { it1 ->
                    validateAfterEditAndDelete(it, it1, userDetails)
                }
            }
            enableDisableSubmitButton()
            getRankings()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the DAO's revalidation at "gp" level. Its result is not read here.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        var dao = EntitlementApplicationRankingDao()

        dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "gp")

    }

    /**
     * First puts the button in the enabled yellow "please validate" state. That state remains
     * whenever either count cannot be computed, for example when an id does not parse.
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
        var validatedCount: Int? = null
        var totalCount: Int? = null
        var dao = EntitlementApplicationRankingDao()
        var entId: String? = livelihoods?.id
        validatedCount = entId?.let {
            gpId.toIntOrNull()?.let { it1 ->
                it.toIntOrNull()?.let { it2 ->
                    dao.getValidatedGpApplCountByEntId(
                        requireActivity(),
                        userDetails, it1, it2
                    )
                }
            }
        }
        totalCount = entId?.let {
            gpId.toIntOrNull()?.let { it1 ->
                entId.toIntOrNull()?.let { it2 ->
                    dao.getValidatedGpApplTotalCount(
                        requireActivity(),
                        userDetails, it1, it2
                    )
                }
            }
        }
        // Fewer validated than total applications keeps the button enabled, for example 3 of 5.
        // Equal or more, including 0 of 0, disables it in green with the success label.
        if (totalCount != null && validatedCount != null) {
            if (validatedCount < totalCount) {
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.yellow_700
                    )
                )
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.green_500
                    )
                )
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }
        }
    }



}
