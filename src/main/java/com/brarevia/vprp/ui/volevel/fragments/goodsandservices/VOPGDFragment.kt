/*
 * Collects one public-goods request for a VO and stores it offline through the entitlement DAOs.
 * The request holds a service chosen from master data or typed as free text, a location, rank,
 * unit count, description and a new-or-renovation choice. Callers set the mode, entitlement and
 * application through newInstance, which writes static companion fields that every instance reads
 * later. "Ranking" pre-fills the form from the stored application and allows only update, "View"
 * hides all buttons, and other modes allow save and starting a new entry. Saving validates, builds
 * a request whose six detail entries follow the order of the loaded metadata keys, writes it,
 * submits it for ranking, shows a confirmation dialog and navigates back.
 */
package com.brarevia.vprp.ui.volevel.fragments.goodsandservices

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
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
import com.brarevia.vprp.offline.dao.MasterDataDao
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
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOPGDFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Host activity callbacks, assigned in onAttach. onAttach throws if the host does not
     * implement FIListener, so onStart can use this without checks.
     */
    lateinit var mListener: FIListener

    /**
     * Read in onCreateView and passed to every DAO call below.
     */
    lateinit var userDetails: UserDetails

    var txt_scheme_title: TextView? = null
    var spinner: Spinner? = null
    var edt_location: EditText? = null
    var edtOther: EditText? = null
    var edt_rank: EditText? = null
    var edt_noOfUnits: EditText? = null
    var edt_descDetails: EditText? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    /**
     * VO id read in onCreateView. addBeneficiary and editAndUpdate parse it as an Int and skip the
     * write when it is not numeric.
     */
    lateinit var voId: String
    var gpId: String? = null

    /**
     * True once an entry has been saved from this screen and a watched field has changed since.
     * The save button then routes to "editAndSave", which edits that application instead of adding
     * a new one.
     */
    var isSaved = false
    /**
     * Metadata keys for the current entitlement, loaded by getMetaData_2. The request builders
     * take key ids by position 0 to 5, so this order fixes which value goes with which key.
     */
    var metaData: List<Metadata>? = null
    /**
     * Id of the application written in this session, held as a string. It is set after an add or
     * an editAndSave, parsed by submitForRanking, and cleared when a new entry starts.
     */
    var idForRankOrEdit: String = ""

    /**
     * Reference id of the chosen service. The value 39 marks the free-text "any other" entry,
     * which shows edtOther and stores "<service> - <text>".
     */
    var serviceId: Int? = null
    /**
     * Text of the chosen service, stored as the first metadata value. An empty value or the
     * placeholder label fails validation.
     */
    var str_service: String = ""
    /**
     * Reused across saves. Its bfyName stays null until the first add sets it, and the text
     * watchers use that to tell whether anything has been saved yet.
     */
    var beneficiary = Beneficiary()
    var docList: MutableList<DocChecklist> = arrayListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        arrayListOf()

    /**
     * Free text from edtOther, read only when serviceId is 39.
     */
    var strAnyOther = ""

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

        // "Members" shows the add title and "Ranking" the edit title. Every other mode,
        // "Entitlements" included, shows the view title.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }

    }

    /**
     * State held here is shared by all instances of this fragment. newInstance must therefore run
     * right before the instance it returns is attached, and each later call replaces what earlier
     * screens read.
     */
    companion object {

        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null

        var from: String? = null

        /**
         * Any mode other than "Entitlements" requires data2 to be an EntitlementApplication, or
         * the cast throws. In "Entitlements" mode, applications keeps whatever an earlier call
         * stored.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOPGDFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOPGDFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vo_pgd, container, false)

        // These ids are read before initViews because the pre-fill and the DAO loads it triggers
        // use userDetails.
        userDetails = getUserDetails()
        voId = getVoId()
        gpId = getGpId()

        initViews(view)

        return view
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
        // In "Ranking" mode only the update button is shown, and the fields are filled from the
        // stored application's metadata.
        if (from == "Ranking") {
            btn_save?.visibility = GONE
            btn_addRequest?.visibility = GONE
            btn_update?.visibility = VISIBLE

            if (isAdded) {
                // gp_count is compared as text, so "1" or "12" disable update while "0" or an
                // empty string enable it. With no stored value the button keeps its layout state.
                val count = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (count != null) {
                    if (count > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }



                val metaSize: Int = applications?.metadata?.size ?: 0
                // Each metadata entry is matched by key name, and keys not listed are ignored. A
                // later entry with the same key overwrites the value set by an earlier one.
                for (j in 0 until metaSize) {
                    val metdadata = applications?.metadata?.get(j)
                    if (metdadata?.metadataKey?.mdKeyName == "newRenovation") {
                        // Any value other than exactly "Renovation" selects the new radio button.
                        if (metdadata.applMdValue == "Renovation") {
                            radio_renovation?.isChecked = true
                        } else {
                            radio_new?.isChecked = true
                        }
                    }
                    if (metdadata?.metadataKey?.mdKeyName == "descDetails") {
                        edt_descDetails?.setText(metdadata.applMdValue)
                    }
                    if (metdadata?.metadataKey?.mdKeyName == "noOfUnits") {
                        edt_noOfUnits?.setText(metdadata.applMdValue)
                    }
                    if (metdadata?.metadataKey?.mdKeyName == "rank") {
                        edt_rank?.setText(metdadata.applMdValue)
                    }
                    if (metdadata?.metadataKey?.mdKeyName == "location") {
                        edt_location?.setText(metdadata.applMdValue)
                    }
                    if (metdadata?.metadataKey?.mdKeyName == "publicGoods") {
                        // applMdRefId decides the service. getMasterData later replaces
                        // str_service with the master name for this id when it finds one.
                        serviceId = metdadata.applMdRefId

                        // A value saved after picking the "any other" entry starts with that
                        // entry's label. Splitting it leaves the label in str_service, so the
                        // spinner preselection finds the last position.
                        if (serviceId != null&&serviceId == 39) {
                            // stored as "<service> - <other text>"
                            val separated: List<String>? = metdadata.applMdValue?.split(" - ")
                            str_service = separated?.get(0).toString()
                            edtOther?.visibility = VISIBLE
                            edtOther?.setText(separated?.get(1).toString())
                        }
                        else {
                            str_service = metdadata.applMdValue.toString()
                            edtOther?.visibility = GONE
                        }


                    }
                }
            }
        } else if (from == "View") {
            // View mode shows no buttons, and the fields are not pre-filled here.
            btn_save?.visibility = GONE
            btn_addRequest?.visibility = GONE
            btn_update?.visibility = GONE
        } else {
            // Any other mode starts with save enabled and new-entry disabled. The watchers
            // re-enable save after edits to an entry that has already been saved.
            btn_save?.visibility = VISIBLE
            btn_addRequest?.visibility = VISIBLE
            btn_update?.visibility = GONE

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)

            textChangeCaptures(edt_location)
            textChangeCaptures(edt_rank)
            textChangeCaptures(edt_noOfUnits)
            textChangeCaptures(edt_descDetails)
        }

        // Both loads run after the pre-fill above, because getMasterData uses the serviceId it may
        // have set.
        getMetaData_2()
        getMasterData()
    }

    private fun textChangeCaptures(editText: EditText?) {
        // The watcher acts only after a first save has set bfyName. It then marks the entry as
        // changed so the next save edits it, and it blocks starting a new entry until that edit is
        // saved.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Both states keep the same background; only the text color and the enabled flag differ. The
     * same holds for the new-entry button below.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(isEnable: Boolean) {
        if (isEnable) {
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
     * Clearing through setText fires the attached watchers, so callers reset isSaved and
     * beneficiary afterwards.
     */
    private fun clearForm() {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                // isSaved true means a saved entry was edited, so "editAndSave" updates the
                // application in idForRankOrEdit. Otherwise "save" adds a new one.
                if (isSaved) {
                    // For service 39 the free text is appended to str_service before validation,
                    // e.g. "Well" plus "Pump shed" gives "Well - Pump shed", matching the split
                    // done when loading. Any earlier suffix is dropped first, so pressing again
                    // after a failed validation does not repeat it.
                    if (serviceId != null&&serviceId == 39) {
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty()&&strAnyOther!=""){
                            str_service= "${str_service.substringBefore(" - ")} - $strAnyOther"
                            validateViews("editAndSave")
                        }
                        else {
                            Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter) , Toast.LENGTH_SHORT).show()
                        }
                    }
                    else {
                        validateViews("editAndSave")
                    }
                } else {
                    if (serviceId != null&&serviceId == 39) {
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty()&&strAnyOther!=""){
                            str_service= "${str_service.substringBefore(" - ")} - $strAnyOther"
                            validateViews("save")
                        }
                        else {
                            Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter) , Toast.LENGTH_SHORT).show()
                        }
                    }
                    else {
                        validateViews("save")
                    }
                }
            }
            R.id.btn_addRequest -> { // clear form do entry new
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                // These resets run after clearForm, so they override any isSaved=true the watchers
                // set while the fields were emptied. A fresh Beneficiary has a null bfyName, so
                // the watchers stay idle until the next save.
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> { // editRequest
                // Update is shown only in Ranking mode. It always edits the passed application and
                // sends the rank field.
                if (serviceId != null&&serviceId == 39) {
                     strAnyOther = edtOther?.text.toString()
                    if (strAnyOther.isNotEmpty()&&strAnyOther!=""){
                        str_service= "${str_service.substringBefore(" - ")} - $strAnyOther"
                        validateViews("update")
                    }
                    else {
                        Toast.makeText(requireActivity(), getString(R.string.hint_enter_enter) , Toast.LENGTH_SHORT).show()
                    }
                }
                else {
                    validateViews("update")
                }

            }
        }
    }

    /**
     * Only the service and the location are checked; the other fields may be empty. Passing
     * requests go by mode: "Entitlements" adds, "Ranking" edits, and any other mode does nothing.
     */
    private fun validateViews(fromWhere: String) {
        if ((str_service==getString(R.string.lbl_pleaseSelect) )||(str_service=="")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_location?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_loc), Toast.LENGTH_SHORT)
                .show()
        } else {
            if (from == "Entitlements") {
                addBeneficiaryRequest(fromWhere)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(fromWhere)
            }
        }
    }

    /**
     * Builds the add request with one beneficiary named "-" for the VO itself. The six detail
     * values follow metadata order: service, location, rank "-", units, description, then new or
     * renovation.
     */
    private fun addBeneficiaryRequest(fromWhere: String) { // scenario when add
        val otherDetails = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()

        val listOfBeneficiary = mutableListOf<Beneficiary>()
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        gpId?.let { beneficiary.gpId = it.toInt() }
        listOfBeneficiary.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = listOfBeneficiary

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails

        val listOfOtherDetails = arrayListOf<OtherDetails>()

        // Each key id is taken by index from metaData. A null metaData leaves every key id null.
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = str_service
        otherDetails.applMdRefId = serviceId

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
            otherDetails6.applMdValue = "New"
        } else {
            otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails6.applMdValue = "Renovation"
        }

        listOfOtherDetails.add(0, otherDetails)
        listOfOtherDetails.add(1, otherDetails2)
        listOfOtherDetails.add(2, otherDetails3)
        listOfOtherDetails.add(3, otherDetails4)
        listOfOtherDetails.add(4, otherDetails5)
        listOfOtherDetails.add(5, otherDetails6)

        // The ranking flag "false" is set only on add requests.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = listOfOtherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" the request built here is dropped, and editBeneficiaryRequest builds
        // its own for the saved id.
        if (fromWhere == "editAndSave") {
            editBeneficiaryRequest(fromWhere)
        } else {
            addBeneficiary(addRequest)
            Log.d("checkingSS", addRequest.request.toString())
        }
    }

    /**
     * Builds the same six detail entries as the add request but targets an existing application.
     * That is the one saved in this session for "editAndSave", and otherwise the one passed to
     * newInstance.
     */
    private fun editBeneficiaryRequest(fromWhere: String) { // scenario when edit
        val otherDetails = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()

        val listOfBeneficiary = mutableListOf<Beneficiary>()
        if (fromWhere == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }
        beneficiary.forSelf = true
        listOfBeneficiary.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = listOfBeneficiary

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails

        val listOfOtherDetails = arrayListOf<OtherDetails>()

        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = str_service
        otherDetails.applMdRefId = serviceId

        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()

        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // Rank is sent only on "update", the Ranking-mode path; saves from this screen keep "-".
        otherDetails3.applMdValue = if (fromWhere == "update") edt_rank?.text.toString() else "-"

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

        listOfOtherDetails.add(0, otherDetails)
        listOfOtherDetails.add(1, otherDetails2)
        listOfOtherDetails.add(2, otherDetails3)
        listOfOtherDetails.add(3, otherDetails4)
        listOfOtherDetails.add(4, otherDetails5)
        listOfOtherDetails.add(5, otherDetails6)

        request.otherDetails = listOfOtherDetails
        request.docCheckList = docList

        val addRequestModel = AddBeneficiaryRequest()
        addRequestModel.request = request

        editAndUpdate(addRequestModel, fromWhere)
    }

    /**
     * Domain "6" supplies the spinner entries. A null result from the DAO throws at the "!!".
     */
    private fun getMasterData() {
        val masterDataDao = MasterDataDao()
        val mListDomain: MutableList<MasterList> = masterDataDao.getActivityDomain(
            requireActivity(), userDetails,
            "6"
        )!!
        // Sorted by name before both lists are built, so names and ids share indexes. Index 0
        // holds the placeholder, paired with id 0.
        mListDomain.sortWith(compareBy { it.mstName })

        val spinnerList: MutableList<String> = ArrayList()
        spinnerList.add(getString(R.string.lbl_pleaseSelect))
        val spinnerIdList: MutableList<Int> = ArrayList()
        spinnerIdList.add(0)

        val listSize = mListDomain.size
        for (j in 0 until listSize) {
            spinnerList.add(mListDomain[j].mstName!!)
            mListDomain[j].id?.toIntOrNull()?.let { spinnerIdList.add(it) }
        }

        // adding service name only while editing the rank
        if (serviceId != null && serviceId != 0) {
            // Looks up the pre-filled serviceId so that str_service holds the exact spinner text
            // and the preselection in setSpinnerAdapter finds it. If nothing matches, as for 39,
            // the text taken from the stored value stays.
            val filteredUser = mListDomain.firstOrNull { it.id!!.toIntOrNull() == serviceId }
            if (filteredUser != null) {
                str_service = filteredUser.mstName!!
            }
        }
        // The "any other" entry is added last with id 39, the reference id of the free-text
        // service, so picking it shows edtOther.
        spinnerList.add(getString(R.string.lbl_any_other))
        spinnerIdList.add(39)
        Log.d("checkingList", spinnerList.size.toString())
        setSpinnerAdapter(spinnerList, spinnerIdList)
    }

    /**
     * The list always holds at least the placeholder and the "any other" entry, so the adapter is
     * always set.
     */
    private fun setSpinnerAdapter(list: List<String>, idList: List<Int>) {
        if (list.isNotEmpty()) {
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = adapter

            // selecting dropdown item while editing or viewing the rank
            if (from == "Ranking" || from == "View") {
                // getPosition matches the whole string exactly. It finds a service-39 entry only
                // because loading split off the free text and left just the entry label.
                val spinnerIndex: Int = adapter.getPosition(str_service)
                spinner?.setSelection(spinnerIndex)
            }

            // listening for user selection
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        str_service = parent.selectedItem.toString()
                        // idList shares indexes with the adapter list, so the position maps
                        // straight to the service id.
                        serviceId = idList[position]


                        if (serviceId != null&&serviceId == 39) {
                            edtOther?.visibility = VISIBLE
                        }
                        else {
                            edtOther?.visibility = GONE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }

    /**
     * Must finish before any save, because the request builders read key ids from metaData. A null
     * entitlement or id is passed as the text "null".
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
            entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entitlementApplicationDao = EntitlementApplicationDao()
        // This local value is the new application and does not change the companion applications.
        // The DAO is called only when both the entitlement id and voId parse as Ints; otherwise
        // nothing is written and no message appears.
        val applications = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    voIdValue,
                    0
                )
            }
        }

        // The new id is stored before submitForRanking, which parses it to submit the application.
        if (applications != null) {
            idForRankOrEdit = applications.id.toString()
            submitForRanking()
            // These lines run after submitForRanking has already asked to navigate back.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, fromWhere: String) {
        // Falls back to 0 when neither the session id nor the passed application gives an id.
        val applicationId: Int = if (fromWhere == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        val entitlementApplicationDao = EntitlementApplicationDao()
        // Unlike addBeneficiary, this reads entitlements.id directly as a nullable string; if the
        // entitlement or VO id is not numeric, no edit happens; an update then leaves the screen as
        // it is, while the ranking steps below still run.
        val application = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdValue ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entitlementId,
                    voIdValue,
                    0,
                    applicationId
                )
            }
        }

        if (fromWhere == "update") {
            if (application != null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
                navigationManager?.navigateBack()
            }
        } else {
            // When the edit returns null this stores the text "null". submitForRanking then skips
            // the DAO call but still shows the dialog and goes back.
            idForRankOrEdit = application?.id.toString()
            submitForRanking()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * Submits the application in idForRankOrEdit when that id parses. In every case it then shows
     * the confirmation dialog and navigates back.
     */
    private fun submitForRanking() {
        val appRankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            appRankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        showCustomSave()
        navigationManager?.navigateBack()
    }

    /**
     * Required by OnListItemSelectListener; both callbacks do nothing here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * The dialog is built on the activity without a title bar, and its done button dismisses it.
     */
    private fun showCustomSave() {
        val builder = Dialog(requireActivity())
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(R.layout.custom_save)

        val btnDone: AppCompatButton = builder.findViewById(R.id.btn_done) as AppCompatButton
        btnDone.setOnClickListener {
            builder.dismiss()
        }

        builder.show()
    }

    /**
     * Host activities must implement this, and onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener

}
