/*
 * Runs a member's other-farm livelihood profile screen. A chain of spinners builds two kinds of
 * rows: an activity type, then an activity, then a months range adds an activity row, and a
 * support category then a support type adds a support row. Each row is saved at once through
 * LHProfileDao and shown in one of two RecyclerViews. initViews loads master data to fix
 * strDomainId before reloading the stored rows for the member held in the companion, so
 * newInstance must run before the view is created. Each spinner's listener stores its choice in
 * the str… fields and loads the next list, and the ids gathered in activityIds and activityTypeIds
 * scope which support options the DAO returns.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.CustomTabFragment
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.livelihoodprofile.adapters.ActivitiesAdapter
import com.brarevia.vprp.ui.livelihoodprofile.adapters.CropHouseHoldAdapters
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The fragment registers itself as click listener for the buttons and as list listener for both
 * row adapters. Each spinner gets its own anonymous selection listener, created when that
 * spinner's adapter is set.
 */
class OtherFarmFragment :
    BaseFragment(),
    View.OnClickListener,
    OnListItemSelectListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Set in onAttach, which throws when the host does not implement FIListener, so onStart can
     * use it without a check.
     */
    lateinit var mListener: FIListener
    var linearOtherfarm1: LinearLayout? = null
    var linearOtherfarm2: LinearLayout? = null

    /**
     * Id of the other-farm activity domain, resolved in getMasterDataForDropDowns. It is passed to
     * every profile DAO query and stored as domainId on new rows, so it must be set before getADA,
     * getCST or any save runs.
     */
    var strDomainId: String? = null
    var btn_next: Button? = null
    var btnSave: Button? = null
    var btn_previous: Button? = null
    var spinnerActivityType: Spinner? = null
    var spinnerActivity: Spinner? = null
    var edtSupportOther: EditText? = null
    var edtOtherSpecify: EditText? = null
    var spinner_typeOfMonths: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var recycler_activities: RecyclerView? = null
    var recycler_members: RecyclerView? = null
    var txtOtherCount: TextView? = null
    var txtActivitiesCount: TextView? = null
    var btn_add: Button? = null
    var btn_add_activity: Button? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var userDetails: UserDetails? = null
    /**
     * Holds the "data_status" preference as text, and is compared with "submitted" in
     * onListItemSelected to block deletes. When the preference is missing it holds the text
     * "null", because toString on a null value gives that, so deletes stay allowed.
     */
    var status: String = ""

    /**
     * Fields from here down hold the current spinner choices. addOtherFarmList,
     * infrastructureAndEquip, saveADA and saveCST read them, so each must be set by its spinner
     * before the matching add runs.
     */
    var strActivityType: String? = null
    var strActivity: String? = null
    var strTypeOfMonth: String? = null
    var strActivityId: String? = null
    var strActivityTypeId: String? = null
    var strTypeOfSupport: String? = null
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: String? = null
    var stredtSupportOther: String? = null
    var strTypeOfSupportId: String? = null

    /**
     * Free text for "Others"/"Any Other-Specify" activities, read from edtOtherSpecify each time
     * an activity row is added.
     */
    var stredtOtherSpecify = ""

    /**
     * Every activity row shown this session, loaded by getADA and added to by addOtherFarmList;
     * its size is what txtOtherCount shows.
     */
    var cropsList: MutableList<ProfileDetail>? = mutableListOf()
    /**
     * Copy of cropsList, rebuilt by setCropsAdapter with one row per member and activity pair, and
     * handed to CropHouseHoldAdapters.
     */
    var distinctCropsList: MutableList<ProfileDetail>? = mutableListOf()
    /**
     * Support rows shown in recycler_activities, loaded by getCST and added to by
     * infrastructureAndEquip.
     */
    var activitiesList: MutableList<ProfileDetailSupport>? = mutableListOf()
    var membersAdapter: CropHouseHoldAdapters? = null
    var activitiesAdapter: ActivitiesAdapter? = null
    /**
     * Ids are appended, never replaced, by the activity-type spinner and by getADA, so this list
     * keeps every type chosen or loaded and repeats are possible. The category and type DAO
     * lookups receive the whole list.
     */
    var activityTypeIds: MutableList<String>? = mutableListOf()
    /**
     * Filled by the activity spinner once an activity passes compareADA, and by getADA for stored
     * rows, so support options are looked up for every activity taken so far.
     */
    var activityIds: MutableList<String>? = mutableListOf()

    /**
     * Binds the host as the toolbar and navigation listener; a host that does not implement
     * FIListener fails here with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            this.mListener = context
            return
        }
        throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    /**
     * Sets up the shared toolbar on each start: visible, with back and home shown and the language
     * drop-down hidden, titled with the other-farm label.
     */
    override fun onStart() {
        super.onStart()
        this.mListener.setToolbarVisibility(true)
        this.mListener.showToolbarBack(true)
        this.mListener.showLangDropDown(false)
        this.mListener.showHome(true, 1)

        val title = getString(R.string.lbl_OtherFarmActivity)
        this.mListener.setToolbarTitle(title)
    }

    /**
     * Inflates the farm layout, fills the member header from the companion's memberData and wires
     * all views. memberData must already be set by newInstance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(R.layout.fragment_livelihood_farm, container, false)
        setNewTopDetails(requireContext(), inflate, memberData)
        initViews(inflate)
        return inflate
    }


    /**
     * Finds the views, hides the dependent spinners until their parent choice is made, and then
     * loads data. The order after the isAdded check matters: userDetails must be parsed before any
     * DAO call, and getMasterDataForDropDowns must set strDomainId before getADA and getCST query
     * stored rows by domain.
     */
    private fun initViews(view: View) {
        recycler_activities = view.findViewById<View>(R.id.recycler_activities) as RecyclerView?
        recycler_members = view.findViewById<View>(R.id.recycler_members) as RecyclerView?
        btn_next = view.findViewById<View>(R.id.btn_next) as Button?
        txtOtherCount = view.findViewById<View>(R.id.txtOtherCount) as TextView?
        txtActivitiesCount = view.findViewById<View>(R.id.txtActivitiesCount) as TextView?
        btn_add = view.findViewById<View>(R.id.btn_add) as Button?
        btn_add_activity = view.findViewById<View>(R.id.btn_add_activity) as Button?
        btn_previous = view.findViewById<View>(R.id.btn_previous) as Button?
        btnSave = view.findViewById<View>(R.id.btn_save) as Button?
        spinnerActivityType = view.findViewById<View>(R.id.spinnerActivityType) as Spinner?
        spinnerActivity = view.findViewById<View>(R.id.spinnerActivity) as Spinner?
        spinnerActivity?.visibility = View.GONE
        spinner_typeOfMonths = view.findViewById<View>(R.id.spinner_typeOfMonths) as Spinner?
        spinner_typeOfMonths?.visibility = View.GONE
        spinnerCategoryOfSupport =
            view.findViewById<View>(R.id.spinnerCategoryOfSupport) as Spinner?
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view.findViewById<View>(R.id.spinnerTypeOfSupport) as Spinner?
        edtSupportOther = view.findViewById<View>(R.id.edtSupportOther) as EditText?
        edtOtherSpecify = view.findViewById<View>(R.id.edtOtherSpecify) as EditText?
        linearOtherfarm1 = view.findViewById<LinearLayout>(R.id.linearOtherfarm1)
        linearOtherfarm2 = view.findViewById<LinearLayout>(R.id.linearOtherfarm2)
        // The local is nullable while the field gets its text form; only the local is checked
        // against "submitted" below.
        val status = VprpPreference.getInstance()?.getString(requireActivity(), "data_status")
        this.status = status.toString()

        btnSave?.setOnClickListener(this)
        btn_previous?.setOnClickListener(this)
        btn_next?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_add_activity?.setOnClickListener(this)

        // When status is "submitted", the two entry sections are hidden so only the saved lists
        // are shown. Both add buttons start disabled in every case.
        if (isAdded) {
            userDetails = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            getMasterDataForDropDowns()
            getADA()
            getCST()
            if (status != null && status.equals("submitted")) {
                linearOtherfarm1?.visibility = View.GONE
                linearOtherfarm2?.visibility = View.GONE
            } else {
                linearOtherfarm1?.visibility = View.VISIBLE
                linearOtherfarm2?.visibility = View.VISIBLE
            }
            enableDisableAddButton(false)
            enableDisableCategoryAddButton(false)
        }
    }

    /**
     * Styles and enables btn_add when bool is true, or greys it out and disables it. The drawable
     * and tint are set in both branches, so each call fully sets the look whatever came before.
     */
    private fun enableDisableAddButton(bool: Boolean) {
        if (bool) {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            btn_add?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        } else {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            btn_add?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.greyLight))
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false
        }
    }



    /**
     * Same styling as enableDisableAddButton, applied to btn_add_activity, the button that adds a
     * support row.
     */
    private fun enableDisableCategoryAddButton(bool: Boolean) {
        if (bool) {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            btn_add_activity?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            btn_add_activity?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.greyLight))
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }

    /**
     * Looks up the activity domains with the common-farming flag "1" and keeps the id of the one
     * whose short name matches the OTHER_FARM_BASED constant. It then fills the activity-type
     * spinner with that domain's types.
     */
    private fun getMasterDataForDropDowns() {

        val masterDataDao: MasterDataDao = MasterDataDao()
        var livestockMasterData: List<MasterList>? = null
        val isCommonFarming = "1"
        val activityDomainType: List<MasterList>? =
            userDetails?.let { masterDataDao.getActivityDomain(requireActivity(), it, isCommonFarming) }
        // When there is no match, or no domain list at all, the safe-call chain yields null and
        // toString turns it into the text "null". That means strDomainId is non-null after this
        // line, and the later ?.let guards on it pass.
        this.strDomainId = activityDomainType
            ?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }?.id.toString()

        livestockMasterData = userDetails?.let {
            masterDataDao.getActivityTypes(requireActivity(), it, this.strDomainId ?: "")
        }
        livestockMasterData?.let {
            setActivityTypeSpinnerAdapter(it)
        }
    }

    /**
     * Shows the activity types with no placeholder entry. Android's Spinner reports its initial
     * selection once laid out, so the first type is taken at once and the activity spinner is
     * shown and filled for it. An empty list leaves the spinner without an adapter.
     */
    private fun setActivityTypeSpinnerAdapter(masterDataList: List<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                        it.mstName
                    }
                )
            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivityType?.adapter = spinnerAdapter
            spinnerActivityType?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        strActivityType = masterDataList[position].mstName
                        strActivityTypeId = masterDataList[position].id
                        // Appended even when the same type is picked again, so activityTypeIds can
                        // hold repeats.
                        strActivityTypeId?.let { activityTypeIds?.add(it) }
                        spinnerActivity?.visibility = View.VISIBLE
                        masterDataList[position].id?.let { getMasterDataForActivity(it) }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    /**
     * Loads the activities of one type, puts them in name order with the catch-all entries last,
     * and adds a "Please select" entry with id "0" at index 0. The activity spinner's listener
     * treats index 0 as "no choice".
     */
    private fun getMasterDataForActivity(activityTypeId: String) {
        val masterDataDao: MasterDataDao = MasterDataDao()
        var activityLists: MutableList<MasterList>? = null
        activityLists = userDetails?.let { masterDataDao.getActivity(requireActivity(), it, activityTypeId) }

        // Example: [Others, Apiculture, Any Other-Specify, Sericulture] sorts to [Any
        // Other-Specify, Apiculture, Others, Sericulture], then the moves below give [Apiculture,
        // Sericulture, Others, Any Other-Specify], and the placeholder makes it [Please select,
        // Apiculture, Sericulture, Others, Any Other-Specify].
        activityLists?.sortWith(compareBy { it.mstName })
        // Both entries are found before any move, so each is moved once; "Others" goes last first
        // and "Any Other-Specify" is then placed after it.
        val others = activityLists?.firstOrNull { it.mstName == "Others" }
        val newOne = activityLists?.firstOrNull { it.mstName == "Any Other-Specify" }
        // "Others" and "Any Other-Specify" are moved to the end of the list
        if (others != null) {
            activityLists?.remove(others)

            if (activityLists != null) {
                activityLists.add(activityLists.size, others)
            }
        }

        if (newOne != null) {
            activityLists?.remove(newOne)
            if (activityLists != null) {
                activityLists.add(activityLists.size, newOne)
            }
        }

        val etSelect = MasterList()
        etSelect.mstName = getString(R.string.lbl_pleaseSelect)
        etSelect.id = "0"
        activityLists?.add(0, etSelect)

        activityLists?.let {
            setActivitySpinnerAdapter(it)
        }
    }

    /**
     * Handles an activity choice. Index 0 hides the months spinner and disables add. An activity
     * already stored for this member and domain is refused with an alert. Any other activity is
     * recorded, refreshes the support categories and resets the months spinner, and shows the
     * free-text field only for the two catch-all names.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                        it.mstName
                    }
                )
            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = spinnerAdapter
            spinnerActivity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strActivity = masterDataList[position].mstName
                            strActivityId = masterDataList[position].id
                            // compareADA checks stored rows, not cropsList. This works because
                            // every row added here is saved at once by addOtherFarmList through
                            // saveADA.
                            if (!(compareADA(strActivityId))) {
                                // The id is recorded before getMasterDataForCategoryOfSupport
                                // runs, so the category list already reflects this activity.
                                strActivityId?.let { activityIds?.add(it) }
                                getMasterDataForCategoryOfSupport()
                                spinner_typeOfMonths?.visibility = View.VISIBLE
                                // Gives the months spinner a fresh adapter, so it shows "Please
                                // Select" again for each new activity.
                                setSpinnerData()
                                if (strActivity == "Any Other-Specify" ||
                                    strActivity == "Others"
                                ) {
                                    edtOtherSpecify?.visibility = View.VISIBLE
                                } else {
                                    edtOtherSpecify?.visibility = View.GONE
                                    edtOtherSpecify?.text?.clear()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to index 0 calls this listener again, which takes the
                                // else branch below and hides the months spinner.
                                spinnerActivity?.setSelection(0)
                            }
                        } else {
                            spinner_typeOfMonths?.visibility = View.GONE
                            enableDisableAddButton(false)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }


    /**
     * Asks the DAO for support categories matching all collected activity and type ids. Only two
     * are offered: the entries whose trimmed name equals the Infrastructure or the Equipment
     * label. Any other category returned is not shown. Example: if the DAO returns Equipment,
     * Infrastructure and Training, the spinner gets [Please select, Equipment, Infrastructure]. A
     * null or empty result leaves the previous adapter in place.
     */
    private fun getMasterDataForCategoryOfSupport() {
        val masterDataDao: MasterDataDao = MasterDataDao()
        var categoryOfSupportLists: MutableList<SupportTypeMapping>? = null
        categoryOfSupportLists = activityIds?.let { ids ->
            activityTypeIds?.let { typeIds ->
                userDetails?.let {
                    masterDataDao.getCategoryOfSupport(requireActivity(), it, typeIds, ids)
                }
            }
        }
        if (categoryOfSupportLists != null && categoryOfSupportLists.isNotEmpty()) {
            val infrastructure =
                categoryOfSupportLists.firstOrNull { it.supportCategoryName?.trim() == getString(R.string.lblInfrastructure) }
            val equipment =
                categoryOfSupportLists.firstOrNull { it.supportCategoryName?.trim() == getString(R.string.lblEquipment) }
            val supportTypeMappingList = mutableListOf<SupportTypeMapping>()
            categoryOfSupportLists.sortWith(compareBy { it.supportCategoryName })
            try {
                val etSelect = SupportTypeMapping()
                etSelect.supportCategoryName = getString(R.string.lbl_pleaseSelect)
                etSelect.supportCategoryId = 0
                supportTypeMappingList.add(0, etSelect)
                // Infrastructure is appended after Equipment, or straight after the placeholder
                // when Equipment is missing.
                equipment?.let { supportTypeMappingList.add(1, it) }
                infrastructure?.let { supportTypeMappingList.add(it) }

                setCategoryOfSupportSpinnerAdapter(supportTypeMappingList)
            } catch (e: Exception) {
                // the category spinner is left unset when the list cannot be built
            }
        }
    }

    /**
     * On a real category (index > 0), stores its id and name and loads the support types for it.
     * Choosing the placeholder changes nothing, so the type spinner keeps the last category's
     * list.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                        it.supportCategoryName
                    }
                )
            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = spinnerAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strCategoryOfSupportId =
                                masterDataList[position].supportCategoryId.toString()
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            getMasterDataForTypeOfSupport(masterDataList[position].supportCategoryId.toString())
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }


    /**
     * Loads the support types for one category, filtered by the collected activity and type ids.
     * It orders them like the activity list: by name, then "Others", then "Any Other-Specify",
     * after a "Please select" entry with typeOfSupportId 0. A null DAO result leaves the type
     * spinner unchanged.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String) {
        val masterDataDao: MasterDataDao = MasterDataDao()
        var typeOfSupportLists: MutableList<SupportTypeMapping>? = null

        typeOfSupportLists = activityIds?.let { ids ->
            activityTypeIds?.let { typeIds ->
                userDetails?.let {
                    masterDataDao.getTypeOfSupport(requireActivity(), it, supportCatId, typeIds, ids)
                }
            }
        }

        // Found before sorting; the sort only changes positions, so these are still the same
        // objects to move to the end.
        val others = typeOfSupportLists?.firstOrNull { it.supportTypeName == "Others" }
        val newOne = typeOfSupportLists?.firstOrNull { it.supportTypeName == "Any Other-Specify" }

        typeOfSupportLists?.sortWith(compareBy { it.supportTypeName })

        if (others != null) {
            typeOfSupportLists?.remove(others)
            if (typeOfSupportLists != null) {
                typeOfSupportLists.add(typeOfSupportLists.size, others)
            }
        }

        if (newOne != null) {
            typeOfSupportLists?.remove(newOne)

            if (typeOfSupportLists != null) {
                typeOfSupportLists.add(typeOfSupportLists.size, newOne)
            }
        }

        val etSelect = SupportTypeMapping()
        etSelect.supportTypeName = getString(R.string.lbl_pleaseSelect)
        etSelect.typeOfSupportId = 0

        typeOfSupportLists?.add(0, etSelect)

        if (typeOfSupportLists != null) {
            setTypeOfSupportSpinnerAdapter(typeOfSupportLists)
        }
    }

    /**
     * Handles a support type choice. A type/category pair already stored is refused with an alert.
     * Type 287 enables the add button and shows edtSupportOther. Any other type is added and saved
     * at once through infrastructureAndEquip, which turns the add button off again, so the button
     * stays enabled only for 287.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                        it.supportTypeName
                    }
                )
            spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = spinnerAdapter
            spinnerTypeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strTypeOfSupportId = masterDataList[position].typeOfSupportId.toString()
                            strTypeOfSupport = masterDataList[position].supportTypeName
                            // An empty string is used when the id is missing; stored ids are
                            // compared in text form, so an empty id matches no stored row.
                            if (!(compareCST(
                                    strTypeOfSupportId ?: "",
                                    strCategoryOfSupportId
                                ))
                            ) {
                                enableDisableCategoryAddButton(true)
                                // type of support 287 needs the free-text field
                                if (strTypeOfSupportId == "287") {
                                    edtSupportOther?.visibility = View.VISIBLE
                                    strTypeOfSupport = masterDataList[position].supportTypeName
                                } else {
                                    strTypeOfSupport = masterDataList[position].supportTypeName
                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    infrastructureAndEquip()
                                }
                                // Other types are added and saved at once. Type 287 waits for the
                                // add-activity button so the typed text is included.
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to index 0 calls this listener again; the else branch
                                // then disables the add button and clears the free-text field.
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
     * Shows a one-button message dialog; OK only dismisses it, so the caller's own reset (a
     * setSelection(0)) is what undoes the refused choice.
     */
    private fun alterMessage (msg: String) {
        val alertDialog = requireActivity().let {
            val builder = AlertDialog.Builder(it)
            builder.apply {
                setMessage(msg)
                setPositiveButton(getString(R.string.lbl_ok)
                ) { dialog, id ->
                    dialog.dismiss()
                }
            }
            builder.create()
        }
        alertDialog.show()
    }

    /**
     * Returns true when a stored profile row for this member and domain has the given activity id,
     * comparing in text form. It re-reads user details from preferences instead of using
     * userDetails. It returns false when the fragment is not added, when memberData, strDomainId
     * or the details are missing, or when no rows are stored. Example: stored ids 12 and 40 and
     * strActivityId "40" give true.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        var activityAvailable = false
        val lhProfileDao = LHProfileDao()
        if (isAdded) {
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val lpObtained = memberData?.id?.let { memberId ->
                strDomainId?.let { domainId ->
                    details?.let {
                        lhProfileDao.getProfileDetail(requireActivity(), it, domainId, memberId)
                    }
                }
            }
            if (!lpObtained.isNullOrEmpty()) {
                for (i in lpObtained.indices) {
                    if ((strActivityId == lpObtained[i].activityId.toString())) {
                        activityAvailable = true
                    }
                }
            }
        }

        return activityAvailable
    }

    /**
     * Returns true when a stored support row for this member and domain matches both the type id
     * and the category id as text. A row with the same type under another category does not count.
     * A null category id never equals a String, so that case gives false.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String?): Boolean {
        var activityAvailable = false
        val lhProfileDao = LHProfileDao()
        if (isAdded) {
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val lpObtained = memberData?.id?.let { memberId ->
                strDomainId?.let { domainId ->
                    details?.let {
                        lhProfileDao.getProfileDetailSupport(requireActivity(), it, domainId, memberId)
                    }
                }
            }
            if (!lpObtained.isNullOrEmpty()) {
                for (i in lpObtained.indices) {
                    if ((strTypeOfSupportId == lpObtained[i].supportId.toString()) &&
                        (strCategoryOfSupportId == lpObtained[i].categoryId.toString())
                    ) {
                        activityAvailable = true
                    }
                }
            }
        }

        return activityAvailable
    }


    /**
     * Fills the months spinner with fixed ranges behind a "Please Select" entry. Picking a range
     * does not wait for btn_add: it stores the range and adds the activity row at once, and
     * addOtherFarmList turns the add button off again.
     */
    private fun setSpinnerData() {
        if (isAdded) {
            val months = arrayOf("Please Select", "1-3", "4-6", "7-9", "10-12")
            val adapter = ArrayAdapter(requireContext(),
                R.layout.simple_spinner_dropdown_item_text, months)
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinner_typeOfMonths?.adapter = adapter
            spinner_typeOfMonths?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(a: AdapterView<*>, v: View?, i: Int, id: Long) {
                    if (i > 0) {
                        strTypeOfMonth = a.selectedItem.toString()
                        enableDisableAddButton(true)
                        addOtherFarmList()
                    } else {
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Swaps the next step into content_container through this fragment's child manager, so the new
     * screen is nested inside this fragment instead of replacing it.
     */
    private fun replaceContentFragment(childFragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.content_container, childFragment).commit()
    }

    /**
     * Builds an activity row from the current choices, shows it, saves it, then resets the
     * activity spinner for the next entry. The support category spinner becomes visible from the
     * first added activity.
     */
    private fun addOtherFarmList() {
        stredtOtherSpecify = edtOtherSpecify?.text.toString()

        // Two spaces and the free text are appended to the activity name whether or not any text
        // was typed. Example: "Apiculture" with no text becomes "Apiculture  ", and the row below
        // reads "Apiculture   4-6". saveADA stores this suffixed name too.
        strActivity = strActivity + "  " + stredtOtherSpecify
        var activities = ProfileDetail()
        activities.domainId = strDomainId?.toIntOrNull()
        activities.activity = strActivity + " " + strTypeOfMonth
        activities.activityId = strActivityId?.toIntOrNull()
        activities.activityType = strActivityType
        activities.activityTypeId = strActivityTypeId?.toIntOrNull()
        cropsList?.add(activities)
        setCropsAdapter()
        saveADA()
        spinnerCategoryOfSupport?.visibility = View.VISIBLE
        // Index 0 re-runs the activity listener's else branch, which hides the months spinner
        // until another activity is picked.
        spinnerActivity?.setSelection(0)
        enableDisableAddButton(false)
    }

    /**
     * Builds a support row from the current category and type, shows it, saves it through saveCST
     * and disables the add button. It is reached straight from the type spinner, or from
     * btn_add_activity for type 287.
     */
    private fun infrastructureAndEquip() {
        stredtSupportOther = edtSupportOther?.text.toString()

        // As with activities, two spaces and the free text are appended even when the field is
        // empty. Example: "Tools" with no text becomes "Tools  ", and that name is what saveCST
        // stores.
        strTypeOfSupport = strTypeOfSupport + "  " + stredtSupportOther
        var activities = ProfileDetailSupport()
        activities.domainId = strDomainId?.toIntOrNull()
        activities.category = strCategoryOfSupport
        activities.categoryId = strCategoryOfSupportId?.toIntOrNull()
        activities.support = strTypeOfSupport
        activities.supportId = strTypeOfSupportId?.toIntOrNull()
        activitiesList?.add(activities)
        setActivitiesAdapter()
        saveCST()
        enableDisableCategoryAddButton(false)
    }


    /**
     * btn_previous goes back. btn_add_activity adds the pending support row with its typed text.
     * btn_next reports "OTHER_FARM" and the selected fragment id to the tab callback, then opens
     * the next screen for that id.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_previous -> {
                requireActivity().onBackPressed()
            }
            R.id.btn_add_activity -> {
                infrastructureAndEquip()
            }
            R.id.btn_next -> {
                onNextButtonClickListener?.onNextButtonClicked("OTHER_FARM", LPSelectedMemberFragment.fragmentId)
                btn_next?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.btn_login))
                // Ids 2 and 17 open the business-organisation screen through navigationManager.
                // The other branches replace the nested content with NTFP, non-farming or
                // livestock screens. Each branch does nothing when memberData, or for the nested
                // screens the callback, is null.
                when (LPSelectedMemberFragment.fragmentId) {
                    2, 17 -> {
                        memberData?.let {
                            BusinessOrganizationFragment.newInstance(
                                it
                            )?.let { fragment ->
                                navigationManager?.open(fragment, true)
                            }
                        }
                    }
                    7, 14, 19, 23 -> {
                        memberData?.let {
                            onNextButtonClickListener?.let { it1 ->
                                replaceContentFragment(
                                    NTFPFragment.newInstance(
                                        it, it1))
                            }
                        }
                    }
                    8, 20 -> {
                        memberData?.let {
                            onNextButtonClickListener?.let { it1 ->
                                replaceContentFragment(
                                    NonFarmingFragment.newInstance(it, it1)
                                )
                            }
                        }
                    }
                    else -> {

                        memberData?.let {
                            onNextButtonClickListener?.let { it1 ->
                                replaceContentFragment(
                                    LivestocksFragment.newInstance(
                                        it, it1
                                    )
                                )
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Recreates the layout manager, animator and adapter on each call from the full cropsList, so
     * additions need no notify call. When the distinct list is empty, the previous adapter and
     * margins stay as they were.
     */
    private fun setCropsAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()
        // one entry per member and activity
        distinctCropsList = cropsList
            ?.distinctBy { it.memberId to it.activityId }
            ?.toMutableList()
        if (distinctCropsList?.isNotEmpty() == true) {
            recycler_members?.setBackgroundResource(R.drawable.box_bg_corner)
            val layoutParams = recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            recycler_members?.layoutParams = layoutParams

            membersAdapter = distinctCropsList?.let { CropHouseHoldAdapters(requireActivity(), it) }
            membersAdapter?.listener = this
            recycler_members?.adapter = membersAdapter
            // The count uses cropsList, so it includes rows that distinctBy dropped from the
            // displayed list.
            txtOtherCount?.setText(
                resources.getString(R.string.other_farm_activity_4) + " - (" + cropsList?.size + ')'
            )
        }
    }

    /**
     * Rebinds recycler_activities from activitiesList with a new adapter, widening its margins and
     * showing its border. An empty list leaves the recycler untouched, including its layout
     * manager.
     */
    private fun setActivitiesAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        if (activitiesList?.isNotEmpty() == true) {
            val layoutParams = recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_8)
            recycler_activities?.layoutParams = layoutParams

            recycler_activities?.setBackgroundResource(R.drawable.box_bg_corner)
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()
            activitiesAdapter = activitiesList?.let { ActivitiesAdapter(requireActivity(), it) }
            activitiesAdapter?.listener = this
            recycler_activities?.adapter = activitiesAdapter
            txtActivitiesCount?.setText(
                resources.getString(R.string.infra_and_equipment_for_other_farm) + " - (" + activitiesList?.size + ')'
            )
        }
    }

    /**
     * Routes adapter clicks by the clicked view id: img_delete carries a ProfileDetail from the
     * activity list and img_remove carries a ProfileDetailSupport from the support list. Both are
     * ignored once status is "submitted".
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        if (R.id.img_delete == itemId) {
            if (status != "submitted") {
                deleteAlert(data as ProfileDetail)
            }
        } else if (R.id.img_remove == itemId) {
            if (status != "submitted") {
                deleteActivities(data as ProfileDetailSupport)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Asks for confirmation, then removes the activity row from both lists and from storage,
     * shrinks the list frame when nothing is left and refreshes the count. activityIds and
     * activityTypeIds are left as they are, so later category lookups still include the removed
     * activity's ids.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun deleteAlert(data: ProfileDetail) {
        if (isAdded) {
            val alertDialog = requireActivity().let {
                val builder = AlertDialog.Builder(it)
                builder.apply {
                    setMessage(getString(R.string.msg_delete))
                    setPositiveButton(getString(
                        R.string.lbl_yes),
                        DialogInterface.OnClickListener { dialog, id ->

                            cropsList?.remove(data)
                            // Removal from distinctCropsList relies on the same object being in
                            // both lists, which holds for rows created by addOtherFarmList and
                            // getADA.
                            distinctCropsList?.remove(data)
                            val lhProfileDao = LHProfileDao()

                            val details: UserDetails? = GsonBuilder().create().fromJson(
                                PrefUtil(WeakReference(requireContext())).sharedPref!!
                                    .getString("user_details", null),
                                UserDetails::class.java
                            )
                            // The stored row is deleted by activity id, activity type id and
                            // member.
                            details?.let { userDetail ->
                                lhProfileDao.deleteCropsADA(
                                    requireActivity(), userDetail,
                                    data.activityId?.toString(), data.activityTypeId?.toString(),
                                    memberData?.id
                                )
                            }
                            // With no activity left, the category spinner is hidden again, and the
                            // list's margins and border are collapsed to the empty look.
                            if (cropsList?.size == 0) {
                                spinnerCategoryOfSupport?.visibility = View.GONE
                                val layoutParams = recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
                                layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                                layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                                recycler_members?.layoutParams = layoutParams

                                recycler_members?.setBackgroundResource(android.R.color.transparent)

                            }
                            membersAdapter?.notifyDataSetChanged()
                            txtOtherCount?.setText(
                                resources.getString(R.string.other_farm_activity_4) + " - (" + cropsList?.size + ')'
                            )
                        })
                    setNegativeButton(getString(R.string.lbl_no),
                        DialogInterface.OnClickListener { dialog, id ->
                            dialog.dismiss()
                        })
                }
                builder.create()
            }

            alertDialog.show()
        }
    }

    /**
     * Confirmation dialog for a support row. On yes it removes the row in memory and, only when
     * both supportId and categoryId are set, the stored row. Note the DAO takes the category
     * before the support id. It collapses the list frame when nothing is left and refreshes the
     * count.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun deleteActivities(dataSupport: ProfileDetailSupport) {
        if (isAdded) {
            val alertDialog = requireActivity().let {
                val builder = AlertDialog.Builder(it)
                builder.apply {
                    setMessage(getString(R.string.msg_delete))
                    setPositiveButton(getString(
                        R.string.lbl_yes),
                        DialogInterface.OnClickListener { dialog, id ->

                            activitiesList?.remove(dataSupport)
                            val lhProfileDao = LHProfileDao()

                            val details: UserDetails? = GsonBuilder().create().fromJson(
                                PrefUtil(WeakReference(requireContext())).sharedPref!!
                                    .getString("user_details", null),
                                UserDetails::class.java
                            )
                            dataSupport.supportId?.let { support ->
                                dataSupport.categoryId?.let { category ->
                                    details?.let { userDetail ->
                                        lhProfileDao.deleteCropsCST(
                                            requireActivity(), userDetail,
                                            category.toString(), support.toString(),
                                            memberData?.id
                                        )
                                    }
                                }
                            }
                            if (activitiesList?.size == 0) {
                                val layoutParams = recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
                                layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                                layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                                recycler_activities?.layoutParams = layoutParams

                                recycler_activities?.setBackgroundResource(android.R.color.transparent)
                            }
                            activitiesAdapter?.notifyDataSetChanged()
                            txtActivitiesCount?.setText(
                                resources.getString(R.string.infra_and_equipment_for_other_farm) + " - (" + activitiesList?.size + ')'
                            )
                        })
                    setNegativeButton(getString(R.string.lbl_no),
                        DialogInterface.OnClickListener { dialog, id ->
                            dialog.dismiss()
                        })
                }
                builder.create()
            }

            alertDialog.show()
        }
    }

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener, whose
     * toolbar calls onStart uses.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Persists the current activity choice for memberData's member. The constructor takes domain
     * id, activity id, type id, activity name, type name and months range in that order, with ids
     * parsed from text and unparsable text giving null. Nothing is saved when the member id or the
     * stored user details are missing.
     */
    private fun saveADA() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val cropDetail = ProfileDetail(
                strDomainId?.toIntOrNull(), strActivityId?.toIntOrNull(),
                strActivityTypeId?.toIntOrNull(), strActivity, strActivityType, strTypeOfMonth
            )

            memberData?.id?.let { Log.d("checkMemberData", it) }
            memberData?.id?.let {
                if (details != null) {
                    lhProfileDao.saveCropsADA(requireActivity(), details, it, cropDetail)
                }
            }
        }
    }

    /**
     * Persists the current support choice for memberData's member. The constructor takes domain,
     * category id, type id, category name and type name in that order. Like saveADA, it skips
     * silently when the member id or user details are missing.
     */
    private fun saveCST() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val cropDetail = ProfileDetailSupport(
                strDomainId?.toIntOrNull(), strCategoryOfSupportId?.toIntOrNull(),
                strTypeOfSupportId?.toIntOrNull(), strCategoryOfSupport, strTypeOfSupport
            )

            memberData?.id?.let {
                if (details != null) {
                    lhProfileDao.saveCropsCST(requireActivity(), details, it, cropDetail)
                }
            }
        }
    }

    /**
     * Reloads this member's stored activity rows into a new cropsList and re-records their ids so
     * support categories match them. It then shows the category spinner and loads its options.
     * When nothing is stored, cropsList keeps its initial empty list and the category spinner
     * stays hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getADA() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val lpObtained = memberData?.id?.let { memberId ->
                strDomainId?.let { domainId ->
                    details?.let {
                        lhProfileDao.getProfileDetail(requireActivity(), it, domainId, memberId)
                    }
                }
            }
            if (!lpObtained.isNullOrEmpty()) {
                cropsList = mutableListOf()
                for (i in lpObtained.indices) {
                    val replaceLhProfile = lpObtained[i].activityType +" - "+lpObtained[i].activity + " " + lpObtained[i].othFarmMonthsEngaged.toString()
                    // These fields end up holding the last stored row's ids. Example: rows with
                    // activity ids 12 then 40 leave strActivityId "40" and add both ids to
                    // activityIds.
                    strActivityTypeId = lpObtained[i].activityTypeId.toString()
                    strActivityId = lpObtained[i].activityId.toString()
                    strActivityTypeId?.let { activityTypeIds?.add(it) }
                    strActivityId?.let { activityId ->
                        activityIds?.add(activityId)
                    }

                    val activities = ProfileDetail()

                    activities.domainId = lpObtained[i].domainId
                    // The displayed text is the stored activity name, a space and
                    // othFarmMonthsEngaged, which mirrors the name-plus-months text
                    // addOtherFarmList shows for new rows.
                    activities.activity = lpObtained[i].activity + " " + lpObtained[i].othFarmMonthsEngaged
                    activities.activityId = lpObtained[i].activityId
                    activities.activityType = lpObtained[i].activityType
                    activities.activityTypeId = lpObtained[i].activityTypeId

                    cropsList?.add(activities)
                }
                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                setCropsAdapter()
                getMasterDataForCategoryOfSupport()
            }
        }
    }

    /**
     * Reloads this member's stored support rows into a new activitiesList and shows them. The
     * domain id comes from strDomainId rather than the stored row. When nothing is stored, the
     * list and recycler stay empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getCST() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val details: UserDetails? = GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(requireContext())).sharedPref!!
                    .getString("user_details", null),
                UserDetails::class.java
            )
            val lpObtained = memberData?.id?.let {
                strDomainId?.let { it1 ->
                    details?.let { userDetail ->
                        lhProfileDao.getProfileDetailSupport(
                            requireActivity(), userDetail, it1, it
                        )
                    }
                }
            }

            if (!lpObtained.isNullOrEmpty()) {
                activitiesList = mutableListOf()
                for (i in lpObtained.indices) {
                    val replaceLhProfileSupport = lpObtained[i].category +" - "+lpObtained[i].support
                    val activities = ProfileDetailSupport()

                    activities.domainId = strDomainId?.toIntOrNull()
                    activities.category = lpObtained[i].category
                    activities.categoryId = lpObtained[i].categoryId
                    activities.support = lpObtained[i].support
                    activities.supportId = lpObtained[i].supportId
                    activitiesList?.add(activities)
                }
                setActivitiesAdapter()
            }
        }
    }

    /**
     * Holds the member and the tab callback statically, so they are shared by every instance and
     * the latest newInstance call wins; this fragment reads both from here rather than from
     * arguments.
     */
    companion object {
        var memberData: Members? = null
        var onNextButtonClickListener: CustomTabFragment? = null

        /**
         * Casts data to Members, which throws ClassCastException for any other type. It stores
         * both values before creating the fragment, because onCreateView and every DAO call read
         * memberData.
         */
        fun newInstance(data: Any, callback: CustomTabFragment): OtherFarmFragment {
            memberData = data as Members
            onNextButtonClickListener = callback
            return OtherFarmFragment()
        }
    }

}
