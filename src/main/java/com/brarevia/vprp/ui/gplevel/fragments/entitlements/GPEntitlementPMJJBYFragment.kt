/*
 * Drives a single-beneficiary entitlement form in one of several modes chosen through the
 * companion object: adding a new beneficiary, editing one from a ranking list, or viewing one
 * read-only. onCreateView loads the user, wires the fields and buttons for the mode, and builds a
 * document checklist from EntitlementDao. That checklist must be opened before saving. Save writes
 * the application through EntitlementApplicationDao and stores its id in idForRankOrEdit. Submit
 * then passes that id to EntitlementApplicationRankingDao. Editing a field after a save re-enables
 * Save and disables Submit, so only saved data can be submitted.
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
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.metadata.Data
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The list-select and long-click callbacks are empty; only onListItemChecked, fed by the checklist
 * dialog's adapter, does work.
 */
class GPEntitlementPMJJBYFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Host activity callbacks for the toolbar and home button, assigned in onAttach and first used
     * in onStart.
     */
    lateinit var mListener: FIListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FIListener fails immediately with a
        // RuntimeException, so later toolbar calls can rely on mListener being set.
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
        // Only "Members" gets the add title and "Ranking" the edit title; every other mode,
        // including "View" and "Entitlements", gets the view title.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }

    }

    /**
     * Set in onCreateView before docCheck runs, because the checklist query and every DAO call
     * below need it.
     */
    lateinit var userDetails: UserDetails
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_number: EditText? = null
    var edt_member: EditText? = null
    var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    /**
     * Holds the application id as text after a save in this screen, or stays empty; editAndSave
     * requests and submitForRanking parse it back to Int.
     */
    var idForRankOrEdit: String = ""
    var metaData: List<Data>? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_pmjjby, container, false)
        // Must be loaded before docCheck, which passes userDetails to the checklist DAO.
        userDetails = getUserDetails()

        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)

        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_name = view.findViewById<TextView>(R.id.txt_name)
        val gp_name = view.findViewById<TextView>(R.id.gp_name)
        // Header values come from stored preferences, so they show whatever the last login wrote.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_update = view.findViewById(R.id.btn_update)

        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_age = view.findViewById(R.id.edt_age)
        edt_member = view.findViewById(R.id.edt_member)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName
        // Ranking mode swaps Save and Submit for a single Update button and pre-fills the fields
        // from the first beneficiary of the stored application.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                // The count is kept as text, so the check below is a string comparison: "3"
                // disables Update, while "0" or an empty string leaves it enabled.
                val currentCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (currentCount != null) {
                    if (currentCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // get(0) takes the first beneficiary, so the application must hold at least one
                // beneficiary when the list is not null.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            // In View mode the Submit button only navigates back (see onClick), and no text
            // watchers are attached.
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // Add mode starts with Save usable and Submit blocked, since nothing has been saved
            // yet.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            // Each field gets a watcher, so any edit after a save invalidates the saved state.
            edt_member?.textChangeCaptures()
            edt_number?.textChangeCaptures()
            edt_name?.textChangeCaptures()
            edt_age?.textChangeCaptures()
        }
    }

    /**
     * Watches every keystroke; the reaction only starts once a save has filled
     * beneficiary.bfyName, so typing before the first save leaves the buttons as they are.
     */
    private fun EditText.textChangeCaptures() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    // Marks the form as changed since its last save, which makes the next Save go
                    // through the editAndSave path instead of creating a second application.
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Both states keep the same background; only the text colour and the enabled flag tell them
     * apart.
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

    /**
     * Submit is enabled only after a successful save (addBeneficiary or editAndUpdate) and is
     * disabled again by any later edit.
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
     * Becomes true once the user has opened the checklist outside View mode; Save refuses to run
     * until then.
     */
    var isDocCheked = false
    /**
     * True when a field has been edited after a save, routing Save to "editAndSave" with the id
     * from idForRankOrEdit.
     */
    var isSaved = false
    private fun docCheck(view: View) {

        val txt_docCheck = view.findViewById<TextView>(R.id.txt_docCheck)
        val docCheck = view.findViewById<CheckBox>(R.id.checkbox_docCheck)

        // Fetches the checklist template for this entitlement; listDoc feeds the dialog, and
        // docList mirrors it in the request model sent on save.
        val dao = EntitlementDao()
        val listDoc: List<DocCheckList>? =
            dao.getDocCheckList(requireActivity(), "${entitlements?.id}", userDetails)

        // docList gets one entry per listDoc item in the same order, so a position reported by the
        // dialog adapter indexes both lists.
        docList = mutableListOf()
        if (listDoc != null) {
            for ((index, item) in listDoc.withIndex()) {
                var docCheckList = DocChecklist()
                // Every entry starts verified with status 0 until the dialog reports a check.
                docCheckList.isVerified = true
                docCheckList.ckId = item.id
                docCheckList.ckCheckStatus = 0
                docList.add(index, docCheckList)
            }
        }

        // Stored applications overlay their saved check statuses onto both lists, matched by
        // position, so the saved list is expected to follow the template's order.
        if (from == "View" || from == "Ranking") {
            // View mode hides the checkbox; Ranking keeps it visible.
            docCheck.visibility = if (from == "View") View.GONE else View.VISIBLE
            val docChk = applications?.docCheckList
            if (docChk != null) {
                for ((index, _) in docChk.withIndex()) {
                    // The template item takes the stored id, parsed from text to Int (null if not
                    // numeric), together with the stored status, so the dialog shows the saved
                    // state.
                    listDoc?.get(index)?.id = docChk[index].ckId?.toIntOrNull()
                    listDoc?.get(index)?.status = docChk[index].ckCheckStatus
                    // getOrNull skips positions beyond docList, while the listDoc lookups use
                    // plain get.
                    docList.getOrNull(index)?.ckId = listDoc?.get(index)?.id
                    docList.getOrNull(index)?.ckCheckStatus = listDoc?.get(index)?.status
                }
            }
        } else {
            docCheck.visibility = View.VISIBLE
        }

        // Opening the list counts as checking the documents: outside View mode it ticks the box
        // and sets isDocCheked even if nothing in the dialog is changed.
        txt_docCheck.setOnClickListener {
            if (from == "View") {
                listDoc?.let { showDocumentDialog(it) }
            } else {
                listDoc?.let { showDocumentDialog(it) }
                docCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * Shows the checklist in a centred, full-width dialog whose adapter reports each checkbox
     * change to onListItemChecked through setListener(this).
     */
    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        // Not cancelable, so back presses and outside taps are ignored and only Done closes it.
        dialog.setCancelable(false)
        val window = dialog.window
        // requireNonNull throws if the dialog has no window, before any of the safe calls below
        // run.
        val attributes = Objects.requireNonNull(window)?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.let {
            // Clears only the dim-behind bit and leaves the other window flags as they are, so the
            // screen behind is not darkened.
            it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.setAttributes(attributes)

        // Width fills the screen and height wraps the list.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        var recycler_dialog_docChecklist: RecyclerView =
            dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        // recycler view
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = linearLayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val docChecklistAdapter = DocChecklistAdapter(requireActivity(), list)
        // Check changes go to onListItemChecked, which rewrites the matching docList entry used by
        // the next save.
        docChecklistAdapter.setListener(this)
        recycler_dialog_docChecklist.adapter = docChecklistAdapter

        // btn Done click listener
        btnDone.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Dispatches on the clicked view id; clicks from views other than the three buttons fall
     * through with no effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                if (from == "View") {
                    // In View mode Submit just leaves the screen without touching any data.
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }

            R.id.btn_save -> {
                // Save is refused with a message until the checklist has been opened
                // (isDocCheked).
                if (isDocCheked) {
                    // "editAndSave" updates the application saved earlier in this screen; "save"
                    // creates a new one.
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
            }

            // Update skips the checklist gate and goes straight to validation and an edit of the
            // stored application.
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * Checks member name, ward number and age in that order, stops at the first failure with a
     * toast, and only then routes by mode.
     */
    private fun validateViews(request: String) {
        if ("${edt_member?.text}" == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if ("${edt_number?.text}" == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if ("${edt_age?.text}" == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT)
                .show()
        } else if ("${edt_age?.text}".toIntOrNull() ?: 0 < 18 || "${edt_age?.text}".toIntOrNull()
                ?: 0 > 50
        ) {
            // Reached when the age parses outside 18..50 inclusive, or is not a number at all,
            // since the Elvis turns null into 0: "17", "51" or "abc" land here, while "18" and
            // "50" pass.
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_validAge),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Only "Entitlements" (add) and "Ranking" (edit) send a request; any other mode passes
            // validation with nothing further happening.
            if (from == "Entitlements") {
                addBeneficiaryRequest(request)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(request)
            }
        }
    }

    /**
     * A single Beneficiary object is reused across saves; its bfyName being non-null is what arms
     * the text watchers.
     */
    var beneficiary = Beneficiary()
    /**
     * Passed by reference as the request's docCheckList, so later dialog changes reach the next
     * request that is built.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()

    /**
     * Copies the form into the shared beneficiary and builds an add request with ranking set to
     * "false"; for "editAndSave" that request is discarded and the edit path rebuilds its own.
     */
    private fun addBeneficiaryRequest(request: String) {
        val bnfList: MutableList<Beneficiary> = mutableListOf()

        //add beneficiary to list
        beneficiary.bfyName = "${edt_member?.text}"
        // The household head is always sent as "-", and ward number and age become null if the
        // text is not a whole number.
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = "${edt_name?.text}"
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull()
        bnfList.add(0, beneficiary)

        val addRequest =
            Request().apply {
                beneficiaries = bnfList
                basicDetails = BasicDetails().apply { isVoRequest = true }
                // The request carries one default OtherDetails entry and marks itself as a VO
                // request.
                otherDetails = mutableListOf(OtherDetails())
                docCheckList = docList
                ranking = "false"
            }

        val addBeneficiaryRequest = AddBeneficiaryRequest().apply { this.request = addRequest }

        // After an earlier save the same application is edited rather than added again.
        if (request == "editAndSave") {
            editBeneficiaryRequest(request)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the edit request from the form and hands it to editAndUpdate with the same request
     * kind.
     */
    private fun editBeneficiaryRequest(request: String) {
        //edit beneficiary
        val bnfList: MutableList<Beneficiary> = mutableListOf()

        // editAndSave targets the id saved earlier in this screen; update targets the first
        // beneficiary of the stored application.
        if (request == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        beneficiary.bfyName = "${edt_member?.text}"
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = "${edt_name?.text}"
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull()
        // Unlike the add path, the edit request also fills memberName with the member field's
        // text.
        beneficiary.memberName = "${edt_member?.text}"
        bnfList.add(0, beneficiary)

        val editRequest =
            Request().apply {
                beneficiaries = bnfList
                basicDetails = BasicDetails().apply { isVoRequest = true }
                otherDetails = mutableListOf(OtherDetails())
                docCheckList = docList
            }

        val editBnfRequest = AddBeneficiaryRequest().apply { this.request = editRequest }

        // The request kind decides both the target id and what happens after the DAO call.
        editAndUpdate(editBnfRequest, request)
    }

    /**
     * Inserts the application only when both the entitlement id and the GP id parse as Int;
     * otherwise application stays null.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        var application: EntitlementApplication? = null
        "${entitlements?.id}".toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                application = EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpId,
                    0
                )
            }
        }

        // When either id fails to parse or the DAO returns null, no toast appears and the buttons
        // keep their state.
        if (application != null) {
            idForRankOrEdit = "${application?.id}"
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            // A save clears the edited flag, locks Save and unlocks Submit until the next edit.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Runs the DAO edit for either kind; update ends the screen, while editAndSave stays and
     * re-enables Submit.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, request: String) {
        // Falls back to 0 when no id can be parsed or no application is stored.
        val applicationId: Int = if (request == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

        // The DAO call is skipped, leaving application null, if the entitlement id or GP id is not
        // numeric.
        val application: EntitlementApplication? =
            entitlements?.id?.toIntOrNull()?.let { entitlementId ->
                getGpId().toIntOrNull()?.let { gpId ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        entitlementId,
                        gpId,
                        0,
                        applicationId
                    )
                }
            }

        // The update toast and navigation happen whether or not the DAO call ran or returned an
        // application.
        if (request == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // A null application is stored as the text "null", which toIntOrNull will not parse
            // later.
            idForRankOrEdit = "${application?.id}"
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Passes the saved application id to the ranking DAO when it parses, then always confirms and
     * navigates back.
     */
    private fun submitForRanking() {

        // Submit is only enabled after a save has filled idForRankOrEdit, so this normally has an
        // id to send.
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }

        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        )
            .show()
        getNavigationManager()?.navigateBack()
    }

    // check box status
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // The adapter must pass the DocCheckList item it changed; any other type throws
        // ClassCastException.
        val checkListItem = data as DocCheckList

        var doc = DocChecklist()
        doc.ckId = checkListItem.id
        doc.ckCheckStatus = checkListItem.status
        doc.isVerified = true

        // The position must lie within docList, which has one entry per checklist item built in
        // docCheck.
        docList[position] = doc
    }


    /**
     * These values are static, shared by every instance and kept after the fragment is gone;
     * newInstance must set them before the fragment is created.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        /**
         * One of "Entitlements", "Members", "Ranking" or "View" in the code here; it picks the
         * title, buttons, checklist behaviour and save path.
         */
        var from: String? = null
        /**
         * data must be an Entitlements object, and outside "Entitlements" mode data2 must be an
         * EntitlementApplication; a wrong type throws ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPEntitlementPMJJBYFragment {
            from = fromWhere
            when (from) {
                "Entitlements" -> {
                    // Add mode ignores data2 and leaves applications unchanged; the add path never
                    // reads it.
                    entitlements = data as Entitlements
                }

                else -> {
                    entitlements = data as Entitlements
                    applications = data2 as EntitlementApplication
                }
            }
            return GPEntitlementPMJJBYFragment()
        }


    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {}

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Hosts implement this to receive the toolbar calls made in onStart.
     */
    interface FIListener : FragmentInteractionListener
}
