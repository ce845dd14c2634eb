package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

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
import java.util.Collections
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The fragment is its own listener for button clicks and for callbacks from the group member,
 * activity, support and popup adapters, so those adapters send row taps, menu picks and check
 * changes back into the methods below. Its state lives in mutable fields shared by the spinner
 * listeners, the dialog callbacks and the save methods. The order in which the user works through
 * the screen therefore decides what those fields hold at save time.
 */
class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    /**
     * Assigned in onAttach only when the host activity implements FIListener; otherwise onAttach
     * throws. onStart relies on it for the toolbar set-up, so it is set whenever onStart runs.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails

    private var spinnerActivity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var edt_head: EditText? = null
    private var edtSupportOther: EditText? = null
    var spinner_typeOfSupport: Spinner? = null
    var edt_number: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    private var selected_category: LinearLayoutCompat? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var recycler_farm: RecyclerView? = null
    private var btnSave: Button? = null
    private var financial_layout: ConstraintLayout? = null
    var isSaved = false

    /**
     * Set in onCreateView from getShgId(). Every save check converts it with toIntOrNull, so a
     * non-numeric value never matches any beneficiary's shgId, and the save ends with the
     * SHG-select message.
     */
    lateinit var shgId: String
    /**
     * Comes from memberData.id in Scheme mode and from applications.memId in every other mode.
     * When it stays null, profile lookups receive the text "null", compareADA falls back to -1,
     * and addBeneficiary does not create the application.
     */
    private var memberId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null

    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    /**
     * Holds 1 when the activity was picked from the full master list (add-new mode) and 0 when it
     * was picked from the member's existing activities. addActivityList copies it into
     * cropNewExisting on the new activity row.
     */
    private var isNewExisting: Int? = null
    /**
     * Id of the other-farm-based activity domain, found by short name in
     * getMasterDataForDropDowns. It is written into lhDomain on every activity and support row
     * this screen creates.
     */
    private var domainId: Int? = null
    var sectorId: Int? = null
    /**
     * These str fields hold the current spinner choices. The spinner listeners set them, and
     * addActivityList and addCategoryList read them, so each new row is built from the latest
     * selections rather than from values passed in.
     */
    private var strActivityId: String? = null
    private var strCategoryOfSupport: String? = null
    private var strActivity: String? = null
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupport: String? = null
    private var strTypeOfSupportId: Int? = null
    private var strSupportCategory: String? = null
    private var strTypeOfFarm: String? = null
    private var stredtSupportOther: String? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null

    // ADD BENEFICIARY
    var spinner_typeOfME: Spinner? = null
    var txt_department: TextView? = null
    var txt_typeOfME: TextView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    private var txtActivitiesCount: TextView? = null
    var edt_name: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var edt_member: EditText? = null
    var spinner_departmentSupport: Spinner? = null
    var txt_typeOfSupport: TextView? = null
    var edt_noOfMembers: EditText? = null
    var spinner_activity: Spinner? = null
    var spinner_sector: Spinner? = null

    private var btn_previous: Button? = null
    private var btn_add: TextView? = null
    private var layoutActivity: FrameLayout? = null
    private var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    private var btn_add_activity: Button? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var recycler_activities: RecyclerView? = null
    private var activityAdapter: ActivityAdapter? = null
    private var supportAdapter: SupportAdapter? = null
    /**
     * Each show method assigns a new BottomSheetDialog here, and the member pick callbacks dismiss
     * whichever sheet is currently held, so only the most recently opened sheet can be closed
     * through this field.
     */
    var dialog: BottomSheetDialog? = null
    /**
     * The view inflated for the current sheet. updateMemberListInDialog looks up its member list
     * and SHG title inside it, so that method has to run after a sheet has been built.
     */
    private lateinit var dialogView: View
    var btn_addRequest: AppCompatButton? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var alertDialogMember: Dialog? = null
    //dalog member
    private var recycler_dialog_member: RecyclerView? = null
    var itemDataMember: Members? = null
    var alertDialogShg: Dialog? = null
    /**
     * Last SHG picked in any sheet. It is kept after the sheet closes, so a later member pick in
     * showMemberDialog or updateEditMemberListInDialog takes its SHG name from this earlier pick
     * when it is set.
     */
    var itemDataShg: Shglist? = null
    private var recycler_dialog_shg: RecyclerView? = null
    var btn_save: AppCompatButton? = null
    private var memberName: String? = null

    /**
     * Row index shared by the member dialogs. addMembers points it at the last row and the
     * three-dots menu points it at the tapped row. Every dialog callback checks it against
     * beneficiaryList.size before writing to that index in the parallel lists.
     */
    var position: Int = 0
    var btn_update: AppCompatButton? = null
    var recycler_group: RecyclerView? = null

    private var btn_add_otherFarm: Button? = null

    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    /**
     * Receives the id of the application created by addBeneficiary. submitForRanking parses it
     * with toIntOrNull and submits only when that yields a number, so while it is still empty no
     * ranking submit call is made.
     */
    var idForRankOrEdit = ""

    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var deptId: String? = "0"
    var catId: String? = "0"

    var isEditable = true
    var jobCardList: MutableList<JobCardList> = mutableListOf()
    private var listSHG: List<Shglist>? = ArrayList()
    var membersList: List<Members> = ArrayList()
    var isNotShgSelected = false
    /**
     * Display rows for the beneficiary list, fed to LivelihoodAddGroupMembersAdapter.
     * beneficiaryListToSend holds the matching rows placed in the request, and
     * groupActivityPlanningList holds the matching planning entries. Removal in onListItemSelected
     * deletes the same index from all three.
     */
    var beneficiaryList: MutableList<Beneficiary> = mutableListOf()
    var beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryEditToSend = Benificiary()
    var joblist = JobCardList()
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()

    private var farmList = mutableListOf<String>()
    var metaData: List<Metadata>? = null
    private var farmNameList = mutableListOf<String>()
    private var activitiesList = mutableListOf<ActivitySTCheckList>()
    private var activityIds = mutableListOf<String>()
    /**
     * supportPlanningList holds every support row shown, including rows loaded in Ranking mode.
     * copysupportPlanningList holds only the rows added since the last save. addBeneficiary stores
     * the copies, while editAndUpdate stores the full lists; the activity pair below works the
     * same way.
     */
    private var supportPlanningList = mutableListOf<LhPlanningSupport>()
    private var copysupportPlanningList = mutableListOf<LhPlanningSupport>()
    private var activityPlanningList = mutableListOf<LhPlanningActivity>()
    private var copyactivityPlanningList = mutableListOf<LhPlanningActivity>()
    /**
     * The checklist shown in the support popup. addActivityList adds one entry per new activity,
     * the expand action replaces it with parsed or rebuilt data, and onListItemChecked writes
     * control changes into it by position.
     */
    private var activitySupportReqList = mutableListOf<ActivitySupportRequired>()
    /**
     * Becomes true once at least one support row exists and false when the last one is deleted.
     * While it is true, onListItemSelected refuses to remove activity rows and shows the
     * support-request-exists message instead.
     */
    private var isCategoryAdded: Boolean? = false
    /**
     * Planning record used in Ranking mode. getLhPlanningData fills it from storage,
     * updateLhPlanning recomputes its vprp flag and saves it, and editAndUpdate compares its vprp
     * before and after that save.
     */
    var lhPlanning=LhPlanning()
    /**
     * The planning entry being built by the member dialogs. It goes into groupActivityPlanningList
     * by reference, so changes made to this object after it is stored also change the stored
     * entry.
     */
    var groupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? =
        mutableListOf()
    /**
     * Chooses the activity source in getMasterDataForDropDowns. When true, the full master list is
     * loaded; when false or null, only the activities in the member's profile are loaded, plus an
     * add-new entry. The add-new dialog sets it to true, and addActivityList sets it back to
     * false.
     */
    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false
    /**
     * Ids of the activity types under the other-farm domain. They narrow the activity, category
     * and type-of-support queries. The field stays null when the domain lookup finds nothing,
     * which leaves the activity spinner unfilled.
     */
    private var activityTypeIds: MutableList<String>? = mutableListOf()

    /**
     * Rejects a host that does not implement FIListener by throwing a RuntimeException before any
     * view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    interface FIListener : FragmentInteractionListener

    /**
     * Shows the toolbar with a back arrow and hides the language drop-down. The title is set for
     * the mode and then set again to the individual-other-group label; because that last call runs
     * in every mode, its label is the one that remains.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        if (from.equals("Scheme")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        mListener.setToolbarTitle(getString(R.string.lbl_individual_other_group))

    }

    /**
     * The factories write these fields and return a fragment with no argument bundle, so the
     * values exist only in these static fields and are read back in onCreateView and initViews. A
     * factory call leaves any field it does not assign at the value from an earlier call.
     */
    companion object {
        private var applications: EntitlementApplication? = null
        private var from: String? = null
        /**
         * This is held in the companion, so every instance of this fragment sees the same value.
         * While it is null, lookups use "-1" as the livelihood id.
         *
         * Held in the companion object, so these values are shared by every instance of this
         * fragment rather than kept per screen.
         */
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null

        /**
         * Sets from to "LH" and stores the application; the beneficiaryLh argument is not stored.
         * In this mode onCreateView takes the member from the application, initViews loads the SHG
         * list in "Normal" mode, and a save tap calls neither addBeneficiaryRequest nor
         * editBeneficiaryRequest.
         */
        fun getInstance(
            selectedApplication: EntitlementApplication?,
            beneficiaryLh: BeneficiaryLh?
        ): SHGLivelihoodGOtherFarmFragment {
            applications = selectedApplication
            from = "LH"

            return SHGLivelihoodGOtherFarmFragment()
        }

        /**
         * Scheme-mode factory: stores the application and the member and sets from to "Scheme". It
         * does not assign livelihoods, so the entitlement id used by saves and member lookups is
         * whatever an earlier newInstance call left there, or null.
         */
        fun getInstance(
            selectedApplication: EntitlementApplication?,
            beneficiaryLh: BeneficiaryLh?,
            memberData: Members?,
            entittlementName:String?
        ): SHGLivelihoodGOtherFarmFragment {
            applications = selectedApplication
            this.memberData=memberData
            from = "Scheme"
            return SHGLivelihoodGOtherFarmFragment()
        }

        /**
         * Casts the two payloads by mode: "Scheme" expects Entitlements and Members, and "Ranking"
         * expects Entitlements and an EntitlementApplication. A payload of another type throws
         * ClassCastException. Any other fromWhere only sets from and keeps the rest of the
         * companion state.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodGOtherFarmFragment {
            from = fromWhere
            if (from == "Scheme") {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return SHGLivelihoodGOtherFarmFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The user details and SHG id are read first, because the member header, the master-data
        // queries in initViews and every later save depend on them.
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gotherfarm, container, false)
        userDetails = getUserDetails()
        shgId= getShgId()

        if (from == "Scheme"){
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()
            requireContext().setNewTopDetails(view, memberData)

        }else {
            // Reads the first beneficiary of the application. An empty beneficiaries list makes
            // get(0) throw IndexOutOfBoundsException, while a null list leaves memberName null.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId

            // setNewTopDetails is called only when both the name and the id are known.
            memberName?.let { name ->
                memberId?.let { id ->
                    requireContext().setNewTopDetails(view, name, id)
                }
            }

        }
        // initViews has to run after memberId is set, because getMasterDataForDropDowns inside it
        // queries the member's profile activities by that id.
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    /**
     * Sets the header label and sends the back icon to the activity's back handling. The
     * add-beneficiary label is used here in every mode, whatever the toolbar shows.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_voName: TextView = root.findViewById(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)

        txt_voName.text = getString(R.string.lbl_addBeneficiary)
        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }


    /**
     * Binds all views and sends button clicks to onClick. Each RecyclerView gets its own new
     * LinearLayoutManager through the shared mlayoutManager field, because a layout manager can
     * belong to only one RecyclerView; the field ends up holding the one for recycler_activities.
     */
    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName

        radio_new = view.findViewById(R.id.radio_new)

        radio_existing = view.findViewById(R.id.radio_existing)

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        recycler_group = view.findViewById(R.id.recycler_group)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_add_otherFarm = view.findViewById(R.id.btn_add_other)
        btn_add_otherFarm?.setOnClickListener(this)

        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)

        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)

        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        // recycler_farm is bound to the recycler_members view, and setActivityAdapter shows the
        // activity rows in it. recycler_activities shows the support rows.
        recycler_farm = view.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = view.findViewById(R.id.recycler_activities)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner starts hidden. An accepted activity pick, or Ranking mode below,
        // makes it visible.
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

        // Fills the activity spinner before the mode branch. In Ranking mode the spinner is
        // therefore built from the member's profile before the saved planning rows are loaded.
        getMasterDataForDropDowns()

        // Both radio buttons are read-only. Only the activity spinner listener checks them: new
        // for a master-list pick and existing for a profile pick.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false
        // Ranking mode rebuilds the beneficiary rows from the application, loads the saved
        // activity and support rows, collects their activity ids into activityIds, and then fills
        // the category spinner. This way categories for activities that are already planned are
        // offered without a new activity pick.
        if (from == "Ranking") {
            getShgList("Edit")
            getSavedValues()
            if (!activityPlanningList.isNullOrEmpty()) {
                for (i in activityPlanningList.orEmpty().indices) {
                    activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())

                }
            }

            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            if (activityTypeIds != null) {
                getMasterDataForCategoryOfSupport(activityTypeIds as List<String>)
            }
        } else {
            getShgList("Normal")
        }

        // The save, add-activity and add-support buttons start disabled. The spinner and popup
        // steps enable them later.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Loads the saved planning record and its activity and support rows for the member and
     * application. It needs both memberId and applications.id; when either is missing, both lists
     * become empty and nothing is shown.
     */
    private fun getSavedValues() {
        val dao = LHPlanningDao()
        val lhPlanning = memberId?.let { member -> applications?.id?.let { applId -> dao.getLhPlanning(requireActivity(), userDetails, member, applId) } }
        // Copying into the lhPlanning field lets updateLhPlanning later save this same record, and
        // lets editAndUpdate compare the stored vprp flag with the one recomputed at save.
        if (lhPlanning != null) {
            getLhPlanningData(lhPlanning)
        }
        activityPlanningList = memberId?.let { member -> applications?.id?.let { applId -> dao.getLhActivityPlanning(requireActivity(), userDetails, applId, member)?.toMutableList() } } ?: mutableListOf()

        supportPlanningList = applications?.id?.let { applId -> memberId?.let { member -> dao.getLhSupportPlanning(requireActivity(), userDetails, applId, member)?.toMutableList() } } ?: mutableListOf()

        if (!activityPlanningList.isNullOrEmpty()) {
            setActivityAdapter()
        }
        // The inner size check repeats the outer one. A non-empty list marks a support category as
        // added, which blocks activity removal, and shows the support rows.
        if (!supportPlanningList.isNullOrEmpty()) {
            if ((supportPlanningList?.size ?: 0) > 0) {
                isCategoryAdded = true
            }
            setSupportAdapter()
        }

    }

    // Copies the saved planning into the current planning record, resetting dates and codes
    private fun getLhPlanningData(lhPlanning: LhPlanning) {
        // Fields are copied one by one into the existing lhPlanning object instead of replacing
        // it. updatedBy becomes the current user, createdBy and createdDate stay from the stored
        // record, voCode and voId are kept, and applicationDataJson is emptied.
        this.lhPlanning!!.lhPlanningId = lhPlanning.lhPlanningId
        this.lhPlanning!!.vprpMonthYear = lhPlanning.vprpMonthYear
        this.lhPlanning!!.hhPlanType = lhPlanning.hhPlanType
        this.lhPlanning!!.shgId = lhPlanning.shgId
        this.lhPlanning!!.memberId = lhPlanning.memberId
        this.lhPlanning!!.gpId = lhPlanning.gpId
        this.lhPlanning!!.villageId = lhPlanning.villageId
        this.lhPlanning!!.applId = lhPlanning.applId
        this.lhPlanning!!.groupActivityPlanning = lhPlanning.groupActivityPlanning
        this.lhPlanning!!.createdBy = lhPlanning.createdBy
        this.lhPlanning!!.updatedBy = userDetails.userId
        this.lhPlanning!!.createdDate = lhPlanning.createdDate
        this.lhPlanning!!.updatedDate = ""
        this.lhPlanning!!.startDate = ""
        this.lhPlanning!!.endDate = ""
        this.lhPlanning!!.shgCode = ""
        this.lhPlanning!!.memberCode = ""
        this.lhPlanning!!.clfCode = ""
        this.lhPlanning!!.gpCode = ""
        this.lhPlanning!!.villageCode = ""
        this.lhPlanning!!.voCode = lhPlanning.voCode
        this.lhPlanning!!.voId = lhPlanning.voId
        this.lhPlanning!!.applicationDataJson = ""
        this.lhPlanning!!.entId = lhPlanning.entId
        this.lhPlanning!!.orgLevel = lhPlanning.orgLevel
        this.lhPlanning!!.memberName = lhPlanning.memberName
        this.lhPlanning!!.shgRank = lhPlanning.shgRank
        this.lhPlanning!!.shgRank2023 = lhPlanning.shgRank2023
        this.lhPlanning!!.vprp = lhPlanning.vprp

    }

    /**
     * Restyles the save button and enables or disables it, but only while the fragment is
     * attached; when detached nothing changes, not even isEnabled. A grey tint marks the disabled
     * state and button_color the enabled one, with white text in both.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag == true) {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val color = context?.let { ContextCompat.getColor(it, R.color.button_color) }
                btnSave?.setBackgroundTintList(if(color!=null) ColorStateList.valueOf(color) else null)
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }
        } else {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val color = context?.let { ContextCompat.getColor(it, R.color.grey_next_btn) }
                btnSave?.setBackgroundTintList(if(color!=null) ColorStateList.valueOf(color) else null)
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false // disable the button
            }
        }
    }

    /**
     * Same switch for btn_add_otherFarm, without an attach check. Its click case in onClick is
     * empty, so enabling it changes only its look and enabled state.
     */
    private fun enableDisableAddButton(flag: Boolean) {
        if (flag == true) {
            btn_add_otherFarm?.setBackgroundResource(R.drawable.round_button)
            btn_add_otherFarm?.setTextColor(Color.WHITE)

            btn_add_otherFarm?.isEnabled = true
        } else {
            btn_add_otherFarm?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_otherFarm?.setTextColor(Color.LTGRAY)

            btn_add_otherFarm?.isEnabled = false // disable the button
        }
    }

    /**
     * Switches btn_add_activity, whose click calls addCategoryList. It is enabled when a type of
     * support passes the duplicate check, and disabled again after each support row is added.
     */
    private fun enableDisableCategoryAddButton(flag: Boolean) {
        if (flag == true) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)

            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)

            btn_add_activity?.isEnabled = false // disable the button
        }
    }

    /**
     * Finds the other-farm-based domain in the domain list by its short name from AppConstants and
     * loads that domain's activity types. It then fills the activity spinner from the full master
     * list when isAddNew is true, or from the member's profile activities otherwise. It runs again
     * after the add-new dialog and after each activity row is added, so the spinner and its
     * listener are rebuilt each time.
     */
    private fun getMasterDataForDropDowns() {

        val dao = MasterDataDao()
        val activityTypeList = ArrayList<Any>()
        val activityListings = ArrayList<Any>()

        val activityDomainList = dao.getActivityDomain(requireActivity(), userDetails, "1")

        val domain =
            activityDomainList?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }

        domainId = domain?.id?.toIntOrNull()

        val activityType = domainId?.let {
            dao.getActivityTypes(requireActivity(), userDetails, it.toString())
        }
        // mapNotNull drops types without an id. When no domain matches, domainId and activityType
        // are null and activityTypeIds becomes null, so neither spinner source runs.
        activityTypeIds = activityType?.mapNotNull { it.id }?.toMutableList()

        if (isAddNew == true) {
            if (activityTypeIds != null) {
                getMasterDataForActivity(activityTypeIds as List<String>)
            }
        } else {
            if (activityTypeIds != null) {
                getADA(activityTypeIds as List<String>)
            }
        }

    }


    // Loads the other farm-based activities, drops those the member already has,
    // moves "Others" and "Any Other-Specify" to the end and fills the spinner.
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {

        val masterDataList = arrayListOf<MasterList>()

        var activityList: MutableList<MasterList>? = ArrayList()
        val masterDataDao = MasterDataDao()

        // The "3" argument and the type ids select the activities. The result may be null; every
        // later step uses safe calls, so a null list leaves the spinner untouched.
        activityList =
            masterDataDao.getActivity(
                requireActivity(), getUserDetails(), "3",
                activityTypeIds
            )

        val lhProfileDao = LHProfileDao()

        val list = masterDataDao.getActivityDomain(requireActivity(), getUserDetails(), "1")
        val activityDomainId = list?.find {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }?.id

        // Profile activities are read by domain id and member id converted to text, so a missing
        // member sends the string "null" to the DAO.
        val activitiesDoneList = lhProfileDao.getProfileDetail(
            requireActivity(),
            getUserDetails(),
            activityDomainId.toString(),
            memberId.toString()
        ).orEmpty()

        val psDetailList = arrayListOf<MasterList>()
        if (activitiesDoneList.isNotEmpty()) {
            for (i in activitiesDoneList.indices) {
                val masterList = MasterList()
                masterList.mstName = activitiesDoneList[i].activity
                masterList.id = activitiesDoneList[i].activityId.toString()
                psDetailList.add(masterList)
            }
        }

        // Removes the first master activity whose name equals a profile activity's trimmed name.
        // Only the profile side is trimmed, so a profile entry "A " removes master "A", but a
        // master entry "A " stays when the profile has "A".
        if (psDetailList.isNotEmpty()) {
            psDetailList.forEachIndexed { _, masterList ->
                val masterListItem = activityList?.find {
                    (it.mstName == masterList.mstName?.trim())
                }
                if (masterListItem != null) {
                    activityList?.remove(masterListItem)
                }
            }
        }

        val others = activityList?.find { it.mstName == "Others" }
        val anyOtherSpecify = activityList?.find { it.mstName == "Any Other-Specify" }
        // compareBy sorts by name, with null names first. Others and Any Other-Specify were found
        // before sorting, so they are then appended in that order. Example: names [Others, B, A,
        // Any Other-Specify] sort to [A, Any Other-Specify, B, Others] and end as [A, B, Others,
        // Any Other-Specify].
        activityList?.sortWith(compareBy { it.mstName })
        if (others != null) {
            activityList?.remove(others)
            activityList?.add(activityList?.size!!, others)
        }
        if (anyOtherSpecify != null) {
            activityList?.remove(anyOtherSpecify)
            activityList?.add(activityList?.size!!, anyOtherSpecify)
        }

        // The placeholder at index 0 has id "0", so spinner position 0 means no choice in the
        // listener below.
        val pleaseSelectMasterList = MasterList()
        pleaseSelectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelectMasterList.id = "0"
        activityList?.add(0, pleaseSelectMasterList)

        if (activityList != null) {
            setActivitySpinnerAdapter(activityList, activityTypeIds)
        }

    }

    // Fills the spinner with the other farm-based activities the member already has,
    // followed by an "add new" entry.
    private fun getADA(activityTypeIds: List<String>) {
        val masterDataList = arrayListOf<MasterList>()

        val lhProfileDao = LHProfileDao()

        val masterDataDao = MasterDataDao()

        val list = masterDataDao.getActivityDomain(requireActivity(), getUserDetails(), "1")
        val activityDomainId = list?.find {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }?.id

        val activitiesDoneList = lhProfileDao.getProfileDetail(
            requireActivity(),
            getUserDetails(),
            activityDomainId.toString(),
            memberId.toString()
        ).orEmpty()

        // Unlike getMasterDataForActivity, the entries come only from the member's profile; no
        // master-list query runs here.
        val activityList = arrayListOf<MasterList>()
        if (activitiesDoneList.isNotEmpty()) {
            for (i in activitiesDoneList.indices) {
                val masterList = MasterList()
                masterList.mstName = activitiesDoneList[i].activity
                masterList.id = activitiesDoneList[i].activityId.toString()
                activityList.add(masterList)
            }
        }

        val others = activityList.find { it.mstName == "Others" }
        val anyOtherSpecify =
            activityList.find { it.mstName == "Any Other-Specify" }

        activityList.sortWith(compareBy { it.mstName })
        if (others != null) {
            activityList.remove(others)
            activityList.add(activityList.size, others)
        }
        if (anyOtherSpecify != null) {
            activityList.remove(anyOtherSpecify)
            activityList.add(activityList.size, anyOtherSpecify)
        }

        val pleaseSelectMasterList = MasterList()
        pleaseSelectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelectMasterList.id = "0"
        activityList.add(0, pleaseSelectMasterList)

        // The add-new entry takes the list size as its id after the placeholder is added, so the
        // id is a count, not a master id. Example: two profile activities plus the placeholder
        // give size 3, so the entry gets id "3" and lands at index 3, the last position, which the
        // listener treats as add-new.
        val addNewMasterList = MasterList()
        addNewMasterList.mstName = getString(R.string.lbl_add_new)
        addNewMasterList.id = activityList.size.toString()
        activityList.add(activityList.size, addNewMasterList)

        setActivitySpinnerAdapter(activityList, activityTypeIds)

    }

    /**
     * Shows the distinct names. reMoveDup keeps the first entry for each name, in the same order
     * in which map().distinct() keeps the names, so a spinner position indexes the matching
     * MasterList in reMoveDup. When the list is empty, the spinner keeps its previous adapter and
     * listener.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: MutableList<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {

            val reMoveDup = masterDataList.distinctBy {
                it.mstName
            }

            val activities: Context = requireActivity()

            val list = masterDataList.map {
                it.mstName
            }.distinct()

            val districtListAdapter: ArrayAdapter<String?> =
                ArrayAdapter<String?>(
                    activities,
                    R.layout.simple_spinner_dropdown_item_text,
                    list
                )
            districtListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinnerActivity?.adapter = districtListAdapter

            spinnerActivity?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int, id: Long
                ) {

                    // In add-new mode every position above 0 is a master activity. activityIds is
                    // cleared first, so the category query covers only this activity.
                    if (isAddNew == true) {

                        if (position > 0) {
                            // For Duplicate Entry
                            if (!compareADA(reMoveDup[position].id)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                activityIds?.clear()

                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                // Category data is loaded right after the pick, before the member
                                // checks below, so the category spinner's adapter changes even
                                // when those checks then reset the activity spinner.
                                getMasterDataForCategoryOfSupport(activityTypeIds)

                                // Making Radio Button New Default
                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                isNewExisting = 1

                                // For Category of Support ADD DATA
                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // CHECK DUPLICATE MEMIDs
                                    val memIdList = mutableListOf<Int>()
                                    val shgIdList = mutableListOf<Int>()

                                    // Builds the member id and SHG id lists from the rows to send;
                                    // rows with a null id add nothing to that list.
                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend?.get(i)?.memId?.let {
                                            memIdList.add(it.toInt())
                                        }
                                        beneficiaryListToSend?.get(i)?.shgId?.let {
                                            shgIdList.add(it.toInt())
                                        }
                                    }
                                    // Counts each member id and keeps only those seen more than
                                    // once. Example: member ids [5, 7, 5] give counts {5=2, 7=1},
                                    // the filter leaves {5=2}, and the pick is rejected as a
                                    // duplicate.
                                    var duplicateCountMap = memIdList.groupingBy { it }
                                        .eachCount() // Count occurrences
                                        .filter { it.value > 1 }   // Keep only duplicates

                                    // The category spinner is unlocked only when at least one
                                    // beneficiary belongs to the current SHG and no member
                                    // repeats. If no beneficiary is from the current SHG, nothing
                                    // is shown, and btn_add_otherFarm is still enabled after the
                                    // check.
                                    if (shgIdList.contains(shgId.toIntOrNull())) {
                                        if (duplicateCountMap.isEmpty()) {
                                            // ADD DATA
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        // NO DATA FOUND FOR CURRENT SHG
                                    }
                                }

                                enableDisableAddButton(true)

                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                            }
                        } else {
                            enableDisableAddButton(false)
                        }
                    } else {
                        // In existing mode, position 0 is the placeholder and the last position is
                        // the add-new entry, so real activities sit at positions 1 to size-2; with
                        // [Please select, A, B, Add new], that is positions 1 and 2. Here
                        // activityIds is appended to, not cleared, so category queries include
                        // every activity picked so far.
                        if (position > 0 && position < reMoveDup.size - 1
                        ) {
                            // For Duplicate Entry
                            if (!compareADA(reMoveDup[position].id)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                getMasterDataForCategoryOfSupport(activityTypeIds)

                                // Making Radio Button Existing Default
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true
                                isNewExisting = 0

                                // For Category of Support ADD DATA
                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // CHECK DUPLICATE MEMIDs
                                    val memIdList = mutableListOf<Int>()
                                    val shgIdList = mutableListOf<Int>()

                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend?.get(i)?.memId?.let {
                                            memIdList.add(it.toInt())
                                        }
                                        beneficiaryListToSend?.get(i)?.shgId?.let {
                                            shgIdList.add(it.toInt())
                                        }
                                    }
                                    var duplicateCountMap = memIdList.groupingBy { it }
                                        .eachCount() // Count occurrences
                                        .filter { it.value > 1 }   // Keep only duplicates

                                    if (shgIdList.contains(shgId.toIntOrNull())) {
                                        if (duplicateCountMap.isEmpty()) {
                                            // ADD DATA
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        // NO DATA FOUND FOR CURRENT SHG
                                    }

                                }
                                enableDisableAddButton(true)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                            }
                        } else if (
                            position == reMoveDup.size - 1
                        ) {
                            // Last entry: offer to add a new activity

                            if (beneficiaryListToSend.size < 3) {
                                spinnerActivity?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_minimum_three_members),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // CHECK DUPLICATE MEMIDs
                                val memIdList = mutableListOf<Int>()
                                val shgIdList = mutableListOf<Int>()

                                for (i in 0 until beneficiaryListToSend.size) {
                                    beneficiaryListToSend?.get(i)?.memId?.let {
                                        memIdList.add(it.toInt())
                                    }
                                    beneficiaryListToSend?.get(i)?.shgId?.let {
                                        shgIdList.add(it.toInt())
                                    }
                                }
                                var duplicateCountMap = memIdList.groupingBy { it }
                                    .eachCount() // Count occurrences
                                    .filter { it.value > 1 }   // Keep only duplicates

                                if (shgIdList.contains(shgId.toIntOrNull())) {
                                    if (duplicateCountMap.isEmpty()) {
                                        addActivityMessage()
                                        spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                        spinnerCategoryOfSupport?.isEnabled = true
                                    } else {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_duplicate_members),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else {
                                    // NO DATA FOUND FOR CURRENT SHG
                                }

                            }
                            // After the add-new choice, btn_add_otherFarm stays disabled until a
                            // real activity is picked.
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
     * Yes sets isAddNew and rebuilds the activity spinner from the master list; No returns the
     * spinner to the placeholder.
     */
    private fun addActivityMessage() {
        val alertDialog =
            AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        alertDialog.setPositiveButton(getString(R.string.lbl_yes), DialogInterface.OnClickListener
        { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        })
        alertDialog.setNegativeButton(getString(R.string.lbl_no),
            DialogInterface.OnClickListener { dialog, _ ->
                spinnerActivity?.setSelection(0)

                dialog.dismiss()

            })
        val alert = alertDialog.create()
        alert.show()

    }

    /**
     * The fallbacks passed on are -1 for a missing member and "-1" for a missing livelihood or
     * activity id, with the SHG id read again from getShgId() on each call.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        val db = LHPlanningDao()
        return if (!activityPlanningList.isNullOrEmpty()) {
            // The in-memory comparison result is not used; the stored planning list decides.
            for (i in activityPlanningList?.indices!!) {
                strActivityId == activityPlanningList?.get(i)?.activityId.toString()
            }
            getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                getShgId(),
                strActivityId ?: "-1",
            )
        } else {
            getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                getShgId(),
                strActivityId ?: "-1",
            )
        }
    }

    /**
     * Returns true when an existing support row has the same type and category ids. The ids are
     * compared as text, so two missing ids both render as "null" and match. Example: a pick of
     * type 12 in category 3 matches a row with typeOfSupportId 12 and categoryOfSupportId 3.
     */
    private fun compareCST(
        strTypeOfSupportId: String, strCategoryOfSupportId: String
    ): Boolean {
        return if (!supportPlanningList.isNullOrEmpty()) {
            for (i in supportPlanningList?.indices!!) {
                if (strTypeOfSupportId == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        return true
                    }
                }
            }
            false
        } else {
            false
        }
    }

    /**
     * Queries categories using the type ids and the activity ids collected in the activityIds
     * field, which is not a parameter, so the categories offered depend on which activities were
     * picked before. The list is sorted by supportCategoryId, and a placeholder with id 0 is put
     * first.
     */
    private fun getMasterDataForCategoryOfSupport(
        activityTypeIds: List<String>?
    ) {

        var masterDataList: MutableList<SupportTypeMapping>? = null

        val masterdataDao = MasterDataDao()

        val mList: MutableList<Entitlements> = ArrayList<Entitlements>()
        masterDataList = activityIds?.let {
            masterdataDao.getCategoryOfSupport(
                requireActivity(), userDetails, activityTypeIds.orEmpty(), it
            )
        }

        masterDataList?.let {
            it.sortBy { category -> category.supportCategoryId }
        }
        val m = SupportTypeMapping()
        m.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        m.supportCategoryId = 0
        masterDataList?.add(0, m)

        masterDataList?.let {
            setCategoryOfSupportSpinnerAdapter(it, activityTypeIds)
        }
    }

    /**
     * The spinner is built from the same list with no dedup, so a spinner position is also the
     * index into masterDataList.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: List<String>?
    ) {
        if (masterDataList.isNotEmpty()) {
            var strCategory: List<String?> = masterDataList.map { category -> category.supportCategoryName }
            val masterDataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text, strCategory
            )
            masterDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinnerCategoryOfSupport?.adapter = masterDataAdapter

            spinnerCategoryOfSupport?.onItemSelectedListener = object :
                android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // A real category loads its types of support, adds the current activity as a
                    // row if needed, and reveals the type spinner. The placeholder hides the type
                    // spinner and disables btn_add_activity.
                    if (position > 0) {
                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        strCategoryOfSupportId = masterDataList[position].supportCategoryId
                        getMasterDataForTypeOfSupport(
                            masterDataList[position].supportCategoryId.toString(),
                            activityTypeIds = activityTypeIds
                        )
                        // The activity row is added only when no activity row has the parsed
                        // strActivityId. Picking a second category for the same activity therefore
                        // adds support rows but no second activity row.
                        if (activityPlanningList?.any { it.activityId == strActivityId?.toIntOrNull() } != true) {
                            addActivityList()
                        }
                        spinnerTypeOfSupport?.isEnabled = true
                        spinnerTypeOfSupport?.visibility = View.VISIBLE

                    } else {
                        spinnerTypeOfSupport?.visibility = View.GONE
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>) {

                }
            }
        }
    }

    /**
     * Queries types for one category, then sorts them by typeOfSupportId. The two catch-all
     * entries are found before the sort and moved after it. Example: ids [9 Others, 4, 7 Any
     * Other-Specify] sort to [4, 7, 9], end as [4, 9, 7], and become [0, 4, 9, 7] once the
     * placeholder is added.
     */
    private fun getMasterDataForTypeOfSupport(
        supportCatId: String, activityTypeIds: List<String>?
    ) {

        var masterDataList: MutableList<SupportTypeMapping>? = null
        val masterdataDao = MasterDataDao()

        masterDataList = activityIds?.let {
            masterdataDao.getTypeOfSupport(
                requireActivity(), userDetails, supportCatId, activityTypeIds.orEmpty(), it
            )
        }

        // "Others" and "Any Other-Specify" are moved to the end after sorting
        val dataObj = masterDataList?.firstOrNull { it.supportTypeName == "Others" }
        val dataObjAnyOther = masterDataList?.firstOrNull { it.supportTypeName == "Any Other-Specify" }

        masterDataList?.let {
            it.sortBy { others -> others.typeOfSupportId }
        }

        if (dataObj != null) {
            masterDataList?.remove(dataObj)
            masterDataList?.add(masterDataList.size, dataObj)
        }

        if (dataObjAnyOther != null) {
            masterDataList?.remove(dataObjAnyOther)
            masterDataList?.add(masterDataList.size, dataObjAnyOther)
        }

        val m = SupportTypeMapping()
        m.supportTypeName = getString(R.string.lbl_pleaseSelect)
        m.typeOfSupportId = 0
        masterDataList?.add(0, m)

        masterDataList?.let {
            setTypeOfSupportSpinnerAdapter(it)
        }
    }

    /**
     * A pick first goes through compareCST against the existing rows, and a new pair enables
     * btn_add_activity. For every type except 287 the row is added at once by addCategoryList.
     * Type 287 instead shows the free-text field and waits for btn_add_activity, whose click calls
     * addCategoryList with the typed text.
     */
    private fun setTypeOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>
    ) {
        if (masterDataList.isNotEmpty()) {
            var strActivity: List<String?> = masterDataList.map { activity -> activity.supportTypeName }
            val masterDataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text, strActivity
            )
            masterDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinnerTypeOfSupport?.adapter = masterDataAdapter

            spinnerTypeOfSupport?.onItemSelectedListener = object :
                android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId
                        if (!compareCST(strTypeOfSupportId.toString(),
                                strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)
                            // 287 is the type of support that needs the free-text field
                            if (strTypeOfSupportId != 287) {
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                                addCategoryList()
                            } else {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }

                        } else {
                            // A pair already present shows the message and returns the type
                            // spinner to the placeholder, so no row is added.
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            spinnerTypeOfSupport?.setSelection(0)
                        }

                    } else {
                        // The placeholder disables btn_add_activity and hides and empties the
                        // free-text field, so stale text is not carried into the next row.
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>) {

                }
            }
        }
    }

    private fun addActivityList() {
        // Adds one support entry and one activity row; the category listener calls it only for
        // an activity not yet listed.
        val supportPlanningSupport = ActivitySupportRequired(strActivity)

        activitySupportReqList?.add(supportPlanningSupport)
        val localActivityPlanningList = LhPlanningActivity()
        localActivityPlanningList.lhDomain = domainId
        localActivityPlanningList.cropNewExisting = isNewExisting

        localActivityPlanningList.memberId = memberId

        localActivityPlanningList.shgId = getShgId().toIntOrNull()
        // voId and gpId come from the "vo_num" and "gp_num" preferences and are null when those
        // values are missing or not numeric.
        localActivityPlanningList.voId =
            VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        localActivityPlanningList.gpId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        localActivityPlanningList.orgLevel = 0
        localActivityPlanningList.memberName = memberName
        localActivityPlanningList.activityId = strActivityId?.toIntOrNull()
        localActivityPlanningList.activity = strActivity
        localActivityPlanningList.createdBy = userDetails.userId
        localActivityPlanningList.updatedBy = ""
        localActivityPlanningList.createdDate = ""
        localActivityPlanningList.updatedDate = ""

        // The same object goes into both activity lists, so a later change to it shows in both,
        // and removal by equality finds it in each.
        activityPlanningList?.add(localActivityPlanningList)
        copyactivityPlanningList?.add(localActivityPlanningList)

        // Resetting isAddNew before the reload switches the spinner back to the member's profile
        // activities plus the add-new entry, with a new listener.
        isAddNew = false
        getMasterDataForDropDowns()
        enableDisableAddButton(false)
    }

    /**
     * Builds a support row from the current category and type selections. strTypeOfSupport gets
     * two spaces and the free text appended: "X" with an empty field becomes "X  ", and with "abc"
     * becomes "X  abc". When edtSupportOther is null, the appended text is the string "null".
     */
    private fun addCategoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"
        val support = LhPlanningSupport()
        support.lhDomain = domainId
        support.shgId = shgId.toIntOrNull()
        support.memberId = memberId
        support.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        support.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        support.orgLevel = 0
        support.memberName = memberName
        support.categoryOfSupportId = strCategoryOfSupportId
        support.typeOfSupportId = strTypeOfSupportId
        support.categoryOfSupport = strCategoryOfSupport
        support.typeOfSupport = strTypeOfSupport
        // isChecked 0 marks the row as not yet filled in. The popups enable save by counting
        // checked rows, so adding a row also disables save below.
        support.isChecked = 0
        support.createdBy = userDetails.userId
        support.updatedBy = ""
        support.createdDate = ""
        support.updatedDate = ""

        supportPlanningList?.add(support)
        copysupportPlanningList?.add(support)
        if (supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                if (isEditable) {
                    // The first tap adds the current member as row 0, and later taps open the SHG
                    // picker for a new row. In Ranking mode save is enabled straight away.
                    addMembers(true)
                    if (from == "Ranking") enableDisableSaveButton(true)
                }
            }

            R.id.btn_add_other -> {
            }

            // Needed for type 287, where the type spinner does not call addCategoryList itself.
            R.id.btn_add_activity -> addCategoryList()

            R.id.btn_Back -> requireActivity().onBackPressed()

            // The save runs first and reports its own problems by toast. isBeneficiaryListValid
            // then repeats the group checks to decide whether to lock the support spinners and
            // reset the copies, so a rejected group leaves everything editable.
            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                if (!isBeneficiaryListValid()) return
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // After saving, the copies of the activity and support lists are emptied while the
                // adapter is rebuilt from activityPlanningList, so the shown activities stay and
                // only the per-request copies reset.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()
                setActivityAdapter()
            }

            // Starts another request: returns the activity spinner to the placeholder, re-enables
            // all three spinners and clears the support copies. The repeated enable calls set the
            // same state twice.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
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
        }
    }

    /**
     * True only with at least three rows, no repeated non-null member id, and at least one row in
     * the current SHG. Example: member ids [5, 7, 9] with SHG ids [12, 12, 40] pass when shgId is
     * "12"; member ids [5, 7, 5] fail on the distinct count.
     */
    private fun isBeneficiaryListValid(): Boolean {
        val memIds = beneficiaryListToSend.mapNotNull { it.memId }
        return beneficiaryListToSend.count() >= 3 && memIds.size == memIds.distinct().size &&
            beneficiaryListToSend.mapNotNull { it.shgId }.contains(shgId.toIntOrNull())
    }

    /**
     * With isFirstTime, a fresh beneficiary and planning entry are made. If the list is empty, the
     * current member with the "shg_name" and "shg_num" preferences fills row 0 in all three lists.
     * Otherwise the SHG picker opens for a new row.
     */
    private fun addMembers(isFirstTime: Boolean) {
        if (isFirstTime) {
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                beneficiary.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
                groupActivityPlanning?.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                groupActivityPlanning?.memberId = memberId
                groupActivityPlanning?.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                groupActivityPlanning?.memberName = memberName
                groupActivityPlanningList?.add(groupActivityPlanning!!)
            } else {
                isNotShgSelected = true
                // Position becomes the last existing row. The later member pick in
                // updateMemberListInDialog passes its size check and appends the new row after it.
                position = beneficiaryList.size - 1
                listSHG?.let { showShgDialog(it, beneficiary, membersList) }
            }
        } else {
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    /**
     * Three-dots menu on a beneficiary row. The position is stored first, so the edit dialogs
     * write back to this row.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        if (itemId == R.id.three_dots) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.custom_group_menu, null)
            builder.setView(view)
            val dialog = builder.create()
            val lp = dialog.window?.attributes
            if (lp != null) {
                lp.gravity = Gravity.CENTER
            }
            val menuEditShg = view.findViewById<TextView>(R.id.menu_edit_shg)
            val menuEditMember = view.findViewById<TextView>(R.id.menu_edit_member)
            val menuDelete = view.findViewById<TextView>(R.id.menu_delete)
            // Edit SHG opens the combined SHG-then-member sheet. It passes the beneficiary field,
            // not the tapped row's data.
            menuEditShg.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    listSHG?.let { showShgMemberDialog(it, beneficiary, membersList) }
                }
            }
            // Edit member reloads the members of the row's SHG and opens the member sheet only
            // when the row has both an SHG name and an SHG id.
            menuEditMember.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    val membersListLatest = getMembersListLatest(data.shgId.toString())
                    listSHG?.let { shgList ->
                        data.shgName?.let { shgName ->
                            data.shgId?.let { shgId ->
                                showMemberDialog(shgList, membersListLatest, shgName, shgId)
                            }
                        }
                    }
                }
            }
            menuDelete.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    // The three lists are indexed by the same position, so they must stay the same
                    // length and order; removing from one alone would shift every later row.
                    beneficiaryList.removeAt(pos)
                    beneficiaryListToSend.removeAt(pos)
                    groupActivityPlanningList?.removeAt(pos)
                    livelihoodAddGroupAdapter?.notifyDataSetChanged()
                    if (from == "Ranking") enableDisableSaveButton(true)
                }
            }
            dialog.show()
        }
    }

    /**
     * Callbacks from the support rows: delete asks for confirmation, and expand opens the row's
     * detail controls inside the row view that is passed in.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(data as LhPlanningSupport)
            }

            R.id.img_expand -> {
                val data =  data as LhPlanningSupport
                // Category 283 uses the financial support popup
                if (data.categoryOfSupportId != 283) {
                    // Other categories use the row's stored supportRequired JSON when it is
                    // present. Without it, activitySupportReqList is rebuilt with one entry per
                    // activity added since the last save, named by the text before " - ". Example:
                    // "A - 12" gives "A", and a name with no separator is kept whole.
                    val spinnerdata: String? = supportPlanningList?.get(position)?.supportRequired
                    if (spinnerdata != null) {
                        activitySupportReqList = Gson().fromJson(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        // popUpDialog receives activitySupportReqList itself. onListItemChecked
                        // writes into that list by position, so its changes land in the same items
                        // that the popup's Done button serialises.
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    } else {
                        activitySupportReqList?.clear()
                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            val activityName: String? = copyactivityPlanningList?.get(i)?.activity
                            val activityId: List<String>? = activityName?.split(" - ")
                            val activitySuppReq = ActivitySupportRequired(activityId?.get(0))
                            activitySupportReqList?.add(activitySuppReq)
                        }
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(data, position, view)
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * One-button alert used for the duplicate and blocked-removal messages; OK only dismisses it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { di, i -> di.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * An activity row can be removed only while no support row exists; otherwise the
     * support-request-exists message is shown.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val data = data as LhPlanningActivity
                if (isCategoryAdded != true) deleteActivityAlert(data)
                else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new ActivityAdapter over activityPlanningList itself, so later changes to the list
     * show after a notify. It does nothing while the fragment is detached.
     */
    private fun setActivityAdapter() {
        if (isAdded) {
            activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_shg_livelihood_g_other_farm
    }

    fun getTopShadow(): View? {
        return null
    }

    fun setUpViewModel(view: View) {

    }

    fun setUp(view: View) {

    }

    /**
     * Rebuilds the support adapter over supportPlanningList and sends its popup callbacks here.
     * Unlike setActivityAdapter it has no attach check, and requireActivity throws
     * IllegalStateException when the fragment is detached.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun onItemClick(item: LhPlanningSupport?, clickedView: View) {
        if (clickedView.id == R.id.iv_delete) {
            showAlert(item?:LhPlanningSupport(), clickedView)
        }
    }

    /**
     * Rows with ranking 1 need a confirmation first. Both paths parse the row's supportRequired
     * JSON, open the financial popup when typeOfSupport reads "FINANCIAL SUPPORT" and the
     * checklist popup otherwise, and disable save until the popup is saved.
     */
    fun onItemClickPopUp(data: LhPlanningSupport, position: Int,view: View) {
        if (data.ranking == 1) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.lbl_edit_ranking))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                val SupportListItems: List<ActivitySupportRequired> =
                    Gson().fromJson(data.supportRequired, object : TypeToken<List<ActivitySupportRequired?>?>() {}.type)
                when (data.typeOfSupport) {
                    "FINANCIAL SUPPORT" -> {
                        financialPopUpDialog(data, position, view)
                        enableDisableSaveButton(false)
                    }
                    else -> {
                        popUpDialog(data, SupportListItems, position, view)
                        enableDisableSaveButton(false)
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            val SupportListItems: List<ActivitySupportRequired> =
                Gson().fromJson(data.supportRequired, object : TypeToken<List<ActivitySupportRequired?>?>() {}.type)

            when (data.typeOfSupport) {
                "FINANCIAL SUPPORT" -> {
                    financialPopUpDialog(data, position, view)
                    enableDisableSaveButton(false)
                }
                else -> {
                    popUpDialog(data, SupportListItems, position, view)
                    enableDisableSaveButton(false)
                }
            }
        }

    }
    /**
     * Fills the popup controls found inside the row view; no new dialog is created. Done
     * serialises the list back into the row's supportRequired, marks the row checked, counts the
     * checked rows to decide whether save can be enabled, and then greys out the Done button.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        SupportListItems: List<ActivitySupportRequired>,
        position: Int,
        view1: View
    ) {
        val save_close = view1.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recycler_activity = view1.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val llManager = LinearLayoutManager(requireActivity())
        recycler_activity?.hasFixedSize()
        recycler_activity.layoutManager = llManager
        recycler_activity.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), SupportListItems)
        dialogAdapter?.setListener(this)
        recycler_activity.adapter = dialogAdapter
        save_close.setOnClickListener {
            val str = Gson().toJson(SupportListItems)
            supportPlanningList?.get(position)?.supportRequired = str
            supportPlanningList?.get(position)?.isChecked = 1
            supportAdapter?.notifyDataSetChanged()
            var count = 0
            for (x in 0 until (supportPlanningList?.size ?: 0)) {
                // In Ranking mode, a row whose isChecked is null also counts as done. Example:
                // three rows with isChecked 1, 1 and null reach a count of 3 and enable save in
                // Ranking mode, but reach only 2 in other modes, where save stays disabled.
                if (from == "Ranking") {
                    val isChecked =
                        supportPlanningList?.get(x)?.isChecked == 1
                    if (isChecked) {
                        count += 1
                    } else if (supportPlanningList?.get(x)?.isChecked == null) {
                        count += 1
                    }
                    if (supportPlanningList?.size == count) {
                        enableDisableSaveButton(true)
                    }
                } else {
                    val isChecked =
                        supportPlanningList?.get(x)?.isChecked == 1
                    if (isChecked) {
                        count += 1
                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            save_close.isEnabled = false
            save_close.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            save_close.setTextColor(Color.WHITE)
        }
    }

    /**
     * Prefills the three amounts from the row and keeps the gap field updated. Done requires all
     * three fields, then accepts only an investment at least equal to the available resources, and
     * stores a gap recomputed from those two rather than read from the gap field. Example: 5000
     * and 2000 store gapAmt 3000, while 1000 and 2000 show the invalid-amount message. Non-numeric
     * text counts as 0 in the comparison and is stored as null.
     */
    private fun financialPopUpDialog(
        data: LhPlanningSupport,
        position: Int,
        view1: View
    ) {
        val edtInvestment: EditText = view1.findViewById(R.id.edt_totalInvestment)
        val edtAvailableRes: EditText = view1.findViewById(R.id.edt_available_res)
        val edtGap: EditText = view1.findViewById(R.id.edt_gap)
        val save_close: Button = view1.findViewById(R.id.btn_done_finance)

        if (data.totalInvNeededAmt != null) {
            edtInvestment.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            edtAvailableRes.setText(data.availableAmt.toString())
        }
        if (data.gapAmt != null) {
            edtGap.setText(data.gapAmt.toString())
        }
        textChangeCaptures(edtAvailableRes, edtInvestment, edtGap)

        save_close.setOnClickListener {
            when {
                edtInvestment.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
                }
                edtAvailableRes.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
                }
                edtGap.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    if ((edtInvestment.text.toString()
                            .toIntOrNull() ?: 0) >= (edtAvailableRes.text.toString()
                            .toIntOrNull() ?: 0)
                    ) {
                        val gap =
                            (edtInvestment.text.toString()
                                .toIntOrNull() ?: 0) - (edtAvailableRes.text.toString()
                                .toIntOrNull() ?: 0)
                        supportPlanningList?.get(position)?.isChecked = 1
                        supportPlanningList?.get(position)?.totalInvNeededAmt = edtInvestment.text.toString().toIntOrNull()
                        supportPlanningList?.get(position)?.availableAmt = edtAvailableRes.text.toString().toIntOrNull()
                        supportPlanningList?.get(position)?.gapAmt = gap
                        supportAdapter?.notifyDataSetChanged()
                        // Save is enabled once every row is checked. In Ranking mode it is enabled
                        // after any accepted financial entry, whatever the count.
                        var count = 0
                        for (x in 0 until (supportPlanningList?.size ?: 0)) {
                            if (supportPlanningList?.get(x)?.isChecked == 1) {
                                count += 1
                                if (supportPlanningList?.size == count) {
                                    enableDisableSaveButton(true)
                                }
                            }
                        }
                        if (from == "Ranking") {
                            enableDisableSaveButton(true)
                        }
                    } else {
                        Toast.makeText(requireActivity(), this@SHGLivelihoodGOtherFarmFragment.getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the available-resources field has a watcher, so the gap updates when that field changes
     * but not when only the investment changes. Example: investment 5000 with available cleared
     * gives gap 5000, and typing 1500 then gives 3500. Each call adds one more watcher to the same
     * field.
     */
    private fun textChangeCaptures(
        edtAvlResource: EditText,
        edtTotalInvestment: EditText,
        edt_gap: EditText
    ) {
        // Keeps the gap field equal to total investment minus available resources
        edtAvlResource.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val total = edtTotalInvestment.text.toString().toIntOrNull() ?: 0
                val available = edtAvlResource.text.toString().toIntOrNull() ?: 0
                edt_gap.setText((total - available).toString())
            }
        })
    }

    private fun showAlert(
        data: LhPlanningSupport,
        iv_delete: View,
    ) {
        when (iv_delete.id) {
            R.id.iv_delete -> {
                deleteSupportAlert(data)
            }
        }
    }

    /**
     * On confirm, the row is removed from both support lists by equality, and the category spinner
     * is reset when no rows remain. A row that was already stored is deleted from the offline
     * database straight away rather than at the next save. Support deletes pass false as the flag,
     * while activity deletes pass true.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            supportPlanningList?.remove(data)
            copysupportPlanningList?.remove(data)
            // The category reset and the panel visibility below both check the working list.
            if (supportPlanningList?.size == 0) {
                isCategoryAdded = false
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }
            supportAdapter?.notifyDataSetChanged()
            // Only a stored row has memPlanningSupportId; a row added in this session is dropped
            // from the lists alone. The delete needs both the member id and a numeric SHG id.
            if (data.memPlanningSupportId != null) {
                memberId?.let { mMemberId ->
                    getShgId().toIntOrNull()
                        ?.let { mShgId ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningSupportId ?: 0,
                                false,
                                mShgId,
                                mMemberId
                            )
                        }
                }
            }
            if (supportPlanningList?.size == 0) {
                selected_category?.visibility = View.GONE
            } else {
                selected_category?.visibility = View.VISIBLE
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun onItemClick(item: LhPlanningActivity?, clickedView: View) {
        if (clickedView.id == R.id.iv_delete) {
            showAlertActivity(item?:LhPlanningActivity(), clickedView)
        }
    }

    fun onCheckClick(item: ActivitySupportRequired?, clickedView: View) {
    }

    private fun showAlertActivity(data: LhPlanningActivity, iv_delete: View) {
        if (iv_delete.id == R.id.iv_delete)
            deleteActivityAlert(data)
    }

    /**
     * Works like the support delete, but for activity rows. Removing the last row resets and
     * re-enables the activity spinner and hides the category spinner, and a stored row is deleted
     * straight away with the true flag and the row's applId.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)
            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.visibility = View.GONE
            }
            val activityListReq = ActivitySupportRequired(data.activity)
            // This removal goes through equals, so it removes an entry only if
            // ActivitySupportRequired counts a new instance with the same activity as equal.
            activitySupportReqList?.remove(activityListReq)
            activityAdapter?.notifyDataSetChanged()
            if (data.memPlanningActivityId != null) {
                memberId?.let { mMemberId ->
                    getShgId().toIntOrNull()
                        ?.let { mShgId ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningActivityId ?: 0,
                                true, mShgId,
                                mMemberId, data.applId
                            )
                        }
                }
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    // Builds the bottom sheet dialogs for picking a self-help group and then a member,
    // and wires their selection handling into the beneficiary and group activity planning data.

    private fun showShgDialog(
        shgList: List<Shglist>?,
        data: Beneficiary?,
        membersList: List<Members>
    ) {

        // The SHG list is filled only when isNotShgSelected is set, which addMembers does before
        // calling here. A pick fills the beneficiary and groupActivityPlanning fields rather than
        // the lists, loads that SHG's members, and switches the same sheet to the member list.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.let { window ->
            window.findViewById<View>(com.brarevia.vprp.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.box_bg_corner)
        }
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        var iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        if(isNotShgSelected) {
            val layoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = layoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()
            val shgAdapter = SHGListDialogAdapter(requireActivity(), shgList.orEmpty())
            shgAdapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                    when (itemId) {
                        R.id.txt -> {
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg

                                beneficiary = Beneficiary()
                                beneficiary.shgId = (itemDataShg?.shgId)
                                beneficiary.shgName = itemDataShg?.shgName
                                beneficiary.memId = (0)

                                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                                // getMembersList runs its callback before returning, so the sheet
                                // shows the member list before the planning fields below are set.
                                // The callback reads itemDataShg, which is assigned above.
                                getMembersList((itemDataShg?.shgId).toString(), this@SHGLivelihoodGOtherFarmFragment::updateMemberListInDialog)

                                groupActivityPlanning.shgId = (itemDataShg?.shgId)
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                                groupActivityPlanning.memberId = (0)
                                // This overwrites the SHG name set two lines above; the member
                                // pick sets it again and adds the entry.
                                groupActivityPlanning.shgName = ("")
                            }
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = shgAdapter
        }
        dialog!!.show()
        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Switches the open sheet from the SHG list to the member list. A member pick appends a new
     * row to all three lists and dismisses the sheet; when no SHG was picked, the row gets SHG id
     * 0 and an empty name.
     */
    private fun updateMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = itemDataShg?.shgName
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        val memberAdapter = MemberListDialogAdapter(requireActivity(), membersList)
        memberAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            dialog?.dismiss()
                            beneficiary = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = (itemDataShg?.shgId)
                                beneficiary.shgName = itemDataShg?.shgName

                                groupActivityPlanning.shgId = (itemDataShg?.shgId)
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else {
                                beneficiary.shgId = (0)
                                beneficiary.shgName = ("")

                                groupActivityPlanning.shgId = (0)
                                groupActivityPlanning.shgName = ("")
                            }
                            beneficiary.memId = (itemDataMember?.id?.toIntOrNull())
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null)
                                beneficiaryToSend.shgId = (itemDataShg?.shgId)
                            else
                                beneficiaryToSend.shgId = (0)
                            beneficiaryToSend.memId = (itemDataMember?.id?.toIntOrNull())
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName

                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }
                            // The display row and the row to send are separate objects. The
                            // display row carries memberName and the row to send carries bfyName,
                            // while both carry the SHG id.
                            beneficiaryListToSend.add(beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            groupActivityPlanning.memberId = (itemDataMember?.id?.toIntOrNull())
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        setAdapter(true)
        recycler_dialog_member?.adapter = memberAdapter
    }

    // The member selection bottom sheet: it builds the dialog, wires its list and close button,
    // and copies the chosen member into the beneficiary and planning lists.

    private fun showMemberDialog(shgList: List<Shglist?>?, members: List<Members>, shgName: String, shgId: Int) {
        // Replaces the row at position in all three lists with the picked member. The shgId
        // argument always goes into the row to send. The display row and the planning entry use it
        // only when itemDataShg is set, and otherwise take the SHG from the "shg_num" and
        // "shg_name" preferences.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // Rounded-corner background for the bottom sheet
        dialog!!.window?.findViewById<View>(com.brarevia.vprp.R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val closeButton = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_member?.visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = linearLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = shgName

        val itemAdapterDialog = MemberListDialogAdapter(requireActivity(), members)
        itemAdapterDialog.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, dataItemDialog: Members) {
            when (itemId) {
                R.id.layout_member -> {

                    if(position < beneficiaryList.size) {

                        this@SHGLivelihoodGOtherFarmFragment.itemDataMember = dataItemDialog
                        dialog?.dismiss()

                        beneficiary = Beneficiary()
                        groupActivityPlanning = GroupActivityPlanning()
                        if (itemDataShg != null) {
                            beneficiary.shgId = shgId
                            beneficiary.shgName = shgName
                            groupActivityPlanning.shgId = shgId
                            groupActivityPlanning.shgName = shgName
                        } else {
                            beneficiary.shgId = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary.shgName =
                                VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                            groupActivityPlanning.shgId =
                                VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            groupActivityPlanning.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        }

                        beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary.memberName = itemDataMember?.memberName

                        beneficiaryList[position] = beneficiary

                        // The copy to send is built separately from the display copy and takes
                        // the row's SHG id.
                        beneficiaryToSend = Beneficiary()
                        beneficiaryToSend.shgId = shgId

                        beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name")
                        } else {
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                        }

                        if (from == "Ranking" && beneficiaryEditToSend.id != null) {

                            beneficiary.id = applications?.beneficiaries?.get(0)?.id

                        }

                        beneficiaryListToSend[position] = beneficiaryToSend
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning.memberName = itemDataMember?.memberName

                        // Skipped when the planning list is null; a fresh groupActivityPlanning
                        // object is set at the chosen position.
                        groupActivityPlanningList?.set(position, groupActivityPlanning)

                    }
                }
            }
            }
        })
        recycler_dialog_member?.adapter=itemAdapterDialog
            // set adapter to recyclerView

        dialog?.show()
        closeButton?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * An SHG pick replaces the display row and the planning entry at position with memId 0, and
     * leaves the row to send unchanged until a member is picked. The member step is then chosen by
     * the mode held in from.
     */
    private fun showShgMemberDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialogTheme
        )
        val layoutInflater = this.layoutInflater
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        val window = dialog!!.window
        val bottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_shg?.visibility = View.VISIBLE
        val recyclerLayoutManager1 = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = recyclerLayoutManager1
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        val adapter =
            SHGListDialogAdapter(
                requireActivity(),
                shgList,
            )

        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {
                    R.id.txt -> {
                        if (position >= beneficiaryList.size) {
                            return
                        }
                        itemDataShg = shg

                        beneficiary = Beneficiary()
                        beneficiary.shgId = itemDataShg?.shgId
                        beneficiary.shgName = itemDataShg?.shgName
                        beneficiary.memId = 0

                        beneficiaryList.set(position, beneficiary)

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        // Load the members of the chosen SHG and show them in the dialog that fits the current flow
                        getMembersList(itemDataShg?.shgId.toString()) { members ->
                            when (from) {
                                "Group" -> {
                                    // Of the modes the factories set, "Ranking" reaches the
                                    // ranking handler, and "Scheme" and "LH" reach the else
                                    // branch. Both end in updateEditMemberListInDialog, which
                                    // replaces the row. "Group" instead goes to
                                    // updateMemberListInDialog, which appends a row.
                                    updateMemberListInDialog(members)
                                }
                                "Edit" -> {
                                    updateEditMemberListInDialog(members)
                                }

                                "Ranking" -> {
                                    updateRankingMemberListInDialog(members, applications)
                                }

                                "HouseHold" -> {
                                    updateBeneficiaryMemberListInDialog(members, applications)
                                }

                                else -> {
                                    updateHouseHoldMemberListInDialog(members, applications)
                                }
                            }
                        }
                        // The member list was set up above, but its pick runs on a later tap. By
                        // then groupActivityPlanning is this new entry, so the member step fills
                        // it in and stores it again at position.
                        groupActivityPlanning = GroupActivityPlanning()
                        groupActivityPlanning.shgId = itemDataShg?.shgId
                        groupActivityPlanning.shgName = itemDataShg?.shgName

                        groupActivityPlanning.memberId = 0
                        groupActivityPlanning.shgName = ""

                        val position1 = groupActivityPlanningList?.set(
                            position,
                            groupActivityPlanning
                        )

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
     * Shows the member list in the open sheet. A pick replaces the row at position in all three
     * lists, taking the SHG from itemDataShg, or using 0 and an empty name when none was picked.
     */
    internal fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val recyclerLayoutManager2 = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = recyclerLayoutManager2
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val adapter =
            MemberListDialogAdapter(
                requireActivity(),
                membersList,
            )
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        if (position >= beneficiaryList.size) {
                            return
                        }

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

                        // The let with the inner null check yields the member id parsed as an Int,
                        // or null when it is missing or not numeric.
                        beneficiary.memId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        beneficiary.memberName = itemDataMember?.memberName

                        beneficiaryList.set(position, beneficiary)

                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend.shgId = itemDataShg?.shgId
                        } else {
                            beneficiaryToSend.shgId = 0
                        }
                        beneficiaryToSend.memId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        beneficiaryToSend.shgName = itemDataShg?.shgName

                        if(from == "Ranking"){
                            if (beneficiaryEditToSend.id != null){
                                beneficiary.id = applications?.beneficiaries?.get(0)?.id
                            }
                        }

                        beneficiaryListToSend.set(position, beneficiaryToSend)

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        groupActivityPlanning.memberId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        groupActivityPlanning.memberName = itemDataMember?.memberName

                        val position1 = groupActivityPlanningList?.set(
                            position,
                            groupActivityPlanning
                        )

                    }
                }
            }
        })
        recycler_dialog_member?.adapter = adapter

    }

    /**
     * Builds the add request with the rows to send, empty other details, docList and ranking
     * "false". A req of "update" hands over to editBeneficiaryRequest, which builds its own
     * request. Any other value checks the group size, repeated members and presence of the current
     * SHG, and calls addBeneficiary only when all three pass.
     */
    private fun addBeneficiaryRequest(req: String) {
        val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req.equals("update")) {
            editBeneficiaryRequest(req)
        } else {

            if (beneficiaryListToSend.count()<3){
                Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
                return
            }

            val memId: MutableList<Int> = arrayListOf()
            val shgIdList: MutableList<Int> = arrayListOf()
            for (i in beneficiaryListToSend.indices) {
                beneficiaryListToSend[i]?.memId?.let { memId.add(it) }
                beneficiaryListToSend[i]?.shgId?.let { shgIdList.add(it) }
            }

            val set: Set<Int> = memId.toSet()

            // Count how often each member id occurs
            val mapNo = HashMap<Any?, Int>()
            // Example: member ids [5, 7, 5] give the set {5, 7} and frequencies {5=2, 7=1}. The
            // filter leaves {5=2}, so the duplicate message is shown instead of saving.
            for (s in set) {
                mapNo[s] = Collections.frequency(memId, s)
            }

            val result = mapNo.filter { it.value > 1 }

            // The SHG check is made first. A group that has repeats but no row in the current SHG
            // gets only the SHG-select message.
            if (shgIdList.contains(shgId.toIntOrNull())) {
                if (result.isEmpty()){
                    addBeneficiary(addBeneficiaryRequest)
                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(requireActivity(), getString(R.string.msg_shg_select), Toast.LENGTH_SHORT).show()
            }
        }
    }  private fun editBeneficiaryRequest(req: String) {
        // Same three checks as the add path, but the request carries docListEdit and no ranking
        // value. A valid group goes to editAndUpdate, with req passed through.
        val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsList
        request.docCheckList = docListEdit
        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        if (beneficiaryListToSend.count()<3){
            Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
            return
        }

        val memId: MutableList<Int> = arrayListOf()
        val shgIdList: MutableList<Int> = arrayListOf()
        for (i in beneficiaryListToSend.indices) {
            beneficiaryListToSend[i]?.memId?.let { memId.add(it) }
            beneficiaryListToSend[i]?.shgId?.let { shgIdList.add(it) }
        }

        val set: Set<Int> = memId.toSet()

        // Count how often each member id occurs
        val mapNo = HashMap<Any?, Int>()
        for (s in set) {
            mapNo[s] = Collections.frequency(memId, s)
        }

        val result = mapNo.filter { it.value > 1 }

        if (shgIdList.contains(shgId.toIntOrNull())) {
            if (result.isEmpty()){
                editAndUpdate(editBeneficiaryRequest, req)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT).show()

            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_shg_select), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Creates the application only when memberId, shgId and the entitlement id are all numeric; a
     * null livelihoods gives "null", which fails that check and leads to the error message. On
     * success the steps run in this order: keep the application id for ranking, save the planning
     * record, save the activity rows added since the last save and get their ids, save the support
     * rows linked to those ids, then submit for ranking.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementApplicationDao = EntitlementApplicationDao()
        val memId = memberId
        var addedApplication: EntitlementApplication? = null
        val entitlementId = livelihoods?.id.toString()
        if (memId != null && shgId.toIntOrNull() != null && entitlementId.toIntOrNull() != null) {
            addedApplication = entitlementApplicationDao.addEntitlementRequest(requireActivity(),
                userDetails, addBeneficiaryRequest, entitlementId.toInt(),
                shgId.toInt(), memId)
        }
        if (addedApplication != null) {
            idForRankOrEdit = "${addedApplication.id}"
            isSaved = false
            val lablekey = "msg.benificiary.add.success"
            val util = MsgBundleUtil()
            // The message bundle text is used when it is not empty; otherwise the string resource
            // is shown.
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val lhPlanningDao = LHPlanningDao()
            val beneficiaryId = addedApplication.id
            // saveLhPlanning returns the new planning id or null. With null, neither activity nor
            // support rows are saved, but submitForRanking still runs.
            val id = beneficiaryId?.let { saveLhPlanning(it) } //beneficiary lhPlanning
            val activityPlanningList = copyactivityPlanningList

            val idList = if (id != null) {

                // The activity save returns ids that saveLhSupportPlanning needs, so support rows
                // are saved only after their activity rows, and null ids skip the support save.
                lhPlanningDao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails, activityPlanningList, addedApplication.id ?: return, id
                )
            } else {
                null
            }
            val supportPlanningList = copysupportPlanningList
            if (id != null) {
                if (idList != null) {
                    lhPlanningDao.saveLhSupportPlanning(
                        requireActivity(), userDetails,
                        supportPlanningList, addedApplication.id ?: return, id, idList
                    )
                }
            }
            submitForRanking()

        } else {
            val lablekey = "msg.benificiary.add.error"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }  private fun editAndUpdate(editBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        // Updates the application's beneficiaries when the entitlement and SHG ids are numeric,
        // passing member id 0, and appId -1 when no application is held. The planning save uses
        // the full activity and support lists rather than the copies, and returns without any
        // message when updateLhPlanning gives no id.
        val appId: Int = applications?.id ?: -1
        val entitlementId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementIdValue = entitlementId?.toIntOrNull()
        val shgIdValue = if (entitlementIdValue != null) shgId.toIntOrNull() else null
        if (entitlementIdValue != null && shgIdValue != null) {
            entitlementApplicationDao.editEntitlementRequestBeneficiary(requireActivity(),
                userDetails,
                editBeneficiaryRequest,
                entitlementIdValue,
                shgIdValue,
                0,
                appId)
        }
        // The vprp flag is read before updateLhPlanning recomputes it, so the comparison below
        // shows whether the edit changed it. Example: stored 0, and an edited support entry now
        // has departmentSupportNeeded "1", so vprp becomes 1 and validateAfterEditAndDeleteLH runs
        // for the application's member.
        val vprpMapEdit = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()
        val id = updateLhPlanning(appId) //beneficiary lhPlanning
        val activityPlanningList = activityPlanningList
        val idList = lhPlanningDao.saveLhActivityPlanning(
            requireActivity(),
            userDetails, activityPlanningList, appId, id ?: return
        )
        val supportPlanningList = supportPlanningList
        if (id != null) {
            if (idList != null) {
                lhPlanningDao.saveLhSupportPlanning(
                    requireActivity(), userDetails,
                    supportPlanningList, appId, id, idList
                )
            }
        }

        if (req == "update"){
            val lablekey = "msg.benificiary.update.success"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (vprpMapEdit != lhPlanning.vprp) {
                val ben = applications?.memId
                val shgID = if (ben != null) shgId.toIntOrNull() else null
                if (ben != null && shgID != null) {
                    LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(), shgID, userDetails, ben)
                }
            }
            // The update path leaves the screen after its message. Any other req stays on screen
            // and submits for ranking with the id in idForRankOrEdit.
            navigationManager?.navigateBack()
        }else{

            val lablekey = "msg.benificiary.add.success"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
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
     * Submits only when idForRankOrEdit parses as an Int. The message below comes from the bundle
     * when it has text, and otherwise from the string resource.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

        idForRankOrEdit.toIntOrNull()?.let {
            entitlementApplicationRankingDao.submitForRanking(requireActivity(), it, userDetails)
        }

    val lablekey = "msg.ranking.submit.success"
        val util = MsgBundleUtil()
        val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
        if(message != "") {
            Toast.makeText(
                requireActivity(),
                message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Loads the SHGs of the GP named by the "gp_num" preference, using -1 when it is missing, from
     * the downloaded GP response. In "Edit" mode, each application beneficiary whose memOrgId
     * matches a listed SHG becomes one row in each of the three lists. Unmatched beneficiaries are
     * skipped in all three, so the lists stay equal in length.
     */
    private fun getShgList(mode: String?) {
        val getGpCode = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.downloadGPResponse

        listSHG = GPListMediator().getShgListByGpId(
            requireContext(), userDetails, getGpCode?.toIntOrNull() ?: -1,
            downloadGPResponse
        )
        if (mode == "Edit") {
            applications?.beneficiaries?.forEach { beneficiary ->
                val matchingShg = listSHG?.firstOrNull {
                    it.shgId == (beneficiary?.member?.memOrgId?.toIntOrNull())
                }

                matchingShg?.let { shg ->
                    this.beneficiary = Beneficiary()
                    this.beneficiary?.shgId = beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.beneficiary?.shgName = shg.shgName
                    this.beneficiary?.memId = beneficiary?.memId
                    this.beneficiary?.memberName = beneficiary?.member?.memberName
                    beneficiaryList.add(this.beneficiary) // Add to your list

                    // A new groupActivityPlanning is made for each matched beneficiary.
                    this.groupActivityPlanning = GroupActivityPlanning()
                    this.groupActivityPlanning?.shgId =
                        beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.groupActivityPlanning?.memberId = beneficiary?.memId
                    this.groupActivityPlanning?.shgName = shg.shgName
                    this.groupActivityPlanning?.memberName = beneficiary?.member?.memberName
                    this.groupActivityPlanningList?.add(this.groupActivityPlanning)

                    this.beneficiaryToSend = Beneficiary()
                    // The row to send keeps the application beneficiary's id, while the display
                    // row and the planning entry carry none.
                    this.beneficiaryToSend?.id = beneficiary?.id // ApplicationBeneficiary id
                    this.beneficiaryToSend?.shgId = beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.beneficiaryToSend?.memId = beneficiary?.memId
                    this.beneficiaryToSend?.bfyName = beneficiary?.member?.memberName
                    this.beneficiaryListToSend.add(this.beneficiaryToSend)
                }
            }
            setAdapter(true)
        }
    }

    /**
     * Builds a new adapter over the current beneficiaryList object. addMembers(false) replaces
     * that object, so the adapter has to be rebuilt after such a replacement for the new list to
     * show.
     */
    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * The DAO call is synchronous, and the callback runs before this method returns. A non-numeric
     * SHG id becomes 0, a missing livelihood id becomes 0, and a null result becomes an empty
     * list, which is also stored in membersList.
     */
    private fun getMembersList(shgId: String, onMembersListFetched: (List<Members>) -> Unit) {
        membersList = ShgDao().getMemberList(
            requireActivity(), shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        onMembersListFetched(membersList)
    }

    /**
     * Same lookup as getMembersList, but returns the list instead of calling back.
     */
    private fun getMembersListLatest(shgId: String): List<Members> {
        membersList = ShgDao().getMemberList(
            requireActivity(), shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        return membersList
    }

    /**
     * Copies only the field that the tapped control changed from the adapter's item into
     * activitySupportReqList at the same position, so both lists must keep the same order. A
     * position past the end of activitySupportReqList throws IndexOutOfBoundsException.
     */
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int, checked: String

    ) {
        val actSupportRequired = data as ActivitySupportRequired

        when (itemId) {

            R.id.radioYes, R.id.radioNo ->
            {
                activitySupportReqList?.get(position)?.vprpFlag = actSupportRequired.vprpFlag
            }
            R.id.chkOpt1 ->
            {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = actSupportRequired.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = actSupportRequired.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = actSupportRequired.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = actSupportRequired.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = actSupportRequired.departmentSupportNeededOpt5
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = actSupportRequired.commentDescription
            }
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }

    /**
     * Builds a new planning record for the created application, with hhPlanType 2, the group
     * planning list as JSON, ids from the SHG, the member and the preferences, and the codes left
     * empty. villageId is 0 when the user has none, and null when the value is not numeric.
     */
    private fun saveLhPlanning(applId: Int): Int? {
        val villageId: Int? = if (userDetails?.villageId!=null)  userDetails.villageId?.toIntOrNull() else 0
        val gson = Gson()
        val groupActivityPlanning = gson.toJson(groupActivityPlanningList)

        val mLhPlanning = LhPlanning()
        mLhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        mLhPlanning.hhPlanType = 2
        mLhPlanning.shgId = shgId.toIntOrNull()
        mLhPlanning.memberId = memberId
        mLhPlanning.gpId = VprpPreference.getInstance()?.getString(requireActivity(),
            "gp_num")?.toIntOrNull()
        mLhPlanning.villageId = villageId

        mLhPlanning.groupActivityPlanning = groupActivityPlanning
        mLhPlanning.createdBy = userDetails.userId
        mLhPlanning.updatedBy = ""
        mLhPlanning.createdDate = ""
        mLhPlanning.updatedDate = ""
        mLhPlanning.startDate = ""
        mLhPlanning.endDate = ""
        mLhPlanning.shgCode = ""
        mLhPlanning.memberCode = ""
        mLhPlanning.clfCode = ""
        mLhPlanning.gpCode = ""
        mLhPlanning.villageCode = ""
        mLhPlanning.voCode = ""
        mLhPlanning.voId = VprpPreference.getInstance()?.getString(context,
            "vo_num")?.toIntOrNull()
        mLhPlanning.applicationDataJson = ""
        mLhPlanning.entId = livelihoods?.id?.toIntOrNull()
        mLhPlanning.orgLevel = 0
        mLhPlanning.memberName = memberData?.memberName
        // The plan counts as VPRP when any support entry needs department support
        var vprpFlag = mutableListOf<Int>()
        if(!supportPlanningList.isNullOrEmpty())
        {
            // Parses each support row's supportRequired JSON. A row with no JSON adds no flag, and
            // a row with any entry whose departmentSupportNeeded is "1" adds a 1. Example: flags
            // [0, 1, 0] set vprp to 1 and [0, 0] set it to 0; with no support rows, vprp keeps
            // LhPlanning's default. It reads the full support list, not the copies being saved.
            supportPlanningList?.forEach { support ->
                val planningSupport = Gson().fromJson<MutableList<ActivitySupportRequired?>?>(
                    support.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired?>?>() {}.type
                )
                if(planningSupport!=null)
                {
                    val required =
                        planningSupport?.firstOrNull { it?.departmentSupportNeeded == "1" }
                    if(required!=null)
                    {
                        vprpFlag.add(1)
                    }
                    else
                    {
                        vprpFlag.add(0)
                    }
                }
            }
            if(vprpFlag.firstOrNull { it == 1 }!=null)
                mLhPlanning.vprp = 1
            else
                mLhPlanning.vprp = 0
        }

        // Returns the DAO's id for the planning record, which addBeneficiary uses to link the
        // activity and support rows.
        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, mLhPlanning, applId)
    }

    /**
     * Applies the same vprp rule to the lhPlanning field loaded by getSavedValues and saves that
     * record. Only the vprp flag is recomputed here; every other field keeps the value copied in
     * getLhPlanningData.
     */
    private fun updateLhPlanning(applId: Int): Int? {

        val vprpFlag = mutableListOf<Int?>()
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { support ->

                val planningSupport = Gson().fromJson<MutableList<ActivitySupportRequired?>?>(
                    support.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired?>?>() {}.type
                )
                if (planningSupport != null) {
                    val required =
                        planningSupport?.firstOrNull { it?.departmentSupportNeeded == "1" }
                    if (required != null) {
                        vprpFlag.add(1)
                    } else {
                        vprpFlag.add(0)
                    }
                }
            }
            if (vprpFlag.firstOrNull { it == 1 } != null)
                lhPlanning?.vprp = 1
            else
                lhPlanning?.vprp = 0
        }
        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }

    /**
     * The member step of the edit sheet for the Ranking, household and other flows. The sibling
     * group plans (GF, GME, AHG) show the same member list here for every flow, and
     * updateEditMemberListInDialog already copies the Ranking application's beneficiary id, so
     * these hand the list over to it.
     */
    private fun updateRankingMemberListInDialog(members: List<Members>, application: EntitlementApplication?) =
        updateEditMemberListInDialog(members)

    private fun updateBeneficiaryMemberListInDialog(members: List<Members>, application: EntitlementApplication?) =
        updateEditMemberListInDialog(members)

    private fun updateHouseHoldMemberListInDialog(members: List<Members>, application: EntitlementApplication?) =
        updateEditMemberListInDialog(members)

    /**
     * A function object that hands a fetched member list to updateMemberListInDialog, so it can be
     * passed wherever getMembersList expects its callback.
     */
    class ShgDialogMembersListener(private val fragment: SHGLivelihoodGOtherFarmFragment) :
        Function1<List<Members>, Unit> {
        override fun invoke(fetchedMembersList: List<Members>) {
            fragment.updateMemberListInDialog(fetchedMembersList)
        }
    }

    /**
     * Same as ShgDialogMembersListener, but for the edit member step, forwarding to
     * updateEditMemberListInDialog.
     */
    class ShgMemberDialogMembersListener(private val fragment: SHGLivelihoodGOtherFarmFragment) :
        Function1<List<Members>, Unit> {
        override fun invoke(fetchedMembersList: List<Members>) {
            fragment.updateEditMemberListInDialog(fetchedMembersList)
        }
    }
}
