/*
 * Drives a form for filing, editing or viewing one livelihood entitlement application with its
 * list of beneficiary names, stored through offline DAOs. The companion fields must be set by
 * newInstance before the view is created. `from` selects the mode: "Livelihood" adds, "Ranking"
 * edits an existing application, and "View" shows one. Four spinners cascade from sector to
 * activity, then category of support, then type of support, each loaded from master data when the
 * level above is selected. The chosen names and ids wait in shared fields until a button builds an
 * eleven-slot metadata request. A successful save stores the new id, which later edits and the
 * ranking submission reuse.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.memberslist.MembersList
import com.brarevia.vprp.ui.shglevel.models.shglist.ShgList
import com.brarevia.vprp.ui.volevel.adapters.LivelihoodAddMembersAdapter
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.VprpPreference

/**
 * Acts as its own click handler for the buttons, as the delete-row listener and as the name-edit
 * listener for the beneficiary adapter, so every change to the form comes back through this class.
 */
class GPLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnEditTextChanged {

    /**
     * Read in onCreateView and parsed to Int only when saving or editing; a value that is not
     * numeric makes those calls skip the DAO entirely.
     */
    lateinit var gpId: String
    /**
     * Passed to every DAO lookup and write in this class, so it must be set before initViews
     * starts loading master data.
     */
    lateinit var userDetails: UserDetails

    /**
     * These widget fields stay null until initViews binds them, and every use goes through a safe
     * call, so a layout without one of these ids simply skips that step.
     */
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_add: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var recycler_group: RecyclerView? = null
    var edt_typeOfSupportDetails: EditText? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var txt_typeOfME: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinner_sector: Spinner? = null


    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Rebuilt from scratch each time the beneficiary list is replaced or grows, rather than
     * notified of the change.
     */
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null
    /**
     * The str_ fields hold the display names of the current spinner choices. validateViews treats
     * "" or the please-select label as "nothing chosen", and the edit modes use these names to
     * preselect the spinners.
     */
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    /**
     * Id of the application saved in this session, kept as text. "" means nothing has been saved
     * since the form was opened or last reset with add-request. It gates both checkToEnableDisable
     * and submitForRanking.
     */
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    /**
     * Comma-joined parent ids of the chosen sector, for example "3,7". It is "0" when the sector
     * has none. getDeptMasterData uses it to narrow the type-of-support list.
     */
    var deptId: String? = "0"
    /**
     * String id of the chosen category of support, taken from the category master list; it starts
     * at "0" until a category is picked.
     */
    var catId: String? = "0"


    //SHG
    var alertDialogShg: Dialog? = null
    var listSHG: List<ShgList> = ArrayList()
    var itemDataShg: ShgList? = null

    //MembersList
    var alertDialogMember: Dialog? = null
    var membersList: List<MembersList> = ArrayList()
    var itemDataMember: MembersList? = null

    //checkings
    var isSaved = false

    /**
     * Last row position reported by the adapter's item callback.
     */
    var position = 0
    /**
     * Rows shown by the adapter. Every add or delete also touches beneficiaryListToSend at the
     * same index, and both lists hold the same Beneficiary objects. A name typed into a row is
     * therefore also seen by the list that goes into requests.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    /**
     * The beneficiary list placed in save and edit requests, and the one counted for the
     * three-member minimum.
     */
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    /**
     * Scratch reference that is reassigned before each new or edited row, so it does not stay tied
     * to any single row.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()
    /**
     * Initialised in initViews before the recycler uses it.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var joblist: JobCardList = JobCardList()
    /**
     * The four ids are master ids of the current selections, also restored from an opened
     * application. Null means nothing has been chosen. The lookups that turn an id back into a
     * name skip both null and 0.
     */
    var sectorId: Int? = null
    var activityId: Int? = null
    var typeOfSupportId: Int? = null
    var categoryOfSupportId: Int? = null

    /**
     * Metadata key definitions for the entitlement. The request builders read entries 0 to 10 by
     * position, so the order of this list decides which key each form value is filed under.
     */
    var metaData: List<Metadata>? = null
    /**
     * Sent as the doc checklist of new-application requests; docListEdit plays the same role for
     * edit requests. Within this class both only hold the empty lists they start with.
     */
    var docList: List<DocChecklist> = ArrayList()
    var docListEdit: List<DocChecklist> = ArrayList()

    /**
     * Held in the companion, so the values are shared by every instance and a later newInstance
     * call replaces them for any fragment still on screen.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * @return A new instance of fragment GPLivelihoodGMEFragment.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any) =
            GPLivelihoodGMEFragment().also {
                from = fromWhere
                if (from == "Livelihood")
                    livelihoods = data as Entitlements
                else {
                    livelihoods = data as Entitlements
                    applications = data2 as EntitlementApplication
                }
            }
    }

    /**
     * Host contract that gives this fragment control over the toolbar and the home button.
     */
    interface FIListener : FragmentInteractionListener

