/*
 * Shows and edits one beneficiary application for an entitlement at GP level, in add, edit or
 * read-only mode. The mode comes from companion fields that newInstance sets before the fragment
 * is built. onCreateView fills the header, then initViews picks the mode, prefills fields from the
 * stored application and loads the entitlement metadata, and docCheck prepares the document
 * checklist. Button clicks go through validateViews to builders that turn the form, docList and
 * two metadata values into an AddBeneficiaryRequest, which the entitlement DAOs store.
 * idForRankOrEdit, isSaved and beneficiary carry the saved record between the save, edit-and-save
 * and submit-for-ranking steps.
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
import android.widget.Spinner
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
import unnamed.NavigationManager
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The host activity must implement FIListener. The mode string in the companion's from decides
 * which of the four buttons are shown and which DAO call a save makes.
 */
class GPEntitlementHCFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails

    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var radioGroupAgeApl: RadioGroup? = null
    var checkbox_bplCard: CheckBox? = null
    var spinner_healthScheme: Spinner? = null
    var txt_healthScheme: TextView? = null
    var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()
    var docList = mutableListOf<DocChecklist>()
    var str_healthScheme: String? = ""
    var metaData: List<Metadata>? = null
    /**
     * Id of the record stored by the last save on this screen, kept as text. It is empty before
     * the first save and after Add Request, and it is read by edit-and-save and by
     * submitForRanking.
     */
    var idForRankOrEdit = ""
    var memId = ""
    /**
     * Reused across saves. Its bfyName stays null until the first save fills it, and the text
     * watchers test that to tell an unsaved form from a saved one being changed.
     */
    var beneficiary = Beneficiary()
    /**
     * Set only by tapping the checklist label outside View mode; Save refuses to run until then.
     */
    var isDocCheked = false
    /**
     * True when a form that was already saved has been edited since, so the next Save updates that
     * record instead of adding a new one.
     */
    var isSaved = false

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, because
     * onStart and later code call mListener without checks.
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
     * Reapplies toolbar state on every start. The title maps Members to add and Ranking to edit;
     * any other from value gets the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_entitlement_gp_hc, container, false)
        // userDetails must be loaded before initViews and docCheck, since the metadata and
        // checklist queries both pass it to the DAO.
        userDetails = getUserDetails()
        initTopViewsAndValues(v)
        initViews(v)
        docCheck(v)
        return v
    }

    /**
     * Header labels come from stored preferences under crp_name and gp_name.
     */
    private fun initTopViewsAndValues(v: View) {
        val txtName = v.findViewById<TextView>(R.id.txt_name)
        val txtGPName = v.findViewById<TextView>(R.id.gp_name)
        txtName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtGPName.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the views and configures one of three modes from the companion's from. Ranking edits a
     * stored application with only Update shown. View shows it read-only, with Submit acting as
     * Back. Every other value opens add mode with Save, Submit and Add Request.
     */
    private fun initViews(v: View) {
        btn_submit = v.findViewById(R.id.btn_submit)
        btn_save = v.findViewById(R.id.btn_save)
        btn_addRequest = v.findViewById(R.id.btn_addRequest)
        btn_update = v.findViewById(R.id.btn_update)
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        edt_head = v.findViewById(R.id.edt_head)
        edt_number = v.findViewById(R.id.edt_number)
        edt_name = v.findViewById(R.id.edt_name)
        edt_member = v.findViewById(R.id.edt_member)
        radioGroupAgeApl = v.findViewById(R.id.radioGroupAgeApl)
        spinner_healthScheme = v.findViewById(R.id.spinner_healthScheme)
        radio_age = v.findViewById(R.id.radio_age)
        radio_apl = v.findViewById(R.id.radio_apl)
        checkbox_bplCard = v.findViewById(R.id.checkbox_bplCard)
        txt_healthScheme = v.findViewById(R.id.txt_healthScheme)
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_healthScheme?.visibility = View.VISIBLE
            fetchMetaData()
            if (isAdded) {
                // Update is disabled when the stored mc_count string sorts after "0" as text. For
                // example, "2" or "10" disables it and "0" enables it. A missing value leaves the
                // button as the layout set it.
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    if (mcCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.setEnabled(false)
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.setEnabled(true)
                    }
                }
                // Prefill reads only the first beneficiary of the stored application, so the
                // stored list must hold at least one entry.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                memId = applications?.beneficiaries?.get(0)?.memId.toString()
                // Metadata entries are matched by key name, not by position. bplIndicator ticks
                // the BPL checkbox only when its value is exactly "BPL Card", the form that a save
                // writes. healthScheme fills the scheme label.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("bplIndicator")) {
                        checkbox_bplCard?.setChecked(
                            applications?.metadata?.get(i)?.applMdValue.equals("BPL Card")
                        )
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("healthScheme")) {
                        txt_healthScheme?.setText(applications?.metadata?.get(i)?.applMdValue)
                        str_healthScheme = applications?.metadata?.get(i)?.applMdValue
                    }
                }
            }


        } else if (from.equals("View")) {
            // In read-only mode Submit stays visible, but onClick turns it into a Back action. No
            // metadata is loaded because no request is built.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_healthScheme?.visibility = View.VISIBLE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("bplIndicator")) {
                    checkbox_bplCard?.setChecked(
                        applications?.metadata?.get(i)?.applMdValue.equals("BPL Card")
                    )
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("healthScheme")) {
                    txt_healthScheme?.setText(applications?.metadata?.get(i)?.applMdValue)
                    str_healthScheme = applications?.metadata?.get(i)?.applMdValue
                }
            }
        } else {
            // Add mode starts with Save as the only active action; Submit becomes active only
            // after a successful save.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            txt_healthScheme?.visibility = View.VISIBLE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Change watchers are attached only in add mode, so edits in Ranking mode never touch
            // isSaved.
            edt_member?.let { textChangeCaptures(it) }
            edt_head?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            // metaData is loaded here and in Ranking mode. View mode does not need it.
            fetchMetaData()
        }
    }

    /**
     * Once beneficiary holds a saved name, any keystroke in a watched field marks the form as
     * edited and returns it to Save-only, so an unsaved change cannot be submitted. Before the
     * first save bfyName is null and the watcher does nothing.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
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
     * Save and Add Request keep the same background in both states, so only the text colour and
     * the enabled flag show the change.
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
     * Submit swaps between two drawables as well as changing its text colour and enabled flag.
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
     * Only the ward number and ward name are cleared; the member name and household head stay for
     * the next entry.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * docList holds one request entry per checklist item from the DAO, kept by position. The DAO
     * items themselves are what the dialog shows and what the adapter reports back on each check.
     */
    private fun docCheck(v: View) {
        val txtDocCheck = v.findViewById<TextView>(R.id.txt_docCheck)
        val chkDocCheck = v.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val dictionaryList = EntitlementDao().getDocCheckList(
            requireActivity(), "${entitlements?.id}",
            userDetails = userDetails
        )
        // Placeholders start as verified with status 0 and id 0. onListItemChecked replaces the
        // entry at an item's position, so docList must keep the same length and order as
        // dictionaryList.
        docList = mutableListOf()
        dictionaryList?.let {
            for (i in it.indices) {
                val doc = DocChecklist()
                doc.isVerified = true
                doc.ckCheckStatus = 0
                doc.ckId = 0
                docList.add(i, doc)
            }
        }
        // Stored checklist entries are copied onto the dictionary items by index, so the i-th
        // stored entry must describe the i-th item. A non-numeric stored ckId becomes null. In
        // View mode only the displayed items are updated.
        if (from.equals("View")) {
            chkDocCheck.visibility = View.GONE
            applications?.docCheckList?.let {
                for (i in it.indices) {
                    dictionaryList?.get(i)?.id = it[i].ckId?.toIntOrNull()
                    dictionaryList?.get(i)?.status = it[i].ckCheckStatus
                }
            }
        } else {
            chkDocCheck.visibility = View.VISIBLE
            // In Ranking mode the stored values also seed docList. An update that leaves the
            // checklist untouched therefore resends the stored ids and statuses instead of the
            // zero placeholders.
            if (from.equals("Ranking")) {
                applications?.docCheckList?.let {
                    for (i in it.indices) {
                        dictionaryList?.get(i)?.id = it[i].ckId?.toIntOrNull()
                        dictionaryList?.get(i)?.status = it[i].ckCheckStatus
                        docList.getOrNull(i)?.ckId = it[i].ckId?.toIntOrNull()
                        docList.getOrNull(i)?.ckCheckStatus = it[i].ckCheckStatus
                    }
                }
            }
        }
        // Outside View mode, tapping the label opens the dialog and at once ticks the checkbox and
        // sets isDocCheked, whether or not any item is then changed. In View mode the tap only
        // shows the dialog.
        txtDocCheck.setOnClickListener {
            if (from.equals("View")) {
                if (dictionaryList != null)
                    showDocumentDialog(dictionaryList)
            } else {
                if (dictionaryList != null)
                    showDocumentDialog(dictionaryList)
                chkDocCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * Shows the checklist in a non-cancelable dialog that only Done closes. While it is open, item
     * checks reach onListItemChecked through the adapter listener.
     */
    private fun showDocumentDialog(dictionaryList: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // ANDing with the inverted FLAG_DIM_BEHIND mask clears only that bit and keeps every other
        // window flag, so the screen behind stays undimmed.
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val recycler_dialog_docChecklist = dialog.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = linearLayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), dictionaryList)
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_addRequest -> {
                // clearForm runs while beneficiary still holds the saved name, so its setText
                // calls fire the watchers and set isSaved. The lines below undo that: they reset
                // isSaved, clear the saved id and replace beneficiary, so the next Save adds a
                // fresh record.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            // In View mode Submit only navigates back; elsewhere it submits the record saved on
            // this screen.
            R.id.btn_submit -> if (from.equals("View")) {
                getNavigationManager()?.navigateBack()
            } else {
                submitForRanking()
            }
            // Save needs the checklist opened first. A saved-then-edited form goes as editAndSave;
            // otherwise it goes as a new save.
            R.id.btn_save -> if (isDocCheked) {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_doc_check_list),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Update is shown only in Ranking mode, where validateViews routes it to
            // editBeneficiaryRequest.
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * Checks the member name, household head and ward number in that order, and toasts for the
     * first empty one; the ward name may be blank. After validation, only Members and Ranking lead
     * to a save.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        }else {
            if (from.equals("Members")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary, so its bfyName becomes non-null and the
     * watchers start flagging edits. A ward number that is not an integer becomes null, and the
     * age is always sent as 0.
     */
    private fun addBeneficiaryRequest(req: String) {
        val arrayList = arrayListOf<Beneficiary>()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        arrayList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = arrayList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        // The request assumes the entitlement metadata has at least two entries, in a fixed order.
        // Index 0 gets the BPL card indicator and index 1 gets the health scheme text. Fewer
        // entries make get throw an IndexOutOfBoundsException.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = if (checkbox_bplCard?.isChecked == true) "BPL Card" else "-"
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = txt_healthScheme?.text.toString()
        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        // ranking stays "false" on a plain save; submitForRanking is a separate step.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // editAndSave hands off to editBeneficiaryRequest. It rebuilds the request from the same
        // fields and updates the record whose id is in idForRankOrEdit.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the edit request in the same shape as addBeneficiaryRequest, plus memberName, and
     * leaves ranking unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        val arrayList = arrayListOf<Beneficiary>()
        // editAndSave targets the record saved earlier on this screen; update targets the first
        // beneficiary of the stored application.
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        arrayList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = arrayList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        // Same metadata order rule as the add path: index 0 carries the BPL value and index 1 the
        // scheme text.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = if (checkbox_bplCard?.isChecked == true) "BPL Card" else "-"
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = txt_healthScheme?.text.toString()
        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        // docList carries the ids and statuses gathered by docCheck and onListItemChecked.
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Loads the metadata keys of the current entitlement; both request builders read them by
     * position.
     */
    private fun fetchMetaData() {
        metaData = EntitlementDao().getMetaDataList(
            requireActivity(), "${entitlements?.id}",
            userDetails = userDetails
        )
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        // Saved only when both the entitlement id and the GP id are numeric
        val data = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpId,
                    0
                )
            }
        }
        // A null result, including when either id is not numeric, leaves the buttons and
        // idForRankOrEdit unchanged and shows no message. On success the new record id is kept for
        // edit-and-save and submit, Save is disabled and Submit is enabled.
        if (data != null) {
            idForRankOrEdit = data.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(
        editRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // The target id falls back to 0 when it cannot be read. That happens with a non-numeric
        // idForRankOrEdit for editAndSave, or a null stored application for update.
        val id = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        // Null when either the entitlement id or the GP id is not numeric; the DAO is not called
        // then.
        val data = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entitlementId,
                    gpId,
                    0,
                    id
                )
            }
        }
        // Update always toasts and leaves the screen, whatever the DAO returned.
        if (req == "update") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // For editAndSave the returned id replaces the stored one. A null result stores the
            // text "null", which toIntOrNull later reads as no id.
            idForRankOrEdit = data?.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Marks the record saved on this screen for ranking when its id is numeric. The toast and the
     * back navigation happen either way.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack()
    }


    /**
     * Selection events are not used here; checklist changes arrive through onListItemChecked.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * DocChecklistAdapter calls this when an item's check state changes. The item's current id and
     * status overwrite the docList entry at the same position. data must be a DocCheckList, and
     * position must be inside docList.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docChecklist = data as DocCheckList
        val md = DocChecklist()
        md.ckId = docChecklist.id
        md.ckCheckStatus = docChecklist.status
        md.isVerified = true
        docList.set(position, md)
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean,
    ) {
    }

    /**
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Fragment arguments live in static fields shared by every instance, not in a Bundle.
     * newInstance must run before the fragment is created, and the next call overwrites them.
     */
    companion object {
        /**
         * Ranking opens the edit layout, View the read-only one, and any other value the add
         * layout.
         */
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementHCFragment {
            from = fromWhere
            // Only the non-Entitlements branch assigns applications; after an Entitlements call it
            // keeps whatever an earlier call stored.
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = (data as Entitlements)
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementHCFragment()
        }
    }
}
