/*
 * Runs a form in which a village organisation adds, edits or views a livelihood beneficiary
 * request, and stores it through local DAOs. A static mode string picks the screen: "Livelihood"
 * for add, "Ranking" for edit, and anything else for view. The chosen scheme and saved application
 * sit in the companion object. Chained spinners (sector, activity, category of support, type of
 * support) fill the str_* and *Id fields, while an adapter-backed list collects beneficiary names.
 * On save, validateViews checks the fields, packs eleven metadata slots keyed by the scheme's
 * metadata list, and either inserts or edits the application. A saved id then enables Add Request
 * and Submit for ranking.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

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
import android.widget.AdapterView.OnItemSelectedListener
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
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.VprpPreference

/**
 * Fragment that both hosts the form and listens to it: it handles button clicks, delete taps on
 * list rows and name edits raised by LivelihoodAddMembersAdapter.
 */
class VOLivelihoodGMEFragment : BaseFragment(),View.OnClickListener,OnGroupListItemSelectListener,OnEditTextChanged {
    /**
     * Host activity callbacks; set in onAttach, so it can only be used after the fragment is
     * attached.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var recycler_group: RecyclerView? =null
    lateinit var userDetails: UserDetails
    /**
     * VO id as text, read in onCreateView; it is parsed with toIntOrNull when saving, and a
     * non-numeric value makes the save calls yield null.
     */
    lateinit var voId: String
    var joblist: JobCardList= JobCardList()
    var jobCardList:MutableList<JobCardList> = ArrayList()
    var livelihoodAddGroupAdapter: LivelihoodAddMembersAdapter? = null
    var btn_save:AppCompatButton? =null
    var btn_submit:AppCompatButton? =null
    var btn_addRequest:AppCompatButton? =null
    var btn_add:AppCompatButton? =null
    var txt_scheme_title: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_typeOfME: TextView? = null
    var txt_department: TextView? = null
    /**
     * Row index of the last item event from the adapter, updated by onListItemSelected.
     */
    var position = 0
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var alertDialogShg: Dialog? = null
    /**
     * Selected or restored label values; validateViews treats "" and the "Please select" label as
     * unset, so the empty defaults block saving until a spinner or stored metadata fills them.
     */
    var str_typeOfMe:String? =""
    var str_typeOfSupport:String? =""
    var str_department:String? =""
    /**
     * Id of the application saved in this session, as text; "" means nothing is saved yet.
     * checkToEnableDisable only reacts to edits while this is non-empty, and submitForRanking and
     * the edit-and-save path use it as the record id.
     */
    var idForRankOrEdit:String =""
    var btn_update: AppCompatButton? = null
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    /**
     * True once a field changes after a save; the Save button then runs "editAndSave", which edits
     * the stored record instead of inserting a new one.
     */
    var isSaved : Boolean = false
    var sectorId: Int? =null
    var spinner_sector: Spinner? =null
    /**
     * Comma-joined parent department ids of the chosen sector, for example "3,7", or "0" when the
     * sector has none; passed to getDeptMasterData when a category is picked.
     */
    var deptId: String? ="0"
    var activityId: Int? =null
    var categoryOfSupportId: Int? =null
    var typeOfSupportId: Int? =null
    /**
     * Master id text of the chosen category of support, defaulting to "0"; getDeptMasterData
     * converts it with toInt.
     */
    var catId: String? = "0"
    /**
     * Metadata keys for the current scheme; the request builders read entries 0 to 10 by position,
     * so this list needs at least eleven entries in the expected order.
     */
    var metaData: List<Metadata>? = null
    var radio_existing: RadioButton? =null
    var radio_new: RadioButton? =null
    var spinner_typeOfME: Spinner? =null
    var spinner_typeOfSupport: Spinner? =null
    var spinner_department : Spinner? =null
    var spinner_activity : Spinner? =null
    var spinner_categoryOfSupport : Spinner? =null
    var listSHG: MutableList<ShgList> = ArrayList()
    var itemDataShg: ShgList? = null
    var alertDialogMember: Dialog? = null
    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_noOfMembers: EditText? = null
    var membersList: MutableList<MembersList> = ArrayList()
    /**
     * Rows shown by the adapter. Each add or restore puts the same Beneficiary instance into this
     * list and into beneficiaryListToSend at the same index, so editing a name here also changes
     * the list that is sent.
     */
    var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    /**
     * Beneficiaries put into the request; it is kept index-aligned with beneficiaryList, and row
     * deletions remove the same index from both.
     */
    var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    var itemDataMember: MembersList? = null
    /**
     * Scratch reference reused by addMembers, the restore loops and onTextChanged; it always
     * points to the last Beneficiary that was touched.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var beneficiaryEditToSend: Benificiary = Benificiary()

    /**
     * Document checklist sent with a new request; editBeneficiaryRequest sends docListEdit
     * instead.
     */
    var docList:MutableList<DocChecklist> = ArrayList()
    var docListEdit:MutableList<DocChecklist> = ArrayList()

