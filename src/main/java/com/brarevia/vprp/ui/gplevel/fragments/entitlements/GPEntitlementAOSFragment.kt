/*
 * Shows a form for one beneficiary request under an entitlement scheme, in one of three modes
 * chosen by the static `from` value: adding (any value other than "Ranking" or "View"), editing an
 * application ("Ranking"), or viewing one ("View"). `newInstance` stores the entitlement and
 * application in companion fields, and `onCreateView` then fills and wires the views from them. In
 * add mode a first Save creates an application through `EntitlementApplicationDao` and keeps its
 * id in `idForRankOrEdit`. Later edits turn Save into an edit of that same application, and Submit
 * hands the id to `EntitlementApplicationRankingDao`. Edit mode sends its changes through the same
 * edit call and then navigates back.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener for the four buttons and as the check listener for document
 * checklist rows. The other list callbacks are left empty.
 */
class GPEntitlementAOSFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Set in `onAttach` and first read in `onStart`, so it is always assigned before the toolbar
     * is configured.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails

    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_beneficiary: EditText? = null
    var edt_number: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_member: EditText? = null
    var edt_name: EditText? = null
    var edt_requestDetails: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var spinner_typeOfRequest: Spinner? = null
    var txt_typeOfRequest: TextView? = null

    private var isDocCheked: Boolean = false
    /**
     * Id of the application created or edited by the last save in add mode, held as text. It stays
     * empty until a save succeeds. The edit path and `submitForRanking` read it back with
     * `toIntOrNull`, so "" makes them use 0 or skip the ranking call.
     */
    var idForRankOrEdit: String = ""
    /**
     * Empty or the "please select" label both count as no selection in `validateViews`. Only the
     * Ranking and View branches fill it, from the application's metadata.
     */
    var str_typeOfRequest: String? = ""
    /**
     * True once a field has changed after a successful save. Save then takes the "editAndSave"
     * path and updates the stored application instead of adding a new one.
     */
    var isSaved: Boolean = false
    var typeOfRequestId: Int? = null
    /**
     * The same object is filled on every save. A non-null `bfyName` shows that a save has run,
     * which is what the text watchers test. The Add Request button replaces it with a fresh
     * instance.
     */
    var beneficiary: Beneficiary = Beneficiary()

    /**
     * Metadata keys for the current entitlement, loaded in `loadMetaData`. The request builders
     * read index 0 as the request-detail key and index 1 as the type-of-request key, so the list
     * must hold at least two entries in that order.
     */
    var metaData: List<Metadata>? = null
    var recycler_doc: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    /**
     * Document checklist entries sent with add and edit requests. `onListItemChecked` replaces
     * entries by position with `set` and never appends.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = mutableListOf()

    /**
     * These fields are static, so every instance of the fragment sees the values from the most
     * recent `newInstance` call.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        // For "Entitlements" only `data` is cast and stored, and `applications` keeps whatever
        // value it already had. Any other `fromWhere` casts `data` to Entitlements and `data2` to
        // EntitlementApplication, and a wrong type throws ClassCastException.
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPEntitlementAOSFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementAOSFragment()
        }
    }


    /**
     * Throws if the host context does not implement `FIListener`, so `mListener` is never read
     * unset later in the lifecycle.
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
     * Picks the toolbar title from `from`: "Members" gets the add title, "Ranking" the edit title,
     * and every other value, including "Entitlements", the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

        if (from == "Members")
            mListener.setToolbarTitle(this.getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking")
            mListener.setToolbarTitle(this.getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(this.getString(R.string.lbl_viewBeneficiary))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `userDetails` is assigned before `initViews` runs because `loadMetaData`, called at the
        // end of `initViews`, passes it to the DAO.
        val root: View = inflater.inflate(R.layout.fragment_entitlement_gp_aos, container, false)
        userDetails = this.getUserDetails()
        initTopViewsAndValues(root)
        initViews(root)
        return root
    }

    /**
     * Fills the header with the "crp_name" and "gp_name" preference strings. If
     * `VprpPreference.getInstance()` returns null, both texts are set to null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val gp_name: TextView = root.findViewById(R.id.gp_name)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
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
        edt_member = root.findViewById(R.id.edt_member)
        edt_requestDetails = root.findViewById(R.id.edt_requestDetails)
        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        spinner_typeOfRequest = root.findViewById(R.id.spinner_typeOfRequest)
        txt_typeOfRequest = root.findViewById(R.id.txt_typeOfRequest)
        txt_scheme_title?.setText(entitlements?.entName)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)


        // Edit mode shows only the Update button and fills the form from the first beneficiary and
        // the metadata of the stored application.
        if (from == "Ranking") {
            btn_save?.setVisibility(View.GONE)
            btn_submit?.setVisibility(View.GONE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.VISIBLE)
            txt_typeOfRequest?.setVisibility(View.GONE)
            // Only runs while the fragment is attached, because the `mc_count` lookup needs a
            // context.
            if (isAdded) {
                val mcCount = VprpPreference.getInstance()?.getString(getContext(), "mc_count")
                if (mcCount != null) {
                    // The comparison is on strings: a stored count that sorts after "0" greys out
                    // and disables Update, and anything else enables it. If the key is missing,
                    // the button keeps its layout state.
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.setEnabled(false)
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.setEnabled(true)
                    }
                }
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                // An `bfyIsAMember` of 1 checks the self radio, and any other non-null value
                // checks the beneficiary radio. When it is null, both radios keep their layout
                // state.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                        radio_self?.setChecked(true)
                        radio_beneficiary?.setChecked(false)
                    } else {
                        radio_self?.setChecked(false)
                        radio_beneficiary?.setChecked(true)
                    }
                }

                // Walks every metadata entry, so if several carry the "typeOfRequest" key, the
                // last one decides the shown text, `str_typeOfRequest` and `typeOfRequestId`. The
                // detail key is matched with its trailing space included.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfRequest") {
                        txt_typeOfRequest?.setText(applications?.metadata?.get(i)?.applMdValue)
                        str_typeOfRequest = applications?.metadata?.get(i)?.applMdValue
                        typeOfRequestId = applications?.metadata?.get(i)?.applMdRefId

                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "requestDetail ") {
                        edt_requestDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                }
                // Tapping the type-of-request label hides it and clears the selection.
                // `validateViews` then rejects the form until a type is set again.
                txt_typeOfRequest?.setOnClickListener {
                    txt_typeOfRequest?.setVisibility(View.GONE)
                    str_typeOfRequest = ""
                }

            }
        } else if (from == "View") {
            btn_save?.setVisibility(View.GONE)
            btn_submit?.setVisibility(View.VISIBLE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.GONE)
            txt_typeOfRequest?.setVisibility(View.GONE)

            // The member and beneficiary fields are only written when a name exists. The remaining
            // fields are set even when there is no beneficiary data.
            if (applications?.beneficiaries?.get(0)?.bfyName != null) {
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            }


            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {

                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.setChecked(true)
                    radio_beneficiary?.setChecked(false)
                } else {
                    radio_self?.setChecked(false)
                    radio_beneficiary?.setChecked(true)
                }
            }

            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfRequest") {
                    txt_typeOfRequest?.setText(applications?.metadata?.get(i)?.applMdValue)
                    str_typeOfRequest = applications?.metadata?.get(i)?.applMdValue
                    typeOfRequestId = applications?.metadata?.get(i)?.applMdRefId

                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "requestDetail ") {
                    edt_requestDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
            }
            txt_typeOfRequest?.setOnClickListener {
                txt_typeOfRequest?.setVisibility(View.GONE)
                str_typeOfRequest = ""
            }
        } else {
            btn_save?.setVisibility(View.VISIBLE)
            btn_submit?.setVisibility(View.VISIBLE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.GONE)
            txt_typeOfRequest?.setVisibility(View.GONE)

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Watchers are attached only in add mode. Ranking and View mode text changes never
            // touch the button states.
            edt_beneficiary?.let { textChangeCaptures(it) }
            edt_member?.let { textChangeCaptures(it) }
            edt_head?.let { textChangeCaptures(it) }
            edt_nameOfShg?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_requestDetails?.let { textChangeCaptures(it) }
        }
        // Runs in every mode, after the mode-specific setup, so `metaData` is ready before any
        // save.
        loadMetaData()
    }

    /**
     * Any keystroke after a save (when `beneficiary.bfyName` is non-null) sets `isSaved` and
     * re-enables only Save. The user must save the edit again before adding another request or
     * submitting.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}
        })
    }


    /**
     * Both states use the same background and differ only in text colour and enabled flag. The Add
     * Request helper below follows the same pattern.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.setEnabled(true)
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.setEnabled(false)
        }
    }

    private fun enableDisableAddRequestButton(flag: Boolean) {
        if (flag) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.setEnabled(true)
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.setEnabled(false)
        }
    }

    /**
     * Unlike the square buttons, Submit also switches background, between the normal and
     * light-green round drawables.
     */
    private fun enableDisableSubmitButton(flag: Boolean) {
        if (flag) {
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
     * Only the ward number, ward name and request details are cleared. Names and head of household
     * carry over to the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_requestDetails?.setText("")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only closes the screen. In every other mode it submits the
                // saved application for ranking.
                if (from == "View")
                    getNavigationManager()?.navigateBack()
                else
                    submitForRanking()
            }
            R.id.btn_save -> {
                // `isSaved` is true only when the form changed after a save, so the save becomes
                // an edit of the stored application.
                if (isSaved) {
                    validateViews("editAndSave")
                }else {
                    validateViews("save")
                    }

            }
            R.id.btn_addRequest -> {
                // The order matters: `clearForm` fires the text watchers while `beneficiary` still
                // has a name, and they set `isSaved` to true. Resetting `isSaved` and
                // `beneficiary` afterwards makes the next Save create a new application.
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
        }
    }

    /**
     * Stops at the first failed check and shows one toast. The beneficiary and member checks apply
     * only while those fields are visible. Head of household, ward number and type of request are
     * always checked. A form that passes reaches a builder only for "Entitlements" or "Ranking",
     * so in View or Members mode nothing happens.
     */
    private fun validateViews(req: String) {
        if (edt_beneficiary?.getVisibility() == View.VISIBLE) {
            if (edt_beneficiary?.getText().toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        if (edt_member?.getVisibility() == View.VISIBLE) {
            if (edt_member?.getText().toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_MemName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT)
                .show()
        } else if (str_typeOfRequest == getString(R.string.lbl_pleaseSelect) || str_typeOfRequest == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_type_of_request),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from == "Entitlements") addBeneficiaryRequest(req)
            else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }

        }
    }

    /**
     * Builds a request from the form with a single beneficiary (age 0, not for self, state scheme)
     * and two metadata entries: request details under `metaData[0]` and type of request under
     * `metaData[1]`. Ward number is parsed with `toIntOrNull`, so "12" becomes 12 and "12a"
     * becomes null.
     */
    private fun addBeneficiaryRequest(req: String) {
        var listOfBeneficiaries: MutableList<Beneficiary> = mutableListOf()
        beneficiary?.bfyName = edt_member?.getText().toString()
        beneficiary?.bfyHhHead = edt_head?.getText().toString()
        beneficiary?.bfyWardName = edt_name?.getText().toString()
        beneficiary?.bfyWardNo = edt_number?.getText().toString()
            .toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiary?.isForSelf = false
        beneficiary?.isStateScheme = true
        listOfBeneficiaries.add(0, beneficiary!!)
        var request = Request()
        request.beneficiaries = listOfBeneficiaries
        var basicDetails: BasicDetails = BasicDetails()
        basicDetails.voRequest = true

        request.basicDetails = basicDetails
        var otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        var otherDetails: OtherDetails = OtherDetails()
        var otherDetails2: OtherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = edt_requestDetails?.getText().toString()
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = str_typeOfRequest
        otherDetails2.applMdRefId = typeOfRequestId
        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)
        // Only the add request marks `ranking` as "false". The edit builder leaves that field
        // unset.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val addRequest: AddBeneficiaryRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" the request built here is discarded, and `editBeneficiaryRequest`
        // rebuilds it with the saved application's beneficiary id.
        if (req == "editAndSave")
        editBeneficiaryRequest(req)
        else addBeneficiary(addRequest)
    }

    /**
     * Builds the same request shape as `addBeneficiaryRequest` but sets the beneficiary id first.
     * "editAndSave" takes the id from `idForRankOrEdit`, and "update" takes it from the stored
     * application's first beneficiary. The request is then handed to `editAndUpdate`.
     */
    private fun editBeneficiaryRequest(req: String) {
        var listOfBeneficiaries: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave")
        beneficiary?.id = idForRankOrEdit.toIntOrNull()
        else
        beneficiary?.id = applications?.beneficiaries?.get(0)?.id
        beneficiary?.bfyName = edt_member?.getText().toString()
        beneficiary?.bfyHhHead = edt_head?.getText().toString()
        beneficiary?.bfyWardName = edt_name?.getText().toString()
        beneficiary?.bfyWardNo = edt_number?.getText().toString()
            .toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiary?.isForSelf = false
        beneficiary?.isStateScheme = true
        listOfBeneficiaries.add(0, beneficiary!!)
        var request = Request()
        request.beneficiaries = listOfBeneficiaries
        var basicDetails: BasicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        var otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        var otherDetails: OtherDetails = OtherDetails()
        var otherDetails2: OtherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = edt_requestDetails?.getText().toString()
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = str_typeOfRequest
        otherDetails2.applMdRefId = typeOfRequestId
        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)
        // Sends `docList`, not `docListEdit`, in both modes.
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val editRequest: AddBeneficiaryRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    /**
     * Asks `EntitlementDao` for the metadata keys of the current entitlement id, passed as text,
     * together with the user details.
     */
    private fun loadMetaData() {
        val entitlementDao = EntitlementDao()
        metaData = entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * The DAO is only called when both the entitlement id and the GP id parse as integers. In that
     * case the fixed 0 is passed as its last argument. On a non-null result, the new id is kept
     * for later edits and ranking, and the buttons switch to allow Add Request and Submit.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        var application: EntitlementApplication? = null
        var applDao = EntitlementApplicationDao()
        val entitlementId = entitlements?.id.toString().toIntOrNull()
        if (entitlementId != null) {
            val gpId = this.getGpId().toIntOrNull()
            if (gpId != null) {
                application = applDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpId,
                    0
                )
            }
        }
        if (application != null) {
            // Saving this id is what lets later "editAndSave" calls and Submit target the same
            // application.
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Picks the application id to edit: `idForRankOrEdit` in the save path, the stored
     * application's id in the update path, and 0 when neither parses. The entitlement id also
     * falls back to 0. The DAO is only called when the GP id parses.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        var idMain: Int = 0
        var idFromApi: Int = 0
        if(req == "editAndSave") idMain = idForRankOrEdit.toIntOrNull() ?: 0
        else idMain = applications?.id ?: 0
        idFromApi = entitlements?.id?.toIntOrNull() ?: 0
        val application: EntitlementApplication?
        var applDao = EntitlementApplicationDao()
        val gpId = this.getGpId().toIntOrNull()
        application = if (gpId != null) applDao.editEntitlementRequest(
            requireActivity(),
            userDetails,
            editRequest,
            idFromApi,
            gpId,
            0,
            idMain
    ) else null
            // The success toast and button changes run whatever the DAO returned, including null
            // when gpId could not be parsed. In the save path, a null application turns idForRankOrEdit
            // into the text "null".
            if(req=="update") {
            // The update path belongs to edit mode and leaves the screen once the edit is made.
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
               getNavigationManager()?.navigateBack()
           }
           else {
               // Stores the id the DAO returned, so later edits and Submit use it. The buttons
               // then return to the same saved state as after a first add.
               idForRankOrEdit = application?.id.toString()
               Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
               isSaved = false
               enableDisableSaveButton(false)
               enableDisableAddRequestButton(true)
               enableDisableSubmitButton(true)
           }


    }

    /**
     * Ranking is only requested when `idForRankOrEdit` parses as an integer. The toast and back
     * navigation happen either way.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            entitlementApplicationRankingDao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * `data` must be a documentchecklist `Data`, or the cast throws. Its id and status replace the
     * entry at `position` and the entry is marked verified. Ranking mode writes to `docListEdit`
     * and every other mode to `docList`. `set` throws unless `position` already exists in that
     * list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docChekFromApi: Data = data as Data
        if (from == "Ranking") {
            var rankingDoc: com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            rankingDoc.ckId=docChekFromApi.id
            rankingDoc.ckCheckStatus=docChekFromApi.status
            rankingDoc.isVerified = true
            docListEdit.set(position, rankingDoc)
        } else {
            var doc: DocChecklist = DocChecklist()
            doc .ckId=docChekFromApi.id
            doc.ckCheckStatus=docChekFromApi.status
            doc.isVerified = true
            docList.set(position, doc)
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * Hosts must implement this for `onAttach` to succeed. It adds nothing beyond
     * `FragmentInteractionListener`.
     */
    interface FIListener : FragmentInteractionListener
}
