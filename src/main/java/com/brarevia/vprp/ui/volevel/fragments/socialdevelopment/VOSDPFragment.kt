/*
 * Shows and submits a village-organisation request form in one of several modes, chosen by the
 * static `from` value. The form has a sector spinner, a social-issue spinner filled from the
 * chosen sector, people-affected and goal fields, and two yes/no radio pairs. newInstance stores
 * the mode and the entitlement or application in companion fields, which onCreateView and
 * initViews then read. In "Ranking" mode, initViews fills the form from the application's metadata
 * before loading the sector list, so the spinners can preselect the saved names. A save validates
 * the selections, builds five metadata entries keyed by the entitlement's metadata list, writes
 * them through the DAO layer and passes the resulting application id to submitForRanking. isSaved,
 * idForRankOrEdit and beneficiary carry state from a first save to later edits, and the
 * add-request button resets them for a fresh entry.
 */
package com.brarevia.vprp.ui.volevel.fragments.socialdevelopment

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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.MstAddlData
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import timber.log.Timber

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles clicks for its own three buttons and receives check events from the document checklist
 * adapter that showDocumentDialog attaches.
 */
class VOSDPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * The view fields stay null until initViews binds them, and every use goes through a safe
     * call.
     */
    var spinner_socialIssue: Spinner? = null
    var spinner_sector: Spinner? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_goal: EditText? = null
    var edt_peopleEffected: EditText? = null
    var radio_yes: RadioButton? = null
    var radio_no: RadioButton? = null
    var radio_yes_vrf: RadioButton? = null
    var radio_no_vrf: RadioButton? = null
    /**
     * Holds the id of the application last saved from this screen, as a string. An empty string
     * means nothing has been saved since the screen opened or since the add-request button reset
     * it.
     */
    var idForRankOrEdit: String = ""

    /**
     * Must be assigned in onAttach before onStart runs, because onStart reads it without a check
     * and a lateinit property throws if it is read unset.
     */
    lateinit var mListener: FIListener

    var str_sector: String = ""
    var str_social: String = ""
    /**
     * Used only by validateViews to test for an empty entry. The request builders read
     * edt_peopleEffected directly, so this value never reaches the payload.
     */
    var noOfPeople: String = ""
    /**
     * In Ranking mode this keeps the stored people-affected value until setDataToViews puts it
     * back once, after the prefilled social issue is selected.
     */
    var str_peopleEffected: String = ""
    /**
     * Set either from the application metadata or from the sector spinner. getMasterData uses it
     * to replace str_sector with the matching master name, so the spinner can find that name.
     */
    var sectorId: Int? = null
    var socialId: Int? = null
    /**
     * Turns true when a field is edited after a save (see textChangeCaptures). The next save then
     * takes the "editAndSave" route and updates the saved application instead of adding another
     * one.
     */
    var isSaved: Boolean = false
    /**
     * addBeneficiaryRequest sets bfyName to "-" on the first save. The text watcher treats that
     * non-null name as the sign that the form was already saved.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Sent as the document checklist in both the add and the edit request. onListItemChecked
     * replaces entries by position, so an entry must already exist at that index.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        mutableListOf()

    lateinit var userDetails: UserDetails
    lateinit var voId: String
    var gpId: String? = null
    /**
     * Read by position: entries 0 to 4 supply the key ids for sector, social issue, people
     * affected, goal and fund required. A list shorter than five makes the request builders throw.
     */
    var metaData: List<Metadata>? = null


    /**
     * These fields are static, so they are shared by every instance. Each call to newInstance
     * overwrites them, and a later fragment reads whatever the last call stored.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?
        ): VOSDPFragment {
            val fragment = VOSDPFragment()
            from = fromWhere
            // Both branches set entitlements. Only the other modes set applications, so in
            // "Entitlements" mode the value from an earlier call stays. The safe casts give null
            // when the argument has another type.
            if (from == "Entitlements") {
                entitlements = data as? Entitlements?
            } else {
                entitlements = data as? Entitlements?
                applications = data2 as? EntitlementApplication?
            }

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is assigned only while isAdded is true. A host that does not implement
        // FIListener makes this throw a RuntimeException.
        if (isAdded) {
            if (context is FIListener) {
                mListener = context
            } else {
                throw RuntimeException("${requireContext()} must implement FIListener")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(show = true, menuId = 2)

        // "Members" gets the add title and "Ranking" the edit title. Every other value, including
        // "Entitlements" and "View", gets the view title.
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vo_sdp, container, false)

        // These must be loaded before initViews, because the DAO calls reached from initViews pass
        // userDetails and voId.
        userDetails = getUserDetails()
        voId = getVoId()
        gpId = getGpId()

        initViews(view)

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val txtGpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtVoName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txtGpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        edt_peopleEffected = root.findViewById(R.id.edt_peopleEffected)
        edt_goal = root.findViewById(R.id.edt_goal)
        radio_yes = root.findViewById(R.id.radio_yes)
        radio_no = root.findViewById(R.id.radio_no)
        radio_yes_vrf = root.findViewById(R.id.radio_yes_vrf)
        radio_no_vrf = root.findViewById(R.id.radio_no_vrf)
        spinner_sector = root.findViewById(R.id.spinner_sector)
        spinner_socialIssue = root.findViewById(R.id.spinner_socialIssue)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)

        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName

        // "Ranking" shows only the update button and prefills the form. "View" hides all three
        // buttons. Any other mode shows save and add-request and watches the two text fields for
        // edits.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if (isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                gpCount?.let {
                    // This compares strings by character, not by number. "1" or "10" disables
                    // update, while "0" or "" enables it, and a missing preference leaves the
                    // button as the layout sets it.
                    if (it > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }

                // Walks the stored metadata once and matches entries by key name. The order of the
                // entries does not matter, and an entry with an unknown key is skipped.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "fundRequired") {
                        val value = applications?.metadata?.get(i)?.applMdValue

                        // Any stored value other than exactly "Yes", including null, checks the
                        // "No" radio.
                        if (value == "Yes") {
                            radio_yes?.isChecked = true
                            radio_no?.isChecked = false
                        } else {
                            radio_no?.isChecked = true
                            radio_yes?.isChecked = false
                        }

                        // Only a support key id of 1 checks the VRF "Yes" radio. Any other id, or
                        // null, checks "No", matching the 1/0 values the request builders write.
                        if (applications?.metadata?.get(
                                i
                            )?.applSupportKeyId == 1
                        ) {
                            radio_yes_vrf?.isChecked = true
                        } else {
                            radio_no_vrf?.isChecked = true
                        }
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "goal") {
                        edt_goal?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "noOfPeopleEffected") {
                        edt_peopleEffected?.setText(applications?.metadata?.get(i)?.applMdValue)
                        // toString on a null value stores the text "null", which is not empty, so
                        // setDataToViews would later write "null" into the field.
                        str_peopleEffected = applications?.metadata?.get(i)?.applMdValue.toString()
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "socialIssue") {
                        str_social = applications?.metadata?.get(i)?.applMdValue.toString()
                        // Only the id and name are kept here. The social-issue spinner is filled
                        // later, once the sector selection loads its list.
                        socialId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "sector") {
                        str_sector = applications?.metadata?.get(i)?.applMdValue.toString()
                        sectorId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            // In add mode the form starts with save enabled and add-request disabled.
            // addBeneficiary and editAndUpdate swap these after a successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)

            textChangeCaptures(edt_goal)
            textChangeCaptures(edt_peopleEffected)
        }
        // Runs after the prefill, so getMasterData sees the stored sectorId and str_sector when it
        // builds the spinner and chooses the preselection.
        getMetaData_2()
        getMasterData()
    }

    private fun textChangeCaptures(editText: EditText?) {

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on any change to the goal or people-affected text, including changes made
                // in code by setText. Once a save has set bfyName, it marks the form as edited and
                // enables only save.
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * The background stays the same in both states. Only the text colour and the enabled flag show
     * the state, and enableDisableAddRequestButton follows the same pattern.
     */
    private fun enableDisableSaveButton(state: Boolean) {
        if (state) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(state: Boolean) {
        if (state) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Clears only the two text fields. The spinners, the radio buttons and the stored ids keep
     * their values for the next entry.
     */
    private fun clearForm() {
        edt_goal?.setText("")
        edt_peopleEffected?.setText("")
    }

    private fun showDocumentDialog(data: List<Data>) {

        val activity = requireActivity()
        val dialog = Dialog(activity)
        // The dialog has no title and cannot be cancelled, so it closes only through btn_done.
        // Requesting the title feature before setContentView is the order the dialog API requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        val lp = Objects.requireNonNull(window)?.attributes
        lp?.gravity = Gravity.CENTER
        // Clears the dim-behind flag, so the screen under the dialog is not darkened.
        // requireNonNull throws if the dialog has no window.
        lp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = lp
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        val recyclerView: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        var btnOk: AppCompatButton = dialog.findViewById(R.id.btn_done)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        val adapter = DocumentChecklistAdapter(requireActivity(), data)
        // Check events from each row come back to this fragment through onListItemChecked, which
        // records them in docList or docListEdit.
        adapter.setListener(this)
        recyclerView.adapter = adapter

        btnOk.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                // After an edit that follows a save, the save goes as "editAndSave". noOfPeople is
                // not refreshed on that route, so it keeps the value captured at the first save.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    noOfPeople = edt_peopleEffected?.text.toString()
                    validateViews("save")
                }
            }

            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)

                // Resets everything that links the form to the saved application. The next save is
                // treated as a new add, and the watcher stays quiet until bfyName is set again.
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
                noOfPeople = ""
            }

            R.id.btn_update -> {
                noOfPeople = edt_peopleEffected?.text.toString()
                validateViews("update")
            }
        }
    }

    private fun validateViews(req: String) {
        // Checks sector, then social issue, then people affected, and shows a toast for the first
        // one that fails. Both an empty string and the placeholder label count as no selection.
        if (str_sector != getString(R.string.lbl_pleaseSelect) && str_sector != "") {

            if (str_social != getString(R.string.lbl_pleaseSelect) && str_social != "") {

                if (noOfPeople == "") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.enterNoOfPeople),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only "Entitlements" and "Ranking" lead to a request. In any other mode,
                    // input that passes validation sends nothing and shows no message.
                    if (from == "Entitlements") {
                        addBeneficiaryRequest(req)
                    } else if (from == "Ranking") {
                        editBeneficiaryRequest(req)
                    }
                }

            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_sel_social_issue),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_sector), Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Builds the add payload. The fund-required entry also carries the VRF support flag, as in the
     * edit path.
     */
    private fun addBeneficiaryRequest(req: String) {
        // Setting bfyName here arms the text watcher. From now on any text change marks the form
        // as edited, whether or not the add succeeds.
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        gpId?.let { beneficiary.gpId = it.toInt() }

        var otherDetails: MutableList<OtherDetails> = mutableListOf()
        var otherDetailsSector = OtherDetails()
        var otherDetailsSocial = OtherDetails()
        var otherDetailsPeopleEffected = OtherDetails()
        var otherDetailsGoal = OtherDetails()
        var otherDetailsRadio = OtherDetails()

        // toIntOrNull leaves the key id null when the metadata id is not numeric, for example
        // "abc". The entry is still added with its value.
        otherDetailsSector.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetailsSector.applMdValue = str_sector
        otherDetailsSector.applMdRefId = sectorId

        otherDetailsSocial.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetailsSocial.applMdValue = str_social
        otherDetailsSocial.applMdRefId = socialId

        otherDetailsPeopleEffected.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetailsPeopleEffected.applMdValue = edt_peopleEffected?.text.toString()

        otherDetailsGoal.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetailsGoal.applMdValue = edt_goal?.text.toString()

        if (radio_yes != null && radio_yes!!.isChecked) {
            otherDetailsRadio.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            otherDetailsRadio.applMdValue = "Yes"
        } else {
            otherDetailsRadio.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            otherDetailsRadio.applMdValue = "No"
        }

        // The VRF choice is written on the same fund-required entry: 1/"Yes" when that radio is
        // checked, otherwise 0/"No".
        if (radio_yes_vrf != null && radio_yes_vrf!!.isChecked) {
            otherDetailsRadio.applySupportKeyId = 1
            otherDetailsRadio.applySupportValue = "Yes"
        } else {
            otherDetailsRadio.applySupportKeyId = 0
            otherDetailsRadio.applySupportValue = "No"
        }

        otherDetails.add(0, otherDetailsSector)
        otherDetails.add(1, otherDetailsSocial)
        otherDetails.add(2, otherDetailsPeopleEffected)
        otherDetails.add(3, otherDetailsGoal)
        otherDetails.add(4, otherDetailsRadio)

        val request = Request()
        request.beneficiaries = mutableListOf(beneficiary)

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true

        request.basicDetails = basicDetails

        // Only the add payload sets ranking to "false". The edit payload built by
        // editBeneficiaryRequest leaves it at the model's default.
        request.ranking = "false"
        request.otherDetails = otherDetails
        request.docCheckList = docList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // "editAndSave" goes to the edit path, which rebuilds its own payload keyed by
        // idForRankOrEdit. Only "save" sends the request built here.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        // This local beneficiary hides the field of the same name, so editing never changes the
        // field and never touches its bfyName.
        val beneficiary = Beneficiary()

        if (req == "editAndSave") {
            // The id of the application saved on this screen is used for "editAndSave". "update"
            // uses the application passed to newInstance. A non-numeric idForRankOrEdit leaves the
            // id null.
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }

        beneficiary.forSelf = true

        val otherDetails: MutableList<OtherDetails> = mutableListOf()
        val otherDetailsSector = OtherDetails()
        val otherDetailsSocial = OtherDetails()
        val otherDetailsPeopleEffected = OtherDetails()
        val otherDetailsGoal = OtherDetails()
        val otherDetailsRadio = OtherDetails()

        otherDetailsSector.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetailsSector.applMdValue = str_sector
        otherDetailsSector.applMdRefId = sectorId

        otherDetailsSocial.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetailsSocial.applMdValue = str_social
        otherDetailsSocial.applMdRefId = socialId

        otherDetailsPeopleEffected.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetailsPeopleEffected.applMdValue = edt_peopleEffected?.text.toString()

        otherDetailsGoal.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetailsGoal.applMdValue = edt_goal?.text.toString()

        if (radio_yes != null && radio_yes!!.isChecked) {
            otherDetailsRadio.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            otherDetailsRadio.applMdValue = "Yes"
        } else {
            otherDetailsRadio.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            otherDetailsRadio.applMdValue = "No"
        }

        if (radio_yes_vrf != null && radio_yes_vrf!!.isChecked) {
            otherDetailsRadio.applySupportKeyId = 1
            otherDetailsRadio.applySupportValue = "Yes"
        } else {
            otherDetailsRadio.applySupportKeyId = 0
            otherDetailsRadio.applySupportValue = "No"
        }

        otherDetails.add(0, otherDetailsSector)
        otherDetails.add(1, otherDetailsSocial)
        otherDetails.add(2, otherDetailsPeopleEffected)
        otherDetails.add(3, otherDetailsGoal)
        otherDetails.add(4, otherDetailsRadio)

        val request = Request()
        request.beneficiaries = mutableListOf(beneficiary)

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true

        request.basicDetails = basicDetails
        request.otherDetails = otherDetails
        request.docCheckList = docList

        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request

        editAndUpdate(editRequest, req)
    }

    private fun editAndUpdate(
        editRequest: AddBeneficiaryRequest,
        req: String
    ) {
        // With "editAndSave" this throws if idForRankOrEdit is not numeric. For other requests a
        // missing application gives 0.
        val applicationId = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull()!!
        } else {
            applications?.id ?: 0
        }
        // id stays null when the entitlement id or voId is not an integer, because the DAO is then
        // never called. A null result from the DAO also gives null.
        val id =
            entitlements?.id?.toIntOrNull()?.let {
                voId.toIntOrNull()?.let { it1 ->
                    EntitlementApplicationDao().editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        entId = it,
                        orgId = it1,
                        memId = 0,
                        applId = applicationId
                    )
                }
            }
        // A successful update returns straight to the previous screen; a failed one leaves the
        // screen as it is. Other requests resubmit the edited application for ranking.
        if (req == "update") {
            if (id != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_request_updated),
                    Toast.LENGTH_SHORT
                ).show()
                getNavigationManager()?.navigateBack()
            }
        } else {
            // If id is null, this stores the text "null". submitForRanking then cannot parse it
            // and returns without submitting or navigating, while the buttons below still switch
            // to the saved state.
            idForRankOrEdit = id?.id.toString()
            submitForRanking()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    private fun getMasterData() {
        val masterDataDao = MasterDataDao()
        // Both lists start with a placeholder at index 0 ("Please select" paired with "0" and 0).
        // A spinner position therefore maps straight to idList and mIdList, as long as each entry
        // has both a name and a numeric id.
        val list: List<MasterList>? =
            masterDataDao.getActivityDomain(requireActivity(), userDetails, "9")
        val masterData: MutableList<String> = mutableListOf()
        val idList: MutableList<String> = mutableListOf()
        masterData.add(getString(R.string.lbl_pleaseSelect))
        idList.add("0")

        val mIdList: MutableList<Int> = mutableListOf()
        mIdList.add(0)

        if (list != null) {
            for (i in list.indices) {
                list[i].mstName?.let { masterData.add(it) }
                list[i].id?.let { it1 -> idList.add(it1) }
                list[i].id?.toIntOrNull()?.let { mIdList.add(it) }
            }
        }

        // Replaces the stored sector text with the master name for sectorId, so getPosition can
        // find it in the adapter. If no master entry matches, the stored text stays.
        if (sectorId != null && sectorId != 0) {
            var sector = list?.find { sectorId == it.id?.toIntOrNull() }
            if (sector != null) {
                str_sector = "${sector.mstName}"
            }
        }

        setSectorSpinnerAdapter(masterData, idList, mIdList)
    }

    /*######### Setting Sector Spinner Adaptor ########*/

    private fun setSectorSpinnerAdapter(
        masterData: MutableList<String>,
        idList: MutableList<String>,
        mIdList: MutableList<Int>
    ) {
        // This is always true, because the placeholder is added before the call.
        if (masterData.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, masterData
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_sector?.adapter = dataAdapter

            // getPosition gives -1 when the name is not in the list. The preselection works only
            // when str_sector exactly matches one of the master names.
            if (from == "Ranking" || from == "View") {
                str_sector?.let {
                    val selectionPosition = dataAdapter.getPosition(str_sector)
                    spinner_sector?.setSelection(selectionPosition)
                }
            }

            spinner_sector?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, pos: Int,
                    id: Long
                ) {
                    // A real sector records its name and numeric id and loads that sector's social
                    // issues using the string id at the same position. Choosing the placeholder
                    // clears the two text fields.
                    if (pos > 0) {
                        str_sector = parent.selectedItem.toString()
                        sectorId = mIdList[pos]
                        getMasterDataSocial(idList[pos])
                    } else {
                        edt_peopleEffected?.setText("")
                        edt_goal?.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }


    /*######### Setting Social Issue Spinner Adaptor ########*/

    private fun getMasterDataSocial(selectedId: String) {
        val masterDataDao = MasterDataDao()
        // Loads the social issues for the selected sector's id. A null list leaves the spinner
        // with whatever adapter it already had.
        var list: List<MasterList>? = masterDataDao.getActivity(
            requireActivity(),
            userDetails,
            selectedId
        )

        val masterData: MutableList<String> = mutableListOf()
        masterData.add(getString(R.string.lbl_pleaseSelect))

        val mIdList: MutableList<Int> = mutableListOf()
        mIdList.add(0)

        if (list != null) {
            for (i in list.indices) {
                list[i].mstName?.let { masterData.add(it) }
                list[i].id?.toIntOrNull()?.let { mIdList.add(it) }
            }
        }

        if (socialId != null && socialId != 0) {
            var social = list?.find { socialId == it.id?.toIntOrNull() }
            if (social != null) {
                str_social = "${social.mstName}"

            }
        }

        // The raw list is passed along because the selection handler reads mstAddlData from it.
        // This works because spinner position minus one is the list index.
        list?.let { setSocialSpinnerAdapter(masterData, it, mIdList) }
    }

    private fun getMasterData(dropDown: String, parentId: String) {
        val masterDataDao = MasterDataDao()
        // A parentId that is not numeric is passed as null. The result is handled the same way as
        // in getMasterDataSocial, including resolving socialId to its name.
        var list: List<MasterList>? = masterDataDao.getMasterDataByTypeWithParent(
            requireActivity(),
            userDetails,
            parentId.toIntOrNull(),
            dropDown
        )

        val masterData: MutableList<String> = mutableListOf()
        masterData.add(getString(R.string.lbl_pleaseSelect))

        val mIdList: MutableList<Int> = mutableListOf()
        mIdList.add(0)

        if (list != null) {
            for (i in list.indices) {
                list[i].mstName?.let { masterData.add(it) }
                list[i].id?.toIntOrNull()?.let { mIdList.add(it) }
            }
        }

        if (socialId != null && socialId != 0) {
            var social = list?.find { socialId == it.id?.toIntOrNull() }
            if (social != null) {
                str_social = "${social.mstName}"

            }
        }

        list?.let { setSocialSpinnerAdapter(masterData, it, mIdList) }
    }

    private fun setSocialSpinnerAdapter(
        masterData: MutableList<String>,
        list: List<MasterList>,
        mIdList: MutableList<Int>
    ) {
        if (masterData.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, masterData
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_socialIssue?.adapter = dataAdapter

            if (from == "Ranking" || from == "View") {
                str_social?.let {
                    val selectionPosition = dataAdapter.getPosition(str_social)
                    spinner_socialIssue?.setSelection(selectionPosition)
                }
            }

            spinner_socialIssue?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?,
                    pos: Int, id: Long
                ) {
                    if (pos > 0) {
                        str_social = parent.selectedItem.toString()
                        socialId = mIdList[pos]

                        try {
                            // pos - 1 skips the placeholder: spinner position 3 reads list[2].
                            // This offset holds only when every entry has a name, or the names are
                            // shifted against the list.
                            if (list[pos - 1].mstAddlData != null) {
                                val mstAddl = list[pos - 1].mstAddlData
                                mstAddl?.let {
                                    // mstAddlData is turned back into JSON text with toString and
                                    // parsed again. Its people-affected and goal values then fill
                                    // the form.
                                    val data = Gson().fromJson(it.toString(), MstAddlData::class.java)
                                    setDataToViews(data.peopleAffected, data.goal)
                                }
                            }
                        } catch (e: Exception) {
                            // A parse or index failure is only logged, and the text fields keep
                            // their current contents.
                            Timber.tag("Exception").d("" + e)
                        }

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

    private fun setDataToViews(peopleEffected: String?, goal: String?) {
        peopleEffected?.let {
            // This one exact marker shows "N/A" and locks the field against focus. Any other value
            // unlocks the field again.
            if (it == "Automatically N/A") {
                edt_peopleEffected?.setText("N/A")
                edt_peopleEffected?.isFocusable = false
                edt_peopleEffected?.isFocusableInTouchMode = false
            } else {
                // The saved value is put back once and then cleared, so changing the social issue
                // later blanks the field instead of restoring the old value.
                if (str_peopleEffected != "") {
                    edt_peopleEffected?.setText(str_peopleEffected)
                    str_peopleEffected = ""
                } else {
                    edt_peopleEffected?.setText("")
                }
                edt_peopleEffected?.isFocusable = true
                edt_peopleEffected?.isFocusableInTouchMode = true
            }
        }
        // A null goal leaves the current goal text in place. An empty string clears it.
        goal?.let { edt_goal?.setText(it) }
    }

    /* #### Fetching All Metadata ##### */
    private fun getMetaData_2() {
        // toString on a null entitlement id passes the text "null" to the DAO instead of null.
        val metaData = EntitlementDao().getMetaDataList(requireActivity(), entitlements?.id.toString(),userDetails)
        this.metaData = metaData
    }


    /* ################################# Request to Add, Edit, and Save Beneficiary ############################### */

    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entitlementId = entitlements?.id.toString()
        // The DAO is called only when both the entitlement id and voId parse as integers.
        // Otherwise the result is null and nothing follows.
        val beneficiaryId: EntitlementApplication? =
            entitlementId.toIntOrNull()?.let {
                voId.toIntOrNull()?.let { it1 ->
                    EntitlementApplicationDao().addEntitlementRequest(
                        requireActivity(),
                        userDetails, addRequest, it,
                        it1, 0
                    )
                }
            }

        // A null result shows no message and leaves the buttons and idForRankOrEdit unchanged.
        beneficiaryId?.let {
            idForRankOrEdit = beneficiaryId.id.toString()

            submitForRanking()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    private fun submitForRanking() {
        // Returns at once when idForRankOrEdit is empty or not numeric, for example "" or "null".
        // In that case nothing is submitted, shown or navigated.
        val id: Int? = idForRankOrEdit?.toIntOrNull() ?: return
        EntitlementApplicationRankingDao().submitForRanking(
            requireActivity(),
            id!!,
            userDetails
        )

        // The confirmation dialog is shown, and then the screen navigates back straight away,
        // without waiting for btn_done.
        showCustomSave()

        getNavigationManager()?.navigateBack()
    }

    private fun showCustomSave() {
        val activity = requireActivity()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        var btnOk: AppCompatButton = dialog.findViewById(R.id.btn_done)

        btnOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Row selections and long presses from the checklist adapter are ignored. Only check changes
     * are handled.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }


    // Records the checked state of a document in the document checklist

    override fun onListItemChecked(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: String
    ) {
        // A data value that is not Data makes this cast throw a ClassCastException.
        val documentChecklist = data as Data
        if (from == "Ranking") {
            val doc = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            doc.ckId = documentChecklist.id
            doc.ckCheckStatus = documentChecklist.status
            doc.isVerified = true

            // set replaces an existing entry and never appends, so position must be below the list
            // size or this throws IndexOutOfBoundsException. The same holds for docList below.
            docListEdit[position] = doc
        } else {
            val doc = DocChecklist()
            doc.ckId = documentChecklist.id
            doc.ckCheckStatus = documentChecklist.status
            doc.isVerified = true

            docList[position] = doc
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {

    }

    /**
     * The host activity must implement this interface for onAttach to accept it.
     */
    interface FIListener: FragmentInteractionListener
}
