/*
 * Runs a screen for entering or editing one member's beneficiary application for a single
 * entitlement, together with a document checklist, and stores it through local DAOs. Callers set
 * the shared companion state through newInstance, and its mode string, "Members" or "Ranking",
 * decides the prefilled fields, the visible buttons and which request path runs. onCreateView
 * wires the views and builds the checklist adapter alongside a parallel docList of request
 * entries, which the adapter's check callback updates by position. A click on save or update goes
 * through validateViews into addBeneficiaryRequest or editBeneficiaryRequest, which fill the one
 * shared beneficiary object and pass a request to addBeneficiary or editAndUpdate. A successful
 * new save then submits the stored application for ranking and navigates back, while isSaved and
 * idForRankOrEdit carry state between saves on the same screen.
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
import unnamed.NavigationManager
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements the click listener for its own buttons and both list listener interfaces so the
 * checklist adapter can report checks back; only onListItemChecked does any work.
 */
class SHGEntitlementUJJWALAFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Values in the companion are shared by every instance and outlive the fragment, so
     * newInstance must run before each new screen, and a second screen overwrites the first one's
     * values.
     */
    companion object {

        var entitlements: Entitlements? = null
        var memberData: Members? = null

        var from: String? = null
        /**
         * Casts data and data2 by mode: "Members" expects Entitlements and Members, and "Ranking"
         * expects Entitlements and a nullable EntitlementApplication. A wrong type throws
         * ClassCastException here. Any other fromWhere only sets from and leaves the earlier
         * values in place.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any,
        ): SHGEntitlementUJJWALAFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication?
            }
            return SHGEntitlementUJJWALAFragment()
        }

        /**
         * Holds the application opened for editing in "Ranking" mode; its first beneficiary
         * supplies the ids and the prefilled fields.
         */
        var applications: EntitlementApplication? = null
    }

    interface FIListener : FragmentInteractionListener

    /**
     * Set in onAttach and used from onStart on, so the host activity must implement FIListener or
     * attaching throws.
     */
    lateinit var mListener: FIListener
    var txt_scheme_title: TextView? = null
    var checkbox_docCheck: CheckBox? = null

    var edt_name: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null
    var txtMemberName: TextView? = null
    /**
     * A text change sets this to true once a save attempt has filled beneficiary.memId, and it
     * goes back to false after each successful add or editAndSave. While it is true, save takes
     * the "editAndSave" route instead of creating a new record.
     */
    var isSaved: Boolean = false
    private var isDocCheked: Boolean = false
    /**
     * Holds the id of the application this screen created, as text. It is filled after a
     * successful add or editAndSave and read by submitForRanking and the editAndSave path. Until
     * then it stays empty, which parses to null.
     */
    var idForRankOrEdit: String = ""
    var edt_member: EditText? = null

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
        mListener.showHome(true,1)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }

    }
    var metaData: List<Data>? = null
    lateinit var beneficiary: Beneficiary;
    lateinit var docList: MutableList<DocChecklist>;
    lateinit var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>

    /**
     * The shared beneficiary and docList exist before onCreateView, so the text watchers and the
     * checklist callback can touch them at once; docCheck later replaces docList.
     */
    init {
        beneficiary = Beneficiary();
        docList = ArrayList();
        docListEdit = ArrayList()
    }


    /**
     * Order matters here: txtMemberName is found before initTopViewsAndValues writes to it, and
     * userDetails is loaded before docCheck and the checklist query use it. docCheck and
     * setAdapter each run their own getDocCheckList query with the same arguments, and
     * onListItemChecked relies on the two lists matching by index.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_ujjwala, container, false)
        txtMemberName  = view.findViewById(R.id.tv_member_name);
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
        val dao = EntitlementDao()
        // With no entitlement, entitlements?.id.toString() yields the text "null", and that is the
        // id the DAO receives.
        val docList = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        // A null list leaves the recycler without an adapter, so no checklist rows appear.
        if (docList != null) {
            setAdapter(docList)
        }
        initTopViewsAndValuesNew(view)
        return view
    }


    private fun initTopViewsAndValuesNew(root: View) {
        val txtVo = root.findViewById<TextView>(R.id.txt_voName)
        val backBtn = root.findViewById<ImageView>(R.id.backButton)

        // Falls back to "Other State" when there is no entitlement or its name is null.
        txtVo.text = entitlements?.entName ?: "Other State"
        backBtn.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }
    /**
     * Shows the member's name and id for the current mode. validateViews later reads the name back
     * from txtMemberName, so an empty name here blocks saving; in "Ranking" mode the "Member Name"
     * fallback keeps it non-empty.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtMemId = root.findViewById<TextView>(R.id.txt_memId)
        if(from == "Ranking"){
            txtMemberName?.let {
             it.text = applications?.beneficiaries?.firstOrNull()?.member?.memberName ?: "Member Name"
            }
            applications?.memId?.let{
                txtMemId.text = it.toString()
            }
        }
            else
            if(from == "Members"){
                txtMemberName?.let {
                    it.text = memberData?.memberName
                }
                txtMemId.text = memberData?.id
            }
    }

    /**
     * The adapter calls this fragment back through onListItemChecked. In "Ranking" mode it is also
     * seeded with the stored checklist, so the rows open with their saved statuses.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)

        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(
                applications?.docCheckList
            )
        }
        recycler_doc?.adapter = dialogAdapter
    }


    /**
     * Sets up buttons and fields per mode: "Ranking" shows only update, and any other mode shows
     * only save. Text watchers are added only in that second branch.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.let {
            it.text = entitlements?.entName
        }
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // vo_count is compared with "0" as text, not as a number. For example, "3" or "10"
            // compares greater and disables update, while "0" enables it. A missing preference
            // leaves the button's styling and state untouched.
            val registeredVoCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (registeredVoCount != null) {
                if (registeredVoCount.compareTo("0") > 0) {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val colorPrimary =  ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true
                }
            }

            // Fills the fields from the first stored beneficiary. This mode attaches no watchers,
            // so edits here never change isSaved.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
        } else {
            // The text "null" is treated like a missing head of household and gives an empty
            // field.
            if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                edt_head?.setText(memberData?.gethHhead())
            } else {
                edt_head?.setText("")
            }
            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            // Watchers are added after edt_head is prefilled, so the prefill does not count as an
            // edit. The !! requires the layout to hold all three fields.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)

        }
    }

    /**
     * beneficiary.memId stays null until addBeneficiaryRequest sets it from a numeric member id.
     * Until then typing changes nothing; afterwards each keystroke marks the screen as edited and
     * re-enables save.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId!= null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * When enabled, save uses a tint of button_color; when disabled, it gets a plain grey
     * background and ignores clicks.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val colorPrimary =  ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(colorPrimary)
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
     * Rebuilds docList with one default entry per checklist item (verified, status 0, ckId 0), so
     * a request sent before any checks still carries one entry per document. Returns early when
     * the fragment is not attached.
     */
    private fun docCheck(root: View) {
        if (!isAdded) {
            return
        }
        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)

        checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
        val docList = EntitlementDao().getDocCheckList(
            requireActivity(), entitlements?.id.toString(), userDetails
        )
        this.docList = ArrayList()
        for (i in 0 until (docList?.size ?: 0)) {
            val docCheck = DocChecklist()
            docCheck.isVerified = true
            docCheck.ckCheckStatus = 0
            docCheck.ckId = 0
            this.docList.add(i, docCheck)
        }
        // Copies each stored ckId and status into both the DAO list and docList by index. A stored
        // ckId is text that becomes null when not numeric: "12" gives 12, but "" gives null. The
        // checkbox is hidden in both modes.
        if (from == "Ranking") {
            checkbox_docCheck?.visibility = View.GONE
            val docCheckList = applications?.docCheckList
            val size = docCheckList?.size ?: 0

            for (i in 0 until size) {
                docList?.get(i)?.id = docCheckList?.get(i)?.ckId?.toIntOrNull()
                docList?.get(i)?.status = docCheckList?.get(i)?.ckCheckStatus
                // getOrNull means a docList shorter than the stored checklist does not throw on
                // this side.
                this.docList.getOrNull(i)?.ckId = docList?.get(i)?.id
                this.docList.getOrNull(i)?.ckCheckStatus = docList?.get(i)?.status
            }
        } else {
            checkbox_docCheck?.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {   val dao = EntitlementApplicationDao()
                // Looks up a stored application for this entitlement and member. An empty or
                // non-numeric member id, or a missing entitlement, skips the lookup and leaves the
                // result null, so the save goes ahead.
                val applicationFromDB = memberData?.id?.takeIf { it.isNotEmpty() }
                    ?.toIntOrNull()
                    ?.let { memId ->
                        entitlements?.id?.let { entId ->
                            dao.getEntitlementEntIdMemID(
                                requireContext(),
                                entId.toInt(),
                                memId,
                                userDetails
                            )
                        }
                    }

                // A record with a memId counts as a duplicate of a new save, and nothing is saved.
                if (!isSaved && applicationFromDB?.memId != null) {
                    Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
                } else if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }}
            // Update is visible only in "Ranking" mode and always takes the edit path.
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * Does nothing when the fragment is detached. An empty member name only shows a message;
     * otherwise the mode picks add or edit, and a mode other than "Members" or "Ranking" does
     * nothing.
     */
    private fun validateViews(clickStatus: String) {
        if (!isAdded) return

        val memberName = txtMemberName?.text.toString()
        when {

            memberName == "" -> Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT
            ).show()

            from == "Members" -> addBeneficiaryRequest(clickStatus)
            from == "Ranking" -> editBeneficiaryRequest(clickStatus)
        }
    }

    /**
     * Fills the fragment's single beneficiary object, so its memId and fields stay set after the
     * call; that memId is what arms the text watchers. For "editAndSave" the request built here is
     * not sent, because editBeneficiaryRequest builds its own from the same fields.
     */
    private fun addBeneficiaryRequest(clickStatus: String) {
        val beneficiaries = ArrayList<Beneficiary>()

        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // Ward number text that is not numeric, including empty text, becomes null: "12" gives 12,
        // "" gives null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null

        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails().apply {
            voRequest = false
        }
        request.basicDetails = basicDetails

        val otherDetails = ArrayList<OtherDetails>()
        // ranking is set to "false" only on this add path; the edit request leaves it unset.
        request.ranking = "false"

        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest().apply {
            this.request = request
        }

        if (clickStatus == "editAndSave") {
            editBeneficiaryRequest(clickStatus)
        } else {
            addBeneficiary(addRequest)
        }
    }

    /**
     * Picks the record ids by status. "editAndSave" targets the record this screen already saved
     * (idForRankOrEdit) for memberData; any other status targets the first beneficiary of the
     * opened application.
     */
    private fun editBeneficiaryRequest(clickStatus: String) {
        val beneficiaries = ArrayList<Beneficiary>()

        if (clickStatus == "editAndSave") {
            // If no record id was ever stored, idForRankOrEdit is empty and the id becomes null.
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
        beneficiary.memberName = txtMemberName?.text.toString()

        beneficiaries.add(0, beneficiary)

        val request = Request()

        request.beneficiaries = beneficiaries
        request.basicDetails = BasicDetails().apply { voRequest = false }
        val otherDetails = ArrayList<OtherDetails>()
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest().apply { this.request = request }

        editAndUpdate(addRequest, clickStatus)
    }


    /**
     * The member id, shgId and entitlement id must each parse as an Int; otherwise the DAO is not
     * called and the error message shows. For example, a null entitlements makes id_str the text
     * "null", which does not parse.
     */
    private fun addBeneficiary(addObj: AddBeneficiaryRequest) {
        if (!isAdded) return

        val id_str = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()

        val applicationID: EntitlementApplication? = memberData
            ?.id
            ?.toIntOrNull()
            ?.let { memId ->
                shgId.toIntOrNull()?.let { shgId ->
                    id_str.toIntOrNull()?.let { entId ->
                        dao.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addObj,
                            entId,
                            shgId,
                            memId,
                        )
                    }
                }
            }

        when {
            applicationID != null -> {
                // Keeps the new id so that submitForRanking, and any later editAndSave, can find
                // this record.
                idForRankOrEdit = applicationID.id.toString()
                Log.d("checkingID", idForRankOrEdit)
                isSaved = false
                enableDisableSaveButton(false)

                val msg = MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                // A non-empty bundle message replaces the default toast. submitForRanking also
                // navigates back.
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()
            }

            else -> {
                // Message text from MsgBundleUtil takes precedence, and an empty result falls back
                // to the string resource, as with the other messages here.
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
                    ).show()
                }
            }
        }
    }

    /**
     * Works out the record id and member id for the DAO edit by status. For "editAndSave", an
     * empty or non-numeric idForRankOrEdit gives -1 and a missing member id gives 0; for example,
     * "45" gives 45 and "" gives -1. Otherwise, a missing application id or member id gives 0.
     */
    private fun editAndUpdate(editObj: AddBeneficiaryRequest, clickStatus: String) {
        if (!isAdded) return

        val idForNewRecord: Int
        val memId: Int

        if (clickStatus == "editAndSave") {
            idForNewRecord = idForRankOrEdit.toIntOrNull() ?: -1
            memId = memberData?.id?.toIntOrNull() ?: 0
        } else {
            idForNewRecord = applications?.id ?: 0
            memId = applications?.beneficiaries?.get(0)?.memId ?: 0
        }

        Log.d("checkingID", idForRankOrEdit)
        val id_str = entitlements?.id
        val dao = EntitlementApplicationDao()
        // entitlements.id and shgId must both parse as Int; otherwise the edit is skipped and
        // treated as a failure below.
        val editEntitlementRequest: EntitlementApplication? = id_str?.toIntOrNull()
            ?.let { entId ->
                shgId.toIntOrNull()
                    ?.let { shgId ->
                        dao.editEntitlementRequest(
                            requireActivity(),
                            userDetails, editObj, entId, shgId,
                            memId, idForNewRecord
                        )
                    }
            }

        // A failed edit shows the not-saved message and keeps the opened application.
        if (editEntitlementRequest == null) {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
            return
        }
        // Unless "editAndSave" edited this screen's own record, the stored application in
        // applications is deleted after the edit call.
        if (clickStatus != "editAndSave") applications?.id?.let {
            dao.deleteEntitlementApplication(
                requireActivity(),
                userDetails,
                it
            )
        }

        // A successful "update" leaves the screen. "editAndSave" stays and disables save until the
        // next text change.
        if (clickStatus == "update") {
            val msg1 = MsgBundleUtil().getMsgFromBundle(
                requireActivity(), "msg.benificiary.update.success"
            )
            if (msg1 != "") {
                Toast.makeText(requireActivity(), msg1, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
            getNavigationManager()?.navigateBack()
        } else {
            // Keeps the id returned by the edit as the target for the next editAndSave.
            idForRankOrEdit = editEntitlementRequest?.id.toString()
            val msg0 = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            if (msg0 != "") {
                Toast.makeText(requireActivity(), msg0, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isSaved = false
            enableDisableSaveButton(false)
        }
    }


    /**
     * Submits the record in idForRankOrEdit when it parses as an Int, then shows the submit
     * message and leaves the screen.
     */
    private fun submitForRanking() {
        if (!isAdded) return

        val dao = EntitlementApplicationRankingDao()
        val applicationId: Int? = idForRankOrEdit.toIntOrNull()
        if (applicationId != null) {
            dao.submitForRanking(
                requireActivity(),
                applicationId,
                userDetails,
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
            ).show()
        }

        getNavigationManager()?.navigateBack()
    }


    /**
     * Selection and long-click events from the adapter need no handling on this screen; the
     * listener interfaces require these bodies.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean,
    ) {
    }

    /**
     * Called by the checklist adapter. position indexes docList, which docCheck sized from the
     * same checklist query, so each check replaces that document's entry with the item's id and
     * status. data must be a DocCheckList, or the cast throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docMeta = data as DocCheckList
        val docCheck = DocChecklist().apply {
            ckId = docMeta.id
            ckCheckStatus = docMeta.status
            isVerified = true
        }
        docList[position] = docCheck
    }

}
