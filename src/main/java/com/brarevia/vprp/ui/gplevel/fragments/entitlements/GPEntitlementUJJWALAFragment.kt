/*
 * Shows a form for one beneficiary of a scheme and lets the user add, save, re-save, update or
 * submit that record in the offline database. The screen's mode comes from companion fields that
 * newInstance sets before the fragment exists: "Ranking" edits an existing application, "View" is
 * read-only, and "Entitlements" adds a new one. onCreateView fills the form and builds docList,
 * which keeps one entry per checklist item. Saving needs the checklist dialog to have been opened
 * first; it then validates the fields, builds a Request and writes it through a DAO. The new id
 * goes into idForRankOrEdit, and submit later sends that id for ranking.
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
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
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
 * The fragment is its own click listener and its own list callback target, so the buttons and
 * DocChecklistAdapter report back to it; onListItemChecked is the only list callback with a body.
 */
class GPEntitlementUJJWALAFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {


    /**
     * Set in onAttach and used only in onStart to configure the host toolbar.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save : AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    /**
     * Becomes true only when the checklist text is tapped outside View mode; the save button
     * refuses to act while it is false.
     */
    private var isDocCheked = false
    /**
     * True means a record was already saved and then edited, so the next save goes through the
     * "editAndSave" update path instead of adding a second record; each successful save resets it
     * to false.
     */
    var isSaved = false
    private var db: VprpDatabaseHelper? = null
    var metaData: List<Data>? = null

    var edt_name: EditText? = null
    var edt_number: EditText? = null
    var edt_head: EditText? = null
    var edt_member: EditText? = null

