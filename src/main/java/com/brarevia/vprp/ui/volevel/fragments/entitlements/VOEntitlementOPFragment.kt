/*
 * Shows a form for one beneficiary application under an entitlement and, by the mode in the
 * companion's `from`, adds a new application ("Entitlements"), edits a stored one ("Ranking") or
 * displays one (any other value, checked as "View"). newInstance writes mode, entitlement and
 * application into static companion fields, which must be set before the view is created.
 * onCreateView loads the checklist, initViews fills or defaults the form and loads metadata keys,
 * and docCheck builds the checklist payload. Clicks pass through validateViews into request
 * builders that write via the offline DAOs, and idForRankOrEdit links a saved record to later
 * edits and the ranking submission.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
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
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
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
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements the click and list-item callbacks itself, so the buttons, the overlay and the
 * checklist adapter all report back to this fragment.
 */
class VOEntitlementOPFragment : BaseFragment() , View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {


    /**
     * Host callbacks for the shared toolbar; assigned in onAttach, so they are usable from onStart
     * on.
     */
    lateinit var mListener: FIListener
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null
    var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null

    var btn_update: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var edt_beneficiary: EditText? = null

    var edt_head: EditText? = null

    var edt_nameOfShg: EditText? = null
    var edt_name: EditText? = null

    var edt_member: EditText? = null

    var edt_number: EditText? = null

    var edt_age: EditText? = null

    var edt_ward_name: EditText? = null

    /**
     * Metadata keys for the entitlement, loaded by getMetaData_2 during initViews. The request
     * builders read index 0 and index 1, so List.get throws IndexOutOfBoundsException if fewer
     * than two keys load, and every key id is null when the list itself is null.
     */
    var metaData: List<Metadata>? = null

    /**
     * Set in onCreateView; addBeneficiary and editAndUpdate only write when it parses as an Int.
     */
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null

    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var checkbox_age: CheckBox? = null
    var checkbox_bplCard: CheckBox? = null
    var radioGroupAgeApl: RadioGroup? = null
    /**
     * Clicking it opens the member picker from showNonShgListDialogEnt, which fills the member,
     * head, ward and age fields.
     */
    private lateinit var clickableOverlay: FrameLayout

    /**
     * Set to true by docCheck and read by validateViews as the last gate before a request is
     * built.
     */
    private var isDocCheked = false
    /**
     * True when the form was edited after a record was stored, which makes the save button send
     * "editAndSave" instead of "save". Set by the text watchers and cleared after each successful
     * save or when a new request starts.
     */
    var isSaved = false
    /**
     * Id of the application last stored by this screen, kept as text. "editAndSave" edits and
     * submitForRanking parse it; an unparsable value such as "" or "null" makes the edit target 0
     * and makes the ranking call skip the DAO.
     */
    var idForRankOrEdit = ""
    /**
     * Beneficiary being built; the request builders fill it from the form, and a non-null bfyName
     * is what lets the text watchers mark the form as edited. Replaced with an empty instance when
     * a new request starts.
     */
    var beneficiary = Beneficiary()
    /**
     * Checklist entries sent with every request, one per item of the mediator's checklist; built
     * by docCheck and replaced per position by onListItemChecked.
     */
    var docList = mutableListOf<DocChecklist>()

