/*
 * Lets the user build a group micro-enterprise (ME) plan for one SHG member. The user gathers at
 * least three beneficiaries, chooses non-farm activities, then support categories and types from
 * master data, and fills in details for each support row. Save passes the beneficiaries and the
 * planning rows to DAOs. The companion fields set by newInstance choose the mode: "Scheme" sends a
 * new entitlement request, and "Ranking" reloads a stored application with its saved planning rows
 * for editing. The activity, category and type spinners are chained, so each pick fills the next
 * spinner. The beneficiary lists, the planning lists and their since-last-save copies are instance
 * state shared by the spinner listeners, the bottom-sheet pickers and the save path.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.MemberListDialogAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SHGListDialogAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getPlanningListForIndividual
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import kotlin.text.toIntOrNull
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements several list callback interfaces so the group, activity, support and checklist
 * adapters can report taps back here. The onListItemSelected and onListItemLongCLickListner
 * overloads are told apart only by their parameter lists, so each adapter reaches the overload
 * that matches the signature it calls.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * The host activity must implement this interface. onAttach throws if it does not, and onStart
     * uses it for toolbar control.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Assigned in onAttach. Reading it before attach throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    lateinit var mListener: FIListener

    // State shared by all instances of this screen
    companion object {
        /**
         * In "Ranking" mode this is the stored application being edited. Its memId, its first
         * beneficiary's member name, its beneficiaries and its id drive the header, the rebuilt
         * beneficiary lists and every planning lookup and save.
         */
        private var applications: EntitlementApplication? = null
        /**
         * Read in onStart to choose the toolbar title. A null value matches neither "Scheme" nor
         * "Ranking".
         *
         * Lives in the companion, so one value is shared by every instance; it must be "Scheme" or
         * "Ranking" before Save is pressed, or Save only resets the spinners and lists.
         *
         * Held in the companion object, so this value is shared by every instance of the fragment,
         * not kept per instance.
         *
         * Companion state is shared by every instance of this fragment and outlives it, so a value
         * set for one screen is still seen by the next.
         */
        private var from: String? = null
        /**
         * The entitlement the plan belongs to. Its entName fills the scheme title. Its id is the
         * entitlement id for saving, for member lookups and for the already-planned check.
         */
        private var livelihoods: Entitlements? = null
        /**
         * The member the plan is for in "Scheme" mode. Its name and id seed the first beneficiary
         * row, the header details and the memberName of the saved planning record.
         */
        private var memberData: Members? = null

        fun getLivelihoods(): Entitlements? {
            return livelihoods
        }

        fun setLivelihoods(value: Entitlements?) {
            livelihoods = value
        }

        fun getMemberData(): Members? {
            return memberData
        }

        fun setMemberData(value: Members?) {
            memberData = value
        }

        fun getApplications(): EntitlementApplication? {
            return applications
        }

        fun setApplications(value: EntitlementApplication?) {
            applications = value
        }

        fun getFrom(): String? {
            return from
        }

        fun setFrom(value: String?) {
            from = value
        }

        // Stores the passed data in the shared state, depending on where the fragment is opened from.
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodGMEFragment {
            // from is written first because the branches below read it back through getFrom().
            setFrom(fromWhere)
            // The casts throw ClassCastException if data or data2 are not the types this mode
            // expects. Any other fromWhere stores only from and leaves the earlier livelihoods,
            // member and application values in place.
            if (getFrom() == "Scheme") {
                setLivelihoods(data as Entitlements)
                setMemberData(data2 as Members)
            } else if (getFrom() == "Ranking") {
                setLivelihoods(data as Entitlements)
                setApplications(data2 as EntitlementApplication)
            }
            // The instance carries no arguments. Everything it needs is read from the companion
            // fields, so the most recent newInstance call decides what every instance shows.
            return SHGLivelihoodGMEFragment()
        }
    }

    /**
     * SHG id from getShgId(), assigned in onCreateView. The validation checks compare it through
     * toIntOrNull, so a non-numeric value matches no beneficiary and those checks fail.
     */
    lateinit var shgId: String

    var btn_save: AppCompatButton? = null
    private var btn_previous: Button? = null
    private lateinit var btn_add: TextView
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    private var btnSave: Button? = null
    var btn_addRequest: AppCompatButton? = null
    var spinner_sector: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var spinnerActivity: Spinner? = null
    private var btn_add_activity: Button? = null
    private var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_number: EditText? = null
    private var btn_add_me: Button? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edt_member: EditText? = null
    private var edtSupportOther: EditText? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var activityAdapter: ActivityAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    private var supportAdapter: SupportAdapter? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View

    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    private var txtActivitiesCount: TextView? = null

    var isSaved = false
    /**
     * Set true in addMembers before the SHG sheet opens. showShgDialog fills its SHG list only
     * while this is true.
     */
    private var isNotShgSelected = false

    private var financial_layout: ConstraintLayout? = null

    private var recycler_farm: RecyclerView? = null
    var recycler_group: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null

    private var selected_category: LinearLayoutCompat? = null
    var txt_department: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_typeOfME: TextView? = null
    private var layoutActivity: FrameLayout? = null

    var alertDialogMember: Dialog? = null
    var alertDialogShg: Dialog? = null
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null

    var categoryOfSupportId: Int? = null
    /**
     * Category id of the current pick. Together with strTypeOfSupportId it is the key for the
     * duplicate check in compareCST, and it is copied into each new support row.
     */
    private var strCategoryOfSupportId: Int? = null
    /**
     * Type id of the current pick. It decides whether the free-text box appears and is copied into
     * new support rows.
     */
    private var strTypeOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    var activityId: Int? = null
    private var domainId: Int? = null
    private var memberId: Int? = null
    var sectorId: Int? = null
    /**
     * 1 when the activity was picked from the full add-new list, 0 when it came from the member's
     * own profile list. It is stored as cropNewExisting on each new activity row.
     */
    private var isNewExisting: Int? = null

    var metaData: List<Metadata>? = null
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    private var memberName: String? = null

    /**
     * String id of the last accepted activity pick. It is added to activityIds, used to avoid a
     * second row for the same activity, and stored on new activity rows after toIntOrNull.
     */
    private var strActivityId: String? = null
    private var strActivityTypeId: String? = null

    private var strCategoryOfSupport: String? = null
    private var strTypeOfSupport: String? = null
    private var strActivity: String? = null
    private var strSupportCategory: String? = null

    private var strTypeOfFarm: String? = null
    private var stredtSupportOther: String? = null

    lateinit var userDetails: UserDetails
    /**
     * Index of the beneficiary row being added or edited. addMembers and the three-dots callback
     * set it, and every picker sheet guards its writes with position < beneficiaryList.size.
     */
    var position = 0
    var jobCardList = mutableListOf<JobCardList>()
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    /**
     * Application id written by addBeneficiary. submitForRanking parses it and skips the DAO call
     * when it does not parse as an Int.
     */
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var deptId: String? = "0"
    var catId: String? = "0"
    var isEditable = true
    /**
     * SHGs of the current GP, loaded by getShgList. It feeds both SHG pickers and, in edit mode,
     * supplies the SHG name for each saved beneficiary.
     */
    var listSHG: List<Shglist>? = mutableListOf<Shglist>()
    var membersList: List<Members> = ArrayList()
    /**
     * Rows shown by the group adapter, holding display names. Rows are added to, replaced in and
     * removed from this list at the same index as in beneficiaryListToSend and
     * groupActivityPlanningList.
     */
    var beneficiaryList = mutableListOf<Beneficiary>()
    /**
     * Rows placed in the outgoing request. Both save paths and hasValidBeneficiaries require at
     * least three rows, no memId seen twice, and at least one shgId equal to this fragment's
     * shgId.
     */
    var beneficiaryListToSend = mutableListOf<Beneficiary>()
    /**
     * Scratch objects that are replaced with a new instance on each pick before being filled and
     * stored. Because of this, rows already in the lists are not changed by later picks.
     */
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryEditToSend = Benificiary()
    var joblist = JobCardList()

    /**
     * Document checklist sent with new requests. docListEdit plays the same role in the edit
     * request.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<DocChecklist>()

    private var farmList = mutableListOf<String>()
    private var farmNameList = mutableListOf<String>()

    private var activitiesList = mutableListOf<ActivitySTCheckList>()

    /**
     * String ids of the activities chosen so far. They are passed to the category and type lookups
     * together with the type ids, so those lookups return options for the chosen activities.
     */
    private var activityIds = mutableListOf<String>()
    // -------------------------------------------------------------------------
    // Local class state
    // -------------------------------------------------------------------------
    private var activityTypeIds: MutableList<String>? = mutableListOf()

    /**
     * Becomes true once a support row is added or loaded. While it is true, tapping remove on an
     * activity row shows a message instead of deleting. Deleting the last support row sets it back
     * to false.
     */
    private var isCategoryAdded: Boolean? = false

    /**
     * Every activity row on screen, stored ones plus new ones. The edit path saves this whole
     * list, and it is the list the activity adapter shows.
     */
    private var activityPlanningList: MutableList<LhPlanningActivity>?=mutableListOf()
    /**
     * Only the activity rows added since the last save. The add path saves just this list, and it
     * seeds the support checklist when a support row has no stored details.
     */
    private var copyactivityPlanningList = mutableListOf<LhPlanningActivity>()
    /**
     * Entries of the support-detail checklist. onListItemChecked writes checkbox, radio and text
     * changes into it by position, and the popup's done button serializes it into the row's
     * supportRequired.
     */
    private var activitySupportReqList = mutableListOf<ActivitySupportRequired>()
    /**
     * Every support row on screen. Both popups edit its rows in place by position, and the Save
     * button is enabled by counting how many of its rows are done.
     */
    private var supportPlanningList: MutableList<LhPlanningSupport>?=mutableListOf()
    /**
     * Support rows added since the last save, saved by the add path. It is cleared by Save and by
     * the add-request button.
     */
    private var copysupportPlanningList = mutableListOf<LhPlanningSupport>()

    /**
     * Planning header for edit mode. getLhPlanningData fills it from the stored record, and
     * updateLhPlanning recomputes vprp on it and saves it. saveLhPlanning builds its own local
     * header instead.
     */
    private var lhPlanning: LhPlanning = LhPlanning()
    /**
     * Planning entry being filled by the current pick. Some flows append it to
     * groupActivityPlanningList and later flows keep writing into the same object.
     */
    private var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    /**
     * One planning entry per beneficiary row. saveLhPlanning serializes the list to JSON into the
     * header's groupActivityPlanning field.
     */
    private var groupActivityPlanningList = mutableListOf<GroupActivityPlanning>()

    /**
     * Chooses which list the activity spinner shows. True shows all master activities not yet in
     * the member's profile; false shows the member's profile activities plus an add-new entry. The
     * add-new dialog sets it, and adding an activity row clears it.
     */
    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false

    private var dialogRecyclerViewShg: RecyclerView? = null
    private var dialogRecyclerViewMember: RecyclerView? = null

    /**
     * Caches the host as mListener. A host that does not implement FIListener fails at once with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Shows the toolbar with a back arrow and hides the language drop-down each time the
        // screen starts.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        if (from.equals("Scheme"))
            mListener.setToolbarTitle("Ranking")
        else
            if (from.equals("Ranking"))
                mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        mListener.setToolbarTitle(getString(R.string.lbl_individual_me_group))
    }


    /**
     * Inflates the layout, loads the user and the SHG id, fills the header for the member being
     * planned, then wires the views. userDetails and shgId must be set before initViews, because
     * the master-data, SHG and planning queries there read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_gme, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        // In "Scheme" mode the member comes from memberData. Every other mode reads it from the
        // stored application, taking the display name from that application's first beneficiary.
        if (from == "Scheme") {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), view, memberData)
        } else {
            // get(0) assumes the application has at least one beneficiary; an empty list throws
            // IndexOutOfBoundsException.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId

            val id = memberId
            val name = memberName
            // The header is drawn only when both the id and the name are known.
            if (id != null && name != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    /**
     * Sets the header caption and makes the header's back icon act like the system back.
     */
    private fun initTopViewsAndValues(view: View) {

        val txtscheme = view.findViewById<TextView>(R.id.txt_voName)
        val imgBack = view.findViewById<ImageView>(R.id.backButton)
        txtscheme.text = getString(R.string.lbl_addBeneficiary)

        imgBack.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }

    }


    /**
     * Finds the views and registers click listeners, then fills the activity spinner and branches
     * by mode. "Ranking" rebuilds the beneficiary lists, loads the saved planning rows and fills
     * the category spinner. Other modes load only the SHG list. All three action buttons end up
     * disabled.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initViews(view: View) {
        txt_scheme_title= view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)
        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        recycler_group = view.findViewById(R.id.recycler_group)
        // A new LayoutManager is made for each RecyclerView, because one instance cannot serve two
        // lists. The field ends up holding only the last one.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()
        btn_add_me = view.findViewById(R.id.btn_add_me)
        btn_add_me?.setOnClickListener(this)
        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)
        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_farm = view.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()
        recycler_activities = view.findViewById(R.id.recycler_activities)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner stays hidden until an activity pick passes the beneficiary checks,
        // or until ranking mode shows it below.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()
        selected_category = view.findViewById(R.id.selected_category)
        financial_layout = view.findViewById(R.id.financial_layout)
        // Must run after spinnerActivity is found, because it ends by setting that spinner's
        // adapter and listener.
        getMasterDataForDropDowns()
        // These radio buttons only show whether the chosen activity is new or existing. The
        // activity listener sets them, and the user cannot toggle them.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false
        // The SHG list and beneficiaries are rebuilt first, then the saved planning rows are
        // loaded. Their activity ids go into activityIds so the category query below covers
        // activities that were already saved.
        if(from.equals("Ranking")){
            getShgList("Edit")
            getSavedValues()
            if(activityPlanningList?.isNotEmpty()==true){
                // Example: saved rows with activityId 12 and 40 add "12" and "40" to activityIds.
                for(i in activityPlanningList?.indices!!){
                    activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
                }
            }
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
        }else{
            getShgList("Normal")
        }
        // All three buttons start disabled, and later picks enable them. Save in particular waits
        // until every support row is done.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Loads the stored planning header, activity rows and support rows for this member and
     * application, passing -1 for a missing id. The header is copied into lhPlanning. Non-empty
     * lists get their adapters, and any saved support row sets isCategoryAdded, which blocks
     * activity deletion.
     */
    private fun getSavedValues(){
        val dao = LHPlanningDao()
        val lhPlan = dao.getLhPlanning(requireActivity(), userDetails, memberId ?: -1, applications?.id ?: -1)
        lhPlan?.let { getLhPlanningData(it) }
        // The header lookup takes memberId and then the application id, while both row lookups
        // take the application id and then memberId.
        activityPlanningList = dao.getLhActivityPlanning(requireActivity(), userDetails, applications?.id ?: -1, memberId ?: -1)?.toMutableList()
        supportPlanningList = dao.getLhSupportPlanning(requireActivity(), userDetails, applications?.id ?: -1, memberId ?: -1)?.toMutableList()
        if(activityPlanningList?.isNotEmpty()==true){
            setActivityAdapter()
        }
        if(supportPlanningList?.isNotEmpty()==true){
            if ((supportPlanningList?.size ?: 0) > 0) {
                isCategoryAdded = true
            }
            setSupportAdapter()
        }
    }

    /**
     * Copies the stored header into lhPlanning field by field. Ids, creator, VO, entitlement,
     * ranks and vprp are kept, the current user becomes the updater, and dates and codes are
     * blanked. The vprp copied here is the value editAndUpdate compares after saving.
     */
    private fun getLhPlanningData(lhPlan: LhPlanning) {
        lhPlanning.lhPlanningId = lhPlan.lhPlanningId
        lhPlanning.vprpMonthYear = lhPlan.vprpMonthYear
        lhPlanning.hhPlanType = lhPlan.hhPlanType
        lhPlanning.shgId = lhPlan.shgId
        lhPlanning.memberId = lhPlan.memberId
        lhPlanning.gpId = lhPlan.gpId
        lhPlanning.villageId = lhPlan.villageId
        lhPlanning.applId = lhPlan.applId
        lhPlanning.groupActivityPlanning = lhPlan.groupActivityPlanning
        lhPlanning.createdBy = lhPlan.createdBy
        lhPlanning.updatedBy = userDetails.userId
        lhPlanning.createdDate = lhPlan.createdDate
        lhPlanning.updatedDate = ""
        lhPlanning.startDate = ""
        lhPlanning.endDate = ""
        lhPlanning.shgCode = ""
        lhPlanning.memberCode = ""
        lhPlanning.clfCode = ""
        lhPlanning.gpCode = ""
        lhPlanning.villageCode = ""
        lhPlanning.voCode = lhPlan.voCode
        lhPlanning.voId = lhPlan.voId
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = lhPlan.entId
        lhPlanning.orgLevel = lhPlan.orgLevel
        lhPlanning.memberName = lhPlan.memberName
        lhPlanning.shgRank = lhPlan.shgRank
        lhPlanning.shgRank2023 = lhPlan.shgRank2023
        lhPlanning.vprp = lhPlan.vprp

    }

    /**
     * Switches btn_add_me's look and its enabled flag together: solid with white text when on,
     * light green with grey text when off.
     */
    private fun enableDisableAddButton(enable: Boolean) {
        if (enable) {
            btn_add_me?.setBackgroundResource(R.drawable.round_button)
            btn_add_me?.setTextColor(Color.WHITE)
            btn_add_me?.isEnabled = true
        } else {
            btn_add_me?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_me?.setTextColor(Color.LTGRAY)
            btn_add_me?.isEnabled = false
        }
    }

    /**
     * Same on/off styling for btn_add_activity, which appends the current category and type as a
     * support row.
     */
    private fun enableDisableCategoryAddButton(enable: Boolean) {
        if (enable) {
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
     * Changes Save only while the fragment is attached, because the colour lookup needs a context;
     * a call made while detached changes nothing. Both states keep the same drawable and white
     * text and differ only in tint and enabled flag.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable) {
            if (isAdded){
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = context?.let { ContextCompat.getColor(it, R.color.button_color) }
                btnSave?.backgroundTintList = buttonColor?.let { ColorStateList.valueOf(it) }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }
        } else {
            if (isAdded) { // Check if the fragment is currently added to an activity
                // Now it's safe to use context
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = context?.let { ContextCompat.getColor(it, R.color.grey_next_btn) }
                btnSave?.backgroundTintList = buttonColor?.let { ColorStateList.valueOf(it) }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false
            }
        }
    }

    /**
     * Finds the ME/NON-FARM activity domain, stores its id in domainId for new rows, and loads
     * that domain's activity type ids. It then fills the activity spinner with the add-new list or
     * the member's profile list, depending on isAddNew. It runs again after the add-new dialog and
     * after each added activity.
     */
    private fun getMasterDataForDropDowns() {
        val dao = MasterDataDao()
        val activityDomain = ArrayList<String>()
        val activityTypes = ArrayList<String>()
        // If no domain has the ME/NON-FARM short name, domain is null and domainId stays null.
        val domain = dao.getActivityDomain(requireActivity(), userDetails, "1")?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        domainId = domain?.id?.toIntOrNull()
        val type = dao.getActivityTypes(requireActivity(), userDetails, domain?.id.toString())
        activityTypeIds = type?.mapNotNull { it.id }?.toMutableList()
        if(isAddNew == true){
            activityTypeIds?.let { getMasterDataForActivity(it) }
        }else{
            activityTypeIds?.let { getADA(it) }
        }
    }

    /*
     * Livelihood GME fragment. These members build and arrange the activity spinner
     * options for the livelihood profile.
     */

    // -------------------------------------------------------------------------
    // Activity lookup and list assembly
    // -------------------------------------------------------------------------
    private fun getMasterDataForActivity(activityTypeIds: MutableList<String>) {
        // Builds the add-new list. It takes the master activities for the given types and drops
        // those already in the member's ME/NON-FARM profile, matched by name, and any "Any
        // Other-Specify" entry. It sorts the rest by name with "Others" last, then adds a "Please
        // select" head and a localized others tail.
        val masterDataDao = MasterDataDao()
        val activityList = mutableListOf<MasterList>()
        val activities = masterDataDao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)
        val lhProfileDao = LHProfileDao()
        val profileDetailList = mutableListOf<ProfileDetail>()
        val actdomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val activityDomainId = actdomain?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        profileDetailList.addAll(lhProfileDao.getProfileDetail(requireActivity(), userDetails,
            activityDomainId?.id.toString(),memberId.toString()).orEmpty())

        val list = mutableListOf <MasterList>()
        // Profile rows become MasterList items so they can be matched against the master
        // activities by name.
        if (!profileDetailList.isNullOrEmpty()){
            for (i in 0 until profileDetailList.size){
                val activity = MasterList()
                activity.mstName = profileDetailList[i].activity
                activity.id = profileDetailList[i].activityId.toString()
                list.add(activity)
            }
        }
        // Drop activities the member already has in the profile
        if (list.isNotEmpty()){
            for (i in list.indices){
                // Profile names are trimmed before matching, but master names are not. Each
                // profile entry removes at most the first master entry with that name.
                val remover = activities?.firstOrNull { it.mstName == (list[i].mstName)?.trim() } ?: continue
                activities.remove(remover)
            }
        }
        // The range is fixed at the starting size, so every "Any Other-Specify" copy is removed
        // one per pass. Later passes continue once none are left.
        for (i in 0 until (activities?.size ?: 0)){
            val remover = activities?.firstOrNull { it.mstName == "Any Other-Specify" } ?: continue
            activities.remove(remover)
        }
        // "Others" goes to the end after sorting
        val others = activities?.firstOrNull { it.mstName == "Others" }
        // compareBy places entries with a null name before the others.
        activities?.sortWith(compareBy<MasterList> { it.mstName })
        others?.let {
            activities?.remove(it)
            activities?.add(activities.size, it)
        }

        // "Please select" sits at index 0 with id "0", and the item listener treats index 0 as no
        // choice.
        val pleaseSelect = MasterList()
        pleaseSelect.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.id = "0"
        activities?.add(0,pleaseSelect)

        val othersMaster = MasterList()
        othersMaster.mstName = getString(R.string.lblOthers)
        // The tail's id is the list size before insertion, which is also the index it is inserted
        // at. Example: with 7 entries it gets id "7" and lands at position 7, the last slot.
        othersMaster.id = "${activities?.size}"
        activities?.let { othersMaster.id?.toInt()?.let { it1 -> it.add(it1, othersMaster) } }

        activities?.let {
            // The type ids are passed on so the category lookup that a pick triggers uses the same
            // types.
            setActivitySpinnerAdapter(it, activityTypeIds)
        }
    }

    /**
     * Builds the default list: only the member's ME/NON-FARM profile activities, sorted by name
     * with "Others" and then "Any Other-Specify" moved last. "Please select" is put at index 0 and
     * "add new" at the end. The listener's last-position branch reacts to that final entry.
     */
    private fun getADA(activityTypeIds: MutableList<String>) {
        val lhProfileDao = LHProfileDao()
        val profileDetailList = mutableListOf<ProfileDetail>()
        val masterDataDao = MasterDataDao()
        val actdomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val activityDomainId = actdomain?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        profileDetailList.addAll(lhProfileDao.getProfileDetail(requireActivity(), userDetails,
            activityDomainId?.id.toString(),memberId.toString()).orEmpty())

        val list = mutableListOf <MasterList>()
        if (profileDetailList.isNotEmpty()){
            for (i in 0 until profileDetailList.size){
                val activity = MasterList()
                activity.mstName = profileDetailList[i].activity
                activity.id = profileDetailList[i].activityId.toString()
                list.add(activity)
            }
        }
        // "Others" and "Any Other-Specify" go to the end after sorting
        val others = list.firstOrNull { it.mstName == "Others" }
        val any = list.firstOrNull { it.mstName == "Any Other-Specify" }
        // After sorting, "Others" is moved to the end first and "Any Other-Specify" second, so the
        // latter ends up just before "add new".
        list.sortWith(compareBy<MasterList> { it.mstName })
        others?.let {
            list.remove(it)
            list.add(list.size, it)
        }
        any?.let {
            list.remove(it)
            list.add(list.size, it)
        }

        val pleaseSelect = MasterList()
        pleaseSelect.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.id = "0"
        list.add(0,pleaseSelect)

        val addNew = MasterList()
        addNew.mstName = getString(R.string.lbl_add_new)
        // Same id-equals-index rule as the add-new list. Example: with 4 entries including "Please
        // select", add new gets id "4" and index 4.
        addNew.id = "${list.size}"
        list.add(list.size, addNew)

        setActivitySpinnerAdapter(list, activityTypeIds)
    }


    /**
     * Fills the activity spinner with distinct names and handles picks. Each accepted pick records
     * the activity, fills the category spinner, sets the new or existing radios, and then checks
     * the beneficiary rules before the category spinner is shown.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            // reMoveDup and the displayed names are both de-duplicated by name in the same order,
            // so spinner position p indexes reMoveDup directly.
            val reMoveDup: List<MasterList> = masterDataList.distinctBy { it.mstName }

            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text, masterDataList.map { it.mstName
                    }.distinct()
                )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter

            // In add-new mode any index above 0 is an activity. In default mode the indices
            // between 0 and the last are the member's activities, and the last index is the
            // add-new entry. Index 0 only turns off the add button.
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    p: Int,
                    id: Long
                ) {
                    if (isAddNew == true) {
                        if (p > 0) {
                            // compareADA is true when this activity is already planned for the
                            // member, entitlement and SHG. That case shows a message and returns
                            // the spinner to "Please select".
                            if (!compareADA(reMoveDup[p].id)) {
                                this@SHGLivelihoodGMEFragment.strActivity = reMoveDup[p].mstName
                                strActivityId = reMoveDup[p].id
                                // The id is recorded before the category lookup so the lookup
                                // includes this activity.
                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                // Fills the category spinner at once. Below, it is made visible
                                // only when the checks pass; in ranking mode it is already
                                // visible.
                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                isNewExisting = 1
                                enableDisableAddButton(true)

                                // These are the same beneficiary rules as on save: at least three
                                // rows, no memId twice, and at least one row from this fragment's
                                // SHG. setSelection(0) sends the spinner back to "Please select".
                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    val beneficiaryMemId = mutableListOf<Int>()
                                    val beneficiaryShgId = mutableListOf<Int>()
                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend[i]?.memId?.let {
                                            beneficiaryMemId.add(it.toInt())
                                        }
                                        beneficiaryListToSend[i]?.shgId?.let {
                                            beneficiaryShgId.add(it.toInt())
                                        }
                                    }

                                    // Member ids that occur more than once
                                    val mValue =
                                        beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                            it.value > 1
                                        }

                                    // If no row carries this fragment's SHG id, neither branch
                                    // runs and no message is shown.
                                    if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                        if (mValue.isEmpty()) {
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)

                            }
                        } else {
                            enableDisableAddButton(false)
                        }
                    } else {
                        // Example: with 5 entries, positions 1 to 3 are the member's profile
                        // activities and position 4 is add new.
                        if (p > 0 && p < reMoveDup.size - 1) {
                            if (!compareADA(reMoveDup[p].id)) {
                                this@SHGLivelihoodGMEFragment.strActivity = reMoveDup[p].mstName
                                strActivityId = reMoveDup[p].id
                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                // The activity comes from the member's profile, so Existing is
                                // checked and isNewExisting becomes 0.
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true

                                isNewExisting = 0

                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    val beneficiaryMemId = mutableListOf<Int>()
                                    val beneficiaryShgId = mutableListOf<Int>()
                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend[i]?.memId?.let {
                                            beneficiaryMemId.add(it.toInt())
                                        }
                                        beneficiaryListToSend[i]?.shgId?.let {
                                            beneficiaryShgId.add(it.toInt())
                                        }
                                    }

                                    val mValue =
                                        beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                            it.value > 1
                                        }

                                    if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                        if (mValue.isEmpty()) {
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }

                                enableDisableAddButton(true)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)

                            }
                        } else if (p == reMoveDup.size - 1) {
                            if (beneficiaryListToSend.size < 3) {
                                spinnerActivity?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_minimum_three_members),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                val beneficiaryMemId = mutableListOf<Int>()
                                val beneficiaryShgId = mutableListOf<Int>()
                                for (i in 0 until beneficiaryListToSend.size) {
                                    beneficiaryListToSend[i]?.memId?.let {
                                        beneficiaryMemId.add(it.toInt())
                                    }
                                    beneficiaryListToSend[i]?.shgId?.let {
                                        beneficiaryShgId.add(it.toInt())
                                    }
                                }

                                val mValue =
                                    beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                        it.value > 1
                                    }

                                if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                    if (mValue.isEmpty()) {
                                        // The dialog's Yes sets isAddNew and reloads the spinner
                                        // with the add-new list.
                                        addActivityMessage()
                                        spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                        spinnerCategoryOfSupport?.isEnabled = true
                                    } else {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_duplicate_members),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            enableDisableAddButton(false)

                        } else {
                            enableDisableAddButton(false)
                        }
                    }
                }

            }

        }
    }

    /**
     * Yes sets isAddNew and rebuilds the activity spinner, which swaps in the list of master
     * activities not in the profile. No returns the spinner to "Please select" and closes the
     * dialog.
     */
    private fun addActivityMessage() {
        val builder = AlertDialog.Builder(requireActivity())

        //set message for alert dialog
        builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
            isAddNew = true
            getMasterDataForDropDowns()
        }

        //performing cancel action
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
            spinnerActivity?.setSelection(0)
            dialogInterface.dismiss()
        }

        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Decides whether an activity is already planned. The result comes only from
     * getPlanningListForIndividual for this member, entitlement, SHG and activity, with missing
     * ids passed as -1 or "-1".
     */
    private fun compareADA(strActivityId: String?): Boolean {
        val planningDao = LHPlanningDao()
        if (activityPlanningList != null && activityPlanningList!!.isNotEmpty()) {
            for (i in activityPlanningList!!.indices) {
                if (strActivityId == activityPlanningList!![i].activityId.toString()) {

                }
            }
        }

        return getPlanningListForIndividual(requireActivity(),userDetails,memberId?:-1,livelihoods?.id?:"-1",getShgId(),strActivityId?:"-1")

    }

    /**
     * True when some support row already has this type id and category id. Both ids are compared
     * as strings. Example: type 12 with category 4 matches a row with typeOfSupportId 12 and
     * categoryOfSupportId 4.
     */
    private fun compareCST(strTypeOfSupportId: String?, strCategoryOfSupportId: String?): Boolean {

        var isKeyValue: Boolean = false
        if (supportPlanningList != null && supportPlanningList!!.isNotEmpty())
        {
            for (i in supportPlanningList!!.indices) {
                if (strTypeOfSupportId == supportPlanningList!![i].typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList!![i].categoryOfSupportId.toString()) {
                        isKeyValue = true
                    }
                }
            }
        }
        return isKeyValue
    }

    /**
     * Loads the support categories for the type ids and every activity picked so far, sorts them
     * by name and puts "Please select" with id 0 first. If the lookup returns null, the spinner is
     * left unchanged.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()

        val masterDataCategory = if (activityIds != null) {
            masterDataDao.getCategoryOfSupport(
                    requireActivity(), userDetails,
                    activityTypeIds, activityIds!!
            )
        } else {
            null
        }

        masterDataCategory?.sortWith(compareBy { it.supportCategoryName })

        val select = SupportTypeMapping()
        select.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        select.supportCategoryId = 0
        masterDataCategory?.add(0, select)

        if (masterDataCategory != null) {
            setCategoryOfSupportSpinnerAdapter(masterDataCategory, activityTypeIds)
        }
    }

    /**
     * Index 0 hides the type spinner and turns off add. Any other index needs an activity first.
     * It then stores the category, loads its types, and adds an activity row for the current
     * activity unless a row with that id exists.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>, activityTypeIds: List<String>){
        if (masterDataList.isNotEmpty()) {
            val adapter : ArrayAdapter<CharSequence>
            adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { masterData -> masterData.supportCategoryName })
            adapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = adapter?:null
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    if (position > 0) {

                            // strActivity is set only by an accepted activity pick, so a category
                            // cannot be used before an activity.
                            if (strActivity == null) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.select_non_farm_type_first),
                                    Toast.LENGTH_SHORT
                                ).show()
                                spinnerCategoryOfSupport?.setSelection(0)
                            } else {
                                strCategoryOfSupport = masterDataList[position].supportCategoryName
                                strCategoryOfSupportId = masterDataList[position].supportCategoryId
                                val strSupportCategory=masterDataList[position].supportCategoryId
                                getMasterDataForTypeOfSupport(strSupportCategory.toString(), activityTypeIds)
                                // Activity rows are created on the first category pick for an
                                // activity. The id check keeps a second category for the same
                                // activity from adding that activity twice.
                                if (activityPlanningList?.any { it.activityId == strActivityId?.toIntOrNull() } != true) {
                                    // addActivityList also leaves add-new mode and rebuilds the
                                    // activity spinner with a new adapter.
                                    addActivityList()
                                }
                                spinnerTypeOfSupport?.isEnabled = true
                                spinnerTypeOfSupport?.isVisible = true

                            }

                    } else {
                        spinnerTypeOfSupport?.isVisible = false
                        enableDisableCategoryAddButton(false)
                    }

                }
        }
    }
    }

    /**
     * Loads the support types for one category and the chosen activities, sorts them by name,
     * moves "Others" and then "Any Other-Specify" to the end, and puts "Please select" with id 0
     * first.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()
        val masterDataSupportType = ArrayList<Any>()

        var otherOptionSupport: SupportTypeMapping? = null
        var anyOtherOption: SupportTypeMapping? = null
        if (activityIds != null) {
            var masterData= masterDataDao.getTypeOfSupport(
                    requireActivity(), userDetails,
                    supportCatId, activityTypeIds, activityIds!!
            )

            otherOptionSupport= masterData?.find { it.supportTypeName=="Others" }

            anyOtherOption= masterData?.find { it.supportTypeName=="Any Other-Specify" }

            masterData?.sortWith(compareBy { it.supportTypeName })

            if (otherOptionSupport != null) {
                masterData?.remove(otherOptionSupport)
                masterData?.add(masterData.size, otherOptionSupport)  // Add "Others" at the end
            }

            if (anyOtherOption != null) {
                masterData?.remove(anyOtherOption)
                masterData?.add(masterData.size, anyOtherOption)  // Add "Any Other-Specify" at the end
            }

            val select = SupportTypeMapping()
            select.supportTypeName = getString(R.string.lbl_pleaseSelect)
            select.typeOfSupportId = 0
            masterData?.add(0, select)

            if (masterData != null) {
                setTypeOfSupportSpinnerAdapter(masterData)
            }
        }

    }

    /**
     * A new category and type pair turns on the add button. Type id 287 shows the free-text box
     * and waits for the button; any other type clears the box and adds the row at once. A pair
     * already in supportPlanningList shows a message and resets the spinner.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {

        if (masterDataList.isNotEmpty()) {

            val adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { masterData -> masterData.supportTypeName })
            adapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    if (position > 0) {

                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId

                        val i = compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())

                        if (!i) {

                            enableDisableCategoryAddButton(true)

                            // For type id 287 the row is added later through btn_add_activity, so
                            // addCategoryList can read the typed text.
                            if (strTypeOfSupportId == 287) {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName

                            } else {
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                                // Other types are added here at once, and addCategoryList turns
                                // the add button off again.
                                addCategoryList()
                            }
                        } else {
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            spinnerTypeOfSupport?.setSelection(0)
                        }

                    } else {
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()

                    }

                }

            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts another request: it clears the since-save support copy and returns the
            // spinners and buttons to their starting state. Rows already in supportPlanningList
            // and activityPlanningList stay.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside","InsideRequest")
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                copysupportPlanningList?.clear()
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }

            // Save sends the request for the current mode. Each request method runs its own checks
            // and shows its own failure messages.
            R.id.btnSave -> {
                if (from == "Scheme"){
                    addBeneficiaryRequest("save")
                }
                else if (from == "Ranking"){
                    editBeneficiaryRequest("update")
                }
                // The same rules are checked again, so the spinner locking and list clearing below
                // run only when the beneficiary rules hold.
                if (!hasValidBeneficiaries()) return

            spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // The copy lists hold only rows added since the last save, so they are cleared
                // before the activity adapter is refreshed.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()
                // Rebinds the activity adapter to activityPlanningList, which still holds every
                // row.
                setActivityAdapter()
            }

            // Adding a member works only while isEditable is true. In ranking mode Save is turned
            // on at once.
            R.id.btn_add -> {
                if (isEditable){
                    addMembers(true)
                    if (from == "Ranking") enableDisableSaveButton(true)
                }
            }
            // Adds the current category and type as a support row. The free-text type needs this
            // button because the type spinner does not add its row.
            R.id.btn_add_activity -> addCategoryList()
            R.id.btn_add_me -> {}
            R.id.btn_Back -> {
               requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Example: memIds [3, 7, 7] give 3 ids but only 2 distinct ones, so it returns false. Null
     * memIds and shgIds are ignored.
     */
    private fun hasValidBeneficiaries(): Boolean {
        if (beneficiaryListToSend.size < 3) return false
        val memIds = beneficiaryListToSend.mapNotNull { it.memId }
        if (memIds.size != memIds.distinct().size) return false
        return beneficiaryListToSend.mapNotNull { it.shgId }.contains(shgId.toIntOrNull())
    }

    /**
     * With true, the first call adds the planned member as row 0, using the stored SHG name and
     * this fragment's ids. Later calls open the SHG picker, whose member pick appends the next
     * row. With false, both beneficiary lists are replaced with new empty lists and the adapter is
     * rebuilt.
     */
    private fun addMembers(v: Boolean) {
        if (v == true) {
            // New objects each time, so the rows already stored keep their values.
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                beneficiary.shgId = shgId.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)

                groupActivityPlanning?.shgId = shgId.toIntOrNull()
                groupActivityPlanning?.memberId = memberId
                groupActivityPlanning?.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                groupActivityPlanning?.memberName = memberName

                groupActivityPlanning?.let { groupActivityPlanningList?.add(it) }
            } else {
                isNotShgSelected = true
                // position points at the last existing row. The picker sheets act only while
                // position < beneficiaryList.size, which holds here because the list is not empty.
                position = beneficiaryList.size - 1
                listSHG?.let { showShgDialog(it, beneficiary, membersList) }

            }

        } else{
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    /**
     * Three-dots menu on a group row. pos is remembered in position, and the menu offers change
     * SHG, change member or delete. Change SHG and change member replace the row at position in
     * place; delete removes it from all three lists.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        when (itemId) {
            R.id.three_dots -> {
                val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val layoutInflater = LayoutInflater.from(context)
                var popUpView = layoutInflater.inflate(R.layout.custom_group_menu, null)
                builder.setView(popUpView)
                val alertDialog = builder.create()
                alertDialog.window?.attributes?.gravity = Gravity.CENTER
                val menuEditShg = popUpView.findViewById<TextView>(R.id.menu_edit_shg)
                val menuEditMember = popUpView.findViewById<TextView>(R.id.menu_edit_member)
                val menuDeleteMember = popUpView.findViewById<TextView>(R.id.menu_delete)
                menuEditShg.setOnClickListener {

                    alertDialog.dismiss()
                    data as Beneficiary
                    if (pos >= 0) {
                        // Change SHG opens the SHG-then-member sheet that overwrites the row at
                        // position.
                        listSHG?.let { showShgMemberDialog(it, beneficiary, membersList) }
                    }
                }
                menuEditMember.setOnClickListener {
                    alertDialog.dismiss()
                    data as Beneficiary
                    if (pos >= 0) {
                        // Members are loaded for the row's current SHG. The sheet opens only when
                        // the row has both an SHG name and an SHG id.
                        var membersList=getMembersListLatest(data.shgId.toString())
                        listSHG?.let { shgList ->
                            data.shgName?.let { shgName ->
                                data.shgId?.let { shgId -> showMemberDialog(shgList, membersList, shgName, shgId) }
                            }
                        }
                    }
                }
                menuDeleteMember.setOnClickListener {
                    alertDialog.dismiss()
                    data as Beneficiary
                    if (pos >= 0) {
                        // The three lists are removed at the same index, so they must stay parallel;
                        // addMembers always appends a member to all three, which keeps that true.
                        beneficiaryList.removeAt(pos)
                        beneficiaryListToSend.removeAt(pos)
                        groupActivityPlanningList.removeAt(pos)
                        livelihoodAddGroupAdapter?.notifyDataSetChanged()
                        if (from == "Ranking") enableDisableSaveButton(true)
                    }
                }
                alertDialog.show()
            }
        }

    }

    /**
     * Support row callbacks. Delete asks for confirmation first. Expand fills an inline panel
     * inside the tapped row's view: the amount form for category id 283, otherwise the support
     * checklist.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {

        when (itemId) {

            R.id.img_delete_activity -> {
                data as LhPlanningSupport
                deleteSupportAlert(data)
            }

            R.id.img_expand -> {
                data as LhPlanningSupport

                    // Category 283 opens the financial popup instead of the activity list
                    if (data.categoryOfSupportId != 283){
                        // Stored details are used when present. Otherwise the checklist starts
                        // with one entry per activity added since the last save, using the text
                        // before " - " in each activity name; "A - B" gives "A".
                        if (supportPlanningList?.get(position)?.supportRequired!=null){
                             // activitySupportReqList is replaced by the parsed list, so later
                             // checklist callbacks edit this row's details.
                             activitySupportReqList = Gson().fromJson(supportPlanningList?.get(position)?.supportRequired,
                                object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                            activitySupportReqList?.let {
                                popUpDialog(data,
                                    it,position,view )
                            }
                        }
                         else {
                            activitySupportReqList?.clear()
                            for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                                var parts =
                                    copyactivityPlanningList?.get(i)?.activity?.split(" - ")
                                var listA = ActivitySupportRequired(parts?.get(0))
                                activitySupportReqList?.add(
                                    listA
                                )
                            }
                            activitySupportReqList?.let { popUpDialog(data, it,position,view) }
                         }
                    }
                    else{
                        financialPopUpDialog(data,position,view)
                    }

            }
        }

    }

    /**
     * Calling this throws NotImplementedError.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * One-button dialog used for warnings such as the already-added messages.
     */
    private fun alterMessage(message: String) {
        val alert = AlertDialog.Builder(requireActivity())
        alert.setMessage(message)
        alert.setPositiveButton(getString(R.string.lbl_ok),
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        val alertDialog = alert.create()
        alertDialog.show()
    }

    /**
     * An activity row can be removed only while isCategoryAdded is not true. Otherwise the
     * support-request-exists message is shown.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                data as LhPlanningActivity
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                }
                else{
                    val noLbl = getString(R.string.lbl_support_request_exist)
                    alterMessage(noLbl)
                }
            }

        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Appends an activity row for the current pick to both the full list and the since-save list,
     * and adds a checklist entry named after the activity. It then leaves add-new mode, rebuilds
     * the activity spinner and turns off btn_add_me.
     */
    private fun addActivityList() {
            var activityReq = ActivitySupportRequired(
                strActivity
            )
            activitySupportReqList?.add(activityReq)

        var activity = LhPlanningActivity()

        activity.lhDomain=domainId
        activity.cropNewExisting = isNewExisting
        activity.memberId =memberId
        activity.shgId = shgId.toIntOrNull()
        // VO and GP ids come from preferences; a missing or non-numeric value gives null.
        activity.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        activity.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        activity.orgLevel = 0//Static
        activity.memberName = memberName
        activity.activityId = strActivityId?.toIntOrNull()
        activity.activity = strActivity

        activityPlanningList?.add(activity)
        copyactivityPlanningList?.add(activity)
        isAddNew = false
       getMasterDataForDropDowns()
        enableDisableAddButton(false)
    }

    /**
     * Builds a support row from the current category and type and appends it to both support
     * lists. It then shows the selected-category panel and rebinds the support adapter. Finally it
     * turns off add and Save and sets isCategoryAdded, which blocks activity deletion.
     */
    private fun addCategoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // The free text is appended to the type name after two spaces. Example: "Training" and
        // "Welding" give "Training  Welding".
        strTypeOfSupport = strTypeOfSupport + "  " + stredtSupportOther

        var support = LhPlanningSupport()

        support.lhDomain = domainId
        support.shgId =shgId.toIntOrNull()
        support.voId =VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        support.gpId =VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        support.orgLevel = 0//Static
        support.memberId =memberId
        support.memberName = memberName
        support.categoryOfSupportId = strCategoryOfSupportId
        support.typeOfSupportId = strTypeOfSupportId
        support.categoryOfSupport = strCategoryOfSupport
        support.typeOfSupport = strTypeOfSupport
        // 0 marks the row as not yet filled. The popups set it to 1, and they turn Save on only
        // when their count reaches the number of rows.
        support.isChecked=0

        supportPlanningList?.add(support)
        copysupportPlanningList?.add(support)

                if (supportPlanningList?.size == 0){
                    selected_category?.visibility = View.GONE
                }
                else{
                    selected_category?.visibility = View.VISIBLE
                    setSupportAdapter()
                }
        enableDisableCategoryAddButton(false)
        // A new unfilled row means not every row is done, so Save goes off.
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }

    /**
     * Rebinds the activity list. It is skipped while detached, because the adapter needs the
     * activity.
     */
    private fun setActivityAdapter() {
        if (isAdded) {

            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(
                    requireActivity(),
                    it
                )
            }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter

        }
    }

    /**
     * Binds supportPlanningList itself, so in-place edits to its rows show after
     * notifyDataSetChanged.
     */
    private fun setSupportAdapter() {
        supportAdapter =
            supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Fills the checklist panel inside the tapped row. Done writes the checklist to that row as
     * JSON, marks the row checked and refreshes the list, then turns on Save when every row counts
     * as done.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        val save = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler?.hasFixedSize()
        recycler.layoutManager = layoutManager
        recycler.itemAnimator = DefaultItemAnimator()
        // When opened from onListItemSelected, supportList is the same object as
        // activitySupportReqList, so edits from onListItemChecked land in the list that Done
        // serializes.
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter!!.setListener(this)
        recycler.adapter = dialogAdapter

        save.setOnClickListener {

            // The list is serialized when Done is pressed, so every checklist change made before
            // that is included.
            val supportReq = Gson().toJson(supportList)

            supportPlanningList?.get(position)?.supportRequired = supportReq
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            // Example: three rows with isChecked 1, null and 1 count 3 in ranking mode and turn
            // Save on. In other modes they count 2 and Save stays as it was.
            var count = 0
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                if (from == "Ranking") {
                    // In ranking mode, unchecked (null) entries also count as done
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++
                    } else if (supportPlanningList?.get(i)?.isChecked == null) {
                        count++
                    }
                    if (supportPlanningList != null && supportPlanningList!!.size == count) {
                        enableDisableSaveButton(true)
                    }
                } else {
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++
                        if (supportPlanningList != null && supportPlanningList!!.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }

                }
            }

            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // Done disables itself after one save.
            save.isEnabled = false
        }
    }

    /**
     * Amount panel. It fills in stored amounts and keeps the gap updated as available resources
     * change. Done requires all three fields and total ≥ available; it then stores total,
     * available and a recomputed gap on the row and marks it checked.
     */
    private fun financialPopUpDialog(
        data: LhPlanningSupport,
        position: Int,
        view: View
    ) {
        val edt_total_inv_amt = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edt_available_res = view.findViewById<EditText>(R.id.edt_available_res)
        val edt_gap = view.findViewById<EditText>(R.id.edt_gap)
        val btn_done_finance = view.findViewById<Button>(R.id.btn_done_finance)
        if (data.totalInvNeededAmt != null) {
            edt_total_inv_amt.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            edt_available_res.setText(data.availableAmt.toString())
        }
        if (data.gapAmt != null) {
            edt_gap.setText(data.gapAmt.toString())
        }
        textChangeCaptures(edt_available_res, edt_total_inv_amt, edt_gap)

        btn_done_finance.setOnClickListener {

            if (edt_total_inv_amt.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edt_available_res.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edt_gap.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_gap,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if ((edt_total_inv_amt.text.toString().toIntOrNull() ?: 0) >= (edt_available_res.text.toString().toIntOrNull() ?: 0)) {
                    // The gap is recomputed, not read from its field. Example: total 50000 and
                    // available 20000 give a gap of 30000. Text that is not a number counts as 0.
                    val gap = (edt_total_inv_amt.text.toString().toIntOrNull() ?: 0) - (edt_available_res.text.toString().toIntOrNull() ?: 0)
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt =
                        edt_total_inv_amt.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt =
                        edt_available_res.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.gapAmt = gap

                    supportAdapter?.notifyDataSetChanged()
                    var count = 0
                    for (i in 0 until (supportPlanningList?.size ?: 0)) {
                        if (supportPlanningList?.get(i)?.isChecked == 1) {
                            count++
                            if (supportPlanningList != null && supportPlanningList!!.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }

                    // In ranking mode Save goes on after any valid entry, not only when every row
                    // is done.
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                    Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_amount),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }

    }

    /**
     * Recomputes the gap each time the available-resources field changes.
     */
    private fun textChangeCaptures(
        edtAvailableRes: EditText,
        edtTotalInvestment: EditText,
        edtGap: EditText
    ) {
        edtAvailableRes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Gap is the total investment minus the available resources
                val total = edtTotalInvestment.text.toString().toIntOrNull() ?: 0
                val available = edtAvailableRes.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }
        })
    }

    /**
     * After confirmation the row is removed from both support lists. A stored row, one with
     * memPlanningSupportId, is also deleted through the DAO, which needs memberId and a numeric
     * shgId. An empty list unblocks activity deletion, resets the category spinner, turns off Save
     * and hides the panel.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes),
            { dialogInterface: DialogInterface, i: Int ->

                supportPlanningList?.remove(data)
                copysupportPlanningList?.remove(data)
                // Once the list is empty the category is reset and save is disabled, since nothing
                // is left to save.
                if (supportPlanningList != null && supportPlanningList!!.size == 0) {
                    isCategoryAdded = false
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                supportAdapter?.notifyDataSetChanged()
                // Rows added since the last save have no stored id, so removing them from the
                // lists is enough.
                if (data.memPlanningSupportId != null) {
                    memberId?.let { member ->
                        shgId.toIntOrNull()?.let { shg ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningSupportId ?: 0,
                                false,
                                shg,
                                member,
                            )
                        }
                    }
                }
                if (supportPlanningList != null && supportPlanningList!!.size == 0) {
                    selected_category?.visibility = View.GONE
                } else {
                    selected_category?.visibility = View.VISIBLE
                }
            })
        builder.setNegativeButton(
            getString(R.string.lbl_no),
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            })
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * After confirmation the activity row is removed from both activity lists and its checklist
     * entry. A stored row is also deleted through the DAO, with the activity flag true and the
     * row's applId. An empty list re-enables the activity spinner and hides the category spinner.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes),
            { dialogInterface: DialogInterface, i: Int ->

                activityPlanningList?.remove(data)
                copyactivityPlanningList?.remove(data)

                if (activityPlanningList != null && activityPlanningList!!.size == 0) {
                    spinnerActivity?.setSelection(0)
                    spinnerActivity?.isEnabled = true
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }

                // The checklist entry is matched by equals against a new object built from the
                // activity name.
                val supportId = ActivitySupportRequired(data.activity)
                activitySupportReqList?.remove(supportId)

                activityAdapter?.notifyDataSetChanged()

                // Only stored rows, which have memPlanningActivityId, need the DAO delete.
                if (data.memPlanningActivityId != null) {
                    memberId?.let { member ->
                        shgId.toIntOrNull()?.let { shg ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningActivityId ?: 0,
                                true,
                                shg,
                                member,
                                data.applId
                            )
                        }
                    }
                }
            })
        builder.setNegativeButton(
            getString(R.string.lbl_no),
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            })
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun deleteActivityAlertLambda(dialog: DialogInterface, state: Int) {
        dialog.dismiss()
    }

    /**
     * Bottom sheet for adding a row. It first lists SHGs; picking one loads that SHG's members and
     * swaps the sheet to the member list through updateMemberListInDialog, where the member pick
     * appends the row. The SHG list is filled only while isNotShgSelected is true.
     */
    private fun showShgDialog(
        shgList: List<Shglist>, data: Beneficiary,
        membersList: List<Members>
    ) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView =
            layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)

        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        dialogRecyclerViewShg = dialogView.findViewById(R.id.recycler_dialog_shg)
        val ivClose: ImageView? = dialogView.findViewById(R.id.iv_close)
        if (isNotShgSelected) {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            dialogRecyclerViewShg?.hasFixedSize()
            dialogRecyclerViewShg?.layoutManager = linearLayoutManager
            dialogRecyclerViewShg?.itemAnimator = DefaultItemAnimator()
            val adapter: SHGListDialogAdapter
            adapter = SHGListDialogAdapter(requireActivity(), shgList)
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {

                override fun onListItemSelectedNew(id: Int, shg: Shglist) {
                    when (id) {
                        R.id.txt -> {
                            // Nothing happens when position is out of range.
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg
                                beneficiary = Beneficiary()
                                // This beneficiary only holds the SHG and is not added to any list
                                // here; the member pick builds the stored row objects.
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                beneficiary.memId = 0

                                livelihoodAddGroupAdapter?.notifyItemChanged(position)

                                // The members arrive through the callback, which swaps the sheet to
                                // the member list.
                                getMembersList(itemDataShg?.shgId.toString()) { fetchedData ->
                                    this@SHGLivelihoodGMEFragment.membersList = fetchedData
                                    updateMemberListInDialog(fetchedData)
                                }

                                // The SHG goes into the shared groupActivityPlanning object, and
                                // the member pick completes that object and appends it.
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                                groupActivityPlanning.memberId = 0
                                groupActivityPlanning.shgName = ""
                            }

                        }
                    }
                }
            })
            dialogRecyclerViewShg?.adapter = adapter
        }
        dialog!!.show()

        ivClose?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    // Swaps the SHG list in the open dialog for the member list of the selected SHG.
    fun updateMemberListInDialog(membersList: List<Members>) {
        // Uses the sheet built by showShgDialog through dialogView, so it must run while that
        // sheet exists.
        dialogRecyclerViewMember =
            dialogView.findViewById(R.id.recycler_dialog_member)
        dialogRecyclerViewShg?.setVisibility(View.GONE)

        dialogRecyclerViewMember?.setVisibility(View.VISIBLE)

        val linearLayoutManager = LinearLayoutManager(requireActivity())
        dialogRecyclerViewMember?.hasFixedSize()
        dialogRecyclerViewMember?.layoutManager = linearLayoutManager
        dialogRecyclerViewMember?.itemAnimator = DefaultItemAnimator()

        val tvSelectedShg = dialogView.findViewById<TextView>(R.id.tv_selected_shg)
        tvSelectedShg.text = itemDataShg?.shgName
        val adapter: MemberListDialogAdapter
        adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(id: Int, member: Members) {
                when (id) {
                    R.id.layout_member -> {
                        // Each member pick appends to all three lists, adding one row, and closes
                        // the sheet.
                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            dialog?.dismiss()
                            beneficiary = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName

                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else {
                                beneficiary.shgId = 0
                                beneficiary.shgName = ""

                                groupActivityPlanning.shgId = 0
                                groupActivityPlanning.shgName = ""
                            }
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName

                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null)
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id

                            }
                            beneficiaryListToSend.add(beneficiaryToSend)
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        // Rebuilds the group adapter over beneficiaryList before the member list is bound.
        setAdapter(true)
        dialogRecyclerViewMember?.adapter = adapter
    }

    // Shows a bottom sheet with the SHG's members; picking one fills the beneficiary
    // and planning entries at the current position.
    private fun showMemberDialog(shgList: List<Shglist?>?, membersList: List<Members?>?, selectedShgName: String?, selectedShgId: Int) {

        // Each call builds a new sheet and replaces dialog and dialogView.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(
                R.layout.custom_group_plan_bottomsheet,
                null
        )
        dialog!!.setContentView(dialogView)
        dialog!!.window?.run {
            this.findViewById<View>(R.id.design_bottom_sheet)?.run {
                setBackgroundResource(R.drawable.box_bg_corner)
            }
        }
        val imageClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        // Only the members of the row's SHG are shown; the SHG list stays hidden in this sheet.
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_member?.visibility = View.VISIBLE
        val mLayoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = selectedShgName
        val mListAdapter = MemberListDialogAdapter(requireActivity(), (membersList as List<Members>?).orEmpty())
        mListAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    // Replaces the row at position in all three lists. Unlike the add flow,
                    // nothing is appended.
                    if(position < beneficiaryList.size){
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        groupActivityPlanning = GroupActivityPlanning()
                        // itemDataShg is set only by an earlier SHG pick. When it is null, the
                        // display row and planning entry take the SHG id and name stored in
                        // preferences.
                        if (itemDataShg != null) {
                            beneficiary.shgId = selectedShgId
                            beneficiary.shgName= selectedShgName
                            // A fresh planning object is made on each pick, so the slot set
                            // below does not share it with other positions.
                            groupActivityPlanning.shgId = selectedShgId
                            groupActivityPlanning.shgName = selectedShgName
                        } else {
                            beneficiary.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                            groupActivityPlanning.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            groupActivityPlanning.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        }
                        beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary.memberName = itemDataMember?.memberName
                        beneficiaryList[position] = beneficiary
                        // The outgoing copy takes the row's SHG id.
                        beneficiaryToSend = Beneficiary()
                        beneficiaryToSend.shgId = selectedShgId
                        beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        } else {
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                        }

                        if (from.equals("Ranking") && beneficiaryEditToSend.id != null) {
                            beneficiary.id = applications?.beneficiaries?.get(0)?.id
                        }
                        beneficiaryListToSend[position] = beneficiaryToSend
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)
                        groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning.memberName = itemDataMember?.memberName
                        groupActivityPlanningList?.set(position,groupActivityPlanning)

                    }
                }
            }
        })
        recycler_dialog_member?.adapter = mListAdapter
        dialog?.show()
        imageClose?.setOnClickListener(View.OnClickListener {
            dialog!!.dismiss()
        })
    }


    /**
     * Edit flow for a row. Picking an SHG at once resets the row at position to that SHG with
     * memId 0 in beneficiaryList and groupActivityPlanningList. It then shows that SHG's members
     * in the same sheet.
     */
    private fun showShgMemberDialog(listShg : List<Shglist>, listMembers: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = getLayoutInflater().inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // Set rounded corners
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_shg?.setVisibility(View.VISIBLE)
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.setLayoutManager(layoutManager)
        recycler_dialog_shg?.setItemAnimator(DefaultItemAnimator())
        val adapter =
            SHGListDialogAdapter(requireActivity(), listShg)

        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                if(itemId == R.id.txt){
                    if (position < beneficiaryList.size) {
                        itemDataShg = shg
                        beneficiary = Beneficiary()
                        beneficiary.shgId =
                            itemDataShg?.shgId
                        beneficiary.shgName =
                            itemDataShg?.shgName
                        beneficiary.memId = 0
                        // beneficiaryListToSend changes only when a member is picked in
                        // updateEditMemberListInDialog.
                        beneficiaryList[position] = beneficiary
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)
                        // Load the chosen SHG's members and show them in the same sheet
                        getMembersList(itemDataShg?.shgId.toString()) { list ->
                            updateEditMemberListInDialog(list)
                        }
                        groupActivityPlanning = GroupActivityPlanning()
                        groupActivityPlanning.shgId = itemDataShg?.shgId
                        groupActivityPlanning.shgName = itemDataShg?.shgName
                        groupActivityPlanning.memberId = 0
                        groupActivityPlanning.memberName = ""
                        // Update the item in the list
                        groupActivityPlanningList?.set(position, groupActivityPlanning)
                    }
                }
            }
        })
        recycler_dialog_shg?.adapter = adapter
        dialog!!.show()
        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Second step of the edit flow: picking a member replaces the row at position in all three
     * lists. It uses the recyclers found by showShgMemberDialog, so it must follow it.
     */
    fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.setVisibility(View.GONE)
        recycler_dialog_member?.setVisibility(View.VISIBLE)
        val list = membersList
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.setLayoutManager(layoutManager)
        recycler_dialog_member?.setItemAnimator(DefaultItemAnimator())
        val adapter =
            MemberListDialogAdapter(requireActivity(), list)

        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    if (position < beneficiaryList.size) {
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiary.shgId =
                                itemDataShg?.shgId
                            beneficiary.shgName =
                                itemDataShg?.shgName

                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                        } else {
                            beneficiary.shgId = 0
                            beneficiary.shgName = ""

                            groupActivityPlanning.shgId = 0
                            groupActivityPlanning.shgName = ""
                        }
                        beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary.memberName = itemDataMember?.memberName
                        beneficiaryList[position] = beneficiary

                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend.shgId =
                                itemDataShg?.shgId
                        } else {
                            beneficiaryToSend.shgId = 0
                        }
                        beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        beneficiaryToSend.shgName = itemDataShg?.shgName
                        if (from == "Ranking" && beneficiaryEditToSend.id != null) {
                            beneficiary.id =
                                applications?.beneficiaries?.get(0)
                                    ?.id
                        }
                        beneficiaryListToSend[position] = beneficiaryToSend

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning.memberName = itemDataMember?.memberName
                        // The planning object made for this row's SHG pick is set at this position.
                        groupActivityPlanningList?.set(position, groupActivityPlanning)
                    }

                }
            }
        })
        recycler_dialog_member?.adapter = adapter
    }


    /**
     * Builds a non-ranking request from beneficiaryListToSend and docList. For "update" it hands
     * off to editBeneficiaryRequest, which builds its own request. Otherwise it applies the
     * beneficiary rules and calls addBeneficiary only when all of them hold, showing one message
     * for each failure.
     */
    private fun addBeneficiaryRequest(req: String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = (basicDetails)
        request.ranking = "false"
        request.otherDetails = (ArrayList<OtherDetails>())
        request.docCheckList = (docList)
        addBeneficiaryRequest.request = (request)
        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val idList: MutableList<Int> = ArrayList()
                val idList2: MutableList<Int> = ArrayList()
                for (param in beneficiaryListToSend.indices) {
                    beneficiaryListToSend[param].memId?.let { idList.add(it) }
                    beneficiaryListToSend[param].shgId?.let { idList2.add(it) }
                }
                // Example: memIds [4, 9, 4] count {4=2, 9=1}. element3 keeps {4=2}, so the save is
                // refused as a duplicate.
                val element2 = idList.groupingBy { it }.eachCount()
                // member ids that were picked more than once
                val element3: MutableMap<Int, Int> = LinkedHashMap()
                for ((key, value) in element2) {
                    if (value > 1) element3[key] = value
                }
                // At least one row must belong to this fragment's SHG; otherwise the SHG-selection
                // message is shown.
                val element4 = idList2.contains(shgId.toIntOrNull())
                if (element4) {
                    if (element3.isEmpty()) {
                        addBeneficiary(addBeneficiaryRequest)
                    } else Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_duplicate_members),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Runs the same checks as the add path with docListEdit and no ranking flag. It passes req on
     * so editAndUpdate can tell an update from a submit.
     */
    private fun editBeneficiaryRequest(req: String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = (basicDetails)
        request.otherDetails = (ArrayList<OtherDetails>())
        request.docCheckList = (docListEdit)
        addBeneficiaryRequest.request = (request)
        if (beneficiaryListToSend.size < 3) {
            Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
        } else {
            val idList: MutableList<Int> = ArrayList()
            val idList2: MutableList<Int> = ArrayList()
            for (param in beneficiaryListToSend.indices) {
                beneficiaryListToSend[param].memId?.let { idList.add(it) }
                beneficiaryListToSend[param].shgId?.let { idList2.add(it) }
            }
            val element2 = idList.groupingBy { it }.eachCount()
            // member ids that were picked more than once
            val element3: MutableMap<Int, Int> = LinkedHashMap()
            for ((key, value) in element2) {
                if (value > 1) element3[key] = value
            }
            val element4 = idList2.contains(shgId.toIntOrNull())
            if (element4) {
                if (element3.isEmpty()) {
                    editAndUpdate(addBeneficiaryRequest, req)
                } else Toast.makeText(
                    requireActivity(), getString(R.string.msg_duplicate_members),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                requireActivity(), getString(R.string.msg_shg_select),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends the request through the DAO when memberId, shgId and the entitlement id are all
     * numeric; a null result shows the error message. On success it saves the header, then the new
     * activity rows, then the new support rows, then submits for ranking. Each step needs the
     * status from the one before, and a null status skips the rest without a message.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        // When livelihoods or its id is null this gives "null", which then fails toIntOrNull.
        val entitlements_id = livelihoods?.id.toString()
        var status: Int? = null
        val entitlementApplication = memberId?.let { member ->
            shgId.toIntOrNull()?.let { shg ->
                entitlements_id.toIntOrNull()?.let { entitlementsId ->
                    EntitlementApplicationDao().addEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addBeneficiaryRequest,
                        entitlementsId,
                        shg,
                        member
                    )
                }
            }
        }
        if (entitlementApplication != null) {
            // Kept so that submitForRanking can use the new application id.
            idForRankOrEdit = entitlementApplication.id.toString()
            isSaved = false
            // Text from the message bundle is used first, and the string resource when the bundle
            // returns no text.
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            // The value saveLhPlanning returns is the status passed to both row saves.
            val status2 = entitlementApplication.id?.let { saveLhPlanning(it) }
            // Only the rows added since the last save are stored here. The return in the arguments
            // leaves the method when the application has no id.
            if (copyactivityPlanningList != null)
                status = status2?.let {
                    LHPlanningDao().saveLhActivityPlanning(
                        requireActivity(),
                        userDetails,
                        copyactivityPlanningList!!,
                        entitlementApplication.id ?: return,
                        it
                    )
                }
            val supportList = copysupportPlanningList ?: return
            val applicationId = entitlementApplication.id
            // Support rows are saved and the application is submitted only when all three values
            // are present.
            if (applicationId != null && status2 != null && status != null) {
                LHPlanningDao().saveLhSupportPlanning(
                    requireActivity(),
                    userDetails, supportList, applicationId, status2, status
                )
                submitForRanking()
            }
        } else {
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    /**
     * Sends the edited beneficiaries for the stored application, then re-saves the header and the
     * full activity and support lists. "update" shows the update message, re-validates the
     * member's plans if the header's vprp changed, and navigates back. Any other req shows the
     * saved message and submits for ranking.
     */
    private fun editAndUpdate(editReq: AddBeneficiaryRequest, req: String) {
        // A missing application id is passed as 0.
        val entitlements_application_id = applications?.id ?: 0
        val applicationDao = EntitlementApplicationDao()
        livelihoods?.id?.toIntOrNull()?.let { entitlementsId ->
            shgId.toIntOrNull()?.let { shg ->
                applicationDao.editEntitlementRequestBeneficiary(
                    requireActivity(),
                    userDetails, editReq, entitlementsId, shg, 0, entitlements_application_id
                )
            }
        }
        // vprp before updateLhPlanning runs; that call may change lhPlanning.vprp, and the two
        // values are compared below.
        val memberVprp = lhPlanning.vprp
        val planningDao = LHPlanningDao()
        val status2 = updateLhPlanning(entitlements_application_id)
        var status: Int? = null
        if (activityPlanningList != null) {
            // A null header status ends the method before any row save or message.
            if (status2 == null) return
            status = planningDao.saveLhActivityPlanning(
                requireActivity(),
                userDetails, activityPlanningList!!, entitlements_application_id, status2
            )
        }
        Log.e("xxxxxxxxxxxxx", "" + activityPlanningList?.size)
        if (supportPlanningList != null && status != null) {
            if (status2 == null) return
            planningDao.saveLhSupportPlanning(
                requireActivity(),
                userDetails, supportPlanningList!!, entitlements_application_id, status2, status
            )
        }
        if (req == "update") {
            if (MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                ) != ""
            )
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            // Re-validation runs only when the department-support flag changed, and it needs the
            // application's memId and a numeric shgId.
            if (memberVprp != lhPlanning.vprp) {
                applications?.memId?.let { memId ->
                    shgId.toIntOrNull()?.let { shg ->
                        LHPlanningDao().validateAfterEditAndDeleteLH(
                            requireContext(),
                            shg, userDetails, memId
                        )
                    }
                }
            }
            getNavigationManager()?.navigateBack()
        } else {
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            isSaved = false
            submitForRanking()
        }
    }

    /**
     * Submits the application in idForRankOrEdit when that value parses as an Int. The success
     * message is shown either way.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(
                requireActivity(),
                it, userDetails
            )
        }
        if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success") != "")
            Toast.makeText(
                requireActivity(),
                MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success"), Toast.LENGTH_SHORT
            ).show()
        else
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Loads the GP's SHGs from the downloaded GP data using the stored GP number; a missing or
     * non-numeric number leaves listSHG null. In "Edit" mode it also rebuilds the three
     * beneficiary lists from the application's beneficiaries and binds the adapter.
     */
    private fun getShgList(mode: String?) {
        val vprpPreference = VprpPreference.getInstance()
        val gpNum = vprpPreference?.getString(requireActivity(), "gp_num")
        val downloadGPResponse: DownloadGPResponse? = DownloadHolder.downloadGPResponse
        listSHG =
            gpNum?.toIntOrNull()?.let {
                GPListMediator().getShgListByGpId(
                    requireContext(),
                    userDetails, it, downloadGPResponse
                )
            }
        if (mode == "Edit") {
            // Rebuild the beneficiary lists from the saved application
            if (applications != null) {
                applications?.beneficiaries?.forEach { it ->

                    val shglist: Shglist? = this@SHGLivelihoodGMEFragment.listSHG?.find { shgIdItem ->
                        shgIdItem.shgId == it.member?.memOrgId?.toIntOrNull()
                    }

                    // A beneficiary is matched to an SHG by its member's memOrgId. Beneficiaries
                    // whose SHG is not in listSHG are left out of all three lists.
                    if (shglist != null) {
                        beneficiary = Beneficiary()
                        beneficiary.shgId = it.member?.memOrgId?.toIntOrNull()
                        beneficiary.shgName = shglist.shgName
                        beneficiary.memId = it.memId
                        beneficiary.memberName = it.member?.memberName
                        beneficiaryList.add(beneficiary)

                        groupActivityPlanning = GroupActivityPlanning()
                        groupActivityPlanning.shgId = it.member?.memOrgId?.toIntOrNull()
                        groupActivityPlanning.memberId = it.memId
                        groupActivityPlanning.shgName = shglist.shgName
                        groupActivityPlanning.memberName = it.member?.memberName
                        groupActivityPlanningList?.add(groupActivityPlanning)

                        beneficiaryToSend = Beneficiary()
                        // Only the outgoing copy carries the stored beneficiary id.
                        beneficiaryToSend.id = it.id
                        beneficiaryToSend.shgId = it.member?.memOrgId?.toIntOrNull()
                        beneficiaryToSend.memId = it.memId
                        beneficiaryToSend.bfyName = it.member?.memberName
                        beneficiaryListToSend.add(beneficiaryToSend)
                    }
                }
            }
            setAdapter(true)
        }
    }
    /**
     * Makes a new adapter over the current beneficiaryList object each time. Code that replaces
     * beneficiaryList with a new list has to call this again, as addMembers(false) does.
     */
    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads the SHG's members for the current entitlement, keeps them in membersList and passes
     * them to the callback before returning. A non-numeric shgId queries SHG 0, and a null result
     * becomes an empty list.
     */
    private fun getMembersList(shgId: String, onMembersListFetched: (List<Members>) -> Unit) {
        val shgDao = ShgDao()
        val membersList: List<Members> = shgDao.getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        this.membersList = membersList
        onMembersListFetched(membersList)
    }
    private fun getMembersListLatest(shgId: String): List<Members> {
        /**
         * Returns the members of the given SHG for the current entitlement
         */

        val shgDao = ShgDao()
        // Same query as getMembersList, but the list is returned instead of passed to a callback.
        val membersList: List<Members> = shgDao.getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            userDetails,
            livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList() // Fallback to an empty list if null is returned
        this.membersList = membersList
        return membersList // Ensure the list is returned
    }

    /**
     * Copies the field that a checklist item changed into activitySupportReqList at the same
     * position; Done serializes that list later. data is cast to ActivitySupportRequired, so any
     * other type throws ClassCastException.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        data as ActivitySupportRequired
        when (itemId) {
            // Both radio ids copy vprpFlag from data.
            R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag=data.vprpFlag
            }

            R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag = data.vprpFlag
            }

            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded =
                    data.departmentSupportNeeded
            }

            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 =
                    data.departmentSupportNeededOpt2
            }

            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 =
                    data.departmentSupportNeededOpt3
            }

            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 =
                    data.departmentSupportNeededOpt4
            }

            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 =
                    data.departmentSupportNeededOpt5
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = data.commentDescription
            }
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    /**
     * Builds a new header of plan type 2 for this month-year, member, SHG and GP, with
     * groupActivityPlanningList as JSON, and saves it for the application. It returns the DAO's
     * status. vprp is 1 if any support checklist has departmentSupportNeeded "1", 0 if none does,
     * and not set when there are no support rows.
     */
    private fun saveLhPlanning(applId:Int):Int?{
        // A null village id gives 0, and a non-numeric one gives null.
        val villId =  if(userDetails.villageId != null) {
            userDetails.villageId?.toIntOrNull()
        } else 0

        val planningType = 2
        val gson = Gson()
        // Holds one entry per beneficiary row, serialized as it stands.
        val listJson = gson.toJson(groupActivityPlanningList)
        val lhPlanning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = planningType
            shgId = this@SHGLivelihoodGMEFragment.shgId.toIntOrNull()
            memberId = this@SHGLivelihoodGMEFragment.memberId
            gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
            villageId = villId
            groupActivityPlanning = listJson
            createdBy = userDetails.userId
            updatedBy = ""
            createdDate = ""
            updatedDate = ""
            startDate = ""
            endDate = ""
            shgCode = ""
            memberCode = ""
            clfCode = ""
            gpCode = ""
            villageCode = ""
            voCode = ""
            voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            applicationDataJson = ""
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 0
            memberName = memberData?.memberName
        }

        val vprpList = mutableListOf<Int>()
        if (supportPlanningList != null && supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                val typeToken = object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                // Gson returns null for a null supportRequired, so that row adds nothing to
                // vprpList.
                val activitySupportList: List<ActivitySupportRequired>? = gson.fromJson(it.supportRequired, typeToken)
                // Record whether any entry needs department support
                activitySupportList?.let { list ->
                    list.find { item -> item.departmentSupportNeeded == "1" }?.run {
                        vprpList.add(1)
                    } ?: run {
                        vprpList.add(0)
                    }
                }
            }

            // Example: checklists with flags ["0","1"] and ["0"] give vprpList [1, 0], so vprp
            // becomes 1.
            vprpList?.find{it==1}?.run {
                lhPlanning.vprp=1
            }?:run{
                lhPlanning.vprp=0
            }
        }

        val lhPlanningDao = LHPlanningDao()

        // Save livelihood planning
        return lhPlanningDao.saveLhPlanning(requireActivity(), userDetails, lhPlanning,applId)

    }

    /**
     * Recomputes vprp on the header loaded in edit mode with the same rule as saveLhPlanning and
     * saves that header. With no support rows, the loaded vprp is kept.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val vprpList = mutableListOf<Int>()
        if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                val typeToken = object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                val activitySupportList: List<ActivitySupportRequired>? = Gson().fromJson(it.supportRequired, typeToken)
                // Record whether any entry needs department support
                activitySupportList?.let { list ->
                    list.find { item -> item.departmentSupportNeeded == "1" }?.run {
                        vprpList.add(1)
                    } ?: run {
                        vprpList.add(0)
                    }
                }
            }

            vprpList?.find{it==1}?.run {
                lhPlanning.vprp=1
            }?:run{
                lhPlanning.vprp=0
            }
        }

        return LHPlanningDao().saveLhPlanning(requireActivity(),userDetails,lhPlanning,applId)
    }
}
