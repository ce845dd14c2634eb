/*
 * Collects one beneficiary for an entitlement scheme and an SHG member, with a scheme-specific
 * document checklist, and stores it through local DAOs. newInstance fills the companion fields
 * with the scheme and either a member (mode "Members", a new entry) or an existing application
 * (mode "Ranking", an edit); that mode decides which buttons show and which save path runs.
 * onCreateView builds docList with one entry per checklist row and splits the rows into case
 * sublists whose radio buttons swap the RecyclerView adapter. A successful add is submitted for
 * ranking at once. An update deletes the opened application after the edit is stored. isSaved,
 * beneficiary and idForRankOrEdit carry state between saves.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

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
import android.widget.LinearLayout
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
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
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
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as click listener for the save, add-request and update buttons. It is also the
 * OnListItemCheckListener of each DocChecklistAdapter it creates, which is how checklist ticks
 * reach docList.
 */
class SHGEntitlementSbrNewSchemeFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {


    var btn_addRequest: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var checkbox_docCheck: CheckBox? = null
    private var db: VprpDatabaseHelper? = null
    var dialogAdapter: DocChecklistAdapter? = null
    var edt_age: EditText? = null
    var edt_beneficiary: EditText? = null
    var edt_beneficiary_labl: TextView? = null
    var edt_head: EditText? = null
    var edt_member: EditText? = null
    var edt_name: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    private var isDocCheked = false
    /**
     * True when a form field changed after beneficiary.memId was set by an add. The next Save then
     * takes the editAndSave path and edits the stored entry instead of adding another.
     */
    var isSaved = false
    private var layout_ll_cmhis_scheme: LinearLayout? = null
    private var layout_ll_msby_scheme: LinearLayout? = null
    /**
     * Full checklist for the scheme as read in onCreateView; the five case lists below are
     * filtered from it by document name.
     */
    var listDoc: List<DocCheckList>? = null
    var listDocDeathCase: List<DocCheckList>? = null
    var listDocDeathCaseHusband: List<DocCheckList>? = null
    var listDocEmpCase: List<DocCheckList>? = null
    var listDocGpCase: List<DocCheckList>? = null
    var listDocInjuryCase: List<DocCheckList>? = null
    /**
     * Host activity, used here only to set up the toolbar in onStart.
     */
    lateinit var mListener: FIListener
    var metaData: List<Metadata>? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var radio_beneficiary: RadioButton? = null
    var radio_death_case: RadioButton? = null
    var radio_death_case_husband: RadioButton? = null
    var radio_emp_case: RadioButton? = null
    var radio_gp_case: RadioButton? = null
    var radio_injusry_case: RadioButton? = null
    var radio_self: RadioButton? = null
    var recycler_doc: RecyclerView? = null
    lateinit var shgId: String
    /**
     * Header member name; also the fallback beneficiary name when the beneficiary field is empty.
     */
    var txtMemberName: TextView? = null
    var txt_scheme_title: TextView?=null
    lateinit var userDetails: UserDetails

    /**
     * Id of the application this screen stored last, kept as text; stays "" until an add or
     * editAndSave succeeds. Readers parse it with toIntOrNull, so "" gives null in
     * submitForRanking (the DAO call is skipped) and -1 in editAndUpdate.
     */
    var idForRankOrEdit:String=""
    /**
     * Reused across saves and filled by the request builders. It is replaced by a fresh
     * Beneficiary when a new entry starts, which clears memId and so stops the text watchers from
     * setting isSaved.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Parallel to the scheme's checklist by position: docCheck fills one placeholder per row and
     * onListItemChecked overwrites a slot. Every add or edit request sends this same list.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<DocChecklist> = ArrayList()
    var schemesList: MutableList<SchemesAccess> = ArrayList()

    interface FIListener:FragmentInteractionListener {

    }

    /**
     * Throws if the host does not implement FIListener, so the lateinit mListener is set whenever
     * attaching succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is FIListener){
            mListener = context
        }else{
            throw RuntimeException("${requireContext()} must implement FIListener");
        }
    }

    /**
     * Only "Members" and "Ranking" set a title; any other mode leaves the toolbar title as it was.
     */
    override fun onStart() {
        super.onStart()
        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true,1)
        if(from=="Members") {
            mListener?.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }else if(from =="Ranking"){
            mListener?.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }


