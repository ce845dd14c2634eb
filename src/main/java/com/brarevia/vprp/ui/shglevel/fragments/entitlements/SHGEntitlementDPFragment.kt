/*
 * Shows and saves one entitlement application form for a self-help group member, in two modes
 * chosen by the companion field from: "Members" adds a new beneficiary and "Ranking" edits an
 * existing application. newInstance has to run before the fragment is created, because
 * onCreateView reads the entitlement, member and application from the companion. onCreateView
 * loads the document checklist and metadata from local DAOs, fills the fields and wires the
 * buttons. onClick sends saves through validateViews, which checks the member's remaining quota
 * and then builds a request with addBeneficiaryRequest or editBeneficiaryRequest. The DAO result's
 * id goes into idForRankOrEdit, submitForRanking submits that id and navigates back, and
 * beneficiary, isSaved and docList carry state from one save to the next.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as DocChecklistEditAndUpdateRanking
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles its own button clicks through onClick and receives checklist item changes from
 * DocChecklistAdapter through onListItemChecked. All form state lives in the instance fields
 * below, while the mode and source records live in the companion.
 */
@SuppressLint("MissingInflatedId")
class SHGEntitlementDPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * Assigned in onAttach, so it is ready by onStart, which configures the toolbar through it.
     */
    lateinit var mListener: FIListener
    /**
     * View references start null and are looked up in initViews, or in onCreateView for
     * txtMemberName and recycler_doc; code that runs before that point sees null.
     */
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_member: EditText? = null
    /**
     * Shown only while radio_beneficiary is checked. validateViews requires text in it only while
     * it is visible, and an empty value makes the request builders use the member name header
     * instead.
     */
    var edt_beneficiary: EditText? = null
    var edt_beneficiary_labl: TextView? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var txtMemberName: TextView? = null
    var txt_scheme_title: TextView? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_update_layout: ConstraintLayout? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var recycler_doc: RecyclerView? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    /**
     * docCheck hides this in both modes, and the radio listeners uncheck it whenever either radio
     * becomes checked.
     */
    var checkbox_docCheck: CheckBox? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var dialogAdapter: DocChecklistAdapter? = null
    /**
     * True after a save when any watched field is edited (see textChangeCaptures). onClick then
     * sends "editAndSave" instead of "save", so the saved application is edited rather than a
     * second one being added.
     */
    var isSaved = false
    /**
     * Holds the id of the application returned by the last add or editAndSave. It is used as the
     * target of editAndSave and by submitForRanking. While it is the initial empty string,
     * toIntOrNull gives null, so the edit uses -1 and the ranking call is skipped.
     */
    var idForRankOrEdit = ""
    /**
     * The same object is reused across saves. Its memId is set when a request is built, which arms
     * the text watchers. Assigning a fresh Beneficiary(), as the Add Request button and the
     * beneficiary radio do, clears memId and starts a new entry.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * One entry per checklist item. docCheck builds it by index, onListItemChecked replaces
     * entries by adapter position, and both request builders send it as docCheckList.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: List<DocChecklistEditAndUpdateRanking> = ArrayList()
    /**
     * Filled by getSavedData from the saved-schemes JSON. validateViews works on its own local
     * list of the same name, not on this field.
     */
    var schemesList: MutableList<SchemesAccess> = ArrayList()
    private var isDocCheked = false
    /**
     * Loaded by loadMetaData. The request builders read entries 0, 1 and 2 as the keys of the
     * three other-details rows, so the list needs at least three items once it is non-null; a null
     * list gives null key ids through the ?. chains.
     */
    var metaData: List<Metadata>? = null


    /**
     * The host activity must implement FIListener; any other host makes attachment fail with a
     * RuntimeException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs on every start, so returning to this fragment sets the toolbar again. The title follows
     * from, and any value other than "Members" or "Ranking" leaves the current title as it is.
     */
    override fun onStart() {
        super.onStart()

        mListener.apply {
            setToolbarVisibility(true)
            showToolbarBack(true)
            showLangDropDown(false)
            showHome(true,1)
            if(from.equals("Members")){
                setToolbarTitle(getString(R.string.lbl_addBeneficiary))
            }else if(from.equals("Ranking")){
                setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            }
        }
    }
    /**
     * Sets the header to a fixed label and makes the header back arrow perform the activity's back
     * press. onCreateView calls it last, after the form is set up.
     */
    private fun initTopViewsAndValuesNew(view: View) {
        val voNameTv = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)

        voNameTv.text = "Disability Pension"
        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }



    }
    /**
     * Fills the member name and id header. In Ranking mode the name comes from the first
     * beneficiary's member, with a "Member Name" fallback, and the id comes from the application.
     * In Members mode both come from memberData. txtMemberName must already be found, which
     * onCreateView does just before this call.
     */
    private fun initTopViewsAndValues(view: View) {
        val memberIdTv = view.findViewById<TextView>(R.id.txt_memId)

        // txtMemberName is written through ?., but memberIdTv is used directly, so the layout must
        // contain txt_memId.
        if (from.equals("Ranking")) {
            txtMemberName?.text =
                applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            applications?.memId?.let { memberIdTv.text = it.toString() }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}"
            )

        } else if (from.equals("Members")) {
            txtMemberName?.text = memberData?.memberName
            memberIdTv.text = memberData?.id
            Log.d(
                "MemberInfo",
                "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}"
            )

        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every lookup and DAO call below uses this root, and the views must exist before
        // initViews and docCheck set or read them.
        val root = inflater.inflate(R.layout.fragment_entitlement_dp, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name)
        // userDetails and shgId are lateinit and must be set here, before initViews runs.
        // loadMetaData, getSavedData, docCheck and the submitted-application check all pass them
        // to DAOs.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        // initViews runs before docCheck because docCheck hides checkbox_docCheck, which initViews
        // looks up.
        initViews(root)
        // Builds docList before the adapter exists. In Ranking mode it also writes saved ids and
        // statuses into its own loaded copy of the checklist.
        docCheck(root)
        /**Get document checklist details from local database*/
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        val dao = EntitlementDao()
        // This runs the same checklist query as docCheck. onListItemChecked writes into docList by
        // adapter position, so the two lists are expected to match index for index. A null result
        // leaves the list without an adapter.
        dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(), userDetails
        )?.let {
            setAdapter(
                it
            )
        }

        initTopViewsAndValuesNew(root)
        return root
    }

    /**
     * Null entries are dropped before the adapter gets the list. The fragment registers itself as
     * listener so that check changes reach onListItemChecked. In Ranking mode the saved statuses
     * of the application are applied to the rows.
     */
    private fun setAdapter(listDoc: List<DocCheckList?>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc.filterNotNull())
        dialogAdapter!!.setListener(this)
        if (from.equals("Ranking")) {
            dialogAdapter?.initializeStatus(
                applications?.docCheckList
            )
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Looks up all form views, wires the four buttons to onClick, loads the metadata keys and
     * installs the radio listeners. It then fills the form for the current mode and, in Members
     * mode, resets the form when the member already appears on a submitted application.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        btn_update_layout = root.findViewById(R.id.btn_update_layout)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_beneficiary_labl = root.findViewById(R.id.edt_beneficiary_labl)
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
        checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
        // The scheme title is the entitlement's name, so entitlements must be set by newInstance
        // before this view is created.
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // Loads the metadata keys that the request builders use for the bank-account and
        // document-correction rows.
        loadMetaData()
        /**Set default radio buttons checks*/setSelfAndBeneficiaryChecks()
        /**Handle value for modes*/
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE

            if (isAdded) {
                // The stored count is compared with "0" as a string. For example "1" or "10" sorts
                // after "0" and disables the update button. A missing preference or a null
                // instance becomes "0" and enables it.
                if ((VprpPreference.getInstance()
                        ?.getString(context, "vo_count") ?: "0") > "0"
                ) {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false
                }else{
                    //update button color to green
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    val color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.backgroundTintList = ColorStateList.valueOf(color1)
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true
                }

                // Every prefill reads the first beneficiary, so a Ranking application needs at
                // least one beneficiary. A null ward number or age appears as the text "null",
                // which toIntOrNull turns back into null when the form is saved.
                edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)

                edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())

                edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

                edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())

                edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)

                edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

                // bfyIsAMember of 1 keeps only the self radio visible and checked; any other
                // non-null value keeps only the beneficiary radio. A null value leaves the
                // defaults set by setSelfAndBeneficiaryChecks, which is self checked with both
                // radios visible.
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null
                ) {
                    if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1
                    ) {
                        radio_self?.isChecked = true
                        radio_self?.visibility = View.VISIBLE
                        radio_beneficiary?.isChecked = false
                        radio_beneficiary?.visibility = View.GONE
                    } else {
                        radio_self?.isChecked = false
                        radio_self?.visibility = View.GONE
                        radio_beneficiary?.isChecked = true
                        radio_beneficiary?.visibility = View.VISIBLE
                    }
                }

                /**set metadata values*/
                for (i in 0 until (applications?.metadata?.size ?: 0)){

                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("linkBankAccount ")){
                        if(applications?.metadata?.get(i)?.applMdValue == "Yes"){
                            radio_yesBankAcc?.isChecked = true
                            radio_noBankAcc?.isChecked = false
                        }else{
                            radio_yesBankAcc?.isChecked = false
                            radio_noBankAcc?.isChecked = true
                        }
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("correctionOfDocument ")){
                        if(applications?.metadata?.get(i)?.applMdValue == "Yes"){
                            radio_yesDoc?.isChecked = true
                            radio_noDoc?.isChecked = false
                        }else{
                            radio_yesDoc?.isChecked = false
                            radio_noDoc?.isChecked = true
                        }
                    }

                }
            }
        } else {
            /**Prepopulate Name Of Shg and hhead fields*/
            if (memberData?.memberName != null)
                edt_nameOfShg?.setText(memberData?.memberName)

            // The literal string "null" is treated like a missing household head, so the field is
            // cleared instead of showing that text.
            val hhhead = memberData?.gethHhead()
            if (hhhead != null && hhhead != "null")
                edt_head?.setText(memberData?.gethHhead()?.toString())
            else
                edt_head?.setText("")
            // An age of 0 is treated as unknown and leaves the age field as it is.
            if (memberData?.age != null)
                if (memberData?.age != 0)
                    edt_age?.setText(memberData?.age?.toString())


            btn_save?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            btn_update_layout?.visibility = View.GONE
            // New applications default to No for both the bank-account and document-correction
            // questions.
            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true
            // Save starts enabled and Add Request disabled; a successful save swaps them in
            // addBeneficiary or editAndUpdate.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            // Watchers are attached only in Members mode, so only new entries can switch to
            // editAndSave after a save. The !! calls depend on initViews having found all six
            // fields.
            textChangeCaptures(edt_beneficiary!!)
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_age!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            // May hide the self radio when the member has already used this scheme personally.
            getSavedData()
        }

        //reset the form if this member already has a submitted application
        val dao = EntitlementApplicationDao()
        // This runs only in Members mode. A member whose name matches any beneficiary, or that
        // beneficiary's member, on an already submitted application gets the form reset to a new
        // beneficiary entry. A null entitlement id or a non-numeric shgId skips the check
        // entirely.
        val listApplications =
            entitlements?.id?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shg ->
                    dao.getEntitlementApplicationsSubmitted(
                        requireActivity(),
                        userDetails,
                        entId, shg, 0, false
                    )
                }
            }
        if (from.equals("Members") && listApplications != null) {
            for (i in listApplications.indices) {
                listApplications[i].beneficiaries?.let {
                    for (j in it.indices) {
                        Log.d(
                            "chekcingName",
                            "gdd" + it[j].bfyName + " " + memberData?.memberName
                        )
                        // The match is by name only, so two members with the same name also
                        // trigger the reset.
                        if (it[j].bfyName.equals(memberData?.memberName) || it[j].member?.memberName.equals(
                                memberData?.memberName
                            )
                        ) {
                            // Same reset as the Add Request branch of onClick. Checking
                            // radio_beneficiary also fires its listener, which clears head and
                            // age.
                            clearForm()
                            enableDisableSaveButton(true)
                            enableDisableAddRequestButton(false)
                            enableDisableSubmitButton(false)
                            radio_beneficiary?.isChecked = true
                            radio_self?.isChecked = false
                            radio_self?.visibility = View.GONE
                            isSaved = false
                            beneficiary = Beneficiary()
                        }
                    }
                }

            }
        }
    }

    /**
     * Does nothing unless the fragment is attached, and then metaData stays null.
     */
    private fun loadMetaData() {
        if (isAdded) {
            val daoE = EntitlementDao()
            metaData = daoE.getMetaDataList(
                requireActivity(),
                entitlements?.id.toString(), userDetails
            )
        }
    }

    /**
     * Reads the member's saved schemes as JSON. Only the entry with entId 974 counts: "Yes" in
     * selfAccessed hides and unchecks the self radio, while "No" or "Please select" shows and
     * checks it. Other values, a null or empty string, or a null member id leave the radios
     * unchanged.
     */
    private fun getSavedData() {
        if (isAdded) {
            val dao = BasicProfileDao()
            val schemes =
                memberData?.id?.let { dao.getSavedSchemes(requireActivity(), userDetails, it) }

            if (schemes != null && schemes != "") {
                val typeToken = object : TypeToken<MutableList<SchemesAccess>>() {
                }
                val gson = Gson()
                schemesList = gson.fromJson<MutableList<SchemesAccess>>(schemes, typeToken.type)

                for (i in schemesList.indices) {
                    if (schemesList[i].entId != null && schemesList[i].entId == 974) {
                        if (schemesList[i].selfAccessed.equals("Yes")) {
                            radio_self?.isChecked = false
                            radio_self?.visibility = View.GONE
                        } else if (schemesList[i].selfAccessed.equals("No") || schemesList[i].selfAccessed.equals(
                                "Please select"
                            )
                        ) {
                            radio_self?.isChecked = true
                            radio_self?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }


    /**
     * Adds a watcher that reacts on every change. Before the first save, beneficiary.memId is null
     * and typing does nothing. After a request has been built, each keystroke sets isSaved,
     * re-enables Save and disables Add Request, so the next Save edits the stored application.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Enabled uses the rounded drawable tinted with button_color; disabled sets a grey background
     * colour on top of the drawable. The text stays white in both states.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(color1)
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
     * Same two states as enableDisableSaveButton, applied to the Add Request button.
     */
    private fun enableDisableAddRequestButton(isEnable: Boolean) {
        if (isEnable) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            val color1 = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_addRequest?.backgroundTintList = ColorStateList.valueOf(color1)
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Uses a different pair of drawables from the other buttons and greys the text when disabled.
     * Within this class it is only called with false.
     */
    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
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
     * Clears ward number, ward name and beneficiary name only. The SHG member name stays, and head
     * and age are cleared separately by the beneficiary radio listener in Members mode.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_beneficiary?.setText("")
    }

    /**
     * Sets self as the default choice and installs listeners that run only when a radio becomes
     * checked. Unchecking does nothing, and both listeners reset the document checkbox and
     * isDocCheked.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE
        edt_beneficiary_labl?.visibility = View.GONE
        // Choosing self reloads head and age from the source record: the first beneficiary in
        // Ranking mode, or memberData otherwise, where "null" and 0 are treated as missing as in
        // initViews.
        radio_self?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
                edt_beneficiary_labl?.visibility = View.GONE
                checkbox_docCheck?.isChecked = false
                isDocCheked = false
                if (from.equals("Ranking")) {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    val hhhead: String? = memberData?.gethHhead()
                    if (hhhead != null && hhhead != "null")
                        edt_head?.setText(memberData?.gethHhead()?.toString())
                    else
                        edt_head?.setText("")

                    memberData?.age?.let {
                        if (it != 0)
                            edt_age?.setText(memberData?.age?.toString())
                    }
                }
            }
        }
        // Choosing beneficiary shows the name field and, in Members mode, blanks head and age. It
        // also discards the current beneficiary object and isSaved, so the next Save creates a new
        // application instead of editing the previous one.
        radio_beneficiary?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_beneficiary_labl?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                checkbox_docCheck?.isChecked = false
                isDocCheked = false
                if (from.equals("Ranking")) {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    edt_head?.setText("")
                    edt_age?.setText("")
                }
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                isSaved = false
                beneficiary = Beneficiary()
            }
        }
    }

    /**
     * Builds docList with one placeholder per checklist item, each verified with ckId 0 and status
     * 0. In Ranking mode it copies the saved ids and statuses by index into both the loaded list
     * and docList. For example, a saved ckId "12" becomes 12, and a non-numeric id becomes null.
     */
    private fun docCheck(root: View) {
        if (isAdded) {
            val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)
            val daoE = EntitlementDao()
            val docCheckList = daoE.getDocCheckList(
                requireActivity(),
                entitlements?.id.toString(), userDetails
            )
            docList = ArrayList()
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val checkList = DocChecklist()
                checkList.isVerified = true
                checkList.ckCheckStatus = 0
                checkList.ckId = 0
                docList.add(i, checkList)
            }

            if (from.equals("Ranking")) {
                checkbox_docCheck?.visibility = View.GONE
                val docCheckListRankRequest = applications?.docCheckList
                for (i in 0 until (docCheckListRankRequest?.size ?: 0)) {
                    // Walks the saved list's length; getOrNull keeps docList writes from failing
                    // when docList is shorter.
                    docCheckList?.get(i)?.id = docCheckListRankRequest?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docCheckListRankRequest?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            } else {
                checkbox_docCheck?.visibility = View.GONE
            }
        }
    }

    /**
     * Item selection has no effect here; only checklist changes through onListItemChecked update
     * state.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {}
    override fun onClick(v: View?) {
        when (v?.id) {
            // After a save, isSaved stays false until a watched field changes, so a second click
            // without edits goes through "save" again.
            R.id.btn_save -> {
                Log.d("checkingSubValue", "click")
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }




            // Starts a fresh beneficiary for the same member. Self is hidden and beneficiary is
            // checked, and that radio's listener also clears head and age.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                radio_beneficiary?.isChecked = true
                radio_self?.isChecked = false
                radio_self?.visibility = View.GONE
                isSaved = false
                beneficiary = Beneficiary()
            }
            // Only visible in Ranking mode, and disabled when the stored vo_count compares above
            // "0".
            R.id.btn_update -> validateViews("update")
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: a visible but empty
     * beneficiary name, then an empty SHG member name. Members mode then checks the member's
     * remaining quota before adding or editing, and Ranking mode goes straight to
     * editBeneficiaryRequest.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (edt_beneficiary != null && edt_beneficiary!!.visibility == View.VISIBLE && edt_beneficiary?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT).show()
            } else if (edt_nameOfShg?.text.toString() == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_nameOfShgMem), Toast.LENGTH_SHORT).show()
            } else if (isAdded) {
                if (from.equals("Members")) {
                    val memberId = memberData?.id?.toIntOrNull()
                    val dao = BasicProfileDao()
                    val schemes =
                        dao.getSavedSchemesProfileSubmitted(requireContext(), userDetails, memberId.toString())
                    var applCount: Int? = null
                    val daoApp = EntitlementApplicationDao()
                    if (memberId != null) {
                        applCount =
                            daoApp.getEntAppCount(
                                requireContext(),
                                entitlements?.id?.toIntOrNull() ?: return,
                                memberId, userDetails)
                    }
                    var validate = false
                    var validateTotalElligible: Int? = null
                    val schemesList: MutableList<SchemesAccess> =
                        ArrayList()
                    // An empty JSON array is treated the same as no saved schemes.
                    if (schemes != null && schemes != "" && schemes != "[]") {
                        val typeToken: TypeToken<List<SchemesAccess?>?> =
                            object : TypeToken<List<SchemesAccess?>?>() {}

                        val gson = Gson()
                        val list: List<SchemesAccess> =
                            gson.fromJson(schemes, typeToken.type)
                        schemesList.addAll(list)

                        // Only the first entry with entId 974 is checked; break stops the loop
                        // whether the save went ahead or was refused.
                        for (i in schemesList.indices) {
                            if (schemesList[i].entId != null && schemesList[i].entId == 974) {
                                validate = true
                                // Remaining quota is totalEligible minus totalAccessed, where a
                                // null accessed count counts as 0. For example, 3 eligible with 1
                                // accessed leaves 2, so a new save is allowed only while fewer than 2
                                // applications exist; an edit of the saved one is not counted. A null
                                // totalEligible always blocks the save.
                                validateTotalElligible =
                                    schemesList[i].totalEligible?.minus((schemesList[i].totalAccessed
                                        ?: 0)
                                    )
                                Log.d("checkingSubValue", "$validateTotalElligible $applCount")
                                if (validateTotalElligible != null && (validateTotalElligible > (applCount
                                        ?: 0) || req == "editAndSave")) {
                                    addBeneficiaryRequest(req)
                                    // This count is read again after the save only to log it; the
                                    // quota decision has already been made.
                                    val newAppCount = memberId?.let { id ->
                                        context?.let {
                                            daoApp.getEntAppCount(
                                                it,
                                                entitlements?.id?.toIntOrNull() ?: return,
                                                id, userDetails)
                                        }
                                    }
                                    Log.d("checkingSubValueNew", "$validateTotalElligible $newAppCount")
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        "Can't add more member",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                break
                            }
                        }

                        Log.d("chekcingFlag", validate.toString())
                        // Reached when schemes exist but none has entId 974.
                        if (!validate) {
                            Toast.makeText(
                                requireContext(),
                                "Please add total eligible in profile",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Please add total eligible in profile",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Log.d("chekcingFlag", schemes.toString())
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary and adds the three other-details rows: the first
     * has metaData[0] with the literal value "null", the second holds the bank-account answer and
     * the third holds the document-correction answer. If neither radio of a pair is checked, that
     * row keeps its default values. For "editAndSave" this request is not used and
     * editBeneficiaryRequest builds its own.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary?> =
            ArrayList()
        // Setting memId here arms the text watchers even if the save below fails.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        if (edt_beneficiary?.text.toString() == "") beneficiary.bfyName =
            txtMemberName?.text.toString() else beneficiary.bfyName =
            edt_beneficiary?.text.toString()
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An empty or non-numeric ward number or age is sent as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiaries.add(0, beneficiary)
        val request = Request()
        // The list holds only the non-null beneficiary just added, so the cast to a list of
        // non-null Beneficiary holds.
        request.beneficiaries = beneficiaries as MutableList<Beneficiary>
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetailsList =
            ArrayList<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = "null"

        if (radio_yesBankAcc != null && radio_yesBankAcc!!.isChecked) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "Yes"
        }
        if (radio_noBankAcc != null && radio_noBankAcc!!.isChecked) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "No"
        }

        if (radio_yesDoc != null && radio_yesDoc!!.isChecked) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "Yes"
        }
        if (radio_noDoc != null && radio_noDoc!!.isChecked) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "No"
        }

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        otherDetailsList.add(2, otherDetails3)


        // Both builders send ranking as the string "false"; ranking is requested separately
        // through submitForRanking.
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the same request shape as addBeneficiaryRequest but marks the beneficiary as an edit.
     * For "editAndSave" the ids come from the application saved earlier in this screen
     * (idForRankOrEdit and memberData). For "update" they come from the first beneficiary of the
     * application passed to newInstance.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary?> =
            ArrayList()

        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        if (edt_beneficiary?.text.toString() == "") beneficiary.bfyName =
            txtMemberName?.text.toString() else beneficiary.bfyName =
            edt_beneficiary?.text.toString()


        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiary.edit = true
        beneficiaries.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiaries as MutableList<Beneficiary>
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetailsList =
            ArrayList<OtherDetails>()
        val otherDetails1 = OtherDetails()
        val otherDetails2 = OtherDetails()
        val otherDetails3 = OtherDetails()

        otherDetails1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails1.applMdValue = "null"

        if (radio_yesBankAcc != null && radio_yesBankAcc!!.isChecked) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "Yes"
        }
        if (radio_noBankAcc != null && radio_noBankAcc!!.isChecked) {
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "No"
        }

        if (radio_yesDoc != null && radio_yesDoc!!.isChecked) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "Yes"
        }
        if (radio_noDoc != null && radio_noDoc!!.isChecked) {
            otherDetails3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            otherDetails3.applMdValue = "No"
        }

        otherDetailsList.add(0, otherDetails1)
        otherDetailsList.add(1, otherDetails2)
        otherDetailsList.add(2, otherDetails3)

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList
        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        editAndUpdate(editBeneficiaryRequest, req)
    }


    /**
     * Saves a new application only when member id, shgId and entitlement id all parse as integers;
     * otherwise listApplications stays null and the error message is shown. On success it keeps
     * the new id, swaps Save and Add Request, and calls submitForRanking, which also navigates
     * back.
     */
    private fun addBeneficiary(request: AddBeneficiaryRequest) {
        if (isAdded) {
            var listApplications: EntitlementApplication? = null
            val entId = entitlements?.id.toString()
            val daoApp = EntitlementApplicationDao()
            memberData?.id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    entId.toIntOrNull()?.let { it2 ->
                        listApplications =
                            daoApp.addEntitlementRequest(
                                requireActivity(),
                                userDetails,
                                request,
                                it2,
                                it1, it
                            )
                    }
                }
            }
            if (listApplications != null) {
                idForRankOrEdit = listApplications!!.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                val msgBundleUtil = MsgBundleUtil()
                // Messages from MsgBundleUtil take priority; an empty string means no bundle text,
                // and the string resource is shown instead.
                val msg =
                    msgBundleUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                // A bundle message replaces the default toast. Ranking submission and navigating
                // back follow in either case.
                if (msg != "")
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()


            } else {
                val msgBundleUtil = MsgBundleUtil()
                val msg =
                    msgBundleUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg != "")
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }


            }
        }
    }

    /**
     * Picks the application and member ids by req and falls back to -1 when either is missing. The
     * edit runs only when entitlement id and shgId parse as integers. "update" ends with a message
     * and navigation back without ranking; any other req keeps the id, submits for ranking and
     * swaps the buttons.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
            var listApplications: EntitlementApplication? = null
            val id: Int
            val memId: Int

            if (req == "editAndSave") {
                // With editAndSave the target is the application created by addBeneficiary in this
                // screen, so a save must succeed before an edit can find it.
                id = idForRankOrEdit.toIntOrNull() ?: -1
                memId = memberData?.id?.toIntOrNull() ?: -1
            } else {
                id = applications?.id ?: -1
                memId = applications?.beneficiaries?.get(0)?.memId ?: -1
            }


            val entId = entitlements?.id
            val daoApp = EntitlementApplicationDao()
            if (entId != null) {
                entId.toIntOrNull()?.let { it1 ->
                    shgId.toIntOrNull()?.let { it2 ->
                        listApplications =
                            daoApp.editEntitlementRequest(
                                requireActivity(),
                                userDetails,
                                editRequest,
                                it1,
                                it2, memId, id
                            )
                    }
                }
            }
            // Except on editAndSave, the passed-in application is deleted once the edit call
            // returned a result. A failed edit shows the not-saved message and stops here.
            if (listApplications == null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val applicationId = applications?.id
            if (req != "editAndSave" && applicationId != null) daoApp.deleteEntitlementApplication(
                requireActivity(),
                userDetails,
                applicationId
            )
            if (req == "update") {
                val msgBundleUtil = MsgBundleUtil()
                val msg = msgBundleUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (msg != "")
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }


                val navigationManager = navigationManager
                navigationManager?.navigateBack()
            } else {
                // A failed edit has already stopped above, so this keeps the edited
                // application id for later edits and ranking submission.
                idForRankOrEdit = listApplications?.id.toString()
                val msgBundleUtil = MsgBundleUtil()
                val msg =
                    msgBundleUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "")
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()

                // These run after submitForRanking has already asked to navigate back, so they
                // only matter while this view is still shown.
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
            }
        }
    }

    /**
     * Submits the application whose id is in idForRankOrEdit. A non-numeric id skips the DAO call,
     * but the message and back navigation still run. Both save paths call this last.
     */
    private fun submitForRanking() {
        if (isAdded) {
            val daoR = EntitlementApplicationRankingDao()
            idForRankOrEdit.toIntOrNull()?.let { id ->
                daoR.submitForRanking(
                    requireActivity(),
                    id,
                    userDetails
                )
            }

            val msgBundleUtil = MsgBundleUtil()
            val msg =
                msgBundleUtil.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg != "")
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }

            val navigationManager = navigationManager
            navigationManager?.navigateBack()
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}
    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    /**
     * The adapter passes the row's DocCheckList. Its id and status replace the docList entry at
     * the same position, so the next request carries the user's choice for that row.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docDetails = data as DocCheckList
        val checkList = DocChecklist()
        checkList.ckId = docDetails.id
        checkList.ckCheckStatus = docDetails.status
        checkList.isVerified = true
        docList.set(position, checkList)
    }

    /**
     * The contract the host activity must implement; onAttach enforces it.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Mode and source records are static, so they are shared by every instance and outlive any one
     * fragment. A call only overwrites the fields for its own mode; a Members call, for instance,
     * leaves applications as an earlier Ranking call set it.
     */
    companion object {
        var applications: EntitlementApplication? = null
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var from: String? = null

        /**
         * Stores fromWhere and casts both data arguments for the mode. In Members mode data2 must
         * be a Members, and in Ranking mode an EntitlementApplication; any other type throws
         * ClassCastException. Any other fromWhere sets only from.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGEntitlementDPFragment {
            from = fromWhere
            if (from.equals("Members")) {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementDPFragment()
        }
    }
}