    lateinit var mListener: FIListener

    /**
     * Binds the host as the listener, and fails with a RuntimeException when the host does not
     * implement FIListener, so onStart can use mListener without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs every time the fragment becomes visible again. The title depends on the mode:
     * "Livelihood" gives the add title, "Ranking" the edit title, and any other value, including
     * null, the view title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        if (from == "Livelihood")
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if (from == "Ranking")
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        else
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
    }

    /**
     * The order of steps matters here. gpId and userDetails are read first because initViews at
     * once calls DAOs that need userDetails.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gp_gme, container, false)

        gpId = getGpId()
        userDetails = getUserDetails()

        initTopViewsAndValues(view)
        initViews(view)

        return view
    }

    /**
     * Fills the header from stored preferences under "crp_name" and "gp_name". When there is no
     * preference instance, the header texts are set to null.
     */
    private fun initTopViewsAndValues(root: View) {
        val cnameTxt: TextView = root.findViewById(R.id.txt_name)
        val gpnameTxt: TextView = root.findViewById(R.id.gp_name)
        cnameTxt.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpnameTxt.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Binds the widgets, wires the clicks and then fills the form. showHideViewsForEditAndAdd has
     * to run before getMasterData("sector"). In the edit and view modes it fills sectorId and the
     * str_ names from the application, and the sector spinner then preselects from those values.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_add = root.findViewById(R.id.btn_add)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_member = root.findViewById(R.id.edt_member)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_noOfMembers = root.findViewById(R.id.edt_noOfMembers)
        recycler_group = root.findViewById(R.id.recycler_group)
        edt_typeOfSupportDetails = root.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_typeOfSupport = root.findViewById(R.id.spinner_typeOfSupport)
        spinner_department = root.findViewById(R.id.spinner_department)
        spinner_typeOfME = root.findViewById(R.id.spinner_typeOfME)
        radio_new = root.findViewById(R.id.radio_new)
        radio_existing = root.findViewById(R.id.radio_existing)
        txt_typeOfME = root.findViewById(R.id.txt_typeOfME)
        txt_typeOfSupport = root.findViewById(R.id.txt_typeOfSupport)
        txt_department = root.findViewById(R.id.txt_department)
        spinner_activity = root.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport = root.findViewById(R.id.spinner_categoryOfSupport)
        spinner_sector = root.findViewById(R.id.spinner_sector)

        //List Adapter
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.setLayoutManager(mlayoutManager)
        recycler_group?.setItemAnimator(DefaultItemAnimator())

        //Click Listeners
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // Copies the companion value into a local, so the text shown is the entitlement name of
        // whichever newInstance call ran last.
        val livelihoods = livelihoods
        txt_scheme_title?.text = livelihoods?.entName

        showHideViewsForEditAndAdd()
        //data
        getMetaData_2()
        // Starts the spinner cascade. Only the sector list loads now; each lower level loads from
        // the selection listener of the level above it.
        getMasterData("sector")
    }

    /**
     * Sets the buttons and the starting data for each mode. "Ranking" shows only update and copies
     * the stored application into the form. "View" does the same copy but shows only submit, which
     * then just navigates back. Any other mode shows save, add-request and submit for a fresh
     * form.
     */
    private fun showHideViewsForEditAndAdd() {
        when {
            from.equals("Ranking") -> {
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.GONE
                btn_addRequest?.visibility = View.GONE
                btn_update?.visibility = View.VISIBLE
                txt_typeOfME?.visibility = View.GONE
                txt_typeOfSupport?.visibility = View.GONE
                txt_department?.visibility = View.GONE

                // isAdded is checked because context and requireActivity are needed below. When
                // the fragment is detached, nothing is copied and no adapter is set.
                if (isAdded) { // fragment isn't detached from parent
                    // "mc_count" is compared as text. For example "5" sorts after "0", so update
                    // is greyed out and disabled, while "0" enables it. When no value is stored,
                    // the button keeps its default state.
                    val totalMembers = VprpPreference.getInstance()?.getString(context, "mc_count")

                    if (totalMembers != null) {
                        if (totalMembers.compareTo("0") > 0) {
                            btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                            btn_update?.isEnabled = false;
                        } else {
                            btn_update?.setBackgroundResource(R.drawable.round_button)
                            btn_update?.isEnabled = true;
                        }
                    }

                    //Set values to fields
                    applications?.metadata?.let {
                        for (i in 0 until it.size) {
                            if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber")
                                edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)

                            if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName")
                                edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)

                            if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails")
                                edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)

                            if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                                if (applications?.metadata?.get(i)?.applMdValue.equals("Existing")) {
                                    radio_existing?.setChecked(true)
                                    radio_new?.setChecked(false)
                                } else {
                                    radio_existing?.setChecked(false)
                                    radio_new?.setChecked(true)
                                }
                            }

                            if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfMe") {
                                // The typeOfMe, typeOfSupport and department labels are hidden
                                // above. What they receive only matters through the matching str_
                                // values.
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

                    //Set values to beneficiary list
                    applications?.beneficiaries.let {
                        if (it != null) {
                            for (j in 0 until it.size) {
                                beneficiary = Beneficiary()
                                beneficiary.bfyName = applications?.beneficiaries?.get(j)?.bfyName
                                beneficiary.forSelf = true
                                beneficiaryList.add(beneficiary)
                                beneficiaryListToSend.add(beneficiary)

                            }
                        }
                    }

                    // setListener sends row deletes to onListItemSelected, and onEditTextChange
                    // sends name edits to onTextChanged.
                    livelihoodAddGroupAdapter =
                        LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                    livelihoodAddGroupAdapter!!.setListener(this)
                    livelihoodAddGroupAdapter!!.onEditTextChange(this)
                    recycler_group?.adapter = livelihoodAddGroupAdapter
                }
            }

