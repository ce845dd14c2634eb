/*
 * Shows a form for entering, editing or viewing one beneficiary request against an entitlement,
 * and stores it through the offline DAOs. The caller must first call newInstance, which fills the
 * companion fields from, livelihoods and applications; the fragment reads them from then on. The
 * value of from picks the mode: "Livelihood" adds, "Ranking" edits, and any other value, such as
 * "View", only displays. In edit and view modes, initViews copies the stored beneficiary and
 * metadata into fields. The chained spinners (sector, activity, category of support, type of
 * support) then use those saved names and ids to preselect their rows. Save builds a request from
 * the form and metaData, and the button states then follow whether the saved record has later
 * edits.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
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
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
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

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener for the four buttons and as the check listener for the document
 * checklist dialog. The select-listener methods are empty.
 */
class GPLivelihoodIMEFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {

    /**
     * Set in onAttach from the host context. It is read in onStart, so it must be set before the
     * fragment starts.
     */
    lateinit var mListener: FIListener
    /**
     * Read with getGpId in onCreateView. Add and edit calls need it to parse as an Int; otherwise
     * the DAO is not called.
     */
    lateinit var gpId: String

    var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_sector: Spinner? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var radio_existing: RadioButton? = null
    var radio_new: RadioButton? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_member: EditText? = null
    /**
     * Zero means "no member". It is copied onto the beneficiary only when non-zero. In edit mode
     * it comes from the first stored beneficiary, and after an add it comes from the returned
     * application.
     */
    var memId: Int = 0
    lateinit var userDetails: UserDetails
    /**
     * The str_ fields hold the display names of the current picks. The empty string and the
     * "please select" label both count as "not chosen" in validateViews.
     */
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    /**
     * Reference ids that match the str_ names. Null or 0 means nothing is chosen yet. The
     * master-data loaders use a non-zero value to resolve the stored name.
     */
    var activityId: Int? = null
    var typeOfSupportId: Int? = null
    var categoryOfSupportId: Int? = null
    var sectorId: Int? = null
    /**
     * Holds the parent ids of the selected sector joined by commas, for example "3,7", or "0" when
     * there are none. It is passed to getDeptMasterData when a category of support is picked.
     */
    var deptId: String? = "0"
    /**
     * Holds the id string of the selected category of support, taken from idString in the category
     * spinner listener.
     */
    var catId: String? = "0"
    /**
     * True once the user edits the form after a successful save. It turns the next Save into an
     * "editAndSave" update instead of a new add.
     */
    var isSaved = false
    /**
     * Holds the id of the record saved in this session, as a string. Both "editAndSave" and
     * submitForRanking need it to parse as an Int. It is reset to "" by Add Request.
     */
    var idForRankOrEdit: String = ""
    /**
     * Metadata keys for the current entitlement, loaded by getMetaData_2. The request builders
     * read positions 0 to 7 by index, so saving needs at least eight entries; with fewer, get
     * throws.
     */
    var metaData: List<Metadata>? = null
    /**
     * Its bfyName turning non-null after the first save is what arms the text watchers to flag
     * later edits. Add Request replaces it with an empty Beneficiary.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Sent as docCheckList in every request. onListItemChecked writes into it by position, so the
     * entry at that position must already exist.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    /**
     * The edit-mode counterpart of docList. onListItemChecked fills it by position when from is
     * "Ranking".
     */
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = mutableListOf()

