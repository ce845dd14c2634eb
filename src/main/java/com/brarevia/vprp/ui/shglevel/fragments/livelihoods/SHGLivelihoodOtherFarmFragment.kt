/*
 * Builds a livelihood planning request for one SHG member in the other farm-based activity domain,
 * then saves it as an entitlement application with planning rows. The static fields set by
 * newInstance choose the mode: "Scheme" creates a new application, and "Ranking" loads the stored
 * planning for an existing application and writes it back. Selection runs through a chain of three
 * spinners: activity, then category of support, then type of support. Each spinner is filled from
 * MasterDataDao and filtered by the ids gathered in activityTypeIds and activityIds. Accepted
 * choices build up in activityPlanningList and supportPlanningList, and the copy lists hold only
 * the rows added in this session. Each support row must be completed through an inline popup
 * before Save is enabled. Save then writes the application, the planning header, the activity rows
 * and the support rows in that order.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.ActivityDropdown
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.IntEvent
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getPlanningListForIndividual
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as the listener for three adapters. The two-argument onListItemSelected handles activity
 * rows, the four-argument one handles support rows and their inline popups, and onListItemChecked
 * handles the checklist items inside a popup. Each handler casts its data to the row type it
 * expects.
 */
class SHGLivelihoodOtherFarmFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp, OnListItemCheckListener {
    /**
     * Assigned in onAttach. Every toolbar call in onStart goes through it.
     */
    lateinit var mListener: FIListener
    /**
     * Reassigned in initViews for the second recycler, so after setup it holds the layout manager
     * of recycler_activities.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Both shgId and userDetails are set at the start of onCreateView, before initViews runs any
     * DAO query that reads them.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails

    var txt_department: TextView? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var selected_category: LinearLayoutCompat? = null
    var financial_layout: ConstraintLayout? = null
    var btn_add: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var spinner_departmentSupport: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinnerActivity: Spinner? = null
    var btn_add_activity: Button? = null
    var txtActivitiesCount: TextView? = null
    var layoutActivity: FrameLayout? = null
    var txt_scheme_title: TextView? = null
    var spinner_sector: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var edt_member: EditText? = null
    var edt_name: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edtSupportOther: EditText? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var edt_typeOfSupportDetails: EditText? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_activity: Spinner? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null

    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null

    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var deptId: String? = "0"
    var catId: String? = "0"
    var adapter: ActivityAdapter? = null;
    var categoryOfSupportId: Int? = null;
    var typeOfSupportId: Int? = null;
    var sectorId: Int? = null;
    var activityId: Int? = null;
    /**
     * Nullable master rows. Nothing in the code shown here assigns to this field.
     */
    var metaData: MutableList<Metadata>? = null;
    var memberName: String? = null;
    /**
     * Set in onCreateView from the member argument or the application. When it is null, DAO calls
     * receive -1, or the text "null" where it is converted with toString.
     */
    var memberId: Int? = null;
    /**
     * Copied into cropNewExisting of each activity row built by addActivityList. It is 1 when the
     * activity came from the full master list (add-new mode) and 0 when it came from the member's
     * profile list.
     */
    var isNewExisting: Int? = null;
    /**
     * Id of the domain whose short name matches the OTHER_FARM_BASED constant.
     * getMasterDataForDropDowns sets it, and it is stamped as lhDomain on every activity and
     * support row.
     */
    var domainId: Int? = null;
    /**
     * Only ever assigned false, after an application is saved.
     */
    var isSaved: Boolean = false
    /**
     * Last integer received through EventBus by appIdFunction.
     */
    var appIdEvent: Int = 0

    var activitiesAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null

    /**
     * Holds the id of the application created by addBeneficiary. submitForRanking calls the
     * ranking DAO only when this text parses as an Int.
     */
    var idForRankOrEdit: String = ""

    /**
     * One instance is reused for every save. addBeneficiaryRequest and editBeneficiaryRequest
     * overwrite its member and self fields each time, and the edit path also sets its id.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Passed as docCheckList in both request builders. Nothing in this class adds entries to it.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()

    var strSupportCategory: String? = null

    /**
     * Name and id of the activity accepted in the activity spinner. addActivityList builds the
     * planning row from them, and the category listener refuses a choice while the id is null.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    /**
     * Free text read from edtSupportOther when a support row is built.
     */
    var stredtSupportOther: String? = null

    /**
     * Type of support picked in the type spinner. addCategoryList rewrites the name by appending
     * the free text before storing it on the row.
     */
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null

    /**
     * Category picked in the category spinner. The type lookup and compareCST use it.
     */
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null

    var activityList: MutableList<ActivityDropdown>? = mutableListOf()
    var farmNameList: MutableList<String>? = mutableListOf()

    var strTypeOfFarm: String? = null

    /**
     * Ids of every activity accepted in the spinner, plus the stored ones in Ranking mode. They
     * are passed to the category and type lookups. Entries are only ever added, so the filter
     * widens as more activities are chosen.
     */
    var activityIds: MutableList<String>? = mutableListOf()

    /**
     * True while at least one support row exists. onListItemSelected checks it before it allows an
     * activity row to be removed.
     */
    var isCategoryAdded: Boolean? = false

    /**
     * activityPlanningList holds every activity row shown, both loaded and added. The copy holds
     * only rows added in this session. The copy is written by the Scheme save, feeds new support
     * checklists, and is cleared after each Save.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()

    /**
     * Checklist for the support popup currently open. It is replaced or rebuilt each time a row is
     * expanded, and onListItemChecked edits its entries by position.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    /**
     * supportPlanningList backs the support recycler and holds both loaded and added rows. The
     * copy holds the rows added since the last "add request" and is what the Scheme save writes.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()

    /**
     * Planning header for the Ranking path. getLhPlanningData fills it from storage, and
     * updateLhPlanning recomputes its vprp and saves it. saveLhPlanning builds its own local
     * header instead.
     */
    var lhPlanning: LhPlanning = LhPlanning()

