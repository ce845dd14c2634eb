/*
 * Shows the entitlement applications saved for one SHG under one entitlement scheme, and lets the
 * user delete an application, open its scheme-specific edit form, change its rank with reasons,
 * and validate the ranking. The scheme comes from the static entitlements field that newInstance
 * sets. shgId and userDetails are read in onCreateView, and every DAO call is keyed by these three
 * values. Each rank change or delete re-runs the ranking validation, recomputes the submit button
 * and reloads the list from the DAO, in that order. A "vo_count" preference that compares above
 * "0" keeps the submit button from being re-enabled.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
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
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementHCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGJCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMSBYFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementRCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBRFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSbrNewSchemeFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.shglevel.shgPMRanking.SHGPMRankingAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts both as the click listener for its buttons and as the adapter's row listener, so every row
 * action arrives in onListItemSelected.
 */
class SHGPMRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * The host activity seen as FIListener, assigned in onAttach and used in onStart to configure
     * the toolbar.
     */
    lateinit var mListener: FIListener
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: SHGPMRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()

    /**
     * Both lateinit values are filled at the start of onCreateView; any read before that throws.
     */
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    /**
     * The applications currently shown, replaced wholesale by each getRankings call and walked by
     * submitToVo. It is null until the first load, and it becomes null again when the entitlement
     * id or shgId is not an integer.
     */
    var list: MutableList<EntitlementApplication>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a RuntimeException when the host does not implement
        // FIListener, instead of failing later in onStart on the uninitialised mListener.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs on every start, so coming back from an edit form re-applies this screen's toolbar:
     * visible, back arrow shown, language drop-down hidden, home shown and the ranking title set.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_entitlement_ranking_pm, container, false)
        // Order matters: initViews (through enableDisableSubmitButton) and getRankings both read
        // userDetails and shgId, so these must be assigned first.
        userDetails = getUserDetails()
        shgId = getShgId()
        initViews(view)
        getRankings()
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val txtShgId = root.findViewById<TextView>(R.id.txt_shgId)
        val txtGpName = root.findViewById<TextView>(R.id.txt_gpName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtGpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")

        txtShgId.text = getString(R.string.lbl_gpId)+getGpId()
    }

    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit) as Button?
        btn_save = root.findViewById(R.id.btn_save) as Button?
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title) as TextView?
        recycler_ranking = root.findViewById<RecyclerView>(R.id.recycler_ranking) as RecyclerView?
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.setLayoutManager(mlayoutManager)
        recycler_ranking?.setItemAnimator(DefaultItemAnimator())
        // The title comes from the static entitlements set by newInstance; when that is null the
        // title text is set to null.
        txt_scheme_title?.setText(entitlements?.entName)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        // The count is compared as a string, so the order is lexicographic. For example "1" or
        // "12" sorts after "0" and leaves the button disabled with the square background, while
        // "0", an empty string or a missing preference falls through to enableDisableSubmitButton.
        val vo_count = VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"
        if (vo_count > "0") { btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.isEnabled = false } else {
            enableDisableSubmitButton()
        }

    }

    /**
     * Only the submit button's id is matched here; it starts the validation in submitToVo.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The adapter must pass an EntitlementApplication as data; any other type makes this cast
        // throw ClassCastException.
        val applicationData = data as EntitlementApplication
        when (itemId) {
            // Both the delete icon and the delete layout lead to the same confirmation dialog.
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
            R.id.layout_delete -> {
                deleteAlert(applicationData)
            }
            // The edit form is chosen by the entitlement's sno, and each form gets "Ranking" as
            // its origin along with the scheme and the tapped application. For example sno "23"
            // opens the PMSBY form and "30" the new SBR scheme form. An sno outside the listed
            // values opens nothing.
            R.id.layout_edit -> {
                if (entitlements?.sno == "8") {
                    getNavigationManager()?.open(SHGEntitlementPMJJBYFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "1") {
                    getNavigationManager()?.open(SHGEntitlementMGJCFragment.newInstance("Ranking",entitlements!!, applicationData), true)
                } else if (entitlements?.sno == "3") {
                    getNavigationManager()?.open(SHGEntitlementHCFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "5") {
                    getNavigationManager()?.open(SHGEntitlementRCFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "25") {
                    getNavigationManager()?.open(SHGEntitlementSBRFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "30" || entitlements?.sno == "31" ) {
                    getNavigationManager()?.open(SHGEntitlementSbrNewSchemeFragment.newInstance("Ranking", entitlements!!, applicationData), true)
                } else if (entitlements?.sno == "7" || entitlements?.sno == "23"  || entitlements?.sno == "60") {
                    getNavigationManager()?.open(SHGEntitlementPMSBYFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                }
            }
            // Uses the same sno-to-form mapping as layout_edit, so a change to one branch has to
            // be made in both.
            R.id.img_editLayout -> {
                if (entitlements?.sno == "8") {
                    getNavigationManager()?.open(SHGEntitlementPMJJBYFragment.newInstance("Ranking",entitlements!!, applicationData), true)
                } else if (entitlements?.sno == "1") {
                    getNavigationManager()?.open(SHGEntitlementMGJCFragment.newInstance("Ranking",entitlements!!, applicationData), true)
                } else if (entitlements?.sno == "3") {
                    getNavigationManager()?.open(SHGEntitlementHCFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "5") {
                    getNavigationManager()?.open(SHGEntitlementRCFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "25") {
                    getNavigationManager()?.open(SHGEntitlementSBRFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                } else if (entitlements?.sno == "30" || entitlements?.sno == "31") {
                    getNavigationManager()?.open(SHGEntitlementSbrNewSchemeFragment.newInstance("Ranking", entitlements!!, applicationData), true)
                } else if (entitlements?.sno == "7" || entitlements?.sno == "23" || entitlements?.sno == "60") {
                    getNavigationManager()?.open(SHGEntitlementPMSBYFragment.newInstance("Ranking", entitlements!!,applicationData), true)
                }
            }
            // The rank icon opens the in-place rank and reason dialog instead of a form.
            R.id.img_editRank -> { showDialog(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Deletion runs only from the Yes button and only when the application has an id; No just
     * dismisses the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->

            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Builds the rank dialog, prefilled from the application's current rank and saved reasons. It
     * keeps one reason string per checkbox and, on Update, joins them into a single "_"-separated
     * string that is sent to updateRanking.
     */
    private fun showDialog(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)
        val window = dialog.window
        val lWindowParams = Objects.requireNonNull(window)?.attributes
        lWindowParams?.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND with a bitwise and-not, so the screen behind the dialog is not
        // dimmed.
        lWindowParams?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = lWindowParams
        // Applied after show-independent attributes so the dialog spans the full width and only as
        // tall as its content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val dialog_txt = dialog.findViewById<TextView>(R.id.dialog_txt)
        val edt_rank = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)
        val edt_other = dialog.findViewById<AppCompatEditText>(R.id.edt_other)
        val checkbox_reason1 = dialog.findViewById<CheckBox>(R.id.checkbox_reason1)
        val checkbox_reason2 = dialog.findViewById<CheckBox>(R.id.checkbox_reason2)
        val checkbox_reason3 = dialog.findViewById<CheckBox>(R.id.checkbox_reason3)
        val checkbox_reason4 = dialog.findViewById<CheckBox>(R.id.checkbox_reason4)
        val checkbox_reason5 = dialog.findViewById<CheckBox>(R.id.checkbox_reason5)
        val checkbox_reason6 = dialog.findViewById<CheckBox>(R.id.checkbox_reason6)
        val checkbox_reason7 = dialog.findViewById<CheckBox>(R.id.checkbox_reason7)
        val checkbox_reason8 = dialog.findViewById<CheckBox>(R.id.checkbox_reason8)
        val checkbox_reason9 = dialog.findViewById<CheckBox>(R.id.checkbox_reason9)
        val checkbox_reason10 = dialog.findViewById<CheckBox>(R.id.checkbox_reason10)
        val checkbox_reason11 = dialog.findViewById<CheckBox>(R.id.checkbox_reason11)
        val checkbox_reason12 = dialog.findViewById<CheckBox>(R.id.checkbox_reason12)
        val checkbox_reason13 = dialog.findViewById<CheckBox>(R.id.checkbox_reason13)
        val checkbox_reason14 = dialog.findViewById<CheckBox>(R.id.checkbox_reason14)
        val checkbox_reason15 = dialog.findViewById<CheckBox>(R.id.checkbox_reason15)
        val checkbox_other = dialog.findViewById<CheckBox>(R.id.checkbox_other)
        val btn_cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<AppCompatButton>(R.id.btn_update)

        // entApplRank is shown through toString, so a null rank appears as the text "null".
        edt_rank.setText(applicationData.entApplRank.toString())
        edt_rank.requestFocus()

        var checking = ""
        var reason1 = ""
        var reason2 = ""
        var reason3 = ""
        var reason4 = ""
        var reason5 = ""
        var reason6 = ""
        var reason7 = ""
        var reason8 = ""
        var reason9 = ""
        var reason10 = ""
        var reason11 = ""
        var reason12 = ""
        var reason13 = ""
        var reason14 = ""
        var reason15 = ""
        var reason16 = ""
        var reasonOther = ""

        // Saved reasons are the checkbox labels joined by "_"
        applicationData.entApplRankReason?.let {
            // Each match checks its box and sets its reason variable directly. This is needed
            // because the change listeners are attached only further down, so they do not fire for
            // these programmatic checks. Matching compares whole split pieces against each box's
            // displayed label text.
            val reasonData = it.split("_")

            if (reasonData.contains(checkbox_reason1.text.toString())) {
                checkbox_reason1.isChecked = true
                reason1 = checkbox_reason1.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason2.text.toString())) {
                checkbox_reason2.isChecked = true
                reason2 = checkbox_reason2.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason3.text.toString())) {
                checkbox_reason3.isChecked = true
                reason3 = checkbox_reason3.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason4.text.toString())) {
                checkbox_reason4.isChecked = true
                reason4 = checkbox_reason4.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason5.text.toString())) {
                checkbox_reason5.isChecked = true
                reason5 = checkbox_reason5.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason6.text.toString())) {
                checkbox_reason6.isChecked = true
                reason6 = checkbox_reason6.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason7.text.toString())) {
                checkbox_reason7.isChecked = true
                reason7 = checkbox_reason7.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason8.text.toString())) {
                checkbox_reason8.isChecked = true
                reason8 = checkbox_reason8.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason9.text.toString())) {
                checkbox_reason9.isChecked = true
                reason9 = checkbox_reason9.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason10.text.toString())) {
                checkbox_reason10.isChecked = true
                reason10 = checkbox_reason10.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason11.text.toString())) {
                checkbox_reason11.isChecked = true
                reason11 = checkbox_reason11.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason12.text.toString())) {
                checkbox_reason12.isChecked = true
                reason12 = checkbox_reason12.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason13.text.toString())) {
                checkbox_reason13.isChecked = true
                reason13 = checkbox_reason13.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason14.text.toString())) {
                checkbox_reason14.isChecked = true
                reason14 = checkbox_reason14.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_reason15.text.toString())) {
                checkbox_reason15.isChecked = true
                reason15 = checkbox_reason15.text.toString()+"_"
            }
            if (reasonData.contains(checkbox_other.text.toString())) {
                checkbox_other.isChecked = true
                reason16 = checkbox_other.text.toString()+"_"

                edt_other.visibility = View.VISIBLE
                // The free text is taken from the last split piece because the joined string puts
                // it after the Other label. For example "A_Other_my note" splits into A, Other and
                // my note, and restores "my note".
                edt_other.setText(reasonData[reasonData.size-1])
            }

        }

        // From here on, each box keeps its reason variable equal to its label plus "_" while
        // checked and to "" while unchecked. The final string therefore lists checked reasons in
        // box order, whatever order they were clicked in.
        checkbox_reason1.setOnCheckedChangeListener { _, isChecked ->
            reason1 = if (isChecked)
                checkbox_reason1.text.toString()+"_"
            else
                ""
        }
        checkbox_reason2.setOnCheckedChangeListener { buttonView, isChecked ->
            reason2 = if (isChecked)
                checkbox_reason2.text.toString()+"_" else ""
        }
        checkbox_reason3.setOnCheckedChangeListener { buttonView, isChecked ->
            reason3 = if (isChecked)
                checkbox_reason3.text.toString()+"_" else ""
        }
        checkbox_reason4.setOnCheckedChangeListener { buttonView, isChecked ->
            reason4 = if (isChecked)
                checkbox_reason4.text.toString()+"_" else ""
        }
        checkbox_reason5.setOnCheckedChangeListener { buttonView, isChecked ->
            reason5 = if (isChecked)
                checkbox_reason5.text.toString()+"_" else ""
        }
        checkbox_reason6.setOnCheckedChangeListener { buttonView, isChecked ->
            reason6 = if (isChecked)
                checkbox_reason6.text.toString()+"_" else ""
        }
        checkbox_reason7.setOnCheckedChangeListener { buttonView, isChecked ->
            reason7 = if (isChecked)
                checkbox_reason7.text.toString()+"_" else ""
        }
        checkbox_reason8.setOnCheckedChangeListener { buttonView, isChecked ->
            reason8 = if (isChecked)
                checkbox_reason8.text.toString()+"_" else ""
        }
        checkbox_reason9.setOnCheckedChangeListener { buttonView, isChecked ->
            reason9 = if (isChecked)
                checkbox_reason9.text.toString()+"_" else ""
        }
        checkbox_reason10.setOnCheckedChangeListener { buttonView, isChecked ->
            reason10 = if (isChecked)
                checkbox_reason10.text.toString()+"_" else ""
        }
        checkbox_reason11.setOnCheckedChangeListener { buttonView, isChecked ->
            reason11 = if (isChecked)
                checkbox_reason11.text.toString()+"_" else ""
        }
        checkbox_reason12.setOnCheckedChangeListener { buttonView, isChecked ->
            reason12 = if (isChecked)
                checkbox_reason12.text.toString()+"_" else ""
        }
        checkbox_reason13.setOnCheckedChangeListener { buttonView, isChecked ->
            reason13 = if (isChecked)
                checkbox_reason13.text.toString()+"_" else ""
        }
        checkbox_reason14.setOnCheckedChangeListener { buttonView, isChecked ->
            reason14 = if (isChecked)
                checkbox_reason14.text.toString()+"_"
            else ""
        }
        checkbox_reason15.setOnCheckedChangeListener { buttonView, isChecked ->
            reason15 = if (isChecked)
                checkbox_reason15.text.toString()+"_" else ""
        }
        // Unchecking Other hides the text field but keeps its text; the Update handler then
        // ignores that text because it reads edt_other only when the box is checked.
        checkbox_other.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                reason16 = checkbox_other.text.toString()+"_"
                edt_other.visibility = View.VISIBLE
            } else {
                reason16 = ""
                edt_other.visibility = View.GONE
            }

        }

        // Checks run in order: empty rank, rank exactly "0", then Other checked with no text. Each
        // failure only shows a toast and leaves the dialog open.
        btn_update.setOnClickListener {
            val rank = edt_rank.text.toString()
            if (rank.equals("", ignoreCase = true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (rank == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else if (checkbox_other.isChecked && edt_other.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_ranking_reason), Toast.LENGTH_SHORT).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                // A rank that is not an integer becomes null here. updateRanking's nested let then
                // yields null, and the "not updated" toast is shown.
                request.rank = rank.toIntOrNull()
                reasonOther = if (checkbox_other.isChecked) edt_other.text.toString() else ""
                // For example, with boxes 2 and 5 labelled "A" and "B" plus Other labelled "Other"
                // holding "note", this gives "A_B_Other_note". Without Other it gives "A_B_",
                // ending with a separator.
                checking = reason1+ reason2+ reason3+ reason4+ reason5+ reason6+ reason7+ reason8+ reason9+ reason10+ reason11+ reason12+ reason13+ reason14+ reason15+ reason16+ reasonOther
                request.reason = checking
                updateRankingRequest.request = request
                // Without an application id nothing is saved, yet the dialog still closes.
                applicationData.id?.let { updateRanking(updateRankingRequest, it) }
                dialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reloads the submitted applications for the current entitlement and SHG from the local DAO
     * and hands them to a new adapter.
     */
    private fun getRankings() {
        list?.clear()
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        // Both ids are stored as strings and must parse as integers; if either fails, list becomes
        // null and no DAO query runs.
        list = entId?.toIntOrNull()?.let { entIdInt ->
            shgId.toIntOrNull()?.let { shgIdInt ->
                dao.getEntitlementApplicationsSubmitted(requireActivity(),
                    userDetails, entIdInt, shgIdInt, 0,false)
            }
        }

        // On a null result the adapter is not replaced, so the RecyclerView keeps whatever adapter
        // it had.
        list?.let { setAdapter(it) }
        Log.d("checkingSize",  "size....." + list?.size.toString())
    }

    /**
     * A fresh adapter is built on every reload, and the fragment registers itself as its row
     * listener so taps reach onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        rankingAdapter = SHGPMRankingAdapter(requireActivity(), list)
        rankingAdapter!!.setListener(this@SHGPMRankingFragment)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Saves the new rank and reason through the ranking DAO. The DAO is called only when both the
     * reason and the parsed rank are non-null, and a missing value counts as failure.
     */
    private fun updateRanking(updateRankingRequest: UpdateRankingRequest, applicationId: Int) {
        val dao: EntitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val isRankingUpdated = updateRankingRequest.request?.reason?.let {
            updateRankingRequest.request?.rank?.let { it1 ->
                dao.updateApplicationShgRanking(requireActivity(), userDetails,applicationId, it1, it
                )
            }
        }
        // After a successful save, validation re-runs first, so the counts read by
        // enableDisableSubmitButton reflect the edit; the list is reloaded last to show the new
        // rank.
        if (isRankingUpdated == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            entitlements?.id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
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
     * Deletes the application locally, then re-runs validation, refreshes the submit button and
     * reloads the list. The "deleted" toast is shown without checking the DAO's result.
     */
    private fun deleteBeneficiary(id: Int) {
        val entId = entitlements?.id
        val dao: EntitlementApplicationDao = EntitlementApplicationDao()
        dao.deleteEntitlementApplication(requireActivity(), userDetails, id)

        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        shgId.toIntOrNull()?.let {
            // When the entitlement id is not an integer, -1 is passed as the entitlement id,
            // whereas updateRanking skips validation in that case.
            validateAfterEditAndDelete(entId?.toIntOrNull() ?: -1, it, userDetails)
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Validates the ranking for the whole SHG, but only after every listed member has a submitted
     * scheme profile.
     */
    private fun submitToVo() {
        val entId = entitlements?.id
        val dao: EntitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val basicDao = BasicProfileDao()
        var profileSubmitted = 0
        list?.let {
            for (item in it) {
                val submittedInt = basicDao.getSavedSchemesProfileSubmittedInt(requireActivity(), userDetails, item.memId.toString())
                // The first member whose profile flag is null or 0 stops the whole submit with a
                // toast, so no validation runs.
                if (submittedInt == null || submittedInt == 0) {
                    // Every member in the list needs a submitted scheme profile
                    Toast.makeText(requireActivity(), getString(R.string.please_comple_all_member), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                Log.d("checkinghh", "1")
                profileSubmitted = 1
            }
        }
        // profileSubmitted becomes 1 only when the list is non-empty and every member passed. With
        // an empty or null list, nothing happens and no message appears.
        if (profileSubmitted == 1) {
            val isValid = entId?.toIntOrNull()?.let { entId1 ->
                shgId.toIntOrNull()?.let { shgId1 ->
                    dao.validateWithoutRanking(
                        requireActivity(), userDetails,  entId1,
                        shgId1, "shg"
                    )
                }
            }
            // A false or null validation result shows nothing and leaves the button as it was.
            if (isValid == true) {
                Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
                enableDisableSubmitButton()
            }
        }
    }

    /**
     * Re-runs the DAO's ranking validation at the "shg" level after an application's rank changes
     * or an application is deleted.
     */
    private fun validateAfterEditAndDelete(entId: Int, shgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails, entId, shgId, "shg"
        )
    }

    /**
     * Sets the submit button's state from the validated application counts for this SHG and
     * entitlement, unless the "vo_count" preference blocks it.
     */
    private fun enableDisableSubmitButton() {
        val voCount = VprpPreference.getInstance()?.getString(requireActivity(), "vo_count")
        // Uses the same string comparison as initViews. When it compares above "0", the method
        // returns before touching the button, so the button keeps its current state.
        if ((voCount ?: "0") > "0") return
        // This yellow "please validate" state is provisional; the count comparison below always
        // overwrites the enabled flag and the text.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val dao = EntitlementApplicationRankingDao()
        val savedShgCount = entitlements?.id?.toIntOrNull()?.let { entIdInt ->
            shgId.toIntOrNull()?.let {
                dao.getValidatedShgApplCountByEntId(requireActivity(), userDetails, it,
                    entIdInt
                )
            }
        }
        val totalShgCount = entitlements?.id?.toIntOrNull()?.let { entIdInt ->
            shgId.toIntOrNull()?.let {
                dao.getValidatedShgTotalCountByEntId(requireActivity(), userDetails, it,
                    entIdInt
                )
            }
        }

        // Fewer validated applications than the total leaves submit enabled with the grey "please
        // validate" look. For example saved 3 and total 5 keeps it enabled, while 5 and 5 disables
        // it. Both counts null compare as 0 < 0, which is false, so the button shows as validated.
        if ((savedShgCount ?: 0) < (totalShgCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)

            // The validated state uses a background tint instead of setBackgroundColor, which the
            // other states use.
            btn_submit?.backgroundTintList = ColorStateList.valueOf(color)

            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }
    }

    /**
     * The host contract checked in onAttach; the toolbar calls made in onStart come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * A static field shared by every instance of this fragment. Each newInstance call
         * overwrites it, and all methods read the scheme from here rather than from fragment
         * arguments.
         */
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * Creates the fragment without an arguments bundle. data must be an Entitlements, or the
         * cast throws ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any): SHGPMRankingFragment {
            val fragment = SHGPMRankingFragment()
            entitlements = data as Entitlements
            from = fromWhere
            return fragment
        }
    }
}
