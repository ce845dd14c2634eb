/*
 * Shows a member's entitlement schemes as a checkable list and, after the user confirms, saves the
 * chosen schemes and updates the matching stored entitlement applications. onCreateView calls
 * initViews, which reads the stored data status, then calls getSavedData to load earlier
 * selections into schemesList and getEntitlements to build the adapter. The adapter reports each
 * check change through onListItemChecked, which edits schemesList. Submitting runs saveData, which
 * stores the list as JSON and calls getEntData once for each entry that has an entId. The member
 * comes from the companion memberData, so newInstance must run before the view is created.
 */
package com.brarevia.vprp.ui.basicprofile.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.basicprofile.adapters.SchemesEntitlementsAdapter
import com.brarevia.vprp.ui.home.TabFragment
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Acts as the adapter's check listener and as the click listener for the Submit and Previous
 * buttons.
 */
class SchemesEntitlementsFragment : BaseFragment(), OnListItemCheckListener, View.OnClickListener {
    /**
     * Set in onAttach, so onStart checks isInitialized before configuring the toolbar through it.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var recyclerView: RecyclerView? = null
    var schemesAdapter: SchemesEntitlementsAdapter? = null
    var chkOldAgePension: CheckBox? = null
    var chkWidowPension: CheckBox? = null
    var chkDisabilityPension: CheckBox? = null
    var txtOldAgePension: TextView? = null
    var txtWidowPension: TextView? = null
    var txtDisabilityPension: TextView? = null
    var btnSubmit: AppCompatButton? = null
    var layout_submit: ConstraintLayout? = null
    var btnPrevious: AppCompatButton? = null
    var btnSave: AppCompatButton? = null
    lateinit var userDetails: UserDetails
    /**
     * Filled from the "data_status" preference in initViews; the value "submitted" hides the
     * submit controls in getSavedData.
     */
    var status: String = ""
    /**
     * Holds the member's selected schemes, passed to the adapter by reference and later serialized
     * by saveData. getSavedData replaces this list with a new object, so the adapter must be
     * created after that call to share the same list.
     */
    var schemesList:MutableList<SchemesAccess>  = mutableListOf()
    var showDialog: Boolean? = true
    override fun onStart() {
        super.onStart()
        if (this::mListener.isInitialized) {
            mListener.setToolbarVisibility(true)
            mListener.showToolbarBack(true)
            mListener.showHome(true, 1)
            val title = getString(R.string.lblSchemesEntitlements)
            mListener.setToolbarTitle(title)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAdded) {
            // A host that does not implement FIListener makes attachment fail with a
            // RuntimeException.
            mListener = if (context is FIListener) {
                context
            } else {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_schemes_entitlements, container, false)
        userDetails = getUserDetails(this)

        if (isAdded) {
            // Uses the companion memberData, which is null if newInstance was never called.
            setNewTopDetails(requireContext(),view, memberData)
        }
        initViews(view)
        // Called after initViews, so it overwrites the header title with the fixed text "Add
        // Profile".
        initTopViewsAndValuesNew(view)

        return view
    }

    private fun initTopViewsAndValuesNew(root: View) {
        val txt_voName = root.findViewById<TextView>(R.id.txt_voName)
        val btn_back = root.findViewById<ImageView>(R.id.backButton)
        txt_voName.text = "Add Profile"
        btn_back.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }

    private fun initViews(root: View) {
        btnSubmit = root.findViewById(R.id.btnSubmit)
        btnPrevious = root.findViewById(R.id.btnPrevious)
        recyclerView = root.findViewById(R.id.recyclerView)
        txtOldAgePension = root.findViewById(R.id.txtOldAgePension)
        chkOldAgePension = root.findViewById(R.id.chkOldAgePension)
        txtWidowPension = root.findViewById(R.id.txtWidowPension)
        chkWidowPension = root.findViewById(R.id.chkWidowPension)
        layout_submit = root.findViewById(R.id.layout_submit)
        txtDisabilityPension = root.findViewById(R.id.txtDisabilityPension)
        chkDisabilityPension = root.findViewById(R.id.chkDisabilityPension)
        if (isAdded) {
            // If the preference instance is missing, the null result becomes the string "null",
            // which is not "submitted", so the submit controls stay visible.
            status = VprpPreference.getInstance()?.getString(requireContext(),"data_status").toString()
        }

        btnSubmit?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)
        // Must run before getEntitlements, because setRecyclerView hands the current schemesList
        // reference to the adapter.
        getSavedData()
        getEntitlements()

    }

