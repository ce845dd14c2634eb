/*
 * Collects one beneficiary's member name, household head, ward number and ward name for a VO-level
 * entitlement, along with a document checklist, and stores the record through the offline
 * entitlement DAOs. The companion's from value, set by newInstance, picks the mode: "Entitlements"
 * adds a new record, "Ranking" edits a stored application through Update, and "View" fills the
 * fields from a saved application, where Submit only navigates back. onCreateView builds the
 * inline checklist, wires the views in initViews and seeds docList in docCheck. Checklist ticks
 * reach onListItemChecked and overwrite docList entries, and every save request carries docList.
 * In add mode the first Save keeps the new record's id in idForRankOrEdit, later edits turn Save
 * into an edit of that id, and Submit passes the id to the ranking DAO.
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
import android.widget.LinearLayout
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

/**
 * Acts as its own click listener for the buttons and the overlay, and as the checklist adapters'
 * listener, so all user actions arrive at onClick and onListItemChecked.
 */
class VOEntitlementSaubhagyaFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var recycler_doc: RecyclerView? = null
    var edt_ward_name: EditText? = null

    var btn_submit: AppCompatButton? = null
    private var clickableOverlay: FrameLayout? = null

    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    /**
     * Holds a field that the methods shown here never read or write.
     */
    var metaData: List<Data>? = null

    /**
     * Inline checklist adapter built in setAdapter. showDocumentDialog creates its own local
     * adapter instead of using this one.
     */
    var dialogAdapter: DocChecklistAdapter? = null
    /**
     * Assigned in onAttach, which throws if the host activity lacks FIListener. onStart depends on
     * it being set.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * Set to true at the end of docCheck, which onCreateView always runs. As a result, the
     * checklist test in validateViews passes once the view exists.
     */
    var isDocCheked = false

    /**
     * True means the fields were edited after a successful save. onClick then routes Save as
     * "editAndSave" against idForRankOrEdit. A successful save resets it to false.
     */
    var isSaved = false

    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * Empty until a save returns a record. While empty, the text watchers do nothing.
     * submitForRanking parses this value, and an empty or non-numeric value makes it skip the DAO
     * call.
     */
    var idForRankOrEdit: String = ""

    /**
     * One instance is reused across every save on this screen, so fields set by an earlier
     * request, such as id, stay on it for later ones.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * One entry per checklist item, indexed like the adapter positions. docCheck fills it and
     * onListItemChecked replaces entries by position.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()


    /**
     * Fails fast when attached to an activity that cannot receive toolbar calls. Without the
     * check, the later use of the lateinit mListener would throw anyway.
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
     * Chooses the toolbar title from the static from value: add, edit for "Ranking", and view for
     * anything else, including null.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from == "Entitlements") {
            val tittle = getString(R.string.lbl_addBeneficiary)
            mListener.setToolbarTitle(tittle)
        } else if (from == "Ranking") {
            val tittle = getString(R.string.lbl_editBeneficiary)
            mListener.setToolbarTitle(tittle)
        } else {
            val tittle = getString(R.string.lbl_viewBeneficiary)
            mListener.setToolbarTitle(tittle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_entitlement_vo_saubhagya, container, false)
        // edt_member and edt_ward_name are looked up here rather than in initViews. initViews
        // fills and watches edt_member in the same pass, so they must already be bound by then.
        recycler_doc = view.findViewById<View>(R.id.recycler_dialog_docChecklist) as RecyclerView?
        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        // userDetails and voId must be set before the DAO query below and before docCheck, since
        // both pass userDetails. The click handlers later read voId.
        userDetails = getUserDetails(this)
        voId = getVoId(this)
        val dao = EntitlementDao()
        // Loads the checklist items for this entitlement. A null result leaves recycler_doc
        // without an adapter.
        val data = dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        if (data != null) {
            setAdapter(data);
        }
        initViews(view)
        docCheck(view)
        return view
    }

    /**
     * Builds the inline checklist with this fragment as the listener, so each tick lands in
     * onListItemChecked with its adapter position.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter!!.setListener(this@VOEntitlementSaubhagyaFragment)
        // Ranking and View restore the saved ticks into the inline list.
        if (from == "Ranking" || from == "View") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Binds the buttons and the overlay, then sets button visibility and field contents by mode.
     * Ranking and View copy the first beneficiary of the stored application into the fields. Only
     * the add branch attaches text watchers and sets the initial Save-on and Submit-off state.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        clickableOverlay!!.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // gp_count is compared as a string, not as a number. Example: "2" sorts after "0", so
            // Update is greyed and disabled; "0" gives 0, so Update stays enabled. When the
            // preference is null, the layout's default state is kept.
            val count = VprpPreference.instance?.getString(context, "gp_count")
            if (count != null) {
                if (count.compareTo("0") > 0) {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_update?.isEnabled = true
                }
            }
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
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            // Only member, head, number and name get watchers, so changing just the ward name does
            // not force a new Save.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
        }

    }

    /**
     * Attaches a watcher whose only work happens in onTextChanged. setText from code also fires
     * it, so filling a field after a save has the same effect as typing.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Edits only count once a record has been saved; after that, any change forces
                // Save again and blocks Submit until it succeeds.
                if (idForRankOrEdit.isNotEmpty()) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Enabled shows the themed tint with white text. Disabled swaps in a grey background color and
     * blocks clicks.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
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

    /**
     * Enabled uses the blue rounded background. Disabled uses the square background with grey text
     * and blocks clicks.
     */
    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Builds docList with one placeholder per item from the mediator's checklist: ckId 0, status
     * 0, verified. Ranking then overwrites the placeholders from the saved application. The
     * visible checkbox is always ticked and isDocCheked is always set.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val mediatior = VOEntMediator()
        var listDoc = mediatior.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails,
            DownloadHolder.downloadResponse
        )
        docList = mutableListOf()
        if (listDoc != null) {
            val listSize = listDoc.size

            for (i in 0 until listSize) {
                val docCheckList = DocChecklist()
                docCheckList.isVerified = true
                docCheckList.ckCheckStatus = 0
                docCheckList.ckId = 0
                docList.add(i, docCheckList)
            }
        }
        if (from == "View") {
            checkbox_docCheck.visibility = View.GONE
            // This local docList shadows the field. The field is reached as this.docList in the
            // Ranking branch.
            val docList = applications?.docCheckList
            if (docList != null) {
                // Copies by position only up to the shorter list. Example: 3 saved entries against
                // 5 items update indices 0 to 2 and leave 3 and 4 as they were. ckId is parsed
                // with toIntOrNull, so a non-numeric saved id becomes null.
                val minSize = min(docList.size, listDoc?.size ?: 0)
                for (i in 0 until minSize) {
                    listDoc?.get(i)?.id = docList[i].ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = docList[i].ckCheckStatus
                }
            }
        } else if (from == "Ranking") {
            checkbox_docCheck.visibility = View.VISIBLE
            val docList = applications?.docCheckList
            if (docList != null) {
                val minSize = min(docList.size, listDoc?.size ?: 0)
                for (i in 0 until minSize) {
                    listDoc?.get(i)?.id = docList[i].ckId?.toIntOrNull()
                    listDoc?.get(i)?.status = docList[i].ckCheckStatus
                    // Unlike View, Ranking also seeds the request list, so an Update without new
                    // ticks resends the saved checklist.
                    this.docList[i].ckId = docList[i].ckId?.toIntOrNull()
                    this.docList[i].ckCheckStatus = docList[i].ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }
        checkbox_docCheck.isChecked = true
        isDocCheked = true
    }

    /**
     * Shown after a first add succeeds. Its Done button both closes the dialog and leaves the
     * screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        btn_done.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val navigationManager = navigationManager
            navigationManager?.navigateBack()
        })
        dialog.show()
    }

    /**
     * Shows a checklist in a non-cancelable, centered, full-width dialog. Its adapter also reports
     * to this fragment, so ticks there update the same docList.
     */
    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window: Window = Objects.requireNonNull(dialog.window)
        val wlp = window.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit and keeps the other window flags, so the screen
        // behind is not darkened.
        wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val recycler_dialog_docChecklist =
            dialog.findViewById<View>(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = mLayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val dialogAdapter = DocChecklistAdapter(requireActivity(), list)
        dialogAdapter.setListener(this@VOEntitlementSaubhagyaFragment)
        recycler_dialog_docChecklist.adapter = dialogAdapter
        btn_done.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Submit in View mode only goes back. Save picks "editAndSave" or "save" from isSaved. Update
     * always edits the stored application.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                if (from == "View") {
                    val navigationManager = navigationManager
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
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
                // Passes the four form fields to the helper together with the user and VO ids.
                showNonShgListDialogEnt(
                    requireContext(), requireActivity(), edt_member, edt_head, edt_number,
                    edt_ward_name, null, userDetails, voId
                )
            }
        }
    }

    /**
     * Checks member, head and ward number in that order and shows a toast for the first empty one.
     * Ward name and edt_name are not checked. Requests are built only for "Entitlements" and
     * "Ranking"; in any other mode a valid form does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        } else if (!isDocCheked) {
            Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
        } else {
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds an add request marked as a VO request with ranking "false", age 0 and one empty
     * OtherDetails. For "editAndSave" it discards that request, and editBeneficiaryRequest
     * rebuilds it as an edit of idForRankOrEdit.
     */
    private fun addBeneficiaryRequest(req: String) {
        val benefList: MutableList<Beneficiary> = mutableListOf()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        benefList.add(0, beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        val otherDetList: MutableList<OtherDetails> = mutableListOf()
        val otherDetails = OtherDetails()
        otherDetList.add(0, otherDetails)

        val request = Request()
        request.beneficiaries = benefList
        request.basicDetails = basicDetails
        request.ranking = "false"
        // The checklist sent is docList as the ticks have left it at save time.
        request.docCheckList = docList
        request.otherDetails = otherDetList
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * Entitlement id and voId must both parse as integers. Otherwise the method returns without
     * saving or showing any message. A non-null result stores the new id, shows the saved dialog,
     * locks Save and enables Submit.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val id = entitlements?.id.toString()
        var appliedData: EntitlementApplication? = null
        val dao = EntitlementApplicationDao()
        appliedData = dao.addEntitlementRequest(
            requireActivity(), userDetails, addRequest, id.toIntOrNull() ?: return, voId
                .toIntOrNull() ?: return, 0
        )
        if (appliedData != null) {
            idForRankOrEdit = appliedData.id.toString()
        }
        if (appliedData != null) {
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The target id comes from idForRankOrEdit for "editAndSave" (a record saved on this screen)
     * and from the stored application for "update". Unlike the add request, no ranking value is
     * set, and memberName mirrors the member field.
     */
    private fun editBeneficiaryRequest(req: String) {
        val benefList: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave") {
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
        benefList.add(0, beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        val otherDetList: MutableList<OtherDetails> = mutableListOf()
        val otherDetails = OtherDetails()
        otherDetList.add(0, otherDetails)

        val request = Request()
        request.beneficiaries = benefList
        request.basicDetails = basicDetails
        request.docCheckList = docList
        request.otherDetails = otherDetList

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    /**
     * Resolves the record id with 0 as the fallback. The DAO is called only when the entitlement
     * id and voId both parse. Example: voId "12" with entitlement id "7" edits, but voId "" yields
     * null without a DAO call.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val id: Int = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        val appliedData: EntitlementApplication?
        val s = entitlements?.id
        val dao = EntitlementApplicationDao()
        appliedData = if (s != null) {
            val voIdValue = voId.toIntOrNull()
            val entitlementId = s.toIntOrNull()
            if (voIdValue != null && entitlementId != null) {
                dao.editEntitlementRequest(
                    requireActivity(), userDetails, editRequest, entitlementId, voIdValue, 0, id
                )
            } else {
                null
            }
        } else {
            null
        }

        // "update" reports success and leaves the screen only when appliedData is not null.
        if (req == "update") {
            if (appliedData != null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
                val navigationManager = navigationManager
                navigationManager?.navigateBack()
            }
        } else {
            // Save paths keep the returned id for a later Submit, then lock Save and enable Submit
            // until the next edit.
            idForRankOrEdit = appliedData?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The DAO call runs only when idForRankOrEdit parses. The confirmation toast and navigation
     * back happen either way.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        val navigationManager = navigationManager
        navigationManager?.navigateBack()
    }


    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, isLongClick: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Rebuilds the entry at the adapter position from the item's own id and status, not from the
     * checked argument. position must be a valid index into docList, whose size comes from the
     * mediator list used in docCheck.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val dataValues = data as DocCheckList
        val docCheckList = DocChecklist()
        docCheckList.ckId = dataValues.id
        docCheckList.ckCheckStatus = dataValues.status
        docCheckList.isVerified = true
        docList[position] = docCheckList
    }

    interface FIListener : FragmentInteractionListener

    /**
     * This state is static and shared by every instance, so newInstance must run before the
     * fragment is created. Lifecycle methods read whatever the latest call stored.
     */
    companion object {

        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Any mode other than "Entitlements" requires data2 to be an EntitlementApplication,
         * otherwise the cast throws. In "Entitlements" mode, applications keeps whatever an
         * earlier call stored.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOEntitlementSaubhagyaFragment {

            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            val fragment = VOEntitlementSaubhagyaFragment()
            return fragment
        }
    }
}
