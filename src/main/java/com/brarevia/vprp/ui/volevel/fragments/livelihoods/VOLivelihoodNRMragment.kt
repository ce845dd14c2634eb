/*
 * Drives a screen where a VO-level user records a non-member beneficiary and the NRM supports
 * planned for them, either creating a new planning record or editing a saved one. The mode, the
 * entitlement and the saved application live in companion fields that newInstance sets before the
 * fragment is built. Master data fills a category spinner, and the category chosen there loads a
 * type spinner. The add button then appends an LhPlanningSupport row to supportPlanningList, and
 * each row is completed through an inline checklist or an amount form. Save stays disabled until
 * the rows count as completed; then save or update writes the planning and its support rows
 * through LHPlanningDao.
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
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.utils.showNonShgListDialog
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOLivelihoodNRMragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * Mode and input data are held here rather than in fragment arguments, so every instance
     * shares them. Each call to newInstance overwrites them before the next fragment reads them in
     * initViews and onStart.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var applications: SaveLivelihoodPlanning? = null

        /**
         * Only "Livelihood" and "Ranking" store data. Both take data as an Entitlements, and
         * "Ranking" also takes data2 as the SaveLivelihoodPlanning to edit. Any other fromWhere,
         * such as "Members" checked in onStart, leaves livelihoods and applications holding
         * whatever an earlier call stored. The casts throw ClassCastException if the objects are
         * of other types.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOLivelihoodNRMragment {
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as SaveLivelihoodPlanning
            }
            return VOLivelihoodNRMragment()
        }
    }

    /**
     * Host activity callbacks for the toolbar. It is assigned in onAttach, so it can be used from
     * onStart on.
     */
    lateinit var mListener: FIListener
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null


    var txtCrop: TextView? = null
    var recycler_farm: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var membersAdapter: ShgIndividualCropAdapter? = null
    var cropsList: MutableList<String>? = mutableListOf()
    var cropNameList: MutableList<String>? = mutableListOf()
    var btn_add: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var btn_add_activity: Button? = null
    private var clickableOverlay: FrameLayout? = null


    var txtTitle: TextView? = null
    var txtActivitiesCount: TextView? = null
    var recycler_activities: RecyclerView? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var activitiesList: MutableList<ActivitySTCheckList>? = mutableListOf()
    var strSupportCategory: String? = null
    var strTypeOfSupport: String? = null
    var strTypeOfCropArea: String? = null
    var strCategoryOfSupport: String? = null
    var strActivity: String? = null
    var strActivityId: String? = null
    var strActivityTypeId: String? = null
    var activityIds: MutableList<String>? = mutableListOf()
    var activityTypeIds: MutableList<String>? = mutableListOf()
    var strTypeOfSupportId: Int? = null
    var edtSupportOther: EditText? = null
    var stredtSupportOther: String? = null
    var isCategoryAdded: Boolean? = false
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var shgId: String? = null
    /**
     * Id of the NRM works activity domain, found in getMasterDataForDropDowns and copied into each
     * new support row as lhDomain. It is null if no domain matched or if the id is not numeric.
     */
    var domainId: Int? = null
    var isNewExisting: Int? = null


    var activityAdapter: ActivityAdapter? = null
    var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    var dialogAdapter: ActivitySupportAdapter? = null
    /**
     * Checklist entries for the support row whose inline panel is open. This must be the same list
     * instance the panel's adapter shows, because onListItemChecked writes edits here by position
     * and popUpDialog serializes that list on done.
     */
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    var supportAdapter: SupportAdapter? = null
    /**
     * Support rows shown in recycler_activities and written on save. A row's isChecked is 0 when
     * it is added and 1 once its panel is completed, and supportRequired holds the row's checklist
     * as JSON.
     */
    var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    var strCategoryOfSupportId: Int? = null
    var memberName: String? = null
    /**
     * Member the supports belong to. It is the id returned by saveVoMember in "Livelihood" mode,
     * or applications.memberId in "Ranking" mode.
     */
    var memberId: Int? = null
    /**
     * Planning record edited in "Ranking" mode. getLhPlanningData copies the loaded record into
     * it, and updateLhPlanning writes it back.
     */
    var lhPlanning: LhPlanning = LhPlanning()
    var isActivitySupportAdded: Boolean? = false
    /**
     * Set by saveVoMember, so saveLhPlanning inserts the member only once per fragment.
     */
    var isSaved: Boolean? = false
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Throws RuntimeException when the host does not implement FIListener, so no later toolbar
     * call runs with mListener unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }


    /**
     * Sets the individual NRM title first, then replaces it for "Members" (add beneficiary) and
     * "Ranking" (edit beneficiary). "Livelihood" keeps the first title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_individual_nrm))
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    /**
     * userDetails and voId must be set before initViews, because the master data queries and
     * saveVoMember inside it read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_livelihood_vo_nrm, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initViews(root)
        return root
    }


    /**
     * Fills the header with the values stored under the "crp_name", "vo_name" and "gp_num"
     * preference keys. A null value shows as empty text.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_shgName = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voname = root.findViewById<TextView>(R.id.txt_voName)
        txt_shgName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voname.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }


    /**
     * Binds the widgets and loads the support category spinner, then applies the mode.
     * "Livelihood" inserts the member at once, and "Ranking" loads the saved planning and its
     * support rows. Both buttons start disabled in every mode.
     */
    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        edt_head = root.findViewById<EditText>(R.id.edt_head)
        edt_number = root.findViewById<EditText>(R.id.edt_number)
        edt_name = root.findViewById<EditText>(R.id.edt_name)
        edt_member = root.findViewById<EditText>(R.id.edt_member)
        clickableOverlay = root.findViewById<FrameLayout>(R.id.clickableOverlay)
        clickableOverlay!!.setOnClickListener(this)
        btnSave = root.findViewById<Button>(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = root.findViewById<Button>(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_activities = root.findViewById<RecyclerView>(R.id.recycler_activities)
        spinnerCategoryOfSupport = root.findViewById<Spinner>(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = root.findViewById<Spinner>(R.id.spinnerTypeOfSupport)
        btn_add_activity = root.findViewById<Button>(R.id.btn_add_activity)
        txtActivitiesCount = root.findViewById<TextView>(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()
        getMasterDataForDropDowns()

        // "Livelihood" mode inserts a VO member record as soon as the view is created.
        // saveLhPlanning calls saveVoMember on save only if no member record was inserted yet.
        if (from == "Livelihood") {

            saveVoMember()

        } else if (from == "Ranking") {

            // memberId must be set before getSavedValues runs and before any support row is added,
            // because new rows copy it.
            memberId = applications?.memberId

            getSavedValues()

            // Watchers are attached after getSavedValues fills the fields, so the prefill itself
            // does not enable the save button; only later edits do.
            nonMemberTextChangeCaptures(edt_member)
            nonMemberTextChangeCaptures(edt_head)
            nonMemberTextChangeCaptures(edt_number)
            nonMemberTextChangeCaptures(edt_name)

        }


        // These run last, so a loaded "Ranking" planning also opens with save disabled until a
        // field is edited or a panel is completed.
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
    }

    /**
     * Each field decides on its own. Typing into any one field enables save even if the others are
     * empty, and clearing any one field disables it even if the others are filled. For example,
     * with all four fields filled, deleting the ward name disables save.
     */
    private fun nonMemberTextChangeCaptures(edittext: EditText?) {
        if (edittext != null) {
            edittext.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        enableDisableSaveButton(true)
                    } else {
                        enableDisableSaveButton(false)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }

    }

    /**
     * Loads the saved planning and its support rows only when applications carries both memberId
     * and lhPlanningId. If either is null, nothing is loaded and supportPlanningList becomes null
     * rather than an empty list.
     */
    private fun getSavedValues() {
        val lhPlanningDao = LHPlanningDao()

        val lh = applications?.memberId?.let {
            applications?.lhPlanningId?.let { it1 ->
                lhPlanningDao.getLhPlanningByPlanningID(requireActivity(), userDetails,
                    it, it1
                )
            }
        }

        lh?.let { getLhPlanningData(it) }

        supportPlanningList = applications?.memberId?.let {
            applications?.lhPlanningId?.let { it1 ->
                lhPlanningDao.getLhSupportPlanning(requireActivity(), userDetails, it1, it)
            }
        }

        // The adapter is created only for a non-empty result; otherwise the recycler is left
        // without an adapter.
        supportPlanningList.let { if (!it.isNullOrEmpty()) {
            setSupportAdapter()
        } }

        // The ward number is shown through toString, so a null number appears as the text "null".
        lh?.let {
            edt_member?.setText(it.nonMemberDetails.memberName)
            edt_head?.setText(it.nonMemberDetails.headOfHousehold)
            edt_number?.setText(it.nonMemberDetails.wardNumber.toString())
            edt_name?.setText(it.nonMemberDetails.wardName)
        }
    }

    /**
     * Copies the identity and ownership fields of the loaded record into lhPlanning and blanks the
     * date and code fields. memberName, rankingReason, vprp and nonMemberDetails are not copied
     * here. updateLhPlanning recomputes vprp and refills nonMemberDetails from the form before
     * saving.
     */
    private fun getLhPlanningData(lhPlan: LhPlanning) {

        lhPlanning.lhPlanningId = lhPlan.lhPlanningId
        lhPlanning.vprpMonthYear = lhPlan.vprpMonthYear
        lhPlanning.hhPlanType = lhPlan.hhPlanType
        lhPlanning.memberId = lhPlan.memberId
        lhPlanning.gpId = lhPlan.gpId
        lhPlanning.villageId = lhPlan.villageId
        lhPlanning.applId = lhPlan.applId
        lhPlanning.groupActivityPlanning = lhPlan.groupActivityPlanning
        lhPlanning.createdBy = lhPlan.createdBy
        // updatedBy becomes the current user, while createdBy keeps the original creator.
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

    }

    /**
     * Switches both the look and isEnabled of the add button, so its colour matches whether a
     * click is accepted.
     */
    private fun enableDisableCategoryAddButton(isEnable: Boolean) {

        if (isEnable) {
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
     * Same pattern for the save button. onClick reaches save or update only while the button is
     * enabled.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {

        if (isEnable) {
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
     * Picks the activity domain whose short name equals the NRM works constant, loads that
     * domain's activity types and passes their ids on to build the category spinner. If no domain
     * matches, domainId is null and the type query receives the text "null" as the domain id. The
     * local activityTypeIds list is separate from the field of the same name.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        val activityNameList = ArrayList<String>()
        val activityDomainList = ArrayList<String>()

        val activityDomain: List<MasterList>? = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val nrmDomain = activityDomain?.firstOrNull {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["NRM_WORKS"]
        }
        domainId = nrmDomain?.id?.toIntOrNull()

        val activityTypeIds = masterDataDao.getActivityTypes(requireActivity(), userDetails, nrmDomain?.id.toString())
            ?.map { it.id }?.toMutableList()

        // A null result from the DAO leaves the category spinner with no adapter.
        if (activityTypeIds != null) getMasterDataForCategoryOfSupport(activityTypeIds)

    }

    /**
     * Queries support categories for the given activity type ids, with the activityIds field
     * passed as a further argument; if that field is null, nothing is queried. The list is sorted
     * by name and a placeholder with id 0 is put first. A non-null list therefore has at least one
     * entry, and position 0 never stands for a real category.
     */
    private fun getMasterDataForCategoryOfSupport(list: MutableList<String?>) {
        val masterDataDao = MasterDataDao()

        val categoryOfSupportSpinnerList = ArrayList<String>()
        val masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let {
            masterDataDao.getCategoryOfSupport(requireActivity(), userDetails, list, it)
        }
        masterDataList?.sortWith(compareBy { it.supportCategoryName })
        val pleaseSelect = SupportTypeMapping()
        pleaseSelect.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.supportCategoryId = 0
        masterDataList?.add(0, pleaseSelect)

        masterDataList?.let { setCategoryOfSupportSpinnerAdapter(it, list) }

    }

    /**
     * Position 0 is the placeholder: choosing it hides the type spinner and disables the add
     * button. Any other position stores the category name and id and reloads the type spinner for
     * that category. The activity type ids are passed through so the type query uses the same
     * activity types.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
            masterDataList: MutableList<SupportTypeMapping>,
            list: MutableList<String?>,
    ) {
        if (masterDataList.isNotEmpty()) {
            val strCategoryOfSupportName = masterDataList.map { it.supportCategoryName }
            val categoryOfSupportAdapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text, strCategoryOfSupportName)
            categoryOfSupportAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = categoryOfSupportAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {

                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        strCategoryOfSupportId = masterDataList[position].supportCategoryId

                        getMasterDataForTypeOfSupport(strCategoryOfSupportId.toString(), list)
                        spinnerTypeOfSupport?.visibility = View.VISIBLE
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
     * Loads the support types for one category and set of activity type ids. After sorting by
     * name, the two catch-all entries go last, then the placeholder goes first. For example,
     * Seeds, Any Other, Tools and Any Other-Specify sort to Any Other, Any Other-Specify, Seeds,
     * Tools. They end as placeholder, Seeds, Tools, Any Other, Any Other-Specify.
     */
    private fun getMasterDataForTypeOfSupport(strCategoryOfSupportId: String, list: MutableList<String?>) {
        val masterDataDao = MasterDataDao()

        val categoryOfSupportSpinnerList = ArrayList<String>()
        val masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let {
            masterDataDao.getTypeOfSupport(requireActivity(), userDetails,
                strCategoryOfSupportId, list, it)
        }

        // "Any Other" entries are moved to the end after sorting
        val anyOther = masterDataList?.firstOrNull { it.supportTypeName.equals("Any Other") }
        // Matching is exact and case-sensitive, and only the first entry with each name is moved.
        val anyOtherSpecify = masterDataList?.firstOrNull { it.supportTypeName.equals("Any Other-Specify") }
        masterDataList?.sortWith(compareBy { it.supportTypeName })

        // Adding at index size appends, so each entry is removed and put back as the last item.
        // The Specify entry is moved second and therefore ends last.
        if (anyOther != null) {
            masterDataList?.remove(anyOther)
            masterDataList?.add((masterDataList.size), anyOther)
        }
        if (anyOtherSpecify != null) {
            masterDataList?.remove(anyOtherSpecify)
            masterDataList?.add((masterDataList.size), anyOtherSpecify)
        }

        val pleaseSelect = SupportTypeMapping()
        pleaseSelect.supportTypeName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.typeOfSupportId = 0
        masterDataList?.add(0, pleaseSelect)

        masterDataList?.let { setTypeOfSupportSpinnerAdapter(it) }

    }

    /**
     * A real type is accepted only if compareCST finds no row with the same category and type. A
     * duplicate shows the already-added message and resets the spinner to the placeholder.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val typeOfSupportNames = masterDataList.map { it.supportTypeName }
            val typeOfSupportAdapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text, typeOfSupportNames)
            typeOfSupportAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = typeOfSupportAdapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId

                        // Both ids go through toString, so the comparison is on text and a null id
                        // is compared as "null".
                        if (!compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)
                        } else {
                            var msg =  getString(R.string.lbl_activity_already_added)
                            alterMessage(msg)
                            spinnerTypeOfSupport?.setSelection(0)
                        }

                        enableDisableCategoryAddButton(true)
                    } else {
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Plain message dialog whose only button closes it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok))
        { dialogInterface, which ->

            dialogInterface.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Returns true when any row in supportPlanningList has both this type id and this category id,
     * compared as strings. For example, with a row of type 12 and category 5, compareCST("12",
     * "5") is true and compareCST("12", "6") is false. A null or empty list gives false.
     */
    private fun compareCST(typeOfSupportId: String, categoryOfSupportId: String): Boolean {
        var isAdded: Boolean = false

        supportPlanningList.let {
            if (!it.isNullOrEmpty()) {
                for (i in 0 until it.size) {
                    if (typeOfSupportId == it[i].typeOfSupportId.toString()) {
                        if (categoryOfSupportId == it[i].categoryOfSupportId.toString()) {
                            isAdded = true
                        }
                    }
                }
            }
        }
        return isAdded


    }

    /**
     * Casts the item to LhPlanningActivity and does nothing else; an item of another type throws
     * ClassCastException.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val activitiesData = data as LhPlanningActivity
    }

    /**
     * Routes clicks from the four views registered in initViews. isAdded here is the fragment's
     * attached state, so the add and back branches do nothing once the fragment is detached.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_add_activity -> {
                if (!isAdded) return
                // Member name, head of household and ward number are required, checked in that
                // order, and only the first missing one is reported; ward name is optional. The
                // text is compared untrimmed, so a value made only of spaces passes.
                if (edt_member?.text.toString().equals("")) {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
                } else if (edt_head?.text.toString().equals("")) {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
                } else if (edt_number?.text.toString().equals("")) {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
                } else {
                    // The new row takes the currently selected category and type, the NRM domain
                    // and the current VO and GP. isChecked 0 marks it as not yet completed.
                    val support = LhPlanningSupport()
                    support.lhDomain = domainId
                    support.voId = voId.toIntOrNull()
                    support.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
                    support.orgLevel = 1
                    support.categoryOfSupportId = strCategoryOfSupportId
                    support.typeOfSupportId = strTypeOfSupportId
                    support.categoryOfSupport = strCategoryOfSupport
                    support.typeOfSupport = strTypeOfSupport
                    support.isChecked = 0
                    support.memberId = memberId
                    support.memberName = edt_member?.text.toString().trim()
                    support.createdBy = ""
                    support.createdDate = ""
                    support.updatedBy = ""
                    support.updatedDate = ""
                    support.commentDescription = ""
                    // The adapter is rebuilt over the same list, so the new row appears at the
                    // end.
                    supportPlanningList?.add(support)
                    setSupportAdapter()
                    val req = ActivitySupportRequired(strTypeOfSupport)
                    activitySupportReqList?.add(req)
                    // Save is disabled because the new row is incomplete. It is enabled again when
                    // a panel's done leaves every row counted as complete.
                    enableDisableCategoryAddButton(false)
                    enableDisableSaveButton(false)
                }
            }

            R.id.btn_Back -> if (!isAdded) return else requireActivity().onBackPressed()
            // The mode set by newInstance decides between inserting a new planning and rewriting
            // the loaded one. Any other mode does nothing here.
            R.id.btnSave -> {
                if (from == "Livelihood") {
                    save()
                } else if (from == "Ranking") {
                    update()
                }
            }
            R.id.clickableOverlay -> showNonShgListDialog(requireContext(), requireActivity(), edt_member, edt_head, edt_number, edt_name, userDetails)
        }
    }


    /**
     * A new SupportAdapter is built on each call over the same supportPlanningList instance, so
     * row edits made elsewhere show without copying. Registering this fragment routes row taps to
     * the four-argument onListItemSelected.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    /**
     * Handles taps inside a support row. view is the row's own view, so the checklist or amount
     * panel is filled inside that row. Rows with category id 283 get the amount panel; all other
     * rows get the checklist.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int, view: View) {
        data as LhPlanningSupport
        when (itemId) {
            R.id.clicklayout -> {

                if (data.categoryOfSupportId != 283) {
                    // A row that already has checklist JSON is reopened from it.
                    // activitySupportReqList is replaced with the parsed list, so the panel and
                    // the check callbacks share one instance.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        val gson = Gson()
                        activitySupportReqList = gson.fromJson(supportPlanningList?.get(position)?.supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    } else {

                        // let's add instead of creating new ones
                        activitySupportReqList?.clear()
                        // Without saved JSON, one entry named after the row's support type is made
                        // for each item of activityPlanningList, or a single entry if that list is
                        // empty. The list is cleared and refilled in place rather than replaced.
                        for (i in 0 until (activityPlanningList?.size ?: 0)) {
                            val activities = activityPlanningList?.get(i)?.activity?.split(" - ")
                            val req = ActivitySupportRequired(supportPlanningList?.get(position)?.typeOfSupport)
                            activitySupportReqList?.add(req)
                        }
                        if (activitySupportReqList?.isEmpty() == true) {
                            activitySupportReqList?.add(ActivitySupportRequired(supportPlanningList?.get(position)?.typeOfSupport))
                        }

                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(data, position, view)
                }
            }

            R.id.img_delete_activity -> deleteSupportAlert(data)
            // Same choice as a row tap, except that a row without JSON always starts with exactly
            // one entry.
            R.id.img_expand -> {
                var categoryOfSupport = data.categoryOfSupport?.split(" ")
                if (data.categoryOfSupportId != 283) {
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        val gson = Gson()
                        activitySupportReqList = gson.fromJson(supportPlanningList?.get(position)?.supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    } else {
                        val req = ActivitySupportRequired(supportPlanningList?.get(position)?.typeOfSupport)
                        val categoryList = ArrayList<ActivitySupportRequired>()
                        categoryList.add(req)
                        activitySupportReqList = categoryList
                        popUpDialog(data, categoryList, position, view)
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
     * After the user confirms, the row is removed from memory. If it has memPlanningSupportId, it
     * is also deleted from local storage under memberId; a row never saved exists only in the
     * list.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes))
        { dialogInterface, which ->
            val support = activitySupportReqList?.firstOrNull { it.activity.equals(data.typeOfSupport) }
            if (support != null)
                activitySupportReqList?.remove(support)

            supportPlanningList?.remove(data)
            // When the last row goes, the category spinner returns to its placeholder and save is
            // disabled, since nothing is left to save.
            if (supportPlanningList?.size == 0) {
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }
            supportAdapter?.notifyDataSetChanged()

            //delete in selected local data
            if (data.memPlanningSupportId != null) {
                // The local delete is skipped when memberId is null.
                memberId?.let {
                    val lhPlanningDao = LHPlanningDao()
                    lhPlanningDao.delete(requireActivity(), userDetails,
                        data.memPlanningSupportId!!, false, 0, it)
                }
            }

        }
        builder.setNegativeButton(getString(R.string.lbl_no))
        { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Binds the checklist panel inside the row view to supportList. On done, the list is stored as
     * JSON in the row's supportRequired and the row is marked complete. The rows are then counted
     * again to decide whether save can be enabled.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: MutableList<ActivitySupportRequired>, pos: Int, view: View) {
        val done = view.findViewById<AppCompatButton>(R.id.btn_done)
        val recycler_support = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_support?.hasFixedSize()
        recycler_support?.layoutManager = layoutManager
        recycler_support?.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter!!.setListener(this)
        recycler_support?.adapter = dialogAdapter
        done.setOnClickListener {
            val gson = Gson()
            val supportJson = gson.toJson(supportList)
            supportPlanningList?.get(pos)?.supportRequired = supportJson
            supportPlanningList?.get(pos)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()
            // In "Ranking" mode a row counts as complete if isChecked is 1 or null, so loaded rows
            // without the flag count; in other modes only isChecked 1 counts. Save is enabled once
            // the count equals the number of rows. For example, three rows with flags 1, 1 and 0
            // give a count of 2, so save is not enabled. This loop only enables save and never
            // disables it.
            var count = 0
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                // The counting branch follows this fragment's own mode.
                if (from == "Ranking") {
                    val data = if (supportPlanningList?.get(i)?.isChecked == 1) true else false
                    if (!data && supportPlanningList?.get(i)?.isChecked != null) {
                        count += 0
                    } else {
                        count += 1
                    }
                    if (supportPlanningList?.size == count) {
                        enableDisableSaveButton(true)
                    }
                } else {
                    val data = if (supportPlanningList?.get(i)?.isChecked == 1) true else false
                    if (data) {
                        count += 1
                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Amount panel for the row. It fills total investment, available resources and gap from the
     * row where they are set, keeps the gap updated while available resources are typed, and
     * stores the three amounts on done.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, pos: Int, view: View) {
        val totalInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val availableResource = view.findViewById<EditText>(R.id.edt_available_res)
        val gap = view.findViewById<EditText>(R.id.edt_gap)
        val done = view.findViewById<Button>(R.id.btn_done_finance)
        if (data.totalInvNeededAmt != null) {
            totalInvestment.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            availableResource.setText(data.availableAmt.toString())
        }
        if (data.gapAmt != null) {
            gap.setText(data.gapAmt.toString())
        }
        textChangeCaptures(availableResource, totalInvestment, gap)
        done.setOnClickListener {
            // Each field must be non-empty, and total investment must be at least the available
            // amount. Text that is not a whole number is taken as 0 in that comparison.
            if (totalInvestment.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
            } else if (availableResource.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
            } else if (gap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            } else if ((totalInvestment.text.toString().toIntOrNull() ?: 0) >= (availableResource.text.toString().toIntOrNull() ?: 0)) {
                // The gap is recomputed here instead of being read from its field. For example,
                // total 5000 and available 1200 store a gap of 3800. Total 1000 and available 1500
                // fail the check and store nothing.
                val gapAmount = (totalInvestment.text.toString().toIntOrNull() ?: 0) - (availableResource.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(pos)?.isChecked = 1
                supportPlanningList?.get(pos)?.totalInvNeededAmt = totalInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(pos)?.availableAmt = availableResource.text.toString().toIntOrNull()
                supportPlanningList?.get(pos)?.gapAmt = gapAmount
                supportAdapter?.notifyDataSetChanged()
                var count = 0
                // Same completion count as in popUpDialog.
                for (i in 0 until (supportPlanningList?.size ?: 0)) {
                    if (from == "Ranking") {
                        val data = if (supportPlanningList?.get(i)?.isChecked == 1) true else false
                        if (!data && supportPlanningList?.get(i)?.isChecked != null) {
                            count += 0
                        } else {
                            count += 1
                        }
                        if (supportPlanningList?.size == count) {
                            enableDisableSaveButton(true)
                        }
                    } else {
                        val data = if (supportPlanningList?.get(i)?.isChecked == 1) true else false
                        if (data) {
                            count += 1
                            if (supportPlanningList?.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                }
            } else Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()

            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the available field is watched, so the gap updates while available resources are typed
     * but not when total investment changes. Non-numeric text in either field counts as 0; for
     * example, total 5000 with available "abc" shows a gap of 5000.
     */
    private fun textChangeCaptures(available: EditText, investment: EditText, gap: EditText) {
        // keeps the gap field at total investment minus available resources
        available.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val totalAmount = investment.text.toString().toIntOrNull() ?: 0
                val availableAmount = s.toString().toIntOrNull() ?: 0
                gap.setText((totalAmount - availableAmount).toString())
            }
        })
    }

    /**
     * Copies the one changed option from the checklist adapter's item into the entry at the same
     * position of activitySupportReqList, which is the list popUpDialog serializes on done.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        data as ActivitySupportRequired
        when (itemId) {
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = data.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = data.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = data.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = data.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = data.departmentSupportNeededOpt5
            }
            // Yes and No both copy vprpFlag, so whichever button fired carries the new value.
            R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag = data.vprpFlag
            }
            R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag = data.vprpFlag
            }
            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = data.commentDescription
            }

        }
    }

    /**
     * Writes the planning, then its support rows under the new planning id. If saveLhPlanning
     * returns null, the elvis return leaves save at once. No rows are saved, no message is shown
     * and the screen does not navigate back.
     */
    private fun save() {
        val lhPlanningDao = LHPlanningDao()
        val lhPlanId = saveLhPlanning(0)
        supportPlanningList?.let {
            lhPlanningDao.saveLhSupportPlanning(requireActivity(), userDetails,
                it, lhPlanId ?: return, lhPlanId, 0)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * Inserts the beneficiary as a VO member using the current name and head of household, with
     * revision 1 and blank dates, and keeps the returned id as memberId. When called from
     * initViews in "Livelihood" mode, it stores whatever the fields hold right after inflation.
     */
    private fun saveVoMember() {
        val values = ContentValues()
        values.put("mem_org_id", voId.toIntOrNull())
        values.put("mem_name", edt_member?.text.toString())
        values.put("mem_head_household", edt_head?.text.toString())
        values.put("created_date", "")
        values.put("updated_date", "")
        values.put("revision_number", 1)
        val applicationDao=EntitlementApplicationDao()
        memberId = applicationDao.addVoMember( requireActivity(), userDetails,values)
        isSaved = true
    }

    /**
     * Builds a fresh planning record from the form and the current user, VO and GP, then saves it.
     * The DAO's return value is the planning id that save uses for the support rows.
     */
    private fun saveLhPlanning(applId: Int): Int? {
        // A null villageId gives 0, while a non-numeric one gives null.
        val villageId = if (userDetails.villageId != null) userDetails.villageId?.toIntOrNull() else 0

        // Ensures a member record exists before planning.memberId is read below.
        if (isSaved != true) saveVoMember()

        val planning = LhPlanning()
        planning.vprpMonthYear = AppConstants.MONTH_YEAR
        planning.hhPlanType = 1
        planning.gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
        planning.villageId = villageId
        planning.memberId = memberId
        planning.memberName = ""
        planning.rankingReason = ""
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
        planning.voId = voId.toIntOrNull()
        planning.applicationDataJson = ""
        planning.entId = livelihoods?.id?.toIntOrNull()
        planning.orgLevel = 1

        // The beneficiary details are taken from the form as typed. A ward number that is not a
        // whole number is stored as null.
        planning.nonMemberDetails.memberName = edt_member?.text.toString()
        planning.nonMemberDetails.headOfHousehold = edt_head?.text.toString()
        planning.nonMemberDetails.wardNumber = edt_number?.text.toString().toIntOrNull()
        planning.nonMemberDetails.wardName = edt_name?.text.toString()

        // vprp is set when any support needs department support
        val isList = mutableListOf<Int>()
        // Rows whose supportRequired is null parse to null with Gson and add nothing to isList.
        // For example, if only the second row's checklist has departmentSupportNeeded "1", isList
        // is 0, 1 and vprp is 1. With no rows, vprp is left at its default.
        if (supportPlanningList != null) {
            if (supportPlanningList!!.isNotEmpty()) {
                for (i in 0 until supportPlanningList!!.size) {
                    val list: MutableList<ActivitySupportRequired>? = Gson().fromJson(supportPlanningList!![i].supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                    list.let {
                        if (it != null) {
                            val isVprp = it.firstOrNull { it.departmentSupportNeeded == "1" }
                            if (isVprp != null) {
                                isList.add(1)
                            } else {
                                isList.add(0)
                            }
                        }
                    }
                }

                val isYes = isList.firstOrNull { it == 1 }
                if (isYes != null) {
                    planning.vprp = 1
                } else {
                    planning.vprp = 0
                }
            }
        }

        val lhPlanningDao = LHPlanningDao()
        return  lhPlanningDao.saveLhPlanning( requireActivity(), userDetails, planning, applId)

    }


    /**
     * Same flow as save, but writes the loaded planning through updateLhPlanning and shows the
     * updated message.
     */
    private fun update() {
        val lhPlanningDao = LHPlanningDao()
        val lhPlanId = updateLhPlanning(0)
        supportPlanningList?.let {
            lhPlanningDao.saveLhSupportPlanning(requireActivity(), userDetails,
                it, lhPlanId ?: return, lhPlanId, 0)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * Unlike saveLhPlanning, this reuses lhPlanning, which still carries the loaded lhPlanningId,
     * memberId and creation fields. It refreshes only vprp and the beneficiary details before
     * saving with the same DAO call.
     */
    private fun updateLhPlanning(applId: Int): Int? {

        // vprp is set when any support needs department support
        val isList = mutableListOf<Int>()
        if (supportPlanningList != null) {
            if (supportPlanningList!!.isNotEmpty()) {
                for (i in 0 until supportPlanningList!!.size) {
                    val list: MutableList<ActivitySupportRequired>? =
                        Gson().fromJson(supportPlanningList!![i].supportRequired, object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                    list.let {
                        if (it != null) {
                            val isVprp = it.firstOrNull {
                                it.departmentSupportNeeded == "1"
                            }
                            if (isVprp != null) {
                                isList.add(1)
                            } else {
                                isList.add(0)
                            }
                        }
                    }
                }

                val isYes = isList.firstOrNull { it == 1 }
                if (isYes != null) {
                    lhPlanning.vprp = 1
                } else {
                    lhPlanning.vprp = 0
                }
            }
        }

        lhPlanning.nonMemberDetails.memberName = edt_member?.text.toString()
        lhPlanning.nonMemberDetails.headOfHousehold = edt_head?.text.toString()
        lhPlanning.nonMemberDetails.wardNumber = edt_number?.text.toString().toIntOrNull()
        lhPlanning.nonMemberDetails.wardName = edt_name?.text.toString()

        val lhPlanningDao = LHPlanningDao()

        return   lhPlanningDao.saveLhPlanning( requireActivity(), userDetails, lhPlanning, applId)

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }
}
