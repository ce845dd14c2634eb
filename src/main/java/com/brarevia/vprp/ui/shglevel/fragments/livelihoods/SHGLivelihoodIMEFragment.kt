/*
 * Builds one SHG member's ME/Non-Farm livelihood plan from three cascading spinners: activity,
 * then category of support, then type of support. Each spinner is filled from MasterDataDao
 * lookups, filtered by the domain's activity type ids and every activity chosen so far. Chosen
 * activities become LhPlanningActivity rows and chosen supports become LhPlanningSupport rows,
 * each shown in its own RecyclerView. Every support row must be completed through its checklist or
 * amount pop-up before Save is enabled. Save then either creates an entitlement application, saves
 * the plan under it and submits it for ranking, or rewrites the stored plan of an existing
 * application. Mode and input data come from the companion's static fields, so newInstance must
 * run before the fragment is created.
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
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.IntEvent
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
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
 * Individual micro-enterprise (ME/Non-Farm) plan of one SHG member. "Scheme" adds a new
 * application for memberData; "Ranking" edits the plan saved under applications. The member
 * picks activities (from the ME profile, or any master activity via "Add new"), then categories
 * and types of support, and fills each support row through its pop-up before saving.
 */
class SHGLivelihoodIMEFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp, OnListItemCheckListener {
    /**
     * Host callbacks for the toolbar. onAttach assigns it, and onStart reads it, so the host must
     * implement FIListener.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set in onCreateView from getShgId(). Every write parses it with toIntOrNull, so a
     * non-numeric value turns into a null shgId on the stored rows.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails

    var btn_add: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_add_activity: Button? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var edtSupportOther: EditText? = null
    var txtActivitiesCount: TextView? = null
    var layoutActivity: FrameLayout? = null
    var txt_scheme_title: TextView? = null

    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null

    var activityId: Int? = null
    var memberName: String? = null
    var memberId: Int? = null
    /**
     * Set to 1 when the activity is picked from the full master list (add-new mode) and to 0 when
     * it is picked from the profile. addActivityList copies it into cropNewExisting.
     */
    var isNewExisting: Int? = null
    /**
     * Id of the ME/Non-Farm activity domain found by getMasterDataForDropDowns. It is stamped as
     * lhDomain on every activity and support row built here.
     */
    var domainId: Int? = null
    var isSaved: Boolean = false
    /**
     * Latest value received by appIdFunction from an IntEvent post.
     */
    var appIdEvent: Int = 0

    /**
     * Receives the new application id in addBeneficiary. Until then it holds text that does not
     * parse as an Int, so submitForRanking skips the ranking DAO call and only shows its message.
     */
    var idForRankOrEdit: String = ""

    /**
     * One Beneficiary object is reused by both request builders, and each save overwrites its
     * memId, forSelf and, on edit, its id.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Sent unchanged as the docCheckList of both the add and the edit request.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()

    /**
     * The current activity selection. The category listener reads it, and addActivityList copies
     * it into the new planning row.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var stredtSupportOther: String? = null

    /**
     * The current type selection. Its id goes into the duplicate check, and addCategoryList writes
     * both the name and the id into the new support row.
     */
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null

    /**
     * The current category selection. It sets the type-of-support lookup and goes into each new
     * support row.
     */
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null

    /**
     * Ids of the activities chosen so far. They are passed to the category and type lookups, so
     * those lists depend on every activity added, not just the last one. Ranking mode seeds it
     * with the stored activity ids.
     */
    var activityIds: MutableList<String>? = mutableListOf()

    /**
     * True while at least one support row exists. onListItemSelected then refuses to remove
     * activities, and deleteSupportAlert resets it when the last support row goes.
     */
    var isCategoryAdded: Boolean? = false

    /**
     * Every activity row shown in the upper list: rows loaded from storage plus rows added in this
     * session. editAndUpdate writes it back in full.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    /**
     * Only the activity rows added in this session. addBeneficiary saves these, and new support
     * checklists are built from them.
     */
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()

    /**
     * Checklist currently bound to the support pop-up. It is replaced by parsed JSON or rebuilt
     * for each row that is expanded, and onListItemChecked edits it by position.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    /**
     * Every support row shown in the lower list. Its isChecked values decide when
     * checkAllSupportsFilled enables Save.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    /**
     * Only the support rows added in this session. addBeneficiary saves these, and
     * btn_addRequestNew clears them.
     */
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()

    /**
     * In Ranking mode getLhPlanningData fills this record, and updateLhPlanning saves it.
     * saveLhPlanning builds its own local record instead, so this field stays blank in Scheme
     * mode.
     */
    var lhPlanning: LhPlanning = LhPlanning()

