/*
 * Shows one member's entitlement form and saves it, either as a new application or as an edit of
 * an application opened in "Ranking" mode. The form has household head, ward number, ward name,
 * age and a document checklist. newInstance stores the mode and its data in companion fields, and
 * view setup, the toolbar title and every save path branch on that mode, so newInstance must run
 * before the fragment is shown. A click goes through onClick, validateViews and a request builder,
 * then to addBeneficiary or editAndUpdate, which write through the DAOs and report by toast.
 * idForRankOrEdit, isSaved, the single beneficiary object and docList carry state from one click
 * to the next.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.IntEvent
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.metadata.Data
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import org.greenrobot.eventbus.Subscribe

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles the clicks of its own buttons and receives check events from the document checklist
 * adapter through onListItemChecked.
 */
class SHGEntitlementMGJCFragment: BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {

    var checkbox_docCheck: CheckBox? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var txtMemberName: TextView? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_member: EditText? = null
    /**
     * Assigned in onAttach; onStart reads it, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    var metaData: List<Data>? = null
    /**
     * Id of the application this screen saved, or the last value received in appIdFunction; it
     * stays "" until then, and toIntOrNull turns that into null (no ranking submit) or -1 in
     * editAndUpdate.
     */
    var idForRankOrEdit: String = ""
    /**
     * True once a field is typed into after a save attempt; onClick then treats the next Save as
     * "editAndSave" instead of a new record, and a successful save or edit resets it to false.
     */
    var isSaved: Boolean = false
    var isDocCheked: Boolean = false
    /**
     * The same Beneficiary object is reused and overwritten by every request builder, so its memId
     * stays set after the first save attempt.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Holds one DocChecklist per loaded checklist row, in row order; docCheck sizes it and
     * onListItemChecked replaces entries by position. Every request sends this list as its
     * docCheckList.
     */
    var docList : List<DocChecklist> = ArrayList()
    var docListEdit : List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()
    /**
     * userDetails and shgId are filled at the start of onCreateView, before docCheck and the DAO
     * calls that need them.
     */
    lateinit var userDetails: UserDetails
    var layout : LinearLayout?= null
    var recycler_doc: RecyclerView?= null
    var dialogAdapter: DocChecklistAdapter? = null
    lateinit var shgId: String
    lateinit var mlayoutManager: LinearLayoutManager
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * These fields are shared by every instance of the fragment and keep their values after it is
     * gone; newInstance sets them and the instance methods read them directly.
     */
    companion object {
        private var entitlements: Entitlements? = null
        private var memberData: Members? = null
       private var from:String?= null
        private var applications:EntitlementApplication?= null

        /**
         * Records fromWhere, then casts data and data2 according to it; a wrong type throws
         * ClassCastException. Any value other than "Members" or "Ranking" sets only from. In
         * "Ranking" mode memberData keeps whatever an earlier call stored, and in "Members" mode
         * applications does the same.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementMGJCFragment {
            setFrom(fromWhere)
            if (getFrom().equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members

            } else if (getFrom().equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication

            }
            return SHGEntitlementMGJCFragment()
        }

        fun getEntitlements(): Entitlements? {
            return entitlements
        }

        fun setEntitlements(entitlements: Entitlements?) {
            this.entitlements = entitlements
        }

        fun getMemberData(): Members? {
            return memberData
        }

        fun setMemberData(members: Members?) {
            this.memberData = members
        }

        fun getApplications(): EntitlementApplication? {
            return applications
        }

        fun setApplications(application: EntitlementApplication?) {
            this.applications = application
        }


       fun getFrom():String?{
           return from
       }

        fun setFrom(s:String?){
            from = s
        }

    }

    /**
     * The host activity must implement FIListener; otherwise attaching fails with a
     * RuntimeException naming the context.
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
     * Sets up the host toolbar each time the fragment starts, with the title chosen by mode; for
     * any other mode the title is left as it was.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    /**
     * Setup order matters: txtMemberName must exist before initTopViewsAndValues writes to it, and
     * userDetails must be set before docCheck and getDocCheckList use it. docCheck builds docList
     * before the adapter can report checks into it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_mgjc, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        val dao = EntitlementDao()
        // The checklist is loaded a second time here for the adapter; if the DAO returns null, no
        // adapter is set and the list stays empty.
        dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)?.let { setAdapter(it) }
        initTopViewsAndValuesNew(root)
        return root
    }

    private fun initViews(root: View) {

        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // In "Ranking" mode only Update is shown, and the fields are filled from the opened
        // application's first beneficiary.
        if (from.equals("Ranking")){
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // The stored "vo_count" string is compared as text, not as a number: "0" or a missing
            // value (defaulted to "0") enables Update, while "3" compares greater than "0" and
            // disables it and turns it grey.
            if ((VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0").compareTo("0") > 0
            ) {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled = false
            } else {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                btn_update?.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.button_color
                        )
                    )
                )
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled = true
            }
            // get(0) needs the beneficiaries list to be non-empty; an empty list throws
            // IndexOutOfBoundsException.
            edt_head?.setText(   applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
        }
        else{
            // The household head is shown only when it is neither null nor the literal text
            // "null"; otherwise the field is cleared.
            if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                edt_head?.setText(memberData?.gethHhead()?.toString())
            } else {
                edt_head?.setText("")
            }

            // An age of 0 is treated as unknown and leaves the field empty.
            if (memberData?.age != null && memberData?.age != 0) {
                edt_age?.setText(memberData?.age?.toString())
            }
            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // Save starts enabled. The watchers attached next re-enable it after a save has
            // disabled it.
            enableDisableSaveButton(true)
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_age!!)

        }
    }

    private fun initTopViewsAndValuesNew(root: View) {

        val tv_main_title = root.findViewById<TextView>(R.id.txt_voName)
        val back = root.findViewById<ImageView>(R.id.backButton)
        tv_main_title.text =  "MGNREGS Job Card"
        // Both this back icon and the toolbar back send the user to the activity's back handling.
        back.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            this.activity?.onBackPressed()

        }
    }

    /**
     * Fills the member name and id header from the opened application in "Ranking" mode, or from
     * memberData in "Members" mode; the id label is left unchanged when applications has no memId.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_member_id = root.findViewById<TextView>(R.id.txt_memId)
        if (from == "Ranking") {
            // Falls back to the text "Member Name" when the first beneficiary or its member name
            // is missing.
            txtMemberName?.text= applications?.beneficiaries?.get(0)?.member?.memberName?: "Member Name"
            applications?.memId?.let { txt_member_id.text = it.toString() }


            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}" + ", Member ID Ranking: ${applications?.memId}")

        } else if(from == "Members"){
            txtMemberName?.text= memberData?.memberName
            txt_member_id.text= memberData?.id


            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}" +", Member ID: ${memberData?.id}")

        }
    }

    /**
     * In "Ranking" mode the adapter is given the saved checklist so the rows start with their
     * stored statuses.
     */
    private fun setAdapter(listDoc : List<DocCheckList>){
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter

    }

    /**
     * Only onTextChanged acts; the before and after callbacks are left empty.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // beneficiary.memId is set only by a request builder, so edits made before the
                // first save attempt do not change isSaved; edits after it turn the next Save into
                // an edit of the stored record.
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * The enabled state uses a tint over the square drawable, while the disabled state replaces
     * the background with a flat grey colour and blocks clicks.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                )
            )
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        }else{
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable){
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        }else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Builds docList with one placeholder per checklist row (verified, status 0, id 0). In
     * "Ranking" mode it then overwrites the first entries with the saved ids and statuses. The
     * checkbox is hidden in both modes.
     */
    private fun docCheck(root: View) {
        if (isAdded) {
            val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
            checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
            val dao = EntitlementDao()
            val docCheckList: List<DocCheckList>? = dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
            docList = ArrayList()
            // When the DAO returns null, the size counts as 0 and docList stays empty.
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val checklist = DocChecklist()
                checklist.isVerified = true
                checklist.ckCheckStatus = 0
                checklist.ckId = 0
                (docList as ArrayList<DocChecklist>).add(i, checklist)
            }
            if (from.equals("Ranking")) {
                checkbox_docCheck?.visibility = View.GONE
                val docList = applications?.docCheckList

                // Copy the saved ids and statuses onto the loaded checklist
                docList?.let {
                    // Saved ckId values are strings; toIntOrNull gives null for any that are not
                    // numeric, for example "12" becomes 12 and "" becomes null.
                    for (i in docList.indices) {
                        docCheckList?.get(i)?.id = docList[i]?.ckId?.toIntOrNull()
                        docCheckList?.get(i)?.status = docList[i]?.ckCheckStatus
                        this.docList[i].ckId = docList[i]?.ckId?.toIntOrNull()
                        this.docList[i].ckCheckStatus = docList[i]?.ckCheckStatus
                    }
                }

            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    /**
     * Save is the only button with duplicate checking. Update always goes straight to the edit
     * path.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                val dao = EntitlementApplicationDao()
                // The lookup runs only when both the entitlement id and the member id exist and
                // the member id parses as an integer; otherwise member is null and no duplicate is
                // detected.
                val member = entitlements?.id?.let { memberData?.id?.toIntOrNull()
                    ?.let { it1 -> dao.getEntitlementEntIdMemID(requireContext(), it.toInt(), it1,userDetails) } }
                // A record found for this entitlement and member blocks a new save; edit-and-save
                // updates the record this screen saved.
                if (!isSaved && member?.memId != null) {
                    Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
                } else if (isSaved) {// For update
                    validateViews("editAndSave")
                } else {// For Save
                    validateViews("save")
                }
            }
            R.id.btn_update -> { // For Update
                validateViews("update")
            }
        }
    }

    /**
     * The mode, not req, picks the builder: "Members" builds an add request and "Ranking" builds
     * an edit request; req is passed on unchanged.
     */
    private fun validateViews(req: String) {
       if (isAdded) {
           if (from.equals("Members")) {
               addBeneficiaryRequest(req)
           } else if(from.equals("Ranking")){
               editBeneficiaryRequest(req)
           }
       }
    }

    private fun addBeneficiaryRequest(req: String) {
        val listBen: MutableList<Beneficiary> = ArrayList()
        // The name comes from the member name label.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName =  txtMemberName?.text.toString()
        // A blank or non-numeric ward number or age becomes null instead of failing, for example
        // "" gives null and "7" gives 7.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        // The SHG id is read again here through getShgId instead of the shgId field set in
        // onCreateView.
        beneficiary.shgId = getShgId().toIntOrNull()
        listBen.add(0, beneficiary)

        // BasicDetails
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false

        // Other details
        val otherDetails: MutableList<OtherDetails> = ArrayList()

        val request = Request()
        request.beneficiaries = listBen
        request.basicDetails = basicDetails
        request.ranking = false.toString()
        // The request holds the same docList object that onListItemChecked updates, not a copy
        // taken at this moment.
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" the add request built above is not used; the edit builder refills
        // beneficiary and builds its own request.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * Builds an edit request from the current field values. For "editAndSave" the record ids come
     * from the record saved on this screen; for any other req they come from the opened
     * application. The request is then passed to editAndUpdate.
     */
    private fun editBeneficiaryRequest(req: String){
        val listBen: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave"){
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        }else{
            // get(0) here again needs at least one beneficiary in the opened application.
            beneficiary.id = applications?.beneficiaries?.get(0)?.id // Edit And Update
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId // Edit And Update
        }

        // The beneficiary name and memberName both come from the header label, not from an input
        // field.
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.memberName = txtMemberName?.text.toString() // Edit And Update
        beneficiary.shgId = getShgId().toIntOrNull()
        listBen.add(0, beneficiary)

        val basicDetails = BasicDetails()
        basicDetails.voRequest=false

        val otherDetails: MutableList<OtherDetails> = ArrayList()

        val request = Request()
        request.beneficiaries = listBen
        request.basicDetails = basicDetails
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val editRequest = AddBeneficiaryRequest()

        editRequest.request = request // Set the request object

        editAndUpdate(editRequest,req)
    }

    /**
     * Calls the DAO only when the member id, shgId and entitlement id all parse as integers. If
     * any parse fails, application stays null and the failure message is shown.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if(isAdded) {
            var application: EntitlementApplication? = null
            val entitlement = entitlements?.id.toString()
            val dao = EntitlementApplicationDao()
            memberData?.id?.toIntOrNull()?.let { memId ->
                shgId.toIntOrNull()?.let { shgIdInt ->
                    entitlement.toIntOrNull()?.let { entitlementIdInt ->
                        application = dao.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addRequest,
                            entitlementIdInt, // Use the converted integer value
                            shgIdInt, // Use the converted integer value
                            memId
                        )
                    }
                }
            }
            // On success the new record id is kept for ranking and later edits. isSaved is cleared
            // and Save is disabled until the user types again.
            if (application != null) {
                idForRankOrEdit = application?.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                // The message comes from the message bundle by key, and the string resource is
                // used when the bundle returns an empty string; every toast on this screen follows
                // this pattern.
                val msgBundleUtil = MsgBundleUtil()
                with(requireActivity()){
                    val msgDefault = msgBundleUtil.getMsgFromBundle(this, "msg.benificiary.add.success")
                    if (msgDefault != ""){
                        Toast.makeText(requireActivity(), msgDefault, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

                    }
                }
                // A successful add is submitted for ranking straight away, and that step also
                // leaves the screen.
                submitForRanking()
            } else {
                val msgBundleUtil = MsgBundleUtil()
                with(requireActivity()){
                    val msgDefault = msgBundleUtil.getMsgFromBundle(this, "msg.benificiary.add.error")
                    if (msgDefault != ""){
                        Toast.makeText(requireActivity(), msgDefault, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                    }
                }            }
        }
    }
    /**
     * Receives IntEvent posts from EventBus while this instance is registered, and stores the
     * value as the id the next "editAndSave" will edit.
     */
    @Subscribe
    fun appIdFunction(event: IntEvent){
        idForRankOrEdit = event.intValue.toString()
        Log.e("checkingValueEvent", idForRankOrEdit.toString())
    }

    /**
     * Picks the record id and member id by req, with -1 whenever a value is missing or does not
     * parse. For example, if idForRankOrEdit is still "", "editAndSave" sends id -1. The edit is
     * skipped (application null) when the entitlement id or shgId does not parse.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req:String) {
        if (isAdded){

            val id: Int = if (req == "editAndSave") {
                idForRankOrEdit.toIntOrNull() ?: -1
            } else {
                applications?.id ?: -1
            }

            // Get the member ID
            val memId: Int = if (req == "editAndSave") {
                memberData?.id?.toIntOrNull() ?: -1
            } else {
                applications?.beneficiaries?.get(0)?.memId ?: -1
            }

            // Get the entitlement ID
            val entitlementId: String? = entitlements?.id
            val dao = EntitlementApplicationDao()
            val application = entitlementId?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shgIdInt ->
                    dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        entId,
                        shgIdInt,
                        memId,
                        id
                    )
                }
            }

            // A failed edit shows the not-saved message and keeps the opened application.
            if (application == null) {
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // Except on editAndSave, the opened application is deleted after the edit; if
            // applications is null, -1 is passed.
            if (req != "editAndSave") dao.deleteEntitlementApplication(requireActivity(), userDetails, applications?.id ?: -1)
            // Only "update" leaves the screen. "editAndSave" stays on it, stores the returned
            // record id for the next edit and disables Save again.
            if (req == "update") {
                // For update
                val msgBundleUtil = MsgBundleUtil()
                with(requireActivity()){
                    val msgDefault = msgBundleUtil.getMsgFromBundle(this, "msg.benificiary.update.success")
                    if (msgDefault != ""){
                        Toast.makeText(requireActivity(), msgDefault, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
                    }
                }
                // Goes back one screen after an update, while submitForRanking goes back two.
                navigationManager?.navigateBack()
            } else {
                // For Edit
                idForRankOrEdit= application.id.toString()
                val msgBundleUtil = MsgBundleUtil()
                with(requireActivity()){
                    val msgDefault = msgBundleUtil.getMsgFromBundle(this, "msg.benificiary.add.success")
                    if (msgDefault != ""){
                        Toast.makeText(requireActivity(), msgDefault, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireActivity(),
                            getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()

                    }
                }
                // Resetting isSaved means the next Save runs the duplicate check again unless the
                // user types first.
                isSaved = false
                enableDisableSaveButton(false)

            }

        }



    }

    /**
     * Submits the saved record for ranking only when idForRankOrEdit parses as an integer. The
     * success message and the two back steps follow in either case.
     */
    private fun submitForRanking() {
        if (isAdded){
            val dao = EntitlementApplicationRankingDao()
            idForRankOrEdit.toIntOrNull()?.let { dao.submitForRanking(requireActivity(), it, userDetails) }

            val msgBundleUtil = MsgBundleUtil()
            with(requireActivity()){
                val msgDefault = msgBundleUtil.getMsgFromBundle(this, "msg.ranking.submit.success")
                if (msgDefault != ""){
                    Toast.makeText(requireActivity(), msgDefault, Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(requireActivity(),
                        getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()

                }
            }

            // Two back steps leave this form and also the screen below it in the back stack.
            navigationManager?.navigateBack()
            navigationManager?.navigateBack()
        }

    }

    /**
     * data must be a DocCheckList, or the cast throws ClassCastException. position must be less
     * than the docList size set in docCheck, or set throws IndexOutOfBoundsException.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {

        val docCheckList = data as DocCheckList // Cast data to appropriate type

        // The entry at this position is replaced with a new object holding the row's current id
        // and status, always marked verified.
        val docChecklist = DocChecklist()
        docChecklist.ckId = docCheckList.id
        docChecklist.ckCheckStatus = docCheckList.status
        docChecklist.isVerified = true

        // Update the docList (of type DocChecklist) with the new checked item
        (docList as ArrayList<DocChecklist>).set(position, docChecklist)

        // Log the updated item for debugging purposes
        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${docChecklist.ckId}, Status: ${docChecklist.ckCheckStatus}")
    }

    /**
     * These listener callbacks do nothing on this screen.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }


}