    /**
     * Chooses the activity spinner source. When false, the spinner shows the member's profile
     * activities with a trailing "Add new". When true, it shows the full master list minus the
     * profiled ones. The Yes button in addActivityMessage sets it true, and addActivityList sets
     * it back to false.
     */
    var isAddNew: Boolean? = false
    var isActivitySupportAdded: Boolean? = false
    /**
     * Ids of the activity types in the other farm-based domain, replaced on each
     * getMasterDataForDropDowns call. It is passed down the spinner chain to the activity,
     * category and type lookups.
     */
    var activityTypeIds: MutableList<String?>? = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement FIListener, because onStart calls the toolbar methods
        // unconditionally.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Shows the toolbar with back navigation and no language dropdown. The title defaults to the
     * individual-other label and is replaced for the Scheme and Ranking modes.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)

        var title = getString(R.string.lbl_individual_other)
        mListener.setToolbarTitle(title)

        if (from.equals("Scheme")) {
            title = getString(R.string.lbl_addBeneficiary)
            mListener.setToolbarTitle(title)
        } else if (from.equals("Ranking")) {
            title = getString(R.string.lbl_editBeneficiary)
            mListener.setToolbarTitle(title)
        }

        // Registered only while the fragment is started. IntEvent posts sent while it is stopped
        // are not received.
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the register call in onStart. EventBus throws if the same subscriber is
     * registered twice, so the two calls must stay in matching lifecycle methods.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)


    }

    /**
     * Order matters here: the user, the SHG id and the member fields must be set before initViews,
     * because initViews queries the DAOs with them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_livelihood_otherfarm, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        // Scheme mode reads the member from the static memberData argument. A member id that is
        // not numeric leaves memberId null.
        if (from.equals("Scheme")) {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), view, memberData)

        } else {

            // Ranking mode takes the member from the first beneficiary of the application.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            // The top details are set only when both name and id are present. A missing member
            // leaves the header block unfilled in Ranking mode.
            val name = memberName
            val id = memberId
            if (name != null && id != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        // initViews loads the spinners and any saved rows. initTopViewsAndValues then sets the
        // header label and the back button.
        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    /**
     * Sets the header label to the add-beneficiary text in every mode. The back arrow delegates to
     * the activity's back handling.
     */
    private fun initTopViewsAndValues(view: View) {
        val textViewVoName = view.findViewById<TextView>(R.id.txt_voName)
        val btnBack = view.findViewById<ImageView>(R.id.backButton)
        textViewVoName.text = getString(R.string.lbl_addBeneficiary)

        btnBack.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Binds the views, fills the activity spinner and, in Ranking mode, restores the stored rows.
     * It ends with the Add, category Add and Save buttons disabled whatever was loaded.
     */
    private fun initViews(view: View?) {
        layoutActivity = view?.findViewById(R.id.layoutActivity)
        selected_category = view?.findViewById(R.id.selected_category)
        financial_layout = view?.findViewById(R.id.financial_layout)

        txt_scheme_title = view?.findViewById(R.id.txt_scheme_title)
        // The scheme title comes from the static entitlement argument, so it is blank when none
        // was passed.
        txt_scheme_title?.text = livelihoods?.entName

        radio_new = view?.findViewById(R.id.radio_new)
        radio_existing = view?.findViewById(R.id.radio_existing)

        btn_add = view?.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        btnSave = view?.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)

        btn_previous = view?.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        btn_addRequest = view?.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)

        // recycler_farm shows the activity rows that setActivityAdapter attaches.
        recycler_farm = view?.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        // recycler_activities shows the support rows that setSupportAdapter attaches.
        recycler_activities = view?.findViewById(R.id.recycler_activities)
        spinnerActivity = view?.findViewById(R.id.spinnerActivity)

        spinnerCategoryOfSupport = view?.findViewById(R.id.spinnerCategoryOfSupport)
        // Stays hidden until an activity is accepted or, in Ranking mode, until stored activities
        // exist.
        spinnerCategoryOfSupport?.visibility = View.GONE

        spinnerTypeOfSupport = view?.findViewById(R.id.spinnerTypeOfSupport)
        // Free-text box for one specific support type. The type listener shows it or hides and
        // clears it.
        edtSupportOther = view?.findViewById(R.id.edtSupportOther)
        btn_add_activity = view?.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view?.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()


        // Runs before getSavedValues, so in Ranking mode the activity spinner is already built
        // when the stored rows are loaded.
        getMasterDataForDropDowns()

        // The radio buttons only display whether the chosen activity is new or existing. The
        // activity listener checks them, and the user cannot change them.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        if (from.equals("Ranking")) {
            getSavedValues()
            // Seeds activityIds with the saved activities so that category and type lookups are
            // filtered by them.
            if (activityPlanningList?.isNotEmpty() == true) {
                for (i in activityPlanningList?.indices?.first!!..activityPlanningList?.indices?.last!!) {
                    activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
                }
            }
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // Filled right away in Ranking mode. Its listener still rejects any choice until an
            // activity has been accepted in the activity spinner during this session.
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
        }

        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Loads the stored header, activity rows and support rows for the current member and
     * application. getLhPlanning takes the member before the application, and the two list calls
     * take the application first.
     */
    private fun getSavedValues() {

        val lhPlanningDao = LHPlanningDao()

        // Missing member or application ids are passed as -1.
        val planningList = lhPlanningDao.getLhPlanning(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            applications?.id ?: -1
        )
        // When no header is stored, lhPlanning keeps its defaults, and updateLhPlanning later
        // saves those.
        planningList?.let { getLhPlanningData(it) }

        // Replaces the empty initial list with the stored rows. A null result leaves the field
        // null, which later makes the activity writes in editAndUpdate skip.
        activityPlanningList = lhPlanningDao.getLhActivityPlanning(
            requireActivity(),
            userDetails,
            applications?.id ?: -1,
            memberId ?: -1
        )

        supportPlanningList = lhPlanningDao.getLhSupportPlanning(
            requireActivity(),
            userDetails,
            applications?.id ?: -1,
            memberId ?: -1
        )

        // Adapters are attached only when rows exist. Otherwise the recycler stays without an
        // adapter until the first row is added.
        if (activityPlanningList?.isNotEmpty() == true) {

            setActivityAdapter()
        }

        if (supportPlanningList?.isNotEmpty() == true) {
            // Loaded support rows count as added, which blocks activity removal in
            // onListItemSelected.
            if ((supportPlanningList?.size ?: 0) > 0) isCategoryAdded = true
            setSupportAdapter()
        }
    }

    /**
     * Copies the stored planning record into lhPlanning, keeping its identity and creator. It
     * stamps the current user as updater and blanks the date, code and JSON fields.
     */
    private fun getLhPlanningData(lhPlanning1: LhPlanning) {
        // The planning id and application id are carried over, so the later save writes to the
        // stored record.
        lhPlanning.lhPlanningId = lhPlanning1.lhPlanningId
        lhPlanning.vprpMonthYear = lhPlanning1.vprpMonthYear
        lhPlanning.hhPlanType = lhPlanning1.hhPlanType
        lhPlanning.shgId = lhPlanning1.shgId
        lhPlanning.memberId = lhPlanning1.memberId
        lhPlanning.gpId = lhPlanning1.gpId
        lhPlanning.villageId = lhPlanning1.villageId
        lhPlanning.applId = lhPlanning1.applId
        lhPlanning.groupActivityPlanning = lhPlanning1.groupActivityPlanning
        lhPlanning.createdBy = lhPlanning1.createdBy
        lhPlanning.updatedBy = userDetails.userId
        lhPlanning.createdDate = lhPlanning1.createdDate
        lhPlanning.updatedDate = ""
        lhPlanning.startDate = ""
        lhPlanning.endDate = ""
        lhPlanning.shgCode = ""
        lhPlanning.memberCode = ""
        lhPlanning.clfCode = ""
        lhPlanning.gpCode = ""
        lhPlanning.villageCode = ""
        lhPlanning.voCode = lhPlanning1.voCode
        lhPlanning.voId = lhPlanning1.voId
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = lhPlanning1.entId
        lhPlanning.orgLevel = lhPlanning1.orgLevel
        lhPlanning.memberName = lhPlanning1.memberName
        lhPlanning.shgRank = lhPlanning1.shgRank
        lhPlanning.shgRank2023 = lhPlanning1.shgRank2023
        lhPlanning.vprp = lhPlanning1.vprp
    }

    /**
     * Both states use the same drawable and white text. Only the tint and the enabled flag differ.
     * When the fragment has no context the tint argument is null.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.setBackgroundTintList(
                context?.let { ContextCompat.getColor(it, R.color.button_color) }
                    ?.let { ColorStateList.valueOf(it) })
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = true

        } else {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.setBackgroundTintList(
                context?.let {
                    ContextCompat.getColor(
                        it, R.color.grey_next_btn
                    )
                }
                    ?.let { ColorStateList.valueOf(it) })
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = false

        }

    }

    /**
     * Add button shown next to the activity spinner. The activity listener enables it on an
     * accepted activity and disables it on the placeholder.
     */
    private fun enableDisableAddButton(flag: Boolean) {
        if (flag) {
            btn_add?.setBackgroundResource(R.drawable.round_button)
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        } else {
            btn_add?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false
        }
    }

    /**
     * Controls btn_add_activity, the button that adds a support row through addCategoryList. The
     * type listener enables it only for a type and category pair not already present.
     */
    private fun enableDisableCategoryAddButton(flag: Boolean) {
        if (flag) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }

    /**
     * Finds the other farm-based domain, records its id and the ids of its activity types, then
     * rebuilds the activity spinner. It runs at start-up, after Yes in addActivityMessage, and
     * after each addActivityList, so every run resets the spinner to its placeholder.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()

        var activityTypeMasterList: MutableList<MasterList> = mutableListOf()

        var categoryOfSupportMasterList: MutableList<MasterList> = mutableListOf()


        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        // Stays null when no domain has the matching short name.
        var id = domainList?.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }?.id?.toIntOrNull()

        domainId = id

        // If no domain matches, the lookup receives the text "null", because the nullable id is
        // converted with toString.
        val list = masterDataDao.getActivityTypes(
            requireActivity(),
            userDetails,
            domainList?.firstOrNull {
                it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
            }?.id.toString()
        )?.map { it.id }?.toMutableList()

        activityTypeIds = list

        // isAddNew chooses the source: the full master activity list minus profiled activities, or
        // only the member's profile activities plus an "Add new" option.
        if (isAddNew == true) {
            activityTypeIds?.let { getMasterDataForActivity(it) }
        } else {
            activityTypeIds?.let { getADA(it) }
        }

    }

    /**
     * Builds the add-new activity list: every master activity for the given types, minus those
     * already in the member's other farm-based profile, with the catch-all entries last and the
     * placeholder first.
     */
    private fun getMasterDataForActivity(activityTypeIds: MutableList<String?>) {

        val masterDataDao = MasterDataDao()
        val activityList = masterDataDao.getActivity(
            requireActivity(),
            userDetails,
            "3",
            activityTypeIds
        )

        val profileDao = LHProfileDao()
        var profileActivity: MutableList<MasterList> = mutableListOf()

        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        val domain = domainList?.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }

        // A null memberId reaches the DAO as the text "null". orEmpty turns a null result into an
        // empty list.
        val profileDetail = profileDao.getProfileDetail(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString()
        ).orEmpty()

        // Wraps each profile activity in a MasterList so it can be compared with master entries by
        // name.
        if (profileDetail.isNotEmpty()) {
            for (i in profileDetail.indices) {
                val item = MasterList()
                item.mstName = profileDetail[i].activity
                item.id = profileDetail[i].activityId.toString()
                profileActivity.add(item)
            }
        }

        // Removes activities the member already has in their other farm-based profile, matched by
        // trimmed name. This way add-new mode only offers activities not yet profiled.
        if (profileActivity.isNotEmpty()) {
            for (i in profileActivity.indices) {
                // Only the profile name is trimmed, and the match is exact and case-sensitive.
                // Each profile activity removes at most the first master entry with that name.
                val item = activityList?.firstOrNull {
                    it.mstName == profileActivity[i].mstName?.trim()
                }
                if (item != null) {
                    activityList?.remove(item)
                }
            }
        }

        // Both catch-all entries are found before sorting and are moved back to the end
        // afterwards.
        var others = activityList?.firstOrNull {
            it.mstName == "Others"
        }

        var other: MasterList? = null

        if (activityList != null) {
            for (i in activityList) {
                if (i.mstName == "Any Other-Specify") {
                    other = i
                    break
                }
            }
        }

        // Sorts by name, null names first. After sorting, "Others" and then "Any Other-Specify"
        // are moved to the end, so they always sit below the sorted entries.
        activityList?.sortWith(SHGLivelihoodOtherFarmFragmentMasterActivityComparator())

        if (others != null) {
            activityList?.remove(others)
            // Adding at index size is the same as appending, so the entry found first ends second
            // to last and "Any Other-Specify" ends last.
            activityList?.add(activityList.size, others)
        }

        if (other != null) {
            activityList?.remove(other)
            activityList?.add(activityList.size, other)
        }


        // Index 0 is always the placeholder with id "0". Every selection listener treats position
        // 0 as "nothing chosen".
        val model = MasterList()
        model.mstName = getString(R.string.lbl_pleaseSelect)
        model.id = "0"
        activityList?.add(0, model)

        // activityList is null only when the DAO returned null. In that case the spinner keeps its
        // previous adapter.
        activityList?.let { setActivitySpinnerAdapter(it, activityTypeIds) }

    }

    /**
     * Builds the default activity list from the member's profile activities alone. If the profile
     * is empty, the list becomes the placeholder plus "Add new", so index 1 opens the add-new
     * prompt.
     */
    private fun getADA(activityTypeIds: MutableList<String?>) {

        val profileDao = LHProfileDao()

        val masterDataDao = MasterDataDao()
        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        val domain = domainList?.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }


        val profileDetail = profileDao.getProfileDetail(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString()
        ).orEmpty()
        // Starts empty, so a member with no profile activities still gets the placeholder and "Add
        // new" entries.
        var activityList: MutableList<MasterList> = mutableListOf()

        if (profileDetail.isNotEmpty()) {
            for (i in profileDetail.indices) {
                val item = MasterList()
                item.mstName = profileDetail[i].activity
                item.id = profileDetail[i].activityId.toString()
                activityList.add(item)
            }
        }

        var others = activityList.firstOrNull {
            it.mstName == "Others"
        }

        var other: MasterList? = null

        for (i in activityList) {
            if (i.mstName == "Any Other-Specify") {
                other = i
                break
            }
        }

        // Uses the same ordering rule as getMasterDataForActivity: name order, then "Others",
        // then "Any Other-Specify" last.
        activityList.sortWith(SHGLivelihoodOtherFarmFragmentGetAdaComparator())

        if (others != null) {
            activityList.remove(others)
            activityList.add(activityList.size, others)
        }

        if (other != null) {
            activityList.remove(other)
            activityList.add(activityList.size, other)
        }


        val model = MasterList()
        model.mstName = getString(R.string.lbl_pleaseSelect)
        model.id = "0"
        activityList.add(0, model)

        val additional = MasterList()
        additional.mstName = getString(R.string.lbl_add_new)
        // The id of "Add new" is the list size at that moment, counting the "Please select" entry.
        // For example, 3 profile activities plus "Please select" give id "4". The listener picks
        // this entry by its position, not by this id.
        additional.id = activityList?.size.toString()
        activityList.add(activityList.size, additional)

        // Receives the same activityTypeIds so that the category lookup triggered by a selection
        // uses this domain's types.
        setActivitySpinnerAdapter(activityList, activityTypeIds)

    }

    /**
     * Shows the activity names and installs a listener that captures noDupes and activityTypeIds
     * from this call. Each rebuild replaces the listener, so a selection always reads the list it
     * was shown with.
     */
    private fun setActivitySpinnerAdapter(
        activityList: MutableList<MasterList>,
        activityTypeIds: MutableList<String?>
    ) {

        if (activityList.isNotEmpty()) {

            // distinctBy keeps the first item for each name, and distinct() on the names keeps
            // that same order. This keeps noDupes and the spinner labels aligned index for index.
            val noDupes = activityList.distinctBy {
                it.mstName
            }

            val activities = activityList.map { it.mstName }.distinct()

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, activities
            )

            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = arrayAdapter
            spinnerActivity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        arg0: AdapterView<*>,
                        arg1: View?,
                        arg2: Int,
                        arg3: Long
                    ) {

                        if (isAddNew == true) {
                            // In add-new mode the list has no trailing "Add new" entry, so every
                            // index above 0 is a real activity.
                            if (arg2 > 0) {
                                // Lookups use noDupes, the list de-duplicated by name. Its
                                // positions match the spinner's labels, which are also
                                // de-duplicated by name. Indexing activityList directly would
                                // drift once a duplicate name has been dropped.
                                if (!compareADA(noDupes[arg2].id)) {
                                    // An accepted selection records the activity, widens
                                    // activityIds with it, reloads the categories filtered by it,
                                    // and marks the activity as new.
                                    strActivity = noDupes[arg2].mstName
                                    strActivityId = noDupes[arg2].id
                                    strActivityId?.let { activityIds?.add(it) }
                                    getMasterDataForCategoryOfSupport(activityTypeIds)
                                    radio_new?.isChecked = true
                                    radio_existing?.isChecked = false
                                    isNewExisting = 1

                                    enableDisableAddButton(true)

                                    spinnerCategoryOfSupport?.visibility = View.VISIBLE

                                } else {
                                    // compareADA reported the activity as already planned, so the
                                    // selection is rejected and reset to the placeholder.
                                    alterMessage(getString(R.string.lbl_activity_already_added))
                                    spinnerActivity?.setSelection(0)
                                }
                            } else {
                                enableDisableAddButton(false)
                            }

                        } else {

                            // In this mode the list is "Please select" at index 0, then the
                            // profile activities, then "Add new" as the last entry. Only indices
                            // strictly between the first and last are real activities. For
                            // example, with 5 entries, indices 1 to 3 are selectable and index 4
                            // opens the add-new prompt.
                            if (arg2 > 0 && arg2 < noDupes.size - 1) {
                                if (!compareADA(noDupes[arg2].id)) {
                                    // Same acceptance steps as add-new mode, except the activity
                                    // is marked as existing, with isNewExisting set to 0.
                                    strActivity = noDupes[arg2].mstName
                                    strActivityId = noDupes[arg2].id
                                    strActivityId?.let { activityIds?.add(it) }
                                    getMasterDataForCategoryOfSupport(activityTypeIds)
                                    radio_new?.isChecked = false
                                    radio_existing?.isChecked = true
                                    isNewExisting = 0

                                    enableDisableAddButton(true)

                                    spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                } else {
                                    alterMessage(getString(R.string.lbl_activity_already_added))
                                    spinnerActivity?.setSelection(0)
                                }
                            } else if (arg2 == noDupes.size - 1) {
                                // The last entry opens the add-new prompt. Add stays disabled
                                // because "Add new" is not itself an activity.
                                addActivityMessage()
                                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                enableDisableAddButton(false)
                            } else {
                                enableDisableAddButton(false)
                            }
                        }


                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {

                    }
                }
        }

    }

    /**
     * Yes switches the activity spinner to the master list without profiled activities. No resets
     * the spinner to its placeholder, which disables Add through the listener.
     */
    private fun addActivityMessage() {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, which ->
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Reports whether the activity is already planned. The answer comes from
     * getPlanningListForIndividual, queried with the member, the entitlement, the SHG and the
     * activity id. A missing member, entitlement or activity id is passed as -1.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        var isAdded: Boolean = false

        if (activityPlanningList?.isNotEmpty() == true) {
            for (i in activityPlanningList?.indices?.first!!..activityPlanningList?.indices?.last!!) {
                if (strActivityId == activityPlanningList?.get(i)?.activityId.toString()) {
                }
            }

            isAdded = getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                shgId,
                strActivityId ?: "-1"
            )
        } else {
            isAdded = getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                shgId,
                strActivityId ?: "-1"
            )
        }

        return isAdded
    }

    /**
     * True when any row in supportPlanningList has both the same type id and the same category id.
     * Both sides are compared as strings, so a null id matches only "null". For example, type 12
     * with category 5 matches a row 12/5 but not a row 12/6.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String): Boolean {
        var isAdded: Boolean = false

        if (supportPlanningList?.isNotEmpty() == true) {
            for (i in supportPlanningList?.indices?.first!!..supportPlanningList?.indices?.last!!) {
                if (strTypeOfSupportId == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        isAdded = true
                    }
                }
            }
        }

        return isAdded
    }

    /**
     * Loads the support categories allowed for the domain's activity types and the activities
     * chosen so far. activityIds is never null after construction, so the lookup always runs.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String?>) {

        val masterDataDao = MasterDataDao()
        val categoryOfSupportList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds,
                it
            )
        }

        // Sorted by category name before the id-0 placeholder is inserted at the head. The
        // placeholder is added after sorting so it stays at position 0.
        categoryOfSupportList?.sortWith(SHGLivelihoodOtherFarmFragmentCategoryOfSupportComparator())

        val model = SupportTypeMapping()
        model.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        model.supportCategoryId = 0
        // The placeholder's category id of 0 is what the listener skips at position 0.
        categoryOfSupportList?.add(0, model)

        categoryOfSupportList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
    }

    /**
     * Lists the category names in the order of masterDataList, so a spinner position indexes that
     * list directly.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: MutableList<String?>
    ) {

        if (masterDataList.isNotEmpty()) {

            val gTData = masterDataList.map { it.supportCategoryName }

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, gTData
            )

            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = arrayAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        arg0: AdapterView<*>,
                        arg1: View?,
                        arg2: Int,
                        arg3: Long
                    ) {

                        if (arg2 > 0) {
                            // A category can be chosen only after an activity has been chosen.
                            // Without an activity, the selection is reset to the placeholder and a
                            // toast is shown.
                            if ((strActivityId == null && activityId == null) || (strActivityId == null)) {


                                Toast.makeText(
                                    context,
                                    getString(R.string.please_select_activity_first),
                                    Toast.LENGTH_SHORT
                                ).show()
                                spinnerCategoryOfSupport?.setSelection(0)


                            } else {
                                // Records the category and reloads the type spinner for it. The
                                // type list is filtered by this category and by the chosen
                                // activities.
                                strCategoryOfSupport = masterDataList[arg2].supportCategoryName
                                strCategoryOfSupportId = masterDataList[arg2].supportCategoryId
                                getMasterDataForTypeOfSupport(
                                    strCategoryOfSupportId.toString(),
                                    activityTypeIds
                                )

                                // Choosing a category records the currently selected activity as a
                                // planning row unless it is already listed. It also resets isAddNew
                                // and reloads the activity spinner back to the profile list.
                                if (activityPlanningList?.any { it.activityId == strActivityId?.toIntOrNull() } != true) {
                                    addActivityList()
                                }

                                spinnerTypeOfSupport?.visibility = View.VISIBLE
                            }
                        } else {
                            // Choosing the placeholder hides the type spinner and disables the
                            // add-support button. The previously chosen category fields keep their
                            // values.
                            spinnerTypeOfSupport?.visibility = View.GONE
                            enableDisableCategoryAddButton(false)
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {

                    }
                }
        }

    }

    /**
     * Loads the support types for one category and the chosen activities, ordered like the
     * activity lists: by name, then "Others", then "Any Other-Specify", with the placeholder
     * first.
     */
    private fun getMasterDataForTypeOfSupport(
        supportCatId: String,
        activityTypeIds: MutableList<String?>
    ) {

        val masterDataDao = MasterDataDao()

        val typeOfSupportList = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }


        // Found by exact text before sorting, so the moves below work even after the list has been
        // reordered.
        var others = typeOfSupportList?.firstOrNull {
            it.supportTypeName == "Others"
        }

        var other: SupportTypeMapping? = null

        if (typeOfSupportList != null) {
            for (i in typeOfSupportList) {
                if (i.supportTypeName == "Any Other-Specify") {
                    other = i
                    break
                }
            }
        }

        // Sorts support types by name, then moves "Others" and "Any Other-Specify" to the end
        // before the placeholder is inserted at index 0.
        typeOfSupportList?.sortWith(SHGLivelihoodOtherFarmFragmentTypeOfSupportComparator())

        if (others != null) {
            typeOfSupportList?.remove(others)
            typeOfSupportList?.add(typeOfSupportList.size, others)
        }

        if (other != null) {
            typeOfSupportList?.remove(other)
            typeOfSupportList?.add(typeOfSupportList.size, other)
        }

        val model = SupportTypeMapping()
        model.supportTypeName = getString(R.string.lbl_pleaseSelect)
        model.typeOfSupportId = 0
        // The placeholder's type id of 0 keeps position 0 out of the duplicate check in the
        // listener.
        typeOfSupportList?.add(0, model)

        typeOfSupportList?.let { setTypeOfSupportSpinnerAdapter(it) }

    }

    /**
     * Lists the support type names in the order of masterDataList. Positions above 0 index real
     * types.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {

        if (masterDataList.isNotEmpty()) {
            val gTData = masterDataList.map { it.supportTypeName }

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, gTData
            )

            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = arrayAdapter
            spinnerTypeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        arg0: AdapterView<*>,
                        arg1: View?,
                        arg2: Int,
                        arg3: Long
                    ) {


                        if (arg2 > 0) {
                            // The chosen type is recorded before the duplicate check, so a
                            // rejected pair still leaves these fields set until the spinner
                            // resets.
                            strTypeOfSupport = masterDataList[arg2].supportTypeName
                            strTypeOfSupportId = masterDataList[arg2].typeOfSupportId


                            // Blocks a second support row with the same type and category pair.
                            // The pair is checked against supportPlanningList, which in Ranking
                            // mode also holds rows loaded from storage.
                            if (!compareCST(
                                    strTypeOfSupportId.toString(),
                                    strCategoryOfSupportId.toString()
                                )
                            ) {
                                // Types other than the free-text one add their support row
                                // immediately through addCategoryList. The free-text type waits
                                // for the user to press btn_add_activity, which calls
                                // addCategoryList with the typed text.
                                enableDisableCategoryAddButton(true)

                                // Only this type id shows the free-text box. For any other type,
                                // the box is hidden and cleared so old text is not appended by
                                // addCategoryList.
                                if (strTypeOfSupportId == 287) {
                                    edtSupportOther?.visibility = View.VISIBLE
                                    strTypeOfSupport = masterDataList[arg2].supportTypeName
                                } else {
                                    strTypeOfSupport = masterDataList[arg2].supportTypeName

                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    addCategoryList()
                                }
                            } else {
                                // The same type and category pair already exists, so the choice is
                                // refused and the spinner returns to the placeholder.
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerTypeOfSupport?.setSelection(0)
                            }
                        } else {
                            enableDisableCategoryAddButton(false)

                            edtSupportOther?.visibility = View.GONE

                            edtSupportOther?.text?.clear()
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Shows a message with a single OK button that only dismisses the dialog.
     */
    private fun alterMessage(errorMsg: String) {
        val alertDialogBuilder = AlertDialog.Builder(
            requireActivity()
        )

        alertDialogBuilder.setMessage(errorMsg)
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Activity rows are recorded by addActivityList from the category listener, not from
            // this button.
            R.id.btn_add -> {
            }

            R.id.btn_add_activity -> {
                // Adds a support row from the current category, the current type and the free
                // text. This is the path the free-text type relies on.
                addCategoryList()
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            R.id.btnSave -> {

                // from selects the path: "Scheme" creates a new application, and "Ranking" updates
                // the existing one. Any other value saves nothing but still runs the reset steps
                // below.
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }

                // After saving, category and type selection stay locked until "add another
                // request" enables them again.
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)

                // Clears the session activity list after saving so a later save does not write the
                // same activities again.
                copyactivityPlanningList?.clear()

                // Rebuilds the activity list from activityPlanningList, which still holds every
                // row. Only the session copy was cleared.
                setActivityAdapter()
            }

            R.id.btn_addRequestNew -> {

                Log.d("checkingInside", "InsideRequest")

                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)

                // Enables all three spinners again and sets each one to its placeholder. Their
                // listeners then disable the buttons and hide dependent fields.
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true

                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)

                // Resets all three spinners and clears the session support list to start a new
                // request. Rows already added stay in supportPlanningList.
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                spinnerActivity?.setSelection(0)
                copysupportPlanningList?.clear()

                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()

            }


        }
    }

    /**
     * Attaches a new ActivityAdapter over activityPlanningList and registers this fragment for its
     * row clicks.
     */
    private fun setActivityAdapter() {
        // Uses Fragment.isAdded, so the adapter is only attached while the fragment is attached to
        // its activity.
        if (isAdded) {
            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(requireActivity(), it)
            }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }

    /**
     * Creates a new adapter over supportPlanningList on every call instead of notifying the old
     * one. The fragment is registered for expand and delete clicks.
     */
    private fun setSupportAdapter() {

        supportAdapter = supportPlanningList?.let {
            SupportAdapter(requireActivity(), it)
        }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter

    }

    /**
     * The cast throws a ClassCastException unless the adapter passes an LhPlanningActivity.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        data as LhPlanningActivity
        when (itemId) {

            R.id.img_remove -> {
                // An activity cannot be removed while any support row exists, since support rows
                // are tied to the activities chosen.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }

            }
        }
    }

    /**
     * Turns the accepted activity into a planning row for this member and SHG. The VO and GP
     * numbers are read from preferences and parse to null when missing. The row is added to both
     * activity lists. The activity spinner is then reset to the profile list.
     */
    private fun addActivityList() {


        // Also adds a checklist entry for the activity. That list is rebuilt whenever a support
        // row without stored JSON is expanded.
        val modelActivityRequired = ActivitySupportRequired(strActivity)
        activitySupportReqList?.add(modelActivityRequired)

        val modelPlanningActivity = LhPlanningActivity()

        modelPlanningActivity.lhDomain = domainId
        modelPlanningActivity.cropNewExisting = isNewExisting
        modelPlanningActivity.memberId = memberId
        modelPlanningActivity.shgId = shgId.toIntOrNull()
        modelPlanningActivity.voId =
            VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
        modelPlanningActivity.gpId =
            VprpPreference.instance?.getString(context, "gp_num")?.toIntOrNull()
        modelPlanningActivity.orgLevel = 0
        modelPlanningActivity.memberName = memberName
        modelPlanningActivity.activityId = strActivityId?.toIntOrNull()
        modelPlanningActivity.activity = strActivity

        // Appended to both lists, so a Scheme save writes the row, and the row appears in
        // checklists built from the session copy.
        activityPlanningList?.add(modelPlanningActivity)
        copyactivityPlanningList?.add(modelPlanningActivity)

        isAddNew = false
        getMasterDataForDropDowns()


        spinnerCategoryOfSupport?.visibility = View.VISIBLE

        enableDisableAddButton(false)
    }

    /**
     * Builds a support row from the chosen category, the chosen type and the free text. It adds
     * the row to the full list and the session list and refreshes the support recycler.
     */
    private fun addCategoryList() {

        stredtSupportOther = edtSupportOther?.text.toString()



        // The free text is joined to the type name with two spaces. For example, "Tools" with an
        // empty box becomes "Tools  ", and with "ropes" it becomes "Tools  ropes".
        strTypeOfSupport = "${strTypeOfSupport}  ${stredtSupportOther}"

        val model = LhPlanningSupport()
        model.lhDomain = domainId
        model.shgId = shgId.toIntOrNull()
        model.voId =
            VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
        model.gpId =
            VprpPreference.instance?.getString(context, "gp_num")?.toIntOrNull()
        model.orgLevel = 0
        model.memberId = memberId
        model.memberName = memberName
        model.categoryOfSupportId = strCategoryOfSupportId
        model.typeOfSupportId = strTypeOfSupportId
        model.categoryOfSupport = strCategoryOfSupport
        model.typeOfSupport = strTypeOfSupport
        // 0 marks a row that has not yet been completed through its popup. The Save checks count
        // only rows marked 1, or, in Ranking mode, rows left null.
        model.isChecked = 0


        // Both lists receive the same object, so later edits made through either list are seen by
        // the other.
        supportPlanningList?.add(model)
        copysupportPlanningList?.add(model)

        if (supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }
        enableDisableCategoryAddButton(false)
        // Adding a support row always disables Save. Save comes back on only after every row has
        // been filled in through its popup.
        enableDisableSaveButton(false)
        // From now on, activity rows cannot be removed until every support row has been deleted.
        isCategoryAdded = true

    }

    /**
     * view is the tapped support row. Both popups look up their fields inside that view, so they
     * are inline sections of the row and not separate dialogs.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        data as LhPlanningSupport

        when (itemId) {

            R.id.img_expand -> {
                // Category 283 opens the amount popup (investment, available amount, gap). Every
                // other category opens the per-activity checklist popup.
                if (data.categoryOfSupportId == 283) {

                    financialPopUpDialog(data, position, view)
                } else {
                    val gson = Gson()
                    var supportRequiredList: MutableList<ActivitySupportRequired>? =
                        mutableListOf()

                    // A row that already has stored supportRequired JSON reuses that checklist.
                    // Otherwise a new checklist is built with one entry per activity added in this
                    // session.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {

                        // The type token from the helper class makes Gson build a list of
                        // ActivitySupportRequired. Assigning the result to activitySupportReqList
                        // lets onListItemChecked edit the same objects the popup shows.
                        supportRequiredList =
                            gson.fromJson<MutableList<ActivitySupportRequired>>(
                                supportPlanningList?.get(position)?.supportRequired,
                                SHGLivelihoodOtherFarmFragmentOnListItemSelectedType().type
                            )

                        activitySupportReqList = supportRequiredList

                        activitySupportReqList?.let { it1 -> popUpDialog(data, it1, position, view) }
                    } else {
                        // Clearing the list and rebuilding it from the session copy means a new
                        // checklist lists only activities added in this session, not stored ones.
                        activitySupportReqList?.clear()

                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {


                            // Keeps only the text before the first " - ". For example, "Goatery -
                            // Shed" becomes "Goatery".
                            var activity =
                                copyactivityPlanningList?.get(i)?.activity?.split(" - ")

                            // get(0) of a split result is the whole string when " - " does not
                            // occur.
                            val modelActivityRequired = ActivitySupportRequired(activity?.get(0))

                            activitySupportReqList?.add(modelActivityRequired)


                        }

                        activitySupportReqList?.let { it1 -> popUpDialog(data, it1, position, view) }
                    }
                }


            }

            R.id.img_delete_activity -> {
                // Deleting asks for confirmation first. The removal happens inside the dialog's
                // positive button.
                deleteSupportAlert(data)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Removes the row from both support lists and, for stored rows, from storage too. The boolean
     * passed to delete is false here and true in deleteActivityAlert.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.msg_delete))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->

            supportPlanningList?.remove(data)
            copysupportPlanningList?.remove(data)

            // Once no support row is left, the category spinner is reset and Save is disabled.
            if (supportPlanningList?.size == 0) {
                isCategoryAdded = false

                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }

            // notifyDataSetChanged is called on the existing adapter, which already holds
            // supportPlanningList.
            supportAdapter?.notifyDataSetChanged()

            // Only rows that were already stored have an id. Rows added in this session exist only
            // in memory, so removing them from the lists is enough.
            if (data.memPlanningSupportId != null) {
                memberId?.let { member ->
                    shgId.toIntOrNull()?.let { shg ->
                        LHPlanningDao().delete(
                            requireActivity(),
                            userDetails,
                            data.memPlanningSupportId ?: 0,
                            false,
                            shg,
                            member
                        )
                    }
                }
            }

            // The selected-support section is hidden once no rows remain.
            if (supportPlanningList?.size != 0) {
                selected_category?.visibility = View.VISIBLE
            } else {
                selected_category?.visibility = View.GONE
            }
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Binds the checklist recycler inside the row view. It shows supportList through
     * ActivitySupportAdapter, with edits routed back through onListItemChecked.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: MutableList<ActivitySupportRequired>, position: Int, view: View) {

        val btnDone = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recyclerDialog = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val mlayoutManagerShg = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = mlayoutManagerShg
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        dialogAdapter =
            ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        // Done serialises the checklist into the row's supportRequired JSON and marks the row
        // complete with isChecked = 1.
        btnDone.setOnClickListener {


            val objectJson = Gson()
            // supportList is the same object as activitySupportReqList, so it already contains the
            // edits made through onListItemChecked.
            val dataObjectString: String = objectJson.toJson(supportList)

            // position is the row index passed when the row was expanded. Rows added or removed
            // before Done is pressed would shift it.
            supportPlanningList?.get(position)?.supportRequired = dataObjectString
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            var count = 0

            // In Ranking mode, rows with a null isChecked count as complete, because rows loaded
            // from storage may not carry the flag. Save is enabled only when the count equals the
            // number of rows. For example, 3 rows with flags 1, null and 1 enable Save.
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                if (from == "Ranking") {
                    if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(i)?.isChecked == null) {
                        count++
                    }

                    if (supportPlanningList?.size == count) {
                        enableDisableSaveButton(true)
                    }
                } else {
                    // In Scheme mode only rows explicitly marked 1 count. Save turns on once all
                    // of them have gone through a popup.
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++

                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }


            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // Done is disabled after one press for this binding of the row.
            btnDone.isEnabled = false
            btnDone.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }

    /**
     * Fills the amount fields from the row, keeps the gap updated as resources change, and on Done
     * stores the amounts on the row at position. Save is enabled once every row counts as
     * complete.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position:Int, view: View) {

        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResource = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)

        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)

        // Only non-null stored amounts are written into the fields. Otherwise the fields keep
        // whatever the row view already showed.
        data.totalInvNeededAmt?.let {
            edtInvestment.setText(it.toString())
        }

        data.availableAmt?.let {
            edtResource.setText(it.toString())
        }

        data.gapAmt?.let {
            edtGap.setText(it.toString())
        }

        // Keeps the gap at investment minus available resources while the resources field is
        // edited
        edtResource.addTextChangedListener(
            SHGLivelihoodOtherFarmFragmentTextChangeWatcher(edtInvestment, edtResource, edtGap)
        )

        // Checks run in order: investment, resources and gap must be non-empty, then investment
        // must be at least resources. Text that does not parse counts as 0. For example, 5000 and
        // 1200 are accepted with gap 3800, while 1000 and 1500 show the invalid-amount toast.
        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().length == 0) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtResource.text.toString().length == 0) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtGap.text.toString().length == 0) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT)
                    .show()
            } else if ((edtInvestment.text.toString().toIntOrNull() ?: 0) >= (edtResource.text.toString().toIntOrNull() ?: 0)) {

                // The stored gap is recomputed from the two amounts and does not use the gap
                // field's text.
                val gap =
                    (edtInvestment.text.toString().toIntOrNull() ?: 0) - (edtResource.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(position)?.isChecked = 1

                supportPlanningList?.get(position)?.totalInvNeededAmt =
                    edtInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt =
                    edtResource.text.toString().toIntOrNull()

                supportPlanningList?.get(position)?.gapAmt = gap

                supportAdapter?.notifyDataSetChanged()

                var count = 0

                // Same completion count as in popUpDialog. In Ranking mode a null flag counts as
                // complete, and in Scheme mode only 1 counts.
                for (i in 0 until (supportPlanningList?.size ?: 0)) {
                    if (from == "Ranking") {

                        if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(i)?.isChecked == null) {
                            count++
                        }

                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    } else {
                        if (supportPlanningList?.get(i)?.isChecked == 1) {
                            count++
                            if (supportPlanningList?.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                }


            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_amount),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // This toast is shown on every Done press, including when validation has failed.
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Confirms, then removes the activity from both lists and removes a checklist entry equal to
     * one built from the activity name. Once no activity is left, the activity spinner is reset
     * and the category spinner is hidden.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.msg_delete))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->

            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)

            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            // The removal uses equality against a new object, so it finds an entry only if
            // ActivitySupportRequired compares by value.
            val modelActivityRequired = ActivitySupportRequired(data.activity)
            activitySupportReqList?.remove(modelActivityRequired)

            activityAdapter?.notifyDataSetChanged()

            // The stored activity row is deleted only when it has an id and both the SHG id and
            // the member id are usable. Otherwise the lambda returns early.
            if (data.memPlanningActivityId != null) {
                if (memberId != null) {
                    LHPlanningDao().delete(
                        requireActivity(),
                        userDetails,
                        data.memPlanningActivityId ?: 0,
                        true,
                        shgId.toIntOrNull() ?: return@setPositiveButton,
                        memberId ?: return@setPositiveButton,
                        data.applId
                    )
                }
            }
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Called by EventBus for each IntEvent posted while this fragment is registered, between
     * onStart and onStop.
     */
    @Subscribe
    fun appIdFunction(event: IntEvent) {
        appIdEvent = event.intValue
        Log.e("checkingValueEvent", appIdEvent.toString())
    }

    /**
     * Builds a request with a single beneficiary: the current member, marked as self. Ranking is
     * the string "false" and the other details are empty. "update" is routed to the edit path, and
     * any other value creates a new application.
     */
    private fun addBeneficiaryRequest(req: String) {

        var beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.memId = memberId
        beneficiary.forSelf = true

        beneficiarys.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiarys

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetails = mutableListOf<OtherDetails>()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }

    }

    /**
     * Creates the application through the DAO when the member, the entitlement and the SHG ids are
     * all usable. On success it writes the header, the session activities and the session
     * supports, then submits for ranking. On failure it shows an error message and writes nothing
     * else.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementId = livelihoods?.id

        val applicationDao = EntitlementApplicationDao()

        var id: EntitlementApplication? = null
        val member = memberId
        if (member != null && entitlementId != null) {
            val entId = entitlementId.toIntOrNull()
            val shg = shgId.toIntOrNull()
            if (entId != null && shg != null) {
                id = applicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entId,
                    shg,
                    member
                )
            }
        }

        if (id != null) {

            // Stored for submitForRanking, which runs at the end of this branch.
            idForRankOrEdit = id.id.toString()
            isSaved = false
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )


            // A message bundle entry, when present, takes priority over the built-in string
            // resource.
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val lhPlanningDao = LHPlanningDao()
            // saveLhPlanning returns the new header id, or null. When it is null, no activity or
            // support rows are written.
            val lhPlanningId = id.id?.let {
                saveLhPlanning(
                    it
                )
            }
            var activityId: Int? = null

            // Only activities and supports added in this session are written. Supports are saved
            // only after the activity save returns an id. If either id step fails, the supports
            // are skipped.
            val copyActivities = copyactivityPlanningList
            if (copyActivities != null && lhPlanningId != null) {
                activityId = lhPlanningDao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails,
                    copyActivities,
                    id.id ?: return,
                    lhPlanningId
                )

            }

            val copySupports = copysupportPlanningList
            if (copySupports != null && lhPlanningId != null) {
                if (activityId != null) {
                    // The activity id returned by the activity save is passed along with each
                    // support row.
                    lhPlanningDao.saveLhSupportPlanning(
                        requireActivity(),
                        userDetails,
                        copySupports,
                        id.id ?: return,
                        lhPlanningId,
                        activityId
                    )
                }

            }

            // Ranking is submitted using idForRankOrEdit, which was set from the new application
            // id above.
            submitForRanking()


        } else {

            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.error"
            )


            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the same request as addBeneficiaryRequest but sets the beneficiary id from the
     * application's first beneficiary, so the DAO edits the existing one.
     */
    private fun editBeneficiaryRequest(req: String) {
        var beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.id = applications?.beneficiaries?.get(0)?.id
        beneficiary.memId = memberId
        beneficiary.forSelf = true
        beneficiarys.add(0, beneficiary)

        val otherDetails = mutableListOf<OtherDetails>()

        val request = Request()
        request.beneficiaries = beneficiarys

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(
            editBeneficiaryRequest, req
        )
    }

    /**
     * Edits the application, recomputes and saves the planning header, then writes the full
     * activity and support lists. The update path shows a message, may revalidate the member, and
     * navigates back. The other path submits for ranking.
     */
    private fun editAndUpdate(
        addBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // A value of -1 marks a missing application or member id, for the DAO to receive.
        val applId = applications?.id ?: -1
        val memberId1 = memberId ?: -1
        val entitlementId = livelihoods?.id
        val dao = EntitlementApplicationDao()


        if (entitlementId != null) {
            val entId = entitlementId.toIntOrNull()
            val shg = shgId.toIntOrNull()
            if (entId != null && shg != null) {
                // The edit runs only when the entitlement and SHG ids parse. Missing application
                // or member ids still reach the DAO as -1.
                dao.editEntitlementRequestBeneficiary(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entId,
                    shg,
                    memberId1,
                    applId
                )
            }

        }

        // Takes the vprp value before updateLhPlanning recomputes it. Only when the flag changes
        // after the update is validateAfterEditAndDeleteLH called for the member.
        val lhannual = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()
        var activityId: Int? = null


        // updateLhPlanning saves the lhPlanning field copied in getSavedValues. Its vprp may
        // change here.
        val lhPlanningId = updateLhPlanning(applId)

        // On update, the full lists, both loaded and added, are written back. applId and
        // lhPlanningId are passed as the application and planning arguments. If there is no
        // planning id, the method returns before any success message or navigation.
        val activities = activityPlanningList
        if (activities != null) {
            if (lhPlanningId == null) return
            activityId = lhPlanningDao.saveLhActivityPlanning(
                requireActivity(),
                userDetails,
                activities,
                applId,
                lhPlanningId
            )

        }

        val supports = supportPlanningList
        // Supports are written only when the activity save returned an id. A null activity list or
        // a failed activity save skips the supports too.
        if (supports != null && activityId != null) {
            if (lhPlanningId == null) return
            lhPlanningDao.saveLhSupportPlanning(
                requireActivity(),
                userDetails,
                supports,
                applId,
                lhPlanningId,
                activityId
            )

        }


        if (req == "update") {
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.update.success"
            )


            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Compares the saved flag with the value updateLhPlanning just computed. The extra
            // validation runs only when the department-support result flips, for example from 0 to
            // 1.
            if(lhannual != lhPlanning.vprp){
                // The member id for revalidation comes from the application argument, not from
                // memberId.
                applications?.memId?.apply {
                    shgId.toIntOrNull()?.let {
                        LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(), it, userDetails, this)
                    }
                }
            }

            // A successful update leaves the screen. The non-update branch stays and submits for
            // ranking instead.
            getNavigationManager()?.navigateBack()
        } else {
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )


            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }


            // Ranking submission here uses idForRankOrEdit, which only addBeneficiary sets.
            isSaved = false
            submitForRanking()
        }

    }

    /**
     * Submits the application named by idForRankOrEdit for ranking when that id parses. The
     * success message is then shown from the message bundle or the string resource.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )

        }

        val msg = MsgBundleUtil().getMsgFromBundle(
            requireActivity(),
            "msg.ranking.submit.success"
        )


        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Copies the changed field from the adapter's item into the entry at the same position in
     * activitySupportReqList. For example, radioYes copies vprpFlag and chkOpt3 copies the third
     * department-support option. popUpDialog later serialises that list.
     */
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        data as ActivitySupportRequired
        // Left null for item ids not listed below. The when block then changes nothing.
        var activityRequired: ActivitySupportRequired? = null

        when (itemId) {

            R.id.radioYes -> {

                // position indexes activitySupportReqList, which must be the same list the dialog
                // adapter shows. popUpDialog is always given that list.
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.vprpFlag = data.vprpFlag
            }
            R.id.radioNo -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.vprpFlag = data.vprpFlag
            }
            R.id.edtDesc -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.commentDescription = data.commentDescription
            }
            R.id.chkOpt1 -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.departmentSupportNeeded = data.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.departmentSupportNeededOpt2 = data.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.departmentSupportNeededOpt3 = data.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.departmentSupportNeededOpt4 = data.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activityRequired = activitySupportReqList?.get(position)
                activityRequired?.departmentSupportNeededOpt5 = data.departmentSupportNeededOpt5
            }
        }
    }

    /**
     * Builds a new planning header for the application just created and returns the id from the
     * DAO. The local lhPlanning shadows the field, which is left untouched.
     */
    private fun saveLhPlanning(applId: Int): Int? {

        // A null village id on the user is stored as 0, and an id that does not parse becomes
        // null.
        val villageId = if (userDetails
                .villageId == null
        ) 0 else userDetails.villageId?.toIntOrNull()
        val customNumbers: MutableList<Int> = mutableListOf()


        val lhPlanning = LhPlanning()
        // Plan type 1 and orgLevel 0 are written as fixed values. The codes and dates are left
        // blank.
        lhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        lhPlanning.hhPlanType = 1
        lhPlanning.shgId = shgId.toIntOrNull()
        lhPlanning.memberId = memberId
        lhPlanning.gpId =
            VprpPreference.instance?.getString(requireActivity(), "gp_num")?.toIntOrNull()
        lhPlanning.villageId = villageId
        lhPlanning.groupActivityPlanning = ""
        lhPlanning.createdBy = userDetails.userId
        lhPlanning.updatedBy = ""
        lhPlanning.createdDate = ""
        lhPlanning.updatedDate = ""
        lhPlanning.startDate = ""
        lhPlanning.endDate = ""
        lhPlanning.shgCode = ""
        lhPlanning.memberCode = ""
        lhPlanning.clfCode = ""
        lhPlanning.gpCode = ""
        lhPlanning.villageCode = ""
        lhPlanning.voCode = ""
        lhPlanning.voId =
            VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = livelihoods?.id?.toIntOrNull()
        lhPlanning.orgLevel = 0
        // The member name comes from the Scheme argument, which this method's only caller, the
        // Scheme path, has set.
        lhPlanning.memberName = memberData?.memberName

        // vprp is 1 when any support request needs department support
        if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                // Gson returns null for a null JSON string, so rows never completed through a
                // popup add no entry.
                val data = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                    it.supportRequired, SHGLivelihoodOtherFarmFragmentSaveLhPlanningType().type
                )


                if (data != null) {
                    if (data.firstOrNull {
                            it.departmentSupportNeeded == "1"
                        } != null) {
                        customNumbers.add(1)
                    } else {
                        customNumbers.add(0)
                    }
                }
            }

            // Sets vprp to 1 if at least one support row has a department-support flag of "1", and
            // to 0 if none do. For example, flag lists [0, 0, 1] give vprp = 1. Rows whose
            // supportRequired JSON is null add nothing to customNumbers. vprp is only assigned
            // when supportPlanningList is not empty; otherwise it keeps the LhPlanning default.
            if (customNumbers.firstOrNull() {
                    it == 1
                } != null) {
                lhPlanning.vprp = 1
            } else {
                lhPlanning.vprp = 0
            }
        }

        val lhPlanningDao = LHPlanningDao()
        // The DAO result is passed on unchanged. A null result stops addBeneficiary from writing
        // any activity or support rows.
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )
    }

    /**
     * Recomputes vprp on the stored header from the current support rows and saves the header,
     * returning the planning id that editAndUpdate needs for the activity and support writes.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val customNumbers: MutableList<Int> = mutableListOf()

        // vprp is 1 when any support request needs department support
        if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                // Each row's stored or newly built checklist JSON is parsed again. A row only
                // counts if its checklist has at least one entry with department support set to
                // "1".
                val data = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                    it.supportRequired, SHGLivelihoodOtherFarmFragmentUpdateLhPlanningType().type
                )


                if (data != null) {
                    if (data.firstOrNull {
                            it.departmentSupportNeeded == "1"
                        } != null) {
                        customNumbers.add(1)
                    } else {
                        customNumbers.add(0)
                    }
                }
            }


            // Same rule as in saveLhPlanning: the first 1 found makes vprp 1. This runs on the
            // lhPlanning field copied from the stored record, so an empty support list leaves the
            // stored vprp unchanged.
            var custom: Int? = null

            for (i in customNumbers) {
                if (i == 1) {
                    custom = i
                    break
                }
            }

            if(custom != null) {
                lhPlanning.vprp = 1
            } else{
                lhPlanning.vprp = 0
            }
        }

        val lhPlanningDao = LHPlanningDao()
        // The header is saved against applId. That value is -1 when the application argument is
        // missing.
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
    }


    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * The host activity must implement this. onAttach throws otherwise.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Arguments are kept in static fields, not in a Bundle, so the most recent newInstance call
     * sets them for every instance.
     */
    companion object {

        /**
         * Compared with "Scheme" and "Ranking" throughout the fragment. Any other value gives the
         * default title and makes Save write nothing.
         */
        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var livelihoods: Entitlements? = null

        /**
         * Sets the static arguments and returns a new fragment. The casts throw a
         * ClassCastException if the arguments do not match the types for the chosen mode.
         */
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodOtherFarmFragment {
            from = fromWhere
            // "Scheme" expects an Entitlements and a Members. "Ranking" expects an Entitlements
            // and an EntitlementApplication. Any other value leaves the previous statics in place.
            if (from.equals("Scheme")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else {
                if (from.equals("Ranking")) {
                    livelihoods = data as Entitlements
                    applications = data2 as EntitlementApplication
                }
            }
            // The fragment carries no arguments Bundle of its own. It reads the static fields when
            // its views are created.
            return SHGLivelihoodOtherFarmFragment()
        }

    }

}
