/*
 * Shows a form for one beneficiary of an entitlement scheme, in add ("Entitlements"), edit
 * ("Ranking") or view ("View") mode as chosen by the mode string that newInstance stores.
 * onCreateView loads the scheme's document checklist and splits it into per-case lists. Each case
 * radio button puts its list in the recycler, and check events there overwrite slots of docList
 * through onListItemChecked. Save and update run validateViews, which builds an
 * AddBeneficiaryRequest from the text fields and docList and writes it through
 * EntitlementApplicationDao. The saved record's id is kept in idForRankOrEdit so that a later edit
 * or submitForRanking reaches the same application, and the companion fields, beneficiary, isSaved
 * and idForRankOrEdit are the state these steps share.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlements

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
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
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.showNonShgListDialogEnt

import java.util.ArrayList
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class VOEntitlementSbrNewSchemeFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Host activity, set in onAttach. onStart drives the toolbar through it, so it must be set
     * before onStart runs.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * userDetails and voId are filled in onCreateView before docCheck and the DAO calls read them.
     * Reading either one earlier throws, as they are lateinit.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String

    // Views
    var txt_scheme_title : TextView ?= null
    var recycler_doc : RecyclerView ?= null
    var dialogAdapter : DocChecklistAdapter? = null
    /**
     * Full checklist from EntitlementDao for the current entitlement id. It feeds manageDocList
     * and gives the slot index used in onListItemChecked.
     */
    var listDoc :List<DocCheckList>? = null
    /**
     * Per-case subsets of listDoc built by manageDocList. The first three belong to the first
     * scheme branch and the last two to the second; any left null make their radio button show
     * nothing.
     */
    var listDocDeathCase :MutableList<DocCheckList>? = null
    var listDocInjuryCase :MutableList<DocCheckList>? = null
    var listDocDeathCaseHusband :MutableList<DocCheckList>? = null
    var listDocGpCase :MutableList<DocCheckList>? = null
    var listDocEmpCase :MutableList<DocCheckList>? = null
    /**
     * Reused for every save. A non-null bfyName, set by addBeneficiaryRequest or
     * editBeneficiaryRequest, tells the text watchers that a saved form is now being edited. The
     * add-request button swaps in a fresh one.
     */
    var beneficiary : Beneficiary = Beneficiary()
    // Buttons
    var btn_submit : AppCompatButton?  = null
    var btn_save : AppCompatButton?  = null
    var btn_addRequest : AppCompatButton?  = null
    var btn_update : AppCompatButton?  = null

    // Layouts and UI Components
    private var layout_ll_msby_scheme: LinearLayout? = null
    private var layout_ll_cmhis_scheme: LinearLayout? = null
    var edt_beneficiary: EditText? = null
    var edt_head: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_number: EditText? = null
    var edt_member: EditText? = null
    var edt_ward_name: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null

    // MSBY RadioButtons
    var radio_death_case: RadioButton? = null
    var radio_injusry_case: RadioButton? = null
    var radio_death_case_husband: RadioButton? = null

    // CMHIS RadioButtons
    var radio_gp_case: RadioButton? = null
    var radio_emp_case: RadioButton? = null

    // Overlay
    private var clickableOverlay: FrameLayout? = null

    // Form state
    var isDocCheked : Boolean = false
    /**
     * Becomes true when a field changes after a save. btn_save then takes the "editAndSave" path,
     * which edits the record in idForRankOrEdit instead of inserting another.
     */
    var isSaved : Boolean = false
    /**
     * Id text of the record last saved in add mode. It is empty until then, so submitForRanking
     * makes no DAO call before the first save.
     */
    var idForRankOrEdit : String= ""
    /**
     * One entry per document of the mediator checklist, built in docCheck. Both request builders
     * hand this same list object to the DAO, so later checks change what the next save sends.
     */
    var  docList : MutableList<DocChecklist> = mutableListOf()
    var docListEdit : List<DocChecklist> = mutableListOf()

    /**
     * Mode and data live in the companion, so they are shared by every instance and any later
     * newInstance call replaces them. A fragment made by its constructor alone sees whatever the
     * last call left.
     */
    companion object {
        var entitlements : Entitlements? = null
        var applications : EntitlementApplication? = null
        var from : String? = null

        // data must be a non-null Entitlements in every mode, and outside "Entitlements" data2
        // must be a non-null EntitlementApplication; otherwise the cast throws. In "Entitlements"
        // mode applications keeps the value from any earlier call.
        fun newInstance(fromWhere:String, data : Any?,data2 : Any?): VOEntitlementSbrNewSchemeFragment {
            from = fromWhere
            if (from == "Entitlements") {
                entitlements = data as Entitlements
            }else{
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOEntitlementSbrNewSchemeFragment()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener makes attach throw, so the failure shows up
        // here and not later in onStart.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // Title by mode: "Entitlements" gives the add title, "Ranking" the edit title, and any
        // other value, "View" included, the view title.
        if (from == "Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }else if(from == "Ranking"){
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }else{
            mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
        }
    }
    /**
     * The order of steps matters. edt_member and edt_ward_name are found here rather than in
     * initViews, which fills them in edit and view modes and attaches a watcher to edt_member.
     * userDetails is set before the checklist load and docCheck read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_sbr_schemes, container, false)
            recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
            mlayoutManager = LinearLayoutManager(requireActivity())
            edt_member = view.findViewById(R.id.edt_member)
            edt_ward_name = view.findViewById(R.id.edt_ward_name)
            recycler_doc?.hasFixedSize()
            recycler_doc?.setLayoutManager(mlayoutManager)
            recycler_doc?.setItemAnimator(DefaultItemAnimator())
            userDetails = getUserDetails()
            voId = getVoId()
            // entitlements?.id.toString() yields the text "null" when no entitlement is set.
            listDoc = EntitlementDao().getDocCheckList(requireActivity(),entitlements?.id.toString(),userDetails)
        initViews(view)

        docCheck(view)
        // Must follow initViews, because it reveals a scheme layout that initViews has just
        // hidden.
        manageDocList(listDoc)
        // Listeners are attached to the already-built case lists. The recycler stays empty until
        // the user picks a case.
        setRadioButtonListeners()
        return view
    }

    // Splits the scheme's checklist into the document sets of each claim case.
    private fun manageDocList(listDoc: List<DocCheckList>?) {
        if (listDoc != null) {
                // Only two scheme names are handled, matched against localized string resources.
                // Any other entName leaves both layouts hidden and all case lists null.
                if (entitlements?.entName == context?.getString(R.string.lbl_matri_shakti_bima_yojana)) {
                    layout_ll_msby_scheme?.visibility = View.VISIBLE
                    layout_ll_cmhis_scheme?.visibility = View.GONE
                        // Each case keeps the documents whose trimmed name equals one of its
                        // resource strings, so one document can land in several cases. For
                        // example, doc_deathCertificate is in both death lists, doc_lossGP is in
                        // the death and injury lists, and doc_claimForm is in the injury and
                        // husband lists.
                        listDocDeathCase = listDoc.filter {
                            val value = it.ckDocName?.trim()
                            value == context?.getString(R.string.doc_deathClaim) || value == context?.getString(R.string.doc_deathCertificate) || value == context?.getString(R.string.doc_lossGP) || value == context?.getString(R.string.doc_certificate_deputy_authority)
                        }.toMutableList()

                    listDocInjuryCase = listDoc.filter {
                        val value = it.ckDocName?.trim()
                        value == context?.getString(R.string.doc_noticeClaimant) || value == context?.getString(R.string.doc_claimForm) || value == context?.getString(R.string.doc_medicalCertificate) || value == context?.getString(R.string.doc_lossGP)
                    }.toMutableList()

                    listDocDeathCaseHusband = listDoc.filter {
                        val value = it.ckDocName?.trim()
                        value == context?.getString(R.string.doc_noticebyDeceased) || value == context?.getString(R.string.doc_claimForm) || value == context?.getString(R.string.doc_deathCertificate)
                    }.toMutableList()


                } else if (entitlements?.entName == context?.getString(R.string.lbl_chief_minister_health_insurance_scheme)) {
                    layout_ll_cmhis_scheme?.visibility = View.VISIBLE
                    layout_ll_msby_scheme?.visibility = View.GONE
                        // The second scheme is split into its two cases the same way.
                        listDocGpCase = listDoc.filter {
                            val v = it.ckDocName?.trim()
                            v == context?.getString(R.string.doc_prcCertificate) || v == context?.getString(R.string.lbl_RationCard)
                        }.toMutableList()

                        listDocEmpCase = listDoc.filter {
                            val v = it.ckDocName?.trim()
                            v == context?.getString(R.string.doc_govtIssuedId) || v == context?.getString(R.string.doc_engaged_apoointment_Order) || v == context?.getString(R.string.doc_proof_continuity_engaged)
                        }.toMutableList()

                }

        }
    }

    private fun setRadioButtonListeners() {
        // Only a change to checked swaps the adapter. The unchecking event of the previous button
        // arrives with false and is ignored, so the recycler shows the last case picked.
        radio_death_case?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listDocDeathCase?.let { setAdapter(it) }
        }
        radio_injusry_case?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listDocInjuryCase?.let { setAdapter(it) }
        }
        radio_death_case_husband?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listDocDeathCaseHusband?.let { setAdapter(it) }
        }
        radio_gp_case?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listDocGpCase?.let { setAdapter(it) }
        }
        radio_emp_case?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) listDocEmpCase?.let { setAdapter(it) }
        }
    }

    /**
     * A new adapter is built on every case change, so checks made in another case's list are not
     * shown again. docList still holds them. In "Ranking" mode the adapter is seeded with the
     * opened application's saved checklist.
     */
    private fun setAdapter(listDoc:  List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this@VOEntitlementSbrNewSchemeFragment)
        if (from == "Ranking"){
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.setAdapter(dialogAdapter)
    }

    /**
     * Sets button visibility per mode. For edit and view it fills the fields from the first
     * beneficiary of the application, so a non-null applications.beneficiaries must hold at least
     * one entry or get(0) throws.
     */
    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        btn_addRequest = view.findViewById(R.id.btn_addRequest)
        btn_update = view.findViewById(R.id.btn_update)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = view.findViewById(R.id.edt_beneficiary)
        edt_head = view.findViewById(R.id.edt_head)
        edt_nameOfShg = view.findViewById(R.id.edt_nameOfShg)
        edt_number = view.findViewById(R.id.edt_number)
        edt_name = view.findViewById(R.id.edt_name)
        edt_age = view.findViewById(R.id.edt_age)
        radio_self = view.findViewById(R.id.radio_self)
        radio_beneficiary = view.findViewById(R.id.radio_beneficiary)
        clickableOverlay = view.findViewById(R.id.clickableOverlay)
        (clickableOverlay as FrameLayout).setOnClickListener(this)
        txt_scheme_title?.setText(entitlements?.entName)
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        layout_ll_msby_scheme = view.findViewById(R.id.layout_ll_msby_scheme)
        layout_ll_cmhis_scheme = view.findViewById(R.id.layout_ll_cmhis_scheme)
        layout_ll_msby_scheme?.visibility = View.GONE
        layout_ll_cmhis_scheme?.visibility = View.GONE
        radio_death_case = view.findViewById(R.id.death_case)
        radio_injusry_case = view.findViewById(R.id.injury_case)
        radio_death_case_husband = view.findViewById(R.id.death_case_husband)
        radio_gp_case = view.findViewById(R.id.gp_case)
        radio_emp_case = view.findViewById(R.id.emp_case)
        if (from == "Ranking"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // Compared as text, not as a number. Any value that sorts after "0", such as "3",
            // greys out and disables update, while "0" itself enables it. With no stored value the
            // button keeps its layout state.
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                if (gpCount.compareTo("0") > 0) {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.isEnabled = false
                }else{
                    btn_update?.setBackgroundResource(R.drawable.round_button_blue)
                    btn_update?.isEnabled = true
                }
            }
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            // A null ward number or age becomes the text "null" here. validateViews would then
            // read that age as 0 and reject it.
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
        }
        else if (from == "View"){
            // View mode shows only submit, which onClick turns into a plain navigate-back.
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            edt_member?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_ward_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
        }else{
            // Add mode, and any mode other than the two above: save is on, while add-request and
            // submit stay off until a save succeeds. edt_ward_name gets no watcher.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            textChangeCaptures(edt_member)
            textChangeCaptures(edt_head)
            textChangeCaptures(edt_age)
            textChangeCaptures(edt_nameOfShg)
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_beneficiary)
        }
    }

    /**
     * The watcher acts only after a save has put a name into beneficiary; before that, typing
     * leaves the buttons alone. After a save, any change requires another save before submit or
     * add-request are enabled again.
     */
    private fun textChangeCaptures(edt_member: EditText?) {
        edt_member?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {

                // Fires on every keystroke and also on programmatic setText, for instance when
                // fields are refilled in code.
                if (beneficiary.bfyName!=null){
                    isSaved=true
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
     * The enabled state tints the square background, and the disabled state replaces it with a
     * flat grey colour.
     */
    private fun enableDisableSaveButton(enabled: Boolean) {
        if (enabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.backgroundTintList = ColorStateList.valueOf(color)
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }
    private fun enableDisableAddRequestButton(enabled: Boolean) {
        if (enabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.BLACK)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setTextColor(Color.LTGRAY)
            btn_addRequest?.isEnabled = false
        }
    }
    private fun enableDisableSubmitButton(enabled: Boolean) {
        if (enabled) {
            // The enabled submit gets the round blue background; the disabled one keeps the square
            // background with grey text.
            btn_submit?.setBackgroundResource(R.drawable.round_button_blue)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled = true
        } else {
            btn_submit?.setBackgroundResource(R.drawable.square_button)
            btn_submit?.setTextColor(resources.getColor(R.color.grey_next_btn))
            btn_submit?.isEnabled = false
        }
    }

    /**
     * Only the ward number and edt_name are cleared. Member, head, ward name and age keep their
     * text for the next request.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
    }

    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE

        radio_self?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
            }
        }
        radio_beneficiary?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                if (from == "Ranking"){
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }else{
                    edt_head?.setText("")
                    edt_age?.setText("")
                }

                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved=false
                beneficiary= Beneficiary()
            }
        }
    }


    /**
     * docList gets one default entry per checklist document: verified, status 0 and id 0.
     * onListItemChecked later replaces entries by the document's place in the full checklist.
     */
    private fun docCheck(view: View) {
        // The checklist here comes from VOEntMediator with the downloaded response, a separate
        // load from listDoc. docList is sized by this one.
        val txt_docCheck = view.findViewById<TextView>(R.id.txt_docCheck)
        val chekcbox_docCheck = view.findViewById<CheckBox>(R.id.checkbox_docCheck)
        val docCheckList = VOEntMediator().getDocCheckList(
            requireActivity(), entitlements?.id.toString(), userDetails,
            DownloadHolder.getDownloadResponse()
        )
        // One unchecked entry per checklist document
        docList = mutableListOf()
        if (docCheckList != null) {
            for (i in docCheckList.indices) {
                val docChecklist =  com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist()
                docChecklist.isVerified = true
                docChecklist.ckCheckStatus = 0
                docChecklist.ckId = 0
                docList.add(i, docChecklist)
            }
        }
        if (from == "View") {
            chekcbox_docCheck.setVisibility(View.GONE)
            val docChecks: List<ApplicationDocCheckList>? = applications?.docCheckList
            if (docChecks != null) {
                // Saved checks are copied by position: the i-th saved entry goes to the i-th
                // checklist document. Both lists must share their order, and a saved list longer
                // than the checklist throws.
                for (i in docChecks.indices) {
                    // ckId is stored as text and parsed here, so a non-numeric id becomes null.
                    docCheckList?.get(i)?.id = docChecks[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docChecks[i].ckCheckStatus
                }
            }
        }else if (from == "Ranking") {
            chekcbox_docCheck.setVisibility(View.VISIBLE)
            val docChecks: List<ApplicationDocCheckList>? = applications?.docCheckList
            if (docChecks != null) {
                for (i in docChecks.indices) {
                    docCheckList?.get(i)?.id = docChecks[i].ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docChecks[i].ckCheckStatus
                    // Only edit mode also seeds docList, so an update without new checks resends
                    // the saved ids and statuses.
                    docList[i].ckId = docChecks[i].ckId?.toIntOrNull()
                    docList[i].ckCheckStatus = docChecks[i].ckCheckStatus
                }
            }
        } else {
            chekcbox_docCheck.setVisibility(View.VISIBLE)
        }

        // Every mode ends with the box checked and isDocCheked true, so validateViews gets past
        // its checklist test.
        chekcbox_docCheck.setChecked(true)
        isDocCheked=true
    }

     /**
      * Shown after a successful first add. Done closes the dialog and navigates back when a
      * navigation manager is present.
      */
     private fun showCustomSave() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_save)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)
        btn_done.setOnClickListener { view: View? ->
            dialog.dismiss()
            val navigationManager = navigationManager
            if (navigationManager!=null){
                navigationManager.navigateBack()
            }
        }
        dialog.show()
    }


    private fun showDocumentDialog(docList: List<DocCheckList>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)
        val window = dialog.window
        Objects.requireNonNull(window)
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = layoutParams
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Initialize RecyclerView
        val recycler_dialog_docChecklist = dialog.findViewById<RecyclerView>(R.id.recycler_dialog_docChecklist)
        val btn_done = dialog.findViewById<AppCompatButton>(R.id.btn_done)

        val manager = LinearLayoutManager(requireActivity())
        recycler_dialog_docChecklist.hasFixedSize()
        recycler_dialog_docChecklist.setLayoutManager(manager)
        recycler_dialog_docChecklist.setItemAnimator(DefaultItemAnimator())
        val adapter = DocChecklistAdapter(requireActivity(),docList)
        adapter.setListener(this@VOEntitlementSbrNewSchemeFragment)
        recycler_dialog_docChecklist.setAdapter(adapter)
        btn_done.setOnClickListener { view: View? ->
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onListItemSelected(id: Int, data: Any) {

    }

    /**
     * The document's place in listDoc indexes docList, which has one slot per document of the full
     * checklist; position is used only when the document is not found there. An index at or
     * beyond its size throws.
     */
    override fun onListItemChecked(id: Int, data: Any?,position : Int, isChecked: String) {

        // data must be a DocCheckList, or the cast throws. For example, the third document of
        // listDoc, checked while it is shown at position 0 of a case list, writes docList[2], not
        // docList[0].
        val docCheckList = data as DocCheckList
        val docChecklist0 = DocChecklist()
        docChecklist0.ckId = docCheckList.id
        docChecklist0.ckCheckStatus = docCheckList.status
        docChecklist0.isVerified = true
        docList[listDoc?.indexOf(docCheckList)?.takeIf { it >= 0 } ?: position] = docChecklist0
    }

    override fun onListItemLongClickListener(id: Int, data: Any?, position: Int, isLongClicked: Boolean) {

    }

    override fun onListItemLongCLickListner(id: Int, data: Any) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // In view mode submit only returns to the previous screen.
                if (from == "View") {
                    navigationManager?.navigateBack()
                }else{
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // isSaved tells a first save, which inserts, from a save after edits, which edits
                // the record in idForRankOrEdit.
                if (isSaved){
                    validateViews("editAndSave")
                }else{
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                // Starts a new request. The fresh Beneficiary has no name, so the watchers stay
                // idle until the next save, and idForRankOrEdit keeps the old id until that save
                // overwrites it.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                isSaved=false
                beneficiary= Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")

            }
            R.id.clickableOverlay -> {
                // Hands the member, head, ward number, ward name and age fields, with userDetails
                // and voId, to the shared picker dialog.
                showNonShgListDialogEnt(requireContext(), requireActivity(),
                    edt_member, edt_head, edt_number, edt_ward_name,edt_age, userDetails,voId)
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. The name field checked
     * is whichever of beneficiary or member is visible.
     */
    private fun validateViews(req: String) {
        if (edt_beneficiary?.visibility == View.VISIBLE) {
            if (edt_beneficiary?.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_beneficiaryName), Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (edt_member?.visibility == View.VISIBLE) {
            if (edt_member?.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_MemName), Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (edt_head?.getText().toString().equals("")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_hoh), Toast.LENGTH_SHORT).show()
            return
        }
        if (edt_number?.getText().toString().equals("")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT).show()
            return
        }
        if (edt_age?.getText().toString().equals("")) {
            Toast.makeText(requireActivity(), getString(R.string.msg_enter_age), Toast.LENGTH_SHORT).show()
            return
        }else{
            // Age must parse to at least 18. For example, "17" and "abc" (read as 0) are rejected,
            // and "18" passes.
            if ((edt_age?.getText().toString().toIntOrNull() ?: 0)<18){
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_validAge), Toast.LENGTH_SHORT).show()
                return
            }
        }

        if (!isDocCheked) {
            Toast.makeText(requireActivity(), getString(R.string.msg_doc_check_list), Toast.LENGTH_SHORT).show()
        } else {
            // Only add and edit modes write; in view mode a valid form does nothing. In edit mode
            // req is "update", because btn_update is the only button there that reaches this
            // method.
            if (from == "Entitlements") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }
    private fun addBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        // Fills the shared beneficiary, so its name becomes non-null and the text watchers start
        // reacting. The name is taken from edt_member, and a ward number or age that does not
        // parse becomes null.
        beneficiary!!.bfyName= edt_member?.text.toString()
        beneficiary!!.bfyHhHead= edt_head?.text.toString()
        beneficiary!!.bfyWardName= edt_ward_name?.text.toString()
        beneficiary!!.bfyWardNo= edt_number?.text.toString().toIntOrNull()
        beneficiary!!.bfyAge= edt_age?.text.toString().toIntOrNull()
        beneficiary!!.isForSelf= false
        beneficiaries.add(0, beneficiary!!)
        val request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        // ranking is set to the text "false" here, while editBeneficiaryRequest leaves it unset.
        request.ranking = "false"
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
       // On "editAndSave" the request built above goes unused. editBeneficiaryRequest refills
       // beneficiary and builds its own request, aimed at the stored id.
       if (req == "editAndSave"){
            editBeneficiaryRequest(req)
        }else{
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val beneficiaries: MutableList<Beneficiary> = java.util.ArrayList()
        // The target id is the record saved in this session for "editAndSave" and the opened
        // application's id otherwise. An empty or non-numeric idForRankOrEdit gives null.
        if(req == "editAndSave") {
            beneficiary!!.id = idForRankOrEdit.toIntOrNull()
        }else{
            beneficiary!!.id = applications?.id?.toInt()
        }
        beneficiary!!.bfyName = edt_member?.text.toString()
        beneficiary!!.bfyHhHead = edt_head?.text.toString()
        beneficiary!!.bfyWardName = edt_ward_name?.text.toString()
        beneficiary!!.isEdit = true
        beneficiary!!.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary!!.bfyAge= edt_age?.text.toString().toIntOrNull()
        beneficiary!!.isForSelf  = false
        beneficiaries.add(0, beneficiary!!)
        val request: Request = Request()
        request.beneficiaries = beneficiaries
        val basicDetails : BasicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.basicDetails = basicDetails
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        editAndUpdate(addBeneficiaryRequest, req)

    }

    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entId = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        // The DAO is called only when both voId and the entitlement id parse as integers. If
        // either does not, or the DAO returns null, nothing changes on screen and no message is
        // shown.
        val entitlementApplication = voId.toIntOrNull()?.let { voIdValue ->
            entId.toIntOrNull()?.let { entIdValue ->
                dao.addEntitlementRequest(
                    requireActivity(), userDetails, addBeneficiaryRequest, entIdValue,
                    voIdValue, 0
                )
            }
        }
        if (entitlementApplication != null) {
            // The new record's id is kept so that a later edit targets it and submit sends it for
            // ranking. The buttons then allow add-request and submit, but not save until a field
            // changes.
            idForRankOrEdit  = entitlementApplication.id.toString()
            showCustomSave()
            isSaved=false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest,req: String) {
        var applicationId: Int
        // applicationId falls back to 0 when there is no id to read.
        if( req == "editAndSave")  {
            applicationId = idForRankOrEdit .toIntOrNull() ?: 0
        }else{
            applicationId = applications?.id ?: 0
        }
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        // The DAO runs only when entitlements.id and voId both parse as integers; otherwise the
        // result is null.
        val entitlementApplication = entId?.let { entIdText ->
            voId.toIntOrNull()?.let { voIdValue ->
                entIdText.toIntOrNull()?.let { entIdValue ->
                    dao.editEntitlementRequest(
                        requireActivity(), userDetails, addBeneficiaryRequest, entIdValue,
                        voIdValue, 0, applicationId
                    )
                }
            }
        }
        // Update shows success and navigates back only when the edit call returned a record.
        if(req == "update") {
            if (entitlementApplication != null) {
                Toast.makeText(requireActivity(),
                    getString(R.string.msg_beneficiary_updated),Toast.LENGTH_SHORT).show()
                val navigationManager = navigationManager
                if (navigationManager!=null){
                    navigationManager.navigateBack()
                }
            }
        }else{
            // The save path runs whether or not a record came back. With a null result
            // idForRankOrEdit becomes the text "null", which submitForRanking cannot parse, so no
            // ranking call is made then.
            idForRankOrEdit  = entitlementApplication?.id.toString()
            Toast.makeText(requireActivity(),
                getString(R.string.msg_beneficiary_saved),Toast.LENGTH_SHORT).show()
            isSaved=false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        // The ranking DAO runs only for a parsable id. The toast and the navigation back happen in
        // every case.
        idForRankOrEdit.toIntOrNull()?.let {
            entitlementApplicationRankingDao.submitForRanking(
                requireActivity(), it, userDetails)
        }
      Toast.makeText(requireActivity(),getString(R.string.msg_submitted_for_ranking),Toast.LENGTH_SHORT).show()
        val navigationManager = navigationManager
        if (navigationManager!=null){
            navigationManager.navigateBack()
        }
    }

    /**
     * Contract the host activity must implement; onStart calls its toolbar methods through
     * mListener.
     */
    interface FIListener : FragmentInteractionListener
}
