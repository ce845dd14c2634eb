/*
 * Shows a VO's livelihood applications for one entitlement, lets the user edit each application's
 * VO rank, open a second ranking screen or delete an entry, and validate the whole ranking. The
 * entitlement comes from the companion object, which newInstance fills before the fragment exists;
 * onCreateView loads user details and the VO id, then initViews and getRankings read them. All
 * data goes through local DAO classes: getRankings fills the adapter, the adapter reports taps
 * back through onListItemSelected, and each edit or delete writes through a DAO and then reloads
 * the list. The submit button's state, colour and text are recomputed from validated and total
 * application counts after a validation or a VO rank edit.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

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
import com.brarevia.vprp.ui.volevel.adapters.VOGFRankingAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for the submit and save buttons and as the adapter's item listener,
 * so every row action comes back through onListItemSelected.
 */
class VOGFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Set only in onAttach; onStart uses it, so it must not be read before the fragment is
     * attached.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var btn_save: Button? = null
    var btn_submit: Button? = null
    var txt_scheme_title: TextView? = null
    var rankingAdapter: VOGFRankingAdapter? = null
    var recycler_ranking: RecyclerView? = null
    /**
     * userDetails and voId are lateinit and set at the start of onCreateView, before initViews and
     * getRankings, which pass them to the DAOs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, otherwise attaching fails with a
        // RuntimeException instead of failing later in onStart.
        if (context is FIListener) {
            mListener = context
        } else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    var jobCardList: List<JobCardList?> = ArrayList()

    override fun onStart() {
        super.onStart()
        // Toolbar setup runs on every start, so returning from the second ranking screen restores
        // this screen's title, back arrow and hidden language drop-down.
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
    ): View {
        // The order below matters: user details and the VO id must be set before initViews and
        // getRankings use them.
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_ranking_gf, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initViews(view)
        getRankings()
        return view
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
        // Reads the entitlement stored by newInstance; if none was stored the title is set to
        // null.
        txt_scheme_title?.text = livelihoods?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // The gp_count check decides the starting state of the submit button, and nothing happens
        // when the preference is missing.
        if (isAdded) {
            val gpCount: String? =
                VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                // Compares as text, not as a number, so any value that sorts after "0" (for
                // example "3") greys out and disables submit.
                if (gpCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Runs after the two lines above and overrides their background and text with
                    // the state derived from validated and total counts.
                    enableDisableSubmitButton()
                }
            }
        }
    }

    /**
     * @description: show label values like name, GP id and VO name from preferences
     */
    private fun initTopViewsAndValues(root: View) {
        val txtName: TextView = root.findViewById(R.id.txt_name)
        val txtGpId: TextView = root.findViewById(R.id.txt_gpId)
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)

        txtName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")

        txtVoName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")

        txtGpId.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Only the submit button is handled here; a click on any other view with this listener set
     * falls through without effect.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter must pass an EntitlementApplication as data, otherwise this cast throws
        // ClassCastException.
        val applicationData = data as EntitlementApplication

        when (itemId) {
            R.id.img_editVoRank -> {
                showDialogVo(applicationData)
            }
            R.id.img_editLayout -> {
                // Hands on the same companion entitlement plus the tapped application; the
                // trailing true is passed to the navigation manager as given.
                navigationManager?.open(
                    VOGFSecondRankingFragment.newInstance(
                        "Ranking",
                        livelihoods,
                        applicationData
                    ), true
                )
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
            else -> {}
        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alert = AlertDialog.Builder(requireActivity())
        alert.setMessage(getString(R.string.msg_delete))
        // The delete runs only when the application has an id; with a null id, choosing yes just
        // closes the dialog.
        alert.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            applicationData.id?.let {
                deleteBeneficiary(it)
            }
        }
        alert.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alert.create()
        alertDialog.show()
    }


    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * @desc Dialog of ranking With varies reasons
     */
    private fun showDialog(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)

        // Clearing FLAG_DIM_BEHIND with and-inv keeps the screen behind the centred dialog
        // undimmed, and setLayout then stretches it to full width.
        val window = Objects.requireNonNull<Window>(dialog.window)
        val wlp = window?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val dialogTxt: TextView = dialog.findViewById(R.id.dialog_txt)
        val edtRank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
        val edtOther: AppCompatEditText = dialog.findViewById(R.id.edt_other)
        val checkboxReason1: CheckBox = dialog.findViewById(R.id.checkbox_reason1)
        val checkboxReason2: CheckBox = dialog.findViewById(R.id.checkbox_reason2)
        val checkboxReason3: CheckBox = dialog.findViewById(R.id.checkbox_reason3)
        val checkboxReason4: CheckBox = dialog.findViewById(R.id.checkbox_reason4)
        val checkboxOther: CheckBox = dialog.findViewById(R.id.checkbox_other)
        val btnCancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        val btnUpdate: AppCompatButton = dialog.findViewById(R.id.btn_update)

        // Prefixing "" turns the rank into text; a null rank would show as the text null.
        edtRank.setText("" + applicationData.entApplRank)

        //Show already checked
        var reason = ""
        var reason1 = ""
        var reason2 = ""
        var reason3 = ""
        var reason4 = ""
        var reason5 = ""
        if (applicationData.entApplRankReason != null) {

            // Stored reasons are split on "_" to pre-check boxes whose label appears as a whole
            // element; for "Other_late payment" the list is ["Other", "late payment"], the Other
            // box is checked and the last element fills the free-text field.
            val reasonsList = applicationData.entApplRankReason?.split("_")

            if (reasonsList != null) {
                if (reasonsList.contains(checkboxReason1.text.toString())) {
                    checkboxReason1.isChecked = true
                    reason1 = "${checkboxReason1.text}_"
                }
                if (reasonsList.contains(checkboxReason2.text.toString())) {
                    checkboxReason2.isChecked = true
                    reason2 = "${checkboxReason2.text}_"
                }
                if (reasonsList.contains(checkboxReason3.text.toString())) {
                    checkboxReason3.isChecked = true
                    reason3 = "${checkboxReason3.text}_"
                }
                if (reasonsList.contains(checkboxReason4.text.toString())) {
                    checkboxReason4.isChecked = true
                    reason4 = "${checkboxReason4.text}_"
                }
                if (reasonsList.contains(checkboxOther.text.toString())) {
                    checkboxOther.isChecked = true
                    reason5 = "${checkboxOther.text}_"
                    edtOther.visibility = View.VISIBLE
                    edtOther.setText(reasonsList[reasonsList.size -1])
                }
            }
        }


        // Reasons 1 to 4 and Other exclude each other: checking any of the first four clears
        // Other, and checking Other clears all four, so a saved reason holds either listed labels
        // or Other plus its text.
        checkboxReason1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason1 = "${checkboxReason1.text}_"
                checkboxOther.isChecked = false
            } else {
               reason1 = ""
            }
        }
        checkboxReason2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason2 = "${checkboxReason2.text}_"
                checkboxOther.isChecked = false
            } else {
                reason2 =""
            }
        }
        checkboxReason3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason3 = "${checkboxReason3.text}_"
                checkboxOther.isChecked = false
            } else {
                reason3 = ""
            }
        }
        checkboxReason4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason4 = "${checkboxReason4.text}_"
                checkboxOther.isChecked = false
            } else {
                reason4 = ""
            }
        }
        checkboxOther.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason5 = "${checkboxOther.text}_"
                edtOther.visibility = View.VISIBLE
                checkboxReason1.isChecked = false
                checkboxReason2.isChecked = false
                checkboxReason3.isChecked = false
                checkboxReason4.isChecked = false
            } else {
                reason5 =""
                edtOther.visibility = View.GONE
            }
        }

        btnUpdate.setOnClickListener {
            // An empty rank and a rank of exactly "0" are rejected; a value such as "00" passes
            // both checks and parses to 0.
            if (edtRank.text.toString().equals("", true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (edtRank.text.toString() == ("0")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else if (checkboxOther.isChecked && edtOther.text.toString().equals("")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_ranking_reason), Toast.LENGTH_SHORT).show()
            } else {
                val updateRequest = UpdateRankingRequest()
                val requestBody = Request()
                // toIntOrNull gives null for text that is not an integer, and updateRanking then
                // skips the DAO and shows the not-updated message.
                requestBody.rank = edtRank.text.toString().toIntOrNull()
                // With Other checked and text "late payment" this builds "Other_late payment", the
                // same form the split above reads back.
                reason = "${reason1}${reason2}${reason3}${reason4}${reason5}${if (checkboxOther.isChecked) edtOther.text.toString() else ""}"
                requestBody.reason = reason
                updateRequest.request = requestBody
                // The dialog closes even when the application has no id, in which case no update
                // is attempted.
                applicationData.id?.let { it1 -> updateRanking(updateRequest, it1) }
                dialog.dismiss()
            }
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * @description: Delete livelihood Local function
     * @param: id as Int
     */
    private fun deleteBeneficiary(id: Int) {
        val obj = EntitlementApplicationDao()
        // After the local delete the list is reloaded from the DAO, so the removed row disappears
        // without touching the adapter directly.
        obj.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
            .show()
        getRankings()
    }

    /**
     * @description: get List of applications by Entitlement Dao functions
     */
    private fun getRankings() {
        // Passes status 0 and the flags true and false to the DAO as the filter for which VO
        // applications are listed.
        val gfValidStatus = 0
        val dao = EntitlementApplicationDao()
        // Both the entitlement id and voId must parse as integers; otherwise, or when the DAO
        // returns null, the adapter is left as it was.
        livelihoods?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { orgId ->
                dao.getVoEntitlementGroupApplications(
                    requireActivity(),
                    userDetails,
                    entId,
                    orgId,
                    gfValidStatus,
                    true, false
                )?.let {
                    setAdapter(
                        it.distinct()
                    )
                }
            }
        }

    }

    /**
     * @description: Set Adapter value by passing ranking value list
     */
    private fun setAdapter(rankingsList: List<EntitlementApplication>) {
        // A new adapter is built on every load instead of updating the old one, so each reload
        // redraws the whole list.
        rankingAdapter = VOGFRankingAdapter(requireActivity(), rankingsList)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter

    }

    /**
     * @description: Ranking Update by  applicants Ranking data as entitlement application as entApplId from addrequest body.
     */
    private fun updateRanking(updateRequest: UpdateRankingRequest, id: Int) {
        val dao = EntitlementApplicationRankingDao()
        // The DAO is called only when the request, its rank and its reason are all non-null;
        // otherwise success stays null and the failure toast is shown.
        val success:Boolean? = if(updateRequest.request != null && updateRequest.request?.reason != null && updateRequest.request?.rank != null ) {
            dao.updateApplicationShgRanking(
                requireActivity(),
                userDetails,
                id,
                updateRequest.request?.rank!!,
                updateRequest.request?.reason!!
            )
        }else null

        if(success == true){
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            getRankings()
        }else{
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
        // The list is reloaded whether or not the update succeeded.
        getRankings()
    }

    /**
     * @description: Validate the VO ranking of the selected livelihood
     */
    private fun submitToGp() {
        // Stays null when the entitlement id or voId does not parse, which leads to the
        // duplicate-ranking message below.
        var isValid:Boolean? = null
        val dao = EntitlementApplicationRankingDao()
        livelihoods?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { orgId ->
                isValid = dao.validateRanking(requireActivity(),userDetails, entId, orgId,"vo")
            }
        }
        if(isValid == true){
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
            // After a successful validation the button state is recomputed from the counts, which
            // can switch it to the disabled validated state.
            enableDisableSubmitButton()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * @description: Show dialog for VO ranking edit functionality
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = Objects.requireNonNull<Window>(dialog.window)
        val wlp = window?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val edtRank: AppCompatEditText = dialog.findViewById(R.id.edt_rank)
        val btnCancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        val btnUpdate: AppCompatButton = dialog.findViewById(R.id.btn_update)

        // A missing VO rank is shown as "0", which the update check rejects, so the user has to
        // type a rank before saving.
        if (applicationData.entApplVoRank != null) {
            edtRank.setText("" + applicationData.entApplVoRank)
            edtRank.requestFocus()
        } else {
            edtRank.setText("0")
            edtRank.requestFocus()
        }

        btnUpdate.setOnClickListener {
            if (edtRank.text.toString().equals("", true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (edtRank.text.toString() == ("0")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val updateRequest = UpdateRankingRequest()
                val requestBody = Request()
                // Only the rank is sent at VO level; no reason is built, unlike the other dialog.
                requestBody.rank = edtRank.text.toString().toIntOrNull()
                updateRequest.request = requestBody
                applicationData.id?.let { it1 -> updateVoRanking(updateRequest, it1) }
                dialog.dismiss()
            }
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * @description: Update VoRanking  by applicants Ranking data Vo Rank only  via EntitlementApplication Id
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int)
    {
        val dao = EntitlementApplicationRankingDao()
        // Skips the DAO when the rank did not parse, so non-numeric input ends in the not-updated
        // message.
        val success:Boolean? = if(addRequest.request?.rank != null ) {
            dao.updateApplicationVoRanking(
                requireActivity(),
                userDetails,
                applId,
                addRequest.request?.rank!!
            )
        }else null
        if(success == true){

            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            // After a successful VO rank change the ranking is validated again, then the button
            // state and the list are refreshed in that order so the button reflects the new
            // validation.
            livelihoods?.id?.toIntOrNull()?.let { entId ->
                voId.toIntOrNull()?.let { orgId ->
                    validateAfterEditAndDelete(entId, orgId, userDetails)
                }
            }
            enableDisableSubmitButton()
            getRankings()
        }else{
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * @description: Re-run the VO ranking validation after a rank was edited or deleted
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(requireActivity(),userDetails, entId, orgId, "vo")
    }

    /**
     * @description: Enable disable and show button Text due to Validation check Applicants as a Livelihood wise
     */
    private fun enableDisableSubmitButton() {
        // Starts in the please-validate state so the button has a defined look even when the
        // counts below cannot be read.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        // The organisation id here comes from the vo_num preference, not from the voId field used
        // by the other DAO calls.
        val orgId = VprpPreference.getInstance()?.getString(requireActivity(), "vo_num")
        val dao = EntitlementApplicationRankingDao()
        val entId = livelihoods?.id
        val validatedApplCount = orgId?.toIntOrNull()?.let { it1 ->
            entId?.toIntOrNull()?.let {
                dao.getValidatedVoApplCountByEntId(requireActivity(),userDetails, it1, it)
            }
        }
        val totalApplCount =
            orgId?.toIntOrNull()?.let { it1 ->
                entId?.toIntOrNull()?.let {
                    dao.getValidatedVoApplTotalCount(requireActivity(),userDetails, it1, it)
                }
            }
        // Missing counts are treated as 0: 3 validated of 5 keeps submit enabled in yellow, 5 of 5
        // disables it in green, and two missing counts also give the green disabled state because
        // 0 < 0 is false.
        if ((validatedApplCount ?: 0) < (totalApplCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.yellow_700))
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.green_500))
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }


    }

    /**
     * The hosting activity implements this so onAttach can keep it as mListener.
     */
    public interface FIListener : FragmentInteractionListener
    companion object {
        // as passing livelihood iteam details
        var livelihoods: Entitlements? = null
        var from: String? = null

        /**
         * Must be called before the fragment's view is created, since initViews and getRankings
         * read the stored entitlement; data that is not Entitlements makes the cast throw
         * ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any): VOGFRankingFragment {
            livelihoods = data as Entitlements
            from = fromWhere
            return VOGFRankingFragment()
        }
    }
}
