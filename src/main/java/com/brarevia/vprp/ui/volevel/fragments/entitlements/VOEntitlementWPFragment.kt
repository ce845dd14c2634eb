/*
 * Adds, edits or views one beneficiary application for an entitlement scheme and stores it through
 * offline DAOs. The mode comes from the companion's static `from` ("Entitlements" adds, "Ranking"
 * edits, "View" shows a saved record), together with `entitlements` and `applications`, and
 * newInstance must set all three before the fragment is created. onCreateView loads the document
 * checklist into the adapter, then initViews fills the fields and sets which buttons are visible,
 * then docCheck builds `docList`. Save and Update go from validateViews to addBeneficiaryRequest
 * or editBeneficiaryRequest and then to a DAO, while Submit passes the saved id to the ranking
 * DAO. `isSaved`, `idForRankOrEdit`, `beneficiary` and `docList` are shared between these
 * handlers.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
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
import android.widget.FrameLayout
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
import com.brarevia.vprp.mediator.VOEntMediator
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
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles its own button clicks and the checklist adapter's check events, which is why it
 * implements the click, select and check listener interfaces.
 */
class VOEntitlementWPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    var txt_scheme_title: TextView? = null
    var edt_beneficiary: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_member: EditText? = null
    var edt_ward_name: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null

    /**
     * Read only by position when building requests: index 1 holds the bank-account key and index 2
     * holds the document-correction key.
     */
    var metaData: List<Metadata?>? = null
    /**
     * Holds the id of the application saved during this visit to the screen, and stays "" until a
     * save succeeds. Submit and "editAndSave" parse it with toIntOrNull, so "" gives null: submit
     * then skips the DAO call, and the edit gets a null id.
     */
    var idForRankOrEdit: String = ""

    /**
     * One object is reused across saves, so later edits update the record just saved. It is
     * replaced by a new Beneficiary when Add Request starts a new entry.
     */
    var beneficiary = Beneficiary()
    /**
     * Set by the text watchers once a saved beneficiary is edited. It makes Save take the
     * "editAndSave" path instead of "save".
     */
    var isSaved = false
    /**
     * Gates validateViews. docCheck sets it to true each time the view is created.
     */
    var isDocCheked = false
    /**
     * One entry per checklist item, indexed like the adapter's positions; onListItemChecked
     * replaces entries by position.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: List<DocChecklist> = ArrayList()

    /**
     * Assigned in onAttach, which throws if the host does not implement FIListener, so later uses
     * can rely on it being set.
     */
    lateinit var mListener: FIListener

    lateinit var userDetails: UserDetails
    lateinit var voId: String
    private var clickableOverlay: FrameLayout? = null

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Binds the host as the toolbar and navigation listener, and fails fast when the host does not
     * implement FIListener.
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
     * Reconfigures the toolbar each time the fragment becomes visible. The title follows the mode:
     * add for "Entitlements", edit for "Ranking", and view for any other value.
     */
    override fun onStart() {
        super.onStart()
        mListener!!.setToolbarVisibility(true)
        mListener!!.showToolbarBack(true)
        mListener!!.showLangDropDown(false)
        mListener!!.showHome(true, 2)
        if (from.equals("Entitlements")) {
            val title = getString(R.string.lbl_addBeneficiary)
            mListener!!.setToolbarTitle(title)
        } else if (from.equals("Ranking")) {
            val title = getString(R.string.lbl_editBeneficiary)
            mListener!!.setToolbarTitle(title)
        } else {
            val title = getString(R.string.lbl_viewBeneficiary)
            mListener!!.setToolbarTitle(title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the views needed before initViews are looked up here; initViews binds the rest.
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_wp, container, false)

        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())

        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)

        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()

        // userDetails and voId must be set before setAdapter, initViews (through getMetaData_2)
        // and docCheck, because all of them read these values.
        userDetails = getUserDetails()
        voId = getVoId()

        // The on-screen checklist comes from EntitlementDao for the current entitlement id. If the
        // DAO returns null, no adapter is attached and the list stays empty.
        val dao = EntitlementDao()
        val docCheckList = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(), userDetails
        )
        if (docCheckList != null) {
        setAdapter(docCheckList)
        }

        initViews(view)
        docCheck(view)

        return view
    }

    /**
     * Builds the checklist adapter with this fragment as its check listener, so each tick updates
     * `docList` through onListItemChecked.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter =
            DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this@VOEntitlementWPFragment)

        // check for edit
        if (from == "Ranking") {
            // In edit mode the adapter starts from the saved application's checklist statuses, so
            // earlier ticks are shown again.
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }

        recycler_doc?.adapter = dialogAdapter

    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)

        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        radio_self = root.findViewById(R.id.radio_self)
        radio_yesBankAcc = root.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = root.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root.findViewById(R.id.radio_noDoc)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        // Tapping the overlay opens the member picker dialog. That dialog writes into the member,
        // head, ward number, ward name and age fields, which also fires the text watchers in add
        // mode.
        clickableOverlay!!.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Metadata must be loaded before any request is built, because the request builders read
        // positions 1 and 2 of it.
        getMetaData_2()

        // Edit mode shows only Update and prefills every field from the stored application.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // Reads the "gp_count" preference as a string. If it is missing, the button keeps its
            // layout defaults.
            val getGpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (getGpCount != null) {
                // The comparison is on strings, so "1" or "10" disable Update and "0" or "" enable
                // it.
                if (getGpCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_update?.isEnabled = true
                }
            }

            // Every field is filled from the first beneficiary of the stored application. Both the
            // member field and the beneficiary field get bfyName.
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            // Sets each Yes/No radio pair from the stored metadata. Key names must equal the
            // literals exactly, trailing space included. Any stored value other than "Yes" selects
            // No.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("linkBankAccount ")) {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.setChecked(true)
                        radio_noBankAcc?.setChecked(false)
                    } else {
                        radio_yesBankAcc?.setChecked(false)
                        radio_noBankAcc?.setChecked(true)
                    }
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("correctionOfDocument ")) {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.setChecked(true)
                        radio_noDoc?.setChecked(false)
                    } else {
                        radio_yesDoc?.setChecked(false)
                        radio_noDoc?.setChecked(true)
                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("linkBankAccount ")) {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.setChecked(true)
                        radio_noBankAcc?.setChecked(false)
                    } else {
                        radio_yesBankAcc?.setChecked(false)
                        radio_noBankAcc?.setChecked(true)
                    }
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("correctionOfDocument ")) {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.setChecked(true)
                        radio_noDoc?.setChecked(false)
                    } else {
                        radio_yesDoc?.setChecked(false)
                        radio_noDoc?.setChecked(true)
                    }
                }
            }
        } else {
            // Add mode (any other `from`) starts with both questions on No. Only Save is enabled
            // until the first save succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            radio_noBankAcc?.setChecked(true)
            radio_noDoc?.setChecked(true)

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers are attached only in add mode, so edits in the other modes never change the
            // button states.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_age)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_beneficiary)
        }
    }

    /**
     * Once addBeneficiaryRequest has filled beneficiary.bfyName, any change in the watched field
     * marks the record as edited. Save switches to "editAndSave", and Add Request and Submit are
     * disabled until it is saved again. Programmatic setText calls fire this too.
     */
    private fun textChangeCaptures(editText: EditText?){
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary?.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Enabled means tinted with button_color and clickable. Disabled means a grey background and
     * not clickable.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(color)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    /**
     * Only the text colour shows the state here, black when enabled and light grey when disabled,
     * on the same square background.
     */
    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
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
     * Enabled uses the round blue background with white text. Disabled uses the square background
     * with grey text.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the ward number and edt_name. Member, head, ward name and age keep their values
     * for the next entry.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.setChecked(true)
        radio_beneficiary?.setChecked(false)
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

                // check for edit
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
     * Builds `docList` with one placeholder per item in the mediator's checklist (verified, status
     * 0, id 0). View and edit mode then copy the saved checklist over it by index. For example, 3
     * items and 2 saved entries update positions 0 and 1, while position 2 keeps id 0.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)


        val mediator = VOEntMediator()
        val docCheckList = mediator.getDocCheckList(
            requireActivity() ,
            entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)
        docList = ArrayList()
        if (docCheckList != null) {
            for (i in 0 until docCheckList.size) {
                val checklist = DocChecklist()
                checklist.isVerified = true
                checklist.ckCheckStatus = 0
                checklist.ckId = 0
                docList.add(i, checklist)
            }
        }
        if (from == "View") {
            checkbox_docCheck.visibility = View.GONE
            if (applications?.docCheckList != null) {
                for (i in applications?.docCheckList!!.indices) {
                    // Saved ids are strings, and toIntOrNull turns a non-numeric id into null.
                    docCheckList?.get(i)?.id = applications?.docCheckList!![i]?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = applications?.docCheckList!![i]?.ckCheckStatus
                }
            }

        } else if (from == "Ranking") {
            checkbox_docCheck.visibility = View.VISIBLE
            if (applications?.docCheckList != null) {
                for (i in applications?.docCheckList!!.indices) {
                    docCheckList?.get(i)?.id = applications?.docCheckList!![i]?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = applications?.docCheckList!![i]?.ckCheckStatus
                    // getOrNull leaves any position beyond `docList`'s length untouched.
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            }
        }
        else{
            checkbox_docCheck.visibility = View.VISIBLE
        }

        // The checkbox is ticked and the flag set on every creation, so the document-check gate in
        // validateViews passes once this has run.
        checkbox_docCheck.setChecked(true)
        isDocCheked = true
    }

    /**
     * Shown after a successful add. Pressing Done dismisses it and leaves the screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)

        val btnSave = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        btnSave.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }
        dialog.show()
    }

    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recycler_dialog =
            dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done =
            dialog.findViewById<AppCompatButton>(R.id.btn_done)


        val manager = LinearLayoutManager(requireActivity())
        recycler_dialog.hasFixedSize()
        recycler_dialog.layoutManager = manager
        recycler_dialog.itemAnimator = DefaultItemAnimator()
        val adapter =
            DocChecklistAdapter(requireActivity(), list)
        adapter.setListener(this)
        recycler_dialog.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Routes all button and overlay clicks. The ids come from the listeners registered in
     * initViews.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.clickableOverlay -> {
                    showNonShgListDialogEnt(requireContext(), requireActivity(), edt_member, edt_head, edt_number,
                        edt_ward_name, edt_age, userDetails, voId)
                }

                R.id.btn_submit -> {
                    // In view mode Submit only navigates back. Otherwise it sends the last saved
                    // id for ranking.
                    if (from == "View") navigationManager?.navigateBack() else  submitForRanking()
                }

                R.id.btn_save -> {
                    // isSaved picks "editAndSave", which updates the record already saved here
                    // instead of adding a second one.
                    if (isSaved) validateViews("editAndSave") else validateViews("save")
                }
                // Order matters here. clearForm fires the watchers while the old beneficiary still
                // has a name, which sets isSaved to true. The lines below then reset it to false
                // and start a fresh Beneficiary.
                R.id.btn_addRequest ->{
                    clearForm()
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                    isSaved = false
                    beneficiary = Beneficiary()
                }
                R.id.btn_update ->{
                     validateViews("update")
                }
            }
        }
    }

    /**
     * Shows a toast for the first failed check only, in order: visible name field, head, ward
     * number, age present, age at least 18, document check. Age "17" fails, "abc" parses to 0 and
     * fails, and "18" passes. If every check passes, nothing is dispatched in view mode.
     */
    private fun validateViews(req: String?) {
        if (edt_beneficiary?.getVisibility() == View.VISIBLE && edt_beneficiary?.getText().toString() == "") Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_beneficiaryName),
            Toast.LENGTH_SHORT
        ).show() else if (edt_member?.getVisibility() == View.VISIBLE && edt_member?.getText()
                .toString() == ""
        ) Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_MemName),
            Toast.LENGTH_SHORT
        ).show() else if (edt_head?.getText().toString() == "") Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_hoh),
            Toast.LENGTH_SHORT
        ).show() else if (edt_number?.getText().toString() == "") Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_wardNum),
            Toast.LENGTH_SHORT
        ).show() else if (edt_age?.getText().toString() == "") Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_age),
            Toast.LENGTH_SHORT
        ).show() else if ((edt_age?.getText().toString()
                .toIntOrNull() ?: 0) < 18
        ) Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_validAge),
            Toast.LENGTH_SHORT
        ).show() else if (!isDocCheked) Toast.makeText(
            requireActivity(),
            getString(R.string.msg_doc_check_list),
            Toast.LENGTH_SHORT
        ).show() else {
            // "Entitlements" goes to add, where "editAndSave" is forwarded to edit. "Ranking" goes
            // straight to edit with "update".
            if (from == "Entitlements") addBeneficiaryRequest(req) else if (from == "Ranking") editBeneficiaryRequest(
                req
            )
        }
    }

    /**
     * The name is read from edt_member only, and ward number and age that do not parse become
     * null. A radio that is not checked leaves its OtherDetails without key or value.
     */
    private fun addBeneficiaryRequest(req: String?) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList<Beneficiary>()
        beneficiary.bfyName = edt_member?.getText().toString()
        beneficiary.bfyHhHead = edt_head?.getText().toString()
        beneficiary.bfyWardName = edt_ward_name?.getText().toString()
        beneficiary.bfyWardNo = edt_number?.getText().toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.getText().toString().toIntOrNull()
        beneficiary.forSelf = false
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = java.util.ArrayList<OtherDetails>()
        val bankAcc = OtherDetails()
        val doc = OtherDetails()
        if (radio_yesBankAcc != null && radio_yesBankAcc!!.isChecked()) {
            // Index 1 of the metadata list is used as the bank-account key id. A non-numeric id
            // becomes null.
            bankAcc.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            bankAcc.applMdValue = "Yes"
        }
        if (radio_noBankAcc != null && radio_noBankAcc!!.isChecked()) {
            bankAcc.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            bankAcc.applMdValue = "No"
        }
        if (radio_yesDoc != null && radio_yesDoc!!.isChecked()) {
            // Index 2 of the metadata list is used as the document-correction key id.
            doc.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            doc.applMdValue = "Yes"
        }
        if (radio_noDoc != null && radio_noDoc!!.isChecked()) {
            doc.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            doc.applMdValue = "No"
        }
        // The position of each entry is fixed: bank account first, document correction second.
        otherDetailsList.add(0, bankAcc)
        otherDetailsList.add(1, doc)
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        //Final Request
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        // editBeneficiaryRequest rebuilds its own request from the same fields, so the request
        // assembled here is stored only on the plain save path.
        if (req.equals("editAndSave")){
            editBeneficiaryRequest(req)
        }else {
            // create entitlement to db
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the same request shape as addBeneficiaryRequest, but marks the beneficiary with edit
     * = true and does not set the ranking field.
     */
    private fun editBeneficiaryRequest(req: String?) {

        val beneficiaries: MutableList<Beneficiary> = ArrayList<Beneficiary>()
        // "editAndSave" targets the record saved during this visit, e.g. idForRankOrEdit "42"
        // gives 42. "update" targets the stored application passed in through newInstance.
        if (req.equals("editAndSave")){
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        }else{
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = edt_member?.getText().toString()
        beneficiary.bfyHhHead = edt_head?.getText().toString()
        beneficiary.bfyWardName = edt_ward_name?.getText().toString()
        beneficiary.bfyWardNo = edt_number?.getText().toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.getText().toString().toIntOrNull()
        beneficiary.forSelf = false
        beneficiary.edit = true
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = ArrayList<OtherDetails>()
        val bankAcc = OtherDetails()
        val doc = OtherDetails()
        if (radio_yesBankAcc != null && radio_yesBankAcc!!.isChecked()) {
            bankAcc.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            bankAcc.applMdValue = "Yes"
        }
        if (radio_noBankAcc != null && radio_noBankAcc!!.isChecked()) {
            bankAcc.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            bankAcc.applMdValue = "No"
        }
        if (radio_yesDoc != null && radio_yesDoc!!.isChecked()) {
            doc.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            doc.applMdValue = "Yes"
        }
        if (radio_noDoc != null && radio_noDoc!!.isChecked()) {
            doc.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            doc.applMdValue = "No"
        }
        otherDetailsList.add(0, bankAcc)
        otherDetailsList.add(1, doc)
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // save entitlement changes to db
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Metadata comes from the mediator for the current entitlement, using the downloaded response
     * held in DownloadHolder.
     */
    private fun getMetaData_2() {
        val mediator = VOEntMediator()
        metaData = mediator.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)
    }
    /**
     * The DAO is called only when both voId and the entitlement id parse as integers. If either
     * fails, or the DAO returns null, the screen and all state stay unchanged.
     */
    private fun addBeneficiary(req: AddBeneficiaryRequest) {
        val applicationId = entitlements?.id.toString()
        var application: EntitlementApplication? = null

        val entitlementApplicationDao = EntitlementApplicationDao()
        val voId = voId.toIntOrNull()
        val appId = applicationId.toIntOrNull()
        if (voId != null && appId != null) {
            application = entitlementApplicationDao.addEntitlementRequest(requireActivity(), userDetails, req, appId, voId, 0)
        }
        if (application != null) {
            // Stores the new record's id so that later edits and Submit refer to it.
            idForRankOrEdit =  application!!.id.toString()
            showCustomSave()
            isSaved = false
            // After a save, Save is disabled until a field changes, and Add Request and Submit
            // become available.
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The target id falls back to 0 when it cannot be resolved. The DAO is skipped when voId or
     * the entitlement id does not parse.
     */
    private fun editAndUpdate(req: AddBeneficiaryRequest, editAndSave: String?) {
        var id =0
        if (editAndSave.equals("editAndSave")){
            id = idForRankOrEdit.toIntOrNull() ?: 0
        }else{
            id = applications?.id ?: 0
        }
        val applicationId = entitlements?.id.toString()
        var application: EntitlementApplication? = null
        val entitlementApplicationDao = EntitlementApplicationDao()
        val voId = voId.toIntOrNull()
        val appId = applicationId.toIntOrNull()
        if (voId != null && appId != null) {
            application = entitlementApplicationDao.editEntitlementRequest(requireActivity(), userDetails, req, appId, voId, 0, id)
        }
        // "update" always shows the updated toast and leaves the screen, whatever the DAO
        // returned.
        if (editAndSave.equals("update")){
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            navigationManager?.navigateBack()
        }else {
            // A null result is stored as the text "null", which toIntOrNull later turns into null,
            // so Submit then skips the DAO call.
            idForRankOrEdit = application?.id.toString()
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
     * Sends the saved application for ranking only when its id parses. The toast and back
     * navigation happen in every case.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao =
            EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let { entitlementApplicationRankingDao.submitForRanking(requireActivity(), it, userDetails) }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Replaces the `docList` entry at the adapter position with the item's current id and status.
     * The `checked` argument is not read.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val item = data as DocCheckList
        val list = DocChecklist()
        list.ckId = item.id
        list.ckCheckStatus = item.status
        list.isVerified = true

        docList?.set(position, list)
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        pos: Int,
        selection: Boolean) {

    }


    /**
     * The contract the host activity must implement. onAttach enforces it, and it adds nothing
     * beyond FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * This state is static and shared by every instance, so the most recent newInstance call
     * decides what any instance of this fragment shows.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications : EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?
        ): VOEntitlementWPFragment {
            this.from = fromWhere
            // Add mode replaces only `entitlements`, and `applications` keeps its previous value.
            // Every other mode expects an Entitlements and an EntitlementApplication, and the
            // unchecked casts fail at runtime for any other type.
            if (this.from.equals("Entitlements")){
                this.entitlements =  data as Entitlements
            }else{
                this.entitlements =  data as Entitlements
                this.applications = data2 as EntitlementApplication
            }
            val fragment = VOEntitlementWPFragment()
            return fragment
        }
    }
}
