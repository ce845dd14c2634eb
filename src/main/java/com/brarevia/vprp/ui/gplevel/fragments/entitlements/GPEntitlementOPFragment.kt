/*
 * Shows a beneficiary form for one entitlement scheme and stores it through the offline DAOs. It
 * runs in one of three modes, chosen by the shared companion value from: new entry, editing an
 * existing application ("Ranking"), or read-only ("View"). newInstance must run first, because it
 * fills the companion fields that onCreateView, onStart and every save path read. onCreateView
 * loads the user, the scheme metadata and the document checklist, then fills or empties the form
 * for the mode. In entry mode the buttons follow a cycle: Save stores a record and keeps its id in
 * idForRankOrEdit, an edit after that sets isSaved so the next Save updates that record, and
 * Submit sends the id for ranking. docList mirrors the checklist by position and goes with every
 * request.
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
import android.widget.RadioGroup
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

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for its four buttons and as the checklist listener for the dialog
 * adapter; the other list callbacks do nothing.
 */
class GPEntitlementOPFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Set first in onCreateView; the metadata, checklist and DAO calls all pass it, so it must be
     * set before initViews and docCheck run.
     */
    lateinit var userDetails: UserDetails
    lateinit var mListener: FIListener
    /**
     * Id of the application stored by the last save, kept as text. editAndSave updates this record
     * and submitForRanking sends it. In Ranking mode it stays empty, because updates there use the
     * application's own id.
     */
    var idForRankOrEdit = ""
    /**
     * True once a field changes after a save. Save then takes the editAndSave path instead of
     * creating another record. It is reset to false after each store and on Add Request.
     */
    var isSaved = false
    /**
     * Reused across saves. The request builders set bfyName, and the text watchers react only when
     * it is non-null. It is replaced with a fresh object to start a new entry.
     */
    var beneficiary = Beneficiary()
    /**
     * Holds one entry per predefined checklist item, in the same order. onListItemChecked replaces
     * entries by position, and the list is attached to every request.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<DocChecklist>()
    /**
     * Read by position: the builders pair entries 0, 2, 3 and 4 with the BPL checkbox, the
     * bank-account radios, the document radios and the age checkbox. When non-null it must hold at
     * least five entries, since get throws past the end.
     */
    var metaData: List<Metadata>? = null

    var edt_beneficiary: EditText? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_name: EditText? = null
    var edt_number: EditText? = null
    var edt_age: EditText? = null
    var edt_nameOfShg: EditText? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var checkbox_bplCard: CheckBox? = null
    var checkbox_age: CheckBox? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var radioGroupAgeApl: RadioGroup? = null

    var txt_scheme_title: TextView? = null

    /**
     * Static state shared by every instance. newInstance writes it and the fragment reads it for
     * its whole life, so a later newInstance call changes what an existing instance sees.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * Both branches set entitlements. Only modes other than Entitlements read data2, and its
         * cast has no null check, so those callers must pass an EntitlementApplication. In
         * Entitlements mode, applications keeps whatever value it had before.
         */
        fun newInstance(
            fromWhere: String, data: Any, data2: Any,
        ): GPEntitlementOPFragment {
            from = fromWhere
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements?
            } else {
                entitlements = data as Entitlements?
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementOPFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; the toolbar calls in onStart depend on it.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        // Sets the toolbar title by mode: Members gets the add title, Ranking the edit title, and
        // every other value (Entitlements and View included) the view title.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_entitlement_gp_op, container, false)
        // Must come before the two init calls below, because both pass userDetails to DAO queries.
        userDetails = this.getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)


        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_name: TextView = view.findViewById(R.id.txt_name)
        val gp_name: TextView = view.findViewById(R.id.gp_name)
        // The header names come from stored preferences under crp_name and gp_name.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(view: View) {

        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_addRequest = view.findViewById(R.id.btn_addRequest)
        btn_update = view.findViewById(R.id.btn_update)

        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = view.findViewById(R.id.edt_beneficiary)
        edt_head = view.findViewById(R.id.edt_head)
        edt_nameOfShg = view.findViewById(R.id.edt_nameOfShg)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_age = view.findViewById(R.id.edt_age)
        edt_member = view.findViewById(R.id.edt_member)
        radioGroupAgeApl = view.findViewById(R.id.radioGroupAgeApl)

        radio_self = view.findViewById(R.id.radio_self)
        radio_beneficiary = view.findViewById(R.id.radio_beneficiary)
        radio_age = view.findViewById(R.id.radio_age)
        radio_apl = view.findViewById(R.id.radio_apl)
        radio_yesBankAcc = view.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = view.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = view.findViewById(R.id.radio_yesDoc)
        radio_noDoc = view.findViewById(R.id.radio_noDoc)
        checkbox_age = view.findViewById(R.id.checkbox_age)
        checkbox_bplCard = view.findViewById(R.id.checkbox_bplCard)

        // The scheme title comes from the companion entitlements set by newInstance.
        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Metadata must load before any save, since both request builders read it by position.
        // View mode skips the self/beneficiary setup, so neither name field gets its listener or
        // default visibility there.
        getMetaData_2()
        if (!from.equals("View")) setSelfOrBeneficiaryCheck()

        // Ranking mode shows only Update and fills the form from the application passed to
        // newInstance.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // Runs only while attached, since the preference lookup needs the context.
            if (isAdded) {
                val appCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (appCount != null) {
                    // mc_count is compared as text. "1" or "10" disables Update, while "0", "" or
                    // "-1" enable it. If the preference is missing, the button keeps its layout
                    // state.
                    if (appCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Reads only the first beneficiary; the list must hold at least one entry, because
                // get(0) does not check.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

                // radio_self is already checked by setSelfOrBeneficiaryCheck, so only switching to
                // the beneficiary radio changes state here. Its listener then swaps the name
                // fields, refills age and head, and resets beneficiary and isSaved.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                        radio_self?.isChecked = true
                        radio_beneficiary?.isChecked = false
                    } else {
                        radio_self?.isChecked = false
                        radio_beneficiary?.isChecked = true
                    }
                }

                val metadataList = applications?.metadata
                // Matches each stored metadata row on its key name. A key that never appears
                // leaves its control in its current state. The bank and document key literals end
                // with a space, so they match only keys stored with that space.
                for (i in 0 until (metadataList?.size ?: 0)) {
                    if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("bplIndicator")) {
                        // The box is ticked only when the stored value equals the label text
                        // exactly.
                        checkbox_bplCard?.isChecked =
                            metadataList?.get(i)?.applMdValue.equals("BPL Card")
                    }
                    if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("ageProof")) {
                        checkbox_age?.isChecked =
                            metadataList?.get(i)?.applMdValue.equals("Age Proof")
                    }
                    if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("linkBankAccount ")) {
                        // Any value other than Yes, null included, selects No.
                        if (metadataList?.get(i)?.applMdValue == "Yes") {
                            radio_yesBankAcc?.isChecked = true
                            radio_noBankAcc?.isChecked = false

                        } else {
                            radio_yesBankAcc?.isChecked = false
                            radio_noBankAcc?.isChecked = true
                        }
                    }
                    if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("correctionOfDocument ")) {
                        if (metadataList?.get(i)?.applMdValue == "Yes") {
                            radio_yesDoc?.isChecked = true
                            radio_noDoc?.isChecked = false

                        } else {
                            radio_yesDoc?.isChecked = false
                            radio_noDoc?.isChecked = true
                        }
                    }
                }

            }
        } else if (from.equals("View")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.isChecked = true
                    radio_beneficiary?.isChecked = false
                } else {
                    radio_self?.isChecked = false
                    radio_beneficiary?.isChecked = true
                }
            }

            val metadataList = applications?.metadata
            for (i in 0 until (metadataList?.size ?: 0)) {
                if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("bplIndicator")) {
                    checkbox_bplCard?.isChecked =
                        metadataList?.get(i)?.applMdValue.equals("BPL Card")
                }
                if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("ageProof")) {
                    checkbox_age?.isChecked = metadataList?.get(i)?.applMdValue.equals("Age Proof")
                }
                if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("linkBankAccount ")) {
                    if (metadataList?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.isChecked = true
                        radio_noBankAcc?.isChecked = false

                    } else {
                        radio_yesBankAcc?.isChecked = false
                        radio_noBankAcc?.isChecked = true
                    }
                }
                if (metadataList?.get(i)?.metadataKey?.mdKeyName.equals("correctionOfDocument ")) {
                    if (metadataList?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.isChecked = true
                        radio_noDoc?.isChecked = false

                    } else {
                        radio_yesDoc?.isChecked = false
                        radio_noDoc?.isChecked = true
                    }
                }
            }
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Every text field gets a watcher, so any text change after a save sends the form back
            // to the Save state.
            edt_member?.let { textChangeCaptures(it) }
            edt_head?.let { textChangeCaptures(it) }
            edt_age?.let { textChangeCaptures(it) }
            edt_nameOfShg?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_beneficiary?.let { textChangeCaptures(it) }
        }
    }

    /**
     * onTextChanged acts only after a save has set beneficiary.bfyName. It then sets isSaved so
     * the next Save updates the stored record, and disables Add Request and Submit until that
     * happens. Calls to setText in code trigger it too, which is why the handlers that clear
     * fields reset isSaved after clearing.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Save and Add Request keep the same background in both states and differ only in text colour
     * and the enabled flag.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enable: Boolean) {
        if (enable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Submit, unlike the other two buttons, also swaps its background between the two states.
     */
    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the ward number and ward name; member, head and age carry over to the next
     * entry. Each setText fires the watchers while the old beneficiary is still in place.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * Sets the default before the listeners are registered, so the default itself triggers
     * nothing.
     */
    private fun setSelfOrBeneficiaryCheck() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE

        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
                // In Ranking, switching between the radios restores age and head from the
                // application instead of keeping edited values.
                if (from.equals("Ranking")) {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }
            }
        }

        // Choosing beneficiary starts a fresh record. Outside Ranking it empties head and age, and
        // in every mode it reopens Save, closes Add Request and Submit, and drops the saved
        // beneficiary. The reset comes after the setText calls, so the isSaved = true that their
        // watchers set is overwritten.
        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                if (from.equals("Ranking")) {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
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
     * Set when the checklist dialog is opened outside View mode.
     */
    private var isDocCheked: Boolean = false
    private fun docCheck(view: View) {
        val txt_docCheck: TextView = view.findViewById(R.id.txt_docCheck)
        val checkbox_docCheck: CheckBox = view.findViewById(R.id.checkbox_docCheck)
        val dao1 = EntitlementDao()
        // The predefined checklist for this scheme. The dialog shows these objects, and docList is
        // built parallel to them by index.
        val predefinedList: List<DocCheckList>? = dao1.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(), userDetails
        )
        // Starts with one placeholder per checklist item (verified, status 0, id 0), so
        // onListItemChecked can replace any position the dialog reports. A null or empty checklist
        // leaves docList empty.
        docList = mutableListOf()
        predefinedList?.forEachIndexed { i, item ->
            val reqData = DocChecklist()
            reqData.isVerified = true
            reqData.ckCheckStatus = 0
            reqData.ckId = 0
            docList.add(i, reqData)
        }
        // Saved ids and statuses are copied onto the predefined items by index so the dialog shows
        // them. get(i) requires the saved list to be no longer than the predefined one.
        if (from.equals("View")) {
            checkbox_docCheck.visibility = View.GONE
            applications?.docCheckList?.forEachIndexed { i, item ->
                predefinedList?.get(i)?.id = item.ckId?.toIntOrNull()
                predefinedList?.get(i)?.status = item.ckCheckStatus
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
            if (from.equals("Ranking")) {
                // getOrNull skips saved entries beyond the predefined list. The copies also seed
                // docList, so an update resends the saved statuses even if the dialog is never
                // opened.
                applications?.docCheckList?.forEachIndexed { i, item ->
                    predefinedList?.getOrNull(i)?.id = item.ckId?.toIntOrNull()
                    predefinedList?.getOrNull(i)?.status = item.ckCheckStatus
                    docList.getOrNull(i)?.ckId = item.ckId?.toIntOrNull()
                    docList.getOrNull(i)?.ckCheckStatus = item.ckCheckStatus
                }
            }
        }
        // Outside View mode, opening the dialog ticks the checkbox at once, whatever the user then
        // marks.
        txt_docCheck.setOnClickListener {
            if (from.equals("View")) {
                if (predefinedList != null) {
                    showDocumentDialog(predefinedList)
                }
            } else {
                if (predefinedList != null) {
                    showDocumentDialog(predefinedList)
                }
                checkbox_docCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so only Done closes it. Clearing FLAG_DIM_BEHIND with
     * and/inv keeps the screen behind it undimmed, and the window spans the full width while
     * wrapping its height.
     */
    private fun showDocumentDialog(predefinedList: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        // use a linear layout manager
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val docChecklistAdapter = DocChecklistAdapter(requireActivity(), predefinedList)
        // The adapter reports ticks back through onListItemChecked, which rewrites docList at the
        // reported position.
        docChecklistAdapter.setListener(this)
        recyclerView.adapter = docChecklistAdapter
        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // In View mode Submit works only as a back button.
                if (from.equals("View")) {
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // isSaved decides between creating a record and updating the one saved earlier on
                // this screen.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }

            }
            R.id.btn_addRequest -> {
                // Starts another entry. The setText calls in clearForm fire the watchers first;
                // the resets after them set the final state, leaving Save as the only enabled
                // action.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                // The only action in Ranking mode; it updates the application passed to
                // newInstance.
                validateViews("update")
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: the visible name
     * field, head of household, ward number, age, then age of at least 60. Ward name is not
     * checked. Age text that is not a number counts as 0, so "59" and "abc" fail while "60"
     * passes.
     */
    private fun validateViews(req: String) {
        if (edt_beneficiary != null) {
            if (edt_beneficiary?.visibility == View.VISIBLE) {
                if (edt_beneficiary?.text?.toString().equals("")) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_beneficiaryName),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
        }
        if (edt_member != null) {
            if (edt_member?.visibility == View.VISIBLE) {
                if (edt_member?.text?.toString().equals("")) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_MemName),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
        }

        if (edt_head?.text?.toString().equals("")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_number?.text?.toString().equals("")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_age?.text?.toString().equals("")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT)
                .show()
        } else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 60) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_validAge),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only Entitlements and Ranking store anything; in any other mode a form that passes
            // these checks leads to no further action.
            if (from.equals("Entitlements")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds the new-entry payload from the form. The four metadata rows go in a fixed order: BPL
     * slot with "-", bank-account yes/no text, document-correction yes/no text, and age slot with
     * "-". The BPL and age checkboxes are not read on this path.
     */
    private fun addBeneficiaryRequest(req: String) {
        val bfyData: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        bfyData.add(0, beneficiary)

        val dataModel = Request()
        dataModel.beneficiaries = bfyData
        val basics = BasicDetails()
        basics.voRequest = true
        dataModel.basicDetails = basics

        val other = mutableListOf<OtherDetails>()
        val othe1 = OtherDetails()
        // Index 1 of metaData is not used by either builder.
        othe1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        othe1.applMdValue = "-"

        val othe3 = OtherDetails()
        var othe3_Id: Int?

        val oghe4 = OtherDetails()
        var othe4_Id: Int?

        val oghe5 = OtherDetails()
        val othe5_Id: Int?

        if (radio_yesBankAcc?.isChecked == true) {
            othe3_Id = metaData?.get(2)?.id?.toIntOrNull()
            othe3.applMdKeyId = othe3_Id
            othe3.applMdValue = radio_yesBankAcc?.text.toString()
        }
        if (radio_noBankAcc?.isChecked == true) {
            othe3_Id = metaData?.get(2)?.id?.toIntOrNull()
            othe3.applMdKeyId = othe3_Id
            othe3.applMdValue = radio_noBankAcc?.text.toString()
        }
        if (radio_yesDoc?.isChecked == true) {
            othe4_Id = metaData?.get(3)?.id?.toIntOrNull()
            oghe4.applMdKeyId = othe4_Id
            oghe4.applMdValue = radio_yesDoc?.text.toString()
        }
        if (radio_noDoc?.isChecked == true) {
            othe4_Id = metaData?.get(3)?.id?.toIntOrNull()
            oghe4.applMdKeyId = othe4_Id
            oghe4.applMdValue = radio_noDoc?.text.toString()
        }
        othe5_Id = metaData?.get(4)?.id?.toIntOrNull()
        oghe5.applMdKeyId = othe5_Id
        oghe5.applMdValue = "-"

        other.add(0, othe1)
        other.add(1, othe3)
        other.add(2, oghe4)
        other.add(3, oghe5)
        // The ranking flag "false" is set only on this path; the edit payload leaves it at its
        // default.
        dataModel.ranking = "false"
        dataModel.otherDetails = other
        dataModel.docCheckList = docList

        val dataObj = AddBeneficiaryRequest()
        dataObj.request = dataModel
        // editAndSave hands over to editBeneficiaryRequest, which builds its own payload keyed to
        // the saved id. A plain save stores a new record.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(dataObj)
        }
    }

    /**
     * Builds the update payload. For editAndSave the record id is the one saved on this screen;
     * otherwise it is the first beneficiary's id from the application being edited.
     */
    private fun editBeneficiaryRequest(req: String) {
        val bfyData: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        bfyData.add(0, beneficiary)

        val dataModel = Request()
        dataModel.beneficiaries = bfyData
        val basics = BasicDetails()
        basics.voRequest = true
        dataModel.basicDetails = basics

        val other = mutableListOf<OtherDetails>()
        val othe2 = OtherDetails()
        val othe3 = OtherDetails()
        val oghe4 = OtherDetails()
        val oghe5 = OtherDetails()

        // Unlike the add path, this path reads the BPL and age checkboxes: a ticked box sends its
        // label and an unticked one sends "-".
        if (checkbox_bplCard?.isChecked == true) {
            othe2.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            othe2.applMdValue = checkbox_bplCard?.text.toString()
        } else {
            othe2.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            othe2.applMdValue = "-"
        }
        if (radio_yesBankAcc?.isChecked == true) {
            othe3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            othe3.applMdValue = radio_yesBankAcc?.text.toString()
        }
        if (radio_noBankAcc?.isChecked == true) {
            othe3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            othe3.applMdValue = radio_noBankAcc?.text.toString()
        }
        if (radio_yesDoc?.isChecked == true) {
            oghe4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            oghe4.applMdValue = radio_yesDoc?.text.toString()
        }
        if (radio_noDoc?.isChecked == true) {
            oghe4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            oghe4.applMdValue = radio_noDoc?.text.toString()
        }
        if (checkbox_age?.isChecked == true) {
            oghe5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            oghe5.applMdValue = checkbox_age?.text.toString()
        } else {
            oghe5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            oghe5.applMdValue = "-"
        }

        // The order here must match the metadata positions used above, the same order as the add
        // path.
        other.add(0, othe2)
        other.add(1, othe3)
        other.add(2, oghe4)
        other.add(3, oghe5)
        dataModel.otherDetails = other
        dataModel.docCheckList = docList

        val dataObj = AddBeneficiaryRequest()
        dataObj.request = dataModel
        editAndUpdate(dataObj, req)
    }

    /**
     * Loads the scheme metadata by entitlement id once per view creation; both request builders
     * depend on its order.
     */
    private fun getMetaData_2() {

        val dao = EntitlementDao()
        metaData = dao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * Stores a new application only when both the scheme id and the GP id parse as integers;
     * otherwise nothing is stored and no message appears. The returned record's id becomes
     * idForRankOrEdit, the target of later edits and of submitForRanking.
     */
    private fun addBeneficiary(dataObj: AddBeneficiaryRequest) {
        val id = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        val id_Application = id.toIntOrNull()?.let { entitlementId ->
            this.getGpId().toIntOrNull()?.let { gpId ->
                dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    dataObj,
                    entitlementId,
                    gpId,
                    0
                )
            }
        }
        if (id_Application != null) {
            idForRankOrEdit = id_Application.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()

            // After a save only Add Request and Submit are enabled, until a field changes.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The target id is the saved id for editAndSave and otherwise the edited application's id,
     * falling back to 0 when either is missing. The DAO runs only if the scheme id and GP id both
     * parse; the messages and state changes below follow either way.
     */
    private fun editAndUpdate(dataObj: AddBeneficiaryRequest, req: String) {
        val id: Int
        if (req == "editAndSave") {
            id = this.idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            id = applications?.id ?: 0
        }

        val id_MC = entitlements?.id
        val dao = EntitlementApplicationDao()
        val id_application = id_MC?.let {
            this.getGpId().toIntOrNull()?.let { gpId ->
                it.toIntOrNull()?.let { entitlementId ->
                    dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        dataObj,
                        entitlementId,
                        gpId,
                        0,
                        id
                    )
                }
            }
        }
        // update closes the screen. editAndSave stays on it and refreshes idForRankOrEdit from the
        // returned record.
        if (req == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            navigationManager?.navigateBack()
        } else {
            idForRankOrEdit = id_application?.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Sends the saved application id when it parses; the toast and back navigation happen either
     * way. In entry mode Submit is enabled only after a save, so the id is normally set by then.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }

        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        navigationManager?.navigateBack()
    }

    /**
     * The contract that onAttach checks for; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener


    /**
     * data must be a DocCheckList, or the cast throws. Each report replaces the docList entry at
     * position with the item's current id and status, so position must fall inside the list built
     * in docCheck.
     */
    override fun onListItemChecked(
        tag: Int,
        data: Any?,
        position: Int,
        item: String,
    ) {
        val docItem = data as DocCheckList
        val reqData = DocChecklist()
        reqData.ckId = docItem.id
        reqData.ckCheckStatus = docItem.status
        reqData.isVerified = true
        docList[position] = reqData
    }

    /**
     * This screen does not use this callback; it is left empty.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean,
    ) {
    }

    override fun onListItemLongCLickListner(position: Int, data: Any) {
    }

    override fun onListItemSelected(tag: Int, data: Any) {
    }
}
