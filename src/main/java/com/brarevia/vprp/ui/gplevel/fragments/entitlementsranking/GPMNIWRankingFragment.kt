/*
 * Shows the entitlement applications of one GP for the entitlement handed to newInstance as a
 * ranked list, and lets the user edit each application's GP rank, open its detail screen and
 * validate the whole ranking. onCreateView reads the GP id and user details, wires the views, sets
 * the submit button from the stored "mc_count" preference, then loads the list through
 * EntitlementApplicationDao into a GPMNIWRankingAdapter that reports taps back through
 * onListItemSelected. A rank edit goes through a dialog and EntitlementApplicationRankingDao, then
 * triggers revalidation, a submit-button refresh and a reload of the list. The list, validation
 * and count queries key on the companion's entitlements id and gpId, both parsed to Int, and are
 * skipped when either fails to parse.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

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
import com.brarevia.vprp.ui.gplevel.adapters.GPMNIWRankingAdapter
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Serves as its own click listener for the buttons and as the ranking adapter's item listener; the
 * host activity must implement FIListener or attaching fails.
 */
class GPMNIWRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Host activity, assigned in onAttach; onStart drives the toolbar through it, so it must not
     * be read before attach.
     */
    lateinit var mListener: FIListener
    interface FIListener : FragmentInteractionListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Rebuilt on every list load by setAdapter, and left null when gpCount is null.
     */
    var rankingAdapter: GPMNIWRankingAdapter? = null

    lateinit var userDetails: UserDetails
    var jobCardList: List<JobCardList> = ArrayList()
    var applicationsList: List<EntitlementApplication> = ArrayList()
    var txt_scheme_title: TextView?=null
    var recycler_ranking: RecyclerView? = null
    lateinit var gpId:String
    var btn_save: Button? = null
    var btn_submit: Button? = null

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, so every
     * later mListener call can assume the cast held.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    /**
     * Reconfigures the host toolbar each time the fragment starts: back arrow shown, language
     * drop-down hidden, title set to the view/modify rank label.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    /**
     * Order matters: gpId and userDetails are lateinit and are read by initViews and
     * getGroupRankings, and initViews must run before getGroupRankings because it sets the gpCount
     * that setAdapter passes to the adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_ranking_mniw, container, false)
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        getGroupRankings()
        return view
    }
    /**
     * Fills the header from the VprpPreference keys "crp_name" and "gp_name"; if the preference
     * instance is null the fields are set to null text.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val gpName: TextView = root.findViewById(R.id.gp_name)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        // Reads the companion entitlements, so newInstance must have run before the view is
        // created.
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        if (isAdded) {
            // Overwrites the initial "0" of gpCount; if this returns null, the button setup below
            // is skipped and setAdapter later builds no adapter.
            gpCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (gpCount != null) {
                // A stored count above "0" locks the submit button
                if (gpCount!! > "0") {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {

                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Replaces the round background just set with a colour and label chosen from
                    // the current validated count.
                    enableDisableSubmitButton()
                }
            }
        }
    }
    /**
     * Only the submit button has a branch; it runs the GP-level ranking validation.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }
    /**
     * The adapter reports the tapped view id and the row's EntitlementApplication; data is cast
     * without a check, so the adapter must pass that type for these two ids.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_editVoRank -> {
                val applicationData = data as EntitlementApplication
                showDialogVo(applicationData)
            }
            R.id.img_editLayout -> {
                val appItem = data as EntitlementApplication
                var fragment: Fragment? = null
                var title = ""
                var isRankingGp = false
                // The detail screen opens for ranking only when the application belongs to this
                // GP; otherwise it opens read-only with the "View" title.
                if(gpId == appItem.orgId.toString()){
                    title = "Ranking"
                    isRankingGp = true
                }else{
                    title = "View"
                    isRankingGp = false
                }
                // Entitlement sno "8" goes to GPHCSecondRankingFragment, always titled "View" but
                // still given isRankingGp; the non-null assertion holds because the sno matched.
                if (entitlements?.sno == "8") {
                    getNavigationManager()?.open(
                        GPHCSecondRankingFragment.newInstance("View",
                            entitlements!!,appItem,isRankingGp), true)
                } else {
                    // With no entitlements set, fragment stays null and nothing is opened.
                    fragment = entitlements?.let {
                        GPMNIWSecondRankingFragment.newInstance(title,
                            it,appItem,isRankingGp)
                    }
                    if (fragment != null) {
                        getNavigationManager()?.open(fragment, true)
                    }
                }
            }
            else -> {

            }
        }
    }
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }
    private fun getGroupRankings() {
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entId = entitlements?.id
        var groupApplicationsTobeProcessed: List<EntitlementApplication>? = null
        if(entId!=null) {
            // The id strings are parsed first; a non-numeric entitlement id or gpId makes the
            // result null and no query runs.
            groupApplicationsTobeProcessed =
            entId.toIntOrNull()?.let {
                gpId.toIntOrNull()?.let { it1 ->
                    entitlementApplicationDao.getGpEntitlementApplications(
                        requireActivity(),
                        userDetails,
                        it,
                        it1,
                        0, true, false
                    )
                }
            }
        }

        // A null result leaves the current adapter and its list in place.
        if (groupApplicationsTobeProcessed != null) {
            setAdapter(groupApplicationsTobeProcessed)
        }
    }
    /**
     * Stored submit-lock count, handed to every adapter built by setAdapter.
     */
    var gpCount:String?  = "0"
    /**
     * Size of the last loaded list, used by the rank dialog as the highest rank it accepts.
     */
    var listCount:Int? =0
    /**
     * Builds a fresh adapter on each call rather than updating the old one, and records the row
     * count for the dialog's upper bound.
     */
    private fun setAdapter(groupApplicationsTobeProcessed: List<EntitlementApplication>) {
        listCount = groupApplicationsTobeProcessed.size
        rankingAdapter = gpCount?.let {
            GPMNIWRankingAdapter(
                requireActivity(),
                groupApplicationsTobeProcessed,
                it
            )
        }

        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Asks the ranking DAO to validate this entitlement's rankings at the "gp" level; on success
     * the submit button is recomputed from the validated counts.
     */
    private fun submitToGp() {
        val entId = entitlements?.id
        var isValidated:Boolean?=null
        val dao= EntitlementApplicationRankingDao()
        if(entId!=null) {
         isValidated =  entId.toIntOrNull()?.let {
                gpId.toIntOrNull()?.let { it1 ->
                    dao.validateRanking(
                        requireActivity(),
                        userDetails,
                        it,
                        it1,
                        "gp"
                    )
                }
            }
        }
        // A null result, from an id that does not parse, gets the same duplicate message as a
        // failed validation.
        if(isValidated == true){
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            enableDisableSubmitButton()
        }
        else{
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Shows a full-width, centred dialog for editing one application's GP rank; the dialog stays
     * open until a rank is accepted or Cancel is pressed.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window? = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears the dim-behind flag so the screen behind the dialog is not darkened.
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val edtRank = dialog.findViewById(R.id.edt_rank) as AppCompatEditText
        val btnCancel = dialog.findViewById(R.id.btn_cancel) as AppCompatButton
        val btnUpdate = dialog.findViewById(R.id.btn_update) as AppCompatButton
        // Prefills the existing GP rank, or "0" when none is set, which the update check below
        // then rejects until changed.
        if (applicationData.entApplGpRank!=null){
            edtRank.setText(""+applicationData.entApplGpRank)
            edtRank.requestFocus()
        }
        else{
            edtRank.setText("0")
            edtRank.requestFocus()
        }
        // Checks run in order: empty text, then exactly "0", then the upper bound from listCount.
        btnUpdate.setOnClickListener {
            if(edtRank.text.toString().equals("", true)){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if(edtRank.text.toString() == "0"){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else{
                val rank:Int = edtRank.text.toString().toIntOrNull() ?: 0
                // With listCount 5, entering 6 is rejected with the valid-rank message while 5 is
                // accepted and saved.
                if(rank > (listCount ?:0)){
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else{
                    val addRequest = UpdateRankingRequest()
                    val request = Request()
                    request.rank = edtRank.text.toString().toIntOrNull()
                    addRequest.request = request
                    // An application without an id skips the update, yet the dialog is still
                    // dismissed.
                    applicationData.id?.let { it1 ->
                        updateVoRanking(addRequest, it1)
                    }
                    dialog.dismiss()
                }
            }
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Writes the new GP rank to the offline store; on success it revalidates, refreshes the submit
     * button and reloads the list, otherwise it only shows the failure message.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {
        val rankingDAO = EntitlementApplicationRankingDao()
        // The rank came from toIntOrNull, so a null rank skips the DAO call and ends in the
        // failure branch.
        val isRankUpdated =addRequest.request?.rank?.let { rankingDAO.updateApplicationGpRanking(requireActivity(), userDetails, applId, it) }
        if (isRankUpdated == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            // Revalidation runs before the button refresh so that the validated counts read there
            // reflect the edited rank.
            val entId = entitlements?.id
            entId?.toIntOrNull()?.let {
                gpId.toIntOrNull()?.let { it1 ->
                    validateAfterEditAndDelete(
                        it,
                        it1,
                        userDetails
                    )
                }
            }
            enableDisableSubmitButton()
            // Reloading creates a new adapter, so the edited rank and any reordering appear in the
            // list.
            getGroupRankings()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Runs the DAO's post-edit validation for this entitlement and GP at the "gp" level; its
     * return value is not used.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "gp"
        )
    }
    /**
     * First puts the button into the enabled yellow "please validate" state, then switches it to
     * disabled green "successfully validated" only when both counts load and every application is
     * validated.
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
        val applicationCount: Int?
        val dao = EntitlementApplicationRankingDao()
        val entId = entitlements?.id
        // Both DAO calls receive gpId before the entitlement id, although the let nesting differs
        // between them.
        val validatedCount = gpId.toIntOrNull()?.let {
            entId?.toIntOrNull()?.let { it1 ->
                dao.getValidatedGpApplCountByEntId(
                    requireActivity(), userDetails, it, it1)
            }
        }
        applicationCount = entId?.toIntOrNull()?.let {
            gpId.toIntOrNull()?.let { it1 ->
                dao.getValidatedGpApplTotalCount(
                    requireActivity(), userDetails, it1, it)
            }
        }

        // If either count is null, the default yellow state set above is kept; for example 3
        // validated of 5 stays enabled, 5 of 5 turns green and disabled.
        if(applicationCount !=null && validatedCount!=null) {
            if (validatedCount < applicationCount) {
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

    /**
     * These values live in the companion, so the most recent newInstance call decides what every
     * instance of this fragment shows.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * Casts data to Entitlements without a check, so any other type throws ClassCastException;
         * the returned fragment takes no arguments bundle.
         */
        fun newInstance(fromWhere: String, data: Any): GPMNIWRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return GPMNIWRankingFragment()
        }
    }


}
