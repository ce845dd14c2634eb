/*
 * Lists the applications of one entitlement for the current GP from local storage, lets the user
 * set each application's GP rank, copy VO ranks into GP ranks, and validate the ranking. On view
 * creation, getRankings loads the applications in the background and setAdapter shows them; row
 * clicks come back through onListItemSelected, which opens the rank bottom sheet or a
 * scheme-specific form. A rank change goes through updateVoRanking, which saves it, revalidates,
 * refreshes the submit button and reloads the list. State is shared through the static companion
 * values set by newInstance, listCount as the upper bound for ranks, and gpCount, which locks
 * editing.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking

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
import com.brarevia.vprp.ui.gplevel.adapters.GPMNJCRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMAYGFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSBMFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPMNJCRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Host callbacks for toolbar setup; assigned in onAttach and used in onStart, so any use
     * before attach throws for an uninitialised lateinit.
     */
    lateinit var mListener: FIListener
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var btnCopy: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: GPMNJCRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var gpId: String
    /**
     * Number of loaded applications, set in setAdapter; both rank checks treat it as the largest
     * rank allowed.
     */
    var listCount: Int? = 0
    /**
     * Stored "mc_count" preference read in initViews; rank editing and the submit and copy buttons
     * are allowed only while it is null or compares at or below "0".
     */
    private var gpCount: String? = null
    /**
     * Applications loaded by getRankings; validateRanking reads their GP ranks, and null here
     * makes validateRanking pass.
     */
    var getAppls: List<EntitlementApplication>? = ArrayList()

    /**
     * These values are static, so every instance shares them and a later newInstance call replaces
     * them for any fragment already shown.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null

        fun newInstance(
            fromWhere: String,
            data: Any,
        ): GPMNJCRankingFragment {
            // The cast throws ClassCastException when data is not Entitlements; the values must be
            // set here before the fragment builds its view, because onCreateView and every loader
            // read them.
            entitlements = data as Entitlements
            from = fromWhere
            return GPMNJCRankingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; otherwise attaching fails at once with a
        // RuntimeException instead of failing later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Reapplies the toolbar setup each time the fragment becomes visible, so returning from a
     * scheme form restores this screen's title and back button.
     */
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
        savedInstanceState: Bundle?,
    ): View? {
        val rootView: View =
            inflater.inflate(R.layout.fragment_entitlement_gp_ranking_mnjc, container, false)
        // gpId and userDetails are lateinit and must be assigned before initViews, because
        // enableDisableSubmitButton reads both and would throw if they were unset.
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(rootView)
        initViews(rootView)
        // Loading starts only after the views exist, since setAdapter attaches the adapter to
        // recycler_ranking.
        getRankings()
        return rootView
    }

    private fun initTopViewsAndValues(rootView: View) {

        val txt_vo_name = rootView.findViewById<TextView>(R.id.txt_voName)
        val backButton = rootView.findViewById<ImageView>(R.id.backButton)
        txt_vo_name.text = entitlements?.entName
        backButton.setOnClickListener {
            activity?.onBackPressed()

        }

    }

    private fun initViews(rootView: View) {
        btn_submit = rootView.findViewById<Button>(R.id.btn_submit)
        btn_save = rootView.findViewById<Button>(R.id.btn_save)
        btnCopy = rootView.findViewById<AppCompatButton>(R.id.btnCopy)
        txt_scheme_title = rootView.findViewById<TextView>(R.id.txt_scheme_title)
        recycler_ranking = rootView.findViewById<RecyclerView>(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btnCopy?.setOnClickListener(this)
        // isAdded guards the preference read, which needs the fragment's context.
        if (isAdded) {
            gpCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            // With no stored count, neither branch runs: the buttons keep their layout defaults
            // and the validation state is not applied.
            if (gpCount != null) {
                // A positive count locks ranking changes at this level
                if (gpCount!!.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                    btnCopy?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    btnCopy?.isEnabled = true
                    // Runs after the enabled styling, so the colour and label it sets from the
                    // validated counts replace the round_button background set above.
                    enableDisableSubmitButton()
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            // Submits only when every loaded GP rank is within listCount; otherwise it shows a
            // message and writes nothing.
            R.id.btn_submit -> {
                if (validateRanking()) {
                    submitToGp()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.btnCopy -> {
                copyAlert()
            }
        }
    }

    /**
     * Passes when no applications are loaded. Any GP rank above listCount fails, and a null rank
     * or null listCount makes the !! throw, which the catch turns into failure. With listCount 3,
     * ranks [1, 3, 2] pass, [1, 4, 2] fail and [1, null, 2] fail. Only the upper bound is checked
     * here.
     */
    private fun validateRanking(): Boolean {
        try {
            val list = (getAppls?.map {
                it.entApplGpRank
            } ?: return true)
            list.forEach {
                if (it!! > this.listCount!!) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Asks for confirmation before copyVoRanks, because the copy overwrites every GP rank of the
     * entitlement.
     */
    private fun copyAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())

        builder.setMessage(getString(R.string.msg_copy))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            copyVoRanks()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Reloads the applications in the background and builds two lists in the same order, ids and
     * VO ranks, so updateAllGpRanks pairs ranks[i] with applIds[i]. For example, applications 11
     * and 12 with VO ranks 2 and 1 give applIds [11, 12] and ranks [2, 1]. isSuccess is written in
     * the background step and read after it finishes; on success the list is reloaded to show the
     * copied ranks.
     */
    private fun copyVoRanks() {
        val entId = entitlements?.id
        var isSuccess = false
        val dialog = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {
                dialog.show()
            },
            doInBackground = {
                val applications = entId?.toIntOrNull()?.let {
                    getGpId().toIntOrNull()?.let { orgId ->
                        EntitlementApplicationDao().getGpEntitlementApplications(
                            requireActivity(),
                            getUserDetails(),
                            it,
                            orgId,
                            0,
                            false,
                            false
                        )
                    }
                }
                val applIdList = applications!!.map { it.id }.toMutableList()
                val applRank = applications.map { it.entApplVoRank }.toMutableList()
                val dao = EntitlementApplicationRankingDao()
                isSuccess = dao.updateAllGpRanks(
                    context = requireActivity(),
                    userDetails = getUserDetails(),
                    applIds = applIdList,
                    ranks = applRank
                )
            },
            onPostExecute = {
                dialog.dismiss()
                if (isSuccess) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    getRankings()
                } else
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_not_updated),
                        Toast.LENGTH_SHORT
                    ).show()
            })
    }


    /**
     * data is cast to EntitlementApplication without a check, so the adapter must pass that type
     * for both view ids.
     */
    override fun onListItemSelected(viewId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (viewId) {
            R.id.txt_gpRank -> {

                // Applies the same lock as initViews: a null count counts as "0", and the rank
                // editor opens only when the count is not above "0".
                if ((gpCount ?: "0").compareTo("0") <= 0) {
                    showBottomDialogVo(applicationData)
                }
            }
            R.id.img_edit -> {
                // Opens the form matching the entitlement's sno in "View" mode for the tapped
                // application; sno "4", for example, opens GPEntitlementUJJWALAFragment, and any
                // sno other than "2", "4", "6" or "9" does nothing.
                when (entitlements?.sno) {
                    "2" -> {
                        getNavigationManager()?.open(
                            GPEntitlementSBMFragment.newInstance(
                                "View",
                                entitlements!!,
                                applicationData
                            ), true
                        )
                    }
                    "4" -> {
                        getNavigationManager()?.open(
                            GPEntitlementUJJWALAFragment.newInstance(
                                "View",
                                entitlements!!,
                                applicationData
                            ), true
                        )
                    }
                    "6" -> {
                        getNavigationManager()?.open(
                            GPEntitlementSaubhagyaFragment.newInstance(
                                "View",
                                entitlements!!,
                                applicationData
                            ), true
                        )
                    }
                    "9" -> {
                        getNavigationManager()?.open(
                            GPEntitlementPMAYGFragment.newInstance(
                                "View",
                                entitlements!!,
                                applicationData
                            ), true
                        )
                    }
                }
            }
        }
    }
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())

        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
            applicationData.id?.let { deleteBeneficiary(it) }

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()

    }
    /**
     * The progress dialog cannot be cancelled, which blocks input while the load runs. If entId is
     * null, getAppls keeps its old value; if entId or the GP id does not parse as an integer,
     * getAppls becomes null, the adapter is not replaced and validateRanking then passes.
     */
    fun getRankings() {
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        val dialog = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
        executeAsyncTask(lifecycleScope, onPreExecute = {
            dialog.show()
        }, doInBackground = {
            if (entId != null) {
                getAppls = entId.toIntOrNull()?.let {
                    getGpId().toIntOrNull()?.let { orgId ->
                        dao.getGpEntitlementApplications(
                            requireActivity(),
                            getUserDetails(),
                            it,
                            orgId,
                            0, false, false
                        )
                    }
                }
            }
        }, onPostExecute = {
            dialog.dismiss()
            getAppls?.let { setAdapter(it) }
        })
    }

    /**
     * Each call builds a new adapter instead of updating the old one, and resets listCount to the
     * new size, so the allowed rank range follows the number of applications shown. Registering
     * this fragment as listener sends row clicks to onListItemSelected.
     */
    fun setAdapter(myDataS: List<EntitlementApplication>) {
        Log.d("checkingListCount", "" + myDataS.size + " ghdf")
        listCount = myDataS.size
        rankingAdapter = GPMNJCRankingAdapter(requireActivity(), myDataS)
        rankingAdapter!!.setListener(this)

        recycler_ranking?.adapter = rankingAdapter
    }

    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val edt_rank = dialog.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btn_cancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<AppCompatButton>(R.id.btn_update)


        if(applicationData.entApplGpRank != null){
            edt_rank!!.setText("" + applicationData.entApplGpRank)
            edt_rank.requestFocus()
        }else{
            edt_rank!!.setText("0")
            edt_rank.requestFocus()
        }


        btn_update.setOnClickListener { v: View? ->
            if(edt_rank.text.toString().equals("", ignoreCase = true)){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }else if(edt_rank.text.toString() == "0"){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }else if ((edt_rank.text.toString().toIntOrNull() ?: 0) > (listCount ?: 0)){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                val request = UpdateRankingRequest()
                val requestX = Request()
                requestX.rank = edt_rank.text.toString().toIntOrNull()
                request.request = requestX
                applicationData.id?.let { updateVoRanking(request, it, rankingAdapter?.list?.indexOf(applicationData) ?: 0) }
                dialog.dismiss()
            }

        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Edits one application's GP rank in a bottom sheet, prefilled with its current rank or "0"
     * when it has none.
     */
    private fun showBottomDialogVo(applicationData: EntitlementApplication) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val view = layoutInflater.inflate(
            R.layout.custom_rank_vo,
            null
        )

        dialog.setContentView(view)
        val edt_rank = view.findViewById<AppCompatEditText>(R.id.edt_rank)
        val btn_cancel = view.findViewById<ImageView>(R.id.btn_cancel)
        val btn_update = view.findViewById<AppCompatButton>(R.id.btn_update)
        edt_rank!!.text?.let { edt_rank.setSelection(it.length) }

        if(applicationData.entApplGpRank != null){
            edt_rank!!.setText("" + applicationData.entApplGpRank)
            edt_rank!!.requestFocus()
        }else{
            edt_rank!!.setText("0")
            edt_rank!!.requestFocus()
        }



        // Checks run in order: an empty field asks for a rank, exactly "0" is rejected, and a
        // number above listCount is rejected. With listCount 5, "7" is refused and "3" is sent.
        // Text that does not parse counts as 0 for the bound check and reaches the request as a
        // null rank, so updateVoRanking then reports that the rank was not updated.
        btn_update.setOnClickListener { v: View? ->
            if(edt_rank.text.toString().equals("", ignoreCase = true)){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }else if(edt_rank.text.toString() == "0"){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }else if ((edt_rank.text.toString().toIntOrNull() ?: 0) > (listCount ?: 0)){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                val request = UpdateRankingRequest()
                val requestX = Request()
                requestX.rank = edt_rank.text.toString().toIntOrNull()
                request.request = requestX
                // The position is the item's index in the adapter list; indexOf gives -1 when the
                // item is absent, and 0 is used only when the adapter or its list is null.
                applicationData.id?.let { updateVoRanking(request, it, rankingAdapter?.list?.indexOf(applicationData) ?: 0) }
                dialog.dismiss()
            }

        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Success requires both a non-null rank and a true result from the DAO; a null rank skips the
     * write and leaves isSuccess false. The position is passed to the DAO together with the id.
     */
    private fun updateVoRanking(addRequest: UpdateRankingRequest, id: Int, pos: Int) {
        var isSuccess = false
        val dialog = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {
                dialog.show()
            },
            doInBackground = {
                var success = false
                addRequest.request?.rank?.let {
                    val dao = EntitlementApplicationRankingDao()
                    if (dao.updateMultipleApplicationGpRanking(
                            context = requireActivity(),
                            userDetails = getUserDetails(),
                            applId = id,
                            rank = it,
                            position = pos
                        )
                    ) {
                        success = true
                    }
                }
                isSuccess = success
            },
            onPostExecute = {
                if (isSuccess) {
                    dialog.dismiss()
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Revalidation runs before enableDisableSubmitButton, so the validated counts
                    // that method reads are taken after the ranking has been checked again.
                    val entId = entitlements?.id
                    if (entId != null) {
                        entId.toIntOrNull()?.let {
                            getGpId().toIntOrNull()?.let { it2 ->
                                validateAfterEditAndDelete(
                                    it,
                                    it2,getUserDetails()
                                )
                            }
                        }
                    }
                    enableDisableSubmitButton()
                    // Reloads so the list and listCount reflect the saved rank.
                    getRankings()
                } else {
                    dialog.dismiss()
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_rank_not_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })

    }
    private fun deleteBeneficiary(id: Int) {
        val dao = EntitlementApplicationDao()
        dao.deleteEntitlementApplication(
            context = requireActivity(),
            userDetails = userDetails,
            applId = id
        )
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        ).show()
        getRankings()
    }
    /**
     * Runs the DAO's full ranking validation for this entitlement and GP with category "gp".
     * Success reports valid and refreshes the button; any failure, including a null entitlement
     * id, shows the duplicate-rank message.
     */
    private fun submitToGp() {
        var isSuccess = false
        val entId = entitlements?.id
        val dao = EntitlementApplicationRankingDao()

        val dialog = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(R.string.loading))
        }
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {
                dialog.show()
            },
            doInBackground = {
                if (entId != null) {
                    isSuccess = dao.validateRanking(
                        context = requireActivity(),
                        userDetails = getUserDetails(),
                        entId = entId.toInt(),
                        orgId = getGpId().toInt(),
                        rankingCategory = "gp"
                    )
                }
            },
            onPostExecute = {
                dialog.dismiss()
                if (isSuccess) {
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
            })

    }
    /**
     * Runs the same "gp" ranking validation synchronously on the calling thread, after a rank
     * edit, and shows nothing to the user.
     */
    fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(
            context = requireActivity(),
            userDetails = userDetails,
            entId = entId,
            orgId = orgId,
            rankingCategory = "gp"
        )
    }
    /**
     * Starts from the "please validate" state (enabled, yellow), then compares the validated count
     * with the total from the DAO. With 4 of 6 validated the button stays enabled and yellow; with
     * 6 of 6 it is disabled, turns green and shows the success label. If either id does not parse,
     * both counts stay null and the starting state remains.
     */
    fun enableDisableSubmitButton() {
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val dao = EntitlementApplicationRankingDao()
        val applyId = entitlements?.id
        val entId = applyId?.toIntOrNull()
        val orgId = gpId.toIntOrNull()
        var validatedCount : Int? = null
        var validatedTotalCount : Int? = null
        if(entId != null  && orgId != null){
             validatedCount = dao.getValidatedGpApplCountByEntId(requireActivity(), userDetails, orgId, entId)
        }
        if(entId != null  && orgId != null){
             validatedTotalCount = dao.getValidatedGpApplTotalCount(requireActivity(), userDetails, orgId, entId)
        }
        if (validatedTotalCount != null && validatedCount != null) {
            if(validatedCount < validatedTotalCount){
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            }else{
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }
        }
    }

    /**
     * Empty marker the host activity must implement; the toolbar methods used in onStart come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {}

    /**
     * Long presses on rows are ignored.
     */
    override fun onListItemLongCLickListner(viewId: Int, data: Any) {
    }

}