    override fun onClick(v: View?) {
        val clickedView = v?.id
        when (clickedView) {
            R.id.btnPrevious -> {

                getNavigationManager()?.navigateBack()
            }
            R.id.btnSubmit -> {
                submitDialog()
            }
        }
    }
       private fun getEntitlements(){
           if (isAdded){
               val entitlementDao = EntitlementDao()
               // A missing, empty or non-numeric SHG id makes the chain yield null, so size is 0
               // and an empty list reaches setRecyclerView.
               val entitlementList  = getShgId(this)?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { shgId ->
                   entitlementDao.getEntitlementsList(requireContext(),userDetails,shgId)
               }
               val newList = mutableListOf<Entitlements>()
               val size = entitlementList?.size ?: 0
               for (item in 0 until size) {
                   val entitlementType = entitlementList?.get(item)?.planType
                   // equals on a nullable String returns false for a null planType, so only rows
                   // whose planType is exactly "entitlement" are kept.
                   if (entitlementType.equals("entitlement") && entitlementList != null) {
                       entitlementList[item]?.let { newList.add(it) }
                   }
               }

               setRecyclerView(newList)
           }
       }
    private fun setRecyclerView(list:List<Entitlements>) {
        if (isAdded) {
            mlayoutManager = LinearLayoutManager(requireContext())
            recyclerView?.hasFixedSize()
            recyclerView?.setLayoutManager(mlayoutManager)
            recyclerView?.setItemAnimator(DefaultItemAnimator())
            // The adapter is only built when the SHG id parses as an integer. Otherwise
            // schemesAdapter stays null and the RecyclerView gets no adapter.
            schemesAdapter = getShgId(this)?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { shgId ->
                SchemesEntitlementsAdapter(
                    requireActivity(),
                    list,
                    schemesList, memberData,
                    status,userDetails,shgId
                )
            }
            // Routes the adapter's check events to onListItemChecked.
            schemesAdapter?.listener = this
            recyclerView?.setAdapter(schemesAdapter)
        }
    }
    interface FIListener : FragmentInteractionListener {
    }

    companion object {

        /**
         * A companion field shared by every instance. The last call to newInstance decides which
         * member all code here reads.
         */
        var memberData: Members? = null

        fun newInstance(data: Any): SchemesEntitlementsFragment {
            // An argument that is not a Members object throws a ClassCastException here, before
            // any fragment is created.
            memberData = data as Members
            return SchemesEntitlementsFragment()
        }
    }

