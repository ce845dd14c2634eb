/*
 * Drives a form that adds a beneficiary to an entitlement application for one SHG member, or edits
 * an application already stored, and saves the result through the offline DAOs. newInstance puts
 * the mode ("Members" to add, "Ranking" to edit) and the entitlement, member or application into
 * companion fields. onCreateView reads those fields back to load the document checklist and
 * metadata keys and to prefill the form. A button click passes through validateViews, which builds
 * a request in addBeneficiaryRequest or editBeneficiaryRequest and stores it with addBeneficiary
 * or editAndUpdate; submitForRanking then sends the stored id to ranking and navigates back. The
 * shared beneficiary object, docList, isSaved and idForRankOrEdit carry state between these steps
 * and the text watchers.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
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
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import com.google.gson.reflect.TypeToken

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * A simple [Fragment] subclass.
 */

class SHGEntitlementOPFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener, OnListItemCheckListener {
    /**
     * View references stay null until initViews looks them up in onCreateView, so the
     * enableDisable helpers and onClick reach them only through safe calls.
     */
    var btn_save: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var txtMemberName: TextView?=null
    var dialogAdapter: DocChecklistAdapter? = null
    var edt_nameOfShg: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_member: EditText? = null
    var edt_beneficiary: EditText? = null
    var edt_beneficiary_labl: TextView? = null
    var radio_beneficiary: RadioButton? = null
    var txt_scheme_title: TextView? = null
    var radio_self: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radioGroupAgeApl: RadioGroup? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    /**
     * Host activity, set in onAttach. It is lateinit, so onStart depends on onAttach having
     * succeeded first.
     */
    lateinit var mListener: FIListener
    var btn_addRequest: AppCompatButton? = null
    var checkbox_bplCard: CheckBox? = null
    var checkbox_docCheck: CheckBox? = null
    var checkbox_age: CheckBox? = null
    var radio_age: RadioButton? = null
    var radio_apl: RadioButton? = null
    var btn_update: AppCompatButton? = null
    /**
     * Metadata keys for this entitlement, loaded by getMetaData_2. Both request builders read
     * positions 0 to 4 of this list as the five OtherDetails key ids, so the order of the list
     * decides which answer goes to which key.
     */
    var metaData:List<Metadata>? = null
    /**
     * Becomes true when a field is edited after the beneficiary has been built in this session
     * (see textChangeCaptures). It makes the next Save click take the editAndSave path instead of
     * adding a new application.
     */
    var isSaved:Boolean=false
    /**
     * Cleared together with checkbox_docCheck whenever the self or the beneficiary radio becomes
     * checked.
     */
    var isDocCheked=false
    /**
     * Id, as text, of the application stored in this session by addBeneficiary or by the
     * editAndSave path of editAndUpdate. submitForRanking and the editAndSave request parse it
     * back to Int.
     */
    var idForRankOrEdit:String=""
    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Single beneficiary object filled by the request builders and replaced with a fresh one
     * whenever the form is reset. Its memId becomes non-null after the first build, and that is
     * what switches on the text watchers.
     */
    var beneficiary:Beneficiary = Beneficiary()
    /**
     * Document checklist entries sent with every request, one per checklist item and in the same
     * order. Because of that order, the adapter position in onListItemChecked indexes straight
     * into this list. Built by docCheck.
     */
    var docList:MutableList<DocChecklist> = mutableListOf()
    var docListEdit:MutableList<DocChecklist> = mutableListOf()
    /**
     * Scheme access entries that getSavedData parses from the member's saved JSON.
     */
    var schemesList:MutableList<SchemesAccess> = mutableListOf()
    var countRequest=0
    lateinit var shgId:String
    var recycler_doc: RecyclerView? = null
   /**
    * Mode and data live in companion fields rather than fragment arguments, so every instance
    * reads whatever the latest newInstance call stored. The fields are never cleared, and a value
    * from an earlier call stays until it is overwritten.
    */
   companion object{
       private var memberData: Members?=null
       private var applications:EntitlementApplication?=null
       private var entitlements:Entitlements?=null
       private var from:String?=null



       /**
        * Stores the mode and casts the two data arguments to match it. For "Members", data is
        * Entitlements and data2 is Members; for "Ranking", data is Entitlements and data2 is
        * EntitlementApplication. A wrong type throws ClassCastException. Any other mode stores
        * only the mode string. The returned fragment carries no arguments of its own.
        */
       fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementOPFragment {
           setFrom(fromWhere)
          if(getFrom()=="Members")
          {
              setEntitlements(data as Entitlements)
              setMemberData(data2 as Members)
          }else if(getFrom()=="Ranking")
          {
              setEntitlements(data as Entitlements)
              setApplications(data2 as EntitlementApplication)
          }


           return SHGEntitlementOPFragment()
       }

        /**
         * Accessors for the companion fields. Instance members read the same fields directly, so
         * both routes see the same values.
         */
        fun getFrom(): String?= from
        fun setFrom(from: String?) {
            SHGEntitlementOPFragment.from = from
        }
        fun getEntitlements(): Entitlements? = entitlements

        fun setEntitlements(entitlements: Entitlements?){
            this.entitlements = entitlements
        }
        fun getMemberData(): Members? = memberData
        fun setMemberData(members: Members?) {
            this.memberData = members
        }
        fun getApplications(): EntitlementApplication? = applications
        fun setApplications(applications: EntitlementApplication?) {
            this.applications = applications
        }



    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements FIListener is accepted. Any other host throws
        // RuntimeException, so the fragment cannot be attached to it.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Sets up the host toolbar on every start. The title depends on the companion mode, and a mode
     * other than Members or Ranking leaves the title unchanged.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
        if(from=="Members")
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        else if(from=="Ranking")
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order below matters. userDetails and shgId are lateinit and are read by the DAO
        // calls inside initViews and docCheck. txtMemberName must be found before
        // initTopViewsAndValues writes to it.
        val view = inflater.inflate(R.layout.fragment_entitlement_op, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
         userDetails = getUserDetails()
         shgId = getShgId()
        initTopViewsAndValues(view)
        initViews(view)
        // docCheck runs before the adapter is built, so docList already holds one placeholder per
        // checklist item when the adapter starts reporting checks.
        docCheck(view)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        // The checklist is fetched again here for display. With no entitlement, id.toString()
        // passes the text "null" as the key. A null list leaves the recycler without an adapter.
        var listDocCheckList: List<DocCheckList>? =
            EntitlementDao().getDocCheckList(requireActivity(),entitlements?.id.toString(),userDetails)
        if(listDocCheckList!=null)
        {
            setAdapter(listDocCheckList)
        }

        initTopViewsAndValuesNew(view)
        return view
    }
    /**
     * Fills the header with the entitlement name and wires the back arrow to the activity's back
     * handling.
     */
    private fun initTopViewsAndValuesNew(root:View) {
        val txt_memId = root.findViewById<TextView>(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)
        txt_memId.text = entitlements?.entName

        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }


    /**
     * Shows the member name and id in the header. In Ranking mode they come from the first
     * beneficiary of the opened application, with the literal "Member Name" when that beneficiary
     * has no member name; the id view is written only when memId is non-null. In Members mode both
     * values come from memberData.
     */
    private fun initTopViewsAndValues(root: View) {
        var txt_memId = root.findViewById<TextView>(R.id.txt_memId)

        if (from == "Ranking") {
            txtMemberName?.let {
                it.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            }

            applications?.memId?.let {
                txt_memId.text = it.toString()
            }
            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")
        } else if (from == "Members") {
            txtMemberName?.let {
                it.text = memberData?.memberName
            }

            txt_memId.text = memberData?.id
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }


    /**
     * Builds the checklist adapter with this fragment as its check listener. In Ranking mode the
     * adapter first receives the opened application's stored check statuses, so the boxes start as
     * they were saved.
     */
    private fun setAdapter(listDocCheckList: List<DocCheckList>) {
         dialogAdapter= DocChecklistAdapter(requireActivity(), listDocCheckList)
        dialogAdapter!!.setListener(this)
        if(from=="Ranking")
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        recycler_doc?.adapter = dialogAdapter
    }


    /**
     * Looks up every form view, loads the metadata and sets the default self/beneficiary state,
     * then fills the form for the current mode.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById<AppCompatButton>(R.id.btn_submit)
        btn_save = root.findViewById<AppCompatButton>(R.id.btn_save)
        btn_addRequest = root.findViewById(R.id.btn_addRequest)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_beneficiary = root.findViewById(R.id.edt_beneficiary)
        edt_beneficiary_labl = root.findViewById(R.id.edt_beneficiary_labl)
        edt_head = root.findViewById(R.id.edt_head)
        edt_nameOfShg = root.findViewById(R.id.edt_nameOfShg)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        edt_age = root.findViewById(R.id.edt_age)
        radioGroupAgeApl = root.findViewById(R.id.radioGroupAgeApl)
        radio_self = root.findViewById(R.id.radio_self)
        radio_beneficiary = root.findViewById(R.id.radio_beneficiary)
        radio_age = root.findViewById(R.id.radio_age)
        radio_apl = root.findViewById(R.id.radio_apl)
        radio_yesBankAcc = root.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root.findViewById(R.id.radio_noBankAcc)
        radio_yesDoc = root.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root.findViewById(R.id.radio_noDoc)
        checkbox_age = root.findViewById(R.id.checkbox_age)
        checkbox_bplCard = root.findViewById(R.id.checkbox_bplCard)
        checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
        txt_scheme_title?.text= entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // Metadata must be loaded before any request is built. The radio listeners are attached
        // here, before the mode branches below, so every isChecked change made further down runs
        // those listeners, and they also rewrite the head and age fields.
        getMetaData_2()
        setSelfOrBeneficiaryCheck()



        // Ranking mode edits a stored application. Save and Add Request are hidden, and only
        // Update is offered.
        if(from=="Ranking")
        {
            btn_save?.visibility= View.GONE
            btn_addRequest?.visibility= View.GONE
            btn_update?.visibility= View.VISIBLE

            // vo_count is compared with "0" as a string, lexicographically, and a missing value
            // counts as "0". For example, "0" leaves Update enabled and "2" disables it.
            if (
                     VprpPreference.getInstance()
                        ?.getString(context, "vo_count") ?: "0" >
                "0"
            ) {
                run {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false

                }

            } else {
                run {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.button_color
                            )
                        )
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true

                }
            }

            // Prefills the fields from the first beneficiary of the opened application. The radio
            // changes that follow fire the listeners from setSelfOrBeneficiaryCheck, which set age
            // and head again from the same beneficiary.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)

            // A bfyIsAMember of 1 shows only the self option, and any other non-null value shows
            // only the beneficiary option. When it is null, both radios stay visible with self
            // checked, as setSelfOrBeneficiaryCheck left them.
            if(applications?.beneficiaries?.get(0)?.bfyIsAMember!=null)
            {
                if(applications?.beneficiaries?.get(0)?.bfyIsAMember!=1)
                {
                    radio_self?.isChecked=false
                    radio_self?.visibility=View.GONE
                    radio_beneficiary?.isChecked=true
                    radio_beneficiary?.visibility=View.VISIBLE
                }else{
                    radio_self?.isChecked=true
                    radio_self?.visibility=View.VISIBLE
                    radio_beneficiary?.isChecked=false
                    radio_beneficiary?.visibility=View.GONE
                }


            }


            // Restores the stored metadata answers by key name, comparing each name exactly as
            // written. The BPL and age-proof checkboxes are ticked only for their exact stored
            // values. For the bank-account and document-correction keys, "Yes" selects the yes
            // radio, and any other value, null included, selects no. Keys that match nothing leave
            // the defaults in place.
            for(i in 0 until (applications?.metadata?.size ?: 0))
            {
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="bplIndicator")
                    checkbox_bplCard?.isChecked = applications?.metadata?.get(i)?.applMdValue== "BPL Card"
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="ageProof")
                    checkbox_age?.isChecked = applications?.metadata?.get(i)?.applMdValue== "Age Proof"
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="linkBankAccount ")
                {
                    if(applications?.metadata?.get(i)?.applMdValue=="Yes")
                    {
                        radio_yesBankAcc?.isChecked=true
                        radio_noBankAcc?.isChecked=false
                    }else{
                        radio_yesBankAcc?.isChecked=false
                        radio_noBankAcc?.isChecked=true
                    }

                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName=="correctionOfDocument ")
                {
                    if(applications?.metadata?.get(i)?.applMdValue=="Yes")
                    {
                        radio_yesDoc?.isChecked=true
                        radio_noDoc?.isChecked=false
                    }else{
                        radio_yesDoc?.isChecked=false
                        radio_noDoc?.isChecked=true
                    }

                }
            }

        }else
        {
            // Add mode prefills from the member record. A household head stored as the text "null"
            // counts as missing and clears the field. An age of 0 leaves the age field as it is.
            if ( memberData?.memberName!= null) {
                edt_nameOfShg?.setText(memberData?.memberName)
            }
            if (memberData?.gethHhead()!= null && memberData?.gethHhead()!="null") {
               var a: String? = memberData?.gethHhead()?.toString()
                edt_head?.setText(a)
            }else
                edt_head?.setText("")
            if (memberData?.age!= null && memberData?.age!= 0) {
                edt_age?.setText(memberData?.age?.toString())
            }

            /*Check by default while add*/
            btn_save?.visibility= View.VISIBLE
            btn_addRequest?.visibility= View.VISIBLE
            btn_update?.visibility= View.GONE
            radio_noBankAcc?.isChecked=true
            radio_noDoc?.isChecked=true
            // Save starts enabled and Add Request disabled. Add Request becomes enabled only after
            // a successful save.
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            // Watchers are attached only in add mode. The !! requires each of these views to exist
            // in the layout.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_age!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_beneficiary!!)
            // Runs last, so the saved scheme profile can override the self default set above.
            getSavedData()
        }

        // Any submitted application for this entitlement and SHG with a beneficiary whose name
        // matches this member forces the form into "other beneficiary" mode. This stops the member
        // being added for self a second time. If either id is not numeric, or the form was opened
        // from the ranking page, nothing is checked.
        entitlements?.id?.toIntOrNull()?.takeIf { from == "Members" }?.let { entId ->
            shgId.toIntOrNull()?.let { shgCode ->
                EntitlementApplicationDao().getEntitlementApplicationsSubmitted( requireActivity(), userDetails, entId, shgCode, 0, false)
            }
        }?.forEach {z->
                    z.beneficiaries?.forEach {v->

                        Log.d("chekcingName","gdd"+v.bfyName+" "+memberData?.memberName)
                        // The match is by name only.
                        if(v.bfyName==memberData?.memberName || v.member?.memberName==memberData?.memberName){
                            // Resets the form the way Add Request does, leaving only the
                            // other-beneficiary option visible.
                            clearForm()
                            enableDisableSaveButton(true)
                            enableDisableAddRequestButton(false)
                            enableDisableSubmitButton(false)
                            radio_beneficiary?.isChecked=true
                            radio_self?.isChecked=false
                            radio_self?.visibility=View.GONE
                            isSaved=false
                            beneficiary = Beneficiary()
                        }

                    }
                }
    }

