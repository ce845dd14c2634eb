/*
 * Shows a form for the PMAY-G entitlement that either adds a beneficiary for an SHG member
 * ("Members" mode) or edits an existing entitlement application ("Ranking" mode), and writes the
 * result through the offline DAOs. The mode and its inputs live in companion-object fields that
 * newInstance fills, and the view setup reads them. A button click runs onClick, then
 * validateViews, then a request builder, then addBeneficiary or editAndUpdate, and a successful
 * write ends in submitForRanking, which queues the application id and navigates back. The fields
 * beneficiary, docList, idForRankOrEdit and isSaved are shared across these steps; isSaved and
 * idForRankOrEdit together turn a later save into an edit of the record just written.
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
 * The fragment is its own checklist listener, so adapter check events go straight into docList
 * through onListItemChecked.
 */
class SHGEntitlementPMAYGFragment: BaseFragment(),View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Assigned in onAttach, which runs before onStart, so the toolbar calls in onStart always find
     * it set.
     */
    lateinit var mListener: FIListener
    var checkbox_docCheck: CheckBox? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var txtMemberName: TextView?=null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null

    var metaData: List<Data>? = null

    /**
     * The id of the application this fragment last wrote, kept as text. It starts empty, so
     * toIntOrNull gives null until an add or an editAndSave stores an id. Both submitForRanking
     * and the editAndSave path read it.
     */
    var idForRankOrEdit = ""
    /**
     * Set to true by the text watchers once beneficiary has a memId. onClick then skips the
     * duplicate check and routes to "editAndSave". Every successful add or editAndSave sets it
     * back to false.
     */
    var isSaved = false
    /**
     * One instance, changed in place by both request builders and reused across clicks. Values
     * from one save stay on it into the next, which is how the text watchers know a save has
     * happened.
     */
    var beneficiary = Beneficiary()

    var isDocCheked = false
    /**
     * One entry per checklist row, in the same order as the adapter's list. docCheck rebuilds it
     * with defaults, and onListItemChecked replaces entries by position; both request builders
     * send it unchanged.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var layout:LinearLayout? = null
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager:LinearLayoutManager
    var dialogAdapter:DocChecklistAdapter?=null


    /**
     * The host activity must implement FIListener, or attaching fails with a RuntimeException.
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
          mListener.showToolbarBack(true)
          mListener.showLangDropDown(false)
          mListener.showHome(true, 1)
        // The title is set only for the two known modes; any other value of from leaves the
        // toolbar title as it was.
        if(from=="Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }
        else if(from=="Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_pmayg, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        // userDetails and shgId must be loaded before docCheck runs, because docCheck passes the
        // lateinit userDetails to the DAO and would throw if it were unset.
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
        // The checklist is fetched a second time here for the adapter. A null result leaves the
        // RecyclerView without an adapter, while docList still has its size from the fetch in
        // docCheck.
        val entitlementDao=EntitlementDao()
        val entDocCheckList=entitlementDao.getDocCheckList(requireActivity(), entitlements?.id.toString(),userDetails)
        entDocCheckList?.let {
            setAdapter(it)
        }

        initTopViewsAndValuesNew(view)
        return view
    }

    private fun initTopViewsAndValuesNew(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)

        // The header text is fixed for this screen whatever the entitlement's own name is; the
        // scheme title view gets entName in initViews.
        txtVoName.text="PMAY-G"

        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }

    }

    /**
     * Ranking shows the first beneficiary's member name, or "Member Name" when there is none, and
     * leaves the id text unchanged when memId is null. Members shows memberData's name and id
     * directly.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtMemId = root.findViewById<TextView>(R.id.txt_memId)
        if (from == "Ranking") {
            this.txtMemberName?.text = applications?.beneficiaries?.firstOrNull()
                ?.member?.memberName ?: "Member Name"
            applications?.memId?.let {
                txtMemId.text = it.toString()
            }

        }
         else if (from == "Members") {
              this.txtMemberName?.text = memberData?.memberName
              txtMemId.text = memberData?.id
        }
    }

    /**
     * In Ranking mode the adapter is given the stored application's checklist so it can show the
     * saved statuses; in Members mode rows start from the adapter's own defaults.
     */
    private fun setAdapter(listDoc:List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(),listDoc)
        dialogAdapter?.setListener(this)
        if(from=="Ranking"){
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    private fun initViews(root: View) {
        btn_submit=root.findViewById<AppCompatButton>(R.id.btn_submit)
        btn_save=root.findViewById<AppCompatButton>(R.id.btn_save)
        btn_update=root.findViewById<AppCompatButton>(R.id.btn_update)
        txt_scheme_title=root.findViewById(R.id.txt_scheme_title)
        edt_head=root.findViewById(R.id.edt_head)
        edt_number=root.findViewById(R.id.edt_number)
        edt_name=root.findViewById(R.id.edt_name)


        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.text=entitlements?.entName
        // Ranking mode swaps Save for Update and fills the fields from the stored application.
        if(from=="Ranking")
        {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // Update stays disabled while the stored vo_count is above "0"
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"
            // This is a String comparison, so it is lexicographic: "3" > "0" and "10" > "0" are
            // true, while "0" > "0" and "" > "0" are false, so a missing preference falls back to
            // "0" and leaves Update enabled.
            if(voCount > "0"){
                btn_update?.setBackgroundResource(R.drawable.square_button)
                btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled=false
            }
            else{
                btn_update?.setBackgroundResource(R.drawable.square_button)
                val colorState = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
                btn_update?.backgroundTintList = colorState
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.isEnabled=true
            }
            // get(0) requires the beneficiaries list to be non-empty when it is present; a null
            // list just leaves the fields blank.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        }
        else{
            // A head-of-household value that is null, or the literal text "null", shows as an
            // empty field.
            if(memberData?.gethHhead()==null || memberData?.gethHhead()=="null"){
                edt_head?.setText("")
            }else{
                edt_head?.setText(memberData?.gethHhead())
            }

            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            // In Members mode Save starts out enabled.
            enableDisableSaveButton(true)

            // The watchers are attached after edt_head gets its prefill, so that setText does not
            // count as an edit. The !! requires these views to exist in the layout.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
        }
    }

    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // memId is only filled in when a request builder runs, so typing before the first
                // save changes nothing. Typing after a save marks the form as edited and
                // re-enables Save.
                if(beneficiary.memId != null){
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The enabled state uses a tint list and the disabled state uses a flat grey background, both
     * on the same square drawable.
     */
    private fun enableDisableSaveButton(enabled: Boolean){
        if (enabled){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val colorState = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.button_color))
            btn_save?.backgroundTintList = colorState
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled=true
        }
        else{
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled=false
        }
    }

    /**
     * Enabled uses the round drawable with white text; disabled uses the light green drawable with
     * light gray text.
     */
    private fun enableDisableSubmitButton(enabled: Boolean){
        if (enabled){
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled=true
        }
        else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled=false
        }
    }

    /**
     * Builds docList so that its size matches the entitlement's checklist. In Ranking mode it then
     * copies in the stored application's ids and statuses by index.
     */
    private fun docCheck(root: View) {
        if(isAdded) {
            val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
            checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
            val entitlementDao = EntitlementDao()
            val entDocCheckList = entitlementDao.getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(), userDetails
            )
            // fill list with defaults
            docList = mutableListOf()
            // Each default entry has ckId 0 and status 0 and is marked verified. A null checklist
            // gives an empty docList.
            for (i in 0 until (entDocCheckList?.size ?: 0)) {
                val checklist = DocChecklist()
                checklist.isVerified = true
                checklist.ckCheckStatus = 0
                checklist.ckId = 0
                docList.add(i, checklist)
            }

            if (from == "Ranking") {
                checkbox_docCheck?.visibility = View.GONE

                val appDocCheckList = applications?.docCheckList
                // Entries are matched by position, not by id. For example, with 3 entitlement rows
                // and 2 stored entries, rows 0 and 1 take the stored ckId and status, and row 2
                // keeps ckId 0 and status 0.
                for (i in 0 until (appDocCheckList?.size ?: 0)) {
                    // The stored ckId is text; a non-numeric value becomes a null id.
                    entDocCheckList?.get(i)?.id = appDocCheckList?.get(i)?.ckId?.toIntOrNull()
                    entDocCheckList?.get(i)?.status = appDocCheckList?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = entDocCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = entDocCheckList?.get(i)?.status
                }
            } else {
                // The checkbox is hidden in both modes; the checklist rows carry the document
                // state instead.
                checkbox_docCheck?.visibility = View.GONE

            }
        }
    }


    override fun onClick(v: View?) {
        // Save is only visible in Members mode, so this path always has memberData rather than
        // applications.
        if (v?.id == R.id.btn_save) {
            // confirm record is not duplicated
            val dao = EntitlementApplicationDao()

            // The lookup runs only when the member id is non-empty and numeric and the entitlement
            // id is present. Otherwise oldApplication is null and the save goes ahead.
            val oldApplication: EntitlementApplication? =
                memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { id ->
                    entitlements?.id?.let { it1 ->
                        dao.getEntitlementEntIdMemID(requireContext(), it1.toInt(),
                            id, userDetails)
                    }
                }
            // There are three cases. Not yet saved with an existing record shows the toast. An
            // edit after a save goes to "editAndSave". Anything else is a plain "save".
            if (!isSaved && oldApplication?.memId != null) {
                Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
            }else {
                if (isSaved) {
                    validateViews("editAndSave")
                }
                else {
                    validateViews("save")
                }
            }
        }
        else if (v?.id == R.id.btn_update) {
            // Update is only visible in Ranking mode, so "update" always goes through
            // editBeneficiaryRequest with the stored application.
            validateViews("update")
        }
    }

    private fun validateViews(req: String){
        if(isAdded) {
            // Only the member name is checked. Empty ward fields pass, and the ward number then
            // becomes null.
            if (this.txtMemberName?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
            }
            else {
                // Any other value of from makes a click do nothing.
                if (from == "Members") addBeneficiaryRequest(req)
                else if (from == "Ranking") editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds an add request with one beneficiary, voRequest false, ranking "false", the current
     * docList and an empty otherDetails list. For "editAndSave" this request is dropped and
     * editBeneficiaryRequest rebuilds one from the same fields.
     */
    private fun addBeneficiaryRequest(req: String) {
        // Prepare a List<Beneficiary>
        val beneficiaryList = mutableListOf<Beneficiary>()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = this@SHGEntitlementPMAYGFragment.txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // "12" becomes 12; an empty or non-numeric entry such as "12a" becomes null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null

        beneficiaryList.add(0,beneficiary)

        // Prepare Request
        val request = Request()
        request.beneficiaries = beneficiaryList

        // Prepare Basic Details
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        // Prepare List<OtherDetails>
        val otherDetailsList = mutableListOf<OtherDetails>()

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        // Finally prepare AddBeneficiaryRequest
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        }
        else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * Picks which record the edit targets. "editAndSave" uses the id this fragment saved and the
     * member from memberData. "update" uses the first beneficiary of the opened application.
     * Unlike the add request, request.ranking is left unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        // Prepare a List<Beneficiary>
        val beneficiaryList = mutableListOf<Beneficiary>()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        }
        else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiary.memberName = txtMemberName?.text.toString()

        beneficiaryList.add(0,beneficiary)

        // Prepare Request
        val request = Request()
        request.beneficiaries = beneficiaryList

        // Prepare Basic Details
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        // Prepare List<OtherDetails>
        val otherDetailsList = mutableListOf<OtherDetails>()

        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        // Finally prepare AddBeneficiaryRequest
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // req is passed on so editAndUpdate can choose the old record id and the follow-up steps.
        editAndUpdate(addRequest, req)
    }

    /**
     * The member, SHG and entitlement ids must all parse as integers. If any does not, the DAO is
     * not called and the failure message is shown.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if(isAdded) {
            val entitlementId = entitlements?.id.toString()
            // db operations
            val entDao = EntitlementApplicationDao()
            val memId = memberData?.id?.toIntOrNull()
            val uid = shgId.toIntOrNull()
            val entId = entitlementId.toIntOrNull()
            val entitlementApplication: EntitlementApplication? =
                if (memId != null && uid != null && entId != null) {
                    entDao.addEntitlementRequest(
                        requireActivity(), userDetails, addRequest,
                        entId, uid, memId
                    )
                } else {
                    null
                }

            // On success the new id is stored for ranking and Save is disabled. submitForRanking
            // then submits the record and leaves this screen.
            if (entitlementApplication != null) {
                idForRankOrEdit = entitlementApplication.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                // The message comes from the message bundle by key; an empty result falls back to
                // the app's string resource. The same pattern repeats below.
                val msgStr = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (msgStr != "") {
                    Toast.makeText(requireActivity(), msgStr, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()
            } else {
                val msgStr = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.error"
                )
                if (msgStr != "") {
                    Toast.makeText(requireActivity(), msgStr, Toast.LENGTH_SHORT).show()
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

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if(isAdded) {
            // For "editAndSave", oldId is the id saved earlier, or -1 when none is numeric. For
            // "update", it is the opened application's id, or 0. memId falls back to 0 in both
            // cases.
            val oldId: Int
            val memId: Int
            if (req == "editAndSave") {
                oldId = idForRankOrEdit.toIntOrNull() ?: -1
                memId = memberData?.id?.toIntOrNull() ?: 0
            } else {
                oldId = applications?.id ?: 0
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0
            }
            val entId = entitlements?.id
            // db operations
            val entDao = EntitlementApplicationDao()
            val recordId = entId?.toIntOrNull()
            val uid = shgId.toIntOrNull()
            // When the entitlement id or the SHG id is not numeric, no edit is written.
            val newApplication: EntitlementApplication? = if (recordId != null && uid != null) {
                entDao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    recordId,
                    uid,
                    memId,
                    oldId
                )
            } else {
                null
            }

            // A failed edit shows the not-saved message and keeps the opened application.
            if (newApplication == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // delete old entitlement application (editAndSave edits another one)
            if (req != "editAndSave") applications?.id?.let {
                entDao.deleteEntitlementApplication(
                    requireActivity(),
                    userDetails,
                    it
                )
            }

            // "update" finishes with a message and, in one branch, ranking. "editAndSave" stays on
            // the screen and only records the new id.
            if (req == "update") {
                val msgStr = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (msgStr != "") {
                    Toast.makeText(requireActivity(), msgStr, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Ranking submission after an update happens only when the bundle message is
                    // empty.
                    submitForRanking()
                }
            } else {
                // Storing the new id means a further edit-and-save replaces this newest record,
                // not the one written before it.
                idForRankOrEdit = newApplication?.id.toString()

                val msgStr = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (msgStr != "") {
                    Toast.makeText(requireActivity(), msgStr, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The next text change sets isSaved again, so each round of edits needs its own
                // Save.
                isSaved = false
                enableDisableSaveButton(false)
            }
        }
    }

    /**
     * Queues the application named by idForRankOrEdit for ranking, shows a message, and pops the
     * back stack.
     */
    private fun submitForRanking() {
        if(isAdded) {
            val entAppRankDao = EntitlementApplicationRankingDao()
            // When idForRankOrEdit is not numeric, the DAO call is skipped, but the success
            // message and navigation below still run.
            idForRankOrEdit.toIntOrNull()?.let {
                entAppRankDao.submitForRanking(
                    requireActivity(),
                    it, userDetails
                )
            }

            val msgStr = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.ranking.submit.success"
            )
            if (msgStr != "") {
                Toast.makeText(requireActivity(), msgStr, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // From Members, two back navigations leave both this form and the PMAY-G choice
            // screen that opened it; from Ranking, one returns to the ranking page.
            getNavigationManager()?.navigateBack()
            if (from == "Members") getNavigationManager()?.navigateBack()

        }
    }



    /**
     * The host contract; onStart calls toolbar methods on it, and onAttach enforces it.
     */
    interface FIListener: FragmentInteractionListener

    /**
     * Item selection needs no handling here; only check events change state.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }
    /**
     * Replaces the entry at position with the item's own id and status; the checked argument is
     * not read. data must be a DocCheckList, or the cast throws. position must be a valid index in
     * docList, or set throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docItem = data as DocCheckList
        // Update docList at the specific index
        val chkData = DocChecklist()
        chkData.ckId = docItem.id
        chkData.ckCheckStatus = docItem.status
        chkData.isVerified = true
        docList.set(position, chkData)

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${chkData.ckId}, Status: ${chkData.ckCheckStatus}")
    }

    /**
     * Long clicks on checklist rows have no effect.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * These fields are shared by every instance and keep their values after the fragment closes. A
     * Ranking open, for example, leaves memberData from an earlier Members open in place.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null

        /**
         * Must run before the fragment is shown, because the view setup reads these fields. The
         * casts throw when data or data2 have the wrong types, and any other fromWhere sets only
         * from and leaves the other three fields unchanged.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementPMAYGFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            }
            else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            val fragment = SHGEntitlementPMAYGFragment()
            return fragment
        }
    }

}
