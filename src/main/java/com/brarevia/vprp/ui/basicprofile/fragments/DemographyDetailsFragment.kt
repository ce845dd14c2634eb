/*
 * Collects one member's demographic details (social, tribal and other category codes plus a
 * forest-rights yes/no) and saves them offline before moving on to schemes and entitlements.
 * newInstance stores the member statically, onAttach binds the host listener, and onCreateView
 * binds views, installs spinner adapters and listeners, then restores any saved record. The four
 * Int fields are the shared state: spinner and radio listeners and getSavedData write them, and
 * saveData reads them when Next is pressed. When the stored data status is "submitted" the inputs
 * are disabled.
 */
package com.brarevia.vprp.ui.basicprofile.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.logout.models.Demography
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.utils.setTopDetails
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class DemographyDetailsFragment : BaseFragment(), View.OnClickListener {


    var btnPrevious: AppCompatButton? = null
    var btnNext: AppCompatButton? = null
    var spinnerTC: Spinner? = null
    var spinnerSC: Spinner? = null
    var spinnerOC: Spinner? = null
    var basespinnerTC: FrameLayout? = null
    lateinit var mListener: FIListener
    var radioNo: RadioButton? = null
    var radio_yes: RadioButton? = null
    /**
     * Each category field holds the chosen spinner position, with 0 meaning none because position
     * 0 is never stored; isForest is 1 for yes and 0 for no.
     */
    var isSocial: Int = 0
    var isForest: Int = 0
    var isTribal: Int = 0
    var isOther: Int = 0

    lateinit var userDetails: UserDetails

    companion object {
        /**
         * Kept in the companion rather than in the fragment arguments, so every instance reads
         * whichever member the latest newInstance call passed; a non-Members argument makes the
         * cast throw ClassCastException.
         */
        var memberData: Members? = null
        fun newInstance(data: Any): DemographyDetailsFragment {
            memberData = data as Members
            return DemographyDetailsFragment()
        }
    }

    interface FIListener : FragmentInteractionListener

    /**
     * mListener is lateinit and used from onStart, so a host that does not implement FIListener is
     * rejected here with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart()
    {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lblDemographyDetails))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_demography_details, container, false)

        // Must be set before getSavedData below and before any saveData call, since both hand it
        // to the DAO.
        userDetails = getUserDetails(this)

        setTopDetails(requireContext(), view, memberData)

        btnPrevious = view.findViewById(R.id.btnPrevious)
        btnNext = view.findViewById(R.id.btnNext)
        spinnerSC = view.findViewById(R.id.spinnerSC)
        basespinnerTC = view.findViewById(R.id.basespinnerTC)
        spinnerTC = view.findViewById(R.id.spinnerTC)
        spinnerOC = view.findViewById(R.id.spinnerOC)
        radio_yes = view.findViewById(R.id.radio_yes)
        radioNo = view.findViewById(R.id.radio_no)
        btnPrevious?.setOnClickListener(this)
        btnNext?.setOnClickListener(this)

        // Adapters are attached before getSavedData so the restored positions passed to
        // setSelection exist in each spinner.
        setSpinnerAdapter()
        // Only the checked event acts, so the unchecked event from the other button is ignored and
        // isForest follows whichever button was checked last.
        radio_yes?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isForest = 1
            }
        }

        radioNo?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isForest = 0
            }
        }

        getSavedData()

        return view
    }

    private fun setSpinnerAdapter() {
        val spinner_sc_adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.sc_drop_down,
            android.R.layout.simple_spinner_dropdown_item
        )
        val spinner_tc_adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.tc_drop_down,
            android.R.layout.simple_spinner_dropdown_item
        )
        val spinner_oc_adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.oc_drop_down,
            android.R.layout.simple_spinner_dropdown_item
        )
        // Specify the layout to use when the list of choices appears
        spinner_sc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_tc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_oc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner
        spinnerSC?.adapter = spinner_sc_adapter
        spinnerTC?.adapter = spinner_tc_adapter
        spinnerOC?.adapter = spinner_oc_adapter
        spinnerSC?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long)
            {
                // Position 0 is skipped, so the previous code stays; for example, picking position
                // 3 sets isSocial to 3, clears isTribal to 0 and hides the tribal spinner, while
                // picking 2 shows it.
                if (position > 0) {
                    isSocial = position
                    // The tribal category only applies to social category 2
                    if (isSocial == 2) {
                        spinnerTC?.visibility = View.VISIBLE
                        basespinnerTC?.setBackgroundResource(R.drawable.box_background)
                    } else {
                        isTribal = 0
                        // The tribal listener ignores position 0, so this reset does not overwrite
                        // the isTribal value of 0 set just above.
                        spinnerTC?.setSelection(0)
                        spinnerTC?.visibility = View.GONE
                        basespinnerTC?.setBackgroundResource(R.drawable.box_background_two)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        spinnerTC?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // As with the social spinner, position 0 leaves the last stored code in place.
                if (position > 0) {
                    isTribal = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        spinnerOC?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    isOther = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> {
                // The Next button is restyled with the btn_login tint and white text before the
                // save and navigation.
                val tintColor = ContextCompat.getColor(requireContext(), R.color.btn_login)
                val colorInt = ContextCompat.getColor(requireContext(), R.color.white)
                btnNext?.backgroundTintList = ColorStateList.valueOf(tintColor)
                btnNext?.setTextColor(colorInt)
                // Both branches save first and then open SchemesEntitlementsFragment with the same
                // member; memberData must be non-null here or the !! throws.
                if ((memberData?.applRankCount ?: 0) > 0 && memberData?.isLHPSaved != 1) {
                    saveData()
                    navigationManager?.open(SchemesEntitlementsFragment.newInstance(memberData!!),true)
                    Log.d("checkingggIFFF", "ifff")
                }
                else{
                    Log.d("checkingggIFFF", "else")
                    saveData()
                    navigationManager?.open(SchemesEntitlementsFragment.newInstance(memberData!!),true)
                }
            }
            R.id.btnPrevious -> navigationManager?.navigateBack()
        }
    }

    /**
     * Builds a record from the current field values only when the member id parses as an Int; for
     * example, id "42" gives memberId 42, while a non-numeric id leaves the record null and
     * nothing is saved.
     */
    private fun saveData() {
        val demoGraph = BasicProfileDao()
        var mDemographyDetail : Demography? = null
        if (memberData != null
            && memberData!!.id != null
            && memberData!!.id!!.toIntOrNull() != null) {
            mDemographyDetail = Demography(
                memberId = memberData!!.id!!.toInt(),
                socialCategory =isSocial,
                tribalCategory =isTribal,
                otherCategory =isOther,
                forestRightsAct =isForest)
        }
        Log.d("demoGraph",mDemographyDetail.toString())
        if(mDemographyDetail != null){
            demoGraph.saveDemography(requireActivity(),userDetails,mDemographyDetail)
        }
    }

    private fun getSavedData() {
        val demoGraph = BasicProfileDao()
        // getSavedData is called from onCreateView, and the isAdded check guards requireContext
        // and requireActivity.
        if(isAdded){
            val dao = ShgDao()
            // The lookup is skipped and yields null when there is no context, no member or no
            // member id; the id is passed as its String form.
            val demoGraphData : Demography? =if(context == null || memberData== null || memberData!!.id == null) null else {
                demoGraph.getSavedDemography(requireContext(),userDetails,memberData!!.id!!)
            }
            Log.d("socialCat","${demoGraphData?.socialCategory} ${demoGraphData?.tribalCategory}")
            // With no saved record, the fields keep their defaults of 0 and the spinners stay on
            // position 0.
            if(demoGraphData!=null) {
                isSocial = demoGraphData.socialCategory
                isTribal = demoGraphData.tribalCategory
                isOther = demoGraphData.otherCategory
                // Only the yes button is set, and its listener turns a saved 1 into isForest = 1.
                // A saved 0 unchecks nothing that matters, so isForest keeps its default of 0.
                radio_yes?.isChecked = demoGraphData.forestRightsAct == 1
                // Saved codes are used directly as spinner positions, so they stay in step with
                // the order of the resource arrays. A social code of 2 reaches the social
                // listener, which shows the tribal spinner.
                spinnerSC?.setSelection(isSocial)
                spinnerTC?.setSelection(isTribal)
                spinnerOC?.setSelection(isOther)
            }
            val preference = VprpPreference.getInstance()
            // Submitted data is shown read-only
            if(preference?.getString(requireActivity(),"data_status") == "submitted"){
                spinnerSC?.isEnabled = false
                basespinnerTC?.isEnabled = false
                spinnerTC?.isEnabled = false
                spinnerOC?.isEnabled = false
                radio_yes?.isEnabled = false
                radioNo?.isEnabled = false
            }
        }
    }

}