    private fun submitDialog(){
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.msg_submit_new))
            // The four steps run in order inside one try block. An exception in saveData or in the
            // toast skips the navigation and the dismiss.
            builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, which ->
                try {
                    saveData()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.lbl_profile_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Opens the tab screen after saving. The false argument is passed unchanged to
                    // the navigation manager.
                    getNavigationManager()?.open(TabFragment.newInstance(), false)

                    dialog.dismiss()
                } catch (e: Exception) {

                }
            }
            builder.setNegativeButton(getString(R.string.lbl_cancel)) { dialog, which ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // The cast throws if the adapter sends anything other than a SchemesAccess.
        val data = data as SchemesAccess
        when (itemId) {
            R.id.chkScheme -> {
                // The adapter sends "yes" for a check, "update" for an edit at a known position,
                // and any other value for an uncheck.
                if (checked == "yes") {
                    val itemSelectedId = data.entId
                    // Other scheme ids are appended without a duplicate check. For example,
                    // checking entId 100 twice leaves two entries, while checking entId 972 twice
                    // leaves one.
                    if (schemesList.size == 0 || (itemSelectedId != 972 && itemSelectedId != 973 && itemSelectedId != 974)) {
                        schemesList.add(data)
                    } else {
                        // Replace an existing entry for the same scheme, otherwise add it once
                        val size = schemesList.size
                        var isExist = false
                        for (i in 0 until size) {
                            if (schemesList[i].entId == data.entId) {
                                schemesList[i] = data
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            schemesList.add(data)
                        }

                    }
                } else if (checked == "update") {
                    // Replaces by index, so position must match the entry's index in schemesList.
                    schemesList[position] = data
                } else {
                    // Removes the first entry equal to data. Nothing changes if no entry is equal.
                    schemesList.remove(data)
                }
            }
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
        TODO("Not yet implemented")
    }
        private fun saveData(){
            if (isAdded){
                val basicProfileDao = BasicProfileDao()
                try{
                    val gson = Gson()
                    // The TypeToken gives Gson the element type of the list, and getSavedData uses
                    // the same type to read the JSON back.
                    val type = object : TypeToken<List<SchemesAccess?>?>() {}.type
                    val memberDataJson = gson.toJson(schemesList,type)
                    val memberId = memberData?.id
                    // Nothing is stored when memberData or its id is null. The schemes loop below
                    // still runs.
                    memberId?.let { basicProfileDao.saveSchemes(requireContext(), userDetails, memberDataJson, it, 1) }

                    schemesList.forEach { schemesAccess ->
                        Log.d("checkingSavevv",schemesAccess.toString())
                        // Entries without an entId are skipped, and availedData is passed as
                        // getEntData's position argument.
                        schemesAccess.entId?.let {
                            getEntData(it,schemesAccess.memberId, schemesAccess.appId,schemesAccess.availedData)
                        }
                    }
                }catch (Ex:Exception){}
        }
        }

        /**
         * Looks up the member's stored application for entId and writes back a copy marked as
         * profile-submitted, with availedEnt worked out from appId and position.
         */
        private fun getEntData(entId: Int,memId:Int?,appId:Int?,position: Int?){
            if (isAdded){
                val entitlementApplicationDao = EntitlementApplicationDao()
                // The member id must be a non-empty numeric string. Otherwise entitlementData is
                // null and only the blank application is passed on.
                val entitlementData = memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()?.let { entitlementApplicationDao.getEntitlementEntIdMemID(requireContext(), entId, it,userDetails) }
                val entitlementApplication = EntitlementApplication()
                if (entitlementData!=null){
                    entitlementApplication.id = entitlementData.id
                    entitlementApplication.entId = entitlementData.entId
                    entitlementApplication.orgId = entitlementData.orgId
                    entitlementApplication.orgLevel = entitlementData.orgLevel
                    entitlementApplication.memId = entitlementData.memId
                    entitlementApplication.entId = entitlementData.entId
                    entitlementApplication.entApplStatus = entitlementData.entApplStatus
                    entitlementApplication.entApplReferredMemId  = entitlementData.entApplReferredMemId
                    entitlementApplication.entApplMultiBenificiary = entitlementData.entApplMultiBenificiary
                    entitlementApplication.entApplyFy = entitlementData.entApplyFy
                    entitlementApplication.entApplRank = entitlementData.entApplRank
                    entitlementApplication.entApplVoRank = entitlementData.entApplVoRank
                    entitlementApplication.entApplGpRank = entitlementData.entApplGpRank
                    entitlementApplication.entApplRankReason = entitlementData.entApplRankReason
                    entitlementApplication.createdBy = entitlementData.createdBy
                    entitlementApplication.updateDate = entitlementData.updateDate
                    entitlementApplication.createdDate = entitlementData.createdDate
                    entitlementApplication.updatedBy = entitlementData.updatedBy
                    entitlementApplication.revisionNumber = entitlementData.revisionNumber
                    entitlementApplication.status = entitlementData.status
                    entitlementApplication.count = entitlementData.count
                    entitlementApplication.planType = entitlementData.planType
                    entitlementApplication.shgName = entitlementData.shgName
                    entitlementApplication.voName = entitlementData.voName
                    entitlementApplication.requestCount = entitlementData.requestCount
                    entitlementApplication.listPosition = entitlementData.listPosition
                    entitlementApplication.availed = entitlementData.availed
                    entitlementApplication.lastYearRank = entitlementData.lastYearRank
                    // Every application updated through this path is marked with profileSubmitted
                    // = 1.
                    entitlementApplication.profileSubmitted = 1
                    Log.d("checkingvvvl","$entId $position")
                    // For ids 972, 973 and 974, availedEnt depends on the scheme entry. For
                    // example, a stored id of 5 with appId 5 and position 3 gives 1, and position
                    // 2 gives 0. Every other entId always gets 1.
                    if (entitlementData.entId==972 || entitlementData.entId==973 || entitlementData.entId==974){
                     if (entitlementData.id==appId && (position==1 || position==3)){
                         entitlementApplication.availedEnt = 1
                     }else{
                         entitlementApplication.availedEnt = 0
                     }
                    }else{
                        entitlementApplication.availedEnt = 1
                    }
                    // The nullable collections are copied only when present, so the blank object
                    // keeps its own defaults when the stored value is null.
                    entitlementData.docCheckList?.let {
                        entitlementApplication.docCheckList = it
                    }
                    entitlementData.metadata?.let {
                        entitlementApplication.metadata = it
                    }
                    entitlementData.beneficiaries?.let {
                        entitlementApplication.beneficiaries = it
                    }

                }
                // This updates the row with the application's id. When no stored application was
                // found, the blank one has no id, so no row is changed.
                entitlementApplicationDao.insertEntApplicationUpdate(requireContext(),userDetails,entitlementApplication,1)
            }
        }

        private fun getSavedData(){
            if (isAdded){
                val basicProfileDao = BasicProfileDao()
                val memberDataSaved = memberData?.id?.let { memberId->
                    basicProfileDao.getSavedSchemes(requireContext(), userDetails, memberId)
                }
                // A null or empty saved value leaves schemesList as it is, the empty list on first
                // use.
                if (memberDataSaved != null && memberDataSaved != "") {
                    val gson = Gson()
                    val type = object : TypeToken<List<SchemesAccess?>?>() {}.type
                    schemesList = gson.fromJson(memberDataSaved, type)

                }
                // A profile that has already been submitted gets no submit controls, so a second
                // submission cannot start from this screen.
                if (status=="submitted"){
                    btnSubmit?.visibility = View.GONE
                    layout_submit?.visibility = View.GONE
                }
            }
        }

    /**
     * Builds a dialog with no title from a custom layout. The dialog cannot be cancelled by
     * tapping outside it, so only its button closes it.
     */
    fun showDialog(msg: String) {
        if (isAdded){
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_warnning_dialog)

            val txt = dialog.findViewById(R.id.text_dialog) as TextView
            txt.text = msg

            val dialogButton = dialog.findViewById(R.id.btn_dialog) as Button
            dialogButton.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
