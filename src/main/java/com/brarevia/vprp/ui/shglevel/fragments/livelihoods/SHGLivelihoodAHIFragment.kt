/*
 * Lets a field worker build or edit one SHG member's livestock plan under an entitlement, as
 * activity rows with counts plus the support each needs. newInstance stores the mode and data in
 * companion statics, and onCreateView and initViews read them back, load master data and, under
 * "Ranking", the saved plan. Choices flow through a chain of spinners: activity, then category of
 * support, then type of support, each reloaded from MasterDataDao and filtered by activityTypeIds
 * and activityIds. Choosing a category records an activity row, and choosing a type records a
 * support row. Each support row is completed through a checklist or amount pop-up until
 * checkAllSupportsFilled enables Save. Save creates or updates the application, then writes the
 * LhPlanning record, the activity rows and the support rows through LHPlanningDao.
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

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Individual animal husbandry plan of an SHG member: the livestock activities with their counts,
 * and the support each needs. "Scheme" adds a new application for the member, "Ranking" edits the
 * plan of an existing one.
 */
class SHGLivelihoodAHIFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp, OnListItemCheckListener {
    /**
     * Assigned in onAttach; since it is lateinit, reaching it before attachment throws instead of
     * returning null.
     */
    lateinit var mListener: FIListener
    /**
     * Reused for both recyclers, so after initViews it holds the manager of recycler_activities,
     * not recycler_farm.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Read in onCreateView from getShgId. Wherever an Int is needed it goes through toIntOrNull,
     * so a non-numeric value becomes null and skips the DAO calls that require it.
     */
    lateinit var shgId: String
    /**
     * Loaded once in onCreateView and passed to every DAO call, so no DAO method may run before
     * onCreateView.
     */
    lateinit var userDetails: UserDetails

    /**
     * View references are filled in initViews and stay null until then, which is why every use
     * goes through a safe call.
     */
    var txt_scheme_title: TextView? = null
    var layoutActivity: FrameLayout? = null
    var btn_add: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var btn_add_activity: Button? = null
    var btn_addRequest: AppCompatButton? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var edtSupportOther: EditText? = null
    var edt_count: EditText? = null

    /**
     * Each adapter is rebuilt from its backing list by setActivityAdapter, setSupportAdapter or
     * popUpDialog, rather than updated in place; deletions instead call notifyDataSetChanged on
     * the current one.
     */
    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null

    /**
     * Id of the animal husbandry domain, found by getMasterDataForDropDowns and copied into
     * lhDomain on every activity and support row. It is null when the domain or a numeric id is
     * missing.
     */
    var domainId: Int? = null
    var memberName: String? = null
    /**
     * Under "Scheme" parsed from memberData.id, so a non-numeric id gives null; under "Ranking"
     * taken from the application's memId.
     */
    var memberId: Int? = null
    /**
     * 1 for an activity taken from the master list in add-new mode, 0 for one from the member's
     * profile; copied into cropNewExisting of the next activity row.
     */
    var isNewExisting: Int? = null
    /**
     * Set to false after each successful add or save.
     */
    var isSaved: Boolean = false
    /**
     * Holds the id of the application created by addBeneficiary as text. submitForRanking parses
     * it, so while it is empty or non-numeric no ranking call is made.
     */
    var idForRankOrEdit: String = ""

    /**
     * One instance shared by every request this fragment builds. buildRequest sets memId and
     * forSelf on it, and editBeneficiaryRequest also sets its id first.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Passed as the request's document checklist; this fragment adds no entries of its own.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()

    /**
     * Selections from the three spinners and the text fields. Each is overwritten on the next
     * selection and is never cleared, so addActivityList and addCategoryList read whatever was
     * chosen last.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var strTypeOfCount: String? = null
    var stredtSupportOther: String? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null

    /**
     * Ids of activities chosen so far, seeded from the saved rows under "Ranking" and appended on
     * each accepted activity selection. The category and type queries take it as a filter.
     */
    var activityIds: MutableList<String>? = mutableListOf()
    /**
     * Ids of all activity types under the animal husbandry domain, recomputed on every
     * getMasterDataForDropDowns call and passed to all three master data queries.
     */
    var activityTypeIds: MutableList<String>? = mutableListOf()
    /**
     * True while at least one support row exists; onListItemSelected reads it to refuse activity
     * removal, and deleteSupportAlert sets it back to false when the last row goes.
     */
    var isCategoryAdded: Boolean? = false
    /**
     * Chooses the activity spinner's source. The add-new dialog sets it to true and
     * addActivityList sets it back to false, so add-new mode lasts for one activity.
     */
    var isAddNew: Boolean? = false

