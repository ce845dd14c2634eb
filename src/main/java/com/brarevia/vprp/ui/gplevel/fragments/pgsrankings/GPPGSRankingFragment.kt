/*
 * Lists the entitlement applications under one GP and lets the user change each application's GP
 * rank, delete it or open it for viewing, then validates the GP ranking through local DAOs.
 * newInstance stores the Entitlements and source tag in companion fields, which all later steps
 * read. After the view is built, getRankings loads the GP's VO ids and the GP applications, keeps
 * only applications whose orgId is one of those VOs, and gives them to a new adapter whose row
 * taps come back through onListItemSelected. Each successful rank edit or delete re-runs
 * validation, recomputes the submit button from validated versus total counts, and reloads the
 * list.
 */
package com.brarevia.vprp.ui.gplevel.fragments.pgsrankings

import android.app.AlertDialog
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPPGSRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGDFragment
import com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGSFragment
import com.brarevia.vprp.ui.gplevel.fragments.pgs.GPRDDFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPPGSRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach; onStart calls it, so the host activity must implement FIListener or
     * onAttach throws before the view is created.
     */
    lateinit var mListener: FIListener

    var btn_submit: Button? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var txt_scheme_title: TextView? = null
    var recycler_jobcard: RecyclerView? = null
    var layoutNewRenovation: LinearLayout? = null

    var jobCardAdapter: GPPGSRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()

    lateinit var userDetails: UserDetails
    /**
     * Kept as a String and parsed on each use; most methods skip their work when it is not
     * numeric, but getRankings calls toInt and throws on a non-numeric value.
     */
    lateinit var gpId: String


    companion object {

        /**
         * Companion fields are shared by every instance of this fragment, so the latest
         * newInstance call overwrites what any existing instance reads.
         */
        var entitlements: Entitlements? = null

        var from: String? = null


        fun newInstance(fromWhere: String, data: Any): GPPGSRankingFragment {
            val fragment: GPPGSRankingFragment = GPPGSRankingFragment()
            // The cast throws ClassCastException if the caller passes anything other than an
            // Entitlements.
            entitlements = data as Entitlements
            from = fromWhere
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // Fails fast so the toolbar calls in onStart never hit an uninitialised mListener.
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val v: View =
            inflater.inflate(R.layout.fragment_gp_pgs_ranking, container, false)
        // Both values must be set before initViews, because initViews calls getRankings and may
        // call enableDisableSubmitButton, which use them.
        userDetails = getUserDetails(this)
        gpId = getGpId(this)

        initTopViewsAndValues(v)
        initViews(v)

        return v
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the host toolbar is reset each time this screen returns to the
        // foreground.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))

    }

    private fun initTopViewsAndValues(v: View) {
        val toolbarTitle = v.findViewById<TextView>(R.id.txt_voName)
        val backButton = v.findViewById<ImageView>(R.id.backButton)
        toolbarTitle.text = entitlements?.entName

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(v: View) {

        btn_submit = v.findViewById(R.id.btn_submit)
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        recycler_jobcard = v.findViewById(R.id.recycler_pgd_jobcard)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard?.hasFixedSize()
        recycler_jobcard?.setLayoutManager(mlayoutManager)
        recycler_jobcard?.setItemAnimator(DefaultItemAnimator())

        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)

        if (isAdded) {

            // Submission is locked while the stored mc_count is above zero
            val mc_count = VprpPreference.instance?.getString(context, "mc_count")
            if (mc_count != null) {
                // The stored value is compared as a String, not a number: "3" disables the button,
                // "0" enables it and then recomputes its state from the validation counts, and a
                // missing value leaves the layout's default state.
                if (mc_count > "0") {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    // Overrides the plain enabled state just set, turning the button green and
                    // disabled when every application is already validated.
                    enableDisableSubmitButton()
                }
            }

            if (from == "Services") {
                layoutNewRenovation?.visibility = View.GONE
            } else {
                layoutNewRenovation?.visibility = View.VISIBLE
            }

            // Loads the list only after the recycler has its layout manager, since setAdapter
            // attaches straight to it.
            getRankings()

        }

    }


    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.btn_submit -> {
                submitToGp()
            }

        }
    }

    /**
     * Every row action passes an EntitlementApplication, so the cast assumes the adapter never
     * sends another type.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val entApplicationData = data as EntitlementApplication
        if (itemId == R.id.img_delete) {
            deleteAlert(entApplicationData)
        } else if (itemId == R.id.img_editLayout) {
            // sno chooses the detail screen: "1" opens GPPGDFragment, "2" opens GPPGSFragment, and
            // any other value, null included, opens GPRDDFragment; the !! throws if entitlements
            // is null.
            if (entitlements?.sno.equals("1", true)) {
                getNavigationManager()?.open(
                    GPPGDFragment.newInstance("View", entitlements!!, entApplicationData), true
                )
            } else if (entitlements?.sno.equals("2", true)) {
                getNavigationManager()?.open(
                    GPPGSFragment.newInstance("View", entitlements!!, entApplicationData), true
                )
            } else {
                getNavigationManager()?.open(
                    GPRDDFragment.newInstance("View", entitlements!!, entApplicationData), true
                )
            }

        } else if (itemId == R.id.txt_gpRank) {
          // Tapping the rank cell opens the bottom-sheet editor rather than the centred dialog.
          showBottomDialogVo(entApplicationData)
        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        // Late initialize an alert dialog object
        lateinit var dialog: AlertDialog


        // Initialize a new instance of alert dialog builder object
        val builder = AlertDialog.Builder(requireActivity())
        // Set a message for alert dialog
        builder.setMessage(getString(R.string.msg_delete))

        // On click listener for dialog buttons
        val dialogClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // An application without an id is left untouched; the builder's button closes
                    // the dialog either way.
                    applicationData.id?.let { deleteBeneficiary(it) }
                }
                DialogInterface.BUTTON_NEGATIVE ->
                    // User pressed the No button
                    dialog.dismiss()

            }
        }

        // Set the alert dialog positive/yes button
        builder.setPositiveButton(getString(R.string.lbl_yes), dialogClickListener)

        // Set the alert dialog negative/no button
        builder.setNegativeButton(getString(R.string.lbl_no), dialogClickListener)


        // Finally, make the alert dialog using builder
        dialog = builder.create()
        // Display the alert dialog on app interface
        dialog.show()
    }


    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }


    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)

        val window: Window = dialog.window!!
        val wlp: WindowManager.LayoutParams? = window.attributes

        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp

        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val edt_rank = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)

        val btn_cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<AppCompatButton>(R.id.btn_update)

        if (applicationData.entApplGpRank != null) {
            edt_rank.setText("" + applicationData.entApplGpRank)
            edt_rank.requestFocus()

        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }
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
            } else {
                val request = UpdateRankingRequest()
                val rank = Request()
                rank.rank = edt_rank.text.toString().toIntOrNull()
                request.request = rank
                applicationData.id?.let { updateVoRanking(request, it) }
                dialog.dismiss()
            }
        }

        btn_cancel.setOnClickListener {

            dialog.dismiss()
        }
        dialog.show()


    }

    private fun showBottomDialogVo(applicationData: EntitlementApplication) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val bottomSheetView =
            layoutInflater.inflate(
                R.layout.custom_rank_vo, null
            )
        dialog.setContentView(bottomSheetView)

        val edt_rank = bottomSheetView.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btn_cancel = bottomSheetView.findViewById<ImageView>(R.id.btn_cancel)
        val btn_update = bottomSheetView.findViewById<AppCompatButton>(R.id.btn_update)

        // This runs on the layout's initial text, before the rank is filled in below, so the
        // cursor position is set for that earlier text.
        edt_rank.text?.let { edt_rank.setSelection(it.length) }

        // A missing rank is shown as "0", which the update button rejects, so the user has to type
        // a real rank before saving.
        if (applicationData.entApplGpRank != null) {
            edt_rank.setText("" + applicationData.entApplGpRank)
            edt_rank.requestFocus()

        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        btn_update.setOnClickListener {
            // Empty input and "0" are refused with their own messages; any other text goes on to
            // be parsed.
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
            } else {
                val request = UpdateRankingRequest()
                val rank = Request()
                // Text that is not a whole number becomes null, and updateVoRanking then skips the
                // DAO call and shows the not-updated message.
                rank.rank = edt_rank.text.toString().toIntOrNull()
                request.request = rank
                // The sheet closes after the attempt whatever its outcome; the result is reported
                // only by the toast in updateVoRanking.
                applicationData.id?.let { updateVoRanking(request, it) }
                dialog.dismiss()
            }
        }

        btn_cancel.setOnClickListener {

            dialog.dismiss()
        }
        dialog.show()

    }

    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {
        var entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        // Null when the request has no rank, so the result check below treats it the same as a
        // failed update.
        val updateApplicationVoRanking =
            addRequest.request?.rank?.let {
                entitlementApplicationRankingDao.updateApplicationGpRanking(
                    requireActivity(),
                    userDetails, applId, it
                )
            }
        if (updateApplicationVoRanking == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()

            // Validation runs only when both the entitlement id and gpId parse as Int; otherwise
            // it is skipped without any message.
            entitlements?.id?.toIntOrNull()?.let { entitlementId ->
                gpId.toIntOrNull()?.let {
                    validateAfterEditAndDelete(
                        entitlementId,
                        it,
                        userDetails
                    )
                }
            }
            // Recomputed after validation so the counts it reads reflect the new rank.
            enableDisableSubmitButton()
            // Rebuilds the adapter so the list shows the updated rank.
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
     * Deletion re-runs validation, refreshes the submit button and reloads the list.
     */
    private fun deleteBeneficiary(id: Int) {
        var entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Validation and refresh follow the same order as after a rank edit, so the button and
        // list match the new data.
        entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let {
                validateAfterEditAndDelete(
                    entitlementId,
                    it,
                    userDetails
                )
            }
        }
        enableDisableSubmitButton()
        getRankings()


    }

    private fun getRankings() {
        val entitlementId = entitlements?.id

        // Returns the VOs linked to this GP; the filter below checks gpId again before taking
        // their voIds.
        var volist = ShgDao().getVoListByGpId(
            context = requireActivity(),
            userDetails = userDetails,
            gpId = gpId.toInt()
        )
        val voIdList = volist?.filter { it.gpId == gpId.toInt() }?.map { it.voId }?.toMutableList()
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementIdValue = entitlementId?.toIntOrNull()
        val gpIdValue = gpId.toIntOrNull()
        // With either id unparsable the chain below yields null and the list is left as it was,
        // rather than cleared.
        val result = if (entitlementIdValue != null && gpIdValue != null) {
            // memId 0 with isGroup and nonMemberReq false asks for the GP-level applications of
            // this entitlement.
            entitlementApplicationDao.getGpEntitlementApplications(
                context = requireActivity(),
                userDetails = userDetails,
                entId = entitlementIdValue,
                orgId = gpIdValue,
                memId = 0,
                isGroup = false,
                nonMemberReq = false
            )
        } else {
            null
        }?.filter {
            // Keeps an application only when its orgId is one of this GP's VO ids; with a null VO
            // list nothing is kept, giving an empty list.
            voIdList?.contains(it.orgId) == true
        }?.toMutableList()


        if (result != null) {
            setAdapter(result)
        }
    }


    private fun setAdapter(list: List<EntitlementApplication>) {
        // A new adapter is built on every reload instead of updating the old one, so scroll
        // position is not carried over.
        jobCardAdapter = GPPGSRankingAdapter(
            requireActivity(),
            list, entitlements
        )

        // Routes delete, edit and rank taps from each row back to onListItemSelected.
        jobCardAdapter!!.setListener(this)
        recycler_jobcard?.setAdapter(jobCardAdapter)

        // Repeats the listener set in initViews; the button's enabled state, not this call,
        // decides whether taps reach submitToGp.
        btn_submit?.setOnClickListener(this)
    }

    private fun submitToGp() {
        val entitlementId = entitlements?.id
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        // Null when either id does not parse, which the check below handles as a failed
        // validation.
        var validateGpEntitlementRankings = entitlementId?.toIntOrNull()?.let { entId ->
            gpId.toIntOrNull()?.let {
                entitlementApplicationRankingDao.validateRanking(
                    requireActivity(),
                    userDetails,
                    entId,
                    it,
                    "gp"
                )
            }
        }
        // Only an explicit true counts as success; false and null both show the duplicate-ranking
        // message.
        if (validateGpEntitlementRankings == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            // Recomputed so a successful validation can turn the button green and disabled.
            enableDisableSubmitButton()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    private fun validateAfterEditAndDelete(
        entitlementId: Int,
        orgId: Int,
        userDetails: UserDetails
    ) {
        // Uses the "gp" level, matching submitToGp, so edits and deletes update the same GP
        // ranking that validation checks; the DAO's result is ignored here.
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entitlementId,
            orgId,
            "gp"
        )
    }

    /**
     * Resets the button to enabled yellow "please validate" first, so that state remains whenever
     * either count is unavailable.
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

        var gpApplicationRankingDao = EntitlementApplicationRankingDao()

        val entitlementId = entitlements?.id?.toIntOrNull()
        val gpIdValue = gpId.toIntOrNull()

        // Number of this GP's applications for the entitlement that are already validated,
        // compared below against the total.
        val totalNoOfGpApplications =
            if (gpIdValue != null && entitlementId != null) {
                gpApplicationRankingDao.getValidatedGpApplCountByEntId(
                    requireActivity(),
                    userDetails,
                    gpIdValue,
                    entitlementId
                )
            } else {
                null
            }

        val totalApplications =
            if (gpIdValue != null && entitlementId != null) {
                gpApplicationRankingDao.getValidatedGpApplTotalCount(
                    requireActivity(),
                    userDetails,
                    gpIdValue,
                    entitlementId
                )
            } else {
                null
            }

        if (totalApplications != null) {
            if (totalNoOfGpApplications != null) {
                // For example, 3 validated out of 5 keeps the button enabled and yellow; 5 out of
                // 5, or more, disables it and shows it green as validated.
                if (totalNoOfGpApplications < totalApplications) {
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


    /**
     * Declares no members of its own; the toolbar methods called in onStart come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {


    }

}
