/*
 * Drives one screen that adds, edits or shows a single beneficiary's application for an
 * entitlement scheme, with a document checklist beneath the form. The companion's static fields
 * pick the mode and data before the fragment is created, and every lifecycle and click method
 * reads them. onCreateView loads the checklist, fills the form and builds docList, which is the
 * payload sent on save. Save, update and submit then move through validateViews into the add or
 * edit request builders, the DAO calls and navigation back. isSaved and idForRankOrEdit link a
 * first save to later edits and to submission for ranking.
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

import java.util.Objects

import kotlin.math.min

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOEntitlementUJJWALAFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Set in onAttach, so it may only be used after the fragment is attached.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    lateinit var mlayoutManager: LinearLayoutManager

    var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_member: EditText? = null
    var recycler_doc: RecyclerView? = null
    var dialogAdapter: DocChecklistAdapter? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_name: EditText? = null

    /**
     * Becomes true when the user types after a first save. The next save then goes through
     * "editAndSave" instead of creating a new record.
     */
    var isSaved: Boolean = false
    /**
     * Id of the record saved from this screen, as text. It stays empty until addBeneficiary
     * succeeds and is parsed back with toIntOrNull by later edits and by submitForRanking.
     */
    var idForRankOrEdit: String = ""

    private var isDocCheked: Boolean = false

    /**
     * One object is reused across saves. Once addBeneficiaryRequest has set bfyName, the text
     * watchers start treating edits as changes to saved data.
     */
    var beneficiary = Beneficiary()
    var metaData: List<Data>? = null

    /**
     * One entry per checklist row from the mediator. Its contents are sent as docCheckList in both
     * add and edit requests, and onListItemChecked replaces entries by position.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()
    private var clickableOverlay: FrameLayout? = null


    /**
     * These values are static and are shared by every instance. newInstance must run before the
     * fragment is shown because onStart, onCreateView and the click handlers read them.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        /**
         * fromWhere picks the mode: "Entitlements" adds, "Ranking" edits and any other value
         * views. A null data, or a null data2 outside add mode, makes the non-null cast throw.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOEntitlementUJJWALAFragment {
            from = fromWhere
            if (from == "Entitlements") {
                // In add mode applications is not reassigned, so it keeps whatever an earlier call
                // stored.
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementUJJWALAFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener, or attaching fails with a RuntimeException.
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
        mListener.showHome(true, 2)

        // Any from value other than "Entitlements" or "Ranking", including "View", gets the view
        // title.
        if (from == "Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(
            R.layout.fragment_entitlement_vo_ujjwala, container, false
        )
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        edt_member = root.findViewById(R.id.edt_member)
        edt_ward_name = root.findViewById(R.id.edt_ward_name)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.apply {
            hasFixedSize()
            layoutManager = mlayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        // docCheck needs userDetails, so it must be set before that call further down.
        userDetails = getUserDetails()
        voId = getVoId()

        val entitlementDao = EntitlementDao()
        val docCheckList =
            entitlementDao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        // When the DAO returns null, no adapter is set and the list stays empty.
        docCheckList?.let { setAdapter(it) }
        initViews(root)
        docCheck(root)
        return root
    }

    private fun setAdapter(
        listDoc: List<DocCheckList>
    ) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        // Stored check statuses are restored into the adapter when editing from Ranking or viewing.
        if (from == "Ranking" || from == "View") {
            // initializeStatus gets the statuses stored on the application. In add mode nothing is
            // restored.
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    private fun initViews(root: View) {
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        clickableOverlay = root.findViewById<FrameLayout>(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        // Ranking shows only Update and fills the form from the stored application. View shows
        // only Submit, which just navigates back in that mode. Add mode shows Save and Submit and
        // watches the fields for edits.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // Not allow edit if GP is done
            val string = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (string != null) {
                // This compares strings, so it is lexicographic: "3" or "10" counts as greater
                // than "0" and disables Update, while "0" leaves it enabled. A missing preference
                // leaves the button as the layout defines it.
                if ((string > ("0"))) {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled = true
                }
            }

            // beneficiaries.get(0) assumes a non-empty list. An empty list throws, while a null
            // list just leaves the field unset.
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            // At the start Save is active and Submit is not. Submit is only enabled after a save
            // succeeds.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)

            // The ward name field is not watched, so changing only that field does not re-enable
            // Save.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
        }
    }

    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Before the first save bfyName is null and typing changes nothing. After a save,
                // any edit marks the form dirty and blocks Submit until it is saved again.
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    private fun enableDisableSaveButton(flag: Boolean) {

        // The enabled state tints the background with button_color. The disabled state sets a flat
        // grey background colour instead.
        if (flag) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(color)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        // Done closes the confirmation and also leaves the screen.
        btn_done.setOnClickListener {
            dialog.dismiss()
            getNavigationManager()?.navigateBack()
        }
        dialog.show()
    }

    private fun enableDisableSubmitButton(flag: Boolean) {
        if (flag) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            // When disabled the button keeps white-on-grey styling by turning its text grey on the
            // square background.
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    private fun docCheck(root: View) {
        val txt_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
        val checkBox: CheckBox = root.findViewById(R.id.checkbox_docCheck)
        val entDao = VOEntMediator()
        // This is a second fetch of the checklist, done through the mediator with the cached
        // download response. docList is sized from this list, not from the adapter's list.
        val docCheckList =
            entDao.getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails,
                DownloadHolder.downloadResponse
            )
        docList = mutableListOf()
        // Each row starts as verified with id 0 and status 0. For example, five fetched rows give
        // five such placeholders in docList.
        docCheckList?.forEachIndexed { index, data ->
            val docCheckList = DocChecklist()
            docCheckList.isVerified = true
            docCheckList.ckCheckStatus = 0
            docCheckList.ckId = 0
            docList.add(index, docCheckList)
        }
        if (from == "View") {
            checkBox.visibility = View.GONE
            val list1 = applications?.docCheckList
            // Only the overlapping prefix is copied. With three stored rows and five fetched ones,
            // rows 0 to 2 get stored ids and statuses and rows 3 and 4 keep theirs. ckId text that
            // is not a number becomes a null id.
            val minSize = min(list1?.size ?: 0, docCheckList?.size ?: 0)
            for (i in 0..<minSize) {
                docCheckList?.get(i)?.id = list1?.get(i)?.ckId?.toIntOrNull()
                docCheckList?.get(i)?.status = list1?.get(i)?.ckCheckStatus
            }
        } else if (from == "Ranking") {
            checkBox.visibility = View.VISIBLE
            val list1 = applications?.docCheckList
            if (list1 != null) {
                // Only the overlapping prefix is copied, and the stored statuses also seed docList
                // so rows left untouched keep their saved values on update.
                for (i in 0..<min(list1.size, docList.size)) {
                    docCheckList?.get(i)?.id = list1[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = list1[i].ckCheckStatus
                    docList[i].ckId = list1[i].ckId?.toIntOrNull()
                    docList[i].ckCheckStatus = list1[i].ckCheckStatus
                }
            }
        } else checkBox.visibility = View.VISIBLE
        // The checkbox and isDocCheked are set to true on every path through this method,
        // including View where the box is hidden.
        checkBox.isChecked = true
        isDocCheked = true
    }

    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        // requireNonNull throws if the dialog has no window.
        val window = Objects.requireNonNull(dialog.window)
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed. The dialog cannot
        // be cancelled, so Done is the only way to close it.
        lp?.flags = lp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = lp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val recyclerView = dialog.findViewById<View>(
            R.id.recycler_dialog_docChecklist
        ) as RecyclerView
        val btn_done = dialog.findViewById<View>(
            R.id.btn_done
        ) as AppCompatButton

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.run {
            hasFixedSize()
            layoutManager = mLayoutManager
            itemAnimator = DefaultItemAnimator()
        }
        val adapter = DocChecklistAdapter(requireActivity(), list)
        // Checks made in this dialog also arrive at onListItemChecked and update docList by
        // position.
        adapter.setListener(this)
        recyclerView.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // isSaved picks the path. False creates a new record. True edits the record saved
            // earlier, via addBeneficiaryRequest, which forwards to editBeneficiaryRequest.
            R.id.btn_save -> if (isSaved) {
                validateViews("editAndSave")
            } else {
                validateViews("save")
            }

            // In View mode Submit only leaves the screen. Otherwise it submits the saved record
            // for ranking.
            R.id.btn_submit -> if (from == "View") {
                getNavigationManager()?.navigateBack()
            } else {
                submitForRanking()
            }

            R.id.btn_update -> validateViews("update")
            R.id.clickableOverlay -> {
                // The picker gets the member, head, ward number and ward name fields along with
                // userDetails and voId.
                showNonShgListDialogEnt(requireContext(), requireActivity(), edt_member, edt_head, edt_number, edt_ward_name, null, userDetails, voId)
            }
        }
    }

    private fun validateViews(req: String) {
        // Fields are checked in order and only the first empty one is reported. The ward name is
        // not required.
        if (edt_member?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT)
                .show()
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
            // Only add and edit modes build a request. In View mode a valid form does nothing
            // here.
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        // A ward number that is not an integer is stored as null instead of failing.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaryList

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        otherDetailsList.add(0, OtherDetails())

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" the beneficiary fields set above are reused, but addRequest itself is
        // dropped and a fresh edit request is built.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }

    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()

        if (req == "editAndSave") {
            // After a save in this screen the id comes from idForRankOrEdit. In Ranking mode it
            // comes from the stored application.
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        beneficiaryList.add(0, beneficiary)

        val request1 = Request()
        request1.beneficiaries = beneficiaryList

        val basicDetails1 = BasicDetails()
        basicDetails1.voRequest = true
        request1.basicDetails = basicDetails1

        val otherDetailsList1: MutableList<OtherDetails> = mutableListOf()
        otherDetailsList1.add(0, OtherDetails())

        request1.docCheckList = docList
        request1.otherDetails = otherDetailsList1

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request1

        editAndUpdate(editRequest, req)
    }

    private fun addBeneficiary(
        addRequest: AddBeneficiaryRequest
    ) {
        val entitlementDao = EntitlementApplicationDao()
        // The DAO is only called when both the entitlement id and voId parse as integers.
        // Otherwise application is null and the method does nothing, with no message.
        val application = entitlements?.id?.toString()?.toIntOrNull()
            ?.let {
                voId.toIntOrNull()?.let { it1 ->
                    entitlementDao.addEntitlementRequest(
                        requireActivity(), userDetails, addRequest,
                        it, it1, 0
                    )
                }
            }
        // On success the new record's id is kept for later edits and submission, and the buttons
        // switch so Submit is enabled and Save is not until the next edit.
        if (application != null) {
            idForRankOrEdit = application.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(
        editRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // If the id cannot be parsed or is missing, 0 is passed as the beneficiary id.
        val beneficiaryId = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else applications?.id ?: 0

        val applicationId = entitlements?.id
        // As with adding, the DAO runs only when both the entitlement id and voId parse as
        // integers.
        val editEntitlementRequest = applicationId?.let {
            voId.toIntOrNull()?.let { it1 ->
                it.toIntOrNull()?.let { it2 ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(), userDetails, editRequest,
                        it2, it1, 0, beneficiaryId
                    )
                }
            }
        }

        // In update mode, success shows a message and goes back, while a null result stays silent
        // on the form.
        if ((req == "update")) {
            if (editEntitlementRequest != null) {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                getNavigationManager()?.navigateBack()
            }
        } else {
            // When the result or its id is null this stores the text "null". That later parses to
            // null, so submitForRanking then makes no DAO call.
            idForRankOrEdit = if (editEntitlementRequest?.id == null) {
                null
            } else {
                editEntitlementRequest.id.toString()
            }.toString()

            // This message and the button switch happen in save mode whether or not the edit
            // returned a result.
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
        val de = EntitlementApplicationRankingDao()
        // When idForRankOrEdit does not parse, no submission is made, but the toast still shows
        // and the screen still closes.
        idForRankOrEdit.toIntOrNull()?.let { de.submitForRanking(requireActivity(), it, userDetails) }
        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {}

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    /**
     * Each check replaces the docList entry at the same position with the row's current id and
     * status. position must be within docList, which has one entry per row from the mediator list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val item = data as DocCheckList
        val docCheckList = DocChecklist()
        docCheckList.ckId = item.id
        docCheckList.ckCheckStatus = item.status
        docCheckList.isVerified = true
        docList.set(position, docCheckList)
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }

    /**
     * The host contract checked in onAttach. It adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {}
}
