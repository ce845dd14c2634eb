/*
 * Lists the entitlement applications stored on the device for one member of one SHG under one
 * livelihood entitlement, and lets the user add, edit, delete or mark each one as availed.
 * newInstance puts the entitlement and member into companion fields, and onCreateView, the list
 * loaders and the dialogs all read them from there, so they must be set before the view is built.
 * onCreateView fills the list through EntitlementApplicationDao and SHGLHOtherPlansRankingAdapter,
 * and the adapter sends row taps back to onListItemSelected. From there, edit opens a livelihood
 * fragment chosen by the entitlement's sno. Delete removes the application and its planning rows,
 * then revalidates rankings. The availed dialog writes updated copies of the application and its
 * LhPlanning, then reloads the list.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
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
import com.brarevia.vprp.ui.shglevel.adapters.SHGLHOtherPlansRankingAdapter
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

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Serves as its own adapter listener: setAdapter hands this instance to the adapter, so row taps
 * and checkbox changes arrive through the OnListItemSelectListener and OnListItemCheckListener
 * overrides below.
 */
class SHGLHOtherPlansRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Assigned in onAttach, which throws if the host does not implement FIListener, so onStart can
     * use it without a check.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * Gets a new adapter on every getRankings call that resolves all its ids, so reloading the
     * list replaces the adapter rather than updating it.
     */
    var recycler_ranking: RecyclerView? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var txt_scheme_title: TextView? = null
    var add_new_plan: TextView? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null

    var rankingAdapter: SHGLHOtherPlansRankingAdapter? = null
    /**
     * Assigned only when the spinner moves to a position above 0, together with alAccessValue; the
     * Add button checks alAccessValue != 0 before reading this, so that check is what keeps this
     * field from being read before it is set.
     */
    lateinit var strTypeOfAvailed : String

    var jobCardList: List<JobCardList> = java.util.ArrayList()
    var masterDataList: List<MasterList>? = java.util.ArrayList()
    var edt_other: EditText? = null
    /**
     * 0 means no choice has been made in the availed dialog; otherwise it holds the chosen spinner
     * position, 1 to 4.
     */
    var alAccessValue: Int? = 0

    /**
     * Holds the MasterList reasons currently checked in checkbox_reason rows, in the order they
     * were checked.
     */
    var reasonList: MutableList<MasterList> = java.util.ArrayList()
    var entApplList: List<EntitlementApplication> = java.util.ArrayList()

    /**
     * Builds the error message with requireContext(), which at this point returns the context just
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) mListener = context
        else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    /**
     * Runs each time the fragment becomes visible, so returning from an edit fragment sets the
     * host toolbar to this screen again: back arrow on, language dropdown off, and this screen's
     * title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    /**
     * Order matters here: userDetails and shgId must be assigned before initViews, because
     * initViews calls getRankings, which reads both. initTopViewsAndValuesNew also reads shgId.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_livelihood_other_plans_ranking, container, false)

        userDetails = this.getUserDetails()
        shgId = this.getShgId()

        initViews(view)
        // Fills the shared header from the companion's membersData, which newInstance set.
        setNewTopDetails(requireContext(),view,membersData)
        initTopViewsAndValuesNew(view)


        // Every branch, the else included, passes livelihoods to goToRankings when it is not null.
        // goToRankings acts only on sno "3", "5", "7" and "9", so a tap on an entitlement with sno
        // "1" opens nothing.
        add_new_plan?.setOnClickListener {
            when (livelihoods?.sno) {
                "1" -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
                "3" -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
                "5" -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
                "7" -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
                "9" -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
                else -> {
                    livelihoods?.let { it1 -> goToRankings(it1) }
                }
            }
        }

        return view
    }

    /**
     * Builds the header as the stored shg_name, then the SHG id in brackets; for example, name
     * "Asha" and shgId "42" give "Asha (42)".
     */
    private fun initTopViewsAndValuesNew(v: View) {
        val voName = v.findViewById<TextView>(R.id.txt_voName)
        val backButton = v.findViewById<ImageView>(R.id.backButton)

        voName.text = VprpPreference.instance?.getString(requireActivity(),
            "shg_name") + " (" + shgId + ")"

        // Hands back navigation to the activity's own back handling rather than popping a fragment
        // here.
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Opens the matching livelihood fragment in "Scheme" mode with the entitlement and the
     * companion's membersData, and adds it to the back stack through the second argument, true.
     * When membersData is null, the let returns null and nothing opens. An sno outside "3", "5",
     * "7" and "9" matches no branch and does nothing.
     */
    private fun goToRankings(rankings: Entitlements) {
        when (rankings.sno) {
            "3" -> {
                var fragment: Fragment? = membersData?.let {
                    SHGLivelihoodOtherFarmFragment.newInstance(
                        "Scheme",
                        rankings, it
                    )
                }

                fragment?.let {
                    navigationManager?.open(
                        it,
                        true
                    )
                }
            }
            "5" -> {
                var fragment: Fragment? = membersData?.let {
                    SHGLivelihoodAHIFragment.newInstance(
                        "Scheme",
                        rankings, it
                    )
                }
                fragment?.let {
                    navigationManager?.open(
                        it,
                        true
                    )
                }

            }
            "7" -> {
                var fragment: Fragment? = membersData?.let {
                    SHGLivelihoodINTFPFragment.newInstance(
                        "Scheme",
                        rankings, it
                    )
                }
                fragment?.let {
                    navigationManager?.open(
                        it,
                        true
                    )
                }

            }
            "9" -> {
                var fragment: Fragment? = membersData?.let {
                    SHGLivelihoodIMEFragment.newInstance(
                        "Scheme",
                        rankings, it
                    )
                }

                fragment?.let {
                    navigationManager?.open(
                        it,
                        true
                    )
                }

            }
        }
    }

    private fun initTopViewsAndValues(view: View) {
        val memberBaseLayout = view.findViewById<LinearLayout>(R.id.memberBaseLayout)
        memberBaseLayout.visibility = View.VISIBLE

        val txtName = view.findViewById<TextView>(R.id.txt_name)
        val txtShgId = view.findViewById<TextView>(R.id.txt_shgId)
        val txtGpName = view.findViewById<TextView>(R.id.txt_gpName)
        val txtMemberName = view.findViewById<TextView>(R.id.txt_memberName)
        val txtMonth = view.findViewById<TextView>(R.id.txt_month)

        if (isAdded) {
            txtName.text =
                VprpPreference.instance?.getString(requireActivity(), "crp_name")
            txtGpName.text =
                VprpPreference.instance?.getString(requireActivity(), "shg_name")
            txtShgId.text =
                getString(R.string.lbl_gpId)  + VprpPreference.instance?.getString(requireActivity(), "gp_num")
            txtMemberName.text = membersData?.memberName
            txtMonth.text = ""
        }

    }

    /**
     * Binds the title, list and add-link views and loads the rows. The isAdded check means none of
     * this happens if the fragment is detached, which leaves the view fields null and makes their
     * later safe calls do nothing.
     */
    private fun initViews(view: View) {
        if (isAdded) {
            txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
            // The title is the entitlement name from the companion's livelihoods; it is blank when
            // that is null.
            txt_scheme_title?.text = livelihoods?.entName

            recycler_ranking = view.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.setLayoutManager(mlayoutManager)
            recycler_ranking?.setItemAnimator(DefaultItemAnimator())

            add_new_plan = view.findViewById(R.id.add_new_plan)

            // Needs userDetails and shgId, which onCreateView assigns before calling initViews.
            getRankings()

            // Stores vo_count as "1" when the stored data_status is exactly "submitted"; any other
            // value, including a missing one, stores "0".
            if (VprpPreference.instance?.getString(requireActivity(), "data_status") == "submitted") {
                VprpPreference.instance?.putString(requireActivity(), "vo_count", "1")
            } else VprpPreference.instance?.putString(requireActivity(), "vo_count", "0")
        }
    }

    /**
     * Queries only when the entitlement id, member id and shgId all parse as Int. For example,
     * shgId "12a" makes toIntOrNull return null, the chain stops, no query runs and the adapter
     * from the last load stays in place.
     */
    private fun getRankings() {
        if (isAdded) {
            val applicationDao = EntitlementApplicationDao()
            val entRankingList = livelihoods?.id?.toIntOrNull()?.let { entId ->
                membersData?.id?.toIntOrNull()?.let { memId ->
                    shgId.toIntOrNull()?.let { shg ->
                        applicationDao.getEntitlementApplications(requireActivity(),
                            userDetails, entId, shg,
                            memId, false)
                    }
                }
            }
            // A null result from the DAO also leaves the current adapter in place.
            entRankingList?.let { setAdapter(it) }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * Registers this fragment as the listener before attaching the adapter, so row callbacks
     * arrive at onListItemSelected and onListItemChecked.
     */
    private fun setAdapter(entRankingList: List<EntitlementApplication>) {
        if (isAdded) {
            rankingAdapter = SHGLHOtherPlansRankingAdapter(requireActivity(), entRankingList)
            rankingAdapter!!.setListener(this)
            recycler_ranking?.setAdapter(rankingAdapter)
        }
    }

    /**
     * The host contract checked in onAttach; it adds no members of its own to
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * itemId is the id of the view tapped in the row: R.id.menu opens the edit/delete popup and
     * R.id.img_availed opens the availed dialog. Any other id does nothing. data is cast without a
     * check, so the adapter must pass an EntitlementApplication.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.menu -> {
                // Uses the fragment's context, which may be null if the fragment is detached. The
                // popup's gravity is set on the window attributes object before show.
                val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.custom_menu, null)
                builder.setView(view)
                val dialog: AlertDialog = builder.create()
                val window1 = dialog.window
                val wlp1 = window1?.attributes
                wlp1?.gravity = Gravity.CENTER
                val btnEdit: TextView = view.findViewById(R.id.menu_edit)
                val btnDelete: TextView = view.findViewById(R.id.menu_delete)
                // Dismisses the popup, then opens an edit fragment in "Ranking" mode with the
                // entitlement and this application. Unlike the add link, this covers sno "1" (IF
                // fragment), and any sno not listed goes to the INRM fragment.
                btnEdit.setOnClickListener {
                    dialog.dismiss()

                    when (livelihoods?.sno) {
                        "1" -> {
                            navigationManager?.open(
                                SHGLivelihoodIFFragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }
                        "3" -> {
                            navigationManager?.open(
                                SHGLivelihoodOtherFarmFragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }
                        "5" -> {
                            navigationManager?.open(
                                SHGLivelihoodAHIFragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }
                        "7" -> {
                            navigationManager?.open(
                                SHGLivelihoodINTFPFragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }
                        "9" -> {
                            navigationManager?.open(
                                SHGLivelihoodIMEFragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }
                        else -> {
                            navigationManager?.open(
                                SHGLivelihoodINRMragment.newInstance(
                                    "Ranking",
                                    livelihoods, applicationData
                                ),
                                true
                            )
                        }

                    }
                }
                // Deleting goes through a yes/no confirmation first; nothing is removed on this
                // tap.
                btnDelete.setOnClickListener {
                    dialog.dismiss()
                    deleteAlert(applicationData)
                }
                dialog.show()

            }
            // Not cancelable, so back presses and outside taps leave it open; it closes through
            // Cancel, or through Add once a choice is made. The flags line clears FLAG_DIM_BEHIND,
            // so the screen behind the dialog is not dimmed.
            R.id.img_availed -> {
                if (isAdded) {
                    val alert = Dialog(requireActivity())
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    alert.setCancelable(false)
                    val window = alert.window
                    val wlp = window!!.attributes
                    wlp.gravity = Gravity.CENTER
                    wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window.attributes = wlp
                    alert.setContentView(R.layout.dialog_layout)
                    val alreadyAvailedSpinner: Spinner =
                        alert.findViewById(R.id.alreadyAccessSpinner)
                    val btnAddMe: Button = alert.findViewById(R.id.btn_add_me_new)
                    val btnCancel: Button = alert.findViewById(R.id.btn_cancel)
                    // Cleared before the spinner is wired. If the spinner reports its initial
                    // position 0, the position > 0 check ignores it, so the value stays 0 until
                    // the user actually picks an option.
                    alAccessValue = 0
                    setSpinnerAlreadyAvailed(alreadyAvailedSpinner, applicationData)

                    btnCancel.setOnClickListener {
                        alert.dismiss()
                    }

                    // With no choice made (alAccessValue 0), the tap does nothing and the dialog
                    // stays open. Otherwise the toast is shown first, then the writes run.
                    btnAddMe.setOnClickListener {
                        if (alAccessValue != 0) {
                            Toast.makeText(requireContext(), "Updated successfully", Toast.LENGTH_SHORT).show()
                            val applicationDao = EntitlementApplicationDao()
                            // Reloads the stored application by id and copies its fields into a
                            // new EntitlementApplication. The copy changes entApplyFy to the
                            // current calendar year as a string, status to 0 and availed to the
                            // chosen label, then goes to insertEntApplicationUpdate. If the lookup
                            // returns null, every copied field is null.
                            applicationData.id?.let { applId ->
                                val applById = applicationDao
                                    .getEntitlementApplById(requireContext(), applId, userDetails)

                                val newEntApplData = EntitlementApplication()
                                newEntApplData.memId = applById?.memId
                                newEntApplData.entApplyFy =
                                    Calendar.getInstance().get(Calendar.YEAR).toString()
                                newEntApplData.orgId = applById?.orgId
                                newEntApplData.entApplVoRank = applById?.entApplVoRank
                                newEntApplData.id = applById?.id
                                newEntApplData.entApplMultiBenificiary =
                                    applById?.entApplMultiBenificiary
                                newEntApplData.createdBy = applById?.createdBy
                                newEntApplData.createdDate = applById?.createdDate
                                newEntApplData.revisionNumber = applById?.revisionNumber
                                newEntApplData.entApplRank = applById?.entApplRank
                                newEntApplData.status = 0
                                newEntApplData.entApplRankReason = applById?.entApplRankReason
                                applById?.docCheckList?.let { it1 -> newEntApplData.docCheckList = it1 }
                                newEntApplData.entId = applById?.entId
                                newEntApplData.entApplStatus = applById?.entApplStatus
                                newEntApplData.orgLevel = applById?.orgLevel
                                newEntApplData.orgId = applById?.orgId
                                newEntApplData.entApplReferredMemId = applById?.entApplReferredMemId
                                newEntApplData.shgName = applById?.shgName
                                newEntApplData.shgName = applById?.shgName
                                newEntApplData.planType = applById?.planType
                                newEntApplData.listPosition = applById?.listPosition
                                newEntApplData.availed = strTypeOfAvailed

                                applicationDao.insertEntApplicationUpdate(
                                    requireContext(),
                                    userDetails,
                                    newEntApplData
                                )

                                // Next updates the planning record linked to this member and
                                // application. When none exists, the run block reloads the list,
                                // closes the dialog and returns from the click lambda only, so the
                                // application update above stays saved.
                                val planningDao = LHPlanningDao()
                                val planning = LhPlanning()
                                applicationData.memId?.let { memId ->
                                    applicationData.id?.let { entApplId ->
                                        val lhPlanning = planningDao.getLhPlanning(
                                            requireContext(), userDetails, memId, entApplId
                                        ) ?: run {
                                            getRankings()
                                            alert.dismiss()
                                            return@setOnClickListener
                                        }
                                        // Copies the found planning into a new LhPlanning, except
                                        // that vprpMonthYear becomes AppConstants.MONTH_YEAR,
                                        // applId becomes this application's id and status becomes
                                        // 0.
                                        planning.lhPlanningId = lhPlanning.lhPlanningId
                                        planning.vprpMonthYear = AppConstants.MONTH_YEAR
                                        planning.hhPlanType = lhPlanning.hhPlanType
                                        planning.shgId = lhPlanning.shgId
                                        planning.shgCode = lhPlanning.shgCode
                                        planning.memberId = lhPlanning.memberId
                                        planning.memberCode = lhPlanning.memberCode
                                        planning.voId = lhPlanning.voId
                                        planning.voCode = lhPlanning.voCode
                                        planning.clfId = lhPlanning.clfId
                                        planning.clfCode = lhPlanning.clfCode
                                        planning.gpId = lhPlanning.gpId
                                        planning.gpCode = lhPlanning.gpCode
                                        planning.villageId = lhPlanning.villageId
                                        planning.villageCode = lhPlanning.villageCode
                                        planning.startDate = lhPlanning.startDate
                                        planning.applicationDataJson = lhPlanning.applicationDataJson
                                        planning.groupActivityPlanning = lhPlanning.groupActivityPlanning
                                        planning.applId = applicationData.id
                                        planning.createdBy = lhPlanning.createdBy
                                        planning.createdDate = lhPlanning.createdDate
                                        planning.updatedDate = lhPlanning.updatedDate
                                        planning.shgRank = lhPlanning.shgRank
                                        planning.rankingReason = lhPlanning.rankingReason
                                        planning.voRank = lhPlanning.voRank
                                        planning.gpRank = lhPlanning.gpRank
                                        planning.applStatus = lhPlanning.applStatus
                                        planning.entId = lhPlanning.entId
                                        planning.orgLevel = lhPlanning.orgLevel
                                        planning.memberName = lhPlanning.memberName
                                        planning.vprp = lhPlanning.vprp
                                        planning.status = 0

                                        // Saves the planning under the application id, then
                                        // reloads the list and closes the dialog, so the row shows
                                        // its new state as soon as the dialog goes away.
                                        applicationData.id?.let {
                                            planningDao.saveLhPlanning(
                                                requireContext(), userDetails,
                                                planning,
                                                it
                                            )

                                            getRankings()
                                            Log.d("checkingAppValue", applById?.id.toString() + " " + applById?.memId)

                                            alert.dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    alert.show()
                }

            }
        }
    }

    /**
     * Position 0 is the "please select" prompt and positions 1 to 4 are the availed options. The
     * stored availed value is the label text itself, read from string resources, so what gets
     * saved depends on the app's current language.
     */
    private fun setSpinnerAlreadyAvailed(
        spinnerAlreadyAvailed: Spinner?,
        itemData: EntitlementApplication
    ) {
        val availedAccess =
            arrayOf<String>(
                getString(R.string.please_select),
                getString(R.string.availed_through_shg_vo_clf),
                getString(R.string.availed_throgh_gpdp_dep_support),
                getString(R.string.availed_throgh_self_finance),
                getString(R.string.no_longer_required)
            )
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            availedAccess
        )
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinnerAlreadyAvailed?.adapter = spinnerArrayAdapter
        // Replaces any earlier listener; the itemData captured here is used only for the log line.
        spinnerAlreadyAvailed?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        // The value is a field that is reset to 0 each time the dialog opens, so
                        // a later dialog on another row needs a new selection to pass the check.
                        alAccessValue = position
                        strTypeOfAvailed = parent.selectedItem.toString()
                        Log.d("checkingAvailedValue", "$strTypeOfAvailed $alAccessValue ${itemData.id} ${itemData.entId}")
                    }
                }

                // Leaves alAccessValue and strTypeOfAvailed as they are when the selection is
                // cleared.
                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
    }

    /**
     * On Yes, deletes the application when its id is not null, then reloads the list either way.
     * On No, it only dismisses the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(
                getString(R.string.lbl_yes)
            ) { dialog, which ->
                applicationData.id?.let { deleteBeneficiary(it, applicationData) }
               getRankings()
            }
            builder.setNegativeButton(
                getString(R.string.lbl_no)
            ) { dialog, which -> dialog.dismiss() }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Deletes in this order: the application row; then its planning, activity-planning and
     * support-planning rows, keyed by application id, SHG id and member id (0 when memId is null);
     * then a toast; then a ranking revalidation. The application delete needs only the id, but
     * each planning delete and the revalidation are skipped when shgId is not numeric.
     */
    private fun deleteBeneficiary(entApplId: Int, applicationData: EntitlementApplication) {
        if(isAdded){
            val livelihoodId = livelihoods?.id

            val applicationDao = EntitlementApplicationDao()
            applicationData.id?.let {
                applicationDao.deleteEntitlementApplication(requireActivity(),userDetails,it)
            }
            val planningDao = LHPlanningDao()
            applicationData.id?.let { applId ->
                shgId.toIntOrNull()?.let { shg ->
                    planningDao.deletePlanning(requireActivity(),userDetails, applId,shg,
                        applicationData.memId ?: 0)
                }
            }
            applicationData.id?.let { applId ->
                shgId.toIntOrNull()?.let { shg ->
                    planningDao.deleteActivityPlanning(requireActivity(),userDetails,applId,shg,
                        applicationData.memId ?: 0)
                }
            }
            applicationData.id?.let { applId ->
                shgId.toIntOrNull()?.let { shg ->
                    planningDao.deleteSupportPlanning(requireActivity(),userDetails, applId,shg,
                        applicationData.memId ?: 0)
                }
            }
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_deleted),
                Toast.LENGTH_SHORT
            ).show()
            // Revalidates the SHG-level ranking for this entitlement. It needs both the
            // entitlement id and shgId to parse as Int; otherwise it does nothing.
            livelihoodId?.toIntOrNull()?.let { id ->
                shgId.toIntOrNull()?.let { orgId ->
                    validateAfterEditAndDelete(
                        id,
                        orgId, userDetails
                    )
                }
            }

            // Takes the first beneficiary's memId as a string. A null or empty beneficiaries list,
            // or a null first memId, gives null and leads to the error log below.
            val beneficiaryIds = applicationData.beneficiaries
                ?.map { it?.memId }  // Extract memId
                ?.takeIf { it.isNotEmpty() }  // Ensure list is not empty
                ?.get(0)  // Get first element
                ?.toString()  // Convert to string

            if (beneficiaryIds != null) {
                getRankingsByMemberId(beneficiaryIds)
            } else {
                Log.e("Beneficiary Error", "No beneficiaries available")
            }

        }
    }

    private fun getRankingsByMemberId(memberID: String) {
        if (isAdded) {
            val livelihoodId = livelihoods?.id

            val applicationDao = EntitlementApplicationDao()
            val entRankingList = livelihoodId?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shg ->
                    memberID.toIntOrNull()?.let { memId ->
                        applicationDao.getEntitlementApplications(requireActivity(),
                            userDetails, entId, shg, memId, false)
                    }
                }
            }
        }
    }

    /**
     * Passes "shg" as the level string, along with the entitlement id and the SHG id as orgId. It
     * does nothing once the fragment is detached.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
                requireActivity(),
                userDetails,
                entId,
                orgId,
                "shg"
            )
        }
    }

    /**
     * A checked value of "yes" appends the reason; any other value removes the first equal entry.
     * Checking the same item twice therefore keeps two entries, and one uncheck removes only one
     * of them. data is cast without a check, so a null or non-MasterList value throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val masterList = data as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                when (checked) {
                    "yes" -> {
                        reasonList.add(masterList)
                        for (position in reasonList.indices) {
                            if (reasonList[position].mstName.toString() == "Any Other (Please Specify)") {
                                edt_other?.setVisibility(View.VISIBLE)
                            } else {
                                edt_other?.setVisibility(View.GONE)
                            }
                        }
                    }
                    else -> {
                        reasonList.remove(masterList)
                        for (position in reasonList.indices) {
                            if (reasonList[position].mstName.toString() == "Any Other (Please Specify)") {
                                edt_other?.setVisibility(View.VISIBLE)
                            } else {
                                edt_other?.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * These values live in companion fields, not in the fragment's arguments, so every instance of
     * this class reads whatever the latest newInstance call stored.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var membersData: Members? = null
        var from: String? = null

        /**
         * data must be an Entitlements and data2 a Members; otherwise the cast throws before any
         * fragment is created. The companion fields are set first, then a new instance is
         * returned.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGLHOtherPlansRankingFragment {
            livelihoods = data as Entitlements
            membersData = data2 as Members
            from = fromWhere
            return SHGLHOtherPlansRankingFragment()
        }
    }

}
