/*
 * Shows one beneficiary request form for an entitlement scheme at VO level and adds, edits, views
 * or submits it through the offline DAOs. newInstance stores a mode string and the passed
 * Entitlements and EntitlementApplication in companion fields. onStart and initViews read those
 * fields to pick the toolbar title and visible buttons, and to decide whether to prefill the form
 * from the application's first beneficiary and its workName/workDemand metadata. Once the form is
 * set up, the metadata keys and the name-of-work master list are loaded, and the spinner choice
 * feeds str_nameOfWork and nameOfWorkId. Save builds an AddBeneficiaryRequest and routes it to an
 * add or edit DAO call; the returned record id, kept in idForRankOrEdit, is what later edit-saves
 * and submit-for-ranking use. isSaved, the beneficiary object and the three enableDisable helpers
 * together gate the buttons, so Add Request and Submit open only after a save.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOEntitlementMGIWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Host activity, assigned in onAttach; onStart drives the toolbar through it, so it must not
     * be read before attach.
     */
    lateinit var mListener: FIListener

    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var txt_scheme_title: TextView? = null

     var txt_nameOfWork: TextView? = null

     var edt_member: EditText? = null
     var edt_head: EditText? = null
     var edt_number: EditText? = null
     var edt_name: EditText? = null
     var edt_beneficiary: EditText? = null
     var edt_detailsOfWork: EditText? = null
     var layout_nameOfWork: FrameLayout? = null
    var spinner_nameOfWork: Spinner? = null
    /**
     * Id of the chosen name-of-work master row; null until prefilled or picked, and sent as
     * applMdRefId of the first metadata entry.
     */
    var nameOfWorkId: Int? = null

    /**
     * Metadata keys of the current entitlement, filled by getMetaData_2. Both request builders
     * read entry 0 as the name-of-work key and entry 1 as the details key, so the list needs at
     * least two entries in that order.
     */
    var metaData : List<Metadata>? = null

    /**
     * Chosen name-of-work text; "" or the spinner placeholder makes validateViews reject the form.
     */
    var str_nameOfWork:String?= ""
    /**
     * True only when a field was edited after a successful save, as set by the text watcher.
     * onClick then saves with "editAndSave", so the existing record is edited rather than a new
     * one added; every save result resets it to false.
     */
    var isSaved:Boolean = false
    /**
     * Id, as text, of the record saved in this session, or "" when none; editBeneficiaryRequest,
     * editAndUpdate and submitForRanking parse it with toIntOrNull.
     */
    var idForRankOrEdit:String = ""
    /**
     * Reused across saves. Its bfyName turns non-null on the first request build, which is what
     * the text watcher checks, and Add Request swaps in a fresh instance to clear that signal.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * 0 means no member yet, so the request builders leave beneficiary.memId untouched. After a
     * save or a Ranking prefill it holds the record's memId, or -1 when that is null.
     */
    var memId:Int = 0
    var docList:List<DocChecklist> = arrayListOf()
    var docListEdit:List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = arrayListOf()
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    companion object {
        /**
         * Companion fields are shared by every instance and replaced by each newInstance call, so
         * the mode and data always reflect the most recently created fragment.
         */
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Precondition: data must be an Entitlements, and for any mode other than "Entitlements"
         * data2 must be an EntitlementApplication; both are non-null casts and throw otherwise.
         */
        fun newInstance(
            fromWhere: String?,
            data: Any?,
            data2: Any?) =
            VOEntitlementMGIWFragment().apply {
                // Inside apply these names resolve to the companion properties, not to fields of
                // the new instance.
                from = fromWhere

                if (from.equals("Entitlements")) {
                    entitlements = data as Entitlements
                } else {
                    entitlements = data as Entitlements
                    applications = data2 as EntitlementApplication
                }

            }

    }

    /**
     * Fails fast when the host does not implement FIListener, since every toolbar call in onStart
     * goes through mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")

        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)

        // "Members" gives the add title and "Ranking" the edit title; every other mode, including
        // "Entitlements" and "View", gets the view title.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_vo_mgiw, container, false)
        // userDetails and voId are read before initViews because the metadata and master-list
        // loads at its end need userDetails, and the save paths parse voId.
        userDetails = getUserDetails(this)
        voId = getVoId(this)
        // initTopViewsAndValues binds edt_member, so it must run before initViews, which fills
        // that field in Ranking and View mode.
        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    /**
     * Fills the header with the CRP name, VO name and GP number kept in VprpPreference; a null
     * preference instance leaves the header text empty.
     */
    private fun initTopViewsAndValues(root:View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_gp_id: TextView = root.findViewById(R.id.txt_gpId)
        val txt_vo_name: TextView = root.findViewById(R.id.txt_voName)
        edt_member =root.findViewById(R.id.edt_member)

        txt_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_vo_name.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gp_id.text =
            VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")

    }

    /**
     * Binds the form and configures it per mode. "Ranking" prefills for editing with only Update
     * visible, "View" prefills with Submit acting as a back button, and every other mode shows an
     * empty form. The loads at the end must follow the prefill so that getMasterData can map the
     * prefilled nameOfWorkId to its name.
     */
    private fun initViews(root:View) {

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
        edt_detailsOfWork = root.findViewById(R.id.edt_detailsOfWork)
        spinner_nameOfWork = root.findViewById(R.id.spinner_nameOfWork)
        layout_nameOfWork = root.findViewById(R.id.layout_nameOfWork)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text = entitlements?.entName

        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // txt_nameOfWork is hidden in every mode; the chosen work is shown through the spinner
            // selection instead.
            txt_nameOfWork?.visibility = View.GONE

            if(isAdded) {
                val gp_count = VprpPreference.getInstance()?.getString(
                    context,
                    "gp_count"
                )

                if (gp_count != null) {
                    // String comparison, not numeric: "3" > "0" disables Update, while "0" and ""
                    // enable it, and "-1" sorts below "0" so it also enables it.
                    if (gp_count > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey);

                        btn_update?.setEnabled(false)
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button);

                        btn_update?.setEnabled(true)
                    }
                }

                // Only the first beneficiary of the application is shown, so the application needs
                // at least one beneficiary for get(0).
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                // Kept so later edit requests carry the same member; it is -1 when the beneficiary
                // has no memId.
                memId = applications?.beneficiaries?.get(0)?.memId ?: -1

                // Scans every metadata entry by key name. "workName" supplies the name of work
                // with its master ref id, and "workDemand" supplies the details text; a later
                // match overwrites an earlier one.
                for (i in 0 until (applications?.metadata?.size ?: 0)){
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName")){
                        txt_nameOfWork?.text = applications?.metadata?.get(i)?.applMdValue
                        str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                        nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workDemand")){
                        edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                }

                // Tapping the label drops the chosen work, so validateViews rejects saving until a
                // spinner item is picked.
                txt_nameOfWork?.setOnClickListener{
                    txt_nameOfWork?.visibility = View.GONE
                    str_nameOfWork = ""

                }
            }
        }
        else if (from.equals("View")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            txt_nameOfWork?.visibility = View.GONE

            // Same prefill as Ranking mode, but memId stays 0 and the gp_count check is skipped,
            // since View offers no save.
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            for (i in 0 until (applications?.metadata?.size ?: 0)){
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName")){
                    txt_nameOfWork?.text = applications?.metadata?.get(i)?.applMdValue
                    str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                    nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workDemand")){
                    edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
            }

            txt_nameOfWork?.setOnClickListener{
                txt_nameOfWork?.visibility = View.GONE
                str_nameOfWork = ""

            }

        }
        else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            txt_nameOfWork?.visibility = View.GONE

            // Save starts enabled while Add Request and Submit wait for a first successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_detailsOfWork    )
        }

        getMetaData_2()
        getMasterData()
    }

    /**
     * Adds a watcher whose only effect is in onTextChanged. Before the first save
     * beneficiary.bfyName is null, so typing changes nothing.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit after a save re-enables saving and locks add/submit until saved again
                if(beneficiary.bfyName != null) {
                    // Marks the saved record as edited, so the next Save click takes the
                    // "editAndSave" route and updates the record saved earlier instead of adding
                    // another.
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Save and Add Request keep the same background in both states and differ only in text colour
     * and enabled flag; Submit also swaps its drawable.
     */
    private fun enableDisableSaveButton(enable:Boolean) {
        if(enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.setEnabled(true)
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.setEnabled(false)
        }
    }

    private fun enableDisableAddRequestButton(enable:Boolean) {
        if(enable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.setEnabled(true)
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.setEnabled(false)
        }
    }

    private fun enableDisableSubmitButton(enable:Boolean) {
        if(enable) {
            btn_submit?.setBackgroundResource(R.drawable.round_button);
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.setEnabled(true)
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light);
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.setEnabled(false)
        }
    }

    /**
     * Clears only the details of work; member, head of household and ward fields stay filled for
     * the next request.
     */
    private fun clearForm() {
        edt_detailsOfWork?.setText("")

    }

    override fun onClick(v: View?) {
        when (v?.id) {
                // Submit is a plain back button in View mode and submits for ranking in every
                // other mode.
                R.id.btn_submit -> {

                    if (from.equals("View")) {
                        getNavigationManager()?.navigateBack()
                    } else {
                        submitForRanking()
                    }
                }
                // isSaved picks between adding a new record and editing the one saved in this
                // session.
                R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                // clearForm can fire the text watcher while the old beneficiary is still set; the
                // resets below run after it and overwrite the state the watcher just set.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                // A fresh Beneficiary has a null bfyName, so the watchers stay inert until the
                // next save.
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
               validateViews("update")
            }
        }
    }

    /**
     * Checks member name, head of household, ward number and name of work in that order, showing a
     * toast for the first one missing; ward name and details are not required. A valid form is
     * added in "Entitlements" mode and edited in "Ranking" mode, and does nothing in any other
     * mode.
     */
    private fun validateViews(req:String) {
            if ("${edt_member?.text}".equals("")){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()

            }
            else if ("${edt_head?.text}".equals("")){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()

            }
            else if ("${edt_number?.text}".equals("")){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()

            }
            else if (str_nameOfWork == getString(R.string.lbl_pleaseSelect) || str_nameOfWork == ""){
                Toast.makeText(requireActivity(), getString(R.string.msg_select_name_of_work), Toast.LENGTH_SHORT).show()
            }
            else{
                if (from.equals("Entitlements")) {
                    addBeneficiaryRequest(req)
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
    }

    /**
     * Builds a one-beneficiary request with two metadata entries for a new record. For
     * "editAndSave" the built request is dropped, and editBeneficiaryRequest rebuilds it with the
     * saved record's id.
     */
    private fun addBeneficiaryRequest(req:String){

        //beneficiaries
        val beneficiariesList: MutableList<Beneficiary> = arrayListOf()
        // memId is still 0 before the first save, so the first add sends the beneficiary without a
        // member id.
        if(memId != 0) {
            beneficiary.memId = memId
        }
        beneficiary.bfyName = "${edt_member?.text}"
        beneficiary.bfyHhHead = "${edt_head?.text}"
        beneficiary.bfyWardName = "${edt_name?.text}"
        // Non-numeric ward text gives null: "12" becomes 12, but "12a" becomes null.
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.forSelf = true
        beneficiariesList.add(0,beneficiary)

        //master request
        val basicDetails = BasicDetails();
        basicDetails.voRequest = true

        val request = Request();
        request.beneficiaries = beneficiariesList
        request.basicDetails = basicDetails

        //metadata
        val metaDataList: MutableList<OtherDetails> = arrayListOf()
        val meta_1 = OtherDetails()
        val meta_2 = OtherDetails()

        // Entry 0 of metaData supplies the name-of-work key and entry 1 the details key; with
        // fewer than two entries, get throws.
        meta_1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        meta_1.applMdValue = str_nameOfWork
        meta_1.applMdRefId = nameOfWorkId

        meta_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        meta_2.applMdValue = "${edt_detailsOfWork?.text}"

        metaDataList.add(0,meta_1)
        metaDataList.add(1,meta_2)

        // ranking is sent as the string "false" on every add and edit.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = metaDataList

        val addReq = AddBeneficiaryRequest();

        addReq.request = request

         if(req.equals("editAndSave")){editBeneficiaryRequest(req)}else{addBeneficiary(addReq)}

    }

    /**
     * Builds the same request as addBeneficiaryRequest, plus memberName and the beneficiary id,
     * then hands it to editAndUpdate.
     */
    private fun editBeneficiaryRequest(req:String){

        //beneficiaries
        val beneficiariesList: MutableList<Beneficiary> = arrayListOf()
        // "editAndSave" targets the record saved in this session, while "update" targets the
        // application opened in Ranking mode.
        if(req.equals("editAndSave")){beneficiary.id = idForRankOrEdit.toIntOrNull()}else{beneficiary.id = applications?.id}


        if(memId != 0) {
            beneficiary.memId = memId
        }
        beneficiary.bfyName = "${edt_member?.text}"
        beneficiary.bfyHhHead = "${edt_head?.text}"
        beneficiary.bfyWardName = "${edt_name?.text}"
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.memberName = "${edt_member?.text}"
        beneficiary.forSelf = true
        beneficiariesList.add(0,beneficiary)

        //master request
        val basicDetails = BasicDetails();
        basicDetails.voRequest = true

        val request = Request();
        request.beneficiaries = beneficiariesList
        request.basicDetails = basicDetails

        //metadata
        val metaDataList: MutableList<OtherDetails> = arrayListOf()
        val meta_1 = OtherDetails()
        val meta_2 = OtherDetails()

        meta_1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        meta_1.applMdValue = str_nameOfWork
        meta_1.applMdRefId = nameOfWorkId

        meta_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        meta_2.applMdValue = "${edt_detailsOfWork?.text}"

        metaDataList.add(0,meta_1)
        metaDataList.add(1,meta_2)

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = metaDataList

        val editReq = AddBeneficiaryRequest();

        editReq.request = request

        editAndUpdate(editReq,req)
    }

    /**
     * Loads the "description_of_demand_public_good" master rows and builds parallel name and id
     * lists for the spinner. Each list starts with the placeholder and id 0, so spinner position
     * and list index match.
     */
    private fun getMasterData() {
        val entitlementDao = EntitlementDao()
        val masterList = entitlementDao.getMasterList(
            requireActivity(),
            userDetails,
            "description_of_demand_public_good",
        )
        //set Spinnder adapter
        var nameOfWorkList: MutableList<String?> = arrayListOf()
        nameOfWorkList.add(getString(R.string.lbl_pleaseSelect))

        var nameOfWorkIdList: MutableList<Int?> = arrayListOf()
        nameOfWorkIdList.add(0)


        if (masterList != null) {
            for (i in 0 until masterList.size){
                masterList.get(i).mstName?.let { nameOfWorkList.add(it) }
                masterList.get(i).id?.toIntOrNull()?.let { nameOfWorkIdList.add(it) }
            }

        }
        // With a prefilled id, the stored name is replaced by the master row's mstName so the
        // spinner can find it by text. For example, id 7 matches a row whose id is "7" and takes
        // that row's name; an id of 0 or no matching row keeps the prefilled text.
        nameOfWorkId?.takeIf { it != 0 }?.let { workId ->
            masterList?.let { masterList ->
                val selectedMaster  = masterList.find { it.id?.toIntOrNull() == workId }
                selectedMaster?.let { master->
                    str_nameOfWork = master.mstName
                }

            }
        }


        setSpinnerAdapter(nameOfWorkList,nameOfWorkIdList)
    }

    /**
     * The list always holds at least the placeholder, so the adapter is always set.
     */
    private fun setSpinnerAdapter(nameOfWorkList: MutableList<String?>, nameOfWorkIdList: MutableList<Int?>) {
        if (nameOfWorkList.isNotEmpty()) {
            val nameOfWorkAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                nameOfWorkList
            )
            nameOfWorkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_nameOfWork?.adapter = nameOfWorkAdapter

            // Ranking and View preselect the prefilled name; in add mode the spinner stays on the
            // placeholder.
            if (from == "Ranking" || from == "View") {
                str_nameOfWork?.let { name ->
                    spinner_nameOfWork?.setSelection(nameOfWorkAdapter.getPosition(name))

                }
            }
            spinner_nameOfWork?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {

                        // Position 0 is the placeholder and is ignored, so picking it again leaves
                        // the earlier choice in str_nameOfWork and nameOfWorkId. Any other
                        // position indexes both lists alike.
                        if (position > 0) {
                            str_nameOfWork = adapterView.selectedItem.toString()
                            nameOfWorkId = nameOfWorkIdList.get(position)

                        }

                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }
                }

        }
    }

    /**
     * Loads the metadata keys for the current entitlement id; the request builders read them by
     * position.
     */
    private fun getMetaData_2() {
        val dao = EntitlementDao()
        metaData = dao.getMetaDataList(requireActivity(),"${entitlements?.id}",userDetails)

    }

    /**
     * Adds the request through EntitlementApplicationDao only when both the entitlement id and
     * voId parse as integers. Otherwise, or when the DAO returns null, nothing changes and no
     * toast is shown.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest){
        val entId = "${entitlements?.id}".toIntOrNull()
        val entAppDao = EntitlementApplicationDao()

        val entitlementApplication : EntitlementApplication? = entId?.let {
            voId.toIntOrNull()?.let { voId ->
                entAppDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    it,
                    voId,
                    memId
                )
            }

        }

        // On success, the returned record's id and memId drive later edit-saves and the ranking
        // submit, and the buttons flip to allow Add Request and Submit while Save is disabled.
        if (entitlementApplication != null) {
            memId = entitlementApplication.memId ?: -1
            idForRankOrEdit = entitlementApplication.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Sends the edit through EntitlementApplicationDao once the entitlement id and voId parse as
     * integers.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req: String){
        // Application id: the session record for "editAndSave" or the opened application for
        // "update", falling back to 0 when either is absent.
        val app_id = if(req.equals("editAndSave")){idForRankOrEdit.toIntOrNull()?:0}else{applications?.id?:0}

        val entId = entitlements?.id
        val entAppDao = EntitlementApplicationDao()

        val entitlementApplication: EntitlementApplication? = entId?.let {
                voId.toIntOrNull()?.let { it1 ->
                    entId.toIntOrNull()?.let { it2 ->
                        entAppDao.editEntitlementRequest(
                           requireActivity(),
                            userDetails,
                            editRequest,
                                it2,
                            it1,
                            memId,
                            app_id
                        )
                    }
                }
            }

        // The "update" branch shows the updated message and navigates back without checking the
        // returned record.
        if(req.equals("update")) {

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        }else {


            // Every other request adopts the returned record id and re-arms the buttons the same
            // way a fresh save does.
            idForRankOrEdit = entitlementApplication?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT)
                .show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }

    }

    /**
     * Queues the saved record for ranking when idForRankOrEdit parses as an integer; the toast and
     * back navigation happen either way. For example, with idForRankOrEdit "" no DAO call is made,
     * but the screen still closes.
     */
    private fun submitForRanking() {
        val entAppRankDao = EntitlementApplicationRankingDao()
        val app_id = idForRankOrEdit.toIntOrNull()
        app_id?.let {
            entAppRankDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }

        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Both OnListItemSelectListener callbacks are left empty here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
}
