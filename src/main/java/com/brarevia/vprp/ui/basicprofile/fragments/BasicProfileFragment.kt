/*
 * Shows and saves a member's basic profile form: age, head of household, ward number and name,
 * forest rights, and social, tribal and other category. onCreateView loads the logged-in user and
 * builds the header from the member held in the companion object. initViews binds the views, fills
 * the spinners and prefills the form through getSavedData. Spinner and radio listeners keep the
 * isSocial, isTribal, isOther and isForest fields in step with the form. On Next, validateViews
 * checks the inputs in order, saveData writes a BasicProfile and a Demography through
 * BasicProfileDao, and the screen moves on to SchemesEntitlementsFragment.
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.Demography
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.time.LocalDate
import java.time.Period

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener so that one onClick handles both the Next and Previous buttons.
 */
class BasicProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Host callbacks for toolbar setup, taken from the context in onAttach; it stays null if that
     * branch is skipped, and then onStart does nothing.
     */
    var mListener: FIListener? = null
    var edt_ward_name: EditText? = null
    var edt_number: EditText? = null
    var edt_age: EditText? = null
    var edt_head: EditText? = null
    var radio_yes: RadioButton? = null
    var spinnerSC: Spinner? = null
    var spinnerTC: Spinner? = null
    var spinnerOC: Spinner? = null
    var radioNo: RadioButton? = null
    var radio_self: RadioButton? = null
    var radio_familyMem: RadioButton? = null
    var linearbasicprofile: ConstraintLayout? = null
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    var basespinnerTC: FrameLayout? = null

    /**
     * Profile loaded by SHGListMediator in getSavedData. It prefills the editable fields and
     * supplies shgCode when saving.
     */
    var data:  BasicProfile? = null

    /**
     * Holds the social category spinner position, not the stored code. saveData turns position 5
     * into 99, and validateSocialCategory turns 99 back into 5.
     */
    var isSocial: Int = 0
    /**
     * Holds the tribal spinner position. It is forced back to 0 whenever a social category other
     * than position 2 is chosen.
     */
    var isTribal : Int = 0
    var isOther : Int = 0
    var tcTitle : TextView? = null
    var hohTitle : TextView? = null
    var hohRequiredSign : TextView? = null
    /**
     * Set to 1 by the yes radio and 0 by the no radio; with neither checked it stays 0, and that
     * is what gets saved.
     */
    var isForest: Int = 0

    /**
     * Assigned in onCreateView before initViews, because getSavedData, which initViews calls, and
     * saveData both read it.
     */
    lateinit var userDetails: UserDetails

    /**
     * The host must implement FIListener, otherwise this throws a RuntimeException naming the
     * context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            if (context is FIListener) {
                mListener = context
            } else {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    /**
     * Configures the toolbar each time the fragment starts; every call is skipped when mListener
     * is null.
     */
    override fun onStart() {
        super.onStart()
        mListener?.apply {
            setToolbarVisibility(true)
            showToolbarBack(true)
            showHome(true,1)
            showLangDropDown(false)
            setToolbarTitle(getString(R.string.lbl_basicprofile2))
        }
    }

    /**
     * userDetails must be loaded before initViews, since prefill queries saved data with it. The
     * header text set last by initTopViewsAndValuesNew is what txt_voName shows when this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_basic_profile, container, false)
        userDetails = getUserDetails()
        if (isAdded) {
            setNewTopDetails(requireContext(), view, memberData)
        }
        initViews(view)
        initTopViewsAndValuesNew(view)
        return view
    }

    /**
     * Sets the header title to fixed text and routes the header back icon to the activity's back
     * handling.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        root.apply {

            val txtVoname = findViewById<TextView>(R.id.txt_voName)
            val backView = findViewById<ImageView>(R.id.backButton)
            txtVoname.text = "Add Profile"
            backView.setOnClickListener {
                Log.d("checkingBack","clickedBack")
                activity?.onBackPressed()
            }

        }
    }

    /**
     * Order matters here. Spinner adapters come before getSavedData so setSelection has items to
     * pick. The forest radio listeners come before it so that prefilled checks update isForest.
     * The self/family listeners come after it, so radio states set during prefill do not change
     * the head-of-household field's visibility; only later user changes do.
     */
    private fun initViews(root: View?) {
        edt_ward_name =  root?.findViewById(R.id.edt_ward_name)
        edt_number =  root?.findViewById(R.id.edt_number)
        edt_age =  root?.findViewById(R.id.edt_age)
        edt_head =  root?.findViewById(R.id.edt_head)
        radio_self =  root?.findViewById(R.id.radio_self)
        radio_familyMem =  root?.findViewById(R.id.radio_familyMem)
        linearbasicprofile =  root?.findViewById(R.id.linearbasicprofile)
        btnNext =  root?.findViewById(R.id.btnNext)
        btnPrevious =  root?.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener (this)
        btnPrevious?.setOnClickListener (this)
         spinnerSC = root?.findViewById(R.id.spinnerSC)
        basespinnerTC = root?.findViewById(R.id.basespinnerTC)
         spinnerTC = root?.findViewById(R.id.spinnerTC)
         spinnerOC = root?.findViewById(R.id.spinnerOC)
        radio_yes = root?.findViewById(R.id.radio_yes)
        radioNo = root?.findViewById(R.id.radio_no)
        tcTitle = root?.findViewById(R.id.tv_tc_title)
        hohTitle = root?.findViewById(R.id.tv_head_title)
        hohRequiredSign = root?.findViewById(R.id.required_sign_head)

        setSpinnerAdapter()

        radio_yes?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                isForest = 1
            }
        }
        radioNo?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                isForest = 0
            }
        }
        getSavedData()
        setSelfOrBeneficiaryCheck()
    }

    /**
     * Each spinner position is the index into its string array. That index is the category code
     * kept in the fields, with position 0 as the placeholder.
     */
    private fun setSpinnerAdapter(){
        // Set adapter for Spinner
        val scAdapter =
            ArrayAdapter.createFromResource(requireActivity(), R.array.sc_drop_down, android.R.layout.simple_spinner_dropdown_item)

        val tcAdapter =
            ArrayAdapter.createFromResource(requireActivity(), R.array.tc_drop_down, android.R.layout.simple_spinner_dropdown_item)

        val ocAdapter =
            ArrayAdapter.createFromResource(requireActivity(), R.array.oc_drop_down, android.R.layout.simple_spinner_dropdown_item)

        scAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        tcAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        ocAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinnerSC?.adapter = scAdapter
        spinnerTC?.adapter = tcAdapter
        spinnerOC?.adapter = ocAdapter

        // Position 0 is ignored, so going back to the placeholder keeps the last chosen value in
        // isSocial; validateViews checks the spinner position itself.
        spinnerSC?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    isSocial = position
                    // Position 2 reveals the tribal spinner. For example, choosing 1 instead sets
                    // isTribal to 0, puts spinnerTC back on its placeholder and hides it with its
                    // title.
                    if(isSocial == 2){
                        tcTitle?.visibility = View.VISIBLE
                        basespinnerTC?.visibility = View.VISIBLE
                    } else
                    {
                        isTribal = 0
                        spinnerTC?.setSelection(0)
                        tcTitle?.visibility = View.GONE
                        basespinnerTC?.visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Like the other listeners, only real choices (position above 0) overwrite isTribal.
        spinnerTC?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    isTribal = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Stores the other-category position; the placeholder at 0 leaves isOther unchanged.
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

    /**
     * Each listener reacts only when its button becomes checked. Self hides the head-of-household
     * field. Family member shows it and clears any text in it, including a prefilled name.
     */
    private fun setSelfOrBeneficiaryCheck(){
        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                hohTitle?.visibility = View.GONE
                hohRequiredSign?.visibility = View.GONE
                edt_head?.visibility = View.GONE
            }
        }
        radio_familyMem?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                hohTitle?.visibility = View.VISIBLE
                hohRequiredSign?.visibility = View.VISIBLE
                edt_head?.visibility = View.VISIBLE
                edt_head?.setText("")
            }
        }
    }


    /**
     * Next always runs validation and then recolors the button, whether validation passed or the
     * screen already navigated away.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnNext->{
                validateViews()
                var colorBtnNext: Int = ContextCompat.getColor(requireContext(), R.color.btn_login)
                var colorBtnNextTxt: Int = ContextCompat.getColor(requireContext(), R.color.white)

                btnNext?.setBackgroundTintList(ColorStateList.valueOf(colorBtnNext))
                btnNext?.setTextColor(colorBtnNextTxt)
            }
            R.id.btnPrevious->{
                navigationManager?.navigateBack()
            }
        }
    }

    /**
     * Checks stop at the first failure with a toast and return without saving. Only when every
     * check passes is the profile saved and the next screen opened.
     */
    private fun validateViews() {
        // Warns about an empty head of household when the family member option is checked
        if (radio_familyMem?.isChecked == true) {
            if ("${edt_head?.text}"==""){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh),Toast.LENGTH_SHORT).show()
                return
            }
        }
        if ("${edt_age?.text}"==""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age),Toast.LENGTH_SHORT).show()
            return
        }else if ("${edt_age?.text}".toIntOrNull()?:0 <= 1){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge),Toast.LENGTH_SHORT).show()
            return
        } else if (radio_self?.isChecked == false && radio_familyMem?.isChecked == false){
            Toast.makeText(requireActivity(), getString(R.string.msg_select_hoh),Toast.LENGTH_SHORT).show()
            return
        }else if ("${edt_number?.text}"==""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum_valid),Toast.LENGTH_SHORT).show()
            return
        }else if ("${edt_number?.text}".toIntOrNull()?:0 < 1){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum_valid),Toast.LENGTH_SHORT).show()
            return
        }else if ("${edt_ward_name?.text}"==""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardName),Toast.LENGTH_SHORT).show()
            return
        }
        val selectedSC = spinnerSC?.selectedItem?.toString()
        // The selected item is the placeholder text at position 0 when nothing is chosen, so that
        // position counts as no selection.
        if (selectedSC.isNullOrEmpty() || spinnerSC?.selectedItemPosition == 0) {
            Toast.makeText(requireActivity(), getString(R.string.msg_please_select_social_category), Toast.LENGTH_SHORT).show()
            return
        }

        // Whichever way the rank count and LHP-saved test goes, the profile is saved and
        // SchemesEntitlementsFragment opens with memberData. Nothing opens when memberData is
        // null.
        if(memberData?.applRankCount ?: 0 > 0 && memberData?.isLHPSaved != 1) {
            saveData()
            memberData?.let{
                val fragment = SchemesEntitlementsFragment.newInstance(it)
                fragment?.let {
                    navigationManager?.open(it, true)
                }
            }
        }else{
            saveData()
            memberData?.let{
                val fragment = SchemesEntitlementsFragment.newInstance(it)
                fragment?.let {
                    navigationManager?.open(it, true)
                }
            }
        }

    }

    /**
     * month is zero-based, so 0 means January and is shifted by one for LocalDate. The result
     * counts only whole years between the birth date and today.
     */
    private fun calculateAge(year: Int, month: Int, dayOfMonth: Int): Int {
        // Get the current date
        val currentDate = LocalDate.now()

        // Create a LocalDate representing the birth date
        val birthDate = LocalDate.of(year, month + 1, dayOfMonth)

        // Calculate the age
        val age: Period = Period.between(birthDate, currentDate)
        return age.years
    }

    /**
     * String ids are parsed into Ints; an empty or non-numeric id becomes null instead of
     * throwing.
     */
    private fun saveData() {
        val village = if (userDetails.villageId != null) {
            userDetails.villageId?.takeIf { it.isNotEmpty() }?.toIntOrNull()
        } else {
            null
        }

        val basicProfileDao = BasicProfileDao()

        // Arguments are positional. The nulls fill slots this screen does not collect, and the age
        // is null when its text is not a number.
        val basicProfileData = BasicProfile(
            AppConstants.MONTH_YEAR,
            getShgId().takeIf { it.isNotEmpty() }?.toIntOrNull(),
            data?.shgCode,
            memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
            null,
            getVoId()?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
            null,
            getGpId()?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
            null,
            null,
            null,
            "${edt_age?.text}".toIntOrNull(),
            if (radio_self?.isChecked == true) {
                // With self checked, the member's own name is stored as head of household;
                // otherwise the typed head text is. Calling toString on a null result gives the
                // text "null".
                memberData?.memberName
            } else {
                edt_head?.text
            }.toString(),
            "${edt_number?.text}",
            "${edt_ward_name?.text}"
        )

        // Demography is built only when the member id parses to an Int; otherwise only the basic
        // profile is written.
        var demographicData: Demography? = null
        memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let {
            demographicData = Demography(
                memberId = it,
                forestRightsAct = isForest,
                socialCategory = if (isSocial == 5) 99 else isSocial,
                tribalCategory = isTribal,
                otherCategory = isOther
            )
        }
        // The basic profile is written first, then the demography when one was built, both through
        // the same DAO for the same user.
        basicProfileDao.saveBasicProfile(requireActivity(), userDetails, basicProfileData)
        demographicData?.let {
            basicProfileDao.saveDemography(requireActivity(), userDetails, it)
        }
    }

    /**
     * Turns a stored social code into a spinner position. Codes 0 to 4 stay as they are, 99
     * becomes 5, and anything else becomes 0 (the placeholder). For example, 7 becomes 0.
     */
    private fun validateSocialCategory(category: Int): Int {
        if (category !in listOf(0, 1, 2, 3, 4, 99)) {
            return 0 // Invalid values
        }

        // Check if value is 99, if yes return 5, else return the value
        return if (category == 99) 5 else category
    }

    /**
     * Tribal codes 0 to 3 map directly to spinner positions; any other value falls back to the
     * placeholder 0.
     */
    private fun validateTribalCategory(category: Int): Int {
        if (category !in listOf(0, 1, 2, 3)) {
            return 0 // Invalid values
        }
        return category
    }

    /**
     * Same rule as the tribal check, applied to the other-category spinner.
     */
    private fun validateOtherCategory(category: Int): Int {
        if (category !in listOf(0, 1, 2, 3)) {
            return 0 // Invalid values
        }
        return category
    }

    /**
     * Prefill draws on two sources. Values found in the LokOS member record win and lock their
     * field. Otherwise the profile from data fills the field and it stays editable. "-1" stands in
     * as the member id when no member is set.
     */
    private fun getSavedData() {
        if (isAdded) {
            val downloadResponseData = DownloadHolder.downloadResponse

            val shgListMediator = SHGListMediator()

            data = shgListMediator.getSavedData(
                memberData?.id ?: "-1",
                requireContext(),
                userDetails,
                downloadResponseData
            )

            val savedLokOSMemberData = shgListMediator.getSavedLokOSMemberData(
                memberData?.id ?: "-1",
                requireContext(),
                userDetails
            )

            //Set data for LHPSaved Data in case of data is present updating fields with lhpSaved Data
            if (savedLokOSMemberData?.age != null && savedLokOSMemberData.age != 0) {
                edt_age?.setText(savedLokOSMemberData.age?.toString())
                edt_age?.isEnabled = false
            } else {
                if (data?.age != null) {
                    edt_age?.setText("${data?.age}")
                }
            }

            // A LokOS head-of-household name locks both radios. Self is chosen only when that name
            // equals the member's name exactly.
            val header = savedLokOSMemberData?.gethHhead()
            if (!header.isNullOrEmpty()) {
                edt_head?.setText("$header")
                val isSelf = header == memberData?.memberName
                if (isSelf) {
                    radio_self?.isChecked = true
                    radio_familyMem?.isChecked = false
                    radio_self?.isEnabled = false
                    radio_familyMem?.isEnabled = false
                } else {
                    radio_self?.isChecked = false
                    radio_familyMem?.isChecked = true
                    radio_self?.isEnabled = false
                    radio_familyMem?.isEnabled = false
                }
            } else  {
                // Falls back to the profile's head of household. The radios are set only when that
                // value is non-null, and they stay enabled.
                edt_head?.setText(data?.headOfHousehold)

                if(data?.headOfHousehold!=null){
                    val isSelf = data?.headOfHousehold == memberData?.memberName
                    if (isSelf){
                        radio_self?.isChecked = true
                        radio_familyMem?.isChecked = false
                    }else{
                        radio_self?.isChecked = false
                        radio_familyMem?.isChecked = true
                    }
                }
            }

            edt_number?.setText(data?.wardNumber ?: "")
            edt_ward_name?.setText(data?.wardName ?: "")

            // Only the values 1 and 0 check a forest radio, and the radio listeners then copy that
            // into isForest. A null or other value leaves both unchecked.
            radio_yes?.isChecked = data?.forestRightsAct == 1
            radioNo?.isChecked = data?.forestRightsAct == 0

            // A non-zero LokOS social code is mapped to a position, selected and locked. For
            // example, a stored 99 selects position 5. The selection later fires the spinner
            // listener, which also controls whether the tribal spinner is shown.
            if (savedLokOSMemberData?.socialCategory != null && savedLokOSMemberData.socialCategory != 0){

              isSocial = savedLokOSMemberData.socialCategory ?: 0

               isSocial = validateSocialCategory(isSocial)

                spinnerSC?.setSelection(isSocial)

                spinnerSC?.isEnabled = false
            } else {
                isSocial = data?.socialCategory ?: 0

                isSocial = validateSocialCategory(isSocial)
                // Position 0 is left alone, so an unknown or absent category keeps the
                // placeholder.
                if(isSocial != 0){
                    spinnerSC?.setSelection(isSocial)
                }

            }
            if (savedLokOSMemberData?.tribalCategory != null && savedLokOSMemberData.tribalCategory != 0){
                // The safe cast yields 0 when the stored value is not a Number, and that then
                // takes the profile fallback path only at the next load.
                isTribal = (savedLokOSMemberData.tribalCategory as? Number)?.toInt() ?: 0

                isTribal = validateTribalCategory(isTribal)
                spinnerTC?.setSelection(isTribal)
                spinnerTC?.isEnabled = false
            }else {
                isTribal = data?.tribalCategory ?: 0

                isTribal = validateTribalCategory(isTribal)
                if(isTribal != 0){
                    spinnerTC?.setSelection(isTribal)
                }

            }

            // The other category comes only from the profile data and is never locked here, except
            // by the submitted-status block below.
            isOther = data?.otherCategory ?: 0

            isOther = validateOtherCategory(isOther)
            if(isOther != 0){
                spinnerOC?.setSelection(isOther)
            }
            // Reads the stored submission status; a missing instance or value is treated as empty,
            // which leaves the form editable.
            val dataStatus = VprpPreference.getInstance()?.getString(requireActivity(), "data_status") ?: ""

            // After submission the main inputs are disabled. The loop only clears click and focus
            // on the direct children of linearbasicprofile, not on nested views.
            if(dataStatus=="submitted") {
                radio_self?.isEnabled = false
                radio_familyMem?.isEnabled = false
                spinnerSC?.isEnabled = false
                basespinnerTC?.isEnabled = false
                spinnerTC?.isEnabled = false
                spinnerOC?.isEnabled = false
                radio_yes?.isEnabled = false
                radioNo?.isEnabled = false

                val count = linearbasicprofile?.childCount ?: 0
                for (i in 0 until count){
                    val v = linearbasicprofile?.getChildAt(i)
                    v?.isClickable=false
                    v?.isFocusable=false
                    v?.isFocusableInTouchMode=false
                }
            }
        }
    }

    /**
     * Contract the host activity must implement, as enforced in onAttach.
     */
    interface FIListener : FragmentInteractionListener

    companion object{
        /**
         * Held in the companion, so it is shared by every instance. It is read by the header, the
         * prefill, saving and navigation, and must be set through newInstance before the view is
         * created.
         */
        var memberData: Members? = null

        /**
         * Stores the argument as the current member before creating the fragment. An argument that
         * is not a Members throws ClassCastException.
         */
        fun newInstance(data: Any): BasicProfileFragment {
            memberData = data as Members
          return BasicProfileFragment()
        }
    }
}
