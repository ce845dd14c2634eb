/*
 * Records one household member's non-farm livelihood activities, and the infrastructure or
 * equipment support linked to them, in the local profile store. Four chained spinners drive the
 * flow. An activity type loads its activities, and an activity plus a month range stores an
 * activity row. The accumulated activity and type ids then feed the category and type-of-support
 * lookups, and a support choice stores a support row. The str* selection fields, the two id lists
 * and the two row lists carry state between the listeners, and every add or delete writes through
 * LHProfileDao at once. newInstance must set the static member before the view is built.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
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
import unnamed.NavigationManager
import unnamed.VprpPreference

/**
 * Serves as the click listener for the five buttons and as the list listener for both row
 * adapters, whose delete taps arrive through onListItemSelected.
 */
class NonFarmingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Both setCropsAdapter and setInputAdapter create a new manager and store it here, so the
     * field holds whichever list was set up last; reading it before either call throws because it
     * is lateinit.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_activities: RecyclerView? = null
    var recycler_members: RecyclerView? = null
    var btn_save: Button? = null
    var layoutSupportCategory: FrameLayout? = null
    var layoutActivityType: FrameLayout? = null
    var layoutActivity: FrameLayout? = null
    var layoutTypeOfSupport: FrameLayout? = null
    var frameLayout_result: FrameLayout? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var spinnerActivityType: Spinner? = null
    var spinnerActivity: Spinner? = null
    var spinner_result: Spinner? = null
    var txt_ActivityType: TextView? = null
    var txt_Activity: TextView? = null
    var btn_next: Button? = null
    var btn_previous: Button? = null
    var btn_add: Button? = null
    var btn_add_activity: Button? = null
    var edtSupportOther: EditText? = null
    var edtOtherSpecify: EditText? = null

    /**
     * Activity rows shown in recycler_members; getADA replaces the whole list when stored rows
     * exist, and addNonFarming appends to it.
     */
    var cropsList: MutableList<ProfileDetail>? = ArrayList()
    var membersAdapter: CropHouseHoldAdapters? = null
    var txtLiveStockCount: TextView? = null
    /**
     * The list the members adapter actually wraps, rebuilt from cropsList on each setCropsAdapter
     * call; deleteAlert removes from both lists so the adapter sees the change.
     */
    var distinctCropsList: MutableList<ProfileDetail>? = ArrayList()
    var text_activityId: TextView? = null
    /**
     * Support rows shown in recycler_activities; getCST replaces it from storage and
     * infrastructureAndEquipment appends to it.
     */
    var activitiesList: MutableList<ProfileDetailSupport>? = ArrayList()
    /**
     * Read from the "data_status" preference in initViews; the value "submitted" hides the add
     * controls and blocks deletes. A missing preference instance yields the text "null".
     */
    lateinit var status: String
    /**
     * Set in onAttach from the host context, so it is available from onStart onward.
     */
    lateinit var mListener: FIListener
    var activitiesAdapter: ActivitiesAdapter? = null
    /**
     * Every chosen or reloaded activity type id is appended here and nothing in this class removes
     * entries, so repeats accumulate; the whole list goes to the category and type-of-support
     * lookups, as does activityIds below.
     */
    var activityTypeIds: MutableList<String>? = ArrayList()
    var activityIds: MutableList<String>? = ArrayList()
    /**
     * Current selections held as text between spinner callbacks; some are built with string
     * templates, so a null source id becomes the text "null" rather than null.
     */
    var strActivityTypeId: String? = null
    var strActivityId: String? = null
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: String? = null
    var strActivityType: String? = null
    var strActivity: String? = null
    /**
     * Resolved in getMasterDataForDropDowns and required by getADA, getCST and both duplicate
     * checks, which skip their store reads while it is null.
     */
    var strDomainId: String? = null
    var userDetails: UserDetails? = null
    /**
     * Holds the chosen month-range label, for example "4-6 months", which is stored with the
     * activity row.
     */
    var strTypeOfMonth: String? = null
    var strTypeOfSupportId: String? = null
    var strTypeOfSupport: String? = null
    var stredtSupportOther: String? = null
    /**
     * Starts empty and is overwritten from edtOtherSpecify on every addNonFarming call, so it is
     * empty whenever that field is hidden and cleared.
     */
    var stredtOtherSpecify: String = ""
    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, because
     * onStart and the rest of the class use mListener without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    /**
     * Configures the host toolbar each time the fragment becomes visible: back arrow and home
     * shown, language menu hidden, title set to the non-farming label.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        val title = getString(R.string.lbl_nonfarming)
        mListener.setToolbarTitle(title)
    }
    /**
     * These fields are static, so every instance reads the member and callback passed to the most
     * recent newInstance call.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var memberData: Members? = null
        @SuppressLint("StaticFieldLeak")
        var onNextButtonClickListener: CustomTabFragment? = null
        /**
         * Throws ClassCastException when data is not a Members; onCreateView reads memberData, so
         * this call must come before the fragment's view is created.
         */
        fun newInstance(data: Any, callback: CustomTabFragment): NonFarmingFragment {
            memberData = data as Members
            onNextButtonClickListener = callback
            return NonFarmingFragment()
        }
    }
    /**
     * Fills the member header from memberData before initViews wires the inputs and loads stored
     * rows.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =  inflater.inflate(R.layout.fragment_non_farming, container, false)
        requireContext().setNewTopDetails(view, memberData)
        initViews(view)
        return view
    }


    /**
     * Binds views, hides the activity, month and category spinners until their parent choice is
     * made, attaches click handling, then loads master data and stored rows.
     */
    private fun initViews(view: View) {
        recycler_activities = view.findViewById(R.id.recycler_activities)
        recycler_members = view.findViewById(R.id.recycler_members)
        text_activityId = view.findViewById(R.id.text_activityId)
        txtLiveStockCount = view.findViewById(R.id.txtLiveStockCount)
        btn_save = view.findViewById(R.id.btn_save)
        layoutSupportCategory = view.findViewById(R.id.layoutSupportCategory)
        layoutTypeOfSupport = view.findViewById(R.id.layoutTypeOfSupport)
        layoutActivityType = view.findViewById(R.id.layoutActivityType)
        frameLayout_result = view.findViewById(R.id.frameLayout_result)
        btn_next = view.findViewById(R.id.btn_next)
        btn_previous = view.findViewById(R.id.btn_previous)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        btn_add = view.findViewById(R.id.btn_add)
        spinnerActivityType = view.findViewById(R.id.spinnerActivityType)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerActivity?.visibility = GONE
        spinner_result = view.findViewById(R.id.spinner_result)
        spinner_result?.visibility = GONE
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility= GONE
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)
        edtOtherSpecify = view.findViewById(R.id.edtOtherSpecify)
        layoutActivity = view.findViewById(R.id.layoutActivity)
        val instance = VprpPreference.getInstance()
        status = instance?.getString(requireActivity(), "data_status").toString()
        btn_save?.setOnClickListener(this)
        btn_next?.setOnClickListener(this)
        btn_previous?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_add_activity?.setOnClickListener(this)

        if (isAdded) {
            // Retrieve the weak reference to the context
            val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            // The preference store is asserted non-null; if "user_details" is missing, Gson
            // returns null for the null string and every lookup guarded by userDetails is skipped.
            val string = sharedPref!!.getString("user_details", null)
            userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)

            // Order matters. getMasterDataForDropDowns sets strDomainId, and getADA and getCST
            // read stored rows only when that id is non-null.
            getMasterDataForDropDowns()
            getADA()
            getCST()

            // Both add buttons start greyed and disabled. They are enabled only by a completed
            // month choice or by a support-type choice not already stored.
            enableDisableAddButton(false)
            enableDisableCategoryAddButton(false)
            // For submitted data only the stored lists stay visible; the selectors and add buttons
            // are hidden, and onListItemSelected also ignores delete taps.
            if (status == "submitted"){
                btn_add?.visibility= GONE
                layoutSupportCategory?.visibility= GONE
                layoutActivityType?.visibility= GONE
                frameLayout_result?.visibility= GONE
                layoutTypeOfSupport?.visibility= GONE
                btn_add_activity?.visibility= GONE
            }
        }

    }

    /**
     * Enabled shows a grey_next_btn tint with white text; disabled shows greyLight with light-grey
     * text and ignores taps. Both states reapply the same square_button background.
     */
    private fun enableDisableAddButton(enable: Boolean) {
        if (enable) {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            val drawable =
                ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
            val color: ColorStateList = ColorStateList.valueOf(drawable)
            btn_add?.backgroundTintList = color
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled=true
        } else {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            val drawable =
                ContextCompat.getColor(requireContext(), R.color.greyLight)
            val color: ColorStateList = ColorStateList.valueOf(drawable)
            btn_add?.backgroundTintList = color
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled=false
        }

    }

    /**
     * Same two visual states as enableDisableAddButton, applied to btn_add_activity, which commits
     * a support row for the type that waits for typed text.
     */
    private fun enableDisableCategoryAddButton(enable: Boolean) {
        if (enable) {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            val drawable =
                ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
            val color: ColorStateList = ColorStateList.valueOf(drawable)
            btn_add_activity?.backgroundTintList = color
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled=true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            val drawable =
                ContextCompat.getColor(requireContext(), R.color.greyLight)
            val color: ColorStateList = ColorStateList.valueOf(drawable)
            btn_add_activity?.backgroundTintList = color
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled=false
        }

    }


    /**
     * Looks up the non-farm domain among the activity domains, keeps its id, and fills the
     * activity-type spinner with that domain's types. Without user details no list is loaded and
     * the spinner stays empty.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        val activityDomain: MutableList<MasterList> = ArrayList()
        val activityTypes: MutableList<MasterList> = ArrayList()
        var activityDomainList: MutableList<MasterList>? = null
        var activityTypeList: MutableList<MasterList>? = null
        if (userDetails != null) {
            activityDomainList = masterDataDao.getActivityDomain(requireActivity(), userDetails!!,
                "1")
        }

        // find returns the first domain whose short name matches the constant, or null when none
        // does.
        var domain = activityDomainList?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        // A string template never yields null, so when no domain matches this holds the text
        // "null", the "-1" fallback below is not used, and toIntOrNull later gives null.
        strDomainId = "${domain?.id}"

        if (userDetails != null) {
            activityTypeList = masterDataDao.getActivityTypes(
                requireActivity(), userDetails!!,
                strDomainId ?: "-1")
        }

        // Sorting comes before the placeholder insert so "please select" always sits at position 0
        // with id "0", which every listener treats as no choice.
        activityTypeList?.sortWith(compareBy { it.mstName })
        val type = MasterList()
        type.mstName=getString(R.string.lbl_pleaseSelect)
        type.id=("0")
        activityTypeList?.add(0,type)
        if (activityTypeList != null) {
            setActivityTypeSpinnerAdapter(activityTypeList)
        }
    }
    /**
     * Builds the spinner from item names in list order, so a spinner position indexes
     * masterDataList directly in the listener.
     */
    private fun setActivityTypeSpinnerAdapter(masterDataList: List<MasterList>) {
        if (masterDataList.isNotEmpty()) {
                val adapter = ArrayAdapter(
                    requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                            it.mstName
                    })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                spinnerActivityType?.adapter = adapter
                spinnerActivityType?.onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {

                        // Spinners report position 0 when an adapter is first set and after
                        // setSelection(0), so this check keeps the placeholder from being treated
                        // as a real type.
                        if (position > 0) {
                            strActivityType = masterDataList[position].mstName
                            strActivityTypeId = masterDataList[position].id
                            // The id is appended on every selection, including a re-selection of
                            // the same type, before the activities for that type are loaded.
                            strActivityTypeId?.let { activityTypeIds?.add(it) }
                            masterDataList[position].id?.let { getMasterDataForActivity(it) }
                            spinnerActivity?.visibility = View.VISIBLE
                            layoutActivity?.visibility = View.VISIBLE

                        } else {
                            // Returning to the placeholder hides the activity and month selectors
                            // and disables btn_add, but leaves the earlier type id in
                            // activityTypeIds.
                            spinnerActivity?.visibility = GONE
                            spinner_result?.visibility=GONE
                            layoutActivity?.visibility=GONE
                            enableDisableAddButton(false)
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }


        }
    }

    /**
     * Loads activities for one type, sorts by name, and moves "Others" and then "Any
     * Other-Specify" to the end. For example, Weaving, Others, Any Other-Specify, Bakery sorts to
     * Any Other-Specify, Bakery, Others, Weaving, and the moves give Bakery, Weaving, Others, Any
     * Other-Specify. The placeholder is then inserted at index 0.
     */
    private fun getMasterDataForActivity(activityTypeId: String) {
        val masterDataDao = MasterDataDao()
        val activity: MutableList<MasterList> = ArrayList()
        var activityList: MutableList<MasterList>? = null
        if (userDetails != null) {
            activityList = masterDataDao.getActivity(requireActivity(), userDetails!!,
                activityTypeId)
        }
        // Both entries are found before sorting; remove drops the first equal element and add at
        // size appends it, so the later move ends last.
        val item = activityList?.find { it.mstName == "Others" }
        val item2 = activityList?.find { it.mstName == "Any Other-Specify" }
        activityList?.sortWith(compareBy { it.mstName })

        // Keep the "other" entries at the end of the sorted list
        if (item != null) {
            activityList?.remove(item)
            activityList?.add(activityList.size, item)
        }
        if (item2!= null) {
            activityList?.remove(item2)
            activityList?.add(activityList.size, item2)
        }
        val type = MasterList()
        type.mstName=getString(R.string.lbl_pleaseSelect)
        type.id=("0")
        activityList?.add(0,type)

        if (activityList != null) {
            setActivitySpinnerAdapter(activityList)
        }
    }


    /**
     * Handles an activity choice: a new activity opens the month spinner and refreshes the support
     * categories, while an activity already stored for this type is refused.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>) {
        if (masterDataList.isNotEmpty()) {
                val adapter = ArrayAdapter(
                    requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map {
                            it.mstName
                    }
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                spinnerActivity?.adapter = adapter
                spinnerActivity?.onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            strActivity = masterDataList[position].mstName
                            strActivityId = masterDataList[position].id
                            // compareADA reads stored rows for this member and domain, so only
                            // persisted rows count as duplicates, not anything held only in
                            // cropsList.
                            val isADA = compareADA(strActivityId, strActivityTypeId, strActivity)
                            if (!isADA) {
                                // Appending before the category lookup lets the lookup include the
                                // activity just chosen.
                                strActivityId?.let { activityIds?.add(it) }
                                getMasterDataForCategoryOfSupport()
                                // Setting a fresh month adapter resets that spinner to its
                                // placeholder for each new activity.
                                setSpinnerData()
                                spinner_result?.visibility = View.VISIBLE

                                // Only the two "other" entries show the free-text field; any other
                                // choice hides it and clears its text, so addNonFarming appends
                                // nothing typed earlier.
                                if (strActivity=="Any Other-Specify"||strActivity=="Others") {
                                    edtOtherSpecify?.visibility=(View.VISIBLE)
                                }else{
                                    edtOtherSpecify?.visibility=(GONE)
                                    edtOtherSpecify?.text?.clear()
                                }


                            }else{
                                // setSelection(0) sends position 0 back to this listener, whose
                                // else branch hides the month spinner and disables btn_add.
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                            }
                        } else {
                            spinner_result?.visibility = GONE
                            enableDisableAddButton(false)
                        }


                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }


        }
    }


    /**
     * Rebuilds the category-of-support spinner from the mapping for all accumulated activity type
     * and activity ids. A null or empty result leaves the spinner's previous adapter in place.
     */
    private fun getMasterDataForCategoryOfSupport() {
        val masterDataDao = MasterDataDao()
        val supportTypeMapping: MutableList<SupportTypeMapping> = ArrayList()
        var category: MutableList<SupportTypeMapping>? = null
        // The id lists are initialised non-null, so this check only gates on userDetails.
        if (activityIds != null && activityTypeIds != null && userDetails != null) {
            category =
                masterDataDao.getCategoryOfSupport(requireActivity(), userDetails!!, activityTypeIds!!, activityIds!!)
        }
        if (category != null) {
            if (category.isNotEmpty()) {
                val infra = category
                    .find { it.supportCategoryName?.trim() ==getString(R.string.lblInfrastructure)  }
                val equipment = category
                    .find { it.supportCategoryName?.trim() ==  getString(R.string.lblEquipment)}

                val someType =
                    ArrayList<Any?>()

                // Sorting by category name comes before the placeholder insert at index 0, which
                // carries category id 0.
                category?.sortWith(compareBy { it.supportCategoryName })
                try {
                    val otherInfraType = SupportTypeMapping()
                    otherInfraType.supportCategoryName=(getString(R.string.lbl_pleaseSelect))
                    otherInfraType.supportCategoryId=(0)
                    category?.add(0,otherInfraType)

                    if (category != null) {
                        setCategoryOfSupportSpinnerAdapter(category)
                    }
                }catch (ex : Exception){
                }

            }
        }
    }
    /**
     * A placeholder choice does nothing here, so the category and type values from an earlier
     * choice stay in the str* fields.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {

        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = adapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The category id is turned into text for the lookup and for compareCST, so a
                    // null id becomes "null".
                    if (position > 0) {
                        strCategoryOfSupportId = "${masterDataList[position].supportCategoryId}"
                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        getMasterDataForTypeOfSupport("${masterDataList[position].supportCategoryId}")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    private fun getMasterDataForTypeOfSupport(supportCatId: String) {
        val masterDataDao = MasterDataDao()
        val supportTypeMapping: MutableList<SupportTypeMapping> = ArrayList()
        val typeOfSuppport: MutableList<SupportTypeMapping>?
        if (activityIds != null && activityTypeIds != null && userDetails != null) {
            // Loads the support types for the chosen category, limited by the same accumulated
            // activity and type ids, then orders them as in getMasterDataForActivity.
            typeOfSuppport =
                masterDataDao.getTypeOfSupport(
                    requireActivity(), userDetails!!, supportCatId,
                    activityTypeIds!!, activityIds!!
                )
            // As with activities, the two "other" entries are found before sorting and moved to
            // the end afterwards, "Any Other-Specify" last.
            val item = typeOfSuppport?.find { it.supportTypeName== "Others" }
            val item2 = typeOfSuppport?.find { it.supportTypeName== "Any Other-Specify" }

            typeOfSuppport?.sortWith(compareBy { it.supportTypeName })

            // Keep the "other" entries at the end of the sorted list
            if (item != null) {
                typeOfSuppport?.remove(item)
                typeOfSuppport?.add(typeOfSuppport.size, item)
            }
            if (item2!= null) {
                typeOfSuppport?.remove(item2)
                typeOfSuppport?.add(typeOfSuppport.size, item2)
            }

            // The placeholder gets typeOfSupportId 0 at index 0, so position 0 never reaches the
            // duplicate check.
            val type = SupportTypeMapping()
            type.supportTypeName=(getString(R.string.lbl_pleaseSelect))
            type.typeOfSupportId=(0)
            typeOfSuppport?.add(0,type)
            if (typeOfSuppport != null) {
                setTypeOfSupportSpinnerAdapter(typeOfSuppport)
            }
        }
    }




    /**
     * Handles a support-type choice: a duplicate is refused with a dialog, type "287" waits for
     * typed text and btn_add_activity, and any other type is stored at once.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strTypeOfSupportId = "${masterDataList[position].typeOfSupportId}"
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        // This local isAdded shadows Fragment.isAdded inside the block; it holds
                        // compareCST's result, true when the same support and category pair is
                        // already stored for this member.
                        val isAdded = compareCST(strTypeOfSupportId ?: "-1",strCategoryOfSupportId)
                        if (!isAdded) {
                            // The button is enabled here, but for types stored immediately
                            // infrastructureAndEquipment disables it again in the same callback.
                            enableDisableCategoryAddButton(true)
                            if (strTypeOfSupportId=="287") {
                                edtSupportOther?.visibility=(View.VISIBLE)
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }else{
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility=(GONE)
                                edtSupportOther?.text?.clear()
                                // Other support types are recorded and saved at once; id 287
                                // waits for btn_add_activity so the typed text is included.
                                infrastructureAndEquipment()
                            }
                        }else{
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            spinnerTypeOfSupport?.setSelection(0)
                        }

                    } else {
                        // The placeholder disables the commit button and hides and clears the
                        // support text field, so stale text is not appended later.
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility=(GONE)
                        edtSupportOther?.text?.clear()
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }

    }


    /**
     * Shows a single-button message dialog that only dismisses; callers reset their spinner
     * themselves.
     */
    private fun alterMessage(msg : String) {
        val builders = AlertDialog.Builder(requireActivity())
        builders.setMessage(msg)
        builders.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = builders.create()
        alertDialog.show()
    }
    /**
     * Returns true when a stored activity row for this member and domain has the same activity id
     * and activity type id, compared as text. For example, ids "12" and "3" match a row with
     * activityId 12 and activityTypeId 3. Returns false when the fragment is detached or nothing
     * is stored.
     */
    private fun compareADA(strActivityId: String?, strActivityTypeId: String?, strActivity: String?): Boolean {
        var alreadyAdded = false
        val lhProfileDao = LHProfileDao()
        var profileDetailList: MutableList<ProfileDetail>? = null
        if (isAdded) {
            // Retrieve the weak reference to the context
            val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)



            // User details are read again from preferences here rather than from the field;
            // without them, the member id or the domain id, the result stays false.
            if (memberData?.id != null &&  strDomainId != null && userDetails != null) {
                profileDetailList = lhProfileDao.getProfileDetail(
                    requireActivity(),
                    userDetails,
                    strDomainId!!,
                    memberData?.id!!
                )?.toMutableList()

            }

            if (profileDetailList?.isNotEmpty() == true) {
                for (i in 0 until profileDetailList.size) {
                    // An activity named "Any Other-Specify" is never reported as a duplicate, so
                    // it can be added repeatedly; "Others" is still checked.
                    if (strActivity!="Any Other-Specify") {
                        if (strActivityId == "${profileDetailList[i].activityId}"
                            && strActivityTypeId == "${profileDetailList[i].activityTypeId}"
                        ) {
                            alreadyAdded = true
                        }
                    }
                }
            }
        }
        return alreadyAdded
    }

    /**
     * Returns true when a stored support row for this member and domain has the same support id
     * and category id, both compared as text; otherwise false, including when the fragment is
     * detached.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String?): Boolean {
        var alreadyAdded = false
        val lhProfileDao = LHProfileDao()
        var profileDetailList: MutableList<ProfileDetailSupport>? = null
        if (isAdded) {
            // Retrieve the weak reference to the context
            val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)



            if (memberData?.id != null &&  strDomainId != null && userDetails != null) {
                profileDetailList = lhProfileDao.getProfileDetailSupport(
                    requireActivity(),
                    userDetails,
                    strDomainId!!,
                    memberData?.id!!
                )?.toMutableList()

            }

            if (profileDetailList?.isNotEmpty() == true) {
                for (i in 0 until profileDetailList.size) {
                        if (strTypeOfSupportId == "${profileDetailList[i].supportId}"
                            && strCategoryOfSupportId == "${profileDetailList[i].categoryId}"
                        ) {
                            alreadyAdded = true
                        }

                }
            }
        }
        return alreadyAdded
    }

    /**
     * Fills the month-range spinner from a fixed list whose first entry is the placeholder. Any
     * other choice adds and saves the activity at once.
     */
    private fun setSpinnerData() {
        if (isAdded) {
            val listItems = arrayOf(
                "Please Select", "1-3 months",
                "4-6 months", "7-9 months",
                "10-12 months"
            )
            val language_adapter = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text,
                listItems
            )
            language_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)



            spinner_result?.adapter = language_adapter
            spinner_result?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                    if (position > 0) {
                        // The selected label itself, such as "7-9 months", is kept as the month
                        // value rather than an index or id.
                        val item = adapterView.selectedItem.toString()
                        strTypeOfMonth = item
                        enableDisableAddButton(true)
                        // Choosing a month is what commits the row; the button is enabled and then
                        // disabled again within addNonFarming.
                        addNonFarming()
                    } else {
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }


    /**
     * Swaps the fragment inside this fragment's content_container through the child fragment
     * manager.
     */
    private fun replaceContentFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, fragment)
            .commit()

    }
    /**
     * Builds an activity row from the current selections, shows it, persists it, and resets the
     * activity spinner for the next entry. The category spinner becomes visible once any activity
     * exists.
     */
    private fun addNonFarming() {
        stredtOtherSpecify= "${edtOtherSpecify?.text}"
         // Two spaces and the typed text are appended to strActivity. With "Bakery" and empty text
         // this gives "Bakery  ", and the row label below becomes "Bakery   4-6 months".
         strActivity = "$strActivity"+"  " +stredtOtherSpecify
        val profileDetail = ProfileDetail()
        profileDetail.domainId = strDomainId?.toIntOrNull()
        profileDetail.activity = "$strActivity $strTypeOfMonth"
        profileDetail.activityId = strActivityId?.toIntOrNull()
        profileDetail.activityType = strActivityType
        profileDetail.activityTypeId = strActivityTypeId?.toIntOrNull()
        // The row appears on screen through cropsList and setCropsAdapter; saveADA writes a
        // separately built row to the store.
        cropsList?.add(profileDetail)
        setCropsAdapter()
        saveADA()
        // This sends position 0 to the activity listener, which hides the month spinner and
        // disables btn_add.
        spinnerActivity?.setSelection(0)
        spinnerCategoryOfSupport?.visibility= VISIBLE
        enableDisableAddButton(false)
    }

    /**
     * Builds a support row from the current category and type, appends typed text to the support
     * name, shows the row and persists it. Reached from the type listener for most types and from
     * btn_add_activity for type "287".
     */
    private fun infrastructureAndEquipment() {
        stredtSupportOther= "${edtSupportOther?.text}"
       // For example, "Tool kit" with empty text becomes "Tool kit  " with two trailing spaces,
       // and that text is both shown and saved.
       strTypeOfSupport= "$strTypeOfSupport"+"  " +stredtSupportOther
        val profileDetailSupport = ProfileDetailSupport()
        profileDetailSupport.domainId = strDomainId?.toIntOrNull()
        profileDetailSupport.category = strCategoryOfSupport
        profileDetailSupport.categoryId = strCategoryOfSupportId?.toIntOrNull()
        profileDetailSupport.support = strTypeOfSupport
        profileDetailSupport.supportId = strTypeOfSupportId?.toIntOrNull()
        activitiesList?.add(profileDetailSupport)
        setInputAdapter()
        saveCST()
        enableDisableCategoryAddButton(false)
    }

    /**
     * btn_previous goes back through the activity; btn_next reports this step and opens the next
     * screen.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_save -> {

            }
            R.id.btn_previous -> {
                requireActivity().onBackPressed()
            }
            R.id.btn_add -> {

            }

            R.id.btn_add_activity -> {
                infrastructureAndEquipment()
            }
            R.id.btn_next -> {
                // The callback hears the step key and the member fragment's id before navigation,
                // so it sees the step as finished even when no navigation follows.
                onNextButtonClickListener?.onNextButtonClicked("NONFARM_ACTIVITIES", LPSelectedMemberFragment.fragmentId)
                val drawable = ContextCompat.getColor(requireContext(), R.color.btn_login)
                val color: ColorStateList = ColorStateList.valueOf(drawable)
                btn_next?.backgroundTintList = color
                // Navigation happens only when a member is set and a navigation manager is
                // available; otherwise nothing opens.
                memberData?.let {
                    val fragment: Fragment? = memberData?.let { it1 ->
                        BusinessOrganizationFragment.newInstance(
                            it1
                        )
                    }
                    val manager: NavigationManager? = navigationManager
                    if (manager != null) {
                        if (fragment != null) {
                            manager.open(fragment,true)
                        }
                    }
                }

            }
        }

    }



    /**
     * Rebuilds the members list each call: a new layout manager, a de-duplicated copy of cropsList
     * and a new adapter. Margins, background, adapter and count are set only when the copy is
     * non-empty.
     */
    private fun setCropsAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()
        // Rows sharing both memberId and activityId collapse to the first one, so the displayed
        // list can be shorter than cropsList.
        distinctCropsList = cropsList?.distinctBy { Pair(it.memberId, it.activityId) }
            ?.toMutableList()
        if (distinctCropsList?.isNotEmpty() == true) {
            recycler_members?.setBackgroundResource(R.drawable.box_bg_corner)
            val params = recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16) // Set top margin
            params?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16) // Set bottom margin
            recycler_members?.layoutParams = params
            // The adapter reports delete taps back to this fragment through onListItemSelected.
            membersAdapter = distinctCropsList?.let { CropHouseHoldAdapters(requireActivity(), it) }
            membersAdapter?.listener = this
            recycler_members?.adapter = membersAdapter
            txtLiveStockCount?.text = "${resources.getString(R.string.me_non_farming_activity)} - (${cropsList?.size})"
        }
    }

    /**
     * Sets up the support list the same way, without de-duplication; an empty activitiesList
     * leaves the previous layout and adapter untouched.
     */
    private fun setInputAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        if (activitiesList?.isNotEmpty() == true) {
            val params = recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16) // Set top margin
            params?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_8) // Set bottom margin
            recycler_activities?.layoutParams = params

            recycler_activities?.setBackgroundResource(R.drawable.box_bg_corner)
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()
            // The adapter wraps activitiesList itself, so removals from that list show after
            // notifyDataSetChanged.
            activitiesAdapter = activitiesList?.let { ActivitiesAdapter(requireActivity(), it) }
            activitiesAdapter?.listener = this
            recycler_activities?.adapter = activitiesAdapter
            text_activityId?.text = "${resources.getString(R.string.infra_and_equipment_for_me)} - (${activitiesList?.size})"
        }
    }

    /**
     * Routes delete taps by view id: img_delete comes with an activity row and img_remove with a
     * support row. Both are ignored once the data is submitted.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_delete -> {
                if (status!= "submitted") {
                    // The cast throws ClassCastException if an img_delete tap arrives with
                    // anything other than a ProfileDetail.
                    val profileDetailSupportList: ProfileDetail = data as ProfileDetail
                    deleteAlert(profileDetailSupportList)
                }
            }
            R.id.img_remove -> {
                if (status!= "submitted") {
                    val profileDetailSupportList: ProfileDetailSupport = data as ProfileDetailSupport
                    deleteActivities(profileDetailSupportList)
                }
            }
        }
    }

    /**
     * Asks for confirmation and, on yes, removes the activity row from both lists and the store,
     * then refreshes the list and its count.
     */
    private fun deleteAlert(data: ProfileDetail) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                cropsList?.remove(data)
                // The adapter wraps distinctCropsList, so the row must also be removed there for
                // the display to change.
                distinctCropsList?.remove(data)
                val agriLHDao = LHProfileDao()
                val weakReference = WeakReference(requireContext())
                val sharedPref = PrefUtil(weakReference).getSharedPref()
                val string = sharedPref!!.getString("user_details", null)
                val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
                userDetails?.let {
                    // The stored row is deleted by activity id, activity type id and member.
                    agriLHDao.deleteCropsADA(
                        requireActivity(), it,data.activityId?.toString(),
                        data.activityTypeId?.toString(), memberData?.id
                    )
                }
                // With no activity rows left, the category spinner is hidden and the list loses
                // its margins and background, returning to its empty look.
                if (cropsList?.size==0){
                    spinnerCategoryOfSupport?.visibility= GONE
                    val params = recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_1) // Set top margin
                    params?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1) // Set bottom margin
                    recycler_members?.layoutParams = params
                    recycler_members?.setBackgroundResource(android.R.color.transparent)
                }
                // A full data refresh, since the removed index is not tracked.
                membersAdapter?.notifyDataSetChanged()
                txtLiveStockCount?.text = "${resources.getString(R.string.me_non_farming_activity)} - (${cropsList?.size})"
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Asks for confirmation and, on yes, removes the support row from the list and, when its ids
     * are known, from the store.
     */
    private fun deleteActivities(data: ProfileDetailSupport) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                activitiesList?.remove(data)
                val agriLHDao = LHProfileDao()
                val weakReference = WeakReference(requireContext())
                val sharedPref = PrefUtil(weakReference).getSharedPref()
                val string = sharedPref!!.getString("user_details", null)
                val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
                // The stored row is deleted only when both ids are present; the on-screen row is
                // removed either way.
                if (userDetails != null && data.supportId != null && data.categoryId != null) {
                    agriLHDao.deleteCropsCST(
                        requireActivity(), userDetails,data.categoryId.toString(),
                        data.supportId.toString(), memberData?.id)

                }
                // With no support rows left, the list returns to its empty look with minimal
                // margins and a transparent background.
                if (activitiesList?.size==0){
                    val params = recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_1) // Set top margin
                    params?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1) // Set bottom margin
                    recycler_activities?.layoutParams = params
                    recycler_activities?.setBackgroundResource(android.R.color.transparent)
                }
                activitiesAdapter?.notifyDataSetChanged()
                text_activityId?.text = "${resources.getString(R.string.activities_to_be_planned_4)} - (${activitiesList?.size})"
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Persists the current activity selection for the member, using the same fields addNonFarming
     * just updated. It writes only when user details and a member id are available.
     */
    private fun saveADA() {
        if (isAdded) {
            val profileDetail: ProfileDetail
            val lhProfileDao = LHProfileDao()
                    val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
            // Arguments are positional: domain, activity and type ids parsed with toIntOrNull
            // (non-numbers become null), the two names, three null slots, then the month label.
            profileDetail = ProfileDetail(
                this.strDomainId?.toIntOrNull(),
                this.strActivityId?.toIntOrNull(),
                this.strActivityTypeId?.toIntOrNull(),
                this.strActivity,
                this.strActivityType,
                null,
                null,
                null,
                this.strTypeOfMonth
            )
            if (userDetails != null && memberData?.id != null) {
                lhProfileDao.saveCropsADA(requireActivity(), userDetails,memberData?.id!!, profileDetail)
            }
        }
    }

    /**
     * Persists the current support selection for the member when user details and a member id are
     * available.
     */
    private fun saveCST() {
        if (isAdded) {
            val profileDetailSupport: ProfileDetailSupport
            val lhProfileDao = LHProfileDao()

            val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
            // Ids are parsed with toIntOrNull, so a category id stored as the text "null" is
            // written as null.
            profileDetailSupport = ProfileDetailSupport(
                this.strDomainId?.toIntOrNull(),
                this.strCategoryOfSupportId?.toIntOrNull(),
                this.strTypeOfSupportId?.toIntOrNull(),
                this.strCategoryOfSupport,
                this.strTypeOfSupport
            )
            if (memberData?.id != null && userDetails != null) {
                lhProfileDao.saveCropsCST(requireActivity(), userDetails,memberData?.id!!, profileDetailSupport)
            }
        }
    }

    /**
     * Reloads stored activity rows for this member and domain into cropsList and the id lists.
     * When any exist, it shows the category spinner and fills the list and the category choices.
     */
    private fun getADA() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
                    val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
            var profileDetailList: MutableList<ProfileDetail>? = null
            // strDomainId must already be set by getMasterDataForDropDowns; otherwise no stored
            // rows are read.
            if (memberData?.id != null && strDomainId != null && userDetails != null) {
               profileDetailList = lhProfileDao.getProfileDetail(
                    requireActivity(),
                    userDetails,
                    strDomainId!!,
                    memberData?.id!!
                )?.toMutableList()
            }
            if (profileDetailList?.isNotEmpty() == true) {
                // Stored rows replace cropsList entirely, so anything added earlier in memory is
                // dropped.
                cropsList = ArrayList()
                for (i in 0 until profileDetailList.size) {
                    val activity =
                        profileDetailList[i].activity + " " + profileDetailList[i].meMonthsEngaged
                    val activityType = "${profileDetailList[i].activityType} - $activity"
                    // These fields end up holding the last stored row's ids, while every row's ids
                    // are appended to the lists for the category lookup.
                    strActivityTypeId = "${profileDetailList[i].activityTypeId}"
                    strActivityId = "${profileDetailList[i].activityId}"
                    strActivityTypeId?.let { activityTypeIds?.add(it) }
                    strActivityId?.let { activityIds?.add(it) }
                    val profileDetail = ProfileDetail()
                    profileDetail.domainId = profileDetailList[i].domainId
                    // The label joins activity and months with one space, for example "Bakery 1-3
                    // months".
                    profileDetail.activity = "${profileDetailList[i].activity} ${profileDetailList[i].meMonthsEngaged}"
                    profileDetail.activityId = profileDetailList[i].activityId
                    profileDetail.activityType =profileDetailList[i].activityType
                    profileDetail.activityTypeId = profileDetailList[i].activityTypeId
                    cropsList?.add(profileDetail)
                }
                // The category spinner is shown and filled only when stored activities exist,
                // since the category lookup depends on their ids.
                spinnerCategoryOfSupport?.visibility= VISIBLE
                setCropsAdapter()
                getMasterDataForCategoryOfSupport()
            }
        }
    }
    /**
     * Reloads stored support rows for this member and domain into activitiesList and shows them;
     * with none stored, the list keeps its initial empty state.
     */
    private fun getCST() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
                    val weakReference = WeakReference(requireContext())
            val sharedPref = PrefUtil(weakReference).getSharedPref()
            val string = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(string, UserDetails::class.java)
            var profileDetailSupport: MutableList<ProfileDetailSupport>? = null
            val memberId = memberData?.id
            // memberId is captured once, so the stored-row read uses the same value the null check
            // passed.
            if (memberData != null && memberId != null && strDomainId != null && userDetails != null) {
                profileDetailSupport = lhProfileDao.getProfileDetailSupport(
                    requireActivity(),
                    userDetails,
                    strDomainId!!,
                    memberId
                )?.toMutableList()
            }
            if (profileDetailSupport?.isNotEmpty() == true) {
                activitiesList = ArrayList()
                for (i in 0 until profileDetailSupport.size) {
                    val support =
                        "${profileDetailSupport[i].category} - ${profileDetailSupport[i].support}"
                    val profileDetail = ProfileDetailSupport()
                    // Each reloaded row takes the domain id from strDomainId rather than from the
                    // stored row.
                    profileDetail.domainId = strDomainId?.toIntOrNull()
                    profileDetail.category = profileDetailSupport[i].category
                    profileDetail.categoryId =  profileDetailSupport[i].categoryId
                    profileDetail.support = profileDetailSupport[i].support
                    profileDetail.supportId = profileDetailSupport[i].supportId
                    activitiesList?.add(profileDetail)
                }
                setInputAdapter()
            }
        }
    }


    /**
     * Long presses on either list are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface FIListener : FragmentInteractionListener

}
