/*
 * Shows a form for planning other-farm livelihood activities and support requests for a non-SHG
 * member under a VO, and writes the plan to local storage through LHPlanningDao. newInstance
 * stores the mode ("Livelihood" creates a plan, "Ranking" edits a stored one), the entitlement and
 * the saved plan in companion fields, which onStart and initViews then read, so it has to run
 * before the fragment is shown. Three chained spinners (activity, then category of support, then
 * type of support) are filled from MasterDataDao. Their Add buttons append rows to
 * activityPlanningList and supportPlanningList, which are the lists behind the two RecyclerView
 * adapters. Each support row has to be completed in its inline panel (a JSON checklist, or amounts
 * for category 283) before Save is enabled. Save then writes the plan, its activities and its
 * supports in that order, and each step uses the id returned by the one before.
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
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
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
 * Acts as its own click listener and as the callback target for the adapters it builds, so row
 * taps, deletes and checklist edits from ActivityAdapter, SupportAdapter and
 * ActivitySupportAdapter all arrive in the onListItemSelected and onListItemChecked methods below.
 */
class VOLivelihoodOtherFarmFragment : BaseFragment(), View.OnClickListener, OnListItemCheckListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp {
    /**
     * Set in onAttach before any lifecycle method uses it; onStart calls it to configure the
     * toolbar, which is only safe because onAttach throws when the host does not implement
     * FIListener.
     */
    lateinit var mListener: FIListener
    /**
     * Id of the activity domain whose short name matches
     * AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"], parsed from its string id; stays null when
     * no domain matches or the id is not numeric, and is stamped onto every activity and support
     * row.
     */
    var domainId: Int? = null
    /**
     * Reassigned in initViews for each RecyclerView; each recycler keeps the instance it was
     * handed, so this field only holds the last one created.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null
    lateinit var userDetails: UserDetails
    lateinit var voId : String
    /**
     * 1 when the "new" radio is checked and 0 for "existing"; copied into cropNewExisting when an
     * activity is added, and it keeps its last value when the radios are later cleared.
     */
    var isNewExisting: Int? = null
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""

    var typeOfSupportId: Int? = null
    var sectorId: Int? = null
    var deptId: String? = "0"
    var catId: String? = "0"

    var shgId: String? = null
    /**
     * In Livelihood mode this comes from saveVoMember, and in Ranking mode from
     * applications.memberId; it is stamped on every new row and required for the DAO deletes,
     * which are skipped while it is null.
     */
    var memberId: Int? = null
    var categoryOfSupportId: Int? = null
    var activityId: Int? = null
    var memberName: String? = null
    var idForRankOrEdit: String = ""
    var metaData: List<Metadata>? = null

    var beneficiary: Beneficiary = Beneficiary()
    var docList: List<DocChecklist> = ArrayList()

    var docListEdit: List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()
    /**
     * Ids of activities picked in the spinner, or loaded in Ranking mode; both category and type
     * lookups receive this list so the support choices follow the chosen activities.
     */
    var activityIds: MutableList<String>? = ArrayList()

    /**
     * True once at least one support row exists; while true, onListItemSelected refuses to remove
     * activity rows, and deleteSupportAlert sets it back to false when the last support row goes.
     */
    var isCategoryAdded: Boolean? = false
    /**
     * Backs ActivityAdapter directly (the same list instance), so removing from it and calling
     * notifyDataSetChanged updates the screen; compareADA also checks it for duplicate activities.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = ArrayList()
    /**
     * Working checklist for the support panel. Each time a support row is opened it is either
     * replaced by the row's parsed JSON or rebuilt from the activity names, and onListItemChecked
     * edits its entries in place.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = ArrayList()
    /**
     * Backs SupportAdapter; a row's isChecked of 1 marks it completed, 0 marks a freshly added
     * row, and null is left on rows loaded from storage.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = ArrayList()
    /**
     * In Ranking mode getLhPlanningData fills this with a copy of the stored plan and
     * updateLhPlanning saves it back; if no plan was loaded it stays a default LhPlanning.
     */
    var lhPlanning: LhPlanning = LhPlanning()
    var isActivitySupportAdded: Boolean? = false
    /**
     * Ids of the activity types under the selected domain; null when the DAO returns null, in
     * which case no activity or category lookup runs.
     */
    var activityTypeIds: MutableList<String?>? = ArrayList()
    var strActivity: String? = null
    /**
     * Holds the last real spinner pick; picking the placeholder does not clear it, so btn_add
     * reads the most recent non-placeholder activity.
     */
    var strActivityId: String? = null
    var strCategoryOfSupport: String? = null
    /**
     * Last chosen category id; compareCST and btn_add_activity both read it after the type spinner
     * is used.
     */
    var strCategoryOfSupportId: Int? = null
    var strTypeOfSupport: String? = null
    /**
     * Last chosen type id; 287 is the id that reveals edtSupportOther.
     */
    var strTypeOfSupportId: Int? = null
    var strTypeOfFarm: String? = null
    var strSupportCategory: String? = null
    var stredtSupportOther: String? = null
    var txtActivitiesCount: TextView? = null

