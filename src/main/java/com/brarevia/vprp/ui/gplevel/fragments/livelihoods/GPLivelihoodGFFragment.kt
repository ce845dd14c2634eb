/*
 * Shows a form for one livelihood beneficiary request and stores it through the offline DAOs. It
 * has three modes, chosen by the static from value: "Livelihood" adds a new request, "Ranking"
 * edits a stored application, and "View" shows a stored application, where Submit only navigates
 * back. newInstance must run first, because it sets from, livelihoods and applications in the
 * companion, and every instance reads them. onCreateView copies a stored application into the form
 * before it loads the activity master list, so the activity, category-of-support and
 * type-of-support spinners can cascade and restore the saved choices. Saving maps the form onto
 * eleven metadata entries by position and needs at least three members; afterwards the Save, Add
 * request and Submit buttons switch between an editing state and a saved state.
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
import com.brarevia.vprp.interfaces.OnEditTextChanged
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodEditGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.memberslist.MembersList
import com.brarevia.vprp.ui.shglevel.models.shglist.ShgList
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
 * The fragment is its own listener for button clicks, member-row deletes, member-name edits and
 * document checklist ticks, so every adapter it creates reports back into the fields below.
 */
class GPLivelihoodGFFragment : BaseFragment(), View.OnClickListener , OnGroupListItemSelectListener,OnEditTextChanged,OnListItemCheckListener {


    /**
     * Host callbacks for the toolbar and screen. onAttach assigns this and throws unless the host
     * implements FIListener, so it is set before onStart uses it.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager

    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter?= null
    var livelihoodAddEditGroupAdapter: LivelihoodEditGroupMembersAdapter? = null

    lateinit var gpId: String
    lateinit var userDetails: UserDetails

    /**
     * True once a stored request has been edited again. While it is true, Save takes the
     * editAndSave path, which updates that request instead of adding another.
     */
    var isSaved: Boolean = false

    /**
     * Id of the request stored by the last successful add or edit, kept as text. An empty value
     * means nothing is stored yet: checkToEnableDisable then leaves the buttons alone, and
     * submitForRanking skips the ranking call.
     */
    var idForRankOrEdit: String = ""

   var btn_submit: AppCompatButton? = null
   var btn_save: AppCompatButton? = null
   var btn_add: AppCompatButton? = null
   var btn_addRequest: AppCompatButton? = null
   var btn_update: AppCompatButton? = null
   var txt_scheme_title: TextView? = null
   var edt_number: EditText? = null
   var edt_name: EditText? = null
   var edt_noOfMembers: EditText? = null
   var recycler_group: RecyclerView? = null
   var edt_leasedLand: EditText? = null
   var edt_typeOfSupportDetails: EditText? = null
   var spinner_typeOfSupport: Spinner? = null
   var radio_new: RadioButton? = null
   var radio_existing: RadioButton? = null
   var radio_own: RadioButton? = null
   var radio_leased: RadioButton? = null
   var layout_add: LinearLayout? = null

    /**
     * Metadata keys for the current entitlement, loaded by getMetaData_2. Both request builders
     * take key ids from fixed indexes 0 to 10, so the list needs at least eleven entries in field
     * order, because get past the end throws.
     */
    var metaData: List<Metadata>? = null

    var jobCardList: MutableList<JobCardList> = mutableListOf()
    /**
     * Chosen type-of-support name. Validation rejects it when it is empty or still the
     * please-select label.
     */
    var str_typeOfSupport: String? = ""
    /**
     * Master id of the chosen type. It is sent as the reference id of metadata entry 3, and
     * getDeptMasterData uses it to turn a stored id back into a name.
     */
    var typeOfSupportId: Int? = null
    var categoryOfSupportId: Int? = null

    /**
     * Master id of the chosen activity. The activity spinner compares each new pick against it to
     * decide whether the category and type that depend on it must be cleared.
     */
    var activityId: Int? = null
    var txt_typeOfSupport: TextView? = null
    var txt_activity: TextView? = null
    var txt_department: TextView? = null
    var txt_categoryOfSupport: TextView? = null

    var spinner_activity: Spinner? = null
    var spinner_department: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null

    /**
     * Only the department spinner sets this, otherwise it stays empty. Only editBeneficiaryRequest
     * sends it; the add path sends "-" instead.
     */
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""

    /**
     * Comma-joined parent ids of the chosen activity, or "0" when it has none. It is passed with
     * catId to getDeptMasterData to load the types of support.
     */
    var deptId: String? = "0"
    /**
     * String id of the chosen category of support. getDeptMasterData parses it to Int before
     * querying.
     */
    var catId: String? = "0"

    var listSHG:MutableList<ShgList> = mutableListOf()
    var itemDataShg: ShgList?=null
    var membersList:MutableList<MembersList> = mutableListOf()
    var itemDataMember: MembersList?=null
    var alertDialogShg:Dialog?=null
    var alertDialogMember:Dialog?=null

    /**
     * Row index last reported by onListItemSelected.
     */
    var position:Int = 0

    private var db: VprpDatabaseHelper? = null

    /**
     * Member rows shown by the adapter. beneficiaryListToSend gets the same Beneficiary objects in
     * the same order. So a name edited through this list also shows in the other one, and a delete
     * must remove the same index from both to keep them aligned.
     */
    var beneficiaryList:MutableList<Beneficiary> = mutableListOf()

    /**
     * The member list placed into the outgoing request. The three-member minimum is checked
     * against its size.
     */
    var beneficiaryListToSend:MutableList<Beneficiary> = mutableListOf()

