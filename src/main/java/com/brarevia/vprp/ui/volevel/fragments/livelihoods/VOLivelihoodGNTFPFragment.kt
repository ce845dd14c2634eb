/*
 * Runs a screen for adding or editing the beneficiaries of an NTFP livelihood entitlement at VO
 * level, and for choosing activities and support types from offline master data. newInstance
 * stores a mode ("Livelihood" or "Ranking") and the entitlement data in companion fields, and
 * onCreateView and later callbacks read them. onCreateView loads user details, fills the header
 * from preferences and wires the views. It then loads the SHG list, which also rebuilds the saved
 * beneficiary rows in Ranking mode, and starts a three-level spinner cascade: activity, then
 * category of support, then type of support. Beneficiary rows live in two index-aligned lists, one
 * for display and one for the payload. SHG or member picks from pop-up dialogs replace the row
 * whose position the preceding row tap recorded.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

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
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.VprpPreference

/**
 * Acts as click listener for its own buttons and as item-select listener for each adapter and
 * dialog adapter it creates. Taps from rows, chips and dialog entries are routed by view id
 * through the two onListItemSelected overloads.
 */
class VOLivelihoodGNTFPFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener {

    /**
     * Host callbacks for toolbar and navigation control. onAttach assigns this and throws when the
     * host does not implement FIListener, so later uses can rely on it being set.
     */
    lateinit var mListener: FIListener
    private var db: VprpDatabaseHelper? = null
    /**
     * Name and id of the last real activity picked in spinnerActivity. They keep their old values
     * when the placeholder is shown again, and btn_add_other copies strActivity into the farm
     * lists.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var strSupportCategory: String? = null
    /**
     * Joined with strTypeOfSupport as "category - type" to label each activity row that
     * btn_add_activity adds.
     */
    var strCategoryOfSupport: String? = null
    var strTypeOfSupport: String? = null
    var strTypeOfFarm: String? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var typeOfSupportId: Int? =null
    var categoryOfSupportId: Int? =null
    var activityId: Int? =null
    var sectorId: Int? =null

    /**
     * Reassigned once per RecyclerView in initViews, because a LayoutManager instance can be
     * attached to only one RecyclerView. After setup it holds the activities list's manager.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_farm: RecyclerView? = null
    var recycler_group: RecyclerView? = null
    var btnSave: Button? = null
    var btn_add: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_add_me: Button? = null
    var edt_number: EditText? = null
    var edt_member: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_head: EditText? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var btn_previous: Button? = null
    var btn_add_activity: Button? = null
    var adapter: ShgIndividualCropAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    var recycler_activities: RecyclerView? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var txtActivitiesCount: TextView? = null
    /**
     * Row index of the last tap reported by the three-argument onListItemSelected. The
     * two-argument overload uses it to know which beneficiary row a dialog pick replaces, so a row
     * tap has to come before the dialog selection.
     */
    var position: Int = 0
    var isSaved = false
    lateinit var userDetails: UserDetails

    lateinit var voId: String

    var txt_department: TextView? = null

    var spinner_typeOfME: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinner_sector: Spinner? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_scheme_title: TextView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null

    var jobCardList: List<JobCardList> = ArrayList()
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""

    var deptId: String? = "0"
    var catId: String? = "0"

