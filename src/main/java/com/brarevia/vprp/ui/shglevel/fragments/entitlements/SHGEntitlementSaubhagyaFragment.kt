/*
 * A form screen for adding one member as a beneficiary of an entitlement ("Members" mode) or
 * editing an existing application ("Ranking" mode), with a document checklist, saved through local
 * DAOs. newInstance stores the mode and source objects in companion fields, which onStart,
 * onCreateView and the click handlers read later, so it must run before the fragment is shown.
 * onCreateView fills the header, text fields and checklist, and checklist callbacks replace
 * entries in docList, which goes out with every request. Save and Update clicks pass through
 * validateViews to a request builder, then to addBeneficiary or editAndUpdate. On success the
 * application id is kept in idForRankOrEdit, and on most paths submitForRanking sends it on and
 * navigates back.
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
import androidx.constraintlayout.widget.ConstraintLayout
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

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements the click and list callbacks itself: buttons and the checklist adapter report back to
 * this instance.
 */
class SHGEntitlementSaubhagyaFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * userDetails and shgId are assigned in onCreateView and must not be read before it runs;
     * every DAO call here passes userDetails.
     */
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var btn_save: AppCompatButton?=null
    var btn_update: AppCompatButton? =null
    var btn_update_layout: ConstraintLayout?=null
    var txt_scheme_title: TextView?=null
    var edt_head: EditText?=null
    var edt_name: EditText?=null
    var edt_member: EditText?=null
    var edt_number: EditText?=null
    var dialogAdapter: DocChecklistAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_doc: RecyclerView? = null
    var btn_submit: AppCompatButton?=null
    var checkbox_docCheck: CheckBox?=null
    var isDocCheked: Boolean=false
    /**
     * Assigned in onAttach; onStart uses it to configure the host's toolbar.
     */
    lateinit var mListener: FIListener
    /**
     * True once a save has built a beneficiary and the text was changed afterwards; it steers the
     * next save click to the editAndSave path instead of a new add.
     */
    var isSaved=false
    var txtMemberName: TextView?=null
    var layout: LinearLayout? = null
    /**
     * Id of the application saved or edited on this screen, as text; it stays empty until the
     * first success, so toIntOrNull yields null in submitForRanking and -1 in editAndUpdate.
     */
    var idForRankOrEdit: String = ""
    /**
     * One instance reused by every request; each builder overwrites its fields, and its memId
     * becomes non-null after the first save click, which arms the text watchers.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * One entry per checklist row, indexed like the adapter's positions; docCheck fills it and
     * onListItemChecked replaces entries in place.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var metaData: List<Data>? = null
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()
    /**
     * The host context must implement FIListener, otherwise attaching throws; mListener has to be
     * set here because onStart dereferences it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        mListener.showHome(true, 1)
        // String?.equals is false for a null from, so with no mode set the toolbar title is left
        // unchanged.
        if (from.equals("Members")) {
            val string = getString(R.string.lbl_addBeneficiary)
            mListener.setToolbarTitle(string)
        } else if (from.equals("Ranking")) {
            val string = getString(R.string.lbl_editBeneficiary)
            mListener.setToolbarTitle(string)
        }
    }
    /**
     * The order matters: txtMemberName is looked up before initTopViewsAndValues writes into it,
     * userDetails is set before the DAO calls, and docCheck sizes docList before the adapter can
     * report checks. The adapter's list comes from a second DAO call; in Ranking mode its saved
     * statuses come from initializeStatus.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_entitlement_saubhagya, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        // With entitlements null, entitlements?.id.toString() passes the text "null" as the id.
        val entList = EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        // When the DAO returns null no adapter is set and the checklist stays empty.
        if (entList != null) {
            setAdapter(entList)
        }
        initTopViewsAndValuesNew(view)
        return view
    }
     /**
      * The header label is fixed text, and the back icon hands off to the activity's own back
      * handling.
      */
     private fun initTopViewsAndValuesNew(root: View) {
        val tvVoName: TextView = root.findViewById(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)
        tvVoName.setText("Electricity")
        backButton.setOnClickListener{
             Log.d("checkingBack","clickedBack")
             activity?.onBackPressed()
         }
     }
    /**
     * In Ranking mode the name comes from the first beneficiary; a null chain shows the "Member
     * Name" fallback, which also passes the empty-name check in validateViews and would be sent as
     * bfyName. get(0) on an empty beneficiaries list throws.
     */
    private fun initTopViewsAndValues(root: View) {

        val txtMemId: TextView = root.findViewById(R.id.txt_memId)
        if (from.equals("Ranking")) {
            // Populate views with data from applications (EntitlementApplication)
            txtMemberName?.let { txt ->
                txt.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            }
            applications?.memId?.let { memId ->
                txtMemId.text = memId.toString()
            }
            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")
        } else if (from.equals("Members")) {
            // Populate views with data from memberData (Members)
            txtMemberName?.let { txt ->
                txt.text = memberData?.memberName
            }
            txtMemId.text = memberData?.id
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }


    /**
     * The adapter reports checks to this fragment through setListener; in Ranking mode
     * initializeStatus gets the saved checklist so rows show earlier statuses.
     */
    private fun  setAdapter(listDoc: List<DocCheckList>) {
            dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
            dialogAdapter?.setListener(this)
        if (from.equals("Ranking")){
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
             recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Ranking mode hides Save and shows Update, prefilled from the first saved beneficiary.
     * Members mode shows Save and attaches the text watchers; they are attached after edt_head has
     * been filled, so that initial setText does not mark the form as changed.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(com.brarevia.vprp.R.id.btn_update)
        btn_update_layout = root.findViewById(com.brarevia.vprp.R.id.btn_update_layout)
        txt_scheme_title = root.findViewById(com.brarevia.vprp.R.id.txt_scheme_title)
        edt_head = root.findViewById(com.brarevia.vprp.R.id.edt_head)
        edt_number = root.findViewById(com.brarevia.vprp.R.id.edt_number)
        edt_name = root.findViewById(com.brarevia.vprp.R.id.edt_name)

        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE
            // A missing preference instance or key leaves voCount null, and the update button
            // keeps its layout defaults.
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")


            if (voCount != null) {
                // This is a string comparison, so it is lexicographic: "5" and "10" are greater
                // than "0" and disable Update, while "0" enables it.
                if (voCount > "0") {
                    btn_update?.apply {

                        setBackgroundResource(com.brarevia.vprp.R.drawable.square_button)
                        setBackgroundColor(resources.getColor(com.brarevia.vprp.R.color.grey_next_btn))
                        setTextColor(Color.WHITE)
                        isEnabled=false
                    }
                }
                else{
                    btn_update?.apply {
                        setBackgroundResource(com.brarevia.vprp.R.drawable.square_button)
                        val buttonTintColor =
                            ContextCompat.getColor(requireContext(), com.brarevia.vprp.R.color.button_color)
                        backgroundTintList = ColorStateList.valueOf(buttonTintColor)
                        setTextColor(Color.WHITE)
                        isEnabled=true
                    }


                }
            }
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            // Int?.toString() gives the text "null" for a missing ward number; on update,
            // "null".toIntOrNull() turns it back into null.
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        } else {
            // The literal text "null" is treated the same as a missing head of household and
            // leaves the field empty.
            val head = memberData?.gethHhead()
            if (head != null && head != "null") {
                edt_head?.setText(head)
            } else {
                edt_head?.setText("")
            }

            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            btn_update_layout?.visibility = View.GONE

            // The !! calls throw if the layout lacks these fields; they were looked up a few lines
            // above.
            enableDisableSaveButton(true)
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
        }
    }

    /**
     * Only onTextChanged acts. Before the first save click beneficiary.memId is null and typing
     * changes nothing; after it, any edit in the three fields sets isSaved and re-enables Save.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId!=null){
                    isSaved=true
                    enableDisableSaveButton(true)
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * The enabled state tints the button with button_color; the disabled state paints a grey
     * background instead of a tint and stops clicks.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled){
            btn_save?.apply {
                setBackgroundResource(com.brarevia.vprp.R.drawable.square_button)
                val buttonTintColor =
                    ContextCompat.getColor(requireContext(), com.brarevia.vprp.R.color.button_color)
                backgroundTintList = ColorStateList.valueOf(buttonTintColor)
                setTextColor(Color.WHITE)
                isEnabled=true
            }
        }else{
            btn_save?.apply {
                setBackgroundResource(com.brarevia.vprp.R.drawable.square_button)
                setBackgroundColor(resources.getColor(com.brarevia.vprp.R.color.grey_next_btn))
                setTextColor(Color.WHITE)
                isEnabled=false
            }
        }
    }
    /**
     * Switches the submit button between round_button with white text and round_button_green_light
     * with light grey text, and sets whether it takes clicks.
     */
    private fun enableDisableSubmitButton(enabled: Boolean) {
        if (enabled){
            btn_submit?.apply {
                setBackgroundResource(com.brarevia.vprp.R.drawable.round_button)
                setTextColor(Color.WHITE)
                isEnabled=true
            }
        }else{
            btn_submit?.apply {
                setBackgroundResource(com.brarevia.vprp.R.drawable.round_button_green_light)
                setTextColor(Color.LTGRAY)
                isEnabled=false
            }
        }
    }
    /**
     * Builds docList with one placeholder per loaded row (isVerified true, status 0, id 0). For
     * example, with 3 loaded rows and 2 saved ones in Ranking mode, rows 0 and 1 take the saved id
     * and status and row 2 keeps 0 and 0. The checkbox is hidden in both modes.
     */
    private fun docCheck(root: View) {
        if (isAdded) {
            val txtDocCheck: TextView = root.findViewById(R.id.txt_docCheck)
            checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
            val docLists = EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
            docList = ArrayList()

            val docListArray = docLists?.size ?: 0
            for (i in 0 until docListArray) {
                val docChecked = DocChecklist().apply {
                    isVerified=true
                    ckCheckStatus=0
                    ckId=0
                }
                docList.add(i,docChecked)
            }

            if (from.equals("Ranking")) {
                checkbox_docCheck?.visibility=View.GONE
                val appList=applications?.docCheckList
                // Copies saved ids and statuses onto the freshly loaded checklist and the request's
                // placeholders by position.
                // This assumes the saved list is in the same order and no longer than the loaded
                // one; otherwise get(i) throws or the wrong row is updated.
                for (i in 0 until (appList?.size ?: 0)) {
                    // A saved ckId that is not numeric becomes a null id on both the loaded row
                    // and the placeholder.
                    docLists?.get(i)?.id= appList?.get(i)?.ckId?.toIntOrNull()
                    docLists?.get(i)?.status= appList?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docLists?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docLists?.get(i)?.status
                }
            } else {
                checkbox_docCheck?.visibility=View.GONE
            }
        }
    }


    /**
     * Save first looks for an existing application for this member and entitlement; a missing,
     * empty or non-numeric member id skips the lookup, so entApp is null and the save goes ahead.
     * Update skips the lookup.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                val dao = EntitlementApplicationDao()
                val entApp =
                    memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { memId ->
                        entitlements?.id?.let { entId ->
                            dao.getEntitlementEntIdMemID(
                                requireContext(),
                                entId.toInt(),
                                memId,
                                userDetails
                            )
                        }
                    }
                Log.d("ceckingJd","${entApp?.shgName} ${entApp?.memId} ${entApp?.id}")
                // A non-null memId on an existing application counts as a duplicate of a new save,
                // and nothing is written.
                if (!isSaved && entApp?.memId != null) {
                    Toast.makeText(context,"Record already exists",Toast.LENGTH_SHORT).show()
                }
                else{
                    // After a save followed by edits, isSaved routes the click to editAndSave,
                    // which rewrites the stored application instead of adding one.
                    if (isSaved) {
                        validateViews("editAndSave")
                    } else {
                        validateViews("save")
                    }
                    }

                }
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * Only an empty member-name label blocks the request; a from value other than the two modes
     * does nothing.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (txtMemberName?.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_member_name),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (from == "Members") {
                    addBeneficiaryRequest(req)
                } else if (from == "Ranking") {

                    editBeneficiaryRequest(req)
                }

            }
        }
    }

    /**
     * Fills the shared beneficiary from the form and wraps it with docList and an empty
     * otherDetails list. Setting beneficiary.memId here is what arms the text watchers for later
     * edits.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An empty or non-numeric ward number is sent as null; the form has no age field, so the
        // age is null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false

        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = ArrayList()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request
        // For editAndSave the request built above is dropped, and editBeneficiaryRequest builds
        // its own with the stored application id.
        if (req=="editAndSave")
            editBeneficiaryRequest(req)
        else
            addBeneficiary(addRequest)

    }

    /**
     * The ids come from idForRankOrEdit and memberData on editAndSave, otherwise from the
     * application's first beneficiary. Unlike the add builder, it also sets memberName and leaves
     * request.ranking unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()

        if (req=="editAndSave")
        {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()

        }
        else{
            // get(0) throws when the application has an empty beneficiaries list.
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiary.memberName = txtMemberName?.text.toString()
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false

        request.basicDetails = basicDetails
        val otherDetails: MutableList<OtherDetails> = ArrayList()

        request.docCheckList = docList
        request.otherDetails = otherDetails

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request

        editAndUpdate(editRequest,req)
    }

    /**
     * The DAO is called only when member id, SHG id and entitlement id all parse as integers; if
     * any fails, entApp stays null and the not-saved message shows. On success the new id goes to
     * idForRankOrEdit before submitForRanking reads it.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            var entApp: EntitlementApplication? = null
            val entId = entitlements?.id
            val dao = EntitlementApplicationDao()
            val memId = memberData?.id?.toIntOrNull()
            val shgId = shgId.toIntOrNull()
            // A null entitlement id becomes the text "null" here, which does not parse and blocks
            // the save.
            val entitlementId = entId.toString().toIntOrNull()
            if (memId != null && shgId != null && entitlementId != null) {
                entApp = dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entitlementId,
                    shgId,
                    memId
                )
            }

            if (entApp != null) {
                idForRankOrEdit = entApp.id.toString()
                // Clearing isSaved and disabling Save stop the same form from being saved twice
                // before the screen closes.
                isSaved = false
                enableDisableSaveButton(false)
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                // A bundled message, when present, replaces the built-in string.
                if (msg!="") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()

            } else {
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg!="") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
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
     * On editAndSave the application id falls back to -1 when nothing was saved yet and the member
     * id to 0; otherwise both fall back to 0 when the opened application lacks them.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            val entAppId: Int
            val memberId: Int
            if (req=="editAndSave"){
                entAppId=idForRankOrEdit.toIntOrNull()?:-1
                memberId = memberData?.id?.toIntOrNull()?:0
            }else{
                entAppId=applications?.id?:0
                // get(0) throws when the opened application has no beneficiaries.
                memberId= applications?.beneficiaries?.get(0)?.memId?:0

            }


            val entId = entitlements?.id
            val dao = EntitlementApplicationDao()
            // The edit is skipped when either the entitlement id or the SHG id does not parse.
            val entApp = entId.toString().toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { shgIdValue ->
                    dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest, it, shgIdValue, memberId, entAppId
                    )
                }
            }
            // A failed edit shows the not-saved message and keeps the opened application.
            if (entApp == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // Runs after the edit except on editAndSave, where applications may still hold a record
            // left by an earlier Ranking screen that was not edited.
            if (req != "editAndSave") applications?.id?.let { dao.deleteEntitlementApplication(requireActivity(), userDetails, it) }

            if (req=="update"){
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                // After an update, this screen is left, by submitForRanking when it runs.
                if (msg!="") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    navigationManager?.navigateBack()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Ranking submission only runs when no bundled success message exists.
                    submitForRanking()
                }
            }else{
                // This path keeps the user on the screen: it stores the id, reports success and
                // disables Save until the next text change, without submitting for ranking.
                idForRankOrEdit = entApp?.id.toString()
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg!="") {
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                isSaved=false
                enableDisableSaveButton(false)


            }

        }
    }

    /**
     * A null or non-numeric idForRankOrEdit skips the DAO call, but the success message is still
     * shown and the screen still navigates back.
     */
    private fun submitForRanking() {
        if (isAdded) {
            val entAppRankDao = EntitlementApplicationRankingDao()

            val applicationIdToSubmit = idForRankOrEdit.toIntOrNull()
            applicationIdToSubmit?.let {
                entAppRankDao.submitForRanking(requireActivity(), applicationIdToSubmit, userDetails)
            }

            val msgUtil = MsgBundleUtil()
            val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg!="") {
                Toast.makeText(
                    requireActivity(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Leaving the screen here ends both the add path and the update path that has no
            // bundled message.
            navigationManager?.navigateBack()
        }
    }


    /**
     * These interface callbacks take no action on this screen; only onListItemChecked does.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }
    override fun onListItemLongClickListener(itemId: Int, data: Any?,position: Int, checked: Boolean)
    {

    }
    override fun onListItemSelected(itemId: Int, data: Any) {

    }
    /**
     * The status is read from the row object, not from the checked argument. data must be a
     * DocCheckList or the cast throws, and position must lie within docList, which docCheck sized
     * to the loaded checklist.
     */
    override fun onListItemChecked(itemId: Int, data: Any?,position: Int, checked: String ) {
        val selectedDoc = data as DocCheckList
        val docChecklist = DocChecklist().apply {
            ckId = selectedDoc.id
            ckCheckStatus = selectedDoc.status
            isVerified = true
        }
        docList[position] = docChecklist
        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${docChecklist.ckId}, Status: ${docChecklist.ckCheckStatus}")
    }
    /**
     * These fields are static, shared by every instance and kept between screens. newInstance
     * overwrites from and entitlements, plus memberData or applications depending on the mode, and
     * leaves the other one from an earlier call. With an unknown mode only from is set, and a
     * wrongly typed argument makes the cast throw.
     */
    companion object {
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var entitlements: Entitlements? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String, data: Any, data2: Any
        ): SHGEntitlementSaubhagyaFragment {
            from = fromWhere
            if (from.equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementSaubhagyaFragment()
        }
    }

    /**
     * Contract the host activity must implement; onStart drives the toolbar through it.
     */
    interface FIListener : FragmentInteractionListener
}
