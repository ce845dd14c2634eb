/*
 * Shows the livelihood applications consolidated for one GP, lets the user set or copy GP ranks,
 * and drives a validate-then-submit flow for those ranks. On view creation the GP id and user
 * details are read first, then the header and buttons are set up, then the ranking list is loaded
 * off the main thread and bound to a RecyclerView adapter. The adapter reports item clicks back
 * through onListItemSelected, which opens either a rank bottom sheet or a detail fragment. Each
 * rank change, copy or validation writes through the DAOs, reloads the list with getRanking and
 * recomputes the submit button from the validated and total counts.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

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
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.gplevel.adapters.GPLHRankingAdapterNew
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener for the submit and copy buttons and as the adapter's item
 * listener, so all user actions funnel into onClick and onListItemSelected.
 */
class GPLHRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null

    var btn_save: Button? = null
    var btn_submit: Button? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set in onAttach from the host activity and used from onStart onward to configure the
     * toolbar.
     */
    lateinit var mListener: FIListener

    var rankingAdapter: GPLHRankingAdapterNew? = null
    var list: Int? = null
    var jobCardList: List<JobCardList> = ArrayList()
    var masterDataList: List<MasterList>? = ArrayList()
    var reasonList: List<MasterList> = ArrayList()
    var edt_other: EditText? = null
    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    /**
     * Filled on the background thread by getRanking and read afterwards by onPostExecute and
     * areRanksValid; it stays null until the first load finishes or when the GP id is not numeric.
     */
    private var rankingList: List<GpConsolidationListNew>? = null
    var lhPlanning = LhPlanning()

    /**
     * The host activity must implement FIListener, otherwise attaching fails with a
     * RuntimeException, so onStart can call mListener without a null check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FIListener)
            mListener = context
        else
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihood_plans_ranking))
    }

    companion object {
        fun newInstance(): GPLHRankingFragment = GPLHRankingFragment()
    }

    var btnCopy: AppCompatButton? = null
    /**
     * Holds the "mc_count" preference re-read in initViews; a value that compares above "0" means
     * ranks are locked and rank edits from txtGpRank clicks are ignored.
     */
    private var voCount: String? = null

    private fun showDialog() {
        if (isAdded){
            try {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.lbl_alert_shg)
                builder.setMessage(R.string.lbl_alert_web_ranking)
                builder.setCancelable(false)

                builder.setPositiveButton(R.string.lbl_ok) { dialog, _ ->
                    dialog.dismiss()
                    requireActivity().onBackPressed()
                }

                val dialog = builder.create()
                dialog.show()

            } catch (e: Exception) {
                Log.i("TAG", "showDialog: $e")
            }
        }
    }

    /**
     * gpId and userDetails are lateinit and are needed by the header and by getRanking, so they
     * must be assigned before those two calls run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_gp_plans_ranking, container, false)
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        getRanking()
        return view
    }

    /**
     * Loads the GP's consolidated applications behind a non-cancelable progress dialog and rebinds
     * the adapter. If gpId does not parse as an Int the DAO is not called, rankingList becomes
     * null, no adapter is set, and the dialog is still dismissed.
     */
    fun getRanking(){
        if (isAdded){
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.loading))

            executeAsyncTask(
                lifecycleScope,
                onPreExecute = { progressDialog.show() },
                doInBackground = {
                    rankingList = gpId.toIntOrNull()?.let {
                        // The fixed 0 and "Ranking" arguments are passed to the DAO as given for
                        // every load.
                        LHPlanningDao().getGpLhConsolidatedApplsNew(
                            requireActivity(), userDetails, it, 0,"Ranking"
                        ) }
                },
                onPostExecute = {
                    rankingList?.let {
                        setAdapter(it)
                    }
                    progressDialog.dismiss()
                }
            )
        }
    }

    private fun initTopViewsAndValues(view: View) {
        // The header shows the stored "gp_name" followed by the GP id in parentheses, for example
        // a name "Ward A" with id 42 gives "Ward A (42)".
        view.findViewById<TextView>(R.id.txt_voName).text =
            VprpPreference.instance?.getString(requireActivity(), "gp_name") + " (" + gpId + ")"
        val backButton= view.findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Wires the list and buttons, then derives the lock state from preferences before any data
     * arrives.
     */
    private fun initViews(view: View) {
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        btnCopy=view.findViewById(R.id.btnCopy)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        btn_submit = view.findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener(this)
        btnCopy?.setOnClickListener(this)

        // Once the GP data is submitted, ranking edits are locked
        if (VprpPreference.instance?.getString(requireActivity(), "gp_data_status") == "submitted") {
             // The flag is written to preferences and immediately read back below into voCount, so
             // the stored "mc_count" always mirrors the current "gp_data_status".
             VprpPreference.instance?.putString(requireActivity(), "mc_count", "1")
        }
        else {
            VprpPreference.instance?.putString(requireActivity(), "mc_count", "0")
        }
        if (isAdded) {
            voCount = VprpPreference.instance?.getString(context, "mc_count")
            if (voCount != null) {
                // String comparison: "1".compareTo("0") is 1, so a submitted GP greys out and
                // disables both submit and copy; "0" compares as 0 and keeps them enabled.
                if (voCount!!.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                    btnCopy?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_blue)

                    btn_submit?.isEnabled = true
                    btnCopy?.isEnabled = true
                    // In the unlocked case the button state is immediately overwritten by the
                    // validated-count check, so the blue background set just above is only
                    // momentary.
                    enableDisableSubmitButton()
                }
            }
        }

    }

    /**
     * A new adapter is built on every reload, and registering this fragment as its listener is
     * what routes row and rank clicks into onListItemSelected.
     */
    private fun setAdapter(list: List<GpConsolidationListNew>) {
        rankingAdapter = GPLHRankingAdapterNew(requireActivity(), list)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Submit first checks locally that ranks fit the list size and only then asks the DAO
            // to validate the ranking for the whole GP.
            R.id.btn_submit -> areRanksValid().let {
                if (it) {
                        validate()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btnCopy-> {
                copyAlert()
            }
        }
    }

    // Every GP rank must lie within the number of listed items
    private fun areRanksValid(): Boolean = try {
        rankingList?.map { it.gpRank }?.let {
            if (it.isNotEmpty()) {
                it.all { r ->
                    r!! <= rankingAdapter?.itemCount!!
                }
            } else true
        } ?: true
    } catch (e: Exception) {
        false
    }


    /**
     * Dispatches adapter callbacks by the clicked view id; the data object is cast to the type
     * each view id is known to carry.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.txtGpRank->{
                val data=(data as GpConsolidationMember)
                // Only opens the rank editor when voCount compares at or below "0"; voCount must
                // already be set by initViews or the !! throws.
                if (voCount!!.compareTo("0") <= 0) {
                    showBottomDialogGp(data)
                }
            }
            R.id.layout -> {
                (data as GpConsolidationListNew).let {
                    // Copies the row's member, rank, SHG and position fields into a
                    // GpConsolidationMember so the next screen receives a single object.
                    val gpConsolidationMember = GpConsolidationMember(
                        memberId = it.memberId,
                        memberName = it.memberName,
                        voRank = it.voRank,
                        gpRank = it.gpRank,
                        shgId = it.shgId,
                        listPosition = it.position
                    )
                    navigationManager?.open(GPLHRankingSecondFragment.newInstance(gpConsolidationMember), true)
                }
            }
            R.id.gpRank -> {
                (data as GpConsolidationListNew).let {
                    // Unlike the txtGpRank branch, this path builds the member from the row and
                    // opens the editor without consulting voCount.
                    showBottomDialogGp(
                        GpConsolidationMember(
                            memberId = it.memberId,
                            memberName = it.memberName,
                            voRank = it.voRank,
                            gpRank = it.gpRank,
                            shgId = it.shgId,
                            listPosition = it.position
                        )
                    )
                }

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    private fun showDialog(data: GpConsolidationMember) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val rankValue = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)
        val updateButton = dialog.findViewById<AppCompatButton>(R.id.btn_update)
        val cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)

        val lhPlanningId = mutableListOf<Int>()
        val posList = mutableListOf<Int?>()

        val dataList = data.memberId?.let { memberId ->
            gpId.toIntOrNull()?.let { gpId ->
                LHPlanningDao().getGpLhApplications(requireActivity(), userDetails, 0, gpId, false, false, memberId)
            }
        }

        dataList?.let {
            lhPlanningId.addAll(it.mapNotNull { it1 -> it1.lhPlanningId })
        }

        dataList?.let {
            posList.addAll(it.map{ it1 -> it1.gpRank })

        }
        if (posList.size>0)
            rankValue.setText("${posList[0]}")
        rankValue.requestFocus()

        updateButton.setOnClickListener {
            if (rankValue.text.toString() == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                request.rank = rankValue.text.toString().toIntOrNull()
                updateRankingRequest.request = request
                data.memberId?.let {  memId->
                    data.listPosition?.let { pos ->
                        updateRanking(
                            updateRankingRequest,
                            lhPlanningId,
                            memId,
                            pos
                        )
                    }
                }
            }
            dialog.dismiss()
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Bottom-sheet editor for one member's GP rank. It looks up the member's applications, keeps
     * their non-null lhPlanningIds as the set to update, and pre-fills the field with the first
     * application's current GP rank.
     */
    private fun showBottomDialogGp(data: GpConsolidationMember) {
        val dialog1 = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val view = layoutInflater.inflate(R.layout.custom_rank_vo, null)
        dialog1.setContentView(view)

        val rankValue = view.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btnCancel = view.findViewById<ImageView>(R.id.btn_cancel)
        val updateButton = view.findViewById<AppCompatButton>(R.id.btn_update)
        rankValue.text?.let {
            rankValue.setSelection(it.length)
        }
        val lhPlanningId = mutableListOf<Int>()
        val posList = mutableListOf<Int?>()


        // Nothing is looked up when memberId is null or gpId is not numeric, leaving both lists
        // empty and the field unfilled.
        val dataList = data.memberId?.let { memberId ->
            gpId.toIntOrNull()?.let { gpId ->
                LHPlanningDao().getGpLhApplications(requireActivity(), userDetails, 0, gpId, false, false, memberId)
            }
        }

        dataList?.let {
            lhPlanningId.addAll(it.mapNotNull { it1 -> it1.lhPlanningId })
        }

        dataList?.let {
            posList.addAll(it.map{ it1 -> it1.gpRank })

        }

        // With no applications posList is empty and the field keeps whatever the layout gave it.
        if (posList.size>0)
            rankValue.setText("${posList[0]}")
        rankValue.requestFocus()

        // A literal "0" is rejected with a toast; any other text is parsed, and text that is empty
        // or not a number parses to null, which reaches updateRanking and ends in the "not
        // updated" toast.
        updateButton.setOnClickListener {
            if (rankValue.text.toString() == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                request.rank = rankValue.text.toString().toIntOrNull()
                updateRankingRequest.request = request
                // The update is only issued when both memberId and listPosition are present;
                // otherwise the tap just closes the sheet.
                data.memberId?.let {  memId->
                    data.listPosition?.let { pos ->
                        updateRanking(
                            updateRankingRequest,
                            lhPlanningId,
                            memId,
                            pos
                        )
                    }
                }
            }
            // The sheet closes after every tap on update, including the rejected "0" case.
            dialog1.dismiss()

        }


        btnCancel.setOnClickListener{
            dialog1.dismiss()
        }


        dialog1.show()
    }



    /**
     * Writes one rank to every application id in idsList for the member, then reports the outcome
     * and refreshes. For example, rank 2 with ids [11, 12] sets both applications to GP rank 2
     * through updateLhGpRanking.
     */
    private fun updateRanking(updateRequest: UpdateRankingRequest,
                              idsList: MutableList<Int>, memId: Int, position: Int) {

        var updateRank = false
        Log.d("checkingApplId",idsList.joinToString(","))
        if (isAdded) {


            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.loading))

            executeAsyncTask(
                lifecycleScope,
                onPreExecute = { progressDialog.show() },
                doInBackground = {
                    updateRank = false
                    updateRequest.request?.let {updateRequest->
                        updateRequest.rank?.let { rank ->
                            updateRank =
                                LHPlanningRankingDao().updateLhGpRanking(
                                    requireActivity(),
                                    userDetails,
                                    idsList,
                                    rank, memId)
                        }
                    }
                },
                onPostExecute = {
                    progressDialog.dismiss()
                    if (updateRank)
                        Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
                    getRanking()
                    enableDisableSubmitButton()

                }
            )

        }

    }

    /**
     * Asks the DAO to validate all GP ranks for this GP; a false result, including the case where
     * gpId does not parse, shows the duplicate-rank message.
     */
    private fun validate() {
        var validateRanking = false
        if (isAdded) {
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.loading))

            executeAsyncTask(
                lifecycleScope,
                onPreExecute = { progressDialog.show() },
                doInBackground = {
                    gpId.toIntOrNull()?.let { gpId ->
                        validateRanking = false
                        validateRanking =
                            LHPlanningRankingDao().validateGpRanking(
                                requireActivity(), userDetails, gpId
                            )
                    }
                },
                onPostExecute = {
                    progressDialog.dismiss()
                    if (validateRanking) {
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
                        // After a successful validation the validated count may now match the
                        // total, which is what turns submit into its validated state.
                        enableDisableSubmitButton()
                    } else Toast.makeText(requireActivity(),
                        getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Starts from the "please validate" look and then compares validated applications against all
     * applications. For example 4 validated of 5 keeps submit enabled and grey, while 5 of 5
     * disables it, turns it blue and shows the validated label. If gpId is not numeric both counts
     * are null and the starting look is kept.
     */
    fun enableDisableSubmitButton() {
        btn_submit?.isEnabled=true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.grey))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val rankedCount = gpId.toIntOrNull()?.let { gpId ->
            LHPlanningRankingDao().getValidatedGpLhApplCount(requireActivity(), userDetails, gpId)
        }
        val totalCount = gpId.toIntOrNull()?.let { gpId ->
            LHPlanningRankingDao().getGpLhApplTotalCount(requireActivity(), userDetails, gpId)
        }
        if (rankedCount!=null && totalCount!=null) {
            if (rankedCount < totalCount) {
                btn_submit?.isEnabled=true
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey))
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.blue))
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }
        }
    }

    /**
     * Copying overwrites GP ranks, so it is gated behind a yes/no confirmation; only "yes" runs
     * copyVoRanks.
     */
    private fun copyAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_copy))
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { _, _ -> copyVoRanks(); }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Replaces every GP rank in this GP with the matching VO rank in one DAO call.
     */
    private fun copyVoRanks() {
        if (isAdded) {

            var updateRank = false
            val progressDialog = ProgressDialog(requireContext())
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.loading))

            executeAsyncTask(
                lifecycleScope,
                onPreExecute = { progressDialog.show() },
                doInBackground = {
                    val dao = LHPlanningDao()
                    val applications = gpId.toIntOrNull()?.let {
                        // Fetches all of the GP's applications with a memberId argument of 0,
                        // unlike the per-member lookups in the rank editor.
                        dao.getGpLhApplications(requireActivity(), userDetails, 0, it, false, false, 0)
                    }!!
                    val lhPlanningId = applications.map { it.lhPlanningId }.toMutableList()

                    val voRanks = applications.map { it.voRank }.toMutableList()

                    updateRank = LHPlanningRankingDao().updateAllGpRanks(requireActivity(), userDetails,
                        lhPlanningId, voRanks)

                },
                onPostExecute = {
                    progressDialog.dismiss()
                    if (updateRank) {
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
                        getRanking()
                    }
                    else Toast.makeText(requireActivity(),
                        getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
                    getRanking()
                    enableDisableSubmitButton()

                }
            )

        }
    }

    /**
     * The contract the host activity must implement; it adds nothing beyond
     * FragmentInteractionListener and exists so onAttach can check for this specific type.
     */
    interface FIListener : FragmentInteractionListener

}