    var btn_update: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    /**
     * Gates btn_add, so new beneficiary rows can be appended only while this is true.
     */
    var isEditable: Boolean = true
    /**
     * SHGs of the current GP, loaded in getShgList. The SHG picker and the edit-mode row rebuild
     * both read it.
     */
    var listSHG: List<Shglist> = ArrayList()
    /**
     * Last SHG picked in the SHG dialog. Member picks take its id and name, and fall back to 0 and
     * an empty name while it is still null.
     */
    var itemDataShg: Shglist?=null
    /**
     * Members of the last picked SHG, loaded by getMembersList and listed by the member dialog.
     */
    var membersList: List<Members> = ArrayList()
    var itemDataMember: Members?=null
    /**
     * Rows shown by livelihoodAddGroupAdapter, kept index-aligned with beneficiaryListToSend.
     * Every add, replace and delete touches the same index in both, so screen row i matches
     * payload entry i.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    /**
     * Payload form of each row, carrying shgId, memId, bfyName and, in edit mode, the saved
     * beneficiary id.
     */
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    var beneficiary: Beneficiary= Beneficiary()
    var beneficiaryToSend: Beneficiary= Beneficiary()
    /**
     * The pick handlers check its id before copying a saved beneficiary id onto the display row in
     * Ranking mode.
     */
    var beneficiaryEditToSend: Benificiary = Benificiary()
    var joblist: JobCardList= JobCardList()
    var docList: List<DocChecklist> = ArrayList()
    var docListEdit: List<DocChecklist> = ArrayList()
    var metaData: List<Metadata>? = null

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    /**
     * Both lists receive each activity name added via btn_add_other. farmList backs the crop
     * adapter and is what deleteAlert removes from, while farmNameList is handed to the row
     * pop-ups.
     */
    var farmList: MutableList<String>? = ArrayList()
    var farmNameList: MutableList<String>? = ArrayList()
    /**
     * Rows added by btn_add_activity. Each row's position field starts at 0 and becomes 1 when
     * Done is pressed in that row's pop-up.
     */
    var activitiesList: MutableList<ActivitySTCheckList>? = ArrayList()
    /**
     * Every activity id picked in spinnerActivity is appended here, and the whole list is passed
     * to the category and type-of-support queries.
     */
    var activityIds: MutableList<String>? = ArrayList()


    /**
     * These live in the companion object, so all instances share them and each read sees whatever
     * the latest newInstance call stored.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        // Only "Livelihood" and "Ranking" store data. For both, data must be an Entitlements, and
        // for Ranking data2 must also be an EntitlementApplication, otherwise the cast throws
        // ClassCastException. Any other mode leaves earlier livelihoods and applications values in
        // place.
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?
        ): VOLivelihoodGNTFPFragment {
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            }
            else if (from == "Ranking"){
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOLivelihoodGNTFPFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the toolbar is reconfigured every time: back
     * and home controls shown, the language drop-down hidden, and the title set from the mode.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from == "Livelihood") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }
        else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        mListener.setToolbarTitle(getString(R.string.lbl_individual_ntfp_group))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_gntfp, container, false)
        // userDetails must be set before initViews, because the SHG, member and master-data
        // queries started from there all take it.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    /**
     * Header text for the CRP name, VO name and GP number comes from preferences under the keys
     * shown. The same "gp_num" value later selects the SHG list.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name");
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name");
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num");
    }

    /**
     * Binds all views and listeners first, then loads data. Loading the SHG list already fills the
     * beneficiary rows in Ranking mode, and getMasterDataForDropDowns starts the spinner cascade.
     */
    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        // The title is the entitlement name stored by newInstance. With no entitlement stored, the
        // text is set to null, which a TextView shows as empty.
        txt_scheme_title?.text = livelihoods?.entName

        btn_add = root.findViewById<AppCompatButton>(R.id.btn_add)?.apply {
            setOnClickListener(this@VOLivelihoodGNTFPFragment)
        }
        recycler_group = root.findViewById<RecyclerView>(R.id.recycler_group)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_add_me = root.findViewById<Button>(R.id.btn_add_other)?.apply {
            setOnClickListener(this@VOLivelihoodGNTFPFragment)
        }

        btnSave = root.findViewById<Button>(R.id.btnSave)?.apply {
            setOnClickListener(this@VOLivelihoodGNTFPFragment)
        }
        btn_previous = root.findViewById<Button>(R.id.btn_Back)?.apply {
            setOnClickListener(this@VOLivelihoodGNTFPFragment)
        }

