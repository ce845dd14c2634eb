/*
 * Collects household head, ward number and ward name for a member's ration card entitlement,
 * records a document checklist, saves the application through the local DAOs and then submits it
 * for ranking. newInstance stores the mode ("Members" or "Ranking") and the entitlement, member or
 * stored application in companion fields that the lifecycle methods read later. onCreateView
 * fetches the checklist, fills one placeholder per row in docList and, in Ranking mode, prefills
 * the form from the stored application. A button click passes through onClick and validateViews to
 * addBeneficiaryRequest or editBeneficiaryRequest, depending on the mode. Those build an
 * AddBeneficiaryRequest from the shared beneficiary object and docList and pass it to
 * addBeneficiary or editAndUpdate. isSaved and idForRankOrEdit carry state from a first save to
 * later edits.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.adapters.DocChecklistAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.metadata.Data
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGEntitlementRCFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var txt_scheme_title: TextView? = null

    var edt_member: EditText? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    /**
     * Set in onCreateView from getShgId(); addBeneficiary and editAndUpdate parse it to Int, and a
     * non-numeric value makes them skip the DAO call and report failure.
     */
    lateinit var shgId: String

    var recycler_doc: RecyclerView? = null

    lateinit var mlayoutManager: LinearLayoutManager
    var dialogAdapter: DocChecklistAdapter? = null
    var txtMemberName: TextView? = null
    lateinit var userDetails: UserDetails

    var isDocCheked: Boolean = false
    var checkbox_docCheck: CheckBox? = null

    var metaData: List<Data>? = null
    var btn_update_layout: ConstraintLayout? = null
    /**
     * Becomes true when the user types after beneficiary.memId has been filled by a request build,
     * and is cleared after a successful add or editAndSave. While it is true, Save goes down the
     * "editAndSave" path instead of adding a new application.
     */
    var isSaved: Boolean = false
    /**
     * Holds the id of the application created by addBeneficiary or by an editAndSave, as text.
     * editAndSave and submitForRanking parse it back; the empty start value parses to null.
     */
    var idForRankOrEdit: String = ""


    lateinit var mListener: FIListener
    /**
     * Fails at attach time unless the host activity implements FIListener, so mListener is set
     * before onStart uses it.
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
     * Sets up the toolbar each time the fragment starts; the title depends on the companion mode,
     * and any other mode leaves the title unchanged.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

    /**
     * Order matters here: txtMemberName must be found before initTopViewsAndValues writes to it,
     * and userDetails and shgId must be set before docCheck and the saves use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_entitlement_rc, container, false)
        txtMemberName = view.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(view)
        initViews(view)
        // docCheck fetches the checklist itself to build docList placeholders; the same DAO query
        // runs again below to feed the adapter.
        docCheck(view)
        initTopViewsAndValuesNew(view)
        recycler_doc = view.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        val dao = EntitlementDao()
        // A null entitlements gives the text "null" as the entitlement id passed to the DAO.
        val list = dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        // When the DAO returns null no adapter is set, and the checklist area stays empty.
        if (list != null) {
            setAdapter(list)
        }
        return view
    }

    /**
     * Fills the fixed header label and wires the back icon to the activity's back handling.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val imgBack = root.findViewById<ImageView>(R.id.backButton)

        txtVoName.text = "Ration Card"

        imgBack.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            activity?.onBackPressed()
        }
    }


    /**
     * Shows the member name and id in the header. In Ranking mode they come from the stored
     * application's first beneficiary, and in Members mode from memberData.
     */
    private fun initTopViewsAndValues(root: View) {
        val memberId = root.findViewById<TextView>(R.id.txt_memId)

        if (from == "Ranking") {
            // Falls back to the literal "Member Name" when any link in the chain is null, so
            // validateViews never sees an empty name in this mode.
            txtMemberName?.text = applications?.beneficiaries?.get(0)?.member?.memberName
                ?: "Member Name"
            applications?.memId?.let {
                memberId.text = it.toString()
            }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}, Member ID Ranking: ${applications?.memId}"
            )
        } else if (from == "Members") {
            txtMemberName?.text = memberData?.memberName
            // A null member id sets null text, which the TextView shows as empty.
            memberId.text =
                memberData?.id
            Log.d("MemberInfo", "Member Name: ${memberData?.memberName}, Member ID: ${memberData?.id}")
        }
    }

    /**
     * Registers this fragment so checkbox changes arrive in onListItemChecked with the row
     * position. In Ranking mode it also seeds the rows with the statuses from the stored
     * application.
     */
    private fun setAdapter(listDoc: List<DocCheckList>) {
        dialogAdapter = DocChecklistAdapter(requireActivity(), listDoc)
        dialogAdapter?.setListener(this)
        if (from == "Ranking") {
            dialogAdapter?.initializeStatus(applications?.docCheckList)
        }
        recycler_doc?.adapter = dialogAdapter
    }

    /**
     * Looks up the form views and chooses between the two modes. Ranking prefills the fields from
     * the first stored beneficiary and shows Update. Members shows Save and attaches the change
     * watchers.
     */
    private fun initViews(root: View) {
        btn_submit = root.findViewById(R.id.btn_submit)
        btn_save = root.findViewById(R.id.btn_save)
        btn_update = root.findViewById(R.id.btn_update)
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        edt_head = root.findViewById(R.id.edt_head)
        edt_number = root.findViewById(R.id.edt_number)
        edt_name = root.findViewById(R.id.edt_name)
        btn_update_layout = root.findViewById(R.id.btn_update_layout)

        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)

        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            btn_update_layout?.visibility = View.VISIBLE
            // The count is compared as text. For example "3" sorts after "0", so Update is greyed
            // and disabled, while "0" leaves it enabled. When the preference is null, neither
            // branch runs and the layout's default styling stays.
            val VOCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (VOCount != null) {
                if (VOCount.compareTo("0") > 0) {
                    btn_update?.let { button ->
                        button.setBackgroundResource(R.drawable.square_button)
                        button.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                        button.setTextColor(Color.WHITE)
                        button.isEnabled = false
                    }
                } else {
                    btn_update?.let { button ->
                        button.setBackgroundResource(R.drawable.square_button)
                        button.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.button_color)
                        )
                        button.setTextColor(Color.WHITE)
                        button.isEnabled = true
                    }
                }
            }
            val head = applications?.beneficiaries?.get(0)?.bfyHhHead
            edt_head?.setText(head)

            val number = applications?.beneficiaries?.get(0)?.bfyWardNo
            // A null ward number becomes the text "null" in the field.
            edt_number?.setText(number.toString())

            val name = applications?.beneficiaries?.get(0)?.bfyWardName
            edt_name?.setText(name)
        } else {
            // A household head stored as the text "null" counts as absent, and the field is
            // cleared.
            memberData?.hHhead?.takeIf { it != "null" }?.let {
                edt_head?.setText(it)
            } ?: run {
                edt_head?.setText("")
            }
            btn_save?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            btn_update_layout?.visibility = View.GONE
            // Save starts enabled in Members mode, so a first save needs no edit.
            enableDisableSaveButton(true)
            // The watchers are attached after the prefill above, so setting the head text does not
            // fire onTextChanged.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
        }
    }


    /**
     * Each keystroke counts only once beneficiary.memId is set, which happens during a request
     * build. For example, after a save attempt with member id 12, typing in the ward name sets
     * isSaved, re-enables Save and disables Submit.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
                    isSaved = true
                    enableDisableSaveButton(true)
                    enableDisableSubmitButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Both states set the same drawable. The enabled state tints it with the button color, and the
     * disabled state paints it grey and blocks clicks.
     */
    private fun enableDisableSaveButton(isEnable: Boolean) {
        if (isEnable) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.button_color)
            )
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = true
        } else {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_save?.setTextColor(Color.WHITE)
            btn_save?.isEnabled = false
        }
    }

    /**
     * The disabled state swaps to a light drawable with grey text as well as turning clicks off.
     */
    private fun enableDisableSubmitButton(isEnable: Boolean) {
        if (isEnable) {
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
     * Builds docList so it has exactly one entry per checklist row; the isAdded guard keeps
     * requireActivity from running while the fragment is detached.
     */
    private fun docCheck(root: View) {
        if (!isAdded) return
        val txtDocCheck = root.findViewById<TextView>(R.id.txt_docCheck)
        checkbox_docCheck = root.findViewById(R.id.checkbox_docCheck)
        val dao = EntitlementDao()
        val list =
            dao.getDocCheckList(requireActivity(), entitlements?.id.toString(), userDetails)
        // Placeholder entries are created one per checklist row, so onListItemChecked can replace
        // by position. In Members mode, rows the user never touches are sent with ckId 0 and
        // status 0.
        docList = ArrayList()
        // A null checklist gives zero placeholders and leaves docList empty.
        val sizeList = list?.size ?: 0
        for (i in 0 until sizeList) {
            val beneficiaryDocChecklist = DocChecklist()
            beneficiaryDocChecklist.isVerified = true
            beneficiaryDocChecklist.ckCheckStatus = 0
            beneficiaryDocChecklist.ckId = 0
            docList.add(i, beneficiaryDocChecklist)
        }
        // In Ranking mode, the stored checklist is copied onto the fetched rows and docList by
        // index. This assumes both lists are in the same order, and that the stored list is no
        // longer than the fetched one.
        if (from == "Ranking") {
            checkbox_docCheck?.visibility = View.GONE
            val docList = applications?.docCheckList
            val i = docList?.size ?: 0
            for (j in 0 until i) {
                // Stored ids are text parsed to Int, so "7" becomes 7 and a non-numeric id becomes
                // null.
                list?.get(j)?.id = docList?.get(j)?.ckId?.toIntOrNull()
                list?.get(j)?.status = docList?.get(j)?.ckCheckStatus
                // getOrNull skips indexes past the placeholder count instead of throwing.
                this.docList.getOrNull(j)?.ckId = list?.get(j)?.id
                this.docList.getOrNull(j)?.ckCheckStatus = list?.get(j)?.status
            }
        } else {
            // The checkbox is hidden in both modes.
            checkbox_docCheck?.visibility = View.GONE
        }
    }

    /**
     * Indexed by adapter position and replaced entry by entry in onListItemChecked; both request
     * builders send it as the request's docCheckList.
     */
    var docList: MutableList<DocChecklist> = ArrayList()
    var docListEdit: MutableList<com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.DocChecklist> = ArrayList()

    /**
     * Save checks for an existing application first and then validates. Update validates directly.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_save -> {

                val dao = EntitlementApplicationDao()

                val entitlementApplication: EntitlementApplication?

                val memberId = memberData?.id?.takeIf { it.isNotEmpty() }?.toIntOrNull()
                val entitlementId = entitlements?.id

                entitlementApplication = if (memberId != null && entitlementId != null) {
                    dao.getEntitlementEntIdMemID(requireContext(), entitlementId.toInt(), memberId, userDetails)
                } else {
                    null
                }

                Log.d("ceckingJd" , "${entitlementApplication?.shgName} ${entitlementApplication?.memId} ${entitlementApplication?.id}")


                // A non-null memId means an application already exists for this entitlement and
                // member. This check happens before a new save.
                if (!isSaved && entitlementApplication?.memId != null){
                    Toast.makeText(context , "Record already exists" , Toast.LENGTH_SHORT).show()
                }

                else{
                    // After an edit following a save, the request is an editAndSave of the
                    // application recorded in idForRankOrEdit.
                    if (isSaved) {
                        validateViews("editAndSave")
                    } else {

                        validateViews("save")

                    }
                }
            }

            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Checks only that the member name text is non-empty, then hands req unchanged to the builder
     * for the current mode; any other mode does nothing.
     */
    private fun validateViews(req: String) {
        if (!isAdded) return
        if ("" == txtMemberName?.text.toString()) {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_enter_member_name), Toast.LENGTH_SHORT
            ).show()
        }
        else {
            if (from == "Members") {
                addBeneficiaryRequest(req)
            } else if (from == "Ranking") {
                editBeneficiaryRequest(req)
            }
        }
    }

    /**
     * One instance is reused across builds, so the memId written by a build stays set for the text
     * watchers; each build overwrites the form fields.
     */
    var beneficiary: Beneficiary = Beneficiary()


    /**
     * Builds a single-beneficiary request with ranking "false" and the current docList. On
     * "editAndSave" this request is dropped, and editBeneficiaryRequest builds its own from the
     * same beneficiary object.
     */
    private fun addBeneficiaryRequest(req: String) {
        val beneficiary1 = ArrayList<Beneficiary>()

        beneficiary.memId = memberData?.id?.toIntOrNull()
        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An empty or non-numeric ward number is sent as null; the form has no age field, so the
        // age is null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        beneficiary1.add(0, beneficiary)

        val request = Request()
        request.beneficiaries = beneficiary1

        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetails = java.util.ArrayList<OtherDetails>()
        request.ranking = "false"
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        //edit and save based on @param req
        if (req == "editAndSave") editBeneficiaryRequest(req)
        else addBeneficiary(addRequest)
    }

    /**
     * Chooses the ids by req. editAndSave uses the id recorded by the earlier save and the
     * member's id, and update uses the stored application's first beneficiary. The form values
     * then overwrite the remaining fields.
     */
    private fun editBeneficiaryRequest(req: String) {
        val beneficiary1 = ArrayList<Beneficiary>()

        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        beneficiary.bfyName = txtMemberName?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = null
        // memberName is only set on this edit path; the add path leaves whatever an earlier build
        // wrote.
        beneficiary.memberName = txtMemberName?.text.toString()
        beneficiary1.add(0, beneficiary)
        val request = Request()
        request.beneficiaries = beneficiary1


        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        val otherDetails = ArrayList<OtherDetails>()
        request.docCheckList = docList
        request.otherDetails = otherDetails

        val addRequest = AddBeneficiaryRequest()
        addRequest.request = request

        editAndUpdate(addRequest, req)
    }

    /**
     * Calls the DAO only when member, SHG and entitlement ids all parse as Int. For example "15",
     * "3" and "2" give addEntitlementRequest(..., 2, 3, 15). Otherwise addApplication stays null
     * and the error message path runs.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (!isAdded) return
        val entitlementId = entitlements?.id.toString()
        val dao = EntitlementApplicationDao()
        var addApplication: EntitlementApplication? = null

        val memId = memberData?.id?.toIntOrNull()
        val shgId = shgId.toIntOrNull()
        val entitlementId1 = entitlementId.toIntOrNull()
        if (memId != null && shgId != null && entitlementId1 != null) {
            addApplication =
                dao.addEntitlementRequest(requireActivity(), userDetails, addRequest, entitlementId1, shgId, memId)
        }

        if (addApplication != null) {
            // Kept as text so submitForRanking and a later editAndSave can parse it back.
            idForRankOrEdit = addApplication.id.toString()
            // Clearing isSaved and disabling Save means a further Save needs a new edit first.
            isSaved = false
            enableDisableSaveButton(false)
            val ms = MsgBundleUtil()

            val msg = ms.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            // A non-empty bundle message replaces the default toast.
            if (msg != "") {
                Toast.makeText(
                    requireActivity(), msg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT
                ).show()
            }
            // A successful add goes straight on to ranking submission, which also leaves this
            // screen.
            submitForRanking()
        } else {
            val ms = MsgBundleUtil()
            val msg = ms.getMsgFromBundle(requireActivity(), "msg.benificiary.add.error")
            if (msg != "") {
                Toast.makeText(
                    requireActivity(), msg, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT
                ).show()
            }


        }
    }

    /**
     * Works out the beneficiary and member ids from req. editAndSave falls back to -1 and 0 when
     * the recorded values do not parse, and update falls back to 0.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (!isAdded) return
        val beneficiaryId: Int
        val memberId: Int
        val entitlementId = entitlements?.id
        val shgId = shgId

        if (req == "editAndSave") {
            beneficiaryId = idForRankOrEdit.toIntOrNull() ?: -1
            memberId = memberData?.id?.toIntOrNull() ?: 0
        } else {
            beneficiaryId = applications?.id ?: 0
            memberId = applications?.beneficiaries?.get(0)?.memId ?: 0
        }

        val dao = EntitlementApplicationDao()
        var editApplication: EntitlementApplication? = null
        // The DAO runs only when both the entitlement id and shgId parse as Int; otherwise
        // editApplication stays null.
        editApplication = entitlementId?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                dao.editEntitlementRequest(requireActivity(), userDetails, editRequest, it, it1,
                    memberId, beneficiaryId
                )
            }
        }

        // A failed edit shows the not-saved message and keeps the opened application.
        if (editApplication == null) {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
            return
        }
        // The application passed in is deleted after the edit call when it is the one edited,
        // not on editAndSave.
        if (req != "editAndSave") applications?.id?.let {
            dao.deleteEntitlementApplication(requireActivity(), userDetails, it)
        }

        if (req == "update") {
            val ms = MsgBundleUtil()
            val msg = ms.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
            if (msg != "") {
                Toast.makeText(
                    requireActivity(), msg, Toast.LENGTH_SHORT
                ).show()
            } else {

                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT
                ).show()
                submitForRanking()
            }

        } else {
            // Recording the edited application's id lets a later submitForRanking or editAndSave
            // target it. With isSaved cleared, a Save without further typing goes through the
            // existing-record check in onClick.
            idForRankOrEdit = editApplication?.id.toString()
            val ms = MsgBundleUtil()
            val msg = ms.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            if (msg != "") {
                Toast.makeText(
                    requireActivity(), msg, Toast.LENGTH_SHORT
                ).show()
            } else {

                Toast.makeText(
                    requireActivity(), getString(R.string.msg_beneficiary_saved), Toast.LENGTH_SHORT
                ).show()
            }

            isSaved = false
            enableDisableSaveButton(false)
        }
    }

    /**
     * Submits the recorded application when its id parses, then shows the ranking message and
     * navigates back. When the id does not parse, the DAO call is skipped but the message and
     * navigation still happen.
     */
    private fun submitForRanking() {
        if (!isAdded) return
        val dao = EntitlementApplicationRankingDao()
        idForRankOrEdit.toIntOrNull()
            ?.let { dao.submitForRanking(requireActivity(), it, userDetails) }

        val ms = MsgBundleUtil()
        val msg = ms.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
        if (msg != "") {
            Toast.makeText(
                requireActivity(), msg, Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireActivity(), getString(R.string.msg_submitted_for_ranking), Toast.LENGTH_SHORT
            ).show()
        }
        // From Members, two pops return past both this screen and the ration card choice screen
        // that opened it; from Ranking, one returns to the ranking page.
        getNavigationManager()?.navigateBack()
        if (from == "Members") getNavigationManager()?.navigateBack()

    }

    /**
     * Selections and long clicks from the adapter are ignored; these are empty to satisfy the
     * listener interfaces.
     */
    override fun onListItemSelected(id: Int, data: Any) {

    }

    override fun onListItemLongCLickListner(id: Int, data: Any) {

    }


    override fun onListItemLongClickListener(
        id: Int, data: Any?, position: Int, isLongClick: Boolean
    ) {

    }

    /**
     * Rebuilds the docList entry at the row's position from the row's id and its status at the
     * time of the callback. The position must fall within docList, which docCheck sized from the
     * same checklist query.
     */
    override fun onListItemChecked(id: Int, data: Any?, position: Int, isChecked: String) {
        // The adapter must pass a DocCheckList here; any other type fails the cast.
        val docChecklist = data as DocCheckList
        val beneficiaryDocChecklist = DocChecklist()
        beneficiaryDocChecklist.ckId = docChecklist.id
        beneficiaryDocChecklist.ckCheckStatus = docChecklist.status
        beneficiaryDocChecklist.isVerified = true

        docList[position] = beneficiaryDocChecklist

        Log.d("ListItemChecked", "Updated Item - Position: $position, ID: ${beneficiaryDocChecklist.ckId}, Status: ${beneficiaryDocChecklist.ckCheckStatus}")
    }

    /**
     * These fields are shared by every instance and read throughout the lifecycle, so newInstance
     * must run before the fragment it returns is attached.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null

        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        fun newInstance(
            fromWhere: String, data: Any, data2: Any
        ): SHGEntitlementRCFragment {
            // Only the fields for the given mode are replaced. Members mode leaves an earlier
            // applications value in place, Ranking leaves memberData, and any other mode sets only
            // from.
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members

            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            return SHGEntitlementRCFragment()
        }
    }

    /**
     * The toolbar and navigation calls in onStart come through this listener, which adds nothing
     * to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener
}
