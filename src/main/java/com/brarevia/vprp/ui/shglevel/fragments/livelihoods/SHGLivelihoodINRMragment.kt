/*
 * Lets a user build a list of support requests for one SHG member under a livelihood entitlement,
 * fill in details for each request, and save the result offline as a beneficiary application plus
 * a livelihood plan. newInstance stores the entry mode ("Scheme" or "Ranking") and the passed data
 * in companion fields, which the view setup and both save paths then read. Choosing a category
 * loads the types of support for it, and each new category and type pair appends an
 * LhPlanningSupport row to supportPlanningList, which SupportAdapter displays. Each row is
 * completed in an inline editor: a checklist for most categories, or amounts for the financial
 * one. The Save button is enabled once the counting rule finds every row complete. Saving in
 * Scheme mode adds an application, saves the plan and submits it for ranking, while Ranking mode
 * edits the existing application and saves the plan again.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.IntEvent
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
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
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getShgId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles clicks for its own buttons, row delete and expand events from SupportAdapter, and
 * per-item edits from ActivitySupportAdapter. Most of its state lives in mutable fields, so the
 * order of spinner callbacks, pop-up actions and saves decides what gets stored.
 */
class SHGLivelihoodINRMragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnGroupListItemSelectListenerPopUp,
    OnListItemCheckListener {
    var activityId: Int? = null // Activity Id
    var domainId: Int? = null // Domain Id
    var categoryOfSupportId: Int? = null // Category of Support Id
    var typeOfSupportId: Int? = null // Type of Support Id
    var strCategoryOfSupport: String? = null // String Category of Support
    /**
     * Set from the chosen category spinner item; compareCST and addCategoryList read it when a
     * type is picked, so it must be set before the type spinner fires.
     */
    var strCategoryOfSupportId: Int? = null // String Category of Support Id
    var strTypeOfSupport: String? = null // String Type of Support
    /**
     * Set from the chosen type spinner item together with strTypeOfSupport; a new row is built
     * from these and the category values.
     */
    var strTypeOfSupportId: Int? = null // String Type of Support Id
    /**
     * Filled in onCreateView from memberData in Scheme mode or from applications.memId otherwise.
     * While it is null, the planning loads, the row deletes and the application add are skipped.
     */
    var memberId: Int? = null // Member Id
    var memberName: String? = null // Member Name
    var spinnerCategoryOfSupport: Spinner? = null // Spinner for Category of Support
    var spinnerTypeOfSupport: Spinner? = null // Spinner for Type of Support
    var btn_add_activity: Button? = null // Add Activity Button
    var recycler_activities: RecyclerView? = null
    var txt_scheme_title: TextView? = null // Instance for Scheme Name
    var btnSave: Button? = null // Instance for Save Button
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null // Submit Button
    var btn_previous: Button? = null // Previous Button
    var txtActivitiesCount: TextView? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var layoutActivity: FrameLayout? = null
    var selected_category: LinearLayoutCompat? = null
    /**
     * Created in initViews; the row list keeps this manager for as long as the view lives.
     */
    lateinit var mlayoutManager: LinearLayoutManager // Instance of Layout Manager

    var btn_addRequest: AppCompatButton? = null

    var supportAdapter: SupportAdapter? = null

    var dialogAdapter: ActivitySupportAdapter? = null

    var adapter: ShgIndividualCropAdapter? = null

    var btn_update: AppCompatButton? = null

    var edt_head: EditText? = null

    var txt_department: TextView? = null

    var edt_member: EditText? = null

    var edt_number: EditText? = null

    var edt_name: EditText? = null

    var edt_typeOfSupportDetails: EditText? = null

    var radio_existing: RadioButton? = null

    var radio_new: RadioButton? = null

    var metaData: List<Metadata>? = null

    var spinner_activity: Spinner? = null

    var spinner_departmentSupport: Spinner? = null

    var spinner_typeOfSupport: Spinner? = null

    var spinner_sector: Spinner? = null

    var sectorId: Int? = null

    var financial_layout: ConstraintLayout? = null

    var spinner_typeOfME: Spinner? = null

    var txt_typeOfME: TextView? = null

    var txt_typeOfSupport: TextView? = null

    var spinner_categoryOfSupport: Spinner? = null

    /**
     * Assigned in onAttach and used from onStart onward, so the host activity must implement
     * FIListener before any toolbar call runs.
     */
    lateinit var mListener: FIListener
    var strTypeOfFarm: String? = null
    var btn_add: Button? = null
    var strSupportCategory: String? = null
    var recycler_farm: RecyclerView? = null
    var isSaved = false
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var farmList: List<String>? = arrayListOf()
    var farmNameList: List<String>? = arrayListOf()
    var deptId: String? = "0"
    var catId: String? = "0"
    /**
     * Set in onCreateView from getShgId(). Each DAO call parses it with toIntOrNull, and a
     * non-numeric value makes those calls skip.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails
    /**
     * Holds the new application id as a string after addBeneficiary succeeds. submitForRanking
     * parses it, and with the initial empty string no ranking DAO call is made.
     */
    var idForRankOrEdit = ""
    /**
     * One instance is reused and mutated by both the add and the edit request builders.
     */
    var beneficiary = Beneficiary()
    /**
     * Starts empty and is passed unchanged as docCheckList in every request this fragment builds.
     */
    var docList: List<DocChecklist> = arrayListOf()
    var docListEdit: List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = arrayListOf()
    var appIdEvent = 0
    var activitiesList: List<ActivitySTCheckList>? = arrayListOf()
    /**
     * Passed as the last argument to the category and type lookups, which run only while this is
     * non-null. It starts as an empty list.
     */
    var activityIds: List<String>? = arrayListOf()
    /**
     * The central list of support rows. SupportAdapter shows it, compareCST checks it for
     * duplicates, the pop-ups mark its rows complete, and the save paths persist it.
     * getSavedValues may replace it with a list loaded from storage or with null.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = arrayListOf()
    /**
     * Holds the ActivitySupportRequired items that onListItemChecked edits by position. When a row
     * with stored JSON is expanded, this becomes the parsed list passed to the pop-up.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = arrayListOf()
    /**
     * In Ranking mode this is filled from the stored plan by getLhPlanningData. updateLhPlanning
     * then recomputes its vprp and saves it, while saveLhPlanning builds its own local instance.
     */
    var lhPlanning = LhPlanning()
    var isActivitySupportAdded: Boolean? = false

    /**
     * EventBus delivers IntEvent here only while the fragment is registered, which is between
     * onStart and onStop; the value is kept in appIdEvent.
     */
    @Subscribe
    fun appIdFunction(event: IntEvent) {
        appIdEvent = event.intValue
        Log.e("checkingValueEvent", appIdEvent.toString())
    }

    /**
     * These values sit on the companion, so every instance of this fragment shares them, and each
     * newInstance call overwrites what the previous one set.
     */
    companion object {
        var livelihoods: Entitlements? = null

        var memberData: Members? = null

        var applications: EntitlementApplication? = null

        var from: String? = null

        /**
         * With "Scheme", data must be Entitlements and data2 Members; with "Ranking", data2 must
         * be EntitlementApplication. A wrong type makes the cast throw ClassCastException. Any
         * other fromWhere leaves the earlier companion data in place. For example,
         * newInstance("Ranking", ent, app) leaves memberData as it was from a previous Scheme
         * call.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodINRMragment {
            from = fromWhere
            if (from == "Scheme") {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return SHGLivelihoodINRMragment()
        }
    }

    /**
     * Rejects a host that does not implement FIListener by throwing RuntimeException, so mListener
     * is always assigned once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Sets the toolbar first with the generic title and then overrides it for the known modes. A
     * mode other than the two keeps the generic title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)

        var title = getString(R.string.lbl_individual_nrm)
        mListener.setToolbarTitle(title)

        if (from == "Scheme") {
            title = getString(R.string.lbl_addBeneficiary)
            mListener.setToolbarTitle(title)
        } else if (from == "Ranking") {
            title = getString(R.string.lbl_editBeneficiary)
            mListener.setToolbarTitle(title)
        }
        // Pairs with the unregister call in onStop, so events reach appIdFunction only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * userDetails and shgId are loaded before initViews because the dropdown queries and
     * getSavedValues read both of them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_nrm, container, false)

        userDetails = getUserDetails()
        shgId = getShgId()

        if (from == "Scheme") {
            memberName = memberData?.memberName
            // The member id arrives as a string; a non-numeric value gives null here, which then
            // blocks member-dependent loads and saves.
            memberId = memberData?.id?.toIntOrNull()
            requireContext().setNewTopDetails(view, memberData)
        } else {
            // Any mode other than Scheme reads the member from the first beneficiary of the passed
            // application. The header is filled only when both the id and the name are non-null.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            memberId?.let { id ->
                memberName?.let { name -> requireContext().setNewTopDetails(view, name, id) }
            }
        }

        initViews(view)
        initTopViewsAndValues(view)
        return view
    }

    /**
     * Sets the header label and wires the back arrow to the activity's back handling, which is the
     * same action the Previous button performs.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val img_backButton = root.findViewById<ImageView>(R.id.backButton)
        txt_voName.text = getString(R.string.lbl_addBeneficiary)

        img_backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    // InitViews
    private fun initViews(root: View) {
        // Binds the views and listeners, fills the category spinner from master data, loads stored
        // rows in Ranking mode, and then disables the add and save buttons. The title comes from
        // the entitlement's entName and is blank when livelihoods is null.
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        btnSave = root.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = root.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_activities = root.findViewById(R.id.recycler_activities)

        spinnerCategoryOfSupport = root.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = root.findViewById(R.id.spinnerTypeOfSupport)
        btn_add_activity = root.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = root.findViewById(R.id.txtActivitiesCount)
        btn_addRequest = root.findViewById(R.id.btn_addRequestNew)

        btn_addRequest?.setOnClickListener(this)

        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.setLayoutManager(mlayoutManager)
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Runs after the spinners are bound, because the adapters it builds are attached to
        // spinnerCategoryOfSupport and spinnerTypeOfSupport.
        getMasterDataForDropDowns()

        layoutActivity = root.findViewById(R.id.layoutActivity)
        selected_category = root.findViewById(R.id.selected_category)
        financial_layout = root.findViewById(R.id.financial_layout)

        // Stored rows load only in Ranking mode; the recycler already has its layout manager at
        // this point, so setSupportAdapter can attach directly.
        if (from == "Ranking") {
            getSavedValues()
        }

        // Both buttons start disabled. A type selection turns the add button on, and the
        // completion count in the pop-ups turns Save on.
        enableDisableCategoryAddButton(false)

        enableDisableSaveButton(false)

    }

    /**
     * Loads the stored plan for this member and application (application id 0 when applications is
     * null) and copies it into lhPlanning. It then loads the stored support rows into
     * supportPlanningList. With a null memberId the list becomes null, and later ?. calls on it do
     * nothing.
     */
    private fun getSavedValues() {
        val lhPlanningDao = LHPlanningDao()
        var lhPlanning: LhPlanning? = null
        if (memberId != null) {
            lhPlanning = lhPlanningDao.getLhPlanning(
                requireActivity(),
                userDetails,
                memberId!!,
                applications?.id ?: 0
            )
        }
        if (lhPlanning != null) {
            getLhPlanningData(lhPlanning)
        }

        supportPlanningList = if (memberId != null) {
            applications?.id?.let {
                lhPlanningDao.getLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    it,
                    memberId!!
                )?.toMutableList()
            }
        } else {
            null
        }
        // The adapter is attached only when at least one stored row came back; isNullOrEmpty
        // already excludes null here.
        if (supportPlanningList != null && !supportPlanningList.isNullOrEmpty()) {
            setSupportAdapter()
        }

    }

    /**
     * Copies ids, ranking and vprp from the stored plan into the fragment's lhPlanning. updatedBy
     * is set to the current user, and the date, code and JSON fields are cleared. lhPlanningId is
     * carried over, so the later save in updateLhPlanning passes the stored plan's id to the DAO.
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
     * Switches the add button between its active look (round_button, white text) and its inactive
     * look (light green, grey text), along with its enabled state.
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
     * Both states use the same drawable; only the tint changes, from button_color to
     * grey_next_btn. When the fragment has no context, the tint becomes null.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.backgroundTintList =
                context?.let { ContextCompat.getColor(it, R.color.button_color) }
                    ?.let { ColorStateList.valueOf(it) }
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = true
        } else {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.backgroundTintList =
                context?.let { ContextCompat.getColor(it, R.color.grey_next_btn) }
                    ?.let { ColorStateList.valueOf(it) }
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = false
        }
    }

    /**
     * Finds the domain whose short name matches the NRM works constant among the domains returned
     * for "1" and stores its id as domainId. It then loads that domain's activity types and passes
     * their ids on. When no domain matches, masterList?.id.toString() yields the string "null" for
     * the type lookup.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        val masterDataListCategory = arrayListOf<SupportTypeMapping>()
        val masterDataListTypeOfSupport = arrayListOf<SupportTypeMapping>()
        val activityDomain = masterDataDao.getActivityDomain(
            requireActivity(),
            userDetails,
            "1"
        )
        val masterList = activityDomain?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["NRM_WORKS"] }
        domainId = masterList?.id?.toIntOrNull()

        val activityTypes = masterDataDao.getActivityTypes(
            requireActivity(),
            userDetails,
            masterList?.id.toString()
        )
        val activityTypeIds = activityTypes?.map { it.id }?.toMutableList()

        if (activityTypeIds != null) {
            getMasterDataForCategoryOfSupport(activityTypeIds)
        }
    }

    /**
     * Loads the categories for the given activity types, sorts them by name, and inserts a "please
     * select" item with id 0 at index 0. Spinner position n then maps straight to list index n.
     * The DAO result must be mutable, because sortWith and add change it in place.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String?>) {
        val masterDataDao = MasterDataDao()
        val masterDataListCategory = arrayListOf<SupportTypeMapping>()
        val masterDataCategorySupport = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds.filterNotNull(), it
            )
        }
        // Sorting happens before the placeholder is inserted, so the placeholder stays first no
        // matter how its label compares.
        masterDataCategorySupport?.sortWith(compareBy<SupportTypeMapping> { it.supportCategoryName })
        val others = SupportTypeMapping()
        others.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        others.supportCategoryId = 0
        masterDataCategorySupport?.add(0, others)

        if (masterDataCategorySupport != null) {
            setCategoryOfSupportSpinnerAdapter(masterDataCategorySupport, activityTypeIds)
        }
    }

    /**
     * Wires the category spinner. For example, with [Please select, A(5), B(7)], choosing position
     * 2 sets strCategoryOfSupportId to 7, reloads the types for "7" and shows the type spinner.
     * Position 0 hides the type spinner and disables the add button.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String?>
    ) {
        if (masterDataList.isNotEmpty()) {
            val mAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportCategoryName }
            )
            mAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = mAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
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
                            strCategoryOfSupportId.toString(),
                            activityTypeIds
                        )
                        spinnerTypeOfSupport?.visibility = View.VISIBLE
                    }else{
                        spinnerTypeOfSupport?.visibility = View.GONE
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }

            }
        }
    }


    /**
     * Loads the types for one category and sorts them by name. "Others" and then "Any
     * Other-Specify" are moved to the end, and a placeholder goes in front. For example, [Seeds,
     * Others, Tools, Any Other-Specify] sorts to [Any Other-Specify, Others, Seeds, Tools],
     * becomes [Seeds, Tools, Others, Any Other-Specify], and ends as [Please select, Seeds, Tools,
     * Others, Any Other-Specify].
     */
    private fun getMasterDataForTypeOfSupport(supportCatId : String,activityTypeIds: List<String?>) {
        val masterDataDao = MasterDataDao()
        val masterDataListTypeOfSupport = arrayListOf<SupportTypeMapping>()
        val masterDataTypeSupport = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId, activityTypeIds.filterNotNull(),
                it
            )
        }
        // Both special items are found before sorting; the same object references are then removed
        // and re-added, so sorting does not affect them.
        val othersSupport = masterDataTypeSupport?.find { it.supportTypeName == "Others" }
        val anyOthers = masterDataTypeSupport?.find { it.supportTypeName == "Any Other-Specify" }
        masterDataTypeSupport?.sortWith(compareBy<SupportTypeMapping> { it.supportTypeName })
        if (othersSupport != null) {
            masterDataTypeSupport?.remove(othersSupport)
            // Adding at index size appends, so the item found first ends second-to-last once "Any
            // Other-Specify" is appended after it.
            masterDataTypeSupport?.add(masterDataTypeSupport.size, othersSupport)

        }

        if (anyOthers != null) {
            masterDataTypeSupport?.remove(anyOthers)
            masterDataTypeSupport?.add(masterDataTypeSupport.size, anyOthers)
        }

        // The placeholder is inserted last so that it lands at index 0 with typeOfSupportId 0.
        val others = SupportTypeMapping()
        others.supportTypeName = getString(R.string.lbl_pleaseSelect)
        others.typeOfSupportId = 0
        masterDataTypeSupport?.add(0, others)
        if (masterDataTypeSupport != null) {
            setTypeOfSupportSpinnerAdapter(masterDataTypeSupport)
        }
    }

    /**
     * Wires the type spinner. Picking a real type records its name and id; if the category and
     * type pair is not yet in supportPlanningList, a row is appended at once through
     * addCategoryList. If it is already there, an alert appears and the spinner resets to the
     * placeholder.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val mAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportTypeName }
            )
            mAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = mAdapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId

                        // The ids are compared in their string forms, for example type "12" with
                        // category "7", against each row's ids turned into strings in the same
                        // way.
                        if (!compareCST(
                                strTypeOfSupportId.toString(),
                                strCategoryOfSupportId.toString()
                            )
                        ) {
                            enableDisableCategoryAddButton(true)
                            addCategoryList()
                        }else{
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            spinnerTypeOfSupport?.setSelection(0)
                        }
                        enableDisableCategoryAddButton(true)
                    }else{
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }

            }
        }
    }

    /**
     * Shows a single-button dialog with the given text; OK only dismisses it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Returns true when any row has the same type id and category id, compared as strings. A null
     * id on both sides compares as "null" and matches. For example, a row with category 7 and type
     * 12 and a selection of type "12" and category "7" gives true. A null or empty list gives
     * false.
     */
    private fun compareCST(
        strTypeOfSupportId: String,
        strCategoryOfSupportId: String
    ): Boolean {
        var flag = false
        if (supportPlanningList != null && supportPlanningList!!.isNotEmpty()) {
            for (i in supportPlanningList!!.indices) {
                if (strTypeOfSupportId == supportPlanningList?.get(i)?.typeOfSupportId.toString() && strCategoryOfSupportId == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                    flag = true
                }
            }
        }
        return flag

    }



    /**
     * Routes clicks by view id. Only the Previous, Save and add-another-request buttons have
     * actions here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_add_activity -> {
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }


            // Save calls the add path in Scheme mode and the edit path in Ranking mode, and then
            // locks both spinners so the saved selection stays fixed until a new request is
            // started.
            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest(req = "save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest(req = "update")
                }
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
            }

            // Unlocks both spinners and resets them to their placeholders. Resetting the category
            // to position 0 also hides the type spinner through its listener.
            R.id.btn_addRequestNew -> {
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Builds a new adapter over the same list object, so changes made to supportPlanningList in
     * place appear after notifyDataSetChanged. The fragment is registered for that adapter's row
     * events.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * The data must be an LhPlanningSupport, otherwise the cast throws. For non-financial rows,
     * stored supportRequired JSON is parsed into a list that also becomes activitySupportReqList.
     * A row without JSON gets a fresh one-item list named after its type, and
     * activitySupportReqList is not replaced in that case. position indexes supportPlanningList.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        val dataClass = data as LhPlanningSupport
        if (itemId == R.id.img_delete_activity) {
            deleteSupportAlert(dataClass, position)
        }
        if (itemId == R.id.img_expand) {
            // category 283 is edited in the financial pop-up
            if (dataClass.categoryOfSupportId != 283) {
                var activityList: MutableList<ActivitySupportRequired>? = null
                if (supportPlanningList?.get(position)?.supportRequired != null) {
                    activityList = Gson().fromJson(
                        supportPlanningList?.get(position)?.supportRequired,
                        object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                    )
                    activitySupportReqList = activityList

                    if (activityList != null) {
                        popUpDialog(dataClass, activityList, position, view)
                    }
                } else {
                    val supportList = arrayListOf<ActivitySupportRequired>()
                    supportList.add(
                        ActivitySupportRequired(
                            supportPlanningList?.get(
                                position
                            )?.typeOfSupport
                        )
                    )
                    popUpDialog(
                        dataClass,
                        supportList,
                        position,
                        view
                    )
                }

            } else {
                // financial POP UP
                financialPopUpDialog(dataClass, position, view)

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Asks for confirmation, then removes the row and refreshes the list. If the list is now
     * empty, it resets the category spinner and disables Save. Rows whose memPlanningSupportId is
     * null are only dropped from the list; the others are also deleted through the DAO when
     * memberId is set and shgId is numeric.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport, position: Int) {
         val builder = AlertDialog.Builder(requireActivity())
         builder.setMessage(getString(R.string.msg_delete))
         builder.setPositiveButton(
             getString(R.string.lbl_yes)
         ) { dialog, which ->
             val activitySupport = activitySupportReqList?.find { it.activity == data.typeOfSupport }
             if (activitySupport != null) {
                 activitySupportReqList?.removeAt(0)
             }

             // remove uses equals, so the instance passed up by the adapter is matched in
             // supportPlanningList.
             supportPlanningList?.remove(data)
             if (supportPlanningList?.isEmpty() == true) {
                 spinnerCategoryOfSupport?.setSelection(0)
                 enableDisableSaveButton(false)
             }
             supportAdapter?.notifyDataSetChanged()
             val lhPlanningDao = LHPlanningDao()
             if (data.memPlanningSupportId != null && memberId != null) {
                 shgId.toIntOrNull()?.let {
                     lhPlanningDao.delete(
                         requireActivity(),
                         userDetails,
                         data.memPlanningSupportId
                             ?: 0, false,
                         it,
                         memberId!!
                     )
                 }
             }

             // The selected category section stays visible only while rows remain.
             if (supportPlanningList?.isEmpty() == true) {
                 selected_category?.visibility = View.GONE
             }else{
                 selected_category?.visibility = View.VISIBLE
             }

         }
         builder.setNegativeButton(
             getString(R.string.lbl_no)
         ) { dialog, which ->
             dialog.dismiss()
         }
         val alert = builder.create()
         alert.show()
     }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Uses the expanded row's own view, with its inner recycler and Done button, rather than a
     * separate dialog. Done stores supportList as JSON in the row's supportRequired, marks the row
     * complete with isChecked 1, recounts the rows for Save, and then disables itself.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        val btn_value = view.findViewById<View>(R.id.btn_done) as AppCompatButton

        val recycler_activities2 = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val mlayoutManager2 = LinearLayoutManager(requireActivity())
        recycler_activities2?.hasFixedSize()
        recycler_activities2?.setLayoutManager(mlayoutManager2)
        recycler_activities2?.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recycler_activities2?.adapter = dialogAdapter

        btn_value.setOnClickListener(View.OnClickListener {
            val json = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.supportRequired = json
            supportPlanningList?.get(position)?.isChecked = 1
            supportAdapter?.notifyDataSetChanged()
            // In Ranking mode, a row counts when isChecked is 1 or null; in other modes, only when
            // it is 1. Save is enabled once the count equals the list size, and this loop never
            // disables it. For example, Ranking rows [1, null, 0] count 2 of 3, so Save stays as
            // it is, while Scheme rows [1, 1, 1] reach 3 and enable it.
            var count = 0
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                if (from == "Ranking") {
                    val check = supportPlanningList?.get(i)?.isChecked == 1
                    if (!check) {
                        if (supportPlanningList?.get(i)?.isChecked == null) {
                            count++
                        }
                    }else{
                        count++
                    }
                    if (supportPlanningList != null && supportPlanningList!!.size == count) {
                        enableDisableSaveButton(true)
                    }
                }else {
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++
                        if (supportPlanningList != null && supportPlanningList!!.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            btn_value.isEnabled = false
            btn_value.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_value.setTextColor(Color.WHITE)
        })
    }

    /**
     * Fills the three amount fields from the row, keeps the gap field in sync, and on Done checks
     * that all three are non-empty. It accepts the entry only when investment is at least the
     * available amount. Text that does not parse as a number is read as 0 in the comparison.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {
        val etInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val etAvailableRes = view.findViewById<EditText>(R.id.edt_available_res)
        val etGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDoneFinance = view.findViewById<Button>(R.id.btn_done_finance)

        if (data.totalInvNeededAmt != null) {
            etInvestment.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            etAvailableRes.setText(data.availableAmt.toString())
        }

        if (data.gapAmt != null) {
            etGap.setText(data.gapAmt.toString())
        }

        textChangeCaptures(etAvailableRes, etInvestment, etGap)

        btnDoneFinance.setOnClickListener {
            when {
                etInvestment.text.toString().isEmpty() -> {
                    Toast.makeText(
                        requireActivity(),
                        R.string.msg_please_enter_investment, Toast.LENGTH_SHORT
                    ).show()
                }
                etAvailableRes.text.toString().isEmpty() -> {
                    Toast.makeText(
                        requireActivity(),
                        R.string.msg_please_enter_resources, Toast.LENGTH_SHORT
                    ).show()
                }
                etGap.text.toString().isEmpty() -> {
                    Toast.makeText(
                        requireActivity(),
                        R.string.msg_please_enter_gap, Toast.LENGTH_SHORT
                    ).show()
                }
                (etInvestment.text.toString().toIntOrNull()
                    ?: 0) >= (etAvailableRes.text.toString().toIntOrNull() ?: 0) -> {
                    // The stored gap is recomputed here rather than read from the gap field. For
                    // example, investment 5000 and available 2000 give 3000, while investment 1000
                    // and available 2000 fall to the invalid-amount branch.
                    val invest = (etInvestment.text.toString().toIntOrNull()
                        ?: 0) - (etAvailableRes.text.toString()
                            .toIntOrNull()
                            ?: 0)
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt =
                        etInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt =
                        etAvailableRes.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.gapAmt = invest
                    supportAdapter?.notifyDataSetChanged()
                    // Uses the same completion count as popUpDialog: isChecked 1 or null in
                    // Ranking mode, only 1 otherwise. Save is enabled when every row counts.
                    var count = 0
                    for (i in 0 until (supportPlanningList?.size ?: 0)) {
                        if (from == "Ranking") {
                            val check = supportPlanningList?.get(i)?.isChecked == 1
                            if (!check) {
                                if (supportPlanningList?.get(i)?.isChecked == null) {
                                    count++
                                }
                            } else{
                                count++
                            }
                            if (supportPlanningList != null && supportPlanningList!!.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }else {
                            if (supportPlanningList?.get(i)?.isChecked == 1) {
                                count++
                                if (supportPlanningList != null && supportPlanningList!!.size == count) {
                                    enableDisableSaveButton(true)
                                }
                            }
                        }
                    }
                }
                else -> {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Only the available-resources field is watched, so editing the investment field updates the
     * gap only after the available amount changes again.
     */
    private fun textChangeCaptures(
        etAvailableRes: EditText,
        etInvestment: EditText,
        etGap: EditText
    ) {
        // keeps the gap field at investment minus available resources
        etAvailableRes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0; for example, investment "" and available
                // "300" set the gap to "-300".
                val investment = etInvestment.text.toString().toIntOrNull() ?: 0
                val available = etAvailableRes.text.toString().toIntOrNull() ?: 0
                etGap.setText((investment - available).toString())
            }
        })

    }

    /**
     * Builds a row from the current spinner choices, domainId, the member, and the vo and gp
     * numbers read from preferences. isChecked starts at 0, so the row needs its pop-up completed
     * before it counts toward Save. It then shows the list, adds a matching
     * ActivitySupportRequired entry, and disables the add and save buttons.
     */
    private fun addCategoryList() {
        val added = LhPlanningSupport().apply {
            lhDomain = domainId
            shgId = this@SHGLivelihoodINRMragment.shgId.toIntOrNull()
            voId = VprpPreference.getInstance()?.getString(
                context, "vo_num"
            )?.toIntOrNull()
            gpId =
                VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            memberId = this@SHGLivelihoodINRMragment.memberId
            memberName = this@SHGLivelihoodINRMragment.memberName
            categoryOfSupportId = strCategoryOfSupportId
            typeOfSupportId = strTypeOfSupportId
            categoryOfSupport = strCategoryOfSupport
            typeOfSupport = strTypeOfSupport
            this.isChecked = 0
        }

        supportPlanningList?.add(added)
        if (supportPlanningList?.isEmpty() == true) {
            selected_category?.visibility = View.GONE
        }else{
            selected_category?.visibility = View.VISIBLE
            // The adapter is rebuilt over the updated list so that the new row appears.
            setSupportAdapter()
        }

        activitySupportReqList?.add(ActivitySupportRequired(strTypeOfSupport))
        enableDisableCategoryAddButton(false)
        // Save is disabled because the new row has isChecked 0 and is not yet complete.
        enableDisableSaveButton(false)

    }

    // Metadta saving in offline database

    private fun saveLhPlanning(applId: Int): Int? {
        // Builds a new plan for Scheme mode and returns the id the DAO gives back. A null village
        // id becomes 0, and a non-numeric one becomes null through toIntOrNull. vprp is 1 when any
        // row's stored JSON has an item with departmentSupportNeeded "1", and 0 otherwise; with no
        // rows it keeps the model's default.
        val villageId = if (userDetails.villageId != null) {
            userDetails.villageId?.toIntOrNull()
        } else {
            0
        }
        val lhPlanning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = 1
            shgId = this@SHGLivelihoodINRMragment.shgId.toIntOrNull()
            memberId = this@SHGLivelihoodINRMragment.memberId
            gpId =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
            this.villageId = villageId
            groupActivityPlanning = ""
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
            // The member name comes from memberData, which newInstance fills only in Scheme mode.
            memberName = memberData?.memberName
            val vprp = mutableListOf<Int?>()
            if (supportPlanningList != null && supportPlanningList!!.isNotEmpty()) {
                for (i in supportPlanningList!!.indices) {
                    // Gson returns null for a null JSON string, so a row never opened in the
                    // checklist pop-up adds nothing to vprp. For example, rows [{"1"}] and [{"0"}]
                    // give [1, 0], so vprp is 1.
                    val activityListVprp = Gson().fromJson<List<ActivitySupportRequired>>(
                        supportPlanningList!![i].supportRequired,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                    )
                    if (activityListVprp != null) {
                        val dpsn = activityListVprp.find { it.departmentSupportNeeded == "1" }
                        if (dpsn != null) {
                            vprp.add(1)
                        } else {
                            vprp.add(0)
                        }
                    }
                }
                if (vprp.find { it == 1 } != null) {
                    this.vprp = 1
                } else {
                    this.vprp = 0
                }
            }
        }
        val lhPlanningDao = LHPlanningDao()
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )

    }

    /**
     * Applies the same vprp rule as saveLhPlanning, but to the fragment's lhPlanning loaded in
     * getSavedValues, and then saves it under the given application id.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val vprp = mutableListOf<Int?>()
        if (supportPlanningList != null && supportPlanningList!!.isNotEmpty()) {
            for (i in supportPlanningList!!.indices) {
                val activityListVprp = Gson().fromJson<List<ActivitySupportRequired>>(
                    supportPlanningList!![i].supportRequired,
                    object : TypeToken<List<ActivitySupportRequired>>() {}.type
                )
                if (activityListVprp != null) {
                    val dpsn = activityListVprp.find { it.departmentSupportNeeded == "1" }
                    if (dpsn != null) {
                        vprp.add(1)
                    } else {
                        vprp.add(0)
                    }
                }
            }
            if (vprp.find { it == 1 } != null) {
                lhPlanning.vprp = 1
            } else {
                lhPlanning.vprp = 0
            }
        }
        val lhPlanningDao = LHPlanningDao()
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        data as LhPlanningActivity
    }

    /**
     * The contract the host activity must implement; onAttach enforces it, and the toolbar calls
     * go through it.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Builds a request with the member as the sole self beneficiary, no VO request, ranking
     * "false", docList and empty other details. onClick passes "save", which reaches
     * addBeneficiary.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList = arrayListOf<Beneficiary>()
        beneficiary.memId = memberId
        beneficiary.isForSelf = true
        beneficiaryList.add(0,beneficiary)
        val request = Request().apply {
            beneficiaries = beneficiaryList
            basicDetails = BasicDetails().apply { isVoRequest = false }
            ranking = "false"
            docCheckList = this@SHGLivelihoodINRMragment.docList
            otherDetails = arrayListOf()
        }
        val addBeneficiaryRequest = AddBeneficiaryRequest().apply { this.request = request }
        if (req == "updaate") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Adds the application only when memberId is set and both the entitlement id and shgId are
     * numeric; otherwise it shows the error message. On success it keeps the new id for ranking,
     * saves the plan and then the support rows under the plan id, and submits for ranking.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val application = if (memberId != null && entId != null && entId.toIntOrNull() != null) {
            shgId.toIntOrNull()?.let {
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails, addRequest, entId.toInt(), it, memberId!!
                )
            }
        } else {
            null
        }

        if (application != null) {
            idForRankOrEdit = application.id.toString()
            isSaved = false
            val message = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            // An empty bundle message falls back to the local string resource; the same pattern is
            // used for every message below.
            if (message != "") {
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val lhPlanningDao = LHPlanningDao()
            var lid: Int? = null
            val applId = application.id
            if (applId != null) {
                lid = saveLhPlanning(applId)
            }
            // Support rows are saved only when the plan save returned an id. If
            // supportPlanningList or the application id is null, the method returns here, before
            // ranking.
            if (lid != null) {
                lhPlanningDao.saveLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    supportPlanningList ?: return, application.id ?: return, lid, 0
                )
            }
            submitForRanking()
        } else {
            val message = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.error"
            )
            if (message != "") {
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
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
     * Builds the same request shape as the add path, but sets the beneficiary id to the
     * application's first beneficiary so that the edit applies to that record.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList = arrayListOf<Beneficiary>().apply {
            this@SHGLivelihoodINRMragment.beneficiary.id = applications?.beneficiaries?.get(0)?.id
            this@SHGLivelihoodINRMragment.beneficiary.memId = memberId
            this@SHGLivelihoodINRMragment.beneficiary.isForSelf = true
            this.add(0, this@SHGLivelihoodINRMragment.beneficiary)
        }

        val otherDetails = arrayListOf<OtherDetails>()
        val request = Request().apply {
            this.beneficiaries = beneficiaryList
            this.basicDetails = BasicDetails().apply {
                this.isVoRequest = false
            }
            this.ranking = "false"
            this.docCheckList = this@SHGLivelihoodINRMragment.docList
            this.otherDetails = otherDetails
        }
        val editRequest = AddBeneficiaryRequest().apply { this.request = request }
        editAndUpdate(editRequest, req)
    }

    /**
     * Uses -1 for a missing application id or member id. The application is edited only when the
     * entitlement id and shgId are numeric. The plan and support rows are then saved, and for
     * "update" it shows a message and navigates back; any other req shows the saved message and
     * submits for ranking.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val id = applications?.id ?: -1
        val memId = memberId ?: -1
        val entId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        if (entId != null && entId.toIntOrNull() != null) {
            shgId.toIntOrNull()?.let {
                entitlementApplicationDao.editEntitlementRequestBeneficiary(
                    requireActivity(),
                    userDetails, editRequest, entId.toInt(), it, memId, id
                )
            }
        }

        // vprp is captured before updateLhPlanning recomputes it, so the comparison below can
        // detect a change.
        val vprp = lhPlanning.vprp

        val planningDao = LHPlanningDao()
        val lid = updateLhPlanning(id)
        // When there is no support list, the method returns after the plan save, with no message
        // and no navigation.
        val supportList = supportPlanningList ?: return
        if (lid != null) {
            // The support rows are saved under the application id and the plan id.
            planningDao.saveLhSupportPlanning(
                requireActivity(),
                userDetails,
                supportList, id, lid, 0
            )

            if (req == "update") {
                val message = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (message != "") {
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Validation runs only when vprp changed, for example from 0 to 1 after a row
                // gained a department-support answer, and only when both the member id and shgId
                // are usable.
                if (vprp != lhPlanning.vprp) {
                    val membId = applications?.memId
                    val shg = shgId.toIntOrNull()
                    if (membId != null && shg != null) {
                        val lhPlanningDao = LHPlanningDao()
                        lhPlanningDao.validateAfterEditAndDeleteLH(
                            requireContext(), shg,
                            userDetails, membId
                        )
                    }
                }
                navigationManager?.navigateBack()
            } else {
                val message = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (message != "") {
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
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
     * Calls the ranking DAO only when idForRankOrEdit parses as an integer, then shows the
     * ranking-submitted message from the bundle or the local fallback.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val idRank = idForRankOrEdit.toIntOrNull()
        if (idRank != null) {
            entitlementApplicationRankingDao.submitForRanking(
                requireActivity(),
                idRank,
                userDetails
            )
        }
        val message = MsgBundleUtil().getMsgFromBundle(
            requireActivity(),
            "msg.ranking.submit.success"
        )
        if (message != "") {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Copies one field reported by ActivitySupportAdapter into activitySupportReqList at the same
     * position; data must be an ActivitySupportRequired. When a row with stored JSON is expanded,
     * this list is the same object the pop-up shows, so these edits change what Done serializes. A
     * position past the end of the list makes get throw.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        data as ActivitySupportRequired
        var activitySupportReq: ActivitySupportRequired? = null
        when (itemId) {
            R.id.edtDesc -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.commentDescription = data.commentDescription
            }
            R.id.chkOpt1 -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.departmentSupportNeeded = data.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.departmentSupportNeededOpt2 = data.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.departmentSupportNeededOpt3 = data.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.departmentSupportNeededOpt4 = data.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.departmentSupportNeededOpt5 = data.departmentSupportNeededOpt5
            }
            // Both radio buttons copy vprpFlag, so the stored value comes from data rather than
            // from which button was pressed.
            R.id.radioYes -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.vprpFlag = data.vprpFlag

            }
            R.id.radioNo -> {
                activitySupportReq = activitySupportReqList?.get(position)
                activitySupportReq?.vprpFlag = data.vprpFlag

            }
        }

    }


}
