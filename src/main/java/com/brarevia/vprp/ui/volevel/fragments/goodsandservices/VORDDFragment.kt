/*
 * Shows a screen for one VO-level goods-and-services request. It fills a service spinner from
 * local master data and reads other values from text fields and radio buttons. It then writes the
 * request as a new, edited or ranked entitlement application through the offline DAOs. The mode
 * comes from the companion fields `from`, `entitlements` and `applications`, which `newInstance`
 * sets. Every instance reads these shared fields, so `newInstance` must run before the view is
 * built. `onCreateView` loads the user, VO and GP ids and then calls `initViews`. `initViews`
 * fills the form from a stored application when ranking, then loads metadata keys and the spinner.
 * The click handlers go through `validateViews` to either the add path or the edit path.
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

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Serves four modes keyed by `from`. "Entitlements" creates new requests, "Ranking" edits one
 * stored application, and "View" only shows one. Any other value shows the add buttons, but saving
 * then does nothing.
 */
class VORDDFragment : BaseFragment(),
    View.OnClickListener,
    OnListItemSelectListener,OnListItemCheckListener{

    /**
     * The save, add-request and submit buttons act as a small state machine. Saving enables submit
     * and add-request, and any later edit re-enables save and disables submit.
     */
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null

    /**
     * Set in `onAttach`. Toolbar calls in `onStart` rely on this, since a `lateinit` read before
     * assignment throws.
     */
    lateinit var mListener: FIListener
    /**
     * Ordered list of metadata keys for the entitlement. The request builders read it by position,
     * so index 0 carries the service, 1 the location, 2 the rank, 3 the unit count, 4 the
     * description and 5 the new/renovation choice.
     */
    var metaData: List<Metadata>? = null

    /**
     * Id of the chosen service. The value 650 is the one for which the free-text other field is
     * shown and appended to the service name.
     */
    var serviceId: Int? = null
    var spinner: Spinner? = null
    var txt_scheme_title: TextView? = null
    var radio_new: RadioButton? = null
    var radio_renovation: RadioButton? = null
    var edt_descDetails: EditText? = null
    var edt_noOfUnits: EditText? = null
    var edt_rank: EditText? = null
    var edt_location: EditText? = null
    var edtOther: EditText? = null
    /**
     * Id of the last saved or edited application, kept as text. Empty means nothing has been saved
     * yet in this form, so submitting for ranking skips the DAO call.
     */
    var idForRankOrEdit:String = ""
    var btn_update: AppCompatButton? = null
    lateinit var  userDetails:UserDetails
    /**
     * Name of the chosen service as sent in the request. For id 650 it has the form "X - a", where
     * a is the other text.
     */
    var str_service : String = ""
    lateinit var voId :String
    var gpId : String? = null

    /**
     * Shared beneficiary reused between saves. Fields set by `addBeneficiaryRequest` stay on it
     * until the add-request button replaces it.
     */
    var beneficiary:Beneficiary = Beneficiary()
    var docList : MutableList<DocChecklist> = mutableListOf()
    var docListEdit : MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = mutableListOf()

    /**
     * The host activity must implement `FIListener`, otherwise attaching throws and the fragment
     * cannot start.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }
    /**
     * True when a request saved in this form has been edited since. The next save then becomes an
     * edit of that application ("editAndSave") instead of a new add.
     */
    var isSaved:Boolean = false
    /**
     * Runs on every start, so the toolbar title is re-derived from the shared `from` value each
     * time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)

        if (from == "Members") mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking") mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vo_rdd, container, false)
        // These ids must be loaded before `initViews`, because `getMasterData` and the DAO calls
        // read `userDetails`, and the save paths read `voId` and `gpId`.
        userDetails = this.getUserDetails()
        voId   = this.getVoId()
        gpId = getGpId()

        // Init all views
        this.initViews(view)
        return view
    }
    /**
     * Fills the header labels from stored preferences. If the preference instance is null, the
     * labels are set to null text.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_fname: TextView = root.findViewById(R.id.txt_name)
        val txt_gpId: TextView = root.findViewById(R.id.txt_gpId)
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)

        txt_fname.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "crp_name")
        txtVoName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "gp_num")

    }
    /**
     * Binds views, sets buttons per mode and, when ranking, copies the stored application into the
     * form. Only then does it load metadata and the spinner, which depend on `serviceId` and
     * `str_service` set here.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save  = root.findViewById(R.id.btn_save)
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
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // The title is null when no entitlement was passed to `newInstance`.
        txt_scheme_title?.setText(entitlements?.entName)

        // Ranking edits an existing application, so only the update button is shown.
        if (from == "Ranking")
        {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            if (isAdded) {
                // The stored count is compared as text. Any value that sorts after "0" greys out
                // and disables update, and a missing preference leaves the button's default state.
                val gpCount = VprpPreference.getInstance()
                    ?.getString(context, "gp_count")

                if (gpCount != null) {
                    if (gpCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }

                // Each stored metadata entry is matched by its key name and copied into the
                // matching field. Keys not listed here are ignored.
                for (i in 0 until (applications?.metadata?.size ?: 0))
                {

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newRenovation")
                    {

                        // Any stored value other than "Renovation" checks the "new" radio button.
                        if(applications?.metadata?.get(i)?.applMdValue == "Renovation")
                            radio_renovation?.isChecked =true
                        else
                            radio_new?.isChecked =true
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "descDetails")
                    {
                        if (edt_descDetails!= null)
                        edt_descDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfUnits")
                    {
                        if (edt_noOfUnits!= null)
                        edt_noOfUnits?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "rank")
                    {
                        if (edt_rank!= null)
                        edt_rank?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "location")
                    {
                        if (edt_location!= null)
                        edt_location?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "resourceDevelopment")
                    {
                        // Stored before `getMasterData` runs, so the spinner can later preselect
                        // the saved service by name.
                        serviceId = applications?.metadata?.get(i)?.applMdRefId

                        // For id 650 the stored value is expected to read "X - a". For example, "X
                        // - a" gives `str_service` "X" and shows "a" in the other field.
                        if (applications?.metadata?.get(i)?.applMdRefId == 650)
                        {
                            val serviceName   = applications?.metadata?.get(i)?.applMdValue
                            val mServiceArray = serviceName?.split(" - ")
                            str_service       = mServiceArray?.get(0).toString()
                            edtOther?.visibility = View.VISIBLE
                            edtOther?.setText(mServiceArray?.get(1).toString())
                        }
                        else
                        {
                            // A null stored value becomes the text "null" here, which validation
                            // does not treat as empty.
                            str_service = applications?.metadata?.get(i)?.applMdValue.toString()
                            edtOther?.visibility = View.GONE
                        }
                    }


                }
            }

        }
        else
        {
            // View mode only reads the record, and its submit button just navigates back.
            if (from == "View")
            {
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.GONE
                btn_update?.visibility = View.GONE
            }
            else
            {
                // Add mode starts with only save enabled. Submit and add-request wait until a
                // first save succeeds.
                btn_save?.visibility = View.VISIBLE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.VISIBLE
                btn_update?.visibility = View.GONE

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                // Watchers are attached only in add mode, so the text filled in for ranking never
                // triggers them.
                textChangeCaptures(edt_location)
                textChangeCaptures(edt_rank)
                textChangeCaptures(edt_noOfUnits)
                textChangeCaptures(edt_descDetails)
            }
        }

        // Metadata keys must be loaded before any save, since both request builders index into
        // `metaData`.
        getMetaData_2()
    getMasterData()

    }

    /**
     * Marks the form as edited after a save. `addBeneficiaryRequest` sets `bfyName` to "-", so
     * after the first save any change sets `isSaved`, re-enables save and disables submit and
     * add-request.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // This also fires for text set by code, such as `clearForm`, not only for typing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(beneficiary.bfyName != null)
                {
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
     * The save and add-request helpers keep the same background in both states. Only the text
     * color and the enabled flag change.
     */
    private fun enableDisableSaveButton(bool:Boolean)
    {
        if (bool)
        {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        }
        else
        {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }
    private fun enableDisableAddRequestButton(bool:Boolean)
    {
        if (bool)
        {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        }
        else
        {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }
    /**
     * Submit is the only button whose background changes, turning blue when enabled.
     */
    private fun enableDisableSubmitButton(bool:Boolean)
    {
        if (bool)
        {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }
        else
        {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the four text fields. The spinner, radio buttons and other field keep their
     * values.
     */
    private fun clearForm()
    {
        edt_location?.setText("")
        edt_rank?.setText("")
        edt_noOfUnits?.setText("")
        edt_descDetails?.setText("")

    }

    /**
     * Shows a checklist dialog whose rows report ticks back through `onListItemChecked`, because
     * this fragment is passed as the adapter's listener.
     */
    private  fun showDocumentDialog(data:List<Data>) {
        val docDialog = Dialog(requireActivity())
        docDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        docDialog.setContentView(R.layout.dialog_document_checklist)
        // Not cancelable, so the done button is the only way to close it.
        docDialog.setCancelable(false)

        val window = docDialog.window
        Objects.requireNonNull(window)!!.attributes.gravity = Gravity.CENTER
        val lp: WindowManager.LayoutParams = window!!.attributes
        // Clears the dim-behind flag by AND-ing with its inverse, leaving the other window flags
        // set.
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = lp
        docDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerView = docDialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = docDialog.findViewById<AppCompatButton>(R.id.btn_done)
        val recyclerViewLayoutManager = LinearLayoutManager(requireActivity())
        // This call only reads the flag and does not change the RecyclerView.
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = recyclerViewLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val categoryAdapter = DocumentChecklistAdapter(requireActivity(),data)
        categoryAdapter.setListener(this)
        recyclerView.adapter = categoryAdapter

        btn_done.setOnClickListener {

            docDialog.dismiss()
        }
        docDialog.show()
    }

    /**
     * Routes the four buttons. Save and update add the other text first when the service id is
     * 650, and refuse to continue while that field is empty.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

                // In View mode submit only goes back. In the other modes it sends the last saved
                // application for ranking.
                if (from == "View")  navigationManager?.navigateBack()
                else{
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // After a first save, a new save edits that stored application instead of adding a
                // second one.
                if (isSaved){
                    if (serviceId != 650)
                    {
                        validateViews("editAndSave")
                    }
                    else
                    {
                        // The other text is needed only for id 650. An empty field shows a hint
                        // and stops the save.
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty() && strAnyOther!="") {

                            // Any earlier suffix is stripped before the current other text is
                            // appended, so repeated taps keep the form "X - a".
                            str_service = "${str_service.substringBefore(" - ")} - $strAnyOther"
                            validateViews("editAndSave")
                        }
                        else
                        {
                            Toast.makeText(requireActivity(),getString(R.string.hint_enter_enter),Toast.LENGTH_SHORT).show()
                        }

                    }

                }else {
                    // Nothing saved yet, or the form was reset by add-request, so this save
                    // creates a new application.
                    if (serviceId != 650)
                    {
                        validateViews("save")
                    }
                    else
                    {
                        strAnyOther = edtOther?.text.toString()
                        if (strAnyOther.isNotEmpty() && strAnyOther!="") {

                            str_service = "${str_service.substringBefore(" - ")} - $strAnyOther"
                            validateViews("save")
                        }
                        else
                        {
                            Toast.makeText(requireActivity(),getString(R.string.hint_enter_enter),Toast.LENGTH_SHORT).show()
                        }

                    }


                }
            }

            // Starts a fresh request in the same screen, resetting the id, the saved flag and the
            // beneficiary.
            R.id.btn_addRequest ->
            {
                // Clearing fires the text watchers, which can set `isSaved` to true. The flag is
                // therefore reset only after this call.
                clearForm()

                //Update action button status again
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                // With the id cleared, a submit before the next save skips the ranking DAO call.
                idForRankOrEdit = ""
                //Not Saved
                isSaved = false
                beneficiary  = Beneficiary()
            }
            // Update is shown only in Ranking mode and always edits the application passed to
            // `newInstance`.
            R.id.btn_update -> {
                if (serviceId != 650)
                {
                    validateViews("update")
                }
                else
                {
                    strAnyOther = edtOther?.text.toString()
                    if (strAnyOther.isNotEmpty()  && strAnyOther!="") {
                        str_service = "${str_service.substringBefore(" - ")} - $strAnyOther"
                        validateViews("update")
                    }
                    else
                    {
                        Toast.makeText(requireActivity(),getString(R.string.hint_enter_enter),Toast.LENGTH_SHORT).show()
                    }

                }

            }
        }
    }

    /**
     * Holds the text of the other field, read at click time for id 650.
     */
    var strAnyOther:String = ""

    /**
     * Requires a chosen service and a non-empty location. Only "Entitlements" and "Ranking" modes
     * continue, and any other `from` value stops after validation.
     */
    private fun validateViews(req : String) {

        // The spinner placeholder counts as no choice, as does an empty name.
        if (str_service == getString(R.string.lbl_pleaseSelect) || str_service == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_service), Toast.LENGTH_SHORT).show()
        } else if (edt_location?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_loc), Toast.LENGTH_SHORT).show()
        }
        else {
            // In Entitlements mode even "editAndSave" goes through `addBeneficiaryRequest`, which
            // passes it on to the edit path.
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)

            } else if (from == "Ranking") {

                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds a six-entry request from the form, with values placed by `metaData` position. A plain
     * save goes to `addBeneficiary`, and "editAndSave" is handed to `editBeneficiaryRequest`.
     */
    private fun addBeneficiaryRequest(req : String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val requests = Request()
        val basicDetails = BasicDetails()
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()

        // For VO Member
        beneficiary.apply {
            // These fields stay on the shared beneficiary, so the edit path later sends the same
            // name, flag and GP id.
            bfyName = "-"
            forSelf = true
            val fragmentGpId = this@VORDDFragment.gpId
            // `toInt` throws if the stored GP id is not numeric. A null id leaves the
            // beneficiary's GP id as it was.
            if (fragmentGpId != null) gpId = fragmentGpId.toInt()
        }

        beneficiaryList.add(0, beneficiary)

        requests.beneficiaries = beneficiaryList

        basicDetails.voRequest = true

        requests.basicDetails = basicDetails


        val otherDetails = OtherDetails()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()

        // `metaData` must hold at least six entries, because `List.get` throws for a missing
        // index. A non-numeric key id becomes a null key.
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = str_service
        otherDetails.applMdRefId = serviceId

        otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails1.applMdValue = edt_location?.text.toString()

        otherDetails2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails2.applMdValue =  "-"

        otherDetails3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails3.applMdValue = edt_noOfUnits?.text.toString()

        otherDetails4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_descDetails?.text.toString()

        // The radio group decides between the two values, and anything not "new" is sent as
        // "Renovation".
        if (radio_new?.isChecked == true){

            otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails5.applMdValue = "New"
        }
        else {
            otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails5.applMdValue = "Renovation"
        }





        // Entries are added in metadata order, so position n in this list pairs with
        // `metaData[n]`.
        otherDetailsList.add(0,otherDetails)
        otherDetailsList.add(1,otherDetails1)
        otherDetailsList.add(2,otherDetails2)
        otherDetailsList.add(3,otherDetails3)
        otherDetailsList.add(4,otherDetails4)
        otherDetailsList.add(5,otherDetails5)


        // New requests are sent as not ranked. Ranking happens later through `submitForRanking`.
        requests.ranking = "false"


        //Other Details

        requests.docCheckList = docList
        requests.otherDetails = otherDetailsList

        addBeneficiaryRequest.request = requests

        // For "editAndSave" the request built above is not sent. `editBeneficiaryRequest` builds
        // its own request from the same fields.
        if (req == "editAndSave")
        {
            editBeneficiaryRequest(req)
        }
        else
        {
            addBeneficiary(addBeneficiaryRequest)
        }

    }

    /**
     * Builds the same six-entry request as the add path, with the beneficiary id set to the
     * application being edited. For "editAndSave" that is the id saved in this form, and otherwise
     * it is the application from `newInstance`.
     */
    private fun editBeneficiaryRequest(req: String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val requests = Request()
        val basicDetails = BasicDetails()
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()

        // For VO Member
        if (req == "editAndSave") beneficiary.id = idForRankOrEdit.toIntOrNull()
        else beneficiary.id = applications?.id

        // For "editAndSave" this reuses the beneficiary already filled by `addBeneficiaryRequest`,
        // including its name and GP id.
        beneficiary.forSelf = true

        beneficiaryList.add(0, beneficiary)

        requests.beneficiaries = beneficiaryList

        basicDetails.voRequest = true

        requests.basicDetails = basicDetails


        val otherDetails = OtherDetails()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()



        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = str_service
        otherDetails.applMdRefId = serviceId

        otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull() //location
        otherDetails1.applMdValue = edt_location?.text.toString()


        otherDetails2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        // Only an update sends the typed rank. The save paths send "-" in that slot.
        otherDetails2.applMdValue = if (req == "update") edt_rank?.text.toString() else "-"


        otherDetails3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull() //no of unit
        otherDetails3.applMdValue = edt_noOfUnits?.text.toString()


        otherDetails4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_descDetails?.text.toString()


        if (radio_new?.isChecked == true){

            otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails5.applMdValue = "New"
        }
        else {
            otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
            otherDetails5.applMdValue = "Renovation"
        }



        otherDetailsList.add(0,otherDetails)
        otherDetailsList.add(1,otherDetails1)
        otherDetailsList.add(2,otherDetails2)
        otherDetailsList.add(3,otherDetails3)
        otherDetailsList.add(4,otherDetails4)
        otherDetailsList.add(5,otherDetails5)




        //Other Details

        requests.otherDetails = otherDetailsList
        requests.docCheckList = docList

        addBeneficiaryRequest.request = requests

        // The same `req` value picks the DAO target and the follow-up UI state in `editAndUpdate`.
        editAndUpdate(addBeneficiaryRequest,req)
    }

    // to get master data from local db
    private fun getMasterData() {

        // Loads the selectable services, sorts them by name, moves the "Others" entry to the end,
        // and builds matching label and id lists with a placeholder at index 0.
        val masterDao = MasterDataDao()
        // The domain code passed here is used as given.
        val getMasterDataList = masterDao.getActivityDomain(requireActivity(), userDetails, "8")
        // `sortBy` orders null names first, so "Others" is moved only after sorting to keep it
        // last.
        getMasterDataList?.sortBy { it.mstName }
        val others = getMasterDataList?.firstOrNull { it.mstName == "Others" }
        if (getMasterDataList != null && others != null) {
            getMasterDataList.remove(others)
            getMasterDataList.add(getMasterDataList.size, others)
        }

        // Example: entries B (id 3), Others (id 9) and A (id 2) give labels [placeholder, A, B,
        // Others] and ids [0, 2, 3, 9]. Position 2 then maps to "B" and id 3.
        val keyValueList: MutableList<String> = mutableListOf()
        val keyValueIdList: MutableList<Int> = mutableListOf()
        keyValueList.add(getString(R.string.lbl_pleaseSelect))
        keyValueIdList.add(0)


            // Spinner positions index the id list, so labels and ids match only while every entry
            // has both a name and a numeric id.
            if (getMasterDataList != null) {
                for (domain in 0 until getMasterDataList.size) {
                    if (getMasterDataList[domain].mstName != null) keyValueList.add(getMasterDataList[domain].mstName!!)
                    if (getMasterDataList[domain].id != null && getMasterDataList[domain].id!!.toIntOrNull()!=null) keyValueIdList.add(getMasterDataList[domain].id!!.toIntOrNull()!!)
                }
            }

        // Swaps the stored service name for the master-data name when the id matches. This lets
        // the spinner find the name by text, except for id 650, whose name was split earlier.
        if (serviceId != null && serviceId != 0) {
            val id = getMasterDataList?.firstOrNull { it.id?.toIntOrNull() == serviceId }
            if (id != null) {
                str_service = id.mstName.toString()
            }
        }


        setSpinnerAdapter(keyValueList, keyValueIdList)
    }


    /**
     * The spinner's position picks `str_service` and `serviceId` together through the parallel id
     * list. For Ranking and View the current service is preselected by label.
     */
    private fun setSpinnerAdapter(list: List<String>, idList: List<Int>) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner?.adapter = adapter
            // If the name is not in the adapter, `getPosition` returns -1.
            if (from == "Ranking" || from == "View") {
                spinner?.setSelection(adapter.getPosition(str_service))
            }

            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                ) {
                    // Position 0 is the placeholder, so picking it keeps the previous service and
                    // id.
                    if (position > 0) {
                        str_service = parent.selectedItem.toString()
                        // Only id 650 shows the other field. Every other id hides it, and the save
                        // paths then ignore its text.
                        serviceId = idList[position]
                        if (serviceId != 650) {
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
     * Loads the metadata key list for the current entitlement. An entitlement that is missing or
     * has a null id is passed as the text "null".
     */
    private fun getMetaData_2()
    {
        val entitlementDao = EntitlementDao()
        // Request building later indexes this list from 0 to 5.
        metaData = entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    /**
     * Saves a new application through the DAO. On success it stores the returned id for later
     * edits and ranking, then moves the buttons to the saved state.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementApplicationDao = EntitlementApplicationDao()
        // Both the entitlement id and the VO id must parse as integers, otherwise no DAO call is
        // made and the form does not change.
        val entId   = entitlements?.id.toString().toIntOrNull()
        val sGpId   = voId.toIntOrNull()
        // The final 0 is passed through unchanged to the DAO.
        val apps = entId?.let {
           sGpId?.let { it1 ->
               entitlementApplicationDao.addEntitlementRequest(
                   requireActivity(),
                   userDetails,
                   addBeneficiaryRequest,
                   it,
                   it1,0)
           }
        }

        // A null result means nothing was saved. No message is shown and the buttons keep their
        // state.
        if (apps != null) {
            // This id is what "editAndSave" and submit later use to address the stored
            // application.
            idForRankOrEdit = apps.id.toString()
            Toast.makeText(requireActivity(), requireActivity().getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()

                 isSaved = false
                    enableDisableSaveButton(false)
                    enableDisableSubmitButton(true)
            enableDisableAddRequestButton(true)

        }
    }

    /**
     * Sends an edit through the DAO. For "update" it returns to the previous screen on success.
     * For "editAndSave" it records the returned id and moves the buttons to the saved state.
     */
    private fun editAndUpdate(editBeneficiaryRequest: AddBeneficiaryRequest, req: String){

        val entitlementApplicationDao = EntitlementApplicationDao()
        // Example: after a save that returned id 12, `idForRankOrEdit` is "12" and "editAndSave"
        // edits id 12. An id that does not parse falls back to 0.
        val entId = if (req == "editAndSave") idForRankOrEdit.toIntOrNull() ?: 0 else applications?.id ?: 0
        val entitlementId = entitlements?.id?.toIntOrNull()
        val apps=   entitlementId?.let {
            voId.toIntOrNull()?.let { it1 ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(),userDetails,editBeneficiaryRequest,
                    it,it1,0,entId)
            }
        }
        // Only an update leaves the screen. The save path stays on the form so more requests can
        // be added.
        if (req == "update")
        {
            // A failed edit, or a missing entitlement or VO id, leaves the screen as it is.
            if (apps != null) {
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
                navigationManager?.navigateBack()
            }

        }
        else
        {

            // When the DAO returns null, this stores the text "null", which the next `toIntOrNull`
            // turns into null.
            idForRankOrEdit = apps?.id.toString()
            // The edit is only saved here. Ranking is submitted separately through the submit
            // button.
            Toast.makeText(requireActivity(), requireActivity().getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()


            // Same end state as a first save: save disabled, submit and add-request enabled.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)


        }


    }

   /**
    * Sends the last saved application for ranking when its id is numeric. The confirmation dialog
    * and the back navigation happen in both cases.
    */
   private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
       // An empty or non-numeric id, such as after add-request or before any save, skips the DAO
       // call.
       val entId = idForRankOrEdit.toIntOrNull()
       if (entId != null) {
           entitlementApplicationRankingDao.submitForRanking(requireActivity(), entId, userDetails)
       }
         // The dialog is shown just before navigating back, so it sits over the previous screen.
         showCustomSave()
         navigationManager?.navigateBack()
    }

    /**
     * Shows a simple dialog that its done button dismisses.
     */
    private fun showCustomSave() {
        val saveDialog = Dialog(requireActivity())
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        saveDialog.setContentView(R.layout.custom_save)


        val btn_done = saveDialog.findViewById<AppCompatButton>(R.id.btn_done)

        btn_done.setOnClickListener {
            saveDialog.dismiss()
        }

        saveDialog.show()
    }



    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, check: Boolean) {
    }

    /**
     * Stores one ticked checklist row at the adapter's position. Ranking mode writes into
     * `docListEdit`, and the other modes write into `docList`, which the request builders send.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, check: String) {

        // The adapter must pass a `Data` item, since this cast throws for anything else.
        val list = data as Data
        // `MutableList.set` replaces an existing element and does not grow the list, so the
        // position must already exist in the list.
        if (from == "Ranking") {
            val checklist = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            checklist.ckId = list.id
            checklist.ckCheckStatus = list.status
            checklist.isVerified = true
            docListEdit.set(position,checklist)
        }  else {
            val checklist = DocChecklist()
            checklist.ckId = list.id
            checklist.ckCheckStatus = list.status
            checklist.isVerified = true
            docList.set(position,checklist)
        }

    }

    /**
     * The host activity must implement this interface, as checked in `onAttach`.
     */
    interface FIListener : FragmentInteractionListener {
    }

    /**
     * These fields are shared by every instance of the fragment, so each `newInstance` call
     * replaces the mode and data for every instance.
     */
    companion object {
        /**
         * Sets the shared mode and data, then returns a fresh fragment that reads them. Both
         * assignments happen before the fragment exists.
         */
        fun newInstance(fromWhere: String, data: Any?,data1: Any?): VORDDFragment {
            from =  fromWhere
            // A value that is not an `Entitlements` leaves `entitlements` null, which later gives
            // a null title and no entitlement id.
            if (from == "Entitlements") entitlements = data as? Entitlements else {
                entitlements = data as? Entitlements
                // In every mode except Entitlements, `data1` must be an `EntitlementApplication`.
                // A null or different value makes this cast throw.
                applications = data1 as EntitlementApplication
            }
            return VORDDFragment()
        }
        /**
         * Read by `initViews`, `getMetaData_2` and the DAO calls for the entitlement id and name.
         */
        var entitlements: Entitlements? =  null
        var applications: EntitlementApplication? =  null
        var from: String? =  null

    }
}