    var docListEdit = mutableListOf<DocChecklist>()

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, because
     * mListener is lateinit and is used from onStart.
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
     * Screen state lives in static fields, so every instance reads the values from the most recent
     * newInstance call.
     */
    companion object {
        var from:String? = null
        var entitlements:Entitlements? = null
        var applications:EntitlementApplication? = null
        /**
         * Inside apply these names resolve to the companion fields, not to the new fragment. Both
         * branches cast data to Entitlements, and a null or other type throws a cast exception;
         * only modes other than "Entitlements" cast data2, so in add mode applications keeps
         * whatever an earlier call stored.
         */
        fun newInstance(
            fromWhere:String,
            data: Any?,
            data2: Any?
        ): VOEntitlementOPFragment =
            VOEntitlementOPFragment().apply {
                from = fromWhere
                if(from=="Entitlements") {
                    entitlements = data as Entitlements
                }else{
                    entitlements = data as Entitlements
                    applications = data2 as EntitlementApplication
                }
            }
    }
    /**
     * Runs on every start; the title follows the mode, with any value other than "Entitlements" or
     * "Ranking" treated as viewing.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)
        if(from=="Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }
        else if(from=="Ranking"){
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        else{
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }
    /**
     * Order matters: userDetails and voId are read first because the checklist load, initViews and
     * docCheck all use them, and docCheck runs last so isDocCheked is set after the form is
     * prepared.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_entitlement_vo_op, container, false)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        edt_member = root.findViewById(R.id.edt_member)
        edt_ward_name= root.findViewById(R.id.edt_ward_name)
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()

        userDetails = getUserDetails(this)
        voId = getVoId(this)

        val mediator = EntitlementDao()
        // The adapter is only built when the DAO returns a list; on null the recycler has no
        // adapter. entitlements?.id.toString() gives "null" when no entitlement is set.
        mediator.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
            ?.let { setAdapter(it) }
        initViews(root)
        docCheck(root)
        return root
    }

     /**
      * Registers this fragment as the adapter's listener so checkbox changes reach
      * onListItemChecked.
      */
     private fun setAdapter(listDoc:List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        // Ranking and View restore the saved check states into the adapter.
        if(from == "Ranking" || from == "View"){
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Binds the form, loads metadata and branches on the mode: Ranking and View fill the fields
     * from the first stored beneficiary and its metadata, while add mode sets default answers and
     * button states and attaches text watchers.
     */
    private fun initViews(root:View){

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)

        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        radioGroupAgeApl = root.findViewById(R.id.radioGroupAgeApl)

        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        radio_age = root.findViewById(R.id.radio_age)
        radio_apl = root.findViewById(R.id.radio_apl)
        radio_yesBankAcc = root.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = root.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root.findViewById(R.id.radio_noDoc)
        checkbox_age = root.findViewById(R.id.checkbox_age)
        checkbox_bplCard = root.findViewById(R.id.checkbox_bplCard)

        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        clickableOverlay.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.let {
            it.setOnClickListener(this)
        }
        btn_save?.let {
            it.setOnClickListener(this)
        }
        btn_addRequest?.let {
            it.setOnClickListener(this)
        }
        btn_update?.let {
            it.setOnClickListener(this)
        }

        // Metadata must be loaded before any save, because the request builders read metaData for
        // the key ids.
        getMetaData_2()

        if(from=="Ranking"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if(isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // gp_count is compared as a string, so the order is lexicographic: "3" or "10"
                    // disables the update button, "0" or "" enables it, and a missing preference
                    // leaves the button as the layout defines it.
                    if (gpCount > "0") {
                        btn_update?.let {
                            it.setBackgroundResource(R.drawable.square_button)
                            it.isEnabled = false
                        }
                    } else {
                        btn_update?.let {
                            it.setBackgroundResource(R.drawable.round_button_blue)
                            it.isEnabled = true
                        }
                    }
                }

                edt_member?.let {
                    // Only the first beneficiary is shown; get(0) throws on an empty list, while a
                    // null list leaves the field blank.
                    it.setText(applications?.beneficiaries?.get(0)?.bfyName)
                }

                edt_head?.let {
                    it.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }

                edt_number?.let {
                    // toString() is applied to the nullable Int, so a missing ward number shows
                    // the text "null"; the age field below behaves the same.
                    it.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                }

                edt_ward_name?.let {
                    it.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                }

                edt_age?.let {
                    it.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                }

                edt_beneficiary?.let {
                    it.setText(applications?.beneficiaries?.get(0)?.bfyName)
                }
                edt_nameOfShg?.let {
                    it.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
                }

                // bfyIsAMember 1 selects self; any other non-null value selects the beneficiary
                // radio, and null leaves both as laid out.
                if(applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                        radio_self?.isChecked = true
                        radio_beneficiary?.isChecked = false
                    }
                    else {
                        radio_self?.isChecked = false
                        radio_beneficiary?.isChecked = true
                    }
                }
                // Walks the stored metadata and sets each answer by key name. Keys must match
                // exactly, including the trailing space in the bank-account and
                // document-correction keys; the checkboxes are ticked only when the value equals
                // the literal label, and for both radio pairs any value other than "Yes" selects
                // No.
                val size = applications?.metadata?.size ?: 0
                var i = 0
                while (i < size) {

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "bplIndicator"){
                        checkbox_bplCard?.isChecked = applications?.metadata?.get(i)?.applMdValue == "BPL Card"
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "ageProof"){
                        checkbox_age?.isChecked = applications?.metadata?.get(i)?.applMdValue == "Age Proof"
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount "){
                        if(applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesBankAcc?.isChecked = true
                            radio_noBankAcc?.isChecked = false
                        }
                        else {
                            radio_yesBankAcc?.isChecked = false
                            radio_noBankAcc?.isChecked = true
                        }
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesDoc?.isChecked = true
                            radio_noDoc?.isChecked = false
                        }

                        else {
                            radio_yesDoc?.isChecked = false
                            radio_noDoc?.isChecked = true
                        }
                    }

                    i++
                }
            }
        }
        else if(from=="View"){
            // View mode shows only the submit button, which onClick turns into a plain back
            // navigation. Fields are filled as in Ranking mode, but without the isAdded check or
            // the gp_count rule.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE


            edt_member?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyName)
            }

            edt_head?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            }

            edt_number?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            }

            edt_ward_name?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            }

            edt_age?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            }

            edt_beneficiary?.let {
                it.setText(applications?.beneficiaries?.get(0)?.bfyName)
            }

            edt_nameOfShg?.let {
                it.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            }

            if(applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.isChecked = true
                    radio_beneficiary?.isChecked = false
                }
                else {
                    radio_self?.isChecked = false
                    radio_beneficiary?.isChecked = true
                }
            }
            val size = applications?.metadata?.size ?: 0
            var i = 0
            while (i < size) {

                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "bplIndicator"){
                    checkbox_bplCard?.isChecked = applications?.metadata?.get(i)?.applMdValue == "BPL Card"
                }

                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "ageProof"){
                    checkbox_age?.isChecked = applications?.metadata?.get(i)?.applMdValue == "Age Proof"
                }

                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount "){
                    if(applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.isChecked = true
                        radio_noBankAcc?.isChecked = false
                    }
                    else {
                        radio_yesBankAcc?.isChecked = false
                        radio_noBankAcc?.isChecked = true
                    }
                }

                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.isChecked = true
                        radio_noDoc?.isChecked = false
                    }

                    else {
                        radio_yesDoc?.isChecked = false
                        radio_noDoc?.isChecked = true
                    }
                }
                i++
            }
        }
        else{
            // New applications start with No for both questions, save enabled and the other two
            // buttons disabled until addBeneficiary stores the record.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Watchers are attached only in add mode, so editing fields in Ranking mode never
            // changes isSaved.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_age)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_beneficiary)
        }

    }

    /**
     * Fires on every text change, including programmatic setText calls. Only once beneficiary has
     * a name, meaning a request was built from the form, does a change mark the form as edited and
     * return the buttons to the save-only state, forcing another save before submit.
     */
    private fun textChangeCaptures(editText:EditText?){
        editText?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(beneficiary.bfyName != null){
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }
        })
    }

    /**
     * Active state tints the button with button_color; inactive state paints a grey background.
     * Both keep white text.
     */
    private fun enableDisableSaveButton(boolean:Boolean){
        if(boolean){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val buttonColor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(buttonColor)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        }
        else{
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    /**
     * Same drawable in both states; only the text colour and isEnabled differ.
     */
    private fun enableDisableAddRequestButton(boolean:Boolean){
        if(boolean){
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        }
        else{
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Enabled uses the rounded blue drawable with white text, disabled the square drawable with
     * grey text.
     */
    private fun enableDisableSubmitButton(boolean:Boolean){
        if(boolean){
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }
        else{
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the ward number and name fields; the other fields keep their text for the next
     * request.
     */
    private fun clearForm(){
        edt_number?.let { it.setText("") }
        edt_name?.let { it.setText("") }
    }

    private fun setSelfOrBeneficiaryCheck(){
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE
        radio_self?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
                if(from == "Ranking") {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }
            }
        }
        radio_beneficiary?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                if(from == "Ranking") {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }
                else{
                    edt_head?.setText("")
                    edt_age?.setText("")
                }
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
        }
    }

    /**
     * Builds docList with one placeholder entry per item of the mediator's checklist, each
     * verified with id and status 0, then copies stored ids and statuses by index depending on the
     * mode. In every mode the single checkbox ends up ticked and isDocCheked true.
     */
    private fun docCheck(root: View){
        // Single checkbox with text
        val txt_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
        val checkbox_docCheck: CheckBox = root.findViewById(R.id.checkbox_docCheck)

        val mediator = VOEntMediator()
        // This checklist comes from the downloaded response, separate from the list the adapter
        // received in onCreateView; docList follows this one's length.
        val docCheckList = mediator.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)

        docList = mutableListOf()
        if (docCheckList != null) {
            // For a checklist of 3 items the range is 0..2, giving three placeholders; an empty
            // list gives 0..-1 and no entries.
            for(i in 0..(docCheckList.size)-1){
                val obj = DocChecklist()
                obj.isVerified = true
                obj.ckCheckStatus = 0
                obj.ckId = 0
                docList.add(i,obj)
            }
        }

        if(from == "View"){
            checkbox_docCheck.visibility = View.GONE
            applications?.docCheckList?.let {
                val size = it.size
                for(i in 0..size-1){
                    // Only the mediator list is updated in View mode, since this mode sends no
                    // request.
                    docCheckList?.get(i)?.id = it.get(i).ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = it.get(i).ckCheckStatus
                }
            }
        }
        else if(from == "Ranking"){

            checkbox_docCheck.visibility = View.VISIBLE
            applications?.docCheckList?.let {
                val size = it.size
                // Index i of the stored list maps to index i of both lists; ckId is text and
                // becomes null when it is not numeric, and getOrNull leaves docList untouched past
                // its end.
                for(i in 0..size-1){
                    docCheckList?.get(i)?.id = it.get(i).ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = it.get(i).ckCheckStatus
                    docList.getOrNull(i)?.ckId = it.get(i).ckId?.toIntOrNull()
                    docList.getOrNull(i)?.ckCheckStatus = it.get(i).ckCheckStatus
                }
            }
        }
        else{
            // To show checked check box
            checkbox_docCheck.visibility = View.VISIBLE
        }

        // Set unconditionally, so the document-check condition in validateViews holds once the
        // view has been created.
        checkbox_docCheck.isChecked = true
        isDocCheked =true
    }


    /**
     * Confirmation after a new application is stored; its done button both closes the dialog and
     * leaves the screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        btn_done.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }
        dialog.show()
    }

    private fun showDocumentDialog(list: MutableList<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Masking with the inverse of FLAG_DIM_BEHIND clears that flag, so the screen behind the
        // dialog is not dimmed.
        wlp?.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        //This makes the dialog take up the full width
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerDocChecklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recyclerDocChecklist.hasFixedSize()
        recyclerDocChecklist.layoutManager = linearLayoutManager
        recyclerDocChecklist.itemAnimator = DefaultItemAnimator()
        val adapter = DocChecklistAdapter(requireActivity(), list)
        adapter.setListener(this)
        recyclerDocChecklist.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Routes clicks; every button exists in each mode, but initViews hides the ones that do not
     * apply.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_submit -> {
                if(from == "View") {
                    navigationManager?.navigateBack()
                }
                else {
                    submitForRanking()
                }
            }
            // isSaved true means the stored record was edited, so the save becomes an edit of
            // idForRankOrEdit instead of a new insert.
            R.id.btn_save -> {
                if(isSaved){
                    validateViews("editAndSave")
                }
                else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {

                // clearForm runs before beneficiary is replaced, so its setText calls fire the
                // watchers while bfyName is still set; isSaved is reset afterwards to undo that.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
            R.id.clickableOverlay -> {
                showNonShgListDialogEnt(requireContext(),
                    requireActivity(),
                    edt_member,
                    edt_head,
                    edt_number,
                    edt_ward_name,
                    edt_age,
                    userDetails,
                    voId
                )
            }
        }
    }

    /**
     * Shows a toast for the first failing check and stops. The name check applies to whichever of
     * the member or beneficiary field is visible; age must parse to at least 60, so "59" fails,
     * "abc" counts as 0 and fails, and "60" passes. Only Entitlements and Ranking modes go on to
     * build a request.
     */
    private fun validateViews(req:String){

        if(edt_beneficiary?.visibility == View.VISIBLE){
            if(edt_beneficiary?.text.toString() == ""){
                Toast.makeText( requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT).show()
                return
            }
        }
        if(edt_member?.visibility == View.VISIBLE){
            if(edt_member?.text.toString() == ""){
                Toast.makeText( requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (edt_head?.text.toString() == ""){
            Toast.makeText( requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        }
        else if (edt_number?.text.toString() == ""){
            Toast.makeText( requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        }
        else if(edt_age?.text.toString() == ""){
            Toast.makeText( requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
        }
        else if((edt_age?.text.toString().toIntOrNull() ?: 0 ) < 60){
            Toast.makeText( requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT).show()
        }
         else if(!isDocCheked){
            Toast.makeText( requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()

        }else{
             if(from == "Entitlements") {
                 addBeneficiaryRequest(req)
             }
             else if(from == "Ranking"){
                 editBeneficiaryRequest(req)
             }
        }
    }

    /**
     * Builds the add payload from the form: the name comes from the member field, the BPL and age
     * entries are sent as "-", and the bank and document answers come from the radios. Setting
     * beneficiary.bfyName here is what arms the text watchers. For "editAndSave" the built request
     * is dropped and editBeneficiaryRequest rebuilds it as an edit.
     */
    private fun addBeneficiaryRequest(req:String){
        val beneficiaries = mutableListOf<Beneficiary>()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        beneficiaries.add(0,beneficiary)
        val mRequest = Request()
        mRequest.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        mRequest.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        val od1 = OtherDetails()
        val od2 = OtherDetails()
        val od3 = OtherDetails()
        val od4 = OtherDetails()
        // The four entries go in a fixed order: entry one uses key index 0, entries two to four
        // use key index 1.
        od1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od1.applMdValue = "-"
        if(radio_yesBankAcc?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = "Yes"
        }
        if(radio_noBankAcc?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = "No"
        }
        if(radio_yesDoc?.isChecked == true) {
            od3.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od3.applMdValue = "Yes"
        }
        if(radio_noDoc?.isChecked == true) {
            od3.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od3.applMdValue = "No"
        }
        od4.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        od4.applMdValue = "-"
        otherDetailsList.add(0,od1)
        otherDetailsList.add(1,od2)
        otherDetailsList.add(2,od3)
        otherDetailsList.add(3,od4)
        mRequest.ranking = "false"
        mRequest.otherDetails = otherDetailsList
        mRequest.docCheckList = docList
        val mAddBeneficiaryRequest = AddBeneficiaryRequest()
        mAddBeneficiaryRequest.request = mRequest
        if(req == "editAndSave"){
            editBeneficiaryRequest(req)
        }
        else {
            addBeneficiary(mAddBeneficiaryRequest)
        }
    }

    /**
     * Builds the same four-entry payload marked as an edit, with the BPL and age entries taking
     * the checkbox labels when ticked. The target id is idForRankOrEdit for edits made right after
     * a save and the stored application id otherwise.
     */
    private fun editBeneficiaryRequest(req:String){
        val beneficiaries = mutableListOf<Beneficiary>()
        if(req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        }
        else{
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = false
        beneficiary.edit = true
        beneficiaries.add(0,beneficiary)
        val mRequest = Request()
        mRequest.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        mRequest.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        val od1 = OtherDetails()
        val od2 = OtherDetails()
        val od3 = OtherDetails()
        val od4 = OtherDetails()
        if(checkbox_bplCard?.isChecked == true) {
            od1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            od1.applMdValue = checkbox_bplCard?.text.toString()
        }
        else {
            od1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            od1.applMdValue = "-"
        }
        if(radio_yesBankAcc?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = "Yes"
        }
        if(radio_noBankAcc?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = "No"
        }
        if(radio_yesDoc?.isChecked == true) {
            od3.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od3.applMdValue = "Yes"
        }
        if(radio_noDoc?.isChecked == true) {
            od3.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od3.applMdValue = "No"
        }
        if(checkbox_age?.isChecked == true) {
            od4.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od4.applMdValue = checkbox_age?.text.toString()
        }
        else {
            od4.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od4.applMdValue = "-"
        }
        otherDetailsList.add(0,od1)
        otherDetailsList.add(1,od2)
        otherDetailsList.add(2,od3)
        otherDetailsList.add(3,od4)
        mRequest.otherDetails = otherDetailsList
        mRequest.docCheckList = docList
        val mAddBeneficiaryRequest = AddBeneficiaryRequest()
        mAddBeneficiaryRequest.request = mRequest
        editAndUpdate(mAddBeneficiaryRequest,req)
    }

    /**
     * Reads the metadata for the current entitlement from the downloaded response held in
     * DownloadHolder.
     */
    private fun getMetaData_2(){
        val mediator = VOEntMediator()
        metaData = mediator.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails, DownloadHolder.downloadResponse)
    }

    /**
     * Writes the new application only when both the entitlement id and voId parse as integers;
     * otherwise, or when the DAO returns null, nothing changes and no message is shown. On success
     * the returned id is kept for later edits and ranking, and the buttons switch to add-request
     * and submit.
     */
    private fun addBeneficiary(addRequest:AddBeneficiaryRequest){
        var res:EntitlementApplication? = null
        val mediator = EntitlementApplicationDao()
        val entId:Int
        val vo:Int
        if (entitlements?.id.toString().toIntOrNull() != null && voId.toIntOrNull() != null) {
            entId = entitlements?.id.toString().toInt()
            vo = voId.toInt()
            res = mediator.addEntitlementRequest(requireActivity(), userDetails, addRequest, entId, vo, 0)
        }

        if(res != null) {
            idForRankOrEdit = res.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * applicationId falls back to 0 when no id is available. The "update" path shows its toast and
     * navigates back only when the DAO returns a record.
     */
    private fun editAndUpdate(editRequest:AddBeneficiaryRequest,req:String){
        val res:EntitlementApplication?
        val mediator = EntitlementApplicationDao()
        val entId:Int
        val vo:Int
        val applicationId:Int
        if (req == "editAndSave") {
            applicationId = idForRankOrEdit.toIntOrNull() ?: 0
        }
        else{
            applicationId = applications?.id ?: 0
        }
        if (entitlements?.id?.toIntOrNull() != null && voId.toIntOrNull() != null) {
            entId = entitlements?.id!!.toInt()
            vo = voId.toInt()
            res = mediator.editEntitlementRequest(requireActivity(), userDetails, editRequest, entId, vo,0,applicationId)
        }
        else{
            res = null
        }

        if(req == "update") {
            if (res != null) {
                Toast.makeText( requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
                navigationManager?.navigateBack()
            }
        }
        else {
            // The "editAndSave" path shows the saved toast and switches buttons whether or not res
            // is null; with null, idForRankOrEdit becomes "null" and a later submit skips the DAO.
            idForRankOrEdit = res?.id.toString()
            Toast.makeText( requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The DAO is called only when idForRankOrEdit parses as an Int, for example "42"; the toast
     * and back navigation happen in either case.
     */
    private fun submitForRanking(){
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText( requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * No action on selection; only check changes affect the payload.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Replaces the entry at the adapter position with the item's id and status. position must lie
     * inside docList, which docCheck sized from the mediator's checklist; MutableList.set throws
     * IndexOutOfBoundsException otherwise.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val dataItem = data as DocCheckList
        val obj = DocChecklist()
        obj.ckId = dataItem.id
        obj.ckCheckStatus = dataItem.status
        obj.isVerified = true
        docList.set(position,obj)
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean) {
    }

    /**
     * Type the host activity must implement; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener
}
