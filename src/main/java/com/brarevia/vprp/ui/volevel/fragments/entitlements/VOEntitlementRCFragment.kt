/*
 * A fragment that adds, edits or shows one beneficiary application for an entitlement at VO level.
 * newInstance stores the mode ("Entitlements", "Ranking" or any other value, which acts as view)
 * and the entitlement and application in companion fields, and onCreateView, initViews and
 * docCheck read those fields. Save and update clicks pass through validateViews to one of two
 * request builders and then to the application DAO. idForRankOrEdit and isSaved carry state from a
 * save to a later edit-and-save or submit. Checklist ticks reach onListItemChecked, which rewrites
 * docList, the list that both request builders send.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.annotation.SuppressLint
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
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
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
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

import kotlin.text.toIntOrNull

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener for the buttons and overlay, and as the checklist adapter's
 * listener, so ticks come back through onListItemChecked.
 */
class VOEntitlementRCFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Set in onCreateView from getVoId() and parsed with toIntOrNull before each DAO call; a value
     * that isn't a number skips the save or edit.
     */
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
     */
    lateinit var mListener: FIListener
    var metaData: List<Metadata>? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    private var clickableOverlay: FrameLayout? = null
    /**
     * Empty until the first save, then the id of the stored application as text; the edit-and-save
     * path and submitForRanking parse it back to an Int.
     */
    var idForRankOrEdit: String = ""
    /**
     * One object reused by both request builders, which overwrite its fields on every save.
     */
    var beneficiary = Beneficiary()
    /**
     * Request entries, one for each document from docCheck, indexed by adapter position;
     * onListItemChecked replaces entries in place.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    lateinit var mlayoutManager: LinearLayoutManager //the layout manager we need
    var dialogAdapter: DocChecklistAdapter? = null //the recycler view adapter
    var recycler_doc: RecyclerView? = null //the recycler view
    /**
     * True when a field was edited after a save, which makes the next Save an "editAndSave"; each
     * finished save resets it to false.
     */
    var isSaved = false//boolean to check for saved state
    /**
     * docCheck sets this true on every call, so validateViews' checklist test passes once the view
     * is built.
     */
    var isDocCheked = false//boolean to check docCheck state

    /**
     * Static fields that every instance shares; each newInstance call overwrites them, so an open
     * fragment sees the data of the one created last.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        var applications: EntitlementApplication? = null

        /**
         * In "Entitlements" mode only data is cast and applications keeps whatever an earlier call
         * left in it; any other mode also casts data2 to EntitlementApplication. A value of the
         * wrong type makes the cast throw.
         */
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?
        ): VOEntitlementRCFragment {
            from = fromWhere
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementRCFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, or attaching fails at once.
        if (context !is FIListener) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // "Entitlements" gives the add title, "Ranking" the edit title, and any other mode the
        // view title.
        if (from.equals("Entitlements")) mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary)) else if (from.equals(
                "Ranking"
            )
        ) mListener.setToolbarTitle(
            getString(R.string.lbl_editBeneficiary)
        ) else mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: the inline adapter is set before initViews, and docCheck runs last
        // because it needs userDetails and builds docList from a second fetch.
        val root: View? = inflater.inflate(R.layout.fragment_entitlement_vo_rc, container, false)
        recycler_doc = root?.findViewById(R.id.recycler_dialog_docChecklist)
        edt_member = root?.findViewById(R.id.edt_member)
        edt_ward_name = root?.findViewById(R.id.edt_ward_name)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        userDetails = getUserDetails()
        voId = getVoId()
        val uDao = EntitlementDao()
        // This list feeds only the inline adapter. docList is sized from the mediator list in
        // docCheck, so adapter positions index into a list from a different source.
        val docList =
            uDao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        if (docList != null) {
            setAdapter(docList)
        }
        initViews(root!!)
        docCheck(root)

        return root
    }

    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(
            requireActivity(),
            listDoc
        )
        dialogAdapter?.setListener(this)
        // Ranking and View restore the saved ticks into the inline list.
        if (from== "Ranking" || from == "View"){
            // Marks the documents that were ticked in the opened application.
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_vo = root.findViewById<TextView>(R.id.txt_voName)
        edt_member = root.findViewById(R.id.edt_member)
        val txt_gp = root.findViewById<TextView>(R.id.txt_gpId)

        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_vo.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gp.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head  = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)

        // Tapping the overlay opens the member picker in onClick, which fills the member, head,
        // ward number and ward name fields.
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // Ranking mode shows only Update, and fills the fields from the first beneficiary of the
        // opened application.
        if (from.equals("Ranking")){
            btn_save?.visibility = GONE
            btn_submit?.visibility = GONE
            btn_update?.visibility = VISIBLE
            // The fields are filled only while the fragment is attached.
            if (isAdded){
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // Plain string comparison, not numeric: "3" and "10" compare above "0" and
                    // disable Update; "0" or "-1" keep it enabled. A missing preference leaves the
                    // button as it is.
                    if (gpCount.compareTo("0") > 0){
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    }else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // get(0) throws on an empty beneficiary list, because the safe calls guard only
                // null.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                // A null ward number shows as the text "null", since toString() is called on the
                // nullable result.
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            }
        }else if (from.equals("View")){
            btn_save?.visibility = GONE
            btn_submit?.visibility = VISIBLE
            btn_update?.visibility = GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        }else{
            btn_save?.visibility = VISIBLE
            btn_submit?.visibility = VISIBLE
            btn_update?.visibility = GONE
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
        }

    }

    //after a member is picked, any edit re-enables save and blocks submit until saved again
    private fun textChangeCaptures(editText: EditText?) {
        // Each call adds another watcher, so calling initViews again would stack them.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs only once a record has been saved; isSaved = true routes the next save to
                // "editAndSave", which rewrites the stored record instead of adding a second one.
                if (idForRankOrEdit.isNotEmpty()) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }

            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    //enable and Disable button according to values
    private fun enableDisableSaveButton(isEnable: Boolean) {

        // The enabled look uses a tint list over the square drawable, while the disabled look
        // replaces the background with a plain grey color.
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val green = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(green)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(isEnable: Boolean) {

        // Submit is dimmed with a light drawable and light grey text when disabled.
        if (isEnable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun docCheck(root: View) {
        val txtDoc = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val dao = VOEntMediator()
        val docList = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails,
            DownloadHolder.downloadResponse
        )
        //one placeholder request entry (status 0) per document
        this.docList = mutableListOf()
        // A null list leaves docList empty, and any later tick then throws when it writes to that
        // position.
        if (docList != null) {
            docList.forEachIndexed { i, _ ->
                val docList = DocChecklist()
                docList.isVerified = true
                docList.ckCheckStatus = 0
                docList.ckId = 0
                this.docList.add(i, docList)
            }
        }
        // View mode hides the checkbox and copies the saved ids and statuses into the fetched
        // list.
        if (from.equals("View")) {
            checkbox.visibility = View.GONE
            if (applications?.docCheckList != null) {
                val iterationCount =
                    minOf(applications?.docCheckList?.size!!, docList?.size ?: 0)
                repeat(iterationCount) { i ->
                    //copy the saved ckId and status of the application into the document list
                    if (docList != null) {
                        docList[i]?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                    }
                    if (docList != null) {
                        docList[i]?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
                    }
                }
            }
        } else if (from.equals("Ranking")){
            checkbox.visibility = View.VISIBLE
            if (applications?.docCheckList != null) {
                // Ranking mode has no length guard: more saved entries than fetched documents
                // makes get(i) throw, while getOrNull on docList just skips those entries.
                applications?.docCheckList?.forEachIndexed { i: Int, _: ApplicationDocCheckList ->
                    docList?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                    docList?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
                    // Copies the restored values into the request entries so that an update sends
                    // back the saved statuses.
                    this.docList.getOrNull(i)?.ckId = docList?.get(i)?.id
                    this.docList.getOrNull(i)?.ckCheckStatus = docList?.get(i)?.status
                }
            }
        } else {
            checkbox.visibility = View.VISIBLE
        }
        // Ticked in every mode, so the checklist never blocks validation.
        checkbox.isChecked = true
        isDocCheked = true
    }

    //saved confirmation dialog
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btnDone = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton

        // Done both closes the dialog and leaves the screen; the caller changes the button states
        // as soon as the dialog is shown.
        btnDone.setOnClickListener { view: View ->
            dialog.dismiss()
            getNavigationManager()?.navigateBack()
        }
        dialog.show()
    }

    //document checklist dialog
    private fun showDocumentDialog(listDoc: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)//don't close on back click
        var window = dialog.window
        var wlp = window!!.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.setAttributes(wlp)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val docRecycler: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val mlayoutManager = LinearLayoutManager(requireActivity())
        docRecycler?.hasFixedSize()
        docRecycler?.layoutManager = mlayoutManager
        docRecycler?.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(
            requireActivity(),
            listDoc
        )
        adapter.setListener(this)
        docRecycler.adapter = adapter
        btnDone.setOnClickListener { view: View ->
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                // isSaved picks between adding a new record and rewriting the one already saved
                // here.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_submit -> {
                // In View mode Submit only goes back, with no DAO call.
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_update -> {
                // Only Ranking mode shows Update, so this leads to an edit of the opened
                // application.
                validateViews("update")
            }
            R.id.clickableOverlay -> {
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

    //validate from edit texts
    private fun validateViews(req: String) {
        // Fields are checked in order and the first empty one shows its message; ward name is
        // never required, and a space counts as filled.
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
        } else if (!isDocCheked) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_doc_check_list),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Entitlements mode gets "save" or "editAndSave" and Ranking gets "update"; any other
            // mode stops here without saving.
            if (from.equals("Entitlements")) {//add beneficiary
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                //update ranking on edit
                editBeneficiaryRequest(req)
            }
        }
    }

    //add beneficiary requestObj for entitlement
    private fun addBeneficiaryRequest(req: String) {
        // Builds a request with one beneficiary, one empty OtherDetails entry and the current
        // docList; "editAndSave" drops this request and rebuilds it through
        // editBeneficiaryRequest.
        val sendRequest = AddBeneficiaryRequest()
        val request = Request()
        val basic = BasicDetails()
        val othersList = mutableListOf<OtherDetails>()
        val others = OtherDetails()
        val listBeneficiary = mutableListOf<Beneficiary>()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        // The ward number is only checked for being non-empty, so "12" sends 12 and "12a" sends
        // null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0//adding dummy Age
        listBeneficiary.add(0, beneficiary)

        request?.beneficiaries = listBeneficiary
        basic?.voRequest = true
        request?.basicDetails = basic
        othersList.add(0, others)
        // The ranking flag is sent as the string "false"; the edit request leaves it unset.
        request?.ranking = "false"
        request?.docCheckList = docList
        request?.otherDetails = othersList

        sendRequest?.request = request
        if (req == "editAndSave") editBeneficiaryRequest(req) else addBeneficiary(sendRequest)
    }

    //edit beneficiary requestObj for entitlement
    private fun editBeneficiaryRequest(req: String) {
        // Builds the same request shape as the add path, plus memberName and an id that selects
        // the record to rewrite.
        val sendRequest = AddBeneficiaryRequest()
        val request = Request()
        val basic = BasicDetails()
        val othersList = mutableListOf<OtherDetails>()
        val others = OtherDetails()
        val listBeneficiary = mutableListOf<Beneficiary>()
        //editAndSave edits the record saved here, otherwise the opened application
        if (req == "editAndSave") {
            // Edits the record created by the last save here; an empty idForRankOrEdit gives a
            // null id.
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            // In Ranking mode the id comes from the application passed to newInstance.
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0//adding dummy Age
        beneficiary.memberName = edt_member?.text.toString()
        listBeneficiary.add(0, beneficiary)

        request?.beneficiaries = listBeneficiary

        basic?.voRequest = true
        request?.basicDetails = basic
        othersList.add(0, others)
        request?.docCheckList = docList
        request?.otherDetails = othersList

        sendRequest?.request = request
        editAndUpdate(sendRequest,req)
    }

    //add beneficiary
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val dao = EntitlementApplicationDao()
        // The entitlement id and voId must both parse as Ints; otherwise nothing is stored and no
        // message appears.
        val applications = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                dao.addEntitlementRequest(
                    requireActivity(), userDetails, addRequest, entitlementId,
                    voIdValue, 0
                )
            }
        }
        // On success the new id is kept for later edits and submit, Save is disabled and Submit is
        // enabled, so Submit only works after a save.
        if (applications != null) {
            idForRankOrEdit = applications.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    //edit and update
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val dao = EntitlementApplicationDao()
        // Falls back to 0 when no id can be parsed.
        var idForEdit = 0
        if (req == "editAndSave") {
            idForEdit = idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            // This reads the companion field, because the local applications below is not declared
            // yet and hides it only from that point on.
            idForEdit = applications?.id ?: 0
        }
        // Here entitlements.id is parsed after the null check, the reverse of the order used in
        // addBeneficiary.
        var applications = entitlements?.id?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                entitlementId.toIntOrNull()?.let {
                    dao.editEntitlementRequest(
                        requireActivity(), userDetails, editRequest, it,
                        voIdValue, 0, idForEdit
                    )
                }
            }
        }
        // "update" reports success and leaves only when the edit returned a record.
        if (req == "update") {
            if (applications != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                getNavigationManager()?.navigateBack()
            }
        } else {
            // A null result from the edit stores the text "null", which later fails toIntOrNull
            // and makes submitForRanking skip its DAO call.
            idForRankOrEdit = applications?.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            // The edit-and-save path returns the buttons to the saved state, so Submit becomes
            // available again.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    //submit for ranking
    private fun submitForRanking() {
        //call for Ranking Dao and navigate back
        val dao = EntitlementApplicationRankingDao()
        // Before any save the id is empty, so the DAO call is skipped, yet the message and back
        // navigation still happen.
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }


    /**
     * Contract the host activity must meet for toolbar control; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener
    /**
     * Item selection needs no handling here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Long clicks need no handling here.
     */
    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * data must be a DocCheckList or the cast throws. The position indexes docList, so a position
     * past its size throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docData = DocChecklist()
        docData.ckId = (data as DocCheckList).id
        docData.ckCheckStatus = data.status
        docData.isVerified = true
        // Replaces the whole entry rather than editing it, so the placeholder ckId of 0 is
        // overwritten with the document's id.
        docList[position] = docData
    }
}
