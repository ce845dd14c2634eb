/*
 * Shows and edits the forest-resource part of a village livelihood profile for one VO (village
 * organisation), keeping the data in local storage under the village number held in the
 * "village_num" preference. onCreateView loads the user details and VO id first, because the DAO
 * calls and the header need them. Then the NTFP master data fills two commodity spinners, and the
 * saved forest record and its two commodity lists (collected and not collected) fill the fields
 * and recycler views. Add buttons append picks to the in-memory lists and delete dialogs remove
 * them. Next saves the lists and the forest record, then opens a screen chosen by
 * VOLivelihoodServiceFragment.vofragmentId.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile

import android.app.AlertDialog
import android.content.Context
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
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.volevel.adapters.ForestNotSelectedCommidityAdapter
import com.brarevia.vprp.ui.volevel.adapters.ForestSelectedCommidityAdapter
import com.brarevia.vprp.ui.volevel.models.voprofile.CollectedCommodities
import com.brarevia.vprp.ui.volevel.models.voprofile.ForestResources
import com.brarevia.vprp.ui.volevel.models.voprofile.NotCollectedCommodities
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The host activity must implement FIListener, or onAttach throws; that listener drives the
 * toolbar in onStart.
 */
class VOLivelihoodForestResourceFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    lateinit var mListener: FIListener
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    /**
     * Shared by both recyclers: setSelectAdapter and setNotSelectAdapter each assign a new
     * LinearLayoutManager here before attaching it, so each recycler keeps its own instance.
     */
    lateinit var mlayoutManager: LinearLayoutManager

    var spinner_committe: Spinner? = null
    var spinner_vdvk: Spinner? = null
    var spinner: Spinner? = null
    var spinnerResourceBaseType: Spinner? = null
    var recycler_selected: RecyclerView? = null
    var recycler_not_selected: RecyclerView? = null
    var btn_add: Button? = null
    var btn_add_not_selected: Button? = null
    var selectedCommidityAdapter: ForestSelectedCommidityAdapter? = null
    var notSelectedCommidityAdapter: ForestNotSelectedCommidityAdapter? = null
    /**
     * Replaced by the DAO result in getSavedData. If the DAO returns null, the list stays null,
     * and later duplicate checks, adds and saves for it do nothing.
     */
    var selectedList: MutableList<CollectedCommodities>? = mutableListOf()
    var notselectedList: MutableList<NotCollectedCommodities>? = mutableListOf()
    /**
     * Hold the text shown in the committee and Van Dhan spinners ("Please select", "Yes" or "No");
     * save writes them as committeeExists and vandhanKendra.
     */
    var str_committe: String? =null
    var str_vdvk: String? =null
    /**
     * str_resourceType and strActivityTypeId hold the last pick of the not-collected spinner;
     * str_facilities and strActivityId hold the last pick of the collected spinner. onClick copies
     * them into new list entries.
     */
    var str_resourceType: String? = null
    var str_facilities: String? = null
    /**
     * Built with a string template, so it holds the text "null" when no NTFP domain is found;
     * toIntOrNull then turns that into a null domainId.
     */
    var strDomainId: String? = null
    var strActivityId: String? = null
    var strActivityTypeId: String? = null
    var edt_forestArea: EditText? = null
    var edt_reason: EditText? = null
    var dependentOnForest: EditText? = null

    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    /**
     * Each non-duplicate spinner pick is appended here, including picks that are never followed by
     * Add.
     */
    var activityTypeIds: MutableList<String?>? = mutableListOf()
    var activityIds: MutableList<String>? = mutableListOf()
    /**
     * Binds the host as FIListener before any view is built.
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
     * Runs on every start, so the toolbar is reset each time the user returns to this screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_forest_resource))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userDetails and voId are set before the two init calls, because the header text uses
        // voId and every DAO call in initViews passes userDetails.
        val view = inflater.inflate(R.layout.fragment_vo_livelihood_forest_resource, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    /**
     * Finds the views, wires the clicks, fills the commodity spinners, loads the saved data and
     * then builds the yes/no spinners.
     */
    private fun initViews(root: View) {
        edt_forestArea = root.findViewById(R.id.edt_forest_area_in_village)
        edt_reason = root.findViewById(R.id.edt_reasons_not_collecting)
        dependentOnForest = root.findViewById(R.id.edt_dependent_on_forest)
        recycler_not_selected = root.findViewById(R.id.recycler_not_selected)
        recycler_selected = root.findViewById(R.id.recycler_selected)
        spinner = root.findViewById(R.id.spinner)
        spinnerResourceBaseType = root.findViewById(R.id.spinner_resource_base_type)
        btn_add = root.findViewById(R.id.btn_add)
        btn_add_not_selected = root.findViewById(R.id.btn_add_not_selected)

        btnNext = root.findViewById(R.id.btn_next)
        btnPrevious = root.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_add_not_selected?.setOnClickListener(this)

        getMasterDataForDropDowns()
        getSavedData()

        // Runs after getSavedData, because it preselects the yes/no spinners from str_committe and
        // str_vdvk loaded there.
        setSpinner(root)

        // Both Add buttons start disabled and are enabled only by a real, non-duplicate spinner
        // pick.
        enableDisableAddButton(false)
        enableDisableAddNotSelectButton(false)
    }

    /**
     * A missing preference becomes the text "null" through toString before it is passed to the
     * DAO. The forest fields are filled only when a saved record exists.
     */
    private fun getSavedData(){
        val lpDao = LHVillageProfileDao()
        val vilageNum = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")
        val forestResources = lpDao.getForestResourcesOfVillage(requireActivity(),userDetails,vilageNum.toString())
        if (forestResources!=null){
            str_committe = forestResources?.committeeExists
            str_vdvk = forestResources?.vandhanKendra
            // Numbers are shown through toString, and a null value leaves the field empty.
            edt_forestArea?.setText(forestResources?.areaOfForest?.toString() ?: "")
            if (forestResources?.reason != null) {
                edt_reason?.setText(forestResources?.reason.toString())
            }
            dependentOnForest?.setText(forestResources?.livestocksInvolved?.toString() ?: "")

        }
        // Each list is rebuilt in its recycler only when the DAO returns one.
        selectedList = lpDao.getCollectedCommoditiesOfVillage(requireActivity(),userDetails,vilageNum.toString())
        if (selectedList!=null) {
            setSelectAdapter()
        }
        notselectedList = lpDao.getNotCollectedCommoditiesOfVillage(requireActivity(),userDetails,vilageNum.toString())
        if (notselectedList!=null) {
            setNotSelectAdapter()
        }
    }

    /**
     * Changes both the look and isEnabled, so a grey button cannot be clicked.
     */
    private fun enableDisableAddButton(enable: Boolean){
        if (enable){
            btn_add?.setBackgroundResource(R.drawable.round_button_blue)
            btn_add?.setTextColor(Color.WHITE)
            btn_add?.isEnabled = true
        }else{
            btn_add?.setBackgroundResource(R.drawable.round_button_grey_light)
            btn_add?.setTextColor(Color.BLACK)
            btn_add?.isEnabled = false
        }
    }

    /**
     * Same as enableDisableAddButton, for the not-collected Add button.
     */
    private fun enableDisableAddNotSelectButton(enable: Boolean){
        if (enable){
            btn_add_not_selected?.setBackgroundResource(R.drawable.round_button_blue)
            btn_add_not_selected?.setTextColor(Color.WHITE)
            btn_add_not_selected?.isEnabled = true
        }else{
            btn_add_not_selected?.setBackgroundResource(R.drawable.round_button_grey_light)
            btn_add_not_selected?.setTextColor(Color.BLACK)
            btn_add_not_selected?.isEnabled = false
        }
    }

    /**
     * Builds the activity list from the "NTFP" domain (type "1" domain list). Only the first real
     * activity type is used. After the placeholder goes in at index 0, index 1 is that first type.
     * For example, with types [A, B], the list becomes [Please select, A, B] and only A's
     * activities are loaded. With no activity type present, no activities are loaded.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDao = MasterDataDao()
        var masterDataList1: MutableList<MasterList>? = mutableListOf()

        val activityTypeList = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val activityDomain = activityTypeList?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["NTFP"] }
        strDomainId = "${activityDomain?.id}"

        if (activityDomain != null) {
            // Activity types are loaded only when the NTFP domain exists; otherwise the list stays
            // empty and gets only the placeholder.
            masterDataList1 = masterDataDao.getActivityTypes(requireActivity(), userDetails, "${activityDomain.id}")
        }

        val listItem = MasterList()

        listItem.mstName = getString(R.string.lbl_pleaseSelect)
        listItem.id = "0"

        if (masterDataList1 != null) {
            masterDataList1.add(0, listItem)

            masterDataList1.getOrNull(1)?.id?.let {
                getMasterDataForActivity(it)
            }

        }
    }

    /**
     * Loads the activities of one activity type and keeps "Any Other" items last. It adds a
     * placeholder and gives the same list to both commodity spinners, so a position in either
     * spinner indexes this list.
     */
    private fun getMasterDataForActivity(id: String){
        val masterDataDao = MasterDataDao()
        val activityList = masterDataDao.getActivity(requireActivity(), userDetails, id)

        // "Any Other" entries are moved to the end of the list
        val anyOther = activityList?.find { it.mstName ==  "Any Other" }
        val anyOtherSpecify = activityList?.find { it.mstName == "Any Other-Specify" }

        if(anyOther!=null && activityList !=null) {
            activityList.remove(anyOther)
            activityList.add(activityList.size, anyOther)
        }
        // "Any Other-Specify" is moved after "Any Other", so it ends up last. For example, [Any
        // Other, Honey, Any Other-Specify, Lac] becomes [Honey, Lac, Any Other, Any
        // Other-Specify].
        if(anyOtherSpecify!=null && activityList !=null) {
            activityList.remove(anyOtherSpecify)
            activityList.add(activityList.size, anyOtherSpecify)
        }


        val listItem = MasterList()

        listItem.mstName = getString(R.string.lbl_pleaseSelect)
        listItem.id = "0"

        if (activityList != null) {
            // The placeholder has id "0" at index 0, and both spinner listeners treat position 0
            // as no choice.
            activityList.add(0, listItem)
        }

        activityList?.let { setSelectedCommoditiesSpinnerAdapter(it) }
        activityList?.let { setNotSelectedCommoditiesSpinnerAdapter(it) }
    }


    /**
     * Shows the activity names. A pick above 0 is checked against selectedList: a new activity
     * enables Add, and a duplicate shows an alert and goes back to the placeholder. An empty list
     * leaves the spinner without an adapter.
     */
    private fun setSelectedCommoditiesSpinnerAdapter(masterDataList: MutableList<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.setAdapter(adapter )
            spinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    // For example, pos 2 in [Please select, Honey, Lac] picks Lac and its id. The
                    // name and id are stored before the duplicate check, so a rejected pick still
                    // leaves them in the fields.
                    if (pos > 0) {
                        str_facilities = masterDataList.get(pos).mstName
                        strActivityId = masterDataList.get(pos).id
                        if(!compareSelectedCMD(strActivityId)) {
                            strActivityId?.let {
                                activityIds?.add(it)
                            }
                            enableDisableAddButton(true)
                        } else {
                            alterMessage( getString(R.string.msg_commodities_already_added))
                            // Going back to position 0 leads the listener into the pos 0 branch,
                            // which disables Add.
                            spinner?.setSelection(0);
                        }
                    } else {
                        enableDisableAddButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            })
        }
    }
    /**
     * Works like setSelectedCommoditiesSpinnerAdapter, but for spinnerResourceBaseType. It checks
     * against notselectedList and controls the not-collected Add button.
     */
    private fun setNotSelectedCommoditiesSpinnerAdapter(masterDataList: MutableList<MasterList>) {
        if (masterDataList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                masterDataList.map { it.mstName })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerResourceBaseType?.setAdapter(adapter )
            spinnerResourceBaseType?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    if (pos > 0) {
                        str_resourceType = masterDataList.get(pos).mstName
                        strActivityTypeId = masterDataList.get(pos).id
                        if(!compareNotSelectedCMD(strActivityTypeId)) {
                            activityTypeIds?.add(strActivityTypeId)
                            enableDisableAddNotSelectButton(true)
                        } else {
                            alterMessage( getString(R.string.msg_commodities_already_added))
                            spinnerResourceBaseType?.setSelection(0);
                        }
                    } else {
                        enableDisableAddNotSelectButton(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            })
        }
    }

    /**
     * Returns true when an entry in selectedList has the same activity id. The id string is
     * compared with activityId.toString(), so "12" matches an entry with activityId 12. A null or
     * empty list returns false.
     */
    private fun compareSelectedCMD(id: String?): Boolean {
        var isExits = false
        if(selectedList!=null && selectedList!!.isNotEmpty()) {
            for(i in selectedList!!.indices) {
                if(id == selectedList?.get(i)?.activityId.toString()) {
                    isExits = true
                    break;
                }
            }
        }
        return isExits

    }

    /**
     * Same check as compareSelectedCMD, against notselectedList.
     */
    private fun compareNotSelectedCMD(id: String?): Boolean {
        var isExits = false
        if(notselectedList!=null && notselectedList!!.isNotEmpty()) {
            for(i in notselectedList!!.indices) {
                if(id == notselectedList?.get(i)?.activityId.toString()) {
                    isExits = true
                    break;
                }
            }
        }
        return isExits

    }

    /**
     * Shows a message with a single OK button that closes it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Both spinners use ["Please select", "Yes", "No"]. A saved value is found with getPosition,
     * so a saved "No" selects position 2.
     */
    private fun setSpinner(root: View) {
        val spinner_list = arrayOf("Please select", "Yes", "No")
        spinner_committe  = root.findViewById<Spinner>(R.id.spinner_committe_exists)
        spinner_vdvk  = root.findViewById<Spinner>(R.id.spinner_vdvk)

        val committeeTypeList: ArrayAdapter<Any> =
            ArrayAdapter<Any>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                spinner_list
            )

        committeeTypeList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_committe?.setAdapter(committeeTypeList )

        if(str_committe!=null){
            val spinnerPosition = committeeTypeList.getPosition(str_committe)
            spinner_committe?.setSelection(spinnerPosition)
        }

        val vdvkList: ArrayAdapter<Any> =
            ArrayAdapter<Any>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                spinner_list
            )

        vdvkList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_vdvk?.setAdapter(vdvkList )
        if(str_vdvk!=null){
            val spinnerPosition = vdvkList.getPosition(str_vdvk)
            spinner_vdvk?.setSelection(spinnerPosition)
        }

        // The listeners are attached after the preselection. Each one keeps the text currently
        // shown, including "Please select", and save stores that text.
        spinner_committe?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                str_committe = p0.getSelectedItem().toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>) {
            }
        })
        spinner_vdvk?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                str_vdvk = p0.getSelectedItem().toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>) {
            }
        })
    }

    /**
     * The header shows "vo_name (voId)"; if the preference instance is null, the name part reads
     * "null". The back arrow calls the activity's back handling and does not save.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)
        val imgBackButton: ImageView = root.findViewById(R.id.backButton)



        txtVoName.text = "${VprpPreference.getInstance()?.getString(
            requireActivity(),
            "vo_name"
        )} ($voId)"

        imgBackButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Builds a new adapter around selectedList on every call (after loading and after each Add).
     * It sets this fragment as the listener, so delete taps reach onListItemSelected.
     */
    private fun setSelectAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_selected?.hasFixedSize()
        recycler_selected?.layoutManager = mlayoutManager
        recycler_selected?.itemAnimator = DefaultItemAnimator()
        selectedCommidityAdapter = selectedList?.let {
            ForestSelectedCommidityAdapter(
                requireActivity(),
                it
            )
        }
        selectedCommidityAdapter?.listener = this
        recycler_selected?.adapter = selectedCommidityAdapter

    }

    /**
     * Same as setSelectAdapter, for notselectedList and its recycler.
     */
    private fun setNotSelectAdapter() {
        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_not_selected?.hasFixedSize()
        recycler_not_selected?.layoutManager = mlayoutManager
        recycler_not_selected?.itemAnimator = DefaultItemAnimator()
        notSelectedCommidityAdapter = notselectedList?.let {
            ForestNotSelectedCommidityAdapter(
                requireActivity(), it
            )
        }
        notSelectedCommidityAdapter?.listener = this
        recycler_not_selected?.adapter = notSelectedCommidityAdapter
    }

    /**
     * On Yes, the entry is first removed from the in-memory list and the view is refreshed. The
     * stored row is deleted only when the entry has a notCollectedCMDId, so an entry added in this
     * session without an id is removed from memory only.
     */
    private fun deleteAlertForNotSelected(data: NotCollectedCommodities) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            notselectedList?.remove(data)
            notSelectedCommidityAdapter?.notifyDataSetChanged()
            if (data.notCollectedCMDId != null) {
                val address = LHVillageProfileDao()
                address.deleteNotCollectedCommodities(requireActivity(), userDetails, data.notCollectedCMDId ?: 0)
            }

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Same as deleteAlertForNotSelected, for collected entries and their collectedCMDId.
     */
    private fun deleteAlert(data: CollectedCommodities) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
            selectedList?.remove(data)
            selectedCommidityAdapter?.notifyDataSetChanged()
            if (data.collectedCMDId != null) {
                val address = LHVillageProfileDao()
                address.deleteCollectedCommodities(requireActivity(), userDetails, data.collectedCMDId!!)
            }

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Long presses on list items are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Routes by the tapped view id: img_delete is cast to CollectedCommodities and img_remove to
     * NotCollectedCommodities, so each id must come only from the matching adapter.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(data as CollectedCommodities)
            }
            R.id.img_remove -> {
                deleteAlertForNotSelected(data as NotCollectedCommodities)
            }
        }
    }

    override fun onClick(view: View?) {
        val vId = view?.id
        when (vId) {
            // Builds an entry from the last collected pick. Ids go through toIntOrNull, so "null"
            // or non-numeric text gives null. Add is then disabled until a new pick, and the
            // adapter is rebuilt around the list.
            R.id.btn_add -> {
                val data = CollectedCommodities()
                data?.domainId = strDomainId?.toIntOrNull()
                data?.activityId = strActivityId?.toIntOrNull()
                data?.activity = str_facilities
                data?.villageId = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")?.toIntOrNull()
                selectedList?.add(data)
                enableDisableAddButton(false)
                setSelectAdapter()
            }
            // Works like the btn_add branch, using the resource-type pick and notselectedList.
            R.id.btn_add_not_selected -> {
                val data = NotCollectedCommodities()
                data?.domainId = strDomainId?.toIntOrNull()
                data?.activityId = strActivityTypeId?.toIntOrNull()
                data?.activity = str_resourceType
                data?.villageId = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")?.toIntOrNull()
                notselectedList?.add(data)
                enableDisableAddNotSelectButton(false)
                setNotSelectAdapter()
            }
            // Saves before navigating. A vofragmentId of 2 or 4 opens land resources, 3 opens
            // water resources, and any other value opens the village area screen.
            R.id.btn_next -> {
                save()
                when (VOLivelihoodServiceFragment.vofragmentId) {
                    2, 4 -> {
                        getNavigationManager()?.open(
                            VOLivelihoodLandResourceFragment.newInstance(
                                "Livelihoods"
                            ), true
                        )
                    }
                    3 -> {
                        getNavigationManager()?.open(
                            VOLivelihoodWaterResourceFragment.newInstance(
                                "Livelihoods"
                            ), true
                        )
                    }
                    else -> {
                        getNavigationManager()?.open(
                            VOVillageAreaFragment.newInstance(
                                "Livelihoods"
                            ), true
                        )
                    }
                }
            }
            // Goes back without saving.
            R.id.btnPrevious -> {
                getNavigationManager()?.navigateBack()
            }
        }

    }

    /**
     * Writes the whole collected list for the village. Nothing is written when the list is null or
     * "village_num" is missing or not an integer; for example, "12" is saved under 12 and "abc" is
     * skipped.
     */
    private fun saveCollected() {
        val lpDao = LHVillageProfileDao()
        val vilageNum = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")
        if (selectedList != null && vilageNum != null) {
            vilageNum.toIntOrNull()?.let {
                lpDao.saveCollectedCommodities(
                    requireActivity(),
                    userDetails,
                    selectedList as MutableList<CollectedCommodities>,
                    it
                )
            }
        }
    }


    /**
     * Same as saveCollected, for the not-collected list.
     */
    private fun saveNotCollected() {
        val lpDao = LHVillageProfileDao()
        val vilageNum = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")
        if (notselectedList != null && vilageNum != null) {
            vilageNum.toIntOrNull()?.let {
                lpDao.saveNotCollectedCommodities(
                    requireActivity(),
                    userDetails,
                    notselectedList as MutableList<NotCollectedCommodities>,
                    it
                )
            }
        }
    }

    /**
     * Saves both commodity lists and then the forest record, each under the integer form of
     * "village_num".
     */
    private fun save() {
        val lpDao = LHVillageProfileDao()
        val vilageNum = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")

        saveCollected()
        saveNotCollected()

        // Reading the fields through templates gives "null" for a missing view; that text is not
        // empty, but it then parses to null.
        val forestArea = "${edt_forestArea?.text}"
        val dependentOnForest1 = "${dependentOnForest?.text}"

        val forestResource = ForestResources()
        // Empty fields leave the value unset. "12.5" becomes an area of 12.5, while the livestock
        // count parses only whole numbers, so "3.5" gives null.
        if (forestArea.isNotEmpty()) {
            forestResource?.areaOfForest = forestArea.toDoubleOrNull()
        }
        if (dependentOnForest1.isNotEmpty()) {
            forestResource?.livestocksInvolved = dependentOnForest1.toIntOrNull()
        }

        // The reason is always written, as "" when the field is empty.
        forestResource?.reason = "${edt_reason?.text}"
        forestResource?.committeeExists = str_committe
        forestResource?.vandhanKendra = str_vdvk

        if (vilageNum != null) {
            vilageNum.toIntOrNull()?.let {
                lpDao.saveForestResources(requireActivity(), userDetails, forestResource, it)
            }
        }

    }

    companion object {

        /**
         * Keeps fromWhere in the companion's from, which all instances share, and not in the
         * fragment arguments.
         */
        fun newInstance(fromWhere: String): VOLivelihoodForestResourceFragment {
            from = fromWhere
            return VOLivelihoodForestResourceFragment()
        }

        var from:String? = null
    }

    /**
     * Contract the host activity must meet. It adds nothing to FragmentInteractionListener, whose
     * toolbar methods onStart calls.
     */
    interface FIListener : FragmentInteractionListener {
    }
}
