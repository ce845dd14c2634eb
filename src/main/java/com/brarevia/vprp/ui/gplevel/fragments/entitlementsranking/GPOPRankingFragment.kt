/*
 * Shows the GP-level ranking list of one entitlement's applications and lets the user edit ranks,
 * copy ranks and validate them. newInstance stores the entitlement and origin in companion fields,
 * and the fragment reads them later. onCreateView loads the GP id and user details, wires the
 * views, and calls getRankings, which loads applications in the background and binds them through
 * setAdapter; listCount then becomes the upper bound for any rank. A rank edit flows from
 * showBottomDialogVo to updateVoRanking, which writes through the ranking DAO, revalidates,
 * refreshes the submit button and reloads the list. The "mc_count" preference, when it compares
 * above "0", locks submit and copy and blocks rank editing.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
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
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPOPRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementAOSFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementDPFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementOPFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementWPFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPOPRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    //region CompanionObject
    companion object {

        /**
         * Companion state shared by every instance of this fragment, set only through newInstance
         * and read in place of fragment arguments, so a newer newInstance call changes what an
         * existing instance sees.
         */
        var from: String? = null
        var entitlements: Entitlements? = null

        /**
         * The cast requires data to be an Entitlements; any other type throws ClassCastException
         * before the fragment is created.
         */
        fun newInstance(fromWhere: String, data: Any): GPOPRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return GPOPRankingFragment()
        }
    }
    //endregion

    //region Interfaces
    interface FIListener : FragmentInteractionListener
    //endregion

    //region Variables
    lateinit var mListener : FIListener

    /**
     * Rebuilt on each setAdapter call; showDialogVo and showBottomDialogVo use its list to find an
     * item's position.
     */
    var rankingAdapter: GPOPRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()

    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager

    var btnCopy: AppCompatButton? = null
    var btn_save: Button? = null
    var btn_submit: Button? = null

    /**
     * Filled in the background by getRankings; validateRanking checks every rank in it against
     * listCount.
     */
    var getAppls: List<EntitlementApplication>? = ArrayList()

    /**
     * Size of the last list bound in setAdapter, used as the largest rank allowed. With 8
     * applications, ranks 1 to 8 are accepted.
     */
    var listCount: Int? = 0

    lateinit var userDetails: UserDetails

    /**
     * Raw string from the "mc_count" preference, compared as a string against "0" to decide
     * whether ranking is locked.
     */
    private var gpCount: String? = null

    lateinit var gpId: String
    //endregion

    //region OverriddenMethods
    override fun onAttach(context: Context) {
        // The host activity must implement FIListener. Otherwise attaching throws, so mListener is
        // always set before onStart uses it.
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_entitlement_gp_ranking_op, container, false)

        // Both lateinit fields must be set before initViews, because initViews may call
        // enableDisableSubmitButton, which reads gpId and userDetails.
        gpId = getGpId()
        userDetails = getUserDetails()

        initTopViewsAndValues(view)
        initViews(view)

        // Starts the asynchronous load, so the list appears after the view has been returned.
        getRankings()

        return view
    }
    //endregion

    private fun initTopViewsAndValues(view: View) {
        val txtVoname = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)

        txtVoname.text = entitlements?.entName

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btnCopy = view.findViewById(R.id.btnCopy)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.setLayoutManager(mlayoutManager)
        recycler_ranking?.setItemAnimator(DefaultItemAnimator())
        txt_scheme_title?.setText(entitlements?.entName)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btnCopy?.setOnClickListener(this)

        // The comparison is lexicographic on strings: "3" and "12" both compare above "0" and lock
        // submit and copy. When the preference is null, neither branch runs and the buttons keep
        // their layout state.
        if (isAdded) {
            gpCount =
                VprpPreference.getInstance()?.getString(context, "mc_count")
            if (gpCount != null) {
                if (gpCount!!.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                    btnCopy?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    btnCopy?.isEnabled = true

                    // Runs after the unlocked styling and may overwrite it with the validated or
                    // please-validate state, based on DAO counts.
                    enableDisableSubmitButton() }
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // Local range check first; only if every rank fits within listCount is the DAO's
                // duplicate check in submitToGp run.
                if (validateRanking()) submitToGp()
                else Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            }
            R.id.btnCopy -> copyAlert()
        }
    }

    /**
     * Returns true when no list has loaded. Otherwise it returns false as soon as any rank exceeds
     * listCount; for example, with listCount 5 a rank of 6 fails. A null rank or null listCount
     * makes the !! throw, and the catch turns that into false. An empty list passes.
     */
    private fun validateRanking(): Boolean {
        return try {
            if (getAppls == null) true
            else {
                for (appl in getAppls!!) {
                    if (appl.entApplGpRank!! > listCount!!) return false
                }
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Confirmation step before copyVoRanks overwrites the GP ranks; "No" only dismisses.
     */
    private fun copyAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_copy))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            copyVoRanks() }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog: DialogInterface, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    @Suppress("DEPRECATION")
    private fun copyVoRanks() {

        // Reloads the GP applications and passes their ids and VO ranks, in the same order, to
        // updateAllGpRanks. Index i of both lists then refers to the same application. The !!
        // requires both the entitlement id and the GP id to parse as integers and the DAO to
        // return a list.
        if (isAdded) {
            // A local flag captured by both lambdas: it is written in the background step and read
            // after completion.
            var updateRank = false
            val entitlementApplicationDAO = EntitlementApplicationDao()
            val entId = entitlements?.id
            val pDialog = ProgressDialog(requireContext())
            pDialog.setCancelable(false)
            pDialog.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                doInBackground = {
                    val list = entId?.toIntOrNull()?.let { ent ->
                        getGpId().toIntOrNull()?.let { gp ->
                            entitlementApplicationDAO.getGpEntitlementApplications(
                                requireActivity(), getUserDetails(), ent, gp, 0,
                                isGroup = false,
                                nonMemberReq = false
                            )
                        }
                    }!!
                    val ids = list.map{ it.id }.toMutableList()
                    val vorank = list.map{ it.entApplVoRank}.toMutableList()
                    val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
                    updateRank = entitlementApplicationRankingDao.updateAllGpRanks(
                        requireActivity(),
                        getUserDetails(), ids, vorank
                    )
                },
                onPreExecute = {
                    pDialog.show()
                },
                onPostExecute = {
                    pDialog.dismiss()
                    if (updateRank) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT
                        ).show()
                        // Reloads so the list shows the copied ranks.
                        getRankings()
                    } else Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
                }
            )
        }

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast requires the adapter to pass an EntitlementApplication for every selection.
        val applicationData = data as EntitlementApplication
        if (itemId == R.id.img_editLayout) {
            // sno "10", "11" and "12" open the OP, WP and DP detail screens. Every other value, null
            // included, opens the AOS screen.
            if (entitlements?.sno == "10")
                navigationManager?.open(GPEntitlementOPFragment.newInstance("View", entitlements!!, applicationData), true)
            else if (entitlements?.sno == "11")
                navigationManager?.open(GPEntitlementWPFragment.newInstance("View", entitlements!!, applicationData), true)
            else if (entitlements?.sno == "12")
                navigationManager?.open(GPEntitlementDPFragment.newInstance("View", entitlements!!, applicationData), true)
            else navigationManager?.open(GPEntitlementAOSFragment.newInstance("View", entitlements!!, applicationData), true)

        } else if (itemId == R.id.txt_gpRank) if ((gpCount ?: "0").compareTo("0") <= 0) showBottomDialogVo(applicationData)
    }

    /**
     * Long clicks on list items do nothing here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    @Suppress("DEPRECATION")
    internal fun getRankings() {
        if (isAdded) {
            val entId = entitlements?.id
            val entitlementApplicationDao = EntitlementApplicationDao()
            val pDialog = ProgressDialog(requireContext())
            pDialog.setCancelable(false)
            pDialog.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                doInBackground = {
                    if (entId != null) {
                        getAppls = entId.toIntOrNull()?.let { ent ->
                            getGpId().toIntOrNull()?.let { gp ->
                                entitlementApplicationDao.getGpEntitlementApplications(
                                    requireActivity(), getUserDetails(), ent, gp, 0,
                                    isGroup = false,
                                    nonMemberReq = false
                                )
                            }
                        }
                    }
                },
                onPreExecute = {
                    pDialog.show()
                },
                onPostExecute = {
                    pDialog.dismiss()
                    getAppls?.let { setAdapter(it) }
                }
            )
        }
    }

    /**
     * A fresh adapter is created on each call and this fragment is registered as its item
     * listener, so list clicks reach onListItemSelected.
     */
    internal fun setAdapter(list: List<EntitlementApplication>) {
        listCount = list.size
        rankingAdapter =
            GPOPRankingAdapter(
                requireActivity(), list
            )
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    @Suppress("DEPRECATION")
    private fun submitToGp() {
        if (isAdded) {
            var isValid = false
            val entId = entitlements?.id
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val pDialog = ProgressDialog(requireContext())
            pDialog.setCancelable(false)
            pDialog.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                doInBackground = {
                    if (entId != null) {
                        isValid = entitlementApplicationRankingDao.validateRanking(
                            requireActivity(), getUserDetails(), entId.toInt(),
                            getGpId().toInt(), "gp"
                        )
                    }
                },
                onPreExecute = {
                    pDialog.show()
                },
                onPostExecute = {
                    pDialog.dismiss()
                    if (isValid) {
                        Toast.makeText(requireActivity(),     getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
                        enableDisableSubmitButton()
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }


    /**
     * Centered-dialog form of the rank editor, with the same checks and update path as
     * showBottomDialogVo.
     */
    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        @Suppress("DEPRECATION")
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.gravity = Gravity.CENTER
        // ANDing with the inverse of FLAG_DIM_BEHIND clears just that bit, so the screen behind
        // the dialog is not dimmed, and all other flags stay as they were.
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val edt_rank = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btn_cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<AppCompatButton>(R.id.btn_update)
        // A missing rank is prefilled as "0", which the update button rejects, so the user must
        // type a real rank.
        if (applicationData.entApplGpRank != null) {
            edt_rank?.setText("" + applicationData.entApplGpRank)
            edt_rank?.requestFocus()
        } else {
            edt_rank?.setText("0")
            edt_rank?.requestFocus()
        }
        btn_update!!.setOnClickListener { //For Updating Ranks
            var rank = edt_rank!!.text.toString()
            // The checks run in order: empty text, then exactly "0", then above listCount. With
            // listCount 5, "7" is rejected and "3" goes on to the update. Non-numeric text becomes
            // 0 in the size check and passes, but then sets rank to null, and updateVoRanking
            // reports "not updated".
            if (rank.equals("", ignoreCase = true)) {
                Toast.makeText(
                    requireActivity(),
                   getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (rank == "0") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if ((rank.toIntOrNull() ?: 0) > (listCount ?: 0)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                val addReq = UpdateRankingRequest()
                val reqBody = Request()
                reqBody.rank = rank.toIntOrNull()
                addReq.request = reqBody
                // Nothing is sent for an application without an id. The position is the item's
                // index in the adapter list, -1 if indexOf does not find it, or 0 when no adapter
                // exists.
                applicationData.id?.let { id ->
                    updateVoRanking(
                        addReq,
                        id,
                        rankingAdapter?.list?.indexOf(applicationData) ?: 0
                    )
                }
                dialog.dismiss()
            }
        }
        btn_cancel!!.setOnClickListener { //Cancel the Dialog
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Bottom-sheet rank editor reached from the rank cell. It is opened only while gpCount is null
     * or not above "0".
     */
    private fun showBottomDialogVo(applicationData: EntitlementApplication) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val view: View =
            layoutInflater.inflate(R.layout.custom_rank_vo, null)
        dialog.setContentView(view)
        val edt_rank: AppCompatEditText = view.findViewById(R.id.edt_rank)
        val btn_cancel: ImageView = view.findViewById(R.id.btn_cancel)
        val btn_update: AppCompatButton = view.findViewById(R.id.btn_update)
        val text: Editable? = edt_rank.text
        if (text != null) {
            edt_rank.setSelection(text.length)
        }
        // Replaces the text whose end the cursor was just placed at; a missing rank becomes "0",
        // which must be changed before the update is accepted.
        if (applicationData.entApplGpRank != null) {
            edt_rank.setText("" + applicationData.entApplGpRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }
        // Same validation order as showDialogVo: empty, then "0", then above listCount, and only
        // then is a request built and the sheet dismissed.
        btn_update.setOnClickListener { //For Updating Ranks
            val rank = edt_rank.text.toString()
            if (rank.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()
            } else if (rank == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else if ((rank.toIntOrNull() ?: 0) > (listCount ?: 0)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val addReq = UpdateRankingRequest()
                val reqBody = Request()
                reqBody.rank = rank.toIntOrNull()
                addReq.request = reqBody
                applicationData.id?.let { id ->
                    updateVoRanking(
                        addReq,
                        id,
                        rankingAdapter?.list?.indexOf(applicationData) ?: 0
                    )
                }
                dialog.dismiss()
            }
        }
        btn_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    @Suppress("DEPRECATION")
    private fun updateVoRanking(addRequest: UpdateRankingRequest, applId: Int, position: Int) {
        val entitlementApplicationDao = EntitlementApplicationRankingDao()
        if (isAdded) {
            var updateRank = false
            val pDialog = ProgressDialog(requireContext())
            pDialog.setCancelable(false)
            pDialog.setMessage(getString(R.string.loading))
            executeAsyncTask(
                lifecycleScope,
                doInBackground = {
                    updateRank = null != addRequest.request?.rank && entitlementApplicationDao.updateMultipleApplicationGpRanking(
                        requireActivity(), getUserDetails(), applId,
                        addRequest.request!!.rank!!, position
                    )
                },
                onPreExecute = {
                    pDialog.show()
                },
                onPostExecute = {
                    pDialog.dismiss()
                    if (updateRank) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_rank_updated),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Revalidation runs before enableDisableSubmitButton, so the counts it
                        // reads reflect the rank just written. Non-numeric ids skip revalidation.
                        entitlements?.id?.toIntOrNull()?.let { ent ->
                            getGpId().toIntOrNull()?.let { gp ->
                                validateAfterEditAndDelete(ent, gp,
                                    getUserDetails()
                                )
                            }
                        }
                        enableDisableSubmitButton()
                        // Reloads the list so every row shows ranks after the DAO has applied the
                        // change.
                        getRankings()
                    } else Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Runs on the calling thread, which from updateVoRanking is the completion step, not the
     * background step. orgId is passed as the GP id with scope "gp", and the DAO's result is not
     * used.
     */
    internal fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "gp"
        )
    }

    /**
     * The button is first reset to enabled, yellow and "please validate". Two counts are then read
     * synchronously on the calling thread. Only when both are non-null and total ≤ validated does
     * it switch to disabled, green and "validated". For example, total 6 with validated 6 turns
     * green, while 6 with 4 stays yellow. A null or non-numeric id leaves the reset state.
     */
    internal fun enableDisableSubmitButton()
    {
        btn_submit?.setEnabled(true)
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val entId = entitlements?.id
        // Both counts stay null when the entitlement id is null or either id fails to parse, and
        // the default state then stands.
        var validatedApplApplCount: Int? = null
        var totalApplCount: Int? = null
        if (entId != null) {
            validatedApplApplCount = gpId.toIntOrNull()?.let { gp ->
                entId.toIntOrNull()?.let { ent ->
                    entitlementApplicationRankingDao.getValidatedGpApplCountByEntId(
                        requireActivity(),
                        userDetails,
                        gp,
                        ent
                    )
                }
            }
        }
        if (entId != null) {
            totalApplCount = gpId.toIntOrNull()?.let { gp ->
                entId.toIntOrNull()?.let { ent ->
                    entitlementApplicationRankingDao.getValidatedGpApplTotalCount(
                        requireActivity(),
                        userDetails,
                        gp,
                        ent
                    )
                }
            }
        }
        if (totalApplCount != null && validatedApplApplCount != null) {
            if (totalApplCount <= validatedApplApplCount) {
                btn_submit?.setEnabled(false)
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
                btn_submit?.setText(resources.getString(R.string.lblSuccessfullyValidated))
            } else {
                btn_submit?.setEnabled(true)
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
                btn_submit?.setText(resources.getString(R.string.lblPleaseValidate))
            }
        }
    }
}
