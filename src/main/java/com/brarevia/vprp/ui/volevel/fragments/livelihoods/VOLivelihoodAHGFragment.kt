/*
 * Presents a form for one livelihood entitlement application and stores it through offline DAOs.
 * The form holds group members, ward details, a new or existing choice and a cascade of activity,
 * support-category and support-type choices. The mode comes from the companion's static from
 * value: "Livelihood" adds, "Ranking" edits a stored application, and "View" shows one.
 * newInstance must run first, because onStart, onCreateView and every request builder read the
 * static from, livelihoods and applications. In add mode the buttons follow a save cycle: Save
 * creates a record whose id lands in idForRankOrEdit, which enables Add Request and Submit; any
 * later edit turns Save back on, and that Save then updates the same record. Choosing an activity
 * loads support categories, and choosing a category loads support types filtered by the activity's
 * parent departments.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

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
import com.brarevia.vprp.interfaces.OnEditTextChanged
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
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.volevel.adapters.LivelihoodAddMembersAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as its own click listener, list-row listener, document-check listener and row-text
 * listener. Every button, member row and checklist dialog therefore routes back into the fields
 * below, which hold all the form state between callbacks.
 */
class VOLivelihoodAHGFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemCheckListener, OnEditTextChanged {
    /**
     * Host activity, bound in onAttach and used only for toolbar setup in onStart; it is lateinit,
     * so onStart depends on onAttach having succeeded.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_add: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var spinner_category: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    var txt_category: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null
    var recycler_group: RecyclerView? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var jobCardList: MutableList<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    /**
     * Labels of the current choices. validateViews treats "" and the placeholder label as not
     * chosen. In Ranking and View mode they are seeded from the stored metadata so the spinners
     * can find and reselect the same labels.
     */
    var str_category: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    /**
     * deptId holds the chosen activity's parent department ids joined with commas, and catId holds
     * the chosen support category's id as text; both start at "0" until an activity or category is
     * picked.
     */
    var deptId: String? = "0"
    var catId: String? = "0"
    /**
     * Id of the application saved from this screen. It stays "" until the first successful save. A
     * non-empty value makes later edits mark the form dirty, and it is the id that Submit sends
     * for ranking.
     */
    var idForRankOrEdit: String = ""
    var position: Int = 0
    /**
     * True only when a record has been saved and then changed; the next Save then updates that
     * record ("editAndSave") instead of creating a new one.
     */
    var isSaved: Boolean = false
    /**
     * Master ids of the chosen activity, support category and support type. They are null until
     * chosen or read from the stored application, and are sent as applMdRefId next to the labels.
     */
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    var listSHG: MutableList<Shglist> = ArrayList()
    var membersList: MutableList<Members> = ArrayList()
    /**
     * Metadata keys for the current livelihood, loaded by getMetaData_2. The request builders read
     * entries 0 to 9 by position, so their order decides which value goes to which key.
     */
    var metaData: List<Metadata>? = null
    /**
     * beneficiaryList is what the adapter shows, and beneficiaryListToSend is what the request
     * carries. Rows are added to and removed from both lists at once, and each row's Beneficiary
     * object is the same instance in both, so a name typed into a row also changes the sent entry.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    /**
     * Scratch reference to the row most recently created or edited; it is reassigned on every add,
     * rebuild and text change.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()
    var joblist: JobCardList = JobCardList()
    /**
     * Document checklist entries for add requests (docList) and edit requests (docListEdit),
     * replaced by position in onListItemChecked.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()

    /**
     * Fails fast when the host does not implement FIListener. Without this check, mListener would
     * stay uninitialised and onStart would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener)
            mListener = context
        else
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // The toolbar title follows the mode. Any from value other than "Livelihood" and
        // "Ranking", including "View", gets the view title.
        if (from == "Livelihood")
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
        // userDetails and voId are set before initViews because the metadata and master-data
        // lookups that initViews triggers read userDetails.
        val view = inflater.inflate(R.layout.fragment_livelihood_vo_ahg, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        // Header text comes from stored preferences. If the preference instance is null, the safe
        // calls yield null and the views show empty text.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_add = root.findViewById(R.id.btn_add)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_noOfMembers = root.findViewById(R.id.edt_noOfMembers)
        recycler_group = root.findViewById(R.id.recycler_group)
        edt_typeOfSupportDetails = root.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_category = root.findViewById(R.id.spinner_category)
        spinner_typeOfSupport = root.findViewById(R.id.spinner_typeOfSupport)
        spinner_department = root.findViewById(R.id.spinner_department)
        radio_new = root.findViewById(R.id.radio_new)
        radio_existing = root.findViewById(R.id.radio_existing)
        txt_category = root.findViewById(R.id.txt_category)
        txt_typeOfSupport = root.findViewById(R.id.txt_typeOfSupport)
        txt_department = root.findViewById(R.id.txt_department)
        spinner_activity = root.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport = root.findViewById(R.id.spinner_categoryOfSupport)
        txt_activity = root.findViewById(R.id.txt_activity)
        txt_categoryOfSupport = root.findViewById(R.id.txt_categoryOfSupport)
        // Member rows use a vertical linear list; the adapter itself is bound later, per mode, in
        // showHideViewsForEditAndAdd or addMembers.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // The scheme title comes from the static livelihoods that newInstance set.
        txt_scheme_title?.text = livelihoods?.entName
        // Runs before the activity lookup so that, in Ranking and View mode, activityId and
        // str_activity are already read from the stored application. getMasterData can then
        // resolve the activity's current name and preselect it.
        showHideViewsForEditAndAdd()
        getMetaData_2()
        getMasterData("animal-husbandry-activity")
    }

    /**
     * Configures buttons for the mode. For Ranking and View, it also copies the stored
     * application's metadata into the form and its beneficiary names into the member list.
     * Metadata is matched by key name rather than by position, so the order of the stored list
     * does not matter here.
     */
    private fun showHideViewsForEditAndAdd() {
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // The txt_ labels are hidden in every mode. The stored values are still written into
            // them, and into the str_ fields that validation and spinner preselection use.
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            // isAdded holds here because this runs from onCreateView. The whole Ranking fill-in,
            // including the member list and its adapter, depends on it.
            if (isAdded) {
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // gp_count is compared as a string against "0". A value such as "2" sorts
                    // after it and greys out and disables Update, while "0" keeps Update enabled.
                    // A missing value leaves the button as the layout defines it.
                    if (gpCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Each stored metadata entry is tested against every known key. For the three keys
                // that carry an id, applMdRefId is kept as well, so the spinners can reselect the
                // item and the same master record is sent back.
                for (i in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber") {
                        edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName") {
                        edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                        edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    // Any newOrExisting value other than "Existing" selects New.
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                        if (applications?.metadata?.get(i)?.applMdValue == "Existing") {
                            radio_existing?.isChecked = true
                            radio_new?.isChecked = false
                        } else {
                            radio_existing?.isChecked = false
                            radio_new?.isChecked = true
                        }
                    }
                    if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                        txt_category?.text = applications?.metadata?.get(i)?.applMdValue
                        str_category = applications?.metadata?.get(i)?.applMdValue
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
                // Rebuilds one row per stored beneficiary, with forSelf set. Each row object goes
                // into both lists, so later text edits and deletes stay aligned by index.
                for (i in 0 until (applications?.beneficiaries?.size ?: 0)) {
                    beneficiary = Beneficiary()
                    beneficiary.bfyName = applications?.beneficiaries?.get(i)?.bfyName
                    beneficiary.forSelf = true
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)
                }
                // A fresh adapter gets this fragment as its row-click and text-change listener;
                // delete clicks and typed names come back through onListItemSelected and
                // onTextChanged.
                livelihoodAddGroupAdapter =
                    LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter?.setListener(this)
                livelihoodAddGroupAdapter?.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }
        } else if (from == "View") {
            // In View mode only Submit is shown, and onClick turns it into a back navigation.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            // The metadata and member fill-in is the same as in Ranking, but without the isAdded
            // guard and the gp_count check.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber") {
                    edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName") {
                    edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") {
                    edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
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
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                    txt_category?.text = applications?.metadata?.get(i)?.applMdValue
                    str_category = applications?.metadata?.get(i)?.applMdValue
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
            for (i in 0 until (applications?.beneficiaries?.size ?: 0)) {
                beneficiary = Beneficiary()
                beneficiary.bfyName = applications?.beneficiaries?.get(i)?.bfyName
                beneficiary.forSelf = true
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
            }
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        } else {
            // Add mode starts with only Save usable; Add Request and Submit stay disabled until a
            // save succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            // Only the three free-text fields are watched here. Spinner choices and member rows
            // call checkToEnableDisable themselves.
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_typeOfSupportDetails)
        }
    }

    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every keystroke, so the button state is re-evaluated as soon as a saved form
            // is touched.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkToEnableDisable()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Does nothing until a save has produced idForRankOrEdit. Edits made in add mode before the
     * first save, or at any time in Ranking mode, leave the buttons alone. After a save, any
     * change marks the record dirty: Save returns, and Add Request and Submit are disabled until
     * it is saved again.
     */
    private fun checkToEnableDisable() {
        if (idForRankOrEdit != "") {
            isSaved = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
        }
    }

    /**
     * Save and Add Request keep the same background in both states and show the disabled state
     * with light grey text; Submit also swaps its drawable.
     */
    private fun enableDisableSaveButton(param: Boolean) {
        if (param) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(param: Boolean) {
        if (param) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(param: Boolean) {
        if (param) {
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
     * Clears only the three text fields. The member rows and spinner choices stay as they are.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Shows a checklist dialog that Back cannot dismiss; only Done closes it. Each row check is
     * reported to onListItemChecked through this fragment.
     */
    private fun showDocumentDialog(list: List<Data>) {
        val dialog = Dialog(requireActivity())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        // requireNonNull throws if the dialog has no window, so the later null-safe calls only
        // guard the attributes.
        val wlp = Objects.requireNonNull(window)?.attributes

        wlp?.gravity = Gravity.CENTER
        // Clears only the dim-behind bit and keeps the other flags. FLAG_DIM_BEHIND is 0x2, so
        // flags 0x102 become 0x100 and the screen behind the dialog is not dimmed.
        wlp?.flags = wlp?.flags!!.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv())
        window?.attributes = wlp
        // The dialog spans the full width and only as much height as its content needs.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val recycler_dialog_docChecklist =
            dialog.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById(R.id.btn_done) as AppCompatButton
        val layoutManager = LinearLayoutManager(requireActivity())

        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = layoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()

        val adapter = DocumentChecklistAdapter(requireActivity(), list)
        adapter.setListener(this@VOLivelihoodAHGFragment)
        recycler_dialog_docChecklist.adapter = adapter

        btn_done.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only goes back. Elsewhere it sends the saved application id
                // for ranking.
                if (from == "View")
                    navigationManager?.navigateBack()
                else
                    submitForRanking()
            }

            // isSaved chooses between creating a record ("save") and updating the one already
            // saved from this screen ("editAndSave").
            R.id.btn_save -> if (isSaved)
                validateViews("editAndSave")
            else
                validateViews("save")

            // Starts a fresh request. It clears the text fields, forgets the saved id so the next
            // Save creates a new record, and restores the initial add-mode button states.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }

            R.id.btn_add -> addMembers(true)

            // Update goes through the same validation and then the edit path, using the id of the
            // opened application.
            R.id.btn_update -> validateViews("update")

        }
    }

    /**
     * With true, appends a blank self row to both lists and binds a new adapter so the row shows.
     * Each add therefore rebinds, and listeners are attached again, instead of notifying the old
     * adapter.
     */
    private fun addMembers(add: Boolean) {
        if (add) {
            beneficiary = Beneficiary()
            beneficiary.bfyName = ""
            beneficiary.forSelf = true
            checkToEnableDisable()
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        } else {
            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Delete removes the same index from both lists. This keeps them aligned because rows are
     * always added to both together.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        when (itemId) {
            R.id.img_delete -> {
                beneficiaryList.removeAt(pos)
                beneficiaryListToSend.removeAt(pos)
                livelihoodAddGroupAdapter?.notifyDataSetChanged()
                checkToEnableDisable()
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first problem: ward
     * number, then activity, category of support and type of support. Ward name, support details
     * and the new or existing choice are not checked. A valid form is sent to add for "Livelihood"
     * and to edit for "Ranking"; other modes do nothing.
     */
    private fun validateViews(req: String) {
        if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum),
                Toast.LENGTH_SHORT
            )
                .show()
        } else if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_activity),
                Toast.LENGTH_SHORT
            )
                .show()
        } else if (str_categoryOfSupport == getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_category_of_support),
                Toast.LENGTH_SHORT
            )
                .show()
        } else if (str_typeOfSupport == getString(R.string.lbl_pleaseSelect) || str_typeOfSupport == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_type_of_support),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            if (from == "Livelihood") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds ten OtherDetails in metaData order. Entries 0, 4 and 7 carry "-"; 1 is New or
     * Existing, 2 the type of support, 3 the support details, 5 the ward name, 6 the ward number,
     * 8 the activity and 9 the category of support. metaData must hold at least ten entries in
     * that order, because List.get throws past the end; a null metaData leaves every key id null.
     */
    private fun addBeneficiaryRequest(req: String) {
        val list = mutableListOf<OtherDetails>()
        val applMetadata = OtherDetails()
        val applMetadata1 = OtherDetails()
        val applMetadata2 = OtherDetails()
        val applMetadata3 = OtherDetails()
        val applMetadata4 = OtherDetails()
        val applMetadata5 = OtherDetails()
        val applMetadata6 = OtherDetails()
        val applMetadata7 = OtherDetails()
        val applMetadata8 = OtherDetails()
        val applMetadata9 = OtherDetails()
        applMetadata.applMdKeyId = metaData?.get(0)?.id?.toInt()
        applMetadata.applMdValue = "-"
        // If neither radio is checked, entry 1 is sent with no key id and no value.
        if (radio_new?.isChecked == true) {
            applMetadata1.applMdKeyId = metaData?.get(1)?.id?.toInt()
            applMetadata1.applMdValue = "New"
        }
        if (radio_existing?.isChecked == true) {
            applMetadata1.applMdKeyId = metaData?.get(1)?.id?.toInt()
            applMetadata1.applMdValue = "Existing"
        }
        applMetadata2.applMdKeyId = metaData?.get(2)?.id?.toInt()
        applMetadata2.applMdValue = str_typeOfSupport
        applMetadata2.applMdRefId = typeOfSupportId
        applMetadata3.applMdKeyId = metaData?.get(3)?.id?.toInt()
        applMetadata3.applMdValue = edt_typeOfSupportDetails?.text.toString()
        applMetadata4.applMdKeyId = metaData?.get(4)?.id?.toInt()
        applMetadata4.applMdValue = "-"
        applMetadata5.applMdKeyId = metaData?.get(5)?.id?.toInt()
        applMetadata5.applMdValue = edt_name?.text.toString()
        applMetadata6.applMdKeyId = metaData?.get(6)?.id?.toInt()
        applMetadata6.applMdValue = edt_number?.text.toString()
        applMetadata7.applMdKeyId = metaData?.get(7)?.id?.toInt()
        applMetadata7.applMdValue = "-"
        applMetadata8.applMdKeyId = metaData?.get(8)?.id?.toInt()
        applMetadata8.applMdValue = str_activity
        applMetadata8.applMdRefId = activityId
        applMetadata9.applMdKeyId = metaData?.get(9)?.id?.toInt()
        applMetadata9.applMdValue = str_categoryOfSupport
        applMetadata9.applMdRefId = categoryOfSupportId
        list.add(0, applMetadata)
        list.add(1, applMetadata1)
        list.add(2, applMetadata2)
        list.add(3, applMetadata3)
        list.add(4, applMetadata4)
        list.add(5, applMetadata5)
        list.add(6, applMetadata6)
        list.add(7, applMetadata7)
        list.add(8, applMetadata8)
        list.add(9, applMetadata9)
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicInfoRequest = BasicDetails()
        basicInfoRequest.voRequest = true
        request.basicDetails = basicInfoRequest
        // ranking is set to "false" only on this add path; the edit request leaves it unset.
        request.ranking = "false"
        request.otherDetails = list
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // When a saved record is re-saved, the work passes to editBeneficiaryRequest. That method
        // builds a new request from the same fields, but with docListEdit, and updates the record
        // instead of adding one.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else
            if (beneficiaryListToSend.size < 3)
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                )
                    .show()
            else
                addBeneficiary(addBeneficiaryRequest)
    }

    /**
     * Uses the same ten-entry metadata layout as addBeneficiaryRequest, with docListEdit and no
     * ranking flag. req is passed on so editAndUpdate can pick the application id and what happens
     * afterwards.
     */
    private fun editBeneficiaryRequest(req: String) {
        val list = mutableListOf<OtherDetails>()
        val applMetadata = OtherDetails()
        val applMetadata1 = OtherDetails()
        val applMetadata2 = OtherDetails()
        val applMetadata3 = OtherDetails()
        val applMetadata4 = OtherDetails()
        val applMetadata5 = OtherDetails()
        val applMetadata6 = OtherDetails()
        val applMetadata7 = OtherDetails()
        val applMetadata8 = OtherDetails()
        val applMetadata9 = OtherDetails()
        applMetadata.applMdKeyId = metaData?.get(0)?.id?.toInt()
        applMetadata.applMdValue = "-"
        if (radio_new?.isChecked == true) {
            applMetadata1.applMdKeyId = metaData?.get(1)?.id?.toInt()
            applMetadata1.applMdValue = "New"
        }
        if (radio_existing?.isChecked == true) {
            applMetadata1.applMdKeyId = metaData?.get(1)?.id?.toInt()
            applMetadata1.applMdValue = "Existing"
        }
        applMetadata2.applMdKeyId = metaData?.get(2)?.id?.toInt()
        applMetadata2.applMdValue = str_typeOfSupport
        applMetadata2.applMdRefId = typeOfSupportId
        applMetadata3.applMdKeyId = metaData?.get(3)?.id?.toInt()
        applMetadata3.applMdValue = edt_typeOfSupportDetails?.text.toString()
        applMetadata4.applMdKeyId = metaData?.get(4)?.id?.toInt()
        applMetadata4.applMdValue = "-"
        applMetadata5.applMdKeyId = metaData?.get(5)?.id?.toInt()
        applMetadata5.applMdValue = edt_name?.text.toString()
        applMetadata6.applMdKeyId = metaData?.get(6)?.id?.toInt()
        applMetadata6.applMdValue = edt_number?.text.toString()
        applMetadata7.applMdKeyId = metaData?.get(7)?.id?.toInt()
        applMetadata7.applMdValue = "-"
        applMetadata8.applMdKeyId = metaData?.get(8)?.id?.toInt()
        applMetadata8.applMdValue = str_activity
        applMetadata8.applMdRefId = activityId
        applMetadata9.applMdKeyId = metaData?.get(9)?.id?.toInt()
        applMetadata9.applMdValue = str_categoryOfSupport
        applMetadata9.applMdRefId = categoryOfSupportId
        list.add(0, applMetadata)
        list.add(1, applMetadata1)
        list.add(2, applMetadata2)
        list.add(3, applMetadata3)
        list.add(4, applMetadata4)
        list.add(5, applMetadata5)
        list.add(6, applMetadata6)
        list.add(7, applMetadata7)
        list.add(8, applMetadata8)
        list.add(9, applMetadata9)
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicInfoRequest = BasicDetails()
        basicInfoRequest.voRequest = true
        request.basicDetails = basicInfoRequest
        request.otherDetails = list
        request.docCheckList = docListEdit
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // The three-member minimum applies to edits as well; with fewer rows the record is left
        // unchanged.
        if (beneficiaryListToSend.size < 3)
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_minimum_three_members),
                Toast.LENGTH_SHORT
            )
                .show()
        else
            editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * Loads spinner options for one master type; any other mstType value does nothing. Both
     * branches put the placeholder label first and id 0 beside it, so spinner position i matches
     * idString[i] and master entry i - 1.
     */
    private fun getMasterData(mstType: String) {
        val entitlementDao = EntitlementDao()
        val masterDataDao = MasterDataDao()
        if (mstType == "animal-husbandry-activity") {
            val masterList = masterDataDao.getMasterDataByTypeWithParent(
                requireActivity(),
                userDetails,
                null,
                mstType
            )
            val nameString: MutableList<String> = ArrayList()
            nameString.add(getString(R.string.lbl_pleaseSelect))
            val idString: MutableList<Int> = ArrayList()
            idString.add(0)
            if (masterList != null) {
                for (i in masterList.indices) {
                    masterList[i].mstName?.let { nameString.add(it) }
                    masterList[i].id?.let { idString.add(it.toInt()) }
                }
            }
            // When an activity id came from the stored application, the current master name for
            // that id replaces str_activity. getPosition can then find the label in the spinner
            // list.
            if (activityId != null && activityId != 0) {
                val masterList1 = masterList?.find { it.id?.toInt() == activityId }
                if (masterList1 != null) {
                    str_activity = masterList1.mstName
                }
            }

            // With no master list, the activity spinner keeps whatever adapter it had.
            if (masterList != null) {
                setActivitySpinnerAdapter(nameString, masterList, idString)
            }
        } else if (mstType == "ah-support-category") {
            // Support categories are read by type alone. The activity's departments filter only
            // the support types, loaded later in getDeptMasterData.
            val masterList =
                entitlementDao.getMasterList(requireActivity(), userDetails, mstType)
            val nameString: MutableList<String> = ArrayList()
            // idStringId keeps the raw string ids without a placeholder, so it is indexed with i -
            // 1. idString carries the leading 0 and is indexed with i.
            val idStringId: MutableList<String> = ArrayList()
            nameString.add(getString(R.string.lbl_pleaseSelect))
            val idString: MutableList<Int> = ArrayList()
            idString.add(0)
            if (masterList != null) {
                for (i in masterList.indices) {
                    masterList[i].mstName?.let { nameString.add(it) }
                    masterList[i].id?.let { idStringId.add(it) }
                    masterList[i].id?.let { idString.add(it.toInt()) }
                }
            }
            // As with the activity, a stored category id is turned back into its current label so
            // the spinner can preselect it.
            if (categoryOfSupportId != null && categoryOfSupportId != 0) {
                val masterList1 = masterList?.find { it.id?.toInt() == categoryOfSupportId }
                if (masterList1 != null) {
                    str_categoryOfSupport = masterList1.mstName
                }
            }
            setCategorySpinnerAdapter(nameString, idStringId, idString)
        }
    }

    private fun setCategorySpinnerAdapter(list: List<String>) {
        getMasterData("animal_husbandry_department")
        if (list.isNotEmpty()) {

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_category?.adapter = arrayAdapter
            spinner_category?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0)
                        str_category = parent.selectedItem.toString()
                }
            }
        }
    }

    private fun setSupportSpinnerAdapter(list: List<String>) {
        getMasterData("category_of_animal_husbandry")
        if (list.isNotEmpty()) {

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = arrayAdapter
            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0)
                            str_typeOfSupport = parent.selectedItem.toString()
                    }
                }
        }
    }

    private fun setDepartmentSpinnerAdapter(list: List<String>) {
        if (list.isNotEmpty()) {

            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = arrayAdapter
            spinner_department?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0)
                            str_department = parent.selectedItem.toString()
                    }
                }
        }
    }

    /**
     * Binds the activity options. A user choice records the label and id, derives deptId from the
     * activity's parent departments, and reloads the support categories.
     */
    private fun setActivitySpinnerAdapter(list: List<String>, spinnerList: List<MasterList>, idList: List<Int>) {
        if (list.isNotEmpty()) {
            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = arrayAdapter
            // In Ranking and View mode, the stored activity is preselected by label. The spinner
            // reports that selection once it is laid out, so the category list loads without user
            // input.
            if (from == "Ranking" || from == "View") {
                if (str_activity != null) {
                    val spinnerPosition: Int = arrayAdapter.getPosition(str_activity)
                    spinner_activity?.setSelection(spinnerPosition)
                }
            }
            spinner_activity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        i: Int,
                        id: Long
                    ) {
                        // Position 0 is the placeholder and is ignored, so nothing cascades until
                        // a real activity is chosen.
                        if (i > 0) {
                            str_activity = parent.selectedItem.toString()
                            activityId = idList[i]
                            checkToEnableDisable()
                            // spinnerList has no placeholder, so the activity at position i is
                            // spinnerList[i - 1].
                            val parentMapList = mutableListOf<String>()
                            for (j in 0 until (spinnerList[i - 1].parentMaps?.size ?: 0)) {
                                if (spinnerList[i - 1].parentMaps == null || spinnerList[i - 1].parentMaps?.isEmpty() == true) // an empty parent map list falls back to department "0"
                                    parentMapList.add("0")
                                else
                                spinnerList[i - 1].parentMaps?.get(j)?.mstParentId?.let { parentMapList.add(it) }
                            }
                            // Joins the parent department ids: parents "4" and "7" give deptId
                            // "4,7". An activity without parents leaves the list empty, so deptId
                            // becomes "0".
                            if (parentMapList.isNotEmpty()) {

                                deptId = parentMapList.joinToString(",")
                            }
                            else deptId = "0"
                            // Reloads the support categories after every activity choice; this
                            // rebuilds that spinner and resets the category cascade below it.
                            getMasterData("ah-support-category")
                        }
                    }

                }
        }
    }

    /**
     * Binds the support-category options. A user choice records the label, the int id and the
     * string catId, then loads the support types for the current deptId.
     */
    private fun setCategorySpinnerAdapter(
        list: List<String>,
        idString: List<String>,
        idList: List<Int>,
    ) {
        if (list.isNotEmpty()) {
            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = arrayAdapter
            // In Ranking and View mode, the stored category label, resolved in getMasterData, is
            // preselected.
            if (from == "Ranking" || from == "View") {
                if (str_categoryOfSupport != null) {
                    val spinnerPosition: Int = arrayAdapter.getPosition(str_categoryOfSupport)
                    spinner_categoryOfSupport?.setSelection(spinnerPosition)
                }
            }
            spinner_categoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        i: Int,
                        id: Long
                    ) {
                        if (i > 0) {
                            str_categoryOfSupport = parent.selectedItem.toString()
                            categoryOfSupportId = idList[i]
                            // idString has no placeholder, hence i - 1: choosing position 2 takes
                            // the second master entry's id.
                            catId = idString[i - 1]
                            checkToEnableDisable()
                            // deptId starts as "0" and is set by every activity choice, so the
                            // type lookup always has a department value.
                            deptId?.let { getDeptMasterData(it, catId) }
                        }
                    }

                }
        }
    }

    /**
     * Loads support types for the given department ids and support category. deptId is passed as a
     * single list element, so a joined "4,7" reaches the DAO as one string. A null catId skips the
     * lookup and leaves only the placeholder.
     */
    private fun getDeptMasterData(deptId: String, catId: String?) {
        val masterDataDao = MasterDataDao()
        val masterList = catId?.let {
            masterDataDao.getMasterDataDeptDetails(
                requireActivity(),
                userDetails,
                listOf(deptId),
                it.toInt(),
                "department-details",
                "department",
                "ah-support-category"
            )
        }
        val nameString: MutableList<String> = ArrayList()
        nameString.add(getString(R.string.lbl_pleaseSelect))
        val idString: MutableList<Int> = ArrayList()
        idString.add(0)
        if (masterList != null) {
            for (i in masterList.indices) {
                masterList[i].mstName?.let { nameString.add(it) }
                masterList[i].id?.let { idString.add(it.toInt()) }
            }
        }
        // A stored type-of-support id is turned back into its current label so
        // setTypeSpinnerAdapter can preselect it.
        if (typeOfSupportId != null && typeOfSupportId != 0)
        {
            val masterList1 = masterList?.find { it.id?.toInt() == typeOfSupportId }
            if (masterList1 != null) {
                str_typeOfSupport = masterList1.mstName
            }
        }

        setTypeSpinnerAdapter(nameString, idString)

    }

    private fun setTypeSpinnerAdapter(list: List<String>, idList: List<Int>) {
        if (list.isNotEmpty()) {
            val arrayAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = arrayAdapter
            // In Ranking and View mode, the stored type of support is preselected by its label.
            if (from == "Ranking" || from == "View") {
                if (str_typeOfSupport != null) {
                    val spinnerPosition: Int = arrayAdapter.getPosition(str_typeOfSupport)
                    spinner_typeOfSupport?.setSelection(spinnerPosition)
                }
            }
            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        i: Int,
                        id: Long
                    ) {
                        // A real choice records the label and its id from idList, which carries
                        // the leading 0 and is indexed directly by position.
                        if (i > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                            typeOfSupportId = idList[i]
                            checkToEnableDisable()
                        }
                    }

                }
        }
    }


    /**
     * Loads the metadata keys for the current livelihood's id. The request builders later index
     * this list by position.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData = entitlementDao.getMetaDataList(
            requireActivity(),
            livelihoods?.id.toString(),
            userDetails
        )
    }

    /**
     * Stores the request offline for this livelihood and VO; both ids must parse as integers. On a
     * non-null result, the new id becomes idForRankOrEdit and the buttons move to the saved state:
     * Save off, Add Request and Submit on. A null result changes nothing and shows no message.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val livId = livelihoods?.id.toString()
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementApplication = entitlementApplicationDao.addEntitlementRequest(
            requireActivity(),
            userDetails,
            addRequest,
            livId.toInt(),
            voId.toInt(),
            0
        )
        if (entitlementApplication != null) {
            idForRankOrEdit = entitlementApplication.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_request_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // For "editAndSave", the record saved from this screen is updated. For "update", the
        // opened application is updated, with 0 if there is none.
        val applId: Int = if (req == "editAndSave")
            idForRankOrEdit.toInt()
        else
            applications?.id ?: 0
        val livId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        // Without a livelihood id the DAO is not called, and the result is null.
        val entitlementApplication = livId?.let {
            entitlementApplicationDao.editEntitlementRequest(
                requireActivity(),
                userDetails,
                editRequest,
                livId.toInt(),
                voId.toInt(),
                0,
                applId
            )
        }
        // Update always confirms and goes back, whatever the DAO returned.
        if (req == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_request_updated),
                Toast.LENGTH_SHORT
            ).show()
            navigationManager?.navigateBack()
        } else if (entitlementApplication != null) {
            // As after an add, only a non-null result counts as saved. A null (no livelihood, or
            // the edit failed) leaves the buttons and idForRankOrEdit unchanged.
            idForRankOrEdit = entitlementApplication.id.toString()
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_request_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * idForRankOrEdit must hold a numeric id. Submit is enabled only by a successful save, and
     * that save is what sets it. The screen closes after the toast.
     */
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.submitForRanking(
            requireActivity(),
            idForRankOrEdit.toInt(),
            userDetails
        )
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_for_ranking),
            Toast.LENGTH_SHORT
        ).show()
        navigationManager?.navigateBack()
    }

    /**
     * Records a checked document as verified at the row's position: in docListEdit for Ranking, in
     * docList otherwise. That position must already exist in the list, because set replaces an
     * entry and does not add one.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val item = data as Data
        if (from == "Ranking") {
            val document = DocChecklist()
            document.ckId = item.id
            document.ckCheckStatus = item.status
            document.isVerified = true
            docListEdit[position] = document
        } else {
            val document = DocChecklist()
            document.ckId = item.id
            document.ckCheckStatus = item.status
            document.isVerified = true
            docList[position] = document
        }

    }

    /**
     * Writes the typed name into the row's Beneficiary. beneficiaryListToSend holds the same
     * object, so the request picks up the name without a second update.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
        beneficiary = beneficiaryList[position]
        beneficiary.bfyName = charSeq
        beneficiary.forSelf = true
        beneficiaryList[position] = beneficiary
        checkToEnableDisable()
    }

    override fun onListItemLongClickListener(
        itemId: Int, data: Any?,
        position: Int, checked: Boolean) {
    }

    /**
     * Mode and data are static. Every instance shares them, and they keep their values until the
     * next newInstance call.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Must run before the fragment is created. data must be a non-null Entitlements in every
         * mode. For any mode other than "Livelihood", data2 must be a non-null
         * EntitlementApplication or the cast throws. In "Livelihood" mode, applications keeps
         * whatever an earlier call stored.
         */
        fun newInstance(fromWhere : String, data: Any?, data2 : Any?): VOLivelihoodAHGFragment {
            from = fromWhere
            if(from == "Livelihood")
                livelihoods = data as Entitlements
            else {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOLivelihoodAHGFragment()
        }
    }

    /**
     * Contract that the host activity must implement; onAttach rejects any other host.
     */
    interface FIListener : FragmentInteractionListener
}
