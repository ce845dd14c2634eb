/*
 * Creates, edits or shows a VO-level livelihood beneficiary request for one entitlement, and
 * stores it through local DAOs. newInstance puts the mode in from, the entitlement and, outside
 * Livelihood mode, an existing application into companion fields. onCreateView then reads them to
 * set up the buttons, refill the form from the application's metadata and build the member list.
 * The activity, category-of-support and type-of-support spinners load in a cascade, each selection
 * fetching the next list from master data. Saving turns the form into eleven OtherDetails, keyed
 * by position in the entitlement's metadata list, plus the members, then adds or edits a local
 * application whose id in idForRankOrEdit drives the Save, Add Request and Submit states until
 * submitForRanking.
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
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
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
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Implements the click, list-item, text-change and check callbacks itself, so every button, member
 * row adapter and checklist adapter reports back to this one instance, which keeps all form state
 * in mutable fields.
 */
class VOLivelihoodGFFragment:BaseFragment(), OnClickListener, OnGroupListItemSelectListener, OnEditTextChanged,
    OnListItemCheckListener {

    /**
     * Set in onAttach from the host context; onStart dereferences it, so the fragment must be
     * attached first or the lateinit access throws.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Filled in onCreateView before initViews runs, because the metadata and master-data lookups
     * started from initViews pass userDetails to the DAOs.
     */
    lateinit var userDetails: UserDetails
    /**
     * Parsed with toIntOrNull when saving; a value that is not an integer makes addBeneficiary
     * skip the insert and editAndUpdate skip its DAO call.
     */
    lateinit var voId: String

    /**
     * Rebuilt over beneficiaryList whenever that list is first filled or a member is added, so the
     * adapter always renders that same list instance.
     */
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null
    var livelihoodAddEditGroupAdapter: LivelihoodEditGroupMembersAdapter?=null
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    var jobCardList: MutableList<JobCardList> = ArrayList()

    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_department: Spinner? = null
    var radio_existing: RadioButton? = null
    var radio_new: RadioButton? = null
    var radio_own: RadioButton? = null
    var radio_leased: RadioButton? = null
    var recycler_group: RecyclerView? = null
    var layout_add: LinearLayout? = null

    var btn_addRequest : AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_add: AppCompatButton? = null
    var btn_update: AppCompatButton? = null

    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var txt_scheme_title: TextView? = null
    var edt_leasedLand: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    /**
     * Display names of the current selections; an empty string or the please-select label means
     * nothing is chosen, and validateViews rejects that. In Ranking and View mode they start from
     * the stored metadata and drive spinner preselection by text.
     */
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""

    /**
     * Comma-joined parent ids of the selected activity, or "0" when it has none; passed as a
     * single list element to the department-details lookup.
     */
    var deptId: String? = "0"
    /**
     * Id string of the chosen support category, read from catCode at the spinner row minus one.
     */
    var catId: String? = "0"
    /**
     * Master-data ids that go with the str_ names. Null or 0 means no id is known, and the loaders
     * only try to resolve a name from an id that is non-zero.
     */
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    private var db: VprpDatabaseHelper? = null
    /**
     * True once a request saved in this session has been changed since its last save; onClick then
     * sends Save down the editAndSave path instead of inserting a new row.
     */
    var isSaved: Boolean = false
    /**
     * Id of the application saved in this session, as text, and empty until the first successful
     * save. A non-empty value turns on change tracking in checkToEnableDisable and supplies the id
     * for editAndSave and submitForRanking.
     */
    var idForRankOrEdit: String = ""

    var listSHG: MutableList<ShgList> = ArrayList()
    var membersList: MutableList<MembersList> = ArrayList()
    /**
     * beneficiaryList backs the member adapter and beneficiaryListToSend goes into requests. Every
     * add and delete shown touches both lists at the same index with the same object, so a name
     * typed into a row shows up in both.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    /**
     * Scratch reference for the row being built or edited; it carries no state from one call to
     * the next.
     */
    var beneficiary = Beneficiary()
    var beneficiaryToEnableDisable = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryListEdit: MutableList<Beneficiary> = ArrayList()
    var beneficiaryListEditToSend: MutableList<Beneficiary> = ArrayList()
    var beneficiaryEdit = Beneficiary()
    var beneficiaryEditToSend = Benificiary()

    var joblist = JobCardList()
    /**
     * Checklist entries replaced by position in onListItemChecked. docList goes into new requests
     * and docListEdit into edit requests.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()

    var itemDataShg: ShgList? = null
    var itemDataMember : MembersList? = null
    /**
     * Metadata keys of the entitlement, loaded by getMetaData_2. The request builders read indexes
     * 0 to 10 by position, so the list must hold at least eleven entries in the order those
     * builders expect.
     */
    var metaData: List<Metadata>? = null
    /**
     * Last row position reported by onListItemSelected.
     */
    var position = 0


    /**
     * Mode and input data live in static fields rather than fragment arguments. newInstance must
     * therefore run before the fragment is shown, and a later call replaces the values for every
     * instance.
     */
    companion object {
        /**
         * Entitlement whose name, id and metadata are used. If it is null, its id text does not
         * parse as an integer, so addBeneficiary and editAndUpdate skip their DAO calls.
         */
        var livelihoods: Entitlements? = null
        /**
         * Mode string: "Livelihood" adds, "Ranking" edits an application and "View" shows one. Any
         * other value gets the add layout with the view toolbar title.
         */
        var from: String?=null
        /**
         * Existing application to show or edit. It is left unchanged in Livelihood mode and read
         * only on the Ranking and View paths and for the update edit id.
         */
        var applications: EntitlementApplication?=null

        /**
         * Both branches cast data to Entitlements. Outside Livelihood mode data2 must be an
         * EntitlementApplication, since a null or other value makes the cast throw.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?):VOLivelihoodGFFragment{
            from = fromWhere
            if (from == "Livelihood") {
                livelihoods = data as Entitlements
            } else {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOLivelihoodGFFragment()
        }
    }

    /**
     * The host activity must implement FIListener; every toolbar change in onStart goes through
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // Fails fast on a host that does not implement the listener, instead of failing later
            // when mListener is read.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Runs on every start, so returning to this screen from another one restores its toolbar, back
     * arrow and title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)
        if (from == "Livelihood") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking"){
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userDetails and voId are read before the views are set up, because initViews triggers
        // DAO lookups that need them.
        val root = inflater.inflate(R.layout.fragment_livelihood_vo_gf, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(root)
        initViews(root)

        return root
    }

    /**
     * Fills the header from stored preferences under the crp_name, vo_name and gp_num keys; a
     * missing preference instance leaves the text null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gpId = root.findViewById<TextView>(R.id.txt_gpId)
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)

        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Binds the views, wires all five buttons to onClick, then runs the mode setup and the first
     * data loads.
     */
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
        edt_leasedLand = root.findViewById(R.id.edt_leasedLand)
        edt_typeOfSupportDetails = root.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_typeOfSupport = root.findViewById(R.id.spinner_typeOfSupport)
        spinner_department = root.findViewById(R.id.spinner_department)
        radio_new = root.findViewById(R.id.radio_new)
        radio_existing = root.findViewById(R.id.radio_existing)
        radio_own = root.findViewById(R.id.radio_own)
        radio_leased = root.findViewById(R.id.radio_leased)
        layout_add = root.findViewById(R.id.layout_add)

        txt_typeOfSupport = root.findViewById(R.id.txt_typeOfSupport)
        txt_department = root.findViewById(R.id.txt_department)

        spinner_activity = root.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport = root.findViewById(R.id.spinner_categoryOfSupport)
        txt_activity = root.findViewById(R.id.txt_activity)
        txt_categoryOfSupport = root.findViewById(R.id.txt_categoryOfSupport)

        mlayoutManager = LinearLayoutManager(requireActivity())

        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        // The scheme title is the entitlement name; a null entitlement leaves it empty.
        txt_scheme_title?.text = livelihoods?.entName
        // Runs before the mode setup so that the stored own-or-leased value can override the Own
        // Land default, and so that its listeners are already attached when the restore sets the
        // radios.
        ownLeaseCheck()

        // Order matters here. The mode setup fills activityId and the other ids from the
        // application before getMasterData resolves names and preselects rows, and the metadata
        // keys must be loaded before any save builds a request.
        showHideViewsForEditAndAdd()
        getMetaData_2()
        getMasterData("activity")


    }

    /**
     * Shapes the screen for the mode in from. Ranking and View refill the form from the stored
     * application and list its members, while the add mode only sets up button states and text
     * watchers.
     */
    private fun showHideViewsForEditAndAdd() {
        if (from == "Ranking"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE
            // The whole Ranking restore is skipped when the fragment is not added, since it needs
            // the context and the activity.
            if (isAdded){
                val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (gpCount != null) {
                    // A plain string comparison against "0". For example, "0" or an empty string
                    // keep Update enabled, while "2" or "10" compare greater and disable it; a
                    // missing preference leaves the button as laid out.
                    if (gpCount.compareTo("0") > 0) {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }

                // Matches each stored metadata entry by key name. Keys not listed are ignored, and
                // a later entry with the same key overwrites an earlier one.
                for (i in 0 until (applications?.metadata?.size ?: 0)){
                    val metadatum = applications?.metadata?.get(i)
                    if (metadatum?.metadataKey?.mdKeyName == "wardNumber") {
                        edt_number?.setText(metadatum?.applMdValue)
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "wardName") {
                        edt_name?.setText(metadatum?.applMdValue)
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "supportDetails") {
                        edt_typeOfSupportDetails?.setText(metadatum?.applMdValue)
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "ownLandOrLeasedLand") {
                        // Any value other than "Own Land", null included, is treated as leased and
                        // shows the acres field.
                        if (metadatum?.applMdValue == "Own Land") {
                            radio_own?.isChecked = true
                            radio_leased?.isChecked = false
                            edt_leasedLand?.visibility = View.GONE
                        } else {
                            radio_own?.isChecked = false
                            radio_leased?.isChecked = true
                            edt_leasedLand?.visibility = View.VISIBLE
                        }
                    }
                    if (metadatum?.metadataKey?.mdKeyName ==
                        "leasedLandInAcres"
                    ) {
                        edt_leasedLand?.setText(metadatum?.applMdValue)
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "newOrExisting") {
                        // Any value other than "Existing" selects New.
                        if (metadatum?.applMdValue == "Existing") {
                            radio_existing?.isChecked = true
                            radio_new?.isChecked = false
                        } else {
                            radio_existing?.isChecked = false
                            radio_new?.isChecked = true
                        }
                    }
                    // Only the name and reference id are kept here; the spinners are filled later
                    // and select these entries by their text.
                    if (metadatum?.metadataKey?.mdKeyName == "typeOfSupport") {
                        str_typeOfSupport = metadatum?.applMdValue
                        typeOfSupportId = metadatum?.applMdRefId
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "activity") {
                        str_activity = metadatum?.applMdValue
                        activityId = metadatum?.applMdRefId
                    }
                    if (metadatum?.metadataKey?.mdKeyName == "categoryOfSupport") {
                        str_categoryOfSupport = metadatum?.applMdValue
                        categoryOfSupportId = metadatum?.applMdRefId
                    }
                }

                // Copies only the member names, each marked forSelf, and adds the same object to
                // both lists so edits stay shared.
                for (i in 0 until (applications?.beneficiaries?.size ?: 0)){
                    beneficiary = Beneficiary()
                    beneficiary.bfyName = applications?.beneficiaries?.get(i)?.bfyName
                    beneficiary.forSelf = true
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)

                }

                // The adapter reports deletes through setListener and name edits through
                // onEditTextChange, both back to this fragment.
                livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter!!.setListener(this)
                livelihoodAddGroupAdapter?.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }

        } else if (from == "View"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            txt_activity?.visibility = View.GONE
            txt_categoryOfSupport?.visibility = View.GONE

            for (i in 0 until (applications?.metadata?.size ?: 0)){
                val metadatum = applications?.metadata?.get(i)
                if (metadatum?.metadataKey?.mdKeyName == "wardNumber") {
                    edt_number?.setText(metadatum?.applMdValue)
                }
                if (metadatum?.metadataKey?.mdKeyName == "wardName") {
                    edt_name?.setText(metadatum?.applMdValue)
                }
                if (metadatum?.metadataKey?.mdKeyName == "supportDetails") {
                    edt_typeOfSupportDetails?.setText(metadatum?.applMdValue)
                }
                if (metadatum?.metadataKey?.mdKeyName == "ownLandOrLeasedLand") {
                    if (metadatum?.applMdValue == "Own Land") {
                        radio_own?.isChecked = true
                        radio_leased?.isChecked = false
                        edt_leasedLand?.visibility = View.GONE
                    } else {
                        radio_own?.isChecked = false
                        radio_leased?.isChecked = true
                        edt_leasedLand?.visibility = View.VISIBLE
                    }
                }
                if (metadatum?.metadataKey?.mdKeyName ==
                    "leasedLandInAcres"
                ) {
                    edt_leasedLand?.setText(metadatum?.applMdValue)
                }
                if (metadatum?.metadataKey?.mdKeyName == "newOrExisting") {
                    if (metadatum?.applMdValue == "Existing") {
                        radio_existing?.isChecked = true
                        radio_new?.isChecked = false
                    } else {
                        radio_existing?.isChecked = false
                        radio_new?.isChecked = true
                    }
                }
                if (metadatum?.metadataKey?.mdKeyName == "typeOfSupport") {
                    str_typeOfSupport = metadatum?.applMdValue
                    typeOfSupportId = metadatum?.applMdRefId
                }
                if (metadatum?.metadataKey?.mdKeyName == "activity") {
                    str_activity = metadatum?.applMdValue
                    activityId = metadatum?.applMdRefId
                }
                if (metadatum?.metadataKey?.mdKeyName == "categoryOfSupport") {
                    str_categoryOfSupport = metadatum?.applMdValue
                    categoryOfSupportId = metadatum?.applMdRefId
                }
            }

            for (i in 0 until (applications?.beneficiaries?.size ?: 0)){
                beneficiary = Beneficiary()
                beneficiary.bfyName = applications?.beneficiaries?.get(i)?.bfyName
                beneficiary.forSelf = true
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)

            }

            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter

        } else{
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

            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_typeOfSupportDetails)
            textChangeCaptures(edt_leasedLand)
        }
    }

    /**
     * Every text change, including one made by setText in code, calls checkToEnableDisable; the
     * other two TextWatcher callbacks do nothing.
     */
    private fun textChangeCaptures(editText: EditText?) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkToEnableDisable()

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * Marks a saved request as changed. Before the first save idForRankOrEdit is empty and nothing
     * happens. After it, any edit sets isSaved and goes back to Save only, so the change must be
     * saved before Submit or Add Request is possible again.
     */
    private fun checkToEnableDisable() {
        if (idForRankOrEdit != ""){
            isSaved = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
        }
    }

    /**
     * Save and Add Request keep the same background in both states and change only text color and
     * isEnabled; Submit also swaps its background.
     */
    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable){
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else{
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enable: Boolean) {
        if (enable){
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else{
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }

    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable){
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Clears the ward number, ward name and support details only. Radios, acres, spinner
     * selections and the member list keep their values.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Own Land is the default, with the acres field hidden until Leased is chosen.
     */
    private fun ownLeaseCheck() {
        radio_own?.isChecked = true
        edt_leasedLand?.visibility = View.GONE
        // Only the checked event acts. The unchecked event of the other button is ignored because
        // its partner's checked event already sets the visibility and marks the form changed.
        radio_own?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.GONE
                checkToEnableDisable()
            }
        }
        radio_leased?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                edt_leasedLand?.visibility = View.VISIBLE
                checkToEnableDisable()
            }
        }
    }

    private fun showDocumentDialog(datumList: List<Data>) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp?.flags!! and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val rv_shg_list = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val mlayoutManager = LinearLayoutManager(requireActivity())
        rv_shg_list.hasFixedSize()
        rv_shg_list.layoutManager = mlayoutManager
        rv_shg_list.itemAnimator = DefaultItemAnimator()

        val docChecklistAdapter = DocumentChecklistAdapter(requireActivity(), datumList)
        docChecklistAdapter.setListener(this)
        rv_shg_list.adapter = docChecklistAdapter

        btn_done.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Contract the host activity must implement; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener{

    }

    /**
     * Buttons are told apart by view id. All five share this handler, which is registered in
     * initViews.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when(id){
            R.id.btn_submit -> {
                // In View mode Submit only leaves the screen; otherwise it submits the request
                // saved in this session.
                if (from == "View"){
                    getNavigationManager()?.navigateBack()
                } else{
                    submitForRanking()

                }
            }
            R.id.btn_save -> {
                // A request saved in this session and then changed is updated in place, while an
                // unsaved form is inserted as a new row.
                if (isSaved){
                    validateViews("editAndSave")
                } else{
                    validateViews("save")
                }
            }
            // Starts a new request on the same screen, so the next save inserts a new row because
            // idForRankOrEdit is cleared. The resets follow clearForm because setText fires the
            // text watchers, which, while the old id is still set, would mark the form changed.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }

            R.id.btn_add -> {
               addMembers(true)
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }

    }

    /**
     * With add set, appends one member with an empty name to both lists and rebuilds the adapter;
     * the name is filled in later through onTextChanged. checkToEnableDisable runs first, so
     * adding a member to a saved request marks it changed.
     */
    private fun addMembers(add: Boolean) {
        if (add){

            beneficiary = Beneficiary()
            beneficiary.bfyName = ""
            beneficiary.forSelf = true
            checkToEnableDisable()
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)

            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        } else {

            beneficiaryList = ArrayList()
            beneficiaryListToSend = ArrayList()
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
            livelihoodAddGroupAdapter?.notifyDataSetChanged()


        }
    }

    /**
     * Only the delete icon of a member row is handled; other item ids just record the position.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        this.position = pos
        if (itemId == R.id.img_delete) {
            val item = data as Beneficiary
            // Removing the same index from both lists keeps them aligned. The adapter sees the
            // change because it wraps beneficiaryList itself.
            beneficiaryList.removeAt(pos)
            beneficiaryListToSend.removeAt(pos)

            livelihoodAddGroupAdapter?.notifyDataSetChanged()
            checkToEnableDisable()
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: ward number,
     * acres when Leased is checked, then activity, category and type of support. Valid input goes
     * to the add builder in Livelihood mode and the edit builder in Ranking mode. req is "save",
     * "editAndSave" or "update".
     */
    private fun validateViews(req: String) {
        if (edt_number?.text.toString() == ""){
            Toast.makeText(requireActivity(),getString(R.string.msg_enter_wardNum),Toast.LENGTH_SHORT).show()
            return
        }
        if (radio_leased?.isChecked == true){
            if (edt_leasedLand?.text.toString() == ""){
                Toast.makeText(requireActivity(),getString(R.string.msg_enter_leased_land),Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Both the placeholder label and an empty string count as unset; an activity change resets
        // category and type to empty, so they must be chosen again.
        if (str_activity == getString(R.string.lbl_pleaseSelect) || str_activity == ""){
            Toast.makeText(requireActivity(),getString(R.string.msg_select_activity),Toast.LENGTH_SHORT).show()
            return
        }
        if (str_categoryOfSupport == getString(R.string.lbl_pleaseSelect) || str_categoryOfSupport == ""){
            Toast.makeText(requireActivity(),getString(R.string.msg_select_category_of_support),Toast.LENGTH_SHORT).show()
            return
        }
        if (str_typeOfSupport == getString(R.string.lbl_pleaseSelect) || str_typeOfSupport == ""){
            Toast.makeText(requireActivity(),getString(R.string.msg_select_type_of_support),Toast.LENGTH_SHORT).show()
            return
        } else {
            if (from == "Livelihood"){
                addBeneficiaryRequest(req)

            } else if (from == "Ranking"){
                editBeneficiaryRequest(req)
            }

        }
    }

    /**
     * Builds eleven metadata entries in metaData order, plus the members and the docList
     * checklist, into an add request.
     */
    private fun addBeneficiaryRequest(req: String) {
        val otherDetailList: MutableList<OtherDetails> = ArrayList()
        val otherDetail1 = OtherDetails()
        val otherDetail2 = OtherDetails()
        val otherDetail3 = OtherDetails()
        val otherDetail4 = OtherDetails()
        val otherDetail5 = OtherDetails()
        val otherDetail6 = OtherDetails()
        val otherDetail7 = OtherDetails()
        val otherDetail8 = OtherDetails()
        val otherDetail9 = OtherDetails()
        val otherDetail10 = OtherDetails()
        val otherDetail11 = OtherDetails()

        // If neither radio of a pair is checked, the matching entry keeps a null key id and value.
        if (radio_own?.isChecked == true) {
            otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetail1.applMdValue = "Own Land"
        }

        // Acres come from the field only when Leased is checked; otherwise the acres entry is sent
        // as "0".
        if (radio_leased?.isChecked == true) {
            otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetail1.applMdValue = "Leased Land"
            otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail2.applMdValue = edt_leasedLand?.text.toString()
        } else {
            otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail2.applMdValue = "0"
        }
        if (radio_new?.isChecked == true) {
            otherDetail3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail3.applMdValue = "New"
        }
        if (radio_existing?.isChecked == true) {
            otherDetail3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail3.applMdValue = "Existing"
        }

        // Positions 3 to 10 hold type of support with its id, the support details text, "-", ward
        // name, ward number, "-" again, activity with its id, and category with its id.
        otherDetail4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetail4.applMdValue = str_typeOfSupport
        otherDetail4.applMdRefId = typeOfSupportId

        otherDetail5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetail5.applMdValue = edt_typeOfSupportDetails?.text.toString()

        otherDetail6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetail6.applMdValue = "-"

        otherDetail7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetail7.applMdValue = edt_name?.text.toString()

        otherDetail8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetail8.applMdValue = edt_number?.text.toString()

        otherDetail9.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetail9.applMdValue = "-"

        otherDetail10.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        otherDetail10.applMdValue = str_activity
        otherDetail10.applMdRefId = activityId

        otherDetail11.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetail11.applMdValue = str_categoryOfSupport
        otherDetail11.applMdRefId = categoryOfSupportId

        // Insertion order matches the metaData index used for each key id, so entry n of the list
        // always belongs to metaData[n].
        otherDetailList.add(0, otherDetail1)
        otherDetailList.add(1, otherDetail2)
        otherDetailList.add(2, otherDetail3)
        otherDetailList.add(3, otherDetail4)
        otherDetailList.add(4, otherDetail5)
        otherDetailList.add(5, otherDetail6)
        otherDetailList.add(6, otherDetail7)
        otherDetailList.add(7, otherDetail8)
        otherDetailList.add(8, otherDetail9)
        otherDetailList.add(9, otherDetail10)
        otherDetailList.add(10, otherDetail11)

        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        // Only the add request sets ranking, to the string "false"; the edit request leaves it
        // unset.
        request.ranking = "false"
        request.otherDetails = otherDetailList
        request.docCheckList = docList
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // editAndSave goes to editBeneficiaryRequest, which builds its own request. Only a first
        // save checks the member count here and inserts.
        if (req == "editAndSave"){
            editBeneficiaryRequest(req)
        } else{
            // At least three member rows are needed, counting rows whose names are still empty.
            // For example, two rows give the toast and nothing is stored.
            if (beneficiaryListToSend.size < 3){
                Toast.makeText(requireActivity(),getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()

            } else{
                addBeneficiary(addRequest)
            }
        }

    }

    /**
     * Same eleven entries as the add builder, except that position 5 carries str_department
     * instead of "-" and the checklist comes from docListEdit. Reached with "update" from Ranking
     * mode and with "editAndSave" from add mode.
     */
    private fun editBeneficiaryRequest(req: String) {
        val otherDetailList: MutableList<OtherDetails> = ArrayList()
        val otherDetail1 = OtherDetails()
        val otherDetail2 = OtherDetails()
        val otherDetail3 = OtherDetails()
        val otherDetail4 = OtherDetails()
        val otherDetail5 = OtherDetails()
        val otherDetail6 = OtherDetails()
        val otherDetail7 = OtherDetails()
        val otherDetail8 = OtherDetails()
        val otherDetail9 = OtherDetails()
        val otherDetail10 = OtherDetails()
        val otherDetail11 = OtherDetails()

        if (radio_own?.isChecked == true) {
            otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetail1.applMdValue = "Own Land"
        }

        if (radio_leased?.isChecked == true) {
            otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetail1.applMdValue = "Leased Land"
            otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail2.applMdValue = edt_leasedLand?.text.toString()
        } else {
            otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetail2.applMdValue = "0"
        }
        if (radio_new?.isChecked == true) {
            otherDetail3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail3.applMdValue = "New"
        }
        if (radio_existing?.isChecked == true) {
            otherDetail3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetail3.applMdValue = "Existing"
        }

        otherDetail4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetail4.applMdValue = str_typeOfSupport
        otherDetail4.applMdRefId = typeOfSupportId

        otherDetail5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetail5.applMdValue = edt_typeOfSupportDetails?.text.toString()

        otherDetail6.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetail6.applMdValue = str_department

        otherDetail7.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetail7.applMdValue = edt_name?.text.toString()

        otherDetail8.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetail8.applMdValue = edt_number?.text.toString()

        otherDetail9.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetail9.applMdValue = "-"

        otherDetail10.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull()
        otherDetail10.applMdValue = str_activity
        otherDetail10.applMdRefId = activityId

        otherDetail11.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetail11.applMdValue = str_categoryOfSupport
        otherDetail11.applMdRefId = categoryOfSupportId

        otherDetailList.add(0, otherDetail1)
        otherDetailList.add(1, otherDetail2)
        otherDetailList.add(2, otherDetail3)
        otherDetailList.add(3, otherDetail4)
        otherDetailList.add(4, otherDetail5)
        otherDetailList.add(5, otherDetail6)
        otherDetailList.add(6, otherDetail7)
        otherDetailList.add(7, otherDetail8)
        otherDetailList.add(8, otherDetail9)
        otherDetailList.add(9, otherDetail10)
        otherDetailList.add(10, otherDetail11)

        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailList
        request.docCheckList = docListEdit
        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request


        // The same three-member minimum applies before any edit is stored.
        if (beneficiaryListToSend.size < 3){
            Toast.makeText(requireActivity(),getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
        } else{
            editAndUpdate(addRequest,req)

        }


    }

    /**
     * Builds a name list and a matching id list, each starting with a placeholder, id 0 for that
     * placeholder, so spinner row n maps to idList[n] and master entry n-1. An entry missing its
     * name or id is skipped in only one list, so both must be present to keep rows aligned. Any
     * mstType other than activity or support-category does nothing.
     */
    private fun getMasterData(mstType: String) {
        val entitlementDao = EntitlementDao()
        val master_dao = MasterDataDao()
        if (mstType == "activity") {
            val activityList =
                master_dao.getMasterDataByTypeWithParent(requireActivity(),userDetails,null,mstType)
            val activityString: MutableList<String?> =
                ArrayList()
            activityString.add(getString(R.string.lbl_pleaseSelect))
            val activityIds: MutableList<Int> = ArrayList()
            activityIds.add(0)
            if (activityList != null) {
                for (i in activityList.indices) {
                    activityList[i].mstName?.let { activityString.add(it) }
                    activityList[i].id?.let { activityIds.add(it.toInt()) }
                }
            }
            // Resolves the stored activity id to its current master name so preselection by text
            // matches the spinner; if the id is not found, the stored name is kept.
            if (activityId != null && activityId != 0){
                val activity = activityList?.find { it.id?.toIntOrNull() == activityId }
                if (activity != null) {
                    str_activity = activity.mstName
                }


            }


            // No adapter is set when the DAO returns null, which leaves the activity spinner
            // empty.
            if (activityList != null) {
                setActivitySpinnerAdapter(activityString,activityList,activityIds)
            }
        } else if (mstType == "support-category") {
            // Categories come from the entitlement master list by type, not filtered by deptId.
            // deptCodeString keeps the raw id strings, without a placeholder, for catId.
            val deptList = entitlementDao.getMasterList(requireActivity(),userDetails,mstType)
            val deptString: MutableList<String?> =
                ArrayList()
            val deptCodeString: MutableList<String?> =
                ArrayList()
            deptString.add(getString(R.string.lbl_pleaseSelect))
            val deptIds: MutableList<Int> = ArrayList()
            deptIds.add(0)
            if (deptList != null) {
                for (i in deptList.indices) {
                    deptList[i].mstName?.let { deptString.add(it) }
                    deptList[i].id?.let { deptCodeString.add(it) }
                    deptList[i].id?.let { deptIds.add(it.toInt()) }
                }
            }
            // Like the activity branch, resolves the stored category id to its current name so the
            // restored selection can be found by text.
            if (categoryOfSupportId != null && categoryOfSupportId != 0){
                val category = deptList?.find { it.id?.toIntOrNull() == categoryOfSupportId }
                if (category != null) {
                    str_categoryOfSupport = category.mstName
                }


            }
            // Unlike the activity branch, the adapter is set even when the DAO returns null,
            // giving a spinner with only the placeholder.
            setCategorySpinnerAdapter(deptString,deptCodeString,deptIds)
        }
    }


    private fun setSupportSpinnerAdapter(supportList: List<String?>) {

        getMasterData("farming_department")

        if (supportList.isNotEmpty()) {
            val dataAdapter: ArrayAdapter<String> =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, supportList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = dataAdapter
            spinner_typeOfSupport?.onItemSelectedListener =
                object : OnItemSelectedListener {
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

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    private fun setDepartmentSpinnerAdapter(deptList: List<String?>) {
        if (deptList.isNotEmpty()) {
            val dataAdapter: ArrayAdapter<String> =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, deptList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = dataAdapter
            spinner_department?.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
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
     * deptList holds the row texts, list the master entries and idList the ids, all aligned as
     * getMasterData built them.
     */
    private fun setActivitySpinnerAdapter(deptList: MutableList<String?>,list: List<MasterList>, idList: MutableList<Int>) {
        if (deptList.isNotEmpty()) {

            val dataAdapter: ArrayAdapter<String> =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, deptList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = dataAdapter

            // In Ranking and View mode the stored activity is selected by text. The resulting
            // onItemSelected then loads the categories, which select the stored category and load
            // the types, so the whole cascade is restored.
            if (from == "Ranking" || from == "View") {
                if (str_activity != null){
                    val spinnerPosition: Int = dataAdapter.getPosition(str_activity)
                    spinner_activity?.setSelection(spinnerPosition)
                }
            }

            // Replaces any earlier listener, so only the lists captured by the latest call are
            // used to map rows.
            spinner_activity?.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Row 0 is the placeholder, and the spinner also reports its first
                        // selection on layout, so this guard keeps that report from counting as a
                        // choice.
                        if (position > 0) {
                            str_activity = parent.selectedItem.toString()
                            // A different activity makes the old category and type invalid, so
                            // both are cleared. Choosing the same activity again, as in a restored
                            // edit, keeps them; for example, activityId 5 and row id 5 leave
                            // category and type in place.
                            if (idList[position] != activityId) {
                                str_categoryOfSupport = ""
                                categoryOfSupportId = null
                                str_typeOfSupport = ""
                                typeOfSupportId = null
                            }
                            activityId = idList[position]
                            checkToEnableDisable()

                            // Parent department ids of the selected activity
                            val deptIdList: MutableList<String> =
                                ArrayList()
                        // Collects the parent ids of list[position-1], the master entry behind the
                        // row. For example, parents 4 and 7 give deptId "4,7", and no parents give
                        // "0".
                        for(i in 0 until (list[position-1].parentMaps?.size ?: 0)){
                            if(list[position-1].parentMaps.isNullOrEmpty()){
                                deptIdList.add("0")
                            } else {
                                list[position-1].parentMaps?.get(i)?.mstParentId?.let { deptIdList.add(it) }
                            }
                        }
                            deptId = if (deptIdList.isNotEmpty()){
                                java.lang.String.join(",",deptIdList)

                            } else{
                                "0"
                            }

                            // Reloads the category spinner for every real activity choice.
                            getMasterData("support-category")
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * deptList holds the row texts, catCode the raw category ids without a placeholder, and idList
     * the numeric ids with the placeholder 0 first.
     */
    private fun setCategorySpinnerAdapter(deptList: MutableList<String?>,catCode: MutableList<String?>, idList: MutableList<Int>) {
        if (deptList.isNotEmpty()) {
            val dataAdapter: ArrayAdapter<String> =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, deptList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = dataAdapter
            if (from == "Ranking" || from == "View") {
                if (str_categoryOfSupport != null){
                    val spinnerPosition: Int = dataAdapter.getPosition(str_categoryOfSupport)
                    spinner_categoryOfSupport?.setSelection(spinnerPosition)
                }
            }
            spinner_categoryOfSupport?.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position > 0) {
                            str_categoryOfSupport = parent.selectedItem.toString()
                            categoryOfSupportId = idList[position]
                            // catCode has no placeholder, so row n uses catCode[n-1], while idList
                            // has one and uses idList[n].
                            catId = catCode[position-1]
                            checkToEnableDisable()

                            // Each category choice reloads the type-of-support list for the
                            // current activity's departments and this category.
                            deptId?.let { getDeptMasterData(it, catId) }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Looks up type-of-support entries for the department string and the category. catId must
     * parse as an integer or toInt throws; a null catId gives only the placeholder row.
     */
    private fun getDeptMasterData(deptId: String,catId: String?) {

        val master_dao = MasterDataDao()

        val deptDetailsList = catId?.let {
            master_dao.getMasterDataDeptDetails(requireActivity(),userDetails, listOf(deptId),
                it.toInt(),"department-details","department",
                "support-category"
            )
        }
        val deptDetailsString: MutableList<String?> =
            ArrayList()
        deptDetailsString.add(getString(R.string.lbl_pleaseSelect))
        val deptDetailsIds: MutableList<Int> = ArrayList()
        deptDetailsIds.add(0)
        if (deptDetailsList != null) {
            for (i in deptDetailsList.indices) {
                deptDetailsList[i].mstName?.let { deptDetailsString.add(it) }
                deptDetailsList[i].id?.let { deptDetailsIds.add(it.toInt()) }
            }
        }
        // Resolves the stored type id to its current name so the type spinner can select it by
        // text.
        if (typeOfSupportId != null && typeOfSupportId != 0){
            val type = deptDetailsList?.find { it.id?.toIntOrNull() == typeOfSupportId }
            if (type != null) {
                str_typeOfSupport = type.mstName
            }


        }
        setTypeSpinnerAdapter(deptDetailsString,deptDetailsIds)
    }

    /**
     * Last step of the cascade: a type choice stores its name and id and loads nothing further.
     */
    private fun setTypeSpinnerAdapter(deptList: MutableList<String?>, idList: MutableList<Int>) {
        if (deptList.isNotEmpty()) {
            val dataAdapter: ArrayAdapter<String> =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, deptList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = dataAdapter
            if (from == "Ranking" || from == "View") {
                if (str_typeOfSupport != null){
                    val spinnerPosition: Int = dataAdapter.getPosition(str_typeOfSupport)
                    spinner_typeOfSupport?.setSelection(spinnerPosition)
                }
            }
            spinner_typeOfSupport?.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The placeholder row is ignored, so the name and id stay as they were
                        // until a real type is chosen.
                        if (position > 0) {
                            str_typeOfSupport = parent.selectedItem.toString()
                            typeOfSupportId = idList[position]
                            checkToEnableDisable()

                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Loads the entitlement's metadata keys, which the request builders read by position; a null
     * entitlement passes the text "null" as its id.
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData = entitlementDao.getMetaDataList(requireActivity(), livelihoods?.id.toString(), userDetails)
    }

    /**
     * Inserts a new local application and, on success, keeps its id for later edits and
     * submission.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        val id = livelihoods?.id.toString()
        val entitlementDao = EntitlementApplicationDao()
        // The insert runs only when both the entitlement id and voId parse as integers; otherwise
        // application stays null and the method ends without a message. The last argument is
        // passed as 0.
        val application: EntitlementApplication? = id.toIntOrNull()?.let { entitlementId ->
            voId.toIntOrNull()?.let { voIdInt ->
                entitlementDao.addEntitlementRequest(requireActivity(),userDetails,addRequest,entitlementId,voIdInt,0)
            }
        }

        // After a successful insert only Add Request and Submit are usable, and isSaved is cleared
        // until the next edit.
        if (application != null){
            idForRankOrEdit = application.id.toString()
            Toast.makeText(requireActivity(),getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Stores an edit of an existing local application and then either leaves the screen or re-arms
     * the buttons.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        // editAndSave edits the row saved in this session, while update edits the application the
        // screen was opened with; an id that does not parse or is missing becomes 0.
        val editId: Int = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.id ?: 0
        }
        val id = livelihoods?.id
        val dao = EntitlementApplicationDao()
        // The DAO call is made only when both the entitlement id and voId parse as integers.
        val request: EntitlementApplication? =   if (id?.toIntOrNull() != null && voId.toIntOrNull() != null){
            dao.editEntitlementRequest(requireActivity(),userDetails,editRequest,id.toIntOrNull()!!,voId.toIntOrNull()!!,0,editId)
        } else{
            null
        }


        // Update ends the edit screen; the other path stays open and shows the saved state as
        // after a first save.
        if (req == "update") {
            Toast.makeText(requireActivity(),getString(R.string.msg_request_updated), Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        } else {
            // The returned application's id becomes the id used by later saves and by Submit.
            idForRankOrEdit = request?.id.toString()
            Toast.makeText(requireActivity(),getString(R.string.msg_request_saved), Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Sends the saved id to the ranking DAO only when idForRankOrEdit parses as an integer; the
     * toast and back navigation happen in either case.
     */
    private fun submitForRanking() {
        val dao = EntitlementApplicationRankingDao()
        val id = idForRankOrEdit.toIntOrNull()
        if (id != null) {
            dao.submitForRanking(requireActivity(),id,userDetails)
        }

        Toast.makeText(requireActivity(),getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Checklist callback: the entry at position is replaced by one built from the item's id and
     * status, with isVerified set to true. Because this replaces an element, the target list must
     * already hold an entry at position. The checked argument is not read.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {

        val item = data as Data

        // Ranking mode writes into docListEdit, which the edit builder sends; every other mode
        // writes into docList.
        if (from == "Ranking") {
            val docChecklist = DocChecklist()
            docChecklist.ckId = item.id
            docChecklist.ckCheckStatus = item.status
            docChecklist.isVerified = true

            docListEdit[position] = docChecklist
        } else {
            val docChecklist = DocChecklist()
            docChecklist.ckId = item.id
            docChecklist.ckCheckStatus = item.status
            docChecklist.isVerified = true

            docList[position] = docChecklist
        }

    }

    /**
     * Called by the member adapter as a row's name is typed. Writing into the shared Beneficiary
     * object also updates beneficiaryListToSend, and position must be a valid row index.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
        beneficiary = beneficiaryList[position]
        beneficiary.bfyName = charSeq
        beneficiary.forSelf = true
        beneficiaryList[position] = beneficiary
        checkToEnableDisable()
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean) {
    }

}
