/*
 * Shows and edits a form for one public-services entitlement application, and saves it through the
 * offline DAOs. The static `from` value picks the mode: "Ranking" edits an opened application,
 * "View" shows it read-only, and any other value starts a new entry. `newInstance` must store the
 * entitlement and application before the fragment is built, because `initViews` reads them.
 * `initViews` fills the fields from the application's metadata and then loads the metadata keys
 * and the service list. The button handlers turn the fields into an `AddBeneficiaryRequest` with
 * six `OtherDetails` entries. `idForRankOrEdit` and `isSaved` track whether the current form is a
 * record already saved in this session.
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
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The fragment is both the click handler for its four buttons and the check listener for the
 * document checklist adapter. The host activity must implement `FIListener`.
 */
class GPPGSFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Set in `onAttach`. `onStart` uses it for toolbar setup, so the fragment must be attached
     * first.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var gpId: String
    var txt_scheme_title: TextView? = null
    var edt_location: EditText? = null
    var edt_rank: EditText? = null
    var spinner: Spinner? = null
    var edt_noOfUnits: EditText? = null
    var edt_descDetails: EditText? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    /**
     * The chosen public-service name. It is "" until the spinner, the stored metadata or the
     * master list sets it, and `validateViews` rejects "" or the placeholder label.
     */
    var str_service = ""
    /**
     * The id of the application saved in this session, as text, or "" when none has been saved.
     * `btn_addRequest` resets it. Both `submitForRanking` and the editAndSave path parse it.
     */
    var idForRankOrEdit = ""
    /**
     * True when the form already holds a saved record and the user has typed since saving. Save
     * then edits that record instead of adding a new one.
     */
    var isSaved = false
    /**
     * The entitlement's metadata keys, loaded by `loadMetaData`. The request builders read indexes
     * 0 to 5 in a fixed order: service, location, rank, units, description, new/renovation.
     */
    var metaData: List<Metadata>? = null
    /**
     * The master-list id of the chosen service. It is null or 0 when nothing is chosen.
     */
    var serviceId: Int? = null

    /**
     * These values are static, so every instance shares them, and they outlive each fragment until
     * the next `newInstance` call.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPPGSFragment {
            // In "Entitlements" mode `applications` is not touched, so it keeps whatever an
            // earlier call stored. Any other mode requires `data2` to be an
            // `EntitlementApplication`, or the cast throws.
            from = fromWhere
            if (from == "Entitlements")
                entitlements = data as Entitlements
            else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPPGSFragment()
        }
    }

    var beneficiary = Beneficiary()
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement `FIListener`, so the fragment cannot run without
        // the toolbar callbacks.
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
        // "Members" and "Ranking" get their own titles. Every other mode, "Entitlements" included,
        // shows the view title.
        if (from == "Members") mListener.setToolbarTitle(
            getString(R.string.lbl_addBeneficiary)
        ) else if (from == "Ranking") mListener.setToolbarTitle(
            getString(R.string.lbl_editBeneficiary)
        ) else mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gp_pgs, container, false)
        // Both lookups must return non-null. The `!!` throws otherwise, before any view is set up.
        userDetails = getUserDetails(this)!!
        gpId = getGpId(this)!!
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gp_name = root.findViewById<TextView>(R.id.gp_name)
        // Reads the stored names straight from preferences. When the preference instance is null,
        // the text is set to null.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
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

        // In "Ranking" mode only Update is shown. The stored values are copied into the fields by
        // matching each metadata entry's key name.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // Updating is blocked while the stored count is above zero
            val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
            if (mcCount != null) {
                // This compares strings, not numbers, so "3" or "10" sort above "0" and disable
                // the button, while "0" enables it. When no count is stored, the button keeps its
                // layout state.
                if (mcCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled = true
                }
            }

            // Each known key name fills one field. Keys that are not listed are ignored. When a
            // key appears twice, the later value wins.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("newRenovation")) {
                    // Any value other than "Renovation" checks the "new" radio button.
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
                // Keeps both the name and the reference id, so `getMasterData` can swap the name
                // for the master list's spelling and `setSpinnerAdapter` can preselect it.
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "publicServices") {
                    str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                    serviceId = applications?.metadata?.get(i)?.applMdRefId
                }
            }

        } else {
            // "View" fills the fields the same way as "Ranking", but only Submit is visible, and
            // in this mode Submit just navigates back.
            if (from == "View") {
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.GONE
                btn_update?.visibility = View.GONE
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("newRenovation")) {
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
                        str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                        serviceId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            } else {
                // Every other mode is a new entry: all buttons but Update are shown. Save starts
                // enabled, and Add Request and Submit stay disabled until a save succeeds.
                btn_save?.visibility = View.VISIBLE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.VISIBLE
                btn_update?.visibility = View.GONE

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                // Text watchers are attached only in this mode, so typing can re-enable Save after
                // a save.
                edt_location?.let { textChangeCaptures(it) }
                edt_rank?.let { textChangeCaptures(it) }
                edt_noOfUnits?.let { textChangeCaptures(it) }
                edt_descDetails?.let { textChangeCaptures(it) }
            }
        }
        // Metadata must load before any save, because the request builders index `metaData`.
        // `getMasterData` runs after the metadata loop so that `serviceId` is already known when
        // it looks up the service name.
        loadMetaData()
        getMasterData()
    }

    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // `bfyName` is non-null only after `addBeneficiaryRequest` has set it on the shared
            // beneficiary. Typing before the first save therefore changes nothing, while typing
            // after a save marks the record for editing and locks Submit and Add Request until it
            // is saved again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Save and Add Request keep the same background in both states. Only the text colour and the
     * enabled flag change.
     */
    private fun enableDisableSaveButton(bool: Boolean) {
        if (bool) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(bool: Boolean) {
        if (bool) {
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
     * Submit also switches its background, between the normal and the light green drawable.
     */
    private fun enableDisableSubmitButton(bool: Boolean) {
        if (bool) {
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
     * Each `setText` fires the text watchers, which matters for the order of steps in the Add
     * Request handler.
     */
    private fun clearForm() {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")
    }

    /**
     * Builds a checklist dialog that cannot be cancelled. Only Done closes it.
     */
    private fun showDocumentDialog(dataList: List<Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears only the dim-behind flag and keeps the other window flags, so the screen behind
        // is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val recycler_dialog_docChecklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = linearLayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()

        val adapter = DocumentChecklistAdapter(requireActivity(), dataList)
        // Checkbox changes in the list call back into `onListItemChecked` on this fragment.
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter

        btn_done.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // In "View" mode Submit is only a way back. In other modes it submits the saved
                // application for ranking.
                if (from == "View") {
                    val navigationManager = navigationManager
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // Without typing since the last save, Save adds a new application. After typing,
                // it edits the one stored in `idForRankOrEdit`.
                if (isSaved)
                    validateViews("editAndSave")
                else
                    validateViews("save")
            }
            R.id.btn_addRequest -> {
                // The reset must come after `clearForm`: clearing fires the watchers, which still
                // see the old beneficiary and set `isSaved` to true. The lines below then undo
                // that and start a new beneficiary with a null `bfyName`.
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
     * Only the service and location are required. Rank, units and description may be empty. After
     * validation only "Entitlements" and "Ranking" send anything, so other modes do nothing here.
     */
    private fun validateViews(req: String) {
        if (str_service == getString(R.string.lbl_pleaseSelect) || str_service == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT).show()
        } else if (edt_location?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_loc), Toast.LENGTH_SHORT).show()
        } else {
            if (from == "Entitlements")
                addBeneficiaryRequest(req)
            else if (from == "Ranking")
                editBeneficiaryRequest(req)
        }
    }

    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries = ArrayList<Beneficiary>()
        // Setting `bfyName` here is what lets the text watchers later mark the form as edited.
        beneficiary.bfyName = "-"
        beneficiary.isForSelf = true
        beneficiaries.add(0, beneficiary)

        val requestObj = Request()
        requestObj.beneficiaries = beneficiaries

        val basicDetailsObj = BasicDetails()
        basicDetailsObj.isVoRequest = true
        requestObj.basicDetails = basicDetailsObj

        val otherdetails = ArrayList<OtherDetails>()
        val otherDetailsObj1 = OtherDetails()
        val otherDetailsObj2 = OtherDetails()
        val otherDetailsObj3 = OtherDetails()
        val otherDetailsObj4 = OtherDetails()
        val otherDetailsObj5 = OtherDetails()
        val otherDetailsObj6 = OtherDetails()

        // `metaData` must hold at least six entries, because `get` on a shorter list throws. An id
        // that does not parse as an integer is sent as null.
        otherDetailsObj1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetailsObj1.applMdValue = str_service
        otherDetailsObj1.applMdRefId = serviceId

        otherDetailsObj2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetailsObj2.applMdValue = edt_location?.text.toString()

        otherDetailsObj3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // A new request always sends "-" as its rank.
        otherDetailsObj3.applMdValue = "-"

        otherDetailsObj4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetailsObj4.applMdValue = edt_noOfUnits?.text.toString()

        otherDetailsObj5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetailsObj5.applMdValue = edt_descDetails?.text.toString()

        // The "new/renovation" value is the visible label text of the checked radio button. When
        // neither is checked, the "renovation" label is sent.
        if (radio_new?.isChecked == true) {
            otherDetailsObj6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetailsObj6.applMdValue = radio_new?.text.toString()
        } else {
            otherDetailsObj6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetailsObj6.applMdValue = radio_renovation?.text.toString()
        }

        otherdetails.add(0, otherDetailsObj1)
        otherdetails.add(1, otherDetailsObj2)
        otherdetails.add(2, otherDetailsObj3)
        otherdetails.add(3, otherDetailsObj4)
        otherdetails.add(4, otherDetailsObj5)
        otherdetails.add(5, otherDetailsObj6)
        requestObj.ranking = "false"

        requestObj.docCheckList = docList
        requestObj.otherDetails = otherdetails
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = requestObj
        // editAndSave goes through `editBeneficiaryRequest`, which builds its own request with the
        // saved id. Only the plain save reaches `addBeneficiary`.
        if (req == "editAndSave")
            editBeneficiaryRequest(req)
        else
            addBeneficiary(addBeneficiaryRequest)
    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries = ArrayList<Beneficiary>()
        // editAndSave uses the id saved in this session. Other requests use the first beneficiary
        // of the opened application, which must hold at least one beneficiary.
        if (req == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.beneficiaries?.get(0)?.id

        beneficiary.isForSelf = true
        beneficiaries.add(0, beneficiary)

        val requestObj = Request()
        requestObj.beneficiaries = beneficiaries

        val basicDetailsObj = BasicDetails()
        basicDetailsObj.isVoRequest = true
        requestObj.basicDetails = basicDetailsObj

        val otherdetails = ArrayList<OtherDetails>()
        val otherDetailsObj1 = OtherDetails()
        val otherDetailsObj2 = OtherDetails()
        val otherDetailsObj3 = OtherDetails()
        val otherDetailsObj4 = OtherDetails()
        val otherDetailsObj5 = OtherDetails()
        val otherDetailsObj6 = OtherDetails()

        otherDetailsObj1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetailsObj1.applMdValue = str_service
        otherDetailsObj1.applMdRefId = serviceId

        otherDetailsObj2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetailsObj2.applMdValue = edt_location?.text.toString()

        otherDetailsObj3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // Only Update sends the rank field's text. editAndSave keeps "-", like a new request.
        otherDetailsObj3.applMdValue = if (req == "update") edt_rank?.text.toString() else "-"

        otherDetailsObj4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetailsObj4.applMdValue = edt_noOfUnits?.text.toString()

        otherDetailsObj5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetailsObj5.applMdValue = edt_descDetails?.text.toString()

        if (radio_new?.isChecked == true) {
            otherDetailsObj6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetailsObj6.applMdValue = radio_new?.text.toString()
        } else {
            otherDetailsObj6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetailsObj6.applMdValue = radio_renovation?.text.toString()
        }

        otherdetails.add(0, otherDetailsObj1)
        otherdetails.add(1, otherDetailsObj2)
        otherdetails.add(2, otherDetailsObj3)
        otherdetails.add(3, otherDetailsObj4)
        otherdetails.add(4, otherDetailsObj5)
        otherdetails.add(5, otherDetailsObj6)
        requestObj.otherDetails = otherdetails
        // Both add and edit send `docList`. `docListEdit` is filled by the checklist callback but
        // is not put into a request here.
        requestObj.docCheckList = docList

        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = requestObj
        editAndUpdate(editBeneficiaryRequest, req)
    }

    private fun getMasterData() {
        val dao = EntitlementDao()
        val masterLists: List<MasterList>?
        masterLists = dao.getMasterList(
            requireActivity(),
            userDetails,
            "public_services"
        )

        // `mstNames` and `mstIds` are parallel lists with a placeholder at position 0. For
        // example, masters ("7", Water) and ("9", Road) give [placeholder, Water, Road] and [0, 7,
        // 9]. Positions line up only when every master entry has both a name and a numeric id.
        val mstNames = ArrayList<String>()
        mstNames.add(resources.getString(R.string.lbl_pleaseSelect))

        val mstIds: MutableList<Int?> = ArrayList()
        mstIds.add(0)


        masterLists?.let {
            for (i in it.indices) {
                it[i].mstName?.let {
                    mstNames.add(it)
                }
                it[i].id?.let {
                    it.toIntOrNull()?.let { id -> mstIds.add(id) }
                }
            }
        }
        // For a stored service, the name is replaced by the master list's name for that id, so
        // `getPosition` can find it in the spinner. A service id with no match keeps the stored
        // name.
        if (serviceId != null && serviceId != 0) {
            val masterList = masterLists?.find {
                (it.id?.toIntOrNull() ?: 0) == serviceId
            }
            masterList?.let {
                str_service = it.mstName.toString()
            }
        }

        setSpinnerAdapter(mstNames, mstIds)
    }

    private fun setSpinnerAdapter(mstNames: List<String>, mstIds: List<Int?>) {
        // The list always holds the placeholder at least, so the adapter is always set.
        if (!mstNames.isNullOrEmpty()) {
            val adp = ArrayAdapter(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item,
                mstNames
            )
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = adp
            if (from == "Ranking" || from == "View") {
                // `getPosition` gives -1 when `str_service` is not one of the names.
                val index = adp.getPosition(str_service)
                spinner?.setSelection(index)
            }
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                    // Position 0 is the placeholder and is ignored, so picking it keeps the
                    // previous choice. For the lists above, position 2 sets "Road" and id 9.
                    if (position > 0) {
                        str_service = parentView.selectedItem.toString()
                        serviceId = mstIds[position]
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {}
            }
        }
    }

    private fun loadMetaData() {
        val dao = EntitlementDao()
        // When `entitlements` is null, the id passed is the text "null".
        metaData = dao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val dao = EntitlementApplicationDao()
        // The DAO is called only when both the entitlement id and the GP id parse as integers.
        // Otherwise `application` is null and the form stays as it was, with no message.
        val application = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let { gpIdValue ->
                dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    gpIdValue,
                    0
                )
            }
        }
        if (application != null) {
            // Stores the new id for a later editAndSave or Submit. Then Save is locked until the
            // next edit, and Submit and Add Request are unlocked.
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
            enableDisableAddRequestButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // The edit call takes the application's id: the one saved in this session, or the one
        // opened for editing. A missing or non-numeric id falls back to 0 before the DAO call.
        val beneficiaryId: Int
        if (req == "editAndSave")
            beneficiaryId = idForRankOrEdit.toIntOrNull() ?: 0
        else
            beneficiaryId = applications?.id ?: 0
        val entitlementId = entitlements?.id
        val dao = EntitlementApplicationDao()
        val application = entitlementId?.toIntOrNull()?.let { entitlementIdValue ->
            gpId.toIntOrNull()?.let { gpIdValue ->
                dao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entitlementIdValue,
                    gpIdValue,
                    0,
                    beneficiaryId
                )
            }
        }
        // Nothing changes when the DAO returned nothing. Update returns to the previous screen;
        // editAndSave stays on the form and records the returned id.
        if (application == null) return
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
            val navigationManager = navigationManager
            navigationManager?.navigateBack()
        } else {
            idForRankOrEdit = application?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The DAO is skipped when no numeric id was saved, but the toast and the navigation back run
     * in either case.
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

    /**
     * Item selection is not used by this fragment.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Replaces the entry at `position`. `set` does not grow a list, so the position must already
     * exist in the target list. "Ranking" writes to `docListEdit` and every other mode writes to
     * `docList`, with each entry marked verified.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val data = data as Data
        if (from == "Ranking") {
            val docChecklist =
                com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            docChecklist.ckId = data.id
            docChecklist.ckCheckStatus = data.status
            docChecklist.isVerified = true
            docListEdit[position] = docChecklist
        } else {
            val docChecklist = DocChecklist()
            docChecklist.ckId = data.id
            docChecklist.ckCheckStatus = data.status
            docChecklist.isVerified = true
            docList[position] = docChecklist
        }
    }

    /**
     * Long clicks are not used by this fragment.
     */
    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Declares no members of its own. It only names the host contract that `onAttach` checks for.
     */
    interface FIListener : FragmentInteractionListener
}
