/*
 * Shows the applications under one entitlement for the current GP as a ranked list. The user can
 * change an application's GP rank in a dialog, and the ranking is validated through the offline
 * ranking DAO. The entitlement comes in through newInstance and is held in shared companion
 * fields. gpId and userDetails are read in onCreateView before the list loads, because the list
 * and ranking DAO queries use both. After each successful rank edit the fragment re-validates,
 * recounts validated against total applications to set the submit button, and reloads the list,
 * which also resets listCount, the highest rank the dialog accepts.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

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
import com.brarevia.vprp.ui.gplevel.adapters.GPCWRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGCWFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Serves as the click listener for the submit button and registers itself with each
 * GPCWRankingAdapter it builds, so row selections are handled in onListItemSelected.
 */
class GPCWRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Set in onAttach from the host activity, and every toolbar call in onStart goes through it.
     */
    lateinit var mListener: FIListener
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: GPCWRankingAdapter? = null
    var btn_submit: Button? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var gpId: String
    lateinit var userDetails: UserDetails
    var btn_save: Button? = null
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Size of the last list passed to setAdapter; the rank dialog refuses any rank above it, e.g.
     * with 4 applications a rank of 5 is rejected.
     */
    var listCount: Int? = 0

    /**
     * These live in the companion, so every instance shares them and the latest newInstance call
     * wins; they are not stored in the fragment's arguments.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * The cast throws ClassCastException unless data is an Entitlements. Call this before the
         * view is created, since initViews shows entitlements?.entName and getRankings reads its
         * id.
         */
        fun newInstance(fromWhere: String, data: Any): GPCWRankingFragment {
            val fragment = GPCWRankingFragment()
            entitlements = data as Entitlements
            from = fromWhere
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a host without FIListener never reaches onStart with mListener
        // uninitialised.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        this.mListener = context
    }

    override fun onStart() {
        super.onStart()
        // Toolbar state is reapplied on each onStart, so coming back from the detail screen
        // restores this title and the back button.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_ranking_cw, container, false)

        // gpId and userDetails are lateinit and are read by getRankings and
        // enableDisableSubmitButton, so they must be set before initViews and getRankings below.
        gpId = this.getGpId()
        userDetails = this.getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        // Runs after initViews so recycler_ranking already has its layout manager when setAdapter
        // attaches the adapter.
        getRankings()
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpname = root.findViewById<TextView>(R.id.gp_name)
        // Header values come from stored preferences, not from the entitlement; if getInstance()
        // returns null the text is set to null.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpname.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById<Button>(R.id.btn_submit)
        btn_save = root.findViewById<Button>(R.id.btn_save)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById<RecyclerView>(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        // If entitlements was never set, the title stays null.
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        if (isAdded) {
            val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                // A stored mc_count above "0" locks the submit button
                if (mcCount.compareTo("0") > 0) {
                    // The comparison is between strings: "2" compared with "0" is positive, so the
                    // button is greyed and disabled, while "0" falls to the else branch.
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Recomputes the button from the validated and total counts, which replaces
                    // the round_button look just applied with the yellow or green state.
                    enableDisableSubmitButton()
                }
            }
        }
    }

    override fun onClick(view: View?) {
            when (view?.id) {
                R.id.btn_submit -> {
                    submitToGp()
                }
            }
        }

    override fun onListItemSelected(itemId: Int, data: Any) {
            // The cast expects the adapter to pass an EntitlementApplication; any other type
            // throws ClassCastException before either branch runs.
            val applicationData = data as EntitlementApplication
            when (itemId) {
                R.id.img_editLayout -> {
                    // Nothing opens when entitlements is null or newInstance returns null;
                    // otherwise the detail screen opens in "View" mode for this application.
                    entitlements?.let {
                        GPEntitlementMGCWFragment.newInstance(
                            "View",
                            it,
                            applicationData
                        )?.let { fragment ->
                            navigationManager?.open(fragment, true)
                        }
                    }
                }
                // The dialog's accepted rank range depends on listCount from the most recent load.
                R.id.img_editVoRank -> {
                    showDialogVo(applicationData)

                }
            }
        }

        override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        }

        private fun deleteAlert(applicationData: EntitlementApplication) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                deleteBeneficiary(applicationData.id ?: 0)
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }

        private fun deleteBeneficiary(id: Int) {

            val dao = EntitlementApplicationDao()
            dao.deleteEntitlementApplication(requireActivity(), userDetails, id)
            requireActivity().let { Toast.makeText(it, getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show() }
            getRankings()
        }


        /**
         * Both the entitlement id and gpId must parse as integers. If either fails, or
         * entitlements is null, the query is skipped and the recycler keeps its current adapter.
         * E.g. id "12" with gpId "7" queries entitlement 12 in org 7.
         */
        private fun getRankings() {
            var applicationList: List<EntitlementApplication>? = null
            val entitlementId: String? = entitlements?.id
            val applicationDao = EntitlementApplicationDao()
            applicationList = entitlementId?.let { id ->
                id.toIntOrNull()?.let { id ->
                    gpId.toIntOrNull()?.let { org ->
                        applicationDao.getGpEntitlementApplications(requireActivity(),
                            userDetails, id, org  ,0, false, false)
                    }
                }
            }
            applicationList?.let { list ->
                setAdapter(list)
            }
        }

        /**
         * Each load builds a new adapter instead of updating the old one, and refreshes listCount
         * so the rank dialog checks against the current size.
         */
        private fun setAdapter(applicationList: List<EntitlementApplication>) {
            listCount = applicationList.size
            rankingAdapter = GPCWRankingAdapter(requireActivity(), applicationList)
            rankingAdapter?.setListener(this)
            recycler_ranking?.adapter = rankingAdapter
        }


        private fun updateRanking(updateRequest: UpdateRankingRequest, id: Int) {
            val applicationRankingDao = EntitlementApplicationRankingDao()

            val isSuccess = id?.let {
                updateRequest.request?.rank?.let { it1 ->
                    updateRequest.request?.reason?.let { it2 ->
                        applicationRankingDao.updateApplicationShgRanking(
                            requireActivity(), userDetails,
                            it,
                            it1, it2
                        )
                    }
                }
            }


            if (isSuccess == true) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_rank_updated),
                    Toast.LENGTH_SHORT
                )
                    .show()
                getRankings()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_rank_not_updated),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            getRankings()
        }


        /**
         * Asks the DAO to validate the whole ranking for this entitlement at level "gp". A false
         * result and a null one (from an id that does not parse) both show the duplicate-ranking
         * message; only true refreshes the button state.
         */
        private fun submitToGp() {
            val entitlementId: String? = entitlements?.id
            val rankingDao = EntitlementApplicationRankingDao()
            val isSuccess = entitlementId?.let { id ->
                id.toIntOrNull()?.let { id ->
                    gpId.toIntOrNull()?.let { org ->
                        rankingDao.validateRanking(
                            requireActivity(), userDetails,
                            id, org, "gp"
                        )
                    }
                }
            }
            if (isSuccess == true) {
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

        private fun showDialogVo(
            applicationData: EntitlementApplication
        ) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_vo_update_rank)
            // requireNonNull throws if the dialog has no window, so the code never continues with
            // a null window.
            val window: Window = Objects.requireNonNull(dialog.window)
            val wlp = window.attributes
            wlp.gravity = Gravity.CENTER
            // Clears only the dim-behind bit from the existing flags and keeps every other flag as
            // it was.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window.attributes = wlp
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val edt_rank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
            val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
            val btn_update = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton

            // Pre-fills the stored GP rank, or "0" when there is none. Because "0" is rejected on
            // update, an unranked application must be given a new value.
            if (applicationData.entApplGpRank!=null) {
                edt_rank.setText("" + (applicationData.entApplGpRank ?: 0))
                edt_rank.requestFocus()
            } else {
                edt_rank.setText("0")
                edt_rank.requestFocus()
            }
            // Checks run in order: empty text, exactly "0", then a number above listCount. With
            // listCount 5, "6" is refused and "3" goes on to updateVoRanking. Text that does not
            // parse counts as 0 for the bound check, passes it, and is sent with a null rank,
            // which updateVoRanking reports as not updated.
            btn_update.setOnClickListener {
                if (edt_rank.text.toString().equals("", true)) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (edt_rank.text.toString() == "0") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (edt_rank.text.toString().toIntOrNull()?:0 > listCount?:0) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val addRequest = UpdateRankingRequest()
                    val request2 = Request()
                    // Only rank is set here; updateVoRanking reads rank alone.
                    request2.rank = edt_rank.text.toString().toIntOrNull()
                    addRequest.request = request2
                    updateVoRanking(

                       addRequest, applicationData.id?:0
                    )
                    dialog.dismiss()
                }
            }
            btn_cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        private fun updateVoRanking(
            addRequest: UpdateRankingRequest,
            applId: Int
        ) {
                val applicationRankingDao = EntitlementApplicationRankingDao()
                // Stores the new GP rank for one application. A null rank makes the nested lets
                // yield null, which leads to the not-updated branch.
                val isSuccess = addRequest.request?.rank?.let { applId?.let { it1 ->
                    applicationRankingDao.updateApplicationGpRanking(requireActivity(), userDetails,
                        it1,
                        it.toInt()
                    )
                } }

                if (isSuccess == true) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    // On success the ranking for this entitlement and GP is re-validated before
                    // the button counts are read, so enableDisableSubmitButton sees the state
                    // after re-validation. If either id fails to parse, re-validation is skipped
                    // but the button and the list still refresh.
                    entitlements?.let { it ->
                        it.id?.let { it->
                            it.toIntOrNull()?.let {
                                gpId.toIntOrNull()?.let { org->
                                    validateAfterEditAndDelete(it, org, userDetails)
                                }
                            }
                        }
                    }
                    enableDisableSubmitButton()
                    // Reloading also resets listCount for the next dialog.
                    getRankings()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_not_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }


        /**
         * Calls the DAO's post-edit validation at level "gp" and discards its result.
         */
        private fun validateAfterEditAndDelete(
            entId: Int,
            orgId: Int,
            userDetails: UserDetails
        ) {
            val rankingDao = EntitlementApplicationRankingDao()
            rankingDao.validateRankingAfterEditAndDelete(
                requireActivity(), userDetails, entId, orgId, "gp"
            )

        }

        /**
         * Starts from the enabled yellow "please validate" state, then compares the number of
         * validated applications with the total for this GP and entitlement. If either count is
         * null, for example when an id does not parse, the default state remains.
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
            val rankingDao = EntitlementApplicationRankingDao()
            val entitlementId: String? = entitlements?.id
            val countValidate = entitlementId.let { id ->
                id?.let {
                    gpId.toIntOrNull()?.let { org->
                        id.toIntOrNull()?.let { entId->
                            rankingDao.getValidatedGpApplCountByEntId(
                                requireActivity(), userDetails,
                                org,
                                entId
                            )
                        }
                    }
                }
            }

            // Uses the same id parsing as the validated count, so both counts are null together
            // whenever an id fails to parse.
            val countTotal = entitlementId.let { id ->
                id?.let {
                    gpId.toIntOrNull()?.let { org->
                        id.toIntOrNull()?.let { entId->
                            rankingDao.getValidatedGpApplTotalCount(
                                requireActivity(), userDetails,
                                org,
                                entId
                            )
                        }
                    }
                }
            }
            if (countTotal!= null && countValidate!= null) {
                // Fewer validated than total keeps the button enabled, e.g. 3 of 5. An equal or
                // larger count, e.g. 5 of 5 or 0 of 0, disables it and shows the green success
                // label.
                if (countValidate.toInt() < countTotal.toInt()) {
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
