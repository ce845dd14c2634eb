/*
 * Shows the consolidated livelihood plan applications of one VO, grouped by SHG, and lets the user
 * set VO ranks, copy SHG ranks into VO ranks in bulk, and validate the ranking. onCreateView reads
 * the user details and VO id and wires the views. getRanking then loads the consolidated list into
 * a VOLHRankingAdapter, whose row taps come back through onListItemSelected. Each rank change,
 * whether from the bottom sheet or from copyVoRanks, writes through LHPlanningRankingDao, reloads
 * the list and recomputes the submit button. The VO id is held as a string and parsed at every DAO
 * call, so a non-numeric id skips that call.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.adapters.VOLHRankingAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOLHRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    var jobCardList: List<JobCardList> = mutableListOf()
    var masterDataList: List<MasterList>? = mutableListOf()
    var reasonList: List<MasterList> = mutableListOf()
    /**
     * Assigned in onAttach and used by onStart to configure the host toolbar, so it is always set
     * before the fragment becomes visible.
     */
    lateinit var mListener: FIListener
    var btn_save: Button? = null
    var btn_submit: Button? = null
    var txt_scheme_title: TextView? = null
    /**
     * Assigned at the start of onCreateView and passed to every DAO call and to the adapter.
     */
    lateinit var userDetails: UserDetails
    /**
     * Read from storage in onCreateView; each DAO call converts it with toIntOrNull and is skipped
     * when that yields null.
     */
    lateinit var voId: String
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Replaced by a new instance on every getRanking call that returns data.
     */
    var rankingAdapter: VOLHRankingAdapter? = null
    var lhPlanning: LhPlanning = LhPlanning()

    var edt_other: EditText? = null
    var btnCopy: AppCompatButton? = null


    /**
     * The host activity must implement FIListener; any other host makes this throw, so the
     * fragment can only be attached to a compatible activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    companion object {
        fun newInstance(): VOLHRankingFragment {

            return VOLHRankingFragment()
        }
    }

    /**
     * onAttach requires the host to implement this contract, and onStart drives the toolbar
     * through it.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Runs each time the fragment becomes visible, so returning from the detail screen restores
     * this screen's toolbar state and title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihood_plans_ranking))

    }

    /**
     * Inflates the ranking layout, fills the header, wires the buttons and loads the ranking list
     * before the view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View? = inflater.inflate(R.layout.fragment_livelihood_vo_plans_ranking, container, false)

        //getting user details and vo id
        userDetails = this.getUserDetails()
        voId = this.getVoId()
        // userDetails and voId must be assigned before these three calls: the header shows voId,
        // and initViews and getRanking pass both values to the DAOs.
        initTopViewsAndValues(view!!)
        initViews(view)
        getRanking()
        return view
    }

    /**
     * Reads the consolidated SHG list for this VO from LHPlanningDao. When voId is not numeric the
     * result is null and the current adapter stays in place. It runs again after every rank change
     * so the rows show the stored ranks.
     */
    fun getRanking() {
        val livelihoodPlanningDao: List<VOConsolidationShg>? = voId.toIntOrNull()?.let { voIdValue ->
            val livelihoodPlanningDao1 = LHPlanningDao()
            livelihoodPlanningDao1.getVOLhConsolidatedAppls(
                requireActivity(),
                userDetails,
                voIdValue
            )
        }

        Log.d("checkingSizeranking", livelihoodPlanningDao?.size.toString())
        livelihoodPlanningDao?.let { setAdapter(it) }
    }


    private fun initTopViewsAndValues(view: View) {
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)

        // The header is the stored VO name followed by the id in parentheses; for example, id 57
        // shows as "name (57)".
        txt_voName.text = "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")} (${voId})"

        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            // The back icon uses the activity's normal back handling, so it behaves like the
            // system back button.
            activity?.onBackPressed()
        }

    }

    private fun initViews(view: View) {

        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        btnCopy = view.findViewById(R.id.btnCopyVO)
        mlayoutManager = LinearLayoutManager(requireActivity())
        // The recycler gets a vertical LinearLayoutManager and the default item animator before
        // any adapter is attached.
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        btn_submit = view.findViewById(R.id.btn_submit)
        // The fragment is the single click listener for both buttons, and onClick tells them apart
        // by view id.
        btn_submit?.setOnClickListener(this)
        btnCopy?.setOnClickListener(this)

        // once the vo data is submitted, the submit button is greyed out and disabled.
        if (VprpPreference.getInstance()?.getString(requireActivity(), "vo_data_status") == "submitted") {
            VprpPreference.getInstance()?.putString(requireActivity(), "gp_count", "1")
        } else {
            VprpPreference.getInstance()?.putString(requireActivity(), "gp_count", "0")
        }

        // The preference lookup needs a context, so the button state is only set while the
        // fragment is attached.
        if (isAdded) {
            VprpPreference.getInstance()?.getString(context, "gp_count")?.let { gpCount ->
                if (gpCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true

                    enableDisableSubmitButton()
                }
            }
        }

    }

    /**
     * Each call builds a new adapter over the given list and registers this fragment as its
     * listener, so row taps arrive in onListItemSelected.
     */
    private fun setAdapter(list: List<VOConsolidationShg>) {
        rankingAdapter = VOLHRankingAdapter(requireContext(), requireActivity(), list, userDetails)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitToGp()
            }

            R.id.btnCopyVO -> {
                copyAlert()
            }
        }
    }

    /**
     * itemId is the id of the tapped view inside a row, and data is expected to be a
     * VOConsolidationMember for every handled id.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

        when (itemId) {
            R.id.layout -> {
                val item = data as VOConsolidationMember
                // Tapping the row body opens the second ranking screen for that member.
                navigationManager?.open(VOLHRankingSecondFragment.newInstance(item), true)
            }

            R.id.txtShgRank -> {
                val item = data as VOConsolidationMember
                val rank = item.voRank?.toInt()
            }

            R.id.txtVoRank -> { // vo level ranking
                val item = data as VOConsolidationMember
                // Tapping the VO rank cell opens the bottom sheet to edit that member's VO rank.
                showBottomDialogVoLh(item)
            }
        }

    }

    private fun showDialog(data: VOConsolidationMember) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val edt_rank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btn_update = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton
        val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton

        var idsList = ArrayList<Int?>()
        var rankList = ArrayList<Int?>()
        val livelihoodPlanning: List<SaveLivelihoodPlanning>?

        livelihoodPlanning = data.memberId?.let {
            voId.toIntOrNull()?.let { voIdValue ->
                val livelihoodPlanningDao = LHPlanningDao()
                livelihoodPlanningDao.getVoLhApplications(
                    requireActivity(),
                    userDetails,
                    0,
                    voIdValue,
                    false,
                    false,
                    it
                )
            }
        }

        livelihoodPlanning?.let { data ->
            idsList.addAll(data?.map { it.lhPlanningId }!!)
            rankList.addAll(data?.map { it.voRank }!!)
        }

        if (rankList.size > 0) {
            edt_rank.setText("${rankList[0]}")
        }

        edt_rank.requestFocus()
        btn_update?.setOnClickListener {
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT)
                    .show()
            } else if (edt_rank.text.toString()
                    .equals("0")
            ) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                request.rank = edt_rank.text.toString().toIntOrNull()
                updateRankingRequest.request = request
                val rank: Boolean? =
                    data.memberId?.let {
                        data.listPosition?.let { it1 ->
                            updateRanking(updateRankingRequest, idsList, it, it1)
                        }
                    }
                dialog.dismiss()
            }

        }
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Bottom sheet for editing one member's VO rank. It loads that member's applications,
     * pre-fills the first stored rank, checks the input, and on update writes the rank for all of
     * the member's application ids through updateRanking.
     */
    private fun showBottomDialogVoLh(data: VOConsolidationMember) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val view = layoutInflater.inflate(R.layout.custom_rank_vo, null)
        dialog.setContentView(view)
        val edt_rank = view.findViewById<View>(R.id.edt_rank) as AppCompatEditText
        val btn_cancel = view.findViewById<View>(R.id.btn_cancel) as ImageView
        val btn_update = view.findViewById<View>(R.id.btn_update) as AppCompatButton

        // idsList collects every application id of the member, and the whole list goes to
        // updateRanking with the single entered rank.
        var idsList = ArrayList<Int?>()
        var rankList = ArrayList<Int?>()
        // With no memberId or a non-numeric voId this stays null, so both lists stay empty and the
        // field starts blank.
        val livelihoodPlanning: List<SaveLivelihoodPlanning>? =
            data.memberId?.let {
                voId.toIntOrNull()?.let { voIdValue ->
                    val livelihoodPlanningDao = LHPlanningDao()
                    livelihoodPlanningDao.getVoLhApplications(
                        requireActivity(),
                        userDetails,
                        0,
                        voIdValue,
                        false,
                        false,
                        it
                    )
                }
            }

        livelihoodPlanning?.let { data ->
            idsList.addAll(data?.map { it.lhPlanningId }!!)
            rankList.addAll(data?.map { it.voRank }!!)
        }

        // Only the first application's VO rank is shown. For example, stored ranks [3, 3] pre-fill
        // "3".
        if (rankList.size > 0) {
            edt_rank.setText("${rankList[0]}")
        }

        edt_rank.requestFocus()
        btn_update?.setOnClickListener {
            // An empty field shows the enter-rank message, and exactly "0" shows the invalid-rank
            // message. In both cases the sheet stays open.
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT)
                    .show()
            } else if (edt_rank.text.toString()
                    .equals("0")
            ) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                // The text is parsed with toIntOrNull, so input that does not parse leaves rank
                // null, and updateRanking then reports not updated.
                request.rank = edt_rank.text.toString().toIntOrNull()
                updateRankingRequest.request = request
                // updateRanking runs only when the member has both a memberId and a listPosition.
                // The sheet is dismissed in either case.
                val rank: Boolean? =
                    data.memberId?.let {
                        data.listPosition?.let { it1 ->
                            updateRanking(updateRankingRequest, idsList, it, it1)
                        }
                    }
                dialog.dismiss()
            }

        }
        btn_cancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Sends the rank and ids to LHPlanningRankingDao and reports the result with a toast. It
     * returns true on success; it returns null when the request has no rank and false when the DAO
     * reports failure.
     */
    private fun updateRanking(updateRequest: UpdateRankingRequest, idsList: List<Int?>, memId: Int, position: Int): Boolean? {
        val rank = updateRequest.request?.rank?.let {
            val livelihoodPlanningRankingDao = LHPlanningRankingDao()
            livelihoodPlanningRankingDao.updateLhVoRanking(
                requireActivity(),
                userDetails,
                idsList,
                it,
                memId
            )
        }
        // A null result, meaning no rank was given, shows the same not-updated message as a failed
        // write.
        if (rank == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
        } else
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()

        // The list and the submit button are refreshed after every attempt, whether or not it
        // succeeded, so the screen always reflects stored data.
        getRanking()
        enableDisableSubmitButton()
        return rank
    }

    /**
     * Recomputes the submit button from the count of validated VO applications against the total
     * count. It does not read gp_count, so each call sets the state from the counts alone.
     */
    fun enableDisableSubmitButton() {
        // The button is first reset to the enabled "please validate" state, and the comparison
        // below then keeps or overrides it.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.btn_login))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        /* for vo */
        //check for the total counts of the ranks
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val validatedCount =
        voId.toIntOrNull()?.let { voIdValue ->
            entitlementApplicationRankingDao.getValidatedVoLhApplCount(
                requireActivity(),
                userDetails,
                voIdValue
            )
        }
        val totalCount =
        voId.toIntOrNull()?.let { voIdValue ->
            entitlementApplicationRankingDao.getValidatedVoLhApplTotalCount(
                requireActivity(),
                userDetails,
                voIdValue
            )
        }

        Log.d("checkingTotalCount", "$validatedCount $totalCount")

        // A null count, such as from a non-numeric voId, counts as 0. Validated 3 of total 5 keeps
        // the button enabled; 5 of 5, or both null (0 < 0 is false), disables it with the
        // validated label.
        if ((validatedCount ?: 0) < (totalCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.btn_login))
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_next_btn))
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }
    }

    /**
     * Asks LHPlanningRankingDao to validate this VO's ranking. On true it shows success and
     * recomputes the button; on false, or on null from a non-numeric voId, it shows the
     * duplicate-ranking message.
     */
    private fun submitToGp() {
        val activateVoLhApplication =
            voId.toIntOrNull()?.let { voIdValue ->
                val livelihoodPlanningRankingDao = LHPlanningRankingDao()
                livelihoodPlanningRankingDao.validateVoRanking(
                    requireActivity(),
                    userDetails,
                    voIdValue
                )
            }
        if (activateVoLhApplication == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT)
                .show()
            enableDisableSubmitButton()
        } else Toast.makeText(
            requireActivity(),
            getString(R.string.msg_ranking_valid_duplicate),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Long presses on rows are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Asks the user to confirm before the bulk copy, because copyVoRanks overwrites the VO ranks
     * of every loaded application.
     */
    private fun copyAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_copy))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            copyVoRanks()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Copies SHG ranks into VO ranks for all of this VO's applications, using the project's
     * executeAsyncTask helper with a non-cancelable progress dialog shown before the work and
     * dismissed after it.
     */
    private fun copyVoRanks() {
        if (isAdded) {
            var updateRank = false
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.loading))
            // updateRank is set inside doInBackground and read in onPostExecute, so the result
            // toast reflects the value returned by updateAllVORanks.
            lifecycleScope.executeAsyncTask(
                onPreExecute = {
                    progressDialog.show()
                },
                doInBackground = {
                    val livelihoodPlanningDao = context?.let {
                        // planningIdsList and shgRanks are mapped from the same list in the same
                        // order, so index i of each refers to the same application. For example,
                        // shgRank 0 with shgRank2023 4 sends 4, while shgRank 2 sends 2.
                        voId.toIntOrNull()?.let { voIdValue ->
                            LHPlanningDao().getVOLHApplicationsNew(
                                it,
                                userDetails,
                                0,
                                voIdValue,
                                "0",
                                false
                            )
                        }
                    }!!

                    val planningIdsList = livelihoodPlanningDao.map { it.lhPlanningId }.toMutableList()
                    // a zero shg rank falls back to the 2023 shg rank
                    val shgRanks = livelihoodPlanningDao.map { if(it.shgRank == 0) it.shgRank2023 else it.shgRank }.toMutableList()
                    Log.d("checkingVoRank", shgRanks.toString())
                    val livelihoodPlanningRankingDao = LHPlanningRankingDao()
                    updateRank = livelihoodPlanningRankingDao.updateAllVORanks(
                        requireActivity(), userDetails, planningIdsList, shgRanks)


                },
                onPostExecute = {
                    progressDialog.dismiss()
                    if (updateRank) {
                        // After the copy, the list is reloaded and the submit button recomputed,
                        // the same as after a single rank update.
                        Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT)
                            .show()
                    } else
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_rank_not_updated),
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    getRanking()
                    enableDisableSubmitButton()
                }
            )
        }
    }

}
