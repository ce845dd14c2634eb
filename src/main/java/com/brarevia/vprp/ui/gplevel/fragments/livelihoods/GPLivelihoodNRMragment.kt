/*
 * Shows a GP-level NRM works form that loads master data from the offline DAO, chains a
 * category-of-support spinner to a type-of-support spinner, and lets the user add each chosen pair
 * as a row in a RecyclerView. Its inputs are not passed through an arguments bundle: newInstance
 * writes them into companion-object fields before the fragment is built, so every instance reads
 * whatever the latest call stored. onCreateView reads the GP id and user details, then binds
 * views, which starts the master-data chain. Spinner choices fill strCategoryOfSupport and
 * strTypeOfSupport, which the add button joins into a row. Tapping a row opens one of two dialogs,
 * chosen by the row text's first word, and each dialog's Done button flags the row and refreshes
 * the list.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.utils.setTopDetails
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.VprpPreference

/**
 * Implements the click and list-callback interfaces so the adapters built here can call back into
 * this fragment after setListener(this).
 */
class GPLivelihoodNRMragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener,
    OnGroupListItemSelectListener {
    /**
     * Assigned in onAttach and used from onStart on; it is lateinit, so touching it before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    /**
     * Set in onCreateView from getGpId and shown with the lbl_gpId prefix in the header.
     */
    lateinit var gpId: String

    var txt_scheme_title: TextView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null

    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_sector: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null

    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null

    var btn_add: Button? = null
    var btn_add_activity: Button? = null
    var btn_previous: Button? = null
    var txtActivitiesCount: TextView? = null
    var btnSave: Button? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null


    /**
     * Must be set before initViews runs, because every DAO query in the dropdown chain passes it.
     */
    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    /**
     * Replaced by a fresh adapter each time a row is added or deleted; the dialogs call
     * notifyDataSetChanged on the current one.
     */
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null


    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    var deptId: String? = "0"
    var catId: String? = "0"
    var metaData: List<Metadata>? = null
    var idForRankOrEdit: String = ""

    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    var sectorId: Int? = null

    var strTypeOfFarm: String? = null
    var strSupportCategory: String? = null
    var strTypeOfDSupport: String? = null

    var beneficiary = Beneficiary()
    /**
     * Beneficiary and checklist holders for the request models; nothing in this class fills them.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()
    /**
     * Backing list for the crop adapter; deleteAlert removes entries from it by value.
     */
    var farmList: MutableList<String>? = mutableListOf()
    var farmNameList: MutableList<String>? = mutableListOf()
    /**
     * Rows added by btn_add_activity; each row's position field starts at 0 and a dialog's Done
     * button sets it to 1.
     */
    var activitiesList: MutableList<ActivitySTCheckList>? = mutableListOf()
    /**
     * Passed unchanged as the last argument to both support queries; this class only reads it.
     */
    var activityIds: MutableList<String>? = mutableListOf()

    /**
     * Casts the host to FIListener and fails fast with a RuntimeException if the host does not
     * implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(
                requireContext()
                    .toString() + " must implement FIListener"
            )
        }
    }

    /**
     * Sets the default NRM title first, then overrides it for "Members" or "Ranking". The matches
     * are exact and case-sensitive, and a null from keeps the default title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_individual_nrm))
        if (from.equals("Members", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gp_nrm, container, false)
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        // memberData is only set on the "Livelihood" path, so setTopDetails can receive null here.
        if (isAdded) {
            setTopDetails(requireContext(), view, memberData)
        }
        // Runs after userDetails is assigned, because initViews starts the DAO queries that need
        // it.
        initViews(view)
        return view
    }

    //Initialize Views
    private fun initViews(rootView: View) {

        txt_scheme_title = rootView.findViewById(R.id.txt_scheme_title)
        // livelihoods must already be set by newInstance with "Livelihood" or "Ranking"; otherwise
        // the !! throws NullPointerException.
        txt_scheme_title!!.text = livelihoods!!.entName

        btnSave = rootView.findViewById(R.id.btnSave)
        btnSave!!.setOnClickListener(this)

        btn_previous = rootView.findViewById(R.id.btn_Back)
        btn_previous!!.setOnClickListener(this)





        //Activity

        recycler_activities = rootView.findViewById(R.id.recycler_activities)
        // The two spinners are chained: a choice in the first reloads the second's items.
        spinnerCategoryOfSupport = rootView.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerTypeOfSupport = rootView.findViewById(R.id.spinnerTypeOfSupport)
        btn_add_activity = rootView.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = rootView.findViewById(R.id.txtActivitiesCount)
        btn_add_activity!!.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities!!.hasFixedSize()
        recycler_activities!!.layoutManager = mlayoutManager
        recycler_activities!!.itemAnimator = DefaultItemAnimator()

        // Starts the chain domain → activity types → category of support → type of support.
        getMasterDataForDropDowns()
    }

    /**
     * Fills the header from preferences and picks the member name by where the fragment was opened
     * from. If the preference instance is null, the safe calls leave the name fields null.
     */
    private fun initTopViewsAndValues(rootView: View) {
        val txt_name = rootView.findViewById<TextView>(R.id.txt_name)
        val txt_shgId = rootView.findViewById<TextView>(R.id.txt_shgId)
        val txt_gpName = rootView.findViewById<TextView>(R.id.txt_gpName)
        edt_member = rootView.findViewById(R.id.edt_member)
        val prefs = VprpPreference.getInstance()
        txt_name.text =
            prefs?.getString(requireActivity(), "crp_name")
        txt_gpName.text =
            prefs?.getString(requireActivity(), "shg_name")
        txt_shgId.text = getString(R.string.lbl_gpId) + gpId


        if (from.equals("Members", ignoreCase = false)) {
            edt_member?.setText(memberData?.memberName)
        } else if (from.equals("Ranking", ignoreCase = false)) {
            // On the ranking path the name comes from the first beneficiary; an empty list or a
            // null member throws.
            edt_member?.setText(applications?.beneficiaries?.get(0)?.member!!.memberName)
        }
    }


    /**
     * Finds the activity domain whose mstName equals the NRM_WORKS constant, loads that domain's
     * activity types, and passes their ids on to the category query.
     */
    private fun getMasterDataForDropDowns() {
        //ACTIVITY DOMAINS
        val masterDataDao = MasterDataDao()
        val masterListTemp = ArrayList<Any>()
        val activityDomainList = masterDataDao.getActivityDomain(
            requireActivity(),
            userDetails,
            "1"
        )

        // find returns the first match or null, so a missing NRM domain makes the !! below throw.
        val activityDomainsSelected =
            activityDomainList!!.find { it.mstName == AppConstants.ACTIVITY_DOMAIN["NRM_WORKS"] }

        //ACTIVITY TYPES
        val activityTypeList = masterDataDao.getActivityTypes(
            requireActivity(), userDetails,
            activityDomainsSelected!!.id.toString()
        )
        // mapNotNull drops types without an id: ids "5", null and "7" become ["5", "7"].
        val activityTypeIdList = activityTypeList!!.mapNotNull { it.id }.toMutableList()

        //CATEGORY OF SUPPORT
        getMasterDataForCategoryOfSupport(activityTypeIdList)
    }


    var strCategoryOfSupport: String? = null
    /**
     * Loads support categories for the given activity types and puts a "please select" entry with
     * id 0 at index 0. The returned list must be mutable for the add to work.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIdList: List<String>) {
        val masterDataDao = MasterDataDao()
        val masterListTemp = ArrayList<Any>()
        val categoryOfSupportList = masterDataDao.getCategoryOfSupport(
            requireActivity(),
            userDetails,
            activityTypeIdList,
            activityIds!!
        )
        val categoryOfSupportDefault = SupportTypeMapping()
        categoryOfSupportDefault.supportCategoryName =
            getString(R.string.lbl_pleaseSelect)
        categoryOfSupportDefault.supportCategoryId =
            0
        // Because of this placeholder, spinner index 0 never maps to a real category, and the
        // listener ignores it.
        categoryOfSupportList!!.add(0, categoryOfSupportDefault)

        // The activity type ids are passed through so the type-of-support query is filtered by the
        // same types.
        setCategoryOfSupportSpinnerAdapter(categoryOfSupportList, activityTypeIdList)
    }

    /**
     * Builds the adapter from the same list the listener indexes, so spinner position n always
     * matches masterDataList[n]. The list always holds at least the placeholder, so the isNotEmpty
     * branch runs.
     */
    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIdList: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            // Creating adapter for spinner
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportCategoryName }
            )

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // attaching data adapter to spinner
            spinnerCategoryOfSupport!!.adapter = dataAdapter

            spinnerCategoryOfSupport!!.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // A Spinner reports its initial selection at position 0 when the adapter is
                    // set; the position > 0 guard skips that call. Picking index 2 stores
                    // masterDataList[2]'s name and reloads types using its supportCategoryId as a
                    // string.
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            getMasterDataForTypeOfSupport(
                                masterDataList[position].supportCategoryId.toString(),
                                activityTypeIdList
                            )
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }


    var strTypeOfSupport: String? = null
    /**
     * Same pattern as the category query: loads types for one category id and puts a "please
     * select" entry with typeOfSupportId 0 first.
     */
    private fun getMasterDataForTypeOfSupport(
        categoryOfSupportId: String,
        activityTypeIdList: List<String>
    ) {
        val masterDataDao = MasterDataDao()
        val masterListTemp = ArrayList<Any>()
        val typeOfSupportList = masterDataDao.getTypeOfSupport(
            requireActivity(),
            userDetails,
            categoryOfSupportId,
            activityTypeIdList,
            activityIds!!
        )
        val typeOfSupportDefault = SupportTypeMapping()
        typeOfSupportDefault.supportTypeName =
            getString(R.string.lbl_pleaseSelect)
        typeOfSupportDefault.typeOfSupportId = 0
        typeOfSupportList!!.add(0, typeOfSupportDefault)

        // Setting a new adapter resets the type spinner to its placeholder. strTypeOfSupport is
        // not cleared, so it keeps the last chosen type until a new one is picked.
        setTypeOfSupportSpinnerAdapter(typeOfSupportList)
    }

    /**
     * Position n maps to masterDataList[n], as in the category spinner. Only a real choice (n > 0)
     * updates strTypeOfSupport.
     */
    private fun setTypeOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>
    ) {
        if (masterDataList.isNotEmpty()) {
            // Creating adapter for spinner
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.supportTypeName }
            )

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            // attaching data adapter to spinner
            spinnerTypeOfSupport!!.adapter = dataAdapter

            spinnerTypeOfSupport!!.onItemSelectedListener =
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


    var isSaved: Boolean = false

    //Interface Click Handle
    override fun onListItemSelected(itemId: Int, data: Any) {
        val item = data as String
        when (itemId) {
            R.id.img_remove -> deleteAlert(item)
        }
    }

    /**
     * p0 must be non-null. The add branch joins the two stored names with " - ", so category
     * "Pond" and type "Desilting" give the row "Pond - Desilting".
     */
    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.btn_add_activity -> {
                val data = ActivitySTCheckList()
                data.data = "$strCategoryOfSupport - $strTypeOfSupport"
                data.position = 0
                activitiesList!!.add(data)
                // Rebuilds the adapter instead of notifying an insert, so the new row appears with
                // a full redraw.
                setActivitiesAdapter()
            }

            R.id.btn_Back -> {
                // Hands back navigation to the host activity.
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Builds a crop adapter over farmList and registers this fragment for its callbacks.
     */
    private fun setCropsAdapter() {
        adapter = ShgIndividualCropAdapter(requireActivity(), farmList!!)
        adapter?.setListener(this@GPLivelihoodNRMragment)
        recycler_farm!!.adapter = adapter
    }

    /**
     * Wraps the live activitiesList, so later notifyDataSetChanged calls on this adapter show list
     * changes.
     */
    private fun setActivitiesAdapter() {
        activitiesAdapter = ShgCategoryOfSupportAdapterOld(requireActivity(), activitiesList!!)
        activitiesAdapter?.setListener(this@GPLivelihoodNRMragment)
        recycler_activities!!.adapter = activitiesAdapter
    }

    /**
     * Handles row callbacks. data must be a non-null String, or the cast throws. A delete icon
     * asks before removing; a tap on the row picks a dialog by the first space-separated word.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int) {
        val item = data as String
        when (itemId) {
            R.id.img_delete_activity -> deleteActivities(position)
            R.id.layout -> {
                val splitList = item.split(" ")
                // Comparison is exact and case-sensitive: "loan - Pond" opens the financial
                // dialog, but "Loan - Pond" splits to "Loan" and opens the generic one. Rows built
                // in onClick start with the category name, so the route depends on how that name
                // is spelled.
                if (splitList[0] == "loan" || splitList[0] == "insurance" || splitList[0] == "subsidy") {
                    financialPopUpDialog(item, farmNameList!!, position)
                } else {
                    popUpDialog(item, farmNameList!!, position)
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * position must be a valid index into activitiesList when Yes is pressed, or removeAt throws
     * IndexOutOfBoundsException. No leaves the list unchanged.
     */
    private fun deleteActivities(position: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { dialog: DialogInterface, which: Int ->
            activitiesList!!.removeAt(position)
            activitiesAdapter!!.notifyDataSetChanged()
            // Rebuilds the adapter after the removal, so later rows shift up one index.
            setActivitiesAdapter()
        }
        builder.setNegativeButton(
            getString(R.string.lbl_no)
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Adapter shown in the generic dialog's list.
     */
    var dialogAdapter: ActivitySupportAdapter? = null
    /**
     * Crop list adapter created by setCropsAdapter; deleteAlert notifies it after a removal.
     */
    var adapter: ShgIndividualCropAdapter? = null
    /**
     * Shows a titleless dialog headed with the row text. It is not cancelable, so back presses and
     * outside taps do not close it; only Cancel or Done do.
     */
    private fun popUpDialog(
        value: String,
        selectedList: List<String>,
        position: Int
    ) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_dialog_layout)
        dialog.setCancelable(false)
        val window = Objects.requireNonNull(dialog.window)
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit by AND-ing with its inverted mask, keeping the other
        // flags, so the screen behind is not dimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        // Full width, with height sized to the dialog's content.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val recycler_shg_dialog =
            dialog.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val btn_done =
            dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val btn_cancel =
            dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        btn_cancel.setOnClickListener { dialog.dismiss() }
        val dialog_heading: AppCompatTextView =
            dialog.findViewById(R.id.dialog_heading)
        dialog_heading.text = value
        val manager = LinearLayoutManager(requireActivity())
        recycler_shg_dialog.hasFixedSize()
        recycler_shg_dialog.layoutManager = manager
        recycler_shg_dialog.itemAnimator = DefaultItemAnimator()
        recycler_shg_dialog.adapter = dialogAdapter
        // Done marks the tapped row with position 1 and refreshes the list; Cancel leaves the row
        // unchanged.
        btn_done.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same window setup as popUpDialog but with the finance layout, used for rows whose first word
     * is loan, insurance or subsidy.
     */
    private fun financialPopUpDialog(
        value: String,
        selectedList: List<String>,
        position: Int
    ) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.shg_finance_required_dialog)
        dialog.setCancelable(false)
        val window = Objects.requireNonNull(dialog.window)
        val wlp = window.attributes
        wlp?.gravity = Gravity.CENTER
        // Same bit-clearing as in popUpDialog; the !! throws if the window attributes are null.
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val btn_done =
            dialog.findViewById<AppCompatButton>(R.id.btn_done_finance)
        val btn_cancel =
            dialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        btn_cancel.setOnClickListener { dialog.dismiss() }
        val dialog_heading: AppCompatTextView =
            dialog.findViewById(R.id.dialog_heading)
        dialog_heading.text = value
        val totalInvestment = dialog.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtAvailableRes = dialog.findViewById<EditText>(R.id.edt_available_res)
        val edt_Gap = dialog.findViewById<EditText>(R.id.edt_gap)
        // Done marks the row with position 1 and refreshes the list, the same as the generic
        // dialog.
        btn_done.setOnClickListener {
            activitiesList?.get(position)?.position = 1
            activitiesAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    //Farm Data Delete Alert
    private fun deleteAlert(item: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { dialog: DialogInterface?, which: Int ->
            farmList?.remove(item)
            adapter?.notifyDataSetChanged()
        }
        builder.setNegativeButton(
            getString(R.string.lbl_no)
        ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Contract the host activity must meet; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener



    /**
     * newInstance stores its arguments in these shared fields before creating the fragment, so a
     * later call overwrites what an earlier one stored.
     */
    companion object {
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPLivelihoodNRMragment {
            from = fromWhere
            // "Livelihood" casts data to Entitlements and data2 to Members; "Ranking" casts data2
            // to EntitlementApplication. A wrong type throws ClassCastException. Any other
            // fromWhere, including "Members", leaves the stored data as it was.
            if (from!!.equals("Livelihood", ignoreCase = false)) {
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from!!.equals("Ranking", ignoreCase = false)) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPLivelihoodNRMragment()
        }

        /**
         * Null until newInstance runs; onStart and initTopViewsAndValues read it to choose the
         * title and member-name source.
         */
        var from: String? = null
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
    }
}
