/*
 * A Fragment that collects one livelihood beneficiary application for a scheme and then stores,
 * edits or submits it through offline DAOs. The companion fields are set by newInstance before the
 * fragment is built, and they choose the mode. "Livelihood" adds new records, "Ranking" edits a
 * stored application, and "View" fills the form from a stored application while its submit button
 * only navigates back. Input flows through a chain of spinners: activity, then support category,
 * then type of support. Each choice is kept in the str_ and Id fields, and validateViews checks
 * the form before every write. The saved record is tracked by idForRankOrEdit and memId, and
 * isSaved together with the button helpers decides whether the next save adds or edits and when
 * submit is allowed.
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
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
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

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements the three listener interfaces, so the buttons (onClick) and the document checklist
 * adapter (onListItemChecked) call back into this instance. Deprecation warnings are suppressed
 * for the whole class.
 */
@Suppress("DEPRECATION")
class GPLivelihoodIFFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Host-side callbacks for toolbar control; onAttach requires the hosting context to implement
     * this interface.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Set in onAttach and read in onStart, which the fragment lifecycle runs later.
     */
    lateinit var mListener: FIListener

    //Buttons
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    //Text Views
    var txt_department: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var txt_scheme_title: TextView? = null

    //Edit Texts
    var edt_typeOfSupportDetails: EditText? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_leasedLand: EditText? = null

    //Spinner
    var spinner_typeOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null

    //Radio Buttons
    var radio_own: RadioButton? = null
    var radio_leased: RadioButton? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null

    /**
     * Display text of the current activity, category and type-of-support choices. validateViews
     * treats "" or the please-select label as no choice, and picking a different activity resets
     * category and type to "".
     */
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""

    /**
     * Master-data ids that match the three choices above; they are sent as applMdRefId. The
     * lookups in getMasterData and getDeptMasterData skip both null and 0.
     */
    var typeOfSupportId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null

    /**
     * Department parent ids of the chosen activity, joined with commas, or "0" when the activity
     * has none; passed to getDeptMasterData. For parents 4 and 9 it becomes "4,9".
     */
    var deptId: String? = "0"
    /**
     * String id of the chosen support category, taken from the category id list that has no
     * placeholder.
     */
    var catId: String? = "0"
    /**
     * Member id of the beneficiary, where 0 means none. The add and edit builders copy it into the
     * request only when it is non-zero. It is filled from the stored application in Ranking mode
     * and from the DAO result after a save.
     */
    var memId: Int = 0
    /**
     * String id of the record saved in this session, or "" after add request resets the form.
     * editAndSave and submitForRanking parse it with toIntOrNull, so "" yields null.
     */
    var idForRankOrEdit = ""

    /**
     * These fields are shared by every instance of this fragment, so each newInstance call
     * overwrites what earlier fragments see. onStart, initViews and validateViews all branch on
     * from.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * Stores the mode and inputs in the companion, then constructs the fragment. data must be
         * an Entitlements, and outside Livelihood mode data2 must be an EntitlementApplication;
         * any other type throws ClassCastException. In Livelihood mode, applications keeps
         * whatever an earlier call set.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPLivelihoodIFFragment {
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            } else {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPLivelihoodIFFragment()
        }
    }

    /**
     * Metadata keys of the scheme, loaded by getMetaData_2. The request builders read entries 0
     * through 7 by position, so the list must hold at least eight entries in that order.
     */
    var metaData: List<Metadata>? = null
    private lateinit var db: VprpDatabaseHelper

    /**
     * Record filled by addBeneficiaryRequest. The text watchers treat a non-null bfyName as a sign
     * that a save has been attempted, and btn_addRequest replaces the record with an empty one.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Checklist entries sent as docCheckList in both add and edit requests. onListItemChecked
     * overwrites entries by adapter position, so that position must already exist in the list.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()

    /**
     * Ranking-mode counterpart of docList, written by onListItemChecked and indexed the same way.
     */
    var docListEdit =
        mutableListOf<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist>()

    /**
     * True when the fields changed after a save. onClick then routes save as editAndSave, so the
     * stored record is edited rather than added again. Reset to false after a successful add or
     * edit and on add request.
     */
    var isSaved = false
    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    /**
     * Throws RuntimeException when the host does not implement FIListener, so the screen cannot
     * run without its toolbar callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(
                requireContext().toString() + " must implement FIListener"
            )
        }
    }

    /**
     * Configures the host toolbar each time the fragment starts. The title reads add for
     * Livelihood, edit for Ranking and view for any other mode.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gp_if, container, false)

        // Both must be set before initViews. initViews loads metadata and master data through
        // userDetails, and reading an unset lateinit would throw.
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    /**
     * Shows the names stored in preferences under crp_name and gp_name at the top of the form. If
     * there is no preference instance, the text is set to null.
     */
    private fun initTopViewsAndValues(root: View) {
        val vo_name = root.findViewById<TextView>(R.id.txt_name)
        val gpName = root.findViewById<TextView>(R.id.gp_name)
        vo_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the views, then sets up the form for the mode in from. Ranking and View copy the first
     * beneficiary and the metadata values of applications into the fields. Ranking and add mode
     * then load metadata and the activity spinner, while View fills the fields only.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)

        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_member = root.findViewById(R.id.edt_member)
        edt_leasedLand = root.findViewById(R.id.edt_leasedLand)
        edt_typeOfSupportDetails = root.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_typeOfSupport = root.findViewById(R.id.spinner_typeOfSupport)
        spinner_department = root.findViewById(R.id.spinner_department)
        spinner_activity = root.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport = root.findViewById(R.id.spinner_categoryOfSupport)

        radio_new = root.findViewById(R.id.radio_new)
        radio_existing = root.findViewById(R.id.radio_existing)
        radio_own = root.findViewById(R.id.radio_own)
        radio_leased = root.findViewById(R.id.radio_leased)

        txt_department = root.findViewById(R.id.txt_department)
        txt_typeOfSupport = root.findViewById(R.id.txt_typeOfSupport)
        txt_activity = root.findViewById(R.id.txt_activity)
        txt_categoryOfSupport = root.findViewById(R.id.txt_categoryOfSupport)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Shows the scheme name of the companion entitlement.
        txt_scheme_title?.text = livelihoods?.entName

        // Runs before the mode branches, so stored ownership values copied below can override the
        // own-land default.
        ownLeaseCheck()

        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // The text labels stay hidden in every mode; the spinners show the choices instead.
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            // The preference read below needs the fragment's context.
            if (isAdded) {
                // mc_count is compared as a string. For example, "3".compareTo("0") is positive,
                // so the update button turns grey and disabled, while "0" gives 0 and keeps it
                // enabled. A missing value leaves the button as inflated.
                val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")

                if (mcCount != null) {
                    if (mcCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }


                // Only beneficiaries[0] is read, so the application is expected to hold at least
                // one beneficiary.
                edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
                // Keeps the stored member id so that editBeneficiaryRequest sends it back.
                memId = applications?.beneficiaries?.get(0)?.memId ?: 0
                val size = applications?.metadata?.size
                if (size != null) {
                    // Matches each metadata entry on its key name and ignores unknown names. The
                    // ids stored here let the spinner loaders look up the current master-data
                    // names and preselect them.
                    for (i in 0 until size) {
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                            edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "ownLandOrLeasedLand") {
                            // Any value other than "Own Land" selects leased and shows the acreage
                            // field.
                            if (applications?.metadata?.get(i)?.applMdValue == "Own Land") {
                                radio_own?.isChecked = true
                                radio_leased?.isChecked = false
                                edt_leasedLand?.visibility = View.GONE
                            } else {
                                radio_own?.isChecked = false
                                radio_leased?.isChecked = true
                                edt_leasedLand?.visibility = View.VISIBLE
                            }
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "leasedLandInAcres") {
                            edt_leasedLand?.setText(applications?.metadata?.get(i)?.applMdValue)
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                            // Any value other than "Existing" selects new.
                            if (applications?.metadata?.get(i)?.applMdValue == "Existing") {
                                radio_existing?.isChecked = true
                                radio_new?.isChecked = false
                            } else {
                                radio_existing?.isChecked = false
                                radio_new?.isChecked = true
                            }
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
                            txt_activity?.text = applications?.metadata?.get(i)?.applMdValue
                            str_activity = applications?.metadata?.get(i)?.applMdValue
                            activityId = applications?.metadata?.get(i)?.applMdRefId
                        }
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                            txt_categoryOfSupport?.text = applications?.metadata?.get(i)?.applMdValue
                            str_categoryOfSupport = applications?.metadata?.get(i)?.applMdValue
                            categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                        }
                    }
                }
            }

            // Loaded after the copy loop so that the activity spinner can preselect the
            // str_activity and activityId restored above.
            getMetaData_2()
            getMasterData("activity")
        } else if (from == "View") {

            // View mode keeps only submit, which onClick turns into back navigation. It loads
            // neither metadata nor spinner lists, so the choices exist only in the str_ and Id
            // fields.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)


            // Same key-by-key copy as in Ranking mode.
            val size = applications?.metadata?.size
            if (size != null) {
                for (i in 0 until size) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                        edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "ownLandOrLeasedLand") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Own Land") {
                            radio_own?.isChecked = true
                            radio_leased?.isChecked = false
                            edt_leasedLand?.visibility = View.GONE
                        } else {
                            radio_own?.isChecked = false
                            radio_leased?.isChecked = true
                            edt_leasedLand?.visibility = View.VISIBLE
                        }
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "leasedLandInAcres") {
                        edt_leasedLand?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Existing") {
                            radio_existing?.isChecked = true
                            radio_new?.isChecked = false
                        } else {
                            radio_existing?.isChecked = false
                            radio_new?.isChecked = true
                        }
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
                        txt_activity?.text = applications?.metadata?.get(i)?.applMdValue
                        str_activity = applications?.metadata?.get(i)?.applMdValue
                        activityId = applications?.metadata?.get(i)?.applMdRefId
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport") {
                        txt_categoryOfSupport?.text = applications?.metadata?.get(i)?.applMdValue
                        str_categoryOfSupport = applications?.metadata?.get(i)?.applMdValue
                        categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                    }
                }
            }
        } else {
            // Add mode: save starts enabled, while add request and submit stay disabled until
            // addBeneficiary succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watches every text field except leased acres, so an edit after a save re-enables
            // save and locks the other two buttons.
            edt_member?.let {
                textChangeCaptures(
                    it
                )
            }
            edt_head?.let {
                textChangeCaptures(
                    it
                )
            }
            edt_number?.let {
                textChangeCaptures(
                    it
                )
            }
            edt_name?.let {
                textChangeCaptures(
                    it
                )
            }
            edt_typeOfSupportDetails?.let {
                textChangeCaptures(
                    it
                )
            }
            // Add mode starts with empty ids, so the activity spinner opens on the placeholder.
            getMetaData_2()
            getMasterData("activity")
        }
    }

    /**
     * Adds a watcher that marks the form as edited once a save has filled beneficiary.bfyName.
     * isSaved then routes the next save to editAndSave, and submit and add request stay disabled
     * until that save succeeds. Before the first save a change does nothing, so typing the initial
     * data leaves the buttons alone.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Save and add request keep the same square_button background; only the text colour (black or
     * light grey) and isEnabled change.
     */
    private fun enableDisableSaveButton(value: Boolean) {
        if (value) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(value: Boolean) {
        if (value) {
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
     * Submit switches between round_button with white text when enabled and
     * round_button_green_light with grey text when disabled.
     */
    private fun enableDisableSubmitButton(value: Boolean) {
        if (value) {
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
     * Clears only the support details. The member, household and ward fields stay, so the next
     * request can reuse them.
     */
    private fun clearForm() {
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Defaults to own land with the acreage field hidden, then shows or hides that field as the
     * radios change. Each listener acts only when its own button becomes checked, so the other
     * radio's uncheck event does nothing.
     */
    private fun ownLeaseCheck() {
        radio_own?.isChecked = true
        edt_leasedLand?.visibility = View.GONE

        radio_own?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.GONE
            }
        }

        radio_leased?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.VISIBLE
            }
        }
    }

    /*Document Checklist Dialog*/
    private fun showDocumentDialog(data: List<Data>) {
        // Shows the checklist in a centred, full-width dialog that cannot be cancelled, so only
        // Done closes it. Ticks made in the adapter reach onListItemChecked through
        // setListener(this).
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)

        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears the FLAG_DIM_BEHIND bit by and-ing with its inverse, so the screen behind is not
        // dimmed and the other flags are kept.
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val recycler_checklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_checklist.hasFixedSize()
        recycler_checklist.layoutManager = layoutManager
        recycler_checklist.itemAnimator = DefaultItemAnimator()

        val adapter = DocumentChecklistAdapter(requireActivity(), data)
        adapter.setListener(this)
        recycler_checklist.adapter = adapter

        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Dispatches the four buttons. In View mode submit only navigates back; otherwise it submits
     * the record saved under idForRankOrEdit. Save uses editAndSave when the form changed after a
     * save, and save otherwise.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> if (from == "View") {
                navigationManager?.navigateBack()
            } else {
                submitForRanking()
            }

            R.id.btn_save -> if (isSaved) {
                validateViews("editAndSave")
            } else {
                validateViews("save")
            }

            // Prepares a fresh request. Dropping the id and the old Beneficiary makes the next
            // save add a new record instead of editing the last one.
            R.id.btn_addRequest -> {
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
     * Checks the fields in a fixed order and toasts only the first failure: member name, household
     * head, ward number, acreage when leased, then activity, category and type of support. Ward
     * name is not required. On success Livelihood calls addBeneficiaryRequest and Ranking calls
     * editBeneficiaryRequest; any other mode writes nothing.
     */
    private fun validateViews(req: String) {
        if (edt_member?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_MemName),
                Toast.LENGTH_SHORT
            ).show()
        } else if (edt_head?.text.toString() == "") {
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
        } else if (radio_leased?.isChecked == true && (edt_leasedLand?.text.toString() == "")) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_leased_land),
                Toast.LENGTH_SHORT
            ).show()
        } else if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_activity),
                Toast.LENGTH_SHORT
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
     * Builds an add request from the views: one Beneficiary, eight OtherDetails keyed by metaData
     * entries 0 through 7 in the same positions, and docList. For editAndSave it hands over to
     * editBeneficiaryRequest, which builds its own request from the same views. Only the save path
     * sends the request built here.
     */
    private fun addBeneficiaryRequest(req: String) {
        if (memId != 0) {
            beneficiary.memId = memId
        }
        beneficiary.bfyName = edt_member?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // toIntOrNull leaves the ward number null when the text is not a whole number, such as
        // "12a".
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        // Age is not collected on this form and is always sent as 0.
        beneficiary.bfyAge = 0
        beneficiary.forSelf = false


        val otherDetailsList: MutableList<OtherDetails> = ArrayList()

        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()
        val otherDetails7 = OtherDetails()
        val otherDetails8 = OtherDetails()

        // Slot 0 holds the ownership radio text. If neither radio were checked the slot would stay
        // empty, but ownLeaseCheck checks own by default.
        if (radio_own?.isChecked == true) {
            otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails1.applMdValue = radio_own?.text.toString()

        }
        // Slot 1 holds the acreage text when leased and "0" for own land. A leased 2.5-acre plot
        // sends "2.5", and own land sends "0".
        if (radio_leased?.isChecked == true) {
            otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails1.applMdValue = radio_leased?.text.toString()

            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = edt_leasedLand?.text.toString()
        } else {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "0"
        }
        // Slot 2 holds the text of the new or existing radio, and stays empty if neither is
        // checked. initViews restores it by comparing with "Existing", so the radio label text is
        // what gets stored.
        if (radio_new?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = radio_existing?.text.toString()
        }

        // Slots 3, 6 and 7 pair the display name with its master-data id in applMdRefId.
        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = str_typeOfSupport
        otherDetails4.applMdRefId = typeOfSupportId

        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_typeOfSupportDetails?.text.toString()

        // Slot 5 is always sent as "-".
        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails6.applMdValue = "-"

        otherDetails7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails7.applMdValue = str_activity
        otherDetails7.applMdRefId = activityId

        otherDetails8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails8.applMdValue = str_categoryOfSupport
        otherDetails8.applMdRefId = categoryOfSupportId

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        otherDetailsList.add(2, otherDetails3)
        otherDetailsList.add(3, otherDetails4)
        otherDetailsList.add(4, otherDetails5)
        otherDetailsList.add(5, otherDetails6)
        otherDetailsList.add(6, otherDetails7)
        otherDetailsList.add(7, otherDetails8)

        val basicDetails = BasicDetails()
        // Requests built here always carry voRequest true and ranking "false".
        basicDetails.voRequest = true

        val request = Request()
        request.beneficiaries = mutableListOf(beneficiary)
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }

    }

    /**
     * Builds an edit request the same way as addBeneficiaryRequest, but its Beneficiary also
     * carries an id and memberName. editAndSave targets the record saved this session through
     * idForRankOrEdit; update targets the first beneficiary of the stored application. Unlike the
     * add request, ranking is not set.
     */
    private fun editBeneficiaryRequest(req: String) {
        // This local object shadows the beneficiary field, so the field and its bfyName stay
        // unchanged.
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
        beneficiary.memberName = edt_member?.text.toString()
        beneficiary.forSelf = false

        val otherDetailsList: MutableList<OtherDetails> = ArrayList()

        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()
        val otherDetails4 = OtherDetails()
        val otherDetails5 = OtherDetails()
        val otherDetails6 = OtherDetails()
        val otherDetails7 = OtherDetails()
        val otherDetails8 = OtherDetails()

        if (radio_own?.isChecked == true) {
            otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails1.applMdValue = radio_own?.text.toString()

        }
        if (radio_leased?.isChecked == true) {
            otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails1.applMdValue = radio_leased?.text.toString()

            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = edt_leasedLand?.text.toString()
        } else {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "0"
        }
        if (radio_new?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = radio_existing?.text.toString()
        }

        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = str_typeOfSupport
        otherDetails4.applMdRefId = typeOfSupportId

        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = edt_typeOfSupportDetails?.text.toString()

        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails6.applMdValue = "-"

        otherDetails7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails7.applMdValue = str_activity
        otherDetails7.applMdRefId = activityId

        otherDetails8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails8.applMdValue = str_categoryOfSupport
        otherDetails8.applMdRefId = categoryOfSupportId

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        otherDetailsList.add(2, otherDetails3)
        otherDetailsList.add(3, otherDetails4)
        otherDetailsList.add(4, otherDetails5)
        otherDetailsList.add(5, otherDetails6)
        otherDetailsList.add(6, otherDetails7)
        otherDetailsList.add(7, otherDetails8)

        var basicDetails = BasicDetails()
        basicDetails.voRequest = true

        val request = Request()
        request.beneficiaries = mutableListOf(beneficiary)
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request
        editAndUpdate(editBeneficiaryRequest, req)
    }

    /**
     * Loads one master list and feeds a spinner. "activity" comes through MasterDataDao with no
     * parent, "support-category" through EntitlementDao, and any other type does nothing. Both
     * lists start with the please-select label and id 0, so spinner position p matches id_list[p]
     * and master entry p-1.
     */
    private fun getMasterData(mstType: String) {
        val ed = EntitlementDao()
        val mst = MasterDataDao()

        if (mstType == "activity") {
            val mstList: List<MasterList>? =
                mst.getMasterDataByTypeWithParent(requireActivity(), userDetails, null, mstType)

            val str_list = mutableListOf<String>()
            str_list.add(getString(R.string.lbl_pleaseSelect))
            val id_list = mutableListOf<Int>()
            id_list.add(0)
            if (mstList != null) {
                for (i in mstList.indices) {
                    mstList[i].mstName?.let { str_list.add(it) }
                    mstList[i].id?.toIntOrNull()?.let { id_list.add(it) }
                }
            }

            // Looks up the display name for a stored activityId so a restored record shows the
            // master list's current name. If no entry matches, the name from the metadata stays.
            if (activityId != null && activityId != 0) {
                val activityById = mstList?.find {
                    it.id?.toIntOrNull() == activityId
                }

                if (activityById != null) {
                    str_activity = activityById.mstName
                }
            }

            // With no list, the spinner keeps the adapter it already had.
            if (mstList != null) {
                setActivitySpinnerAdapter(
                    str_list,
                    mstList,
                    id_list
                )
            }
        } else if (mstType == "support-category") {
            val mastList = ed.getMasterList(requireActivity(), userDetails, mstType)

            val str_list = mutableListOf<String>()
            // id_string_list has no placeholder, so its index is the spinner position minus 1;
            // setCategorySpinnerAdapter reads it that way.
            val id_string_list = mutableListOf<String>()
            str_list.add(getString(R.string.lbl_pleaseSelect))
            val id_list = mutableListOf<Int>()
            id_list.add(0)
            if (mastList != null) {
                for (i in mastList.indices) {
                    mastList[i].mstName?.let { str_list.add(it) }
                    mastList[i].id?.let { id_string_list.add(it) }
                    mastList[i].id?.toIntOrNull()?.let { id_list.add(it) }
                }
            }

            if (categoryOfSupportId != null && categoryOfSupportId != 0) {
                val categoryById = mastList?.find {
                    it.id?.toIntOrNull() == categoryOfSupportId
                }

                if (categoryById != null) {
                    str_categoryOfSupport = categoryById.mstName
                }
            }

            // Unlike the activity branch, this runs even when there is no list, leaving only the
            // placeholder.
            setCategorySpinnerAdapter(
                str_list,
                id_string_list,
                id_list
            )
        }
    }

    /**
     * Fills the type-of-support spinner from plain names; its listener stores only the name, not
     * an id.
     */
    private fun setSupportSpinnerAdapter(strList: List<String>) {
        getMasterData("farming_department")
        if (strList.isNotEmpty()) {
            val spinnerArrayAdapter: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, strList
                )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = spinnerArrayAdapter

            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Binds the activity names. On a selection it records the activity, derives deptId from the
     * activity's parent maps and loads the support categories for the next spinner.
     */
    private fun setActivitySpinnerAdapter(
        strList: List<String>,
        mstList: List<MasterList>,
        idList: MutableList<Int>
    ) {
        if (strList.isNotEmpty()) {
            val spinnerArrayAdapter: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, strList
                )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = spinnerArrayAdapter

            // In Ranking and View the restored name is preselected by matching its text in the
            // adapter.
            if (from == "Ranking" || from == "View") {
                str_activity?.let {
                    spinner_activity?.setSelection(spinnerArrayAdapter.getPosition(it))
                }
            }

            spinner_activity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            // Dependent choices are cleared only when the activity id changes.
                            // Reselecting the stored activity of a restored record keeps its
                            // category and type.
                            if (idList[position] != activityId) {
                                str_categoryOfSupport = ""
                                categoryOfSupportId = null
                                str_typeOfSupport = ""
                                typeOfSupportId = null
                            }
                            str_activity = parent.selectedItem.toString()
                            activityId = idList[position]

                            val deptList: MutableList<String> = ArrayList()
                            // Collects the mstParentId of each parent map of master entry
                            // position-1. Parents "4" and "9" give deptId "4,9", and an activity
                            // without parents gives "0".
                            for (i in 0 until (mstList[position - 1].parentMaps?.size ?: 0)) {
                                if (mstList[position - 1].parentMaps.isNullOrEmpty()) {
                                    deptList.add("0")
                                } else
                                    mstList[position - 1].parentMaps?.get(i)?.mstParentId?.let { deptList.add(it) }
                            }

                            deptId = if (deptList.isNotEmpty()) {
                                deptList.joinToString(",")
                            } else {
                                "0"
                            }

                            getMasterData("support-category")
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Binds the category names. On a selection it stores the name, its numeric id from
     * idList[position] and its string id from idString[position-1], then loads the types for that
     * category and the current deptId.
     */
    private fun setCategorySpinnerAdapter(
        strList: List<String>, idString: MutableList<String>,
        idList: MutableList<Int>
    ) {
        if (strList.isNotEmpty()) {
            val mStoreAdapter: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, strList
                )
            mStoreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = mStoreAdapter

            if (from == "Ranking" || from == "View") {
                str_categoryOfSupport?.let {
                    spinner_categoryOfSupport?.setSelection(mStoreAdapter.getPosition(it))
                }
            }

            spinner_categoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_categoryOfSupport = parent.selectedItem.toString()
                            categoryOfSupportId = idList[position]
                            // catId was just assigned from the list, so the non-null assertion
                            // below holds.
                            catId = idString[position - 1]
                            deptId?.let {
                                getDeptMasterData(it, catId!!)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Queries department-details master data for the category and the department ids, and passes
     * the result to the type-of-support spinner. deptId goes in as one list element, so "4,9" is
     * passed as the single string "4,9". A non-numeric catId skips the query, and the spinner then
     * shows only the placeholder.
     */
    private fun getDeptMasterData(deptId: String, catId: String) {

        val mst = MasterDataDao()

        val dept_id = listOf(deptId)

        val mstList: List<MasterList>? =
            catId.toIntOrNull()?.let {
                mst.getMasterDataDeptDetails(
                    requireActivity(),
                    userDetails,
                    dept_id,
                    it,
                    "department-details",
                    "department",
                    "support-category"
                )
            }

        val str_list = mutableListOf<String>()
        str_list.add(getString(R.string.lbl_pleaseSelect))
        val id_list = mutableListOf<Int>()
        id_list.add(0)
        if (mstList != null) {
            for (i in mstList.indices) {
                mstList[i].mstName?.let { str_list.add(it) }
                mstList[i].id?.toIntOrNull()?.let { id_list.add(it) }
            }
        }
        // As with activities, a stored type id refreshes str_typeOfSupport so that preselection
        // finds the name in the new list.
        if (typeOfSupportId != null && typeOfSupportId != 0) {
            val detailDepartmentById = mstList?.find {
                it.id?.toIntOrNull() == typeOfSupportId
            }

            if (detailDepartmentById != null) {
                str_typeOfSupport = detailDepartmentById.mstName
            }

        }
        setTypeSpinnerAdapter(
            str_list,
            id_list
        )
    }

    /**
     * Last spinner of the chain: a selection stores the type name and its id from
     * idList[position]. As in the other spinners, the placeholder at position 0 is ignored.
     */
    private fun setTypeSpinnerAdapter(
        strList: List<String>,
        idList: MutableList<Int>
    ) {
        if (strList.isNotEmpty()) {
            val spinnerArrayAdapter: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, strList
                )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = spinnerArrayAdapter

            if (from == "Ranking" || from == "View") {
                str_typeOfSupport?.let {
                    spinner_typeOfSupport?.setSelection(spinnerArrayAdapter.getPosition(it))
                }
            }

            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                            typeOfSupportId = idList[position]
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Loads the metadata keys of the scheme; with no livelihood the id string is "null". This must
     * run before any request is built, because the builders index metaData.
     */
    private fun getMetaData_2() {
        val ed = EntitlementDao()
        this.metaData = ed.getMetaDataList(requireActivity(), livelihoods?.id.toString(), userDetails)
    }


    /**
     * Saves through EntitlementApplicationDao only when both gpId and the scheme id parse as
     * integers; otherwise nothing is stored and no toast appears. On a non-null result it keeps
     * the returned memId and id for later edits and submit. It then enables add request and submit
     * and disables save.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val entId = livelihoods?.id.toString()

        val ed = EntitlementApplicationDao()
        val beneficiary = gpId.toIntOrNull()?.let { gp ->
            entId.toIntOrNull()?.let { ent ->
                ed.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    ent,
                    gp,
                    memId
                )
            }
        }

        if (beneficiary != null) {
            memId = beneficiary.memId ?: 0
            // Kept as text; editAndUpdate and submitForRanking parse it back.
            idForRankOrEdit = beneficiary.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            )
                .show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Edits a stored record. editAndSave uses the id saved this session and update uses the id of
     * the stored application, falling back to 0 in both cases. After a successful update the
     * screen navigates back; after editAndSave it stays, refreshes idForRankOrEdit and resets the
     * buttons as after an add.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        val id = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else applications?.id ?: 0
        val entId = livelihoods?.id

        val ed = EntitlementApplicationDao()
        val beneficiary = entId?.toIntOrNull()?.let { ent ->
            gpId.toIntOrNull()?.let { gp ->
                ed.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    ent,
                    gp,
                    memId,
                    id
                )
            }
        }

        // Nothing below runs when the edit call returned nothing.
        if (beneficiary == null) return
        if (req == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_updated),
                Toast.LENGTH_SHORT
            )
                .show()
            navigationManager?.navigateBack()
        } else {
            idForRankOrEdit = beneficiary?.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_beneficiary_saved),
                Toast.LENGTH_SHORT
            )
                .show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Submits the record saved this session for ranking. When idForRankOrEdit holds no number the
     * DAO call is skipped, but the toast and back navigation still happen.
     */
    private fun submitForRanking() {
        val rs = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rs.submitForRanking(requireActivity(), it, userDetails)
        }

        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        )
            .show()
        navigationManager?.navigateBack()
    }

    /**
     * Required by the listener interface; does nothing here.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Receives a checklist tick from DocumentChecklistAdapter and replaces the entry at that
     * adapter position with a verified item carrying the Data id and status. Ranking writes to
     * docListEdit; other modes write to docList, which is the list the requests send.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val data1 = data as Data
        if (from == "Ranking") {
            val docChecklist =
                com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist()
            docChecklist.ckId = data1.id
            docChecklist.ckCheckStatus = data1.status
            docChecklist.isVerified = true
            docListEdit[position] = docChecklist
        } else {
            val docChecklist = DocChecklist()
            docChecklist.ckId = data1.id
            docChecklist.ckCheckStatus = data1.status
            docChecklist.isVerified = true
            docList[position] = docChecklist
        }
    }

    /**
     * Required by OnListItemSelectListener; selection is not used here.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    /**
     * Required by the listener interface; long clicks are not used here.
     */
    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {

    }
}
