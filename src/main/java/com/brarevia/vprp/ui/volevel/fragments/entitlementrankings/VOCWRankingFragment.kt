/*
 * Shows a village organisation's ranked entitlement applications and lets the user delete an
 * application, open it for editing or viewing, change its VO rank, and validate the whole ranking.
 * The entitlement comes from the companion object's shared state set by newInstance, and the VO id
 * and user details are read in onCreateView. Every list change goes through the offline DAOs and
 * then refreshes the submit button state and reloads the list. After a delete or a VO rank edit,
 * the ranking is revalidated first, so the button's validated counts are read after that
 * revalidation.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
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
import com.brarevia.vprp.ui.volevel.adapters.VOCWRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGCWFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Row taps from the adapter arrive in onListItemSelected because setAdapter registers this
 * fragment as the adapter's listener.
 */
class VOCWRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {

    /**
     * Set in onAttach from the host activity and used in onStart, so onStart depends on onAttach
     * having run first.
     */
    lateinit var mListener: FIListener
    /**
     * Replaced by a new adapter on every successful reload in setAdapter, not updated in place.
     */
    var rankingAdapter: VOCWRankingAdapter? = null

    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Both are filled in onCreateView before initViews and getRankings run, because those methods
     * and the submit button logic pass them to the DAOs.
     */
    lateinit var userDetails: UserDetails
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Kept as text: it is compared with an application's orgId as a string and parsed with
     * toIntOrNull before each DAO call, and a value that does not parse makes those DAO calls
     * skip.
     */
    lateinit var voId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FIListener; any other context fails attachment with a
        // RuntimeException.
        when (context) {
            is FIListener -> {
                mListener = context
            }
            else -> {
                throw RuntimeException("${requireContext()} must implement FIListener")
            }
        }
    }


    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // Toolbar setup is repeated on every start, so the title and buttons are restored when the
        // user navigates back to this screen.
        mListener.showHome(true,2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_cw, container, false)

        // This order is needed: initViews calls enableDisableSubmitButton and getRankings queries
        // the DAO, and both read userDetails and voId.
        userDetails = getUserDetails()
        voId = getVoId()

        initTopViewsAndValues(view)
        initViews(view)
        getRankings()
        return view

    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        // Header values come from preferences; if the preference instance is null, the safe call
        // yields null and the TextView gets null text.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(),
            "crp_name"
        )
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(),
            "vo_name"
        )
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(),
            "gp_num"
        )
    }

    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)

        //Recycler
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize();
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()


        //Binding data in views
        txt_scheme_title?.text = entitlements?.entName

        //Listeners
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // The starting submit state depends on gp_count. When the preference is null, neither
        // branch runs and the button keeps its layout defaults.
        if (isAdded) {
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                // gp_count is compared as text, as stored in preferences
                if (gpCount > "0") {
                    // For example, a stored "3" sorts after "0" and disables submit, while exactly
                    // "0" enables it and then lets the validated counts decide the final state.
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.setEnabled(false);
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.setEnabled(true);
                    enableDisableSubmitButton()
                }
            }
        }

    }

    /**
     * Only the submit button id has a branch here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }


    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter must pass an EntitlementApplication here; any other type fails the cast.
        var applicationData = data as EntitlementApplication
        if (itemId == R.id.img_delete) {
            deleteAlert(applicationData)
        } else if (itemId == R.id.img_editLayout) {
            // The application can be edited in "Ranking" mode only when its orgId matches this
            // VO's id as text. For example, voId "42" and orgId 42 open it in "Ranking" mode, and
            // any other orgId opens it in "View" mode.
            if (voId == applicationData.orgId.toString()) {
                getNavigationManager()?.open(
                    VOEntitlementMGCWFragment.newInstance(
                        "Ranking", entitlements, applicationData
                    ), true
                )
            } else {
                getNavigationManager()?.open(
                    VOEntitlementMGCWFragment.newInstance(
                        "View", entitlements, applicationData
                    ), true
                )
            }
        } else if (itemId == R.id.img_editVoRank) {
            showDialogVo(applicationData)
        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    interface FIListener : FragmentInteractionListener {
    }

    /**
     * Asks for confirmation before deleting; the delete runs only on the positive button and only
     * when the application has an id.
     */
    private fun deleteAlert(applicationData: EntitlementApplication){
        val builder: android.app.AlertDialog.Builder? =
            android.app.AlertDialog.Builder(requireActivity())

        builder?.setMessage(getString(R.string.msg_delete))
        builder?.setPositiveButton(
            getString(R.string.lbl_yes),
            DialogInterface.OnClickListener { dialog, which ->
                applicationData.id?.let { deleteBeneficiary(it) }

            })
        builder?.setNegativeButton(getString(R.string.lbl_no), DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
        val alertDialog: android.app.AlertDialog? = builder?.create()
        alertDialog?.show()
    }

    /**
     * Builds a rank dialog with reason checkboxes, centred and without the dim layer behind it. It
     * sends the typed rank and a combined reason string to updateRanking.
     */
    private fun showDialog(
        applicationData: EntitlementApplication
    ) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)
        val window: Window? = dialog.getWindow()
        val wlp: WindowManager.LayoutParams =
            window!!.getAttributes()
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.setAttributes(wlp)
        dialog?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dialog_txt = dialog?.findViewById<View>(R.id.dialog_txt) as TextView
        val edt_rank = dialog?.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val edt_other = dialog?.findViewById<View>(R.id.edt_other) as AppCompatEditText

        val checkbox_reason1 = dialog?.findViewById<View>(R.id.checkbox_reason1) as CheckBox
        val checkbox_reason2 = dialog?.findViewById<View>(R.id.checkbox_reason2) as CheckBox
        val checkbox_reason3 = dialog?.findViewById<View>(R.id.checkbox_reason3) as CheckBox
        val checkbox_reason4 = dialog?.findViewById<View>(R.id.checkbox_reason4) as CheckBox
        val checkbox_other = dialog?.findViewById<View>(R.id.checkbox_other) as CheckBox


        val btn_cancel = dialog?.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog?.findViewById<View>(R.id.btn_update) as AppCompatButton


        // A null rank is shown as the text "null" because it is concatenated into the string.
        edt_rank?.setText("" + applicationData.entApplRank)
        var reason_1 = ""
        var reason_2 = ""
        var reason_3 = ""
        var reason_4 = ""
        var reason_5 = ""
        var reason_other = ""
        var reason = ""

        // Restores checkboxes from a stored reason by splitting on "_" and matching each checkbox
        // label. This runs before the listeners are attached, so checking boxes here does not
        // trigger their mutual unchecking; the reason parts are set directly instead.
        if (applicationData.entApplRankReason != null){
            var reasonList = applicationData.entApplRankReason!!.split("_")
            if (reasonList.contains(checkbox_reason1.text.toString())){
                checkbox_reason1.isChecked = true
                reason_1 = checkbox_reason1.text.toString()+"_"
            }
            if (reasonList.contains(checkbox_reason2.text.toString())){
                checkbox_reason2.isChecked = true
                reason_2 = checkbox_reason2.text.toString()+"_"
            }
            if (reasonList.contains(checkbox_reason3.text.toString())){
                checkbox_reason3.isChecked = true
                reason_3 = checkbox_reason3.text.toString()+"_"
            }
            if (reasonList.contains(checkbox_reason4.text.toString())){
                checkbox_reason4.isChecked = true
                reason_4 = checkbox_reason4.text.toString()+"_"
            }
            if (reasonList.contains(checkbox_other.text.toString())){
                checkbox_other.isChecked = true
                reason_5 = checkbox_other.text.toString()+"_"
                edt_other.visibility = View.VISIBLE
                // The free text is taken as the last "_"-separated piece. For example, a stored
                // "Other_late" with "Other" as the checkbox label restores "late".
                edt_other.setText(reasonList[reasonList.size - 1])
            }
        }

        // Each of the four fixed reasons stores its label plus "_" while checked and clears
        // "Other", so fixed reasons and the free-text reason are never checked together through
        // these listeners.
        checkbox_reason1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reason_1 = checkbox_reason1.text.toString()+"_"
                checkbox_other.isChecked = false
            }else{
                reason_1 = ""
            }
        }
        checkbox_reason2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reason_2 = checkbox_reason2.text.toString()+"_"
                checkbox_other.isChecked = false
            }else{
                reason_2 = ""
            }
        }
        checkbox_reason3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reason_3 = checkbox_reason3.text.toString()+"_"
                checkbox_other.isChecked = false
            }else{
                reason_3 = ""
            }
        }
        checkbox_reason4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reason_4 = checkbox_reason4.text.toString()+"_"
                checkbox_other.isChecked = false
            }else{
                reason_4 = ""
            }
        }
        // Checking "Other" shows the text field and unchecks all four fixed reasons, and those
        // listeners then clear their parts. Unchecking it hides the field.
        checkbox_other.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                reason_5 = checkbox_other.text.toString()+"_"
                edt_other.visibility = View.VISIBLE
                checkbox_reason1.isChecked = false
                checkbox_reason2.isChecked = false
                checkbox_reason3.isChecked = false
                checkbox_reason4.isChecked = false
            }else{
                reason_5 = ""
                edt_other.visibility = View.GONE
            }
        }

        // Checks run in order: empty rank, the exact text "0", then "Other" checked with empty
        // text. Each failure shows a toast and keeps the dialog open.
        btn_update.setOnClickListener { v ->
            if (edt_rank?.text.toString().equals("", ignoreCase = true)){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank),Toast.LENGTH_SHORT).show()
            }else if(edt_rank?.text.toString() == "0"){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank),Toast.LENGTH_SHORT).show()
            }else if(checkbox_other.isChecked && edt_other.text.toString().equals("", ignoreCase = true)){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_ranking_reason),Toast.LENGTH_SHORT).show()
            }
            else{
                var updateRequest = UpdateRankingRequest()
                var request = Request()
                // Text that is not a number becomes null here, and updateRanking then skips the
                // DAO and reports the rank as not updated.
                request.rank = edt_rank.text.toString().toIntOrNull()

                if (checkbox_other.isChecked){
                    reason_other = edt_other.text.toString()
                }else{
                    reason_other = ""
                }
                // For example, fixed reasons labelled "X" and "Y" give "X_Y_", while "Other" with
                // text "late" gives "Other_late" if that is the checkbox label, which is the form
                // the prefill split above reads back.
                reason = reason_1 + reason_2 + reason_3 + reason_4 + reason_5 + reason_other
                request.reason = reason


                updateRequest.request = request

                applicationData.id?.let { updateRanking(updateRequest, it) }
                dialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()

    }

    /**
     * After the DAO delete, the ranking is revalidated when both ids parse as integers. Only then
     * are the button state and the list refreshed, so they reflect the revalidated data.
     */
    private fun deleteBeneficiary(applicationId: Int) {
        var entId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(),userDetails, applicationId)
        Toast.makeText(requireActivity(),getString(R.string.msg_deleted),Toast.LENGTH_SHORT).show()
        if (entId!=null){
            entId.toIntOrNull()?.let { entIdInt ->
                voId.toIntOrNull()?.let { validateAfterEditAndDelete(entIdInt, it, userDetails) }
            }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * When the entitlement id or voId is missing or not numeric, applications stays null and the
     * adapter is left unchanged.
     */
    private fun getRankings(){
        var applications: List<EntitlementApplication>?=null
        var entId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        if (entId!=null) {
            entId.toIntOrNull()?.let { entIdInt ->
                voId.toIntOrNull()?.let {
                    applications = entitlementApplicationDao.getVoEntitlementApplications(requireActivity(), userDetails, entIdInt, it, 0,false,false);
                }
            }
        }
        applications?.let { setAdapter(it) }
    }

    private fun setAdapter(list: List<EntitlementApplication>) {
        // A new adapter is built from the DAO list each time. Registering this fragment as its
        // listener connects row icons to onListItemSelected.
        rankingAdapter = VOCWRankingAdapter(requireActivity(), list)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The DAO is called only when both rank and reason are non-null. A null DAO result counts as
     * not updated because of the == true check.
     */
    private fun updateRanking(addRequest: UpdateRankingRequest, applId: Int) {
        var isApplicationUpdated = false
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        if (addRequest.request?.rank != null && addRequest.request?.reason != null) {
            isApplicationUpdated = addRequest.request?.rank?.let { addRequest.request!!.reason?.let { it1 ->
                entitlementApplicationRankingDao.updateApplicationShgRanking(requireActivity(), userDetails,
                    applId, it, it1
                )
            } } == true
        }
        if(isApplicationUpdated){
            Toast.makeText(requireActivity(),getString(R.string.msg_rank_updated),Toast.LENGTH_SHORT).show()
            getRankings()
        }else{
            Toast.makeText(requireActivity(),getString(R.string.msg_rank_not_updated),Toast.LENGTH_SHORT).show()
        }
        getRankings()
    }

    /**
     * Runs the DAO's ranking validation for level "vo". Missing or non-numeric ids leave the
     * result null, and that case shows the same message as a failed validation.
     */
    private fun submitToGp() {
        var isRankValidated: Boolean? = null
        val entId = entitlements?.id
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        if (entId!=null) {
            entId.toIntOrNull()?.let { entIdInt ->
                voId.toIntOrNull()?.let {
                    isRankValidated = entitlementApplicationRankingDao.validateRanking(requireActivity(),userDetails,entIdInt,it,"vo")
                }
            }
        }
        if (isRankValidated == true) {
            Toast.makeText(requireActivity(),getString(R.string.msg_ranking_valid_success),Toast.LENGTH_SHORT).show()
            // Only a successful validation refreshes the submit button, which may then switch to
            // its validated green state.
            enableDisableSubmitButton()
        } else {
            Toast.makeText(requireActivity(),getString(R.string.msg_ranking_valid_duplicate),Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Shared across every instance of this fragment: newInstance overwrites entitlements and from,
     * and the instance methods read entitlements.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null

        fun newInstance(fromWhere: String, data: Any): VOCWRankingFragment {
            // data must be an Entitlements, or this cast throws before a fragment is created.
            entitlements = data as Entitlements
            from = fromWhere
            return VOCWRankingFragment()
        }
    }

    /**
     * Edits only the VO rank, with the same centred, undimmed dialog setup as showDialog and no
     * reason fields.
     */
    private fun showDialogVo(applicationData : EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window? = dialog.getWindow()
        val wlp: WindowManager.LayoutParams =
            window!!.getAttributes()
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.setAttributes(wlp)
        dialog?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val edt_rank = dialog?.findViewById<View>(R.id.edt_rank) as AppCompatEditText


        val btn_cancel = dialog?.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog?.findViewById<View>(R.id.btn_update) as AppCompatButton

        // A missing VO rank is prefilled as "0". The update button rejects "0", so the user must
        // type a rank above zero before it is saved.
        if (applicationData.entApplVoRank != null){
            edt_rank?.setText(""+applicationData.entApplVoRank)
            edt_rank?.requestFocus()
        }else{
            edt_rank?.setText(""+0)
            edt_rank?.requestFocus()
        }


        // Empty or exactly "0" input shows a toast and keeps the dialog open. Any other text is
        // parsed, and non-numeric text gives a null rank.
        btn_update.setOnClickListener { v ->
            if (edt_rank?.text.toString().equals("", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (edt_rank?.text.toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }else {
                var updateRequest = UpdateRankingRequest()
                var request = Request()
                request.rank = edt_rank?.text.toString().toIntOrNull()
                updateRequest.request = request
                applicationData.id?.let { updateVoRanking(updateRequest, it) }
                dialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()

    }

    /**
     * A null rank skips the DAO and shows the not-updated message. On success, the ranking is
     * revalidated before the button and list refresh, in the same order as deleteBeneficiary.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {
        var isApplicationUpdated = false
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        if (addRequest.request?.rank != null) {
                isApplicationUpdated = addRequest.request?.rank?.let {
                    entitlementApplicationRankingDao.updateApplicationVoRanking(requireActivity(), userDetails,
                        applId, it
                    )
                } == true
        }
        if (isApplicationUpdated) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            val entId = entitlements?.id
            if (entId != null) {
                entId.toIntOrNull()?.let { entIdInt ->
                    voId.toIntOrNull()?.let { validateAfterEditAndDelete(entIdInt, it, userDetails) }
                }
            }
            enableDisableSubmitButton()
            getRankings()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wraps the DAO's post-change revalidation for this entitlement and organisation at level
     * "vo".
     */
    private fun validateAfterEditAndDelete(entId:Int,orgId: Int,userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(requireActivity(),userDetails,entId,orgId,"vo")
    }

    /**
     * Sets the button to its enabled yellow "please validate" look first, then replaces it with
     * the final state from the validated counts.
     */
    private fun enableDisableSubmitButton(){
        btn_submit?.setEnabled(true);
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        );
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        var count:Int? = null
        var totalCount:Int? = null
        var entId = entitlements?.id
        if (entId!=null) {
            // Both counts need numeric voId and entitlement ids. If either id is missing, the
            // count stays null.
            count = voId.toIntOrNull()?.let { voIdInt -> entId.toIntOrNull()?.let { entitlementApplicationRankingDao.getValidatedVoApplCountByEntId(requireActivity(),userDetails,voIdInt,it) } }
        }
        if (entId!=null) {
            totalCount = entId.toIntOrNull()?.let { entIdInt -> voId.toIntOrNull()?.let { entitlementApplicationRankingDao.getValidatedVoApplTotalCount(requireActivity(),userDetails,it,entIdInt) } }
        }
        // A null count is treated as 0. For example, 3 validated of 5 keeps submit enabled and
        // yellow. 5 of 5, or both counts null (0 < 0 is false), disables it and turns it green
        // with the validated label.
        if ((count ?: 0) < (totalCount ?: 0)) {
            btn_submit?.setEnabled(true);
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            );
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.setEnabled(false);
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green_500
                )
            );
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }
    }

}
