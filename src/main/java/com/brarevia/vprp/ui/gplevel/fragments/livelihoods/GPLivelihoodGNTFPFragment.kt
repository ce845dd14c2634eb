/*
 * Records the group of beneficiaries for an NTFP livelihood entitlement, either adding a new group
 * ("Livelihood" mode) or editing a saved application ("Ranking" mode). newInstance fills static
 * companion fields, and the fragment then reads them during onStart and onCreateView. initViews
 * sets up the buttons and three lists, loads the SHGs for the GP, and starts a chain of dependent
 * spinners: activity, then category of support, then type of support. Beneficiary rows are kept in
 * two parallel lists, one for display and one for the request, and they must stay index-aligned. A
 * row tap stores its index in position, and the later SHG or member dialog pick writes into that
 * index.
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
 * Acts as the click listener for its own buttons and as the selection listener for every adapter
 * and dialog it creates. Both onListItemSelected overloads therefore arrive here, and they are
 * told apart by their arity and the clicked view id.
 */
class GPLivelihoodGNTFPFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener {
    /**
     * Set in onAttach before any view code runs. If the host does not implement FIListener,
     * attaching throws, so later calls can use this field without a null check.
     */
    lateinit var mListener: FIListener
    var btn_add: AppCompatButton? = null
    var btn_previous: Button? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var recycler_group: RecyclerView? = null

    /**
     * Replaced by getMembersList each time an SHG is picked in the SHG dialog. showMemberDialog
     * lists whatever this held at the time of the tap.
     */
    var membersList: List<Members>? = ArrayList()
    /**
     * Filled by getShgList from the downloaded GP response. It becomes null when gpId is not
     * numeric, and then the SHG dialog is not opened.
     */
    var listSHG: List<Shglist>? = ArrayList()

    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * Kept as fields so that the selection callbacks can dismiss the dialog that produced the
     * pick.
     */
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null

    /**
     * The SHG most recently picked in the dialog. It is not reset between rows, so a member pick
     * on any row takes its shgId from the last SHG chosen, whichever row that was on.
     */
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null

    var txt_scheme_title: TextView? = null

    var btn_update: AppCompatButton? = null

    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    /**
     * Display rows for the group adapter. Index i here must describe the same person as index i in
     * beneficiaryListToSend, because deletes and dialog picks use one index for both lists.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    /**
     * Request-side rows. They carry bfyName instead of shgName, and in Ranking mode they also
     * carry the saved row id.
     */
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    /**
     * Scratch objects. Each add or pick replaces them with a fresh instance before filling it, so
     * a row already stored in a list is not changed afterwards.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()

    /**
     * The row index of the last tap received by the three-argument onListItemSelected. The
     * two-argument callback uses it to decide which row an SHG or member pick replaces.
     */
    var position: Int = 0

    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var jobCardList: MutableList<JobCardList> = ArrayList()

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
    /**
     * Only gates btn_add. Nothing shown changes it, so rows can be added whenever the button is
     * visible.
     */
    var isEditable: Boolean = true

    var joblist: JobCardList = JobCardList()
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()

    var sectorId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null

    var btn_add_me: Button? = null
    var strTypeOfFarm: String? = null
    var recycler_farm: RecyclerView? = null
    var adapter: ShgIndividualCropAdapter? = null
    /**
     * farmList and farmNameList receive the same entry on each btn_add_other click. Deletion
     * removes the entry from farmList only.
     */
    var farmList: MutableList<String>? = ArrayList()
    var dialogAdapter: ActivitySupportAdapter? = null
    var farmNameList: MutableList<String>? = ArrayList()
    var btnSave: Button? = null
    var btn_add_activity: Button? = null
    var txtActivitiesCount: TextView? = null
    var recycler_activities: RecyclerView? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    /**
     * Entries start with position 0. The Done button of either popup sets the entry at the tapped
     * index to 1.
     */
    var activitiesList: MutableList<ActivitySTCheckList>? = ArrayList()
    var strSupportCategory: String? = null
    var strTypeOfSupport: String? = null
    var strActivity: String? = null
    var strActivityId: String? = null
    var strCategoryOfSupport: String? = null
    /**
     * Holds at most one id, the activity currently selected. It is passed to the category and type
     * lookups as their activity filter.
     */
    var activityIds: MutableList<String>? = ArrayList()

