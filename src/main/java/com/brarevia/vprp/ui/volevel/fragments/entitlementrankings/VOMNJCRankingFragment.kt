/*
 * Shows the applications under one entitlement for a VO as a ranked list read from the local
 * database, and lets the user change a VO rank, delete or edit an application, copy ranks in bulk
 * and validate the ranking. The entitlement and the entry source sit in static companion fields
 * that newInstance sets before the fragment is built. Every query combines them with the voId and
 * userDetails loaded in onCreateView. Each change follows the same path: write through a DAO, run
 * the post-change validation, recompute the submit button from validated and total counts, then
 * reload the list with getRankings. Row taps come back from the adapter through
 * onListItemSelected, and button taps through onClick.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.adapters.VOMNJCRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.NonShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.ShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMAYGFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOMNJCRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    var btnCopy: AppCompatButton? = null
    var btn_save: Button? = null
    var btn_submit: Button? = null
    var btn_options: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOMNJCRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Set in onAttach from the host context. Reading it before attach throws
     * UninitializedPropertyAccessException, so toolbar calls happen only from onStart onward.
     */
    lateinit var mListener: FIListener
    /**
     * Assigned in onCreateView before initViews and getRankings run, because both read it through
     * the DAO calls.
     */
    lateinit var userDetails: UserDetails
    /**
     * Organisation id of the VO as text. Every DAO call converts it with toIntOrNull, and when it
     * is not numeric the dependent query or update is skipped rather than failing.
     */
    lateinit var voId: String
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Visible only when the fragment was opened with from equal to "Entitlements". It is hidden
     * for every other source.
     */
    var topLayout: ConstraintLayout? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FIListener. Any other host makes attach fail with a
        // RuntimeException that names the context.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is reset on every start, so coming back from a child fragment restores this
        // screen's title and back button.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        val title = getString(R.string.lbl_viewModifyRank)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment

        val root =
            inflater.inflate(R.layout.fragment_entitlement_vo_ranking_mnjc, container, false)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        topLayout = root.findViewById(R.id.layoutInclude)
        // userDetails and voId must be loaded before initViews. That call may reach
        // enableDisableSubmitButton, which reads both fields, and getRankings below needs them
        // too.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(root)
        initViews(root)
        // from is the static value stored by newInstance, so it reflects the most recent
        // newInstance call rather than anything kept per instance.
        if (from == "Entitlements") {
            topLayout?.visibility = View.VISIBLE
        } else {
            topLayout?.visibility = View.GONE
        }
        getRankings()
        swipeRefreshLayout?.setOnRefreshListener {
            // getRankings reads the DAO and rebuilds the adapter in the same call, so the list is
            // already replaced when the spinner is turned off on the next line.
            getRankings()
            swipeRefreshLayout?.isRefreshing = false  // Stop the refreshing animation after reloading

        }

        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // entitlements is the companion value, so this header shows the name of the entitlement
        // passed to the latest newInstance.
        txtVoName.text = entitlements?.entName
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btnCopy = root.findViewById(R.id.btnCopyVO)
        btn_options = root.findViewById(R.id.btn_options)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        // The row layout manager and animator are set before any adapter exists, so the first
        // setAdapter call from getRankings can lay out rows straight away.
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        // The save button is registered here, but onClick has no branch for its id, so a tap on it
        // does nothing.
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btnCopy?.setOnClickListener(this)
        btn_options?.setOnClickListener(this)
        if (isAdded){
            // Elvis binds tighter than >, so a missing preference counts as "0", and the result is
            // compared as text. For example, "3" is greater than "0", which greys out and disables
            // submit, while "0" keeps it enabled and hands the final state to
            // enableDisableSubmitButton.
            if (VprpPreference.getInstance()?.getString(context, "gp_count")?:"0" > "0"){
                // This grey disabled state lasts only until an update or delete calls
                // enableDisableSubmitButton, which sets the button again from the validation
                // counts.
                btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                btn_submit?.isEnabled = false
            }else{
                btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
                btn_submit?.isEnabled = true
                enableDisableSubmitButton()

            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Runs the VO ranking validation; it does not send data through this class.
            R.id.btn_submit -> {
                submitToGp()
            }
            R.id.btnCopyVO -> {
                copyAlert()
            }
            // Opens a bottom sheet that offers SHG and non-SHG summaries for the current
            // entitlement.
            R.id.btn_options -> {
                    //Create a bottom sheet dialog
                    val dialog = BottomSheetDialog(requireContext(),
                        R.style.BottomSheetDialogTheme
                    )

                    // Inflate the layout for the bottom sheet
                    val view =
                        layoutInflater.inflate(R.layout.custom_options_nonshg_vo,
                            null)
                    dialog.setContentView(view)

                    // Access and manipulate the views within the bottom sheet layout
                    val tvShg: TextView? = view.findViewById(R.id.tv_shg)
                    val tvNonShg: TextView = view.findViewById(R.id.tv_nonshg)
                    tvShg?.setOnClickListener {
                        // Both handled roles open the same SHG summary with source "Entitlement".
                        // For any other role the tap only closes the sheet.
                        if (userDetails.currentRole == "VO User CRP"){
                            Log.d(
                                "ccheckingEnt",
                                entitlements?.id.toString() + " " + voId
                            )
                            // Nothing opens when the companion entitlements is null, or when
                            // newInstance returns null.
                            entitlements?.let { it1 ->
                                ShgSummaryFragment.newInstance("Entitlement", it1)?.let { it2 ->
                                    navigationManager?.open(
                                        it2,true)
                                }
                            }
                        }else if (userDetails.currentRole == "VO User CRP-Livelihood"){
                            entitlements?.let { it1 ->
                                ShgSummaryFragment.newInstance("Entitlement", it1)
                                    ?.let { it2 ->
                                        navigationManager?.open(
                                            it2,true)
                                    }
                            }
                        }

                        dialog.dismiss()
                    }
                    // The non-SHG choice is not limited by role.
                    tvNonShg.setOnClickListener {
                        entitlements?.let { it1 ->
                            NonShgSummaryFragment.newInstance("Entitlement", it1)
                                ?.let { it2 ->
                                    navigationManager?.open(
                                        it2,true)
                                }
                        }
                        dialog.dismiss()
                    }

                    // Show the bottom sheet dialog
                    dialog.show()

            }
        }
    }

    companion object {
        /**
         * Static state shared by every instance. A second newInstance call replaces the
         * entitlement that any existing instance reads.
         */
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * data is cast to Entitlements without a check, so any other type throws
         * ClassCastException here, before a fragment is created.
         */
        fun newInstance(fromWhere: String, data: Any): VOMNJCRankingFragment {
            entitlements = data as Entitlements
            Log.d("ccheckingEnt321", entitlements?.id.toString())
            from = fromWhere
            return VOMNJCRankingFragment()
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

        // The adapter passes an EntitlementApplication as data. Any other payload fails this cast.
        val application = data as EntitlementApplication
        Log.d(
            "checkingOrgId",
            application.orgId.toString() + " " + entitlements?.sno + " Ranking"
        )
        when (itemId) {


            // A tap on the rank text opens the bottom-sheet rank editor for this row.
            R.id.txt_voRank -> {
                showBottomDialogVo(application)
            }

            R.id.img_delete -> {
                deleteAlert(application)
            }

            R.id.img_edit -> {
                // sno selects the edit screen. Both "22" and "4" open the UJJWALA fragment, "2",
                // "6" and "9" each open their own fragment, and any other sno value leaves the tap
                // without effect. Each screen receives "Ranking" as source together with the
                // entitlement and the row.
                when (entitlements?.sno) {
                    "22" -> {
                        navigationManager?.open(
                            VOEntitlementUJJWALAFragment.newInstance(
                                "Ranking",
                                entitlements,
                                application
                            ), true
                        )
                    }

                    "2" -> {
                        navigationManager?.open(
                            VOEntitlementSBMFragment.newInstance(
                                "Ranking",
                                entitlements,
                                application
                            ), true
                        )
                    }

                    "4" -> {
                        navigationManager?.open(
                            VOEntitlementUJJWALAFragment.newInstance(
                                "Ranking",
                                entitlements,
                                application
                            ), true
                        )
                    }

                    "6" -> {
                        navigationManager?.open(
                            VOEntitlementSaubhagyaFragment.newInstance(
                                "Ranking",
                                entitlements,
                                application
                            ), true
                        )
                    }

                    "9" -> {
                        navigationManager?.open(
                            VOEntitlementPMAYGFragment.newInstance(
                                "Ranking",
                                entitlements,
                                application
                            ), true
                        )
                    }

                }


            }

        }
    }

    /**
     * Asks for confirmation before deleting. An application with a null id is kept, and the dialog
     * closes without a call.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

   /**
    * Reloads the list only when both the entitlement id and voId parse as integers. In every other
    * case, including a null DAO result, the adapter already on screen stays untouched.
    */
   fun getRankings() {
        val entId = entitlements?.id?.toIntOrNull()
        val entDao = EntitlementApplicationDao()
        if (entId != null) {
            val orgId = voId.toIntOrNull()
            if (orgId != null) {

            val voApplications = entDao.getVoEntitlementApplications(
                requireActivity(),
                userDetails,
                entId,
                orgId,
                0,
                false,
                false
            )
            if (voApplications != null) {
                val uniqueNames = HashSet<Pair<Int?, String?>>()

                val distinctList = ArrayList<EntitlementApplication>()

                voApplications.forEach { item ->
                    val memId = item.memId
                    val beneficiaryName = item.beneficiaries
                        ?.firstOrNull()?.bfyName

                    val key = memId to beneficiaryName

                    if (uniqueNames.add(key)) {
                        distinctList.add(item)
                    }
                }

                Log.d("checkingSize", distinctList.size.toString() + " " + voApplications.size)
                // The full DAO result is what the adapter shows.
                setAdapter(voApplications)
            }

            }
        }
    }

    /**
     * A fresh adapter is built on every reload. Registering this fragment as its listener routes
     * row taps into onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
         rankingAdapter =
            VOMNJCRankingAdapter(
                requireActivity(),
                list
            )
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Centered, full-width dialog for editing a VO rank.
     */
    private fun showDialogVo(item: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) {
            // Clearing FLAG_DIM_BEHIND with an and-not mask keeps the rest of the window flags and
            // leaves the screen behind undimmed.
            wlp.flags =
                wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val edtRank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btnCancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton
        if (item.entApplVoRank != null) {
            edtRank.setText("" + item.entApplVoRank)
            edtRank.requestFocus()
        } else {
            edtRank.setText("0")
            edtRank.requestFocus()
        }
        btn_update.setOnClickListener {
            val isEmpty = edtRank.text.toString()
                .equals("", ignoreCase = true)
            if (isEmpty) {
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtRank.text.toString() == "0") {
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                try {
                    request.rank = edtRank.text.toString().toIntOrNull()
                } catch (excp: Exception) {
                }
                updateRankingRequest.request = request
                // A missing application id closes the dialog without any update.
                item.id?.let { it1 -> updateVoRanking(updateRankingRequest, it1, rankingAdapter?.list?.indexOf(item) ?: 0) }
                dialog.dismiss()
            }
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Bottom-sheet rank editor opened from a row tap. It validates the typed rank and hands it to
     * updateVoRanking together with the row's current position in the adapter list.
     */
    private fun showBottomDialogVo(item: EntitlementApplication) {
        //Create a bottom sheet dialog
        val dialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialogTheme
        )

        // Inflate the layout for the bottom sheet
        val view = layoutInflater.inflate(R.layout.custom_rank_vo, null)
        dialog.setContentView(view)

        // Access and manipulate the views within the bottom sheet layout
        val editText = view.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val cancelBtn = view.findViewById<View>(R.id.btn_cancel) as ImageView
        val btnUpdate = view.findViewById<View>(R.id.btn_update) as AppCompatButton
        // Set the desired cursor position
        val editableLength = editText.text?.length
        if (editableLength != null) {
            editText.setSelection(editableLength)
        }

        // The field starts with the stored VO rank, or with "0" when there is none. Confirming
        // that unchanged "0" is rejected by the check that follows.
        if (item.entApplVoRank != null) {
            editText.setText("" + item.entApplVoRank)
            editText.requestFocus()
        } else {
            editText.setText("0")
            editText.requestFocus()
        }


        btnUpdate.setOnClickListener {
            val isEmpty = editText.text.toString()
                .equals("", ignoreCase = true)
            // An empty field shows the enter-rank message, and the exact text "0" shows the
            // invalid-rank message. Any other text reaches toIntOrNull. Non-numeric text then
            // gives a null rank, which updateVoRanking reports as not updated.
            if (isEmpty) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (editText.text.toString() == "0") {
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                try {
                    request.rank = editText.text.toString().toIntOrNull()
                } catch (excp: Exception) {
                }
                updateRankingRequest.request = request
                // indexOf gives -1 when the row is no longer in the adapter list, and 0 is used
                // only when there is no adapter. A null application id skips the update, although
                // the sheet still closes.
                item.id?.let { it1 -> updateVoRanking(updateRankingRequest, it1, rankingAdapter?.list?.indexOf(item) ?: 0) }
                dialog.dismiss()
            }
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        // Show the bottom sheet dialog
        dialog.show()


    }

    /**
     * Writes one VO rank through the ranking DAO together with the row position. A null rank
     * leaves isUpdated null, and anything other than true shows the failure message without
     * reloading.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int, position: Int) {

        val rankingDao = EntitlementApplicationRankingDao()
        val isUpdated = addRequest.request?.rank?.let {
            rankingDao.updateMultipleApplicationVoRanking(
                requireActivity(), userDetails, applId,
                it, position)
        }

        if (isUpdated == true){
            Toast.makeText(requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            // After a successful write the whole ranking is validated again. The order matters:
            // validate, then recount the submit button, then reload the list, so the button
            // reflects the state after validation.
            val entId = entitlements?.id
            val orgId = voId.toIntOrNull()
            if (orgId != null) {
                entId?.toIntOrNull()?.let { validateAfterEditAndDelete(it, orgId, userDetails) }
            }
            enableDisableSubmitButton()
            getRankings()
        }else {
            Toast.makeText(requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }


    }

    /**
     * Deletes the application row and always shows the deleted message, because the DAO result is
     * not read. It then runs the same validate, recount and reload steps as a rank update.
     */
    private fun deleteBeneficiary(id: Int) {
        val entId = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(), userDetails, id)

        Toast.makeText(requireActivity(),
            getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        ).show()

        val orgId = voId.toIntOrNull()
        if (orgId != null) {
            entId?.toIntOrNull()?.let { validateAfterEditAndDelete(it, orgId, userDetails) }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Validates the VO ranking for this entitlement with the "vo" level. When either id is not
     * numeric, validation is treated as failed and the duplicate-rank message appears.
     */
    private fun submitToGp() {
        val entId = entitlements?.id?.toIntOrNull()
        val orgId = voId.toIntOrNull()
        val validate = if (orgId != null && entId != null) {
            EntitlementApplicationRankingDao().validateRanking(
                requireActivity(), userDetails,
                entId, orgId, "vo")
        } else {
            false
        }

        if (validate == true) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            // On success only the button state is refreshed; the list is not reloaded.
            enableDisableSubmitButton()
        }
        else {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shared by update and delete, so that validation flags are recomputed after any change to the
     * ranking.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int,userDetails: UserDetails) {
  EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
      requireActivity(), userDetails, entId, orgId, "vo")
    }

    /**
     * Sets submit from two DAO counts for this entitlement and VO: validated applications and
     * total applications. For example, 3 of 5 validated leaves it enabled in yellow with the
     * please-validate label, while 5 of 5, or 0 of 0, disables it in blue with the validated
     * label. Null counts are read as 0.
     */
    private fun enableDisableSubmitButton() {
            // The button is first put into the please-validate state, so it keeps that look if the
            // counts below cannot be read.
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            )
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val voRankingDao = EntitlementApplicationRankingDao()
        val entId = entitlements?.id
        val validateArray = entId?.toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                voRankingDao.getValidatedVoApplCountByEntId(
                    requireActivity(), userDetails,
                    it1, it)
            }
        }
        val validateTotalArray = entId?.toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                voRankingDao.getValidatedVoApplTotalCount(
                    requireActivity(), userDetails,
                    it1, it)
            }
        }
        Log.d("checkingValidat",
            "$validateArray $validateTotalArray"
        )

        // Only a validated count strictly below the total keeps submit enabled.
        if ((validateArray ?: 0) < (validateTotalArray ?: 0)) {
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
                    R.color.blue
                )
            )
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }

    }

    /**
     * Asks for confirmation before copying ranks. Only yes starts copyVoRanks; no just closes the
     * dialog.
     */
    private fun copyAlert() {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_copy))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            copyVoRanks()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Reloads this VO's applications and passes their ids and entApplRank values to
     * updateAllVORanks as two lists in the same order, so index i of one list pairs with index i
     * of the other. A progress dialog that cannot be cancelled stays up until the work completes.
     */
    private fun copyVoRanks() {
        GPMNJCRankingFragment.entitlements?.id
        // Written inside the doInBackground block and read in onPostExecute. It stays null when
        // either id cannot be parsed, and null leads to the not-updated message.
        var isUpdated: Boolean? = false
        val progressDialog = ProgressDialog(requireContext())
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.loading))
        executeAsyncTask(lifecycleScope, onPreExecute = {
            progressDialog.show()
        }, doInBackground = {
            val entDao = EntitlementApplicationDao()
            val rankingList = entitlements?.id?.toIntOrNull()?.let { entId ->
                voId.toIntOrNull()?.let { orgId ->
                    entDao.getVoEntitlementApplications(requireActivity(), userDetails, entId, orgId, 0, false, false)
                }
            }
            val applIds = rankingList?.map { it.id }?.toMutableList()
            val appRanks = rankingList?.map { it.entApplRank }?.toMutableList()
            val rankingDao = EntitlementApplicationRankingDao()
            isUpdated = if (applIds != null && appRanks != null) {
                // Fetches user details again here instead of reading the userDetails field.
                rankingDao.updateAllVORanks(requireActivity(), getUserDetails(), applIds, appRanks)
            }else{
                null
            }
        }, onPostExecute = {
            progressDialog.dismiss()
            if (isUpdated == true){
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_rank_updated),
                    Toast.LENGTH_SHORT
                ).show()
                // The list is reloaded only after a successful copy. The submit button state is
                // not recomputed on this path.
                getRankings()
            }else{
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_rank_not_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }


        })



    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Contract the host activity must implement, checked in onAttach. It adds nothing to
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {
    }
}
