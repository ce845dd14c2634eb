/*
 * Shows a form for one beneficiary request under an entitlement scheme: a ward number, a ward
 * name, work details and a name of work picked from a spinner. The form is saved through offline
 * DAOs. newInstance sets the mode. "Entitlement" gives a save, add-another and submit-for-ranking
 * flow. "Ranking" edits an existing application with a single update button. onCreateView wires
 * the views, pre-fills them in Ranking mode, and loads the metadata keys and the master list that
 * feeds the spinner. Clicks pass through validateViews to the request builders and then to the DAO
 * calls. idForRankOrEdit and isSaved track the record saved last, and they drive which buttons are
 * enabled.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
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
import unnamed.VprpPreference

/**
 * Acts as its own click listener for all four buttons. The list-selection callbacks at the end
 * have empty bodies.
 */
class SHGEntitlementMGCWFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_detailsOfWork: EditText? = null
    var spinner_nameOfWork: Spinner? = null
    var layout_nameOfWork: FrameLayout? = null

    /**
     * Starts empty, so validation rejects the form until the spinner or Ranking pre-fill sets a
     * name of work.
     */
    var str_nameOfWork: String? = ""
    /**
     * Holds the id of the application saved last, as a string. Empty means nothing has been saved
     * since the form was opened or cleared. The save, edit and submit paths all read it.
     */
    var idForRankOrEdit: String = ""
    var metaData: List<Metadata>? = null
    /**
     * The master-data id of the chosen name of work. It is sent as applMdRefId and is also used to
     * find the name again in the master list.
     */
    var nameOfWorkId: Int? = null
    /**
     * True means a saved beneficiary was edited afterwards, so the next save becomes an edit
     * ("editAndSave") instead of a new add.
     */
    var isSaved: Boolean = false
    /**
     * Reused across saves, so an id set by an edit stays on it until btn_addRequest replaces it
     * with a fresh Beneficiary.
     */
    var beneficiary: Beneficiary = Beneficiary()
    var docList: List<DocChecklist> = arrayListOf()
    var docListEdit: List<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> =
        arrayListOf()

    interface FIListener : FragmentInteractionListener

    /**
     * The mode and passed data live in companion fields, not in fragment arguments. onStart,
     * initViews and the save paths read them, so they reflect the most recent newInstance call.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * "Entitlement" stores only the scheme, and "Ranking" also stores the application being
         * edited. Any other fromWhere leaves the stored data as it was.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementMGCWFragment {
            val fragment = SHGEntitlementMGCWFragment()
            from = fromWhere
            if (from.equals("Entitlement")) {
                entitlements = data as Entitlements?
            } else if (from.equals("Ranking")) {
                entitlements = data as Entitlements?
                applications = data2 as EntitlementApplication
            }
            return fragment
        }
    }

    /**
     * mListener is lateinit, and onStart uses it at once, so a host that does not implement
     * FIListener fails here with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener){
            this.mListener = context
        }else{
            throw RuntimeException("${requireContext()} must implement FIListener")}
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        // "Members" and any unmatched mode both get the add title; only "Ranking" shows the edit
        // title.
        if (from.equals("Members")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View = inflater.inflate(R.layout.fragment_entitlement_mgcw, container, false)
        // The user details and SHG id are loaded before initViews because the DAO calls made from
        // there and from the save paths read them.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(v)
        initViews(v)
        return v
    }

    /**
     * Fills the header from stored preferences. The txt_shgId view gets the lbl_gpId label
     * followed by the gp_num value.
     */
    private fun initTopViewsAndValues(v: View) {
        val txtName = v.findViewById<TextView>(R.id.txt_name)
        val txtShgID = v.findViewById<TextView>(R.id.txt_shgId)
        val txtGP = v.findViewById<TextView>(R.id.txt_gpName)

        // Reads the preferences only while the fragment is attached, because requireActivity would
        // throw otherwise.
        if (isAdded) {
            txtName.text = VprpPreference.instance?.getString(requireActivity(), "crp_name")
            txtGP.text = VprpPreference.instance?.getString(requireActivity(), "shg_name")
            txtShgID.text =
                getString(R.string.lbl_gpId) + VprpPreference.instance?.getString(
                    requireActivity(),
                    "gp_num"
                )
        }
    }

    private fun initViews(v: View) {
        btn_submit = v.findViewById(R.id.btn_submit)
        btn_save = v.findViewById(R.id.btn_save)
        btn_addRequest = v.findViewById(R.id.btn_addRequest)
        btn_update = v.findViewById(R.id.btn_update)
        txt_scheme_title = v.findViewById(R.id.txt_scheme_title)
        edt_number = v.findViewById(R.id.edt_number)
        edt_name = v.findViewById(R.id.edt_name)
        edt_detailsOfWork = v.findViewById(R.id.edt_detailsOfWork)
        spinner_nameOfWork = v.findViewById(R.id.spinner_nameOfWork)
        layout_nameOfWork = v.findViewById(R.id.layout_nameOfWork)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        //Set Values
        txt_scheme_title?.text = entitlements?.entName

        // In Ranking mode only the update button is shown, and the form is pre-filled from the
        // stored application. No text watchers are attached in this mode.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            // A vo_count preference that compares above "0" greys out and disables update. A
            // missing preference counts as "0" and leaves update active.
            val voCount: String? = VprpPreference.instance?.getString(context, "vo_count") ?: "0"
            if (voCount!! > "0") {
                btn_update?.setBackgroundResource(R.drawable.square_button);
                btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn));
                btn_update?.setTextColor(Color.WHITE);
                btn_update?.setEnabled(false);
            } else {
                btn_update?.setBackgroundResource(R.drawable.square_button);
                val color = ContextCompat.getColor(requireContext(), R.color.button_color)
                btn_update?.setBackgroundTintList(ColorStateList.valueOf(color));
                btn_update?.setTextColor(Color.WHITE);
                btn_update?.setEnabled(true);
            }

            // Reads the first beneficiary of the application. An application with an empty
            // beneficiary list makes get(0) throw.
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)

            // Matches metadata by key name. workDemand fills the details box, and workName
            // supplies the chosen name and its master id. If a key repeats, the last entry wins.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName
                        .equals("workDemand")
                ) {
                    edt_detailsOfWork?.setText(applications?.metadata?.get(i)?.applMdValue)
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName
                        .equals("workName")
                ) {
                    str_nameOfWork = applications?.metadata?.get(i)?.applMdValue
                    nameOfWorkId = applications?.metadata?.get(i)?.applMdRefId
                }
            }
        } else {
            // A new entry starts with only Save enabled. Add-request and submit stay disabled
            // until a save succeeds.
            btn_save?.visibility = View.VISIBLE
            btn_submit?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)

            // Watches all three text fields so that editing after a save sends the user back to
            // the Save step.
            textChangeCaptures(edt_detailsOfWork!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
        }

        // Runs after the Ranking pre-fill so that getMasterData and the spinner can use the
        // nameOfWorkId and str_nameOfWork set above.
        getMetaData_2()
        getMasterData()
    }

    private fun textChangeCaptures(edittext: EditText) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Fires on every change, including setText calls from clearForm, so callers that clear
            // the form reset the state afterwards.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Editing an already saved beneficiary requires saving again
                if (idForRankOrEdit != "") {
                    isSaved = true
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
     * The enabled look uses a tint list over square_button, and the disabled look paints it with a
     * solid grey background color.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_save?.setBackgroundTintList(ColorStateList.valueOf(color));
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(true);
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button);
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn));
            btn_save?.setTextColor(Color.WHITE);
            btn_save?.setEnabled(false);
        }
    }

    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            val color = ContextCompat.getColor(requireContext(), R.color.button_color)
            btn_addRequest?.setBackgroundTintList(ColorStateList.valueOf(color));
            btn_addRequest?.setTextColor(Color.WHITE);
            btn_addRequest?.setEnabled(true);
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button);
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn));
            btn_addRequest?.setTextColor(Color.WHITE);
            btn_addRequest?.setEnabled(false);
        }
    }

    /**
     * Submit switches between two drawables instead of a tint, with light-grey text while
     * disabled.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_submit?.setBackgroundResource(R.drawable.round_button);
            btn_submit?.setTextColor(Color.WHITE);
            btn_submit?.setEnabled(true);
        } else {
            btn_submit?.setBackgroundResource(R.drawable.round_button_green_light);
            btn_submit?.setTextColor(Color.LTGRAY);
            btn_submit?.setEnabled(false);
        }
    }

    /**
     * Clearing triggers the text watchers. Because of that, btn_addRequest resets idForRankOrEdit
     * and isSaved only after this call.
     */
    private fun clearForm() {
        edt_number?.setText("");
        edt_name?.setText("");
        edt_detailsOfWork?.setText("");
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitForRanking()
            }

            // A save after an edit to an already saved record goes down the editAndSave path, and
            // that updates the saved id instead of adding a second application.
            R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }

            // Starts a fresh entry. Because clearForm runs first, the watcher may set isSaved to
            // true, and the lines below then reset it to false along with the button states.
            R.id.btn_addRequest -> {
                clearForm();
                enableDisableSaveButton(true);
                enableDisableAddRequestButton(false);
                enableDisableSubmitButton(false);
                idForRankOrEdit = "";
                isSaved = false;
                // Replaces the beneficiary so that an id set by an earlier edit is not carried
                // into the next add.
                beneficiary = Beneficiary()
            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks only the ward number and the name of work; the ward name and work details may be
     * empty. A chosen name equal to the "please select" label counts as no choice.
     */
    private fun validateViews(req: String) {
        if (isAdded) {
            if (edt_number?.text.toString().equals("")) {
                Toast.makeText(requireActivity(), getString(R.string.msg_enter_wardNum), Toast.LENGTH_SHORT)
                    .show()
            } else if (str_nameOfWork.equals(getString(R.string.lbl_pleaseSelect)) || str_nameOfWork.equals(
                    ""
                )
            ) {
                Toast.makeText(requireActivity(), getString(R.string.msg_select_name_of_work), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Entitlement mode goes to the add builder, and Ranking mode goes to the edit
                // builder with "update". Any other mode does nothing once validation passes.
                if (from.equals("Entitlement")) {
                    addBeneficiaryRequest(req)
                } else if (from.equals("Ranking")) {
                    editBeneficiaryRequest(req)
                }
            }
        }
    }

    /**
     * Builds a request with one beneficiary, voRequest false, ranking "false", the doc list, and
     * two other-detail entries.
     */
    private fun addBeneficiaryRequest(req: String) {
        var beneficiaries: MutableList<Beneficiary> = mutableListOf()
        beneficiary.bfyName = applications?.beneficiaries?.get(0)?.bfyName
        // Household head, age and voRequest are always sent as these fixed values.
        beneficiary.bfyHhHead = "-"

        beneficiary.bfyWardName = edt_name?.text.toString()
        // A ward number that is not numeric is sent as null, not rejected.
        beneficiary.bfyWardNo = (edt_number?.text.toString()).toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaries.add(0, beneficiary)

        var request: Request = Request()
        request.beneficiaries = beneficiaries

        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        var otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        var otherDetail1 = OtherDetails()
        var otherDetail2 = OtherDetails()

        // Relies on the position of the metadata entries: index 0 is the work-details key and
        // index 1 is the name-of-work key. Fewer than two entries make get throw.
        otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetail1.applMdValue = edt_detailsOfWork?.text.toString()
        otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetail2.applMdValue = str_nameOfWork
        otherDetail2.applMdRefId = nameOfWorkId
        otherDetailsList.add(0, otherDetail1)
        otherDetailsList.add(1, otherDetail2)

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        var addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request

        // For editAndSave, the request built above is not sent. editBeneficiaryRequest rebuilds it
        // with the saved id, and every other value is posted as a new application.
        if (req.equals("editAndSave")) {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * Builds the same request as the add path, except that the beneficiary carries an id. The
     * result then goes to editAndUpdate together with req.
     */
    private fun editBeneficiaryRequest(req: String) {
        var beneficiaries: MutableList<Beneficiary> = mutableListOf()
        // editAndSave takes the id of the record this screen just saved, and a value that is not
        // numeric gives null. Update takes the first beneficiary id of the application being
        // edited.
        if (req.equals("editAndSave")) {
            beneficiary.id = (idForRankOrEdit).toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.bfyName = applications?.beneficiaries?.get(0)?.bfyName
        beneficiary.bfyHhHead = "-"

        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = (edt_number?.text.toString()).toIntOrNull()
        beneficiary.bfyAge = 0
        beneficiaries.add(0, beneficiary)

        var request: Request = Request()
        request.beneficiaries = beneficiaries

        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        var otherDetailsList: MutableList<OtherDetails> = mutableListOf()
        var otherDetail1 = OtherDetails()
        var otherDetail2 = OtherDetails()

        otherDetail1.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        otherDetail1.applMdValue = edt_detailsOfWork?.text.toString()
        otherDetail2.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        otherDetail2.applMdValue = str_nameOfWork
        otherDetail2.applMdRefId = nameOfWorkId
        otherDetailsList.add(0, otherDetail1)
        otherDetailsList.add(1, otherDetail2)

        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetailsList

        var editAndUpdateBeneficiaryRequest = AddBeneficiaryRequest()
        editAndUpdateBeneficiaryRequest.request = request

        editAndUpdate(editAndUpdateBeneficiaryRequest, req)
    }

    /**
     * Loads the metadata keys of the current scheme. Both request builders read these by index.
     */
    private fun getMetaData_2() {
        if (isAdded) {
            val entitlementDao = EntitlementDao()
            metaData =
                entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
        }
    }

    /**
     * Builds parallel name and id lists for the spinner, with the "please select" label at
     * position 0 and an id of 0. Master entries "5"/Pond and "7"/Well give [please select, Pond,
     * Well] and [0, 5, 7].
     */
    private fun getMasterData() {
        if (isAdded) {
            val entitlementDao = EntitlementDao()
            val masterDataList = entitlementDao.getMasterList(
                requireActivity(), userDetails,
                "description_of_demand_resource_development"
            )
            val masterDataNameList = mutableListOf<String>()
            val masterDataIdList = mutableListOf<Int>()
            masterDataNameList.add(getString(R.string.lbl_pleaseSelect))
            masterDataIdList.add(0)
            for (i in 0 until (masterDataList?.size ?: 0)) {
                masterDataList?.get(i)?.mstName?.let { masterDataNameList.add(it) }
                masterDataList?.get(i)?.id?.toIntOrNull()?.let { masterDataIdList.add(it) }
            }

            // When an id is already known, as in a Ranking pre-fill, the displayed name is
            // replaced by the master name for that id if the list has one.
            if (nameOfWorkId != null && nameOfWorkId != 0) {
                val masterObject = (masterDataList?.find { it?.id?.toIntOrNull() == nameOfWorkId })
                if (masterObject != null) {
                    str_nameOfWork = masterObject.mstName
                }
            }

            setSpinnerAdapter(masterDataNameList, masterDataIdList)
        }
    }

    /**
     * The ids list must line up with data by position, because the selection handler looks up
     * ids[position].
     */
    private fun setSpinnerAdapter(data: List<String>, ids: List<Int>) {
        if (isAdded && data.isNotEmpty()) {
            val dataAdapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, data)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_nameOfWork?.adapter = dataAdapter

            // Only Ranking mode preselects the stored name. New entries open on the placeholder.
            if (from.equals("Ranking")) {
                val spinnerPosition = str_nameOfWork?.let { dataAdapter.getPosition(it) }
                spinnerPosition?.let { spinner_nameOfWork?.setSelection(it) }
            }

            spinner_nameOfWork?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Ignores position 0, so selecting the placeholder never overwrites a
                        // previously chosen name and id. With the example lists, position 2 sets
                        // "Well" and 7.
                        if (position > 0) {
                            str_nameOfWork = parent.selectedItem.toString()
                            nameOfWorkId = ids[position]
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
        }
    }

    /**
     * Posts a new application and passes 0 as the last DAO argument.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            var entitlementApplication: EntitlementApplication? = null
            val entitlementsId = entitlements?.id.toString()
            val addBeneficiaryDao = EntitlementApplicationDao()
            val snapShotId = shgId.toIntOrNull()
            // The DAO is called only when both the SHG id and the scheme id parse as integers.
            // Otherwise the result stays null and the error message is shown.
            if(snapShotId != null && entitlementsId.toIntOrNull() != null) {
                entitlementApplication = addBeneficiaryDao.addEntitlementRequest(requireActivity(), userDetails, addBeneficiaryRequest, entitlementsId.toInt(), snapShotId, 0)
            }

            // On success, the new id is stored, so a later save edits this record and submit sends
            // it for ranking. Save is then disabled, and add-request and submit are enabled.
            if (entitlementApplication != null) {
                idForRankOrEdit = entitlementApplication.id.toString()
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
                val msgUtil = MsgBundleUtil()
                // Prefers the message bundle text. An empty result falls back to the app's string
                // resource. The same pattern is used for every message below.
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show();
                }
            } else {
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends an edit for one application. "update" ends the screen with navigateBack, while
     * "editAndSave" keeps the form open and returns it to the saved state.
     */
    private fun editAndUpdate(
        editAndUpdateBeneficiaryRequest: AddBeneficiaryRequest,
        req: String
    ) {
        if (isAdded) {
            val entitlementsId = entitlements?.id
            // editAndSave targets the id saved on this screen, and update targets the application
            // passed in. Either one becomes -1 when it is missing or not numeric.
            val id = if (req.equals("editAndSave")) (idForRankOrEdit).toIntOrNull() ?: -1 else applications?.id ?: -1
            val editAndUpdate = EntitlementApplicationDao()
            // The edit runs only when both the scheme id and the SHG id parse as integers.
            val addBeneficiaryResponse = entitlementsId?.toIntOrNull()?.let { _entitlementsId ->
                shgId.toIntOrNull()?.let { _shgId ->
                    editAndUpdate.editEntitlementRequest(requireActivity(), userDetails, editAndUpdateBeneficiaryRequest, _entitlementsId, _shgId, 0, id)
                }
            }

            // A null result, also when the ids didn't parse and no call was made, shows the
            // not-saved message instead of success.
            if (addBeneficiaryResponse == null) {
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
                return
            }
            if (req.equals("update")) {
                val msgUtil = MsgBundleUtil()
                val msg =
                    msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show();
                }
                var navigationManager = getNavigationManager()
                navigationManager?.navigateBack()
            } else {
                // Takes the id from the response, so the next edit or submit uses the record the
                // DAO returned.
                idForRankOrEdit = addBeneficiaryResponse.id.toString()
                val msgUtil = MsgBundleUtil()
                val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
                if (msg != "") {
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                } else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT).show();
                }
                isSaved = false
                enableDisableSaveButton(false)
                enableDisableAddRequestButton(true)
                enableDisableSubmitButton(true)
            }
        }
    }

    /**
     * Submit is enabled only after a successful save, so idForRankOrEdit normally holds the saved
     * id here.
     */
    private fun submitForRanking() {
        if (isAdded) {
            var submitForRanking = EntitlementApplicationRankingDao()
            // Only a numeric idForRankOrEdit reaches the ranking DAO. The message and back
            // navigation follow either way.
            idForRankOrEdit.toIntOrNull()?.let { _id ->
                submitForRanking.submitForRanking(
                    requireActivity(),
                    _id,
                    userDetails
                )
            }
            val msgUtil = MsgBundleUtil()
            val msg = msgUtil.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else{
                Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show();
            }
            var navigationManager = getNavigationManager()
            navigationManager?.navigateBack()
        }
    }

    /**
     * The screen does not react to list selections or long clicks.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }
}
