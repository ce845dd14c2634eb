/*
 * Shows one livelihood entitlement application for an SHG member in a single-row list, with the
 * activities and supports planned for it, and lets the user edit, delete or mark it as already
 * availed. newInstance stores the entitlement, the application and the caller tag in companion
 * fields; onCreateView reads user and SHG ids, binds the header and list, and then loads the row
 * through getRankings. Row clicks come back through onListItemSelected, which opens a
 * type-specific edit screen, asks before deleting, or shows a spinner dialog. Delete and availed
 * updates write through the DAOs and then reload the list.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.SHGIFSecondRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import java.util.Calendar
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The adapter calls back into this fragment through OnListItemSelectListener; the hosting activity
 * must implement FIListener.
 */
class SHGIFSecondRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Set in onAttach; onStart reads it, so it relies on attachment having happened first.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    //n view binding variables and lateinit variables
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    var recycler_ranking: RecyclerView? = null

    //n general purpose variables
    var jobCardList: MutableList<JobCardList> = ArrayList()
    var entApplList: MutableList<EntitlementApplication> = ArrayList()
    lateinit var userDetails: UserDetails
    var rankingAdapter: SHGIFSecondRankingAdapter? = null
    lateinit var shgId: String
    /**
     * Index of the chosen availed option; 0 means nothing real has been picked, and the Save
     * button checks this.
     */
    var alAccessValue: Int? = 0
    /**
     * Set only when a spinner option above index 0 is picked, and Save reads it only when
     * alAccessValue is no longer 0, so it is assigned before it is read.
     */
    lateinit var strTypeOfAvailed: String

    companion object {
        /**
         * The three values live in the companion object, so they are shared by every instance of
         * this fragment and are not passed through fragment arguments.
         */
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Casts both arguments before creating the fragment, so a caller passing other types gets
         * a ClassCastException here.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGIFSecondRankingFragment {
            livelihoods = data as Entitlements
            applications = data2 as EntitlementApplication
            from = fromWhere
            return SHGIFSecondRankingFragment()
        }
    }

    override fun onAttach(parentContext: Context) {
        super.onAttach(parentContext)
        // Any host that does not implement FIListener fails at attach time, not later when the
        // toolbar is configured.
        if (parentContext is FIListener) {
            mListener = parentContext
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        //n Fragment interaction with handled using listeners i.e. interface method setter
    }

    override fun onStart() {
        super.onStart()
        mListener.let {
            it.setToolbarVisibility(true)
            it.showToolbarBack(true)
            it.showLangDropDown(false)
            it.showHome(true, 1)
            it.setToolbarTitle(
                getString(R.string.lbl_viewModify)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_livelihood_second_ranking_if, container, false)

        //n get user details
        userDetails = this.getUserDetails()

        //n get shgId
        shgId = this.getShgId()
        // The views are bound before getRankings, so setAdapter has a RecyclerView to attach to.
        initTopViewsAndValues(view)
        initViews(view)

        //n func call
        getRankings()
        return view
    }

    //n method to request ranking
    fun getRankings() {
        if (isAdded) {
            val daoVal = LHPlanningDao()
            // Only the first beneficiary's member id is used; with no beneficiaries, both planning
            // queries are skipped.
            val memberIdVal = applications?.beneficiaries?.getOrNull(0)?.memId
            val appIdval = applications?.id
            val lhActivityPlanninglist =
                if (memberIdVal != null && appIdval != null) daoVal.getLhActivityPlanning(
                    requireActivity(),
                    userDetails,
                    appIdval,
                    memberIdVal
                ) else null
            val lhSupportPlanninglist =
                if (memberIdVal != null && appIdval != null) daoVal.getLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    appIdval,
                    memberIdVal
                ) else null

            // The list holds at most the one application passed to newInstance; a new list
            // replaces the old one on each reload.
            entApplList = ArrayList()

            applications?.let { entApplList.add(it) }
            val activities: List<String?>? = lhActivityPlanninglist?.map { it.activity }
            val supports: List<String?>? = lhSupportPlanninglist?.map { it.typeOfSupport }
            // For example, activities "Goat", "Poultry" join to "Goat, Poultry"; an empty planning
            // list gives "".
            val newactivities: String? = activities?.joinToString(", ")
            val newSupport: String? = supports?.joinToString(", ")

            // The adapter is set only when both planning queries ran, so a missing member or
            // application id leaves the previous adapter in place.
            if (newactivities != null && newSupport != null) {
                setAdapter(entApplList, newactivities, newSupport)
            }
        }
    }
    //============================================================================================
//    PRIVATE METHODS
//============================================================================================
    private fun initTopViewsAndValues(view: View) {
        val txtName = view.findViewById<TextView>(R.id.txt_name)
        val txtShgID = view.findViewById<TextView>(R.id.txt_shgId)
        val txtGPName = view.findViewById<TextView>(R.id.txt_gpName)
        if (isAdded) {
            txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
            txtGPName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
            txtShgID.text =
                getString(R.string.lbl_gpId) + VprpPreference.getInstance()
                    ?.getString(requireActivity(), "gp_num")
        }
    }

    private fun initViews(view: View) {
        if (isAdded) {
            txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
            recycler_ranking = view.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            // This call only reads the fixed-size flag and changes nothing.
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()

            // The heading comes from the entitlement passed to newInstance, not from the
            // application.
            txt_scheme_title?.text = livelihoods?.entName
        }
    }
    //============================================================================================
//    LISTENERS/OBSERVERS/CALLBACKS
//============================================================================================


    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }

    interface FIListener : FragmentInteractionListener


    override fun onListItemSelected(itemId: Int, data: Any) {

        // Every item id handled below expects an EntitlementApplication payload; other types throw
        // here.
        var itemData = data as EntitlementApplication

        when (itemId) {
            R.id.img_editLayout -> {
                // The entitlement's sno picks the edit screen: "1", "3", "5", "7" and "9" each
                // have their own screen, and any other value, null included, opens the INRM
                // screen. Each screen gets the "Ranking" tag, the entitlement and the clicked
                // application.
                when (livelihoods?.sno) {
                    "1" -> {
                        navigationManager?.open(
                            SHGLivelihoodIFFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }

                    "3" -> {
                        navigationManager?.open(
                            SHGLivelihoodOtherFarmFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }

                    "5" -> {
                        navigationManager?.open(
                            SHGLivelihoodAHIFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }

                    "7" -> {
                        navigationManager?.open(
                            SHGLivelihoodINTFPFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }

                    "9" -> {
                        navigationManager?.open(
                            SHGLivelihoodIMEFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }

                    else -> {
                        navigationManager?.open(
                            SHGLivelihoodINRMragment.newInstance(
                                "Ranking",
                                livelihoods,
                                itemData
                            ), true
                        )
                    }
                }

            }

            R.id.img_delete -> {
                deleteAlert(itemData)
            }

            // Builds the "already availed" dialog by hand so it can use a custom layout with a
            // spinner and two buttons.
            R.id.img_availed -> {
                if (isAdded) {
                    val dialog = Dialog(requireActivity())
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    // A Dialog's window exists once the dialog is constructed, so the non-null
                    // assertion holds here.
                    val window: Window = dialog.window!!
                    val wlp: WindowManager.LayoutParams = window.attributes
                    wlp.gravity = Gravity.CENTER
                    // ANDing with the inverted flag clears only FLAG_DIM_BEHIND and keeps the
                    // other window flags, so the screen behind is not dimmed.
                    wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window.setAttributes(wlp)
                    dialog.setContentView(R.layout.dialog_layout)
                    val spinnerAlreadyAvailed =
                        dialog.findViewById<Spinner>(R.id.alreadyAccessSpinner)
                    val btnAddMe = dialog.findViewById<Button>(R.id.btn_add_me_new)
                    val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)

                    alAccessValue = 0
                    // The reset must come before the spinner is set up; the spinner's first
                    // selection event is at position 0 and leaves the value at 0.
                    setSpinnerAlreadyAvailed(spinnerAlreadyAvailed, itemData)

                    btnCancel.setOnClickListener { dialog.dismiss() }
                    btnAddMe.setOnClickListener {
                        // alAccessValue starts at 0 and is set only when a real option is picked,
                        // so Save does nothing until a choice is made. The field is reset each
                        // time the dialog opens, so an earlier selection does not count.
                        if (alAccessValue == null || alAccessValue != 0) {
                            // The toast appears before the record is read or written, and it also
                            // appears when the item has no id.
                            Toast.makeText(
                                requireContext(),
                                "Updated successfully",
                                Toast.LENGTH_SHORT
                            ).show()

                            // The update is a fresh object. It copies the stored record field by
                            // field, resets status to 0, stamps the current calendar year and
                            // stores the chosen availed text; it is then written through
                            // insertEntApplicationUpdate.
                            val daoVal = EntitlementApplicationDao()

                            val applId = itemData.id
                            // Without an id nothing is written and the dialog stays open.
                            if (applId != null) {
                                // The stored record is read again instead of using itemData, so
                                // the copy reflects what is saved in the database.
                                val antitlementAppl = daoVal.getEntitlementApplById(
                                    requireContext(),
                                    applId,
                                    userDetails
                                )

                                val antitlementApplUpdateObj = EntitlementApplication()
                                antitlementApplUpdateObj.memId = antitlementAppl?.memId
                                antitlementApplUpdateObj.entApplyFy =
                                    Calendar.getInstance().get(Calendar.YEAR).toString()
                                antitlementApplUpdateObj.orgId = antitlementAppl?.orgId
                                antitlementApplUpdateObj.entApplVoRank =
                                    antitlementAppl?.entApplVoRank
                                antitlementApplUpdateObj.id = antitlementAppl?.id
                                antitlementApplUpdateObj.entApplMultiBenificiary =
                                    antitlementAppl?.entApplMultiBenificiary
                                antitlementApplUpdateObj.createdBy = antitlementAppl?.createdBy
                                antitlementApplUpdateObj.createdDate = antitlementAppl?.createdDate
                                antitlementApplUpdateObj.revisionNumber =
                                    antitlementAppl?.revisionNumber
                                antitlementApplUpdateObj.entApplRank = antitlementAppl?.entApplRank
                                antitlementApplUpdateObj.status = 0
                                antitlementApplUpdateObj.entApplRankReason =
                                    antitlementAppl?.entApplRankReason

                                // docCheckList is copied only when present, so a null list keeps
                                // the new object's default.
                                antitlementAppl?.docCheckList?.let {
                                    antitlementApplUpdateObj.docCheckList = it
                                }
                                antitlementApplUpdateObj.entId = antitlementAppl?.entId
                                antitlementApplUpdateObj.entApplStatus =
                                    antitlementAppl?.entApplStatus
                                antitlementApplUpdateObj.orgLevel = antitlementAppl?.orgLevel
                                antitlementApplUpdateObj.orgId = antitlementAppl?.orgId
                                antitlementApplUpdateObj.entApplReferredMemId =
                                    antitlementAppl?.entApplReferredMemId
                                antitlementApplUpdateObj.shgName = antitlementAppl?.shgName
                                antitlementApplUpdateObj.shgName = antitlementAppl?.shgName
                                antitlementApplUpdateObj.planType = antitlementAppl?.planType
                                antitlementApplUpdateObj.listPosition =
                                    antitlementAppl?.listPosition
                                antitlementApplUpdateObj.availed = strTypeOfAvailed

                                daoVal.insertEntApplicationUpdate(
                                    requireContext(),
                                    userDetails,
                                    antitlementApplUpdateObj
                                )

                                // Reloads the single row so the adapter shows the saved values.
                                getRankings()
                                Log.d(
                                    "checkingAppValue",
                                    "${antitlementAppl?.id} ${antitlementAppl?.memId}"
                                )

                                dialog.dismiss()
                            }
                        }
                    }
                    dialog.show()
                }
            }


        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Confirms before deleting; the Yes button acts only when the clicked application has an id.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {

        //n alert dialog for deleting beneficiaries
        if (isAdded) {
            var builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                applicationData.id?.let {
                    deleteBeneficiary(
                        it
                    )
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            var dialog = builder.create()
            dialog.show()
        }

    }

    /**
     * Runs the application query only when the entitlement id, the SHG id and the member id all
     * parse as Int. A non-numeric value skips the query. The member's applications found replace
     * the list; the deleted application's activities and supports went with it, so none are shown.
     */
    private fun getRankingsByMemberId(memberID: String) {
        // If memberID is the string "null" (no beneficiary), toIntOrNull gives null and the list
        // keeps what it showed before.
        if (isAdded) {

            val daoVal = EntitlementApplicationDao()
            val entIdVal = livelihoods?.id?.toIntOrNull() // Converts to Int safely
            val orgIdVal = shgId.toIntOrNull()  // Converts to Int safely
            val memberIdVal = memberID.toIntOrNull()


            if (entIdVal != null && orgIdVal != null && memberIdVal != null) {
                // The final false argument is passed to the DAO as given. A null result leaves the
                // adapter unchanged.
                daoVal.getEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    entIdVal,
                    orgIdVal,
                    memberIdVal, // Using the parsed Int value
                    false
                )?.let { setAdapter(it, "", "") }
            }


        }
    }

    /**
     * A new adapter is built on every call and replaces the previous one; registering this
     * fragment as its listener routes row clicks back to onListItemSelected.
     */
    private fun setAdapter(entAppPList: List<EntitlementApplication>, activity: String, support: String) {
        if (isAdded) {
            rankingAdapter =
                SHGIFSecondRankingAdapter(
                    requireActivity(),
                    entAppPList,
                    activity, support
                )
            rankingAdapter!!.setListener(this)
            recycler_ranking?.adapter = rankingAdapter
        }
    }

    /**
     * The delete targets the application held in the companion object, not the id argument. It
     * removes the application and then its planning rows (member id -1 when the application has
     * none), shows a toast, re-validates SHG-level rankings for this entitlement and SHG, and
     * reloads by member.
     */
    private fun deleteBeneficiary(id: Int) {
        if (isAdded) {
            var daoVal = EntitlementApplicationDao()
            applications?.id?.let {
                daoVal.deleteEntitlementApplication(
                    requireActivity(),
                    userDetails,
                    it
                )
            }
            var daoValLh = LHPlanningDao()


            val svId = applications?.id
            // The SHG id, parsed as Int, is what goes into deletePlanning's second id argument; a
            // non-numeric SHG id skips the planning delete.
            val memberIdVal = shgId.toIntOrNull()

            if (svId != null && memberIdVal != null) {
                daoValLh.deletePlanning(
                    requireActivity(),
                    userDetails,
                    svId,
                    memberIdVal,
                    applications?.memId ?: -1
                )
            }

            // The toast is shown whether or not either delete ran.
            Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
                .show()

            val entIdValDelete = livelihoods?.id?.toIntOrNull() // Converts to Int safely
            val orgIdValDelete = shgId.toIntOrNull()  // Converts to Int safely

            // Ranking re-validation runs only when both the entitlement id and the SHG id are
            // numeric.
            if (entIdValDelete != null && orgIdValDelete != null) {
                validateAfterEditAndDelete(entIdValDelete, orgIdValDelete, userDetails)
            }
            var memID: Int? = null
            // also assigns the first beneficiary's memId, or null, to memID; toString then gives
            // either the number or "null".
            applications?.beneficiaries?.getOrNull(0)?.memId.also { memID = it }
            getRankingsByMemberId(memID.toString())
        }
    }

    private fun validateAfterEditAndDelete(entType: Int, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            val daoVal = EntitlementApplicationRankingDao()

            // The "shg" argument sets the organisation level for the ranking re-validation,
            // alongside the entitlement and SHG ids.
            daoVal.validateRankingAfterEditAndDelete(
                requireActivity(), userDetails, entType, orgId, "shg"
            )
        }
    }

    private fun setSpinnerAlreadyAvailed(
        spinnerAlreadyAvailed: Spinner?,
        itemData: EntitlementApplication
    ) {

        // Index 0 is the "please select" prompt; indices 1 to 4 are the real availed options whose
        // labels are saved.
        val beNonBenificiary = arrayOf(
            getString(R.string.please_select),
            getString(R.string.availed_through_shg_vo_clf),
            getString(R.string.availed_throgh_gpdp_dep_support),
            getString(R.string.availed_throgh_self_finance),
            getString(R.string.no_longer_required)
        )
        val spinnerArrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            beNonBenificiary
        )
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinnerAlreadyAvailed?.adapter = spinnerArrayAdapter
        // The listener records the choice into the fragment fields that the dialog's Save button
        // reads.
        spinnerAlreadyAvailed?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                v: View?,
                position: Int,
                id: Long
            ) {
                // The spinner reports position 0 when it first appears; skipping it means opening
                // the dialog never counts as a choice. Picking the third entry gives position 2,
                // so alAccessValue becomes 2 and strTypeOfAvailed becomes that entry's label.
                if (position > 0) {
                    alAccessValue = position
                    strTypeOfAvailed = parent.selectedItem.toString()
                    Log.d(
                        "checkingAvailedValue",
                        "${strTypeOfAvailed} ${alAccessValue} ${itemData.id} ${itemData.entId}"
                    )


                }
            }

            // Clearing the selection leaves the last recorded choice unchanged.
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }


}
