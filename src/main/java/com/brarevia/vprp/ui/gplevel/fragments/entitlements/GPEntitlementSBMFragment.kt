/*
 * Shows a form for one beneficiary of an entitlement. The form runs in a mode picked by the `from`
 * value that `newInstance` stores: add ("Entitlements" or "Members"), edit ("Ranking") or
 * read-only view ("View"). `onCreateView` loads the user, fills the header from preferences, sets
 * buttons and fields for the mode, and builds the document checklist from `EntitlementDao`. In add
 * mode the checklist must be opened before Save. Save writes through `EntitlementApplicationDao`,
 * keeps the returned application id in `idForRankOrEdit` and enables Submit, which passes that id
 * to `EntitlementApplicationRankingDao`. Ticks made in the checklist dialog come back through
 * `onListItemChecked` into `docList`, which every add or edit request sends.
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
import android.widget.LinearLayout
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

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class GPEntitlementSBMFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var radio_new: RadioButton? = null
    var radio_repair: RadioButton? = null
    var radioGroupToiletRepair: RadioGroup? = null
    /**
     * Set only by tapping the checklist label outside "View" mode. Save refuses to run and shows a
     * toast while this is false.
     */
    private var isDocCheked= false
    /**
     * True when a text field changed while `beneficiary.memId` was set. The next Save then goes
     * through the "editAndSave" path instead of creating a new record. Each successful save resets
     * it to false.
     */
    var isSaved = false

    /**
     * Holds the application id returned by the last save, as text. It stays "" until then. The
     * edit path and `submitForRanking` parse it back to an Int, and a value that does not parse
     * counts as no id.
     */
    var idForRankOrEdit = ""

    var metaData: List<Metadata>? = null
    var beneficiary = Beneficiary()
    /**
     * Holds one request-side checklist entry per document, at the same index as the list shown in
     * the dialog. `onListItemChecked` replaces entries by position, so both lists must keep the
     * same size.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()
    var isNew: Boolean = false

    companion object {
        /**
         * These values live in the companion, not in fragment arguments, so every instance reads
         * whatever the most recent `newInstance` call stored.
         */
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * Stores the mode and data for the next fragment, then returns a bare instance. `data`
         * must always be an `Entitlements`. For any mode other than "Entitlements", `data2` must
         * also be an `EntitlementApplication`, or the cast throws `ClassCastException`.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementSBMFragment {
            val fragment = GPEntitlementSBMFragment()

            from = fromWhere
            if (from == "Entitlements") {
                this.entitlements = data as Entitlements
            } else {
                this.entitlements = data as Entitlements
                this.applications = data2 as EntitlementApplication

            }
            return fragment
        }
    }

    interface FIListener : FragmentInteractionListener {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement `FIListener`, because every toolbar call in `onStart`
        // goes through `mListener`. Any other host makes this method throw.
        if (context is FIListener) mListener = context
        else throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

        // Picks the toolbar title by mode. "Members" shows the add title and "Ranking" the edit
        // title. Every other value, including "Entitlements" and "View", falls to the view title.
        if (from == "Members")
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking")
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_entitlement_gp_sbm, container, false
        )

        // `userDetails` is lateinit and must be assigned before `initViews` and `docCheck`, since
        // both pass it to the DAOs. Reading it earlier would throw.
        this.userDetails = getUserDetails()

        initTopViewsAndValues(view)

        initViews(view)
        docCheck(view)

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val gp_name = root.findViewById<TextView>(R.id.gp_name)

        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds widgets and sets up one of three mode layouts. "Ranking" shows only Update and
     * pre-fills the fields. "View" shows only Submit, which acts as a back button. Every other
     * mode shows Save and Submit, attaches change watchers and loads metadata.
     */
    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_member = root.findViewById(R.id.edt_member)
        radio_new = root.findViewById(R.id.radio_new)
        radio_repair = root.findViewById(R.id.radio_repair)
        radioGroupToiletRepair = root.findViewById(R.id.radioGroupToiletRepair)


        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.setText(entitlements?.entName)

        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // Skipped when the fragment is not attached, because reading preferences needs a
            // context.
            if(isAdded){
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")

                if (mcCount != null) {
                    // Compares the stored `mc_count` as text, not as a number. For example, "3"
                    // and "10" both sort after "0", so Update is greyed out and disabled, while
                    // "0" or an empty value leaves it enabled. When the preference is absent the
                    // button keeps its layout state.
                    if (mcCount > "0"){
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.setEnabled(false)
                    }else{
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.setEnabled(true)
                    }
                }
                // Only the first beneficiary of the stored application fills the form. This needs
                // a non-empty beneficiaries list, or `get(0)` throws.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            }

        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            // A new record starts with Save enabled and Submit disabled. Submit becomes usable
            // only after a save returns an application, which gives it an id to rank.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            val editTextList = listOf(edt_member, edt_head, edt_number, edt_name)
            for (editText in editTextList) {
                if (editText != null) {
                    textChangeCaptures(editText)
                }
            }
            getMetaData_2()
        }
    }

    /**
     * Watches one field for edits. Edits count only once `beneficiary.memId` is non-null. In that
     * case the form is marked for re-saving and Submit is locked until Save runs again, so ranking
     * never uses stale data.
     */
    private fun textChangeCaptures(editText: EditText) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Both states keep the same background. Only the text colour and the enabled flag change.
     */
    private fun enableDisableSaveButton(enabler: Boolean) {
        if (enabler){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        }
        else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(enabler: Boolean) {
        if (enabler){
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }
        else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Loads the documents required for the current entitlement and builds a matching `docList` of
     * placeholders with id 0, status 0 and verified true. A null result leaves `docList` empty,
     * and the dialog is then never shown.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)

        val entitlementDao = EntitlementDao()
        val listDoc = entitlementDao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )

        docList = ArrayList()
        listDoc?.let {
            for (i in listDoc.indices) {
                val cl = DocChecklist()
                cl.isVerified = true
                cl.ckCheckStatus = 0
                cl.ckId = 0
                docList.add(i, cl)
            }
        }

        // In "View" and "Ranking" the stored check results are copied onto the fresh checklist by
        // index, up to the shorter of the two lists. For example, 5 documents and 3 saved results
        // fill only the first 3.
        if (from == "View" || from == "Ranking") {
            // "View" hides the checkbox. "Ranking" shows it but never sets `isDocCheked`, because
            // Update does not check that flag.
            checkbox_docCheck.visibility = if (from == "View") View.GONE else View.VISIBLE
            val listdocApplication = applications?.docCheckList

            listdocApplication?.let {
                for (i in 0 until minOf(listDoc?.size ?: 0, listdocApplication.size)) {
                    listDoc?.get(i)?.id = listdocApplication[i].ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = listdocApplication[i].ckCheckStatus
                    docList[i].ckId = listDoc?.get(i)?.id
                    docList[i].ckCheckStatus = listDoc?.get(i)?.status
                }
            }

        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }

        // Opening the dialog is enough to satisfy the Save gate. Outside "View" the checkbox is
        // ticked and `isDocCheked` is set as soon as the label is tapped, before any item is
        // reviewed.
        txt_docCheck.setOnClickListener {
            if (from == "View") {
                listDoc?.let { showDocumentDialog(it) }
            } else {
                listDoc?.let { showDocumentDialog(it) }
                checkbox_docCheck.isChecked = true
                isDocCheked = true
            }
        }

    }

    /**
     * Shows the checklist in a non-cancelable dialog, so only Done closes it. The adapter reports
     * item checks to this fragment, which updates `docList` at the same position.
     */
    private fun showDocumentDialog(listDoc: List<DocCheckList>) {
        val activity = requireActivity()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        Objects.requireNonNull(window)
        val wlp: WindowManager.LayoutParams = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears the dim-behind bit with a bitwise AND of its inverse and keeps every other window
        // flag, so the screen behind stays undimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp

        // Stretches the dialog to full width. Height follows the content.
        dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val docChecklist: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btnDone: AppCompatButton = dialog.findViewById(R.id.btn_done)

        val layoutManager = LinearLayoutManager(activity)
        docChecklist.hasFixedSize()
        docChecklist.layoutManager = layoutManager
        docChecklist.itemAnimator = DefaultItemAnimator()

        val documentAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        documentAdapter.setListener(this)

        docChecklist.adapter = documentAdapter

        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
               // In "View" the Submit button only returns to the previous screen. In add mode it
               // submits the saved application for ranking.
               if (from == "View"){
                   getNavigationManager()?.navigateBack()
               }else{
                   submitForRanking()
               }
            }
            R.id.btn_save -> {
                // The save type depends on `isSaved`: "editAndSave" updates the record created by
                // the earlier save, while "save" creates a new one.
                if(isDocCheked){
                    if (isSaved)
                        validateViews("editAndSave")
                    else validateViews("save")
                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks member, head of household and ward number in that order and shows a toast for the
     * first empty one. Ward name is not required. For example, an empty head field with an empty
     * ward number shows only the head message. Valid input goes to the add builder for
     * "Entitlements" or "Members" and to the edit builder for "Ranking". Any other mode does
     * nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == ""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
        }else if (edt_head?.text.toString() == ""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        }else if (edt_number?.text.toString() == ""){
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        }else{
            if (from == "Entitlements" || from == "Members")
                addBeneficiaryRequest(req)
            else if (from == "Ranking")
                editBeneficiaryRequest(req)
        }
    }

    /**
     * Copies the fields into the shared `beneficiary` object and wraps it with basic details, one
     * empty `OtherDetails`, `ranking` "false" and the current `docList`. A ward number that does
     * not parse as an Int, such as "1a", is sent as null. With "editAndSave" the work is handed to
     * `editBeneficiaryRequest`, which builds its own request.
     */
    private fun addBeneficiaryRequest(req: String) {

        val bfy: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        bfy.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = bfy

        val basicDetails = BasicDetails().apply { this.voRequest = true }
        request.basicDetails = basicDetails

        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        if (req == "editAndSave")
            editBeneficiaryRequest(req)
        else
            addBeneficiary(addRequest)
    }

    /**
     * Chooses which beneficiary id to edit. After an add-mode save it is the parsed
     * `idForRankOrEdit`, and in "Ranking" mode it is the id of the first stored beneficiary. It
     * then builds the same request shape as the add path, without the ranking field and with
     * `memberName` also set.
     */
    private fun editBeneficiaryRequest(req: String) {

        val bfy: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.beneficiaries?.get(0)?.id

        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        bfy.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = bfy

        val basicDetails = BasicDetails().apply { this.voRequest = true }
        request.basicDetails = basicDetails

        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request

        editAndUpdate(editRequest, req)
    }

    /**
     * Looks up the metadata list for the current entitlement and keeps it in `metaData`. This runs
     * only in add mode.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
            entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)

    }

    /**
     * Calls the DAO only when both the entitlement id and the GP id parse as Ints. A null
     * entitlement id turns into the text "null", which fails to parse, so nothing is written and
     * no message appears.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {

        val id = entitlements?.id.toString()

        val entitlementAppDao = EntitlementApplicationDao()
        val entitlementApplication: EntitlementApplication? = id.toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                entitlementAppDao.addEntitlementRequest(
                    requireActivity(), userDetails, addRequest, entitlementId,
                    gpId, 0
                )
            }
        }

        // On success the returned application id is remembered for later edits and ranking, and
        // the buttons flip: Save is disabled and Submit enabled.
        if (entitlementApplication != null) {
            idForRankOrEdit = entitlementApplication.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }

    }

    /**
     * The application id comes from the last save for "editAndSave" and from the stored
     * application for "update". Either falls back to 0 when missing. The edit DAO call also needs
     * both ids to parse as Ints.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val applicationId: Int =
            if (req == "editAndSave") {
                idForRankOrEdit.toIntOrNull() ?: 0
            } else {
                applications?.id ?: 0  // Use the Elvis operator for nullable values
            }

        val id = entitlements?.id
        var entitlementApplication: EntitlementApplication? = null

        if (id != null) {
            val entitlementAppDao = EntitlementApplicationDao()
            entitlementApplication = id.toIntOrNull()?.let { entitlementId ->
                getGpId().toIntOrNull()?.let { gpId ->
                    entitlementAppDao.editEntitlementRequest(
                        requireActivity(), userDetails, editRequest, entitlementId,
                        gpId, 0, applicationId
                    )
                }
            }
        }

        // The branch depends only on `req`, not on whether the DAO returned a record. In the save
        // branch a null result stores the text "null", which later fails to parse, so ranking then
        // skips the DAO call.
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        } else {
            idForRankOrEdit = entitlementApplication?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Submits only when `idForRankOrEdit` parses as an Int. The toast and the back navigation run
     * in both cases.
     */
    private fun submitForRanking() {
        val entitlementAppDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            entitlementAppDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Required by `OnListItemSelectListener` and has no effect here, as do the other empty
     * overrides.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * Receives a check from the dialog adapter. The data must be a `DocCheckList`, or the cast
     * throws. Its id and status replace the request entry at the same position, which must be
     * within `docList`, sized from the same document list in `docCheck`. The `checked` string is
     * not read here.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docCheckList: DocCheckList = data as DocCheckList

        val docChecklist = DocChecklist()
        docChecklist.ckId = docCheckList.id
        docChecklist.ckCheckStatus = docCheckList.status
        docChecklist.isVerified = true
        docList[position] = docChecklist
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

}
