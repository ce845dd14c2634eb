/*
 * Collects the animal husbandry plan of a household outside any SHG: spinners fed from master data
 * pick an activity, then a category and a type of support, and the choices build up in
 * activityPlanningList and supportPlanningList, each shown in its own RecyclerView. The companion
 * fields set by newInstance choose the mode. "Livelihood" inserts a member row at once and later
 * save() writes a new plan, while "Ranking" reloads a stored plan into lhPlanning and update()
 * writes it back. Each support row has to be completed through its checklist pop-up or its
 * financial pop-up before checkAllSupportsFilled enables Save. Writing goes in a fixed order: the
 * plan row, then activity rows that carry the plan id, then support rows that carry the id
 * returned for the activities.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialog

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Individual animal husbandry plan of a non-SHG household at VO level: the household, its
 * livestock activities with their counts, and the support each needs.
 */
class VOLivelihoodAHIFragment : BaseFragment(), View.OnClickListener, OnListItemCheckListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp {
    /**
     * Assigned in onAttach and used by onStart for the toolbar; being lateinit, any use before
     * attach throws.
     */
    lateinit var mListener: FIListener
    /**
     * Id of the animal husbandry domain found in getMasterDataForDropDowns, parsed to Int. It
     * stays null when no domain matches or the id is not numeric, and it is stamped as lhDomain on
     * every activity and support row.
     */
    var domainId: Int? = null
    /**
     * Assigned twice in initViews, so it ends up holding the activities list's manager; each
     * RecyclerView keeps the instance it was given.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Rebuilt by setActivityAdapter each time it runs; later deletes call notifyDataSetChanged on
     * it.
     */
    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    /**
     * Adapter of the checklist inside a support pop-up, replaced every time popUpDialog opens.
     */
    var dialogAdapter: ActivitySupportAdapter? = null
    /**
     * Set in onCreateView before initViews, because the DAO calls and saveVoMember made from
     * initViews need it.
     */
    lateinit var userDetails: UserDetails
    /**
     * Kept as text and parsed with toIntOrNull wherever a row needs it, so a non-numeric value
     * stores null.
     */
    lateinit var voId: String
    /**
     * 1 when the "new" radio is checked and 0 for "existing"; null until one is picked. Copied
     * into cropNewExisting of the next activity added.
     */
    var isNewExisting: Int? = null

    /**
     * Comes from saveVoMember under "Livelihood" and from applications under "Ranking". Every
     * activity and support row carries it, and the DAO deletes need it.
     */
    var memberId: Int? = null
    /**
     * Ids of the chosen activities, both loaded and picked in this session. They are passed as the
     * last argument of the category and type of support queries.
     */
    var activityIds: MutableList<String>? = ArrayList()

    /**
     * True while at least one support row exists; onListItemSelected then refuses to delete
     * activities.
     */
    var isCategoryAdded: Boolean? = false
    /**
     * Activity rows shown in recycler_farm; ActivityAdapter is built over this same list, so
     * changes here are what the adapter shows.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = ArrayList()
    /**
     * Checklist entries for the support pop-up currently open; onListItemChecked writes into it by
     * position.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = ArrayList()
    /**
     * Support rows shown in recycler_activities; save and update hand this list to the DAO as it
     * stands.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = ArrayList()
    /**
     * Filled only by getLhPlanningData under "Ranking" and written back by updateLhPlanning.
     */
    var lhPlanning: LhPlanning = LhPlanning()
    /**
     * Ids of the activity types under the animal husbandry domain, passed on to every later
     * master-data query.
     */
    var activityTypeIds: MutableList<String>? = ArrayList()
    /**
     * Name and id of the activity picked last; the Add button handler turns them into an activity
     * row.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    /**
     * Livestock count text, read from edt_count when Add is pressed.
     */
    var strTypeOfCount: String? = null
    /**
     * Category and type picked last in the support spinners; btn_add_activity copies them into a
     * new support row.
     */
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    /**
     * Free text typed for the support type that shows edtSupportOther.
     */
    var stredtSupportOther: String? = null
    var txtActivitiesCount: TextView? = null

    var btnSave: Button? = null
    var btn_add: Button? = null
    var btn_previous: Button? = null
    private var clickableOverlay: FrameLayout? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_count: EditText? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var edtSupportOther: EditText? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var btn_add_activity: Button? = null

    /**
     * Marker for the host activity; onAttach accepts no other context.
     */
    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Its id, parsed to Int, becomes entId of a new plan in saveLhPlanning.
         */
        var livelihoods: Entitlements? = null
        /**
         * Under "Ranking" it supplies the memberId and lhPlanningId used to reload the plan.
         */
        var applications: SaveLivelihoodPlanning? = null
        /**
         * Mode string read by onStart, initViews, onClick and checkAllSupportsFilled. A value
         * other than "Livelihood" or "Ranking" shows the view title, and Save then does nothing.
         */
        var from: String? = null

