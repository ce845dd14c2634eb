/*
 * Records and reloads one member's answers about business organizations: whether they belong to
 * one, which types of organization, which of their activities they used, and which memberships
 * they need. Checkbox and radio listeners copy each tick into a matching 0/1 int field. The Yes/No
 * radio group switches between two panels and clears the answers of the panel it hides.
 * onCreateView binds views and listeners before it restores the saved record, so restoring checked
 * states runs those same listeners and refills the int fields. Next builds the record from the int
 * fields, saves it, and opens the following screen.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.livelihoodprofile.models.BusinessOrganization
import com.brarevia.vprp.ui.livelihoodprofile.models.MemAvailedActivityOfBusOrg
import com.brarevia.vprp.ui.livelihoodprofile.models.MemInTypeOFBusOrg
import com.brarevia.vprp.ui.livelihoodprofile.models.MembershipNeedInBusOrg
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import java.lang.ref.WeakReference

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The fragment is its own click listener for the two navigation buttons and its own checked-change
 * listener for every checkbox, so both callbacks dispatch on the view id.
 */
class BusinessOrganizationFragment() : BaseFragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * The host must implement FIListener, which is checked here before any other callback. onStart
     * uses mListener without a null check, so attaching to any other host fails at once with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {

            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * This is set only in onAttach. Reading it before attachment throws, because the property is
     * lateinit.
     */
    lateinit var mListener: FIListener

    /**
     * These six "type of organization" boxes are on the Yes panel. The first five also drive the
     * membership boxes with the same number, and the sixth shows the free-text "other" field.
     */
    var chkType1: CheckBox? = null
    var chkType2: CheckBox? = null
    var chkType3: CheckBox? = null
    var chkType4: CheckBox? = null
    var chkType5: CheckBox? = null
    var chkType6: CheckBox? = null

    /**
     * Activity boxes on the Yes panel. The fourth one shows its own "other" text field.
     */
    var chkActivity1: CheckBox? = null
    var chkActivity2: CheckBox? = null
    var chkActivity3: CheckBox? = null
    var chkActivity4: CheckBox? = null

    /**
     * Membership-need boxes used when the answer is Yes. Boxes 1 to 5 can be checked and locked by
     * the matching type box. Box 6 shows the "other" text field.
     */
    var chkMemberShip1: CheckBox? = null
    var chkMemberShip2: CheckBox? = null
    var chkMemberShip3: CheckBox? = null
    var chkMemberShip4: CheckBox? = null
    var chkMemberShip5: CheckBox? = null
    var chkMemberShip6: CheckBox? = null

    /**
     * Membership-need boxes shown when the answer is No. There are five of them, with no "other"
     * box.
     */
    var chkForNoMemberShip1: CheckBox? = null
    var chkForNoMemberShip2: CheckBox? = null
    var chkForNoMemberShip3: CheckBox? = null
    var chkForNoMemberShip4: CheckBox? = null
    var chkForNoMemberShip5: CheckBox? = null
    var chkForNoMemberShip6: CheckBox? = null

    /**
     * radioButton is never assigned by the shown code. The listener looks up its own local button
     * by the checked id instead.
     */
    var radioChoice: RadioGroup? = null
    var radioButton: RadioButton? = null
    var radioYes: RadioButton? = null
    var radioNo: RadioButton? = null

    var edtTypeOther: EditText? = null
    var edtActivityOther: EditText? = null
    var edtMemberShipOther: EditText? = null

    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null

    /**
     * Holds 1 when the Yes option is selected and 0 for No. save reads it to decide which set of
     * membership answers goes into the record.
     */
    var isMemOfBusinessOrg: Int = 0

    /**
     * Each int mirrors one checkbox as 1 for checked and 0 for unchecked. onCheckedChanged updates
     * them and save reads them, so they hold the current answers even while their panel is hidden.
     */
    var type1 = 0
    var type2 = 0
    var type3 = 0
    var type4 = 0
    var type5 = 0
    var type6 = 0

    /**
     * This is filled only inside save, from the text field, and only when the matching "other" box
     * is checked. Otherwise it is null.
     */
    var stredtTypeOther: String? = null

    var activity1 = 0
    var activity2 = 0
    var activity3 = 0
    var activity4 = 0

    var stredtActivityOther: String? = null

    var memberShip1 = 0
    var memberShip2 = 0
    var memberShip3 = 0
    var memberShip4 = 0
    var memberShip5 = 0
    var memberShip6 = 0

    /**
     * These are the five answers for the No panel. They are reset to 0 whenever Yes is chosen.
     */
    var forNomemberShip1 = 0
    var forNomemberShip2 = 0
    var forNomemberShip3 = 0
    var forNomemberShip4 = 0
    var forNomemberShip5 = 0

    var stredtMemberShipOther: String? = null

    /**
     * These two containers are the Yes panel and the No panel. The radio listener keeps exactly
     * one of them visible, and the submitted-status lock walks their direct children.
     */
    var layoutOtherViews: LinearLayout? = null
    var layoutQuestionForNoOpt: LinearLayout? = null

    /**
     * The host-activity contract. It adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * memberData is a companion field, so it is shared by every instance. The latest newInstance
     * call decides which member all of them load and save.
     */
    companion object {
        var memberData: Members? = null
        /**
         * The argument is cast to Members without a check, so any other type throws
         * ClassCastException. The member is stored in the companion field rather than in fragment
         * arguments.
         */
        fun newInstance(data: Any): BusinessOrganizationFragment {
            memberData = data as Members
            return BusinessOrganizationFragment()
        }
    }

    /**
     * This sets up the host toolbar each time the fragment becomes visible. Returning from the
     * next screen therefore restores the back button, hides the language menu and sets this
     * screen's title again.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        val title: String = getString(R.string.lblBusinessOrganization)
        mListener.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The steps below must run in this order. getSavedData sets checked states, and only does
        // useful work once initViews has found the views and attached the listeners that turn
        // those states into int fields and panel visibility.
        val view = inflater.inflate(R.layout.fragment_business_organization, container, false)
        setNewTopDetails(requireContext(), view, memberData)
        initViews(view)
        getSavedData()
        initTopViewsAndValues(view)
        return view
    }

    /**
     * This sets a fixed English label in the top bar and makes the top back icon act like the
     * system back action.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.text = "Business Organization"

        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Every lookup goes through root?., so a null root leaves every view field null. The later ?.
     * calls then do nothing.
     */
    private fun initViews(root: View?) {
        if (this.isAdded) {
            chkType1 = root?.findViewById(R.id.chkType1)
            chkType2 = root?.findViewById(R.id.chkType2)
            chkType3 = root?.findViewById(R.id.chkType3)
            chkType4 = root?.findViewById(R.id.chkType4)
            chkType5 = root?.findViewById(R.id.chkType5)
            chkType6 = root?.findViewById(R.id.chkType6)
            edtTypeOther = root?.findViewById(R.id.edtTypeOther)

            chkActivity1 = root?.findViewById(R.id.chkActivity1)
            chkActivity2 = root?.findViewById(R.id.chkActivity2)
            chkActivity3 = root?.findViewById(R.id.chkActivity3)
            chkActivity4 = root?.findViewById(R.id.chkActivity4)
            edtActivityOther = root?.findViewById(R.id.edtActivityOther)

            chkMemberShip1 = root?.findViewById(R.id.chkMemberShip1)
            chkMemberShip2 = root?.findViewById(R.id.chkMemberShip2)
            chkMemberShip3 = root?.findViewById(R.id.chkMemberShip3)
            chkMemberShip4 = root?.findViewById(R.id.chkMemberShip4)
            chkMemberShip5 = root?.findViewById(R.id.chkMemberShip5)
            chkMemberShip6 = root?.findViewById(R.id.chkMemberShip6)
            edtMemberShipOther = root?.findViewById(R.id.edtMemberShipOther)

            chkForNoMemberShip1 = root?.findViewById(R.id.chkForNoMemberShip1)
            chkForNoMemberShip2 = root?.findViewById(R.id.chkForNoMemberShip2)
            chkForNoMemberShip3 = root?.findViewById(R.id.chkForNoMemberShip3)
            chkForNoMemberShip4 = root?.findViewById(R.id.chkForNoMemberShip4)
            chkForNoMemberShip5 = root?.findViewById(R.id.chkForNoMemberShip5)

            radioChoice = root?.findViewById(R.id.radioChoice)
            radioNo = root?.findViewById(R.id.radioNo)
            radioYes = root?.findViewById(R.id.radioYes)

            btnNext = root?.findViewById(R.id.btnNext)
            btnPrevious = root?.findViewById(R.id.btnPrevious)

            layoutOtherViews = root?.findViewById(R.id.layoutOtherViews)
            layoutQuestionForNoOpt = root?.findViewById(R.id.layoutQuestionForNoOpt)

            // The fragment is registered as listener for all the boxes below, so onCheckedChanged
            // receives each toggle, including those made in code by getSavedData and by the radio
            // listener.
            btnNext?.setOnClickListener(this)
            btnPrevious?.setOnClickListener(this)

            chkType1?.setOnCheckedChangeListener(this)
            chkType2?.setOnCheckedChangeListener(this)
            chkType3?.setOnCheckedChangeListener(this)
            chkType4?.setOnCheckedChangeListener(this)
            chkType5?.setOnCheckedChangeListener(this)
            chkType6?.setOnCheckedChangeListener(this)


            chkActivity1?.setOnCheckedChangeListener(this)
            chkActivity2?.setOnCheckedChangeListener(this)
            chkActivity3?.setOnCheckedChangeListener(this)
            chkActivity4?.setOnCheckedChangeListener(this)

            chkMemberShip1?.setOnCheckedChangeListener(this)
            chkMemberShip2?.setOnCheckedChangeListener(this)
            chkMemberShip3?.setOnCheckedChangeListener(this)
            chkMemberShip4?.setOnCheckedChangeListener(this)
            chkMemberShip5?.setOnCheckedChangeListener(this)
            chkMemberShip6?.setOnCheckedChangeListener(this)

            chkForNoMemberShip1?.setOnCheckedChangeListener(this)
            chkForNoMemberShip2?.setOnCheckedChangeListener(this)
            chkForNoMemberShip3?.setOnCheckedChangeListener(this)
            chkForNoMemberShip4?.setOnCheckedChangeListener(this)
            chkForNoMemberShip5?.setOnCheckedChangeListener(this)

            // This builds a two-item Yes/No adapter inside setSpinnerAdapter. The shown code does
            // not attach it to any view.
            setSpinnerAdapter()

            // When either radio button is checked, whether by touch or by getSavedData, this shows
            // the chosen panel, hides the other one and clears the hidden panel's answers. For
            // example, choosing Yes unchecks the five No boxes and sets forNomemberShip1 to
            // forNomemberShip5 to 0.
            radioChoice?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // The chosen option is told apart by comparing the button text with the
                    // lbl_yes string. Any label that is not equal to it counts as No.
                    val radioButton: RadioButton? = root?.findViewById(checkedId)
                    if (radioButton!!.text == requireContext().getString(R.string.lbl_yes)) {
                        layoutOtherViews?.visibility = View.VISIBLE
                        layoutQuestionForNoOpt?.visibility = View.GONE
                        isMemOfBusinessOrg = 1
                        //Reset data selected on No Option
                        chkForNoMemberShip1?.isChecked = false
                        chkForNoMemberShip2?.isChecked = false
                        chkForNoMemberShip3?.isChecked = false
                        chkForNoMemberShip4?.isChecked = false
                        chkForNoMemberShip5?.isChecked = false

                        // The int fields are also set to 0 directly, alongside the unchecking
                        // above, so no stale No answer can reach save.
                        forNomemberShip1 = 0
                        forNomemberShip2 = 0
                        forNomemberShip3 = 0
                        forNomemberShip4 = 0
                        forNomemberShip5 = 0
                    } else {
                        // On No, unchecking type boxes 1 to 5 makes onCheckedChanged unlock and
                        // uncheck membership boxes 1 to 5 as well. Unchecking type 6 and activity
                        // 4 hides their text fields.
                        layoutOtherViews?.visibility = View.GONE
                        layoutQuestionForNoOpt?.visibility = View.VISIBLE
                        isMemOfBusinessOrg = 0
                        //Reset data selected on Yes Option
                        chkType1?.isChecked = false
                        chkType2?.isChecked = false
                        chkType3?.isChecked = false
                        chkType4?.isChecked = false
                        chkType5?.isChecked = false
                        chkType6?.isChecked = false

                        chkActivity1?.isChecked = false
                        chkActivity2?.isChecked = false
                        chkActivity3?.isChecked = false
                        chkActivity4?.isChecked = false

                        chkMemberShip1?.isChecked = false
                        chkMemberShip2?.isChecked = false
                        chkMemberShip3?.isChecked = false
                        chkMemberShip4?.isChecked = false
                        chkMemberShip5?.isChecked = false
                        chkMemberShip6?.isChecked = false

                        // The fields are zeroed explicitly so save sees all-zero type, activity
                        // and membership answers after a switch to No.
                        type1 = 0
                        type2 = 0
                        type3 = 0
                        type4 = 0
                        type5 = 0
                        type6 = 0

                        activity1 = 0
                        activity2 = 0
                        activity3 = 0
                        activity4 = 0

                        memberShip1 = 0
                        memberShip2 = 0
                        memberShip3 = 0
                        memberShip4 = 0
                        memberShip5 = 0
                        memberShip6 = 0
                    }
                }
            })
        }
    }


    /**
     * The adapter is only built while the fragment is attached, because requireContext would throw
     * otherwise.
     */
    private fun setSpinnerAdapter() {
        if (this.isAdded) {
            val dataArr = arrayOf<String>("Yes", "No")
            val adapter =
                ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    dataArr
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * The view id selects the action. Any other clicked view is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> {
                // The answers are saved before navigating, so the next screen opens after the
                // record is written. The button tint is then changed to the btn_login color.
                save()
                btnNext?.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.btn_login
                        )
                    )
                // memberData!! throws if no member was set through newInstance. The next screen
                // receives the same member.
                navigationManager?.open(SkillMappingFragment.newInstance(memberData!!), true)
            }
            R.id.btnPrevious -> {
                navigationManager?.navigateBack()
            }
        }
    }

    /**
     * Each box maps to one int field, set to 1 when checked and 0 when not. Because checking in
     * code also calls this method, restoring state in getSavedData and resetting in the radio
     * listener keep the fields in step with the boxes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            // Checking a type also checks and locks the matching membership option
            R.id.chkType1 -> {
                type1 = if (isChecked) 1 else 0
                // Copying the type into memberShip1 means save records the need for this
                // organization type whenever the type is ticked. For example, ticking type 1 gives
                // type1 = 1, memberShip1 = 1, and membership box 1 checked and disabled, and that
                // box's own callback writes memberShip1 = 1 again.
                memberShip1 = type1
                // The condition is true exactly when the box became checked. Unchecking the type
                // re-enables and unchecks the membership box, whose callback then sets memberShip1
                // back to 0.
                if (isChecked && isChecked) {
                    chkMemberShip1?.isEnabled = false
                    chkMemberShip1?.isChecked = true
                } else {
                    chkMemberShip1?.isEnabled = true
                    chkMemberShip1?.isChecked = false
                }

            }
            R.id.chkType2 -> {
                type2 = if (isChecked) 1 else 0
                memberShip2 = type2
                if (isChecked && isChecked) {
                    chkMemberShip2?.isEnabled = false
                    chkMemberShip2?.isChecked = true
                } else {
                    chkMemberShip2?.isEnabled = true
                    chkMemberShip2?.isChecked = false
                }
            }
            R.id.chkType3 -> {
                type3 = if (isChecked) 1 else 0
                memberShip3 = type3
                if (isChecked && isChecked) {
                    chkMemberShip3?.isEnabled = false
                    chkMemberShip3?.isChecked = true
                } else {
                    chkMemberShip3?.isEnabled = true
                    chkMemberShip3?.isChecked = false
                }

            }
            R.id.chkType4 -> {
                type4 = if (isChecked) 1 else 0
                memberShip4 = type4
                if (isChecked && isChecked) {
                    chkMemberShip4?.isEnabled = false
                    chkMemberShip4?.isChecked = true
                } else {
                    chkMemberShip4?.isEnabled = true
                    chkMemberShip4?.isChecked = false
                }

            }
            R.id.chkType5 -> {
                type5 = if (isChecked) 1 else 0
                memberShip5 = type5
                if (isChecked && isChecked) {
                    chkMemberShip5?.isEnabled = false
                    chkMemberShip5?.isChecked = true
                } else {
                    chkMemberShip5?.isEnabled = true
                    chkMemberShip5?.isChecked = false
                }

            }
            // Type 6 has no linked membership box. It only shows or hides the "other" text field,
            // which save reads only while this box is checked.
            R.id.chkType6 -> {
                type6 = if (isChecked) 1 else 0
                if (chkType6?.isChecked == true) {
                    edtTypeOther?.visibility = View.VISIBLE
                } else {
                    edtTypeOther?.visibility = View.GONE
                }

            }
            R.id.chkActivity1 -> {
                activity1 = if (isChecked) 1 else 0

            }
            R.id.chkActivity2 -> {
                activity2 = if (isChecked) 1 else 0

            }
            R.id.chkActivity3 -> {
                activity3 = if (isChecked) 1 else 0

            }
            // Activity 4 is the "other" activity. Its text field is visible only while the box is
            // checked.
            R.id.chkActivity4 -> {
                activity4 = if (isChecked) 1 else 0
                if (chkActivity4?.isChecked == true) {
                    edtActivityOther?.visibility = View.VISIBLE
                } else {
                    edtActivityOther?.visibility = View.GONE
                }

            }
            // Membership boxes 1 to 5 can also be changed here by the user while they are enabled,
            // which is when their type box is unchecked.
            R.id.chkMemberShip1 -> {
                memberShip1 = if (isChecked) 1 else 0

            }
            R.id.chkMemberShip2 -> {
                memberShip2 = if (isChecked) 1 else 0

            }
            R.id.chkMemberShip3 -> {
                memberShip3 = if (isChecked) 1 else 0

            }
            R.id.chkMemberShip4 -> {
                memberShip4 = if (isChecked) 1 else 0

            }
            R.id.chkMemberShip5 -> {
                memberShip5 = if (isChecked) 1 else 0

            }
            // Box 6 toggles the membership "other" text field. getSavedData checks this same box
            // in both the Yes and the No branch.
            R.id.chkMemberShip6 -> {
                memberShip6 = if (isChecked) 1 else 0
                if (chkMemberShip6?.isChecked == true) {
                    edtMemberShipOther?.visibility = View.VISIBLE
                } else {
                    edtMemberShipOther?.visibility = View.GONE
                }

            }
            // The No-panel answers are stored separately from memberShip1 to memberShip5. save
            // writes only one of the two sets into the record.
            R.id.chkForNoMemberShip1 -> {
                forNomemberShip1 = if (isChecked) 1 else 0
            }
            R.id.chkForNoMemberShip2 -> {
                forNomemberShip2 = if (isChecked) 1 else 0
            }
            R.id.chkForNoMemberShip3 -> {
                forNomemberShip3 = if (isChecked) 1 else 0
            }
            R.id.chkForNoMemberShip4 -> {
                forNomemberShip4 = if (isChecked) 1 else 0
            }
            R.id.chkForNoMemberShip5 -> {
                forNomemberShip5 = if (isChecked) 1 else 0
            }
        }
    }


    /**
     * This builds the record only from the int fields and the three text fields, and does nothing
     * if the fragment is not attached. The user details are read from the "user_details" JSON in
     * shared preferences. If there is no stored user, nothing is saved.
     */
    private fun save() {
        if (this.isAdded) {
            val lhProfileDao = LHProfileDao()
            val pref = PrefUtil(WeakReference(requireContext()))
            val str = pref.sharedPref!!.getString("user_details", null)
            val user = GsonBuilder().create().fromJson(str, UserDetails::class.java)
            //type
            stredtTypeOther = if (chkType6?.isChecked == true) {
                "${edtTypeOther?.text}"
            } else {
                null
            }
            // The type text is included only when the type 6 box is checked and is null otherwise.
            // The same rule applies to the activity and membership texts below.
            val memInTypeOFBusOrg = MemInTypeOFBusOrg(
                type1,
                type2,
                type3,
                type4,
                type5,
                type6,
                stredtTypeOther
            )

            //activity
            stredtActivityOther = if (chkActivity4?.isChecked == true) {
                "${edtActivityOther?.text}"
            } else {
                null
            }
            val memAvailedActivityOfBusOrg = MemAvailedActivityOfBusOrg(
                activity1,
                activity2,
                activity3,
                activity4,
                stredtActivityOther
            )

            //membershipNeed
            var membershipNeeedInBusOrg: MembershipNeedInBusOrg? = null
            // The membership "other" text is collected before the Yes/No choice, so both branches
            // below store it as the sixth answer's text.
            stredtMemberShipOther = if (chkMemberShip6?.isChecked == true) {
                "${edtMemberShipOther?.text}"
            } else {
                null
            }
            // The Yes/No flag chooses where the first five need answers come from. For example,
            // with No, forNomemberShip1 = 1 and the rest 0, the record holds (1, 0, 0, 0, 0,
            // memberShip6, text).
            if (isMemOfBusinessOrg == 1) {
                membershipNeeedInBusOrg = MembershipNeedInBusOrg(
                    memberShip1,
                    memberShip2,
                    memberShip3,
                    memberShip4,
                    memberShip5,
                    memberShip6,
                    stredtMemberShipOther
                )
            }
            //ForNoMembership
            else if (isMemOfBusinessOrg == 0) {
                membershipNeeedInBusOrg = MembershipNeedInBusOrg(
                    forNomemberShip1,
                    forNomemberShip2,
                    forNomemberShip3,
                    forNomemberShip4,
                    forNomemberShip5,
                    memberShip6,
                    stredtMemberShipOther
                )
            }

            // The record is built only if one of the two branches above matched, which the shown
            // code guarantees while isMemOfBusinessOrg is 0 or 1.
            if (membershipNeeedInBusOrg != null) {
                val businessOrganization = BusinessOrganization(
                    isMemOfBusinessOrg,
                    memInTypeOFBusOrg,
                    memAvailedActivityOfBusOrg,
                    membershipNeeedInBusOrg
                )
                // A null user, meaning no stored user details, skips the save without any message.
                // A missing member id is sent as "-1".
                if (user != null) {
                    lhProfileDao.saveBusinessOrg(
                        requireActivity(),
                        user,
                        memberData?.id ?: "-1",
                        businessOrganization
                    )
                }
            }
        }
    }


    /**
     * This loads the saved record for the current member and writes it into the views. Setting
     * each checked state fires the listeners, so the int fields, the linked membership boxes and
     * the visibility of the text fields all follow. It requires stored user details and a non-null
     * record from getBusinessOrg, or the !! operators throw NullPointerException.
     */
    private fun getSavedData() {
        if (this.isAdded) {
            val lhProfileDao = LHProfileDao()
            val pref = PrefUtil(WeakReference(requireContext()))
            val str = pref.sharedPref!!.getString("user_details", null)
            val user = GsonBuilder().create().fromJson(str, UserDetails::class.java)
            // The member id falls back to "-1" when memberData is null, which matches the id save
            // uses.
            val savedData = lhProfileDao.getBusinessOrg(
                requireActivity(),
                user!!,
                memberData?.id ?: "-1"
            )!!
            Log.e("XXXXXXXXXXXXXX", "${user.status}")
            // The radio button is set first. Its listener clears the other panel, and then the
            // checkboxes below are restored from the record. Any flag value other than 0 or 1
            // leaves both radio buttons unchecked.
            when (savedData.memOfBusOrg) {
                1 -> {
                    radioYes?.isChecked = true
                    radioNo?.isChecked = false
                }
                0 -> {
                    radioYes?.isChecked = false
                    radioNo?.isChecked = true
                }
            }

            //type
            chkType1?.isChecked = savedData.memInTypeOfBusOrg.memOfPg == 1
            // Restoring type boxes 1 to 5 also checks and locks the matching membership boxes
            // through onCheckedChanged. The membership restore further down then sets those boxes
            // again from the stored need values.
            chkType2?.isChecked = savedData.memInTypeOfBusOrg.memOfPeFpo == 1
            chkType3?.isChecked = savedData.memInTypeOfBusOrg.memOfLocalGrp == 1
            chkType4?.isChecked = savedData.memInTypeOfBusOrg.memOfFig == 1
            chkType5?.isChecked = savedData.memInTypeOfBusOrg.memOfAgriCoOp == 1
            chkType6?.isChecked = savedData.memInTypeOfBusOrg.memOfOthers == 1
            // The "other" text is reloaded only when its box is checked. Otherwise the field is
            // hidden and emptied, so a stale text cannot be saved later.
            if (chkType6?.isChecked == true) {
                edtTypeOther?.visibility = View.VISIBLE
                edtTypeOther?.setText(savedData.memInTypeOfBusOrg.memOfOthersEdit)
            } else {
                edtTypeOther?.visibility = View.GONE
                edtTypeOther?.setText("")

            }

            //activity
            chkActivity1?.isChecked = savedData.memAvailedActivityOfBusOrg.actTypeMarketing == 1
            // When the activity boxes are checked here, onCheckedChanged sets activity1 to
            // activity4 to match.
            chkActivity2?.isChecked = savedData.memAvailedActivityOfBusOrg.actTypeInputs == 1
            chkActivity3?.isChecked = savedData.memAvailedActivityOfBusOrg.actTypeCredit == 1
            chkActivity4?.isChecked = savedData.memAvailedActivityOfBusOrg.actTypeOthers == 1
            if (chkActivity4?.isChecked == true) {
                edtActivityOther?.visibility = View.VISIBLE
                edtActivityOther?.setText(savedData.memAvailedActivityOfBusOrg.actTypeOthersEdit)
            } else {
                edtActivityOther?.visibility = View.GONE
                edtActivityOther?.setText("")
            }

            //membershipNeed
            when (savedData.memOfBusOrg) {
                // With Yes, the six need values go back into the Yes-panel membership boxes.
                1 -> {//Yes
                    chkMemberShip1?.isChecked = savedData.membershipNeeedInBusOrg.needMemOfPg == 1
                    chkMemberShip2?.isChecked = savedData.membershipNeeedInBusOrg.needMemOfPeFpo == 1
                    chkMemberShip3?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfLocalGrp == 1
                    chkMemberShip4?.isChecked = savedData.membershipNeeedInBusOrg.needMemOfFig == 1
                    chkMemberShip5?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfAgriCoOp == 1
                    chkMemberShip6?.isChecked = savedData.membershipNeeedInBusOrg.needMemOfOthers == 1
                    if (chkMemberShip6?.isChecked == true) {
                        edtMemberShipOther?.visibility = View.VISIBLE
                        edtMemberShipOther?.setText(savedData.membershipNeeedInBusOrg.needMemOfOthersEdit)
                    } else {
                        edtMemberShipOther?.visibility = View.GONE
                        edtMemberShipOther?.setText("")

                    }
                }
                // With No, the first five need values fill the No-panel boxes, while the sixth
                // value and its text go back into membership box 6. This mirrors how save builds
                // the No record.
                0 -> {//No
                    chkForNoMemberShip1?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfPg == 1
                    chkForNoMemberShip2?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfPeFpo == 1
                    chkForNoMemberShip3?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfLocalGrp == 1
                    chkForNoMemberShip4?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfFig == 1
                    chkForNoMemberShip5?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfAgriCoOp == 1
                    chkMemberShip6?.isChecked =
                        savedData.membershipNeeedInBusOrg.needMemOfOthers == 1
                    if (chkMemberShip6?.isChecked == true) {
                        edtMemberShipOther?.visibility = View.VISIBLE
                        edtMemberShipOther?.setText(savedData.membershipNeeedInBusOrg.needMemOfOthersEdit)
                    } else {
                        edtMemberShipOther?.visibility = View.GONE
                        edtMemberShipOther?.setText("")

                    }

                }
            }
            // Once the stored data status equals "submitted", both radio buttons are disabled and
            // each direct child of the two panels is made unclickable. This runs after the
            // restore, so the loaded answers stay visible.
            val preference = VprpPreference.getInstance()
            if (preference?.getString(
                    requireActivity(),
                    "data_status"
                ) == "submitted"
            ) {
                radioYes?.isEnabled = false
                radioNo?.isEnabled = false
                // When a panel is null, the count is 0 and the range 0..-1 is empty, so the loop
                // does not run.
                val count1 = layoutOtherViews?.childCount ?: 0
                for (i in 0..count1 - 1) {
                    layoutOtherViews?.getChildAt(i)?.isClickable = false
                }
                val count2 = layoutQuestionForNoOpt?.childCount ?: 0

                for (i in 0..count2 - 1) {
                    layoutQuestionForNoOpt?.getChildAt(i)?.isClickable = false
                }
            }
        }
    }
}
