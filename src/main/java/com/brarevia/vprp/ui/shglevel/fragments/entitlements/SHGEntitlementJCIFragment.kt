/*
 * Shows a job-card entitlement form for one SHG member and saves, edits or deletes the member's
 * application in local storage. newInstance picks the mode: "Members" lets the user start a new
 * application or record an existing one, and "Ranking" edits or deletes an application already
 * stored. newInstance keeps its arguments in companion-object fields, so every instance shares
 * them and they outlive the fragment. onCreateView reads those fields to fill the header and
 * preset the radio buttons. onClick builds an AddBeneficiaryRequest from the radio state and hands
 * it to EntitlementApplicationDao, then navigates back and shows a toast.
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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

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
 * A simple [Fragment] subclass.
 * Use the [SHGEntitlementJCIFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SHGEntitlementJCIFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach. onStart calls it, so the host must have passed the FIListener check
     * before the fragment starts.
     */
    lateinit var mListener: FIListener
    /**
     * Bound to R.id.txt_memberName in initViews. It is separate from txtMemberName, which is bound
     * to R.id.tv_member_name in onCreateView.
     */
    var txt_memberName: TextView? = null
    var txtMemberName: TextView? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var radio_yesAdditional: RadioButton? = null
    var radio_noAdditional: RadioButton? = null
    var radio_yesMnreg: RadioButton? = null
    var radio_noMnreg: RadioButton? = null
    var layout_existing: LinearLayout? = null
    var layout_new: LinearLayout? = null
    var btn_newOkay: AppCompatButton? = null
    var btn_existingOkay: AppCompatButton? = null
    var btnUpdate: AppCompatButton? = null
    var btnDelete: AppCompatButton? = null
    /**
     * userDetails and shgId are both assigned in onCreateView before initViews runs. Every DAO
     * call here reads them, so none may run before the view is created.
     */
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    /**
     * Sent unchanged as the request's docCheckList by both the submit path and the update path.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    /**
     * Metadata keys for the entitlement, loaded only in Members mode. Index 0 gives the key id for
     * the additional-names answer and index 1 the key id for the MGNREGS-work answer.
     */
    var metaData: List<Metadata>? = null
    /**
     * Stays null until getSavedPlanData runs, which sets it to false and then to true on a match.
     * Null and false are treated alike: Existing is disabled and New stays enabled.
     */
    var isPlaneSave: Boolean? = null
    var applicationsList: List<EntitlementApplication>? = null
    /**
     * Metadata of the application being edited in Ranking mode. initViews scans it by key name to
     * preset the radios, while updateExistingRequest reads key ids from positions 0 and 1.
     */
    var applMetaData: List<ApplicationMetadata>? = null

    /**
     * These fields sit on the companion, so one set of values is shared by all instances. A field
     * that the chosen mode does not assign keeps whatever value an earlier call left in it.
     */
    companion object {
        var entitlements: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Inside also, this refers to the companion object, not the new fragment. With "Members",
         * data2 is cast to Members; with "Ranking", data2 is cast to EntitlementApplication; any
         * other value sets only from. A wrong argument type throws ClassCastException.
         */
        fun newInstance(
            from: String,
            data: Any,
            data2: Any
        ) = SHGEntitlementJCIFragment().also {
            this.from = from
            if (this.from == "Members") {
                this.entitlements = data as Entitlements
                this.memberData = data2 as Members
            } else {
                if (this.from == "Ranking") {
                    this.entitlements = data as Entitlements
                    this.applications = data2 as EntitlementApplication
                }
            }
        }
    }

    /**
     * Throws if the host context does not implement FIListener, so the lateinit mListener is
     * always set once attach succeeds.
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
     * Sets up the toolbar on each start. The title changes only when the entitlement has a
     * non-null entName.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, menuId = 1)

        entitlements?.entName?.let { mListener.setToolbarTitle(it) }
    }

    /**
     * The order of steps matters. txtMemberName must be bound before initTopViewsAndValues writes
     * to it, and userDetails must be set before initViews, because Members mode loads metadata and
     * saved schemes there.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_entitlement_jci, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        userDetails = this.getUserDetails()
        shgId = this.getShgId()
        initTopViewsAndValues(view)
        initTopViewsAndValuesNew(view)
        initViews(view)
        return view
    }

    /**
     * Sets a fixed header title and routes the header back icon to the activity's back handling.
     */
    private fun initTopViewsAndValuesNew(view: View) {
        val title: TextView = view.findViewById(R.id.txt_voName)
        title.text = "MGNREGS Job Card"
        val back : ImageView = view.findViewById(R.id.backButton)
        back.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }

    }

    /**
     * Fills the header name and id. In Ranking mode the name comes from the first beneficiary,
     * with "Member Name" shown when any link in that chain is null. The id is set only when memId
     * is non-null. For any other value of from, the header is left as inflated.
     */
    private fun initTopViewsAndValues(view: View) {
        val txt_memberId: TextView = view.findViewById(R.id.txt_memId)
        if (from == "Ranking") {
            txtMemberName?.text =
                applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            applications?.memId?.let { txt_memberId.text = it.toString() }
            Log.d("MemberInfo","Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}")
        }

        else{
            if (from=="Members"){
                txtMemberName?.text = memberData?.memberName
                txt_memberId.text = memberData?.id
                Log.d("MemberInfo","Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
            }
        }

    }

    /**
     * Binds the form views and registers this fragment as click listener on all four buttons. It
     * then configures the screen by mode: Members, or anything else, which is treated as an edit
     * of an existing application.
     */
    private fun initViews(view: View) {
        txt_memberName = view.findViewById(R.id.txt_memberName)
        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)

        radio_yesAdditional = view.findViewById(R.id.radio_yesAdditional)
        radio_noAdditional = view.findViewById(R.id.radio_noAdditional)

        radio_yesMnreg = view.findViewById(R.id.radio_yesMnreg)
        radio_noMnreg = view.findViewById(R.id.radio_noMnreg)

        layout_existing = view.findViewById(R.id.layout_existing)
        layout_new = view.findViewById(R.id.layout_new)
        btn_newOkay = view.findViewById(R.id.btn_newOkay)
        btn_existingOkay = view.findViewById(R.id.btn_existingOkay)
        btnUpdate = view.findViewById(R.id.btnUpdate)
        btnDelete = view.findViewById(R.id.btnDelete)

        btn_newOkay?.setOnClickListener(this)
        btn_existingOkay?.setOnClickListener(this)
        btnUpdate?.setOnClickListener(this)
        btnDelete?.setOnClickListener(this)

        // getSavedPlanData must run before newExistingCheck and before the radio_new check,
        // because both read isPlaneSave. If a saved plan is found, New is disabled and Existing
        // stays enabled; if none is found, Existing is disabled.
        if (from == "Members") {
            txt_memberName?.text = memberData?.memberName
            getMetaData_2()
            memberData?.id?.let { getSavedPlanData(it) }
            newExistingCheck()

            if (isPlaneSave == true) { // a plan is already saved, so disable the New option
                radio_new?.isEnabled = false
            }
        }

        else {
            // Edit mode shows the existing-application form with Update and Delete, and hides the
            // new-application section and the Existing Okay button.
            txt_memberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName
            layout_existing?.visibility = View.VISIBLE
            btnDelete?.visibility = View.VISIBLE
            btnUpdate?.visibility = View.VISIBLE
            btn_existingOkay?.visibility = View.GONE
            layout_new?.visibility = View.GONE

            applMetaData = applications?.metadata
            // Both answers default to the localized No label, so No is preselected when the
            // metadata is empty or lacks a key.
            var additionNamesValue = getString(R.string.lbl_no)
            var mnregs = getString(R.string.lbl_no)
            if (!applMetaData.isNullOrEmpty()) {
                // Later matches overwrite earlier ones, so the last entry with a given key wins.
                // The key addAdditionalNames is compared untrimmed, while manregaWork is trimmed
                // first.
                for (indexApplMeta in applMetaData!!.indices) {
                    if (applMetaData?.get(indexApplMeta)?.metadataKey?.mdKeyName == "addAdditionalNames") {
                        additionNamesValue =
                            applMetaData?.get(indexApplMeta)?.applMdValue.toString()
                    }
                    if (applMetaData?.get(indexApplMeta)?.metadataKey?.mdKeyName?.trim() == "manregaWork") {
                        mnregs =
                            applMetaData?.get(indexApplMeta)?.applMdValue.toString()
                    }
                }
            }
            // Any stored value other than the No label checks Yes. This includes "null", which
            // toString produces from a null applMdValue.
            if (additionNamesValue == getString(R.string.lbl_no)) {
                radio_noAdditional?.isChecked = true
                radio_yesAdditional?.isChecked = false
            } else {
                radio_noAdditional?.isChecked = false
                radio_yesAdditional?.isChecked = true
            }

            if (mnregs == getString(R.string.lbl_no)) {
                radio_noMnreg?.isChecked = true
                radio_yesMnreg?.isChecked = false
            } else {
                radio_noMnreg?.isChecked = false
                radio_yesMnreg?.isChecked = true
            }

        }

    }

    /**
     * Does nothing while the fragment is not added, and isPlaneSave then stays null. Otherwise it
     * parses the saved-schemes JSON from BasicProfileDao into a SchemesAccess list with Gson. It
     * sets isPlaneSave only for an entry whose entId equals the current entitlement id parsed as
     * an Int. A null or empty schemes string leaves it false.
     */
    private fun getSavedPlanData(memberId: String) {
        if (isAdded) {
            isPlaneSave = false
            val schemeList = ArrayList<SchemesAccess>()
            var schemes = BasicProfileDao().getSavedSchemes(requireContext(), userDetails, memberId)
            if (schemes != null && schemes != "") {
                val gson = Gson()
                val typeToken = object : TypeToken<List<SchemesAccess>?>() {}.type
                val schemesAccess: List<SchemesAccess> = gson.fromJson(schemes, typeToken)

                for (i in 0 until schemesAccess.size) {
                    if (schemesAccess[i].entId == entitlements?.id?.toIntOrNull()) {
                        // only these schemes count as an already saved plan
                        if (schemesAccess[i].entId != null && schemesAccess[i].entId == 969|| schemesAccess[i].entId == 979 || schemesAccess[i].entId == 983) {
                            isPlaneSave = true
                            break
                        }

                    }
                }
            }
        }
    }

    /**
     * The two radios are kept mutually exclusive by these listeners, each unchecking the other.
     * Choosing New shows layout_new at once. Choosing Existing only unchecks New; the existing
     * form appears only after Okay is tapped.
     */
    private fun newExistingCheck() {
        if (isPlaneSave != true) { // the Existing option is only available once a plan is saved
            radio_existing?.isEnabled = false
        }
        radio_new?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                radio_existing?.isChecked = false
                layout_new?.visibility = View.VISIBLE
                layout_existing?.visibility = View.GONE
                btn_existingOkay?.visibility = View.GONE
            }
        }
        radio_existing?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                radio_new?.isChecked = false
            }
        }

    }

    /**
     * Routes taps from the four buttons registered in initViews. Other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_newOkay -> {
                // New opens SHGEntitlementMGJCFragment with the shared Members data, and the !!
                // operators throw if those companion fields are null. Existing only reveals the
                // existing form and its Okay button. With neither checked, nothing happens.
                if (radio_new?.isChecked == true) {
                    getNavigationManager()?.open(
                        SHGEntitlementMGJCFragment.newInstance(
                            "Members",
                            entitlements!!,
                            memberData!!
                        ), true
                    );
                } else if (radio_existing?.isChecked == true) {
                    layout_existing?.visibility = View.VISIBLE
                    btn_existingOkay?.visibility = View.VISIBLE
                    layout_new?.visibility = View.GONE
                }
            }
            R.id.btn_existingOkay -> {
                submitExistingRequest()
            }
            R.id.btnUpdate -> {
                updateExistingRequest()
            }
            R.id.btnDelete -> {
                // If no application is held, this returns from onClick without showing the dialog.
                deleteAlert(
                    applications ?: return
                )
            }
        }
    }

    /**
     * Loads the metadata keys for the current entitlement. A null id is passed as the string
     * "null".
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao().getMetaDataList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails
        )
        metaData = entitlementDao
    }

    /**
     * Builds a one-beneficiary request for the Members-mode member, flagged existing, with fixed
     * ward and age values. It adds the two radio answers and docList, then saves through
     * addBeneficiary.
     */
    private fun submitExistingRequest() {
        val beneficiaries = ArrayList<Beneficiary>()
        val beneficiary = Beneficiary()
        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = memberData?.memberName.toString()
        beneficiary.bfyHhHead = ""
        beneficiary.bfyWardName = "-"
        beneficiary.bfyWardNo = 0
        beneficiary.bfyAge = 0
        beneficiary.existing = true
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetailsReq = BasicDetails()
        basicDetailsReq.voRequest = false
        request.basicDetails = basicDetailsReq

        val otherLst = ArrayList<OtherDetails>()
        val otherDetailsAdd = OtherDetails()
        val otherDetailsMg = OtherDetails()
        // Each answer stores the checked radio's displayed text under the key id at metaData index
        // 0 or 1. If neither radio of a pair is checked, an OtherDetails with default fields is
        // still added, keeping additional names at position 0 and MGNREGS at position 1.
        if (radio_yesAdditional?.isChecked == true) {
            otherDetailsAdd.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetailsAdd.applMdValue = radio_yesAdditional?.text.toString()
        }
        if (radio_noAdditional?.isChecked == true) {
            otherDetailsAdd.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            otherDetailsAdd.applMdValue = radio_noAdditional?.text.toString()
        }
        if (radio_yesMnreg?.isChecked == true) {
            otherDetailsMg.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetailsMg.applMdValue = radio_yesMnreg?.text.toString()
        }
        if (radio_noMnreg?.isChecked == true) {
            otherDetailsMg.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
            otherDetailsMg.applMdValue = radio_noMnreg?.text.toString()
        }
        otherLst.add(0, otherDetailsAdd)
        otherLst.add(1, otherDetailsMg)

        request.docCheckList = docList
        request.otherDetails = otherLst

        val data = AddBeneficiaryRequest()
        data.request = request

        addBeneficiary(requireActivity(), data)
    }


    /**
     * Mirrors submitExistingRequest for edit mode. The member comes from the application's first
     * beneficiary, the household head is "-", and key ids are taken by position from applMetaData
     * rather than by key name.
     */
    private fun updateExistingRequest() {
        val beneficiaries = ArrayList<Beneficiary>()
        val beneficiary = Beneficiary()
        beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        beneficiary.bfyName = applications?.beneficiaries?.get(0)?.bfyName
        beneficiary.bfyHhHead = "-"
        beneficiary.bfyWardName = "-"
        beneficiary.bfyWardNo = 0
        beneficiary.bfyAge = 0
        beneficiary.existing = true
        beneficiaries.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiaries

        val basicDetailsReq = BasicDetails()
        basicDetailsReq.voRequest = false
        request.basicDetails = basicDetailsReq

        val otherLst = ArrayList<OtherDetails>()
        val otherDetailsAdd = OtherDetails()
        val otherDetailsMg = OtherDetails()


        if (radio_yesAdditional?.isChecked == true) {
            otherDetailsAdd.applMdKeyId = applMetaData?.get(0)?.applMdKeyId
            otherDetailsAdd.applMdValue = radio_yesAdditional?.text.toString()
        }
        if (radio_noAdditional?.isChecked == true) {
            otherDetailsAdd.applMdKeyId = applMetaData?.get(0)?.applMdKeyId
            otherDetailsAdd.applMdValue = radio_noAdditional?.text.toString()
        }
        if (radio_yesMnreg?.isChecked == true) {
            otherDetailsMg.applMdKeyId = applMetaData?.get(1)?.applMdKeyId
            otherDetailsMg.applMdValue = radio_yesMnreg?.text.toString()
        }
        if (radio_noMnreg?.isChecked == true) {
            otherDetailsMg.applMdKeyId = applMetaData?.get(1)?.applMdKeyId
            otherDetailsMg.applMdValue = radio_noMnreg?.text.toString()
        }
        otherLst.add(0, otherDetailsAdd)
        otherLst.add(1, otherDetailsMg)

        request.docCheckList = docList
        request.otherDetails = otherLst

        val data = AddBeneficiaryRequest()
        data.request = request

        updateBeneficiary(requireActivity(), data)
    }


    /**
     * Calls the DAO only when member id, SHG id and entitlement id all parse as Ints. For example,
     * a null entitlement id becomes "null", toIntOrNull gives null, and the save is reported as
     * failed. A non-null returned application counts as success, which navigates back before the
     * toast is shown.
     */
    private fun addBeneficiary(context: Context, addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entitlementId = entitlements?.id.toString()
            val dao = EntitlementApplicationDao()
            val memberId = memberData?.id?.toIntOrNull()
            val shgIdInt = shgId?.toIntOrNull()
            val entitlementIdInt = entitlementId?.toIntOrNull()
            var appMetaData: EntitlementApplication? = null

            if (memberId != null && shgIdInt != null && entitlementIdInt != null) {
                appMetaData =
                    dao.addEntitlementRequest(
                        context,
                        userDetails,
                        addRequest,
                        entitlementIdInt,
                        shgIdInt,
                        memberId
                    )
            }

            if (appMetaData != null) {
                getNavigationManager()?.navigateBack()

                val msg = MsgBundleUtil().getMsgFromBundle(
                    context, "msg.benificiary.add.success"
                );

                // A message-bundle lookup that returns an empty string falls back to the string
                // resource. Any other result, whatever its text, is shown as is.
                if (msg != "") {
                    Toast.makeText(
                        context,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                val msg = MsgBundleUtil().getMsgFromBundle(
                    context, "msg.benificiary.add.error"
                )

                if (msg != "") {
                    Toast.makeText(
                        context,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }


    /**
     * Requires the first beneficiary's memId, the application id, the SHG id and the entitlement
     * id. Any missing or non-numeric value skips the DAO and shows the failure toast.
     */
    private fun updateBeneficiary(context: Context, addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            val entitlementId = entitlements?.id.toString()
            val dao = EntitlementApplicationDao()
            val memberId = applications?.beneficiaries?.get(0)?.memId
            val entAppId = applications?.id
            val shgIdInt = shgId?.toIntOrNull()
            val entitlementIdInt = entitlementId?.toIntOrNull()
            var appMetaData: EntitlementApplication? = null

            if (memberId != null && entAppId != null && shgIdInt != null && entitlementIdInt != null) {
                appMetaData =
                    dao.editEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addRequest,
                        entitlementIdInt,
                        shgIdInt,
                        memberId,
                        entAppId
                    )
            }

            // After a successful edit, the application with the original id is deleted whenever
            // that id exists.
            applications?.id?.takeIf { appMetaData != null }?.let {
                dao.deleteEntitlementApplication(
                    requireActivity(),
                    userDetails,
                    it
                )
            }

            if (appMetaData != null) {
                getNavigationManager()?.navigateBack()

                val msg = MsgBundleUtil().getMsgFromBundle(
                    context, "msg.benificiary.update.success"
                );

                if (msg != "") {
                    Toast.makeText(
                        context,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // The failure path uses the same message key and fallback string as a failed add.
                val msg = MsgBundleUtil().getMsgFromBundle(
                    context, "msg.benificiary.add.error"
                )

                if (msg != "") {
                    Toast.makeText(
                        context,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    /**
     * Asks for confirmation before deleting. Yes deletes only when the application has a non-null
     * id, and No just dismisses the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete))
            builder.setPositiveButton(
                getString(R.string.lbl_yes)
            ) { _, _ ->
                applicationData.id?.let { deleteBeneficiary(it) }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Deletes the stored application, shows the deleted toast and navigates back. The result of
     * the delete call is not checked.
     */
    private fun deleteBeneficiary(id: Int) {
        if (isAdded) {
            val dao = EntitlementApplicationDao()
            dao.deleteEntitlementApplication(requireActivity(), userDetails, id)
            Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
                .show()
            getNavigationManager()?.navigateBack()
        }
    }

    /**
     * Adds no members of its own. The host activity must implement it, which onAttach enforces.
     */
    interface FIListener : FragmentInteractionListener
}