    private var db: VprpDatabaseHelper? = null

    /**
     * Static fields shared by every instance of this fragment. They keep their values until the
     * next newInstance call overwrites them.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        /**
         * The cast depends on mode. With "Livelihood", data must be Entitlements and data2 must be
         * Members. With "Ranking", data2 must be EntitlementApplication. A wrong type throws
         * ClassCastException. Any other fromWhere only sets from and leaves the earlier
         * livelihoods, memberData and applications as they were.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPLivelihoodGNTFPFragment {
            from = fromWhere
            if (from.equals("Livelihood")) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPLivelihoodGNTFPFragment()
        }
    }

    interface FIListener : FragmentInteractionListener
    /**
     * Binds the host as the listener. The host activity must implement FIListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }


    /**
     * The final setToolbarTitle is called on the listener that apply returns. It runs after the
     * mode-based title, so the toolbar ends up showing lbl_individual_ntfp_group in every mode.
     */
    override fun onStart() {
        super.onStart()
        mListener.apply {
            setToolbarVisibility(true)
            showToolbarBack(true)
            showLangDropDown(false)
            showHome(true, 3)
            if (from.equals("Livelihood")) {
                setToolbarTitle(getString(R.string.lbl_addBeneficiary))
            } else if (from.equals("Ranking")) {
                setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            }
        }.setToolbarTitle(getString(R.string.lbl_individual_ntfp_group))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // gpId and userDetails must be set before initViews, because getShgList and every
        // master-data lookup read them.
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gp_gntfp, container, false)

        gpId = getGpId()
        userDetails = getUserDetails()

        if (isAdded) {
            // In Ranking mode newInstance does not set memberData. It therefore holds whatever an
            // earlier Livelihood call left there, or null.
            requireContext().setTopDetails(view, memberData)
        }

        initViews(view)