    /**
     * Static state shared by every instance of this fragment; newInstance must set it before the
     * fragment is shown, and it is still present for the next instance.
     */
    companion object {
        var livelihoods : Entitlements? =null
        var applications : EntitlementApplication? =null
        var from : String? =null
        // Stores the mode and data statically and returns a bare fragment. For example,
        // newInstance("Ranking", ent, app) keeps both objects, while newInstance("Livelihood",
        // ent, null) stores only the scheme and leaves any earlier applications value in place.
        fun newInstance(fromWhere:String,data: Any?,data2 : Any?) : VOLivelihoodGMEFragment{
            from = fromWhere
            // A cast with as throws when data is null or not Entitlements, and in the other modes
            // data2 must be an EntitlementApplication.
            if(from == "Livelihood") livelihoods = data as Entitlements
            else {
               livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return VOLivelihoodGMEFragment()
        }
    }

    /**
     * Requires the host to implement FIListener and throws a RuntimeException otherwise, so
     * mListener is set before onStart runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        } else mListener = context

    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // The title follows the mode: "Livelihood" shows add, "Ranking" shows edit, and any other
        // value shows view.
        if(from == "Livelihood"){
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }else
        {
            if(from =="Ranking"){
                mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            }else{
                mListener.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
            }
        }
    }
    /**
     * userDetails and voId are read before initViews because the metadata and master-data queries
     * it starts use userDetails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_livelihood_vo_gme, container, false)
        userDetails =getUserDetails()
        voId=getVoId()
        initTopViewsAndValues(rootView)
        initViews(rootView)
        return rootView
    }

    /**
     * Fills the header with the CRP name, VO name and GP number taken from VprpPreference.
     */
    private fun initTopViewsAndValues(v:View){
        v.findViewById<TextView>(R.id.txt_name).text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        v.findViewById<TextView>(R.id.txt_voName).text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        v.findViewById<TextView>(R.id.txt_gpId).text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * Binds the views, wires the buttons to onClick, sets the mode-specific state, then loads
     * metadata and the first spinner level.
     */
    private fun initViews(v:View){
        btn_submit=v.findViewById(R.id.btn_submit)
        btn_save=v.findViewById(R.id.btn_save)
        btn_add=v.findViewById(R.id.btn_add)
        btn_addRequest=v.findViewById(R.id.btn_addRequest)
        btn_update=v.findViewById(R.id.btn_update)
        txt_scheme_title=v.findViewById(R.id.txt_scheme_title)
        edt_member=v.findViewById(R.id.edt_member)
        edt_head=v.findViewById(R.id.edt_head)
        edt_number=v.findViewById(R.id.edt_number)
        edt_name=v.findViewById(R.id.edt_name)
        edt_noOfMembers=v.findViewById(R.id.edt_noOfMembers)
        recycler_group=v.findViewById(R.id.recycler_group)
        edt_typeOfSupportDetails=v.findViewById(R.id.edt_typeOfSupportDetails)
        spinner_typeOfSupport =v.findViewById(R.id.spinner_typeOfSupport)
        spinner_department=v.findViewById(R.id.spinner_department)
        spinner_typeOfME=v.findViewById(R.id.spinner_typeOfME)
        radio_new=v.findViewById(R.id.radio_new)
        radio_existing=v.findViewById(R.id.radio_existing)
        txt_typeOfME=v.findViewById(R.id.txt_typeOfME)
        txt_typeOfSupport=v.findViewById(R.id.txt_typeOfSupport)
        txt_department=v.findViewById(R.id.txt_department)
        spinner_activity =v.findViewById(R.id.spinner_activity)
        spinner_categoryOfSupport =v.findViewById(R.id.spinner_categoryOfSupport)
        spinner_sector =v.findViewById(R.id.spinner_sector)
        mlayoutManager = LinearLayoutManager(requireActivity())
        // hasFixedSize only reads the flag; it does not change the RecyclerView.
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_add?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        txt_scheme_title?.setText(livelihoods?.entName)
        // The mode setup runs before getMasterData("sector"), so in edit and view modes sectorId
        // and str_sector are already restored when the sector spinner builds and preselects its
        // value.
        showHideViewsForEditAndAdd()
        getMetaData_2()
        getMasterData("sector")
    }

    /**
     * Sets the form up for its mode. Edit and view copy the stored application's metadata into the
     * fields and rebuild the beneficiary list. Add mode starts with only Save enabled and watches
     * the text fields.
     */
    private fun showHideViewsForEditAndAdd(){
        if(from =="Ranking"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            txt_typeOfME?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            // The edit restore runs only while the fragment is attached, because it reads context
            // and requireActivity.
            if(isAdded)
            {
                // gp_count is compared as text, so any stored value that sorts after "0", such as
                // "1" or "12", greys out and disables Update; a missing value leaves the button as
                // the layout defines it.
                val count: String? = VprpPreference.getInstance()?.getString(context, "gp_count")
                if (count != null) {
                    if (count > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // Matches each stored metadata row by key name, so the order of rows does not
                // matter; keys that do not match are ignored. For the lookup-backed keys it keeps
                // the reference id as well, which the master-data loaders use to resolve and
                // preselect spinner labels.
                for(i in 0 until (applications?.metadata?.size ?: 0)){
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber") edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName") edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                    // Any stored value other than "Existing", including null, selects the New
                    // radio button.
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                        if(applications?.metadata?.get(i)?.applMdValue =="Existing") {
                            radio_existing?.isChecked =true
                            radio_new?.isChecked =false
                        }else {
                            radio_existing?.isChecked =false
                            radio_new?.isChecked =true
                        }
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfMe") {
                        txt_typeOfME?.text =applications?.metadata?.get(i)?.applMdValue
                        str_typeOfMe =applications?.metadata?.get(i)?.applMdValue
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfSupport") {
                        txt_typeOfSupport?.text =applications?.metadata?.get(i)?.applMdValue
                        str_typeOfSupport=applications?.metadata?.get(i)?.applMdValue
                        typeOfSupportId=applications?.metadata?.get(i)?.applMdRefId
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "department") {
                        txt_department?.text =applications?.metadata?.get(i)?.applMdValue
                        str_department=applications?.metadata?.get(i)?.applMdValue
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "activity") {
                        str_activity =applications?.metadata?.get(i)?.applMdValue
                        activityId =applications?.metadata?.get(i)?.applMdRefId
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport"){
                        str_categoryOfSupport =applications?.metadata?.get(i)?.applMdValue
                        categoryOfSupportId=applications?.metadata?.get(i)?.applMdRefId
                    }
                    if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "sector") {
                        str_sector =applications?.metadata?.get(i)?.applMdValue
                        sectorId =applications?.metadata?.get(i)?.applMdRefId
                    }
                }
                // Rebuilds the rows from the stored beneficiaries with only the name copied and
                // forSelf set to true; each instance is shared by both lists.
                for(i in 0 until (applications?.beneficiaries?.size ?: 0)){
                    beneficiary = Beneficiary()
                    beneficiary.bfyName =applications?.beneficiaries?.get(i)?.bfyName
                    beneficiary.forSelf = true
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)
                }
                // The fragment is both click and text listener for the new adapter, so name edits
                // and deletions come back to onTextChanged and onListItemSelected.
                livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
                livelihoodAddGroupAdapter!!.setListener(this)
                livelihoodAddGroupAdapter?.onEditTextChange(this)
                recycler_group?.adapter = livelihoodAddGroupAdapter
            }
        }else
        if(from =="View"){
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.GONE
            txt_typeOfME?.visibility = View.GONE
            txt_typeOfSupport?.visibility = View.GONE
            txt_department?.visibility = View.GONE
            for(i in 0 until (applications?.metadata?.size ?: 0)){
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardNumber") edt_number?.setText(applications?.metadata?.get(i)?.applMdValue)
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "wardName") edt_name?.setText(applications?.metadata?.get(i)?.applMdValue)
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "supportDetails") edt_typeOfSupportDetails?.setText(applications?.metadata?.get(i)?.applMdValue)
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "newOrExisting") {
                    if(applications?.metadata?.get(i)?.applMdValue =="Existing") {
                        radio_existing?.isChecked =true
                        radio_new?.isChecked =false
                    }else {
                        radio_existing?.isChecked =false
                        radio_new?.isChecked =true
                    }
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfMe") {
                    txt_typeOfME?.text =applications?.metadata?.get(i)?.applMdValue
                    str_typeOfMe =applications?.metadata?.get(i)?.applMdValue
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "typeOfSupport") {
                    txt_typeOfSupport?.text =applications?.metadata?.get(i)?.applMdValue
                    str_typeOfSupport=applications?.metadata?.get(i)?.applMdValue
                    typeOfSupportId=applications?.metadata?.get(i)?.applMdRefId
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "department") {
                    txt_department?.text =applications?.metadata?.get(i)?.applMdValue
                    str_department=applications?.metadata?.get(i)?.applMdValue
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "activity") {
                    str_activity =applications?.metadata?.get(i)?.applMdValue
                    activityId =applications?.metadata?.get(i)?.applMdRefId
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "categoryOfSupport"){
                    str_categoryOfSupport =applications?.metadata?.get(i)?.applMdValue
                    categoryOfSupportId=applications?.metadata?.get(i)?.applMdRefId
                }
                if(applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "sector") {
                    str_sector =applications?.metadata?.get(i)?.applMdValue
                    sectorId=applications?.metadata?.get(i)?.applMdRefId
                }
            }
            for(i in 0 until (applications?.beneficiaries?.size ?: 0)){
                beneficiary = Beneficiary()
                beneficiary.bfyName =applications?.beneficiaries?.get(i)?.bfyName
                beneficiary.forSelf = true
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
            }
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        }
        else{
            // Add mode, used for "Livelihood" and any other mode value not handled above: Save is
            // enabled, while Add Request and Submit stay disabled until a save succeeds.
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
            // Only the three free-text fields are watched; spinner and beneficiary changes call
            // checkToEnableDisable directly.
            textChangeCaptures(edt_number)
            textChangeCaptures(edt_name)
            textChangeCaptures(edt_typeOfSupportDetails)
        }
    }

    /**
     * Attaches a watcher that re-checks the button state on every keystroke in the given field.
     */
    private fun textChangeCaptures(editText: EditText?){
        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkToEnableDisable()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Only acts after a save (non-empty id). Any change then marks the form as edited, re-enables
     * Save and disables Add Request and Submit, so an edited record must be saved again before it
     * can be submitted.
     */
    private fun checkToEnableDisable(){
        if(idForRankOrEdit != ""){
            isSaved = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
        }
    }

    /**
     * Both states keep the same background; only the text colour and the enabled flag change.
     */
    private fun enableDisableSaveButton(enable: Boolean){
        if (enable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.BLACK)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setTextColor(Color.LTGRAY)
            btn_save?.isEnabled = false
        }
    }

    private fun enableDisableAddRequestButton(enable: Boolean){
        if (enable) {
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
     * Submit also swaps its background between the normal and light-green round drawables.
     */
    private fun enableDisableSubmitButton(enable: Boolean){
        if (enable) {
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
     * Setting the text fires the watchers, so calling this while an id is stored runs
     * checkToEnableDisable three times.
     */
    private fun clearForm(){
        edt_number?.setText("")
        edt_name?.setText("")
        edt_typeOfSupportDetails?.setText("")
    }

    /**
     * Dispatches the five buttons by view id; ids that do not match are ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btn_submit ->{
                // In view mode Submit only returns to the previous screen; in the other modes it
                // submits the saved id for ranking.
                if(from =="View") getNavigationManager()?.navigateBack()
                else {
                    submitForRanking()
                }
            }
            R.id.btn_save -> {
                // After a save and then a change, Save edits the stored record ("editAndSave");
                // otherwise it creates one ("save").
                if(isSaved) validateViews("editAndSave")
                else validateViews("save")
            }
            R.id.btn_addRequest -> {
                // clearForm runs while the old id is still set, so its watchers set isSaved to
                // true; the id and isSaved reset below must come after it to start a fresh
                // request. The beneficiary lists and spinner choices carry over.
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit= ""
                isSaved =false
                beneficiary = Beneficiary()
            }
            // Adds an empty beneficiary row.
            R.id.btn_add -> addMembers(true)
            R.id.btn_update -> validateViews("update")
        }

    }

    /**
     * With true, appends one blank beneficiary row and rebuilds the adapter; with false, replaces
     * both lists with new empty ones and binds a new adapter to them.
     */
    private fun addMembers(flag: Boolean){
        if(flag)
        {
            beneficiary = Beneficiary()
            beneficiary.bfyName =""
            beneficiary.forSelf =true
            // Runs before the row is added, so after a save, adding a row marks the form as
            // edited.
            checkToEnableDisable()
            beneficiaryList.add(beneficiary)
            beneficiaryListToSend.add(beneficiary)
            // A new adapter is created on every add instead of notifying the existing one, so the
            // listeners are attached again each time.
            livelihoodAddGroupAdapter = LivelihoodAddMembersAdapter(requireActivity(), beneficiaryList)
            livelihoodAddGroupAdapter!!.setListener(this)
            livelihoodAddGroupAdapter?.onEditTextChange(this)
            recycler_group?.adapter = livelihoodAddGroupAdapter
        }
        else{
            // New list objects are created rather than cleared, so the adapter must be rebuilt to
            // see them.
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
     * Handles row events from the adapter; only the delete icon is acted on, and pos is also
     * stored in position.
     */
    override fun onListItemSelected(itemId: Int, data: Any?, pos: Int) {
        this.position = pos
        when(itemId) {
            R.id.img_delete -> {
                // The cast throws if the adapter passes anything other than a Beneficiary.
                data as Beneficiary
                // Removes the same index from both lists to keep them aligned; pos must be a valid
                // index in both.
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
     * Checks fields in a fixed order (ward number, sector, activity, category of support, type of
     * support) and toasts only the first one that is missing. When all pass, it builds an add
     * request in "Livelihood" mode or an edit request in "Ranking" mode; other modes do nothing.
     */
    private fun validateViews(request:String){
        if(edt_number?.text.toString() ==""){
            Toast.makeText(requireActivity(),getString(R.string.msg_enter_wardNum),Toast.LENGTH_SHORT).show()
        }else if(str_sector ==getString(R.string.lbl_pleaseSelect) ||str_sector =="")
        {
            Toast.makeText(requireActivity(),getString(R.string.msg_select_sector),Toast.LENGTH_SHORT).show()
        }
        else if(str_activity ==getString(R.string.lbl_pleaseSelect) ||str_activity =="")
        {
            Toast.makeText(requireActivity(),getString(R.string.msg_select_activity),Toast.LENGTH_SHORT).show()
        }
        else if(str_categoryOfSupport ==getString(R.string.lbl_pleaseSelect) ||str_categoryOfSupport==""){
            Toast.makeText(requireActivity(),getString(R.string.msg_select_category_of_support),Toast.LENGTH_SHORT).show()
        }
        else if(str_typeOfSupport ==getString(R.string.lbl_pleaseSelect) ||str_typeOfSupport ==""){
            Toast.makeText(requireActivity(),getString(R.string.msg_select_type_of_support),Toast.LENGTH_SHORT).show()
        }
        else{
            // The request string ("save", "editAndSave" or "update") is passed through to choose
            // between insert and edit further down.
            if(from =="Livelihood") addBeneficiaryRequest(request)
            else if(from =="Ranking") editBeneficiaryRequest(request)
        }
    }

    /**
     * Builds the eleven-slot metadata list and either inserts a new application or, for
     * "editAndSave", hands off to editBeneficiaryRequest, which builds the request again with
     * docListEdit.
     */
    private fun addBeneficiaryRequest(request:String){
        val listOtherDetails: MutableList<OtherDetails> = ArrayList()
        val otherDetails0 = OtherDetails()
        // Slot n takes the key id of metaData entry n, so each value below is filed under whatever
        // key sits at that position; a key id that is not numeric becomes null. Slots 0, 4 and 7
        // always store "-".
        otherDetails0.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails0.applMdValue ="-"

        val otherDetails1 = OtherDetails()
        // If neither radio button is checked, slot 1 keeps a null key and value.
        if (radio_new?.isChecked ==true){
            otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull() // for NewOrExisting
            otherDetails1.applMdValue ="New"
        }
        if (radio_existing?.isChecked ==true){
            otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull() // for NewOrExisting
            otherDetails1.applMdValue ="Existing"
        }
        val otherDetails2 = OtherDetails()
        otherDetails2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails2.applMdValue =str_typeOfSupport
        otherDetails2.applMdRefId =typeOfSupportId

        val otherDetails3 = OtherDetails()
        otherDetails3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails3.applMdValue =edt_typeOfSupportDetails?.text.toString()

        val otherDetails4 = OtherDetails()
        otherDetails4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails4.applMdValue ="-"

        val otherDetails5 = OtherDetails()
        otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails5.applMdValue =edt_name?.text.toString()

        val otherDetails6 = OtherDetails()
        otherDetails6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails6.applMdValue =edt_number?.text.toString()

        val otherDetails7 = OtherDetails()
        otherDetails7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails7.applMdValue ="-"

        val otherDetails8 = OtherDetails()
        otherDetails8.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetails8.applMdValue =str_activity
        otherDetails8.applMdRefId =activityId

        val otherDetails9 = OtherDetails()
        otherDetails9.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull() // for categoryOfSupport
        otherDetails9.applMdValue =str_categoryOfSupport
        otherDetails9.applMdRefId =categoryOfSupportId

        val otherDetails10 = OtherDetails()
        otherDetails10.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetails10.applMdValue =str_sector
        otherDetails10.applMdRefId =sectorId

        // Inserting at explicit indices into an empty list in ascending order gives the same order
        // as plain add.
        listOtherDetails.add(0,otherDetails0)
        listOtherDetails.add(1,otherDetails1)
        listOtherDetails.add(2,otherDetails2)
        listOtherDetails.add(3,otherDetails3)
        listOtherDetails.add(4,otherDetails4)
        listOtherDetails.add(5,otherDetails5)
        listOtherDetails.add(6, otherDetails6)
        listOtherDetails.add(7, otherDetails7)
        listOtherDetails.add(8, otherDetails8)
        listOtherDetails.add(9, otherDetails9)
        listOtherDetails.add(10, otherDetails10)

        val requestData = Request()
        requestData.beneficiaries = beneficiaryListToSend
        val basicDetails =BasicDetails()
        basicDetails.voRequest= true
        requestData.basicDetails = basicDetails
        // ranking is set only on new requests; the edit builder leaves it at the model default.
        requestData.ranking = "false"
        requestData.otherDetails = listOtherDetails
        requestData.docCheckList = docList
        val addRequest= AddBeneficiaryRequest()
        addRequest.request = requestData
        if(request == "editAndSave")
        {
            editBeneficiaryRequest(request)
        }else{
            // Needs at least three beneficiary rows, counting rows whose names are still blank;
            // with two rows the toast shows and nothing is stored.
            if(beneficiaryListToSend.size < 3) Toast.makeText(requireActivity(),getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
                else addBeneficiary(addRequest)
        }
    }

    /**
     * Same eleven-slot layout as addBeneficiaryRequest, but with docListEdit and no ranking flag.
     * The request string then tells editAndUpdate which record id to use and what to do
     * afterwards.
     */
    private fun editBeneficiaryRequest(request:String){
        val listOtherDetails: MutableList<OtherDetails> = ArrayList()

        val otherDetails0 = OtherDetails()
        otherDetails0.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails0.applMdValue ="-"

        val otherDetails1 = OtherDetails()
        if (radio_new?.isChecked ==true){
            otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull() // for NewOrExisting
            otherDetails1.applMdValue ="New"
        }
        if (radio_existing?.isChecked ==true){
            otherDetails1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull() // for NewOrExisting
            otherDetails1.applMdValue ="Existing"
        }
        val otherDetails2 = OtherDetails()
        otherDetails2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        otherDetails2.applMdValue =str_typeOfSupport
        otherDetails2.applMdRefId =typeOfSupportId

        val otherDetails3 = OtherDetails()
        otherDetails3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        otherDetails3.applMdValue =edt_typeOfSupportDetails?.text.toString()

        val otherDetails4 = OtherDetails()
        otherDetails4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
        otherDetails4.applMdValue ="-"

        val otherDetails5 = OtherDetails()
        otherDetails5.applMdKeyId = metaData?.get(5)?.id?.toIntOrNull()
        otherDetails5.applMdValue =edt_name?.text.toString()

        val otherDetails6 = OtherDetails()
        otherDetails6.applMdKeyId = metaData?.get(6)?.id?.toIntOrNull()
        otherDetails6.applMdValue =edt_number?.text.toString()

        val otherDetails7 = OtherDetails()
        otherDetails7.applMdKeyId = metaData?.get(7)?.id?.toIntOrNull()
        otherDetails7.applMdValue ="-"

        val otherDetails8 = OtherDetails()
        otherDetails8.applMdKeyId = metaData?.get(8)?.id?.toIntOrNull()
        otherDetails8.applMdValue =str_activity
        otherDetails8.applMdRefId =activityId

        val otherDetails9 = OtherDetails()
        otherDetails9.applMdKeyId = metaData?.get(9)?.id?.toIntOrNull() // for categoryOfSupport
        otherDetails9.applMdValue =str_categoryOfSupport
        otherDetails9.applMdRefId =categoryOfSupportId

        val otherDetails10 = OtherDetails()
        otherDetails10.applMdKeyId = metaData?.get(10)?.id?.toIntOrNull()
        otherDetails10.applMdValue =str_sector
        otherDetails10.applMdRefId =sectorId

        listOtherDetails.add(0,otherDetails0)
        listOtherDetails.add(1,otherDetails1)
        listOtherDetails.add(2,otherDetails2)
        listOtherDetails.add(3,otherDetails3)
        listOtherDetails.add(4,otherDetails4)
        listOtherDetails.add(5,otherDetails5)
        listOtherDetails.add(6, otherDetails6)
        listOtherDetails.add(7, otherDetails7)
        listOtherDetails.add(8, otherDetails8)
        listOtherDetails.add(9, otherDetails9)
        listOtherDetails.add(10, otherDetails10)

        val requestData = Request()
        requestData.beneficiaries = beneficiaryListToSend
        val basicDetails =BasicDetails()
        basicDetails.voRequest= true
        requestData.basicDetails = basicDetails
        requestData.otherDetails = listOtherDetails
        requestData.docCheckList = docListEdit
        val editRequest= AddBeneficiaryRequest()
        editRequest.request = requestData
        // Uses the same three-row minimum as an add.
        if(beneficiaryListToSend.size < 3) Toast.makeText(requireActivity(),getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
        else editAndUpdate(editRequest,request)
    }

    /**
     * Loads the sector or category-of-support spinner from master data. Position 0 is always the
     * "Please select" placeholder, with id 0 in the integer list, while the string id list has no
     * placeholder, so listeners read it at position minus one. Types that match neither branch do
     * nothing.
     */
    private fun getMasterData(type:String) {
        val dao = EntitlementDao()

        if (type == "sector") {
            // Names and ids come from separate null checks, so positions stay aligned only if
            // every row has a name and a numeric id.
            val mstList = dao.getMasterList(requireActivity(), userDetails, type)
            val nameList: MutableList<String> = ArrayList()
            val idList: MutableList<String> = ArrayList()
            nameList.add(getString(R.string.lbl_pleaseSelect))
            val idListInt: MutableList<Int> = ArrayList()
            idListInt.add(0)
            if (mstList != null) {
                for (i in mstList.indices) {
                    mstList[i].mstName?.let { nameList.add(it) }
                    mstList[i].id?.let { idList.add(it) }
                    mstList[i].id?.toIntOrNull()?.let { idListInt.add(it) }
                    // Set selected value by ID
                    if (sectorId != null && sectorId != 0) {
                        // In edit or view mode the stored sector id replaces str_sector with the
                        // current master name, which the spinner then preselects; the search is
                        // repeated for each row but gives the same result.
                        val selectedSector = mstList.firstOrNull { it.id?.toIntOrNull() == sectorId }
                        selectedSector?.let {
                            str_sector = it.mstName
                        }
                    }
                }
            }
            // The parent-map rows used by the sector listener come from a second query, which is
            // assumed to return sectors in the same order as mstList.
            val mstSpinnerList = MasterDataDao().getMasterDataByTypeWithParent(requireActivity(), userDetails, null, type)
            mstSpinnerList?.let {
                setSectorSpinnerAdapter(nameList, it, idList, idListInt)
            }
        } else if (type == "me-support-category") {
            // Categories are not filtered by the chosen activity; the same list loads whenever an
            // activity is picked.
            val mstList = dao.getMasterList(requireActivity(), userDetails, type)
            val nameList: MutableList<String> = ArrayList()
            val idList: MutableList<String> = ArrayList()
            nameList.add(getString(R.string.lbl_pleaseSelect))
            val idListInt: MutableList<Int> = ArrayList()
            idListInt.add(0)
            if (mstList != null) {
                for (i in mstList.indices) {
                    mstList[i].mstName?.let { nameList.add(it) }
                    mstList[i].id?.let { idList.add(it) }
                    mstList[i].id?.toIntOrNull()?.let { idListInt.add(it) }
                    // Set selected value by ID
                    if (categoryOfSupportId != null && categoryOfSupportId != 0) {
                        val selectedCategory = mstList.firstOrNull { it.id?.toIntOrNull() == categoryOfSupportId }
                        selectedCategory?.let {
                            str_categoryOfSupport = it.mstName
                        }
                    }
                }
            }
            setCategorySpinnerAdapter(nameList, idList, idListInt)
        }
    }

    /**
     * Loads the children of the given parent id for a type (here, the activities of a sector) into
     * the activity spinner. A parent that is not numeric is passed as null.
     */
    private fun getMasterData(type:String, parent:String) {
        val mstSpinnerList = MasterDataDao().getMasterDataByTypeWithParent(requireActivity(), userDetails, parent.toIntOrNull(), type)

        val nameList: MutableList<String> = ArrayList()
        nameList.add(getString(R.string.lbl_pleaseSelect))
        val idList: MutableList<Int> = ArrayList()
        idList.add(0)
        if (mstSpinnerList != null) {
            for (i in 0 until mstSpinnerList.size) {
                mstSpinnerList[i].mstName?.let { nameList.add(it) }
                mstSpinnerList[i].id?.toIntOrNull()?.let { idList.add(it) }
            }
        }
        // Set selected value by ID
        if (activityId != null && activityId != 0) {
            // Restores the activity label from the stored activityId so setActivitySpinnerAdapter
            // can preselect it by text.
            val selectedActivity = mstSpinnerList?.firstOrNull { it.id?.toIntOrNull() == activityId }
            selectedActivity?.let {
                str_activity = it.mstName
            }
        }
        mstSpinnerList?.let {
            setActivitySpinnerAdapter(nameList, it, idList)
        }
    }

    /**
     * Binds sector names to the spinner. Selecting a real sector records its label and id, works
     * out its parent department ids, and loads that sector's activities, which starts the cascade.
     */
    private fun setSectorSpinnerAdapter(list: List<String?>, spinnerList:List<MasterList>, idList: List<String>, mIdList: List<Int?>){
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_sector?.adapter = adapter
            // Set selection if in Ranking or View
            if (from == "Ranking" || from == "View") {
                // getPosition matches by label text, which is why the loaders turn stored ids back
                // into names first.
                str_sector?.let { value ->
                    val pos = adapter.getPosition(value)
                    spinner_sector?.setSelection(pos)
                }
            }
            // The listener is attached after setSelection; the restored selection is still
            // reported to it, so in edit and view modes it also loads the activity level.
            spinner_sector?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    // Position 0 is the placeholder and is ignored, so choosing it keeps the
                    // previous values.
                    if(p2 > 0){
                        str_sector =p0.selectedItem.toString()
                        // The integer list has the placeholder at 0 and is read at p2, while the
                        // string id list and spinnerList are read at p2 - 1. For example, the
                        // third real sector is p2 = 3, giving mIdList[3] and idList[2].
                        sectorId = mIdList[p2]
                        val mstId = idList[p2 - 1]
                        // Parent department ids of the selected sector
                        val deptList: MutableList<String> = ArrayList()
                        // Iterates over the parentMaps indices; a null or empty parentMaps gives
                        // no iterations, so deptList stays empty and deptId becomes "0".
                        for (i in spinnerList[p2 - 1].parentMaps?.indices ?: mutableListOf()) {
                            if (spinnerList[p2 - 1].parentMaps?.isEmpty() == true) deptList.add("0")
                            else
                             spinnerList[p2 - 1].parentMaps?.get(i)?.mstParentId?.let { deptList.add(it)}
                        }
                        // For example, parent ids 3 and 7 give deptId "3,7".
                        deptId = if(deptList.isNotEmpty()) deptList.joinToString(",")
                            else "0"
                        checkToEnableDisable()
                        // Loads the activities whose parent is this sector, keyed by its string
                        // master id.
                        getMasterData("sector-activity",mstId)
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Binds activity names; picking one records its label and id and then loads the
     * category-of-support list.
     */
    private fun setActivitySpinnerAdapter(list: List<String?>, spinnerList:List<MasterList>, mIdList: List<Int?>){
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_activity?.adapter = adapter
            // Set selection if in Ranking or View
            if (from == "Ranking" || from == "View") {
                str_activity?.let { value ->
                    val pos = adapter.getPosition(value)
                    spinner_activity?.setSelection(pos)
                }
            }
            spinner_activity?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    if(p2 > 0){
                        str_activity =p0.selectedItem.toString()
                        // mIdList has the placeholder id 0 at index 0, so p2 indexes it directly.
                        activityId = mIdList[p2]
                        val deptList: MutableList<Int> = ArrayList()
                        checkToEnableDisable()
                        getMasterData("me-support-category")
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Binds category names; picking one records the label and both id forms and loads the
     * type-of-support list for the current departments and this category.
     */
    private fun setCategorySpinnerAdapter(list: List<String?>, idString: List<String?>, idList: List<Int?>){
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_categoryOfSupport?.adapter = adapter
            // Set selection if in Ranking or View
            if (from == "Ranking" || from == "View") {
                str_categoryOfSupport?.let { value ->
                    val pos = adapter.getPosition(value)
                    spinner_categoryOfSupport?.setSelection(pos)
                }
            }
            spinner_categoryOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    if(p2 > 0){
                        str_categoryOfSupport =p0.selectedItem.toString()
                        // idList (integers) is read at p2 and idString (no placeholder) at p2 - 1.
                        categoryOfSupportId = idList[p2]
                        catId = idString[p2 - 1]
                        checkToEnableDisable()
                        // deptId defaults to "0", so this runs even when no sector has been
                        // picked.
                        deptId?.let { getDeptMasterData(it, catId) }
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Loads type-of-support rows for the given department ids and category into the type spinner,
     * with the placeholder at position 0.
     */
    private fun getDeptMasterData(deptId: String?, catId: String?) {
        val mstList = catId?.let {
            // catId is converted with toInt, which throws on text that is not numeric; deptId may
            // be a comma-joined string such as "3,7" and is passed as a single list element.
            MasterDataDao().getMasterDataDeptDetails(requireActivity(), userDetails, listOf(deptId), it.toInt(), "sector-department-details", "department", "me-support-category")
        }
        val nameList: MutableList<String> = ArrayList()
        nameList.add(getString(R.string.lbl_pleaseSelect))
        val idList: MutableList<Int> = ArrayList()
        idList.add(0)
        if (mstList != null) {
            for (i in mstList.indices) {
                mstList[i].mstName?.let { nameList.add(it) }
                // Ids here use toInt rather than toIntOrNull, so a non-numeric id throws instead
                // of being skipped.
                mstList[i].id?.let { idList.add(it.toInt()) }
                // Set selected value by ID
                if (typeOfSupportId != null && typeOfSupportId != 0) {
                    val selectedTypeSupport = mstList.firstOrNull { it.id?.toIntOrNull() == typeOfSupportId }
                    selectedTypeSupport?.let {
                        str_typeOfSupport = it.mstName
                    }
                }
            }
        }
        setTypeSpinnerAdapter(nameList, idList)
    }

    /**
     * Binds type-of-support names; picking one stores its label and id. This is the last level of
     * the cascade and loads nothing further.
     */
    private fun setTypeSpinnerAdapter(list: List<String?>, mIdList: List<Int?>){
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter
            // Set selection if in Ranking or View
            if (from == "Ranking" || from == "View") {
                str_typeOfSupport?.let { value ->
                    val pos = adapter.getPosition(value)
                    spinner_typeOfSupport?.setSelection(pos)
                }
            }
            spinner_typeOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    if(p2 > 0){
                        str_typeOfSupport =p0.selectedItem.toString()
                        typeOfSupportId = mIdList[p2]
                        checkToEnableDisable()
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Fills the type-of-support spinner from a plain name list and records only the label, never
     * an id; it first calls getMasterData with a type that matches neither branch of that method.
     */
    private fun setSupportSpinnerAdapter(list: List<String?>){
        getMasterData("micro_enterprise_department")
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_typeOfSupport?.adapter = adapter
            spinner_typeOfSupport?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    if(p2 > 0){
                        str_typeOfSupport =p0.selectedItem.toString()
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Fills the department spinner from a plain name list and records only the selected label.
     */
    private fun setDepartmentSpinnerAdapter(list: List<String?>){
        if(list.isNotEmpty()){
            val spinner: List<String> = list.filterNotNull()
            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    spinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_department?.adapter = adapter
            spinner_department?.onItemSelectedListener = object : OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    if(p2 > 0){
                        str_department =p0.selectedItem.toString()
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>) {}
            }
        }
    }

    /**
     * Loads the metadata key list for the current scheme; a null scheme id is passed as the text
     * "null".
     */
    private fun getMetaData_2(){
        metaData = EntitlementDao().getMetaDataList(requireActivity(), livelihoods?.id.toString(),userDetails)
    }

    /**
     * Inserts a new application through the DAO. On success it stores the new id and switches the
     * buttons to the saved state (Save off, Add Request and Submit on).
     */
    private fun addBeneficiary(addBeneficiaryRequest : AddBeneficiaryRequest){
        var save: EntitlementApplication?= null
        val applId = livelihoods?.id.toString()
        val dao: EntitlementApplicationDao = EntitlementApplicationDao()
        // If either the VO id or the scheme id is not numeric, the chain yields null, nothing is
        // stored and no toast is shown.
        save= voId.toIntOrNull()?.let { vo ->
            applId.toIntOrNull()?.let { id ->
                dao.addEntitlementRequest(requireActivity(), userDetails, addBeneficiaryRequest, id, vo, 0)
            }
        }
        if(save != null){
            idForRankOrEdit = save.id.toString()
            Toast.makeText(requireActivity(),getString(R.string.msg_request_saved),Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Edits a stored application through the DAO. "editAndSave" targets the record saved in this
     * session, while any other request string targets the application passed to newInstance, with
     * 0 if there is none.
     */
    private fun editAndUpdate(editAddBeneficiaryRequest : AddBeneficiaryRequest,request: String){
        // Falls back to 0 when there is no stored application.
        val applId = applications?.id ?: 0
        val livelihoodsId = livelihoods?.id
        val dao = EntitlementApplicationDao()
        var save: EntitlementApplication?=null
        // After a session save, the record id comes from idForRankOrEdit; text that is not numeric
        // becomes 0.
        if(request == "editAndSave"){
            save = livelihoodsId?.let { livelihoodId->
                voId.toIntOrNull()?.let { vo ->
                    livelihoodId.toIntOrNull()?.let { id ->
                        dao.editEntitlementRequest(requireActivity(), userDetails, editAddBeneficiaryRequest,id,vo,0, idForRankOrEdit.toIntOrNull() ?: 0)
                    }
                }
            }
        }else{
            save = livelihoodsId?.let { livelihoodId->
                voId.toIntOrNull()?.let { vo ->
                    livelihoodId.toIntOrNull()?.let { id ->
                        dao.editEntitlementRequest(requireActivity(), userDetails, editAddBeneficiaryRequest,id, vo,0, applId)
                    }
                }
            }
        }
        // "update" (edit mode) confirms and leaves the screen; the other paths stay on the form
        // and return to the saved button state.
        if(request == "update"){
            Toast.makeText(requireActivity(),getString(R.string.msg_request_updated),Toast.LENGTH_SHORT).show()
            getNavigationManager()?.navigateBack()
        }else{
            idForRankOrEdit = save?.id.toString()
            Toast.makeText(requireActivity(),getString(R.string.msg_request_saved),Toast.LENGTH_SHORT).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Sends the saved application id for ranking, then confirms and goes back; the DAO call is
     * skipped when the id text is not numeric, for example before any save.
     */
    private fun submitForRanking(){
        val editDao: EntitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()?.let {
            editDao.submitForRanking(requireActivity(), it, userDetails)
        }
        Toast.makeText(requireActivity(),getString(R.string.msg_submitted_for_ranking),Toast.LENGTH_SHORT).show()
        getNavigationManager()?.navigateBack()
    }

    /**
     * Host contract required by onAttach; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {
    }

    /**
     * Called by the adapter as a row's text changes; it writes the name into the shared
     * Beneficiary at that position, which updates beneficiaryListToSend as well.
     */
    override fun onTextChanged(position: Int, charSeq: String, editText: String?) {
        beneficiary = beneficiaryList[position]
        beneficiary.bfyName= charSeq
        beneficiary.forSelf = true
        beneficiaryList[position] = beneficiary
        checkToEnableDisable()
    }

}
