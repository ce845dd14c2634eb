/*
 * Lets a VO-level user build an NTFP livelihood plan for a non-member beneficiary. The plan holds
 * the member's name details, a list of chosen activities and a list of support requests, and each
 * support request is later filled in per activity or with investment amounts. Master data flows in
 * a chain: the NTFP domain gives its activity types, those types and the picked activity ids limit
 * the category-of-support list, and a picked category limits the type-of-support list. Spinner
 * listeners keep the current picks in the str* fields, and the Add buttons turn those picks into
 * rows in two in-memory lists that back the adapters. The companion's from value chooses the mode:
 * "Livelihood" inserts the member, planning, activity and support rows in that order, "Ranking"
 * loads a saved plan and writes it back, and any other value gives Save no action. Save is enabled
 * by editing a name field in "Ranking" mode or by filling in every support row.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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
 * Acts as its own click listener and as the callback target for three list adapters.
 * ActivityAdapter reports activity-row taps, SupportAdapter reports support-row taps together with
 * the row's view, and ActivitySupportAdapter reports checkbox and description edits inside a
 * support popup. All of them change the shared lists held below, so a row's position in an adapter
 * must equal its index in the matching list.
 */
class VOLivelihoodNTFPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * Sits over the name fields. Tapping it calls showNonShgListDialog with the four name fields.
     */
    private var clickableOverlay: FrameLayout? = null
    /**
     * Assigned in onAttach, which runs before onStart reads it.
     */
    lateinit var mListener: FIListener
    /**
     * userDetails and voId are filled in onCreateView before initViews, because every DAO call
     * made while the screen is built takes userDetails.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * Holds only the most recently created manager. Two RecyclerViews cannot share one
     * LinearLayoutManager, so initViews builds a second one, and this field ends up pointing at
     * the one used by recycler_activities.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Parsed id of the NTFP domain. It is copied as lhDomain into every activity and support row
     * this screen creates, and it is null when no domain matched or the id was not numeric.
     */
    var domainId: Int? = null
    /**
     * String ids of activities, passed to both support lookups. An id is appended when an activity
     * is picked in the spinner, and in "Ranking" mode for every saved activity. Nothing here
     * removes an id, so an activity that was picked but not added, or that was later deleted,
     * still widens the lookups.
     */
    var activityIds: MutableList<String>? = mutableListOf()
    /**
     * Ids of every NTFP activity type, set once by getMasterDataForDropDowns and passed to the
     * activity, category and type-of-support queries.
     */
    var activityTypeIds: MutableList<String>? = mutableListOf()
    /**
     * Adapter for the per-activity support list shown inside a support row. It is replaced each
     * time popUpDialog runs.
     */
    var dialogAdapter: ActivitySupportAdapter? = null
    /**
     * True while at least one support row exists. It is set when a support row is added or loaded,
     * cleared by deleteSupportAlert when the list becomes empty, and read by onListItemSelected to
     * refuse activity removal.
     */
    var isCategoryAdded: Boolean? = false
    /**
     * The member the plan belongs to. In "Ranking" mode it comes from the application. In
     * "Livelihood" mode it stays null until save inserts the member row, so rows added on screen
     * carry null until save overwrites them.
     */
    var memberId: Int? = null
    /**
     * Backing list of ActivityAdapter. The adapter receives this same instance, so adding or
     * removing items here and then notifying the adapter updates the rows shown.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    var txtActivitiesCount: TextView? = null
    var btn_add_activity: Button? = null
    /**
     * Working list for the support popup, with one entry per activity. onListItemSelected replaces
     * or rebuilds it before each popup, and onListItemChecked writes edits into it by position.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>?=mutableListOf()
    /**
     * Backing list of SupportAdapter. A row's isChecked is 0 when it is added, 1 once its popup or
     * financial dialog is completed, and null for rows loaded from storage. The Save checks count
     * these states.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    /**
     * 1 when "new" is checked and 0 for "existing". It is copied to cropNewExisting of the next
     * activity row, and it keeps its last value when the radios are cleared.
     */
    var isNewExisting: Int? = null
    /**
     * The str* fields hold the current spinner picks and are read only when an Add button builds a
     * row. strActivityId is a String because master-data ids are strings, and it is converted with
     * toIntOrNull when stored.
     */
    var strActivity: String? = null
    var strCategoryOfSupport: String? = null
    var strTypeOfSupport: String? = null
    /**
     * Text typed for the free-text support type, read when a support row is added.
     */
    var stredtSupportOther: String? = null
    var strActivityId: String? = null
    var strCategoryOfSupportId: Int? = null
    var strTypeOfSupportId: Int? = null
    var spinnerActivity: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var edtActivityOther: EditText? = null
    var edtSupportOther: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var btn_add: Button? = null
    var btn_previous: Button? = null
    var btnSave: Button? = null
    var edt_head: EditText? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null

    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null

    var txt_scheme_title: TextView? = null

    /**
     * Stores the host as mListener. A host that does not implement FIListener stops the fragment
     * here with a RuntimeException, before any toolbar call is made.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // This uses requireContext() in the message, which is valid because super.onAttach has
            // already attached the context.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Holds the arguments set by newInstance. The fields keep their last values, so a "Livelihood"
     * call leaves applications as an earlier call set it.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var applications: SaveLivelihoodPlanning? = null
        var from: String? = null

        /**
         * The arguments go into companion (static) fields rather than a Bundle, so they are shared
         * by every instance and are not restored after process death. data must be Entitlements.
         * Outside "Livelihood" data2 is the plan to edit; most NTFP callers pass "" instead, which
         * leaves applications null, so nothing saved is loaded.
         */
        fun newInstance(fromWhere: String?, data: Any?, data2: Any?): VOLivelihoodNTFPFragment {
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            } else {
                livelihoods = data as Entitlements
                applications = data2 as? SaveLivelihoodPlanning
            }
            return VOLivelihoodNTFPFragment()
        }
    }

    /**
     * Sets up the host toolbar each time the fragment becomes visible. The title follows the same
     * from value that decides what Save does: add in "Livelihood", edit in "Ranking" and view
     * otherwise.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_livelihood_vo_ntfp, container, false)

        userDetails = getUserDetails(this)
        voId = getVoId(this)

        // initViews loads master data and, in "Ranking" mode, the saved plan, so the view is fully
        // filled in before it is returned.
        initViews(v)
        return v
    }

    /**
     * Binds widgets and listeners, fills the activity spinner, loads saved data in "Ranking" mode
     * and then sets the starting button states. The button states are applied last, so they
     * override anything the loading enabled.
     */
    private fun initViews(v: View) {
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        // A null livelihoods or entName leaves the title empty.
        txt_scheme_title?.text = livelihoods?.entName
        edt_head = v.findViewById(R.id.edt_head)
        edt_number = v.findViewById(R.id.edt_number)
        edt_name = v.findViewById(R.id.edt_name)
        edt_member = v.findViewById(R.id.edt_member)
        clickableOverlay = v.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)
        radio_new = v.findViewById(R.id.radio_new)
        radio_existing = v.findViewById(R.id.radio_existing)
        btn_add = v.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        btnSave = v.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = v.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        // recycler_farm shows the activity rows through ActivityAdapter. recycler_activities below
        // shows the support rows through SupportAdapter.
        recycler_farm = v.findViewById(R.id.recycler_members)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = v.findViewById(R.id.recycler_activities)

        spinnerActivity = v.findViewById(R.id.spinnerActivity)
        edtActivityOther = v.findViewById(R.id.edtActivityOther)
        // No NTFP activity takes a free-text name
        edtActivityOther?.visibility = View.GONE
        spinnerCategoryOfSupport = v.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner stays hidden until an activity exists. The first Add or a "Ranking"
        // load shows it, and deleting back to zero activities hides it again.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = v.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = v.findViewById(R.id.edtSupportOther)
        btn_add_activity = v.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = v.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Runs before getSavedValues, so the activity spinner is set up even when a saved plan is
        // loaded. It also fills activityTypeIds, which the "Ranking" branch below reuses.
        getMasterDataForDropDowns()

        // The radios start disabled and are enabled only after a real activity is picked, so Add
        // cannot be reached without an activity choice.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // Only a check does anything here: checking either radio records isNewExisting and enables
        // Add. Clearing the radios is handled by the activity spinner listener, which disables Add
        // itself.
        radio_new?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isNewExisting = 1
                enableDisableAddButton(true)
            }
        }

        radio_existing?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isNewExisting = 0
                enableDisableAddButton(true)
            }
        }

        // In "Livelihood" mode the VO member row is inserted on Save, once the name fields are
        // filled, and its memberId is then given to the activity and support rows.
        if (from == "Ranking") {
            // memberId must be set before getSavedValues and before any delete, because both key
            // the stored rows by it.
            memberId = applications?.memberId
            getSavedValues()
            // Saved activity ids seed activityIds so the category-of-support query is limited to
            // them. With no plan to edit the list is empty and nothing is added.
            for (index in 0 until (activityPlanningList?.size ?: 0)) {
                activityIds?.add(activityPlanningList?.get(index)?.activityId.toString())
            }
            // Shown at once because a saved plan may already have activities. The spinner is
            // filled from the NTFP types and the saved activity ids.
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
            nonMemberTextChangeCaptures(edt_member)
            nonMemberTextChangeCaptures(edt_head)
            nonMemberTextChangeCaptures(edt_number)
            nonMemberTextChangeCaptures(edt_name)
        }


        // These run after the saved values are loaded, so Save starts disabled in every mode until
        // a field is edited or all support rows are filled.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    /**
     * Adds a watcher that looks only at its own field. Typing into any watched field enables Save,
     * and emptying any one of them disables it even while the others hold text. Example: clearing
     * edt_name after editing edt_member turns Save off.
     */
    private fun nonMemberTextChangeCaptures(edt: EditText?) {
        edt?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0)
                    enableDisableSaveButton(true)
                else
                    enableDisableSaveButton(false)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Loads the plan being edited. The planning row, the activity rows and the support rows are
     * each looked up only when applications has both memberId and lhPlanningId.
     */
    private fun getSavedValues() {
        val dao = LHPlanningDao()

        val planning = applications?.memberId?.let { memberId ->
            applications?.lhPlanningId?.let { planningId ->
                dao.getLhPlanningByPlanningID(requireActivity(), userDetails, memberId, planningId)
            }
        }
        if (planning != null) {
            // Copies the stored planning row into lhPlanning, which update later writes back.
            getLhPlanningData(planning)
        }

        // Both lists start empty when the application has no planning or member id.
        activityPlanningList = applications?.lhPlanningId?.let { planningId ->
            applications?.memberId?.let { memberId ->
                dao.getLhActivityPlanning(requireActivity(), userDetails, planningId, memberId)
            }
        }?.toMutableList() ?: mutableListOf()
        supportPlanningList = applications?.lhPlanningId?.let { planningId ->
            applications?.memberId?.let { memberId ->
                dao.getLhSupportPlanning(requireActivity(), userDetails, planningId, memberId)
            }
        }?.toMutableList() ?: mutableListOf()

        // An adapter is created only for a non-empty list. An empty list gets its adapter on the
        // first Add, through the same setter.
        if (activityPlanningList?.isNotEmpty() == true) {
            setActivityAdapter()
        }

        if (supportPlanningList?.isNotEmpty() == true) {
            if ((supportPlanningList?.size ?: 0) > 0) {
                isCategoryAdded = true
            }
            setSupportAdapter()
        }

        if (planning != null) {
            // The saved non-member details are copied into the fields. In "Ranking" mode the text
            // watchers are attached afterwards, so this load does not enable Save.
            edt_member?.setText(planning.nonMemberDetails.memberName)
            edt_head?.setText(planning.nonMemberDetails.headOfHousehold)
            edt_number?.setText("${planning.nonMemberDetails.wardNumber}")
            edt_name?.setText(planning.nonMemberDetails.wardName)
        }
    }
    /**
     * This holds the loaded plan. update() writes it back so the original ids, creator and
     * creation date are kept.
     */
    var lhPlanning = LhPlanning()

    /**
     * Identifiers and creator come from the stored plan, updatedBy becomes the current user, and
     * code and date fields are blanked.
     */
    private fun getLhPlanningData(lhPlan: LhPlanning) {
        lhPlanning?.lhPlanningId = lhPlan?.lhPlanningId
        lhPlanning?.vprpMonthYear = lhPlan?.vprpMonthYear
        lhPlanning?.hhPlanType = lhPlan?.hhPlanType
        lhPlanning?.memberId = lhPlan?.memberId
        lhPlanning?.gpId = lhPlan?.gpId
        lhPlanning?.villageId = lhPlan?.villageId
        lhPlanning?.applId = lhPlan?.applId
        lhPlanning?.groupActivityPlanning = lhPlan?.groupActivityPlanning
        lhPlanning?.createdBy = lhPlan?.createdBy
        lhPlanning?.updatedBy = userDetails.userId
        lhPlanning?.createdDate = lhPlan?.createdDate
        lhPlanning?.updatedDate = ""
        lhPlanning?.startDate = ""
        lhPlanning?.endDate = ""
        lhPlanning?.shgCode = ""
        lhPlanning?.memberCode = ""
        lhPlanning?.clfCode = ""
        lhPlanning?.gpCode = ""
        lhPlanning?.villageCode = ""
        // Of the code fields, only voCode is carried over. The shg, member, clf, gp and village
        // codes are blanked.
        lhPlanning?.voCode = lhPlan?.voCode
        lhPlanning?.voId = lhPlan?.voId
        lhPlanning?.applicationDataJson = ""
        lhPlanning?.entId = lhPlan?.entId
        lhPlanning?.orgLevel = lhPlan?.orgLevel
    }

    /**
     * Changes the look and isEnabled together, so the grey style always goes with a button that
     * ignores taps. The two helpers below follow the same pattern for Add and for adding a support
     * row.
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

    /**
     * Starts the master-data chain. It finds the NTFP domain, lists that domain's activity types
     * and hands their ids to getMasterDataForActivity.
     */
    private fun getMasterDataForDropDowns() {
        val dao = MasterDataDao()

        val domainList = dao.getActivityDomain(requireActivity(), userDetails, "1")
        // domainId stays null when no domain matches the NTFP short name. The activity-type query
        // then runs with the text "null".
        val ntfpDomain = domainList.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["NTFP"] }

        // A non-numeric domain id gives a null domainId, while the query below still uses the raw
        // id text.
        domainId = ntfpDomain?.id?.toIntOrNull()

        val activityTypeList = dao.getActivityTypes(
            requireActivity(),
            userDetails,
            "${ntfpDomain?.id}"
        )

        // NTFP has no activity-type spinner: the activities of every NTFP activity type are
        // offered at once, and these ids limit the category and type-of-support lookups.
        activityTypeIds = activityTypeList.mapNotNull { it.id }.toMutableList()

        activityTypeIds?.let { getMasterDataForActivity(it) }
    }

    /**
     * Loads the activities for all NTFP types, orders them and fills the activity spinner. The
     * list returned by the DAO is sorted and edited in place.
     */
    private fun getMasterDataForActivity(activityTypeIds: MutableList<String>) {
        val dao = MasterDataDao()

        val actList = dao.getActivity(
            requireActivity(),
            userDetails,
            "3",
            activityTypeIds
        )

        // Both entries are found by exact name before sorting. Either one may be absent, and then
        // the matching move below leaves the list unchanged.
        val pleaseSpecify = actList.find { it.mstName == "Any Other" }
        val selectAtThe = actList.find { it.mstName == "Any Other-Specify" }

        // Sorting puts the "Any Other" entries in alphabetical order. They are pulled out and
        // appended afterwards, and "Any Other-Specify" ends up last.
        actList.sortWith(VOLivelihoodNTFPFragmentMasterDataForActivityComparator<MasterList>())

        // The "Any Other" entries are moved to the end of the list
        if (pleaseSpecify != null) {
            actList.remove(pleaseSpecify)
            // Adding at index size appends. When both entries exist, "Any Other" ends up second to
            // last and "Any Other-Specify" last.
            actList.add(actList.size, pleaseSpecify)
        }

        if (selectAtThe != null) {
            actList.remove(selectAtThe)
            actList.add(actList.size, selectAtThe)
        }

        // Every listener treats position 0 as no selection.
        val addAtz = MasterList().apply {
            mstName = getString(R.string.lbl_pleaseSelect)
            id = "0"
        }
        // The placeholder is inserted after sorting so it stays at index 0. The spinner shows the
        // names in list order, so a spinner position indexes masterDataList directly.
        actList.add(0, addAtz)

        setActivitySpinnerAdapter(actList, activityTypeIds)
    }

    /**
     * Fills the activity spinner and installs the listener that drives the radios and the category
     * lookup. The list always holds at least the placeholder, so the adapter is always set.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: MutableList<MasterList>,
        activityTypeIds: MutableList<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter
            spinnerActivity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 is the placeholder, and any higher position is a real
                        // activity.
                        if (position > 0) {
                            strActivity = masterDataList[position].mstName
                            strActivityId = masterDataList[position].id

                            // A duplicate activity is refused and the spinner is reset to "please
                            // select". An accepted activity id is appended to activityIds, so the
                            // category and support lookups cover the chosen activities.
                            if (!compareADA(strActivityId)) {
                                strActivityId?.let { activityIds?.add(it) }
                                // Rebuilds the category spinner so its list covers the activity
                                // just added to activityIds.
                                getMasterDataForCategoryOfSupport(activityTypeIds)

                                // Enabling and clearing the radios forces a fresh new or existing
                                // choice for each picked activity. Add becomes enabled only when
                                // one of the radios is checked.
                                radio_new?.isEnabled = true
                                radio_existing?.isEnabled = true

                                radio_new?.isChecked = false
                                radio_existing?.isChecked = false
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to 0 runs the placeholder branch, which disables the
                                // radios and Add.
                                spinnerActivity?.setSelection(0)
                            }

                        } else {
                            // isNewExisting keeps the previous pick, but Add is disabled, so that
                            // value is not used until a radio is checked again.
                            radio_new?.isChecked = false
                            radio_existing?.isChecked = false
                            radio_new?.isEnabled = false
                            radio_existing?.isEnabled = false
                            enableDisableAddButton(false)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Compares as text, so "12" matches an activity row whose activityId is 12. Only rows already
     * in activityPlanningList count, and an empty or null list means no duplicate.
     */
    private fun compareADA(str: String?): Boolean {
        return if (activityPlanningList?.isNotEmpty() == true) {
            activityPlanningList!!.any { str == "${it.activityId}" }
        } else {
            false
        }
    }

    /**
     * str1 is the type id and str2 the category id, and a match needs both to equal the same row's
     * ids. Example: a row with type 5 and category 2 blocks ("5", "2") but not ("5", "3").
     */
    private fun compareCST(str1: String?, str2: String?): Boolean {
        return if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList!!.any { str1 == "${it.typeOfSupportId}" && str2 == "${it.categoryOfSupportId}" }
        } else {
            false
        }
    }

    /**
     * The query also receives activityIds: the saved activities in "Ranking" mode and every
     * activity picked on this screen.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String>) {
        // Nothing is shown when activityIds is null. Otherwise the category list depends on both
        // the NTFP types and every activity id collected so far.
        val dao = MasterDataDao()

        val masterDataList = activityIds?.let {
            dao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                activityTypeIds,
                it
            )
        }

        // Categories are only sorted. Unlike activities and support types, no "Any Other" entry is
        // moved.
        masterDataList?.sortWith(
            VOLivelihoodNTFPFragmentMasterDataForCategoryOfSupportComparator<SupportTypeMapping>()
        )

        val addAtz = SupportTypeMapping().apply {
            supportCategoryName = getString(R.string.lbl_pleaseSelect)
            supportCategoryId = 0
        }
        // Index 0 is the placeholder, which matches the listener's position > 0 test.
        masterDataList?.add(0, addAtz)

        masterDataList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
    }

    /**
     * Fills the category spinner. Picking a category stores its name and id and loads its support
     * types. Going back to the placeholder hides the type spinner and disables adding a support
     * row.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: MutableList<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = adapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            strCategoryOfSupportId = masterDataList[position].supportCategoryId

                            // The category id is passed as text. The type list is further limited
                            // by the NTFP types and by activityIds.
                            getMasterDataForTypeOfSupport(
                                "${masterDataList[position].supportCategoryId}",
                                activityTypeIds
                            )
                            spinnerTypeOfSupport?.visibility = View.VISIBLE
                        } else {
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
     * Loads the support types for one category. As for activities, it moves the "Any Other"
     * entries to the end, adds the placeholder and fills the type spinner.
     */
    private fun getMasterDataForTypeOfSupport(
        supportCatId: String,
        activityTypeIds: MutableList<String>
    ) {
        val dao = MasterDataDao()

        val masterDataList = activityIds?.let {
            dao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }

        val pleaseSpecify = masterDataList?.find { it.supportTypeName == "Any Other" }
        val selectAtThe = masterDataList?.find { it.supportTypeName == "Any Other-Specify" }

        masterDataList?.sortWith(
            VOLivelihoodNTFPFragmentMasterDataForTypeOfSupportComparator<SupportTypeMapping>()
        )

        // The "Any Other" entries are moved to the end of the list
        if (pleaseSpecify != null && masterDataList != null) {
            masterDataList.remove(pleaseSpecify)
            masterDataList.add(masterDataList.size, pleaseSpecify)
        }

        if (selectAtThe != null && masterDataList != null) {
            masterDataList.remove(selectAtThe)
            masterDataList.add(masterDataList.size, selectAtThe)
        }

        val addAtz = SupportTypeMapping().apply {
            supportTypeName = getString(R.string.lbl_pleaseSelect)
            typeOfSupportId = 0
        }
        masterDataList?.add(0, addAtz)

        masterDataList?.let { setTypeOfSupportSpinnerAdapter(it) }
    }

    /**
     * Fills the type spinner. A real pick that is not a duplicate enables the button that adds a
     * support row. That button reads the chosen category and type from the str* fields when it is
     * pressed.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strTypeOfSupport = masterDataList[position].supportTypeName
                            strTypeOfSupportId = masterDataList[position].typeOfSupportId

                            // The same category and type pair may appear only once among the
                            // support rows.
                            if (!compareCST("${strTypeOfSupportId}", "${strCategoryOfSupportId}")) {
                                // The add-support button is enabled here and nowhere else, so a
                                // support row can only be added after both a category and a type
                                // are chosen.
                                enableDisableCategoryAddButton(true)

                                // Type of support 287 takes a free-text description
                                if (strTypeOfSupportId != null && strTypeOfSupportId == 287) {
                                    edtSupportOther?.visibility = View.VISIBLE
                                    strTypeOfSupport = masterDataList[position].supportTypeName
                                } else {
                                    strTypeOfSupport = masterDataList[position].supportTypeName
                                    edtSupportOther?.visibility = View.GONE
                                    // Clearing the text stops an earlier free-text description
                                    // from being appended to a different type when the row is
                                    // added.
                                    edtSupportOther?.text?.clear()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to 0 runs the placeholder branch below, which disables
                                // the add-support button and hides the free-text field.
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
     * Shows a one-button alert used for the refusal messages. Dismissing it changes no state.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Called by ActivityAdapter. data is always an activity row, and only the remove icon is
     * handled.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val plan = data as LhPlanningActivity
        when (itemId) {
            R.id.img_remove -> {
                // Activities cannot be removed once any support row exists. This flag is cleared
                // only when the last support row is deleted.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(plan)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    /**
     * Routes all button taps. Each branch reads the current spinner picks and field text instead
     * of keeping its own copy.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Adds the picked activity as a row. The member name, head of household and ward
            // number must not be empty, and the ward name is not checked.
            R.id.btn_add -> {

                //Validations
                if ("${edt_member?.text}".equals("")) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_member_name),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if ("${edt_head?.text}".equals("")) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_hoh),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if ("${edt_number?.text}".equals("")) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_wardNum),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // This entry uses the full activity name. Expanding a support row that has no
                // saved JSON clears this list and rebuilds it from the activity rows, so the entry
                // lasts only until then.
                activitySupportReqList?.add(ActivitySupportRequired(strActivity))

                // Creator and dates stay blank. In "Livelihood" mode memberId is null here and is
                // set later by save.
                val plan = LhPlanningActivity()
                plan.lhDomain = domainId
                plan.cropNewExisting = isNewExisting
                plan.memberId = memberId
                plan.memberName = "${edt_member?.text}".trim()
                plan.createdBy = ""
                plan.createdDate = ""
                plan.updatedBy = ""
                plan.updatedDate = ""
                // A non-numeric voId or gp id is stored as null.
                plan.voId = voId.toIntOrNull()
                plan.gpId = getGpId(this).toIntOrNull()
                plan.orgLevel = 1
                plan.activityId = strActivityId?.toIntOrNull()
                plan.activity = strActivity

                activityPlanningList?.add(plan)
                setActivityAdapter()

                // Returning the spinner to the placeholder clears and disables the radios, so the
                // next activity needs a new pick.
                spinnerActivity?.setSelection(0)
                // Categories can be chosen from now on, because the category lookup is built from
                // activityIds.
                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                enableDisableAddButton(false)
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            // Adds a support row from the current category and type picks. The button is enabled
            // only after a type pick that is not a duplicate, so those picks are present.
            R.id.btn_add_activity -> {

                stredtSupportOther = "${edtSupportOther?.text}"
                // The "other" text is appended after two spaces even when it is empty, so
                // typeOfSupport may end with trailing spaces.
                strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"

                val plan = LhPlanningSupport()
                plan.lhDomain = domainId
                plan.voId = voId.toIntOrNull()
                plan.gpId = getGpId(this).toIntOrNull()
                plan.orgLevel = 1
                plan.categoryOfSupportId = strCategoryOfSupportId
                plan.typeOfSupportId = strTypeOfSupportId
                plan.categoryOfSupport = strCategoryOfSupport
                plan.typeOfSupport = strTypeOfSupport
                // 0 marks the row as not yet filled. The popup or the financial dialog sets it to
                // 1, and Save is enabled only when every row counts as filled.
                plan.isChecked = 0
                plan.memberId = memberId
                plan.memberName = "${edt_member?.text}".trim()
                plan.createdBy = ""
                plan.createdDate = ""
                plan.updatedBy = ""
                plan.updatedDate = ""
                plan.commentDescription = ""

                supportPlanningList?.add(plan)
                setSupportAdapter()

                enableDisableCategoryAddButton(false)
                // Save is turned off because the new row is unfilled, even if every earlier row
                // was complete.
                enableDisableSaveButton(false)
                // Activities can no longer be removed from here on.
                isCategoryAdded = true
            }

            // Only "Livelihood" and "Ranking" have an action. In any other mode Save does nothing.
            R.id.btnSave -> {
                if (from == "Livelihood") {
                    save()
                } else if (from == "Ranking") {
                    update()
                }
            }

            R.id.clickableOverlay -> {

                showNonShgListDialog(
                    requireContext(),
                    requireActivity(),
                    edt_member,
                    edt_head,
                    edt_number,
                    edt_name,
                    userDetails
                )

            }
        }
    }

    /**
     * Builds a new adapter over the live list each time instead of notifying the old one, and
     * registers this fragment for its remove taps.
     */
    private fun setActivityAdapter() {
        activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
        activityAdapter?.setListener(this)
        recycler_farm?.adapter = activityAdapter
    }

    /**
     * SupportAdapter reports row taps through the popup listener overload of onListItemSelected,
     * which also passes the row position and view.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * position indexes supportPlanningList directly. view is the tapped row's view, and the popups
     * look up their widgets inside it.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        val plan = data as LhPlanningSupport
        when (itemId) {

            R.id.img_delete_activity -> {
                deleteSupportAlert(plan)
            }
            // Financial rows open the amounts form. Every other row opens the per-activity support
            // list.
            R.id.img_expand -> {
                // Category 283 is filled in through the financial amounts dialog
                if (plan.categoryOfSupportId == 283) {
                    financialPopUpDialog(plan, position, view)
                } else {

                    // A completed row keeps its choices as JSON in supportRequired. That JSON is
                    // parsed back so the popup shows the earlier choices.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {

                        val jsonString = supportPlanningList?.get(position)?.supportRequired

                        // The stored supportRequired JSON replaces the shared
                        // activitySupportReqList. Later checkbox callbacks write into this list by
                        // position.
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                            jsonString,
                            VOLivelihoodNTFPFragmentOnListItemSelected1().type
                        )

                        if (activitySupportReqList != null) {
                            popUpDialog(plan, activitySupportReqList!!, position, view)
                        }
                    } else {
                        activitySupportReqList?.clear()
                        // A row never filled gets a fresh list with one entry per activity, in the
                        // order of the activity rows, each named by the text before " - ".
                        for (index in 0 until (activityPlanningList?.size ?: 0)) {
                            val act = activityPlanningList?.get(index)
                            // Keeps the text before the first " - ". Index 0 is always present.
                            var actName = act?.activity?.split(" - ")
                            activitySupportReqList?.add(ActivitySupportRequired(actName?.get(0)))
                        }

                        if (activitySupportReqList != null) {
                            popUpDialog(plan, activitySupportReqList!!, position, view)
                        }
                    }
                }
            }

            // Handles a tap anywhere on the row the same way as img_expand.
            R.id.clicklayout -> {
                if (plan.categoryOfSupportId == 283) {
                    financialPopUpDialog(plan, position, view)
                } else {

                    if (supportPlanningList?.get(position)?.supportRequired != null) {

                        val jsonString = supportPlanningList?.get(position)?.supportRequired

                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                            jsonString,
                            VOLivelihoodNTFPFragmentOnListItemSelected4().type
                        )

                        if (activitySupportReqList != null) {
                            popUpDialog(plan, activitySupportReqList!!, position, view)
                        }
                    } else {
                        activitySupportReqList?.clear()
                        for (index in 0 until (activityPlanningList?.size ?: 0)) {
                            val act = activityPlanningList?.get(index)
                            var actName = act?.activity?.split(" - ")
                            activitySupportReqList?.add(ActivitySupportRequired(actName?.get(0)))
                        }

                        if (activitySupportReqList != null) {
                            popUpDialog(plan, activitySupportReqList!!, position, view)
                        }
                    }
                }

            }


        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
    }

    /**
     * Asks before deleting a support row. The list change, the flag reset and the database delete
     * all happen only on Yes.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes),
            DialogInterface.OnClickListener { dialog, id ->
                supportPlanningList?.remove(data)
                // Once no support rows remain, activities may be deleted again and Save is turned
                // off.
                if (supportPlanningList?.size == 0) {
                    isCategoryAdded = false
                    // Resetting the category spinner to the placeholder hides the type spinner and
                    // disables adding a support row.
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                // notifyDataSetChanged is enough because the adapter holds this same list.
                supportAdapter?.notifyDataSetChanged()

                // Rows that were never saved have no memPlanningSupportId and are removed only
                // from memory. Saved rows are also deleted from the database, without waiting for
                // Save.
                val id = data.memPlanningSupportId
                val memberId = this.memberId

                if (id != null && memberId != null) {
                    val dao = LHPlanningDao()
                    dao.delete(requireActivity(), userDetails, id, false, 0, memberId)
                }
            })
        builder.setNegativeButton(getString(R.string.lbl_no),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.show()
    }

    /**
     * Binds the per-activity list into the tapped row's own view instead of opening a window. Its
     * Done button stores the list as JSON on the row at pos, marks the row filled and checks again
     * whether Save can be enabled.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: MutableList<ActivitySupportRequired>, pos: Int, view: View) {
        val btn_done = view.findViewById<AppCompatButton>(R.id.btn_done)
        val recycler_activities = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)

        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = layoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()
        // supportList is activitySupportReqList, so edits reported to onListItemChecked land in
        // the list this popup later serialises.
        dialogAdapter = supportList.let { ActivitySupportAdapter(requireActivity(), it) }
        dialogAdapter?.setListener(this)

        recycler_activities?.adapter = dialogAdapter


        // Opening the same row again sets a new listener that replaces the earlier one, so Done
        // always saves the list from the latest open.
        btn_done.setOnClickListener {

            // supportList is the same list the dialog adapter edits, so its current checkbox state
            // is serialised into this row.
            val json = Gson().toJson(supportList)
            // Done stores the choices as they stand, whether or not any box was ticked.
            supportPlanningList?.get(pos)?.supportRequired = json
            supportPlanningList?.get(pos)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            // Example: three rows with isChecked 1, 0 and 1 reach a count of 2, so Save is left as
            // it was. Once the middle row is done the count reaches 3 and Save is enabled. Save is
            // never disabled here.
            val shgListSize = supportPlanningList?.size ?: 0

            var count = 0

            // Save is enabled once every support row has been filled in
            for (i in 0 until shgListSize) {

                // In "Ranking" mode a row whose isChecked is null (loaded from storage) counts as
                // filled.
                if (from == "Ranking") {
                    if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(i)?.isChecked == null) {
                        count += 1
                    }

                    // This test runs on every pass, so Save turns on as soon as the running count
                    // equals the list size.
                    if (supportPlanningList?.size == count)
                        enableDisableSaveButton(true)
                } else {
                    // Outside "Ranking" mode only rows marked 1 count, so loaded rows are not
                    // taken as filled.
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count += 1

                        if (supportPlanningList?.size == count)
                            enableDisableSaveButton(true)
                    }
                }
            }

            // The message refers only to the row in memory. Nothing is written to storage until
            // Save.
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the investment form inside the tapped row's view, filled in from the row's stored
     * amounts.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, pos: Int, view: View) {
        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResources = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)

        if (data.totalInvNeededAmt != null) {
            edtInvestment.setText("${data.totalInvNeededAmt}")
        }

        if (data.availableAmt != null) {
            edtResources.setText("${data.availableAmt}")
        }

        if (data.gapAmt != null) {
            edtGap.setText("${data.gapAmt}")
        }

        // Keeps the gap field at investment minus available resources while resources is edited
        edtResources.addTextChangedListener(
            VOLivelihoodNTFPFragmentTextChangeCaptures(edtInvestment, edtResources, edtGap)
        )

        // The fields are checked in order: investment, then available resources, then gap. Each
        // check stops at the first empty field and shows that field's own message.
        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtResources.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_gap,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Investment must be at least the available resources, so the stored gap is never
                // negative. A blank or non-numeric field counts as 0. Example: investment 5000 and
                // resources 2000 give a gap of 3000, while resources 6000 is rejected.
                if ((edtInvestment.text.toString().toIntOrNull()
                        ?: 0) >= (edtResources.text.toString().toIntOrNull() ?: 0)
                ) {

                    // The stored gap is computed again from the two amounts and is not read from
                    // edtGap. That field's text only has to be non-empty, and a different number
                    // typed there is ignored.
                    val gap = (edtInvestment.text.toString().toIntOrNull()
                        ?: 0) - (edtResources.text.toString().toIntOrNull() ?: 0)

                    // isChecked is set before the count below, so this row already counts as
                    // filled.
                    supportPlanningList?.get(pos)?.isChecked = 1
                    supportPlanningList?.get(pos)?.totalInvNeededAmt =
                        edtInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.availableAmt =
                        edtResources.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.gapAmt = gap
                    supportAdapter?.notifyDataSetChanged()

                    val shgListSize = supportPlanningList?.size ?: 0
                    var count = 0

                    // Uses the same Save check as popUpDialog: in "Ranking" mode, rows whose
                    // isChecked is null count as filled.
                    for (i in 0 until shgListSize) {

                        if (from == "Ranking") {
                            if (supportPlanningList?.get(i)?.isChecked == 1 || supportPlanningList?.get(
                                    i
                                )?.isChecked == null
                            ) {
                                count += 1
                            }

                            if (supportPlanningList?.size == count)
                                enableDisableSaveButton(true)
                        } else {
                            if (supportPlanningList?.get(i)?.isChecked == 1) {
                                count += 1

                                if (supportPlanningList?.size == count)
                                    enableDisableSaveButton(true)
                            }
                        }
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
     * Asks before deleting an activity row. This is reachable only while no support row exists.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes),
            DialogInterface.OnClickListener { dialog, id ->

                activityPlanningList?.remove(data)

                // With no activities left, the category spinner is hidden and the activity spinner
                // returns to the placeholder.
                if (activityPlanningList?.size == 0) {

                    spinnerActivity?.setSelection(0)
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }

                // remove relies on ActivitySupportRequired equality. The activity text stored on
                // the plan includes the "other" suffix, so it may not match the entry added at add
                // time.
                activitySupportReqList?.remove(ActivitySupportRequired(data.activity))

                activityAdapter?.notifyDataSetChanged()

                val id = data.memPlanningActivityId
                val memberId = this.memberId

                // The true flag selects an activity delete. A row never saved has no id and is
                // dropped only from the list.
                if (id != null && memberId != null) {
                    val dao = LHPlanningDao()
                    dao.delete(requireActivity(), userDetails, id, true, 0, memberId)
                }
            })
        builder.setNegativeButton(getString(R.string.lbl_no),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.show()
    }

    /**
     * This writes values the adapter has already set on the item back into activitySupportReqList
     * at the same position. The popup list and this list must line up by index.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // Called by ActivitySupportAdapter. data is the edited entry and position is its index in
        // the popup list. Each checkbox id maps to one field, and both radios map to vprpFlag.
        val support = data as ActivitySupportRequired

        if (itemId != R.id.edtDesc) {
            when (itemId) {
                R.id.chkOpt1 -> {
                    activitySupportReqList?.get(position)?.departmentSupportNeeded = support.departmentSupportNeeded
                }
                R.id.chkOpt2 -> {
                    activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = support.departmentSupportNeededOpt2
                }
                R.id.chkOpt3 -> {
                    activitySupportReqList?.get(position)?.departmentSupportNeededOpt3= support.departmentSupportNeededOpt3
                }
                R.id.chkOpt4 -> {
                    activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = support.departmentSupportNeededOpt4
                }
                R.id.chkOpt5 -> {
                    activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = support.departmentSupportNeededOpt5
                }
                R.id.radioYes, R.id.radioNo -> {
                    activitySupportReqList?.get(position)?.vprpFlag = support.vprpFlag
                }
            }
        } else {
            // Any edit to the description field copies the whole text.
            activitySupportReqList?.get(position)?.commentDescription = support.commentDescription
        }
    }

    /**
     * The host contract that onAttach requires the activity to implement.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * These empty overloads satisfy the listener interfaces, so long presses do nothing.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    /**
     * Inserts a member row under the VO with the typed name and head of household, and keeps the
     * returned id as memberId. Ward number and ward name are not part of this row; they go into
     * the plan's nonMemberDetails.
     */
    private fun saveVoMember() {
        val values = ContentValues()

        values.put("mem_org_id", voId.toIntOrNull())
        values.put("mem_name", "${edt_member?.text}")
        values.put("mem_head_household", "${edt_head?.text}")
        values.put("created_date", "")
        values.put("updated_date", "")
        // A new member starts at revision 1 with blank dates.
        values.put("revision_number", 1)

        val dao = EntitlementApplicationDao()
        memberId = dao.addVoMember(requireActivity(), userDetails, values)
    }

    /**
     * Writes a new plan in dependency order: member row, planning row, activity rows, then support
     * rows. Each later step needs an id returned by an earlier one.
     */
    private fun save() {
        val dao = LHPlanningDao()

        // saveLhPlanning calls saveVoMember, inserting the member row that carries the typed
        // name. memberId is assigned before the plan is built.
        val planningId = saveLhPlanning(0)
        var activityId: Int? = null
        // Rows added on screen carry a null memberId, so they are given the new member's id before
        // they are written.
        activityPlanningList?.forEach { it.memberId = memberId }
        supportPlanningList?.forEach { it.memberId = memberId }

        val activities = activityPlanningList
        // Activity rows are written only when the planning row got an id. Support rows are written
        // only when activity saving returned an id.
        if (activities != null && planningId != null) {

            // The returned id is required before any support row is written.
            activityId =
                dao.saveLhActivityPlanning(requireActivity(), userDetails, activities, planningId, planningId)
        }

        if (activityId != null) {

            val supports = supportPlanningList
            if (supports != null && planningId != null) {
                dao.saveLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    supports,
                    planningId,
                    planningId,
                    activityId
                )
            }
        }

        // The success toast and navigation happen even if none of the inserts returned an id.
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_beneficiary_saved),
            Toast.LENGTH_SHORT
        ).show()

        // This returns to the previous screen only after all the inserts above have been
        // attempted.
        navigationManager?.navigateBack()
    }

    /**
     * Builds and inserts the planning row for a new beneficiary and returns its id, or null if the
     * DAO returns none. It inserts the member row first because the plan stores memberId.
     */
    private fun saveLhPlanning(applId: Int): Int? {
        val vId = userDetails.villageId

        // A null villageId on the user is stored as 0, while non-numeric text becomes null.
        val villageId = if (vId != null) userDetails.villageId?.toIntOrNull() else 0

        saveVoMember()

        val plan = LhPlanning()
        plan.vprpMonthYear = AppConstants.MONTH_YEAR
        plan.hhPlanType = 1
        // The gp id comes from the stored preference here, while the activity and support rows use
        // getGpId.
        plan.gpId = VprpPreference.instance?.getString(requireActivity(), "gp_num")?.toIntOrNull()
        plan.villageId = villageId
        plan.memberId = memberId
        plan.memberName = ""
        plan.groupActivityPlanning = ""
        plan.createdBy = userDetails.userId
        plan.updatedBy = ""
        plan.createdDate = ""
        plan.updatedDate = ""
        plan.startDate = ""
        plan.endDate = ""
        plan.shgCode = ""
        plan.memberCode = ""
        plan.clfCode = ""
        plan.gpCode = ""
        plan.villageCode = ""
        plan.voCode = ""
        plan.voId = voId.toIntOrNull()
        plan.applicationDataJson = ""
        // entId links the plan to the entitlement passed to newInstance. A missing or non-numeric
        // id is stored as null.
        plan.entId = livelihoods?.id?.toIntOrNull()
        plan.orgLevel = 1
        plan.nonMemberDetails.memberName = "${edt_member?.text}"
        plan.nonMemberDetails.headOfHousehold = "${edt_head?.text}"
        // A non-numeric ward number is stored as null.
        plan.nonMemberDetails.wardNumber = "${edt_number?.text}".toIntOrNull()
        plan.nonMemberDetails.wardName = "${edt_name?.text}"

        // Holds one flag per support row whose JSON parses. Rows with no supportRequired, such as
        // financial rows, add nothing. Example: rows giving flags 0 and 1 set vprp to 1, while a
        // list of only financial rows stays empty and sets vprp to 0.
        val vprpList = arrayListOf<Int>()

        val supports = supportPlanningList
        // vprp is left unset when there are no support rows.
        if (supports != null && supports.isNotEmpty()) {

            for (i in supports.indices) {
                val support = supports[i]

                val jsonString = support.supportRequired

                // Rows whose supportRequired is null parse to null and add no flag.
                val requiredSupport: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    jsonString,
                    VOLivelihoodNTFPFragmentSaveLhPlanningActivitySupportReqList().type
                )

                // A plan is flagged for VPRP when any support needs department help
                if (requiredSupport != null) {
                    // Only departmentSupportNeeded is tested. The other option fields do not
                    // affect the flag.
                    val needed = requiredSupport.find { it.departmentSupportNeeded == "1" }

                    if (needed != null) {
                        vprpList.add(1)
                    } else {
                        vprpList.add(0)
                    }
                }
            }

            if (vprpList.contains(1)) {
                plan.vprp = 1
            } else {
                plan.vprp = 0
            }
        }

        val dao = LHPlanningDao()
        return dao.saveLhPlanning(requireActivity(), userDetails, plan, applId)
    }

    /**
     * Writes the edited plan: the planning row first, then the activity and support rows with the
     * returned ids. Rows removed on screen were already deleted from the database when Yes was
     * tapped.
     */
    private fun update() {
        val dao = LHPlanningDao()

        // The planning row is updated before the child rows because they are saved under its id.
        val planningId = updateLhPlanning(0)
        var activityId: Int? = null

        val activities = activityPlanningList
        // When no activities exist, only the planning row is updated and no toast is shown.
        // Navigation back still happens.
        if (activities != null && activities.isNotEmpty()) {

            activityId =
                planningId?.let {
                    dao.saveLhActivityPlanning(requireActivity(), userDetails, activities,
                        it, planningId)
                }

            val supports = supportPlanningList
            // Support rows are written only when both the planning save and the activity save
            // returned ids.
            if (supports != null && activityId != null && planningId != null) {
                dao.saveLhSupportPlanning(
                    requireActivity(),
                    userDetails,
                    supports,
                    planningId,
                    planningId,
                    activityId
                )
            }

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Navigates back whether or not any save returned an id.
        navigationManager?.navigateBack()
    }

    /**
     * This reuses the loaded lhPlanning, so the stored planning id is sent with the update.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        // Applies the same vprp rule as saveLhPlanning to the loaded lhPlanning. getLhPlanningData
        // does not copy vprp, so with no support rows lhPlanning keeps LhPlanning's default.
        val vprpList = arrayListOf<Int>()

        val supports = supportPlanningList
        if (supports != null && supports.isNotEmpty()) {

            for (i in supports.indices) {
                val support = supports[i]

                val jsonString = support.supportRequired

                val requiredSupport: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    jsonString,
                    VOLivelihoodNTFPFragmentUpdateLhPlanningActivitySupportReqList().type
                )

                if (requiredSupport != null) {
                    val needed = requiredSupport.find { it.departmentSupportNeeded == "1" }

                    if (needed != null) {
                        vprpList.add(1)
                    } else {
                        vprpList.add(0)
                    }
                }
            }

            if (vprpList.contains(1)) {
                lhPlanning.vprp = 1
            } else {
                lhPlanning.vprp = 0
            }
        }


        // The non-member details are taken from the fields, which may have been edited.
        // getLhPlanningData does not copy them.
        lhPlanning.nonMemberDetails.memberName = "${edt_member?.text}"
        lhPlanning.nonMemberDetails.headOfHousehold = "${edt_head?.text}"
        lhPlanning.nonMemberDetails.wardNumber = "${edt_number?.text}".toIntOrNull()
        lhPlanning.nonMemberDetails.wardName = "${edt_name?.text}"

        val dao = LHPlanningDao()
        return dao.saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }
}
