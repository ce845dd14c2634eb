/*
 * Records a health-card entitlement request for one self-help-group member in local storage and
 * lets it be saved, edited or re-ranked. The mode comes from the companion's `from`. In "Members"
 * mode a new application is built from the member and saved, then submitted for ranking. In
 * "Ranking" mode a stored application is loaded, edited and written back, and the old row is
 * deleted. onCreateView wires the views, builds the placeholder checklist in docList and loads
 * metaData. Each click goes through validateViews to a request builder, then to addBeneficiary or
 * editAndUpdate, and ends in submitForRanking or back navigation. The fields isSaved,
 * idForRankOrEdit, beneficiary and docList carry state between these steps, and newInstance must
 * run before the fragment is shown.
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
import android.widget.Spinner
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

import java.util.ArrayList

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles its own Save, Add Request and Update clicks, and receives checklist tick changes from
 * DocChecklistAdapter through onListItemChecked.
 */
class SHGEntitlementHCFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener, OnListItemCheckListener {
    /**
     * Set in onAttach; it drives the toolbar in onStart and must be set before that.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var txtMemberName: TextView? = null
    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var checkbox_bplCard: CheckBox? = null
    var checkbox_docCheck: CheckBox? = null
    var spinner_healthScheme: Spinner? = null
    var layout: LinearLayout? = null
    var radioGroupAgeApl: RadioGroup? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    /**
     * True once a saved record's fields are edited again; it sends the next Save through the
     * "editAndSave" path instead of creating another application.
     */
    var isSaved = false
    var btn_submit: AppCompatButton? = null
    /**
     * Entitlement metadata keys from getMetaData_2; the request builders read entries 0 and 1 by
     * position.
     */
    var metaData: List<Metadata>? = null
    var recycler_doc: RecyclerView? = null
    var edt_head: EditText? = null
    var edt_member: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var txt_healthScheme: TextView? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var str_healthScheme: String? = ""

    var isDocCheked = false

    /**
     * Application id as text, taken from the last add or edit response; editAndSave and
     * submitForRanking parse it back to Int, and an empty value means nothing is saved yet.
     */
    var idForRankOrEdit = ""
    /**
     * One beneficiary object reused across saves; its memId being set is what lets the text
     * watchers mark the form as edited.
     */
    var beneficiary = Beneficiary()
    /**
     * Checklist sent with every request, one entry per document row, replaced in place by
     * onListItemChecked at the adapter position.
     */
    var docList: MutableList<DocChecklist> = ArrayList<DocChecklist>()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()

    var dialogAdapter: DocChecklistAdapter? = null

    interface FIListener : FragmentInteractionListener