    /**
     * Chooses which activity list getMasterDataForDropDowns loads. The "Add new" dialog sets it to
     * true, and addActivityList sets it back to false after each recorded activity.
     */
    var isAddNew: Boolean? = false
    /**
     * Ids of the activity types under the ME/Non-Farm domain. Every activity, category and type
     * lookup is filtered by them.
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
     * Shows the toolbar with a back arrow and no language drop-down. It then sets the title for
     * the current mode.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)

        // Default title, used when from is neither "Scheme" nor "Ranking". The two branches below
        // replace it.
        var title = getString(R.string.me_non_farming_activity)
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
     * EventBus rejects a second register of the same subscriber, so this unregister is what lets
     * the next onStart register again.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // userDetails and shgId are read here, before initViews, because the DAO lookups in
        // initViews need both of them.
        val view = inflater.inflate(R.layout.fragment_livelihood_ime, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        // Scheme mode takes the member from the static memberData. An id that is not numeric
        // leaves memberId null, which later lookups pass on as -1.
        if (from.equals("Scheme")) {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), view, memberData)
        } else {
            // Ranking mode takes the member from the first beneficiary of the application.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            val name = memberName
            val id = memberId
            // The member header is filled only when both the name and the id are known. Otherwise
            // it keeps the layout's defaults.
            if (name != null && id != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    /**
     * Sets the header label to the add-beneficiary text in both modes. The header's back icon
     * triggers the activity's back handling, the same as btn_Back.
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
     * Binds every view and wires the click listeners. It then loads the activity spinner and, in
     * Ranking mode, the stored plan and its category list. It always ends with the Add,
     * category-add and Save buttons disabled.
     */
    private fun initViews(view: View?) {
        layoutActivity = view?.findViewById(R.id.layoutActivity)

        txt_scheme_title = view?.findViewById(R.id.txt_scheme_title)
        // The scheme title is the name of the entitlement passed to newInstance.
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

        recycler_farm = view?.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = view?.findViewById(R.id.recycler_activities)
        spinnerActivity = view?.findViewById(R.id.spinnerActivity)

        spinnerCategoryOfSupport = view?.findViewById(R.id.spinnerCategoryOfSupport)
        // Hidden until an activity is picked, or until Ranking mode loads stored activities below.
        spinnerCategoryOfSupport?.visibility = View.GONE

        spinnerTypeOfSupport = view?.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view?.findViewById(R.id.edtSupportOther)
        btn_add_activity = view?.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view?.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // isAddNew is still false on the first load, so the spinner starts with the member's
        // profile activities and an "Add new" entry.
        getMasterDataForDropDowns()

        // The radio buttons only display the new or existing state set by the activity listener.
        // The user cannot change them.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        if (from.equals("Ranking")) {
            getSavedValues()
            // Seeds activityIds with the saved activities so that category and type lookups are
            // filtered by them.
            activityPlanningList?.forEach {
                activityIds?.add(it.activityId.toString())
            }
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // Ranking mode fills the category spinner at once, because stored activities already
            // exist. A new selection still needs an activity picked in the spinner first.
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
        }

        // Save becomes enabled only through checkAllSupportsFilled after a pop-up is completed,
        // even when Ranking mode loaded fully filled rows.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Loads the stored planning header, its activity rows and its support rows for the application
     * and member in the static applications. It then binds the two lists.
     */
    private fun getSavedValues() {

        val lhPlanningDao = LHPlanningDao()

        // Missing member or application ids are passed as -1.
        val planning = lhPlanningDao.getLhPlanning(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            applications?.id ?: -1
        )
        // When no planning record is found, lhPlanning stays a fresh LhPlanning. updateLhPlanning
        // then saves it without a stored planning id.
        planning?.let { getLhPlanningData(it) }

        // The result replaces the list object created at field initialisation, so the adapters
        // built afterwards point at this loaded list.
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

        if (activityPlanningList?.isNotEmpty() == true) {
            setActivityAdapter()
        }

        if (supportPlanningList?.isNotEmpty() == true) {
            // Loaded support rows count as added, which blocks activity removal in
            // onListItemSelected.
            isCategoryAdded = true
            setSupportAdapter()
        }
    }

    /**
     * Copies the stored planning record into lhPlanning, keeping its identity and creator. It
     * stamps the current user as updater and blanks the date, code and JSON fields.
     */
    private fun getLhPlanningData(lhPlanning1: LhPlanning) {
        // Keeps the stored planning id, so the later save in updateLhPlanning writes over the same
        // record.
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
        // editAndUpdate keeps this stored vprp value to compare with the value that
        // updateLhPlanning recomputes.
        lhPlanning.vprp = lhPlanning1.vprp
    }

    /**
     * Both states keep the same drawable and white text. Only the tint and isEnabled change, and
     * the tint is set to null when the fragment has no context.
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
     * Unlike Save, this swaps the drawable and dims the text to light grey when disabled.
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
     * Controls btn_add_activity. Choosing a new type of support enables it, and clicking it adds a
     * support row through addCategoryList.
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
     * Finds the ME/Non-Farm domain and its activity types. isAddNew chooses the activity source:
     * the full master activity list minus profiled activities, or only the member's ME profile
     * activities plus an "Add new" option.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()

        // The domain lookup argument "1" and the short-name key are used exactly as given. The
        // first domain whose short name matches is taken.
        val domainList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")

        val domain = domainList.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"]
        }
        domainId = domain?.id?.toIntOrNull()

        // Recomputed on every call, so the type ids are fetched again after the "Add new" dialog
        // and after each recorded activity.
        activityTypeIds = masterDataDao.getActivityTypes(
            requireActivity(),
            userDetails,
            domain?.id.toString()
        ).map { it.id }.toMutableList()

        // Add-new mode offers master activities not yet in the profile. Otherwise only profile
        // activities are offered, with "Add new" at the end.
        if (isAddNew == true) {
            activityTypeIds?.let { getMasterDataForActivity(it) }
        } else {
            activityTypeIds?.let { getADA(it) }
        }
    }

    /**
     * Activities of the ME/Non-Farm profile of the member, which are matched by name.
     */
    private fun getProfileActivities(): MutableList<MasterList> {
        val masterDataDao = MasterDataDao()
        val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            .firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }

