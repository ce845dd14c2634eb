/*
 * Shows a form for one entitlement request and stores it through local DAO classes, then lets the
 * user submit it for ranking. The form holds a service, location, rank, number of units,
 * description and a new/renovation choice. newInstance stores its arguments in companion fields
 * that every instance reads, and the from value picks the mode: "Ranking" edits a stored
 * application with only Update visible, "View" prefills the form with only Submit visible, and any
 * other value starts a blank form with Save, Add Request and Submit. onCreateView looks up the
 * views, prefills them from the stored application's metadata, then loads the metadata keys and
 * the service master list for the spinner. Save and Update validate, build an
 * AddBeneficiaryRequest with six positional OtherDetails and write it through the DAO, after which
 * idForRankOrEdit holds the saved application id that later edits and submitForRanking use.
 */
package com.brarevia.vprp.ui.gplevel.fragments.pgs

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

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Every mode decision reads the companion field from, so newInstance must run before the fragment
 * is shown, and the host activity must implement FIListener.
 */
class GPPGDFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Set in onAttach and used from onStart on; a host that fails the check throws before any use.
     */
    lateinit var mListener: FIListener

    /**
     * Adds nothing of its own; only the inherited toolbar controls are called here.
     */
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * Both are read in onCreateView before initViews, whose metadata and master list lookups pass
     * userDetails and whose saves parse gpId.
     */
    lateinit var userDetails: UserDetails
    lateinit var  gpId: String

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_location: EditText? = null
    var edt_rank: EditText? = null
    var edt_noOfUnits: EditText? = null
    var edt_descDetails: EditText? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    var spinner: Spinner? = null
    /**
     * Reference id of the chosen service; null or 0 means none, and getMasterData uses a non-zero
     * value to recover the service name from the master list.
     */
    var serviceId: Int? = null
    var txt_scheme_title: TextView?  = null

    /**
     * True once a saved request has been edited, which makes Save send editAndSave instead of
     * save; the text watchers set it and each successful save clears it.
     */
    var isSaved = false
    /**
     * Id of the application last saved from this screen, kept as text; empty until the first save
     * and parsed with toIntOrNull where used, so empty or non-numeric text gives null.
     */
    var idForRankOrEdit = ""
    /**
     * Starts empty, so validateViews rejects the form until the spinner or the stored metadata
     * sets a service.
     */
    var str_service: String? = ""

    /**
     * Reused across saves; its bfyName stays null until addBeneficiaryRequest sets it, and that is
     * what lets the text watchers react.
     */
    var beneficiary:Beneficiary = Beneficiary()
    /**
     * Sent unchanged as docCheckList by both request builders.
     */
    var docList:List<DocChecklist> = ArrayList()
    var docListEdit:List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()

    /**
     * These fields outlive any one instance: each newInstance call overwrites entitlements and
     * from, while a call with "Entitlements" leaves applications as an earlier call set it.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        // Both branches cast data to Entitlements, so another type throws ClassCastException; only
        // the non-Entitlements branch also casts data2 to EntitlementApplication.
        fun newInstance(fromWhere: String, data: Any, data2:Any): GPPGDFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            }
            else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPPGDFragment()
        }

    }

    /**
     * Throws when the host does not implement FIListener, so mListener is always set before
     * onStart uses it.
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
        // NOTE: Set this to true if you want to show back arrow in the toolbar
        // for that particular fragment.
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,3)

        // Only "Members" and "Ranking" get their own titles; any other from value, "Entitlements"
        // and "View" included, gets the view title.
        if(from == "Members")
        { mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary)) }
        else if(from == "Ranking")
        { mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary)) }
        else
        {mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_gp_pgd, container, false)

        // Must come before initViews, since the DAO lookups there need userDetails.
        userDetails = this.getUserDetails()
        gpId = this.getGpId()

        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    /**
     * Fills the header from two stored preference strings; a null preference instance leaves both
     * texts null.
     */
    private fun initTopViewsAndValues(root: View) {

        val txt_name  = root.findViewById<TextView>(R.id.txt_name)
        val txt_gp_name  = root.findViewById<TextView>(R.id.gp_name)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(),"crp_name")
        txt_gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(),"gp_name")

    }

    /**
     * Steps run in order: view lookup, buttons by mode, prefill from the stored application, then
     * metadata keys and the spinner last, so serviceId from the prefill can pick the stored
     * service's name.
     */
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

        if(from == "Ranking")
        {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if(isAdded)
            {
                // mc_count is compared as text, lexicographically: "3" disables Update, while "0"
                // or an empty string enables it, since neither sorts after "0".
                val mcCount = VprpPreference.getInstance()?.getString(context,"mc_count")
                if (mcCount != null)
                {
                    if (mcCount > "0")
                    {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    }
                    else{
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Prefill matches entries by key name, so their order does not matter here, unlike
                // the positional writes in the request builders; unknown keys are ignored and a
                // later duplicate key wins.
                for (i in 0 until (applications?.metadata?.size ?: 0))
                {
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation")
                    {
                        // Any value other than the literal "Renovation", null included, checks the
                        // New radio.
                        if(applications?.metadata?.get(i)?.applMdValue == "Renovation")
                        {radio_renovation?.isChecked = true}
                        else
                        {radio_new?.isChecked = true}
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails")
                    {edt_descDetails?.setText(applications?.metadata?.get(i)?.applMdValue)}
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits")
                    { edt_noOfUnits?.setText(applications?.metadata?.get(i)?.applMdValue)}
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank")
                    {edt_rank?.setText(applications?.metadata?.get(i)?.applMdValue)}
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location")
                    {edt_location?.setText(applications?.metadata?.get(i)?.applMdValue)}
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "publicGoods")
                    {
                        // Both the name and its reference id are kept; getMasterData then replaces
                        // the name with the master list's name for that id when one matches.
                        str_service = applications?.metadata?.get(i)?.applMdValue
                        serviceId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            }
        }
        else  if(from == "View")
        {
            // View mode prefills like Ranking but shows only Submit, which onClick treats as a
            // plain back navigation.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            val mcCount = VprpPreference.getInstance()?.getString(context,"mc_count")
            if (mcCount != null)
            {
                if (mcCount > "0")
                {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                }
                else
                {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled = true
                }
            }
            for (i in 0 until (applications?.metadata?.size ?: 0))
            {
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation")
                {
                    if(applications?.metadata?.get(i)?.applMdValue == "Renovation")
                    {radio_renovation?.isChecked = true}
                    else
                    {radio_new?.isChecked = true}
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails")
                {edt_descDetails?.setText(applications?.metadata?.get(i)?.applMdValue)}
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits")
                { edt_noOfUnits?.setText(applications?.metadata?.get(i)?.applMdValue)}
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank")
                {edt_rank?.setText(applications?.metadata?.get(i)?.applMdValue)}
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location")
                {edt_location?.setText(applications?.metadata?.get(i)?.applMdValue)}
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "publicGoods")
                {
                    str_service = applications?.metadata?.get(i)?.applMdValue
                    serviceId = applications?.metadata?.get(i)?.applMdRefId
                }
            }
        }
        else
        {
            // Add mode starts with only Save enabled; Add Request and Submit wait for a successful
            // save.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers are attached only in add mode, so edits in Ranking or View never touch
            // isSaved or the button states.
            edt_location?.let { textChangeCaptures(it) }
            edt_rank?.let { textChangeCaptures(it) }
            edt_noOfUnits?.let { textChangeCaptures(it) }
            edt_descDetails?.let { textChangeCaptures(it) }
        }

        // getMetaData_2 must run before any save, since both request builders index into metaData.
        getMetaData_2()
        getMasterData()
    }

    /**
     * After the first save (bfyName no longer null), any edit marks the form as changed and
     * returns the buttons to the unsaved state, so the user must save again before Submit; edits
     * before any save change nothing.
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

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }

    /**
     * These helpers change only text colour and enabled state; Save and Add Request keep the same
     * background either way, while Submit switches to a light background when disabled.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        when (isEnable) {
            true -> {
                btn_save?.setBackgroundResource(R.drawable.square_button)
                btn_save?.setTextColor(Color.BLACK)
                btn_save?.isEnabled = true
            }
            false -> {
                btn_save?.setBackgroundResource(R.drawable.square_button)
                btn_save?.setTextColor(Color.LTGRAY)
                btn_save?.isEnabled = false
            }
        }
    }

    private fun enableDisableAddRequestButton(isEnable: Boolean) {
        when (isEnable) {
            true -> {
                btn_addRequest?.setBackgroundResource(R.drawable.square_button)
                btn_addRequest?.setTextColor(Color.BLACK)
                btn_addRequest?.isEnabled = true
            }
            false -> {
                btn_addRequest?.setBackgroundResource(R.drawable.square_button)
                btn_addRequest?.setTextColor(Color.LTGRAY)
                btn_addRequest?.isEnabled = false
            }
        }
    }

    private fun enableDisableSubmitButton(isEnable: Boolean) {
        when (isEnable) {
            true -> {
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.isEnabled = true
            }
            false -> {
                btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
                btn_submit?.setTextColor(Color.LTGRAY)
                btn_submit?.isEnabled = false
            }
        }
    }

    /**
     * setText also fires the text watchers; called from Add Request after a save, bfyName is still
     * "-", so isSaved turns true until onClick resets it.
     */
    private fun clearForm() {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                if(from == "View")
                {getNavigationManager()?.navigateBack()}
                else
                {  submitForRanking()}
            }
            R.id.btn_save -> {
                // editAndSave updates the application saved earlier under idForRankOrEdit rather
                // than adding a new one.
                if(isSaved)
                {validateViews("editAndSave")}
                else
                {validateViews("save")}
            }
            // Order matters: the form is cleared before beneficiary is replaced and before isSaved
            // is reset, because clearForm's watcher callbacks set isSaved.
            R.id.btn_addRequest ->{
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit =""
                isSaved = false
                // A fresh Beneficiary has null bfyName, so edits stop flagging isSaved until the
                // next save.
                beneficiary = Beneficiary()
            }
            R.id.btn_update ->  validateViews("update")
        }
    }

    /**
     * Checks the service first, then location, and only the first failure shows a toast. Number of
     * units, description and rank are never checked. Valid input goes to the add builder when from
     * is "Entitlements" and to the edit builder when it is "Ranking"; any other from value does
     * nothing.
     */
    private fun validateViews(req:String) {
        when {

            (str_service== getString(R.string.lbl_pleaseSelect) || str_service== "") -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT).show()
            }
            edt_location?.text.toString().isEmpty() -> {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_loc), Toast.LENGTH_SHORT).show()
            }

            else -> {
                if(from == "Entitlements")
                {addBeneficiaryRequest(req)}
                else
                if(from == "Ranking")
                {editBeneficiaryRequest(req)}
            }
        }
    }

    /**
     * Key ids for the six OtherDetails come from metaData positions 0 to 5: service with its
     * reference id, location, a "-" placeholder for rank, number of units, description and the
     * checked radio's label. A non-null metaData needs at least six entries; a null one leaves
     * every key id null. For editAndSave the built request is dropped and editBeneficiaryRequest
     * builds its own.
     */
    private fun addBeneficiaryRequest(req: String)
    {
        var addBeneficiaryRequest : AddBeneficiaryRequest  = AddBeneficiaryRequest()
        var otherDetailsArray = ArrayList<OtherDetails>()
        var bfyArray = ArrayList<Beneficiary>()
        var request = Request()

        // Setting bfyName here is what lets the text watchers detect edits after a save.
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        bfyArray.add(0,beneficiary)

        var basicDetails = BasicDetails()
        basicDetails.voRequest = true


        var otherDetails1 = OtherDetails()
        var otherDetails2 = OtherDetails()
        var otherDetails3 = OtherDetails()
        var otherDetails4 = OtherDetails()
        var otherDetails5 = OtherDetails()
        var otherDetails6 = OtherDetails()

        // toIntOrNull turns a non-numeric id into a null key id instead of throwing.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = str_service
        otherDetails1.applMdRefId= serviceId

        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()

        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails3.applMdValue = "-"

        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_noOfUnits?.text.toString()

        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_descDetails?.text.toString()

        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        // The stored value is the radio's label text; when New is not checked, the Renovation
        // label is sent even if neither radio is checked.
        otherDetails6.applMdValue = if(radio_new?.isChecked == true) { radio_new?.text.toString() } else {radio_renovation?.text.toString()}

        otherDetailsArray.add(0,otherDetails1)
        otherDetailsArray.add(1,otherDetails2)
        otherDetailsArray.add(2,otherDetails3)
        otherDetailsArray.add(3,otherDetails4)
        otherDetailsArray.add(4,otherDetails5)
        otherDetailsArray.add(5,otherDetails6)

        // Only the add request sets ranking; the edit builder leaves it unset.
        request.ranking = "false"
        request.beneficiaries = bfyArray
        request.basicDetails = basicDetails
        request.docCheckList = docList
        request.otherDetails = otherDetailsArray

        addBeneficiaryRequest.request = request

        if(req == "editAndSave")
        {editBeneficiaryRequest(req)}
        else
        { addBeneficiary(addBeneficiaryRequest) }
    }

    /**
     * Builds the same six-entry request for an existing application. The beneficiary id comes from
     * idForRankOrEdit for editAndSave and from the stored application's first beneficiary
     * otherwise.
     */
    private fun editBeneficiaryRequest(req: String) {

        var addBeneficiaryRequest : AddBeneficiaryRequest  = AddBeneficiaryRequest()
        var otherDetailsArray = ArrayList<OtherDetails>()
        var bfyArray = ArrayList<Beneficiary>()
        var request = Request()

        if(req == "editAndSave")
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        else
            beneficiary.id = applications?.beneficiaries?.get(0)?.id

        beneficiary.forSelf = true
        bfyArray.add(0,beneficiary)

        var basicDetails = BasicDetails()
        basicDetails.voRequest = true

        var otherDetails1 = OtherDetails()
        var otherDetails2 = OtherDetails()
        var otherDetails3 = OtherDetails()
        var otherDetails4 = OtherDetails()
        var otherDetails5 = OtherDetails()
        var otherDetails6 = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = str_service
        otherDetails1.applMdRefId= serviceId

        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = edt_location?.text.toString()

        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // Rank is sent from edt_rank only for update; save paths send the "-" placeholder, as the
        // add builder does.
        otherDetails3.applMdValue = if (req == "update") edt_rank?.text.toString() else "-"

        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_noOfUnits?.text.toString()

        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_descDetails?.text.toString()

        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails6.applMdValue = if(radio_new?.isChecked == true) { radio_new?.text.toString() } else {radio_renovation?.text.toString()}

        otherDetailsArray.add(0,otherDetails1)
        otherDetailsArray.add(1,otherDetails2)
        otherDetailsArray.add(2,otherDetails3)
        otherDetailsArray.add(3,otherDetails4)
        otherDetailsArray.add(4,otherDetails5)
        otherDetailsArray.add(5,otherDetails6)

        request.beneficiaries = bfyArray
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsArray
        request.docCheckList = docList

        addBeneficiaryRequest.request = request

        editAndUpdate(addBeneficiaryRequest,req)
    }

    /**
     * Builds parallel name and id lists with a placeholder at index 0 and id 0. For example,
     * master entries (id "7", name A) and (id "9", name B) give names [placeholder, A, B] and ids
     * [0, 7, 9], so position 2 maps to id 9. An entry with a null name or a non-numeric id adds to
     * only one list, which shifts every later pair.
     */
    private fun getMasterData() {
        val masterData: List<MasterList>? =
            EntitlementDao().getMasterList(requireActivity(), userDetails, "public_goods")

        val serviceNames: MutableList<String> = ArrayList()
        val serviceIds: MutableList<Int> = ArrayList()

        serviceNames.add(getString(R.string.lbl_pleaseSelect))
        serviceIds.add(0)

        if (masterData != null) {
            for (i in masterData.indices) {
                masterData[i].mstName?.let { serviceNames.add(it) }
                masterData[i].id?.toIntOrNull()?.let { serviceIds.add(it) }
            }
        }

        // if the service tag available
        if (serviceId != null && serviceId != 0) {
            // An id that fails to parse counts as 0 and so never matches here, since serviceId is
            // non-zero.
            val master = masterData?.filter { it.id?.toIntOrNull() ?: 0 == serviceId}?.firstOrNull()
            if (master != null) {
                str_service = master.mstName
            }
        }
        setSpinnerAdapter(serviceNames, serviceIds)
    }

    private fun setSpinnerAdapter(serviceNames: List<String>, serviceIds: List<Int>) {

        if (serviceNames.isNotEmpty()) {
            val adapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, serviceNames)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = adapter

            // Only modes with a stored service preselect it, by display name, so str_service must
            // match a spinner entry exactly.
            if(from == "Ranking" || from == "View")
            {
            // here find position and select value
            str_service?.let {
                var listPosition: Int = adapter.getPosition(it)
                spinner?.setSelection(listPosition)
            }
            }

            // Position 0 is the placeholder and never overwrites str_service or serviceId, so a
            // stored service stays chosen until the user picks another.
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    if (position > 0)
                    {
                        str_service = parent.selectedItem.toString()
                        serviceId = serviceIds[position]
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Both list callbacks are required by OnListItemSelectListener and do nothing here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Metadata keys for this entitlement, read by position in both request builders; null until
     * getMetaData_2 runs.
     */
    var  metaData : List<Metadata>? = null

    private  fun getMetaData_2()
    { val dao = EntitlementDao()
        metaData = dao.getMetaDataList(requireActivity(),entitlements?.id.toString(),userDetails)
    }

    /**
     * Saves only when both the entitlement id and gpId parse as integers; otherwise nothing is
     * saved and no toast appears. On success the new application id is kept for later edits and
     * submission, Save is disabled, and Submit and Add Request are enabled.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {

     // entitlements?.id.toString() gives the text "null" for a missing entitlement, which then
     // fails toIntOrNull.
     val applications = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
         gpId.toIntOrNull()?.let { gpIdValue ->
             EntitlementApplicationDao().addEntitlementRequest(requireActivity(),userDetails, addRequest,entitlementId,gpIdValue,0)
         }
     }

        if (applications != null) {
            idForRankOrEdit = applications.id.toString()
            Toast.makeText(requireActivity() ,getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * The id to edit is idForRankOrEdit for editAndSave and the stored application's first
     * beneficiary id otherwise; either falls back to 0 when missing.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req:String){

        var id = 0
        if(req == "editAndSave")
        {id = idForRankOrEdit.toIntOrNull() ?: 0}
        else
        {id = applications?.beneficiaries?.get(0)?.id ?: 0}

        // Unlike addBeneficiary, this uses entitlements.id directly, so an unparsable id skips the
        // save, and the toasts below with it.
        val applications = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let { gpIdValue ->
                EntitlementApplicationDao().editEntitlementRequest(requireActivity(),userDetails, editRequest,entitlementId,gpIdValue,0, id )
            }
        }
        if(applications == null) return
        // update ends the screen; editAndSave stays and sets the buttons to the saved state, as
        // addBeneficiary does.
        if(req == "update")
        {Toast.makeText(requireActivity() ,getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
         getNavigationManager()?.navigateBack()
        }
        else
        {
            // Here applications is the local DAO result, which shadows the companion field of the
            // same name.
            idForRankOrEdit = applications?.id.toString()
            Toast.makeText(requireActivity() ,getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Submits the application saved on this screen. The toast and the back navigation run in every
     * case, even when idForRankOrEdit is empty or non-numeric and nothing is submitted.
     */
    private fun submitForRanking(){
        idForRankOrEdit.toIntOrNull()?.let { appIds ->
            EntitlementApplicationRankingDao().submitForRanking(requireActivity() , appIds ,userDetails)
        }
        Toast.makeText(requireActivity() ,getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

}