        recycler_farm = root.findViewById<RecyclerView>(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = root.findViewById<RecyclerView>(R.id.recycler_activities)
        spinnerActivity = root.findViewById<Spinner>(R.id.spinnerActivity)
        spinnerCategoryOfSupport =
            root.findViewById<Spinner>(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = root.findViewById<Spinner>(R.id.spinnerTypeOfSupport)
        btn_add_activity =
            root.findViewById<Button>(R.id.btn_add_activity)?.apply {
                setOnClickListener(this@VOLivelihoodGNTFPFragment)
            }
        txtActivitiesCount = root.findViewById<TextView>(R.id.txtActivitiesCount)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()
        // Ranking mode edits an existing application, so saved beneficiaries are rebuilt as
        // read-only rows. Any other mode starts with an empty beneficiary list.
        if (from == "Ranking") {
            getShgList("Edit")
        }
        else
        {
            getShgList("Normal")
        }
        getMasterDataForDropDowns()
    }

    /**
     * First step of the cascade. It fetches activity domains with the argument "1", takes the one
     * whose short name equals the NTFP entry of AppConstants.ACTIVITY_DOMAIN, and loads that
     * domain's activity types. If no domain matches, gntfp?.id.toString() passes the string "null"
     * as the id. The activity-type ids are collected into a list and handed on only when the DAO
     * returns a list.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao=MasterDataDao()
        val activityTypes: List<MasterList> = ArrayList()
        val getActivityDomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val gntfp = getActivityDomain?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["NTFP"] }
        val getActivityTypes = masterDataDao.getActivityTypes(requireActivity(), userDetails, gntfp?.id.toString())
        getActivityTypes?.map { it.id }?.toMutableList()?.let { getMasterDataForActivity(it) }
    }

    /**
     * Loads activities for the given activity-type ids and inserts a "please select" entry with id
     * "0" at index 0. Spinner positions therefore equal list indices, and position 0 is never a
     * real activity. Nothing is shown when the DAO returns null.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String?>) {
        val masterDataDao=MasterDataDao()
        val categoryOfSupportList: List<MasterList> = ArrayList()
        val getActivities = masterDataDao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)
        val public = MasterList()
        public.mstName = getString(R.string.lbl_pleaseSelect)
        public.id = "0"
        getActivities?.add(0, public)
        if (getActivities != null) {
            setActivitySpinnerAdapter(getActivities,activityTypeIds)
        }
    }

    /**
     * An empty list leaves the spinner untouched. A real pick (position > 0) records the activity,
     * appends its id to activityIds and loads categories of support. Position 0 is skipped, which
     * also ignores the selection event a Spinner fires for its first item once the adapter is
     * attached. Example: for the list [Please select, A, B], choosing B gives position 2 and
     * strActivity becomes B's name.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>,activityTypeIds: List<String?>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerActivity?.adapter = adapter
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
                        strActivityId?.let { activityIds?.add(it) }
                        getMasterDataForCategoryOfSupport(activityTypeIds)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }

    /**
     * Queries categories of support for all activity-type ids together with every activity id
     * collected so far, then prepends a placeholder with id 0. Nothing is shown when activityIds
     * is null or the DAO returns null.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String?>) {
        val masterDataDao=MasterDataDao()
        val categoryOfSupportList: List<SupportTypeMapping> = ArrayList()
        val getCategoryOfSupport = activityIds?.let { masterDataDao.getCategoryOfSupport(requireActivity(), userDetails, activityTypeIds, it) }
        val public = SupportTypeMapping()
        public.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        public.supportCategoryId = 0
        getCategoryOfSupport?.add(0, public)
        if (getCategoryOfSupport != null) {
            setCategoryOfSupportSpinnerAdapter(getCategoryOfSupport, activityTypeIds)
        }
    }

    /**
     * A category pick reloads the type-of-support spinner for that category's id, passed as text
     * (id 5 becomes "5"). The category name is kept for the next activity row label.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String?>
    ) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCategoryOfSupport?.adapter = adapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        getMasterDataForTypeOfSupport(masterDataList[position].supportCategoryId.toString(), activityTypeIds)
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }

    /**
     * Same pattern as the category query, narrowed by the chosen support category id, with a
     * placeholder whose typeOfSupportId is 0 put first.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: List<String?>) {
        val masterDataDao=MasterDataDao()
        val typeOfSupport: List<SupportTypeMapping> = ArrayList()
        val getTypeOfSupport = activityIds?.let { masterDataDao.getTypeOfSupport(requireActivity(), userDetails, supportCatId, activityTypeIds, it) }
        val public = SupportTypeMapping()
        public.supportTypeName = getString(R.string.lbl_pleaseSelect)
        public.typeOfSupportId = 0
        getTypeOfSupport?.add(0, public)
        if (getTypeOfSupport != null) {
            setTypeOfSupportSpinnerAdapter(getTypeOfSupport)
        }
    }

    /**
     * Last level of the cascade. A real pick only stores the type name, which btn_add_activity
     * later joins with the category name.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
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

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_add ->
                if (isEditable) {
                    // Appends a beneficiary row only while isEditable holds.
                    addMembers(true)
                }
            R.id.btn_add_other -> {
                // Appends the current activity name to both farm lists and rebuilds the crop
                // adapter so the new entry shows.
                farmNameList?.add(strActivity.toString())
                farmList?.add(strActivity.toString())
                setCropsAdapter()
            }

            R.id.btn_add_activity -> {
                // Builds a row labelled "category - type" from the last picks, for example "Tools
                // - Grant". Its position stays 0 until Done in the row's pop-up sets it to 1. The
                // adapter is rebuilt so the new row appears.
                val data = ActivitySTCheckList()
                data.data = strCategoryOfSupport + " - " + strTypeOfSupport
                data.position =  0
                activitiesList?.add(data)
                setActivitiesAdapter()
            }

            R.id.btn_Back ->
                requireActivity().onBackPressed()
        }
    }

    /**
     * With add true, a new Beneficiary is appended to both lists as the same object, so the two
     * slots share that instance until an SHG or member pick replaces each with separate objects.
     * The first row gets the SHG name from the "shg_name" preference, later rows an empty name,
     * and ids start at 0 for nothing picked. With add false, both lists are replaced by new empty
     * ones. The adapter is rebuilt editable in every case.
     */
    private fun addMembers(add: Boolean) {
        if (add) {
            beneficiary=Beneficiary()
            if (beneficiaryList.size==0) {
                beneficiary.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name");
                beneficiary.memId = 0
                beneficiary.shgId=0
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
            }
            else
            {
                beneficiary.memberName = ""
                beneficiary.shgName = ""
                beneficiary.memId = 0
                beneficiary.shgId=0
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
            }
        } else {
            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            setAdapter(true)
        }
    }

    /**
     * Handles taps inside adapter rows. The position is stored first because the SHG and member
     * dialogs opened here report back through the other overload, which writes into that stored
     * row.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int) {
        this.position = position
        when (itemId) {
            R.id.img_delete -> {
                data as Beneficiary
                // Removes the same index from both lists to keep them aligned, then refreshes the
                // whole adapter.
                beneficiaryList.removeAt(position)
                beneficiaryListToSend.removeAt(position)
                livelihoodAddGroupAdapter?.notifyDataSetChanged()
            }
            R.id.img_delete_activity ->
                deleteActivities(position)

            // The row text is split on spaces and its first word chooses the pop-up: "loan",
            // "insurance" or "subsidy" open the finance dialog, anything else the plain one. For
            // example, "loan - Grant" gives "loan" and the finance dialog, while "Tools - Grant"
            // gives "Tools" and the plain dialog. The match is case-sensitive, and nothing opens
            // when farmNameList is null.
            R.id.layout -> {
                val selectedString = (data as String).split(" ")
                when (selectedString[0]) {
                    "loan" -> farmNameList?.let { financialPopUpDialog(data, it, position) }
                    "insurance" -> farmNameList?.let { financialPopUpDialog(data, it, position) }
                    "subsidy" -> farmNameList?.let { financialPopUpDialog(data, it, position) }
                    else -> farmNameList?.let { popUpDialog(data, it, position) }
                }
            }

            // Opens the member picker over membersList. That list holds the members of the last
            // picked SHG, and it is the initial empty list until an SHG pick loads it.
            R.id.layout_member -> {
                data as Beneficiary
                showMemberDialog(membersList)
            }

            R.id.layout_shg -> {
                data as Beneficiary
                showShgDialog(listSHG)
            }
        }

    }


    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }


    /**
     * Handles picks made inside the pop-up dialogs and chip removals. SHG and member picks replace
     * the row at the stored position in both lists.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            // Asks for confirmation before removing that activity name from farmList.
            R.id.img_remove ->
                deleteAlert(data as String)
            R.id.layout_shg -> {
                // An SHG pick clears the member on that row, because the member list changes with
                // the SHG. The display row gets the SHG id and name, and the payload row gets the
                // id with memId 0 and an empty bfyName. That SHG's members are then loaded for the
                // next member pick.
                itemDataShg =data as Shglist
                alertDialogShg?.dismiss()
                beneficiary= Beneficiary()
                beneficiary.shgId=itemDataShg?.shgId
                beneficiary.shgName=itemDataShg?.shgName
                beneficiary.memId=0
                beneficiary.memberName=""
                beneficiaryList[position]=beneficiary
                beneficiaryToSend= Beneficiary()
                beneficiaryToSend.shgId=itemDataShg?.shgId
                beneficiaryToSend.memId=0
                beneficiaryToSend.bfyName=""
                // In Ranking mode, when beneficiaryEditToSend has an id, the first saved
                // beneficiary's id is copied onto the display row.
                if (from == "Ranking" && beneficiaryEditToSend.id != null) {
                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                }
                beneficiaryListToSend[position]=beneficiaryToSend
                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                getMembersList(itemDataShg?.shgId.toString())
            }
            R.id.layout_member -> {
                // A member pick keeps the SHG from the last SHG pick, or 0 and an empty name if
                // none was made. The member id is parsed from text: "42" gives 42, and text that
                // is not a whole number gives null.
                itemDataMember =data as Members
                alertDialogMember?.dismiss()
                beneficiary= Beneficiary()
                if (itemDataShg != null) {
                    beneficiary.shgId=itemDataShg?.shgId
                    beneficiary.shgName = itemDataShg?.shgName
                }
                else
                {
                    beneficiary.shgId=0
                    beneficiary.shgName=""
                }
                beneficiary.memId=itemDataMember?.id?.toIntOrNull()
                beneficiary.memberName=itemDataMember?.memberName
                beneficiaryList[position]=beneficiary
                beneficiaryToSend= Beneficiary()
                if (itemDataShg != null) {
                    beneficiaryToSend.shgId=itemDataShg?.shgId
                }
                else
                {
                    beneficiaryToSend.shgId=0
                }
                beneficiaryToSend.memId=itemDataMember?.id?.toIntOrNull()
                beneficiaryToSend.bfyName=itemDataMember?.memberName
                if (from == "Ranking" && beneficiaryEditToSend.id != null) {
                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                }
                beneficiaryListToSend[position]=beneficiaryToSend
                livelihoodAddGroupAdapter?.notifyItemChanged(position)
            }
        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Shows a full-width dialog titled with the row text and listing dialogAdapter. It is not
     * cancelable, so only Cancel or Done close it. Done sets activitiesList[position].position to
     * 1 and refreshes the activities adapter.
     */
    private fun popUpDialog(string: String?, cropList: MutableList<String>, position: Int) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_dialog_layout)
        dialog.setCancelable(false);
        val window = dialog.window
        val wlp = window!!.attributes