        // A null profile result becomes an empty list, so a member without an ME profile gets an
        // empty list rather than a failure.
        val profileDetail = LHProfileDao().getProfileDetail(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString()
        ) ?: listOf()

        val profileActivity: MutableList<MasterList> = mutableListOf()
        for (detail in profileDetail) {
            val item = MasterList()
            item.mstName = detail.activity
            // The profile's numeric activity id is stored as text, so it can be compared with
            // master ids and parsed back in addActivityList.
            item.id = detail.activityId.toString()
            profileActivity.add(item)
        }
        return profileActivity
    }

    private fun getMasterDataForActivity(activityTypeIds: MutableList<String?>) {

        val masterDataDao = MasterDataDao()
        // Master activities for the "3" lookup level, filtered by the domain's activity type ids.
        val activityList = masterDataDao.getActivity(
            requireActivity(),
            userDetails,
            "3",
            activityTypeIds
        )

        // Removes activities the member already has in the ME profile, matched by trimmed name.
        // This way add-new mode only offers activities not yet profiled.
        val profileActivity = getProfileActivities()
        for (profiled in profileActivity) {
            // Only an exact match with the trimmed profile name is removed. For example, profile
            // "Tailoring " removes master "Tailoring", but a master name with different spacing or
            // case stays.
            val item = activityList.firstOrNull { it.mstName == profiled.mstName?.trim() }
            if (item != null) {
                activityList.remove(item)
            }
        }

        // Both entries are found before sorting. remove matches by equality, so they can be moved
        // after the list has been reordered.
        val others = activityList.firstOrNull { it.mstName == "Others" }
        val other = activityList.firstOrNull { it.mstName == "Any Other-Specify" }

        // Sorted by name; "Others" and then "Any Other-Specify" are moved to the end, so they
        // always sit below the sorted entries.
        activityList.sortWith(SHGLivelihoodIMEFragmentMasterActivityComparator<MasterList>())

        if (others != null) {
            activityList.remove(others)
            // Inserting at index size is the same as appending, so the entry goes to the end.
            activityList.add(activityList.size, others)
        }

        if (other != null) {
            activityList.remove(other)
            activityList.add(activityList.size, other)
        }

        // Index 0 is always the placeholder with id "0". Every selection listener treats position
        // 0 as "nothing chosen".
        val model = MasterList()
        model.mstName = getString(R.string.lbl_pleaseSelect)
        model.id = "0"
        activityList.add(0, model)

        setActivitySpinnerAdapter(activityList, activityTypeIds)
    }

    /**
     * Builds the activity spinner from the member's profile activities only. It adds the
     * placeholder first and the "Add new" entry last.
     */
    private fun getADA(activityTypeIds: MutableList<String?>) {

        val activityList = getProfileActivities()

        val others = activityList.firstOrNull { it.mstName == "Others" }
        val other = activityList.firstOrNull { it.mstName == "Any Other-Specify" }

        // Same ordering rule as getMasterDataForActivity: by name, then "Others", then
        // "Any Other-Specify" last.
        activityList.sortWith(SHGLivelihoodIMEFragmentGetAdaComparator<MasterList>())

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

        // The listener picks "Add new" by its position (the last one), not by this id.
        val additional = MasterList()
        additional.mstName = getString(R.string.lbl_add_new)
        // With three profile activities the list holds four items after the placeholder, so "Add
        // new" gets id "4" and lands at index 4, the last position.
        additional.id = activityList.size.toString()
        activityList.add(activityList.size, additional)

        setActivitySpinnerAdapter(activityList, activityTypeIds)
    }

    /**
     * Shows activity names and installs the selection listener. The two modes read positions
     * differently: add-new mode treats every index above 0 as an activity, and profile mode treats
     * the last index as "Add new".
     */
    private fun setActivitySpinnerAdapter(
        activityList: MutableList<MasterList>,
        activityTypeIds: MutableList<String?>
    ) {

        if (activityList.isNotEmpty()) {

            // distinctBy keeps the first item for each name, and distinct() on the names keeps
            // that same order, so noDupes and the spinner labels stay aligned index for index.
            val noDupes = activityList.distinctBy { it.mstName }

            val activities = activityList.map { it.mstName }.distinct()

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, activities
            )

            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = arrayAdapter
            // Each call installs a new listener. Setting a new adapter makes the spinner report
            // position 0, which only disables the Add button.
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
                            // index above 0 is a real activity, new to the member.
                            if (arg2 > 0) {
                                // compareADA checks stored plans of this member and entitlement.
                                // An activity already planned is refused, and the spinner returns
                                // to the placeholder, which fires the listener again with position
                                // 0.
                                if (!compareADA(noDupes[arg2].id)) {
                                    strActivity = noDupes[arg2].mstName
                                    strActivityId = noDupes[arg2].id
                                    // The id is added before the category lookup runs, so the
                                    // category list already includes this activity.
                                    strActivityId?.let { activityIds?.add(it) }
                                    getMasterDataForCategoryOfSupport(activityTypeIds)
                                    radio_new?.isChecked = true
                                    radio_existing?.isChecked = false
                                    isNewExisting = 1

                                    enableDisableAddButton(true)

                                    spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                } else {
                                    alterMessage(getString(R.string.lbl_activity_already_added))
                                    spinnerActivity?.setSelection(0)
                                }
                            } else {
                                enableDisableAddButton(false)
                            }

                        } else {

                            // "Please select" at index 0, then the profile activities, then "Add
                            // new" as the last entry.
                            if (arg2 > 0 && arg2 < noDupes.size - 1) {
                                if (!compareADA(noDupes[arg2].id)) {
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
                                // The category spinner is shown while no activity is set. Its
                                // listener then asks the user to pick an activity first.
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
     * "Yes" switches to add-new mode and rebuilds the activity spinner from the full master list.
     * "No" puts the spinner back on the placeholder.
     */
    private fun addActivityMessage() {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, _ ->
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * True when the member already has this activity planned under this entitlement in the SHG.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        // Missing member and entitlement ids are sent as -1 and "-1". A missing activity id is
        // sent as "-1".
        return getPlanningListForIndividual(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            livelihoods?.id ?: "-1",
            shgId,
            strActivityId ?: "-1"
        )
    }

    /**
     * True when any support row, loaded or added, already has this exact type and category pair.
     * For example, type 12 under category 5 blocks a second 12/5 row but not 12/6.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String): Boolean {
        var isAdded = false

        supportPlanningList?.forEach {
            if (strTypeOfSupportId == it.typeOfSupportId.toString() &&
                strCategoryOfSupportId == it.categoryOfSupportId.toString()
            ) {
                isAdded = true
            }
        }

        return isAdded
    }

    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String?>) {

        val masterDataDao = MasterDataDao()
        // Categories are filtered by the domain's type ids and by every activity id gathered in
        // activityIds.
        val categoryOfSupportList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds,
                it
            )
        }

        // Sorted by category name before the id-0 placeholder is inserted at the head, so the
        // placeholder stays at position 0.
        categoryOfSupportList?.sortWith(SHGLivelihoodIMEFragmentCategoryOfSupportComparator<SupportTypeMapping>())

        val model = SupportTypeMapping()
        model.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        model.supportCategoryId = 0
        // Inserted after sorting, so "Please select" sits at position 0, which the listener
        // ignores.
        categoryOfSupportList?.add(0, model)

        categoryOfSupportList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
    }

    /**
     * Shows category names in list order without removing duplicates, so spinner position n reads
     * masterDataList[n] directly.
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
                            if (strActivityId == null) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.please_select_activity_first),
                                    Toast.LENGTH_SHORT
                                ).show()
                                spinnerCategoryOfSupport?.setSelection(0)
                            } else {
                                // The category's id filters the type list that follows, and it is
                                // stored on every support row added under it.
                                strCategoryOfSupport = masterDataList[arg2].supportCategoryName
                                strCategoryOfSupportId = masterDataList[arg2].supportCategoryId
                                getMasterDataForTypeOfSupport(
                                    strCategoryOfSupportId.toString(),
                                    activityTypeIds
                                )

                                // Choosing a category records the currently selected activity as a
                                // planning row, once only, and reloads the activity spinner from the profile.
                                if (activityPlanningList?.none { it.activityId == strActivityId?.toIntOrNull() } != false) {
                                    addActivityList()
                                }

                                spinnerTypeOfSupport?.visibility = View.VISIBLE
                            }
                        } else {
                            // Going back to the placeholder hides the type spinner and disables
                            // the category-add button. The last chosen category values stay in the
                            // fields.
                            spinnerTypeOfSupport?.visibility = View.GONE
                            enableDisableCategoryAddButton(false)
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {

                    }
                }
        }

    }

    private fun getMasterDataForTypeOfSupport(
        supportCatId: String,
        activityTypeIds: MutableList<String?>
    ) {

        val masterDataDao = MasterDataDao()

        // Types are filtered by the chosen category, the domain's type ids and every chosen
        // activity id.
        val typeOfSupportList = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }

        val others = typeOfSupportList?.firstOrNull { it.supportTypeName == "Others" }
        val other = typeOfSupportList?.firstOrNull { it.supportTypeName == "Any Other-Specify" }

        // Sorts support types by name, then moves "Others" and "Any Other-Specify" to the end
        // before the placeholder is inserted at index 0.
        typeOfSupportList?.sortWith(SHGLivelihoodIMEFragmentTypeOfSupportComparator<SupportTypeMapping>())

        if (others != null) {
            typeOfSupportList.remove(others)
            typeOfSupportList.add(typeOfSupportList.size, others)
        }

        if (other != null) {
            typeOfSupportList.remove(other)
            typeOfSupportList.add(typeOfSupportList.size, other)
        }

        val model = SupportTypeMapping()
        model.supportTypeName = getString(R.string.lbl_pleaseSelect)
        model.typeOfSupportId = 0
        typeOfSupportList?.add(0, model)

        typeOfSupportList?.let { setTypeOfSupportSpinnerAdapter(it) }
    }

    /**
     * Shows type names in list order, so spinner position n reads masterDataList[n]. A valid new
     * type either waits for free text or adds its support row at once.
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
                            // These are set before the duplicate check, so a refused pair still
                            // leaves its values in the fields until the next selection.
                            strTypeOfSupport = masterDataList[arg2].supportTypeName
                            strTypeOfSupportId = masterDataList[arg2].typeOfSupportId

                            // Blocks a second support row with the same type and category pair.
                            if (!compareCST(
                                    strTypeOfSupportId.toString(),
                                    strCategoryOfSupportId.toString()
                                )
                            ) {
                                enableDisableCategoryAddButton(true)

                                // Only this type id shows the free-text box. For any other type,
                                // the box is hidden and cleared so old text is not appended by
                                // addCategoryList.
                                if (strTypeOfSupportId == 287) {
                                    edtSupportOther?.visibility = View.VISIBLE
                                } else {
                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    // Every type except 287 adds its support row right away on
                                    // selection. Type 287 waits for the text box and the
                                    // category-add button.
                                    addCategoryList()
                                }
                            } else {
                                // A type and category pair already present is refused, and the
                                // spinner goes back to the placeholder.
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
     * Shows the message in a dialog whose only button dismisses it.
     */
    private fun alterMessage(errorMsg: String) {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())

        alertDialogBuilder.setMessage(errorMsg)
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
            }

            // Adds a support row from the current category and type, plus whatever is in the
            // free-text box.
            R.id.btn_add_activity -> {
                addCategoryList()
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            R.id.btnSave -> {

                // "Scheme" creates a new application, and "Ranking" updates the existing one.
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }

                // After a save the category and type spinners stay locked until btn_addRequestNew
                // unlocks them.
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)

                // Clears the session activity list after saving so a later save does not write the
                // same activities again.
                copyactivityPlanningList?.clear()

                // Rebinds the activity list. activityPlanningList is not touched here, so every
                // activity row stays visible.
                setActivityAdapter()
            }

            R.id.btn_addRequestNew -> {

                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)

                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true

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
     * Each call creates a new ActivityAdapter over the same list object, so rows added or removed
     * later appear after a rebind or notifyDataSetChanged.
     */
    private fun setActivityAdapter() {
        // Only attached while the fragment is attached to its activity.
        if (isAdded) {
            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(requireActivity(), it)
            }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }

    /**
     * Rebuilt over supportPlanningList after every new support row. This fragment is registered as
     * the listener for expand and delete.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let {
            SupportAdapter(requireActivity(), it)
        }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The activity adapter's item is cast to LhPlanningActivity, and any other type fails with
        // a ClassCastException.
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
     * Records the currently selected activity as a planning row in both the full list and the
     * session list. It also adds a checklist entry named after the activity.
     */
    private fun addActivityList() {

        activitySupportReqList?.add(ActivitySupportRequired(strActivity))

        val modelPlanningActivity = LhPlanningActivity()

        modelPlanningActivity.lhDomain = domainId
        modelPlanningActivity.cropNewExisting = isNewExisting
        modelPlanningActivity.memberId = memberId
        modelPlanningActivity.shgId = shgId.toIntOrNull()
        // VO and GP ids come from stored preferences. A missing or non-numeric value is stored as
        // null.
        modelPlanningActivity.voId =
            VprpPreference.instance.getString(context, "vo_num")?.toIntOrNull()
        modelPlanningActivity.gpId =
            VprpPreference.instance.getString(context, "gp_num")?.toIntOrNull()
        modelPlanningActivity.orgLevel = 0
        modelPlanningActivity.memberName = memberName
        modelPlanningActivity.activityId = strActivityId?.toIntOrNull()
        modelPlanningActivity.activity = strActivity

        activityPlanningList?.add(modelPlanningActivity)
        copyactivityPlanningList?.add(modelPlanningActivity)

        // The spinner reloads in profile mode. strActivity and strActivityId keep the recorded
        // activity, so the category listener can still use them.
        isAddNew = false
        getMasterDataForDropDowns()

        spinnerCategoryOfSupport?.visibility = View.VISIBLE

        enableDisableAddButton(false)
    }

    /**
     * Appends one support row built from the current category, type and free text to the full list
     * and the session list. It then rebinds the support list.
     */
    private fun addCategoryList() {

        stredtSupportOther = edtSupportOther?.text.toString()

        // The free text is joined to the type name with two spaces.
        strTypeOfSupport = "${strTypeOfSupport}  ${stredtSupportOther}"

        val model = LhPlanningSupport()
        model.lhDomain = domainId
        model.shgId = shgId.toIntOrNull()
        model.voId = VprpPreference.instance.getString(context, "vo_num")?.toIntOrNull()
        model.gpId = VprpPreference.instance.getString(context, "gp_num")?.toIntOrNull()
        model.orgLevel = 0
        model.memberId = memberId
        model.memberName = memberName
        model.categoryOfSupportId = strCategoryOfSupportId
        model.typeOfSupportId = strTypeOfSupportId
        model.categoryOfSupport = strCategoryOfSupport
        model.typeOfSupport = strTypeOfSupport
        // 0 marks the row as not yet completed. Either pop-up sets it to 1 on a successful Done.
        model.isChecked = 0

        supportPlanningList?.add(model)
        copysupportPlanningList?.add(model)

        if (supportPlanningList?.isNotEmpty() == true) {
            setSupportAdapter()
        }
        enableDisableCategoryAddButton(false)
        // Adding a support row always disables Save. Save comes back on only after every row has
        // been filled in through its pop-up.
        enableDisableSaveButton(false)
        // From here on, activities cannot be removed until every support row is deleted.
        isCategoryAdded = true
    }

    override fun onListItemSelected(id: Int, item: Any?, position: Int, view: View) {
        // The support adapter's item must be an LhPlanningSupport, and position indexes
        // supportPlanningList.
        val data = item as LhPlanningSupport

        when (id) {

            R.id.img_expand -> {
                // Category 283 opens the amount pop-up (investment, available amount, gap). Every
                // other category opens the per-activity checklist pop-up.
                if (data.categoryOfSupportId == 283) {
                    financialPopUpDialog(data, position, view)
                } else {
                    // A row that already has stored supportRequired JSON reuses that checklist.
                    // Otherwise a new checklist is built with one entry per activity added in this
                    // session.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {

                        // The parsed list replaces activitySupportReqList. The pop-up adapter and
                        // onListItemChecked then both work on this same object, and Done writes it
                        // back as JSON.
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                            supportPlanningList?.get(position)?.supportRequired,
                            SHGLivelihoodIMEFragmentOnListItemSelectedType().type
                        )

                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    } else {
                        // The shared list is cleared in place, which drops entries added by
                        // addActivityList, and is then refilled from the session activities only.
                        activitySupportReqList?.clear()

                        copyactivityPlanningList?.forEach {
                            // Keeps only the text before the first " - ".
                            val activity = it.activity?.split(" - ")
                            activitySupportReqList?.add(ActivitySupportRequired(activity?.get(0)))
                        }

                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    }
                }
            }

            R.id.img_delete_activity -> {
                // Asks for confirmation, then removes the row from memory and, if it has a stored
                // id, from storage.
                deleteSupportAlert(data)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(id: Int, item: Any?, position: Int) {
    }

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

            supportAdapter?.notifyDataSetChanged()

            // Only rows that were already stored have an id; rows added in this session exist
            // only in memory.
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
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Save is enabled once every support row counts as filled. In "Ranking" mode rows with a
     * null isChecked (loaded from storage) count too.
     */
    private fun checkAllSupportsFilled() {
        // Counts the filled rows, for example [1, 0, 1] gives 2 of 3. This method can only enable
        // Save, never disable it.
        var count = 0
        for (i in 0 until (supportPlanningList?.size ?: 0)) {
            if (from == "Ranking") {
                if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(i)?.isChecked == null) {
                    count++
                }
            } else {
                if (supportPlanningList?.get(i)?.isChecked == 1) {
                    count++
                }
            }
            // This check runs inside the loop, so Save turns on at the last row when all rows
            // count. With no rows the loop never runs.
            if (supportPlanningList?.size == count) {
                enableDisableSaveButton(true)
            }
        }
    }

    /**
     * Binds the checklist controls found inside the view passed by the support adapter.
     * supportList is shown in a nested RecyclerView and saved into the row at the given position.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {

        val btnDone = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recyclerDialog = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val mlayoutManagerShg = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = mlayoutManagerShg
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        // The adapter shows supportList, which is the same object as activitySupportReqList.
        // onListItemChecked's edits by position therefore reach the list that Done serialises.
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        // Done serialises the checklist into the row's supportRequired JSON and marks the row
        // complete with isChecked = 1.
        btnDone.setOnClickListener {
            supportPlanningList?.get(position)?.supportRequired = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            checkAllSupportsFilled()

            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // After a save, Done is disabled and greyed for this binding, so the same checklist is
            // not written twice.
            btnDone.isEnabled = false
            btnDone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }

    /**
     * The row is accepted only when investment >= available resources; the gap is stored as
     * their difference.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {

        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResource = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)

        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)

        // Stored amounts fill the three boxes, so an earlier entry can be reviewed and changed.
        data.totalInvNeededAmt?.let { edtInvestment.setText(it.toString()) }

        data.availableAmt?.let { edtResource.setText(it.toString()) }

        data.gapAmt?.let { edtGap.setText(it.toString()) }

        // Keeps the gap at investment minus available resources while resources are edited
        edtResource.addTextChangedListener(
            SHGLivelihoodIMEFragmentTextChangeWatcher(edtInvestment, edtResource, edtGap)
        )

        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtResource.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT)
                    .show()
            } else if ((edtInvestment.text.toString().toIntOrNull() ?: 0) >= (edtResource.text.toString().toIntOrNull() ?: 0)) {

                // The stored gap is always computed from the two amounts. The text in the gap box
                // only has to be non-empty.
                val gap =
                    (edtInvestment.text.toString().toIntOrNull() ?: 0) - (edtResource.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(position)?.isChecked = 1
                supportPlanningList?.get(position)?.totalInvNeededAmt =
                    edtInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt =
                    edtResource.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.gapAmt = gap

                supportAdapter?.notifyDataSetChanged()

                checkAllSupportsFilled()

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

    /**
     * Asks for confirmation, removes the activity from both activity lists and its checklist
     * entry, and deletes the stored row when it has one.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.msg_delete))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->

            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)

            // With no activity left, the category spinner is hidden again and the activity spinner
            // is back on its placeholder.
            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            activitySupportReqList?.remove(ActivitySupportRequired(data.activity))

            activityAdapter?.notifyDataSetChanged()

            // The stored activity row is deleted only when it has an id and both the SHG id and
            // the member id are usable.
            if (data.memPlanningActivityId != null) {
                val member = memberId
                val shg = shgId.toIntOrNull()
                if (member != null && shg != null) {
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
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    @Subscribe
    fun appIdFunction(event: IntEvent) {
        // Only the latest value is kept. Posts that arrive while the fragment is stopped are never
        // seen.
        appIdEvent = event.intValue
        Log.e("checkingValueEvent", appIdEvent.toString())
    }

    /**
     * Builds a one-beneficiary request for the member as self, with the voRequest and ranking
     * flags off. "update" is sent on to editBeneficiaryRequest, and any other value creates a new
     * application.
     */
    private fun addBeneficiaryRequest(req: String) {

        val beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.memId = memberId
        beneficiary.forSelf = true

        beneficiarys.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiarys

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        // The ranking flag is sent as the text "false", not as a Boolean.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = mutableListOf<OtherDetails>()

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Creates the application, then saves the plan with the activities and supports added in this
     * session under it, and submits it for ranking.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementId = livelihoods?.id

        val applicationDao = EntitlementApplicationDao()

        var application: EntitlementApplication? = null
        val member = memberId
        // No application is created unless the member id, the entitlement id and the numeric forms
        // of the entitlement and SHG ids are all present. A missing one leads to the error message
        // below.
        if (member != null && entitlementId != null) {
            val entId = entitlementId.toIntOrNull()
            val shg = shgId.toIntOrNull()
            if (entId != null && shg != null) {
                application = applicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entId,
                    shg,
                    member
                )
            }
        }

        if (application != null) {

            // Stored so that submitForRanking, called at the end, submits this new application.
            idForRankOrEdit = application.id.toString()
            isSaved = false
            showMessage("msg.benificiary.add.success", R.string.msg_beneficiary_saved)

            val lhPlanningDao = LHPlanningDao()
            // The success message is already shown at this point. Without an application id the
            // planning rows are not saved and nothing is submitted.
            val applId = application.id ?: return
            // The planning header must be saved first, because its returned id is the parent for
            // the activity rows.
            val lhPlanningId = saveLhPlanning(applId)
            var activityId: Int? = null

            // Supports are saved only after the activity save returns an id.
            val copyActivities = copyactivityPlanningList
            if (copyActivities != null && lhPlanningId != null) {
                activityId = lhPlanningDao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails,
                    copyActivities,
                    applId,
                    lhPlanningId
                )
            }

            val copySupports = copysupportPlanningList
            if (copySupports != null && lhPlanningId != null && activityId != null) {
                lhPlanningDao.saveLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    copySupports,
                    applId,
                    lhPlanningId,
                    activityId
                )
            }

            // Runs whenever the application exists, even if the planning header or activity save
            // returned no id.
            submitForRanking()
        } else {
            showMessage("msg.benificiary.add.error", R.string.msg_beneficiary_not_saved)
        }
    }

    /**
     * A message from the bundle takes priority; the string resource is used when the bundle
     * returns "".
     */
    private fun showMessage(key: String, fallback: Int) {
        // The bundle lookup uses the dotted key. The resource fallback keeps a message visible
        // when the bundle has none.
        val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), key)
        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireActivity(), getString(fallback), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the same request shape as addBeneficiaryRequest, but sets the beneficiary id from the
     * application's first beneficiary, so the edit targets the stored beneficiary.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.id = applications?.beneficiaries?.get(0)?.id
        beneficiary.memId = memberId
        beneficiary.forSelf = true
        beneficiarys.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiarys

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = mutableListOf<OtherDetails>()

        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(editBeneficiaryRequest, req)
    }

    /**
     * Updates the application's beneficiary and then rewrites the plan header, all activity rows
     * and all support rows. A changed vprp flag triggers revalidation of the member.
     */
    private fun editAndUpdate(
        addBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // A value of -1 marks a missing application or member id.
        val applId = applications?.id ?: -1
        val memberId1 = memberId ?: -1
        val entId = livelihoods?.id?.toIntOrNull()
        val shg = shgId.toIntOrNull()

        // If the entitlement or SHG id is not numeric, only the application edit is skipped. The
        // plan is still rewritten below.
        if (entId != null && shg != null) {
            EntitlementApplicationDao().editEntitlementRequestBeneficiary(
                requireActivity(),
                userDetails,
                addBeneficiaryRequest,
                entId,
                shg,
                memberId1,
                applId
            )
        }

        // The vprp value before updateLhPlanning recomputes it; a change triggers
        // validateAfterEditAndDeleteLH for the member.
        val lhannual = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()
        var activityId: Int? = null

        // When the planning save returns no id, the method stops here: no rows are written, no
        // message is shown and there is no navigation.
        val lhPlanningId = updateLhPlanning(applId) ?: return

        // On update, the full lists, both loaded and added, are written back.
        val activities = activityPlanningList
        if (activities != null) {
            activityId = lhPlanningDao.saveLhActivityPlanning(
                requireActivity(),
                userDetails,
                activities,
                applId,
                lhPlanningId
            )
        }

        val supports = supportPlanningList
        // Support rows need the id returned by the activity save, so they are skipped when that
        // save returns null.
        if (supports != null && activityId != null) {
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
            showMessage("msg.benificiary.update.success", R.string.msg_beneficiary_updated)

            // For example, a stored vprp of 0 that becomes 1 after the edit runs
            // validateAfterEditAndDeleteLH for the member. Null compared with a number also counts
            // as a change.
            if (lhannual != lhPlanning.vprp) {
                val membId = applications?.memId
                if (membId != null && shg != null) {
                    lhPlanningDao.validateAfterEditAndDeleteLH(requireContext(), shg, userDetails, membId)
                }
            }

            // After a successful update the screen closes, back to the caller.
            navigationManager?.navigateBack()
        } else {
            showMessage("msg.benificiary.add.success", R.string.msg_beneficiary_saved)
            isSaved = false
            submitForRanking()
        }
    }

    /**
     * Submits the application whose id was stored in idForRankOrEdit. The success message appears
     * even when that id does not parse and nothing is submitted.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it, userDetails)
        }

        showMessage("msg.ranking.submit.success", R.string.msg_submitted_for_ranking)
    }

    /**
     * position indexes activitySupportReqList, which is the same list the pop-up adapter shows.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // The checklist adapter reports an ActivitySupportRequired, and each case copies one field
        // from it onto the entry at that position.
        data as ActivitySupportRequired
        val activityRequired = activitySupportReqList?.get(position)

        when (itemId) {
            R.id.radioYes, R.id.radioNo -> {
                // Both radio buttons copy vprpFlag, so the adapter item already holds the chosen
                // value.
                activityRequired?.vprpFlag = data.vprpFlag
            }
            R.id.edtDesc -> {
                activityRequired?.commentDescription = data.commentDescription
            }
            R.id.chkOpt1 -> {
                activityRequired?.departmentSupportNeeded = data.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activityRequired?.departmentSupportNeededOpt2 = data.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activityRequired?.departmentSupportNeededOpt3 = data.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activityRequired?.departmentSupportNeededOpt4 = data.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activityRequired?.departmentSupportNeededOpt5 = data.departmentSupportNeededOpt5
            }
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * vprp is 1 when any support row needs department support, 0 when none does; it is left as
     * it is when there are no support rows. Rows without supportRequired JSON add nothing.
     */
    private fun computeVprp(json: (String?) -> List<ActivitySupportRequired>?): Int? {
        // For example, with two rows where only the first checklist has departmentSupportNeeded
        // "1", the flags are [1, 0] and the result is 1. If no row has JSON, for example only
        // amount rows, the flags are empty and the result is 0.
        val supports = supportPlanningList
        if (supports.isNullOrEmpty()) return null
        val flags = supports.mapNotNull { support ->
            json(support.supportRequired)?.let { list ->
                if (list.firstOrNull { it.departmentSupportNeeded == "1" } != null) 1 else 0
            }
        }
        return if (flags.contains(1)) 1 else 0
    }

    /**
     * Builds a new planning header for a newly created application and saves it. The planning id
     * it returns is used as the parent of the activity rows.
     */
    private fun saveLhPlanning(applId: Int): Int? {

        // A null village id on the user is stored as 0, and an id that does not parse becomes
        // null.
        val villageId = if (userDetails.villageId == null) 0 else userDetails.villageId?.toIntOrNull()

        // This local record shadows the lhPlanning field, so Scheme mode never touches the field.
        val lhPlanning = LhPlanning()
        lhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        lhPlanning.hhPlanType = 1
        lhPlanning.shgId = shgId.toIntOrNull()
        lhPlanning.memberId = memberId
        lhPlanning.gpId = VprpPreference.instance.getString(requireActivity(), "gp_num")?.toIntOrNull()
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
        lhPlanning.voId = VprpPreference.instance.getString(context, "vo_num")?.toIntOrNull()
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = livelihoods?.id?.toIntOrNull()
        lhPlanning.orgLevel = 0
        // The name is taken from memberData, which newInstance sets only in Scheme mode.
        lhPlanning.memberName = memberData?.memberName

        computeVprp {
            // Gson returns null for a null JSON string, which is how rows without a checklist add
            // nothing to computeVprp.
            Gson().fromJson<List<ActivitySupportRequired>>(it, SHGLivelihoodIMEFragmentSaveLhPlanningType().type)
        }?.let { lhPlanning.vprp = it }

        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }

    /**
     * Works on the lhPlanning loaded by getSavedValues, so the stored planning id is kept.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        // The recomputed vprp is written into the field before saving, which is what editAndUpdate
        // compares with its earlier copy.
        computeVprp {
            Gson().fromJson<List<ActivitySupportRequired>>(it, SHGLivelihoodIMEFragmentUpdateLhPlanningType().type)
        }?.let { lhPlanning.vprp = it }

        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }

    /**
     * The contract onAttach demands of the host activity.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Arguments are kept in static fields, not in a Bundle, so the most recent newInstance call
     * sets them for every instance.
     */
    companion object {

        /**
         * Mode switch read by onStart, onCreateView, initViews, onClick and
         * checkAllSupportsFilled. "Scheme" adds an application and "Ranking" edits one.
         */
        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var livelihoods: Entitlements? = null

        /**
         * Stores the mode and its two inputs in the static fields and returns a fragment with no
         * arguments Bundle. A wrong input type fails the cast with a ClassCastException.
         */
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodIMEFragment {
            from = fromWhere
            // "Scheme" expects an Entitlements and a Members. "Ranking" expects an Entitlements
            // and an EntitlementApplication. Any other value leaves the previous statics in place.
            if (from.equals("Scheme")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGLivelihoodIMEFragment()
        }
    }
}