    /**
     * Scratch reference to the member last created or edited. Every add, name edit and new request
     * replaces it rather than reusing it.
     */
    var beneficiary: Beneficiary= Beneficiary()

    var beneficiaryToEnableDisable: Beneficiary= Beneficiary()

    var beneficiaryToSend: Beneficiary= Beneficiary()

    var beneficiaryListEdit:MutableList<Beneficiary> = mutableListOf()

    var beneficiaryListEditToSend:MutableList<Beneficiary> = mutableListOf()

    var beneficiaryEdit: Beneficiary= Beneficiary()

    var beneficiaryEditToSend: Benificiary= Benificiary()

    var joblist: JobCardList=JobCardList()

    /**
     * Document checklist entries for an added request. onListItemChecked writes them at the
     * reported row, and addBeneficiaryRequest sends them.
     */
    var docList:MutableList<DocChecklist> = mutableListOf()

    /**
     * Checklist entries for Ranking mode. They are sent by editBeneficiaryRequest, which handles
     * every update of a stored request.
     */
    var docListEdit:MutableList<DocChecklist> = mutableListOf()


    /**
     * Binds the host activity as the listener. A host that doesn't implement FIListener fails at
     * once with a RuntimeException that names the context.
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
     * Sets up the shared toolbar each time the fragment starts. The title follows from: the add
     * title for "Livelihood", the edit title for "Ranking", and the view title for any other
     * value, null included.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)

       if(from=="Livelihood"){
           mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
       }else if(from=="Ranking"){
           mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
       }else{
           mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
       }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_gp_gf, container, false)
        // gpId and userDetails are read before initViews, because the metadata and master-data
        // queries it triggers need userDetails, and the add and edit calls need gpId later.
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }
    /**
     * The header labels come from the stored preference keys "crp_name" and "gp_name", not from
     * the fragment's arguments.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val gpName = root.findViewById<TextView>(R.id.gp_name)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        gpName.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")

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
        edt_leasedLand = view.findViewById(R.id.edt_leasedLand)
        edt_typeOfSupportDetails = view.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_typeOfSupport = view.findViewById(R.id.spinner_typeOfSupport)
        spinner_department= view.findViewById(R.id.spinner_department)
        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)
        radio_own = view.findViewById(R.id.radio_own)
        radio_leased = view.findViewById(R.id.radio_leased)
        layout_add = view.findViewById(R.id.layout_add)
        txt_typeOfSupport=view.findViewById(R.id.txt_typeOfSupport)
        txt_department=view.findViewById(R.id.txt_department)

        spinner_activity=view.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport=view.findViewById(R.id.spinner_categoryOfSupport)
        txt_activity=view.findViewById(R.id.txt_activity)
        txt_categoryOfSupport=view.findViewById(R.id.txt_categoryOfSupport)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.run {
            hasFixedSize()
        }
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // The scheme title comes from the static entitlement, so it is empty if newInstance set
        // none.
        txt_scheme_title?.text = livelihoods?.entName

        // The order of these calls matters. The radio listeners are attached before the prefill,
        // so restored checks pass through them without effect while idForRankOrEdit is still
        // empty. The prefill sets activityId, categoryOfSupportId and typeOfSupportId before
        // getMasterData reads them to restore the spinners. metaData must be loaded before any
        // save.
        ownLeaseCheck()
        showHideViewsForEditAndAdd()
       getMetaData_2()
        getMasterData("activity")
    }
    /**
     * Sets up the form for each mode. Ranking and View both copy the stored application into the
     * fields and the member list. Only add mode attaches text watchers and sets the starting
     * button states.
     */
    private fun showHideViewsForEditAndAdd(){

        if(from=="Ranking"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            // The prefill runs only while the fragment is attached, because the preference lookup
            // and the adapter both need a context.
            if (isAdded) {
                val mcCount =
                    VprpPreference.getInstance()?.getString(context, "mc_count")
                if (mcCount!=null) {
                    // The count is compared as text: "3" sorts after "0" and greys out Update,
                    // while "0" enables it. A missing preference leaves Update as the layout
                    // defines it.
                    if (mcCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Each metadata entry is matched by key name, so its order in the stored
                // application doesn't matter. For example, key "ownLandOrLeasedLand" with value
                // "Own Land" checks Own and hides the acres field; any other value checks Leased
                // and shows the field.
                for(i in 0 until (applications?.metadata?.size ?: 0)){
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="wardNumber"){
                        edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="wardName"){
                        edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="supportDetails"){
                        edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="ownLandOrLeasedLand"){
                        if(applications?.metadata?.get(i)?.applMdValue=="Own Land"){
                            radio_own?.isChecked=true
                            radio_leased?.isChecked=false
                            edt_leasedLand?.visibility = View.GONE
                        }else{
                            radio_own?.isChecked=false
                            radio_leased?.isChecked=true
                            edt_leasedLand?.visibility = View.VISIBLE
                        }
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="leasedLandInAcres"){
                        edt_leasedLand?.setText(applications?.metadata?.get(i)?.applMdValue)
                    }
                    // Only the exact value "Existing" selects Existing. Any other value, null
                    // included, selects New.
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="newOrExisting"){
                        if(applications?.metadata?.get(i)?.applMdValue=="Existing"){
                            radio_existing?.isChecked=true
                            radio_new?.isChecked=false
                        }else{
                            radio_existing?.isChecked=false
                            radio_new?.isChecked=true
                        }
                    }
                    // For the three cascaded spinners, only the name and reference id are stored
                    // here. getMasterData and getDeptMasterData later match the ids to master
                    // names and select those names.
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="typeOfSupport"){
                        str_typeOfSupport=applications?.metadata?.get(i)?.applMdValue
                        typeOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="activity"){
                        str_activity=applications?.metadata?.get(i)?.applMdValue
                        activityId = applications?.metadata?.get(i)?.applMdRefId
                    }

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="categoryOfSupport"){
                        str_categoryOfSupport=applications?.metadata?.get(i)?.applMdValue
                        categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                    }

                }

                // Each stored member becomes a fresh Beneficiary that holds only the name. The
                // same object is added to both lists.
                for(i in 0 until (applications?.beneficiaries?.size ?: 0)){
                    beneficiary = Beneficiary()
                    beneficiary.bfyName=applications?.beneficiaries?.get(i)?.bfyName
                    beneficiary.forSelf=true
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)
                }

