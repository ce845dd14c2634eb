/*
 * Runs a form that adds, edits or shows a group livelihood application for animal-husbandry
 * support, stored offline through the DAO classes. The mode comes from the companion object's from
 * value set by newInstance: "Livelihood" adds requests, "Ranking" edits a stored application, and
 * "View" shows a stored one with Submit acting as a way back. Activity, category-of-support and
 * type-of-support spinners form a chain, where each selection loads the next list from master
 * data. The chosen names and ids live in fields that validateViews and the request builders read.
 * Member rows are kept in two parallel lists, which the members adapter changes through
 * onTextChanged and onListItemSelected, while idForRankOrEdit and isSaved decide which of Save,
 * Add Request and Submit are enabled in add mode.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.annotation.SuppressLint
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
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * The fragment is itself the click, list-item, check and text-change listener, so the buttons, the
 * members adapter and the checklist adapter all report straight back into its fields.
 */
class GPLivelihoodAHGFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemCheckListener, OnEditTextChanged {


    /**
     * deptId holds the selected activity's parent ids joined by commas, and catId holds the string
     * id of the selected category of support; both are passed to getDeptMasterData when a category
     * is picked.
     */
    var deptId: String? = "0"
    var catId: String? = "0"


    var recycler_group: RecyclerView? = null
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_add: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var txt_category: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var spinner_category: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    /**
     * A new adapter over beneficiaryList is created and attached each time rows are loaded or
     * added, rather than the existing one being notified.
     */
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager

    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null


    var jobCardList: MutableList<JobCardList> = mutableListOf()
    /**
     * Names of the current spinner selections; validateViews treats both "" and the "Please
     * select" label as nothing chosen.
     */
    var str_category: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    /**
     * Id of the request saved in this session, held as text. It is empty until addBeneficiary or
     * editAndUpdate succeeds and is cleared again by Add Request. checkToEnableDisable only reacts
     * to edits while it is non-empty, and both submitForRanking and an "editAndSave" use it as the
     * target id.
     */
    var idForRankOrEdit = ""
    var listSHG: MutableList<Shglist> = mutableListOf()
    var membersList: MutableList<Members> = mutableListOf()
    /**
     * Each row's Beneficiary object is added to both lists, so a name written into an entry of
     * beneficiaryList is also present in beneficiaryListToSend. Deleting a row removes the same
     * index from both lists so they stay aligned.
     */
    var beneficiaryList: MutableList<Beneficiary> = mutableListOf()
    var beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()
    /**
     * Scratch reference to the row most recently built or edited; it is reassigned on every add,
     * prefill and text change.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()
    /**
     * Metadata keys for this entitlement, loaded by getMetaData_2. The request builders read
     * entries 0 to 9 by position, so each value sent is tied to whichever key sits at that index.
     */
    var metaData: List<Metadata>? = null
    var joblist: JobCardList = JobCardList()
    var position: Int = 0
    /**
     * Reference ids of the selected type of support, activity and category of support. In Ranking
     * and View modes they are filled from stored metadata before the master lists load, so those
     * lists can look up and preselect the stored choice.
     */
    var typeOfSupportId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()
    /**
     * Set once a saved request has been edited, which makes the next Save go through "editAndSave"
     * and update that record instead of creating another one.
     */
    var isSaved: Boolean = false
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var gpId: String

