/*
 * Shows and edits one member's skill-mapping answers, with a Yes/No spinner that switches between
 * training-detail rows and a second question row. The member comes from the companion's
 * memberData, which newInstance sets before the fragment is built. onAttach takes the host as
 * FIListener, onStart configures its toolbar, and onCreateView inflates the layout and runs
 * initViews. initViews wires the controls, then setSpinnerData, then getSavedData, which loads the
 * stored answers through LHProfileDao. Submit writes the form back through the same DAO and opens
 * CreditProfileFragment for the same member; a "submitted" data status turns parts of the form
 * read-only.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.TabShgLhFragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.livelihoodprofile.models.SkillsMapping
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class SkillMappingFragment: BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    interface FIListener : FragmentInteractionListener {

    }

    /**
     * Assigned in onAttach and first used in onStart, so it is set before any toolbar call.
     */
    lateinit var mListener: FIListener

    var spinner_result: Spinner? = null
    var linearQ1: LinearLayout? = null
    var linearQ2: LinearLayout? = null
    var linearTypeOf: LinearLayout? = null
    var linearInsti: LinearLayout? = null
    var linearYear: LinearLayout? = null
    var btnPrevious: Button? = null
    var btnSubmit: Button? = null
    var edt_remarks: EditText? = null
    var edt_typeOf: EditText? = null
    var edt_insti: EditText? = null
    var edt_year: EditText? = null

    /**
     * Holds the text of the selected spinner item, not its index, and is stored as the
     * skill-programme answer by save.
     */
    var strResult: String? = ""


    companion object {
        // Member shown by the current instance, set through newInstance
        var memberData: Members? = null

        fun newInstance(data: Any): SkillMappingFragment {
            // Throws ClassCastException when data is not a Members; the fragment is only built
            // after the cast succeeds.
            memberData = data as Members
            return SkillMappingFragment()
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement FIListener fails at attach time rather than later in
        // onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.run {
            setToolbarVisibility(true)
            showToolbarBack(true)
            showLangDropDown(false)
            showHome(true, 1)
            setToolbarTitle(getString(R.string.skill_mapping))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_skill_mapping, container, false)
        // Passes the static memberData, so the header reflects whichever member was last given to
        // newInstance.
        setNewTopDetails(requireContext(), v, memberData)
        initViews(v)
        initTopViewsAndValues(v)
        return v

    }

    private fun initTopViewsAndValues(v: View) {
        val tvSubHead = v.findViewById<TextView>(R.id.txt_voName)
        val imgBackFrag = v.findViewById<ImageView>(R.id.backButton)
        tvSubHead.text = "Skills Mapping"


        imgBackFrag.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }

    private fun initViews(v: View) {

        btnPrevious = v.findViewById(R.id.btnPrevious)
        edt_remarks = v.findViewById(R.id.edt_remarks)
        edt_typeOf = v.findViewById(R.id.edt_typeOfSkilling)
        edt_insti = v.findViewById(R.id.edt_trainingInstitute)
        edt_year = v.findViewById(R.id.edt_trainingYearInWhich)
        spinner_result = v.findViewById(R.id.spinner_result)
        linearQ2 = v.findViewById(R.id.linearQ2)
        linearQ1 = v.findViewById(R.id.linearQ1)
        linearTypeOf = v.findViewById(R.id.linearTypeOf)
        linearInsti = v.findViewById(R.id.linearTrainingInstitute)
        linearYear = v.findViewById(R.id.linearTrainingYear)
        btnPrevious?.setOnClickListener(this)
        btnSubmit = v.findViewById(R.id.btnSubmit)
        btnSubmit?.setOnClickListener(this)

        // The spinner listener is installed before getSavedData calls setSelection, so a loaded
        // "No" answer relies on that listener to hide the training rows and show Q2.
        setSpinnerData(v)
        getSavedData()

    }

    private fun setSpinnerData(v: View) {
        if (isAdded()) {
            // Index 0 is a placeholder; getSavedData selects index 1 for "Yes" and 2 for "No", so
            // the order must stay as it is.
            val arrayM = arrayOf<String>("Please Select", "Yes", "No")


            val aa = ArrayAdapter<String>(requireContext(), R.layout.simple_spinner_dropdown_item_text, arrayM)
            aa.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinner_result?.setAdapter(aa)
            if (strResult != null) {
                val spinnerPosition: Int = aa.getPosition(strResult)
                spinner_result?.setSelection(spinnerPosition)
            }
            spinner_result?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Any choice other than "Yes", including "Please Select", shows Q2, hides the
                // three training rows and uses the "no" remark hint.
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    strResult = parent.selectedItem.toString()
                    if (strResult.equals("Yes")) {
                        linearTypeOf?.visibility = View.VISIBLE
                        linearInsti?.visibility = View.VISIBLE
                        linearYear?.visibility = View.VISIBLE
                        linearQ2?.visibility = View.GONE
                        edt_remarks?.hint = getString(R.string.hint_remark_yes)
                    } else {
                        linearTypeOf?.visibility = View.GONE
                        linearInsti?.visibility = View.GONE
                        linearYear?.visibility = View.GONE
                        linearQ2?.visibility = View.VISIBLE
                        edt_remarks?.hint = getString(R.string.hint_remark_no)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>) {}
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnPrevious -> {
                getNavigationManager()?.navigateBack()
            }
            R.id.btnSubmit -> {
                // save returns nothing, so navigation goes ahead even when no record was written,
                // for example when user_details is absent. memberData!! throws if no member was
                // set.
                btnSubmit?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.btn_login))
                btnSubmit?.setTextColor(Color.WHITE)
                save()
                getNavigationManager()?.open(CreditProfileFragment.newInstance(memberData!!), true, "CreditProfileFragment")

            }
        }
    }

    /**
     * On OK it saves, shows a toast only while still attached, clears the back stack and opens
     * TabShgLhFragment. Cancel only dismisses, and any exception while building the dialog is
     * swallowed.
     */
    private fun submitDialog() {
        try {
            if (isAdded()) {

                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(getString(R.string.msg_submit_livelihood))
                builder.setPositiveButton(
                    getString(R.string.lbl_ok)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    save()
                    if(isAdded()) {
                        Toast.makeText(requireContext(), getString(R.string.lbl_profile_saved), Toast.LENGTH_SHORT).show()
                    }
                    getNavigationManager()?.clearBackStack()
                    getNavigationManager()?.open(TabShgLhFragment.newInstance(), true, "TabShgLhFragment")
                }
                builder.setNegativeButton(
                    getString(R.string.lbl_cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                val alertDialog = builder.create()
                alertDialog.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a SkillsMapping from the current field texts and strResult, then writes it for the
     * current member. It writes nothing when the fragment is detached, the stored user details do
     * not parse, or memberData has no id.
     */
    private fun save() {

        if(isAdded()) {

            val lHProfileDao = LHProfileDao()
            val userDetailsString = PrefUtil(WeakReference(requireContext())).sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            // Gson returns null for a null JSON string, so a missing "user_details" preference
            // leaves userDetails null and skips the write below.
            val userDetails: UserDetails? = gson.fromJson(userDetailsString, UserDetails::class.java)

            val skillsMapping =
                SkillsMapping(
                    edt_remarks?.text.toString(),
                    edt_typeOf?.text.toString(),
                    edt_insti?.text.toString(),
                    edt_year?.text.toString(),
                    strResult,
                    1)

            val memberId = memberData?.id
            if (userDetails != null && memberId != null) {
                lHProfileDao.saveSkillsMapping(requireActivity(), userDetails, memberId, skillsMapping)
            }
        }

    }

    /**
     * Reads the stored record for the current member and fills the form, then applies read-only
     * rules when the stored status is "submitted".
     */
    private fun getSavedData() {

        if(isAdded()) {
            val lHProfileDao = LHProfileDao()
            val userDetailsString = PrefUtil(
                WeakReference(requireContext())).sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails: UserDetails? = gson.fromJson(userDetailsString, UserDetails::class.java)

            // Stays null when user details or the member id are missing, and every read below is
            // null-safe in that case.
            var getDesDataSkillsMapping: com.brarevia.vprp.offline.response.SkillsMapping? = null
            val memberId = memberData?.id
            if (userDetails != null && memberId != null) {
                getDesDataSkillsMapping = lHProfileDao.getSkillsMapping(requireActivity(), userDetails, memberId)
            }



            // A missing record or remark gives setText(null), which leaves the field empty.
            edt_remarks?.setText(getDesDataSkillsMapping?.remarks)

            val checkSkillPgm = getDesDataSkillsMapping?.skillPgmUndertaken

            Log.d("checkingSpinner", checkSkillPgm.toString())
            // The nullable equals returns false for null, so with no stored answer the spinner
            // keeps its current selection. Only the "Yes" path sets the rows here, because the
            // listener may not fire again if index 1 was already selected.
            if (checkSkillPgm.equals("Yes")) {
                spinner_result?.setSelection(1)
                linearTypeOf?.visibility = View.VISIBLE
                linearInsti?.visibility = View.VISIBLE
                linearYear?.visibility = View.VISIBLE
                linearQ2?.visibility = View.GONE
                edt_remarks?.hint = getString(R.string.hint_remark_yes)
            } else if (checkSkillPgm.equals("No")) {
                spinner_result?.setSelection(2)

            }

            val checkTypeOf = getDesDataSkillsMapping?.typeOf
            val checkTrainingYear = getDesDataSkillsMapping?.training_year
            val checkInstitute = getDesDataSkillsMapping?.training_institute
            // The training fields are filled whatever the stored answer is. They stay hidden but
            // keep their text when the answer is "No".
            edt_insti?.setText(checkInstitute)
            edt_year?.setText(checkTrainingYear)
            edt_typeOf?.setText(checkTypeOf)

            Log.e("xxxxxxxxx", "${getDesDataSkillsMapping?.remarks}")
            Log.e("xxxxxxxxx", "${getDesDataSkillsMapping?.skillPgmUndertaken}")
            val status = VprpPreference.getInstance()?.getString(requireActivity(), "data_status")
            // Submitted profiles are shown read-only
            if (status == "submitted") {
                edt_remarks?.isFocusable = false
                edt_remarks?.isClickable = false
                btnSubmit?.visibility = View.GONE
                spinner_result?.isEnabled = false
                // Hides the whole first question when the submitted record has no answer, since a
                // disabled empty spinner would show nothing useful.
                if (getDesDataSkillsMapping?.skillPgmUndertaken.isNullOrEmpty())
                    linearQ1?.visibility = View.GONE
                // strResult starts as "" and onItemSelected only assigns non-null text, so this
                // hides Q2 only if strResult was set to null elsewhere.
                if (strResult == null) {
                    linearQ2?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Required by OnListItemSelectListener; this screen has no list, so the callback does nothing.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Also required by the interface and left empty for the same reason.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

}