                // The adapter reports delete taps to onListItemSelected and name edits to
                // onTextChanged.
                livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter?.setListener(this)
                livelihoodAddGroupAdapter?.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }

        }else if(from=="View"){
            // Same prefill as Ranking, but without the isAdded guard and the Update-count check.
            // Submit stays visible and, in this mode, only navigates back.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            for(i in 0 until (applications?.metadata?.size ?: 0)){
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="wardNumber"){
                    edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="wardName"){
                    edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="supportDetails"){
                    edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="ownLandOrLeasedLand"){
                    if(applications?.metadata?.get(i)?.applMdValue=="Own Land"){
                        radio_own?.isChecked=true
                        radio_leased?.isChecked=false
                        edt_leasedLand?.visibility = View.GONE
                    }else{
                        radio_own?.isChecked=false
                        radio_leased?.isChecked=true
                        edt_leasedLand?.visibility = View.VISIBLE
                    }
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="leasedLandInAcres"){
                    edt_leasedLand?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="newOrExisting"){
                    if(applications?.metadata?.get(i)?.applMdValue=="Existing"){
                        radio_existing?.isChecked=true
                        radio_new?.isChecked=false
                    }else{
                        radio_existing?.isChecked=false
                        radio_new?.isChecked=true
                    }
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="typeOfSupport"){
                    str_typeOfSupport=applications!!.metadata?.get(i)?.applMdValue
                    typeOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="activity"){
                    str_activity=applications?.metadata?.get(i)?.applMdValue
                    activityId = applications?.metadata?.get(i)?.applMdRefId
                }

                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="categoryOfSupport"){
                    str_categoryOfSupport=applications?.metadata?.get(i)?.applMdValue
                    categoryOfSupportId = applications?.metadata?.get(i)?.applMdRefId
                }
            }

            for(i in 0 until (applications?.beneficiaries?.size ?: 0)){
                beneficiary = Beneficiary()
                beneficiary.bfyName=applications?.beneficiaries?.get(i)?.bfyName
                beneficiary.forSelf=true
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
            }

            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter

        }else{
            // Add mode, reached for "Livelihood" or any from value not handled above.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE

            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            // Starting state: only Save is active until a request has been stored.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watchers go on the four text fields only in add mode. Every text change then runs
            // checkToEnableDisable.
            edt_number?.let { textChangeCaptures(it) }
            edt_name?.let { textChangeCaptures(it) }
            edt_typeOfSupportDetails?.let { textChangeCaptures(it) }
            edt_leasedLand?.let { textChangeCaptures(it) }
        }
    }
    private fun textChangeCaptures(editText: EditText) {
        // Only onTextChanged reacts. The watcher is never removed, so it stays for the life of the
        // EditText.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                checkToEnableDisable()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
    // Once a request has been saved, any further edit re-enables saving and locks the other actions.
    private fun checkToEnableDisable(){
        // An empty id means no request is stored yet, so edits made before the first save leave
        // the buttons unchanged.
        if(idForRankOrEdit!=""){
            isSaved=true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
        }
    }
    /**
     * Save keeps the same square background in both states. Only the text colour (black or light
     * grey) and the enabled flag show the state.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled=true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled=false
        }
    }
    /**
     * Same scheme as Save: the background stays the same, and the text colour and enabled flag
     * change.
     */
    private fun enableDisableAddRequestButton(enabled: Boolean) {
        if (enabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled=true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled=false
        }
    }
    /**
     * Submit also changes its background: round_button when enabled, round_button_green_light when
     * disabled.
     */
    private fun enableDisableSubmitButton(enabled: Boolean) {
        if (enabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled=true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled=false
        }
    }
    /**
     * Clears only the ward number, ward name and support details. The radio choices, acres,
     * spinners and member rows keep their values for the next request.
     */
    private  fun clearForm(){
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }
    private fun ownLeaseCheck(){
        // Defaults to own land with the acres field hidden. Checking either radio shows or hides
        // the acres field and counts as an edit for the button state. Unchecking is ignored,
        // because the other button's check event handles it.
        radio_own?.isChecked = true
        edt_leasedLand?.visibility = View.GONE
        radio_own?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.GONE
                checkToEnableDisable()
            }
        }
        radio_leased?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.VISIBLE
                checkToEnableDisable()
            }
        }
    }
    /**
     * The document checklist dialog can't be cancelled, so it closes only through Done. The
     * adapter reports each tick to onListItemChecked with the row position.
     */
    private fun showDocumentDialog(data: List<Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND from the window flags so the screen behind the dialog is not
        // dimmed.
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        window?.attributes = wlp
        // The dialog fills the screen width and wraps the checklist's height.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recycler_dialog_docChecklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        val mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.run {
            hasFixedSize()
        }
        recycler_dialog_docChecklist.layoutManager = mlayoutManager
        recycler_dialog_docChecklist.itemAnimator = DefaultItemAnimator()
        val adapter = DocumentChecklistAdapter(requireActivity(), data)
        adapter.setListener(this)
        recycler_dialog_docChecklist.adapter = adapter
        btn_done.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    override fun onClick(v: View?) {
        // One click handler for the five form buttons, dispatched by view id.
        when (v?.id) {
            R.id.btn_submit -> {
                // In View mode Submit only closes the screen. In the other modes it submits the
                // stored request for ranking.
                if(from=="View") {
                    getNavigationManager()?.navigateBack()
                }else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // Once a stored request has been edited again, Save updates that request through
                // editAndSave instead of adding another.
                if(isSaved) {
                    validateViews("editAndSave")
                }else{
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                // Starts a new request. It forgets the stored id, so the next Save adds rather
                // than edits, and it returns the buttons to the starting state.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved=false
                beneficiary = Beneficiary()
            }
            R.id.btn_add -> {
              // Appends an empty member row, and counts as an edit for the button state.
              addMembers(true)
              checkToEnableDisable()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }
    /**
     * With true, appends one blank member to both lists and binds a new adapter over the same
     * list. With false, replaces both lists with new empty ones and binds an adapter to them.
     */
    private fun addMembers(add: Boolean){
        if(add){
            beneficiary = Beneficiary()
            beneficiary.bfyName=""
            beneficiary.forSelf=true
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(),beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        }else{
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(),beneficiaryList)
            livelihoodAddGroupAdapter?.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter?.notifyDataSetChanged()
        }
    }
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
            // The member adapter calls this on each edit. The Beneficiary taken from
            // beneficiaryList is the same object held at that index in beneficiaryListToSend, so
            // the outgoing list sees the new name without a separate update.
            beneficiary = beneficiaryList.get(position)
            beneficiary.bfyName = charSeq
            beneficiary.forSelf=true
            beneficiaryList.set(position, beneficiary)
            checkToEnableDisable()
    }
    /**
     * Only the delete icon does anything. Removing the same index from both lists keeps them
     * aligned: deleting row 1 of three leaves two rows in each. The adapter is then told to
     * redraw.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        position =pos
        if(itemId == R.id.img_delete) {
            val beneficiary = data as Beneficiary
            beneficiaryList.removeAt(pos)
            beneficiaryListToSend.removeAt(pos)
            livelihoodAddGroupAdapter?.notifyDataSetChanged()
            checkToEnableDisable()
        }
    }
    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }
    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: ward number,
     * acres when Leased is checked, then activity, category and type of support. Each of the last
     * three fails when empty or still the please-select label. Ward name and support details may
     * be empty. Only "Livelihood" and "Ranking" lead on to a save.
     */
    private fun validateViews(req: String) {
        if (edt_number?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT
            ).show()
        } else if (radio_leased?.isChecked == true && edt_leasedLand?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_leased_land), Toast.LENGTH_SHORT
            ).show()
        }else if(str_activity==getString(R.string.lbl_pleaseSelect) || str_activity==""){
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_select_activity), Toast.LENGTH_SHORT
        ).show()
    }else if(str_categoryOfSupport==getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport==""){
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_select_category_of_support), Toast.LENGTH_SHORT
        ).show()
    }else if(str_typeOfSupport==getString(R.string.lbl_pleaseSelect) || str_typeOfSupport==""){
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_select_type_of_support), Toast.LENGTH_SHORT
            ).show()
        }
        else {
            if (from == "Livelihood") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    // The metadata list is read by position: each index matches one form field.
    private fun addBeneficiaryRequest(req: String){
        // Builds a fresh request from the form on every call: eleven OtherDetails in key order,
        // the members in beneficiaryListToSend, docList, voRequest set to true and ranking set to
        // "false". "editAndSave" hands off to editBeneficiaryRequest, which builds its own request
        // for the stored id. Any other value adds a new request once at least three members are
        // listed.
        var otherDetails: MutableList<OtherDetails> = mutableListOf()
        val osw_spinner_ownLand= OtherDetails()
        val osw_spinner_leasedLand=OtherDetails()
        val osw_spinner_existing= OtherDetails()

        val osw_spinner_typeOfSupport= OtherDetails()
        val osw_typeOfSupportDetails=OtherDetails()
        val osw_department=OtherDetails()
        val osw_ward_name=OtherDetails()
        val osw_ward_number=OtherDetails()
        val osw_num_of_members=OtherDetails()
        val osw_activity=OtherDetails()
        val osw_category_of_support=OtherDetails()


        // The value sent is the radio label's text, while the prefill looks for "Own Land" and
        // "Existing". The labels must read exactly so for a stored request to reload correctly. If
        // neither radio of a pair is checked, that entry goes out with no key or value.
        if(radio_own?.isChecked == true){
            osw_spinner_ownLand.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
            osw_spinner_ownLand.applMdValue=radio_own?.text.toString()
        }
        if(radio_leased?.isChecked == true){
            osw_spinner_ownLand.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
            osw_spinner_ownLand.applMdValue=radio_leased?.text.toString()

            osw_spinner_leasedLand.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
            osw_spinner_leasedLand.applMdValue=edt_leasedLand?.text.toString()

        }else{
            // Own land sends "0" acres rather than the text of the hidden field.
            osw_spinner_leasedLand.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
            osw_spinner_leasedLand.applMdValue="0"
        }
        if(radio_new?.isChecked == true){
            osw_spinner_existing.applMdKeyId=metaData?.get(2)?.id?.toIntOrNull()
            osw_spinner_existing.applMdValue=radio_new?.text.toString()
        }
        if(radio_existing?.isChecked == true){
            osw_spinner_existing.applMdKeyId=metaData?.get(2)?.id?.toIntOrNull()
            osw_spinner_existing.applMdValue=radio_existing?.text.toString()
        }
        // Type, activity and category also carry their master id as applMdRefId, which the prefill
        // reads back into the id fields.
        osw_spinner_typeOfSupport.applMdKeyId=metaData?.get(3)?.id?.toIntOrNull()
        osw_spinner_typeOfSupport.applMdValue=str_typeOfSupport
        osw_spinner_typeOfSupport.applMdRefId=typeOfSupportId

        osw_typeOfSupportDetails.applMdKeyId=metaData?.get(4)?.id?.toIntOrNull()
        osw_typeOfSupportDetails.applMdValue=edt_typeOfSupportDetails?.text.toString()

        osw_department.applMdKeyId=metaData?.get(5)?.id?.toIntOrNull()
        // In the add path, department and member count are both sent as "-".
        osw_department.applMdValue="-"

        osw_ward_name.applMdKeyId=metaData?.get(6)?.id?.toIntOrNull()
        osw_ward_name.applMdValue=edt_name?.text.toString()

        osw_ward_number.applMdKeyId=metaData?.get(7)?.id?.toIntOrNull()
        osw_ward_number.applMdValue=edt_number?.text.toString()

        osw_num_of_members.applMdKeyId=metaData?.get(8)?.id?.toIntOrNull()
        osw_num_of_members.applMdValue="-"

        osw_activity.applMdKeyId=metaData?.get(9)?.id?.toIntOrNull()
        osw_activity.applMdValue=str_activity
        osw_activity.applMdRefId=activityId

        osw_category_of_support.applMdKeyId=metaData?.get(10)?.id?.toIntOrNull()
        osw_category_of_support.applMdValue=str_categoryOfSupport
        osw_category_of_support.applMdRefId=categoryOfSupportId

        // The explicit indexes match the order of appending, so entry n is always the one keyed by
        // metaData[n].
        otherDetails.add(0, osw_spinner_ownLand)
        otherDetails.add(1, osw_spinner_leasedLand)
        otherDetails.add(2, osw_spinner_existing)

        otherDetails.add(3, osw_spinner_typeOfSupport)
        otherDetails.add(4, osw_typeOfSupportDetails)

        otherDetails.add(5, osw_department)

        otherDetails.add(6, osw_ward_name)
        otherDetails.add(7, osw_ward_number)
        otherDetails.add(8, osw_num_of_members)

        otherDetails.add(9, osw_activity)
        otherDetails.add(10, osw_category_of_support)

            val request = Request()
            request.beneficiaries = beneficiaryListToSend

            val basicDetails = BasicDetails()
            basicDetails.voRequest=true
            request.basicDetails = basicDetails

            request.ranking="false"
            request.otherDetails = otherDetails
            request.docCheckList = docList

            val addRequest = AddBeneficiaryRequest()
            addRequest.request = request

        if(req=="editAndSave"){
            editBeneficiaryRequest(req)
        }else{
            // Example: with two member rows, the three-member toast shows and nothing is stored.
            // Three rows pass, even if their names are blank.
            if (beneficiaryListToSend.size<3){
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT
                ).show()
            }else{
                addBeneficiary(addRequest)
            }
        }
    }

    private fun editBeneficiaryRequest(req: String){
        // Uses the same eleven-entry mapping as addBeneficiaryRequest, except that department
        // carries str_department, ranking is not set and the checklist is docListEdit. It serves
        // Ranking-mode updates and editAndSave of a request stored in this session, and it also
        // requires three members before calling editAndUpdate.
        var otherDetails: MutableList<OtherDetails> = mutableListOf()
        val osw_spinner_ownLand= OtherDetails()
        val osw_spinner_leasedLand=OtherDetails()
        val osw_spinner_existing= OtherDetails()

        val osw_spinner_typeOfSupport= OtherDetails()
        val osw_typeOfSupportDetails=OtherDetails()
        val osw_department=OtherDetails()
        val osw_ward_name=OtherDetails()
        val osw_ward_number=OtherDetails()
        val osw_num_of_members=OtherDetails()
        val osw_activity=OtherDetails()
        val osw_category_of_support=OtherDetails()


        if(radio_own?.isChecked == true){
            osw_spinner_ownLand.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
            osw_spinner_ownLand.applMdValue=radio_own?.text.toString()
        }
        if(radio_leased?.isChecked == true){
            osw_spinner_ownLand.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
            osw_spinner_ownLand.applMdValue=radio_leased?.text.toString()

            osw_spinner_leasedLand.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
            osw_spinner_leasedLand.applMdValue=edt_leasedLand?.text.toString()

        }else{
            osw_spinner_leasedLand.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
            osw_spinner_leasedLand.applMdValue="0"
        }
        if(radio_new?.isChecked == true){
            osw_spinner_existing.applMdKeyId=metaData?.get(2)?.id?.toIntOrNull()
            osw_spinner_existing.applMdValue=radio_new?.text.toString()
        }
        if(radio_existing?.isChecked == true){
            osw_spinner_existing.applMdKeyId=metaData?.get(2)?.id?.toIntOrNull()
            osw_spinner_existing.applMdValue=radio_existing?.text.toString()
        }
        osw_spinner_typeOfSupport.applMdKeyId=metaData?.get(3)?.id?.toIntOrNull()
        osw_spinner_typeOfSupport.applMdValue=str_typeOfSupport
        osw_spinner_typeOfSupport.applMdRefId=typeOfSupportId

        osw_typeOfSupportDetails.applMdKeyId=metaData?.get(4)?.id?.toIntOrNull()
        osw_typeOfSupportDetails.applMdValue=edt_typeOfSupportDetails?.text.toString()

        osw_department.applMdKeyId=metaData?.get(5)?.id?.toIntOrNull()
        osw_department.applMdValue=str_department

        osw_ward_name.applMdKeyId=metaData?.get(6)?.id?.toIntOrNull()
        osw_ward_name.applMdValue=edt_name?.text.toString()

        osw_ward_number.applMdKeyId=metaData?.get(7)?.id?.toIntOrNull()
        osw_ward_number.applMdValue=edt_number?.text.toString()

        osw_num_of_members.applMdKeyId=metaData?.get(8)?.id?.toIntOrNull()
        osw_num_of_members.applMdValue="-"

        osw_activity.applMdKeyId=metaData?.get(9)?.id?.toIntOrNull()
        osw_activity.applMdValue=str_activity
        osw_activity.applMdRefId=activityId

        osw_category_of_support.applMdKeyId=metaData?.get(10)?.id?.toIntOrNull()
        osw_category_of_support.applMdValue=str_categoryOfSupport
        osw_category_of_support.applMdRefId=categoryOfSupportId

        otherDetails.add(0, osw_spinner_ownLand)
        otherDetails.add(1, osw_spinner_leasedLand)
        otherDetails.add(2, osw_spinner_existing)

        otherDetails.add(3, osw_spinner_typeOfSupport)
        otherDetails.add(4, osw_typeOfSupportDetails)

        otherDetails.add(5, osw_department)

        otherDetails.add(6, osw_ward_name)
        otherDetails.add(7, osw_ward_number)
        otherDetails.add(8, osw_num_of_members)

        otherDetails.add(9, osw_activity)
        otherDetails.add(10, osw_category_of_support)

        val request = Request()
        request.beneficiaries = beneficiaryListToSend

        val basicDetails = BasicDetails()
        basicDetails.voRequest=true

        request.basicDetails = basicDetails
        request.otherDetails = otherDetails

        request.docCheckList = docListEdit

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        if (beneficiaryListToSend.size<3){
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT
            ).show()
        }else{
            editAndUpdate(addRequest, req)
        }
    }
    /**
     * Loads one level of the cascade by type: "activity" fills the activity spinner,
     * "support-category" fills the category spinner, and any other type does nothing. Each list
     * starts with the please-select label and id 0. So spinner position p maps to index p of the
     * id list and to master entry p-1, which holds only when every entry has a name and a numeric
     * id.
     */
    private fun getMasterData(mstType: String) {
        val dao = EntitlementDao()
        val daoMaster = MasterDataDao()
        if(mstType=="activity"){
            val typeWiseSupportList: List<MasterList?>? =
                daoMaster.getMasterDataByTypeWithParent(
                    requireActivity(), userDetails, null,
                    mstType
                )

            val activityList: MutableList<String> = mutableListOf()
            activityList.add(getString(R.string.lbl_pleaseSelect))

            val activityIdList: MutableList<Int> = mutableListOf()
            activityIdList.add(0)

            val cursor1: List<MasterList?>? =
                typeWiseSupportList

            if (cursor1 != null) {
                for (i in cursor1.indices) {
                    cursor1[i]?.mstName?.let { activityList.add(it) }
                    cursor1[i]?.id?.toIntOrNull()?.let { activityIdList.add(it) }
                }
            }
            // When a stored id exists, its master name replaces the stored text so the spinner can
            // select it by label. An id not found in the list keeps the stored text.
            if (activityId != null && activityId != 0) {
                val data = cursor1?.find { (it?.id?.toIntOrNull() ?: 0) == activityId }
                if (data != null) {
                    str_activity = data.mstName
                }
            }

            // A null master list leaves the activity spinner without an adapter, so the cascade
            // never starts.
            if (cursor1 != null) {
                setActivitySpinnerAdapter(activityList, cursor1, activityIdList)
            }
        }else if(mstType=="support-category") {
            // Reached from the activity listener each time an activity past the placeholder is
            // picked, after deptId has been updated.
            val dptList: List<MasterList?>? =
                dao.getMasterList(requireActivity(), userDetails, mstType)

            val deptList: MutableList<String?> = mutableListOf()
            // Holds the ids as text with no placeholder, so it runs one index behind deptList and
            // deptIdList.
            val deptIdsString: MutableList<String?> = mutableListOf()

            deptList.add(getString(R.string.lbl_pleaseSelect))

            val deptIdList: MutableList<Int> = mutableListOf()
            deptIdList.add(0)



            if (dptList != null) {
                for (i in dptList.indices) {

                    dptList[i]?.mstName?.let { deptList.add(it) }
                    dptList[i]?.id?.let { deptIdsString.add(it) }
                    dptList[i]?.id?.toIntOrNull()?.let { deptIdList.add(it) }
                }
            }

            if (categoryOfSupportId != null && categoryOfSupportId != 0) {
                val data1 = dptList?.find { (it?.id?.toIntOrNull() ?: 0) == categoryOfSupportId }
                if (data1 != null) {
                    str_categoryOfSupport = data1.mstName
                }
            }

            // Called even when no categories load; the spinner then holds only the please-select
            // row.
            setCategorySpinnerAdapter(deptList, deptIdsString, deptIdList)

        }
    }
    private fun setSupportSpinnerAdapter(typeOfSupportList: List<String?>?){
        getMasterData("farming_department")
        if(typeOfSupportList!!.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, typeOfSupportList
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = dataAdapter
            // A pick past the please-select row stores the chosen text, so the placeholder never
            // overwrites a value.
            spinner_typeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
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
     * Same pattern for departments: only a pick past the please-select row sets str_department.
     */
    private fun setDepartmentSpinnerAdapter(deptList: List<String?>?){
        if(deptList!!.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, deptList
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = dataAdapter
            spinner_department?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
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
     * Binds the activity names. A pick updates activityId and deptId and reloads the categories.
     * activityListData has no placeholder row, so it is read at position - 1.
     */
    private fun setActivitySpinnerAdapter(
        activityList: List<String?>?,
        activityListData: List<MasterList?>?,
        activityIdList: List<Int?>?
    ) {
        if (activityList!!.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, activityList
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = dataAdapter

            // In Ranking and View, the stored activity is selected by its label. The selection
            // event it causes runs the listener below, which loads the categories for that
            // activity and so continues the restore.
            if (from == "Ranking" || from == "View") {
                str_activity?.let {
                    spinner_activity?.setSelection(
                        dataAdapter.getPosition(
                            it
                        )
                    )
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
                        // Position 0 is the please-select row and changes nothing.
                        if (position > 0) {
                            // Picking a different activity drops the category and type. For
                            // example, activityId 5 followed by a pick with id 8 clears both, so
                            // validation asks for them again. Re-picking the same or the restored
                            // activity keeps them, which lets the restore keep the saved values.
                            if (activityIdList!![position] != activityId) {
                                str_categoryOfSupport = ""
                                categoryOfSupportId = null
                                str_typeOfSupport = ""
                                typeOfSupportId = null
                            }
                            str_activity = parent.selectedItem.toString()
                            activityId = activityIdList!![position]
                            // Collect the parent department ids of the chosen activity.
                            val parentIds: MutableList<String> = mutableListOf()
                            // Walks the parentMaps of master entry position - 1 and skips null
                            // maps and null parent ids.
                            for (i in 0 until (activityListData?.get(position - 1)?.parentMaps?.size ?: 0)) {
                                if (activityListData?.get(position - 1)?.parentMaps.isNullOrEmpty()) {
                                    parentIds.add("0")
                                } else {
                                    if (activityListData?.get(position - 1)?.parentMaps?.get(i) != null) {
                                        activityListData[position - 1]?.parentMaps?.get(i)?.mstParentId?.let {
                                            parentIds.add(
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                            // Example: parents "4" and "7" give deptId "4,7", and an activity with
                            // no parent ids gives "0".
                            if (parentIds.isNotEmpty()) {
                                deptId = parentIds.joinToString(",")
                            } else {
                                deptId = "0"
                            }

                            getMasterData("support-category")
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }


        }
    }
    /**
     * Binds the categories. A pick stores the name, the Int id from deptIdList at the same
     * position and the string id from deptIdsString one index back, then loads the types for
     * deptId and that category.
     */
    private fun setCategorySpinnerAdapter(
        deptList: List<String?>?,
        deptIdsString: List<String?>?,
        deptIdList: List<Int?>?
    ){
        if(deptList!!.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, deptList
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = dataAdapter

            // Restores the stored category by label, which in turn loads the stored activity's
            // types of support.
            if (from == "Ranking" || from == "View") {
                str_categoryOfSupport?.let {
                    spinner_categoryOfSupport?.setSelection(
                        dataAdapter.getPosition(
                            it
                        )
                    )
                }
            }

            spinner_categoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_categoryOfSupport = parent.selectedItem.toString()
                            categoryOfSupportId = deptIdList!![position]
                            // Example: position 2 reads deptIdList[2] and deptIdsString[1], and
                            // both come from the second master entry.
                            catId = deptIdsString!![position - 1]
                            deptId?.let { getDeptMasterData(it, catId!!) }

                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }

        }
    }
    /**
     * Loads the types of support for the chosen activity's parent ids and category. The
     * comma-joined deptId is passed as a single list element. A non-numeric catId skips the query,
     * which leaves only the please-select row.
     */
    private fun getDeptMasterData(deptId: String, catId: String) {
        val daoMaster = MasterDataDao()
        val cursor1: List<MasterList?>? =
            catId.toIntOrNull()?.let {
                daoMaster.getMasterDataDeptDetails(requireActivity(), userDetails, listOf(deptId),
                    it, "department-details", "department",
                    "support-category"
                )
            }

        val deptList: MutableList<String?> = mutableListOf()
        deptList.add(getString(R.string.lbl_pleaseSelect))
        val deptIdList: MutableList<Int?> = mutableListOf()
        deptIdList.add(0)

        if (cursor1 != null) {
            for (i in cursor1.indices) {
                cursor1[i]?.mstName?.let { deptList.add(it) }
                cursor1[i]?.id?.toIntOrNull()?.let { deptIdList.add(it) }
            }
        }

        // Restores the stored type name from typeOfSupportId, as the activity and category levels
        // do.
        if (typeOfSupportId != null && typeOfSupportId != 0) {
            val data1 = cursor1?.find { (it?.id?.toIntOrNull() ?: 0) == typeOfSupportId }
            if (data1 != null) {
                str_typeOfSupport = data1.mstName
            }
        }

        setTypeSpinnerAdapter(deptList,deptIdList)
    }
    /**
     * The deptId parameter is the list of type ids, parallel to deptList with 0 at the placeholder
     * position; inside this method it hides the deptId field.
     */
    private fun setTypeSpinnerAdapter(
        deptList: List<String?>?,
        deptId: List<Int?>?
    ){
        if(deptList!!.isNotEmpty()) {
            val dataAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, deptList
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = dataAdapter

            if (from == "Ranking" || from == "View") {
                str_typeOfSupport?.let {
                    spinner_typeOfSupport?.setSelection(
                        dataAdapter.getPosition(
                            it
                        )
                    )
                }
            }

            // A pick past the placeholder stores the name and the id at the same position. This
            // spinner ends the cascade and loads nothing further.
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
                            typeOfSupportId = deptId?.get(position)
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }
    private fun getMetaData_2(){
        // Both request builders index into this result, so it must be loaded before any save.
        val dao =EntitlementDao()
        metaData = dao.getMetaDataList(requireActivity(), livelihoods?.id.toString(), userDetails)
    }
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest){
        // Stores the new request offline. The call runs only when both the entitlement id and gpId
        // parse as Int; otherwise response stays null and nothing changes. On success, the
        // returned id becomes idForRankOrEdit and the buttons switch: Save off, Add request and
        // Submit on.
        val dao =EntitlementApplicationDao()

        var response:EntitlementApplication?=null

        livelihoods?.id.toString().toIntOrNull()?.let { entitlementId ->

            gpId.toIntOrNull()?.let { gpIdValue ->
                response = dao.addEntitlementRequest(requireActivity(), userDetails,addRequest,entitlementId,gpIdValue,0)
            }
        }

            if(response!=null) {
                idForRankOrEdit=response?.id.toString()
                Toast.makeText(requireActivity(),getString(R.string.msg_request_saved),Toast.LENGTH_SHORT).show()
                isSaved=false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
            }

    }
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {

        // Updates a stored request. For editAndSave the target is the id stored in this session;
        // for update it is the Ranking application's id. A missing or unparsable id becomes 0.
        var id = 0

        id = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }

            val dao =EntitlementApplicationDao()
            var response:EntitlementApplication?=null
            livelihoods?.id?.toIntOrNull()?.let { entitlementId ->
                gpId.toIntOrNull()?.let { gpIdValue ->
                    response = dao.editEntitlementRequest(requireActivity(),userDetails,editRequest,entitlementId,gpIdValue,0,id)
                }
            }

        // Nothing below runs when the edit returned no response.
        if(response == null) return
        // update shows a toast and closes the screen. editAndSave stays on the screen and returns
        // the buttons to the saved state, ready for Submit or a new request.
        if(req=="update"){
            Toast.makeText( requireActivity(), getString(R.string.msg_request_updated),
                Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack() }else {
            idForRankOrEdit = response?.id.toString()
            Toast.makeText( requireActivity(), getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved=false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }
    private fun submitForRanking() {
        // Marks the stored request for ranking only when idForRankOrEdit parses as Int. The toast
        // and back navigation happen either way.
        val daoRank = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let { daoRank.submitForRanking(requireActivity(), it,userDetails) }

        Toast.makeText(requireActivity(),getString(R.string.msg_submitted_for_ranking),Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Static state shared by every instance and read throughout the fragment. Each newInstance
     * call overwrites it, so the latest call wins.
     */
    companion object {
        var from:String?=null
        var livelihoods:Entitlements?=null
        var applications:EntitlementApplication?=null
        /**
         * data must be an Entitlements and, outside "Livelihood", data2 must be an
         * EntitlementApplication; otherwise the casts throw ClassCastException. For "Livelihood",
         * applications keeps whatever an earlier call set.
         */
        fun newInstance(fromWhere: String,data:Any,data2:Any): GPLivelihoodGFFragment {

            from = fromWhere

            if(from=="Livelihood"){
                livelihoods = data as Entitlements
            }else{
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPLivelihoodGFFragment()
        }

    }
    /**
     * Called by the checklist adapter. It writes a verified DocChecklist with the item's id and
     * status at the reported position: into docListEdit in Ranking mode, into docList otherwise.
     * set replaces an existing element, so the list must already hold that index.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val dataList = data as Data

                       if(from=="Ranking"){
                           val list:DocChecklist= DocChecklist()
                           list.ckId = dataList.id
                           list.ckCheckStatus = dataList.status
                           list.isVerified=true
                            docListEdit.set(position,list)
                       }else {
                           val list:DocChecklist= DocChecklist()
                           list.ckId = dataList.id
                           list.ckCheckStatus = dataList.status
                           list.isVerified=true
                           docList.set(position,list)
                       }

    }
    /**
     * Host contract. It adds nothing to FragmentInteractionListener, whose toolbar and navigation
     * methods onStart calls.
     */
    interface FIListener: FragmentInteractionListener
}
