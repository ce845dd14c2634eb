/*
 * Lists one entitlement's applications for the current VO by rank, lets the user change an
 * application's VO rank in a dialog, and tracks whether every rank has been validated. newInstance
 * stores the entitlement in companion fields rather than fragment arguments, so every instance
 * reads whichever entitlement was set last. onCreateView loads the user and VO id, fills the
 * header, wires the buttons, then loads the list. After a rank edit the fragment revalidates,
 * recomputes the submit button from validated and total counts, and reloads the list. The host
 * activity must implement FIListener, which onStart uses to configure the toolbar.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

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
import com.brarevia.vprp.ui.volevel.adapters.VOMNIWRankingAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOMNIWRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    var btn_save: Button? = null
    var btn_submit: Button? = null
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOMNIWRankingAdapter? = null
    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    var jobCardList: MutableList<JobCardList> = ArrayList()
    var applicationsList: List<EntitlementApplication> = mutableListOf()
    /**
     * Filled from the "gp_count" preference in initViews and passed to the adapter; a value above
     * "0" locks submission.
     */
    var gpCount: String? = "0"


    companion object {
        var from: String? = null
        /**
         * The cast throws ClassCastException unless data is an Entitlements. The value lands in a
         * shared static field that outlives this instance.
         */
        fun newInstance(fromWhere: String, data: Any): VOMNIWRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return VOMNIWRankingFragment()
        }

        var entitlements: Entitlements? = null
    }


    interface FIListener : FragmentInteractionListener {

    }

    /**
     * Throws if the host does not implement FIListener. mListener must be assigned here because
     * onStart uses it without a check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false);
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_mniw, container, false)

        // userDetails and voId must be set before initViews and getGroupRankings, because both
        // pass them to the DAOs.
        userDetails = getUserDetails()
        voId = getVoId()

        initTopViewsAndValues(view)
        initViews(view)
        getGroupRankings()
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_name: TextView = view.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = view.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        txt_name.text = VprpPreference.instance?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.instance?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.instance?.getString(requireActivity(), "gp_num")
    }


    private fun initViews(view: View) {
        btn_submit = view.findViewById<Button>(R.id.btn_submit)
        btn_save = view.findViewById<Button>(R.id.btn_save)
        txt_scheme_title = view.findViewById<TextView>(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById<RecyclerView>(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)


        if (isAdded) {
            gpCount = VprpPreference.instance?.getString(context, "gp_count")
            // This compares strings lexicographically, not numbers: "3" and "10" both sort after
            // "0", so the button is disabled. A null value falls back to "0", which leaves
            // submission open.
            if ((gpCount ?: "0") > "0") {
                btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                btn_submit?.isEnabled = false
            } else {
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.isEnabled = true
                // Even after enabling, this can disable the button again when all applications are
                // already validated.
                enableDisableSubmitButton()
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                submitToGp()
            }
        }
    }

    override fun onListItemSelected(viewId: Int, obj: Any) {
        // A smart cast: any object that is not an EntitlementApplication throws here.
        obj as EntitlementApplication
        when (viewId) {
            R.id.img_editVoRank -> {
                showDialogVo(obj)
            }
            R.id.img_editLayout -> {
                val from: String?
                val showButton: Boolean
                // Only applications owned by the current VO open in editable "Ranking" mode with
                // the button shown. Others open read-only as "View".
                if (voId == obj.orgId.toString()) {
                    from = "Ranking"
                    showButton = true
                } else {
                    from = "View"
                    showButton = false
                }
                // An entitlement with sno "8" uses the VOHC second-ranking screen; every other
                // entitlement uses the MNIW one.
                if (entitlements?.sno == "8") {
                    getNavigationManager()?.open(
                            VOHCSecondRankingFragment.newInstance(
                                    from,
                                    entitlements, obj, showButton
                            ), true
                    )
                } else {
                    getNavigationManager()?.open(
                            VOMNIWSecondRankingFragment.newInstance(
                                    from,
                                    entitlements, obj, showButton
                            ), true
                    )
                }
            }
        }
    }

    override fun onListItemLongCLickListner(viewId: Int, obj: Any) {
    }

    private fun getGroupRankings() {
        // Both the entitlement id and voId must parse as integers; otherwise nothing is queried
        // and the existing adapter stays in place.
        val applications = entitlements?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { orgId ->
                EntitlementApplicationDao().getVoEntitlementApplications(requireActivity(), userDetails, entId, orgId, 0, true, false)
            }
        }
        applications?.let {
            setAdapter(it)
        }

    }

    private fun setAdapter(data: List<EntitlementApplication>) {
        // When gpCount is null the adapter becomes null, which empties the list.
        rankingAdapter = if (gpCount != null)
            VOMNIWRankingAdapter(requireActivity(), data, gpCount!!)
        else
            null
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    private fun submitToGp() {
        // Checks the stored VO ranks for this entitlement and VO. The result is null if either id
        // fails to parse.
        val validatedRankingDB = entitlements?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { orgId ->
                EntitlementApplicationRankingDao().validateRanking(requireActivity(), userDetails, entId, orgId, "vo")
            }
        }
        // A false or null result shows the duplicate-ranking message.
        if (validatedRankingDB == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
            enableDisableSubmitButton()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
        }
    }


    private fun showDialogVo(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_vo_update_rank)
        val window: Window? = dialog.window
        // requireNonNull throws if the dialog has no window, so the safe calls that follow only
        // guard the attributes.
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit, so the screen behind the dialog is not dimmed; all
        // other window flags are kept.
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        )
        val edt_rank = dialog.findViewById(R.id.edt_rank) as AppCompatEditText
        val btn_cancel = dialog.findViewById(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog.findViewById(R.id.btn_update) as AppCompatButton
        // The field is prefilled with the current VO rank, or "0" when there is none. The user
        // must then replace that "0", since the update handler rejects it.
        if (applicationData.entApplVoRank != null) {
            edt_rank.setText("" + applicationData.entApplVoRank)
            edt_rank.requestFocus()
        } else {
            edt_rank.setText("0")
            edt_rank.requestFocus()
        }

        btn_update.setOnClickListener {
            // Blank input and an exact "0" are rejected and the dialog stays open.
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_rank), Toast.LENGTH_SHORT).show()

            } else if (edt_rank.text.toString() == "0") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_rank), Toast.LENGTH_SHORT).show()
            } else {
                val updateRankingRequest = UpdateRankingRequest()
                val request = Request()
                // toIntOrNull yields null for text that is not a number. updateVoRanking then
                // skips the DAO call and shows the not-updated message.
                request.rank = edt_rank.text.toString().toIntOrNull()
                updateRankingRequest.request = request
                // The dialog is dismissed after any accepted input. If the application has no id,
                // no update is attempted.
                applicationData.id?.let { updateVoRanking(updateRankingRequest, it) }
                dialog.dismiss()
            }

        }
        btn_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun updateVoRanking(
            addRequest: UpdateRankingRequest,
            applId: Int
    ) {
        // With a null rank, no write happens and the result is null, which is handled like a
        // failed update.
        val updateApplicationVoRanking = addRequest.request?.rank?.let {
            EntitlementApplicationRankingDao().updateApplicationVoRanking(requireActivity(), userDetails, applId, it)
        }
        if (updateApplicationVoRanking == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT).show()
            // Revalidation runs before enableDisableSubmitButton so that the validated counts it
            // reads include this edit.
            entitlements?.id?.toIntOrNull()?.let { entId ->
                voId.toIntOrNull()?.let { orgId -> validateAfterEditAndDelete(entId, orgId, userDetails) }
            }
            enableDisableSubmitButton()
            // Reloading rebuilds the adapter so the list shows the new rank.
            getGroupRankings()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_not_updated), Toast.LENGTH_SHORT).show()
        }
    }

    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "vo")
    }

    private fun enableDisableSubmitButton() {
        // The button is first reset to the "please validate" state, then the counts below decide
        // its final state.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val dao = EntitlementApplicationRankingDao()
        val id = entitlements?.id
        // Validated applications for this VO and entitlement, or null if either id fails to parse.
        var success = id?.let { entIdText ->
            voId.toIntOrNull()?.let { orgId ->
                entIdText.toIntOrNull()?.let { entId ->
                    dao.getValidatedVoApplCountByEntId(requireActivity(), userDetails, orgId, entId)
                }
            }
        }
        // The total to compare against. For example, 3 validated out of 5 keeps the button
        // enabled; 5 out of 5 disables it and marks it green.
        val count = id?.let { entIdText ->
            voId.toIntOrNull()?.let { orgId ->
                entIdText.toIntOrNull()?.let { entId ->
                    dao.getValidatedVoApplTotalCount(requireActivity(), userDetails, orgId, entId)
                }
            }
        }
        // Submission stays open until every application has been validated
        if ((success ?: 0) < (count ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        } else {
            // This branch is also taken when both counts are missing or zero, because 0 < 0 is
            // false.
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }

    }
}
