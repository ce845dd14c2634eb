/*
 * Fragment for a VO-level entitlement form that adds a beneficiary request, edits or updates one,
 * or shows one read-only, depending on the mode string held in the companion object. newInstance
 * stores the mode, entitlement and application in companion fields, and onCreateView, onStart and
 * the click handlers read those fields later. In add mode, a save goes through validateViews, then
 * addBeneficiaryRequest, then the entitlement application DAO, which returns an id kept in
 * idForRankOrEdit. Later edits re-save against that id, and submit sends that id for ranking. The
 * flags isSaved and beneficiary, together with the three button-state helpers, decide whether the
 * next save adds a new record or edits the saved one.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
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
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener for the buttons and overlay, and as the list-check listener, so
 * every callback sees the same form state. The mode in the companion field from is "Entitlements"
 * (add), "Ranking" (edit and update) or "View"; any other value takes the add-mode layout in
 * initViews.
 */
class VOEntitlementAOSFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    lateinit var mlayoutManager: LinearLayoutManager
    var metaData: List<Metadata>? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var txt_typeOfRequest: TextView? = null
    var edt_beneficiary: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_member: EditText? = null
    var edt_name: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_requestDetails: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var spinner_typeOfRequest: Spinner? = null
    var recycler_doc: RecyclerView? = null

    /**
     * Holds the type-of-request value read from application metadata, or later chosen in the
     * spinner.
     */
    var str_typeOfRequest: String = ""
    /**
     * True once a field changes after a record was saved, so the next save edits that record
     * ("editAndSave") rather than adding a new one.
     */
    var isSaved: Boolean = false
    /**
     * Id of the application last saved in this screen, kept as text; submit and editAndSave parse
     * it back with toIntOrNull.
     */
    var idForRankOrEdit: String = ""
    var typeOfRequestId: Int? = null

    lateinit var userDetails: UserDetails
    lateinit var voId: String

    private var clickableOverlay: FrameLayout? = null

    /**
     * Working beneficiary object, filled from the form on each save; replacing it with a fresh
     * Beneficiary() marks the start of a new request.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Checklist entries for the add path; onListItemChecked writes into it by index, so it must
     * already hold an element at that position.
     */
    var docList = mutableListOf<DocChecklist>()
    /**
     * Edit-model checklist entries, written by onListItemChecked in Ranking mode.
     */
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    /**
     * Host contract: onAttach requires the activity to implement it and uses it for toolbar
     * control.
     */
    interface FIListener : FragmentInteractionListener
    lateinit var mListener: FIListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host activity does not implement FIListener,
        // so later mListener calls can assume it is set.
        mListener = context as? FIListener ?: throw RuntimeException(
            "${requireContext()} must implement FIListener"
        )
    }

    /**
     * Sets up the toolbar on each start and picks the title from the mode: add for "Entitlements",
     * edit for "Ranking", view for anything else, including a null mode.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from.equals("Entitlements")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_entitlement_vo_aos, container, false)

        // These must be set before initViews, because the Ranking button logic and the metadata
        // lookup use userDetails.
        userDetails = getUserDetails()
        voId = getVoId()
        initViews(root)
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val txtGpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)

        edt_member = root.findViewById(R.id.edt_member)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtVoName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txtGpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Binds the views and wires the clicks, then fills and configures the form by mode. Ranking
     * and View copy the first beneficiary and the metadata of the stored application into the
     * fields. The add mode starts empty, with only save enabled, and text watchers re-enable save
     * after a change. All modes finish by loading metadata for the current entitlement.
     */
    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)

        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_member = root.findViewById(R.id.edt_member)
        edt_name = root.findViewById(R.id.edt_ward_name)
        edt_requestDetails = root.findViewById(R.id.edt_requestDetails)

        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        spinner_typeOfRequest = root.findViewById(R.id.spinner_typeOfRequest)
        txt_typeOfRequest = root.findViewById(R.id.txt_typeOfRequest)

        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        // The overlay sits over the member input, so tapping it opens the selection dialog (see
        // onClick) and does not edit the field directly.
        clickableOverlay!!.setOnClickListener(this@VOEntitlementAOSFragment)

        if (txt_scheme_title != null) {
            txt_scheme_title!!.setText(entitlements?.entName)
        }

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Ranking mode shows only the update button, whose enabled state comes from the stored
        // "gp_count" preference.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_typeOfRequest?.visibility = View.GONE

            // Runs only while the fragment is attached, because the preference read needs a
            // context.
            if (isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // The comparison is between strings, so it is lexicographic: "1" or "10"
                    // disable update, while "0" enables it; a missing preference leaves the button
                    // as inflated.
                    if (gpCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.square_button)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }

                // Needs at least one beneficiary in the stored application, because get(0) throws
                // on an empty list; a null application or list yields null, and the fields are set
                // to null text.
                val beneficiary = applications?.beneficiaries?.get(0)

                edt_member?.setText(beneficiary?.bfyName)
                edt_head?.setText(beneficiary?.bfyHhHead)
                // A null ward number turns into the text "null" here, because toString is called
                // on a nullable Int.
                edt_number?.setText(beneficiary?.bfyWardNo.toString())
                edt_name?.setText(beneficiary?.bfyWardName)
                edt_beneficiary?.setText(beneficiary?.bfyName)
                edt_nameOfShg?.setText(beneficiary?.bfyName)

                // bfyIsAMember 1 checks "self", and any other non-null value checks "beneficiary";
                // null leaves both radios as inflated.
                if (beneficiary?.bfyIsAMember != null) {
                    when (beneficiary?.bfyIsAMember) {
                        1 -> {
                            radio_self?.isChecked = true
                            radio_beneficiary?.isChecked = false

                        }
                        else -> {
                            radio_self?.isChecked = false
                            radio_beneficiary?.isChecked = true

                        }
                    }
                }

                // Scans every metadata entry by key name. An entry named "typeOfRequest" sets the
                // label text, str_typeOfRequest and typeOfRequestId, and if several match, the
                // last one wins.
                val metadata = applications?.metadata?.size ?: 0

                for (i in 0 until metadata) {

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("typeOfRequest")) {
                        txt_typeOfRequest?.setText(applications?.metadata?.get(i)?.applMdValue)
                        str_typeOfRequest = applications?.metadata?.get(i)?.applMdValue.toString()
                        typeOfRequestId = applications?.metadata?.get(i)?.applMdRefId
                    }

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("requestDetail ")) {
                        edt_requestDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                }
            }
        } else if (from.equals("View")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfRequest?.visibility = View.GONE

            val beneficiary = applications?.beneficiaries?.get(0)

            edt_member?.setText(beneficiary?.bfyName)
            edt_head?.setText(beneficiary?.bfyHhHead)
            edt_number?.setText(beneficiary?.bfyWardNo.toString())
            edt_name?.setText(beneficiary?.bfyWardName)
            edt_beneficiary?.setText(beneficiary?.bfyName)
            // Unlike Ranking mode, the SHG-name field here shows the linked member's name.
            edt_nameOfShg?.setText(beneficiary?.member?.memberName)

            if (beneficiary?.bfyIsAMember != null) {
                when (beneficiary?.bfyIsAMember) {
                    1 -> {
                        radio_self?.isChecked = true
                        radio_beneficiary?.isChecked = false

                    }
                    else -> {
                        radio_self?.isChecked = false
                        radio_beneficiary?.isChecked = true

                    }
                }
            }

            val metadata = applications?.metadata?.size ?: 0

            for (i in 0 until metadata) {

                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("typeOfRequest")) {
                    txt_typeOfRequest?.setText(applications?.metadata?.get(i)?.applMdValue)
                    str_typeOfRequest = applications?.metadata?.get(i)?.applMdValue.toString()
                    typeOfRequestId = applications?.metadata?.get(i)?.applMdRefId
                }

                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("requestDetail ")) {
                    edt_requestDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
            }
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfRequest?.visibility = View.GONE

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watches every input so that any edit after a save re-opens the save path.
            textChangeCaptures(edt_beneficiary)
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_requestDetails)
        }
        // Called in every mode, after the fields are filled.
        getMetaData_2()
    }

    /**
     * Adds a watcher that reacts only once beneficiary has a name, which is set during a save.
     * Before the first save, typing changes nothing. After a save, any keystroke sets isSaved,
     * enables save and disables add-request and submit until the edit is saved again.
     */
    private fun textChangeCaptures(editText: EditText?) {

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Save keeps the same background in both states; only the text colour (black or light grey)
     * and the enabled flag show the difference.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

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
     * Unlike save and add-request, submit switches between two drawables as well as its text
     * colour.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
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
     * Clears only the ward and request fields; member and head keep their text for the next
     * request. Each setText fires the watchers, which briefly set isSaved to true, so callers
     * reset isSaved afterwards.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_requestDetails?.setText("")
    }

    private fun setSelfAndBeneficiaryChecks() {

        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false

        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE

        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE

                if (from.equals("Ranking")) {
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    edt_head?.setText("")
                }
            }
        }

        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE

                if (from.equals("Ranking")) {
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    edt_head?.setText("")
                }

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                isSaved = false
                beneficiary = Beneficiary()
            }
        }
    }

    private fun showDocumentDialog(docList: List<Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = window!!.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val recyclerDoc = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerDoc.hasFixedSize()
        recyclerDoc.layoutManager = layoutManager
        recyclerDoc.itemAnimator = DefaultItemAnimator()
        val adapter = DocumentChecklistAdapter(requireActivity(), docList)
        adapter.setListener(this)
        recyclerDoc.adapter = adapter

        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends each click to the flow for the current mode; the button sets match what initViews
     * makes visible for that mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_submit -> {
                // In View mode submit does nothing but go back.
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }

            R.id.btn_save -> {
                // isSaved picks an edit of the record already saved here over a new add.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }

            // Starts another request for the same member. The form is cleared first, and isSaved
            // and beneficiary are reset after it, so the watcher writes that clearForm triggers do
            // not leave the screen in edit state.
            R.id.btn_addRequest -> {
                clearForm()

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                isSaved = false
                beneficiary = Beneficiary()
            }

            R.id.btn_update -> {
                validateViews("update")
            }

            R.id.clickableOverlay -> {
                // Passes the member, head, ward-number and ward-name fields, together with the
                // user details and VO id, to showNonShgListDialogEnt.
                showNonShgListDialogEnt(
                    requireContext(),
                    requireActivity(),
                    edt_member,
                    edt_head,
                    edt_number,
                    edt_ward_name,
                    null,
                    userDetails,
                    voId
                )
            }
        }
    }

    /**
     * Checks the required fields in order and stops at the first empty one, with a toast. The
     * beneficiary and member names are checked only when their field is visible; head of household
     * and ward number are always checked, and ward name and request details are not. A form that
     * passes goes to the add path in "Entitlements" mode and to the edit path in "Ranking" mode;
     * any other mode does nothing after validation.
     */
    private fun validateViews(req: String) {

        if (edt_beneficiary?.isVisible == true)
            if (edt_beneficiary?.text.toString().equals(""))
                // Toast.show returns Unit, so this return both shows the message and leaves the
                // method.
                return Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()

        if (edt_member?.isVisible == true)
            if (edt_member?.text.toString().equals(""))
                return Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_MemName),
                    Toast.LENGTH_SHORT
                ).show()

        if (edt_head?.text.toString().equals(""))
            return Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()

        if (edt_number?.text.toString().equals(""))
            return Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()

        if (from.equals("Entitlements")) {
            addBeneficiaryRequest(req)
        } else if (from.equals("Ranking")) {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * Copies the form into the shared beneficiary and wraps it in a request with VO-request flag
     * on, ranking "false", the current checklist and no other details. For "editAndSave" this
     * request is not used, and the whole step is handed to editBeneficiaryRequest, which rebuilds
     * the request with the saved id.
     */
    private fun addBeneficiaryRequest(req: String) {

        val beneficiaries = ArrayList<Beneficiary>()
        beneficiary?.bfyName = edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_name?.text.toString()
        // A non-numeric ward number becomes null: "12" gives 12, while "12a" gives null.
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiary?.forSelf = false
        beneficiary?.stateScheme = true

        // The request always carries exactly this one beneficiary.
        beneficiaries.add(0, beneficiary)

        val requestObj = Request()
        requestObj.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestObj.basicDetails = basicDetails

        val otherDetails = mutableListOf<com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails>()
        requestObj.ranking = "false"
        requestObj.docCheckList = docList
        requestObj.otherDetails = otherDetails

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = requestObj

        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the same request as the add path, without the ranking flag, after first setting the
     * beneficiary id. "editAndSave" uses the id saved in this screen, and "update" uses the id of
     * the stored application. It then calls editAndUpdate with the same req string.
     */
    private fun editBeneficiaryRequest(req: String) {

        val beneficiaries = ArrayList<Beneficiary>()

        if (req == "editAndSave") {
            beneficiary?.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary?.id = applications?.id
        }
        beneficiary?.bfyName = edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_name?.text.toString()
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiary?.forSelf = false
        beneficiary?.stateScheme = true

        beneficiaries.add(0, beneficiary)

        val requestObj = Request()
        requestObj.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestObj.basicDetails = basicDetails

        val otherDetails = mutableListOf<com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails>()
        requestObj.docCheckList = docList
        requestObj.otherDetails = otherDetails

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = requestObj

        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Loads the metadata list for the current entitlement through the mediator, using the
     * downloaded data in DownloadHolder. A null entitlement passes its id as the text "null".
     */
    private fun getMetaData_2() {
        val mediator = VOEntMediator()
        metaData = mediator.getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails,
            DownloadHolder.downloadResponse
        )
    }

    private fun getMasterData() {
        val dao = EntitlementDao()
        val masterList =
            dao.getMasterList(requireActivity(), userDetails, "other_or_state_specific_scheme")

        val masterListIds = mutableListOf<Int>()
        val masterListMstName = mutableListOf<String>()

        masterListMstName.add(getString(R.string.lbl_pleaseSelect))
        masterListIds.add(0)

        if (masterList != null) {
            for (i in masterList.indices) {
                masterList[i].mstName?.let { masterListMstName.add(it) }
                masterList[i].id?.toIntOrNull()?.let { masterListIds.add(it) }
            }
        }

        if (typeOfRequestId != null && typeOfRequestId != 0)
            for (i in masterList.orEmpty()) {
                if (i.id?.toIntOrNull() == typeOfRequestId) {
                    str_typeOfRequest = i.mstName.toString()
                    break
                }
            }

        setSpinnerAdapter(masterListMstName, masterListIds)
    }

    private fun setSpinnerAdapter(masterListMstName: List<String>, masterListIds: List<Int>) {
        if (masterListMstName.isNotEmpty()) {
            val spinnerArrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, masterListMstName
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfRequest?.adapter = spinnerArrayAdapter

            if (from.equals("Ranking") || from.equals("View")) {
                val spinnerPosition = spinnerArrayAdapter.getPosition(str_typeOfRequest)
                spinner_typeOfRequest?.setSelection(spinnerPosition)
            }

            spinner_typeOfRequest?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>, v: View?, position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_typeOfRequest = parent.selectedItem.toString()
                            typeOfRequestId = masterListIds[position]
                        }
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>) {
                    }
                }
        }
    }

    /**
     * Saves a new application only when both the entitlement id and the VO id parse as integers;
     * otherwise nothing is saved and no message appears. On success it stores the new id and moves
     * the buttons to the saved state: save off, add-request and submit on.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val dao = EntitlementApplicationDao()
        val entitlementApplication = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                dao.addEntitlementRequest(requireActivity(),
                    userDetails, addBeneficiaryRequest, entitlementId,
                    voIdValue, 0)
            }
        }

        entitlementApplication?.let {
            idForRankOrEdit = it.id.toString()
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
     * For "editAndSave" the id must be numeric text left by an earlier save, since the !! throws
     * otherwise. For "update" a null application gives id 0.
     */
    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        val id = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull()!!
        } else {
            applications?.id ?: 0
        }

        val dao = EntitlementApplicationDao()
        // As in addBeneficiary, the edit runs only when both the entitlement id and the VO id
        // parse as integers.
        val entitlementApplication = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                dao.editEntitlementRequest(
                    requireActivity(), userDetails,
                    addBeneficiaryRequest, entitlementId,
                    voIdValue, 0, id
                )
            }
        }

        // Update goes back only when the DAO returned a result; on a null result the screen stays,
        // with no message.
        if (req == "update") {
            if (entitlementApplication != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                getNavigationManager()?.navigateBack()
            }
        } else {
            // On the save path a null DAO result still shows the saved toast and stores the text
            // "null", which a later submit cannot parse, so no ranking call is made.
            idForRankOrEdit = entitlementApplication?.id.toString()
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
     * Sends the last saved application for ranking when idForRankOrEdit parses as an integer. The
     * toast and back navigation happen in either case.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        val id = idForRankOrEdit.toIntOrNull()
        id?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Turns a checked item into a verified checklist entry and replaces the entry at the same
     * position. Ranking mode writes into docListEdit and other modes write into docList. The list
     * must already hold that index, because set throws IndexOutOfBoundsException otherwise.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val details = data as Data
        if (from.equals("Ranking")) {
            val docCheckList =
                com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            docCheckList.ckId = details.id
            docCheckList.ckCheckStatus = details.status
            docCheckList.isVerified = true
            docListEdit[position] = docCheckList
        } else {
            val docCheckList = DocChecklist()
            docCheckList.ckId = details.id
            docCheckList.ckCheckStatus = details.status
            docCheckList.isVerified = true
            docList[position] = docCheckList
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }

    /**
     * State shared across all instances of this fragment, set by newInstance before the fragment
     * is created and read during its lifecycle.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        fun newInstance(
            fromWhere: String, data: Any?, data2: Any
        ): VOEntitlementAOSFragment {
            // The mode is stored before the fragment exists; any later newInstance call overwrites
            // it for every instance.
            from = fromWhere
            // In "Entitlements" mode, applications keeps whatever an earlier call stored. Other
            // modes cast data2 directly and throw ClassCastException if it is not an
            // EntitlementApplication.
            if (from.equals("Entitlements")) {
                entitlements = data as? Entitlements
            } else {
                entitlements = data as? Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementAOSFragment()
        }
    }
}
