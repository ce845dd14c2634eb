/*
 * Shows a one-beneficiary entitlement form with a name-of-work choice and work details, and stores
 * it through local DAOs. The static `from` value set in newInstance picks one of three modes. In
 * entry mode the form is saved as a new application, and edits made after a save go through the
 * edit DAO. Submit then sends the saved id for ranking, and add request clears the form for
 * another beneficiary. In Ranking mode an existing application is loaded and updated, and in View
 * mode it is only displayed. Methods share the reused `beneficiary` object, `idForRankOrEdit`,
 * `isSaved`, the name-of-work selection and `metaData`, which must be loaded before any request is
 * built.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.content.Context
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
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as EditDocChecklist
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for all four buttons; onClick dispatches on the view id.
 */
class GPEntitlementMGIWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Host activity, cast in onAttach. onStart calls toolbar methods on it, so onStart would fail
     * if onAttach had not assigned it.
     */
    lateinit var mListener: FIListener
    /**
     * Member id sent with add and edit requests, where 0 means none. Ranking mode fills it from
     * the loaded beneficiary and entry mode from a saved response. It is copied into `beneficiary`
     * only when non-zero.
     */
    var memId = 0

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_beneficiary: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_member: EditText? = null
    var edt_detailsOfWork: EditText? = null
    var spinner_nameOfWork: Spinner? = null
    var layout_nameOfWork: FrameLayout? = null

    lateinit var userDetails: UserDetails

    /**
     * One object reused across saves. Once a build fills its bfyName, the text watchers treat any
     * later edit as a change to a saved record. Add request replaces it with a fresh instance.
     */
    var beneficiary = Beneficiary()
    var docList: List<DocChecklist> = ArrayList()
    var docListEdit: List<EditDocChecklist> = ArrayList()
    /**
     * True after a saved form has been edited. Save then sends "editAndSave", so the existing
     * record is edited instead of a new one being added. Cleared after each successful save and by
     * add request.
     */
    var isSaved = false

    /**
     * Scheme metadata from getMetaData_2. Entries 0 and 1 supply the key ids for the work name and
     * the work details in both request builders.
     */
    var metaData: List<Metadata>? = null

    var txt_scheme_title: TextView? = null
    var txt_nameOfWork: TextView? = null
    /**
     * Current name-of-work text. An empty string or the placeholder label means nothing is picked,
     * and validateViews then rejects the form.
     */
    var str_nameOfWork: String? = ""
    /**
     * Master id of the picked work. It comes from the spinner's id list or from the loaded
     * application's metadata ref id.
     */
    var nameOfWorkId: Int? = null
    /**
     * Id of the application saved in this session, as a string, and "" until the first successful
     * save. editAndSave, editAndUpdate and submitForRanking parse it with toIntOrNull, so "" or
     * "null" become null.
     */
    var idForRankOrEdit: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement FIListener, because onStart calls toolbar
        // methods on mListener.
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
        // Only "Members" gets the add title and only "Ranking" the edit title. Any other `from`
        // value, including null, shows the view title.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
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
        val view = inflater.inflate(R.layout.fragment_entitlement_gp_mgiw, container, false)
        // Must run before initViews, because getMetaData_2 and getMasterData read the lateinit
        // userDetails and would throw if it were unset.
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gp_name = root.findViewById<TextView>(R.id.gp_name)

        // Both names come from saved preferences. If the preference instance is null, the text is
        // set to null.
        txt_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gp_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")

    }

    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_nameOfWork = root.findViewById(R.id.txt_nameOfWork)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_member = root.findViewById(R.id.edt_member)
        edt_detailsOfWork = root.findViewById(R.id.edt_detailsOfWork)
        spinner_nameOfWork = root.findViewById(R.id.spinner_nameOfWork)
        layout_nameOfWork = root.findViewById(R.id.layout_nameOfWork)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // `entitlements` is static and is set by newInstance before the fragment is created.
        txt_scheme_title?.text = entitlements?.entName
        // Ranking loads an application for update, and View shows it read-only with submit acting
        // as back. Any other value gives a blank entry form.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_nameOfWork?.visibility = View.GONE
            if (isAdded) {
                // update stays locked while "mc_count" is above "0"
                VprpPreference.getInstance()?.getString(context, "mc_count")?.let {
                    // Compares strings, not numbers: "3" and "10" lock the button, while "0" and
                    // "" unlock it.
                    if (it > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // get(0) expects a non-empty beneficiary list whenever the list is non-null. A
                // null ward number is shown as the text "null".
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0

                // Picks the workName and workDemand entries by key name, and if a key repeats the
                // last entry wins. Example: a workName entry with value X and ref id 7 sets
                // str_nameOfWork to X and nameOfWorkId to 7.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if ((applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "workName")) {
                        txt_nameOfWork?.text =
                            applications?.metadata?.get(i)?.applMdValue
                        str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                        nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if ((applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "workDemand"))
                        edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                }

                // Runs after the loop so that getMasterData can turn nameOfWorkId into the
                // master's name and the spinner can preselect it. metaData must also be loaded
                // before an update builds its request.
                getMetaData_2()
                getMasterData()

                // Clearing str_nameOfWork makes validateViews reject the form until a spinner item
                // past the placeholder is picked.
                txt_nameOfWork?.setOnClickListener {
                    txt_nameOfWork?.visibility = View.GONE
                    str_nameOfWork = ""
                }


            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_nameOfWork?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if ((applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "workName")) {
                    txt_nameOfWork?.text =
                        applications?.metadata?.get(i)?.applMdValue
                    str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                    nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                }
                if ((applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "workDemand"))
                    edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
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
            // Entry mode starts with only save enabled; add request and submit unlock after a
            // successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers are attached only in entry mode, so the setText calls in the other modes
            // never change button states.
            edt_member?.let { textChangeCaptures(it) }
            edt_head?.let { textChangeCaptures(it) }
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_detailsOfWork?.let { textChangeCaptures(it) }

            getMetaData_2()
            getMasterData()
        }
    }

    /**
     * Once `beneficiary` has a name from an earlier build, any text change marks the form as
     * edited. It also returns the buttons to the save-only state, so submit cannot send a stale
     * record.
     */
    private fun textChangeCaptures(editText:EditText){
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // bfyName is set only by the request builders. Typing before the first save
                // therefore leaves isSaved false, and save adds a new record.
                if (beneficiary.bfyName != null){
                    isSaved  = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }
        })
    }

    /**
     * Save and add request keep the same background and differ only by text colour and enabled
     * state. Submit also swaps its drawable.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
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
     * Only the work details are cleared; the member, head and ward fields keep their text for the
     * next request.
     */
    private fun clearForm() {
        edt_detailsOfWork?.setText("")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In View mode submit works as a back button; otherwise it sends the saved application
            // for ranking.
            R.id.btn_submit -> {
                when {
                    from == "View" -> {
                        getNavigationManager()?.navigateBack()
                    }
                    else -> {
                        submitForRanking()
                    }
                }
            }
            R.id.btn_save -> {
                // isSaved picks the request kind: "editAndSave" edits the record saved in this
                // session, and "save" adds a new one.
                if (isSaved){
                    validateViews("editAndSave")
                }else{
                    validateViews("save")
                }
            }
            R.id.btn_update -> {
                validateViews("update")
            }
            R.id.btn_addRequest -> {
                // clearForm fires the text watchers, which may set isSaved to true when
                // `beneficiary` has a name. The resets below run afterwards and override that.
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
     * Checks fields in order and shows a toast for the first failure only; ward name and work
     * details are not checked. On success, `from` "Entitlements" goes to addBeneficiaryRequest and
     * "Ranking" to editBeneficiaryRequest. Any other `from` value does nothing.
     */
    private fun validateViews(req: String) {
        when {
            edt_member?.text.toString() == "" -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
            }
            edt_head?.text.toString() == "" -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
            }
            edt_number?.text.toString() == "" -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
            }
            // Spinner position 0 holds the placeholder label, which onItemSelected never stores.
            str_nameOfWork == getString(R.string.lbl_pleaseSelect) || str_nameOfWork == "" -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_select_name_of_work), Toast.LENGTH_SHORT).show()
            }
            else -> {
                if (from == "Entitlements") {
                    addBeneficiaryRequest(req)
                } else if (from == "Ranking") {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    // builds the request from the form; req tells save from edit-and-save
    private fun addBeneficiaryRequest(req: String) {
        val listBeneficiaries = ArrayList<Beneficiary>()
        // memId is not copied when it is 0, for example on a first save in entry mode before any
        // response has set it.
        memId.let {
            if (it != 0)
                beneficiary.memId = it
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // Ward number parsing: "12" gives 12, while empty or non-numeric text gives null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.forSelf = true
        listBeneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = listBeneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails


        val listOtherDetails = ArrayList<OtherDetails>()
        val otherDetails_0 = OtherDetails()
        val otherDetails_1 = OtherDetails()
        // The first metadata entry's key is paired with the work name and the second with the work
        // details. metaData is only loaded in the entitlement and ranking branches; anywhere else
        // these keys stay null.
        otherDetails_0.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails_0.applMdValue = str_nameOfWork
        otherDetails_0.applMdRefId = nameOfWorkId

        // Both get calls need metaData to hold at least two entries whenever it is non-null;
        // otherwise they throw IndexOutOfBoundsException.
        otherDetails_1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails_1.applMdValue = edt_detailsOfWork?.text.toString()
        listOtherDetails.add(0, otherDetails_0)
        listOtherDetails.add(1, otherDetails_1)

        // ranking is sent as the string "false"; ranking is requested separately through
        // submitForRanking.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = listOtherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request
        // For "editAndSave" the record saved earlier is edited. editBeneficiaryRequest rebuilds
        // the request with that id, so the request built here is not sent.
        if(req == "editAndSave"){
            editBeneficiaryRequest(req)
        }else{
            addBeneficiary(addRequest)
        }
    }

    // builds the request from the form; req tells edit-and-save from update
    private fun editBeneficiaryRequest(req: String) {
        val listBeneficiaries = ArrayList<Beneficiary>()
        // editAndSave targets the application saved in this session; update targets the first
        // beneficiary of the loaded application.
        if(req == "editAndSave"){
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        }else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        memId.let {
            if (it != 0)
                beneficiary.memId = it
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        // Unlike the add request, this also fills memberName from the member field.
        beneficiary.memberName = edt_member?.text.toString()
        beneficiary.forSelf = true
        listBeneficiaries.add(0, beneficiary)


        val request = Request()
        request.beneficiaries = listBeneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails


        val listOtherDetails = ArrayList<OtherDetails>()
        val otherDetails_0 = OtherDetails()
        val otherDetails_1 = OtherDetails()
        otherDetails_0.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails_0.applMdValue = str_nameOfWork
        otherDetails_0.applMdRefId = nameOfWorkId

        otherDetails_1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails_1.applMdValue =  edt_detailsOfWork?.text.toString()
        listOtherDetails.add(0, otherDetails_0)
        listOtherDetails.add(1,otherDetails_1)


        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = listOtherDetails

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        // req also tells editAndUpdate which application id to pass and whether to leave the
        // screen.
        editAndUpdate(editRequest,req)
    }

    /**
     * Builds the name-of-work choices from the master list keyed
     * "description_of_demand_public_good". A placeholder at position 0 is paired with id 0, so
     * each spinner position indexes both lists alike.
     */
    private fun getMasterData() {

        val masterList: List<MasterList>? = EntitlementDao().getMasterList(
            requireActivity(), userDetails, "description_of_demand_public_good"
        )

        val masters = ArrayList<String>()
        masters.add(getString(R.string.lbl_pleaseSelect))

        val masterIds = ArrayList<Int?>()
        masterIds.add(0)

        // Names and ids are added separately, so the two lists stay aligned only while each entry
        // has both a name and an integer id. An empty list adds nothing.
        masterList?.let { list ->
            for (i in 0..list.size - 1) {
                list[i].mstName?.let {
                    masters.add(it)
                }
                list[i].id?.let {
                    it.toIntOrNull()?.let { id ->
                        masterIds.add(id)
                    }
                }

            }
        }

        // Replaces the stored text with the name of the master that has the same id, so
        // getPosition can find it. Example: nameOfWorkId 7 matches the entry with id "7", and
        // str_nameOfWork becomes its mstName. With no match the text is left as is.
        if (nameOfWorkId != null && nameOfWorkId != 0) {
            val entity = masterList?.find {
                it.id?.toIntOrNull() == nameOfWorkId
            }
            entity?.let {
                str_nameOfWork = it.mstName
            }
        }

        setSpinnerAdapter(masters, masterIds)

    }

    private fun setSpinnerAdapter(list: List<String>, idList: List<Int?>) {
        // Never empty here, because getMasterData always adds the placeholder.
        if (list.isNotEmpty()) {
            val rankingCriteriaAdapter = ArrayAdapter(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item, list
            )
            rankingCriteriaAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )
            spinner_nameOfWork?.adapter = rankingCriteriaAdapter
            // Preselects the stored work. getPosition returns -1 when the text is not among the
            // choices.
            if (from == "Ranking" || from == "View") {
                str_nameOfWork?.let {
                    val spinnerPosition: Int =
                        rankingCriteriaAdapter.getPosition(it)
                    spinner_nameOfWork?.setSelection(spinnerPosition)
                }
            }
            spinner_nameOfWork?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the placeholder and is ignored, so the previous selection
                    // stays in place.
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
    /**
     * A null entitlement id is passed as the string "null".
     */
    private fun getMetaData_2() {
        metaData =  EntitlementDao().getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
    }

    /**
     * Saves a new application only when both the entitlement id and the GP id parse as integers.
     * Otherwise the DAO is not called and nothing changes on screen.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entDbId = entitlements?.id.toString()
        var response: EntitlementApplication? = null
        entDbId.toIntOrNull()?.let { entId ->
            getGpId().toIntOrNull()?.let { gpId ->
                response = EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails, addRequest, entId, gpId, memId
                )
            }
        }

        // A null response leaves the buttons as they are, so the user can try saving again.
        // Example: a response with id 42 stores "42", which editAndSave and submit later parse
        // back to 42.
        response?.let {
            memId = it.memId ?: 0
            idForRankOrEdit = it.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)

        }
    }


    /**
     * memberId is the session's saved id for editAndSave and the loaded application's id for
     * update, or 0 when missing. It is passed to the DAO after memId.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req: String) {

        var memberId = 0
        if(req == "editAndSave"){
            memberId  = idForRankOrEdit.toIntOrNull()  ?: 0
        }else{
            memberId = applications?.id ?: 0
        }
        val entDbId = entitlements?.id
        var response: EntitlementApplication? =  null
        entDbId?.toIntOrNull()?.let { entId ->
            getGpId().toIntOrNull()?.let { gpId ->
                response = EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(), userDetails,
                    editRequest, entId, gpId, memId, memberId
                )
            }
        }


        // On update, the toast and back navigation do not wait on response. On editAndSave, only a
        // non-null response confirms the save and unlocks add request and submit.
        if (req == "update"){
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT)
                .show()
            getNavigationManager()?.navigateBack()
        }else{
            response?.let {
                idForRankOrEdit = it.id.toString()
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT)
                    .show()
                isSaved  = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
            }
        }

    }

    /**
     * In entry mode submit is enabled only after a successful save, which fills idForRankOrEdit.
     * If the id does not parse, the DAO call is skipped, but the toast and back navigation still
     * run.
     */
    private fun submitForRanking() {
        val tempApplId = idForRankOrEdit.toIntOrNull()
        tempApplId?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(),it,userDetails)
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()

    }

    /**
     * Host contract checked in onAttach. It declares nothing itself, so the toolbar calls made in
     * onStart come from FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Required by OnListItemSelectListener; this screen reacts to no list events.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }


    /**
     * Static state read by every instance and kept across instances. newInstance must set it
     * before the fragment's views are created.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        fun newInstance(fromWhere: String, data: Any,data2: Any): GPEntitlementMGIWFragment {
            from = fromWhere
            // Entitlements mode sets only `entitlements`, so `applications` keeps whatever an
            // earlier call stored. Any other mode needs data2 to be an EntitlementApplication, or
            // the cast throws ClassCastException.
            if (from == "Entitlements"){
                entitlements = data as Entitlements
            }else{
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementMGIWFragment()
        }
    }
}
