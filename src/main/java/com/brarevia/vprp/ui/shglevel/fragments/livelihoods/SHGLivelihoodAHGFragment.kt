/*
 * Builds a group beneficiary request for an animal husbandry entitlement: the user gathers at
 * least three members (one of them from the current SHG), adds activities with livestock counts,
 * then adds support categories and types. The user fills each support row's details and saves
 * everything locally, as an entitlement application plus livelihood planning rows. State is shared
 * through the companion fields set by newInstance, which choose between the "Scheme" (add) and
 * "Ranking" (edit) modes. Three beneficiary-side lists are kept index-aligned for the member rows,
 * and activity and support planning lists each have a copy holding rows added since the last save.
 * Control runs from onCreateView to initViews, then through the cascading activity, category and
 * type spinners, and ends at the Save button, which validates and persists through the DAOs.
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
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Serves as the row listener for the member, activity and support adapters and for the
 * support-detail checkboxes, so every list callback lands in one of the onListItemSelected or
 * onListItemChecked overloads below. It also handles its own button clicks through onClick.
 */
class SHGLivelihoodAHGFragment : BaseFragment(),
    View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * Set in onCreateView, either from memberData in Scheme mode or from the application's first
     * beneficiary otherwise. It is copied into the first beneficiary row and into every activity
     * and support planning row this screen creates.
     */
    private var memberName: String? = null

    /**
     * Assigned in onAttach; onStart reads it, so any toolbar call made before attach would hit an
     * uninitialised lateinit.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    /**
     * Reassigned once for each of the three recycler views in initViews, so after setup it only
     * refers to the manager of the activities recycler.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var isSaved: Boolean = false
    var activityId: Int? = null
    var metaData: List<Metadata>? = null
    private var strCategoryOfSupport: String? = null
    private var txtActivitiesCount: TextView? = null
    private var recycler_dialog_member: RecyclerView? = null
    /**
     * Set to true by addMembers just before showShgDialog; the SHG list inside that sheet is only
     * populated while this is true.
     */
    private var isNotShgSelected: Boolean = false
    /**
     * One bottom sheet slot shared by the three picker dialogs; each dialog method replaces it,
     * and member picks dismiss whichever sheet is current.
     */
    private var dialog: BottomSheetDialog? = null
    private var layoutActivity: FrameLayout? = null
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null
    var recycler_group: RecyclerView? = null
    private var financial_layout: ConstraintLayout? = null
    var itemDataMember: Members? = null
    var itemDataShg: Shglist? = null
    private var spinnerTypeOfSupport: Spinner? = null
    var jobCardList: List<JobCardList> = java.util.ArrayList()
    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    var spinner_category: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var txt_category: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var txt_scheme_title: TextView? = null
    private var strTypeOfSupport: String? = null
    private var strActivity: String? = null
    private var selected_category: LinearLayoutCompat? = null
    var deptId: String? = "0"
    var catId: String? = "0"
    var str_category: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var edtSupportOther: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edt_count: EditText? = null
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    /**
     * Holds the id of the application created by addBeneficiary; submitForRanking parses it, and
     * while it stays empty no ranking submission call is made.
     */
    var idForRankOrEdit: String = ""
    /**
     * Gates the member add button in onClick; nothing in this class sets it to false.
     */
    var isEditable: Boolean = true
    /**
     * Index of the beneficiary row being edited. addMembers sets it to the last index and the row
     * menu sets it to the tapped row; every picker checks position < beneficiaryList.size before
     * writing.
     */
    var position: Int = 0
    private var listSHG: MutableList<Shglist>? = ArrayList()
    /**
     * Member list of the last SHG loaded by getMembersList or getMembersListLatest; it is replaced
     * on each load, not merged.
     */
    private var membersList: MutableList<Members> = ArrayList()
    /**
     * Rows shown in the member recycler. beneficiaryListToSend carries the copy sent in the
     * request, and groupActivityPlanningList the copy serialised into the plan. The edit dialogs
     * and the row delete work by index on all three, so they must stay the same length and order.
     */
    private var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    private var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    /**
     * Scratch objects: every picker creates a fresh instance before filling it, so an entry
     * already stored in a list is not changed by a later pick.
     */
    var beneficiary:Beneficiary = Beneficiary()
    var beneficiaryToSend:Beneficiary = Beneficiary()
    /**
     * In Ranking mode the pickers copy the first application beneficiary's id onto the row only
     * when this object's id is non-null.
     */
    var beneficiaryEditToSend:Benificiary = Benificiary()
    var joblist:JobCardList = JobCardList()
    /**
     * Sent as the request's document checklist; docList is used when adding and docListEdit when
     * editing.
     */
    var docList:List<DocChecklist> = java.util.ArrayList()
    var docListEdit:List<DocChecklist> = java.util.ArrayList()
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_add_ah: Button? = null
    var btn_add: TextView? = null
    var btnSave: Button? = null
    private var btn_add_activity: Button? = null
    private var btn_previous: Button? = null
    private var stredtSupportOther: String? = null
    private var supportAdapter: SupportAdapter? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    var stockList: MutableList<String> = mutableListOf()
    var stockNameList: MutableList<String> = mutableListOf()
    var activitiesList: MutableList<ActivitySTCheckList> = mutableListOf()
    private var activityAdapter: ActivityAdapter? = null
    /**
     * Ids of the chosen activities. They are seeded from saved activity rows in Ranking mode and
     * appended on each accepted activity pick, and both the category and type queries filter on
     * the whole list.
     */
    var activityIds: MutableList<String> = mutableListOf()
    var liveStockList: MutableList<Int> = mutableListOf()
    /**
     * Set by every dialog method; updateMemberListInDialog reads it, so that method depends on
     * showShgDialog having inflated the current sheet.
     */
    private lateinit var dialogView: View
    private var strActivityId: String? = null
    /**
     * Becomes true once any support row exists. While it is true, activity rows cannot be deleted,
     * and it goes back to false when the last support row is deleted.
     */
    private var isCategoryAdded: Boolean? = false
    /**
     * activityPlanningList holds every activity row shown and saved. copyactivityPlanningList
     * holds only the rows added since the last save; expanding a support row with no stored
     * details builds its activity list from that copy.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = ArrayList()
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = ArrayList()
    /**
     * Working list shown in a support row's expand dialog. onListItemChecked edits it by position,
     * and the Done button serialises it into that row's supportRequired JSON.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = ArrayList()
    /**
     * supportPlanningList holds every support row. The copy holds rows added since the last save;
     * addBeneficiary saves only the copy, while editAndUpdate saves the full list.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = ArrayList()
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = ArrayList()
    /**
     * Loaded from the stored plan in Ranking mode by getLhPlanningData and written back by
     * updateLhPlanning; Scheme mode builds a fresh plan in saveLhPlanning instead.
     */
    private var lhPlanning: LhPlanning = LhPlanning()
    private var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = ArrayList()
    /**
     * Chooses the activity source. When true, getMasterDataForDropDowns lists master activities
     * minus those already in the profile. When false, it lists the member's profile activities
     * plus an "Add new" entry. The Yes answer in addActivityMessage sets it, and addActivityList
     * clears it.
     */
    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false
    /**
     * Raw text of the livestock count field, read again on every category pick and activity add.
     */
    private var strTypeOfCount: String? = null
    private var strSupportCategory: String? = null
    /**
     * Ids of the activity types under the animal husbandry domain, filled by
     * getMasterDataForDropDowns and passed to every activity, category and type query.
     */
    var activityTypeIds: MutableList<String>? = ArrayList()
    /* UI data */
    lateinit var shgId: String
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    private var memberId: Int? = null
    /**
     * Set to 1 when the activity was picked from the master list (isAddNew) and to 0 when it came
     * from the profile; stored on the activity row as cropNewExisting.
     */
    private var isNewExisting: Int? = null
    /**
     * Id of the master domain whose short name matches the animal husbandry constant; it stays
     * null if no domain matches, and is copied into each activity and support row.
     */
    private var domainId: Int? = null

    /**
     * Compared with from in the Done handlers to pick the Ranking-mode rules for enabling the Save
     * button.
     */
    private val FROM_RANKING = "Ranking"
    /**
     * The hosting activity must implement this; onAttach throws a RuntimeException otherwise.
     */
    interface FIListener : FragmentInteractionListener {

    }

    companion object {
        /**
         * Shared mode flag read by onStart, onCreateView, initViews, onClick and the pickers; a
         * value other than "Scheme" or "Ranking" follows the non-Scheme paths in onCreateView but
         * enables neither save branch in onClick.
         */
        private var from: String? = null
        /**
         * Held in the companion object, so this value is shared by every instance of the fragment
         * rather than being per screen.
         *
         * These are kept in the companion, so the values are shared by every instance of this
         * fragment.
         */
        private var livelihoods: Entitlements? = null
        /**
         * Only set when newInstance is called with "Ranking"; Scheme mode leaves any earlier value
         * in place.
         */
        private var applications: EntitlementApplication? = null
        private var memberData: Members? = null

        // Stores the arguments in the shared state according to the caller, then creates the fragment.
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodAHGFragment {
            // Because these are companion fields, the last call decides the data for any live
            // instance as well as the new one.
            from = fromWhere
            // A wrong runtime type for data or data2 makes the cast throw ClassCastException. A
            // fromWhere that is neither "Scheme" nor "Ranking" only updates from and leaves the
            // data fields as they were.
            if (from.equals("Scheme")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication

            }

            return SHGLivelihoodAHGFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // The message is built with requireContext(), which is available here because
            // super.onAttach has run.
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // The generic title is set first and then replaced in the two known modes, so it only
        // stays for any other value of from.
        mListener.setToolbarTitle(getString(R.string.lbl_individual_ah_group))
        if (from.equals("Scheme", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_livelihood_ahg, container, false)
        // User details and the SHG id must be read before initViews, because the master data,
        // planning and SHG lookups all use them.
        userDetails = getUserDetails()
        shgId = getShgId()
        if (from == "Scheme") {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), root, memberData)
        } else {
            // The member shown is the one of the application's first beneficiary
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            // In Ranking mode memberId comes from the application's memId, not from the
            // beneficiary whose name is shown.
            memberId = applications?.memId
            setNewTopDetails(requireContext(), root, memberName ?: "", memberId ?: 0)
        }
        // The header is set up first, then initViews wires the lists and loads data; in Ranking
        // mode that load depends on the memberId set above.
        initTopViewsAndValues(root)
        initViews(root)
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // The header always shows the add-beneficiary label, even in Ranking mode, where only the
        // toolbar title changes.
        txtVoName.text = getString(R.string.lbl_addBeneficiary)
        backButton.setOnClickListener{
            Log.d("checkingBack","clickedBack")
            this.activity?.onBackPressed()
        }
    }

    /**
     * Finds every widget, gives the three recyclers their own linear layout managers, wires the
     * click handlers and loads the activity list. In Ranking mode it then rebuilds the members
     * from the application and the planning rows from storage, before disabling all three action
     * buttons.
     */
    private fun initViews(view: View) {

        txt_scheme_title = view?.findViewById<TextView>(R.id.txt_scheme_title)
        txt_scheme_title?.setText(livelihoods?.entName)

        btn_add = view?.findViewById(R.id.btn_add)
        btnSave = view?.findViewById(R.id.btnSave)
        btn_add_ah = view?.findViewById(R.id.btn_add_ah)
        edt_count = view?.findViewById(R.id.edtCount)
        btn_previous = view?.findViewById(R.id.btn_Back)
        btn_addRequest = view?.findViewById(R.id.btn_addRequestNew)
        btn_add_activity = view?.findViewById(R.id.btn_add_activity)

        txtActivitiesCount = view?.findViewById(R.id.txtActivitiesCount)

        recycler_group = view?.findViewById(R.id.recycler_group)
        selected_category = view?.findViewById(R.id.selected_category)
        financial_layout = view?.findViewById(R.id.financial_layout)
        recycler_farm = view?.findViewById(R.id.recycler_members)
        recycler_activities = view?.findViewById(R.id.recycler_activities)

        spinnerActivity = view?.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view?.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner stays hidden until an activity pick passes the member checks, or
        // until Ranking mode shows it for the saved data.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view?.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view?.findViewById(R.id.edtSupportOther)

        if (isAdded) {
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_group?.hasFixedSize()
            recycler_group?.layoutManager = mlayoutManager
            recycler_group?.itemAnimator = DefaultItemAnimator()

            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_farm?.hasFixedSize()
            recycler_farm?.layoutManager = mlayoutManager
            recycler_farm?.itemAnimator = DefaultItemAnimator()

            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_activities?.hasFixedSize()
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()

            radio_new = view?.findViewById(R.id.radio_new)
            radio_existing = view?.findViewById(R.id.radio_existing)

            btn_add_ah?.setOnClickListener(this)
            btn_add?.setOnClickListener(this)
            btn_addRequest?.setOnClickListener(this)
            btnSave?.setOnClickListener(this)
            btn_previous?.setOnClickListener(this)
            btn_add_activity?.setOnClickListener(this)

            // isAddNew starts false, so the first load always builds the spinner from the member's
            // profile activities.
            getMasterDataForDropDowns()

            radio_new?.isEnabled = false
            radio_existing?.isEnabled = false

            // The Edit load fills the three beneficiary lists from the application, and
            // getSavedValues then loads the plan, activity and support rows. Activity ids are
            // seeded before the category query so that its filter covers the saved activities.
            if (SHGLivelihoodAHGFragment.from == "Ranking") {
                getShgList("Edit")
                getSavedValues()

                if (activityPlanningList?.isNotEmpty() == true) {
                    for (i in activityPlanningList?.indices!!) {
                        activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
                    }
                }
                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
            } else {
                getShgList("Normal")
            }
            // All three action buttons start disabled. Typing a livestock count enables the add
            // button, and support rows with filled details enable Save.
            enableDisableAddButton(false)
            enableDisableCategoryAddButton(false)
            enableDisableSaveButton(false)
            // The double-bang requires the layout to contain edtCount; the watcher attached here
            // only toggles the add button.
            textChangeCaptures(edt_count!!)
        }
    }

    /**
     * Reads the stored plan, activity rows and support rows for this member and application, and
     * falls back to -1 for a missing id. getLhPlanning takes the member id before the application
     * id, while the two list queries take the application id first.
     */
    private fun getSavedValues() {
        if (isAdded) {
            val dao = LHPlanningDao()
            // LhPlanning Data
            dao.getLhPlanning(
                requireActivity(),
                userDetails,
                memberId?.toInt() ?: -1,
                applications?.id ?: -1
            )?.let { getLhPlanningData(it) }

            // LhPlanningActivity Data
            activityPlanningList = dao.getLhActivityPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId?.toInt() ?: -1
            )?.toMutableList()

            // LhPlanningSupport Data
            supportPlanningList = dao.getLhSupportPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId?.toInt() ?: -1
            )?.toMutableList()

            // The adapters are bound only when rows exist; an empty result leaves the recyclers
            // without adapters until the first add.
            if (activityPlanningList?.isNotEmpty() == true) {
                setActivityAdapter()
            }
            if (supportPlanningList?.isNotEmpty() == true) {
                if (supportPlanningList?.size ?: 0 > 0) {
                    // Any saved support row counts as a category already added, which blocks
                    // activity deletion in onListItemSelected.
                    isCategoryAdded = true
                }
                setSupportAdapter()
            }
        }
    }

    /**
     * Copies the stored plan field by field into lhPlanning so that updateLhPlanning can save it
     * again. updatedBy becomes the current user, and the dates and the shg, member, clf, gp and
     * village codes are blanked, while ids, VPRP flag and ranks are kept.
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
     * Both states use the same drawable and white text; only the tint (button colour or grey) and
     * the enabled flag differ, and nothing changes while the fragment is detached.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                btnSave?.backgroundTintList = context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.button_color
                        )
                    )
                }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }

        } else {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                btnSave?.backgroundTintList = context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.grey_next_btn
                        )
                    )
                }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false
            }
        }
    }

    private fun enableDisableAddButton(flag: Boolean) {
        if (flag) {
            btn_add_ah?.setBackgroundResource(R.drawable.round_button)
            btn_add_ah?.setTextColor(Color.WHITE)
            btn_add_ah?.isEnabled = true
        } else {
            btn_add_ah?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_ah?.setTextColor(Color.LTGRAY)
            btn_add_ah?.isEnabled = false
        }
    }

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
     * Enables the member add button whenever the count field holds any text and disables it when
     * it is cleared; the text is not parsed here.
     */
    private fun textChangeCaptures(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.isNotEmpty()) {
                    enableDisableAddButton(true)
                } else {
                    enableDisableAddButton(false)

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    // Builds the activity drop-down lists for the animal husbandry livelihood screen from the master data
    // and the saved profile, and hands the result to the spinner adapter.

    private fun getMasterDataForDropDowns() {
        // Looks up the animal husbandry domain among the level-"1" domains, loads its activity
        // types and routes on isAddNew. If no domain matches, the type query receives the text
        // "null" and domainId stays null.
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            val activityDomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                activityDomain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            domainId = animalHusbandry?.id?.toIntOrNull()
            val activityType =
                masterDataDao.getActivityTypes(
                    requireActivity(),
                    userDetails,
                    animalHusbandry?.id.toString()
                )
            activityTypeIds =
                activityType?.mapNotNull { item -> item.id }?.toMutableList()
            // Both branches end in setActivitySpinnerAdapter, so each call replaces the activity
            // spinner's adapter and listener.
            if (isAddNew == true) {
                activityTypeIds?.let { typeId -> getMasterDataForActivity(typeId) }
            } else {
                activityTypeIds?.let { typeId -> getADA(typeId) }
            }
        }
    }

    /**
     * Builds the master activity list for the known types, drops those already in the member's
     * profile and sorts the rest by name. It then moves "Others" and "Any Other-Specify" to the
     * end and puts a "Please select" entry with id "0" first.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            val activityList = masterDataDao.getActivity(
                requireActivity(),
                userDetails,
                "3",
                activityTypeIds
            )
            val lhProfileDao = LHProfileDao()
            val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                domain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            val profileDetail = lhProfileDao.getProfileDetail(
                requireActivity(),
                userDetails,
                animalHusbandry?.id.toString(),
                memberId.toString()
            ).orEmpty()
            var activityName: String?
            val activityAnimalList = mutableListOf<MasterList>()
            // Profile entries are wrapped in MasterList objects only to compare their names with
            // the master list.
            if (profileDetail.isNotEmpty()) {
                for (i in profileDetail.indices) {
                    val domainModel = MasterList()
                    domainModel.mstName = profileDetail[i].activity
                    domainModel.id = profileDetail[i].activityId.toString()
                    activityAnimalList.add(domainModel)
                }
            }
            // Drop activities that are already recorded in the profile
            if (activityAnimalList.isNotEmpty()) {
                // Matching uses the trimmed profile name against the untrimmed master name, and
                // removes only the first master entry with that name.
                for (j in activityAnimalList.indices) {
                    activityName = activityAnimalList[j].mstName?.trim()
                    val activityLookUpData =
                        activityList?.firstOrNull { lookUpData -> lookUpData.mstName == activityName }
                    activityLookUpData?.let { activityList?.remove(it) }
                }
            }
            val otherActivity = activityList?.firstOrNull { item -> item.mstName == "Others" }
            val anyOtherActivity =
                activityList?.firstOrNull { item -> item.mstName == "Any Other-Specify" }
            // Example: [Goat, Others, Any Other-Specify, Cow] sorts to [Any Other-Specify, Cow,
            // Goat, Others]. The two moves then give [Cow, Goat, Others, Any Other-Specify], and
            // the placeholder makes it [Please select, Cow, Goat, Others, Any Other-Specify].
            activityList?.sortWith(compareBy { item -> item.mstName })
            otherActivity?.let {
                activityList?.remove(otherActivity)
                activityList?.add(activityList?.size ?: 0, otherActivity)
            }
            anyOtherActivity?.let {
                activityList?.remove(anyOtherActivity)
                activityList?.add(activityList?.size ?: 0, anyOtherActivity)
            }
            val defaultLookUpData = MasterList()
            defaultLookUpData.mstName = getString(R.string.lbl_pleaseSelect)
            defaultLookUpData.id = "0"
            activityList?.add(0, defaultLookUpData)
            activityList?.let { activity -> setActivitySpinnerAdapter(activity, activityTypeIds) }
        }
    }

    /**
     * Builds the spinner from the member's profile activities only, ordered as in
     * getMasterDataForActivity, with "Please select" first and an "Add new" entry last.
     */
    private fun getADA(activityTypeIds: List<String>) {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val activityAnimalList = mutableListOf<MasterList>()
            val masterDataDao = MasterDataDao()
            val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                domain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            val profileDetail = lhProfileDao.getProfileDetail(
                requireActivity(),
                userDetails,
                animalHusbandry?.id.toString(),
                memberId.toString()
            ).orEmpty()
            if (profileDetail.isNotEmpty()) {
                for (i in profileDetail.indices) {
                    val domainModel = MasterList()
                    domainModel.mstName = profileDetail[i].activity
                    domainModel.id = profileDetail[i].activityId.toString()
                    activityAnimalList.add(domainModel)
                }
            }
            val otherActivity = activityAnimalList.firstOrNull { item -> item.mstName == "Others" }
            val anyOtherActivity =
                activityAnimalList.firstOrNull { item -> item.mstName == "Any Other-Specify" }
            activityAnimalList.sortWith(compareBy { item -> item.mstName })
            otherActivity?.let {
                activityAnimalList.remove(otherActivity)
                activityAnimalList.add(activityAnimalList.size, otherActivity)
            }
            anyOtherActivity?.let {
                activityAnimalList.remove(anyOtherActivity)
                activityAnimalList.add(activityAnimalList.size, anyOtherActivity)
            }
            val defaultLookUpData = MasterList()
            defaultLookUpData.mstName = getString(R.string.lbl_pleaseSelect)
            defaultLookUpData.id = "0"
            activityAnimalList.add(0, defaultLookUpData)
            val addNew = MasterList()
            addNew.mstName = getString(R.string.lbl_add_new)
            // The "Add new" id is the list size before it is appended. With three profile
            // activities the list holds four entries after the placeholder, so the new entry gets
            // id "4" and becomes the fifth.
            addNew.id = activityAnimalList.size.toString()
            activityAnimalList.add(activityAnimalList.size, addNew)
            setActivitySpinnerAdapter(activityAnimalList, activityTypeIds)
        }
    }

    /**
     * Binds the activity spinner and its selection handler. The handler records the chosen
     * activity, loads its support categories and checks the member rules (at least three rows, no
     * member twice, one row from the current SHG) before the category spinner is enabled.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>,
    ) {
        if (isAdded) {
            if (masterDataList.isNotEmpty()) {

                // Both lists drop later entries with a name already seen, so spinner positions
                // line up with reMoveDup indices. Example: names [Please select, Cow, Cow, Goat]
                // become three entries, and position 2 picks Goat.
                val reMoveDup = masterDataList.distinctBy {
                    it.mstName
                }

                val list: List<String?> = masterDataList.map {
                    it.mstName
                }
                val distinctList: List<String?> = list.distinct()
                val adapter = ArrayAdapter<String>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text, distinctList as List<String>
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                spinnerActivity?.adapter = adapter

                spinnerActivity?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            // The master list has no "Add new" entry, so any position past the
                            // placeholder is a real activity.
                            if (isAddNew == true) {
                                if (position > 0) {
                                    // compareADA reports whether this activity is already planned
                                    // for the member under this entitlement; if it is, the pick is
                                    // refused with a message.
                                    if (!compareADA(reMoveDup[position].id)) {
                                        strActivity = reMoveDup[position].mstName
                                        strActivityId = reMoveDup[position].id
                                        // The id is appended before the member checks below, so it
                                        // stays in activityIds even when those checks reset the
                                        // selection.
                                        strActivityId?.let { activityIds?.add(it) }

                                        // Categories are reloaded for every activity chosen so
                                        // far, not only for this one.
                                        getMasterDataForCategoryOfSupport(activityTypeIds.toMutableList())
                                        edt_count?.isEnabled = true
                                        radio_new?.isChecked = true
                                        radio_existing?.isChecked = false

                                        isNewExisting = 1

                                        // Resetting the selection fires this handler again with
                                        // position 0, which disables the add button and the count
                                        // field.
                                        if (beneficiaryListToSend.size < 3) {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_minimum_three_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            val memids = ArrayList<Int>()
                                            val shgIds = ArrayList<Int>()

                                            for (i in 0 until beneficiaryListToSend.size) {

                                                beneficiaryListToSend?.get(i)?.memId?.let {
                                                    memids.add(
                                                        it
                                                    )
                                                }
                                                beneficiaryListToSend?.get(i)?.shgId?.let {
                                                    shgIds.add(it)
                                                }

                                            }
                                            // Counts each member id. Example: ids [5, 7, 5] give
                                            // {5=2}, so the duplicate toast is shown and the
                                            // selection reset.
                                            val duplicates =
                                                memids.groupingBy { it }.eachCount()
                                                    .filter { it.value > 1 }

                                            // When no row belongs to the current SHG, this branch
                                            // does nothing: no message is shown and the category
                                            // spinner keeps its previous state.
                                            if (shgIds.contains(shgId.toIntOrNull())) {
                                                if (duplicates.isEmpty()) {
                                                    spinnerCategoryOfSupport?.visibility =
                                                        View.VISIBLE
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
                                        edt_count?.isEnabled = false
                                    }
                                } else {
                                    enableDisableAddButton(false)
                                    edt_count?.isEnabled = false
                                }
                            } else {
                                // The profile list ends with "Add new", so real activities sit
                                // strictly between the placeholder and the last entry.
                                if (position > 0 && position < reMoveDup.size - 1) {
                                    if (!compareADA(reMoveDup[position].id)) {
                                        strActivity = reMoveDup[position].mstName
                                        strActivityId = reMoveDup[position].id
                                        strActivityId?.let { activityIds?.add(it) }

                                        getMasterDataForCategoryOfSupport(activityTypeIds.toMutableList())
                                        edt_count?.isEnabled = true
                                        radio_new?.isChecked = false
                                        radio_existing?.isChecked = true

                                        isNewExisting = 0
                                        if (beneficiaryListToSend.size < 3) {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_minimum_three_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            val memids = ArrayList<Int>()
                                            val shgIds = ArrayList<Int>()

                                            for (i in 0 until beneficiaryListToSend.size) {

                                                beneficiaryListToSend?.get(i)?.memId?.let {
                                                    memids.add(
                                                        it
                                                    )
                                                }
                                                beneficiaryListToSend?.get(i)?.shgId?.let {
                                                    shgIds.add(it)
                                                }

                                            }
                                            val duplicates =
                                                memids.groupingBy { it }.eachCount()
                                                    .filter { it.value > 1 }

                                            if (shgIds.contains(shgId.toIntOrNull())) {
                                                if (duplicates.isEmpty()) {
                                                    spinnerCategoryOfSupport?.visibility =
                                                        View.VISIBLE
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
                                        edt_count?.isEnabled = false
                                    }
                                } else if (position == reMoveDup.size - 1) {
                                    if (beneficiaryListToSend.size < 3) {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_minimum_three_members),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        val memids = ArrayList<Int>()
                                        val shgIds = ArrayList<Int>()

                                        for (i in 0 until beneficiaryListToSend.size) {

                                            beneficiaryListToSend?.get(i)?.memId?.let {
                                                memids.add(
                                                    it
                                                )
                                            }
                                            beneficiaryListToSend?.get(i)?.shgId?.let {
                                                shgIds.add(it)
                                            }

                                        }
                                        val duplicates = memids.groupingBy { it }.eachCount()
                                            .filter { it.value > 1 }

                                        if (shgIds.contains(shgId.toIntOrNull())) {
                                            if (duplicates.isEmpty()) {
                                                // The dialog runs asynchronously, so the category
                                                // spinner is shown before the user answers.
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
                                    edt_count?.isEnabled = false
                                } else {
                                    enableDisableAddButton(false)
                                    edt_count?.isEnabled = false
                                }
                            }

                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {

                        }

                    }
            }
        }
    }

    /**
     * Asks whether to add a new activity. Yes sets isAddNew and rebuilds the activity spinner from
     * the master list; No returns the spinner to its placeholder.
     */
    private fun addActivityMessage() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))

            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                isAddNew = true
                getMasterDataForDropDowns()
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                spinnerActivity?.setSelection(0)
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * The result comes only from getPlanningListForIndividual, called with the member,
     * entitlement, SHG and activity ids, with -1 or "-1" standing in for missing ones; while
     * detached it returns false.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        var isExist=false

        if(isAdded) {
            if (!activityPlanningList.isNullOrEmpty()) {
                for (i in 0 until activityPlanningList!!.size) {
                    val activityId = activityPlanningList!![i].activityId.toString()
                    strActivityId == activityId
                }
            }
            // for individual activity

            isExist = getPlanningListForIndividual(
                requireActivity(),
                userDetails, memberId ?: -1, livelihoods?.id ?: "-1", shgId,strActivityId ?: "-1"
            )
        }
        return isExist
    }

    /**
     * Returns true when any support row in supportPlanningList has the same type and category ids.
     * Both sides are compared as strings, so a null id only matches a row whose id is also null.
     */
    private fun compareCST(
        strTypeOfSupportId: String?,
        strCategoryOfSupportId: String?
    ): Boolean {
        var isExist=false

        if(isAdded) {
            if (!supportPlanningList.isNullOrEmpty()) {
                for (i in 0 until supportPlanningList!!.size) {
                    if (strTypeOfSupportId == supportPlanningList!![i].typeOfSupportId.toString() && strCategoryOfSupportId == supportPlanningList!![i].categoryOfSupportId.toString()) {
                        isExist = true
                        break
                    }
                }
            }
        }
        return isExist
    }

    /**
     * Loads the support categories for the activity types and the chosen activities, sorts them by
     * name and puts a "Please select" entry with id 0 in front before binding the spinner.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String>) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            var masterDataList: MutableList<SupportTypeMapping>? =
                arrayListOf()
            masterDataList = activityIds?.let {
                masterDataDao.getCategoryOfSupport(
                    requireActivity(),
                    userDetails,
                    activityTypeIds, it
                )
            }

            masterDataList?.sortWith(compareBy { it.supportCategoryName })
            val defaultOption = SupportTypeMapping()
            defaultOption.supportCategoryName = getString(R.string.lbl_pleaseSelect)
            defaultOption.supportCategoryId = 0
            masterDataList?.add(0, defaultOption)
            masterDataList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
        }
    }

    /**
     * On a real pick, records the category, loads its support types and, when a livestock count is
     * present, adds the chosen activity row once and enables the type spinner. Without a count it
     * shows a message and resets the pick.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: MutableList<String>
    ) {
        if (isAdded) {
            if (masterDataList.isNotEmpty()) {
                val masterDataNames = masterDataList.map { it.supportCategoryName }
                spinnerCategoryOfSupport?.adapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataNames
                ).apply {
                    setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                }

                spinnerCategoryOfSupport?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            // Position 0 is the placeholder, so only later positions carry a real
                            // category id.
                            if (pos > 0) {
                                strCategoryOfSupport = masterDataList[pos].supportCategoryName
                                strCategoryOfSupportId = masterDataList[pos].supportCategoryId

                                // The type list is loaded before the count check, so the type
                                // spinner's adapter is refreshed even when the pick is then reset.
                                getMasterDataForTypeOfSupport(
                                    masterDataList[pos].supportCategoryId.toString(),
                                    activityTypeIds
                                )

                                strTypeOfCount = edt_count?.text.toString()
                                if (strTypeOfCount != "" && !strTypeOfCount.isNullOrEmpty()) {
                                    spinnerTypeOfSupport?.visibility = View.VISIBLE
                                    // addActivityList rereads edt_count itself, so the count
                                    // checked here is read twice; both reads must be non-empty for
                                    // a row to be added. An activity already listed is not added again.
                                    if (activityPlanningList?.any { it.activityId == strActivityId?.toIntOrNull() } != true) {
                                        addActivityList()
                                    }
                                    spinnerTypeOfSupport?.isEnabled = true
                                } else {

                                    Toast.makeText(
                                        context,
                                        getString(R.string.lbl_add_livestock_count),
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // The reset runs this handler with position 0, which hides the
                                    // type spinner and disables the category add button.
                                    spinnerCategoryOfSupport?.setSelection(0)

                                }

                            } else {
                                spinnerTypeOfSupport?.visibility = View.GONE
                                enableDisableCategoryAddButton(false)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
            }
        }
    }

    /**
     * Loads the support types for one category, the activity types and the chosen activities,
     * sorts them by name and puts a "Please select" entry with id 0 in front.
     */
    private fun getMasterDataForTypeOfSupport(
        strCategoryOfSupportId: String,
        activityTypeIds: MutableList<String>
    ) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            var masterDataList: MutableList<SupportTypeMapping>? =
                arrayListOf()
            masterDataList = activityIds?.let {
                masterDataDao.getTypeOfSupport(
                    requireActivity(),
                    userDetails, strCategoryOfSupportId,
                    activityTypeIds, it
                )
            }

            masterDataList?.sortWith(compareBy { it.supportTypeName })
            val defaultOption = SupportTypeMapping()
            defaultOption.supportTypeName = getString(R.string.lbl_pleaseSelect)
            defaultOption.typeOfSupportId = 0
            masterDataList?.add(0, defaultOption)
            masterDataList?.let { setTypeOfSupportSpinnerAdapter(it) }
        }
    }

    /**
     * On a real pick, refuses a type and category pair already present and otherwise enables the
     * category add button. Type id 287 shows the free-text field and waits for that button; every
     * other type is added at once through addCatogoryList.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (isAdded) {
            if (masterDataList.isNotEmpty()) {
                val masterDataNames = masterDataList.map { it.supportTypeName }
                spinnerTypeOfSupport?.adapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataNames
                ).apply {
                    setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                }
                spinnerTypeOfSupport?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            if (pos > 0) {
                                strTypeOfSupport = masterDataList[pos].supportTypeName
                                strTypeOfSupportId = masterDataList[pos].typeOfSupportId

                                if (!compareCST(
                                        strTypeOfSupportId.toString(),
                                        strCategoryOfSupportId.toString()
                                    )
                                ) {
                                    enableDisableCategoryAddButton(true)
                                    // Others in type of support
                                    if (strTypeOfSupportId != null && strTypeOfSupportId!! == 287) {
                                        // The row is not added here: the user types the details
                                        // and presses the category add button, which calls
                                        // addCatogoryList and appends that text to the type name.
                                        edtSupportOther?.visibility = View.VISIBLE
                                        strTypeOfSupport = masterDataList[pos].supportTypeName
                                    } else {
                                        strTypeOfSupport = masterDataList[pos].supportTypeName
                                        edtSupportOther?.visibility = View.GONE
                                        edtSupportOther?.text?.clear()
                                        addCatogoryList()
                                    }
                                } else {
                                    val alreadyActivityMsg =
                                        getString(R.string.lbl_activity_already_added)
                                    alterMessage(alreadyActivityMsg)
                                    // The reset runs this handler with position 0, which disables
                                    // the add button and hides and clears the free-text field.
                                    spinnerTypeOfSupport?.setSelection(0)
                                }
                            } else {
                                enableDisableCategoryAddButton(false)
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
            }
        }

    }

    /**
     * Appends one activity row built from the current picks and the count text, then redraws the
     * activity list. It clears isAddNew and rebuilds the activity spinner, so the next pick starts
     * again from the profile list.
     */
    private fun addActivityList() {
        strTypeOfCount = edt_count?.text.toString()
        if (strTypeOfCount != "" && !strTypeOfCount.isNullOrEmpty()) {
            // Adds the bare activity name to the working support-required list, which the expand
            // dialog shows.
            val supportReq = ActivitySupportRequired(strActivity)
            activitySupportReqList?.add(supportReq)

            val lhPlanningActivity = LhPlanningActivity()
            lhPlanningActivity.lhDomain = domainId
            lhPlanningActivity.cropNewExisting = isNewExisting
            // this length is only for storing LIVESTOCK COUNT
            lhPlanningActivity.lhCommodityActivityLivestock = strTypeOfCount?.toIntOrNull()
            lhPlanningActivity.memberId = memberId
            lhPlanningActivity.shgId = shgId?.toIntOrNull()
            // The VO and GP ids come from the stored "vo_num" and "gp_num" preferences and become
            // null if they are missing or not numeric.
            lhPlanningActivity.voId =
                VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            lhPlanningActivity.gpId =
                VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            // orgLevel = 0 default
            lhPlanningActivity.orgLevel = 0
            lhPlanningActivity.memberName = memberName
            lhPlanningActivity.activityId = strActivityId?.toIntOrNull()
            // Example: activity "Goat" with count "12" is shown as "Goat - 12"; the expand handler
            // splits on " - " to get back "Goat".
            lhPlanningActivity.activity = strActivity + " - " + strTypeOfCount
            activityPlanningList?.add(lhPlanningActivity)

            // The same object goes into both lists, so a delete removes it from each by identity.
            copyactivityPlanningList?.add(lhPlanningActivity)
            setActivityAdapter()
            enableDisableAddButton(false)
            isAddNew = false

            getMasterDataForDropDowns()
        } else {
            Toast.makeText(
                context,
                getString(R.string.lbl_add_livestock_count),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Appends one support row for the chosen category and type, shows the selected-category block
     * and turns off both the category add button and Save. Save comes back only after the row's
     * details are filled through its expand dialog.
     */
    private fun addCatogoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // The free text is joined with two spaces even when it is empty. Example: type "Training"
        // with no text becomes "Training  ", and with text "Fodder" it becomes "Training  Fodder".
        strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"
        val supportPlanning = LhPlanningSupport().apply {
            lhDomain = domainId
            shgId = this@SHGLivelihoodAHGFragment.shgId.toIntOrNull()
            voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            orgLevel = 0
            memberId = this@SHGLivelihoodAHGFragment.memberId
            memberName = this@SHGLivelihoodAHGFragment.memberName
            categoryOfSupportId = strCategoryOfSupportId
            typeOfSupportId = strTypeOfSupportId
            categoryOfSupport = strCategoryOfSupport
            typeOfSupport = strTypeOfSupport
            // A new row starts unchecked; popUpDialog or financialPopUpDialog sets it to 1 once
            // the details are entered.
            isChecked = 0
        }
        supportPlanningList?.add(supportPlanning)
        copysupportPlanningList?.add(supportPlanning)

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
                // The first press adds the current member as the first row; each later press opens
                // the SHG picker to add another member. In Ranking mode any change to the group
                // enables Save.
                if (isEditable) {
                    addMembers(true)
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }

            R.id.btn_add_ah -> {
            }

            // The button is only enabled after compareCST has passed for the chosen type, so this
            // adds the pending row directly.
            R.id.btn_add_activity -> addCatogoryList()

            R.id.btn_Back -> {
                if (isAdded) requireActivity().onBackPressed()
            }

            // The add or edit request runs first and does its own validation and messages. The
            // widgets are then locked and the copies cleared, but only when the beneficiaries pass
            // the same three rules.
            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                if (!hasValidBeneficiaries()) return
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // Emptying the copies means a later expand with no stored support builds its
                // activity list from nothing, and a later save does not write these rows again.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()
                setActivityAdapter()

            }

            // Resets the count and the three spinners for another support request and clears the
            // pending support copy; the activity copy and the saved rows stay as they are.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                edt_count?.text?.clear()
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                copysupportPlanningList?.clear()
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Mirrors the request checks. Example: rows with member ids [5, 7, 9] and SHG ids [12, 12, 30]
     * pass when the current SHG is 12; member ids [5, 5, 9] fail on the duplicate.
     */
    private fun hasValidBeneficiaries(): Boolean {
        if (beneficiaryListToSend.size < 3) return false
        val memIds = beneficiaryListToSend.mapNotNull { it.memId }
        if (memIds.size != memIds.distinct().size) return false
        return beneficiaryListToSend.mapNotNull { it.shgId }.contains(shgId.toIntOrNull())
    }

    /**
     * With isToAdd set, the first call stores the current member in all three lists and later
     * calls open the SHG picker. With it unset, the two beneficiary lists are replaced with empty
     * ones and the member list is redrawn.
     */
    private fun addMembers(isToAdd: Boolean) {
        if (isAdded) {
            if (isToAdd) {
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
                    groupActivityPlanning.shgId = shgId.toIntOrNull()
                    groupActivityPlanning.memberId = memberId
                    groupActivityPlanning.shgName =
                        VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                    groupActivityPlanning.memberName = memberName
                    groupActivityPlanningList?.add(groupActivityPlanning)
                } else {
                    isNotShgSelected = true
                    // The picker needs position < beneficiaryList.size, and the new row is
                    // appended by updateMemberListInDialog rather than written at this index.
                    position = beneficiaryList.size - 1
                    listSHG?.let {
                        showShgDialog(it, beneficiary, membersList)
                    }
                }
            } else {
                beneficiaryList = ArrayList()
                beneficiaryListToSend = ArrayList()
                setAdapter(true)
            }
        }
    }

    /**
     * Handles the row menu of the member list: one entry re-picks the SHG, one re-picks the member
     * from the row's SHG, and one deletes the row from all three aligned lists.
     */
    override fun onListItemSelected(id: Int, data: Any?, pos: Int) {
        position = pos
        if (id == R.id.three_dots) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.custom_group_menu, null)
            builder.setView(dialogLayout)
            val dialog = builder.create()
            dialog.window?.attributes?.gravity = Gravity.CENTER
            val edit_shg = dialogLayout.findViewById<View>(R.id.menu_edit_shg) as TextView
            val edit_member = dialogLayout.findViewById<View>(R.id.menu_edit_member) as TextView
            val delete_row = dialogLayout.findViewById<View>(R.id.menu_delete) as TextView
            edit_shg.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                if (pos > -1) {
                    listSHG?.let {
                        showShgMemberDialog(it, this.beneficiary, membersList)
                    }
                }
            }
            edit_member.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                if (pos > -1) {
                    // Members are loaded for the SHG stored on the tapped row; the picker only
                    // opens when that row has both an SHG name and an SHG id.
                    val membersListLatest = getMembersListLatest(beneficiary.shgId.toString())
                    listSHG?.let {
                        beneficiary.shgName?.let { it1 ->
                            beneficiary.shgId?.let { it2 ->
                                showMemberDialog(
                                    it,
                                    membersListLatest,
                                    it1, it2
                                )
                            }
                        }
                    }
                }
            }
            delete_row.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                if (pos > -1) {
                    // The three lists are removed at the same index, so they must stay in the
                    // same order and length.
                    beneficiaryList.removeAt(pos)
                    beneficiaryListToSend.removeAt(pos)
                    groupActivityPlanningList?.removeAt(pos)
                    livelihoodAddGroupAdapter?.notifyDataSetChanged()
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Handles delete and expand on a support row; view is the row's own view, which holds the
     * detail widgets that the two detail handlers bind.
     */
    override fun onListItemSelected(id: Int, data: Any?, position: Int, view: View) {
        val supportPlanning = data as LhPlanningSupport

        when (id) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(supportPlanning)
            }

            R.id.img_expand -> {
                // Category 283 opens the financial support dialog instead of the activity list
                if (supportPlanning.categoryOfSupportId != 283) {
                    // Stored details are decoded from the row's JSON. Otherwise the list is
                    // rebuilt from the activity names in the unsaved copy, so "Goat - 12" yields
                    // an entry for "Goat".
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                                supportPlanningList?.get(position)?.supportRequired,
                                object :
                                    TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                            )

                        activitySupportReqList?.let {
                            popUpDialog(
                                supportPlanning,
                                it, position, view
                            )
                        }
                    } else {
                        // Clearing and refilling keeps the same list object that onListItemChecked
                        // edits by position.
                        activitySupportReqList?.clear()
                        for (j in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            val aList = copyactivityPlanningList?.get(j)?.activity?.split(" - ")
                            val activitySupportRequired = ActivitySupportRequired(aList?.get(0))
                            activitySupportReqList?.add(activitySupportRequired)
                        }
                        activitySupportReqList?.let {
                            popUpDialog(
                                supportPlanning,
                                it, position, view
                            )
                        }
                    }

                } else {
                    financialPopUpDialog(supportPlanning, position, view)
                }
            }
        }
    }

     override fun onListItemLongCLickListner(id: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Shows a message with a single OK button; nothing happens while the fragment is detached.
     */
    private fun alterMessage(message: String) {
        if (isAdded) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(message)
            alertDialog.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert11 = alertDialog.create()
            alert11.show()
        }
    }

    /**
     * Handles the remove icon on an activity row; while any support row exists, the deletion is
     * refused with a message.
     */
    override fun onListItemSelected(id: Int, data: Any) {
        when (id) {
            R.id.img_remove -> {
                val data = data as LhPlanningActivity
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                } else {
                    val message = getString(R.string.lbl_support_request_exist)
                    alterMessage(message)
                }
            }
        }

    }

    override fun onListItemLongCLickListner(id: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * A new adapter is built over the live activityPlanningList, so later adds and removes show up
     * after notifyDataSetChanged on this adapter.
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
     * Binds a new adapter over the live supportPlanningList and registers this fragment for the
     * row delete and expand callbacks.
     */
    private fun setSupportAdapter(){
        if(isAdded){
            supportAdapter= supportPlanningList?.let {
                SupportAdapter(requireActivity(),
                    it
                )
            }
            supportAdapter?.setNewListenerWithPopUp(this)
            recycler_activities?.adapter=supportAdapter
        }
    }

    /**
     * Lists the support-required entries inside the row view and rebinds its Done button. Done
     * writes the entries as JSON into the row, marks it checked and enables Save once every row
     * counts as done.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        pos: Int,
        sheetView: View
    ) {
        if (isAdded){
            val btn_done = sheetView.findViewById<View>(R.id.btn_done) as AppCompatButton
            val recycler_shg_dialog = sheetView.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
            val layoutManager = LinearLayoutManager(requireActivity())
            recycler_shg_dialog?.hasFixedSize()
            recycler_shg_dialog.layoutManager = layoutManager
            recycler_shg_dialog.itemAnimator = DefaultItemAnimator()
            dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
            dialogAdapter!!.setListener(this@SHGLivelihoodAHGFragment)
            recycler_shg_dialog.adapter = dialogAdapter

            btn_done.setOnClickListener {
                // The whole working list is serialised, including any checkbox, radio or
                // description changes made through onListItemChecked.
                val json = Gson().toJson(supportList)
                supportPlanningList?.get(pos)?.supportRequired = json
                supportPlanningList?.get(pos)?.isChecked = 1
                supportAdapter?.notifyDataSetChanged()

                var checked = 0
                val mSize = supportPlanningList?.size ?: 0
                for(i in 0 until mSize){
                    // Example: rows whose isChecked values are [1, null, 0] count 2 in Ranking
                    // mode (a null counts as done), so Save stays off. Scheme mode counts 1 for
                    // the same rows.
                    if(from == FROM_RANKING){
                        // In ranking mode entries without a checked state also count as done
                        if(!(supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(i)?.isChecked == 1)){
                            if(supportPlanningList?.get(i)?.isChecked == null){
                                checked++
                            }
                        }else{
                            checked++
                        }
                        // The comparison runs inside the loop, so Save is enabled as soon as the
                        // running count equals the row count, which can only happen on the last
                        // row.
                        if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                            enableDisableSaveButton(true)
                        }
                    }else{
                        if((supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(i)?.isChecked == 1)){
                            checked++
                            if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Fills the row's total investment, available resources and gap fields from the row, keeps the
     * gap in step while typing, and on Done checks the three fields before storing the amounts.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, pos: Int, sheetView: View) {
        if (isAdded) {
            val et_totalInvestment = sheetView.findViewById<EditText>(R.id.edt_totalInvestment)
            val et_avaliableRes = sheetView.findViewById<EditText>(R.id.edt_available_res)
            val edt_gap = sheetView.findViewById<EditText>(R.id.edt_gap)
            val btn_done_finance = sheetView.findViewById<Button>(R.id.btn_done_finance)
            data.totalInvNeededAmt?.let {
                et_totalInvestment.setText(data.totalInvNeededAmt.toString())
            }
            data.availableAmt?.let {
                et_avaliableRes.setText(data.availableAmt.toString())
            }
            data.gapAmt?.let {
                edt_gap.setText(data.gapAmt.toString())
            }
            // Only the available resources field gets a watcher; editing the total does not
            // recompute the gap until the available amount changes again.
            textChangeCaptures(et_avaliableRes, et_totalInvestment, edt_gap)

            btn_done_finance.setOnClickListener {
                if (et_totalInvestment.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
                } else if (et_avaliableRes.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
                } else if (edt_gap.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
                } else if ((et_totalInvestment.text.toString().toIntOrNull() ?: 0) >= (et_avaliableRes.text.toString().toIntOrNull()
                        ?: 0)
                ) {
                    val gapAmount =
                        (et_totalInvestment.text.toString().toIntOrNull() ?: 0) - (et_avaliableRes.text.toString().toIntOrNull() ?: 0)

                    supportPlanningList?.get(pos)?.isChecked = 1
                    supportPlanningList?.get(pos)?.totalInvNeededAmt = et_totalInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.availableAmt = et_avaliableRes.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.gapAmt = gapAmount

                    supportAdapter?.notifyDataSetChanged()

                    val mSize = supportPlanningList?.size ?: 0
                    var checked = 0
                    for (i in 0 until mSize) {
                        if (supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(
                                i
                            )?.isChecked == 1
                        ) {
                            checked++
                            if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                    // In Ranking mode Save is enabled after any valid financial entry, whatever
                    // the state of the other rows.
                    if(from == FROM_RANKING){
                        enableDisableSaveButton(true)
                    }

                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the gap field in step with the total investment and available resources
    private fun textChangeCaptures(editText: EditText, toInt: EditText, edtGap: EditText) {

        // The arguments map to the watcher's editTexts, edtGap and et_totalInvestment in that
        // order, so the watched field is also the one whose value is subtracted.
        editText.addTextChangedListener(TextChangeWatcher(editText,edtGap, toInt))
    }

    /**
     * After confirmation, removes the row from both support lists and redraws them. A row that was
     * already stored, meaning it has a memPlanningSupportId, is also deleted through the DAO with
     * its flag set to false, which is used for support rows.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            //set message for alert dialog
            builder.setMessage(getString(R.string.msg_delete))
            //set listeners for dialog buttons
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                supportPlanningList?.remove(data)
                copysupportPlanningList?.remove(data)
                // Once no support entries are left, the category is reset and saving
                // is turned off until another one is added.
                if(supportPlanningList?.size == 0){
                    isCategoryAdded = false
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                supportAdapter?.notifyDataSetChanged()
                // The stored delete runs only when the row id, the member id and a numeric current
                // SHG id are all present.
                data.memPlanningSupportId?.let {
                    memberId?.let {
                        var shgIdCurrent = getShgId().toIntOrNull()
                        shgIdCurrent?.let {
                            val planningDao = LHPlanningDao()

                            planningDao.delete(
                                requireActivity(), getUserDetails(),
                                data.memPlanningSupportId ?: 0,false, shgIdCurrent, memberId!!)
                        }
                    }
                }

                if (supportPlanningList?.size == 0) {
                    selected_category?.visibility = View.GONE
                } else {
                    selected_category?.visibility = View.VISIBLE
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }

    }

    /**
     * After confirmation, removes the activity row from both lists and its entry from the working
     * support list, and deletes a stored row through the DAO with its flag set to true and the
     * row's application id.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            //set message for alert dialog
            builder.setMessage(getString(R.string.msg_delete))
            //set listeners for dialog buttons
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                activityPlanningList?.remove(data)
                copyactivityPlanningList?.remove(data)
                // With no activities left, the activity spinner is reset and enabled and the
                // category spinner is hidden again.
                if(activityPlanningList?.size == 0){
                    spinnerActivity?.setSelection(0)
                    spinnerActivity?.isEnabled = true
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }
                val activityRequired = ActivitySupportRequired(data.activity)
                activitySupportReqList?.remove(activityRequired)
                activityAdapter?.notifyDataSetChanged()

                data.memPlanningActivityId?.let {
                    memberId?.let {
                        var shgIdCurrent = getShgId().toIntOrNull()
                        shgIdCurrent?.let {
                            val planningDao = LHPlanningDao()

                            planningDao.delete(
                                requireActivity(), getUserDetails(),
                                data.memPlanningActivityId ?: 0,true, shgIdCurrent, memberId!!,data.applId)
                        }
                    }
                }
            }

            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }


    /**
     * Opens a fresh bottom sheet listing the GP's SHGs. Picking one records it in itemDataShg and
     * loads its members into the same sheet through updateMemberListInDialog; nothing is stored in
     * the lists until a member is picked.
     */
    private fun showShgDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog?.setContentView(dialogView)
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        // Without this flag the sheet opens with an empty SHG list and only the close button
        // works.
        if (isNotShgSelected) {

            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = layoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

            val adapter = SHGListDialogAdapter(requireActivity(), shgList)
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                    if (itemId == R.id.txt) {
                        if (position < beneficiaryList.size) {

                            itemDataShg = shg
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            // A member id of 0 marks the row as having no member yet; this
                            // beneficiary is not stored in any list at this step.
                            beneficiary.memId = 0

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            // The member list is loaded synchronously and handed straight to the
                            // callback, which swaps the SHG list for the member list.
                            getMembersList(
                                itemDataShg?.shgId.toString(),
                                this@SHGLivelihoodAHGFragment::updateMemberListInDialog
                            )

                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            // This overwrites the shgName set two lines above; the member pick
                            // sets it again and adds the entry.
                            groupActivityPlanning.shgName = ""
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = adapter

        }
        dialog?.show()

        ivClose?.setOnClickListener { view ->
            dialog!!.dismiss()
        }
    }

    /**
     * Swaps the sheet to the member list for the picked SHG. A member pick appends a new entry to
     * each of the three aligned lists, with SHG id and name 0 and "" if no SHG was picked.
     */
    fun updateMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val tvSelectedShg = dialogView.findViewById<TextView>(R.id.tv_selected_shg)
        tvSelectedShg.text = itemDataShg?.shgName

        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    if (position < beneficiaryList.size) {
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiary?.shgId = itemDataShg?.shgId
                            beneficiary?.shgName = itemDataShg?.shgName
                            groupActivityPlanning?.shgId = itemDataShg?.shgId
                            groupActivityPlanning?.shgName = itemDataShg?.shgName
                        } else {
                            beneficiary?.shgId = 0
                            beneficiary?.shgName = ""
                            groupActivityPlanning?.shgId = 0
                            groupActivityPlanning?.shgName = ""
                        }
                        beneficiary?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary?.memberName = itemDataMember?.memberName
                        // The new rows are appended rather than set at position, which keeps the
                        // three lists the same length as long as every add goes through here.
                        beneficiaryList.add(beneficiary!!)

                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend?.shgId = itemDataShg?.shgId
                        } else {
                            beneficiaryToSend?.shgId = 0
                        }
                        beneficiaryToSend?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend?.bfyName = itemDataMember?.memberName
                        beneficiaryToSend?.shgName = itemDataShg?.shgName

                        if (from == "Ranking" && beneficiaryEditToSend?.id != null)
                            beneficiary?.id = applications?.beneficiaries?.get(0)?.id
                        beneficiaryListToSend.add(beneficiaryToSend)

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)
                        groupActivityPlanning?.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning?.memberName = itemDataMember?.memberName
                        groupActivityPlanningList?.add(groupActivityPlanning)

                        println("Selected position: Member $position")

                    }
                }
            }
        })
        // The member recycler is rebuilt before any member is picked; the newly appended row then
        // shows through the adapter's live list.
        setAdapter(true)
        recycler_dialog_member?.adapter = adapter
    }

    // Shows a bottom sheet with the SHG's members; picking one fills the beneficiary
    // and group planning entries at the current position.
    private fun showMemberDialog(
        shgList: MutableList<Shglist>,
        membersList: MutableList<Members>,
        shgName: String,
        shgId: Int
    ) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView =
            layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView;
        var iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_member?.visibility = View.VISIBLE;

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).setText(shgName);
        val memberListDialogAdapter = MemberListDialogAdapter(requireActivity(), membersList)
        memberListDialogAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {

                    if (position < beneficiaryList.size) {
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        groupActivityPlanning = GroupActivityPlanning()
                        // With an SHG picked earlier, the row takes the SHG passed in. Otherwise
                        // it takes the stored "shg_num" and "shg_name" preferences; the copy to
                        // send always takes the shgId argument.
                        if (itemDataShg != null) {
                            beneficiary?.shgId = shgId
                            beneficiary?.shgName = shgName
                            groupActivityPlanning.shgName = shgName
                            groupActivityPlanning.shgId = shgId
                        } else {
                            beneficiary?.shgId = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");

                            groupActivityPlanning!!?.shgId =
                                VprpPreference.getInstance()?.getString(
                                    requireActivity(),
                                    "shg_num"
                                )?.toIntOrNull()
                            groupActivityPlanning!!?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");
                        }
                        beneficiary?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary?.memberName = itemDataMember?.memberName

                        // Replaces an existing row, so position must already be a valid index in
                        // all three lists.
                        beneficiaryList[position] = beneficiary

                        // The outgoing copy takes the row's SHG id.
                        beneficiaryToSend = Beneficiary()
                        beneficiaryToSend?.shgId = shgId
                        beneficiaryToSend?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend?.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");
                        } else {
                            beneficiaryToSend?.shgName = itemDataShg?.shgName
                        }
                        if (from.equals("Ranking") && beneficiaryEditToSend.id != null) {
                            beneficiary?.id =
                                applications?.beneficiaries?.get(0)?.id;
                        }

                        beneficiaryListToSend[position] = beneficiaryToSend
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        /**
                         * Save Group Data
                         */
                        groupActivityPlanning!!?.memberId =
                            itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning!!?.memberName =
                            itemDataMember?.memberName
                        // A new groupActivityPlanning instance is made on every pick, so each
                        // filled slot keeps its own member.
                        groupActivityPlanningList?.set(position, groupActivityPlanning!!);

                    }
                }
            }
        })
        recycler_dialog_member?.adapter = memberListDialogAdapter

        dialog?.show()

        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    // Opens the SHG and member picker dialogs and writes the chosen SHG or member into the
    // beneficiary and group planning records.

    private fun showShgMemberDialog(
        shgList: List<Shglist>,
        data: Beneficiary, membersList: List<Members>
    ) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_shg?.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = layoutManager
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        val adapter = SHGListDialogAdapter(requireActivity(), shgList)
        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {

                    R.id.txt -> {
                        if (position < beneficiaryList.size) {

                            this@SHGLivelihoodAHGFragment.itemDataShg = shg
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            beneficiary.memId = 0
                            beneficiaryList[position] = beneficiary
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            // getMembersList has already stored the list in membersList before
                            // this callback, so the assignment after the dialog update repeats it.
                            getMembersList(itemDataShg?.shgId.toString()) { membersListFromShg ->
                                updateEditMemberListInDialog(membersListFromShg)
                                this@SHGLivelihoodAHGFragment.membersList = membersListFromShg
                            }

                            // A new groupActivityPlanning is made for each SHG pick, so each row
                            // set from it keeps its own instance.
                            groupActivityPlanning = GroupActivityPlanning()
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            groupActivityPlanning.shgName = ""
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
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
     * Shows the members of the re-picked SHG in the same sheet. A pick replaces the entries at
     * position in all three aligned lists, reusing the plan object created at the SHG pick.
     */
    internal fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        if (position < beneficiaryList.size) {
                            this@SHGLivelihoodAHGFragment.itemDataMember = member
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
                            beneficiaryList[position] = beneficiary

                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            // A row re-picked in Ranking mode gets the id of the application's
                            // first beneficiary, so the stored record can be matched when
                            // updating.
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }

                            beneficiaryListToSend[position] = beneficiaryToSend

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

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
     * Wraps the beneficiaries to send in a request with no VO request, no other details and
     * ranking "false". "update" hands over to editBeneficiaryRequest; any other value saves only
     * when there are at least three rows, no repeated member and one row from the current SHG.
     */
    private fun addBeneficiaryRequest(req: String) {
        if (isAdded) {
            val otherDetailsList = ArrayList<OtherDetails>()

            val request = Request()
            request.beneficiaries = beneficiaryListToSend
            val basicDetails = BasicDetails()
            basicDetails.voRequest = false
            request.basicDetails = basicDetails
            request.ranking = "false"
            request.otherDetails = otherDetailsList
            request.docCheckList = docList
            val addRequest = AddBeneficiaryRequest()
            addRequest.request = request

            if (req == "update")
                editBeneficiaryRequest(req)
            else {
                if (beneficiaryListToSend.size < 3) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_minimum_three_members),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val groupId = ArrayList<Int?>()
                    // This local list hides the shgId field, which is why the SHG check below uses
                    // this.shgId.
                    val shgId = ArrayList<Int?>()

                    for (i in beneficiaryListToSend.indices) {
                        beneficiaryListToSend?.get(i)?.let { beneficiary ->
                            beneficiary.memId?.let {
                                groupId.add(beneficiary.memId)
                            }
                        }

                        beneficiaryListToSend?.get(i)?.let { beneficiary ->
                            beneficiary.shgId?.let {
                                shgId.add(beneficiary.shgId)
                            }
                        }
                    }

                    // A member id counted more than once means the same member was picked twice
                    val map = groupId.groupingBy { it }.eachCount()
                    val duplicates = map.filter { it.value > 1 }

                    if (shgId.contains(this.shgId.toIntOrNull())) {
                        if (duplicates.isEmpty()) {
                            addBeneficiary(addRequest)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.msg_duplicate_members),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_shg_select),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Same checks as the add path, but the request carries the edit document checklist and no
     * ranking value, and a valid group goes to editAndUpdate with req passed through.
     */
    private fun editBeneficiaryRequest(req: String) {
        if (isAdded) {
            val otherDetailsList = ArrayList<OtherDetails>()

            val request = Request()
            request.beneficiaries = beneficiaryListToSend
            val basicDetails = BasicDetails()
            basicDetails.voRequest = false
            request.basicDetails = basicDetails
            request.otherDetails = otherDetailsList
            request.docCheckList = docListEdit
            val addRequest = AddBeneficiaryRequest()
            addRequest.request = request

            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                val groupId = ArrayList<Int?>()
                val shgId = ArrayList<Int?>()

                for (i in beneficiaryListToSend.indices) {
                    beneficiaryListToSend?.get(i)?.let { beneficiary ->
                        beneficiary.memId?.let {
                            groupId.add(beneficiary.memId)
                        }
                    }
                    beneficiaryListToSend?.get(i)?.let { beneficiary ->
                        beneficiary.shgId?.let {
                            shgId.add(beneficiary.shgId)
                        }
                    }
                }
                val map = groupId.groupingBy { it }.eachCount()
                val duplicates = map.filter { it.value > 1 }

                if (shgId.contains(this.shgId.toIntOrNull())) {
                    if (duplicates.isEmpty()) {
                        editAndUpdate(addRequest, req)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_duplicate_members),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Stores the application through the DAO, which needs numeric entitlement, SHG and member ids;
     * a missing one yields null and the error message. On success it saves the plan, the activity
     * rows and the pending support rows, then submits for ranking.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val id: String = livelihoods?.id.toString()
            val dao = EntitlementApplicationDao()
            val app = memberId?.let {
                shgId.toIntOrNull()?.let { shgId ->
                    id.toIntOrNull()?.let { entlId ->
                        dao.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addRequest,
                            entlId,
                            shgId,
                            it
                        )
                    }
                }
            }
            if (app != null) {
                // This id is what submitForRanking later parses.
                idForRankOrEdit = app.id.toString()
                isSaved = false
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val saveLivelihoodPlan: Int?
                val lhDao = LHPlanningDao()
                // The plan id feeds both row saves. Activity rows get -1 when it is null, while
                // support rows are skipped in that case.
                saveLivelihoodPlan = app.id?.let { saveLhPlanning(it) }
                val saveLivelihoodSupport: Int? = activityPlanningList?.let {
                    // If the new application has no id, the return exits the method here, before
                    // the support rows and the ranking submission.
                    lhDao.saveLhActivityPlanning(
                        requireActivity(), userDetails, it,
                        app.id ?: return, saveLivelihoodPlan ?: -1
                    )
                }
                // Only the rows added since the last save are written. The write also needs the id
                // returned by the activity save, and it is skipped if that id is null.
                copysupportPlanningList?.let { supportPlanningList ->
                    saveLivelihoodSupport?.let { saveLivelihoodSupport ->
                        saveLivelihoodPlan?.let { id ->
                            lhDao.saveLhSupportPlanning(
                                requireActivity(), userDetails, supportPlanningList,
                                app.id ?: return, id, saveLivelihoodSupport
                            )
                        }
                    }
                }
                submitForRanking()
            } else {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.error"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Updates the stored application, then rewrites the plan, all activity rows and all support
     * rows for it. If the plan save gives no id, the method returns before any message. "update"
     * then shows a message, revalidates on a VPRP change and navigates back; any other value
     * submits for ranking.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            val appId = applications?.id ?: 0
            val id = livelihoods?.id
            val dao = EntitlementApplicationDao()
            id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    dao.editEntitlementRequestBeneficiary(
                        requireActivity(),
                        userDetails, editRequest, it,
                        it1, 0, appId
                    )
                }
            }
            // The flag is read before updateLhPlanning recomputes it, so the comparison below sees
            // whether the support details changed it.
            val vprp = lhPlanning.vprp
            val saveLivelihoodPlan: Int?
            val lhDao = LHPlanningDao()
            saveLivelihoodPlan = updateLhPlanning(appId)
            val saveLivelihoodSupport: Int? = activityPlanningList?.let {
                lhDao.saveLhActivityPlanning(
                    requireActivity(), userDetails, it,
                    appId,
                    saveLivelihoodPlan ?: return
                )
            }
            supportPlanningList?.let { supportPlanningList ->
                saveLivelihoodSupport?.let { saveLivelihoodSupport ->
                    lhDao.saveLhSupportPlanning(
                        requireActivity(), userDetails, supportPlanningList,
                        appId, saveLivelihoodPlan ?: return, saveLivelihoodSupport
                    )
                }
            }
            if (req == "update") {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // A changed VPRP flag requires the member's livelihood entries to be validated again
                if (vprp != lhPlanning.vprp) {
                    applications?.memId?.let { memId ->
                        shgId.toIntOrNull()?.let { shgId ->
                            val lhPlanningDao = LHPlanningDao()
                            lhPlanningDao.validateAfterEditAndDeleteLH(
                                requireContext(), shgId,
                                userDetails, memId
                            )
                        }
                    }
                }
                navigationManager?.navigateBack()
            } else {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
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
    }

    /**
     * Submits the stored application for ranking when idForRankOrEdit holds a number; the success
     * message is shown after that step in both cases.
     */
    private fun submitForRanking() {
        if (isAdded) {
            val dao = EntitlementApplicationRankingDao()
            idForRankOrEdit.toIntOrNull()?.let {
                dao.submitForRanking(requireActivity(), it, userDetails)
            }
            val msgUtil = MsgBundleUtil()
            val message1 = msgUtil.getMsgFromBundle(
                requireActivity(),
                "msg.ranking.submit.success"
            )
            if (message1 != "") {
                Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Loads the SHGs of the GP stored under "gp_num". In Edit mode each application beneficiary
     * whose memOrgId matches a listed SHG is added to all three aligned lists, and unmatched
     * beneficiaries are skipped.
     */
    private fun getShgList(applicationStatus: String?) {
        if (!isAdded) return
        val gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.getDownloadGPResponse()
        val mediator = GPListMediator()
        listSHG = gpId?.toIntOrNull()?.let {
            mediator.getShgListByGpId(
                requireContext(),
                getUserDetails(),
                it,
                downloadGPResponse
            )?.toMutableList()
        }

        /** IN EDIT MODE*/
        if (applicationStatus == "Edit") {
            applications?.let { application ->
                application.beneficiaries?.let { beneficiaries ->
                    for (item in beneficiaries) {
                        // Example: a beneficiary with memOrgId "12" is kept only if the GP list
                        // has an SHG with id 12; its row then shows that SHG's name.
                        val shg = listSHG?.find { it.shgId == item.member?.memOrgId?.toIntOrNull() }
                        if (shg != null) {
                            beneficiary = Beneficiary()
                            beneficiary.shgId = item.member?.memOrgId?.toIntOrNull()
                            beneficiary.shgName = shg.shgName
                            beneficiary.memId = item.memId
                            beneficiary.memberName = item.member?.memberName

                            this@SHGLivelihoodAHGFragment.beneficiaryList.add(beneficiary)

                            // A new groupActivityPlanning is made for each matched beneficiary.
                            groupActivityPlanning = GroupActivityPlanning()
                            groupActivityPlanning.apply {
                                shgId = item.member?.memOrgId?.toIntOrNull()
                                memberId = item.memId
                                shgName = shg.shgName
                                memberName = item.member?.memberName
                                groupActivityPlanningList?.add(this)
                            }

                            beneficiaryToSend = Beneficiary()
                            beneficiaryToSend.apply {
                                // Only the copy to send keeps the stored beneficiary id, so an
                                // update can match existing records.
                                id = item.id
                                shgId = item.member?.memOrgId?.toIntOrNull()
                                memId = item.memId
                                bfyName = item.member?.memberName
                            }
                            beneficiaryListToSend.add(beneficiaryToSend)
                        }
                    }
                }
            }

            setAdapter(isEditable = true)
        }
    }

    /**
     * Rebuilds the member adapter over the live beneficiaryList each time and registers this
     * fragment for the row menu.
     */
    private fun setAdapter(isEditable: Boolean) {
        if (!isAdded) return
        livelihoodAddGroupAdapter = LivelihoodAddGroupMembersAdapter(
            requireActivity(),
            beneficiaryList,
            isEditable
        )
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads the SHG's members for this entitlement, stores them in membersList and hands them to
     * the callback at once. Both the entitlement id and the SHG id must parse as integers, because
     * otherwise list is null and the double-bang throws.
     */
    private fun getMembersList(
        shgId: String,
        onMembersListFetched: (MutableList<Members>) -> Unit
    ) {
        if (!isAdded) return
        val dao = ShgDao()
        val list = livelihoods?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { shg ->
                dao.getMemberList(
                    requireActivity(),
                    shg,
                    getUserDetails(),
                    entId
                )
            }
        }
        membersList = list!!.toMutableList()
        onMembersListFetched(membersList)
    }

    /**
     * Loads members with 0 in place of an SHG or entitlement id that does not parse, stores the
     * result in membersList and returns it.
     */
    private fun getMembersListLatest(shgId: String): MutableList<Members> {
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ).toMutableList()
        return membersList
    }

    /**
     * Copies the one changed field from the adapter's item to the entry at the same position in
     * the working list that Done serialises. The Yes and No radios both copy vprpFlag as the item
     * holds it.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val activityType = data as ActivitySupportRequired
        when (itemId) {
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded =
                    activityType.departmentSupportNeeded
            }

            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 =
                    activityType.departmentSupportNeededOpt2
            }

            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 =
                    activityType.departmentSupportNeededOpt3
            }

            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 =
                    activityType.departmentSupportNeededOpt4
            }

            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 =
                    activityType.departmentSupportNeededOpt5
            }

            R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag =
                    activityType.vprpFlag
            }

            R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag =
                    activityType.vprpFlag
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription =
                    activityType.commentDescription
            }
        }
    }

    /**
     * Builds a new plan of type 2 for this member and SHG and stores the group list in it as JSON.
     * VPRP is 1 when any support row's stored details have an entry with departmentSupportNeeded
     * "1", and 0 otherwise. The plan is saved for the application, and its id is returned.
     */
    private fun saveLhPlanning(applId: Int): Int? {
        val villageId = if (getUserDetails().villageId != null) getUserDetails().villageId?.toIntOrNull() else 0
        // The whole aligned group list is stored as one JSON string, so its order follows the
        // member rows.
        val plan = Gson().toJson(groupActivityPlanningList)

        val planning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = 2
            shgId = this@SHGLivelihoodAHGFragment.shgId.toIntOrNull()
            memberId = this@SHGLivelihoodAHGFragment.memberId
            gpId =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
                    ?.toIntOrNull()
            this.villageId = villageId
            groupActivityPlanning = plan
            createdBy = getUserDetails().userId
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
            voId = VprpPreference.getInstance()?.getString(this@SHGLivelihoodAHGFragment.context, "vo_num")
                ?.toIntOrNull()
            applicationDataJson = ""
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 0
            // Uses the Scheme-mode member's name; this path is only reached from addBeneficiary.
            memberName = memberData?.memberName
        }

        val vprp = mutableListOf<Int>()
        // With no support rows the VPRP flag is left as the new plan's default. A row whose
        // supportRequired is null decodes to null and adds nothing.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { item ->
                val listData: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    item.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                )

                listData?.let {
                    val list = it
                    val activityRequired = list.firstOrNull { item -> item.departmentSupportNeeded == "1" }

                    if (activityRequired != null) vprp.add(1) else vprp.add(0)
                }
            }

            // Example: support rows whose details give [0, 1, 0] yield a 1, so the plan's flag is
            // 1; [0, 0] sets it to 0.
            val value = vprp.firstOrNull { item -> item == 1 }
            if (value != null) {
                planning.vprp = 1
            } else {
                planning.vprp = 0
            }
        }

        return LHPlanningDao().saveLhPlanning(
            requireActivity(),
            getUserDetails(),
            planning,
            applId
        )
    }

    /**
     * Recomputes the VPRP flag of the loaded plan with the same rule as saveLhPlanning and saves
     * it for the application, returning the saved plan's id.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val vprp = mutableListOf<Int>()
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { item ->
                val listData: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    item.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                )

                listData?.let {
                    val list = it
                    val activityRequired = list.firstOrNull { item -> item.departmentSupportNeeded == "1" }

                    if (activityRequired != null) vprp.add(1) else vprp.add(0)
                }
            }

            val value = vprp.firstOrNull { item -> item == 1 }
            if (value != null) {
                lhPlanning.vprp = 1
            } else {
                lhPlanning.vprp = 0
            }
        }

        return LHPlanningDao().saveLhPlanning(
            requireActivity(),
            getUserDetails(),
            lhPlanning,
            applId
        )
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }
}

/**
 * Keeps the gap field equal to total investment minus available resources while the available
 * amount is typed, and keeps the gap field disabled throughout.
 */
private class TextChangeWatcher constructor(
    private val editTexts: EditText,
    private val edtGap: EditText,
    private val et_totalInvestment: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The gap is disabled before every change and again after it, so the user can never type
        // into it.
        edtGap.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if(s.toString().isNotEmpty()){
            val value: Int?
            value = if(s.toString().toIntOrNull() != null && s.toString().toIntOrNull() != 0) {
                (et_totalInvestment.text.toString().toIntOrNull()
                    ?: 0) - (editTexts.text.toString().toIntOrNull()

                    ?: s.toString().toInt())
            }else{
                null
            }

            edtGap.setText(value.toString())
        }else{
            edtGap.setText("")
        }
        edtGap.isEnabled = false
    }
}
