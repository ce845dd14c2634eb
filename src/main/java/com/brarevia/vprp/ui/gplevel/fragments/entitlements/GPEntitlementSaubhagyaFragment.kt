/*
 * Shows one entitlement's beneficiary form and stores it locally, in one of three modes chosen by
 * the companion's static `from` value, which newInstance must set before the fragment is built.
 * onCreateView fills the header, then initViews fills and wires the form and buttons, then
 * docCheck builds the document checklist. The checklist dialog reports each toggle back through
 * onListItemChecked, which edits docList in place. A Save click passes validateViews and reaches
 * addBeneficiary or editAndUpdate through the request builders, and each successful save records
 * the stored id in idForRankOrEdit for a later Submit. The static entitlements, from and
 * applications values are shared by every instance of the class.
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
 * Acts as its own click listener for the three buttons and as the checklist adapter's listener, so
 * button clicks and document toggles all arrive as callbacks on this instance.
 */
class GPEntitlementSaubhagyaFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Assigned in onCreateView before docCheck runs, so anything that reads it earlier throws an
     * uninitialized-property error.
     */
    lateinit var userDetails: UserDetails

    private var db: VprpDatabaseHelper? = null
    var metaData: List<Data>? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null

    /**
     * Becomes true only when the checklist label is tapped outside View mode; Save shows a toast
     * and stores nothing until then.
     */
    var isDocCheked: Boolean = false
    /**
     * Picks "editAndSave" instead of "save" on the next Save click; an edit after a save sets it,
     * and every successful save clears it.
     */
    var isSaved: Boolean = false

    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_member: EditText? = null
    /**
     * Empty until the first successful save, then the stored application id as text; it is the
     * record id for editAndSave and the id submitForRanking sends, and any non-numeric value
     * parses to null.
     */
    var idForRankOrEdit: String = ""


    /**
     * One instance reused across saves, so an id written by editBeneficiaryRequest stays on it for
     * later requests.
     */
    var beneficiary = Beneficiary()
    /**
     * Holds one entry per document of this entitlement, index-aligned with the list docCheck
     * loads, so onListItemChecked can replace an entry by its adapter position.
     */
    var docList : MutableList<DocChecklist> = ArrayList()
    var docListEdit : MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()

    lateinit var mListener: FIListener

    interface FIListener : FragmentInteractionListener

    /**
     * The host Activity must implement FIListener; any other host throws here, before any
     * lifecycle callback uses mListener.
     */
    override fun onAttach(mContext: Context) {
        super.onAttach(mContext)
        if (mContext !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        this.mListener = mContext
    }

    /**
     * The title depends on `from`: "Members" shows the add label, "Ranking" the edit label, and
     * any other value, null included, the view label.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from.equals("Members"))
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from.equals("Ranking"))
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // userDetails must be assigned before docCheck runs, because docCheck passes it to the
        // DAO.
        val viewRoot = inflater.inflate(R.layout.fragment_entitlement_gp_saubhagya, container, false)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(viewRoot)
        initViews(viewRoot)
        docCheck(viewRoot)
        return viewRoot
    }

    /**
     * Fills the two header labels from stored preferences for "crp_name" and "gp_name".
     */
    private fun initTopViewsAndValues(root: View) {
        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val v2 = root.findViewById<TextView>(R.id.gp_name)
        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        v2.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Each mode shows a different set of buttons: Ranking shows only Update, View shows only
     * Submit (which acts as Back), and every other mode shows Save and Submit.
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
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    // This compares strings by character, not as numbers: "0" and "" leave Update
                    // enabled, while "2" or "10" grey it out and disable it.
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Prefills the form from the first stored beneficiary, so a non-null but empty
                // beneficiaries list throws here.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            }
        } else if (from.equals("View")) {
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

            // A new entry starts with Save on and Submit off; Submit turns on only after a save
            // succeeds.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)

            // Text watchers are attached only in this add path, so edits in Ranking mode never
            // change the button states.
            listOf(
                edt_member, edt_head, edt_number, edt_name
            ).forEach {
                if (it != null) {
                    textChangeCaptures(it)
                }
            }
        }
    }

    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // This only fires once a save has set idForRankOrEdit. The edit then re-enables Save and
            // locks Submit, so a changed record must be stored again before it can go for ranking.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // an edited beneficiary that has already been saved must be saved again before submitting
                if (idForRankOrEdit.isNotEmpty()) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Both states keep the same background; only the text colour and the enabled flag change.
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
     * Unlike Save, Submit also changes its background between the enabled and disabled looks.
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
     * Loads this entitlement's document list once; the same list object feeds the dialog each time
     * it opens and sets the size of docList.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val listDoc: List<DocCheckList>? = EntitlementDao().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        // Rebuilds docList with one placeholder per document (verified, status 0, id 0); a null
        // document list leaves it empty.
        docList = ArrayList()
        if (listDoc != null) {
            for (i in listDoc.indices) {
                val docCheckist = DocChecklist()
                docCheckist.isVerified = true
                docCheckist.ckCheckStatus = 0
                docCheckist.ckId = 0
                docList.add(i, docCheckist)
            }
        }

        if (from.equals("View") || from.equals("Ranking")) {
            if (from.equals("View")) checkbox_docCheck.visibility = View.GONE
            else checkbox_docCheck.visibility = View.VISIBLE
            val docCheckList = applications?.docCheckList
            if (docCheckList != null) {
                // Stored entries are matched by position, up to the shorter list: with 5 documents
                // and 3 stored entries, only the first 3 get the stored id and status, and the
                // last 2 keep the placeholder zeros.
                val minSize = Math.min(listDoc?.size ?: 0, docCheckList.size)
                for (i in 0 until minSize) {
                    // Writes the stored values into the loaded documents, so the dialog shows
                    // them, and then copies them into docList; an id that is not numeric becomes
                    // null.
                    listDoc?.get(i)?.id = docCheckList.get(i).ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = docCheckList.get(i).ckCheckStatus
                    listDoc?.get(i)?.let {
                        docList[i].ckId = it.id
                        docList[i].ckCheckStatus = it.status
                    }
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }


        // Outside View mode, just opening the dialog ticks the checkbox and marks the documents as
        // checked, even if no item is toggled.
        txt_docCheck.setOnClickListener {
            if (from.equals("View")) {
                if (listDoc != null) showDocumentDialog(listDoc)
            } else {
                if (listDoc != null) showDocumentDialog(listDoc)
                checkbox_docCheck.isChecked = true
                isDocCheked = true
            }

        }
    }

    /**
     * The dialog is not cancelable, so only Done closes it; the adapter reports each toggle to
     * this fragment through onListItemChecked.
     */
    private fun showDocumentDialog(docList: List<DocCheckList>) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) {
            // Clears only the FLAG_DIM_BEHIND bit and keeps the other window flags, so the screen
            // behind stays undimmed.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.setAttributes(wlp)

        val window1: Window? = dialog.window
        window1?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val recyclerViewDialog = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerViewDialog.hasFixedSize()
        recyclerViewDialog.layoutManager = layoutManager
        recyclerViewDialog.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), docList)
        adapter.setListener(this)
        recyclerViewDialog.adapter = adapter
        btnDone.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * In View mode Submit only navigates back; in the other modes it sends the saved record for
     * ranking.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                if (from.equals("View"))
                    getNavigationManager()?.navigateBack()
                else submitForRanking()
            }

            // Save needs the document check first; after a post-save edit it saves over the
            // existing record instead of adding a new one.
            R.id.btn_save -> if (isDocCheked) {
                if (isSaved)
                    validateViews("editAndSave")
                else
                    validateViews("save")
            } else Toast.makeText(
                requireActivity(),
                getString(R.string.msg_doc_check_list),
                Toast.LENGTH_SHORT
            ).show()

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }


    /**
     * Checks member name, household head and ward number in that order and stops at the first
     * empty one with a toast; ward name is not required. Only "Entitlements" and "Ranking" lead to
     * a save, so in any other mode a click that passes the checks does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") Toast.makeText(
            requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT
        ).show() else if (edt_head?.text.toString() == "") Toast.makeText(
            requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT
        ).show() else if (edt_number?.text.toString() == "") Toast.makeText(
            requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT
        ).show() else if (from.equals("Entitlements"))
            addBeneficiaryRequest(req)
        else if (from.equals("Ranking")) {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * Only "save" reaches addBeneficiary; "editAndSave" goes on to editBeneficiaryRequest, which
     * builds its own request from the same fields.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // Only a whole integer parses: "12" gives 12, while "12a" or "" gives null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        // Marks the new request as not ranked; the edit request below leaves this field unset.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        if(req.equals("editAndSave")){
            editBeneficiaryRequest(req)
        }else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * For "editAndSave" the record id comes from the last save in this session; for "update" it
     * comes from the first stored beneficiary of the application being edited.
     */
    private fun editBeneficiaryRequest(req : String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()

        if(req.equals("editAndSave")){
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        }else{
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        // Unlike the add request, the edit request also copies the member name into memberName.
        beneficiary.memberName = edt_member?.text.toString()
        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        editAndUpdate(addBeneficiaryRequest,req)
    }

    /**
     * Stores only when both the entitlement id and the GP id parse as integers; otherwise nothing
     * is stored and no message is shown.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        var application: EntitlementApplication? = null
        val benId = entitlements?.id.toString().toIntOrNull()
        if (benId != null) {
            val gpId = getGpId(this).toIntOrNull()
            if (gpId != null) {
                application = EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(), userDetails, addBeneficiaryRequest, benId, gpId, 0
                )
            }
        }
        if (application != null) {
            // Keeps the new record's id so that a later edit saves over this record and Submit
            // sends it for ranking.
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The record to overwrite is the id from the last save for "editAndSave", or the opened
     * application's id otherwise; 0 is used when neither is available.
     */
    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest, req : String) {
        var benID = 0
        if(req.equals("editAndSave")){
            benID = idForRankOrEdit.toIntOrNull() ?: 0
        }else{
            benID = applications?.id ?: 0
        }
        var application: EntitlementApplication? = null
        // The DAO is called only when both the entitlement id and the GP id parse; otherwise the
        // application stays null.
        application = entitlements?.id?.toIntOrNull()?.let {
            getGpId(this).toIntOrNull()?.let { it1 ->
                EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(), userDetails, addBeneficiaryRequest, it, it1, 0, benID
                )
            }
        }
        // For "update", the toast and navigation back happen whatever the DAO returned.
        if (req.equals("update")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT)
                .show()
            getNavigationManager()?.navigateBack()
        } else {
            // Records the returned id as the record that Submit will send, then locks Save and
            // unlocks Submit, as after a first save.
            idForRankOrEdit = application?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT)
                .show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }


    /**
     * Sends the record only when idForRankOrEdit parses as an integer; the toast and the
     * navigation back run in either case.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * The data must be a DocCheckList, or the cast throws; the position must lie within docList,
     * whose size equals the number of loaded documents.
     */
    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checkedStatus: String
    ) {
        val document = data as DocCheckList
        val docCheckList = DocChecklist()
        docCheckList.ckId = document.id
        docCheckList.ckCheckStatus = document.status
        docCheckList.isVerified = true
        // Swaps in a new entry at the same index instead of appending, so docList keeps its
        // one-entry-per-document order.
        docList.removeAt(position)
        docList.add(position, docCheckList)
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        isChecked: Boolean
    ) {
    }

    /**
     * Static state shared by every instance; each newInstance call overwrites it, so a fragment
     * that already exists sees the values from the latest call.
     */
    companion object {
        var entitlements: Entitlements? = null

        var from: String? = null

        var applications: EntitlementApplication? = null

        /**
         * Both arguments are cast, so an object of the wrong type throws ClassCastException. In
         * "Entitlements" mode applications is not assigned and keeps the value from the previous
         * call.
         */
        fun newInstance(fromWhere : String, entitlements: Any, applications : Any): GPEntitlementSaubhagyaFragment {
            this.from = fromWhere
            if(from.equals("Entitlements")) {
                this.entitlements = entitlements as Entitlements?
            }
            else {
                this.entitlements = entitlements as Entitlements?
                this.applications = applications as EntitlementApplication?
            }
            return GPEntitlementSaubhagyaFragment()
        }
    }
}
