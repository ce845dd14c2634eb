/*
 * Lists the VO's entitlement applications for one entitlement from the local database and lets the
 * user edit, delete and validate their SDP ranking. The companion's newInstance stores the
 * entitlement and origin label in shared static fields before the fragment exists, and every query
 * reads them from there. onCreateView loads the user and VO id, wires the views and loads the list
 * through getRankings. Deleting re-runs ranking validation, recomputes the submit button state and
 * reloads the list. Submitting validates the ranking, and the button's colour, label and enabled
 * flag follow the validated-versus-total application counts.
 */
package com.brarevia.vprp.ui.volevel.fragments.sdprankings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.VOSDPRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for the submit button and as the item listener for the ranking
 * adapter, so both route back into this class.
 */
class VOSDPRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    lateinit var mlayoutManager: LinearLayoutManager


    /**
     * Set in onAttach and used from onStart, so the host must be attached before the fragment
     * starts.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails

    var recycler_jobcard: RecyclerView? = null
    var btn_submit: Button? = null
    var txt_scheme_title: TextView? = null
    var jobCardAdapter: VOSDPRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()
    lateinit var voId: String
    var topLayout: ConstraintLayout? = null
    var swipeRefreshLayout : SwipeRefreshLayout?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FIListener fails at once with a
        // RuntimeException rather than later on a lateinit access.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs on every start, so the toolbar is set up again when the user returns from the edit
     * screen.
     */
    override fun onStart() {
        super.onStart()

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
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sdp_ranking, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        topLayout = view.findViewById(R.id.layoutInclude)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        // The top bar is shown only when newInstance received exactly "Entitlements"; any other
        // value, or null, hides it.
        if (from == "Entitlements"){
            topLayout?.visibility = View.VISIBLE
        }else{
            topLayout?.visibility = View.GONE
        }
        // The reload is a synchronous database read, so the spinner can be stopped as soon as
        // getRankings returns.
        swipeRefreshLayout?.setOnRefreshListener {
            // Refresh the data
             getRankings()
            swipeRefreshLayout?.isRefreshing = false // Stop the refresh animation
        }
        return view
    }

    /**
     * Puts the entitlement name in the header; it stays empty if no entitlement was passed.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.text = entitlements?.entName


        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title) as TextView
        recycler_jobcard = root.findViewById(R.id.recycler_pgd_jobcard) as RecyclerView

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard?.hasFixedSize()
        recycler_jobcard?.setLayoutManager(mlayoutManager)
        recycler_jobcard?.setItemAnimator(DefaultItemAnimator())

        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)

        // The preference read and list load need an attached fragment because they use the context
        // and requireActivity.
        if (isAdded) {
            val gp_count = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gp_count != null) {
                // The values are compared as strings, so "3" greys out and disables the button,
                // while "0" enables it and then lets the validation counts set its final state.
                if (gp_count > "0") {

                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.setEnabled(false)
                } else {

                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.setEnabled(true)
                    enableDisableSubmitButton()
                }
            }
          // The list is loaded whether or not a gp_count preference exists.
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
     * data must be an EntitlementApplication or the cast throws ClassCastException.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

        val clickedData = data as EntitlementApplication

        when (itemId) {

            R.id.img_editLayout -> {
                getNavigationManager()?.open(
                    VOSDPFragment.newInstance("Ranking", entitlements, clickedData),
                    true
                )

            }
            R.id.img_delete -> {
                deleteAlert(clickedData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {


    }


    /**
     * Only a confirmed delete of a row that has an id goes ahead; rows with a null id are ignored
     * silently.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let {
                deleteBeneficiary(
                    it
                )
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog1, _ ->
            dialog1.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Deletes first and then revalidates, so the counts read by enableDisableSubmitButton and the
     * reloaded list already reflect the removal.
     */
    private fun deleteBeneficiary(id: Int) {
        val entId = entitlements?.id
        EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Revalidation is skipped unless both the entitlement id and the VO id parse as integers.
        entId?.toIntOrNull()?.let { ent ->
            voId.toIntOrNull()?.let { orgId ->
                validateAfterEditAndDelete(ent, orgId, userDetails)
            }
        }
        enableDisableSubmitButton()
        getRankings()
    }

    /**
     * Reads the VO's applications for the current entitlement. If either id fails to parse as an
     * integer, nothing is set and the recycler keeps its previous adapter.
     */
    private fun getRankings() {
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        val applicationData = entId?.toIntOrNull()?.let { ent ->
            voId.toIntOrNull()?.let { orgId ->
                dao.getVoEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    ent,
                    orgId,
                    0,
                    false,
                    false
                )
            }
        }
        applicationData?.let { setAdapter(it) }
    }


    interface FIListener : FragmentInteractionListener


    /**
     * Builds a new adapter for each load instead of updating the old one, and registers this
     * fragment for its edit and delete callbacks.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        // Updated jobCard Adapter list is assigned to global adapter and set to recycler view
        jobCardAdapter = VOSDPRankingAdapter(requireActivity(), list)
        jobCardAdapter?.setListener(this)
        recycler_jobcard?.adapter = jobCardAdapter
        btn_submit?.setOnClickListener(this)
    }

    /**
     * Runs the "vo" ranking validation for this entitlement. A null result, including the case
     * where an id does not parse, is reported with the same duplicate-ranking message as a failed
     * validation.
     */
    private fun submitToGp() {
        val entId = entitlements?.id
        val dao = EntitlementApplicationRankingDao()
        val res = entId?.toIntOrNull()?.let { ent ->
            voId.toIntOrNull()?.let { orgId ->
                dao.validateSdpRanking(requireActivity(), userDetails, ent, orgId, "vo")
            }
        }
        if (res == true){

            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
            enableDisableSubmitButton()
        }else{
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Re-checks the stored ranking at "vo" level after the list changes; its result is not used
     * here.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            orgId,
            "vo"
        )
    }
    /**
     * First puts the button in the "please validate" state, then overrides it from the counts. For
     * example, 3 validated of 5 keeps it yellow and enabled, while 5 of 5 turns it green and
     * disables it. If both counts are null, 0 < 0 is false, so it ends up green and disabled.
     */
    private fun enableDisableSubmitButton()
    {
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        )
        btn_submit?.text = getResources().getString(R.string.lblPleaseValidate)
        val dao = EntitlementApplicationRankingDao()
        val entId = entitlements?.id
        //  getting Validation count from local db
        var validatedCount = entId?.let { id ->
            voId.toIntOrNull()?.let { orgId ->
                id.toIntOrNull()?.let { ent ->
                    dao.getValidatedVoApplCountByEntId(
                        requireActivity(),
                        userDetails,
                        orgId,
                        ent
                    )
                }
            }
        }
        //  getting total beneficiaries count from local db
        val applCount = entId?.let { id ->
            voId.toIntOrNull()?.let { orgId ->
                id.toIntOrNull()?.let { ent ->
                    dao.getValidatedVoApplTotalCount(
                        requireActivity(),
                        userDetails,
                        orgId,
                        ent
                    )
                }
            }
        }
        // A missing count is treated as 0 on either side of the comparison.
        if ((validatedCount ?: 0) < (applCount ?: 0)) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            )
            btn_submit?.text = getResources().getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green_500
                )
            )
            btn_submit?.text = getResources().getString(R.string.lblSuccessfullyValidated)
        }
    }
    /**
     * The fields are static, so they are shared by every instance and hold the values from the
     * most recent newInstance call.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        /**
         * The cast throws if data is null or not an Entitlements, and in that case neither static
         * field is updated.
         */
        fun newInstance(fromWhere: String, data: Any?): VOSDPRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return VOSDPRankingFragment()
        }

    }


}
