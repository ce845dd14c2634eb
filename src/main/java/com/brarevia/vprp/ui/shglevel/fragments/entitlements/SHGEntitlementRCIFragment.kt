/*
 * Records an offline entitlement application for one self-help-group member, or edits or deletes
 * one that is already saved, on a screen headed "Ration Card". newInstance stores the launch mode
 * and data in companion-object fields, and every method reads them from there. In "Members" mode,
 * onCreateView loads the entitlement metadata and the member's saved-scheme status, then enables
 * one radio. In any other mode the screen edits an existing application. Button clicks build an
 * AddBeneficiaryRequest holding one beneficiary and two OtherDetails entries, pass it to
 * EntitlementApplicationDao, then navigate back and show a toast.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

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

/**
 * A single onClick handles the OK, Update and Delete buttons, dispatching on the view id.
 */
class SHGEntitlementRCIFragment : BaseFragment(), View.OnClickListener {
    var txtMemberName: TextView? = null
    /**
     * Assigned in onAttach, which runs before onStart uses it to set up the toolbar.
     */
    lateinit var mListener: FIListener
    var txt_memberName: TextView? = null
    /**
     * Loaded only in "Members" mode by getMetaData_2; submitExistingRequest reads entries 0 and 1
     * as the keys for its two OtherDetails.
     */
    var metaData: List<Metadata>? = null
    var applicationsList: List<EntitlementApplication>? = null
    /**
     * Copied from the saved application outside "Members" mode and read by updateExistingRequest
     * for the same two keys.
     */
    var applMetaData: List<ApplicationMetadata>? = null
    var radio_requestNew: RadioButton? = null
    /**
     * Starts empty and nothing in this class adds to it, so every request built here carries an
     * empty document checklist.
     */
    var docList: List<DocChecklist> = mutableListOf()

    var radio_addExisting: RadioButton? = null
    var btn_okay: AppCompatButton? = null
    var btnUpdate: AppCompatButton? = null
    var btnDelete: AppCompatButton? = null
    var btn_update_layout: ConstraintLayout? = null
    /**
     * Stays null until getSavedPlanData runs, which sets it to false, then to true only when a
     * matching saved scheme is found.
     */
    var isPlaneSave: Boolean? = null