    /**
     * The host activity must implement this; it adds nothing beyond FragmentInteractionListener,
     * which supplies the toolbar calls used in onStart.
     */
    interface FIListener : FragmentInteractionListener {
    }

    /**
     * Throws a RuntimeException when the host is not an FIListener, so the lateinit mListener is
     * always initialised once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener)
            mListener = context
        else
            throw RuntimeException("${requireContext()} must implement FIListener")
    }

    /**
     * Sets the default title first and then replaces it for "Members" or "Ranking"; the
     * comparisons are case-sensitive, and "Livelihood" keeps the default title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        val title = getString(R.string.lbl_individual_other)
        mListener.setToolbarTitle(title)
        if (from.equals("Members", ignoreCase = false)) {
            val title1 = getString(R.string.lbl_addBeneficiary)
            mListener.setToolbarTitle(title1)
        } else if (from.equals("Ranking", ignoreCase = false)) {
            val title1 = getString(R.string.lbl_editBeneficiary)
            mListener.setToolbarTitle(title1)
        }
    }

    /**
     * userDetails and voId are read before initViews, because initViews queries MasterDataDao at
     * once and, in Livelihood mode, inserts a member row that needs both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_livelihood_vo_otherfarm, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initViews(view)
        return view
    }

    /**
     * Fills the three header TextViews from the crp_name, vo_name and gp_num preferences; when
     * VprpPreference.getInstance() is null they get null text.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtScheme = root.findViewById<TextView>(R.id.txt_name)
        val txtGpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txtFederation = root.findViewById<TextView>(R.id.txt_voName)

        val vpPref = VprpPreference.getInstance()

        txtScheme.text = vpPref?.getString(requireActivity(), "crp_name")
        txtFederation.text = vpPref?.getString(requireActivity(), "vo_name")
        txtGpId.text = vpPref?.getString(requireActivity(), "gp_num")
    }

    /**
     * The order here matters: views are looked up first, then master data fills spinnerActivity,
     * then the mode-specific setup runs, and last all three buttons are disabled whatever the
     * mode.
     */
    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_member = root.findViewById(R.id.edt_member)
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
        // The category spinner stays hidden until btn_add adds the first activity; Ranking mode
        // shows it straight away because activities already exist.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = root.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = root.findViewById(R.id.edtSupportOther)
        btn_add_activity = root.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = root.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Starts the master-data chain domain → activity types → activities, which fills
        // spinnerActivity.
        getMasterDataForDropDowns()

        // Both radios stay disabled until a real activity is picked, which keeps btn_add
        // unreachable until then.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // Checking either radio enables btn_add; unchecking does not disable it here, because the
        // activity spinner's placeholder branch handles that.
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

        // The member row is inserted up front so memberId is already set on the activity and
        // support rows the user adds before saving; saveLhPlanning only inserts one if this left
        // memberId null.
        if (from.equals("Livelihood", ignoreCase = false)) {
            saveVoMember()
        } else if (from == "Ranking") {
            // In Ranking mode the member comes from the stored application rather than from a new
            // insert.
            memberId = applications?.memberId
            getSavedValues()
            // Seeds activityIds from the loaded activities so the category lookup below is
            // filtered by them, just as picks from the spinner would be.
            for (i in activityPlanningList.orEmpty().indices) {
                activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
            }

            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // activityTypeIds was already filled by getMasterDataForDropDowns above, so the
            // category spinner can be loaded at once.
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }

