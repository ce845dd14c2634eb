/*
 * Shows a form for one member's entitlement application, lets the user tick the required
 * documents, saves or edits the application through local DAOs, and can submit it for ranking.
 * newInstance must run before the fragment is created, because it stores the entry mode ("Members"
 * or "Ranking"), the entitlement, and either the member or the opened application in companion
 * fields that every later method reads. onCreateView fills the header, form and checklist from
 * those fields, and the checklist adapter reports ticks back through onListItemChecked into
 * docList. A save or update click goes through validateViews to the add or edit request builders.
 * These fill the shared beneficiary object and hand an AddBeneficiaryRequest to addBeneficiary or
 * editAndUpdate, whose success paths may call submitForRanking.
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
 * Acts as its own click listener for the save and update buttons and as the check listener for the
 * document checklist adapter.
 */
class SHGEntitlementPMJJBYFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {


    /**
     * Host activity callbacks, set in onAttach; onStart and later calls depend on attach having
     * run first.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var metaData: List<Data>? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    /**
     * True once the user types after this screen has built a beneficiary; it sends the next save
     * click down the "editAndSave" path instead of a fresh add, and is cleared after each
     * successful save.
     */
    var isSaved = false
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update_layout: ConstraintLayout? = null
    var isDocCheked = false
    var dialogAdapter: DocChecklistAdapter? = null
    var recycler_doc: RecyclerView? = null

    var txt_scheme_title: TextView? = null
    var txtMemberName: TextView? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null

    /**
     * Id of the application saved in this screen, kept as text; it stays empty until
     * addBeneficiary or an editAndSave succeeds, and is parsed back to Int for editing and
     * ranking.
     */
    var idForRankOrEdit: String = ""
    /**
     * One object reused by every add and edit request, so values from an earlier build, such as
     * memId, stay on it; its non-null memId is what makes later typing count as an edit.
     */
    var beneficiary: Beneficiary = Beneficiary()