    /**
     * These values are static and shared by every instance; the fragment reads them instead of
     * fragment arguments, so they must be filled by newInstance before the view is created.
     */
    companion object {
        var from: String? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        /**
         * "Members" expects data as Entitlements and data2 as Members; "Ranking" expects data2 as
         * EntitlementApplication, and a value of another type makes the cast throw. Any other
         * fromWhere only changes `from` and leaves the earlier statics in place.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementHCFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = (data as Entitlements?)
                memberData = (data2 as Members?)
            } else if (from == "Ranking") {
                entitlements = (data as Entitlements?)
                applications = (data2 as EntitlementApplication?)
            }

            return SHGEntitlementHCFragment()
        }

        var entitlements: Entitlements? = null

    }


    /**
     * The host activity must implement FIListener; any other host throws at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SHGEntitlementHCFragment.FIListener) {
            mListener = context

        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Reapplies the toolbar state each time the fragment starts: back and home shown, language
     * menu hidden, title set to the health card label.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_health_card))
    }

    /**
     * Order matters: userDetails and shgId are needed by the DAO calls in initViews, getMetaData_2
     * and docCheck, and docCheck fills docList before the adapter can report ticks against it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View =
            inflater.inflate(R.layout.fragment_entitlement_hc, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name);
        userDetails = getUserDetails()
        shgId = getShgId()
        initViews(root)
        docCheck(root)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        // The adapter gets the result of its own getDocCheckList call for the same entitlement;
        // its positions are used as indexes into docList.
        val listDoc = EntitlementDao().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        listDoc?.let { setAdapter(it) }
        initTopViewsAndValues(root)
        initTopViewsAndValuesNew(root)
        return root
    }

    /**
     * Sets a fixed header title and routes the header back arrow to the activity's back handling.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.setText("Health Card")
        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Ranking mode shows the first stored beneficiary's name, or "Member Name" when any link in
     * that chain is null; an empty beneficiaries list makes get(0) throw. Members mode shows the
     * passed member's name and id.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtMemId: TextView = root.findViewById(R.id.txt_memId)
        if (from =="Ranking") {
            val memberName = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            txtMemberName?.setText(memberName)
            applications?.memId?.let {
                txtMemId.setText(
                   it.toString()
                )
            }
            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")
        }
        else if(from == "Members") {
            txtMemberName?.setText(memberData?.memberName)
            txtMemId.setText(memberData?.id)
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }

    /**
     * In Ranking mode the adapter is seeded with the stored checklist statuses so the saved ticks
     * appear; Members mode starts from the DAO rows as they are.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {

        dialogAdapter = DocChecklistAdapter(requireActivity(),listDoc)
        dialogAdapter?.setListener(this)
        if (from=="Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Finds the form views and sets which buttons are visible for the mode. In Ranking mode it
     * pre-fills the form from the stored application, and in Members mode it attaches the change
     * watchers. It ends by loading the metadata that the request builders need.
     */
    private fun initViews(root: View) {
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        radioGroupAgeApl = root.findViewById(R.id.radioGroupAgeApl)
        spinner_healthScheme = root.findViewById(R.id.spinner_healthScheme)
        radio_age = root.findViewById(R.id.radio_age)
        radio_apl = root.findViewById(R.id.radio_apl)
        checkbox_bplCard = root.findViewById(R.id.checkbox_bplCard)
        txt_healthScheme = root.findViewById(R.id.txt_healthScheme)
        txt_scheme_title?.setText(entitlements?.entName)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)


        if (from == "Ranking") {
            btn_save?.setVisibility(View.GONE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.VISIBLE)
            txt_healthScheme?.setVisibility(View.VISIBLE)
            // A missing preference falls back to "0", which leaves Update enabled.
            val vo_count = VprpPreference.getInstance()?.getString(context, "vo_count") ?: "0"
            // The comparison is between strings, so a stored value such as "3" sorts after "0" and
            // greys out and disables Update.
            if (vo_count > "0") {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                btn_update?.setBackgroundColor(
                    resources.getColor(R.color.grey_next_btn)
                )
                btn_update?.setTextColor(Color.WHITE)
                btn_update?.setEnabled(false)
            }
            else {
                btn_update?.setBackgroundResource(R.drawable.square_button)
                var color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
                btn_update?.setBackgroundTintList(ColorStateList.valueOf(color1))
                btn_update?.setTextColor(Color.WHITE);
                btn_update?.setEnabled(true)
            }
            // Household head, ward number and ward name come from the first stored beneficiary.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            // Scans every stored metadata entry by key name: "bplIndicator" ticks the BPL box only
            // when its value equals "BPL Card", and "healthScheme" fills the scheme text that is
            // later sent back as the second metadata value.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "bplIndicator") {
                    checkbox_bplCard?.isChecked = applications?.metadata?.get(i)?.applMdValue == "BPL Card"
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "healthScheme") {
                    txt_healthScheme?.text = applications?.metadata?.get(i)?.applMdValue

                    str_healthScheme = applications?.metadata?.get(i)?.applMdValue
                }

            }
        }
        else {

            // A stored household head of the literal text "null" is shown as an empty field, the
            // same as a real null.
            var headOfFamily = memberData?.gethHhead()
            if (headOfFamily != null && headOfFamily != "null") {
                edt_head?.setText(headOfFamily)
            } else {
                edt_head?.setText("")
            }


            btn_save?.setVisibility(View.VISIBLE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.GONE)
            txt_healthScheme?.setVisibility(View.VISIBLE)
            // A new Members form starts with Save enabled and Add Request disabled.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            // The watchers are attached after edt_head was pre-filled, so that initial setText
            // does not count as an edit.
            textChangeCaptures(edt_head as EditText)
            textChangeCaptures(edt_number as EditText)
            textChangeCaptures(edt_name as EditText)
        }
        // Runs in both modes; without it metaData stays null and both metadata key ids in a
        // request are sent as null.
        getMetaData_2()

    }

    /**
     * Only onTextChanged acts. After a save has set beneficiary.memId, any keystroke marks the
     * form as edited and re-enables Save; before that, typing changes nothing.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary?.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Enabled uses the square background tinted with the app button colour. Disabled paints it
     * grey and blocks clicks. Text stays white in both cases.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            var color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.setBackgroundTintList(ColorStateList.valueOf(color1))
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(true)
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(
                resources.getColor(R.color.grey_next_btn)
            )
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(false)
        }
    }

    /**
     * Same styling rules as the Save button, applied to Add Request.
     */
    private fun enableDisableAddRequestButton(flag: Boolean) {
        if (flag) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            var color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_addRequest?.setBackgroundTintList(ColorStateList.valueOf(color1))
            btn_addRequest?.setTextColor(Color.WHITE);
            btn_addRequest?.setEnabled(true)
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(
                resources.getColor(R.color.grey_next_btn)
            )
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.setEnabled(false)
        }
    }

    /**
     * Uses the round background with white text when enabled, and the light green background with
     * light grey text when disabled.
     */
    private fun enableDisableSubmitButton(flag: Boolean) {
        if (flag) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.setEnabled(true)
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.setEnabled(false)
        }
    }

    /**
     * Builds docList with one placeholder per checklist row for the entitlement and hides the
     * single document checkbox in both modes. Nothing happens if the fragment is not attached.
     */
    private fun docCheck(root: View) {
        if(isAdded()) {
            val txt_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
            checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)

            val docCheckList = EntitlementDao().getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )

            // Each placeholder starts verified with id 0 and status 0, so in Members mode a row
            // that is never ticked is sent with those values.
            docList = ArrayList()
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val details = DocChecklist()
                details.isVerified = true
                details.ckCheckStatus = 0
                details.ckId = 0
                docList.add(i, details)
            }
            // In the Ranking flow the stored checklist overwrites ids and statuses of the DAO rows
            // and of the placeholders by index, so it assumes the stored list is no longer than
            // the DAO list; a longer stored list throws IndexOutOfBoundsException.
            if (from == "Ranking") {
                checkbox_docCheck?.setVisibility(View.GONE)
                for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                    docCheckList?.get(i)?.id =
                        applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status =
                        applications?.docCheckList?.get(i)?.ckCheckStatus
                    docCheckList?.get(i)?.let { row ->
                        docList[i].ckId = row.id
                        docList[i].ckCheckStatus = row.status
                    }
                }
            } else {
                checkbox_docCheck?.setVisibility(View.GONE)

            }
        }
    }

    /**
     * Dispatches the three form buttons by view id; other ids fall through without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_save -> {
                val entitlementApplicationDao =
                    EntitlementApplicationDao()
                // An empty or non-numeric member id yields null, which skips the existing-record
                // lookup.
                val memId = memberData?.id?.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()
                val entId = entitlements?.id

                // The lookup needs entitlements.id to be a numeric string here, because toInt
                // throws on anything else.
                val data = if (memId != null && entId != null) {
                    entitlementApplicationDao.getEntitlementEntIdMemID(
                       requireContext(),
                        entId.toInt(),
                        memId,
                        userDetails
                    )
                } else {
                    null
                }

                // One application per member and entitlement: an existing row blocks a new save;
                // editAndSave updates the row this screen saved.
                if (!isSaved && data?.memId != null) {
                    Toast.makeText(context, "Record already exists", Toast.LENGTH_SHORT).show()
                } else if (isSaved) {
                    validateViews("editAndSave")

                } else {
                    validateViews("save")

                }
            }

            // Starts a fresh request for the same member: the saved id and edit flag are cleared
            // and a new Beneficiary drops memId, so the text watchers stop marking edits until the
            // next save.
            R.id.btn_addRequest -> {
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Blocks every action while the member name label is empty, then routes by mode. Members mode
     * goes to the add builder for both "save" and "editAndSave", and Ranking mode goes to the edit
     * builder.
     */
    private fun validateViews(req: String) {
        if (!isAdded()) return

        // The label was filled by initTopViewsAndValues, so a member with no name keeps it empty
        // and shows the enter-name message.
        if (txtMemberName?.getText().toString().equals("")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()

        } else if (from == "Members") {
            addBeneficiaryRequest(req)
        } else if (from == "Ranking") {
            editBeneficiaryRequest(req)
        }

    }

    /**
     * Fills the shared beneficiary from the form and wraps it with the metadata and checklist in a
     * request marked ranking "false" with voRequest false. Only "save" reaches addBeneficiary.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        // Setting memId on the shared beneficiary is what arms the text watchers for later edits.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = null

        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        val age = OtherDetails()
        val apl = OtherDetails()

        // When metaData is non-null it must hold at least two entries or get throws. Entry 0 is
        // sent with the literal text "null", and entry 1 carries the shown health-scheme text.
        age.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        age.applMdValue = "null"
        apl.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        apl.applMdValue =
            txt_healthScheme?.text.toString()
        otherDetailsList.add(0, age)
        otherDetailsList.add(1, apl)

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // For "editAndSave" the request built here is not sent; editBeneficiaryRequest builds its
        // own from the same form values.
        if (req == "editAndSave") editBeneficiaryRequest(req)
        else
            addBeneficiary(addRequest)

    }

    /**
     * Builds the same payload as the add path plus memberName, leaves ranking unset, and passes
     * req on to editAndUpdate.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()

        // "editAndSave" edits the record this screen saved, using idForRankOrEdit and the passed
        // member. Any other req edits the stored application's first beneficiary.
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
        beneficiary.memberName = txtMemberName?.text.toString()

        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        val age = OtherDetails()
        val apl = OtherDetails()

        age.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        age.applMdValue = "null"
        apl.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        apl.applMdValue = txt_healthScheme?.text.toString()
        otherDetailsList.add(0, age)
        otherDetailsList.add(1, apl)

        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request
        editAndUpdate(editRequest, req)
    }

    /**
     * Loads the metadata keys for the current entitlement; it stays unchanged when the fragment is
     * not attached.
     */
    private fun getMetaData_2() {
        if (isAdded()) {
            metaData = EntitlementDao().getMetaDataList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )
        }

    }





    /**
     * Saves a new application and, on success, submits it for ranking, which also navigates back.
     * On failure the bundled error text or the fallback not-saved text is shown and the screen
     * stays.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (!isAdded()) return
        val entId = entitlements?.id.toString()
        val entitlementApplicationDao = EntitlementApplicationDao()
        // The DAO call is made only when member id, SHG id and entitlement id all parse as Int; if
        // any one fails, response is null and the failure message is shown.
        val response = memberData?.id?.toIntOrNull()?.let { memId ->
            shgId.toIntOrNull()?.let { shg ->
                entId.toIntOrNull()?.let { ent ->
                    entitlementApplicationDao.addEntitlementRequest(
                        requireActivity(), userDetails, addRequest, ent, shg, memId
                    )
                }
            }
        }

        if (response != null) {
            // The returned id is kept as text so submitForRanking can submit this application;
            // Save is then disabled until an edit re-enables it.
            idForRankOrEdit = response.id.toString()
            isSaved = false
            enableDisableSaveButton(false)
            val msg_beneficiary_added_success = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            // The bundled success message is shown when present, else the fallback text; the
            // record is then submitted for ranking.
            if(msg_beneficiary_added_success!= "") {
                Toast.makeText(
                    requireActivity(),
                    msg_beneficiary_added_success,
                    Toast.LENGTH_SHORT
                ).show()

            }
            else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            submitForRanking()
        } else {
            val msg_beneficiary_added_failed = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.error"
            )
            if(msg_beneficiary_added_failed!= "") {
                Toast.makeText(
                    requireActivity(),
                    msg_beneficiary_added_failed,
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

    /**
     * Writes an edited application and then either leaves the screen ("update") or stays with the
     * saved id refreshed ("editAndSave").
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (!isAdded()) return
        var memId = -1
        var applId = -1

        // For "editAndSave" the ids come from this screen's last save, e.g. idForRankOrEdit "42"
        // and member id "7" give applId 42 and memId 7. Otherwise they come from the stored
        // application, and -1 stands in for any value that cannot be read.
        if (req == "editAndSave") {
            applId = idForRankOrEdit.toIntOrNull() ?: -1
            memId = memberData?.id?.toIntOrNull() ?: -1
        } else {
            applId = applications?.id ?: -1
            memId = applications?.beneficiaries?.get(0)?.memId ?: -1
        }

        val entId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val response = entId?.toIntOrNull()?.let { ent ->
            shgId.toIntOrNull()?.let { shg ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(), userDetails, editRequest, ent,
                    shg, memId, applId)
            }
        }

        // A failed edit, or one never made because entId or shgId did not parse as Int, shows the
        // not-saved message and keeps the original application.
        if (response == null) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_not_saved),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Except on "editAndSave", the original application is deleted whenever applications has
        // an id.
        if (req != "editAndSave") applications?.id?.let {
            entitlementApplicationDao.deleteEntitlementApplication(
                requireActivity(),
                userDetails, it
            )
        }

        // On "update" with a bundled success message, the toast is shown and navigation goes
        // straight back without a ranking submission.
        if (req == "update") {
            val msg_beneficiary_update_success = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.update.success"
            )
            if(msg_beneficiary_update_success!= "") {
                Toast.makeText(
                    requireActivity(),
                    msg_beneficiary_update_success,
                    Toast.LENGTH_SHORT
                ).show()
                val navigationManager = navigationManager
                navigationManager?.navigateBack()
            } else {
                // submitForRanking runs only on the fallback message path and navigates back
                // itself.
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                submitForRanking()
            }
        } else {
            // On "editAndSave" the new application id replaces the old one, and Save is disabled
            // until the next edit.
            idForRankOrEdit = response.id.toString()
            val msg_beneficiary_added_success = MsgBundleUtil().getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            if(msg_beneficiary_added_success!= "") {
                Toast.makeText(
                    requireActivity(),
                    msg_beneficiary_added_success,
                    Toast.LENGTH_SHORT
                ).show()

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
     * Submits the application whose id is in idForRankOrEdit, shows the bundled or fallback
     * success text and navigates back.
     */
    private fun submitForRanking() {
        if (!isAdded()) return
        val rankingDao = EntitlementApplicationRankingDao()
        // An empty or non-numeric idForRankOrEdit skips the DAO call; the message and back
        // navigation still follow.
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        val msg_ranking_submit_success = MsgBundleUtil().getMsgFromBundle(
            requireActivity(),
            "msg.ranking.submit.success"
        )
        if(msg_ranking_submit_success != "") {
            Toast.makeText(
                requireActivity(),
                msg_ranking_submit_success,
                Toast.LENGTH_SHORT
            ).show()
        }
        else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()

        }

        // navigationManager comes from BaseFragment; when it is null the screen stays open.
        val navigationManager = navigationManager
        navigationManager?.navigateBack()
    }

    /**
     * Replaces the docList entry at the adapter position with the row's current id and status,
     * marked verified. It relies on the adapter list and docList having the same length, and the
     * checked string is not read.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val dataItem = data as DocCheckList
        val details = DocChecklist()
        details.ckId = dataItem.id
        details.ckCheckStatus = dataItem.status
        details.isVerified = true

        // Update the checklist
        docList.set(position, details)

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${details.ckId}, Status: ${details.ckCheckStatus}")
    }

    /**
     * Required by OnListItemSelectListener; selection has no effect on this screen.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    /**
     * Required by the listener interface; long clicks are ignored here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Required by OnListItemCheckListener; this long-click variant is ignored as well.
     */
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }
}