        return view
    }

    /**
     * Fills the top header from stored preferences. The SHG-id field shows the GP label followed
     * by gpId.
     */
    private fun initTopViewsAndValues(view: View) {
        val txtName = view.findViewById<TextView>(R.id.txt_name)
        val txtShgID = view.findViewById<TextView>(R.id.txt_shgId)
        val txtGPName = view.findViewById<TextView>(R.id.txt_gpName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtGPName.text = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
        txtShgID.text = getString(R.string.lbl_gpId) + gpId
    }


    /**
     * Binds the views and wires the click handlers. It then loads the SHG list, which in Ranking
     * mode also rebuilds the saved rows, and finally fills the first spinner.
     */
    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        recycler_group = view.findViewById(R.id.recycler_group)

        // The manager is created again for each RecyclerView because one LayoutManager cannot
        // serve two lists. After initViews the field holds the one used by recycler_activities.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_add_me = view.findViewById(R.id.btn_add_other)
        btn_add_me?.setOnClickListener(this)

        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)

        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        recycler_farm = view.findViewById(R.id.recycler_members)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = view.findViewById(R.id.recycler_activities)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Ranking mode rebuilds the saved beneficiary rows from applications. Any other mode only
        // loads the SHG list, and rows appear when btn_add is pressed.
        if (from.equals("Ranking")) {
            getShgList("Edit")
        } else {
            getShgList("Normal")
        }
        getMasterDataForDropDowns()
    }

    // Loads the activity types of the NTFP domain and fills the activity spinner from them
    private fun getMasterDataForDropDowns() {
        // The call chain is: domain lookup, then activity types of the matching domain, then
        // activities for those type ids. The later spinners are filled only when the user selects
        // something.
        val dao = MasterDataDao()
        var activityTypes: List<MasterList>? = ArrayList()
        val list: MutableList<MasterList> = ArrayList()

        val activityDomain = dao.getActivityDomain(requireActivity(), userDetails, "1")
        // Takes the first domain whose mstName equals the NTFP constant. If none matches,
        // activityTypes stays an empty list, and the activity lookup runs with no type ids.
        val ntfpDomain = activityDomain?.firstOrNull { it.mstName == AppConstants.ACTIVITY_DOMAIN["NTFP"] }
        if (ntfpDomain != null) {
            activityTypes = dao.getActivityTypes(requireActivity(), userDetails, ntfpDomain.id.toString())
        }
        // mapNotNull drops types without an id. For example, types with ids "5", null and "7" give
        // ["5", "7"].
        val activityTypeIds = activityTypes?.mapNotNull { it.id }?.toMutableList()
        if (activityTypeIds != null) {
            getMasterDataForActivity(activityTypeIds)
        }
    }

    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        val dao = MasterDataDao()
        val list: MutableList<MasterList> = ArrayList()
        // The lookup returns a mutable list, so the placeholder can be inserted into it directly.
        val masterDataList = dao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)

        val pleaseSelect = MasterList()
        pleaseSelect.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.id = "0"
        // A "Please select" entry with id "0" is put at index 0. Spinner position 0 therefore
        // never means a real activity, which is why the listeners act only when position > 0.
        masterDataList?.add(0, pleaseSelect)

        if (masterDataList != null) {
            setActivitySpinnerAdapter(masterDataList, activityTypeIds)
        }
    }

    /**
     * Spinner labels come from mstName in list order, so spinner position i maps to
     * masterDataList[i]. With the placeholder, real entries start at index 1.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>, activityTypeIds: List<String>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.mstName })
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerActivity?.adapter = spinnerAdapter
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Selecting the placeholder does nothing, so the earlier strActivity and
                    // strActivityId stay as they were.
                    if (position > 0) {
                        strActivity = masterDataList[position].mstName
                        strActivityId = masterDataList[position].id
                        // activityIds is cleared on each activity selection and holds only the
                        // current one. The category and type lookups below filter by it.
                        activityIds?.clear()
                        strActivityId?.let { activityIds?.add(it) }
                        // Changing the activity rebuilds the category spinner. The type spinner
                        // keeps its old adapter until a new category is chosen.
                        getMasterDataForCategoryOfSupport(activityTypeIds)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String>) {
        val dao = MasterDataDao()
        val list: MutableList<SupportTypeMapping> = ArrayList()
        // The result is null when activityIds is null. In that case no placeholder is added and
        // the category spinner is left unchanged.
        val categoryOfSupport = activityIds?.let {
            dao.getCategoryOfSupport(requireActivity(), userDetails, activityTypeIds, it)
        }

        val pleaseSelect = SupportTypeMapping()
        pleaseSelect.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.supportCategoryId = 0
        // Placeholder with category id 0 at index 0, the same scheme as the activity spinner.
        categoryOfSupport?.add(0, pleaseSelect)

        if (categoryOfSupport != null) {
            setCategoryOfSupportSpinnerAdapter(categoryOfSupport, activityTypeIds)
        }
    }

    /**
     * The selected entry's category id, as a string, is the key used for the type-of-support
     * lookup.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportCategoryName })
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCategoryOfSupport?.adapter = spinnerAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        // For example, picking a category whose supportCategoryId is 4 calls the
                        // type lookup with "4", the shared activity type ids and the current
                        // activityIds.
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
     * Filters by support category, activity types and the single selected activity. A null
     * activityIds skips the lookup and leaves the type spinner unchanged.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: List<String>) {
        val dao = MasterDataDao()
        val list: MutableList<SupportTypeMapping> = ArrayList()
        val typeOfSupport = activityIds?.let {
            dao.getTypeOfSupport(requireActivity(), userDetails, supportCatId, activityTypeIds, it)
        }

        val pleaseSelect = SupportTypeMapping()
        pleaseSelect.supportTypeName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.typeOfSupportId = 0
        // Placeholder with type id 0 at index 0. Only a position above 0 sets strTypeOfSupport.
        typeOfSupport?.add(0, pleaseSelect)

        if (typeOfSupport != null) {
            setTypeOfSupportSpinnerAdapter(typeOfSupport)
        }
    }

    /**
     * Records only the type's name. No type id is stored from this spinner.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportTypeName })
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerTypeOfSupport?.adapter = spinnerAdapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Adds a blank or prefilled beneficiary row. See addMembers.
            R.id.btn_add -> {
                if (isEditable) {
                    addMembers(true)
                }
            }
            R.id.btn_add_other -> {
                // Adds the current activity name to both name lists and rebuilds the crop list.
                // Before any activity is chosen, strActivity is "", so an empty entry is added.
                farmNameList?.add(strActivity.toString())
                farmList?.add(strActivity.toString())
                setCropsAdapter()
            }
            R.id.btn_add_activity -> {
                val activityItem = ActivitySTCheckList()
                // The label is built from the last category and type names picked, joined by " -
                // ". For example, "Training - Tools". These values carry over from earlier
                // selections, because changing a spinner back to the placeholder does not clear
                // them.
                activityItem.data = "$strCategoryOfSupport - $strTypeOfSupport"
                activityItem.position = 0
                activitiesList?.add(activityItem)
                setActivitiesAdapter()
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * With add = true it appends one row to both lists and rebuilds the adapter in editable mode.
     * With add = false it replaces both lists with empty ones.
     */
    private fun addMembers(add: Boolean) {
        if (add) {
            beneficiary = Beneficiary()
            // Only the first row is prefilled with the member from newInstance and the stored SHG
            // name. Later rows start blank.
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberData?.memberName
                beneficiary.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")

                beneficiary.memId = 0
                beneficiary.shgId = 0

                // The same Beneficiary instance goes into both lists. They share it until a dialog
                // pick replaces the slot with separate objects.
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
            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            setAdapter(true)
        }
    }

    /**
     * Fires for taps inside a list row. It records pos first, so that a dialog opened from here
     * knows which row to fill when its pick arrives.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        when (itemId) {
            R.id.img_delete -> {
                val removed = data as Beneficiary
                // Removing at the same index from both lists keeps them aligned. A pos outside
                // either list throws IndexOutOfBoundsException.
                beneficiaryList.removeAt(pos)
                beneficiaryListToSend.removeAt(pos)
                livelihoodAddGroupAdapter?.notifyDataSetChanged()
            }
            R.id.img_delete_activity -> {
                deleteActivities(pos)
            }
            R.id.layout -> {
                val text = data as String
                // The choice of dialog depends on the first space-separated word of the tapped
                // text. For example, "loan for tools" opens the finance dialog, and "seed kit"
                // opens the plain one. The check is case-sensitive, so "Loan" opens the plain
                // dialog.
                val words = text.split(" ")
                // Finance entries open the finance dialog, everything else the plain one
                if (words[0] != "loan" && words[0] != "insurance" && words[0] != "subsidy") {
                    farmNameList?.let { popUpDialog(text, it, position) }
                } else {
                    farmNameList?.let { financialPopUpDialog(text, it, position) }
                }
            }
            R.id.layout_member -> {
                val selected = data as Beneficiary
                if (membersList != null) {
                    // Lists the members loaded for the last SHG picked. Before any SHG pick, this
                    // is the empty list created at construction.
                    showMemberDialog(membersList = membersList!!)
                }
            }
            R.id.layout_shg -> {
                val selected = data as Beneficiary
                if (listSHG != null) {
                    showShgDialog(listSHG = listSHG!!)
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Fires for picks made inside the SHG and member dialogs, and for crop-row removal. It writes
     * into the row index saved earlier in position.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                // data is the crop name, and it is removed only after the user confirms.
                deleteAlert(data as String)
            }
            R.id.layout_shg -> {
                itemDataShg = data as Shglist
                alertDialogShg?.dismiss()

                // Picking an SHG resets the row's member to none (memId 0, empty name), because a
                // member belongs to one SHG.
                beneficiary = Beneficiary()

                beneficiary.shgId = itemDataShg?.shgId
                beneficiary.shgName = itemDataShg?.shgName
                beneficiary.memId = 0
                beneficiary.memberName = ""

                // set throws IndexOutOfBoundsException if position is outside the list. For
                // example, this happens after the tapped row was deleted.
                beneficiaryList.set(position, beneficiary)

                beneficiaryToSend = Beneficiary()

                beneficiaryToSend.shgId = itemDataShg?.shgId
                beneficiaryToSend.memId = 0
                beneficiaryToSend.bfyName = ""

                // In Ranking mode the row's id is copied from the request row at position into
                // beneficiaryToSend.
                if (from.equals("Ranking")) {
                    // Read before the slot is overwritten, so the saved row id carries over into
                    // the new request object.
                    beneficiaryToSend.id = beneficiaryListToSend[position].id
                }

                beneficiaryListToSend.set(position, beneficiaryToSend)

                livelihoodAddGroupAdapter?.notifyItemChanged(position)

                // Loads the chosen SHG's members so that the member dialog opened next from this
                // row can list them.
                getMembersList(shgId = itemDataShg?.shgId.toString())
            }
            R.id.layout_member -> {
                itemDataMember = data as Members
                alertDialogMember?.dismiss()

                beneficiary = Beneficiary()

                // Uses the last SHG picked on any row. If no SHG has been picked yet, the row gets
                // shgId 0 and an empty SHG name.
                if (itemDataShg != null) {
                    beneficiary.shgId = itemDataShg?.shgId
                    beneficiary.shgName = itemDataShg?.shgName
                } else {
                    beneficiary.shgId = 0
                    beneficiary.shgName = ""
                }

                // A member id that is not an integer, such as "M12", gives a null memId.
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

                if (from.equals("Ranking")) {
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
     * Shows the Done/Cancel list dialog headed by the tapped text. Done marks activitiesList at
     * position as handled (1) and refreshes that list. If the index is outside activitiesList, get
     * throws.
     */
    private fun popUpDialog(string: String, cropList: List<String>, position: Int) {
        val alertDialog = Dialog(requireActivity())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.shg_dialog_layout)
        alertDialog.setCancelable(false)

        val window = alertDialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears only the dim bit by ANDing with its complement, so the screen behind is not
        // darkened. For example, flags 0x2 | 0x100 become 0x100, since FLAG_DIM_BEHIND is 0x2.
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp

        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val recyclerShgDialog = alertDialog.findViewById<View>(R.id.recycler_shg_dialog) as RecyclerView
        val btnDone = alertDialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val btnCancel = alertDialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        val dialogHeading = alertDialog.findViewById<View>(R.id.dialog_heading) as AppCompatTextView
        dialogHeading.text = string

        val dialogLayoutManager = LinearLayoutManager(requireActivity())
        recyclerShgDialog.hasFixedSize()
        recyclerShgDialog.layoutManager = dialogLayoutManager
        recyclerShgDialog.itemAnimator = DefaultItemAnimator()
        // dialogAdapter is set here as it stands. This method does not create or refresh it.
        recyclerShgDialog.adapter = dialogAdapter

        btnDone.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Uses the finance layout with investment, available and gap fields. As with popUpDialog, Done
     * only marks the entry at position and closes the dialog.
     */
    private fun financialPopUpDialog(data: String, list: List<String>, position: Int) {
        val alertDialog = Dialog(requireActivity())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.shg_finance_required_dialog)
        alertDialog.setCancelable(false)

        val window = alertDialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp

        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val btnDoneFinance = alertDialog.findViewById<View>(R.id.btn_done_finance) as AppCompatButton
        val btnCancel = alertDialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        val dialogHeading = alertDialog.findViewById<View>(R.id.dialog_heading) as AppCompatTextView
        dialogHeading.text = data
        val edtTotalInvestment = alertDialog.findViewById<View>(R.id.edt_totalInvestment) as EditText
        val edtAvailableRes = alertDialog.findViewById<View>(R.id.edt_available_res) as EditText
        val edtGap = alertDialog.findViewById<View>(R.id.edt_gap) as EditText

        // The three amount fields are not read when Done is pressed.
        btnDoneFinance.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * After confirmation, removes the activity at position and rebuilds the adapter over the same
     * list.
     */
    private fun deleteActivities(position: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))

        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            activitiesList?.removeAt(position)
            activitiesAdapter?.notifyDataSetChanged()
            setActivitiesAdapter()
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { d, _ ->
            d.dismiss()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    private fun setCropsAdapter() {
        // A new adapter is built on every change, so the list shows the current farmList contents
        // in order.
        adapter = farmList?.let { ShgIndividualCropAdapter(requireActivity(), it) }
        adapter?.setListener(this)
        recycler_farm?.adapter = adapter
    }

    private fun setActivitiesAdapter() {
        activitiesAdapter = activitiesList?.let { ShgCategoryOfSupportAdapterOld(requireActivity(), it) }
        activitiesAdapter?.setListener(this)
        recycler_activities?.adapter = activitiesAdapter
    }

    /**
     * List.remove deletes only the first entry equal to data. Duplicates added by repeated clicks
     * stay, and farmNameList is not touched.
     */
    private fun deleteAlert(data: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))

        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            farmList?.remove(data)
            adapter?.notifyDataSetChanged()
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { d, _ ->
            d.dismiss()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * The dialog is stored in alertDialogShg, so the layout_shg branch of the two-argument
     * callback can dismiss it after a pick.
     */
    private fun showShgDialog(listSHG: List<Shglist>) {
        alertDialogShg = Dialog(requireActivity())
        alertDialogShg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogShg?.setContentView(R.layout.dialog_shg_list)

        val window = alertDialogShg?.window
        val wlp = window?.attributes
        Objects.requireNonNull(window)
        wlp?.gravity = Gravity.CENTER
        // The !! throws if the dialog has no window, before any layout is applied.
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp

        alertDialogShg?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val recycler_dialog_shg: RecyclerView =
            alertDialogShg!!.findViewById(R.id.recycler_dialog_shg)
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_shg.hasFixedSize()
        recycler_dialog_shg.layoutManager = mlayoutManager
        recycler_dialog_shg.itemAnimator = DefaultItemAnimator()

        val adapter: RecyclerView.Adapter<*> = SHGListDialogAdapter(requireActivity(), listSHG)
        // Registering this fragment routes the pick to onListItemSelected(itemId, data).
        adapter.let { (it as SHGListDialogAdapter).setListener(this) }
        recycler_dialog_shg.adapter = adapter

        alertDialogShg?.show()
    }

    /**
     * Same setup as the SHG dialog, but for members. The result arrives in the layout_member
     * branch.
     */
    private fun showMemberDialog(membersList: List<Members>) {
        alertDialogMember = Dialog(requireActivity())
        alertDialogMember?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialogMember?.setContentView(R.layout.dialog_member_list)

        val window = alertDialogMember?.window
        val wlp = window?.attributes
        Objects.requireNonNull(window)
        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp

        alertDialogMember?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val recyclerDialogMember: RecyclerView =
            alertDialogMember!!.findViewById(R.id.recycler_dialog_member)
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recyclerDialogMember.hasFixedSize()
        recyclerDialogMember.layoutManager = mlayoutManager
        recyclerDialogMember.itemAnimator = DefaultItemAnimator()

        val adapter: RecyclerView.Adapter<*> =
            MemberListDialogAdapter(requireActivity(), membersList)
        adapter.let { (it as MemberListDialogAdapter).setListener(this) }
        recyclerDialogMember.adapter = adapter

        alertDialogMember?.show()
    }

    //  Get SHG details; in edit mode also rebuild the saved beneficiaries
    private fun getShgList(string: String) {
        if (isAdded) {
            val mediator = GPListMediator()
            val downloadGPResponse = DownloadHolder.downloadGPResponse

            // A gpId that is not an integer leaves listSHG null, so no SHG dialog opens and no
            // saved rows are rebuilt.
            listSHG = gpId.toIntOrNull()?.let {
                mediator.getShgListByGpId(requireContext(), userDetails, it, downloadGPResponse)
            }

            if (string == "Edit") {

                // The outer loop runs over SHGs and the inner loop over saved beneficiaries. Rows
                // are therefore added grouped by SHG order, not in the application's order. For
                // example, SHGs [A, B] with beneficiaries [b1 in B, b2 in A] give rows [b2, b1].
                // Beneficiaries whose memOrgId matches no listed SHG are left out.
                for (element in 0 until (listSHG?.size ?: 0)) {
                    for (index in 0 until (applications?.beneficiaries?.size ?: 0)) {
                        // A beneficiary with a null member throws at this !!. A memOrgId that is
                        // not numeric never matches, because null is not equal to an Int shgId.
                        if (listSHG?.get(element)?.shgId == applications?.beneficiaries?.get(index)?.member!!.memOrgId?.toIntOrNull()) {

                            beneficiary = Beneficiary()

                            beneficiary.shgId = applications?.beneficiaries?.get(index)?.member?.memOrgId?.toIntOrNull()
                            beneficiary.shgName = listSHG?.get(element)?.shgName
                            beneficiary.memId = applications?.beneficiaries?.get(index)?.memId
                            beneficiary.memberName = applications?.beneficiaries?.get(index)?.member!!.memberName

                            beneficiaryList.add(beneficiary)

                            beneficiaryToSend = Beneficiary()

                            // The saved row id is kept on the request object. The SHG and member
                            // picks later copy it forward when this row is changed.
                            beneficiaryToSend.id = applications?.beneficiaries?.get(index)?.id
                            beneficiaryToSend.shgId = applications?.beneficiaries?.get(index)?.member?.memOrgId?.toIntOrNull()
                            beneficiaryToSend.memId = applications?.beneficiaries?.get(index)?.memId
                            beneficiaryToSend.bfyName = applications?.beneficiaries?.get(index)?.member?.memberName

                            beneficiaryListToSend.add(beneficiaryToSend)
                        }
                    }
                }
                // Rebuilt in read-only mode once all saved rows have been collected. This happens
                // even when no rows matched.
                setAdapter(false)
            }
        }
    }

    /**
     * The parameter shadows the isEditable field. Only this argument decides whether the adapter's
     * rows are editable.
     */
    private fun setAdapter(isEditable: Boolean) {
        // The adapter is given the current beneficiaryList object. addMembers(false) replaces that
        // object, so it calls setAdapter again.
        livelihoodAddGroupAdapter = LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
    }

    //  Get member details of the selected SHG
    private fun getMembersList(shgId: String) {
        val dao = ShgDao()
        // The result is null when the entitlement id or the SHG id is not an integer. In that
        // case, taps on a member field open no dialog.
        membersList = livelihoods?.id?.toIntOrNull()?.let { entitlementId ->
            shgId.toIntOrNull()?.let {
                dao.getMemberList(requireActivity(), it, userDetails, entitlementId)
            }
        }
    }
}
