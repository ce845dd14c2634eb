/*
 * Collects one SHG member's individual farm plan and saves it to local storage as an entitlement
 * application with planning rows. The companion object's newInstance fixes the mode and its data
 * in static fields, and onCreateView resolves the member before initViews wires a chain of
 * spinners: agriculture category, then season, crop, area unit and area, category of support and
 * type of support. A chosen crop goes into activityPlanningList through addCropsList, and a chosen
 * support type goes into supportPlanningList through addCategoryList. The copy lists hold only the
 * rows added since the last save. Each support row must be completed through its popup, checklist
 * or amount, before checkAllSupportsDone enables Save. Save then writes a new application in
 * "Scheme" mode or updates the existing one in "Ranking" mode, together with its planning, crop
 * and support rows.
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
 * Individual farm plan of one SHG member: crops chosen by agriculture category and season, with
 * their area, and the support requested for them.
 */
class SHGLivelihoodIFFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnGroupListItemSelectListenerPopUp, OnListItemCheckListener {
    /**
     * Assigned in onAttach, so any use before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    /**
     * Reassigned in initViews because each RecyclerView needs its own LayoutManager instance.
     * After initViews the field holds the manager of the support list, not of the crop list.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Both fields are set at the start of onCreateView, before initViews runs. Every DAO call in
     * the Ranking branch of initViews depends on them already being set.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails

    var selected_category: LinearLayoutCompat? = null
    var btn_add: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinnerActivity: Spinner? = null
    var btn_add_activity: Button? = null
    var txtActivitiesCount: TextView? = null
    var layoutActivity: FrameLayout? = null
    var txt_scheme_title: TextView? = null
    var edtSupportOther: EditText? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var btn_addRequest: AppCompatButton? = null

    // Crop views: agriculture category, season, area and its unit
    var spinAgricultureCategory: Spinner? = null
    var spinSeason: Spinner? = null
    var spinArea: Spinner? = null
    var edt_area_for_crop: EditText? = null

    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null

    /**
     * Member name and id come from memberData in Scheme mode and from the application in Ranking
     * mode. memberId stays null when the Scheme member id is not numeric, and most DAO calls then
     * receive -1.
     */
    var memberName: String? = null
    var memberId: Int? = null
    /**
     * 1 when the crop came from the master list in add-new mode, 0 when it came from the member's
     * profile. It is copied into cropNewExisting of the next crop row.
     */
    var isNewExisting: Int? = null
    /**
     * Id of the FARMING activity domain. It is null when no domain matches or its id is not
     * numeric, and it is stamped as lhDomain on every crop and support row.
     */
    var domainId: Int? = null
    var isSaved: Boolean = false
    /**
     * Holds the value of the latest IntEvent received while the fragment was started.
     */
    var appIdEvent: Int = 0

    /**
     * Filled by addBeneficiary with the new application id. submitForRanking sends it to the
     * ranking DAO only when it parses as an Int.
     */
    var idForRankOrEdit: String = ""

    var beneficiary: Beneficiary = Beneficiary()
    var docList: MutableList<DocChecklist> = mutableListOf()

    /**
     * These hold the latest spinner choices and are read when a crop or support row is built.
     * strActivityId stays null until a crop is chosen, and the category listener checks exactly
     * that.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var stredtSupportOther: String? = null

    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null

    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null

    /**
     * Season and area unit are stored as their spinner positions (Kharif 1 ... Round the Year 4,
     * Acre 1 ... Decimal 4); agricultureCategory is the master id of the chosen category.
     */
    var isCropUnit = 0
    var isSeason = 0
    var agricultureCategory = 0
    var strTypeOfSeason: String? = null
    var strTypeOfArea: String? = null
    var strTypeOfCropArea: String? = null

    /**
     * Grows by one id each time a crop is picked, and holds the saved crop ids in Ranking mode.
     * The support category and type queries are filtered by the whole list, so earlier crops keep
     * their support options available.
     */
    var activityIds: MutableList<String>? = mutableListOf()
    var activityTypeIds: MutableList<String?>? = mutableListOf()

    /**
     * True while any support row exists. onListItemSelected reads it to refuse crop removal, and
     * deleteSupportAlert sets it back to false when the last support row goes.
     */
    var isCategoryAdded: Boolean? = false

    /**
     * activityPlanningList holds every crop shown, both loaded and added, and it backs the crop
     * RecyclerView. The copy holds only the crops added since the last save. Scheme saves write
     * the copy, and Ranking updates write the full list.
     */
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()

    /**
     * The checklist of the support popup currently open. onListItemSelected replaces or rebuilds
     * it, and onListItemChecked edits it by position.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    /**
     * Backs the support RecyclerView and is checked for duplicates by compareCST. The copy mirrors
     * additions since the last save and is what a Scheme save writes.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()

    /**
     * In Ranking mode getLhPlanningData fills this record and updateLhPlanning writes it back.
     * Scheme mode builds a separate local record in saveLhPlanning instead.
     */
    var lhPlanning: LhPlanning = LhPlanning()

