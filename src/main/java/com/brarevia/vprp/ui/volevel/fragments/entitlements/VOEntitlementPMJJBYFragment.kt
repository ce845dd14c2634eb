/*
 * Shows and edits a single-beneficiary application for one entitlement, with a document checklist,
 * in a mode chosen by the companion field from: "Entitlements" adds, "Ranking" edits a stored
 * application, and any other value shows it for viewing. newInstance must run before the fragment
 * is created, because onStart, onCreateView and every later step read the companion's from,
 * entitlements and applications. A save runs validateViews, then addBeneficiaryRequest or
 * editBeneficiaryRequest, which build an AddBeneficiaryRequest from the text fields and docList
 * and pass it to addBeneficiary or editAndUpdate for the DAOs. A successful save keeps the record
 * id in idForRankOrEdit and enables Submit, which hands that id to submitForRanking. Checklist
 * ticks from the adapter replace docList entries by position.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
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

import kotlin.text.toIntOrNull

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements both list listener interfaces so DocChecklistAdapter can report ticks back to this
 * fragment; of their methods only onListItemChecked has a body.
 */
class VOEntitlementPMJJBYFragment : BaseFragment(), View.OnClickListener,OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Host activity's toolbar controller, assigned in onAttach before onStart reads it.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_age: EditText? = null
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null
    var metaData: List<Data>? = null
    /**
     * Checked by validateViews before any save; docCheck sets it to true once the checklist is
     * built.
     */
    var isDocCheked = false
    /**
     * Id of the record added or edited on this screen, kept as text; empty until a save succeeds,
     * and parsed with toIntOrNull by editBeneficiaryRequest, editAndUpdate and submitForRanking,
     * so an empty or non-numeric value becomes null or 0 there.
     */
    var idForRankOrEdit = ""
    /**
     * True when a field changed after a first save had filled beneficiary.bfyName; it sends the
     * Save button down the editAndSave path instead of adding another record, and each successful
     * save resets it to false.
     */
    var isSaved = false

    var edt_name: EditText? = null
    /**
     * Reused across saves: addBeneficiaryRequest and editBeneficiaryRequest write into this same
     * object, and its non-null bfyName is what the text watchers use to tell that a save already
     * happened.
     */
    var beneficiary = Beneficiary()
    /**
     * One entry per document from docCheck's list, in the same order, so onListItemChecked can
     * replace an entry by adapter position; sent as the request's docCheckList.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    private var clickableOverlay: FrameLayout? = null

    /**
     * Casting the context here fails fast with a RuntimeException when the host does not implement
     * FIListener, instead of a later uninitialized-property error on mListener.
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
        mListener.showHome(true, 2)
        // The title follows the mode: "Entitlements" shows the add label, "Ranking" the edit
        // label, and any other value, null included, the view label.
        if (from == "Entitlements")
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking")
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_entitlement_vo_pmjjby,
            container, false
        )
        recycler_doc = view.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)
        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_doc?.hasFixedSize()
        recycler_doc?.setLayoutManager(mlayoutManager)
        recycler_doc?.setItemAnimator(DefaultItemAnimator())
        // userDetails and voId must be set before the checklist lookups below and before docCheck,
        // which passes userDetails on; voId is later parsed as an integer for the DAO calls.
        userDetails = getUserDetails(context = this)
        voId = getVoId(context = this)
        val entitlementDao = EntitlementDao()
        // With no entitlement set, entitlements?.id.toString() yields the text "null", which is
        // passed to the DAO as it is.
        val list = entitlementDao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        // A null list attaches no adapter, so the on-screen checklist stays empty.
        if (list != null) {
            setAdapter(list)
        }

        // docCheck runs last and rebuilds docList from a separate list fetched through
        // VOEntMediator, not from the adapter's list built above.
        initViews(view)
        docCheck(view)

        return view
    }

    /**
     * Creates the on-screen checklist adapter and registers this fragment as its listener, so each
     * tick arrives in onListItemChecked.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter!!.setListener(this)
        if (from == "Ranking" || from == "View")
            // In "Ranking" and "View" modes, the adapter starts with the saved application's check
            // states instead of the defaults.
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        recycler_doc?.setAdapter(dialogAdapter)
    }

    /**
     * Fills the header texts from stored preferences under the keys crp_name, vo_name and gp_num;
     * a null preference instance sets the text to null, which shows as empty.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        edt_member = root.findViewById(R.id.edt_member)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Shows the button set for the mode and, in "Ranking" and "View", fills the four fields from
     * the first beneficiary of applications; a null ward number or age shows as the text "null",
     * since toString is called on the nullable value.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById<AppCompatButton?>(R.id.btn_submit)
        btn_save = root.findViewById<AppCompatButton?>(R.id.btn_save)
        btn_update = root.findViewById<AppCompatButton?>(R.id.btn_update)
        txt_scheme_title = root.findViewById<TextView?>(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)

        (clickableOverlay as FrameLayout).setOnClickListener(this)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.setText(entitlements?.entName)
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // String comparison, not numeric: "1" or "5" greys out and disables Update,
                    // while "0" or an empty string keeps it enabled; a null value leaves the
                    // button's styling as it was.
                    if (gpCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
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
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // Add mode starts with Save enabled and Submit disabled, so a record must be saved
            // before it can be submitted; only this mode attaches the text watchers.
            enableDisableSaveButton(true)
            enableDisableSubmitButton(false)
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_age)
        }
    }


    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Editing after a save requires saving again before submitting
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // beneficiary.bfyName stays null until addBeneficiaryRequest first fills it, so
                // typing before the first save changes nothing here.
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

   /**
    * The enabled state restores the button colour through a tint list and the disabled state sets
    * a grey background colour; the text colour is the same in both, so only isEnabled decides
    * whether taps go through.
    */
   private fun enableDisableSaveButton(isAllow: Boolean) {
        if (isAllow) {
            btn_save?.setBackgroundResource(R.drawable.square_button)

            val buttonColor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(buttonColor)

            btn_save?.setTextColor(-0x1)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(-0x1)
            btn_save?.isEnabled = false
        }
    }

    /**
     * Submit swaps between two drawables and two text colours; the disabled state is the one set
     * after any unsaved edit.
     */
    private fun enableDisableSubmitButton(isAllow: Boolean) {
        if (isAllow) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(-0x1)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(-0x333334)
            btn_submit?.isEnabled = false
        }
    }


    /**
     * Rebuilds docList with one default entry per document (verified, status 0, id 0) and, in
     * "Ranking", copies each saved entry's id and status into it by index. Copying stops at the
     * shorter of the two lists, so extra saved entries are dropped and extra documents keep their
     * defaults. Example: 3 documents and 2 saved entries copy indices 0 and 1, leaving index 2 at
     * its defaults.
     */
    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)

        val mediator = VOEntMediator()
        val list = mediator.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails,
            DownloadHolder.downloadResponse
        )
        docList = mutableListOf<DocChecklist>()
        if (list != null) {
            for (i in list.indices) {
                val docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(i, docChecklist)
            }
        }



        if (from == "View") {
            checkbox_docCheck.visibility = View.GONE
            val previousCheckAppDocList = applications?.docCheckList
            if (previousCheckAppDocList != null) {
                // In "View" only the fetched list items are updated and docList keeps its
                // defaults; a null list gives a loop bound of 0.
                for (i in 0 until minOf(
                    previousCheckAppDocList.size,
                    list?.size ?: 0
                )
                ) {
                    // ckId is text in the saved entry, so a non-numeric value becomes a null id.
                    list?.get(i)?.id = previousCheckAppDocList[i].ckId?.toIntOrNull()
                    list?.get(i)?.status = previousCheckAppDocList[i].ckCheckStatus
                }
            }
        } else if (from == "Ranking") {
            checkbox_docCheck.visibility = View.VISIBLE
            val previousCheckAppDocList = applications?.docCheckList
            if (previousCheckAppDocList != null) {
                // A null list falls back to the saved size; getOrNull then skips every index,
                // since docList is empty in that case.
                for (i in 0 until minOf(
                    previousCheckAppDocList.size,
                    list?.size ?: previousCheckAppDocList.size
                )
                ) {
                    list?.get(i)?.id = previousCheckAppDocList[i].ckId?.toIntOrNull()
                    list?.get(i)?.status = previousCheckAppDocList[i].ckCheckStatus
                    docList.getOrNull(i)?.ckId = previousCheckAppDocList[i].ckId?.toIntOrNull()
                    docList.getOrNull(i)?.ckCheckStatus = previousCheckAppDocList[i].ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }
        // The box is ticked and isDocCheked set in every mode, so the document check in
        // validateViews passes once this has run.
        checkbox_docCheck.isChecked = true
        isDocCheked = true
    }


    /**
     * Shown after a new record is added; its Done button both closes the dialog and leaves the
     * screen.
     */
    private fun showCustomSave() {
        val dialogSave = Dialog(requireActivity())
        dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSave.setContentView(R.layout.custom_save)
        val btn_done = dialogSave.findViewById<AppCompatButton>(R.id.btn_done)
        btn_done.setOnClickListener { v1: View? ->
            dialogSave.dismiss()
            navigationManager?.navigateBack()
        }
        dialogSave.show()
    }

    /**
     * Builds a separate, non-cancellable checklist dialog with its own adapter over listDoc; ticks
     * still reach onListItemChecked through this fragment, and only Done closes it.
     */
    private fun showDocumentDialog(listDoc: List<DocCheckList>) {
        val context: Context = requireActivity()
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)

        val window = dialog.window
        // requireNonNull throws if the dialog has no window; otherwise the gravity is centred and
        // the dim-behind flag is cleared by masking it out of the flags.
        val wlp = Objects.requireNonNull(window)!!.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            wlp.flags =
                wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recycler = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val mlayoutManager = LinearLayoutManager(requireActivity())

        recycler.hasFixedSize()
        recycler.layoutManager = mlayoutManager
        recycler.itemAnimator = DefaultItemAnimator()

        val dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter.setListener(this)
        recycler.adapter = dialogAdapter
        btn_done.setOnClickListener { v1: View? -> dialog.dismiss() }
        dialog.show()
    }


    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.btn_submit -> {
                // In "View" Submit only leaves the screen; the other modes submit idForRankOrEdit
                // for ranking.
                if (from == "View") {
                    navigationManager?.navigateBack()
                } else{
                    submitForRanking()
                }
            }

            R.id.btn_save -> {
                // isSaved selects editAndSave when a field changed after the first save, so the
                // stored record is edited rather than a second one added.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }

            R.id.btn_update -> {
                // Visible only in "Ranking", where the record to edit comes from applications.
                validateViews("update")
            }

            // Overlay over the member field opens the member picker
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
     * Shared by every instance of this fragment: newInstance overwrites these before construction,
     * so creating another instance changes what an existing one reads.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null

        /**
         * Both casts are non-null casts, so data must be an Entitlements in every mode and data2
         * an EntitlementApplication in any mode other than "Entitlements", or the call throws.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOEntitlementPMJJBYFragment {
            from = fromWhere
            if (from == "Entitlements")
                entitlements = data as Entitlements
            else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementPMJJBYFragment()
        }

        var applications: EntitlementApplication? = null
    }


    /**
     * Checks the fields in a fixed order and shows only the first failing message. Age must parse
     * to a number from 18 to 50 inclusive, and a non-number counts as 0: "17" and "51" fail, "18"
     * and "50" pass, "abc" fails. When all checks pass, "Entitlements" adds or edits according to
     * req and "Ranking" edits; any other mode does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_age?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
        } else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 18 ||
            (edt_age?.text.toString().toIntOrNull() ?: 0) > 50
        ) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT)
                .show()
        } else if (!isDocCheked) {
            Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT)
                .show()
        } else {
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") editBeneficiaryRequest(req)
        }
    }

    /**
     * Copies the fields into the shared beneficiary and wraps it with voRequest true, ranking
     * "false", docList and one empty OtherDetails; for editAndSave it builds its own request
     * through editBeneficiaryRequest instead of adding this one.
     */
    private fun addBeneficiaryRequest(req:String) {
        val beneficiaries = mutableListOf<Beneficiary>()

        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        // A ward number that is not a whole number is stored as null, while age has already passed
        // validateViews.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()

        beneficiaries.add(0, beneficiary)

        val request0 = Request()
        request0.beneficiaries = (beneficiaries)

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request0.basicDetails = basicDetails

        val otherDetailsRequest = mutableListOf<OtherDetails>()
        otherDetailsRequest.add(0, OtherDetails())

        request0.ranking = "false"
        request0.docCheckList =  docList
        request0.otherDetails = (otherDetailsRequest)

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = (request0)

        if (req == "editAndSave"){
            editBeneficiaryRequest(req)
        }else{
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * The id picks the record: editAndSave uses the id saved on this screen and other requests use
     * the loaded application's id. Unlike the add path, memberName is set and the request's
     * ranking is left unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries = mutableListOf<Beneficiary>()

        if (req == "editAndSave") beneficiary.id = idForRankOrEdit.toIntOrNull() else beneficiary.id =
            applications?.id
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.memberName = edt_member?.text.toString()

        beneficiaries.add(0, beneficiary)

        val addRequest = Request()
        addRequest.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        addRequest.basicDetails = basicDetails

        val otherRequest = mutableListOf<OtherDetails>()
        otherRequest.add(0, OtherDetails())

        addRequest.docCheckList = (docList)
        addRequest.otherDetails = otherRequest

        val request = AddBeneficiaryRequest()
        request.request = addRequest

        editAndUpdate(request, req)


    }



    /**
     * The DAO is called only when both voId and the entitlement id parse as integers; otherwise
     * data stays null and nothing on screen changes. Example: entitlement id "12" and voId "7"
     * pass 12 and 7 to the DAO in that order.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        var data:EntitlementApplication? = null

        val entId: String = entitlements?.id.toString()
        val entitlementApplicationDao = EntitlementApplicationDao()
        voId.toIntOrNull()?.let { it1 ->
            entId.toIntOrNull()?.let {
                data = entitlementApplicationDao.addEntitlementRequest(requireActivity(),userDetails,addRequest, it, it1,0)
            }
        }

        // On success the new id is kept for later edits and submission, the save dialog appears,
        // and the buttons flip so Submit is the next step.
        if(data != null){
            idForRankOrEdit = data!!.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The target id falls back to 0 when its source is missing or not a number, and is passed with
     * the request to editEntitlementRequest under the same integer checks as addBeneficiary.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {

        val editAppId: Int = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

        val entId: String? = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        var data = entId?.let { id ->
            voId.toIntOrNull()?.let { it1 ->
                id.toIntOrNull()?.let {
                    entitlementApplicationDao.editEntitlementRequest(requireActivity(),
                        userDetails, editRequest,
                        it, it1,0,editAppId)
                }
            }
        }


        // "update" reports success and navigates back only when the DAO returned a record.
        if (req == "update") {
            if (data != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                navigationManager?.navigateBack()
            }
        }else if (data != null) {

            // Only a returned record replaces idForRankOrEdit, so submitForRanking keeps acting on
            // the saved record.
            idForRankOrEdit = data?.id.toString()
            Toast.makeText(requireActivity(),
                getString(R.string.msg_beneficiary_saved)
                , Toast.LENGTH_SHORT)
                .show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }


    }

    /**
     * The DAO call is skipped when idForRankOrEdit does not parse as an integer, as with its
     * initial empty value; the toast and back navigation run in either case.
     */
    private fun submitForRanking() {
        val entitlementApplicationDao = EntitlementApplicationRankingDao()

        val id = idForRankOrEdit.toIntOrNull()
        id?.let { entitlementApplicationDao.submitForRanking(requireActivity(), it,userDetails) }

        Toast.makeText(requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT)
            .show()
        navigationManager?.navigateBack()
    }

    /**
     * Left empty: this screen reacts only to checklist ticks.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean) { }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Replaces the docList entry at the adapter position with a new verified entry holding the
     * item's id and status, so that index must exist in docList; data must be a DocCheckList or
     * the cast throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {

        val docCheckList = data as DocCheckList
        var docChecklist = DocChecklist()
        docChecklist.ckId = docCheckList.id
        docChecklist.ckCheckStatus = docCheckList.status
        docChecklist.isVerified = true

        docList[position] = docChecklist
    }

    /**
     * Host contract checked in onAttach; it declares nothing beyond FragmentInteractionListener.
     */
    interface FIListener: FragmentInteractionListener

}