    /**
     * Reads the member's saved scheme JSON and basic profile and, when both exist, sets the
     * self/beneficiary choice from each entry whose entId is 972. selfAccessed "Yes" hides self
     * and checks beneficiary. "No" or "Please select" decides by age: under 60, or no age (which
     * counts as 0), gives beneficiary, while age 65, for example, keeps self checked and visible.
     * Other values change nothing. The loop does not stop at a match, so the last matching entry
     * decides.
     */
    private fun getSavedData() {
        if (isAdded) {
            var memSchemeDetails:String?=null
            var memberProfileDetails: BasicProfile? =null
            val basicProfileDao = BasicProfileDao()
            memberData?.id?.let {
                memSchemeDetails = basicProfileDao.getSavedSchemes(requireActivity(), userDetails, it)
            }
            memberData?.id?.let {
                memberProfileDetails =
                    basicProfileDao.getSavedBasicProfile(requireContext(), userDetails, it)
            }
            if (memSchemeDetails != null && memSchemeDetails != "" && memberProfileDetails != null) {
                schemesList =
                    Gson().fromJson<List<SchemesAccess>?>(
                        memSchemeDetails,
                        object : TypeToken<List<SchemesAccess?>?>() {}.type
                    ) as MutableList<SchemesAccess>
                for (i in 0 until schemesList.size) {
                    if (schemesList.get(i).entId != null && schemesList.get(i).entId == 972) {
                        if (schemesList.get(i).selfAccessed == "Yes") {
                            radio_self?.isChecked = false
                            radio_self?.visibility=View.GONE
                            // Checking beneficiary runs its listener, which clears head and age in
                            // add mode and resets beneficiary and isSaved.
                            radio_beneficiary?.isChecked=true


                        } else if (schemesList.get(i).selfAccessed == "No" || schemesList.get(i).selfAccessed == "Please select") {

                            if (memberProfileDetails?.age ?: 0 < 60) {
                                radio_self?.isChecked = false
                                radio_self?.visibility=View.GONE
                                radio_beneficiary?.isChecked=true
                            } else {
                                radio_self?.isChecked = true
                                radio_self?.visibility=View.VISIBLE
                            }

                        }


                    }

                }
            }
        }
    }