    /**
     * Every activity row shown in recycler_farm, both loaded and added. The copy list holds only
     * rows added in this session; "Scheme" saves the copy and "Ranking" saves the full list.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    /**
     * Backs the checklist pop-up. onListItemChecked writes into it by position, so it must be the
     * same list that popUpDialog was given.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    /**
     * Every support row shown in recycler_activities. As with activities, the copy list keeps only
     * this session's rows, and saving clears it.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()

    /**
     * Under "Ranking" it is filled from the stored record by getLhPlanningData and written back by
     * updateLhPlanning. "Scheme" builds a fresh LhPlanning in saveLhPlanning instead.
     */
    var lhPlanning: LhPlanning = LhPlanning()

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Arguments are kept in static fields, not in a Bundle, so the most recent newInstance call
     * sets them for every instance.
     */
    companion object {
        /**
         * The mode string: "Scheme" or "Ranking". onStart, onCreateView, initViews, onClick and
         * checkAllSupportsFilled all branch on it.
         */
        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var livelihoods: Entitlements? = null

        /**
         * "Scheme" expects an Entitlements and a Members, "Ranking" an Entitlements and an
         * EntitlementApplication; any other value leaves the previous statics in place.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodAHIFragment {
            // Stored before the checks, so even an unknown mode replaces the previous one.
            from = fromWhere
            if (from == "Scheme") {
                // Hard casts: a null or differently typed argument throws here instead of reaching
                // the fragment.
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            // The instance carries no arguments of its own; everything it needs lives in the
            // companion fields set above.
            return SHGLivelihoodAHIFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, because onStart calls the toolbar methods
        // unconditionally.
        if (context is FIListener) {
            mListener = context
        } else {
            // requireContext works here because super.onAttach has already run, and the message
            // names the context that failed the check.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment restores its toolbar state and title.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        if (from == "Scheme") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must hold every id that initViews looks up, including both recyclers and all
        // three spinners.
        val view = inflater.inflate(R.layout.fragment_livelihood_ahi, container, false)
        // Both values are read before initViews, because the master data and saved-plan queries
        // made there take them as arguments.
        userDetails = getUserDetails()
        shgId = getShgId()

        if (from == "Scheme") {
            memberName = memberData?.memberName
            // Header details come from the member record in "Scheme" mode.
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), view, memberData)
        } else {
            // Ranking mode takes the member from the first beneficiary of the application.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            // Precondition: the application must have at least one beneficiary, since get(0)
            // throws on an empty list.
            memberId = applications?.memId
            val name = memberName
            val id = memberId
            // The header is filled only when both a name and an id exist; otherwise it keeps the
            // layout defaults.
            if (name != null && id != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        // initViews runs first because it loads the dropdowns and the saved plan; the header text
        // is set after that.
        initViews(view)
        initTopViewsAndValues(view)
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val textViewVoName = view.findViewById<TextView>(R.id.txt_voName)
        val btnBack = view.findViewById<ImageView>(R.id.backButton)
        // The header label shows the add text in both modes; only the toolbar title from onStart
        // tells the modes apart.
        textViewVoName.text = getString(R.string.lbl_addBeneficiary)

        btnBack.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        // The scheme title comes from the entitlement's entName and is empty-safe when livelihoods
        // is null.
        txt_scheme_title?.text = livelihoods?.entName
        layoutActivity = view.findViewById(R.id.layoutActivity)

        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        btn_add_activity?.setOnClickListener(this)

        edt_count = view.findViewById(R.id.edtCount)

        // recycler_members shows the activity rows, and recycler_activities shows the support
        // rows.
        recycler_farm = view.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = view.findViewById(R.id.recycler_activities)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        // Hidden until an activity is chosen, or until the saved plan is loaded under "Ranking".
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)

        // Must run before the "Ranking" block below, since it fills activityTypeIds, which the
        // category query there uses.
        getMasterDataForDropDowns()

        // The radio buttons are for display only; the activity listener checks one of them to show
        // new versus existing.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        if (from == "Ranking") {
            getSavedValues()
            // Seeds activityIds with the saved activities so that category and type lookups are
            // filtered by them.
            for (i in 0 until (activityPlanningList?.size ?: 0)) {
                // A row with a null activityId is added as the text "null".
                activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
            }
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // Loads the category spinner straight away, so an existing plan can take a new support
            // row without picking an activity again.
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
        }

        // All three buttons start disabled. Add follows the livestock count field.
        enableDisableSaveButton(false)
        // Each button is turned on later by its own trigger: Add by the count watcher, the
        // category add button by the type spinner, and Save by checkAllSupportsFilled.
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
        // Only the count field gets this watcher; the amount fields use the three-argument
        // overload.
        edt_count?.let { textChangeCaptures(it) }
    }

    private fun getSavedValues() {
        // The record, activity rows and support rows are separate queries keyed by member and
        // application id.
        val lhPlanningDao = LHPlanningDao()

        // Missing member or application ids are passed as -1.
        val planning = lhPlanningDao.getLhPlanning(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            applications?.id ?: -1
        )
        // Without a stored record, lhPlanning keeps its defaults, and updateLhPlanning saves
        // those.
        if (planning != null) {
            getLhPlanningData(planning)
        }

        // This query takes the application id before the member id, the reverse of getLhPlanning
        // above.
        activityPlanningList = lhPlanningDao.getLhActivityPlanning(
            requireActivity(),
            userDetails,
            applications?.id ?: -1,
            memberId ?: -1
        ) ?: mutableListOf()

        // A null result becomes an empty list, so later code can add rows without a null check.
        supportPlanningList = lhPlanningDao.getLhSupportPlanning(
            requireActivity(),
            userDetails,
            applications?.id ?: -1,
            memberId ?: -1
        ) ?: mutableListOf()

        // An empty result leaves recycler_farm without an adapter until the first row is added.
        if (activityPlanningList?.isNotEmpty() == true) {
            setActivityAdapter()
        }

        // Loaded support rows count as added, which blocks activity removal.
        if (supportPlanningList?.isNotEmpty() == true) {
            isCategoryAdded = true
            setSupportAdapter()
        }
    }

    /**
     * Copies the stored planning record into lhPlanning, keeping its identity and creator. It
     * stamps the current user as updater and blanks the date, code and JSON fields.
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
        // The updater is always the current user, while createdBy keeps the stored creator.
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
     * The drawable is reset before tinting. The tint is grey when disabled and the button colour
     * when enabled, and it is null if the fragment has no context.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        // Set on every call, so the square shape holds whichever drawable was applied before.
        btnSave?.setBackgroundResource(R.drawable.square_button)
        btnSave?.backgroundTintList = context?.let {
            ColorStateList.valueOf(
                ContextCompat.getColor(it, if (flag) R.color.button_color else R.color.grey_next_btn)
            )
        }
        btnSave?.setTextColor(Color.WHITE)
        btnSave?.isEnabled = flag
    }

    /**
     * Enabled and disabled states use different drawables and text colours, and isEnabled follows
     * the flag.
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
     * Same pattern as the Add button, applied to btn_add_activity, which adds a support row for a
     * free-text type.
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

    // Any non-empty livestock count enables the add button; clearing the field disables it again.
    private fun textChangeCaptures(text: EditText) {
        // onTextChanged runs on every edit, so the button state always matches whether the field
        // holds any text.
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                enableDisableAddButton(s.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        // The "1" argument is passed through to the DAO as is.
        val domainList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        // The domain is matched by its short name from AppConstants.ACTIVITY_DOMAIN. With no
        // match, domainId becomes null and the types query receives the text "null".
        val animalHusbandry =
            domainList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
        domainId = animalHusbandry?.id?.toIntOrNull()

        // mapNotNull drops types without an id, so the list holds only real ids, and it may be
        // empty.
        activityTypeIds = masterDataDao.getActivityTypes(
            requireActivity(),
            userDetails,
            animalHusbandry?.id.toString()
        ).mapNotNull { it.id }.toMutableList()

        // isAddNew chooses the source: the full master activity list minus profiled activities, or
        // only the member's profile activities plus an "Add new" option.
        if (isAddNew == true) {
            activityTypeIds?.let { getMasterDataForActivity(it) }
        } else {
            activityTypeIds?.let { getADA(it) }
        }
    }

    // The member's animal husbandry profile activities, as master list items.
    private fun getProfileActivities(): MutableList<MasterList> {
        // Repeats the domain lookup from getMasterDataForDropDowns, so this method can be called
        // on its own.
        val masterDataDao = MasterDataDao()
        val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            .firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
        // The member id is passed as text, so a null id is sent as "null".
        val profileDetail = LHProfileDao().getProfileDetail(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString()
        )
        val profileActivity: MutableList<MasterList> = mutableListOf()
        // A null profile gives an empty list. Each profile entry becomes a MasterList with its
        // activity name and its activityId as text.
        profileDetail?.forEach {
            val item = MasterList()
            item.mstName = it.activity
            item.id = it.activityId.toString()
            profileActivity.add(item)
        }
        return profileActivity
    }

    private fun getMasterDataForActivity(activityTypeIds: MutableList<String>) {
        // The "3" argument is passed to the DAO unchanged, together with the domain's activity
        // type ids.
        val activityList =
            MasterDataDao().getActivity(requireActivity(), userDetails, "3", activityTypeIds)

        // Drops activities the member already has in the profile, matched by trimmed name, so
        // add-new mode only offers activities not yet profiled.
        for (profileActivity in getProfileActivities()) {
            // Only the profile name is trimmed, so a master name with extra spaces would not match
            // and would stay in the list.
            val item = activityList.firstOrNull { it.mstName == profileActivity.mstName?.trim() }
            if (item != null) {
                // remove drops only the first matching item; duplicates are removed later by
                // distinctBy in setActivitySpinnerAdapter.
                activityList.remove(item)
            }
        }

        // The two catch-all entries are captured before sorting so they can be moved after it; if
        // either is missing, nothing moves.
        val others = activityList.firstOrNull { it.mstName == "Others" }
        val other = activityList.firstOrNull { it.mstName == "Any Other-Specify" }
        // Sorted by name, then "Others" and "Any Other-Specify" are moved to the end.
        activityList.sortWith(SHGLivelihoodAHIFragmentGetMasterDataForActivityComparator())
        if (others != null) {
            activityList.remove(others)
            // Adding at index size appends, so when both entries exist the order ends with
            // "Others" and then "Any Other-Specify".
            activityList.add(activityList.size, others)
        }
        if (other != null) {
            activityList.remove(other)
            activityList.add(activityList.size, other)
        }

        // Index 0 is always the placeholder with id "0".
        val model = MasterList()
        model.mstName = getString(R.string.lbl_pleaseSelect)
        model.id = "0"
        // Listeners treat position 0 as "no choice", so this insert must come after the sort.
        activityList.add(0, model)

        setActivitySpinnerAdapter(activityList, activityTypeIds)
    }

    private fun getADA(activityTypeIds: MutableList<String>) {
        // Profile mode: only activities the member already has, sorted the same way as the master
        // list.
        val activityList = getProfileActivities()

        val others = activityList.firstOrNull { it.mstName == "Others" }
        val other = activityList.firstOrNull { it.mstName == "Any Other-Specify" }
        activityList.sortWith(SHGLivelihoodAHIFragmentGetADAComparator())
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

        // The "Add new" entry is always last; the listener picks it by its position.
        val additional = MasterList()
        additional.mstName = getString(R.string.lbl_add_new)
        // The id equals this entry's own index. With the placeholder and three profile activities
        // the list size is 4, so the entry gets id "4" and lands at position 4.
        additional.id = activityList.size.toString()
        activityList.add(activityList.size, additional)

        setActivitySpinnerAdapter(activityList, activityTypeIds)
    }

    private fun setActivitySpinnerAdapter(
        activityList: MutableList<MasterList>,
        activityTypeIds: MutableList<String>
    ) {
        // An empty list leaves the spinner's previous adapter and listener in place.
        if (activityList.isNotEmpty()) {
            // distinctBy keeps the first item for each name, in the same order as the distinct
            // labels, so spinner position n maps to noDupes[n].
            val noDupes = activityList.distinctBy { it.mstName }
            val activities = noDupes.map { it.mstName }

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, activities
            )
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = arrayAdapter
            spinnerActivity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // In add-new mode every index above 0 is a real activity. Otherwise the
                        // last entry is "Add new", which asks to switch to add-new mode.
                        val isActivity = if (isAddNew == true) {
                            position > 0
                        } else {
                            // Example: noDupes of five items (placeholder, three activities, "Add
                            // new") makes positions 1 to 3 activities and position 4 the add-new
                            // prompt.
                            position > 0 && position < noDupes.size - 1
                        }

                        if (isActivity) {
                            // Refuses an activity the member already has in a stored individual
                            // plan of this scheme, and resets the spinner to the placeholder.
                            if (!compareADA(noDupes[position].id)) {
                                strActivity = noDupes[position].mstName
                                strActivityId = noDupes[position].id
                                // The id is added before the category query below, so the new
                                // activity counts toward the categories offered.
                                strActivityId?.let { activityIds?.add(it) }
                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                // Enabling the count field is what lets Add, and later the
                                // category choice, go ahead.
                                edt_count?.isEnabled = true

                                // Master activities are new to the member, profile ones existing.
                                isNewExisting = if (isAddNew == true) 1 else 0
                                radio_new?.isChecked = isAddNew == true
                                radio_existing?.isChecked = isAddNew != true

                                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                spinnerCategoryOfSupport?.isEnabled = true
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                                edt_count?.isEnabled = false
                            }
                        } else if (isAddNew != true && position > 0 && position == noDupes.size - 1) {
                            addActivityMessage()
                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                            enableDisableAddButton(false)
                            edt_count?.isEnabled = false
                        } else {
                            // The placeholder, or any position the checks above reject, locks the
                            // count field and disables Add.
                            enableDisableAddButton(false)
                            edt_count?.isEnabled = false
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    private fun addActivityMessage() {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        // Yes switches to master-list mode and rebuilds the activity spinner, so the next choice
        // comes from activities not yet in the profile.
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    // True when the member already has this activity in an individual plan of this scheme.
    private fun compareADA(strActivityId: String?): Boolean {
        // Missing ids are sent as -1 or "-1", so the lookup still runs and simply finds no match.
        return getPlanningListForIndividual(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            livelihoods?.id ?: "-1",
            shgId,
            strActivityId ?: "-1"
        )
    }

    // True when a support row with the same type and category pair already exists.
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String): Boolean {
        // Compared as text because the row ids are nullable Ints; a null id becomes "null" and
        // matches no real selection.
        return supportPlanningList?.any {
            strTypeOfSupportId == it.typeOfSupportId.toString() &&
                    strCategoryOfSupportId == it.categoryOfSupportId.toString()
        } == true
    }

    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String>) {
        // With null activityIds no query runs, the list stays null, and the spinner keeps its
        // previous contents.
        val categoryOfSupportList = activityIds?.let {
            MasterDataDao().getCategoryOfSupport(requireActivity(), userDetails, activityTypeIds, it)
        }

        // Sorted by name before the placeholder goes in at index 0, so the placeholder stays
        // first.
        categoryOfSupportList?.sortWith(SHGLivelihoodAHIFragmentGetMasterDataForCategoryOfSupportComparator())
        val model = SupportTypeMapping()
        model.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        model.supportCategoryId = 0
        // The placeholder has id 0, which the listener's position check treats as no choice.
        categoryOfSupportList?.add(0, model)

        categoryOfSupportList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
    }

    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: MutableList<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportCategoryName }
            )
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
                        // Any real category reloads the type spinner first, then checks the count
                        // below.
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            strCategoryOfSupportId = masterDataList[position].supportCategoryId
                            // Type options depend on both the category and the activities chosen
                            // so far.
                            getMasterDataForTypeOfSupport(
                                strCategoryOfSupportId.toString(),
                                activityTypeIds
                            )

                            // A livestock count is required before a category can be used.
                            // Choosing the category records the selected activity with that
                            // count as a planning row.
                            strTypeOfCount = edt_count?.text.toString()
                            if (!strTypeOfCount.isNullOrEmpty()) {
                                spinnerTypeOfSupport?.visibility = View.VISIBLE
                                // Guards against a second row for the same activity when the user
                                // switches between categories; the ids are compared as Ints.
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
                                // Without a count the category goes back to the placeholder, which
                                // in turn hides the type spinner.
                                spinnerCategoryOfSupport?.setSelection(0)
                            }
                        } else {
                            // Going back to the placeholder hides the type spinner and disables
                            // the category add button.
                            spinnerTypeOfSupport?.visibility = View.GONE
                            enableDisableCategoryAddButton(false)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    private fun getMasterDataForTypeOfSupport(
        supportCatId: String,
        activityTypeIds: MutableList<String>
    ) {
        // Like the category query, it runs only when activityIds is non-null and is filtered by
        // the same activity ids.
        val typeOfSupportList = activityIds?.let {
            MasterDataDao().getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }

        // Sorted by name before the placeholder is inserted at index 0, so the placeholder stays
        // first.
        typeOfSupportList?.sortWith(SHGLivelihoodAHIFragmentGetMasterDataForTypeOfSupportComparator())
        val model = SupportTypeMapping()
        model.supportTypeName = getString(R.string.lbl_pleaseSelect)
        model.typeOfSupportId = 0
        typeOfSupportList?.add(0, model)

        typeOfSupportList?.let { setTypeOfSupportSpinnerAdapter(it) }
    }

    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportTypeName }
            )
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = arrayAdapter
            spinnerTypeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A real type records its name and id before the duplicate check, so a
                        // rejected choice still overwrites both.
                        if (position > 0) {
                            strTypeOfSupport = masterDataList[position].supportTypeName
                            strTypeOfSupportId = masterDataList[position].typeOfSupportId

                            // The same category and type pair may appear only once among the
                            // support rows.
                            if (!compareCST(
                                    strTypeOfSupportId.toString(),
                                    strCategoryOfSupportId.toString()
                                )
                            ) {
                                // For the free-text type the button adds the row after the text is
                                // entered; for other types addCategoryList below adds it right
                                // away and disables the button again.
                                enableDisableCategoryAddButton(true)
                                // Type of support 287 takes a free-text description
                                if (strTypeOfSupportId == 287) {
                                    edtSupportOther?.visibility = View.VISIBLE
                                } else {
                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    // Clearing the text first means the row's type name ends with
                                    // two spaces and no extra text.
                                    addCategoryList()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // The duplicate is rejected and the spinner goes back to the
                                // placeholder, which disables the button and hides the text field.
                                spinnerTypeOfSupport?.setSelection(0)
                            }
                        } else {
                            enableDisableCategoryAddButton(false)
                            // The placeholder hides and clears the free-text field so stale text
                            // cannot end up in a later row.
                            edtSupportOther?.visibility = View.GONE
                            edtSupportOther?.text?.clear()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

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

            R.id.btn_add_activity -> {
                // Adds a support row from the current category, type and free text.
                addCategoryList()
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            // Only the two known modes save anything; with any other mode the steps below still
            // lock the form.
            R.id.btnSave -> {
                // "Scheme" creates a new application, and "Ranking" updates the existing one.
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }

                // The support spinners stay locked until btn_addRequestNew turns them back on.
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                // Save stays off until a newly added support row is completed through its pop-up.
                enableDisableSaveButton(false)

                // Clears the session activity and support lists after saving so a later save does
                // not write the same rows again.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()
                // The activity list is rebuilt from the full list, so rows saved earlier stay
                // visible after the copies are cleared.
                setActivityAdapter()
            }

            // Starts another request on the same screen with every spinner re-enabled and all
            // buttons disabled.
            R.id.btn_addRequestNew -> {
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)

                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true

                // Resets the form to start a new request. Rows already added stay in
                // supportPlanningList.
                edt_count?.text?.clear()
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                // Only the session support list is cleared here; session activity rows stay in the
                // copy list until Save.
                copysupportPlanningList?.clear()

                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setActivityAdapter() {
        // Checks that the fragment is attached first, because requireActivity throws otherwise;
        // this matters when it is called from a delayed dialog callback.
        if (isAdded) {
            activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }

    private fun setSupportAdapter() {
        // The adapter gets this fragment as its pop-up listener, so its expand and delete clicks
        // come back through the four-argument onListItemSelected.
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Only the remove icon on an activity row is handled; other ids are ignored.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                // An activity cannot be removed while any support row exists, since support rows
                // are tied to the activities chosen.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data as LhPlanningActivity)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    /**
     * Records the selected activity with its livestock count as a planning row, in both the full
     * list and the list of rows added in this session.
     */
    private fun addActivityList() {
        // The count is read again, so it is the field's current text and not the one captured by
        // the category listener.
        strTypeOfCount = edt_count?.text.toString()
        if (!strTypeOfCount.isNullOrEmpty()) {
            // Adds a checklist entry for this activity, named without the count.
            activitySupportReqList?.add(ActivitySupportRequired(strActivity))

            val modelPlanningActivity = LhPlanningActivity()
            modelPlanningActivity.lhDomain = domainId
            // Copies the new/existing flag set when the activity was chosen.
            modelPlanningActivity.cropNewExisting = isNewExisting
            // this field only stores the livestock count
            modelPlanningActivity.lhCommodityActivityLivestock = strTypeOfCount?.toIntOrNull()
            modelPlanningActivity.memberId = memberId
            modelPlanningActivity.shgId = shgId.toIntOrNull()
            // VO and GP ids come from stored preferences under "vo_num" and "gp_num"; a missing or
            // non-numeric value becomes null.
            modelPlanningActivity.voId =
                VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            modelPlanningActivity.gpId =
                VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            modelPlanningActivity.orgLevel = 0
            modelPlanningActivity.memberName = memberName
            modelPlanningActivity.activityId = strActivityId?.toIntOrNull()
            // The label joins activity name and count, for example "Goat - 5".
            modelPlanningActivity.activity = "$strActivity - $strTypeOfCount"

            // The row goes into both lists: the full list for display and for "Ranking" saves, the
            // copy for "Scheme" saves.
            activityPlanningList?.add(modelPlanningActivity)
            copyactivityPlanningList?.add(modelPlanningActivity)
            setActivityAdapter()

            // The count belongs to this row; the next activity needs its own.
            edt_count?.text?.clear()
            enableDisableAddButton(false)
            // Back to profile mode, and the activity spinner is rebuilt from the member's profile.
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

    private fun addCategoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // The free text is joined to the type name with two spaces, even when it is empty.
        strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"

        // Every field comes from the current selections, so addCategoryList must run after a
        // category and a type have been chosen.
        val model = LhPlanningSupport()
        model.lhDomain = domainId
        model.shgId = shgId.toIntOrNull()
        model.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        model.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        model.orgLevel = 0
        model.memberId = memberId
        model.memberName = memberName
        model.categoryOfSupportId = strCategoryOfSupportId
        model.typeOfSupportId = strTypeOfSupportId
        model.categoryOfSupport = strCategoryOfSupport
        model.typeOfSupport = strTypeOfSupport
        // 0 marks the row as not yet filled in; the pop-ups set it to 1 and checkAllSupportsFilled
        // counts it.
        model.isChecked = 0

        supportPlanningList?.add(model)
        copysupportPlanningList?.add(model)
        // Rebuilding the adapter shows the new row at once.
        setSupportAdapter()

        enableDisableCategoryAddButton(false)
        // Save comes back on only after every row has been filled in through its pop-up.
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }

    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        // Hard cast: the support adapter must pass an LhPlanningSupport as data.
        val support = data as LhPlanningSupport
        when (itemId) {
            R.id.img_expand -> {
                // Category 283 opens the amount pop-up (investment, available amount, gap). Every
                // other category opens the per-activity checklist pop-up.
                if (support.categoryOfSupportId == 283) {
                    financialPopUpDialog(support, position, view)
                } else if (supportPlanningList?.get(position)?.supportRequired != null) {
                    // A row with stored supportRequired JSON reuses that checklist.
                    activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                        supportPlanningList?.get(position)?.supportRequired,
                        SHGLivelihoodAHIFragmentOnListItemSelected1TypeToken().type
                    )
                    activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                } else {
                    // Otherwise one entry per activity added in this session, named by the text
                    // before " - " (the count is dropped).
                    activitySupportReqList?.clear()
                    // Example: the session row "Goat - 5" gives the checklist entry "Goat".
                    for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                        val activity = copyactivityPlanningList?.get(i)?.activity?.split(" - ")
                        activitySupportReqList?.add(ActivitySupportRequired(activity?.get(0)))
                    }
                    activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                }
            }

            R.id.img_delete_activity -> {
                // Deletion asks for confirmation first.
                deleteSupportAlert(support)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(id: Int, item: Any?, position: Int) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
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
            // The adapter holds the same list object, so notifyDataSetChanged is enough to refresh
            // it.
            supportAdapter?.notifyDataSetChanged()

            // Only rows that were already stored have an id; rows added in this session are
            // removed from the lists alone.
            val id = data.memPlanningSupportId
            val member = memberId
            val shg = shgId.toIntOrNull()
            if (id != null && member != null && shg != null) {
                // The false flag marks a support-row delete; the activity delete below passes true
                // and the application id.
                LHPlanningDao().delete(requireActivity(), userDetails, id, false, shg, member)
            }
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.msg_delete))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)

            // With no activity rows left, the form returns to its first step: the activity spinner
            // unlocked and the category spinner hidden.
            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            activitySupportReqList?.remove(ActivitySupportRequired(data.activity))
            activityAdapter?.notifyDataSetChanged()

            val id = data.memPlanningActivityId
            val member = memberId
            val shg = shgId.toIntOrNull()
            if (id != null && member != null && shg != null) {
                // Only stored activity rows have an id; the delete also passes the row's applId.
                LHPlanningDao().delete(requireActivity(), userDetails, id, true, shg, member, data.applId)
            }
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        // The pop-up controls belong to the clicked row's view, so the checklist shows inside that
        // row; the cast throws if btn_done is not an AppCompatButton.
        val btnDone = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recyclerDialog = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val dialogLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = dialogLayoutManager
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        // The adapter edits the entries in supportList through onListItemChecked, and Done
        // serialises that same list.
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        // Done serialises the checklist into the row's supportRequired JSON and marks the row
        // complete.
        btnDone.setOnClickListener {
            // Writes into supportPlanningList at the adapter position, so the stored JSON belongs
            // to the clicked row.
            supportPlanningList?.get(position)?.supportRequired = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.isChecked = 1
            supportAdapter?.notifyDataSetChanged()

            checkAllSupportsFilled()
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // Done is greyed out after one use until the row's pop-up is opened again.
            btnDone.isEnabled = false
            btnDone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }

    /**
     * Save is enabled once every support row has been filled in. Under "Ranking" a row loaded
     * from storage (isChecked null) counts as filled.
     */
    private fun checkAllSupportsFilled() {
        val supports = supportPlanningList ?: return
        // Example: three rows where two have isChecked 1 and one has null gives 3 under "Ranking"
        // and enables Save; under "Scheme" it gives 2 and Save stays off.
        val count = supports.count {
            it.isChecked == 1 || (from == "Ranking" && it.isChecked == null)
        }
        // The method only enables Save; disabling happens in addCategoryList, deleteSupportAlert
        // and the Save handler.
        if (supports.size == count) {
            enableDisableSaveButton(true)
        }
    }

    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {
        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResource = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)

        // Stored amounts are pre-filled so an existing row can be edited.
        data.totalInvNeededAmt?.let { edtInvestment.setText(it.toString()) }
        data.availableAmt?.let { edtResource.setText(it.toString()) }
        data.gapAmt?.let { edtGap.setText(it.toString()) }

        // The available-resources field gets a watcher that recomputes the gap from the investment
        // field.
        textChangeCaptures(edtResource, edtInvestment, edtGap)

        btnDone.setOnClickListener {
            // All three fields must be non-empty before any value is stored.
            if (edtInvestment.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
            } else if (edtResource.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
            } else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            } else {
                // Total must be at least available, so the stored gap is never negative.
                val total = edtInvestment.text.toString().toIntOrNull() ?: 0
                val available = edtResource.text.toString().toIntOrNull() ?: 0
                if (total >= available) {
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt =
                        edtInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt =
                        edtResource.text.toString().toIntOrNull()
                    // The stored gap is computed, not read from the gap field. Example: total
                    // 10000 and available 4000 store 6000.
                    supportPlanningList?.get(position)?.gapAmt = total - available
                    supportAdapter?.notifyDataSetChanged()

                    checkAllSupportsFilled()
                    Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                } else {
                    // When available exceeds total, nothing is stored and the row stays unfilled.
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_amount),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Keeps the gap field at total investment minus available resources while the latter is edited
    private fun textChangeCaptures(editText: EditText, toInt: EditText, edtGap: EditText) {
        editText.addTextChangedListener(SHGLivelihoodAHIFragmentTextChangeCaptures(toInt, editText, edtGap))
    }

    /**
     * Copies the single field named by the clicked view id into the entry at position in
     * activitySupportReqList. That list must be the one shown in the pop-up.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // Hard cast: the checklist adapter must pass an ActivitySupportRequired built with the
        // changed field.
        val support = data as ActivitySupportRequired
        when (itemId) {
            R.id.radioYes, R.id.radioNo -> {
                // Yes and No both copy the same vprpFlag; the value in data tells them apart.
                activitySupportReqList?.get(position)?.vprpFlag = support.vprpFlag
            }
            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = support.commentDescription
            }
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = support.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = support.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = support.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = support.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = support.departmentSupportNeededOpt5
            }
        }
    }

    // A message from the bundle takes priority; the string resource is used when it is "".
    private fun showMessage(key: String, fallback: Int) {
        // The key is looked up in the message bundle each time the method is called.
        val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), key)
        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireActivity(), getString(fallback), Toast.LENGTH_SHORT).show()
        }
    }

    private fun buildRequest(): AddBeneficiaryRequest {
        // The request always holds exactly one beneficiary: the member themselves.
        val beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.memId = memberId
        beneficiary.forSelf = true
        beneficiarys.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiarys
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        // Ranking is sent as the text "false", and the VO-request flag is false.
        request.ranking = "false"
        request.docCheckList = docList
        // Other details are sent as an empty list.
        request.otherDetails = mutableListOf<OtherDetails>()

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        return addBeneficiaryRequest
    }

    private fun addBeneficiaryRequest(req: String) {
        // The "update" case goes to editBeneficiaryRequest; onClick passes "save" here, so it
        // reaches addBeneficiary.
        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(buildRequest())
        }
    }

    /**
     * The application is created only when the member id, a numeric entitlement id and a numeric
     * SHG id all exist. On success the plan, the activities and the supports added in this session
     * are saved under it, and it is submitted for ranking.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val member = memberId
        val entId = livelihoods?.id?.toIntOrNull()
        val shg = shgId.toIntOrNull()
        // With a missing member id or a non-numeric entitlement or SHG id, no application is
        // created and the error message shows.
        val application = if (member != null && entId != null && shg != null) {
            EntitlementApplicationDao().addEntitlementRequest(
                requireActivity(),
                userDetails,
                addBeneficiaryRequest,
                entId,
                shg,
                member
            )
        } else {
            null
        }

        val applId = application?.id
        // Everything below depends on the new application's id.
        if (application != null && applId != null) {
            // Kept as text for submitForRanking below.
            idForRankOrEdit = applId.toString()
            isSaved = false
            showMessage("msg.benificiary.add.success", R.string.msg_beneficiary_saved)

            val lhPlanningDao = LHPlanningDao()
            // Returns the planning id, or null when the save fails, in which case the activity and
            // support saves are skipped.
            val lhPlanningId = saveLhPlanning(applId)

            // Supports are saved only after the activity save returns an id.
            val copyActivities = copyactivityPlanningList
            // The activity save needs the planning id and returns the id that the support save
            // links to.
            val activityId = if (copyActivities != null && lhPlanningId != null) {
                lhPlanningDao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails,
                    copyActivities,
                    applId,
                    lhPlanningId
                )
            } else {
                null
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

            // Submission happens even when the planning saves above were skipped.
            submitForRanking()
        } else {
            // Shown when the application could not be created.
            showMessage("msg.benificiary.add.error", R.string.msg_beneficiary_not_saved)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        // Reuses the first beneficiary's id, so the existing beneficiary is updated.
        beneficiary.id = applications?.beneficiaries?.get(0)?.id
        editAndUpdate(buildRequest(), req)
    }

    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        // A value of -1 marks a missing application or member id.
        val applId = applications?.id ?: -1
        val entId = livelihoods?.id?.toIntOrNull()
        val shg = shgId.toIntOrNull()
        // The beneficiary edit is skipped when either id does not parse, but the planning update
        // below still runs.
        if (entId != null && shg != null) {
            EntitlementApplicationDao().editEntitlementRequestBeneficiary(
                requireActivity(),
                userDetails,
                addBeneficiaryRequest,
                entId,
                shg,
                memberId ?: -1,
                applId
            )
        }

        // The vprp value before updateLhPlanning recomputes it; a change triggers
        // validateAfterEditAndDeleteLH for the member.
        val lhannual = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()

        // On update, the full lists, both loaded and added, are written back. Without a planning
        // id the method returns before any message or navigation.
        val lhPlanningId = updateLhPlanning(applId) ?: return
        val activities = activityPlanningList
        val activityId = if (activities != null) {
            // Under "Ranking" the full lists are saved, so loaded rows are written again alongside
            // new ones.
            lhPlanningDao.saveLhActivityPlanning(
                requireActivity(),
                userDetails,
                activities,
                applId,
                lhPlanningId
            )
        } else {
            null
        }

        val supports = supportPlanningList
        // Support rows are linked to the id returned by the activity save, and they are skipped
        // when that id is null.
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

        // onClick passes "update", so the else branch runs only for other values.
        if (req == "update") {
            showMessage("msg.benificiary.update.success", R.string.msg_beneficiary_updated)

            // The check runs only when vprp changed, and only with both a member id and an SHG id.
            if (lhannual != lhPlanning.vprp) {
                val memId = applications?.memId
                if (memId != null && shg != null) {
                    lhPlanningDao.validateAfterEditAndDeleteLH(requireContext(), shg, userDetails, memId)
                }
            }
            // Leaves the screen after a successful update.
            navigationManager?.navigateBack()
        } else {
            showMessage("msg.benificiary.add.success", R.string.msg_beneficiary_saved)
            isSaved = false
            submitForRanking()
        }
    }

    private fun submitForRanking() {
        // A missing id skips the DAO call, but the success message still shows.
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it, userDetails)
        }
        showMessage("msg.ranking.submit.success", R.string.msg_submitted_for_ranking)
    }

    // vprp is 1 when any support row's checklist has department support needed, else 0; it is
    // left as it was when there are no support rows.
    private fun vprpOf(supports: List<LhPlanningSupport>?, type: java.lang.reflect.Type): Int? {
        // Returning null lets callers keep the current vprp when there are no support rows.
        if (supports.isNullOrEmpty()) return null
        // A row with a null supportRequired is skipped. Example: one row whose checklist holds
        // departmentSupportNeeded "0" and "1", plus an unfilled row, gives flags [1], so vprp is
        // 1.
        val flags = supports.mapNotNull { support ->
            Gson().fromJson<MutableList<ActivitySupportRequired>>(support.supportRequired, type)
                ?.let { list -> if (list.any { it.departmentSupportNeeded == "1" }) 1 else 0 }
        }
        // Only the checklists' departmentSupportNeeded values count; amount-only rows without JSON
        // add no flag.
        return if (flags.contains(1)) 1 else 0
    }

    private fun saveLhPlanning(applId: Int): Int? {
        // A null village id on the user is stored as 0, and an id that does not parse becomes
        // null.
        val villageId = if (userDetails.villageId == null) 0 else userDetails.villageId?.toIntOrNull()

        val planning = LhPlanning()
        // The month-year comes from AppConstants.MONTH_YEAR.
        planning.vprpMonthYear = AppConstants.MONTH_YEAR
        planning.hhPlanType = 1
        planning.shgId = shgId.toIntOrNull()
        planning.memberId = memberId
        planning.gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
        planning.villageId = villageId
        planning.groupActivityPlanning = ""
        planning.createdBy = userDetails.userId
        planning.updatedBy = ""
        planning.createdDate = ""
        planning.updatedDate = ""
        planning.startDate = ""
        planning.endDate = ""
        planning.shgCode = ""
        planning.memberCode = ""
        planning.clfCode = ""
        planning.gpCode = ""
        planning.villageCode = ""
        planning.voCode = ""
        planning.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        planning.applicationDataJson = ""
        planning.entId = livelihoods?.id?.toIntOrNull()
        planning.orgLevel = 0
        // The name comes from memberData, which newInstance sets only in "Scheme" mode, the mode
        // that calls this method.
        planning.memberName = memberData?.memberName

        // vprp is set only when there are support rows; otherwise the new planning keeps its
        // default.
        vprpOf(supportPlanningList, SHGLivelihoodAHIFragmentSaveLhPlanningActivitySupportReqListTypeToken().type)
            ?.let { planning.vprp = it }

        // Returns the stored planning id, or null, for addBeneficiary to link activities and
        // supports to.
        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, planning, applId)
    }

    private fun updateLhPlanning(applId: Int): Int? {
        // Recomputes vprp on the loaded record before saving; editAndUpdate compares the result
        // with the value it captured earlier.
        vprpOf(supportPlanningList, SHGLivelihoodAHIFragmentUpdateLhPlanningActivitySupportReqListTypeToken().type)
            ?.let { lhPlanning.vprp = it }

        // Saves the record loaded by getLhPlanningData with its original id, and returns the id
        // that editAndUpdate needs for the row saves.
        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }
}