    var checkbox_docCheck: CheckBox? = null
    /**
     * Request-shaped checklist entries, one per document row and matched by position; docCheck
     * creates them, onListItemChecked overwrites single rows, and both request builders send the
     * list as docCheckList.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()


    /**
     * Throws a RuntimeException if the host does not implement FIListener, because mListener is
     * lateinit and is used from onStart onwards.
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
     * The host must implement this; it adds no members to FragmentInteractionListener.
     */
    interface FIListener: FragmentInteractionListener
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)

        mListener.showToolbarBack(true)

        mListener.showLangDropDown(false)

        mListener.showHome(true, 1)

        // Only the two known modes set a title; any other value of from leaves the toolbar title
        // unchanged.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_entitlement_pmjjby, container, false)
        // Looked up before initTopViewsAndValues and initViews, which write it, and before the
        // request builders, which read its text as the beneficiary name.
        txtMemberName = root.findViewById(R.id.tv_member_name)

        // Both must be set before docCheck and the DAO call below, which pass userDetails, and
        // before saving, which parses shgId as Int.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.run {
            hasFixedSize()
        }
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        val dao = EntitlementDao()
        // Read with the same entitlement id and user as in docCheck; a null result leaves the
        // recycler with no adapter.
        val docCheckList = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        if (docCheckList != null) setAdapter(docCheckList)
        initTopViewsAndValuesNew(root)
        return root
    }

    /**
     * Sets the fixed scheme title in the header and sends the back arrow to the activity's back
     * handling.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        val voName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        voName.text = "Pradhan Mantri Jeevan Jyoti Bima Yojana (PMJJBY)"

        backButton.setOnClickListener {
            // Handle back button click
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }


    /**
     * In Ranking mode the name comes from the application's first beneficiary, with "Member Name"
     * when it is null, and the id from the application's memId. In Members mode both come from
     * memberData.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtMemberId: TextView = root.findViewById(R.id.txt_memId)
        if (from == "Ranking") {
            txtMemberName?.let {
                it.text =
                    applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            }
            applications?.memId?.let {
                txtMemberId.text = it.toString()
            }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}"
            )
        } else if (from == "Members") {
            txtMemberName?.let {
                it.text = memberData?.memberName
            }
            txtMemberId.text = memberData?.id
            Log.d(
                "MemberInfo",
                "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}"
            )
        }
    }


    /**
     * Null rows are dropped before the adapter sees them. In Ranking mode the adapter's tick
     * states are seeded from the application's saved checklist. Registering this fragment as
     * listener is what routes ticks to onListItemChecked.
     */
    private fun setAdapter(listDoc: List<DocCheckList?>?) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc.orEmpty().filterNotNull())
        dialogAdapter?.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter


    }

    /**
     * Ranking mode shows update instead of save and prefills ward number, ward name and age from
     * the first beneficiary. Members mode and any other mode show save and watch the three fields
     * for edits.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)

        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        btn_update_layout = root.findViewById(R.id.btn_update_layout)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)


        txt_scheme_title?.text = entitlements?.entName

        if (from == "Ranking") {

            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE
            // The comparison is on strings, so "3" disables the update button and "0" enables it;
            // a missing preference leaves the button with its layout styling.
            val voCount: String? =
                VprpPreference.getInstance()?.getString(context, "vo_count")
            if (voCount != null) {
                if (voCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.setEnabled(false)
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val color: Int = ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                    btn_update?.setBackgroundTintList(ColorStateList.valueOf(color))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true

                }
            }

            edt_number?.setText(
                applications?.beneficiaries?.get(0)?.bfyWardNo.toString()
            )

            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            edt_age?.setText(
                applications?.beneficiaries?.get(0)?.bfyAge.toString()
            )


        } else {
            // Age is prefilled only when the member has a non-zero age; both 0 and null leave the
            // field empty.
            if (memberData?.age != null && memberData?.age != 0) edt_age?.setText(
                memberData?.age?.toString()
            )

            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            btn_update_layout?.visibility = View.GONE
            // Save starts enabled for a new entry; the three fields are asserted non-null here, so
            // the layout must contain all of them.
            enableDisableSaveButton(true)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_age!!)
        }
    }


    /**
     * Each keystroke counts as an edit only after addBeneficiaryRequest has set beneficiary.memId;
     * it then marks the form as edited and re-enables save.
     */
    private fun textChangeCaptures(editText: EditText) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Do nothing
            }
        })

    }

    /**
     * The enabled state tints the background with button_color, and the disabled state sets the
     * grey colour directly; the text stays white in both cases.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color: Int = ContextCompat.getColor(
                requireContext(), R.color.button_color
            )
            btn_save?.setBackgroundTintList(ColorStateList.valueOf(color))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true

        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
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
     * Builds docList with one placeholder per checklist row (verified, id 0, status 0). In Ranking
     * mode the saved ckId and ckCheckStatus are copied by position onto both the DAO rows and
     * docList, and an id that is not a number becomes null. The checkbox is hidden in every mode.
     */
    private fun docCheck(root: View) {
        if (isAdded) {
            val txtCheckList: TextView = root.findViewById<View>(R.id.txt_docCheck) as TextView
            checkbox_docCheck =
                root.findViewById<View>(R.id.checkbox_docCheck) as CheckBox?

            val dao = EntitlementDao()
            val docCheckList = dao.getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )
            docList = mutableListOf()
            // A null DAO result gives a size of 0 and an empty docList.
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(i, docChecklist)
            }
            if (from == "Ranking") {
                checkbox_docCheck?.visibility = View.GONE

                val listDoc = applications?.docCheckList
                // Only the first listDoc.size rows are overwritten; with 3 DAO rows and 2 saved
                // entries, row 2 keeps its placeholder.
                for (i in 0 until (listDoc?.size ?: 0)) {
                    docCheckList?.get(i)?.id = listDoc?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = listDoc?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    /**
     * Save first looks up an existing application for this entitlement and member. If one exists
     * and the form has not been edited since this screen saved, only a message is shown. Otherwise
     * an edited form takes "editAndSave" and an unedited one takes "save".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                val dao = EntitlementApplicationDao()
                // An empty or non-numeric member id, or a null entitlement id, skips the lookup;
                // for example, an id of "" becomes null through takeIf, entitlement stays null,
                // and the save goes ahead.
                val entitlement = memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { memId ->
                    entitlements?.id?.let { entId ->
                        dao.getEntitlementEntIdMemID(
                            requireContext(),
                            entId.toInt(),
                            memId,
                            userDetails
                        )
                    }
                }
                if (!isSaved && entitlement?.memId != null) {
                    Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
                } else {
                    if (isSaved) {
                        validateViews("editAndSave")
                    } else {
                        validateViews("save")
                    }
                }

            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }

    }

    /**
     * Routes by entry mode: Members builds an add request and Ranking an edit request, while any
     * other mode does nothing.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (txtMemberName.toString() == "") {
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
     * Builds an add request for one beneficiary. An empty or non-numeric ward number or age is
     * sent as null.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        // The beneficiary name comes from the member name label, not from an input field.
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiaryList.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // On "editAndSave" the request built here is dropped, and editBeneficiaryRequest rebuilds
        // it from the same fields.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * "editAndSave" targets the application saved in this screen through idForRankOrEdit and
     * memberData, while other values target the first beneficiary of the opened application.
     * Unlike the add request, this one also sets memberName and leaves ranking unset.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.memberName = txtMemberName?.text.toString()
        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaryList
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        editAndUpdate(addBeneficiaryRequest, req)
    }


    /**
     * The DAO is called only when member, SHG and entitlement ids all parse as Int; otherwise
     * applicationData is null and the error message shows. A null entitlement becomes the text
     * "null" here, which fails to parse and ends up on the error path.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entId = entitlements?.id.toString()

            val dao = EntitlementApplicationDao()
            val memIdInt = memberData?.id?.toIntOrNull()
            val shgIdInt = shgId.toIntOrNull()
            val entIdInt = entId.toIntOrNull()
            val applicationData = if (memIdInt != null && shgIdInt != null && entIdInt != null) {
                dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entIdInt,
                    shgIdInt,
                    memIdInt
                )
            } else null
            if (applicationData != null) {
                // The new id is kept so that submitForRanking and any later editAndSave can find
                // this application.
                this.idForRankOrEdit = applicationData.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                // A non-empty message from the bundle is shown; an empty one falls back to the
                // string resource, the same pattern as every other toast below.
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
                // Success ends by submitting for ranking, which also navigates back.
                submitForRanking()
            } else {
                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.error"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                        .show()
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


    /**
     * "editAndSave" uses the id saved in this screen, or -1 when it does not parse, together with
     * the member's id. Other values use the opened application's id and its first beneficiary's
     * memId, with 0 for either when missing. The DAO needs entitlement and SHG ids that parse as
     * Int.
     */
    private fun editAndUpdate(
        addBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {
        if (isAdded) {
            val beneficiaryId: Int
            val memId: Int
            if (req == "editAndSave") {
                beneficiaryId = idForRankOrEdit.toIntOrNull() ?: -1
                memId = memberData?.id?.toIntOrNull() ?: 0
            } else {
                beneficiaryId = applications?.id ?: 0
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0
            }
            val entId = entitlements?.id
            val dao = EntitlementApplicationDao()

            val entIdInt = entId?.toIntOrNull()
            val shgIdInt = shgId.toIntOrNull()
            val applicationData = if (entIdInt != null && shgIdInt != null) {
                dao.editEntitlementRequest(requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entIdInt,
                    shgIdInt,
                    memId,
                    beneficiaryId,
                )
            } else null
            // A failed edit shows the not-saved message and keeps the opened application.
            if (applicationData == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // The original application is deleted whenever one is held, except on editAndSave.
            if (req != "editAndSave") applications?.id?.let {
                dao.deleteEntitlementApplication(
                    requireActivity(),
                    userDetails,
                    it,
                )
            }
            // With a bundle message, update navigates back directly; with the resource fallback it
            // goes through submitForRanking.
            if (req == "update") {

                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                        .show()
                    getNavigationManager()?.navigateBack()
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
                // The non-update path stays on the screen, records the new id and disables save
                // until the next edit.
                idForRankOrEdit = applicationData?.id.toString()
                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
                isSaved = false
                enableDisableSaveButton(false)
            }
        }
    }

    /**
     * The DAO call happens only when idForRankOrEdit parses as Int, but the success message and
     * navigating back happen in every case while the fragment is added.
     */
    private fun submitForRanking() {
        if (isAdded) {
            val dao = EntitlementApplicationRankingDao()

            idForRankOrEdit.toIntOrNull()?.let {
                dao.submitForRanking(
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
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT)
                    .show()
            } else Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()

            getNavigationManager()?.navigateBack()
        }

    }

    /**
     * Shared by all instances and kept after the fragment is gone. newInstance overwrites from and
     * entitlements but only one of memberData or applications, so the other keeps whatever an
     * earlier call stored.
     */
    companion object {
        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var entitlements: Entitlements? = null

        /**
         * The casts throw ClassCastException when data or data2 is not the type expected for the
         * mode; an unknown fromWhere sets only from.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementPMJJBYFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return SHGEntitlementPMJJBYFragment()
        }
    }

    /**
     * Required by OnListItemSelectListener; selection triggers no action here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Replaces the entry at the adapter position with that row's current id and status. The
     * position must fall inside docList, which docCheck sized from its own read of the checklist,
     * and data must be a DocCheckList or the cast throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docCheckList = data as DocCheckList
        val docChecklist = DocChecklist()
        docChecklist.ckId = docCheckList.id
        docChecklist.ckCheckStatus = docCheckList.status
        docChecklist.isVerified = true

        docList[position] = docChecklist

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${docChecklist.ckId}, Status: ${docChecklist.ckCheckStatus}")
    }

    /**
     * Required by the check listener interface; a long click triggers no action here.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }
}
