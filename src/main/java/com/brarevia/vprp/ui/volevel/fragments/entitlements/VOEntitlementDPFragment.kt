/*
 * Hosts a form where a village-level user adds, edits or views a beneficiary application for one
 * entitlement scheme, with a document checklist and metadata answers. newInstance stores the mode
 * ("Entitlements", "Ranking" or any other value, with "View" handled as its own case) and the
 * records in companion fields, and every later step branches on that mode. onCreateView loads the
 * checklist and metadata, fills the form, and builds a parallel docList that is sent with each
 * request. Clicks go through onClick, then validateViews, then addBeneficiaryRequest or
 * editBeneficiaryRequest, and finally an EntitlementApplicationDao call. The saved application id
 * is kept in idForRankOrEdit for later re-saves and for submitForRanking.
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

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Serves as the click listener for the four buttons and the overlay, and as the checklist listener
 * for both adapters. Only onListItemChecked does any work; the select and long-click callbacks are
 * empty.
 */
class VOEntitlementDPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Set in onAttach. Because it is lateinit, onStart and the other toolbar calls would throw if
     * they ran before attach.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Filled in onCreateView. addBeneficiary and editAndUpdate convert it with toIntOrNull, and a
     * non-numeric value makes them skip the DAO call without any message.
     */
    lateinit var voId: String
    var dialogAdapter: DocChecklistAdapter? = null
    /**
     * Holds the application id as text, taken from the last successful add or edit. The
     * "editAndSave" path and submitForRanking read it back with toIntOrNull, so an empty or
     * non-numeric value means nothing is submitted.
     */
    var idForRankOrEdit: String = ""
    /**
     * One object is reused across saves, so values written by a first save stay on it until the
     * add-request button replaces it. textChangeCaptures only reacts once its bfyName has been
     * set.
     */
    var beneficiary = Beneficiary()
    /**
     * Holds one entry per checklist row and is sent as request.docCheckList. docCheck rebuilds it
     * to the size of the mediator list, and onListItemChecked replaces entries by adapter
     * position.
     */
    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    var recycler_doc: RecyclerView? = null
    /**
     * Read by position when requests are built: index 0 gives the key for the empty first detail,
     * 1 the bank-account answer and 2 the document-correction answer.
     */
    var metaData: List<Metadata>? = null

    // buttons
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_beneficiary: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null

    // radio group button
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null


    /**
     * Set to true at the end of docCheck. validateViews refuses to build a request while it is
     * false.
     */
    private var isDocCheked: Boolean = false
    /**
     * Becomes true when a field changes after a save. While it is true, the save button sends
     * "editAndSave", which updates the stored application instead of adding a new one.
     */
    var isSaved: Boolean = false

    private var clickableOverlay: FrameLayout? = null


    /**
     * These values live on the class, not on the instance, so each newInstance call overwrites
     * them for every instance. They also stay set after the fragment is gone.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null

        /**
         * The cast fails with an exception if data is null or is not an Entitlements, or, outside
         * "Entitlements" mode, if data2 is not an EntitlementApplication.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any): VOEntitlementDPFragment {
            from = fromWhere
            // In "Entitlements" mode the application field is left as it is, so it may still hold
            // the record from an earlier call.
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementDPFragment()
        }

    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener. Otherwise attaching fails at once instead
        // of failing later at the first toolbar call.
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
        mListener.showHome(true, 2)
        // "Entitlements" gives the add title and "Ranking" the edit title. Every other mode,
        // "View" included, gets the view title.
        if (from == "Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The steps run in this order: the checklist recycler is set up first, then initViews
        // fills fields and reads metadata, and docCheck runs last because it replaces docList.
        val root = inflater.inflate(R.layout.fragment_entitlement_vo_dp, container, false)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        edt_member = root.findViewById(R.id.edt_member)
        edt_ward_name = root.findViewById(R.id.edt_ward_name)

        recycler_doc?.hasFixedSize()
        recycler_doc?.setLayoutManager(mlayoutManager)
        recycler_doc?.setItemAnimator(DefaultItemAnimator())
        userDetails = getUserDetails(this)
        voId = getVoId(this)
        // This local list is a different object from the docList field. If the DAO returns null,
        // no adapter is set and the checklist recycler stays empty.
        val docList = EntitlementDao().getDocCheckList(
            requireActivity(), entitlements?.id.toString(), userDetails = userDetails
        )
        if (docList != null) setAdapter(docList)

        initViews(root)

        docCheck(root)

        return root
    }

    /**
     * In Ranking mode, the adapter is given the saved checklist after it is created so the rows
     * show their stored status. The adapter reports checks back to onListItemChecked.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)

        dialogAdapter!!.setListener(this)

        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }

        recycler_doc?.setAdapter(dialogAdapter)

    }

    /**
     * Fills the header from three stored preference strings. If VprpPreference.getInstance() is
     * null, setText receives null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name)
        val txt_gpId: TextView = root.findViewById(R.id.txt_gpId)
        val txt_voName: TextView = root.findViewById(R.id.txt_voName)

        edt_member = root.findViewById(R.id.edt_member)

        txt_name.setText(VprpPreference.getInstance()?.getString(requireActivity(), "crp_name"))
        txt_voName.setText(VprpPreference.getInstance()?.getString(requireActivity(), "vo_name"))
        txt_gpId.setText(VprpPreference.getInstance()?.getString(requireActivity(), "gp_num"))

    }

    /**
     * Binds views and wires the clicks, then branches on the mode. Ranking pre-fills an editable
     * form with only Update shown. View pre-fills the form with only Submit shown, and Submit
     * there just navigates back. Any other mode starts an empty add form with Save enabled.
     */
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
        edt_age = root.findViewById(R.id.edt_age)

        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)

        radio_yesBankAcc = root.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root.findViewById(R.id.radio_noBankAcc)

        radio_yesDoc = root.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root.findViewById(R.id.radio_noDoc)

        clickableOverlay = root.findViewById(R.id.clickableOverlay)

        // The overlay must exist in the layout, or this line throws. It is wired in every mode.
        clickableOverlay!!.setOnClickListener(this)
        txt_scheme_title?.setText(entitlements?.entName)


        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Metadata is loaded before the mode branches, so metaData is ready when any later request
        // is built.
        getMetaData_2()

        if (from == "Ranking") {

            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // gp_count is compared as text, not as a number. "0" and "" are not greater than "0",
            // so Update stays enabled; "5" and "10" are greater, so Update is disabled. If the
            // preference is missing, the button keeps its layout state.
            if (isAdded) {
                val gp_count = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gp_count != null) {
                    if (gp_count > "0") {
                        btn_update?.setBackgroundResource(R.drawable.square_button)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                        btn_update?.isEnabled = true
                    }
                }
                // Every pre-fill reads beneficiaries[0]. An empty but non-null list throws here,
                // while a null list leaves the fields with null or the text "null".
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText("" + applications?.beneficiaries?.get(0)?.bfyWardNo)
                edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                edt_age?.setText("" + applications?.beneficiaries?.get(0)?.bfyAge)
                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

                // 1 selects the self radio and any other non-null value selects the beneficiary
                // radio. A null value leaves both radios as the layout set them.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember != 1) {
                        radio_self?.isChecked = false
                        radio_beneficiary?.isChecked = true
                    } else {
                        radio_self?.isChecked = true
                        radio_beneficiary?.isChecked = false
                    }
                }
                // Each metadata entry is tested against both keys. The key has to match exactly,
                // trailing space included. A value other than "Yes", null included, checks the No
                // radio.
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
            edt_number?.setText("" + applications?.beneficiaries?.get(0)?.bfyWardNo)
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText("" + applications?.beneficiaries?.get(0)?.bfyAge)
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
        } else {
            // Add mode defaults both yes/no questions to No, so the request always has an answer
            // for them unless the user changes it.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true

            //set button save enable and disableb
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // The change watchers are attached only in add mode. Ranking and View edits never
            // touch isSaved or the button states.
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_beneficiary)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_age)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
        }
    }

    /**
     * Before the first save, bfyName is not yet set, so typing has no effect. After a save, any
     * keystroke marks the form as changed: Save comes back, while Add Request and Submit are
     * disabled until the change is saved again.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The enabled state applies the button colour as a tint. The disabled state sets a grey
     * background colour and blocks clicks.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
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

    /**
     * Only the text colour and the enabled flag differ between the two states; the background
     * resource is the same.
     */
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
     * Enabled uses the round blue background and white text. Disabled uses the square background
     * with grey text.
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
     * Clears only the ward number and name fields. The other fields keep their text for the next
     * request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    /**
     * Self is checked by default, which shows the member field and hides the beneficiary-name
     * field. validateViews checks whichever of the two is visible.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false

        // By Default
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE

        // Each listener acts only when its radio becomes checked. The radio that loses its check
        // does nothing, so the visibility follows the newly checked one.
        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE

            }
        }

        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE

            }
        }

    }


    /**
     * Builds docList as a placeholder entry for each item in the mediator checklist. In View and
     * Ranking modes it copies the saved ids and statuses onto the mediator items, and in Ranking
     * mode also onto docList. It then checks the checkbox and sets isDocCheked in every mode.
     */
    private fun docCheck(root: View) {

        val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        val checkbox_docCheck = root.findViewById<CheckBox>(R.id.checkbox_docCheck)

        // If this returns null, docList stays empty, and any later onListItemChecked call would
        // index past its end.
        val docCheckList = VOEntMediator().getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails = userDetails,
            DownloadHolder.downloadResponse
        )
        docList = mutableListOf()
        if (docCheckList != null) {
            for (i in docCheckList.indices) {
                val checklist = DocChecklist()
                checklist.isVerified = true
                checklist.ckCheckStatus = 0
                checklist.ckId = 0
                // Each placeholder has id 0 and status 0 until the saved checklist (Ranking) or
                // the adapter fills that position.
                docList.add(i, checklist)
            }
        }

        // View mode hides the checkbox. It updates the mediator items but not docList, because
        // View never sends a request.
        if (from == "View") {

            checkbox_docCheck.visibility = View.GONE
            val docChecklist = applications?.docCheckList
            if (docChecklist != null) {
                for (i in docChecklist.indices) {
                    // The saved list must not be longer than the mediator list; get(i) throws when
                    // i runs past the end. A non-numeric ckId becomes null.
                    docCheckList?.get(i)?.id = docChecklist[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docChecklist[i].ckCheckStatus
                }
            }
        } else if (from == "Ranking") {

            checkbox_docCheck.visibility = View.VISIBLE
            val docChecklist = applications?.docCheckList
            if (docChecklist != null) {
                for (i in docChecklist.indices) {
                    docCheckList?.get(i)?.id = docChecklist[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docChecklist[i].ckCheckStatus
                    // getOrNull skips positions past the end of docList instead of throwing.
                    docList.getOrNull(i)?.ckId = docChecklist[i].ckId?.toIntOrNull()
                    docList.getOrNull(i)?.ckCheckStatus = docChecklist[i].ckCheckStatus
                }
            }
        } else {
            checkbox_docCheck.visibility = View.VISIBLE

        }
        checkbox_docCheck.isChecked = true
        isDocCheked = true
    }

    /**
     * Pressing Done closes the dialog and leaves the screen, so the button changes made after a
     * successful add are only seen if the dialog is dismissed another way.
     */
    private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        btn_done.setOnClickListener {
            dialog.dismiss()
            navigationManager?.navigateBack()
        }
        dialog.show()
    }

    /**
     * Builds a checklist dialog that the back key and outside taps cannot close. It clears the dim
     * flag, spans the full width, and sends item checks to onListItemChecked just like the main
     * list.
     */
    private fun showDocumentDialog(list: MutableList<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clearing the FLAG_DIM_BEHIND bit with a bitwise and of its inverse keeps all other
        // window flags as they were.
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        val recyclerViewDialog: RecyclerView =
            dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)
        val btn_cancel: AppCompatButton = dialog.findViewById(R.id.btn_cancel)
        btn_cancel.setOnClickListener { dialog.dismiss() }
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recyclerViewDialog.hasFixedSize()
        recyclerViewDialog.setLayoutManager(mlayoutManager)
        recyclerViewDialog.setItemAnimator(DefaultItemAnimator())

        val dialogAdapter = DocChecklistAdapter(requireActivity(), list)

        dialogAdapter.setListener(this)

        recyclerViewDialog.setAdapter(dialogAdapter)

        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Save, Update and Submit each start a different path. Add Request resets the form for a new
     * beneficiary, and the overlay opens the member picker dialog with the member, head, ward
     * number, ward name and age fields.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

                // In View mode Submit only leaves the screen. In other modes it submits the stored
                // application id for ranking.
                if (from == "View")
                    navigationManager?.navigateBack()
                else submitForRanking()
            }
            R.id.btn_save -> {

                // The first save adds a new application. After a change to a saved form, the save
                // goes out as "editAndSave" so it updates the stored id.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }

            }
            // Replacing beneficiary means the next save starts from a fresh object. Resetting
            // isSaved sends that save down the add path again.
            R.id.btn_addRequest -> {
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

            // The picker is given the field views and the VO id. Whatever it writes into them is
            // checked later by validateViews.
            R.id.clickableOverlay -> {
                requireContext().showNonShgListDialogEnt(
                    requireActivity(),
                    edt_member,
                    edt_head, edt_number, edt_ward_name, edt_age, userDetails, voId
                )
            }
        }
    }

    /**
     * Only the first failing check shows a toast, and the method then stops. Ward name and name
     * are not validated. Once every check passes, "Entitlements" mode adds and "Ranking" mode
     * edits; any other mode does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_beneficiary != null && edt_beneficiary!!.visibility == View.VISIBLE) {
            if (edt_beneficiary!!.text.toString() == "") {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        if (edt_member != null && edt_member!!.visibility == View.VISIBLE) {
            if (edt_member!!.text.toString() == "") {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        // Each test compares toString() to "". A null view gives the text "null", which counts as
        // filled in.
        if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT)
                .show()
        } else if (edt_age?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT)
                .show()
        } else if ((edt_age?.text.toString().toIntOrNull() ?: 0) < 18) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT)
                .show()
        } else if (!isDocCheked) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT
            ).show()
        } else {

            if (from == "Entitlements") {

                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }

        }
    }

    private fun getMetaData_2() {
        metaData = VOEntMediator().getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails = userDetails,
            DownloadHolder.downloadResponse
        )
    }

    /**
     * The beneficiary is sent as self unless the other-beneficiary radio is checked.
     * Non-numeric ward or age values become null.
     */
    private fun addBeneficiaryRequest(req: String) {
        // The name always comes from edt_member, even when the beneficiary-name field is the
        // visible one.
        val listBeneficiary = ArrayList<Beneficiary>()
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_beneficiary?.isChecked != true

        listBeneficiary.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = listBeneficiary

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true

        request.basicDetails = basicDetails

        // Three details are always sent. The first has an empty value, the second the bank-account
        // answer and the third the document-correction answer. If metaData is non-null but has
        // fewer than three entries, get throws.
        val listOtherDetails: ArrayList<OtherDetails> = ArrayList()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = ""

        // Example: with Yes for the bank account and No for documents, the list is (key0, ""),
        // (key1, "Yes"), (key2, "No"). If neither radio of a pair is checked, that detail keeps
        // the defaults of OtherDetails().
        if (radio_yesBankAcc?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "Yes"
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "No"
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "Yes"
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "No"
        }

        listOtherDetails.add(0, otherDetails1)
        listOtherDetails.add(1, otherDetails2)
        listOtherDetails.add(2, otherDetails3)

        // ranking is sent as the string "false", not as a boolean.
        request.ranking = "false"
        request.docCheckList = docList

        request.otherDetails = listOtherDetails

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        // For "editAndSave" the request built here is thrown away, and editBeneficiaryRequest
        // rebuilds it with the id and edit flag set.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else addBeneficiary(addBeneficiaryRequest)

    }

    /**
     * This mirrors addBeneficiaryRequest, but also sets the beneficiary id and the edit flag.
     * "editAndSave" takes the id saved by the last add, while Ranking's "update" takes the id of
     * the application passed to newInstance.
     */
    private fun editBeneficiaryRequest(req: String) {
        val listBeneficiary = ArrayList<Beneficiary>()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.id
        }

        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_ward_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_beneficiary?.isChecked != true
        // edit is set on the shared beneficiary object, so it stays true on that object after this
        // call.
        beneficiary.edit = true
        listBeneficiary.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = listBeneficiary
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        val listOtherDetails: ArrayList<OtherDetails> = ArrayList()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = ""
        if (radio_yesBankAcc?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "Yes"
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "No"
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "Yes"
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "No"
        }
        listOtherDetails.add(0, otherDetails1)
        listOtherDetails.add(1, otherDetails2)
        listOtherDetails.add(2, otherDetails3)
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = listOtherDetails
        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(editBeneficiaryRequest, req)

    }

    /**
     * The DAO is called only when both the entitlement id and voId parse as integers; otherwise
     * nothing is saved and no message appears. A non-null result stores its id, shows the saved
     * dialog and moves the buttons to the post-save state.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val dao = EntitlementApplicationDao()
        val applications = entitlements?.id.toString().toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdInt ->
                dao.addEntitlementRequest(
                    requireActivity(), userDetails = userDetails,
                    addBeneficiaryRequest,
                    entitlementId,
                    voIdInt,
                    0
                )
            }
        }
        if (applications != null) {
            idForRankOrEdit = applications.id.toString()
            showCustomSave()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * "update" toasts and leaves only when the DAO returns a record. Other requests store the
     * returned id and show the saved toast, and they change the buttons whether or not a record
     * came back.
     */
    private fun editAndUpdate(
        editBeneficiaryRequest: AddBeneficiaryRequest, req: String
    ) {
        // This line reads the companion application before the local val of the same name is
        // declared below. For "editAndSave", a non-numeric idForRankOrEdit makes !! throw.
        val applicationId = if (req == "editAndSave") idForRankOrEdit.toIntOrNull()!!
        else applications?.id ?: 0
        val dao = EntitlementApplicationDao()
        // Unlike addBeneficiary, this parses entitlements?.id directly. A null id therefore skips
        // the call, because toString() is never applied to it.
        val applications = entitlements?.id?.toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdInt ->
                dao.editEntitlementRequest(
                    requireActivity(), userDetails = userDetails,
                    editBeneficiaryRequest,
                    entitlementId,
                    voIdInt,
                    0,
                    applicationId
                )
            }
        }
        // "update" reports success and leaves only when the edit returned a record.
        if (req == "update") {
            if (applications != null) {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT
                ).show()
                navigationManager?.navigateBack()
            }
        } else {
            // If the edit returned null, this stores the text "null", which later toIntOrNull
            // calls turn into null.
            idForRankOrEdit = applications?.id.toString()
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
     * Submits only when idForRankOrEdit parses as an integer. The success toast and the navigation
     * back happen either way.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let { applicationId ->
            dao.submitForRanking(
                requireActivity(),
                applicationId,
                userDetails = userDetails
            )
        }
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        navigationManager?.navigateBack()
    }

    /**
     * The host activity must implement this interface. onAttach enforces it, and the fragment uses
     * it to control the toolbar.
     */
    interface FIListener : FragmentInteractionListener


    /**
     * The checked string is ignored; the id and status are read from the DocCheckList item itself.
     * Example: position 2 with item id 7 and status 1 sets docList[2] to ckId 7, status 1,
     * verified true.
     */
    override fun onListItemChecked(
        itemId: Int, data: Any?, position: Int, checked: String) {
        val doc = data as DocCheckList
        val docListAdd = DocChecklist()
        docListAdd.ckId = doc.id
        docListAdd.ckCheckStatus = doc.status
        docListAdd.isVerified = true
        // position must fall within docList, which docCheck sized to the mediator checklist;
        // indexing past the end throws.
        docList[position] = docListAdd


    }

    /**
     * These listener callbacks are empty, so selecting or long-pressing a checklist row has no
     * effect here.
     */
    override fun onListItemLongClickListener(
        itemId: Int, data: Any?, position: Int, checked: Boolean
    ) {

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }
}
