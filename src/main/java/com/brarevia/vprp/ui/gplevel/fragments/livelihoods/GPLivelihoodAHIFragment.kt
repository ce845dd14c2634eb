/*
 * Collects and stores one beneficiary request for an animal-husbandry livelihood entitlement, in
 * one of three modes picked by the static `from` value: "Livelihood" adds new requests, "Ranking"
 * edits a stored application, and any other value shows a stored one for viewing. `newInstance`
 * places its arguments in companion fields, and `onCreateView` then loads the GP id and user
 * details, fills the form and loads the metadata keys and the first spinner. Three spinners
 * cascade: choosing an activity loads the categories of support, and choosing a category loads the
 * types of support, each from local DAOs. Save builds a request with seven metadata entries
 * matched to `metaData` by position and hands it to the add or edit DAO, and Submit sends the last
 * saved id for ranking. The fields `isSaved`, `beneficiary` and `idForRankOrEdit` decide which
 * path Save takes and which buttons are enabled.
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
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data as DocChecklistData
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as EditDocChecklist
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Holds the form views, the current spinner selections and the save state that the click handler,
 * the spinner listeners and the request builders all read and write; it also receives checklist
 * item callbacks from the document dialog's adapter.
 */
class GPLivelihoodAHIFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * View references stay null until `initViews` binds them, so every access uses a safe call and
     * silently does nothing before binding.
     */
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    /**
     * Both are set in `onCreateView` before `initViews` runs, because the metadata and master-data
     * lookups triggered there need `userDetails`; reading either earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var gpId: String
    lateinit var userDetails: UserDetails

    /**
     * Assigned in `onAttach`, so it is ready by `onStart`, which drives the host toolbar through
     * it.
     */
    lateinit var mListener: FIListener

    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinner_category: Spinner? = null
    var txt_category: TextView? = null
    var spinner_typeOfSupport: Spinner? = null
    var txt_typeOfSupport: TextView? = null
    var spinner_department: Spinner? = null
    var txt_department: TextView? = null
    var spinner_activity: Spinner? = null
    var txt_activity: TextView? = null
    var spinner_categoryOfSupport: Spinner? = null
    var txt_categoryOfSupport: TextView? = null

    /**
     * Labels of the current spinner choices; `validateViews` rejects an empty string or the
     * "please select" label, and the request builders send them as metadata values.
     */
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    /**
     * Comma-joined parent ids of the chosen activity, passed on to the type-of-support lookup; "0"
     * when the activity has no parent maps.
     */
    var deptId: String? = "0"
    /**
     * String id of the chosen category of support; `getDeptMasterData` parses it as the parent for
     * the type-of-support lookup.
     */
    var catId: String? = "0"
    var str_category: String? = ""
    /**
     * Master ids sent as `applMdRefId` next to the labels; they stay null until a spinner choice
     * or a loaded application sets them, and `getMasterData`/`getDeptMasterData` use a non-zero
     * value to find the label to preselect.
     */
    var typeOfSupportId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    /**
     * Id, as a string, of the application saved most recently in this session; "" means nothing is
     * saved yet, and in that case `submitForRanking` makes no DAO call because the string does not
     * parse.
     */
    var idForRankOrEdit = ""
    /**
     * Beneficiary of the request being added; `addBeneficiaryRequest` fills it and
     * `addBeneficiary` stores the returned id in it, and Add Request replaces it with a blank one
     * so the next save creates a new record.
     */
    var beneficiary = Beneficiary()
    /**
     * Checklist entries sent as `docCheckList` in both request builders; `onListItemChecked`
     * replaces entries by position outside Ranking mode.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    /**
     * Ranking-mode counterpart of `docList`; `onListItemChecked` replaces its entries by position.
     */
    var docListEdit: MutableList<EditDocChecklist> = ArrayList()

    /**
     * Companion fields are shared by every instance of the fragment, so the arguments live here
     * rather than in a Bundle, and each call to `newInstance` overwrites them for any instance
     * still on screen.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        // `data` must be an `Entitlements` in every mode; when `fromWhere` is not "Livelihood",
        // `data2` must be an `EntitlementApplication`, and any other type throws
        // `ClassCastException` here.
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPLivelihoodAHIFragment {
            from = fromWhere
            livelihoods = if (from == "Livelihood") {
                data as Entitlements
            } else {
                data as Entitlements
                applications = data2 as EntitlementApplication
                data
            }
            return GPLivelihoodAHIFragment()
        }
    }

    /**
     * The host must implement `FIListener`; if it does not, attaching throws a `RuntimeException`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when (context) {
            is FIListener -> {
                context
            }
            else -> {
                throw RuntimeException("${requireContext()} must implement FIListener")
            }
        }
    }

    /**
     * Sets up the host toolbar each time the fragment starts; the title depends on the mode, and
     * any `from` value other than "Livelihood" or "Ranking" gets the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

        if (from == "Livelihood") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }

    }

    /**
     * `gpId` and `userDetails` must be loaded before `initViews`, because the DAO calls at the end
     * of `initViews` read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_livelihood_gp_ahi, container, false)
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    /**
     * `isSaved` turns true when a field is edited after a successful save and sends the next Save
     * down the "editAndSave" path; `memId` comes from the loaded application or the add result,
     * and 0 counts as unset, so it is not copied into outgoing beneficiaries.
     */
    var isSaved = false
    var memId = 0
    /**
     * Fills the header with the CRP and GP names read from preferences; a missing preference
     * instance leaves the text null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name: TextView = root.findViewById(R.id.txt_name);
        val gp_name: TextView = root.findViewById(R.id.gp_name);
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name");
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name");
    }

    /**
     * Binds the views, sets button visibility and prefill by mode, and only then loads metadata
     * and the activity spinner. Because of this order, the `str_*` and id fields prefilled from
     * the application are in place when the spinners resolve their initial selection.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit);
        btn_save = root.findViewById(R.id.btn_save);
        btn_addRequest = root.findViewById(R.id.btn_addRequest);
        btn_update = root.findViewById(R.id.btn_update);
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title);
        edt_head = root.findViewById(R.id.edt_head);
        edt_number = root.findViewById(R.id.edt_number);
        edt_name = root.findViewById(R.id.edt_name);
        edt_member = root.findViewById(R.id.edt_member);
        edt_typeOfSupportDetails = root.findViewById(R.id.edt_typeOfSupportDetails);
        spinner_category = root.findViewById(R.id.spinner_category);
        spinner_typeOfSupport = root.findViewById(R.id.spinner_typeOfSupport);
        spinner_department = root.findViewById(R.id.spinner_department);
        radio_new = root.findViewById(R.id.radio_new);
        radio_existing = root.findViewById(R.id.radio_existing);
        txt_category = root.findViewById(R.id.txt_category);
        txt_typeOfSupport = root.findViewById(R.id.txt_typeOfSupport);
        txt_department = root.findViewById(R.id.txt_department);
        spinner_activity = root.findViewById(R.id.spinner_activity);
        spinner_categoryOfSupport = root.findViewById(R.id.spinner_categoryOfSupport);
        txt_activity = root.findViewById(R.id.txt_activity);
        txt_categoryOfSupport = root.findViewById(R.id.txt_categoryOfSupport);

        btn_submit?.setOnClickListener(this);
        btn_save?.setOnClickListener(this);
        btn_addRequest?.setOnClickListener(this);
        btn_update?.setOnClickListener(this);
        txt_scheme_title?.text = livelihoods?.entName

        // Edit mode offers only Update and hides the label views; the spinners take their place.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_category?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            // The preference read needs a context, so prefill is skipped when the fragment is not
            // attached.
            if (isAdded) {
                // The comparison is a string comparison against "0": for example "3" disables
                // Update with a grey background and "0" enables it, and a null count leaves the
                // button as laid out.
                val rankingCount = VprpPreference.getInstance()
                    ?.getString(context, "mc_count");
                if (rankingCount != null) {
                    if (rankingCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.setEnabled(false);
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.setEnabled(true);
                    }
                }
                // The beneficiary fields come from the first beneficiary of the loaded
                // application.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0
                // Each metadata entry is matched by key name; a match fills its field and, for the
                // spinner keys, the label and id that later drive preselection. Unknown keys are
                // ignored, and if a key repeats, the later entry wins.
                for (metadata in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "supportDetails") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        edt_typeOfSupportDetails?.setText(string1)
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "newOrExisting") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        // Only the exact value "Existing" checks the existing option; any other
                        // value, including null, checks new.
                        if (string1 == "Existing") {
                            radio_existing?.isChecked = true;
                            radio_new?.isChecked = false;
                        } else {
                            radio_existing?.isChecked = false;
                            radio_new?.isChecked = true;
                        }
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        txt_category?.setText(string1)
                        str_category = string1
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "typeOfSupport") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        txt_typeOfSupport?.setText(string1)
                        str_typeOfSupport = string1
                        typeOfSupportId = applications?.metadata?.get(metadata)?.applMdRefId
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "department") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        txt_department?.setText(string1)
                        str_department = string1
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "activity") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        txt_activity?.setText(string1)
                        str_activity = string1
                        activityId = applications?.metadata?.get(metadata)?.applMdRefId
                    }
                    if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                        val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                        txt_categoryOfSupport?.setText(string1)
                        str_categoryOfSupport = string1
                        categoryOfSupportId = applications?.metadata?.get(metadata)?.applMdRefId
                    }
                }
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            for (metadata in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "supportDetails") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    edt_typeOfSupportDetails?.setText(string1)
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "newOrExisting") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    if (string1 == "Existing") {
                        radio_existing?.isChecked = true;
                        radio_new?.isChecked = false;
                    } else {
                        radio_existing?.isChecked = false;
                        radio_new?.isChecked = true;
                    }
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    txt_category?.setText(string1)
                    str_category = string1
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "typeOfSupport") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    txt_typeOfSupport?.setText(string1)
                    str_typeOfSupport = string1
                    typeOfSupportId = applications?.metadata?.get(metadata)?.applMdRefId
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "department") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    txt_department?.setText(string1)
                    str_department = string1
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "activity") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    txt_activity?.setText(string1)
                    str_activity = string1
                    activityId = applications?.metadata?.get(metadata)?.applMdRefId
                }
                if (applications?.metadata?.get(metadata)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                    val string1: String? = applications?.metadata?.get(metadata)?.applMdValue
                    txt_categoryOfSupport?.setText(string1)
                    str_categoryOfSupport = string1
                    categoryOfSupportId = applications?.metadata?.get(metadata)?.applMdRefId
                }
            }
        } else {
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            edt_member?.let {
                textChangeCaptures(it)
            }
            edt_head?.let {
                textChangeCaptures(it)
            }
            edt_number?.let {
                textChangeCaptures(it)
            }
            edt_name?.let {
                textChangeCaptures(it)
            }
            edt_typeOfSupportDetails?.let {
                textChangeCaptures(it)
            }
        }
        // Metadata is read here but used only when Save builds a request; the activity spinner
        // load starts the cascade of category and type lookups.
        getMetaData_2()
        getMasterData("animal-husbandry-activity")

    }

    /**
     * Before the first save `beneficiary.bfyName` is null and edits change nothing. After a save,
     * any edit marks the form as changed and leaves only Save enabled, so the user must save again
     * before adding another request or submitting.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Both branches keep the same background; only the text colour and the enabled flag change.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setTextColor(Color.BLACK);
            btn_save?.setEnabled(true);
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setTextColor(Color.LTGRAY);
            btn_save?.setEnabled(false);
        }
    }

    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setTextColor(Color.BLACK);
            btn_addRequest?.setEnabled(true);
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setTextColor(Color.LTGRAY);
            btn_addRequest?.setEnabled(false);
        }
    }

    /**
     * Unlike Save and Add Request, Submit also switches its background drawable between enabled
     * and disabled.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button);
            btn_submit?.setTextColor(Color.WHITE);
            btn_submit?.setEnabled(true);
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY);
            btn_submit?.setEnabled(false);
        }
    }

    /**
     * Only the support-details text is cleared; member, household, ward and spinner choices carry
     * over into the next request.
     */
    private fun clearForm() {
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Opens a dialog that cannot be cancelled and lists the checklist items; the adapter reports
     * each check back through `onListItemChecked`, and Done only dismisses the dialog.
     */
    private fun showDocumentDialog(docList: List<DocChecklistData>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)

        val window: Window? = dialog.getWindow()
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.getAttributes()
        wlp?.gravity = Gravity.CENTER
        // Clears the dim-behind bit so the screen behind the dialog is not darkened; the `!!`
        // throws if the window has no attributes.
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.setAttributes(wlp)
        dialog.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val recycler_docChecklist: RecyclerView = dialog.findViewById(R.id.recycler_dialog_docChecklist)
        val btn_done: AppCompatButton = dialog.findViewById(R.id.btn_done)

        // Creating Layout Manager
        val layoutManager = LinearLayoutManager(requireActivity())

        // Animating the recycler view
        recycler_docChecklist.hasFixedSize()
        recycler_docChecklist.layoutManager = layoutManager
        recycler_docChecklist.itemAnimator = DefaultItemAnimator()

        // Checklist adapter; item checks are reported back to this fragment
        val docAdapter = DocumentChecklistAdapter(requireActivity(), docList)
        docAdapter.setListener(this)
        recycler_docChecklist.adapter = docAdapter

        // OnClick listeners
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Metadata keys for the current entitlement, loaded by `getMetaData_2`. Both request builders
     * read positions 0 to 6 by index, so the list must hold at least seven keys in the expected
     * order; a shorter list throws `IndexOutOfBoundsException` on Save.
     */
    var metaData: List<Metadata?>? = null

    /**
     * Save picks "editAndSave" after edits to a record saved in this session and "save" otherwise;
     * Add Request resets the id, the flag and the beneficiary so the next Save creates a new
     * record.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {//1. controls - SUBMIT (if view - back button)
                if (from == "View") {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {//2. controls - SAVE
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {//3. controls - ADD REQUEST
                clearForm();
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {//4. controls - UPDATE
                validateViews("update");
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. Ward name and support
     * details are not required. After the checks pass, only "Livelihood" and "Ranking" modes
     * continue; View mode does nothing here.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT
            ).show()
        } else if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT
            ).show()
        } else if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_select_activity), Toast.LENGTH_SHORT
            ).show()
        } else if (str_categoryOfSupport == getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_category_of_support),
                Toast.LENGTH_SHORT
            ).show()
        } else if (str_typeOfSupport == getString(R.string.lbl_pleaseSelect) || str_typeOfSupport == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_type_of_support),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from == "Livelihood") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Fills the shared `beneficiary` from the form and builds a full add request. For
     * "editAndSave", the work goes to `editBeneficiaryRequest`, which builds its own request and
     * updates the record saved earlier; otherwise the request is stored as a new application.
     */
    private fun addBeneficiaryRequest(req: String) {
        if (memId != 0)
            beneficiary.memId = memId
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiary.forSelf = false

        val otherDetails = ArrayList<OtherDetails>()
        val od1: OtherDetails = OtherDetails()
        val od2: OtherDetails = OtherDetails()
        val od3: OtherDetails = OtherDetails()
        val od4: OtherDetails = OtherDetails()
        val od5: OtherDetails = OtherDetails()
        val od6: OtherDetails = OtherDetails()
        val od7: OtherDetails = OtherDetails()

        // Position mapping sent to the DAO: 0 and 4 get a fixed "-", 1 new or existing, 2 type of
        // support, 3 support details, 5 activity, 6 category of support. If neither radio is
        // checked, entry 1 is sent with a null key and value.
        od1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od1.applMdValue = "-"
        if (radio_new?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = radio_existing?.text.toString()
        }
        od3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od3.applMdValue = str_typeOfSupport
        od3.applMdRefId = typeOfSupportId
        od4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od4.applMdValue = edt_typeOfSupportDetails?.text.toString()
        od5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od5.applMdValue = "-"
        od6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od6.applMdValue = str_activity
        od6.applMdRefId = activityId
        od7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od7.applMdValue = str_categoryOfSupport
        od7.applMdRefId = categoryOfSupportId

        // Inserting at indexes 0 through 6 in order is the same as appending, so the list order
        // matches the metadata positions.
        otherDetails.add(0, od1)
        otherDetails.add(1, od2)
        otherDetails.add(2, od3)
        otherDetails.add(3, od4)
        otherDetails.add(4, od5)
        otherDetails.add(5, od6)
        otherDetails.add(6, od7)

        val request: Request = Request()
        request.beneficiaries = mutableListOf<Beneficiary>(beneficiary)
        val bd: BasicDetails = BasicDetails()
        bd.voRequest = true
        request.basicDetails = bd
        request.ranking = "false"
        request.otherDetails = otherDetails
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req);
        } else {
            addBeneficiary(addBeneficiaryRequest);
        }
    }

    /**
     * The target id depends on the path: "editAndSave" uses the id of the beneficiary saved in
     * this session, and "update" uses the first beneficiary of the loaded application. It builds
     * the same seven metadata entries as the add path and also sets `memberName`, but sets no
     * ranking flag.
     */
    private fun editBeneficiaryRequest(req: String) {
        val benefryReq = Beneficiary();
        if (req == "editAndSave") {
            benefryReq?.id = beneficiary.id
        } else {
            benefryReq?.id = applications?.beneficiaries?.get(0)?.id
        }

        if (memId != 0)
            benefryReq.memId = memId
        benefryReq.bfyName = edt_member?.text.toString()
        benefryReq.bfyHhHead = edt_head?.text.toString()
        benefryReq.bfyWardName = edt_name?.text.toString()
        benefryReq.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        benefryReq.bfyAge = 0

        benefryReq.memberName = edt_member?.text.toString()

        benefryReq.forSelf = false

        val otherDetails = ArrayList<OtherDetails>()
        val od1: OtherDetails = OtherDetails()
        val od2: OtherDetails = OtherDetails()
        val od3: OtherDetails = OtherDetails()
        val od4: OtherDetails = OtherDetails()
        val od5: OtherDetails = OtherDetails()
        val od6: OtherDetails = OtherDetails()
        val od7: OtherDetails = OtherDetails()

        od1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od1.applMdValue = "-"
        if (radio_new?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od2.applMdValue = radio_existing?.text.toString()
        }
        od3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od3.applMdValue = str_typeOfSupport
        od3.applMdRefId = typeOfSupportId
        od4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od4.applMdValue = edt_typeOfSupportDetails?.text.toString()
        od5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od5.applMdValue = "-"
        od6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od6.applMdValue = str_activity
        od6.applMdRefId = activityId
        od7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od7.applMdValue = str_categoryOfSupport
        od7.applMdRefId = categoryOfSupportId

        otherDetails.add(0, od1)
        otherDetails.add(1, od2)
        otherDetails.add(2, od3)
        otherDetails.add(3, od4)
        otherDetails.add(4, od5)
        otherDetails.add(5, od6)
        otherDetails.add(6, od7)

        val request: Request = Request()
        request.beneficiaries = mutableListOf<Beneficiary>(benefryReq)
        val bd: BasicDetails = BasicDetails()
        bd.voRequest = true
        request.basicDetails = bd
        request.otherDetails = otherDetails
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Builds spinner data with a "please select" entry at position 0 and id 0, so spinner position
     * i maps to `idList[i]` and to master entry i-1. This holds only while every entry has a name
     * and a numeric id; otherwise the label and id lists have different lengths.
     */
    private fun getMasterData(mstType: String) {
        val entDao = EntitlementDao()
        val mstDao = MasterDataDao()
        if (mstType == "animal-husbandry-activity") {
            val spinnerList = mstDao.getMasterDataByTypeWithParent(
                requireActivity(), userDetails, null, mstType
            )
            var masters: MutableList<String> = ArrayList()
            var idList: MutableList<Int> = ArrayList()
            masters.add(getString(R.string.lbl_pleaseSelect))
            idList.add(0)

            var temp: MasterList? = null
            if (spinnerList != null) {
                for (data in spinnerList.indices) {
                    spinnerList[data].mstName?.let {
                        masters.add(it)
                    }
                    spinnerList[data].id?.toIntOrNull()?.let { idList.add(it) }
                }
            }
            // In edit or view mode a prefilled `activityId` is mapped to the current master name.
            // For example, an id of 12 finds the entry whose id parses to 12, and its name then
            // becomes the label the spinner preselects.
            if (activityId != null && activityId != 0) {
                if (spinnerList != null) {
                    for (data in spinnerList.indices) {
                        if (spinnerList[data].id?.toIntOrNull() == activityId) {
                            temp = spinnerList[data]
                            break
                        }
                    }
                }
                if (temp != null) {
                    str_activity = temp.mstName
                }
            }
            // With no master list the activity spinner gets no adapter, so the cascade never
            // starts.
            if (spinnerList != null) {
                setActivitySpinnerAdapter(masters, spinnerList, idList)
            }
        } else if (mstType == "ah-support-category") {
            val spinnerList = entDao.getMasterList(
                requireActivity(), userDetails, mstType
            )

            var masters: MutableList<String> = ArrayList()
            var idList: MutableList<String?> = ArrayList()
            var idInt: MutableList<Int?> = ArrayList()
            masters.add(getString(R.string.lbl_pleaseSelect))
            idInt.add(0)

            var temp: MasterList? = null
            if (spinnerList != null) {
                for (data in spinnerList.indices) {
                    spinnerList[data].mstName?.let {
                        masters.add(it)
                    }
                    spinnerList[data].id?.let { idList.add(it) }
                    spinnerList[data].id?.toIntOrNull()?.let { idInt.add(it) }
                }
            }
            if (categoryOfSupportId != null && categoryOfSupportId != 0) {
                if (spinnerList != null) {
                    for (data in spinnerList.indices) {
                        if ((spinnerList[data].id?.toIntOrNull() ?: 0) == categoryOfSupportId) {
                            temp = spinnerList[data]
                            break
                        }
                    }
                }
                if (temp != null) {
                    str_categoryOfSupport = temp.mstName
                }
            }
            // The adapter is always set, so a null list leaves only the "please select" entry.
            setCategorySpinnerAdapter(masters, idList, idInt)
        }
    }

    /**
     * In edit and view modes the saved choice is found by its label text, so the preselection
     * works only when `str_activity` matches a master name exactly.
     */
    private fun setActivitySpinnerAdapter(
        masters: MutableList<String>, spinnerList: List<MasterList>, idList: MutableList<Int>
    ) {
        if (masters.isNotEmpty()) {
            val aa = ArrayAdapter<String>(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item, masters
            )
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinner_activity?.setAdapter(aa)
            if (from == "Ranking" || from == "View") {
                if (str_activity != null) {
                    val spinnerPosition = aa.getPosition(str_activity)
                    spinner_activity?.setSelection(spinnerPosition)
                }
            }
            // Position 0 is the placeholder and is ignored. Setting an adapter or a selection also
            // triggers this listener once the spinner is laid out, which in edit and view modes
            // loads the categories for the prefilled activity.
            spinner_activity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapter: AdapterView<*>, v: View?, i: Int, id: Long) {
                    if (i > 0) {
                        // A different activity clears the dependent category and type choices;
                        // picking the same label again, as the initial callback does, keeps the
                        // prefilled ones.
                        if (str_activity != adapter.selectedItem.toString()) {
                            str_categoryOfSupport = ""
                            categoryOfSupportId = null
                            str_typeOfSupport = ""
                            typeOfSupportId = null
                        }
                        str_activity = adapter.selectedItem.toString()
                        activityId = idList[i]

                        // Collects the parent ids of the chosen activity; for example, parents 4
                        // and 9 give `deptId` "4,9", and an activity without parent maps gives
                        // "0".
                        var deptIdlist: MutableList<String> = ArrayList()
                        for (data in 0 until (spinnerList[i - 1].parentMaps?.size ?: 0)) {
                            if (spinnerList[i - 1].parentMaps.isNullOrEmpty())
                                deptIdlist.add("0")
                            else
                                spinnerList[i - 1].parentMaps?.get(data)?.mstParentId?.let {
                                    deptIdlist.add(
                                        it
                                    )
                                }
                        }
                        if (deptIdlist.isNotEmpty()) {
                            deptId = deptIdlist.joinToString(",")
                        } else {
                            deptId = "0"
                        }

                        getMasterData("ah-support-category")
                    }
                }

                override fun onNothingSelected(adapter: AdapterView<*>) {

                }
            }
        }
    }

    private fun setCategorySpinnerAdapter(
        masters: MutableList<String>,
        idList: MutableList<String?>,
        idInt: MutableList<Int?>
    ) {
        if (masters.isNotEmpty()) {
            val aa = ArrayAdapter<String>(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item, masters
            )
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinner_categoryOfSupport?.setAdapter(aa)
            if (from == "Ranking" || from == "View") {
                if (str_categoryOfSupport != null) {
                    val spinnerPosition = aa.getPosition(str_categoryOfSupport)
                    spinner_categoryOfSupport?.setSelection(spinnerPosition)
                }
            }
            // Picking a category stores its label and numeric id, takes its string id from the
            // list without the placeholder, and reloads the type-of-support spinner for that
            // department and category.
            spinner_categoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapter: AdapterView<*>, v: View?, i: Int, id: Long) {
                        if (i > 0) {
                            str_categoryOfSupport = adapter.selectedItem.toString()
                            categoryOfSupportId = idInt[i]
                            catId = idList[i - 1]
                            deptId?.let { getDeptMasterData(it, catId!!) }
                        }
                    }

                    override fun onNothingSelected(adapter: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * The comma-joined `deptId` is passed as a single list element, and `catId` is parsed as the
     * parent id; a `catId` that does not parse skips the DAO call and leaves only the placeholder.
     * A non-zero `typeOfSupportId` is mapped to its label for preselection, as for the other
     * spinners.
     */
    private fun getDeptMasterData(deptId: String, catId: String) {
        val mstDao = MasterDataDao()
        val spinnerList = catId.toIntOrNull()?.let { parent ->
            mstDao.getMasterDataDeptDetails(
                requireActivity(), userDetails, listOf(deptId), parent,
                "department-details", "department", "ah-support-category"
            )
        }

        var masters: MutableList<String> = ArrayList()
        var idList: MutableList<Int> = ArrayList()
        masters.add(getString(R.string.lbl_pleaseSelect))
        idList.add(0)

        var temp: MasterList? = null
        if (spinnerList != null) {
            for (data in spinnerList.indices) {
                spinnerList[data].mstName?.let {
                    masters.add(it)
                }
                spinnerList[data].id?.toIntOrNull()?.let { idList.add(it) }
            }
        }
        if (typeOfSupportId != null && typeOfSupportId != 0) {
            if (spinnerList != null) {
                for (data in spinnerList.indices) {
                    if (spinnerList[data].id?.toIntOrNull() == typeOfSupportId) {
                        temp = spinnerList[data]
                        break
                    }
                }
            }
            if (temp != null) {
                str_typeOfSupport = temp.mstName
            }
        }

        setTypeSpinnerAdapter(masters, idList)
    }

    /**
     * Same pattern as the other spinners: placeholder at 0, preselect by label in edit and view
     * modes, and `idList[i]` gives the id for position i.
     */
    private fun setTypeSpinnerAdapter(masters: MutableList<String>, idList: MutableList<Int>) {
        if (masters.isNotEmpty()) {
            val aa = ArrayAdapter<String>(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item, masters
            )
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            spinner_typeOfSupport?.setAdapter(aa)
            if (from == "Ranking" || from == "View") {
                if (str_typeOfSupport != null) {
                    val spinnerPosition = aa.getPosition(str_typeOfSupport)
                    spinner_typeOfSupport?.setSelection(spinnerPosition)
                }
            }
            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapter: AdapterView<*>, v: View?, i: Int, id: Long) {
                        if (i > 0) {
                            str_typeOfSupport = adapter.selectedItem.toString()
                            typeOfSupportId = idList[i]
                        }
                    }

                    override fun onNothingSelected(adapter: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Metadata is read for the entitlement's id as a string; the request builders rely on the
     * order of the returned list.
     */
    private fun getMetaData_2() {
        val entDao = EntitlementDao()
        metaData = entDao.getMetaDataList(requireActivity(), livelihoods?.id.toString(), userDetails)
    }


    /**
     * The DAO is called only when both the GP id and the entitlement id parse as integers. On
     * success it keeps the returned member id, application id and beneficiary id, so a later
     * "editAndSave" updates this record and Submit ranks it, then locks Save and unlocks Add
     * Request and Submit. A null result gives no feedback and changes no state.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entDao = EntitlementApplicationDao()
        var entData: EntitlementApplication? = null
        entData = gpId.toIntOrNull()?.let {
            livelihoods?.id.toString().toIntOrNull()?.let { it1 ->
                entDao.addEntitlementRequest(
                    requireActivity(), userDetails, addBeneficiaryRequest, it1, it, memId
                )
            }
        }
        if (entData != null) {
            memId = entData.memId ?: 0
            idForRankOrEdit = entData.id.toString()
            beneficiary.id = entData.beneficiaries?.firstOrNull()?.id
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
     * The application id comes from the session's saved id for "editAndSave" and from the loaded
     * application otherwise; either falls back to 0 when missing. "update" leaves the screen, and
     * the save paths stay here and reset the buttons as after an add.
     */
    private fun editAndUpdate(editBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        val entDao = EntitlementApplicationDao()
        var entData: EntitlementApplication? = null
        // A gpId or entitlement id that does not parse as a number skips the edit, and the toast
        // and button changes below are then skipped too.
        entData = gpId.toIntOrNull()?.let {
            livelihoods?.id?.toIntOrNull()?.let { it1 ->
                entDao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editBeneficiaryRequest,
                    it1,
                    it,
                    memId,
                    ((if (req == "editAndSave") idForRankOrEdit.toIntOrNull() else applications?.id) ?: 0)
                )
            }
        }

        if (entData == null) return

        if (req == "update") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // The returned id is kept so a later submit ranks this record.
            idForRankOrEdit = entData?.id.toString()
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
     * The ranking call is made only when a saved id parses as a number, but the confirmation toast
     * and the back navigation happen in either case.
     */
    private fun submitForRanking() {
        val entDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            entDao.submitForRanking(requireActivity(), it, userDetails)
        }

        Toast.makeText(
            requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack();
    }

    /**
     * Contract the host activity must implement; `onAttach` enforces it.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Plain selections from the list adapter need no handling here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {}

    /**
     * Records a checked item as verified, with its id and status, at the same position in the list
     * for the current mode; that position must already exist in the target list, since replacing
     * by index throws `IndexOutOfBoundsException` otherwise.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, pos: Int, str: String) {
        val recycle_data = data as DocChecklistData
        if (from == "Ranking") {
            val docDetails: EditDocChecklist = EditDocChecklist()
            docDetails.ckId = recycle_data.id
            docDetails.ckCheckStatus = recycle_data.status
            docDetails.isVerified = true
            docListEdit[pos] = docDetails
        } else {
            val docDetails: DocChecklist = DocChecklist()
            docDetails.ckId = recycle_data.id
            docDetails.ckCheckStatus = recycle_data.status
            docDetails.isVerified = true
            docList[pos] = docDetails
        }
    }

    /**
     * Long clicks on checklist items are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * The checked variant of the long-click callback is ignored too.
     */
    override fun onListItemLongClickListener(itemId: Int, data: Any?, pos: Int, isChecked: Boolean) {
    }

}