    /**
     * Once the current beneficiary has been built (memId set), any edit marks the form as
     * saved-then-changed: isSaved becomes true, Save is re-enabled and Add Request is disabled.
     * Before the first build, edits do nothing here. Programmatic setText calls on these fields
     * trigger this watcher too.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,count: Int) {
                if(beneficiary.memId!=null)
                {
                    isSaved=true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }
    /**
     * The enabled state restores the square drawable with the button tint, and the disabled state
     * replaces the background with the grey colour. The text stays white either way.
     */
    private fun enableDisableSaveButton(bool: Boolean) {
        if(bool)
        {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                )
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        }else
        {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }
    /**
     * Same enabled and disabled styling as Save, applied to Add Request.
     */
    private fun enableDisableAddRequestButton(bool: Boolean) {
        if(bool)
        {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                )
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = true
        }else{
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = false
        }
    }
    /**
     * Submit swaps between two round drawables and dims its text to light grey when disabled.
     */
    private fun enableDisableSubmitButton(bool:Boolean) {
        if(bool)
        {
            btn_submit?.setBackgroundResource(R.drawable.round_button)
            btn_submit?.setTextColor(Color.WHITE)
            btn_submit?.isEnabled=true
        }else{
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit?.setTextColor(Color.LTGRAY)
            btn_submit?.isEnabled=false
        }
    }



    /**
     * Clears only the ward number, ward name and beneficiary name. Head, age and the SHG member
     * name are kept.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_beneficiary?.setText("")

    }
    /**
     * Makes self the default choice and attaches the two radio listeners. Each listener acts only
     * when its radio becomes checked, and unchecking does nothing. Both listeners untick the
     * document checkbox.
     */
    private fun setSelfOrBeneficiaryCheck()
    {
        radio_self?.isChecked=true
        radio_beneficiary?.isChecked=false
        edt_member?.visibility=View.VISIBLE
        edt_beneficiary?.visibility=View.GONE
        edt_beneficiary_labl?.visibility=View.GONE

        // Choosing self restores head and age. In Ranking mode they come from the opened
        // application's first beneficiary. Otherwise they come from memberData, where a head
        // stored as "null" clears the field and a null age leaves the age field untouched.
        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked)
            {
                edt_member?.visibility=View.VISIBLE
                edt_beneficiary?.visibility=View.GONE
                edt_beneficiary_labl?.visibility=View.GONE
                checkbox_docCheck?.isChecked=false
                isDocCheked=false
                if(from=="Ranking")
                {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                }else{
                    if (memberData?.gethHhead()!= null && memberData?.gethHhead()!="null") {
                        var a: String? = memberData?.gethHhead()?.toString()
                        edt_head?.setText(a)
                    }else
                        edt_head?.setText("")

                    if (memberData?.age!= null) {
                        var b: String? = memberData?.age?.toString()
                        edt_age?.setText(b)
                    }
                }


            }
        }
        // Choosing another beneficiary clears head and age in add mode, or reloads them from the
        // opened application in Ranking mode. It then resets the form to an unsaved state with a
        // fresh Beneficiary, so the next Save adds a new application rather than editing one.
        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                edt_beneficiary?.visibility = View.VISIBLE
                edt_beneficiary_labl?.visibility = View.VISIBLE
                edt_member?.visibility = View.GONE
                checkbox_docCheck?.isChecked = false
                isDocCheked = false
                if (from == "Ranking") {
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
     * Builds docList with one placeholder per checklist item: verified, status 0 and id 0. In
     * Ranking mode the application's stored checklist is copied in by position. It goes both onto
     * the fetched items, with ckId parsed to Int (null when not numeric), and into docList. The
     * document checkbox is hidden in both modes.
     */
    private fun docCheck(root:View){
        if (isAdded) {
            val txt_docCheck = root.findViewById<TextView>(R.id.txt_docCheck)

            var docCheckList: List<DocCheckList?>? =
                EntitlementDao().getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
            docList= mutableListOf<DocChecklist>()
            for (i in 0 until (docCheckList?.size ?: 0)) {
                var doc=DocChecklist()
                doc.isVerified = true
                doc.ckCheckStatus=0
                doc.ckId=0
                docList.add(i, doc)
            }
            if(from=="Ranking")
            {
                checkbox_docCheck?.visibility=View.GONE
                var docCheckListApp: List<ApplicationDocCheckList?>? = applications?.docCheckList
                for (i in 0 until (docCheckListApp?.size ?: 0)) {
                    docCheckList?.get(i)?.id = docCheckListApp?.get(i)?.ckId?.toIntOrNull()
                    docCheckList?.get(i)?.status = docCheckListApp?.get(i)?.ckCheckStatus
                    docList.getOrNull(i)?.ckId = docCheckList?.get(i)?.id
                    docList.getOrNull(i)?.ckCheckStatus = docCheckList?.get(i)?.status
                }
            }else{
                checkbox_docCheck?.visibility=View.GONE
            }
        }
    }

    /**
     * Save picks editAndSave when the form was changed after a save in this session, and save
     * otherwise. Add Request clears the form and switches to another-beneficiary mode with a fresh
     * Beneficiary, so the next Save creates a new application. Update is visible only in Ranking
     * mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_save -> {
                if(isSaved) {
                    validateViews("editAndSave")
                }
                else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                radio_beneficiary?.isChecked=true
                radio_self?.isChecked=false
                radio_self?.visibility=View.GONE
                // isSaved is reset after clearForm because clearing the fields fires the text
                // watchers, which would otherwise set it to true.
                isSaved=false
                beneficiary =  Beneficiary()

            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Requires the beneficiary name when its field is visible and always requires the SHG member
     * name, showing a toast when one is missing. After that, Members mode checks the member's
     * remaining eligibility before adding, and Ranking mode goes straight to
     * editBeneficiaryRequest.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (edt_beneficiary?.visibility == View.VISIBLE && edt_beneficiary?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }  else if ( edt_nameOfShg?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_nameOfShgMem),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                if (isAdded) {
                    if (from == "Members") {
                        // A non-numeric member id gives null here. The scheme lookup then receives
                        // the text "null", no application count is read, and the count is treated
                        // as 0 below.
                        val intmemId=memberData?.id?.toIntOrNull()
                        val basicProfileDao = BasicProfileDao()
                        var memSchemeDetails = basicProfileDao.getSavedSchemesProfileSubmitted(requireContext(), userDetails, intmemId.toString())
                        val entitlementApplicationDao = EntitlementApplicationDao()
                        var applCount: Int? = null
                        if (intmemId != null) {
                            // The ?: return leaves validateViews without any message when the
                            // entitlement id is missing or not numeric.
                            applCount =
                                entitlementApplicationDao.getEntAppCount(
                                    requireContext(),
                                    entitlements?.id?.toIntOrNull() ?: return,
                                    intmemId,
                                    userDetails
                                )
                        }

                        // A null value or "[]" counts as no submitted profile and shows the
                        // profile prompt.
                        if (memSchemeDetails != null && memSchemeDetails != "" && memSchemeDetails!="[]") {
                            var schemeList: List<SchemesAccess> = Gson().fromJson(
                                memSchemeDetails,
                                object : TypeToken<List<SchemesAccess?>?>() {}.type
                            )
                            var isCorrectTE:Boolean?=false
                            // Only the first entry with entId 972 is used, because break ends the
                            // loop after it. The remaining slots are totalEligible minus
                            // totalAccessed, with a null totalAccessed counting as 0. Example:
                            // totalEligible 3 and totalAccessed 1 give 2. With 1 stored
                            // application, 2 > 1 allows the add; with 2 stored, the add is
                            // refused.
                            for (i in 0 until schemeList.size) {
                                if (schemeList[i]?.entId != null && schemeList[i]?.entId == 972) {
                                    isCorrectTE=true
                                    var subValue :Int? =null
                                    if(schemeList[i]?.totalEligible!=null)
                                    {
                                        subValue = (schemeList[i]?.totalEligible!!?.minus(schemeList[i]?.totalAccessed?:0))
                                    }
                                    Log.d("checkingSubValue","$subValue $applCount")
                                    // When totalEligible is null, subValue stays null and the code
                                    // falls through to the "Can't add more member" toast rather
                                    // than the profile prompt. An edit of the saved application
                                    // is not counted as an addition.
                                    if(subValue!=null && (subValue>(applCount?: 0) || req=="editAndSave"))
                                    {
                                        addBeneficiaryRequest(req)
                                        // The count is read again after saving only so it can be
                                        // logged.
                                        var newApplCount: Int? = null
                                        if (intmemId != null) {
                                            context?.let {
                                                newApplCount =
                                                    entitlementApplicationDao.getEntAppCount(
                                                        it,
                                                        entitlements?.id?.toIntOrNull()
                                                            ?: return,
                                                        intmemId,
                                                        userDetails
                                                    )
                                            }
                                        }
                                        Log.d("checkingSubValueNew","$subValue $newApplCount")
                                    }else{
                                        Toast.makeText(
                                            requireContext(),
                                            "Can't add more member",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    break

                                }

                            }
                            // Shown when the submitted profile has no entry with entId 972.
                            if(isCorrectTE==false)
                                Toast.makeText(
                                    requireContext(),
                                    "Please add total eligible in profile",
                                    Toast.LENGTH_SHORT
                                ).show()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Please add total eligible in profile",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else if (from == "Ranking") {
                        editBeneficiaryRequest(req)
                    }
                }
            }
        }
    }

    /**
     * Copies the form into the shared beneficiary and wraps it in a request. Setting memId here is
     * what arms the text watchers. An empty beneficiary field means the member is applying for
     * self, so the name shown in the header is used. A ward number or age that is not an integer
     * becomes null.
     */
    private fun addBeneficiaryRequest(req: String) {
        var beneficiaries = arrayListOf<Beneficiary>()
        beneficiary.memId=memberData?.id?.toIntOrNull()
        if(edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        }else{
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiaries.add(0, beneficiary)

        var request = Request()
        request.beneficiaries = beneficiaries
        request.basicDetails = BasicDetails().apply { voRequest = false }
        // The five OtherDetails take their key ids from metaData positions 0 to 4, in this order.
        // Positions 0, 1 and 4 carry the text "null" as their value. Position 2 holds the
        // bank-account answer and position 3 the document-correction answer, each Yes or No from
        // its radio pair. If neither radio of a pair is checked, that entry keeps no key id and no
        // value.
        var otherDetails = arrayListOf<OtherDetails>()
        var other1=OtherDetails()
        var other2=OtherDetails()
        var other3=OtherDetails()
        var other4=OtherDetails()
        var other5=OtherDetails()
        other1.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
        other1.applMdValue="null"
        other2.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
        other2.applMdValue="null"
    if(radio_yesBankAcc?.isChecked==true) {
        other3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        other3.applMdValue = "Yes"
    }
        if(radio_noBankAcc?.isChecked==true) {
            other3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            other3.applMdValue = "No"
        }
        if(radio_yesDoc?.isChecked==true) {
            other4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            other4.applMdValue = "Yes"
        }
        if(radio_noDoc?.isChecked==true) {
            other4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            other4.applMdValue = "No"
        }

            other5.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            other5.applMdValue = "null"
            otherDetails.add(0,other1)
            otherDetails.add(1,other2)
            otherDetails.add(2,other3)
            otherDetails.add(3,other4)
            otherDetails.add(4,other5)

        // Marks the request as not ranked and attaches the shared docList, so checklist ticks made
        // before Save are included.
        request.ranking="false"
        request.otherDetails=otherDetails
        request.docCheckList=docList
        var addBeneficiaryRequest= AddBeneficiaryRequest()
        addBeneficiaryRequest.request=request
        // An editAndSave is handed to editBeneficiaryRequest, which builds its own request from
        // the same fields. The request built here is stored only on a plain save.
        if(req=="editAndSave")
        {
            editBeneficiaryRequest(req)
        }else{
            addBeneficiary(addBeneficiaryRequest)
        }


    }

    /**
     * Builds the edit request. For editAndSave it targets the application saved earlier in this
     * session (idForRankOrEdit) together with memberData. For update it targets the first
     * beneficiary of the opened application. The beneficiary is marked edit = true. Unlike the add
     * request, positions 0, 1 and 4 of otherDetails carry null rather than the text "null", and
     * ranking is not set.
     */
    private fun editBeneficiaryRequest(req: String) {
        var beneficiaries = arrayListOf<Beneficiary>()
        if(req=="editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        }else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }
        if(edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        }else{
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiary.edit=true
        beneficiaries.add(0, beneficiary)

        var request = Request()
        request.beneficiaries = beneficiaries
        request.basicDetails = BasicDetails().apply { voRequest = false }
        var otherDetails = arrayListOf<OtherDetails>()
        var other1=OtherDetails()
        var other2=OtherDetails()
        var other3=OtherDetails()
        var other4=OtherDetails()
        var other5=OtherDetails()
        other1.applMdKeyId=metaData?.get(0)?.id?.toIntOrNull()
        other1.applMdValue=null
        other2.applMdKeyId=metaData?.get(1)?.id?.toIntOrNull()
        other2.applMdValue=null
        if(radio_yesBankAcc?.isChecked==true) {
            other3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            other3.applMdValue = "Yes"
        }
        if(radio_noBankAcc?.isChecked==true) {
            other3.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
            other3.applMdValue = "No"
        }
        if(radio_yesDoc?.isChecked==true) {
            other4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            other4.applMdValue = "Yes"
        }
        if(radio_noDoc?.isChecked==true) {
            other4.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
            other4.applMdValue = "No"
        }

        other5.applMdKeyId=metaData?.get(4)?.id?.toIntOrNull()
        other5.applMdValue=null
        otherDetails.add(0,other1)
        otherDetails.add(1,other2)
        otherDetails.add(2,other3)
        otherDetails.add(3,other4)
        otherDetails.add(4,other5)

        request.otherDetails=otherDetails
        request.docCheckList=docList
        var editBeneficiaryRequest= AddBeneficiaryRequest()
        editBeneficiaryRequest.request=request
        editAndUpdate(editBeneficiaryRequest, req)

    }



    /**
     * Loads the metadata keys for the current entitlement. When the fragment is not attached the
     * load is skipped, leaving metaData null.
     */
    private fun getMetaData_2() {
        if (isAdded) {
            val entitlementDao = EntitlementDao()
            metaData =
                entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)

        }
    }


    /**
     * Stores a new application only when member id, SHG id and entitlement id all parse as
     * integers. Otherwise nothing is stored and the error message is shown. Messages come from the
     * message bundle, with a string resource used when the bundle gives no message.
     */
    private  fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {

        if (isAdded) {
            var addedApplication: EntitlementApplication? = null
            val entId = entitlements?.id.toString()
            EntitlementApplicationDao().let { dao ->
                memberData?.id?.toIntOrNull()?.let { applMemId ->
                    shgId.toIntOrNull()?.let { applShgCode ->
                        entId.toIntOrNull()?.let { applEntID ->
                            addedApplication =
                                dao.addEntitlementRequest(
                                    requireActivity(),
                                    userDetails,
                                    addBeneficiaryRequest,
                                    applEntID,
                                    applShgCode,
                                    applMemId
                                )
                        }
                    }
                }
            }

            // On success the new id is kept for ranking and later edits, and the form moves to its
            // saved state: Save disabled, Add Request enabled.
            if (addedApplication != null) {
                idForRankOrEdit = addedApplication?.id.toString()
                isSaved=false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)

                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != ""){
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }else{
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                submitForRanking()/*to ADD beneficiary directly to Ranking*/
            } else {
                val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg != ""){
                    Toast.makeText(
                        requireActivity(),
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }else{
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
     * Works out which application and member to edit, with -1 meaning unknown. For editAndSave
     * these are the application saved in this session and memberData; for update, the opened
     * application and its first beneficiary's memId. The DAO is called only when both the
     * entitlement id and the SHG id parse; otherwise updatedApplication stays null and the failure
     * message is shown.
     */
    private fun editAndUpdate(editBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        if (isAdded) {
           var applMemId=-1
           var applId=-1

            if(req=="editAndSave") {
             applId = idForRankOrEdit.toIntOrNull() ?: -1
             applMemId= memberData?.id?.toIntOrNull() ?:  -1
          }else
            {
                applId = applications?.id ?: -1
             applMemId= applications?.beneficiaries?.get(0)?.memId ?: -1
          }


            val entitlementApplicationDao = EntitlementApplicationDao()

            var updatedApplication: EntitlementApplication?=null
            entitlements?.id?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { shgCode ->
                    updatedApplication = entitlementApplicationDao.editEntitlementRequest(
                        requireActivity(), userDetails,
                        editBeneficiaryRequest, entId, shgCode, applMemId, applId)
                }
            }

            // A failed edit shows the not-saved message and keeps the opened application.
            if (updatedApplication == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            // This removes the application the screen was opened with by its id, except on the
            // editAndSave path from Members, where applications is the one left over from the last
            // Ranking open, or null.
            applications?.id.let { applicationId ->
                if (req != "editAndSave" && applicationId != null) entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails, applicationId)

                // let is called here without a safe call, so this block runs even when
                // applications has no id. On update the screen is left. On editAndSave the new id
                // replaces idForRankOrEdit and the form returns to its saved state, so the next
                // edit applies to the updated application.
                if(req=="update")
                {
                    val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                    // Leaves the screen after an update; submitForRanking navigates back itself.
                    if (msg != ""){
                        Toast.makeText(
                            requireActivity(),
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                        getNavigationManager()?.navigateBack()
                    }else{
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_beneficiary_updated),
                            Toast.LENGTH_SHORT
                        ).show()
                        submitForRanking()/*to Update beneficiary directly to Ranking*/
                    }
                }else{
                    idForRankOrEdit=updatedApplication?.id.toString()
                    val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                    if (msg != ""){
                        Toast.makeText(
                            requireActivity(),
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }else{
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_beneficiary_saved),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    isSaved=false
                    enableDisableSaveButton(false)
                    enableDisableAddRequestButton(true)
                }
            }
        }
    }
    /**
     * Submits the stored application for ranking when idForRankOrEdit parses as an integer.
     * Otherwise no submission is made, but the success message and the back navigation still run.
     * It is the last step of every path that calls it.
     */
    private  fun submitForRanking() {

        if (isAdded) {
           val  dao=EntitlementApplicationRankingDao()
            var appId =idForRankOrEdit.toIntOrNull()
            if (appId != null) {
                dao.submitForRanking(requireActivity(), appId, userDetails)
            }
            val msg = MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg != ""){
                Toast.makeText(
                    requireActivity(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()

            }
            getNavigationManager()?.navigateBack()

        }

    }

    /**
     * Long clicks and plain selections from the list are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Replaces the docList entry at the adapter's position with one built from the item's current
     * id and status, always marked verified. data must be a DocCheckList, and position must fall
     * within docList, which docCheck sized to the checklist.
     */
    override fun onListItemChecked(itemId: Int,data: Any?, position: Int, checked: String) {
        val doc=data as DocCheckList
        var doclist=DocChecklist()
        doclist.ckId=doc.id
        doclist.ckCheckStatus=doc.status
        doclist.isVerified=true
        docList[position]=doclist

    }

    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        iSactivated: Boolean
    ) {

    }

    /**
     * Marker interface that the host activity must implement, as onAttach checks. It adds nothing
     * to FragmentInteractionListener, which supplies the toolbar calls used in onStart.
     */
    interface FIListener : FragmentInteractionListener {

    }
}
