/*
 * Lets the user add, edit or view one beneficiary application for a single entitlement, stored
 * through offline DAOs. newInstance puts a mode string and the entitlement and application into
 * shared companion fields. onStart, initViews and docCheck then read those fields to pick the
 * toolbar title, the visible buttons and the prefilled values. In add mode the user opens the
 * document checklist, saves to create the application and keep its id, then submits that id for
 * ranking; edits made after a save send an edit of the same application. Checklist answers live in
 * docList, which stays index-aligned with the DAO's checklist and is updated by the dialog
 * adapter's callbacks.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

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
import android.widget.CheckBox
import android.widget.EditText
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
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * MGJC Entitlements implementation
 */
class GPEntitlementMGJCFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,OnListItemCheckListener {

    /**
     * Host activity cast in onAttach; onStart uses it for all toolbar changes.
     */
    lateinit var mListener: FIListener
    /**
     * Assigned at the start of onCreateView, before initViews and docCheck pass it to the DAOs.
     */
    lateinit var userDetails: UserDetails

    var btn_submit:AppCompatButton? = null
    var btn_save:AppCompatButton? = null
    var btn_update:AppCompatButton? = null

    var edt_name:EditText? = null
    var edt_age:EditText? = null
    var edt_head:EditText? = null
    var edt_number:EditText? = null
    var edt_member:EditText? = null
    var txt_scheme_title:TextView? = null
    /**
     * True once a saved application has been edited again, so the next save goes through the
     * "editAndSave" path instead of creating a new application.
     */
    var isSaved = false
    /**
     * Id of the application saved on this screen, kept as text; empty until the first successful
     * save. editAndUpdate and submitForRanking parse it back to an Int.
     */
    var idForRankOrEdit = ""
    /**
     * Set when the checklist dialog is opened outside View mode; the save button refuses to act
     * until it is true.
     */
    var isDocCheked = false
    /**
     * One instance reused by every save so the id written back after a save is sent with later
     * edits.
     */
    var beneficiary =  Beneficiary()
    var metaData :List<Metadata>?=null
    /**
     * One entry per checklist document, at the same index as the DAO list. It is sent as the
     * request's docCheckList, and onListItemChecked replaces entries by position.
     */
    var docList:MutableList<DocChecklist> = ArrayList()
    var docListEdit:MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()




    /**
     * Shared by all instances of this fragment; newInstance must set them before the fragment's
     * lifecycle methods read them.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        // Each call overwrites the shared fields. Only "Entitlements" leaves applications
        // untouched; any other mode casts data2 to EntitlementApplication, and a wrong type throws
        // ClassCastException.
        fun newInstance(fromWhere:String,data: Any,data2: Any): GPEntitlementMGJCFragment {
            from = fromWhere
            if (from=="Entitlements"){
                entitlements = data as Entitlements
            }else{
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPEntitlementMGJCFragment()
        }
    }

    /**
     * Contract the host activity must meet; the toolbar and home calls used here come from
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {




    }

    /*
        *  Life cycle methods ==========================================
        * */