    companion object {
        // Stores its arguments in companion fields rather than in arguments, so the most recent
        // call decides the state of every instance. For "Livelihood", data2 is ignored. For any
        // other value, data2 must be an EntitlementApplication or the cast throws
        // ClassCastException.
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPLivelihoodIMEFragment {
            from = fromWhere
            // String? equals works on a null receiver in Kotlin, so a null from simply compares as
            // not equal.
            if (from.equals("Livelihood")) {
                livelihoods = data as Entitlements
            } else {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPLivelihoodIMEFragment()
        }

        // Shared static state that holds the mode string and the entitlement and application being
        // worked on. memberData is declared here but not set in this class.
        var from: String? = null
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var memberData: Members? = null
    }

    /**
     * The host must implement FIListener; any other context makes attachment fail with a
     * RuntimeException.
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
     * The toolbar title follows the mode: add for "Livelihood", edit for "Ranking", view
     * otherwise.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from.equals("Livelihood")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }

    /**
     * The order matters here. gpId and userDetails must be set before initViews, because that
     * method loads metadata and master data that need userDetails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = inflater.inflate(R.layout.fragment_livelihood_gp_ime , container , false )

        gpId = getGpId ( )
        userDetails = getUserDetails ()

        // Fills the header with the names stored in VprpPreference under "crp_name" and "gp_name".
        // A missing preference instance leaves the text null.
        initTopViewsAndValues ( root )
        initViews ( root )

        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val name : TextView = root.findViewById ( R.id.txt_name )
        val gpName : TextView = root.findViewById ( R.id.gp_name )
        name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the views, then sets buttons and fields by mode. It ends by loading metadata and the
     * sector list, which starts the spinner cascade.
     */
    private fun initViews(root: View) {

        btn_submit = root.findViewById ( R.id.btn_submit )
        btn_save = root.findViewById ( R.id.btn_save )
        btn_addRequest = root.findViewById ( R.id.btn_addRequest )
        btn_update = root.findViewById ( R.id.btn_update )

        txt_scheme_title = root.findViewById ( R.id.txt_scheme_title )
        edt_head = root.findViewById ( R.id.edt_head )
        edt_number = root.findViewById ( R.id.edt_number )
        edt_name = root.findViewById ( R.id.edt_name )
        edt_member = root.findViewById ( R.id.edt_member )
        edt_typeOfSupportDetails = root.findViewById ( R.id.edt_typeOfSupportDetails )
        spinner_typeOfSupport = root.findViewById ( R.id.spinner_typeOfSupport )
        spinner_department = root.findViewById ( R.id.spinner_department )
        spinner_typeOfME = root.findViewById ( R.id.spinner_typeOfME )
        radio_new = root.findViewById ( R.id.radio_new )
        radio_existing = root.findViewById ( R.id.radio_existing )
        txt_typeOfME = root.findViewById ( R.id.txt_typeOfME )
        txt_typeOfSupport = root.findViewById ( R.id.txt_typeOfSupport )
        txt_department = root.findViewById ( R.id.txt_department )
        spinner_activity = root.findViewById ( R.id.spinner_activity )
        spinner_categoryOfSupport = root.findViewById ( R.id.spinner_categoryOfSupport )
        spinner_sector = root.findViewById ( R.id.spinner_sector )

        btn_submit?.setOnClickListener ( this )
        btn_save?.setOnClickListener ( this )
        btn_addRequest?.setOnClickListener ( this )
        btn_update?.setOnClickListener ( this )

        // The entitlement name becomes the screen title text. If livelihoods is null, the title is
        // null.
        txt_scheme_title?.text = livelihoods?.entName

        // Edit mode shows only the Update button. It prefills the form from the first stored
        // beneficiary and from the application's metadata.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_typeOfME?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            if (isAdded) {
                // The value is compared as a string. Any value that sorts after "0", for example
                // "1" or "5", greys out and disables Update; "0" keeps it enabled. With no stored
                // value, the button is left as it is.
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount != null) {
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Reads beneficiaries index 0, so the application must hold at least one
                // beneficiary; an empty list throws. toString on a null ward number gives the text
                // "null".
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                // Keeps the stored member id so that editBeneficiaryRequest sends it back
                // unchanged.
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0

                // Scans each metadata entry and matches on its key name. If a key appears more
                // than once, the last match wins. The ids and names saved here are used later by
                // the spinner loaders to preselect rows.
                val count = applications?.metadata?.size
                count?.let {
                    for (i in 0..it - 1) {
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                            edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                            // Any value other than exactly "Existing" checks the New radio.
                            if (applications?.metadata?.get(i)?.applMdValue == "Existing") {
                                radio_existing?.isChecked = true;
                                radio_new?.isChecked = false
                            } else {
                                radio_existing?.isChecked = false;
                                radio_new?.isChecked = true
                            }
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfMe") {
                            txt_typeOfME?.text = applications?.metadata?.get(i)?.applMdValue
                            str_typeOfMe = applications?.metadata?.get(i)?.applMdValue
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfSupport") {
                            txt_typeOfSupport?.text = applications?.metadata?.get(i)?.applMdValue
                            str_typeOfSupport = applications?.metadata?.get(i)?.applMdValue
                            // applMdRefId carries the master-data id. getDeptMasterData uses it
                            // later to find the stored type-of-support name in the fresh list.
                            typeOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "department") {
                            txt_department?.text = applications?.metadata?.get(i)?.applMdValue
                            str_department = applications?.metadata?.get(i)?.applMdValue
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "activity") {
                            str_activity = applications?.metadata?.get(i)?.applMdValue
                            activityId = applications?.metadata?.get(i)?.applMdRefId
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                            str_categoryOfSupport = applications?.metadata?.get(i)?.applMdValue
                            categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "sector") {
                            str_sector = applications?.metadata?.get(i)?.applMdValue
                            sectorId = applications?.metadata?.get(i)?.applMdRefId
                        }
                    }
                }

            }
        }
        else if (from.equals("View")) {
            // View mode shows only Submit, which returns to the previous screen in onClick. The
            // prefill below matches edit mode, except that it does not read memId and has no
            // isAdded guard.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfME?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)


            // Same key-name scan as in edit mode. It fills the str_ and id fields that the
            // spinners use to preselect.
            val count = applications?.metadata?.size
            count?.let {
                for (i in 0..it-1) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                        edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Existing") {
                            radio_existing?.isChecked = true;radio_new?.isChecked = false
                        } else {
                            radio_existing?.isChecked = false;radio_new?.isChecked = true
                        }
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfMe") {
                        txt_typeOfME?.text = applications?.metadata?.get(i)?.applMdValue
                        str_typeOfMe = applications?.metadata?.get(i)?.applMdValue
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfSupport") {
                        txt_typeOfSupport?.text = applications?.metadata?.get(i)?.applMdValue
                        str_typeOfSupport = applications?.metadata?.get(i)?.applMdValue
                        typeOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "department") {
                        txt_department?.text = applications?.metadata?.get(i)?.applMdValue
                        str_department = applications?.metadata?.get(i)?.applMdValue
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "activity") {
                        str_activity = applications?.metadata?.get(i)?.applMdValue
                        activityId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                        str_categoryOfSupport = applications?.metadata?.get(i)?.applMdValue
                        categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "sector") {
                        str_sector = applications?.metadata?.get(i)?.applMdValue
                        sectorId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            }
        }
        else {
            // Add mode starts with only Save enabled. Add Request and Submit turn on only after a
            // successful save.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            txt_typeOfME?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Text watchers are attached only in add mode, so edit and view screens never set
            // isSaved.
            edt_member?.textChangeCaptures()
            edt_head?.textChangeCaptures()
            edt_number?.textChangeCaptures()
            edt_name?.textChangeCaptures()
            edt_typeOfSupportDetails?.textChangeCaptures()
        }

        // Metadata must be loaded before any save, because the request builders read it by index.
        // The sector load starts the cascade that fills every other spinner.
        getMetaData_2()
        getMasterData("sector")
    }

    /**
     * Marks the form as changed after a save. The watcher does something only when
     * beneficiary.bfyName is set, which happens the first time addBeneficiaryRequest runs. For
     * example: save, then type in a field; isSaved becomes true, Save is re-enabled, and Add
     * Request and Submit are disabled until the next save.
     */
    private fun EditText.textChangeCaptures() {
        this.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null ) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * The same drawable is used for both states; only the text color and the enabled flag change.
     */
    private fun enableDisableSaveButton(decider: Boolean) {
        if (decider) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(decider: Boolean) {
        if (decider) {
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
     * Unlike the square buttons, Submit switches drawables as well as text color when its state
     * changes.
     */
    private fun enableDisableSubmitButton(decider: Boolean) {
        if (decider) {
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
     * Clears only the support-details field. The beneficiary fields and spinner picks are kept for
     * the next request.
     */
    private fun clearForm() {
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Shows a document checklist in a dialog that cannot be cancelled. Checks flow back through
     * onListItemChecked because this fragment is set as the adapter's listener.
     */
    private fun showDocumentDialog(docList: List<Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)

        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND from the window flags, so the screen behind the dialog is not
        // dimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )


        val dialogRecycler = dialog.findViewById<View>(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val layoutManager = LinearLayoutManager(requireActivity())
        dialogRecycler.hasFixedSize()
        dialogRecycler.layoutManager = layoutManager
        dialogRecycler.itemAnimator = DefaultItemAnimator()
        var documentChecklistAdapter = DocumentChecklistAdapter(requireActivity(), docList)
        documentChecklistAdapter.setListener(this)
        dialogRecycler.adapter = documentChecklistAdapter

        // The Done button is the only way out of the dialog, because setCancelable(false) blocks
        // back and outside taps.
        btn_done.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Routes button clicks. Submit either leaves (view mode) or submits for ranking. Save adds or
     * updates depending on isSaved. Add Request resets the form for a new record. Update edits the
     * stored application.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                if (from.equals("View")) {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            // isSaved is true only after a post-save edit. In that case Save updates the already
            // saved record, under "editAndSave", instead of adding a new one.
            R.id.btn_save -> {
                if (isSaved){
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                // This order is needed. clearForm fires the watcher while the old beneficiary
                // still has bfyName set, which sets isSaved to true. The lines below then restore
                // the button states, reset isSaved, and replace beneficiary, so the new form
                // starts clean.
                clearForm()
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
     * Checks the fields in a fixed order and shows a toast for the first one missing; nothing is
     * saved in that case. When all pass, "Livelihood" adds and "Ranking" edits. Any other mode
     * does nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
        }
        else if (edt_head?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
        }
        else if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        }
        else if (str_sector == getString(R.string.lbl_pleaseSelect) || str_sector == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_sector), Toast.LENGTH_SHORT).show()
        }
        else if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_activity), Toast.LENGTH_SHORT).show()
        }
        else if (str_categoryOfSupport == getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_category_of_support), Toast.LENGTH_SHORT).show()
        }
        else if (str_typeOfSupport == getString(R.string.lbl_pleaseSelect) || str_typeOfSupport == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_type_of_support), Toast.LENGTH_SHORT).show()
        }
        else {
            if (from.equals("Livelihood")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Fills the field-level beneficiary, so that the text watchers can see bfyName later. It
     * builds eight metadata entries in metaData index order. Under "editAndSave" it hands over to
     * editBeneficiaryRequest; otherwise it saves a new record.
     */
    private fun addBeneficiaryRequest(req: String) {

        if (memId != 0) {
            beneficiary.memId = memId
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // A ward number that is not numeric, for example "12a", is stored as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.forSelf = false

        var otherDetailsList = mutableListOf<OtherDetails>()

        val od_1 = OtherDetails()
        val od_2 = OtherDetails()
        val od_3 = OtherDetails()
        val od_4 = OtherDetails()
        val od_5 = OtherDetails()
        val od_6 = OtherDetails()
        val od_7 = OtherDetails()
        val od_8 = OtherDetails()

        // Each od_ entry pairs metaData position k with a value. od_8 holds position 3, and od_4
        // holds position 4. Positions 0 and 4 always carry "-" as their value.
        od_1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od_1.applMdValue = "-"

        // If neither radio is checked, od_2 keeps a null key and a null value. If both were
        // checked, Existing would win.
        if (radio_new?.isChecked == true) {
            od_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od_2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od_2.applMdValue = radio_existing?.text.toString()
        }

        od_3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od_3.applMdValue = str_typeOfSupport
        od_3.applMdRefId = typeOfSupportId

        od_8.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od_8.applMdValue = edt_typeOfSupportDetails?.text.toString()

        od_4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od_4.applMdValue = "-"

        // Activity
        od_5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od_5.applMdValue = str_activity
        od_5.applMdRefId = activityId

        // categoryOfSupport
        od_6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od_6.applMdValue = str_categoryOfSupport
        od_6.applMdRefId = categoryOfSupportId

        // Sector
        od_7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        od_7.applMdValue = str_sector
        od_7.applMdRefId = sectorId

        // Add In List for Other Details
        otherDetailsList.add(0, od_1)
        // The list indices 0 to 7 end up matching metaData positions 0 to 7, because od_8
        // (position 3) is inserted at index 3.
        otherDetailsList.add(1, od_2)
        otherDetailsList.add(2, od_3)
        otherDetailsList.add(3, od_8)
        otherDetailsList.add(4, od_4)
        otherDetailsList.add(5, od_5)
        otherDetailsList.add(6, od_6)
        otherDetailsList.add(7, od_7)

        val request = Request()
        request.beneficiaries = listOf(beneficiary).toMutableList()
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        // Only the add path sets ranking to "false". The edit request leaves it at the Request
        // default.
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // Under "editAndSave" the request built above is dropped; editBeneficiaryRequest builds
        // its own copy from the same fields.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds an update request from the form. It targets either the record saved in this session
     * (under "editAndSave") or the first stored beneficiary (under "update"), then passes it to
     * editAndUpdate.
     */
    private fun editBeneficiaryRequest(req: String) {
        // A local Beneficiary shadows the field. Editing therefore leaves the field's bfyName as
        // set by the first save, which keeps the text watchers armed.
        val beneficiary = Beneficiary()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }

        if (memId != 0) {
            beneficiary.memId = memId
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        // memberName is set only in the edit path. The add path leaves it unset.
        beneficiary.memberName = edt_member?.text.toString()
        beneficiary.forSelf = false

        // Same eight-entry layout as in addBeneficiaryRequest. Both builders must keep the same
        // metaData positions.
        var otherDetailsList = mutableListOf<OtherDetails>()
        val od_1 = OtherDetails()
        val od_2 = OtherDetails()
        val od_3 = OtherDetails()
        val od_4 = OtherDetails()
        val od_5 = OtherDetails()
        val od_6 = OtherDetails()
        val od_7 = OtherDetails()
        val od_8 = OtherDetails()

        od_1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od_1.applMdValue = "-"

        if (radio_new?.isChecked == true) {
            od_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od_2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od_2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od_2.applMdValue = radio_existing?.text.toString()
        }

        od_3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od_3.applMdValue = str_typeOfSupport
        od_3.applMdRefId = typeOfSupportId

        od_8.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od_8.applMdValue = edt_typeOfSupportDetails?.text.toString()

        od_4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od_4.applMdValue = "-"

        // Activity
        od_5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od_5.applMdValue = str_activity
        od_5.applMdRefId = activityId

        // categoryOfSupport
        od_6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od_6.applMdValue = str_categoryOfSupport
        od_6.applMdRefId = categoryOfSupportId

        // Sector
        od_7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        od_7.applMdValue = str_sector
        od_7.applMdRefId = sectorId

        // Add In List for Other Details
        otherDetailsList.add(0, od_1)
        otherDetailsList.add(1, od_2)
        otherDetailsList.add(2, od_3)
        otherDetailsList.add(3, od_8)
        otherDetailsList.add(4, od_4)
        otherDetailsList.add(5, od_5)
        otherDetailsList.add(6, od_6)
        otherDetailsList.add(7, od_7)

        val request = Request()
        request.beneficiaries = listOf(beneficiary).toMutableList()
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // req is passed on so that editAndUpdate can choose the record id and what happens after a
        // successful save.
        editAndUpdate(addBeneficiaryRequest, req)

    }

    /**
     * Loads the first-level lists. "sector" fills the sector spinner; "me-support-category" fills
     * the category spinner. Any other type does nothing. A saved non-zero id is first converted
     * back to its name, so the adapter can preselect that row.
     */
    private fun getMasterData(type: String?) {
        val entDao = EntitlementDao()
        if (type == "sector") {
            val data =
                entDao.getMasterList(requireActivity(), userDetails, type)
            // text and idList both start with a placeholder row (the label and 0), so their
            // indices match the spinner positions. idString has no placeholder, so its row k
            // matches spinner position k+1.
            var text: MutableList<String> = mutableListOf()
            var idString: MutableList<String> = mutableListOf()
            text.add(getString(R.string.lbl_pleaseSelect))
            var idList: MutableList<Int> = mutableListOf()
            idList.add(0)
            data?.let {
                for (i in data.indices) {
                    data[i].mstName?.let { text.add(it) }
                    data[i].id?.let { idString.add(it) }
                    // An id that is not numeric is skipped in idList but kept in idString. The
                    // lists stay aligned only when every row has a name and a numeric id.
                    data[i].id?.let { idList.add(it.toIntOrNull() ?: return@let) }
                }
            }
            // Turns the stored sectorId from edit or view mode into its display name. For example,
            // sectorId 5 with a row whose id is "5" and name "Dairy" sets str_sector to "Dairy".
            if (sectorId != 0 && sectorId != null) {
                sectorId?.let { nnSectorId ->
                    val sector = data?.find { it.id?.toIntOrNull() == nnSectorId }
                    sector?.let { str_sector = it.mstName }
                }
            }
            // A second source for the same sector type is needed because setSectorSpinnerAdapter
            // reads parentMaps from it at position-1. It must list the rows in the same order as
            // data. If it is null, no sector adapter is set.
            val masterDao = MasterDataDao()
            val list = masterDao.getMasterDataByTypeWithParent(requireActivity(), userDetails, null, type)
            list?.let {
                setSectorSpinnerAdapter(text, list, idString, idList)
            }
        } else if (type == "me-support-category") {
            val data = entDao.getMasterList(requireActivity(), userDetails, type)
            var text: MutableList<String> = mutableListOf()
            var idString: MutableList<String> = mutableListOf()
            text.add(getString(R.string.lbl_pleaseSelect))
            var idList: MutableList<Int> = mutableListOf()
            idList.add(0)
            data?.let {
                for (i in data.indices) {
                    data[i].mstName?.let { text.add(it) }
                    data[i].id?.let { idString.add(it) }
                    data[i].id?.let { idList.add(it.toIntOrNull() ?: return@let) }
                }
            }
            // Like the sector case, this converts a stored category id back to its name before the
            // category spinner is built.
            if (categoryOfSupportId != 0 && categoryOfSupportId != null) {
                categoryOfSupportId?.let { nnCatOfSupId ->
                    val catOfSup = data?.find { it.id?.toIntOrNull() == nnCatOfSupId }
                    catOfSup?.let { str_categoryOfSupport = it.mstName }
                }
            }
            setCategorySpinnerAdapter(text, idString, idList)
        }
    }

    /**
     * Loads child master data of the given type under one parent id; here that means the
     * activities of a sector. A parent id that is not numeric is passed as null. It then resolves
     * any stored activityId to its name and fills the activity spinner.
     */
    private fun getMasterData(type: String, parentId: String?) {
        val masterDao = MasterDataDao()

        val list = masterDao.getMasterDataByTypeWithParent(requireActivity(), userDetails, parentId?.toIntOrNull(), type)
        var text: MutableList<String> = mutableListOf()
        text.add(getString(R.string.lbl_pleaseSelect))
        var idList: MutableList<Int> = mutableListOf()
        idList.add(0)
        list?.let {
            for (i in list.indices) {
                list[i].mstName?.let { text.add(it) }
                list[i].id?.let { idList.add(it.toIntOrNull() ?: return@let) }
            }
        }
        if (activityId != null && activityId != 0) {
            activityId?.let { nnactivityId ->
                val activityName = list?.find { it.id?.toIntOrNull() == nnactivityId }?.mstName
                str_activity = activityName
            }
        }
        // A null list leaves the activity spinner's old adapter in place.
        list?.let { setActivitySpinnerAdapter(text, it, idList) }
    }

    /**
     * Builds the type-of-ME spinner. Picking any row after the placeholder stores its name and
     * reloads the sector list.
     */
    private fun setMESpinnerAdapter(data: List<String>) {
        if (data.isNotEmpty()) {
            var arrayAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, data)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfME?.adapter = arrayAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                // getPosition returns the index of the saved name in the adapter's list. This
                // preselection happens only in edit and view modes.
                str_typeOfMe?.let { spinner_typeOfME?.setSelection(arrayAdapter.getPosition(it)) }
            }
            spinner_typeOfME?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the "please select" row and is ignored. The same rule holds in
                    // every spinner listener here.
                    if (position > 0) {
                        str_typeOfMe = parent.selectedItem.toString()
                        getMasterData("sector")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * data holds the spinner labels, with a placeholder at 0. list and idString hold one row per
     * real sector with no placeholder, so spinner position p maps to index p-1. idList holds the
     * numeric ids aligned to spinner positions.
     */
    private fun setSectorSpinnerAdapter(
        data: MutableList<String>,
        list: List<MasterList>,
        idString: MutableList<String>,
        idList: MutableList<Int>
    ) {
        if (data.isNotEmpty()) {
            var arrayAdapter = ArrayAdapter(requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, data)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_sector?.adapter = arrayAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                // Setting the selection causes a later onItemSelected call, which loads the
                // activities for the preselected sector. This is how the cascade fills itself in
                // edit and view modes.
                str_sector?.let { spinner_sector?.setSelection(arrayAdapter.getPosition(it)) }
            }
            spinner_sector?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        str_sector = parent.selectedItem.toString()
                        // Picking a different sector clears every choice further down the chain,
                        // so stale activity, category and type picks are not saved. Picking the
                        // same sector again keeps them.
                        if (sectorId != idList.get(position)) {
                            str_activity = ""
                            activityId = null
                            str_categoryOfSupport = ""
                            categoryOfSupportId = null
                            str_typeOfSupport = ""
                            typeOfSupportId = null
                        }
                        sectorId = idList.get(position)
                        // A local sectorId shadows the field here. It is the string id used as the
                        // parent when loading the activities.
                        val sectorId = idString.get(position-1)
                        var stringList: MutableList<String> = mutableListOf()
                        // Collects the parent ids of the chosen sector. For example, parents "3"
                        // and "7" give deptId "3,7". A null or empty parentMaps leaves the list
                        // empty, so deptId becomes "0".
                        list.get(position-1).parentMaps?.forEach { it ->
                            if (list.get(position-1).parentMaps.isNullOrEmpty()) stringList.add("0")
                            else
                            it.mstParentId?.let { stringList.add(it) }
                        }
                        if (stringList.isNotEmpty()) deptId = stringList.joinToString(",")
                        else deptId = "0"
                        getMasterData("sector-activity", sectorId)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Each pick after the placeholder stores the activity's name and id, then loads the
     * category-of-support list. That list is not filtered by activity.
     */
    private fun setActivitySpinnerAdapter(
        data: MutableList<String>,
        list: List<MasterList>,
        idList: MutableList<Int>
    ) {
        if (data.isNotEmpty()) {
            var arrayAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, data)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = arrayAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                str_activity?.let { spinner_activity?.setSelection(arrayAdapter.getPosition(it)) }
            }
            spinner_activity?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        str_activity = parent.selectedItem.toString()
                        activityId = idList.get(position)
                        getMasterData("me-support-category")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Each pick after the placeholder stores the category's name and id and its string catId, then
     * loads the type-of-support list for the current deptId and catId.
     */
    private fun setCategorySpinnerAdapter(
        data: MutableList<String>,
        idString: MutableList<String>,
        idList: MutableList<Int>
    ) {
        if (data.isNotEmpty()) {
            var arrayAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, data)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = arrayAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                str_categoryOfSupport?.let { spinner_categoryOfSupport?.setSelection(arrayAdapter.getPosition(it)) }
            }
            spinner_categoryOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        str_categoryOfSupport = parent.selectedItem.toString()
                        categoryOfSupportId = idList.get(position)
                        // position-1 is used because idString has no placeholder row.
                        catId = idString.get(position-1)
                        // deptId starts as "0", so the call is made even before a sector is
                        // picked.
                        deptId?.let { nnDeptId ->
                            getDeptMasterData(nnDeptId, catId!!)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Loads type-of-support master data for the sector parent ids and the chosen category. deptId
     * goes in as a single list element, even when it is comma-joined. A catId that is not numeric
     * gives a null list, which leaves only the placeholder row.
     */
    private fun getDeptMasterData(deptId: String, catId: String) {
        val masterDao = MasterDataDao()
        val list = catId.toIntOrNull()?.let { nnCatId ->
            masterDao.getMasterDataDeptDetails(requireActivity(), userDetails, listOf(deptId),
                nnCatId, "sector-department-details", "department", "me-support-category")
        }
        var text: MutableList<String> = mutableListOf()
        text.add(getString(R.string.lbl_pleaseSelect))
        var idList: MutableList<Int> = mutableListOf()
        idList.add(0)
        list?.let {
            for (i in list.indices) {
                list[i].mstName?.let { text.add(it) }
                list[i].id?.let { idList.add(it.toIntOrNull() ?: return@let) }
            }
        }
        // Resolves a stored typeOfSupportId to its name, so setTypeSpinnerAdapter can preselect
        // that row.
        if (typeOfSupportId != null && typeOfSupportId != 0) {
            typeOfSupportId?.let { nnTypeOfSupportId ->
                val typeOfSupport = list?.find { it.id?.toIntOrNull() == nnTypeOfSupportId }
                typeOfSupport?.let { str_typeOfSupport = it.mstName }
            }
        }
        setTypeSpinnerAdapter(text, idList)
    }

    /**
     * The last spinner in the chain. Picking a row only records the name and id, and loads nothing
     * further.
     */
    private fun setTypeSpinnerAdapter(data: MutableList<String>, idList: MutableList<Int>) {
        if (data.isNotEmpty()) {
            var arrayAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, data)
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = arrayAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                str_typeOfSupport?.let { spinner_typeOfSupport?.setSelection(arrayAdapter.getPosition(it)) }
            }
            spinner_typeOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        str_typeOfSupport = parent.selectedItem.toString()
                        typeOfSupportId = idList.get(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Loads the metadata keys for the current entitlement id. If livelihoods is null, the id
     * string passed is "null".
     */
    private fun getMetaData_2() {
        var dao = EntitlementDao()
        metaData = dao.getMetaDataList(requireActivity(), livelihoods?.id.toString(), userDetails)
    }

    /**
     * Saves a new application. Success requires both the entitlement id and gpId to parse as Int
     * and the DAO to return an application; otherwise nothing changes and no toast is shown.
     */
    private fun addBeneficiary(request: AddBeneficiaryRequest) {
        val applications = livelihoods?.id.toString().toIntOrNull()?.let { nnId ->
            gpId.toIntOrNull()?.let { nnGpId ->
                EntitlementApplicationDao().addEntitlementRequest(requireActivity(), userDetails, request, nnId, nnGpId, memId)
            }
        }
        // After a save, the returned id becomes the target for later "editAndSave" updates and for
        // submitForRanking. The buttons move to their post-save state: Save off, Add Request and
        // Submit on.
        if (applications != null) {
            memId = applications.memId ?: 0
            idForRankOrEdit = applications.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Updates an existing application through the DAO. A null result ends the method silently.
     */
    private fun editAndUpdate(request: AddBeneficiaryRequest, req: String) {
        // The name applications here still refers to the companion field; the local val declared
        // on the next line shadows it only from there on. For example, under "update" with a
        // stored application whose id is 42, id becomes 42.
        val id = if (req == "editAndSave") idForRankOrEdit.toIntOrNull() ?: 0 else applications?.id ?: 0
        val applications = livelihoods?.id?.toIntOrNull()?.let { nnId ->
            gpId.toIntOrNull()?.let { nnGpId ->
                EntitlementApplicationDao().editEntitlementRequest(requireActivity(), userDetails, request, nnId, nnGpId, memId, id)
            }
        }
        if (applications == null) return
        // Under "update" the screen closes after saving. Under "editAndSave" it stays open in the
        // post-save state.
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        }else{
            idForRankOrEdit = applications?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Marks the saved record for ranking, then leaves the screen.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        // If idForRankOrEdit is empty or not numeric, for example after Add Request, the DAO is
        // not called. The toast and navigation below still run.
        idForRankOrEdit.toIntOrNull()?.let { rankingDao.submitForRanking(requireActivity(), it, userDetails) }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {}
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {}
    /**
     * Records one checklist row's status into the list the current mode sends. data must be a
     * Data, or the cast throws. position must already exist in the target list, because set does
     * not grow a list.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        data as Data
        if (from.equals("Ranking")) {
            val docChecklist = com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            docChecklist.ckId = data.id
            docChecklist.ckCheckStatus = data.status
            docChecklist.isVerified = true
            docListEdit[position] =  docChecklist
        }else{
            val docChecklist = DocChecklist()
            docChecklist.ckId = data.id
            docChecklist.ckCheckStatus = data.status
            docChecklist.isVerified = true
            docList[position] =  docChecklist
        }
    }

    /**
     * The contract the host activity must implement. onAttach enforces it, and the toolbar calls
     * in onStart go through it.
     */
    interface FIListener : FragmentInteractionListener

}