            // Same copying as the Ranking branch but without the isAdded guard or the mc_count
            // check. Update stays hidden, so the form can only be left through submit.
            from.equals("View") -> {
                btn_save?.visibility = View.GONE
                btn_submit?.visibility = View.VISIBLE
                btn_addRequest?.visibility = View.GONE
                btn_update?.visibility = View.GONE
                txt_typeOfME?.visibility = View.GONE
                txt_typeOfSupport?.visibility = View.GONE
                txt_department?.visibility = View.GONE

                //Set values to fields
                applications?.metadata?.let {
                    for (i in 0 until it.size) {
                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber")
                            edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)

                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName")
                            edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)

                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails")
                            edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)

                        if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                            if (applications?.metadata?.get(i)?.applMdValue.equals("Existing")) {
                                radio_existing?.setChecked(true)
                                radio_new?.setChecked(false)
                            } else {
                                radio_existing?.setChecked(false)
                                radio_new?.setChecked(true)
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

                //Set values to beneficiary list
                applications.let {
                    if (it != null) {
                        for (j in 0 until (it.beneficiaries?.size ?: 0)) {
                            beneficiary = Beneficiary()
                            beneficiary.bfyName = applications?.beneficiaries?.get(j)?.bfyName
                            beneficiary.forSelf = true
                            beneficiaryList.add(beneficiary)
                            beneficiaryListToSend.add(beneficiary)

                        }
                    }
                }
                livelihoodAddGroupAdapter =
                    LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter!!.setListener(this)
                livelihoodAddGroupAdapter!!.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }

