/*
 * Lets a user record a household member's credit profile: whether loans were taken, for which
 * livelihood activities, from which credit sources and for what amounts, and an average interest
 * rate. When the view is created it binds the widgets and hooks up checkbox, text and radio
 * listeners, then loads the stored record through LHProfileDao and pushes it into the widgets,
 * which fires those listeners. Checkbox and text callbacks keep the 0/1 flag fields and the parsed
 * amount fields current, and updateSum totals the amounts into sum and the total label. Next saves
 * these fields as a SaveCreditProfile; when memberData is set, a confirmation dialog saves again
 * and then returns to TabShgLhFragment.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.TabShgLhFragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.livelihoodprofile.models.CreditProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.HhLivelihoodProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SaveCreditProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SourceOfCredit
import com.brarevia.vprp.ui.livelihoodprofile.models.TypeOfActivity
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class CreditProfileFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Amounts parsed from the five source amount fields, one per credit source. Each is null when
     * its field is empty, not a whole number or outside the Int range, or when its checkbox has
     * just been unticked.
     */
    var chkAgriPacsValue: Int? = null
    var chkInformalSourcesValue: Int? = null
    var chkOtherNbfcMicroValue: Int? = null
    var chkSHGBankLinkageValue: Int? = null
    var shgValue: Int? = null
    var radioButton: RadioButton? = null
    var strEditOther: String? = null
    var edtInterestRate: EditText? = null
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null
    var spinnerCreditRange: Spinner? = null
    var radioChoice: RadioGroup? = null
    var layoutOtherViews: LinearLayout? = null
    /**
     * Set to 1 when the radio group's checked button reads as the yes label and 0 otherwise; save
     * passes it into CreditProfile.
     */
    var isLoansAvailed = 0
    var numOfLoansAvailed = 0
    var chkCropsFarming: CheckBox? = null
    var chkOtherFarm: CheckBox? = null
    var chkAnimalHusbandry: CheckBox? = null
    var chkNtpf: CheckBox? = null
    var chkMeNonFarm: CheckBox? = null
    var chkOther: CheckBox? = null
    var edtOther: EditText? = null
    var et_chkSHG: EditText? = null
    var et_chkSHGBankLinkage: EditText? = null
    var et_chkOtherNbfcMicro: EditText? = null
    var et_chkAgriPacs: EditText? = null
    var et_chkInformalSources: EditText? = null
    /**
     * Filled by getSavedData; save reads shgCode from it, so save must not run before getSavedData
     * has completed.
     */
    lateinit var data: SaveCreditProfile
    var chkSHG: CheckBox? = null
    var chkSHGBankLinkage: CheckBox? = null
    var chkOtherNbfcMicro: CheckBox? = null
    var chkAgriPacs: CheckBox? = null
    var chkInformalSources: CheckBox? = null
    /**
     * Spinner position chosen in setSpinnerAdapter, where 0 is the "Please Select" entry and 1 to
     * 5 are the ranges.
     */
    var creditRange: Int? = null
    var radioNo: RadioButton? = null
    var radioYes: RadioButton? = null
    /**
     * Total of the parsed amounts, written by updateSum or loaded from availedCreditRange; it
     * stays null until one of those runs, and save builds no CreditProfile while it is null.
     */
    var sum: Int? = null
    var tv_total_amt: TextView? = null

    //TypeOfActivity
    var cropsFarming = 0
    var otherFarm = 0
    var animalHusbandry = 0
    var ntpf = 0
    var meNonFarm = 0
    var other = 0

    //SourceOfCredit
    var shg = 0
    /**
     * Each source flag is 1 while its checkbox is ticked and 0 otherwise, and is saved into
     * SourceOfCredit.
     */
    var sHGBankLinkage = 0
    var otherNbfcMicro = 0
    var agriPacs = 0
    var informalSources = 0
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onStart reads it.
     */
    lateinit var mListener: FIListener
    
    companion object{
        /**
         * Held in the companion object, so every instance reads the member passed to the most
         * recent newInstance call.
         */
        var memberData: Members? = null
        fun newInstance(memData:Any) = CreditProfileFragment().apply {
            // The unchecked cast throws ClassCastException if memData is neither a Members nor
            // null.
            memberData = memData as Members?
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, because onStart drives the toolbar through
        // it; any other host makes attachment fail with a RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is reconfigured on every start, so returning to this screen restores its
        // title, back arrow and home state.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lblCreditProfile))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_credit_profile, container, false).apply {

        // The shared memberData is passed to setNewTopDetails together with the inflated root.
        setNewTopDetails(requireContext(), this, memberData)
        this@CreditProfileFragment.initViews(this)
        // Runs after initViews, so the top title and back button are set once the saved data has
        // already been loaded.
        this@CreditProfileFragment.initTopViewsAndValues(this)
    }

    private fun initTopViewsAndValues(root: View) {
        val tvTitleValue = root.findViewById<TextView>(R.id.txt_voName)
        val ivBackButton = root.findViewById<ImageView>(R.id.backButton)
        // Overwrites whatever title text the layout holds with a fixed literal.
        tvTitleValue.text = "Credit Profile"
        ivBackButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            // The back icon goes through the activity's back handling and not through
            // navigationManager.
            activity?.onBackPressed()
        }
    }


    private fun initViews(root: View?) {
        // Only runs while the fragment is attached, because getSavedData and the radio listener
        // need requireContext and requireActivity.
        if (isAdded) {
            edtInterestRate = root?.findViewById(R.id.edtInterestRate)
            btnNext = root?.findViewById(R.id.btnNext)
            btnPrevious = root?.findViewById(R.id.btnPrevious)
            radioChoice = root?.findViewById(R.id.radioChoice)
            spinnerCreditRange = root?.findViewById(R.id.spinnerCreditRange)
            layoutOtherViews = root?.findViewById(R.id.layoutOtherViews)
            chkCropsFarming = root?.findViewById(R.id.chkCropsFarming)
            chkOtherFarm = root?.findViewById(R.id.chkOtherFarm)
            chkAnimalHusbandry = root?.findViewById(R.id.chkAnimalHusbandry)
            chkNtpf = root?.findViewById(R.id.chkNtpf)
            chkMeNonFarm = root?.findViewById(R.id.chkMeNonFarm)
            chkSHG = root?.findViewById(R.id.chkSHG)
            chkSHGBankLinkage = root?.findViewById(R.id.chkSHGBankLinkage)
            chkOtherNbfcMicro = root?.findViewById(R.id.chkOtherNbfcMicro)
            chkAgriPacs = root?.findViewById(R.id.chkAgriPacs)
            chkInformalSources = root?.findViewById(R.id.chkInformalSources)
            chkOther = root?.findViewById(R.id.chkOther)
            edtOther = root?.findViewById(R.id.edtOther)
            et_chkSHG = root?.findViewById(R.id.et_chkSHG)
            et_chkSHGBankLinkage = root?.findViewById(R.id.et_chkSHGBankLinkage)
            et_chkOtherNbfcMicro = root?.findViewById(R.id.et_chkOtherNbfcMicro)
            et_chkAgriPacs = root?.findViewById(R.id.et_chkAgriPacs)
            et_chkInformalSources = root?.findViewById(R.id.et_chkInformalSources)
            tv_total_amt = root?.findViewById(R.id.tv_total_amt)

            // Each watcher stores its parsed amount before recomputing the total; for example,
            // typing "12a" gives null, so that source counts as 0 in the sum.
            et_chkSHG?.addTextChangedListener(createTextWatcher { text ->
                shgValue = text?.toIntOrNull()
            })
            et_chkSHGBankLinkage?.addTextChangedListener(createTextWatcher { text ->
                chkSHGBankLinkageValue = text?.toIntOrNull()
            })
            et_chkOtherNbfcMicro?.addTextChangedListener(createTextWatcher { text ->
                chkOtherNbfcMicroValue = text?.toIntOrNull()
            })
            et_chkAgriPacs?.addTextChangedListener(createTextWatcher { text ->
                chkAgriPacsValue = text?.toIntOrNull()
            })
            et_chkInformalSources?.addTextChangedListener(createTextWatcher { text ->
                chkInformalSourcesValue = text?.toIntOrNull()
            })

            // All listeners are registered before getSavedData, so restoring the checkboxes and
            // texts there fires onCheckedChanged and the watchers, which set visibility, flags and
            // amounts as if the user had entered them.
            btnNext?.setOnClickListener(this@CreditProfileFragment)
            btnPrevious?.setOnClickListener(this@CreditProfileFragment)
            chkCropsFarming?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkOtherFarm?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkAnimalHusbandry?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkNtpf?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkMeNonFarm?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkSHG?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkSHGBankLinkage?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkOtherNbfcMicro?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkAgriPacs?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkInformalSources?.setOnCheckedChangeListener(this@CreditProfileFragment)
            chkOther?.setOnCheckedChangeListener(this@CreditProfileFragment)

            radioNo = root?.findViewById(R.id.radioNo)
            radioYes = root?.findViewById(R.id.radioYes)

            radioChoice?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    val selectedRadioButtonId = checkedId
                    // The checked id is resolved back to its RadioButton so that its visible text
                    // can be compared.
                    val radioButton = root?.findViewById<View>(selectedRadioButtonId) as RadioButton
                    // Yes is recognised by the trimmed button text matching the lbl_yes string;
                    // any other checked button, including radioNo, hides the detail section and
                    // records 0.
                    if (radioButton.text.trim() == requireContext().getString(R.string.lbl_yes)) {
                        layoutOtherViews?.visibility = View.VISIBLE
                        isLoansAvailed = 1
                    } else {
                        layoutOtherViews?.visibility = View.GONE
                        isLoansAvailed = 0
                    }
                }
            })
            // Loading runs last, once every widget reference and listener is in place.
            getSavedData()
        }
    }


    private fun setSpinnerAdapter() {
        if (isAdded) {
            val items = arrayOf(
                "Please Select",
                "Upto 10,000",
                "10,000 to 50,000",
                "50,000 to 1 lakh",
                "1 to 3 lakhs",
                "above 3 lakhs"
            )

            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, items)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinnerCreditRange?.adapter = adapter

            // Restores an earlier choice before the listener is attached; for example, a
            // creditRange of 2 selects "10,000 to 50,000".
            if (creditRange != null) {
                spinnerCreditRange?.setSelection(creditRange!!)
            }

            spinnerCreditRange?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The raw position is stored, so picking "Please Select" records 0.
                    creditRange = position
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing
                }
            }
        }
    }


    /**
     * Builds a watcher that acts only once an edit is complete: it hands the new text to
     * updateFunction and then refreshes the total.
     */
    private fun createTextWatcher(updateFunction: (String?) -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable reaches updateFunction as null, and the callers map that to a
                // null amount.
                updateFunction(s?.toString())
                updateSum()
            }
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnNext -> {
                // Saves immediately; when a member is set, the dialog's OK button calls save a
                // second time before it navigates.
                save()
                val color =
                    ContextCompat.getColor(requireContext(), R.color.btn_login)
                btnNext?.setBackgroundTintList(ColorStateList.valueOf(color))
                // Without a member nothing beyond the save happens, and the user stays on this
                // screen.
                if(memberData !=null){
                    submitDialog()
                }
            }

            R.id.btnPrevious -> {
                navigationManager?.navigateBack()
            }
        }
    }

    /**
     * Activity checkboxes only set their 0/1 flag, while source checkboxes also show or hide their
     * amount field and update the total.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.chkCropsFarming -> {
                cropsFarming = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
            }

            R.id.chkOtherFarm -> {
                otherFarm = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
            }

            R.id.chkAnimalHusbandry -> {
                animalHusbandry = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
            }

            R.id.chkNtpf -> {
                ntpf = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
            }

            R.id.chkMeNonFarm -> {
                meNonFarm = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
            }

            R.id.chkOther -> {
                other = if (isChecked) 1 else 0
                calculateNumOfLoansAvailed(isChecked)
                // The Other text field is shown only while Other is ticked, and save reads its
                // text only in that state.
                if (chkOther?.isChecked == true){
                    edtOther?.visibility = View.VISIBLE
                }else{
                    edtOther?.visibility = View.GONE
                }
            }

            R.id.chkSHG -> {
                // Re-ticking reads back whatever text the hidden field still holds, because
                // unticking clears the amount but not the field's text.
                if (isChecked) {
                    et_chkSHG?.visibility = View.VISIBLE
                    shgValue = et_chkSHG?.text?.toString()?.toIntOrNull()
                } else {
                    et_chkSHG?.visibility = View.GONE
                    shgValue = null
                }
                shg = if (isChecked) 1 else 0
                // Recomputed so that unticking at once drops this source's amount from the
                // displayed total.
                updateSum()
            }

            R.id.chkSHGBankLinkage -> {
                if (isChecked) {
                    et_chkSHGBankLinkage?.visibility = View.VISIBLE
                    chkSHGBankLinkageValue = et_chkSHGBankLinkage?.text?.toString()?.toIntOrNull()
                } else {
                    et_chkSHGBankLinkage?.visibility = View.GONE
                    chkSHGBankLinkageValue = null
                }
                sHGBankLinkage = if (isChecked) 1 else 0
                updateSum()
            }

            R.id.chkOtherNbfcMicro -> {
                if (isChecked) {
                    et_chkOtherNbfcMicro?.visibility = View.VISIBLE
                    chkOtherNbfcMicroValue = et_chkOtherNbfcMicro?.text?.toString()?.toIntOrNull()
                } else {
                    et_chkOtherNbfcMicro?.visibility = View.GONE
                    chkOtherNbfcMicroValue = null
                }
                otherNbfcMicro = if (isChecked) 1 else 0
                updateSum()
            }

            R.id.chkAgriPacs -> {
                if (isChecked) {
                    et_chkAgriPacs?.visibility = View.VISIBLE
                    chkAgriPacsValue = et_chkAgriPacs?.text?.toString()?.toIntOrNull()
                } else {
                    et_chkAgriPacs?.visibility = View.GONE
                    chkAgriPacsValue = null
                }
                agriPacs = if (isChecked) 1 else 0
                updateSum()
            }

            R.id.chkInformalSources -> {
                if (isChecked) {
                    et_chkInformalSources?.visibility = View.VISIBLE
                    chkInformalSourcesValue = et_chkInformalSources?.text?.toString()?.toIntOrNull()
                } else {
                    et_chkInformalSources?.visibility = View.GONE
                    chkInformalSourcesValue = null
                }
                informalSources = if (isChecked) 1 else 0
                updateSum()
            }
        }
    }


    /**
     * Nulls count as 0. For example, 5000 from SHG plus 20000 from bank linkage with the other
     * sources empty gives 25000, which is also shown in tv_total_amt.
     */
    internal fun updateSum() {
        sum = (shgValue ?: 0) +
                (chkSHGBankLinkageValue ?: 0) +
                (chkOtherNbfcMicroValue ?: 0) +
                (chkAgriPacsValue ?: 0) +
                (chkInformalSourcesValue ?: 0)

        Log.d("Sum", "Sum: $sum")
        tv_total_amt?.text = sum.toString()

    }


    /**
     * Called by each activity checkbox with its new checked state.
     */
    private fun calculateNumOfLoansAvailed(loanAvailable:Boolean){
        if(loanAvailable){
            numOfLoansAvailed=numOfLoansAvailed
        }else{
            numOfLoansAvailed=numOfLoansAvailed
        }
    }

    /**
     * Asks for confirmation; OK saves, shows a toast only if the fragment is still attached,
     * clears the back stack and opens TabShgLhFragment, while Cancel just closes the dialog.
     */
    private fun submitDialog() {
        try {

            if (isAdded) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(getString(R.string.msg_submit_livelihood))

                builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, which ->

                    dialog.dismiss()
                    save()
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.lbl_profile_saved),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The back stack is cleared before opening the tab screen, so back from there
                    // does not return to this form.
                    navigationManager?.clearBackStack()
                    navigationManager?.open(TabShgLhFragment.newInstance(), true, "TabShgLhFragment")

                }

                builder.setNegativeButton(getString(R.string.lbl_cancel)) { dialog, which ->
                    dialog.dismiss()
                }
                val alertDialog = builder.create()
                alertDialog.show()

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Collects user details, member and preference ids, the activity and source flags, the amounts
     * and the interest rate into a SaveCreditProfile. It writes only when both a CreditProfile and
     * the user details exist.
     */
    private fun save() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sp = prefUtil.sharedPref!!
            val userDet = sp.getString("user_details", null)
            // Gson returns null for a null JSON string, so a missing user_details entry leaves
            // userDetails null and nothing is saved.
            val userDetails = GsonBuilder().create().fromJson(userDet, UserDetails::class.java)
            // The Other description is taken only while Other is ticked; otherwise it is saved as
            // null even if the field still holds text.
            strEditOther = if (chkOther?.isChecked == true){
                edtOther?.text.toString()
            }else{
                null
            }
            // An empty or non-numeric village id becomes null rather than failing.
            val villageId = userDetails?.villageId?.takeIf { it.isNotEmpty() }?.toIntOrNull()
            // The arguments are positional, so their order must follow the HhLivelihoodProfile
            // constructor. gp_num and shg_num become null when a preference is absent or not
            // numeric.
            val hhLivelihoodProfile = HhLivelihoodProfile(
                0,
                null,
                null,
                null,
                VprpPreference.instance?.getString(requireActivity(),"gp_num")?.toIntOrNull(),
                memberData?.memberId,
                memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull(),
                data.hhLivelihoodProfile.shgCode,
                VprpPreference.instance?.getString(requireActivity(),"shg_num")?.toIntOrNull(),
                null,
                villageId,
                null,
                null,
                AppConstants.MONTH_YEAR
            )
            // Only the 0/1 ticked flags go into SourceOfCredit; the amounts are passed to
            // CreditProfile separately.
            val sourceOfCreditProfile = SourceOfCredit(
                sourceOfCreditFi = otherNbfcMicro,
                sourceOfCreditInformalSources = informalSources,
                sourceOfCreditPacs = agriPacs,
                sourceOfCreditShg = shg,
                sourceOfCreditShgBankLinkage = sHGBankLinkage
            )
            val typeOfActivity = TypeOfActivity(
                loansAvailedForLhActivity1 = cropsFarming,
                loansAvailedForLhActivity2 = otherFarm,
                loansAvailedForLhActivity3 = animalHusbandry,
                loansAvailedForLhActivity4 = ntpf,
                loansAvailedForLhActivity5 = meNonFarm,
                loansAvailedForLhActivityOther = other,
                loansAvailedForLhActivityOtherEdit = strEditOther
            )

            val interestrate = edtInterestRate?.text?.toString()

            // A CreditProfile is built only when the sum is non-null; an unticked or empty source
            // amount is saved as 0. Otherwise creditProfileData is null and save() writes nothing.
            val creditProfileData = if (sum != null) {
                // An empty or missing rate field becomes null and then 0f, and so does unparsable
                // text: "12.5" saves 12.5f, while "" or "abc" saves 0f.
                CreditProfile(sum!!,interestrate.let {
                    if (it=="")
                        null
                    else
                        it
                }?.toFloatOrNull() ?: 0f,isLoansAvailed,numOfLoansAvailed,sourceOfCreditProfile,typeOfActivity,
                    shgValue ?: 0,
                    chkSHGBankLinkageValue ?: 0,
                    chkOtherNbfcMicroValue ?: 0,
                    chkAgriPacsValue ?: 0,
                    chkInformalSourcesValue ?: 0
                )

            } else {
                null
            }


            // Wraps the household profile and credit data only when creditProfileData exists.
            val saveCredit = creditProfileData?.let { SaveCreditProfile(hhLivelihoodProfile, it) }
            if (saveCredit != null && userDetails != null) {
                dao.saveCreditProfile(requireActivity(), userDetails, saveCredit, true)
            }
        }
    }

    /**
     * Reads the stored profile for the current member, or for the id "-1" when no member is set,
     * and replays it into the widgets. It throws if the user details or the stored profile are
     * missing.
     */
    private fun getSavedData() {
        if (isAdded) {
            val dao = LHProfileDao()
            val prefUtil = PrefUtil(WeakReference(requireContext()))
            val sp = prefUtil.sharedPref!!
            val userDet = sp.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(userDet, UserDetails::class.java)

            // Both non-null assertions make this screen fail to open when either value is null.
            data = dao.getCreditProfile(requireActivity(),userDetails!!, memberData?.id ?: "-1")!!

            // Checking a radio button fires the group listener, which also sets the detail
            // section's visibility and isLoansAvailed.
            if(data.creditProfile.loansAvailed == 1){
                radioYes?.isChecked = true
                radioNo?.isChecked = false
            }else{
                radioYes?.isChecked = false
                radioNo?.isChecked = true
            }
            chkCropsFarming?.isChecked=(data.creditProfile.typeOfActivity.loansAvailedForLhActivity1 == 1)
            chkOtherFarm?.isChecked=data.creditProfile.typeOfActivity.loansAvailedForLhActivity2 == 1
            chkAnimalHusbandry?.isChecked=data.creditProfile.typeOfActivity.loansAvailedForLhActivity3 == 1
            chkNtpf?.isChecked=data.creditProfile.typeOfActivity.loansAvailedForLhActivity4 == 1
            chkMeNonFarm?.isChecked=data.creditProfile.typeOfActivity.loansAvailedForLhActivity5 == 1
            chkOther?.isChecked=data.creditProfile.typeOfActivity.loansAvailedForLhActivityOther == 1
            // Checking chkOther above has already toggled the field through onCheckedChanged; this
            // sets its text, or blanks it when Other is unticked.
            if (chkOther?.isChecked == true){
                edtOther?.visibility = View.VISIBLE
                edtOther?.setText(data.creditProfile.typeOfActivity.loansAvailedForLhActivityOtherEdit)
            }else{
                edtOther?.visibility = View.GONE
                edtOther?.setText("")
            }
            chkSHG?.isChecked=data.creditProfile.sourceOfCredit.sourceOfCreditShg == 1
            chkSHGBankLinkage?.isChecked=data.creditProfile.sourceOfCredit.sourceOfCreditShgBankLinkage == 1
            chkOtherNbfcMicro?.isChecked=data.creditProfile.sourceOfCredit.sourceOfCreditFi == 1
            chkAgriPacs?.isChecked=data.creditProfile.sourceOfCredit.sourceOfCreditPacs == 1
            chkInformalSources?.isChecked=data.creditProfile.sourceOfCredit.sourceOfCreditInformalSources == 1
            // Concatenation with an empty string writes the stored rate's toString form, so a
            // stored rate is always shown, even when it is zero.
            edtInterestRate?.setText(""+data.creditProfile.avgAnnualIntRate)

            // This is a lexicographic String comparison, so "0" and values starting with '-' are
            // skipped: "2500" is written because '2' sorts after '0'. Each setText fires that
            // field's watcher and updates the total.
            if (data.creditProfile.socShg.toString().compareTo("0")>0){
                et_chkSHG?.setText(data.creditProfile.socShg.toString())
            }
            if (data.creditProfile.socShgBankingLinkage.toString().compareTo("0")>0){
                et_chkSHGBankLinkage?.setText(data.creditProfile.socShgBankingLinkage.toString())
            }
            if (data.creditProfile.socOtherNbfcMicro.toString().compareTo("0")>0){
                et_chkOtherNbfcMicro?.setText(data.creditProfile.socOtherNbfcMicro.toString())
            }
            if (data.creditProfile.socAgriPacs.toString().compareTo("0")>0){
                et_chkAgriPacs?.setText(data.creditProfile.socAgriPacs.toString())
            }
            if (data.creditProfile.socInformalSources.toString().compareTo("0")>0){
                et_chkInformalSources?.setText(data.creditProfile.socInformalSources.toString())
            }


            // These assignments run after the checkbox and text callbacks, so the stored amounts
            // replace whatever those callbacks derived, including for unticked sources.
            shgValue = data.creditProfile.socShg
            chkSHGBankLinkageValue = data.creditProfile.socShgBankingLinkage
            chkOtherNbfcMicroValue = data.creditProfile.socOtherNbfcMicro
            chkAgriPacsValue = data.creditProfile.socAgriPacs
            chkInformalSourcesValue = data.creditProfile.socInformalSources
            // The total is taken from the stored availedCreditRange rather than recomputed, and it
            // stays that way until the next edit calls updateSum.
            sum = data.creditProfile.availedCreditRange

            // When the data status preference reads "submitted", the inputs are made read-only.
            if(VprpPreference.instance?.getString(requireActivity(),"data_status") == "submitted"){

                // Only the direct children of layoutOtherViews are changed; views nested inside
                // those children keep their own settings.
                for (i in 0 until (layoutOtherViews?.childCount ?: 0)) {
                    val child = layoutOtherViews?.getChildAt(i)
                    if (child != null) {
                        child.isClickable = false // Disable clickability
                        child.isFocusable = false // Disable focus
                        child.isFocusableInTouchMode = false // Disable touch focus
                    }
                }
                radioYes?.isEnabled = false
                radioNo?.isEnabled = false
            }

        }
    }


    /**
     * Contract the host activity must meet; onStart calls its toolbar, home and language methods.
     */
    interface FIListener : FragmentInteractionListener
}
