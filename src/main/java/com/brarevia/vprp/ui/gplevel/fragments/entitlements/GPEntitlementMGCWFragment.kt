/*
 * Drives a form screen for one entitlement application with three modes, chosen by the companion's
 * from value. "Ranking" prefills the form from a stored application and edits it, "View" prefills
 * it and only navigates back, and any other value builds new entries. When the view is created,
 * the metadata keys are loaded first and then the master list behind the name-of-work spinner.
 * Save, add-request and submit are enabled or disabled in step, driven by the isSaved flag and the
 * beneficiary object. A successful save stores the returned application id, which submit later
 * sends for ranking before the screen navigates back.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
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
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.EditBeneficiaryRequest
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles its own button clicks and is set as the document-checklist adapter's listener, so item
 * callbacks from that dialog arrive in the override methods at the bottom of the class.
 */
class GPEntitlementMGCWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Set in onAttach from the host activity, so toolbar calls in onStart depend on onAttach
     * having run first.
     */
    lateinit var mListener: FIListener

    lateinit var userDetails: UserDetails
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var txt_nameOfWork: TextView? = null
    var txt_scheme_title: TextView? = null
    var spinner_nameOfWork: Spinner? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_detailsOfWork: EditText? = null
    var layout_nameOfWork: FrameLayout? = null
    /**
     * Becomes true when a field is edited after a beneficiary was built, which routes the next
     * save through "editAndSave" instead of "save".
     */
    var isSaved = false
    /**
     * Either the id read from the stored application's workName metadata or the master-list id
     * picked in the spinner; 0 stands for the placeholder row.
     */
    var nameOfWorkId: Int? = null
    /**
     * Name of the chosen work; validateViews rejects it while it is empty or equals the
     * placeholder label.
     */
    var str_nameOfWork: String? = ""
    /**
     * Id returned by a successful add, reused by submitForRanking and by the "editAndSave" edit
     * path; it is reset to empty on add-request.
     */
    var idForRankOrEdit: String = ""
    /**
     * Metadata keys for the entitlement, read by position: index 0 keys the details of demand and
     * index 1 keys the name of work.
     */
    var metaData: List<Metadata>? = null

    /**
     * Its bfyName stays null until addBeneficiaryRequest sets it, and the text watchers only react
     * once it is non-null.
     */
    var beneficiary: Beneficiary = Beneficiary()


    /**
     * Attached unchanged to each add or edit request; nothing in this class adds entries to either
     * list.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()


    /**
     * These are companion fields, so they are shared by every instance and outlive any single
     * fragment; each newInstance call overwrites them.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        // data must be an Entitlements and, outside the "Entitlement" mode, data2 must be an
        // EntitlementApplication, or the cast throws ClassCastException.
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any,
        ) = GPEntitlementMGCWFragment().apply {
            from = fromWhere
            // The "Entitlement" path does not touch applications, so that field keeps whatever an
            // earlier call stored.
            if (from.equals("Entitlement")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
        }
    }


    /**
     * The host activity must implement FIListener; otherwise attaching throws a RuntimeException.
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
        mListener.showHome(true, 3)

        // The title follows from: "Members" shows the add label, "Ranking" the edit label, and any
        // other value, "Entitlement" and "View" included, the view label.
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
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_gp_mgcw, container, false)

        // User details must be loaded before initViews, because the metadata and master-list
        // queries run inside it.
        userDetails = getUserDetails(this)

        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtViewName: TextView = root.findViewById(R.id.txt_name)
        val txtViewGpName: TextView = root.findViewById(R.id.gp_name)

        // Both headers come from stored preferences; a missing preference instance leaves the text
        // null.
        txtViewName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtViewGpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the views, sets up the buttons for the current mode, and then loads metadata and
     * master data. The prefill loops must run before getMasterData, which uses nameOfWorkId to
     * find the spinner entry to select.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_detailsOfWork = root.findViewById(R.id.edt_detailsOfWork)
        spinner_nameOfWork = root.findViewById(R.id.spinner_nameOfWork)
        layout_nameOfWork = root.findViewById(R.id.layout_nameOfWork)
        txt_nameOfWork = root.findViewById(R.id.txt_nameOfWork)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // The scheme title shows the entitlement name held in the companion field.
        txt_scheme_title?.text = entitlements?.entName

        // Edit mode: only the update button is shown, and the form is filled from the first
        // beneficiary and the metadata of the stored application.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_nameOfWork?.visibility = View.GONE

            // Before the update button is enabled, it checks the stored "mc_count" string against
            // "0" by string order, so "3" disables the button and "0" enables it. If the
            // preference is missing, the button keeps its layout state.
            if (isAdded) {
                //disabling mark completion button if mc > 0
                val mcCount =
                    VprpPreference.getInstance()?.getString(context, "mc_count")

                if (mcCount != null) {
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Only the first beneficiary of the stored application is shown; get(0) on an
                // empty non-null list would throw.
                edt_number?.setText(
                    applications?.beneficiaries?.get(0)?.bfyWardNo.toString()
                )
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                // Matches metadata rows by key name: "workDemand" fills the details field, and
                // "workName" sets the shown name and the reference id that the spinner later
                // resolves. If a key appears twice, the last row wins.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workDemand")) {
                        edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName")) {
                        txt_nameOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                        str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                        nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }


                // Tapping the shown name hides it and clears str_nameOfWork, so validation fails
                // until a spinner item is picked again.
                txt_nameOfWork?.setOnClickListener {
                    txt_nameOfWork?.visibility = View.GONE
                    str_nameOfWork = ""
                }
            }
        } else if (from.equals("View")) {
            // View mode: only submit is shown, and onClick turns it into a back navigation. The
            // form is prefilled the same way as in edit mode.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_nameOfWork?.visibility = View.GONE

            edt_number?.setText(
                applications?.beneficiaries?.get(0)?.bfyWardNo.toString()
            )
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workDemand")) {
                    edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                }

                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName")) {
                    txt_nameOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                    str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                    nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                }
            }

            txt_nameOfWork?.setOnClickListener {
                txt_nameOfWork?.visibility = View.GONE
                str_nameOfWork = ""
            }
        } else {
            // New-entry mode: save starts enabled, and add-request and submit stay disabled until
            // a save succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            txt_nameOfWork?.visibility = View.GONE

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers are attached only in this mode, after the initial button states are set.
            edt_detailsOfWork?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
        }

        // metaData must be loaded before any request is built, because both request builders index
        // into it.
        getMetaData_2()
        getMasterData()
    }

    //re-enables saving when the form is edited after a beneficiary was built
    private fun textChangeCaptures(editText: EditText) {
        // Only onTextChanged acts; the other two callbacks are empty.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Before the first build, bfyName is null and edits change nothing. After a build,
                // any edit, including the clearing done by add-request, turns save back on and
                // locks add-request and submit.
                if (beneficiary.bfyName != null) {
                    isSaved = true

                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(p0: Editable) {}
        })
    }

    //enable/disable save button
    private fun enableDisableSaveButton(enableOrDisable: Boolean) {
        // Both states use the same square background; only the text colour and the enabled flag
        // differ.
        if (enableOrDisable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    //enable/disable request button
    private fun enableDisableAddRequestButton(enableOrDisable: Boolean) {
        if (enableOrDisable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    //enable/disable submit button
    private fun enableDisableSubmitButton(enableOrDisable: Boolean) {
        // Unlike save and add-request, submit switches between a solid round background and a
        // light green one.
        if (enableOrDisable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    //clear form
    private fun clearForm() {
        // Each setText goes through the watchers, so clearing after a build briefly sets isSaved;
        // onClick resets it afterwards.
        edt_number?.setText("")
        edt_name?.setText("")
        edt_detailsOfWork?.setText("")
    }


    private fun docCheck(root: View) {
        val txtView_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
        txtView_docCheck.setOnClickListener {

            if (from.equals("Ranking")) {

            } else {

            }
        }
    }

    //document checklist dialog
    private fun showDocumentDialog(docList: List<Data>) {
        // Shows the checklist in a centred, full-width dialog that cannot be cancelled; only the
        // done button closes it.
        val dialogs: Dialog = Dialog(requireActivity())
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setContentView(R.layout.dialog_document_checklist)
        dialogs.setCancelable(false)

        val window = dialogs.window
        val attributes = Objects.requireNonNull(window)?.attributes
        attributes?.gravity = Gravity.CENTER
        if (attributes != null) {
            // Clears FLAG_DIM_BEHIND with a bit mask, so the screen behind the dialog is not
            // dimmed and the other window flags are kept.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = attributes
        dialogs.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val recyclerView: RecyclerView = dialogs.findViewById(R.id.recycler_dialog_docChecklist)
        val doneBtn: AppCompatButton = dialogs.findViewById(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // The adapter reports item events to this fragment through setListener, which lands them
        // in the listener overrides below.
        val documentChecklistAdapter = DocumentChecklistAdapter(requireActivity(), docList)
        documentChecklistAdapter.setListener(this)
        recyclerView.adapter = documentChecklistAdapter

        doneBtn.setOnClickListener { dialogs.dismiss() }

        dialogs.show()
    }

    /**
     * Save chooses between "save" and "editAndSave" based on isSaved. Update always uses "update".
     * Submit either returns from view mode or sends the request for ranking.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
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
            R.id.btn_addRequest -> {
                // Order matters here: clearForm fires the watchers while the old beneficiary still
                // has a name, so isSaved and beneficiary are reset only after clearing. This ends
                // with save enabled and the other two buttons disabled.
                clearForm()

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_submit -> {
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
        }
    }

    private fun validateViews(req: String) {
        // Checks the ward number first, then the name of work; the first failure shows a toast and
        // stops. If both pass, only the "Entitlement" and "Ranking" modes build a request, and the
        // others do nothing.
        if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if (str_nameOfWork.equals(getString(R.string.lbl_pleaseSelect)) || str_nameOfWork.equals(
                ""
            )
        ) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_name_of_work),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from.equals("Entitlement")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Fills the shared beneficiary with fixed placeholder name, head and age, plus the ward name
     * and number from the form. A ward number that is not an integer, for example "12a", becomes
     * null. It then builds two metadata details and wraps them in an add request marked as a VO
     * request with ranking "false".
     */
    private fun addBeneficiaryRequest(req: String) {
        /* according to AddBeneficiaryApi Request */
        beneficiary.bfyName = "-"
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0

        val otherDetailsList = mutableListOf<OtherDetails>()
        val detailsOfDemand = OtherDetails()
        val nameOfWork = OtherDetails()

        // metaData must hold at least two entries; a shorter non-null list makes get(0) or get(1)
        // throw, and a null list leaves both key ids null.
        detailsOfDemand.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        detailsOfDemand.applMdValue = edt_detailsOfWork?.text.toString()

        nameOfWork.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        nameOfWork.applMdValue = str_nameOfWork
        nameOfWork.applMdRefId = nameOfWorkId

        // The order of the details list follows the metadata order: details of demand first, name
        // of work second.
        otherDetailsList.add(0, detailsOfDemand)
        otherDetailsList.add(1, nameOfWork)

        val basicDetails = BasicDetails().also { it ->
            it.voRequest = true
        }

        val request = Request()
            .also {
                it.basicDetails = basicDetails
                it.ranking = "false"
                it.otherDetails = otherDetailsList
                it.docCheckList = docList
            }

        val addRequest = AddBeneficiaryRequest().also { it.request = request }

        // An "editAndSave" request is built but not stored; only "save" reaches addBeneficiary.
        if (req != "editAndSave") {
            addBeneficiary(addRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        /* according to EditBeneficiaryApi Request */
        val benificiary = Benificiary()

        // "editAndSave" targets the id saved by this screen and leaves memId unset. The other
        // requests take id and memId from the first beneficiary of the stored application.
        if (req == "editAndSave") {
            benificiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            benificiary.id = applications?.beneficiaries?.get(0)?.id
            benificiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        benificiary.bfyName = "-"
        benificiary.bfyHhHead = "-"
        benificiary.bfyWardName = edt_name?.text.toString()
        benificiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        benificiary.bfyAge = 0

        val otherDetailsList =
            mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails>()
        val detailsOfDemand =
            com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails()
        val nameOfWork =
            com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails()

        detailsOfDemand.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        detailsOfDemand.applMdValue = edt_detailsOfWork?.text.toString()

        nameOfWork.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        nameOfWork.applMdValue = str_nameOfWork
        nameOfWork.applMdRefId = nameOfWorkId

        otherDetailsList.add(0, detailsOfDemand)
        otherDetailsList.add(1, nameOfWork)

        val request = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Request()
            .also {
                it.benificiaries = listOf(benificiary)
                it.basicDetails = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.BasicDetails().also {
                    it.isVoRequest = true
                }
                it.otherDetails = otherDetailsList
                it.docCheckList = docListEdit
            }

        EditBeneficiaryRequest().request = request
    }

    /**
     * Builds two lists indexed by spinner position: position 0 pairs the placeholder label with id
     * 0, and each master row adds its name and integer id. A row with a null name or a non-integer
     * id adds to only one list, which shifts the later pairs.
     */
    private fun getMasterData() {
        val mlist = EntitlementDao().getMasterList(
            requireActivity(),
            userDetails,
            "description_of_demand_resource_development"
        )

        val nameList: MutableList<String> = mutableListOf()
        nameList.add(getString(R.string.lbl_pleaseSelect))

        val idList: MutableList<Int?> = mutableListOf()
        idList.add(0)

        if (mlist != null) {
            for (i in mlist) {
                i.mstName?.let { nameList.add(it) }

                i.id?.toIntOrNull()?.let { idList.add(it) }
            }
        }

        // Replaces the stored name with the master name for the saved id, so the spinner lookup
        // matches a listed entry. For example, a saved id 7 takes the name of the master row whose
        // id is "7".
        if (nameOfWorkId != null && nameOfWorkId != 0) {
            val selectedWork = mlist?.find { it.id?.toIntOrNull() == nameOfWorkId }
            if (selectedWork != null) {
                str_nameOfWork = selectedWork.mstName
            }
        }

        setSpinnerAdapter(nameList, idList)
    }

    /**
     * nameList always holds at least the placeholder, so the adapter is always set here.
     */
    private fun setSpinnerAdapter(nameList: List<String>, idList: MutableList<Int?>) {
        if (nameList.isNotEmpty()) {

            val adapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, nameList)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_nameOfWork?.adapter = adapter

            // In edit and view modes, the spinner is preselected by name; ArrayAdapter.getPosition
            // returns -1 when the name is not in the list.
            if (from.equals("Ranking") || from.equals("View")) {
                if (str_nameOfWork != null) {
                    val spinnerPosition: Int = adapter.getPosition(str_nameOfWork)
                    spinner_nameOfWork?.setSelection(spinnerPosition)
                }
            }

            spinner_nameOfWork?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    p1: View?,
                    position: Int,
                    p3: Long,
                ) {
                    // Position 0 is the placeholder and leaves the current selection alone. Any
                    // other position copies its label and the id at the same index of idList.
                    if (position > 0) {
                        val selectedItem: String = adapterView.selectedItem.toString()
                        str_nameOfWork = selectedItem
                        nameOfWorkId = idList[position]
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Loads the metadata keys for the current entitlement id, passed as a string, and stores them
     * in metaData for both request builders.
     */
    private fun getMetaData_2() {
        metaData = EntitlementDao().getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
    }

    /**
     * Stores the request only when both the entitlement id and the GP id parse as integers.
     * Otherwise addResponse stays null, and no toast or button change follows.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val id = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        var addResponse: EntitlementApplication? = null
        val entitlementId = id.toIntOrNull()
        if (entitlementId != null) {
            val gpId = getGpId(this)?.toIntOrNull()
            if (gpId != null) {
                addResponse = dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpId,
                    0
                )
            }
        }

        // The returned application id is kept for submitForRanking. The buttons then switch to
        // "saved": save is locked, and add-request and submit are opened.
        if (addResponse != null) {
            idForRankOrEdit = addResponse.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_request_saved),
                Toast.LENGTH_SHORT
            ).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Sends the saved application for ranking if idForRankOrEdit parses as an integer. The toast
     * and back navigation follow either way, so an empty id skips the call but still leaves the
     * screen.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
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
        getNavigationManager()?.navigateBack()
    }

    /* dialog listener  */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val documents: Data = data as Data
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean,
    ) {

    }

    /**
     * The contract the host activity must satisfy in onAttach; it adds nothing to
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener
}
