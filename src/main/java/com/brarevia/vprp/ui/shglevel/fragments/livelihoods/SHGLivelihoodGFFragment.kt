/*
 * Builds and saves a group farming livelihood request for one SHG member. The user picks at least
 * three group members across SHGs, then a crop activity by agriculture category, season, area and
 * unit, and then the categories and types of support for it. Companion fields carry the arguments
 * from the factory to the fragment, and `from` chooses between a new request ("Scheme") and
 * editing an existing application ("Ranking"), which preloads saved members, activities and
 * supports. Each spinner listener reloads master data for the next spinner. The chosen members,
 * activities and supports build up in parallel mutable lists. Save checks the member list and
 * writes the application, then stores the planning header, activity rows and support rows in that
 * order; a new request is then submitted for ranking, while an update navigates back.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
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
import android.widget.LinearLayout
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
import com.brarevia.vprp.offline.models.EntitlementMasterData
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodEditGroupMembersAdapter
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
 * Acts as the listener for several adapters: the member rows (three-dots menu), the activity rows
 * (remove), the support rows (delete and expand) and the support checklist in the expanded row
 * (checks and comments). Each onListItem* overload is routed by the view id the adapter passes, so
 * a new clickable control needs a new branch in the matching overload.
 */
class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * The hosting context must implement this. onAttach throws when it does not, and onStart
     * drives the toolbar through it.
     */
    interface FIListener : FragmentInteractionListener
    lateinit var userDetails : UserDetails
    lateinit var mListener: FIListener
    /**
     * Row index of the group member being edited. onListItemSelected and addMembers set it, and
     * every bottom sheet callback reads it. The callbacks act only while it is below
     * beneficiaryList.size.
     */
    private var position = 0
    private var alertDialogMember: Dialog? = null
    var metaData: List<Metadata>? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var livelihoodAddEditGroupAdapter: LivelihoodEditGroupMembersAdapter? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var memberId: Int? = null
    private var memberName: String? = null
    /**
     * Last member and SHG picked in a bottom sheet. itemDataShg stays set across dialogs, so later
     * member picks take the SHG from it whenever it is non-null.
     */
    private var itemDataMember: Members? = null
    private var itemDataShg: Shglist? = null
    var jobCardList: List<JobCardList> = ArrayList()
    var str_typeOfSupport:String ?=""
    var str_department:String ?=""
    var str_activity:String ?=""
    var str_categoryOfSupport:String ?=""
    var deptId :String? = "0"
    var catId :String? = "0"
    /**
     * Id of the application just created, as text. submitForRanking parses it, so while it is
     * empty or not numeric no ranking submission is made.
     */
    var idForRankOrEdit :String = ""
    var isEditable:Boolean = true
    /**
     * Set from getShgId() in onCreateView. It is parsed to Int wherever an SHG id is stored or
     * compared, so a non-numeric value becomes null at those points.
     */
    lateinit var shgId:String

    var listSHG : List<Shglist>? = ArrayList()
    /**
     * Members most recently loaded by getMembersList or getMembersListLatest. Inside the class
     * this name refers to this property, not to the companion's membersList of the same name.
     */
    private var membersList: MutableList<Members> = arrayListOf()

    /**
     * Rows shown by the member adapter. This list, beneficiaryListToSend and
     * groupActivityPlanningList are edited and deleted by the same position, so all three must
     * keep the same order and length.
     */
    var beneficiaryList : MutableList<Beneficiary> = ArrayList()
    /**
     * Copies of the rows in the shape the request needs: bfyName instead of memberName, plus the
     * saved id in edit mode. Validation and the saved request read only this list, not
     * beneficiaryList.
     */
    var beneficiaryListToSend : MutableList<Beneficiary> = ArrayList()
    var beneficiary : Beneficiary = Beneficiary()
    var beneficiaryToEnableDisable: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()

    private var beneficiaryListEdit : MutableList<Benificiary> ?= ArrayList()
    private var beneficiaryListEditToSend : MutableList<Benificiary> ?= ArrayList()
    var beneficiaryEdit: Benificiary = Benificiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()

    var joblist: JobCardList = JobCardList()
    /**
     * Set true by addMembers just before showShgDialog. That method fills its SHG list only when
     * this is true.
     */
    private var isNotShgSelected = false
    private var docList =mutableListOf<DocChecklist>()
    private var docListEdit =mutableListOf<DocChecklist>()

    var isSaved = false
    /**
     * Cleared before each save and set by addBeneficiary or editAndUpdate once the data has been
     * written. The btnSave branch locks and resets the form only when it is true.
     */
    private var isSaveAccepted = false
    /**
     * Id of the farming activity domain found by getMasterDataForDropDowns. Every activity and
     * support row stores it as lhDomain.
     */
    private var domainId : Int ?=null
    private var typeOfSupportId : Int ?=null
    private var categoryOfSupportId : Int ?=null
    private var activityId : Int ?=null
    /**
     * 1 when the activity was picked from the full master list after choosing Add New, 0 when it
     * came from the member's profile. It is stored as cropNewExisting on the activity row.
     */
    private var isNewExisting : Int ?=null
    /**
     * The bottom sheet opened last. Each dialog method replaces it, and the member picks dismiss
     * whichever sheet is stored here.
     */
    private var dialog: BottomSheetDialog? = null
    private var txt_scheme_title: TextView ?=null
    private var txtTitle: TextView ?=null
    private var recycler_farm: RecyclerView?=null
    private var recycler_activities: RecyclerView?=null
    private var recycler_dialog_member: RecyclerView?=null
    private var recycler_dialog_shg: RecyclerView?=null
    private var btn_add: TextView ?=null
    private var btnSave: Button ?=null
    var layout_add: LinearLayout ?=null
    private var spinnerTypeOfSupport: Spinner ?=null
    private var supportAdapter: SupportAdapter?=null
    private var dialogAdapter: ActivitySupportAdapter?=null
    var txt_typeOfSupport: TextView ?=null
    var txt_department: TextView ?=null
    var txt_activity: TextView ?=null
    var txt_categoryOfSupport: TextView ?=null
    var spinner_typeOfSupport: Spinner ?=null
    var spinner_categoryOfSupport: Spinner ?=null
    var spinner_activity: Spinner ?=null
    var spinner_departmentSupport: Spinner ?=null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld ?=null
    private var activityAdapter: ActivityAdapter?=null
    private var membersAdapter: ShgIndividualCropAdapter?=null
    private var spinnerCategoryOfSupport: Spinner ?=null
    private var spinnerActivity: Spinner ?=null
    /**
     * The str* fields hold the last accepted spinner picks. addCropsList and addSupportList build
     * rows only from these, so the matching picks must happen before a row is added.
     */
    private var strTypeOfSupport: String? = null
    private var strTypeOfSupportId: Int? = null
    private var stredtSupportOther: String? = null
    private var strTypeOfCropArea: String? = null
    private var strCategoryOfSupport: String? = null
    private var strCategoryOfSupportId: Int? = null
    private var strActivity: String? = null
    private var strActivityId: String? = null
    private var strActivityTypeId: String? = null
    private var strSupportCategory: String? = null
    private var edtSupportOther: EditText ?=null
    private var edt_area_for_crop: EditText ?=null

    private var cropsList: List<String> = ArrayList()
    private var cropNameList: List<String> = ArrayList()
    var recycler_group: RecyclerView?=null
    var edt_number:EditText ?=null
    var btn_addRequest: AppCompatButton?=null

    var btn_save: AppCompatButton?=null
    private var txtActivitiesCount: TextView ?=null
    private var btn_previous: Button ?=null

    var btn_update : AppCompatButton ?=null
    var btn_submit : AppCompatButton ?=null

    /**
     * Position picked in the area unit spinner: 1 Acre, 2 Ha, 3 Bigha, 4 Decimal. It is stored as
     * lhCropAreaUnit.
     */
    private var isCropUnit = 0
    /**
     * Position picked in the season spinner: 1 Kharif, 2 Rabi, 3 Zaid, 4 Round the Year. It is
     * stored as lhCropSeason and compared when checking for a duplicate crop row.
     */
    private var isSeason = 0
    /**
     * Id paired with the chosen agriculture category label in setSpinnerData, and 0 until one is
     * chosen. The activity, category and type master queries filter by it.
     */
    private var agricultureCategory = 0

    private var spinSeason: Spinner ?=null
    private var spinArea: Spinner ?=null

    private var txtSeason: TextView ?=null
    private var txtAreaUnit: TextView ?=null
    private var txtCrop: TextView ?=null
    private var activitiesList: List<ActivitySTCheckList>?= ArrayList()
    private var spinAgricultureCategory: Spinner ?=null
    /**
     * activityIds gains one id for each accepted activity pick and is not cleared here. The
     * category and type of support queries receive the whole list.
     */
    private var activityIds: MutableList<String> ?= ArrayList()
    private var activityTypeIds: MutableList<String> ?= ArrayList()
    private var strTypeOfSeason: String? = null
    private var strTypeOfArea: String? = null
    private var selected_category: LinearLayoutCompat ?=null
    private var layoutActivity: FrameLayout ?=null
    private var financial_layout : ConstraintLayout?=null

    private var isAvailKharif: Boolean ?= false
    private var isAvailRabi: Boolean ?= false
    private var isAvailRTYear: Boolean ?= false
    private var isAvailZaid: Boolean ?= false
    /**
     * True once a support row exists. While it is true, an activity row cannot be removed.
     */
    private var isCategoryAdded: Boolean ?= false

    /**
     * Every activity row shown, including saved ones. The edit path saves this whole list.
     */
    private var activityPlanningList : MutableList<LhPlanningActivity> ?= ArrayList()
    /**
     * Only the activity rows added since the last accepted save. The new-request path saves this
     * list, and the checklist built for a support row lists these activities. It holds the same
     * objects as activityPlanningList, so a change made through one list shows in the other.
     */
    private var copyactivityPlanningList : MutableList<LhPlanningActivity> ?= ArrayList()
    /**
     * Checklist shown in the expanded support row. onListItemChecked updates it in place, and
     * popUpDialog serialises it into the row on Done.
     */
    private var activitySupportReqList : MutableList<ActivitySupportRequired> ?= ArrayList()
    /**
     * Support rows shown, including saved ones. The copy list holds only those added since the
     * last accepted save, as the same objects, and it is what addBeneficiary stores.
     */
    private var supportPlanningList : MutableList<LhPlanningSupport> ?= ArrayList()
    private var copysupportPlanningList : MutableList<LhPlanningSupport> ?= ArrayList()
    /**
     * Planning header of the application being edited. getLhPlanningData fills it, and
     * updateLhPlanning recomputes its vprp flag and saves it.
     */
    var lhPlanning: LhPlanning = LhPlanning()

    /**
     * The member row being built by the dialogs. They fill it and add or set it into
     * groupActivityPlanningList, which saveLhPlanning writes out as JSON.
     */
    var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList : MutableList<GroupActivityPlanning> ?= ArrayList()
    /**
     * Chooses where the activity spinner gets its entries. False lists the member's profile
     * activities (getADA) ending in Add New; true lists the master activities not yet in the
     * profile (getMasterDataForActivity). The Add New dialog sets it true, and addCropsList sets
     * it back to false.
     */
    private var isAddNew :Boolean?= false
    private var isActivitySupportAdded :Boolean?= false
    var edt_noOfMembers : EditText ?=null
    var edt_name : EditText ?=null
    var edt_typeOfSupportDetails : EditText ?=null
    var edt_leasedLand : EditText ?=null
    /**
     * Inflated by each bottom sheet method. updateMemberListInDialog reads it, so it may only run
     * after showShgDialog has inflated its sheet.
     */
    private lateinit var dialogView: View
    private var btn_add_activity : Button ?=null
    private var btn_add_crop : Button ?=null
    var radio_new : RadioButton ?=null
    var radio_existing : RadioButton ?=null
    var radio_own : RadioButton ?=null
    var radio_leased : RadioButton ?=null

    private var spinner_season: Spinner? = null
    private var spinner_agriculture_category: Spinner? = null
    private var spinner_area: Spinner? = null
    private var spinner_category_of_support: Spinner? = null
    private var spinner_type_of_support: Spinner? = null

    /**
     * The arguments live in companion fields rather than in the Bundle. Every instance of this
     * fragment shares them, and each newInstance call replaces the values the previous call
     * stored.
     */
    companion object {
        /**
         * In Ranking mode, the application being edited. Its id keys the saved planning rows, and
         * its beneficiaries seed the member rows.
         */
        private var applications: EntitlementApplication? = null
        /**
         * Mode string. "Scheme" creates a new request and "Ranking" edits an existing one; the
         * screen compares it in many places.
         */
        var from: String? = null
        /**
         * Entitlement being requested. Its id is the livelihood id for member lookups, application
         * creation and the planning entId, and its entName is shown as the scheme title.
         */
        private var livelihoods: Entitlements? = null
        /**
         * Member the request is for. Only the "Scheme" factory sets it, and onCreateView reads the
         * member's name and id from it.
         */
        private var memberData: Members? = null
        val TAG: String = SHGLivelihoodGFFragment::class.java.simpleName
        var shgList: MutableList<Shglist> = arrayListOf()
        var membersList: MutableList<Members> = arrayListOf()
        var livelihoodId: Int = 0
        var journey: String = ""
        var livelihoodMasterData: EntitlementMasterData? = null

        /**
         * Leaves every companion field as it is, so the fragment works with whatever the last
         * factory call stored.
         */
        fun newInstance(): SHGLivelihoodGFFragment {
            return SHGLivelihoodGFFragment()
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment SHGLivelihoodGFFragment.
         */
        @JvmStatic
        fun newInstance(
            shgList: MutableList<Shglist>,
            membersList: MutableList<Members>,
            livelihoodId: Int,
            from: String,
            journey: String,
            masterData: EntitlementMasterData,
            applications: EntitlementApplication? = null
        ) =
            SHGLivelihoodGFFragment().apply {
                // The Bundle stays empty. The apply block only serves as a scope for writing the
                // companion fields.
                arguments = Bundle().apply {
                    this@Companion.shgList = shgList
                    this@Companion.membersList = membersList
                    this@Companion.livelihoodId = livelihoodId
                    this@Companion.from = from
                    this@Companion.journey = journey
                    this@Companion.livelihoodMasterData = masterData
                    this@Companion.applications = applications
                }
            }

        /**
         * "Scheme" expects an Entitlements and the Members the request is for. "Ranking" expects
         * an Entitlements and the EntitlementApplication being edited. The casts throw when other
         * types are passed, and any other fromWhere only sets from.
         */
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodGFFragment {
            from = fromWhere
            if (from.equals("Scheme")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGLivelihoodGFFragment()
        }
    }

    /**
     * Throws when the host does not implement FIListener, so that mListener is set before onStart
     * uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (isAdded) {
            if (context !is FIListener) {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
            mListener = context
        }

    }

    override fun onStart() {
        super.onStart()

        // Shows the toolbar with a back arrow and hides the language drop-down. mListener must
        // already be set by onAttach, or the lateinit access throws.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        if (from.equals("Scheme", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))

        }
        mListener.setToolbarTitle(getString(R.string.lbl_individual_farm_group))

    }

    // Holds the livelihood, crop, activity, support and planning state of the fragment.

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gf, container, false)

        // userDetails and shgId are read first. memberName and memberId are set next, before
        // initViews, because the saved planning and profile queries made there filter by memberId.
        userDetails = getUserDetails()
        shgId = getShgId()

        // "Scheme" takes the member from memberData. Any other mode takes the name of the
        // application's first beneficiary and its memId, so the application is expected to have at
        // least one beneficiary.
        if (from.equals("Scheme")) {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()

            if (isAdded)
                setNewTopDetails(
                    requireContext(),
                    view,
                    memberData
                )
        } else {
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            if (isAdded)
                setNewTopDetails(
                    requireContext(), view, memberName ?: "", memberId?.toInt() ?: 0
                )
        }

        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    /**
     * Sets the header label and makes the header's back icon act like the system back press.
     */
    private fun initTopViewsAndValues(view: View) {
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        val back: ImageView = view.findViewById(R.id.backButton)

        txt_voName.text = getString(R.string.lbl_addBeneficiary)

        back.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Binds the views and sends every button click to onClick. It fills the static spinners before
     * loading any data. In Ranking mode it then loads the saved members, planning rows and
     * drop-downs. Finally it disables the three action buttons, which later input enables.
     */
    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName

        layout_add = view.findViewById(R.id.layout_add)

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        recycler_group = view.findViewById(R.id.recycler_group)
        // A new LinearLayoutManager is made for each RecyclerView, because one layout manager can
        // be attached to only one RecyclerView. The field ends up holding the last one made.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        txtSeason = view.findViewById(R.id.txtSeason)
        txtAreaUnit = view.findViewById(R.id.txtAreaUnit)
        txtCrop = view.findViewById(R.id.txtCrop)

        // The unit spinner stays hidden and the area field disabled until an activity is accepted.
        // setSpinnerAreaUnitData then shows the unit, and choosing a unit enables the field.
        spinArea = view.findViewById(R.id.spinner_typeOfAreaUnit)
        spinArea?.visibility = View.GONE
        edt_area_for_crop = view.findViewById(R.id.edtArea)
        edt_area_for_crop?.isEnabled = false
        spinSeason = view.findViewById(R.id.spinner_typeOfSeason)
        spinAgricultureCategory = view.findViewById(R.id.spinner_typeOfAgricultureCategory)

        btn_add_crop = view.findViewById(R.id.btn_add_crop)
        btn_add_crop?.setOnClickListener(this)

        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)

        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)

        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        recycler_farm = view.findViewById(R.id.recycler_members)

        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerActivity?.visibility = View.GONE

        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility = View.GONE

        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)

        recycler_activities = view.findViewById(R.id.recycler_activities)

        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        selected_category = view.findViewById(R.id.selected_category)
        financial_layout = view.findViewById(R.id.financial_layout)

        // Must run before the Ranking loading below. getSavedValues selects entries in spinSeason,
        // so the season adapter has to be in place first.
        setSpinnerData(view)

        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // Ranking mode: rebuild the member rows from the application and restore the saved
        // activities and supports. Then fill the activity spinner and show the support category
        // spinner right away, since activities already exist.
        if (from == "Ranking") {
            getShgList("Edit")
            getSavedValues()
            getMasterDataForDropDowns()
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            activityTypeIds?.let {
                getMasterDataForCategoryOfSupport(it)
            }
        } else {
            getShgList("Normal")
        }

        // All three buttons start disabled. The area text watcher, the support type spinner and
        // the Done buttons in the expanded rows enable them later.
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)

        // Only the crop area field gets this one-field watcher. The financial dialog uses the
        // three-field overload.
        edt_area_for_crop?.let { textChangeCaptures(it) }
    }

    /**
     * Loads the application's planning header, activity rows and support rows for this member from
     * the local DAO. Each saved activity label has the form "Season - Activity", and its season
     * part locks spinSeason on that season. For example, "Rabi - Wheat" selects position 2 and
     * disables the spinner, so further activities stay in the same season.
     */
    private fun getSavedValues() {
        val lhPlanningDao: LHPlanningDao = LHPlanningDao()
        var tempLhPlanning: LhPlanning? = null
        // The header is looked up only when there is an application id. Without one, the row
        // queries below receive -1.
        if (applications != null && applications?.id != null) {
            tempLhPlanning = lhPlanningDao.getLhPlanning(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                applications?.id ?: -1
            )
        }

        if (tempLhPlanning != null) {
            getLhPlanningData(tempLhPlanning)
        }

        // When the DAO returns null the list stays null. Later adds through ?. then do nothing,
        // and the list counts as empty in every check.
        activityPlanningList =
            lhPlanningDao.getLhActivityPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId ?: -1
            )?.toMutableList()
        supportPlanningList =
            lhPlanningDao.getLhSupportPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId ?: -1
            )?.toMutableList()
        if (!activityPlanningList.isNullOrEmpty()) {
            for (i in 0 until (activityPlanningList?.size ?: 0)) {
                val obj: LhPlanningActivity? =
                    activityPlanningList?.get(i)
                // The label was written by addCropsList as season + " - " + activity, so element 0
                // is the season name compared below.
                val strActivityData = obj?.activity?.split(" - ")
                spinnerActivity?.setSelection(1)
                if (strActivityData?.get(0).equals("Kharif")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(1)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailKharif = true
                }
                if (strActivityData?.get(0).equals("Rabi")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(2)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailRabi = true
                }
                if (strActivityData?.get(0).equals("Round the Year")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(4)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailRTYear = true
                }
                if (strActivityData?.get(0).equals("Zaid")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(3)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailZaid = true
                }
            }
            setActivityAdapter()
        }
        if (!supportPlanningList.isNullOrEmpty()) {
            // Once saved supports exist, the img_remove callback refuses to delete any activity
            // row.
            isCategoryAdded = (supportPlanningList?.size ?: 0) > 0
            setSupportAdapter()
        }
    }

    /**
     * Copies the saved header into the lhPlanning field. It keeps the ids, creator, creation date,
     * VO fields, rank values and vprp, sets updatedBy to the current user, and blanks the dates,
     * codes and application JSON. updateLhPlanning later recomputes vprp on this object and saves
     * it.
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
     * Toggles the crop add button. Enabled shows a filled background with white text; disabled
     * shows the light background with grey text.
     */
    private fun enableDisableAddButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_add_crop?.apply {
                setBackgroundResource(R.drawable.round_button)
                setTextColor(Color.WHITE)
                setEnabled(true)
            }
        } else {
            btn_add_crop?.apply {
                setBackgroundResource(R.drawable.round_button_green_light)
                setTextColor(Color.LTGRAY)
                setEnabled(false)
            }
        }
    }

    /**
     * Toggles the category add button with the same two styles. When enabled, its click runs
     * addSupportList through onClick.
     */
    private fun enableDisableCategoryAddButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_add_activity?.apply {
                setBackgroundResource(R.drawable.round_button)
                setTextColor(Color.WHITE)
                setEnabled(true)
            }
        } else {
            btn_add_activity?.apply {
                setBackgroundResource(R.drawable.round_button_green_light)
                setTextColor(Color.LTGRAY)
                setEnabled(false)
            }
        }
    }

    /**
     * Keeps the same background and changes only the tint and the enabled state. Nothing happens
     * while the fragment is not added, since the tint colour needs a context.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            if (isAdded) {
                btnSave?.apply {
                    setBackgroundResource(R.drawable.square_button)
                    this.backgroundTintList =
                        this@SHGLivelihoodGFFragment.context?.let {
                            ContextCompat.getColor(it, R.color.button_color)
                        }?.let {
                            ColorStateList.valueOf(
                                it
                            )
                        }
                    setTextColor(Color.WHITE)
                    setEnabled(true)
                }
            }
        } else {
            if (isAdded) {
                btnSave?.apply {
                    setBackgroundResource(R.drawable.square_button)
                    this.backgroundTintList =
                        this@SHGLivelihoodGFFragment.context?.let {
                            ContextCompat.getColor(it, R.color.grey_next_btn)
                        }?.let {
                            ColorStateList.valueOf(
                                it
                            )
                        }
                    setTextColor(Color.WHITE)
                    setEnabled(false)
                }
            }
        }
    }

    /**
     * Enables the crop add button while the field holds any text and disables it when the field is
     * empty. The text is not checked for being a number.
     */
    private fun textChangeCaptures(edtTv: EditText) {

        edtTv.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    enableDisableAddButton(true)
                } else {
                    enableDisableAddButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Fills the agriculture category and season spinners. Choosing a category sets
     * agricultureCategory and shows the season spinner. Choosing a season sets isSeason and
     * strTypeOfSeason and shows the activity spinner. Both picks reload the activity list, because
     * it is filtered by category and the season is needed for the duplicate check.
     */
    private fun setSpinnerData(root: View) {
        // Category label paired with its agriculture category id
        val agriculturalCategoryList = listOf(
            getString(R.string.lbl_pleaseSelect) to 0,
            getString(R.string.cereals) to 7,
            getString(R.string.horticulture_vegetables) to 8,
            getString(R.string.horticulture_fruits) to 9,
            getString(R.string.horticulture_medicinal_plants) to 10,
            getString(R.string.oilseeds) to 11,
            getString(R.string.pulses) to 12,
            getString(R.string.spices) to 13,
            getString(R.string.plantation_crop) to 14

        )

        val adapterCategory = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            agriculturalCategoryList.map { it.first }
        )
        adapterCategory.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinAgricultureCategory?.setAdapter(adapterCategory)
        spinAgricultureCategory?.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    val selectedKey = parent?.getItemAtPosition(pos) as String
                    // Looks the id up by label. For example, the entry at position 2 (horticulture
                    // vegetables) gives agricultureCategory 8. The "please select" entry at
                    // position 0 never reaches this lookup.
                    agricultureCategory = agriculturalCategoryList.first { it.first == selectedKey }.second
                    spinSeason?.visibility = View.VISIBLE
                    getMasterDataForDropDowns()
                } else {
                    spinSeason?.visibility = View.GONE
                    enableDisableAddButton(false)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        })

        // The positions matter here. The picked position becomes isSeason, getSavedValues selects
        // seasons by these same positions, and the label becomes the prefix of each activity
        // label.
        val seasonList = arrayOf("Please select", "Kharif", "Rabi", "Zaid", "Round the Year")

        if (isAdded) {
            val adapterSeasonType: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireContext(),
                    R.layout.simple_spinner_dropdown_item_text,
                    seasonList
                )
            adapterSeasonType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinSeason?.adapter = adapterSeasonType
        }

        //for spn_activity  season selection
        spinSeason?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, pos: Int, p3: Long) {
                if (pos > 0) {
                    isSeason = pos

                    strTypeOfSeason = p0.selectedItem.toString()

                    getMasterDataForDropDowns()
                    spinnerActivity?.visibility = View.VISIBLE
                } else {
                    spinnerActivity?.visibility = View.GONE
                    enableDisableAddButton(false)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>) {
            }
        })
    }

    /**
     * Finds the activity domain whose short name equals AppConstants.ACTIVITY_DOMAIN["FARMING"]
     * and stores its id in domainId. It then loads that domain's activity type ids and fills the
     * activity spinner from the full master list or from the member's profile, depending on
     * isAddNew. Without a matching domain, domainId is null and the type query receives the text
     * "null".
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDap = MasterDataDao()
        val activityDomainArrayList = arrayListOf<MasterList>()

        //Get ActivityDomains
        activityDomainArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activity =
            activityDomainArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }
        domainId = activity?.id?.toIntOrNull()

        activityTypeIds = masterDataDap.getActivityTypes(
            requireActivity(), this.getUserDetails(), activity?.id.toString()
        )?.mapNotNull { it.id }?.toMutableList()

        if (isAddNew == true)
            activityTypeIds?.let { getMasterDataForActivity(it) }
        else {
            activityTypeIds?.let { getADA(it) }
        }

    }

    /**
     * Builds the Add New list. It starts from all master activities for the chosen agriculture
     * category and removes those already in the member's profile, matched by name. It drops "Any
     * Other-Specify", sorts the rest by name with "Any Other" last, and frames the list with a
     * "please select" entry first and an Others entry last.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        val masterDataDap = MasterDataDao()

        val activityMasterList: MutableList<MasterList>? = (masterDataDap.getActivity(
            requireActivity(), this.getUserDetails(), "3", arrayListOf(agricultureCategory.toString())
        ))
        val lhProfileDao = LHProfileDao()

        val activityProfileArrayList = arrayListOf<MasterList>()

        //Get ActivityDomains
        activityProfileArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activityId =
            activityProfileArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }?.id

        val activityShgListMaster = arrayListOf<MasterList>()
        val activityProfileList = lhProfileDao.getProfileDetailNew(
            requireActivity(),
            this.getUserDetails(),
            activityId.toString(),
            memberId.toString(),
            agricultureCategory
        ).orEmpty()
        if (activityProfileList.isNotEmpty()) {
            for (i in activityProfileList.indices) {
                val profileMaster = MasterList()
                profileMaster.mstName = activityProfileList[i].activity
                profileMaster.id = activityProfileList[i].activityId.toString()
                activityShgListMaster.add(profileMaster)
            }
        }

        // Drop activities the member already has in the profile
        if (activityShgListMaster.isNotEmpty()) {
            // Only the profile name is trimmed before comparing. A master name with stray spaces
            // therefore does not match and stays in the list.
            for (i in activityShgListMaster.indices) {
                val appProfileMaster =
                    activityMasterList?.firstOrNull { it.mstName == activityShgListMaster[i].mstName?.trim()?.toString() }
                if (appProfileMaster != null) activityMasterList?.remove(appProfileMaster)
            }
        }
        // The search runs once per element, and each pass removes one match, so every copy of "Any
        // Other-Specify" is removed, not just the first.
        for (i in 0 until (activityMasterList?.size ?: 0)) {
            val appProfileMaster =
                activityMasterList?.firstOrNull { it.mstName == "Any Other-Specify" }
            if (appProfileMaster != null) activityMasterList?.remove(appProfileMaster)
        }

        val appProfileOther = activityMasterList?.firstOrNull { it.mstName == "Any Other" }

        // compareBy puts entries with a null name ahead of all named ones.
        activityMasterList?.sortWith(compareBy { it.mstName })

        // Keep "Any Other" at the end of the sorted list
        if (appProfileOther != null) {
            activityMasterList?.let {
                it.remove(appProfileOther)
                it.add(it.size, appProfileOther)
            }
        }

        val masterList = MasterList()
        masterList.mstName = getString(R.string.lbl_pleaseSelect)
        masterList.id = "0"
        activityMasterList?.add(0, masterList)

        val masterListOthers = MasterList()
        masterListOthers.mstName = getString(R.string.lblOthers)
        // The id is the list size before the entry is added, e.g. "6" when the list already holds
        // six entries. It is a position number, not a master id.
        masterListOthers.id = activityMasterList?.size.toString()
        activityMasterList?.let { it.add(it.size, masterListOthers) }

        if (activityMasterList != null) setActivitySpinnerAdapter(
            activityMasterList, activityTypeIds
        )

    }

    /**
     * Builds the default list from the member's profile only, using that member's activities for
     * the farming domain and chosen category. It sorts them by name with "Any Other" and then "Any
     * Other-Specify" last, adds "please select" first and Add New last. The spinner listener
     * treats that last entry as the switch to the full list.
     */
    private fun getADA(activityTypeIds: List<String>) {
        val lhProfileDao = LHProfileDao()

        val activityProfileArrayList = arrayListOf<MasterList>()
        val masterDataDap = MasterDataDao()

        //Get ActivityDomains
        activityProfileArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activityId =
            activityProfileArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }?.id

        val activityProfileList = lhProfileDao.getProfileDetailNew(
            requireActivity(),
            this.getUserDetails(),
            activityId.toString(),
            memberId.toString(),
            agricultureCategory
        ).orEmpty()
        val profileArrayList = arrayListOf<MasterList>()
        if (activityProfileList.isNotEmpty()) {
            for (i in activityProfileList.indices) {
                val profileMaster = MasterList()
                profileMaster.mstName = activityProfileList[i].activity
                profileMaster.id = activityProfileList[i].activityId.toString()
                profileArrayList.add(profileMaster)
            }
        }

        val anyOther = profileArrayList.firstOrNull { it.mstName == "Any Other" }

        val anyOtherSpecify = profileArrayList.firstOrNull { it.mstName == "Any Other-Specify" }

        profileArrayList.sortWith(compareBy { it.mstName })

        // Keep "Any Other" and "Any Other-Specify" at the end of the sorted list
        if (anyOther != null) {
            profileArrayList.remove(anyOther)
            profileArrayList.add(profileArrayList.size, anyOther)
        }
        if (anyOtherSpecify != null) {
            profileArrayList.remove(anyOtherSpecify)
            profileArrayList.add(profileArrayList.size, anyOtherSpecify)
        }

        val masterList = MasterList()
        masterList.mstName = getString(R.string.lbl_pleaseSelect)
        masterList.id = "0"
        profileArrayList.add(0, masterList)

        val addNew = MasterList()
        addNew.mstName = getString(R.string.lbl_add_new)
        // As with Others, the id is the size before adding, so it is a position number and not a
        // master id.
        addNew.id = profileArrayList.size.toString()
        profileArrayList.add(profileArrayList.size, addNew)

        setActivitySpinnerAdapter(profileArrayList, activityTypeIds)

    }

    /**
     * The spinner shows distinct names, and a pick is resolved through reMoveDup. Both keep the
     * first entry of each name in the same order, so a position points to the same entry in both.
     * An accepted pick records the activity, loads the support categories, shows the unit spinner
     * and marks the crop new or existing. A pick already planned for the current season is
     * rejected.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val reMoveDup = masterDataList.distinctBy { it.mstName }
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.mstName }.distinct()
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {

                    // Add New mode: every entry after "please select" is a real activity,
                    // including the trailing Others entry.
                    if (isAddNew == true) {
                        if (position > 0) {
                            if (!compareADA(reMoveDup[position].id, strTypeOfSeason)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                strActivityId?.let { activityIds?.add(it) }

                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                spinArea?.visibility = View.VISIBLE
                                setSpinnerAreaUnitData()

                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                isNewExisting = 1
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Moving back to position 0 runs this listener again. That pass
                                // hides the unit spinner and disables the crop add button.
                                spinnerActivity?.setSelection(0)
                                edt_area_for_crop?.isEnabled = false
                                spinArea?.visibility = View.GONE

                            }
                        } else {
                            spinArea?.visibility = View.GONE
                            edt_area_for_crop?.isEnabled = false
                            enableDisableAddButton(false)
                        }
                    } else {
                        // The last entry is "Add New"
                        if (position > 0 && position < reMoveDup.size - 1) {
                            if (!compareADA(reMoveDup[position].id, strTypeOfSeason)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                strActivityId?.let { activityIds?.add(it) }

                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                spinArea?.visibility = View.VISIBLE
                                setSpinnerAreaUnitData()
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true
                                isNewExisting = 0
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                                edt_area_for_crop?.isEnabled = false
                                spinArea?.visibility = View.GONE
                            }
                        } else if (position == reMoveDup.size - 1) {
                            addActivityMessage()
                            enableDisableAddButton(false)
                        } else {
                            enableDisableAddButton(false)
                        }
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Yes sets isAddNew and rebuilds the activity spinner from the master activities not yet in
     * the profile. No puts the spinner back on its first entry.
     */
    private fun addActivityMessage() {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            /* Reset the activity spinner to its "please select" entry */
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The result comes from getPlanningListForIndividual, queried for this member, livelihood,
     * SHG, activity id and season. Callers treat true as already planned for that season and
     * reject the pick.
     */
    private fun compareADA(strActivity: String?, seasonName: String?): Boolean {
        var flag = false
        val lhPlanningDao = LHPlanningDao()
        if (activityPlanningList != null && !activityPlanningList.isNullOrEmpty()) {
            for (i in activityPlanningList?.indices!!) {
                val activityIds =
                    activityPlanningList?.get(i)?.activity?.split(" - ")

                if (strActivity == activityPlanningList?.get(i)?.activityId.toString()) {
                    activityIds?.get(0).equals(seasonName, ignoreCase = false)
                } else {
                    continue
                }
            }
        }
        flag= getPlanningListForIndividual(requireActivity(),getUserDetails(), memberId?:-1,livelihoods?.id?:"-1",
            getShgId(),strActivity?:"-1",true,seasonName)
        return flag
    }

    /**
     * Returns true when supportPlanningList already holds a row with the same type and category of
     * support ids, compared as text. For example, type 12 with category 3 matches a row whose
     * typeOfSupportId is 12 and categoryOfSupportId is 3. Null ids both become "null" and so match
     * each other, and a null list returns false.
     */
    private fun compareCST(strActivity: String?, strActivityCategory: String?): Boolean {
        var flag = false
        if (supportPlanningList != null && !supportPlanningList.isNullOrEmpty()) {
            for (i in supportPlanningList?.indices!!) {

                if (strActivity == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strActivityCategory == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        flag = true
                        break
                    }
                } else {
                    continue
                }
            }
        }
        return flag
    }

    /**
     * The query uses agricultureCategory and the activityIds field, not the parameter. With
     * activityIds null nothing is loaded and the spinner is left as it was. Results are sorted by
     * category name, and a "please select" entry with id 0 goes first.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String?>?) {
        val masterDataDao =
            MasterDataDao()
        val list = ArrayList<SupportTypeMapping>()
        val masterDataList: MutableList<SupportTypeMapping>?
        masterDataList =
            activityIds?.let {
                masterDataDao.getCategoryOfSupport(
                    requireActivity(),
                    getUserDetails(),
                    arrayListOf(agricultureCategory.toString()),
                    it
                )
            }
        masterDataList?.sortWith(compareBy { it.supportCategoryName })
        val defaultValue =
            SupportTypeMapping()
        defaultValue.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        defaultValue.supportCategoryId = 0
        masterDataList?.add(0, defaultValue)
        if (masterDataList != null) {
            setCategoryOfSupportSpinnerAdapter(
                masterDataList,
                arrayListOf(agricultureCategory.toString())
            )
        }

    }

    /**
     * A pick loads the support types for that category and then requires a crop area. With the
     * area empty it warns and resets to "please select". With an area, it shows the type spinner
     * and records the activity row through addCropsList, unless one already exists for the same
     * activity and season.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String?>?
    ) {
        if (masterDataList.isNotEmpty()) {
            val arrayAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.supportCategoryName })
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = arrayAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            strCategoryOfSupportId = masterDataList[position].supportCategoryId
                            getMasterDataForTypeOfSupport(
                                masterDataList[position].supportCategoryId.toString(),
                                arrayListOf(agricultureCategory.toString())
                            )
                            strTypeOfCropArea = edt_area_for_crop?.text.toString()
                            if (strTypeOfCropArea == null || strTypeOfCropArea == "" || strTypeOfCropArea!!.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.lbl_add_crop_area),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Resetting to position 0 runs this listener again with 0. That
                                // pass hides the type spinner and disables the category add
                                // button.
                                spinnerCategoryOfSupport?.setSelection(0)
                            } else {
                                spinnerTypeOfSupport?.visibility = View.VISIBLE
                                // Choosing a support category is what records the activity, area
                                // and unit as a row. For example, activity 41 in season 2 is added
                                // once; a second category for it finds the row and adds nothing.
                                if (activityPlanningList?.any {
                                        it.activityId == strActivityId?.toIntOrNull() && it.lhCropSeason == isSeason
                                    } != true) {
                                    addCropsList()
                                }
                                spinnerTypeOfSupport?.isEnabled = true
                            }

                        } else {
                            spinnerTypeOfSupport?.visibility = View.GONE

                            enableDisableCategoryAddButton(false)
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Loads the support types for the chosen category and agriculture category, filtered by
     * activityIds. It sorts them by name, moves the two "Any Other" entries to the end, and puts a
     * "please select" entry with id 0 first.
     */
    private fun getMasterDataForTypeOfSupport(
        strActivityCategoryId: String?,
        activityTypeIds: List<String?>?
    ) {
        val masterDataDao =
            MasterDataDao()
        val list = ArrayList<SupportTypeMapping>()
        var anyOtherSupportType: SupportTypeMapping? = null

        val masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                getUserDetails(),
                strActivityCategoryId ?: "",
                arrayListOf(agricultureCategory.toString()),
                it
            )
        }

        // Both entries are found before sorting, so the exact objects can be removed after the
        // sort and appended again.
        anyOtherSupportType =
            masterDataList?.find { it.supportTypeName == "Any Other" }
        val anyOtherSpecify =
            masterDataList?.find { it.supportTypeName == "Any Other-Specify" }

        masterDataList?.sortWith(compareBy { it.supportTypeName })

        // Move the "Any Other" entries to the end of the list
        if (anyOtherSupportType != null) {
            masterDataList?.remove(anyOtherSupportType)
            masterDataList?.add(masterDataList.size, anyOtherSupportType)
        }
        if (anyOtherSpecify != null) {
            masterDataList?.remove(anyOtherSpecify)
            masterDataList?.add(masterDataList.size, anyOtherSpecify)
        }
        // Add the "please select" placeholder as the first entry
        val defaultValue =
            SupportTypeMapping()
        defaultValue.supportTypeName = getString(R.string.lbl_pleaseSelect)
        defaultValue.typeOfSupportId = 0
        masterDataList?.add(0, defaultValue)
        if (masterDataList != null) {
            setTypeOfSupportSpinnerAdapter(masterDataList)
        }

    }

    /**
     * A pick not yet planned with the current category enables the category add button. Most types
     * are added as support rows at once, while one type waits for free text and the add button. A
     * type and category pair that already exists is rejected, and the spinner goes back to "please
     * select", which clears the free-text field.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val typeSpinner: Array<String?> = arrayOfNulls(masterDataList.size)
            var i = 0
            while (i < (masterDataList.size)) {
                typeSpinner[i] = masterDataList[i].supportTypeName
                i++
            }

            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                typeSpinner
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId
                        // Ids are compared as text. A null strCategoryOfSupportId becomes "null"
                        // and matches only rows whose category id is also null.
                        if (!compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)

                            // Support type 287 needs the free-text field
                            if (strTypeOfSupportId != 287) {
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                                addSupportList()
                            } else {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }
                            // Other types are added as soon as they are picked. Type 287 is
                            // added from the add button, once the free text has been entered.
                        } else {
                            val message = getString(R.string.lbl_activity_already_added)
                            alterMessage(message)
                            spinnerTypeOfSupport?.setSelection(0)
                        }
                    } else {
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }

    /**
     * A unit pick stores its position in isCropUnit and enables the area field, then checks the
     * group. With fewer than three entries in beneficiaryListToSend, or any member id listed
     * twice, it resets the unit and shows a message. Otherwise, when the login SHG is among the
     * rows' SHG ids, it shows and enables the support category spinner.
     */
    private fun setSpinnerAreaUnitData() {
        val spinner = arrayOf("Please select", "Acre", "Ha", "Bigha", "Decimal")
        if (isAdded) {
            val adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_dropdown_item_text, spinner)
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinArea?.adapter = adapter
        }
        spinArea?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    isCropUnit = position
                    strTypeOfArea = parent.selectedItem.toString()
                    edt_area_for_crop?.isEnabled = true
                    if (beneficiaryListToSend.size < 3) {
                        // Resetting to 0 runs this listener again with position 0, which disables
                        // the crop add button.
                        spinArea?.setSelection(0)
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Counts each member id. For example, ids 5, 9, 5 give {5=2, 9=1}, so
                        // duplicates holds 5 and the unit is reset.
                        val frequencyMap = HashMap<Int, Int>()
                        val MemberIdList = ArrayList<Int>()
                        val SHGIdList = ArrayList<Int?>()
                        for (i in beneficiaryListToSend.indices) {
                            beneficiaryListToSend[i].memId?.let {
                                MemberIdList.add(
                                    it
                                )
                            }
                            beneficiaryListToSend[i].shgId?.let {
                                SHGIdList.add(it)
                            }
                        }
                        for (item in MemberIdList) {
                            frequencyMap[item] = (frequencyMap[item] ?: 0) + 1
                        }
                        val duplicates = frequencyMap.filterValues {
                            it > 1
                        }
                        // When no row belongs to the login SHG, nothing happens and the category
                        // spinner keeps its current state.
                        if (SHGIdList.contains(shgId.toIntOrNull())) {
                            if (duplicates.isEmpty()) {
                                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                spinnerCategoryOfSupport?.isEnabled = true
                            } else {
                                spinArea?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else {
                    enableDisableAddButton(false)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Plain message dialog whose only button, OK, closes it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
            .setPositiveButton(getString(R.string.lbl_ok)) { p0, _ ->
                p0?.dismiss()
            }
        val alterDialog: AlertDialog = builder.create()
        alterDialog.show()
    }

    /**
     * Builds one LhPlanningActivity from the current picks and the area text, which must not be
     * empty. The area is parsed as a Double, so "2.5" gives 2.5 and text that is not a number
     * stores null. The row goes into both activity lists. isAddNew is then reset and the activity
     * spinner reloaded from the profile list.
     */
    private fun addCropsList() {
        strTypeOfCropArea = edt_area_for_crop?.text.toString()
        if (strTypeOfCropArea != "") {
            if (!strTypeOfCropArea.isNullOrEmpty()) {
                val activity = ActivitySupportRequired(strActivity)
                activitySupportReqList?.add(activity)

                val lhPlanningActivity = LhPlanningActivity()
                lhPlanningActivity.lhDomain = domainId
                lhPlanningActivity.lhCropSeason = isSeason
                lhPlanningActivity.lhCropAreaUnit = isCropUnit
                lhPlanningActivity.cropAreaUnderCultivation = strTypeOfCropArea?.toDoubleOrNull()
                lhPlanningActivity.cropNewExisting = isNewExisting
                lhPlanningActivity.memberId = memberId
                lhPlanningActivity.shgId = shgId.toIntOrNull()
                // VO and GP ids come from the saved preferences "vo_num" and "gp_num". A missing
                // or non-numeric value stores null.
                lhPlanningActivity.voId = VprpPreference.instance?.getString(
                    context,
                    "vo_num"
                )?.toIntOrNull()
                lhPlanningActivity.gpId = VprpPreference.instance?.getString(
                    context,
                    "gp_num"
                )?.toIntOrNull()
                lhPlanningActivity.orgLevel = 0
                lhPlanningActivity.memberName = memberName
                lhPlanningActivity.activityId = strActivityId?.toIntOrNull()
                // Label in the form "Season - Activity", e.g. "Kharif - Maize". getSavedValues and
                // the support checklist split it back apart on " - ".
                lhPlanningActivity.activity = strTypeOfSeason+" - "+strActivity
                activityPlanningList?.add(lhPlanningActivity)
                copyactivityPlanningList?.add(lhPlanningActivity)

                enableDisableAddButton(false)
                isAddNew = false
                getMasterDataForDropDowns()
            }
        } else {
            Toast.makeText(context, getString(R.string.lbl_add_crop_area), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one LhPlanningSupport from the picked category and type and appends it to both
     * support lists. The free text follows the type name after two spaces. Save is disabled here
     * because the new row starts unchecked and must be completed through its expanded view first.
     */
    private fun addSupportList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        strTypeOfSupport = strTypeOfSupport+"  "+stredtSupportOther

        val lhPlanningSupport = LhPlanningSupport()
        lhPlanningSupport.lhDomain = domainId
        lhPlanningSupport.shgId = shgId.toIntOrNull()
        lhPlanningSupport.voId = VprpPreference.instance?.getString(
            context,
            "vo_num"
        )?.toIntOrNull()
        lhPlanningSupport.gpId = VprpPreference.instance?.getString(
            context,
            "gp_num"
        )?.toIntOrNull()
        lhPlanningSupport.orgLevel = 0
        lhPlanningSupport.memberId = memberId
        lhPlanningSupport.memberName = memberName
        lhPlanningSupport.categoryOfSupportId = strCategoryOfSupportId
        lhPlanningSupport.typeOfSupportId = strTypeOfSupportId
        lhPlanningSupport.categoryOfSupport = strCategoryOfSupport
        lhPlanningSupport.typeOfSupport = strTypeOfSupport
        // A row counts as done once its Done button sets this to 1. Save is enabled only when
        // every row counts as done.
        lhPlanningSupport.isChecked = 0
        supportPlanningList?.add(lhPlanningSupport)
        copysupportPlanningList?.add(lhPlanningSupport)
        if (supportPlanningList != null && supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }

        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }

    /**
     * Routes the button clicks. btn_add adds a member row; in Ranking mode it also enables save at
     * once, since the member list has changed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                if (isEditable) {
                    addMembers(true)
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }
            R.id.btn_add_crop -> {
                // No action for this button here
            }
            R.id.btn_add_activity -> {
                addSupportList()
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }
            // "Scheme" sends a new request and "Ranking" sends an update. Any other value sends
            // nothing, and the form below is locked and reset only after a save is accepted.
            R.id.btnSave -> {
                isSaveAccepted = false
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                if (!isSaveAccepted) return
                spinner_category_of_support?.isEnabled = false
                spinner_type_of_support?.isEnabled = false
                enableDisableSaveButton(false)
                // After the copies are cleared, the next new-request save stores only rows added
                // after this one. The full lists and the adapters still show everything.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()
                setActivityAdapter()
            }

            // Starts another request on the same screen. It disables the action buttons, clears
            // the area text and the pending support copies, and keeps the shown activity and
            // support lists.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinner_season?.setSelection(0)
                spinner_agriculture_category?.setSelection(0)
                spinner_activity?.setSelection(0)
                spinner_area?.setSelection(0)
                edt_area_for_crop?.text?.clear()
                spinner_season?.isEnabled = true
                spinner_agriculture_category?.isEnabled = true
                spinner_area?.isEnabled = true
                spinner_activity?.isEnabled = true
                spinner_category_of_support?.isEnabled = true
                spinner_type_of_support?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                copysupportPlanningList?.clear()
                Toast.makeText(
                    context,
                    "Please add another request",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * With isAdd and no rows yet, the first row is the member this request is for, from the login
     * SHG, added to all three lists. Later adds open the SHG picker, and the member picker it
     * leads to appends the new row. isAdd false empties the two beneficiary lists and redraws
     * them.
     */
    private fun addMembers(isAdd: Boolean) {
        if (isAdd) {
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName = VprpPreference.getInstance()
                    ?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                beneficiary.shgId = shgId.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
                groupActivityPlanning.shgId = shgId.toIntOrNull()
                groupActivityPlanning.memberId = memberId
                groupActivityPlanning.shgName = VprpPreference.getInstance()
                    ?.getString(requireActivity(), "shg_name")
                groupActivityPlanning.memberName = memberName
                groupActivityPlanningList?.add(groupActivityPlanning)

            } else {
                isNotShgSelected = true
                // Points at the last existing row so the dialogs' position < size checks pass. The
                // member picker then appends a row rather than replacing one.
                position = beneficiaryList.size - 1
                listSHG?.let {
                    showShgDialog(it, beneficiary, membersList)
                }
            }

        } else {
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    /**
     * Three-dots menu of a member row. Edit SHG reopens the SHG picker and then the member picker,
     * which replace that row. Edit member lists the members of the row's SHG. Delete removes the
     * row from all three lists.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        this.position = pos
        when (itemId) {

            R.id.three_dots -> {
                val dialogBuilder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val inflater = LayoutInflater.from(context)
                val customView = inflater.inflate(R.layout.custom_group_menu, null)
                dialogBuilder.setView(customView)
                val alertDialog = dialogBuilder.create()
                alertDialog.window?.attributes?.gravity = Gravity.CENTER

                val menuEditShgName = customView.findViewById<TextView>(R.id.menu_edit_shg)
                val menuEditMemberName = customView.findViewById<TextView>(R.id.menu_edit_member)
                val menuDelete = customView.findViewById<TextView>(R.id.menu_delete)

                menuEditShgName.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    if (pos >= 0) {
                        listSHG?.let {
                            showShgMemberDialog(it, beneficiary, membersList)
                        }
                    }
                }

                menuEditMemberName.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    if (pos >= 0) {
                        // The members are reloaded for the row's own SHG, so the list matches that
                        // SHG even when another was loaded last.
                        val membersListLatest =
                            getMembersListLatest(beneficiaryObj.shgId.toString())
                        listSHG?.let { shgList ->
                            beneficiaryObj.shgName?.let { shgName ->
                                beneficiaryObj.shgId?.let { id ->
                                    showMemberDialog(
                                        shgList,
                                        membersListLatest,
                                        shgName,
                                        id
                                    )
                                }
                            }
                        }
                    }
                }

                menuDelete.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    if (pos >= 0) {
                        // The three lists are removed from at the same position, so they must stay
                        // in the same order and length. If one is longer or shorter, this throws
                        // or removes the wrong entry.
                        beneficiaryList.removeAt(pos)
                        beneficiaryListToSend.removeAt(pos)
                        groupActivityPlanningList?.removeAt(pos)
                        livelihoodAddGroupAdapter?.notifyDataSetChanged()
                        // In Ranking mode a deleted member counts as a change, so save becomes
                        // available at once.
                        if (from == "Ranking") {
                            enableDisableSaveButton(true)
                        }
                    }
                }

                alertDialog.show()
            }
        }
    }

    /**
     * Support row callbacks. Delete asks for confirmation first. Expand fills the row's expanded
     * view with its checklist, or with the amounts form for one category. The checklist is
     * restored from the row's saved JSON when there is one; otherwise it gets one entry per
     * activity added since the last save.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(data as LhPlanningSupport)
            }

            R.id.img_expand -> {
                val obj = data as LhPlanningSupport
                // Category 283 is handled by the financial support pop-up
                if (obj.categoryOfSupportId != 283) {
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        // Parsing gives activitySupportReqList a new list object.
                        // onListItemChecked updates that object while the row is open, and Done
                        // writes it back.
                        activitySupportReqList = Gson().fromJson(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        activitySupportReqList?.let {
                            popUpDialog(
                                obj,
                                it,
                                position,
                                view
                            )
                        }
                    } else {
                        activitySupportReqList?.clear()

                        // Each entry takes the part of the activity label after " - ", e.g. "Rabi
                        // - Wheat" becomes an entry for "Wheat". Labels made by addCropsList
                        // always contain that separator.
                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            val activityLine =
                                copyactivityPlanningList?.get(
                                    i
                                )?.activity?.split(" - ")

                            activitySupportReqList?.add(
                                ActivitySupportRequired(activityLine?.get(1))
                            )
                        }
                        activitySupportReqList?.let {
                            popUpDialog(
                                obj,
                                it,
                                position,
                                view
                            )
                        }

                    }
                } else {
                    financialPopUpDialog(obj, position, view)
                }

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Activity row remove. Deletion is allowed only while no support row exists; otherwise a
     * message explains that a support request is present.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val activity = data as LhPlanningActivity
                if (isCategoryAdded != true) {
                    deleteActivityAlert(activity)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Shows activityPlanningList in recycler_farm, with this fragment as listener for the remove
     * callback. Does nothing while the fragment is not added.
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
     * Shows supportPlanningList in recycler_activities, with this fragment as listener for delete
     * and expand.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let {
            SupportAdapter(
                requireActivity(),
                it
            )
        }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Fills the expanded row's own view with the checklist; no separate dialog is opened. Done
     * writes the checklist into the row as JSON, marks the row checked and counts the checked
     * rows. For example, with three rows of which two were already checked, Done on the third
     * brings the count to 3 and enables save. Done then disables itself.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        val btnDone = view.findViewById(R.id.btn_done) as AppCompatButton
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val context = requireActivity()
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter!!.setListener(this)
        recyclerView.adapter = dialogAdapter
        btnDone.setOnClickListener {

            val json = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.supportRequired = json
            supportPlanningList?.get(position)?.isChecked=1
            supportAdapter?.notifyDataSetChanged()
            var selectedStatus = 0
            for(i in 0..<(supportPlanningList?.size ?: 0))
            {
                if(from=="Ranking") {
                    // In ranking mode, entries never touched (isChecked == null) count as done too
                    if(supportPlanningList?.get(i)?.isChecked==1 || supportPlanningList?.get(i)?.isChecked==null){
                        selectedStatus += 1
                    }
                    // The check runs inside the loop, so the button turns on as soon as the
                    // running count reaches the list size.
                    if(supportPlanningList!=null && supportPlanningList!!.size == selectedStatus) {
                        enableDisableSaveButton(true)
                    }
                }
                else{
                    if(supportPlanningList?.get(i)?.isChecked==1){
                        selectedStatus += 1
                        if (supportPlanningList != null && supportPlanningList!!.size == selectedStatus) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }
            Toast.makeText(this.context, "Saved!", Toast.LENGTH_SHORT).show()
            btnDone.isEnabled=false
            btnDone.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }
    /**
     * Amounts form in the expanded row. It prefills the row's saved investment, available and gap
     * amounts. Done requires all three fields, and the investment must be at least the available
     * amount. On success it stores the amounts and a recomputed gap, e.g. 50000 and 20000 store a
     * gap of 30000, and marks the row checked.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {
        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResources = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)
        if(data.totalInvNeededAmt!=null)
            edtInvestment.setText(data.totalInvNeededAmt.toString())
        if(data.availableAmt!=null)
            edtResources.setText(data.availableAmt.toString())
        if(data.gapAmt!=null)
            edtGap.setText(data.gapAmt.toString())
        // The watcher is on the available field. Done computes the stored gap from the two amounts
        // itself rather than reading the gap field.
        textChangeCaptures(edtResources,edtInvestment!!,edtGap!!)
        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if (edtResources.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            }
            else if((edtInvestment.text.toString().toIntOrNull() ?: 0) < (edtResources.text.toString().toIntOrNull() ?: 0))
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_amount),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                val gap=(edtInvestment.text.toString().toIntOrNull() ?: 0) - (edtResources.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(position)?.isChecked=1
                supportPlanningList?.get(position)?.totalInvNeededAmt = edtInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt = edtResources.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.gapAmt = gap
                supportAdapter?.notifyDataSetChanged()
                var selectedStatus = 0
                for(i in 0..<(supportPlanningList?.size ?: 0))
                {
                    if(supportPlanningList?.get(i)?.isChecked==1){
                        selectedStatus += 1
                        if (supportPlanningList != null && supportPlanningList!!.size == selectedStatus) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
                // In Ranking mode save is enabled after any successful Done, whether or not every
                // row is checked.
                if(from=="Ranking"){
                    enableDisableSaveButton(true)
                }
            }
        }
    }

    /**
     * editText is the field being watched and read as the available amount, and toInt is read as
     * the total. For example, a total of 1000 and available of 400 write 600; clearing available
     * writes 1000.
     */
    private fun textChangeCaptures(editText: EditText, toInt: EditText, edtGap: EditText) {
        // Keeps the gap field equal to total investment minus available resources
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val total = toInt.text.toString().toIntOrNull() ?: 0
                val available = editText.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }
        })
    }

    /**
     * Yes removes the row from both lists by equality and resets the category state when the list
     * becomes empty. The stored row is deleted only when it has a memPlanningSupportId and both
     * the member id and SHG id are known, so rows never saved exist only in memory. The flag
     * passed to delete is false here and true in deleteActivityAlert.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            supportPlanningList?.remove(data)
            copysupportPlanningList?.remove(data)
            // Emptying the list resets the category state and disables save, since no support
            // is left to save.
            if (supportPlanningList?.size == 0) {
                isCategoryAdded = false
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }
            supportAdapter?.notifyDataSetChanged()
            if (data.memPlanningSupportId != null && memberId != null && getShgId().toIntOrNull() != null) {
                LHPlanningDao().delete(
                    requireActivity(),
                    userDetails,
                    data.memPlanningSupportId ?: -1,
                    false,
                    getShgId().toIntOrNull()!!,
                    memberId!!
                )
            }
            if(supportPlanningList?.size==0){
                selected_category?.visibility = View.GONE
            }else
                selected_category?.visibility=View.VISIBLE
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Removing the last activity unlocks and resets the season, category, activity and unit
     * spinners and hides the category spinner, so a different season can be chosen. Like support
     * rows, an activity is deleted from storage only when it has a saved id. Here its applId is
     * passed as well.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)
            if (activityPlanningList?.size == 0) {
                spinSeason?.isEnabled = true
                spinAgricultureCategory?.isEnabled = true
                spinnerActivity?.isEnabled = true
                spinSeason?.setBackgroundResource(R.drawable.box_background)
                spinSeason?.setSelection(0)
                spinAgricultureCategory?.setSelection(0)
                spinnerActivity?.setSelection(0)
                spinArea?.setSelection(0)
                spinnerCategoryOfSupport?.visibility=View.GONE
            }
            val activitySupportRequired = ActivitySupportRequired(data.activity)
            activitySupportReqList?.remove(activitySupportRequired)
            activityAdapter?.notifyDataSetChanged()
            if (data.memPlanningActivityId != null && memberId != null && getShgId().toIntOrNull() != null) {
                LHPlanningDao().delete(
                    requireActivity(),
                    userDetails,
                    data.memPlanningActivityId ?: -1,
                    true,
                    getShgId().toIntOrNull()!!,
                    memberId!!,
                    data.applId
                )
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }


    /**
     * Bottom sheet for adding a row. It first lists the GP's SHGs; picking one loads that SHG's
     * members and switches the same sheet to the member list through updateMemberListInDialog. The
     * SHG list is filled only when isNotShgSelected is true; otherwise the sheet opens with an
     * empty list.
     */
    private fun showShgDialog(
        shglist: List<Shglist>,
        planShgDetails: Beneficiary,
        membersList: List<Members>
    ) {
        //Open dialog
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)
        }
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        if (!isNotShgSelected) {
        } else {
            val mLayoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = mLayoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()
            val adapter = SHGListDialogAdapter(
                requireActivity(),
                shglist
            )
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {

                override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                    when (itemId) {
                        R.id.txt -> {
                            // The pick is ignored unless position points at an existing row.
                            // addMembers sets it to the last row before opening this sheet.
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg
                                beneficiary =
                                    Beneficiary()
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                beneficiary.memId = 0
                                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                                // Once the members of the chosen SHG are loaded, the dialog switches to the member list
                                getMembersList(
                                    itemDataShg?.shgId.toString(),
                                    { members -> updateMemberListInDialog(members) }
                                )
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName ?: null
                                groupActivityPlanning.memberId = 0
                                // This overwrites the SHG name set just above; the member pick
                                // sets it again and adds the entry.
                                groupActivityPlanning.shgName = ""

                            }
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = adapter
        }

        dialog!!.show()
        iv_close?.setOnClickListener { dialog!!.dismiss() }

    }

    /**
     * Member pick for a new row. It appends a display Beneficiary and a matching send copy, then
     * adds groupActivityPlanning, so all three lists grow by one together. groupActivityPlanning
     * was created fresh by addMembers, so each added row gets its own object.
     */
    internal fun updateMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = itemDataShg?.shgName ?: null
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(itemId: Int, member: Members) {

                when (itemId) {
                    R.id.layout_member -> {

                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            dialog?.dismiss()
                            beneficiary =
                                Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else {
                                // Without a picked SHG, the row is stored with SHG id 0 and an
                                // empty name.
                                beneficiary.shgId = 0
                                beneficiary.shgName = ""
                                groupActivityPlanning.shgId = 0
                                groupActivityPlanning.shgName = ""
                            }
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            beneficiaryToSend =
                                Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            if(from=="Ranking" && beneficiaryEditToSend.id!= null){
                                beneficiary.id =   applications?.beneficiaries?.get(0)?.id
                            }

                            beneficiaryListToSend.add(beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull() ?: null
                            groupActivityPlanning.memberName =
                                itemDataMember?.memberName ?: null
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        // The member adapter is rebuilt over beneficiaryList so that the appended row is shown.
        setAdapter(true)
        recycler_dialog_member?.adapter = adapter
    }

    // Shows the bottom sheet listing the members of the selected SHG
    private fun showMemberDialog(
        shgList: List<Shglist>,
        list: List<Members>,
        memberShgName: String,
        memberShgId: Int
    ){
        // Replaces the row at position in all three lists with the picked member. The row's own
        // SHG id and name are used when an SHG was picked earlier (itemDataShg is set). Otherwise
        // the login SHG from the "shg_num" and "shg_name" preferences is used.
        val context = requireContext()
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val closeIv = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()

        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = memberShgName

        val memberAdapter = MemberListDialogAdapter(requireActivity(), list)
        memberAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {

                when (itemId) {
                    R.id.layout_member -> {
                            if (position < beneficiaryList.size) {
                                itemDataMember = member
                                dialog?.dismiss()
                                beneficiary = Beneficiary()
                                groupActivityPlanning = GroupActivityPlanning()
                                beneficiary.let {
                                    itemDataShg?.let { it1 ->
                                        it.shgId = memberShgId
                                        it.shgName = memberShgName
                                        groupActivityPlanning.shgId = memberShgId
                                        groupActivityPlanning.shgName = memberShgName
                                    } ?: run {
                                        it.shgId =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_num")?.toIntOrNull()
                                        it.shgName =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_name")
                                        groupActivityPlanning.shgId =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_num")?.toIntOrNull()
                                        groupActivityPlanning.shgName =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_name")
                                    }
                                    it.memId = itemDataMember?.id?.toIntOrNull()
                                    it.memberName = itemDataMember?.memberName
                                }

                                beneficiaryList[position] = beneficiary

                                // This is a second, separate record for the request. It stores the
                                // name in bfyName rather than memberName and takes the row's SHG id.
                                beneficiaryToSend = Beneficiary()
                                beneficiaryToSend.let {
                                    it.shgId = memberShgId
                                    it.memId = itemDataMember?.id?.toIntOrNull()
                                    it.bfyName = itemDataMember?.memberName
                                    if(itemDataShg == null) {
                                        it.shgName = VprpPreference.getInstance()
                                            ?.getString(requireActivity(), "shg_name")
                                    } else {
                                        it.shgName = itemDataShg?.shgName
                                    }

                                }
                                if(from=="Ranking" && beneficiaryEditToSend.id!=null){
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                                // set replaces the entry in place, so the three lists keep their
                                // order and length.
                                beneficiaryListToSend[position] = beneficiaryToSend

                                livelihoodAddGroupAdapter?.notifyItemChanged(position)

                                // The member fields are set on the planning object built for this
                                // row.
                                groupActivityPlanning.let {
                                    it.memberId = itemDataMember?.id?.toIntOrNull()
                                    it.memberName = itemDataMember?.memberName
                                }

                                groupActivityPlanningList?.set(position, groupActivityPlanning)

                            }
                    }
                }
            }

        })
        recycler_dialog_member?.adapter = memberAdapter
        dialog?.show()
        closeIv?.setOnClickListener {
            dialog!!.dismiss()
        }

    }

    /**
     * Edit-SHG flow. Picking an SHG replaces the row at position with an SHG-only entry (member id
     * 0) in beneficiaryList and groupActivityPlanningList, then loads that SHG's members into the
     * same sheet, and the member pick completes the row. beneficiaryListToSend changes only at the
     * member pick, so closing the sheet after the SHG pick leaves the send copy on the previous
     * member.
     */
    private fun showShgMemberDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme) // Create a new dialog
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null) // Inflate the dialog layout
        dialog!!.setContentView(dialogView) // Set the dialog view

        val window = dialog!!.window
        window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner) // Set the background

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView // Get reference to SHG recycler view
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView // Get reference to Member recycler view
        val ivCloseDialogPlan = dialogView.findViewById<ImageView>(R.id.iv_close) // Get reference to close button

        recycler_dialog_shg?.visibility = View.VISIBLE // Show SHG recycler view

        val linearLayoutManager = LinearLayoutManager(requireActivity()) // Set layout manager for SHG recycler view
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = linearLayoutManager
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        // Initialize and set adapter for SHG recycler view
        val adapter = SHGListDialogAdapter(requireActivity(), shgList)
        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {
                    R.id.txt -> { // Handle SHG item selection
                        if (position < beneficiaryList.size) {
                            itemDataShg = shg
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            beneficiary.memId = 0

                            beneficiaryList.set(position, beneficiary)
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            // Load the members of the selected SHG and show them in the dialog
                            getMembersList(itemDataShg?.shgId.toString()) { members ->
                                updateEditMemberListInDialog(members)
                            }
                            /*  Go for Group Livelihood Activity Planner Bean Set shgId and ShgName*/
                            groupActivityPlanning = GroupActivityPlanning()
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            groupActivityPlanning.memberName = ""
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
                    }
                }
            }

        })
        recycler_dialog_shg?.adapter = adapter

        dialog!!.show() // Show the dialog

        // Handle close button click to dismiss the dialog
        ivCloseDialogPlan?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Member pick for the edit flow. It replaces the row at position in all three lists rather
     * than appending, which keeps them aligned. The SHG comes from itemDataShg, which the SHG pick
     * has just set.
     */
    fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.visibility = View.GONE // Hide SHG recycler view
        recycler_dialog_member?.visibility = View.VISIBLE // Show Member recycler view

        val linearLayoutManager = LinearLayoutManager(requireActivity()) // Set layout manager for Member recycler view
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = linearLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        // Initialize and set adapter for Member recycler view
        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> { // Handle Member item selection
                        if (position < beneficiaryList.size) {
                            itemDataMember = member // Set selected Member data
                            dialog?.dismiss() // Dismiss the dialog
                            beneficiary = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else { // No SHG selected
                                beneficiary.shgId = 0
                                beneficiary.shgName = ""
                                groupActivityPlanning.shgId = 0
                                groupActivityPlanning.shgName = ""
                            }
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.set(position, beneficiary)

                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else{
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName

                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }
                            beneficiaryListToSend.set(position, beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            /*  Go for Group Livelihood Activity Planner Bean Set MembersId and MemberName*/
                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
                    }
                }
            }
        })
        recycler_dialog_member?.adapter = adapter
    }

    /**
     * Builds the request from beneficiaryListToSend and then checks it. There must be at least
     * three rows, the login SHG must be among the rows' SHG ids, and no member id may appear
     * twice. For example, rows with SHG ids 10, 12, 12 and a login SHG of 12 pass the SHG check.
     * Each failure shows a message and saves nothing. "update" skips these checks here and passes
     * the work to editBeneficiaryRequest.
     */
    private fun addBeneficiaryRequest(req: String) {
        val otherDetailsList = mutableListOf<OtherDetails>()
        val addReq=Request()
        addReq.beneficiaries=beneficiaryListToSend
        val basicDetails=BasicDetails()
        basicDetails.voRequest=false
        addReq.basicDetails=basicDetails
        addReq.ranking = "false"
        addReq.otherDetails = otherDetailsList
        addReq.docCheckList = docList
        val addReqData = AddBeneficiaryRequest()
        addReqData.request = addReq
        if(req == "update"){
            editBeneficiaryRequest(req)
        } else{
            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val memberConsolidatedId = mutableListOf<Int>()
                val shgConsolidatedId = mutableListOf<Int?>()
                for (i in 0 until beneficiaryListToSend.size) {
                    // Rows whose memId or shgId is null add nothing to these lists and so take no
                    // part in the duplicate or SHG checks.
                    beneficiaryListToSend[i]?.memId?.let {
                        memberConsolidatedId.add(it)
                    }
                    beneficiaryListToSend?.let {
                        beneficiaryListToSend[i]?.shgId?.let {
                            shgConsolidatedId.add(it)
                        }
                    }
                }
                // Keeps only ids seen more than once, e.g. ids [4, 7, 4] give {4=2}, which fails
                // the check.
                val memberRepeatedId = memberConsolidatedId.groupingBy { it }.eachCount().filter { it.value > 1 }
                if (shgConsolidatedId.contains(getShgId().toIntOrNull())) {
                    if(memberRepeatedId.isEmpty()){
                        addBeneficiary(addReqData)
                    }else{
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_duplicate_members),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_shg_select),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Runs the same three checks as addBeneficiaryRequest. This request carries docListEdit and
     * sets no ranking field. A passing request goes to editAndUpdate, with req as its type.
     */
    private fun editBeneficiaryRequest(req: String) {
        val otherDetailsList = mutableListOf<OtherDetails>()
        val addReq=Request()
        addReq.beneficiaries=beneficiaryListToSend
        val basicDetails=BasicDetails()
        basicDetails.voRequest=false
        addReq.basicDetails=basicDetails
        addReq.otherDetails = otherDetailsList
        addReq.docCheckList= docListEdit
        val addReqData = AddBeneficiaryRequest()
        addReqData.request = addReq
        if (beneficiaryListToSend.size < 3) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_minimum_three_members),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val memberConsolidatedId = mutableListOf<Int>()
            val shgConsolidatedId = mutableListOf<Int?>()
            for (i in 0 until beneficiaryListToSend.size) {
                beneficiaryListToSend?.let {
                    beneficiaryListToSend[i]?.memId?.let {
                        memberConsolidatedId.add(it)
                    }
                }
                beneficiaryListToSend?.let {
                    beneficiaryListToSend[i]?.shgId?.let {
                        shgConsolidatedId.add(it)
                    }
                }
            }
            val memberRepeatedId = memberConsolidatedId.groupingBy { it }.eachCount().filter { it.value > 1 }
            if (shgConsolidatedId.contains(getShgId().toIntOrNull())) {
                if(memberRepeatedId.isEmpty()){
                    editAndUpdate(addReqData,req)
                }else{
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_duplicate_members),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * Creates the application only when memberId, the SHG id and the livelihood id all parse as
     * numbers; a null result counts as a failure. On success it saves the planning header first,
     * because the activity rows need its id, and then the new activity rows, because the support
     * rows need their result. It then saves the new support rows and submits the application for
     * ranking.
     */
    private fun addBeneficiary(addReqData: AddBeneficiaryRequest) {
        val livelihods1 = livelihoods?.id
        val livelihoodId = livelihods1.toString()
        val addDao = EntitlementApplicationDao()
        // No application is created when any of the ids is missing
        val appNew = memberId?.let { memId ->
            getShgId().toIntOrNull()?.let { shgIdInt ->
                livelihoodId.toIntOrNull()?.let { livelihoodIdInt ->
                    addDao.addEntitlementRequest(
                        requireActivity(), getUserDetails(), addReqData,
                        livelihoodIdInt, shgIdInt, memId
                    )
                }
            }
        }
        if (appNew != null) {
            isSaveAccepted = true

            // Must be set before submitForRanking, which reads it.
            idForRankOrEdit = ""+appNew.id
            isSaved = false

            val msgUtil = MsgBundleUtil()
            val addSuccessstring = msgUtil.getMsgFromBundle(requireActivity(),
                "msg.benificiary.add.success"
            )
            // The message bundle text is used when it is not empty; otherwise the string resource
            // is shown.
            if(addSuccessstring != "")
            {
                Toast.makeText(
                    requireActivity(),
                    addSuccessstring,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val res= LHPlanningDao()

            val lhplanning= appNew.id?.let { saveLhPlanning(it) }

            if(copyactivityPlanningList != null && lhplanning!=null){

                val actplanning = res.saveLhActivityPlanning(requireActivity(),getUserDetails(), copyactivityPlanningList!!, appNew.id?:return, lhplanning)
                if(copysupportPlanningList !=null && lhplanning!=null && actplanning != null){

                    res.saveLhSupportPlanning(requireActivity(),getUserDetails(),copysupportPlanningList!!, appNew.id?:return,lhplanning,actplanning)
                }
            }
            // Runs even when the planning saves above return null, as long as the application
            // itself was created.
            submitForRanking()

        } else {
            val msgUtil = MsgBundleUtil()
            val Addfailuremsg = msgUtil.getMsgFromBundle(requireActivity(),
                "msg.benificiary.add.error"
            )
            if(Addfailuremsg != "")
            {
                Toast.makeText(
                    requireActivity(),
                    Addfailuremsg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Marks the save as accepted and writes the application edit when the livelihood and SHG ids
     * parse. It then saves the header through updateLhPlanning and, with its id, every activity
     * row and every support row, saved ones included. A null header id ends the method there, with
     * no message and no navigation.
     */
    private fun editAndUpdate(
        editBeneficiary: AddBeneficiaryRequest,
        type: String
    ) {
        isSaveAccepted = true
        val appId = applications?.id ?: -1
        val id = livelihoods?.id
        val editandupDao = EntitlementApplicationDao()
        id?.toIntOrNull()?.let { livelihoodIdInt ->
            getShgId().toIntOrNull()?.let { shgIdInt ->
                editandupDao.editEntitlementRequestBeneficiary(
                    requireActivity(), getUserDetails(), editBeneficiary, livelihoodIdInt,
                    shgIdInt, 0, appId
                )
            }
        }
        //for lh planning
        var oldVprpMsg = lhPlanning.vprp
        val res= LHPlanningDao()
        val newlhplan= updateLhPlanning(appId)
        if(activityPlanningList !=null){
            val actplanning = res.saveLhActivityPlanning(requireActivity(),getUserDetails(), activityPlanningList!!, appId, newlhplan ?:return)
            if(supportPlanningList !=null && actplanning != null){
                res.saveLhSupportPlanning(requireActivity(),getUserDetails(), supportPlanningList!!, appId,newlhplan,actplanning)
            }
        }

        if (type == "update") {
            val msgUtil = MsgBundleUtil()
            val updateSuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
            if(updateSuccessstring != ""){
                Toast.makeText(requireActivity(), updateSuccessstring, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            }
			if (oldVprpMsg != lhPlanning.vprp && isAdded) {
				applications?.memId?.let { memId ->
					getShgId().toIntOrNull()?.let { shgIdInt ->
						LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(),
							shgIdInt,getUserDetails(),memId)
					}
				}
			}
            // An update returns to the previous screen. Any other type stays here and submits for
            // ranking.
            getNavigationManager()?.navigateBack()
        }else {
            val msgUtil = MsgBundleUtil()
            val addupSuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            if(addupSuccessstring != "")
            {
                Toast.makeText(requireActivity(),addupSuccessstring,Toast.LENGTH_SHORT).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isSaved = false
            submitForRanking()
        }
    }
    /**
     * Submits only when idForRankOrEdit parses as an Int, but shows the success message in every
     * case.
     */
    private fun submitForRanking() {

        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(),it,getUserDetails())
        }
        val msgUtil = MsgBundleUtil()
        val rankingsuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
        if(rankingsuccessstring != "")
        {
            Toast.makeText(requireActivity(),rankingsuccessstring,Toast.LENGTH_SHORT).show()
        }
        else
        {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /*
     * Handles loading the SHG list and members, saving the livelihood group
     * planning, and the checklist and comment updates for activity support items.
     */

    //region Setup
    private fun getShgList(mode: String?) {
        // Loads the SHGs of the GP stored under "gp_num" through the mediator. With no GP id, or
        // one that is not numeric, listSHG becomes null and the SHG pickers do not open.
        val pref = VprpPreference.getInstance()
        val gpId = pref?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.downloadGPResponse
        val mediator = GPListMediator()
        if (isAdded) {
            listSHG = gpId?.toIntOrNull()?.let { gp ->
                mediator.getShgListByGpId(
                    requireContext(),
                    getUserDetails(),
                    gp,
                    downloadGPResponse
                )
            }
        }

        // "Edit" mode: each application beneficiary whose memOrgId matches a listed SHG becomes
        // one row in all three lists, and the send copy keeps the saved beneficiary id.
        // Beneficiaries whose SHG is not in the list are skipped.
        if (mode == "Edit") {
            applications?.beneficiaries?.forEach { beneficiary ->
                val shgObj = listSHG?.firstOrNull { it.shgId == beneficiary.member?.memOrgId?.toIntOrNull() }
                shgObj?.let {
                    this.beneficiary = Beneficiary()
                    this.beneficiary.shgId = beneficiary.member?.memOrgId?.toIntOrNull()
                    this.beneficiary.shgName = it.shgName
                    this.beneficiary.memId = beneficiary.memId
                    this.beneficiary.memberName = beneficiary.member?.memberName
                    beneficiaryList.add(this.beneficiary)

                    // A new groupActivityPlanning is made for each matching beneficiary.
                    this.groupActivityPlanning = GroupActivityPlanning()
                    this.groupActivityPlanning.shgId = beneficiary.member?.memOrgId?.toIntOrNull()
                    this.groupActivityPlanning.memberId = beneficiary.memId
                    this.groupActivityPlanning.shgName = it.shgName
                    this.groupActivityPlanning.memberName = beneficiary.member?.memberName
                    groupActivityPlanningList?.add(this.groupActivityPlanning)

                    beneficiaryToSend = Beneficiary()
                    beneficiaryToSend.id = beneficiary.id
                    beneficiaryToSend.shgId = beneficiary.member?.memOrgId?.toIntOrNull()
                    beneficiaryToSend.memId = beneficiary.memId
                    beneficiaryToSend.bfyName = beneficiary.member?.memberName
                    beneficiaryListToSend.add(beneficiaryToSend)
                }
            }
            setAdapter(true)
        }
    }

    /**
     * Rebuilds the member adapter over beneficiaryList with this fragment as listener. The
     * isEditable parameter hides the field of the same name inside this method.
     */
    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable = isEditable).apply {
                setListener(this@SHGLivelihoodGFFragment)
            }
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }
    //endregion

    //region Helpers
    private fun getMembersList(shgId: String?, onMembersListFetched: (MutableList<Members>) -> Unit) {
        // Loads the SHG's members for this livelihood from the local DAO, stores them in
        // membersList and passes them straight to the callback. A non-numeric SHG id or livelihood
        // id is sent as 0.
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId?.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ).toMutableList()
        onMembersListFetched(membersList)
    }

    /**
     * Same query as getMembersList, returning the list instead of calling a callback.
     */
    private fun getMembersListLatest(shgId: String?): MutableList<Members> {
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId?.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ).toMutableList()
        return membersList
    }
    //endregion

    //region Save
    private fun saveLhPlanning(applId: Int): Int? {
        // Builds a fresh header for the new application: plan type 2, the member, SHG, GP, VO,
        // village and creator, and the member rows written as JSON. It saves the header and
        // returns the DAO's id, or null. A null villageId in the user details is stored as 0.
        val villageId = if (getUserDetails().villageId != null) getUserDetails().villageId?.toIntOrNull() else 0
        val gsonGroupEntHH = Gson().toJson(groupActivityPlanningList)
        val saveLhPlanning = LhPlanning()
        saveLhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        saveLhPlanning.hhPlanType = 2
        saveLhPlanning.shgId = shgId.toIntOrNull()
        saveLhPlanning.memberId = memberId
        saveLhPlanning.gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
        saveLhPlanning.villageId = villageId
        saveLhPlanning.groupActivityPlanning = gsonGroupEntHH
        saveLhPlanning.createdBy = getUserDetails().userId
        saveLhPlanning.updatedBy = ""
        saveLhPlanning.createdDate = ""
        saveLhPlanning.updatedDate = ""
        saveLhPlanning.startDate = ""
        saveLhPlanning.endDate = ""
        saveLhPlanning.shgCode = ""
        saveLhPlanning.memberCode = ""
        saveLhPlanning.clfCode = ""
        saveLhPlanning.gpCode = ""
        saveLhPlanning.villageCode = ""
        saveLhPlanning.voCode = ""
        saveLhPlanning.voId = VprpPreference.getInstance()?.getString(getContext(), "vo_num")?.toIntOrNull()
        saveLhPlanning.applicationDataJson = ""
        saveLhPlanning.entId = livelihoods?.id?.toIntOrNull()
        saveLhPlanning.orgLevel = 0
        saveLhPlanning.memberName = memberData?.memberName

        // vprp is 1 when any support item needs department support, otherwise 0
        val set: HashSet<Int?> = hashSetOf()
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach {
                val array: List<ActivitySupportRequired>? = Gson().fromJson(
                    it.supportRequired,
                    object : TypeToken<List<ActivitySupportRequired?>?>() {}.type
                )
                // Gson returns null for a row with no checklist JSON, and such a row adds nothing
                // to the set.
                if (array != null) {
                    array.find { v -> v.departmentSupportNeeded == "1" }?.let {
                        set.add(1)
                    } ?: set.add(0)
                }
            }
            // For example, two rows where only one checklist has departmentSupportNeeded "1" give
            // {0, 1}, so vprp is 1. With no support rows at all, vprp is left unset.
            if (set.find { it == 1 } != null) {
                saveLhPlanning.vprp = 1
            } else {
                saveLhPlanning.vprp = 0
            }
        }

        return LHPlanningDao().saveLhPlanning(requireActivity(), getUserDetails(), saveLhPlanning, applId)
    }
    //endregion

    //region List select callbacks
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        // Copies the one field that matches the touched control from the adapter's item into the
        // same position of activitySupportReqList. That is the list the expanded row writes back
        // on Done. The position must lie within that list.
        val actSupImp = data as ActivitySupportRequired
        when (itemId) {
            R.id.radioNo, R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag = actSupImp.vprpFlag
            }
            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = actSupImp.commentDescription
            }
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = actSupImp.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = actSupImp.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = actSupImp.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = actSupImp.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = actSupImp.departmentSupportNeededOpt5
            }
        }
    }
    //endregion

    private fun updateLhPlanning(applId: Int): Int? {
        // Recomputes lhPlanning.vprp the same way saveLhPlanning does, from each support row's
        // checklist JSON, and then saves the header. With no support rows, vprp keeps the value
        // getLhPlanningData loaded. Both branches end in the same save call.
        val supportRequired = ArrayList<Int>()
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach {
                val activitySupportReqList = Gson().fromJson<List<ActivitySupportRequired>>(
                    it.supportRequired,
                    object : TypeToken<List<ActivitySupportRequired>>() {}.type
                )
                if (activitySupportReqList != null) {
                    activitySupportReqList.find { it.departmentSupportNeeded == "1" }?.let {
                        supportRequired.add(1)
                    } ?: run {
                        supportRequired.add(0)
                    }
                }
            }
            // The plan is flagged as VPRP when any activity needs department support
            supportRequired.find { it == 1 }?.let {
                lhPlanning.vprp = 1
            } ?: run {
                lhPlanning.vprp = 0
            }

            return LHPlanningDao().saveLhPlanning(
                requireActivity(),
                userDetails, lhPlanning,
                applId
            )
        } else {
            return LHPlanningDao().saveLhPlanning(
                requireActivity(),
                userDetails, lhPlanning,
                applId
            )
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }
}