    /**
     * Order matters here. txtMemberName must be found before initTopViewsAndValues writes to it.
     * userDetails and shgId must be read before initViews and docCheck pass them to DAO queries.
     * recycler_doc is found before setRadioButtonListeners, whose handlers put adapters on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_sbr_schemes, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(view)
        initViews(view)
        docCheck(view)
        initTopViewsAndValuesNew(view)

        // The list shows nothing until one of the case radio buttons is checked and setAdapter
        // runs.
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist) as RecyclerView?
        mlayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.setLayoutManager(mlayoutManager)
        recycler_doc?.setItemAnimator(DefaultItemAnimator())

        val daoObj = EntitlementDao()
        // entitlements?.id is put in a string template, so a null id is passed as the text "null".
        listDoc = daoObj.getDocCheckList(requireActivity(), "${entitlements?.id}",userDetails)
        manageDocList(listDoc)
        setRadioButtonListeners()

        return view

    }



/**
 * Picks the scheme by comparing entName with localized string resources, then keeps the checklist
 * rows whose trimmed ckDocName equals one of the case's document names. A row can fall in more
 * than one case. doc_lossGP is in both the death and injury lists, doc_claimForm in the injury and
 * death_case_husband lists, and doc_deathCertificate in the death and death_case_husband lists. A
 * null list or any other scheme name leaves both case layouts hidden and the sublists null, so the
 * case radios then do nothing.
 */
private fun manageDocList(listDoc: List<DocCheckList>?) {

  if(listDoc!=null){
      if(entitlements?.entName == getContext()?.getString(R.string.lbl_matri_shakti_bima_yojana))
      {
          // Shows the case group for this scheme and hides the other one.
          layout_ll_msby_scheme?.setVisibility(View.VISIBLE)
          layout_ll_cmhis_scheme?.setVisibility(View.GONE)
          listDocDeathCase = listDoc.filter { item ->
              item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_deathClaim)  ||
                   item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_deathCertificate)   ||
                   item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_lossGP)   ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_certificate_deputy_authority)
          }.toMutableList()
          listDocInjuryCase = listDoc.filter { item ->
              item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_noticeClaimant)  ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_claimForm)   ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_medicalCertificate)   ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_lossGP)
          }.toMutableList()

          listDocDeathCaseHusband = listDoc.filter { item ->
              item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_noticebyDeceased)  ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_claimForm)   ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_deathCertificate)

          }.toMutableList()
      }else if(entitlements?.entName == getContext()?.getString(R.string.lbl_chief_minister_health_insurance_scheme))
      {
          layout_ll_cmhis_scheme?.setVisibility(View.VISIBLE)
          layout_ll_msby_scheme?.setVisibility(View.GONE)
          listDocGpCase = listDoc.filter { item ->
              item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_prcCertificate)  ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.lbl_RationCard)

          }.toMutableList()

          listDocEmpCase = listDoc.filter { item ->
              item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_govtIssuedId)  ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_engaged_apoointment_Order) ||
                      item.ckDocName?.trim() ==getContext()?.getString(R.string.doc_proof_continuity_engaged)
          }.toMutableList()


      }
  }
}

    /**
     * Each handler acts only when its button becomes checked, not when it is unchecked, so each
     * selection builds one adapter. A case whose sublist is null leaves the previous adapter on
     * screen.
     */
    private fun setRadioButtonListeners() {

        radio_death_case?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                listDocDeathCase?.let { setAdapter(it) }
            }

            }
        radio_injusry_case?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                listDocInjuryCase?.let { setAdapter(it) }
            }
        }

        radio_death_case_husband?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                listDocDeathCaseHusband?.let { setAdapter(it) }
            }
        }

        radio_gp_case?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                listDocGpCase?.let { setAdapter(it) }
            }
        }

        radio_emp_case?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                listDocEmpCase?.let { setAdapter(it) }
            }
        }



    }

    /**
     * Shows the scheme name in the header and wires the header back arrow to the activity's back
     * handling.
     */
    private fun initTopViewsAndValuesNew(view: View) {

        val txtVoName: TextView = view.findViewById(R.id.txt_voName) as TextView
        val backBtn: ImageView = view.findViewById(R.id.backButton) as ImageView

        txtVoName.text= entitlements?.entName

        backBtn.setOnClickListener(View.OnClickListener {
            activity?.onBackPressed()
        })

    }

    /**
     * Ranking mode reads the first beneficiary of the opened application and expects that list to
     * be non-empty; Members mode reads memberData. Any other mode leaves both header fields as the
     * layout sets them.
     */
    private fun initTopViewsAndValues(root: View) {
        var txtMemId: TextView = root.findViewById(R.id.txt_memId) as TextView
        if (from == "Ranking") {
            // A null member name falls back to the literal "Member Name".
            txtMemberName?.let { it.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name" }
            // memId is written only when present, so a null id keeps the layout's text.
            applications?.memId?.let { txtMemId.text = it.toString() }
            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")

        }
        else if (from == "Members") {
                txtMemberName?.let { it.text = memberData?.memberName }
                txtMemId.text = memberData?.id
                Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id?.let { it }}")

            }
    }

    /**
     * Builds a new adapter for every case selection, with this fragment as its check listener. In
     * Ranking mode, initializeStatus receives the opened application's saved checklist.
     */
    private fun setAdapter(lisDoc: List<DocCheckList>) { // Create the custom adapter
        var listDoc=lisDoc
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter!!.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter

    }



    /**
     * Finds every form view, then fills them by mode. Ranking shows only Update and prefills from
     * the application's first beneficiary. Members shows Save and Add Request, prefills from
     * memberData and adds text watchers. It then checks earlier submitted applications for this
     * scheme and SHG that already name the member.
     */
    private fun initViews(root: View) {
        btn_submit= root.findViewById(R.id.btn_submit) as AppCompatButton?
        btn_save= root.findViewById(R.id.btn_save) as AppCompatButton?
        btn_addRequest= root.findViewById(R.id.btn_addRequest) as AppCompatButton?
        btn_update= root.findViewById(R.id.btn_update) as AppCompatButton?
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary) as EditText?
        edt_beneficiary_labl = root.findViewById(R.id.edt_beneficiary_labl) as TextView?
        edt_head = root.findViewById(R.id.edt_head) as EditText?
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg) as EditText?
        edt_number = root.findViewById(R.id.edt_number) as EditText?
        edt_name = root.findViewById(R.id.edt_name) as EditText?
        edt_age = root.findViewById(R.id.edt_age) as EditText?
        radio_self = root.findViewById(R.id.radio_self) as RadioButton?
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary) as RadioButton?
        checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck) as CheckBox?
        layout_ll_msby_scheme = root.findViewById(R.id.layout_ll_msby_scheme) as LinearLayout?
        layout_ll_cmhis_scheme= root.findViewById(R.id.layout_ll_cmhis_scheme) as LinearLayout?
        layout_ll_msby_scheme?.setVisibility(View.GONE)
        layout_ll_cmhis_scheme?.setVisibility(View.GONE)



        radio_death_case= root.findViewById(R.id.death_case) as RadioButton?
        radio_injusry_case= root.findViewById(R.id.injury_case) as RadioButton?
        radio_death_case_husband = root.findViewById(R.id.death_case_husband) as RadioButton?
        radio_gp_case = root.findViewById(R.id.gp_case) as RadioButton?
        radio_emp_case=root.findViewById(R.id.emp_case) as RadioButton?

        txt_scheme_title?.setText(entitlements?.entName)


        btn_save?.setOnClickListener(this);
        btn_addRequest?.setOnClickListener(this);
        btn_update?.setOnClickListener(this);
        getMetaData_2();
        // The self and beneficiary listeners are attached here, before the mode branch below sets
        // the radio states. Any setChecked below that changes a state therefore runs a listener
        // too. For example, checking radio_beneficiary empties head and age in Members mode.
        setSelfAndBeneficiaryChecks();

        if (from == "Ranking") {
            btn_save?.setVisibility(View.GONE)
            btn_addRequest?.setVisibility(View.GONE)
            btn_update?.setVisibility(View.VISIBLE)

            // "vo_count" is read as a String and compared with "0" lexicographically. "3" or "12"
            // greys out and disables Update, while "0" or "" keeps it green and enabled. A missing
            // value skips both branches and leaves the button as the layout styles it.
            VprpPreference.getInstance()?.getString(context, "vo_count")?.let {
                if (it > "0") {
                    btn_update?.setBackgroundResource(R.drawable.square_button);
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE);
                    btn_update?.setEnabled(false);
                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button);
                    val green = ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_update?.setBackgroundTintList(ColorStateList.valueOf(green))
                    btn_update?.setTextColor(Color.WHITE);
                    btn_update?.setEnabled(true);
                }
            }

            // Ward number and age pass through string templates, so a null value shows as the text
            // "null"; on save, toIntOrNull turns it back into null.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText("${applications?.beneficiaries?.get(0)?.bfyWardNo}")
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            // Only one of the two radio buttons stays visible, so a Ranking edit cannot switch
            // between self and beneficiary. When bfyIsAMember is null, both stay as
            // setSelfAndBeneficiaryChecks left them, with self checked.
            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.setChecked(true)
                    radio_self?.setVisibility(View.VISIBLE)
                    radio_beneficiary?.setChecked(false)
                    radio_beneficiary?.setVisibility(View.GONE)
                } else {
                    radio_self?.setChecked(false)
                    radio_self?.setVisibility(View.GONE)
                    radio_beneficiary?.setChecked(true)
                    radio_beneficiary?.setVisibility(View.VISIBLE)
                }
            }
        } else {


                // The household head can arrive as the text "null"; that is treated like a missing
                // value and shown as empty.
                if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                    edt_head?.setText(memberData?.gethHhead()?.toString())
                } else {
                    edt_head?.setText("")
                }


            // An age of 0 counts as unknown and leaves the field as it is.
            if (memberData?.age != null && memberData?.age != 0) {
                edt_age?.setText(memberData?.age?.toString())
            }
            if (memberData?.memberName != null) {
                edt_nameOfShg?.setText(memberData?.memberName)
            }

            btn_save?.setVisibility(View.VISIBLE)
            btn_addRequest?.setVisibility(View.VISIBLE)
            btn_update?.setVisibility(View.GONE)

            // New entries start with Save enabled and Add Request disabled; Add Request turns on
            // only after a save succeeds.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)

            // Watchers are added only on the Members path; each !! here needs that field to exist
            // in the layout.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_age!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_beneficiary!!)
        }

        // Fetches this SHG's submitted applications for the scheme. The result is null when either
        // id is not numeric, which skips the name check below.
        val id: String? = entitlements?.id
        val daoApplication = EntitlementApplicationDao()
        val entitlementApplications: List<EntitlementApplication>? =
            id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    daoApplication.getEntitlementApplicationsSubmitted(
                        requireActivity(),
                        userDetails,
                        it,
                        it1,
                        0,
                        false
                    )
                }
            }

        // Process the retrieved EntitlementApplication data
        entitlementApplications?.takeIf { from == "Members" }?.forEach { application ->
            // Check if the name exists

            application.beneficiaries?.forEach { beneficiaryNew ->
                Log.d(
                    "chekcingName",
                    "gdd${beneficiaryNew?.bfyName} ${memberData?.memberName}"
                )
                // A name match, by bfyName or by the linked member name, turns the form into a new
                // beneficiary entry: the ward fields are cleared, the beneficiary radio is checked
                // and self is hidden. isSaved and beneficiary are reset after the setText and
                // setChecked calls because those calls run the text watchers and radio listeners
                // first.
                if (beneficiaryNew?.bfyName == memberData?.memberName || beneficiaryNew?.member?.memberName == memberData?.memberName) {
                    clearForm()
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)


                    radio_beneficiary?.setChecked(true)
                    radio_self?.setChecked(false)
                    radio_self?.setVisibility(View.GONE)
                    isSaved = false
                    beneficiary = Beneficiary()
                }
            }
        }
    }

    /**
     * Skipped when the fragment is not attached.
     */
    private fun getMetaData_2() {
        if (isAdded()) {
            val daoObj = EntitlementDao()
            metaData = daoObj.getMetaDataList(requireActivity(), "${entitlements?.id}",userDetails)
        }
    }

    /**
     * Marks the form as changed only after beneficiary.memId was set by an add request, so edits
     * before the first save change no state. setText calls from code also fire these watchers,
     * which is why callers that start a new entry reset isSaved after clearing fields.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary?.memId != null) {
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
     * The enabled state uses a green background tint and the disabled state a grey background
     * colour; both keep white text on square_button.
     */
    private fun enableDisableSaveButton(status: Boolean) {
        if (status) {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            val green = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.setBackgroundTintList(ColorStateList.valueOf(green))
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(true);
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(false);
        }
    }

    private fun enableDisableAddRequestButton(status: Boolean) {
        if (status) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            val green = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_addRequest?.setBackgroundTintList(ColorStateList.valueOf(green))
            btn_addRequest?.setTextColor(Color.WHITE);
            btn_addRequest?.setEnabled(true);
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE);
            btn_addRequest?.setEnabled(false);
        }




    }


    /**
     * Uses round drawables instead of the tint used by Save and Add Request; disabled text is
     * light grey.
     */
    private fun enableDisableSubmitButton(status: Boolean) {
        if (status) {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.setEnabled(true)
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.setEnabled(false)
        }
    }


    /**
     * Clears only ward number, ward name and beneficiary name; household head, age and SHG member
     * name stay for the next entry.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_beneficiary?.setText("")
    }

    /**
     * Sets the default state: self checked, with the beneficiary name field and its label hidden.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.setChecked(true)
        radio_beneficiary?.setChecked(false)
        edt_member?.setVisibility(View.VISIBLE)
        edt_beneficiary?.setVisibility(View.GONE)
        edt_beneficiary_labl?.setVisibility(View.GONE)
        // Choosing self hides the beneficiary name field, unticks the doc checkbox and refills
        // head and age from the current mode's source.
        radio_self?.setOnCheckedChangeListener{  buttonView: CompoundButton?, isChecked: Boolean ->
            if(isChecked){
                edt_member?.setVisibility(View.VISIBLE)
                edt_beneficiary?.setVisibility(View.GONE)
                edt_beneficiary_labl?.setVisibility(View.GONE)
                checkbox_docCheck?.setChecked(false)
                isDocCheked = false

                if (from == "Ranking") {
                    edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
                   edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)

                } else {
                    if (memberData?.gethHhead() != null && memberData?.gethHhead() != "null") {
                        edt_head?.setText(memberData?.gethHhead()?.toString())
                    } else {
                        edt_head?.setText("")
                    }

                    if (memberData?.age != null && memberData?.age != 0) {
                        edt_age?.setText(memberData?.age?.toString())
                    }
                }
            }
        }

        // Choosing beneficiary shows the name field. In Members mode, head and age are emptied. A
        // fresh beneficiary replaces the old one, so the next Save adds a new entry instead of
        // editing.
        radio_beneficiary?.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                edt_beneficiary?.setVisibility(View.VISIBLE)
                edt_beneficiary_labl?.setVisibility(View.VISIBLE)
                edt_member?.setVisibility(View.GONE)
                checkbox_docCheck?.setChecked(false)
                isDocCheked = false

                if (from == "Ranking") {
                    edt_age?.setText("${applications?.beneficiaries?.get(0)?.bfyAge}")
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
     * Builds docList with one placeholder per checklist row (ckId 0, status 0, verified true), so
     * onListItemChecked can set any slot by position. In Ranking mode, the opened application's
     * saved ids and statuses are copied in by index, with entry i going to slot i. The doc
     * checkbox is hidden in every mode.
     */
    private fun docCheck(root: View) {

        if(isAdded()) {
            val txtDocCheck: TextView = root.findViewById(R.id.txt_docCheck) as TextView
            val daoObj = EntitlementDao()
            val docCheckList = daoObj.getDocCheckList(requireActivity(), "${entitlements?.id}",userDetails)

            docList = ArrayList();
            for (i in 0 until (docCheckList?.size ?: 0)) {
                val docChecklist = DocChecklist();
                docChecklist.isVerified = true;
                docChecklist.ckCheckStatus = 0;
                docChecklist.ckId = 0;
                docList.add(i, docChecklist);
            }

            if (from == "Ranking") {
                checkbox_docCheck?.setVisibility(View.GONE)
                for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                    // ckId arrives as text; a non-numeric value becomes null in both the checklist
                    // row and the docList slot.
                    docCheckList?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull();
                    docCheckList?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus;
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            } else if (from == "Ranking") {
                checkbox_docCheck?.setVisibility(View.GONE)
                for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                    docCheckList?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull();
                    docCheckList?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus;
                }
            } else {
                checkbox_docCheck?.setVisibility(View.GONE)
            }
        }
    }

 
    /**
     * Ignored when the fragment is detached; clicks on any other view fall through to the empty
     * branch.
     */
    override fun onClick(view: View?) {
        if(isAdded()) {
            when (view?.getId()) {
                // After a change to a stored entry (isSaved), Save edits that entry; otherwise it
                // adds a new one.
                R.id.btn_save ->if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }

                // Starts another beneficiary for the same member in beneficiary mode. isSaved and
                // beneficiary are reset last because clearForm and setChecked run the watchers and
                // listeners, which could set isSaved again.
                R.id.btn_addRequest -> {
                    clearForm()
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    radio_beneficiary?.setChecked(true)
                    radio_self?.setChecked(false)
                    radio_self?.setVisibility(View.GONE)
                    isSaved = false
                    beneficiary = Beneficiary()
                }
                R.id.btn_update -> validateViews("update")
                else -> {}
            }
        }
    }

    /**
     * The beneficiary name is required only while its field is visible; the SHG member name is
     * always required. When both checks pass, Members mode builds an add request, Ranking mode
     * builds an edit request, and any other mode does nothing.
     */
    private fun validateViews(req: String){
        if(isAdded()) {
            if (edt_beneficiary?.getVisibility() == View.VISIBLE){
                if ("${edt_beneficiary?.text}" == "") {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT).show();
                    return
                }
            }

            if ("${edt_nameOfShg?.text}" == "") {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_nameOfShgMem), Toast.LENGTH_SHORT).show();
            } else if (isAdded()) {
                if (from == "Members") {
                    addBeneficiaryRequest(req);
                } else if (from == "Ranking") {
                    editBeneficiaryRequest(req);
                }
            }
        }
    }


    /**
     * The beneficiary name falls back to the header member name when its field is empty. Ward
     * number and age go through toIntOrNull, so "34" becomes 34 and "" or "3a" becomes null. The
     * request carries a single beneficiary plus docList, with voRequest false and ranking set to
     * the string "false".
     */
    private fun addBeneficiaryRequest(req: String) {
        var beneficiaries: MutableList<Beneficiary> = ArrayList();
        beneficiary.memId = memberData?.id?.toIntOrNull()

        if ("${edt_beneficiary?.text}" == "" ) {
            beneficiary.bfyName = "${txtMemberName?.text}";
        } else {
            beneficiary.bfyName = "${edt_beneficiary?.text}";
        }
        beneficiary.memberName = "${edt_nameOfShg?.text}";
        beneficiary.bfyHhHead = "${edt_head?.text}";
        beneficiary.bfyWardName = "${edt_name?.text}";
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull();
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull();
        beneficiary.forSelf = radio_self?.isChecked;
        beneficiaries?.add(0, beneficiary);


        var request = Request()
        request.beneficiaries = beneficiaries
        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.docCheckList = docList


        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        // On the Members path, editAndSave stores the change through the edit request.
        if (req != "editAndSave") {
            addBeneficiary(addRequest)
        } else {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * editAndSave targets the entry this screen stored last (idForRankOrEdit) under memberData;
     * any other req targets the opened application's first beneficiary. edit is set to true, and
     * unlike the add request no ranking value is set.
     */
    private fun editBeneficiaryRequest(req: String) {
        var beneficiaries: MutableList<Beneficiary> = ArrayList();
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        if("${edt_beneficiary?.text}" == "" ){
            beneficiary.bfyName ="${txtMemberName?.text}";
        }else{
            beneficiary.bfyName = "${edt_beneficiary?.text}";
        }

        beneficiary.memberName = "${edt_nameOfShg?.text}";
        beneficiary.bfyHhHead = "${edt_head?.text}";
        beneficiary.bfyWardName = "${edt_name?.text}";
        beneficiary.bfyWardNo = "${edt_number?.text}".toIntOrNull();
        beneficiary.bfyAge = "${edt_age?.text}".toIntOrNull();
        beneficiary.forSelf = radio_self?.isChecked;
        beneficiary.edit = true;
        beneficiaries?.add(0, beneficiary)
        var request = Request()
        request.beneficiaries = beneficiaries
        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.docCheckList = docList
        val editRequest = AddBeneficiaryRequest()
        editRequest.request = request

        editAndUpdate(editRequest, req)
    }


    /**
     * The DAO call runs only when the member id, scheme id and shgId all parse as Int. Otherwise,
     * or when the DAO returns null, the error toast shows. Each message is looked up by key in the
     * message bundle and falls back to a string resource when the lookup returns "".
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if(isAdded()) {
            val id: String? = entitlements?.id

            val dao = EntitlementApplicationDao()
            val application = memberData?.id?.toIntOrNull()?.let {
                id?.toIntOrNull()?.let { it1 ->
                    shgId.toIntOrNull()?.let { it2 ->
                        dao.addEntitlementRequest(requireActivity(), userDetails,addRequest,
                            it1,
                            it2,
                            it
                        )
                    }
                }
            }


            if (application != null) {
                // Kept for the submitForRanking call just below and for a later editAndSave of
                // this entry.
                idForRankOrEdit= "${application.id}"
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                val msg:String= MsgBundleUtil().getMsgFromBundle(requireActivity(),"msg.benificiary.add.success")
                if(msg!="") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show();
                }
                // A successful add is submitted for ranking at once, and submitForRanking then
                // navigates back.
                submitForRanking()
            } else {
              val msg:String= MsgBundleUtil().getMsgFromBundle(requireActivity(),"msg.benificiary.add.error")
                if(msg!="") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
    }

    /**
     * Works out which application and member to edit. editAndSave uses the last stored id (-1 when
     * it is not numeric, so idForRankOrEdit "" gives applId -1) and memberData's id. Other
     * requests use the opened application and its first beneficiary, with 0 when either is
     * missing.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest,req:String) {
        if(isAdded()) {
            var applId: Int= 0;
            var memId: Int=0;

             if (req == "editAndSave") {
                applId = idForRankOrEdit.toIntOrNull() ?: -1 ;
                memId =  memberData?.id?.toIntOrNull() ?: 0 ;
            } else {
                applId = applications?.id ?: 0
                memId =  applications?.beneficiaries?.get(0)?.memId ?: 0
            }


            val id: String? = entitlements?.id
            val dao = EntitlementApplicationDao()
            // Null when the scheme id or shgId is not numeric, which is then handled like a failed
            // edit.
            val application = id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    dao.editEntitlementRequest(requireActivity(), userDetails,editRequest,
                        it,
                        it1,
                        memId,
                        applId
                    )
                }
            }
            // A failed edit shows the not-saved message and keeps the opened application.
            if (application == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // After an edit, the application that opened this screen is deleted by its id. Nothing
            // is deleted on editAndSave or when applications is null.
            if (req != "editAndSave") applications?.id?.let { dao.deleteEntitlementApplication(requireActivity(), userDetails,it) }

            // "update" comes from the Update button, which shows only in Ranking mode. When a
            // bundle message exists, the screen goes straight back; otherwise the fallback text
            // shows and the entry is submitted for ranking.
            if (req == "update") {
                val msg:String= MsgBundleUtil().getMsgFromBundle(requireActivity(),"msg.benificiary.update.success")
                if(msg!="") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
                    getNavigationManager()?.navigateBack();
                }else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show();
                    // submitForRanking navigates back itself.
                    submitForRanking()
                }

            } else {
                // Reached for any request other than update, which on the Members path is
                // editAndSave. The edited entry's id becomes the new idForRankOrEdit, and the
                // buttons return to the saved state: Save off, Add Request on.
                idForRankOrEdit= "${application?.id}"
                val msg:String= MsgBundleUtil().getMsgFromBundle(requireActivity(),"msg.benificiary.add.success")
                if(msg!="") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show();
                }
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
            }
        }
    }


    /**
     * Marks the stored application for ranking by idForRankOrEdit. A non-numeric id skips the DAO
     * call, while the toast and back navigation run either way.
     */
    private fun submitForRanking() {
        if(isAdded()){
            val daoObject = EntitlementApplicationRankingDao()
            idForRankOrEdit.toIntOrNull()?.let { daoObject.submitForRanking(requireActivity(), it,userDetails) }
            val msg:String= MsgBundleUtil().getMsgFromBundle(requireActivity(),"msg.ranking.submit.success")
            if(msg!="") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();

            }else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show();
            }
           getNavigationManager()?.navigateBack();
        }
    }


    /**
     * These fields are static and shared by every instance, and they keep their values after the
     * fragment is gone. newInstance in Members mode does not clear applications, nor does Ranking
     * mode clear memberData, so the other mode's field may hold data from an earlier screen.
     */
    companion object{
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from:String? = null
        /**
         * Sets the companion state before the fragment exists. The casts throw ClassCastException
         * when data or data2 has the wrong type for the mode. Any other fromWhere sets only from.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementSbrNewSchemeFragment {
            from = fromWhere
            if(from=="Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            }else if(from=="Ranking"){
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementSbrNewSchemeFragment()
        }
    }

    /**
     * Replaces the docList slot at the adapter's position with the row's id and status, marked
     * verified. The checked argument is not read.
     */
    override fun onListItemChecked(itemId: Int,data: kotlin.Any?, position: Int, checked: String) {
        val docCheckList= data as DocCheckList
        val docChecklist = DocChecklist();
        docChecklist.ckId = docCheckList.id;
        docChecklist.ckCheckStatus = docCheckList.status;
        docChecklist.isVerified = true;
        docList.set(position, docChecklist);
    }

    /**
     * Required by the listener interfaces; long clicks and selections do nothing here.
     */
    override fun onListItemLongCLickListner(itemId: Int,data: kotlin.Any) {}

    override fun onListItemLongClickListener(itemId :Int,data: kotlin.Any?, position: Int,checked : Boolean) {}

    override fun onListItemSelected(itemId :Int,data: kotlin.Any) {}

}
