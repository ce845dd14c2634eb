/*
 * Shows and saves a water-resources form for the village picked in preferences: source checkboxes,
 * three spinners and two number fields for monthly fee and irrigation area. onCreateView loads the
 * user and VO id, fills the header, then runs initViews. initViews binds the widgets, pre-fills
 * them from LHVillageProfileDao through getSavedData, then builds the spinners in setSpinner.
 * Checkbox and spinner listeners copy each choice into fields of this fragment. On Next, save
 * builds a WaterResources from those fields and passes it to the DAO before the village-area
 * screen opens.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.ui.volevel.models.voprofile.WaterResources
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOLivelihoodWaterResourceFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onAttach and used from onStart on, so the host must implement FIListener before any
     * toolbar call.
     */
    lateinit var mListener: FIListener
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    var layout_base: View? = null
    var chksurface_water: CheckBox? = null
    var chkgroundwater: CheckBox? = null
    var chkrainwater: CheckBox? = null
    var chk_ponds: CheckBox? = null
    var chk_water_troughs: CheckBox? = null
    var chk_handpump: CheckBox? = null
    var chk_others: CheckBox? = null
    var spinner: Spinner? = null
    var spinner_availability_of_water: Spinner? = null
    var spinnerFrequency: Spinner? = null
    var edt_feeOfHousehold: EditText? = null
    var edt_total_cultivable_area: EditText? = null
    /**
     * Each flag is 1 while its checkbox is ticked and 0 otherwise, kept in step by
     * onCheckedChanged and copied into WaterResources by save.
     */
    var surfaceWater: Int = 0
    var groundWater: Int = 0
    var ponds: Int = 0
    var waterTroughts: Int = 0
    var handPump: Int = 0
    var others: Int = 0
    /**
     * These hold the exact text of the selected spinner entries, not positions, because setSpinner
     * restores a selection by matching this text.
     */
    var str_waterResource:String?=null
    var str_frequency:String?=null
    var str_availWater:String?=null
    var str_facilities:String?=null
    var str_resourceType:String?=null
    var str_waterForStock:String?=null
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    companion object{
         /**
          * Kept in the companion, so one value is shared by every instance and the latest
          * newInstance call overwrites it.
          */
         var from:String?=null
        fun newInstance(fromWhere: String): VOLivelihoodWaterResourceFragment {
            from=fromWhere
            return VOLivelihoodWaterResourceFragment()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast with a RuntimeException when the host does not implement FIListener, rather
        // than failing later when mListener is first read.
        if (context is FIListener) mListener = context else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is set up again when the user comes back to this
        // screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        val title = getString(R.string.lbl_water_resource)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_vo_livelihood_water_resource, container, false)
        // Both values must be loaded before initTopViewsAndValues and initViews, which read voId
        // and userDetails.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }



    private fun initViews(view: View) {
        edt_feeOfHousehold=view.findViewById(R.id.edt_fee_per_household)
        edt_total_cultivable_area=view.findViewById(R.id.edt_total_cultivable_area)
        layout_base=view.findViewById(R.id.layout_base)
        chksurface_water=view.findViewById(R.id.chk_surface_water)
        chkgroundwater=view.findViewById(R.id.chk_groundwater)
        chkrainwater=view.findViewById(R.id.chk_rainwater)
        chk_ponds=view.findViewById(R.id.chk_ponds)
        chk_water_troughs=view.findViewById(R.id.chk_water_troughs)
        chk_handpump=view.findViewById(R.id.chk_handpump)
        chk_others=view.findViewById(R.id.chk_others)
        btnNext=view.findViewById(R.id.btn_next)
        btnPrevious=view.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)
        // The listeners are attached before getSavedData, so the isChecked calls there go through
        // onCheckedChanged and the Int flags start out matching the stored record.
        chk_ponds?.setOnCheckedChangeListener(this)
        chk_water_troughs?.setOnCheckedChangeListener(this)
        chk_handpump?.setOnCheckedChangeListener(this)
        chk_others?.setOnCheckedChangeListener(this)
        chksurface_water?.setOnCheckedChangeListener(this)
        chkgroundwater?.setOnCheckedChangeListener(this)
        chkrainwater?.setOnCheckedChangeListener(this)
        // Must run before setSpinner, which uses the strings loaded here to pick the initial
        // spinner entries.
        getSavedData()
        setSpinner(view)
    }

    private fun getSavedData() {
       val dao = LHVillageProfileDao()
        // Kotlin's toString on a null value gives the text "null", so a missing preference reaches
        // the DAO as that string.
        val village_num: String =
            VprpPreference.getInstance()?.getString(requireActivity(), "village_num").toString()
        val resources:WaterResources?=dao.getWaterResourcesOfVillage(requireActivity(),userDetails,village_num)
        if(resources!=null){
            //water resource checked or not
            chksurface_water?.isChecked = resources.surfaceWater != null && resources.surfaceWater == 1
            chkgroundwater?.isChecked = resources.groundWater != null && resources.groundWater == 1
            chk_ponds?.isChecked = resources.ponds != null && resources.ponds == 1
            chk_water_troughs?.isChecked = resources.waterThroughts != null && resources.waterThroughts == 1
            chk_handpump?.isChecked = resources.handpump != null && resources.handpump == 1
            chk_others?.isChecked = resources.others != null && resources.others == 1

            //selection of water resource ,frequency and availibility of water

            str_waterResource = resources.waterResource
            str_frequency = resources.meetingFrequency
            str_availWater = resources.waterAvailability

            //monthly fee and irrigation area
            edt_feeOfHousehold?.setText(resources.monthlyFee?.toString() ?: "")
            edt_total_cultivable_area?.setText(resources.irrigationArea?.toString() ?: "")
        }

    }

    private fun setSpinner(view: View) {


        // The yes/no entries come from string resources, so the saved text depends on the app
        // language, and a value saved in one language is not found by getPosition in another.
        val arrayWaterResource = arrayOf(
            getString(R.string.lbl_pleaseSelect),
            getString(R.string.lbl_yes),
            getString(R.string.lbl_no)
        )

        // Fixed English labels, so the stored frequency is one of these strings, including "Please
        // select" when the user leaves the first entry.
        val arrayFrequency= arrayOf(
            "Please select",
            "Weekly",
          "Fortnightly",
          "Monthly",
          "Quarterly",
           "Half Yearly",
            "Annually"

        )

        spinner = view.findViewById(R.id.spinner)
        spinnerFrequency=view.findViewById(R.id.spinner_frequency_of_forum)

        val adapterWaterResource = ArrayAdapter<String>(
            requireActivity(),android.R.layout.simple_spinner_dropdown_item,arrayWaterResource);

        adapterWaterResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner?.adapter = adapterWaterResource

        if(str_waterResource!=null){
            // getPosition matches by equals, so the saved text must equal an entry exactly; for
            // example a stored "Monthly" gives position 3 in arrayFrequency.
            val spinnerPosition: Int = adapterWaterResource.getPosition(str_waterResource)
            spinner?.setSelection(spinnerPosition);
        }

        val adapterFrequency = ArrayAdapter<String>(
                requireActivity(),android.R.layout.simple_spinner_dropdown_item,arrayFrequency);

        adapterWaterResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFrequency?.adapter = adapterFrequency

        if(str_frequency!=null){
            val spinnerPosition: Int = adapterFrequency.getPosition(str_frequency)
            spinnerFrequency?.setSelection(spinnerPosition);
        }

        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                str_waterResource = adapterView.selectedItem.toString()
                // The layout_base section is shown only when the chosen text equals the localized
                // yes label; "Please select" and no hide it.
                if (str_waterResource != null && str_waterResource.equals(getString(R.string.lbl_yes))) {
                    layout_base?.visibility = View.VISIBLE
                } else {
                    layout_base?.visibility = View.GONE
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
        spinnerFrequency?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    i: Int,
                    l: Long
            ) {
                // Only the text is kept here; it goes into the database when save runs.
                str_frequency = adapterView.selectedItem.toString()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
        // Same matching as the other spinners: a stored "Round the year" selects position 1.
        val arrayAvailibility= arrayOf(
            "Please select",
            "Round the year",
            "more than 9 months",
            "less than 9 months")
        spinner_availability_of_water=view.findViewById(R.id.spinner_availability_of_water)
        val adapterAvailibility=ArrayAdapter<String>(
               requireActivity(),android.R.layout.simple_spinner_dropdown_item,arrayAvailibility)
        adapterAvailibility.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_availability_of_water?.adapter = adapterAvailibility
        if(str_availWater!=null){
            val spinnerPosition: Int = adapterAvailibility.getPosition(str_availWater)
            spinner_availability_of_water?.setSelection(spinnerPosition);
        }


        spinner_availability_of_water?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                i: Int,
                l: Long
            ) {
                str_availWater = adapterView.selectedItem.toString()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

    }



    interface FIListener : FragmentInteractionListener {

    }

    private fun initTopViewsAndValues(view: View) {
        val textVoName: TextView = view.findViewById(R.id.txt_voName)
        val imgBack: ImageView = view.findViewById(R.id.backButton)

        // Shows the name and id as "name (id)"; a missing name is shown as the text "null".
        textVoName.text =
            "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")} ($voId)"

        imgBack.setOnClickListener {
            Log.d("checkingBack","clickedBack")

            // Sends this tap to the activity's back handling, while btnPrevious uses
            // navigationManager instead.
            activity?.onBackPressed()

        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_next -> {
                   // The monthly fee is the only field Next requires; the irrigation area and all
                   // spinners may be left as they are.
                   if ( edt_feeOfHousehold?.text.toString().equals("")){
                       Toast.makeText(requireActivity(),getString(R.string.msg_enter_monthly_fee_per_household),Toast.LENGTH_SHORT).show()
                   }else {
                       // save is called before navigation so the record is written while this
                       // fragment's views still hold the user's input.
                       save()
                       // Whatever vofragmentId holds, the same village-area screen opens with the
                       // "Livelihoods" argument.
                       if(VOLivelihoodServiceFragment.vofragmentId == 7 || VOLivelihoodServiceFragment.vofragmentId == 4) {
                           navigationManager?.open(VOVillageAreaFragment.newInstance("Livelihoods"), true)
                       }else{
                           navigationManager?.open(VOVillageAreaFragment.newInstance("Livelihoods"),true)
                       }

                   }
                }
                R.id.btnPrevious -> {

                    navigationManager?.navigateBack()
                }
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A tap on a box whose id has no branch here changes none of the flags.
        when (buttonView?.id) {
            R.id.chk_surface_water -> {
                if(isChecked){
                    surfaceWater=1
                }else{
                    surfaceWater=0
                }
            }
            R.id.chk_groundwater -> {
                if(isChecked){
                    groundWater=1
                }else{
                    groundWater=0
                }
            }
            R.id.chk_ponds -> {
                if(isChecked){
                    ponds=1
                }else{
                    ponds=0
                }
            }
            R.id.chk_water_troughs -> {
                if(isChecked){
                    waterTroughts=1
                }else{
                    waterTroughts=0
                }
            }
            R.id.chk_handpump -> {
                if(isChecked){
                    handPump=1
                }else{
                    handPump=0
                }
            }

            R.id.chk_others -> {
                if(isChecked){
                    others=1
                }else{
                    others=0
                }
            }
        }
    }
    /**
     * Builds a new WaterResources from the fields of this fragment rather than editing the loaded
     * one.
     */
    private fun save() {
        var intVillageNumber :Int?=null
        val dao = LHVillageProfileDao()
        // Unlike getSavedData, this keeps the preference nullable, so a missing value leads to no
        // save at all rather than to the text "null".
        val village_num: String? =
            VprpPreference.getInstance()?.getString(requireActivity(), "village_num")
        var str_monthly_fee:String=edt_feeOfHousehold?.text.toString()
        var str_irrigation:String=edt_total_cultivable_area?.text.toString()
            val resources = WaterResources()
            resources.waterResource = str_waterResource
            resources.meetingFrequency=str_frequency
            // Non-integer text becomes null: "150" gives 150, but "150.5" or "1,500" gives null,
            // and the record is still saved.
            resources.monthlyFee = str_monthly_fee.toIntOrNull()
         // An empty area field leaves irrigationArea at whatever WaterResources starts with;
         // otherwise "2.5" gives 2.5 and text that is not a number gives null.
         if(str_irrigation.length>0){
           if(!str_irrigation.equals("")) {
               resources.irrigationArea = str_irrigation.toDoubleOrNull()
           }
        }
            resources.surfaceWater=surfaceWater
            resources.groundWater=groundWater
            resources.ponds=ponds
            resources.waterThroughts=waterTroughts
            resources.handpump=handPump
            resources.others=others
            resources.waterAvailability=str_availWater
           if(village_num!=null)
            // "12" gives 12 and is saved; "12a" gives null, so the DAO is not called, yet onClick
            // still moves to the next screen.
            intVillageNumber=village_num?.toIntOrNull()
            // Nothing is saved without a numeric village number
            if(intVillageNumber!=null)
            dao.saveWaterResources(requireActivity(),userDetails,resources,intVillageNumber)


    }

}
