/*
 * Lets an SHG user add or edit a beneficiary for one entitlement and store it through the offline
 * entitlement DAOs. newInstance writes the entitlement plus either a member ("Members") or an
 * existing application ("Ranking") into companion fields. onCreateView, onStart and every save
 * path read those fields, so they are shared by all instances and stay set until the next
 * newInstance call. In Members mode the user saves a record, may edit and re-save it, may add
 * another request, and submits the saved id for ranking. In Ranking mode the form is prefilled
 * from the application and update is the only action; button states and isSaved track the step.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.fragments.SHGMembersFragment
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class SHGEntitlementAOSFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Static state shared between newInstance and every fragment instance. A Members call leaves
     * applications from an earlier Ranking call in place, and the reverse, so code must branch on
     * from rather than on which field is non-null.
     */
    companion object {
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * The casts use as, so passing the wrong types throws ClassCastException here. A fromWhere
         * other than "Members" or "Ranking" sets only from, and the new fragment then uses
         * whatever entitlement and member data an earlier call left behind.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementAOSFragment {
            from = fromWhere
            if (from.equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementAOSFragment()
        }
    }

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_update_layout: ConstraintLayout? = null
    var edt_nameOfShg: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_beneficiary: EditText? = null
    var edt_name: EditText? = null
    var edt_requestDetails: EditText? = null
    var spinner_typeOfRequest: Spinner? = null
    var txt_typeOfRequest: TextView? = null
    var txt_scheme_title: TextView? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var edt_beneficiary_labl: TextView? = null
    var edt_member: EditText? = null
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var txtMemberName: TextView? = null
    /**
     * Id of the application last saved or edited on this screen, kept as text. "editAndSave" edits
     * that record and submitForRanking submits it; it starts empty, so toIntOrNull gives null
     * until a save succeeds.
     */
    var idForRankOrEdit: String = ""
    var metaData: List<Metadata>? = null
    var typeOfRequestId: Int? = null
    var str_typeOfRequest: String = ""
    lateinit var shgId: String
    lateinit var userDetails: UserDetails
    var beneficiary: Beneficiary = Beneficiary()
    var docList: List<DocChecklist> = ArrayList()
    var docListEdit: List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        ArrayList()
    /**
     * True once a field is edited after a save. The next save then edits the saved record
     * ("editAndSave") instead of adding a new one.
     */
    var isSaved = false
    var strEdtHead : String?= null


    // region LifeCycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, otherwise attaching throws. mListener is
        // assigned only here and is used from onStart, which always runs after attach.
        if (context !is FIListener) throw RuntimeException(
            "${requireContext()} must implement FIListener"
        )
        mListener = context
    }


    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        // Title depends on mode; any other from value leaves the toolbar title as the host set it.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_entitlement_aos, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name)
        // userDetails and shgId are lateinit and must be set before initViews, because getEntAppl
        // and loadMetaData read them and an unset lateinit throws.
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(root)
        initViews(root)
        // Runs last, after the form setup, and only wires the header label and back arrow.
        initTopViewsAndValuesNew(root)

        return root


    }

    private fun initTopViewsAndValuesNew(root: View) {
       val txtVoName =  root.findViewById<TextView>(R.id.txt_voName)
        val backButton =  root.findViewById<ImageView>(R.id.backButton)
        // The VO name label always shows this fixed text, whatever the mode.
        txtVoName.setText("Other State")

        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }

    }

    private fun initTopViewsAndValues(root: View) {
        val txtMemberId = root.findViewById<TextView>(R.id.txt_memId)
        if (from.equals("Ranking")) {
            // Ranking mode expects at least one beneficiary, because get(0) on an empty list
            // throws. A missing name falls back to the literal "Member Name".
            txtMemberName?.setText(
                applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            )
            // The member id text is written only when memId is non-null, so the layout's default
            // text stays otherwise.
            applications?.memId?.let { txtMemberId.setText(it.toString()) }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}"
            )

        } else if (from.equals("Members")) {
            txtMemberName?.setText(memberData?.memberName)
            txtMemberId.setText(memberData?.id)
            Log.d(
                "MemberInfo",
                "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}"
            )
        }
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        btn_update_layout = root.findViewById(R.id.btn_update_layout)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_beneficiary_labl = root.findViewById(R.id.edt_beneficiary_labl)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_requestDetails = root.findViewById(R.id.edt_requestDetails)
        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        spinner_typeOfRequest = root.findViewById(R.id.spinner_typeOfRequest)
        txt_typeOfRequest = root.findViewById(R.id.txt_typeOfRequest)
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // The radio listeners are installed before the mode branch, so the programmatic setChecked
        // calls below fire them, and they rewrite edt_head and the button states.
        setSelfAndBeneficiaryChecks()
        if (from.equals("Ranking")) {
            btn_save?.setVisibility(View.GONE)
            btn_submit?.setVisibility(View.GONE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.VISIBLE)
            btn_update_layout?.setVisibility(View.VISIBLE)
            txt_typeOfRequest?.setVisibility(View.GONE)
            // The whole Ranking prefill, including the update button state, is skipped when the
            // fragment is not attached.
            if (isAdded) {
                val voCount = VprpPreference.instance?.getString(context, "vo_count") ?: "0"
                // The stored count is compared as text. "1" or "12" sort after "0" and grey out
                // update; "0", or a missing preference that defaults to "0", keeps update enabled.
                if (voCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val buttonColor =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
                    btn_update?.setBackgroundTintList(buttonColor)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true
                }
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

                // A null bfyIsAMember leaves the defaults from setSelfAndBeneficiaryChecks: self
                // checked and both radios visible.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                        radio_self?.setChecked(true)
                        radio_self?.setVisibility(View.VISIBLE)
                        radio_beneficiary?.setChecked(false)
                        radio_beneficiary?.setVisibility(View.GONE)
                    } else {
                        radio_self?.setChecked(false)
                        radio_self?.setVisibility(View.GONE)
                        // Checking the beneficiary radio fires its listener, which shows the
                        // beneficiary field and sets edt_head from the application's bfyHhHead.
                        radio_beneficiary?.setChecked(true)
                        radio_beneficiary?.setVisibility(View.VISIBLE)
                    }
                }

                // Scans the application's metadata by key name. typeOfRequest keeps its value and
                // reference id in fields for later use, and the request detail entry prefills
                // edt_requestDetails. Keys that match neither are ignored, and a later match
                // overwrites an earlier one.
                if (applications?.metadata?.size != null) {
                    for (i in 0 until applications?.metadata?.size!!) {
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfRequest") {
                            txt_typeOfRequest?.text = applications?.metadata?.get(i)?.applMdValue
                            str_typeOfRequest = applications?.metadata?.get(i)?.applMdValue.toString()
                            typeOfRequestId = applications?.metadata?.get(i)?.applMdRefId
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "requestDetail ") {
                            edt_requestDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                        }
                    }
                }
            }
        } else {
            if (memberData?.id != null) {
                // The member id must parse as an integer, for example "12" gives 12 while "M12"
                // gives null and skips the lookup. Status 1 is passed to the DAO as given.
                val entAppl = memberData?.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
                if (entAppl != null)
                    for (i in 0 until entAppl.size) {
                        if (entAppl?.size!! > 0) {
                            // If any stored application of this member has a first beneficiary
                            // with bfyIsAMember == 1, the member already applied for self. The
                            // self option is then hidden and the form switches to another
                            // beneficiary.
                            if (entAppl!!.get(i).beneficiaries?.get(0)?.bfyIsAMember != null) {
                                if (entAppl!!.get(i).beneficiaries?.get(0)?.bfyIsAMember == 1) {
                                    radio_self?.setChecked(false)
                                    radio_self?.setEnabled(false)
                                    radio_self?.setVisibility(View.GONE)
                                    // This fires the beneficiary listener, which clears edt_head;
                                    // the code below refills it from memberData, so this order
                                    // keeps the head name.
                                    radio_beneficiary?.setChecked(true)
                                }
                            }
                        }
                    }
            }
            if (memberData?.memberName != null) {
                edt_nameOfShg?.setText(memberData?.memberName)
            }
            // The head value is also compared with the text "null", so a head stored as that
            // string shows as empty.
            if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                edt_head?.setText(memberData?.gethHhead())
            } else {
                edt_head?.setText("")
            }
            btn_save?.setVisibility(View.VISIBLE)
            btn_submit?.setVisibility(View.VISIBLE)
            btn_addRequest?.setVisibility(View.VISIBLE)
            btn_update?.setVisibility(View.GONE)
            btn_update_layout?.setVisibility(View.GONE)
            txt_typeOfRequest?.setVisibility(View.GONE)

            // Starting state for Members mode: only save is enabled, and add request and submit
            // wait for a successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers are added after the prefill above, so the setText calls during setup do not
            // mark the form as edited. The !! throws if the layout lacks any of these views.
            textChangeCaptures(edt_beneficiary!!)
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_requestDetails!!)
        }
        loadMetaData()
    }

    private fun getEntAppl(memId: Int, status: Int): List<EntitlementApplication>? {
        if (!isAdded) return null
        // The entitlement id comes from SHGMembersFragment's companion, not from this class's
        // entitlements. A missing or non-numeric entitlement or SHG id returns null, which callers
        // treat as having no prior applications.
        val entId = SHGMembersFragment.entitlements?.id?.toIntOrNull() ?: return null
        val shgIdInt = shgId.toIntOrNull() ?: return null
        return EntitlementApplicationDao().getEntitlementApplicationFromMember(
            requireActivity(),
            userDetails,
            entId,
            shgIdInt,
            memId,
            status
        )
    }

    private fun textChangeCaptures(edt: EditText) {
        edt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Edits count only after addBeneficiaryRequest has put a memId on the current
                // beneficiary. Changing a field after a save re-enables save and locks add request
                // and submit until the edit is saved.
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
    //endregion

    // region Private Functions
    private fun enableDisableSaveButton(flag: Boolean) {
        // Enabled uses the tinted square drawable; disabled uses the same drawable with a solid
        // grey background and no click handling.
        if (flag) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val buttonColor =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
            btn_save?.setBackgroundTintList(buttonColor)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(flag: Boolean) {
        if (flag) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            val buttonColor =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
            btn_addRequest?.setBackgroundTintList(buttonColor)
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Submit uses a different look from the other buttons: the green light round drawable with
     * grey text when disabled.
     */
    private fun enableDisableSubmitButton(flag: Boolean) {
        if (flag) {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only ward number, ward name and request details; the beneficiary name, head and
     * member name stay for the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_requestDetails?.setText("")
    }

    /**
     * Initial selection is self. The listeners below act only when a radio becomes checked, and do
     * nothing on unchecking.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.setChecked(true)
        radio_beneficiary?.setChecked(false)
        edt_member?.setVisibility(View.VISIBLE)
        edt_beneficiary?.setVisibility(View.GONE)
        edt_beneficiary_labl?.setVisibility(View.GONE)
        radio_self?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                edt_member?.setVisibility(View.VISIBLE)
                edt_beneficiary?.setVisibility(View.GONE)
                edt_beneficiary_labl?.setVisibility(View.GONE)
                if (from.equals("Ranking")) {
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                        edt_head?.setText(memberData?.gethHhead())
                    } else {
                        edt_head?.setText("")
                    }
                }
            }
        }
        radio_beneficiary?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                edt_beneficiary?.setVisibility(View.VISIBLE)
                edt_member?.setVisibility(View.GONE)
                edt_beneficiary_labl?.setVisibility(View.VISIBLE)
                if (from.equals("Ranking")) {
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    edt_head?.setText("")
                }
                // Switching to another beneficiary starts a fresh unsaved record. The new
                // Beneficiary has no memId, so the text watchers stay inactive until the next
                // save.
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }

        }
    }
    //endregion


    // region Interface
    interface FIListener : FragmentInteractionListener {}
    /**
     * Set in onAttach and used for the toolbar calls in onStart.
     */
    lateinit var mListener: FIListener
    //endregion


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                submitForRanking()
            }
            R.id.btn_save -> {
                // After a save followed by an edit, save updates that same record instead of
                // creating a duplicate.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                clearForm()
                // These lines repeat the beneficiary listener's reset, because setChecked(true)
                // fires no change event when the beneficiary radio is already checked.
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                radio_beneficiary?.setChecked(true)
                radio_self?.setChecked(false)
                radio_self?.setVisibility(View.GONE)
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    private fun validateViews(req: String) {
        if (!isAdded) return
        // The beneficiary name is required only while its field is visible, which means the
        // beneficiary option is selected. The member name is required in both cases, and mode
        // decides between add and edit.
        if (edt_beneficiary?.visibility == View.VISIBLE) {
            if (edt_beneficiary?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (edt_nameOfShg?.text.toString() == "") {
                    Toast.makeText(
                        requireActivity(), getString(R.string.msg_enter_nameOfShgMem),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (from.equals("Members")) {
                        addBeneficiaryRequest(req)
                    } else if (from.equals("Ranking")) {
                        editBeneficiaryRequest(req)
                    }
                }
            }
        } else {
            if (edt_nameOfShg?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_enter_nameOfShgMem),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (from.equals("Members")) {
                    addBeneficiaryRequest(req)
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }


    private fun addBeneficiaryRequest(req: String) {
        // "editAndSave" comes here only through the Members path and goes on to edit the record
        // saved on this screen.
        if (req == "editAndSave") return editBeneficiaryRequest(req)
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        // memId is set before the duplicate check, so after any save attempt the text watchers
        // treat later edits as changes to a saved record.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        // With no beneficiary name, the member's own name is used. strEdtHead is updated only when
        // a name is typed, so it keeps the previous typed name otherwise.
        if (edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        } else {
            beneficiary.bfyName = edt_beneficiary?.text.toString()
            strEdtHead = edt_beneficiary?.text.toString().trim()
        }
        beneficiary.bfyWardNo = null
        beneficiary.bfyWardName = null
        beneficiary.bfyAge = null
        beneficiary.bfyHhHead = null
        beneficiary.shgId = getShgId().toIntOrNull()
        if (memberData?.id != null) {
            var isAdd = true
            val entAppl = memberData?.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
            // Runs only when the first stored application's first beneficiary has a non-null
            // bfyIsAMember. Names match ignoring case, so "Asha" matches a stored "ASHA", and each
            // match shows the already-added toast and blocks the add.
            if (entAppl != null && entAppl.size > 0 && entAppl[0].beneficiaries?.get(0)?.bfyIsAMember != null) {
                for (i in 0 until entAppl.size) {
                    if (strEdtHead.equals(entAppl.get(i).beneficiaries?.get(0)?.bfyName,true)){
                        Toast.makeText(context,getString(R.string.lbl_beneficiary_already_added),Toast.LENGTH_SHORT).show()
                        isAdd = false
                    }
                }
            }
            // Without a member id nothing is built or stored and no message is shown.
            if (isAdd) {
                beneficiary.memberName = edt_nameOfShg?.text.toString()
                beneficiary.bfyHhHead = edt_head?.text.toString()
                beneficiary.bfyWardName = edt_name?.text.toString()
                beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
                beneficiary.bfyAge = null
                beneficiary.forSelf = radio_self?.isChecked
                beneficiary.stateScheme = true
                // The request always carries exactly this one beneficiary, with ranking "false",
                // no VO request and empty other details.
                beneficiaries.add(0, beneficiary)
                val addBeneficiaryRequest = AddBeneficiaryRequest()
                val request = Request()
                request.beneficiaries = beneficiaries

                val voRequest = BasicDetails()
                voRequest.voRequest = false
                request.basicDetails = voRequest
                val list = ArrayList<OtherDetails>()
                request.ranking = "false"
                request.docCheckList = docList
                request.otherDetails = list
                addBeneficiaryRequest.request = request
                addBeneficiary(addBeneficiaryRequest)
            }
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        // "editAndSave" targets the record saved on this screen for the current member; update
        // targets the application passed in through newInstance.
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }
        if (edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        } else {
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiary.stateScheme = true
        beneficiary.shgId = getShgId().toIntOrNull()
        beneficiaries.add(0, beneficiary)
        val editAndUpdateRequest = AddBeneficiaryRequest()
        val request = Request()
        request.beneficiaries = beneficiaries

        val voRequest = BasicDetails()
        voRequest.voRequest = false
        request.basicDetails = voRequest

        val list = ArrayList<OtherDetails>()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = list
        editAndUpdateRequest.request = request
        editAndUpdate(editAndUpdateRequest, req)
    }

    /**
     * Loads the entitlement's metadata list into metaData from the offline store. It is skipped
     * when the fragment is detached, so metaData stays null.
     */
    private fun loadMetaData() {
        if (!isAdded) return
        metaData =
            EntitlementDao().getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (!isAdded) return
        var entitlementApplication: EntitlementApplication? = null
        val entId = entitlements?.id.toString()
        val applyBy = EntitlementApplication()
        applyBy.entApplyFy = AppConstants.FY_YEAR.toString()
        val memId = memberData?.id?.toIntOrNull()
        val entIdInt = entId.toIntOrNull()
        val shgIdInt = shgId.toIntOrNull()
        // All three ids must parse. A null entitlement id becomes the text "null", which does not
        // parse, so nothing is stored and the error toast shows.
        if (memId != null && entIdInt != null && shgIdInt != null) {
            entitlementApplication =
                EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entIdInt,
                    shgIdInt,
                    memId
                )
        }
        if (entitlementApplication != null) {
            // On success the new id is kept for later edits and ranking, and the buttons move to
            // the saved state: save off, add request and submit on.
            idForRankOrEdit = entitlementApplication.id.toString()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
            // The message is looked up by key in the message bundle; an empty result falls back to
            // the app's string resource.
            var msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            var msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // -1 is passed to the DAO when the target id or member id cannot be found or parsed.
        var id = -1
        var memId = -1
        if (req == "editAndSave") {
            id = idForRankOrEdit.toIntOrNull() ?: -1
            memId = memberData?.id?.toIntOrNull() ?: -1
        } else {
            id = applications?.id ?: -1
            memId = applications?.beneficiaries?.get(0)?.memId ?: -1
        }
        val entId = entitlements?.id?.toIntOrNull()
        val shgIdInt = shgId.toIntOrNull()
        // If the entitlement id or SHG id is not numeric, nothing is edited and editRequestFlag is
        // null. A null result shows the error toast and leaves the stored application in place.
        var editRequestFlag = if (entId != null && shgIdInt != null) {
            EntitlementApplicationDao().editEntitlementRequest(
                requireActivity(), userDetails, editRequest, entId,
                shgIdInt, memId, id
            )
        } else {
            null
        }
        if (editRequestFlag == null) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_not_saved),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The application passed in through newInstance is deleted after the edit only when it is
        // the one edited; "editAndSave" edits the record saved on this screen and deletes nothing.
        if (req != "editAndSave" && applications?.id != null) {
            EntitlementApplicationDao().deleteEntitlementApplication(
                requireActivity(), userDetails,
                applications?.id!!.toInt()
            )
        }

        if (req == "update") {
            var msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
            navigationManager?.navigateBack()
        } else {
            // The returned application's id replaces idForRankOrEdit, so a later submit or re-edit
            // uses the record the DAO returned.
            idForRankOrEdit = editRequestFlag?.id.toString()
            var msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    private fun submitForRanking() {
        if (!isAdded) return
        // Submit is enabled only after a successful save or edit, which is what sets
        // idForRankOrEdit to a numeric id.
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(
                requireActivity(),
                it, userDetails
            )
        }
        var msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The fragment closes after submitting, so a new request needs a new fragment.
        navigationManager?.navigateBack()
    }

    /**
     * Both list callbacks have empty bodies, so list item events cause no action here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }
}
