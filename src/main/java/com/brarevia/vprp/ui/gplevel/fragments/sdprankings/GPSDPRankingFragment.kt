/*
 * Shows one GP's ranked list of applications for a single entitlement, taken from the local
 * offline DAOs, and lets the user delete an entry, open it for editing, or validate the whole
 * ranking. newInstance stores the entitlement and the origin in companion fields before the
 * fragment exists. onCreateView reads the user details and GP id, then initViews builds the list
 * and sets the submit button's state. The button's state depends on the "mc_count" preference and
 * on how many applications have been validated out of the total. A delete re-runs ranking
 * validation, reloads the list and may recompute the button.
 */
package com.brarevia.vprp.ui.gplevel.fragments.sdprankings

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
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.gplevel.adapters.GPSDPRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.sdp.GPSDPFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The host activity must implement FIListener, or onAttach throws.
 */
class GPSDPRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    var btn_submit: Button? = null
    /**
     * Set in onAttach, so it is only usable from onAttach onward; onStart uses it to configure the
     * host toolbar.
     */
    lateinit var mListener: FIListener

    /**
     * Kept as a string and parsed to an Int at each DAO call; toIntOrNull paths skip the call when
     * it is not numeric.
     */
    lateinit var gpId: String
    lateinit var userDetails: UserDetails
    var jobCardList: MutableList<JobCardList> = ArrayList()
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_jobcard: RecyclerView? = null
    var jobCardAdapter: GPSDPRankingAdapter? = null

    var txt_scheme_title: TextView? = null


    /**
     * These fields are shared by every instance, so a later newInstance call overwrites the
     * entitlement seen by a fragment that is still showing.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null

        /**
         * data must be an Entitlements, or the cast throws ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any): GPSDPRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return GPSDPRankingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener)
            mListener = context
        else
            throw RuntimeException("${requireContext()} must implement FIListener")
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
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gp_sdp_ranking, container, false)

        // Both values must be read before initViews, because getRankings and the button logic use
        // them straight away.
        userDetails = getUserDetails(this)
        gpId = getGpId(this)

        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txtVoName = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)

        txtVoName.text = entitlements?.entName

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)

        recycler_jobcard = view.findViewById(R.id.recycler_pgd_jobcard)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_jobcard?.hasFixedSize()
        recycler_jobcard?.layoutManager = mlayoutManager
        recycler_jobcard?.itemAnimator = DefaultItemAnimator()
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        // Guards the preference read and the DAO queries, which need a context the fragment only
        // has while attached.
        if (isAdded) {
            val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                // This compares strings, not numbers: "2" sorts above "0", so the button is greyed
                // out and disabled; "0" equals "0", so the button is enabled and then refined by
                // the validation counts.
                if (mcCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    enableDisableSubmitButton()
                }
            }
            getRankings()
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                submitToGp()
            }

        }
    }

    /**
     * Every list callback is expected to carry an EntitlementApplication; the cast throws for any
     * other type.
     */
    override fun onListItemSelected(id: Int, `object`: Any) {

        val applicationData = `object` as EntitlementApplication
        when (id) {

            R.id.img_delete -> {
                deleteAlert(applicationData)
            }

            R.id.img_editLayout -> {
                // Opens the application in "View" mode and adds it to the back stack;
                // entitlements!! throws if newInstance never set it.
                navigationManager?.open(
                    GPSDPFragment.newInstance(
                        "View", entitlements!!, applicationData
                    ), true
                );
            }


        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        //set message for alert dialog
        builder.setMessage(getString(R.string.msg_delete))


        //performing positive action
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
            applicationData.id?.let { deleteBeneficiary(it) }
            // After the delete, the remaining rankings are validated again at "gp" level, with the
            // GP id used as the org id; this is skipped if either id is not numeric.
            val entId = entitlements?.id?.toIntOrNull()
            val orgId = gpId.toIntOrNull()
            if (entId != null && orgId != null) {
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
            // The list is reloaded so the deleted row disappears, and the button is recomputed
            // only when mc_count does not sort above "0".
            getRankings()
            val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null && mcCount.compareTo("0") <= 0) {
                enableDisableSubmitButton()
            }

        }
        //performing cancel action
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun deleteBeneficiary(id: Int) {
        // Deletes the row locally by its id, then confirms with a toast; the toast does not check
        // whether the delete succeeded.
        var entitlementApplicationDao = EntitlementApplicationDao()
        entitlementApplicationDao.deleteEntitlementApplication(
            requireActivity(),
            userDetails,
            id
        )
        Toast.makeText(
            requireActivity(), getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        ).show()
    }


    /**
     * Builds the list in two steps: collect the voIds of the VOs under this GP, then keep only the
     * GP applications whose orgId is one of them. For example, with voIds 11 and 12, applications
     * with orgId 12 and 15 keep only 12. If the VO query returns null, contains yields null, and
     * every application is dropped.
     */
    private fun getRankings() {

        val entId = entitlements?.id
        val shgDao = ShgDao()
        // gpId.toInt() throws NumberFormatException here if the GP id is not numeric.
        val vosListFromGp = shgDao.getVoListByGpId(
            requireActivity(),
            userDetails,
            gpId.toInt()
        )?.filter { it.gpId == gpId.toInt() }?.map { it.voId }?.toMutableList()

        val eaDao = EntitlementApplicationDao()
        val entitlementRankings = entId?.toIntOrNull()?.let { it1 ->
            gpId.toIntOrNull()?.let { it2 ->
                eaDao.getGpEntitlementApplications(
                    requireActivity(),
                    userDetails, it1, it2, 0, false, false
                )
            }
        }?.filter { vosListFromGp?.contains(it.orgId) == true
        }?.toMutableList()

        // The value is null when the entitlement id or the GP id fails to parse; the adapter is
        // then left unchanged and the old rows stay on screen.
        if (entitlementRankings != null) {
            setAdapter(entitlementRankings)
        }
    }

    private fun setAdapter(entitlementRankings: MutableList<EntitlementApplication>) {

        // A new adapter is made on every reload, and the fragment registers itself for the delete
        // and edit clicks.
        jobCardAdapter = GPSDPRankingAdapter(requireActivity(), entitlementRankings)
        jobCardAdapter!!.setListener(this)
        recycler_jobcard?.adapter = jobCardAdapter

        btn_submit?.setOnClickListener(this)
    }

    /**
     * Asks the ranking DAO to validate this GP's ranking for the entitlement. A true result shows
     * success and recomputes the button. A false result, or null from an unparsable id, shows the
     * duplicate-ranking message.
     */
    private fun submitToGp() {

        val entId = entitlements?.id
        val eaRankingDao = EntitlementApplicationRankingDao()
        val resNoOfApps =
            entId?.toIntOrNull()?.let { gpId.toIntOrNull()?.let { it1 ->
                eaRankingDao.validateSdpRanking(
                    requireActivity(),
                    userDetails, it, it1, "gp"
                )
            } }

        if (resNoOfApps == true) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()

            enableDisableSubmitButton()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT
            ).show()

        }

    }

    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {

        val eaRankingDao = EntitlementApplicationRankingDao()
        eaRankingDao
            .validateRankingAfterEditAndDelete(
                requireActivity(),
                userDetails, entId, orgId, "gp"
            )

    }

    /**
     * Starts from the enabled yellow "please validate" state, then compares validated and total
     * counts when both can be read. For example, 3 of 5 validated keeps it yellow and enabled; 5
     * of 5 turns it green and disabled.
     */
    private fun enableDisableSubmitButton() {
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val eaRankingDao = EntitlementApplicationRankingDao()

        val gpAppCount = entitlements?.id?.toIntOrNull()?.let {
            // In both count queries the GP id (it1) is passed before the entitlement id (it).
            gpId.toIntOrNull()?.let {
                    it1 ->
                eaRankingDao.getValidatedGpApplCountByEntId(
                    requireActivity(),
                    userDetails, it1, it
                )
            }
        }

        val totalAppCount = entitlements?.id?.toIntOrNull()?.let {
            gpId.toIntOrNull()?.let {
                    it1 ->
                eaRankingDao.getValidatedGpApplTotalCount(
                    requireActivity(),
                    userDetails, it1, it
                )
            }
        }

        if (totalAppCount != null&& gpAppCount!=null) {
            if (gpAppCount < totalAppCount) {
                btn_submit?.isEnabled = true
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
                btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
            } else {
                btn_submit?.isEnabled = false
                btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
                btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
            }
        }

    }

    /**
     * Long presses on list items are ignored.
     */
    override fun onListItemLongCLickListner(id: Int, `object`: Any) {

    }

    /**
     * Contract the host activity must implement; it supplies the toolbar and navigation callbacks
     * used in onStart.
     */
    interface FIListener : FragmentInteractionListener

}
