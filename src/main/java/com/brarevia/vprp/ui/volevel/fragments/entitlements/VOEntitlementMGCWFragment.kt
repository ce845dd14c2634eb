/*
 * Presents a form where a VO records a work request under an entitlement: a ward number, a ward
 * name, details of the work, and a name of work chosen from a spinner filled from master data. The
 * mode string passed to newInstance decides which buttons show and whether an existing application
 * pre-fills the fields. In entry mode, Save builds an AddBeneficiaryRequest and stores it through
 * EntitlementApplicationDao. The id it returns is then what Submit hands to
 * EntitlementApplicationRankingDao. In Ranking mode, Update builds an EditBeneficiaryRequest from
 * the same fields. The mode, entitlement and application live in companion fields that newInstance
 * sets before the fragment is created.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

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
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as DocChecklistEdit
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOEntitlementMGCWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Host activity callbacks for the toolbar and navigation, assigned in onAttach; onStart
     * dereferences it, so attaching to a host that lacks FIListener fails early instead.
     */
    lateinit var mListener: FIListener
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var spinner_nameOfWork: Spinner? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_detailsOfWork: EditText? = null
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    /**
     * Text of the chosen name of work. validateViews rejects the placeholder label or an empty
     * string, and clicking txt_nameOfWork resets it to empty.
     */
    var str_nameOfWork: String? = ""
    /**
     * Holds the id of the application saved in this session, as a string; submitForRanking parses
     * it, and an edit-and-save update uses it as the beneficiary id. An empty string means nothing
     * has been saved yet.
     */
    var idForRankOrEdit: String = ""
    var beneficiary = Beneficiary()
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<DocChecklistEdit>()
    /**
     * Master id paired with str_nameOfWork. It is filled from applMdRefId when pre-filling, or
     * from the spinner's id list when the user picks an entry.
     */
    var nameOfWorkId: Int? = null
    /**
     * True once a field has been edited after a save. The Save click then sends "editAndSave"
     * instead of "save".
     */
    var isSaved: Boolean = false
    /**
     * Metadata keys for the current entitlement, loaded by getMetaData_2. The request builders
     * expect at least two entries: index 0 pairs with the details-of-work text and index 1 with
     * the name of work.
     */
    var metaData: List<Metadata>? = null
    var layout_nameOfWork: FrameLayout? = null
    var txt_nameOfWork: TextView? = null

    companion object {

        /**
         * Companion state is shared by every instance, so a fragment reads whatever the latest
         * newInstance call stored.
         */
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Stores the mode and data in the companion and returns a bare fragment with no arguments
         * bundle. For any mode other than "Entitlement", data2 must be a non-null
         * EntitlementApplication or the cast throws; the "Entitlement" branch leaves any
         * previously stored applications value in place.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOEntitlementMGCWFragment {

            from = fromWhere

            if (from.equals("Entitlement", false)) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return VOEntitlementMGCWFragment()

        }
    }

    interface FIListener : FragmentInteractionListener {}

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
        // Picks the toolbar title from the mode: "Entitlements" gives the add title, "Ranking" the
        // edit title, and any other value the view title.
        if (from.equals("Entitlements", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else {
            if (from.equals("Ranking", false)) {
                mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            } else {
                mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_entitlement_vo_mgcw, container, false)

        // userDetails and voId must be set before initViews, because getMetaData_2, getMasterData
        // and addBeneficiary all read them.
        userDetails = getUserDetails()
        voId = getVoId()

        initTopViewsAndValues(view)
        initViews(view)

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)

        // Header texts come straight from stored preferences. Each stays null when
        // VprpPreference.instance is null.
        txt_name.text = VprpPreference.instance?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.instance?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.instance?.getString(requireActivity(), "gp_num")
    }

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

        txt_scheme_title?.text = entitlements?.entName

        // Three layouts follow. "Ranking" shows only Update and pre-fills from the application;
        // "View" shows only Submit, which just navigates back, and pre-fills the same way; any
        // other mode is fresh entry with Save, Submit and Add Request.
        if (from.equals("Ranking", false)) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_nameOfWork?.visibility = View.GONE

            if (isAdded) {
                // gp_count is compared as a string, so the order is lexicographic: "1" or "12"
                // disables Update, while "0" enables it. A missing value leaves the button's
                // default state.
                val gpCount = VprpPreference.instance?.getString(context, "gp_count")
                if (gpCount != null) {
                    if (gpCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Reads the first beneficiary of the application, so the application must carry at
                // least one.
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                // Scans the application metadata by key name, ignoring case. workDemand fills the
                // details field; workName sets the chosen name and its master id, which
                // getMasterData later uses to preselect the spinner.
                for (j in 0 until (applications?.metadata?.size ?: 0)) {
                    val name = applications?.metadata?.get(j)?.metadataKey?.mdKeyName
                    if (name.equals("workDemand", false)) {
                        edt_detailsOfWork?.setText(applications?.metadata?.get(j)?.applMdValue)
                    }

                    if (name.equals("workName", false)) {
                        txt_nameOfWork?.setText(applications?.metadata?.get(j)?.applMdValue)
                        str_nameOfWork = applications?.metadata?.get(j)?.applMdValue
                        nameOfWorkId = applications?.metadata?.get(j)?.applMdRefId
                    }
                }

                // Tapping the shown name of work hides it and clears str_nameOfWork, so validation
                // fails until a spinner entry is picked.
                txt_nameOfWork?.setOnClickListener {
                    txt_nameOfWork?.visibility = View.GONE
                    str_nameOfWork = ""
                }
            }
        } else {
            if (from.equals("View", false)) {
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.GONE
                btn_update?.visibility = View.GONE
                txt_nameOfWork?.visibility = View.GONE

                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                for (j in 0 until (applications?.metadata?.size ?: 0)) {

                    val name = applications?.metadata?.get(j)?.metadataKey?.mdKeyName
                    if (name.equals("workDemand", false)) {
                        edt_detailsOfWork?.setText(applications?.metadata?.get(j)?.applMdValue)
                    }

                    if (name.equals("workName", false)) {
                        txt_nameOfWork?.setText(applications?.metadata?.get(j)?.applMdValue)
                        str_nameOfWork = applications?.metadata?.get(j)?.applMdValue
                        nameOfWorkId = applications?.metadata?.get(j)?.applMdRefId
                    }
                }

                txt_nameOfWork?.setOnClickListener {
                    txt_nameOfWork?.visibility = View.GONE
                    str_nameOfWork = ""
                }

            } else {
                btn_save?.visibility = View.VISIBLE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.VISIBLE
                btn_update?.visibility = View.GONE
                txt_nameOfWork?.visibility = View.GONE

                // A fresh form starts with only Save active. Add Request and Submit unlock after a
                // successful save in addBeneficiary.
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                // Watchers are added only in entry mode, so edits in Ranking or View mode never
                // toggle the buttons.
                textChangeCaptures(edt_detailsOfWork)
                textChangeCaptures(edt_number)
                textChangeCaptures(edt_name)
            }
        }

        // Metadata must load before getMasterData. The master lookup also runs after the pre-fill
        // loop so that nameOfWorkId is already known.
        getMetaData_2()
        getMasterData()
    }

    /**
     * Attaches a watcher that reacts only once beneficiary.bfyName is non-null, which happens
     * after addBeneficiaryRequest sets it to "-". From then on, any keystroke marks the form as
     * edited, re-enables Save and locks Add Request and Submit until the next save.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

        })
    }

    /**
     * Save and Add Request keep the same square background in both states; only the text colour
     * and the enabled flag change. Submit, by contrast, also swaps its drawable.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enabled: Boolean) {
        if (enabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(enabled: Boolean) {
        if (enabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_detailsOfWork?.setText("")
    }

    private fun docCheck(root: View) {
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)

        txt_docCheck.setOnClickListener {

            if (from.equals("Ranking", false)) {
            }
        }
    }

    /**
     * Shows a non-cancellable, full-width dialog listing checklist items, with the dim-behind flag
     * cleared by masking it out of the window flags. The adapter reports item checks back to this
     * fragment through OnListItemCheckListener, and Done only dismisses the dialog.
     */
    private fun showDocumentDialog(list: List<Data>) {
        val deleteDialog = Dialog(requireActivity())
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setContentView(R.layout.dialog_document_checklist)
        deleteDialog.setCancelable(false)

        val window = deleteDialog.window
        val wlp = Objects.requireNonNull(window)?.attributes

        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val recycler_dialog_docChecklist = deleteDialog.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = deleteDialog.findViewById(R.id.btn_done) as AppCompatButton

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = mLayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()

        val adapter = DocumentChecklistAdapter(requireActivity(), list)
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter

        btn_done.setOnClickListener {
            deleteDialog.dismiss()
        }

        deleteDialog.show()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val checkedItem = data as Data

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only navigates back; otherwise it submits the saved
                // application for ranking.
                if (from.equals("View", false)) {
                    getNavigationManager()?.navigateBack()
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
            // clearForm runs while beneficiary still has bfyName "-", so the watchers set isSaved
            // to true. The two lines after it then reset isSaved to false and replace beneficiary,
            // which keeps the new blank form from counting as edited. Keep that order.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks run in order: an empty ward number shows one toast, and a placeholder or empty name
     * of work shows another. Only then does the request go to add ("Entitlement") or edit
     * ("Ranking"); other modes build nothing.
     */
    private fun validateViews(req: String) {

        if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        } else {
            if (str_nameOfWork == getString(R.string.lbl_pleaseSelect) || str_nameOfWork == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_select_name_of_work), Toast.LENGTH_SHORT).show()
            } else {

                if (from.equals("Entitlement", false)) {
                    addBeneficiaryRequest(req)
                } else {
                    if (from.equals("Ranking", false)) {
                        editBeneficiaryRequest(req)
                    }
                }
            }
        }
    }


    private fun addBeneficiaryRequest(req: String) {

        // Name, household head and age get fixed values because this form collects only the ward
        // fields.
        beneficiary.bfyName = "-"
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        // A ward number that does not parse as an Int is stored as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0

        val otherDetailsList = mutableListOf<OtherDetails>()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = edt_detailsOfWork?.text.toString()

        val otherDetails2 = OtherDetails()
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = str_nameOfWork
        otherDetails2.applMdRefId = nameOfWorkId
        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true

        val request = Request()
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // The built request reaches addBeneficiary only for "save"; for "editAndSave" this method
        // only fills beneficiary and builds the request.
        if (req != "editAndSave") {
            addBeneficiary(addRequest)
        }
    }


    private fun editBeneficiaryRequest(req: String) {

        // This local Benificiary shadows the beneficiary field, so the field's bfyName stays
        // untouched by Ranking edits.
        val beneficiary = Benificiary()
        // For "editAndSave" the id comes from the application saved in this session; otherwise the
        // id and member id come from the loaded application's first beneficiary.
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        beneficiary.bfyName = "-"
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0

        // Same two metadata pairs as in addBeneficiaryRequest, but built with the edit-ranking
        // model classes.
        val otherDetailsList = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails>()
        val otherDetails = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails()

        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = edt_detailsOfWork?.text.toString()

        val otherDetails2 = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.OtherDetails()
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = str_nameOfWork
        otherDetails2.applMdRefId = nameOfWorkId
        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)

        val request = EditBeneficiaryRequest()

        val requestData = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Request()
        requestData.benificiaries = listOf(beneficiary)
        val basicDetails = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.BasicDetails()
        basicDetails.isVoRequest = true
        requestData.basicDetails = basicDetails
        requestData.otherDetails = otherDetailsList
        requestData.docCheckList = docListEdit

        request.request = requestData
    }

    /**
     * Builds two lists that share positions: index 0 holds the placeholder label and id 0. Each
     * master row then adds its name and numeric id, so a spinner position can index the id list
     * directly.
     */
    private fun getMasterData() {

        val masterDao = EntitlementDao()
        val masterList = masterDao.getMasterList(
            requireActivity(),
            userDetails,
            "description_of_demand_resource_development"
        )

        val nameOfWorkList = mutableListOf<String>()
        nameOfWorkList.add(getString(R.string.lbl_pleaseSelect))
        val nameOfWorkIdList = mutableListOf<Int>()
        nameOfWorkIdList.add(0)
        masterList?.forEachIndexed { _, masterList ->
            masterList?.mstName?.let { nameOfWorkList.add(it) }
            masterList?.id?.toIntOrNull()?.let { nameOfWorkIdList.add(it) }
        }

        // When a saved master id exists, its master name replaces the metadata text. That way the
        // spinner lookup by name finds the entry. For example, nameOfWorkId 12 resolves to the row
        // whose id parses to 12.
        if (nameOfWorkId != null && nameOfWorkId != 0) {
            val currentVLRname = masterList?.find { it?.id?.toIntOrNull() == nameOfWorkId }
            if (currentVLRname != null) {
                str_nameOfWork = currentVLRname.mstName
            }
        }

        setSpinnerAdapter(nameOfWorkList, nameOfWorkIdList)
    }

    /**
     * For Ranking and View, the spinner is preselected by matching str_nameOfWork against the
     * adapter items. The listener ignores position 0, so the placeholder never overwrites a real
     * choice. For example, with names ["Please select", "A", "B"] and ids [0, 11, 12], picking
     * position 2 sets the name to "B" and the id to 12.
     */
    private fun setSpinnerAdapter(list: List<String?>, idList: MutableList<Int>) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, list as List<String>)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_nameOfWork?.adapter = adapter

            if (from.equals("Ranking", false) || from.equals("View", false)) {
                str_nameOfWork?.let {
                    val spinnerPosition: Int = adapter.getPosition(it)
                    spinner_nameOfWork?.setSelection(spinnerPosition)
                }
            }

            spinner_nameOfWork?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0) {
                        str_nameOfWork = parent.selectedItem.toString()
                        nameOfWorkId = idList[position]
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }
        }
    }

    private fun getMetaData_2() {

        val metaDataDao = EntitlementDao()
        // Loads the metadata keys for this entitlement's id; the request builders later read
        // entries 0 and 1 of this list.
        metaData = metaDataDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * Stores the request only when both the entitlement id and voId parse as Int; otherwise
     * nothing is stored and no message appears. On success the new application's id is kept for
     * submitForRanking, and Save is disabled while Submit is enabled. Add Request keeps whatever
     * state it had.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {

        val dao = EntitlementApplicationDao()
        val application = entitlements?.id.toString().toIntOrNull()?.let { voId.toIntOrNull()?.let { it1 ->
            dao.addEntitlementRequest(requireActivity(), userDetails, addRequest, it, it1, 0)
        } }

        if (application != null) {
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun submitForRanking() {

        // for VO :- Direct Submission
        val dao = EntitlementApplicationRankingDao()
        // When idForRankOrEdit is empty or not numeric, the DAO call is skipped, but the toast and
        // back navigation below still run.
        idForRankOrEdit.toIntOrNull()?.let { dao.submitForRanking(requireActivity(), it, userDetails) }

        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }
}
