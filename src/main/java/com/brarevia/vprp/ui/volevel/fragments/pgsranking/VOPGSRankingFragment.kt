/*
 * Shows the applications under one entitlement for one VO with their VO ranks, and lets the user
 * change a rank, open an application for editing, delete it, or validate all rankings. newInstance
 * stores the entitlement and origin in companion fields; onCreateView reads the user and VO id,
 * and initViews starts a ViewModel fetch whose LiveData rebuilds the list adapter. Rank updates
 * and deletions write through the offline DAOs, re-run ranking validation, refresh the submit
 * button from validated and total counts, and reload the list synchronously via getRankings.
 * onAttach must assign mListener before onStart uses it, and userDetails and voId must be set
 * before initViews passes them to the fetch.
 */
package com.brarevia.vprp.ui.volevel.fragments.pgsranking

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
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
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.adapters.VOPGSRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGDFragment
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSFragment
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VORDDFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOPGSRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Created in onCreateView; its rankingsLiveData is observed with viewLifecycleOwner, so
     * updates stop reaching the list once the view is destroyed.
     */
    private lateinit var viewModel: VoPgsViewModel

    var jobCardAdapter: VOPGSRankingAdapter? = null

    var recycler_jobcard: RecyclerView? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null


    var txt_scheme_title: TextView? = null

    var btn_submit: Button? = null


    var topLayout: ConstraintLayout? = null


    lateinit var mlayoutManager: LinearLayoutManager
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Assigned in onAttach from the host activity; onStart calls it, so it must be set before the
     * fragment starts.
     */
    lateinit var mListener: FIListener


    lateinit var userDetails: com.brarevia.vprp.models.profile.UserDetails
    /**
     * Kept as a String and parsed with toIntOrNull at every DAO call; if it is not numeric, those
     * calls are skipped and their results are treated as null.
     */
    lateinit var voId: String

    var layoutNewRenovation: LinearLayout? = null

    /**
     * Reapplies the host toolbar setup each time the fragment becomes visible: toolbar and back
     * shown, language dropdown hidden, home shown with 2.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FIListener; any other host makes attachment fail with a
        // RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pgs_ranking, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        topLayout = view.findViewById(R.id.layoutInclude)

        // Both values are read here because initViews, called just below, passes them to
        // fetchRankings.
        userDetails = getUserDetails(this@VOPGSRankingFragment)
        voId = getVoId(this@VOPGSRankingFragment)


        viewModel = ViewModelProvider(this)[VoPgsViewModel::class.java]
        initTopViewsAndValues(view)
        initViews(view)


        // The header with the entitlement name and back button appears only when opened from
        // "Entitlements"; any other origin, including null, hides it.
        if (from == "Entitlements") {

            topLayout?.visibility = View.VISIBLE

        } else {
            topLayout?.visibility = View.GONE


        }


        // getRankings loads synchronously, so the refresh spinner can be switched off right after
        // it returns.
        swipeRefreshLayout?.setOnRefreshListener {
            getRankings()
            swipeRefreshLayout?.isRefreshing = false
        }


        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val txtVoName: TextView = root.findViewById(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)
        // A null entitlement leaves the header name empty.
        txtVoName.text = entitlements?.entName

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)

        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)

        recycler_jobcard = root.findViewById(R.id.recycler_pgd_jobcard)


        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_jobcard?.hasFixedSize()

        recycler_jobcard?.layoutManager = mlayoutManager

        recycler_jobcard?.itemAnimator = DefaultItemAnimator()

        if (txt_scheme_title != null) {
            txt_scheme_title?.text = entitlements?.entName
        }


        btn_submit?.setOnClickListener(this)

        // The comparison is on strings, not numbers: "3" and "10" both sort after "0", so they
        // grey out and disable the button; "0" or "" enable it and let enableDisableSubmitButton
        // recompute its state. A missing preference leaves the button as inflated.
        val gpCount = VprpPreference.instance?.getString(context, "gp_count")
        if (gpCount != null) {
            if (gpCount > "0") {
                btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                btn_submit?.isEnabled = false
            } else {
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.isEnabled = true
                enableDisableSubmitButton()
            }
        }


        if (from == "Services") {
            layoutNewRenovation?.visibility = View.GONE

        } else {
            layoutNewRenovation?.visibility = View.VISIBLE

        }


        // The first load runs only when an entitlement was given; the rows arrive later through
        // the observer below.
        entitlements?.let {
            viewModel.fetchRankings(
                it,
                voId,
                userDetails,
                requireActivity()
            )
        }

        // Each emission builds a fresh adapter from a mutable copy; a null emission leaves the
        // current list unchanged.
        viewModel.rankingsLiveData.observe(viewLifecycleOwner) { applications ->
            applications?.let { setAdapter(it.toMutableList()) }
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> submitToGp()
        }
    }

    /**
     * itemId is the id of the view tapped inside a row, and data must be an EntitlementApplication
     * or the cast throws.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

        val applicationData: EntitlementApplication = data as EntitlementApplication
        when (itemId) {

            // A tap on the rank opens the bottom-sheet rank editor.
            R.id.txt_voRank -> {
                showBottomDialogVo(applicationData)

            }

            R.id.img_edit -> {

                // The edit form depends on the entitlement's sno: "1" opens VOPGDFragment, "2"
                // VOPGSFragment, "3" VORDDFragment, each with origin "Ranking"; any other sno does
                // nothing.
                if (entitlements?.sno == "1") {
                    navigationManager?.open(
                        VOPGDFragment.newInstance(
                            "Ranking",
                            entitlements,
                            applicationData
                        ), true
                    )
                } else if (entitlements?.sno == "2") {
                    navigationManager?.open(
                        VOPGSFragment.newInstance
                            ("Ranking", entitlements, applicationData), true
                    )
                } else if (entitlements?.sno == "3") {
                    navigationManager?.open(
                        VORDDFragment.newInstance(
                            "Ranking",
                            entitlements,
                            applicationData
                        ), true
                    )
                }

            }

            R.id.img_delete -> {
                deleteAlert(applicationData)

            }
        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Asks for confirmation; Yes deletes only when the application has an id, and No just closes
     * the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { dialog, id ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(
            getString(R.string.lbl_no)
        ) { dialog, id -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog: Dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window = Objects.requireNonNull(dialog.window!!)
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND from the window flags, so the screen behind the dialog is not
        // dimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        val edt_rank = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btn_cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<AppCompatButton>(R.id.btn_update)

        // Shows the current rank, or "0" when none is stored; "0" is rejected on update, so the
        // user has to enter a real rank.
        if (applicationData.entApplVoRank != null) {
            edt_rank.setText("" + applicationData.entApplVoRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        // Empty input shows the enter-rank message and "0" shows the invalid-rank message; both
        // keep the dialog open. Any other text is parsed, and text that is not an Int gives a null
        // rank, which updateVoRanking reports as not updated.
        btn_update.setOnClickListener {
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT
                ).show()
            } else if (edt_rank.text.toString().equals("0")) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT
                ).show()
            } else {

                val request = UpdateRankingRequest()
                val request1 = Request()
                request1.rank = edt_rank.text.toString().toIntOrNull()
                request.request = request1
                applicationData.id?.let { it1 -> updateVoRanking(request, it1) }

                dialog.dismiss()
            }


        }
        btn_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Bottom-sheet rank editor opened by a tap on a row's rank; its checks and update path match
     * showDialogVo.
     */
    private fun showBottomDialogVo(applicationData: EntitlementApplication) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val view: View = layoutInflater.inflate(
            R.layout.custom_rank_vo, null
        )
        dialog.setContentView(view)

        val edt_rank = view.findViewById(R.id.edt_rank) as AppCompatEditText
        val btn_cancel = view.findViewById(R.id.btn_cancel) as ImageView
        val btn_update = view.findViewById(R.id.btn_update) as AppCompatButton

        val length: Int? = edt_rank.text?.length
        if (length != null) {
            edt_rank.setSelection(length)
        }


        // Prefills the stored rank or "0", the same as in showDialogVo.
        if (applicationData.entApplVoRank != null) {
            edt_rank.setText("" + applicationData.entApplVoRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        // Same checks as the centered dialog: empty or "0" shows a message and keeps the sheet
        // open; otherwise the rank is saved and the sheet closes.
        btn_update.setOnClickListener {
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT
                ).show()
            } else if (edt_rank.text.toString().equals("0")) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT
                ).show()
            } else {

                val request = UpdateRankingRequest()
                val request1 = Request()
                request1.rank = edt_rank.text.toString().toIntOrNull()
                request.request = request1
                applicationData.id?.let { it1 -> updateVoRanking(request, it1) }

                dialog.dismiss()
            }


        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }




    /**
     * Saves the rank through the ranking DAO; only a true result counts as success, and a null
     * rank skips the DAO and is reported as failure. On success it re-runs validation, then
     * refreshes the button, which reads counts from the same DAO, then reloads the list.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int) {

        val dao = EntitlementApplicationRankingDao()
        val isSuccess =
            addRequest.request?.rank?.let {
                dao.updateApplicationVoRanking(requireActivity(), userDetails, applId, it)
            }
        if (isSuccess == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT)
                .show()
            // Validation is skipped when either the entitlement id or voId is not numeric.
            entitlements?.id?.toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
                validateAfterEditAndDelete(it, it1, userDetails)
            } }
            enableDisableSubmitButton()
            getRankings()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT)
                .show()
        }

    }

    /**
     * The DAO's delete result is not checked, so the deleted message always shows; then it runs
     * the same validate, button refresh and reload sequence as a rank update.
     */
    private fun deleteBeneficiary(id: Int) {

        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        dao.deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
            .show()

        entId?.toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
            validateAfterEditAndDelete(it, it1, userDetails)
        } }

        enableDisableSubmitButton()
        getRankings()

    }


    /**
     * Loads rows straight from the DAO instead of the ViewModel and passes 0, false and false as
     * given. If the entitlement, its id or voId is missing or not numeric, the list is left as it
     * is.
     */
    fun getRankings() {

        val entId = entitlements?.id
        var entitlementApplicationList: List<EntitlementApplication>? = null
        val dao = EntitlementApplicationDao()
        if (entId != null) {
            val s = voId.toIntOrNull()?.let {
                entId.toIntOrNull()?.let { it1 ->
                    dao.getVoEntitlementApplications(requireActivity(), userDetails,
                        it1, it,0,false,false)
                }
            }
            entitlementApplicationList = s
        }


        if (entitlementApplicationList != null) {
            setAdapter(entitlementApplicationList)
        }

    }

    /**
     * Each call replaces the adapter and registers this fragment as its listener, so row taps
     * reach onListItemSelected.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        jobCardAdapter = VOPGSRankingAdapter(requireActivity(), list, entitlements)
        jobCardAdapter!!.setListener(this)
        recycler_jobcard?.adapter = jobCardAdapter
        btn_submit?.setOnClickListener(this)
    }

    /**
     * Re-fetches through the ViewModel every time the fragment resumes, so the list reloads after
     * returning from an edit form; on first display this runs after the fetch started in
     * initViews.
     */
    override fun onResume() {
        super.onResume()
        entitlements?.let {
            viewModel.fetchRankings(
                it,
                voId,
                userDetails,
                requireActivity()
            )
        }
    }

    /**
     * Validates all rankings for this entitlement and VO with the "vo" scope. A true result shows
     * success and refreshes the button; false, or null when an id is not numeric, shows the
     * duplicate-ranking message.
     */
    private fun submitToGp() {

        val entId = entitlements?.id
        val dao = EntitlementApplicationRankingDao()
        val isSuccess = entId?.toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
            dao.validateRanking(
                requireActivity(),
                userDetails, it, it1, "vo"
            )
        } }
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

    /**
     * orgId receives the VO id, and validation runs with the "vo" scope.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: com.brarevia.vprp.models.profile.UserDetails) {

        val dao = EntitlementApplicationRankingDao()

        dao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails, entId, orgId, "vo"
        )


    }

    /**
     * Starts in the yellow "please validate" state, then compares validated to total applications:
     * 3 of 5 validated keeps it enabled and yellow, while 5 of 5 disables it and turns it green.
     * Missing counts become 0, so 0 < 0 is false and the button also ends disabled and green.
     */
    private fun enableDisableSubmitButton() {

        btn_submit?.setEnabled(true)
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))

        val dao = EntitlementApplicationRankingDao()
        // The lambdas pass voId (it1) before the entitlement id (it2) to both count queries.
        val validatedVoApplCount = entitlements?.id?.let { voId.toIntOrNull()?.let { it1 ->
            it.toIntOrNull()?.let { it2 ->
                dao.getValidatedVoApplCountByEntId(requireActivity(),
                    userDetails, it1, it2)
            }
        } }
        val totalVoApplCount = entitlements?.id?.let { voId.toIntOrNull()?.let { it1 ->
            it.toIntOrNull()?.let { it2 ->
                dao.getValidatedVoApplTotalCount(requireActivity(),
                    userDetails, it1, it2)
            }
        } }

        if ((validatedVoApplCount
                ?: 0) < (totalVoApplCount ?: 0)
        ) {
            btn_submit?.setEnabled(true)
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
            btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))

        } else {
            btn_submit?.setEnabled(false)
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green_500
                )
            )
            btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))

        }
    }


    /**
     * Both fields belong to the companion, so every instance shares them, and a later newInstance
     * call changes them for any existing fragment too.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null

        fun newInstance(fromWhere: String, data: Any?) = VOPGSRankingFragment().apply {
            // Data that is not an Entitlements becomes null, which blanks the names and skips the
            // loads, edits and validation that need the entitlement.
            entitlements = data as? Entitlements
            from = fromWhere
        }

    }


    /**
     * Contract the host activity must implement, checked in onAttach.
     */
    interface FIListener : FragmentInteractionListener

}
