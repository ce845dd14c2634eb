/*
 * Shows a form for one entitlement scheme that either adds a beneficiary for an SHG member
 * ("Members" mode) or edits a beneficiary on an existing application ("Ranking" mode). The mode
 * and its data live in companion fields that newInstance sets, and every lifecycle and click
 * method reads them. onCreateView fills the form from that data and loads the document checklist
 * through EntitlementDao. Save, add-request and update clicks go through validateViews, then build
 * a request, then hand it to EntitlementApplicationDao. A successful add, or an update with no
 * bundled message, ends in submitForRanking, which shows a message and navigates back.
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
import android.widget.CheckBox
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements View.OnClickListener for the save, add-request and update buttons, and
 * OnListItemCheckListener so the checklist adapter can report ticked documents into docList.
 */
class SHGEntitlementSBRFragment() : BaseFragment(), View.OnClickListener,
    OnListItemCheckListener, OnListItemSelectListener {
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var txt_scheme_title: TextView? = null
    var edt_beneficiary: EditText? = null
    var edt_beneficiary_labl: TextView? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null

    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null

    var recycler_doc: RecyclerView? = null
    var dialogAdapter: DocChecklistAdapter? = null
    var checkbox_docCheck: CheckBox? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    private var isDocCheked: Boolean = false
    var txtMemberName: TextView? = null
    /**
     * Id of the application saved last, kept as text; it is set by addBeneficiary and by an
     * editAndSave edit, and read by submitForRanking and by the editAndSave path. It stays ""
     * until one of those succeeds.
     */
    var idForRankOrEdit = ""
    /**
     * True only after a field changes while beneficiary already has a memId, which means the form
     * holds a beneficiary that was just saved. The next save then takes the "editAndSave" path
     * instead of adding a new record.
     */
    var isSaved = false
    /**
     * One object is reused across saves and edits and is filled in place by the request builders.
     * The add-request button and switching to the beneficiary radio replace it, which also clears
     * its memId, so the text watchers stop marking the form as edited.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Holds one entry per document in the scheme's checklist, indexed the same way as the adapter
     * rows. docCheck fills it, onListItemChecked replaces single entries, and the whole list is
     * sent as the request's docCheckList.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()

    var schemesList: MutableList<SchemesAccess> = mutableListOf()
    var metaData: List<Metadata>? = null

    /**
     * Static state shared by every instance: the latest newInstance call decides what any fragment
     * of this class shows, even one created later by the system.
     */
    companion object {
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * "Members" expects data2 to be a Members, and "Ranking" expects an
         * EntitlementApplication. In both modes data must be an Entitlements, otherwise the cast
         * throws ClassCastException. Any other fromWhere still records from, but it leaves the
         * three data fields as earlier calls set them.
         */
        fun newInstance(
            fromWhere: String, data: Any, data2: Any,
        ): SHGEntitlementSBRFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members?
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication?
            }
            return SHGEntitlementSBRFragment()
        }
    }

    private lateinit var db: VprpDatabaseHelper

    /**
     * The host activity must implement FIListener, because onStart drives the toolbar through
     * mListener and would otherwise hit an uninitialised lateinit.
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
     * The toolbar title depends on the mode; any other value of from leaves the title unchanged.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_sbr, container, false)
        // txtMemberName must be found before initTopViewsAndValues, which writes the member name
        // into it, and before the request builders read it as a fallback name.
        txtMemberName = root.findViewById(R.id.tv_member_name)
        // userDetails and shgId must be set before initViews and docCheck, since both pass them to
        // DAO queries.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        initViews(root)
        // docCheck runs after initViews because it hides checkbox_docCheck, which initViews looks
        // up, and it builds docList before setAdapter lets rows report checks into it.
        docCheck(root)

        initTopViewsAndValuesNew(root)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.setLayoutManager(mlayoutManager)
        recycler_doc?.setItemAnimator(DefaultItemAnimator())
        val dao = EntitlementDao()
        // The entitlement id is passed as text. A null entitlements gives the string "null", which
        // is passed on unchanged.
        val docCheckList = dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)

        // When the DAO returns null, no adapter is set and the checklist stays empty.
        if (docCheckList != null) {
            setAdapter(docCheckList)
        }

        return root
    }

    private fun initTopViewsAndValuesNew(root: View) {
        val voName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)

        voName.text = entitlements?.entName
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    /**
     * Fills the header with the member's name and id. Ranking mode takes them from the first
     * beneficiary of the application and falls back to "Member Name"; Members mode takes them from
     * memberData.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtId = root.findViewById<TextView>(R.id.txt_memId)

        if (from == "Ranking") {
            if (txtMemberName != null) {
                txtMemberName?.setText(
                    applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
                )
            }
            if (applications?.memId != null) {
                txtId.setText(applications?.memId.toString())
            }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, " +
                        "Member ID Ranking: ${applications?.memId}"
            )
        } else if (from == "Members") {
            if (txtMemberName != null) {
                txtMemberName?.setText(memberData?.memberName)
            }
            txtId.setText(memberData?.id)
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }
    /**
     * In Ranking mode the adapter is seeded with the saved check statuses of the application, so
     * previously ticked documents show as ticked.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.setAdapter(dialogAdapter)
    }

    /**
     * Looks up the form views, fills them for the current mode and configures the buttons. In
     * Members mode it also checks whether this member already has a submitted application for the
     * scheme.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById<EditText>(R.id.edt_beneficiary)
        edt_beneficiary_labl = root.findViewById<TextView>(R.id.edt_beneficiary_labl)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)

        radio_self = root.findViewById<RadioButton>(R.id.radio_self)
        radio_beneficiary = root.findViewById<RadioButton>(R.id.radio_beneficiary)
        checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        if (txt_scheme_title != null) {
            txt_scheme_title?.setText(entitlements?.entName)
        }
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // setSelfAndBeneficiaryChecks must run before the Ranking branch below, so that its radio
        // listeners are attached when that branch sets the saved radio state.
        getMetaData_2()
        setSelfAndBeneficiaryChecks()
        // Ranking mode shows only the update button. Its enabled state depends on the stored
        // "vo_count" preference; when that preference is missing, the button keeps its layout
        // styling.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (voCount != null) {
                // The comparison is between strings, so it is lexicographic. For example "5" and
                // "10" both sort after "0", while "0" and "" do not, and only those two leave the
                // update button enabled.
                if (voCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val backgroundTintColor =
                        ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true
                }
            }
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            // The radio that does not match the saved bfyIsAMember value is hidden. When the value
            // is 0, radio_self is unchecked first, which does nothing because its listener only
            // acts on checked=true. Checking radio_beneficiary then fires its listener, which
            // resets the doc checkbox, re-applies head and age from the application, and replaces
            // beneficiary.
            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.isChecked = true
                    radio_self?.visibility = View.VISIBLE
                    radio_beneficiary?.isChecked = false
                    radio_beneficiary?.visibility = View.GONE
                } else {
                    radio_self?.isChecked = false
                    radio_self?.visibility = View.GONE
                    radio_beneficiary?.isChecked = true
                    radio_beneficiary?.visibility = View.VISIBLE
                }
            }
        } else {
            // Some member records hold the literal text "null" as the household head, so that text
            // is treated like a missing value and shown as an empty field.
            if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                edt_head?.setText(memberData?.gethHhead().toString())
            } else {
                edt_head?.setText("")
            }
            // An age of 0 is treated as unknown, and the age field is left as the layout had it.
            if (memberData?.age != null && memberData?.age != 0) {
                edt_age?.setText(memberData?.age.toString())
            }
            if (memberData?.memberName != null) {
                edt_nameOfShg?.setText(memberData?.memberName)
            }

            btn_save?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            // A new member form starts with save enabled and add-request disabled; add-request is
            // enabled only after a successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            // The watchers are attached after the fields are pre-filled, so the initial setText
            // calls above do not mark the form as edited.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_age!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_beneficiary!!)
        }
        val id = entitlements?.id
        val dao = EntitlementApplicationDao()
        // A non-numeric entitlement id or SHG id makes schemeList null, which skips the duplicate
        // check below.
        val schemeList = id?.toIntOrNull()?.let { schemeId ->
            shgId.toIntOrNull()?.let { shgIdInt ->
                dao.getEntitlementApplicationsSubmitted(
                    requireActivity(),
                    userDetails,
                    schemeId,
                    shgIdInt,
                    0,
                    false
                )
            }
        }

        // If this member already has a submitted application, switch to a fresh beneficiary form
        // (Members mode only)
        schemeList?.takeIf { from == "Members" }?.let { list ->
            for (i in list) {
                // Every beneficiary on every returned application is compared; the block below
                // runs again for each match, and repeating it gives the same result.
                i.beneficiaries?.let { beneficiaries ->
                    for (j in beneficiaries) {
                        Log.d("chekcingName", "gdd" + j.bfyName + " " + memberData?.memberName)
                        // The member counts as already served when either the beneficiary name or
                        // its member's name equals the current member's name. Kotlin's == also
                        // treats two null names as a match.
                        if (j.bfyName == memberData?.memberName || j.member?.memberName == memberData?.memberName) {
                            clearForm()
                            enableDisableSaveButton(true)
                            enableDisableAddRequestButton(false)
                            enableDisableSubmitButton(false)
                            // Checking the beneficiary radio fires its listener, which clears
                            // household head and age in Members mode. Together with clearForm,
                            // this leaves a blank form for a different beneficiary.
                            radio_beneficiary?.setChecked(true)
                            radio_self?.setChecked(false)
                            radio_self?.setVisibility(View.GONE)
                            isSaved = false
                            beneficiary = Beneficiary()
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the scheme's metadata into metaData, but only while the fragment is attached, since
     * requireActivity would throw otherwise.
     */
    private fun getMetaData_2() {
        if (isAdded()) {
            var dao = EntitlementDao()
            metaData = dao.getMetaDataList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )
        }
    }

    /**
     * Marks the form as edited when the user types after a save. The watcher acts only while
     * beneficiary.memId is set, which addBeneficiaryRequest does when memberData has a numeric id.
     */
    private fun textChangeCaptures(edtView: EditText) {
        edtView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // For example, after a save the user edits the age: isSaved becomes true, save is
            // re-enabled, and the next save click goes through "editAndSave" and updates the saved
            // record instead of adding another.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

        })
    }

    /**
     * Enabled buttons get the rounded drawable tinted with button_color. Disabled buttons get a
     * grey background colour, which replaces the drawable that was just set.
     */
    private fun enableDisableSaveButton(toEnable: Boolean) {
        if (toEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val backgroundTintColor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.setEnabled(true)
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.setEnabled(false)
        }
    }

    private fun enableDisableAddRequestButton(toEnable: Boolean) {
        if (toEnable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            val backgroundTintColor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_addRequest?.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.setEnabled(true)
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.setEnabled(false)
        }
    }

    /**
     * Only styles the submit button; it uses its own drawables and a light grey text colour for
     * the disabled state.
     */
    private fun enableDisableSubmitButton(toEnable: Boolean) {
        if (toEnable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.setEnabled(true)
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.setEnabled(false)
        }
    }

    /**
     * Clears only the ward number, ward name and beneficiary name. Household head, age and the SHG
     * member name are kept.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_beneficiary?.setText("")
    }

    private fun setSelfAndBeneficiaryChecks() {
        // The defaults are set before the listeners are attached, so they trigger no callback.
        radio_self?.setChecked(true)
        radio_beneficiary?.setChecked(false)
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE
        edt_beneficiary_labl?.visibility = View.GONE

        // Switching to self resets the document checkbox and restores the household head and age
        // from the current mode's source. It does not replace beneficiary or change the buttons.
        radio_self?.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, b ->
            if (b) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
                edt_beneficiary_labl?.visibility = View.GONE
                checkbox_docCheck?.setChecked(false)
                isDocCheked = false

                // In Ranking mode the values always come from the first beneficiary of the opened
                // application, whichever radio is chosen.
                if (from == "Ranking") {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                        edt_head?.setText(memberData?.gethHhead().toString())
                    } else {
                        edt_head?.setText("")
                    }
                    if (memberData?.age != null && memberData?.age != 0) {
                        edt_age?.setText(memberData?.age.toString())
                    }
                }
            }
        })

        // Switching to beneficiary shows the beneficiary name field and starts a new unsaved
        // beneficiary. Save is enabled, add-request is disabled and isSaved is cleared.
        radio_beneficiary?.setOnCheckedChangeListener(OnCheckedChangeListener { compoundButton, b ->
            if (b) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_beneficiary_labl?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                checkbox_docCheck?.setChecked(false)
                isDocCheked = false
                if (from == "Ranking") {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    // In Members mode the head and age of the member are not carried over to a
                    // different beneficiary.
                    edt_head?.setText("")
                    edt_age?.setText("")
                }

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
        })
    }

    /**
     * Builds docList with one placeholder per checklist document: verified, status 0, ckId 0. Rows
     * the user never ticks are sent with those values.
     */
    private fun docCheck(root: View) {
        if (isAdded()) {
            val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
            val dao = EntitlementDao()
            val docCheckList = dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
            docList = mutableListOf()
            // A null checklist gives size 0, which leaves docList empty.
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(i, docChecklist)
            }
            // In Ranking mode the saved ckId and status of each document are copied by position
            // into both the DAO items and docList. For example, a saved entry with ckId "12" and
            // status 1 at index 0 makes docList[0] carry ckId 12 and status 1. A ckId that is not
            // a number becomes null.
            if (from == "Ranking") {
                checkbox_docCheck?.visibility = View.GONE
                // The loop runs over the saved list's size; getOrNull skips positions past the end
                // of docList.
                for (i in 0..(applications?.docCheckList?.size ?: 0) - 1) {
                    docCheckList?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            } else if (from == "Ranking") {
                checkbox_docCheck?.visibility = View.GONE
                for (i in 0..(applications?.docCheckList?.size ?: 0) - 1) {
                    docCheckList?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
                }
            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    /**
     * Clicks are ignored while the fragment is detached, since every branch goes on to use
     * requireActivity.
     */
    override fun onClick(view: View?) {
        if (isAdded()) {
            when (view?.id) {
                R.id.btn_save -> {
                    // The save button adds a new record until the saved beneficiary is edited;
                    // after that it edits the saved record.
                    if (isSaved) {
                        validateViews("editAndSave")
                    } else {
                        validateViews("save")
                    }
                }

                // Prepares the form for another beneficiary of the same member after a successful
                // save. The self radio is hidden because the member has already been saved.
                R.id.btn_addRequest -> {
                    clearForm()
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    radio_beneficiary?.setChecked(true)
                    radio_self?.setChecked(false)
                    radio_self?.visibility = View.GONE
                    isSaved = false
                    beneficiary = Beneficiary()
                }

                R.id.btn_update -> {
                    validateViews("update")
                }
            }
        }
    }

    /**
     * Checks the required fields and then routes req to the add or edit builder by mode. Any other
     * value of from passes validation and does nothing.
     */
    private fun validateViews(req: String) {
        if (isAdded()) {
            // The beneficiary name is required only while its field is shown, which means in
            // beneficiary mode.
            if (edt_beneficiary != null && edt_beneficiary?.visibility == View.VISIBLE) {
                if (edt_beneficiary?.text.toString() == "") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_beneficiaryName),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            // The check is against exactly "", so text made only of spaces passes.
            if (edt_nameOfShg?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_nameOfShgMem),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (isAdded()) {
                    if (from == "Members") {
                        addBeneficiaryRequest(req)
                    } else if (from == "Ranking") {
                        editBeneficiaryRequest(req)
                    }
                }
            }
        }
    }

    /**
     * Copies the form into beneficiary and wraps it as a non-ranking, non-VO request that carries
     * docList. Plain saves go to addBeneficiary; "editAndSave" is handed to
     * editBeneficiaryRequest, which rebuilds the request with edit ids.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = mutableListOf()
        // Setting memId here is what later activates the text watchers (see textChangeCaptures).
        beneficiary.memId = memberData?.id?.toIntOrNull()
        // The beneficiary name field is used whenever it has text, even while hidden; otherwise
        // the header's member name is used.
        if (edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        } else {
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An empty or non-numeric ward number or age is sent as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        // forSelf is null if the radio was not found in the layout.
        beneficiary.forSelf = radio_self?.isChecked
        beneficiaries.add(0, beneficiary)
        var request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.isVoRequest = false
        request.basicDetails = basicDetails
        // ranking is sent as the text "false"; the edit request built in editBeneficiaryRequest
        // leaves it unset.
        request.ranking = "false"
        request.docCheckList = docList
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        if (req != "editAndSave") {
            addBeneficiary(addRequest)
        } else {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * Fills beneficiary with edit ids and marks it isEdit. For "editAndSave" the ids come from the
     * last save and from memberData; for "update" they come from the first beneficiary of the
     * opened application.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            // The id and member id are copied from the stored application, not from anything the
            // user can edit.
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
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiary.isEdit = true
        beneficiaries.add(0, beneficiary)
        var request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.isVoRequest = false
        request.basicDetails = basicDetails
        request.docCheckList = docList
        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }


    /**
     * Saves a new application through the DAO. On success it records its id, swaps the save and
     * add-request states, and submits it for ranking, which also navigates back.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded()) {
            val id = entitlements?.id.toString()
            var application: EntitlementApplication? = null
            val dao = EntitlementApplicationDao()
            // Each of the entitlement id, SHG id and member id must parse as an Int. For example,
            // a null entitlements turns into "null", the DAO is never called, and the error
            // message is shown.
            application =
                id.toIntOrNull()?.let {
                    shgId.toIntOrNull()?.let { it1 ->
                        memberData?.id?.toIntOrNull()?.let { it2 ->
                            dao.addEntitlementRequest(
                                requireActivity(),
                                userDetails, addRequest,
                                it, it1, it2
                            )
                        }
                    }
                }
            // Any non-null application returned by the DAO counts as success.
            if (application != null) {
                idForRankOrEdit = application.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                var util = MsgBundleUtil()
                // A non-empty message from the bundle is shown; an empty one falls back to the
                // app's string resource. The same pattern is used for every message below.
                var msg = util.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The save is followed at once by ranking submission and navigation back, so on
                // this path the re-enabled add-request button is not reachable.
                submitForRanking()
            } else {
                var util = MsgBundleUtil()
                var msg = util.getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg != "") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Sends an edit for an existing application, using ids chosen by req.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded()) {
            var beneficiaryId: Int? = null
            var memberId: Int? = null
            // With no earlier save, idForRankOrEdit is "" and the beneficiary id becomes -1. A
            // non-numeric member id becomes 0.
            if (req == "editAndSave") {
                beneficiaryId = idForRankOrEdit.toIntOrNull() ?: -1
                memberId = memberData?.id?.toIntOrNull() ?: 0
            } else {
                // For "update", the beneficiary id passed to the DAO is the application's id, and
                // the member id is taken from its first beneficiary; missing values become 0.
                beneficiaryId = applications?.id ?: 0
                memberId = applications?.beneficiaries?.get(0)?.memId ?: 0
            }
            val id = entitlements?.id.toString()
            var application: EntitlementApplication? = null
            val dao = EntitlementApplicationDao()
            application =
                id.toIntOrNull()?.let {
                    shgId.toIntOrNull()?.let { it1 ->
                        dao.editEntitlementRequest(
                            requireActivity(),
                            userDetails, editRequest,
                            it, it1, memberId, beneficiaryId
                        )
                    }
                }
            // A failed edit shows the not-saved message and keeps the opened application.
            if (application == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // The application being edited is deleted after the edit call. Not on editAndSave,
            // where applications may still hold data from an earlier newInstance call.
            if (req != "editAndSave") applications?.id?.let { dao.deleteEntitlementApplication(requireActivity(), userDetails, it) }
            // Only "update" arrives from Ranking mode, so idForRankOrEdit is still "" on this
            // branch. submitForRanking therefore skips its DAO call and only shows its message and
            // navigates back.
            if (req == "update") {
                var util = MsgBundleUtil()
                var msg = util.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                // After an update the screen goes back, so the form is not reused; submitForRanking
                // navigates back itself.
                if (msg != "") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    getNavigationManager()?.navigateBack()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    submitForRanking()
                }
            } else {
                // After an editAndSave, the id the DAO returns replaces the stored one, so later
                // edits and submissions target that record.
                idForRankOrEdit = application?.id.toString()
                var util = MsgBundleUtil()
                var msg = util.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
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
            }
        }
    }

    /**
     * Submits the stored application id for ranking when that id is numeric. In every case it
     * shows the submitted message and navigates back.
     */
    private fun submitForRanking() {
        if (isAdded()) {
            val dao = EntitlementApplicationRankingDao()
            // A non-numeric id skips the DAO call, but the success message is still shown.
            val id = idForRankOrEdit.toIntOrNull()
            if (id != null) {
                dao.submitForRanking(requireActivity(), id, userDetails)
            }
            var util = MsgBundleUtil()
            var msg =
                util.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg != "") {
                Toast.makeText(
                    requireActivity(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }

            getNavigationManager()?.navigateBack()
        }
    }

    /**
     * Replaces the entry at the row's position with that row's current id and status. The position
     * must be within docList, which docCheck sized from the same checklist query.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val mData = data as DocCheckList
        val docChecklist = DocChecklist()
        docChecklist.ckId = mData.id
        docChecklist.ckCheckStatus = mData.status
        docChecklist.isVerified = true
        // The entry is replaced rather than changed in place, so unchecking a row sends whatever
        // status the adapter put in the row.
        docList[position] = docChecklist
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Host activities must implement this for onAttach to accept them.
     */
    interface FIListener : FragmentInteractionListener

}
