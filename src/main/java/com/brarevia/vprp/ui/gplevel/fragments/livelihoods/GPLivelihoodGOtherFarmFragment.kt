/*
 * Provides a form for one entitlement with three parts: beneficiary rows made of an SHG and a
 * member, a cascading activity → category of support → type of support picker, and lists of chosen
 * farm activities and support entries. newInstance stores its arguments in companion fields, and
 * the lifecycle methods later read them, so newInstance must run before the fragment is attached.
 * Master data and SHG lists come from offline DAOs and the GP mediator. The beneficiary rows live
 * in two parallel lists: one for display and one for sending. Taps in row adapters record the row
 * index, and list dialogs then report the picked SHG or member back through the second
 * onListItemSelected, which rewrites that row in both lists.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.MemberListDialogAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SHGListDialogAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.utils.setTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.VprpPreference

/**
 * The fragment is the listener for its row adapters and its SHG and member dialogs, so every tap
 * and selection comes back through the onClick and onListItemSelected methods below.
 */
class GPLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener {

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var recycler_group: RecyclerView? = null
    /**
     * Rebuilt by setAdapter over the current beneficiaryList whenever rows are added, reset or
     * loaded for editing.
     */
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var jobCardList: MutableList<JobCardList> = ArrayList<JobCardList>()
    var edt_typeOfSupportDetails: EditText? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_sector: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var metaData: List<Metadata>? = null
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var deptId: String? = "0"
    var catId: String? = "0"
    var isSaved: Boolean = false
    var isEditable: Boolean = true
    /**
     * Filled by getShgList with the SHGs of the current GP and shown by the SHG picker dialog; it
     * becomes null when gpId is not numeric, and then no SHG dialog opens.
     */
    var listSHG: MutableList<Shglist>? = ArrayList<Shglist>()
    /**
     * Replaced by getMembersList each time an SHG is picked, so the member dialog lists members of
     * the SHG chosen most recently.
     */
    var membersList: MutableList<Members>? = ArrayList<Members>()
    /**
     * beneficiaryList and beneficiaryListToSend are kept in index lockstep: every add, removeAt
     * and set touches the same index in both, so row i of the display list and the send list
     * describe the same beneficiary.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList<Beneficiary>()
    /**
     * Send-side rows hold shgId, memId, bfyName and, for rows loaded for editing, the stored id;
     * display rows hold shgName and memberName instead of bfyName.
     */
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList<Beneficiary>()
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()
    lateinit var mListener: FIListener
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    /**
     * Row index of the last tapped row, written by the three-argument onListItemSelected; the
     * dialog callback in the two-argument overload uses it to know which row to replace.
     */
    var position: Int = 0
    var joblist: JobCardList = JobCardList()
    /**
     * SHG most recently picked in the SHG dialog, in any row; member selection reuses it for the
     * row's SHG fields.
     */
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    var docList: MutableList<DocChecklist> = ArrayList<DocChecklist>()
    var docListEdit: MutableList<DocChecklist> = ArrayList<DocChecklist>()
    var sectorId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    var txt_scheme_title: TextView? = null
    var btn_add: AppCompatButton? = null
    var btn_add_me: Button? = null
    var strTypeOfFarm: String? = null
    var recycler_farm: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var adapter: ShgIndividualCropAdapter? = null
    /**
     * Each tap on btn_add_other appends the current activity name here with a trailing space, and
     * also appends it without the space to farmNameList.
     */
    var farmList: MutableList<String>? = ArrayList<String>()
    var dialogAdapter: ActivitySupportAdapter? = null
    var farmNameList: MutableList<String>? = ArrayList<String>()
    var btnSave: Button? = null
    var btn_previous: Button? = null

