/*
 * Screen for adding, editing or viewing one beneficiary's application for an entitlement, with a
 * document checklist and two metadata answers: a BPL card flag and a health scheme. newInstance
 * stores the entitlement, the optional stored application and a mode string in companion fields,
 * and the lifecycle methods branch on that mode: "Entitlements" adds, "Ranking" edits and "View"
 * shows. onCreateView loads the checklist, sets up views per mode in initViews, seeds docList in
 * docCheck and loads metadata. Button clicks pass through validateViews to request builders, which
 * write through the entitlement DAOs. A successful save keeps the new record id in
 * idForRankOrEdit, which later edits and the ranking submission reuse.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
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
import com.brarevia.vprp.mediator.VOEntMediator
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
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt
import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles clicks for its own buttons and overlay and takes the DocChecklistAdapter callbacks, so
 * ticks from the inline list and from the dialog both reach onListItemChecked.
 */
class VOEntitlementHCFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mListener: FIListener

    var recycler_doc: RecyclerView? = null
    var dialogAdapter: DocChecklistAdapter? = null
    var radioGroupAgeApl: RadioGroup? = null
    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var checkbox_bplCard: CheckBox? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var spinner_healthScheme: Spinner? = null
    var txt_scheme_title: TextView? = null
    var txt_healthScheme: TextView? = null
    private var clickableOverlay: FrameLayout? = null
    /**
     * Health scheme text taken from stored metadata or from the spinner; the request builders read
     * txt_healthScheme's text instead of this field.
     */
    var str_healthScheme: String? = ""

    /**
     * Set when the form is edited after a save, which makes the next Save update that record
     * ("editAndSave") instead of inserting another; cleared after each save and by Add Request.
     */
    var isSaved = false
    /**
     * docCheck sets this to true, so once onCreateView has run the checklist step in validateViews
     * passes.
     */
    var isDocCheked = false
    /**
     * Metadata keys for the entitlement, loaded by getMetaData_2; entry 0 gives the key id for the
     * BPL answer and entry 1 the key id for the health scheme answer.
     */
    var metaData: List<Metadata>? = null
    /**
     * Id, as text, of the record this screen last created or edited; empty until a save succeeds.
     * editAndSave and submitForRanking parse it, and text that does not parse counts as no id.
     */
    var idForRankOrEdit: String = ""
    /**
     * Member id of the stored beneficiary; only Ranking mode sets it.
     */
    var memId: String = ""

    /**
     * Kept across saves, so the name and id it holds after one save decide how later edits behave;
     * Add Request replaces it with a new object.
     */
    var beneficiary = Beneficiary()
    /**
     * One entry per checklist item, indexed like the adapter's rows, so onListItemChecked can
     * overwrite an entry by position.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        ArrayList()

    lateinit var userDetails: UserDetails
    lateinit var voId: String

    /**
     * Static, so these values outlive the fragment and are shared by every instance. newInstance
     * must run before the fragment is created, and a later call changes them for any live
     * instance. In "Entitlements" mode applications keeps whatever value it had before.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * data must be an Entitlements and, in any mode other than "Entitlements", data2 must be
         * an EntitlementApplication; otherwise the as casts throw.
         */
        fun newInstance(fromWhere: String?, data: Any?, data2: Any?): VOEntitlementHCFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementHCFragment()
        }
    }

    /**
     * The host activity must implement FIListener, because onStart drives the toolbar through
     * mListener; any other host fails here with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is FIListener -> {
                mListener = context
            }
            else -> {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // The title follows the mode: add for "Entitlements", edit for "Ranking" and view for any
        // other value.
        if (from == "Entitlements")
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking")
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_hc, container, false)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        edt_member = view?.findViewById(R.id.edt_member)
        edt_ward_name = view?.findViewById(R.id.edt_ward_name)

        recycler_doc?.run {
            hasFixedSize()
            layoutManager = mlayoutManager
            itemAnimator = DefaultItemAnimator()
        }

        // userDetails and voId must be set before the DAO call below and before docCheck,
        // initViews and getMetaData_2 read them.
        userDetails = getUserDetails()
        voId = getVoId()

        // When no entitlement is set, entitlements?.id.toString() yields the text "null". The
        // adapter is only created when the DAO returns a list.
        val entitlementsList: List<DocCheckList>? =
            EntitlementDao().getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(),
                userDetails
            )

        if (entitlementsList != null) {
            setAdapter(entitlementsList)
        }

        // initViews fills the fields first. docCheck then rebuilds docList from the mediator's
        // checklist, so position-based updates from the adapter land in a list of that size.
        initViews(view)
        docCheck(view)

        return view
    }

    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        // In Ranking and View modes the adapter starts from the statuses stored with the
        // application, not from defaults.
        if (from == "Ranking" || from == "View") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Fills the header labels from preferences stored under crp_name, vo_name and gp_num.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_gpId: TextView = root.findViewById(R.id.txt_gpId)
        val txt_voName: TextView = root.findViewById(R.id.txt_voName)
        edt_member = root.findViewById(R.id.edt_member)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Binds the views and wires the clicks, then sets visibility and values according to the mode.
     * getMetaData_2 runs at the end in every mode.
     */
    private fun initViews(root: View?) {
        btn_submit = root!!.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        radioGroupAgeApl = root.findViewById(R.id.radioGroupAgeApl)
        spinner_healthScheme = root.findViewById(R.id.spinner_healthScheme)
        radio_age = root.findViewById(R.id.radio_age)
        radio_apl = root.findViewById(R.id.radio_apl)
        checkbox_bplCard = root.findViewById(R.id.checkbox_bplCard)
        txt_healthScheme = root.findViewById(R.id.txt_healthScheme)
        clickableOverlay = root.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)

        txt_scheme_title?.text =entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Ranking mode shows only Update and fills the fields from the first stored beneficiary
        // and the stored metadata.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_healthScheme?.visibility = View.VISIBLE

            if (isAdded) {
               // gp_count is compared as text. "3" or "12" sort after "0" and disable Update,
               // while "0" or an empty string enable it. If the value is missing, the button keeps
               // its current state.
               val gpCount= VprpPreference.getInstance()?.getString(context,"gp_count")
                if (gpCount != null) {
                    if(gpCount.compareTo("0") > 0){
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled= false
                    } else{
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }

                }

                edt_member?.apply { setText(applications?.beneficiaries?.get(0)?.bfyName) }
                edt_head?.apply { setText(applications?.beneficiaries?.get(0)?.bfyHhHead) }
                edt_number?.apply { setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString()) }
                edt_ward_name?.apply { setText(applications?.beneficiaries?.get(0)?.bfyWardName) }
                // Only the first beneficiary of the stored application is read.
                memId= applications?.beneficiaries?.get(0)?.memId.toString()


                // Scans every stored metadata entry by key name. bplIndicator ticks the checkbox
                // only when its value is exactly "BPL Card", and healthScheme fills both the label
                // and str_healthScheme. With no metadata, the range 0..-1 is empty and nothing
                // changes.
                val metaDatasize = applications?.metadata?.size ?: 0
                for (j in 0..metaDatasize - 1) {
                    if (applications?.metadata?.get(j)?.metadataKey?.mdKeyName == "bplIndicator") {
                        checkbox_bplCard?.setChecked(applications?.metadata?.get(j)?.applMdValue == "BPL Card")
                    }
                    if (applications?.metadata?.get(j)?.metadataKey?.mdKeyName == "healthScheme") {
                        val healthscheme = applications?.metadata?.get(j)?.applMdValue
                        txt_healthScheme?.setText(healthscheme)
                        str_healthScheme = healthscheme
                    }
                }
            }

        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_healthScheme?.visibility = View.VISIBLE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            val metadatasize = applications?.metadata?.size ?: 0
            for (i in 0..metadatasize - 1) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "bplIndicator") {
                    checkbox_bplCard?.setChecked(applications?.metadata?.get(i)?.applMdValue == "BPL Card")
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "healthScheme") {
                    val healthscheme = applications?.metadata?.get(i)?.applMdValue
                    txt_healthScheme?.setText(healthscheme)
                    str_healthScheme = healthscheme
                }
            }

        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_healthScheme?.visibility = View.VISIBLE
            this.enableDisableSaveButton(true)
            this.enableDisableAddRequestButton(false)
            this.enableDisableSubmitButton(false)

            // These watchers only act after a first save; see textChangeCaptures.
            edt_member?.apply { textChangeCaptures(this) }
            edt_head?.apply { textChangeCaptures(this) }
            edt_number?.apply { textChangeCaptures(this) }
            edt_name?.apply { textChangeCaptures(this) }
        }

        // metaData must be loaded before any save, because the request builders read its first two
        // entries.
        getMetaData_2()
    }

    /**
     * Once a save has given beneficiary a name, any text change sets isSaved, re-enables Save and
     * disables Submit, so the edit must be saved before submitting. Changes made by setText, such
     * as those from the member picker, also fire the watcher. Before the first save, typing
     * changes nothing.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (beneficiary?.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The enabled state tints the drawable with the button colour. The disabled state replaces the
     * background with a plain grey colour.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color1= ContextCompat.getColor(requireContext(),R.color.button_color)
            btn_save?.backgroundTintList=ColorStateList.valueOf(color1)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))

            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enabled: Boolean) {
        if (enabled) {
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
     * Submit switches between the round drawable with white text and its light green variant with
     * grey text.
     */
    private fun enableDisableSubmitButton(enabled: Boolean) {
        if (enabled) {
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
     * Clears only the ward number and edt_name; the member, head and ward name fields keep their
     * text for the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * Builds the request's checklist entries from the mediator's checklist and, in View and
     * Ranking modes, copies the stored statuses onto them. It also ticks the confirmation
     * checkbox.
     */
    private fun docCheck(root: View) {
        val txt_docCheck: TextView = root.findViewById(R.id.txt_docCheck)
        val checkbox_docCheck: CheckBox = root.findViewById(R.id.checkbox_docCheck)

        val mediator = VOEntMediator()
        val metadataList = mediator.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails, DownloadHolder.downloadResponse
        )

        //Create Doc list for Request body
        docList = ArrayList()
        // Each default entry is verified, with status 0 and id 0, and is added at index k. docList
        // therefore has as many entries as the mediator's checklist, or none when that list is
        // null.
        metadataList?.let {
            for (k in it.indices) {
                val docChecklist = DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(k, docChecklist)
            }
        }

        // Copies each stored entry's id and status onto the checklist item at the same index. An
        // id that is not numeric becomes null. The stored list must be no longer than the
        // checklist.
        if (from == "View") {
            checkbox_docCheck.visibility = View.GONE

            val list = applications?.docCheckList


            list?.let {
                for (i in list.indices) {
                    metadataList?.let {
                        metadataList[i]?.id = list[i].ckId?.toIntOrNull()
                    }
                    metadataList?.let {
                        metadataList[i]?.status = list[i].ckCheckStatus
                    }
                }
            }
        } else if (from == "Ranking") {
            checkbox_docCheck.visibility = View.VISIBLE

            val list = applications?.docCheckList


            list?.let {
                for (i in list.indices) {
                    metadataList?.let {
                        metadataList[i]?.id = list[i].ckId?.toIntOrNull()
                    }

                    metadataList?.let {
                        metadataList[i]?.status = list[i].ckCheckStatus
                        docList[i].ckId = list[i].ckId?.toIntOrNull()
                        docList[i].ckCheckStatus = list[i].ckCheckStatus
                    }
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE
        }

        // The box is ticked and the flag set in every mode, so the checklist check in
        // validateViews passes.
        checkbox_docCheck.isChecked = true
        isDocCheked = true
    }

    /**
     * Confirmation shown after a new record is inserted; Done closes it and leaves the screen.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        btn_done.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }
        dialog.show()
    }

    /**
     * Non-cancelable, centred, full-width dialog listing the given checklist. This fragment is the
     * adapter's listener, so ticks update docList just as with the inline list.
     */
    private fun showDocumentDialog(metaList: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        dialog.window!!.apply {
            val layoutParams = this?.attributes
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER
                // ANDs the flags with the inverse of FLAG_DIM_BEHIND, which clears only that bit,
                // so the screen behind is not dimmed and the other flags are kept.
                layoutParams.flags = layoutParams.flags and
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            this.attributes = layoutParams
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val recycler_doc: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())

        recycler_doc.run {
            hasFixedSize()
            setLayoutManager(layoutManager)
            itemAnimator = DefaultItemAnimator()
        }

        val adapter = DocChecklistAdapter(requireActivity(), metaList)
        adapter.setListener(this)
        recycler_doc.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Host contract checked in onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clickableOverlay -> {
                // Passes the member, head, ward number and ward name fields, with null in the
                // fifth slot, plus the user and VO id.
                requireContext().showNonShgListDialogEnt(
                    requireActivity(),
                    edt_member,
                    edt_head,
                    edt_number,
                    edt_ward_name,
                    null,
                    userDetails,
                    voId
                )
            }
            // In View mode Submit only navigates back; in other modes it submits the last saved
            // record for ranking.
            R.id.btn_submit -> {
                if (from == "View") {
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }

            // After a save followed by an edit, Save sends "editAndSave", which updates the
            // earlier record instead of adding a second one.
            R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }

            R.id.btn_addRequest -> {
                // Starts a new request: clears two fields, forgets the saved id and the old
                // beneficiary, and leaves only Save enabled.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved = false
                idForRankOrEdit = ""
                beneficiary = Beneficiary()
            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks member, head and ward number for empty text, then the checklist flag, and shows a
     * toast for the first failure only; a blank member field stops there even if head is also
     * blank. Ward name is not checked. Valid input goes to the add path in "Entitlements" mode or
     * the edit path in "Ranking" mode; in any other mode nothing happens. req is passed on
     * unchanged.
     */
    private fun validateViews(req: String) {
        val member_name = edt_member?.text.toString()
        val hoh_name = edt_head?.text.toString()
        val ward_num = edt_number?.text.toString()

        if (member_name == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (hoh_name == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_hoh),
                Toast.LENGTH_SHORT
            ).show()
        } else if (ward_num == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            ).show()
        } else if (!isDocCheked) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_doc_check_list),
                Toast.LENGTH_SHORT
            ).show()
        } else if (from == "Entitlements") {
            addBeneficiaryRequest(req)
        } else if (from == "Ranking") {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * Builds one beneficiary with age 0, sets voRequest to true and ranking to "false", and
     * attaches the current docList and the two metadata answers. For "editAndSave" this request is
     * not used, because editBeneficiaryRequest builds its own; for "save" it goes to
     * addBeneficiary.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = ArrayList()
        beneficiary?.bfyName = edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_ward_name?.text.toString()
        // The ward number parses to Int or null: "12" gives 12, while "12a" or "" gives null.
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request?.beneficiaries = beneficiaryList

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request?.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        var otherDetails1: OtherDetails = OtherDetails()
        var otherDetails2: OtherDetails = OtherDetails()

        // This needs at least two metadata entries, or get throws. The first key gets the BPL card
        // indicator, and the second gets the displayed health scheme text.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = if (checkbox_bplCard?.isChecked == true) "BPL Card" else "-"
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = txt_healthScheme?.text.toString()

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        // Only adds set ranking; editBeneficiaryRequest does not.
        request?.ranking = "false"
        request?.docCheckList = docList!!
        request?.otherDetails = otherDetailsList

        val addBenRequest = AddBeneficiaryRequest()
        addBenRequest?.request = request

        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBenRequest)
        }
    }

    /**
     * Builds a request with the same shape as an add, plus memberName and an id. For "editAndSave"
     * the id is the one saved earlier in this screen; otherwise it is the stored application's id.
     * The answers again use metaData entries 0 and 1, so a list with fewer than two entries makes
     * get throw.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaryList: MutableList<Beneficiary> = ArrayList()
        if (req == "editAndSave") {
            // An empty or non-numeric idForRankOrEdit gives a null id.
            beneficiary?.id = idForRankOrEdit!!.toIntOrNull()
        } else {
            beneficiary?.id = applications?.id
        }

        beneficiary?.bfyName = edt_member?.text.toString()
        beneficiary?.bfyHhHead = edt_head?.text.toString()
        beneficiary?.bfyWardName = edt_ward_name?.text.toString()
        beneficiary?.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary?.bfyAge = 0
        beneficiary?.memberName = edt_member?.text.toString()
        beneficiaryList.add(0, beneficiary)

        val request = Request()
        request?.beneficiaries = beneficiaryList

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request?.basicDetails = basicDetails

        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        var otherDetails1: OtherDetails = OtherDetails()
        var otherDetails2: OtherDetails = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = if (checkbox_bplCard?.isChecked == true) "BPL Card" else "-"
        otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetails2.applMdValue = txt_healthScheme?.text.toString()

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        request?.docCheckList = docList!!
        request?.otherDetails = otherDetailsList

        val addBenRequest = AddBeneficiaryRequest()
        addBenRequest?.request = request

        editAndUpdate(addBenRequest, req)
    }

    /**
     * Fills the health scheme spinner; an empty list leaves it untouched. In Ranking and View
     * modes the stored scheme is preselected by its position in the list.
     */
    private fun setSpinnerAdapter(healthSchemeList: List<String>) {
        if (healthSchemeList.isNotEmpty()) {
            val adapterList = ArrayAdapter<String?>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                healthSchemeList
            )
            adapterList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_healthScheme?.setAdapter(adapterList)

            // this sets the selected text in spinner [here applications(obj) contring healthscheme]
            if (from == "Ranking" || from == "View") {
                if (str_healthScheme != null) {
                    spinner_healthScheme?.setSelection(
                        adapterList.getPosition(
                            str_healthScheme
                        )
                    )
                }
            }

            spinner_healthScheme?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 is skipped, so choosing the first entry never replaces
                        // str_healthScheme.
                        if (position > 0) {
                            str_healthScheme = parent.selectedItem.toString()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Loads the metadata keys for the current entitlement through the mediator, using the download
     * response held in DownloadHolder.
     */
    private fun getMetaData_2() {
        val mediator = VOEntMediator()
        metaData = mediator.getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails, DownloadHolder.downloadResponse
        )
    }

    /**
     * Inserts only when both the entitlement id and voId parse as integers. If they do not, or if
     * the DAO returns null, nothing changes and no message is shown. On success the new id is kept
     * for later edits and ranking, the confirmation dialog opens, Save is disabled and Submit is
     * enabled.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        // A missing entitlement gives the text "null", which fails the parse below.
        val entId = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        var insertionData: EntitlementApplication? = null
        if (entId?.toIntOrNull() != null && voId?.toIntOrNull() != null) {
            insertionData = dao.addEntitlementRequest(
                requireActivity(),
                userDetails,
                addRequest,
                entId?.toIntOrNull()!!,
                voId?.toIntOrNull()!!,
                0
            )
        }

        if (insertionData != null) {
            idForRankOrEdit = insertionData.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // For "editAndSave" the record id is the saved id, or 0 if it does not parse; otherwise it
        // is the stored application's id, or 0 if there is none.
        var appId = 0
        appId = if (req == "editAndSave") {
            idForRankOrEdit!!.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        var insertionData: EntitlementApplication? = null

        // Uses the same integer checks as addBeneficiary; if they fail, insertionData stays null.
        if (entId?.toIntOrNull() != null && voId?.toIntOrNull() != null) {
            insertionData = dao.editEntitlementRequest(
                requireActivity(),
                userDetails,
                editRequest,
                entId?.toIntOrNull()!!,
                voId?.toIntOrNull()!!,
                0,
                appId,
            )
        }

        // "update" reports success and leaves only when the edit returned a record.
        if (req == "update") {
            if (insertionData != null) {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                navigationManager?.navigateBack()
            }
        } else {
            // For "editAndSave" the returned record's id replaces idForRankOrEdit, the saved toast
            // is shown, and the buttons return to their post-save state.
            idForRankOrEdit = insertionData?.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Submits the last saved record by id when idForRankOrEdit parses. The toast and the back
     * navigation happen in both cases.
     */
    private fun submitForRanking() {
        val applId = idForRankOrEdit
        val dao = EntitlementApplicationRankingDao()

        if (applId?.toIntOrNull() != null) {
            dao.submitForRanking(requireActivity(), applId?.toIntOrNull()!!, userDetails)
        }
        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()

        navigationManager?.navigateBack()
    }


    /**
     * Selection and long-click callbacks do nothing here; only check changes are handled.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }

    /**
     * Replaces the docList entry at the adapter position with the item's id and status, marked as
     * verified; the checked text is not read. position must be below docList's size, which
     * docCheck sets from the mediator's checklist, or set throws.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // data must be a DocCheckList, or this cast throws.
        data as DocCheckList

        val docChecklist = DocChecklist()
        docChecklist.ckId = data.id
        docChecklist.ckCheckStatus = data.status
        docChecklist.isVerified = true

        //update DocChecklist array
        docList.set(position, docChecklist)
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }
}
