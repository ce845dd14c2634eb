/*
 * Runs a form that captures one beneficiary's application for one entitlement scheme, in one of
 * three modes set by the string passed to newInstance: "Entitlements" adds, "Ranking" edits a
 * stored application and "View" shows it with Save and Update hidden. newInstance stores the mode,
 * scheme and application in companion fields that onStart, onCreateView and the click handlers
 * read, so it must run before the fragment is shown. onCreateView loads the document checklist,
 * then fills and wires the views for the mode and builds docList, which checklist callbacks later
 * update by position. Button clicks pass through validateViews, which routes to the add or edit
 * request builder; these write through the DAOs and record the saved id in idForRankOrEdit, which
 * Submit then hands to the ranking DAO. isSaved records whether the form was edited after a
 * beneficiary with memId was set, and it switches the next Save from add to edit.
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
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.metadata.Data
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt
import kotlin.math.min
import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOEntitlementPMSBYFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Read from getVoId in onCreateView; it must parse as an Int for the add and edit DAO calls to
     * run.
     */
    lateinit var voId: String
    /**
     * Host activity, cast in onAttach; onStart drives the toolbar through it.
     */
    lateinit var mListener: FIListener
    /**
     * Id of the application saved from this screen, kept as text and empty until the first save.
     * submitForRanking skips its DAO call when this does not parse as an Int, and editAndSave
     * falls back to id 0.
     */
    var idForRankOrEdit = ""
    var dialogAdapter: DocChecklistAdapter? = null
    var recycler_doc: RecyclerView? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_age: EditText? = null
    var edt_name: EditText? = null
    private var clickableOverlay: FrameLayout? = null
    var edt_ward_name: EditText? = null
    var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var metaData: List<Data>? = null
    lateinit var userDetails: UserDetails
    /**
     * One instance is reused by every add and edit, so fields set earlier, such as memId, carry
     * into later requests.
     */
    var beneficiary = Beneficiary()
    /**
     * One entry per checklist item, built in docCheck and replaced by position in
     * onListItemChecked; each request sends it as its docCheckList.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set true when a watched field changes after beneficiary.memId is set, which sends the next
     * Save down the editAndSave route; reset to false after each save.
     */
    var isSaved = false
    /**
     * Set true at the end of docCheck, which runs from onCreateView, so the checklist test in
     * validateViews passes once the view exists.
     */
    var isDocCheked = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FIListener; otherwise attaching throws RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "${requireContext()} must implement FIListener"
            )
        }
    }


    // toolbar visibility and title
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // Any mode other than Entitlements or Ranking, including View and null, gets the view
        // title.
        if (from.equals("Entitlements")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_entitlement_vo_pmsby, container, false)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()

        // userDetails must be set before the checklist load below and before docCheck, because
        // both pass it on.
        userDetails = this.getUserDetails()
        voId = this.getVoId()

        // Checklist for the current scheme id; a null result leaves the recycler with no adapter.
        var docCheckList =
            EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        docCheckList?.let { setAdapter(it) }
        initViews(view)
        // docCheck runs last and rebuilds docList from the mediator's checklist, replacing any
        // earlier contents.
        docCheck(view)
        return view
    }

    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        // In Ranking and View modes the adapter is seeded with the saved checklist statuses before
        // it is attached.
        if (from == "Ranking" || from == "View") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Fills the header texts from the crp_name, vo_name and gp_num preference strings; if the
     * preference instance is null, the texts are set to null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        edt_member = root.findViewById(R.id.edt_member)

        txt_name.text =
            VprpPreference.instance?.getString(requireActivity(), "crp_name")
        txt_voName.text =
            VprpPreference.instance?.getString(requireActivity(), "vo_name")
        txt_gpId.text =
            VprpPreference.instance?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)


        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                // gp_count is compared as text. "0" enables Update, while "3" or "10" sort after
                // "0" and disable it. A missing value leaves the button as laid out.
                val string = VprpPreference.instance?.getString(context, "gp_count")
                if (string != null) {
                    if (string > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false

                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Prefill reads the first beneficiary of the stored application, so get(0) expects
                // at least one. It runs only while the fragment is added.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())

        } else {
            //entitlement case
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // Entitlements mode starts with Save on and Submit off; Submit turns on only after a
            // successful save.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            // The ward name field is not watched, so editing it alone does not set isSaved.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_age)
        }
    }


    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Edits count only after beneficiary.memId is set; before that, the buttons and
                // isSaved are left unchanged.
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun enableDisableSaveButton(value: Boolean) {
        when {
            value -> {
                // The enabled state tints the square background with button_color, while the
                // disabled state below paints grey_next_btn instead.
                btn_save?.setBackgroundResource(R.drawable.square_button)
                val color = ContextCompat.getColor(requireContext(), R.color.button_color)
                val colorStateList = ColorStateList.valueOf(color)
                btn_save?.backgroundTintList = colorStateList
                btn_save?.setTextColor(Color.WHITE)
                btn_save?.isEnabled = true
            }
            else -> {
                btn_save?.setBackgroundResource(R.drawable.square_button)
                btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                btn_save?.setTextColor(Color.WHITE)
                btn_save?.isEnabled = false
            }
        }
    }

    private fun enableDisableSubmitButton(value: Boolean) {
        when {
            value -> {
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.isEnabled = true
            }
            else -> {
                btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
                btn_submit?.setTextColor(Color.LTGRAY)
                btn_submit?.isEnabled = false
            }
        }
    }

    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val docCheckList = VOEntMediator().getDocCheckList(
            requireActivity(), entitlements?.id.toString(), userDetails,
            DownloadHolder.downloadResponse
        )
        // One placeholder per mediator checklist item, marked verified with status 0 and ckId 0,
        // so items the user never touches are still sent.
        docList = mutableListOf()
        if (docCheckList != null) {
            for (i in docCheckList.indices) {
                docList.add(i, DocChecklist())
                docList[i].isVerified = true
                docList[i].ckCheckStatus = 0
                docList[i].ckId = 0
            }
        }
        if (from == "View") {
            // View hides the checkbox and writes the saved ids and statuses only into the
            // mediator's list; docList keeps its placeholders because Save and Update are hidden
            // in this mode.
            checkbox_docCheck.visibility = View.GONE
            val verifyDocument = applications?.docCheckList
            if (verifyDocument != null) {
                for (i in 0 until min(verifyDocument.size, docCheckList?.size ?: 0)) {
                    docCheckList?.get(i)
                        ?.id = verifyDocument[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)
                        ?.status = verifyDocument[i].ckCheckStatus
                }
            }
        } else if (from == "Ranking") {
            checkbox_docCheck.visibility = View.VISIBLE
            val verifyDocument = applications?.docCheckList
            if (verifyDocument != null) {
                // Only indices present in both lists are copied, and docList takes the saved
                // values so entries left untouched keep their stored status.
                for (i in 0 until min(verifyDocument.size, docCheckList?.size ?: 0)) {
                    docCheckList?.get(i)
                        ?.id = verifyDocument[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)
                        ?.status = verifyDocument[i].ckCheckStatus
                    docList[i].ckId = verifyDocument[i].ckId?.toIntOrNull()
                    docList[i].ckCheckStatus = verifyDocument[i].ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }
        // Every mode ends with the checkbox checked and isDocCheked set true.
        checkbox_docCheck.isChecked = true
        isDocCheked = true
    }

    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        // Confirmation shown after an add; Done closes it and also leaves the screen.
        btn_done.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }
        dialog.show()
    }


    private fun showDocumentDialog(doc: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        // The dialog is not cancelable, so Done is the only way to close it.
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = window!!.attributes

        wlp.gravity = Gravity.CENTER
        // Clears only FLAG_DIM_BEHIND by and-ing the flags with its inverse, so other window flags
        // stay set and the screen behind is not dimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val recycler_dialog_docChecklist =
            dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = mlayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), doc)
        // The adapter reports back to this fragment, just as the screen's own checklist adapter
        // does.
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // In View, Submit only closes the screen; in the other modes it submits the saved
                // id for ranking.
                if (from.equals("View")) {
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // isSaved picks the route: a saved beneficiary edited since then goes to
                // editAndSave, otherwise it is a plain save.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_update -> {
                validateViews("update")
            }
            R.id.clickableOverlay -> {
                showNonShgListDialogEnt(
                    requireContext(),
                    requireActivity(),
                    edt_member,
                    null,
                    edt_number,
                    edt_ward_name,
                    edt_age,
                    userDetails,
                    voId
                )
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. Only when all pass
     * does the mode pick a request builder, and View matches no branch.
     */
    private fun validateViews(req: String) {
        when {
            edt_member?.text.toString() == "" -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_MemName),
                    Toast.LENGTH_SHORT
                ).show()
            }
            edt_number?.text.toString() == "" -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_wardNum),
                    Toast.LENGTH_SHORT
                ).show()
            }
            edt_age?.text.toString() == "" -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_age),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Elvis binds tighter than the comparisons, so a non-numeric age becomes 0 and fails.
            // For example, 17 and 71 fail, while 18 and 70 pass.
            edt_age?.text.toString().toIntOrNull() ?: 0 < 18 ||
                    edt_age?.text.toString().toIntOrNull() ?: 0 > 70 -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_validAge),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isDocCheked == false -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_doc_check_list),
                    Toast.LENGTH_SHORT
                ).show()
            }
            from.equals("Entitlements") -> {
                addBeneficiaryRequest(req)
            }
            from.equals("Ranking") -> {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary and wraps it with voRequest basic details, one
     * empty OtherDetails, ranking "false" and docList.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = arrayListOf()

        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiaryList.add(0, beneficiary)

        val requests = Request()
        requests.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requests.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = arrayListOf()
        otherDetails.add(0, OtherDetails())
        requests.ranking = "false"
        requests.docCheckList = docList
        requests.otherDetails = otherDetails

        val addBenfRequest = AddBeneficiaryRequest()
        addBenfRequest.request = requests
        // editAndSave hands off to editBeneficiaryRequest, which builds its own request for
        // idForRankOrEdit; the request built above reaches the DAO only on a plain save.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBenfRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = arrayListOf()

        // editAndSave targets the application saved from this screen, while update targets the
        // application passed to newInstance.
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        // Only this path sets memberName, and it leaves ranking unset.
        beneficiary.memberName = edt_member?.text.toString()
        beneficiaryList.add(0, beneficiary)

        val editAndRequest = Request()
        editAndRequest.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        editAndRequest.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = arrayListOf()
        otherDetails.add(0, OtherDetails())
        editAndRequest.docCheckList = docList
        editAndRequest.otherDetails = otherDetails

        val editAndBenfRequest = AddBeneficiaryRequest()
        editAndBenfRequest.request = editAndRequest
        editAndUpdate(editAndBenfRequest, req)
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        var add: EntitlementApplication? = null
        val entitlementId = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        // Both voId and the scheme id must parse as an Int; otherwise add stays null and the block
        // below is skipped without any message.
        val voIdValue = voId.toIntOrNull()
        if (voIdValue != null) {
            val entitlementIdValue = entitlementId.toIntOrNull()
            if (entitlementIdValue != null) {
                add = dao.addEntitlementRequest(
                    requireActivity(), userDetails, addRequest, entitlementIdValue,
                    voIdValue, 0
                )
            }
        }
        if (null != add) {
            // Stores the new id so that Submit and later edits refer to this application. Clearing
            // isSaved and swapping the buttons keeps Save off until the next edit.
            idForRankOrEdit = add.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        var id = 0
        if (req == "editAndSave") {
            // Ids that fail to parse fall back to 0, and 0 is passed to the DAO as it is.
            id = idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            id = applications?.id ?: 0
        }
        var edit: EntitlementApplication? = null
        // The DAO call happens only when the entitlement id and voId both parse as Int; otherwise
        // edit stays null, the update is not reported, and the save message below is still shown.
        edit = entitlements?.id?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                entitlementId.toIntOrNull()?.let { entitlementIdValue ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(), userDetails, editRequest, entitlementIdValue,
                        voIdValue, 0, id
                    )
                }
            }
        }
        // A successful update leaves the screen, while the save branches stay and enable Submit
        // for the saved id.
        if (req == "update") {
            if (edit != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                navigationManager?.navigateBack()
            }
        } else {
            // When edit is null this stores the text "null", which later fails toIntOrNull, so
            // submitForRanking skips its DAO call.
            idForRankOrEdit = edit?.id.toString()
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

    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        // The DAO call runs only if the saved id parses; the toast and the navigation happen
        // either way.
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        navigationManager?.navigateBack()
    }


    companion object {
        /**
         * Sets the shared companion fields, then returns a new fragment. data must be an
         * Entitlements, and outside Entitlements mode data2 must be an EntitlementApplication, or
         * the casts throw.
         */
        fun newInstance(
            fromWhere: String, data: Any?, data2: Any?
        ): VOEntitlementPMSBYFragment {
            from = fromWhere
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementPMSBYFragment()
        }

        /**
         * Companion fields are shared by every instance, so the latest newInstance call decides
         * what any instance of this fragment shows.
         */
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
    }

    /**
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Selection and long-click callbacks do nothing; only checklist ticks change state.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(
        itemId: Int, data: Any?, position: Int, isLongClick: Boolean) {

    }

    /**
     * Replaces the docList entry at the adapter position with the item's id and status. set needs
     * docList to already hold that index, which docCheck supplies from the mediator's list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, isChecked: String) {
        val docList2 = data as DocCheckList
        val dt = DocChecklist()
        dt.ckId = docList2.id
        dt.ckCheckStatus = docList2.status
        dt.isVerified = true
        docList.set(position, dt)
    }
}
