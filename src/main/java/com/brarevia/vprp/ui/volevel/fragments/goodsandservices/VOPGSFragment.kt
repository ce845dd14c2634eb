/*
 * Provides the form a village organisation uses to request a public service: the user picks a
 * service, enters location, number of units and a description, chooses new or renovation, and the
 * request is written through the offline DAOs. The mode and the records to show come from the
 * companion object, so newInstance must run before the fragment is created. The flow runs from
 * onCreateView through initViews, which fills the form and loads metadata and master data into the
 * spinner. A button click then goes through validateViews, which builds a request from the six
 * metadata keys by position. The request is added or edited in the DAO, and after an add or
 * edit-and-save it is submitted for ranking before the screen goes back.
 */
package com.brarevia.vprp.ui.volevel.fragments.goodsandservices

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
import com.brarevia.vprp.offline.dao.MasterDataDao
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
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for its three buttons and as the check listener for the document
 * checklist adapter; the select and long-click callbacks are left empty.
 */
class VOPGSFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Set in onAttach; the host activity must implement FIListener or attaching throws.
     */
    lateinit var mListener: FIListener
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    /**
     * Filled by getMetaData_2; both request builders read entries 0 to 5 as service, location,
     * rank, units, description and new/renovation, so the list must hold at least six keys in that
     * order.
     */
    var metaData: List<Metadata>? = null
    var spinner: Spinner? = null
    var txt_scheme_title: TextView? = null
    lateinit var voId: String
    var edt_rank: EditText? = null
    var edt_noOfUnits: EditText? = null
    var edt_location: EditText? = null
    var edt_descDetails: EditText? = null
    var edtOther: EditText? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    /**
     * Holds, as text, the id of the application saved last on this screen; it is reset to "" by
     * Add request and is parsed with toIntOrNull wherever it is used.
     */
    var idForRankOrEdit = ""
    /**
     * 15 marks the "any other" service whose free text goes in edtOther; the spinner never assigns
     * the placeholder id 0 because position 0 is ignored.
     */
    var serviceId: Int? = null
    /**
     * Holds the label sent as the service value; in "any other" mode it becomes "label - free
     * text".
     */
    var str_service: String = ""
    var gpId: String? = null
    /**
     * When true, Save routes through "editAndSave" so the application just saved is edited instead
     * of a new one being added.
     */
    var isSaved = false
    /**
     * The same instance is reused across saves until Add request replaces it.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * onListItemChecked replaces entries by position, so this list must already hold an entry at
     * each position the checklist reports.
     */
    var docList: MutableList<DocChecklist> = arrayListOf()
    /**
     * Used in place of docList when the mode is "Ranking".
     */
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = arrayListOf()
    var strAnyOther: String = ""
    lateinit var userDetails: UserDetails

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // The message is built with requireContext(), which already has a context at this
            // point because super.onAttach has run.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Sets the title by mode: "Members" gives the add title and "Ranking" the edit title. Any
     * other value, "Entitlements" included, gives the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    /**
     * Reads the user, VO and GP ids before initViews, because the metadata and master data loads
     * at the end of initViews need userDetails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_vo_pgs, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        gpId = getGpId()
        initViews(root)
        return root
    }

    /**
     * Fills the header with the CRP name, VO name and GP number stored in preferences.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_gpId: TextView = root.findViewById(R.id.txt_gpId)
        val txt_voName: TextView = root.findViewById(R.id.txt_voName)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        edtOther = root.findViewById(R.id.edtOther)
        edt_location = root.findViewById(R.id.edt_location)
        edt_rank = root.findViewById(R.id.edt_rank)
        edt_noOfUnits = root.findViewById(R.id.edt_noOfUnits)
        edt_descDetails = root.findViewById(R.id.edt_descDetails)
        radio_new = root.findViewById(R.id.radio_new)
        radio_renovation = root.findViewById(R.id.radio_renovation)
        spinner = root.findViewById(R.id.spinner)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        // "Ranking" edits an existing application, so only Update is shown and the form is
        // prefilled from its metadata.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // Guards the preference read, which needs an attached context.
            if (isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // The stored count is compared as text. For example, "3" sorts after "0" and
                    // greys out Update, while "0" keeps it enabled; a missing count leaves the
                    // button as the layout set it.
                    if (gpCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }
                // Matches each stored metadata entry by key name and copies its value into the
                // matching field, so the order of the stored entries does not matter.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation") {
                        // Any stored value other than "Renovation" checks New.
                        if (applications?.metadata?.get(i)?.applMdValue == "Renovation")
                            radio_renovation?.isChecked = true
                        else
                            radio_new?.isChecked = true
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails") {
                        edt_descDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits") {
                        edt_noOfUnits?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank") {
                        edt_rank?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location") {
                        edt_location?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "publicServices") {
                        // The reference id, not the text, identifies the service, which
                        // getMasterData later turns back into a label.
                        serviceId = applications?.metadata?.get(i)?.applMdRefId
                        if (serviceId == 15) {
                            // Service 15 keeps the free text after " - " in the stored value
                            val strServices = applications?.metadata?.get(i)?.applMdValue?.split(" - ")
                            // For example, "Water tank - roof" gives str_service "Water tank" and
                            // puts "roof" in edtOther.
                            str_service = strServices?.get(0).toString()
                            edtOther?.visibility = View.VISIBLE
                            edtOther?.setText(strServices?.get(1).toString())
                        } else {
                            str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                            edtOther?.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            textChangeCaptures(edt_location)
            textChangeCaptures(edt_rank)
            textChangeCaptures(edt_noOfUnits)
            textChangeCaptures(edt_descDetails)
        }
        // Runs after the prefill loop so getMasterData sees the loaded serviceId and str_service,
        // and the spinner can select the stored service.
        getMetaData_2()
        getMasterData()
    }

    /**
     * Turns any edit made after a first save into a pending edit-and-save.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only once the beneficiary carries a name, as it does after addBeneficiaryRequest
                // sets "-", does typing switch Save to edit mode.
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Both states keep the same background; only the text colour and the enabled flag differ.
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
     * Mirrors enableDisableSaveButton for the Add request button.
     */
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
     * Clears only the four text fields; the spinner, radio buttons and edtOther keep their values.
     */
    private fun clearForm() {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")
    }

    /**
     * Shows the document checklist in a dialog that cannot be cancelled. The adapter reports each
     * check to onListItemChecked through this fragment, and Done only dismisses the dialog.
     */
    private fun showDocumentDialog(docStatus: List<com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears the dim-behind bit and keeps the other window flags.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val recycler_dialog_docChecklist = dialog.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById(R.id.btn_done) as AppCompatButton
        val layoutManager1 = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = layoutManager1
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val adapterDocChecklist = DocumentChecklistAdapter(requireActivity(), docStatus)
        adapterDocChecklist.setListener(this)
        recycler_dialog_docChecklist.adapter = adapterDocChecklist
        btn_done.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Save, Update and Add request share one handler. Save and Update first require the free text
     * when the service is 15.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                // isSaved picks the edit path ("editAndSave") over the first-save path ("save").
                if (isSaved) {
                    if (serviceId != 15) {
                        validateViews("editAndSave")
                    } else {
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty() && strAnyOther != "") {
                            // The free text replaces any suffix already on str_service, so pressing
                            // save again after an unsuccessful validation still stores "name - a".
                            // The spinner resets the label only when a new item is chosen.
                            str_service = str_service.substringBefore(" - ") + " - $strAnyOther"
                            validateViews("editAndSave")
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter), Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    if (serviceId != 15) {
                        validateViews("save")
                    } else {
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty() && strAnyOther != "") {
                            str_service = str_service.substringBefore(" - ") + " - $strAnyOther"
                            validateViews("save")
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Starts a fresh request after a save: the form and the saved id are cleared and a new
            // unnamed beneficiary is created.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                idForRankOrEdit = ""
                // Reset after clearForm, because its setText calls fire the watchers, which set
                // isSaved to true while the old beneficiary still has its name.
                isSaved = false
                beneficiary = Beneficiary()
            }
            // Update exists only in "Ranking" mode, so validateViews sends it to
            // editBeneficiaryRequest.
            R.id.btn_update -> {
                if (serviceId != 15 ){
                    validateViews("update")
                } else {
                    strAnyOther = edtOther?.text.toString()
                    if (strAnyOther.isNotEmpty() && strAnyOther != "") {
                        str_service = str_service.substringBefore(" - ") + " - $strAnyOther"
                        validateViews("update")
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Checks the service first, then the location, and only then dispatches by mode. For example,
     * a chosen service with an empty location shows the location message and builds nothing; a
     * mode other than "Entitlements" or "Ranking" passes the checks and does nothing.
     */
    private fun validateViews(req: String) {
        if (str_service == getString(R.string.lbl_pleaseSelect) || str_service == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT).show()
        else if (edt_location?.text.toString() == "")
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_loc), Toast.LENGTH_SHORT).show()
        else if (from == "Entitlements") addBeneficiaryRequest(req)
        else if (from == "Ranking") editBeneficiaryRequest(req)
    }

    /**
     * Builds a VO request for self with placeholder name "-". For "editAndSave" it hands off to
     * editBeneficiaryRequest, which builds its own request, so the request built here is used only
     * for "save".
     */
    private fun addBeneficiaryRequest(req: String) {
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        if (gpId != null) {
            beneficiary.gpId = gpId?.toInt()
        }
        val beneficiariesList: MutableList<Beneficiary> = arrayListOf()
        beneficiariesList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiariesList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()
        // Each value is tied to its metadata key by list position; a key id that is not numeric is
        // sent as null.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = str_service
        otherDetails1.applMdRefId = serviceId
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()
        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // A new request carries no rank yet, so "-" is stored for the rank key.
        otherDetails3.applMdValue = "-"
        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_noOfUnits?.text.toString()
        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_descDetails?.text.toString()
        if (radio_new?.isChecked == true) {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = "New"
        } else {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = "Renovation"
        }
        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        otherDetailsList.add(2, otherDetails3)
        otherDetailsList.add(3, otherDetails4)
        otherDetailsList.add(4, otherDetails5)
        otherDetailsList.add(5, otherDetails6)
        // Only the add request sets ranking to "false"; the edit request leaves it as Request()
        // creates it.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

     /**
      * The id being edited depends on the path: "editAndSave" edits the application this screen
      * just saved, while the other paths edit the application passed to newInstance. Only "update"
      * sends the typed rank; the other paths send "-".
      */
     private fun editBeneficiaryRequest(req:String) {
         if(req == "editAndSave") beneficiary.id = idForRankOrEdit.toIntOrNull() else beneficiary.id = applications?.id
         beneficiary.forSelf = true
         val beneficiariesList: MutableList<Beneficiary> = arrayListOf()
         beneficiariesList.add(0, beneficiary)
         val request = Request()
         request.beneficiaries = beneficiariesList
         val basicDetails = BasicDetails()
         basicDetails.voRequest = true
         request.basicDetails = basicDetails
         val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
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
         otherDetails3.applMdValue = if (req == "update") edt_rank?.text.toString() else "-"
         otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
         otherDetails4.applMdValue = edt_noOfUnits?.text.toString()
         otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
         otherDetails5.applMdValue = edt_descDetails?.text.toString()
         if (radio_new?.isChecked == true) {
             otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
             otherDetails6.applMdValue = "New"
         } else {
             otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
             otherDetails6.applMdValue = "Renovation"
         }
         otherDetailsList.add(0, otherDetails1)
         otherDetailsList.add(1, otherDetails2)
         otherDetailsList.add(2, otherDetails3)
         otherDetailsList.add(3, otherDetails4)
         otherDetailsList.add(4, otherDetails5)
         otherDetailsList.add(5, otherDetails6)
         request.otherDetails = otherDetailsList
         request.docCheckList = docList
         val addBeneficiaryRequest = AddBeneficiaryRequest()
         addBeneficiaryRequest.request = request
         editAndUpdate(addBeneficiaryRequest,req)
}
    /**
     * Builds two parallel lists for the spinner, labels and ids, from master data category "7"
     * sorted by name. For example, entries B (id 4) and A (id 9) give labels [placeholder, A, B,
     * any other] and ids [0, 9, 4, 15], so a spinner position indexes both lists.
     */
    private fun getMasterData() {
        val mListArrList = MasterDataDao().getActivityDomain(requireActivity(), userDetails,"7")
        mListArrList?.sortBy { it.mstName }
        val services: MutableList<String> = arrayListOf()
        services.add(getString(R.string.lbl_pleaseSelect))
        val servicesId: MutableList<Int> = arrayListOf()
        servicesId.add(0)
        if (mListArrList != null) {
            for (i in mListArrList.indices) {
                mListArrList[i].mstName?.let { services.add(it) }
                mListArrList[i].id?.toIntOrNull()?.let { servicesId.add(it) }
            }
        }
        // Replaces the prefilled label with the current master-data name for a loaded service id;
        // for 15, which is not in the master list, the label split from the stored value stays.
        if (serviceId != null && serviceId != 0) {
            mListArrList?.find { it.id?.toIntOrNull() == serviceId }?.let { str_service = it.mstName.toString() }
        }
        // The "any other" entry is added last with id 15, the id that marks the free-text
        // service elsewhere on this screen. Index 0 holds the placeholder id 0.
        services.add(getString(R.string.lbl_any_other))
        servicesId.add(15)
        setSpinnerAdapter(services, servicesId)
    }

    /**
     * Preselects the stored service in "Ranking" and "View" before attaching the listener. A
     * selection sets both str_service and serviceId and shows edtOther only for id 15.
     */
    private fun setSpinnerAdapter(services: MutableList<String>, servicesId: MutableList<Int>) {
        if (services.isNotEmpty()) {
            val adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, services)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = adapter
            if (from == "Ranking" || from == "View") {
                val spinnerPosition = adapter.getPosition(str_service)
                spinner?.setSelection(spinnerPosition)
            }
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Position 0 is the placeholder, so choosing it leaves the previous service in
                    // place.
                    if (position > 0) {
                        str_service = parent.selectedItem.toString()
                        serviceId = servicesId[position]
                        if (serviceId != 15) {
                            edtOther?.visibility = View.GONE
                        } else {
                            edtOther?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Loads the metadata keys of the current entitlement; a missing entitlement gives the text
     * "null" as the id.
     */
    private fun getMetaData_2() {
        metaData = EntitlementDao().getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * Adds the request only when both the entitlement id and the VO id parse as numbers; otherwise
     * nothing is saved and no message is shown.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementId = entitlements?.id.toString().toIntOrNull()
        val voIdValue = voId.toIntOrNull()
        val addApplication = if (entitlementId != null && voIdValue != null)
            EntitlementApplicationDao().addEntitlementRequest(requireActivity(), userDetails, addBeneficiaryRequest, entitlementId, voIdValue, 0)
        else null
        if (addApplication != null) {
            // Stored so submitForRanking and a later edit-and-save both refer to this new
            // application.
            idForRankOrEdit = addApplication.id.toString()
            submitForRanking()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * Edits the application through the DAO; when no id can be resolved, 0 is passed as the
     * application id.
     */
    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest,req:String) {
        var edit: EntitlementApplication?
        val id = entitlements?.id
        val applId = if(req == "editAndSave") idForRankOrEdit.toIntOrNull() ?: 0 else applications?.id ?: 0
        val entitlementId = id?.toIntOrNull()
        val voIdValue = voId.toIntOrNull()
        edit = if (entitlementId != null && voIdValue != null)
            EntitlementApplicationDao().editEntitlementRequest(requireActivity(), userDetails, addBeneficiaryRequest, entitlementId, voIdValue,0,applId)
        else null
        // In update mode the screen returns straight away after a successful edit. A failed DAO
        // edit, or a missing entitlement or VO id, leaves the screen as it is.
        if (req ==  "update"){
            if (edit != null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
                navigationManager?.navigateBack()
            }
        } else {
            // A failed edit gives the text "null" here, which submitForRanking cannot parse, so
            // only its dialog and back navigation still run.
            idForRankOrEdit = edit?.id.toString()
            submitForRanking()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * Submits the saved application for ranking when its id parses, then always shows the saved
     * dialog and navigates back.
     */
    private fun submitForRanking() {
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it, userDetails)
        }
        showCustomSave()
        navigationManager?.navigateBack()
    }

    /**
     * Shows a plain confirmation dialog whose Done button only dismisses it.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        btn_done.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Replaces the checklist entry at the reported position with the item's id and status and
     * marks it verified. "Ranking" writes to docListEdit; every other mode writes to docList.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val documentCheckList = data as Data
        if (from == "Ranking") {
            val documentCheckLists = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            documentCheckLists.ckId = documentCheckList.id
            documentCheckLists.ckCheckStatus = documentCheckList.status
            documentCheckLists.isVerified = true
            docListEdit[position] = documentCheckLists
        } else {
            val documentCheckLists = DocChecklist()
            documentCheckLists.ckId = documentCheckList.id
            documentCheckLists.ckCheckStatus = documentCheckList.status
            documentCheckLists.isVerified = true
            docList[position] = documentCheckLists
        }
    }

    /**
     * These selection and long-click callbacks are required by OnListItemSelectListener and have
     * no effect here.
     */
    override fun onListItemSelected(adapter_id: Int, data: Any) {}
    override fun onListItemLongCLickListner(adapter_id: Int, data: Any) {}
    override fun onListItemLongClickListener(adapter_id: Int, data: Any?, position: Int, isChecked: Boolean) {}

    /**
     * Declared so onAttach can require the host to implement FragmentInteractionListener under
     * this screen's own type.
     */
    interface FIListener : FragmentInteractionListener {}

    /**
     * Holds static state shared by every instance, so the values last set by newInstance apply to
     * whichever fragment is shown next.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        /**
         * Both modes cast the entitlement; a null or wrongly typed argument throws. "Entitlements"
         * leaves applications as a previous call set it.
         */
        fun newInstance(str: String, entitlement: Any?, application: Any?): VOPGSFragment {
            from = str
            if (from == "Entitlements") {
                entitlements = entitlement as Entitlements
            } else {
                entitlements = entitlement as Entitlements
                applications = application as EntitlementApplication
            }
            return VOPGSFragment()
        }
    }
}
