/*
 * Shows a beneficiary form for one entitlement in one of three modes picked by the companion's
 * from value: "Ranking" edits a stored application and shows only Update, "View" shows the stored
 * values and a Submit that only navigates back, and any other value starts a new entry with Save,
 * Add request and Submit. newInstance stores the entitlement and application in companion fields,
 * and onCreateView then reads them to fill the header, the form and the document checklist. Save,
 * edit and update all run through validateViews. That builds one beneficiary, two metadata answers
 * and docList into an AddBeneficiaryRequest and hands it to a DAO. The id the DAO returns is kept
 * in idForRankOrEdit and is used by later edits and by submitForRanking.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class GPEntitlementDPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Set in onAttach from the host context, and used in onStart to set up the toolbar.
     */
    lateinit var mListener: FIListener
    /**
     * Becomes true when a form field changes after a beneficiary has been built, so the next Save
     * runs as "editAndSave" against the saved row. A successful save and Add request set it back
     * to false.
     */
    var isSaved = false

    /**
     * Assigned first in onCreateView because getMetaData_2, docCheck and every DAO call pass it
     * along.
     */
    lateinit var userDetails: UserDetails

    override fun onDetach() {
        super.onDetach()

    }

    /**
     * The host must implement FIListener, or attaching throws a RuntimeException, so mListener is
     * always set before onStart runs.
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
     * The title follows from: "Members" gets the add title, "Ranking" the edit title, and every
     * other value, "Entitlements" included, the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from == "Members") {

            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))

        } else if (from == "Ranking") {

            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))

        } else {

            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))

        }
    }


    /**
     * These view references stay null until initViews looks them up, so each use goes through a
     * safe call.
     */
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var txt_scheme_title: TextView? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_beneficiary: EditText? = null
    var edt_age: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_member: EditText? = null
    /**
     * Loaded by getMetaData_2 for the current entitlement. The request builders read index 0 as
     * the bank-account key and index 1 as the document-correction key.
     */
    var metaData: List<Metadata>? = null

    /**
     * Empty until a save or edit succeeds. After that it holds the returned row id as text, which
     * editAndSave and submitForRanking turn back into an Int.
     */
    var idForRankOrEdit: String = ""

    /**
     * Set only by tapping the document-check text outside View mode. Save refuses to run while it
     * is false.
     */
    private var isDocCheked = false
    /**
     * The single beneficiary this form edits. Its bfyName stays null until a request is built, and
     * that is what lets the text watchers mark the form as changed.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Holds one entry per checklist row, built in docCheck, replaced by position in
     * onListItemChecked and sent as docCheckList with every request.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        ArrayList()

    /**
     * These fields belong to the class, not to one fragment, so every instance reads the values
     * stored by the latest newInstance call.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPEntitlementDPFragment {
            val fragment = GPEntitlementDPFragment()
            from = fromWhere

            // For "Entitlements" only entitlements is replaced, and applications keeps whatever an
            // earlier call stored. Every other fromWhere needs data2 to be an
            // EntitlementApplication, or the cast throws ClassCastException.
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication

            }

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_entitlement_gp_dp,
            container, false
        )
        // Throws if no user details are stored.
        userDetails = getUserDetails()!!
        initTopViewsAndValues(view!!)
        initViews(view)
        docCheck(view!!)
        return view
    }

    private fun initTopViewsAndValues(root: View) {

        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val txtGpName = root.findViewById<TextView>(R.id.gp_name)

        // The header text comes from the "crp_name" and "gp_name" preference keys, not from the
        // entitlement.
        txtName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))


        txtGpName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "gp_name"))


    }

    private fun initViews(root: View) {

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
        edt_member = root.findViewById(R.id.edt_member)
        edt_age = root.findViewById(R.id.edt_age)

        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        radio_yesBankAcc = root.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = root.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root.findViewById(R.id.radio_noDoc)

        txt_scheme_title?.setText(entitlements?.entName)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Loads metaData before any button can be pressed, because the request builders index into
        // it.
        getMetaData_2()

        // Ranking mode loads the first beneficiary and the metadata answers of the stored
        // application into the form, and only Update is shown.
        if (from == "Ranking") {

            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if (isAdded) {
                // If the "mc_count" preference is missing, the Update button keeps the look and
                // enabled state it has in the layout.
                val rankCount: String? = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (rankCount != null) {
                    if (rankCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.setEnabled(false)

                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.setEnabled(true)


                    }
                }

                // Every field comes from beneficiaries[0], so the application must hold at least
                // one beneficiary.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)


                // When bfyIsAMember is 1, Self is checked. Any other non-null value checks
                // Beneficiary, and null leaves both radios as they are in the layout.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember != 1) {
                        radio_self?.isChecked = false
                        radio_beneficiary?.isChecked = true
                    } else {
                        radio_self?.isChecked = true
                        radio_beneficiary?.isChecked = false

                    }
                }


                // Each metadata row is matched by key name, including the trailing space. For a
                // matching row, a value of "Yes" checks the Yes radio and any other value checks
                // No, so a row with value "No" or null ends up on No.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount ") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesBankAcc?.isChecked = true
                            radio_noBankAcc?.isChecked = false
                        } else {
                            radio_yesBankAcc?.isChecked = false
                            radio_noBankAcc?.isChecked = true
                        }
                    }

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesDoc?.isChecked = true
                            radio_noDoc?.isChecked = false
                        } else {
                            radio_yesDoc?.isChecked = false
                            radio_noDoc?.isChecked = true
                        }

                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)


            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != 1) {
                    radio_self?.isChecked = false
                    radio_beneficiary?.isChecked = true
                } else {
                    radio_self?.isChecked = true
                    radio_beneficiary?.isChecked = false

                }
            }

            // Here a null or empty metadata list skips the loop, and both Yes/No pairs keep their
            // layout state.
            if (applications?.metadata?.isNotEmpty() == true) {

                for (i in 0 until applications?.metadata?.size!!) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount ") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesBankAcc?.isChecked = true
                            radio_noBankAcc?.isChecked = false
                        } else {
                            radio_yesBankAcc?.isChecked = false
                            radio_noBankAcc?.isChecked = true
                        }
                    }

                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                            radio_yesDoc?.isChecked = true
                            radio_noDoc?.isChecked = false
                        } else {
                            radio_yesDoc?.isChecked = false
                            radio_noDoc?.isChecked = true
                        }

                    }
                }
            }
        } else {
            // New-entry mode defaults both questions to No. Save starts enabled, while Add request
            // and Submit stay disabled until a save succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Change watchers are attached only in new-entry mode, so edits in Ranking or View
            // never touch isSaved.
            edt_member?.textChangeCaptures()
            edt_beneficiary?.textChangeCaptures()
            edt_head?.textChangeCaptures()
            edt_age?.textChangeCaptures()
            edt_nameOfShg?.textChangeCaptures()
            edt_number?.textChangeCaptures()
            edt_name?.textChangeCaptures()

        }


    }


    /**
     * An edit counts as unsaved only once beneficiary.bfyName is non-null, that is, after a
     * request has been built. At that point Save is enabled and Add request and Submit are
     * disabled again. Before the first save, typing changes nothing here.
     */
    private fun EditText.textChangeCaptures() {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(isSaved)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Both states use the same background, so only the text colour and the enabled flag show the
     * difference. The parameter hides the isSaved field inside this method.
     */
    private fun enableDisableSaveButton(isSaved: Boolean) {
        if (isSaved) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.setEnabled(true)
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.setEnabled(false)
        }

    }

    private fun enableDisableAddRequestButton(isAddReq: Boolean) {
        if (isAddReq) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.setEnabled(true)
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.setEnabled(false)
        }

    }

    /**
     * Unlike Save and Add request, Submit switches between two drawables as well as the text
     * colour.
     */
    private fun enableDisableSubmitButton(isSubmit: Boolean) {
        if (isSubmit) {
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
     * Only the ward number and ward name are cleared, so the head, age, name and SHG fields carry
     * over to the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * Loads the checklist for the current entitlement and sets up docList to match it row for row.
     * It also wires the text that opens the checklist dialog.
     */
    private fun docCheck(root: View) {

        val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkBox = root.findViewById<CheckBox>(R.id.checkbox_docCheck)

        val entitlementDao = EntitlementDao()
        var docCheckList: List<DocCheckList>? = entitlementDao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )

        docList = ArrayList()

        // One placeholder per checklist row, with status 0 and id 0, so onListItemChecked can set
        // any position, and a row never touched is sent as verified but unchecked unless a saved
        // status is copied in below.
        for (i in 0 until (docCheckList?.size ?: 0)) {
            val data = DocChecklist()
            data.isVerified = true
            data.ckCheckStatus = 0
            data.ckId = 0
            docList.add(i, data)

        }


        // Saved statuses are copied by position into both the checklist rows the dialog shows and
        // docList, so entry i of the saved list lines up with row i. A ckId that is not numeric
        // becomes a null id.
        if (from == "View" || from == "Ranking") {

            // In View mode the checkbox is hidden. In Ranking mode it is shown but not ticked, so
            // isDocCheked stays false until the text is tapped.
            checkBox.visibility = if (from == "View") View.GONE else View.VISIBLE

            val appDocCheckList = applications?.docCheckList
            if (appDocCheckList != null) {
                for (i in 0 until appDocCheckList.size) {
                    docCheckList?.get(i)?.id = appDocCheckList[i].ckId?.toIntOrNull()

                    docCheckList?.get(i)?.status = appDocCheckList[i].ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            }
        } else {
            checkBox.visibility = View.VISIBLE
        }

        // Outside View mode, tapping both opens the dialog and marks the checklist as done.
        // Because of that, Save is allowed even if no row was changed.
        txtDocCheck.setOnClickListener {
            if (from == "View") {
                if (docCheckList != null) showDocumentDialog(docCheckList)
            } else {
                if (docCheckList != null) showDocumentDialog(docCheckList)
                checkBox.isChecked = true
                isDocCheked = true
            }
        }
    }

    /**
     * The rows handed to the adapter are the same objects docCheck filled, so saved statuses show
     * up in the dialog. The fragment is set as the listener, so each row check reaches
     * onListItemChecked.
     */
    private fun showDocumentDialog(
        docChecklist: List<DocCheckList>
    ) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        // The dialog is not cancelable, so Done is the only way to close it.
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit, leaving the screen behind the dialog undimmed, and
        // keeps every other flag.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btnDone = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val checklistAdapter =
            requireActivity()?.let { DocChecklistAdapter(it, docChecklist) }
        checklistAdapter?.setListener(this)
        recyclerView.adapter = checklistAdapter


        btnDone.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only closes the screen. Everywhere else it submits the saved
                // row for ranking.
                if (from == "View") {

                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()


                }
            }
            R.id.btn_save -> {
                // Save needs the checklist to have been opened first. It runs as "editAndSave"
                // when the form changed after a save, and as "save" otherwise.
                if (isDocCheked) {

                    if (isSaved) {
                        validateViews("editAndSave")
                    } else {
                        validateViews("save")

                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT
                    ).show()
                }

            }
            // Add request clears the form for another beneficiary and goes back to the unsaved
            // state, with only Save enabled.
            R.id.btn_addRequest -> {

                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                // This has to come after clearForm. Its setText calls fire the watchers while the
                // old beneficiary still has a name, which sets isSaved to true, and this line sets
                // it back to false.
                isSaved = false
                beneficiary = Beneficiary()
            }
            // Update comes only from Ranking mode, so validateViews sends it to
            // editBeneficiaryRequest.
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks run in order, and the first empty field shows its toast and stops. The beneficiary
     * and member names are checked only while their fields are visible, but the head, ward number
     * and age are always checked.
     */
    private fun validateViews(req: String) {

        if (edt_beneficiary?.isVisible == true) {
            if (edt_beneficiary?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }

        if (edt_member?.isVisible == true) {

            if (edt_member?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_MemName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }

        if (edt_head?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()

        } else if (edt_number?.text.toString() == "") {

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()

        } else if (edt_age?.text.toString() == "") {

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_age),
                Toast.LENGTH_SHORT
            ).show()

        } else {
            // An age that is not numeric counts as 0, so "abc" and "17" are both rejected and "18"
            // passes. Once the age passes, "Entitlements" adds and "Ranking" edits, and any other
            // from value stops here without a request.
            if ((edt_age?.text.toString().toIntOrNull() ?: 0) >= 18) {

                if (from == "Entitlements") {
                    addBeneficiaryRequest(req)
                } else if (from == "Ranking") {
                    editBeneficiaryRequest(req)

                }

            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_validAge),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }

    }

    /**
     * Fetches the metadata keys for the current entitlement, which the two request builders read
     * by position.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
            entitlementDao.getMetaDataList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )
    }

    /**
     * Builds a one-beneficiary request from the form, changing the shared beneficiary field as it
     * goes. The name comes from the beneficiary field when the Beneficiary radio is checked and
     * from the member field otherwise, and isForSelf is the opposite of that radio. A ward number
     * that is not numeric becomes null.
     */
    private fun addBeneficiaryRequest(req: String) {

        val beneficiaryList: MutableList<Beneficiary> = ArrayList()

        beneficiary?.bfyName = if (radio_beneficiary?.isChecked == true) edt_beneficiary?.text.toString() else edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_name?.text.toString()
        beneficiary?.bfyWardNo = (edt_number?.text.toString()).toIntOrNull()
        beneficiary?.bfyAge = (edt_age?.text.toString()).toIntOrNull()
        beneficiary?.isForSelf = radio_beneficiary?.isChecked != true

        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request?.beneficiaries = beneficiaryList

        val basicDetails = BasicDetails()
        basicDetails?.isVoRequest = true
        request?.basicDetails = basicDetails

        val otherDetailList: MutableList<OtherDetails> = ArrayList()
        val bankAccDetail: OtherDetails
        val docDetail: OtherDetails
        bankAccDetail = OtherDetails()
        docDetail = OtherDetails()

        // Index 0 of metaData is used as the bank-account key and index 1 as the
        // document-correction key, so the list must hold at least two entries in that order. The
        // values are "Yes" when the matching Yes radio is checked and empty otherwise.
        bankAccDetail?.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        bankAccDetail?.applMdValue = if (radio_yesBankAcc?.isChecked == true) "Yes" else ""

        docDetail?.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        docDetail.applMdValue = if (radio_yesDoc?.isChecked == true) "Yes" else ""


        otherDetailList.add(0, bankAccDetail)
        otherDetailList.add(1, docDetail)

        // ranking is always sent as the text "false".
        request?.ranking = "false"
        request?.docCheckList = docList
        request?.otherDetails = otherDetailList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest?.request = request

        // A save after edits goes to editBeneficiaryRequest, which builds its own request carrying
        // the id of the row saved earlier.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            //For add Beneficiary
            addBeneficiary(addBeneficiaryRequest)

        }

    }

    /**
     * Fills the same request as addBeneficiaryRequest, but first gives the beneficiary an id. For
     * "editAndSave" that id comes from idForRankOrEdit, the row saved in this session. Otherwise
     * it comes from the stored application's first beneficiary.
     */
    private fun editBeneficiaryRequest(req: String) {

        val beneficiaryList: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave") {
            beneficiary?.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary?.id = applications?.beneficiaries?.get(0)?.id

        }

        beneficiary?.bfyName = if (radio_beneficiary?.isChecked == true) edt_beneficiary?.text.toString() else edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_name?.text.toString()
        beneficiary?.bfyWardNo = (edt_number?.text.toString()).toIntOrNull()
        beneficiary?.bfyAge = (edt_age?.text.toString()).toIntOrNull()
        beneficiary?.isForSelf = radio_beneficiary?.isChecked != true

        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request?.beneficiaries = beneficiaryList

        val basicDetails = BasicDetails()
        basicDetails?.isVoRequest = true
        request?.basicDetails = basicDetails

        val otherDetailList: MutableList<OtherDetails> = ArrayList()
        val bankAccDetail: OtherDetails
        val docDetail: OtherDetails
        bankAccDetail = OtherDetails()
        docDetail = OtherDetails()

        // Uses the same metaData positions as addBeneficiaryRequest: 0 for the bank account and 1
        // for document correction.
        bankAccDetail?.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()

        bankAccDetail?.applMdValue = if (radio_yesBankAcc?.isChecked == true) "Yes" else ""

        docDetail?.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        docDetail.applMdValue = if (radio_yesDoc?.isChecked == true) "Yes" else ""


        otherDetailList.add(0, bankAccDetail)
        otherDetailList.add(1, docDetail)

        request?.ranking = "false"
        request?.docCheckList = docList

        request?.otherDetails = otherDetailList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest?.request = request

        editAndUpdate(addBeneficiaryRequest, req)

    }

    /**
     * The DAO is called only when both the entitlement id and getGpId() parse as Ints. Otherwise
     * the result is null, and no toast or button change follows.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entitlementId = entitlements?.id.toString()
        val entitlementApplicationDao = EntitlementApplicationDao()
        val beneficiaryList = entitlementId.toIntOrNull()?.let { entId ->
            getGpId().toIntOrNull()?.let { gpId ->
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entId,
                    gpId,
                    0
                )
            }
        }
        // On success the returned id is kept for later edits and ranking. The form goes back to
        // the saved state: Save is disabled, and Add request and Submit are enabled.
        if (beneficiaryList != null) {
            idForRankOrEdit = beneficiaryList?.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(isSaved)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Picks the row to edit. "editAndSave" uses the id saved in this session and "update" uses the
     * stored application's id, and either falls back to 0 when missing. As in addBeneficiary, the
     * DAO is called only when the entitlement and GP ids both parse as Ints.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val requestId =
            if (req == "editAndSave") {
                idForRankOrEdit.toIntOrNull() ?: 0
            } else {
                applications?.id ?: 0
            }
        val entitlementId = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val editEntitlementApplicationResponse = entitlementId?.toIntOrNull()?.let { entId ->
            getGpId().toIntOrNull()?.let { gpId ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entId,
                    gpId,
                    0,
                    requestId
                )
            }
        }

        // The success toast and navigation happen only when the DAO returned a response.
        if (editEntitlementApplicationResponse == null) return
        // An update from Ranking mode closes the screen. A save after edits stays on the form and
        // switches back to the saved-button state.
        if (req == "update") {

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            ).show()

            getNavigationManager()?.navigateBack()

        } else {

            // Keeps the id of the edited row so later edits and submitForRanking target it.
            idForRankOrEdit = editEntitlementApplicationResponse?.id.toString()

            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(isSaved)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)

        }
    }

    /**
     * The DAO call needs idForRankOrEdit to parse as an Int, so before any save it is skipped. The
     * toast and navigation back still run either way.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            entitlementApplicationRankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack()

    }

    /**
     * The contract the host activity must implement. In this code it adds nothing to
     * FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {

    }

    override fun onListItemSelected(itemId: Int, data: Any) {


    }

    /**
     * Called by the checklist adapter for each row check. data must be a DocCheckList, or the cast
     * throws. The new entry takes its id and status from that row object rather than from the
     * checked argument. position must fall within docList, which docCheck sized to the checklist.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {


        val data = data as DocCheckList

        val docCheck = DocChecklist()
        docCheck?.ckId = data.id
        docCheck?.ckCheckStatus = data.status
        docCheck?.isVerified = true

        docList.set(position, docCheck)


    }

    /**
     * Long presses on checklist rows do nothing here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }
}
