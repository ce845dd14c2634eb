/*
 * A fragment that adds, edits or views one beneficiary for an entitlement scheme and keeps the
 * result in local storage through DAOs. Its mode comes from the companion's shared `from` value,
 * which newInstance sets before the fragment is created: "Entitlements" adds, "Ranking" edits a
 * stored application, and "View" shows one. onCreateView binds the views, fills the fields, and
 * builds docList from the checklist rows in the database. A save goes from onClick to
 * validateViews, then to the add or edit request builder, then to addBeneficiary or editAndUpdate,
 * which store the new record id in idForRankOrEdit for a later submitForRanking. The checklist
 * dialog writes each toggled row back into docList by position through onListItemChecked.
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

import kotlin.math.min

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The fragment is its own listener for button clicks and checklist toggles; initViews and
 * showDocumentDialog pass `this` to the buttons and to the adapter.
 */
class GPEntitlementPMSBYFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Assigned in onAttach, so it is ready before onStart uses it to set up the toolbar.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails : UserDetails
    var btn_submit : AppCompatButton? = null
    var btn_save : AppCompatButton? = null
    var btn_update : AppCompatButton? = null
    var txt_scheme_title : TextView? = null
    var edt_number : EditText? = null
    var edt_name : EditText? = null
    var edt_age : EditText? = null
    var edt_member : EditText? = null
    /**
     * Set by the text watcher and cleared after each DB write; when true, Save takes the
     * "editAndSave" path rather than "save".
     */
    var isSaved = false
    /**
     * The id of the last record added or edited, stored as text. It is parsed back to Int by
     * editAndUpdate and submitForRanking, so while it is still empty, submitting does not reach
     * the DAO.
     */
    var idForRankOrEdit = ""
    var metaData : List<Data>? = null
    /**
     * Set to true once the checklist dialog has been opened outside View mode; Save shows a toast
     * and does nothing until then.
     */
    var isDocCheked = false
    /**
     * A single object reused for every save, so each save overwrites the same fields before they
     * are sent.
     */
    var beneficiary = Beneficiary()            //Single beneficiary
    /**
     * Holds one entry per database checklist row, in the same order as listDoc, so
     * onListItemChecked can replace an entry by its adapter position.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()


    /**
     * Fails fast with a RuntimeException if the host context does not implement FIListener.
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
     * These values are shared by all instances and read in onStart, initViews and docCheck, so
     * newInstance must run before the fragment is attached.
     */
    companion object {
        var entitlements : Entitlements? = null
        var applications : EntitlementApplication? = null
        var from : String? = null

        fun newInstance(fromWhere: String, data: Any, data2: Any) : GPEntitlementPMSBYFragment{
            from = fromWhere
            // Any mode other than "Entitlements" casts data2 to EntitlementApplication, and the
            // cast throws if the caller passes anything else.
            if (from.equals("Entitlements"))
                this.entitlements = data as Entitlements
            else{
                this.entitlements = data as Entitlements
                this.applications = data2 as EntitlementApplication
            }
            return GPEntitlementPMSBYFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        // "Members" gets the add title and "Ranking" the edit title; every other mode,
        // "Entitlements" included, gets the view title.
        if (from.equals("Members"))
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from.equals("Ranking"))
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_entitlement_gp_pmsby, container, false)
        // userDetails must be loaded before docCheck, which passes it to the checklist DAO.
        userDetails = getUserDetails()
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        root.findViewById<TextView>(R.id.txt_name).text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        root.findViewById<TextView>(R.id.gp_name).text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(root : View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        edt_member = root.findViewById(R.id.edt_member)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName

        // Ranking shows only Update, View shows only Submit (which goes back), and all other modes
        // show Save and Submit with text watchers attached.
        if (from.equals("Ranking")){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded){
                // The comparison is on strings, not numbers: "3" > "0" and "10" > "0" are true, so
                // Update is greyed out and disabled; "0" is not greater, so Update stays enabled.
                // A missing preference leaves the button as it is.
                val mcCount : String? = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    if (mcCount > "0" ){
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    }else{
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Only the first beneficiary of the loaded application fills the form.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            }
        } else if (from.equals("View")){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
        }
        else{
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            // In add mode, Save starts enabled and Submit disabled; Submit is enabled only after a
            // DB write succeeds.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            edt_member?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_age?.let { textChangeCaptures(it) }
        }
    }

    /**
     * Once the beneficiary has a memId, any keystroke sets isSaved, enables Save again and
     * disables Submit, so the edited values have to be saved before they can be submitted.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null){
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Both states use the same square drawable; only the text colour and the enabled flag change.
     */
    private fun enableDisableSaveButton(save: Boolean){
        if (save){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        }else{
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(submit: Boolean){
        if (submit){
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    private fun docCheck(root: View) {
        val txt_docCheck : TextView = root.findViewById(R.id.txt_docCheck)
        val checkbox_docCheck : CheckBox = root.findViewById(R.id.checkbox_docCheck)

        //get DB Data
        val listDoc = EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)

        // Reset here so that docList always has exactly as many entries as the checklist rows
        // returned from the DB.
        docList = mutableListOf()
        // In Ranking mode, rows start from the application's saved checklist where one exists.
        val savedDocList = if (from.equals("Ranking")) applications?.docCheckList else null
        // Example: with 3 DB rows and 2 saved entries in Ranking mode, rows 0 and 1 take the saved
        // ckId and status, and row 2 gets ckId 0 and status 0. A ckId that is not numeric becomes
        // null on the DB row and 0 in docList.
        listDoc?.let {
            for (i in 0 until it.size) {
                val saved = savedDocList?.getOrNull(i)
                if (saved != null) {
                    it[i].id = saved.ckId?.toIntOrNull()
                    it[i].status = saved.ckCheckStatus
                }
                val docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = saved?.ckCheckStatus ?: 0
                docChecklist.ckId = saved?.ckId?.toIntOrNull() ?: 0
                // The index always equals the current size, so this call appends.
                docList.add(i, docChecklist)
            }
        }

        if (from.equals("View")) {              //isView
            checkbox_docCheck.visibility = View.GONE
            val finalDocList = applications?.docCheckList
            if (finalDocList != null) {
                // The loop is limited by the shorter list: with 4 saved entries and 2 DB rows it
                // covers indices 0..1. A null listDoc gives an upper bound of -1, so the range is
                // empty.
                for (i in 0 .. min(finalDocList.size, listDoc?.size ?: 0) -1) {
                    listDoc?.get(i)?.id = finalDocList[i].ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = finalDocList[i].ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }


        // Outside View mode, just opening the dialog ticks the checkbox and marks the checklist as
        // done, whatever the user toggles inside it.
        txt_docCheck.setOnClickListener{
            if (from.equals("View")){             //is view
                listDoc?.let { it1 -> showDocumentDialog(it1) }
            }else{
                listDoc?.let { it1 -> showDocumentDialog(it1) }
                checkbox_docCheck.isChecked = true
                isDocCheked = true
            }
        }
    }

    private fun showDocumentDialog(listDoc : List<DocCheckList>)  {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        // The dialog cannot be cancelled, so only the Done button closes it.
        dialog.setCancelable(false)
        val window = Objects.requireNonNull(dialog.window)
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null)
            // Clears the dim-behind flag so the screen under the dialog is not darkened.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val recycler_docChecklist : RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btn_done : AppCompatButton = dialog.findViewById(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_docChecklist.hasFixedSize()
        recycler_docChecklist.layoutManager = layoutManager
        recycler_docChecklist.itemAnimator = DefaultItemAnimator()

        // The adapter gets the same DocCheckList objects that docCheck may have pre-filled, and
        // the fragment as listener, so each toggle reaches onListItemChecked.
        val adapter = DocChecklistAdapter(requireActivity(), listDoc)
        adapter.setListener(this)
        recycler_docChecklist.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

                // In View mode, Submit only navigates back; in every other mode it submits the
                // last saved id for ranking.
                if (from.equals("View"))        //isView
                    getNavigationManager()?.navigateBack()
                else
                    submitForRanking()

            }
            R.id.btn_save -> {
                // Save needs the checklist to have been opened first; after an edit that follows a
                // save, it updates the stored record instead of adding a new one.
                if (isDocCheked){
                    if (isSaved)
                        validateViews("editAndSave")
                    else
                        validateViews("save")
                }else
                    Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Age must parse to a number
     * from 18 to 70: "17" and "abc" (read as 0) are rejected, "70" is accepted. Only the
     * Entitlements and Ranking modes continue to a DB request.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
        else if (edt_number?.text.toString() == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        else if (edt_age?.text.toString() == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
        else if ((edt_age?.text.toString().toIntOrNull() ?: 0) !in 18..70)
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT).show()
        else {
            if (from.equals("Entitlements")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")){
                editBeneficiaryRequest(req)
            }
        }
    }

    // Request for Add Beneficiary
    private fun addBeneficiaryRequest(req: String) {

        // Copies the form into the shared beneficiary and wraps it in a request with one
        // beneficiary, one empty OtherDetails and the current docList.
        val beneficiaries = mutableListOf<Beneficiary>()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()

        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails

        val others = mutableListOf<OtherDetails>()
        others.add(0, OtherDetails())

        // The add request sets ranking to "false"; the edit request leaves it unset.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = others

        val addBeneficiary = AddBeneficiaryRequest()
        addBeneficiary.request = request

        // With "editAndSave", control passes to editBeneficiaryRequest, which builds its own
        // request, so a second save updates the record whose id was stored by the first save.
        if (req.equals("editAndSave"))
            editBeneficiaryRequest(req)
        else
            addBeneficiary(addBeneficiary)
    }

    // Request for Update beneficiary
    private fun editBeneficiaryRequest(req: String){
        // The beneficiary id comes from the last save for "editAndSave", and from the loaded
        // application's first beneficiary for "update".
        val beneficiaries = mutableListOf<Beneficiary>()

        if (req.equals("editAndSave"))
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.beneficiaries?.get(0)?.id

        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.memberName = edt_member?.text.toString()

        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails

        val others = mutableListOf<OtherDetails>()
        others.add(0, OtherDetails())

        request.docCheckList = docList
        request.otherDetails = others

        val addBeneficiary = AddBeneficiaryRequest()
        addBeneficiary.request = request

        editAndUpdate(addBeneficiary, req)
    }

    // DB add Beneficiary
    private fun addBeneficiary(addRequest : AddBeneficiaryRequest){
        // The entitlement id and the GP id must both parse as Int; if either does not, nothing is
        // written and saveEntitlement stays null.
        val saveEntitlement = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().addEntitlementRequest(requireActivity(), userDetails, addRequest,
                        entitlementId, gpId, 0)
            }
        }

        // A null result skips the toast and leaves the buttons as they were, so the user can press
        // Save again.
        if (saveEntitlement != null) {
            // Stored so that a later editAndSave or submitForRanking works on this same record.
            idForRankOrEdit = saveEntitlement.id.toString()
            Toast.makeText(requireActivity(),  getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    // DB edit Beneficiary
    private fun editAndUpdate(editRequest : AddBeneficiaryRequest, req: String) {

        // The record id is taken from the last save for "editAndSave" and from the loaded
        // application for "update"; in both cases it falls back to 0 when missing.
        val id: Int = if (req.equals("editAndSave")) {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

        val updateEntitlement = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().editEntitlementRequest(requireActivity(), userDetails, editRequest,
                        entitlementId, gpId, 0, id)
            }
        }

        // An update shows its toast and navigates back whatever the DAO returned. Any other
        // request stays on screen and switches to the submit-ready button state.
        if (req.equals("update")){
            Toast.makeText(requireActivity(),  getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        } else {
            idForRankOrEdit = updateEntitlement?.id.toString()
            Toast.makeText(requireActivity(),  getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * If idForRankOrEdit is not numeric, the DAO call is skipped, but the toast and the back
     * navigation still happen.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(requireActivity(), it, userDetails)
        }

        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * data must be a DocCheckList, and position must be a valid index into docList, which docCheck
     * sized to match the adapter's list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val listDoc : DocCheckList = data as DocCheckList

        val docChecklist = DocChecklist()
        docChecklist.ckId = listDoc.id
        docChecklist.ckCheckStatus = listDoc.status
        docChecklist.isVerified = true
        docList[position] = docChecklist
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }


    /**
     * The host activity must implement this interface; onAttach checks it and throws if it does
     * not.
     */
    interface FIListener : FragmentInteractionListener
}
