/*
 * Shows the applications for one entitlement scheme at GP level, lets the user open an application
 * in its scheme form or change its GP rank, and validates the ranking before it goes to the VO.
 * Data comes from the offline DAOs: getRankings loads the applications into GPPMRankingAdapter,
 * and the adapter reports edit and rank taps back through onListItemSelected. Every rank change or
 * deletion is followed by the same three steps: a revalidation call, a refresh of the submit
 * button from the validated counts, and a reload of the list. The scheme being ranked is held in
 * the companion object, so newInstance must run before the view is created.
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
import com.brarevia.vprp.ui.gplevel.adapters.GPPMRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementHCFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGJCFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMAYGFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMSBYFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementRCFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSBMFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Serves as its own button click listener and as the list listener that setAdapter hands to each
 * new adapter.
 */
class GPPMRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    interface FIListener : FragmentInteractionListener

    /**
     * Assigned in onAttach from the host activity, which runs before onStart uses it to set up the
     * toolbar.
     */
    lateinit var mListener: FIListener
    /**
     * Replaced by a new adapter each time getRankings loads data.
     */
    var rankingAdapter: GPPMRankingAdapter? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var gpId: String
    var jobCardList: List<JobCardList> = ArrayList()

    lateinit var userDetails: UserDetails

    /**
     * Number of applications last loaded, used as the upper bound in the rank dialog: with 5
     * applications a rank of 6 is refused. It stays 0 until a load succeeds, so until then every
     * positive rank is refused.
     */
    var listCount: Int? = 0

    companion object {

        /**
         * These are static, so every instance reads the values from the most recent newInstance
         * call.
         */
        var from: String? = null
        var entitlements: Entitlements? = null

        /**
         * The cast throws ClassCastException for anything other than Entitlements; both arguments
         * are stored before the fragment is returned.
         */
        fun newInstance(fromWhere: String, data: Any): GPPMRankingFragment {
            val fragment = GPPMRankingFragment()
            entitlements = data as Entitlements
            from = fromWhere
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener fails at attach time with a RuntimeException.
        mListener = when (context) {
            is FIListener -> {
                context
            }
            else -> {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    /**
     * Runs on every start, so the toolbar is set up again whenever the fragment returns to view.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_entitlement_gp_ranking_pm, container, false)
        // gpId and userDetails are set before initViews because initViews can reach
        // enableDisableSubmitButton, which reads both lateinit fields and would throw if they were
        // unset. getRankings comes last so the RecyclerView already exists when setAdapter assigns
        // the adapter.
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(v)
        initViews(v)
        getRankings()
        return v
    }

    private fun initTopViewsAndValues(v: View) {
        val txt_name = v.findViewById(R.id.txt_name) as TextView
        val gpName = v.findViewById(R.id.gp_name) as TextView
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(v: View) {
        btn_submit = v.findViewById(R.id.btn_submit) as Button?
        btn_save = v.findViewById(R.id.btn_save) as Button?
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title) as TextView?
        recycler_ranking = v.findViewById(R.id.recycler_ranking) as RecyclerView?
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        // The preference read needs a context, so it is done only while the fragment is attached.
        if(isAdded){
            // A VO count above zero keeps submission disabled
            val  VOCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if(VOCount!=null){
                // This is a string comparison, not a numeric one: "2".compareTo("0") is positive,
                // so submission is disabled, while "0" gives 0 and enables it. A null count leaves
                // the button as inflated.
                if (VOCount.compareTo("0")>0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // The later call checks the count again and may override this with the
                    // disabled green state.
                    enableDisableSubmitButton()
                }
            }

        }

    }

    /**
     * Only btn_submit has a branch; it runs the check in submitToVo.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter must pass an EntitlementApplication, otherwise the cast throws.
        val applicationData = data as EntitlementApplication
        when (itemId) {
            // Each sno listed opens its own form in "View" mode with the scheme and the
            // application. Any other sno, or a null entitlements, opens nothing. The !! in each
            // branch comes after entitlements?.sno matched a string, which can only happen when
            // entitlements is non-null.
            R.id.img_editLayout -> {
                // Open the scheme-specific form for the selected application
                when (entitlements?.sno) {

                    "1" ->
                        navigationManager?.open(GPEntitlementMGJCFragment.newInstance("View", entitlements!!, applicationData), true)

                    "7" ->
                        navigationManager?.open(GPEntitlementSBMFragment.newInstance("View",entitlements!!, applicationData), true)

                    "8" ->
                        navigationManager?.open(GPEntitlementHCFragment.newInstance("View", entitlements!!, applicationData), true)

                    "9" ->
                        navigationManager?.open(GPEntitlementUJJWALAFragment.newInstance("View",entitlements!!, applicationData), true)

                    "10" ->
                        navigationManager?.open(GPEntitlementRCFragment.newInstance("View",entitlements!!, applicationData), true)

                    "11" ->
                        navigationManager?.open(GPEntitlementSaubhagyaFragment.newInstance("View",entitlements!!, applicationData), true)

                    "12" ->
                        navigationManager?.open(GPEntitlementPMSBYFragment.newInstance("View",entitlements!!, applicationData), true)

                    "13" ->
                        navigationManager?.open(GPEntitlementPMJJBYFragment.newInstance("View",entitlements!!, applicationData), true)

                    "14" ->
                        navigationManager?.open(GPEntitlementPMAYGFragment.newInstance("View",entitlements!!, applicationData), true)

                }
            }

            // Rank edits go through the dialog, which checks the input before any DAO call.
            R.id.img_editRank -> {
                showDialogVo(applicationData)
            }
        }
    }

    /**
     * Yes deletes only when the application has an id; No just dismisses the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        .setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
                applicationData.id?.let { deleteBeneficiary(it) }

            }
            .setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
                dialog.dismiss()
            }

        val alert = dialogBuilder.create()
        alert.show()

    }

    /**
     * Builds a centred, full-width dialog without a title and prefills it with the current GP
     * rank, or with "0" when no rank is set.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        // requireNonNull throws NullPointerException when the dialog has no window, so the
        // following safe calls never skip.
        val wlp = Objects.requireNonNull<Window>(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // ANDing the flags with the complement of FLAG_DIM_BEHIND clears only that bit, so the
        // screen behind the dialog is not dimmed.
        wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val edt_rank = dialog.findViewById(R.id.edt_rank) as AppCompatEditText
        val btn_cancel = dialog.findViewById(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog.findViewById(R.id.btn_update) as AppCompatButton

        if (applicationData.entApplGpRank != null) {
            edt_rank.setText("" + applicationData.entApplGpRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        // Input is checked in this order: empty text, the literal "0", then a value above
        // listCount. With listCount 4: "" asks for a rank, "0" and "5" are refused, and "3" is
        // accepted. Text that does not parse counts as 0 for the bound check, so it gets through
        // with a null rank, which updateVoRanking reports as not updated.
        btn_update.setOnClickListener {

            if (edt_rank.getText().toString().equals("", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (edt_rank.getText().toString().equals("0")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else if ((edt_rank.getText().toString().toIntOrNull() ?: 0) > (listCount ?:0)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val rankRequest = Request()
                rankRequest.rank = edt_rank.getText().toString().toIntOrNull()
                updateRankingRequest.request = rankRequest
                applicationData.id?.let { it -> updateVoRanking(updateRankingRequest, it) }

                // The dialog closes once the checks pass, whether or not the update succeeds; the
                // outcome is shown only by a toast.
                dialog.dismiss()
            }

        }
        btn_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * The query runs only when both the entitlement id and gpId parse as integers. Otherwise the
     * list and listCount keep their earlier state.
     */
    private fun getRankings() {

        val entTitlementId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val applicationData = entTitlementId?.toIntOrNull()?.let { entId -> gpId.toIntOrNull()?.let { gpid -> entitlementApplicationDao.getGpEntitlementApplications(requireActivity(),userDetails, entId, gpid, 0, false, false) } }

        applicationData?.let { setAdapter(it) }

    }

    private fun setAdapter(data: List<EntitlementApplication>) {
        // The size is recorded before the adapter is set, so the rank dialog's bound matches the
        // list being shown.
        listCount=data.size
        rankingAdapter = GPPMRankingAdapter(requireActivity(),data)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }


    /**
     * A null rank skips the DAO call and leaves isRankingUpdated null, which shows the not-updated
     * toast.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest,applId:Int) {
        val entitlementAppRankingDao = EntitlementApplicationRankingDao()
        val isRankingUpdated= addRequest.request?.rank?.let { entitlementAppRankingDao.updateApplicationGpRanking(requireActivity(),userDetails, applId, it) }
        if(isRankingUpdated==true){
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()

            val entTitlementId=entitlements?.id
            // Revalidation runs before enableDisableSubmitButton so the button reads its counts
            // after the revalidation call has finished. The list is reloaded last so the new rank
            // is shown.
            entTitlementId?.toIntOrNull()?.let { entId -> gpId.toIntOrNull()?.let { gpid -> validateAfterEditAndDelete(entId, gpid, userDetails) } }

            enableDisableSubmitButton()
            getRankings()
        }else{
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * No result from the delete is checked: the deleted toast always shows, followed by the same
     * revalidate, button refresh and reload sequence as a rank update.
     */
    private fun deleteBeneficiary(id:Int) {
        val entTitlementId=entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(),userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        entTitlementId?.toIntOrNull()?.let { entId -> gpId.toIntOrNull()?.let { gpid -> validateAfterEditAndDelete(entId, gpid, userDetails) } }
        enableDisableSubmitButton()
        getRankings()
    }

    private fun submitToVo() {
        val entTitlementId=entitlements?.id
        val entitlementAppRankingDao = EntitlementApplicationRankingDao()
       // Yields null when either id fails to parse; null and false both take the duplicate-ranking
       // branch.
       val isSubmitToVo=entTitlementId?.toIntOrNull()?.let { entId -> gpId.toIntOrNull()?.let { gpid -> entitlementAppRankingDao.validateWithoutRanking(requireActivity(), userDetails, entId, gpid,"gp") } }
       if(isSubmitToVo==true){
           Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
           // On success only the button is refreshed. It turns green and disabled once the
           // validated count reaches the total.
           enableDisableSubmitButton()
       }else{
           Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
       }
    }

    /**
     * Wraps the DAO's revalidation with the "gp" level argument that is also passed in submitToVo.
     */
    private fun validateAfterEditAndDelete(entId:Int,gpid:Int,userDetails: UserDetails) {
        val entitlementAppRankingDao = EntitlementApplicationRankingDao()
      entitlementAppRankingDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails,entId, gpid,"gp")
    }

    /**
     * When the VO count does not disable submission, the enabled yellow "please validate" state is
     * applied first and then replaced by a count-based state when both counts can be read.
     */
    private fun enableDisableSubmitButton() {
        // A VO count above zero keeps submission disabled
        val VOCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
        if (VOCount != null && VOCount.compareTo("0") > 0) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.isEnabled = false
            return
        }
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val entitlementAppRankingDao = EntitlementApplicationRankingDao()
        val entTitlementId=entitlements?.id
        // Both counts need gpId and the entitlement id to parse as integers. If either id does not
        // parse, the counts are null and the yellow default stays.
        val validatedCount= entTitlementId?.let { id -> gpId.toIntOrNull()?.let { gpid -> id.toIntOrNull()?.let { entId -> entitlementAppRankingDao.getValidatedGpApplCountByEntId(requireActivity(),userDetails,gpid,entId) } } }
        val TotalCount= entTitlementId?.let { id -> gpId.toIntOrNull()?.let { gpid -> id.toIntOrNull()?.let { entId -> entitlementAppRankingDao.getValidatedGpApplTotalCount(requireActivity(),userDetails,gpid,entId) } } }

        if (TotalCount != null && validatedCount != null) {
            // With 3 of 5 validated the button stays enabled and yellow. With 5 of 5, or 0 of 0,
            // it turns disabled and green.
            if(validatedCount<TotalCount){
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            }
            else{
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)

            }
        }

    }

    /**
     * Long presses on list items have no effect.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

}
