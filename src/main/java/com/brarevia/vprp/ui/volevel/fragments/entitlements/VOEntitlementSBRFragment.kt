/*
 * Shows an entitlement scheme's beneficiary form with a document checklist, and lets a VO-level
 * user add a beneficiary, edit one queued for ranking, or view one read-only. The mode string and
 * the scheme and application objects live in companion fields that newInstance sets; onStart,
 * initViews, setAdapter, docCheck and validateViews all branch on them. onCreateView loads the
 * checklist into the adapter, initViews sets buttons and fields for the mode, and docCheck builds
 * docList, which has one entry per checklist row. Button clicks then run validateViews, one of the
 * request builders, and a DAO save or edit, and finally submitForRanking. isSaved,
 * idForRankOrEdit, beneficiary and docList carry the state between these steps.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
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
import android.widget.FrameLayout
import android.widget.RadioButton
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
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Also receives per-row checklist callbacks from DocChecklistAdapter through onListItemChecked,
 * which keeps docList in step with the rows the user ticks.
 */
class VOEntitlementSBRFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Which of the four action buttons are visible depends on the mode chosen in initViews; the
     * add flow moves the enabled state between Save, Add request and Submit.
     */
    var btn_addRequest: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_beneficiary: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    /**
     * Member name field; its text becomes bfyName in both request builders, whichever radio button
     * is selected.
     */
    var edt_member: EditText? = null
    var edt_ward_name: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    /**
     * Overlay above the member field; tapping it opens the non-SHG list dialog, which fills
     * member, head, ward number, ward name and age.
     */
    private var clickableOverlay: FrameLayout? = null
    /**
     * Set to true by a text watcher once the current beneficiary has been saved and then edited,
     * so the next Save goes through "editAndSave" and does not add a second record; a successful
     * save or a reset sets it back to false.
     */
    var isSaved: Boolean = false
    /**
     * Mirrors the document checkbox; docCheck sets it to true, and while it is false validateViews
     * stops with a toast.
     */
    var isDocCheked: Boolean = false
    /**
     * Id of the application record saved in this session, stored as text; editAndSave and
     * submitForRanking parse it, and text that is empty or not numeric gives null there.
     */
    var idForRankOrEdit: String = ""
    lateinit var userDetails: UserDetails
    lateinit var voId: String


    /**
     * Host activity callbacks, assigned in onAttach; onStart uses them, so they must exist before
     * the fragment starts.
     */
    lateinit var mListener: FIListener

    /**
     * Beneficiary being built; the request builders fill it in again from the fields, and both Add
     * request and the beneficiary radio button replace it with a new instance.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * One entry per checklist row, indexed like the adapter rows; docCheck seeds it and
     * onListItemChecked replaces entries by position, and it is sent as the request's
     * docCheckList.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()


    var recycler_doc: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host does not implement FIListener, since every toolbar call in
        // onStart goes through mListener.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    /**
     * Sets up the toolbar each time the fragment starts; any mode other than "Entitlements" or
     * "Ranking" gets the view title.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        if (from.equals("Entitlements", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    companion object {
        /**
         * These fields are static, so every instance shares them, and the latest newInstance call
         * decides the mode and data for the next fragment created.
         */
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        /**
         * In "Entitlements" mode only the scheme is stored and applications keeps whatever it held
         * before; every other mode also needs data2 as the application. A null or wrongly typed
         * argument makes the cast throw.
         */
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?
        ): VOEntitlementSBRFragment {
            from = fromWhere
            if (from.equals("Entitlements", false)) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementSBRFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup order matters here: userDetails and voId must be set before docCheck and the DAO
        // calls use them, and initViews must run before docCheck.
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_sbr, container, false)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)


        mlayoutManager = LinearLayoutManager(requireActivity())
        edt_member = view.findViewById(R.id.edt_member)
        edt_ward_name = view.findViewById(R.id.edt_ward_name)


        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        userDetails = getUserDetails()
        voId = getVoId()
        // The entitlement id is passed as text, so a missing scheme gives the string "null"; if
        // the DAO returns null, no adapter is attached and the checklist stays empty.
        val list =
            EntitlementDao().getDocCheckList(requireActivity(), "${entitlements?.id}", userDetails)

        if (list != null) {
            setAdapter(list)
        }

        initViews(view)
        docCheck(view)

        return view
    }

    /**
     * Makes this fragment the adapter's listener so that checkbox changes reach onListItemChecked.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {


        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)

        // When editing for ranking, the application's stored checklist goes to the adapter's
        // initializeStatus before the adapter is attached.
        if (from.equals("Ranking", false)) {

            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }

        recycler_doc?.adapter = dialogAdapter

    }

    private fun initViews(v: View) {

        btn_submit = v.findViewById(R.id.btn_submit)
        btn_save = v.findViewById(R.id.btn_save)
        btn_addRequest = v.findViewById(R.id.btn_addRequest)
        btn_update = v.findViewById(R.id.btn_update)
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = v.findViewById(R.id.edt_beneficiary)
        edt_head = v.findViewById(R.id.edt_head)
        edt_nameOfShg = v.findViewById(R.id.edt_nameOfShg)
        edt_number = v.findViewById(R.id.edt_number)
        edt_name = v.findViewById(R.id.edt_name)
        edt_age = v.findViewById(R.id.edt_age)
        radio_self = v.findViewById(R.id.radio_self)
        radio_beneficiary = v.findViewById(R.id.radio_beneficiary)
        clickableOverlay = v.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)

        txt_scheme_title?.setText(entitlements?.entName)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Ranking mode shows only Update and fills the form from the first beneficiary of the
        // stored application, so that list must hold at least one entry.
        if (from.equals("Ranking", false)) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            val preference = VprpPreference.instance
            val get_gpCount = preference?.getString(context, "gp_count")
            if (get_gpCount != null) {
                // gp_count is compared as a string, character by character: "3" > "0" disables
                // Update, "0" keeps it enabled, and "-1" sorts below "0" and also keeps it
                // enabled. When the preference is absent, the button keeps its layout state.
                if (get_gpCount > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_update?.isEnabled = true
                }
            }

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            // The ward number and age go through string templates, so a null value shows as the
            // text "null".
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)

            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

        } else if (from.equals("View", false)) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)

            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)


            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_age)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_beneficiary)
        }

    }

    /**
     * Every edit to a watched field after a save marks the form as edited and disabled again. A
     * text change also comes from setText, so clearForm and the overlay dialog trigger it too.
     */
    private fun textChangeCaptures(field: EditText?) {
        field?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // bfyName is non-null only after a request builder has filled in the beneficiary,
                // so typing before the first save does nothing here.
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)

                }

            }

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
        })
    }

    /**
     * Both branches set the square drawable first. Enabled tints it with button_color; disabled
     * replaces the background with a solid grey colour.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val colorFromResources = ContextCompat.getColor(requireContext(), R.color.button_color)
            val colorStateList = ColorStateList.valueOf(colorFromResources)
            btn_save?.backgroundTintList = colorStateList
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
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
     * Submit is blue and rounded only while enabled, which in the add flow means right after a
     * successful save or edit.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears only the ward number and name fields; member, head, age and ward name keep their text
     * for the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * Selects "self" and shows the member field; the listeners then switch which name field is
     * visible whenever a radio button is selected.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE

        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
            }
        }
        // Choosing the beneficiary option starts a new unsaved record. Ranking mode fills head and
        // age again from the stored application, and other modes clear them.
        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                if (from.equals("Ranking", false)) {
                    edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    edt_head?.setText("")
                    edt_age?.setText("")
                }

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)

                isSaved = false
                beneficiary = Beneficiary()

            }
        }
    }

    /**
     * docList must line up with the checklist rows, so it first gets one placeholder per received
     * item, each verified with status 0 and id 0; the mode branches then copy stored values over
     * it.
     */
    private fun docCheck(view: View) {
        val txtCheck: TextView = view.findViewById(R.id.txt_docCheck)
        val check: CheckBox = view.findViewById(R.id.checkbox_docCheck)

        val docListReceived = VOEntMediator().getDocCheckList(
            requireActivity(), "${entitlements?.id}", userDetails, DownloadHolder.downloadResponse
        )
        docList = ArrayList()
        for (list in 0 until (docListReceived?.size ?: 0)) {
            val docChecked = DocChecklist()
            docChecked.isVerified = true
            docChecked.ckCheckStatus = 0
            docChecked.ckId = 0
            docList.add(list, docChecked)
        }
        // View mode hides the checkbox and writes stored ids and statuses onto the mediator's
        // items by index; the stored list must not be longer than the received list. A ckId that
        // is not numeric becomes null.
        if (from.equals("View", false)) {
            check.visibility = View.GONE
            val listShare = applications?.docCheckList
            for (list in 0 until (listShare?.size ?: 0)) {
                if (docListReceived != null) {
                    docListReceived[list]?.id = listShare?.get(list)?.ckId?.toIntOrNull()
                }
                if (docListReceived != null) {
                    docListReceived[list]?.status = listShare?.get(list)?.ckCheckStatus
                }
            }
        } else if (from.equals("Ranking", false)) {
            check.visibility = View.VISIBLE
            val listShare = applications?.docCheckList
            for (list in 0 until (listShare?.size ?: 0)) {
                if (docListReceived != null) {
                    docListReceived[list]?.id = listShare?.get(list)?.ckId?.toIntOrNull()
                }
                if (docListReceived != null) {
                    docListReceived[list]?.status = listShare?.get(list)?.ckCheckStatus
                    docList[list].ckId = docListReceived[list]?.id
                    docList[list].ckCheckStatus = docListReceived[list]?.status
                }
            }
        } else {
            check.visibility = View.VISIBLE
        }


        // The checkbox starts checked for every mode, so validation passes unless the user unticks
        // it.
        check.isChecked = true
        isDocCheked = true
        check.setOnCheckedChangeListener { _, isChecked -> isDocCheked = isChecked }
    }


    /**
     * Confirmation after the first successful add; pressing its button closes the dialog and
     * leaves the screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn = dialog.findViewById(R.id.btn_done) as AppCompatButton
        btn.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }

        dialog.show()
    }

    /**
     * Shows the checklist in a dialog that cannot be cancelled and has the same listener, so ticks
     * made there also update docList.
     */
    private fun showDocumentDialog(listDoc: List<DocCheckList>) {
        // custom dialog
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.attributes
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER
            // Removes only the dim flag from the window flags by ANDing with its inverse: flags
            // 0x6 AND NOT 0x2 gives 0x4, and every other flag is kept.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
        window?.attributes = wlp
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recycler_dialog = dialog.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btnDone = dialog.findViewById(R.id.btn_done) as AppCompatButton
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog.hasFixedSize()
        recycler_dialog.layoutManager = mLayoutManager
        recycler_dialog.itemAnimator = DefaultItemAnimator()
        val dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter.setListener(this)
        recycler_dialog.adapter = dialogAdapter
        btnDone.setOnClickListener { dialog.dismiss() }


        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Submit means "go back" in View mode; in the other modes it queues the saved record
            // for ranking.
            R.id.btn_submit -> {
                if (from.equals("View", false)) {
                    //go back
                    navigationManager?.navigateBack()
                } else {
                    //Submit for ranking
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // A record that was saved and then edited is saved again under its stored id;
                // otherwise Save creates a new record.
                if (isSaved) validateViews("editAndSave") else validateViews("save")
            }
            R.id.btn_addRequest -> {
                // clearForm fires the text watchers while the old beneficiary still has a name,
                // which briefly sets isSaved to true; the steps below set it back to false and
                // start a new Beneficiary.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }

            R.id.clickableOverlay -> {
                showNonShgListDialogEnt(
                    requireContext(),
                    requireActivity(),
                    edt_member,
                    edt_head,
                    edt_number,
                    edt_ward_name,
                    edt_age,
                    userDetails,
                    voId
                )
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: visible name field,
     * household head, ward number, age, age of at least 18, then the document checkbox. Only
     * "Entitlements" and "Ranking" modes go on to build a request.
     */
    private fun validateViews(request: String) {
        if (edt_beneficiary?.visibility == View.VISIBLE && "${edt_beneficiary?.text}" == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT
            ).show()
        } else if (edt_member?.visibility == View.VISIBLE && "${edt_member?.text}" == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT
            ).show()
        } else if ("${edt_head?.text}" == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT)
                .show()
        } else if ("${edt_number?.text}" == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT
            ).show()
        } else if ("${edt_age?.text}" == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT)
                .show()
        } else if (("${edt_age?.text}".toIntOrNull() ?: 0) < 18) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT
            ).show()
        } else if (!isDocCheked) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from.equals("Entitlements", false)) {
                addBeneficiaryRequest(request)
            } else if (from.equals("Ranking", false)) {
                editBeneficiaryRequest(request)
            }
        }
    }

    /**
     * Fills the shared beneficiary from the fields (ward number and age that are not numeric
     * become null) and wraps it in a VO request that is not ranked, with docList attached.
     */
    private fun addBeneficiaryRequest(request: String) {
        val data: MutableList<Beneficiary> = ArrayList()
        beneficiary.bfyName = "${edt_member?.text}"
        beneficiary.bfyHhHead = "${edt_head?.text}"
        beneficiary.bfyWardName = "${edt_ward_name?.text}"
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull()
        beneficiary.forSelf = false
        data.add(0, beneficiary)

        val requestCall = Request()
        requestCall.beneficiaries = data
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestCall.basicDetails = basicDetails
        requestCall.ranking = "false"
        requestCall.docCheckList = docList
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = requestCall
        // For "editAndSave" the request built here is dropped, and editBeneficiaryRequest rebuilds
        // it with the stored id and the edit flag.
        if (request == "editAndSave") {
            editBeneficiaryRequest(request)
        } else
            addBeneficiary(addRequest)
    }

    /**
     * The record id comes from idForRankOrEdit for "editAndSave", a record saved in this session,
     * and from the stored application for "update". The request carries no ranking value.
     */
    private fun editBeneficiaryRequest(request: String) {
        val data: MutableList<Beneficiary> = ArrayList()
        if (request == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }
        beneficiary.bfyName = "${edt_member?.text}"
        beneficiary.bfyHhHead = "${edt_head?.text}"
        beneficiary.bfyWardName = "${edt_ward_name?.text}"
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull()
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull()
        beneficiary.forSelf = false
        beneficiary.edit = true
        data.add(0, beneficiary)

        val requestCall = Request()
        requestCall.beneficiaries = data
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        requestCall.basicDetails = basicDetails
        requestCall.docCheckList = docList
        val editRequest = AddBeneficiaryRequest()
        editRequest.request = requestCall
        editAndUpdate(editRequest, request)

    }

    /**
     * Nothing is saved, and the UI does not change, unless both voId and the entitlement id parse
     * as integers; for example, ids "12" and "7" call addEntitlementRequest with 12, 7 and 0.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entitlementId = "${entitlements?.id}"
        val dao = EntitlementApplicationDao()
        var entResponse: EntitlementApplication? = null
        val voIdValue = voId.toIntOrNull()
        if (voIdValue != null) {
            val entId = entitlementId.toIntOrNull()
            if (entId != null) {
                entResponse = dao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entId,
                    voIdValue,
                    0
                )
            }
        }
        // A successful add stores the new record's id for later edits and submission, then swaps
        // the buttons: Save off, Add request and Submit on.
        if (entResponse != null) {
            idForRankOrEdit = "${entResponse.id}"
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, request: String) {
        var entResponse: EntitlementApplication? = null

        // An id that does not parse, or a missing application, falls back to 0 and is still passed
        // to the DAO.
        val id = if (request == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

        val dao = EntitlementApplicationDao()
        // The edit call runs only when the scheme id and voId both parse; otherwise entResponse
        // stays null, but the toast and button changes below still happen.
        entitlements?.id?.let { entitlementId ->
            val voIdValue = voId.toIntOrNull()
            if (voIdValue != null) {
                val entId = entitlementId.toIntOrNull()
                if (entId != null) {
                    entResponse = dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        editRequest,
                        entId,
                        voIdValue,
                        0,
                        id
                    )
                }
            }
        }

        // "update" leaves the screen after the toast whatever the DAO returned.
        if (request == "update") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT
            ).show()

            navigationManager?.navigateBack()
        } else {
            // If the DAO returned null, the stored text becomes "null", which no longer parses, so
            // a later submit skips the DAO call.
            idForRankOrEdit = "${entResponse?.id}"
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT
            ).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * The ranking DAO is called only when the stored id parses; the toast and back navigation
     * happen in every case.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            dao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT
        ).show()

        navigationManager?.navigateBack()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Replaces the docList entry at the adapter position with the row's current id and status;
     * this relies on docList, sized from the mediator list, having at least as many entries as the
     * adapter has rows.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docCheckList = data as DocCheckList


        val updatedData = DocChecklist()
        updatedData.ckId = docCheckList.id
        updatedData.ckCheckStatus = docCheckList.status
        updatedData.isVerified = true

        docList[position] = updatedData

    }

    /**
     * Host activities must implement this interface; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener

}
