/*
 * Runs the animal-husbandry step of a member's livelihood profile. The user picks an activity type
 * and an activity, enters a livestock count, picks support categories and types, and answers four
 * fixed questions. Each spinner listener stores its pick in the str* fields and loads the next
 * drop-down from MasterDataDao. livestock() and infrastructureAndEquipment() turn those fields
 * into list rows and write them at once through LHProfileDao, while the four answers are written
 * only by save(). Saved rows and answers are read back in initViews, and a "submitted" status
 * hides the editing controls; newInstance must run before the view is built, because the member
 * and callback come from the companion.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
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
import com.brarevia.vprp.ui.livelihoodprofile.models.AnimalHusbandry
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Handles clicks for the five buttons registered in initViews and the delete icons of both lists.
 * Most state lives in nullable fields that listeners set and other methods read later, so the
 * order in which the spinners fire decides what gets saved.
 */
class LivestocksFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    var btn_next: Button? = null
    var btn_previous: Button? = null
    var btn_add: Button? = null
    var btn_save: Button? = null
    var txtLiveStockCount: TextView? = null
    var txtActivitiesCount: TextView? = null
    var txtAssets: TextView? = null
    /**
     * Set in onAttach from the host activity and first used in onStart, so it is initialised
     * before any toolbar call.
     */
    lateinit var mListener: FIListener
    var txtInfra: TextView? = null
    var txtMedical: TextView? = null
    var txtSupplimentary: TextView? = null
    var membersAdapter: CropHouseHoldAdapters? = null
    /**
     * Reassigned by both list setters; each RecyclerView keeps the instance it was given, so this
     * field only refers to the most recent one.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Read from the "data_status" preference in initViews. When it equals "submitted", the saved
     * data is shown read-only and list deletions are ignored.
     */
    lateinit var status: String


    /**
     * The four question spinners are assigned in setSpinnerData, not in initViews, so they are
     * still null before that call.
     */
    var spinner_infra: Spinner? = null
    var spinner_assets: Spinner? = null
    var spinner_medical: Spinner? = null
    var spinner_supplimentary: Spinner? = null
    var spinnerActivityType: Spinner? = null
    var spinnerActivity: Spinner? = null
    /**
     * The current activity-type pick, set by the type spinner; it labels and keys the next
     * livestock row.
     */
    var strActivityType: String? = null
    var strActivityTypeId: String? = null
    var strActivity: String? = null
    /**
     * The pending activity id. It is set on every activity pick past the placeholder, before the
     * duplicate check, and cleared to null after livestock() adds the row. Clearing it means a
     * later infrastructure answer adds nothing. getADA leaves it holding the last loaded row's id.
     */
    var strActivityId: String? = null
    var edit_live_stock_number: EditText? = null
    /**
     * The livestock count as typed. saveADA stores it as an Int: "0" when empty, null when it is
     * not a whole number.
     */
    var strTypeOfLHstock: String? = null
    /**
     * The id of the picked support category, as text; compareCST and saveCST pair it with the
     * support type id.
     */
    var strCategoryOfSupportId: String? = null
    var strCategoryOfSupport: String? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var strTypeOfSupportId: String? = null
    var strTypeOfSupport: String? = null
    /**
     * The id of the animal-husbandry domain, found by getMasterDataForDropDowns. It scopes every
     * LHProfileDao read and is saved as an Int on each row. If no domain matches, it becomes the
     * text "null" rather than null, so the ?: fallbacks do not apply and toIntOrNull gives null.
     */
    var strDomainId: String? = null
    var edtSupportOther: EditText? = null
    /**
     * Parsed from the "user_details" preference in initViews and null when that preference is
     * missing. Most other methods parse their own copy instead of reading this field.
     */
    var userDetails: UserDetails? = null
    /**
     * Free text for an "Others" or "Any Other-Specify" activity, appended to strActivity by
     * livestock().
     */
    var stredtOtherSpecify: String = ""
    var edtOtherSpecify: EditText? = null
    /**
     * Free text appended to the support type name by infrastructureAndEquipment().
     */
    var stredtSupportOther: String? = null
    var btn_add_activity: Button? = null

    /**
     * Livestock rows behind recycler_members; its size, not the distinct list's, is what the count
     * label shows.
     */
    var cropsList: MutableList<ProfileDetail>? = ArrayList()
    /**
     * cropsList with rows sharing memberId and activityId collapsed; the members adapter is built
     * from this list.
     */
    var distinctCropsList: MutableList<ProfileDetail>? = ArrayList()
    /**
     * Support rows shown in recycler_activities; getCST replaces the whole list when stored rows
     * exist.
     */
    var activitiesList: MutableList<ProfileDetailSupport>? = ArrayList()
    var activitiesAdapter: ActivitiesAdapter? = null
    /**
     * Every activity type id picked or loaded, duplicates included; the whole list is passed to
     * the category and type-of-support queries.
     */
    var activityTypeIds: MutableList<String>? = ArrayList()
    /**
     * Every activity id that passed the duplicate check or was loaded; it is passed to the same
     * queries.
     */
    var activityIds: MutableList<String>? = ArrayList()

    var recycler_members: RecyclerView? = null
    var recycler_activities: RecyclerView? = null

    /**
     * Answers to the four fixed questions. They start as "" and are replaced by getSavedData,
     * which sets null when nothing is stored. The spinner listeners then change them, and save()
     * writes them.
     */
    var strInfra: String? = ""
    var strAssets: String? = ""
    var strMedical: String? = ""
    var strSupplementary: String? = ""
    /**
     * Hidden together with the other editing controls when status is "submitted".
     */
    var layoutSupportCategory: FrameLayout? = null
    var layoutTypeOfSupport: FrameLayout? = null
    var layoutActivity: FrameLayout? = null
    var txtLiveStockLabel: TextView? = null

    /**
     * Throws a RuntimeException when the host activity does not implement FIListener, so mListener
     * is set whenever attach returns normally.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mListener =  if (context is FIListener) {
            context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Reapplies the toolbar setup on every start, so coming back to this fragment restores its
     * title and back arrow and hides the language drop-down.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        mListener.setToolbarTitle(resources.getString(R.string.lbl_AnimalHusbandry))
    }

    /**
     * The member and callback live here rather than in fragment arguments, so every instance reads
     * whatever the latest newInstance call stored.
     */
    companion object {
        var memberData: Members? = null
        var onNextButtonClickListener: CustomTabFragment? = null
        fun newInstance(data: Any, callback: CustomTabFragment): LivestocksFragment{
            // Throws ClassCastException when data is not a Members.
            memberData = data as Members
            onNextButtonClickListener = callback
            return LivestocksFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livestocks, container, false)
        // Uses the companion's memberData, which stays null if newInstance never ran; initViews
        // reads the same value when loading saved data.
        setNewTopDetails(this.requireContext(), view,memberData)
        initViews(view)

        return view
    }

    /**
     * Binds the views, then loads in a fixed order. The drop-down master data comes first, because
     * it sets strDomainId, which every later read needs. Then come the saved answers, the four
     * question spinners, the saved livestock rows and the saved support rows. All loading is
     * skipped when the fragment is not added, leaving only the bound views.
     */
    @SuppressLint("CutPasteId")
    private fun initViews(root: View) {
        recycler_activities=root.findViewById(R.id.recycler_activities)
        recycler_members = root.findViewById(R.id.recycler_members)
        txtLiveStockCount=root.findViewById(R.id.txtLiveStockCount)
        txtActivitiesCount=root.findViewById(R.id.txtActivitiesCount)
        btn_add = root.findViewById(R.id.btn_add)
        btn_save = root.findViewById(R.id.btnSave)

        txtInfra = root.findViewById(R.id.txt_infra)
        txtAssets = root.findViewById(R.id.txt_assets)
        btn_add_activity=root.findViewById(R.id.btn_add_activity)

        layoutTypeOfSupport=root.findViewById(R.id.layoutTypeOfSupport)
        layoutActivity=root.findViewById(R.id.layoutActivity)
        txtLiveStockLabel=root.findViewById(R.id.txt_liveStockLabel)
        layoutSupportCategory=root.findViewById(R.id.layoutSupportCategory)

        txtMedical = root.findViewById(R.id.txt_medical)
        txtSupplimentary = root.findViewById(R.id.txt_supplimentary)
        edit_live_stock_number = root.findViewById(R.id.edt_number)
        btn_next = root.findViewById(R.id.btn_next)
        btn_previous = root.findViewById(R.id.btn_previous)

        spinnerActivityType=root.findViewById(R.id.spinnerActivityType)
        spinnerActivity=root.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport=root.findViewById(R.id.spinnerCategoryOfSupport)
        // The category spinner stays hidden until a livestock row exists; livestock() or getADA
        // shows it.
        spinnerCategoryOfSupport?.visibility=View.GONE
        spinnerTypeOfSupport=root.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther=root.findViewById(R.id.edtSupportOther)
        edtOtherSpecify=root.findViewById(R.id.edtOtherSpecify)

        btn_next?.setOnClickListener(this)
        btn_previous?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_add_activity?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        var instanceRef = VprpPreference.getInstance()
        // getString may return null; toString then gives "null", which simply does not equal
        // "submitted".
        status = instanceRef?.getString(requireActivity(), "data_status").toString()
        if (isAdded) {
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            // The !! throws NullPointerException when PrefUtil holds no preferences object.
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            // Gson returns null for a null string. A missing "user_details" therefore leaves
            // userDetails null, and the master-data queries below are skipped.
            userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)

            getMasterDataForDropDowns()
            // The saved answers are read before the spinners are built, which select them.
            getSavedData()
            // Builds the four question spinners and selects the answers just read into strInfra
            // and the others.
            setSpinnerData(root)
            // Must follow getMasterDataForDropDowns, which sets strDomainId; without it the saved
            // rows are not read.
            getADA()
            getCST()
            // On the first call, spinner_infra, spinner_medical, spinner_supplimentary and
            // spinner_assets were still null, because setSpinnerData assigns them. Only this
            // second call can hide them when status is "submitted". It also reads the four answers
            // again.
            getSavedData()
            // The support add button starts disabled; only a non-duplicate type-of-support pick
            // enables it.
            enableDisableCategoryAddButton(false)

            textChangeCaptures(edit_live_stock_number!!)
        }


    }

    /**
     * Styles btn_add to match its enabled flag: a dark grey tint with white text when enabled,
     * light grey with light grey text when disabled.
     */
    private fun enableDisableAddButton(enable: Boolean) {
        if (enable) {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            val colorWithCode = ContextCompat.getColor(
                requireContext(),
                R.color.grey_next_btn
            )
            btn_add?.backgroundTintList = (ColorStateList.valueOf(colorWithCode))
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        } else {
            btn_add?.setBackgroundResource(R.drawable.square_button)
            val colorWithCode = ContextCompat.getColor(
                requireContext(),
                R.color.greyLight
            )
            btn_add?.backgroundTintList = (ColorStateList.valueOf(colorWithCode))
            btn_add?.setTextColor(Color.LTGRAY)
            btn_add?.isEnabled = false

        }


    }

    /**
     * Applies the same styling to btn_add_activity. Its enabled flag is what lets a click reach
     * infrastructureAndEquipment(), since onClick itself checks nothing.
     */
    private fun enableDisableCategoryAddButton(enable: Boolean) {
        if (enable) {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            val colorWithCode = ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_next_btn
            )
            btn_add_activity?.backgroundTintList = (ColorStateList.valueOf(colorWithCode))
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.square_button)
            val colorWithCode = ContextCompat.getColor(
                    requireContext(),
                    R.color.greyLight
            )
            btn_add_activity?.backgroundTintList = (ColorStateList.valueOf(colorWithCode))
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false

        }


    }

    private fun textChangeCaptures(edt: EditText) {
        edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


    /**
     * Finds the animal-husbandry entry among the activity domains by its short name, keeps its id
     * in strDomainId, and fills the activity-type spinner with that domain's types. When
     * userDetails is null, both queries are skipped and the spinner gets no adapter.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        var masterDataList: MutableList<MasterList>? = ArrayList()
        val activityTypeList = userDetails?.let { masterDataDao.getActivityDomain(requireActivity(), it, "1") }
        val animalHusbandryMasterList = activityTypeList?.firstOrNull { it?.mstShortName== AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
        strDomainId=animalHusbandryMasterList?.id.toString()
        masterDataList= userDetails?.let { masterDataDao.getActivityTypes(requireActivity(), it,strDomainId?:"") }
        if (masterDataList != null) {
            setActivityTypeSpinnerAdapter(masterDataList)
        }
    }

    /**
     * Binds the activity types with no placeholder row, so the spinner starts on the first type.
     * Once laid out, it reports that selection, which loads the type's activities without a tap.
     * An empty list leaves the spinner unbound.
     */
    private fun setActivityTypeSpinnerAdapter(masterDataList: MutableList<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerDropDownAdapter = ArrayAdapter<Any?>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.mstName }
            )
            spinnerDropDownAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivityType?.adapter = spinnerDropDownAdapter
            spinnerActivityType?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val name: String?=masterDataList[position].mstName
                    strActivityType= name
                    strActivityTypeId=masterDataList[position].id
                    // Each selection appends, so picking a type again adds its id again; the
                    // support queries receive the whole list.
                    strActivityTypeId?.let { activityTypeIds?.add(it) }
                    masterDataList[position].id?.let { getMasterDataForActivity(it) }
                    // The count field stays locked until an activity is picked in the next
                    // spinner.
                    edit_live_stock_number?.isEnabled=false
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Loads one type's activities, sorts them by name, and moves "Others" and then "Any
     * Other-Specify" to the end. A placeholder with id "0" then goes on top. For example, Goat,
     * Any Other-Specify, Cow, Others becomes placeholder, Cow, Goat, Others, Any Other-Specify. A
     * null result, as when userDetails is null, leaves the activity spinner with its previous
     * adapter.
     */
    private fun getMasterDataForActivity(activityTypeId: String) {
        val masterDataDao = MasterDataDao()
        var masterDataList: MutableList<MasterList>? = ArrayList()
        masterDataList= userDetails?.let { masterDataDao.getActivity(requireActivity(), it, activityTypeId) }
        val fpoMasterList = masterDataList?.firstOrNull { it.mstName == "Others" }
        val othersSpecifyMasterList = masterDataList?.firstOrNull { it.mstName == "Any Other-Specify" }
        if (masterDataList != null) {
            // compareBy uses String order, which is case-sensitive and puts null names first.
            masterDataList.sortWith(compareBy { it.mstName })
        }
        if (fpoMasterList != null) {
            masterDataList?.remove(fpoMasterList)
            masterDataList?.add(masterDataList.size, fpoMasterList)
        }
        if (othersSpecifyMasterList != null) {
            masterDataList?.remove(othersSpecifyMasterList)
            masterDataList?.add(masterDataList.size, othersSpecifyMasterList)
        }
        val masterData = MasterList()
        masterData.mstName = getString(R.string.lbl_pleaseSelect)
        masterData.id = "0"
        // The placeholder is added even to an empty list, so any non-null result gives the spinner
        // at least one row.
        masterDataList?.add(0, masterData)
        if (masterDataList != null) {
            setActivitySpinnerAdapter(masterDataList)
        }
    }


    /**
     * Position 0 is the placeholder and only locks the count field. A real pick stores its name
     * and id and is refused if that activity is already stored for this member. An accepted pick
     * is added to activityIds, reloads the support categories for the widened id list, and unlocks
     * the count field.
     */
    private fun setActivitySpinnerAdapter(masterDataList: MutableList<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerDropDownAdapter = ArrayAdapter<Any?>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.mstName }
            )
            spinnerDropDownAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = spinnerDropDownAdapter
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strActivity = masterDataList[position].mstName
                        strActivityId = masterDataList[position].id
                        if (compareADA(strActivityId, strActivity) == false) {
                            strActivityId?.let { activityIds?.add(it) }
                            getMasterDataForCategoryOfSupport()
                            edit_live_stock_number?.isEnabled=true

                            // Only these two names show the free-text field. Any other pick hides
                            // it and clears the text, so livestock() does not append stale text.
                            if(strActivity.equals("Any Other-Specify") || strActivity.equals("Others") ) {
                                edtOtherSpecify?.visibility = View.VISIBLE
                            }else{
                                edtOtherSpecify?.visibility = View.GONE
                                edtOtherSpecify?.text?.clear()
                            }

                        } else {
                            val msg = getString(R.string.lbl_activity_already_added)
                            alterMessage(msg)
                            // Resetting fires this listener again with position 0, which locks the
                            // count field; strActivity and strActivityId keep the refused pick.
                            spinnerActivity?.setSelection(0)
                        }
                    }else{
                        edit_live_stock_number?.isEnabled=false
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Shows msg in a plain dialog whose only button closes it; the duplicate warnings use it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialogInterface, which ->
            dialogInterface.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Asks for the support categories linked to all collected activity type ids and activity ids.
     * Of the result it keeps only the rows whose trimmed name equals the localized Equipment or
     * Infrastructure string, and every other category is dropped. Because matching goes through
     * getString, master-data names must equal the current locale's resource text. A null or empty
     * result leaves the spinner as it was.
     */
    private fun getMasterDataForCategoryOfSupport() {
        val masterDataDao = MasterDataDao()
        var masterDataList: MutableList<SupportTypeMapping>? = ArrayList()

        if (activityTypeIds != null && activityIds != null && userDetails != null) {
            masterDataList = masterDataDao.getCategoryOfSupport(requireActivity(), userDetails!!, activityTypeIds!!, activityIds!!)
        }
        if (!masterDataList.isNullOrEmpty()) {
            var filteredListInfrastructure: SupportTypeMapping? = null
            var filteredListEquipment: SupportTypeMapping? = null
            // When several rows share a name, only the first one is offered.
            filteredListInfrastructure = masterDataList.firstOrNull { it.supportCategoryName?.trim() == getString(R.string.lblInfrastructure) }
            filteredListEquipment = masterDataList.firstOrNull {it.supportCategoryName?.trim() == getString(R.string.lblEquipment) }
            var sortedList: MutableList<SupportTypeMapping> = ArrayList()

                masterDataList.sortWith(compareBy { it.supportCategoryName })
            // Any exception thrown while building the list or binding the spinner is caught below
            // and discarded.
            try {
                var pleaseSelect = SupportTypeMapping()
                pleaseSelect.supportCategoryName = getString(R.string.lbl_pleaseSelect)
                pleaseSelect.supportCategoryId = 0
                // Order is fixed: the placeholder first, then Equipment, then Infrastructure.
                sortedList.add(0, pleaseSelect)
                if (filteredListEquipment != null) {
                    // Index 1 is valid here because the placeholder already sits at index 0.
                    sortedList.add(1, filteredListEquipment)
                }
                if (filteredListInfrastructure != null) {
                    sortedList.add(filteredListInfrastructure)
                }

                setCategoryOfSupportSpinnerAdapter(sortedList)

            } catch (e: Exception) {

            }

        }
    }




    /**
     * A pick past the placeholder records the category and loads its support types. Going back to
     * the placeholder changes nothing, so strCategoryOfSupportId keeps the earlier category and
     * the type spinner keeps its list.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerDropDownAdapter = ArrayAdapter<Any?>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.supportCategoryName }
            )
            spinnerDropDownAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = spinnerDropDownAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strCategoryOfSupportId = masterDataList[position].supportCategoryId.toString()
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
     * Loads the support types for one category and the collected ids, then orders them like the
     * activity list. They are sorted by name, "Others" and then "Any Other-Specify" go last, and a
     * placeholder with id 0 goes first. When an id list or userDetails is null, nothing is queried
     * and the type spinner keeps its previous adapter.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String) {
        val masterDataDao = MasterDataDao()
        var masterDataList: MutableList<SupportTypeMapping>? = ArrayList()
        masterDataList = if (activityTypeIds != null && activityIds != null && userDetails != null) {
            masterDataDao.getTypeOfSupport(requireActivity(), userDetails!!, supportCatId, activityTypeIds!!, activityIds!!)
        } else {
            null
        }
        val fpoMasterList = masterDataList?.firstOrNull { it.supportTypeName == "Others" }
        val othersSpecifyMasterList = masterDataList?.firstOrNull { it.supportTypeName == "Any Other-Specify" }
        if (masterDataList != null) {
            masterDataList.sortWith(compareBy { it.supportTypeName })
        }
        if (fpoMasterList != null) {
            masterDataList?.remove(fpoMasterList)
            masterDataList?.add(masterDataList.size, fpoMasterList)
        }
        if (othersSpecifyMasterList != null) {
            masterDataList?.remove(othersSpecifyMasterList)
            masterDataList?.add(masterDataList.size, othersSpecifyMasterList)
        }
        var pleaseSelect = SupportTypeMapping()
        pleaseSelect.supportTypeName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.typeOfSupportId = 0
        masterDataList?.add(0, pleaseSelect)

        if (masterDataList != null) {
            setTypeOfSupportSpinnerAdapter(masterDataList)
        }
    }

    /**
     * Checks each real pick against the stored support rows with the same category and type. A new
     * pick enables the add button, and a duplicate is refused with a dialog. Choosing the
     * placeholder disables the add button and hides and clears the free-text field.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            val spinnerDropDownAdapter = ArrayAdapter<Any?>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.supportTypeName }
            )
            spinnerDropDownAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = spinnerDropDownAdapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId.toString()
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        // compareCST uses strCategoryOfSupportId, so each type pick is checked
                        // against the category picked last.
                        if (compareCST(strTypeOfSupportId?:"", strCategoryOfSupportId) == false) {

                            enableDisableCategoryAddButton(true)
                            // this support type asks for a free-text entry
                            if(strTypeOfSupportId.equals("287")){
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }else{
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                                // Other support types are added and saved at once; type 287 waits
                                // for the add button so the typed text is included.
                                infrastructureAndEquipment()
                            }

                        } else {
                            val msg = getString(R.string.lbl_activity_already_added)
                            alterMessage(msg)
                            // Resetting re-enters this listener at position 0, which disables the
                            // add button and clears the free-text field.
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
     * Returns true when a stored row for this member and strDomainId has the same activity id,
     * unless the picked name is exactly "Others"; "Any Other-Specify" is not exempt. It reads the
     * store, not cropsList, and livestock() writes rows there through saveADA as soon as they are
     * added. It returns false when the fragment is not added or the member, domain or user details
     * are missing.
     */
    private fun compareADA(strActivityId: String?, strActivity: String?): Boolean {
        var isDuplicateFound = false
        val lhProfileDao = LHProfileDao()
        if (isAdded) {
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
            var profileDetailList: MutableList<ProfileDetail>? =
                strDomainId?.let {
                    memberData?.id?.let { it1 ->
                        userDetails?.let { it2 ->
                            lhProfileDao.getProfileDetail(
                                    requireActivity(),
                                    it2,
                                    it, it1
                            )?.toMutableList()
                        }
                    }
                }
            if (!profileDetailList.isNullOrEmpty()) {
                for (i in profileDetailList.indices) {
                    // Ids are compared as text, so a stored null activity id becomes "null" and
                    // matches no real pick.
                    if (strActivity != "Others" && strActivityId == profileDetailList[i].activityId.toString()) {
                        isDuplicateFound = true
                    }
                }
            }
        }
        return isDuplicateFound
    }

    /**
     * Returns true when a stored support row for this member and strDomainId has both the same
     * support id and the same category id. "" is used for the domain when strDomainId is null. The
     * same type under a different category is therefore allowed. It returns false when the
     * fragment is not added or the member or user details are missing.
     */
    private fun compareCST(strTypeOfSupportId: String, strCategoryOfSupportId: String?): Boolean {
        var isDuplicateFound = false
        val lhProfileDao = LHProfileDao()
        if (isAdded) {
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
            var profileDetailSupportList: MutableList<ProfileDetailSupport>? =
                memberData?.id?.let {
                    memberData?.id?.let { it1 ->
                        userDetails?.let { it2 ->
                            lhProfileDao.getProfileDetailSupport(requireActivity(),
                                    it2,
                                    strDomainId?:"", it1)?.toMutableList()
                        }
                    }
                }
            if (!profileDetailSupportList.isNullOrEmpty()) {
                for (i in profileDetailSupportList.indices) {
                    if (strTypeOfSupportId == profileDetailSupportList[i].supportId.toString() && strCategoryOfSupportId == profileDetailSupportList[i].categoryId.toString()) {
                        isDuplicateFound = true
                    }
                }
            }
        }
        return isDuplicateFound
    }



    /**
     * Builds the four question spinners from fixed English lists. Infrastructure, medical and
     * supplementary share Please Select, Yes, No, Partial, while assets has its own list. Answers
     * are saved and restored as these exact strings, so a stored value must match character for
     * character, including the trailing space in "Need Repairing ".
     */
    private fun setSpinnerData(root: View) {
        if (isAdded) {
            val spinner_infraArray = arrayOf(
                    "Please Select",
                    "Yes",
                    "No",
                    "Partial"
            )
            val spinner_assetsArray = arrayOf(
                    "Please Select",
                    "Additional Infrastructure Required",
                    "In good condition",
                    "Need Repairing "
            )
            spinner_infra = root.findViewById(R.id.spinner_infra) as Spinner
            spinner_assets = root.findViewById(R.id.spinner_assets) as Spinner
            // The frame around the assets spinner; its background switches with the infrastructure
            // answer.
            var fram_assets: FrameLayout? = root.findViewById(R.id.fram_assets) as FrameLayout

            spinner_medical = root.findViewById(R.id.spinner_medical) as Spinner
            spinner_supplimentary = root.findViewById(R.id.spinner_supplimentary) as Spinner

            var mAdapterMember = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text, spinner_infraArray
            )
            mAdapterMember.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinner_infra?.adapter = mAdapterMember

            var mAdapterMemberassets = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text, spinner_assetsArray
            )
            mAdapterMemberassets.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinner_assets?.adapter = mAdapterMemberassets

            var mAdapterMedical = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text, spinner_infraArray
            )
            mAdapterMedical.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinner_medical?.adapter = mAdapterMedical
            var mAdapterSupplimentary = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text, spinner_infraArray
            )
            mAdapterSupplimentary.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinner_supplimentary?.adapter = mAdapterSupplimentary
            // A value that is not in the adapter gives position -1. A null field skips the
            // selection entirely. The saved infrastructure answer is selected at once, before its
            // listener is set, so showing it again does not add the livestock entry again.
            strInfra?.let { spinner_infra?.setSelection(mAdapterMember.getPosition(it), false) }
            strAssets?.let { spinner_assets?.setSelection(mAdapterMemberassets.getPosition(it)) }
            strMedical?.let { spinner_medical?.setSelection(mAdapterMedical.getPosition(it)) }
            strSupplementary?.let { spinner_supplimentary?.setSelection(mAdapterSupplimentary.getPosition(it)) }

            // A real answer stores strInfra and shows or hides the assets question. It then calls
            // livestock(), which turns a pending activity and count into a livestock row. "No"
            // also disables the assets spinner, resets it to the placeholder and greys its frame.
            spinner_infra?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    if (i > 0) {
                        this@LivestocksFragment.strInfra = parent.selectedItem.toString()
                        if (strInfra.equals("No")) {
                            spinner_assets?.isEnabled = false
                            spinner_assets?.setSelection(0)
                            spinner_assets?.visibility = View.GONE
                            fram_assets?.setBackgroundResource(R.drawable.box_background_two)
                        } else {
                            spinner_assets?.isEnabled = true
                            spinner_assets?.visibility = View.VISIBLE
                            fram_assets?.setBackgroundResource(R.drawable.box_background)
                        }
                        // Picking an answer is what adds the pending activity. With none pending
                        // (strActivityId null), livestock() returns at once.
                        livestock()
                    } else {
                        // Going back to the placeholder leaves strInfra unchanged, so save() still
                        // stores the earlier answer; only the assets question is hidden and reset.
                        spinner_assets?.visibility = View.GONE
                        spinner_assets?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            spinner_assets?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    // Unlike the infrastructure listener, these three also record position 0, so
                    // save() can store "Please Select" for them.
                    strAssets = parent.selectedItem.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            spinner_medical?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    strMedical = parent.selectedItem.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            spinner_supplimentary?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    strSupplementary = parent.selectedItem.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }


    /**
     * Uses childFragmentManager, so R.id.content_container is looked up inside this fragment's own
     * view. The transaction is committed without a back-stack entry, and commit() runs it later
     * rather than at once.
     */
    private fun replaceContentFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.content_container, fragment)
        transaction.commit()
    }

    /**
     * Turns the pending activity into a row and needs strActivityId and a non-empty count. It
     * appends two spaces and the free text to strActivity itself, so both the list and saveADA see
     * the suffix. For example, activity "Others", text "Duck" and count "5" give the list text
     * "Others  Duck 5", and with no text the name still gets two trailing spaces. After saving,
     * strActivityId is cleared and the category spinner is shown.
     */
    private fun livestock(){
        if (strActivityId == null) return
        strTypeOfLHstock= edit_live_stock_number?.text.toString()

        if(strTypeOfLHstock!="" && !strTypeOfLHstock.isNullOrEmpty()) {
            stredtOtherSpecify=edtOtherSpecify?.text.toString()
            strActivity=strActivity + "  " + stredtOtherSpecify
            val profileDetail = ProfileDetail()
            profileDetail.domainId = strDomainId?.toIntOrNull()
            profileDetail.activity = strActivity + " " + strTypeOfLHstock
            profileDetail.activityId = strActivityId?.toIntOrNull()
            profileDetail.activityType = strActivityType
            profileDetail.activityTypeId = strActivityTypeId?.toIntOrNull()
            cropsList?.add(profileDetail)
            setCropsAdapter()
            saveADA()
            strActivityId = null
            spinnerCategoryOfSupport?.visibility=View.VISIBLE

        }else{
            Toast.makeText(context,
                getString(R.string.lbl_add_livestock_count),
                Toast.LENGTH_SHORT
            ).show()
            // Resetting makes the user pick the answer again after typing a count, and that pick
            // calls this method again.
            spinner_infra?.setSelection(0)
        }
    }

    /**
     * Builds a support row from the current category and type picks, shows it, saves it through
     * saveCST and disables the add button again. Like livestock(), it appends two spaces and the
     * free text to strTypeOfSupport itself, so a type "Shed" with no text becomes "Shed  ". The
     * suffix does not pile up, because the type spinner resets strTypeOfSupport on each pick.
     * There is no duplicate check here; the enabled button stands for a pick that passed
     * compareCST.
     */
    private fun infrastructureAndEquipment(){
        stredtSupportOther=edtSupportOther?.text.toString()
        strTypeOfSupport= strTypeOfSupport + "  " + stredtSupportOther
        val profileSupport = ProfileDetailSupport()
        profileSupport.domainId = strDomainId?.toIntOrNull()
        profileSupport.category = strCategoryOfSupport
        profileSupport.categoryId = strCategoryOfSupportId?.toIntOrNull()
        profileSupport.support = strTypeOfSupport
        profileSupport.supportId = strTypeOfSupportId?.toIntOrNull()
        activitiesList?.add(profileSupport)
        setActivitiesAdapter()
        saveCST()
        enableDisableCategoryAddButton(false)

    }

    /**
     * btn_next reports "ANIMAL_HUSBANDRY" and LPSelectedMemberFragment.fragmentId to the callback,
     * then opens the next step chosen by that id. It does not call save(), so the four answers
     * persist only through btnSave; livestock and support rows were already written when added.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_add->{
            }
            R.id.btn_add_activity->{
                infrastructureAndEquipment()
            }
            R.id.btn_next->{
                onNextButtonClickListener?.onNextButtonClicked("ANIMAL_HUSBANDRY",LPSelectedMemberFragment.fragmentId)
                val colorWithCode = ContextCompat.getColor(
                        requireContext(),
                        R.color.btn_login
                )
                btn_next?.backgroundTintList = (ColorStateList.valueOf(colorWithCode))
                // next screen depends on the selected livelihood combination
                when (LPSelectedMemberFragment.fragmentId) {
                    // These ids and 25 open BusinessOrganizationFragment through
                    // navigationManager, while 11, 15, 22 and 27 put NonFarmingFragment in the
                    // child container. Every other id, including the else branch, puts
                    // NTFPFragment there. Nothing opens when memberData or the callback is null.
                    3, 6, 9, 18 -> {
                        memberData?.let {
                            val businessOrganizationFragment = BusinessOrganizationFragment.newInstance(
                                it
                            )
                            businessOrganizationFragment?.let { fragment ->
                                navigationManager?.open(
                                    fragment,
                                    true
                                )
                            }
                        }
                    }
                    10 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    11 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NonFarmingFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    13 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    15 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NonFarmingFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    16 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    21 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    22 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NonFarmingFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    24 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    25 -> {
                        memberData?.let {
                            val businessOrganizationFragment = BusinessOrganizationFragment.newInstance(
                                it
                            )
                            businessOrganizationFragment?.let { fragment ->
                                navigationManager?.open(
                                    fragment,
                                    true
                                )
                            }
                        }
                    }
                    26 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    27 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NonFarmingFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    28 -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                    else -> {
                        memberData?.let {
                            val fragment = onNextButtonClickListener?.let { listener -> NTFPFragment.newInstance(it, listener) }
                            if (fragment != null) replaceContentFragment(fragment)
                        }
                    }
                }

            }
            R.id.btn_previous -> {
                // Leaves through the activity's back handling without writing the four answers.
                requireActivity().onBackPressed()
            }
            // Writes only the four question answers; livestock and support rows were written when
            // they were added.
            R.id.btnSave -> {
                save()
                Toast.makeText(
                    context,
                    "Saved!",
                    Toast.LENGTH_SHORT
                ).show()
            }


        }
    }

    /**
     * Rebinds recycler_members from scratch with a new layout manager, a distinct copy of
     * cropsList and a new adapter. Rows with equal memberId and activityId keep only the first,
     * and the rows built here set no memberId, so in effect each activity shows once. For example,
     * rows with activity ids 12, 12 and 7 show two rows while the label says 3. An empty result
     * leaves the list, margins and label as they were.
     */
    private fun setCropsAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()
        distinctCropsList = cropsList?.distinctBy { Pair(it.memberId , it.activityId) }?.toMutableList()
                if (distinctCropsList.isNullOrEmpty() == false) {
                    recycler_members?.setBackgroundResource(R.drawable.box_bg_corner)
                    val layoutParams =recycler_members ?.layoutParams as? ViewGroup.MarginLayoutParams
                    if (layoutParams != null) {
                        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
                        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
                    }
                    recycler_members?.layoutParams = layoutParams
                    membersAdapter = distinctCropsList?.let { CropHouseHoldAdapters(requireActivity(), it) }
                    membersAdapter?.listener = this
                    recycler_members?.adapter = membersAdapter
                    txtLiveStockCount?.text = "${resources.getString(R.string.livestocks_4)} - (${cropsList?.size})"

                }
    }

    /**
     * Rebinds recycler_activities over activitiesList itself, with no de-duplication, and updates
     * its count label. The layout manager, background and margins are applied only when the list
     * has rows, so an empty list changes nothing.
     */
    private fun setActivitiesAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        if (activitiesList.isNullOrEmpty() == false) {
            val layoutParams =recycler_activities ?.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_8)
            }
            recycler_activities?.layoutParams = layoutParams
            recycler_activities?.setBackgroundResource(R.drawable.box_bg_corner)
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()
            activitiesAdapter = activitiesList?.let { ActivitiesAdapter(requireActivity(), it) }
            activitiesAdapter?.listener = this
            recycler_activities?.adapter = activitiesAdapter
            txtActivitiesCount?.text = "${resources.getString(R.string.infra_and_equipment_for_ah)} - (${activitiesList?.size})"

        }
    }

    /**
     * Both lists report their delete icons here, and the icon id decides the row type. data must
     * be a ProfileDetail for img_delete and a ProfileDetailSupport for img_remove, or the cast
     * throws. Submitted profiles ignore both.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_delete -> {
                val profileDetail = data as ProfileDetail
                if (status != "submitted") {
                    deleteAlert(profileDetail)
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
     * After confirmation it removes the row from both lists, since the adapter was built from
     * distinctCropsList. It then deletes the stored row by activity id and activity type id for
     * this member and refreshes the list and count. The id lists used for support queries keep the
     * removed ids.
     */
    private fun deleteAlert(data: ProfileDetail) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
                cropsList?.remove(data)
                distinctCropsList?.remove(data)
                val lhProfileDao = LHProfileDao()
                val weakContext = WeakReference<Context?>(requireContext())
                val pref: PrefUtil = PrefUtil(weakContext)
                val sharedPreferences = pref.sharedPref!!
                val userDetailsString = sharedPreferences.getString("user_details", null)
                val gson = GsonBuilder().create()
                val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
                userDetails?.let {
                    // Either id may be null and is then passed on as null.
                    lhProfileDao.deleteCropsADA(requireActivity(), it, data.activityId?.toString(), data.activityTypeId?.toString(), memberData?.id)
                }
                // cropsList, not the distinct list, decides when the list is empty. When it is,
                // the category spinner is hidden and the list loses its margins and background.
                if(cropsList?.size==0){
                    spinnerCategoryOfSupport?.visibility=View.GONE
                    val layoutParams = recycler_members?.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                    }
                    recycler_members?.layoutParams = layoutParams
                    recycler_members?.setBackgroundResource(android.R.color.transparent)
                }

                membersAdapter?.notifyDataSetChanged()
                txtLiveStockCount?.text = "${resources.getString(R.string.livestocks_4)} - (${cropsList?.size})"


            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
                dialogInterface.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Follows the same flow for support rows. The row always leaves activitiesList, but the stored
     * row is deleted only when both its category and support ids are known.
     */
    private fun deleteActivities(data: ProfileDetailSupport) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
                activitiesList?.remove(data)
                val lhProfileDao = LHProfileDao()
                val weakContext = WeakReference<Context?>(requireContext())
                val pref: PrefUtil = PrefUtil(weakContext)
                val sharedPreferences = pref.sharedPref!!
                val userDetailsString = sharedPreferences.getString("user_details", null)
                val gson = GsonBuilder().create()
                val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
               val categoryId= data.categoryId?.toString()
               val supportId = data.supportId?.toString()
                if (categoryId != null && supportId != null) {
                    userDetails?.let { lhProfileDao.deleteCropsCST(requireActivity(), it,  categoryId, supportId, memberData?.id)
                    }
                }
                if(activitiesList?.size==0){
                    val layoutParams = recycler_activities?.layoutParams as? ViewGroup.MarginLayoutParams
                    layoutParams?.apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_1)
                    }
                    recycler_activities?.layoutParams = layoutParams
                    recycler_activities?.setBackgroundResource(android.R.color.transparent)
                }
                activitiesAdapter?.notifyDataSetChanged()
                txtActivitiesCount?.text = "${resources.getString(R.string.infra_and_equipment_for_ah)} - (${activitiesList?.size})"

            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
                dialogInterface.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Writes the pending livestock row for this member. It is called only from livestock(), after
     * strActivity has its suffix, so the stored activity name includes the free text. The count is
     * stored as an Int: "5" gives 5, "5.5" gives null, and an empty count gives 0. Nothing is
     * written without a member id or user details.
     */
    private fun saveADA() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
            if(strTypeOfLHstock.isNullOrEmpty()){
                strTypeOfLHstock="0"
            }
            // Positional order: domain, activity and activity type ids, then the activity and type
            // names, null, and the count.
            val profileDetail = ProfileDetail(strDomainId?.toIntOrNull(),strActivityId?.toIntOrNull(),
                strActivityTypeId?.toIntOrNull(),strActivity,strActivityType,null,
                strTypeOfLHstock?.toIntOrNull())
            memberData?.id?.let {
                userDetails?.let { it1 ->
                    lhProfileDao.saveCropsADA(
                        requireActivity(),
                        it1,
                        it,
                        profileDetail
                    )
                }
            }
        }
    }

    /**
     * Writes the current support row for this member: the domain, category and type ids as Ints
     * plus both names, with strTypeOfSupport already carrying its suffix. It is called only from
     * infrastructureAndEquipment(), and nothing is written without a member id or user details.
     */
    private fun saveCST() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
            val profileDetailSupport = ProfileDetailSupport(strDomainId?.toIntOrNull(),strCategoryOfSupportId?.toIntOrNull(),
                strTypeOfSupportId?.toIntOrNull(),strCategoryOfSupport,strTypeOfSupport)
            memberData?.id?.let {
                userDetails?.let { it1 ->
                    lhProfileDao.saveCropsCST(
                            requireActivity(),
                            it1,
                            it,
                            profileDetailSupport
                    )
                }
            }
        }
    }

    /**
     * Loads this member's stored livestock rows for strDomainId into a new cropsList, with the
     * list text "activity count". Each row's type id and activity id are added to the id lists, so
     * the support categories cover them. With rows present, it shows the category spinner, rebinds
     * the list and reloads the categories. With none, cropsList and the spinner stay as they are.
     */
    private fun getADA() {
        if (isAdded) {
        val lhProfileDao = LHProfileDao()
        val weakContext = WeakReference<Context?>(requireContext())
        val pref: PrefUtil = PrefUtil(weakContext)
        val sharedPreferences = pref.sharedPref!!
        val userDetailsString = sharedPreferences.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
        var profileDetailList: MutableList<ProfileDetail>? = memberData?.id?.let {
            strDomainId?.let { it1 ->
                userDetails?.let { it2 ->
                    lhProfileDao.getProfileDetail(
                            requireActivity(),
                            it2, it1, it)?.toMutableList()
                }
            }
        }
        if (!profileDetailList.isNullOrEmpty()) {
            cropsList = ArrayList()
            for (i in profileDetailList.indices) {
                val activity = "${profileDetailList[i].activity}"
                val activityAndType = "${profileDetailList[i].activityType} - $activity ${profileDetailList[i].ahLivestockQty}"
                // A null id becomes the text "null" and is added to the id lists as such. After
                // the loop, both fields hold the last row's ids.
                strActivityTypeId = profileDetailList[i].activityTypeId.toString()
                strActivityId = profileDetailList[i].activityId.toString()
                strActivityTypeId?.let { activityTypeIds?.add(it) }
                strActivityId?.let { activityIds?.add(it) }
                val profileDetail = ProfileDetail()
                profileDetail.domainId = profileDetailList[i].domainId
                profileDetail.activity = ( profileDetailList[i].activity + " " + profileDetailList[i].ahLivestockQty)
                profileDetail.activityId = profileDetailList[i].activityId
                profileDetail.activityType = profileDetailList[i].activityType
                profileDetail.activityTypeId = profileDetailList[i].activityTypeId
                cropsList?.add(profileDetail)
            }
            spinnerCategoryOfSupport?.visibility=View.VISIBLE
            setCropsAdapter()
            getMasterDataForCategoryOfSupport()

        }
    }}

    /**
     * Loads this member's stored support rows into a new activitiesList and rebinds the list.
     * Names and ids are copied, but the domain id comes from strDomainId rather than the stored
     * row. Nothing changes when no rows are stored.
     */
    private fun getCST() {
        if (isAdded) {
        val lhProfileDao = LHProfileDao()
        val weakContext = WeakReference<Context?>(requireContext())
        val pref: PrefUtil = PrefUtil(weakContext)
        val sharedPreferences = pref.sharedPref!!
        val userDetailsString = sharedPreferences.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
        var profileDetailSupportList: MutableList<ProfileDetailSupport>? =
            memberData?.id?.let {
                strDomainId?.let { it1 ->
                    userDetails?.let { it2 ->
                        lhProfileDao.getProfileDetailSupport(requireActivity(),
                                it2,
                                it1, it)?.toMutableList()
                    }
                }
            }
        if (!profileDetailSupportList.isNullOrEmpty()) {
            activitiesList = ArrayList()
            for (i in profileDetailSupportList.indices) {
                val supportAndCategory = "${profileDetailSupportList[i].category} - ${profileDetailSupportList[i].support}"
                val profileDetailSupport = ProfileDetailSupport()
                profileDetailSupport.domainId = strDomainId?.let { it.toIntOrNull() }
                profileDetailSupport.category= profileDetailSupportList[i].category
                profileDetailSupport.categoryId = profileDetailSupportList[i].categoryId
                profileDetailSupport.support = profileDetailSupportList[i].support
                profileDetailSupport.supportId = profileDetailSupportList[i].supportId
                activitiesList?.add(profileDetailSupport)
            }
            setActivitiesAdapter()
        }
    }}

    /**
     * Writes the four answers as they currently stand in the fields. That can include nulls read
     * from an empty store, or "Please Select" from an assets, medical or supplementary spinner
     * left on its placeholder. Nothing is written without a member id or user details.
     */
    private fun save() {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val weakContext = WeakReference<Context?>(requireContext())
            val pref: PrefUtil = PrefUtil(weakContext)
            val sharedPreferences = pref.sharedPref!!
            val userDetailsString = sharedPreferences.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
            val animalHusbandry = AnimalHusbandry(
                strAssets,
                strMedical,
                strInfra,
                strSupplementary
            )
            memberData?.id?.let {
                userDetails?.let { it1 ->
                    lhProfileDao.saveAnimalHusbandry(
                        requireActivity(),
                        it1,
                        it,
                        animalHusbandry
                    )
                }
            }
        }
    }

    /**
     * Reads the stored answers into the four fields. All four become null when the member, its id
     * or the user details are missing, or when the store returns nothing. When status is
     * "submitted", it hides every editing control and shows the answers as text. Views that are
     * still null are skipped by the safe calls.
     */
    private fun  getSavedData() {
        if (isAdded) {
        val lhProfileDao = LHProfileDao()
        val weakContext = WeakReference<Context?>(requireContext())
        val pref: PrefUtil = PrefUtil(weakContext)
        val sharedPreferences = pref.sharedPref!!
        val userDetailsString = sharedPreferences.getString("user_details", null)
        val gson = GsonBuilder().create()
        val userDetails = gson.fromJson(userDetailsString, UserDetails::class.java)
        var animalHusbandry: AnimalHusbandry? = null
        if (memberData != null && memberData!!.id != null && userDetails != null) {
            animalHusbandry = memberData!!.id?.let {
                userDetails.let { it1 ->
                    lhProfileDao.getAnimalHusbandry(
                        requireActivity(),
                        it1, it
                    )
                }
            }
        }
        strInfra = animalHusbandry?.ahSupInfraAvl
        strAssets = animalHusbandry?.ahAssetCondition
        strMedical = animalHusbandry?.ahMedSupAvl
        strSupplementary = animalHusbandry?.ahSuppFeedAvl


        if (status == "submitted") {
            spinnerActivity?.visibility=View.GONE
            spinner_infra?.visibility=View.GONE
            spinner_medical?.visibility=View.GONE
            layoutTypeOfSupport?.visibility=View.GONE
            layoutSupportCategory?.visibility=View.GONE
            spinner_supplimentary?.visibility=View.GONE
            spinner_assets?.visibility=View.GONE
            edit_live_stock_number?.visibility=View.GONE
            btn_add?.visibility=View.GONE
            btn_add_activity?.visibility=View.GONE
            layoutActivity?.visibility=View.GONE
            txtLiveStockLabel?.visibility=View.GONE



            txtInfra?.text = animalHusbandry?.ahSupInfraAvl
            txtAssets?.text = animalHusbandry?.ahAssetCondition
            txtMedical?.text = animalHusbandry?.ahMedSupAvl
            txtSupplimentary?.text = animalHusbandry?.ahSuppFeedAvl
            txtInfra?.visibility = View.VISIBLE
            txtAssets?.visibility = View.VISIBLE
            txtMedical?.visibility = View.VISIBLE
            txtSupplimentary?.visibility = View.VISIBLE
        }
    }}
    /**
     * The contract the host activity must implement, checked in onAttach. It adds nothing to
     * FragmentInteractionListener, whose toolbar calls onStart uses.
     */
    interface FIListener: FragmentInteractionListener
}
