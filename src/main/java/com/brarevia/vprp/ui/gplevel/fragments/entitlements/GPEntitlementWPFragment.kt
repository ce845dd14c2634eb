/*
 * Shows a form for one beneficiary application under an entitlement scheme, and saves, edits or
 * submits it for ranking through the offline DAOs. The static `from` value set by `newInstance`
 * picks the mode, and every lifecycle and click method branches on it: "Entitlements" creates new
 * records, "Ranking" edits a stored application, and "View" shows one read-only. In create mode a
 * save stores the application and keeps its id in `idForRankOrEdit`. Later edits and the ranking
 * submit reuse that id. Each request is built from the form fields, the yes/no radios keyed by
 * scheme metadata, and `docList`, which the document-checklist dialog updates through
 * `onListItemChecked`.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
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
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Fragment for one application. `newInstance` must run before the system creates it, because the
 * view setup reads the companion's `entitlements`, `applications` and `from`.
 */
class GPEntitlementWPFragment : BaseFragment(), View.OnClickListener, OnListItemCheckListener,
    OnListItemSelectListener {

    /**
     * Host activity callbacks, assigned in onAttach; onStart and the navigation calls need it set
     * first.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var radio_beneficiary: RadioButton? = null
    var radio_self: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var edt_beneficiary: EditText? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_age: EditText? = null
    /**
     * Set at the start of onCreateView, before any DAO call uses it.
     */
    lateinit var userDetails: UserDetails
    /**
     * Metadata rows for the current entitlement, loaded by getMetaData_2. The request builders
     * take the bank-account key id from index 1 and the document-correction key id from index 2.
     */
    var metaData: List<Metadata>? = null
    /**
     * True once a field is edited after a save has filled `beneficiary.bfyName`. The Save button
     * then sends "editAndSave", which updates the stored application instead of adding a new one.
     */
    var isSaved: Boolean = false
    /**
     * Id of the application stored by the last save, kept as text. editAndSave and
     * submitForRanking parse it back to Int, and they skip or fall back to 0 when it is not
     * numeric.
     */
    var idForRankOrEdit: String = ""
    /**
     * Reused across saves so an edit keeps the same object. A fresh Beneficiary (after Add
     * Request) has a null bfyName, so the text watchers stay quiet until the next save.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * One entry per document-checklist row, in the same order as the list shown in the dialog. It
     * is sent as the request's docCheckList, so positions must line up with the adapter positions.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()
    /**
     * Set when the document-checklist link is tapped outside View mode.
     */
    var isDocCheked: Boolean = false

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Binds the host as FIListener. A host that does not implement it makes attachment fail with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Sets up the toolbar each time the fragment starts. The title follows `from`: "Members" shows
     * the add title, "Ranking" the edit title, and any other value the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    /**
     * Arguments are held statically, not in a Bundle, so the latest newInstance call decides what
     * every new instance of this fragment shows.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * `data` must be an Entitlements in every mode. Outside "Entitlements" mode, `data2` must
         * be an EntitlementApplication, or the cast throws ClassCastException. In "Entitlements"
         * mode `applications` keeps whatever an earlier call stored.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPEntitlementWPFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementWPFragment()
        }
    }

    /**
     * Order matters: userDetails must be set before initViews and docCheck, because both pass it
     * to DAO queries.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        userDetails = getUserDetails(this)
        val root =
            inflater.inflate(R.layout.fragment_entitlement_gp_wp, container, false)
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        return root
    }

    /**
     * Fills the header with the names stored in preferences under "crp_name" and "gp_name". A
     * missing preference instance leaves the text null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtCrpName = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpName = root.findViewById<TextView>(R.id.gp_name)
        txtCrpName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the form, loads metadata, then configures buttons and fields by mode. Ranking and View
     * prefill from the first beneficiary of `applications`. Create mode starts empty with only
     * Save enabled.
     */
    private fun initViews(rootView: View) {
        btn_submit = rootView.findViewById<AppCompatButton>(R.id.btn_submit)
        btn_save = rootView.findViewById<AppCompatButton>(R.id.btn_save)
        btn_addRequest = rootView.findViewById<AppCompatButton>(R.id.btn_addRequest)
        btn_update = rootView.findViewById(R.id.btn_update)
        txt_scheme_title = rootView.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = rootView.findViewById(R.id.edt_beneficiary)
        edt_head = rootView.findViewById(R.id.edt_head)
        edt_nameOfShg = rootView.findViewById(R.id.edt_nameOfShg)
        edt_number = rootView.findViewById(R.id.edt_number)
        edt_name = rootView.findViewById(R.id.edt_name)
        edt_member = rootView.findViewById(R.id.edt_member)
        edt_age = rootView.findViewById(R.id.edt_age)
        radio_self = rootView.findViewById(R.id.radio_self)
        radio_yesBankAcc = rootView.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = rootView.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = rootView.findViewById(R.id.radio_yesDoc)
        radio_noDoc = rootView.findViewById(R.id.radio_noDoc)
        radio_beneficiary = rootView.findViewById(R.id.radio_beneficiary)
        // Scheme title comes from the entitlement passed to newInstance.
        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // Loaded before any request is built; the request builders index into it.
        getMetaData_2()
        // Ranking mode: only Update is shown. It is disabled while the stored "mc_count"
        // preference is above "0".
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                // Compared as text, so a stored "3" sorts after "0" and disables Update, while "0"
                // keeps it enabled. A missing preference leaves the button's layout state
                // unchanged.
                if (mcCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled= false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled= true
                }
            }
            // Prefill from the first beneficiary. Numeric fields go through toString, so a null
            // ward number or age shows as the text "null".
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText((applications?.beneficiaries?.get(0)?.bfyWardNo).toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText((applications?.beneficiaries?.get(0)?.bfyAge).toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            // Walks the stored metadata answers and sets each yes/no pair. Key names must match
            // exactly, trailing space included. Any value other than "Yes" selects "No".
            val count = applications?.metadata?.size ?: 0
            for (i in 0 until count) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.isChecked = true
                        radio_noBankAcc?.isChecked = false
                    }else {
                        radio_yesBankAcc?.isChecked = false
                        radio_noBankAcc?.isChecked = true
                    }
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.isChecked = true
                        radio_noDoc?.isChecked = false
                    }else {
                        radio_yesDoc?.isChecked = false
                        radio_noDoc?.isChecked = true
                    }
                }
            }
        }else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText((applications?.beneficiaries?.get(0)?.bfyWardNo).toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText((applications?.beneficiaries?.get(0)?.bfyAge).toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            val count = applications?.metadata?.size ?: 0
            for (i in 0 until count) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.isChecked = true
                        radio_noBankAcc?.isChecked = false
                    }else {
                        radio_yesBankAcc?.isChecked = false
                        radio_noBankAcc?.isChecked = true
                    }
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.isChecked = true
                        radio_noDoc?.isChecked = false
                    }else {
                        radio_yesDoc?.isChecked = false
                        radio_noDoc?.isChecked = true
                    }
                }
            }
        }else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            edt_member?.textChangeCaptures()
            edt_head?.textChangeCaptures()
            edt_age?.textChangeCaptures()
            edt_nameOfShg?.textChangeCaptures()
            edt_number?.textChangeCaptures()
            edt_name?.textChangeCaptures()
            edt_beneficiary?.textChangeCaptures()
        }
    }

    /**
     * After a save has filled `beneficiary.bfyName`, any edit marks the form as changed. It
     * re-enables Save, locks Add Request and Submit, and routes the next Save to "editAndSave".
     */
    private fun EditText.textChangeCaptures() {
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Enabled shows black text and disabled shows light grey. The background stays the same either
     * way.
     */
    private fun enableDisableSaveButton(value: Boolean) {
        if (value) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        }else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(value: Boolean) {
        if (value) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        }else{
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Submit swaps both background and text colour: white on round_button when enabled, light grey
     * on the light green variant when disabled.
     */
    private fun enableDisableSubmitButton(value: Boolean) {
        if (value) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the ward number and ward name. The other fields keep their text for the next
     * request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE
        radio_self?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
            }
        }
        radio_beneficiary?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                if (from == "Ranking") {
                    edt_age?.setText((applications?.beneficiaries?.get(0)?.bfyAge).toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }else {
                    edt_head?.setText("")
                    edt_age?.setText("")
                }
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
        }
    }

    /**
     * Builds `docList` with one placeholder per checklist row: verified, id 0, status 0. In View
     * and Ranking modes the stored answers overwrite both the displayed rows and the placeholders,
     * matched by index. Tapping the link opens the dialog.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        // Checklist rows for this entitlement. A null result leaves docList empty and the link
        // opens nothing.
        val docCheckList =
            EntitlementDao().getDocCheckList(
                requireActivity(), entitlements?.id.toString(), userDetails
            )
        docList = mutableListOf()
        if (docCheckList != null) {
            for (i in docCheckList.indices) {
                val docCheckListTmp = DocChecklist()
                docCheckListTmp.isVerified = true
                docCheckListTmp.ckCheckStatus = 0
                docCheckListTmp.ckId = 0
                docList.add(i, docCheckListTmp)
            }
        }
        if (from == "View" || from == "Ranking") {
            val applDocCheckListData = applications?.docCheckList
            // The checkbox is hidden in View mode and shown in Ranking mode.
            checkbox_docCheck.visibility = if (from == "View") View.GONE else View.VISIBLE
            applDocCheckListData?.let {
                // Stored checklist entries map onto rows by position, so entry i updates row i.
                // ckId is parsed from text, and a non-numeric id becomes null.
                for (i in applDocCheckListData.indices) {
                    docCheckList?.get(i)?.id = applDocCheckListData[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = applDocCheckListData[i].ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            }
        }else {
            checkbox_docCheck.visibility = View.VISIBLE
        }

        // Outside View mode, opening the dialog also ticks the checkbox and sets isDocCheked right
        // away, whatever the user later checks in the dialog.
        txt_docCheck.setOnClickListener {
            if (from == "View") {
                docCheckList?.let {
                    showDocumentDialog(it)
                }
            }else {
                docCheckList?.let {
                    showDocumentDialog(it)
                }
                checkbox_docCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * Modal, non-cancellable dialog listing the checklist. The adapter reports each check back to
     * this fragment through onListItemChecked. Only Done closes it.
     */
    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val lp = Objects.requireNonNull(window)?.attributes
        lp?.gravity = Gravity.CENTER
        if (lp != null) {
            // Clears FLAG_DIM_BEHIND so the form behind the dialog is not darkened.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = lp
        // Full width, with the height wrapping the list.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recycler: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btnDone: AppCompatButton = dialog.findViewById(R.id.btn_done)
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler.hasFixedSize()
        recycler.layoutManager = mLayoutManager
        recycler.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), list)
        adapter.setListener(this)
        recycler.adapter = adapter
        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Called by the checklist adapter. Replaces the docList entry at the adapter position with the
     * row's current id and status, marked verified. `data` must be a DocCheckList, and `position`
     * must be inside docList, which has one entry per row.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val selectedItem: DocCheckList = data as DocCheckList
        if (from == "Ranking") {
            val docChecklist = DocChecklist()
            docChecklist.ckId = selectedItem.id
            docChecklist.ckCheckStatus = selectedItem.status
            docChecklist.isVerified = true
            // Replaces the placeholder built in docCheck at the same position, which is the list
            // sent by editBeneficiaryRequest.
            docList[position] = docChecklist
        }else {
            val docChecklist = DocChecklist()
            docChecklist.ckId = selectedItem.id
            docChecklist.ckCheckStatus = selectedItem.status
            docChecklist.isVerified = true
            docList[position] = docChecklist
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Routes each button to its action. Save picks "editAndSave" when the form changed after a
     * save and "save" otherwise. Add Request resets state so the next save creates a new record.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only leaves the screen. In other modes it submits the
                // application saved last.
                if (from == "View") {
                    navigationManager?.navigateBack()
                }else {
                    submitForRanking()
                }
            }

            R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                }else {
                    validateViews("save")
                }
            }

            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                // A new Beneficiary has a null bfyName, so edits stay quiet until this record is
                // saved.
                beneficiary = Beneficiary()
            }

            R.id.btn_update -> {
                validateViews("update")
            }
            else -> {}
        }
    }

    /**
     * Checks the fields in order and shows a toast for the first one that fails, then stops. Only
     * visible name fields are checked. Age must parse to at least 18: "17" fails, and "abc"
     * becomes 0 and fails. When every check passes, the request goes to the add or edit path by
     * mode; View mode sends nothing.
     */
    private fun validateViews(req: String) {

        if (edt_beneficiary?.visibility == View.VISIBLE && edt_beneficiary?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_beneficiaryName),
                Toast.LENGTH_SHORT
            ).show()
        }else if (edt_member?.visibility == View.VISIBLE && edt_member?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_age?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_age),
                Toast.LENGTH_SHORT
            ).show()
        } else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 18 ) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_validAge),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    //Add Request= Save data
    private fun addBeneficiaryRequest(req: String) {
        val listBeneficiaries: MutableList<Beneficiary> = mutableListOf()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        listBeneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = listBeneficiaries
        val basicDetail = BasicDetails()
        basicDetail.voRequest = true
        request.basicDetails = basicDetail
        // otherDetails always has two entries: index 0 holds the bank-account answer and index 1
        // the document-correction answer. The stored value is the radio button's label text. If
        // neither radio of a pair is checked, that entry keeps its default fields.
        val listOtherDetail: MutableList<OtherDetails> = mutableListOf()
        var otherDetail = OtherDetails()
        var otherDetail2 = OtherDetails()
        if (radio_yesBankAcc?.isChecked == true) {
            otherDetail.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail.applMdValue = radio_yesBankAcc?.text.toString()
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetail.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail.applMdValue = radio_noBankAcc?.text.toString()
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetail2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail2.applMdValue = radio_yesDoc?.text.toString()
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetail2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail2.applMdValue = radio_noDoc?.text.toString()
        }
        listOtherDetail.add(0, otherDetail)
        listOtherDetail.add(1, otherDetail2)
        // Marks the application as not yet ranked; submitForRanking sends it for ranking later.
        request.ranking = false.toString()
        request.otherDetails = listOtherDetail
        // The same list object that the dialog callbacks update, so later checks change what this
        // request holds.
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        // With "editAndSave" the request updates the application stored by the last save.
        if (req != "editAndSave") {
            addBeneficiary(addBeneficiaryRequest)
        } else {
            editAndUpdate(addBeneficiaryRequest, req)
        }
    }

    //ViewEdit= Edit data

    private fun editBeneficiaryRequest(req: String) {
        val listBeneficiaries: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        }else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        listBeneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = listBeneficiaries
        val basicDetail = BasicDetails()
        basicDetail.voRequest = true
        request.basicDetails = basicDetail
        val listOtherDetail: MutableList<OtherDetails> = mutableListOf()
        val otherDetail = OtherDetails()
        val otherDetail2 = OtherDetails()
        if (radio_yesBankAcc?.isChecked == true) {
            otherDetail.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail.applMdValue = radio_yesBankAcc?.text.toString()
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetail.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail.applMdValue = radio_noBankAcc?.text.toString()
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetail2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail2.applMdValue = radio_yesDoc?.text.toString()
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetail2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail2.applMdValue = radio_noDoc?.text.toString()
        }
        listOtherDetail.add(0, otherDetail)
        listOtherDetail.add(1, otherDetail2)
        request.otherDetails = listOtherDetail
        request.docCheckList = docList
        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(editBeneficiaryRequest, req)
    }

    /**
     * Queries the metadata rows for the current entitlement id. A null entitlement makes the id
     * the text "null".
     */
    private fun getMetaData_2() {
        metaData = EntitlementDao().getMetaDataList(
            requireActivity(), entitlements?.id.toString(), userDetails
        )
    }

    /**
     * Stores a new application with 0 as its last argument. On success it keeps the new id for
     * later edits and submits, then locks Save and unlocks Add Request and Submit. A null result
     * shows nothing and leaves the buttons as they were.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {

        val entitlementApplicationDao = EntitlementApplicationDao()
        // Saved only when both the entitlement id and the GP id are numeric
        val data = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId(this).toIntOrNull()?.let { gpId ->
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(), userDetails, addBeneficiaryRequest, entitlementId,
                    gpId, 0
                )
            }
        }

        if (data != null) {
            idForRankOrEdit = data.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Picks the application id, then calls the DAO's edit. "editAndSave" uses the id saved last.
     * Other requests use the passed-in application, and a missing id falls back to 0 in both
     * cases. "update" leaves the screen without reading the result. Otherwise the returned id is
     * stored; a null result stores the text "null", which later parses to null.
     */
    private fun editAndUpdate(
        editBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {

        val applicationId = when (req) {
            "editAndSave" -> {
                idForRankOrEdit.toIntOrNull() ?: 0
            }
            else -> {
                applications?.id ?: 0
            }
        }
        val entitlementApplicationDao = EntitlementApplicationDao()
        val data = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId(this).toIntOrNull()?.let { gpId ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(), userDetails, editBeneficiaryRequest,
                    entitlementId, gpId, 0, applicationId
                )
            }
        }

        if (req == "update") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT
            ).show()
            navigationManager?.navigateBack()
        }else {
            idForRankOrEdit = data?.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Queues the application saved last for ranking when its stored id is numeric; otherwise the
     * DAO is skipped. The confirmation toast and navigation back happen either way.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT
        ).show()
        navigationManager?.navigateBack()
    }

    /**
     * Callbacks the host activity must provide; onAttach checks the host against this type.
     */
    interface FIListener : FragmentInteractionListener
}
