/*
 * Shows and stores a village's land resource figures: irrigated, unirrigated, wasteland and
 * government land totals, each paired with an area-unit spinner. onCreateView reads the user
 * details and VO id, fills the header, binds the views, gives all four spinners one shared unit
 * list and then restores saved values from LHVillageProfileDao, keyed by the "village_num"
 * preference. On Next, save writes every field back through the same DAO before any check runs,
 * and navigation continues only when each unit spinner is off its placeholder. Units are stored as
 * spinner positions, not labels, so loading and saving both depend on the order of the unit array.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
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
import com.brarevia.vprp.ui.volevel.models.voprofile.LandResourcesNew
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOLivelihoodLandResourceFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    /**
     * Assigned in onAttach and used from onStart on, so a host that does not implement FIListener
     * fails at attach time rather than at first use.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    private var edtTotalIrrigatedLand: EditText? = null
    var spinAreaIrrigatedLand: Spinner? = null
    private var edtTotalUnIrrigatedLand: EditText? = null
    var spinAreaUnIrrigatedLand: Spinner? = null

    private var edtTotalwasteland: EditText? = null
    var spinAreaWasteland: Spinner? = null

    private var edtTotalGovtLand: EditText? = null

    companion object {
        /**
         * The value goes into the companion's shared field rather than into the fragment's
         * arguments, so it is shared by every instance and the most recent call wins.
         */
        fun newInstance(fromWhere: String): VOLivelihoodLandResourceFragment {
            from = fromWhere
            return VOLivelihoodLandResourceFragment()
        }

        var from: String? = null
    }

    var spinAreaGovtLand: Spinner? = null

    @SuppressLint("SuspiciousIndentation")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other context makes onAttach throw a
        // RuntimeException.
        if (context is FIListener)
            mListener = context
        else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the toolbar state is reapplied after
     * returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        val toolbar_title = getString(R.string.lbl_land_resource)
        mListener.setToolbarTitle(toolbar_title)
    }

    /**
     * Adds no members to FragmentInteractionListener; it exists so onAttach can type-check the
     * host.
     */
    interface FIListener : FragmentInteractionListener {
        //As of now keeping here empty
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_vo_livelihood_land_resource, container, false)
        // userDetails and voId must be set before the two init calls below: the header text reads
        // voId and getSavedData reads userDetails, and lateinit properties throw if read first.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(root)
        initViews(root)




        return root
    }

    private fun initViews(root: View?) {
        edtTotalIrrigatedLand = root?.findViewById(R.id.edt_total_irrigated_land)
        spinAreaIrrigatedLand = root?.findViewById(R.id.spinner_areaUnit_irrigatedLand)

        edtTotalUnIrrigatedLand = root?.findViewById(R.id.edt_total_unIrrigated_land)
        spinAreaUnIrrigatedLand = root?.findViewById(R.id.spinner_areaUnit_unIrrigatedLand)

        edtTotalwasteland = root?.findViewById(R.id.edt_total_wasteland)
        spinAreaWasteland = root?.findViewById(R.id.spinner_areaUnit_wasteLand)

        edtTotalGovtLand = root?.findViewById(R.id.edt_total_govt_land)
        spinAreaGovtLand = root?.findViewById(R.id.spinner_areaUnit_govtLand)

        btnNext = root?.findViewById(R.id.btn_next)
        btnPrevious = root?.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)
        // The adapters must be attached before getSavedData, because restoring a saved unit calls
        // setSelection on a position that must already exist in the adapter.
        setSpinnerAreaUnitData()
        getSavedData()
    }

    private fun setSpinnerAreaUnitData() {
        // Position 0 is the placeholder, and positions 1 to 4 are the real units that save stores
        // as integers. For example, a stored 2 is shown as "Ha", so reordering this array changes
        // the meaning of data that was already saved.
        val spinnerValues = arrayOf("Please Select","Acre", "Ha", "Bigha", "Decimal")
        // One read-only adapter serves all four spinners, so each spinner shows the same list and
        // uses the same position numbering.
        val areaUnitAdapter = ArrayAdapter<Any?>(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            spinnerValues
        )
        areaUnitAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinAreaIrrigatedLand?.adapter = areaUnitAdapter


        spinAreaUnIrrigatedLand?.adapter = areaUnitAdapter
        spinAreaWasteland?.adapter = areaUnitAdapter
        spinAreaGovtLand?.adapter = areaUnitAdapter

        // Starts every spinner on the placeholder; getSavedData may move it to a stored position
        // afterwards.
        spinAreaIrrigatedLand?.setSelection(0)
        spinAreaUnIrrigatedLand?.setSelection(0)
        spinAreaWasteland?.setSelection(0)
        spinAreaGovtLand?.setSelection(0)

        // Any position of 0 or less means the placeholder is chosen. The toast only warns the user
        // and blocks nothing; the blocking check is in onClick. The next three listeners follow
        // the same rule for their spinners.
        spinAreaIrrigatedLand?.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(spinnerAdapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position<=0){
                    Toast.makeText(requireContext(), "Please select area unit", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        spinAreaUnIrrigatedLand?.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(spinnerAdapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position<=0){
                    Toast.makeText(requireContext(), "Please select area unit", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        spinAreaWasteland?.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(spinnerAdapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position<=0){
                    Toast.makeText(requireContext(), "Please select area unit", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        spinAreaGovtLand?.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(spinnerAdapter: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position<=0){
                    Toast.makeText(requireContext(), "Please select area unit", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    private fun initTopViewsAndValues(root: View) {
        val voName = root.findViewById<TextView>(R.id.txt_voName)
        val backBtn = root.findViewById<ImageView>(R.id.backButton)
        // The header reads "name (voId)". If the preference instance or the stored name is null,
        // the string template inserts the text "null".
        voName.text = "${VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")} ($voId)"
        backBtn.setOnClickListener { Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed() }
    }

    /**
     * The village key is turned into text with toString(), so a missing preference is passed to
     * the DAO as "null". Null totals become empty fields, and null units leave the placeholder in
     * place. For example, totalIrrigatedLand 12.5 with areaIrrigatedUnit 1 shows "12.5" and
     * "Acre".
     */
    private fun getSavedData() {
        val dao = LHVillageProfileDao()
        val landResources = dao.getLandResourcesOfVillage(
            requireActivity(),
            userDetails,
            VprpPreference.getInstance()?.getString(requireActivity(), "village_num").toString()
        )
        if (landResources != null) {
            edtTotalIrrigatedLand?.setText(landResources.totalIrrigatedLand?.toString() ?: "")
            edtTotalUnIrrigatedLand?.setText(landResources.totalUnIrrigatedLand?.toString() ?: "")
            edtTotalwasteland?.setText(landResources.totalWasteLand?.toString() ?: "")
            edtTotalGovtLand?.setText(landResources.totalGovtLand?.toString() ?: "")

            val spinnerValueForIrrigatedLand = landResources.areaIrrigatedUnit
            if (spinnerValueForIrrigatedLand != null) {
                spinAreaIrrigatedLand?.setSelection(spinnerValueForIrrigatedLand)
            }
            val spinnerValueForUnIrrigatedLand = landResources.areaUnIrrigatedUnit
            if (spinnerValueForUnIrrigatedLand != null) {
                spinAreaUnIrrigatedLand?.setSelection(spinnerValueForUnIrrigatedLand)
            }
            val spinnerValueForWasteLand = landResources.areaWasteUnit
            if (spinnerValueForWasteLand != null) {
                spinAreaWasteland?.setSelection(spinnerValueForWasteLand)
            }
            val spinnerValueForGovtLand = landResources.areaGovtUnit
            if (spinnerValueForGovtLand != null) {
                spinAreaGovtLand?.setSelection(spinnerValueForGovtLand)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // Saving happens before validation, so values the user typed are stored even when
                // navigation is then refused for a missing unit.
                save()
                // A spinner left at position 0 blocks navigation. If a spinner view is null, its
                // comparison gives null == 0, which is false, so it does not block.
                if (spinAreaIrrigatedLand?.selectedItemPosition==0 || spinAreaUnIrrigatedLand?.selectedItemPosition==0 || spinAreaWasteland?.selectedItemPosition==0 || spinAreaGovtLand?.selectedItemPosition==0){
                    Toast.makeText(requireContext(), "Please select area unit", Toast.LENGTH_SHORT).show()
                }else{
                    // Only ids 4 and 6 lead to the water resource screen; 5 and every other value
                    // open the village area screen.
                    if (VOLivelihoodServiceFragment.vofragmentId == 5) {
                        getNavigationManager()?.open(
                            VOVillageAreaFragment.newInstance("Livelihoods"),
                            true
                        )
                    } else if (VOLivelihoodServiceFragment.vofragmentId == 4 || VOLivelihoodServiceFragment.vofragmentId == 6) {
                        getNavigationManager()?.open(
                            VOLivelihoodWaterResourceFragment.newInstance("Livelihoods"),
                            true
                        )
                    } else {
                        getNavigationManager()?.open(
                            VOVillageAreaFragment.newInstance("Livelihoods"),
                            true
                        )
                    }
                }

            }

            // Goes back without calling save, so edits made since the last Next are not written.
            R.id.btnPrevious -> {
                getNavigationManager()?.navigateBack()
            }
        }
    }

    /**
     * Builds a fresh LandResourcesNew on each call. An empty field leaves its total at the model's
     * default, and text that does not parse as a double, such as "12a", stores null. For example,
     * "3.5" stores 3.5.
     */
    private fun save() {
        val dao = LHVillageProfileDao()
        val villageNum = VprpPreference.getInstance()?.getString(requireActivity(), "village_num")
        val irrigatedLand = edtTotalIrrigatedLand?.text.toString()
        val unIrrigatedLand = edtTotalUnIrrigatedLand?.text.toString()
        val wasteLand = edtTotalwasteland?.text.toString()
        val govtLand = edtTotalGovtLand?.text.toString()
        val landResources = LandResourcesNew()
        if (irrigatedLand.isNotEmpty()) {
            landResources.totalIrrigatedLand = irrigatedLand.toDoubleOrNull()
        }
        if (unIrrigatedLand.isNotEmpty()) {
            landResources.totalUnIrrigatedLand = unIrrigatedLand.toDoubleOrNull()
        }
        if (wasteLand.isNotEmpty()) {
            landResources.totalWasteLand = wasteLand.toDoubleOrNull()
        }
        if (govtLand.isNotEmpty()) {
            landResources.totalGovtLand = govtLand.toDoubleOrNull()
        }
        // Positions are stored as they are, including 0, so a total can be saved with no unit
        // chosen.
        landResources.areaIrrigatedUnit = spinAreaIrrigatedLand?.selectedItemPosition
        landResources.areaUnIrrigatedUnit = spinAreaUnIrrigatedLand?.selectedItemPosition
        landResources.areaWasteUnit = spinAreaWasteland?.selectedItemPosition
        landResources.areaGovtUnit = spinAreaGovtLand?.selectedItemPosition
        // Saves only when village_num parses as an Int. For example, "07" becomes 7, while "V12"
        // causes nothing to be saved and no message to be shown. getSavedData, by contrast, passes
        // the raw string.
        if(villageNum != null){
            villageNum.toIntOrNull()
                ?.let { dao.saveLandResources(requireActivity(), userDetails, landResources, it) }
        }

    }


    /**
     * Both list callbacks are required by OnListItemSelectListener and do nothing on this screen.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }
}