    /**
     * false lists the member's profile crops plus an "Add new" entry. true lists master crops the
     * member does not have yet. The "Add new" dialog sets it, and addCropsList clears it after
     * each crop is recorded.
     */
    var isAddNew: Boolean? = false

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

    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)

        // The generic farm title is set first and then replaced in Scheme or Ranking mode. A null
        // from leaves the generic title, because Kotlin's equals on a nullable String returns
        // false for null.
        var title = getString(R.string.lbl_individual_farm)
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

    override fun onStop() {
        super.onStop()
        // Pairs with the register call in onStart, so each started period holds exactly one
        // registration.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_livelihood_if, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()

        // Scheme mode reads the member from the static memberData. The id arrives as a String and
        // becomes null when it is not numeric.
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
            // The header is filled only when both name and id are known. Otherwise it keeps
            // whatever the layout holds.
            if (name != null && id != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    /**
     * The header label is the add-beneficiary text in both modes, and its back arrow passes the
     * press to the host activity.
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

    private fun initViews(view: View?) {
        layoutActivity = view?.findViewById(R.id.layoutActivity)
        selected_category = view?.findViewById(R.id.selected_category)

        txt_scheme_title = view?.findViewById(R.id.txt_scheme_title)
        // The scheme title comes from the static livelihoods passed to newInstance, and it is
        // blank when that is null.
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

        spinAgricultureCategory = view?.findViewById(R.id.spinner_typeOfAgricultureCategory)
        spinSeason = view?.findViewById(R.id.spinner_typeOfSeason)

        // The area unit spinner starts hidden and the crop area field disabled; choosing a crop
        // shows the unit, and choosing a unit enables the area.
        spinArea = view?.findViewById(R.id.spinner_typeOfAreaUnit)
        spinArea?.visibility = View.GONE
        edt_area_for_crop = view?.findViewById(R.id.edtArea)
        edt_area_for_crop?.isEnabled = false

        // The layout's member list id is reused here to show the crop rows.
        recycler_farm = view?.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = view?.findViewById(R.id.recycler_activities)
        spinnerActivity = view?.findViewById(R.id.spinnerActivity)
        spinnerActivity?.visibility = View.GONE

        spinnerCategoryOfSupport = view?.findViewById(R.id.spinnerCategoryOfSupport)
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

        // Spinners are filled before the Ranking branch loads saved values, so saved selections
        // have adapters to land in.
        setSpinnerData()

        // Both radios only display whether the chosen crop is new or existing. The crop listener
        // sets them, and the user cannot change them.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // The Ranking load has to run after setSpinnerData, because restoring the season calls
        // setSelection on an adapter that must already exist. It then rebuilds the crop and
        // category spinners for the restored data.
        if (from.equals("Ranking")) {
            getSavedValues()
            // Seeds activityIds with the saved activities so that category and type lookups are
            // filtered by them.
            activityPlanningList?.forEach {
                activityIds?.add(it.activityId.toString())
            }
            getMasterDataForDropDowns()
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            getMasterDataForCategoryOfSupport()
        }

        // All three buttons start disabled. Add follows the area text, category-add follows a type
        // choice, and Save follows checkAllSupportsDone.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)

        edt_area_for_crop?.let { textChangeCaptures(it) }
    }

    /**
     * Restores the saved plan of the current application and member, then locks the season spinner
     * to the season of the saved crops.
     */
    private fun getSavedValues() {

        val lhPlanningDao = LHPlanningDao()

        // Missing member or application ids are passed as -1.
        val planningList = lhPlanningDao.getLhPlanning(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            applications?.id ?: -1
        )
        planningList?.let { getLhPlanningData(it) }

        // The activity and support queries take the application id before the member id, which is
        // the reverse of the getLhPlanning call above.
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
            // The text before the first " - " of a saved crop is its season. These indexes follow
            // seasonList in setSpinnerData: 1 Kharif, 2 Rabi, 3 Zaid, 4 Round the Year.
            for (i in 0 until (activityPlanningList?.size ?: 0)) {
                val strActivityData = activityPlanningList?.get(i)?.activity?.split(" - ")
                val season = when (strActivityData?.get(0)) {
                    "Kharif" -> 1
                    "Rabi" -> 2
                    "Zaid" -> 3
                    "Round the Year" -> 4
                    else -> 0
                }
                // Each saved crop whose season is recognised locks the season spinner, so with
                // several crops the last recognised season is the one shown. The selection change
                // also reaches the season listener, which stores isSeason and strTypeOfSeason.
                if (season > 0) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(season)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                }
            }
            setActivityAdapter()
        }

        if (supportPlanningList?.isNotEmpty() == true) {
            // Loaded support rows count as added, which blocks crop removal in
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
        lhPlanning.vprp = lhPlanning1.vprp
    }

    /**
     * Save keeps the same drawable in both states and switches only the tint and the enabled flag.
     * When the fragment has no context, the tint list passed is null.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.setBackgroundTintList(
                context?.let { ContextCompat.getColor(it, R.color.button_color) }
                    ?.let { ColorStateList.valueOf(it) })
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = true

        } else {
            btnSave?.setBackgroundResource(R.drawable.square_button)
            btnSave?.setBackgroundTintList(
                context?.let {
                    ContextCompat.getColor(
                        it, R.color.grey_next_btn
                    )
                }
                    ?.let { ColorStateList.valueOf(it) })
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = false

        }

    }

    /**
     * The add button follows the crop area field through textChangeCaptures, and the crop and unit
     * listeners also turn it off.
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
     * Turned on when a support type is chosen and turned off again by addCategoryList and by the
     * type placeholder.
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
     * The add button is enabled only while the crop area field holds at least one character.
     */
    private fun textChangeCaptures(edtTv: EditText) {

        edtTv.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including the clear() calls in the reset and save paths, so
            // clearing the area also disables the add button.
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
     * Index 0 of both spinners is a "please select" placeholder. Choosing it hides the next
     * spinner and disables the add button.
     */
    private fun setSpinnerData() {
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

        // The adapter gets only the labels, in list order, so a spinner position indexes the same
        // pair in agriculturalCategoryList. For example, the fruits entry at position 3 sets
        // agricultureCategory to 9.
        val adapterCategory = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            agriculturalCategoryList.map { it.first }
        )
        adapterCategory.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinAgricultureCategory?.adapter = adapterCategory
        spinAgricultureCategory?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>,
                    arg1: View?,
                    arg2: Int,
                    arg3: Long
                ) {
                    // A new category reloads the crop list at once, even before a season is
                    // chosen, so the crop query always uses the current agricultureCategory.
                    if (arg2 > 0) {
                        agricultureCategory = agriculturalCategoryList[arg2].second
                        spinSeason?.visibility = View.VISIBLE
                        getMasterDataForDropDowns()
                    } else {
                        spinSeason?.visibility = View.GONE
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            }

        // The order here fixes the season number stored on selection: Kharif 1, Rabi 2, Zaid 3,
        // Round the Year 4. getSavedValues uses the same indexes.
        val seasonList = arrayOf("Please select", "Kharif", "Rabi", "Zaid", "Round the Year")

        val adapterSeasonType = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            seasonList
        )
        adapterSeasonType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinSeason?.adapter = adapterSeasonType
        spinSeason?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>,
                    arg1: View?,
                    arg2: Int,
                    arg3: Long
                ) {
                    // For example, choosing "Zaid" at position 3 stores isSeason 3 and
                    // strTypeOfSeason "Zaid". That name later prefixes the crop label and is the
                    // season checked by compareADA.
                    if (arg2 > 0) {
                        isSeason = arg2
                        strTypeOfSeason = arg0.selectedItem.toString()

                        getMasterDataForDropDowns()
                        spinnerActivity?.visibility = View.VISIBLE
                    } else {
                        spinnerActivity?.visibility = View.GONE
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            }
    }

    /**
     * Loads the crop spinner for the FARMING domain. In add-new mode it lists master crops of the
     * chosen agriculture category that the member does not have yet; otherwise it lists the
     * member's profile crops of that category.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()

        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        // The domain is matched by short name against the FARMING entry in AppConstants. With no
        // match, domainId becomes null and the type query receives the text "null" for the domain
        // id.
        val domain = domainList.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"]
        }

        domainId = domain?.id?.toIntOrNull()

        activityTypeIds = masterDataDao.getActivityTypes(
            requireActivity(),
            userDetails,
            domain?.id.toString()
        ).map { it.id }.toMutableList()

        // isAddNew chooses the source: the master crop list minus profiled crops, or only the
        // member's profile crops plus an "Add new" option.
        if (isAddNew == true) {
            getMasterDataForActivity()
        } else {
            getADA()
        }

    }

    /**
     * Builds the add-new crop list from master crops of the chosen agriculture category, minus the
     * crops already in the member's profile.
     */
    private fun getMasterDataForActivity() {

        val masterDataDao = MasterDataDao()
        val activityList = masterDataDao.getActivity(
            requireActivity(),
            userDetails,
            "3",
            arrayListOf(agricultureCategory.toString())
        )

        val profileDao = LHProfileDao()
        val profileActivity: MutableList<MasterList> = mutableListOf()

        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        val domain = domainList.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"]
        }

        val profileDetail = profileDao.getProfileDetailNew(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString(),
            agricultureCategory
        ) ?: emptyList()

        // Profile rows are turned into MasterList items so they can be compared with master crops
        // by name.
        for (i in profileDetail.indices) {
            val item = MasterList()
            item.mstName = profileDetail[i].activity
            item.id = profileDetail[i].activityId.toString()
            profileActivity.add(item)
        }

        // Removes crops the member already has in the profile, matched by trimmed name, so add-new
        // mode only offers crops not yet profiled.
        for (i in profileActivity.indices) {
            val item = activityList.firstOrNull {
                it.mstName == profileActivity[i].mstName?.trim()
            }
            if (item != null) {
                activityList.remove(item)
            }
        }

        // "Any Other-Specify" is dropped from the add-new list entirely, while "Any Other" is
        // kept.
        activityList.removeAll { it.mstName == "Any Other-Specify" }

        val other = activityList.firstOrNull {
            it.mstName == "Any Other"
        }

        // Sorted by name, then "Any Other" is moved to the end.
        activityList.sortWith(IFMasterActivityComparator())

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

        // "Others" is appended after the placeholder, so its id equals its own position. For
        // example, five crops plus the placeholder give six entries, and "Others" gets id "6" at
        // position 6.
        val others = MasterList()
        others.mstName = getString(R.string.lblOthers)
        others.id = activityList.size.toString()
        activityList.add(activityList.size, others)

        setActivitySpinnerAdapter(activityList)

    }

    /**
     * The default crop source, which lists only the crops in the member's profile for the chosen
     * agriculture category. The "Add new" entry at the end lets the user switch to the master
     * list.
     */
    private fun getADA() {

        val profileDao = LHProfileDao()

        val masterDataDao = MasterDataDao()
        val domainList =
            masterDataDao.getActivityDomain(
                requireActivity(),
                userDetails,
                "1"
            )

        val domain = domainList.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"]
        }

        val profileDetail = profileDao.getProfileDetailNew(
            requireActivity(),
            userDetails,
            domain?.id.toString(),
            memberId.toString(),
            agricultureCategory
        ) ?: emptyList()

        val activityList: MutableList<MasterList> = mutableListOf()

        for (i in profileDetail.indices) {
            val item = MasterList()
            item.mstName = profileDetail[i].activity
            item.id = profileDetail[i].activityId.toString()
            activityList.add(item)
        }

        val anyOther = activityList.firstOrNull {
            it.mstName == "Any Other"
        }

        val anyOtherSpecify = activityList.firstOrNull {
            it.mstName == "Any Other-Specify"
        }

        // Sorted by name, then "Any Other" and "Any Other-Specify" are moved last, in this order.
        activityList.sortWith(IFAdaComparator())

        if (anyOther != null) {
            activityList.remove(anyOther)
            activityList.add(activityList.size, anyOther)
        }

        if (anyOtherSpecify != null) {
            activityList.remove(anyOtherSpecify)
            activityList.add(activityList.size, anyOtherSpecify)
        }

        // As in the add-new list, position 0 is the placeholder with id "0". For example, three
        // profile crops then fill positions 1 to 3, and "Add new" goes to position 4 with id "4".
        val model = MasterList()
        model.mstName = getString(R.string.lbl_pleaseSelect)
        model.id = "0"
        activityList.add(0, model)

        val additional = MasterList()
        additional.mstName = getString(R.string.lbl_add_new)
        // The listener picks "Add new" by its position, the last one, not by this id.
        additional.id = activityList.size.toString()
        activityList.add(activityList.size, additional)

        setActivitySpinnerAdapter(activityList)

    }

    private fun setActivitySpinnerAdapter(activityList: MutableList<MasterList>) {

        if (activityList.isNotEmpty()) {

            // distinctBy keeps the first item for each name, and distinct() on the names keeps
            // that same order. This keeps noDupes and the spinner labels aligned index for index.
            val noDupes = activityList.distinctBy {
                it.mstName
            }

            val activities = activityList.map { it.mstName }.distinct()

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text, activities
            )

            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = arrayAdapter
            spinnerActivity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        arg0: AdapterView<*>,
                        arg1: View?,
                        arg2: Int,
                        arg3: Long
                    ) {

                        // isAddNew is read when an item is chosen, not when the list is built, so
                        // it has to match the list most recently set on the spinner.
                        if (isAddNew == true) {
                            // In add-new mode every index above 0 is a real crop, the trailing
                            // "Others" included.
                            if (arg2 > 0) {
                                // A crop already planned for the chosen season is refused.
                                if (!compareADA(noDupes[arg2].id, strTypeOfSeason)) {
                                    strActivity = noDupes[arg2].mstName
                                    strActivityId = noDupes[arg2].id
                                    strActivityId?.let { activityIds?.add(it) }
                                    getMasterDataForCategoryOfSupport()
                                    // Choosing a crop refreshes the support categories with the
                                    // grown activityIds. It also rebuilds the unit spinner, which
                                    // puts the unit back on its placeholder, and marks the crop as
                                    // new.
                                    spinArea?.visibility = View.VISIBLE
                                    setSpinnerAreaUnitData()
                                    radio_new?.isChecked = true
                                    radio_existing?.isChecked = false
                                    isNewExisting = 1
                                } else {
                                    // After the duplicate warning, the selection returns to
                                    // position 0, which passes through this listener again and
                                    // disables the add button.
                                    alterMessage(getString(R.string.lbl_activity_already_added))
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

                            // "Please select" is at index 0 and "Add new" is the last entry; only
                            // the indices between them are profile crops.
                            if (arg2 > 0 && arg2 < noDupes.size - 1) {
                                if (!compareADA(noDupes[arg2].id, strTypeOfSeason)) {
                                    strActivity = noDupes[arg2].mstName
                                    strActivityId = noDupes[arg2].id
                                    strActivityId?.let { activityIds?.add(it) }
                                    getMasterDataForCategoryOfSupport()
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
                            } else if (arg2 == noDupes.size - 1) {
                                addActivityMessage()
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
     * Yes switches to add-new mode and rebuilds the crop spinner from the master list. No returns
     * the crop spinner to its placeholder.
     */
    private fun addActivityMessage() {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, which ->
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Returns whether the member already has this crop planned for this season under this
     * livelihood.
     */
    private fun compareADA(strActivityId: String?, seasonName: String?): Boolean {
        // Missing member, livelihood or crop ids are passed as -1 so the lookup still runs.
        return getPlanningListForIndividual(
            requireActivity(),
            userDetails,
            memberId ?: -1,
            livelihoods?.id ?: "-1",
            shgId,
            strActivityId ?: "-1",
            true,
            seasonName
        )
    }

    /**
     * Scans every support row, loaded and added, for the same type and category pair. Ids are
     * compared as strings, so for example type 5 with category 2 matches a row holding 5 and 2. A
     * null id on either side compares as "null".
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String): Boolean {
        var isAdded: Boolean = false

        supportPlanningList?.forEach {
            if (strTypeOfSupportId == it.typeOfSupportId.toString()) {
                if (strCategoryOfSupportId == it.categoryOfSupportId.toString()) {
                    isAdded = true
                }
            }
        }

        return isAdded
    }

    /**
     * Called on every crop choice. Setting a new adapter puts the unit back on "Please select", so
     * a unit must be chosen again for each crop.
     */
    private fun setSpinnerAreaUnitData() {
        // The unit code is the spinner position, so Acre=1, Ha=2, Bigha=3, Decimal=4.
        val list = arrayOf("Please select", "Acre", "Ha", "Bigha", "Decimal")
        val arrayAdapter = ArrayAdapter(
            requireContext(), R.layout.simple_spinner_dropdown_item_text, list
        )
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinArea?.adapter = arrayAdapter
        spinArea?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>,
                    arg1: View?,
                    arg2: Int,
                    arg3: Long
                ) {
                    // For example, Bigha at position 3 stores isCropUnit 3 and enables the area
                    // field. Going back to the placeholder disables the add button, but the area
                    // field stays enabled and isCropUnit keeps its last value.
                    if (arg2 > 0) {
                        isCropUnit = arg2
                        strTypeOfArea = arg0.selectedItem.toString()
                        edt_area_for_crop?.isEnabled = true
                        spinnerCategoryOfSupport?.visibility = View.VISIBLE
                        spinnerCategoryOfSupport?.isEnabled = true
                    } else {
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {
                }
            }

    }

    /**
     * Builds the category-of-support spinner for the chosen agriculture category and the crops
     * picked so far.
     */
    private fun getMasterDataForCategoryOfSupport() {

        // When activityIds is null the list stays null and the spinner keeps its old adapter.
        // Otherwise the query is filtered by the agriculture category and by every crop id chosen
        // so far.
        val masterDataDao = MasterDataDao()
        val categoryOfSupportList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                userDetails,
                arrayListOf(agricultureCategory.toString()),
                it
            )
        }

        // Sorted by name before the id-0 placeholder is inserted at the head, so the placeholder
        // stays at position 0.
        categoryOfSupportList?.sortWith(IFCategoryComparator())

        val model = SupportTypeMapping()
        model.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        model.supportCategoryId = 0
        categoryOfSupportList?.add(0, model)

        categoryOfSupportList?.let { setCategoryOfSupportSpinnerAdapter(it) }
    }

    /**
     * The adapter shows only the names, so a spinner position indexes masterDataList directly,
     * placeholder included.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {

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
                            // A category can be chosen only after a crop has been chosen.
                            if (strActivityId == null) {

                                Toast.makeText(
                                    context,
                                    getString(R.string.please_select_activity_first),
                                    Toast.LENGTH_SHORT
                                ).show()
                                spinnerCategoryOfSupport?.setSelection(0)

                            } else {
                                strCategoryOfSupport = masterDataList[arg2].supportCategoryName
                                strCategoryOfSupportId = masterDataList[arg2].supportCategoryId
                                // The type list is loaded before the area check, so the type
                                // spinner is refilled even when the empty area then rejects the
                                // category.
                                getMasterDataForTypeOfSupport(strCategoryOfSupportId.toString())

                                // The crop is recorded only with its area; an empty area rejects
                                // the category choice.
                                strTypeOfCropArea = edt_area_for_crop?.text.toString()
                                if (strTypeOfCropArea.isNullOrEmpty()) {
                                    Toast.makeText(
                                        context,
                                        getString(R.string.lbl_add_crop_area),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    spinnerCategoryOfSupport?.setSelection(0)
                                } else {
                                    spinnerTypeOfSupport?.visibility = View.VISIBLE
                                    // The crop is recorded only once for each crop and season. For
                                    // example, picking a second category for the same crop and
                                    // season reuses the existing crop row instead of adding
                                    // another.
                                    if (activityPlanningList?.any {
                                            it.activityId == strActivityId?.toIntOrNull() &&
                                                it.lhCropSeason == isSeason
                                        } != true) {
                                        addCropsList()
                                    }
                                    spinnerTypeOfSupport?.isEnabled = true
                                }
                            }
                        } else {
                            // The placeholder hides the type spinner but keeps its last adapter
                            // and the stored type choice.
                            spinnerTypeOfSupport?.visibility = View.GONE
                            enableDisableCategoryAddButton(false)
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {

                    }
                }
        }

    }

    private fun getMasterDataForTypeOfSupport(supportCatId: String) {

        val masterDataDao = MasterDataDao()

        // Support types are filtered by the chosen category id, the agriculture category and all
        // chosen crop ids.
        val typeOfSupportList = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                userDetails,
                supportCatId,
                arrayListOf(agricultureCategory.toString()),
                it
            )
        }

        val anyOther = typeOfSupportList?.firstOrNull {
            it.supportTypeName == "Any Other"
        }

        val anyOtherSpecify = typeOfSupportList?.firstOrNull {
            it.supportTypeName == "Any Other-Specify"
        }

        // Sorts support types by name, then moves "Any Other" and "Any Other-Specify" to the end
        // before the placeholder is inserted at index 0.
        typeOfSupportList?.sortWith(IFTypeComparator())

        if (anyOther != null) {
            typeOfSupportList?.remove(anyOther)
            typeOfSupportList?.add(anyOther)
        }

        if (anyOtherSpecify != null) {
            typeOfSupportList?.remove(anyOtherSpecify)
            typeOfSupportList?.add(anyOtherSpecify)
        }

        val model = SupportTypeMapping()
        model.supportTypeName = getString(R.string.lbl_pleaseSelect)
        model.typeOfSupportId = 0
        typeOfSupportList?.add(0, model)

        typeOfSupportList?.let { setTypeOfSupportSpinnerAdapter(it) }

    }

    /**
     * As with categories, a spinner position indexes masterDataList, and position 0 is the id-0
     * placeholder.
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
                            strTypeOfSupport = masterDataList[arg2].supportTypeName
                            strTypeOfSupportId = masterDataList[arg2].typeOfSupportId

                            // Blocks a second support row with the same type and category pair.
                            if (!compareCST(
                                    strTypeOfSupportId.toString(),
                                    strCategoryOfSupportId.toString()
                                )
                            ) {
                                // The category-add button matters only for the free-text type. For
                                // every other type addCategoryList runs at once and turns the
                                // button off again.
                                enableDisableCategoryAddButton(true)

                                // Only this type id shows the free-text box. For any other type,
                                // the box is hidden and cleared so old text is not appended by
                                // addCategoryList.
                                if (strTypeOfSupportId == 287) {
                                    edtSupportOther?.visibility = View.VISIBLE
                                } else {
                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    addCategoryList()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerTypeOfSupport?.setSelection(0)
                            }
                        } else {
                            // The placeholder also hides and empties the free-text box, so no
                            // stale text reaches a later support row.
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
     * A single OK dialog used for every refusal message on this screen.
     */
    private fun alterMessage(errorMsg: String) {
        val alertDialogBuilder = AlertDialog.Builder(
            requireActivity()
        )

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

            // Adds a support row from the current category and type, with the free text typed for
            // the free-text type.
            R.id.btn_add_activity -> {
                addCategoryList()
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            R.id.btnSave -> {

                // from selects the path: "Scheme" creates a new application, and "Ranking" updates
                // the existing one.
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }

                // After Save, both support spinners are locked and Save is disabled, whatever the
                // result of the write.
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)

                // Clears the session crop and support lists after saving so a later save does not
                // write the same rows again.
                copyactivityPlanningList?.clear()
                copysupportPlanningList?.clear()

                // The crop list is rebound after the copies are cleared. Loaded and saved crops
                // stay visible because activityPlanningList itself is not cleared.
                setActivityAdapter()
            }

            R.id.btn_addRequestNew -> {

                Log.d("checkingInside", "InsideRequest")

                // Puts the form back to its starting state for a new request. Rows already added
                // stay in the planning lists.
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)

                spinAgricultureCategory?.isEnabled = true
                spinArea?.isEnabled = true
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true

                // Moving the category spinner to its placeholder hides the season spinner through
                // its listener, and clearing the area disables the add button through the watcher.
                spinAgricultureCategory?.setSelection(0)
                spinnerActivity?.setSelection(0)
                spinArea?.setSelection(0)
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                edt_area_for_crop?.text?.clear()
                copysupportPlanningList?.clear()

                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()

            }


        }
    }

    /**
     * A new adapter is built over the same list object each time. Later removals therefore only
     * need notifyDataSetChanged, as in deleteActivityAlert.
     */
    private fun setActivityAdapter() {
        // Uses Fragment.isAdded, so the adapter is only attached while the fragment is attached to
        // its activity.
        if (isAdded) {
            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(requireActivity(), it)
            }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }

    /**
     * The support adapter reports expand and delete clicks to the four-argument onListItemSelected
     * through the popup listener.
     */
    private fun setSupportAdapter() {

        supportAdapter = supportPlanningList?.let {
            SupportAdapter(requireActivity(), it)
        }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Crop rows are the only source of this callback. Any other data type makes the cast throw
        // ClassCastException.
        data as LhPlanningActivity
        when (itemId) {

            R.id.img_remove -> {
                // A crop cannot be removed while any support row exists, since support rows are
                // tied to the crops chosen.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }

            }
        }
    }

    /**
     * Records the chosen crop with its season, area and unit. The label joins season and crop,
     * e.g. "Kharif - Paddy".
     */
    private fun addCropsList() {
        strTypeOfCropArea = edt_area_for_crop?.text.toString()
        if (!strTypeOfCropArea.isNullOrEmpty()) {

            // The checklist entry gets the plain crop name, without the season prefix used in the
            // row label.
            val modelActivityRequired = ActivitySupportRequired(strActivity)
            activitySupportReqList?.add(modelActivityRequired)

            val modelPlanningActivity = LhPlanningActivity()

            modelPlanningActivity.lhDomain = domainId
            modelPlanningActivity.lhCropSeason = isSeason
            modelPlanningActivity.lhCropAreaUnit = isCropUnit
            // The area is parsed as a Double, so "2.5" is stored as 2.5 and non-numeric text is
            // stored as null.
            modelPlanningActivity.cropAreaUnderCultivation = strTypeOfCropArea?.toDoubleOrNull()
            modelPlanningActivity.cropNewExisting = isNewExisting
            modelPlanningActivity.memberId = memberId
            modelPlanningActivity.shgId = shgId.toIntOrNull()
            // VO and GP ids come from stored preferences, and they become null when absent or not
            // numeric.
            modelPlanningActivity.voId =
                VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
            modelPlanningActivity.gpId =
                VprpPreference.instance?.getString(context, "gp_num")?.toIntOrNull()
            modelPlanningActivity.orgLevel = 0
            modelPlanningActivity.memberName = memberName
            modelPlanningActivity.activityId = strActivityId?.toIntOrNull()
            modelPlanningActivity.activity = "$strTypeOfSeason - $strActivity"

            // The crop goes into both lists: the full one for display and Ranking saves, and the
            // copy for Scheme saves and new checklists.
            activityPlanningList?.add(modelPlanningActivity)
            copyactivityPlanningList?.add(modelPlanningActivity)

            // After a crop is recorded, the spinner returns to profile crops and is rebuilt, which
            // resets its selection so the next crop can be chosen.
            isAddNew = false
            getMasterDataForDropDowns()

            spinnerCategoryOfSupport?.visibility = View.VISIBLE

            enableDisableAddButton(false)
        } else {
            Toast.makeText(context, getString(R.string.lbl_add_crop_area), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one support row from the current category and type choices and adds it to both
     * support lists.
     */
    private fun addCategoryList() {

        stredtSupportOther = edtSupportOther?.text.toString()

        // The free text is joined to the type name with two spaces. For example, "Seeds" with an
        // empty box becomes "Seeds  ".
        strTypeOfSupport = "${strTypeOfSupport}  ${stredtSupportOther}"

        // The new row starts with isChecked 0. It does not count in checkAllSupportsDone until its
        // popup is completed.
        val model = LhPlanningSupport()
        model.lhDomain = domainId
        model.shgId = shgId.toIntOrNull()
        model.voId =
            VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
        model.gpId =
            VprpPreference.instance?.getString(context, "gp_num")?.toIntOrNull()
        model.orgLevel = 0
        model.memberId = memberId
        model.memberName = memberName
        model.categoryOfSupportId = strCategoryOfSupportId
        model.typeOfSupportId = strTypeOfSupportId
        model.categoryOfSupport = strCategoryOfSupport
        model.typeOfSupport = strTypeOfSupport
        model.isChecked = 0


        supportPlanningList?.add(model)
        copysupportPlanningList?.add(model)

        if (supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }
        enableDisableCategoryAddButton(false)
        // Adding a support row always disables Save. Save comes back on only after every row has
        // been filled in through its popup.
        enableDisableSaveButton(false)
        isCategoryAdded = true

    }

    /**
     * The view is the support row's own view. Both popups look up their fields inside it rather
     * than in a separate dialog.
     */
    override fun onListItemSelected(id: Int, item: Any?, position: Int, view: View) {
        val data = item as LhPlanningSupport

        when (id) {

            R.id.img_expand -> {
                // Category 283 opens the amount popup (investment, available amount, gap). Every
                // other category opens the per-crop checklist popup.
                if (data.categoryOfSupportId == 283) {

                    financialPopUpDialog(data, position, view)
                } else {
                    // A row that already has stored supportRequired JSON reuses that checklist.
                    // Otherwise a new checklist is built with one entry per crop added in this
                    // session.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {

                        activitySupportReqList =
                            Gson().fromJson<MutableList<ActivitySupportRequired>>(
                                supportPlanningList?.get(position)?.supportRequired,
                                IFOnListItemSelectedToken().type
                            )

                        activitySupportReqList?.let { it1 -> popUpDialog(data, it1, position, view) }
                    } else {
                        // The checklist is rebuilt in place, so the list object passed to
                        // popUpDialog is the same one onListItemChecked updates.
                        activitySupportReqList?.clear()

                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {

                            // Crop labels are "Season - Crop"; the crop name is the part after
                            // the first separator. For example, "Kharif - Paddy" gives "Paddy".
                            val activity =
                                copyactivityPlanningList?.get(i)?.activity?.split(" - ")

                            val modelActivityRequired = ActivitySupportRequired(activity?.get(1))

                            activitySupportReqList?.add(modelActivityRequired)
                        }

                        activitySupportReqList?.let { it1 -> popUpDialog(data, it1, position, view) }
                    }
                }


            }

            R.id.img_delete_activity -> {
                // Deletion asks for confirmation first. A stored row is also deleted through the
                // DAO, with false marking it as a support row.
                deleteSupportAlert(data)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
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

            // Only rows that were already stored have an id. Rows added in this session exist only
            // in memory, so removing them from the lists is enough.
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

            // The selected-category panel is shown only while at least one support row remains.
            if (supportPlanningList?.size != 0) {
                selected_category?.visibility = View.VISIBLE
            } else {
                selected_category?.visibility = View.GONE
            }
        }
        alterDialogBuilder.setNegativeButton(getString(R.string.lbl_no))
        { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    private fun popUpDialog(data: LhPlanningSupport, supportList: MutableList<ActivitySupportRequired>, position: Int, view: View) {

        // The Done button and checklist are looked up inside the row view. The cast throws when
        // the row has no Done button.
        val btnDone = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recyclerDialog = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val mlayoutManagerShg = LinearLayoutManager(requireActivity())
        recyclerDialog?.hasFixedSize()
        recyclerDialog?.layoutManager = mlayoutManagerShg
        recyclerDialog?.itemAnimator = DefaultItemAnimator()
        // Checklist edits come back through onListItemChecked. Because supportList is
        // activitySupportReqList, the edits land in the list that Done serialises.
        dialogAdapter =
            ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerDialog?.adapter = dialogAdapter

        // Done serialises the checklist into the row's supportRequired JSON and marks the row
        // complete with isChecked = 1.
        btnDone.setOnClickListener {

            val dataObjectString: String = Gson().toJson(supportList)

            supportPlanningList?.get(position)?.supportRequired = dataObjectString
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            checkAllSupportsDone()

            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // Done is disabled after one use for this row view. Reopening the row builds a new
            // listener, but the button stays disabled.
            btnDone.isEnabled = false
            btnDone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }

    /**
     * Save is enabled once every support row has gone through its popup. In Ranking mode rows with
     * a null isChecked count as complete, because rows loaded from storage may not carry the flag.
     */
    private fun checkAllSupportsDone() {
        // Counts completed rows and enables Save when all are complete. For example, three rows
        // with isChecked 1, 1 and 0 give count 2, so Save stays off. With no rows, count and size
        // are both 0 and Save is enabled. Save is never disabled here.
        var count = 0

        for (i in 0 until (supportPlanningList?.size ?: 0)) {
            val isChecked = supportPlanningList?.get(i)?.isChecked
            if (isChecked == 1 || (from == "Ranking" && isChecked == null)) {
                count++
            }
        }

        if (supportPlanningList?.size == count) {
            enableDisableSaveButton(true)
        }
    }

    /**
     * Amount popup for a support row. Its fields are filled from the row's stored amounts when
     * they exist, and each open adds another gap watcher to the resources field.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {

        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResource = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)

        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)

        data.totalInvNeededAmt?.let {
            edtInvestment.setText(it.toString())
        }

        data.availableAmt?.let {
            edtResource.setText(it.toString())
        }

        data.gapAmt?.let {
            edtGap.setText(it.toString())
        }

        // The gap follows investment minus available resources while the resources are edited.
        edtResource.addTextChangedListener(IFGapTextWatcher(edtInvestment, edtResource, edtGap))

        // Checks run in order: investment, resources, gap, then investment must be at least
        // resources. Non-numeric text counts as 0 in the comparison.
        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().length == 0) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtResource.text.toString().length == 0) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edtGap.text.toString().length == 0) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT)
                    .show()
            } else if ((edtInvestment.text.toString().toIntOrNull() ?: 0) >= (edtResource.text.toString().toIntOrNull() ?: 0)) {

                val gap =
                    (edtInvestment.text.toString().toIntOrNull() ?: 0) - (edtResource.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(position)?.isChecked = 1

                supportPlanningList?.get(position)?.totalInvNeededAmt =
                    edtInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt =
                    edtResource.text.toString().toIntOrNull()

                supportPlanningList?.get(position)?.gapAmt = gap

                supportAdapter?.notifyDataSetChanged()

                checkAllSupportsDone()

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

    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val alterDialogBuilder = AlertDialog.Builder(requireActivity())
        alterDialogBuilder.setMessage(getString(R.string.msg_delete))
        alterDialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->

            activityPlanningList?.remove(data)
            copyactivityPlanningList?.remove(data)

            // Once the last crop is removed, the season, category and crop pickers are unlocked
            // and reset so a new crop can be chosen.
            if (activityPlanningList?.size == 0) {
                spinSeason?.isEnabled = true
                spinAgricultureCategory?.isEnabled = true
                spinnerActivity?.isEnabled = true
                spinSeason?.setBackgroundResource(R.drawable.box_background)
                spinSeason?.setSelection(0)
                spinAgricultureCategory?.setSelection(0)
                spinnerActivity?.setSelection(0)
                spinArea?.setSelection(0)
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            // The checklist entry is matched by equality against a model built from the row label.
            val modelActivityRequired = ActivitySupportRequired(data.activity)
            activitySupportReqList?.remove(modelActivityRequired)

            activityAdapter?.notifyDataSetChanged()

            // The stored crop row is deleted only when it has an id and both the SHG id and the
            // member id are usable.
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
        { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alterDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Receives IntEvent posts only while the fragment is started, between the register call in
     * onStart and the unregister call in onStop.
     */
    @Subscribe
    fun appIdFunction(event: IntEvent) {
        appIdEvent = event.intValue
        Log.e("checkingValueEvent", appIdEvent.toString())
    }

    /**
     * Builds a request with a single beneficiary, the member themself, an empty other-details list
     * and ranking set to "false". req "update" routes to the edit path instead of creating an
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

        val otherDetails = mutableListOf<OtherDetails>()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }

    }

    /**
     * The application is created only when member, entitlement and SHG ids are all usable.
     * Otherwise id stays null and the error message is shown.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementId = livelihoods?.id

        val applicationDao = EntitlementApplicationDao()

        var id: EntitlementApplication? = null
        val member = memberId
        if (member != null && entitlementId != null) {
            val entId = entitlementId.toIntOrNull()
            val shg = shgId.toIntOrNull()
            if (entId != null && shg != null) {
                id = applicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entId,
                    shg,
                    member
                )
            }
        }

        val applId = id?.id
        if (applId != null) {

            idForRankOrEdit = applId.toString()
            isSaved = false
            // The message is looked up in the message bundle first, and the app's string resource
            // is used when the bundle gives no text.
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )

            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val lhPlanningDao = LHPlanningDao()
            // A new planning record is written for the new application. A null planning id skips
            // the crop and support writes.
            val lhPlanningId = saveLhPlanning(applId)
            var activityId: Int? = null

            // Only crops and supports added in this session are written. Supports are saved only
            // after the crop save returns an id.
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

            // Ranking is submitted using idForRankOrEdit, which was set from the new application
            // id above.
            submitForRanking()

        } else {

            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.error"
            )

            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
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
     * The beneficiary id is taken from the existing application's first beneficiary so the edit
     * updates that entry instead of adding one.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiarys: MutableList<Beneficiary> = mutableListOf()
        beneficiary.id = applications?.beneficiaries?.get(0)?.id
        beneficiary.memId = memberId
        beneficiary.forSelf = true
        beneficiarys.add(0, beneficiary)

        val otherDetails = mutableListOf<OtherDetails>()

        val request = Request()
        request.beneficiaries = beneficiarys

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(
            editBeneficiaryRequest, req
        )
    }

    private fun editAndUpdate(
        addBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // A value of -1 marks a missing application or member id, for the DAO to receive.
        val applId = applications?.id ?: -1
        val memberId1 = memberId ?: -1
        val entitlementId = livelihoods?.id
        val dao = EntitlementApplicationDao()

        // The application edit is skipped when the entitlement or SHG id does not parse, but the
        // planning rows below are still written.
        if (entitlementId != null) {
            val entId = entitlementId.toIntOrNull()
            val shg = shgId.toIntOrNull()
            if (entId != null && shg != null) {
                dao.editEntitlementRequestBeneficiary(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entId,
                    shg,
                    memberId1,
                    applId
                )
            }
        }

        // Takes the vprp value before updateLhPlanning recomputes it. Only when the flag changes
        // after the update is validateAfterEditAndDeleteLH called for the member.
        val lhannual = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()
        var activityId: Int? = null

        // A null planning id ends the update here, with no message and no navigation.
        val lhPlanningId = updateLhPlanning(applId) ?: return

        // On update, the full lists, both loaded and added, are written back with the
        // application id and the planning id.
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
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.update.success"
            )

            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The extra validation runs only when the department-support result flips, for
            // example from 0 to 1.
            if (lhannual != lhPlanning.vprp) {
                applications?.memId?.apply {
                    shgId.toIntOrNull()?.let {
                        LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(), it, userDetails, this)
                    }
                }
            }

            // A successful update leaves the screen.
            getNavigationManager()?.navigateBack()
        } else {
            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )

            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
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
     * Submits the application whose id is in idForRankOrEdit, then shows the ranking message from
     * the bundle or the string resource.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }

        val msg = MsgBundleUtil().getMsgFromBundle(
            requireActivity(),
            "msg.ranking.submit.success"
        )

        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Rows of the support checklist popup report here; position indexes activitySupportReqList,
     * the list the popup adapter shows.
     */
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        data as ActivitySupportRequired
        // getOrNull ignores positions outside the checklist instead of throwing.
        val activityRequired: ActivitySupportRequired? = activitySupportReqList?.getOrNull(position)

        when (itemId) {

            R.id.radioYes, R.id.radioNo -> {
                // Each control copies only its own field from the row model into the stored
                // checklist entry.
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

    /**
     * vprp is 1 when any support row has a department-support flag of "1" in its checklist, and 0
     * when none do. With no support rows it keeps its current value.
     */
    private fun setVprp(planning: LhPlanning, tokenType: java.lang.reflect.Type) {
        val customNumbers: MutableList<Int> = mutableListOf()

        if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                // Rows without checklist JSON, such as amount rows, parse to null and are skipped.
                // For example, two checklist rows where one holds "1" give vprp 1.
                val data = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                    it.supportRequired, tokenType
                )

                if (data != null) {
                    if (data.firstOrNull { required ->
                            required.departmentSupportNeeded == "1"
                        } != null) {
                        customNumbers.add(1)
                    } else {
                        customNumbers.add(0)
                    }
                }
            }

            if (customNumbers.contains(1)) {
                planning.vprp = 1
            } else {
                planning.vprp = 0
            }
        }
    }

    /**
     * Builds a new planning record for a Scheme save, with the creator, organisation ids and vprp,
     * and returns the id from the DAO or null.
     */
    private fun saveLhPlanning(applId: Int): Int? {

        // A null village id on the user is stored as 0, and an id that does not parse becomes
        // null.
        val villageId = if (userDetails
                .villageId == null
        ) 0 else userDetails.villageId?.toIntOrNull()

        val lhPlanning = LhPlanning()
        lhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        lhPlanning.hhPlanType = 1
        lhPlanning.shgId = shgId.toIntOrNull()
        lhPlanning.memberId = memberId
        lhPlanning.gpId =
            VprpPreference.instance?.getString(requireActivity(), "gp_num")?.toIntOrNull()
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
        lhPlanning.voId =
            VprpPreference.instance?.getString(context, "vo_num")?.toIntOrNull()
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = livelihoods?.id?.toIntOrNull()
        lhPlanning.orgLevel = 0
        lhPlanning.memberName = memberData?.memberName

        // vprp is computed from the support checklists just before the record is written.
        setVprp(lhPlanning, IFSaveLhPlanningToken().type)

        val lhPlanningDao = LHPlanningDao()
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )
    }

    /**
     * Recomputes vprp on the planning record copied from storage and writes it back.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        setVprp(lhPlanning, IFUpdateLhPlanningToken().type)

        val lhPlanningDao = LHPlanningDao()
        return lhPlanningDao.saveLhPlanning(
            requireActivity(),
            userDetails,
            lhPlanning,
            applId
        )
    }

    override fun onListItemLongCLickListner(id: Int, item: Any?, position: Int) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * The host contract for toolbar control, which onAttach enforces.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Arguments are kept in static fields, not in a Bundle, so the most recent newInstance call
     * sets them for every instance. Other screens read from to know whether this plan was opened
     * for a new application ("Scheme") or to edit one ("Ranking").
     */
    companion object {

        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var livelihoods: Entitlements? = null

        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodIFFragment {
            from = fromWhere
            // "Scheme" expects an Entitlements and a Members. "Ranking" expects an Entitlements
            // and an EntitlementApplication. Any other value leaves the previous statics in place.
            if (from.equals("Scheme")) {
                // Wrong argument types throw ClassCastException. Scheme leaves applications from
                // an earlier Ranking call, and Ranking leaves memberData from an earlier Scheme
                // call.
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGLivelihoodIFFragment()
        }

    }

}
