/*
 * Lets a user record a PMAY-G entitlement for a self-help-group member as either new or existing,
 * or edit or delete an existing application. The caller first calls newInstance, which stores the
 * mode ("Members" or "Ranking") and its arguments in companion fields. onCreateView then reads
 * those fields to decide which views and actions to set up. In Members mode, the Okay button
 * either opens SHGEntitlementPMAYGFragment or saves an existing-demand request through
 * EntitlementApplicationDao. In Ranking mode, the form is prefilled from a stored application, and
 * Update or Delete change that application. The dropdown choice lives in str_existing, and every
 * request built here reads it.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

class SHGEntitlementPMAYGIFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach. onStart and every toolbar call depend on it, so it must be set before
     * the fragment starts.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails

    interface FIListener : FragmentInteractionListener {}

    /**
     * The host activity must implement FIListener. Any other host makes attaching fail with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SHGEntitlementPMAYGIFragment.FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Sets up the toolbar each time the fragment starts. The title is only set when the
     * entitlement and its name are non-null, so otherwise the previous title stays.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        entitlements?.entName?.let { mListener.setToolbarTitle(it) }
    }

    /**
     * Holds the dropdown for the existing-demand value. It is shown when "existing" is chosen and
     * hidden when "new" is chosen.
     */
    var layout_existing: FrameLayout? = null
    lateinit var shgId: String

    /**
     * These fields are shared by every instance and outlive any single fragment. Fields that a
     * newInstance call does not assign keep the values from earlier calls.
     */
    companion object {
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * In "Members" mode, data2 must be Members; in "Ranking" mode, it must be
         * EntitlementApplication. A mismatched type throws ClassCastException at the cast. Any
         * other fromWhere value leaves all data fields unchanged.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): SHGEntitlementPMAYGIFragment {
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGEntitlementPMAYGIFragment()
        }
    }

    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var spinner_existing: Spinner? = null
    /**
     * Text of the chosen dropdown entry. An empty string means nothing has been chosen, and the
     * Okay click rejects it. In Ranking mode it is seeded from the application's metadata before
     * the spinner is built.
     */
    var str_existing: String = ""
    var btn_okay: AppCompatButton? = null
    var btnUpdate: AppCompatButton? = null
    var btnDelete: AppCompatButton? = null
    /**
     * Nothing here adds to this list, so every request built here carries an empty document
     * checklist.
     */
    var docList: List<DocChecklist> = ArrayList()
    var btn_update_layout: ConstraintLayout? = null
    /**
     * Metadata definitions for the current entitlement, loaded in Members mode.
     * submitExistingRequest uses the id of the first entry as the metadata key.
     */
    var metaData: List<Metadata>? = null
    /**
     * Metadata stored on the application being edited in Ranking mode. It supplies both the seeded
     * dropdown value and the key id used on update.
     */
    var applMetaData: List<ApplicationMetadata>? = null
    /**
     * Stays null until getSavedPlanData runs. newExistingCheck only treats the value true as a
     * saved plan.
     */
    var isPlaneSave: Boolean? = null
    /**
     * Filled when "existing" is checked. It stays null when either the entitlement id or the group
     * id is not numeric.
     */
    var applicationsList: List<EntitlementApplication>? = null
    /**
     * Bound to R.id.txt_memberName, while txtMemberName is bound to R.id.tv_member_name. Both
     * receive the member name.
     */
    var txt_memberName: TextView? = null
    var txtMemberName: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters here. txtMemberName must be found before initTopViewsAndValues writes to
        // it. userDetails and shgId must be set before initViews, whose DAO lookups read them.
        val view: View = inflater.inflate(R.layout.fragment_entitlement_pmaygi, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(view)
        initViews(view)
        initTopViewsAndValuesNew(view)
        return view
    }

    private fun initTopViewsAndValuesNew(rootView: View) {

        val txtVoName: TextView = rootView.findViewById(R.id.txt_voName)
        val backButton = rootView.findViewById<ImageView>(R.id.backButton)
        val pmagyStr = "PMAY-G"
        txtVoName.text = pmagyStr
        // Hands the header's back arrow to the activity's normal back handling.
        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }

    }

    private fun initTopViewsAndValues(rootView: View) {
        val txtMemId: TextView = rootView.findViewById(R.id.txt_memId)
        // In Ranking mode the name comes from the first beneficiary of the application. A null
        // beneficiaries list or a null name falls back to the placeholder text.
        if (from == "Ranking") {

            txtMemberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"

            applications?.memId?.let { txtMemId.text = it.toString() }

            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")

        } else if (from == "Members") {

            txtMemberName?.text = memberData?.memberName
            txtMemId.text = memberData?.id

            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")

        }

    }

    private fun initViews(rootView: View) {
        txt_memberName = rootView.findViewById(R.id.txt_memberName)

        radio_new = rootView.findViewById(R.id.radio_new)
        radio_existing = rootView.findViewById(R.id.radio_existing)
        spinner_existing = rootView.findViewById(R.id.spinner_existing)
        layout_existing = rootView.findViewById(R.id.layout_existing)

        btn_okay = rootView.findViewById(R.id.btn_okay)
        btnUpdate = rootView.findViewById(R.id.btnUpdate)
        btnDelete = rootView.findViewById(R.id.btnDelete)

        btn_update_layout = rootView.findViewById(R.id.btn_update_layout)


        btn_okay?.setOnClickListener(this)
        btnUpdate?.setOnClickListener(this)
        btnDelete?.setOnClickListener(this)

        // Members mode runs in a fixed order: metadata first, then the saved-plan check, then the
        // radio setup that reads isPlaneSave. For example, if isPlaneSave is true, "new" is
        // disabled and "existing" stays enabled. If it is false, "existing" is disabled and only
        // "new" can be chosen.
        if (from == "Members") {
            txt_memberName?.text = memberData?.memberName

            getMetaData_2()
            memberData?.id?.let { getSavedPlanData(it) }
            newExistingCheck()
            if (isPlaneSave == true) {
                radio_new?.isEnabled = false
            }

        } else {

            // Any mode other than Members gets the edit layout. The "new" option is hidden,
            // "existing" is pre-checked, and Update and Delete replace Okay.
            txt_memberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName

            radio_new?.visibility = View.GONE
            layout_existing?.visibility = View.VISIBLE
            btn_okay?.visibility = View.GONE
            btnUpdate?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE
            btnDelete?.visibility = View.VISIBLE
            radio_existing?.isChecked = true

            applMetaData = applications?.metadata
            // There is no break, so if several entries match, the last one's value wins. The
            // comparison is exact, so the key name must match character for character, including
            // its trailing space.
            if (applMetaData != null && applMetaData!!.isNotEmpty()) {
                for (i in applMetaData!!.indices) {
                    if (applMetaData?.get(i)?.metadataKey?.mdKeyName == "existingDemand ") {
                        str_existing = applMetaData?.get(i)?.applMdValue.toString()

                    }
                }
            }
        }

        // Runs after str_existing is seeded, so that Ranking mode can preselect the stored value.
        setSpinnerAdapter()
    }

    /**
     * Parses the member's saved schemes JSON and looks for the first entry whose entId equals the
     * current entitlement id read as an Int. The loop stops at that entry. For example, with
     * entitlement id "979" and a saved entry with entId 979, the flag becomes true. A matching
     * entry with any id outside the three listed ones leaves it false. A null or empty JSON string
     * also leaves it false.
     */
    private fun getSavedPlanData(memberId: String) {
        if (isAdded) {
            isPlaneSave = false
            val savedPlanJsonData: String? =
                BasicProfileDao().getSavedSchemes(requireContext(), userDetails, memberId)
            var array: MutableList<SchemesAccess> = ArrayList()
            if (savedPlanJsonData != null && savedPlanJsonData != "") {
                array = Gson().fromJson(savedPlanJsonData, object : TypeToken<List<SchemesAccess>>() {}.type)

                for (i in 0 until (array.size)) {
                    if (array[i].entId == entitlements?.id?.toIntOrNull()) {
                        // Only these entitlements count as an already saved plan
                        if (array[i].entId == 969 || array[i].entId == 979 || array[i].entId == 983) {
                            isPlaneSave = true
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * The two radio buttons are kept exclusive by hand: checking one unchecks the other and shows
     * or hides the dropdown layout.
     */
    private fun newExistingCheck() {

        if (isPlaneSave != true) {
            radio_existing?.isEnabled = false
        }

        radio_new?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radio_existing?.isChecked = false
                layout_existing?.visibility = View.GONE
            }
        }

        radio_existing?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radio_new?.isChecked = false
                layout_existing?.visibility = View.VISIBLE
                // Checking "existing" also loads the member's stored applications. A member id
                // that is not numeric exits the listener before that lookup.
                getRankingsByMemberId(memberData?.id?.toIntOrNull() ?: return@setOnCheckedChangeListener)
            }
        }

    }

    private fun setSpinnerAdapter() {
        // Dropdown entries come from the pmayg_drop_down array resource. The first entry is not
        // treated as a value (see onItemSelected).
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.pmayg_drop_down,
            android.R.layout.simple_spinner_dropdown_item
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_existing?.adapter = adapter

        if (from == "Ranking") {
            // ArrayAdapter.getPosition returns -1 when the stored value is not among the entries.
            val position = adapter.getPosition(str_existing)
            spinner_existing?.setSelection(position)
        }

        spinner_existing?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 never overwrites str_existing. For example, choosing index 2 stores
                // that entry's text, and then going back to index 0 keeps the index-2 text.
                if (position > 0) {
                    str_existing = adapterView.selectedItem.toString()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    /**
     * Okay acts on whichever radio is checked. Update and Delete are only made visible in Ranking
     * mode.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_okay -> {
                when {
                    radio_new?.isChecked == true -> {
                        // This path requires the entitlement and member to be non-null. The !!
                        // operators throw otherwise.
                        getNavigationManager()?.open(
                            SHGEntitlementPMAYGFragment.newInstance(
                                "Members",
                                entitlements!!,
                                memberData!!
                            ), true
                        )
                    }
                    radio_existing?.isChecked == true -> {
                        if (str_existing == "") {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.msg_select_dropdown_item),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // A chosen value in any mode other than Members submits nothing.
                            if (from == "Members") {
                                submitExistingRequest()
                            }
                        }
                    }
                }
            }
            R.id.btnUpdate -> {
                updateExistingRequest()
            }
            R.id.btnDelete -> {
                applications?.let { it1 -> deleteAlert(it1) }
            }

        }
    }

    /**
     * Builds a one-beneficiary request for the current member. It uses "-" and 0 as placeholders
     * for household head, ward and age, marks the beneficiary as existing, and sets voRequest to
     * false. The single metadata entry pairs the first metadata key with the dropdown value. At
     * least one metadata entry must have been loaded for get(0) to succeed.
     */
    private fun submitExistingRequest() {
        val beneficiariesList: MutableList<Beneficiary> = ArrayList<Beneficiary>()
        val beneficiary = Beneficiary()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = memberData?.memberName.toString()
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = "-"
        beneficiary.bfyWardNo = 0
        beneficiary.bfyAge = 0
        beneficiary.existing = true
        beneficiariesList.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiariesList

//                                        <------- voRequest object --------->
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

//                                        <------- meta data object --------->
        val metaDataList: MutableList<OtherDetails> = ArrayList<OtherDetails>()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetails.applMdValue = str_existing
        metaDataList.add(0, otherDetails)

        request.docCheckList = docList
        request.otherDetails = metaDataList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        addBeneficiary(requireActivity(), addRequest)
    }

    /**
     * Mirrors submitExistingRequest, but takes the member id and name from the first beneficiary
     * of the stored application. The metadata key comes from the application's own first metadata
     * entry.
     */
    private fun updateExistingRequest() {
        val beneficiariesList: MutableList<Beneficiary> = ArrayList<Beneficiary>()
        val beneficiary = Beneficiary()
        beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        beneficiary.bfyName = applications?.beneficiaries?.get(0)?.bfyName
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = "-"
        beneficiary.bfyWardNo = 0
        beneficiary.bfyAge = 0
        beneficiary.existing = true
        beneficiariesList.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiariesList

//                                        <------- voRequest object --------->
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

//                                        <------- meta data object --------->
        val metaDataList: MutableList<OtherDetails> = ArrayList<OtherDetails>()
        val otherDetails = OtherDetails()
        otherDetails.applMdKeyId = applMetaData?.get(0)?.applMdKeyId
        otherDetails.applMdValue = str_existing
        metaDataList.add(0, otherDetails)

        request.docCheckList = docList
        request.otherDetails = metaDataList

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        updateBeneficiary(requireActivity(), addRequest)
    }

    /**
     * If the entitlement is missing, toString turns the id into the text "null", and that is what
     * the lookup receives.
     */
    private fun getMetaData_2() {
        metaData = EntitlementDao().getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(), userDetails
        )
    }

    /**
     * Both the entitlement id and the group id must parse as Int. Otherwise no lookup happens and
     * applicationsList is cleared to null.
     */
    private fun getRankingsByMemberId(memberID: Int) {
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        var list: List<EntitlementApplication>? = null
        val entIdInt = entId?.toIntOrNull()
        if (entIdInt != null) {
            val shgIdInt = shgId.toIntOrNull()
            if (shgIdInt != null) {
                list = dao.getEntitlementApplications(
                    requireActivity(),
                    userDetails, entIdInt, shgIdInt,
                    memberID, false
                )
            }
        }
        applicationsList = list
    }

    /**
     * Saves the request only when the member, group and entitlement ids all parse as Int. Any
     * failure leaves the result null and leads to the error toast. On success, the fragment
     * navigates back before showing the toast, using the saved Context.
     */
    private fun addBeneficiary(mContext: Context, addRequest: AddBeneficiaryRequest) {

        val ent_id: String = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()

        var applications: EntitlementApplication? = null
        val memId = memberData?.id?.toIntOrNull()
        val shgIdInt = shgId.toIntOrNull()
        val entIdInt = ent_id.toIntOrNull()
        if (memId != null && shgIdInt != null && entIdInt != null) {
            applications = dao.addEntitlementRequest(
                mContext, userDetails, addRequest, entIdInt,
                shgIdInt, memId
            )
        }

        if (applications != null) {
            applications.id.toString()
            getNavigationManager()?.navigateBack()
            // A message from the bundle is used when it is non-empty. An empty string falls back
            // to the app's string resource. The error branch does the same.
            val successMsg = MsgBundleUtil().getMsgFromBundle(mContext, "msg.benificiary.add.success")
            if (successMsg != "") {
                Toast.makeText(
                    mContext, successMsg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    mContext, mContext.getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            val errorMsg = MsgBundleUtil().getMsgFromBundle(mContext, "msg.benificiary.add.error")
            if (errorMsg != "") {
                Toast.makeText(
                    mContext, errorMsg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    mContext, mContext.getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Edits the stored application only when the beneficiary member id, application id, group id
     * and entitlement id are all available as Int. Removal of the old row depends on the edit
     * returning a result.
     */
    private fun updateBeneficiary(mContext: Context, addRequest: AddBeneficiaryRequest) {

        val ent_id: String = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()

        var newApplications: EntitlementApplication? = null
        val memId = applications?.beneficiaries?.get(0)?.memId
        val applicationId = applications?.id
        val shgIdInt = shgId.toIntOrNull()
        val entIdInt = ent_id.toIntOrNull()
        if (memId != null && applicationId != null && shgIdInt != null && entIdInt != null) {
            newApplications = dao.editEntitlementRequest(
                requireActivity(),
                userDetails, addRequest, entIdInt, shgIdInt,
                memId, applicationId
            )
        }

        // This runs after a successful edit and removes the stored row under the old application
        // id.
        applications?.id?.takeIf { newApplications != null }?.let {
            dao.deleteEntitlementApplication(
                requireActivity(),
                userDetails, it
            )
        }


        if (newApplications != null) {
            getNavigationManager()?.navigateBack()
            val successMsg = MsgBundleUtil().getMsgFromBundle(mContext, "msg.benificiary.update.success")
            if (successMsg != "") {
                Toast.makeText(
                    mContext, successMsg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    mContext, mContext.getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // The failure path uses the same bundle key as a failed add. The string resource is
            // the fallback when that message is empty.
            val errorMsg = MsgBundleUtil().getMsgFromBundle(mContext, "msg.benificiary.add.error")
            if (errorMsg != "") {
                Toast.makeText(
                    mContext, errorMsg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    mContext, mContext.getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Asks for confirmation first. "Yes" deletes only when the application has an id, and "No"
     * just closes the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Removes the stored application, shows the deleted message and returns to the previous
     * screen. No result from the DAO call is checked before that.
     */
    private fun deleteBeneficiary(applicationId: Int) {
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(),
            userDetails, applicationId
        )
        Toast.makeText(
            requireActivity(), getString(R.string.msg_deleted),
            Toast.LENGTH_SHORT
        ).show()
        getNavigationManager()?.navigateBack()
    }
}
