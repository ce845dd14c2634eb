/*
 * Shows one member's ranked applications for a single entitlement in a list, and lets the user
 * edit, delete or mark an application as availed. The entitlement, the member and the origin tag
 * are passed through `newInstance` into companion fields, and every instance reads them from
 * there. `onCreateView` loads the user and SHG id, builds the list from
 * `EntitlementApplicationDao`, and sets this fragment as the adapter's listener. Row clicks come
 * back through `onListItemSelected`. Edits open a per-entitlement detail fragment. Deletes and
 * availed updates write through the DAOs and then query the list again.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.SHGLHNRMPlansRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Calendar
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLHNRMPlansRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Host activity callbacks for the toolbar. `onAttach` assigns it, so it is usable from
     * `onStart` onward.
     */
    lateinit var mListener: SHGLHNRMPlansRankingFragment.FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGLHNRMPlansRankingAdapter? = null

    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    /**
     * Holds the spinner position chosen in the availed dialog. Zero means nothing was chosen,
     * because the spinner only writes positions above zero. The value is reset to zero each time
     * the availed dialog opens.
     */
    var alAccessValue: Int? = 0
    /**
     * Label text of the chosen availed option. `onItemSelected` only writes it together with a
     * nonzero `alAccessValue`, so a nonzero `alAccessValue` means this lateinit field is
     * initialized.
     */
    lateinit var strTypeOfAvailed: String

    /**
     * These fields are static, so every instance of the fragment shares them. The most recent
     * `newInstance` call overwrites whatever an earlier screen set.
     */
    companion object {
        var membersData: Members? = null
        var livelihoods: Entitlements? = null
        var from: String? = null

        /**
         * Stores the arguments in the companion fields and returns a fragment with no arguments
         * bundle. The unchecked `as` casts throw ClassCastException if `data` is not an
         * `Entitlements` or `data2` is not a `Members`.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGLHNRMPlansRankingFragment {
            livelihoods = data as Entitlements
            membersData = data2 as Members
            from = fromWhere
            return SHGLHNRMPlansRankingFragment()
        }
    }

    /**
     * Marker interface that the host activity must implement. It carries the toolbar and
     * navigation calls declared on `FragmentInteractionListener`.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, because
     * `onStart` calls `mListener` without any check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SHGLHNRMPlansRankingFragment.FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }


    var jobCardList: MutableList<JobCardList> = mutableListOf()
    var masterDataList: MutableList<MasterList>? = mutableListOf()
    /**
     * Master-list entries the user has ticked, in the order they were checked. `onListItemChecked`
     * adds and removes entries here.
     */
    var reasonList: MutableList<MasterList> = mutableListOf()
    var entApplList: MutableList<EntitlementApplication> = mutableListOf()


    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var edt_other: EditText? = null
    var add_new_plan: TextView? = null


    /**
     * Applies the toolbar setup on every start, so returning from an edit screen restores the back
     * button, the home button and the title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }



    /**
     * `userDetails` and `shgId` must be assigned before `initViews`, because `getRankings` reads
     * both. Reading either lateinit field earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_livelihood_nrm_plans_ranking, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()
        initViews(view)
        setNewTopDetails(requireContext(), view, membersData)
        // Opens the plan entry fragment with origin "Scheme" for the current member. If
        // `membersData` is null, nothing happens.
        add_new_plan?.setOnClickListener {
            if (membersData != null) {
                val fragment = SHGLivelihoodINRMragment.newInstance("Scheme",livelihoods,membersData!!)
                if (fragment != null) {
                    navigationManager?.open(fragment, true)
                }
            }
        }
        initTopViewsAndValuesNew(view)

        return view
    }


    /**
     * Sets the header to the stored SHG name followed by the id in brackets, and wires the back
     * arrow to the activity's back handling. A missing preference value prints as "null", for
     * example "null (12)".
     */
    private fun initTopViewsAndValuesNew(root: View) {
        (root.findViewById<View>(R.id.txt_voName) as TextView).text = VprpPreference.getInstance()?.getString(requireActivity(),"shg_name") + " (" + shgId + ")"
        val backButton = root.findViewById<View>(R.id.backButton) as ImageView
        backButton.setOnClickListener { view ->
            Log.d("checkingBack","clickedBack")
            this.activity?.onBackPressed()
        }


    }

    /**
     * Fills the member header block from stored preferences (CRP name, SHG name, GP number) and
     * from `membersData`. The month field is left blank. The block is made visible, and the fields
     * are only written while the fragment is attached.
     */
    private fun initTopViewsAndValues(root: View) {
        val memberBaseLayout = root.findViewById<View>(R.id.memberBaseLayout) as LinearLayout
        memberBaseLayout.visibility = View.VISIBLE
        val txt_name = root.findViewById<View>(R.id.txt_name) as TextView
        val shg_id = root.findViewById<View>(R.id.txt_shgId) as TextView
        val gp_name_id = root.findViewById<View>(R.id.txt_gpName) as TextView
        val mem_name_id = root.findViewById<View>(R.id.txt_memberName) as TextView
        val month_id = root.findViewById<View>(R.id.txt_month) as TextView

        if (isAdded) {
            txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(),"crp_name")
            gp_name_id.text = VprpPreference.getInstance()?.getString(requireActivity(),"shg_name")
            shg_id.text = getString(R.string.lbl_gpId) + VprpPreference.getInstance()?.getString(requireActivity(),"gp_num")
            mem_name_id.text = membersData?.memberName
            month_id.text = ""
        }

    }

    /**
     * Finds the list views and attaches a vertical layout manager before `getRankings` runs, so
     * `setAdapter` has a RecyclerView to bind to. It also stores "vo_count" as "1" when
     * "data_status" is "submitted", and as "0" in every other case, including when the preference
     * is missing.
     */
    private fun initViews(root: View) {
        if (isAdded) {

            txt_scheme_title = root.findViewById<View>(R.id.txt_scheme_title) as TextView?
            txt_scheme_title?.text = livelihoods?.entName
            recycler_ranking = root.findViewById<View>(R.id.recycler_ranking) as RecyclerView?
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.layoutManager = mlayoutManager
            recycler_ranking?.itemAnimator = DefaultItemAnimator()
            add_new_plan = root.findViewById<View>(R.id.add_new_plan) as TextView?
            getRankings()
            if (VprpPreference.getInstance()?.getString(requireActivity(),"data_status") == "submitted"){
                VprpPreference.getInstance()?.putString(requireActivity(),"vo_count", "1")
            } else {
                VprpPreference.getInstance()?.putString(requireActivity(),"vo_count", "0")
            }
        }
    }

    /**
     * Loads the member's applications for this entitlement and SHG and shows them.
     */
    private fun getRankings() {
        if (isAdded) {
            val entitlementId = livelihoods?.id
            val dao = EntitlementApplicationDao()
            // Skipped when any of the ids is missing or not numeric
            val entitlementApplicationList = entitlementId?.toIntOrNull()?.let { entId ->
                membersData?.id?.toIntOrNull()?.let { memberId ->
                    shgId.toIntOrNull()?.let { shgIdValue ->
                        dao.getEntitlementApplications(
                            requireActivity(),
                            userDetails,
                            entId,
                            shgIdValue,
                            memberId,
                            false
                        )
                    }
                }
            }
            // When any id fails to parse, for example an SHG id of "12a", the list is null. In
            // that case the current adapter and rows are kept as they are.
            if (entitlementApplicationList != null) {
                setAdapter(entitlementApplicationList)
            }
        }
    }




    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * Builds a new adapter on every call and replaces the old one. This is how a refresh after a
     * save or delete reaches the screen.
     */
    private fun setAdapter(jobCardList: List<EntitlementApplication>) {
        if (isAdded) {
            rankingAdapter = SHGLHNRMPlansRankingAdapter(
                requireActivity(),
                jobCardList
            )
            rankingAdapter?.setListener(this)
            recycler_ranking?.adapter = rankingAdapter
        }
    }


    /**
     * Row callback from the adapter. `data` must be an `EntitlementApplication`, or the cast
     * throws. The item id picks between the overflow menu and the availed dialog.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication

        when (itemId) {
            R.id.menu -> {
                var builder: AlertDialog.Builder =
                    AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                var dialog: AlertDialog
                var alertLayout = LayoutInflater.from(getContext())
                    .inflate(R.layout.custom_menu, null)

                builder.setView(alertLayout)

                dialog = builder.create()

                // Centers the menu dialog on screen. The window exists once `create()` has run.
                dialog.window?.attributes?.gravity = Gravity.CENTER

                var edit = alertLayout.findViewById<View>(R.id.menu_edit) as TextView
                var delete = alertLayout.findViewById<View>(R.id.menu_delete) as TextView

                edit.setOnClickListener {

                    dialog?.dismiss()
                    // Picks the edit screen from the entitlement's `sno`, matched as a string.
                    // Codes "1", "3", "5", "7" and "9" each have their own fragment, and any other
                    // value, including null, falls through to the plan entry fragment. Every
                    // branch passes origin "Ranking" and the row's application.
                    when (livelihoods?.sno) {
                        "1" -> navigationManager?.open(
                            SHGLivelihoodIFFragment.newInstance(
                                "Ranking",
                                livelihoods, applicationData
                            ), true
                        )
                        "3" -> navigationManager?.open(
                            SHGLivelihoodOtherFarmFragment.newInstance(
                                "Ranking",
                                livelihoods, applicationData
                            ), true
                        )
                        "5" -> navigationManager?.open(
                            SHGLivelihoodAHIFragment.newInstance(
                                "Ranking",
                                livelihoods, applicationData
                            ), true
                        )
                        "7" -> navigationManager?.open(
                            SHGLivelihoodINTFPFragment.newInstance(
                                "Ranking",
                                livelihoods, applicationData
                            ), true
                        )
                        "9" -> navigationManager?.open(
                            SHGLivelihoodIMEFragment.newInstance(
                                "Ranking",
                                livelihoods, applicationData
                            ), true
                        )
                        else -> navigationManager?.open(
                            SHGLivelihoodINRMragment.newInstance("Ranking",livelihoods, applicationData
                            ),
                            true
                        )
                    }
                }

                // Closes the menu first, then asks for confirmation in a separate dialog before
                // deleting.
                delete.setOnClickListener {
                    dialog?.dismiss()

                    deleteAlert(applicationData)
                }

                dialog.show()

            }
            // Opens a centered dialog where the user records how the application was availed.
            R.id.img_availed -> {
                var markAvailedDialog: Dialog
                if (isAdded) {
                    markAvailedDialog = Dialog(requireActivity())
                    markAvailedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Back presses and outside taps cannot close this dialog, so only Cancel or a
                    // successful submit closes it.
                    markAvailedDialog.setCancelable(false)
                    val window: Window =
                        Objects.requireNonNull<Window>(markAvailedDialog.getWindow())
                    val wlp: WindowManager.LayoutParams = window.getAttributes()

                    wlp.gravity = Gravity.CENTER
                    // Clears only the dim-behind bit by ANDing with its inverse, and keeps every
                    // other window flag.
                    wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window.setAttributes(wlp)
                    markAvailedDialog.setContentView(R.layout.dialog_layout)
                    val spinnerAlreadyAvailed: Spinner =
                        markAvailedDialog.findViewById<View>(R.id.alreadyAccessSpinner) as Spinner
                    val btn_add_me_new: Button =
                        markAvailedDialog.findViewById<View>(R.id.btn_add_me_new) as Button
                    val btn_scheme_cancel: Button =
                        markAvailedDialog.findViewById<View>(R.id.btn_cancel) as Button

                    // Resets the choice so that a selection made in an earlier dialog cannot be
                    // submitted by this one.
                    alAccessValue = 0
                    setSpinnerAlreadyAvailed(spinnerAlreadyAvailed, applicationData)

                    //cancel dialog
                    btn_scheme_cancel.setOnClickListener {
                        markAvailedDialog.dismiss()
                    }
                    //submit data with added availed value
                    btn_add_me_new.setOnClickListener {

                        // Submit does nothing until an option other than the first prompt entry
                        // has been picked.
                        if (alAccessValue == 0) {
                            // nothing chosen in the spinner yet
                        } else {

                            Toast.makeText(requireContext(),"Updated successfully",Toast.LENGTH_SHORT).show()
                            // Loads the stored application by id and copies its fields into a new
                            // object, rather than editing the adapter's row object. The copy is
                            // then saved through `insertEntApplicationUpdate`.
                            val entApplDao = EntitlementApplicationDao()
                            applicationData.id?.let { applicationId ->
                                val entitlementApplication =
                                    entApplDao.getEntitlementApplById(requireContext(), applicationId, userDetails)

                                var entitlementApplicationNew : EntitlementApplication = EntitlementApplication()
                                entitlementApplicationNew.memId = entitlementApplication?.memId
                                // The financial-year field is set to the current calendar year
                                // from the device clock, written as digits.
                                entitlementApplicationNew.entApplyFy = Calendar.getInstance().get(Calendar.YEAR).toString()
                                entitlementApplicationNew.orgId = entitlementApplication?.orgId
                                entitlementApplicationNew.entApplVoRank = entitlementApplication?.entApplVoRank
                                entitlementApplicationNew.id = entitlementApplication?.id
                                entitlementApplicationNew.entApplMultiBenificiary = entitlementApplication?.entApplMultiBenificiary
                                entitlementApplicationNew.createdBy = entitlementApplication?.createdBy
                                entitlementApplicationNew.createdDate = entitlementApplication?.createdDate
                                entitlementApplicationNew.revisionNumber = entitlementApplication?.revisionNumber
                                entitlementApplicationNew.entApplRank = entitlementApplication?.entApplRank
                                // Sets status to 0 on the updated application. `planning.status`
                                // is set to 0 the same way further down.
                                entitlementApplicationNew.status = 0
                                entitlementApplicationNew.entApplRankReason = entitlementApplication?.entApplRankReason
                                if(entitlementApplication?.docCheckList != null){
                                    entitlementApplicationNew.docCheckList = entitlementApplication.docCheckList!!
                                }
                                entitlementApplicationNew.entId = entitlementApplication?.entId
                                entitlementApplicationNew.entApplStatus = entitlementApplication?.entApplStatus
                                entitlementApplicationNew.orgLevel = entitlementApplication?.orgLevel
                                entitlementApplicationNew.orgId = entitlementApplication?.orgId
                                entitlementApplicationNew.entApplReferredMemId = entitlementApplication?.entApplReferredMemId
                                entitlementApplicationNew.shgName = entitlementApplication?.shgName
                                entitlementApplicationNew.shgName = entitlementApplication?.shgName
                                entitlementApplicationNew.planType = entitlementApplication?.planType
                                entitlementApplicationNew.listPosition = entitlementApplication?.listPosition
                                // Writes the chosen spinner label as text, not its position.
                                entitlementApplicationNew.availed = strTypeOfAvailed
                                entApplDao.insertEntApplicationUpdate(requireContext(), userDetails, entitlementApplicationNew)

                                // Copies the planning record for this member and application into
                                // a new `LhPlanning` and saves it under the same application id.
                                // The planning step runs only when both `memId` and `id` are
                                // non-null.
                                var planning : LhPlanning = LhPlanning()
                                val dao: LHPlanningDao = LHPlanningDao()
                                val memId = applicationData.memId
                                val planningApplId = applicationData.id
                                if (memId != null && planningApplId != null) {
                                    var planningNew = dao.getLhPlanning(
                                        requireContext(),
                                        userDetails,
                                        memId,
                                        planningApplId
                                    )
                                    planning?.lhPlanningId = planningNew?.lhPlanningId
                                    planning?.vprpMonthYear =  planningNew?.vprpMonthYear
                                    planning?.hhPlanType = planningNew?.hhPlanType
                                    planning?.shgId = planningNew?.shgId
                                    planning?.shgCode = planningNew?.shgCode
                                    planning?.memberId = planningNew?.memberId
                                    planning?.memberCode = planningNew?.memberCode
                                    planning?.voId = planningNew?.voId
                                    planning?.voCode = planningNew?.voCode
                                    planning?.clfId = planningNew?.clfId
                                    planning?.clfCode = planningNew?.clfCode
                                    planning?.gpId = planningNew?.gpId
                                    planning?.gpCode = planningNew?.gpCode
                                    planning?.villageId = planningNew?.villageId
                                    planning?.villageCode = planningNew?.villageCode
                                    planning?.startDate = planningNew?.startDate
                                    planning?.applicationDataJson = planningNew?.applicationDataJson
                                    planning?.groupActivityPlanning = planningNew?.groupActivityPlanning
                                    planning?.applId = applicationData.id
                                    planning?.createdBy = planningNew?.createdBy
                                    planning?.createdDate = planningNew?.createdDate
                                    planning?.updatedDate = planningNew?.updatedDate
                                    planning?.shgRank = planningNew?.shgRank
                                    planning?.rankingReason = planningNew?.rankingReason
                                    planning?.voRank = planningNew?.voRank
                                    planning?.gpRank = planningNew?.gpRank
                                    planning?.applStatus = planningNew?.applStatus
                                    planning?.entId = planningNew?.entId
                                    planning?.orgLevel = planningNew?.orgLevel
                                    planning?.memberName = planningNew?.memberName
                                    planning?.vprp = planningNew?.vprp
                                    // Status 0 is set on the planning copy, matching the value
                                    // given to the application above.
                                    planning?.status = 0

                                    val savedApplId = applicationData.id
                                    if (savedApplId != null) {
                                        // After the planning save, the list is requeried and the
                                        // dialog closes. If `memId` or `id` was null, the dialog
                                        // stays open.
                                        dao.saveLhPlanning(
                                            requireContext(),
                                            userDetails,
                                            planning!!,
                                            savedApplId
                                        )

                                        getRankings()
                                        Log.d("checkingAppValue",entitlementApplication?.id.toString() + " " + entitlementApplication?.memId)
                                        markAvailedDialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                    // The listeners are attached before `show()`, so both buttons work as soon as
                    // the dialog appears.
                    markAvailedDialog.show()
                }
            }
        }
    }

    /**
     * Fills the spinner with a prompt at position 0 and four availed options. It records the
     * position and label of each real choice.
     */
    private fun setSpinnerAlreadyAvailed(
        spinnerAlreadyAvailed: Spinner?,
        applicationData: EntitlementApplication
    ) {
        val arrAccessMethods = arrayOf(
            getString(R.string.please_select),
            getString(R.string.availed_through_shg_vo_clf),
            getString(R.string.availed_throgh_gpdp_dep_support),
            getString(R.string.availed_throgh_self_finance),
            getString(R.string.no_longer_required)
        )

        val dataAdapter: ArrayAdapter<*> = ArrayAdapter<Any>(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            arrAccessMethods
        )
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinnerAlreadyAvailed?.adapter = dataAdapter
        spinnerAlreadyAvailed?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(av: AdapterView<*>, v: View?, position: Int, id: Long) {

                // Spinner reports the initial position 0 when it is first laid out. This check
                // ignores that report and any later return to the prompt. For example, picking the
                // third entry gives position 2, and `strTypeOfAvailed` becomes that entry's text.
                if (position > 0) {
                    alAccessValue = position
                    strTypeOfAvailed = av.selectedItem.toString()
                    Log.d("checkingAvailedValue", strTypeOfAvailed + " " +alAccessValue + " " + applicationData.id + " " + applicationData.entId)
                }
            }

            override fun onNothingSelected(av: AdapterView<*>) {
            }
        }
    }

    /**
     * Asks for a yes/no confirmation. Choosing "No" only closes the alert.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        if (isAdded) {
            var builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))

            // The `if` covers only the delete call, so `getRankings` runs after "Yes" even when
            // the application id is null.
            var yesFinish = DialogInterface.OnClickListener { dialog, which ->
                if(applicationData.id!= null)
                deleteBeneficiary(applicationData.id!!, applicationData)
                getRankings()
            }

            var noFinish = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }

            builder.setPositiveButton(getString(R.string.lbl_yes), yesFinish)
            builder.setNegativeButton(getString(R.string.lbl_no), noFinish)

            var alert: AlertDialog = builder.create()
            alert.show()
        }

    }

    /**
     * Deletes the application, then its planning record, shows a toast, revalidates the SHG-level
     * ranking and queries again. The `id` parameter is not read, and every id comes from
     * `applicationData`.
     */
    private fun deleteBeneficiary(id: Int,applicationData: EntitlementApplication) {
        if (isAdded) {
            val entitlementId = livelihoods?.id
            val dao = EntitlementApplicationDao()
            // The application row is removed whenever its id is present, before the planning row
            // is touched.
            applicationData.id?.let { applicatioId ->
                dao.deleteEntitlementApplication(requireActivity(),userDetails,applicatioId)
            }
            // The planning delete needs the member id, application id and numeric SHG id. If any
            // of them is missing, this step is skipped silently.
            val planningdao = LHPlanningDao()
            val memId = applicationData.memId
            val applicatioId = applicationData.id
            val shgIdValue = shgId.toIntOrNull()
            if (memId != null && applicatioId != null && shgIdValue != null) {
                planningdao.deletePlanning(requireActivity(),userDetails,applicatioId,shgIdValue,memId)
            }

            Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
            // Ranking revalidation runs only when both the entitlement id and the SHG id parse as
            // integers. It runs after both deletes, so it sees the reduced set of rows.
            val entId = entitlementId?.toIntOrNull()
            val orgId = shgId.toIntOrNull()
            if (entId != null && orgId != null) {
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
            // Uses the first beneficiary's member id. A null id becomes the text "null", which
            // fails to parse, so the query is skipped.
            getRankingsByMemberId(applicationData.beneficiaries?.getOrNull(0)?.memId.toString())
        }
    }

    /**
     * Runs the same application query as `getRankings`, but takes the member id as text. If the
     * entitlement, SHG or member id does not parse as an integer, the query is not made.
     */
    private fun getRankingsByMemberId(memberID:String) {
        if (isAdded) {
            val entitlementId = livelihoods?.id
            val dao = EntitlementApplicationDao()
            entitlementId?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shgIdValue ->
                    memberID.toIntOrNull()?.let { memberId ->
                        dao.getEntitlementApplications(
                            requireActivity(),
                            userDetails,
                            entId,
                            shgIdValue,
                            memberId,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the ranking DAO to revalidate rankings for this entitlement and organisation at the
     * "shg" level after an edit or delete.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {

        if (isAdded) {
            val dao =
                EntitlementApplicationRankingDao()
            dao.validateRankingAfterEditAndDelete(
                requireActivity(),
                userDetails,
                entId.toInt(),
                orgId,
                "shg"
            )
        }
    }


    /**
     * Checkbox callback from a list row. `data` must be a `MasterList`, or the cast throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        var obj = data as MasterList

        when (itemId) {

            R.id.checkbox_reason -> {


                // The string "yes" means checked, and any other value is treated as unchecked.
                if (checked == "yes") {
                    reasonList.add(obj)
                    // Each pass overwrites the visibility, so the last entry in `reasonList`
                    // decides it. For example, ["Any Other (Please Specify)", "X"] ends with the
                    // field hidden. An empty list leaves the visibility unchanged.
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }

                } else {
                    // `remove` drops the first entry equal to `obj` and does nothing if there is
                    // no match. The same last-entry rule then sets the other-reason field.
                    reasonList.remove(obj)
                    for (i in 0 until reasonList.size) {
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            edt_other?.visibility = View.VISIBLE
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }
        }

    }

    override fun onListItemLongCLickListner(
        itemId: Int,
        data: Any
    ) {

    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
        TODO("Not yet implemented")
    }
}