    /**
     * Fails at attach time when the host does not implement FIListener, because onStart and
     * navigation use mListener without further checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        } else {
            mListener = context
        }
    }


    /**
     * The arguments live in companion-object fields rather than in fragment arguments, so every
     * instance shares them and the latest newInstance call wins.
     */
    companion object {

        var from: String? = null
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null

        /**
         * In "Livelihood" mode only the entitlement is stored; every other mode also casts data2
         * to the application being edited or viewed. A value of another type makes the cast throw.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPLivelihoodAHGFragment {
            val fragment = GPLivelihoodAHGFragment()
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements?
            } else {
                livelihoods = data as Entitlements?
                applications = data2 as EntitlementApplication?
            }
            return fragment
        }
    }

    interface FIListener:
        FragmentInteractionListener

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        // The title follows the mode, and any value other than "Livelihood" or "Ranking" gets the
        // view title.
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
        val view = inflater.inflate(R.layout.fragment_livelihood_gp_ahg, container, false)
        // gpId and userDetails must be set before initViews, because the metadata and master-data
        // lookups it starts read them.
        gpId = getGpId(this)
        userDetails = getUserDetails(this)
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun initTopViewsAndValues(view: View) {
        val txt_name = view.findViewById<TextView>(R.id.txt_name)
        val tvGPName: TextView = view.findViewById(R.id.gp_name)
        // Both names come from stored preferences; if VprpPreference returns no instance, the text
        // is set to null.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        tvGPName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    private fun initViews(view: View) {

        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_add = view.findViewById(R.id.btn_add)
        btn_addRequest = view.findViewById(R.id.btn_addRequest)
        btn_update = view.findViewById(R.id.btn_update)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_noOfMembers = view.findViewById(R.id.edt_noOfMembers)
        recycler_group = view.findViewById(R.id.recycler_group)
        edt_typeOfSupportDetails = view.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_category = view.findViewById(R.id.spinner_category)
        spinner_typeOfSupport = view.findViewById(R.id.spinner_typeOfSupport)
        spinner_department = view.findViewById(R.id.spinner_department)
        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)
        txt_category = view.findViewById(R.id.txt_category)
        txt_typeOfSupport = view.findViewById(R.id.txt_typeOfSupport)
        txt_department = view.findViewById(R.id.txt_department)
        spinner_activity = view.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport = view.findViewById(R.id.spinner_categoryOfSupport)
        txt_activity = view.findViewById(R.id.txt_activity)
        txt_categoryOfSupport = view.findViewById(R.id.txt_categoryOfSupport)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // The heading shows the name of the entitlement passed to newInstance.
        txt_scheme_title?.text = livelihoods?.entName

        // The order matters here: showHideViewsForEditAndAdd first copies the stored activity,
        // category and type ids into fields. Then getMasterData uses activityId to resolve the
        // stored activity name for preselection. metaData is loaded before any button can be
        // pressed, and the request builders index into it.
        showHideViewsForEditAndAdd()




        getMetaData_2()

        // This starts the spinner chain. Only the activity list loads now; the category-of-support
        // and type-of-support lists load once a selection is made in the spinner above them.
        getMasterData("animal-husbandry-activity")
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun showHideViewsForEditAndAdd() {
        // In Ranking mode a stored application is edited, so only Update is shown and the
        // selection labels stay hidden. The prefill below only runs while the fragment is added.
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            if (isAdded) {
                // The stored count is compared as a string, so a value such as "1" disables
                // Update, while "0" or a missing value leaves it enabled.
                if ((VprpPreference.getInstance()?.getString(context, "mc_count") ?: "0") > "0") {
                    btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_update?.isEnabled = false
                } else {
                    btn_update?.setBackgroundResource(R.drawable.round_button)
                    btn_update?.isEnabled = true
                }

                // Prefills the form by matching each stored metadata entry on its key name.
                // Entries with other names are ignored, and a later entry with the same key
                // overwrites an earlier one. For "newOrExisting", any value other than "Existing"
                // checks the New radio. The three ref ids read here are the ones the spinners
                // later preselect.
                val applicationSize: Int = applications?.metadata?.size ?: 0
                for (i in 0..<applicationSize) {
                    val data = applications?.metadata?.get(i)
                    if (data?.metadataKey?.mdKeyName == "wardNumber") {
                        edt_number?.setText(data?.applMdValue)
                    }
                    if (data?.metadataKey?.mdKeyName == "wardName") {
                        edt_name?.setText(data?.applMdValue)
                    }
                    if (data?.metadataKey?.mdKeyName == "supportDetails") {
                        edt_typeOfSupportDetails?.setText(data?.applMdValue)
                    }
                    if (data?.metadataKey?.mdKeyName == "newOrExisting") {
                        if (data?.applMdValue == "Existing") {
                            radio_existing?.isChecked = true
                            radio_new?.isChecked = false
                        } else {
                            radio_existing?.isChecked = false
                            radio_new?.isChecked = true
                        }
                    }
                    if (data?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                        txt_category?.text = data?.applMdValue
                        str_category = data?.applMdValue
                    }
                    if (data?.metadataKey?.mdKeyName == "typeOfSupport") {
                        txt_typeOfSupport?.text = data?.applMdValue
                        str_typeOfSupport = data?.applMdValue
                        typeOfSupportId = data?.applMdRefId
                    }
                    if (data?.metadataKey?.mdKeyName == "department") {
                        txt_department?.text = data?.applMdValue
                        str_department = data?.applMdValue
                    }
                    if (data?.metadataKey?.mdKeyName == "activity") {
                        txt_activity?.text = data?.applMdValue
                        str_activity = data?.applMdValue
                        activityId = data?.applMdRefId

                    }
                    if (data?.metadataKey?.mdKeyName == "categoryOfSupport") {
                        txt_categoryOfSupport?.text = data?.applMdValue
                        str_categoryOfSupport = data?.applMdValue
                        categoryOfSupportId = data?.applMdRefId

                    }
                }
                // Rebuilds the member rows from the stored beneficiaries, keeping only the name
                // and forSelf, with the same object going into both lists.
                val beneficiariesSize = applications?.beneficiaries?.size ?: 0
                for (i in 0..<beneficiariesSize) {
                    val data = applications?.beneficiaries?.get(i)
                    beneficiary = Beneficiary()
                    beneficiary.bfyName = data?.bfyName
                    beneficiary.forSelf = true
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)
                }
                livelihoodAddGroupAdapter =
                    LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter?.setListener(this@GPLivelihoodAHGFragment)
                livelihoodAddGroupAdapter?.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }
        } else if (from == "View") {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_category?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            val applicationSize: Int = applications?.metadata?.size ?: 0
            for (i in 0..<applicationSize) {
                val data = applications?.metadata?.get(i)
                if (data?.metadataKey?.mdKeyName == "wardNumber") {
                    edt_number?.setText(data?.applMdValue)
                }
                if (data?.metadataKey?.mdKeyName == "wardName") {
                    edt_name?.setText(data?.applMdValue)
                }
                if (data?.metadataKey?.mdKeyName == "supportDetails") {
                    edt_typeOfSupportDetails?.setText(data?.applMdValue)
                }
                if (data?.metadataKey?.mdKeyName == "newOrExisting") {
                    if (data?.applMdValue == "Existing") {
                        radio_existing?.isChecked = true
                        radio_new?.isChecked = false
                    } else {
                        radio_existing?.isChecked = false
                        radio_new?.isChecked = true
                    }
                }
                if (data?.metadataKey?.mdKeyName == "categoryOfAnimalHusbandry") {
                    txt_category?.text = data?.applMdValue
                    str_category = data?.applMdValue
                }
                if (data?.metadataKey?.mdKeyName == "typeOfSupport") {
                    txt_typeOfSupport?.text = data?.applMdValue
                    str_typeOfSupport = data?.applMdValue
                    typeOfSupportId = data?.applMdRefId
                }
                if (data?.metadataKey?.mdKeyName == "department") {
                    txt_department?.text = data?.applMdValue
                    str_department = data?.applMdValue
                }
                if (data?.metadataKey?.mdKeyName == "activity") {
                    txt_activity?.text = data?.applMdValue
                    str_activity = data?.applMdValue
                    activityId = data?.applMdRefId
                }
                if (data?.metadataKey?.mdKeyName == "categoryOfSupport") {
                    txt_categoryOfSupport?.text = data?.applMdValue
                    str_categoryOfSupport = data?.applMdValue
                    categoryOfSupportId = data?.applMdRefId


                }
            }
            val beneficiariesSize = applications?.beneficiaries?.size ?: 0
            for (i in 0..<beneficiariesSize) {
                val data = applications?.beneficiaries?.get(i)
                beneficiary = Beneficiary()
                beneficiary.bfyName = data?.bfyName
                beneficiary.forSelf = true
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
            }
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this@GPLivelihoodAHGFragment)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter

        } else {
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
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_typeOfSupportDetails?.let { textChangeCaptures(it) }
        }
    }

    /**
     * Every change to the watched field runs checkToEnableDisable; the before and after hooks do
     * nothing.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkToEnableDisable()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Does nothing until a request has been saved in this session. After that, any edit to a text
     * field or a member row marks the request as changed: Save comes back, the next Save becomes
     * "editAndSave", and Add Request and Submit stay disabled until it is saved again.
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
     * Save and Add Request keep the same background in both states, and only the text colour and
     * enabled flag change; Submit below also swaps its drawable.
     */
    @SuppressLint("ResourceAsColor")
    private fun enableDisableSaveButton(f: Boolean) {
        if (f) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun enableDisableAddRequestButton(f: Boolean) {
        if (f) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun enableDisableSubmitButton(f: Boolean) {
        if (f) {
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
     * Only the three text fields are cleared, so spinner selections and member rows carry over
     * into the next request. Each setText also fires the text watchers.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }

    private fun showDocumentDialog(docChecklist: MutableList<Data>) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        Objects.requireNonNull(window)
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val recycler_dialog_docChecklist = dialog.findViewById<View>(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.layoutManager = mlayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val adapter = DocumentChecklistAdapter(requireActivity(), docChecklist)
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * One listener serves all five buttons and dispatches on the view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_save -> {
                // After a saved request has been edited, Save updates that record; otherwise it
                // creates a new one.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }

            R.id.btn_addRequest -> {
                // clearForm fires the text watchers while idForRankOrEdit still holds the old id,
                // so checkToEnableDisable briefly sets isSaved and the button states. The lines
                // after it reset those, and clearing idForRankOrEdit makes later edits ignored
                // until the next successful save.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }


            R.id.btn_submit -> {
                // In View mode Submit is only a way back; in other modes it sends the request
                // saved in this session for ranking.
                if (from == "View") {
                    getNavigationManager()?.navigateBack()
                } else {
                    submitForRanking()
                }

            }


            R.id.btn_add -> {
                // Adds an empty row and then treats it as an edit, so a request that was already
                // saved has to be saved again before Submit is enabled.
                addMembers(true)
                checkToEnableDisable()
            }

            // Update is only visible in Ranking mode, where validateViews passes it to
            // editBeneficiaryRequest.
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }


    /**
     * With isDynamic true, one blank row is appended as the same object in both lists, and a fresh
     * adapter is attached so the new row appears.
     */
    private fun addMembers(isDynamic: Boolean) {
        if (isDynamic) {

            beneficiary = Beneficiary()
            beneficiary.bfyName = ""
            beneficiary.forSelf = true

            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this@GPLivelihoodAHGFragment)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter

        } else {
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this@GPLivelihoodAHGFragment)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only the delete icon is handled. The row at position is removed from both lists at the same
     * index, which relies on the lists still being parallel, and the change is then treated as an
     * edit.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onListItemSelected(itemId: Int, data: Any?, position: Int) {

        this.position = position
        if (itemId == R.id.img_delete) {
            beneficiaryList.removeAt(position)
            beneficiaryListToSend.removeAt(position)
            livelihoodAddGroupAdapter?.notifyDataSetChanged()
            checkToEnableDisable()
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }


    /**
     * Runs the checks in this order and stops at the first failure with a toast: ward number,
     * activity, category of support, type of support. A selection counts as missing when its name
     * is empty or equals the "Please select" label. Ward name and the radio buttons are not
     * checked. Only "Livelihood" and "Ranking" go on to build a request, so in other modes a
     * passing check does nothing.
     */
    @SuppressLint("NewApi")
    private fun validateViews(req: String) {
        if (edt_number?.text.toString() == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
        } else if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_activity), Toast.LENGTH_SHORT).show()
        } else if (str_categoryOfSupport == getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_category_of_support), Toast.LENGTH_SHORT).show()
        } else if (str_typeOfSupport == getString(R.string.lbl_pleaseSelect) || str_typeOfSupport == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_type_of_support), Toast.LENGTH_SHORT).show()
        } else {
            if (from == "Livelihood") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds ten OtherDetails entries by position. Entry i takes metaData[i]'s id as its key,
     * through toIntOrNull, so a non-numeric id becomes null. Entries 0, 4 and 7 are sent as "-".
     * The others carry New/Existing, type of support, support details, ward name, ward number,
     * activity and category of support, with ref ids attached to the three spinner values.
     */
    private fun addBeneficiaryRequest(req: String) {

        var listOd = mutableListOf<OtherDetails>()
        var od: OtherDetails = OtherDetails()
        var od1: OtherDetails = OtherDetails()
        var od2: OtherDetails = OtherDetails()
        var od3: OtherDetails = OtherDetails()
        var od4: OtherDetails = OtherDetails()
        var od5: OtherDetails = OtherDetails()
        var od6: OtherDetails = OtherDetails()
        var od7: OtherDetails = OtherDetails()
        var od8: OtherDetails = OtherDetails()
        var od9: OtherDetails = OtherDetails()
        od.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od.applMdValue = "-"

        // If neither radio is checked, entry 1 is still added, but with no key and no value.
        if (radio_new?.isChecked == true) {
            od1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od1.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od1.applMdValue = radio_existing?.text.toString()
        }

        od2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od2.applMdValue = str_typeOfSupport
        od2.applMdRefId = typeOfSupportId

        od3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od3.applMdValue = edt_typeOfSupportDetails?.text.toString()

        od4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od4.applMdValue = "-"

        od5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od5.applMdValue = edt_name?.text.toString()

        od6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od6.applMdValue = edt_number?.text.toString()

        od7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        od7.applMdValue = "-"

        od8.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        od8.applMdValue = str_activity
        od8.applMdRefId = activityId

        od9.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        od9.applMdValue = str_categoryOfSupport
        od9.applMdRefId = categoryOfSupportId

        listOd.add(0, od)
        listOd.add(1, od1)
        listOd.add(2, od2)
        listOd.add(3, od3)
        listOd.add(4, od4)
        listOd.add(5, od5)
        listOd.add(6, od6)
        listOd.add(7, od7)
        listOd.add(8, od8)
        listOd.add(9, od9)


        val reqObj = Request()
        reqObj.beneficiaries = beneficiaryListToSend
        val basicObj = BasicDetails()
        basicObj.voRequest = true
        reqObj.basicDetails = basicObj
        // Requests from this path are stored with ranking "false"; ranking is requested later
        // through submitForRanking.
        reqObj.ranking = "false"
        reqObj.otherDetails = listOd
        reqObj.docCheckList = docList

        val dataObj = AddBeneficiaryRequest()
        dataObj.request = reqObj

        // An "editAndSave" is handed to editBeneficiaryRequest, which rebuilds the same fields
        // itself, so the object built above is only used for a new save. A new save needs at least
        // three member rows, counting blank ones; for example, with two rows only the toast is
        // shown.
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            if(beneficiaryListToSend.size<3){
                Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
            }
            else {
                addBeneficiary(dataObj)
            }
        }
    }

    /**
     * Builds the same ten metadata entries as addBeneficiaryRequest but attaches docListEdit and
     * leaves ranking unset. It requires at least three member rows, then passes req through to
     * editAndUpdate, which uses it to choose the target id.
     */
    private fun editBeneficiaryRequest(req: String) {
        var listOd = mutableListOf<OtherDetails>()
        var od: OtherDetails = OtherDetails()
        var od1: OtherDetails = OtherDetails()
        var od2: OtherDetails = OtherDetails()
        var od3: OtherDetails = OtherDetails()
        var od4: OtherDetails = OtherDetails()
        var od5: OtherDetails = OtherDetails()
        var od6: OtherDetails = OtherDetails()
        var od7: OtherDetails = OtherDetails()
        var od8: OtherDetails = OtherDetails()
        var od9: OtherDetails = OtherDetails()
        od.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        od.applMdValue = "-"

        if (radio_new?.isChecked == true) {
            od1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od1.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            od1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            od1.applMdValue = radio_existing?.text.toString()
        }

        od2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        od2.applMdValue = str_typeOfSupport
        od2.applMdRefId = typeOfSupportId

        od3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        od3.applMdValue = edt_typeOfSupportDetails?.text.toString()

        od4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        od4.applMdValue = "-"

        od5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        od5.applMdValue = edt_name?.text.toString()

        od6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        od6.applMdValue = edt_number?.text.toString()

        od7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        od7.applMdValue = "-"

        od8.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        od8.applMdValue = str_activity
        od8.applMdRefId = activityId

        od9.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        od9.applMdValue = str_categoryOfSupport
        od9.applMdRefId = categoryOfSupportId

        listOd.add(0, od)
        listOd.add(1, od1)
        listOd.add(2, od2)
        listOd.add(3, od3)
        listOd.add(4, od4)
        listOd.add(5, od5)
        listOd.add(6, od6)
        listOd.add(7, od7)
        listOd.add(8, od8)
        listOd.add(9, od9)

        val reqObjEdit = Request()
        reqObjEdit.beneficiaries = beneficiaryListToSend
        val basicObj = BasicDetails()
        basicObj.voRequest = true
        reqObjEdit.basicDetails = basicObj
        reqObjEdit.otherDetails = listOd
        reqObjEdit.docCheckList = docListEdit

        val dataObjEdit = AddBeneficiaryRequest()
        dataObjEdit.request = reqObjEdit

        if(beneficiaryListToSend.size<3){
            Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
        }
        else {
            editAndUpdate(dataObjEdit, req)
        }
    }

    /**
     * Each list gets a "Please select" entry at index 0 of the names and a 0 at index 0 of the int
     * ids. A spinner position therefore maps straight into masterIdList and to position - 1 in the
     * DAO result.
     */
    private fun getMasterData(mstType: String) {

        val entitlementDao = EntitlementDao()
        val masterDataDao = MasterDataDao()

        if (mstType == "animal-husbandry-activity") {
            // Activities are read from master data of this type with no parent filter.
            val masterDataList =
                masterDataDao.getMasterDataByTypeWithParent(requireActivity(), userDetails, parentId = null,mstType)

            val masterNameList = mutableListOf<String>()
            masterNameList.add(getString(R.string.lbl_pleaseSelect))
            val masterIdList: MutableList<Int> = mutableListOf()
            masterIdList.add(0)
            val size = masterDataList?.size ?: 0
            for (i in 0..<size) {
                val data = masterDataList?.get(i)
                data?.mstName?.let { masterNameList.add(it) }
                data?.id?.toIntOrNull()?.let { masterIdList.add(it) }
            }


            //set default value for updated case
            if(activityId != null && activityId != 0 )
            {
                // When a stored activity id exists, as in Ranking or View, its current name is
                // looked up so setActivitySpinnerAdapter can select it. An id missing from the
                // list leaves str_activity as it was read from the metadata.
                val masterObject = masterDataList?.find {
                    activityId == it.id?.toIntOrNull()
                }
                if(masterObject != null)
                {
                    str_activity = masterObject.mstName
                }
            }

            // The activity spinner is only built when the DAO returned a list.
            if (masterDataList != null) {
                setActivitySpinnerAdapter(masterNameList, masterDataList, masterIdList)
            }

        } else if (mstType == "ah-support-category") {
            // Categories come from the entitlement master list of this type. Their ids are kept
            // twice: as strings without a placeholder, used for catId, and as ints with the 0
            // placeholder.
            val masterDataList =
                entitlementDao.getMasterList(requireActivity(), userDetails, mstType)

            val masterNameList = mutableListOf<String>()
            val masterIdListString = mutableListOf<String>()
            masterNameList.add(getString(R.string.lbl_pleaseSelect))
            val masterIdList: MutableList<Int> = mutableListOf()
            masterIdList.add(0)
            val size = masterDataList?.size ?: 0
            for (i in 0..<size) {
                val data = masterDataList?.get(i)
                data?.mstName?.let { masterNameList.add(it) }
                data?.id?.let { masterIdListString.add(it) }
                data?.id?.toIntOrNull()?.let { masterIdList.add(it) }
            }


            //set default value for updated case
            if(categoryOfSupportId != null && categoryOfSupportId != 0 )
            {
                // As with activities, a stored category id is turned into its current name so the
                // spinner can preselect it.
                val masterObject = masterDataList?.find {
                    categoryOfSupportId == it.id?.toIntOrNull()
                }
                if(masterObject != null)
                {
                    str_categoryOfSupport = masterObject.mstName
                }
            }
            setCategorySpinnerAdapter(masterNameList, masterIdListString, masterIdList)
        }
    }

    private fun setSupportSpinnerAdapter(categoryList: MutableList<String>) {
        getMasterData("category_of_animal_husbandry")
        if (categoryList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                categoryList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter
            spinner_typeOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    if (position > 0) {
                        str_typeOfSupport = adapterView.selectedItem.toString()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    private fun setDepartmentSpinnerAdapter(categoryList: MutableList<String>) {
        if (categoryList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                categoryList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = adapter
            spinner_department?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    if (position > 0) {
                        str_department = adapterView.selectedItem.toString()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    private fun setCategorySpinnerAdapter(categoryList: MutableList<String>) {
        getMasterData("animal_husbandry_department")
        if (categoryList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                categoryList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_category?.adapter = adapter
            spinner_category?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    if (position > 0) {
                        str_category = adapterView.selectedItem.toString()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * Fills the activity spinner and wires the first link of the chain, which derives deptId and
     * loads the category-of-support list.
     */
    private fun setActivitySpinnerAdapter(
        activityNameList: MutableList<String>,
        masterData: List<MasterList>,
        masterIdList: MutableList<Int>
    ) {
        if (activityNameList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                activityNameList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                if (str_activity != null) {
                    // In Ranking and View modes the stored name is selected. The spinner reports
                    // its initial selection to the listener after layout, and that is how the
                    // category list gets loaded for a stored application.
                    val spinnerPosition: Int = adapter.getPosition(str_activity)
                    spinner_activity?.setSelection(spinnerPosition)
                }
            }


            spinner_activity?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // Position 0 is the "Please select" placeholder and is ignored, so choosing it
                    // keeps the previous selection in the fields.
                    if (position > 0) {
                        // Choosing a different activity clears the dependent category and type
                        // selections, so validateViews rejects the form until they are chosen
                        // again. Reselecting the same activity, as happens when a stored one is
                        // preselected, keeps them.
                        if (masterIdList.get(position) != activityId) {
                            str_categoryOfSupport = ""
                            categoryOfSupportId = null
                            str_typeOfSupport = ""
                            typeOfSupportId = null
                        }
                        str_activity = adapterView.selectedItem.toString()
                        activityId = masterIdList.get(position)

                        val deptlist = mutableListOf<String>()

                        // masterData has no placeholder, hence position - 1. deptId becomes the
                        // activity's parent ids joined by commas; for example, parents "4" and "7"
                        // give "4,7". With no parent maps the loop does not run and deptId stays
                        // "0".
                        var parentMapdata = masterData.get(position - 1).parentMaps

                        var listSize: Int = parentMapdata?.size ?: 0
                        for (i in 0..<listSize) {
                            if (masterData.get(position - 1).parentMaps.isNullOrEmpty()) {
                                deptlist.add("0")
                            } else {
                                masterData.get(position - 1).parentMaps?.get(i)?.mstParentId?.let {
                                    deptlist.add(
                                        it
                                    )
                                }
                            }
                        }

                        deptId = if (!deptlist.isEmpty()) {
                            deptlist.joinToString(",")
                        } else {
                            "0"
                        }

                        // Every activity selection reloads the category spinner, which replaces
                        // its adapter and listener.
                        getMasterData("ah-support-category")
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * Fills the category-of-support spinner; nameList and masterIdList carry the placeholder,
     * while idList does not.
     */
    private fun setCategorySpinnerAdapter(
        nameList: MutableList<String>,
        idList: MutableList<String>,
        masterIdList: MutableList<Int>
    ) {
        if (nameList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                nameList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                if (str_categoryOfSupport != null) {
                    val spinnerPosition: Int = adapter.getPosition(str_categoryOfSupport)
                    spinner_categoryOfSupport?.setSelection(spinnerPosition)
                }
            }

            spinner_categoryOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // Selecting a category records its int id, and its string id from idList at
                    // position - 1. It then loads the type-of-support list for the current deptId
                    // and catId.
                    if (position > 0) {
                        str_categoryOfSupport = adapterView.selectedItem.toString()
                        categoryOfSupportId = masterIdList.get(position)
                        catId = idList.get(position - 1)
                        // The "-1" fallbacks only apply when deptId or catId is null.
                        getDeptMasterData(deptId ?: "-1", catId ?: "-1")
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }

    /**
     * The whole deptId string, which may be comma-joined, goes to the DAO as a single list entry.
     * When catId is not a number, the query is skipped and the spinner gets only "Please select".
     */
    private fun getDeptMasterData(deptId: String,catId: String) {
        val masterDataDao = MasterDataDao()

        val deptlist  = mutableListOf<String>()
        deptlist.add(deptId)

        val masterDataList = catId.toIntOrNull()?.let {
            masterDataDao.getMasterDataDeptDetails(requireActivity(),userDetails, deptlist,it, "department-details", "department","ah-support-category")
        }

        val masterNameList = mutableListOf<String>()
        masterNameList.add(getString(R.string.lbl_pleaseSelect))
        val masterIdList: MutableList<Int> = mutableListOf()
        masterIdList.add(0)
        val size = masterDataList?.size ?: 0
        for (i in 0..<size) {
            val data = masterDataList?.get(i)
            data?.mstName?.let { masterNameList.add(it) }
            data?.id?.toIntOrNull()?.let { masterIdList.add(it) }
        }


        //set default value for updated case
        if(typeOfSupportId != null && typeOfSupportId != 0 )
        {
            // A stored type-of-support id is turned into its current name here so
            // setTypeSpinnerAdapter can preselect it.
            val masterObject = masterDataList?.find {
                typeOfSupportId == it.id?.toIntOrNull()
            }
            if(masterObject != null)
            {
                str_typeOfSupport = masterObject.mstName
            }
        }


        setTypeSpinnerAdapter(masterNameList, masterIdList)


    }

    /**
     * Last link of the chain: selecting a type of support only records its name and its id from
     * masterIdList at the same position.
     */
    private fun setTypeSpinnerAdapter(
        activityNameList: MutableList<String>,

        masterIdList: MutableList<Int>
    ) {
        if (activityNameList.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                activityNameList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                if (str_typeOfSupport != null) {
                    val spinnerPosition: Int = adapter.getPosition(str_typeOfSupport)
                    spinner_typeOfSupport?.setSelection(spinnerPosition)
                }
            }


            spinner_typeOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    if (position > 0) {
                        str_typeOfSupport = adapterView.selectedItem.toString()
                        typeOfSupportId = masterIdList.get(position)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        }
    }


    /**
     * Loads the metadata keys for this entitlement; if livelihoods is null, the id passed is the
     * text "null".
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
     * The DAO is called only when both the entitlement id and gpId parse as integers; otherwise
     * nothing is saved and no toast appears. On success the new id is kept for later edits and
     * Submit, Save is disabled, and Add Request and Submit are enabled.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {

        val entId = livelihoods?.id.toString()
        val entitlementApplicationDao = EntitlementApplicationDao()
        val application = entId.toIntOrNull()?.let { entIdValue ->
            gpId.toIntOrNull()?.let { gpIdValue ->
                entitlementApplicationDao.addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addRequest,
                    entIdValue,
                    gpIdValue,
                    0
                )
            }
        }

        if (application != null) {
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()

            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)


        }
    }

    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // An "editAndSave" targets the request saved in this session, or 0 if its id does not
        // parse. An "update" targets the application passed in from the Ranking list, or -1 when
        // none was passed.
        val applicationId = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: -1
        }
        val entitlementApplicationDao = EntitlementApplicationDao()
        val application = livelihoods?.id?.toIntOrNull()?.let { id ->
            gpId.toIntOrNull()?.let { gpIdValue ->
                entitlementApplicationDao.editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    id,
                    gpIdValue,
                    0,
                    applicationId
                )
            }
        }

        // Nothing below runs when the DAO returned nothing. An "update" from the Ranking screen
        // ends by navigating back; a session save stays on the form and re-arms Add Request and
        // Submit.
        if (application == null) return
        if (req == "update") {
            Toast.makeText(requireActivity(), getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        } else {
            idForRankOrEdit = application?.id.toString()
            Toast.makeText(requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Submits the session's saved request by id. When idForRankOrEdit is empty or not a number,
     * the DAO call is skipped, and the toast and navigation back run either way.
     */
    private fun submitForRanking() {
        val rankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            rankingDao.submitForRanking(
                requireActivity(),
                it,
                userDetails
            )
        }
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }


    /**
     * Builds a checklist entry marked as verified from the checked Data item. It stores the entry
     * at the same position in docListEdit in Ranking mode, or in docList otherwise; those lists go
     * into the edit and add requests respectively.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        data as Data
        val docCheck = DocChecklist()
        docCheck.ckId = data.id
        docCheck.ckCheckStatus = data.status
        docCheck.isVerified = true
        if (from == "Ranking") {
            docListEdit[position] = docCheck
        } else {
            docList[position] = docCheck
        }
    }

    /**
     * Called by the members adapter when a row's name changes. It writes charSeq into that row's
     * object, which beneficiaryListToSend shares, so the text is what gets sent, and then treats
     * the change as an edit for the Save state.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {

        beneficiary = beneficiaryList[position]


        beneficiary.bfyName = charSeq
        beneficiary.forSelf = true
        beneficiaryList[position] = beneficiary
        checkToEnableDisable()
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

}
