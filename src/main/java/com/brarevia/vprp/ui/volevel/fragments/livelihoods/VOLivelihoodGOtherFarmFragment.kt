/*
 * Builds a screen where a VO-level user plans other-farm-based livelihood activities and support
 * needs for one household whose name, head and ward are typed in by hand. Master data from
 * MasterDataDao fills the activity spinner. Picking an activity unlocks the new/existing radios,
 * which unlock Add. Add appends an LhPlanningActivity row and reveals the category-of-support
 * spinner, which in turn fills the type-of-support spinner. Each added LhPlanningSupport row is
 * then tapped to open either an amount dialog or a support-required dialog, and completing one
 * enables Save. Save inserts the member, the planning record, the activities and the supports
 * through the DAOs in that order, reading the scheme data that newInstance left in the companion
 * object.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnEditTextChanged
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.volevel.adapters.LivelihoodAddMembersAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.ArrayList
import java.util.Objects

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The fragment is its own listener for button clicks, adapter row taps, dialog checkbox and radio
 * changes, and member-name edits; each callback branches on the id of the view that fired it.
 */
class VOLivelihoodGOtherFarmFragment : BaseFragment(),View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener,OnListItemCheckListener,
    OnEditTextChanged {


    /**
     * Assigned in onAttach, so it can be used from onStart onward; a host that does not implement
     * FIListener never gets this far because onAttach throws.
     */
    lateinit var mListener : FIListener
    lateinit var userDetails : UserDetails
    private var db: VprpDatabaseHelper? = null

    var spinner_typeOfME: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_sector: Spinner? = null
    var spinner_activity: Spinner? = null
    var recycler_activities: RecyclerView? = null

    var txt_scheme_title: TextView?=null

    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var metaData: List<Metadata>?=null
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport :String? = ""
    var str_sector: String? = ""

    var deptId: String? = "0"
    var catId: String? = "0"
    var isEditable = true

    /**
     * beneficiaryList and beneficiaryListToSend are kept aligned by index: addMembers appends the
     * same Beneficiary object to both, and img_delete removes the same position from both.
     */
    var jobCardList: MutableList<JobCardList> = ArrayList()
    var listSHG: MutableList<Shglist> = ArrayList()
    var membersList: MutableList<Members> = ArrayList()
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryEditToSend = Benificiary()
    var joblist: JobCardList = JobCardList()
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()
    var activityAdapter: ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null

    /**
     * Becomes true when the first support row is added, and false again when the last support row
     * is deleted; while true, activity rows cannot be removed.
     */
    var isCategoryAdded: Boolean? = false


    //Recycler
    var recycler_group: RecyclerView? = null
    var recycler_farm: RecyclerView? = null
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null

    //LinerLayoutManager
    lateinit var mlayoutManager: LinearLayoutManager

    var dialogAdapter: ActivitySupportAdapter? = null

    /**
     * Row position of the last adapter tap, overwritten on every onListItemSelected call with a
     * position.
     */
    var position: Int = 0



    //Spinner and Button
    var spinner_categoryOfSupport : Spinner? = null
    var spinner_typeOfSupport : Spinner? = null
    var edtSupportOther: EditText? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var spinnerActivity: Spinner? = null
    var btn_add_member: Button? = null
    var btn_add: Button? = null
    var btn_add_activity: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null

    var btn_submit: AppCompatButton? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null

    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_member: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var btn_addRequest: AppCompatButton? = null
    lateinit var voId : String
    /**
     * 1 when the "new" radio is checked, 0 for "existing", null before either is chosen; copied
     * into cropNewExisting of the next activity row.
     */
    var isNewExisting : Int? = null
    /**
     * Stays null until save runs saveVoMember, so activity and support rows added before saving
     * carry a null memberId until save copies this value into them.
     */
    var memberId : Int? = null
    var memberName : String? = null

    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null

    var txtActivitiesCount : TextView? = null


    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null


    var shgId : String? = null
    var domainId : Int? = null
    var activityId : Int? = null
    var sectorId : Int? = null
    var typeOfSupportId : Int? = null
    var categoryOfSupportId : Int? = null

    /**
     * The str* fields below hold the current spinner selections; the Add buttons read them when
     * building rows, so they always reflect the last pick and not a per-row value.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var strTypeOfFarm: String? = null

    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null

    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null

    var stredtSupportOther: String? =null
    var strSupportCategory: String? =null

    /**
     * Every activity id picked without being a duplicate is appended here, and the whole list is
     * passed to the category and type-of-support queries, so both spinners offer options for all
     * activities picked so far.
     */
    var activityIds : MutableList<String>? = ArrayList()

    /**
     * Backs the activity rows shown in recycler_farm; compareADA scans it to reject an activity
     * that is already added.
     */
    var activityPlanningList : MutableList<LhPlanningActivity>?=ArrayList()
    /**
     * One ActivitySupportRequired per added activity name; this single shared list is what the
     * support-required dialog shows and what its Done button serialises into the tapped support
     * row.
     */
    var activitySupportReqList : MutableList<ActivitySupportRequired>?=ArrayList()
    /**
     * Backs the support rows shown in recycler_activities; compareCST scans it to reject a
     * category and type pair that is already added.
     */
    var supportPlanningList : MutableList<LhPlanningSupport>?=ArrayList()
    var lhPlanning = LhPlanning()

    /**
     * Guards the merge of a row's stored supportRequired JSON into activitySupportReqList so that
     * the merge happens at most once per fragment instance.
     */
    var isActivitySupportAdded: Boolean? = false
    var isSaved = false

    //Group Activity
    var groupActivityPlanningList : MutableList<GroupActivityPlanning>?=ArrayList()


    /**
     * The cast target is checked before assignment: a host Activity that does not implement
     * FIListener causes a RuntimeException at attach time instead of a later failure on first use
     * of mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Configures the host toolbar each time the fragment starts (back arrow on, language menu off,
     * home shown); the title choice reads the companion field from, which newInstance set.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)
        if(from.equals("Livelihood")){
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }
        else if(from.equals("Ranking")){
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        mListener.setToolbarTitle(getString(R.string.lbl_individual_other_group))
    }

    /**
     * userDetails and voId are loaded before initViews because initViews calls
     * getMasterDataForDropDowns, which hands userDetails to the DAO; reading the lateinit field
     * first would throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_livelihood_vo_gotherfarm, container, false)


        userDetails = getUserDetails(this)
        voId = getVoId(this)

        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    /**
     * Fills the three header labels from stored preferences; the view with id txt_gpId shows the
     * gp_num value.
     */
    private fun initTopViewsAndValues(rootView: View) {


        val txt_crpName: TextView = rootView.findViewById(R.id.txt_name)
        val txt_Date: TextView = rootView.findViewById(R.id.txt_gpId)
        val txt_VoName: TextView = rootView.findViewById(R.id.txt_voName)

        txt_crpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_VoName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_Date.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Binds views and listeners, loads the activity spinner, and leaves the radios and the three
     * action buttons disabled until the user picks an activity.
     */
    private fun initViews(rootView: View) {

        txt_scheme_title = rootView.findViewById<TextView>(R.id.txt_scheme_title)
        // findViewById returns null when the layout has no such view, so the scheme title is only
        // set when the label exists; the name comes from the companion livelihoods set in
        // newInstance.
        if (txt_scheme_title != null) {
            txt_scheme_title!!.setText(livelihoods?.entName)
        }

        btn_add_member = rootView.findViewById(R.id.btn_add_member)
        btn_add_member?.setOnClickListener(this)

        //recycler_group
        recycler_group = rootView.findViewById(R.id.recycler_group)
        // A fresh LinearLayoutManager is created for each RecyclerView because a layout manager
        // can be attached to only one RecyclerView at a time.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        edt_head = rootView.findViewById(R.id.edt_head)
        edt_number = rootView.findViewById(R.id.edt_number)
        edt_name = rootView.findViewById(R.id.edt_name)
        edt_member = rootView.findViewById(R.id.edt_member)
        radio_new = rootView.findViewById(R.id.radio_new)
        radio_existing = rootView.findViewById(R.id.radio_existing)
        btn_add = rootView.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        btnSave = rootView.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_previous = rootView.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)


        //Recycler
        recycler_farm = rootView.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        recycler_activities = rootView.findViewById(R.id.recycler_activities)

        spinnerActivity = rootView.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = rootView.findViewById(R.id.spinnerCategoryOfSupport)
        // Hidden until the first activity is added with btn_add, which makes it visible.
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = rootView.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = rootView.findViewById(R.id.edtSupportOther)


        btn_add_activity = rootView.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = rootView.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()



        // Called after the spinners are bound because it ends by setting the adapter and listener
        // on spinnerActivity.
        getMasterDataForDropDowns()
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false
        // Only the checked=true callback acts; the radio being unchecked when its sibling is
        // chosen fires with false and is ignored, so each choice enables Add exactly once.
        radio_new?.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b){
                isNewExisting = 1
                enableDisableAddButton(true)
            }

        }
        radio_existing?.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            if (b){
                isNewExisting = 0
                enableDisableAddButton(true)
            }
        }


        // Start state: nothing can be saved or added until a selection chain has been completed.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }


    /**
     * Each of the three toggles below changes background, text colour and enabled flag together,
     * so the look of the button always matches whether it responds to taps.
     */
    private fun enableDisableSaveButton(isEnabled : Boolean) {
        if (isEnabled){
            btnSave?.setBackgroundResource(R.drawable.round_button)
            btnSave?.setTextColor(Color.WHITE)
            btnSave?.isEnabled = true
        }else{
            btnSave?.setBackgroundResource(R.drawable.round_button_green_light)
            btnSave?.setTextColor(Color.LTGRAY)
            btnSave?.isEnabled = false
        }

    }

    private fun enableDisableAddButton(isEnabled : Boolean) {
        if (isEnabled){
            btn_add?.setBackgroundResource(R.drawable.round_button)
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        }else{
            btn_add?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false
        }

    }


    private fun enableDisableCategoryAddButton(isEnabled : Boolean) {
        if (isEnabled){
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        }else{
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }

    }



    /**
     * Looks up the activity domains with the argument "1", picks the one whose short name equals
     * the OTHER_FARM_BASED constant, loads that domain's activity types and passes their ids on;
     * with no matching domain the type list stays empty, so the activity query still runs but with
     * an empty id list.
     */
    private fun getMasterDataForDropDowns(){

        var activityTypeList: MutableList<MasterList>? = ArrayList()

        val activityTypeIdsList = ArrayList<String>()

        val dao = MasterDataDao()

        val domainList: MutableList<MasterList>? = dao.getActivityDomain(requireActivity(),userDetails,"1")

        val domain: MasterList? = domainList?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }

        if (domain != null){
            activityTypeList =  dao.getActivityTypes(requireActivity(),userDetails,domain.id.toString())
        }
        // Null only if getActivityTypes returned null, in which case the activity spinner is never
        // filled.
        val activityTypeIds = activityTypeList?.map { it.id }?.toMutableList()
        //Get Activity Data
        if (activityTypeIds != null) {
            getMasterDataForActivity(activityTypeIds)
        }
    }

    /**
     * Loads activities for the given type ids (argument "3") and puts a "please select" entry with
     * id "0" at index 0, which shifts every real entry by one; the spinner listeners treat
     * position 0 as no choice.
     */
    private fun getMasterDataForActivity(activityTypeIds : List<String?>){
        val masterDataDao = MasterDataDao()
        val stringsArray = ArrayList<String>()
        var masterDataList: MutableList<MasterList>? = masterDataDao.getActivity(requireActivity(),userDetails,"3",activityTypeIds)

        val masterList = MasterList().apply { mstName = getString(R.string.lbl_pleaseSelect)
            id = "0"


        }
        masterDataList?.add(0, masterList)

        if (masterDataList != null) {
            setActivitySpinnerAdapter(masterDataList,activityTypeIds)
        }

    }

    /**
     * The list always has at least the placeholder here, so the empty check passes whenever this
     * is reached and the adapter is always set.
     */
    private fun setActivitySpinnerAdapter(masterDataList : List<MasterList>,activityTypeIds : List<String?>){
        if(masterDataList.isNotEmpty()){
            val adapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerActivity?.adapter = adapter

            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner reports position 0 on its first layout and after every
                    // setSelection(0), so the else branch also runs at those moments and resets
                    // the radios and Add.
                    if (position > 0){
                        strActivity = masterDataList[position].mstName

                        strActivityId = masterDataList[position].id
                        // The duplicate check uses activityPlanningList, so only activities
                        // already added with btn_add count as duplicates, not ones merely picked.
                        if (!compareADA(strActivityId)){
                            strActivityId?.let { activityIds?.add(it) }
                            // Reloads the category spinner with the ids gathered so far, including
                            // the one just appended.
                            getMasterDataForCategoryOfSupport(activityTypeIds)

                            radio_new?.isEnabled = true
                            radio_existing?.isEnabled = true
                            // Both radios are cleared so the user must choose new or existing
                            // again for each activity; only that choice re-enables Add.
                            radio_new?.isChecked = false
                            radio_existing?.isChecked = false


                        }else{

                            alterMessage(this@VOLivelihoodGOtherFarmFragment.getString(R.string.lbl_activity_already_added))
                            // Resetting to the placeholder re-enters this listener with position
                            // 0, which disables the radios and Add.
                            spinnerActivity?.setSelection(0)
                        }
                    }else{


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
     * Linear scan that compares the selected id string with each row's Int id turned into a
     * string; for example "12" matches a row with activityId 12, and a row with a null id gives
     * "null" and matches nothing numeric.
     */
    private fun compareADA(strActivityId: String?): Boolean{
        var isPresent = false
        if (activityPlanningList != null && activityPlanningList!!.isNotEmpty()){
            for (i in activityPlanningList!!.indices){
                if (strActivityId == activityPlanningList!![i]?.activityId.toString()){
                    isPresent = true
                }
            }
        }


        return isPresent
    }

    /**
     * A row counts only when both ids match in that same row: type 5 with category 2 is present
     * only if one row holds typeOfSupportId 5 and categoryOfSupportId 2, not if those values
     * appear in two separate rows.
     */
    private fun compareCST(strTypeOfSupportId: String?,strCategoryOfSupportId: String?): Boolean{
        var isPresent = false
        if (supportPlanningList != null && supportPlanningList!!.isNotEmpty()){
            for (i in supportPlanningList!!.indices){
                if (strTypeOfSupportId == supportPlanningList!![i]?.typeOfSupportId.toString()){
                    if (strCategoryOfSupportId == supportPlanningList!![i]?.categoryOfSupportId.toString()){
                        isPresent = true
                    }
                }
            }
        }


        return isPresent
    }


    /**
     * Categories are sorted by name before the placeholder is inserted, so "please select" stays
     * first regardless of the sort; the query uses both the activity type ids and every activity
     * id picked so far.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds : List<String?>){
        val masterDataDao = MasterDataDao()
        val stringsArray = ArrayList<String>()

        var masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let { masterDataDao.getCategoryOfSupport(requireActivity(),userDetails,activityTypeIds, it) }
        masterDataList?.sortWith(compareBy { it.supportCategoryName })

        val masterList = SupportTypeMapping().apply { supportCategoryName = getString(R.string.lbl_pleaseSelect)
            supportCategoryId = 0}

        masterDataList?.add(0, masterList)

        if (masterDataList != null) {
            setCategoryOfSupportSpinnerAdapter(masterDataList,activityTypeIds)
        }
    }

    private fun setCategoryOfSupportSpinnerAdapter(masterDataList : List<SupportTypeMapping>,activityTypeIds : List<String?>){
        if(masterDataList.isNotEmpty()){
            val adapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCategoryOfSupport?.adapter = adapter

            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A real category loads its support types and shows the type spinner; going
                    // back to the placeholder hides the type spinner and disables the add-support
                    // button so no half-chosen pair can be added.
                    if (position > 0){

                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        strCategoryOfSupportId = masterDataList[position].supportCategoryId

                        getMasterDataForTypeOfSupport(strCategoryOfSupportId.toString(),activityTypeIds)

                        spinnerTypeOfSupport?.visibility = View.VISIBLE
                    }else{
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
     * Loads support types for one category, sorts them by name, moves the two exact-name "other"
     * entries to the end and puts a placeholder first: [Training, Any Other, Equipment] becomes
     * [please select, Equipment, Training, Any Other].
     */
    private fun getMasterDataForTypeOfSupport(supportCatId : String, activityTypeIds : List<String?>){
        val masterDataDao = MasterDataDao()
        val stringsArray = ArrayList<String>()

        var masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let { masterDataDao.getTypeOfSupport(requireActivity(),userDetails, supportCatId, activityTypeIds, it) }


        // Both entries are found before sorting by exact name match; an entry spelled any other
        // way is sorted like the rest.
        val otherType = masterDataList?.find { it.supportTypeName == "Any Other" }
        val otherSpecifyType = masterDataList?.find { it.supportTypeName == "Any Other-Specify" }

        masterDataList?.sortWith(compareBy { it.supportTypeName })

        // the "other" entries are moved to the end of the sorted list
        if (otherType != null){
            masterDataList?.remove(otherType)
            // Adding at index size appends, so "Any Other" ends up before "Any Other-Specify" when
            // both exist, because they are appended in that order.
            apply { masterDataList?.add(masterDataList.size,otherType) }
        }

        if (otherSpecifyType != null){
            masterDataList?.remove(otherSpecifyType)
            apply { masterDataList?.add(masterDataList.size,otherSpecifyType) }
        }

        val masterList = SupportTypeMapping().apply { supportTypeName = getString(R.string.lbl_pleaseSelect)
            typeOfSupportId = 0}
        masterDataList?.add(0, masterList)


        if (masterDataList != null) {
            setTypeOfSupportSpinnerAdapter(masterDataList)
        }
    }

    /**
     * Same placeholder convention as the other spinners: position 0 means no choice and disables
     * the add-support button.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList : List<SupportTypeMapping>){

        if(masterDataList.isNotEmpty()){
            val adapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerTypeOfSupport?.adapter = adapter

            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0){

                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId

                        // A category and type pair already in supportPlanningList is rejected;
                        // otherwise the add-support button is enabled and the free-text field is
                        // shown or hidden for the chosen type.
                        if (!compareCST(strTypeOfSupportId.toString(),strCategoryOfSupportId.toString())){
                            enableDisableCategoryAddButton(true)
                            // type 287 asks for a free-text description
                            if (strTypeOfSupportId != 287){
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                // Clearing matters because btn_add_activity reads this field:
                                // leftover text from an earlier choice would replace the stored
                                // type name.
                                edtSupportOther?.text?.clear()
                            }else{
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }
                        }else{
                            alterMessage(this@VOLivelihoodGOtherFarmFragment.getString(R.string.lbl_activity_already_added))

                            // Returning to the placeholder re-enters this listener with position
                            // 0, which disables the add-support button and hides and clears the
                            // free-text field.
                            spinnerTypeOfSupport?.setSelection(0)
                        }

                    }else{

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
     * Shows a fixed message in a dialog whose only button dismisses it; nothing else changes.
     */
    private fun addActivityMessage() {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))


        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, id ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }

    /**
     * General one-button alert, used here for duplicate selections and for blocked activity
     * deletion.
     */
    private fun alterMessage(message : String) {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(message)


        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, id ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }



    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_add_member -> {
                // isEditable starts true and nothing in this class changes it, so the add-member
                // row is always added on tap.
                if (isEditable)
                    addMembers(true)
            }
            R.id.btn_add -> {

                // Builds the ActivitySupportRequired entry from the activity name alone;
                // deleteActivityAlert later removes it by equality with a freshly built object
                // carrying the same name.
                activitySupportReqList?.add(ActivitySupportRequired(strActivity))

                val lhPlanningActivity = LhPlanningActivity()
                lhPlanningActivity.lhDomain = domainId
                lhPlanningActivity.cropNewExisting = isNewExisting
                lhPlanningActivity.memberId = memberId
                lhPlanningActivity.memberName = edt_member?.text.toString().trim()
                lhPlanningActivity.createdBy = ""
                lhPlanningActivity.createdDate = ""
                lhPlanningActivity.updatedBy = ""
                lhPlanningActivity.updatedDate = ""
                // toIntOrNull yields null instead of throwing when the stored VO or GP id is not
                // numeric.
                lhPlanningActivity.voId = voId.toIntOrNull()
                lhPlanningActivity.gpId = getGpId(this).toIntOrNull()
                lhPlanningActivity.orgLevel = 1
                lhPlanningActivity.activityId = strActivityId?.toIntOrNull()
                lhPlanningActivity.activity = strActivity
                activityPlanningList?.add(lhPlanningActivity)

                // A new ActivityAdapter is made on each add, wrapping the same live list.
                setActivityAdapter()

                // Resets the activity spinner for the next pick; its listener then disables the
                // radios, and Add is disabled here as well.
                spinnerActivity?.setSelection(0)

                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                enableDisableAddButton(false)


            }

            // Builds one support row from the current category and type selection; when the
            // free-text field has text, that text alone becomes the stored type, e.g. "Goats"
            // rather than the type name joined with "Goats".
            R.id.btn_add_activity -> {


                stredtSupportOther = edtSupportOther?.text.toString()

                strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"

                if (!stredtSupportOther.isNullOrEmpty()){
                    strTypeOfSupport = stredtSupportOther
                }


                val lhPlanningSupport = LhPlanningSupport()
                lhPlanningSupport.lhDomain = domainId
                lhPlanningSupport.voId = voId.toIntOrNull()
                lhPlanningSupport.gpId = getGpId(this).toIntOrNull()
                lhPlanningSupport.orgLevel = 1
                lhPlanningSupport.categoryOfSupportId = strCategoryOfSupportId
                lhPlanningSupport.typeOfSupportId = strTypeOfSupportId
                lhPlanningSupport.categoryOfSupport = strCategoryOfSupport
                lhPlanningSupport.typeOfSupport = strTypeOfSupport
                // 0 marks the row as not yet detailed; the amount dialog or the support-required
                // dialog sets it to 1 when completed.
                lhPlanningSupport.isChecked = 0
                lhPlanningSupport.memberId = memberId
                lhPlanningSupport.memberName = edt_member?.text.toString().trim()
                lhPlanningSupport.createdBy = ""
                lhPlanningSupport.createdDate = ""
                lhPlanningSupport.updatedBy = ""
                lhPlanningSupport.updatedDate = ""
                lhPlanningSupport.commentDescription = ""

                supportPlanningList?.add(lhPlanningSupport)

                setSupportAdapter()

                // Disabled after each add, so the same pair cannot be added twice by repeated
                // taps; a new type selection enables it again.
                enableDisableCategoryAddButton(false)

                // From now on activity rows cannot be deleted until every support row is removed.
                isCategoryAdded = true


            }
            R.id.btnSave -> {
                save()
            }
            R.id.btn_Back -> {

                requireActivity().onBackPressed()
            }
        }


    }
    /**
     * With isAdd true, appends one blank beneficiary (for self) to both lists and rebuilds the
     * adapter; with false, both lists are replaced by new empty lists and an empty adapter is
     * shown.
     */
    private fun addMembers(isAdd: Boolean) {
        if (isAdd) {

            beneficiary = Beneficiary()

            beneficiary.bfyName = ""
            beneficiary.forSelf = true
            // The same Beneficiary object goes into both lists, so name edits made through
            // onTextChanged are seen in both.
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this@VOLivelihoodGOtherFarmFragment)
            livelihoodAddGroupAdapter?.onEditTextChange(this@VOLivelihoodGOtherFarmFragment)
            this.recycler_group?.adapter = livelihoodAddGroupAdapter
        } else {
            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this@VOLivelihoodGOtherFarmFragment)
            this.recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter?.notifyDataSetChanged()

        }
    }


    /**
     * Handles taps from the member and support adapters; clicklayout and layout run the same
     * logic, choosing the dialog for the tapped support row.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int) {

        this.position = position
        when (itemId) {
            R.id.clicklayout -> {
                val mData = data as LhPlanningSupport
                // The first word of the category decides the dialog: "Loan Support" gives "Loan"
                // and opens the amount dialog, while "Training" or a null category opens the
                // support-required dialog.
                val categoryOfSupport = mData.categoryOfSupport?.split(" ")
                val categoryOfSupportString = categoryOfSupport?.get(0)
                if (categoryOfSupportString == "Loan" || categoryOfSupportString == "Insurance" || categoryOfSupportString == "Subsidy") {
                    financialPopUpDialog(mData,position)
                } else {

                    val gson = Gson()

                    // supportRequired holds the JSON that an earlier Done press wrote; its entries
                    // are appended to the shared list only the first time any row is opened,
                    // because the flag then stays true.
                    val validationListStr = mData.supportRequired
                    if (validationListStr != null) {
                        val validationList: List<ActivitySupportRequired>? = gson.fromJson(validationListStr, object : TypeToken<List<ActivitySupportRequired>>() {}.type)


                        if (isActivitySupportAdded == false) {
                            if (validationList != null) {
                                for (i in validationList.indices) {
                                    activitySupportReqList?.add(validationList[i])
                                }
                            }
                            isActivitySupportAdded = true
                        }
                    }
                    // The dialog receives the shared activitySupportReqList rather than a copy for
                    // this row, so edits made in it are visible to every row that is opened later.
                    activitySupportReqList?.let { popUpDialog(mData, it,position) }


                }

            }

            R.id.img_delete -> {
                val beneficiaryObj = data as Beneficiary


                // Removing the same index from both lists keeps them aligned; the object itself is
                // not used.
                beneficiaryList.removeAt(position)

                beneficiaryListToSend.removeAt(position)

                livelihoodAddGroupAdapter?.notifyDataSetChanged()

            }

            R.id.img_delete_activity -> {
                // Asks for confirmation first; the row is removed only on Yes.
                deleteSupportAlert(data as LhPlanningSupport)

            }

            R.id.layout -> {
                val mData = data as LhPlanningSupport
                val categoryOfSupport = mData.categoryOfSupport?.split(" ")
                val categoryOfSupportString = categoryOfSupport?.get(0)
                if (categoryOfSupportString == "Loan" || categoryOfSupportString == "Insurance" || categoryOfSupportString == "Subsidy") {
                    financialPopUpDialog(mData,position)
                } else {


                    val gson = Gson()

                    val validationListStr = mData.supportRequired
                    if (validationListStr != null) {
                        val validationList: List<ActivitySupportRequired>? = gson.fromJson(validationListStr, object : TypeToken<List<ActivitySupportRequired>>() {}.type)


                        if (isActivitySupportAdded == false) {
                            if (validationList != null) {
                                for (i in validationList.indices) {
                                    activitySupportReqList?.add(validationList[i])
                                }
                            }
                            isActivitySupportAdded = true
                        }
                    }
                    activitySupportReqList?.let { popUpDialog(mData, it,position) }
                }
            }

        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }


    /**
     * Handles the remove icon of an activity row; removal is refused with a message while any
     * support row exists, because support options were loaded for the activities picked.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val activityData = data as LhPlanningActivity
                if (isCategoryAdded != true){
                    deleteActivityAlert(activityData)
                }else{
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Rebuilds the activity adapter on the live list and registers this fragment for its remove
     * taps.
     */
    private fun setActivityAdapter() {
        activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }

        activityAdapter?.setListener(this)
        this.recycler_farm?.adapter = activityAdapter

    }

    /**
     * Rebuilds the support adapter on the live list; later edits to the list only need
     * notifyDataSetChanged on this adapter.
     */
    private fun setSupportAdapter() {
        supportAdapter = supportPlanningList?.let { SupportAdapter(requireActivity(), it) }

        supportAdapter?.setListener(this)
        this.recycler_activities?.adapter = supportAdapter

    }


    /**
     * Shows the support-required list for one support row in a full-width dialog that cannot be
     * dismissed by back press or an outside tap, only by Cancel or Done.
     */
    private fun popUpDialog(data: LhPlanningSupport, supportList: List<ActivitySupportRequired>, position: Int) {


        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_dialog_layout)
        dialog.setCancelable(false)
        val dialogWindow = dialog.window
        val lp = Objects.requireNonNull(dialogWindow)?.attributes
        if (lp != null) {
            lp.gravity = Gravity.CENTER
            // ANDing with the inverted flag clears only the dim bit and keeps every other window
            // flag as it was.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        dialogWindow?.attributes = lp

        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val btnProceed = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val btnCancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)

        btnCancel.setOnClickListener { dialog.dismiss() }

        val dialogHeading: AppCompatTextView = dialog.findViewById(R.id.dialog_heading)

        dialogHeading.text = data.categoryOfSupport + " - "+ data.typeOfSupport

        val txtCos: TextView = dialog.findViewById(R.id.txt_categoryOfSupport)

        txtCos.text = getString(R.string.lbl_categoryOfSupport) +" : " + data.categoryOfSupport

        val txtTos: TextView = dialog.findViewById(R.id.txt_typeOfSupport)
        txtTos.text = getString(R.string.lbl_typeOfSupport) +" : " + data.typeOfSupport

        val mlayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = mlayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter?.setListener(this)
        recyclerView.adapter = dialogAdapter

        // Done serialises the whole shared activitySupportReqList to JSON, stores it on the row at
        // the tapped position, marks that row completed and enables Save; Save becomes available
        // after any one row is completed.
        btnProceed.setOnClickListener {

            val gson = Gson()

            val str = gson.toJson(activitySupportReqList)

            supportPlanningList?.get(position)?.supportRequired = str
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            enableDisableSaveButton(true)

            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Collects amounts for a loan, insurance or subsidy row, prefilling the fields from any values
     * already stored on that row.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_finance_required_dialog)
        dialog.setCancelable(false)
        val dialogWindow = dialog.window
        val lp = Objects.requireNonNull(dialogWindow)?.attributes
        if (lp != null) {
            lp.gravity = Gravity.CENTER
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        dialogWindow?.attributes = lp

        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val btnProceed = dialog.findViewById<AppCompatButton>(R.id.btn_done_finance)
        val btnCancel:AppCompatButton = dialog.findViewById(R.id.btn_cancel)

        btnCancel.setOnClickListener {  dialog.dismiss() }

        val dialogHeading:AppCompatTextView = dialog.findViewById(R.id.dialog_heading)

        dialogHeading.text = data.categoryOfSupport + " - " + data.typeOfSupport


        val totalAmt: EditText = dialog.findViewById(R.id.edt_totalInvestment)
        val resourceAmt: EditText = dialog.findViewById(R.id.edt_available_res)
        val gapAmt: EditText = dialog.findViewById(R.id.edt_gap)

        if (data.totalInvNeededAmt != null){ totalAmt.setText(data.totalInvNeededAmt.toString()) }
        if (data.availableAmt != null){ resourceAmt.setText(data.availableAmt.toString()) }
        if (data.gapAmt != null){ gapAmt.setText(data.gapAmt.toString()) }

        // Only the available-resources field is watched, so the gap field is recomputed when that
        // field changes, not when the total is edited.
        textChangeCaptures(resourceAmt,totalAmt,gapAmt)


        btnProceed.setOnClickListener {


            // Fields are checked in the order total, resources, gap; the first empty one shows a
            // toast and the dialog stays open.
            if (totalAmt.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()

            } else if (resourceAmt.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (gapAmt.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_gap,
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                // The stored gap is recomputed from the two amounts, not read from the gap field:
                // total "5000" and resources "1200" store 5000, 1200 and 3800; a non-numeric
                // amount counts as 0 in this subtraction.
                var totalInvestment = totalAmt.text.toString().toIntOrNull() ?: 0
                val totalResource = resourceAmt.text.toString().toIntOrNull() ?: 0
                totalInvestment -= totalResource

                supportPlanningList?.get(position)?.isChecked = 1
                // Unlike the gap, these two amounts are stored as null when their text is not
                // numeric.
                supportPlanningList?.get(position)?.totalInvNeededAmt = totalAmt.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt = resourceAmt.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.gapAmt = totalInvestment

                supportAdapter?.notifyDataSetChanged()

                enableDisableSaveButton(true)

                dialog.dismiss()
            }

        }

        dialog.show()

    }

    // keeps the gap field in step with the total investment and the available resources
    private fun textChangeCaptures(editText: EditText, edt: EditText,edtGap: EditText) {
        // The first argument is the watched field (available resources) and the second the total;
        // after each change the gap is total minus available, with an empty or non-numeric field
        // read as 0, so total 2000 and available 500 give 1500.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val total = edt.text.toString().toIntOrNull() ?: 0
                val available = editText.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }
        })
    }


    /**
     * On Yes, removes the row from the list by equality; the database delete runs only when the
     * row has a stored id and memberId is known, with false as the boolean argument where
     * deleteActivityAlert passes true.
     */
    private fun deleteSupportAlert(data: LhPlanningSupport) {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))


        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface: DialogInterface, i: Int ->

            supportPlanningList?.remove(data)
            // With no support rows left, activity deletion is allowed again, the category spinner
            // is reset and Save is disabled because no completed row remains.
            if (supportPlanningList?.size == 0){
                isCategoryAdded = false
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }

            supportAdapter?.notifyDataSetChanged()

            if (data.memPlanningSupportId != null){
                memberId?.let {
                    LHPlanningDao().delete(requireActivity(),userDetails, data.memPlanningSupportId!!, false, 0, it)
                }
            }

        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }

    /**
     * On Yes, removes the activity row and its ActivitySupportRequired entry; the stored row is
     * deleted from the database only when it has an id and memberId is known.
     */
    private fun deleteActivityAlert(data: LhPlanningActivity) {

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))


        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface: DialogInterface, i: Int ->

            activityPlanningList?.remove(data)
            if (activityPlanningList?.size == 0){
                // With no activities left, the activity spinner is reset and the category spinner
                // is hidden again, matching the initial state.
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.visibility = View.GONE
            }

            activitySupportReqList?.remove(ActivitySupportRequired(data.activity))
            activityAdapter?.notifyDataSetChanged()

            if (data.memPlanningActivityId != null){
                memberId?.let {
                    LHPlanningDao().delete(requireActivity(),userDetails, data.memPlanningActivityId!!, true, 0, it)
                }
            }

        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, id ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.show()
    }


    /**
     * Order matters: saveLhPlanning inserts the member and returns the planning id, activities are
     * saved with that id, and supports are saved only when the activity save returned an id.
     */
    private fun save() {



        val dao = LHPlanningDao()
        val applId = saveLhPlanning(0)
        // The rows were added before saveLhPlanning inserted the member; they take its memberId.
        activityPlanningList?.forEach { it.memberId = memberId }
        supportPlanningList?.forEach { it.memberId = memberId }

        //Saving LH Activity
        val activityList = activityPlanningList
        // The planning id is passed for both id arguments of the activity save, and again for the
        // support save, which also receives the activity save's result.
        val actId = if (activityList != null && applId != null) {
            dao.saveLhActivityPlanning(requireActivity(), userDetails,
                activityList, applId, applId)
        } else null

        //Saving Support
        actId?.let {
            val supportList = supportPlanningList
            if (supportList != null && applId != null) {
                dao.saveLhSupportPlanning(requireActivity(), userDetails,
                    supportList, applId, applId, it)
            }
        }


        // The toast and the navigation back run whatever the DAO calls returned.
        Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()


        getNavigationManager()?.navigateBack()



    }


    /**
     * Persists the lhPlanning field through the same DAO call with id 0, then its activities and
     * supports; unlike save it inserts no member and neither shows a toast nor navigates.
     */
    private fun update() {

        val dao = LHPlanningDao()
        val applId = updateLhPlanning(0)


        //Saving LH Activity
        val activityList = activityPlanningList
        val actId = if (activityList != null && applId != null) {
            dao.saveLhActivityPlanning(requireActivity(), userDetails,
                activityList, applId, applId
            )
        } else null

        //Saving Support
        val supportList = supportPlanningList
        if (supportList != null && actId != null) {
            applId?.let { it1 ->
                dao.saveLhSupportPlanning(requireActivity(), userDetails,
                    supportList, it1, applId, actId)
            }
        }

    }

    /**
     * Inserts the household as a VO member from the typed name and head of household, with
     * revision 1 and blank dates, and keeps the returned id in memberId for the rows saved next; a
     * non-numeric voId is stored as null.
     */
    private fun saveVoMember(){

        val contentValues = ContentValues()

        contentValues.put("mem_org_id", voId.toIntOrNull())
        contentValues.put("mem_name", edt_member?.text.toString())
        contentValues.put("mem_head_household", edt_head?.text.toString())
        contentValues.put("created_date", "")
        contentValues.put("updated_date", "")
        contentValues.put("revision_number", 1)

        val dao = EntitlementApplicationDao()

        memberId =  dao.addVoMember(requireActivity(), userDetails, contentValues)

    }

    /**
     * Inserts the member first so memberId is set, then builds the planning record from
     * preferences, userDetails, the companion livelihoods and the four text fields, and returns
     * the id from the DAO.
     */
    private fun saveLhPlanning(applId: Int) : Int?{

        // A null villageId gives 0, while a non-numeric one gives null through toIntOrNull.
        val villageId = if (userDetails.villageId != null) userDetails.villageId?.toIntOrNull() else 0
        Gson().toJson(groupActivityPlanningList)

        saveVoMember()

        val planning = LhPlanning()
        planning.vprpMonthYear = AppConstants.MONTH_YEAR
        planning.hhPlanType = 2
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
        planning.voId = voId.toIntOrNull()
        planning.applicationDataJson = ""
        planning.entId = livelihoods?.id?.toIntOrNull()
        planning.orgLevel = 1

        planning.nonMemberDetails.memberName = edt_member?.text.toString()
        planning.nonMemberDetails.headOfHousehold = edt_head?.text.toString()
        // A ward number that is not numeric is stored as null.
        planning.nonMemberDetails.wardNumber = edt_number?.text.toString().toIntOrNull()
        planning.nonMemberDetails.wardName = edt_name?.text.toString()

        val dao = LHPlanningDao()

        return dao.saveLhPlanning(requireActivity(), userDetails, planning,applId)
    }

    /**
     * Sends the lhPlanning field to saveLhPlanning unchanged, returning whatever id the DAO
     * reports.
     */
    private fun updateLhPlanning(applId: Int) : Int?{



        val dao = LHPlanningDao()



        return dao.saveLhPlanning(requireActivity(), userDetails, lhPlanning,applId)
    }

    /**
     * Copies the one field that changed on the dialog's item into the shared list at the same
     * position; radioYes and radioNo both copy vprpFlag, and each checkbox copies its own option
     * flag.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String)
    {


        val mData = data as ActivitySupportRequired
        when(itemId){
            R.id.radioYes ->{
                activitySupportReqList?.get(position)?.vprpFlag = mData.vprpFlag
            }
            R.id.edtDesc ->{
                activitySupportReqList?.get(position)?.commentDescription = mData.commentDescription
            }
            R.id.radioNo ->{
                activitySupportReqList?.get(position)?.vprpFlag = mData.vprpFlag
            }
            R.id.chkOpt1 ->{
                activitySupportReqList?.get(position)?.departmentSupportNeeded = mData.departmentSupportNeeded
            }
            R.id.chkOpt2 ->{
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = mData.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 ->{
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = mData.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 ->{
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = mData.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 ->{
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = mData.departmentSupportNeededOpt5
            }

        }

    }

    /**
     * Writes the typed name into the beneficiary at that position; the same object sits in
     * beneficiaryListToSend, so that list sees the new name too.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
        beneficiary = beneficiaryList[position]
        beneficiary.bfyName = charSeq
        beneficiary.forSelf = true
        beneficiaryList[position] = beneficiary
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }


    /**
     * Contract the host Activity must implement; onAttach enforces it.
     */
    interface FIListener: FragmentInteractionListener

    /**
     * These fields are shared by every instance and outlive any one fragment: newInstance sets
     * them before construction, and onStart, initViews and saveLhPlanning read them later.
     */
    companion object{
        var livelihoods: Entitlements?=null
        var applications: EntitlementApplication?=null
        var from:String?=null

        /**
         * "Livelihood" sets only livelihoods, "Ranking" sets livelihoods and applications, and any
         * other value leaves both as the previous call set them; data that is null or not an
         * Entitlements makes the cast throw.
         */
        fun newInstance(fromWhere:String, data: Any? , data2: Any?) : VOLivelihoodGOtherFarmFragment{


            from = fromWhere
            if(from.equals("Livelihood")){
                livelihoods = data as Entitlements
            }else if(from.equals("Ranking")){
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return VOLivelihoodGOtherFarmFragment()
        }
    }
}
