/*
 * Shows a form for one beneficiary of an entitlement, together with a document checklist, and
 * writes the entry to local storage through the entitlement DAOs. newInstance stores the mode
 * string and the entitlement and application in companion fields. onStart, initViews, docCheck and
 * onClick read those fields later, so newInstance has to run before the fragment is shown. In
 * new-entry mode, Save builds a request from the text fields and docList, stores it, keeps the
 * returned id in idForRankOrEdit and enables Submit, which then sends that id for ranking. In
 * "Ranking" mode the fields are prefilled from the stored application and Update rewrites it; in
 * "View" mode Submit only navigates back.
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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as EditDocChecklist
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Listens to clicks on the three buttons itself, and receives checklist ticks from
 * DocChecklistAdapter through OnListItemCheckListener.
 */
class GPEntitlementPMAYGFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Set in onCreateView before anything else runs, and passed to every DAO call below.
     */
    lateinit var userDetails: UserDetails
    /**
     * Assigned in onAttach; the host activity must implement FIListener or attaching throws.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    /**
     * Filled by getMetaData_2 with the metadata list for the current entitlement id.
     */
    var metaData: List<Metadata>? = null
    /**
     * Id of the application stored during this session, kept as text; it stays empty until the
     * first successful save, so toIntOrNull yields null for it.
     */
    var idForRankOrEdit: String = ""
    /**
     * Becomes true when a field is edited after a save, so the next Save takes the "editAndSave"
     * path and rewrites the stored application instead of adding a second one.
     */
    var isSaved = false
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_name: EditText? = null
    var edt_number: EditText? = null

    /**
     * Reused across saves; addBeneficiaryRequest sets bfyName, and the text watchers test that
     * value to tell whether a save has already happened.
     */
    var beneficiary = Beneficiary()
    /**
     * Holds one entry per checklist item, index-aligned with the DAO checklist, so
     * onListItemChecked can replace entries by adapter position.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<EditDocChecklist> = ArrayList()
    /**
     * Set once the checklist label is tapped outside "View" mode; Save refuses to proceed while it
     * is false.
     */
    var isDocCheked: Boolean = false

    /**
     * These fields are static, so every instance shares them and each newInstance call overwrites
     * them.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * If fromWhere is "Entitlements", only data is cast and applications keeps whatever an
         * earlier call stored; for any other mode, data2 must be an EntitlementApplication or the
         * cast throws.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementPMAYGFragment {
            this.from = fromWhere
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementPMAYGFragment()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so mListener is always initialised before onStart uses it.
        if (context !is FIListener)
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        else
            mListener = context
    }

    override fun onStart() {
        super.onStart()
        (mListener).setToolbarVisibility(true)
        (mListener).showToolbarBack(true)
        (mListener).showLangDropDown(false)
        (mListener).showHome(true, 3)
        // "Members" gives the add title and "Ranking" the edit title; every other mode, including
        // "Entitlements" and "View", falls to the view title.
        if (from.equals("Members")) {
            (mListener).setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            (mListener).setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            (mListener).setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getUserDetails must run first, because initViews (through getMetaData_2) and docCheck
        // both pass userDetails to the DAOs.
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_pmayg, container, false)
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_name = view.findViewById<TextView>(R.id.txt_name)
        val txt_gpName = view.findViewById<TextView>(R.id.gp_name)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_update = view.findViewById(R.id.btn_update)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_head = view.findViewById(R.id.edt_head)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_member = view.findViewById(R.id.edt_member)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        // Ranking mode edits a stored application, so only Update is shown and the fields are
        // prefilled from its first beneficiary.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // requireActivity/context are only valid while the fragment is added, and the
            // preference lookup needs a context.
            if (isAdded) {
                val ms_count =
                    VprpPreference.getInstance()?.getString(
                        context,
                        "mc_count"
                    )
                if (ms_count != null) {
                    // This compares strings lexicographically, not numerically: "3" > "0" disables
                    // Update, "0" keeps it enabled, and "-1" also keeps it enabled because '-'
                    // sorts before '0'. A null value leaves the button in its layout state.
                    if (ms_count > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Only the first beneficiary of the application is shown; this form handles a
                // single beneficiary.
                edt_member?.setText(
                    applications?.beneficiaries?.get(
                        0
                    )?.bfyName
                )
                edt_head?.setText(
                    applications?.beneficiaries?.get(
                        0
                    )?.bfyHhHead
                )
                edt_number?.setText(
                    applications?.beneficiaries?.get(
                        0
                    )?.bfyWardNo.toString()
                )
                edt_name?.setText(
                    applications?.beneficiaries?.get(
                        0
                    )?.bfyWardName
                )
            }
        } else if (from.equals("View")) {
            // View mode shows stored data read-only in intent; Submit stays visible because
            // onClick turns it into a back action in this mode.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            edt_member?.setText(
                applications?.beneficiaries?.get(
                    0
                )?.bfyName
            )
            edt_head?.setText(
                applications?.beneficiaries?.get(
                    0
                )?.bfyHhHead
            )
            edt_number?.setText(
                applications?.beneficiaries?.get(
                    0
                )?.bfyWardNo.toString()
            )
            edt_name?.setText(
                applications?.beneficiaries?.get(
                    0
                )?.bfyWardName
            )
        } else {
            // New entry: Save starts enabled and Submit disabled, so Submit needs a successful
            // save first. Text watchers are attached only in this branch.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            listOf(edt_member, edt_head, edt_number, edt_name).forEach { edt ->
                edt?.let { lt -> textChangeCaptures(lt) }
            }
        }
        // Runs in every mode, after the mode-specific setup.
        getMetaData_2()
    }


    /**
     * Attached to each of the four fields in new-entry mode only.
     */
    private fun textChangeCaptures(edt_str: EditText) {
        edt_str.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // bfyName is still null before the first save, so typing then changes nothing.
                // After a save, any edit marks the form dirty and locks Submit again until Save
                // runs.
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

    /**
     * Disabled and enabled states share one background and differ only in text colour and
     * isEnabled.
     */
    private fun enableDisableSaveButton(status: Boolean) {
        if (status) {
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
     * Unlike Save, Submit switches to a lighter background when disabled.
     */
    private fun enableDisableSubmitButton(status: Boolean) {
        if (status) {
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
     * Loads the checklist definitions for the entitlement and builds docList to match them
     * one-to-one.
     */
    private fun docCheck(view: View) {
        val txt_docCheck = view.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox = view.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val list = EntitlementDao().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(), userDetails
        )
        // Each placeholder has ckId 0, status 0 and isVerified true; with 4 checklist items,
        // docList gets 4 such entries at indexes 0 to 3.
        docList = ArrayList()
        list?.size?.let {
            for (i in 0 until it) {
                val tempDoc = DocChecklist()
                tempDoc.isVerified = true
                tempDoc.ckCheckStatus = 0
                tempDoc.ckId = 0
                docList.add(i, tempDoc)
            }
        }
        // The checkbox is hidden in "View" mode and shown in "Ranking" mode; both modes copy the
        // stored statuses.
        if (from.equals("View") || from.equals("Ranking")) {
            checkbox.visibility = if (from.equals("View")) View.GONE else View.VISIBLE
            val docs = applications?.docCheckList
            docs?.let {
                // Copies only as many entries as both lists have: 5 stored entries against 3
                // checklist items copies 3.
                val min = minOf(it.size, list?.size ?: 0)
                for (i in 0 until min) {
                    // Writes the stored values into the DAO list objects as well, so the dialog
                    // shows the saved ticks. A non-numeric stored ckId becomes null.
                    list?.get(i)?.id = it[i].ckId?.toIntOrNull()
                    list?.get(i)?.status = it[i].ckCheckStatus
                    list?.get(i)?.let { d ->
                        docList[i].ckId = d.id
                        docList[i].ckCheckStatus = d.status
                    }
                }
            }
        } else {
            checkbox.visibility = View.VISIBLE
        }
        // Outside "View" mode, tapping the label ticks the checkbox and sets isDocCheked as soon
        // as the dialog opens, whatever is then ticked inside it.
        txt_docCheck.setOnClickListener {
            if (from.equals("View")) {
                list?.let { showDocumentDialog(it) }
            } else {
                list?.let { showDocumentDialog(it) }
                checkbox.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * Shows a non-cancelable dialog listing the checklist; only the Done button closes it.
     */
    private fun showDocumentDialog(list: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val layoutParams = Objects.requireNonNull(window)?.attributes
        layoutParams?.gravity = Gravity.CENTER
        if (layoutParams != null) {
            // Clears only the dim-behind bit by ANDing with its inverse and keeps the other window
            // flags.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = layoutParams
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val recycler_dialog_document = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_document.hasFixedSize()
        recycler_dialog_document.layoutManager = layoutManager
        recycler_dialog_document.itemAnimator = DefaultItemAnimator()
        val adapter =
            DocChecklistAdapter(requireActivity(), list)
        // Ticks inside the dialog reach onListItemChecked on this fragment, which keeps docList in
        // step.
        adapter.setListener(this)
        recycler_dialog_document.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode, Submit only returns to the previous screen.
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }

            R.id.btn_save -> {
                // The first save goes through "save"; later saves after an edit use "editAndSave"
                // so the same stored application is rewritten.
                if (isDocCheked) {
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

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks member name, household head and ward number in that order and stops at the first
     * empty one with its own toast; ward name is not checked. Modes other than "Entitlements" and
     * "Ranking" do nothing after validation.
     */
    private fun validateViews(req: String) {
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
        } else {
            if (from.equals("Entitlements")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds an add request from the form. On the "editAndSave" path this request is not passed
     * on; editBeneficiaryRequest builds its own from the same fields.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // A ward number that does not parse, such as "12a", is stored as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaries.add(0, beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        val request = Request()
        request.beneficiaries = (beneficiaries)
        request.basicDetails = (basicDetails)
        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        // Marks the new entry as not yet ranked.
        request.ranking = ("false")
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }

    }

    /**
     * "editAndSave" targets the application saved in this session; "update" targets the
     * application passed to newInstance.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        beneficiaries.add(0, beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        val request = Request()
        request.beneficiaries = (beneficiaries)
        request.basicDetails = (basicDetails)
        val otherDetails: MutableList<OtherDetails> = ArrayList()
        otherDetails.add(0, OtherDetails())
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    private fun getMetaData_2() {
        metaData = EntitlementDao().getMetaDataList(
            requireActivity(), entitlements?.id.toString(), userDetails
        )
    }

    /**
     * Stores the entry only if both the entitlement id and the GP id parse as integers; otherwise
     * nothing is stored, no toast appears and the buttons stay as they were.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val object1 = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpId, 0
                )
            }
        }
        if (object1 != null) {
            // Remembered so that a later edit rewrites this entry and Submit can send it for
            // ranking.
            idForRankOrEdit = object1.id.toString()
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
     * For "editAndSave" the id comes from idForRankOrEdit, where empty or non-numeric text gives
     * 0; for "update" it comes from the passed application, with 0 if that is null.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val applicationId =
            if (req == "editAndSave") idForRankOrEdit.toIntOrNull() ?: 0 else applications?.id ?: 0
        val model = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entitlementId,
                    gpId, 0, applicationId
                )
            }
        }
        // The update toast and the back navigation happen whether or not the DAO returned a model.
        if (req == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // After "editAndSave", the buttons return to the saved state: Save locked, Submit
            // enabled.
            idForRankOrEdit = model?.id.toString()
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
     * Sends the session's saved application for ranking when idForRankOrEdit parses. The toast and
     * the back navigation happen in either case.
     */
    private fun submitForRanking() {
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
        ).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Host contract required by onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Replaces the docList entry at the adapter position with the ticked item's id and status,
     * relying on the adapter order matching the DAO list that docList was sized from.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val list = data as DocCheckList
        val tempDoc = DocChecklist()
        tempDoc.ckId = list.id
        tempDoc.ckCheckStatus = list.status
        tempDoc.isVerified = true
        docList[position] = tempDoc
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }
}
