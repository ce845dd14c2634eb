/*
 * Shows a form for one member's PMSBY entitlement application and saves it to the local database
 * through the entitlement DAOs. The screen runs in one of two modes, set by `newInstance`.
 * "Members" adds a new beneficiary for a member. "Ranking" edits an application that already
 * exists. `onCreateView` builds the views and the document checklist, and `onClick` routes through
 * `validateViews` to the add or edit request builders. Those builders call `addBeneficiary` or
 * `editAndUpdate`, which may end in `submitForRanking` and navigate back. The fields `docList`,
 * `beneficiary`, `idForRankOrEdit` and `isSaved` carry state between these steps.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.annotation.SuppressLint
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
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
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
import com.brarevia.vprp.ui.shglevel.models.metadata.Data
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

@Suppress("DEPRECATION")
class SHGEntitlementPMSBYFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Host activity callbacks for the toolbar; assigned in onAttach, so it is read only after the
     * fragment is attached.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    private var db: VprpDatabaseHelper? = null
    lateinit var shgId: String
    /**
     * Id of the record written by the last successful save, kept as text; editAndSave and
     * submitForRanking parse it back to an Int and skip or fall back when it holds no number.
     */
    var idForRankOrEdit = ""
    /**
     * True once a field is edited after a save has given `beneficiary` a memId; the next Save
     * click then edits that record instead of adding another.
     */
    var isSaved = false

    var txtMemberName: TextView? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_update_layout: ConstraintLayout? = null

    var isDocCheked = false

    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null

    var metaData: List<Data>? = null

    /**
     * Reused across every request this screen builds, so values set by an earlier save, such as
     * memId, stay in place for later ones.
     */
    var beneficiary = Beneficiary()

    /**
     * One entry per checklist document, built in docCheck and overwritten by position in
     * onListItemChecked; each request sends this same list object.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    var checkbox_docCheck: CheckBox? = null

    var txt_scheme_title: TextView? = null

    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null

    companion object {
        /**
         * Picks the mode from fromWhere and casts data and data2 to match it; a wrong type for the
         * mode throws ClassCastException, and any other fromWhere sets no data.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ) = SHGEntitlementPMSBYFragment().apply {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
        }

        /**
         * These live in the companion, so every instance shares them and each newInstance call
         * replaces the values for all.
         */
        var from: String? = null
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host activity does not implement FIListener,
        // because every later toolbar call goes through mListener.
        if (context is FIListener) {
            (context as? FIListener)?.let {
                mListener = it
            }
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

        // The toolbar title follows the mode: add for Members, edit for Ranking, and no title is
        // set for any other value.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_entitlement_pmsby, container, false)

        txtMemberName = v.findViewById(R.id.tv_member_name)

        // User details and the SHG id must be loaded before docCheck and the DAO calls below,
        // which read them.
        userDetails = getUserDetails()
        shgId = getShgId()

        // The member name view must already be bound, because initTopViewsAndValues writes into
        // txtMemberName.
        initTopViewsAndValues(v)

        initViews(v)

        docCheck(v)

        recycler_doc = v.findViewById(R.id.recycler_dialog_docChecklist)

        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_doc?.hasFixedSize()

        recycler_doc?.layoutManager = mlayoutManager

        recycler_doc?.itemAnimator = DefaultItemAnimator()

        // The checklist is looked up by entitlement id; when entitlements is null the id string
        // becomes "null", and the adapter is set only when the list has entries.
        val listDoc = EntitlementDao().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )

        listDoc?.forEach { docCheckList ->
            Log.d("ListDoc", "Item: ${docCheckList.ckDocName}, Status: ${docCheckList.status}")
        }

        if (listDoc != null && listDoc.size > 0) {
            setAdapter(listDoc)
        }

        initTopViewsAndValuesNew(v)

        return v
    }

    private fun initTopViewsAndValuesNew(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        // Shows the entitlement name in the header and hands the back arrow to the activity's back
        // handling.
        txtVoName.text = entitlements?.entName


        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()

        }

    }

    private fun initTopViewsAndValues(root: View) {
        val txtMemId = root.findViewById<TextView>(R.id.txt_memId)

        // Ranking reads the first beneficiary of the application, so it expects the beneficiary
        // list to hold at least one entry; the name falls back to "Member Name" when it is null.
        if (from == "Ranking") {


            txtMemberName?.let {
                txtMemberName!!.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            }


            applications?.memId?.let {
                txtMemId.text = it.toString()
            }



            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")
        } else if (from == "Members") {
            txtMemberName?.let {
                txtMemberName!!.text = memberData?.memberName
            }

            // Members mode shows the passed member's id exactly as stored, with no parsing.
            txtMemId.text = memberData?.id


            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }


    private fun setAdapter(listDoc: List<DocCheckList>) {
        // The adapter reports checkbox changes back through onListItemChecked. In Ranking mode it
        // is seeded with the saved application's statuses, so earlier ticks show again.
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)

        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        btn_update_layout= root.findViewById(R.id.btn_update_layout)


        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.let {
            txt_scheme_title!!.text = entitlements?.entName
        }

        // Ranking swaps Save for Update and prefills the ward fields from the application's first
        // beneficiary.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE

            val voCount =
                VprpPreference.getInstance()?.getString(context, "vo_count")

            if (voCount != null) {
                // The count is compared as text, in lexicographic order: "3" or "10" disables
                // Update and "0" enables it. When the preference is missing, neither branch runs
                // and the button keeps its layout state.
                if (voCount.compareTo("0")>0) {
                    // If count is greater than 0, make the button look disabled
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false  // Disable the button
                } else {
                    // If count is 0 or less, make the button enabled
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val greenColor = ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.backgroundTintList = ColorStateList.valueOf(greenColor)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true  // Enable the button
                }
            }


            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())

            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
        } else {

            // Age is prefilled only when it is set and non-zero, so a missing age leaves the field
            // empty for input.
            if (memberData?.age!=null && memberData?.age!=0){
                edt_age?.setText(memberData?.age?.toString())
            }

            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            btn_update_layout?.visibility=View.GONE

            enableDisableSaveButton(true)

            // Change watchers are attached only in Members mode, where an edit after a save must
            // switch Save to editAndSave.
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_age!!)
        }
    }

    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The memId check holds back the flag until the first save has filled in
                // beneficiary. Typing before any save therefore leaves isSaved false.
                if (beneficiary?.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun enableDisableSaveButton(enable: Boolean) {
        // Enabled uses a green tint over the square drawable, and disabled sets a grey background
        // color. Either way the click is also blocked through isEnabled.
        if (enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val greenColor = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(greenColor)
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

    private fun docCheck(root: View) {
        // Reads the checklist again and builds a placeholder for each entry: verified, status 0,
        // id 0. This gives docList the same length as the adapter list, so the setter calls by
        // position in onListItemChecked line up.
        if (isAdded) {
            val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
            checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)
            val listDoc = EntitlementDao().getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )

            docList = ArrayList<DocChecklist>()

            // A null checklist counts as size 0, which leaves docList empty.
            for (i in 0 until (listDoc?.size ?: 0)) {
                val doc = DocChecklist()
                doc.isVerified = true
                doc.ckCheckStatus = 0
                doc.ckId = 0
                docList.add(i, doc)
            }

            // The checkbox is hidden in both modes; only the Ranking branch copies saved data.
            if (from == "Ranking") {
                checkbox_docCheck?.visibility = View.GONE

                // Copies each saved checklist entry, by index, into both this DAO list and
                // docList. ckId is parsed with toIntOrNull, so a non-numeric id becomes null. The
                // copy expects the saved list to be no longer than the DAO list, because get(i) on
                // the DAO list is not bounds-checked.
                for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                    listDoc?.get(i)?.id =
                        applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()

                    listDoc?.get(i)?.status =
                        applications?.docCheckList?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = listDoc?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = listDoc?.get(i)?.status
                }
            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {

                // Looks up an existing application for this entitlement and member. The lookup is
                // skipped, giving null, when the member id is empty or not numeric.
                val entitlementEntity = memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { memId ->
                    entitlements?.id?.let { entitlementId ->
                        EntitlementApplicationDao().getEntitlementEntIdMemID(requireContext(), entitlementId.toInt(), memId, userDetails)
                    }
                }
                Log.d("ceckingJd","${entitlementEntity?.shgName} ${entitlementEntity?.memId} ${entitlementEntity?.id}")

                // A record found here blocks a new save; the editAndSave path edits this screen's
                // record.
                if (isSaved != true && entitlementEntity?.memId != null){


                    Toast.makeText(context,"Record already exists",Toast.LENGTH_SHORT).show()
                }else{
                    // Example: a first Save with no stored record goes to "save". After that save,
                    // editing a field sets isSaved, so the next Save goes to "editAndSave" with
                    // the stored id.
                    if (isSaved == true) {

                        validateViews("editAndSave")
                    } else {
                        validateViews("save")
                    }
                }


            }
            R.id.btn_update -> {
                // Update appears only in Ranking mode, so this path always leads to
                // editBeneficiaryRequest.
                validateViews("update")
            }
        }
    }

    private fun validateViews(req: String) {
        if (isAdded) {
            // The only check made is that the member name text is not empty. Ward number, ward
            // name and age are sent as they are.
            if (txtMemberName?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_member_name),
                    Toast.LENGTH_SHORT,
                )
                    .show()
            } else {
                // For any mode other than Members or Ranking, nothing is sent.
                if (from == "Members") {
                    addBeneficiaryRequest(req)
                } else if (from == "Ranking") {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    private fun addBeneficiaryRequest(req: String) {
        val memList = mutableListOf<Beneficiary>()
        // Non-numeric ward number or age become null instead of failing; a ward number of "12a" is
        // sent as null.
        beneficiary?.memId = memberData?.id?.toIntOrNull()
        beneficiary?.bfyName = txtMemberName?.text.toString()
        beneficiary?.bfyHhHead = "-"
        beneficiary?.bfyWardName = edt_name?.text.toString()
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = edt_age?.text.toString().toIntOrNull()
        memList.add(0, beneficiary!!)
        val `request`: com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request? =
            com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request()
        `request`?.beneficiaries = memList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        `request`?.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        // Only the add request marks ranking as the text "false"; the edit request leaves that
        // field unset.
        `request`?.ranking = "false"
        `request`?.docCheckList = docList
        `request`?.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = `request`
        // editAndSave hands off to editBeneficiaryRequest, which rebuilds the request with the id
        // of the saved record.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val memList = mutableListOf<Beneficiary>()
        // editAndSave targets the record saved on this screen, using idForRankOrEdit and the
        // passed member. Every other case targets the first beneficiary of the opened application.
        if (req == "editAndSave") {
            beneficiary?.id = idForRankOrEdit?.toIntOrNull()
            beneficiary?.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary?.id = applications?.beneficiaries?.get(0)?.id
            beneficiary?.memId = applications?.beneficiaries?.get(0)?.memId
        }
        beneficiary?.bfyName = txtMemberName?.text.toString()
        beneficiary?.bfyHhHead = "-"
        beneficiary?.bfyWardName = edt_name?.text.toString()
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary?.memberName = txtMemberName?.text.toString()
        memList.add(0, beneficiary!!)

        val `request`: com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request? =
            com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request()
        `request`?.beneficiaries = memList

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        `request`?.basicDetails = basicDetails
        val otherDetailsList = mutableListOf<OtherDetails>()
        `request`?.docCheckList = docList
        `request`?.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = `request`
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Writes a new application and, when it succeeds, submits it for ranking, which navigates
     * back.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entitlementId = entitlements?.id.toString()

            // The DAO runs only when the member id, SHG id and entitlement id all parse as Int. If
            // any of them fails, the result is null and the error toast shows.
            val entitlementBeneficiary = memberData?.id?.toIntOrNull()?.let { memId ->
                shgId.toIntOrNull()?.let { shg ->
                    entitlementId.toIntOrNull()?.let { entId ->
                        EntitlementApplicationDao().addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addBeneficiaryRequest,
                            entId,
                            shg,
                            memId
                        )
                    }
                }
            }
            if (entitlementBeneficiary != null) {
                // Keeps the new record's id for submitForRanking and later edits. The edit flag is
                // cleared and Save is greyed out until the next change.
                idForRankOrEdit = entitlementBeneficiary?.id.toString()!!
                isSaved = false
                enableDisableSaveButton(false)

                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                // A bundle message replaces the default toast.
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                submitForRanking()
            } else {
                // On failure, nothing on the screen is reset, so the user can correct the form and
                // press Save again.
                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.error"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            val id: Int
            val memId: Int
            if (req == "editAndSave") {
                // When idForRankOrEdit holds no number, the edit targets id -1; a missing member
                // id falls back to 0. Ranking takes the application id and the first beneficiary's
                // memId, each defaulting to 0.
                id = idForRankOrEdit?.toIntOrNull() ?: -1
                memId = memberData?.id?.toIntOrNull() ?: 0
            } else {
                id = applications?.id ?: 0
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0
            }

            val entitlementId = entitlements?.id

            // The edit runs only when the entitlement id and the SHG id both parse as Int.
            // Otherwise the result is null and the early return below fires.
            val entitlementBeneficiaryNew = entitlementId?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shg ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addBeneficiaryRequest,
                        entId,
                        shg,
                        memId,
                        id
                    )
                }
            }

            // A failed edit shows the not-saved message and keeps the opened application.
            if (entitlementBeneficiaryNew == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // Runs whenever a Ranking application was passed in and edited (not on editAndSave),
            // after a successful edit call.
            if (req != "editAndSave") applications?.id?.let {
                EntitlementApplicationDao().deleteEntitlementApplication(
                    requireActivity(),
                    userDetails, it
                )
            }

            // Both update outcomes leave the screen. A bundle message navigates back directly,
            // while the fallback toast goes through submitForRanking, which submits
            // idForRankOrEdit and then navigates back.
            if (req == "update") {
                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                    navigationManager?.navigateBack()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // submitForRanking navigates back itself.
                    submitForRanking()
                }
            } else {
                // The editAndSave path stays on screen: it stores the edited record's id and greys
                // out Save until the next change.
                idForRankOrEdit = entitlementBeneficiaryNew?.id.toString()!!

                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                isSaved = false
                enableDisableSaveButton(false)
            }
        }
    }

    private fun submitForRanking() {
        if (isAdded) {
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()


            // Submits only when idForRankOrEdit parses as an Int. The success toast and the back
            // navigation below run either way.
            idForRankOrEdit?.toIntOrNull()?.let {
                entitlementApplicationRankingDao.submitForRanking(
                    requireActivity(),
                    it,
                    userDetails
                )
            }

            val msg = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.ranking.submit.success"
            )
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // Every call ends by leaving this screen, so callers must not touch views afterwards.
            navigationManager?.navigateBack()
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        // The adapter must pass a DocCheckList; any other type throws ClassCastException.
        val checkItem = data as DocCheckList

        val doc =  DocChecklist()
        doc.ckId = checkItem.id
        doc.ckCheckStatus = checkItem.status
        doc.isVerified = true
        // Replaces the placeholder at the adapter's position with the item's id and status. A
        // position past the end of docList throws, so both lists must be built from the same
        // checklist.
        docList?.set(position, doc)

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${doc.ckId}, Status: ${doc.ckCheckStatus}")
    }

    // Activity Interaction Listener
    interface FIListener : FragmentInteractionListener {
    }
}
