/*
 * Shows a village organisation's livelihood-services checklist and its forest, land and water
 * resource checkboxes, and fills them from the stored village resources record. Each checkbox
 * change is mirrored into an integer field holding 1 or 0. Next writes those fields back through
 * the DAO, then picks the next screen from the forest, land and water combination. The choice is
 * recorded in the shared companion field vofragmentId. onCreateView must set userDetails and voId
 * before building the views, because the header text and the saved-data lookup read them.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.ui.volevel.models.voprofile.VillageResources
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOLivelihoodServiceFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onAttach. onStart and the toolbar calls read it, so it must not be touched
     * before the fragment is attached or the lateinit access throws.
     */
    lateinit var mListener: VOLivelihoodServiceFragment.FIListener
    var spinner: Spinner? = null
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    var chkForest : CheckBox? =  null
    var chkLand : CheckBox? = null
    var chkWater : CheckBox? = null

    var chk_Storage_facility:CheckBox? = null
    var chk_Cleaning:CheckBox? = null
    var chk_Sorting:CheckBox? = null
    var chk_Grading:CheckBox? = null
    var chk_Packaging:CheckBox? = null
    var chk_Milling:CheckBox? = null
    var chk_Threshing:CheckBox? = null
    var chk_Agriculture_APMC:CheckBox? = null
    var chk_Weekly_market:CheckBox? = null
    var chk_CHC_Bank:CheckBox? = null

    /**
     * Each flag mirrors one checkbox as 1 (checked) or 0. Flags change only in onCheckedChanged,
     * and save copies them into villageResources.
     */
    var storage_facility: Int = 0
    var cleaning: Int = 0
    var sorting: Int = 0
    var grading: Int = 0
    var packaging: Int = 0
    var milling: Int = 0
    var threshing: Int = 0
    var agriculture_APMC: Int = 0
    var weekly_market: Int = 0
    var chc_bank: Int = 0
    var forest: Int = 0
    var land: Int = 0
    var water: Int = 0

    /**
     * One record is reused for every save. It carries totalArea, conversionArea and status copied
     * from the stored record, so saving this screen does not reset them.
     */
    val villageResources = VillageResources()
    // voId and user Details
    lateinit var voId : String
    lateinit var userDetails : UserDetails

    companion object {
        /**
         * Held in the companion, so the route chosen on Next outlives this instance and is shared
         * by all instances.
         */
        var vofragmentId : Int? = null
        var from : String? = null
        /**
         * Stores fromWhere in the shared companion field rather than in fragment arguments; this
         * file never reads it back.
         */
        fun newInstance(fromWhere: String): VOLivelihoodServiceFragment {
            from = fromWhere
            val fragment = VOLivelihoodServiceFragment()

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other host fails fast at attach time.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // Toolbar state is reapplied on every start, so returning to this screen restores its
        // title and buttons.
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_livelihood_services))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_vo_livelihood_services, container, false)

        // Both values must be ready before the two init calls: the header shows voId, and
        // getSavedData passes userDetails to the DAO.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    private fun initViews(root : View?){
        chk_Storage_facility = root?.findViewById(R.id.chk_Storage_facility)
        chk_Cleaning = root?.findViewById(R.id.chk_Cleaning)
        chk_Sorting = root?.findViewById(R.id.chk_Sorting)
        chk_Grading = root?.findViewById(R.id.chk_Grading)
        chk_Packaging = root?.findViewById(R.id.chk_Packaging)
        chk_Milling = root?.findViewById(R.id.chk_Milling)
        chk_Threshing = root?.findViewById(R.id.chk_Threshing)
        chk_Agriculture_APMC = root?.findViewById(R.id.chk_Agriculture_APMC)
        chk_Weekly_market = root?.findViewById(R.id.chk_Weekly_market)
        chk_CHC_Bank = root?.findViewById(R.id.chk_CHC_Bank)

        chkForest = root?.findViewById(R.id.chk_forest)
        chkLand = root?.findViewById(R.id.chk_land)
        chkWater = root?.findViewById(R.id.chk_water)

        btnNext = root?.findViewById(R.id.btnNext)
        btnPrevious = root?.findViewById(R.id.btnPrevious)

        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)

        // Listeners are registered before getSavedData runs. Restoring a stored check then fires
        // onCheckedChanged and sets the matching flag. Without this, an untouched box would stay
        // at 0 and save would overwrite the stored 1.
        chk_Storage_facility?.setOnCheckedChangeListener(this)
        chk_Cleaning?.setOnCheckedChangeListener(this)
        chk_Sorting?.setOnCheckedChangeListener(this)
        chk_Grading?.setOnCheckedChangeListener(this)
        chk_Packaging?.setOnCheckedChangeListener(this)
        chk_Milling?.setOnCheckedChangeListener(this)
        chk_Threshing?.setOnCheckedChangeListener(this)
        chk_Agriculture_APMC?.setOnCheckedChangeListener(this)
        chk_Weekly_market?.setOnCheckedChangeListener(this)
        chk_CHC_Bank?.setOnCheckedChangeListener(this)

        chkForest?.setOnCheckedChangeListener(this)
        chkLand?.setOnCheckedChangeListener(this)
        chkWater?.setOnCheckedChangeListener(this)

        getSavedData()
    }

    /**
     * Looks up the record for the village number kept in preferences. If none exists, every box
     * stays unchecked and every flag stays 0.
     */
    private fun getSavedData(){
        val lhVillageProfileDao= LHVillageProfileDao()
        val prefs = VprpPreference.getInstance()
        val villageId = prefs?.getString(requireActivity(), "village_num")
        // This local shadows the field, which is why the copies below use this. to reach the
        // field.
        val villageResources = lhVillageProfileDao.getVillageResources(requireActivity(),userDetails,villageId.toString())
        if (villageResources != null) {
            // Setting isChecked to true on an unchecked box fires the listener. Setting false on
            // an already unchecked box fires nothing, which matches the flags' default of 0.
            chk_Storage_facility?.isChecked = villageResources.storageFacility==1
            chk_Cleaning?.isChecked = villageResources.cleaning==1
            chk_Sorting?.isChecked = villageResources.sorting==1
            chk_Grading?.isChecked = villageResources.grading==1
            chk_Packaging?.isChecked = villageResources.packaging==1
            chk_Milling?.isChecked = villageResources.milling==1
            chk_Threshing?.isChecked = villageResources.threshing==1
            chk_Agriculture_APMC?.isChecked = villageResources.agricultureApmc==1
            chk_Weekly_market?.isChecked = villageResources.weeklyMarket==1
            chk_CHC_Bank?.isChecked = villageResources.chcToolBank==1
            chkForest?.isChecked = villageResources.forest==1
            chkLand?.isChecked = villageResources.land==1
            chkWater?.isChecked = villageResources.water==1
            // These three values have no checkbox on this screen. They are copied into the field
            // so the next save keeps them.
            this.villageResources.totalArea = villageResources.totalArea
            this.villageResources.conversionArea = villageResources.conversionArea
            this.villageResources.status = villageResources.status
        }
    }

    private fun initTopViewsAndValues(root: View) {
        // VO name and Id
        val txtVillageName: TextView = root.findViewById(R.id.txt_voName)
        val prefs = VprpPreference.getInstance()
        // Header reads "name (voId)". If the preference is missing, the string template prints
        // null in place of the name.
        txtVillageName.text = "${prefs?.getString(requireActivity(), "vo_name")} ($voId)"

        //back button
        val buttonBack: ImageView = root.findViewById(R.id.backButton)

        buttonBack.setOnClickListener {
            Log.d("checkingBack" ,"clickedBack")
            activity?.onBackPressed()
        }

    }

    /**
     * Previous navigates back without saving. Next always saves first and navigates afterwards.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnPrevious ->{
                getNavigationManager()?.navigateBack()
            }
            R.id.btnNext -> {
                save()
                // Branch order matters: the three-resource case must be tested first, or the
                // forest-and-land branch would catch it. For example, forest and water checked
                // without land fails the first two tests and matches the third, so vofragmentId
                // becomes 3 and the forest fragment opens.
                if (chkForest?.isChecked == true && chkLand?.isChecked == true && chkWater?.isChecked == true){
                    vofragmentId = 4
                    val frag = VOLivelihoodForestResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkForest?.isChecked == true && chkLand?.isChecked == true){
                    vofragmentId = 2
                    val frag = VOLivelihoodForestResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkForest?.isChecked == true && chkWater?.isChecked == true){
                    vofragmentId = 3
                    val frag = VOLivelihoodForestResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkLand?.isChecked == true && chkWater?.isChecked == true){
                    vofragmentId = 6
                    val frag = VOLivelihoodLandResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkWater?.isChecked == true) {
                    vofragmentId = 7
                    val frag = VOLivelihoodWaterResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkLand?.isChecked == true){
                    vofragmentId = 5
                    val frag = VOLivelihoodLandResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else if (chkForest?.isChecked == true){
                    vofragmentId = 1
                    val frag = VOLivelihoodForestResourceFragment.newInstance("Livelihoods")
                    getNavigationManager()?.open(frag, true)
                }else{
                    // With no resource checked, vofragmentId is left unchanged and the
                    // village-area screen opens directly.
                    getNavigationManager()?.open(VOVillageAreaFragment.newInstance("Livelihoods"), true)
                }
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // Keyed by view id, so every checkbox shares this single listener. An id outside the list
        // is ignored.
        when (buttonView?.id) {
            R.id.chk_Storage_facility ->{storage_facility = if (isChecked) 1 else 0}
            R.id.chk_Cleaning -> {cleaning = if (isChecked) 1 else 0}
            R.id.chk_Sorting -> {sorting = if (isChecked) 1 else 0}
            R.id.chk_Grading -> {grading = if (isChecked) 1 else 0}
            R.id.chk_Packaging -> {packaging = if (isChecked) 1 else 0}
            R.id.chk_Milling -> {milling = if (isChecked) 1 else 0}
            R.id.chk_Threshing -> {threshing = if (isChecked) 1 else 0}
            R.id.chk_Agriculture_APMC -> {agriculture_APMC = if (isChecked) 1 else 0}
            R.id.chk_Weekly_market -> {weekly_market = if (isChecked) 1 else 0}
            R.id.chk_CHC_Bank -> {chc_bank = if (isChecked) 1 else 0}
            R.id.chk_forest -> {forest = if (isChecked) 1 else 0}
            R.id.chk_land -> {land = if (isChecked) 1 else 0}
            R.id.chk_water -> {water = if (isChecked) 1 else 0}
        }
    }

    // to save the LH Resources
    private fun save(){
        // The same preference key as getSavedData is used, so the record saved here is the one
        // reloaded next time.
        val lhVillageProfileDao= LHVillageProfileDao()
        val prefs = VprpPreference.getInstance()
        val villageId = prefs?.getString(requireActivity(), "village_num")
        // toIntOrNull gives null for a missing or non-numeric value rather than throwing. The same
        // rule applies to voId and gpId below.
        villageResources.villageId = villageId?.toIntOrNull()
        villageResources.villageName = villageId
        villageResources.voId = voId.toIntOrNull()
        villageResources.gpId = getGpId().toIntOrNull()
        // The flags, not the checkboxes, are written, so they must already match the boxes through
        // the listener.
        villageResources.storageFacility = storage_facility
        villageResources.cleaning = cleaning
        villageResources.sorting = sorting
        villageResources.grading = grading
        villageResources.packaging = packaging
        villageResources.milling = milling
        villageResources.threshing = threshing
        villageResources.agricultureApmc = agriculture_APMC
        villageResources.weeklyMarket = weekly_market
        villageResources.chcToolBank = chc_bank
        villageResources.forest = forest
        villageResources.land = land
        villageResources.water = water
        lhVillageProfileDao.saveVillageResources(requireActivity(),userDetails,villageResources)
    }

    /**
     * Required by OnListItemSelectListener; this screen has no list, so both callbacks do nothing.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Adds no members of its own. It marks the hosts accepted by onAttach and exposes the toolbar
     * calls made in onStart through FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {

    }
}
