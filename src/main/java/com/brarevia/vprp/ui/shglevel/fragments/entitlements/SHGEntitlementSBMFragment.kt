/*
 * Shows and saves a toilet entitlement application for one self-help-group member. It runs either
 * as a new beneficiary (from "Members") or as an edit of an existing application (from "Ranking").
 * newInstance stores the mode and its data in companion fields, and onStart, onCreateView and
 * every later step read them, so it must run before the fragment is shown. onCreateView loads the
 * user details and SHG id, then fills the header, the form, the document checklist and the
 * entitlement metadata from the local DAOs. Save or Update builds an AddBeneficiaryRequest from
 * the form, the New/Repair choice and docList, and writes it through EntitlementApplicationDao. It
 * then either submits the saved application for ranking or goes back.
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
import android.widget.RadioButton
import android.widget.RadioGroup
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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as click listener for its own buttons and as the checklist adapter's listener; only the
 * checked callback does any work.
 */
class SHGEntitlementSBMFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    lateinit var mListener: FIListener
    /**
     * The host must implement FIListener, or attaching fails with a RuntimeException, since
     * onStart and the rest of the screen call mListener without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context

        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * The title depends on the static from value; any value other than "Members" or "Ranking"
     * leaves the title unchanged.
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
     * Holds the id of the application created by the last successful save, as text. editAndSave
     * edits that application and submitForRanking submits it; it stays "" until a save succeeds.
     */
    var idForRankOrEdit: String = ""
    /**
     * Becomes true when a form field changes after beneficiary.memId was filled by a save. That
     * switches the Save button from "save" to "editAndSave" and skips the duplicate-record check.
     */
    var isSaved = false
    var isNew = false


    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_save_layout: ConstraintLayout? = null
    lateinit var shgId: String
    /**
     * One Beneficiary object is reused across saves, so ids and fields written by an earlier
     * request stay on it for the next one.
     */
    var beneficiary: Beneficiary = Beneficiary()
    lateinit var userDetails: UserDetails
    /**
     * Holds one entry per document-checklist row, by position. docCheck builds it and
     * onListItemChecked replaces entries; it is sent as the request's docCheckList.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()
    var dialogAdapter: DocChecklistAdapter? = null

    var edt_head: EditText? = null
    var edt_name: EditText? = null
    var radio_new: RadioButton? = null
    var radio_repair: RadioButton? = null
    var checkbox_docCheck: CheckBox? = null

    var layout: LinearLayout? = null
    var edt_member: EditText? = null
    var txtMemberName: TextView? = null
    var edt_number: EditText? = null
    var txt_scheme_title: TextView? = null
    var radioGroupToiletRepair: RadioGroup? = null
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager

    companion object {
        /**
         * These are companion fields, so they are shared by every instance and keep the last
         * newInstance values until it is called again.
         */
        var docCheckList: DocCheckList? = null
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var from: String? = null
        var applications: EntitlementApplication? = null

        /**
         * For "Members", data2 must be a Members; for "Ranking", it must be an
         * EntitlementApplication. Any other type makes the cast throw. data must be Entitlements
         * in both modes, and an unknown fromWhere sets only from.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGEntitlementSBMFragment {
            from = fromWhere
            if (from.equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementSBMFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_sbm, container, false)

        txtMemberName = view.findViewById(R.id.tv_member_name)
        // userDetails and shgId must be set before the init calls below, because docCheck,
        // initViews (through getMetaData_2) and the DAO queries use them.
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(view)
        initTopViewsAndValuesNew(view)
        initViews(view)
        // docCheck fills docList before setAdapter runs, so positions reported by the adapter line
        // up with existing docList entries.
        docCheck(view)

        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()

        // The DAO is queried with the entitlement id as text; a null entitlement gives "null" as
        // the id.
        val entitlementDocCheckList =
            EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        if(entitlementDocCheckList!=null)
        setAdapter(entitlementDocCheckList)

        return view
    }

    /**
     * In Ranking mode the adapter's row states are initialized from the opened application's saved
     * checklist before it is attached.
     */
    private fun setAdapter(it: List<DocCheckList>) {
        dialogAdapter = requireActivity().let { context ->
            DocChecklistAdapter(context, it)
        }
        dialogAdapter?.setListener(this@SHGEntitlementSBMFragment)
        if (from == "Ranking")
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        recycler_doc?.adapter = dialogAdapter
    }

    private fun initTopViewsAndValuesNew(its: View) {

        val txt_VoName: TextView = its.findViewById(R.id.txt_voName)
        val backButton: ImageView = its.findViewById(R.id.backButton)


        // The header label is a fixed text here rather than coming from the entitlement.
        txt_VoName.text = "Toilet"

        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }


    /**
     * Ranking mode takes the name from the first beneficiary's member, or shows "Member Name" when
     * the list is null or empty. Members mode takes the name and id straight from memberData.
     */
    private fun initTopViewsAndValues(view: View) {
        val txt_memId: TextView = view.findViewById(R.id.txt_memId)
        if (from == "Ranking") {
            txtMemberName?.setText(applications?.beneficiaries?.let {
                if (it.isNotEmpty()) {
                    it[0]?.member?.memberName
                } else {
                    null
                }
            } ?: "Member Name")

            // memId is shown only when present; otherwise txt_memId keeps its layout text.
            applications?.let { application ->
                application.memId?.let {
                    txt_memId.text = it.toString()
                }
            }

        } else if (from == "Members") {
            txtMemberName?.setText(memberData?.memberName)
            txt_memId.text = memberData?.id
        }
    }
    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_save_layout = view.findViewById(R.id.btn_save_layout)
        btn_update = view.findViewById(R.id.btn_update)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)

        edt_head = view.findViewById(R.id.edt_head)
        edt_number = view.findViewById(R.id.edt_number)

        edt_name = view.findViewById(R.id.edt_name)
        radio_new = view.findViewById(R.id.radio_new)
        radio_repair = view.findViewById(R.id.radio_repair)

        radioGroupToiletRepair = view.findViewById(R.id.radioGroupToiletRepair)

        layout = view.findViewById(R.id.layout)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Ranking mode shows Update instead of Save and prefills the form from the opened
        // application.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            val voActiveCount = VprpPreference.getInstance()?.getString(context, "vo_count")

            // Walks all metadata entries, and the last one keyed "newToiletOrIndicator" decides
            // the radio buttons. Only the exact value "Repair Old" selects Repair; any other value
            // selects New.
            for (i in 0 until (applications?.metadata?.size?:0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newToiletOrIndicator") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Repair Old") {
                        radio_repair?.isChecked = true
                        radio_new?.isChecked = false
                    } else {
                        radio_new?.isChecked = true
                        radio_repair?.isChecked = false
                    }
                }
            }

            // vo_count is compared as a string, not a number. For example, "1" and "10" are
            // greater than "0" and disable Update, while "0" or "" enable it. A missing value
            // leaves the button as inflated.
            if (voActiveCount != null) {
                if (voActiveCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val color = ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.backgroundTintList = ColorStateList.valueOf(color)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true
                }
            }

            // These lines assume the application has at least one beneficiary; get(0) on an empty
            // list throws.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)

            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())

            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

        } else {
            // A head-of-household value of null or the text "null" shows as an empty field.
            if (memberData?.gethHhead() == null || memberData?.gethHhead() == "null") {
                edt_head?.setText("")
            } else {
                edt_head?.setText(memberData?.gethHhead()?.toString())
            }
            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)

            // Text watchers are attached only in Members mode, so only there can edits after a
            // save switch the button into editAndSave mode.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
        }

        // Metadata must be loaded before a request is built, because both request builders take
        // applMdKeyId from its first entry.
        getMetaData_2()
    }

    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Before any save, beneficiary.memId is null, so typing leaves isSaved and the button
            // unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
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
     * Enabled uses the button colour as a tint; disabled sets a grey background colour and blocks
     * clicks.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(color)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable) {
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
     * Skipped when the fragment is not added, which leaves docList empty.
     */
    private fun docCheck(view: View) {
        if (isAdded) {

            val txt_docCheck: TextView = view.findViewById(R.id.txt_docCheck)
            checkbox_docCheck = view.findViewById(R.id.checkbox_docCheck)

            val docCheckListTemp =
                EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)

            // Each checklist row first gets a verified entry with status 0 and ckId 0, so a row
            // the user never touches is still sent with those values.
            docList = ArrayList()
            for (i in 0 until (docCheckListTemp?.size ?: 0)) {
                val myDoc = DocChecklist()
                myDoc.isVerified = true
                myDoc.ckCheckStatus = 0
                myDoc.ckId = 0
                docList.add(i, myDoc)
            }

            // The checkbox is hidden in both modes.
            if (from.equals("Ranking")) {
                checkbox_docCheck?.visibility = View.GONE

                val docCheckListRanking = applications?.docCheckList
                // Copies the saved id and status of each application row onto the checklist row
                // and the docList entry at the same index. For example, ckId "7" becomes 7, and a
                // non-numeric ckId becomes null.
                for (i in 0 until (docCheckListRanking?.size ?: 0)) {

                    docCheckListTemp?.get(i)?.id = docCheckListRanking?.get(i)?.ckId?.toIntOrNull()
                    docCheckListTemp?.get(i)?.status = docCheckListRanking?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckListTemp?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckListTemp?.get(i)?.status
                }
            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Looks for an existing application for this entitlement and member. The lookup is
            // skipped, giving null, when the member id is empty or not numeric.
            R.id.btn_save -> {
                val entitlementApplicationDao = EntitlementApplicationDao()
                val entitlementApplicationEnt_Mem =
                    memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { memId ->
                        entitlements?.id?.let { entId ->
                            entitlementApplicationDao.getEntitlementEntIdMemID(
                                requireContext(),
                                entId.toInt(), memId, userDetails
                            )
                        }
                    }
                Log.d(
                    "ceckingJd",
                    "${entitlementApplicationEnt_Mem?.shgName} ${entitlementApplicationEnt_Mem?.memId} ${entitlementApplicationEnt_Mem?.id}"
                )

                // A new save is refused when an application already exists. After a save and a
                // later edit (isSaved true), the same click edits the saved application instead.
                if (!isSaved && entitlementApplicationEnt_Mem?.memId != null) {
                    Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
                } else {
                    if (isSaved)
                        validateViews("editAndSave")
                    else
                        validateViews("save")
                }

            }

            // Update always goes through validation in "update" mode and, in Ranking mode, edits
            // the opened application.
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * The only check is a non-empty member name. After that the static from value chooses the add
     * or edit builder, and any other from value does nothing.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (txtMemberName?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT).show()
            } else {
                if (from.equals("Members")) {
                    addBeneficiaryRequest(req)
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries = ArrayList<Beneficiary>()

        // memId is set here before the write, which is what lets the text watchers later mark the
        // form as edited.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()

        // The ward number must parse as an integer: "12" gives 12, while "" or "12a" gives null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetailsList = ArrayList<OtherDetails>()
        val otherDetails = OtherDetails()
        // When neither radio button is checked, applMdValue is left unset. metaData's first entry
        // supplies the key id, which is null when the list is null or empty.
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()

        if (radio_new?.isChecked == true) {
            otherDetails.applMdValue = "New"
        } else if (radio_repair?.isChecked == true) {
            otherDetails.applMdValue = "Repair Old"
        }
        otherDetailsList.add(0, otherDetails)
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request
        // editAndSave goes to editBeneficiaryRequest, which builds its own request with the
        // beneficiary id; other values add a new application.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries = ArrayList<Beneficiary>()

        // editAndSave edits the application created by the last save in this screen; other modes
        // edit the opened application's first beneficiary.
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()

        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        // Unlike the add request, the edit request also carries memberName, and it does not set
        // ranking.
        beneficiary.memberName = txtMemberName?.text.toString()

        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetailsList = ArrayList<OtherDetails>()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()

        if (radio_new?.isChecked == true) {
            otherDetails.applMdValue = "New"
        } else if (radio_repair?.isChecked == true) {
            otherDetails.applMdValue = "Repair Old"
        }
        otherDetailsList.add(0, otherDetails)
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    var metaData: List<Metadata>? = null
    /**
     * Loads the metadata for the current entitlement; left null when the fragment is not added.
     */
    private fun getMetaData_2() {
        if (isAdded) {
            metaData =
                EntitlementDao().getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
        }
    }

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entId = entitlements?.id.toString()
            val entitlementApplicationDao = EntitlementApplicationDao()
            // The add is attempted only when the member id, SHG id and entitlement id all parse as
            // integers; otherwise addAppl stays null and the error message is shown.
            val addAppl = memberData?.id?.toIntOrNull()?.let { memId ->
                shgId.toIntOrNull()?.let { shg ->
                    entId.toIntOrNull()?.let { ent ->
                        entitlementApplicationDao.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addRequest,
                            ent,
                            shg,
                            memId
                        )
                    }
                }
            }
            // On success the new id is kept for ranking and later edits, the form is marked
            // unchanged, and Save is disabled.
            if (addAppl != null) {
                idForRankOrEdit = addAppl.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                // An empty bundle message falls back to the string resource.
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
                }
                // The saved application is submitted for ranking right away, and the screen then
                // navigates back.
                submitForRanking()
            } else {
                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg != "") Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            // When idForRankOrEdit is not numeric, editAndSave uses -1 as the application id. A
            // missing member id gives 0 in either branch.
            val applId: Int
            val memID: Int
            if (req == "editAndSave") {
                applId = idForRankOrEdit.toIntOrNull() ?: -1
                memID = memberData?.id?.toIntOrNull() ?: 0
            } else {
                applId = applications?.id ?: 0
                memID = applications?.beneficiaries?.get(0)?.memId ?: 0
            }

            val entId = entitlements?.id

            val entitlementApplicationDao = EntitlementApplicationDao()
            // The edit runs only when the entitlement id and SHG id parse as integers; otherwise
            // addAppl is null.
            val addAppl = entId?.toIntOrNull()?.let { ent ->
                shgId.toIntOrNull()?.let { shg ->
                    entitlementApplicationDao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        ent,
                        shg,
                        memID,
                        applId
                    )
                }
            }

            // A failed edit shows the not-saved message and keeps the opened application.
            if (addAppl == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // Delete the application locally after updating it; editAndSave updates another one
            if (req != "editAndSave") applications?.id?.let {
                entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails, it)
            }

            // Update shows its own message and goes back. editAndSave records the id of the edited
            // application and submits it for ranking.
            if (req == "update") {
                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                if (msg != "") Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
                getNavigationManager()?.navigateBack()
            } else {
                idForRankOrEdit = addAppl?.id.toString()
                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
                }
                submitForRanking()
                isSaved = false
                enableDisableSaveButton(false)
            }
        }
    }

    private fun submitForRanking() {
        if (isAdded) {
            // The ranking write is skipped when idForRankOrEdit is not numeric, but the success
            // message and the back navigation still happen.
            idForRankOrEdit.toIntOrNull()?.let {
                EntitlementApplicationRankingDao().submitForRanking(
                    requireActivity(),
                    it, userDetails
                )
            }
            val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg != "") Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            else Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        }
    }

    interface FIListener : FragmentInteractionListener

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * data must be a DocCheckList carrying the row's current id and status. The docList entry at
     * that position is replaced, so position must be within docList, whose size comes from the
     * same checklist query.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val checkList = data as com.brarevia.vprp.offline.response.DocCheckList

        val docChecklist = DocChecklist()
        docChecklist.ckId = checkList.id
        docChecklist.ckCheckStatus = checkList.status
        docChecklist.isVerified = true
        docList[position] = docChecklist

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${docChecklist.ckId}, Status: ${docChecklist.ckCheckStatus}")
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }




}
