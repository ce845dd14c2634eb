/*
 * Drives one form for a request under an entitlement, covering a sector, a social issue, the
 * number of people affected, a goal and whether funds are needed. The companion's `from` picks the
 * mode. "Entitlements" creates new requests, "Ranking" edits an opened application, "View" shows
 * one, and newInstance must set `from` before the fragment is built. onCreateView fills the header
 * and buttons, prefills opened applications from their metadata, then loads the metadata keys and
 * the sector list. Choosing a sector loads its social issues, and choosing an issue prefills the
 * people-affected and goal fields from that issue's JSON data. Saving builds an
 * AddBeneficiaryRequest whose five detail entries follow metaData positions 0 to 4 and stores it
 * through the DAOs; the id it returns is what a later submit sends for ranking.
 */
package com.brarevia.vprp.ui.gplevel.fragments.sdp

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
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

import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.MstAddlData
import com.brarevia.vprp.ui.shglevel.adapters.DocumentChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist as EditRankingDocChecklist
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Takes clicks from its own four buttons and check events from the document checklist adapter; the
 * select and long-click callbacks from the list interfaces have empty bodies.
 */
class GPSDPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Assigned in onAttach and used by onStart to set up the toolbar, so a host that does not
     * implement FIListener fails at attach time with a RuntimeException.
     */
    lateinit var mListener: FIListener
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var edt_peopleEffected: EditText? = null
    var edt_goal: EditText? = null
    var radio_yes: RadioButton? = null
    var radio_no: RadioButton? = null
    var spinner_sector: Spinner? = null
    var spinner_socialIssue: Spinner? = null
    lateinit var userDetails: UserDetails
    lateinit var gpId: String
    /**
     * Becomes true when a field changes after a first save (see textChangeCaptures), which makes
     * the save button send "editAndSave" instead of "save"; a successful store or add-request
     * resets it.
     */
    var isSaved = false
    /**
     * Id of the last stored application kept as text and empty until a save succeeds;
     * submitForRanking ranks it only if it parses as an Int, and editAndUpdate uses it for
     * "editAndSave", falling back to 0.
     */
    var idForRankOrEdit = ""
    var txt_scheme_title: TextView? = null
    /**
     * Master-list ids of the chosen sector and social issue; they are sent as applMdRefId of the
     * first two detail entries and are used to find the stored names again when the lists reload.
     */
    var sectorId: Int? = null
    var socialId: Int? = null
    /**
     * Display names of the chosen entries; validateViews rejects either one when it is empty or
     * equals the please-select label.
     */
    var str_sector = ""
    var str_social = ""
    /**
     * People-affected value read from an opened application; setDataToViews puts it back once
     * after the issue list prefills the form and then clears it, so later issue changes start
     * empty.
     */
    var str_peopleEffected = ""
    /**
     * Metadata keys of the entitlement loaded by getMetaData_2; both request builders read indices
     * 0 to 4 as sector, social issue, people affected, goal and fund required, in that order.
     */
    var metaData: List<Metadata>? = null
    /**
     * Beneficiary shared by the add flow; addBeneficiaryRequest sets bfyName to "-", after which
     * the text watchers start flagging edits, and add-request swaps in a fresh instance.
     */
    var beneficiary = Beneficiary()
    /**
     * Checklist entries replaced by position in onListItemChecked; docList is attached to every
     * add or edit request, and docListEdit is the Ranking-mode counterpart.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<EditRankingDocChecklist> = ArrayList()
    /**
     * First beneficiary id returned by a successful add, used as the beneficiary id when an edited
     * record is stored again through "editAndSave".
     */
    private var savedBeneficiaryId: Int? = null
    /**
     * Computed when the instance is constructed, so it reads the `from` value newInstance just
     * wrote. It is true for opened requests so the first issue selection, which setSelection
     * triggers on load, keeps the stored goal.
     */
    private var keepStoredGoal = from.equals("Ranking") || from.equals("View")

    /**
     * Binds the host as the interaction listener, and any host that is not an FIListener is
     * rejected immediately.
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
     * Shows the toolbar with back and home buttons and hides the language drop-down. The title is
     * add for "Members", edit for "Ranking" and the view title for any other value, including
     * "Entitlements".
     */
    override fun onStart() {
        super.onStart()
        mListener.let {
            it.setToolbarVisibility(true)
            it.showToolbarBack(true)
            it.showLangDropDown(false)
            it.showHome(true, 3)
            if (from.equals("Members")) {
                it.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
            } else if (from.equals("Ranking")) {
                it.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
            } else {
                it.setToolbarTitle(getString(R.string.lbl_viewBeneficiary))
            }
        }
    }

    /**
     * userDetails and gpId are read before initViews because initViews ends by querying metadata
     * and master lists with userDetails.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_gp_sdp, container, false)
        userDetails = getUserDetails(this@GPSDPFragment)
        gpId = getGpId(this@GPSDPFragment)
        initTopViewsAndValues(root)
        initViews(root)
        return root
    }

    /**
     * Fills the header with the "crp_name" and "gp_name" strings from preferences; when the
     * preference instance is null the texts are set to null.
     */
    private fun initTopViewsAndValues(root: View) {
        val txt_name = root.findViewById<TextView>(R.id.txt_name)
        val txt_gp_name = root.findViewById<TextView>(R.id.gp_name)
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name")
    }

    /**
     * Finds the views and wires the buttons, then sets them up per mode. Ranking and View prefill
     * the form from the application's metadata, matched by key name; the new-request mode enables
     * only save and watches the two text fields. Prefill has to come before getMasterData because
     * the spinners look up the stored sector and issue names through sectorId and socialId.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById<AppCompatButton>(R.id.btn_submit)
        btn_save = root.findViewById<AppCompatButton>(R.id.btn_save)
        btn_addRequest = root.findViewById<AppCompatButton>(R.id.btn_addRequest)
        btn_update = root.findViewById<AppCompatButton>(R.id.btn_update)
        edt_peopleEffected = root.findViewById<EditText>(R.id.edt_peopleEffected)
        edt_goal = root.findViewById<EditText>(R.id.edt_goal)

        radio_yes = root.findViewById<RadioButton>(R.id.radio_yes)
        radio_no = root.findViewById<RadioButton>(R.id.radio_no)
        spinner_sector = root.findViewById<Spinner>(R.id.spinner_sector)
        spinner_socialIssue = root.findViewById<Spinner>(R.id.spinner_socialIssue)
        txt_scheme_title = root.findViewById<TextView>(R.id.txt_scheme_title)

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        txt_scheme_title?.text = entitlements?.entName

        // Ranking mode shows only the update button; its enabled state comes from the "mc_count"
        // preference.
        if (from.equals("Ranking")) {
            btn_save?.visibility = View.GONE
            btn_submit?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE

            if (isAdded) {
                // Updating is disabled while mc_count is above zero
                val gpCount = VprpPreference.getInstance()?.getString(context, "mc_count")
                if (gpCount != null) {
                    // This compares strings, not numbers, so for example "2" disables updating and
                    // "0" enables it; when the preference is missing the button keeps its layout
                    // state.
                    if (gpCount > "0") {
                        btn_update?.setBackgroundResource(R.drawable.round_button_grey)
                        btn_update?.isEnabled = false
                    } else {
                        btn_update?.setBackgroundResource(R.drawable.round_button)
                        btn_update?.isEnabled = true
                    }
                }
                // A null metadata list gives zero passes. Each entry is checked against every key
                // name, and any fundRequired value other than exactly "Yes" checks the No button.
                for (f in 0 until (applications?.metadata?.size ?: 0)) {
                    if (applications?.metadata?.get(f)?.metadataKey?.mdKeyName.equals("fundRequired")) {
                        val str_Value = applications?.metadata?.get(f)?.applMdValue
                        if (str_Value == "Yes") {
                            radio_yes!!.isChecked = true
                            radio_no!!.isChecked = false
                        } else {
                            radio_no!!.isChecked = true
                            radio_yes!!.isChecked = false
                        }
                    }
                    if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("goal")) {
                        edt_goal!!.setText(applications?.metadata?.get(f)?.applMdValue)
                    }
                    if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("noOfPeopleEffected")) {
                        edt_peopleEffected!!.setText(applications?.metadata?.get(f)?.applMdValue)
                        // The value is also kept here because selecting the social issue later
                        // rewrites the people-affected field, and setDataToViews restores it from
                        // this copy.
                        str_peopleEffected = applications?.metadata?.get(f)?.applMdValue!!
                    }
                    if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("socialIssue")) {
                        str_social = applications?.metadata?.get(f)?.applMdValue!!
                        // These ids let getMasterData turn the stored entries back into names and
                        // spinner positions.
                        socialId = applications?.metadata?.get(f)?.applMdRefId!!
                    }
                    if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("sector")) {
                        str_sector = applications?.metadata?.get(f)?.applMdValue!!
                        sectorId = applications?.metadata?.get(f)?.applMdRefId!!
                    }
                }
            }
        } else if (from.equals("View")) {
            // View mode shows only the submit button, which onClick turns into a plain
            // navigate-back; the update button is styled here even though it stays hidden.
            btn_save!!.visibility = View.GONE
            btn_submit!!.visibility = View.VISIBLE
            btn_addRequest!!.visibility = View.GONE
            btn_update!!.visibility = View.GONE

            if (VprpPreference.getInstance()!!.getString(context, "mc_count")!! > "0") {
                btn_update!!.setBackgroundResource(R.drawable.round_button_grey)
                btn_update!!.isEnabled = false
            } else {
                btn_update!!.setBackgroundResource(R.drawable.round_button)
                btn_update!!.isEnabled = true
            }
            // Same key-by-key prefill as Ranking mode, but without the isAdded guard and with
            // non-null assertions on the application and its metadata list.
            for (f in 0 until applications!!.metadata!!.size) {
                if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("fundRequired")) {
                    val str_Value = applications?.metadata?.get(f)?.applMdValue
                    if (str_Value == "Yes") {
                        radio_yes!!.isChecked = true
                        radio_no!!.isChecked = false
                    } else {
                        radio_no!!.isChecked = true
                        radio_yes!!.isChecked = false
                    }
                }
                if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("goal")) {
                    edt_goal!!.setText(applications?.metadata?.get(f)?.applMdValue)
                }
                if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("noOfPeopleEffected")) {
                    edt_peopleEffected!!.setText(applications?.metadata?.get(f)?.applMdValue)
                    str_peopleEffected = applications?.metadata?.get(f)?.applMdValue!!
                }
                if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("socialIssue")) {
                    str_social = applications?.metadata?.get(f)?.applMdValue!!
                    socialId = applications?.metadata?.get(f)?.applMdRefId!!
                }
                if (applications?.metadata?.get(f)?.metadataKey!!.mdKeyName.equals("sector")) {
                    str_sector = applications?.metadata?.get(f)?.applMdValue!!
                    sectorId = applications?.metadata?.get(f)?.applMdRefId!!
                }
            }
        } else {
            // New-request mode: save is enabled while add-request and submit stay disabled until a
            // save succeeds.
            btn_save!!.visibility = View.VISIBLE
            btn_submit!!.visibility = View.VISIBLE
            btn_addRequest!!.visibility = View.VISIBLE
            btn_update!!.visibility = View.GONE
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            enableDisableSubmitButton(false)
            textChangeCaptures(edt_goal!!)
            textChangeCaptures(edt_peopleEffected!!)
        }
        // Metadata keys are loaded before the sector list, so the request builders can use them
        // once the user saves.
        getMetaData_2()
        getMasterData()
    }

    /**
     * Only flags an edit when beneficiary.bfyName is non-null, which in this class happens after
     * addBeneficiaryRequest sets it. For example, typing in the goal after a save enables save
     * again, disables add-request and submit, and makes the next save use "editAndSave".
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.bfyName != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableAddRequestButton(false)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * The drawable is the same in both states; only the text colour (black or light grey) and the
     * enabled flag change.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save!!.setBackgroundResource(R.drawable.square_button)
            btn_save!!.setTextColor(Color.BLACK)
            btn_save!!.isEnabled = true
        } else {
            btn_save!!.setBackgroundResource(R.drawable.square_button)
            btn_save!!.setTextColor(Color.LTGRAY)
            btn_save!!.isEnabled = false
        }
    }

    /**
     * Same styling rule as the save button, applied to the add-request button.
     */
    private fun enableDisableAddRequestButton(isEnable: Boolean) {
        if (isEnable) {
            btn_addRequest!!.setBackgroundResource(R.drawable.square_button)
            btn_addRequest!!.setTextColor(Color.BLACK)
            btn_addRequest!!.isEnabled = true
        } else {
            btn_addRequest!!.setBackgroundResource(R.drawable.square_button)
            btn_addRequest!!.setTextColor(Color.LTGRAY)
            btn_addRequest!!.isEnabled = false
        }
    }

    /**
     * Unlike the other two buttons, submit also changes its drawable: round_button with white text
     * when enabled, the light green variant with grey text when disabled.
     */
    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
            btn_submit!!.setBackgroundResource(R.drawable.round_button)
            btn_submit!!.setTextColor(Color.WHITE)
            btn_submit!!.isEnabled = true
        } else {
            btn_submit!!.setBackgroundResource(R.drawable.round_button_green_light)
            btn_submit!!.setTextColor(Color.LTGRAY)
            btn_submit!!.isEnabled = false
        }
    }

    /**
     * Clears only the two text fields; the spinner choices and str_sector/str_social keep their
     * values for the next request.
     */
    private fun clearForm() {
        edt_goal!!.setText("")
        edt_peopleEffected!!.setText("")
    }

    /**
     * Shows a non-cancelable, undimmed dialog listing the checklist items. The adapter reports
     * checks back to this fragment through onListItemChecked, and Done only dismisses the dialog.
     */
    private fun showDocumentDialog(list: List<Data>) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_checklist)
        dialog.setCancelable(false)

        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams = Objects.requireNonNull(window)!!.attributes
        wlp.gravity = Gravity.CENTER
        // Clears FLAG_DIM_BEHIND by ANDing the flags with its inverse, which leaves every other
        // window flag unchanged.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window!!.attributes = wlp
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recycler_docChecklist = dialog.findViewById<View>(R.id.recycler_dialog_docChecklist) as RecyclerView
        val btn_done = dialog.findViewById<View>(R.id.btn_done) as AppCompatButton
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_docChecklist.hasFixedSize()
        recycler_docChecklist.layoutManager = mLayoutManager
        recycler_docChecklist.itemAnimator = DefaultItemAnimator()
        val docAdapter = DocumentChecklistAdapter(requireActivity(), list)
        docAdapter.setListener(this)
        recycler_docChecklist.adapter = docAdapter
        btn_done.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Static state shared by every instance of the fragment that outlives any one of them;
     * newInstance writes it before constructing, and the instance reads it throughout its
     * lifetime.
     */
    companion object {
        var entitlements: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        /**
         * `data` is always cast to Entitlements, and `data2` is cast to EntitlementApplication
         * only when fromWhere is not "Entitlements"; an argument of another type throws
         * ClassCastException.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): GPSDPFragment {
            from = fromWhere
            if (from.equals("Entitlements")) {
                entitlements = data as Entitlements
            } else {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return GPSDPFragment()
        }
    }

    /**
     * Save chooses "editAndSave" after a post-save edit and "save" otherwise; submit only
     * navigates back in View mode and ranks the stored application otherwise.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_submit -> {
                if (from.equals("View")) {
                    navigationManager?.navigateBack()
                } else {
                    submitForRanking()
                }
            }
            // Resets the screen for another new request: empty text fields, only save enabled, no
            // stored id and a fresh beneficiary.
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                enableDisableSubmitButton(false)
                idForRankOrEdit = ""
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks the sector first, then the social issue, and shows only the first failing message.
     * Valid input goes to the add path for "Entitlements" and the edit path for "Ranking"; any
     * other mode does nothing.
     */
    private fun validateViews(req: String) {
        if (str_sector == getString(R.string.lbl_pleaseSelect) || str_sector == "") {
            Toast.makeText(requireActivity(), getString(R.string.msg_select_sector), Toast.LENGTH_SHORT).show()
        } else if (str_social == getString(R.string.lbl_pleaseSelect) || str_social == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_sel_social_issue),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (from.equals("Entitlements")) {
                addBeneficiaryRequest(req)
            } else if (from.equals("Ranking")) {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * Builds the new-request payload, with ranking "false" and voRequest true. For "editAndSave"
     * it hands off to editBeneficiaryRequest, which builds its own request, so the payload
     * assembled here is only sent for "save".
     */
    private fun addBeneficiaryRequest(req: String) {
        beneficiary.bfyName = "-"
        beneficiary.forSelf = true
        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        val others = OtherDetails()
        val others1 = OtherDetails()
        val others2 = OtherDetails()
        val others3 = OtherDetails()
        val others4 = OtherDetails()
        // With metaData null every key id is null, a non-numeric id also gives null, and a list
        // with fewer than five entries makes get throw IndexOutOfBoundsException.
        others.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        others.applMdValue = str_sector
        others.applMdRefId = sectorId

        others1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        others1.applMdValue = str_social
        others1.applMdRefId = socialId

        others2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        others2.applMdValue = edt_peopleEffected?.text.toString()

        others3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        others3.applMdValue = edt_goal?.text.toString()

        // The stored fund-required value is the checked radio button's label text, while the
        // prefill in initViews treats only "Yes" as a yes.
        if (radio_yes?.isChecked == true) {
            others4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            others4.applMdValue = radio_yes?.text.toString()
        } else {
            others4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            others4.applMdValue = radio_no?.text.toString()
        }
        // Entries are added by position so list index i matches metaData index i.
        otherDetailsList.add(0, others)
        otherDetailsList.add(1, others1)
        otherDetailsList.add(2, others2)
        otherDetailsList.add(3, others3)
        otherDetailsList.add(4, others4)

        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        val request = Request()
        beneficiaries.add(beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.beneficiaries = beneficiaries
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        if (req == "editAndSave") {
            editBeneficiaryRequest(req)
        } else {
            addBeneficiary(addBeneficiaryRequest)
        }
    }

    /**
     * The local beneficiary shadows the field. Its id is savedBeneficiaryId for "editAndSave" and
     * otherwise the first beneficiary of the opened application, and this payload has no ranking
     * value.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiary = Beneficiary()
        if (req == "editAndSave") {
            beneficiary.id = savedBeneficiaryId
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
        }
        beneficiary.forSelf = true
        val otherDetailsList: MutableList<OtherDetails> = ArrayList()
        val others = OtherDetails()
        val others1 = OtherDetails()
        val others2 = OtherDetails()
        val others3 = OtherDetails()
        val others4 = OtherDetails()
        others.applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
        others.applMdValue = str_sector
        others.applMdRefId = sectorId

        others1.applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
        others1.applMdValue = str_social
        others1.applMdRefId = socialId

        others2.applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
        others2.applMdValue = edt_peopleEffected?.text.toString()

        others3.applMdKeyId = metaData?.get(3)?.id?.toIntOrNull()
        others3.applMdValue = edt_goal?.text.toString()

        if (radio_yes?.isChecked == true) {
            others4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            others4.applMdValue = radio_yes?.text.toString()
        } else {
            others4.applMdKeyId = metaData?.get(4)?.id?.toIntOrNull()
            others4.applMdValue = radio_no?.text.toString()
        }
        otherDetailsList.add(0, others)
        otherDetailsList.add(1, others1)
        otherDetailsList.add(2, others2)
        otherDetailsList.add(3, others3)
        otherDetailsList.add(4, others4)

        val beneficiaries: MutableList<Beneficiary> = ArrayList()
        val request = Request()
        beneficiaries.add(beneficiary)
        val basicDetails = BasicDetails()
        basicDetails.voRequest = true
        request.beneficiaries = beneficiaries
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsList
        request.docCheckList = docList

        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        editAndUpdate(addBeneficiaryRequest, req)
    }

    /**
     * The id sent to the DAO is the stored application id from the last save for "editAndSave" and
     * the opened application's first beneficiary id otherwise, or 0 when either is missing.
     */
    private fun editAndUpdate(addBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        var isBeneficiaryUpdated: EntitlementApplication? = null
        val bf_id: Int = if (req == "editAndSave") {
            idForRankOrEdit.toIntOrNull() ?: 0
        } else {
            applications?.beneficiaries?.get(0)?.id ?: 0
        }
        val entId: String? = entitlements?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        // The DAO is called only when both the entitlement id and gpId parse as Int; otherwise the
        // result stays null.
        if (entId?.toIntOrNull() != null && gpId.toIntOrNull() != null)
            isBeneficiaryUpdated = entitlementApplicationDao.editEntitlementRequest(
                requireActivity(),
                userDetails,
                addBeneficiaryRequest,
                entId.toInt(),
                gpId.toInt(), 0,
                bf_id
            )

        // A skipped or failed store returns quietly, with no message and no change to the buttons.
        if (isBeneficiaryUpdated == null) return

        if (req == "update") {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_request_updated),
                Toast.LENGTH_SHORT
            ).show()
            navigationManager?.navigateBack()
        } else {
            // The returned id is kept so a later submit ranks this record.
            idForRankOrEdit = isBeneficiaryUpdated?.id.toString()
            Toast.makeText(
                requireActivity(), getString(R.string.msg_request_saved),
                Toast.LENGTH_SHORT
            ).show()
            // After a stored edit the form goes back to the saved state: save disabled,
            // add-request and submit enabled.
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            enableDisableSubmitButton(true)
        }
    }

    /**
     * Loads the "broad-sector" master list into parallel name and id lists, each starting with a
     * placeholder at index 0, so spinner position p reads index p of the id lists.
     */
    private fun getMasterData() {
        val entitlementDao = EntitlementDao()
        val masterData: List<MasterList>? = entitlementDao.getMasterList(
            requireActivity(),
            userDetails,
            "broad-sector"
        )
        var sector_name: MutableList<String> = ArrayList()
        var sector_id: MutableList<String> = ArrayList()
        var sector_mId: MutableList<Int> = ArrayList()

        sector_name.add(getString(R.string.lbl_pleaseSelect))
        sector_id.add("0")
        sector_mId.add(0)

        if (masterData != null) {
            for (f in masterData.indices) {
                masterData[f].mstName?.let { sector_name.add(it) }
                masterData[f].id?.let { sector_id.add(it) }
                masterData[f].id?.toIntOrNull()?.let { sector_mId.add(it) }
            }
        }
        // Turns a stored sector id back into its name so the Ranking and View modes can select it
        // in the spinner; null or 0 means nothing is stored.
        if (sectorId != null && sectorId != 0) {
            val sector = masterData?.find { itm ->
                itm.id?.toIntOrNull() == sectorId
            }
            if (sector != null) {
                str_sector = sector.mstName.toString()
            }
        }
        setSectorSpinnerAdapter(sector_name, sector_id, sector_mId)
    }

    /**
     * In Ranking and View modes it preselects the stored name. A real choice records the sector
     * and loads its social issues, and the placeholder clears the people-affected and goal fields.
     */
    private fun setSectorSpinnerAdapter(sectorName: List<String>, sectorId: List<String>, sectorMId: List<Int>) {
        if (sectorName.isNotEmpty()) {
            val sectorAdapter: ArrayAdapter<String> = ArrayAdapter(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item,
                sectorName
            )
            sectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_sector?.adapter = sectorAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                val spinnerPosition: Int = sectorAdapter.getPosition(str_sector)
                spinner_sector?.setSelection(spinnerPosition)
            }

            spinner_sector?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?, position: Int, id: Long
                ) {
                    if (position > 0) {
                        str_sector = parentView.selectedItem.toString()
                        // The qualified name is needed because the parameter sectorId, a list,
                        // shadows the property.
                        this@GPSDPFragment.sectorId = sectorMId[position]
                        // The sector id is passed as text and parsed again in getMasterData; a
                        // non-numeric value reaches the DAO as a null parent.
                        getMasterData("social-issue-identifed", sectorId[position])
                    } else {
                        edt_peopleEffected?.setText("")
                        edt_goal?.setText("")
                    }
                }
                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            }
        }
    }

    /**
     * Loads the entries of type dropDownId under parentId, with a placeholder at index 0, and for
     * stored requests turns socialId back into its name.
     */
    private fun getMasterData(dropDownId: String, parentId: String) {
        val entitlementDao = EntitlementDao()
        val masterDataDao = MasterDataDao()
        val masterData: List<MasterList>? =
            masterDataDao.getMasterDataByTypeWithParent(requireActivity(), userDetails, parentId.toIntOrNull(), dropDownId)
        val socio_list: MutableList<String> = ArrayList()
        val socio_id: MutableList<Int> = ArrayList()
        socio_list.add(getString(R.string.lbl_pleaseSelect))
        socio_id.add(0)
        if (masterData != null) {
            for (f in masterData.indices) {
                masterData[f].mstName?.let { socio_list.add(it) }
                masterData[f].id?.toIntOrNull()?.let { socio_id.add(it) }
            }
        }
        if (socialId != null && socialId != 0) {
            val mst = masterData?.find { item -> item.id?.toIntOrNull() == socialId }
            if (mst != null) {
                str_social = mst.mstName.toString()
            }
        }
        // When the DAO returns null the social-issue spinner keeps whatever adapter it already
        // had.
        if (masterData != null) {
            setSocialSpinnerAdapter(socio_list, masterData, socio_id)
        }
    }

    /**
     * The raw master list is passed so a spinner position can reach its entry: position p maps to
     * masterData[p - 1] because index 0 is the placeholder, so position 3 reads masterData[2].
     */
    private fun setSocialSpinnerAdapter(
        society_list: List<String>,
        masterData: List<MasterList>,
        socio_id: List<Int>,
    ) {
        if (society_list.isNotEmpty()) {
            val socialIssueAdapter: ArrayAdapter<String> = ArrayAdapter(
                requireActivity(), android.R.layout.simple_spinner_dropdown_item,
                society_list
            )
            socialIssueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner_socialIssue?.adapter = socialIssueAdapter
            if (from.equals("Ranking") || from.equals("View")) {
                val spinnerPosition: Int = socialIssueAdapter.getPosition(str_social)
                spinner_socialIssue?.setSelection(spinnerPosition)
            }

            spinner_socialIssue?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>,
                        selectedItemView: View?, position: Int, id: Long
                    ) {
                        if (position > 0) {
                            str_social = parentView.selectedItem.toString()
                            socialId = socio_id[position]
                            try {
                                // Prefill people affected and goal from the issue's additional data
                                if (masterData[position - 1].mstAddlData != null) {
                                    val gson = Gson()
                                    // mstAddlData is turned into text and parsed as JSON into
                                    // MstAddlData; a parse error is caught and logged, and the
                                    // fields stay as they were.
                                    val json = ("${masterData[position - 1].mstAddlData}")
                                    val fromMasterAddlData = gson.fromJson(
                                        json,
                                        MstAddlData::class.java
                                    )
                                    setDataToViews(
                                        fromMasterAddlData.peopleAffected,
                                        fromMasterAddlData.goal)
                                }
                            } catch (e: Exception) {
                                Log.e("Exception", e.toString() + "")
                            }
                        }
                    }
                    override fun onNothingSelected(parentView: AdapterView<*>) {
                    }
                }
        }
    }

    /**
     * A null peopleAffected leaves that field untouched. "Automatically N/A" shows N/A and locks
     * the field, while any other value restores the stored count once (or clears the field) and
     * unlocks it.
     */
    private fun setDataToViews(peopleAffected: String?, goal: String?) {
        if (peopleAffected != null) {
            if (peopleAffected == "Automatically N/A") {
                edt_peopleEffected?.setText("N/A")
                edt_peopleEffected?.isFocusable = false
                edt_peopleEffected?.isFocusableInTouchMode = false
            } else {
                if (str_peopleEffected != "") {
                    edt_peopleEffected?.setText(str_peopleEffected)
                    str_peopleEffected = ""
                } else {
                    edt_peopleEffected?.setText("")
                }
                edt_peopleEffected?.isFocusable = true
                edt_peopleEffected?.isFocusableInTouchMode = true
            }
        }
        // Goal is replaced only when the additional data provides one, so an existing goal stays
        // when it is missing.
        // The stored goal of an opened request survives the first selection after loading.
        val keepGoal = keepStoredGoal
        // Cleared at once so every later issue selection may replace the goal.
        keepStoredGoal = false
        if (goal != null && !keepGoal) {
            edt_goal?.setText(goal)
        }
    }

    /**
     * The entitlement id is passed through toString, so a null entitlement or id is sent as the
     * text "null".
     */
    private fun getMetaData_2() {
        val entitlementDao = EntitlementDao()
        metaData =
            entitlementDao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails)
    }

    /**
     * Stores a new request for the entitlement and GP. Success keeps the application id for
     * ranking and the first beneficiary id for a later edit-save, then enables submit and
     * add-request; failure or a skipped call changes nothing.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        var isBeneficiaryAdded: EntitlementApplication? = null
        // toString turns a null id into "null", which fails toIntOrNull and skips the DAO call.
        val entId: String? = entitlements?.id.toString()
        val entApplicationDao = EntitlementApplicationDao()

        if (entId?.toIntOrNull() != null && gpId.toIntOrNull() != null)
            isBeneficiaryAdded = entApplicationDao.addEntitlementRequest(
                requireActivity(),
                userDetails,
                addBeneficiaryRequest,
                entId.toInt(),
                gpId.toInt(), 0
            )

        if (isBeneficiaryAdded != null) {
            idForRankOrEdit = isBeneficiaryAdded.id.toString()
            savedBeneficiaryId = isBeneficiaryAdded.beneficiaries?.firstOrNull()?.id
            Toast.makeText(
                requireActivity(), getString(R.string.msg_request_saved),
                Toast.LENGTH_SHORT
            ).show()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableSubmitButton(true)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * Sends the stored application for ranking only when its id parses as an Int; the confirmation
     * message and the navigate-back happen in both cases.
     */
    private fun submitForRanking() {
        val applicationRankingDao = EntitlementApplicationRankingDao()
        if(idForRankOrEdit.toIntOrNull() != null)
            applicationRankingDao.submitForRanking(requireActivity(), idForRankOrEdit.toInt(), userDetails)
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT).show()
        navigationManager?.navigateBack()
    }

    /**
     * Builds a verified entry from the checked item's id and status and replaces the one at the
     * same position, in docListEdit for Ranking mode and in docList otherwise; the position has to
     * exist in that list already.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val docChecklist = data as Data
        if (from.equals("Ranking")) {
            val editRankingDocChecklist = EditRankingDocChecklist()
            editRankingDocChecklist.ckId = docChecklist.id
            editRankingDocChecklist.ckCheckStatus = docChecklist.status
            editRankingDocChecklist.isVerified = true
            docListEdit[position] = editRankingDocChecklist
        } else {
            val docChecklist1 = DocChecklist()
            docChecklist1.ckId = docChecklist.id
            docChecklist1.ckCheckStatus = docChecklist.status
            docChecklist1.isVerified = true
            docList[position] = docChecklist1
        }
    }

    /**
     * These list callbacks are required by the interfaces and have empty bodies.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * The host contract checked in onAttach; the toolbar calls in onStart come through the
     * FragmentInteractionListener it extends.
     */
    interface FIListener : FragmentInteractionListener {
    }
}
