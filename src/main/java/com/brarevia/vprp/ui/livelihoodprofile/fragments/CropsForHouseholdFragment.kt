/*
 * Collects one household member's crop-farming profile and stores it through LHProfileDao. The
 * profile holds irrigation sources, a recent soil test, cultivated area, crop cycles per year, a
 * list of crop activities, and a list of support categories and types. Cascading spinners drive
 * the entry: an activity type loads activities from MasterDataDao, an activity loads support
 * categories, and a category loads types of support. Picking an item either stores it at once or,
 * for "Others"-style items, waits for a button press after free text is typed. Selections live in
 * the str* fields and the two id lists, which the saves and lookups read, while the member comes
 * from the companion's memberData set by newInstance. initViews must find the farming domain id
 * before anything else, since stored reads are keyed by it, and a "submitted" data status locks
 * the inputs and ignores delete clicks.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.app.AlertDialog
import android.content.Context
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
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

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
import com.brarevia.vprp.ui.livelihoodprofile.models.Farming
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Implements the click, list-item and checkbox callbacks itself, so the buttons, both RecyclerView
 * adapters and all six checkboxes report back into this instance's onClick, onListItemSelected and
 * onCheckedChanged.
 */
class CropsForHouseholdFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Name and id of the current activity type, activity, support category and type of support.
     * Spinner listeners set them, getADA overwrites the activity pair with each loaded row, and
     * the add and save methods read whatever they hold at call time.
     */
    var strActivity: String? = null
    var strActivityId: String? = null
    var strActivityType: String? = null
    var strActivityTypeId: String? = null
    /**
     * Id of the farming activity domain, set in getMasterDataForDropDowns. The stored-data loads
     * and duplicate checks skip their queries while it is null, and saved records carry it parsed
     * to Int.
     */
    var strDomainId: String? = null
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: String? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: String? = null
    /**
     * Reassigned on every call of setActivitiesAdapter and setCropsAdapter, since a
     * LinearLayoutManager can be attached to only one RecyclerView at a time.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var cropsAdapter: CropHouseHoldAdapters? = null
    var activitiesAdapter: ActivitiesAdapter? = null
    var userDetails: UserDetails? = null
    /**
     * Host activity callbacks for the toolbar. onAttach sets it and throws if the host does not
     * implement FIListener, so onStart can use it without a check.
     */
    lateinit var mListener: FIListener
    var stredtSupportOther: String? = null
    /**
     * Data status read from VprpPreference in initViews. The value "submitted" blocks row deletion
     * in onListItemSelected and locks the inputs in getSavedData.
     */
    var status = ""

    var recycler_members: RecyclerView? = null

    var btn_add: Button? = null
    var btn_next: Button? = null
    var btn_previous: Button? = null
    var btnSave: Button? = null
    var btn_add_activity: Button? = null

    var txtCropsCount: TextView? = null
    var txtActivitiesCount: TextView? = null

    var spinnerActivityType: Spinner? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var spinCropCycle: Spinner? = null

    var layoutActivityTypeCrops: FrameLayout? = null
    var layoutActivityCrops: FrameLayout? = null
    var layoutSupportCategory: FrameLayout? = null
    var layoutTypeOfSupport: FrameLayout? = null

    /**
     * Every crop activity row, either loaded by getADA or added by addActivityToList; the crops
     * count label shows its size.
     */
    var cropsList: MutableList<ProfileDetail>? = mutableListOf()
    /**
     * Copy of cropsList with rows that share the same memberId and activityId pair collapsed to
     * the first one. This is the list the crops adapter actually displays, and setCropsAdapter
     * rebuilds it.
     */
    var distinctCropsList: MutableList<ProfileDetail>? = mutableListOf()

    /**
     * Support rows shown in recycler_activities. getCST replaces the list with stored rows,
     * addSupportToList appends to it and deleteActivities removes from it.
     */
    var activitiesList: MutableList<ProfileDetailSupport>? = mutableListOf()

    var edt_area: EditText? = null

    var chkPonds: CheckBox? = null
    var chkWell: CheckBox? = null
    var chkCanal: CheckBox? = null
    var chkRainfed: CheckBox? = null
    var chkOthers: CheckBox? = null
    var chkSoil: CheckBox? = null
    var edtOther: EditText? = null
    /**
     * Irrigation and soil-test flags, kept by onCheckedChanged as 1 for checked and 0 for
     * unchecked, and read by save() as they stand.
     */
    var ponds: Int = 0
    var well: Int = 0
    var canal: Int = 0
    var rainFed: Int = 0
    var soil: Int = 0
    var others: Int = 0
    /**
     * Free text for the "others" irrigation source. save() takes it from edtOther only while
     * chkOthers is checked and uses an empty string otherwise.
     */
    var strEditOther: String = ""
    var recycler_activities: RecyclerView? = null

    var edtSupportOther: EditText? = null

    var edtOtherSpecify: EditText? = null

    var linearLay2: LinearLayout? = null
    var linearLay1: LinearLayout? = null
    var leanerCropFor: LinearLayout? = null

    var stredtOtherSpecify: String = ""
    /**
     * Crop cycles per year, held as text. getSavedData loads it, setSpinnerData selects the
     * matching choice, the spinner listener replaces it with the picked text, and save() turns it
     * into an Int with toIntOrNull.
     */
    var strTypeOfCropCycle: String? = "0"


    // Selected activity type ids and activity ids, used to look up the categories and types of support
    var activityTypeIds: MutableList<String>? = mutableListOf()
    /**
     * Both lists are only ever appended to: by each real activity-type pick, by each new activity
     * and by each row loaded in getADA. The support lookups pass the whole accumulated lists to
     * MasterDataDao.
     */
    var activityIds: MutableList<String>? = mutableListOf()


    /**
     * Companion state is shared by every instance of the fragment and outlives it. Each
     * newInstance call overwrites both values for whichever instance is shown next.
     */
    companion object {

        var memberData: Members? = null
        var onNextButtonClickListener: CustomTabFragment? = null
        // Stores the member and the tab callback in the companion rather than in fragment
        // arguments, then returns a bare fragment. The cast throws ClassCastException when data is
        // not a Members.
        fun newInstance(data: Any, callback: CustomTabFragment): CropsForHouseholdFragment {
            memberData = data as Members
            onNextButtonClickListener = callback
            return CropsForHouseholdFragment()
        }
    }

    /**
     * Attaching fails with a RuntimeException naming the context when the host does not implement
     * FIListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    /**
     * Sets the toolbar each time the screen starts: it is visible with a back arrow and a home
     * button, has no language drop-down, and shows the crops title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_cropsforlihoodprofile))
    }

    /**
     * Inflates the crops layout and wires it up. All loading of saved data and master lists
     * happens inside initViews during this call, before the view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_crops_for_household, container, false)

        // Fills the shared member header in the layout from memberData before the screen's own
        // widgets are bound.
        requireContext().setNewTopDetails(view, memberData)
        initViews(view)
        return view

    }

    /**
     * Binds every widget, hooks up the listeners, and then loads stored data and master lists in a
     * fixed order. The activity and category spinners start hidden and appear only once a choice
     * above them allows it.
     */
    private fun initViews(view: View) {
        recycler_members = view.findViewById(R.id.recycler_members)
        btn_add = view.findViewById(R.id.btn_add)
        btn_next = view.findViewById(R.id.btn_next)
        btn_previous = view.findViewById(R.id.btn_previous)
        txtCropsCount = view.findViewById(R.id.txtCropsCount)
        spinnerActivityType = view.findViewById(R.id.spinnerActivityType)
        layoutActivityTypeCrops = view.findViewById(R.id.layoutActivityType)
        layoutActivityCrops = view.findViewById(R.id.layoutActivity)
        layoutSupportCategory = view.findViewById(R.id.layoutSupportCategory)
        layoutTypeOfSupport = view.findViewById(R.id.layoutTypeOfSupport)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerActivity?.visibility = View.GONE
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        recycler_activities = view.findViewById(R.id.recycler_activities)
        btnSave = view.findViewById(R.id.btnSave)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        edt_area = view.findViewById(R.id.edt_area)
        chkPonds = view.findViewById(R.id.chkPonds)
        chkWell = view.findViewById(R.id.chkWell)
        chkCanal = view.findViewById(R.id.chkCanal)
        chkRainfed = view.findViewById(R.id.chkRainfed)
        chkOthers = view.findViewById(R.id.chkOthers)
        chkSoil = view.findViewById(R.id.chkSoil)
        edtOther = view.findViewById(R.id.edtOther)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)
        edtOtherSpecify = view.findViewById(R.id.edtOtherSpecify)

        leanerCropFor = view.findViewById(R.id.leanerCropFor)
        spinCropCycle = view.findViewById(R.id.spinner_typeOfCropCyclePerYear)
        linearLay1 = view.findViewById(R.id.linearLay1)
        linearLay2 = view.findViewById(R.id.linearLay2)

        // The checkbox listeners are attached before getSavedData runs. Restoring a checked box
        // therefore fires onCheckedChanged and sets the matching flag to 1 with no extra code,
        // while unchecked boxes keep the default 0.
        btn_previous?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_next?.setOnClickListener(this)
        btnSave?.setOnClickListener(this)
        btn_add_activity?.setOnClickListener(this)
        chkPonds?.setOnCheckedChangeListener(this)
        chkWell?.setOnCheckedChangeListener(this)
        chkCanal?.setOnCheckedChangeListener(this)
        chkRainfed?.setOnCheckedChangeListener(this)
        chkOthers?.setOnCheckedChangeListener(this)
        chkSoil?.setOnCheckedChangeListener(this)

        // This is read before getSavedData below, which uses the value to decide whether to lock
        // the inputs. toString turns a missing value into the text "null", which does not count as
        // submitted.
        status = VprpPreference.instance?.getString(requireActivity(), "data_status").toString()

        // The isAdded check guards requireContext and requireActivity, which throw when the
        // fragment is not attached.
        if (isAdded) {
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            // The !! throws if PrefUtil has no SharedPreferences. A missing "user_details" entry
            // yields null JSON, for which Gson returns null, and the loaders that need userDetails
            // then skip their queries.
            val jsonValue = sharedPref!!.getString("user_details", null)
            userDetails = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )
            // Order matters here. getSavedData sets strTypeOfCropCycle before setSpinnerData
            // selects it, and getMasterDataForDropDowns sets strDomainId before getADA and getCST
            // use it as a query key.
            getSavedData()
            getMasterDataForDropDowns()
            setSpinnerData(view)
            getADA()
            getCST()
            // Both add buttons start disabled. A non-duplicate spinner choice enables them, and
            // adding the row disables them again, so they stay enabled only while a choice waits
            // for free text.
            enableDisableAddButton(false)
            enableDisableCategoryAddButton(false)
        }


    }

    /**
     * Switches btn_add between the active look (dark grey tint, white text) and the inactive look
     * (light grey tint, light grey text). It sets isEnabled to match, so a greyed button cannot be
     * pressed.
     */
    private fun enableDisableAddButton(enable: Boolean) {
        if (enable) {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            var colorValue = ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
            btn_add?.backgroundTintList = ColorStateList.valueOf(
                colorValue
            )
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        } else {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            val colorValue = ContextCompat.getColor(requireContext(), R.color.greyLight)
            btn_add?.backgroundTintList = ColorStateList.valueOf(
                colorValue
            )
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false
        }
    }

    /**
     * Applies the same enable/disable styling as enableDisableAddButton to btn_add_activity, the
     * button that adds a support row.
     */
    private fun enableDisableCategoryAddButton(enable: Boolean) {
        if (enable) {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            var colorValue = ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
            btn_add_activity?.backgroundTintList = ColorStateList.valueOf(
                colorValue
            )
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            val colorValue = ContextCompat.getColor(requireContext(), R.color.greyLight)
            btn_add_activity?.backgroundTintList = ColorStateList.valueOf(
                colorValue
            )
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }

    /**
     * Finds the farming domain among the activity domains fetched with "1" and stores its id in
     * strDomainId. It then loads that domain's activity types, sorts them by name and fills the
     * activity-type spinner behind a "please select" entry.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        val masterDataForSpinner: MutableList<MasterList?> = arrayListOf()
        val masterDataForOtherSpinner: MutableList<MasterList?> = arrayListOf()
        val domainData =
            userDetails?.let { masterDataDao.getActivityDomain(requireActivity(), it, "1") }
        val farmingDomain = domainData?.find {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"]
        }
        // If no domain matches, toString on the null id gives the text "null", and later
        // toIntOrNull calls turn that into null.
        strDomainId = farmingDomain?.id.toString()

        val activityTypePairs: MutableList<MasterList>? = userDetails?.let {
            masterDataDao.getActivityTypes(requireActivity(), it, strDomainId ?: "")
        }

        if (activityTypePairs != null) {
            activityTypePairs.sortWith(compareBy { it.mstName })
        }

        // The placeholder has id "0" and sits at position 0. Every spinner listener therefore
        // treats position 0 as "no choice", and real items start at position 1.
        val selectMasterList = MasterList()
        selectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        selectMasterList.id = "0"

        if (activityTypePairs != null) {
            activityTypePairs.add(0, selectMasterList)
        }

        activityTypePairs?.let {
            setActivityTypeSpinnerAdapter(it)
        }

    }

    // Activity type spinner
    private fun setActivityTypeSpinnerAdapter(masterDataList: List<MasterList>) {
        // Does nothing for an empty list. The listener reads ids from masterDataList by spinner
        // position, which lines up because the adapter is built from the same list in the same
        // order.
        if (masterDataList.isNotEmpty()) {
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivityType?.adapter = adapter
            spinnerActivityType?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The spinner also reports its initial position 0 as a selection, which
                        // keeps the activity spinner hidden until a real type is picked.
                        if (position > 0) {
                            strActivityType = masterDataList[position].mstName
                            strActivityTypeId = masterDataList[position].id
                            // Each pick appends the type id, even one picked before, so the list
                            // grows with every selection and feeds the support category lookup.
                            strActivityTypeId?.let { activityTypeIds?.add(it) }

                            val activityTypePairCode = masterDataList[position].id
                            // Loading the chosen type's activities replaces the activity spinner's
                            // adapter, so any earlier activity choice is dropped.
                            activityTypePairCode?.let {
                                getMasterDataForActivity(it)
                            }
                            spinnerActivity?.visibility = View.VISIBLE
                            layoutActivityCrops?.visibility = View.VISIBLE
                        } else {
                            spinnerActivity?.visibility = View.GONE
                            layoutActivityCrops?.visibility = View.GONE
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }

    }

    /**
     * Loads the activities for one activity type and orders them by name, moves "Others" and "Any
     * Other-Specify" to the end, and puts a placeholder first. For example, [Wheat, Others, Maize,
     * Any Other-Specify] sorts to [Any Other-Specify, Maize, Others, Wheat], ends as [Maize,
     * Wheat, Others, Any Other-Specify], and then gets "please select" in front.
     */
    private fun getMasterDataForActivity(activityTypeId: String) {
        val masterDataDao = MasterDataDao()
        val masterDataForSpinner: MutableList<MasterList> = arrayListOf()

        val activityType = userDetails?.let {
            masterDataDao.getActivity(requireActivity(), it, activityTypeId)
        }


        // Both entries are found before sorting and matched by exact name, so a differently
        // spelled or padded name stays in its sorted place.
        val strOthers = activityType?.find { it.mstName == "Others" }
        val anyOthers = activityType?.find { it.mstName == "Any Other-Specify" }


        activityType?.sortWith(compareBy { it.mstName })

        // "Others" and "Any Other-Specify" go to the end of the list
        strOthers?.let {
            activityType?.remove(it)
            activityType?.add(activityType.size, it)
        }
        anyOthers?.let {
            activityType?.remove(it)
            activityType?.add(activityType.size, it)
        }


        //setting please select item in spinner
        val selectMasterList = MasterList()
        selectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        selectMasterList.id = "0"
        activityType?.add(0, selectMasterList)

        // A null result from the DAO leaves the activity spinner with its previous adapter.
        activityType?.let { setActivitySpinnerAdapter(it) }
    }

    /**
     * Handles an activity choice. It checks for a stored duplicate, then either saves the activity
     * at once or, for the two "other" entries, shows edtOtherSpecify and waits for btn_add.
     */
    private fun setActivitySpinnerAdapter(masterDataList: List<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter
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
                            // compareADA checks only stored rows. Because addActivityToList saves
                            // each row at once through saveADA, an activity picked earlier is
                            // already stored when it is picked again.
                            if (
                            !compareADA(
                                    strActivityId,
                                    strActivityTypeId,
                                    strActivity
                                )
                            ) {

                                // The activity id is recorded and the support categories are
                                // reloaded before the row is added, so the category lookup
                                // includes this activity.
                                strActivityId?.let { activityIds?.add(it) }
                                getMasterDataForCategoryOfSupport()

                                enableDisableAddButton(true)

                                // For these two names the add waits for free text. Any other
                                // activity is added right away, after the leftover text is cleared
                                // so that it is not appended to the name.
                                if ((strActivity == "Any Other-Specify" || strActivity == "Others")) {
                                    edtOtherSpecify?.visibility = View.VISIBLE
                                } else {
                                    edtOtherSpecify?.visibility = View.GONE
                                    edtOtherSpecify?.text?.clear()
                                    addActivityToList()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to position 0 fires the listener again with position
                                // 0, which disables btn_add and hides and clears the free-text
                                // field.
                                spinnerActivity?.setSelection(0)
                            }
                        } else {
                            enableDisableAddButton(false)
                            edtOtherSpecify?.visibility = View.GONE
                            edtOtherSpecify?.text?.clear()

                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }

                }
        }
    }

    /**
     * Adds the current activity to cropsList, redraws the crops list, stores the row through
     * saveADA and shows the support category spinner. It runs from the activity spinner for
     * ordinary activities and from btn_add for the "other" ones.
     */
    private fun addActivityToList() {

        stredtOtherSpecify = edtOtherSpecify?.text.toString()
        // The name gains two spaces and the typed text. "Others" with "Jute" typed becomes "Others
        // Jute", and an ordinary activity becomes its name followed by two spaces.
        strActivity = strActivity + "  " + stredtOtherSpecify

        strActivity?.let { activityName ->
            strActivityType?.let { activityTypeName ->
                cropsList?.add(
                    ProfileDetail(
                        strDomainId?.toIntOrNull(),
                        strActivityId?.toIntOrNull(),
                        strActivityTypeId?.toIntOrNull(),
                        activityName,
                        activityTypeName
                    )
                )
                /**
                 * Sets the crop details of the household in the RecyclerView
                 */
                setCropsAdapter()
            }

        }
        // saveADA builds its own record from the same str* fields, so it stores the same
        // concatenated name and ids as the list row just added.
        saveADA()
        enableDisableAddButton(false)

        spinnerCategoryOfSupport?.visibility = View.VISIBLE


    }

    /**
     * Support-row counterpart of addActivityToList. It adds the chosen category and type of
     * support to activitiesList, redraws the support list, stores the row through saveCST and
     * disables btn_add_activity.
     */
    private fun addSupportToList() {
        /**
         * Set strTypeOfSupport as per the Support selection
         */
        stredtSupportOther = edtSupportOther?.text.toString()
        // As with activities, a type named "X" with "Y" typed becomes "X  Y", and with nothing
        // typed it becomes "X" followed by two spaces.
        strTypeOfSupport = strTypeOfSupport + "  " + stredtSupportOther

        strCategoryOfSupport?.let { category ->
            strTypeOfSupport?.let { support ->
                activitiesList?.add(
                    ProfileDetailSupport(
                        strDomainId?.toIntOrNull(),
                        strCategoryOfSupportId?.toIntOrNull(),
                        strTypeOfSupportId?.toIntOrNull(),
                        category,
                        support
                    )
                )
                /**
                 * Sets the Support Details of members in RecylerView
                 */
                setActivitiesAdapter()
            }

        }
        saveCST()
        enableDisableCategoryAddButton(false)


    }


    /**
     * Loads support categories for all accumulated activity type and activity ids, but fills the
     * spinner only with the entries named by lblInfrastructure and lblEquipment. For example, DAO
     * rows [Training, Infrastructure, Equipment] produce [please select, Equipment,
     * Infrastructure]. With an empty or null result, the spinner keeps its previous adapter.
     */
    private fun getMasterDataForCategoryOfSupport() {
        val masterDataDao = MasterDataDao()
        val masterDataForSpinner: MutableList<SupportTypeMapping?> = arrayListOf()
        val categoryOfSupport =
            activityTypeIds?.let { typeIds ->
                activityIds?.let { ids ->
                    userDetails?.let {
                        masterDataDao.getCategoryOfSupport(
                            requireActivity(),
                            it,
                            typeIds,
                            ids
                        )
                    }
                }
            }
        if (categoryOfSupport != null && categoryOfSupport.isNotEmpty()) {
            // Names are trimmed and compared with the localized strings, so a match requires the
            // stored name to equal the current translation.
            val strOthers = categoryOfSupport?.find { it.supportCategoryName?.trim() == getString(R.string.lblInfrastructure) }
            val anyOthers = categoryOfSupport?.find { it.supportCategoryName?.trim() == getString(R.string.lblEquipment) }
            // A new list is built from the placeholder and the two matches, so the sort below does
            // not change the spinner order. Equipment takes index 1 when found, and Infrastructure
            // is appended after whatever is there.
            val supportTypeMappingList = mutableListOf<SupportTypeMapping>()
            categoryOfSupport?.sortWith(compareBy { it.supportCategoryName })
            // Any exception while building the list is caught and dropped, which leaves the
            // spinner as it was.
            try {
                val selectMasterList = SupportTypeMapping()
                selectMasterList.supportCategoryName = getString(R.string.lbl_pleaseSelect)
                selectMasterList.supportCategoryId = 0
                supportTypeMappingList.add(0, selectMasterList)
                anyOthers?.let {
                    supportTypeMappingList.add(1, it)
                }
                strOthers?.let {
                    supportTypeMappingList.add(it)
                }

                setCategoryOfSupportSpinnerAdapter(supportTypeMappingList)
            } catch (e: Exception) {

            }
        }

    }

    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.supportCategoryName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = adapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 does nothing here, so the type-of-support spinner keeps the
                        // types of the last real category.
                        if (position > 0) {
                            strCategoryOfSupportId =
                                masterDataList[position].supportCategoryId.toString()
                            strCategoryOfSupport = masterDataList[position].supportCategoryName

                            getMasterDataForTypeOfSupport(
                                masterDataList[position].supportCategoryId.toString()
                            )
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }

                }
        }
    }

    /**
     * Loads the types of support for one category, filtered by the accumulated id lists. It orders
     * them as getMasterDataForActivity does: by name, with "Others" and then "Any Other-Specify"
     * moved last, behind a placeholder whose typeOfSupportId is 0.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String) {
        val masterDataDao = MasterDataDao()
        val masterDataForSpinner: MutableList<SupportTypeMapping?> = arrayListOf()
        val typeOfSupport = activityTypeIds?.let { typeIds ->
            activityIds?.let { ids ->
                userDetails?.let {
                    masterDataDao.getTypeOfSupport(
                        requireActivity(),
                        it,
                        supportCatId,
                        typeIds,
                        ids
                    )
                }
            }
        }

        // Both entries are matched by exact name before sorting, as in getMasterDataForActivity.
        val strOthers = typeOfSupport?.find { it.supportTypeName == "Others" }
        val anyOthers = typeOfSupport?.find { it.supportTypeName == "Any Other-Specify" }


        typeOfSupport?.sortWith(compareBy { it.supportTypeName })

        // "Others" and "Any Other-Specify" go to the end of the list
        strOthers?.let {
            typeOfSupport?.remove(it)
            typeOfSupport?.add(typeOfSupport.size, it)
        }
        anyOthers?.let {
            typeOfSupport?.remove(it)
            typeOfSupport?.add(typeOfSupport.size, it)
        }


        //setting please select item in spinner
        val selectMasterList = SupportTypeMapping()
        selectMasterList.supportTypeName = getString(R.string.lbl_pleaseSelect)
        selectMasterList.typeOfSupportId = 0
        typeOfSupport?.add(0, selectMasterList)

        typeOfSupport?.let { setTypeOfSupportSpinnerAdapter(it) }
    }

    /**
     * Handles a type-of-support choice the way the activity spinner handles an activity: a
     * duplicate check, then either an immediate add or a wait for free text.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.supportTypeName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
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
                            strTypeOfSupportId =
                                masterDataList[position].typeOfSupportId.toString()
                            strTypeOfSupport = masterDataList[position].supportTypeName

                            // A null type id is compared as an empty string, which equals no
                            // stored supportId text.
                            if (!compareCST(strTypeOfSupportId ?: "", strCategoryOfSupportId)) {
                                enableDisableCategoryAddButton(true)

                                // Type of support 287 takes an additional free-text entry
                                if (strTypeOfSupportId == "287") {
                                    edtSupportOther?.visibility = View.VISIBLE
                                    strTypeOfSupport = masterDataList[position].supportTypeName

                                } else {
                                    strTypeOfSupport = masterDataList[position].supportTypeName
                                    edtSupportOther?.visibility = View.GONE
                                    edtSupportOther?.text?.clear()
                                    // Any other type is added at once, with the free-text field
                                    // cleared first so that nothing extra joins the name.
                                    addSupportToList()
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to position 0 fires the listener with position 0,
                                // which disables btn_add_activity and hides and clears the
                                // free-text field.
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
     * Shows msg in a dialog with a single OK button that only dismisses it.
     */
    private fun alterMessage(msg: String) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(
            getString(R.string.lbl_ok)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        val alert: AlertDialog = builder.create()

        alert.show()
    }

    /**
     * Reports whether the member already has a stored crop row with the same activity id and
     * activity type id, comparing them as text. "Any Other-Specify" is never reported, so it can
     * be added repeatedly. For example, picking activity 12 of type 3 returns true when a stored
     * row has activityId 12 and activityTypeId 3. It returns false when the fragment is detached
     * or when the domain id or user details are missing.
     */
    private fun compareADA(
        strActivityId: String?,
        strActivityTypeId: String?,
        strActivity: String?
    ): Boolean {
        var alreadyPresent: Boolean = false
        val dao = LHProfileDao()
        var listProfile: List<ProfileDetail>? = null
        if (isAdded) {
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )

            if (strDomainId != null && userDetails != null) {
                // With no member id, the query uses "-1".
                listProfile = dao.getProfileDetail(requireActivity(), userDetails, strDomainId!!, memberData?.id ?: "-1")
                if (listProfile != null && listProfile.isNotEmpty()) {
                    for (i in 0..<listProfile.size) {

                        // The stored Int ids are turned into text for the comparison, and a null
                        // stored id becomes "null", which no picked id equals.
                        if (strActivity != "Any Other-Specify" && (strActivityId == listProfile[i].activityId.toString() && strActivityTypeId == listProfile[i].activityTypeId.toString())) {
                            alreadyPresent = true
                        }

                    }
                }
            }
        }
        return alreadyPresent
    }

    /**
     * Reports whether the member already has a stored support row with the same type-of-support id
     * and category id. Unlike compareADA, it makes no exception for any name, and it returns false
     * when the member has no id.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String?): Boolean {
        var alreadyPresent: Boolean = false
        val dao = LHProfileDao()
        var listProfileSupport: List<ProfileDetailSupport>? = null
        if (isAdded) {
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )

            if (strDomainId != null && memberData?.id != null && userDetails != null) {
                listProfileSupport = dao.getProfileDetailSupport(
                    requireActivity(),
                    userDetails,
                    strDomainId!!,
                    memberData!!.id!!
                )

                if (listProfileSupport != null && listProfileSupport.isNotEmpty()) {
                    for (i in 0..<listProfileSupport.size) {
                        // Both ids must match, so the same type under a different category counts
                        // as new.
                        if (strTypeOfSupportId == listProfileSupport[i].supportId.toString() &&
                            strCategoryOfSupportId == listProfileSupport[i].categoryId.toString()
                        ) {
                            alreadyPresent = true
                        }

                    }
                }
            }
        }
        return alreadyPresent
    }

    interface FIListener : FragmentInteractionListener

    /**
     * Swaps content_container inside this fragment's own child manager without adding to the back
     * stack. commit schedules the change instead of running it immediately.
     */
    private fun replaceContentFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content_container, fragment)
        transaction.commit()
    }


    /**
     * Fills the crop-cycle spinner with the fixed choices 1 to 4 and selects the saved value.
     * getPosition looks for an equal string, so a saved "3" selects position 2, and the listener
     * then keeps strTypeOfCropCycle in step with the user's pick.
     */
    private fun setSpinnerData(view: View) {
        val adapterSpinData = arrayOf<String>("1", "2", "3", "4")
        if (isAdded) {
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text,
                adapterSpinData
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinCropCycle?.adapter = adapter

            // Set the selected item in Spinner
            if (strTypeOfCropCycle != null) {
                val selectedItem = strTypeOfCropCycle.toString()
                val position = adapter.getPosition(selectedItem)
                spinCropCycle?.setSelection(position)
            }

            spinCropCycle?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        strTypeOfCropCycle = (parent.selectedItem.toString())

                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }


    }

    /**
     * Routes every button click: back, save, the two add buttons, and next. Next notifies the tab
     * host and moves on to a fragment chosen by LPSelectedMemberFragment.fragmentId.
     */
    override fun onClick(v: View?) {
        var fragment: BaseFragment? = null
        when (v?.id) {
            R.id.btn_previous -> {
                requireActivity().onBackPressed()
            }

            R.id.btnSave -> save()

            // Pressed after the "other" text is typed; it runs the same add path the activity
            // spinner uses for ordinary activities.
            R.id.btn_add -> addActivityToList()

            R.id.btn_add_activity -> addSupportToList()

            R.id.btn_next -> {
                // The tab host is told first, with this screen's tag and the current fragment id,
                // before the next fragment is created.
                onNextButtonClickListener?.onNextButtonClicked("CROPS_FARMING", LPSelectedMemberFragment.fragmentId)
                val color = ContextCompat.getColor(
                    requireContext(),
                    R.color.btn_login
                )
                btn_next?.backgroundTintList = ColorStateList.valueOf(
                    color
                )
                // Only id 1 leaves through navigationManager, opening
                // BusinessOrganizationFragment. Every other id replaces content_container with a
                // child fragment: LivestocksFragment for 3, 10 and 11, NTFPFragment for 4 and 12,
                // NonFarmingFragment for 5, and OtherFarmFragment for all remaining ids, including
                // unlisted ones.
                when (LPSelectedMemberFragment.fragmentId) {
                    1 -> {
                        // Nothing opens when memberData is null. The child fragments below also
                        // need the tab callback, and nothing opens without it.
                        fragment = memberData?.let {
                            BusinessOrganizationFragment.newInstance(it)
                        }
                        if (fragment != null) {
                            navigationManager?.open(
                                fragment, true
                            )
                        }
                    }

                    2 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    3 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                LivestocksFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    4 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                NTFPFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    5 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                NonFarmingFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    6 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    7 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    8 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    9 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    10 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                LivestocksFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    11 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                LivestocksFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    12 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                NTFPFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    13 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    14 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    15 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    16 -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }

                    else -> {
                        fragment = memberData?.let {
                            onNextButtonClickListener?.let { listener ->
                                OtherFarmFragment.newInstance(it, listener)
                            }
                        }
                        if (fragment != null) {
                            replaceContentFragment(fragment)
                        }
                    }
                }

            }

        }
    }

    /**
     * Rebinds recycler_activities to a new ActivitiesAdapter over activitiesList and updates the
     * count label. With an empty list nothing is bound or relabelled, so an earlier adapter and
     * label stay in place.
     */
    private fun setActivitiesAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()

        if (activitiesList != null && activitiesList!!.isNotEmpty()) {
            val layoutParams: ViewGroup.MarginLayoutParams? =
                recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_8)
            recycler_activities?.layoutParams = layoutParams
            recycler_activities?.setBackgroundResource(R.drawable.box_bg_corner)
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()
            // The adapter receives activitiesList itself, which is why deleteActivities can remove
            // from the list and then only call notifyDataSetChanged.
            activitiesAdapter = activitiesList?.let { ActivitiesAdapter(requireActivity(), it) }
            activitiesAdapter?.listener = this
            recycler_activities?.adapter = activitiesAdapter

            txtActivitiesCount?.text =
                resources.getString(R.string.infra_and_equipment_for_farming) + " - (" + activitiesList?.size + ')'

        }
    }

    /**
     * Rebuilds distinctCropsList from cropsList and binds a new CropHouseHoldAdapters to it, with
     * margins and a framed background. The count label is taken from the size of cropsList.
     */
    private fun setCropsAdapter() {

        VprpPreference.instance?.getString(requireActivity(), "data_status")

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()
        // distinctBy keeps the first row for each memberId and activityId pair in the original
        // order. For example, two rows with the same pair show as one row.
        distinctCropsList =
            cropsList?.distinctBy { it.memberId to it.activityId }?.toMutableList()
        if (distinctCropsList != null && distinctCropsList!!.isNotEmpty()) {
            recycler_members?.setBackgroundResource(R.drawable.box_bg_corner)
            val layoutParams: ViewGroup.MarginLayoutParams? =
                recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            layoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            recycler_members?.layoutParams = layoutParams
            cropsAdapter = CropHouseHoldAdapters(requireActivity(), distinctCropsList!!)
            cropsAdapter?.listener = this
            recycler_members?.adapter = cropsAdapter
            txtCropsCount?.text =
                resources.getString(R.string.crops_for_household_4) + " - (" + cropsList?.size + ')'
        }


    }


    /**
     * Receives row clicks from both adapters: img_delete carries a ProfileDetail from the crops
     * list, and img_remove carries a ProfileDetailSupport from the support list. Once the data is
     * submitted, both clicks are ignored.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_delete -> {
                if (status != "submitted") {
                    deleteAlert(data as ProfileDetail)
                }
            }

            R.id.img_remove -> {
                if (status != "submitted") {
                    deleteActivities(data as ProfileDetailSupport)
                }
            }

        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Asks for confirmation, then removes the support row from activitiesList and deletes the
     * member's stored row by its category and support ids. When the list becomes empty, the frame
     * shrinks to margin_1 margins with a transparent background, since setActivitiesAdapter does
     * not touch an empty list.
     */
    private fun deleteActivities(data: ProfileDetailSupport) {
        if (isAdded) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))

            builder.setPositiveButton(
                getString(R.string.lbl_yes)
            ) { _, _ ->
                activitiesList?.remove(data)
                // user_details is read again at confirmation time. The stored row is deleted only
                // when both ids and the user details are present.
                val dao = LHProfileDao()
                val prefUtil = PrefUtil(WeakReference(requireContext()))
                val sharedPref = prefUtil.sharedPref
                val jsonValue = sharedPref!!.getString("user_details", null)
                val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                    jsonValue,
                    UserDetails::class.java
                )
                data.supportId?.let {
                    supportId ->
                    data.categoryId?.let { categoryId ->
                        if (userDetails != null) dao.deleteCropsCST(
                            requireActivity(),
                            userDetails,
                            categoryId.toString(),
                            supportId.toString(),
                            memberData?.id
                        )
                    }
                }

                //Updating UI
                if (activitiesList != null && activitiesList?.size == 0) {
                    val layoutParams: ViewGroup.MarginLayoutParams? =
                        recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin =
                        resources.getDimensionPixelSize(R.dimen.margin_1)
                    layoutParams?.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.margin_1)
                    recycler_activities?.layoutParams = layoutParams
                    recycler_activities?.setBackgroundResource(android.R.color.transparent)
                }

                activitiesAdapter?.notifyDataSetChanged()
                txtActivitiesCount?.text =
                    resources.getString(R.string.infra_and_equipment_for_farming) + " - (" + activitiesList?.size + ')'
            }

            builder.setNegativeButton(
                getString(R.string.lbl_no)
            ) { dialog, _ ->
                dialog.dismiss()
            }

            val alert: AlertDialog = builder.create()

            alert.show()
        }
    }

    /**
     * Asks for confirmation, then drops the crop row from both lists, deletes the stored row by
     * its activity and activity type ids, and reloads from storage through getADA. When cropsList
     * becomes empty, the support category spinner is hidden and the crops frame shrinks.
     */
    private fun deleteAlert(data: ProfileDetail) {
        if (isAdded) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))

            builder.setPositiveButton(
                getString(R.string.lbl_yes)
            ) { dialog, _ ->
                cropsList?.remove(data)
                // remove drops the first element equal to data, so distinctCropsList loses the row
                // too when it holds an equal one.
                distinctCropsList?.remove(data)

                val dao = LHProfileDao()
                val prefUtil = PrefUtil(WeakReference(requireContext()))
                val sharedPref = prefUtil.sharedPref
                val jsonValue = sharedPref!!.getString("user_details", null)
                val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                    jsonValue,
                    UserDetails::class.java
                )
                Log.d("checkingDelecte","${data.activityId?.toString()} ${data.activityTypeId?.toString()}")

                data.let {
                    // deleteCropsADA receives the ids as text, or null when the row has none.
                    if (userDetails != null) dao.deleteCropsADA(
                        requireActivity(),
                        userDetails,
                        it.activityId?.toString(),
                        it.activityTypeId?.toString(),
                        memberData?.id
                    )
                }

                if (cropsList != null && cropsList?.size == 0) {
                    spinnerCategoryOfSupport?.visibility = View.GONE
                    val layoutParams: ViewGroup.MarginLayoutParams? =
                        recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.topMargin =
                        resources.getDimensionPixelSize(R.dimen.margin_1)
                    layoutParams?.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.margin_1)
                    recycler_members?.layoutParams = layoutParams
                    recycler_members?.setBackgroundResource(android.R.color.transparent)
                }

                // getADA rebuilds cropsList and the adapter only when stored rows remain. With
                // none left it changes nothing, and the old adapter is refreshed below.
                getADA()

                cropsAdapter?.notifyDataSetChanged()
                txtCropsCount?.text =
                    resources.getString(R.string.crops_for_household_4) + " - (" + cropsList?.size + ')'
            }

            builder.setNegativeButton(
                getString(R.string.lbl_no)
            ) { dialog, _ ->
                dialog.dismiss()
            }

            val alert: AlertDialog = builder.create()

            alert.show()

        }
    }

    /**
     * Stores the current activity selection for this member as a ProfileDetail built from the str*
     * fields. Ids are parsed with toIntOrNull, so a non-numeric id is stored as null, and nothing
     * is saved when the member has no id or the user details are missing.
     */
    private fun saveADA() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )
            ProfileDetail(
                strDomainId?.toIntOrNull(),
                strActivityId?.toIntOrNull(),
                strActivityTypeId?.toIntOrNull(),
                strActivity,
                strActivityType
            ).let { detail ->
                memberData?.id?.let {
                    if (userDetails != null) {
                        dao.saveCropsADA(requireActivity(), userDetails, it, detail)
                    }
                }
            }
        }


    }

    /**
     * Stores the current category and type of support for this member, built from the str* fields
     * in the same way saveADA stores an activity.
     */
    private fun saveCST() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )
            ProfileDetailSupport(
                strDomainId?.toIntOrNull(),
                strCategoryOfSupportId?.toIntOrNull(),
                strTypeOfSupportId?.toIntOrNull(),
                strCategoryOfSupport,
                strTypeOfSupport
            ).let { support ->
                memberData?.id?.let {
                    if (userDetails != null) {
                        dao.saveCropsCST(requireActivity(), userDetails, it, support)
                    }
                }
            }
        }

    }

    /**
     * Reloads the member's stored crop rows into a new cropsList and shows them, then shows the
     * support category spinner and reloads its categories. Each row's ids are appended to the id
     * lists, and strActivityTypeId and strActivityId end up holding the last row's ids.
     */
    private fun getADA() {
        if (isAdded) {
            val dao = LHProfileDao()
            var listProfile: List<ProfileDetail>? = null
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )
            memberData?.id?.let {
                if (strDomainId != null && userDetails != null) {
                    listProfile =
                        dao.getProfileDetail(requireActivity(), userDetails, strDomainId!!, it)
                }
            }
            if (listProfile != null && listProfile.isNotEmpty()) {

                // Only a non-empty result replaces cropsList; an empty or missing result leaves
                // the current list in place.
                cropsList = mutableListOf()
                for (i in 0..<listProfile.size) {
                    val activity = listProfile[i].activity
                    val activityType = listProfile[i].activityType
                    val supportCategory = "$activityType - $activity"
                    strActivityTypeId = listProfile[i].activityTypeId.toString()
                    strActivityId = listProfile[i].activityId.toString()
                    strActivityTypeId?.let { activityTypeIds?.add(it) }
                    strActivityId?.let { activityIds?.add(it) }
                    // Only the domain, activity and activity type fields are copied into the new
                    // row; memberId is not set here.
                    ProfileDetail().apply {
                        domainId = listProfile[i].domainId
                        this.activity = listProfile[i].activity
                        activityId = listProfile[i].activityId
                        this.activityType = listProfile[i].activityType
                        activityTypeId = listProfile[i].activityTypeId
                    }.let {
                        cropsList?.add(
                            it
                        )
                    }
                }
                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                setCropsAdapter()
                getMasterDataForCategoryOfSupport()

            }
        }
    }


    /**
     * Reloads the member's stored support rows into a new activitiesList and binds them. An empty
     * or missing result leaves the current list and adapter as they are.
     */
    private fun getCST() {
        if (isAdded) {
            val dao = LHProfileDao()
            var listProfileSupport: List<ProfileDetailSupport>? = null
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )
            memberData?.id?.let {
                if (strDomainId != null) {
                    if (userDetails != null) {
                        listProfileSupport =
                            dao.getProfileDetailSupport(
                                requireActivity(),
                                userDetails,
                                strDomainId!!,
                                it
                            )
                    }
                }
            }
            if (listProfileSupport != null && listProfileSupport!!.isNotEmpty()) {
                activitiesList = mutableListOf()
                for (i in 0..<listProfileSupport!!.size) {
                    val activity = listProfileSupport!![i].category
                    val support = listProfileSupport!![i].support
                    val supportCategory = "$activity - $support"
                    ProfileDetailSupport().apply {
                        // Each row takes strDomainId as its domain rather than the stored value.
                        domainId = strDomainId?.toIntOrNull()
                        category = listProfileSupport!![i].category
                        categoryId = listProfileSupport!![i].categoryId
                        this.support = listProfileSupport!![i].support
                        supportId = listProfileSupport!![i].supportId
                    }.let {
                        activitiesList?.add(
                            it
                        )
                    }
                }
                setActivitiesAdapter()


            }
        }
    }

    /**
     * Keeps the 0/1 flags in step with the checkboxes. chkOthers also shows edtOther while checked
     * and hides it otherwise, without clearing the typed text.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.chkPonds -> {
                ponds = if (isChecked) {
                    1
                } else {
                    0
                }
            }

            R.id.chkWell -> {
                well = if (isChecked) {
                    1
                } else {
                    0
                }
            }

            R.id.chkCanal -> {
                canal = if (isChecked) {
                    1
                } else {
                    0
                }
            }

            R.id.chkRainfed -> {
                rainFed = if (isChecked) {
                    1
                } else {
                    0
                }
            }

            R.id.chkOthers -> {
                others = if (isChecked) {
                    1
                } else {
                    0
                }
                if (chkOthers?.isChecked == true) {
                    edtOther?.visibility = View.VISIBLE
                } else {
                    edtOther?.visibility = View.GONE
                }
            }

            R.id.chkSoil -> {
                soil = if (isChecked) {
                    1
                } else {
                    0
                }
            }


        }
    }

    /**
     * Saves the top section for this member as a Farming record. It holds the crop cycle count,
     * the area, the ponds, well, canal, rainfed and others flags, and the other-source text.
     */
    private fun save() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )

            if (chkOthers?.isChecked == true) {
                strEditOther = edtOther?.text.toString()
            } else {
                strEditOther = ""
            }

            Farming(
                strTypeOfCropCycle?.toIntOrNull(),
                if (edt_area?.text.toString() == "") 0.0 else edt_area?.text.toString()
                    .toDoubleOrNull(),
                ponds,
                well,
                canal,
                rainFed,
                others,
                strEditOther
            ).let { farming ->
                memberData?.id?.let {
                    if (userDetails != null) {
                        dao.saveCropsHousehold(requireActivity(), userDetails, it, farming)
                    }
                }
            }
            // The toast appears whenever the fragment is attached, whether or not the DAO call
            // ran.
            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the member's stored crop household record and restores the checkboxes, the
     * other-source text, the area and the crop-cycle value. With no record, every box is unchecked
     * and the area is empty. For submitted data, it then locks the crop section and spinners and
     * hides linearLay1 and linearLay2.
     */
    private fun getSavedData() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sharedPref = prefUtil.sharedPref
            val jsonValue = sharedPref!!.getString("user_details", null)
            val userDetails: UserDetails? = GsonBuilder().create().fromJson(
                jsonValue,
                UserDetails::class.java
            )

            val lhProfile = memberData?.id?.let {
                if (userDetails != null) {
                    dao.getCropsHousehold(requireActivity(), userDetails, it)
                } else null
            }

            chkPonds?.isChecked = lhProfile?.cropIrrSrcPond == 1
            chkWell?.isChecked = lhProfile?.cropIrrSrcWell == 1
            chkCanal?.isChecked = lhProfile?.cropIrrSrcCanal == 1
            chkRainfed?.isChecked = lhProfile?.cropIrrSrcRainfed == 1
            chkOthers?.isChecked = lhProfile?.cropIrrSrcOthers == 1
            if (chkOthers?.isChecked == true) {
                edtOther?.visibility = View.VISIBLE
                edtOther?.setText(lhProfile?.cropIrrSrcOthersEdit)

            } else {
                edtOther?.visibility = View.GONE
                edtOther?.setText("")
            }
            chkSoil?.isChecked = lhProfile?.cropSoilTestDoneRecent == 1
            edt_area?.setText(lhProfile?.cropAreaUnderCultivation?.toString() ?: "")
            // toString on a null value gives the text "null", which matches none of the spinner's
            // choices 1 to 4.
            strTypeOfCropCycle = lhProfile?.cropNumCycles.toString()

            if (status == "submitted") {
                leanerCropFor?.let { setViewsClickable(it, false) }
                spinnerActivityType?.isEnabled = false
                spinnerActivity?.isEnabled = false
                spinCropCycle?.isEnabled = false
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                linearLay1?.visibility = View.GONE
                linearLay2?.visibility = View.GONE
            }
        }
    }

    /**
     * Walks the view tree depth first, setting clickable and both focusable flags on every
     * descendant and then on the view itself.
     */
    fun setViewsClickable(view: View, clickable: Boolean) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setViewsClickable(child, clickable)
            }
        }
        view.isClickable = clickable
        view.isFocusable = clickable
        view.isFocusableInTouchMode = clickable
    }


}
