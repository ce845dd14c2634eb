/*
 * Lets the user enter, edit or view one beneficiary of an entitlement, stores it through local
 * DAOs, and then submits it for ranking. The mode comes from the companion field `from`, which
 * `newInstance` sets before the fragment is created: "Entitlements" adds a beneficiary, "Ranking"
 * edits a stored application, and "View" shows it read-only. The text fields and the checklist
 * dialog fill `beneficiary` and `docList`. Save or Update then run `validateViews`, which builds
 * an `AddBeneficiaryRequest` and hands it to `addBeneficiary` or `editAndUpdate`. The id those
 * return is kept in `idForRankOrEdit` for Submit, while `isSaved`, `isDocCheked` and the button
 * states decide which path the next click takes.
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
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class GPEntitlementRCFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Set in onAttach from the host activity; onStart calls it, so onAttach must have run first.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null

    var metaData: List<Metadata>? = null
    /**
     * Id of the application saved from this screen, kept as text. It stays empty until the first
     * successful save and is read by editAndUpdate for editAndSave and by submitForRanking.
     */
    var idForRankOrEdit: String = ""
    /**
     * True once the user types after a save has given the beneficiary a memId; it sends the next
     * Save through the editAndSave path instead of creating another record.
     */
    var isSaved: Boolean = false
    /**
     * One object is reused for every request built here, so values from an earlier save stay on
     * it, including any id set by editBeneficiaryRequest.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Set when the checklist text is tapped outside View mode; Save shows a toast and does nothing
     * until this is true.
     */
    var isDocCheked = false
    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, since
     * onStart dereferences mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        mListener.showHome(true, 3)
        // The title follows the mode: "Members" gives the add title, "Ranking" the edit title, and
        // every other value, including "Entitlements" and "View", the view title.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_rc, container, false)
        // userDetails must be loaded before docCheck, which passes it to the checklist DAO.
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val gp_name = root.findViewById<TextView>(R.id.gp_name)
        // Shows the names stored in preferences under "crp_name" and "gp_name".
        txt_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gp_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    lateinit var userDetails: UserDetails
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

        // In Ranking mode only Update is shown, and the fields are pre-filled from the first
        // stored beneficiary.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // isAdded guards the context-based preference read and the pre-fill; when the fragment
            // is not attached, the fields stay blank.
            if (isAdded) {
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    // This is a string comparison: "2" sorts after "0", so Update is greyed and
                    // disabled, while "0" enables it. A missing preference leaves the button as
                    // the layout defines it.
                    if (mcCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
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
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            // Only add mode watches typing, so edits made after a save can reopen Save.
            for (editText in listOf(edt_member, edt_head, edt_number, edt_name)) {
                if (editText != null) {
                    textChangeCaptures(editText)
                }
            }
        }
    }

    private fun textChangeCaptures(editText: EditText) {
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Reacts only once beneficiary has a memId. It then flags the form as changed
                // after saving, re-enables Save and locks Submit, so the edited values must be
                // saved again through editAndSave before submitting.
                if (beneficiary!!.memId != null) {
                    isSaved = true;
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Both states keep the square background; only the text colour (black or light grey) and the
     * enabled flag change.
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
     * Enabled uses the round background with white text; disabled switches to the light green
     * round background with grey text.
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
     * Checklist entries sent with each request. They are position-aligned with the DocCheckList
     * rows from the DAO, so onListItemChecked can replace entry i for row i.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()
    /**
     * Loads the checklist for the current entitlement id and wires the text that opens it in a
     * dialog.
     */
    private fun docCheck(root: View) {
        val txt_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
        val checkbox_docCheck: CheckBox = root.findViewById(R.id.checkbox_docCheck)
        var listDocCheck: List<DocCheckList>?
        listDocCheck = EntitlementDao().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )

        // One placeholder entry per checklist item; replaced when an item is checked
        docList = mutableListOf()
        // A null list leaves docList empty. Example: three rows yield three entries, each with
        // ckId 0, status 0 and isVerified true.
        listDocCheck?.size?.let {
            for (i in 0 until it) {
                var docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(i, docChecklist)
            }
        }

        // In Ranking mode the entries and the dialog rows start from the stored checklist, so an
        // update keeps it.
        if (from.equals("Ranking")) {
            applications?.docCheckList?.forEachIndexed { i, stored ->
                if (i < docList.size && stored != null) {
                    // The stored ckId is text, and toIntOrNull turns a non-numeric value into
                    // null. Writing into listDocCheck makes the dialog rows show the stored
                    // choices.
                    listDocCheck?.get(i)?.id = stored.ckId?.toIntOrNull()
                    listDocCheck?.get(i)?.status = stored.ckCheckStatus
                    docList[i].ckId = stored.ckId?.toIntOrNull()
                    docList[i].ckCheckStatus = stored.ckCheckStatus
                }
            }
        }

        // View mode hides the checkbox and copies stored ids and statuses onto the rows for
        // display only; docList is left as is because View never saves.
        if (from.equals("View")) {
            checkbox_docCheck?.visibility = View.GONE
            applications?.docCheckList?.size?.let {
                for (i in 0 until it) {
                    listDocCheck?.get(i)?.id = applications?.docCheckList!![i]!!.ckId?.toIntOrNull()
                    listDocCheck?.get(i)?.status =
                        applications?.docCheckList!![i]!!.ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck?.visibility = View.VISIBLE
        }

        // Outside View mode, opening the dialog ticks the checkbox and sets isDocCheked whether or
        // not any row changes, and that flag is what the Save click checks.
        txt_docCheck?.setOnClickListener {
            if (from.equals("View")) {
                listDocCheck?.let { showDocumentDialog(it) }
            } else {
                listDocCheck?.let { showDocumentDialog(it) }
                checkbox_docCheck.setChecked(true)
                isDocCheked = true
            }
        }

    }


    /**
     * The dialog cannot be cancelled by back or an outside tap, so Done is the only way to close
     * it.
     */
    private fun showDocumentDialog(listDocCheck: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
        }
        if (wlp != null) {
            // Clears FLAG_DIM_BEHIND so the screen behind the dialog is not darkened.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)


        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        val adapter = DocChecklistAdapter(requireActivity(), listDocCheck)
        // Registers this fragment so each row toggle reaches onListItemChecked and updates docList
        // at once; Done only dismisses, with no extra save step.
        adapter.setListener(this)
        recyclerView.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode, Submit just returns to the previous screen.
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // Save needs the checklist to have been opened. isSaved then picks "editAndSave",
                // which updates the record saved earlier here, or "save", which creates a new one.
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
            // Update does not require isDocCheked; it sends whatever docList holds after the
            // Ranking pre-fill in docCheck and any toggles.
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks member name, household head and ward number in that order and stops at the first
     * empty one with its toast; the ward name is optional. Only "Entitlements" and "Ranking" lead
     * on, so in View mode a valid form does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.getText().toString().equals("")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.getText().toString().equals("")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_number?.getText().toString().equals("")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if (from.equals("Entitlements")) {
            addBeneficiaryRequest(req)
        } else if (from.equals("Ranking")) {
            editBeneficiaryRequest(req)
        }
    }

    private fun addBeneficiaryRequest(req: String) {
        var addRequest: AddBeneficiaryRequest?
        val beneficiaryList: MutableList<Beneficiary> = java.util.ArrayList()
        // Copies the fields onto the shared beneficiary. A ward number that is not an integer,
        // such as "12a", becomes null, and age is sent as 0.
        beneficiary!!.bfyName = edt_member?.getText().toString()
        beneficiary!!.bfyHhHead = edt_head?.getText().toString()
        beneficiary!!.bfyWardName = edt_name?.getText().toString()
        beneficiary!!.bfyWardNo = edt_number?.getText().toString().toIntOrNull()
        beneficiary!!.bfyAge = 0
        beneficiaryList.add(0, beneficiary)
        var rqst = Request()
        rqst.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        rqst.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = java.util.ArrayList()
        otherDetailsList.add(0, OtherDetails())
        // Marks the request as not ranked; the edit request built in editBeneficiaryRequest leaves
        // ranking unset.
        rqst.ranking = "false"
        rqst.docCheckList = docList
        rqst.otherDetails = otherDetailsList
        addRequest = AddBeneficiaryRequest()
        addRequest.request = rqst

        // For "editAndSave" the flow moves on to editBeneficiaryRequest, which builds its own
        // request carrying the saved id.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        var editRequest: AddBeneficiaryRequest?
        val beneficiaryList: MutableList<Beneficiary> = java.util.ArrayList()
        // editAndSave targets the record saved from this screen; other requests target the first
        // beneficiary of the stored application. Example: idForRankOrEdit "42" sets id 42, and ""
        // sets null.
        if (req == "editAndSave") {
            beneficiary!!.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }

        beneficiary.bfyName = edt_member?.getText().toString()
        beneficiary.bfyHhHead = edt_head?.getText().toString()
        beneficiary.bfyWardName = edt_name?.getText().toString()
        beneficiary.bfyWardNo = edt_number?.getText().toString().toIntOrNull()
        beneficiary.bfyAge = 0
        // memberName is set only on edits and mirrors the member field.
        beneficiary.memberName = edt_member?.getText().toString()
        beneficiaryList.add(0, beneficiary)


        var rqst = Request()
        rqst.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        rqst.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = java.util.ArrayList()
        otherDetailsList.add(0, OtherDetails())
        rqst.docCheckList = docList
        rqst.otherDetails = otherDetailsList
        editRequest = AddBeneficiaryRequest()
        editRequest.request = rqst
        editAndUpdate(editRequest, req)
    }


    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        var data: EntitlementApplication? = null
        val entitlementId = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        // The DAO is called only when both the GP id and the entitlement id parse as integers;
        // otherwise data stays null, and no toast or button change follows.
        getGpId().toIntOrNull()?.let { gpId ->
            entitlementId.toIntOrNull()?.let { entId ->
                data =
                    dao.addEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addRequest,
                        entId, gpId, 0
                    )
            }
        }

        // On success the new id is kept for later edits and submission, then Save is locked and
        // Submit unlocked, so Submit is reachable only after a successful save.
        if (data != null) {
            idForRankOrEdit = data?.id.toString()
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


    private fun editAndUpdate(
        editRequest: AddBeneficiaryRequest,
        req: String
    ) {
        var data: EntitlementApplication? = null
        // Picks the application id to edit. For editAndSave it uses idForRankOrEdit ("42" gives
        // 42, empty gives 0); otherwise it uses the stored application's id, or 0 when none is
        // set.
        val ID: Int = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        val entitlementId = entitlements?.id
        val dao = EntitlementApplicationDao()
        // Same parse guard as addBeneficiary: when either id fails to parse, the DAO is not called
        // and data stays null.
        entitlementId?.toIntOrNull()?.let { entId ->
            getGpId().toIntOrNull()?.let { gpId ->
                data =
                    dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        entId,
                        gpId,
                        0,
                        ID
                    )
            }
        }

        // The update path shows its toast and navigates back without reading data.
        if (req == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // After editAndSave the returned id replaces idForRankOrEdit; a null result stores the
            // text "null", which later parses to no id.
            idForRankOrEdit = data?.id.toString()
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
     * When idForRankOrEdit does not parse, for example while still empty, the DAO call is skipped,
     * but the toast and back navigation still run.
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
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * State shared by every instance. newInstance writes it and the lifecycle methods read it, so
     * newInstance must run before the fragment is shown, and the values persist until the next
     * call.
     */
    companion object {
        var applications: EntitlementApplication? = null
        var entitlements: Entitlements? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementRCFragment {
            from = fromWhere
            // data must be Entitlements in every mode, and outside "Entitlements" data2 must be an
            // EntitlementApplication; other types throw ClassCastException. In "Entitlements"
            // mode, applications keeps whatever an earlier call stored.
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            val fragment = GPEntitlementRCFragment()
            return fragment
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // Replaces the docList entry at the row's position with the row's current id and status.
        // position must lie within docList, which docCheck sized to the same row list.
        val docCheckList = data as DocCheckList
        var docChecklist: DocChecklist = DocChecklist()
        docChecklist.ckId = docCheckList.id
        docChecklist.ckCheckStatus = docCheckList.status
        docChecklist.isVerified = true
        docList[position] = docChecklist
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }
}