    /**
     * Both are assigned in onCreateView; any method reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetails: UserDetails
    lateinit var shgId: String


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; otherwise attaching fails with a
        // RuntimeException.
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
        mListener.showHome(true, 1)

        // The toolbar title is set only when an entitlement with a non-null name was passed to
        // newInstance.
        entitlements?.entName?.let { mListener.setToolbarTitle(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_entitlement_rci, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name)
        // These must be set before initViews, because getMetaData_2 and getSavedPlanData both pass
        // userDetails to their DAOs.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(root)
        initTopViewsAndValuesNew(root)
        initViews(root)

        return root
    }

    private fun initTopViewsAndValuesNew(root: View){
        val txtVo = root.findViewById<TextView>(R.id.txt_voName)
        val back = root.findViewById<ImageView>(R.id.backButton)

        txtVo.text = "Ration Card"

        back.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }


    }


    /**
     * For a `from` value other than "Ranking" or "Members", both header views keep their layout
     * text.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtmemId = root.findViewById<TextView>(R.id.txt_memId)
        if (from == "Ranking") {
            // get(0) expects at least one beneficiary, and an empty list throws
            // IndexOutOfBoundsException. The fallback text is used only when a link in the chain
            // is null.
            txtMemberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            applications?.let { app ->
                app.memId?.let {
                    txtmemId.text = it.toString()
                }
            }
            Log.d("MemberInfo", "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")

        } else if (from == "Members") {
            txtMemberName?.text = memberData?.memberName
            txtmemId.text = memberData?.id
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")

        }
    }

    private fun initViews(root: View) {
        txt_memberName = root.findViewById(R.id.txt_memberName)
        radio_requestNew = root.findViewById(R.id.radio_requestNew)
        radio_addExisting = root.findViewById(R.id.radio_addExisting)
        btn_okay = root.findViewById(R.id.btn_okay)
        btnUpdate = root.findViewById(R.id.btnUpdate)
        btnDelete = root.findViewById(R.id.btnDelete)
        btn_update_layout = root.findViewById(R.id.btn_update_layout)

        btn_okay?.setOnClickListener(this)
        btnUpdate?.setOnClickListener(this)
        btnDelete?.setOnClickListener(this)

        // Exactly one radio is left enabled. If a saved plan exists, "request new" is disabled and
        // only "add existing" can be chosen. Otherwise "add existing" is disabled.
        // getSavedPlanData must run before these checks so that isPlaneSave is set.
        if (from == "Members") {
            txt_memberName?.text = memberData?.memberName ?: null
            getMetaData_2()
            memberData?.id?.let { getSavedPlanData(it) }
            if (isPlaneSave == true) {
                radio_requestNew?.isEnabled = false
            }
            if (isPlaneSave != true) {
                radio_addExisting?.isEnabled = false
            }

        } else {
            txt_memberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName
            radio_requestNew?.visibility = View.GONE
            radio_addExisting?.visibility = View.VISIBLE
            btn_okay?.visibility = View.GONE
            btnUpdate?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE
            btnDelete?.visibility = View.VISIBLE
            radio_addExisting?.isChecked = true
            applMetaData = applications?.metadata
        }
    }

    /**
     * Returns at the first scheme whose entId matches this entitlement and is 969, 979 or 983.
     * Example: entitlements.id "979" and a saved entry with entId 979 give true. An entry with
     * entId 500 never counts, even when the entitlement id is also 500.
     */
    private fun getSavedPlanData(id: String) {
        if (isAdded) {
            isPlaneSave = false
            val dao = BasicProfileDao()
            val schemeAccessEnableData = dao.getSavedSchemes(requireContext(), userDetails, id)
            val schemes = mutableListOf<String>()
            if (!schemeAccessEnableData.isNullOrEmpty()) {
                // A malformed JSON string makes Gson throw JsonSyntaxException here; a null or
                // empty string skips parsing, so isPlaneSave stays false.
                val enableList = Gson().fromJson<List<SchemesAccess>>(schemeAccessEnableData, object : TypeToken<List<SchemesAccess>>() {}.type)
                for (i in enableList.indices) {
                    // A non-numeric entitlement id converts to null, which never equals an Int
                    // entId, so no entry matches.
                    if (enableList[i].entId == entitlements?.id?.toIntOrNull()) {
                        // A saved plan only counts for these entitlement ids
                        if (enableList[i].entId == 969 || enableList[i].entId == 979 || enableList[i].entId == 983) {
                            isPlaneSave = true
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_okay -> {
                // "Request new" opens a new screen in "Members" mode, provided both the member and
                // the entitlement are present. "Add existing" saves at once and returns null, so
                // nothing is opened. With neither radio checked, the click does nothing.
                val fragment: Fragment? = if (radio_requestNew?.isChecked == true) {
                    memberData?.let { data ->
                        entitlements?.let { ent ->
                            SHGEntitlementRCFragment.newInstance("Members", ent, data)
                        }
                    }
                } else if (radio_addExisting?.isChecked == true) {
                    submitExistingRequest()
                    null
                } else {
                    null
                }

                fragment?.let {
                    navigationManager?.open(it, true)
                }
            }

            R.id.btnUpdate -> {
                updateExistingRequest()
            }

            R.id.btnDelete -> {
                applications?.let { deleteAlert(it) }
            }
        }
    }

    /**
     * The beneficiary fields other than id and name are filled with placeholder values ("-" and
     * 0), and existing is set to true.
     */
    private fun submitExistingRequest() {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        val beneficiary = Beneficiary().apply {
            memId = memberData?.id?.toIntOrNull()
            bfyName = memberData?.memberName
            bfyHhHead = "-"
            bfyWardName = "-"
            bfyWardNo = 0
            bfyAge = 0
            existing = true
        }
        beneficiaryList.add(0, beneficiary)

        val request = Request().apply {
            this.beneficiaries = beneficiaryList
            this.basicDetails = BasicDetails().apply {
                voRequest = false
            }
        }

        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        val otherDetails = OtherDetails()
        val otherDetails2 = OtherDetails()

        // Slot 0 holds the "request new" answer and slot 1 the "add existing" answer. The
        // unselected slot gets the literal string "null". Example: with "add existing" checked the
        // list is [{key0, "null"}, {key1, radio text}]. onClick calls this method only in that
        // case.
        if (radio_requestNew?.isChecked == true) {
            // get(0) and get(1) throw IndexOutOfBoundsException if metaData has fewer than two
            // entries. A null metaData leaves the key ids null.
            otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails.applMdValue = radio_requestNew?.text.toString()
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = "null"
        }

        if (radio_addExisting?.isChecked == true) {
            otherDetails.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetails.applMdValue = "null"
            otherDetails2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetails2.applMdValue = radio_addExisting?.text.toString()
        }

        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val reqObj = AddBeneficiaryRequest().apply {
            this.request = request
        }

        addBeneficiary(requireActivity(), reqObj)
    }

    /**
     * Same request shape as submitExistingRequest. Here the member comes from the saved
     * application's first beneficiary, and the keys come from that application's own metadata.
     */
    private fun updateExistingRequest() {
        val beneficiaryList: MutableList<Beneficiary> = mutableListOf()
        val beneficiary = Beneficiary().apply {
            memId = applications?.beneficiaries?.get(0)?.memId
            bfyName = applications?.beneficiaries?.get(0)?.bfyName
            bfyHhHead = "-"
            bfyWardName = "-"
            bfyWardNo = 0
            bfyAge = 0
            existing = true
        }
        beneficiaryList.add(0, beneficiary)

        val request = Request().apply {
            this.beneficiaries = beneficiaryList
            this.basicDetails = BasicDetails().apply {
                voRequest = false
            }
        }

        val otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        val otherDetails = OtherDetails()
        val otherDetails2 = OtherDetails()

        if (radio_requestNew?.isChecked == true) {
            otherDetails.applMdKeyId = applMetaData?.get(0)?.applMdKeyId
            otherDetails.applMdValue = radio_requestNew?.text.toString()
            otherDetails2.applMdKeyId = applMetaData?.get(1)?.applMdKeyId
            otherDetails2.applMdValue = "null"
        }

        if (radio_addExisting?.isChecked == true) {
            otherDetails.applMdKeyId = applMetaData?.get(0)?.applMdKeyId
            otherDetails.applMdValue = "null"
            otherDetails2.applMdKeyId = applMetaData?.get(1)?.applMdKeyId
            // Unlike the add path, a null radio text falls back to the string "null" here.
            otherDetails2.applMdValue = radio_addExisting?.text?.toString() ?: "null"
        }

        otherDetailsList.add(0, otherDetails)
        otherDetailsList.add(1, otherDetails2)
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        val reqObj = AddBeneficiaryRequest().apply {
            this.request = request
        }

        updateBeneficiary(requireActivity(), reqObj)
    }

    private fun getMetaData_2() {
        val dao = EntitlementDao()
        // When entitlements is null, toString on the null id passes the string "null" to the DAO.
        metaData = dao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * The DAO is called only if the member id, shgId and entitlement id all parse as Int. If any
     * of them fails, addBeneficiary stays null and the error toast is shown.
     */
    private fun addBeneficiary(context: Context, addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val mEntitlementId = entitlements?.id.toString()
            var addBeneficiary: EntitlementApplication? = null
            val entitlementDao = EntitlementApplicationDao()

            memberData?.id?.let { memId ->
                memId.toIntOrNull()?.let { id ->
                    shgId.toIntOrNull()?.let { shg ->
                        mEntitlementId.toIntOrNull()?.let { entId ->
                            addBeneficiary = entitlementDao.addEntitlementRequest(
                                context,
                                userDetails,
                                addRequest,
                                entId,
                                shg,
                                id
                            )
                        }
                    }
                }
            }

            if (addBeneficiary != null) {
                navigationManager?.navigateBack()
                // MsgBundleUtil returning an empty string means no bundled text, so the string
                // resource is shown instead.
                val msgToShow = MsgBundleUtil().getMsgFromBundle(context, "msg.benificiary.add.success")
                if (msgToShow != "") {
                    Toast.makeText(context, msgToShow, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show()
                }
            } else {
                val msg = MsgBundleUtil().getMsgFromBundle(context, "msg.benificiary.add.error")
                if (msg != "") {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Edits the saved application, then deletes the application with the old id once the edit
     * succeeds. A missing member id or application id is passed as -1.
     */
    private fun updateBeneficiary(context: Context, addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val mEntitlementId = entitlements?.id.toString()
            val entitlementDao = EntitlementApplicationDao()
            var addBeneficiary: EntitlementApplication? = null

            shgId.toIntOrNull()?.let { shg ->
                mEntitlementId.toIntOrNull()?.let { entId ->
                    addBeneficiary = entitlementDao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addRequest,
                        entId,
                        shg,
                        applications?.beneficiaries?.get(0)?.memId ?: -1,
                        applications?.id ?: -1
                    )
                }
            }

            // Runs only when the edit returned a record. A null applications id passes -1.
            if (addBeneficiary != null) entitlementDao.deleteEntitlementApplication(requireActivity(), userDetails, applications?.id ?: -1)

            if (addBeneficiary != null) {
                navigationManager?.navigateBack()
                val msgToShow = MsgBundleUtil().getMsgFromBundle(context, "msg.benificiary.update.success")
                if (msgToShow != "") {
                    Toast.makeText(context, msgToShow, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
                }
            } else {
                // A failed update reuses the add-error message key and the "not saved" fallback
                // string.
                val msg = MsgBundleUtil().getMsgFromBundle(context, "msg.benificiary.add.error")
                if (msg != "") {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Deletion happens only when the positive button is pressed; the negative button only closes
     * the dialog. A null application id is passed as -1.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            deleteBeneficiary(applicationData.id ?: -1)
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The DAO call's result is not checked, so the "deleted" toast and the back navigation always
     * follow the call.
     */
    private fun deleteBeneficiary(benId: Int) {
        val dao = EntitlementApplicationDao()
        dao.deleteEntitlementApplication(requireActivity(), userDetails, benId)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    interface FIListener : FragmentInteractionListener

    /**
     * These fields belong to the class rather than to an instance, so each newInstance call
     * overwrites the values that every live instance reads.
     */
    companion object {
        fun newInstance(fromWhere: String, data: Any, data2: Any) = SHGEntitlementRCIFragment().apply {
            from = fromWhere
            // A wrong data type throws ClassCastException. Any other `from` value sets only
            // `from`, so the entitlement and member or application values left by an earlier call
            // stay in place.
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
        }

        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

    }
}
