/*
 * Shows a form for one entitlement request (service, location, rank, units, description, new or
 * renovation) and saves it offline through the entitlement DAOs. The mode is a string kept in the
 * companion object: a new entry, ranking edit ("Ranking") or read-only view ("View"). That string
 * picks which buttons show, whether stored metadata fills the fields and which DAO call a save
 * makes. In a new entry, Save, Add Request and Submit enable and disable one another. Saving
 * records the new id, Add Request clears the form, and Submit sends the saved id for ranking. Both
 * save paths build the same six metadata entries, matched by position to the list loaded in
 * getMetaData_2.
 */
package com.brarevia.vprp.ui.gplevel.fragments.pgs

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
import android.widget.RadioButton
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
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class GPRDDFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

    /**
     * newInstance must run before the fragment is created, because it writes the shared companion
     * fields that every instance reads. It returns a fresh fragment with no arguments bundle. Both
     * branches cast data to Entitlements, and the else branch also casts data2 to
     * EntitlementApplication, so a value of another type throws ClassCastException.
     */
    companion object {
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPRDDFragment {
            from = fromWhere
            if (from == "Entitlements")
                entitlements = data as Entitlements
            else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPRDDFragment()
        }

        /**
         * These values are shared by all instances of this fragment, and each newInstance call
         * overwrites them. In the "Entitlements" branch, applications keeps whatever an earlier
         * call left there.
         */
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
    }

    /**
     * userDetails and gpId are lateinit and are set in onCreateView before initViews runs, so the
     * DAO calls made from initViews can read them.
     */
    lateinit var userDetails: UserDetails
    lateinit var mListener: FIListener
    lateinit var gpId: String
    /**
     * Loaded by getMetaData_2. Both request builders read indices 0 to 5 with List.get, so the
     * list must hold at least six entries when a save runs.
     */
    var metaData: List<Metadata>? = null
    var spinner: Spinner? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    var edt_location: EditText? = null
    var edt_rank: EditText? = null
    var edt_noOfUnits: EditText? = null
    var edt_descDetails: EditText? = null
    var txt_scheme_title: TextView? = null
    /**
     * Holds the id of the last saved record as a string. It is empty when nothing is saved yet,
     * and that empty value makes toIntOrNull return null in submitForRanking and in the
     * editAndSave path.
     */
    var idForRankOrEdit: String = ""
    /**
     * True only after a field changes once a record has been saved. It sends the Save click to
     * "editAndSave" instead of "save".
     */
    var isSaved = false
    /**
     * serviceId and str_service store the spinner choice. In Ranking and View modes they are first
     * filled from the stored "resourceDevelopment" metadata.
     */
    var serviceId: Int? = null
    var str_service: String = ""
    /**
     * Its bfyName stays null until addBeneficiaryRequest sets it to "-". The text watchers react
     * only once it is non-null.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var docList: MutableList<DocChecklist> = ArrayList()
    /**
     * MutableList.set at an index needs that index to exist already. The checklist callback only
     * replaces items, so both lists must already hold an item at each reported position.
     */
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()

    interface FIListener : FragmentInteractionListener

    /**
     * The host activity must implement FIListener, or attaching throws RuntimeException. mListener
     * is lateinit, so onStart depends on this succeeding.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when (context) {
            is FIListener -> context
            else -> throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.apply {
            setToolbarVisibility(true)
            showToolbarBack(true)
            showLangDropDown(false)
            // The title is chosen from the shared mode string. Any mode other than "Members" or
            // "Ranking" gets the view title.
            showHome(true, 3)
            if (from == "Members") {
                setToolbarTitle(getString(R.string.lbl_addBeneficiary))
            } else if (from == "Ranking") {
                setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            } else {
                setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userDetails and gpId are set before initViews, because initViews calls getMetaData_2 and
        // getMasterData, which pass userDetails to the DAOs.
        return inflater.inflate(R.layout.fragment_gp_rdd, container, false).apply {
            userDetails = getUserDetails()
            gpId = getGpId()
            initTopViewsAndValues(this)
            initViews(this)
        }
    }

    private fun initTopViewsAndValues(root: View) {
        val userName: TextView = root.findViewById(R.id.txt_name)
        val gpName: TextView = root.findViewById(R.id.gp_name)
        // Both labels come from stored preferences. If the preference singleton is null, the safe
        // call leaves the text null.
        userName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        edt_location = root.findViewById(R.id.edt_location)
        edt_rank = root.findViewById(R.id.edt_rank)
        edt_noOfUnits = root.findViewById(R.id.edt_noOfUnits)
        edt_descDetails = root.findViewById(R.id.edt_descDetails)
        radio_new = root.findViewById(R.id.radio_new)
        radio_renovation = root.findViewById(R.id.radio_renovation)
        spinner = root.findViewById(R.id.spinner)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName

        // Ranking mode shows only Update. The update button's enabled state depends on the stored
        // "mc_count" string.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                val mcCount: String? = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    // This compares strings, not numbers. For example, "3" > "0" disables Update,
                    // while "0" or "" leaves it enabled. "-1" is also less than "0", because '-'
                    // sorts before '0'.
                    if (mcCount > 0.toString()) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Fills the form from the stored application metadata by key name. Keys that don't
                // match leave their fields untouched, and a null metadata list gives zero passes.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Renovation") radio_renovation?.isChecked =
                            true else radio_new?.isChecked = true
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails") edt_descDetails?.setText(
                        applications?.metadata?.get(i)?.applMdValue
                    )
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits") edt_noOfUnits?.setText(
                        applications?.metadata?.get(i)?.applMdValue
                    )
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank") edt_rank?.setText(
                        applications?.metadata?.get(i)?.applMdValue
                    )
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location") edt_location?.setText(
                        applications?.metadata?.get(i)?.applMdValue
                    )
                    // This sets serviceId before getMasterData runs below. getMasterData uses it
                    // to look up the master name and select the spinner row.
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "resourceDevelopment") {
                        str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                        serviceId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            val mcCount: String? = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                if (mcCount > 0.toString()) {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled = true
                }
            }
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Renovation") radio_renovation?.isChecked =
                        true else radio_new?.isChecked = true
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails") edt_descDetails?.setText(
                    applications?.metadata?.get(i)?.applMdValue
                )
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits") edt_noOfUnits?.setText(
                    applications?.metadata?.get(i)?.applMdValue
                )
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank") edt_rank?.setText(
                    applications?.metadata?.get(i)?.applMdValue
                )
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location") edt_location?.setText(
                    applications?.metadata?.get(i)?.applMdValue
                )
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "resourceDevelopment") {
                    str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                    serviceId = applications?.metadata?.get(i)?.applMdRefId
                }
            }
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            edt_location?.let { textChangeCaptures(it) }
            edt_rank?.let { textChangeCaptures(it) }
            edt_noOfUnits?.let { textChangeCaptures(it) }
            edt_descDetails?.let { textChangeCaptures(it) }
        }
        // getMetaData_2 must load metaData before any save. getMasterData must run after the
        // metadata loop above, because it depends on serviceId and str_service from that loop.
        getMetaData_2()
        getMasterData()
    }

    /**
     * Reopens Save after an edit to an already-saved record. Before the first save, bfyName is
     * null and typing leaves the buttons as they are. Programmatic setText, as in clearForm, also
     * fires this watcher.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Both states keep the same background. Only the text color and the enabled flag change.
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

    private fun enableDisableAddRequestButton(enable: Boolean) {
        if (enable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Unlike Save and Add Request, Submit changes its background drawable as well as its text
     * color.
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
     * Each setText here fires the text watcher, which can set isSaved to true. The Add Request
     * handler resets isSaved afterwards for this reason.
     */
    private fun clearForm() {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")
    }

    /**
     * Opens a dialog that can't be cancelled and lists checklist entries. The window is centered
     * and full width, and its dim-behind flag is cleared with a bitwise AND of the inverse. The
     * adapter reports check changes to onListItemChecked on this fragment. Only Done closes the
     * dialog.
     */
    private fun showDocumentDialog(checkListResponse: List<com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data>) {
        Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_document_checklist)
            setCancelable(false)
            val window: Window? = window
            val wlp = window!!.attributes
            wlp.gravity = Gravity.CENTER
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window.attributes = wlp
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val recycler: RecyclerView = findViewById(R.id.recycler_dialog_docChecklist)
            val btn_done: AppCompatButton = findViewById(R.id.btn_done)
            val manager = LinearLayoutManager(requireActivity())
            recycler.hasFixedSize()
            recycler.layoutManager = manager
            recycler.itemAnimator = DefaultItemAnimator()
            val adapter: DocumentChecklistAdapter =
                    DocumentChecklistAdapter(requireActivity(), checkListResponse)
            adapter.setListener(this@GPRDDFragment)
            recycler.adapter = adapter
            btn_done.setOnClickListener { this@apply.dismiss() }
            show()
        }
    }

    /**
     * If idForRankOrEdit is empty or not numeric, no DAO call is made, but the toast and back
     * navigation still happen. Submit is enabled only after a save has stored a numeric id there.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let { dao.submitForRanking(requireActivity(), it, userDetails) }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {}

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, flag: Boolean) {}

    /**
     * The unchecked cast throws if data is of another type. Ranking mode writes the edit-model
     * checklist, and other modes write the add-model checklist. Either way, the entry at that
     * position is replaced, marked verified and given the item's id and status.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, flag: String) {
        data as com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
        if (from == "Ranking") {
            val docCheckListRequest = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            docCheckListRequest.ckId = data.id
            docCheckListRequest.ckCheckStatus = data.status
            docCheckListRequest.isVerified = true
            docListEdit[position] = docCheckListRequest
        } else {
            val docCheckListRequest = DocChecklist()
            docCheckListRequest.ckId = data.id
            docCheckListRequest.ckCheckStatus = data.status
            docCheckListRequest.isVerified = true
            docList[position] = docCheckListRequest
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only goes back. Otherwise it submits the saved record for
                // ranking.
                if (from == "View") getNavigationManager()?.navigateBack()
                else submitForRanking()
            }
            // Once a saved record has been edited, Save updates that record instead of adding a
            // new one.
            R.id.btn_save ->
                if (isSaved) validateViews("editAndSave")
                else validateViews("save")
            R.id.btn_update -> validateViews("update")
            // Starts a fresh request. isSaved and beneficiary are reset after clearForm, because
            // clearing the fields fires the watchers. A new Beneficiary has a null bfyName again,
            // so later typing won't toggle the buttons until the next save.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
        }
    }

    /**
     * Validation runs in order: a service must be chosen (not the placeholder label, not empty),
     * then the location must not be empty. Only after that does the mode pick the add or edit
     * path. For any other mode string, no request is built.
     */
    private fun validateViews(req: String) {
        if (str_service == getString(R.string.lbl_pleaseSelect) || str_service == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT).show()
        else if (edt_location?.text.toString() == "") Toast.makeText(
            requireActivity(),
            getString(R.string.msg_enter_loc),
            Toast.LENGTH_SHORT
        ).show() else if (from == "Entitlements") addBeneficiaryRequest(req) else if (from == "Ranking") editBeneficiaryRequest(
            req
        )
    }

    /**
     * Builds a self request with bfyName "-" and ranking "false". The non-null bfyName also turns
     * on the text watchers. metaData positions 0 to 5 are paired with service (plus its id),
     * location, rank ("-" here), units, description and the checked radio label.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryData = ArrayList<Beneficiary>()
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        beneficiaryData.add(0, beneficiary)
        val requestData = Request()
        requestData.beneficiaries = beneficiaryData
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestData.basicDetails = basicDetails
        val otherDetails = java.util.ArrayList<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = str_service
        otherDetails1.applMdRefId = serviceId
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()
        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails3.applMdValue = "-"
        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_noOfUnits?.text.toString()
        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_descDetails?.text.toString()
        if (radio_new?.isChecked == true) {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = radio_new?.text.toString()
        } else {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = radio_renovation?.text.toString()
        }
        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        otherDetails.add(3, otherDetails4)
        otherDetails.add(4, otherDetails5)
        otherDetails.add(5, otherDetails6)
        requestData.ranking = "false"
        requestData.docCheckList = docList
        requestData.otherDetails = otherDetails
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = requestData
        // With "editAndSave", the request built above is not used, and editBeneficiaryRequest
        // builds a new one that targets idForRankOrEdit.
        if (req == "editAndSave") editBeneficiaryRequest(req)
        else addBeneficiary(addBeneficiaryRequest)
    }

    /**
     * The target id is the id from the last save for "editAndSave", and the stored application id
     * otherwise. toIntOrNull turns an empty idForRankOrEdit into null.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryData = ArrayList<Beneficiary>()

        if (req == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.id

        beneficiary.forSelf = true
        beneficiaryData.add(0, beneficiary)
        val requestData = Request()
        requestData.beneficiaries = beneficiaryData
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestData.basicDetails = basicDetails
        val otherDetails = java.util.ArrayList<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = str_service
        otherDetails1.applMdRefId = serviceId
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()
        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // Only an "update" sends the typed rank. A re-save of a new entry sends "-", as in the add
        // path.
        otherDetails3.applMdValue = if (req == "update") edt_rank?.text.toString() else "-"
        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_noOfUnits?.text.toString()
        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_descDetails?.text.toString()
        if (radio_new?.isChecked == true) {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = radio_new?.text.toString()
        } else {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = radio_renovation?.text.toString()
        }
        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        otherDetails.add(3, otherDetails4)
        otherDetails.add(4, otherDetails5)
        otherDetails.add(5, otherDetails6)
        requestData.otherDetails = otherDetails
        requestData.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = requestData
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * stringArr and idArr are parallel lists, with the placeholder label at index 0 and id 0. They
     * stay index-aligned only while each master item has both a name and a numeric id, since each
     * is skipped on its own when null or unparsable.
     */
    private fun getMasterData() {
        val entitlementDao = EntitlementDao()
        val masterList: List<MasterList>? =
                entitlementDao.getMasterList(requireActivity(), userDetails, "resource_development")
        val stringArr: MutableList<String> = java.util.ArrayList()
        stringArr.add(getString(R.string.lbl_pleaseSelect))
        val idArr: MutableList<Int> = java.util.ArrayList()
        idArr.add(0)
        if (masterList != null) {
            for (item in masterList) {
                item.mstName?.let { stringArr.add(it) }
                item.id?.toIntOrNull()?.let { idArr.add(it) }
            }
        }
        // Replaces the stored service text with the master list's name for that id. For example,
        // serviceId 7 and a master item with id "7" set str_service to that item's mstName, and
        // that name is then used to select the spinner row.
        if (serviceId != null && serviceId != 0) {
            val name = masterList?.firstOrNull { it.id?.toIntOrNull() == serviceId }
            if (name != null) {
                str_service = "${name.mstName}"
            }
        }
        setSpinnerAdapter(stringArr, idArr)
    }

    /**
     * The list always holds at least the placeholder here, so the adapter is always set.
     */
    private fun setSpinnerAdapter(list: List<String>, idArr: List<Int>) {
        if (list.isNotEmpty()) {
            val mstDataAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            mstDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = mstDataAdapter
            // Preselects the stored service only in modes that load existing data.
            // ArrayAdapter.getPosition returns -1 when the text isn't in the list.
            if (from == "Ranking" || from == "View")
                spinner?.setSelection(mstDataAdapter.getPosition(str_service))
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Index 0 is the placeholder and is ignored. So choosing it after a real
                    // service keeps the previous str_service and serviceId, and validation still
                    // passes.
                    if (i > 0) {
                        str_service = adapterView.selectedItem.toString()
                        serviceId = idArr[i]
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * entitlements?.id.toString() gives the text "null" when entitlements is null, and that string
     * is what the DAO receives.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
                entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * No DAO call is made, and nothing happens on screen, unless both the entitlement id and gpId
     * parse as integers. A non-null result moves the form to its saved state. Save is disabled and
     * Submit and Add Request are enabled, with the new id kept for ranking and later re-saves.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val dao = EntitlementApplicationDao()
        val result = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let { gp ->
                dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gp,
                    0
                )
            }
        }
        if (result != null) {
            idForRankOrEdit = result.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
            enableDisableAddRequestButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // A missing or non-numeric id falls back to 0 before it is passed to the DAO.
        val id = if (req == "editAndSave")
            idForRankOrEdit.toIntOrNull() ?: 0
        else
            applications?.id ?: 0
        val result = entitlements?.id?.toIntOrNull()?.let {
            gpId.toIntOrNull()?.let { it1 ->
                EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    it,
                    it1,
                    0,
                    id
                )
            }
        }
        // Nothing below runs when the DAO returned no result.
        if (result == null) return
        // An update from Ranking mode leaves the screen. A re-save of a new entry stays and
        // returns the buttons to the same saved state as addBeneficiary.
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        } else {
            idForRankOrEdit = result?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }
}
