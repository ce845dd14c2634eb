/*
 * Shows the entry form that adds an SHG member as a beneficiary of one entitlement scheme, with
 * household head, ward number and ward name, a work chosen from a master list, and a work
 * description. The static values set by newInstance choose the mode. In "Members" mode the user
 * saves a new application, may edit and re-save it, then submits it for ranking. In "Ranking" mode
 * an existing application is pre-filled and only Update is offered. Both modes build the same
 * AddBeneficiaryRequest from the fields and hand it to local DAO classes, keeping the returned
 * application id in idForRankOrEdit for later edits and submission. The isSaved flag, the text
 * watchers and the enable helpers keep Save, Add Request and Submit in step, so Submit is enabled
 * only after a save that returned an application.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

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
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as EditAndUpdateDocChecklist
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Reads all of its inputs from the companion fields, so newInstance must run before this fragment
 * is created. The host must implement FIListener, which onAttach checks.
 */
class SHGEntitlementMGIWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach, which runs before onStart, where the toolbar calls use it.
     */
    lateinit var mListener: FIListener
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_beneficiary: EditText? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_detailsOfWork: EditText? = null
    var txt_scheme_title: TextView? = null
    var spinner_nameOfWork: Spinner? = null
    var layout_nameOfWork: FrameLayout? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    /**
     * The work name that is sent with the request. Validation rejects it while it is empty or
     * equal to the "please select" label. In Ranking mode it is pre-filled from the application
     * metadata.
     */
    var str_nameOfWork: String? = ""
    /**
     * The master-list id of the chosen work, sent as applMdRefId. In Ranking mode it is pre-filled
     * first and then used by getMasterData to find the matching master name.
     */
    var nameOfWorkId: Int? = null
    /**
     * Loaded by getMetaData_2. Entry 0 supplies the key id for the work name and entry 1 the key
     * id for the work description, so the requests depend on the order the DAO returns.
     */
    var metaData: List<Metadata>? = null
    /**
     * Becomes true when a field is edited after a save attempt. Save then takes the "editAndSave"
     * path, which rewrites the existing application instead of adding a new one.
     */
    var isSaved: Boolean = false
    /**
     * Holds the id of the application the DAO last returned, as text. It is empty before the first
     * save and after Add Request. Both the edit path and Submit parse it back to an Int.
     */
    var idForRankOrEdit: String = ""
    /**
     * Reused across Save clicks until Add Request replaces it. Its memId stays null until a
     * request has been built, which is what arms the text watchers.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Sent as docCheckList in every request. Nothing in this class adds entries to it, so requests
     * carry whatever list it holds, empty by default.
     */
    var docList: List<DocChecklist> = ArrayList()
    var docListEdit: List<EditAndUpdateDocChecklist> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host activity does not implement FIListener.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        // The title depends on the mode. Any other value of from leaves the toolbar title
        // unchanged.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_entitlement_mgiw, container, false)
        // The user details and SHG id are read before initViews, because the DAO lookups that
        // initViews triggers need them.
        userDetails = getUserDetails(this)
        shgId = getShgId(this)
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<View>(R.id.txt_name) as TextView
        val txt_shgId = root.findViewById<View>(R.id.txt_shgId) as TextView
        val txt_gpName = root.findViewById<View>(R.id.txt_gpName) as TextView
        edt_member = root.findViewById(R.id.edt_member)
        // Every view lookup above runs regardless, but filling the texts needs the activity, so it
        // happens only while the fragment is attached.
        if (isAdded) {
            txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
            txt_gpName.text =
                VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
            txt_shgId.text = getString(R.string.lbl_gpId) + getGpId(this)
            // In Members mode the member name comes from the chosen member. In Ranking mode it
            // comes from the first beneficiary of the application.
            if (from.equals("Members")) {
                edt_member?.setText(memberData?.memberName)
            } else if (from.equals("Ranking")) {
                edt_member?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            }
        }
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_detailsOfWork = root.findViewById(R.id.edt_detailsOfWork)
        spinner_nameOfWork = root.findViewById(R.id.spinner_nameOfWork)
        layout_nameOfWork = root.findViewById(R.id.layout_nameOfWork)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName
        // Ranking mode shows only Update and pre-fills every field from the existing application.
        // The other branch sets up the Members mode with Save, Submit and Add Request.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            val voCount: String =
                VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"
            // The stored count is compared as text. Any value that sorts after "0", such as "1" or
            // "10", greys out and disables Update. The value "0", or the default used when the
            // preference is missing, keeps Update enabled.
            if (voCount > "0") {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled = false
            } else {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                val buttonColorResId = R.color.button_color
                val buttonColor = ContextCompat.getColor(requireContext(), buttonColorResId)
                btn_update?.setBackgroundTintList(ColorStateList.valueOf(buttonColor))
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled = true
            }
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            // Scans the application metadata by key name. "workName" supplies the spinner value
            // and its reference id, and "workDemand" fills the description. If a key appears more
            // than once, the last match wins.
            val size = applications?.metadata?.size ?: 0
            for (i in 0 until size) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName")) {
                    str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                    nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workDemand")) {
                    edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
            }
        } else {
            // A household head stored as the literal text "null" is treated like a missing value
            // and shows an empty field.
            if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                edt_head?.setText(memberData?.gethHhead())
            } else {
                edt_head?.setText("")
            }
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // Starting state for a new entry: only Save is active, and Add Request and Submit wait
            // for a successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Watchers are added only in Members mode, and after the field texts were set, so the
            // pre-filling above does not trigger them.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_detailsOfWork!!)
        }
        // The master list loads last, because in Ranking mode it needs nameOfWorkId and
        // str_nameOfWork, which are filled just above.
        getMetaData_2()
        getMasterData()
    }

    /**
     * Attaches a watcher to one field. After a save attempt, any change marks the form as edited
     * and returns the buttons to the "Save only" state.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // memId is null on a fresh form, so typing before the first save leaves isSaved
                // and the buttons unchanged.
                if (beneficiary.memId != null) {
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
     * Enabled buttons get a tint from button_color. Disabled buttons get a grey background colour
     * and ignore clicks.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val buttonColorResId = R.color.button_color
            val buttonColor = ContextCompat.getColor(requireContext(), buttonColorResId)
            btn_save?.setBackgroundTintList(ColorStateList.valueOf(buttonColor))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enabled: Boolean) {
        if (enabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            val buttonColorResId = R.color.button_color
            val buttonColor = ContextCompat.getColor(requireContext(), buttonColorResId)
            btn_addRequest?.setBackgroundTintList(ColorStateList.valueOf(buttonColor))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Submit uses separate drawables from Save and Add Request, and its disabled text is light
     * grey.
     */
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

    /**
     * Only the work description is cleared. Member, head, ward fields and the spinner choice are
     * kept for the next request.
     */
    private fun clearForm() {
        edt_detailsOfWork?.setText("")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitForRanking()
            }
            R.id.btn_save -> {
                // After an edit of a saved form, Save rewrites that application. Otherwise Save
                // adds a new one.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                // clearForm runs first. Its setText can fire the watcher and set isSaved and the
                // buttons while the old beneficiary still has a memId. The resets that follow undo
                // that, leaving a fresh form in the "Save only" state.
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
     * Checks the fields in a fixed order and shows a toast for the first one that fails, without
     * sending anything. Ward name and work description are not checked. On success the request
     * goes to the add path in Members mode or the edit path in Ranking mode, carrying req through.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (edt_member?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
            } else if (edt_head?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
            } else if (edt_number?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
            } else if (str_nameOfWork.equals(getString(R.string.lbl_pleaseSelect)) || str_nameOfWork.equals("")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_select_name_of_work), Toast.LENGTH_SHORT).show()
            } else {
                if (from.equals("Members")) {
                    addBeneficiaryRequest(req)
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary and wraps it in a request. It adds two metadata
     * entries: the chosen work with its master id, and the description. Age is fixed at 0, forSelf
     * is true and voRequest is false.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> =
            ArrayList()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An unparseable ward number becomes null. For example, "12" gives 12 and "1a" gives null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.forSelf =true
        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> =
            ArrayList()
        val otherDetail = OtherDetails()
        val otherDetail_2 = OtherDetails()
        // The key ids come from the first two metadata entries. When metaData is null, both key
        // ids stay null.
        otherDetail.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetail.applMdValue = str_nameOfWork
        otherDetail.applMdRefId = nameOfWorkId
        otherDetail_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetail_2.applMdValue = edt_detailsOfWork?.text.toString()
        otherDetails.add(0, otherDetail)
        otherDetails.add(1, otherDetail_2)
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request
        // For "editAndSave" the work is handed to editBeneficiaryRequest, which rebuilds the
        // request with the saved application id. Only a plain save calls addBeneficiary.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * Builds the same request as addBeneficiaryRequest, plus memberName, and passes it to
     * editAndUpdate. The ids depend on req: "editAndSave" uses the application saved in this
     * session, and "update" uses the application passed in for Ranking.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> =
            ArrayList()
        if (req == "editAndSave") {
            // Both ids become null when idForRankOrEdit or the member id is not numeric.
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = edt_member?.text.toString()
        beneficiary.forSelf = true
        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> =
            ArrayList()
        val otherDetail = OtherDetails()
        val otherDetail_2 = OtherDetails()
        otherDetail.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetail.applMdValue = str_nameOfWork
        otherDetail.applMdRefId = nameOfWorkId
        otherDetail_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetail_2.applMdValue = edt_detailsOfWork?.text.toString()
        otherDetails.add(0, otherDetail)
        otherDetails.add(1, otherDetail_2)
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails
        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    /**
     * Loads the work master list for the description-of-demand key and fills the spinner. It
     * builds two parallel lists, names and ids, so a spinner position maps to an id.
     */
    private fun getMasterData() {
        if (isAdded) {
            val dao = EntitlementDao()
            val masterList =
                dao.getMasterList(
                    requireActivity(),
                    userDetails,
                    "description_of_demand_public_good"
                )
            val nameOfWork: MutableList<String> =
                ArrayList()
            val nameOfWorkId: MutableList<Int> =
                ArrayList()
            // The placeholder sits at index 0 with id 0, so index n of the names lines up with
            // index n of the ids. For example, position 1 is the first master entry.
            nameOfWork.add(getString(R.string.lbl_pleaseSelect))
            nameOfWorkId.add(0)
            val workSize: Int = masterList?.size ?: 0
            for (i in 0 until workSize) {
                masterList?.get(i)?.mstName?.let { nameOfWork.add(it) }
                masterList?.get(i)?.id?.toIntOrNull()?.let { nameOfWorkId.add(it) }
            }
            // Here this.nameOfWorkId means the field, because the local list shadows it. A
            // pre-filled id in Ranking mode replaces str_nameOfWork with the master name, so the
            // spinner can find it by text.
            if (this.nameOfWorkId != null && this.nameOfWorkId != 0) {
                val nameItem: MasterList? =
                    masterList?.firstOrNull { it.id?.toIntOrNull() == this.nameOfWorkId }
                if (nameItem != null) {
                    str_nameOfWork = nameItem.mstName
                }
            }
            // When the DAO returns null, no adapter is set, and the spinner stays empty.
            if (masterList != null) {
                setSpinnerAdapter(
                    nameOfWork,
                    nameOfWorkId,
                    masterList
                )
            }
        }
    }

    private fun setSpinnerAdapter(
        nameOfWork: List<String>, nameOfWorkId: MutableList<Int>,
        masterList: List<MasterList>
    ) {
        if (isAdded) {
            if (nameOfWork.isNotEmpty()) {
                val dataAdapter = ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, nameOfWork
                )
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner_nameOfWork?.adapter = dataAdapter
                // Only Ranking mode preselects a value, by matching the text of str_nameOfWork
                // against the adapter items.
                if (from.equals("Ranking")) {
                    if (str_nameOfWork != null) {
                        val spinnerPosition = dataAdapter.getPosition(str_nameOfWork)
                        spinner_nameOfWork?.setSelection(spinnerPosition)
                    }
                }
                spinner_nameOfWork?.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        selectedView: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Choosing the placeholder at position 0 changes nothing, so an earlier
                        // choice or a pre-filled value is kept.
                        if (position > 0) {
                            str_nameOfWork = parent.selectedItem.toString()
                            // The qualifier is needed because the nameOfWorkId parameter, which is
                            // the id list, shadows the field.
                            this@SHGEntitlementMGIWFragment.nameOfWorkId = nameOfWorkId[position]
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
            }
        }
    }

    /**
     * Loads the metadata keys for the current entitlement into metaData. The request builders read
     * entries 0 and 1 from it.
     */
    private fun getMetaData_2() {
        if (isAdded) {
            val dao = EntitlementDao()
            metaData = dao.getMetaDataList(
                requireActivity(),
                entitlements?.id.toString(), userDetails
            )
        }
    }

    /**
     * Stores a new application through the DAO. On success it saves the returned id and moves the
     * buttons to the "saved" state; otherwise it shows the error message.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entId: String = entitlements?.id.toString()
            var fullApplicationsJson: EntitlementApplication? = null
            val fullBenificiaryJson = EntitlementApplicationDao()
            // The DAO is called only when member id, SHG id and entitlement id all parse as Int.
            // For example, an SHG id of "12" passes, while a non-numeric one yields null and leads
            // to the error toast.
            fullApplicationsJson = memberData?.id?.toIntOrNull()?.let { memId ->
                shgId.toIntOrNull()?.let { shg ->
                    entId.toIntOrNull()?.let { ent ->
                        fullBenificiaryJson.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addRequest,
                            ent,
                            shg,
                            memId
                        )
                    }
                }
            }
            // After a successful save: Save is disabled, Add Request and Submit are enabled, and
            // isSaved is cleared until a field changes again.
            if (fullApplicationsJson != null) {
                idForRankOrEdit = fullApplicationsJson.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
                // Prefers the text from the message bundle. When the lookup returns an empty
                // string, the packaged string resource is shown instead.
                val successMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (successMsg != "") {
                    Toast.makeText(requireActivity(), successMsg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                val errorMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (errorMsg != "") {
                    Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Rewrites an existing application through the DAO. An "update" that succeeds closes the
     * screen. An "editAndSave" that succeeds stays on the form in the "saved" button state.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            // "editAndSave" targets the application saved in this session. "update" targets the
            // one passed in for Ranking. A missing or non-numeric id becomes -1.
            val applId = if (req == "editAndSave") {
                idForRankOrEdit.toIntOrNull() ?: -1
            } else {
                applications?.id ?: -1
            }
            // The member id follows the same split: the chosen member for "editAndSave", or the
            // first beneficiary's memId for "update", with -1 when absent.
            val benId = if (req == "editAndSave") {
                memberData?.id?.toIntOrNull() ?: -1
            } else {
                applications?.beneficiaries?.get(0)?.memId ?: -1
            }
            val entId: String? = entitlements?.id
            var editApplicationJson: EntitlementApplication? = null
            val editBenificiary = EntitlementApplicationDao()
            // The DAO is called only when both the entitlement id and the SHG id parse as Int.
            // Otherwise the result stays null, and the not-saved message is shown.
            editApplicationJson = entId?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    editBenificiary.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        it,
                        it1,
                        benId,
                        applId
                    )
                }
            }
            // Success is shown only when the edit returned an application; otherwise the error
            // message is shown and the form stays open.
            if (editApplicationJson == null) {
                showNotSavedMsg()
            } else if (req == "update") {
                val successMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                if (successMsg != "") {
                    Toast.makeText(requireActivity(), successMsg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Leaves the screen only after a successful update in Ranking mode.
                navigationManager?.navigateBack()
            } else {
                // The id of the returned application is kept for the later Submit.
                idForRankOrEdit = editApplicationJson?.id.toString()
                val successMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (successMsg != "") {
                    Toast.makeText(requireActivity(), successMsg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Same button state as after a first save, so Submit works on the edited
                // application.
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
            }
        }
    }

    /**
     * Submits the application named by idForRankOrEdit for ranking, shows a message and navigates
     * back.
     */
    private fun submitForRanking() {
        if (isAdded) {
            val editInfo = EntitlementApplicationRankingDao()
            // The DAO is skipped when idForRankOrEdit is empty or non-numeric, for example right
            // after Add Request.
            idForRankOrEdit.toIntOrNull()?.let {
                editInfo.submitForRanking(
                    requireActivity(),
                    it, userDetails
                )
            }
            val successMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (successMsg != "") {
                Toast.makeText(requireActivity(), successMsg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }
            navigationManager?.navigateBack()
        }
    }

    /**
     * Uses the same bundle key and fallback string as a failed add. editAndUpdate calls it
     * whenever the edit returned no application.
     */
    private fun showNotSavedMsg() {
        val errorMsg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
        if (errorMsg != "") {
            Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both callbacks of OnListItemSelectListener have no effect here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {}
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    /**
     * These values are static, so they are shared by every instance and outlive the fragment. Each
     * newInstance call overwrites only the fields for its mode.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        /**
         * Stores the mode and data in the companion fields, then returns a new fragment. "Members"
         * expects an Entitlements and a Members. "Ranking" expects an Entitlements and an
         * EntitlementApplication. Other argument types fail the casts with ClassCastException.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGEntitlementMGIWFragment {
            from = fromWhere
            // For any other mode value, only from is set, and the data fields keep what earlier
            // calls stored.
            if (from.equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return SHGEntitlementMGIWFragment()
        }
    }

    /**
     * The contract the host activity must implement. onAttach checks it, and the toolbar calls in
     * onStart use it.
     */
    interface FIListener : FragmentInteractionListener {
    }
}