        /**
         * The arguments go into companion (static) fields rather than a Bundle, so they are shared
         * by every instance. "Livelihood" needs an Entitlements in data; "Ranking" also needs a
         * SaveLivelihoodPlanning in data2, or the cast throws.
         */
        fun newInstance(fromWhere: String?, data: Any?, data2: Any?): VOLivelihoodAHIFragment {
            from = fromWhere
            // Any other fromWhere leaves livelihoods and applications as earlier calls left them.
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as SaveLivelihoodPlanning
            }
            return VOLivelihoodAHIFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener.
        if (context is FIListener)
            mListener = context
        else
            throw RuntimeException("${requireContext()} must implement FIListener")
    }

    /**
     * Runs every time the fragment becomes visible again. The toolbar gets back and home, the
     * language drop-down is hidden, and the title follows the mode: add, edit, or otherwise view.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from == "Livelihood") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // userDetails and voId are read before initViews, which already queries master data and
        // under "Livelihood" inserts a member row.
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_ahi, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initViews(view)
        return view
    }

    /**
     * Binds the views and fills the activity spinner, then prepares the screen for the mode. It
     * ends with Save, Add and add-support all disabled.
     */
    private fun initViews(root: View) {
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_member = root.findViewById(R.id.edt_member)
        edt_count = root.findViewById(R.id.edtCount)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)
        radio_new = root.findViewById(R.id.radio_new)
        radio_existing = root.findViewById(R.id.radio_existing)
        btn_add = root.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        btnSave = root.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = root.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_farm = root.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = root.findViewById(R.id.recycler_activities)
        spinnerActivity = root.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = root.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner stays hidden until the first activity is added, or until a
        // "Ranking" load shows it.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = root.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = root.findViewById(R.id.edtSupportOther)
        btn_add_activity = root.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = root.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)
        // A second manager is made because a RecyclerView refuses a LayoutManager that is already
        // attached to another one.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Besides filling the activity spinner, this sets domainId and activityTypeIds, which the
        // "Ranking" branch below relies on.
        getMasterDataForDropDowns()

        // The radios stay disabled until a real activity is picked in the spinner.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // Checking either radio enables Add. Because the spinner listener unchecks both on every
        // new pick, each activity needs its own choice.
        radio_new?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isNewExisting = 1
                enableDisableAddButton(true)
            }
        }

        radio_existing?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isNewExisting = 0
                enableDisableAddButton(true)
            }
        }

        // "Livelihood" inserts a member row right away to get a memberId. "Ranking" takes the
        // memberId from the passed application and reloads its saved plan, activities and
        // supports.
        if (from == "Livelihood") {
            saveVoMember()
        } else if (from == "Ranking") {
            // Under "Ranking" the existing member id is reused and no member row is inserted.
            memberId = applications?.memberId
            getSavedValues()
            // Loaded activity ids go into activityIds so that the support queries also cover them.
            for (i in 0 until (activityPlanningList?.size ?: 0)) {
                activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
            }

            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // The category spinner is filled at once, because the activities already exist.
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }

            // The watchers are added after getSavedValues has set the loaded text, so filling the
            // fields does not enable Save by itself.
            nonMemberTextChangeCaptures(edt_member)
            nonMemberTextChangeCaptures(edt_head)
            nonMemberTextChangeCaptures(edt_number)
            nonMemberTextChangeCaptures(edt_name)
        }

        // Runs after the "Ranking" load, so all three buttons start disabled even when saved data
        // was filled in.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Each watcher judges only its own field, so the field edited last decides the state of Save.
     * Clearing the head name, for example, disables Save even when the other fields still hold
     * text.
     */
    private fun nonMemberTextChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    enableDisableSaveButton(true)
                } else {
                    enableDisableSaveButton(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun getSavedValues() {
        // If applications lacks either id, lhPlan is null and both lists are set to null rather
        // than empty, so later ?. calls on them do nothing.
        val dao = LHPlanningDao()

        val lhPlan = applications?.memberId?.let { memId ->
            applications?.lhPlanningId?.let { planId ->
                dao.getLhPlanningByPlanningID(requireActivity(), userDetails, memId, planId)
            }
        }
        // Copies identifiers and audit fields into lhPlanning for update() to write back.
        if (lhPlan != null) {
            getLhPlanningData(lhPlan)
        }
        // The DAO result is copied into a MutableList so the screen can add and remove rows.
        activityPlanningList = applications?.lhPlanningId?.let { planId ->
            applications?.memberId?.let { memId ->
                dao.getLhActivityPlanning(requireActivity(), userDetails, planId, memId)?.toMutableList()
            }
        }
        supportPlanningList = applications?.lhPlanningId?.let { planId ->
            applications?.memberId?.let { memId ->
                dao.getLhSupportPlanning(requireActivity(), userDetails, planId, memId)?.toMutableList()
            }
        }

        if (activityPlanningList?.isNotEmpty() == true) {
            setActivityAdapter()
        }

        // A loaded support row marks categories as added, which blocks deleting activities.
        if (supportPlanningList?.isNotEmpty() == true) {
            isCategoryAdded = true
            setSupportAdapter()
        }

        // The household fields are filled last, after the adapters are in place.
        if (lhPlan != null) {
            edt_member?.setText(lhPlan.nonMemberDetails.memberName)
            edt_head?.setText(lhPlan.nonMemberDetails.headOfHousehold)
            edt_number?.setText(lhPlan.nonMemberDetails.wardNumber.toString())
            edt_name?.setText(lhPlan.nonMemberDetails.wardName)
        }
    }

    /**
     * Identifiers and creator come from the stored plan, updatedBy becomes the current user, and
     * code and date fields are blanked.
     */
    private fun getLhPlanningData(lhPlan: LhPlanning) {
        lhPlanning.apply {
            lhPlanningId = lhPlan.lhPlanningId
            vprpMonthYear = lhPlan.vprpMonthYear
            hhPlanType = lhPlan.hhPlanType
            memberId = lhPlan.memberId
            gpId = lhPlan.gpId
            villageId = lhPlan.villageId
            applId = lhPlan.applId
            groupActivityPlanning = lhPlan.groupActivityPlanning
            createdBy = lhPlan.createdBy
            updatedBy = userDetails.userId
            createdDate = lhPlan.createdDate
            updatedDate = ""
            startDate = ""
            endDate = ""
            shgCode = ""
            memberCode = ""
            clfCode = ""
            gpCode = ""
            villageCode = ""
            voCode = lhPlan.voCode
            voId = lhPlan.voId
            applicationDataJson = ""
            entId = lhPlan.entId
            orgLevel = lhPlan.orgLevel
            vprp = lhPlan.vprp
        }
    }

    /**
     * Enabled means a blue background with white text, and disabled means light grey with grey
     * text. The add and add-support toggles below work the same way.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btnSave?.setBackgroundResource(R.drawable.round_button_blue)
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = true
        } else {
            btnSave?.setBackgroundResource(R.drawable.round_button_grey_light)
            btnSave?.setTextColor(Color.LTGRAY)
            btnSave?.isEnabled = false
        }
    }

    private fun enableDisableAddButton(enabled: Boolean) {
        if (enabled) {
            btn_add?.setBackgroundResource(R.drawable.round_button_blue)
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        } else {
            btn_add?.setBackgroundResource(R.drawable.round_button_grey_light)
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false
        }
    }

    private fun enableDisableCategoryAddButton(enabled: Boolean) {
        if (enabled) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_blue)
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_grey_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }

    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        // Of the returned domains, the one whose short name equals the ANIMAL_HUSBANDRY entry of
        // AppConstants.ACTIVITY_DOMAIN is taken.
        val domainList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val animalHusbandry =
            domainList?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
        domainId = animalHusbandry?.id?.toIntOrNull()
        // Activity types under that domain are reduced to their ids, and null ids are dropped.
        activityTypeIds = masterDataDao.getActivityTypes(requireActivity(), userDetails, animalHusbandry?.id.toString())
            ?.map { it.id }?.filterNotNull()?.toMutableList()
        // If the types query gives null, the activity spinner is left empty.
        activityTypeIds?.let { getMasterDataForActivity(it) }
    }

    private fun getMasterDataForActivity(activityTypeIds: MutableList<String>) {
        val masterDataDao = MasterDataDao()
        val activityList =
            masterDataDao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)
        // The catch-all entries are captured before sorting, so the remove and add below can move
        // them to the end.
        val otherActivity = activityList.firstOrNull { it.mstName == "Others" }
        val anyOtherActivity = activityList.firstOrNull { it.mstName == "Any Other-Specify" }
        // Sorted by name, then the two catch-all entries are moved to the end: "Others" second to
        // last and "Any Other-Specify" last.
        activityList.sortWith(VOLivelihoodAHIFragmentActivityComparator<MasterList>())
        if (otherActivity != null) {
            activityList.remove(otherActivity)
            activityList.add(activityList.size, otherActivity)
        }
        if (anyOtherActivity != null) {
            activityList.remove(anyOtherActivity)
            activityList.add(activityList.size, anyOtherActivity)
        }
        val masterData = MasterList()
        masterData.mstName = getString(R.string.lbl_pleaseSelect)
        masterData.id = "0"
        // Index 0 is the "please select" placeholder with id "0", so listeners treat only i > 0 as
        // a real choice.
        activityList.add(0, masterData)
        // The activity type ids are passed along so a later pick can fetch its categories of
        // support.
        setActivitySpinnerAdapter(activityList, activityTypeIds)
    }

    /**
     * The spinner shows mstName in list order, so the position i received by the listener indexes
     * masterDataList directly. When the spinner first shows its placeholder, that selection goes
     * to the else branch and keeps the radios disabled.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>, activityTypeIds: MutableList<String>) {
        if (masterDataList.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { s -> s.mstName })
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = dataAdapter
            spinnerActivity?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i > 0) {
                        strActivity = masterDataList[i].mstName
                        strActivityId = masterDataList[i].id
                        // An activity already in activityPlanningList is refused and the spinner
                        // goes back to the placeholder.
                        if (!compareADA(strActivityId)) {
                            // The id goes into activityIds before the category query, so the new
                            // activity's supports are offered.
                            strActivityId?.let { activityIds?.add(it) }
                            getMasterDataForCategoryOfSupport(activityTypeIds)
                            radio_new?.isEnabled = true
                            radio_existing?.isEnabled = true
                            // Both radios are unchecked, so Add stays disabled until new or
                            // existing is chosen again.
                            radio_new?.isChecked = false
                            radio_existing?.isChecked = false
                        } else {
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            // Going back to the placeholder re-enters this listener with i = 0,
                            // which disables the radios and Add.
                            spinnerActivity?.setSelection(0)
                        }
                    } else {
                        radio_new?.isChecked = false
                        radio_existing?.isChecked = false
                        radio_new?.isEnabled = false
                        radio_existing?.isEnabled = false
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * Compares as text: a pick with id "12" matches a row whose activityId is 12. A null list
     * gives false.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        return activityPlanningList?.any { strActivityId == it.activityId.toString() } == true
    }

    /**
     * Both parts must match. A row with type 5 under category 3 blocks a second (5, 3) but not (5,
     * 4).
     */
    private fun compareCST(strTypeOfSupportId: String?, strCategoryOfSupportId: String?): Boolean {
        return supportPlanningList?.any {
            strTypeOfSupportId == it.typeOfSupportId.toString() && strCategoryOfSupportId == it.categoryOfSupportId.toString()
        } == true
    }

    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String>) {
        val masterDataDao = MasterDataDao()
        // The query uses the activityIds field, the chosen activities, while the parameter is only
        // passed on to the type query. With activityIds null, typeList is null and the spinner
        // keeps its old adapter.
        val typeList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds,
                it
            )
        }
        // Sorted by name before the placeholder goes in at index 0, so the placeholder stays
        // first.
        typeList?.sortWith(VOLivelihoodAHIFragmentCategoryComparator<SupportTypeMapping>())
        val masterData = SupportTypeMapping()
        masterData.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        // The placeholder has category id 0; the listener skips it by position, not by id.
        masterData.supportCategoryId = 0
        typeList?.add(0, masterData)
        if (typeList != null) {
            setCategoryOfSupportSpinnerAdapter(typeList, activityTypeIds)
        }
    }

    /**
     * Picking a real category fetches its types and shows the type spinner. Going back to the
     * placeholder hides that spinner and disables add-support.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>, activityTypeIds: MutableList<String>) {
        if (masterDataList.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportCategoryName })
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = dataAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i > 0) {
                        strCategoryOfSupport = masterDataList[i].supportCategoryName
                        strCategoryOfSupportId = masterDataList[i].supportCategoryId
                        // The category id is passed as text; the type query takes the same
                        // activity type ids as the category query.
                        getMasterDataForTypeOfSupport(strCategoryOfSupportId.toString(), activityTypeIds)

                        spinnerTypeOfSupport?.visibility = View.VISIBLE
                    } else {
                        spinnerTypeOfSupport?.visibility = View.GONE
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: MutableList<String>) {
        val masterDataDao = MasterDataDao()
        // Same query pattern as the categories, narrowed to the chosen category and activities.
        val typeList = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }
        val anyOtherObject = typeList?.firstOrNull { type -> type.supportTypeName == "Any Other" }
        val anyOtherSpecifyObject = typeList?.firstOrNull { type -> type.supportTypeName == "Any Other-Specify" }
        typeList?.sortWith(VOLivelihoodAHIFragmentTypeComparator<SupportTypeMapping>())

        // The "Any Other" entries are kept at the end of the sorted list
        if (anyOtherObject != null) {
            typeList?.remove(anyOtherObject)
            typeList?.add(typeList.size, anyOtherObject)
        }

        // Moved after "Any Other", so "Any Other-Specify" ends up last.
        if (anyOtherSpecifyObject != null) {
            typeList?.remove(anyOtherSpecifyObject)
            typeList?.add(typeList.size, anyOtherSpecifyObject)
        }

        val masterData = SupportTypeMapping()
        masterData.supportTypeName = getString(R.string.lbl_pleaseSelect)
        // The placeholder has type id 0 and sits at index 0 above the sorted types.
        masterData.typeOfSupportId = 0
        typeList?.add(0, masterData)
        if (typeList != null) {
            setTypeOfSupportSpinnerAdapter(typeList)
        }
    }

    /**
     * The listener works by position in masterDataList, like the other two spinners.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportTypeName })
            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = dataAdapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                    if (i > 0) {
                        strTypeOfSupport = masterDataList[i].supportTypeName
                        strTypeOfSupportId = masterDataList[i].typeOfSupportId
                        // The same category and type pair may appear only once among the support
                        // rows.
                        if (!compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())) {
                            // Add-support is enabled only for a category and type pair that no
                            // support row holds yet.
                            enableDisableCategoryAddButton(true)
                            // Type of support 287 takes a free-text description
                            if (strTypeOfSupportId == 287) {
                                edtSupportOther?.visibility = View.VISIBLE
                            } else {
                                edtSupportOther?.visibility = View.GONE
                                // The hidden field is cleared so that onClick appends no leftover
                                // text.
                                edtSupportOther?.text?.clear()
                            }
                        } else {
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            // The reset re-enters this listener with i = 0, which disables
                            // add-support and hides the free-text field.
                            spinnerTypeOfSupport?.setSelection(0)
                        }
                    } else {
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * Shows a dialog with one OK button, used for the refusal messages.
     */
    private fun alterMessage(msg: String) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(msg)
        dialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Called by ActivityAdapter, and data must be an LhPlanningActivity or the cast throws. Only
     * the remove icon is handled.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val activity = data as LhPlanningActivity
        when (itemId) {
            R.id.img_remove -> {
                // Activities cannot be deleted while any support row exists, because supports are
                // built against the current activities.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(activity)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                // Checked in this order: member name, head of household, ward number, count. The
                // first empty one stops with a toast; ward name is not checked.
                strTypeOfCount = edt_count?.text.toString()
                if (edt_member?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
                } else if (edt_head?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
                } else if (edt_number?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
                } else if (strTypeOfCount.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), getString(R.string.lbl_add_livestock_count), Toast.LENGTH_SHORT).show()
                } else {
                    // An entry named after the activity is appended to activitySupportReqList.
                    activitySupportReqList?.add(ActivitySupportRequired(strActivity))

                    val activity = LhPlanningActivity()
                    activity.lhDomain = domainId
                    activity.cropNewExisting = isNewExisting
                    // this field only stores the livestock count
                    activity.lhCommodityActivityLivestock = strTypeOfCount?.toIntOrNull()
                    activity.memberId = memberId
                    activity.memberName = edt_member?.text.toString().trim()
                    // Audit fields start blank on rows made on this screen.
                    activity.createdBy = ""
                    activity.createdDate = ""
                    activity.updatedBy = ""
                    activity.updatedDate = ""
                    // voId and the gp id are parsed here, so a non-numeric value stores null.
                    activity.voId = voId.toIntOrNull()
                    activity.gpId = getGpId().toIntOrNull()
                    activity.orgLevel = 1
                    // A non-numeric activity id stores null.
                    activity.activityId = strActivityId?.toIntOrNull()
                    // The label joins activity name and count, for example "Goat - 5".
                    activity.activity = "$strActivity - $strTypeOfCount"
                    activityPlanningList?.add(activity)
                    // The adapter is rebuilt over the same list, and the count label is refreshed
                    // with it.
                    setActivityAdapter()

                    // Resetting to the placeholder fires the spinner listener with i = 0, which
                    // disables the radios and Add.
                    spinnerActivity?.setSelection(0)
                    edt_count?.text?.clear()
                    // From the first activity on, supports can be chosen.
                    spinnerCategoryOfSupport?.visibility = View.VISIBLE
                    enableDisableAddButton(false)
                }
            }
            R.id.btn_add_activity -> {
                // Read even when the field is hidden; onItemSelected cleared it in that case.
                stredtSupportOther = edtSupportOther?.text.toString()
                // The "other" text is appended after two spaces even when it is empty.
                strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"
                val supportPlanning = LhPlanningSupport()
                supportPlanning.lhDomain = domainId
                supportPlanning.voId = voId.toIntOrNull()
                supportPlanning.gpId = getGpId().toIntOrNull()
                supportPlanning.orgLevel = 1
                supportPlanning.categoryOfSupportId = strCategoryOfSupportId
                supportPlanning.typeOfSupportId = strTypeOfSupportId
                supportPlanning.categoryOfSupport = strCategoryOfSupport
                // Holds the combined label: a type "Training" with the text "goats" gives
                // "Training  goats", and with no text it gives "Training" followed by two spaces.
                supportPlanning.typeOfSupport = strTypeOfSupport
                // 0 marks the row as not yet completed; popUpDialog or financialPopUpDialog sets
                // it to 1.
                supportPlanning.isChecked = 0
                supportPlanning.memberId = memberId
                supportPlanning.memberName = edt_member?.text.toString().trim()
                supportPlanning.createdBy = ""
                supportPlanning.createdDate = ""
                supportPlanning.updatedBy = ""
                supportPlanning.updatedDate = ""
                supportPlanning.commentDescription = ""
                supportPlanningList?.add(supportPlanning)

                setSupportAdapter()
                enableDisableCategoryAddButton(false)
                // Adding a support disables Save until every row has been filled in through its
                // pop-up.
                enableDisableSaveButton(false)
                // From now on activities cannot be deleted until every support row has been
                // removed.
                isCategoryAdded = true
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }
            R.id.btnSave -> {
                // Save inserts under "Livelihood" and updates under "Ranking". In any other mode
                // the button does nothing.
                if (from == "Livelihood") {
                    save()
                } else if (from == "Ranking") {
                    update()
                }
            }
            R.id.clickableOverlay -> {
                // The dialog receives the four household fields so it can fill them from the
                // chosen household.
                showNonShgListDialog(requireContext(), requireActivity(), edt_member, edt_head, edt_number, edt_name, userDetails)
            }
        }
    }

    /**
     * A new ActivityAdapter is built each time over the same activityPlanningList, so the adapter
     * and the fragment share the rows.
     */
    private fun setActivityAdapter() {
        activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
        activityAdapter?.setListener(this)
        recycler_farm?.adapter = activityAdapter
        txtActivitiesCount?.text = "${activityPlanningList?.size ?: 0}"
    }

    /**
     * SupportAdapter reports clicks through the pop-up listener; its rows share
     * supportPlanningList with the fragment.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Called by SupportAdapter. position indexes supportPlanningList, and view is the row view in
     * which the pop-up widgets are looked up by id.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        val support = data as LhPlanningSupport
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(support)
            }
            R.id.clicklayout -> {
                // Category 283 uses the financial form (total, available, gap). Other categories
                // use the per-activity checklist.
                if (support.categoryOfSupportId != 283) {
                    // A row completed before has its checklist restored from JSON, so earlier
                    // answers show again. Otherwise a fresh checklist gets one entry per activity:
                    // "Goat - 5" and "Cow - 2" give Goat and Cow.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        // activitySupportReqList is pointed at the parsed list, so
                        // onListItemChecked edits the same objects the pop-up shows.
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                            supportPlanningList?.get(position)?.supportRequired,
                            VOLivelihoodAHIFragmentOnListItemSelectedToken1().type
                        )
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    } else {
                        activitySupportReqList?.clear()
                        for (i in 0 until (activityPlanningList?.size ?: 0)) {
                            val activities = activityPlanningList?.get(i)?.activity?.split(" - ")
                            activitySupportReqList?.add(ActivitySupportRequired(activities?.get(0)))
                        }
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(support, position, view)
                }
            }
            // The expand icon is handled exactly like a tap on the row.
            R.id.img_expand -> {
                if (support.categoryOfSupportId != 283) {
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                            supportPlanningList?.get(position)?.supportRequired,
                            VOLivelihoodAHIFragmentOnListItemSelectedToken4().type
                        )
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    } else {
                        activitySupportReqList?.clear()
                        for (i in 0 until (activityPlanningList?.size ?: 0)) {
                            // The label is "name - count"; the checklist takes the name part.
                            val activities = activityPlanningList?.get(i)?.activity?.split(" - ")
                            activitySupportReqList?.add(ActivitySupportRequired(activities?.get(0)))
                        }
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(support, position, view)
                }
            }
        }
    }

    /**
     * Long presses have no effect on this screen.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    /**
     * Asks before deleting. On yes the row leaves the list, and the DAO delete runs only for a
     * stored row.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            supportPlanningList?.remove(data)

            // Once the last support is removed, activities can be deleted again and Save is
            // disabled.
            if (supportPlanningList?.size == 0) {
                isCategoryAdded = false
                // Going back to the placeholder hides the type spinner and disables add-support
                // through the category listener.
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }

            supportAdapter?.notifyDataSetChanged()
            // Only rows that were already stored have an id; rows added in this session are
            // removed from the list alone.
            val id = data.memPlanningSupportId
            val memId = memberId
            if (id != null && memId != null) {
                // The call passes false where deleteActivityAlert passes true, along with the
                // member id.
                LHPlanningDao().delete(requireActivity(), userDetails, id, false, 0, memId)
            }
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Reached only while no support row exists, because onListItemSelected checks isCategoryAdded
     * first.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            activityPlanningList?.remove(data)

            // With the last activity gone, the activity spinner is reset and the category spinner
            // is hidden again.
            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            activitySupportReqList?.remove(ActivitySupportRequired(data.activity))

            activityAdapter?.notifyDataSetChanged()
            // The count label is refreshed here, because this path does not rebuild the adapter.
            txtActivitiesCount?.text = "${activityPlanningList?.size ?: 0}"
            // Only a stored activity has memPlanningActivityId; a row added in this session is
            // removed from the list alone.
            val id = data.memPlanningActivityId
            val memId = memberId
            if (id != null && memId != null) {
                LHPlanningDao().delete(requireActivity(), userDetails, id, true, 0, memId)
            }
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * When called from onListItemSelected, supportList is the same list activitySupportReqList
     * points to, so edits made through onListItemChecked are what Done serialises. A new Done
     * listener is set each time the pop-up opens.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: List<ActivitySupportRequired>, position: Int, view: View) {
        val btnDone = view.findViewById<AppCompatButton>(R.id.btn_done)
        val recyclerDialog: RecyclerView? = view.findViewById(R.id.recycler_shg_dialog)
        val dialogLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = dialogLayoutManager
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        btnDone?.setOnClickListener {
            // The checklist is serialised into the row and the row is marked complete.
            val json = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.supportRequired = json
            supportPlanningList?.get(position)?.isChecked = 1
            supportAdapter?.notifyDataSetChanged()

            checkAllSupportsFilled()
            // Save's state is settled before the toast.
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Save is enabled once every support row has been filled in. Under "Ranking" a row loaded
     * from storage (isChecked null) counts as filled.
     */
    private fun checkAllSupportsFilled() {
        var checkedCount = 0
        // This method only enables Save and does not disable it. Under "Livelihood", rows with
        // isChecked 1, 1 and 0 give a count of 2 of 3, so Save stays as it was. Under "Ranking",
        // rows with null, 1 and 1 give 3 of 3, and Save is enabled.
        for (i in 0 until (supportPlanningList?.size ?: 0)) {
            if (from == "Ranking") {
                if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(i)?.isChecked == null) {
                    checkedCount++
                }
                if (supportPlanningList?.size == checkedCount) {
                    enableDisableSaveButton(true)
                }
            } else {
                if (supportPlanningList?.get(i)?.isChecked == 1) {
                    checkedCount++
                    if (supportPlanningList?.size == checkedCount) {
                        enableDisableSaveButton(true)
                    }
                }
            }
        }
    }

    /**
     * Stored amounts are shown again when the row is reopened. Done requires all three fields, and
     * it stores a gap worked out from total and available rather than the gap typed in.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {
        val edtTotalInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtAvailableRes = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDoneFinance = view.findViewById<Button>(R.id.btn_done_finance)

        if (data.totalInvNeededAmt != null) {
            edtTotalInvestment.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            edtAvailableRes.setText(data.availableAmt.toString())
        }
        if (data.gapAmt != null) {
            edtGap.setText(data.gapAmt.toString())
        }
        // The available-resources field gets the watcher that recomputes the gap.
        textChangeCaptures(edtAvailableRes, edtTotalInvestment, edtGap)

        btnDoneFinance.setOnClickListener {
            if (edtTotalInvestment.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
            } else if (edtAvailableRes.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
            } else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            } else {
                // Total must be at least available, so the stored gap is never negative.
                val total = edtTotalInvestment.text.toString().toIntOrNull() ?: 0
                val available = edtAvailableRes.text.toString().toIntOrNull() ?: 0
                if (total >= available) {
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt = edtTotalInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt = edtAvailableRes.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.gapAmt = total - available
                    supportAdapter?.notifyDataSetChanged()

                    checkAllSupportsFilled()
                    Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the gap field at total investment minus available resources
    private fun textChangeCaptures(editText: EditText, edtTotal: EditText, edtGap: EditText) {
        // Only the available-resources field gets the watcher, so editing the total alone does not
        // redo the gap.
        editText.addTextChangedListener(VOLivelihoodAHIFragmentGapTextWatcher(edtTotal, editText, edtGap))
    }

    /**
     * Copies the single field named by the clicked view id into the entry at position in
     * activitySupportReqList. That list must be the one shown in the pop-up.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // Called by ActivitySupportAdapter from the pop-up. position indexes both the adapter's
        // list and activitySupportReqList.
        val support = data as ActivitySupportRequired
        when (itemId) {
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
            // Yes and No both copy vprpFlag from the item the adapter passes in.
            R.id.radioYes, R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag = support.vprpFlag
            }
        }
    }

    /**
     * Under "Livelihood" this runs from initViews, before the user has edited the fields, so the
     * row takes whatever name and head text they hold then. The returned id becomes memberId.
     */
    private fun saveVoMember() {
        val memberContent = ContentValues().apply {
            put("mem_org_id", voId.toIntOrNull())
            put("mem_name", edt_member?.text.toString())
            put("mem_head_household", edt_head?.text.toString())
            put("created_date", "")
            put("updated_date", "")
            // revision_number 1 is stored with every new member row.
            put("revision_number", 1)
        }

        val dao = EntitlementApplicationDao()
        memberId = dao.addVoMember(requireActivity(), userDetails, memberContent)
    }

    private fun save() {
        val dao = LHPlanningDao()
        // Activity rows are saved only with a plan id, and support rows only once activity rows
        // have also returned an id.
        val planningId: Int? = saveLhPlanning(0)

        val activities = activityPlanningList
        val activPlanId = if (activities != null && planningId != null) {
            // The plan id is passed for two arguments of the DAO call.
            dao.saveLhActivityPlanning(requireActivity(), userDetails, activities, planningId, planningId)
        } else {
            null
        }

        val supports = supportPlanningList
        if (activPlanId != null && supports != null && planningId != null) {
            dao.saveLhSupportPlanning(requireActivity(), userDetails, supports, planningId, planningId, activPlanId)
        }

        // The toast and navigating back happen whatever the DAO calls returned.
        Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    private fun saveLhPlanning(applId: Int): Int? {
        // A missing villageId becomes 0, while a non-numeric one becomes null.
        val villageId = if (userDetails.villageId != null) userDetails.villageId?.toIntOrNull() else 0

        // The member row is inserted here only when none exists yet, so memberId stays the id
        // the activity and support rows carry.
        if (memberId == null) saveVoMember()

        val planning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = 1
            // The plan's gp id comes from the "gp_num" preference, while activity and support rows
            // use getGpId().
            gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
            this.villageId = villageId
            memberId = this@VOLivelihoodAHIFragment.memberId
            memberName = ""
            rankingReason = ""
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
            voId = this@VOLivelihoodAHIFragment.voId.toIntOrNull()
            applicationDataJson = ""
            // entId comes from the companion livelihoods passed to newInstance.
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 1
            // The household details come from the four text fields; a ward number that does not
            // parse is stored as null.
            nonMemberDetails.apply {
                memberName = edt_member?.text.toString()
                headOfHousehold = edt_head?.text.toString()
                wardNumber = edt_number?.text.toString().toIntOrNull()
                wardName = edt_name?.text.toString()
            }
        }

        // A plan is flagged for VPRP when any support needs department help
        val supports = supportPlanningList
        if (supports != null && supports.isNotEmpty()) {
            val listOfVprp = mutableListOf<Int>()
            for (support in supports) {
                // Gson gives null for a row with no supportRequired, such as a financial row, and
                // that row counts as 0. One checklist entry with departmentSupportNeeded "1" in
                // any row sets vprp to 1. With no support rows, vprp keeps the value LhPlanning
                // starts with.
                val list: MutableList<ActivitySupportRequired>? =
                    Gson().fromJson(support.supportRequired, VOLivelihoodAHIFragmentSaveLhPlanningToken().type)
                list?.firstOrNull { it.departmentSupportNeeded == "1" }?.let {
                    listOfVprp.add(1)
                } ?: listOfVprp.add(0)
            }
            planning.vprp = if (listOfVprp.contains(1)) 1 else 0
        }

        val dao = LHPlanningDao()
        // applId is passed on unchanged; both callers pass 0.
        return dao.saveLhPlanning(requireActivity(), userDetails, planning, applId)
    }

    private fun update() {
        val dao = LHPlanningDao()
        // This writes the loaded lhPlanning back with vprp and the non-member fields refreshed.
        val planningId: Int? = updateLhPlanning(0)

        // With no activities left only the planning row is written, and the screen still
        // navigates back.
        val activities = activityPlanningList
        if (activities != null && activities.isNotEmpty()) {
            val activPlanId = if (planningId != null) {
                dao.saveLhActivityPlanning(requireActivity(), userDetails, activities, planningId, planningId)
            } else {
                null
            }

            val supports = supportPlanningList
            if (supports != null && planningId != null && activPlanId != null) {
                dao.saveLhSupportPlanning(requireActivity(), userDetails, supports, planningId, planningId, activPlanId)
            }
            // This toast is shown only when activities exist; navigating back happens in both
            // cases.
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
        }
        navigationManager?.navigateBack()
    }

    /**
     * Uses the same vprp rule as saveLhPlanning. If no plan was loaded, lhPlanning is still the
     * default LhPlanning() and is written as it is.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val supports = supportPlanningList
        if (supports != null && supports.isNotEmpty()) {
            val listOfVprp = mutableListOf<Int>()
            for (support in supports) {
                val list: MutableList<ActivitySupportRequired>? =
                    Gson().fromJson(support.supportRequired, VOLivelihoodAHIFragmentUpdateLhPlanningToken().type)
                list?.firstOrNull { it.departmentSupportNeeded == "1" }?.let {
                    listOfVprp.add(1)
                } ?: listOfVprp.add(0)
            }
            lhPlanning.vprp = if (listOfVprp.contains(1)) 1 else 0
        }

        // The loaded plan's household details are replaced with what the four fields hold now.
        lhPlanning.nonMemberDetails.apply {
            memberName = edt_member?.text.toString()
            headOfHousehold = edt_head?.text.toString()
            wardNumber = edt_number?.text.toString().toIntOrNull()
            wardName = edt_name?.text.toString()
        }

        val dao = LHPlanningDao()
        return dao.saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }
}