    var btn_add_activity: Button? = null
    var txtActivitiesCount: TextView? = null
    var recycler_activities: RecyclerView? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    /**
     * Support entries shown in recycler_activities; each has the label "category - type", and its
     * position flag starts at 0 and is set to 1 when a popup's Done button is pressed for that
     * row.
     */
    var activitiesList: MutableList<ActivitySTCheckList>? = ArrayList<ActivitySTCheckList>()
    var strActivity: String? = null
    var strActivityId: String? = null
    var strSupportCategory: String? = null
    var strCategoryOfSupport: String? = null
    var strTypeOfSupport: String? = null
    /**
     * Holds only the currently selected activity id; the category and type-of-support queries pass
     * it as their activity filter.
     */
    var activityIds: MutableList<String>? = ArrayList<String>()
    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    /**
     * These fields are static, so they are shared by every instance and keep their values until a
     * later newInstance call overwrites them.
     */
    companion object {

        var from: String? = null
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        /**
         * For "Livelihood", data must be Entitlements and data2 Members; for "Ranking", data must
         * be Entitlements and data2 EntitlementApplication; another type throws ClassCastException
         * at the cast. Any other fromWhere leaves every companion field except from unchanged, and
         * fields not written by this call keep values from earlier calls.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPLivelihoodGOtherFarmFragment {
            from = fromWhere
            val loginFragment = GPLivelihoodGOtherFarmFragment()
            if (from.equals("Livelihood")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return loginFragment
        }
    }

    private var db: VprpDatabaseHelper? = null

    /**
     * The host activity must implement FIListener or attaching throws; mListener is lateinit, and
     * onStart depends on it being set here.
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
     * Toolbar visibility, back arrow, language drop-down and home state are re-applied each time
     * the fragment starts, since the host toolbar is shared with other screens.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,3)
        if (from.equals("Livelihood")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        mListener.setToolbarTitle(getString(R.string.lbl_individual_other_group))
    }

    /**
     * gpId and userDetails are lateinit and must be assigned before initViews, because getShgList
     * and every master-data query read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_livelihood_gp_gotherfarm,
            container, false
        )

        gpId = getGpId()
        userDetails = getUserDetails()
        if (isAdded)
            // memberData comes from the companion and is set only by a "Livelihood" newInstance
            // call.
            setTopDetails(requireContext(), view, memberData)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        root.findViewById<TextView>(R.id.txt_name)
            .setText(VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))
        root.findViewById<TextView>(R.id.txt_gpName)
            .setText(VprpPreference.getInstance()?.getString(requireActivity(), "shg_name"))
        root.findViewById<TextView>(R.id.txt_shgId).setText(getString(R.string.lbl_gpId) + gpId)
    }


    /**
     * Each RecyclerView gets its own newly created LinearLayoutManager, because a layout manager
     * can be attached to only one RecyclerView at a time; the shared field just holds the last one
     * created.
     */
    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        btn_add = root.findViewById<AppCompatButton>(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        recycler_group = root.findViewById<RecyclerView>(R.id.recycler_group)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.setLayoutManager(mlayoutManager)
        recycler_group?.setItemAnimator(DefaultItemAnimator())
        btn_add_me = root.findViewById<Button>(R.id.btn_add_other)
        btn_add_me?.setOnClickListener(this)
        btnSave = root.findViewById<Button>(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = root.findViewById<Button>(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_farm = root.findViewById<RecyclerView>(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.setLayoutManager(mlayoutManager)
        recycler_farm?.setItemAnimator(DefaultItemAnimator())


        recycler_activities = root.findViewById(R.id.recycler_activities)
        spinnerActivity = root.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = root.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = root.findViewById(R.id.spinnerTypeOfSupport)

        btn_add_activity = root.findViewById<Button>(R.id.btn_add_activity)
        txtActivitiesCount = root.findViewById<TextView>(R.id.txtActivitiesCount)

        btn_add_activity?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.setLayoutManager(mlayoutManager)
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // An "Ranking" entry rebuilds the stored beneficiary rows of the application being edited;
        // otherwise only the SHG list is loaded and rows are added by hand.
        if (from.equals("Ranking")) {
            getShgList("Edit")
        } else {
            getShgList("Normal")
        }

        // Starts the dropdown cascade; the category and type spinners are filled only later, from
        // selection listeners.
        getMasterDataForDropDowns()
    }

    /**
     * Resolves the activity-type ids to search under: it finds the activity domain whose name
     * equals the OTHER_FARM_BASED entry of AppConstants.ACTIVITY_DOMAIN, then loads that domain's
     * activity types.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        var activityTypes: MutableList<MasterList>? = mutableListOf()
        val activity = requireActivity()
        // get activity domain and filter by other farm domain
        val activityDomain = masterDataDao.getActivityDomain(activity, this.userDetails,"1")
        // If no domain name matches, activityTypes stays the empty list it started as, so the
        // activity query still runs with no type ids. Only a null result from getActivityTypes
        // stops the cascade here.
        val filteredActivityDomain = activityDomain?.firstOrNull { it.mstName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }
        if (filteredActivityDomain != null) {
            activityTypes =
                masterDataDao.getActivityTypes(activity, this.userDetails, "${filteredActivityDomain.id}")
        }
        // get activity type ids
        val activityTypeIds = activityTypes?.mapNotNull { it.id }?.toMutableList()
        if (activityTypeIds != null) {
            getMasterDataForActivity(activityTypeIds)
        }
    }

    /**
     * Loads the activities for the given type ids and puts a "please select" entry with id "0" at
     * index 0, so spinner position 0 always means nothing is chosen.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()
        val activityList = masterDataDao.getActivity(
            requireActivity(),
            this.userDetails,
            "3",
            activityTypeIds
        )
        val lblSelect = MasterList()
        lblSelect.mstName = this.getString(R.string.lbl_pleaseSelect)
        lblSelect.id = "0"
        // The placeholder is inserted into the list the DAO returned; when the DAO returns null
        // nothing is inserted and no spinner adapter is set.
        activityList?.add(0, lblSelect)
        if (activityList != null) {
            setActivitySpinnerAdapter(activityList, activityTypeIds)
        }
    }

    /**
     * Spinner rows are built by mapping masterDataList in order, so a spinner position indexes
     * masterDataList directly; for example, position 2 reads masterDataList[2]. activityTypeIds is
     * passed through unchanged to the later queries.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>, activityTypeIds: List<String>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerActivity?.adapter = adapter
            // A Spinner reports its initial selection at position 0 once it is laid out; the
            // position > 0 guard ignores that call and any return to the placeholder.
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        strActivity = masterDataList[position].mstName
                        strActivityId = masterDataList[position].id

                        // activityIds is cleared on each selection and holds only the current
                        // activity, so the category query covers just that one.
                        activityIds?.clear()
                        strActivityId?.let { activityIds?.add(it) }
                        // Each new activity rebuilds only the category spinner. The type spinner
                        // and the stored category and type strings keep their earlier contents
                        // until new choices are made.
                        getMasterDataForCategoryOfSupport(activityTypeIds)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Queries categories of support for all activity-type ids, filtered by the single activity id
     * in activityIds, then inserts a placeholder with supportCategoryId 0 at index 0.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()
        val categoryList = activityIds?.let {
            masterDataDao.getCategoryOfSupport(
                requireActivity(),
                this.userDetails,
                activityTypeIds,
                it
            )
        }
        val dummySupportTypeData = SupportTypeMapping().apply {
            supportCategoryName = getString(R.string.lbl_pleaseSelect)
            supportCategoryId = 0
        }
        categoryList?.add(0, dummySupportTypeData)
        if (categoryList != null) {
            setCategoryOfSupportSpinnerAdapter(categoryList, activityTypeIds)
        }
    }

    /**
     * Same position-to-index mapping as the activity spinner; a real pick stores the category name
     * and cascades to the type-of-support query with that category's id.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCategoryOfSupport?.adapter = adapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            // supportCategoryId is converted to its decimal string, because
                            // getTypeOfSupport takes the category id as a String.
                            getMasterDataForTypeOfSupport(
                                masterDataList[position].supportCategoryId.toString(),
                                activityTypeIds
                            )
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    /**
     * Loads types of support for the chosen category, the activity-type ids and the current
     * activity id, and inserts a placeholder with typeOfSupportId 0 at index 0.
     */
    private fun getMasterDataForTypeOfSupport(
        supportCatId: String,
        activityTypeIds: List<String>
    ) {
        val masterDataDao = MasterDataDao()
        val typeOfSupport = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                this.userDetails,
                supportCatId,
                activityTypeIds,
                it
            )
        }
        val dummySupportTypeData = SupportTypeMapping().apply {
            supportTypeName = getString(R.string.lbl_pleaseSelect)
            typeOfSupportId = 0
        }
        typeOfSupport?.add(0, dummySupportTypeData)
        if (typeOfSupport != null) {
            setTypeOfSupportSpinnerAdapter(typeOfSupport)
        }
    }

    /**
     * The last level of the cascade; a real pick only records strTypeOfSupport, which
     * btn_add_activity later combines with strCategoryOfSupport.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strTypeOfSupport = masterDataList[position].supportTypeName
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    /**
     * Routes button taps by view id; ids not listed fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                // New beneficiary rows can be added only while the isEditable field is true.
                if (isEditable) {
                    addMembers(true)
                }
            }

            R.id.btn_add_other -> {
                // farmNameList keeps the plain name, while farmList gets the name plus a trailing
                // space; the crop adapter is rebuilt over farmList on each add.
                farmNameList?.add(strActivity.toString())
                farmList?.add(strActivity + " ")
                setCropsAdapter()
            }

            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }

            R.id.btn_add_activity -> {
                // Uses the strings picked in the category and type spinners, so picking category
                // "Seeds" and type "Kit" yields the entry "Seeds - Kit".
                val checkListItem = ActivitySTCheckList()
                checkListItem.data = "$strCategoryOfSupport - $strTypeOfSupport"
                checkListItem.position = 0
                activitiesList?.add(checkListItem)
                setActivitiesAdapter()
            }
        }
    }


    /**
     * With add true, a new row is appended to both lists: the first row is prefilled with
     * memberData's name and the SHG name from preferences, and later rows start blank. All new
     * rows have memId and shgId 0. With add false, both lists are replaced by new empty lists.
     */
    private fun addMembers(add: Boolean) {
        if (add) {
            beneficiary = Beneficiary()
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberData?.memberName
                beneficiary.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                beneficiary.memId = 0
                beneficiary.shgId = 0
                // The same Beneficiary instance goes into both lists; it stays shared until a
                // dialog selection replaces the entries at that index with separate objects.
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
            } else {
                beneficiary.memberName = ""
                beneficiary.shgName = ""
                beneficiary.memId = 0
                beneficiary.shgId = 0
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
            }
        } else {
            // New list objects are assigned instead of clearing the old ones, so setAdapter must
            // run afterwards to bind the adapter to the new display list.
            beneficiaryList = ArrayList<Beneficiary>()
            beneficiaryListToSend = ArrayList<Beneficiary>()
            setAdapter(true)
        }
    }

    /**
     * Row-level callback from the beneficiary, crop and support adapters. pos is saved into
     * position first, because the SHG and member dialogs opened here report back without an index.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        when (itemId) {
            R.id.img_delete -> {
                val beneficiary = data as Beneficiary
                // The same index is removed from both lists to keep them aligned; removing it from
                // only one would shift every later row against its partner.
                beneficiaryList.removeAt(pos)
                beneficiaryListToSend.removeAt(pos)
                livelihoodAddGroupAdapter?.notifyDataSetChanged()
            }

            R.id.img_delete_activity -> {
                deleteActivities(pos)
            }

            // Opens the SHG picker; the choice arrives in the two-argument onListItemSelected
            // under layout_shg and is applied to the row saved in position.
            R.id.layout_shg -> {
                val beneficiary = data as Beneficiary
                listSHG?.let { showShgDialog(it) }
            }

            // The first space-separated word of the heading picks the dialog: for example, "loan
            // support" splits to ["loan", "support"] and opens the finance dialog, while any word
            // other than loan, insurance or subsidy opens the list dialog.
            R.id.layout -> {
                val heading = data as String
                val list = heading.split(" ")
                if (list[0] == "loan" || list[0] == "insurance" || list[0] == "subsidy") {
                    farmNameList?.let { financialPopUpDialog(heading, it, position) }
                } else {
                    farmNameList?.let { popUpDialog(heading, it, position) }
                }
            }
            // Shows the members loaded for the SHG picked most recently; if getMembersList set
            // membersList to null, no dialog opens.
            R.id.layout_member -> {
                val beneficiary = data as Beneficiary
                membersList?.let { showMemberDialog(it) }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Callback without a row index: img_remove asks before deleting a farm entry, and layout_shg
     * and layout_member carry the item picked in the SHG or member dialog, applied to the row
     * saved in position.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val name = data as String
                deleteAlert(name)
            }
            // Picking an SHG replaces the row with that SHG and a blank member, since any earlier
            // member may belong to a different SHG. For an edited application, the row's stored id
            // is carried into the new send-side entry.
            R.id.layout_shg -> {
                itemDataShg = data as Shglist?
                if (alertDialogShg != null)
                    alertDialogShg?.dismiss()
                beneficiary = Beneficiary()
                beneficiary.shgId = itemDataShg?.shgId
                beneficiary.shgName = itemDataShg?.shgName
                beneficiary.memId = 0
                beneficiary.memberName = ""
                beneficiaryList.set(position, beneficiary)
                beneficiaryToSend = Beneficiary()
                beneficiaryToSend.shgId = itemDataShg?.shgId
                beneficiaryToSend.memId = 0
                beneficiaryToSend.bfyName = ""
                if (from.equals("Ranking") && beneficiaryListToSend[position].id != null) {
                    beneficiaryToSend.id = beneficiaryListToSend[position].id
                }
                beneficiaryListToSend.set(position, beneficiaryToSend)
                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                // Preloads the members of the chosen SHG so the member dialog for this row lists
                // them.
                getMembersList(itemDataShg?.shgId.toString())
            }
            // The row takes its SHG from itemDataShg, which is the SHG most recently picked in any
            // row; if none was picked since the fragment was created, shgId 0 and an empty name
            // are used.
            R.id.layout_member -> {
                itemDataMember = data as Members
                if (alertDialogMember != null)
                    alertDialogMember?.dismiss()
                beneficiary = Beneficiary()
                if (itemDataShg != null) {
                    beneficiary.shgId = itemDataShg?.shgId
                    beneficiary.shgName = itemDataShg?.shgName
                } else {
                    beneficiary.shgId = 0
                    beneficiary.shgName = ""
                }
                // Member ids are strings; toIntOrNull turns a non-numeric id into a null memId
                // rather than throwing.
                beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                beneficiary.memberName = itemDataMember?.memberName
                beneficiaryList.set(position, beneficiary)
                beneficiaryToSend = Beneficiary()
                if (itemDataShg != null) {
                    beneficiaryToSend.shgId = itemDataShg?.shgId
                } else {
                    beneficiaryToSend.shgId = 0
                }
                beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                beneficiaryToSend.bfyName = itemDataMember?.memberName
                if (from.equals("Ranking") && beneficiaryListToSend[position].id != null) {
                    beneficiaryToSend.id = beneficiaryListToSend[position].id
                }
                beneficiaryListToSend.set(position, beneficiaryToSend)
                livelihoodAddGroupAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * A new crop adapter is built over farmList on every call instead of notifying the existing
     * one.
     */
    private fun setCropsAdapter() {
        adapter = farmList?.let { ShgIndividualCropAdapter(requireActivity(), it) }
        adapter?.setListener(this)
        recycler_farm?.adapter = adapter
    }

    /**
     * A new ShgCategoryOfSupportAdapterOld is built over activitiesList on every call, with this
     * fragment as its listener so delete taps arrive as img_delete_activity.
     */
    private fun setActivitiesAdapter() {
        activitiesAdapter = activitiesList?.let { ShgCategoryOfSupportAdapterOld(requireActivity(), it) }
        activitiesAdapter?.setListener(this)
        recycler_activities?.adapter = activitiesAdapter
    }


    /**
     * List-style popup for a tapped entry. Pressing Done sets the position flag of activitiesList
     * at the tapped row index to 1 and refreshes the support list, and Cancel just closes the
     * dialog.
     */
    private fun popUpDialog(heading: String, cropList: MutableList<String>, position: Int) {
        val alertDialog: Dialog?
        val context = requireActivity()
        alertDialog = Dialog(context)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.shg_dialog_layout)
        // Non-cancelable, so Back and outside taps do not close the dialog; only Done or Cancel
        // does.
        alertDialog.setCancelable(false)

        val window = alertDialog.window
        Objects.requireNonNull(window)?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed, and gravity
            // centres the dialog window.
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        // The dialog spans the full screen width, and its height wraps its content.
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerDialog: RecyclerView = alertDialog.findViewById(R.id.recycler_shg_dialog)
        val btnDone: AppCompatButton = alertDialog.findViewById(R.id.btn_done)
        val btnCancel = alertDialog.findViewById<AppCompatButton>(R.id.btn_cancel)

        btnCancel.setOnClickListener { alertDialog.dismiss() }

        val head = alertDialog.findViewById<AppCompatTextView>(R.id.dialog_heading)
        head.text = heading


        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog.hasFixedSize()
        recyclerDialog.layoutManager = mLayoutManager
        recyclerDialog.itemAnimator = DefaultItemAnimator()
        recyclerDialog.adapter = dialogAdapter

        btnDone.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Finance popup used for loan, insurance and subsidy headings; it shows investment,
     * available-resource and gap fields, and its Done button marks the tapped row the same way as
     * popUpDialog.
     */
    private fun financialPopUpDialog(data: String, list: MutableList<String>, position: Int) {
        val alertDialog: Dialog?
        val context = requireActivity()
        alertDialog = Dialog(context)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.shg_finance_required_dialog)
        alertDialog.setCancelable(false)

        val window = alertDialog.window
        Objects.requireNonNull(window)?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        alertDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val btnDone: AppCompatButton = alertDialog.findViewById(R.id.btn_done_finance)
        val btnCancel = alertDialog.findViewById<AppCompatButton>(R.id.btn_cancel)

        btnCancel.setOnClickListener { alertDialog.dismiss() }

        val head = alertDialog.findViewById<AppCompatTextView>(R.id.dialog_heading)
        head.text = data

        val totalInvestment  = alertDialog.findViewById<EditText>(R.id.edt_totalInvestment)
        val availableRes = alertDialog.findViewById<EditText>(R.id.edt_available_res)
        val gap = alertDialog.findViewById<EditText>(R.id.edt_gap)


        btnDone.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            alertDialog.dismiss()

        }
        alertDialog.show()
    }

    /**
     * Asks for confirmation, then removes the support entry at the given index and rebuilds its
     * adapter; choosing No only closes the prompt.
     */
    private fun deleteActivities(position: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activitiesList?.removeAt(position)
            activitiesAdapter?.notifyDataSetChanged()
            setActivitiesAdapter()
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * On confirmation, removes the first farmList entry equal to data, since
     * MutableList.remove(element) drops only the first match, so one of two identical names
     * survives.
     */
    private fun deleteAlert(data: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            farmList?.remove(data)
            adapter?.notifyDataSetChanged()
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The dialog is kept in alertDialogShg so the selection callback can dismiss it after an SHG
     * is picked.
     */
    private fun showShgDialog(shgList: MutableList<Shglist>) {
        alertDialogShg = Dialog(requireActivity())
        alertDialogShg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogShg?.setContentView(R.layout.dialog_shg_list)

        val window = alertDialogShg?.window
        Objects.requireNonNull(window)?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        alertDialogShg?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The cast assumes dialog_shg_list contains a RecyclerView with this id; a missing view
        // would throw at the cast.
        val recyclerDialog =
            alertDialogShg?.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog.hasFixedSize()
        recyclerDialog.layoutManager = mLayoutManager
        recyclerDialog.itemAnimator = DefaultItemAnimator()

        val adapter = SHGListDialogAdapter(requireActivity(), shgList)
        adapter.setListener(this)
        recyclerDialog.adapter = adapter

        alertDialogShg?.show()
    }

    /**
     * Member picker; it is kept in alertDialogMember so the layout_member callback can dismiss it
     * once a member is chosen.
     */
    private fun showMemberDialog(memList: MutableList<Members>) {
        alertDialogMember = Dialog(requireActivity())
        alertDialogMember?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogMember?.setContentView(R.layout.dialog_member_list)

        val window = alertDialogMember?.window
        Objects.requireNonNull(window)?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        alertDialogMember?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerDialog =
            alertDialogMember?.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialog.hasFixedSize()
        recyclerDialog.layoutManager = mLayoutManager
        recyclerDialog.itemAnimator = DefaultItemAnimator()

        val adapter = MemberListDialogAdapter(requireActivity(), memList)
        adapter.setListener(this)
        recyclerDialog.adapter = adapter

        alertDialogMember?.show()
    }

    /**
     * Contract the host activity must implement; onAttach enforces it, and it adds nothing to
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {
    }


    /**
     * Loads the GP's SHGs through the mediator, using the download response cached in
     * DownloadHolder; a non-numeric gpId leaves listSHG null. Only while the fragment is added.
     */
    private fun getShgList(mode: String) {
        if (isAdded) {
            val downloadGPResponse: DownloadGPResponse? = DownloadHolder.getDownloadGPResponse()
            val mediator = GPListMediator()
            listSHG = gpId.toIntOrNull()?.let {
                mediator.getShgListByGpId(
                    requireContext(), this.userDetails,
                    it,
                    downloadGPResponse
                )?.toMutableList()
            }
            if (mode == "Edit") {
                // rebuild the beneficiary rows of the application being edited
                for (i in 0 until (listSHG?.size ?: 0)) {
                    for (j in 0 until (applications?.beneficiaries?.size ?: 0)) {
                        if (listSHG?.get(i)?.shgId == applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()) {
                            beneficiary = Beneficiary()
                            beneficiary.shgId =
                                applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()
                            beneficiary.shgName = listSHG?.get(i)?.shgName
                            beneficiary.memId = applications?.beneficiaries?.get(j)?.memId
                            beneficiary.memberName =
                                applications?.beneficiaries?.get(j)?.member?.memberName
                            beneficiaryList.add(beneficiary)
                            beneficiaryToSend = Beneficiary()
                            // Only the send-side entry carries the stored beneficiary id, which
                            // later SHG or member picks copy forward for "Ranking" rows.
                            beneficiaryToSend.id = applications?.beneficiaries?.get(j)?.id
                            beneficiaryToSend.shgId =
                                applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()
                            beneficiaryToSend.memId = applications?.beneficiaries?.get(j)?.memId
                            beneficiaryToSend.bfyName =
                                applications?.beneficiaries?.get(j)?.member?.memberName
                            beneficiaryListToSend.add(beneficiaryToSend)
                        }
                    }
                }
                // false is passed as the adapter's editable flag for rows loaded from an existing
                // application.
                setAdapter(false)

            }


        }
    }

    /**
     * The parameter shadows the isEditable field, so the field is neither read nor changed here;
     * the adapter gets only the value passed in.
     */
    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
    }


    /**
     * Both the entitlement id from livelihoods and shgId must parse as integers; if either does
     * not, membersList becomes null and the member dialog will not open until a later call
     * succeeds.
     */
    private fun getMembersList(shgId: String) {
        val shgDao = ShgDao()
        membersList = livelihoods?.id?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                shgDao.getMemberList(
                    requireActivity(),
                    it1, this.userDetails, it
                )?.toMutableList()
            }
        }
    }

}