    /**
     * Holds the id of the application written by the last save, as a string; while it is empty,
     * toIntOrNull yields null and submitForRanking skips the DAO call.
     */
    var idForRankOrEdit = ""
    var txt_scheme_title: TextView? = null
    lateinit var userDetails: UserDetails
    /**
     * A single instance is reused across saves; once its bfyName is non-null after the first save,
     * the text watchers treat later typing as an edit to a saved record.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Indexed by checklist position and sent as docCheckList in every add or edit request.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()

    companion object {

        // These fields live on the companion, so every instance shares them; a later newInstance
        // call replaces what an existing instance reads in onStart, initViews and docCheck.
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        // For "Entitlements", only data is cast and applications keeps whatever value it had. Any
        // other fromWhere also casts data2, which must then be an EntitlementApplication or the
        // cast throws.
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementUJJWALAFragment {
            this.from = fromWhere
            if (this.from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementUJJWALAFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FIListener fails at once with a
        // RuntimeException.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        } else {
            mListener = context
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        // "Members" gets the add title and "Ranking" gets the edit title; every other value,
        // including "Entitlements" and "View", gets the view title.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_ujjwala, container, false)
        // userDetails has to be set before docCheck runs, because docCheck passes it to the
        // checklist query.
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val cName = root.findViewById<TextView>(R.id.txt_name)
        val gpName = root.findViewById<TextView>(R.id.gp_name)

        // Both header labels come from stored preferences under fixed keys, not from the
        // entitlement.
        cName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")

    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById<AppCompatButton>(R.id.btn_submit)
        btn_save = root.findViewById<AppCompatButton>(R.id.btn_save)
        btn_update = root.findViewById<AppCompatButton>(R.id.btn_update)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)

        edt_head = root.findViewById<EditText>(R.id.edt_head)
        edt_number = root.findViewById<EditText>(R.id.edt_number)
        edt_name = root.findViewById<EditText>(R.id.edt_name)
        edt_member = root.findViewById<EditText>(R.id.edt_member)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)


        txt_scheme_title?.setText(entitlements?.entName)

        // In Ranking mode only the update button is shown, and the fields are pre-filled from the
        // application's first beneficiary; no text watchers are attached.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if (isAdded) {
                VprpPreference.getInstance()?.getString(context, "mc_count")?.apply {
                    if (this > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Only the first beneficiary is read, and the ward number passes through a string
                // template because the EditText takes text.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            }
        } else if (from == "View") {


            // In View mode the only visible button is submit, which onClick turns into
            // navigate-back; the fields are filled the same way as in Ranking mode and have no
            // watchers.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE


            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

        } else {
            // In a new entry, save starts enabled and submit stays disabled until a save succeeds,
            // so nothing can be submitted before it is stored.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE


            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)



            // Watchers are attached only in this add mode, so edits in the other modes never
            // change the button state.
            listOf(edt_member, edt_head, edt_number, edt_name).forEach {
                if (it != null) {
                    textChangeCaptures(it)
                }
            }
        }
    }

    /**
     * Before the first save, typing changes nothing. After it, every keystroke sets isSaved,
     * enables save and disables submit, so the changed data has to be saved again through
     * "editAndSave" before it can be submitted.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // once a beneficiary has been saved, any edit requires saving again before submit
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * The background stays the same in both states; only the text colour and the enabled flag tell
     * an enabled save button from a disabled one.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable == true) {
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
     * Unlike save, submit also changes its background, to a light green drawable, when it is
     * disabled.
     */
    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable == true) {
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
     * Loads the checklist for the current entitlement, fills docList with defaults (or saved
     * values in View and Ranking modes), and wires the text that opens the checklist dialog.
     */
    private fun docCheck(root: View) {
        val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val edtDocCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)

        val entitlementDao = EntitlementDao()
        val listDoc: List<DocCheckList>? =
            entitlementDao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)

        // one default entry per checklist item, replaced when an item is checked
        docList = mutableListOf()
        // When the DAO returns null, docList stays empty, and any onListItemChecked call would
        // then have no slot to write into.
        listDoc?.size?.let {
            for (i in 0 until it) {
                docList.add(
                    i, DocChecklist().apply {
                        isVerified = true;ckCheckStatus = 0;ckId = 0
                    }
                )
            }
        }


        // code for updating doc check status and his id from db for "View" and "Ranking"
        if (from == "View" || from == "Ranking") {

            // The saved status is copied by index into both listDoc, which the dialog shows, and
            // docList, which is sent on save, for the first min(n, m) items only. For example,
            // with 5 checklist items and 3 saved entries, indexes 0 to 2 take saved values and 3
            // to 4 keep their defaults. An id that is not numeric becomes null.
            applications?.docCheckList?.let { applicationDocCheckList ->
                for (i in 0..minOf(listDoc?.size ?: 0, applicationDocCheckList.size)-1) {
                    listDoc?.get(i)?.id = applicationDocCheckList[i].ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = applicationDocCheckList[i].ckCheckStatus
                    docList[i] = DocChecklist().apply {
                        ckId = listDoc?.get(i)?.id
                        ckCheckStatus = listDoc?.get(i)?.status
                        isVerified = true
                    }
                }
            }
        }

        // The checkbox only records that the list was opened, so it is hidden in read-only View
        // mode.
        if (from == "View") {

            edtDocCheck.visibility = View.GONE

        } else edtDocCheck.visibility = View.VISIBLE

        // Outside View mode, opening the dialog alone ticks the checkbox and sets isDocCheked,
        // whether or not any item is ticked inside; that flag is all the save button checks.
        txtDocCheck.setOnClickListener {
            if (from == "View") {
                listDoc?.let {
                    showDocumentDialog(it)
                }
            } else {
                listDoc?.let {
                    showDocumentDialog(it)
                }
                edtDocCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    private fun showDocumentDialog(list: List<DocCheckList>) {
        // The dialog cannot be cancelled by back or an outside touch, so the Done button is the
        // only way to close it.
        val dialog: Dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window: Window? = dialog.getWindow()
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.getAttributes()
        wlp?.gravity = Gravity.CENTER
        // AND-ing the flags with the inverse of FLAG_DIM_BEHIND clears that bit, so the screen
        // behind the dialog is not dimmed; the !! throws if the window has no attributes.
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val recyclerDocChecklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val mLayoutManager1 = LinearLayoutManager(requireActivity())

        recyclerDocChecklist.apply {
            hasFixedSize()
            layoutManager = mLayoutManager1
            itemAnimator = DefaultItemAnimator()
        }

        // Each tick in the adapter comes back through onListItemChecked, which replaces the
        // docList entry at the same position.
        val docChecklistAdapter = DocChecklistAdapter(requireActivity(), list)
        docChecklistAdapter.setListener(this)
        recyclerDocChecklist.adapter = docChecklistAdapter

        btnDone.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * A marker interface that the host activity must implement; all its members come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In View mode submit only leaves the screen. In the other modes it sends the last
            // saved id for ranking.
            R.id.btn_submit -> {
                if (from == "View") {
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }

            // Saving is blocked with a toast until the checklist has been opened. After that,
            // isSaved chooses between re-saving the stored record and adding a new one.
            R.id.btn_save -> {
                if (isDocCheked == true) {
                    if (isSaved == true) {
                        validateViews("editAndSave")
                    } else {
                        validateViews("save")
                    }
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
                }
            }

            // Update is visible only in Ranking mode and always edits the application that was
            // passed in.
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Member name, household head and ward number are checked in that order, and only the first
     * empty one raises a toast; ward name is optional. Only "Entitlements" and "Ranking" lead to a
     * write; other modes pass validation and do nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        } else {
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary with age 0; a ward number that is not an
     * integer, such as "12a", becomes null. For "editAndSave", the request built here is not used,
     * because editBeneficiaryRequest builds its own against the saved id.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = mutableListOf()
        beneficiary.apply {
            bfyName = edt_member?.text.toString()
            bfyHhHead = edt_head?.text.toString()
            bfyWardName = edt_name?.text.toString()
            bfyWardNo = edt_number?.text.toString().toIntOrNull()
            bfyAge = 0
            beneficiaries.add(0,this)
        }

        val request = Request().apply {
            this.beneficiaries = beneficiaries
            basicDetails = BasicDetails().apply {
                voRequest = true
            }
            ranking = "false"
            docCheckList = docList
            otherDetails = mutableListOf<OtherDetails>().apply { this.add(OtherDetails()) }
        }

        val addRequest = AddBeneficiaryRequest().apply {
            this.request = request
        }
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * The target id is the last saved id for "editAndSave" and the passed-in application's first
     * beneficiary for "update". Unlike the add path, this request also sets memberName and leaves
     * ranking unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.apply {
            bfyName = edt_member?.text.toString()
            bfyHhHead = edt_head?.text.toString()
            bfyWardName = edt_name?.text.toString()
            bfyWardNo = edt_number?.text.toString().toIntOrNull()
            bfyAge = 0
            memberName = edt_member?.text.toString()
            beneficiaries.add(0,this)
        }

        val request = Request().apply {
            this.beneficiaries = beneficiaries
            basicDetails = BasicDetails().apply {
                voRequest = true
            }
            docCheckList = docList
            otherDetails = mutableListOf<OtherDetails>().apply { this.add(OtherDetails()) }
        }

        val editRequest = AddBeneficiaryRequest().apply {
            this.request = request
        }
        editAndUpdate(editRequest, req)
    }

    /**
     * The DAO is called only when both the entitlement id and the GP id parse as integers. A null
     * result shows no toast and leaves the buttons unchanged. On success the new id is kept,
     * isSaved is reset, and the buttons flip so submit becomes available.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val applications: EntitlementApplication? =
            entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
                getGpId(this).toIntOrNull()?.let { gpId ->
                    EntitlementApplicationDao().addEntitlementRequest(requireActivity(), userDetails, addRequest,
                        entitlementId, gpId, 0)
                }
            }
        applications?.let {
            idForRankOrEdit = it.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false

            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // "editAndSave" targets the record from the last save, and "update" targets the
        // application passed to newInstance; 0 is sent if neither is available.
        val applicationId = if (req == "editAndSave") idForRankOrEdit.toIntOrNull() else applications?.id

        val applications: EntitlementApplication? =
            entitlements?.id?.toIntOrNull()?.let { entitlementId ->
                getGpId(this).toIntOrNull()?.let { gpId ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(), userDetails, editRequest,
                        entitlementId, gpId, 0,
                        applicationId ?: 0)
                }
            }
        // For "update", the toast and navigate-back happen whatever the DAO returned. Otherwise
        // the returned id replaces idForRankOrEdit, and if the DAO returned null it becomes the
        // string "null", which no longer parses to an id.
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            navigationManager?.navigateBack()
        } else {
            idForRankOrEdit = applications?.id.toString()

            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * When idForRankOrEdit does not parse to an integer, the ranking DAO is skipped, but the
     * success toast and navigate-back still happen.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * position indexes docList, which holds one default slot per checklist item. The ticked item's
     * id and status replace that slot, so the latest tick for each position is what gets saved.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // store the checked document's id and status in the request doc list
        val docCheckListItem: DocCheckList? = data as DocCheckList
        val updateDocList =  DocChecklist().apply {
            ckId = docCheckListItem?.id
            ckCheckStatus = docCheckListItem?.status
            isVerified = true
        }
        docList[position] = updateDocList
    }

    /**
     * These callbacks are required by the implemented interfaces and do nothing on this screen.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }
}