            // The watchers are attached only after getSavedValues has filled the fields, so
            // loading saved text does not enable Save; only a later edit does.
            nonMemberTextChangeCaptures(edt_member)
            nonMemberTextChangeCaptures(edt_head)
            nonMemberTextChangeCaptures(edt_number)
            nonMemberTextChangeCaptures(edt_name)
        }

        // Save starts disabled in both modes; it is enabled later by a text edit (Ranking) or by
        // completing every support row in its panel.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Only the field just edited is looked at: for example, clearing ward name disables Save even
     * while member name is still filled, and typing any character into any watched field enables
     * it.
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

    /**
     * Needs both applications.memberId and applications.lhPlanningId; if either is null, the plan
     * lookup is skipped and both lists become null instead of the empty initial lists.
     */
    private fun getSavedValues() {
        val dao = LHPlanningDao()

        // The nested lets run the DAO query only when both ids are non-null, and yield null
        // otherwise.
        val lhPlan = applications?.memberId?.let { memId ->
            applications?.lhPlanningId?.let { planId ->
                dao.getLhPlanningByPlanningID(requireActivity(), userDetails, memId, planId)
            }
        }
        // Copies the stored plan into lhPlanning before the lists are loaded, so updateLhPlanning
        // later saves the same plan id back.
        if (lhPlan != null) {
            getLhPlanningData(lhPlan)
        }
        // Replaces the empty initial list with the stored activities for this plan and member.
        activityPlanningList = applications?.lhPlanningId?.let { planId ->
            applications?.memberId?.let { memId ->
                dao.getLhActivityPlanning(requireActivity(), userDetails, planId, memId)
            }
        }
        supportPlanningList = applications?.lhPlanningId?.let { planId ->
            applications?.memberId?.let { memId ->
                dao.getLhSupportPlanning(requireActivity(), userDetails, planId, memId)
            }
        }

        // The adapters are only built when there is something to show; btn_add and
        // btn_add_activity build them later otherwise.
        if (activityPlanningList?.isNotEmpty() == true) {
            setActivityAdapter()
        }

        // Loaded support rows set isCategoryAdded, which blocks removing activities just as newly
        // added support rows do.
        if (supportPlanningList?.isNotEmpty() == true) {
            if (supportPlanningList?.size!! > 0) {
                isCategoryAdded = true
            }
            setSupportAdapter()
        }

        // Fills the member fields from the stored nonMemberDetails; wardNumber is converted with
        // toString before display.
        if (lhPlan != null) {
            edt_member?.setText(lhPlan.nonMemberDetails.memberName)
            edt_head?.setText(lhPlan.nonMemberDetails.headOfHousehold)
            edt_number?.setText(lhPlan.nonMemberDetails.wardNumber.toString())
            edt_name?.setText(lhPlan.nonMemberDetails.wardName)
        }
    }

    /**
     * Copies the identifying fields of the stored plan and records the current user as updatedBy,
     * while the codes, dates and applicationDataJson are set to empty strings on the copy that
     * updateLhPlanning will save.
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
     * Enabled means blue background with white text, disabled means light grey with LTGRAY text;
     * isEnabled is set along with the look so a grey button ignores taps.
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

    /**
     * Same enabled/disabled look as the Save button, applied to the activity Add button.
     */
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

    /**
     * Same enabled/disabled look, applied to the support Add button (btn_add_activity).
     */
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

    /**
     * Picks the domain from the list returned for "1", collects the ids of its activity types and
     * hands them to getMasterDataForActivity.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        val domainList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        // firstOrNull yields null when no entry matches; selectedDomain?.id.toString() then passes
        // the string "null" to getActivityTypes.
        val selectedDomain =
            domainList?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }
        domainId = selectedDomain?.id?.toIntOrNull()
        activityTypeIds = masterDataDao.getActivityTypes(requireActivity(), userDetails, selectedDomain?.id.toString())
            ?.map { it.id }?.toMutableList()
        activityTypeIds?.let { getMasterDataForActivity(it) }
    }

    /**
     * Loads the activities for the given type ids and prepends a placeholder before building the
     * spinner.
     */
    private fun getMasterDataForActivity(activityTypeIds: MutableList<String?>) {
        val masterDataDao = MasterDataDao()
        val activityList =
            masterDataDao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)
        // The placeholder has id "0" and sits at index 0, so spinner position i maps to list index
        // i and position 0 means nothing has been chosen.
        var masterData = MasterList()
        masterData.mstName = getString(R.string.lbl_pleaseSelect)
        masterData.id = "0"
        activityList?.add(0, masterData)
        if (activityList != null) {
            setActivitySpinnerAdapter(activityList, activityTypeIds)
        }
    }

    /**
     * Binds the activity names to spinnerActivity; the listener's position indexes masterDataList
     * directly because the placeholder is part of it.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>, activityTypeIds: MutableList<String?>) {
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
                        // A new activity adds its id to activityIds, reloads categories with the
                        // wider filter, and enables but unchecks both radios, so the user has to
                        // choose new or existing before Add becomes active.
                        if (!compareADA(strActivityId)) {
                            strActivityId?.let { activityIds?.add(it) }
                            getMasterDataForCategoryOfSupport(activityTypeIds)
                            radio_new?.isEnabled = true
                            radio_existing?.isEnabled = true
                            radio_new?.isChecked = false
                            radio_existing?.isChecked = false
                        } else {
                            val aMsg = getString(R.string.lbl_activity_already_added)
                            alterMessage(aMsg)
                            // Moving back to position 0 fires onItemSelected again with 0, which
                            // clears and disables the radios and disables btn_add.
                            spinnerActivity?.setSelection(0)
                        }
                    } else {
                        // Placeholder branch: clears and disables the radios and btn_add, so no
                        // activity can be added without a real pick.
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
     * Returns true when the id matches the toString of any existing row's activityId; for example,
     * with rows for 14 and 22, picking "22" returns true and picking "30" returns false. An empty
     * or null list returns false.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        if (activityPlanningList != null && activityPlanningList?.isNotEmpty() == true) {
            for (i in activityPlanningList?.indices!!) {
                if (strActivityId == activityPlanningList?.get(i)?.activityId.toString()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A duplicate needs both ids to match on the same row; for example, with a row of type 12 in
     * category 5, picking type 12 in category 7 is allowed, but type 12 in category 5 again is
     * not.
     */
    private fun compareCST(strTypeOfSupportId: String?, strCategoryOfSupportId: String?): Boolean {
        if (supportPlanningList != null && supportPlanningList?.isNotEmpty() == true) {
            for (i in supportPlanningList?.indices!!) {
                if (strTypeOfSupportId == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The DAO call runs only when the activityIds field is non-null; the activityTypeIds parameter
     * is passed through to the category spinner so later type lookups use the same types.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String?>) {
        val masterDataDao = MasterDataDao()
        val typeList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds,
                it
            )
        }
        // Sorted by name before the placeholder goes in, so the placeholder stays at index 0.
        typeList?.sortWith(compareBy { it.supportCategoryName })
        var masterData = SupportTypeMapping()
        masterData.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        masterData.supportCategoryId = 0
        typeList?.add(0, masterData)
        if (typeList != null) {
            setCategoryOfSupportSpinnerAdapter(typeList, activityTypeIds)
        }
    }

    /**
     * Binds category names to spinnerCategoryOfSupport; position 0 is the placeholder added by
     * getMasterDataForCategoryOfSupport.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>, activityTypeIds: MutableList<String?>) {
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
                        // The category id is stored before the type list loads, so compareCST in
                        // the type listener checks against this category.
                        getMasterDataForTypeOfSupport(strCategoryOfSupportId.toString(), activityTypeIds)

                        spinnerTypeOfSupport?.visibility = View.VISIBLE
                    } else {
                        // Picking the placeholder hides the type spinner and disables
                        // btn_add_activity; the type spinner keeps its old entries until the next
                        // category pick reloads them.
                        spinnerTypeOfSupport?.visibility = View.GONE
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * Builds the type-of-support list for one category, ordering it with the "Any Other" entries
     * last and a placeholder first.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: MutableList<String?>) {
        val masterDataDao = MasterDataDao()
        val typeList = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }
        // Both entries are found before sorting and moved after it. For example, [Seeds, Any
        // Other, Training, Any Other-Specify] sorts to [Any Other, Any Other-Specify, Seeds,
        // Training], becomes [Seeds, Training, Any Other, Any Other-Specify], and then gets the
        // placeholder at the front.
        val anyOtherObject = typeList?.firstOrNull { type -> type.supportTypeName == "Any Other" }
        val anyOtherSpecifyObject = typeList?.firstOrNull { type -> type.supportTypeName == "Any Other-Specify" }
        typeList?.sortWith(compareBy { it.supportTypeName })

        // The "Any Other" entries are kept at the end of the sorted list
        if (anyOtherObject != null) {
            typeList?.remove(anyOtherObject)
            typeList?.add(typeList.size, anyOtherObject)
        }

        if (anyOtherSpecifyObject != null) {
            typeList?.remove(anyOtherSpecifyObject)
            typeList?.add(typeList.size, anyOtherSpecifyObject)
        }

        // Inserted last, at index 0, so the moves above do not shift it.
        val masterData = SupportTypeMapping()
        masterData.supportTypeName = getString(R.string.lbl_pleaseSelect)
        masterData.typeOfSupportId = 0
        typeList?.add(0, masterData)
        if (typeList != null) {
            setTypeOfSupportSpinnerAdapter(typeList)
        }
    }

    /**
     * Binds type names to spinnerTypeOfSupport and enables support Add only for a pair of type and
     * category not already in supportPlanningList.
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
                        // Null ids turn into the string "null" through toString before the
                        // comparison.
                        if (!compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)
                            // Type 287 reveals the free-text field; any other type hides it and
                            // clears its text, because btn_add_activity reads that text and would
                            // otherwise pick up a stale value.
                            if (strTypeOfSupportId == 287) {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[i].supportTypeName
                            } else {
                                strTypeOfSupport = masterDataList[i].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                            }
                        } else {
                            val aMsg = getString(R.string.lbl_activity_already_added)
                            alterMessage(aMsg)
                            // Resetting to the placeholder fires the listener with 0, which
                            // disables support Add and hides and clears the free-text field.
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
     * Shows a one-button dialog with the "please add new in profile" message.
     */
    private fun addActivityMessage() {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, which -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Shared one-button dialog used for the duplicate and blocked-removal messages.
     */
    private fun alterMessage(msg: String) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(msg)
        dialogBuilder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, which -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Callback from ActivityAdapter; the cast throws ClassCastException if anything other than an
     * LhPlanningActivity is passed.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        var data = data as LhPlanningActivity
        when (itemId) {
            R.id.img_remove -> {
                // An activity can only be removed while no support rows exist; otherwise the user
                // is told support requests already exist.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                } else {
                    val aMsg = getString(R.string.lbl_support_request_exist)
                    alterMessage(aMsg)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The checks run in order (member name, head of household, ward number) and the first
            // empty one shows its toast; ward name is not required.
            R.id.btn_add -> {
                if (edt_member?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
                } else if (edt_head?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
                } else if (edt_number?.text.toString() == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
                } else {
                    // Records the activity name for the checklist panel; the non-null assertions
                    // cannot fail because the values were just constructed.
                    var activitySupportRequired: ActivitySupportRequired? = ActivitySupportRequired(strActivity)
                    activitySupportReqList?.add(activitySupportRequired!!)

                    // The audit fields are left empty and orgLevel is fixed at 1; activityId is
                    // parsed from the spinner's string id, so a non-numeric id gives null.
                    var activity: LhPlanningActivity? = LhPlanningActivity()
                    activity?.lhDomain = domainId
                    activity?.cropNewExisting = isNewExisting
                    activity?.memberId = memberId
                    activity?.memberName = edt_member?.text.toString().trim()
                    activity?.createdBy = ""
                    activity?.createdDate = ""
                    activity?.updatedBy = ""
                    activity?.updatedDate = ""
                    // voId and the GP id are stored as numbers; a non-numeric value becomes null
                    // rather than throwing.
                    activity?.voId = voId.toIntOrNull()
                    activity?.gpId = getGpId().toIntOrNull()
                    activity?.orgLevel = 1
                    activity?.activityId = strActivityId?.toIntOrNull()
                    activity?.activity = strActivity
                    activityPlanningList?.add(activity!!)
                    setActivityAdapter()

                    // Resetting the spinner also disables the radios through its listener, and
                    // showing the category spinner lets supports be added now that an activity
                    // exists.
                    spinnerActivity?.setSelection(0)
                    spinnerCategoryOfSupport?.visibility = View.VISIBLE
                    enableDisableAddButton(false)
                }
            }
            R.id.btn_add_activity -> {
                // When the free-text field is non-empty its text replaces the type name in the
                // label; for example, choosing the type that reveals the field and typing
                // "Beekeeping" stores "Beekeeping" as typeOfSupport.
                stredtSupportOther = edtSupportOther?.text.toString()
                strTypeOfSupport = strTypeOfSupport + "  " + stredtSupportOther
                if (!stredtSupportOther.isNullOrEmpty()) {
                    strTypeOfSupport = stredtSupportOther
                }
                // isChecked starts at 0, so the new row counts as incomplete until its panel's
                // Done button sets it to 1.
                var supportPlanning: LhPlanningSupport? = LhPlanningSupport()
                supportPlanning?.lhDomain = domainId
                supportPlanning?.voId = voId.toIntOrNull()
                supportPlanning?.gpId = getGpId().toIntOrNull()
                supportPlanning?.orgLevel = 1
                supportPlanning?.categoryOfSupportId = strCategoryOfSupportId
                supportPlanning?.typeOfSupportId = strTypeOfSupportId
                supportPlanning?.categoryOfSupport = strCategoryOfSupport
                supportPlanning?.typeOfSupport = strTypeOfSupport
                supportPlanning?.isChecked = 0
                supportPlanning?.memberId = memberId
                supportPlanning?.memberName = edt_member?.text.toString().trim()
                supportPlanning?.createdBy = ""
                supportPlanning?.createdDate = ""
                supportPlanning?.updatedBy = ""
                supportPlanning?.updatedDate = ""
                supportPlanning?.commentDescription = ""
                supportPlanningList?.add(supportPlanning!!)

                // Rebuilds the support adapter over the updated list; Save is disabled because the
                // new row is not completed yet.
                setSupportAdapter()
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                // Marks that supports exist, which blocks removing activities from now on.
                isCategoryAdded = true
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }
            // Livelihood mode inserts a new plan and Ranking mode saves the loaded one back; any
            // other mode makes Save do nothing.
            R.id.btnSave -> {
                if (from == "Livelihood") {
                    save()
                } else if (from == "Ranking") {
                    update()
                }
            }

            R.id.clickableOverlay -> {
                showNonShgListDialog(requireContext(), requireActivity(), edt_member, edt_head, edt_number,edt_name , userDetails)
            }
        }
    }

    /**
     * Creates a new adapter over the same list instance each time, registering the fragment for
     * row callbacks.
     */
    private fun setActivityAdapter() {
        activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
        activityAdapter?.setListener(this)
        recycler_farm?.adapter = activityAdapter
    }

    /**
     * Same pattern for supports, using the popup-capable listener so taps reach onListItemSelected
     * with a position and a view.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Callback from SupportAdapter; position indexes supportPlanningList and view is the row whose
     * inline panel is filled.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        var support = data as LhPlanningSupport
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(support)
            }
            R.id.clicklayout -> {
                // Category 283 rows open the amounts panel and every other category opens the
                // checklist panel.
                if (support.categoryOfSupportId != 283) {
                    // When a saved checklist exists, it is parsed from JSON so the earlier answers
                    // reappear; this replaces the activitySupportReqList reference with the parsed
                    // list.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        val gson = Gson()
                        activitySupportReqList = gson.fromJson<MutableList<ActivitySupportRequired>>(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    } else {
                        // With no saved checklist, one entry is built for each activity from the
                        // text before " - "; for example, "A - B" gives "A", and a name without
                        // the separator is kept whole.
                        activitySupportReqList?.clear()
                        for (i in 0 until (activityPlanningList?.size ?: 0)) {
                            var activities = activityPlanningList?.get(i)?.activity?.split(" - ")
                            // Takes the part before " - ", as the img_expand branch does.
                            activitySupportReqList?.add(ActivitySupportRequired(activities?.get(0)))
                        }
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(support, position, view)
                }
            }

            R.id.img_expand -> {
                // Same routing as clicklayout: category 283 opens the amounts panel, others the
                // checklist.
                if (support.categoryOfSupportId != 283) {
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        val gson = Gson()
                        activitySupportReqList = gson.fromJson<MutableList<ActivitySupportRequired>>(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        activitySupportReqList?.let { popUpDialog(support, it, position, view) }
                    } else {
                        activitySupportReqList?.clear()
                        for (i in 0 until (activityPlanningList?.size ?: 0)) {
                            var activities = activityPlanningList?.get(i)?.activity?.split(" - ")
                            // Takes the part before " - ".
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

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    /**
     * On Yes, removes the row from the list shown by the adapter and, when the row has a stored id
     * and memberId is set, deletes the stored copy as well; false is the flag passed for supports
     * and true for activities.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            supportPlanningList?.remove(data)

            // Once the last support is gone, activities can be removed again and Save is disabled.
            if (supportPlanningList?.size == 0) {
                isCategoryAdded = false
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }

            supportAdapter?.notifyDataSetChanged()
            if (data.memPlanningSupportId != null) {
                memberId?.let {
                    val dao = LHPlanningDao()
                    dao.delete(requireActivity(), userDetails, data.memPlanningSupportId!!, false, 0, it)
                }
            }
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * The panel's views are looked up inside the tapped row view. supportList is the same instance
     * as activitySupportReqList, so edits made through onListItemChecked are what Done serialises.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: List<ActivitySupportRequired>, position: Int, view: View) {
        val btnDone = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recyclerDialog: RecyclerView? = view.findViewById(R.id.recycler_shg_dialog)
        val dialogLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = dialogLayoutManager
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        btnDone.setOnClickListener {
            // Done stores the checklist as JSON on the row and marks it completed, then rechecks
            // whether every row is complete.
            val json = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.supportRequired = json
            supportPlanningList?.get(position)?.isChecked = 1
            supportAdapter?.notifyDataSetChanged()

            // Save is enabled only when the count reaches the list size. For example, with three
            // rows where two have isChecked 1 and one has 0, the count stops at 2 and Save stays
            // as it was; this loop never disables Save.
            var checkedCount = 0
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                // This reads this fragment's own from. Under "Ranking", a null isChecked (a row
                // loaded from storage) counts as complete, and Save is enabled once every row
                // counts.
                if (from == "Ranking") {
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        checkedCount++
                    } else if (supportPlanningList?.get(i)?.isChecked == null) {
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
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prefills the amount fields from any non-null stored values, keeps the gap field live, and on
     * Done validates the amounts and stores them on the row.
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
        textChangeCaptures(edtAvailableRes, edtTotalInvestment, edtGap)

        btnDoneFinance.setOnClickListener {
            if (edtTotalInvestment.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
            } else if (edtAvailableRes.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
            } else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            } else {
                // Total must be at least available; non-numeric text counts as 0. For example,
                // total 5000 and available 1200 store gap 3800, while total 1000 and available
                // 1500 show the invalid-amount toast. The stored gap is recomputed here, not read
                // from the gap field.
                if ((edtTotalInvestment.text.toString().toIntOrNull() ?: 0) >= (edtAvailableRes.text.toString().toIntOrNull() ?: 0)) {
                    val gap = (edtTotalInvestment.text.toString().toIntOrNull() ?: 0) -
                            (edtAvailableRes.text.toString().toIntOrNull() ?: 0)
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt = edtTotalInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt = edtAvailableRes.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.gapAmt = gap
                    supportAdapter?.notifyDataSetChanged()

                    // Same completion count as in popUpDialog, run after this row has been marked
                    // completed.
                    var checkedCount = 0
                    for (i in 0 until (supportPlanningList?.size ?: 0)) {
                        // Same completion rule as in popUpDialog. The mode check reads this
                        // fragment's own from, and under "Ranking" a null isChecked counts as
                        // complete.
                        if (from == "Ranking") {
                            if (supportPlanningList?.get(i)?.isChecked == 1) {
                                checkedCount++
                            } else if (supportPlanningList?.get(i)?.isChecked == null) {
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
                    Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the gap field at total investment minus available resources
    private fun textChangeCaptures(editText: EditText, edtTotal: EditText, edtGap: EditText) {
        // Only edits to the available field trigger the recompute; for example, total "5000" with
        // available typed as "12" sets the gap to "4988", and empty or non-numeric text counts as
        // 0.
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val total = edtTotal.text.toString().toIntOrNull() ?: 0
                val available = editText.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * On Yes, removes the activity row and its checklist entry, and deletes the stored copy when
     * the row has an id and memberId is set.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activityPlanningList?.remove(data)

            // With no activities left, the activity spinner is reset and the category spinner is
            // hidden again, as on a fresh form.
            if (activityPlanningList?.size == 0) {
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            // A new entry is built from the activity name, so whether remove finds a match depends
            // on how ActivitySupportRequired compares for equality.
            var activitySupportRequired: ActivitySupportRequired? = ActivitySupportRequired(data.activity)
            activitySupportReqList?.remove(activitySupportRequired!!)

            activityAdapter?.notifyDataSetChanged()
            if (data.memPlanningActivityId != null) {
                memberId?.let {
                    val dao = LHPlanningDao()
                    dao.delete(requireActivity(), userDetails, data.memPlanningActivityId!!, true, 0, it)
                }
            }
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Callback from ActivitySupportAdapter. Each control id copies one field from the adapter's
     * item into the entry at position in activitySupportReqList, and both radios copy vprpFlag;
     * get throws if position is past the end of the list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        var data = data as ActivitySupportRequired
        var activity: ActivitySupportRequired? = null
        when (itemId) {
            R.id.edtDesc -> {
                activity = activitySupportReqList?.get(position)
                activity?.commentDescription = data.commentDescription
            }
            R.id.chkOpt1 -> {
                activity = activitySupportReqList?.get(position)
                activity?.departmentSupportNeeded = data.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activity = activitySupportReqList?.get(position)
                activity?.departmentSupportNeededOpt2 = data.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activity = activitySupportReqList?.get(position)
                activity?.departmentSupportNeededOpt3 = data.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activity = activitySupportReqList?.get(position)
                activity?.departmentSupportNeededOpt4 = data.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activity = activitySupportReqList?.get(position)
                activity?.departmentSupportNeededOpt5 = data.departmentSupportNeededOpt5
            }
            R.id.radioNo -> {
                activity = activitySupportReqList?.get(position)
                activity?.vprpFlag = data.vprpFlag
            }
            R.id.radioYes -> {
                activity = activitySupportReqList?.get(position)
                activity?.vprpFlag = data.vprpFlag
            }
        }
    }

    /**
     * Writes the plan, then its activities using the returned plan id, then its supports using the
     * activity-save result; the toast and navigation happen even when an id comes back null.
     */
    private fun save() {
        val dao = LHPlanningDao()
        val planningId: Int? = saveLhPlanning(0)

        // The plan id is passed for both id arguments; nothing is written if either the list or
        // the id is null.
        val activPlanId = if (activityPlanningList != null && planningId != null) {
            dao.saveLhActivityPlanning(
                requireActivity(),
                userDetails,
                activityPlanningList!!, planningId, planningId
            )
        } else {
            null
        }

        // Supports are only written when the activity save returned a non-null id.
        if (activPlanId != null && supportPlanningList != null && planningId != null) {
            dao.saveLhSupportPlanning(
                requireActivity(),
                userDetails,
                supportPlanningList!!, planningId, planningId, activPlanId
            )
        }

        Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * Inserts a VO member row built from the current field text and stores the returned id in
     * memberId; when it is called from initViews the fields have not been edited yet.
     */
    private fun saveVoMember() {
        val memberContent = ContentValues().apply {
            // voId is stored as a number; a non-numeric voId puts null into mem_org_id.
            put("mem_org_id", voId.toIntOrNull())
            put("mem_name", edt_member?.text.toString())
            put("mem_head_household", edt_head?.text.toString())
            put("created_date", "")
            put("updated_date", "")
            put("revision_number", 1)
        }

        val dao = EntitlementApplicationDao()
        memberId = dao.addVoMember(requireActivity(), userDetails, memberContent)
    }

    /**
     * Builds a new plan for the current member from the form and saves it through the DAO,
     * returning the id the DAO gives back.
     */
    private fun saveLhPlanning(applId: Int): Int? {
        // A null villageId gives 0, while a non-numeric one gives null through toIntOrNull.
        val villageId = if (userDetails.villageId != null) userDetails.villageId?.toIntOrNull() else 0

        // A VO member row is inserted here only when initViews has not already created one, so the
        // plan shares the memberId carried by the activity and support rows.
        if (memberId == null) {
            saveVoMember()
        }

        // hhPlanType and orgLevel are fixed at 1; gpId comes from the gp_num preference and entId
        // from the entitlement stored by newInstance.
        val planning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = 1
            gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
            this.villageId = villageId
            memberId = this@VOLivelihoodOtherFarmFragment.memberId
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
            voId = this@VOLivelihoodOtherFarmFragment.voId.toIntOrNull()
            applicationDataJson = ""
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 1
            nonMemberDetails.apply {
                memberName= edt_member?.text.toString()
                headOfHousehold = edt_head?.text.toString()
                wardNumber = edt_number?.text.toString().toIntOrNull()
                wardName = edt_name?.text.toString()
            }
        }

        // vprp becomes 1 if any support's checklist has an entry with departmentSupportNeeded "1".
        // For example, three supports flagged [0, 1, 0] give 1; a null supportRequired parses to
        // null and adds 0.
        val listOfVPrp = mutableListOf<Int>()

        if (supportPlanningList?.isNotEmpty() == true) {
            for (support in supportPlanningList!!) {
                val list: MutableList<ActivitySupportRequired>? =
                    Gson().fromJson(support.supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)

                list?.firstOrNull { it.departmentSupportNeeded == "1" }?.let {
                    listOfVPrp.add(1)
                } ?: listOfVPrp.add(0)

                // Assigned on every pass, so after the loop it reflects all supports; with no
                // supports, vprp keeps the LhPlanning default.
                planning.vprp = listOfVPrp.firstOrNull { it == 1 } ?: 0
            }
        }

        val dao = LHPlanningDao()
        // save passes applId 0; the returned id may be null, in which case save skips the activity
        // and support writes.
        return dao.saveLhPlanning(requireActivity(), userDetails, planning, applId)
    }

    /**
     * The plan is always saved back first; activities and supports are written, and the updated
     * toast shown, only when activities exist, while navigation back happens in every case.
     */
    private fun update() {
        val dao = LHPlanningDao()
        val planningId: Int? = updateLhPlanning(0)

        if (activityPlanningList?.isNotEmpty() == true) {
            val activPlanId = if (planningId != null) {
                dao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails,
                    activityPlanningList!!, planningId, planningId
                )
            } else {
                null
            }

            // As in save, supports are written only when the activity save returned a non-null id.
            if (supportPlanningList != null && planningId != null) {
                if (activPlanId != null) {
                    dao.saveLhSupportPlanning(
                        requireActivity(),
                        userDetails,
                        supportPlanningList!!, planningId, planningId, activPlanId
                    )
                }
            }
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
        }
        navigationManager?.navigateBack()
    }

    /**
     * Recomputes vprp and the non-member details on the loaded plan copy, then saves it through
     * the same DAO method save uses.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val listOfVprpMember = mutableListOf<Int>()
        if (supportPlanningList?.isNotEmpty() == true) {
            for (support in supportPlanningList!!) {
                val list: MutableList<ActivitySupportRequired>? =
                    Gson().fromJson(support.supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)

                list?.firstOrNull { it.departmentSupportNeeded == "1" }?.let {
                    listOfVprpMember.add(1)
                } ?: listOfVprpMember.add(0)

                // Only recomputed when support rows exist; with none, the vprp copied from the
                // stored plan is kept.
                lhPlanning.vprp = listOfVprpMember.firstOrNull { it == 1 } ?: 0
            }
        }

        // The member fields are taken from the current text, so any edits made on this screen
        // replace the stored values.
        lhPlanning.nonMemberDetails.apply {
            memberName= edt_member?.text.toString()
            headOfHousehold = edt_head?.text.toString()
            wardNumber = edt_number?.text.toString().toIntOrNull()
            wardName = edt_name?.text.toString()
        }

        val dao = LHPlanningDao()
        // lhPlanning still carries the lhPlanningId copied in getLhPlanningData, which is what
        // ties this save to the stored plan.
        return dao.saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }

    var isSaved: Boolean = false

    /**
     * The view fields that initViews looks up are assigned there; they are nullable, so the ?.
     * calls throughout do nothing when a view is absent.
     */
    var btnSave: Button? = null
    var btn_add: Button? = null
    var btn_previous: Button? = null
    private var clickableOverlay: FrameLayout? = null
    var spinnerTypeOfSupport: Spinner? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null

    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null

    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edtSupportOther: EditText? = null

    var btn_addRequest: AppCompatButton? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var btn_add_activity: Button? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var spinner_typeOfME: Spinner? = null

    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var txt_department: TextView? = null
    var txt_scheme_title: TextView? = null
    var spinner_sector: Spinner? = null

    /**
     * These fields are static and shared by every instance, which is why newInstance sets them
     * before the fragment is created and onStart, initViews and the popups read from here.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var applications: SaveLivelihoodPlanning? = null
        var from: String? = null
        /**
         * Only "Livelihood" and "Ranking" set data; the casts throw ClassCastException when data
         * is not an Entitlements or, in Ranking mode, data2 is not a SaveLivelihoodPlanning. Any
         * other fromWhere only sets from.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOLivelihoodOtherFarmFragment {
            from = fromWhere
            if (from.equals("Livelihood", ignoreCase = false)) {
                livelihoods = data as Entitlements
            } else if (from.equals("Ranking", ignoreCase = false)) {
                livelihoods = data as Entitlements
                applications = data2 as SaveLivelihoodPlanning
            }
            return VOLivelihoodOtherFarmFragment()
        }
    }
}