        wlp.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit through and/inv, leaving the other window flags as
        // they were, so the screen behind is not dimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        );
        val recyclerView = dialog.findViewById<View>(R.id.recycler_shg_dialog) as RecyclerView
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        btnCancel.setOnClickListener { dialog.dismiss() }
        val heading = dialog.findViewById<AppCompatTextView>(R.id.dialog_heading)
        heading.text = string
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = dialogAdapter
        btnDone.setOnClickListener {
            activitiesList?.get(position)?.position=1
            activitiesAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Follows the same flow as popUpDialog with the finance layout. Done marks the activity row at
     * position with 1 and refreshes the activities adapter.
     */
    private fun financialPopUpDialog(string: String?, cropList: MutableList<String>,position: Int) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_finance_required_dialog)
        dialog.setCancelable(false);
        val window = dialog.window
        val wlp = window!!.attributes

        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        );
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done_finance)
        val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        btnCancel.setOnClickListener { dialog.dismiss() }
        val heading = dialog.findViewById<AppCompatTextView>(R.id.dialog_heading)
        heading.text = string
        val edt_totalInvestment = dialog.findViewById<View>(R.id.edt_totalInvestment) as EditText
        val edt_availableRes = dialog.findViewById<View>(R.id.edt_available_res) as EditText
        val edt_gap = dialog.findViewById<View>(R.id.edt_gap) as EditText
        btnDone.setOnClickListener {
            activitiesList?.get(position)?.position=1
            activitiesAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Asks yes or no. Only yes removes the row at the given index and rebuilds the adapter over
     * the shortened list; no just closes the dialog.
     */
    private fun deleteActivities(position: Int) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            activitiesList?.removeAt(position)
            activitiesAdapter?.notifyDataSetChanged()
            setActivitiesAdapter()
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ -> dialog.dismiss() }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Builds a new crop adapter over farmList on each call instead of notifying the old one. The
     * adapter reports taps and removals back to this fragment.
     */
    private fun setCropsAdapter() {
        adapter = farmList?.let {
            ShgIndividualCropAdapter(
                requireActivity(), it
            )
        }
        adapter?.setListener(this@VOLivelihoodGNTFPFragment)
        recycler_farm?.adapter = adapter
    }

    /**
     * Rebuilds the activities adapter over activitiesList so added or removed rows show. Its row
     * taps and deletions come back through onListItemSelected.
     */
    private fun setActivitiesAdapter() {
        activitiesAdapter = activitiesList?.let {
            ShgCategoryOfSupportAdapterOld(
                requireActivity(), it
            )
        }
        activitiesAdapter?.setListener(this@VOLivelihoodGNTFPFragment)
        recycler_activities?.adapter = activitiesAdapter
    }

    /**
     * On yes, MutableList.remove drops only the first entry equal to the text, so when the same
     * name was added twice one copy stays.
     */
    private fun deleteAlert(cropList: String) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(getString(R.string.msg_delete))
        dialogBuilder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, id ->
            farmList?.remove(cropList)
            adapter?.notifyDataSetChanged()
        }
        dialogBuilder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id -> dialog.dismiss() }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * Kept in alertDialogShg so the SHG pick handler can dismiss it after a selection. Each call
     * creates a new dialog and replaces that reference.
     */
    private fun showShgDialog(listFPOData: List<Shglist>) {
        alertDialogShg = Dialog(requireActivity())
        alertDialogShg!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogShg!!.setContentView(R.layout.dialog_shg_list)
        val window = alertDialogShg!!.window

        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        alertDialogShg?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerView = alertDialogShg!!.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val shgListDialogAdapter = SHGListDialogAdapter(
            requireActivity(), listFPOData
        )
        shgListDialogAdapter.setListener(this@VOLivelihoodGNTFPFragment)
        recyclerView.adapter = shgListDialogAdapter

        alertDialogShg?.show()
    }

    /**
     * Kept in alertDialogMember so the member pick handler can dismiss it. Each call builds a
     * fresh dialog over the given list.
     */
    private fun showMemberDialog(membersList: List<Members>) {
        alertDialogMember = Dialog(requireActivity())
        alertDialogMember!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogMember!!.setContentView(R.layout.dialog_member_list)
        val window = alertDialogMember!!.window

        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        alertDialogMember?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerView = alertDialogMember!!.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val memberListDialogAdapter = MemberListDialogAdapter(
            requireActivity(), membersList
        )
        memberListDialogAdapter.setListener(this@VOLivelihoodGNTFPFragment)
        recyclerView.adapter = memberListDialogAdapter

        alertDialogMember?.show()
    }

    /**
     * Does nothing when the fragment is not attached, since requireActivity and requireContext
     * would throw. The SHG list comes from the downloaded GP response, filtered by the "gp_num"
     * preference parsed as an integer. In Edit mode each saved beneficiary is matched to the SHG
     * whose shgId equals its member's memOrgId as an integer. A match becomes a display row plus a
     * payload row that carries the saved beneficiary id. Rows follow SHG order, then beneficiary
     * order, and beneficiaries with no matching SHG get no row.
     */
    private fun getShgList(type: String) {
        if (isAdded) {
            val gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
            val data = DownloadHolder.getDownloadGPResponse()
            val mediator = GPListMediator()
            if (gpId != null) {
                listSHG = gpId.toIntOrNull()?.let { mediator.getShgListByGpId(requireContext(), userDetails, it, data) }!!
            }
            if (type == "Edit"){
                // Rebuild the beneficiary rows from the saved application
                for (i in listSHG.indices) {
                    for (j in 0 until (applications?.beneficiaries?.size ?: 0))
                    {
                        if (listSHG[i].shgId == applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()) {
                            beneficiary= Beneficiary()
                            beneficiary.shgId=applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()
                            beneficiary.shgName=listSHG[i].shgName
                            beneficiary.memId=applications?.beneficiaries?.get(j)?.memId
                            beneficiary.memberName=applications?.beneficiaries?.get(j)?.member?.memberName
                            beneficiaryList.add(beneficiary)
                            beneficiaryToSend= Beneficiary()
                            beneficiaryToSend.id=applications?.beneficiaries?.get(j)?.id
                            beneficiaryToSend.shgId=applications?.beneficiaries?.get(j)?.member?.memOrgId?.toIntOrNull()
                            beneficiaryToSend.memId=applications?.beneficiaries?.get(j)?.memId
                            beneficiaryToSend.bfyName=applications?.beneficiaries?.get(j)?.member?.memberName
                            beneficiaryListToSend.add(beneficiaryToSend)
                        }
                    }
                }
                // Rows rebuilt from the saved application are shown with the editable flag false,
                // unlike rows added through addMembers.
                setAdapter(false)
            }
        }
    }

    /**
     * Creates a new adapter over the current beneficiaryList object each time. In-place list
     * changes show after a notify, but replacing the list object, as addMembers(false) does, needs
     * another call here.
     */
    private fun setAdapter(editable: Boolean) {
        livelihoodAddGroupAdapter = LivelihoodAddGroupMembersAdapter(
            requireActivity(), beneficiaryList, editable
        )
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Members are loaded only when both the SHG id and the entitlement id parse as integers. For
     * example, shgId "12" with entitlement id "7" queries the members of SHG 12 for entitlement 7.
     */
    private fun getMembersList(shgId: String) {
        val shgDao = ShgDao()
        val shgIdValue = shgId.toIntOrNull()
        val entitlementId = livelihoods?.id?.toIntOrNull()
        membersList = (if (shgIdValue != null && entitlementId != null) {
            shgDao.getMemberList(requireActivity(), shgIdValue, userDetails, entitlementId)
        } else {
            null
        })!!
    }

    /**
     * Contract the host activity must implement; onAttach checks for it before any toolbar call.
     */
    interface FIListener : FragmentInteractionListener

}
