/*
 * Shows one entitlement's VO-level applications as a ranked list, lets the user change an
 * application's VO rank, and checks whether the VO's rankings are all validated. newInstance
 * stores the entitlement and a caller tag in the companion object. onCreateView reads the user
 * details and VO id, fills the header, wires the buttons and loads the list from
 * EntitlementApplicationDao. Row taps return through onListItemSelected, which opens
 * VOIFSecondRankingFragment or a VO rank dialog. A saved rank is written through
 * EntitlementApplicationRankingDao, then re-validated and followed by a submit-button refresh and
 * a list reload; in most paths the button's state comes from the validated and total counts the
 * DAO reports.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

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
import com.brarevia.vprp.ui.volevel.adapters.VOIFRankingAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The adapter reports row taps back here through OnListItemSelectListener, and button clicks reach
 * onClick.
 */
class VOIFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach from the hosting context and first used in onStart, so a host that does
     * not implement FIListener never gets that far.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * Null until the first successful load; setAdapter replaces it with a fresh instance on every
     * reload.
     */
    var rankingAdapter: VOIFRankingAdapter? = null
    var recycler_ranking: RecyclerView? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    lateinit var userDetails: UserDetails
    /**
     * Kept as a string: getRankings, submitToGp and the count queries parse it with toIntOrNull
     * and skip their DAO call when it is not numeric, while onListItemSelected compares it as text
     * against an application's orgId.
     */
    lateinit var voId: String
    companion object {
        /**
         * Held in the companion rather than in the fragment's arguments, so every instance shares
         * the values from the most recent newInstance call.
         */
        var livelihoods: Entitlements? = null
        var from: String? = null
        /**
         * Returns a fragment with no arguments; data must be an Entitlements or the cast throws
         * ClassCastException before any fragment is returned.
         */
        fun newInstance(fromWhere: String, data: Any): VOIFRankingFragment {
            val fragment = VOIFRankingFragment()
            this.livelihoods = (data as Entitlements)
            from = fromWhere
            return fragment
        }
    }

    /**
     * Declares nothing of its own, so the toolbar calls made in onStart come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    var jobCardList: List<JobCardList> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time rather than later, because mListener is lateinit and onStart would
        // otherwise throw on first access.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so the toolbar is reset whenever the fragment starts again, for
        // example when it comes back after VOIFSecondRankingFragment.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)

        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_ranking_if, container, false)
        // userDetails and voId must be set before initViews and getRankings, because both paths
        // pass them to DAO calls.
        userDetails = getUserDetails()
        voId = getVoId()
        // The header comes first, then the list controls; getRankings relies on recycler_ranking
        // already being found by initViews, since setAdapter does nothing while it is null.
        initTopViewsAndValues(view)
        initViews(view)
        getRankings()
        return view
    }

    /**
     * Fills the three header labels directly from the stored preferences crp_name, vo_name and
     * gp_num; none of them comes from the entitlement.
     */
    private fun initTopViewsAndValues(view: View) {
        val txt_name: TextView = view.findViewById(R.id.txt_name)
        val txt_gpId: TextView = view.findViewById(R.id.txt_gpId)
        val txt_voName: TextView = view.findViewById(R.id.txt_voName)
        txt_name.setText(VprpPreference.getInstance()?.getString(requireActivity(),"crp_name"))

        txt_voName.setText(VprpPreference.getInstance()?.getString(requireActivity(),"vo_name"))

        txt_gpId.setText(VprpPreference.getInstance()?.getString(requireActivity(),"gp_num"))
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        if (recycler_ranking != null) {
            recycler_ranking!!.hasFixedSize()
        }
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        // Reads the companion entitlement, so the title matches the last newInstance call.
        txt_scheme_title?.setText(livelihoods?.entName)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // The submit button's first state depends on the stored gp_count; when that preference is
        // absent, neither branch runs and the button keeps its layout defaults.
        if (isAdded) {
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                // Compares strings, not numbers: the order is lexicographic, so "5" or "12" sort
                // after "0" and disable the button, while "0" itself goes to the else branch.
                if(gpCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                }else{
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Overrides the plain round background and enabled flag set just above with
                    // the count-based state.
                    enableDisableSubmitButton()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Submitting runs the VO-level validation in submitToGp.
            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }

    /**
     * Chooses how the second screen opens. If the tapped application's orgId, as text, equals
     * voId, it opens in "Ranking" mode with flag true; otherwise it opens in "View" mode with flag
     * false. For example, voId "17" with orgId 17 gives "Ranking", and orgId 23 gives "View".
     */
    override fun onListItemSelected(id: Int, data: Any) {
        var flag = false
        // The cast throws ClassCastException if the adapter passes anything other than an
        // EntitlementApplication.
        var applicationData = data as EntitlementApplication
        // This local shadows the companion's from, and the companion value is not read in this
        // method.
        var from: String
        if(voId.equals(applicationData.orgId.toString())) {
            from = "Ranking"
            flag = true
        }
        else {
            from = "View"
            flag = false
        }
        when (id) {
            R.id.img_editLayout -> {
                getNavigationManager()?.open(
                    VOIFSecondRankingFragment.newInstance(from, Companion.livelihoods, applicationData, flag)
                    , true)
            }
            // Edits only the VO rank; the dialog is pre-filled with the application's current VO
            // rank.
            R.id.img_editVoRank -> {
                // for vo rank
                showDialogVo(applicationData)

            }
        }
    }

    override fun onListItemLongCLickListner(id: Int, data: Any) {

    }


    private fun showDialog(applicationData: EntitlementApplication) {
        var dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.getAttributes()
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        if (window != null) {
            window.setAttributes(wlp)
        }
        if (dialog.getWindow() != null) dialog.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val dialog_txt: TextView = dialog.findViewById(R.id.dialog_txt)
        val edt_rank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
        val edt_other: AppCompatEditText = dialog.findViewById(R.id.edt_other)
        val checkbox_reason1: CheckBox = dialog.findViewById(R.id.checkbox_reason1)
        val checkbox_reason2: CheckBox = dialog.findViewById(R.id.checkbox_reason2)
        val checkbox_reason3: CheckBox = dialog.findViewById(R.id.checkbox_reason3)
        val checkbox_reason4: CheckBox = dialog.findViewById(R.id.checkbox_reason4)
        val checkbox_other: CheckBox = dialog.findViewById(R.id.checkbox_other)
        val btn_cancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        val btn_update: AppCompatButton = dialog.findViewById(R.id.btn_update)

        edt_rank.setText("" + applicationData.entApplRank)

        var reason: String = ""
        var reason1: String = ""
        var reason2: String = ""
        var reason3: String = ""
        var reason4: String = ""
        var reason5: String = ""
        var reason_other: String = ""

        if(applicationData.entApplRankReason != null) {
            val list = applicationData.entApplRankReason?.split("_")

            if (list != null) {
                if(list.contains(checkbox_reason1.text.toString())) {
                    checkbox_reason1.isChecked = true
                    reason1 = checkbox_reason1.text.toString() + "_"
                }
            }

            if (list != null) {
                if(list.contains(checkbox_reason2.text.toString())) {
                    checkbox_reason2.isChecked = true
                    reason2 = checkbox_reason2.text.toString() + "_"
                }
            }

            if (list != null) {
                if(list.contains(checkbox_reason3.text.toString())) {
                    checkbox_reason3.isChecked = true
                    reason3 = checkbox_reason3.text.toString() + "_"
                }
            }

            if (list != null) {
                if(list.contains(checkbox_reason4.text.toString())) {
                    checkbox_reason4.isChecked = true
                    reason4 = checkbox_reason4.text.toString() + "_"
                }
            }

            if (list != null) {
                if(list.contains(checkbox_other.text.toString())) {
                    checkbox_other.isChecked = true
                    reason5 = checkbox_other.text.toString() + "_"
                    edt_other.visibility = View.VISIBLE
                    edt_other.setText(list.get(list.size-1))
                }
            }

        }

        checkbox_reason1.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                reason1 = checkbox_reason1.text.toString() + "_"
                checkbox_other.isChecked = false
            } else {
                reason1 = ""
            }
        }

        checkbox_reason2.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                reason2 = checkbox_reason2.text.toString() + "_"
                checkbox_other.isChecked = false
            } else {
                reason2 = ""
            }
        }

        checkbox_reason3.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                reason3 = checkbox_reason3.text.toString() + "_"
                checkbox_other.isChecked = false
            } else {
                reason3 = ""
            }
        }

        checkbox_reason4.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                reason4 = checkbox_reason4.text.toString() + "_"
                checkbox_other.isChecked = false
            } else {
                reason4 = ""
            }
        }

        checkbox_other.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                reason5 = checkbox_other.text.toString() + "_"
                edt_other.visibility = View.VISIBLE
                checkbox_reason1.isChecked = false
                checkbox_reason2.isChecked = false
                checkbox_reason3.isChecked = false
                checkbox_reason4.isChecked = false
            } else {
                reason5 = ""
                edt_other.visibility = View.GONE
            }
        }

        btn_update.setOnClickListener(View.OnClickListener {

            if (edt_rank.getText().toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else if (edt_rank.getText().toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else if (checkbox_other.isChecked && edt_other.getText().toString().equals("")) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_ranking_reason),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else {

                val vt_rankRequest = UpdateRankingRequest()
                val vt_request = Request()
                vt_request.rank = edt_rank.getText().toString().toIntOrNull()
                if(checkbox_other.isChecked)
                    reason_other = edt_other.text.toString()
                else
                    reason_other = ""
                reason = reason1 + reason2 + reason3 + reason4 + reason5 + reason_other
                vt_request.reason = reason
                vt_rankRequest.request = vt_request
                vt_rankRequest.let {
                    applicationData.id?.let { it1 ->
                        updateRanking(
                            it,
                            it1
                        )
                    }
                }
                dialog.dismiss()
            }
        })
        btn_cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Loads the VO's applications for the current entitlement. The entitlement id and voId must
     * both parse as Int. If either fails, or the DAO returns null, setAdapter is not called and
     * the list keeps whatever adapter it had. The arguments 0, true and false are passed through
     * unchanged.
     */
    private fun getRankings() {
        val entId = livelihoods?.id
        val dao = EntitlementApplicationDao()
        val entitlementApplications: List<EntitlementApplication>? = entId?.toIntOrNull()?.let { entIdValue ->
            voId.toIntOrNull()?.let { voIdValue ->
                dao.getVoEntitlementApplications(requireActivity(),
                    userDetails,
                    entIdValue, voIdValue,0, true, false)
            }
        }

        if (entitlementApplications != null) {
            setAdapter(entitlementApplications)
        }

    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so each reload rebinds
     * the whole list. Registering this fragment as listener is what routes row taps to
     * onListItemSelected.
     */
    private fun setAdapter(entitlementApplications: List<EntitlementApplication>) {
        rankingAdapter = VOIFRankingAdapter(requireActivity(), entitlementApplications)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    private fun updateRanking(updateRequest: UpdateRankingRequest, applId: Int) {
        val dao = EntitlementApplicationRankingDao()
        val rank = updateRequest.request?.rank
        val reason = if (rank != null) updateRequest.request?.reason else null
        var status = if (rank != null && reason != null) {
            dao.updateApplicationShgRanking(requireActivity(),
                userDetails,
                applId, rank.toInt(), reason)
        } else {
            null
        }

        if (status == true){
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            getRankings()
        }
        else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
        getRankings()
    }

    /**
     * Asks the ranking DAO to validate this VO's rankings for the entitlement with the "vo" level.
     * A non-numeric entitlement id or voId leaves status null, which takes the failure branch and
     * its duplicate message just like a false result.
     */
    private fun submitToGp(){

        val entId = livelihoods?.id
        val dao = EntitlementApplicationRankingDao()
        val status = entId?.toIntOrNull()?.let { entIdValue ->
            voId.toIntOrNull()?.let { voIdValue ->
                dao.validateRanking(requireActivity(),
                    userDetails,
                    entIdValue,
                    voIdValue, "vo")
            }
        }

        if (status == true){
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()

            // The button is recomputed from the counts only on success; a failed validation leaves
            // it as it was.
            enableDisableSubmitButton()

        }
        else {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Offers a single rank field with no reason checkboxes, and only the VO rank is written.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        var dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        // Objects.requireNonNull throws NullPointerException when the dialog has no window.
        // Otherwise the attributes are centred and FLAG_DIM_BEHIND is cleared by masking with its
        // inverse, so the screen behind stays undimmed.
        val wlp = Objects.requireNonNull(window)?.getAttributes()
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        if (window != null) {
            window.setAttributes(wlp)
        }
        // Full width, with the height wrapped to the content.
        if (dialog.getWindow() != null) dialog.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val edt_rank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
        val btn_cancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        val btn_update: AppCompatButton = dialog.findViewById(R.id.btn_update)
        // Pre-fills the existing VO rank, or "0" when there is none. Because "0" is rejected on
        // update, a user with no prior rank must type one before saving.
        if (applicationData.entApplVoRank != null) {
            edt_rank.setText("" + applicationData.entApplVoRank)
            edt_rank.requestFocus()
        }
        else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        btn_update.setOnClickListener(View.OnClickListener {

            // The checks run in order and stop at the first failure, each showing a toast while
            // the dialog stays open: first empty text, then the exact text "0". Other text passes,
            // so "00" reaches the parse as 0, and a non-number becomes a null rank.
            if (edt_rank.getText().toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else if (edt_rank.getText().toString() == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else {

                val vt_rankRequest = UpdateRankingRequest()
                val vt_request = Request()
                // toIntOrNull gives null for text that is not an integer; updateVoRanking then
                // skips the DAO call and shows the not-updated toast.
                vt_request.rank = edt_rank.getText().toString().toIntOrNull()
                vt_rankRequest.request = vt_request
                vt_rankRequest.let {
                    applicationData.id?.let { it1 ->
                        updateVoRanking(
                            it,
                            it1
                        )
                    }
                }
                // The dialog closes right after the update attempt whatever its outcome, and the
                // result is shown only by updateVoRanking's toast. If the application has no id,
                // no update runs and no toast appears.
                dialog.dismiss()
            }
        })
        btn_cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Writes the new VO rank. Only on a true result does it re-validate, refresh the submit button
     * and reload the list. validateAfterEditAndDelete runs before enableDisableSubmitButton, so
     * the counts read there are taken after the re-validation.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {

        val dao = EntitlementApplicationRankingDao()
        // A null rank leaves status null, which takes the failure branch just like a false result.
        val status = addRequest.request?.rank?.let { rank ->
            dao.updateApplicationVoRanking(requireActivity(),
                userDetails,
                applId,
                rank.toInt()
            )
        }

        if (status == true){
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            // Skipped without notice when either id is not numeric; the button refresh and reload
            // below still run.
            livelihoods?.id?.toIntOrNull()?.let { entIdValue ->
                voId.toIntOrNull()?.let { voIdValue ->
                    validateAfterEditAndDelete(entIdValue, voIdValue, userDetails)
                }
            }
            enableDisableSubmitButton()
            getRankings()
        }
        else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Re-runs the DAO's post-edit validation with the "vo" level for the given entId and orgId,
     * discarding whatever it returns.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "vo")
    }

    /**
     * First puts the button in its enabled, yellow "please validate" state, then recomputes it
     * from the two DAO counts, treating a missing count as 0. With 3 validated of 5 it stays
     * enabled and yellow. With 5 of 5, or when both counts are unavailable (0 and 0), it becomes
     * disabled and green with the validated label.
     */
    private fun enableDisableSubmitButton(){

        btn_submit?.setEnabled(true)
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))

        val dao = EntitlementApplicationRankingDao()
        val entId = livelihoods?.id

        // Each count needs a non-null entitlement id and a numeric voId and entitlement id;
        // otherwise it stays null and becomes 0 in the comparison below.
        val validatedCount: Int? = entId?.let {
            voId.toIntOrNull()?.let { voIdValue ->
                it.toIntOrNull()?.let { entIdValue ->
                    dao.getValidatedVoApplCountByEntId(
                        requireActivity(),
                        userDetails,
                        voIdValue, entIdValue)
                }
            }
        }

        val totalCount: Int? = entId?.let {
            voId.toIntOrNull()?.let { voIdValue ->
                it.toIntOrNull()?.let { entIdValue ->
                    dao.getValidatedVoApplTotalCount(
                        requireActivity(),
                        userDetails,
                        voIdValue, entIdValue)
                }
            }
        }

        // A strict comparison: the button is disabled only once the validated count reaches or
        // passes the total.
        if((validatedCount ?: 0) < (totalCount ?: 0)){
            btn_submit?.setEnabled(true)
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
            btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        }
        else{
            btn_submit?.setEnabled(false)
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
            btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
        }
    }
}