    /**
     * life cycle
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks FIListener fails at once with RuntimeException rather
        // than later at the first toolbar call.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * onStart
     * */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,3)
        // "Members" gets the add title and "Ranking" the edit title. Every other mode, including
        // "Entitlements" and "View", gets the view title.
        if (from=="Members"){
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }else if (from=="Ranking"){
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }else{
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }



    }

    /**
     * onCreateView
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_gp_mgjc, container, false)
        // Must run before initViews and docCheck, because both reach DAO calls that read this
        // lateinit field.
        userDetails = getUserDetails()
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        return root
    }


    /*
    *  Init views ==========================================
    * */
    /**
     * Initialize views
     * */
    private fun initViews(view: View) {

        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_update = view.findViewById(R.id.btn_update)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_head = view.findViewById(R.id.edt_head)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_age = view.findViewById(R.id.edt_age)
        edt_member = view.findViewById(R.id.edt_member)

        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)



        // Ranking mode edits an existing application, so only the update button is shown.
        if (from=="Ranking"){

            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if (isAdded){
                // mc_count is compared as text, not as a number: "3" > "0" disables update, "0"
                // keeps it enabled, and "" or "-1" also sort below "0". When the preference is
                // null, the button keeps its layout state.
                var mcCount = VprpPreference.getInstance()?.getString(context,"mc_count")

                mcCount?.let {
                    if (it > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // set previous values
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())


            }

        }else {
            // view and add mode
            if (from == "View") {
                // In View mode the submit button only navigates back (see onClick), and no text
                // watchers are attached.
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.VISIBLE
                btn_update?.visibility = View.GONE
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())

            } else {

                btn_save?.visibility = View.VISIBLE
                btn_submit?.visibility = View.VISIBLE
                btn_update?.visibility = View.GONE

                // A new beneficiary can be saved straight away but cannot be submitted until a
                // save has produced an application id.
                enableDisableSaveButton(true)
                enableDisableSubmitButton(false)

                // re-enable saving when an edited field changes
                edt_head?.let { textChangeCaptures(it) }
                // edt_member has no watcher, so editing it alone after a save does not re-enable
                // saving.
                edt_number?.let { textChangeCaptures(it) }
                edt_name?.let { textChangeCaptures(it) }
                edt_age?.let { textChangeCaptures(it) }

            }

        }

        // Metadata is loaded in every mode after the entitlement is known.
        getMetaData_2()

    }

    /*
    *  Init Top view and its values =================================
    * */
    /**
     * initTopViewsAndValues : for init top view variables and its values
     * */
    private fun initTopViewsAndValues(view: View) {

        val txtName = view.findViewById<TextView>(R.id.txt_name)
        val gpName = view.findViewById<TextView>(R.id.gp_name)

        // Header text comes from preferences, not from the entitlement.
        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(),"crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(),"gp_name")

    }
    private fun textChangeCaptures(editText: EditText) {

        editText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // bfyName is filled on every save, so after the first save any change marks the
                // saved application as edited, re-enables save and blocks submit until it is saved
                // again.
                if (this@GPEntitlementMGJCFragment.beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }
            override fun afterTextChanged(edtable: Editable) {
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

    }
    private fun enableDisableSaveButton(isEnable:Boolean){

        // Both states use the same drawable; only the text colour and the enabled flag show the
        // difference.
        if (isEnable){
                        btn_save?.setBackgroundResource(R.drawable.square_button)
                        btn_save?.setTextColor(Color.BLACK)
                        btn_save?.isEnabled = true

        }else{

            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false

        }


    }

    private fun enableDisableSubmitButton(isEnable: Boolean){

        // Unlike save, submit switches drawables as well as text colour between states.
        if (isEnable){
                btn_submit?.setBackgroundResource(R.drawable.round_button)
                btn_submit?.setTextColor(Color.WHITE)
                btn_submit?.isEnabled = true

        }else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false

        }


    }

    private fun docCheck(view:View){
        val docCheck = view.findViewById<TextView>(R.id.txt_docCheck)
        val isDocCheck = view.findViewById<CheckBox>(R.id.checkbox_docCheck)

         // get document checklist
         val listDoc = EntitlementDao().getDocCheckList(requireActivity(),entitlements?.id.toString(),userDetails)

         // Starts with one placeholder per document: verified, with ckId and ckCheckStatus 0, so a
         // save before any answer still sends a full-length list.
         docList = ArrayList()
         for (i in 0 until (listDoc?.size ?: 0)){
           var   list = DocChecklist()
                 list.isVerified = true
                 list.ckCheckStatus = 0
                 list.ckId = 0
                 docList.add(i,list)
         }


        if (from=="View" || from=="Ranking") {
            if (from=="View") isDocCheck?.visibility = View.GONE else isDocCheck?.visibility = View.VISIBLE

            val docCheckList = applications?.docCheckList
            if (docCheckList != null) {
                // Copies saved answers by position, up to the shorter list. With 3 documents and 2
                // saved answers, positions 0 and 1 take the saved id and status, and position 2
                // keeps its placeholder.
                for (k in 0 until minOf(docCheckList.size, listDoc?.size ?: 0)) {
                    // ckId is stored as text; a non-numeric value becomes a null id.
                    listDoc?.get(k)?.id = docCheckList[k].ckId?.toIntOrNull()
                    listDoc?.get(k)?.status = docCheckList[k].ckCheckStatus
                    listDoc?.get(k)?.let { docList[k].ckId = it.id; docList[k].ckCheckStatus = it.status }
                }
            }
        } else{
            isDocCheck?.visibility = View.VISIBLE
        }

        docCheck.setOnClickListener {


            // Both branches open the dialog; only add and Ranking mode also count the checklist as
            // done.
            if (from=="View"){
                listDoc?.let { showDocumentDialog(it) }
            }else{
                listDoc?.let { showDocumentDialog(it) }
                // The checklist counts as done as soon as the dialog is opened, whatever the user
                // ticks in it.
                isDocCheck?.isChecked = true
                isDocCheked = true
            }
        }


    }

    private fun showDocumentDialog(list:List<DocCheckList>){
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        // Back press and outside taps do not close it; only the done button does.
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        if (wlp != null) {
            // Clears the dim flag so the screen behind is not darkened.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val doneBtn = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val rankListAdapter = DocChecklistAdapter(requireActivity(),list)
        // Item checks in the dialog come back to onListItemChecked, which writes them into
        // docList.
        rankListAdapter.setListener(this)
        recyclerView.adapter = rankListAdapter
        doneBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }




    /*
   *  onClick events ===================================
   * */
    /**
     * onClick -> for view clicks
     */
    override fun onClick(view: View?) {
        // In View mode submit acts as back; elsewhere it sends the saved application for ranking.
        // Save needs the checklist first, and update goes straight to validation.
        when (view?.id){

            R.id.btn_submit ->{

                if (from=="View"){
                    getNavigationManager()?.navigateBack()
                }else {
                   submitForRanking()
                }

            }
            R.id.btn_save ->{

                if (isDocCheked) {

                        // A save after an edit of an already saved application becomes an edit of
                        // that application instead of a second add.
                        if (isSaved){
                             validateViews("editAndSave")
                        }else {
                             validateViews("save")
                        }


                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btn_update ->{
                validateViews("update")

            }


        }
    }

    private fun validateViews(req:String){

        // Checks stop at the first failure in this order: head of household, ward number, empty
        // age, then age under 18. Ward name and member name are not checked.
        if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        }else  if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        }else if (edt_age?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
        }else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 18){
            Toast.makeText(requireActivity(),getString(R.string.msg_enter_validAge),Toast.LENGTH_SHORT).show()
        }else{

            // Only "Entitlements" and "Ranking" save anything; other modes pass validation and do
            // nothing.
            if (from=="Entitlements") {
                addBeneficiaryRequest(req)
            }else if (from=="Ranking"){
                editBeneficiaryRequest(req)
            }

        }

    }

    private fun addBeneficiaryRequest(req:String){

        var list:MutableList<Beneficiary> = ArrayList()

        // Writes into the shared beneficiary, so its id from an earlier save stays attached.
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        list.add(0,beneficiary)

        val request = Request()
        request.beneficiaries = list
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val list2:MutableList<OtherDetails> = ArrayList()
        list2.add(0, OtherDetails())
        request.ranking = "false"
        // Sends the docList object itself, holding the current checklist answers.
        request.docCheckList = docList
        request.otherDetails = list2
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" this request is dropped and editBeneficiaryRequest builds its own from
        // the same fields.
        if (req=="editAndSave"){
            editBeneficiaryRequest(req)
        }else{
            addBeneficiary(addRequest)
        }



    }

    private fun editBeneficiaryRequest(req:String){

        var list:MutableList<Beneficiary> = ArrayList()

        // After a save in this screen, the id is the one kept from the saved beneficiary. In "Ranking"
        // mode it comes from the first beneficiary of the passed application.
        if (req!="editAndSave"){
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        // Only the edit request also fills memberName, from the same field as bfyName.
        beneficiary.memberName = edt_member?.text.toString()
        list.add(0,beneficiary)

        val request = Request()
        request.beneficiaries = list
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val list2:MutableList<OtherDetails> = ArrayList()
        list2.add(0, OtherDetails())
        request.docCheckList = docList
        request.otherDetails = list2
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // The edit request carries no ranking flag, unlike the add request.
        editAndUpdate(addRequest,req)

    }


    /*
    *  Save calls for Add beneficiary
    * */

    private fun addBeneficiary(addRequest:AddBeneficiaryRequest){


        /**
        *  add beneficiary application
        * */

        val application = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().addEntitlementRequest(requireActivity(),userDetails,addRequest,entitlementId, gpId,0)
            }
        }

        // A null result, from a failed add or from an entitlement or GP id that is not numeric,
        // leaves the screen unchanged with no message.
        if (application != null){
            idForRankOrEdit = application.id.toString()
            beneficiary.id = application.beneficiaries?.get(0)?.id
            // After a successful add, the new application id is kept for later edits and submit,
            // save is disabled and submit enabled.
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }

    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req:String){


     /*
     *  edit and update beneficiary application
     * */
        val applicationId = if (req=="editAndSave"){idForRankOrEdit.toIntOrNull()?:0}else{ applications?.id?:0 }
        // applicationId above is the id saved on this screen for "editAndSave", otherwise the
        // passed application's id, with 0 when either is missing. The DAO runs only when both
        // entitlement and GP ids parse as Int.
        val application = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            getGpId().toIntOrNull()?.let { gpId ->
                EntitlementApplicationDao().editEntitlementRequest(requireActivity(), userDetails,
                    editRequest, entitlementId,gpId,0,applicationId)
            }
        }

      // "update" comes only from Ranking mode: it shows the message and leaves the screen without
      // reading the DAO result.
      if (req=="update"){
          Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
          getNavigationManager()?.navigateBack()
      }else{
          // For "editAndSave" the returned application's id and beneficiary id replace the kept
          // ones, and the buttons return to the saved state.
          idForRankOrEdit = application?.id.toString()
          beneficiary.id = application?.beneficiaries?.get(0)?.id
          Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
          isSaved = false
          enableDisableSaveButton(false)
          enableDisableSubmitButton(true)
      }


    }

    /**
     * Loads the entitlement's metadata list from the offline store into metaData.
     */
    private fun getMetaData_2(){


        /**
        *  get metadata for the entitlement
        * */
        metaData = EntitlementDao().getMetaDataList(requireActivity(),entitlements?.id.toString(),userDetails)



    }

    /**
     * Submits the application id saved on this screen; with no numeric id the DAO call is skipped.
     */
    private fun submitForRanking(){


          /**
          *  submit saved application for ranking
          * */
          idForRankOrEdit.toIntOrNull()?.let { EntitlementApplicationRankingDao().submitForRanking(requireActivity(), it,userDetails) }

          // The confirmation and the return to the previous screen happen whether or not the DAO
          // call ran.
          Toast.makeText(requireActivity(),getString(R.string.msg_submitted_for_ranking),Toast.LENGTH_SHORT).show()
          getNavigationManager()?.navigateBack()

    }

    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {

           // The adapter must pass a DocCheckList; any other type throws ClassCastException.
           val docModel = data as DocCheckList

            val list2 = DocChecklist()
            list2.ckId = docModel.id
            list2.ckCheckStatus = docModel.status
            list2.isVerified = true
            // Replaces by position, so position must index the same list the dialog shows, which
            // docCheck sized to match. The checked argument is not used.
            docList[position] = list2

    }

    /**
     * Required by the listener interfaces; long clicks do nothing here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Required by the listener interfaces; no action on this screen.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {

    }

    /**
     * Required by OnListItemSelectListener; item selection does nothing here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

}