            else -> {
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

                // Text watchers are only attached in add mode. The other modes never call
                // checkToEnableDisable from typing, and in them idForRankOrEdit stays "" anyway.
                edt_number?.let { textChangeCaptures(it) }
                edt_name?.let { textChangeCaptures(it) }
                edt_typeOfSupportDetails?.let { textChangeCaptures(it) }

            }
        }
    }

    /**
     * Every change to the watched text re-runs checkToEnableDisable, including a change made in
     * code such as clearForm.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkToEnableDisable()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Acts only after a save. For example, a save returns id 12 and sets idForRankOrEdit to "12".
     * Any later typing sets isSaved, so the next save click sends "editAndSave" and overwrites
     * application 12 instead of creating another. Until that save, add-request and submit stay
     * off.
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
     * Both states use the same background; only the text colour and the enabled flag change. The
     * add-request helper below works the same way.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK);
            btn_save?.isEnabled = true;
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY);
            btn_save?.isEnabled = false;
        }
    }

    private fun enableDisableAddRequestButton(flag: Boolean) {
        if (flag) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK);
            btn_addRequest?.isEnabled = true;
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY);
            btn_addRequest?.isEnabled = false;
        }
    }

    /**
     * Unlike the other two helpers, submit also switches background between the normal and the
     * light drawable.
     */
    private fun enableDisableSubmitButton(flag: Boolean) {
        if (flag) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE);
            btn_submit?.isEnabled = true;
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY);
            btn_submit?.isEnabled = false;
        }
    }

    /**
     * Resets only the three text fields. Spinner choices and beneficiary rows carry over into the
     * next application.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Dispatches by view id. The ids that are not handled here fall through without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In "View" mode submit only returns to the previous screen; every other mode
                // submits the saved application for ranking.
                if (from == "View") {
                    getNavigationManager()?.navigateBack()

                } else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // After a save followed by changes, the click overwrites that saved application
                // instead of adding a new one.
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            // Appends a blank row, then marks an already saved form as changed so it must be saved
            // again before submitting.
            R.id.btn_add -> {
                addMembers(true)
                checkToEnableDisable()
            }
            // Starts a new application. isSaved is cleared after clearForm because clearing the
            // text fires the watchers, and while idForRankOrEdit still holds the old id they set
            // isSaved to true. The rows are kept.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            // Only visible in "Ranking" mode. Its path ends in editAndUpdate with the opened
            // application's id.
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * With flag true, appends one blank row to both lists and rebuilds the adapter. With false,
     * both lists are replaced by new empty ones and the adapter is rebuilt around the empty list.
     */
    private fun addMembers(flag: Boolean) {
        if (flag) {
            beneficiary = Beneficiary()
            beneficiary.bfyName = ""
            beneficiary.forSelf = true
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter!!.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        } else {
            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            livelihoodAddGroupAdapter =
                LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter!!.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Only the delete icon is handled. The row goes from both lists at the same index, which keeps
     * them aligned only while every add and delete touches both. data must be a Beneficiary or the
     * cast throws.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position = pos
        when (itemId) {
            R.id.img_delete -> {

                val beneficiary = data as Beneficiary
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
     * Checks in a fixed order: ward number, sector, activity, category of support, then type of
     * support. Only the first failure is shown as a toast. A passing form goes to the add builder
     * in "Livelihood" mode and the edit builder in "Ranking" mode; in "View" mode nothing happens.
     * Ward name and support details are not checked.
     */
    private fun validateViews(req: String) {
        // The ward number is read as text, so any non-empty entry passes, even only spaces.
        if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT
            ).show()
        } else if (str_sector != getString(R.string.lbl_pleaseSelect) && str_sector != "") {
            if (str_activity != getString(R.string.lbl_pleaseSelect) && str_activity != "") {
                if (str_categoryOfSupport != getString(R.string.lbl_pleaseSelect) && str_categoryOfSupport != "") {
                    if (str_typeOfSupport != getString(R.string.lbl_pleaseSelect) && str_typeOfSupport != "") {
                        if (from == "Livelihood") {
                            addBeneficiaryRequest(req)
                        } else if (from == "Ranking") {
                            editBeneficiaryRequest(req)
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_select_type_of_support),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_select_category_of_support),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_select_activity),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_sector),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds the request for a new application, or hands off to the edit path when s is
     * "editAndSave". The eleven metadata slots get their key ids from metaData by position. A null
     * metaData leaves every key id null. A list shorter than eleven entries throws
     * IndexOutOfBoundsException while the slots are filled.
     */
    private fun addBeneficiaryRequest(s: String) {
        val otherDetails: MutableList<OtherDetails> = ArrayList()

        val otherDetails1: OtherDetails = OtherDetails()
        val otherDetails2: OtherDetails = OtherDetails()
        val otherDetails3: OtherDetails = OtherDetails()
        val otherDetails4: OtherDetails = OtherDetails()
        val otherDetails5: OtherDetails = OtherDetails()
        val otherDetails6: OtherDetails = OtherDetails()
        val otherDetails7: OtherDetails = OtherDetails()
        val otherDetails8: OtherDetails = OtherDetails()
        val otherDetails9: OtherDetails = OtherDetails()
        val otherDetails10: OtherDetails = OtherDetails()
        val otherDetails11: OtherDetails = OtherDetails()

        // Slots 0, 4 and 7 always carry "-", while the other slots take a form value; the DAO
        // receives the whole list in this fixed order.
        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = "-"

        // When neither radio button is checked, slot 1 keeps the defaults of a new OtherDetails
        // and has no key id.
        if (radio_new?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = radio_existing?.text.toString()
        }

        // Slots backed by a spinner send both the display name and the master ref id. Slots backed
        // by free text send only the value.
        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails3.applMdValue = str_typeOfSupport
        otherDetails3.applMdRefId = typeOfSupportId

        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_typeOfSupportDetails?.text.toString()


        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = "-"

        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails6.applMdValue = edt_name?.text.toString()

        otherDetails7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails7.applMdValue = edt_number?.text.toString()

        otherDetails8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails8.applMdValue = "-"

        otherDetails9.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetails9.applMdValue = str_activity
        otherDetails9.applMdRefId = activityId

        otherDetails10.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        otherDetails10.applMdValue = str_categoryOfSupport
        otherDetails10.applMdRefId = categoryOfSupportId

        otherDetails11.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetails11.applMdValue = str_sector
        otherDetails11.applMdRefId = sectorId

        // The explicit indexes give the same order as plain appends, so each slot position matches
        // its metaData index.
        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        otherDetails.add(3, otherDetails4)
        otherDetails.add(4, otherDetails5)
        otherDetails.add(5, otherDetails6)
        otherDetails.add(6, otherDetails7)
        otherDetails.add(7, otherDetails8)
        otherDetails.add(8, otherDetails9)
        otherDetails.add(9, otherDetails10)
        otherDetails.add(10, otherDetails11)

        val request: Request = Request()
        request.beneficiaries = beneficiaryListToSend

        val basicDetails = BasicDetails()
        // Every request built by this class is marked as a VO request.
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        // Only new-application requests set ranking; the edit builder below leaves it unset.
        request.ranking = "false"
        request.otherDetails = otherDetails
        request.docCheckList = docList

        val addBeneficiaryRequest: AddBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        // "editAndSave" goes to editBeneficiaryRequest, which builds its own request and applies
        // its own three-member check. Other values need at least three rows, and blank rows count.
        // For example, two rows give the minimum-members toast and nothing is saved.
        when {
            s == "editAndSave" -> {
                editBeneficiaryRequest(s)
            }
            beneficiaryListToSend.size >= 3 -> {
                addBeneficiary(addBeneficiaryRequest)
            }
            else -> {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the same eleven slots as addBeneficiaryRequest but with docListEdit and no ranking
     * flag. s is passed through unchanged, so "update" edits the opened application and
     * "editAndSave" edits the one saved in this session.
     */
    private fun editBeneficiaryRequest(s: String) {
        val otherDetails: MutableList<OtherDetails> = ArrayList()

        val otherDetails1: OtherDetails = OtherDetails()
        val otherDetails2: OtherDetails = OtherDetails()
        val otherDetails3: OtherDetails = OtherDetails()
        val otherDetails4: OtherDetails = OtherDetails()
        val otherDetails5: OtherDetails = OtherDetails()
        val otherDetails6: OtherDetails = OtherDetails()
        val otherDetails7: OtherDetails = OtherDetails()
        val otherDetails8: OtherDetails = OtherDetails()
        val otherDetails9: OtherDetails = OtherDetails()
        val otherDetails10: OtherDetails = OtherDetails()
        val otherDetails11: OtherDetails = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = "-"

        if (radio_new?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = radio_new?.text.toString()
        }
        if (radio_existing?.isChecked == true) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = radio_existing?.text.toString()
        }

        otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails3.applMdValue = str_typeOfSupport
        otherDetails3.applMdRefId = typeOfSupportId

        otherDetails4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails4.applMdValue = edt_typeOfSupportDetails?.text.toString()


        otherDetails5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails5.applMdValue = "-"

        otherDetails6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails6.applMdValue = edt_name?.text.toString()

        otherDetails7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails7.applMdValue = edt_number?.text.toString()

        otherDetails8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails8.applMdValue = "-"

        otherDetails9.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetails9.applMdValue = str_activity
        otherDetails9.applMdRefId = activityId

        otherDetails10.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        otherDetails10.applMdValue = str_categoryOfSupport
        otherDetails10.applMdRefId = categoryOfSupportId

        otherDetails11.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetails11.applMdValue = str_sector
        otherDetails11.applMdRefId = sectorId

        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        otherDetails.add(3, otherDetails4)
        otherDetails.add(4, otherDetails5)
        otherDetails.add(5, otherDetails6)
        otherDetails.add(6, otherDetails7)
        otherDetails.add(7, otherDetails8)
        otherDetails.add(8, otherDetails9)
        otherDetails.add(9, otherDetails10)
        otherDetails.add(10, otherDetails11)

        val request: Request = Request()
        request.beneficiaries = beneficiaryListToSend

        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        request.otherDetails = otherDetails
        request.docCheckList = docListEdit

        val editBeneficiaryRequest: AddBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        // Needs at least three rows, as the add path does; otherwise only the toast is shown.
        if (beneficiaryListToSend.size >= 3) {
            editAndUpdate(editBeneficiaryRequest, s)
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_minimum_three_members),
                Toast.LENGTH_SHORT
            ).show()
        }

    }


    /**
     * Handles two master types: "sector" and "me-support-category"; any other type returns without
     * loading. list starts with the please-select label. idList holds string ids without a
     * placeholder, and mIdList holds int ids with 0 in front. For masters A (id "4") and B (id
     * "9"): list is [label, A, B], idList ["4","9"], mIdList [0,4,9], so spinner position 2 maps
     * to mIdList[2] and idList[1].
     */
    private fun getMasterData(mst_type: String) {
        val entitlementDao = EntitlementDao()

        if (mst_type == "sector") {
            val masterList =
                entitlementDao.getMasterList(requireActivity(), userDetails, mst_type)
            val list: MutableList<String> = arrayListOf()
            val idList: MutableList<String> = arrayListOf()
            list.add(getString(R.string.lbl_pleaseSelect))
            val mIdList: MutableList<Int> = arrayListOf()
            mIdList.add(0)
            masterList?.let {
                // The three lists line up only when every entry has both a name and a numeric id.
                // An entry missing one shifts all later positions.
                for (i in 0 until it.size) {
                    it[i].mstName?.let { it1 -> list.add(it1) }
                    it[i].id?.let { it1 -> idList.add(it1) }
                    it[i].id?.toIntOrNull()?.let { it1 -> mIdList.add(it1) }
                }
            }
            // Turns a restored sectorId back into its display name so the sector spinner can
            // preselect it. An id of null, 0 or not in the list leaves str_sector as it was.
            val sId = sectorId
            if (sId != null) {
                if (sId != 0) {
                    val sector = masterList?.firstOrNull { (it.id?.toIntOrNull() ?: 0) == sId }
                    if (sector != null) {
                        str_sector = sector.mstName
                    }
                }
            }
            // The sector listener indexes this second list by position minus one, so it must hold
            // the same entries in the same order as masterList. When it is null, no sector spinner
            // is set.
            val masterDataDao = MasterDataDao()
            val masterDataList = masterDataDao.getMasterDataByTypeWithParent(
                requireActivity(),
                userDetails,
                null,
                mst_type
            )
            masterDataList?.let { setSectorSpinnerAdapter(list, it, idList, mIdList) }
        } else if (mst_type == "me-support-category") {
            val masterList =
                entitlementDao.getMasterList(requireActivity(), userDetails, mst_type)
            val list: MutableList<String> = arrayListOf()
            val idList: MutableList<String> = arrayListOf()
            list.add(getString(R.string.lbl_pleaseSelect))
            val mIdList: MutableList<Int> = arrayListOf()
            mIdList.add(0)
            masterList?.let {
                for (i in 0 until it.size) {
                    it[i].mstName?.let { it1 -> list.add(it1) }
                    it[i].id?.let { it1 -> idList.add(it1) }
                    it[i].id?.toIntOrNull()?.let { it1 -> mIdList.add(it1) }
                }
            }
            // Restores the category name from a stored id, in the same way as the sector lookup
            // above.
            val cosId = categoryOfSupportId
            if (cosId != null) {
                if (cosId != 0) {
                    val category = masterList?.firstOrNull { (it.id?.toIntOrNull() ?: 0) == cosId }
                    if (category != null) {
                        str_categoryOfSupport = category.mstName
                    }
                }
            }
            setCategorySpinnerAdapter(list, idList, mIdList)
        }
    }

    /**
     * Loads children of parent_id for mst_type; in this class that is used for activities of the
     * chosen sector. A parent_id that is not numeric is passed as null. Here a single idList
     * carries the 0 placeholder, so it lines up with the display positions.
     */
    private fun getMasterData(mst_type: String, parent_id: String) {
        val masterDataDao = MasterDataDao()
        val masterList =
            masterDataDao.getMasterDataByTypeWithParent(
                requireActivity(),
                userDetails,
                parent_id.toIntOrNull(),
                mst_type
            )
        val list: MutableList<String> = arrayListOf()
        list.add(getString(R.string.lbl_pleaseSelect))
        val idList: MutableList<Int> = arrayListOf()
        idList.add(0)
        masterList?.let {
            for (i in 0 until it.size) {
                it[i].mstName?.let { it1 -> list.add(it1) }
                it[i].id?.toIntOrNull()?.let { it1 -> idList.add(it1) }
            }
        }
        // Restores the activity name from a stored id, so the activity spinner can preselect it in
        // the edit and view modes.
        val aId = activityId
        if (aId != null) {
            if (aId != 0) {
                val activity = masterList?.firstOrNull { (it.id?.toIntOrNull() ?: 0) == aId }
                if (activity != null) {
                    str_activity = activity.mstName
                }
            }
        }
        // When the lookup returns null, the activity spinner keeps its previous adapter.
        masterList?.let { setActivitySpinnerAdapter(list, it, idList) }
    }

    /**
     * Shows the type-of-ME choices and, in the edit and view modes, preselects str_typeOfMe.
     * Picking a real entry records the name and reloads the sector list.
     */
    private fun setMESpinnerAdapter(list: List<String>) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfME?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                str_typeOfMe.let {
                    if (it != null) {
                        // getPosition matches by equality on the display text, so a stored value
                        // must equal the master name exactly to be found.
                        val indexPos = adapter.getPosition(it)
                        spinner_typeOfME?.setSelection(indexPos)
                    }
                }
            }

            spinner_typeOfME?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_typeOfMe = parent.selectedItem.toString()
                            getMasterData("sector")
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Shows the sector choices. Only in the edit and view modes is the restored sector
     * preselected. Picking a sector fills the activity list and works out deptId from that
     * sector's parent maps.
     */
    private fun setSectorSpinnerAdapter(
        list: MutableList<String>,
        masterList: List<MasterList>,
        idList: MutableList<String>,
        mIdList: MutableList<Int>,
    ) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_sector?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                str_sector.let {
                    if (it != null) {
                        val indexPos = adapter.getPosition(it)
                        spinner_sector?.setSelection(indexPos)
                    }
                }
            }

            spinner_sector?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Position 0 is the please-select placeholder and is ignored, so choosing
                        // it leaves the previous selection in the fields.
                        if (position > 0) {
                            str_sector = parent.selectedItem.toString()
                            // Downstream choices are cleared only when the sector really changes.
                            // When an opened application's stored sector is selected again, its
                            // activity, category and type survive for the lower spinners to
                            // preselect. For example, sectorId 4 selected again at the position of
                            // id 4 clears nothing.
                            if (sectorId != mIdList[position]) {
                                str_activity = ""
                                activityId = null
                                str_categoryOfSupport = ""
                                categoryOfSupportId = null
                                str_typeOfSupport = ""
                                typeOfSupportId = null
                            }
                            sectorId = mIdList[position]
                            val id = idList[position - 1]
                            val parentIds: MutableList<String> = arrayListOf()
                            // Collects each mstParentId of the chosen sector's parent maps. With
                            // null or empty maps the loop body does not run, parentIds stays
                            // empty, and deptId falls back to "0".
                            masterList[position - 1].parentMaps?.forEach {
                                if (masterList[position - 1].parentMaps.isNullOrEmpty()) {
                                    parentIds.add("0")
                                } else {
                                    it.mstParentId?.let { it1 -> parentIds.add(it1) }
                                }
                            }
                            if (parentIds.isNotEmpty()) {
                                // Parent ids "3" and "7" give deptId "3,7".
                                deptId = parentIds.joinToString(",")
                            } else {
                                deptId = "0"
                            }
                            // Activity lists are filtered by the chosen sector's string id.
                            getMasterData("sector-activity", id)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Shows the activities of the chosen sector and, in the edit and view modes, preselects the
     * restored one. Picking an activity loads the category list.
     */
    private fun setActivitySpinnerAdapter(
        list: MutableList<String>,
        masterList: List<MasterList>,
        idList: MutableList<Int>,
    ) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                str_activity.let {
                    if (it != null) {
                        val indexPos = adapter.getPosition(it)
                        spinner_activity?.setSelection(indexPos)
                    }
                }
            }

            spinner_activity?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_activity = parent.selectedItem.toString()
                            // This idList has the placeholder at index 0, so it is read by
                            // position directly, without the minus one the sector and category
                            // lists need.
                            activityId = idList[position]
                            getMasterData("me-support-category")
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Shows the categories of support. Picking one records its int id, its string id and the name,
     * then loads the types of support for the current deptId and category.
     */
    private fun setCategorySpinnerAdapter(
        list: MutableList<String>,
        idList: MutableList<String>,
        mIdList: MutableList<Int>,
    ) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                str_categoryOfSupport.let {
                    if (it != null) {
                        val indexPos = adapter.getPosition(it)
                        spinner_categoryOfSupport?.setSelection(indexPos)
                    }
                }
            }

            spinner_categoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_categoryOfSupport = parent.selectedItem.toString()
                            categoryOfSupportId = mIdList[position]
                            // idList has no placeholder, so the spinner position is reduced by
                            // one; mIdList has one and is read directly.
                            catId = idList[position - 1]
                            // A null deptId skips loading, which leaves the type-of-support
                            // spinner as it was.
                            deptId?.let { getDeptMasterData(it, catId!!) }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Loads types of support for the sector's department parents and the chosen category. The
     * comma-joined deptId is passed as one list element, for example ["3,7"]. A catId that is not
     * numeric skips the query, and the spinner then shows only the placeholder.
     */
    private fun getDeptMasterData(sectorDept: String, catId: String) {
        val masterDataDao = MasterDataDao()
        val masterList = catId.toIntOrNull()?.let {
            masterDataDao.getMasterDataDeptDetails(
                requireActivity(),
                userDetails,
                listOf(sectorDept),
                it,
                "sector-department-details",
                "department",
                "me-support-category"
            )
        }
        val list: MutableList<String> = arrayListOf()
        list.add(getString(R.string.lbl_pleaseSelect))
        val idList: MutableList<Int> = arrayListOf()
        idList.add(0)
        masterList?.let {
            for (i in 0 until it.size) {
                it[i].mstName?.let { it1 -> list.add(it1) }
                it[i].id?.toIntOrNull()?.let { it1 -> idList.add(it1) }
            }
        }
        // Restores the type-of-support name from a stored id before the spinner is built, so the
        // edit and view modes can preselect it.
        val tId = typeOfSupportId
        if (tId != null) {
            if (tId != 0) {
                val type = masterList?.firstOrNull { (it.id?.toIntOrNull() ?: 0) == tId }
                if (type != null) {
                    str_typeOfSupport = type.mstName
                }
            }
        }
        // list always holds at least the placeholder, so the spinner is always rebuilt, even when
        // nothing matched.
        setTypeSpinnerAdapter(list, idList)
    }

    /**
     * Last level of the cascade. Picking a type records its name and its id; idList has the
     * placeholder at index 0, so it is read by position.
     */
    private fun setTypeSpinnerAdapter(list: MutableList<String>, idList: MutableList<Int>) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter

            if (from == "Ranking" || from == "View") {
                str_typeOfSupport.let {
                    if (it != null) {
                        val indexPos = adapter.getPosition(it)
                        spinner_typeOfSupport?.setSelection(indexPos)
                    }
                }
            }

            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                            typeOfSupportId = idList[position]
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Fills the same type-of-support spinner from a plain list of names. Its listener records only
     * the name and never typeOfSupportId, and the master-data type requested first is not one that
     * getMasterData handles.
     */
    private fun setSupportSpinnerAdapter(list: List<String>) {
        getMasterData("micro_enterprise_department")
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter
            spinner_typeOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Fills the department spinner from plain names. A selection records only str_department,
     * which is not among the values the request builders send.
     */
    private fun setDepartmentSpinnerAdapter(list: List<String>) {
        if (list.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = adapter
            spinner_department?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (position > 0) {
                            str_department = parent.selectedItem.toString()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Loads the metadata key list for the current entitlement. A null entitlement id becomes the
     * text "null" through toString. It must run before any save or edit, since the builders index
     * into the result.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
            entitlementDao.getMetaDataList(
                requireActivity(),
                livelihoods?.id.toString(), userDetails
            )
    }

    /**
     * Saves a new application only when both the entitlement id and gpId parse as integers;
     * otherwise nothing is stored, no toast appears and the buttons stay as they were. On success
     * the new id is kept for later edits and ranking. Save then goes off, while add-request and
     * submit come on.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val applicationDao = livelihoods?.id?.toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let { gp ->
                EntitlementApplicationDao().addEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    addBeneficiaryRequest,
                    entitlementId,
                    gp,
                    0
                )
            }
        }

        if (applicationDao != null) {
            idForRankOrEdit = applicationDao.id.toString()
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
     * The parameter `from` here is the request kind and shadows the companion mode. "editAndSave"
     * targets the application saved in this session, and any other kind targets the opened
     * application. Either one falls back to id 0 when missing or not numeric.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, from: String) {

        val applicationId: Int
        if (from == "editAndSave") {
            applicationId = idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applicationId = applications?.id ?: 0
        }

        val applicationDao = livelihoods?.id?.toIntOrNull()?.let { entitlementId ->
            gpId.toIntOrNull()?.let { gp ->
                EntitlementApplicationDao().editEntitlementRequest(
                    requireActivity(),
                    userDetails,
                    editRequest,
                    entitlementId,
                    gp,
                    0,
                    applicationId
                )
            }
        }

        // Nothing below runs when no edit was made because an id failed to parse.
        if (applicationDao == null) return
        // An update returns to the previous screen. Otherwise the button state is reset as after a
        // first save, so the form can be submitted.
        if (from == "update") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_request_updated),
                Toast.LENGTH_SHORT
            ).show()
            getNavigationManager()?.navigateBack()
        } else {
            // Keeps whatever id the edit returned, so later edits and ranking use it.
            idForRankOrEdit = applicationDao?.id.toString()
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
     * Only a numeric idForRankOrEdit is submitted; in add mode the submit button is enabled only
     * after a save stores one. The confirmation toast and the navigation back follow in either
     * case.
     */
    private fun submitForRanking() {
        val applicationRankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            applicationRankingDao.submitForRanking(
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
     * Called by the adapter as a row's name is typed. The row object is shared with
     * beneficiaryListToSend at the same index, so the new name reaches the request too. An already
     * saved form is marked as changed through checkToEnableDisable.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
        beneficiary = beneficiaryList[position]
        beneficiary.bfyName = charSeq
        beneficiary.forSelf = true
        checkToEnableDisable()
        // Writes back the same object that was read, so the list keeps its size and order.
        beneficiaryList[position] = this.beneficiary
    }
}
