/*
 * Runs one screen for adding, editing or viewing a single beneficiary application under an
 * entitlement, with a document checklist and a choice between new and repair. The mode and the
 * records it works on come from static companion fields that newInstance sets before the fragment
 * exists: "Entitlements" adds, "Ranking" edits and any other value views. onCreateView loads the
 * checklist into the recycler, initViews fills the fields and picks the visible buttons, and
 * docCheck builds docList to match the checklist position by position. Button clicks pass through
 * validateViews into request builders that write through the DAOs. The record id from the latest
 * save is kept in idForRankOrEdit, and submitForRanking later reads it.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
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

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Hosts must implement FIListener, or onAttach throws. Every instance reads its mode, entitlement
 * and application from the companion, so newInstance has to run before the fragment is shown.
 */
class VOEntitlementSBMFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Set in onAttach before any lifecycle method that uses it, which is why lateinit is enough
     * here.
     */
    lateinit var mListener: FIListener
    var recycler_doc: RecyclerView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var radio_new: RadioButton? = null
    var radio_repair: RadioButton? = null
    var radioGroupToiletRepair: RadioGroup? = null
    var metaData: List<Metadata>? = null
    /**
     * Holds the id, as text, of the record returned by the latest add or edit save. It stays empty
     * until a save succeeds, so submit does nothing before then.
     */
    var idForRankOrEdit = ""
    /**
     * Becomes true when a watched field changes while beneficiary.memId is non-null. In that state
     * the save button takes the "editAndSave" path, and each save sets it back to false.
     */
    var isSaved = false
    /**
     * A single object reused by every request this screen builds, so fields set by one save, such
     * as id, carry over to the next.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var isNew = false
    /**
     * Holds one request entry per checklist row, matched by index to adapter positions. docCheck
     * replaces the list, and onListItemChecked overwrites entries in it by position.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: List<DocChecklist> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null
    private var clickableOverlay: FrameLayout? = null

    /**
     * validateViews needs this to be true. docCheck sets it on every path.
     */
    private var isDocCheked = false


    /**
     * The context must be a FIListener. Otherwise a RuntimeException stops the attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // Sets the toolbar title by mode: add for "Entitlements", edit for "Ranking" and view for
        // anything else.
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
    ): View? {
        // Inflate the layout for this fragment
        val view: View =
            inflater.inflate(R.layout.fragment_entitlement_vo_sbm, container, false)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)
        // userDetails and voId are set before the checklist lookup, docCheck and initViews,
        // because all of them read these values.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        userDetails = getUserDetails(this)
        voId = getVoId(this)

        val entitlementDao = EntitlementDao()
        // The entitlement id is turned into text, so a null entitlements gives the text "null" as
        // the lookup key.
        val docChecklist =
            entitlementDao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        if (from != "Entitlements") {
            // In "Ranking" mode this writes the member name first, and initViews then replaces it
            // with bfyName.
            if (from == "Ranking") {
                edt_member?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            }
        }
        // When the lookup returns null, the recycler gets no adapter and no rows appear.
        if (docChecklist != null) {
            setAdapter(docChecklist)
        }
        initViews(view)
        docCheck(view)
        return view
    }


    /**
     * Wraps the checklist in an adapter that reports checks back to this fragment. In "Ranking"
     * mode the adapter also starts from the application's saved checklist states.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Binds the buttons and fields, then sets which buttons are visible and what the fields hold
     * for the current mode. It ends by loading metaData, which the request builders need.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        radio_new = root.findViewById(R.id.radio_new)
        radio_repair = root.findViewById(R.id.radio_repair)
        radioGroupToiletRepair = root.findViewById(R.id.radioGroupToiletRepair)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        // The overlay is the only way to open the member picker, and it is wired in every mode.
        clickableOverlay!!.setOnClickListener(this)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        Log.d("checkingFrom", from.toString())
        // Edit mode shows only the update button and fills every field from the first beneficiary
        // of the application.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            val size = applications?.metadata?.size ?: 0
            for (i in 0 until size) {
                // Only a metadata entry keyed "newToiletOrIndicator" sets the radios. The value
                // "Repair Old" selects repair, and any other value, null included, selects new. If
                // several entries match, the last one decides.
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newToiletOrIndicator") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Repair Old") {
                        radio_repair?.isChecked = true
                        radio_new?.isChecked = false
                    } else {
                        radio_new?.isChecked = true
                        radio_repair?.isChecked = false
                    }
                }
            }
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                // The comparison is between strings, so it is ordered character by character: "1",
                // "05" and "10" all disable update, while "0" and "" enable it. When the
                // preference is missing, the button stays as the layout defines it.
                if (gpCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_update?.isEnabled = true
                }
            }
            Log.d("chekinhApplication", applications?.beneficiaries?.get(0)?.bfyName+" "+applications?.beneficiaries?.get(0)?.bfyHhHead+" "+applications?.beneficiaries?.get(0)?.bfyWardNo+" "+applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            // A null ward number becomes the text "null", because toString is called on the
            // nullable value.
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            val size = applications?.metadata?.size ?: 0
            for (i in 0 until size) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newToiletOrIndicator") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Repair Old") {
                        radio_repair?.isChecked = true
                        radio_new?.isChecked = false
                    } else {
                        radio_new?.isChecked = true
                        radio_repair?.isChecked = false
                    }
                }
            }
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
        }
        getMetaData_2()

    }

    /**
     * A change counts only when beneficiary.memId is already set. In that case it flags the form
     * as saved-and-edited and re-enables save.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }


        })
    }

    /**
     * true gives a tinted, clickable save button. false paints it grey and disables it, which is
     * how each successful save shows there are no new changes.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val buttoncolor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(buttoncolor)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    /**
     * Switches submit between blue and enabled, or grey with light-grey text and disabled.
     */
    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.setTextColor(Color.LTGRAY)

            btn_submit?.isEnabled = false
        }
    }

    /**
     * First fills docList with a placeholder for every checklist entry, marked verified with
     * status 0 and id 0. It then copies saved ids and statuses into the first min(saved,
     * checklist) positions. For example, with 3 saved entries and 5 checklist rows, rows 0 to 2
     * take the saved values and rows 3 and 4 keep their placeholders.
     */
    private fun docCheck(root: View) {
        val txtDocCheck: TextView = root.findViewById(R.id.txt_docCheck)
        val checkbox: CheckBox = root.findViewById(R.id.checkbox_docCheck)
        val mediator = VOEntMediator()
        // This list comes from the mediator, not from the EntitlementDao lookup the adapter uses.
        // docList positions match adapter positions only when both return the same number of
        // entries.
        val docCheckList = mediator.getDocCheckList(
            requireActivity(), entitlements?.id.toString(), userDetails,
            DownloadHolder.downloadResponse
        )
        // docList starts over here. If the mediator returns null, docList stays empty.
        docList = ArrayList()
        docCheckList?.size?.let {
            for (i1 in 0 until it) {
                val ediDocCheckListRequest = DocChecklist()
                ediDocCheckListRequest.isVerified = true
                ediDocCheckListRequest.ckCheckStatus = 0
                ediDocCheckListRequest.ckId = 0
                docList.add(i1, ediDocCheckListRequest)
            }
        }
        when (from) {
            "View" -> {
                checkbox.visibility = View.GONE
                val docCheckListEdit = applications?.docCheckList
                if (docCheckListEdit != null) {
                    val min = Math.min(docCheckListEdit.size, docCheckList?.size ?: 0)
                    for (i in 0 until min) {
                        // toIntOrNull turns a non-numeric saved ckId into a null id. In "View"
                        // mode only the mediator's list changes, not docList.
                        docCheckList?.get(i)?.id = docCheckListEdit[i]?.ckId?.toIntOrNull()
                        docCheckList?.get(i)?.status = docCheckListEdit[i]?.ckCheckStatus
                    }
                }
            }
            "Ranking" -> {
                checkbox.visibility = View.VISIBLE
                val editDocCheckList = applications?.docCheckList
                if (editDocCheckList != null) {
                    // Like the "View" branch, this copies only as many entries as both lists hold,
                    // and also carries the saved states into docList.
                    val min = Math.min(editDocCheckList.size, docCheckList?.size ?: 0)
                    for (i in 0 until min) {
                        docCheckList?.get(i)?.id = editDocCheckList[i].ckId?.toIntOrNull()
                        docCheckList?.get(i)?.status = editDocCheckList[i].ckCheckStatus
                        docList[i].ckId = editDocCheckList[i].ckId?.toIntOrNull()
                        docList[i].ckCheckStatus = editDocCheckList[i].ckCheckStatus
                    }
                }
            }
            else -> {
                // Add mode keeps every placeholder as it is.
                checkbox.visibility = View.VISIBLE


            }
        }
        // The checkbox starts checked and the flag is set in all three modes, so the doc-check
        // condition in validateViews always holds after creation.
        checkbox.isChecked = true
        isDocCheked = true

    }


    /**
     * Shows the checklist in a dialog that the user cannot cancel and that does not dim what is
     * behind it. Its adapter reports to this fragment, so checks made here also update docList by
     * position. Done only closes the dialog.
     */
    private fun showDocumentDialog(listDoc: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) {
            // Clears only the dim-behind bit and leaves the other window flags as they are.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        // Fills the width of the screen and wraps the height of the content.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val doc_recycler: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        val layoutManager = LinearLayoutManager(requireActivity())
        doc_recycler.hasFixedSize()
        doc_recycler.layoutManager = layoutManager
        doc_recycler.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), listDoc)
        adapter.setListener(this)
        doc_recycler.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }


    /**
     * Confirms an add. Pressing Done both closes the dialog and leaves the screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        btn_done.setOnClickListener {
            dialog.dismiss()
            getNavigationManager()?.navigateBack()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In view mode submit only navigates back. In any other mode it submits the stored
                // record for ranking.
                if (from == "View") {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // After a successful save followed by edits, the save button updates the same
                // record instead of adding a new one.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_update -> {
                validateViews("update")
            }
            // Opens the dialog from showNonShgListDialogEnt and passes it the four edit fields,
            // plus the user and VO details.
            R.id.clickableOverlay -> {
                showNonShgListDialogEnt(
                    requireContext(), requireActivity(),
                    edt_member, edt_head, edt_number, edt_ward_name, null, userDetails, voId
                )
            }
        }
    }

    /**
     * Checks member, head of household and ward number in that order, then the doc-check flag. The
     * first check that fails shows its message and stops. The ward name is not required. In view
     * mode a valid form builds nothing, because neither branch below matches.
     */
    private fun validateViews(req: String) {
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
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Copies the fields into the shared beneficiary with age 0. The ward number goes through
     * toIntOrNull, so "12a" becomes null. The first metadata entry gives the key id; a null
     * metaData leaves the key null, and a non-null list must hold at least one entry. The radio
     * choice becomes "New" or "Repair Old", and it is left unset when neither radio is checked.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaryList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.isVoRequest = true
        request.basicDetails = basicDetails
        val otherList: MutableList<OtherDetails> = ArrayList()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        if (radio_new?.isChecked == true)
            otherDetails.applMdValue = "New"
        else if (radio_repair?.isChecked == true)
            otherDetails.applMdValue = "Repair Old"
        otherList.add(0, otherDetails)
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // For "editAndSave" this request is dropped, and editBeneficiaryRequest builds a new one
        // for the stored record.
        if (req == "editAndSave")
            editBeneficiaryRequest(req)
        else
            addBeneficiary(addBeneficiaryRequest)

    }

    /**
     * Builds an edit request the same way as an add, but it also sets memberName and leaves
     * ranking unset. For "editAndSave" the beneficiary id is the record saved earlier on this
     * screen. For "update" it is the id of the application being edited.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = java.util.ArrayList()
        if (req == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.id
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        beneficiaryList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.isVoRequest = true
        request.basicDetails = basicDetails
        val otherList: MutableList<OtherDetails> = java.util.ArrayList()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        if (radio_new?.isChecked == true)
            otherDetails.applMdValue = "New"
        else if (radio_repair?.isChecked == true)
            otherDetails.applMdValue = "Repair Old"
        otherList.add(0, otherDetails)
        request.docCheckList = docList
        request.otherDetails = otherList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Loads the metadata keys for this entitlement. The request builders read the first key's id.
     */
    private fun getMetaData_2() {
        val mediator = VOEntMediator()
        metaData = mediator.getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse
        )
    }

    /**
     * The entitlement id and voId must both parse as integers; if either does not, the DAO is
     * never called and nothing visible happens. On a returned record it stores the id for later
     * edits and submit, shows the confirmation, clears isSaved and greys out save.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementApplication = entitlements?.id.toString().toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest, it, it1, 0
                )
            }
        }
        if (entitlementApplication != null) {
            idForRankOrEdit = entitlementApplication.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
        }
    }

    /**
     * The record id is the stored idForRankOrEdit for "editAndSave" and the application's id
     * otherwise, and falls back to 0 when neither can be used. The DAO is called only when both
     * voId and the entitlement id parse as integers.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val nRLMUserId = if (req=="editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementApplication = entitlements?.id?.let {
            voId.toIntOrNull()?.let { it1 ->
                it.toIntOrNull()?.let { it2 ->
                    entitlementApplicationDao.editEntitlementRequest(
                        requireActivity(),
                        userDetails, editRequest, it2, it1, 0, nRLMUserId
                    )
                }
            }
        }
        // For "update" the screen closes only when editEntitlementRequest returned a record.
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
            // For saves, the toast and button reset run whether or not a record came back. A null
            // result stores the text "null", which submitForRanking cannot parse, so a later
            // submit does nothing.
            idForRankOrEdit = entitlementApplication?.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
        }

    }

    /**
     * Submits the stored record for ranking, then confirms with a toast and leaves the screen.
     */
    private fun submitForRanking() {
        val entitlementApplicationDao = EntitlementApplicationRankingDao()
        // If nothing was saved idForRankOrEdit is empty and no submit happens.
        idForRankOrEdit.toIntOrNull()?.let { it1 ->
            entitlementApplicationDao.submitForRanking(requireActivity(),
                it1, userDetails)
            Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        }

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * This static state is shared by every instance and stays as the last newInstance call left
     * it. A fragment recreated without newInstance therefore sees whatever values were set most
     * recently.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null

        /**
         * In any mode other than "Entitlements", data2 must be a non-null EntitlementApplication,
         * or the cast throws. In "Entitlements" mode, applications keeps the value from the
         * previous call.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOEntitlementSBMFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
                Log.d("checkingAllDAta", applications.toString()+" "+entitlements.toString())
            }
            return VOEntitlementSBMFragment()

        }
    }

    /**
     * Lets the host activity drive the toolbar and navigation for this fragment.
     */
    interface FIListener : FragmentInteractionListener
    /**
     * Replaces the docList entry at the adapter position with the item's current id and status,
     * marked verified. The checked argument is not used, and position must already exist in
     * docList.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val checklist = data as DocCheckList
        val ediDocCheckListRequest = DocChecklist()
        ediDocCheckListRequest.ckId = checklist.id
        ediDocCheckListRequest.ckCheckStatus = checklist.status
        ediDocCheckListRequest.isVerified = true
        docList[position] = ediDocCheckListRequest
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }
}
